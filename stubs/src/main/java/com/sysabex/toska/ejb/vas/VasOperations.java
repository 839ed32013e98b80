/*
 * Stand-in for the Toska CRM's EJB remote interface VasOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.vas;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import java.rmi.RemoteException;
import java.util.Vector;
import javax.ejb.EJBObject;

public interface VasOperations extends EJBObject {

	Vector getActiveServices(GSM arg0, User arg1) throws RemoteException, ToskaException;

	Object getAvailableCampaigns(Object arg0, User arg1) throws RemoteException, ToskaException;
}
