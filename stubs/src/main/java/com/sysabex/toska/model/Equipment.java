/*
 * Stand-in for the Toska CRM client library's model class Equipment (outside code, not served anywhere): a device, by
 * type, brand and model.
 */
package com.sysabex.toska.model;

public class Equipment implements java.io.Serializable {

	private String type;
	private String brand;
	private String model;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}
}
