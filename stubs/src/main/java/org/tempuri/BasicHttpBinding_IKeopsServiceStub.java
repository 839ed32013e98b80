/*
 * Stand-in for the Keops corporate-appointment port (outside .NET service's SOAP client):
 * updateSubOpty counts the detail's ordered quantity in standin.services.Opportunities.
 */
package org.tempuri;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import org.datacontract.schemas._2004._07.KurumsalEkipRandevu_ABIIntegration_Service.SubOptyDetail;
import org.datacontract.schemas._2004._07.KurumsalEkipRandevu_ABIIntegration_Service.SubOptyUpdateResponse;

import standin.services.Opportunities;

public class BasicHttpBinding_IKeopsServiceStub extends Stub {

	public BasicHttpBinding_IKeopsServiceStub(URL endpointURL, javax.xml.rpc.Service service) {
		this.cachedEndpoint = endpointURL;
		this.service = service;
	}

	/**
	 * Answers in-process from standin.services.Opportunities and never reaches the endpoint,
	 * whereas a generated Axis stub sends a SOAP call.
	 */
	public SubOptyUpdateResponse updateSubOpty(int systemId, String userId, String operationCode, String transactionDate,
			long transactionId, SubOptyDetail detail) throws RemoteException {
		SubOptyUpdateResponse response = new SubOptyUpdateResponse();
		if (detail == null) {
			response.setResult("1");
		} else {
			response.setResult(Opportunities.addOrdered(detail.getSubOptyDetailNo(), detail.getOrderedQuantity()));
		}
		return response;
	}
}
