/*
 * Sends a port-in success e-mail through the onlinepost SOAP service and picks a personal or a
 * corporate template by the customer's runtime type. execute only logs the product and the elapsed
 * time. The sending path starts at sendMessage: it gets a stub from getMailProvider and hands it
 * to sendPersonalMail or sendCorporateMail. Each of those finds the customer's e-mail address with
 * getCustomerMailAddress, fills six key/value template columns and calls sendEMail with a template
 * id read from configuration.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.selritix.ws.onlinepost.EmKeyValue;
import org.selritix.ws.onlinepost.PostLocator;
import org.selritix.ws.onlinepost.PostSoapStub;

public class InformSuccessByMailStep extends AbstractStep {
	protected static final int ADDRESS_TYPE_EMAIL = 400;
	/**
	 * Holds the same value, 450, that getCustomerMailAddress compares against as a literal.
	 */
	protected static final int ADDRESS_USAGE_EMAIL = 450;

    public void execute(final ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();		
		log.debug(trxId+"InformSuccessByMailStep  "+ToStringFacade.toString(ctx.getProduct()));
		log.debug(trxId+"InformSuccessByMailStep  HARCANAN SURE/MSEC: "+(System.currentTimeMillis()- trxStime));
	}


	/**
	 * Any customer that is not a PersonalCustomer is cast to CompanyCustomer, so any other subtype
	 * fails with ClassCastException. A null stub from getMailProvider means nothing is sent and no
	 * error is raised.
	 */
	protected void sendMessage(Order order, Product product, Customer customer) throws AbiException {

		// Is Customer Personal?
		boolean isPersonal = false;
		if (customer instanceof PersonalCustomer)  isPersonal = true;

		// get the Mail Provider
		PostSoapStub mailProvider = getMailProvider();

		// A RemoteException from the send is logged at debug level and swallowed, so a mail
		// failure never fails the caller.
		try {
			// check mail Provider
			if (mailProvider != null) {
				// send mail
				if (isPersonal) sendPersonalMail(mailProvider, order, product, (PersonalCustomer) customer);
				else sendCorporateMail(mailProvider, order, product, (CompanyCustomer) customer);
			}
		} catch (RemoteException e) {
			log.debug("InformSuccessByMailStep.execute RemoteException", e);
		}
	}


	/**
	 * Sends the success mail to the e-mail address of a corporate customer.
	 * @param mailProvider
	 * @param order
	 * @param product
	 * @param customer
	 */
	private void sendCorporateMail(PostSoapStub mailProvider, Order order, Product product, CompanyCustomer customer) throws RemoteException {

		// get the customer Address
		Address customerMailAddress = getCustomerMailAddress(customer);
		// No mail goes out when the customer has no address with e-mail usage, or when that
		// address has a null address1. address1 is passed to sendEMail as the recipient.
		if (customerMailAddress != null && customerMailAddress.getAddress1() != null) {
			// valuesToInterpolate
			EmKeyValue[] column = new EmKeyValue[6];
			column[0] = new EmKeyValue();
			column[1] = new EmKeyValue();
			column[2] = new EmKeyValue();
			column[3] = new EmKeyValue();
			column[4] = new EmKeyValue();
			column[5] = new EmKeyValue();
			column[0].setKey("COLUMN1");
			column[0].setValue(customer.getCompanyName());
			column[1].setKey("COLUMN2");
			column[1].setValue("");
			column[2].setKey("COLUMN5");
			column[2].setValue("");
			column[3].setKey("COLUMN8");
			column[3].setValue("");
			column[4].setKey("COLUMN9");
			column[4].setValue("");
			column[5].setKey("COLUMN6");        //GSM
			// getGsmno must be non-null here, or toString throws a NullPointerException that
			// sendMessage does not catch.
			column[5].setValue(product.getGsmno().toString());

			// This property key is what separates the corporate template from the personal one.
			String id = AbiConfigurator.getProperty("PORTIN_CORP_SUCCESS_ID");

			mailProvider.sendEMail(id, customerMailAddress.getAddress1(), column);
		}
	}


	/**
	 * Customer Adres bilgilerinden, adresine ait mail adresini alır
	 * @param customer
	 * @return
	 */
	protected Address getCustomerMailAddress(Customer customer){
		// Returns the first address whose usage reference is 450. For example, with usages 100 and
		// 450 the second address is returned. A null or empty array, or no match, gives null. Each
		// address checked must have a non-null usage reference, or intValue throws
		// NullPointerException.
		Address[] addresses = customer.getAddresses();
		if(addresses != null && addresses.length>0){
			for (int i = 0; i < addresses.length; i++) {
				if( addresses[i].getAddressRefUsage().intValue() == 450 ){
					return addresses[i];
				}
			}
			return null;
		}
		return null;
	}


	/**
	 * Sends the success mail to the e-mail address of a personal customer.
	 * @param mailProvider
	 * @param order
	 * @param product
	 * @param customer
	 */
	private void sendPersonalMail(PostSoapStub mailProvider, Order order, Product product, PersonalCustomer customer) throws RemoteException {

		// check the customer Address for Email Address
		Address customerMailAddress = getCustomerMailAddress(customer);
		// The same rules apply as for corporate mail, except that COLUMN1 and COLUMN2 carry the
		// first and last name instead of a company name and an empty value.
		if (customerMailAddress != null && customerMailAddress.getAddress1() != null) {
			// valuesToInterpolate
			EmKeyValue[] column = new EmKeyValue[6];
			column[0] = new EmKeyValue();
			column[1] = new EmKeyValue();
			column[2] = new EmKeyValue();
			column[3] = new EmKeyValue();
			column[4] = new EmKeyValue();
			column[5] = new EmKeyValue();
			column[0].setKey("COLUMN1");        //Isim
			column[0].setValue(customer.getFirstName());
			column[1].setKey("COLUMN2");        //Soyisim
			column[1].setValue(customer.getLastName());
			column[2].setKey("COLUMN5");
			column[2].setValue("");
			column[3].setKey("COLUMN8");
			column[3].setValue("");
			column[4].setKey("COLUMN9");
			column[4].setValue("");
			column[5].setKey("COLUMN6");        //GSM
			column[5].setValue(product.getGsmno().toString());

			// Only this property key differs from the corporate path.
			String id = AbiConfigurator.getProperty("PORTIN_PERS_SUCCESS_ID");

			mailProvider.sendEMail(id, customerMailAddress.getAddress1(), column);
		}
	}


	/**
	 * Builds a new stub from PostLocator on every call. A ServiceException is logged and null is
	 * returned, which sendMessage treats as nothing to send.
	 */
	public PostSoapStub getMailProvider() {
		PostSoapStub binding = null;
		try {
			// get the Mail Provider
			binding = (PostSoapStub) new PostLocator().getPostSoap();
		} catch (ServiceException e) {
			log.debug("Exception during getMailProvider", e);
		}
		return binding;
	}
}
