/*
 * Stand-in for the airline miles-card query port (outside SOAP client): milesQuerry answers
 * the card number's error code from the stored members (standin.services.MilesMembers).
 */
package com.thy.wstest.Service_asmx;

import java.rmi.RemoteException;

import standin.services.MilesMembers;

public class ServiceSoapStub {

	ServiceSoapStub() {
	}

	public MilesQuerry milesQuerry(String cardNo) throws RemoteException {
		MilesQuerry answer = new MilesQuerry();
		answer.setErrorCode(MilesMembers.check(cardNo));
		return answer;
	}
}
