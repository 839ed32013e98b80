/*
 * Stand-in for the Toska CRM's EJB remote interface CounterStatements (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.ppas;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface CounterStatements extends EJBObject {

	Float getMainAccountClearedCredit(Long arg0) throws RemoteException, ToskaException;

	Float getMainAccountReactClearedCredit(Long arg0) throws RemoteException, ToskaException;
}
