/*
 * Sends the customer an SMS about a rejected port-in. sendMessage chooses a template store through
 * the one-argument getStoreName, takes the template selected with 1 and fills two MessageFormat
 * arguments: an optional number prefix and the rejection text. The text comes from the
 * VGROUPING_REJECT_REASON_SMS store when it holds an entry for the reject reason id; otherwise it
 * is the reason description read through ProductOperationsDAO. Provider and lookup failures are
 * rethrown as AbiException code 18.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.toska.exception.ToskaException;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

/**
 * This step sends portin rejection message via
 * an sms to the customer. 
 * 
 */
public class InformRejectBySmsStep extends AbstractSmsStep
{
	ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
	
	public InformRejectBySmsStep(SmsConfiguration configuration)
	{
		super(configuration);
	}
	

	@Override
	protected void sendMessage(Order order, Product product, Customer customer) throws AbiException
	{
		List<Option> templateStore = getTemplateStore(getStoreName(customer));
		Option templateFromList = getTemplateFromList(templateStore, 1);
		
		if(templateFromList == null) {
			log.error("InformRejectBySmsStep.sendMessage --> templateFromList== null");
			return;
		}
		
		Address smsAddress = getCustomerSmsAddress(customer);
		
		try
		{
			MessageFormat mf = new MessageFormat(templateFromList.getDescription()); 					
			// Both slots default to a single space, so an unset slot prints a blank rather than
			// the placeholder.
			Object[] args = new Object[]{" "," "};
			
			// The number prefix is used only when the SMS goes to a separate address and not to
			// the number itself.
			if (smsAddress != null) {
				args[0] = product.getGsmno().toString() + " no'lu hattınız için ";
			}

			Integer rejectReasonId = product.getRejectReason().getId();
			
			// A null reject reason id leaves the reason slot as a single space.
			if (rejectReasonId != null) {
				// A grouped message takes precedence over the per-reason description from the DAO.
				Option message = hasGroupedMessage(rejectReasonId);
				
				if(message != null) {
					args[1] = message.getDescription();
				} else {
					List publishReasonValue = this.productOperationsDAO.getPublishReasonValue(rejectReasonId.longValue());
					args[1] = ((Reason) publishReasonValue.get(0)).getDescription();
				}
				
			}
			
			String result = mf.format(args);

			
			// The destination defaults to the product's number, and a customer SMS address
			// overrides it.
			String smsDestination = product.getGsmno().toString();
			
			if(smsAddress != null) {
				smsDestination = smsAddress.getAddress1();
			}
			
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
			log.debug("Portin > InformRejectBySmsStep.execute RemoteException", e);
			throw new AbiException(18, e);
		}
		catch (ToskaException e)
		{
			log.debug("Portin > InformRejectBySmsStep.execute ToskaException", e);
			throw new AbiException(18, e);
		}
        catch (NamingException e)
        {
			log.debug("Portin > InformRejectBySmsStep.execute NamingException", e);
			throw new AbiException(18, e);
        }
	}

	/**
	 * The reject reason id itself is the selector passed into the grouping store. A null result
	 * means there is no grouped text, and the caller then falls back to the DAO.
	 */
	private Option hasGroupedMessage(Integer rejectReasonId) throws AbiException {
		List<Option> options = getTemplateStore("VGROUPING_REJECT_REASON_SMS");

		return getTemplateFromList(options, rejectReasonId);
	}
}
