/*
 * Stand-in for the BACA BSCS-adapter JAX-WS service (outside client): hands out an in-process port
 * for whatever WSDL address it is given.
 */
package com.ralvara.mimza.baca.service.ws;

import java.net.URL;

import javax.xml.namespace.QName;

public class BscsEjbService {

	private final URL wsdlLocation;

	public BscsEjbService(URL wsdlLocation, QName serviceName) {
		this.wsdlLocation = wsdlLocation;
	}

	public BscsEjb getBscsEjbPort() {
		return new BscsEjbPort(wsdlLocation == null ? null : wsdlLocation.toString());
	}
}
