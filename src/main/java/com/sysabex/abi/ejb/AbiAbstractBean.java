package com.sysabex.abi.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

/**
 * Common base of the session beans, the DAOs and their factory: the shared "TOM" logger and the
 * stateless session bean's lifecycle callbacks, which the *Session classes forward to.
 */
public abstract class AbiAbstractBean {

	protected static Logger log = Logger.getLogger("TOM");

	protected SessionContext sessionContext;

	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
		this.sessionContext = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() throws EJBException, RemoteException {
	}

	public void ejbPassivate() throws EJBException, RemoteException {
	}

	public void ejbRemove() throws EJBException, RemoteException {
	}
}
