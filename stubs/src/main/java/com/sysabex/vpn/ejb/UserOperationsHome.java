/*
 * Stand-in for the mobile VPN platform's user operations home (outside code, served by the VPN server
 * as UserOperationsEJB; ABI looks it up and calls create()).
 */
package com.sysabex.vpn.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UserOperationsHome extends EJBHome {

	UserOperations create() throws CreateException, RemoteException;
}
