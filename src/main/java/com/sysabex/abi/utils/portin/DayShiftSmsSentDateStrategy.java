/*
 * Moves an SMS send time out of a quiet window given as start and end hours of the day, and
 * formats the resulting time as a string. computeSentDate shifts an entry time inside the window
 * to the send hour, and formatSentDate renders that result.
 */
package com.sysabex.abi.utils.portin;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DayShiftSmsSentDateStrategy implements SmsSentDateStrategy {
	
	int start = 22;
	int end = 10;
	int send = 10;
	
	/**
	 * Uses end as the send hour, so messages go out as the window closes.
	 */
	public DayShiftSmsSentDateStrategy(int start, int end) {
		this(start, end, end);
	}
	
	public DayShiftSmsSentDateStrategy(int start, int end,int send) {
		super();
		this.start = start;
		this.end = end;
		this.send = send;
	}

	/**
	 * When start > end the window wraps midnight. With 22, 10, 10, an entry at 23:15 moves to
	 * 10:00 the next day, 03:40 moves to 10:00 the same day, and 12:00 is kept. Seconds and
	 * milliseconds are not reset, and the default time zone applies.
	 */
	public Date computeSentDate(Date entryDate) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(entryDate);
		int today = cal.get(Calendar.HOUR_OF_DAY);
		if(start > end){
			if(today >= start){
				cal = addOneDay(cal);
				cal = setHour(cal,send,0);
			}else if(today < end){
				cal = setHour(cal, send, 0);
			}
		}else{
			if(today >= start && today < end){
				cal = setHour(cal, send, 0);
			}
		}
		return cal.getTime();
	}

	private Calendar setHour(Calendar cal, int hour, int minutes) {
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minutes);
		return cal;
	}

	private Calendar addOneDay(Calendar cal) {
		cal.add(Calendar.DATE, 1);
		return cal;
	}

	public String formatSentDate(Date sentDate) {
		if(sentDate == null){
			return null;
		}else{
			// Day, month, two-digit year, 24-hour hour, minutes and seconds; a new formatter is
			// built on each call.
			DateFormat df = new SimpleDateFormat("ddMMyyHHmmss");
			return df.format(sentDate);
		}
	}

}
