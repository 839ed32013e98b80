/*
 * Moves each product of an order through its workflow statuses, calling a remote
 * MobileSignatureSubscriptionRemote bean's changeUserStatus whenever a status has process id 42.
 * process() keeps all order state in local variables. For each product it fetches the next status
 * from the workflow DAO, records the step as passed through the product DAO, and moves the
 * product's in-memory flow status forward until no status remains. When a product's step loop
 * finishes, informCustomer may send it an SMS. Any AbiException records the failure on the product
 * and ends the order, while SMS errors are only logged.
 */
package com.sysabex.abi.process;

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
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.HashMap;

import webservices.MobileSignatureSubscriptionHome;
import webservices.MobileSignatureSubscriptionRemote;

public class MimzaCertificateSuspendProcess extends AbiProcess implements AbiProcessImpl {

    /**
     * Every DAO below comes from this factory with argument 2. Field initializers run before the
     * constructor body, so all five DAOs exist by the time the error map is handed to them.
     */
    DataAccessObjectFactory dataAccessObjectFactory =
        new DataAccessObjectFactory();

    OrderOperationsDAO orderOperationDAO =
        (OrderOperationsDAO) dataAccessObjectFactory.getDAO(OrderOperationsDAO.class,
                                                            2);

    WorkflowOperationsDAO workflowOperationsDAO =
        (WorkflowOperationsDAO) dataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class,
                                                               2);

    CommonCodesReadDAO commonCodesReadDAO =
        (CommonCodesReadDAO) dataAccessObjectFactory.getDAO(CommonCodesReadDAO.class,
                                                            2);

    ProductOperationsDAO productOperationsDAO =
        (ProductOperationsDAO) dataAccessObjectFactory.getDAO(ProductOperationsDAO.class,
                                                              2);

    CustomerOperationsDAO customerOperationsDAO =
        (CustomerOperationsDAO) dataAccessObjectFactory.getDAO(CustomerOperationsDAO.class,
                                                               2);

    /**
     * Casts each DAO to its JDBC implementation so it can be given the shared error map. A
     * different implementation type would make the cast throw ClassCastException.
     */
    public MimzaCertificateSuspendProcess(HashMap abiErrorMap) {
        ((JDBCOrderOperationsDAO) orderOperationDAO).setAbiErrorMap(abiErrorMap);
        ((JDBCWorkflowOperationsDAO) workflowOperationsDAO).setAbiErrorMap(abiErrorMap);
        ((JDBCCommonCodesReadDAO) commonCodesReadDAO).setAbiErrorMap(abiErrorMap);
        ((JDBCProductOperationsDAO) productOperationsDAO).setAbiErrorMap(abiErrorMap);
        ((JDBCCustomerOperationsDAO) customerOperationsDAO).setAbiErrorMap(abiErrorMap);
    }


    @Override
    public void process(Order order) throws AbiException {

        // Held in local variables, so nothing about the order is kept on the instance between
        // calls.
        Product[] products = order.getProducts();
        Customer customer = order.getCustomer();

        Status nextStatus = null;
        int i = 0;
        // A null or empty product array makes the method return without doing anything.
        if (products != null) {
            while (i < products.length) {

                //get current product
                Product product = products[i];
                // Reset for each product so the catch block knows whether a status had been
                // fetched before the failure.
                nextStatus = null;

                try {
                    controlAndInitializeProductStatusProcessId(products[i],
                                                               productOperationsDAO);

                    //get next workflow status
                    log.debug("process calls getNextWorkflowStatus  -->");
                    nextStatus =
                            workflowOperationsDAO.getNextWorkflowStatus(products[i],
                                                                        order,
                                                                        customer);
                    log.debug("getNextWorkflowStatus RETURNS NEXT STATUS OBJ:" +
                              ToStringFacade.toString(nextStatus));
                    // Each pass handles one step: the remote call if the process id is 42, then
                    // recording the step as passed and moving the flow status to the step's
                    // success ids. A null next status ends the loop.
                    while (nextStatus != null) {

                        int proId = nextStatus.getProcessId().intValue();

                        // Only process id 42 triggers the remote call; every other step is
                        // recorded as passed right away.
                        if (nextStatus.getProcessId().intValue() ==
                            42) {

                          
                            log.debug("PROCESS 42: calls XboxmobilImzaChangeStatus -->" +
                                      "order: " + ToStringFacade.toString(order) +
                                      "<--XboxmobilImzaChangeStatus");
                            // The helper is given the whole order and always reads its first
                            // product, whatever index i the loop is on.
                            String returnresultStat =
                                XboxmobilImzaChangeStatus(order);
                            log.debug("PROCESS 42: returns returnresultStat -->" +
                                      "returnresultStat: " + returnresultStat +
                                      "<--XboxmobilImzaChangeStatus");

                            String inputStr = returnresultStat;
                            String patternStr = "#";
                            // A reply not starting with e0000 fails only when splitting gives
                            // fewer than two fields. For example, "e1234" and "e1234#" both give
                            // one field, because split drops trailing empty strings, so they throw
                            // id 416. "e1234#text" gives two fields, and the step is recorded as
                            // passed.
                            String[] fields = inputStr.split(patternStr);
                            String errorCode = fields[0];
                            if (errorCode.startsWith("e0000")) {
                            } else {
                                if (fields.length < 2) {
                                    AbiException abiException = new AbiException();
                                    abiException.setErrorCode("EXBOXCHANGESTATUS");
                                    abiException.setGuiDescription("Hatalı bir statü girilmiştir: " + fields[0]);
                                    abiException.setErrorType(4);
                                    abiException.setId(416);
                                    logException(abiException);
                                    throw abiException;
                                }
                            }
                        }

                        // Stores the step as passed, then copies the success process and flow ids
                        // onto the in-memory flow status so the next lookup starts from the new
                        // position.
                        productOperationsDAO.updateProductFlowStatus(products[i],
                                                                     order,
                                                                     customer,
                                                                     nextStatus,
                                                                     true);
                        products[i].getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
                        products[i].getFlowStatus().setId(nextStatus.getFlowSuccessId());
                        nextStatus =
                                workflowOperationsDAO.getNextWorkflowStatus(products[i],
                                                                            order,
                                                                            customer);
                        if (nextStatus != null) {
                            if ((products[i].getFlowStatus().getProcessId()).intValue() ==
                                nextStatus.getProcessSuccessId().intValue() &&
                                (products[i].getFlowStatus().getId()).intValue() ==
                                nextStatus.getFlowSuccessId().intValue()) {
                                //next status would not move the flow forward, stop here
                                break;
                            }
                        }
                        
                    }
                    
                    // Reached when the step loop ends normally or through the break. A thrown
                    // AbiException skips it, so a failed product never triggers an SMS.
                    informCustomer(products[i]);
                } catch (AbiException e) {
                    // A failure that happens before any status was fetched still needs a Status
                    // object to carry the error fields.
                    if (nextStatus == null) {
                        nextStatus = new Status();
                    }
                    // An id of 0 leaves the error code unset; any other id becomes the code as
                    // text, so 416 becomes "416".
                    if (e.getId() != 0)
                        nextStatus.setErrorCode("" + e.getId());
                    nextStatus.setErrorDescription(e.getMessage());
                    nextStatus.setUserDescription(e.getGuiDescription());
                    // Error type 4, which every exception built in this class uses, also gives the
                    // product itself status id 99.
                    if (e.getErrorType() == 4) {
                        Status status = new Status();
                        status.setId(new Integer(99));
                        products[i].setStatus(status);
                    }

                    // Records the failure and moves the flow status to the failed ids. Any
                    // exception from this update is swallowed, so the caller still receives the
                    // original error e.
                    try {
                        productOperationsDAO.updateProductFlowStatus(products[i],
                                                                     order,
                                                                     customer,
                                                                     nextStatus,
                                                                     false);
                        products[i].getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
                        products[i].getFlowStatus().setId(nextStatus.getFlowFailedId());
                    } catch (AbiException ex) {
                        // ignore
                    }
                    // Rethrowing ends the whole order: products after index i are never processed,
                    // and earlier products keep their new state and any SMS already sent.
                    throw e;
                }
                i++;
            }
        }
    }

    /**
     * Looks up the bean through AbiConnectionHelper on every call, then takes its arguments from
     * the order's first product and modify user. process() calls it only while looping over a
     * non-empty array, so index 0 exists. Missing parts leave the matching argument null.
     */
    private String XboxmobilImzaChangeStatus(Order order) throws AbiException {
        String msisdn = null;
        String modifyUser = null;
        String requestingChannel = null;
        String certificatStat = null;
        String returnResult = null;
        try {
             MobileSignatureSubscriptionRemote mImzaEjb =
                (MobileSignatureSubscriptionRemote) AbiConnectionHelper.getEJB("MobileSignatureSubscriptionBean",
                                                         MobileSignatureSubscriptionHome.class,
                                                         MobileSignatureSubscriptionRemote.class,
                                                         AbiConnectionHelper.XBOX_PROVIDER_URL);
            Product product = order.getProducts()[0];
            if (product.getGsmno() != null) {
                msisdn = String.valueOf(product.getGsmno());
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
          
                    returnResult = mImzaEjb.changeUserStatus(msisdn,   // msisdn
                                                     certificatStat,   // action status
                                                     modifyUser,       // user
                                                     requestingChannel);   // Channel
            
            
            return returnResult;
        } catch (Exception e) {
        	// Any exception becomes an AbiException with error type 4, id 416 and the original
        	// message as GUI description. Unlike the exceptions built in process(), this one is
        	// not passed to logException before it is thrown.
        	AbiException abiException = new AbiException();
           abiException.setErrorCode("EXBOXMOBILIMZACHANGESTATUS");
           abiException.setGuiDescription(e.getMessage());
           abiException.setErrorType(4);
           abiException.setId(416);
        	throw abiException;
        }
   }
    
    /**
     * Sends the SMS only when the product's in-memory flow status has no error code.
     */
    private void informCustomer(Product product) {

        //if product is successful
        if (product.getFlowStatus().getErrorCode() == null) {
            sendSMS(product);
        }
    }
    
    /**
     * Only flow status id 6 together with process id 42 selects a message; any other position
     * returns without sending. Every exception is caught and logged, so an SMS problem never fails
     * the order.
     */
    private void sendSMS(Product product) {
        log.debug( "Start sendSMS" );
    
        String shortNumber = null;
        String smsVariantID = null;
        String smsText = null;

        try {
            String msgRef = null;
            
            if ( (product.getFlowStatus().getId()).intValue() == 6
                && (product.getFlowStatus().getProcessId()).intValue() == 42) {

                msgRef = "MIMZA_SMS_AFTER_SUSPEND";

            } else {
                return;
            }
            // An empty or missing gsm number skips the send, and nothing but the final debug line
            // is logged.
            String gsmNo = "";
            // sms is only sent when a gsm number is present
            if (product != null && product.getGsmno() != null && !product.getGsmno().toString().equals("")) {
                gsmNo = product.getGsmno().toString();

                // The service number, variant id and message text are read from reference data by
                // key each time an SMS is sent.
                shortNumber = CommonStaticFunctions.getActiveReferenceInfo("NMIMZA_SMS_SERVICE_NUMBER");
                smsVariantID = CommonStaticFunctions.getActiveReferenceInfo("NMIMZA_SMS_SERVICE_VARIANT_ID");

                // Sender and source number are always passed as empty strings.
                String sender = "";
                String srcMsisdn = "";

                smsText = CommonStaticFunctions.getActiveReferenceInfo(msgRef);
                // A missing or empty text is only logged as a warning; the send still goes ahead
                // with that text.
                if ( (smsText == null) || (smsText.length() == 0) ) {
                    log.warn("smsText NotFound");
                }

                // The SMS bean is looked up again for every send.
                VasNIFSms smsbean =
                (VasNIFSms)
                AbiConnectionHelper.getEJB
            (    "VasNIFSmsEJB",
            	 AbiConnectionHelper.TOSKA_PROVIDER_URL
            	);

            log.debug("VasNIFSmsEJB created:"+smsbean);
            // send sms
            String result =
            smsbean.sendNIFSms
              ( smsVariantID
              , sender
              , shortNumber
              , srcMsisdn
              , gsmNo
              , smsText
              );

          // The result string is only logged and is not checked.
          log.debug("sendNIFSms result=" + result);

                log.debug( "from:" + shortNumber + " to:" + gsmNo +
                " Message:" + smsText );
            }

        } catch (Exception e) {
            log.error(e.getMessage());
        }
        
       log.debug("End sendSMS");

	}

   
}
