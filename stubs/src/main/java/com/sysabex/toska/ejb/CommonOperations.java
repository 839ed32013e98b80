/*
 * Stand-in for the Toska CRM's EJB remote interface CommonOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.User;
import java.rmi.RemoteException;
import java.util.HashMap;
import javax.ejb.EJBObject;

public interface CommonOperations extends EJBObject {

	HashMap autoEventCategoryRead(String arg0, Object arg1, User arg2) throws RemoteException, ToskaException;

	String getParameterDetailValue(String arg0, int arg1) throws RemoteException, ToskaException;

	String getParameterValue(int arg0) throws RemoteException, ToskaException;

	String ldapTOcasUser(String arg0) throws RemoteException, ToskaException;

	void sendEmail(String arg0, String arg1, String arg2, String arg3) throws RemoteException, ToskaException;
}
