/*
 * Concrete session bean class the EJB container instantiates; it adds no logic of its own, and
 * each SessionBean lifecycle callback delegates to the same method on WebServiceOrderCountBean,
 * where all state and behaviour live.
 */
package com.sysabex.abi.ejb.webservice;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Lifecycle calls are logged by ABILogAspect, which is woven in at build time.
 */
public class WebServiceOrderCountSession
  extends WebServiceOrderCountBean
  implements SessionBean
{
  public WebServiceOrderCountSession() {}
  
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
    // The container calls this once, before any business method, so the superclass holds the
    // context first.
    super.setSessionContext(ctx);
  }
  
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
