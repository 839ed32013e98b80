/*
 * Creates a fee on the customer's base account through the remote fee-write call, and deletes it
 * again if the work that follows fails. insertFee assembles the account identifier, a create
 * payload from configuration and a request header, then checks the response code. On a response
 * code of "0" it reads the new fee sequence number from the reply and, when the date flag is "1",
 * stores that number against the request's MSISDN through wpbxDao. If anything throws after the
 * sequence number has been read, deleteFee sends a delete for that sequence number before the
 * error is rethrown as an AbiException.
 */
package com.sysabex.abi.process.step.wpbx.company;

import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_FEE;
import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.jdbc.wpbx.JDBCWpbxDAO;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.dao.wpbx.WpbxDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiHelper;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.util.OperationResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WpbxCompanyFeeInsertStep extends AbstractStep {

	/* Engine */
	public static final int ID_SUBSCRIPTION = 403;

	/* Engine */
	public static final int ID_NUMBER_CHANGE = 404;

	/* Business */
	private static final String KEY_FEE_AMOUNT = "WPBX.FEE.AMOUNT";

	/* Business */
	private static final String KEY_FEE_REMARK = "WPBX.FEE.REMARK";

	/* Business */
	private static final String KEY_FEE_GLCODE = "WPBX.FEE.GLCODE";

	/* Business */
	private static final String KEY_FEE_EV_CODE = "WPBX.FEE.EV_CODE";

	/* Business */
	private static final String KEY_FEE_USER = "WPBX.FEE.USER";

	/**
	 * When this property equals "1", buildFee sets a valid-from date and insertFee stores the
	 * returned sequence number locally; any other value skips both steps.
	 */
	private static final String KEY_FEE_DATE = "WPBX.FEE_DATE";

	/* Skeleton methods */

	protected WpbxDAO wpbxDao = new JDBCWpbxDAO();

	/**
	 * All work happens in insertFee, so every failure reaches the engine as an AbiException.
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		// create
		insertFee(ctx);
		log.debug(ctx.getTrxId() + " ended.");
	}

	private void insertFee(ProcessContext ctx) throws AbiException {
		// Declared outside the try so the catch can tell whether a fee was already created
		// remotely and needs to be removed.
		String feeSeqNo = null;
		try {
			// Records the outcome: id 0 means success, and -1 plus a description means failure;
			// handleOperationResult turns any non-zero id into an exception.
			Option returnResult = new Option();

			UcapiMessage responseWs = ucapiObj.execFeeWriteUCAPI(
					buildBaseAccountIdentifier(ctx), buildFee(),
					buildUcapiHeader(ctx));

			OperationResult operationResult = null;
			String sresult = responseWs.getUcapiResponse().getRESPONSE_CODE();
			// Only "0" (case ignored) counts as success; any other code is reported without a
			// delete, because feeSeqNo is still null.
			if (sresult.equalsIgnoreCase("0")) {
				returnResult.setId(new Integer(0));
				// The sequence number sits at a fixed path in the reply payload. A reply with a
				// different shape throws inside the try, leaving feeSeqNo null, so nothing is
				// deleted.
				feeSeqNo = responseWs.getUcapiPayload().getElement()[0]
						.getElement()[0].getElement()[0].getElement()[1]
						.getElement()[0].getAttribute()[0].getValue();

				if (AbiConfigurator.getProperty(KEY_FEE_DATE).equals("1")) {
					// If this update or the result check below throws, the catch deletes the fee
					// that was just created, so the remote fee is not left without its local
					// sequence number.
					operationResult = wpbxDao.updatePrimeNumberFeeSeqId(
							getMsisdn(ctx), feeSeqNo);

					WpbxServiceUtil.processOperationResult(operationResult);
				}
				// Logged on every successful write, even when the date flag skipped the update.
				log.debug(ctx.getTrxId() + " updatePrimeNumberFeeSeqId ended.");

			} else {
				returnResult.setId(new Integer(-1));
				// There is no separator between the parts: code "5" with description "X" gives
				// "ResponseCode: 5ResponseDesc: X".
				String ucapiError = "ResponseCode: "
						+ responseWs.getUcapiResponse().getRESPONSE_CODE()
						+ "ResponseDesc: "
						+ responseWs.getUcapiResponse().getRESPONSE_DES();
				returnResult.setDescription(ucapiError);
			}

			log.debug(ctx.getTrxId() + " - " + returnResult);
			handleOperationResult(returnResult);
		} catch (Exception e) {
			// Compensates only once the remote fee is known to exist; feeSeqNo must parse as an
			// int for the delete to be sent.
			if (feeSeqNo != null) {
				deleteFee(ctx, getMsisdn(ctx), Integer.parseInt(feeSeqNo));
			}
			// The original error is rethrown only if the delete succeeds; if deleteFee throws, its
			// AbiException propagates instead.
			throwAsAbiExc(e);
		}
	}

	/**
	 * Mirrors insertFee's response handling, but addresses the fee by contract id and sequence
	 * number instead of by base account.
	 */
	private void deleteFee(ProcessContext ctx, String msisdn, int feeSeqId)
			throws AbiException {
		try {
			Option returnResult = new Option();

			UcapiMessage responseWs = ucapiObj.execFeeDeleteUCAPI(
					buildContractIdentifier(msisdn), buildFee(feeSeqId),
					buildUcapiHeader(ctx));

			String sresult = responseWs.getUcapiResponse().getRESPONSE_CODE();
			if (sresult.equalsIgnoreCase("0")) {
				returnResult.setId(new Integer(0));
			} else {
				returnResult.setId(new Integer(-1));
				String ucapiError = "ResponseCode: "
						+ responseWs.getUcapiResponse().getRESPONSE_CODE()
						+ "ResponseDesc: "
						+ responseWs.getUcapiResponse().getRESPONSE_DES();
				returnResult.setDescription(ucapiError);
			}

			log.debug(ctx.getTrxId() + " - " + returnResult);
			handleOperationResult(returnResult);
		} catch (Exception e) {
			throwAsAbiExc(e);
		}
	}

	/**
	 * The product found by MSISDN is cast to UnifiedGSM, and its contract id is converted to an
	 * int through its string form, so an id outside int range throws NumberFormatException.
	 */
	private CONTRACT_IDENTIFIER buildContractIdentifier(String msisdn)
			throws ToskaException, AbiException {
		UnifiedGSM gsm = (UnifiedGSM) getProductByMSISDN(msisdn);
		int bscsCOID = Integer.parseInt(String.valueOf(gsm.getContract()
				.getId()));
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setCONTRACT_ID(bscsCOID);
		return ci;
	}

	/**
	 * A delete needs only the action, the configured event code and the sequence number returned
	 * by the earlier create.
	 */
	private LIST_FEE buildFee(int feeSeqNo) throws AbiException {
		LIST_FEE fee = new LIST_FEE();
		fee.setEL_ACTION("DELETE");
		fee.setEV_CODE(AbiConfigurator.getPropertyAsInt(KEY_FEE_EV_CODE));
		fee.setFEE_SEQ(feeSeqNo);
		return fee;
	}

	/**
	 * Throws for any id other than 0, carrying the description built from the remote response.
	 */
	private void handleOperationResult(Option option) throws AbiException {
		if (AbiHelper.not(option.getId().intValue() == 0)) {
			throw new AbiException(
					18,
					option.getDescription());
		}
	}

	private BASE_ACCOUNT_IDENTIFIER buildBaseAccountIdentifier(ProcessContext ctx) {
		BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();
		// The customer id from the product's external details is narrowed to an int with intValue.
		bai.setBASE_ACCOUNT_ID(ctx.getProduct().getProductExternalDetails().getBscsCustomerId().intValue());
		bai.setMSISDN(getMsisdn(ctx));
		return bai;
	}

	/**
	 * Every field of the create payload comes from configuration, except the optional valid-from
	 * date.
	 */
	private LIST_FEE buildFee() throws AbiException {

		// Today's date is formatted as day/month/year with two-digit day and month;
		// wpbxDao.addMonth derives the valid-from string from it.
		DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date sysDate = new Date();
		String sysDateStr = sdf.format(sysDate);
		// This stays empty when the date flag is not "1", and in that case FEE_VALID_FROM is never
		// set.
		String validFromDateStr = "";

		LIST_FEE fee = new LIST_FEE();
		fee.setEL_ACTION("CREATE");
		fee.setFEE_REMARK(AbiConfigurator.getProperty(KEY_FEE_REMARK));
		fee.setFEE_GLCODE(AbiConfigurator.getProperty(KEY_FEE_GLCODE));
		fee.setEV_CODE(AbiConfigurator.getPropertyAsInt(KEY_FEE_EV_CODE));
		fee.setFEE_USER(AbiConfigurator.getProperty(KEY_FEE_USER));
		fee.setFEE_AMOUNT(AbiConfigurator.getPropertyAsFloat(KEY_FEE_AMOUNT));

		if (AbiConfigurator.getProperty(KEY_FEE_DATE).equals("1")) {
			validFromDateStr = wpbxDao.addMonth(sysDateStr);
			fee.setFEE_VALID_FROM(validFromDateStr);
		}

		return fee;
	}

	/**
	 * The same header is used for both create and delete. The user id is the fee user key, and
	 * product id 42 gives transaction id "ABI-42".
	 */
	private UcapiHeaderAbi buildUcapiHeader(ProcessContext ctx) {
		UcapiHeaderAbi abiHeader = new UcapiHeaderAbi();
		abiHeader.setActionName("UPDATE");
		abiHeader.setActionElementType("BASE_ACCOUNT");
		abiHeader.setUserId(AbiConfigurator.getProperty(KEY_FEE_USER));
		abiHeader.setTransactionId("ABI-" + ctx.getProduct().getId());
		return abiHeader;
	}

	/**
	 * Obtained from the factory once for each step instance, and used for both the fee-write and
	 * the fee-delete calls.
	 */
	private UCAPIDataAccessObject ucapiObj = (UCAPIDataAccessObject) DataAccessObjectFactory
			.getDAO(UCAPIDataAccessObject.class,
					4);
}
