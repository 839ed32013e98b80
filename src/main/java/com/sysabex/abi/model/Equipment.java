/*
 * Carries one equipment item's id, description, IMEI, sticker number and sticker password as a
 * serializable bean; every field starts null and is stored as given.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class Equipment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String description;

	private Integer id;

	/**
	 * The IMEI is kept as a String, so leading zeros survive, unlike stickerNo, whose Integer
	 * turns "007" into 7.
	 */
	private String imeiNo;

	private Integer stickerNo;

	private String stickerPassword;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getImeiNo() {
		return imeiNo;
	}

	public void setImeiNo(String imeiNo) {
		this.imeiNo = imeiNo;
	}

	public Integer getStickerNo() {
		return stickerNo;
	}

	public void setStickerNo(Integer stickerNo) {
		this.stickerNo = stickerNo;
	}

	public String getStickerPassword() {
		return stickerPassword;
	}

	public void setStickerPassword(String stickerPassword) {
		this.stickerPassword = stickerPassword;
	}
}
