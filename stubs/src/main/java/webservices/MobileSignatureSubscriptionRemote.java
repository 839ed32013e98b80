/*
 * Stand-in for the XBox mobile-signature subscription bean's remote interface (outside code, served on
 * the XBox server as MobileSignatureSubscriptionBean). Every answer is "<code>#<text>", e0000 = done.
 */
package webservices;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface MobileSignatureSubscriptionRemote extends EJBObject {

	String getStatus(String msisdn, String user, String channel) throws RemoteException;

	String getCertificateExpireDate(String msisdn, String user, String channel) throws RemoteException;

	String getPopCode(String msisdn, String user, String channel) throws RemoteException;

	String changeUserStatus(String msisdn, String status, String user, String channel) throws RemoteException;

	String pinChangeRequest(String msisdn, String user, String channel) throws RemoteException;

	String initiateRenewal(String msisdn, String user, String channel) throws RemoteException;

	String silentRenewalWithFormatUpdate(String msisdn, String user, String channel) throws RemoteException;

	String unsubscriptionRequest(String msisdn, String reason, String user, String channel, String paymentType)
			throws RemoteException;
}
