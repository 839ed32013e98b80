/*
 * Defines three shared Operator constants and a static map from id to constant. operatorInstance
 * reads that map, so callers can turn a numeric operator id back into the shared instance.
 */
package com.sysabex.abi.model;

import java.util.HashMap;
import java.util.Map;

public class Operator extends Option {
	
	private static final long serialVersionUID = 2449276666481612287L;
	
	/**
	 * Ids do not follow declaration order: Sysabex is 1, Avea 2, Vodafone 3.
	 */
	public final static Operator SYSABEX = new Operator(Integer.valueOf(1),"Sysabex");
	public final static Operator VODAFONE = new Operator(Integer.valueOf(3),"Vodafone");
	public final static Operator AVEA = new Operator(Integer.valueOf(2),"Avea");
    
    /**
     * The static block fills this after the three constants are created, so no value in the map is
     * null.
     */
    private static Map operatorMap = new HashMap();
    
    static {
    	operatorMap.put(SYSABEX.getId(),SYSABEX);
    	operatorMap.put(VODAFONE.getId(),VODAFONE);
    	operatorMap.put(AVEA.getId(),AVEA);
    }


	public Operator() { }

	public Operator(Integer pid, String pdescription) {
		super(pid, pdescription);
	}
	
    /**
     * Autoboxes the id for the lookup; an id with no entry yields null rather than an exception.
     */
    public static Operator operatorInstance(int instanceId){
        return (Operator) operatorMap.get(instanceId);
    }

}
