/*
 * Puts the subscription of the context product's GSM number back into the workflow. It fetches the
 * matching order through the OrderManagement EJB, sets the flow status of that order's first
 * product to id 2 with process 7, saves it in its own JDBC transaction and then dequeues the
 * product. Failures before the dequeue end the step with AbiException 18. A failed dequeue is only
 * logged and answered by enqueuing the product again.
 */
package com.sysabex.abi.process.step.mimza;

import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class MimzaReAuthorizeStep extends AbstractStep {
	public void execute(ProcessContext ctx)
			throws AbiException {
		Connection conn = null;
		Product product = ctx.getProduct();
		String trxID = ctx.getTrxId();
		OrderManagement om = null;

		try {
			om = (OrderManagement) AbiConnectionHelper
					.getEJB("ABI/OrderManagementEJB");
		} catch (Exception ie) {
			// throwAbiException always throws, so om is set whenever execution reaches the query
			// below.
			throwAbiException(ie);
		}

		log.debug(trxID + " MimzaReAuthorize starts");
		// Select the Order and Product of this GSM number
		Long msisdn = product.getGsmno();
		List newSub = null;
		try {
			newSub = om.getGsmNoSpecialOrder(String.valueOf(msisdn), 3l, null, null);
		} catch (Exception ie) {
			throwAbiException(ie);
		}
		// Only the first order returned and its first product are updated; other matches are
		// ignored.
		Order orderFromDB = (Order) newSub.get(0);
		Product productFromDB = orderFromDB.getProducts()[0];
		
		log.info(trxID + " MimzaReAuthorize updates the subscription Order: " + orderFromDB.getId() + " and Product: " + productFromDB.getId());
		
		// Update the Status code to 2 and set Process ID to 7
		Status pStatus = productFromDB.getFlowStatus();
		pStatus.setId(2);
		pStatus.setProcessId(7);

		// Save Order and Product
		ProductOperationsDAO pod = null;

		try {
			pod = new JDBCProductOperationsDAO();
			conn = ((JDBCDataAccessObject) pod)
					.getConnection("abi");
			((JDBCDataAccessObject) pod).setConnection(conn);
			pod.updateProduct(productFromDB, orderFromDB, null);
			// The commit happens before the dequeue, so the new status is stored even if the
			// dequeue later fails.
			conn.commit();
		} catch (Exception e) {
			log.error(trxID + " MimzaReAuthorize | Exception while updating Product: " + e);
			// rollback the changes
			try {
				if (conn != null) {
					// After rolling back, the exception is rethrown below, so the dequeue is never
					// attempted.
					conn.rollback();
				}
			} catch (SQLException e1) {
				log.info(trxID + " SQLException while rollback.");
			}
			throwAbiException(e);
		} finally {
			if(conn != null){
				try {
					conn.close();
				} catch (SQLException e) {
					// do nothing
				}
			}
		}
		
		// Call dequeue method of Order Management EJB
		try {
			log.debug("Calling orderManagement.dequeue with product id : " + productFromDB.getId());
			// A dequeue failure does not fail the step; it falls through to a re-enqueue on a
			// separate connection.
			om.dequeue(productFromDB.getId());
			log.debug("orderManagement.dequeue successfully executed with product id : "  + productFromDB.getId());
		} catch (Exception ie) {
			log.error("orderManagement.dequeue failed", ie);
			// enqueue the product again if dequeue fails
			Connection enqueueConn = null;
			try {
				WorkflowOperationsDAO workflowOperationsDAO = new JDBCWorkflowOperationsDAO();
				enqueueConn = ((JDBCDataAccessObject) workflowOperationsDAO)
						.getConnection("abi");
				((JDBCDataAccessObject) workflowOperationsDAO).setConnection(enqueueConn);
				workflowOperationsDAO.enqueue(productFromDB);
				enqueueConn.commit();
			} catch (Exception e) {
				// Errors from the re-enqueue are logged only, and the step still returns normally.
				log.error(e.getMessage(), e);
			} finally {
				if (enqueueConn != null) {
					try {
						enqueueConn.close();
					} catch (SQLException e) {
						// do nothing
					}
				}
			}
		}
		log.debug(trxID + " MimzaReAuthorize ends");
	}

	private void throwAbiException(Exception ie) throws AbiException {
		// Every wrapped failure gets id 18 and shows the cause's message as the GUI description.
		AbiException e = new AbiException(18, ie);
		e.setGuiDescription(ie.getMessage());
		throw e;
	}
}
