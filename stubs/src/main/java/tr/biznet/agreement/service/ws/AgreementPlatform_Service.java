/*
 * Stand-in for the Biznet agreement platform JAX-WS service (outside client): hands out an
 * in-process port for whatever WSDL address it is given.
 */
package tr.biznet.agreement.service.ws;

import java.net.URL;

import javax.xml.namespace.QName;

public class AgreementPlatform_Service {

	private final URL wsdlLocation;

	public AgreementPlatform_Service(URL wsdlLocation, QName serviceName) {
		this.wsdlLocation = wsdlLocation;
	}

	public AgreementPlatform getAgreementPlatformPort() {
		return new AgreementPlatformPort(wsdlLocation == null ? null : wsdlLocation.toString());
	}
}
