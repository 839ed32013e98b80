/*
 * Remote EJB interface with one business method; it takes an Order and a product number string and
 * returns an OperationResult.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.utils.OperationResult;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WebServiceDataProductTypeChange extends EJBObject {
    
    public OperationResult updateProductStatus(Order order, String daasProdutNo) throws AbiException, RemoteException;
    
}
