/*
 * Carries the outcome of an operation: a numeric and a string result code, a description, reserved
 * strings, attached documents, user info and a first and last name. The three constructors chain,
 * so a no-argument instance ends up with uniqueID "0", resultCode 0 and the description "ISLEM
 * BASARILI". Every other field starts null and is filled through setters.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;

import com.sysabex.abi.model.Document;
import com.sysabex.abi.model.User;

public class ExtendedOperationResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uniqueID;
	/**
	 * These fields have package access, so any class in this package can write them directly
	 * without going through the setters.
	 */
	int resultCode;
	String resultStringCode;
	String resultDescription;
	String[] reservedFields;
	Document[] documents = null;
	User userInfo;
	String name;
	String lastName;

	public ExtendedOperationResult() {
        this("0");
    }

    public ExtendedOperationResult(String uniqueID) {
        this(uniqueID, 0, "ISLEM BASARILI");
    }

    /**
     * Sets only the three given values; resultStringCode, reservedFields, documents, userInfo,
     * name and lastName all stay null.
     */
    public ExtendedOperationResult(String uniqueID, int resultCode, String resultDescription) {
        this.resultCode = resultCode;
        this.resultDescription = resultDescription;
        this.uniqueID = uniqueID;
    }
    

	public String getUniqueID() {
		return uniqueID;
	}

	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultStringCode() {
		return resultStringCode;
	}

	public void setResultStringCode(String resultStringCode) {
		this.resultStringCode = resultStringCode;
	}

	public String getResultDescription() {
		return resultDescription;
	}

	public void setResultDescription(String resultDescription) {
		this.resultDescription = resultDescription;
	}

	public String[] getReservedFields() {
		return reservedFields;
	}

	public void setReservedFields(String[] reservedFields) {
		this.reservedFields = reservedFields;
	}

	public Document[] getDocuments() {
		return documents;
	}

	public void setDocuments(Document[] documents) {
		this.documents = documents;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
  
	
	public User getUserInfo() {
		return userInfo;
	}

	/**
	 * Stores the argument in userInfo, which is read back through getUserInfo.
	 */
	public void setUserInfo(User user) {
		this.userInfo = user;
	}
	
}
