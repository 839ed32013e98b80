/*
 * Stand-in for the Toska CRM's HobimRecordOperations EJB (outside code, not served anywhere): files
 * invoice-copy requests for the print house.
 */
package standin.toska;

import com.sysabex.toska.model.Code;
import com.sysabex.toska.model.HobimRecord;

public class HobimRecordOperationsBean {

	/** Value 0 and the request's number, or -1 when the request has no MSISDN. */
	public Code insertRecord(HobimRecord record) {
		if (record.getMsisdn() == null || record.getMsisdn().length() == 0) {
			return new Code(-1, "MSISDN required");
		}
		return new Code(0, String.valueOf(ToskaStore.record("hobimRecord", ToskaStore.copy(record))));
	}
}
