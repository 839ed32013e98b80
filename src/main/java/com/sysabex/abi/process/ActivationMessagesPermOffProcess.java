/*
 * Supplies the workflow steps for one order type to AbstractProcess, which runs the loop,
 * persistence and error handling: process ids 426 and 427 get a DoNothingStep and 428 gets an
 * ActivationMessagesPermOffStep.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.actmessageperm.ActivationMessagesPermOffStep;
import com.sysabex.abi.process.step.common.DoNothingStep;

import java.util.HashMap;

/**
 * Aktivasyon mesajlari off
 *
 */
public class ActivationMessagesPermOffProcess extends AbstractProcess {
    public static final int ORDER_TYPE_ID = 125;
    private static final int PROCESS_AMP_OFF_VALIDATION = 426;  // Aktivasyon Mesajlari Off Dogrulama
    private static final int PROCESS_AMP_OFF_APPROVAL = 427;    // Aktivasyon Mesajlari Off Onay
    private static final int PROCESS_AMP_OFF = 428;     // Aktivasyon Mesajlari Off
    
    public ActivationMessagesPermOffProcess(HashMap abiErrorMap) throws AbiException {
        super(abiErrorMap);
    }

    /**
     * A new step is built on each call; any other process id returns null, so AbstractProcess
     * persists that transition without running a step.
     */
    protected AbstractStep getNextStep(Integer nextStatusProcessId) {
        AbstractStep step = null;
        switch (nextStatusProcessId.intValue()) {
        case PROCESS_AMP_OFF_VALIDATION: {
            step = new DoNothingStep();
            break;
        }
        case PROCESS_AMP_OFF_APPROVAL: {
            step = new DoNothingStep();
            break;
        }
        case PROCESS_AMP_OFF: {
            step = new ActivationMessagesPermOffStep();
            break;
        }
        }
        return step;
    }
}
