/*
 * Pushes the order's MNP status to Comet through pushMnpStatus, using the status and port type
 * fixed when the step is constructed. execute clones the order and keeps only products whose flow
 * status id is neither 7 nor 8. It puts that shorter array on the copy and pushes the copy, so the
 * context's order keeps its full product list. A Comet error with code ES20108 is taken as a
 * repeated call and ignored; any other AbiException propagates.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.comet.CometOperationsDAO;
import com.sysabex.abi.dao.jdbc.comet.JDBCCometOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class InformCometStep extends AbstractStep {
	public static final int Request = 1;
	public static final int Rejected = 2;
	public static final int Cancelled = 3;
	public static final int Accepted = 4;
	public static final int Occured = 5;

	private int status;
	private int portType;

	public static final int REVERSAL_REACTIVATION_PORTTYPE = 4;
	public static final int REVERSAL_DEACTIVATION_PORTTYPE = 5;

	public InformCometStep(int status) {
		// Port type defaults to 1; the reversal port types 4 and 5 are passed through the
		// two-argument constructor.
		this(status, 1);
	}

	public InformCometStep(int status, int portType) {
		this.status = status;
		this.portType = portType;
	}

	CometOperationsDAO cometOperations = new JDBCCometOperationsDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + "InformCometStep  " + ctx.getProduct().getId());
		Order order = ctx.getOrder();
		Order informCometOrder = new Order();
		try {
			// If cloning fails, the stack trace is printed and the empty Order created above is
			// sent instead.
			informCometOrder = (Order) order.clone();
		} catch (CloneNotSupportedException e) {

			e.printStackTrace();
		}
		Product[] abiProduct = order.getProducts();
		Product[] toCometProduct = new Product[abiProduct.length];
		Status tempstatus = new Status();
		int count = 0;
		// Products in flow status 7 or 8 are not sent to Comet
		for (int k = 0; k < abiProduct.length; k++) {
			if (abiProduct[k].getFlowStatus().getId().intValue() != 7
					&& abiProduct[k].getFlowStatus().getId().intValue() != 8) {
				tempstatus = abiProduct[k].getFlowStatus();
				// Kept products sit at their original index, leaving null gaps; they are the same
				// Product objects as in the order, not copies.
				toCometProduct[k] = abiProduct[k];
				if (tempstatus != null) {
					toCometProduct[k].setFlowStatus(tempstatus);
				}
				count++;
			}
		}
		Product[] finalCometProduct = new Product[count];
		int index = 0;
		// Compacts the gaps: flow statuses 3, 7, 5 give toCometProduct {p0, null, p2}, count 2 and
		// finalCometProduct {p0, p2}.
		for (int j = 0; j < abiProduct.length; j++) {
			if (toCometProduct[j] != null) {
				finalCometProduct[index] = toCometProduct[j];
				index++;
			}
		}

		informCometOrder.setProducts(finalCometProduct);
		// Comet Step
		try {
			cometOperations.pushMnpStatus(ctx.getOrder().getId(),
					informCometOrder, status, portType);
		} catch (AbiException ex) {
			if ("ES20108".equals(ex
					.getErrorCode())) {
				log.debug("Received duplicate invocation error. ignoring.. ");
			} else {
				throw ex;
			}
		}
		log.debug(trxId + "InformCometStep  HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
}
