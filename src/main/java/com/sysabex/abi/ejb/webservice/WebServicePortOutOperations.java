/*
 * Remote component interface for port-out order handling, obtained through
 * WebServicePortOutOperationsHome.create(); every call crosses RMI and may throw RemoteException.
 * Most inputs and results use the com.sysabex.abi.model.bo types, and the status updates take an
 * ExternalTransactionInfo, an array of PortOutStatus and the acting User.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.bo.CompanyCustomer;
import com.sysabex.abi.model.bo.ExternalTransactionInfo;
import com.sysabex.abi.model.bo.GsmPos;
import com.sysabex.abi.model.bo.Hsds;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.model.bo.PersonalCustomer;
import com.sysabex.abi.model.bo.PoMail;
import com.sysabex.abi.model.bo.PoReq;
import com.sysabex.abi.model.bo.PortOutStatus;
import com.sysabex.abi.model.bo.PostPaidGsm;
import com.sysabex.abi.model.bo.PrePaidGsm;
import com.sysabex.abi.model.bo.User;
import com.sysabex.abi.utils.OperationResult;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public abstract interface WebServicePortOutOperations
  extends EJBObject
{
  public abstract OperationResult insertPortOutRequest(Order order)
    throws AbiException, RemoteException;
  
  public abstract void updatePortOutOrder(Order order)
    throws AbiException, RemoteException;
  
  public abstract void updatePortOutOrderStatus(ExternalTransactionInfo transactionInfo, PortOutStatus[] statuses, User user)
    throws AbiException, RemoteException;
  
  /**
   * Takes the same arguments as updatePortOutOrderStatus and also returns nothing; callers pick
   * the variant by its name.
   */
  public abstract void updatePortOutOrderStatusAndInvokeFL1028(ExternalTransactionInfo transactionInfo, PortOutStatus[] statuses, User user)
    throws AbiException, RemoteException;
  
  public abstract tr.com.sysabex.www.BO.Order updatePortOutOrderStatusAndReturnBOOrder(ExternalTransactionInfo transactionInfo, PortOutStatus[] statuses, User user)
    throws AbiException, RemoteException;
  
  public abstract Long getProductIdFromMsisdnAndOrderId(String msisdn, Long orderId)
    throws AbiException, RemoteException;
  
  /**
   * The result is com.sysabex.abi.model.Order, a third Order type, while the transaction info is
   * the model.bo type.
   */
  public abstract com.sysabex.abi.model.Order getOrderFromRefId(Long refId, ExternalTransactionInfo transactionInfo)
    throws AbiException, RemoteException;
  
  public abstract PortOutStatus[] checkWaitingOtherOperations(PortOutStatus[] statuses, Long id)
    throws AbiException, RemoteException;
  
  /**
   * Overload without the Long argument; both return a PortOutStatus array, the same element type
   * as their input.
   */
  public abstract PortOutStatus[] checkWaitingOtherOperations(PortOutStatus[] statuses)
    throws AbiException, RemoteException;
  
  public abstract String findAndUpdatePortingTime(Long id, String portingTime)
    throws AbiException, RemoteException;
  
  /**
   * The field* methods each take one model.bo value, return nothing and declare only
   * RemoteException, so no checked AbiException reaches the caller.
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
   * Takes a String array and returns bo Order objects, unlike the checkWaitingOtherOperations
   * methods, which return statuses.
   */
  public abstract Order[] checkWaitingOtdOperations(String[] values)
    throws AbiException, RemoteException;
  
  public abstract OperationResult callUpdateBasicConvergenceOrder(Order order)
    throws AbiException, RemoteException;
  
  /**
   * Returns a plain int and declares only RemoteException, so any outcome other than a transport
   * failure must be read from that number.
   */
  public abstract int sendEmailPOStatus(String first, String second, String third)
    throws RemoteException;
  
  public abstract OperationResult informGiveupFeetoPortout(PoReq poReq)
    throws Exception, RemoteException;
  
  /**
   * Declares both AbiException and the broader Exception, so callers must catch Exception anyway.
   */
  public abstract String getSatisKanali(String code)
    throws AbiException, Exception, RemoteException;
  
  public abstract PoMail getDistinctCompanyResponsibleInfo(String value)
    throws AbiException, Exception, RemoteException;
}
