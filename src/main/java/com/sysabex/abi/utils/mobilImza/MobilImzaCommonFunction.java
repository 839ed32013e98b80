/*
 * Helpers for the mobile signature flow that call back-end EJBs, looked up by name through
 * AbiConnectionHelper, and one SOAP service. isSubscribedForMimza asks the subscription service
 * for an MSISDN's subscriptions, with the endpoint and timeout taken from the parameter table
 * through getParameterValue, and treats any subscription that is not inactive as active.
 * getProductByMSISDN joins the product id with the customer search for an MSISDN. validateMsisdn
 * checks the 10-digit format, getRandomPopCode makes random 8-digit codes, and exceptionStackTrace
 * turns a throwable into text for the shared logger.
 */
package com.sysabex.abi.utils.mobilImza;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.GetSubscriptionsInputType;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.GetSubscriptionsOutputType;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.SDPGetSubscriptionsBindingStub;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.SDPGetSubscriptionsServiceLocator;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.CustomerOperations;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 
 *       @Description : Mobile Signature common function class.
 *       
 * </pre>
 */

public class MobilImzaCommonFunction
{
	//Constants
	private static final int INACTIVE_STATUS = 3;

	/**
	 * Parameter code for the service endpoint; getSDPSubsciptionsByMSISDN passes the same value
	 * 371 as a literal, and 372 likewise for the timeout.
	 */
	private static final int SDP_GET_SUBSCRIPTIONS_WS_URL = 371;
	private static final int SCME_WS_TIMEOUT = 372;
	private static final int MAX_BIRTHPLACE_LENGTH = 40;
	private static final int MIN_SECURITYWORD_LENGTH = 2;
	private static final int STANDARD_PACKAGE_OFFER_ID = 384;
	
	/**
	 * Error code carried by every AbiWsException that validateMsisdn throws.
	 */
	private static final int ERROR_QUERY_ORDER_STATUS = -1;

	
	public static Logger logger= Logger.getLogger("TOM");
	
	/**
	 * Returns the first product, across all customers found for the MSISDN, whose id equals the id
	 * the product EJB maps that MSISDN to. Before returning it, attaches the owning customer,
	 * together with its identification records, to the product. If nothing matches the result is
	 * null. Any failure is logged with its stack trace and rethrown as a plain Exception that
	 * keeps only the message.
	 */
	public Product getProductByMSISDN(String msIsdn) throws Exception{
		logger.debug("in getProductByMSISDN method");
		try{            
			ProductUtilOperations puoEJB = (ProductUtilOperations)AbiConnectionHelper.getToskaEJB("ProductUtilOperationsEJB");
			int productId = puoEJB.msisdn2ProductId(msIsdn);
			
			CustomerProductQuery cpQueryEJB =  (CustomerProductQuery)AbiConnectionHelper.getToskaEJB("CustomerProductQueryEJB");
			Customer[] custArray = cpQueryEJB.searchByMSISDN (msIsdn);
						
			CustomerOperations customerOperationsEJB = (CustomerOperations)AbiConnectionHelper.getToskaEJB("CustomerOperationsEJB");
			
			for(int i = 0 ; i < custArray.length ; i++) {				
				Customer customer = (Customer)custArray[i];				
				Vector productList = customer.getProducts();			
				for (Enumeration e= productList.elements(); e.hasMoreElements();) {					
					Product product = (Product) e.nextElement();							
						if (product.getId()== productId){
						Vector custIDinfo =  customerOperationsEJB.getCustomerIdentifications(customer.getId(), null);
						customer.setIDInfos(custIDinfo);						
						product.setCustomer(customer);
						return product;
					}
				}
			}

		} catch (Exception exp) {			
			logger.error("Gsm No'ya ait urun bilgisi alinirken hata alindi: " + exceptionStackTrace(exp));
			throw new Exception("Gsm No'ya ait urun bilgisi alinirken hata alindi. " + exp.getMessage());
		}			
		return null;		
	}

	/**
	 * Returns an empty string for null input, or when printing the trace fails before the text is
	 * captured.
	 */
	public String exceptionStackTrace(Throwable t) {
		String stackTrace = "";
		StringWriter sw;
		PrintWriter pw;
		try {
			if (t != null) {
				sw = new StringWriter();
				pw = new PrintWriter(sw);
				t.printStackTrace(pw);
				stackTrace = sw.toString();
				pw.close();
				sw.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error occured while writing exception details into log file.");
		}
		return stackTrace;
	}	
	
	/**
	 * True as soon as one subscription has a status id other than 3, the Inactive code in
	 * SubscriptionStatusEnum; a null or empty array and an all-inactive list give false. Example:
	 * statuses 3 and 1 give true, while 3 and 3 give false. Errors from the service call are
	 * logged again here and rethrown unchanged.
	 */
	public boolean isSubscribedForMimza(String msisdn) throws Exception {
		
		try {
			
			logger.debug("BEGIN - isSubscribedForMimza - Checking mobile signature subscription from SO for : " + msisdn);
			SDPSubscription[] sdpSubscription = getSDPSubsciptionsByMSISDN(msisdn);
			if (sdpSubscription != null && sdpSubscription.length > 0) {
				for (int index = 0; index < sdpSubscription.length; index++)
					if (sdpSubscription[index].getStatusId().longValue() != INACTIVE_STATUS )
						return true;
				return false;
			}
			else
				return false;
			
		} catch (Exception exp) {
			logger.error(exp.toString(), exp);
			throw exp;
		}		
	}
	
	private SDPSubscription[] getSDPSubsciptionsByMSISDN(String msisdn) throws Exception {

		logger.info("MobilImzaSOClient.getSDPSubsciptionsByMSISDN: WS call for SCME - SDPGetSubscriptionsPortType ::: INPUT parameters :::  MSISDN : " + msisdn + ", ProfileTypeName: Offer_Profile " + ", AttributeDetailName: CATEGORY " + ", AttributeValue: 601 " + ", Operand:  AND " + ", RetrieveType:  WithoutChildWithoutProfile");
		GetSubscriptionsOutputType output = null;
		SDPSubscription[] arrayOfSDPSubscription = null;
		try {
			SDPGetSubscriptionsServiceLocator serviceLocator = new SDPGetSubscriptionsServiceLocator();

			// The endpoint and the timeout below are read from the parameter table on every call;
			// a non-numeric timeout makes parseInt throw, and the exception is logged and
			// rethrown.
			serviceLocator.setSDPGetSubscriptionsPortTypeEndpointAddress(getParameterValue(371));

			SDPGetSubscriptionsBindingStub binding = (SDPGetSubscriptionsBindingStub) serviceLocator.getSDPGetSubscriptionsPortType();
			binding.setTimeout(Integer.parseInt(getParameterValue(372)));

			String searchType = "GetSubscriptionsByAttribute";
			// searchCriteria and searchValue are parallel arrays: each criterion pairs with the
			// value at the same index, so both must change together. The MSISDN is sent with 90
			// put in front, so a 10-digit number accepted by validateMsisdn goes out as 12 digits.
			String[] searchCriteria = { "MSISDN", "ProfileTypeName", "AttributeDetailName", "AttributeValue", "Operand", "RetrieveType" };
			String[] searchValue = { "90"+msisdn, "Offer_Profile", "CATEGORY", "601", "AND", "WithoutChildWithoutProfile" };
			GetSubscriptionsInputType input = new GetSubscriptionsInputType(searchType, searchCriteria, searchValue);
			output = binding.SDPGetSubscriptions(input);
			logger.info("MobilImzaSOClient.getSDPSubsciptionsByMSISDN: WS call for SCME - SDPGetSubscriptionsPortType ::: OUTPUT :::  Status code: " + output.getStatusCode() + ", Error Code: " + output.getErrorCode() + ", Error Desc: " + output.getErrorDescription());

			arrayOfSDPSubscription = output.getArrayOfSDPSubscription();

		} catch (Exception exp) {
			logger.error(exp.toString(), exp);
			throw exp;
		}
		// Reached only when the call returned. A status code other than
		// CommonStaticCodes.SUCCESS_RESULT, compared as text, becomes an exception carrying the
		// status, error code and description, even when subscriptions came back.
		if (output.getStatusCode().equals(String.valueOf(CommonStaticCodes.SUCCESS_RESULT)))
			return arrayOfSDPSubscription;
		else {
			logger.error(output.getStatusCode() + output.getErrorCode());
			throw new Exception("Status: " + output.getStatusCode() + " , ErrorCode:" + output.getErrorCode() + " , ErrorDescription: " + output.getErrorDescription());
		}
	}

	/**
	 * Looks up the value by numeric code through the CommonOperations EJB and returns it exactly
	 * as the EJB gives it, null included. Any failure becomes an AbiException whose GUI
	 * description names the code.
	 */
	public static String getParameterValue(int paramCode)  throws AbiException
	{
		String paramValue = null;
		try
	    {
			CommonOperations commonOperations = (CommonOperations)AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");
			
			logger.debug("Calling commonOperations ejb to get parameter value for param code: "+paramCode);
			paramValue = commonOperations.getParameterValue(paramCode);

			logger.info("Param value is "+paramValue+" for param code "+paramCode);
		}
		catch (Exception exp)
		{
			logger.error("ERROR: getParameterValue: exception while retrieving parameter (param code: " + paramCode + ") : " + exp.toString(), exp);
			AbiException abiExp = new AbiException(exp.toString());
			abiExp.setGuiDescription(paramCode + " parameter could not be retrieved from TPARAM table. " + exp.toString());
			throw abiExp;
		}
		return paramValue;
	}	
	
	
	/**
	 * Builds a random 8-digit pop code: a leading digit 0-3 followed by
	 * a zero-padded 7-digit number.
	 */
	public static String getRandomPopCode()
	{
		Random RND = new SecureRandom();
		int i = RND.nextInt(4);
		
		String popCode = Integer.toString(RND.nextInt(10000000));
		
		// nextInt gives 0 to 9999999, and the substring supplies as many zeros as the number lacks
		// to reach 7 digits. Example: i = 2 and 4521 give "2" + "000" + "4521" = "20004521"; the
		// result always has 8 characters.
		popCode = i + "0000000".substring(popCode.length()) + popCode;	
		 
		return popCode;
	}
	
	/**
	 * Null or blank input, a trimmed length other than 10, and non-digit characters each throw
	 * AbiWsException. The digit check runs on the untrimmed value, so " 1234567890" passes the
	 * length test but is rejected as non-numeric.
	 */
	public void validateMsisdn(String msisdn) throws AbiWsException{
		
		if (msisdn != null && !msisdn.trim().equals("")){
			if(msisdn.trim().length()!=10){
				throw new AbiWsException(ERROR_QUERY_ORDER_STATUS,"GSM No 10 karakter olmalidir."); 
			}
			
			Pattern pNumeric = Pattern.compile("[0-9]{0,10}");
			Matcher matchNumeric = pNumeric.matcher(msisdn);
			boolean isnumeric = matchNumeric.matches();
			
			if(!isnumeric){
				throw new AbiWsException(ERROR_QUERY_ORDER_STATUS,"GSM No sadece sayilardan olusmalidir.");
			}			
		} else{
			throw new AbiWsException(ERROR_QUERY_ORDER_STATUS,"GSM No bos olamaz."); 
		}
		
	}	
}
