/*
 * Remote EJB business interface with one call that takes a member id and returns a MilesQuerry.
 */
package com.sysabex.abi.ejb.integration;

import com.sysabex.abi.exception.AbiException;

import java.rmi.RemoteException;

public interface CardValidation extends javax.ejb.EJBObject {

	public com.thy.wstest.Service_asmx.MilesQuerry isValidMember(String memberId) throws AbiException, RemoteException;

}
