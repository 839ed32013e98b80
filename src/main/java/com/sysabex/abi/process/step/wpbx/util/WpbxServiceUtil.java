/*
 * Static helpers for the WPBX subscription steps. It converts prime numbers to and from their
 * "PN_" form, checks short numbers against length and reserved prefixes, and builds the two-entry
 * employee service list sent through UCAPI, with property-driven codes, parameters and fee
 * overrides. It also reads TPARAM values and the active SIM number through remote EJBs, maps
 * country codes, and validates string arguments. The class holds no per-call state: configuration
 * is read from AbiConfigurator on each call. The only shared data is the logger and the country
 * table filled once at class load.
 */
package com.sysabex.abi.process.step.wpbx.util;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.drarimex.ucc.bo.LIST_SIM;
import com.drarimex.ucc.bo.OVW_ACCESS_FEE;
import com.drarimex.ucc.bo.SERVICE_IDENTIFIER;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.model.SubscriptionProduct;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;
import com.sysabex.toska.model.util.OperationResult;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

public final class WpbxServiceUtil {

	public static final int CTYPEPRD_WPBX_EMPLOYEE = 26;
	public static final int CTYPEPRD_WPBX_COMPANY = 27;

	public static final String PRIME_NUM_PREFIX = "PN_";

	private static final String PRIME_NUMBER_PREFIX_EXC = "Prime Number PN_ ile baslamali: ";
	private static final String KEY_FEE_DATE = "WPBX.FEE_DATE";
	
	/**
	 * Shared by getParameterValue, exceptionStackTrace and getCurrentSimNo for their debug, info
	 * and error output.
	 */
	public static Logger logger = Logger.getLogger("TOM");
	
	/**
	 * Filled once by the static block below and read only by getCountryShortNum, so it stays fixed
	 * after class initialisation.
	 */
	private static HashMap countryShortDescriptions = new HashMap();
	static {
		// two- and three-letter country codes, and the citizen mark "TC", by their two-letter code
		for (String country : Locale.getISOCountries()) {
			// Each two-letter ISO code maps to itself and its three-letter ISO form maps to it, so
			// both "TR" and "TUR" give "TR".
			countryShortDescriptions.put(country, country);
			countryShortDescriptions.put(new Locale("", country).getISO3Country(), country);
		}
		countryShortDescriptions.put("TC", "TR");
	}
	
	/**
	 * This array keeps the reserved short numbers.
	 * A short number starting with one of these cannot be used
	 * to create an abonnement.
	 */
	public static final String[] RESERVED_SHORTNUMS = {
		"00",
		"01",
		"02",
		"03",
		"04",
		"05",
		"06",
		"07",
		"08",
		"09",
		"44",
		"75",
		"80",
		"82",
		"83",
		"85",
		"8888",
		"118",
		"5321"
	};
	
	
	/**
	 * Property keys of the employee service SNCODES.
	 */
	private static final String[] KEYS_EMP_SNCODES = {
		"WPBX.SERVICE.ONE",
		"WPBX.SERVICE.TWO"
	};
	
	
	/**
	 * Property key that names the WPBX service code.
	 */
	public static final String KEYS_WPBX_SNCODE = "WPBX.SERVICE";
	/**
	 * These four keys supply the parameter number, parameter id, value sequence and value that
	 * getListServiceParameterForSecondEmpService attaches to the second employee service.
	 */
	private static final String KEYS_EMP_SNCODE_TWO_PRM_NO = "WPBX.SERVICE.TWO.PRM_NO";
	private static final String KEYS_EMP_SNCODE_TWO_PARAMETER_ID = "WPBX.SERVICE.TWO.PARAMETER_ID";
	private static final String KEYS_EMP_SNCODE_TWO_VALUE_SEQ = "WPBX.SERVICE.TWO.VALUE_SEQ";
	private static final String KEYS_EMP_SNCODE_TWO_VALUE = "WPBX.SERVICE.TWO.VALUE";
	
	
	// channel operation ids used for tariff rule control
	
	private static final String KEYS_TARIFF_CHN_OPR_ID_DEACT = "WPBX.TARIFF.CHN_OPR_ID.DEACT";
	private static final String KEYS_TARIFF_CHN_OPR_ID_ACT = "WPBX.TARIFF.CHN_OPR_ID.ACT";
	
	
	/**
	 * Throwing here keeps the class static-only, even if the constructor is reached by reflection.
	 */
	private WpbxServiceUtil() {
		super();
		throw new AssertionError();
	}

	/**
	 * A result code of 0 counts as success. Any other code throws, with a message combining the
	 * description, the numeric code and the string code.
	 */
	public static void processOperationResult(
			OperationResult operationResult) throws AbiException {
		
		if (operationResult.getResultCode() != 0) {
			throw new AbiException(""
					+ operationResult.getResultDescription() + " - " 
					+ "resultCode=" + operationResult.getResultCode() + ", " 
					+ "resultCode=" + operationResult.getResultStringCode());
		}
	}

	
	/**
	 * 
	 * @param subscriptionProduct
	 * @return primeNumber (prefix omitted)
	 */
	public static String readPrimeNumber(
			SubscriptionProduct subscriptionProduct) {

		// The product description is expected to hold the prefixed form, so "PN_12345" gives
		// "12345". Without the prefix an AssertionError is thrown, which a catch of Exception does
		// not intercept.
		return toPrimeNumWithoutPrefix(subscriptionProduct.getDescription());
	}
	
	
	/**
	 * 
	 * @param primeNumWithPrefix
	 * @return primeNumber (prefix omitted)
	 */
	public static String toPrimeNumWithoutPrefix(String primeNumWithPrefix) {
		
		if (!primeNumWithPrefix.startsWith(PRIME_NUM_PREFIX)) {
			throw new AssertionError(""
					+ PRIME_NUMBER_PREFIX_EXC + primeNumWithPrefix);
		}
		
		// Cuts exactly the length of PRIME_NUM_PREFIX, so toPrimeNumWithPrefix reverses it:
		// "12345" becomes "PN_12345" and back.
		return primeNumWithPrefix.substring(
				PRIME_NUM_PREFIX.length(), 
				primeNumWithPrefix.length());
	}

	
	public static String toPrimeNumWithPrefix(String primeNumWithoutPrefix) {
		
		return PRIME_NUM_PREFIX + primeNumWithoutPrefix;
	}
	
	/**
	 * The result is true when the length is wrong. "123" and "12345678" give true, while "1234"
	 * through "1234567" give false. A null argument throws NullPointerException.
	 */
	public static boolean ctrlShortNumLength (String shortNumber) {
		boolean kisaNumaraFaultyLength= false;
		/*make sure that kisaNumara is between 4-7 digits*/
		if (shortNumber.length()<4 || shortNumber.length()>7) {
			kisaNumaraFaultyLength=true;
		}
		
		return kisaNumaraFaultyLength;
	}
	
	/**
	 * 
	 * @param shortNumber
	 * @return matched reserved short number as string
	 * 
	 * returns null if no match, otherwise returns the 
	 * reserved short number that the provided short number starts with
	 * 
	 * compares the short number with the list that includes
	 * the reserved short numbers
	 */
	public static String ctrlReservedNumber (String shortNumber) {
		String matchedReservedNumber = null;
		
		// Returns the first entry the number starts with, so "1181234" gives "118" and "5000"
		// gives null. No entry is a prefix of another, so at most one entry can match any number.
		for (int i = 0; i < RESERVED_SHORTNUMS.length; i++)
		{
			if (shortNumber.startsWith(RESERVED_SHORTNUMS[i])){
				matchedReservedNumber = RESERVED_SHORTNUMS[i];
				break;
			}
		}
		
		return matchedReservedNumber;
	}

	
	public static List<Integer>  buildServiceSncodeList() {
		
		List<Integer> listSncode = new ArrayList<Integer>();

		// Follows the order of KEYS_EMP_SNCODES, the same order in which buildServiceListForEmp
		// adds its two services.
		for (String key : KEYS_EMP_SNCODES) {
			listSncode.add(AbiConfigurator.getPropertyAsInt(key));
		}
		
		return listSncode;
	}

	/**
	 * Gives exactly two services with the same status and action. The first is plain; the second
	 * carries the configured parameter and a quantity of 1.
	 */
	public static List<LIST_SERVICE> buildServiceListForEmp(String newStatus) {
		
		List<LIST_SERVICE> listServiceList = new ArrayList<LIST_SERVICE>();
		
		listServiceList.add(
			buildListService(
				AbiConfigurator.getPropertyAsInt(KEYS_EMP_SNCODES[0]), 
				newStatus));
		
		LIST_SERVICE serviceWithPrm = 
			buildListService(AbiConfigurator.getPropertyAsInt(KEYS_EMP_SNCODES[1]), 
			newStatus);
		
		serviceWithPrm.addLIST_SERVICE_PARAMETER(
			getListServiceParameterForSecondEmpService());

		serviceWithPrm.setQUANTITY(1);
		
		listServiceList.add(serviceWithPrm);
		
		return listServiceList;
	}
	
	private static LIST_SERVICE buildListService(int snCode, String newStatus) {
		
		LIST_SERVICE listServiceOne = new LIST_SERVICE();
		
		SERVICE_IDENTIFIER serviceIdentifierOne = new SERVICE_IDENTIFIER();
		serviceIdentifierOne.setSNCODE(snCode);
		// The SPCODE is fixed for every service built here; only the SNCODE varies.
		serviceIdentifierOne.setSPCODE(16);
		
		listServiceOne.setSERVICE_IDENTIFIER(serviceIdentifierOne);
		listServiceOne.setEL_ACTION(determineUcapiAction(newStatus));
		listServiceOne.setEL_STATUS(newStatus);
		
		// A fee override is set only when the new status is "a" and WPBX.FEE_DATE is "1" or "0".
		// Any other status or property value leaves the service without an override.
		if (AbiConfigurator.getProperty(KEY_FEE_DATE).equals("1")
			&& newStatus.equals("a")) {
			
			OVW_ACCESS_FEE ovwAccessFee = new OVW_ACCESS_FEE();
			// With "1", the override has zero amount, type "A" and period 1.
			ovwAccessFee.setOVW_AMOUNT(0.0f);
			ovwAccessFee.setOVW_TYPE("A");
			ovwAccessFee.setOVW_PERIOD(1);

			listServiceOne.setOVW_ACCESS_FEE(ovwAccessFee);
			
		} else if (AbiConfigurator.getProperty(KEY_FEE_DATE).equals("0")
			&& newStatus.equals("a")) {
			
			OVW_ACCESS_FEE ovwAccessFee = new OVW_ACCESS_FEE();
			// With "0", only the period is set, to 0; amount and type stay unset.
			ovwAccessFee.setOVW_PERIOD(0);

			listServiceOne.setOVW_ACCESS_FEE(ovwAccessFee);
		}
		
		return listServiceOne;
	}

	private static LIST_SERVICE_PARAMETER 
	getListServiceParameterForSecondEmpService() {
		
		// Builds one parameter holding a single value. All four numbers and the value text come
		// from the WPBX.SERVICE.TWO.* properties on each call.
		LIST_SERVICE_PARAMETER list_service_parameter = 
			new LIST_SERVICE_PARAMETER();
		
		list_service_parameter.setPRM_NO(
			AbiConfigurator.getPropertyAsInt(KEYS_EMP_SNCODE_TWO_PRM_NO));
		
		list_service_parameter.setPARAMETER_ID(
			AbiConfigurator.getPropertyAsInt(KEYS_EMP_SNCODE_TWO_PARAMETER_ID));
		
		LIST_PARAMETER_VALUE value = new LIST_PARAMETER_VALUE();
		
		value.setVALUE_SEQ(
			AbiConfigurator.getPropertyAsInt(KEYS_EMP_SNCODE_TWO_VALUE_SEQ));
		
		value.setVALUE(AbiConfigurator.getProperty(KEYS_EMP_SNCODE_TWO_VALUE));
		
		list_service_parameter.addLIST_PARAMETER_VALUE(value);
		return list_service_parameter;
	}

	private static String determineUcapiAction(String newStatus) {
		
		// Status "a" creates the service; any other status, including suspend or deactivate codes,
		// is sent as an update.
		return newStatus.equals("a") ? 
			"CREATE" : 
			"UPDATE";
	}

	/**
	 * Both channel operation ids are read from properties on each call, so a property change takes
	 * effect without restart, provided AbiConfigurator reloads.
	 */
	public static int getDeactRuleCtrlChnOprId() { 
		
		return AbiConfigurator.getPropertyAsInt(KEYS_TARIFF_CHN_OPR_ID_DEACT); 
	}
	
	
	public static int getActRuleCtrlChnOprId() {
	
		return AbiConfigurator.getPropertyAsInt(KEYS_TARIFF_CHN_OPR_ID_ACT); 
	}	
	
	/**
	 * This method retrieves the TParam parameter value using
	 * paramCode input parameter.
	 *  
	 * @param paramCode : to retrieve value from TParam table
	 * @return String value of the corresponding parameter 
	 */
	public static String getParameterValue(int paramCode) throws AbiException {
		String paramValue = null;
		try {			
			logger.debug("Getting commonOperations ejb: ");
			// The EJB is looked up anew on every call rather than cached.
			CommonOperations commonOperations = (CommonOperations) 
				AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");
			logger.debug("Calling commonOperations ejb to get parameter value for param code: " 
					+ paramCode);
			paramValue = commonOperations.getParameterValue(paramCode);
		} catch (Exception exp) {
			// Any failure, in lookup or in the call, is logged with its full stack trace. It is
			// then rethrown as an AbiException whose GUI description names the param code.
			logger.error("MobilImzaUtil.getParameterValue: exception while retrieving parameter " +
					"(param code: " + paramCode + ") : " + exceptionStackTrace(exp));
			AbiException abiExp = new AbiException(exp.toString());
			abiExp.setGuiDescription(paramCode + " parameter could not be retrieved from TPARAM table. " + exp.toString());
			throw abiExp;
		}
		
		return paramValue;		
	}
	
	/**
	 * This method gets the stack trace of the exception passed to it.
	 * 
	 * @param t: Throwable
	 * @return String stack trace of the Throwable
	 */
	private static String exceptionStackTrace(Throwable t) {
		// Returns an empty string for a null throwable, or if writing the trace fails, so the
		// caller's log line is still built.
		String stackTrace = "";
		
		 try{
			if (t != null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				t.printStackTrace(pw);
				stackTrace = sw.toString();
				pw.close();
				sw.close();
			}
		} catch (Exception e) {
			logger.error("Exception occured while printing exception stack trace. " + e.toString());
			e.printStackTrace();
		}
		
		return stackTrace;
	}
	
	 /**
     * An utility method which checks 
     * whether the given argument is an integer.
     * 
     * @param arg integer value
     * @param argName argument name 
     */
    protected static final void assertInteger(String arg, String argName)
    {
        try
        {
            // A null argument is routed into the NumberFormatException branch, so null and
            // non-numeric input such as "12a" end in the same IllegalArgumentException.
            if (arg == null) {
                throw new NumberFormatException();
            }
            Integer.parseInt(arg);
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException("Error occured when checking argument, " + argName + " is Not an Integer(Number)," + "value=" + arg);
        }
    }

    /**
     * An utility method which checks whether the 
     * given argument is NonZeroLength.
     * 
     * @param arg value
     * @param argName argument name
     */
    protected static final void assertNonZeroLength(String arg, String argName)
    {
        if (arg == null || arg.length() == 0) { 
            throw new IllegalArgumentException("Error occured when checking argument, " + argName + " is missing," + "value=" + arg);
        }
    }

    /**
     * An utility method which checks whether the given argument is Positive Integer.
     * 
     * @param arg integer value
     * @param argName argument name 
     */
    protected static final void assertPositiveInteger(String arg, String argName)
    {
        // The string is parsed twice: first to reject non-integers, then to compare. "0" and "-3"
        // are rejected here, while "5" passes.
        assertInteger(arg, argName);
        if (Integer.parseInt(arg) <= 0) { 
            throw new IllegalArgumentException("Error occured when checking argument, " + argName + " is NonPositive Integer," + "value=" + arg);
        }
    }

    /**
     * An utility method which checks whether the given argument is Long Integer.
     * 
     * @param arg long value
     * @param argName argument name
     */
    protected static final void assertLong(String arg, String argName)
    {
        try
        {
            // Same pattern as assertInteger, but against long range, so "3000000000" passes here
            // while assertInteger rejects it.
            if (arg == null) {
                throw new NumberFormatException();
            }
            Long.parseLong(arg);
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException("Error occured when checking argumenti " + argName + " is Not a Long(Number)," + "value=" + arg);
        }
    }

    /**
     * This method checks whether the given iccid is valid
     * 
     * @param iccid simNo
     * @throws IllegalArgumentException when ICCID is invalid
     */
    protected static final void checkIccid(String iccid)
    {
        // Only the trimmed length of 20 and an 'F' as the twentieth character are checked. A null
        // iccid throws NullPointerException.
        if ((iccid.trim().length() != 20) || (iccid.charAt(19) != 'F'))
        {
            throw new IllegalArgumentException(" ICCID is not valid " + iccid + " Valid Format is 9999999999999999999F (19 digits ending with 'F')");
        }
    }
    
    
    /**
     * This method retrieves current SIM NO from UCC
     * 
     * @throws AbiException
     */
    public static String getCurrentSimNo(String userName, String gsmNo) throws AbiException {
    
    	String simNo = "";
    
        logger.info("BEGIN - MobilImzaSOClient.getCurrentSimNo - getting current SIM NO "
                        + "for gsm no: " + gsmNo 
                        + ", for username: " + userName);
    
        try {
            // Each call looks up the UCAPI EJB on the Toska provider URL. It then reads the
            // contract's resource part for the given MSISDN under channel "TEA" and the caller's
            // user id.
            UCAPIOperations ucapiOperations = 
                (UCAPIOperations) AbiConnectionHelper.getEJB("UCAPIOperationsEJB", 
                                                             AbiConnectionHelper.TOSKA_PROVIDER_URL);
    
            CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
            ci.setMSISDN(gsmNo);
    
            UcapiHeaderToska ucapiHeader = new UcapiHeaderToska();
            ucapiHeader.setChannel("TEA");
            ucapiHeader.setUserId(userName);
            ucapiHeader.setMsisdn(String.valueOf(gsmNo));
    
            LIST_CONTRACT listContract = 
                ucapiOperations.readContract(ci, "CONTRACT_RESOURCE", ucapiHeader);
            
            LIST_SIM[] simList = listContract.getCONTRACT_RESOURCE().getLIST_SIM();
    
            LIST_SIM simInfo = null;
            // The loop stops at the first non-null SIM whose status is "a", ignoring case. If none
            // qualifies, simInfo stays null and the call below throws, which the catch turns into
            // an AbiException.
            for (int index = 0; simInfo == null && index < simList.length; index++) {
                if (simList[index] != null && simList[index].getSM_STATUS().equalsIgnoreCase("a")) {
                    simInfo = simList[index];
                }
            }
    
            simNo = simInfo.getSM_NUM();
    
        } catch (Exception exp) {
            logger.error(exceptionStackTrace(exp));
            throw AbiException.asAbiException(exp);
        }
    
        logger.info("END - MobilImzaSOClient.getCurrentSimNo - SIM NO value : " + simNo);
        return simNo;
    }
    
    
    public static String getCountryShortNum(String countryCode) {
    	String countryShortDesc = "";
    	
    	// A null or unknown code gives an empty string rather than null. "DEU" gives "DE", and
    	// "TC" gives "TR".
    	if(countryCode != null && countryShortDescriptions.containsKey(countryCode)) {
    		countryShortDesc = (String) countryShortDescriptions.get(countryCode);
    	}
    	return countryShortDesc;
    }
}
