package com.sysabex.abi.process.step.chatservices;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * Rejects a chat-off order before provisioning, in this order: first another waiting order, then a
 * service that is already off.
 */
public class ChatServicesOffValidationStep extends AbstractStep {
	
	/**
	 * Set on each execute call and read by checkServiceStatus for logging, so execute must run
	 * before it.
	 */
	private String trxId;

	private static final int CHAT_SERVICE_SN_CODE = 3900;

	private static final int BUSINESS_ERROR_CHAT_SERVICE_ALREADY_OFF = 790;
	private static final int WAITING_ORDER_ERROR = 448;

	public ChatServicesOffValidationStep() {
	}
	
	/*
	 * For ChatService off, fails if another order is waiting for this customer
	 * or if the service is already off.
	 */

	public void execute(ProcessContext ctx) throws AbiException {
		
		Product product = ctx.getProduct();
		String msisdn = String.valueOf(product.getGsmno());
		trxId = ctx.getTrxId();
		
		log.debug(trxId + " ChatServicesOffValidationStep started for gsm no: " + msisdn);

		// Could not close chat service off order due to another order/operation waiting for this customer
		log.debug(trxId + " ChatServicesOffValidationStep --> before checkWaitingOtherOperations");
		WorkflowOperationsDAO workflowOperations = new JDBCWorkflowOperationsDAO(); 
		// The off flow passes 130 here in ChatServicesOnValidationStep and 131 in this step. The
		// prepared AbiException with code 448 is handed to the DAO for the waiting-order case.
		workflowOperations.checkOtherOrdersWaiting(131, msisdn,
				product.getId(), new AbiException(WAITING_ORDER_ERROR));
		
		log.debug(trxId + " ChatServicesOffValidationStep --> after checkWaitingOtherOperations");
		// Provision service
		log.debug(trxId + " ChatServicesOffValidationStep --> before checkServiceStatus");
		Order order = ctx.getOrder();
		// Runs only after the waiting-order check has passed, so provisioning is not queried while
		// another order is pending.
		checkServiceStatus(order, product);
		log.debug(trxId + " ChatServicesOffValidationStep --> after checkServiceStatus");
	}
	
	/*
	 * Asks provisioning for the chat service status; status "a" means the service is already off.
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
			log.debug(trxId + " Exception Thrown in ChatServicesOffValidationStep while calling provisionContractOperationsDAO.execGetServiceStatus(...)");
			throw new AbiException(e.toString());
		}

		// Matches the case-insensitive "a" test in ChatServicesOffStep. Here it rejects with code
		// 790, whereas the step itself just returns. Change both together.
		if(serviceStatus.equalsIgnoreCase("a")){
			log.debug(trxId + " Exception Thrown in ChatServicesOffValidationStep. Chat Service is already off for " + product.getGsmno());
			throw new AbiException(BUSINESS_ERROR_CHAT_SERVICE_ALREADY_OFF);
		}
		else
			return;
	}		
	
}
