/*
 * Concrete session bean for basic convergence. It adds a no-argument constructor for the container
 * and forwards activation, passivation, context setting and removal to
 * WebServiceBasicConvergenceBean, so that lifecycle behaviour lives in that superclass.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class WebServiceBasicConvergenceSession extends WebServiceBasicConvergenceBean implements SessionBean {

    /**
     * Default constructor.
     */
    public WebServiceBasicConvergenceSession() {
    }

    public void ejbActivate() throws EJBException, RemoteException {
        super.ejbActivate();
    }

    public void ejbPassivate() throws EJBException, RemoteException {
        super.ejbPassivate();
    }

    public void setSessionContext(SessionContext ctx) throws EJBException,
                                                             RemoteException {
        super.setSessionContext(ctx);
    }

    /**
     * Empty body: the superclass is not told when the context is cleared.
     */
    public void unsetSessionContext() {
        ;
    }

    public void ejbRemove() throws EJBException, RemoteException {
        super.ejbRemove();
    }

}
