/*
 * Stand-in for the Toska CRM's EJB remote interface ContractServiceOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import java.util.Vector;
import javax.ejb.EJBObject;

public interface ContractServiceOperations extends EJBObject {

	int isThereService(Long arg0, Integer arg1, Integer arg2) throws RemoteException, ToskaException;

	Vector readContractServices(Long arg0) throws RemoteException, ToskaException;
}
