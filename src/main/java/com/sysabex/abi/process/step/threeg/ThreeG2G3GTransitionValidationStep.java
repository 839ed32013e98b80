/*
 * Runs the same pre-transition validation as the SMS variant, with two extra gates. For orders
 * entered on channel 2 or 6, the product type must pass validateProductType with mode 1 (error
 * 2062). After the waiting-order and status checks, the inherited blacklist check must not report
 * the product (error 638). The contract and service check then rejects results 0 and -1, and the
 * first failure ends execute with an AbiException. A static helper also reads a parameter value
 * through a remote operations bean, turning any failure into an id-18 exception.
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
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.CommonOperations;

public class ThreeG2G3GTransitionValidationStep extends AbstractControlStep {

	/**
	 * Error ids carried by the exceptions this step throws; 762 is shared by the status check and
	 * the -1 service result.
	 */
	private static final int ERROR_BLACK_LIST = 638;
	private static final int ERROR_UCAPI_3G_BLOCKING_SERVICE_DEACTIVE = 641;
	private static final int ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE = 762;
	private static final String QDB_PRODUCT_STATUS_ACTIVE = "0";
	private static final int ERROR_INVALID_PRODUCT_TYPE = 2062;
	
	/**
	 * Created for each step instance and protected, so a subclass or test can swap it before
	 * execute runs.
	 */
	protected WorkflowOperationsDAO workflowOperationsDAO = new JDBCWorkflowOperationsDAO();

	public void execute(ProcessContext ctx) throws AbiException {

		log.debug("Runnging TransitionValidationStep.execute - "
				+ ctx.getOrder().getId().longValue()
				+ ctx.getProduct().getId().longValue());

		String trxId = ctx.getTrxId();

		long trxStime = System.currentTimeMillis();

		// Holds the product-type result first and the blacklist result later, and true means
		// opposite things in the two tests: a valid product versus a listed line.
		boolean result = true;

		int channelId = ctx.getOrder().getEntryUser().getChannel().getId();
		log.debug(trxId + "ThreeG2G3GTransitionValidationStep  "
				+ ctx.getProduct().toString() + " \nchannelId : " + channelId);

		// product type is validated only for channels 2 and 6
		if (channelId == 2
				|| channelId == 6) {

			// Mode 1 is passed here, while the reverse transition passes 2; entries from other
			// channels skip this gate entirely.
			result = ThreeGServiceUtil.validateProductType(ctx.getProduct(),1);
			if (!result) {
				AbiException ae = new AbiException(ERROR_INVALID_PRODUCT_TYPE);
				ae.setGuiDescription("Gecerli bir urun degildir.");
				throw ae;
			}

		}
		
		 // Order type 99 here, and AbiException(448) goes to the DAO, which decides whether to
		 // throw it.
		 checkWaitingOrders(ctx.getProduct().getGsmno().toString(),
		 99, ctx.getProduct().getId());
		 
		 checkUdbProductStatus(ctx.getProduct().getGsmno().toString());
		 
		// Runs only after the waiting-order and status checks have passed; a true result rejects
		// the order with error 638.
		result = ctrlBlackListThs(ctx.getProduct());
		if (result) {
			AbiException ae = new AbiException(ERROR_BLACK_LIST);
			ae.setGuiDescription("Bu hat blacklist de olduğundan 3G ye geçiş işlemi gerçekleştirilememektedir, fatura borcu hakkında müşterimize bilgi verebilirsiniz");
			throw ae;
		}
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
			// Result 0 fails with 641 and -1 fails with 762; every other value passes.
			result = ThreeGServiceUtil.checkContractAndServiceExists(userId, product.getId(), msisdn, 1);
		} catch (Exception e) {
			String errMsg = "";
			AbiException ae;
			// Utility AbiExceptions keep their GUI text but get id 18; other exceptions are
			// wrapped with their toString, and the text is capped at 1000 characters before
			// logging.
			if (e instanceof AbiException) {
				ae = ((AbiException) e);
				ae.setId(18);
				errMsg = ae.getGuiDescription();
			} else {
				ae = new AbiException(18);
				errMsg = e.toString();
			}
			if (errMsg != null && errMsg.length() > 1000)
				errMsg = errMsg.substring(0, 1000);

			ae.setGuiDescription(errMsg);
			log.error("ThreeG2G3GTransitionValidationStep hata: "
					+ errMsg);
			throw ae;
		}

		if (result == 0) {
			AbiException ae = new AbiException(
					ERROR_UCAPI_3G_BLOCKING_SERVICE_DEACTIVE);
			ae.setGuiDescription("Abonenin 3G kısıt servisi hiç yok ya da deaktif durumda.");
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

	private void checkUdbProductStatus(String msisdn) throws AbiException {
		checkUdbProductStatus(msisdn, QDB_PRODUCT_STATUS_ACTIVE, ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE);
	}
	
	
	/**
	 * Looks the bean up on every call instead of caching it. Any lookup or call failure becomes an
	 * id-18 AbiException whose GUI text names the parameter code. The bean's value, null included,
	 * is returned unchanged.
	 */
	public static String getParameterValue(int paramCode) throws AbiException {

		String paramValue = null;
		try {

			CommonOperations commonOperations = (CommonOperations) AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");
			
			paramValue = commonOperations.getParameterValue(paramCode);
		} catch (Exception e) {
			AbiException ae = new AbiException(18);
			ae.setGuiDescription(paramCode + " nolu parametre icin "
					+ "ThreeG2G3GTransitionValidationStep getParameterValue sırasında bir hata oluştu: : "
					+ "" + e.toString());
			throw ae;
		}

		return paramValue;
	}

}
