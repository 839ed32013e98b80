/*
 * execute hands the context's order, product and customer to sendMessage, which obtains a Post
 * SOAP stub and then takes the personal or the corporate path depending on the customer's type.
 * Each path looks up the customer's address whose usage is 450 and sends a six-column template
 * under a template id read from configuration. A failure to create the stub and any
 * RemoteException from sending are only logged at debug, so the step does not fail because of
 * them.
 */
package com.sysabex.abi.process.step.reversal;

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

/**
 * Emails the customer about termination through the selritix Post service. Personal customers get
 * their first and last name in the template, corporate customers get empty name columns, and both
 * get the GSM number in COLUMN6.
 */
public class InformTerminateByMailStep extends AbstractStep {

	protected static final int ADDRESS_TYPE_EMAIL = 400;
	/**
	 * Compared with each address's getAddressRefUsage in getCustomerMailAddress to find the email
	 * address.
	 */
	protected static final int ADDRESS_USAGE_EMAIL = 450;

	/**
	 * @see com.sysabex.abi.process.step.ProcessStep#execute(com.sysabex.abi.process.step.ProcessContext)
	 */
	public void execute(ProcessContext processContext) throws AbiException {
		
		String trxId = processContext.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + "InformTerminateByMailStep  " + ToStringFacade.toString(processContext.getProduct()));
		
		Order order = processContext.getOrder();
		sendMessage(order, processContext.getProduct(), processContext.getCustomer());
		
		log.debug(trxId + "InformTerminateByMailStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));

	}
	
	protected void sendMessage(Order order, Product product, Customer customer) throws AbiException {
		// Any customer that is not a PersonalCustomer takes the corporate path and is cast to
		// CompanyCustomer, so a customer of some third type would raise ClassCastException.
		boolean isPersonal = false;

		if (customer instanceof PersonalCustomer){
			isPersonal = true;
		}
		PostSoapStub mailProvider = getMailProvider();
		// A null stub means no mail is sent. A RemoteException from sendEMail is logged at debug
		// and not rethrown.
		try {
			if (mailProvider != null) {
				if (isPersonal) {
					sendPersonalMail(mailProvider, order, product, (PersonalCustomer) customer);
				} else {
					sendCorporateMail(mailProvider, order, product, (CompanyCustomer) customer);
				}
			}
		} catch (RemoteException e) {
			log.debug("InformTerminateByMailStep.execute RemoteException", e);
		} 
	}

	private void sendCorporateMail(PostSoapStub mailProvider, Order order, Product product, CompanyCustomer customer)
			throws RemoteException {
		// With no matching address, or a null address1, nothing is sent and no error is raised.
		Address customerMailAddress = getCustomerMailAddress(customer);
		if ((customerMailAddress != null) && (customerMailAddress.getAddress1() !=null)) {
			// The keys are COLUMN1, 2, 5, 8, 9 and 6 in array order; the corporate mail leaves
			// every value blank except COLUMN6, which carries the GSM number.
			EmKeyValue[] column = new EmKeyValue[6];
			column[0] = new EmKeyValue();
			column[1] = new EmKeyValue();
			column[2] = new EmKeyValue();
			column[3] = new EmKeyValue();
			column[4] = new EmKeyValue();
			column[5] = new EmKeyValue();

			column[0].setKey("COLUMN1");
			column[0].setValue("");
			column[1].setKey("COLUMN2");
			column[1].setValue("");
			column[2].setKey("COLUMN5");
			column[2].setValue("");
			column[3].setKey("COLUMN8");
			column[3].setValue("");
			column[4].setKey("COLUMN9");
			column[4].setValue("");
			column[5].setKey("COLUMN6");
			column[5].setValue(product.getGsmno().toString());
		      
		      
		      // The template id comes from configuration on every call, with a separate key for
		      // the corporate and the personal template.
		      String id = AbiConfigurator.getProperty("REVERSAL_CORP_TERMINATE_ID");
		      mailProvider.sendEMail(id,
							customerMailAddress.getAddress1(), column );
		}
	}

	/**
	 * Returns the first address whose usage equals ADDRESS_USAGE_EMAIL, or null when the array is
	 * null, empty or has no match. An address with a null usage would throw NullPointerException
	 * on intValue.
	 */
	protected Address getCustomerMailAddress(Customer customer) {
		Address[] addresses = customer.getAddresses();
		if (addresses != null && addresses.length > 0) {
			for (Address address : addresses) {
				if (address.getAddressRefUsage().intValue() == ADDRESS_USAGE_EMAIL) {
					return address;
				}
			}
			return null;
		}
		return null;
	}
	
	private void sendPersonalMail(PostSoapStub mailProvider, Order order, Product product, PersonalCustomer customer)
			throws RemoteException {
		Address customerMailAddress = getCustomerMailAddress(customer);
		if ((customerMailAddress != null) && (customerMailAddress.getAddress1() !=null)) {


			// Same six keys as the corporate mail, except that COLUMN1 and COLUMN2 carry the
			// customer's first and last name.
			EmKeyValue[] column = new EmKeyValue[6];
			column[0] = new EmKeyValue();
			column[1] = new EmKeyValue();
			column[2] = new EmKeyValue();
			column[3] = new EmKeyValue();
			column[4] = new EmKeyValue();
			column[5] = new EmKeyValue();

			column[0].setKey("COLUMN1");
			column[0].setValue(customer.getFirstName());
			column[1].setKey("COLUMN2");
			column[1].setValue(customer.getLastName());
			column[2].setKey("COLUMN5");
			column[2].setValue("");
			column[3].setKey("COLUMN8");
			column[3].setValue("");
			column[4].setKey("COLUMN9");
			column[4].setValue("");
			column[5].setKey("COLUMN6");
			column[5].setValue(product.getGsmno().toString());
		      
		      
		      // The personal template id is read from configuration on every call.
		      String id = AbiConfigurator.getProperty("REVERSAL_PERS_TERMINATE_ID");
		      mailProvider.sendEMail(id,
							customerMailAddress.getAddress1(), column );
		}
	}

	/**
	 * Creates a new locator and stub on each call. A ServiceException is logged and null is
	 * returned, which sendMessage treats as nothing to send.
	 */
	public PostSoapStub getMailProvider() {
		PostSoapStub binding = null;
		try {
			binding = (PostSoapStub) new PostLocator().getPostSoap();
		} catch (ServiceException jre) {
			log.debug("Exception during getMailProvider", jre);
		}

		return binding;
	}
}
