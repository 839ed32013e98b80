/*
 * Sends a port-in termination SMS built from a configured text template. sendMessage picks a
 * template store from the customer, takes entry 3 from it, fills its single placeholder and sends
 * it through the SMS provider. It uses the variant, sender, short number and source MSISDN from
 * the SmsConfiguration given to the constructor. Remote, Toska and naming failures are rethrown as
 * AbiException id 18.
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
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.toska.exception.ToskaException;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

public class InformTerminateBySmsStep extends AbstractSmsStep {
	ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

    public InformTerminateBySmsStep(final SmsConfiguration configuration) {
		super(configuration);
	}

	protected void sendMessage(final Order order, final Product product, final Customer customer) throws AbiException {

		// Retrieve Store of Template Value regarding with Customer
		List<Option> templateStore = getTemplateStore(getStoreName(customer));

		// find the Template form the templateStore
		Option templateFromList = getTemplateFromList(templateStore, 3);

		
		// A missing template is logged as an error, and the step returns normally without sending.
		if (templateFromList == null) {
			log.error("InformTerminateBySmsStep.sendMessage --> templateFromList== null");
			return;
		}
		
		Address smsAddress = getCustomerSmsAddress(customer);
		
		// fill the template and send it to the sms address, or to the gsm number if there is none
		try {
			// The description is used as a MessageFormat pattern, so {0} is replaced and single
			// quotes inside the template act as quoting characters.
			MessageFormat mf = new MessageFormat(templateFromList.getDescription());
			// With an SMS address, {0} becomes for example "5321234567 no'lu " and the message
			// goes to that address. Without one, {0} becomes empty and the message goes to the GSM
			// number itself.
			String[] args = {""};
			if (smsAddress != null)
				args[0] = product.getGsmno().toString() +  " no'lu ";
			String result = mf.format(args);
			String sourceTypeGsm = product.getGsmno().toString();
			if (smsAddress != null)
				sourceTypeGsm = smsAddress.getAddress1();
			
			// The sent date is computed from the current time by the strategy and then formatted
			// by the same strategy.
			String messageResponse = getSMSProvider().sendNIFSms(getConfiguration().getVariant(), getConfiguration().getSender(), getConfiguration().getShortNumber(),
					getConfiguration().getSourceMsisdn(), sourceTypeGsm, result,
					getSmsSentDateStrategy().formatSentDate(getSmsSentDateStrategy().computeSentDate(new Date())));

			// log response from sms provider
			log.debug(messageResponse);
		} catch (RemoteException e) {
			log.debug("Portin > InformTerminateBySmsStep.execute RemoteException", e);
			throw new AbiException(18, e);
		} catch (ToskaException e) {
			log.debug("Portin > InformTerminateBySmsStep.execute ToskaException", e);
			throw new AbiException(18, e);
		} catch (NamingException e) {
			log.debug("Portin > InformTerminateBySmsStep.execute NamingException", e);
			throw new AbiException(18, e);
		}
	}

}
