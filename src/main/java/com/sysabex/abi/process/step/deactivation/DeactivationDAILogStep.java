/*
 * Sends a disconnection request for pre-paid subscribers to the PPAS operations bean. execute
 * builds a toska User for ABI_REVERSAL and copies the product's reason id into a toska Reason. It
 * then resolves the subscriber's toska Product and Customer through getMsisdnToProduct. It
 * assembles an OtherSubsRequest with the disconnection operation code and passes it to
 * disconnectSubscriberLog. Each remote bean is looked up anew, and remote failures are rethrown as
 * an AbiException with id 18. Products that are not pre-paid only get the debug logging.
 */
package com.sysabex.abi.process.step.deactivation;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.CustomerProductQueryHome;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.ejb.ProductUtilOperationsHome;
import com.sysabex.toska.ejb.ppas.PPASOperations;
import com.sysabex.toska.ejb.ppas.PPASOperationsHome;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.subscription.Operation;
import com.sysabex.toska.model.subscription.OtherSubsRequest;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Logs the disconnection of a pre-paid subscriber through the PPAS
 * operations.
 */
public class DeactivationDAILogStep extends AbstractStep {

	/**
	 * Sent as the operation code of every request that this step builds.
	 */
	private static final String DISCONNECTION_OPERATION = "103";

	/**
	 * This method will execute DeactivationLoggerStep.
	 * 
	 * @param ctx
	 * @throws AbiException
	 */
	public void execute(final ProcessContext ctx) throws AbiException {

		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "DeactivationLoggerStep  "
				+ ToStringFacade.toString(ctx.getProduct()));

		// Only pre-paid products are logged as disconnected; other products skip straight to the
		// timing log.
		if (ctx.getProduct() instanceof PrePaidGsm) {

			String user = "ABI_REVERSAL";
			String operator = "ABI_REVERSAL";
			User entuser = new User();
			entuser.setUid(user);
			entuser.setBscsUid(operator);
			String description = "ABIREVERSAL" + ctx.getProduct().getId();
			String msisdn = String
					.valueOf(ctx.getProduct().getGsmno().longValue());

			Reason abireason = ctx.getProduct().getReason();

			com.sysabex.toska.model.Reason reason = new com.sysabex.toska.model.Reason();

			String subReasondesc = null;

			// Only the reason id is copied. A product without a Reason throws a
			// NullPointerException here, and it is not wrapped into an AbiException.
			reason.setId(abireason.getId());

			Customer customer = new Customer();

			// A null result means no product matched, and the step fails with id 18 and no GUI
			// description.
			Product product = getMsisdnToProduct(msisdn);
			if (product == null) {
				AbiException systemAbiException = new AbiException();
				systemAbiException.setId(18);
				throw systemAbiException;
			}

			// get Customer from product object
			customer = product.getCustomer();

			OtherSubsRequest req = new OtherSubsRequest();

			req.setGsmNo(msisdn);
			req.setCustomer(customer);
			Operation op = new Operation();
			op.setCode(DISCONNECTION_OPERATION);
			req.setOperation(op);
			req.setEntUser(entuser);
			req.setReason(reason);
			req.setDescription(subReasondesc);

			// Any remote error from the disconnect call is reported as id 18 with the cause's
			// message.
			disconnectSubscriberLog(req, msisdn);

		}

		log.debug(trxId + "DeactivationLoggerStep "
				+ " HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(final ProcessContext ctx) {

		return NEEDS_QUEUE;

	}

	/**
	 * Sends the disconnection request to the PPAS operations.
	 * 
	 * @param req
	 * @param msisdn
	 * @throws AbiException
	 */
	public void disconnectSubscriberLog(OtherSubsRequest req, String msisdn)
			throws AbiException {

		PPASOperations ppas = null;

		try {

			ppas = (PPASOperations) AbiConnectionHelper.getEJB(
					"PPASOperationsEJB",
					PPASOperationsHome.class,
					PPASOperations.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);

			ppas.disconnectSubscriber(req, msisdn);

		}

		catch (Exception e) {
			AbiException systemAbiException = new AbiException();
			systemAbiException.setId(18);
			if (e.getMessage() != null)
				systemAbiException.setGuiDescription(e.getMessage());

			throw systemAbiException;

		}
	}

	/**
	 * Resolves the product id for the number, then scans the products of every customer returned
	 * by searchByMSISDN for that id. The matching product gets its owning customer set on it, so
	 * execute can read it later. If two customers both hold a product with the id, the one seen
	 * last is returned. No match returns null. Any exception, including a null customer array or
	 * product vector, becomes id 18.
	 */
	public Product getMsisdnToProduct(String msisdn) throws AbiException {

		ProductUtilOperations puo = null;
		CustomerProductQuery cpq = null;
		Product rightProduct = null;
		try {

			cpq = (CustomerProductQuery) AbiConnectionHelper.getEJB(
					"CustomerProductQueryEJB",
					CustomerProductQueryHome.class,
					CustomerProductQuery.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);
			puo = (ProductUtilOperations) AbiConnectionHelper.getEJB(
					"ProductUtilOperationsEJB",
					ProductUtilOperationsHome.class,
					ProductUtilOperations.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);

			int productId = puo.msisdn2ProductId(msisdn);

			Customer[] cust = cpq.searchByMSISDN(msisdn);
			for (int i = 0; i < cust.length; i++) {
				Customer toskacust = (Customer) cust[i];
				Vector productList = toskacust.getProducts();
				Enumeration enumIterator = productList.elements();
				while (enumIterator.hasMoreElements()) {
					Product toskaproduct = (Product) enumIterator.nextElement();
					if (toskaproduct.getId() == productId) {
						toskaproduct.setCustomer(toskacust);
						rightProduct = toskaproduct;
					}
				}
			}

		} catch (Exception e) {
			AbiException systemAbiException = new AbiException();
			systemAbiException.setId(18);
			if (e.getMessage() != null)
				systemAbiException.setGuiDescription(e.getMessage());

			throw systemAbiException;

		}
		return rightProduct;

	}

}
