/*
 * Stand-in for the Toska CRM's EJB remote interface ProductOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.Tickler;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.product.MainMsisdnResult;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import javax.ejb.EJBObject;

public interface ProductOperations extends EJBObject {

	Vector autoEventRead(Product arg0, int arg1, int arg2, User arg3) throws RemoteException, ToskaException;

	List getCtypeList(int arg0) throws RemoteException, ToskaException;

	int getNetworkType(String arg0) throws RemoteException, ToskaException;

	List getOzelCellSmsStatus(String arg0, String arg1) throws RemoteException, ToskaException;

	Product getProductFromNprd(long arg0, User arg1) throws RemoteException, ToskaException;

	Vector getXboxServices(String arg0) throws RemoteException, ToskaException;

	MainMsisdnResult noticetoMainMsisdn(String arg0, String arg1, String arg2, Integer arg3, Long arg4, Integer arg5, Integer arg6, String arg7, String arg8) throws RemoteException, ToskaException;

	HashMap readBarringReasonDetailBase(Product arg0) throws RemoteException, ToskaException;

	List readContractHistory(GSM arg0, User arg1) throws RemoteException, ToskaException;

	boolean readDirectoryListing(GSM arg0, User arg1, String arg2) throws RemoteException, ToskaException;

	Vector readFees(UnifiedGSM arg0, User arg1) throws RemoteException, ToskaException;

	boolean readItemizedBill(Product arg0, User arg1, Object arg2) throws RemoteException, ToskaException;

	int readNoBill(Product arg0) throws RemoteException, ToskaException;

	Vector readProductProfile(Product arg0) throws RemoteException, ToskaException;

	void ticklerInsert(Product arg0, Tickler arg1, User arg2) throws RemoteException, ToskaException;

	void updateDirectoryListing(GSM arg0, boolean arg1, User arg2, String arg3) throws RemoteException, ToskaException;

	void updateItemizedBill(Product arg0, boolean arg1, User arg2, String arg3) throws RemoteException, ToskaException;

	void updateLimitedInvoicePrintFlag(GSM arg0, boolean arg1, User arg2, String arg3) throws RemoteException, ToskaException;
}
