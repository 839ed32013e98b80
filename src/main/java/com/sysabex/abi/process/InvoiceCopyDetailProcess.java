/*
 * Selects the step for each stage of an invoice-copy-detail order of type 118. Identifiers 369,
 * 371 and 375 get the validation, execution and contact-history steps. Any other identifier gets a
 * no-argument no-op step, so getNextStep never returns null.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.invoicecopydetail.InvoiceCopyDetailContactHistoryStep;
import com.sysabex.abi.process.step.invoicecopydetail.InvoiceCopyDetailExecutionStep;
import com.sysabex.abi.process.step.invoicecopydetail.InvoiceCopyDetailValidationStep;

import java.util.HashMap;

public class InvoiceCopyDetailProcess extends AbstractProcess
{
	public static final int ORDER_TYPE_ID = 118;
	
	/**
	 * Public process identifiers matched in getNextStep.
	 */
	public static final int VALIDATION = 369;
	public static final int EXECUTION = 371;
	public static final int CONTACTHISTORY = 375;

	public InvoiceCopyDetailProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
		
	}

	@Override
	protected AbstractStep getNextStep(Integer processId) {
		int id=processId.intValue();
		switch (id){
			case VALIDATION:
				return new InvoiceCopyDetailValidationStep();
			case EXECUTION:
				return new InvoiceCopyDetailExecutionStep();
			case CONTACTHISTORY:
					return new InvoiceCopyDetailContactHistoryStep();
			default:				
				return new DoNothingStep();
		}
	}
}
