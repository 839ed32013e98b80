/*
 * Concrete bean class the container instantiates: all scheduler behaviour comes from
 * SchedulerOperationsBean, and each SessionBean lifecycle callback is forwarded to it unchanged.
 */
package com.sysabex.abi.ejb.scheduler;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class SchedulerOperationsSession extends SchedulerOperationsBean implements SessionBean {

    @Override
    public void ejbActivate() throws EJBException, RemoteException {
    	super.ejbActivate();
    }

    @Override
    public void ejbPassivate() throws EJBException, RemoteException {
    	super.ejbPassivate();
    }

    @Override
    public void setSessionContext(SessionContext ctx) throws EJBException,
        RemoteException {
    	super.setSessionContext(ctx);
    }

    /**
     * SessionBean declares no such callback, so the container does not call it; it does nothing.
     */
    public void unsetSessionContext() {
    }

    @Override
    public void ejbRemove() throws EJBException, RemoteException {
    	super.ejbRemove();
    }

}
