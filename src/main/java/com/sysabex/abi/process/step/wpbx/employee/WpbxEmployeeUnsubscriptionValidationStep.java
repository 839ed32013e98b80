/*
 * Checks that a WPBX employee may be unsubscribed. execute runs three checks in order and stops at
 * the first one that throws. First, the customer must have a subscription found with the fixed
 * argument 27. Second, no other workflow orders may be waiting on the GSM number. Third, when no
 * unsubscription reason is set, the tariff rules must allow deactivating the WPBX service. A rule
 * violation is reported together with the current BSCS tariff name, read from the product's
 * selected BSCS infos.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.WpbxModel;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.atom.AtomQueryOperationsClient;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.serman.tarman.exception.RuleViolationException;
import com.sysabex.toska.model.SubscriptionProduct;
import com.sysabex.toska.model.util.DBInfoDataField;
import com.ralvara.tariffapi.exceptions.TariffApiException;

import java.util.Iterator;
import java.util.Vector;

/**
 * 
 * WpbxEmployeeUnsubscriptionValidationStep 
 * Validates that a WPBX employee can be unsubscribed.
 */
public class WpbxEmployeeUnsubscriptionValidationStep extends AbstractStep {

	/** This step's ID */
	public static final int ID = 217;	
	
	// Exceptions
	private final static int EXC_NO_SUBS = 622;
	/** Waiting orders on GSM */
	private final static int EXC_WAITING_ORDERS = 628;
	/** Deactivation rule violation */
	private final static int EXC_TOTEM = 761;
	/** Tariff API error code 3 */
	private final static int EXC_VPN = 2095;
	
	// <et_subscription>
	protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();
	// </et_subscription>
	
	/** <et_order> */
	protected WorkflowOperationsDAO workflowOperationsDAO = new JDBCWorkflowOperationsDAO();
	/** </et_order> */ 
		
	public WpbxEmployeeUnsubscriptionValidationStep() {
		super();
	}

	/** @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext) */
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		
		ctrlSubscription(ctx);		
		
		/** <et_order> */
		checkWaitingOrders(ctx);
	    /** </et_order> */
		
		/** <totem> */
	    checkTariff(ctx);
		/** </totem> */
		
		log.debug(ctx.getTrxId() + " ended.");
	}
	
	/** <et_order> */
	/**
	 * Fails with EXC_WAITING_ORDERS if other workflow orders are
	 * waiting for the GSM number.
	 * @param ctx
	 * @throws AbiException
	 */
	private void checkWaitingOrders(ProcessContext ctx) throws AbiException {
		// The exception is built in advance and handed to the DAO along with the fixed argument
		// 78, the msisdn and the product id; raising it is left to the DAO.
		this.workflowOperationsDAO.checkOtherOrdersWaiting(
			78,
			this.getMsisdn(ctx),
			ctx.getProduct().getId(),
			new AbiException(EXC_WAITING_ORDERS));
	}
	/** </et_order> */
	
	// <et_subscription>
	private void ctrlSubscription(ProcessContext ctx) throws AbiException {
		
		// Ask for subscription information
		SubscriptionProduct subsProduct = 
			this.subscriptionDao.findCustomerSubscription(
				this.getNcst(ctx),
				27);
		// A missing subscription ends validation with EXC_NO_SUBS through throwAbiExc.
		if(subsProduct == null)
			this.throwAbiExc(EXC_NO_SUBS);	
		
	}
	// </et_subscription>	
	
	/**
	 * Check by tariff whether WPBX employee/GSM can be
	 * deactivated.
	 */
	private void checkTariff(ProcessContext ctx) throws AbiException {
		WpbxModel wpbxModel = ctx.getProduct().getWpbxModel();
		// A missing WpbxModel counts as reason 0, which then triggers the tariff check.
		int unsubsReasonId = (wpbxModel==null? 0 : wpbxModel.getEmpUnsubsReasonId().intValue());
		log.debug(ctx.getTrxId() + " unsubsReasonId=" + unsubsReasonId);
		this.handleReason(ctx, unsubsReasonId);
	}
	
	private void handleReason(ProcessContext ctx, int unsubsReasonId) throws AbiException {
		// Only reason 0 runs the rule control; any other reason id, for example 5, skips it, and
		// the step passes this check.
		boolean performTariffCheck = (unsubsReasonId==0);
		log.debug(ctx.getTrxId() + " performTariffCheck=" + performTariffCheck);
		if(performTariffCheck) {
			try {
				// The service code for the rule control comes from the WPBX.SERVICE configuration
				// property.
				int wpbxSncode = AbiConfigurator.getPropertyAsInt("WPBX.SERVICE");
				log.debug(ctx.getTrxId() + " performTariffCehck for sncode=" + wpbxSncode);
				AtomQueryOperationsClient.deactivationRuleControl(
					null, 
					null, 
					this.getMsisdn(ctx), 
					wpbxSncode, 
					WpbxServiceUtil.getDeactRuleCtrlChnOprId());
			} catch (RuleViolationException e) {
				// The message is the current tariff name, which is null when no Tarife field is
				// found.
				throw new AbiException(EXC_TOTEM, this.findCurrentTariff(ctx));
			} catch (TariffApiException tae) {
				// Tariff error code 3 maps to EXC_VPN, with the code and description in the
				// message; other tariff errors go through throwAsAbiExc.
				if (tae.getErrorCode().equalsIgnoreCase("3")) {
					throw new AbiException(EXC_VPN, 
						"ErrorCode : " + tae.getErrorCode() + 
						" ErrorDesc : " + tae.getErrorDescription());
				} 
				this.throwAsAbiExc(tae);
			} catch (AbiException e) {
				// An AbiException is rethrown as is, so the catch-all below does not convert it
				// again.
				throw e;
			} catch (Exception e) {
				this.throwAsAbiExc(e);
			}
		}
	}
	
	// <et_subscription>
	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
	// </et_subscription>	
	
	// <totem>
	/**
	 * Read the current BSCS tariff name of the 
	 * GSM number in the context.
	 * @param ctx                 process context
	 * @return the tariff name, or <code>null</code> if none is found
	 * @throws AbiException 
	 */
	private String findCurrentTariff(ProcessContext ctx) throws AbiException { 
		String tariff = null;
		String msisdn = this.getMsisdn(ctx);
		log.debug(ctx.getTrxId() + " msisdn=" + msisdn);
		Vector selectedInfosVector =
			ProductUtilOperationsClient.getProductBscsSelectedInfos(
				msisdn, 
				null, 
				"00000011100000000000001");
		// Returns the column value of the first field described as Tarife; later matches are
		// ignored.
		for (Iterator iterator = selectedInfosVector.iterator(); iterator.hasNext(); ) {
			DBInfoDataField dbDataField = (DBInfoDataField)iterator.next();
			if (dbDataField.getFieldDescription().equals("Tarife")) {
				tariff = (String)dbDataField.getColumnValue();
				log.debug(ctx.getTrxId() + " msisdn=" + msisdn + ", tariff=" + tariff);
				return tariff;
			}
		}
		return tariff;
	}
	// </totem>
		
}
