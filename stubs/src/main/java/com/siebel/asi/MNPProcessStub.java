/*
 * Stand-in for the sales CRM's MNP process web-service port (outside code): keeps each pre-port-in
 * activity it is sent under its reference id with its MNP status (records in standin.FlowLog,
 * system "SFA_MNP"), lets later updates change that status, and answers status and times through
 * the holders. A message it cannot take is refused with a SOAP fault.
 */
package com.siebel.asi;

import com.siebel.inbound.www.xml.TCExtranetAccountInterface.ListOfTcAccountInterfaceTopElmt;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.TcAccountIntegration;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.TcOpportunityIntegration;
import com.siebel.www.xml.TCActivityIntegration.ListOfTcActivityIntegrationTopElmt;
import com.siebel.www.xml.TCActivityIntegration.TcActivityIntegration;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.rpc.holders.StringHolder;

import org.apache.axis.AxisFault;

import standin.FlowLog;

public class MNPProcessStub extends org.apache.axis.client.Stub {

	public static final String SYSTEM = "SFA_MNP";

	MNPProcessStub() {
	}

	/** Takes the accounts' opportunities; each is kept under its reference id with its activity's MNP status. */
	public void MNPRequest(StringHolder status, ListOfTcAccountInterfaceTopElmt accounts, StringHolder submitDateTime,
			StringHolder completionDateTime) throws java.rmi.RemoteException {
		String now = now();
		submitDateTime.value = now;
		if (accounts == null || accounts.getListOfTcAccountInterface() == null || accounts.getListOfTcAccountInterface().length == 0) {
			throw new AxisFault("No account in the MNP request");
		}
		int taken = 0;
		for (TcAccountIntegration account : accounts.getListOfTcAccountInterface()) {
			if (account == null || account.getListOfTcOpportunityIntegration() == null) {
				continue;
			}
			for (TcOpportunityIntegration opportunity : account.getListOfTcOpportunityIntegration()) {
				if (opportunity == null || opportunity.getReferenceId() == null) {
					throw new AxisFault("An opportunity of account " + account.getName() + " has no reference id");
				}
				String mnpStatus = opportunity.getListOfTcActivityIntegration() == null
						|| opportunity.getListOfTcActivityIntegration().getTcActivityIntegration() == null ? null
						: opportunity.getListOfTcActivityIntegration().getTcActivityIntegration().getMNPStatus();
				FlowLog.record(SYSTEM, "MNPRequest", opportunity.getReferenceId(), account, mnpStatus);
				taken++;
			}
		}
		if (taken == 0) {
			throw new AxisFault("No opportunity in the MNP request");
		}
		status.value = "Success";
		completionDateTime.value = now();
	}

	/** Sets the MNP status of activities sent before; an unknown reference id is refused. */
	public void MNPUpdate(StringHolder status, ListOfTcActivityIntegrationTopElmt activities, StringHolder submitDateTime,
			StringHolder completionDateTime) throws java.rmi.RemoteException {
		submitDateTime.value = now();
		if (activities == null || activities.getListOfTcActivityIntegration() == null) {
			throw new AxisFault("No activity in the MNP update");
		}
		for (TcActivityIntegration activity : activities.getListOfTcActivityIntegration()) {
			FlowLog.Entry known = FlowLog.latest(SYSTEM, activity.getReferenceId());
			if (known == null) {
				throw new AxisFault("No pre-port-in request with reference id " + activity.getReferenceId());
			}
			known.status = activity.getMNPStatus();
			FlowLog.record(SYSTEM + "_UPDATE", "MNPUpdate", activity.getReferenceId(), activity, activity.getMNPStatus());
		}
		status.value = "Success";
		completionDateTime.value = now();
	}

	private static String now() {
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
	}
}
