/*
 * Stand-in for the Toska CRM's EJB remote interface YTSLegalFollowUpOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Status;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface YTSLegalFollowUpOperations extends EJBObject {

	Status readYtsStatus(String arg0, String arg1) throws RemoteException, ToskaException;
}
