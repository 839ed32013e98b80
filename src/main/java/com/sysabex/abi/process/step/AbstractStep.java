/*
 * Base class for process steps: each subclass implements execute(ProcessContext), and this class
 * supplies JDBC-backed DAOs plus helpers those steps share. Id helpers take UDB and BSCS ids from
 * a product's external details when present, and otherwise look them up remotely by MSISDN.
 * Failures are wrapped into AbiException. setExceptionBasedFlowStrategy either records a reject
 * reason on the product and sets the per-instance exceptionBaseFlow flag, or throws. Other helpers
 * save generic models in one transaction, check product status and write contact-history logs
 * through remote EJBs.
 */
package com.sysabex.abi.process.step;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.common.GenericModelOperationsDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCGenericModelOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.ExceptionReason;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.User;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.AbiHelper;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.abi.utils.GenericModelUtil;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.ejb.ContactHistoryHome;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.ProductOperationsHome;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.ejb.ProductUtilOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractStep {
	/**
	 * Public and static, so every step subclass writes to this one logger.
	 */
	public static org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger("TOM");
	/**
	 * checkUdbProductActive compares the remote product status against this value and throws
	 * exception id 241 when it differs.
	 */
	private static final String PRODUCT_STATUS_ACTIVE = "0";
	private static final int EXC_PRODUCT_NOT_ACTIVE = 241;
	/**
	 * These are the two return values for needsQueue. The default needsQueue returns NEEDS_QUEUE,
	 * so a step that must run without a queue overrides it to return DOESNT_NEED_QUEUE.
	 */
	public static boolean NEEDS_QUEUE=true;
	public static boolean DOESNT_NEED_QUEUE = false;

    /**
     * Set to true only by setExceptionBasedFlowStrategy after a reject reason has been stored.
     * This class never resets it.
     */
    private boolean exceptionBaseFlow = false;

	/**
	 * Each step instance builds its own DAO set. When closeConnection is false,
	 * updateGenericModelsOfProduct casts genericModelOperationsDAO to JDBCDataAccessObject, so any
	 * replacement assigned there must be of that type.
	 */
	protected CrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();
	protected ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
	protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();
	protected CommonCodesReadDAO commonCodesReadDAO = new JDBCCommonCodesReadDAO();
	protected UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	protected ReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();
	protected GenericModelOperationsDAO genericModelOperationsDAO = new JDBCGenericModelOperationsDAO();
	protected CustomerOperationsDAO customerOperationsDAO = new JDBCCustomerOperationsDAO();
	
	/**
	 * Builds a contract identifier that holds only the MSISDN of the context's product and asks
	 * the provisioning DAO for the status of service snCode. Any exception is rethrown as
	 * AbiException, and a null status from the DAO is returned as is.
	 */
	protected String readContractServiceStatus(ProcessContext ctx, int snCode) throws AbiException{
		String msisdn = getMsisdn(ctx);
		log.debug("checking contract service " + snCode + " for " + msisdn );
		CONTRACT_IDENTIFIER coif  = new CONTRACT_IDENTIFIER();
		coif.setMSISDN(msisdn);
		String status = null;
		try{
			status  = provisionContractOperationsDAO.execGetServiceStatus(coif, snCode);
		}catch(Exception e){
			// Always throws, so the log and return below run only on success.
			throwAsAbiExc(e);
		}
		log.debug("contract service " + snCode + " for " + msisdn + " is "+ status );
		return status;
	}
	
	/**
	 * The gsmno goes through String.valueOf, so a null gsmno becomes the text "null" and is not an
	 * exception.
	 */
	protected static String getMsisdn(ProcessContext ctx){
		return String.valueOf(ctx.getProduct().getGsmno());
	}
	protected static void throwAbiExc(int id) throws AbiException{
		throw new AbiException(id);
	}
	
	protected static void throwAsAbiExc(Exception e) throws AbiException{
		throw AbiException.asAbiException(e);
	}
	
	/**
	 * Throws an AbiException whose error code is <b>errorNo</b> with <b>replaceFrom</b>
	 * replaced by <b>replaceTo</b>. If no error code results, id 18 is used and
	 * errorNo is prepended to the gui description.
	 * @param errorNo
	 * @param guiDescription
	 * @param replaceFrom
	 * @param replaceTo
	 * @throws AbiException
	 */
	protected static void throwAsAbiExc(int errorNo, String guiDescription,String replaceFrom, String replaceTo) throws AbiException{
		// Example of the fallback branch: errorNo 500 with guiDescription " failed" gives id 18
		// and GUI text "500 failed", because the int is concatenated straight onto the
		// description.
		AbiException ae = new AbiException();
		String errorCode = CommonStaticFunctions.replaceStringFirst(String.valueOf(errorNo),replaceFrom,replaceTo);
		if(errorCode != null){
			ae.setErrorCode(errorCode);
			ae.setGuiDescription(guiDescription);
		}else{
			ae.setId(18);
			ae.setGuiDescription(errorNo + guiDescription);
		}
		throw AbiException.asAbiException(ae);
	
	}
	
	protected int findUdbProductId(String msisdn) throws AbiException{
		return crmOperationsDAO.execUdbFindProductId(msisdn);
	}
	
	/**
	 * Prefers the cached CRM product id in the external details, which avoids a DAO call.
	 * Otherwise it looks up by gsmno; toString() fails on a null gsmno.
	 */
	protected int findUdbProductId(Product product)throws AbiException{
		if(product.getProductExternalDetails() != null && product.getProductExternalDetails().getCrmNprd() != null){
			return product.getProductExternalDetails().getCrmNprd().intValue();
		}else{
			return findUdbProductId(product.getGsmno().toString());
		}
	}
	
	protected int findUdbCustomerId(int nprd) throws AbiException{
		return crmOperationsDAO.execUdbFindCustomerId(nprd);
	}
	
	/**
	 * Uses the cached CRM customer id when present. Otherwise it resolves the product id first,
	 * cached or looked up, then queries the customer id, so this can take up to two DAO calls.
	 */
	protected int findUdbCustomerId(Product product) throws AbiException{
		if(product.getProductExternalDetails() != null && product.getProductExternalDetails().getCrmNcst() != null){
			return product.getProductExternalDetails().getCrmNcst().intValue();
		}else{
			return findUdbCustomerId(findUdbProductId(product));
		}
	}
	
	/**
	 * Loads the remote product for the MSISDN and reads the customer id from its contract.
	 * String.valueOf followed by parseLong accepts any numeric type the getter returns. The -1 is
	 * never returned, because a ToskaException always rethrows. A non-UnifiedGSM product causes a
	 * ClassCastException, and the DEACT1 AbiException from the lookup propagates.
	 */
	protected Long findBscsCustomerId(String msisdn) throws AbiException{
		Long bscsCustId = -1L;
		try{
			UnifiedGSM gsm = (UnifiedGSM)getProductByMSISDN(msisdn);
			bscsCustId = Long.parseLong(String.valueOf(gsm.getContract().getBscsCustomerID()));
		}catch(ToskaException e){
			throwAsAbiExc(e);
		}
		return bscsCustId;
	}
	protected Long findBscsCustomerId(Product product)throws AbiException{
		if(product.getProductExternalDetails() != null && product.getProductExternalDetails().getBscsCustomerId() != null){
			return product.getProductExternalDetails().getBscsCustomerId();
		}else{
			return findBscsCustomerId(product.getGsmno().toString());
		}
	}
	
	protected Long findBscsContractId(String msisdn) throws AbiException{		
		Long bscsCoId = -1L;
			// The int contract id from the remote client is widened to long and always replaces
			// the -1.
			bscsCoId = (long) ProductUtilOperationsClient.msisdn2ContractId(msisdn);
		return bscsCoId;
	}
	/**
	 * Same pattern as the customer-id overload: the cached external id if set, otherwise a lookup
	 * by gsmno.
	 */
	protected Long findBscsContractId(Product product)throws AbiException{
		if(product.getProductExternalDetails() != null && product.getProductExternalDetails().getBscsContractId() != null){
			return product.getProductExternalDetails().getBscsContractId();
		}else{
			return findBscsContractId(product.getGsmno().toString());
		}
	}
	
	
	protected static void logException(Exception e, String trxId){
		LoggingUtil.logException(e, trxId);
	}
	
	/**
	 * Logs with an empty transaction id.
	 */
	protected static void logException(Exception e){
		logException(e, "");
	}
	
	/**
	 * Called with the shared process context. Subclasses do their work here and report failure
	 * only through AbiException.
	 */
	public abstract void execute(ProcessContext ctx)throws AbiException;
	/**
	 * 
	 * @param ctx
	 * @return true if the step needs to be queued.
	 */
	public boolean needsQueue(ProcessContext ctx){
		// Ignores ctx and returns the shared static flag, which is true unless some code reassigns
		// it.
		return NEEDS_QUEUE;
	}
	
	public boolean isExceptionBaseFlow() {
	    return exceptionBaseFlow;
        }
	
	public void setExceptionBaseFlow(boolean exceptionBaseFlow) {
	    this.exceptionBaseFlow = exceptionBaseFlow;
        }
	
	/**
	 * The modify user wins over the entry user, and only when it has a username. Returns null when
	 * neither user carries a username.
	 */
	protected String getUpdateTableUser(Order order){
		String tableUpdateUserName = null;
		if( order.getModifyUser()!= null && order.getModifyUser().getUsername() != null){
			tableUpdateUserName = order.getModifyUser().getUsername();
		}else if(order.getEntryUser()!= null && order.getEntryUser().getUsername() != null){
			tableUpdateUserName = order.getEntryUser().getUsername();
		}
		return tableUpdateUserName;
	}

    /**
     * @param msIsdn
     * @return com.sysabex.toska.model.Product
     */
     protected com.sysabex.toska.model.Product getProductByMSISDN(String msIsdn)throws ToskaException, AbiException {
         // Finds the remote product id for the MSISDN, fetches every customer linked to that
         // MSISDN and scans each customer's product Vector for that id. The first match gets its
         // owning customer attached and is returned. RMI and naming failures are wrapped as
         // AbiException.
         try
         {
             ProductUtilOperations productUtilOperations = (ProductUtilOperations) AbiConnectionHelper.getEJB(
                     "ProductUtilOperationsEJB"
                     , ProductUtilOperationsHome.class
                     , ProductUtilOperations.class
                     , AbiConnectionHelper.TOSKA_PROVIDER_URL);
             com.sysabex.toska.ejb.CustomerProductQuery customerProductQuery = (com.sysabex.toska.ejb.CustomerProductQuery) AbiConnectionHelper.getEJB(
                     "CustomerProductQueryEJB"
                     , com.sysabex.toska.ejb.CustomerProductQueryHome.class
                     , com.sysabex.toska.ejb.CustomerProductQuery.class
                     , AbiConnectionHelper.TOSKA_PROVIDER_URL);

             int productId = productUtilOperations.msisdn2ProductId(msIsdn);
             com.sysabex.toska.model.Customer custArray[] = customerProductQuery.searchByMSISDN(msIsdn);

             for (int i = 0; i < custArray.length; i++) {
                 com.sysabex.toska.model.Customer customer = (com.sysabex.toska.model.Customer) custArray[i];
                 java.util.Vector productList = customer.getProducts();
                 for (java.util.Enumeration enumeration = productList.elements(); enumeration.hasMoreElements();) {
                     com.sysabex.toska.model.Product product = (com.sysabex.toska.model.Product) (com.sysabex.toska.model.Product) enumeration.nextElement();
                     if (product.getId() == productId) {
                         // Back-links the matching customer so callers can reach it from the
                         // returned product.
                         product.setCustomer(customer);
                         return product;
                     }
                 }
             }
         }catch(java.rmi.RemoteException e){
             log.debug(e);
             throw new AbiException(e);
         }catch (javax.naming.NamingException e) {
            log.debug(e);
            throw new AbiException(e);
        }
        // Reached when no customer owns a product with the resolved id, including when the
        // customer array is empty.
        AbiException abiException = new AbiException();
       	abiException.setErrorCode("DEACT1");
       	throw abiException;
    }
     
     /**
      * An overload taking an Object argument; it does not override Object.toString().
      */
     public String toString(Object o){
		return ToStringFacade.toString(o);
     }
	/**
	 * creates the ProductSet for the process by removing products whose
	 * flow status is one of the invalid flow status codes. These products are not going to get processed
	 * @param order
	 * @return
	 */
     
     public Product[] getProductSet(Order order){
     	// Keeps the original order in a new array. Example: products with flow statuses A and B,
     	// where only B is in INV_FLOWSTATUS_CODES, gives [A]. A null products array throws.
     	List<Product> l = new ArrayList<Product>();
     	Product[] products = order.getProducts();
     	for (int i = 0; i < products.length; i++) {
     		Product product = products[i];
			if(!productInStatus(product, CommonStaticCodes.INV_FLOWSTATUS_CODES)){
				l.add(product);
			}
		}
     	return l.toArray(new Product[l.size()]);
     }
     
     /**
      * Compares the Integer flow-status id by equals against each code. An empty states array
      * gives false, and a product without a flow status throws.
      */
     protected boolean productInStatus(Product product, int states[]){
     	for (int i = 0; i < states.length; i++) {
			int j = states[i];
			if(product.getFlowStatus().getId().equals(new Integer(j))){
				return true;
			}
		}
     	return false;
     }
	protected void checkUdbProductActive(String msisdn) throws AbiException{
		checkUdbProductStatus(msisdn, PRODUCT_STATUS_ACTIVE, EXC_PRODUCT_NOT_ACTIVE);
	}
	
	/**
	 * Resolves the CRM product id first, then reads the status through the remote EJB with a null
	 * second argument. A null status also fails the check, because ctrlStatus.equals(null) is
	 * false.
	 */
	protected void checkUdbProductStatus(String msisdn, String ctrlStatus,int exceptionId) throws AbiException{
		int nprd = findUdbProductId(msisdn);	
		String productStatus = null;
		try{
			ProductUtilOperations productUtilOperations = (ProductUtilOperations) AbiConnectionHelper.getToskaEJB("ProductUtilOperationsEJB");
			productStatus  = productUtilOperations.productStatusRead(nprd,null);
			log.debug("msisdn=" + msisdn + ", productStatus="+ productStatus);			
		}catch(Exception e){
			throwAsAbiExc(e);
		}
		if(!ctrlStatus.equals(productStatus)){
			throwAbiExc(exceptionId);
		}
	}
	
	/**
	 * Requires exactly one active entry for the label. No entry, or more than one, raises
	 * AbiException id 18 with a GUI message naming the label. Returns that entry's description.
	 */
	protected String getActiveReferenceDescriptionEnsureSingleEntry(String referenceLabel) throws AbiException{
		List list = commonCodesReadDAO.getActiveReferenceInfo(referenceLabel);
		if(list == null || list.size() == 0){
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ABI.TREFERENCE tablosunda "+referenceLabel +  " tipinde bir tanim bulunamadi. Lutfen tanimlayin." );
			throw ae;
		}
		if(list.size() > 1){
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ABI.TREFERENCE tablosunda "+referenceLabel +  " tipinde birden fazle tanim bulundu. Sadece bir adet tanim olmali.");
			throw ae;
		}
		return ((Option)list.get(0)).getDescription();
	}

	/**
	 * Same single-entry validation as the description variant, but returns the Option id.
	 */
	protected Integer getActiveReferenceValueEnsureSingleEntry(String referenceLabel) throws AbiException{
		List list = commonCodesReadDAO.getActiveReferenceInfo(referenceLabel);
		if(list == null || list.size() == 0){
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ABI.TREFERENCE tablosunda "+referenceLabel +  " tipinde bir tanim bulunamadi. Lutfen tanimlayin." );
			throw ae;
		}
		if(list.size() > 1){
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ABI.TREFERENCE tablosunda "+referenceLabel +  " tipinde birden fazle tanim bulundu. Sadece bir adet tanim olmali.");
			throw ae;
		}
		return ((Option)list.get(0)).getId();
	}
	
	protected String getReferenceDesc(String referenceStr, Long referenceId) throws AbiException{
        // Calls getDesc directly on whatever the DAO returns for the label and id.
        return referenceOperationsDAO.getReferenceInfo(referenceStr, referenceId).getDesc();
    }
	
    /**
     * Acts only when the user's application module id equals applicationModuleId. It looks up the
     * exception reason for errorId, and if that reason has a publish value, stores it as the
     * product's reject reason in memory and in TPRODUCT.NREJECT_REASON_ID, then sets
     * exceptionBaseFlow. In every other case it throws AbiException with id errorId and
     * guiDescription. Example: modules 5 and 5, publish value 12 gives NREJECT_REASON_ID "12".
     */
    public void setExceptionBasedFlowStrategy (Product product,User user,int errorId, String guiDescription, Integer applicationModuleId) throws AbiException {
        
        if(user.getApplication().getModuleId().intValue() ==  applicationModuleId.intValue()) {
            ExceptionReason exceptionReason = commonCodesReadDAO.getExceptionReasonByValue(new Long(errorId));
            Long rejectReasonId = exceptionReason.getPublishValue();
            
            if(rejectReasonId != null) {
                Reason rejectReason = null;
                // An existing Reason object is reused and given the new id, so anything else
                // holding it sees the change.
                if(product.getRejectReason() == null) {
                    rejectReason = new Reason();
                    rejectReason.setId(rejectReasonId.intValue());
                } else {
                    rejectReason = product.getRejectReason();
                    rejectReason.setId(rejectReasonId.intValue());                    
                }
                // The in-memory reason is set before the table update. If the update throws, the
                // product keeps the new reason while exceptionBaseFlow stays false.
                product.setRejectReason(rejectReason);
                productOperationsDAO.updateTableField("TPRODUCT", "NREJECT_REASON_ID", String.valueOf(rejectReasonId), product.getId(), null, null, null, user.getUsername());
                this.setExceptionBaseFlow(true);
            } else {
                AbiException ae = new AbiException();
                ae.setId(errorId);
                ae.setGuiDescription(guiDescription);
                throw ae;                  
            }            
        } else {
            AbiException ae = new AbiException();
            ae.setId(errorId);
            ae.setGuiDescription(guiDescription);
            throw ae;                    
        }
    }

    /**
     * Code-based variant: the reason is looked up by errorCode, and a thrown exception carries
     * errorCode instead of an id. Here the table is updated before the in-memory change, and a new
     * Reason always replaces any existing one.
     */
    public void setExceptionBasedFlowStrategy (Product product,User user,String errorCode, String guiDescription, Integer applicationModuleId) throws AbiException {
        
        if(user.getApplication().getModuleId().intValue() ==  applicationModuleId.intValue()) {
            ExceptionReason exceptionReason = commonCodesReadDAO.getExceptionReasonByCode(errorCode);
            Long rejectReasonId = exceptionReason.getPublishValue();
            
            if(rejectReasonId != null) {
                productOperationsDAO.updateTableField("TPRODUCT", "NREJECT_REASON_ID", String.valueOf(rejectReasonId), product.getId(), null, null, null, user.getUsername());
                this.setExceptionBaseFlow(true);
                Reason r = new Reason();
                r.setId(rejectReasonId.intValue());
                product.setRejectReason(r);
            } else {
                AbiException ae = new AbiException();
                ae.setErrorCode(errorCode);
                ae.setGuiDescription(guiDescription);
                throw ae;                  
            }            
        } else {
            AbiException ae = new AbiException();
            ae.setErrorCode(errorCode);
            ae.setGuiDescription(guiDescription);
            throw ae;                    
        }
    }    
    
    /**
     * Thin static wrappers over AbiHelper, so subclasses can call them unqualified.
     */
    public static boolean not(boolean booleanExpression){
    	return AbiHelper.not(booleanExpression);
    }
    
    public static boolean isNull(Object object){
    	return AbiHelper.isNull(object);
    }
    
    public static boolean isNotNull(Object object){
    	return AbiHelper.isNotNull(object);
    }
    
    
    /**
     * Renders the full stack trace into a string. PrintWriter writes straight through to the
     * StringWriter, so the text is complete when read.
     */
    protected String getStacktrace(Throwable e){
       Writer  result = new StringWriter();
       PrintWriter printWriter = new PrintWriter(result);
       e.printStackTrace(printWriter);
       return result.toString();
    }
    
    /**
     * When closeConnection is false, opens an "abi" connection, turns off auto-commit and injects
     * it into the DAO, so every write made by GenericModelUtil commits or rolls back together.
     * When it is true, connection handling is left to GenericModelUtil, which receives the flag,
     * and this method neither commits nor closes anything.
     */
    protected void updateGenericModelsOfProduct(ProcessContext ctx, boolean closeConnection) throws AbiException{ 
        log.debug(ctx.getTrxId()+ " closeConnection="+closeConnection);
    	Connection connection = null;
        try{
        	if(!closeConnection){
        		connection = ((JDBCDataAccessObject)genericModelOperationsDAO).getConnection("abi");
        		connection.setAutoCommit(false);
        		((JDBCDataAccessObject)genericModelOperationsDAO).setConnection(connection);
        	}
        	log.debug(ctx.getTrxId()+" calling GenericModelUtil.updateGenericModelsOfProduct");
        	// Saves under the order's last modified user.
        	GenericModelUtil.updateGenericModelsOfProduct(ctx.getOrder(),ctx.getProduct(),genericModelOperationsDAO, ctx.getOrder().findLastModifiedUser(),closeConnection);
        	if(!closeConnection){
        		connection.commit();
        	}
        	log.debug(ctx.getTrxId()+ " committed.");
        }catch(Exception e){
        	// A rollback failure is only logged, so the original exception is the one rethrown.
        	try{
        		if(connection != null && !closeConnection){
        			log.debug(ctx.getTrxId()+" trying to rollback..");
        			connection.rollback();
        		}
        	}catch(Exception ex){
        		log.error(ctx.getTrxId()+" Exception while saving generic models to ABI",ex);	
        	}
        	throwAsAbiExc(e);
        }finally{
        	// Closes only a connection this method opened. A close failure is logged, never
        	// thrown.
        	try{
        		if(connection != null && !closeConnection){
        			log.debug(ctx.getTrxId()+" trying to close connection..");
        			connection.close();
        		}
        	}catch(Exception e){
        		log.error(ctx.getTrxId()+ " Exception while closing conn", e);
        	}
        }
        log.debug(ctx.getTrxId() +" goodbye..");
    }
    
    /**
     * Resolves the remote product by MSISDN and builds a log with app name "ABI" and nprd set to
     * the remote product id. Any failure, including a failed lookup, is logged and swallowed, so
     * the caller never learns whether the insert happened.
     */
    public void insertContactHistoryLog(User user, Product product ,Integer opId, Integer opDtlId, String opCond, Integer opCondType, Integer opType, String checkValue, String oldValues, String newValues, String trxId){
		if(log.isDebugEnabled()){
		    log.debug(" insertContactHistoryLog product.." + product.getGsmno());
		}
		ContactHistory contactHistory;
		try{		        
        		com.sysabex.toska.model.Product toskaProduct = getToskaProduct(product);
        		contactHistory = getContactHistoryEJB();
        		com.sysabex.toska.model.util.OperationResult operationResult;
        		com.sysabex.toska.model.ContactHistoryLog contactHistoryLog = new com.sysabex.toska.model.ContactHistoryLog();
                
                contactHistoryLog.setUser(getToskaUser(user));
                contactHistoryLog.setOpId(opId);
                contactHistoryLog.setOpType(opType);
                contactHistoryLog.setAppName("ABI");
                contactHistoryLog.setNprd(toskaProduct.getId());
                // Defaults: a null opCond becomes the remote product id as text, and a null
                // opCondType becomes 1. Example: product id 77 gives opCond "77".
                if(opCond == null){
                	contactHistoryLog.setOpCond(String.valueOf(toskaProduct.getId()));
                }else{
                	contactHistoryLog.setOpCond(opCond);
                }
                if(opCondType == null){
                	contactHistoryLog.setOpCondType(1);
                }else{
                	contactHistoryLog.setOpCondType(opCondType);
                }
                contactHistoryLog.setCheckValue(checkValue);
            	// A detail row with old and new values is attached only when there is no
            	// checkValue and a detail operation id is given.
            	if(checkValue == null && opDtlId != null){
	                java.util.Vector<com.sysabex.toska.model.ContactHistoryLogDetails> details = new java.util.Vector<com.sysabex.toska.model.ContactHistoryLogDetails>();
	                com.sysabex.toska.model.ContactHistoryLogDetails contactHistoryLogDetails = new com.sysabex.toska.model.ContactHistoryLogDetails();
	                contactHistoryLogDetails.setOpDtlId(opDtlId);
	                contactHistoryLogDetails.setOldValue(oldValues);
	                contactHistoryLogDetails.setNewValue(newValues);
	                details.add(contactHistoryLogDetails);
	                contactHistoryLog.setContactHistoryLogDetails(details);
	                if(log.isDebugEnabled()){
	    		log.debug(" insertContactHistoryLog log details inserted.." + product.getGsmno());
	    	    }
            	}
            	operationResult = contactHistory.insertLog(contactHistoryLog);
            	if(log.isDebugEnabled()){
            	    log.debug(" insertContactHistoryLog log details inserted.." + product.getGsmno());
            	    log.debug(" insertContactHistoryLog product.getGsmno() " + trxId + " CH resultCode=" + operationResult.getResultCode() + ", resultDesc=" + operationResult.getResultDescription());
            	}
		}catch(Exception ex){
			    logException(ex,trxId);
			    log.error(" insertContactHistoryLog product.getGsmno() " + product.getGsmno());
			    log.error(ex);
		}
    }
    
	/**
	 * Throws the DEACT1 AbiException when no customer owns a matching product.
	 */
	private com.sysabex.toska.model.Product getToskaProduct(Product product) throws ToskaException, AbiException {
        com.sysabex.toska.model.Product toskaProduct = getProductByMSISDN(String.valueOf(product.getGsmno()));
        return toskaProduct;
    }
    
    /**
     * The ABI username fills both user-id fields, the channel's dealer code becomes tamCode and
     * its cost center becomes the dealer id. The user must have a channel.
     */
    private com.sysabex.toska.model.User getToskaUser(User abiUser){
        Integer costCenterId = abiUser.getChannel().getCostCenterId();
        String tamCode = abiUser.getChannel().getDealerCode();
        com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
        toskaUser.setBscsUid(abiUser.getUsername());
        toskaUser.setUid(abiUser.getUsername());
        toskaUser.setTamCode(tamCode);
        toskaUser.setTboDealerId(costCenterId);
        return toskaUser;
    }
    
    
    /**
     * Obtained through AbiConnectionHelper with the same provider URL that getProductByMSISDN
     * uses. Naming failures go to the caller.
     */
    protected ProductOperations getProductOperationsEJB() throws javax.naming.NamingException {
    	return (ProductOperations) AbiConnectionHelper.getEJB(
        "ProductOperationsEJB"
        , ProductOperationsHome.class
        , ProductOperations.class
        , AbiConnectionHelper.TOSKA_PROVIDER_URL);    	
    }
    
    protected ContactHistory getContactHistoryEJB() throws javax.naming.NamingException {
        return (ContactHistory) AbiConnectionHelper.getEJB(
                                                    "ContactHistoryEJB"
                                                    , ContactHistoryHome.class
                                                    , ContactHistory.class
                                                    , AbiConnectionHelper.TOSKA_PROVIDER_URL);
    }

}
