/*
 * Remote home interface: clients look it up under JNDI_NAME, or under COMP_NAME through an
 * ejb-ref, and call create() to get a WebServicePortOutOperations.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface WebServicePortOutOperationsHome
  extends EJBHome
{
  public static final String COMP_NAME = "java:comp/env/ejb/WebServicePortOutOperations";
  public static final String JNDI_NAME = "WebServicePortOutOperationsEJB";
  
  public abstract WebServicePortOutOperations create()
    throws CreateException, RemoteException;
}
