/*
 * Stand-in for the Toska CRM's ActivationBlocking EJB (outside code, not served anywhere): identity
 * documents blocked for activation ("activationBlock.<doc type>.<id no> = dd.MM.yyyy" in
 * toska.properties).
 */
package standin.toska;

import java.text.ParseException;
import java.util.Date;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.util.ToskaConfigurator;
import com.sysabex.toska.util.UtilDate;

public class ActivationBlockingBean {

	/** The date the document was blocked, or null when it is not blocked. */
	public Date check(int docType, String idNo) throws ToskaException {
		String blocked = ToskaConfigurator.getProperty("activationBlock." + docType + "." + idNo);
		try {
			return blocked == null ? null : UtilDate.stringToDate(blocked);
		} catch (ParseException e) {
			throw new ToskaException(e);
		}
	}
}
