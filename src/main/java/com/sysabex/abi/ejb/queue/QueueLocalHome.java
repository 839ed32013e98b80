package com.sysabex.abi.ejb.queue;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface for Queue EJB.
 * 
 * @see QueueHome
 * @see javax.ejb.EJBLocalHome
 */
public interface QueueLocalHome
    extends EJBLocalHome
{

    /**
     * This is the environment-relative name of the local home; JNDI_NAME is its global binding.
     */
    public static final String COMP_NAME = "java:comp/env/ejb/QueueLocal";

    public static final String JNDI_NAME = "ABI/QueueEJBLocal";

    QueueLocal create()
        throws CreateException;
}
