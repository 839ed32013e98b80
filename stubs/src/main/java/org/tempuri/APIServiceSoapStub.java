/*
 * Stand-in for the workflow API port (outside .NET service's SOAP client): startNewWorkflow
 * records the workflow in standin.services.Workflows and answers its result XML.
 */
package org.tempuri;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

import standin.services.Workflows;

public class APIServiceSoapStub extends Stub {

	APIServiceSoapStub(URL endpoint) {
		this.cachedEndpoint = endpoint;
	}

	public String startNewWorkflow(String xmlData, String workflowName, String stepName, String comment, String user,
			String startUser, boolean async, boolean runStep, boolean sendMail) throws RemoteException {
		return Workflows.start(xmlData, workflowName, stepName, user);
	}
}
