/*
 * Pushes a line's corporate user info from the order's product to the middle layer through the
 * CITCorporateOperationsEJB. Orders whose entry user's application id is not the CCSI id are
 * rejected first. The msisdn is mapped to a UDB product id inside the try, so a failure in that
 * lookup or in the update call comes back as an AbiException carrying only the cause's text.
 */
package com.sysabex.abi.process.step.cit;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CorporateUserInfo;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.cit.CITCorporateOperations;

/**
 * 
 * 
 * <p>Bu hattın kurumsal kullanıcı bilgilerini güncelleyen step'idir.</p>
 * 
 * 
 */
public class CorporateUserInfoChangeStep extends AbstractStep {

    public static final int ID = 176;
    

    
    /**
     * CCSI application id.
     */
    private static final int APP_ID_CCSI = 14;


    /** 
     * Empty constructor.
     */
    public CorporateUserInfoChangeStep() {
        super();
    }
    

    /**
     * Executes the step.
     * 
     * @param ctx
     *            process context
     * @throws AbiException
     * 
     *             <pre>
     * 1) 	Emri giren kullanıcının uygulaması CCSI değilse hata verilir.
     * 
     * 2) 	Hattın kurumsal kullanıcı bilgileri orta katmanda güncellenir.
     * 
     * </pre>
     */
    public void execute(final ProcessContext ctx) throws AbiException {
        log.debug(ctx.getTrxId() + " starting.");     
                
        Product product = ctx.getProduct();
        String msisdn = String.valueOf(product.getGsmno());
        CorporateUserInfo userInfo = product.getCorporateUserInfo();

        // logged in user
        if (ctx.getOrder().getEntryUser().getApplication().getId().intValue() != APP_ID_CCSI) {
            // Thrown when the entry user's application id differs from 14; the check runs before
            // any remote lookup, so such orders never reach the middle layer.
            throw new AbiException("Orta katmanda yeni kullanici ve kanal bilgisi eklenmeli.");
        }

        try {

            CITCorporateOperations citCorporateOperations = (CITCorporateOperations) AbiConnectionHelper
                    .getToskaEJB("CITCorporateOperationsEJB");
            // The print-to-invoice flag is sent inverted: true becomes 0 and false becomes 1. The
            // channel name "CCSI" and the value 4 are fixed for every call.
            citCorporateOperations.updateCorpUserInfo(findUdbProductId(msisdn),
                    userInfo.getName(),
                    userInfo.getSurname(),
                    userInfo.getEmail(),
                    userInfo.getDepartment(), 
                    userInfo.getTitle(), 
                    userInfo.isPrintToInvoice()? 0 : 1,
                    "CCSI", 
                    4, 
                    userInfo.getTcKimlikNo());

        } catch (Exception e) {
            throw new AbiException(e.toString());
        }

        log.debug(ctx.getTrxId() + " ended.");
    }


}
