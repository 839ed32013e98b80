/*
 * Stand-in for the SFA opportunity service port (outside SOAP client):
 * updateSubOptyViaOrderedQuantity counts the ordered quantity in standin.services.Opportunities.
 */
package com.sysabex.crm.sfa.service.endpoints;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.services.Opportunities;

public class OpportunityServiceEndpointPortBindingStub extends Stub {

	public OpportunityServiceEndpointPortBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
		this.cachedEndpoint = endpointURL;
		this.service = service;
	}

	public OrderedQuantityUpdateResponse updateSubOptyViaOrderedQuantity(OrderedQuantityUpdateRequest request)
			throws RemoteException {
		OrderedQuantityUpdateResponse response = new OrderedQuantityUpdateResponse();
		response.setResult(Opportunities.addOrdered(request.getSubOptyDetailNo(), request.getOrderedQuantity()));
		return response;
	}
}
