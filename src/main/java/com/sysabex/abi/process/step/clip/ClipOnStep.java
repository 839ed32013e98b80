/*
 * Turns CLIP on for the order's line through UCAPI. It reads the CLIP service status for the
 * line's BSCS contract and, only when that status is "a", writes an UPDATE with status "d"; an
 * empty, "d" or other status means nothing is written. The UCAPI user is the entry user's
 * application description. A response code other than "0" becomes an AbiException with id 18
 * carrying the response description.
 */
package com.sysabex.abi.process.step.clip;

import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 *
 *
 * <p>CLIP on işlemini UCAPI uzerinden yapan step.</p>
 *
 *
 */
public class ClipOnStep extends AbstractStep {

     /**
     * Step id.
     */
    public static final int STEP_ID = 516;   
    
    UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();


    public static final int CLIP_SN_CODE = 26; // CLIP
    public static final int CLIP_SP_CODE = 16;


    /**
     * CLIP on işlemi kuyruk üzerinden çalışır.
     */
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }
    
    public void execute(final ProcessContext ctx) throws AbiException {
        Product product = ctx.getProduct();
        String trxId = "ABI" + product.getId();
        int contractId = product.getProductExternalDetails().getBscsContractId().intValue();
       
        log.debug(trxId + " ClipOnStep start. contract ID: "+contractId+" ,gsmno: "+product.getGsmno());

        String user = null;

        Application app = ctx.getOrder().getEntryUser().getApplication();

        // Falls back to "TEA" when there is no application or it has no description; the entry
        // user itself must be present.
        if (app != null && app.getDescription() != null) {
            user = app.getDescription();
        } else {
            user = "TEA";
        }
        
        UcapiMessage responseWs = null;
        String sresult = "";
        String ucapierrorDesc = "";
        String serviceStatus = null;
        
        try
        {
            serviceStatus = provisionContractOperationsDAO.getServiceStatus(contractId, CLIP_SN_CODE, CLIP_SP_CODE);
            log.info("Service Status ClipOn :" + serviceStatus + ", gsmno=" + product.getGsmno());
        }
        catch (Exception e)
        {
            log.error("Error in validation at getServiceStatus, msisdn:"+product.getGsmno().toString()+",trxId="+trxId,e);
            throw new AbiException(e.toString());
        }
        // This mirrors ClipOffStep, which writes only on empty or "d", while this step writes only
        // on "a". So neither step writes when the line already has the status it would set.
        if ("a".equals(serviceStatus)) // clip kapalı ise
        {
            // BSCS den CLIP i açmak için
            try
            {
                // This step sends UPDATE where ClipOffStep sends CREATE, moving the service from
                // "a" to "d".
                responseWs = provisionContractOperationsDAO.writeServiceByCoId(product.getGsmno().toString(), contractId, "UPDATE", "d",CLIP_SN_CODE,CLIP_SP_CODE,user,trxId);
            }catch(Exception e) 
            {
               log.error(trxId + " ClipOnStep: exception while calling UCAPI: new UCAPIContractOperationsDAO().writeServiceByCoId",e);
               throw new AbiException(e.toString());
            }
            
            sresult = responseWs.getUcapiResponse().getRESPONSE_CODE();
            if (!sresult.equalsIgnoreCase("0"))
            {
                ucapierrorDesc = responseWs.getUcapiResponse().getRESPONSE_DES();
                log.error("ABI:ClipOnStep:EXCEPTION: "+ucapierrorDesc);

                // Id 18 is set on a bare AbiException and the UCAPI description becomes its GUI
                // text, the same as in ClipOffStep.
                AbiException ae = new AbiException();
                ae.setId(18);
                ae.setGuiDescription(ucapierrorDesc);
                throw ae; // UCAPI hatası
            }
        }
        // CLIP'de ek işlem yok. Açık.
    }
}
