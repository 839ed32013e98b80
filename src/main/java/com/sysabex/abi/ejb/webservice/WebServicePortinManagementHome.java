/*
 * Remote home interface: clients look it up under JNDI_NAME, or under COMP_NAME through an
 * ejb-ref, and call create() to get a WebServicePortinManagement.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface WebServicePortinManagementHome
  extends EJBHome
{
  public static final String COMP_NAME = "java:comp/env/ejb/WebServicePortinManagement";
  public static final String JNDI_NAME = "WebServicePortinManagementEJB";
  
  public abstract WebServicePortinManagement create()
    throws CreateException, RemoteException;
}
