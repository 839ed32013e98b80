package com.sysabex.abi.process.step.common;

/**
 * Holds the settings used to send an SMS. All values are mutable strings, none are checked, and
 * any may be null.
 */
public class SmsConfiguration {

	private String variant;
	private String sender;
	private String shortNumber;
	private String sourceMsisdn;

	/**
	 * All four arguments are strings, so passing them in the wrong order is not caught at compile
	 * time.
	 */
	public SmsConfiguration(String variant, String sender, String shortNumber,
			String sourceMsisdn) {
		this.variant = variant;
		this.sender = sender;
		this.shortNumber = shortNumber;
		this.sourceMsisdn = sourceMsisdn;
	}

	public String getVariant() {
		return variant;
	}

	/**
	 * Variant of the message.
	 * 
	 * @param variant
	 */
	public void setVariant(String variant) {
		this.variant = variant;
	}

	public String getSender() {
		return sender;
	}

	/**
	 * Sender of the message.
	 * 
	 * @param sender
	 */
	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getShortNumber() {
		return shortNumber;
	}

	/**
	 * Sender of the message as a short number.
	 * 
	 * @param shortNumber
	 */
	public void setShortNumber(String shortNumber) {
		this.shortNumber = shortNumber;
	}

	public String getSourceMsisdn() {
		return sourceMsisdn;
	}

	public void setSourceMsisdn(String sourceMsisdn) {
		this.sourceMsisdn = sourceMsisdn;
	}

}
