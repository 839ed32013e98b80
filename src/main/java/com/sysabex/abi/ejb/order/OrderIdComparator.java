package com.sysabex.abi.ejb.order;

import java.util.Comparator;

/**
 * Comparator that orders ids of the OrderManagementBean by their numeric
 * value.
 */
final class OrderIdComparator implements Comparator {
	final OrderManagementBean bean;

	OrderIdComparator(OrderManagementBean mgm) {
		bean = mgm;
	}

	/**
	 * Both ids are parsed from their string form, so a non-numeric id throws NumberFormatException
	 * and a null id throws NullPointerException.
	 */
	public int compare(Object a, Object b) {
		Long objectA = Long.parseLong(a.toString());
		Long objectB = Long.parseLong(b.toString());
		if ((objectA == null) || (objectB == null)) {
			return 0;
		}
		return objectA.compareTo(objectB);
	}
}
