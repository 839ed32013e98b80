/*
 * Stand-in for the push-to-talk platform web service locator (outside SOAP client): hands out an
 * in-process port for whatever address it is given.
 */
package com.ralvara.ptt.client;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class SysabexPTTLocator {

	public SysabexPTTPortStub getSysabexPTTPort(URL portAddress) throws ServiceException {
		return new SysabexPTTPortStub(portAddress);
	}
}
