package com.sysabex.abi.model;

import java.io.Serializable;

public abstract class AbstractGenericModel implements Serializable {

	/**
	 * Protected so subclasses can read and write it directly; null until set.
	 */
	protected Long instanceId;

	/**
	 * @return instance degerini doner
	 */
	public Long getInstanceId() {
		return instanceId;
	}
	
	/**
	 * @param instanceId instance atamasi yapilir
	 */
	public void setInstanceId(Long instanceId) {
		this.instanceId = instanceId;
	}
}
