/*
 * Writes one contact-history record for the product's number. execute maps the order's
 * last-modifying user into a remote User and fixes the operation codes and description. It then
 * calls contactHistory, which builds a ContactHistoryLog holding one details entry and inserts it
 * through the ContactHistory EJB. Any failure in the user mapping, the lookup or the insert is
 * logged and rethrown as AbiException code 18. No state is kept between calls.
 */
package com.sysabex.abi.process.step.ats;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.User;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public class ATSSendLetterContactHistoryStep extends AbstractStep {

	@SuppressWarnings("unchecked")
	public void execute(ProcessContext ctx) throws AbiException {
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();

		// contact history variables
		Integer opDtlId = new Integer(0);
		// The zero defaults are all replaced inside the try before contactHistory runs, so they
		// never reach the log.
		Integer opId = new Integer(0);
		Integer opType = new Integer(0);
		Integer opCondType = new Integer(0);
		String logDesc = "";

		try {
			// The mapping sits inside the try, so a null last-modified user ends as AbiException
			// 18 too. That null makes getUsername throw a NullPointerException, which the catch
			// wraps.
			com.sysabex.toska.model.User toskaUser = getToskaUser(order.findLastModifiedUser());

			opId = new Integer(239);
			opType = new Integer(3);
			opCondType = new Integer(1);

			opDtlId = new Integer(172);
			logDesc = "TEA kanal\u0131yla i\u015flem yap\u0131lm\u0131\u015ft\u0131r...";

			// ATS history data
			this.contactHistory(product.getGsmno().toString(), toskaUser, null, null, logDesc, opType, opId, opCondType,
					opDtlId);
		}

		catch (Exception ie) {
			log.error("InvoiceCopyDetailExecutionStep.execute", ie);

			// Checked and runtime exceptions alike are wrapped here, so callers only ever see
			// AbiException.
			throw new AbiException(18, ie);
		}
	}

	/*
	 * A method to log into the contact history
	 */
	private void contactHistory(String msisdn, com.sysabex.toska.model.User user, String oldValue, String newValue,
			String logDesc, Integer opType, Integer opId, Integer opCondType, Integer opDtlId)
			throws NamingException, CreateException, RemoteException, ToskaException {

		// The EJB is looked up again on each call. Lookup, create and remote errors propagate to
		// execute's catch.
		ContactHistory aContactHistoryEJB = (ContactHistory) AbiConnectionHelper.getEJB("ContactHistoryEJB",
				AbiConnectionHelper.TOSKA_PROVIDER_URL);

		// The number itself is the operation condition that is paired with opCondType.
		String opCond = msisdn;

		// Converting application user id into uppercase
		String appUser = user.getBscsUid().toUpperCase();

		// Filling Contact History Log Details object
		ContactHistoryLogDetails aContactHistoryLogDetails = new ContactHistoryLogDetails();
		aContactHistoryLogDetails.setOpDtlId(opDtlId);
		aContactHistoryLogDetails.setNewValue(newValue);
		// execute passes null for both values, so the details entry carries only opDtlId.
		aContactHistoryLogDetails.setOldValue(oldValue);

		// Filling Contact History Log object
		ContactHistoryLog aContactHistoryLog = new ContactHistoryLog();
		aContactHistoryLog.setOpType(opType);
		aContactHistoryLog.setOpId(opId);
		aContactHistoryLog.setOpCondType(opCondType);
		aContactHistoryLog.setOpCond(opCond);
		aContactHistoryLog.setAppName("TEA");
		aContactHistoryLog.setAppUser(appUser);

		// The unchanged user object is attached here, while the uppercased id goes in as appUser.
		aContactHistoryLog.setUser(user);

		// Vector for adding a few Contact History Log Details Objects to the
		// Main Vector
		Vector aVector = new Vector();

		// Exactly one details entry is added.
		aVector.add(aContactHistoryLogDetails);

		// Adding all Contact History Log Details to the main Vector
		aContactHistoryLog.setContactHistoryLogDetails(aVector);

		aContactHistoryLog.setDescription(logDesc);

		// This is the only remote write; everything built before it is local, so a failure here
		// leaves nothing else to undo.
		aContactHistoryEJB.insertLog(aContactHistoryLog);

	}

	/**
	 * Copies only the username, into BscsUid, on a freshly built remote User.
	 */
	private com.sysabex.toska.model.User getToskaUser(com.sysabex.abi.model.User abiUser) {
		com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
		toskaUser.setBscsUid(abiUser.getUsername());

		return toskaUser;
	}
}
