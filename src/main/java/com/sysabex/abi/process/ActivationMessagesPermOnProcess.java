/*
 * Supplies the workflow steps for one order type to AbstractProcess, which runs the loop,
 * persistence and error handling: process ids 423 and 424 get a DoNothingStep and 425 gets an
 * ActivationMessagesPermOnStep.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.actmessageperm.ActivationMessagesPermOnStep;
import com.sysabex.abi.process.step.common.DoNothingStep;

import java.util.HashMap;

/**
 * Aktivasyon mesajlari on
 *
 */
public class ActivationMessagesPermOnProcess extends AbstractProcess {
    public static final int ORDER_TYPE_ID = 124;   
    private static final int PROCESS_AMP_ON_VALIDATION = 423;  // Aktivasyon Mesajlari On Dogrulama
    private static final int PROCESS_AMP_ON_APPROVAL = 424;    // Aktivasyon Mesajlari On Onay
    private static final int PROCESS_AMP_ON = 425;     // Aktivasyon Mesajlari On

    public ActivationMessagesPermOnProcess(HashMap abiErrorMap) throws AbiException {
        super(abiErrorMap);
    }

    /**
     * A new step is built on each call; any other process id returns null, so AbstractProcess
     * persists that transition without running a step.
     */
    protected AbstractStep getNextStep(Integer nextStatusProcessId) {
        AbstractStep step = null;
        switch (nextStatusProcessId.intValue()) {
        case PROCESS_AMP_ON_VALIDATION: {
            step = new DoNothingStep();
            break;
        }
        case PROCESS_AMP_ON_APPROVAL: {
            step = new DoNothingStep();
            break;
        }
        case PROCESS_AMP_ON: {
            step = new ActivationMessagesPermOnStep();
            break;
        }
        }
        return step;
    }
}
