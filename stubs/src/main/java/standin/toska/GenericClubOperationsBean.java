/*
 * Stand-in for the Toska CRM's GenericClubOperations EJB (outside code, not served anywhere): club
 * memberships of numbers (contract attribute "clubs", a list of club ids) and the VIP/fraud
 * blacklist of identity numbers (toska.properties "blacklist.<id number> = <bor reason>;<fraud reason>").
 */
package standin.toska;

import java.util.Date;
import java.util.Vector;

import com.sysabex.toska.model.GenericClubVIPBL;
import com.sysabex.toska.model.OperationResultClubAndRankStatus;
import com.sysabex.toska.util.ToskaConfigurator;

import standin.SubscriberStore;

public class GenericClubOperationsBean {

	public Vector FindBlStatus(Integer customerType, Integer idType, String idNo, String firstName, String lastName, Date birthDate,
			String fatherName, String taxNo, Integer channel, Long citizenNo) {
		return FindBlStatus(customerType, idType, idNo, firstName, lastName, birthDate, fatherName, taxNo);
	}

	/** One entry when the identity (or tax) number is on the blacklist, else none. */
	public Vector FindBlStatus(Integer customerType, Integer idType, String idNo, String firstName, String lastName, Date birthDate,
			String fatherName, String taxNo) {
		Vector entries = new Vector();
		String entry = ToskaConfigurator.getProperty("blacklist." + (idNo != null && idNo.length() > 0 ? idNo : taxNo));
		if (entry != null) {
			String[] reasons = entry.split(";");
			GenericClubVIPBL vip = new GenericClubVIPBL();
			vip.setBLBORCREASON(Integer.parseInt(reasons[0].trim()));
			vip.setBLFRAUDREASON(reasons.length > 1 ? Integer.parseInt(reasons[1].trim()) : 0);
			entries.add(vip);
		}
		return entries;
	}

	/** Query status "0" when the number is a member of the club, else "1". */
	public OperationResultClubAndRankStatus getClubandRankStatus(String msisdn, String clubId, Object rank) {
		OperationResultClubAndRankStatus status = new OperationResultClubAndRankStatus();
		status.setQueryStatus(isMember(msisdn, clubId) ? "0" : "1");
		return status;
	}

	public boolean isMemberGenericClub(int clubId, String msisdn, Object p2, Object p3, Object p4, Object p5) {
		return isMember(msisdn, String.valueOf(clubId));
	}

	private static boolean isMember(String msisdn, String clubId) {
		SubscriberStore.Contract contract = SubscriberStore.contractByMsisdn(msisdn);
		return contract != null && ToskaStore.<String> list(contract.attributes, "clubs").contains(clubId);
	}
}
