/*
 * Fits WebServiceEmptorDocOperationsBean to the EJB SessionBean contract: each container lifecycle
 * callback goes straight to the superclass, except unsetSessionContext, which does nothing.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The container's view of WebServiceEmptorDocOperationsBean: forwards the lifecycle calls.
 */
public class WebServiceEmptorDocOperationsSession
  extends WebServiceEmptorDocOperationsBean
  implements SessionBean
{
  /**
   * The EJB container creates session bean instances through a public no-argument constructor.
   */
  public WebServiceEmptorDocOperationsSession() {}
  
  @Override
  public void ejbActivate()
    throws EJBException, RemoteException
  {
    super.ejbActivate();
  }
  
  @Override
  public void ejbPassivate()
    throws EJBException, RemoteException
  {
    super.ejbPassivate();
  }
  
  @Override
  public void setSessionContext(SessionContext ctx)
    throws EJBException, RemoteException
  {
    super.setSessionContext(ctx);
  }
  
  /**
   * SessionBean declares no such method, and this one is empty.
   */
  public void unsetSessionContext()
  {
  }
  
  @Override
  public void ejbRemove()
    throws EJBException, RemoteException
  {
    super.ejbRemove();
  }
}
