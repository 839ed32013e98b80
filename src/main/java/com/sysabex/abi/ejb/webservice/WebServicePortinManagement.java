/*
 * Remote component interface for port-in orders, obtained through
 * WebServicePortinManagementHome.create(). Order here is the model.bo type, while
 * ExternalTransactionInfo is imported from com.sysabex.abi.model. Most methods report failures
 * with AbiWsException; the start, save and status update calls return a GenericResponse, and the
 * on* hooks and the Sfa status update return a boolean.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.OrderSummary;
import com.sysabex.abi.model.bo.CompanyCustomer;
import com.sysabex.abi.model.bo.ExceptionReason;
import com.sysabex.abi.model.bo.GenericResponse;
import com.sysabex.abi.model.bo.GsmPos;
import com.sysabex.abi.model.bo.Hsds;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.model.bo.PersonalCustomer;
import com.sysabex.abi.model.bo.PostPaidGsm;
import com.sysabex.abi.model.bo.PrePaidGsm;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public abstract interface WebServicePortinManagement
  extends EJBObject
{
  public abstract GenericResponse startPortin(Order order)
    throws AbiWsException, RemoteException;
  
  public abstract GenericResponse savePrePortin(Order order)
    throws AbiWsException, RemoteException;
  
  public abstract boolean onPrePortinSave(Order order)
    throws AbiWsException, RemoteException;
  
  public abstract boolean onPortinSave(Order order, String[] values)
    throws AbiWsException, RemoteException;
  
  public abstract boolean onPortinStatusUpdate(Order order, OrderSummary orderSummary)
    throws AbiWsException, RemoteException;
  
  public abstract GenericResponse updatePrePortinStatus(Order order)
    throws AbiWsException, RemoteException;
  
  public abstract GenericResponse updatePortinStatus(Order order)
    throws AbiWsException, RemoteException;
  
  public abstract Order readPortinOrder(Long orderId)
    throws AbiWsException, RemoteException;
  
  public abstract Order[] searchPrePortinOrder(Long firstId, Long secondId)
    throws AbiWsException, RemoteException;
  
  /**
   * Takes the status as a String and returns a boolean, while updatePrePortinStatus takes a whole
   * Order and returns a GenericResponse.
   */
  public abstract boolean updatePrePortinStatusSfa(Long orderId, String status)
    throws AbiWsException, RemoteException;
  
  /**
   * The field* methods repeat those of WebServicePortOutOperations with the same bo types; they
   * return nothing and declare only RemoteException.
   */
  public abstract void fieldPostpaidGSM(PostPaidGsm postPaidGsm)
    throws RemoteException;
  
  public abstract void fieldPrepaidGSM(PrePaidGsm prePaidGsm)
    throws RemoteException;
  
  public abstract void fieldHSDGSM(Hsds hsds)
    throws RemoteException;
  
  public abstract void fieldGsmpos(GsmPos gsmPos)
    throws RemoteException;
  
  public abstract void fieldPersonalCustomer(PersonalCustomer personalCustomer)
    throws RemoteException;
  
  public abstract void fieldCompanyCustomer(CompanyCustomer companyCustomer)
    throws RemoteException;
  
  /**
   * This is the only method here that declares AbiException; its ExternalTransactionInfo is the
   * com.sysabex.abi.model type.
   */
  public abstract com.sysabex.abi.model.Order getOrderFromRefId(Long refId, ExternalTransactionInfo transactionInfo)
    throws AbiException, RemoteException;
  
  /**
   * Takes the bo ExternalTransactionInfo, written fully qualified because the simple name refers
   * to the model type imported above.
   */
  public abstract GenericResponse sendErrorMessage(ExceptionReason reason, com.sysabex.abi.model.bo.ExternalTransactionInfo transactionInfo)
    throws AbiWsException, RemoteException;
}
