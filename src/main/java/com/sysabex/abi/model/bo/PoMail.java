/*
 * Serializable holder for a mail or SMS job: recipient email addresses, recipient numbers, message
 * text and a status string. The list setters copy each element into a new array sized to the list,
 * casting each element to String.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class PoMail implements Serializable{
	private static final long serialVersionUID = 7748033425122091119L;
	
	private String[] emailAdress;
	private String[] msisdn;
	private String smsMessage;
	private String status;
	
	public String[] getEmailAdress() {
		return emailAdress;
	}
	public void setEmailAdress(String[] emailAdress) {
		this.emailAdress = emailAdress;
	}
	public String[] getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String[] temp) {
		this.msisdn = temp;
	}
	public String getSmsMessage() {
		return smsMessage;
	}
	public void setSmsMessage(String smsMessage) {
		this.smsMessage = smsMessage;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setMsisdnList(List msisdnList) {
		// An empty list skips both the allocation and the loop, so the array set earlier stays as
		// it was. A list of three strings becomes a three-element array in iteration order.
		if (msisdnList.size()>0) 	msisdn=new String[msisdnList.size()];
		Iterator liste=msisdnList.iterator();
		String row;
		int i=0;
		while (liste.hasNext()) {
			row=(String)liste.next();
			msisdn[i]=row;
			i++;
		}
	}
	public void setEmailAdressList(List emailAdressList) {
		if (emailAdressList.size()>0) 	emailAdress=new String[emailAdressList.size()];
		Iterator liste=emailAdressList.iterator();
		String row;
		int i=0;
		while (liste.hasNext()) {
			row=(String)liste.next();
			emailAdress[i]=row;
			i++;
		}
	}
}
