/*
 * Sends a termination SMS through the provider and configuration inherited from AbstractSmsStep.
 * sendMessage picks a template store by customer type, takes the template with spec 3 and formats
 * it with one argument. It sends the text to the customer's SMS address if one exists, otherwise
 * to the product's GSM number, with a sent date computed by the date strategy. A missing template
 * is logged as an error and nothing is sent.
 */
package com.sysabex.abi.process.step.reversal;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.abi.process.step.portin.AbstractSmsStep;
import com.sysabex.toska.exception.ToskaException;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

public class InformTerminateBySmsStep extends AbstractSmsStep {
	
	ProductOperationsDAO productOperationsDAO;

	public InformTerminateBySmsStep(SmsConfiguration configuration) {
		super(configuration);
		this.productOperationsDAO = new JDBCProductOperationsDAO();
	}

	@Override
	protected String getStoreName(Customer customer) {
		// Personal customers use the flat store, and every other customer type, including null,
		// uses the corporate store.
		String storeName = "VREVERSAL_CORPORATE_SMS";
		if (customer instanceof PersonalCustomer) {
			storeName = "VREVERSAL_FLAT_SMS";
			
		}
		return storeName;
	}

	@Override
	protected void sendMessage(Order order, Product product, Customer customer)  throws AbiException {
		List<Option> templateStore = getTemplateStore(getStoreName(customer));
		// Passed to getTemplateFromList to choose one template from the store; a null result ends
		// the method without sending.
		final int smsSpec = 3;
		Option templateFromList = getTemplateFromList(templateStore, smsSpec);
		if (templateFromList == null){
			log.error("Reversal > InformTerminateBySmsStep.sendMessage --> templateFromList null");
			return;
		}
		Address smsAddress = getCustomerSmsAddress(customer);
		
		try {
    		MessageFormat mf = new MessageFormat(templateFromList.getDescription());
    		// Argument {0} is empty unless the customer has an SMS address, in which case it is
    		// the GSM number followed by a fixed suffix; apostrophes in the template follow
    		// MessageFormat quoting rules.
    		Object[] args = {""};
    		if (smsAddress != null) {
    			args[0] = product.getGsmno().toString()+" no'lu ";
			
    		}
    		String result = mf.format(args);
    		// Defaults to the product's GSM number and is replaced by the SMS address's address1
    		// when that address exists.
    		String smsDestination = product.getGsmno().toString();
    		if (smsAddress != null) {
    			smsDestination = smsAddress.getAddress1();
			}
    		
    		// Variant, sender, short number and source MSISDN all come from the SmsConfiguration
    		// given to the constructor. RemoteException, ToskaException and NamingException are
    		// each rethrown as an AbiException with id 18.
    		String sendNIFSms = getSMSProvider().sendNIFSms(
    				getConfiguration().getVariant(), 
    				getConfiguration().getSender(),
    				getConfiguration().getShortNumber(), 
    				getConfiguration().getSourceMsisdn(), 
    				smsDestination, 
    				result,
					getSmsSentDateStrategy().formatSentDate(getSmsSentDateStrategy().computeSentDate(new Date())));
    		// The provider's response string is only logged at debug and not checked.
    		log.debug(sendNIFSms);
		} catch (RemoteException e) {
			log.debug("Reversal > InformTerminateBySmsStep.execute RemoteException", e);
			throw new AbiException(18, e);
		} catch (ToskaException e) {
		    log.debug("Reversal > InformTerminateBySmsStep.execute ToskaException", e);
			throw new AbiException(18, e);
		} catch (NamingException e) {
			log.debug("Reversal > InformTerminateBySmsStep.execute NamingException", e);
			throw new AbiException(18, e);
		}
	}

}
