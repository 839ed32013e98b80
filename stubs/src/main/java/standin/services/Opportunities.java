/*
 * State shared by the SFA opportunity and Keops stand-ins (outside systems, not served here): the
 * ordered quantity counted on each sub-opportunity detail, and the log of updates. Result "0" on
 * success, "1" without a sub-opportunity detail number, "2" for a quantity below one.
 */
package standin.services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Opportunities {

	private static final Map<Integer, Integer> ORDERED = new ConcurrentHashMap<Integer, Integer>();
	private static final List<String> LOG = new CopyOnWriteArrayList<String>();

	private Opportunities() {
	}

	public static synchronized String addOrdered(String system, Integer subOptyDetailNo, int quantity, String user, String operationCode,
			long transactionId) {
		if (subOptyDetailNo == null) return "1";
		if (quantity < 1) return "2";
		Integer old = ORDERED.get(subOptyDetailNo);
		ORDERED.put(subOptyDetailNo, (old == null ? 0 : old) + quantity);
		LOG.add(system + " " + transactionId + " " + subOptyDetailNo + " +" + quantity + " " + operationCode + " " + user);
		return "0";
	}

	public static int ordered(Integer subOptyDetailNo) {
		Integer n = ORDERED.get(subOptyDetailNo);
		return n == null ? 0 : n;
	}

	public static List<String> log() {
		return new ArrayList<String>(LOG);
	}
}
