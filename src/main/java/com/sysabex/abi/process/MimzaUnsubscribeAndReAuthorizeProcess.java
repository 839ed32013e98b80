/*
 * Maps a workflow process id to a new step object through getNextStep: ids 268, 39 and 269 each
 * get their own step class, and any other id gets null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.mimza.MimzaReAuthorizeStep;
import com.sysabex.abi.process.step.mimza.MimzaUnsubscriptionValidationStep;

import java.util.HashMap;

public class MimzaUnsubscribeAndReAuthorizeProcess extends AbstractProcess {

    public static final int ORDER_TYPE_ID = 91;
        
    private static final int PROCESS_MIMZA_UNSUBSCRIBE_VALIDATION = 268;
    private static final int PROCESS_MIMZA_UNSUBSCRIBE_SO = 39;    
    private static final int PROCESS_MIMZA_REAUTHORIZE = 269;
    
    public MimzaUnsubscribeAndReAuthorizeProcess(HashMap abiErrorMap) throws AbiException {
        super(abiErrorMap);
    }
    
    @Override
    protected AbstractStep getNextStep(Integer processId) {

        // Unboxing a null processId throws NullPointerException. Each call builds a new step, so
        // no step state carries over between calls.
        int id = processId.intValue();
        switch (id) {
        case PROCESS_MIMZA_UNSUBSCRIBE_VALIDATION:
            return new MimzaUnsubscriptionValidationStep();

        case PROCESS_MIMZA_UNSUBSCRIBE_SO:
            return new MimzaUnsubscriptionSOStep();
                        
        case PROCESS_MIMZA_REAUTHORIZE:
            return new MimzaReAuthorizeStep();
            
        // Any id not listed, for example 40, returns null.
        default:
            return null;
    }    
    
}
}
