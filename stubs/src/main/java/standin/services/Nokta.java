/*
 * State of the Nokta notification service stand-in (outside system, not served here): the outbox
 * of every notification accepted, in order. Result codes: 0 accepted, 1 no header or transaction
 * id, 2 MSISDN not a mobile number, 3 no notification type.
 */
package standin.services;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Nokta {

	/** One notification accepted. */
	public static final class Notification {
		public final String transactionId;
		public final String userId;
		public final String application;
		public final String channel;
		public final Calendar operationDate;
		public final String msisdn;
		public final int appId;
		public final int channelId;
		public final int processId;
		public final int notificationTypeId;
		public final String offerId;
		/** field name -> values */
		public final Map<String, List<String>> fields;

		public Notification(String transactionId, String userId, String application, String channel, Calendar operationDate,
				String msisdn, int appId, int channelId, int processId, int notificationTypeId, String offerId,
				Map<String, List<String>> fields) {
			this.transactionId = transactionId;
			this.userId = userId;
			this.application = application;
			this.channel = channel;
			this.operationDate = operationDate;
			this.msisdn = msisdn;
			this.appId = appId;
			this.channelId = channelId;
			this.processId = processId;
			this.notificationTypeId = notificationTypeId;
			this.offerId = offerId;
			this.fields = Collections.unmodifiableMap(new LinkedHashMap<String, List<String>>(fields));
		}
	}

	private static final List<Notification> OUTBOX = new CopyOnWriteArrayList<Notification>();

	private Nokta() {
	}

	/** Checks and records the notification; returns the result code. */
	public static int send(Notification n) {
		if (n.transactionId == null || n.transactionId.length() == 0) {
			return 1;
		}
		if (n.msisdn == null || !n.msisdn.matches("\\d{10,12}")) {
			return 2;
		}
		if (n.notificationTypeId <= 0) {
			return 3;
		}
		OUTBOX.add(n);
		return 0;
	}

	public static String describe(int code) {
		switch (code) {
		case 0: return "Notification queued";
		case 1: return "Missing header or transaction id";
		case 2: return "Invalid MSISDN";
		default: return "Missing notification type";
		}
	}

	/** The notifications accepted for one MSISDN. */
	public static List<Notification> sentTo(String msisdn) {
		List<Notification> result = new ArrayList<Notification>();
		for (Notification n : OUTBOX) {
			if (n.msisdn.equals(msisdn)) {
				result.add(n);
			}
		}
		return result;
	}
}
