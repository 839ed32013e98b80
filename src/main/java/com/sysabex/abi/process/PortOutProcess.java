/*
 * Moves each product of a port-out order through its workflow and records every status it reaches.
 * process first fills the order's modify user, application and channel from the entry user where
 * they are missing. For each product it resets the status process id, asks the workflow DAO for
 * the next status, and stores that status as a success. It then moves the product to the status's
 * success ids and asks again, until no status comes back or the next one would not move the
 * product. On a failure it stores the status as failed and moves the product to the failed ids.
 * Before the first status is found it also queues the product, and it then throws, which ends
 * processing of the order's remaining products.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.AbiProcessImpl;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.customer.UCAPICustomerOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;

import java.util.ArrayList;
import java.util.HashMap;

public class PortOutProcess extends AbiProcess implements AbiProcessImpl {
	/**
	 * All DAO fields below are built from this factory by field initializers, which run before the
	 * constructor body.
	 */
	DataAccessObjectFactory dataAccessObjectFactory = new DataAccessObjectFactory();

	/**
	 * The cast to the JDBC class means a factory result of another implementation fails with
	 * ClassCastException when the process is constructed.
	 */
	OrderOperationsDAO orderOperationDAO = (JDBCOrderOperationsDAO) dataAccessObjectFactory.getDAO(OrderOperationsDAO.class,2);
	
	UCAPICustomerOperationsDAO provisionCustomerOperationsDAO = (UCAPICustomerOperationsDAO) dataAccessObjectFactory.getDAO(UCAPICustomerOperationsDAO.class,4);
	
	UCAPIContractOperationsDAO provisionContractOperationsDAO =(UCAPIContractOperationsDAO) dataAccessObjectFactory.getDAO(UCAPIContractOperationsDAO.class,4);

	UCAPIDataAccessObject ucapiDataAccessObject =(UCAPIDataAccessObject) dataAccessObjectFactory.getDAO(UCAPIDataAccessObject.class,4);

	WorkflowOperationsDAO workflowOperationsDAO = (JDBCWorkflowOperationsDAO) dataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class,2);

	BscsOnlineFunctionBillingDAO bscsOnlineFunctionBillingDAO = (JDBCBscsOnlineFunctionBillingDAO) dataAccessObjectFactory.getDAO(BscsOnlineFunctionBillingDAO.class,2);

	CommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO) dataAccessObjectFactory.getDAO(CommonCodesReadDAO.class,2);

	ProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO) dataAccessObjectFactory.getDAO(ProductOperationsDAO.class,2);

	CustomerOperationsDAO customerOperationsDAO = (JDBCCustomerOperationsDAO) dataAccessObjectFactory.getDAO(CustomerOperationsDAO.class,2);

	/**
	 * Used only by getAbiExceptionFromId.
	 */
	ErrorDAO errorDAO = (JDBCErrorDAO) dataAccessObjectFactory.getDAO(ErrorDAO.class,2);

	/**
	 * Instance state overwritten on each loop pass, so after process returns it holds the last
	 * product reached.
	 */
	private Product product = null;

	/**
	 * Only stores the error map; the DAOs already exist by the time this runs.
	 */
	public PortOutProcess(HashMap abiErrorMap) throws AbiException {
		this.abiErrorMap = abiErrorMap;

	}

	public void process(Order order) throws AbiException {
		// The trailing space makes trxId read as order id, space, product id; for example, order 7
		// and product 12 give "7 12".
		String trxOrderId = order.getId() + " ";
		log.debug(trxOrderId + " PORT OUT process for products --> started will get products");
		Product[] products = order.getProducts();
		Customer customer = order.getCustomer();
		Status nextStatus = null;
		// Precondition: when the modify user is null the entry user must be set, because the next
		// lines dereference the modify user and copy from the entry user.
		if (order.getModifyUser() == null) {
			order.setModifyUser(order.getEntryUser());
		}
		if (order.getModifyUser().getApplication() == null) {
			order.getModifyUser().setApplication(order.getEntryUser().getApplication());
		}
		if (order.getModifyUser().getChannel() == null) {
			order.getModifyUser().setChannel(order.getEntryUser().getChannel());
		}
		// A null product array does nothing and returns normally.
		if (products != null) {
			java.util.List processedProducts = new ArrayList();

			for (int i = 0; i < products.length; i++) {
				product = products[i];
				// Reset for each product so the catch blocks never reuse a status left over from
				// an earlier product.
				nextStatus = null;
				boolean needsQueue = false;
				String trxId = trxOrderId + product.getId();

				try {
					long trxStime = System.currentTimeMillis();
					// needsQueue is true only during initialisation and the first next-status
					// lookup, so only failures in that window queue the product.
					needsQueue = true;
					controlAndInitializeProductStatusProcessId(product, productOperationsDAO);

					log.debug(trxId + " PORT OUT process --> controlAndInitializeProductStatusProcessId end");
					nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
					needsQueue = false;
					while (nextStatus != null) {

						log.debug(trxId + " PORT OUT process --> nextStatusProcessId:" + nextStatus.getProcessId().intValue());

						if (nextStatus.getProcessId().intValue() == 99) {
							trxStime = System.currentTimeMillis();
							log.debug(trxId + " process id 99 --> PORT OUT process 99 started");

							log.debug(trxId + " process id 99 --> PORT OUT process 99 completed");

							log.debug(trxId + "process id 99 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
						}

						log.debug(trxId + " process --> updateProductFlowStatus");

						// The true flag records this status as reached successfully before the
						// product is moved on.
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, true);
						log.debug(trxId + " process --> updateProductFlowStatus end, will retreive nextStatus");

						// Moves the product to the success ids so the next lookup starts from its
						// new position.
						product.getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
						product.getFlowStatus().setId(nextStatus.getFlowSuccessId());
						nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
						log.debug(trxId + " process --> nextStatus :" + nextStatus);

						// stop once the next status would leave the flow where it already is
						if (nextStatus != null
								&& product.getFlowStatus().getProcessId().intValue() == nextStatus.getProcessSuccessId().intValue()
								&& product.getFlowStatus().getId().intValue() == nextStatus.getFlowSuccessId().intValue()) {
							// Example: after moving to process 10, flow 3, a next status whose
							// success ids are also 10 and 3 would not move the product, so the
							// loop ends instead of storing that status again.
							break;
						}
					}
				} catch (AbiException e) {
					log.debug(trxId + " PORT OUT EXCEPTION with trxId");
					// The failure is logged and then written through insertLog with the GUI
					// description before the status is touched.
					this.logException(e, trxId);
					((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(order, customer, product, new Integer(1), "PORT OUT process, AbiException", e.getGuiDescription(), new Integer(50), null);

					// When the failure came before any status was found, a fresh Status carries
					// the error, and its failed ids are whatever a new Status holds.
					if (nextStatus == null) {
						nextStatus = new Status();
					}
					// An id of 0 leaves the error code unset.
					if (e.getId() != 0) {
						nextStatus.setErrorCode("" + e.getId());
					}
					nextStatus.setErrorDescription(e.getMessage());
					nextStatus.setUserDescription(e.getGuiDescription());

					try {

						// The false flag stores this status as a failure.
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, false);

						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());

						if (needsQueue) {
							workflowOperationsDAO.enqueue(product);
							log.warn("Product pushed to queue "+ product.getId());
						}

					} catch (AbiException e1) {
						// A second failure while recording is only logged, so the original
						// exception is the one rethrown below.
						log.error(trxId + " " + e1.getGuiDescription());
						this.logException(e1, trxId);
					}
					// Rethrowing stops the loop, so products after this one are not processed.
					throw e;

				} catch (Exception e) {
					// Same failure recording as above, but here a failure while recording is
					// rethrown and replaces the original exception.
					this.logException(e, trxId);
					((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(order, customer, product, new Integer(1), "PORT OUT process, AbiException", e.getMessage(), new Integer(50), null);

					if (nextStatus == null) {
						nextStatus = new Status();
					}
					nextStatus.setErrorDescription(e.getMessage());
					nextStatus.setUserDescription(e.getMessage());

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

					// Any other exception is wrapped with error code "99", type 4 and id 18.
					AbiException abiException = new AbiException();
					abiException.setErrorCode("99");

					// With no message, the GUI description becomes the transaction id, the
					// exception and its stack trace, one tab-indented frame per line.
					if (e.getMessage() == null) {
						StackTraceElement[] ste = e.getStackTrace();
						StringBuffer trace = new StringBuffer();
						trace.append(trxId + " EXCEPTION WITH:" + " " + e + "\n");
						for (int j = 0; j < ste.length; j++) {
							trace.append("\t" + ste[j] + "\n");
						}
						abiException.setGuiDescription(trace.toString());

					} else {
						abiException.setGuiDescription(e.getMessage());
					}

					abiException.setErrorType(4);
					abiException.setId(18);

					throw abiException;
				}
			}
		}
	}

	private AbiException getAbiExceptionFromId(AbiException exception) throws AbiException {
		// The numeric id is turned into a string for the lookup.
		return errorDAO.getAbiExceptionWithId(exception.getId() + "");
	}

	/**
	 * Prefers the modify user's username, falls back to the entry user's, and returns null when
	 * neither has one.
	 */
	private String getUpdateTableUser(Order order) throws AbiException {
		String tableUpdateUserName = null;
		if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
			tableUpdateUserName = order.getModifyUser().getUsername();
		} else if (order.getEntryUser() != null && order.getEntryUser().getUsername() != null) {
			tableUpdateUserName = order.getEntryUser().getUsername();
		}
		return tableUpdateUserName;
	}
	public void execUpdateTamDocsIdStatus(Product product, Order order) throws AbiException{
		// Only orders whose product has external details with a tam doc id are updated.
		if(product.getProductExternalDetails() != null && product.getProductExternalDetails().getTamDocId() != null){
			productOperationsDAO.updateTamDocIdAndStatus(product, order);
		}
	}
}
