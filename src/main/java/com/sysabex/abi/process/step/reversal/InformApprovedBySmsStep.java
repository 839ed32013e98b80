/*
 * Sends one SMS to the customer of an order, built from a stored template list. The template store
 * is chosen by customer type, and the entry with key 4 is taken from it. The message goes to the
 * customer's SMS address if one exists, else to the product's GSM number. Checked transport and
 * lookup failures are wrapped into an AbiException with id 18.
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
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

public class InformApprovedBySmsStep extends AbstractSmsStep
{
  ProductOperationsDAO productOperationsDAO  ;

  public InformApprovedBySmsStep(SmsConfiguration configuration)  {
    super(configuration);
    productOperationsDAO = new JDBCProductOperationsDAO();
  }

  /**
   * Any customer that is not a PersonalCustomer gets the corporate store name, including null,
   * because instanceof is false for null.
   */
  protected String getStoreName(Customer customer)  {
    String storeName="VREVERSAL_CORPORATE_SMS";
	if (customer instanceof PersonalCustomer) {
      storeName="VREVERSAL_FLAT_SMS";
    }
      return storeName;
  }

  protected void sendMessage(Order order,Product product,Customer customer) throws AbiException   {
		List optList = getTemplateStore (getStoreName(customer));
		// template 4: approval notification
		Option templateFromList=getTemplateFromList(optList, 4);
	  // A missing template ends the method quietly after an error log, so no SMS is sent and
	  // nothing is thrown.
	  if(templateFromList==null){
      AbstractStep.log.error("Reversal > InformApprovedBySmsStep.sendMessage --> templateFromList null");
      return;
    }
	  Address smsAddress = getCustomerSmsAddress(customer);
	  try {
		  // The product GSM number is only the fallback; an SMS address found on the customer
		  // takes its place.
		  String smsDestination = product.getGsmno().toString();
		  if (smsAddress != null) {
			  smsDestination = smsAddress.getAddress1();
		  }
		  // The sent date is computed from the current time by the configured strategy and then
		  // formatted by that same strategy. The string the provider returns is only logged.
		  String dummyResult = getSMSProvider().sendNIFSms(
				  getConfiguration().getVariant(),
				  getConfiguration().getSender(),
				  getConfiguration().getShortNumber(),
				  getConfiguration().getSourceMsisdn(),
				  smsDestination,
				  templateFromList.getDescription(),
				  getSmsSentDateStrategy().formatSentDate(
						  getSmsSentDateStrategy()
						  .computeSentDate(new Date())));
		  AbstractStep.log.debug(dummyResult);
	  } catch (RemoteException e) {
		  AbstractStep.log.debug("Reversal > InformApprovedBySmsStep.execute RemoteException", e);
		  throw new AbiException(18, e);
	  } catch (ToskaException e) {
		  AbstractStep.log.debug("Reversal > InformApprovedBySmsStep.execute ToskaException", e);
		  throw new AbiException(18, e);
	  } catch (NamingException e) {
		  AbstractStep.log.debug("Reversal > InformApprovedBySmsStep.execute NamingException", e);
		  throw new AbiException(18, e);
	  }
  }
}
