/*
 * Stand-in for the TARMAN tariff manager's tariff-change answer (outside code, served on the ATOM
 * server): the status, the result code and text (clientInfo), or the exception that refused the
 * change.
 */
package com.sysabex.serman.tarman.data.model;

import java.io.Serializable;
import java.util.Map;

public class TariffChangeResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;
	private Map<String,String> clientInfo;
	private com.sysabex.serman.tarman.exception.TarmanException tarmanException;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Map<String,String> getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(Map<String,String> clientInfo) {
		this.clientInfo = clientInfo;
	}

	public com.sysabex.serman.tarman.exception.TarmanException getTarmanException() {
		return tarmanException;
	}

	public void setTarmanException(com.sysabex.serman.tarman.exception.TarmanException tarmanException) {
		this.tarmanException = tarmanException;
	}
}
