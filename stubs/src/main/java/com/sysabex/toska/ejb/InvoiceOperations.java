/*
 * Stand-in for the Toska CRM's EJB remote interface InvoiceOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import java.util.Vector;
import javax.ejb.EJBObject;

public interface InvoiceOperations extends EJBObject {

	Vector readPaymentBarringInvoice(Long arg0, Object arg1) throws RemoteException, ToskaException;
}
