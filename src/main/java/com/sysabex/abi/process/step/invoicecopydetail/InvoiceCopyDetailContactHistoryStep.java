/*
 * Records a contact history log entry for an invoice copy order on the product's gsm number.
 * execute maps the invoice detail's document type to an operation id and detail id, takes the post
 * type as the description, and builds a user from the order's last modified user. It hands all of
 * this to contactHistory, which looks up the remote ContactHistory bean and inserts one log with
 * exactly one detail entry. Any failure along the way is logged and rethrown as AbiException code
 * 18.
 */
package com.sysabex.abi.process.step.invoicecopydetail;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.InvoiceDetail;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.User;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public class InvoiceCopyDetailContactHistoryStep extends AbstractStep {
    
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        Order order = ctx.getOrder();
        Product product = ctx.getProduct();
        InvoiceDetail invDetail = product.getInvoiceDetail();
        // variable decleration start
        Integer opId = null;
        Integer opDtlId = null;
        String logDesc = null;
        
        // Never reassigned, so the log detail always carries null old and new values.
        String oldValue = null;
        String newValue = null;
        
        // Fixed operation type and condition type, passed unchanged into the log; the condition
        // itself is the gsm number.
        Integer opType = new Integer(3);
        Integer opCondType = new Integer(1);
        
        try {
            // Only the user name is copied, into the BSCS uid, which contactHistory upper-cases
            // for the app user field.
            User toskaUser = getToskaUser(order.findLastModifiedUser());
            if(invDetail.getDocType().intValue() == 21){
                opId =  new Integer(234);
                opDtlId = new Integer(166);           
            }
            else if(invDetail.getDocType().intValue() == 27){
                opId =  new Integer(236);
                opDtlId = new Integer(168);             
            }
                
            logDesc = invDetail.getPostType();                      
            contactHistory(product.getGsmno().toString(), toskaUser, oldValue, newValue, 
                    logDesc, opType, opId, opCondType, opDtlId);
        }
        catch (Exception ie) {
            log.error("InvoiceCopyDetailContactHistoryStep.execute", ie);
            throw new AbiException(18, ie);
        }
        
    }

    /**
     * Writes a contact history log with a single detail entry for the given msisdn.
     */
    @SuppressWarnings("unchecked")
    private void contactHistory(String msisdn, User user, String oldValue, 
            String newValue, String logDesc, Integer opType, 
            Integer opId, Integer opCondType, Integer opDtlId) 
    	throws NamingException, CreateException, RemoteException, ToskaException {
        
	    // The bean is looked up on every call; a NamingException here propagates to execute and
	    // becomes AbiException 18.
	    ContactHistory aContactHistoryEJB = (ContactHistory) AbiConnectionHelper
	    										.getEJB("ContactHistoryEJB", 
	    												AbiConnectionHelper.TOSKA_PROVIDER_URL);
	    
        ContactHistoryLog aContactHistoryLog;
        ContactHistoryLogDetails aContactHistoryLogDetails;
        Vector aVector;
        String opCond = msisdn;
        String appName = "TEA";
        // Depends on the BSCS uid being set, which getToskaUser does from the ABI user name.
        String appUser = user.getBscsUid().toUpperCase();

        // contact history log details
        aContactHistoryLogDetails = new ContactHistoryLogDetails();
        aContactHistoryLogDetails.setOpDtlId(opDtlId);
        aContactHistoryLogDetails.setNewValue(newValue);
        aContactHistoryLogDetails.setOldValue(oldValue);

        // contact history log
        aContactHistoryLog = new ContactHistoryLog();
        aContactHistoryLog.setOpType(opType);
        aContactHistoryLog.setOpId(opId);
        aContactHistoryLog.setOpCondType(opCondType);
        aContactHistoryLog.setOpCond(opCond);
        aContactHistoryLog.setAppName(appName);
        aContactHistoryLog.setAppUser(appUser);
        aContactHistoryLog.setUser(user);
        // log details contact history
        aVector = new Vector();
        aVector.add(aContactHistoryLogDetails);
        aContactHistoryLog.setContactHistoryLogDetails(aVector);
        aContactHistoryLog.setDescription(logDesc);
        // ToskaException may be thrown
        aContactHistoryEJB.insertLog(aContactHistoryLog);
    }
    
    /**
     * Sets only the BSCS uid, unlike the execution step's builder, which also sets the uid.
     */
    private User getToskaUser(com.sysabex.abi.model.User abiUser) {
		User toskaUser = new User();
		toskaUser.setBscsUid(abiUser.getUsername());
		return toskaUser;
	}

}
