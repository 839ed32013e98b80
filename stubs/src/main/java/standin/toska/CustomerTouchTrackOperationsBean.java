/*
 * Stand-in for the Toska CRM's CustomerTouchTrackOperations EJB (outside code, not served
 * anywhere): records each customer touch; a touch without id opens a new one.
 */
package standin.toska;

import java.util.concurrent.atomic.AtomicLong;

import com.sysabex.toska.model.core.CttResult;

public class CustomerTouchTrackOperationsBean {

	private static final AtomicLong TOUCH_IDS = new AtomicLong(700000);

	public CttResult manageTouchTrack(String operationCode, String transactionDate, String user, Long touchId, String msisdn, Long customerId,
			Integer callerType, Integer applicationId, String p8, String dealerCode, String subDealerCode, Long p11, String srCode,
			String activityCode, String p14, String orderId, String p16, String p17, Integer actionStatus, String p19, String ipAddress,
			String p21, String p22, String serverHostName, String serverIp, String p25, String p26) {
		CttResult result = new CttResult();
		if (msisdn == null || srCode == null) {
			result.setResultCode(Integer.valueOf(-1));
			result.setResultDesc("MSISDN and service request code are required");
			return result;
		}
		Long id = touchId != null ? touchId : Long.valueOf(TOUCH_IDS.incrementAndGet());
		ToskaStore.record("touchTrack", id + ":" + operationCode + ":" + msisdn + ":" + srCode + ":" + activityCode + ":" + orderId + ":"
				+ actionStatus);
		result.setResultCode(Integer.valueOf(0));
		result.setResultDesc("OK");
		result.setTouchId(id);
		return result;
	}
}
