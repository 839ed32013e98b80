/*
 * Validates a product before the reverse transition order, running checks in order and stopping at
 * the first failure with an AbiException. For channel 2 or 6 entries it first validates the
 * product type with mode 2. It then checks for waiting orders of type 92 and checks the product
 * status. Next it asks a remote canDo service whether a binding campaign blocks the change, and
 * queries the number's subscriptions in category "3G" for any that remain. Finally it runs the
 * contract and service check, which here fails on 1 and -1. The entering user's application id
 * picks both the channel label and the transaction id prefix sent to the subscription query.
 */
package com.sysabex.abi.process.step.threeg;

import bo.ralvetro.com.synch.getSubscriptionsByCategory.types.Response;

import com.accenture.www.assets.sdp.schema.ArrayOfSDPExternalSubscription;
import com.accenture.www.assets.sdp.schema.ArrayOfSDPSubscription;
import com.accenture.www.assets.sdp.schema.SDPExternalSubscription;
import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.oracle.xmlns.pcbpel.adapter.db.FOR_UDB_JOBS.PKG_PABOS_CALLS.GET_PRVT_SERVICES.TIB2TYPE_PRVT_SERVICE;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.process.step.threeg.util.ThreeGServiceUtil;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.BlackBerryOperations;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.core.UcgeOperations;
import com.sysabex.toska.model.BBCometCanDo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ThreeG3G2GTransitionValidationStep extends AbstractControlStep {

	/**
	 * Request id sent to canDo; any status-1 row in its answer counts as a binding campaign.
	 */
	private static final String CANDO_3G2G_REQUEST_ID = "38";
	/**
	 * 630 marks a binding campaign, 631 a non-empty subscription list, and 640 a service check
	 * result of 1.
	 */
	private static final int ERROR_3G_BINDING_AGGREEMENT = 630;
	private static final int ERROR_3G_ONLY_SUBSCRIPTION = 631;
	private static final int ERROR_UCAPI_3G_SERVICE_ACTIVE = 640;
	private static final int ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE = 762;
	private static final int ERROR_INVALID_PRODUCT_TYPE = 2062;
	private static final String QDB_PRODUCT_STATUS_ACTIVE = "0";

	protected WorkflowOperationsDAO  workflowOperationsDAO = new JDBCWorkflowOperationsDAO();
		
	public void execute(ProcessContext ctx) throws AbiException {

		log.debug("Runnging ThreeG3G2GTransitionValidationStep.execute -  order id   = "
				+ ctx.getOrder().getId() + " product id = " + ctx.getProduct().getId());

		long trxStime = System.currentTimeMillis();
		
		Product product = ctx.getProduct();
		

		String trxId = ctx.getTrxId();

		long msisdn = product.getGsmno();
		// Empty for application ids outside the getChannel table, and passed on to the
		// subscription query as is.
		String channel = getChannel(ctx);

		int channelId = ctx.getOrder().getEntryUser().getChannel().getId();
		log.debug(trxId + "ThreeG3G2GTransitionValidationStep  "
				+ ctx.getProduct().toString() + " \nchannelId : " + channelId);

		// product type is validated only for channels 2 and 6
		if (channelId == 2
				|| channelId == 6) {

			boolean result = ThreeGServiceUtil.validateProductType(ctx.getProduct(), 2);
			
			if (!result) {
				AbiException ae = new AbiException(ERROR_INVALID_PRODUCT_TYPE);
				ae.setGuiDescription("Gecerli bir urun degildir.");
				throw ae;
			}

		}

		// Order type 92 here, unlike 99 in the forward transition; AbiException(448) is handed to
		// the DAO.
		checkWaitingOrders(ctx.getProduct().getGsmno().toString(),
				92, ctx.getProduct().getId());
		
		checkUdbProductStatus(ctx.getProduct().getGsmno().toString());

		checkCando(product, trxId);
				
		// Built only for the subscription query, and only once canDo has passed.
		String sdpaTrxId = makeSdpaTrxID(ctx);
		check3GOnlyServices(msisdn, "3G", channel, sdpaTrxId, product.getId()); // Tum 3G servisler iptal mi?

		checkContractOffAndThreeGBlockingServiceAlreadyOn(ctx); // 3G Kisit servisinin durumu kontrol edilir					

												
		log.debug(trxId
				+ "ThreeG3G2GTransitionValidationStep  HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));
	}

	/**
	 * Calls canDo with an empty second argument, then reads the returned map. If errorcode is not
	 * e0000, an id-18 exception carries the code and errmsg. A missing Cando_Array lets the
	 * product pass.
	 */
	private void checkCando(Product product, String trx) throws AbiException {

		ArrayList result = null;

		String res = "";
		HashMap hmap = null;
		String msisdn = product.getGsmno().toString();
       
		try {
			
			BlackBerryOperations blackBerryOperations = (BlackBerryOperations) AbiConnectionHelper.getToskaEJB("BlackBerryOperationsEJB");
			
			hmap = blackBerryOperations.canDo(msisdn, "", CANDO_3G2G_REQUEST_ID);
			
		} catch (Exception e) {			
			log.error("productId=" + product.getId() + " ThreeG3G2GTransitionValidationStep step: Error while calling blackBerryOperations.canDo(...): " + e);
			throw new AbiException(e.toString());
		}

		String errorCode = (String) hmap.get("errorcode");
		
		if (!"e0000".equals(errorCode)) {
			
			String errorMsg = (String) hmap.get("errmsg");
			String msg = "productId=" + product.getId() + " ERROR in CanDo method: ErrorCode = " + errorCode + " - ErrorMsg = " + errorMsg;

			AbiException ae = new AbiException(18);
			ae.setGuiDescription(msg);
			log.error(trx + msg);
			throw ae;
		}

		if (hmap.get("Cando_Array") != null) {
			result = (ArrayList) hmap.get("Cando_Array");
		
			boolean hasCampaign = false;
			res = "#";
			for (Iterator canDoIter = result.iterator(); canDoIter.hasNext();) {
			
				BBCometCanDo row = (BBCometCanDo) canDoIter.next();
				// A status -1 row aborts at once, even after earlier campaign rows, and sets a
				// retry message as the GUI text.
				if (row.getStatus() == -1) {
					
					res = "CanDo için sorgulamada hata. Status -1 geldi. Lütfen tekrar deneyiniz.";

					String message = "productId=" + product.getId() + " , "+ trx + " ThreeG3G2GTransitionValidationStep: " + res;

					log.info(message);
		 
					AbiException ae = new AbiException(message);

					ae.setGuiDescription(res);

					throw ae;
				}

				// Rows with any status other than -1 or 1 are ignored.
				if (row.getStatus() == 1) {
					// Codes are appended after a leading #, so codes A1 and B2 build #A1;B2;
					// before the trailing semicolon is dropped.
					res += row.getCampaigncode() + ";";
					log.debug(trx + " ThreeG3G2GTransitionValidationStep: "	+ res);
					hasCampaign = true;
				}
			}
			
			// Thrown only after every row is read, so all campaign codes reach the GUI
			// description; #A1;B2; becomes #A1;B2.
			if (hasCampaign) {
				log.debug("ThreeG3G2GTransitionValidationStep step: abonenin bağlayıcı kampanyası var.productId=" + product.getId());
				AbiException ae = new AbiException(ERROR_3G_BINDING_AGGREEMENT);
				ae.setGuiDescription(res.substring(0, res.length() - 1));
				throw ae;
			}
		}
	}

	/**
	 * Queries the number's subscriptions of the given category. A status code other than "0" fails
	 * with a retry message. On "0", any non-empty list among the three returned arrays rejects the
	 * product with 631, checked in a fixed order, while null or empty inner arrays pass.
	 */
	private void check3GOnlyServices(long msisdn, String category, String channel, String trxId, long productId) throws AbiException {

		Response res = null;
		String resMsg = null;
		String strGsmNo = new Long(msisdn).toString();
		try {
			
			UcgeOperations threeGOperations = (UcgeOperations) AbiConnectionHelper.getToskaEJB("UcgeOperationsEJB");
			
			res = threeGOperations.get3GOnlySubscriptions(strGsmNo, category, channel, trxId);			
			
		} catch (Exception e) {
			resMsg = productId + " nolu product için 3GOnly servisleri sorgulamada hata meydana geldi. "
					+ e.toString();

			// Any lookup or call failure becomes an id-18 exception whose GUI text names the
			// product.
			AbiException ae = new AbiException(18);

			ae.setGuiDescription(resMsg);
			throw ae;
		}

		if ("0".equals(res.getResult().getStatusCode())) {
			
			ArrayList<Object> resArray = new ArrayList<Object>();
					
			// Aabi subscriptions
			TIB2TYPE_PRVT_SERVICE[] aAbiArray = res.getArrayOfAabiSubscription();
			resMsg = "Abonenin 3G Only servisleri var.";

			if (aAbiArray != null && aAbiArray.length > 0) {

				log.debug("ThreeG3G2GTransitionValidationStep 3G only service: Mert bey : productId=" + productId);				
				AbiException ae = new AbiException(ERROR_3G_ONLY_SUBSCRIPTION);

				throw ae;
			}

			// SDP Service
			ArrayOfSDPExternalSubscription extSub = res.getArrayOfSDPExternalSubscription();
			SDPExternalSubscription[] extSubsArray = extSub.getSDPExternalSubscription();

			if (extSubsArray != null && extSubsArray.length > 0) {
				log.debug("ThreeG3G2GTransitionValidationStep 3G only service: SDPExternalSubscription: productId=" + productId);
				AbiException ae = new AbiException(ERROR_3G_ONLY_SUBSCRIPTION);

				throw ae;
			}

			// SDP Service
			ArrayOfSDPSubscription sdpSubs = res.getArrayOfSDPSubscription();
			SDPSubscription[] sdpArray = sdpSubs.getSDPSubscription();

			if (sdpArray != null && sdpArray.length > 0) {

				log.debug("ThreeG3G2GTransitionValidationStep 3G only service: SDPSubscription: productId=" + productId);

				AbiException ae = new AbiException(ERROR_3G_ONLY_SUBSCRIPTION);

				throw ae;
			}

		} else {
			resMsg = productId + " nolu product için 3GOnly servisler için sorgulamada hata. Status <> 0 geldi. Lütfen tekrar deneyiniz.";						
			AbiException ae = new AbiException(resMsg);
			throw ae;
		}
	}

	/**
	 * Builds a 19-character id: a 3-digit prefix chosen by application id (000 when unmatched,
	 * with 3 and 24 sharing 964), followed by the order id and product id concatenated and fixed
	 * to 16 digits. Order 12345 with product 678 from application 1 gives 930 followed by
	 * 0000000012345678.
	 */
	private String makeSdpaTrxID(ProcessContext ctx) {

		Order order = ctx.getOrder();
		String callerId = order.getEntryUser().getUsername();
		String prefix = "000";
		int orderApp = order.getEntryUser().getApplication().getId();

		switch (orderApp) {
		case 3:
			prefix = "964"; // CSI prefix
			break;
		case 1:
			prefix = "930"; // SP4 prefix
			break;
		case 2:
			prefix = "932"; // TEA prefix
			break;
		case 14:
			prefix = "931"; // CCSI prefix
			break;
		case 24:
			prefix = "964"; // WAP prefix
			break;
		}

		String tmp = "" + ctx.getOrder().getId() + ctx.getProduct().getId();

		if (tmp.length() == 16) {
			return prefix + tmp; // Best case
		} else if (tmp.length() > 16) {
			return prefix + tmp.substring(tmp.length() - 16, tmp.length()); // Keep
																			// last
																			// 16
																			// chars
		} else {
			// Left-pads with zeros to exactly 16 characters; this branch runs only for shorter
			// strings, so the loop ends.
			while (tmp.length() != 16)
				tmp = "0" + tmp; // Padd with zeroes
			return prefix + tmp;
		}
	}

	/**
	 * Maps the application id to the channel label; unlike the prefix table it also knows 4, and
	 * unmatched ids give an empty string.
	 */
	private String getChannel(ProcessContext ctx) {

		int orderApp = ctx.getOrder().getEntryUser().getApplication().getId();
		String channel = "";
		switch (orderApp) {
		case 3:
			channel = "CSI";
			break;
		case 1:
			channel = "SP4";
			break;
		case 2:
			channel = "TEA";
			break;
		case 14:
			channel = "CCSI";
			break;
		case 24:
			channel = "WAP";
			break;
		case 4:
			channel = "SMS";
			break;
		}

		return channel;
	}

	/**
	 * Same call and mode as the forward transition, but with the acceptance turned around: result
	 * 1 fails with 640, -1 fails with 762, and 0 or any other value passes.
	 */
	private void checkContractOffAndThreeGBlockingServiceAlreadyOn(ProcessContext ctx) throws AbiException {

		Order order = ctx.getOrder();
		Product product = ctx.getProduct();		
		String msisdn = product.getGsmno().toString();
		String userId = order.getEntryUser().getUsername();
		
		int result;
		try {
			result = ThreeGServiceUtil.checkContractAndServiceExists(userId, product.getId(), msisdn, 1);
		} catch (Exception e) {
			String errMsg = "";
			AbiException ae;
			// Utility AbiExceptions are reused with id 18 and their own GUI text, while other
			// exceptions are wrapped. The GUI text is capped at 1000 characters, but the log line
			// uses the full exception text.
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
			log.error(product.getId()
					+ " nolu product için 3G servisini sorgularken(ThreeG3G2GTransitionValidationStep) hata: "
					+ e.toString());
			throw ae;
		}

		if (result == 1) {
			AbiException ae = new AbiException(ERROR_UCAPI_3G_SERVICE_ACTIVE);
			ae.setGuiDescription("Abonenin 3G kısıt servisi aktif durumda.");
			throw ae;
		}else if(result == -1){
			AbiException ae = new AbiException(
					ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE);
			throw ae;
		}

	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	private void checkWaitingOrders(String msisdn, Integer orderTypeID, Long productId) throws AbiException 
	{
	        workflowOperationsDAO.checkOtherOrdersWaiting(orderTypeID, msisdn, productId, new AbiException(448));
	}
	
	private void checkUdbProductStatus(String msisdn) throws AbiException {
		checkUdbProductStatus(msisdn, QDB_PRODUCT_STATUS_ACTIVE, ERROR_QDB_OR_CONTRACT_STATUS_DEACTIVE);
	}
	
	/**
	 * Looks the bean up on each call, and any failure becomes an id-18 AbiException naming the
	 * parameter code; the bean's value, null included, is returned unchanged.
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
