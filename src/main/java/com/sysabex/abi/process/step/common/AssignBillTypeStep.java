/*
 * Sends a bill-type change request for the order's line to the FL5001 SOAP service and logs the
 * reply. execute times the call and passes the context's customer, product and order to
 * assignBillType. That method derives header and payload fields from the order's entry user, order
 * type, product preferences and invoice e-mail, builds a fresh binding and calls process once. The
 * endpoint URL, the timeout and the per-bill-type option strings are read from reference data on
 * first use and kept in static fields shared by all instances. The response is only logged; only
 * URL, binding and remote failures raise AbiException.
 */
package com.sysabex.abi.process.step.common;

import com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF.BO_FL5001_ChangeBillType_EBFBindingStub;
import com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF.BO_FL5001_ChangeBillType_EBFProcessRequest;
import com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF.BO_FL5001_ChangeBillType_EBFProcessRequestHeader;
import com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF.BO_FL5001_ChangeBillType_EBFProcessResponse;
import com.oracle.xmlns.BO_FL5001_ChangeBillType_EBF.BO_FL5001_ChangeBillType_EBF_ServiceLocator;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Date;

import javax.xml.rpc.ServiceException;

public class AssignBillTypeStep extends AbstractStep {
    
    /**
     * Static caches filled lazily by getPortAddress and getTimeout; null or empty means the
     * reference entry is read again on next use.
     */
    private static String END_POINT_ADDRESS;
    private static String TIMEOUT;
    
    /**
     * One cached option string per bill type, filled by getBillTypeOptions the first time that
     * type is requested.
     */
    private static String billTypeOptionsForPaperBill;
    private static String billTypeOptionsForEBill;
    private static String billTypeOptionsForNoBill;
    
    /**
     * Compared with the order type id to pick operationName and processId.
     */
    private static int ORDER_TYPE_ID_YENITESIS = 1;
    private static int ORDER_TYPE_ID_PORTIN = 20;
    
    public void execute(ProcessContext ctx) throws AbiException {
        Customer customer = ctx.getCustomer();
        Product product = ctx.getProduct();
        Order order = ctx.getOrder();
        String trxId = ctx.getTrxId();
        // Start time for the elapsed milliseconds logged after assignBillType returns.
        long trxStime = System.currentTimeMillis();
        log.debug(trxId + " process --> BillTypeStep ");
        assignBillType(customer, product, order, trxId);
        log.debug(trxId + "process --> BillTypeStep HARCANAN SURE/MSEC: " 
                + (System.currentTimeMillis() - trxStime));
    }

    private void assignBillType(Customer customer, Product product, Order order, String trx)
            throws AbiException {
        
        String moduleName = "";
        String channelFor5001Flow = "";
        
        // Each link of the entry user, application and id chain is null-checked. A missing link,
        // or an id other than 1, 2 or 27, leaves moduleName and channelFor5001Flow empty. Example:
        // id 2 gives "TEA" and channel "40"; only the channel goes into the request header.
        if(order.getEntryUser() != null && order.getEntryUser().getApplication() != null
                && order.getEntryUser().getApplication().getId() != null) {
            if(order.getEntryUser().getApplication().getId().intValue() == 1) {
                moduleName = "SP4";
                channelFor5001Flow = "13";
            } else if(order.getEntryUser().getApplication().getId().intValue() == 2) {
                moduleName = "TEA";
                channelFor5001Flow = "40";
            } else if(order.getEntryUser().getApplication().getId().intValue() == 27) {
                moduleName = "TAP";
                channelFor5001Flow = "180";
            }
        }
        
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " moduleName = " + moduleName + " - channelFor5001Flow = " + channelFor5001Flow);
        
        String transactionId = order.getId().toString();
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - transactionId = " + transactionId);
        
        String application = "ABI";
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - application = " + application);
        
        // Uses the order entry date when present, otherwise the current time, both as a GMT
        // string.
        String operationDate = "";
        if(order.getEntryDate() != null )
            operationDate = order.getEntryDate().toGMTString();
        else
            operationDate = new Date().toGMTString();
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - operationDate = " + operationDate);
        
        String operationName = "";
        int processId = 0;
        // Order type 1 maps to processId 1 and type 20 to processId 2; any other type sends an
        // empty operationName and processId 0.
        if(order.getOrderType().getId().intValue() == ORDER_TYPE_ID_YENITESIS) {
            operationName = "YENI TESIS";
            processId = 1;
        } else if(order.getOrderType().getId().intValue() == ORDER_TYPE_ID_PORTIN) {
            operationName = "PORT IN";
            processId = 2;
        }
        
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - operationName = " + operationName);
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - processId = " + processId);
        
        String userId = "";
        if(order.getEntryUser() != null && order.getEntryUser().getUsername() != null)
            userId = order.getEntryUser().getUsername();
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - userId = " + userId);
        
        String flowType = "A";
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - flowType = " + flowType);
        
        String msisdn = product.getGsmno().toString();
        
        // 2 = e-bill, 1 = no bill, 0 = paper bill
        int billType = 0;
        // E-bill wins over no-bill: a product with both flags set gets 2, and neither flag gives
        // paper bill 0.
        if(product.getProductPreferences().isEFatura())
            billType = 2;
        else if(product.getProductPreferences().isNoBill())
            billType = 1;
        else
            billType = 0;
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - isEFatura = " + product.getProductPreferences().isEFatura());
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - isNoBill = " + product.getProductPreferences().isNoBill());
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - billType = " + billType);
        
        // billType is 0, 1 or 2 here, so exactly one of the three option keys is consulted.
        String options = getBillTypeOptions(billType);
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - options = " + options);
        
        String email = "";
        if(product.getInvoiceEMail() != null && product.getInvoiceEMail().getAddress1() != null)
            email = product.getInvoiceEMail().getAddress1();
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - email = " + email);
        
        // The inherited lookup's result is sent as text.
        String customerId = findBscsCustomerId(product).toString();
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - customerId = " + customerId);
        
        String dealerId = "";
        if(order.getEntryUser() != null && order.getEntryUser().getChannel() != null
                && order.getEntryUser().getChannel().getDealerCode() != null)
            dealerId = order.getEntryUser().getChannel().getDealerCode();
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - dealerId = " + dealerId);
        
        String subDealerId = "";
        if(order.getEntryUser() != null && order.getEntryUser().getChannel() != null
                && order.getEntryUser().getChannel().getSubDealerCode() != null)
            subDealerId = order.getEntryUser().getChannel().getSubDealerCode();
        log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - subDealerId = " + subDealerId);

        try {
            // A failed lookup throws AbiException, which none of the catches below intercept, so
            // it reaches the caller as is.
            String url = getPortAddress();
            
            log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - FL5001 URL = " + url);
            
            // A new stub is built on every call; only the URL string is cached.
            BO_FL5001_ChangeBillType_EBFBindingStub binding = (BO_FL5001_ChangeBillType_EBFBindingStub) new BO_FL5001_ChangeBillType_EBF_ServiceLocator()
                    .getBO_FL5001_ChangeBillType_EBFPort(new URL(url));
            
            final BO_FL5001_ChangeBillType_EBFProcessRequestHeader header = new BO_FL5001_ChangeBillType_EBFProcessRequestHeader(
                    channelFor5001Flow, transactionId, application, operationDate, operationName, userId);
            final BO_FL5001_ChangeBillType_EBFProcessRequest payload = new BO_FL5001_ChangeBillType_EBFProcessRequest(
                    header, flowType, msisdn, options, billType, email, customerId, processId, dealerId, subDealerId);
            
            // Fallback used when the timeout lookup or Integer.parseInt fails; the failure is
            // logged at fatal level and the call proceeds. Example: "abc" in reference data yields
            // a 30000 ms timeout.
            int timeout = 30000;
            try {
                timeout = Integer.parseInt(getTimeout());
            } catch (Exception e) {
                log.fatal("TREFERENCE tablosunda numeric bir FL5001_WS_TIMEOUT degeri tanimli olmalidir" , e);
            }
            
            log.debug("AssignBillTypeStep for msisdn : " + product.getGsmno().toString() + " - FL5001 timeout = " + timeout);
            binding.setTimeout(timeout);
            
            // One attempt only; the error and status codes are logged, so a service-side error
            // does not stop the process.
            final BO_FL5001_ChangeBillType_EBFProcessResponse response = binding.process(payload);
            log.debug(trx + " BillTypeStep response " + "msisdn" + " : " + msisdn + " ErrorCode : "
                    + response.getOperationResult().getErrorCode() + " ErrorDescription : "
                    + response.getOperationResult().getErrorDescription() + " StatusCode : "
                    + response.getOperationResult().getStatusCode());
            
        } catch (MalformedURLException e) {
            // Each of the three catches logs at fatal level and rethrows an AbiException built
            // from the exception message alone.
            log.fatal(trx + " " + "ServiceException caught: " + e);
            throw new AbiException(e.getMessage());
        } catch (ServiceException e) {
            log.fatal(trx + " " + "Exception while calling"
                    + " BO_FL5001_ChangeBillType_EBF Process: " + e.getMessage());
            throw new AbiException(e.getMessage());
        } catch (RemoteException e) {
            log.fatal(trx + " " + "Exception while calling"
                    + " BO_FL5001_ChangeBillType_EBF Process: " + e.getMessage());
            throw new AbiException(e.getMessage());
        }
    }
    
    /**
     * Ignores ctx and returns the NEEDS_QUEUE value inherited from AbstractStep.
     */
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }
    
    /**
     * Reads "FL5001_WS_URL" once; because the field is static, later instances reuse the first
     * non-empty value.
     */
    private String getPortAddress() throws AbiException {
        if (END_POINT_ADDRESS == null || "".equals(END_POINT_ADDRESS)) {
            END_POINT_ADDRESS = getActiveReferenceDescriptionEnsureSingleEntry("FL5001_WS_URL");
        }
        return END_POINT_ADDRESS;
    }
    
    private String getTimeout() throws AbiException {
        if (TIMEOUT == null || "".equals(TIMEOUT)) {
            TIMEOUT = getActiveReferenceDescriptionEnsureSingleEntry("FL5001_WS_TIMEOUT");
        }
        return TIMEOUT;
    }
    
    /**
     * A billType outside 0 to 2 falls to default and returns an empty string without reading
     * reference data. Example: billType 1 reads "FL5001_WS_OPTIONS_NOBILL" on first use, then
     * reuses the cached value.
     */
    private String getBillTypeOptions(int billType) throws AbiException {
        String billTypeOptions = "";
        
        switch(billType) {
        case 0:
            if (billTypeOptionsForPaperBill == null || "".equals(billTypeOptionsForPaperBill)) {
                billTypeOptionsForPaperBill = getActiveReferenceDescriptionEnsureSingleEntry("FL5001_WS_OPTIONS_PAPERBILL");
            }
            billTypeOptions = billTypeOptionsForPaperBill;
            break;
        case 1:
            if (billTypeOptionsForNoBill == null || "".equals(billTypeOptionsForNoBill)) {
                billTypeOptionsForNoBill = getActiveReferenceDescriptionEnsureSingleEntry("FL5001_WS_OPTIONS_NOBILL");
            }
            billTypeOptions = billTypeOptionsForNoBill;
            break;
        case 2:
            if (billTypeOptionsForEBill == null || "".equals(billTypeOptionsForEBill)) {
                billTypeOptionsForEBill = getActiveReferenceDescriptionEnsureSingleEntry("FL5001_WS_OPTIONS_EBILL");
            }
            billTypeOptions = billTypeOptionsForEBill;
            break;
        default:
            break;
        }
        return billTypeOptions;
        
    }
}
