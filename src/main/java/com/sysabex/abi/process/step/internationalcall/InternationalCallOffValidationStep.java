/*
 * Checks, before an international call off order proceeds, that the product has no other waiting
 * order and that the remote barring list does not already hold code 107. execute stores the
 * transaction id in the trxId field, and checkServiceStatus reads that field for its logs, so both
 * checks must run through execute. The barring check runs only while the product's reject reason
 * is still null after the first check. Each failing check either throws an AbiException or, when
 * the step was built with withCancel true, passes the product to setExceptionBasedFlowStrategy and
 * returns.
 */
package com.sysabex.abi.process.step.internationalcall;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceRemote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InternationalCallOffValidationStep extends AbstractControlStep {

	final static private int BUSINESS_ERROR_INT_CALL_ALREADY_OFF = 475;

	final static private int AAE_CODE_INT_CALL_OFF = 107;

	final static private int ERROR_INT_CALL_ALREADY_OFF = 771;

	private String trxId;
	/**
	 * This is fixed at construction: true turns failed checks into setExceptionBasedFlowStrategy
	 * calls with a trailing argument of 11, and false makes them throw.
	 */
	private boolean catchErrorWithCancel;

	public final static String SERDESASS_JNDI_NAME = "serdesass.ejb.InternationalCallService"
			+ "#" + "com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceRemote";

	public InternationalCallOffValidationStep(boolean withCancel) {
		catchErrorWithCancel = withCancel;
	}

	public void execute(ProcessContext ctx) throws AbiException {
		trxId = ctx.getTrxId();
		// The start time feeds only the elapsed milliseconds in the closing debug line.
		long trxStime = System.currentTimeMillis();
		Product p = ctx.getProduct();
		Order order = ctx.getOrder();

		log.debug(trxId
				+ " InternationalCallOffValidationStep started for gsm no: "
				+ p.getGsmno());
		checkWaitingOtherOperations(order, p);
		log
				.debug(trxId
						+ " InternationalCallOffValidationStep --> after checkWaitingOtherOperations");
		if (p.getRejectReason() == null) {
			checkServiceStatus(order, p);
			log
					.debug(trxId
							+ " InternationalCallOffValidationStep --> after checkServiceStatus");
		}
		log.debug(trxId
				+ " InternationalCallOffValidationStep ended  for gsm no: "
				+ p.getGsmno() + " HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));

	}

	private void checkWaitingOtherOperations(Order order, Product p)
			throws AbiException {
		String gsmNo = p.getGsmno().toString();
		// Order type 41 is passed to checkOtherOrdersWaiting together with the product id.
		int orderTypeId = 41;
		List<Option> waitingOtherOperList = (List<Option>) workflowOperationsDAO
				.checkOtherOrdersWaiting(gsmNo, new Integer(orderTypeId),
						p.getId());

		String concatinatedExpStr = null;
		Option waitingOper;
		if (waitingOtherOperList != null && !waitingOtherOperList.isEmpty()) {
			Iterator iter = waitingOtherOperList.iterator();
			// For example, waiting descriptions A and B first give the prefix plus "A#B#", and the
			// substring below trims that to the prefix plus "A#B".
			concatinatedExpStr = "Bekleyen Talep Tipi/Tipleri: ";
			while (iter.hasNext()) {
				waitingOper = (Option) iter.next();
				concatinatedExpStr += waitingOper.getDescription() + "#";
			}
			// drop the trailing separator
			concatinatedExpStr = concatinatedExpStr.substring(0,
					concatinatedExpStr.length() - 1);
			if (catchErrorWithCancel) {
				setExceptionBasedFlowStrategy(p, order.getModifyUser(),
						768,
						concatinatedExpStr, new Integer(11));
				return;
			}
			// Outside cancel mode a non-empty waiting list aborts with error 448, and the joined
			// descriptions are not used.
			throw new AbiException(448);
		}
	}

	private void checkServiceStatus(Order order, Product p)
			throws AbiException {
		String msisdn = String.valueOf(p.getGsmno());
		List<Integer> barringList = new ArrayList<Integer>();
		try {
			InternationalCallServiceRemote internationalCallServiceRemote = (InternationalCallServiceRemote) AbiConnectionHelper.getTeaEJB(SERDESASS_JNDI_NAME);
			// The query passes 0L as the first argument together with the MSISDN. Any failure in
			// the lookup or the call is rethrown as an AbiException carrying e.toString().
			barringList = internationalCallServiceRemote
					.getInternationCallBarringList(0L, msisdn);
		} catch (Exception e) {
			log
					.error(trxId
							+ " Exception Thrown in InternationalCallOffValidationStep while executing SerdesAss internationalCallServiceRemote.getInternationCallBarringList(...)"
							+ e.toString(), e);
			throw new AbiException(e.toString());
		}
		// contains uses Integer.equals, so the boxed 107 matches list elements by value.
		if (barringList.contains(new Integer(AAE_CODE_INT_CALL_OFF))) {
            if(!catchErrorWithCancel) {
        			log.error(trxId
        					+ " Exception Thrown in InternationalCallOffValidationStep. International call is already on for "
        					+ p.getGsmno());
        			throw new AbiException(BUSINESS_ERROR_INT_CALL_ALREADY_OFF);
            }
            // In cancel mode error 771 is recorded with no description, and the method returns
            // normally.
            setExceptionBasedFlowStrategy(p, order.getModifyUser(),
					ERROR_INT_CALL_ALREADY_OFF, null, new Integer(11));
		}
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
