/*
 * Shared helper of the SERDESASS, TARMAN, TariffAPI, VPN and XBox stand-ins (no outside class): finds
 * a line in the one subscriber store (standin.SubscriberStore) by contract id, CRM product id or
 * MSISDN, tells its state, and records what a stand-in did to it; reads their settings files.
 */
package standin.ejbsys;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import standin.SubscriberStore;
import standin.SubscriberStore.Contract;

public final class Lines {

	private Lines() {
	}

	/** The contract with this id, else the latest contract on the MSISDN, else null. */
	public static Contract find(long coId, String msisdn) {
		Contract c = coId > 0 ? SubscriberStore.contract(coId) : null;
		if (c == null && msisdn != null) {
			c = SubscriberStore.contractByMsisdn(normalize(msisdn));
		}
		return c;
	}

	public static Contract byProduct(Long nprd) {
		return nprd == null ? null : SubscriberStore.contractByProduct(nprd);
	}

	public static Contract byMsisdn(String msisdn) {
		return msisdn == null ? null : SubscriberStore.contractByMsisdn(normalize(msisdn));
	}

	/** MSISDNs are kept as the ten national digits: "+905321234567" and "05321234567" become "5321234567". */
	public static String normalize(String msisdn) {
		String digits = msisdn.trim();
		if (digits.startsWith("+")) {
			digits = digits.substring(1);
		}
		if (digits.length() == 12 && digits.startsWith("90")) {
			digits = digits.substring(2);
		} else if (digits.length() == 11 && digits.startsWith("0")) {
			digits = digits.substring(1);
		}
		return digits;
	}

	/** A contract whose status starts with "d" (deactivated) is closed. */
	public static boolean isDeactivated(Contract c) {
		return c.status != null && c.status.trim().toLowerCase().startsWith("d");
	}

	/** A contract whose status starts with "s" (suspended) is on hold. */
	public static boolean isSuspended(Contract c) {
		return c.status != null && c.status.trim().toLowerCase().startsWith("s");
	}

	public static void record(Contract c, String system, String what) {
		c.history.add(system + ": " + what);
	}

	/** The settings file on the classpath; fails when it is missing or unreadable. */
	public static Properties settings(String resource) {
		Properties p = new Properties();
		InputStream in = Lines.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IllegalStateException(resource + " is not on the classpath");
		}
		try {
			try {
				p.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + resource, e);
		}
		return p;
	}

	/** The non-empty items of a comma list; none for null. */
	public static List<String> list(String value) {
		List<String> items = new ArrayList<String>();
		if (value != null) {
			for (String item : value.split(",")) {
				if (item.trim().length() > 0) {
					items.add(item.trim());
				}
			}
		}
		return items;
	}
}
