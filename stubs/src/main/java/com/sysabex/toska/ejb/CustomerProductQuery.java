/*
 * Stand-in for the Toska CRM's EJB remote interface CustomerProductQuery (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface CustomerProductQuery extends EJBObject {

	GSM getProductOfMSISDN(Customer arg0, String arg1) throws RemoteException, ToskaException;

	Customer[] searchByMSISDN(String arg0) throws RemoteException, ToskaException;

	Customer searchByNcst(Long arg0) throws RemoteException, ToskaException;
}
