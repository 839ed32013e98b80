/*
 * Moves each product of an order through its workflow statuses, calling a remote
 * MobileSignatureSubscriptionRemote bean's changeUserStatus whenever a status has process id 43.
 * process() first loads the order into shared instance fields through setOrderDetails. Then, for
 * each product, it keeps fetching the next status from the workflow DAO, records each step as
 * passed through the product DAO, and moves the product's in-memory flow status forward until no
 * status remains. XboxmobilImzaChangeStatus reads the shared product and order fields, so
 * process() must set the product field before calling it. Any AbiException records the failure ids
 * on the product and ends the whole order.
 */
package com.sysabex.abi.process;

import com.thoughtworks.xstream.XStream;
import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.AbiProcessImpl;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.HashMap;

import webservices.MobileSignatureSubscriptionRemote;

public class MimzaCertificateActivateProcess extends AbiProcess implements AbiProcessImpl {
	

	 /**
	  * Every DAO below comes from this factory with the same argument 2. Field initializers run
	  * before the constructor body, so all five DAOs exist by the time the constructor hands them
	  * the error map.
	  */
	 DataAccessObjectFactory dataAccessObjectFactory= new DataAccessObjectFactory();
   
	 OrderOperationsDAO orderOperationDAO = (OrderOperationsDAO) dataAccessObjectFactory.getDAO(OrderOperationsDAO.class,2);

	    WorkflowOperationsDAO workflowOperationsDAO =
	        (WorkflowOperationsDAO) dataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class,2);

	    CommonCodesReadDAO commonCodesReadDAO = (CommonCodesReadDAO) dataAccessObjectFactory.getDAO(CommonCodesReadDAO.class,2);

	    ProductOperationsDAO productOperationsDAO =
	        (ProductOperationsDAO) dataAccessObjectFactory.getDAO(ProductOperationsDAO.class,2);

	    CustomerOperationsDAO customerOperationsDAO =
	        (CustomerOperationsDAO) dataAccessObjectFactory.getDAO(CustomerOperationsDAO.class,2);

	    /**
	     * These are instance fields, so every process() call overwrites the values left by the
	     * previous call.
	     */
	    private Order order;
	    private Customer customer;
	    /**
	     * Assigned only when the customer is a PersonalCustomer; otherwise it keeps whatever value
	     * it already had.
	     */
	    private PersonalCustomer personalCustomer;
	    private Product[] products;
	    private Product product;
	    /**
	     * Passed to MobilImzaUtil.insertTouchTrack for each workflow step that moves a product
	     * forward.
	     */
	    private static final String SR_CODE = "SR-02751";
	    private static final String ACTIVITY_CODE = "AT-00055";
	    private static final String moduleName = "Mobil Imza Abonelik Aktivasyon";
	    
	    /**
	     * Casts each DAO to its JDBC implementation so it can be given the shared error map. If
	     * the factory returned another type, the cast throws ClassCastException and construction
	     * fails.
	     */
	    public MimzaCertificateActivateProcess(HashMap abiErrorMap){
		        ( (JDBCOrderOperationsDAO) orderOperationDAO).setAbiErrorMap(abiErrorMap);
		        ( (JDBCWorkflowOperationsDAO) workflowOperationsDAO).setAbiErrorMap(abiErrorMap);
		        ( (JDBCCommonCodesReadDAO) commonCodesReadDAO).setAbiErrorMap(abiErrorMap);
		        ( (JDBCProductOperationsDAO) productOperationsDAO).setAbiErrorMap(abiErrorMap);     
		        ( (JDBCCustomerOperationsDAO) customerOperationsDAO).setAbiErrorMap(abiErrorMap);     
	    }

	    /**
	     * Sets the current product to the first one, or to null when the order has no products.
	     */
	    private void setOrderDetails(Order order) {

	    	 this.order = order;
	 	        this.customer = order.getCustomer();
	 	        if (customer instanceof PersonalCustomer)
	 	            this.personalCustomer = (PersonalCustomer) this.customer;
	 	        this.products = order.getProducts();
	 	        this.product = (products != null && products.length > 0) ? products[0] : null;
	    	
	    }

	    @Override
	    public void process(Order processOrder) throws AbiException {

	    	// Must run first: it fills the order, customer, products and product fields that the
	    	// loop and XboxmobilImzaChangeStatus read.
	    	setOrderDetails(processOrder);
	    	XStream xstream = new XStream();
	    	
	    	// Serializes the whole order to XML for the debug log; the string is built even when
	    	// debug output is off.
	    	log.debug(xstream.toXML(order));
	    	
	        Status nextStatus = null;
	        int i = 0;

	        // A null product array makes the method return normally without doing anything, and so
	        // does an empty one.
	        if (products != null) {
	            while (i < products.length) {

	                //get current product

	            	product = products[i];
	            	// Reset for each product so the catch block knows whether a status had been
	            	// fetched before the failure.
	            	nextStatus = null;

	                try {
	                
	                controlAndInitializeProductStatusProcessId(products[i], productOperationsDAO);

	                //get next workflow status
	                log.debug("process calls getNextWorkflowStatus  -->");
	                // A null result means the product has no further step, so the inner loop is
	                // skipped and the product stays as it is.
	                nextStatus = workflowOperationsDAO.getNextWorkflowStatus(products[i], order, customer);
	                log.debug("getNextWorkflowStatus RETURNS NEXT STATUS OBJ:" + ToStringFacade.toString(nextStatus));
	                String returnresultStat = null;
	                // Each pass handles one workflow step: the remote call if the process id is
	                // 43, then recording the step as passed and moving the flow status to the
	                // step's success ids.
	                while (nextStatus != null) {

	                    int proId = nextStatus.getProcessId().intValue();

	                    // Only process id 43 triggers the remote status change; every other step
	                    // is recorded as passed with no extra work.
	                    if (nextStatus.getProcessId().intValue() == 43) {
	                    	log.debug("PROCESS 43: calls XboxmobilImzaChangeStatus -->" + "order: "+ ToStringFacade.toString(order)+"<--XboxmobilImzaChangeStatus");

	                    	  // Works only because product was set to products[i] above: the
	                    	  // helper reads the field rather than taking a parameter.
	                    	  returnresultStat = XboxmobilImzaChangeStatus();
	                    	log.debug("PROCESS 43: returns returnresultStat -->" + "returnresultStat: "+ returnresultStat +"<--XboxmobilImzaChangeStatus");
	                    
	                    	  String inputStr = returnresultStat;
	                          String patternStr = "#";
	                          // The reply is split on '#' and only the first field is checked. For
	                          // example, "e0000#x" gives fields[0] = "e0000" and the step goes
	                          // ahead, while "e1234#text" fails with the GUI description "e1234".
	                          String[] fields = inputStr.split(patternStr);
	                          String errorCode = fields[0];
	                          if (errorCode.startsWith("e0000")){
	                              
	                          }else {
	                        	  // An e9505 code gets a fixed user message instead of the raw
	                        	  // code. Both failure branches use id 417 and error type 4, and
	                        	  // type 4 makes the catch block set the product status to 99.
	                        	  if (errorCode.startsWith("e9505")) {
		                              AbiException abiException = new AbiException();
			                    	  abiException.setErrorCode("EXBOXCHANGESTATUS");
			                    	  abiException.setGuiDescription("Ödeme kaynaklı suspend olmuştur, kullanıcı isteği ile aktiflenemez.");
			                    	  abiException.setErrorType(4);
			                    	  abiException.setId(417);
			                    	  logException(abiException);
			                          throw abiException;
	                        	  }else {
	                        	  AbiException abiException = new AbiException();
	                           	  abiException.setErrorCode("EXBOXCHANGESTATUS");
	                           	  abiException.setGuiDescription(fields[0]);
	                           	  abiException.setErrorType(4);
	                           	  abiException.setId(417);
	                           	  logException(abiException);
	                                 throw abiException;
	                        	  }
	                          	}	
	                                        		
	                    }
	                    	// Stores the step as passed, then copies the success process and flow
	                    	// ids onto the in-memory flow status so the next lookup starts from
	                    	// the new position.
	                    	productOperationsDAO.updateProductFlowStatus(products[i], order, customer, nextStatus, true);
	                        products[i].getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
	                        products[i].getFlowStatus().setId(nextStatus.getFlowSuccessId());
	                        nextStatus = workflowOperationsDAO.getNextWorkflowStatus(products[i], order, customer);
	                        if (nextStatus != null) {
	                            if ( (products[i].getFlowStatus().getProcessId()).intValue() == nextStatus.getProcessSuccessId().intValue() &&
	                                (products[i].getFlowStatus().getId()).intValue() == nextStatus.getFlowSuccessId().intValue()) {
	                                //next status would not move the flow forward, stop here
	                                break;
	                            }
	                        }
	                        // Runs once for each step that moves the product forward, not once per
	                        // product, and is skipped on the pass that breaks out.
	                        MobilImzaUtil.insertTouchTrack(SR_CODE, ACTIVITY_CODE, moduleName, customer,
	                                products[i], processOrder);
	                    }
	                }catch (AbiException e) {
	                	
	                    // A failure that happens before any status was fetched still needs a
	                    // Status object to carry the error fields.
	                    if (nextStatus == null) {
	                        nextStatus = new Status();
	                    }
	                    // An id of 0 leaves the error code unset; any other id becomes the code as
	                    // text, so 417 becomes "417".
	                    if (e.getId() != 0) {
	                        nextStatus.setErrorCode("" + e.getId());
	                    }
	                    nextStatus.setErrorDescription(e.getMessage());
	                    nextStatus.setUserDescription(e.getGuiDescription());
	                    // Error type 4, which every exception built in this class uses, also gives
	                    // the product itself status id 99.
	                    if (e.getErrorType() == 4) {
	                        Status status = new Status();
	                        status.setId(new Integer(99));
	                        products[i].setStatus(status);
	                    }

	                    // Records the failure and moves the flow status to the failed ids. Any
	                    // exception from this update is swallowed, so the caller still receives
	                    // the original error e.
	                    try {
	                        productOperationsDAO.updateProductFlowStatus(products[i], order, customer, nextStatus, false);
	                        products[i].getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
	                        products[i].getFlowStatus().setId(nextStatus.getFlowFailedId());
	                    } catch (AbiException ex) {
	                        // ignore
	                    }

	                    // Rethrowing ends the whole order: products after index i are never
	                    // processed, and earlier products keep the state they were moved to.
	                    throw e;
	                }

	                i++;
	            }
	        }

	    }

	    /**
	     * Reads the shared product and order fields, calls the remote bean's changeUserStatus and
	     * returns its raw reply. A missing gsm number, channel id, username or external details
	     * leaves the matching argument null instead of failing.
	     */
	    private String XboxmobilImzaChangeStatus() throws AbiException {
	        String msisdn = null;
	        String modifyUser = null;
	        String requestingChannel = null;
	        String certificatStat = null;
	        String returnResult = null;
	        try {
	        	MobileSignatureSubscriptionRemote mImzaEjb = CommonStaticFunctions.getMimzaXboxBean();
	            if (product.getGsmno() != null) {
	                msisdn = product.getGsmno().toString();
	            }

	            if (order.getModifyUser() != null && order.getModifyUser().getChannel() != null &&
	                order.getModifyUser().getChannel().getId() != null) {

	                requestingChannel = order.getModifyUser().getChannel().getId() + "";
	            }

	            if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
	                modifyUser = order.getModifyUser().getUsername();
	            }

	            if (product.getProductExternalDetails() != null) {
	                certificatStat = product.getProductExternalDetails().getXboxMinovanStatus();
	            }
	            log.debug("PROCESS 43: calls XboxmobilImzaChangeStatus -->" + "mImzaEjb.changeUserStatus w/params:"+ msisdn+"/"+certificatStat+"/"+modifyUser+"/"+requestingChannel +"<--XboxmobilImzaChangeStatus");
	            	returnResult = mImzaEjb.changeUserStatus(msisdn, // msisdn
	                                                     certificatStat, // action status
	                                                     modifyUser, // user
	                                                     requestingChannel); // Channel
	            log.debug("PROCESS 43: returns returnResult -->" + returnResult + "<--returnResult");	
				return returnResult;                    
	        } catch (Exception e) {
	        	// Any exception, whether from the bean lookup or the call itself, becomes an
	        	// AbiException with error type 4, id 417 and the original message as GUI
	        	// description. The catch block in process() then records it on the product.
	        	AbiException abiException = new AbiException();
            	abiException.setErrorCode("EXBOXMOBILIMZACHANGESTATUS");
            	abiException.setGuiDescription(e.getMessage());
            	abiException.setErrorType(4);
            	logException(abiException);
            	abiException.setId(417);
	        	throw abiException;
	        }

	    }
	}
