/*
 * Stand-in for the Toska CRM's EJB remote interface CustomerTouchTrackOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.CttResult;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface CustomerTouchTrackOperations extends EJBObject {

	CttResult manageTouchTrack(String arg0, String arg1, String arg2, Long arg3, String arg4, Long arg5, Integer arg6, Integer arg7, String arg8, String arg9, String arg10, Long arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, Integer arg18, String arg19, String arg20, String arg21, String arg22, String arg23, String arg24, String arg25, String arg26) throws RemoteException, ToskaException;
}
