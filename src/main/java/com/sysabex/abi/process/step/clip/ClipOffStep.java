/*
 * Turns CLIP off for the order's line through UCAPI. It reads the CLIP service status for the
 * line's BSCS contract and, only when that status is empty or "d", writes a CREATE with status
 * "a". A status of "a", which ClipOffValidationStep treats as already off, or any other value
 * leaves the contract untouched. A UCAPI response code other than "0" becomes an AbiException with
 * id 18 carrying the response description.
 */
package com.sysabex.abi.process.step.clip;

import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p>CLIP off işlemini UCAPI uzerinden yapan step.</p>
 * 
 */
public class ClipOffStep extends AbstractStep {
    
     /** 
     * Step id.
     */
    public static final int STEP_ID = 518;   
    
    UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
    

    /**
     * The same service and SP codes go to both the status read and the write.
     */
    public static final int CLIP_SN_CODE = 26; // CLIP
    public static final int CLIP_SP_CODE = 16;

    
    /**
     * CLIP off işlemi kuyruk üzerinden çalışır.
     */
    public boolean needsQueue(ProcessContext ctx) {
        // Returns the inherited NEEDS_QUEUE constant for every context.
        return NEEDS_QUEUE;
    }
    
    public void execute(final ProcessContext ctx) throws AbiException {
        Product product = ctx.getProduct();
        // For example, product id 1234 gives "ABI1234", which is sent to UCAPI and used as the log
        // prefix.
        String trxId = "ABI" + product.getId();
        int contractId = product.getProductExternalDetails().getBscsContractId().intValue();
        
        log.debug(trxId + " ClipOffStep start. contract ID: "+contractId+" ,gsmno: "+product.getGsmno());
        
        String user = null;
                
        user = ctx.getOrder().getEntryUser().getUsername();
        if (user == null || "".equals(user))
        {
            // Falls back to "TEA" when the entry user's username is null or empty; ClipOnStep uses
            // the application description instead.
            user = "TEA";
        }
             
        UcapiMessage responseWs = null;  
        String sresult = "";
        String ucapierrorDesc = "";
        
        String serviceStatus = null;
        try {
            serviceStatus = provisionContractOperationsDAO.getServiceStatus(contractId, CLIP_SN_CODE, CLIP_SP_CODE);
            log.info("Service Status ClipOFF :" + serviceStatus + ", gsmno=" + product.getGsmno());
        } catch (Exception e) {
            log.error("Error in validation at getServiceStatus, msisdn:"+product.getGsmno().toString()+",trxId="+trxId,e);
            throw new AbiException(e.toString());
        }
        
        // isEmpty covers both null and "", so a missing status is handled the same way as "d".
        if (StringUtils.isEmpty(serviceStatus) || "d".equals(serviceStatus)) {
            try
            {
                responseWs = provisionContractOperationsDAO.writeServiceByCoId(product.getGsmno().toString(), contractId, "CREATE", "a",CLIP_SN_CODE,CLIP_SP_CODE,user,trxId);
            }catch(Exception e) 
            {
               log.error(trxId + " ClipOffStep: exception while calling UCAPI: new UCAPIContractOperationsDAO().writeServiceByCoId",e);
               throw new AbiException(e.toString());
            }
            
            sresult = responseWs.getUcapiResponse().getRESPONSE_CODE();
            // The comparison ignores case, but only "0" counts as success.
            if (!sresult.equalsIgnoreCase("0"))
            {
                ucapierrorDesc = responseWs.getUcapiResponse().getRESPONSE_DES();
                log.error("ABI:ClipOffStep:EXCEPTION: "+ucapierrorDesc);
    
                AbiException ae = new AbiException();
                ae.setId(18);
                ae.setGuiDescription(ucapierrorDesc);
                throw ae; // UCAPI hatası
            }            
        }
    }
}
