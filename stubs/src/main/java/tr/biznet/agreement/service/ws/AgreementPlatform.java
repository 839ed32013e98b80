/*
 * Stand-in for the Biznet agreement platform port interface (outside JAX-WS client).
 */
package tr.biznet.agreement.service.ws;

public interface AgreementPlatform {

	Response initActivation(UserInfo userInfo, String transactionId, boolean sendEmail);
}
