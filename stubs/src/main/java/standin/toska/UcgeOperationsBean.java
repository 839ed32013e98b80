/*
 * Stand-in for the Toska CRM's UcgeOperations EJB (outside code, not served anywhere): a number's
 * active subscription-manager subscriptions whose offer is of the asked category. The back office
 * keeps no private services or external subscriptions here, so those lists are empty.
 */
package standin.toska;

import bo.ralvetro.com.synch.getSubscriptionsByCategory.types.Response;
import bo.ralvetro.com.synch.getSubscriptionsByCategory.types.Result;

import com.accenture.www.assets.sdp.schema.ArrayOfSDPExternalSubscription;
import com.accenture.www.assets.sdp.schema.ArrayOfSDPSubscription;
import com.accenture.www.assets.sdp.schema.SDPExternalSubscription;
import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.oracle.xmlns.pcbpel.adapter.db.FOR_UDB_JOBS.PKG_PABOS_CALLS.GET_PRVT_SERVICES.TIB2TYPE_PRVT_SERVICE;

import java.util.ArrayList;
import java.util.List;

import standin.SdpPlatform;

public class UcgeOperationsBean {

	public Response get3GOnlySubscriptions(String msisdn, String category, String channel, String transactionId) {
		List<SDPSubscription> found = new ArrayList<SDPSubscription>();
		for (SdpPlatform.Subscription s : SdpPlatform.subscriptions(msisdn)) {
			if (s.statusId == SdpPlatform.ACTIVE && category != null && category.equals(s.offer.attributes.get("CATEGORY"))) {
				SDPSubscription subscription = new SDPSubscription();
				subscription.setId(Long.valueOf(s.id));
				subscription.setName(s.offer.name);
				subscription.setStatusId(Long.valueOf(s.statusId));
				found.add(subscription);
			}
		}
		Response response = new Response();
		Result result = new Result();
		result.setStatusCode("0");
		response.setResult(result);
		response.setArrayOfAabiSubscription(new TIB2TYPE_PRVT_SERVICE[0]);
		ArrayOfSDPExternalSubscription external = new ArrayOfSDPExternalSubscription();
		external.setSDPExternalSubscription(new SDPExternalSubscription[0]);
		response.setArrayOfSDPExternalSubscription(external);
		ArrayOfSDPSubscription subscriptions = new ArrayOfSDPSubscription();
		subscriptions.setSDPSubscription(found.toArray(new SDPSubscription[found.size()]));
		response.setArrayOfSDPSubscription(subscriptions);
		return response;
	}
}
