/*
 * Stand-in for the Toska CRM's EJB remote interface GenericClubOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.OperationResultClubAndRankStatus;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;
import javax.ejb.EJBObject;

public interface GenericClubOperations extends EJBObject {

	Vector FindBlStatus(Integer arg0, Integer arg1, String arg2, String arg3, String arg4, Date arg5, String arg6, String arg7, Integer arg8, Long arg9) throws RemoteException, ToskaException;

	Vector FindBlStatus(Integer arg0, Integer arg1, String arg2, String arg3, String arg4, Date arg5, String arg6, String arg7) throws RemoteException, ToskaException;

	OperationResultClubAndRankStatus getClubandRankStatus(String arg0, String arg1, Object arg2) throws RemoteException, ToskaException;

	boolean isMemberGenericClub(int arg0, String arg1, Object arg2, Object arg3, Object arg4, Object arg5) throws RemoteException, ToskaException;
}
