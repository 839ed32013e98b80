/*
 * Stand-in for the Toska CRM's EJB remote interface FuomOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.totem;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.freeUnit.FuomSet;
import com.sysabex.toska.model.freeUnit.result.AssignFuomResult;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface FuomOperations extends EJBObject {

	AssignFuomResult assignFuom(Contract arg0, FuomSet arg1, String arg2, int arg3, boolean arg4) throws RemoteException, ToskaException;
}
