/*
 * Flat record that ties an order id and a product id to integer reference codes, a status and a
 * string value. All fields are wrapper types, so each is null until its setter runs, and callers
 * unboxing them must handle that. No serialVersionUID is declared, so Java serialization derives
 * one from the class shape and any member change alters it.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

/**
 * Order holds com.sysabex.abi.model.ExternalTransactionInfo, a different class, so instances of
 * this one cannot go into Order.setExtTransactionInfo.
 */
public class ExternalTransactionInfo implements Serializable {

	private Long id;
	private Long orderId;
	private Long productId;
	private Integer sourceTypeRef;
	private Integer status;
	private Integer systemRef;
	private Integer usageRef;
	private Integer usageTypeRef;
	/**
	 * Kept as text; nothing here parses it or checks it against the reference codes.
	 */
	private String value;
	
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	
	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
	}
	
	public Integer getSourceTypeRef() {
		return sourceTypeRef;
	}
	public void setSourceTypeRef(Integer sourceTypeRef) {
		this.sourceTypeRef = sourceTypeRef;
	}
	
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	public Integer getSystemRef() {
		return systemRef;
	}
	public void setSystemRef(Integer systemRef) {
		this.systemRef = systemRef;
	}
	
	public Integer getUsageRef() {
		return usageRef;
	}
	public void setUsageRef(Integer usageRef) {
		this.usageRef = usageRef;
	}
	
	public Integer getUsageTypeRef() {
		return usageTypeRef;
	}
	public void setUsageTypeRef(Integer usageTypeRef) {
		this.usageTypeRef = usageTypeRef;
	}
	
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
