/*
 * Concrete session bean class that takes its lookup logic from AddressReferenceBean and forwards
 * each container lifecycle callback to the superclass, except unsetSessionContext, which does
 * nothing.
 */
package com.sysabex.abi.ejb.common;

public class AddressReferenceSession extends AddressReferenceBean implements
		javax.ejb.SessionBean {

	public AddressReferenceSession() {
		super();
	}

	/**
	 * @see javax.ejb.SessionBean#ejbActivate()
	 */
	public void ejbActivate() throws javax.ejb.EJBException,
			java.rmi.RemoteException {
		super.ejbActivate();
	}

	/**
	 * @see javax.ejb.SessionBean#ejbPassivate()
	 */
	public void ejbPassivate() throws javax.ejb.EJBException,
			java.rmi.RemoteException {
		super.ejbPassivate();
	}

	/**
	 * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
	 */
	public void setSessionContext(javax.ejb.SessionContext ctx)
			throws javax.ejb.EJBException, java.rmi.RemoteException {
		super.setSessionContext(ctx);
	}

	/**
	 * Not a method of javax.ejb.SessionBean; the body is empty, so no context or state is cleared
	 * here.
	 */
	public void unsetSessionContext() {
	}
	public void ejbRemove() throws javax.ejb.EJBException,
			java.rmi.RemoteException {
		super.ejbRemove();
	}
}
