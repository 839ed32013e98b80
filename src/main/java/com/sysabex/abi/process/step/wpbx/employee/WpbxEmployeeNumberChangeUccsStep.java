/*
 * Placeholder step for the UCCS part of an employee number change: execute only logs its start and
 * end and changes nothing.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class WpbxEmployeeNumberChangeUccsStep extends AbstractStep{
	public static final int ID = 227;
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId()+" starting.");
		
		log.debug(ctx.getTrxId()+" ended.");
	}

}
