/*
 * Stand-in for the Nokta notification web service locator (outside SOAP client): hands out an
 * in-process port at whatever address was set.
 */
package tr.com.sysabex.extranet.webServices.nokta;

import javax.xml.rpc.ServiceException;

public class NoktaWSLocator {

	private String address;

	public void setNoktaPortTypePortEndpointAddress(String address) {
		this.address = address;
	}

	public NoktaPortTypePortBindingStub getNoktaPortTypePort() throws ServiceException {
		return new NoktaPortTypePortBindingStub(address);
	}
}
