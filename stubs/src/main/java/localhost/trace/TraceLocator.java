/*
 * Stand-in for the Trace web service locator (outside SOAP client): hands out an in-process port
 * for whatever address it is given.
 */
package localhost.trace;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class TraceLocator {

	public TracePortStub gettracePort(URL portAddress) throws ServiceException {
		return new TracePortStub(portAddress);
	}
}
