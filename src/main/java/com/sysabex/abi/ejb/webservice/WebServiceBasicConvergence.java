/*
 * Remote view for basic-convergence work. Its order methods take an Order or its identifiers and
 * report through OperationResult or AbiException. The nine field* methods each accept one model
 * object, return nothing and declare only RemoteException.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.BarCodeInfo;
import com.sysabex.abi.model.bo.CompanyCustomer;
import com.sysabex.abi.model.bo.GsmPos;
import com.sysabex.abi.model.bo.Hsds;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.model.bo.PersonalCustomer;
import com.sysabex.abi.model.bo.PostPaidGsm;
import com.sysabex.abi.model.bo.PostPaidMbb;
import com.sysabex.abi.model.bo.PrePaidGsm;
import com.sysabex.abi.model.bo.PrePaidMbb;
import com.sysabex.abi.utils.OperationResult;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WebServiceBasicConvergence extends EJBObject {
    /**
     * Returns an OperationResult, so callers read the outcome from it, although failures can also
     * arrive as AbiException.
     */
    OperationResult insertBasicConvergenceRequest(Order order) throws AbiException, RemoteException;

    OperationResult updateBasicConvergenceOrder(Order order) throws AbiException, RemoteException;

    /**
     * Returns nothing, so a problem shows up only as an exception.
     */
    void checkWaitingOtherOperations(Order order) throws AbiException, RemoteException;
    
    /**
     * Receives the order by id rather than as an Order, together with both the new and previous
     * status and the error code and message.
     */
    void updateOrderOnBORetry(Long orderId, Integer status, Integer previousStatus, String errorCode, String errorMessage) throws AbiException, RemoteException;

    OperationResult updateTamDocStatusApproved(Long requestNo) throws AbiException, RemoteException;

    /**
     * All four arguments are Strings, including requestNo, which updateTamDocStatusApproved takes
     * as a Long.
     */
    OperationResult siebellCallResultForPaymentTypeChange(String operationType, String operationName, String requestNo, String errorMessage) throws AbiException, RemoteException;

    /**
     * Unlike the order methods above, these field methods declare no AbiException.
     */
    void fieldPostpaidGSM(PostPaidGsm gsm) throws RemoteException;

    void fieldPrepaidGSM(PrePaidGsm gsm) throws RemoteException;

    void fieldHSDGSM(Hsds gsm) throws RemoteException;

    void fieldGsmpos(GsmPos gsm) throws RemoteException;

    void fieldPersonalCustomer(PersonalCustomer customer) throws RemoteException;

    void fieldCompanyCustomer(CompanyCustomer customer) throws RemoteException;

    void fieldPostpaidMBB(PostPaidMbb gsm) throws RemoteException;

    void fieldPrepaidMBB(PrePaidMbb gsm) throws RemoteException;

    void fieldBarCodeInfo(BarCodeInfo barCode) throws RemoteException;
}
