/*
 * Stand-in for the Toska CRM's CommonOperations EJB (outside code, not served anywhere): the CRM's
 * parameters and auto-event catalogue, read from toska.properties, a user-name mapping, and an
 * e-mail sink.
 */
package standin.toska;

import java.util.HashMap;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.AutoEvent;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.CommonCodeManager;
import com.sysabex.toska.util.ToskaConfigurator;

public class CommonOperationsBean {

	/**
	 * The auto-event catalogue, event code -> AutoEvent, from "autoevent.<code> = description;
	 * multiple process (true/false);obsolete code" in toska.properties.
	 */
	public HashMap autoEventCategoryRead(String module, Object morality, User user) {
		HashMap<Integer, AutoEvent> events = new HashMap<Integer, AutoEvent>();
		HashMap codes = CommonCodeManager.getCodeDescriptionHashMapByTypeSorted("AUTOEVENT");
		for (Object key : codes.keySet()) {
			String[] parts = ((String) codes.get(key)).split(";");
			AutoEvent event = new AutoEvent();
			event.setEventCode(Integer.parseInt((String) key));
			event.setEventDescription(parts[0]);
			event.setMultipleProcess(parts.length > 1 && Boolean.parseBoolean(parts[1].trim()));
			event.setObsoleteEventCode(parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0);
			events.put(Integer.valueOf(event.getEventCode()), event);
		}
		return events;
	}

	/** "parameter.<code>.<id>" of toska.properties. */
	public String getParameterDetailValue(String code, int id) throws ToskaException {
		String value = ToskaConfigurator.getProperty("parameter." + code + "." + id);
		if (value == null) {
			throw ToskaStore.noData("parameter detail " + code + "/" + id);
		}
		return value;
	}

	/** "parameter.<id>" of toska.properties. */
	public String getParameterValue(int id) throws ToskaException {
		String value = ToskaConfigurator.getProperty("parameter." + id);
		if (value == null) {
			throw ToskaStore.noData("parameter " + id);
		}
		return value;
	}

	/** The CAS user of a directory user: its name without domain, upper case, at most 8 characters. */
	public String ldapTOcasUser(String ldapUser) throws ToskaException {
		if (ldapUser == null || ldapUser.trim().length() == 0) {
			throw ToskaStore.noData("user");
		}
		String name = ldapUser.trim();
		int at = name.indexOf('@');
		name = (at > 0 ? name.substring(0, at) : name).toUpperCase();
		return name.length() > 8 ? name.substring(0, 8) : name;
	}

	public void sendEmail(String from, String to, String subject, String body) {
		ToskaStore.record("email", from + " -> " + to + ": " + subject + "\n" + body);
	}
}
