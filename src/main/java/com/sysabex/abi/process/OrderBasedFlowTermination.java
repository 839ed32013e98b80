/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.sysabex.abi.process;

public class OrderBasedFlowTermination extends RuntimeException{
	private static final long serialVersionUID = -1047093493691055842L;

	public OrderBasedFlowTermination( String exp){
		super( exp );
	}
}
