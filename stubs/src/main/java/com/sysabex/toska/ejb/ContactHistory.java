/*
 * Stand-in for the Toska CRM's EJB remote interface ContactHistory (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.contact.Contact;
import com.sysabex.toska.model.contact.Request;
import com.sysabex.toska.model.util.OperationResult;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface ContactHistory extends EJBObject {

	String createContact(Contact arg0, boolean arg1, User arg2) throws RemoteException, ToskaException;

	Request createRequestGetRequestId(Request arg0, boolean arg1, User arg2) throws RemoteException, ToskaException;

	OperationResult insertLog(ContactHistoryLog arg0) throws RemoteException, ToskaException;
}
