/*
 * Stand-in for the Toska CRM's EJB remote interface IhyaIptalOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Reason;
import com.sysabex.toska.model.User;
import java.rmi.RemoteException;
import java.util.Vector;
import javax.ejb.EJBObject;

public interface IhyaIptalOperations extends EJBObject {

	void deactivate(GSM arg0, Reason arg1, Reason arg2, Object arg3, int arg4, User arg5, Vector arg6, int arg7) throws RemoteException, ToskaException;
}
