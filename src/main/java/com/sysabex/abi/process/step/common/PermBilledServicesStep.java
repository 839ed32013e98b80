/*
 * Calls the micropayment web service once per product, choosing the operation from customer type,
 * order type and activation type. Customer type 1 on order type 20 with activation type ref 1 gets
 * revokeCustomerRegisteredAsDisallowMicropayment. Customer type 2 gets
 * registerCustomerAsDisallowMicropayment. Any other combination makes no call and the step
 * succeeds. The service port is created lazily and cached on the instance. Every failure reaches
 * execute as an AbiException with id 18 whose GUI description holds the best available message.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.microPayment.client.MpwsPort;
import com.sysabex.microPayment.client.Mpws_Impl;
import com.sysabex.mp.model.SubscriberIdentifier;
import com.sysabex.mp.util.MPException;
import com.sysabex.mp.util.ServiceReturnType;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

/**
 * Bireysel Portin hatlarinda micropayment engelini kaldirir,
 * kurumsal musterileri ise micropayment'a kapali olarak kaydeder.
 */
public class PermBilledServicesStep extends AbstractStep{
	private static final String stepName = "PermBilledServicesStep";

	/**
	 * Both are null until the first initWs call; after that, port is reused by every later callWS
	 * on this instance.
	 */
	private MpwsPort port;
	private Mpws_Impl service;
	private int CORPORATE_CUSTOMER_NOT_ALLOWED = 219;
	private int UNSUBSCRIBE_P_ADD_TO_DB_ERROR = 461;
	/**
	 * Read from configuration when the instance is created, and used only when initWs builds the
	 * client.
	 */
	String url = AbiConfigurator.getProperty("MICRO_PAYMENT_LNK");

	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		String trxId = ctx.getTrxId();
		// Used only to log the elapsed milliseconds after callWS returns normally.
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id " + 349 + " --> "+stepName);
		Product product = ctx.getProduct();
		Customer customer = ctx.getCustomer();
		Order order = ctx.getOrder();
		
		callWS(product, customer, order);
		log.debug(trxId + "process id " + 349 + " HARCANAN SURE/MSEC: " 
				+ (System.currentTimeMillis()-trxStime));
	}

	/**
	 * @param product
	 * @param customer
	 * @param order 
	 * @throws AbiException
	 */
	private void callWS(Product product, Customer customer, Order order)
			throws AbiException {
		try {
			SubscriberIdentifier sc = new com.sysabex.mp.model.SubscriberIdentifier();

			// A null BSCS customer id or GSM number throws here, and the general catch below turns
			// it into AbiException 18.
			double bscsCustomerId = product.getProductExternalDetails().getBscsCustomerId().doubleValue();
			String msisdn = String.valueOf(product.getGsmno().longValue());

			sc.setCustomerId(bscsCustomerId);
			// Both service calls send the same identifier, with limit 0.0 and operation status 0.
			sc.setLimitValue(0.0);
			sc.setMsisdn(msisdn);
			sc.setOprStatus(0);

			// If initWs throws, port stays null, so the next call on this instance tries again.
			if (port==null){
				initWs();
			}

			ServiceReturnType servReturnType = null;

			if (customer.getCustomerTypeId()==1){
				// birey
				if(order.getOrderType().getId() != 1 ){

					if(order.getOrderType().getId() == 20
						&&  product.getProductProperty() != null	
						&&  product.getProductProperty().getActivationTypeRef().equals(new Integer(1)) ){
						
						// Portin
						servReturnType = port.revokeCustomerRegisteredAsDisallowMicropayment(sc);
						
					} 
				}
			}

			else if(customer.getCustomerTypeId()==2){
				// kurumsal
				servReturnType = port.registerCustomerAsDisallowMicropayment(sc);
							
			}

			// A null return means no call was made. Status codes other than 0 and 1 are also
			// passed over without error.
			if (servReturnType!= null){
				log.debug(stepName + " MicroPayment servReturnType.getStatusCode() = " + 
						servReturnType.getStatusCode());

				int returnStatus = servReturnType.getStatusCode();
				if (returnStatus == 0){
					// success, nothing to do
				} 
				else if (returnStatus == 1){
					
					log.debug(stepName + " MicroPayment servReturnType.getErrorCode() = " + 
							servReturnType.getErrorCode());
					log.debug(stepName + " MicroPayment servReturnType.getErrorText() = " + 
							servReturnType.getErrorText());
					
					// Error code 219 is only logged and the step succeeds. Code 461 and every
					// other code throw id 18 with the service's error text.
					if(servReturnType.getErrorCode() == CORPORATE_CUSTOMER_NOT_ALLOWED){
						log.debug(stepName + " MicroPayment servReturnType.getErrorText() = " + 
								servReturnType.getErrorText() + "- CORPORATE_CUSTOMER_NOT_ALLOWED received");
					}
					else if(servReturnType.getErrorCode() == UNSUBSCRIBE_P_ADD_TO_DB_ERROR){
						//unsubscribe error
						AbiException abiExp = new AbiException();
						abiExp.setGuiDescription(servReturnType.getErrorText());
						abiExp.setId(18);
						// This exception is caught by the general catch below, which rethrows it
						// unchanged.
						throw abiExp;

					}
					else{
						//something else
						AbiException abiExp = new AbiException();
						abiExp.setGuiDescription(servReturnType.getErrorText());
						abiExp.setId(18);
						throw abiExp;
					}
					
				}
			}
		} catch (MPException me) {

			log.debug(stepName+" MPException during object conversion", me);
			me.getErrCode();
			String mpMessage = me.getMessage();
			AbiException aexp = new AbiException();
			// The GUI description uses the exception message first, then the cause's message, and
			// otherwise stays unset.
			if (mpMessage != null)
				aexp.setGuiDescription(mpMessage); 
			else if (me.getCause() != null && me.getCause().getMessage() != null)
				aexp.setGuiDescription(me.getCause().getMessage());
			aexp.setId(18);
			throw aexp;
		} catch (RemoteException re) {

			log.debug(stepName+" RemoteException during web service invocation", re);
			AbiException abiexp = new AbiException();
			abiexp.setId(18);
			if (re.getMessage() != null)
				abiexp.setGuiDescription(re.getMessage());
			throw abiexp;

		} catch (MalformedURLException male) {
			log.debug(stepName+" MalformedURLException during web service invocation", male);
			AbiException abiexp = new AbiException();
			abiexp.setId(18);
			if (male.getMessage() != null)
				abiexp.setGuiDescription(male.getMessage());
			throw abiexp;

		} catch (Exception exp) {
			log.debug(stepName+" Exception during web service invocation", exp);
			AbiException abiexp = new AbiException();
			abiexp.setId(18);
			// An AbiException raised inside the try is rethrown as is, keeping its own id and GUI
			// description.
			if(exp instanceof AbiException){
				AbiException abiException = new AbiException();
				abiException = (AbiException)exp;
				throw abiException;
			}
			if(exp.getMessage() != null){
				abiexp.setGuiDescription(exp.getMessage());
			}
			throw abiexp;
		}
	}

	private void initWs() throws Exception{
		try {
			// Construction errors are logged, printed and rethrown, so callWS's catch blocks, for
			// example the MalformedURLException one, map them to AbiException 18.
			service = new Mpws_Impl(url);
			if (service == null) {
				log.debug(stepName+", MicroPayment webservice SERVICE IS NULL!!");
			} else {
				port = service.getmpwsPort();
				if (port == null) {
					log.debug(stepName+", MicroPayment webservice SERVICE PORT IS NULL!!");
				}
			}

		} catch (Exception ex) {
			log.debug(stepName+" MicroPayment webservice client initialization exception" + ex);
			ex.printStackTrace();
			throw ex;
		}
	}
    @Override
    public boolean needsQueue(ProcessContext ctx) {
    	// Returns the base class constant whatever the context holds.
    	return NEEDS_QUEUE;
    }
}
