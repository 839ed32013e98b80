package com.sysabex.abi.utils.portin;

import java.util.Date;

/**
 * Strategy for deriving an SMS sent date from a request date and formatting it.
 */
public interface SmsSentDateStrategy {
	/**
	 * Compute the sent date for the given request date.
	 */
	Date computeSentDate(Date requestDate);
	
	/**
	 * Format the sent date
	 */
	String formatSentDate(Date sentDate);
}
