package com.sysabex.abi.ejb.order;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <h2>
 * The OrderManagementHome interface for OrderManagementEJB
 * </h2>
 * <p>
 * The remote home interface for creating Order Management objects.
 * </p>
 * 
 * @see com.sysabex.abi.ejb.order.OrderManagement
 */
public interface OrderManagementHome extends EJBHome {

	/**
	 * COMP_NAME is the reference inside the component environment; JNDI_NAME is the global name,
	 * which DequeueThread uses to look the bean up.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/OrderManagement";
	public static final String JNDI_NAME = "ABI/OrderManagementEJB";

	/**
	 * create method for OrderManagement
	 * 
	 * @return OrderManagement
	 */
	public OrderManagement create() throws CreateException, RemoteException;

}
