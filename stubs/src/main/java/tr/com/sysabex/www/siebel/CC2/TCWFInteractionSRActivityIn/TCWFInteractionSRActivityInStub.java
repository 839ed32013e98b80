/*
 * Stand-in for the call-centre CRM's interaction/service-request workflow port (outside code):
 * opens each interaction with its service requests and activities, gives them new row ids
 * (interaction and activity UIDs, SR numbers), records them in standin.FlowLog (system
 * "CC2_INTERACTION", keyed by SR number) and echoes them back. A service request without an
 * activity-plan template gets one plain activity instead of the plan's actions.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFInteractionSRActivityIn;

import java.util.concurrent.atomic.AtomicLong;

import standin.FlowLog;
import tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcactivityol;
import tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcactivityplanactionol;
import tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcactivityplanol;
import tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcinteractionol;
import tr.com.sysabex.www.xml.CC2.TCIOInteractionSRActivityOL.Tcservicerequestol;

public class TCWFInteractionSRActivityInStub extends org.apache.axis.client.Stub {

	private static final AtomicLong ROW_IDS = new AtomicLong(1000);

	TCWFInteractionSRActivityInStub() {
	}

	public TCWFInteractionSRActivityIn_RunProcess_1_Output TCWFInteractionSRActivityIn_RunProcess_1(TCWFInteractionSRActivityIn_RunProcess_1_Input input) throws java.rmi.RemoteException {
		TCWFInteractionSRActivityIn_RunProcess_1_Output out = new TCWFInteractionSRActivityIn_RunProcess_1_Output();
		Tcinteractionol[] interactions = input.getListOfTciointeractionsractivityol();
		if (interactions == null || interactions.length == 0) {
			out.setError_spcCode("1");
			return out;
		}
		for (Tcinteractionol interaction : interactions) {
			if (interaction.getListOfTcservicerequestol() == null || interaction.getListOfTcservicerequestol().length == 0) {
				out.setError_spcCode("1");
				return out;
			}
		}
		for (Tcinteractionol interaction : interactions) {
			interaction.setActivityUID(rowId());
			for (Tcservicerequestol sr : interaction.getListOfTcservicerequestol()) {
				sr.setSRNumber(rowId());
				Tcactivityplanol[] plans = sr.getListOfTcactivityplanol();
				boolean planned = false;
				if (plans != null) {
					for (Tcactivityplanol plan : plans) {
						if (plan.getTCTemplateCode() == null || plan.getTCTemplateCode().length() == 0) {
							continue;
						}
						planned = true;
						plan.setActivityUID(rowId());
						if (plan.getListOfTcactivityplanactionol() != null) {
							for (Tcactivityplanactionol action : plan.getListOfTcactivityplanactionol()) {
								action.setActivityUID(rowId());
							}
						}
					}
				}
				if (!planned) {
					Tcactivityol activity = new Tcactivityol();
					activity.setActivityUID(rowId());
					sr.setListOfTcactivityol(new Tcactivityol[] { activity });
				}
				FlowLog.record("CC2_INTERACTION", sr.getTCCallReasonCode(), sr.getSRNumber(), interaction, sr.getStatus());
			}
		}
		out.setError_spcCode("0");
		out.setListOfTciointeractionsractivityol(interactions);
		return out;
	}

	private static String rowId() {
		return "1-" + Long.toString(ROW_IDS.incrementAndGet(), 36).toUpperCase();
	}
}
