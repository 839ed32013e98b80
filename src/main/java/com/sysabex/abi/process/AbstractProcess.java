/*
 * Drives an order's products through a workflow whose statuses come from the database. Under
 * strategy 0, process(Order) runs each product in turn: it looks up the next status, gets the
 * matching step from the subclass's getNextStep, executes it and persists the new status,
 * repeating until no status remains or a stop condition holds. Strategy 1 only enqueues products.
 * Order-based statuses move all of an order's products together, so a product may wait in a
 * backlog, or the whole order is halted and one product enqueued. Failures are stored as failed
 * statuses, may be enqueued, and are thrown together at the end.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.AbiProcessImpl;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.ProcessStrategy;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class AbstractProcess extends AbiProcess implements AbiProcessImpl {
    // Process katmanını yatay olarak veya dikey olarak geçmek için ortak olan
    // dao'lar
    protected WorkflowOperationsDAO workflowOperationsDAO;
    protected ProductOperationsDAO productOperationsDAO;
    CustomerOperationsDAO customerOperationsDAO;
    protected ErrorDAO errorDAO;
    /**
     * Error code written into the status when a Throwable other than AbiException aborts a
     * product; AbiException failures use the mapped exception's id instead.
     */
    final int SYSTEM_ERROR = 18;

    /**
     * All four DAOs are requested from the factory with the same argument 2 and cast to their JDBC
     * classes, because later code calls JDBC-only methods such as setConnection, getConnection and
     * insertLog; a factory returning another implementation fails here with ClassCastException.
     */
    public AbstractProcess(HashMap abiErrorMap) throws AbiException {
        workflowOperationsDAO = (JDBCWorkflowOperationsDAO) DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class,
                2);
        productOperationsDAO = (JDBCProductOperationsDAO) DataAccessObjectFactory.getDAO(ProductOperationsDAO.class,
                2);
        customerOperationsDAO = (JDBCCustomerOperationsDAO) DataAccessObjectFactory.getDAO(CustomerOperationsDAO.class,
                2);
        errorDAO = (JDBCErrorDAO) DataAccessObjectFactory.getDAO(ErrorDAO.class, 2);
        this.abiErrorMap = abiErrorMap;
    }

    /**
     * A null result still lets the status transition be persisted, but nothing executes and
     * needsQueue stays false for that iteration.
     */
    protected abstract AbstractStep getNextStep(Integer nextStatusProcessId) throws AbiException;

    /**
     * Products deferred because the order's other products were not yet in the same status;
     * process(Order) retries them after the first pass. Like the maps below, it is instance state
     * that process(Order) never clears.
     */
    LinkedList<Product> orderBasedBacklog = new LinkedList<Product>();
    /**
     * Keys are the process id and product id concatenated as strings, e.g. process 426 and product
     * 17 give "42617", so a product is added to the backlog at most once per process id and the
     * drain cannot keep re-adding it.
     */
    Map<String, Long> orderBasedBacklogTrace = new HashMap<String, Long>();

    // herhangi bir order icin order based bir processte queue edilmis productlarin id lerini temsil eder
    Map<Long, Long> orderBasedQueueMap = new HashMap<Long, Long>();


    /**
     * The user and strategy defaults below are written onto the order itself, so callers see them
     * afterwards.
     */
    public void process(Order order) throws AbiException {
        String trxOrderId = order.getId() + " ";
        if (log.isDebugEnabled()) {
            log.debug(trxOrderId + " process for products --> started will get products");
            log.debug(" process for  " + getClass());
            log.debug(" process for toString: " + toString());
        }
        Product[] products = order.getProducts();
        // Compared later with the number of products carried on this order object to tell whether
        // the whole order has arrived.
        int dbProductCount = this.workflowOperationsDAO.getOrderProductCount(order.getId());
        if (order.getModifyUser() == null) {
            order.setModifyUser(order.getEntryUser());
        }
        // Needs the entry user whenever the modify user was null; application and channel are
        // copied only when missing.
        if (order.getModifyUser().getApplication() == null) {
            order.getModifyUser().setApplication(order.getEntryUser().getApplication());
        }
        if (order.getModifyUser().getChannel() == null) {
            order.getModifyUser().setChannel(order.getEntryUser().getChannel());
        }
        if (order.getProcessStrategy() == null) {
            order.setProcessStrategy(new ProcessStrategy());
            order.getProcessStrategy().setStrategy(0);
        }
        switch (order.getProcessStrategy().getStrategy()) {
        case 0:
            if (products != null) {
                ArrayList exceptionList = new ArrayList();
                try {
                    // A failing product does not stop this loop: the per-product method records
                    // the error in exceptionList and returns, so only OrderBasedFlowTermination or
                    // a failure raised while handling an error escapes.
                    for (int i = 0; i < products.length; i++) {
                        Product product = products[i];
                        process(product, order, trxOrderId, exceptionList, dbProductCount);
                    }
                    // Reprocessing can append more products; orderBasedBacklogTrace keeps a
                    // product from being re-added for a status it was already deferred at.
                    while (orderBasedBacklog.size() > 0) {
                        Product product = orderBasedBacklog.removeFirst();
                        process(product, order, trxOrderId, exceptionList, dbProductCount);
                    }
                    // Enqueues the one product recorded for this order, if any, so a later queued
                    // run can repeat the order-based check.
                    if ((!orderBasedQueueMap.isEmpty()) && (orderBasedQueueMap.size() > 0) && orderBasedQueueMap.containsKey(order.getId())) {
                        Long productToEnqueue = orderBasedQueueMap.get(order.getId());
                        workflowOperationsDAO.enqueue(productToEnqueue);
                    }
                } catch (OrderBasedFlowTermination termination) {
                    if ((!orderBasedQueueMap.isEmpty()) && (orderBasedQueueMap.size() > 0) && orderBasedQueueMap.containsKey(order.getId())) {
                        Long productToEnqueue = orderBasedQueueMap.get(order.getId());
                        workflowOperationsDAO.enqueue(productToEnqueue);
                    }
                    log.debug("received OrderBasedFlowTermination, it is ok!");
                }
                if (exceptionList.size() > 0) {
                    AbiException ae = new AbiException();
                    ae.setOrderId(order.getId());
                    ae.setGuiDescription(order.getId() + " numarali order icin hata olustu.");
                    ae.setAbiExceptionArray(exceptionList);
                    throw ae;
                }
            }
            break;
        case 1:
            try {
                if ((products != null)) {
                    // Only the first product is checked; when it has an order-based flow, queuing
                    // that one product stands for the whole order.
                    boolean hasOrderBasedFlow = workflowOperationsDAO.hasOrderBasedFlow(products[0], order,
                            order.getCustomer());
                    if (hasOrderBasedFlow) {
                        // order bazli akis varsa sadece ilk urunu kuyruga koyuyoruz.
                        workflowOperationsDAO.enqueue(products[0]);
                    } else {
                        for (int i = 0; i < products.length; i++) {
                            workflowOperationsDAO.enqueue(products[i]);
                        }
                    }
                }
            } catch (AbiException e) {
                e.setOrderId(order.getId());
                throw e;
            }
            break;
        default:
            // Reached after the user and strategy defaults were already applied to the order.
            throw new RuntimeException("AbstractProcess de tanimlanmamis process strategy: "
                    + order.getProcessStrategy().getStrategy());
        } // order process strategy
    }

    /**
     * Advances one product until no next status remains, it has to wait, or a stop condition
     * holds; failures are persisted, possibly enqueued and appended to exceptionList instead of
     * thrown.
     */
    private void process(Product product, Order order, String trxOrderId, List exceptionList, int dbProductCount)
            throws AbiException {
        Customer customer = order.getCustomer();
        Status nextStatus = null;
        boolean orderBased = false;
        boolean needsQueue = false;
        boolean exceptionBaseFlow = false;
        String trxId = trxOrderId + product.getId();
        Product[] productSet = null;
        boolean allProductsAvailable = false;
        try {
                // Set first so that a failure while initialising the product or finding its first
                // status can enqueue it for a retry.
                needsQueue = true;
                controlAndInitializeProductStatusProcessId(product, productOperationsDAO);
                if (log.isDebugEnabled()) {
                    log.debug(trxId + " process --> controlAndInitializeProductStatusProcessId end");
                }
                // This lookup only decides whether the loop is entered; each iteration repeats it
                // after the previous step has moved the product's flow status.
                nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
                needsQueue = false;
                if (log.isDebugEnabled()) {
                    log.debug(trxId + " process --> nextStatus:" + nextStatus);
                }
                ProcessContext ctx = new ProcessContext(product, order, customer, trxId);
                while (nextStatus != null) {
                    nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
                    if (nextStatus == null) {
                        break;
                    }
                    orderBased = nextStatus.getOrderBased();
                    AbstractStep step = getNextStep(nextStatus.getProcessId());
                        if (orderBased) {
                            // Availability compares the database count with the order's products,
                            // e.g. 3 in the database but 2 on the order means some have not
                            // arrived.
                            productSet = step.getProductSet(order);
                            allProductsAvailable = (dbProductCount == order.getProducts().length);
                        }
                        if (orderBased) {
                            // The termination unwinds through process(Order), which stops the
                            // whole order and enqueues the recorded product.
                            if (!allProductsAvailable) {
                                // henuz siparisdeki tum urunler gelmemistir.
                                // tum urunlerin komple varligi emin olmadan is akisina devam edilmemesi gerekir
                                if (!orderBasedQueueMap.containsKey(order.getId())) {
                                    // urunlerden 1 tanesi kuyruga koyulmali ki sonradan
                                    // orderbased status kontrolu tekrar yapilabilsin.
                                    orderBasedQueueMap.put(order.getId(), product.getId());
                                }
                                throw new OrderBasedFlowTermination(
                                        "Terminate processing due to order based flow : orderId " + order.getId());
                            } else {
                                // Products in INV_FLOWSTATUS_CODES are ignored; if the others
                                // differ, this product goes to the backlog and leaves the loop
                                // without running the step, keeping its status until retried.
                                if (isAllProductsInSameStatus(productSet, CommonStaticCodes.INV_FLOWSTATUS_CODES) == false) { // same nextStatus
                                    // siparisin diger urunleri ayni adimda degil, urun daha sonra tekrar islenmek uzere bekletilir
                                    String key = String.valueOf(nextStatus.getProcessId()) + String.valueOf(product.getId());
                                    if (orderBasedBacklogTrace.containsKey(key) == false) {
                                        orderBasedBacklogTrace.put(key, product.getId());
                                        orderBasedBacklog.addLast(product);
                                    }
                                    break;
                                }
                            }
                        } // orderbased
                        if (log.isDebugEnabled()) {
                            log.debug(trxId + " process --> nextStatusProcessId:"
                                    + nextStatus.getProcessId().intValue());
                        } // debug
                        if (step != null) {
                            // needsQueue is read before execute so that, if execute throws, the
                            // catch blocks decide on queuing from this step's answer;
                            // exceptionBaseFlow is read only after execute succeeds.
                            needsQueue = step.needsQueue(ctx);
                            step.execute(ctx);
                            exceptionBaseFlow = step.isExceptionBaseFlow();
                        } // if process step
                        Map<Long, Status> statusMap = null;
                        // An order-based status is written for the whole set over one connection,
                        // keeping the returned statuses for synchStatus; otherwise only this
                        // product is updated.
                        if (orderBased) {
                            statusMap = persistStatus(productSet, order, customer, true, exceptionBaseFlow, CommonStaticCodes.INV_FLOWSTATUS_CODES);
                        } else {
                            productOperationsDAO.updateProductFlowStatus(product, order, customer,
                                    nextStatus, true, exceptionBaseFlow);
                        }
                        if (log.isDebugEnabled()) {
                            log.debug(trxId
                                    + " process --> updateProductFlowStatus end, will retreive nextStatus");
                        } // debug
                        // Stops when the product's in-memory status already equals the target of
                        // this transition (success ids, or failed ids for an exception-based
                        // flow), since advancing would not change it.
                        if ((nextStatus != null &&
                        product.getFlowStatus().getProcessId().intValue() == nextStatus.getProcessSuccessId()
                                .intValue() && product.getFlowStatus().getId().intValue() == nextStatus
                                .getFlowSuccessId().intValue())
                                || (exceptionBaseFlow && nextStatus != null
                                        && product.getFlowStatus().getProcessId().intValue() == nextStatus
                                                .getProcessFailedId().intValue() && product.getFlowStatus().getId()
                                .intValue() == nextStatus.getFlowFailedId().intValue())) {
                            break;
                        }
                        // Mirrors the persisted transition in memory so the next lookup starts
                        // from the new status.
                        if (!orderBased) {
                            if (exceptionBaseFlow) {
                                product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
                                product.getFlowStatus().setId(nextStatus.getFlowFailedId());
                            } else {
                                product.getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
                                product.getFlowStatus().setId(nextStatus.getFlowSuccessId());
                            }
                        } else {
                            // siparisdeki diger urunlerin durumlarini da esitle
                            synchStatus(productSet, statusMap, exceptionBaseFlow, CommonStaticCodes.INV_FLOWSTATUS_CODES);
                        }
                        // bir adet daha dongu varsa burasi defalarca cagrilmis oluyor
                        productSet = null;
                        // Reset so an error in the next iteration's lookup neither persists a
                        // stale product set nor enqueues on the previous step's answer.
                        orderBased = false;
                        needsQueue = false;
                        exceptionBaseFlow = false;
                } // while
            } catch (OrderBasedFlowTermination e) {
                // Rethrown unchanged so process(Order) ends the whole order; nothing is persisted
                // or collected for this product.
                logQueue.info("Will put queue of AbiException, the trxId :"+trxId+" regarding productId:"+product.getId());
                throw e;
            } catch (AbiException e) {
                // The product's failure is mapped, recorded, persisted as a failed status and
                // possibly enqueued, and processing continues with the next product.
                log.debug(trxId + " EXCEPTION with trxId");
                logException(e, trxId);
                // A failure before the first status lookup leaves nextStatus null; an empty Status
                // lets the error fields still be set and persisted.
                if (nextStatus == null) { // yoksa nullpointer exception olur
                    nextStatus = new Status();
                }
                // The mapped exception's id, error type and descriptions drive everything below.
                AbiException abiException = handleProcessException(errorDAO, e, trxId);
                boolean willQueue = false;
                abiException.setGuiDescription(product.getGsmno() + " nolu hat icin "
                        + abiException.getGuiDescription());
                abiException.setMsisdn(String.valueOf(product.getGsmno()));
                exceptionList.add(abiException);
                // The error description prefers a non-blank message and falls back to the GUI
                // text, e.g. a message of only spaces uses the GUI text.
                nextStatus.setErrorCode(abiException.getId()+"");
                if (abiException.getMessage() != null && abiException.getMessage().trim().length() > 0) {
                    nextStatus.setErrorDescription(abiException.getMessage());
                } else {
                    nextStatus.setErrorDescription(abiException.getGuiDescription());
                }
                nextStatus.setUserDescription(abiException.getGuiDescription());
                if (log.isDebugEnabled()) {
                    log.debug(trxId + " abiException with id " + abiException.getId() + "errorType:"
                            + abiException.getErrorType() + " and nextStatus.geterorCode:"
                            + nextStatus.getErrorCode());
                }
                // Error types 4 and 5 are never enqueued; other types only when needsQueue is set.
                if (!((abiException.getErrorType() == ((short) 5)) || (abiException.getErrorType() == ((short) 4))))
                    if (needsQueue) {
                        willQueue = true;
                    }
                // Failures while writing the customer log are only logged so they cannot replace
                // the original error; the text is cut to 4000 characters.
                if ((abiException.getErrorType() == ((short) 0))
                        || (abiException.getErrorType() == ((short) 3))) {
                    // 0 veya 3 tipindeki hatalar loglanir
                    try {
                        ((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(order, customer, product,
                                new Integer(1), "AbiException", StringUtils.left(abiException.getGuiDescription(), 4000),
                                new Integer(50), null);
                    } catch (Exception eLog) {
                        logException(eLog, trxId);
                    } catch (Throwable teLog) {
                        logException(new Exception(teLog), trxId);
                    }
                } // if errortype
                try {
                    if (log.isDebugEnabled()) {
                            log.debug(trxId + " " + nextStatus + " description:"
                                    + nextStatus.getUserDescription());
                    } // debug
                    // An order-based set is written with isSuccess false and then moved in memory
                    // to failed ids with the error code; a single product gets failed ids and the
                    // error code directly. Errors here are only logged.
                    if (orderBased) {
                        Map<Long, Status> statusMap = persistStatus(productSet, order, customer, false, false,
                                nextStatus.getErrorCode(), nextStatus.getErrorDescription(),
                                nextStatus.getUserDescription(), CommonStaticCodes.INV_FLOWSTATUS_CODES);
                        synchStatus(productSet, statusMap, true, CommonStaticCodes.INV_FLOWSTATUS_CODES);
                    } else {
                        productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, false,
                                false);
                        product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
                        product.getFlowStatus().setId(nextStatus.getFlowFailedId());
                        product.getFlowStatus().setErrorCode(nextStatus.getErrorCode());
                    }
                } catch (AbiException e1) {
                    logException(e1, trxId);
                }
                // With an order-based flow ahead, the product is recorded for the order and the
                // order ended, so process(Order) enqueues one product for it; otherwise the
                // product itself is enqueued.
                if (willQueue) {
                    boolean hasOrderBasedInFuture = workflowOperationsDAO.hasOrderBasedFlow(product, order, customer);
                    if (hasOrderBasedInFuture) {
                        if (!orderBasedQueueMap.containsKey(order.getId())) {
                            // urunlerden 1 tanesi kuyruga koyulmali ki sonradan
                            // orderbased status kontrolu tekrar yapilabilsin.
                            orderBasedQueueMap.put(order.getId(), product.getId());
                        }
                        logQueue.info("Will terminate now :"+trxId+" regarding orderId:"+order.getId());
                        throw new OrderBasedFlowTermination(
                                "Terminate processing due to order based flow : orderId " + order.getId());
                    }
                    logQueue.info("Will put queue of AbiException, the trxId :"+trxId+" regarding productId:"+product.getId());
                    workflowOperationsDAO.enqueue(product);
                } else {
                    logQueue.info("Will NOT put queue of AbiException, the trxId :"+trxId+" regarding productId:"+product.getId());
                }

            } catch (Throwable e) {
                // Any other Throwable, including runtime errors, is handled as a system error and
                // collected as a generic AbiException.
                log.error("Throwable received @ AbstractProcess:", e);
                if (e instanceof Exception) {
                    logException((Exception) e, trxId);
                } else {
                    logException(new Exception(e), trxId);
                }
                // With no status looked up yet nothing is persisted; the stack trace used as
                // description is cut to 2000 characters.
                if (nextStatus != null) {
                    nextStatus.setErrorCode(SYSTEM_ERROR + "");
                    nextStatus.setErrorDescription(StringUtils.left(getStacktrace(e), 2000));
                    try {
                        if (orderBased) {
                            Map<Long, Status> statusMap = persistStatus(productSet, order, customer, false, false,
                                    nextStatus.getErrorCode(), nextStatus.getErrorDescription(),
                                    nextStatus.getUserDescription(), CommonStaticCodes.INV_FLOWSTATUS_CODES);
                            synchStatus(productSet, statusMap, true, CommonStaticCodes.INV_FLOWSTATUS_CODES);
                        } else {
                            productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, false,
                                    false);
                            product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
                            product.getFlowStatus().setId(nextStatus.getFlowFailedId());
                        }
                    } catch (AbiException e1) {
                        logException(e1, trxId);
                    }
                }
                // burada sistem hatasi (Exception, Throwable) oluyor
                if (needsQueue) {
                    boolean hasOrderBasedInFuture = workflowOperationsDAO.hasOrderBasedFlow(product, order, customer);
                    if (hasOrderBasedInFuture) {
                        if (!orderBasedQueueMap.containsKey(order.getId())) {
                            orderBasedQueueMap.put(order.getId(), product.getId());
                        }
                        logQueue.info("Will terminate now :"+trxId+" regarding orderId:"+order.getId());
                        throw new OrderBasedFlowTermination(
                                "Terminate processing due to order based flow : orderId " + order.getId());
                    }
                    logQueue.info("Will put queue the trxId :"+trxId+" regarding productId:"+product.getId());
                    workflowOperationsDAO.enqueue(product);
                } // if needsqueue
                ((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(order, customer, product, new Integer(1),
                        "Exception", e + e.getMessage(), new Integer(50), null);
                AbiException ae = new AbiException(e);
                ae.setGuiDescription(product.getGsmno() + " nolu hat icin sistemde bir hata olustu");
                ae.setMsisdn(String.valueOf(product.getGsmno()));
                exceptionList.add(ae);
            } // son catch
        if (log.isDebugEnabled()) {
            log.debug(trxId + " process ended");
        }
    } // method


    /**
     * Urun setindeki durumlari guncellenecek urunlerin durumlarini yazar,
     * hata halinde rollback yapilir.
     *
     * @param products
     * @param order
     * @param customer
     * @param isSuccess
     * @param exceptionBaseFlow
     * @param errorCode
     * @param errorDescription
     * @param userDescription
     * @param invFlowstatusCodes
     * @return
     * @throws AbiException
     */
    private Map<Long, Status> persistStatus(Product[] products, Order order, Customer customer, boolean isSuccess,
            boolean exceptionBaseFlow, String errorCode, String errorDescription, String userDescription, int[] invFlowstatusCodes) throws AbiException {
        // Holds only the products actually updated, keyed by id; synchStatus relies on that to
        // skip the others.
        Map<Long, Status> statusMap = new HashMap<Long, Status>();
        // Sets a connection named "abi" on the product DAO so every update in the loop goes
        // through it; it is rolled back on failure and closed in finally, so each call opens a new
        // one.
        try {
            ((JDBCProductOperationsDAO) productOperationsDAO).setConnection(((JDBCProductOperationsDAO) productOperationsDAO).getConnection("abi"));
            for (int i = 0; i < products.length; i++) {
                Product product = products[i];
                if (!productInStatus(product, invFlowstatusCodes)) {
                    // Each product's own next status is looked up, stamped with the shared error
                    // fields, which are null on the success path, and written without opening
                    // another connection.
                    Status nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
                    nextStatus.setErrorCode(errorCode);
                    nextStatus.setErrorDescription(errorDescription);
                    productOperationsDAO.updateProductFlowStatusWithoutconnection(product, order, customer, nextStatus,
                            isSuccess, exceptionBaseFlow);
                    statusMap.put(product.getId(), nextStatus);
                } // if
            } // for
            return statusMap;
        } catch (Throwable t) {
            // A rollback failure is only logged; the original problem is rethrown, wrapped in an
            // AbiException unless it already is one.
            log.debug("Exception received during persistStatus rollback updates-->", t);
            try {
                ((JDBCProductOperationsDAO) productOperationsDAO).getConnection().rollback();
            } catch (SQLException e) {
                log.debug("Exception ignored during persistStatus-->", e);
            }
            if (t instanceof AbiException) {
                throw (AbiException) t;
            } else {
                throw new AbiException(t);
            }
        } finally {
            try {
                ((JDBCProductOperationsDAO) productOperationsDAO).getConnection().close();
            } catch (SQLException e) {
                log.debug("Exception ignored during persistStatus-->", e);
            }
        } // try

    }

    private Map<Long, Status> persistStatus(Product[] products, Order order, Customer customer, boolean isSuccess,
            boolean exceptionBaseFlow, int[] invFlowstatusCodes) throws AbiException {
        return persistStatus(products, order, customer, isSuccess, exceptionBaseFlow, null, null, null, invFlowstatusCodes);
    }

    /**
     * Copies the statuses persisted by persistStatus onto the in-memory products so the next
     * lookup sees their new position; products excluded by states or missing from the map keep
     * their status.
     */
    private void synchStatus(Product[] products, Map<Long, Status> statusMap, boolean exceptionBaseFlow, int[] states) {
        for (int i = 0; i < products.length; i++) {
            Product product = products[i];
            if ((!productInStatus(product, states)) && statusMap.containsKey(product.getId())) {
                Status nextStatus = (Status) statusMap.get(product.getId());
                // Error paths pass true, so failed ids come with the error code; success ids leave
                // the existing error code untouched.
                if (exceptionBaseFlow) {
                    product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
                    product.getFlowStatus().setId(nextStatus.getFlowFailedId());
                    product.getFlowStatus().setErrorCode(nextStatus.getErrorCode());
                } else {
                    product.getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
                    product.getFlowStatus().setId(nextStatus.getFlowSuccessId());
                }
            } // if
        } // for

    }


    /**
     * The first product not in states sets the reference process id and flow id, and all others
     * must match both; with none to compare it returns true, e.g. (426,5),(426,5) gives true and
     * (426,5),(427,5) false.
     */
    private boolean isAllProductsInSameStatus(Product[] products, int[] states){
        int processId = 0;
        int status = 0;
        for (int i = 0; i < products.length; i++) {
            Product myProduct = products[i];
            if (!productInStatus(myProduct, states)) {
                // A flow id of 0 counts as not yet set, so such a reference is taken again from
                // the next product.
                if(status == 0){
                    status = myProduct.getFlowStatus().getId();
                    processId = myProduct.getFlowStatus().getProcessId();
                }
                if(myProduct.getFlowStatus().getProcessId().intValue() != processId){
                    return false;
                }
                if(myProduct.getFlowStatus().getId().intValue() != status){
                    return false;
                }
            }
        } // for
        return true;
    }

    /**
     * An empty states array always gives false.
     */
    private boolean productInStatus(Product product, int[] states) {
        for (int i = 0; i < states.length; i++) {
            int j = states[i];
            if (product.getFlowStatus().getId().equals(new Integer(j))) {
                return true;
            }
        }
        return false;
    }


}
