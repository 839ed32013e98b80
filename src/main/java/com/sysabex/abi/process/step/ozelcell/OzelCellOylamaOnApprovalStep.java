/*
 * Logs approval of turning OzelCell-Oylama on for the context's product and changes no state.
 * needsQueue returns the NEEDS_QUEUE constant inherited from AbstractStep and ignores the context.
 */
package com.sysabex.abi.process.step.ozelcell;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class OzelCellOylamaOnApprovalStep extends AbstractStep {

    public void execute(ProcessContext ctx) throws AbiException {
            
        // The prefix is joined straight to the message, so product id 42 logs as
        // "ABI42OzelCell...".
        String trxId = "ABI" + ctx.getProduct().getId();
        log.debug(trxId + "OzelCellOylamaOnApprovalStep: OzelCell Oylama-On Approved.");
    
    }
    
    
    public boolean needsQueue(ProcessContext ctx) {
      return NEEDS_QUEUE;
    }
}
