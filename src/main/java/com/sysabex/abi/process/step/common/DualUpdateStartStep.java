/*
 * Starts a dual update checker process for the current product by sending an initiate request to
 * the same web service that DualUpdateExitStep later updates. execute hands the context's objects
 * to processDualUpdate. processDualUpdate resolves the endpoint through getPortAddress and reads
 * the timeout. It fills the request from the order type and the product's contract id, sets a
 * MessageID header from the product id and calls initiate. Every failure is logged at fatal level
 * and rethrown as an AbiException that carries only the original message.
 */
package com.sysabex.abi.process.step.common;

import com.oracle.xmlns.BO_EXT_DUAL_UPDATE_CHECKER_PROCESS.BO_EXT_DUAL_UPDATE_CHECKER_PROCESSBindingStub;
import com.oracle.xmlns.BO_EXT_DUAL_UPDATE_CHECKER_PROCESS.BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest;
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

public class DualUpdateStartStep extends AbstractStep{
	
	String dualUpdateUrl;
	String dualUpdateTimeout;

	/**
	 * Flow names sent in the request are YT by default and PI for port-in orders; systemId is the
	 * fixed system id sent with every request.
	 */
	public static String YENI_TESIS_OPERATION = "YT";
	public static String PORTIN_OPERATION = "PI";
	public static String systemId = "om";
	
	/**
	 * Static, so the endpoint is looked up once per class and then shared by all instances;
	 * DualUpdateExitStep keeps its own separate copy.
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

			dualUpdateTimeout = getActiveReferenceDescriptionEnsureSingleEntry("DUALUPDATE_WEBSERVICE_TIMEOUT");
			binding.setTimeout(Integer.valueOf(dualUpdateTimeout));

			BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest processRequest = new BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest();
			// Defaults to YT and switches to PI only when the order type id is 20: order type 20
			// gives PI, and any other type gives YT.
			String flow_Name = YENI_TESIS_OPERATION;
			String unique_Id = "" ;
			
			if (order.getOrderType().getId() == 20 ) // portin
				flow_Name = PORTIN_OPERATION;
			// Unique id is the BSCS contract id as text when both the external details and the
			// contract id exist; otherwise it stays empty, so contract 12345 gives "12345".
			if ( product.getProductExternalDetails() != null && product.getProductExternalDetails().getBscsContractId() != null )
			{
				unique_Id = product.getProductExternalDetails().getBscsContractId().toString();
			}
			
			processRequest.setFlow_Name(flow_Name);
			processRequest.setSystem_Id(systemId);
			processRequest.setUnique_Id(unique_Id);
			// Sequence and parent ids are fixed at "0" for the initiate call.
			processRequest.setSequence_Id("0");
			processRequest.setParent_Id("0");

			binding.setHeader("http://schemas.xmlsoap.org/ws/2003/03/addressing", "MessageID", product.getId().toString());

			binding.initiate(processRequest);

		} 
		catch (MalformedURLException ex) {
			log.fatal(trxId	+ " MalformedURLException caught while calling BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest.initiate Process: " + ex.getMessage());
			throw new AbiException(ex.getMessage());
		} 
		catch (ServiceException ex) {
			log.fatal(trxId	+ " ServiceException caught while calling BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest.initiate Process: " + ex.getMessage());
			throw new AbiException(ex.getMessage());
		} 
		catch (RemoteException ex) {
			log.fatal(trxId	+ " RemoteException caught while calling BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest.initiate Process: " + ex.getMessage());
			throw new AbiException(ex.getMessage());
		} 
		catch(Exception ex)
		{
			log.fatal(trxId	+ " Exception caught while calling BO_EXT_DUAL_UPDATE_CHECKER_PROCESSProcessRequest.initiate Process: " + ex.getMessage());
			throw new AbiException(ex.getMessage());
		}
	}
	
	private String getPortAddress() throws AbiException {

		// A null or empty cached value forces a reference-data lookup; otherwise the stored
		// endpoint is returned without a lookup.
		if (END_POINT_ADDRESS == null || "".equals(END_POINT_ADDRESS)) {
			END_POINT_ADDRESS = getActiveReferenceDescriptionEnsureSingleEntry("DUALUPDATE_WEBSERVICE_URL");
		}

		return END_POINT_ADDRESS;

	}

}
