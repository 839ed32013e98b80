/*
 * Stand-in for the Toska CRM's EJB remote interface VasSmsWebServiceIntegration (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.vas;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.vas.VasResSMS;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface VasSmsWebServiceIntegration extends EJBObject {

	String sendSms(String arg0, String arg1, String arg2, String arg3, Object arg4, String arg5, String arg6) throws RemoteException, ToskaException;

	String sendSmsWithAllProperties(VasResSMS arg0) throws RemoteException, ToskaException;
}
