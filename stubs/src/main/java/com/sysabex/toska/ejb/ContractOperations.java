/*
 * Stand-in for the Toska CRM's EJB remote interface ContractOperations (outside code, not served anywhere); the in-process bean is in standin.toska.
 */
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.ContrServicesModel;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import java.rmi.RemoteException;
import javax.ejb.EJBObject;

public interface ContractOperations extends EJBObject {

	ContrServicesModel getContrServicesStatus(String arg0, Long arg1, Long arg2, Long arg3) throws RemoteException, ToskaException;

	Contract readContractInfo(UnifiedGSM arg0, User arg1) throws RemoteException, ToskaException;
}
