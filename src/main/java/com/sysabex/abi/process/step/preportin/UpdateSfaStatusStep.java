/*
 * Pushes an order to the CRM MNPUpdate web service, using a context and status fixed when the step
 * is built. execute hands the context's order straight to callCRMWS. That method converts the
 * order with PrePortinCRMLOVConverter, binds the service at the URL from the
 * PREPORTIN_ABI_TO_CRM_LNK property and makes the call. Any web-service or URL failure becomes an
 * AbiException with id 18.
 */
package com.sysabex.abi.process.step.preportin;

import com.siebel.asi.MNPProcessStub;
import com.siebel.asi.TC_spcMNP_spcProcess_spcIntegration_spcWSLocator;
import com.siebel.www.xml.TCActivityIntegration.ListOfTcActivityIntegrationTopElmt;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.PrePortinCRMLOVConverter;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.StringHolder;

/*  
   Siparisin CRM'deki kaydi, verilen baglam ve durum ile MNPUpdate servisi uzerinden guncellenir
 */
public class UpdateSfaStatusStep extends AbstractStep {

	public static final String PRE_PORT_IN = "Pre-Port-In";
	public static final String PORT_IN = "Port-In";
	public static final String CC_ON_BASV_VAZGECTI = "CC-Ön Başv. Vazgeçti";
	
	/**
	 * Both values are set once by the constructor and sent unchanged on every execution, so one
	 * instance always sends the same context and status pair.
	 */
	private String initialContext; 
	private String status;
	
	public UpdateSfaStatusStep(String initialContext, String status) {
		this.initialContext = initialContext;
		this.status = status;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + "UpdateSfaStatusStep  " + ToStringFacade.toString(ctx.getProduct()));
		// There is no condition before the call, so every execution sends an update.
		callCRMWS(ctx.getOrder());
		log.debug(trxId + "UpdateSfaStatusStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	private void callCRMWS(Order order) throws AbiException {
		try {
            final String url = AbiConfigurator.getProperty("PREPORTIN_ABI_TO_CRM_LNK");
    		ListOfTcActivityIntegrationTopElmt myOrder = PrePortinCRMLOVConverter.ABIOrderToActivityIntegration(order, this.initialContext, this.status);
    	    TC_spcMNP_spcProcess_spcIntegration_spcWSLocator serviceLoc = new TC_spcMNP_spcProcess_spcIntegration_spcWSLocator();
    		// Casts the locator's port to the stub type. The address comes from configuration
    		// rather than from the locator's default.
    		MNPProcessStub binding = (com.siebel.asi.MNPProcessStub )serviceLoc.getMNPProcess(new URL(url));
    		
    		// Fresh output holders are passed in and then dropped, so nothing from the reply is
    		// inspected.
    		binding.MNPUpdate(
    		        new  StringHolder(),
    		        myOrder,
    		        new  StringHolder(),
    		        new  StringHolder());
		} catch (RemoteException e) {
			log.debug("Error during web service invocation", e);
			// All three failure kinds are logged at debug level and rethrown as id 18 with their
			// cause.
			throw new AbiException(18,e);
		} catch (ServiceException e) {
			log.debug("Error during web service invocation", e);
			throw new AbiException(18,e);
		} catch (MalformedURLException e) {
			log.debug("Error during web service invocation", e);
			throw new AbiException(18,e);
		}
	}
}
