/*
 * Stand-in for the welcome-IVR call-list port (outside .NET service's SOAP client): each item is
 * appended to standin.services.CallLists; a refused item is a fault.
 */
package org.tempuri;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;

import org.apache.axis.client.Stub;

import standin.services.CallLists;

public class BasicHttpBinding_ICallListItemServiceStub extends Stub {

	BasicHttpBinding_ICallListItemServiceStub(URL endpoint) {
		this.cachedEndpoint = endpoint;
	}

	public int addCallListItem(String code, int listKey, Calendar nextCallDate, String phone1, String phone2, String phone3,
			String phone4, String phone5, String commonField1, String commonField2, String commonField3, String commonField4,
			String commonField5, Integer sort, Integer callLimit, Calendar expiryDate) throws RemoteException {
		try {
			return CallLists.add(new CallLists.Item(code, listKey, nextCallDate,
					new String[] { phone1, phone2, phone3, phone4, phone5 },
					new String[] { commonField1, commonField2, commonField3, commonField4, commonField5 }, sort, callLimit,
					expiryDate));
		} catch (IllegalArgumentException e) {
			throw new RemoteException(e.getMessage());
		}
	}
}
