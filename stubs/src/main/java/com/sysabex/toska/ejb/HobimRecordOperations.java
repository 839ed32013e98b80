/*
 * Stand-in for the Toska CRM's EJB remote interface HobimRecordOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Code;
import com.sysabex.toska.model.HobimRecord;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface HobimRecordOperations extends EJBObject {

	Code insertRecord(HobimRecord arg0) throws RemoteException, ToskaException;
}
