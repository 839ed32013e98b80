/*
 * Stand-in for the Toska CRM's EJB home CounterStatementsHome (outside code, not served anywhere): create() hands back the remote interface.
 */
package com.sysabex.toska.ejb.ppas;

import java.rmi.RemoteException;
import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CounterStatementsHome extends EJBHome {

	CounterStatements create() throws CreateException, RemoteException;
}
