package com.sysabex.abi.ejb.order;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface for OrderManagement EJB
 * @see OrderManagementHome
 * @see javax.ejb.EJBLocalHome
 */
public interface OrderManagementLocalHome extends EJBLocalHome {

	/**
	 * This is the environment-relative name of the local home; JNDI_NAME below is the global
	 * binding of the same home.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/OrderManagementLocal";

	public static final String JNDI_NAME = "ABI/OrderManagementEJBLocal";

	OrderManagementLocal create() throws CreateException;
}
