package com.sysabex.abi.process.step.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class DoNothingStep extends AbstractStep {

	private boolean needsQueue = true;
	
	private int processId = 0; 

	private String className = ""; 
	
	/**
	 * This constructor sets the return code of the needsQueue method to the
	 * specified value.
	 */
	public DoNothingStep(boolean needsQueue) {
		// Without explicit values, the log line shows process id 0 and an empty name.
		this(0,"",needsQueue);
	}

	/**
	 * Constructor. Same as calling DoNothingStep(true).
	 */
	public DoNothingStep() {
		this(true);
	}
	
	public DoNothingStep(int processId,String name, boolean needsQueue) {
		this.processId = processId; 
		this.className = name;
		this.needsQueue = needsQueue; 
	}
	
	/**
	 * Just logs the given product using the step name.
	 */
	public void execute(ProcessContext ctx) throws AbiException {

		String trxId = ctx.getTrxId();
		// Logging is the step's only effect. The guard keeps the product from being turned into
		// text unless debug is on.
		if(log.isDebugEnabled()) {
			log.debug(trxId 
					+ " with process id " + processId+ " from " + className 
					+ ToStringFacade.toString(ctx.getProduct()));
		}
	}

	public boolean needsQueue(ProcessContext ctx) {
		return needsQueue;
	}
}
