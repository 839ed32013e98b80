/*
 * Adapts SearchOperationsBean to the container's SessionBean callbacks. Activation, passivation,
 * setting the context and removal are each forwarded unchanged to the superclass, so that
 * lifecycle handling stays in SearchOperationsBean.
 */
package com.sysabex.abi.ejb.search;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class SearchOperationsSession extends SearchOperationsBean implements SessionBean {
	
	public void ejbActivate() throws EJBException, RemoteException {
        super.ejbActivate();
    }

    public void ejbPassivate() throws EJBException, RemoteException {
        super.ejbPassivate();
    }

    public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
        super.setSessionContext(ctx);
    }

    /**
     * Nothing is forwarded here: clearing the context leaves the superclass untouched.
     */
    public void unsetSessionContext() {
        ;
    }

    public void ejbRemove() throws EJBException, RemoteException {
        super.ejbRemove();
    }

}
