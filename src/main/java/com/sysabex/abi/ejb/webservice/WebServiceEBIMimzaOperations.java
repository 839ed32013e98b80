/*
 * Remote EJB interface with three business methods. initiateRenewal returns a String and declares
 * Exception, while the two request methods return an OperationResult and declare only
 * RemoteException.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.utils.OperationResult;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface WebServiceEBIMimzaOperations extends EJBObject {
    
    public String initiateRenewal( String contactId, String identityNo, String serialNo ) throws Exception, RemoteException;

    public OperationResult mImzaUnsubscriptionRequest( String corporateID, String identityID, String status, String operator, int deactivationReason) 
        throws RemoteException;

    public OperationResult mImzaCertificateRenewalRequest( String certificateStatus, String identityNo, String TCKN, String serialNo, Date expireDate ) 
        throws RemoteException;

}
