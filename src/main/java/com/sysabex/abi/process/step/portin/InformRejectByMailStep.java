/*
 * Emails a port-in rejection notice to the customer through the onlinepost SOAP service.
 * sendMessage chooses the personal or the corporate path by whether the customer is a
 * PersonalCustomer. Each path finds the customer's first address with usage 450 and builds six
 * key/value columns: name fields, the reject reason text, two blank columns and the rejected
 * number. It then sends them under a mail id read from configuration. When no SOAP stub is
 * available, no address matches or the address text is null, nothing is sent and nothing is
 * thrown; a RemoteException while sending is logged and not rethrown.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.rmi.RemoteException;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.selritix.ws.onlinepost.EmKeyValue;
import org.selritix.ws.onlinepost.PostLocator;
import org.selritix.ws.onlinepost.PostSoapStub;

/**
 * This step sends notification about portin rejection to the customer. 
 * 
 */
public class InformRejectByMailStep extends AbstractStep
{
	/**
	 * Turns a reject reason id into the reason description that goes into COLUMN5.
	 */
	ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
	
	protected static final int ADDRESS_TYPE_EMAIL = 400;
	
	/**
	 * Usage code that getCustomerMailAddress compares with each address's usage.
	 */
	protected static final int ADDRESS_USAGE_EMAIL = 450;
	
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException
	{
		final String trxId = ctx.getTrxId();
	    final long trxStime = System.currentTimeMillis();
	    log.debug(trxId + "InformRejectByMailStep  " + ToStringFacade.toString(ctx.getProduct()));

		Order order = ctx.getOrder();
		
		sendMessage(order, ctx.getProduct(), ctx.getCustomer());	    

	    log.debug(trxId + "InformRejectByMailStep  " + "HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	
	protected void sendMessage(Order order, Product product, Customer customer) throws AbiException
	{
		boolean isPersonal = false;
		// Any customer that is not a PersonalCustomer takes the corporate path and is cast to
		// CompanyCustomer there.
		if(customer instanceof PersonalCustomer) {
			isPersonal = true;	
		}
		
		// A null stub means getMailProvider could not create one, and in that case the mail is
		// skipped.
		PostSoapStub mailProvider = getMailProvider();
		try {
			if (mailProvider != null) {
				if(isPersonal) {
					sendPersonalMail(mailProvider, order, (PersonalCustomer)customer, product);
				}
				else {
					sendCorporateMail(mailProvider, order, (CompanyCustomer)customer, product);
				}
			}
		}
		catch (RemoteException e) {
			log.debug("InformRejectByMailStep.execute RemoteException", e);
		}
	}

	private void sendCorporateMail(PostSoapStub mailProvider, Order order, CompanyCustomer customer,
			Product product) throws RemoteException, AbiException {
		// get customer email address
		Address customerMailAddress = getCustomerMailAddress(customer);
		
		if(customerMailAddress != null) {
			if (customerMailAddress.getAddress1() != null) {
				EmKeyValue column[] = new EmKeyValue[6];

				column[0] = new EmKeyValue();
				column[1] = new EmKeyValue();
				column[2] = new EmKeyValue();
				column[3] = new EmKeyValue();
				column[4] = new EmKeyValue();
				column[5] = new EmKeyValue();

				//COLUMN1 müşteri ad
				column[0].setKey("COLUMN1");
				// The company name fills the first name column, and COLUMN2 is sent blank.
				column[0].setValue(customer.getCompanyName());

				//COLUMN2 müşteri soyadı
				column[1].setKey("COLUMN2");
				column[1].setValue("");

				// COLUMN5 red sebebi
				column[2].setKey("COLUMN5");
				// With a reject reason id, the description of the first entry in the DAO's reason
				// list is used; without one, COLUMN5 is sent empty.
				if (product.getRejectReason().getId() != null) {
					List publishReasonValue = this.productOperationsDAO
							.getPublishReasonValue(product.getRejectReason().getId().longValue());
					column[2].setValue(((Reason) publishReasonValue.get(0)).getDescription());
				}
				else {
					column[2].setValue("");
				}
				

				// COLUMN8 not kullanılacak
				column[3].setKey("COLUMN8");
				column[3].setValue("");

				// COLUMN9 not kullanılacak
				column[4].setKey("COLUMN9");
				column[4].setValue("");

				// COLUMN6 rejecred gsmno
				column[5].setKey("COLUMN6");
				column[5].setValue(product.getGsmno().toString());

				// Corporate rejections use the mail id configured under PORTIN_CORP_REJECT_ID, and
				// personal ones use PORTIN_PERS_REJECT_ID.
				String id = AbiConfigurator.getProperty("PORTIN_CORP_REJECT_ID");

				mailProvider.sendEMail(id, customerMailAddress.getAddress1(), column);
			}
		}
	}
	
	/**
	 * Returns the first address whose usage equals 450, or null when the customer has no addresses
	 * or none of them match.
	 */
	protected Address getCustomerMailAddress(Customer pc)
	{
		Address[] addresses = pc.getAddresses();

		if(addresses != null && addresses.length > 0) {
			for (Address address : addresses) {
				if(address.getAddressRefUsage().intValue() == ADDRESS_USAGE_EMAIL) {
					return address;
				}
			}
		}
		
		return null;
	}	

	private void sendPersonalMail(PostSoapStub mailProvider, Order order,
			PersonalCustomer customer, Product product) throws RemoteException, AbiException {
		
		// get customer email address
		Address customerMailAddress = getCustomerMailAddress(customer);
		
		if(customerMailAddress != null) {
			if (customerMailAddress.getAddress1() != null) {
				EmKeyValue column[] = new EmKeyValue[6];

				column[0] = new EmKeyValue();
				column[1] = new EmKeyValue();
				column[2] = new EmKeyValue();
				column[3] = new EmKeyValue();
				column[4] = new EmKeyValue();
				column[5] = new EmKeyValue();

				// COLUMN1 müşteri ad
				column[0].setKey("COLUMN1");
				// Personal customers fill both name columns from the first name and the last name.
				column[0].setValue(customer.getFirstName());

				// COLUMN2 müşteri soyad
				column[1].setKey("COLUMN2");
				column[1].setValue(customer.getLastName());

				// COLUMN5 red sebebi
				column[2].setKey("COLUMN5");
				column[2].setKey("COLUMN5");
				// Same reason lookup as the corporate path: the first entry's description, or an
				// empty value when the product has no reject reason id.
				if (product.getRejectReason().getId() != null) {
					List publishReasonValue = this.productOperationsDAO
							.getPublishReasonValue(product.getRejectReason().getId().longValue());
					column[2].setValue(((Reason) publishReasonValue.get(0)).getDescription());
				}
				else {
					column[2].setValue("");
				}

				// COLUMN8 not kullanılacak
				column[3].setKey("COLUMN8");
				column[3].setValue("");

				// COLUMN9 not kullanılacak
				column[4].setKey("COLUMN9");
				column[4].setValue("");

				// COLUMN6 rejecred gsmno
				column[5].setKey("COLUMN6");
				column[5].setValue(product.getGsmno().toString());

				String id = AbiConfigurator.getProperty("PORTIN_PERS_REJECT_ID");

				mailProvider.sendEMail(id, customerMailAddress.getAddress1(), 
						column);
			}
		}
	}
	
	/**
	 * A new locator and stub are created on each call. A ServiceException is logged and turns into
	 * a null return, which sendMessage treats as a reason to skip sending.
	 */
	public PostSoapStub getMailProvider()
	{
		PostSoapStub binding = null;
		try {
			binding = (PostSoapStub) new PostLocator().getPostSoap();
		}
		catch (ServiceException jre) {
			log.debug("Exception during getMailProvider", jre);
		}
		return binding;
	}

}
