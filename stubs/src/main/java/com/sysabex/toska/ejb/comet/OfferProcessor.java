/*
 * Stand-in for the Toska CRM's EJB remote interface OfferProcessor (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.comet;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.comet.CometOffer;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface OfferProcessor extends EJBObject {

	boolean createOblAndWriteXResponse(CometOffer arg0, int arg1, String arg2, String arg3, int arg4) throws RemoteException, ToskaException;

	void createOblRecord(Object arg0, Object arg1, int arg2, Object arg3, String arg4, String arg5, Object arg6, Object arg7, Object arg8) throws RemoteException, ToskaException;

	boolean createOblWriteXAndIAResponse(CometOffer arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, boolean arg7) throws RemoteException, ToskaException;

	String getParamByName(String arg0, String arg1, String arg2) throws RemoteException, ToskaException;

	boolean writeXAndIAResponse(CometOffer arg0, int arg1, String arg2, String arg3, boolean arg4) throws RemoteException, ToskaException;

	void writeXResponse(CometOffer arg0, int arg1) throws RemoteException, ToskaException;
}
