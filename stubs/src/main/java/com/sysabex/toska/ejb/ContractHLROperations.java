/*
 * Stand-in for the Toska CRM's EJB remote interface ContractHLROperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.HlrProfile;
import com.sysabex.toska.model.User;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface ContractHLROperations extends EJBObject {

	HlrProfile getHlrPrintProfileForAll(String arg0, String arg1, String arg2, User arg3, String arg4, String arg5, String arg6) throws RemoteException, ToskaException;

	void setEntityValue(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, User arg6, String arg7, String arg8, String arg9) throws RemoteException, ToskaException;
}
