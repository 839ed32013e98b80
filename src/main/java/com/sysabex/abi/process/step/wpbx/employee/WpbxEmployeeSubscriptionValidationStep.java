/*
 * Validates a mobile switchboard employee subscription order. execute runs the checks in the order
 * written, and each check shown here throws an AbiException with its own id, so the first failure
 * ends validation and later checks do not run. The checks cover short number length and reserved
 * prefixes, existing WPBX, MVPN and FCT subscriptions on the line, and short number reuse within
 * the company. They also cover the company blacklist, checkUdbProductActive, the tariff activation
 * rule and waiting orders.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderTypeRuleOperationsDAO;
import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.jdbc.wpbx.JDBCWpbxDAO;
import com.sysabex.abi.dao.order.OrderTypeRuleOperationsDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.dao.wpbx.WpbxDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.atom.AtomQueryOperationsClient;
import com.sysabex.serman.tarman.exception.RuleViolationException;
import com.sysabex.toska.ejb.BlacklistOperations;
import com.sysabex.toska.model.SubscriptionProduct;
import com.ralvara.tariffapi.exceptions.TariffApiException;

import java.util.Iterator;
import java.util.List;

public class WpbxEmployeeSubscriptionValidationStep extends AbstractStep {

	public static final int ID = 203;
	
	private static final int EXC_ALREADY_WPBX =  602;
	private static final int EXC_SHORT_NUM_FORMAT =  603;
	private static final int EXC_FCT =  619;
	private static final int EXC_SHORT_NUM_VALIDATION =  627;
	private static final int EXC_WAITING_ORDERS =  628;
	private static final int EXC_WAITING_ORDERS_SHORT_NUM =  644;
	private static final int EXC_MVPN =  629;
	private static final int EXC_BL =  633;
	private static final int EXC_SHORT_NUM_TAKEN = 637;
	private static final int EXC_TARIFF = 783;
	private static final int EXC_VPN = 2095;

	private static final int CTYPEPRD_MVPN = 53;
	private static final int CTYPEPRD_FCT  = 52;

	protected WpbxDAO wpbxDao = new JDBCWpbxDAO();
	protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();
	protected WorkflowOperationsDAO workflowOperationsDAO = new JDBCWorkflowOperationsDAO();
	protected OrderTypeRuleOperationsDAO orderTypeRuleOperationsDAO = new JDBCOrderTypeRuleOperationsDAO();
	protected CustomerOperationsDAO customerOperationsDAO = new JDBCCustomerOperationsDAO();
	protected UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	
	
	/*
	 * 1- Kısa numara formatını kontrol et
	 * 2- Kısa numaranın sistemde açık olup olmadığını sorgula
	 * 3- WPBX aboneliği olup olmadığını kontrol et
	 * 4- MVPN aboneliği olup olmadığını kontrol et
	 * 5- FCT aboneliği olup olmadığını kontrol et
	 * 6- Blacklist kontrolü
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		
		// 1
		ctrlShortNumberFormat(ctx);
		
		// This reserved-prefix check is not in the numbered list, and the calls run in the order
		// written, which places check 3 before check 2.
		ctrlShortNumberForReserved(ctx);
		
		// 3
		ctrlWPBX(ctx);
		
		// 2
		ctrlShortNumber(ctx);
		
		//4
		ctrlVPN(ctx);
		
		// 5
		ctrlFCT(ctx);
		
		// 6
		ctrlBlackList(ctx);
		
		checkUdbProductActive(getMsisdn(ctx));
		
		activationRuleControlForTariff(ctx);
		
		checkWaitingOrders(ctx);

		checkWaitingOrdersForShortNum(ctx);
		
		log.debug(ctx.getTrxId() + " ended.");		
	}


	private void activationRuleControlForTariff(ProcessContext ctx) throws AbiException{
		try{
			// The service code comes from the WPBX.SERVICE property and is checked for the msisdn
			// with WpbxServiceUtil's channel operation id. The first two arguments are null.
			int wpbxSncode = AbiConfigurator.getPropertyAsInt("WPBX.SERVICE");
			log.debug(ctx.getTrxId() + " activationRuleControl for sncode=" + wpbxSncode);
			AtomQueryOperationsClient.activationRuleControl(null, null, getMsisdn(ctx), wpbxSncode, WpbxServiceUtil.getActRuleCtrlChnOprId());
		}catch(RuleViolationException e){
			throw new AbiException(EXC_TARIFF);
		}catch(TariffApiException tae){
			if(tae.getErrorCode().equalsIgnoreCase("3")) {
				throw new AbiException(EXC_VPN, "ErrorCode : " + tae.getErrorCode() + " ErrorDesc : " + tae.getErrorDescription());
			}
			throwAsAbiExc(tae);
		}catch(AbiException e){
			throw e;
		}catch(Exception e){
			throwAsAbiExc(e);
		}
	}

	private void checkWaitingOrders(ProcessContext ctx) throws AbiException  {
		// The check is delegated to the workflow DAO with order type 76, the msisdn, the current
		// product id and a prepared EXC_WAITING_ORDERS exception.
		workflowOperationsDAO.checkOtherOrdersWaiting(76,  getMsisdn(ctx), ctx.getProduct().getId(), new AbiException(EXC_WAITING_ORDERS));
	}
	
	private void checkWaitingOrdersForShortNum(ProcessContext ctx) throws AbiException  {
		// Only the first element of the order's external transaction info is passed. A non-empty
		// result fails with EXC_WAITING_ORDERS_SHORT_NUM, and an empty list passes.
		List list = orderTypeRuleOperationsDAO.checkExtShortCodePrereqOrder(ctx.getOrder(), ctx.getProduct(),ctx.getOrder().getExtTransactionInfo()[0]);
		if (!list.isEmpty()) {
			throwAbiExc(EXC_WAITING_ORDERS_SHORT_NUM);
		}
	}

	private void ctrlService(ProcessContext ctx, int typePrd, int exceptionId)
			throws AbiException {
		String msisdn = getMsisdn(ctx);
		// Any GSM subscription of the given product type on the msisdn fails with the given
		// exception id, and a null lookup result passes.
		SubscriptionProduct product = subscriptionDao.findGSMSubscription(msisdn, typePrd);
		if (product != null) {
			throw new AbiException(exceptionId);
		}
	}	

	private void ctrlWPBX(ProcessContext ctx) throws AbiException {
		ctrlService(ctx, 26, EXC_ALREADY_WPBX);
	}

	private void ctrlBlackList(ProcessContext ctx) throws AbiException {
		try {
			// The EJB is looked up on every call. A count above zero throws EXC_BL, which the
			// first catch rethrows so the generic catch does not convert it.
			BlacklistOperations blOperations = (BlacklistOperations) AbiConnectionHelper.getToskaEJB("BlacklistOperationsEJB");
			int n = blOperations.readCompanyBlacklistCount(getNcst(ctx));
			if (n > 0) {
				throwAbiExc(EXC_BL);
			}
		}catch(AbiException abiEx){
			throw abiEx;
		}catch (Exception e) {
			throwAsAbiExc(e);
		}
	}

	private void ctrlFCT(ProcessContext ctx) throws AbiException {
		ctrlService(ctx, CTYPEPRD_FCT, EXC_FCT);
	}

	private void ctrlVPN(ProcessContext ctx) throws AbiException {
		ctrlService(ctx, CTYPEPRD_MVPN, EXC_MVPN);
	}

	private void ctrlShortNumberFormat(ProcessContext ctx) throws AbiException {
		String shortNum = getShortNum(ctx);

		// Both bounds are inclusive: "123" (3 characters) and "12345678" (8 characters) fail,
		// while "1234" and "1234567" pass.
		if (shortNum.length() < 4 || shortNum.length() > 7) {
			throwAbiExc(EXC_SHORT_NUM_FORMAT);
		}
	}

	private void ctrlShortNumberForReserved(ProcessContext ctx) throws AbiException {
		// A non-null reason from WpbxServiceUtil.ctrlReservedNumber fails the order and is
		// embedded in the Turkish GUI description. Null means no reserved prefix was found.
		String reason = WpbxServiceUtil.ctrlReservedNumber(getShortNum(ctx));
		if (reason != null) {
			AbiException abiex = new AbiException(EXC_SHORT_NUM_VALIDATION);
			abiex.setGuiDescription("- Kısa numaralar " + reason + " ile başlayamaz.");
			throw abiex;
		}
	}


	private void ctrlShortNumber(ProcessContext ctx) throws AbiException {
		String shortNum = getShortNum(ctx);
		Long ncst = getNcst(ctx);

		// The requested short number is compared with the description of each of the company's
		// type 26 subscriptions. A match fails with EXC_SHORT_NUM_TAKEN, and an empty list passes.
		List existingSubscriptions = subscriptionDao.findCustomerSubscriptions(ncst, 26);
		Iterator prodIterator = existingSubscriptions.iterator();

		while (prodIterator.hasNext()) {
			SubscriptionProduct subsProduct = (SubscriptionProduct) prodIterator.next();

			// Eğer kısa numarayı daha önce kullanan varsa
			if (shortNum.equals(subsProduct.getDescription())) {
				throwAbiExc(EXC_SHORT_NUM_TAKEN);
			}
		}
	}
	
	private Long getNcst(ProcessContext ctx) {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}

	private String getShortNum(ProcessContext ctx) {
		return String.valueOf(ctx.getProduct().getProductPreferences().getShortCode());
	}


}
