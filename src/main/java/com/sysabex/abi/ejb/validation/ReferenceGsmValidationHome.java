/*
 * Remote home through which clients create ReferenceGsmValidation references.
 */
package com.sysabex.abi.ejb.validation;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ReferenceGsmValidationHome extends EJBHome {
    /**
     * COMP_NAME is the component-environment lookup name, and JNDI_NAME is the global binding.
     */
    public static final String COMP_NAME="java:comp/env/ejb/ReferenceGsmValidation";
    public static final String JNDI_NAME="ABI/ReferenceGsmValidationEJB";

    ReferenceGsmValidation create()
        throws CreateException, RemoteException;
}
