/*
 * Emails the customer the scheduled port-in date and time through a SOAP post service. execute
 * passes the order, product and customer from the context to sendMessage, which obtains a stub
 * from getMailProvider and calls the personal or corporate sender depending on the customer type.
 * Each sender looks up the customer's e-mail address with getCustomerMailAddress and fills six
 * key/value columns from the customer, the type 4 follow-up date and the product number. It then
 * sends them with a template id read from configuration. No mail is sent when the stub cannot be
 * created or no e-mail address exists, and remote failures are only logged.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.FollowUpDate;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.xml.rpc.ServiceException;

import org.selritix.ws.onlinepost.EmKeyValue;
import org.selritix.ws.onlinepost.PostLocator;
import org.selritix.ws.onlinepost.PostSoapStub;

public class InformPortinTimeByMailStep extends AbstractStep {

	protected static final int ADDRESS_TYPE_EMAIL = 400;
	/**
	 * Usage value that getCustomerMailAddress compares with each address's reference usage.
	 */
	protected static final int ADDRESS_USAGE_EMAIL = 450;

	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();

		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "InformSuccessByMailStep  " + ToStringFacade.toString(ctx.getProduct()));

		Order order = ctx.getOrder();
		sendMessage(order, ctx.getProduct(), ctx.getCustomer());

		log.debug(trxId + "InformSuccessByMailStep  " + "HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));

	}

	protected void sendMessage(Order order, Product product, Customer customer) throws AbiException {

		boolean isPersonal = false;

		// Any customer that is not a PersonalCustomer is cast to CompanyCustomer below.
		if (customer instanceof PersonalCustomer) {
			isPersonal = true;
		}

		PostSoapStub mailProvider = getMailProvider();

		// A RemoteException from sending is logged at debug level and swallowed, so the step
		// completes without an error when the mail fails.
		try {
			if (mailProvider != null) {
				if (isPersonal) {
					sendPersonalMail(mailProvider, order, product, (PersonalCustomer) customer);
				} else {
					sendCorporateMail(mailProvider, order, product, (CompanyCustomer) customer);
				}
			}
		} catch (RemoteException rae) {
			log.debug("InformSuccessByMailStep.execute RemoteException", rae);
		}

	}

	private void sendCorporateMail(PostSoapStub mailProvider, Order order, Product product, CompanyCustomer customer) throws RemoteException {
		Address customerMailAddress = null;

		customerMailAddress = getCustomerMailAddress(customer);

		// if customer mail is null do nothing
		if (customerMailAddress != null && customerMailAddress.getAddress1() != null) {

			// The six columns are keyed by the template's placeholder names; for companies COLUMN2
			// and COLUMN5 are sent empty.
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

			// The port-in date is follow-up type 4. COLUMN8 and COLUMN9 get its date as dd/MM/yyyy
			// and its time as HH:mm, or empty strings when the order has no such record.
			FollowUpDate portinDate = getFollowUpdate(order.getFollowUpDate(), 4);
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			DateFormat timeFormat = new SimpleDateFormat("HH:mm");

			column[3].setKey("COLUMN8");
			if (portinDate != null) {
				column[3].setValue(dateFormat.format(portinDate.getFollowupDateValue()));
			} else {
				column[3].setValue("");
			}

			column[4].setKey("COLUMN9");
			if (portinDate != null) {
				column[4].setValue(timeFormat.format(portinDate.getFollowupDateValue()));
			} else {
				column[4].setValue("");
			}

			column[5].setKey("COLUMN6");
			// toString is called on the product's number, so it must be set before this step runs.
			column[5].setValue(product.getGsmno().toString());

			// The template id comes from configuration, and corporate and personal mails read
			// different property keys.
			String id = AbiConfigurator.getProperty("PORTIN_CORP_PORTINTIME_ID");

			mailProvider.sendEMail(id, customerMailAddress.getAddress1(), column);
		}
	}

	/**
	 * Returns the first address whose usage is 450, or null when the customer has no addresses or
	 * none of them matches.
	 */
	protected Address getCustomerMailAddress(Customer customer) {
		Address[] addresses = customer.getAddresses();
		Address ret = null;
		if (addresses != null && addresses.length > 0) {
			// check for ADDRESSUSAGE_EMAIL
			for (int i = 0; i < addresses.length; i++) {
				Address address = addresses[i];
				if (address.getAddressRefUsage().intValue() == ADDRESS_USAGE_EMAIL) {
					ret = address;
					break;
				}
			}
			// if there is a expected address return
			return ret;
		}
		return null;
	}

	private void sendPersonalMail(PostSoapStub mailProvider, Order order, Product product, PersonalCustomer customer) throws RemoteException {
		Address customerMailAddress = null;

		customerMailAddress = getCustomerMailAddress(customer);

		// if customer mail is null do nothing
		if (customerMailAddress != null && customerMailAddress.getAddress1() != null) {

			// Same layout as the corporate mail, except that COLUMN1 and COLUMN2 carry the first
			// and last name.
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

			FollowUpDate portinDate = getFollowUpdate(order.getFollowUpDate(), 4);
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			DateFormat timeFormat = new SimpleDateFormat("HH:mm");

			column[3].setKey("COLUMN8");
			if (portinDate != null) {
				column[3].setValue(dateFormat.format(portinDate.getFollowupDateValue()));
			} else {
				column[3].setValue("");
			}

			column[4].setKey("COLUMN9");
			if (portinDate != null) {
				column[4].setValue(timeFormat.format(portinDate.getFollowupDateValue()));
			} else {
				column[4].setValue("");
			}

			column[5].setKey("COLUMN6");
			column[5].setValue(product.getGsmno().toString());

			String id = AbiConfigurator.getProperty("PORTIN_PERS_PORTINTIME_ID");

			mailProvider.sendEMail(id, customerMailAddress.getAddress1(), column);
		}
	}

	/**
	 * A fresh stub is created on each call. A ServiceException is logged and null is returned,
	 * which makes sendMessage skip the mail.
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

	/**
	 * Returns the first record whose type id equals i, or null when the array is null or holds no
	 * such type.
	 */
	private FollowUpDate getFollowUpdate(FollowUpDate[] currentFollowUpdates, int i) {
		FollowUpDate target = null;
		if (currentFollowUpdates != null) {
			for (int j = 0; j < currentFollowUpdates.length; j++) {
				FollowUpDate followUpDate = currentFollowUpdates[j];
				if (followUpDate.getFollowupDateTypeId().longValue() == i) {
					target = followUpDate;
					break;
				}
			}
		}
		return target;
	}
}
