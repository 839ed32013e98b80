/*
 * Serializable holder that ties an OrderTypeDetail and a Channel to integer approveType and
 * documentControl values and a Status. Every accessor reads or writes one field directly with no
 * checks, so each field stays null until its setter runs.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class ApproveType implements Serializable {
	
	private static final long serialVersionUID = -4501423327821864928L;
	private Integer id;
	/**
	 * The getter and setter keep the orderTypeDetaili spelling, so any code that binds properties
	 * by name must use it as written.
	 */
	private OrderTypeDetail orderTypeDetaili;
	private Channel channel;
	private Integer approveType;
	private Integer documentControl;
	private Status status;
	
	/**
	 * The no-argument constructor sets nothing; callers fill the object through the setters.
	 */
	public ApproveType() {
		
	}
	
	/**
	 * @return approveType
	 */
	public Integer getApproveType() {
		return approveType;
	}
	
	/**
	 * @param approveType
	 */
	public void setApproveType(Integer approveType) {
		this.approveType = approveType;
	}
	
	/**
	 * @return channel
	 */
	public Channel getChannel() {
		return channel;
	}
	
	/**
	 * @param channel
	 */
	public void setChannel(Channel channel) {
		this.channel = channel;
	}
	
	/**
	 * @return documentControl
	 */
	public Integer getDocumentControl() {
		return documentControl;
	}
	
	/**
	 * @param documentControl
	 */
	public void setDocumentControl(Integer documentControl) {
		this.documentControl = documentControl;
	}
	
	/**
	 * @return id
	 */
	public Integer getId() {
		return id;
	}
	
	/**
	 * @param id
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	
	/**
	 * @return orderTypeDetaili
	 */
	public OrderTypeDetail getOrderTypeDetaili() {
		return orderTypeDetaili;
	}
	
	/**
	 * @param orderTypeDetaili
	 */
	public void setOrderTypeDetaili(OrderTypeDetail orderTypeDetaili) {
		this.orderTypeDetaili = orderTypeDetaili;
	}
	
	public Status getStatus() {
		return status;
	}
	
	public void setStatus(Status status) {
		this.status = status;
	}
}
