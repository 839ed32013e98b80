/*
 * Supplies the steps of the missing-document barring process, order type 146: process id 468 gives
 * a BarrDebarrValidationStep and 466 a MissingDocumentBarrStep, while the error map goes unchanged
 * to AbstractProcess.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.barringDebarring.BarrDebarrValidationStep;
import com.sysabex.abi.process.step.barringDebarring.MissingDocumentBarrStep;

import java.util.HashMap;

public class MissingDocumentBarrProcess extends AbstractProcess {

    public static final int ORDER_TYPE_ID = 146; // Missing Document - Barr


    private static final int PROCESS_MissingDocumentBarrValidation = 468;
    private static final int PROCESS_MissingDocumentBarr = 466;

    public MissingDocumentBarrProcess(HashMap abiErrorMap) throws AbiException {
        super(abiErrorMap);
    }

    @Override
    protected AbstractStep getNextStep(Integer processId) throws AbiException {

        // A new step object is made on every call, and any id other than 468 or 466 yields null.
        switch (processId.intValue()) {

            case PROCESS_MissingDocumentBarrValidation:
                //barrvalidasyon step
                return new BarrDebarrValidationStep();

            case PROCESS_MissingDocumentBarr:
                //barr step
                return new MissingDocumentBarrStep();


            default:
                return null;
        }
    }

}
