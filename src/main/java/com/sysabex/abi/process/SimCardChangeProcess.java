/*
 * Walks each product of an order through workflow statuses fetched one at a time from the workflow
 * DAO. Each status reached is recorded as a success before the product's flow position moves to
 * that status's success ids. Before the loop starts, any missing modify user, or missing
 * application or channel on it, is copied from the entry user. The SIM change reads the product
 * from the shared instance field, so process must set that field before changeSimCard runs. On
 * failure, the status is written as failed, and the product is queued only if the failure hit
 * before the first status was fetched.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.AbiProcessImpl;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.AbiConnectionHelper;

import java.util.HashMap;

/**
 * Runs every product of a SIM card change order through its workflow statuses, one after another.
 * At the SIM card change step the product's SIM card (the new one) must be free in the stock and on
 * the HLR of the line's number; it then replaces the SIM on the line's billing contract and leaves
 * the stock. The first failure is rethrown, so products after it in the array are not processed.
 */
public class SimCardChangeProcess extends AbiProcess implements AbiProcessImpl  {

	public static final int ORDER_TYPE_ID = 62;

	/** The workflow step (process id) at which the SIM is changed. */
	public static final int SIM_CARD_CHANGE_PROCESS_ID = 193;

	/**
	 * The DAO fields are built when the instance is constructed. Three of them are cast to JDBC
	 * classes, so a different implementation from the factory fails construction with a
	 * ClassCastException.
	 */
	DataAccessObjectFactory dataAccessObjectFactory = new DataAccessObjectFactory();

	UCAPIContractOperationsDAO provisionContractOperationsDAO =(UCAPIContractOperationsDAO) dataAccessObjectFactory.getDAO(UCAPIContractOperationsDAO.class,4);

	WorkflowOperationsDAO workflowOperationsDAO = (JDBCWorkflowOperationsDAO) dataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class,2);

	ProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO) dataAccessObjectFactory.getDAO(ProductOperationsDAO.class,2);

	CustomerOperationsDAO customerOperationsDAO = (JDBCCustomerOperationsDAO) dataAccessObjectFactory.getDAO(CustomerOperationsDAO.class,2);

	/**
	 * Set by process for each product and read by changeSimCard. Because it is an instance field,
	 * overlapping process calls on one object share it.
	 */
	private Product product = null;

	/**
	 * Assigns the inherited error map directly instead of passing it to a superclass constructor.
	 */
	public SimCardChangeProcess(HashMap abiErrorMap) throws AbiException {
		this.abiErrorMap = abiErrorMap;
	}

	public void process( Order order ) throws AbiException {
		// The order id plus a space becomes the log prefix; with the product id added, order 500
		// and product 7 give "500 7".
		String trxOrderId = order.getId() + " ";
		log.debug(trxOrderId + " SIM CARD CHANGE process for products --> started will get products");
		Product[] products = order.getProducts();
		Customer customer = order.getCustomer();
		Status nextStatus = null;
		if (order.getModifyUser() == null) {
			order.setModifyUser(order.getEntryUser());
		}
		if (order.getModifyUser().getApplication() == null) {
			order.getModifyUser().setApplication(order.getEntryUser().getApplication());
		}
		if (order.getModifyUser().getChannel() == null) {
			order.getModifyUser().setChannel(order.getEntryUser().getChannel());
		}
		// A null or empty product array leaves the method without doing anything and without an
		// error.
		if (products != null) {
			for (int i = 0; i < products.length; i++) {
				product = products[i];
				nextStatus = null;
				boolean needsQueue = false;
				String trxId = trxOrderId + product.getId();

				try {
					long trxStime = System.currentTimeMillis();
					// needsQueue is true only while the product's status is initialised and the
					// first status is fetched. Once that fetch returns, it drops to false, so
					// failures later in the loop are not queued.
					needsQueue = true;
					controlAndInitializeProductStatusProcessId(product, productOperationsDAO);

					log.debug(trxId + " SIM CARD CHANGE process --> controlAndInitializeProductStatusProcessId end");
					nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
					needsQueue = false;
					while (nextStatus != null) {

						log.debug(trxId + " SIM CARD CHANGE process --> nextStatusProcessId:" + nextStatus.getProcessId().intValue());

						// The timer restarts here, so the logged duration covers only the SIM
						// change.
						if (nextStatus.getProcessId().intValue() == SIM_CARD_CHANGE_PROCESS_ID) {
							trxStime = System.currentTimeMillis();
							changeSimCard(order, customer);
							log.debug(trxId + " SIM CARD CHANGE HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
						}

						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, true);

						// The product moves to the success ids before the next lookup, so that
						// lookup receives the product already advanced.
						product.getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
						product.getFlowStatus().setId(nextStatus.getFlowSuccessId());
						nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
						log.debug(trxId + " process --> nextStatus :" + nextStatus);

						// stop once the next status would leave the flow where it already is
						if (nextStatus != null
								&& product.getFlowStatus().getProcessId().intValue() == nextStatus.getProcessSuccessId().intValue()
								&& product.getFlowStatus().getId().intValue() == nextStatus.getFlowSuccessId().intValue()) {
							break;
						}
					}
				} catch (AbiException e) {
					log.debug(trxId + " SIM CARD CHANGE EXCEPTION with trxId");
					this.logException(e, trxId);
					((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(order, customer, product, new Integer(1), "SIM CARD CHANGE process, AbiException", e.getGuiDescription(), new Integer(50), null);

					// A failure before any status was fetched still needs a Status object to carry
					// the error fields.
					if (nextStatus == null) {
						nextStatus = new Status();
					}
					// An exception id of 0 leaves the error code unset; only the description
					// fields are always written.
					if (e.getId() != 0) {
						nextStatus.setErrorCode("" + e.getId());
					}
					nextStatus.setErrorDescription(e.getMessage());
					nextStatus.setUserDescription(e.getGuiDescription());

					// A failure while recording the failed status is only logged, so the original
					// exception is still the one rethrown.
					try {
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, false);
						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());

						if (needsQueue) {
							workflowOperationsDAO.enqueue(product);
							log.warn("Product pushed to queue "+ product.getId());
						}

					} catch (AbiException e1) {
						log.error(e1.getGuiDescription());
					}
					throw e;

				} catch (Exception e) {
					this.logException(e, trxId);
					((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(order, customer, product, new Integer(1), "SIM CARD CHANGE process, Exception", e.getMessage(), new Integer(50), null);

					if (nextStatus == null) {
						nextStatus = new Status();
					}
					nextStatus.setErrorDescription(e.getMessage());
					nextStatus.setUserDescription(e.getMessage());

					// Unlike the branch above, a failure while recording the failed status is
					// thrown here in place of the original exception.
					try {
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, false);
						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());

						if (needsQueue) {
							workflowOperationsDAO.enqueue(product);
							log.warn("Product pushed to queue "+ product.getId());
						}

					} catch (AbiException e1) {
						log.error(e.getMessage());
						throw e1;
					}

					// Any exception that is not an AbiException is wrapped with code "99", type 4
					// and id 18. If the exception has no message, the GUI text falls back, for
					// example to "500 7 EXCEPTION WITH: java.lang.NullPointerException".
					AbiException abiException = new AbiException();
					abiException.setErrorCode("99");
					abiException.setGuiDescription(e.getMessage() != null ? e.getMessage() : trxId + " EXCEPTION WITH: " + e);
					abiException.setErrorType(4);
					abiException.setId(18);

					throw abiException;
				}
			}
		}
	}

	/**
	 * The new SIM is checked with the order management's SIM availability check (free in the stock,
	 * no port-in waiting on it) and must be on the HLR of the line's number (error 471, EB10060, as
	 * the port-in's check); it then replaces the SIM on the billing contract and leaves the stock.
	 */
	private void changeSimCard(Order order, Customer customer) throws Exception {
		// A product with no SIM card passes a null SIM number to the checks below, and a missing
		// customer passes a null id.
		String simNo = product.getSimCard() == null ? null : product.getSimCard().getSimNo();
		OrderManagement orderManagement = (OrderManagement) AbiConnectionHelper.getAbiEJB("ABI/OrderManagementEJB");
		orderManagement.checkSimcardAvailabilitySimplified(customer == null ? null : customer.getId(), simNo);
		SimCard sim = productOperationsDAO.execSimLookUp(simNo);
		// The line's number is turned into a string and checked together with the IMSI from the
		// SIM lookup.
		if (!orderManagement.isHlrCodeAvailable(String.valueOf(product.getGsmno()), sim.getImsi())) {
			AbiException abiException = new AbiException();
			abiException.setErrorCode("EB10060");
			abiException.setId(471);
			throw abiException;
		}
		// The product takes the looked-up SIM before the contract call, so the replacement is made
		// with that SIM.
		product.setSimCard(sim);
		provisionContractOperationsDAO.simCardReplacement(customer, product, order);
		((JDBCProductOperationsDAO) productOperationsDAO).updateSimCardInUse(simNo, product.getGsmno());
	}

}
