/*
 * Inserts an invoice copy record on the remote record operations bean for the product's gsm number
 * and turns a non-success reply into an AbiException. execute copies the order's last modified
 * user and the invoice detail fields into a HobimRecord, then sends it. It logs the returned code
 * and treats a null reply or any value other than 0 as failure. Every failure leaves the step as
 * AbiException code 18.
 */
package com.sysabex.abi.process.step.invoicecopydetail;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.InvoiceDetail;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.HobimRecordOperations;
import com.sysabex.toska.model.Code;
import com.sysabex.toska.model.HobimRecord;
import com.sysabex.toska.model.User;

import javax.naming.NamingException;

public class InvoiceCopyDetailExecutionStep extends AbstractStep {

    /**
     * Inserts an invoice copy record for the product's gsm number.
     * 
     * @param ctx
     * @throws AbiException
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        Order order = ctx.getOrder();
        Product product = ctx.getProduct(); 
        InvoiceDetail invDetail = product.getInvoiceDetail();
        
        HobimRecord aHobimRecord = new HobimRecord();
        Code returnValue = null;
       
        try {
        	HobimRecordOperations hobimRecordOperationsEJB = getHobimRecordOperations();
        
            User toskaUser = getToskaUser(order.findLastModifiedUser());
            
            aHobimRecord.setEntUser(toskaUser);
            aHobimRecord.setMsisdn(product.getGsmno().toString());
            aHobimRecord.setDocType(invDetail.getDocType());
            aHobimRecord.setPostType(invDetail.getPostType());
            // Fees are left unset when null or zero, so a zero fee is never sent as an explicit
            // value.
            if(invDetail.getFees() != null && invDetail.getFees().intValue() != 0){
            	aHobimRecord.setFees(invDetail.getFees());	
            }
            aHobimRecord.setPeriod4(invDetail.getPeriod4());
            aHobimRecord.setChannel(invDetail.getChannel());
            
            returnValue = hobimRecordOperationsEJB.insertRecord(aHobimRecord);
            // Logged before the check below so the raw reply is recorded even when it leads to a
            // failure.
            if (returnValue == null) {
                log.info("InvoiceCopyDetailExecutionStep.execute.returnValue: NULL");
            } else {
                log.info("InvoiceCopyDetailExecutionStep.execute.returnValue.getValue: " + returnValue.getValue());
                log.info("InvoiceCopyDetailExecutionStep.execute.returnValue.getDesc: " + returnValue.getDesc());
            }
            
            // A failure carries the reply's own description when there is one; a null reply gets a
            // fixed generic message instead.
            if (returnValue == null || returnValue.getValue() != 0) {
				if (returnValue != null) {
					throw new AbiException(18,
							returnValue.getDesc());
				} else {
					throw new AbiException(
							18, 
							"Islem sirasinda teknik bir hata olusmustur.");
				}
			}
		}catch (AbiException ae) {
			throw ae;
		} catch (Exception ie) {
            log.error("InvoiceCopyDetailExecutionStep.execute", ie);
            throw new AbiException(18, ie);
        }
    }
    
    private HobimRecordOperations getHobimRecordOperations() throws NamingException
	{
		return (HobimRecordOperations) AbiConnectionHelper.getEJB("HobimRecordOperationsEJB",
				AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}
    
    /**
     * Sets both the BSCS uid and the uid from the ABI user name.
     */
    private User getToskaUser(com.sysabex.abi.model.User abiUser) {
		User toskaUser = new User();
		toskaUser.setBscsUid(abiUser.getUsername());
		toskaUser.setUid(abiUser.getUsername());
		return toskaUser;
	}
}
