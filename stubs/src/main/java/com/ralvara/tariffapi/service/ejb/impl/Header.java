/*
 * Stand-in for the TariffAPI's tariff order header (outside code, the tariff-management flow's
 * message type): who sends the order, when, for which operation and order.
 */
package com.ralvara.tariffapi.service.ejb.impl;

import java.io.Serializable;
import java.util.Calendar;

public class Header implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String application;
	private final Calendar date;
	private final String operationName;
	private final String orderId;
	private final Long transactionId;
	private final String userName;

	public Header(String application, Calendar date, String operationName, String orderId, Long transactionId, String userName) {
		this.application = application;
		this.date = date;
		this.operationName = operationName;
		this.orderId = orderId;
		this.transactionId = transactionId;
		this.userName = userName;
	}

	public String getOperationName() {
		return operationName;
	}

	public Long getTransactionId() {
		return transactionId;
	}
}
