/*
 * Validates a roaming-off request in two checks. The first rejects a line that has other pending
 * orders. The second asks the provisioning service whether service code 69 is already in status
 * "a". The constructor flag chooses the failure mode: either throw an AbiException, or record the
 * error through setExceptionBasedFlowStrategy and carry on. The second check runs only while the
 * product's reject reason is still null after the first.
 */
package com.sysabex.abi.process.step.roaming;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;

import java.util.Iterator;
import java.util.List;

public class RoamingOffValidationStep extends AbstractControlStep {
	
	
	private static final int ROAMING_SN_CODE=69; //international call servis kodu
	/**
	 * Thrown as the business error when the flag is false; the next code is the one recorded
	 * through the flow strategy when the flag is true.
	 */
	private static final int BUSINESS_ERROR_ROAMING_ALREADY_OFF=473;
	private static final int ERROR_ROAMING_ALREADY_OFF=772;
	/**
	 * Set at the start of execute and read by the log lines in checkServiceStatus, so execute must
	 * run before that method.
	 */
	private String trxId;
	private boolean catchErrorWithCancel; //true ise hata setExceptionBasedFlowStrategy ile isaretlenir
										  //false ise geriye hata dönsün
	
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	
	public RoamingOffValidationStep(boolean withCancel) {
		this.catchErrorWithCancel = withCancel;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		trxId = ctx.getTrxId();
		// Start time for the elapsed-milliseconds figure written in the closing log line.
		long trxStime = (System.currentTimeMillis());
		
		Product product = ctx.getProduct();
		Order order = ctx.getOrder();
		log.debug(trxId + " RoamingOffValidationStep started for gsm no: " + product.getGsmno());
		checkWaitingOtherOperations(order, product);
		log.debug(trxId + " RoamingOffValidationStep --> after checkWaitingOtherOperations");		

		// In cancel mode a pending-order rejection returns instead of throwing, and this guard
		// then skips the remote status call for that product.
		if (product.getRejectReason() == null) {
			checkServiceStatus(order, product);
			log.debug(trxId + " RoamingOffValidationStep --> after checkServiceStatus");

		}

		log.debug(trxId + " RoamingOffValidationStep ended  for gsm no: " + product.getGsmno() + " HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}
	
	/**
	 * Hat icin bekleyen baska talep varsa hata donulur
	 * @param order
	 * @param product
	 * @throws AbiException
	 */
	private void checkWaitingOtherOperations(Order order, Product product) throws AbiException {
		
		String gsmNo = ((Product) product).getGsmno().toString();
		int orderTypeId = 7;
		// Order type 7 and the product id are passed along with the number, and a null or empty
		// result means nothing is pending.
		List waitingOtherOperList = workflowOperationsDAO.checkOtherOrdersWaiting(gsmNo, orderTypeId, ((Product) product).getId());
		String concatinatedExpStr = null;
		if (waitingOtherOperList != null && !waitingOtherOperList.isEmpty()) {
			Option waitingOper;
			concatinatedExpStr = "Bekleyen Talep Tipi/Tipleri: ";
			for (Iterator iter = waitingOtherOperList.iterator(); iter.hasNext();) {
				waitingOper = (Option) iter.next();
				concatinatedExpStr += waitingOper.getDescription();
				concatinatedExpStr += "#";
			}
			// Removes the trailing '#', so descriptions "X" and "Y" give "Bekleyen Talep
			// Tipi/Tipleri: X#Y" rather than "…X#Y#".
			concatinatedExpStr = concatinatedExpStr.substring(0,concatinatedExpStr.length()-1);
			// Cancel mode records code 768 with the joined description and 11 and returns;
			// otherwise error 448 is thrown without the description.
			if (catchErrorWithCancel) {
				setExceptionBasedFlowStrategy(product, order.getModifyUser(),
						768, concatinatedExpStr,
						new Integer(11));
				return;
			} else
				throw new AbiException(448);
		}
	}
	
	private void checkServiceStatus(Order order, Product product) throws AbiException {
		String msisdn = String.valueOf(product.getGsmno());
		CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
		coif.setMSISDN(msisdn);
		String serviceStatus = null;
		
		try {			
			// Any exception from the provisioning call is logged and rethrown as an AbiException
			// carrying e.toString().
			serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif,ROAMING_SN_CODE, product.getId());
		}
		catch(Exception e){
			log.debug(trxId + " Exception Thrown in RoamingOffValidationStep while calling provisionContractOperationsDAO.execGetServiceStatus(...)");
			throw new AbiException(e.toString());
		}
		
		// The comparison ignores case, so both "a" and "A" count as already off.
		if(serviceStatus.equalsIgnoreCase("a")){
			if(!catchErrorWithCancel){
				log.debug(trxId + " Exception Thrown in RoamingOffValidationStep. International call is already off for " + product.getGsmno());
				throw new AbiException(BUSINESS_ERROR_ROAMING_ALREADY_OFF);
			}
			else{
				setExceptionBasedFlowStrategy(product, order.getModifyUser(),
					ERROR_ROAMING_ALREADY_OFF, null, new Integer(11));
			 }
		}
		return;
	}
	
	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
}
