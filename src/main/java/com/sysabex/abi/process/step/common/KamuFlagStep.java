/*
 * Sends one discounted/exempt flag update to the billing DAO for the product in the process
 * context, then fails the step if the update is rejected. The values come from the order, its
 * entry user and the product's external details. The transaction id, operation name, date and
 * description are built by the private helpers. application, process, processType and reason are
 * fixed, and action and actionType are always null. A non-zero result code becomes an AbiException
 * with id 18 that carries the service's own result description.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.LoggingUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class KamuFlagStep extends AbstractStep {
	
	/**
	 * The JDBC implementation is created once per step instance. The field has package access, so
	 * code in the same package can replace it.
	 */
	BscsOnlineFunctionBillingDAO billingDAO = new JDBCBscsOnlineFunctionBillingDAO();
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		String transactionId = makeTransactionId(ctx);
		String applicationId = "ABI";
		String userId = ctx.getOrder().getEntryUser().getUsername();
		String operationName = getOperationName(ctx);
		String transactionDate = getTransactionDate();
		Integer process = 1;
		Integer processType = 1;
		String msisdn = getMsisdn(ctx);
		Long customerId = ctx.getProduct().getProductExternalDetails().getBscsCustomerId();
		Integer reason = 3;
		Integer action = null;
		String actionType = null;
		String description = getDescription(ctx);
		
		if (log.isDebugEnabled())
			log.debug(trxId + " Calling updateDiscountedExmptFlags with params: "
					+ transactionId + ", " + applicationId + ", " + userId + ", " + operationName + ", "
					+ transactionDate + ", " + process + ", " + processType + ", " + msisdn + ", "
					+ customerId + ", " + reason + ", " + action + ", " + actionType + ", " + description); 
		// The arguments are positional and must keep this order to match the DAO signature; the
		// final true is passed as a fixed flag on every call.
		OperationResult result = billingDAO.updateDiscountedExmptFlags(transactionId, applicationId, 
				userId, operationName, transactionDate, process, processType, msisdn, customerId, 
				reason, action, actionType, description,true);
		
		// Only result code 0 counts as success. Any other code logs the whole result object as XML
		// at ERROR level before the exception is thrown.
		if(result.getResultCode()!=0){
			LoggingUtil.logXmlObject(result, trxId + " Error while calling updateDiscountedExmptFlags", "ERROR");
			AbiException abiException = new AbiException(18);
			abiException.setGuiDescription(result.getResultDescription());
			throw abiException;
		}
	}

	private String getDescription(ProcessContext ctx) {
		String desc = getOperationName(ctx) + " islemi sirasinda kamu flag.";
		return desc;
	}

	private String getTransactionDate() {
		Date processDate = new Date();
		// The pattern has no time part and uses zero-padded day and month, and a new formatter is
		// built on each call.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		return sdf.format(processDate);
	}

	private String getOperationName(ProcessContext ctx) {
		int orderType = ctx.getOrder().getOrderType().getId();
		String opName = "";
		// Only order types 1 and 20 have a name. Any other type gives an empty string, so the
		// description from getDescription then starts with a space.
		if (orderType == 1) {
			opName = "Yeni Tesis";
		} else if (orderType == 20) {
			opName = "Portin";
		}
		return opName;
	}

	// transaction id is limited to 19 characters
	private String makeTransactionId(ProcessContext ctx) {
		// Example: product 1234567 and order 98765432 give the 20-character
		// "116_1234567_98765432", which is cut to "116_1234567_9876543". Shorter ids are kept
		// whole.
		String trx= "116_" + ctx.getProduct().getId() + "_" + ctx.getOrder().getId();
		if(trx.length()>19){
			trx=trx.substring(0, 19);
		}
		return trx;
	}
}
