/*
 * Pairs an int strategy code with a bulk-process flag, and defines ONLINE (0) and OFFLINE (1) as
 * the named codes.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class ProcessStrategy implements Serializable {
	
	private static final long serialVersionUID = -1044450671193254694L;
	
	public static final int ONLINE = 0;
	public static final int OFFLINE = 1;
	
	/**
	 * Defaults to 0, which equals ONLINE. setStrategy stores any int without checking it against
	 * the two constants.
	 */
	private int strategy;
	private boolean isBulkProcess;

	public ProcessStrategy() {
		
	}

	public boolean isBulkProcess() {
		return isBulkProcess;
	}

	public void setBulkProcess(boolean isBulkProcess) {
		this.isBulkProcess = isBulkProcess;
	}

	public int getStrategy() {
		return strategy;
	}

	public void setStrategy(int strategy) {
		this.strategy = strategy;
	}

}
