/*
 * Serializable request object carrying a third-party code, user name, password, GSM number and
 * operation type as plain strings that setters store unchecked. toString lists every field but
 * shows the password only as a mask, or as null when unset.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class MimzaWSChangePacketDO implements Serializable {

	private static final long	serialVersionUID	= 5634004642708135974L;

	private String				thirdPartyCode;
	private String				thirdPartyUserName;
	/**
	 * The getter returns the raw password; only toString hides it.
	 */
	private String				thirdPartyPassword;
	private String				gsmNo;
	private String				operationType;

	public String getThirdPartyCode() {
		return thirdPartyCode;
	}

	public void setThirdPartyCode(String thirdPartyCode) {
		this.thirdPartyCode = thirdPartyCode;
	}

	public String getThirdPartyUserName() {
		return thirdPartyUserName;
	}

	public void setThirdPartyUserName(String thirdPartyUserName) {
		this.thirdPartyUserName = thirdPartyUserName;
	}

	public String getThirdPartyPassword() {
		return thirdPartyPassword;
	}

	public void setThirdPartyPassword(String thirdPartyPassword) {
		this.thirdPartyPassword = thirdPartyPassword;
	}

	public String getGsmNo() {
		return gsmNo;
	}

	public void setGsmNo(String gsmNo) {
		this.gsmNo = gsmNo;
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	/**
	 * A set password, even an empty one, prints as four asterisks, while an unset one prints as
	 * null, so the output still shows whether a password was supplied.
	 */
	@Override
	public String toString() {
		// the password is masked so it never ends up in logs
		return "MimzaWSChangePacketDO [thirdPartyCode=" + thirdPartyCode + ", thirdPartyUserName=" + thirdPartyUserName
				+ ", thirdPartyPassword=" + (thirdPartyPassword == null ? null : "****") + ", gsmNo=" + gsmNo + ", operationType="
				+ operationType + "]";
	}

}
