/*
 * Stand-in for the Toska CRM's EJB remote interface CustomerOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.abi.model.Order;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.BillCycle;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.Profile;
import com.sysabex.toska.model.User;
import java.rmi.RemoteException;
import java.util.Vector;
import javax.ejb.EJBObject;

public interface CustomerOperations extends EJBObject {

	void changeCustomerField(int arg0, String arg1, String arg2, User arg3) throws RemoteException, ToskaException;

	void changeCustomerId(PersonalCustomer arg0, User arg1) throws RemoteException, ToskaException;

	BillCycle customerBillCycleRead(Long arg0) throws RemoteException, ToskaException;

	Vector getCustomerIdentifications(int arg0, Object arg1) throws RemoteException, ToskaException;

	Profile getProfileValue(Long arg0, Object arg1, Integer arg2) throws RemoteException, ToskaException;

	void insertPostalMailAdrres(Order arg0) throws RemoteException, ToskaException;

	Customer readCustomerInfo(Customer arg0, User arg1) throws RemoteException, ToskaException;

	Vector readCustomerProfile(Customer arg0) throws RemoteException, ToskaException;
}
