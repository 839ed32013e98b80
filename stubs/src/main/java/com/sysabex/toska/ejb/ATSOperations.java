/*
 * Stand-in for the Toska CRM's EJB remote interface ATSOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Code;
import com.sysabex.toska.model.User;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface ATSOperations extends EJBObject {

	Code isATSPlanAvailable(String arg0) throws RemoteException, ToskaException;

	void prc_SendAtsLetter(String arg0, String arg1, String arg2, int arg3) throws RemoteException, ToskaException;

	void sendMail(String arg0, String arg1, Code arg2, User arg3) throws RemoteException, ToskaException;
}
