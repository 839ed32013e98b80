/*
 * Stand-in for the Toska CRM's EJB remote interface CITCorporateOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.cit;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface CITCorporateOperations extends EJBObject {

	void updateCorpUserInfo(int arg0, Object arg1, Object arg2, String arg3, Object arg4, Object arg5, int arg6, String arg7, int arg8, Object arg9) throws RemoteException, ToskaException;
}
