/*
 * Supplies the container-facing session bean class, which takes all of its behaviour from
 * CommonOperationsBean. It forwards activate, passivate, setSessionContext and remove unchanged to
 * the superclass. unsetSessionContext has an empty body and calls no superclass method.
 */
package com.sysabex.abi.ejb.common;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class CommonOperationsSession extends CommonOperationsBean implements SessionBean {

    public CommonOperationsSession() {
    }

    public void ejbActivate() throws EJBException, RemoteException {
        super.ejbActivate();
    }

    public void ejbPassivate() throws EJBException, RemoteException {
        super.ejbPassivate();
    }

    public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
        super.setSessionContext(ctx);
    }

    public void unsetSessionContext() {
    }

    public void ejbRemove() throws EJBException, RemoteException {
        super.ejbRemove();
    }

}
