/*
 * Remote EJB view with four Boolean-returning checks keyed on an msisdn and one String-returning
 * method that also takes an idNumberName. Every method may throw a general Exception as well as
 * RemoteException.
 */
package com.sysabex.abi.ejb.validation;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ReferenceGsmValidation extends EJBObject {
    //Msisdn blackliste kontrol edilmektedir.
    Boolean validateBlackList(String msisdn, String operationType) throws Exception, RemoteException;
    
    Boolean validatePostpaidDuration(String msisdn) throws Exception, RemoteException;

    Boolean validateBarringStatus(String msisdn) throws Exception, RemoteException;

    Boolean validateUnsentDoc(String msisdn) throws Exception, RemoteException;

    String controlReferenceGsm(String msisdn, String idNumberName) throws Exception, RemoteException;
}
