/*
 * State of the welcome-IVR call-list service stand-in (outside .NET system, not served here):
 * every call-list item added, in order. An item needs a list code and a first phone number.
 */
package standin.services;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallLists {

	/** One call-list item. */
	public static final class Item {
		public final String code;
		public final int listKey;
		public final Calendar nextCallDate;
		public final String[] phones;
		public final String[] commonFields;
		public final Integer sort;
		public final Integer callLimit;
		public final Calendar expiryDate;

		public Item(String code, int listKey, Calendar nextCallDate, String[] phones, String[] commonFields, Integer sort,
				Integer callLimit, Calendar expiryDate) {
			this.code = code;
			this.listKey = listKey;
			this.nextCallDate = nextCallDate;
			this.phones = phones;
			this.commonFields = commonFields;
			this.sort = sort;
			this.callLimit = callLimit;
			this.expiryDate = expiryDate;
		}
	}

	private static final List<Item> ITEMS = new CopyOnWriteArrayList<Item>();

	private CallLists() {
	}

	/** Adds the item; returns its number in the list. */
	public static int add(Item item) {
		if (item.code == null || item.code.length() == 0 || item.phones[0] == null || item.phones[0].length() == 0) {
			throw new IllegalArgumentException("A call-list item needs a code and a first phone number");
		}
		synchronized (ITEMS) {
			ITEMS.add(item);
			return ITEMS.size();
		}
	}
}
