/*
 * Sends an update call to the dual update checker web service for the current product, matching
 * the initiate call made by DualUpdateStartStep. execute passes the context's objects to
 * processDualUpdate. processDualUpdate resolves the endpoint through getPortAddress, reads the
 * timeout from reference data and tags the call with a MessageID header built from the product id.
 * It then sends an update request whose sequence id is empty. Every failure is logged at fatal
 * level and rethrown as an AbiException that carries only the original message.
 */
package com.sysabex.abi.process.step.common;

import com.oracle.xmlns.BO_EXT_DUAL_UPDATE_CHECKER_PROCESS.BO_EXT_DUAL_UPDATE_CHECKER_PROCESSBindingStub;
import com.oracle.xmlns.BO_EXT_DUAL_UPDATE_CHECKER_PROCESS.BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessUpdate;
import com.oracle.xmlns.BO_EXT_DUAL_UPDATE_CHECKER_PROCESS.BO_EXT_DUAL_UPDATE_CHECKER_PROCESS_ServiceLocator;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class DualUpdateExitStep extends AbstractStep{

	String dualUpdateUrl;
	String dualUpdateTimeout;
	/**
	 * Static, so the looked-up endpoint is shared by all instances of this class and kept after
	 * the first non-empty lookup.
	 */
	private static String END_POINT_ADDRESS;

	public void execute(ProcessContext ctx) throws AbiException {		
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id --> DualUpdateStartStep ");
		processDualUpdate(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder(),trxId);
		log.debug(trxId + "process id  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}
	
	private void processDualUpdate(Customer customer, Product product,
			Order order, String trxId) throws AbiException{
		try {

			String url = getPortAddress();
			BO_EXT_DUAL_UPDATE_CHECKER_PROCESSBindingStub binding = (BO_EXT_DUAL_UPDATE_CHECKER_PROCESSBindingStub) new BO_EXT_DUAL_UPDATE_CHECKER_PROCESS_ServiceLocator().getBO_EXT_DUAL_UPDATE_CHECKER_PROCESSPort(new URL(url));

			// Unlike the URL, the timeout is fetched on every call and overwrites this field; a
			// non-numeric value makes Integer.valueOf throw, which lands in the generic catch
			// below.
			dualUpdateTimeout = getActiveReferenceDescriptionEnsureSingleEntry("DUALUPDATE_WEBSERVICE_TIMEOUT");
			binding.setTimeout(Integer.valueOf(dualUpdateTimeout));

			// Uses the same MessageID source as DualUpdateStartStep, so the initiate and update
			// calls for one product carry the same header value.
			binding.setHeader("http://schemas.xmlsoap.org/ws/2003/03/addressing", "MessageID", product.getId().toString());

			BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessUpdate processUpdate = new BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessUpdate();
			processUpdate.setSequence_Id("");

			binding.update(processUpdate);

		} 
		catch (MalformedURLException ex) {
			log.fatal(trxId	+ " MalformedURLException caught while calling BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest.update Process: " + ex.getMessage());
			throw new AbiException(ex.getMessage());
		} 
		catch (ServiceException ex) {
			log.fatal(trxId	+ " ServiceException caught while calling BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest.update Process: " + ex.getMessage());
			throw new AbiException(ex.getMessage());
		} 
		catch (RemoteException ex) {
			log.fatal(trxId	+ " RemoteException caught while calling BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest.update Process: " + ex.getMessage());
			throw new AbiException(ex.getMessage());
		} 
		catch(Exception ex)
		{
			log.fatal(trxId	+ " Exception caught while calling BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest.update Process: " + ex.getMessage());
			throw new AbiException(ex.getMessage());
		}
	}
	
	private String getPortAddress() throws AbiException {

		// A null or empty cached value triggers a fresh lookup, so an empty result is looked up
		// again on the next call rather than kept.
		if (END_POINT_ADDRESS == null || "".equals(END_POINT_ADDRESS)) {
			END_POINT_ADDRESS = getActiveReferenceDescriptionEnsureSingleEntry("DUALUPDATE_WEBSERVICE_URL");
		}

		return END_POINT_ADDRESS;

	}

}
