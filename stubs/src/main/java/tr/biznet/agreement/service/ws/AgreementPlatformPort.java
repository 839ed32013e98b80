/*
 * Stand-in for the Biznet agreement platform port (outside JAX-WS client): activations are kept
 * in standin.services.Agreements, which gives the status code.
 */
package tr.biznet.agreement.service.ws;

import standin.services.Agreements;
import standin.services.InProcessBindingProvider;

class AgreementPlatformPort extends InProcessBindingProvider implements AgreementPlatform {

	AgreementPlatformPort(String address) {
		super(address);
	}

	public Response initActivation(UserInfo userInfo, String transactionId, boolean sendEmail) {
		String status = Agreements.initActivation(userInfo.getGsmNo(), userInfo.getTcID(), userInfo.getPassportNo(), transactionId);
		Response response = new Response();
		response.setStatusCode(status);
		response.setStatusMessage("STATUS_OK".equals(status) ? "Agreement sent to " + userInfo.getGsmNo() : status);
		return response;
	}
}
