/*
 * Stand-in for the Toska CRM's EJB remote interface SRFOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.srf.SrfMirrorHistoryTO;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface SRFOperations extends EJBObject {

	SrfMirrorHistoryTO[] getNetworkId(String[] arg0, Object arg1) throws RemoteException, ToskaException;
}
