/*
 * Validates a chat-service-on order in a fixed order: waiting orders first, then current service
 * status, then blacklist restriction. Each check reports failure only by throwing AbiException, so
 * the first failing check stops the rest. The waiting-order check goes to
 * JDBCWorkflowOperationsDAO, and the status check reads provisioning through
 * provisionContractOperationsDAO. The restriction check calls the BlacklistOperations EJB. execute
 * stores the context's trxId in a field so the private checks can log with it.
 */
package com.sysabex.abi.process.step.chatservices;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.BlacklistOperations;

public class ChatServicesOnValidationStep extends AbstractStep {

	/**
	 * Written at the start of each execute and read by the private checks; it is shared by every
	 * call on the same instance.
	 */
	private String trxId;

	
	private static final int CHAT_SERVICE_SN_CODE = 3900;

	private static final int BUSINESS_ERROR_CHAT_SERVICE_ALREADY_ON = 789;
	private static final int IS_RESTRICTED = 633;
	private static final int WAITING_ORDER_ERROR = 448;

	public ChatServicesOnValidationStep() {
	}
	
	/*
	 * Fails if another order is waiting, if the chat service is already on,
	 * or if the customer is restricted in the blacklist.
	 */
	public void execute(ProcessContext ctx) throws AbiException {
		
		Product product = ctx.getProduct();
		String msisdn = String.valueOf(product.getGsmno());
		trxId = ctx.getTrxId();
		
		log.debug(trxId + " ChatServicesOnValidationStep started for gsm no: " + msisdn);

		// Could not process chat service on order due to another order/operation waiting for this customer
		log.debug(trxId + " ChatServicesOnValidationStep --> before checkWaitingOtherOperations");
		WorkflowOperationsDAO workflowOperations = new JDBCWorkflowOperationsDAO(); 
		// The AbiException built from WAITING_ORDER_ERROR is handed to the DAO together with the
		// value 130 rather than thrown by this step.
		workflowOperations.checkOtherOrdersWaiting(130, msisdn,
				product.getId(), new AbiException(WAITING_ORDER_ERROR));
		
		log.debug(trxId + " ChatServicesOnValidationStep --> after checkWaitingOtherOperations");

		// Provision service
		log.debug(trxId + " ChatServicesOnValidationStep --> before checkServiceStatus");
		Order order = ctx.getOrder();
		checkServiceStatus(order, product);
		log.debug(trxId + " ChatServicesOnValidationStep --> after checkServiceStatus");
		
		log.debug(trxId + " ChatServicesOnValidationStep --> before isRestricted");
		isRestricted(order, product);
		log.debug(trxId + " ChatServicesOnValidationStep --> after isRestricted");
		
		log.debug(trxId + " ChatServicesOnValidationStep ended for gsm no: " + product.getGsmno());
	}
	
	
	/*
	 * Asks provisioning for the chat service status; status "d" or empty means the service is already on.
	 */
	private void checkServiceStatus(Order order, Product product) throws AbiException {
		String msisdn = String.valueOf(product.getGsmno());
		//PROVISION ISLEMLERI
		CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
		coif.setMSISDN(msisdn);
				
		String serviceStatus;
		try {			
			serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, CHAT_SERVICE_SN_CODE, product.getId());
		}
		catch(Exception e) {
			log.debug(trxId + " Exception Thrown in ChatServicesOnValidationStep while calling provisionContractOperationsDAO.execGetServiceStatus(...)");
			throw new AbiException(e.toString());
		}

		// Any status other than "d" or empty, ignoring case, lets the order go on. For example,
		// "a" returns, while "D" or "" throws 789.
		if(!serviceStatus.equalsIgnoreCase("d") && !serviceStatus.equalsIgnoreCase(""))
			return;
		else {
			log.debug(trxId + " Exception Thrown in ChatServicesOnValidationStep. Chat Service is already on for " + product.getGsmno());
			throw new AbiException(BUSINESS_ERROR_CHAT_SERVICE_ALREADY_ON);
		}
	}
	
	private void isRestricted(Order order, Product product) throws AbiException {
		try {
			// BLACKLIST INTEGRATION
			BlacklistOperations blOperations = (BlacklistOperations) AbiConnectionHelper.getToskaEJB("BlacklistOperationsEJB");
			
			// Stays 0 when the product has no external details, so the blacklist is then queried
			// with customer id 0 and the MSISDN.
			long bscsCustomerId = 0;
			String msisdn = String.valueOf(product.getGsmno());
			if(product.getProductExternalDetails() != null){
				ProductExternalDetails productExternalDetails = product.getProductExternalDetails();
				bscsCustomerId = productExternalDetails.getBscsCustomerId();
			}
			
			String result = blOperations.isRestricted(bscsCustomerId, msisdn, 40);		
			
			log.debug(trxId + " Result from isRestricted function :" + result);
			
			// The result is read by prefix. "-1..." throws an AbiException holding the whole text,
			// and "1..." throws IS_RESTRICTED. Anything else passes: "0" passes, while "1" or "12"
			// both throw 633.
			if(result.startsWith("-1")){
				throw new AbiException(result);
			}else if(result.startsWith("1")){
				throw new AbiException(IS_RESTRICTED);
			}
		} catch (AbiException abiEx) {
			// AbiException is rethrown unchanged so the catch-all below does not rewrap the
			// restriction errors.
			throw abiEx;
		} catch (Exception e) {
			// Every other exception from the lookup or the blacklist call is handed to
			// throwAsAbiExc.
			throwAsAbiExc(e);
		}

	}
	
	
}
