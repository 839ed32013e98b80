/*
 * Checks whether a line can take a 3G order before the step continues. On two channels the product
 * type must pass a check first. The line's product status must then be active, and the line must
 * report a 3G service. Last, the order's video-call preference must agree with whether the
 * contract holds service 2. Each check throws an AbiException, so the first failing check ends
 * execute and the later checks never run.
 */
package com.sysabex.abi.process.step.threeg;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.threeg.util.ThreeGServiceUtil;

public class ThreeG3GServiceExistenceValidationStep extends AbstractStep{
	
	private static final int ERROR_HAS_2G = 632;
	private static final int ERROR_HAS_VIDEO_CALL_SERVICE = 642;
	private static final int ERROR_NO_VIDEO_CALL_SERVICE = 643;
	private static final int ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE = 762;
	private static final int ERROR_INVALID_PRODUCT_TYPE = 2062;
	private static final String QDB_PRODUCT_STATUS_ACTIVE = "0";
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug("Runnging ThreeG3GServiceExistenceValidationStep.execute -  order id   = " + ctx.getOrder().getId()
				+ " product id = " + ctx.getProduct().getId());
		boolean hasThreeG;
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		int channelId = ctx.getOrder().getEntryUser().getChannel().getId();
		

		log.debug(new StringBuilder().append(trxId).append("ThreeG3GServiceExistenceValidationStep  ").append(ctx.getProduct())
				.append(" \nchannelId : ").append(channelId).toString());

		// Bu kanallarda urun tipinin gecerli olmasi gerekmektedir.
		if (channelId == 2 || channelId == 6)
		{
			boolean result = ThreeGServiceUtil.validateProductType(ctx.getProduct(), 3);
			if (!result) {
				AbiException ae = new AbiException(ERROR_INVALID_PRODUCT_TYPE);
				ae.setGuiDescription("Gecerli bir urun degildir.");
				throw ae;
			}
		}
		// The status check runs first; if it throws, neither the 3G query nor the video-call
		// lookup is made.
		checkUdbProductStatus(ctx.getProduct().getGsmno().toString());
		//QDB send check request
		hasThreeG = ThreeGServiceUtil.checkThreeGService(ctx.getProduct().getGsmno());
		
		if(!hasThreeG){
			throwAbiExc(ERROR_HAS_2G);
		}
		
		checkVideoCallService(ctx);
		log.debug(new StringBuilder().append(trxId).append("ThreeG3GServiceExistenceValidationStep  HARCANAN SURE/MSEC: ")
				.append(System.currentTimeMillis() - trxStime).toString());
	}

	/**
	 * Compares the contract state for service 2 with the product's video-call preference. Result 1
	 * with the preference set gives 642, 0 without it gives 643, and -1 gives 762. Any other
	 * pairing, such as 1 with no preference, returns normally.
	 */
	private void checkVideoCallService(ProcessContext ctx) throws AbiException {
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		String msisdn = product.getGsmno().toString();
		String userId = order.getEntryUser().getUsername();
		int result;

		try {

			result = ThreeGServiceUtil.checkContractAndServiceExists(userId, product.getId(), msisdn, 2);
		} catch (Exception e) {
			AbiException ae;
			String errMsg = "";
			// An AbiException from the lookup is reused with its id overwritten to 18 and its GUI
			// text kept; any other exception becomes a new AbiException 18 carrying the
			// exception's toString().
			if (e instanceof AbiException) {
				ae = (AbiException) e;
				ae.setId(18);
				errMsg = ae.getGuiDescription();
			} else {
				ae = new AbiException(18);
				errMsg = e.toString();
			}
			// Caps the GUI text at 1000 characters; a 1500-character message keeps only its first
			// 1000.
			if (errMsg != null && errMsg.length() > 1000)
				errMsg = errMsg.substring(0, 1000);
			ae.setGuiDescription(errMsg);
			log.error("ThreeG3GServiceExistenceValidationStep hata: " + e.toString());
			throw ae;
		}

		boolean videoCallService = ctx.getProduct().getProductPreferences().isVideoCall();

		if (result == 1 && videoCallService) {
			AbiException ae = new AbiException(ERROR_HAS_VIDEO_CALL_SERVICE);
			throw ae;
		} else if (result == 0 && !videoCallService) {
			AbiException ae = new AbiException(ERROR_NO_VIDEO_CALL_SERVICE);
			throw ae;
		} else if (result == -1) {
			AbiException ae = new AbiException(ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE);
			throw ae;
		}

	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	/**
	 * Passes QDB_PRODUCT_STATUS_ACTIVE as the expected status and 762 as the error id to the
	 * inherited three-argument overload.
	 */
	private void checkUdbProductStatus(String msisdn) throws AbiException{
		
		this.checkUdbProductStatus(msisdn, QDB_PRODUCT_STATUS_ACTIVE, ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE);
		
	}

}
