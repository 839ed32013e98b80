/*
 * Stand-in for the Toska CRM's EJB remote interface MarketingOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.PersonalInfo;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.util.OperationResult;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface MarketingOperations extends EJBObject {

	OperationResult createProductUser(long arg0, String arg1, String arg2, User arg3) throws RemoteException, ToskaException;

	OperationResult createProductUser(long arg0, User arg1, PersonalInfo arg2, int arg3) throws RemoteException, ToskaException;

	OperationResult deactiveProductUser(long arg0, User arg1) throws RemoteException, ToskaException;

	int getProductUser(long arg0) throws RemoteException, ToskaException;

	int UpdateMarketData(int arg0, String arg1, String arg2, String arg3, int arg4) throws RemoteException, ToskaException;
}
