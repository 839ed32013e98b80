/*
 * Makes CardValidationBean usable as an EJB session bean: every SessionBean lifecycle callback
 * that the container invokes is passed unchanged to the superclass.
 */
package com.sysabex.abi.ejb.integration;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class CardValidationSession extends CardValidationBean implements SessionBean {

	@Override
	public void ejbActivate() throws EJBException, RemoteException {
		super.ejbActivate();
	}

	@Override
	public void ejbPassivate() throws EJBException, RemoteException {
		super.ejbPassivate();
	}

	@Override
	public void setSessionContext(SessionContext ctx)
			throws EJBException, RemoteException {
		// The superclass receives the context, so any use of it happens there rather than in this
		// subclass.
		super.setSessionContext(ctx);
	}

	public void unsetSessionContext() {
	}

	@Override
	public void ejbRemove() throws EJBException, RemoteException {
		super.ejbRemove();
	}
	
}
