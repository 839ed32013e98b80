/*
 * State of the Emptor channel-notification service stand-in (outside system, not served here):
 * the log of every dealer sales-restriction notice, in order. Answer "0" when recorded, "1" when
 * the dealer code or MSISDN is missing.
 */
package standin.services;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DealerNotices {

	/** One notice. */
	public static final class Notice {
		public final String dealerCode;
		public final String msisdn;
		public final String lineCount;
		public final String subCode;
		public final String remark;
		public final String lineType;

		Notice(String dealerCode, String msisdn, String lineCount, String subCode, String remark, String lineType) {
			this.dealerCode = dealerCode;
			this.msisdn = msisdn;
			this.lineCount = lineCount;
			this.subCode = subCode;
			this.remark = remark;
			this.lineType = lineType;
		}
	}

	private static final List<Notice> LOG = new CopyOnWriteArrayList<Notice>();

	private DealerNotices() {
	}

	public static String notify(String dealerCode, String msisdn, String lineCount, String subCode, String remark, String lineType) {
		if (dealerCode == null || dealerCode.length() == 0 || msisdn == null || msisdn.length() == 0) {
			return "1";
		}
		LOG.add(new Notice(dealerCode, msisdn, lineCount, subCode, remark, lineType));
		return "0";
	}

	public static List<Notice> log() {
		return new ArrayList<Notice>(LOG);
	}
}
