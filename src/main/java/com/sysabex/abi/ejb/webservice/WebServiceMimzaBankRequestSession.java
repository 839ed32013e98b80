package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session wrapper for the bean; before/after logging of the lifecycle methods
 * is woven in by com.sysabex.abi.aspect.ABILogAspect.
 */
public class WebServiceMimzaBankRequestSession extends WebServiceMimzaBankRequestBean implements SessionBean {

	/**
	 * Each callback only delegates to the bean superclass. Dropping a super call would skip the
	 * bean's own lifecycle handling.
	 */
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
	 * Not a SessionBean callback, so the container never calls it. It does not delegate to the
	 * superclass.
	 */
	public void unsetSessionContext() {
	}

	public void ejbRemove() throws EJBException, RemoteException {
		super.ejbRemove();
	}
}
