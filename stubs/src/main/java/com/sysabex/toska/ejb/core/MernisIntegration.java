/*
 * Stand-in for the Toska CRM's EJB remote interface MernisIntegration (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.mernis.MernisOperationResult;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface MernisIntegration extends EJBObject {

	MernisOperationResult queryIdentity(Long arg0, String arg1, String arg2, int arg3, User arg4, boolean arg5) throws RemoteException, ToskaException;
}
