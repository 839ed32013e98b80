/*
 * State of the FCMS internal-fraud service stand-in (outside system, not served here): every
 * contract notification received, and the fraud rule applied to it. A dealer that activates more
 * lines in one day than fcms.maxLinesPerDealerPerDay (standin-fcms.properties), or a dealer listed
 * in fcms.blockedDealers, is suspect: result "99". A notification without MSISDN or dealer is
 * refused with "01"; any other one is accepted with "00".
 */
package standin.services;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FraudCheck {

	/** One notification received. */
	public static final class Notification {
		public final String msisdn;
		public final String dealerCode;
		public final String transDate;
		public final int transType;
		public final String userId;
		public final String result;

		Notification(String msisdn, String dealerCode, String transDate, int transType, String userId, String result) {
			this.msisdn = msisdn;
			this.dealerCode = dealerCode;
			this.transDate = transDate;
			this.transType = transType;
			this.userId = userId;
			this.result = result;
		}
	}

	private static final List<Notification> LOG = new CopyOnWriteArrayList<Notification>();
	private static final int MAX_PER_DAY;
	private static final Set<String> BLOCKED = new HashSet<String>();

	static {
		Properties p = new Properties();
		InputStream in = FraudCheck.class.getClassLoader().getResourceAsStream("standin-fcms.properties");
		try {
			p.load(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		MAX_PER_DAY = Integer.parseInt(p.getProperty("fcms.maxLinesPerDealerPerDay", "5").trim());
		for (String d : Arrays.asList(p.getProperty("fcms.blockedDealers", "").split(","))) {
			if (d.trim().length() > 0) {
				BLOCKED.add(d.trim());
			}
		}
	}

	private FraudCheck() {
	}

	/** transDate is yyyyMMddHHmmss; its first eight digits are the day. */
	public static synchronized String notify(String msisdn, String dealerCode, String transDate, int transType, String userId) {
		String result;
		if (msisdn == null || msisdn.length() == 0 || dealerCode == null || dealerCode.length() == 0) {
			result = "01";
		} else if (BLOCKED.contains(dealerCode) || linesOfDay(dealerCode, transDate) >= MAX_PER_DAY) {
			result = "99";
		} else {
			result = "00";
		}
		LOG.add(new Notification(msisdn, dealerCode, transDate, transType, userId, result));
		return result;
	}

	private static int linesOfDay(String dealerCode, String transDate) {
		String day = transDate == null || transDate.length() < 8 ? "" : transDate.substring(0, 8);
		int n = 0;
		for (Notification x : LOG) {
			if (dealerCode.equals(x.dealerCode) && x.transDate != null && x.transDate.startsWith(day) && !"01".equals(x.result)) {
				n++;
			}
		}
		return n;
	}
}
