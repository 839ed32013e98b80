/*
 * Sends the customer an SMS giving the date and time at which their number ports in. getStoreName
 * picks one of four template store keys, based on whether the customer is a PersonalCustomer and
 * whether the product is a PrePaidGsm. sendMessage takes the template that getTemplateFromList
 * selects with 2 from that store and finds the order's follow-up date of type 4. It formats that
 * date into a day string and a time string, fills the template with MessageFormat and hands the
 * text to the configured SMS provider. A missing template or date ends the call after an error
 * log, and provider or lookup failures are rethrown as AbiException code 18.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.FollowUpDate;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.toska.exception.ToskaException;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

/**
 * This step sends portin details (date, time) via
 * an sms to the customer.
 * 
 */
public class InformPortinTimeBySmsStep extends AbstractSmsStep
{

	protected static final String VPORT_IN_FLAT_SMS_PREPAID = "VPORT_IN_FLAT_SMS_PREP";

	protected static final String VPORT_IN_FLAT_SMS_POSTPAID = "VPORT_IN_FLAT_SMS_POST";

	protected static final String VPORT_IN_CORP_SMS_PREPAID = "VPORT_IN_CORPORATE_SMS_PREP";

	protected static final String VPORT_IN_CORP_SMS_POSTPAID = "VPORT_IN_CORPORATE_SMS_POST";
	
	public InformPortinTimeBySmsStep(SmsConfiguration configuration)
	{
		super(configuration);
	}

	/**
	 * Any customer that is not a PersonalCustomer gets a corporate store. Personal customers keep
	 * the flat postpaid default unless the product is a PrePaidGsm. For example, a company
	 * customer with a postpaid product yields VPORT_IN_CORPORATE_SMS_POST.
	 */
	protected String getStoreName(Customer customer, Product product) {
		String storeName = VPORT_IN_FLAT_SMS_POSTPAID;
		
		if(customer instanceof PersonalCustomer) {
			if(product instanceof PrePaidGsm) {
				storeName = VPORT_IN_FLAT_SMS_PREPAID;
			}
			
		}
		else {
			if(product instanceof PrePaidGsm) {
				storeName = VPORT_IN_CORP_SMS_PREPAID;	
			}
			else {
				storeName = VPORT_IN_CORP_SMS_POSTPAID;	
			}
		}
		
		return storeName;
	}

	@Override
	protected void sendMessage(Order order, Product product, Customer customer) throws AbiException
	{
		List<Option> templateStore = getTemplateStore(getStoreName(customer, product));
		Option templateFromList = getTemplateFromList(templateStore, 2);	
		
		// Without a template there is nothing to format, so the step logs and returns without
		// sending and without throwing.
		if(templateFromList == null) {
			log.error("InformPortinTimeBySmsStep.sendMessage --> templateFromList== null");
			return;
		}
		
		// The SMS address decides both whether the number prefix goes into the text and where the
		// message is sent.
		Address smsAddress = getCustomerSmsAddress(customer);
		
		try
		{
			// Only the first follow-up date whose type id equals 4 is used; if the order has none,
			// no SMS is sent and nothing is thrown.
			FollowUpDate portinDate = getFollowUpdate(order.getFollowUpDate(), 4);
			if(portinDate == null) {
				log.error("InformPortinTimeBySmsStep.sendMessage --> portinDate== null");
				return;
			}
			
			MessageFormat mf = new MessageFormat(templateFromList.getDescription()); 					
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");			
			DateFormat timeFormat = new SimpleDateFormat("HH:mm");			
			// The template may use placeholders {0}, {1} and {2}. Each starts as an empty string
			// so that an unfilled slot renders as nothing; MessageFormat would print the literal
			// placeholder for a null argument.
			Object[] args = new Object[]{"","",""};
			
			// The number prefix is added only when the message goes to a separate SMS address;
			// otherwise the SMS goes to that same number, so naming it would be redundant.
			if (smsAddress != null) {
				args[0] = product.getGsmno().toString() + " no'lu ";
			}
			
			// Both strings come from the same follow-up date value: dd/MM/yyyy gives a two-digit
			// day and month and a four-digit year, and HH:mm gives a 24-hour time.
			args[1] = dateFormat.format(portinDate.getFollowupDateValue());
			args[2] = timeFormat.format(portinDate.getFollowupDateValue());
			
			String result = mf.format(args);

			// The destination defaults to the product's own number, and a customer SMS address
			// overrides it.
			String smsDestination = product.getGsmno().toString();
			if(smsAddress != null) {
				smsDestination = smsAddress.getAddress1();
			}
			// The sent date is computed from the current time by the sent-date strategy and then
			// formatted by it. The provider's returned string is only logged.
			String sendNIFSms = getSMSProvider().sendNIFSms(
					getConfiguration().getVariant(), 
					getConfiguration().getSender(), 
					getConfiguration().getShortNumber(), 
					getConfiguration().getSourceMsisdn(),
					smsDestination, 
					result, 
					getSmsSentDateStrategy().formatSentDate(
							getSmsSentDateStrategy().computeSentDate(new Date())));
			
			log.debug(sendNIFSms);
		}
		catch (RemoteException e)
		{
			// All three failure types map to the same AbiException code 18, with the original
			// exception kept as the cause.
			log.debug("Portin > InformPortinTimeBySmsStep.execute RemoteException", e);
			throw new AbiException(18, e);
		}
		catch (ToskaException e)
		{
			log.debug("Portin > InformPortinTimeBySmsStep.execute ToskaException", e);
			throw new AbiException(18, e);
		}
        catch (NamingException e)
        {
			log.debug("Portin > InformPortinTimeBySmsStep.execute NamingException", e);
			throw new AbiException(18, e);
        }
	}

	/**
	 * Linear scan that returns the first entry whose type id, read as a long, equals typeId. A
	 * null array or no match gives null.
	 */
	private FollowUpDate getFollowUpdate(FollowUpDate[] currentFollowUpdates, int typeId) {
		FollowUpDate target = null;
		
		if(currentFollowUpdates != null) {
			for (int i = 0; i < currentFollowUpdates.length; i++) {
				FollowUpDate followUpDate = currentFollowUpdates[i];
				
				if(followUpDate.getFollowupDateTypeId().longValue() == typeId) {
					target = followUpDate;
					break;
				}
			}
		}
		
		return target;
	}
	
}
