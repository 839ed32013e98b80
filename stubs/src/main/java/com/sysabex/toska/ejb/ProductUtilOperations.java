/*
 * Stand-in for the Toska CRM's EJB remote interface ProductUtilOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import java.util.Vector;
import javax.ejb.EJBObject;

public interface ProductUtilOperations extends EJBObject {

	String contractId2msisdn(int arg0) throws RemoteException, ToskaException;

	Vector getProductBscsSelectedInfos(String arg0, Long arg1, String arg2) throws RemoteException, ToskaException;

	int getProductType(String arg0, int arg1) throws RemoteException, ToskaException;

	int msisdn2ContractId(String arg0) throws RemoteException, ToskaException;

	int msisdn2ProductId(String arg0) throws RemoteException, ToskaException;

	String productStatusRead(int arg0, Object arg1) throws RemoteException, ToskaException;
}
