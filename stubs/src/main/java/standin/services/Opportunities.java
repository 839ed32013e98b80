/*
 * State shared by the SFA opportunity and Keops stand-ins (outside systems, not served here): the
 * ordered quantity counted on each sub-opportunity detail. Result "0" on success, "1" without a
 * sub-opportunity detail number, "2" for a quantity below one.
 */
package standin.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Opportunities {

	private static final Map<Integer, Integer> ORDERED = new ConcurrentHashMap<Integer, Integer>();

	private Opportunities() {
	}

	public static synchronized String addOrdered(Integer subOptyDetailNo, int quantity) {
		if (subOptyDetailNo == null) return "1";
		if (quantity < 1) return "2";
		Integer old = ORDERED.get(subOptyDetailNo);
		ORDERED.put(subOptyDetailNo, (old == null ? 0 : old) + quantity);
		return "0";
	}
}
