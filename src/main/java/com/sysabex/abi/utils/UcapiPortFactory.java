package com.sysabex.abi.utils;

import com.dorvavan.ucapi.client.UCAPISEI;
import com.dorvavan.ucapi.client.UCAPI_Impl;
import com.sysabex.toska.util.ToskaConfigurator;

import org.apache.commons.pool.BasePoolableObjectFactory;

public class UcapiPortFactory extends BasePoolableObjectFactory {
	
	public static final String UCCS_PROPERTY_FILE = "Uccs.properties";

    /**
     * Returns null when the service returns no port. An exception while creating the service or port
     * is printed and rethrown unchecked, so the pool passes it to the borrower.
     */
    public Object makeObject() {

        UCAPISEI ucapiPort = null;
        String ucapiUri = ToskaConfigurator.getProperty(UCCS_PROPERTY_FILE, "UCAPI.WEBSERVICE_URL");
        try {
    		UCAPI_Impl service = new UCAPI_Impl(ucapiUri);
    		System.out.println("UCAPIDataAccessObject After new UCAPI_Impl");
    			        
            if (service == null){
            	System.out.println("SERVICE IS NULL!!");
            }
           
            else {
	            ucapiPort= service.getUCAPISEI();
	            
	            if(ucapiPort == null){
	            	System.out.println("SERVICE PORT IS NULL!!");
	            }
            }
            
            System.out.println("UCAPIDataAccessObject finished");
        }
        catch (Exception ex) { 
        	ex.printStackTrace();
        	throw new RuntimeException(ex);
        }

        return ucapiPort;
    }

    /**
     * Ports go back to the pool unchanged.
     */
    public void passivateObject(Object obj) {
    }



}
