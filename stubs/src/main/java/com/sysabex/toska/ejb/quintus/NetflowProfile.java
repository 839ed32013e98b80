/*
 * Stand-in for the Toska CRM's EJB remote interface NetflowProfile (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb.quintus;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.quintus.NetflowProfileModel;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface NetflowProfile extends EJBObject {

	String getNetflowProfileMultipleMsisdnXML(NetflowProfileModel arg0) throws RemoteException, ToskaException;
}
