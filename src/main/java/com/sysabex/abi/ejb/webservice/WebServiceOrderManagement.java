/*
 * Remote component interface of the order management session bean, obtained from
 * WebServiceOrderManagementHome.create(). Each method runs on the server over RMI, which is why
 * every one declares RemoteException.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.OperationResult;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public abstract interface WebServiceOrderManagement
  extends EJBObject
{
  public abstract void updateMimzaDeactivationRequest(String msisdn)
    throws AbiException, RemoteException;
  
  public abstract String getProductsOfOrder(Long orderId)
    throws AbiException, RemoteException;
  
  public abstract String updateMimzaQDBCustomerInformation(Long id)
    throws RemoteException;
  
  /**
   * Takes no argument, unlike updateMimzaQDBCustomerInformation(Long), and like it returns a
   * String instead of declaring AbiException.
   */
  public abstract String updateALLMimzaQDBCustomerInformation()
    throws RemoteException;
  
  public abstract boolean isThereMimzaSubscriptionRequest(String msisdn)
    throws Exception, RemoteException;
  
  public abstract OperationResult insertMimzaCertificateRenewal(String first, String second, Integer firstNumber, Integer secondNumber)
    throws Exception, RemoteException;
  
  public abstract OperationResult triggerWorkflow(Long id, String first, String second)
    throws Exception, RemoteException;
  
  /**
   * Returns a raw List, so the element type is unchecked and callers must cast each element.
   */
  public abstract List getOrdersByGsmnoAndNprd(String gsmNo, Long nprd)
    throws AbiException, RemoteException;
}
