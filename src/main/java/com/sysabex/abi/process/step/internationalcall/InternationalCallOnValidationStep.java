/*
 * Validates a request to turn on international calling for a product before the flow goes on. It
 * first asks the workflow DAO whether other orders of type 40 are still waiting for the same GSM
 * number. Then, only if the product has no reject reason yet, it reads the international call
 * barring list from a remote EJB and rejects the request unless that list shows the off code and
 * not the on code. The constructor flag picks how each failure is reported: when it is set, the
 * step records an exception-based flow strategy with flow code 11; otherwise it throws
 * AbiException. execute stores the transaction id in a field so the later methods can use it in
 * log lines.
 */
package com.sysabex.abi.process.step.internationalcall;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceRemote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @see Bu adim,uluslararasi aramalarin acik olup olmadiginin kontrol edildigi ve bu durumda
 * is akisini sonlandirmak icin kullanilmaktadir.
 * 
 */
public class InternationalCallOnValidationStep extends AbstractControlStep {

	/**
	 * BUSINESS_ERROR_INT_CALL_ALREADY_ON is thrown when the flag is false, and
	 * ERROR_INT_CALL_ALREADY_ON is recorded when it is true.
	 */
	private static final int BUSINESS_ERROR_INT_CALL_ALREADY_ON = 474;
	private static final int ERROR_INT_CALL_ALREADY_ON = 770;
	/**
	 * These two codes are matched against the entries of the barring list returned by the remote
	 * service.
	 */
	private static final int AAE_CODE_INT_CALL_OFF = 107;
	private static final int AAE_CODE_INT_CALL_ON = 108;
	private String trxId;
	/**
	 * Set only by the constructor; it selects whether a failed check is recorded on the product or
	 * thrown.
	 */
	private boolean catchErrorWithCancel;

	public static final String SERDESASS_JNDI_NAME = "serdesass.ejb.InternationalCallService#com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceRemote";

	public InternationalCallOnValidationStep(boolean withCancel) {
		this.catchErrorWithCancel = withCancel;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		Product product = ctx.getProduct();
		Order order = ctx.getOrder();

		log.debug(trxId + " InternationalCallOnValidationStep started for gsm no: " + product.getGsmno());
		// Başka bekleyen talep var mı kontrol ediliyor.
		checkWaitingOtherOperations(order, product);
		log.debug(trxId + " InternationalCallOnValidationStep --> after checkWaitingOtherOperations");

		// When the product already has a reject reason after the waiting-order check, the remote
		// service is not called.
		if (product.getRejectReason() == null) {
			checkServiceStatus(order, product);
			log.debug(trxId + " InternationalCallOnValidationStep --> after checkServiceStatus");
		}
		log.debug(trxId + " InternationalCallOnValidationStep ended  for gsm no: " + product.getGsmno() + " HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));

	}

	private void checkWaitingOtherOperations(Order order, Product product) throws AbiException {
		String gsmNo = product.getGsmno().toString();
		int orderTypeId = 40;
		
		List waitingOtherOperList = workflowOperationsDAO.checkOtherOrdersWaiting(gsmNo, Integer.valueOf(orderTypeId), product.getId());
		String concatinatedExpStr = null;

		if (waitingOtherOperList != null && (!waitingOtherOperList.isEmpty())) {
			Iterator iter = waitingOtherOperList.iterator();
			concatinatedExpStr = "Bekleyen Talep Tipi/Tipleri: ";
			while (iter.hasNext()) {
				Option waitingOper = (Option) iter.next();
				// To achieve more specific Qo_exceptionstr content, we are
				// adding every waiting order's type to the error description
				concatinatedExpStr += waitingOper.getDescription() + "#";
			}

			// Drops the trailing '#'; the list is non-empty here, so there is always one to drop.
			// With descriptions A and B the text becomes "Bekleyen Talep Tipi/Tipleri: A#B".
			concatinatedExpStr = concatinatedExpStr.substring(0, concatinatedExpStr.length() - 1);
			if (this.catchErrorWithCancel) {
				setExceptionBasedFlowStrategy(product, order.getModifyUser(), 768,
						concatinatedExpStr, new Integer(11));
			} else {
				// On the throwing path only code 448 is raised, and the collected waiting-order
				// text is not used.
				throw new AbiException(448);
			}
		}
	}

	private void checkServiceStatus(Order order, Product product) throws AbiException {
		String msisdn = String.valueOf(product.getGsmno());
		List<Integer> barringList = new ArrayList<Integer>();
		InternationalCallServiceRemote internationalCallServiceRemote;

		try {
			// The EJB is looked up by JNDI name on every call. A lookup or call failure is logged
			// and rethrown as an AbiException that carries only the exception's text.
			internationalCallServiceRemote = (InternationalCallServiceRemote) AbiConnectionHelper.getTeaEJB(SERDESASS_JNDI_NAME);
			barringList = internationalCallServiceRemote.getInternationCallBarringList(0L, msisdn);

		} catch (Exception e) {
			log.error(trxId + " Exception Thrown in InternationalCallOnValidationStep while executing SerdesAss internationalCallServiceRemote.getInternationCallBarringList(...)"
					+ e.toString(), e);
			throw new com.sysabex.abi.exception.AbiException(e.toString());
		}

		// Passes only when the OFF code is present and the ON code is absent. For example, [107]
		// passes, while [107, 108] and an empty list both fail.
		if (barringList.contains(new Integer(AAE_CODE_INT_CALL_ON)) || (!barringList.contains(AAE_CODE_INT_CALL_OFF))) {
			if (this.catchErrorWithCancel) {
				// The recorded failure has no description text, unlike the waiting-order failure.
				setExceptionBasedFlowStrategy(product, order.getModifyUser(), ERROR_INT_CALL_ALREADY_ON, null, new Integer(11));
			} else {
				log.error(trxId + " Exception Thrown in InternationalCallOnValidationStep. International call is already on for "
						+ product.getGsmno());
				throw new com.sysabex.abi.exception.AbiException(BUSINESS_ERROR_INT_CALL_ALREADY_ON);
			}
		}
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return AbstractStep.NEEDS_QUEUE;
	}
}
