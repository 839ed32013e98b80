/*
 * Picks the step for each step id of the data product type change process (order type 116) with an
 * if/else chain that leaves the result null when nothing matches. The ids are 360 validation, 363
 * the BPEL call, 362 SMS and 373 the history log. Ids 361 and 364 are no-ops built as
 * DoNothingStep(false).
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.productTypeChange.ProductTypeChangeCallBPELStep;
import com.sysabex.abi.process.step.productTypeChange.ProductTypeChangeInsertHistoryLogStep;
import com.sysabex.abi.process.step.productTypeChange.ProductTypeChangeSMSStep;
import com.sysabex.abi.process.step.productTypeChange.ProductTypeChangeValidationStep;

import java.util.HashMap;

public class DataProductTypeChangeProcess extends AbstractProcess {
	public static final int ORDERTYPE_ID = 116;

	public DataProductTypeChangeProcess(final HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/*
	 * (non-Javadoc)
	 * @see com.sysabex.abi.process.AbstractProcess#getNextStep(java.lang.Integer)
	 */
	@Override
	protected AbstractStep getNextStep(final Integer processId) {
		AbstractStep step = null;
		if (processId.intValue() == 360) {
			step = new ProductTypeChangeValidationStep();
		} else if (processId.intValue() == 361) {
			// Ids 361 and 364 both become DoNothingStep(false), so those stages pass without doing
			// any work.
			step = new DoNothingStep(false);
		} else if (processId.intValue() == 363) {
			step = new ProductTypeChangeCallBPELStep();
		} else if (processId.intValue() == 364) {
			step = new DoNothingStep(false);
		} else if (processId.intValue() == 362) {
			// The SMS step receives this process's own order type, 116, as its constructor
			// argument.
			step = new ProductTypeChangeSMSStep(ORDERTYPE_ID);
		} else if (processId.intValue() == 373) {
			step = new ProductTypeChangeInsertHistoryLogStep();
		}
		// Any id outside 360 to 364 and 373 returns null.
		return step;
	}
}
