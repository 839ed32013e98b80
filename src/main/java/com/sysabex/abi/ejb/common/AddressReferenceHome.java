/*
 * Remote home interface whose create returns an AddressReference, with its environment and global
 * lookup names.
 */
package com.sysabex.abi.ejb.common;

public interface AddressReferenceHome extends javax.ejb.EJBHome {
	public static final String COMP_NAME = "java:comp/env/ejb/AddressReference";

	public static final String JNDI_NAME = "ABI/AddressReferenceEJB";

	AddressReference create() throws javax.ejb.CreateException,
			java.rmi.RemoteException;

}
