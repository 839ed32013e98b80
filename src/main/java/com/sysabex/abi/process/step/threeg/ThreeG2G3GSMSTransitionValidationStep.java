/*
 * Validates a product before a transition order goes on, running three checks in a fixed order and
 * throwing an AbiException at the first one that fails. First, no other waiting order of type 99
 * may exist for the same number and product. Second, the product status is compared against the
 * active value. Third, a contract and service check must return something other than 0 or -1.
 * Nothing is returned, so passing every check is success, and the elapsed milliseconds are logged
 * at the end.
 */
package com.sysabex.abi.process.step.threeg;

import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.process.step.threeg.util.ThreeGServiceUtil;

public class ThreeG2G3GSMSTransitionValidationStep extends AbstractControlStep {

	private static final int ERROR_UCAPI_3G_BLOCKING_SERVICE_DEACTIVE = 641;
	private static final String QDB_PRODUCT_STATUS_ACTIVE = "0";
	private static final int ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE = 762;
	
	/**
	 * Created for each step instance and protected, so a subclass or test can replace it before
	 * execute runs.
	 */
	protected WorkflowOperationsDAO  workflowOperationsDAO = new JDBCWorkflowOperationsDAO();

	public void execute(ProcessContext ctx) throws AbiException {

		log.debug("Runnging TransitionValidationStep.execute - "
				+ ctx.getOrder().getId().longValue()
				+ ctx.getProduct().getId().longValue());

		String trxId = ctx.getTrxId();

		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "ThreeG2G3GTransitionValidationStep  "
				+ ctx.getProduct().toString());

		// The ready-made AbiException(448) is handed to the DAO, which decides for order type 99
		// whether to throw it.
		checkWaitingOrders(ctx.getProduct().getGsmno().toString(),
				99, ctx.getProduct().getId());
		
		checkUdbProductStatus(ctx.getProduct().getGsmno().toString());

		checkContractAndThreeGBlockingServiceAlreadyOff(ctx);//3G Kisit servisinin durumu kontrol edilir

		log.debug(trxId
				+ "ThreeG2G3GTransitionValidationStep  HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));

	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	private void checkContractAndThreeGBlockingServiceAlreadyOff(ProcessContext ctx) throws AbiException {

		Order order = ctx.getOrder();
		Product product = ctx.getProduct();		
		String msisdn = product.getGsmno().toString();
		String userId = order.getEntryUser().getUsername();
		
		int result;
		try {
			// Only results 0 and -1 are rejected below; any other return value lets the step pass.
			result = ThreeGServiceUtil.checkContractAndServiceExists(userId, product.getId(), msisdn, 1);
		} catch (Exception e) {
			String errMsg = "";
			AbiException ae;
			// An AbiException from the utility is reused with its id reset to 18 and its own GUI
			// text kept; any other exception is wrapped in a new id-18 exception carrying its
			// toString.
			if (e instanceof AbiException) {
				ae = ((AbiException) e);
				ae.setId(18);
				errMsg = ae.getGuiDescription();
			} else {
				ae = new AbiException(18);
				errMsg = e.toString();
			}
			// Caps the text at 1000 characters, so a 1500-character message keeps its first 1000;
			// a null description is set back unchanged.
			if (errMsg != null && errMsg.length() > 1000)
				errMsg = errMsg.substring(0, 1000);

			ae.setGuiDescription(errMsg);
			log.error("ThreeG2G3GSMSTransitionValidationStep hata: "
					+ errMsg);
			throw ae;
		}

		if (result == 0) {
			AbiException ae = new AbiException(
					ERROR_UCAPI_3G_BLOCKING_SERVICE_DEACTIVE);
			ae.setGuiDescription("Abonenin 3G kisit servisi hiç yok ya da deaktif durumda.");
			throw ae;
		}else if(result == -1){
			AbiException ae = new AbiException(
					ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE);
			throw ae;
		}
	}
	
	private void checkWaitingOrders(String msisdn, Integer orderTypeID, Long productId) throws AbiException 
	{       
	        workflowOperationsDAO.checkOtherOrdersWaiting(orderTypeID, msisdn, productId, new AbiException(448));
	}

	/**
	 * Fixes the expected status and the error id for the inherited three-argument check, so
	 * callers pass only the number.
	 */
	private void checkUdbProductStatus(String msisdn) throws AbiException {
		checkUdbProductStatus(msisdn, QDB_PRODUCT_STATUS_ACTIVE, ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE);
	}

}
