package com.sysabex.abi.process.step.cit;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * 
 * 
 * <p>Kurum çalışanlarına ait bilgilerin uygulamada değişikliğin yapılabilmesi için onaylanmasını sağlamak için
 * çağrılacak approval step'e başarı sonucu döner.</p>
 * 
 * 
 */
public class CorporateUserInfoChangeApprovalStep extends AbstractStep {

    /**
     * Step id
     */
    public static final int ID = 175;
    
    /** 
     * Empty constructor.
     */
    public CorporateUserInfoChangeApprovalStep() {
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
     * 1) 	Bir şey yapmıyoruz. Başarılıdır.
     * </pre>
     */
    public void execute(final ProcessContext ctx) throws AbiException {
        // The step does no work and returns normally, so it always succeeds. Its place in the
        // workflow is what gives the order an approval point.
        log.debug(ctx.getTrxId() + " starting.");
        
        // Approval step to put this step into workflow list.

        log.debug(ctx.getTrxId() + " ended.");
    }
}
