/*
 * Defines two shared NetworkType constants, 2G with id 2 and 3G with id 3, and a static map from
 * id to constant that getInstance uses for lookup.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Network Type Class
 */

public class NetworkType extends Option implements Serializable {
	
	private static final long serialVersionUID = -4024959088934404696L;
    public final static NetworkType _2G = new NetworkType(Integer.valueOf(2),"2G");
	public final static NetworkType _3G = new NetworkType(Integer.valueOf(3),"3G");
    
    /**
     * The static block below fills this after both constants exist, using each constant's getId
     * result as the key.
     */
    private static Map networkTypeMap = new HashMap();
    
    static {
    	networkTypeMap.put(_2G.getId(),_2G);
    	networkTypeMap.put(_3G.getId(),_3G);
    }

    public NetworkType() {
    }

	public NetworkType(Integer pid, String pdescription) {
		super(pid, pdescription);
	}
	
    /**
     * The int is autoboxed for the map lookup; an id with no entry in the map returns null.
     */
    public static NetworkType getInstance(int instanceId){
        return (NetworkType) networkTypeMap.get(instanceId);
    }

}
