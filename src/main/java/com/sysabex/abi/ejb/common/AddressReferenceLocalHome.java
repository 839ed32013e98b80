/*
 * Local home interface that creates AddressReferenceLocal objects, with its environment and global
 * lookup names as constants.
 */
package com.sysabex.abi.ejb.common;

public interface AddressReferenceLocalHome extends javax.ejb.EJBLocalHome {
	
	public static final String COMP_NAME = "java:comp/env/ejb/AddressReferenceLocal";

	public static final String JNDI_NAME = "ABI/AddressReferenceEJBLocal";


	public AddressReferenceLocal create() throws javax.ejb.CreateException;

}
