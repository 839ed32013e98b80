package com.sysabex.abi.model.bo;

import java.io.Serializable;

/**
 * Fields name com.sysabex.abi.model types in full because this package has its own Channel class,
 * which an unqualified Channel would resolve to.
 */
public class ApproveType implements Serializable {

	private static final long serialVersionUID = -4501423327821864928L;
	
	private Integer id;
	
	/**
	 * The accessors use the same name as this field, so a rename must change all three together.
	 */
	private com.sysabex.abi.model.OrderTypeDetail orderTypeDetaili;
	
	private com.sysabex.abi.model.Channel channel;
	
    /**
     * The approve type and document control values are plain Integer codes with no range check.
     * Both are null until set.
     */
    private Integer approveType;
	
	private Integer documentControl;
	
	private com.sysabex.abi.model.Status status;

	public Integer getApproveType() {
		return approveType;
	}

	public void setApproveType(Integer approveType) {
		this.approveType = approveType;
	}

	/**
	 * @return the channel
	 */
	public com.sysabex.abi.model.Channel getChannel() {
		return channel;
	}

	/**
	 * @param channel the channel to set
	 */
	public void setChannel(com.sysabex.abi.model.Channel channel) {
		this.channel = channel;
	}

	/**
	 * @return the documentControl
	 */
	public Integer getDocumentControl() {
		return documentControl;
	}

	/**
	 * @param documentControl the documentControl to set
	 */
	public void setDocumentControl(Integer documentControl) {
		this.documentControl = documentControl;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the orderTypeDetaili
	 */
	public com.sysabex.abi.model.OrderTypeDetail getOrderTypeDetaili() {
		return orderTypeDetaili;
	}

	/**
	 * @param orderTypeDetaili the orderTypeDetaili to set
	 */
	public void setOrderTypeDetaili(com.sysabex.abi.model.OrderTypeDetail orderTypeDetaili) {
		this.orderTypeDetaili = orderTypeDetaili;
	}

	/**
	 * @return the status
	 */
	public com.sysabex.abi.model.Status getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(com.sysabex.abi.model.Status status) {
		this.status = status;
	}
	
}
