/*
 * Serializable bean that carries the single argument of the validateConvergence call;
 * ValidatePortStub registers it as a bean, so each getter and setter pair is what Axis reads when
 * it serialises the request.
 */
package com.sysabex.abi.process.step.basicconvergence;

import java.io.Serializable;
import com.sysabex.abi.model.bo.Order;

public class BasicConvergenceRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive double, so a request whose contour is never set still sends 0.0 rather than
	 * leaving it out.
	 */
	private double contour;

	private String convergenceType;

	/**
	 * isChurn, isPowerUser and onlyValidate are plain strings rather than booleans, so whatever
	 * text the caller sets is sent unchanged.
	 */
	private String isChurn;

	private String isPowerUser;

	private String onlyValidate;

	private Order order;

	private String transactionID;

	public double getContour() {
		return contour;
	}

	public void setContour(double contour) {
		this.contour = contour;
	}

	public String getConvergenceType() {
		return convergenceType;
	}

	public void setConvergenceType(String convergenceType) {
		this.convergenceType = convergenceType;
	}

	public String getIsChurn() {
		return isChurn;
	}

	public void setIsChurn(String isChurn) {
		this.isChurn = isChurn;
	}

	public String getIsPowerUser() {
		return isPowerUser;
	}

	public void setIsPowerUser(String isPowerUser) {
		this.isPowerUser = isPowerUser;
	}

	public String getOnlyValidate() {
		return onlyValidate;
	}

	public void setOnlyValidate(String onlyValidate) {
		this.onlyValidate = onlyValidate;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}
}
