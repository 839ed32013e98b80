package com.sysabex.abi.ejb.order;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for OrderManagement EJB
 * @see OrderManagement
 * @see javax.ejb.EJBLocalObject
 */
public interface OrderManagementLocal extends EJBLocalObject {}
