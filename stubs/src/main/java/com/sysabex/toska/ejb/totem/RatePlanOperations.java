/*
 * Stand-in for the Toska CRM's EJB remote interface RatePlanOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.totem;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Association;
import com.sysabex.toska.model.Channel;
import com.sysabex.toska.model.KampusCellCustomer;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.util.OperationResult;
import java.rmi.RemoteException;
import java.util.List;
import javax.ejb.EJBObject;

public interface RatePlanOperations extends EJBObject {

	KampusCellCustomer getCampusCell(String arg0) throws RemoteException, ToskaException;

	Association getKurumTipi(long arg0) throws RemoteException, ToskaException;

	int handicapsUpdate(long arg0, int[] arg1) throws RemoteException, ToskaException;

	OperationResult insertCampusCell(KampusCellCustomer arg0, String arg1, int arg2) throws RemoteException, ToskaException;

	List readHandicaps(long arg0) throws RemoteException, ToskaException;

	int setKurumTipi(Long arg0, Integer arg1, Object arg2, Object arg3, Object arg4, Long arg5, User arg6, Channel arg7) throws RemoteException, ToskaException;
}
