/*
 * State of the airline miles-card service stand-in (outside system, not served here): the members'
 * card numbers, listed in com/thy/wstest/Service_asmx/miles-members.properties ("card number =
 * holder"). check answers the service's error code: "05" when the number starts with neither "TK"
 * nor "IH", "55" when it is not the prefix and nine digits, "01" when no member holds it, "00" when
 * one does.
 */
package standin.services;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class MilesMembers {

	public static final String VALID = "00";
	public static final String NOT_MEMBER = "01";
	public static final String BAD_PREFIX = "05";
	public static final String BAD_LENGTH = "55";

	private static final Map<String, String> MEMBERS = new ConcurrentHashMap<String, String>();

	static {
		Properties p = new Properties();
		InputStream in = MilesMembers.class.getClassLoader().getResourceAsStream("com/thy/wstest/Service_asmx/miles-members.properties");
		if (in != null) {
			try {
				p.load(in);
				in.close();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		for (String card : p.stringPropertyNames()) {
			MEMBERS.put(card.trim().toUpperCase(), p.getProperty(card).trim());
		}
	}

	private MilesMembers() {
	}

	public static String check(String cardNo) {
		String card = cardNo == null ? "" : cardNo.trim().toUpperCase();
		if (!card.startsWith("TK") && !card.startsWith("IH")) {
			return BAD_PREFIX;
		}
		if (!card.substring(2).matches("[0-9]{9}")) {
			return BAD_LENGTH;
		}
		return MEMBERS.containsKey(card) ? VALID : NOT_MEMBER;
	}
}
