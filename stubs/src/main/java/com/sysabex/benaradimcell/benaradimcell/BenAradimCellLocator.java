/*
 * Stand-in for the BenAradimCell web service locator (outside SOAP client): hands out an
 * in-process port for whatever address it is given.
 */
package com.sysabex.benaradimcell.benaradimcell;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class BenAradimCellLocator {

	public BenAradimCellPortStub getBenAradimCellPort(URL portAddress) throws ServiceException {
		return new BenAradimCellPortStub(portAddress);
	}
}
