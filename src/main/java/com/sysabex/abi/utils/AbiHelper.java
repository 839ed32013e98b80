/*
 * Static helpers shared across ABI: XML and string dumps of objects, java.sql.Date conversion, a
 * numeric code per product subclass, gender code mapping, several fixed-layout date strings, and a
 * randomized sleep. All of them except the instance method getUdbGenderCode are static. No state
 * is kept besides the shared XStream.
 */
package com.sysabex.abi.utils;

import com.thoughtworks.xstream.XStream;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PostPaidVirtualGsm;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * ABI helper sinifi
 * 
 * 
 */
public class AbiHelper {
	
	public static Logger log = LoggingUtil.log;
	
    /**
     * One XStream in default mode for all callers; unlike the AQ serialization, it keeps
     * references on and registers no date converter.
     */
    private static XStream xStream = new XStream();
    
    /**
     * XML representation for this object
     */
    public static String toXML(Object o) {
    	return xStream.toXML(o);
    }
        
    /**
     * String representation for this object
     */
    public static String toString(Object o) {
    	return ToStringFacade.toString(o);
    }

	/**
	 * Null in, null out; otherwise it keeps the same millisecond instant.
	 */
	public static Date toSqlDate(java.util.Date utilDate) {
		if (utilDate == null)
			return null;
		return new Date(utilDate.getTime());
	}

	
	
	
	public static int returnProductType(Product product)
	{
		// The checks run in sequence, and a later match overwrites an earlier one. An object
		// matching none of the types, or null, gives 0; for example, a PostPaidMbb yields 5.
		int productType = 0;
		
		if(product instanceof PrePaidGsm) productType = 2; 
		if(product instanceof PostPaidGsm) productType = 1;
		if(product instanceof Hsds) productType = 3;
		if(product instanceof GsmPos) productType = 4;
		if(product instanceof PostPaidMbb) productType = 5;
		if(product instanceof PrePaidMbb) productType = 6;
		if(product instanceof PostPaidM2M) productType = 7;
		if(product instanceof PostPaidVirtualGsm) productType = 8;
		
		return productType;
	}
	
	public String getUdbGenderCode(String gender, Customer customer) {

		// Company customers get null before gender is read, so their gender may be null. For other
		// customers, a null gender throws NullPointerException.
		String genderCode = null;

		if (customer instanceof CompanyCustomer)
			return null;

		// The match ignores case: "m" or "1" map to "1", "f" or "2" map to "2", and anything else
		// leaves null.
		if (gender.equalsIgnoreCase("M") || gender.equalsIgnoreCase("1"))
			genderCode = "1";
		else
			if (gender.equalsIgnoreCase("F") || gender.equalsIgnoreCase("2"))
				genderCode = "2";

		return genderCode;
	}
	
	
	public static String toCasDate(java.util.Date cDate) {
		// Uses the deprecated Date getters, so the fields follow the default time zone. The result
		// is yyyyMMdd with month and day zero-padded, so month 3 becomes "03". A null date throws
		// NullPointerException.
		int year = cDate.getYear() + 1900;
		int month = cDate.getMonth() + 1; // months start with 0 Ocak icin 0
											// donduruyor.
		int day = cDate.getDate();

		String yearString = Integer.toString(year);
		String monthString = null;
		if (month < 10)
			monthString = "0" + month;
		else
			monthString = Integer.toString(month);
		String dayString = null;
		if (day < 10)
			dayString = "0" + day;
		else
			dayString = Integer.toString(day);

		return yearString + monthString + dayString;
	}
    
    public static String toUCAPIDate(java.util.Date cDate) {
		int year = cDate.getYear() + 1900;
		int month = cDate.getMonth() + 1; // months start with 0 Ocak icin 0
											// donduruyor.
		int day = cDate.getDate();

		String yearString = Integer.toString(year);
		String monthString = null;
		if (month < 10)
			monthString = "0" + month;
		else
			monthString = Integer.toString(month);
		String dayString = null;
		if (day < 10)
			dayString = "0" + day;
		else
			dayString = Integer.toString(day);

		// Same padded fields as toCasDate, ordered as MM/dd/yyyy.
		return monthString + "/" + dayString + "/" + yearString;
	}
    
    
	public static String toUCAPIBirthDate(java.util.Date cDate) {
		int year = cDate.getYear() + 1900;
		int month = cDate.getMonth() + 1; // months start with 0 Ocak icin 0
											// donduruyor.
		int day = cDate.getDate();

		String yearString = Integer.toString(year);
		String monthString = null;
		if (month < 10)
			monthString = "0" + month;
		else
			monthString = Integer.toString(month);
		String dayString = null;
		if (day < 10)
			dayString = "0" + day;
		else
			dayString = Integer.toString(day);

		// Day first, as dd/MM/yyyy, the same layout getUcapiFormattedDate produces through
		// SimpleDateFormat.
		return dayString + "/" + monthString + "/" + yearString;
	}
	
	// formatted date string dondurur.
	public static String getFormattedDate(java.util.Date date, String sFormat) {
		// A null date gives an empty string rather than an error. Month and day words in the
		// pattern come out in Turkish because of the tr_TR locale.
		if (date == null)
			return "";
		Locale custLocale = new Locale("tr", "TR");
		SimpleDateFormat dateFormat = new SimpleDateFormat(sFormat, custLocale);
		return dateFormat.format(date);
	} 
	

	/**
	 * UCAPI formatinda date e cevirir.
	 * @param date
	 */
	public static String getUcapiFormattedDate(java.util.Date date){
	    Locale custLocale = new Locale("en", "US");
	    SimpleDateFormat dateFormat = 
	      new SimpleDateFormat("dd/MM/yyyy", custLocale);
	    return dateFormat.format(date);
	}

	public static boolean not(boolean booleanExpression) {
		return !booleanExpression;
	}

    
    public static boolean isNull(Object object){
    	if (object == null)
    		return true;
    	else
    		return false;
    }

    public static boolean isNotNull(Object object){
    	if (object != null)
    		return true;
    	else
    		return false;
    }
    
    public static void sleepRandomly(int waitUpperLimit, String msisdn) throws AbiException{
    	
    	Random r = new Random();
    	
    	// The delay is uniform in seconds, from 0 up to but not including waitUpperLimit, then
    	// converted to milliseconds. For example, a limit of 5 and a draw of 0.25 give 1.25 s,
    	// which is 1250 ms.
    	double value = r.nextDouble() * waitUpperLimit;
	    long milisecond = (long)(value * 1000);        	    	
	    log.debug("Sleeping " + milisecond + " miliseconds for msisdn=" + msisdn);
	    try {    				    
			// A negative upper limit gives a negative delay. Thread.sleep rejects that with an
			// unchecked IllegalArgumentException instead of the AbiException below.
			Thread.sleep(milisecond);
		}
		catch (InterruptedException e) {
			log.error("exception while Thread.sleep for msisdn=" + msisdn, e);
			throw AbiException.asAbiException(e);
		}
	    log.debug("Sleeping " + milisecond + " miliseconds for msisdn=" + msisdn + " ended.");
    }
    
    
    
}
