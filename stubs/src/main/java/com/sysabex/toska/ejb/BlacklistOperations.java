/*
 * Stand-in for the Toska CRM's EJB remote interface BlacklistOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Customer;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface BlacklistOperations extends EJBObject {

	int checkBlacklist(Customer arg0, int arg1) throws RemoteException, ToskaException;

	String isRestricted(long arg0, String arg1, int arg2) throws RemoteException, ToskaException;

	int readCompanyBlacklistCount(Long arg0) throws RemoteException, ToskaException;
}
