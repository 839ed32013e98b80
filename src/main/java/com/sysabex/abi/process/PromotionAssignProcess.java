/*
 * Returns a new validation step for process id 474 and a new assign step for 475 in the order type
 * 148 flow; any other id yields null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.promotionassign.PromotionAssignStep;
import com.sysabex.abi.process.step.promotionassign.PromotionAssignValidationStep;

import java.util.HashMap;

public class PromotionAssignProcess extends AbstractProcess {

    public final static int ORDER_TYPE_ID = 148;

    public PromotionAssignProcess(HashMap abiErrorMap) throws AbiException {
        super(abiErrorMap);
    }

    protected AbstractStep getNextStep(Integer processId) throws AbiException {
        AbstractStep rstep = null;
        switch (processId.intValue()) {
        case 474:
            rstep = new PromotionAssignValidationStep();
            break;
        case 475:
            rstep = new PromotionAssignStep();
            break;
        }
        return rstep;
    }
}
