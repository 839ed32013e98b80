/*
 * Adapts WebServicePortinBean to the javax.ejb.SessionBean contract: the four SessionBean
 * callbacks pass straight to the superclass, so any context or resources they handle live there.
 * No business methods are declared here, so any the bean serves come from the superclass.
 */
package com.sysabex.abi.ejb.webservice;

/**
 * Bean implementation class for Enterprise Bean: WebServicePortinManagement
 */
public class WebServicePortinManagementSession extends WebServicePortinBean implements javax.ejb.SessionBean {

	/**
	 * The container creates bean instances through this public no-argument constructor.
	 */
	public WebServicePortinManagementSession() {
		super();
	}

	/**
	 * @see javax.ejb.SessionBean#ejbActivate()
	 */
	@Override
	public void ejbActivate() throws javax.ejb.EJBException, java.rmi.RemoteException {
		super.ejbActivate();
	}

	/**
	 * @see javax.ejb.SessionBean#ejbPassivate()
	 */
	@Override
	public void ejbPassivate() throws javax.ejb.EJBException, java.rmi.RemoteException {
		super.ejbPassivate();
	}

	/**
	 * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
	 */
	@Override
	public void setSessionContext(javax.ejb.SessionContext ctx) throws javax.ejb.EJBException, java.rmi.RemoteException {
		super.setSessionContext(ctx);
	}

	/**
	 * Not a SessionBean method, and its body is empty, so calling it changes nothing.
	 */
	public void unsetSessionContext() {
	}

	/**
	 * @see javax.ejb.SessionBean#ejbRemove()
	 */
	@Override
	public void ejbRemove() throws javax.ejb.EJBException, java.rmi.RemoteException {
		super.ejbRemove();
	}

}
