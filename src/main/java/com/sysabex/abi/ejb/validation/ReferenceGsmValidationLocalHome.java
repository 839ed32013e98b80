/*
 * Local home that creates ReferenceGsmValidationLocal references; create() declares no
 * RemoteException because local calls stay in-process.
 */
package com.sysabex.abi.ejb.validation;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ReferenceGsmValidationLocalHome extends EJBLocalHome {
    public static final String COMP_NAME="java:comp/env/ejb/ReferenceGsmValidationLocal";
    /**
     * Matches the remote binding except for the Local suffix.
     */
    public static final String JNDI_NAME="ABI/ReferenceGsmValidationEJBLocal";

    ReferenceGsmValidationLocal create()
        throws CreateException;

}
