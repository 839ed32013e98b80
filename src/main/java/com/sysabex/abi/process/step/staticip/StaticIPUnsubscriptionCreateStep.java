/*
 * Asks the remote static IP service to cancel a static IP subscription for the product's GSM
 * number, then turns the service's result code into the step's outcome. execute looks up the EJB
 * by JNDI name and sends three values: the GSM number, the SIM number as catalog offer id, and the
 * name of the order's entry user. It then sorts the reply: code 0 ends normally, and every other
 * code ends in an AbiException. The two "already" codes also set exception-based flow before
 * throwing, so they take a separate path from retryable failures.
 */
package com.sysabex.abi.process.step.staticip;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.staticIp.service.ejb.StaticIpSOServiceRemote;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.naming.NamingException;
import javax.xml.rpc.ServiceException;

public class StaticIPUnsubscriptionCreateStep extends AbstractStep {

	public static final int ID = 505;
	
	public static final String STATIC_IP_SVC_JNDI_NAME = "serdesass.ejb.StaticIpSOService#com.sysabex.serman.serdesass.staticIp.service.ejb.StaticIpSOServiceRemote";
	/**
	 * Result codes the service may return, followed by the AbiException codes this step throws for
	 * them. EXCEPTION_FOR_RETRY covers ERROR and any code not listed here.
	 */
	public static final int ERROR = 4020017;
	public static final int ALREADY_SUBSCRIBED = 4020102;
	public static final int SUBSCRIPTION_ALREADY_REQUESTED = 4020119;
	public static final int EXCEPTION_FOR_RETRY = 2044;
	public static final int EXCEPTION_ALREADY_SUBSCRIBED = 2045;
	public static final int EXCEPTION_SUBSCRIPTION_ALREADY_REQUESTED = 2046;
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {		
		OperationResult response = null;
		Product product = ctx.getProduct();
		// The SIM number, when present, is sent to the service as the catalog offer id.
		String catalogOfferId = null;
		if(product.getSimCard().getSimNo() != null){
			catalogOfferId = product.getSimCard().getSimNo();
		}

		
		log.debug("StaticIPUnsubscriptionCreateStep: catalogOfferId:" + catalogOfferId);
		
		StaticIpSOServiceRemote staticIpSOServiceRemote;
		try {
			// A failed JNDI lookup stops the step before any remote call, as an AbiException that
			// carries only the exception text.
			staticIpSOServiceRemote = (StaticIpSOServiceRemote) AbiConnectionHelper.getTeaEJB(STATIC_IP_SVC_JNDI_NAME);
		} catch (NamingException exp) {
			log.error(ctx.getTrxId() + " StaticIPUnsubscriptionCreateStep: exception while executing SerdesAss unsubscribeForStaticIp: " + exp.toString(),exp);
			throw new AbiException(exp.toString());
		}
		User abiUser = ctx.getOrder().getEntryUser();

		// Any failure of the call, checked or unchecked, is rethrown as an AbiException with only
		// the exception text, so no raw remote exception leaves execute.
		try {

			log.debug("StaticIPUnsubscriptionCreateStep:before SO call:gsmNo:" + product.getGsmno().toString());
			// The GSM number is sent as its decimal text, so 123 becomes "123".
			response = staticIpSOServiceRemote.unsubscribeForStaticIp(Long.toString(product.getGsmno()),catalogOfferId,abiUser.getUsername());
			log.info("StaticIPUnsubscriptionCreateStep.execute - unsubscribeForStaticIp; gsmNo:" + product.getGsmno().toString() + " ;response: " + response.getResultCode() + " response description: "  + response.getResultDescription());

		} catch (MalformedURLException exp) {
			log.error(ctx.getTrxId() + " MalformedURLException while calling F37 Process: " + exp.toString());
			throw new AbiException(exp.toString());
		} catch (ServiceException exp) {
			log.error(ctx.getTrxId() + " ServiceException while calling F37 Process: " + exp.toString());
			throw new AbiException(exp.toString());
		} catch (RemoteException exp) {
			log.error(ctx.getTrxId() + " RemoteException while calling F37 Process: " + exp.toString());
			throw new AbiException(exp.toString());
		} catch (Exception exp) {
			log.error(ctx.getTrxId() + " Exception while calling F37 Process: " + exp.toString());
			throw new AbiException(exp.toString());
		}

		
		int responseCode = response.getResultCode();
		// Codes other than 0 and the three known ones are treated like ERROR. For example, 999
		// fails this test and throws EXCEPTION_FOR_RETRY with the service's description, while
		// 4020102 passes on to the switch.
		if( responseCode != 0 &&
			responseCode != ERROR &&
			responseCode != ALREADY_SUBSCRIBED &&
			responseCode != SUBSCRIPTION_ALREADY_REQUESTED) {
			log.error("ABI:StaticIPSubscriptionCreateStep:EXCEPTION: error code: " + response.getResultCode()
					+ " error desc: " + response.getResultDescription());
			throw new AbiException(EXCEPTION_FOR_RETRY , response.getResultDescription());
	    }
		// The two "already" codes switch on exception-based flow before throwing their own codes.
		// ERROR is reported with EXCEPTION_FOR_RETRY. Code 0 falls through, so the step ends normally.
		switch(responseCode) {
		case ERROR:
			log.error("ABI:StaticIPSubscriptionCreateStep:EXCEPTION: error code: " + response.getResultCode()
					+ " error desc: " + response.getResultDescription());
			throw new AbiException(EXCEPTION_FOR_RETRY , response.getResultDescription());
		case ALREADY_SUBSCRIBED: 
			setExceptionBaseFlow(true);
			throw new AbiException(EXCEPTION_ALREADY_SUBSCRIBED);
		case SUBSCRIPTION_ALREADY_REQUESTED:
			setExceptionBaseFlow(true);
			throw new AbiException(EXCEPTION_SUBSCRIPTION_ALREADY_REQUESTED);
		}
	}
}
