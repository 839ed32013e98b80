/*
 * Runs the SIM phone book copy for the child orders of the order in the process context. It reads
 * the order's child relations through a JDBC DAO and loads each child's full data through an
 * order-management EJB. The EJB reference is looked up once and then cached in a field. Each child
 * whose order type id is 60 goes to a SimPhoneBookCopyProcess built from the error DAO's error
 * map. A failed copy is logged and the loop moves on to the next child. Any other failure inside
 * the loop is logged and ends the step without being thrown.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.ejb.order.OrderManagementHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderRelation;
import com.sysabex.abi.process.SimPhoneBookCopyProcess;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.util.tostring.ToStringFacade;

import javax.naming.NamingException;

public class TriggerSimCopyOrderStep extends AbstractStep {

	private OrderManagement orderManagement = null;

	private JDBCOrderOperationsDAO orderOperationDAO = null;

	public void execute(ProcessContext ctx) throws AbiException {

		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + "TriggerSimCopyOrderStep  " + ToStringFacade.toString(ctx.getProduct()));

		Order order = ctx.getOrder();
		try {

			// Error İşlemleri için..
			ErrorDAO errorDAO = (JDBCErrorDAO) DataAccessObjectFactory.getDAO(ErrorDAO.class, 2);

			// Order işlemleri...
			orderOperationDAO = new JDBCOrderOperationsDAO();

			// A new DAO and a fresh relation list are taken on every execute call, so no relation
			// data is kept between runs.
			OrderRelation[] childRelations = orderOperationDAO.getChildRelations(order.getId());
			for (int i = 0; i < childRelations.length; i++) {
				OrderRelation orderRelation = childRelations[i];
				// An exception from the EJB lookup or the read lands in the outer catch, so the
				// remaining children are skipped.
				Order childOrder = getOrderManagementBean().readAllOrderInfo(orderRelation.getChildOrderId());
				// only child orders of type 60 trigger the SIM phone book copy
				if (childOrder.getOrderType().getId().intValue() == 60) {
					// The inner catch lets one failed copy leave the later children still
					// processed.
					try {
						SimPhoneBookCopyProcess simCopyProcess = new SimPhoneBookCopyProcess(errorDAO.getErrorMap());
						simCopyProcess.process(childOrder);
					}
					catch (Exception ex) {
						log.error("TriggerSimCopyOrderStep - SimPhoneBookCopyProcess.process error", ex);
					}
				}

			}

		}
		catch (Exception ex) {
			// The exception is logged rather than rethrown, so the step returns normally after it.
			log.error("TriggerSimCopyOrderStep - child order tetiklenirken hata oluştu", ex);

		}

	}

	// EJB İşlemleri
	private OrderManagement getOrderManagementBean() throws NamingException {

		// On NamingException the field stays null, so the next call tries the lookup again.
		if (orderManagement == null) {
			try {
				orderManagement = (OrderManagement) AbiConnectionHelper
						.getEJB("ABI/OrderManagementEJB", OrderManagementHome.class, OrderManagement.class);
			}
			catch (NamingException e) {
				e.printStackTrace();
				throw e;
			}
		}
		return orderManagement;
	}

}
