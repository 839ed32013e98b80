/*
 * Stand-in for the Toska CRM's EJB remote interface TaxExemptionOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.TaxExemptionInfo;
import com.sysabex.toska.model.User;
import java.rmi.RemoteException;
import java.util.Vector;
import javax.ejb.EJBObject;

public interface TaxExemptionOperations extends EJBObject {

	TaxExemptionInfo readTaxExemptDocument(long arg0, User arg1) throws RemoteException, ToskaException;

	Vector readTaxExemption(long arg0, User arg1, Object arg2) throws RemoteException, ToskaException;

	void updateTaxExemptDocument(long arg0, TaxExemptionInfo arg1, User arg2) throws RemoteException, ToskaException;
}
