/*
 * Stand-in for the mobile VPN platform's user operations remote interface (outside code, served by
 * the VPN server as UserOperationsEJB).
 */
package com.sysabex.vpn.ejb;

import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.VPNException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface UserOperations extends EJBObject {

	User searchUserbyMsisdnWithoutCheck(String msisdn, int tspId) throws VPNException, RemoteException;

	void updateOCSList(String listType, String listName, User user) throws VPNException, RemoteException;

	void updateOcsSet(User oldUser, User newUser) throws VPNException, RemoteException;
}
