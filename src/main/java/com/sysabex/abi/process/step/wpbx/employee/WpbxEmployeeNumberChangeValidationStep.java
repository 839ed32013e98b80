/*
 * Validates an employee short-number change before it goes ahead. execute reads the requested
 * short code and the customer's CRM id from the context's product, then runs six checks in a fixed
 * order: a WPBX employee subscription exists for the MSISDN, the number's format, reserved
 * numbers, whether another subscription of the customer already uses the number, other waiting
 * number-change orders, and prerequisite short-code orders. Each failure is tied to its own error
 * code.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.dao.jdbc.order.JDBCOrderTypeRuleOperationsDAO;
import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.jdbc.wpbx.JDBCWpbxDAO;
import com.sysabex.abi.dao.order.OrderTypeRuleOperationsDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.dao.wpbx.WpbxDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.toska.model.SubscriptionProduct;

import java.util.Iterator;
import java.util.List;

public class WpbxEmployeeNumberChangeValidationStep extends AbstractStep {
	public static final int ID = 225;
	
	/**
	 * Error codes carried by the AbiException for each failed check; 627 also gets a GUI text
	 * built from the reason returned by the reserved-number check.
	 */
	private static final int EXC_SHORT_NUM_FORMAT = 603;
	private static final int EXC_SHORT_NUM_VALIDATION = 627;
	private static final int EXC_NO_SUBS = 622;
	private static final int EXC_WAITING_ORDERS = 628;
	private static final int EXC_SHORT_NUM_TAKEN = 637;
	private static final int EXC_WAITING_ORDERS_SHORT_NUM = 644;
	
	/**
	 * Protected and non-final, so a subclass can replace these JDBC DAOs, which each step instance
	 * creates when it is built.
	 */
	protected SubscriptionDAO subscriptionDao = 
		new JDBCSubscriptionDAO();
	protected WpbxDAO wpbxDao = 
		new JDBCWpbxDAO();
	protected WorkflowOperationsDAO workflowOperationsDAO = 
		new JDBCWorkflowOperationsDAO();
	protected OrderTypeRuleOperationsDAO orderTypeRuleOperationsDAO = 
		new JDBCOrderTypeRuleOperationsDAO();
	
	/* (non-Javadoc)
	 * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
	 */
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId()+" starting.");
		
		String shortNumber = getShortNum(ctx);
		Long ncst = getNcst(ctx);
		
		log.debug(ctx.getTrxId()+" shortNumber="+shortNumber+", ncst="+ncst);
		
		// The format and reserved-number checks run before the database lookup for a taken number
		// and the waiting-order queries.
		ctrlSubscription(ctx);
		ctrlShortNumberFormat(shortNumber);
		ctrlShortNumberForReserved(ctx);
		ctrlShortNumber(shortNumber, ncst);
		checkWaitingOrders(ctx);
		checkWaitingOrdersForShortNum(ctx);
		
		log.debug(ctx.getTrxId()+" ended.");
	}

	private void checkWaitingOrders(ProcessContext ctx) throws AbiException {
		// 77: employee number change order type
		workflowOperationsDAO.checkOtherOrdersWaiting(
				77, 
				getMsisdn(ctx), 
				ctx.getProduct().getId(), 
				new AbiException(EXC_WAITING_ORDERS));
	}

	private void checkWaitingOrdersForShortNum(ProcessContext ctx) throws AbiException {
		// Only the first entry of the order's external transaction info is used, so that array
		// must have at least one element or an ArrayIndexOutOfBoundsException follows. Any
		// returned order leads to code 644.
		List l = orderTypeRuleOperationsDAO.checkExtShortCodePrereqOrder(
				ctx.getOrder(), 
				ctx.getProduct(), 
				ctx.getOrder().getExtTransactionInfo()[0]);
		if (!l.isEmpty())
			throwAbiExc(EXC_WAITING_ORDERS_SHORT_NUM);
	}

	private void ctrlSubscription(ProcessContext ctx) throws AbiException {
		// 26: WPBX employee product offering
		SubscriptionProduct subsProduct = 
			subscriptionDao.findGSMSubscription(getMsisdn(ctx), 26);
		if (subsProduct==null)
			throwAbiExc(EXC_NO_SUBS);
	}

	private void ctrlShortNumberFormat(String shortNumber) throws AbiException {
		// A true result from the length check is treated as a format error (603).
		if (WpbxServiceUtil.ctrlShortNumLength(shortNumber)) {
			throwAbiExc(EXC_SHORT_NUM_FORMAT);
		}
	}

	private void ctrlShortNumberForReserved(ProcessContext ctx) throws AbiException {
		// The short code is read again from the context rather than passed in. A non-null reason
		// becomes part of the text shown in the GUI.
		String reason = WpbxServiceUtil.ctrlReservedNumber(getShortNum(ctx));
		
		if (reason!=null) {
			AbiException abiex = new AbiException(EXC_SHORT_NUM_VALIDATION);
			abiex.setGuiDescription("- Kısa numaralar "+reason+" ile başlayamaz.");
			throw abiex;
		}
	}

	/**
	 * The subscription description is treated as the short number in use. The match must be exact:
	 * a request for "1234" against a description of "1234" gives 637, while "01234" does not
	 * match.
	 */
	private void ctrlShortNumber(String shortNumber, Long ncst) throws AbiException {
		List existingSubscriptions = 
			subscriptionDao.findCustomerSubscriptions(ncst, 26);
		Iterator prodIterator = existingSubscriptions.iterator();
		while (prodIterator.hasNext()) {
			SubscriptionProduct subsProduct = (SubscriptionProduct)
				(SubscriptionProduct) prodIterator.next();
			if (shortNumber.equals(subsProduct.getDescription())) {
				throwAbiExc(EXC_SHORT_NUM_TAKEN);
			}
		}
	}

	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
	
	private String getShortNum(ProcessContext ctx){
		return String.valueOf(ctx.getProduct().getProductPreferences().getShortCode());
	}
}
