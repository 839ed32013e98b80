/*
 * Stand-in for the back office's subscriptions-by-category answer (outside code, not served
 * anywhere): a subscriber's private services and subscription-manager subscriptions of a category.
 */
package bo.ralvetro.com.synch.getSubscriptionsByCategory.types;

import com.accenture.www.assets.sdp.schema.ArrayOfSDPExternalSubscription;
import com.accenture.www.assets.sdp.schema.ArrayOfSDPSubscription;
import com.oracle.xmlns.pcbpel.adapter.db.FOR_UDB_JOBS.PKG_PABOS_CALLS.GET_PRVT_SERVICES.TIB2TYPE_PRVT_SERVICE;

/**
 * A plain bean: the Result status and three subscription lists, each null until its setter runs,
 * stored and returned as passed without copying.
 */
public class Response implements java.io.Serializable {

	private Result result;
	private TIB2TYPE_PRVT_SERVICE[] arrayOfAabiSubscription;
	private ArrayOfSDPExternalSubscription arrayOfSDPExternalSubscription;
	private ArrayOfSDPSubscription arrayOfSDPSubscription;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public TIB2TYPE_PRVT_SERVICE[] getArrayOfAabiSubscription() {
		return arrayOfAabiSubscription;
	}

	public void setArrayOfAabiSubscription(TIB2TYPE_PRVT_SERVICE[] arrayOfAabiSubscription) {
		this.arrayOfAabiSubscription = arrayOfAabiSubscription;
	}

	public ArrayOfSDPExternalSubscription getArrayOfSDPExternalSubscription() {
		return arrayOfSDPExternalSubscription;
	}

	public void setArrayOfSDPExternalSubscription(ArrayOfSDPExternalSubscription arrayOfSDPExternalSubscription) {
		this.arrayOfSDPExternalSubscription = arrayOfSDPExternalSubscription;
	}

	public ArrayOfSDPSubscription getArrayOfSDPSubscription() {
		return arrayOfSDPSubscription;
	}

	public void setArrayOfSDPSubscription(ArrayOfSDPSubscription arrayOfSDPSubscription) {
		this.arrayOfSDPSubscription = arrayOfSDPSubscription;
	}
}
