/*
 * Stand-in for the Emptor channel-notification JAX-RPC service (outside client): hands out an
 * in-process port for whatever address it is given.
 */
package com.sysabex.emptor.client;

import java.rmi.RemoteException;

import standin.services.DealerNotices;

public class WSEMPTORCHANNEL_NOTIFYSM_Impl {

	private final String address;

	public WSEMPTORCHANNEL_NOTIFYSM_Impl(String address) {
		this.address = address;
	}

	public WSEMPTORCHANNEL_NOTIFYSMSoap getWSEMPTORCHANNEL_NOTIFYSMSoap() {
		return new WSEMPTORCHANNEL_NOTIFYSMSoap() {
			public String notifySM(String dealerCode, String msisdn, String lineCount, String subCode, String remark,
					String lineType) throws RemoteException {
				return DealerNotices.notify(dealerCode, msisdn, lineCount, subCode, remark, lineType);
			}
		};
	}
}
