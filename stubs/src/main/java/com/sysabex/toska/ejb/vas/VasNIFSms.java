/*
 * Stand-in for the Toska CRM's EJB remote interface VasNIFSms (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.vas;

import com.sysabex.toska.exception.ToskaException;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface VasNIFSms extends EJBObject {

	String sendNIFSms(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) throws RemoteException, ToskaException;

	String sendNIFSms(String arg0, String arg1, String arg2, String arg3, String[] arg4, String arg5) throws RemoteException, ToskaException;

	String sendNIFSms(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6) throws RemoteException, ToskaException;
}
