/*
 * Supplies the steps of the missing-document debarring process, order type 145: process id 467
 * gives the same BarrDebarrValidationStep class the barring process uses, and 465 a
 * MissingDocumentDebarrStep, while the error map goes unchanged to AbstractProcess.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.barringDebarring.BarrDebarrValidationStep;
import com.sysabex.abi.process.step.barringDebarring.MissingDocumentDebarrStep;

import java.util.HashMap;

public class MissingDocumentDebarrProcess extends AbstractProcess {

    public static final int ORDER_TYPE_ID = 145; // Missing Document - Debarr


    private static final int PROCESS_MissingDocumentDebarrValidation = 467;
    private static final int PROCESS_MissingDocumentDebarr = 465;

    public MissingDocumentDebarrProcess(HashMap abiErrorMap) throws AbiException {
        super(abiErrorMap);
    }

    @Override
    protected AbstractStep getNextStep(Integer processId) throws AbiException {

        // A new step object is made on every call, and any id other than 467 or 465 yields null.
        switch (processId.intValue()) {

            case PROCESS_MissingDocumentDebarrValidation:
                //debarr validasyon step
                return new BarrDebarrValidationStep();

            case PROCESS_MissingDocumentDebarr:
                //debarr step
                return new MissingDocumentDebarrStep();


            default:
                return null;
        }
    }

}
