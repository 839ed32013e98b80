/*
 * Wraps the SOAP service calls for mobile-signature subscriptions: looking up a number's
 * subscriptions and the catalog's solution offers, creating a subscription through the F99 flow
 * and deactivating one through the F37 flow. Each call reads its endpoint and timeout from
 * WpbxServiceUtil.getParameterValue using the integer keys below, builds a generated service
 * locator and binding stub, and sends a request made of string arrays or a TSO_DATA header plus
 * attributes. The lookup methods raise an Exception when the returned status code differs from
 * CommonStaticCodes.SUCCESS_RESULT. The status helpers build on getSDPSubsciptionsByMSISDN, and
 * getMimzaSubscriptionOffer also calls getSolutionsOffers. Subscription creation runs
 * prepareProvisioningList to turn order, customer and product data into a numbered provisioning
 * attribute list.
 */
package com.sysabex.abi.process.step.wpbx.util;

import com.accenture.www.assets.sdp.commonDataModel.asynch.Attribute;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSO_DATA;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOattributes;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOheader;
import com.accenture.www.assets.sdp.commonDataModel.asynch.holders.TSO_DATAHolder;
import com.accenture.www.assets.sdp.schema.SDPSolutionOffer;
import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.accenture.www.assets.sdp.sm.GetSolutionOffers.GetSolutionOffersInputType;
import com.accenture.www.assets.sdp.sm.GetSolutionOffers.GetSolutionOffersOutputType;
import com.accenture.www.assets.sdp.sm.GetSolutionOffers.SDPGetSolutionOffersBindingStub;
import com.accenture.www.assets.sdp.sm.GetSolutionOffers.SDPGetSolutionOffersServiceLocator;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.GetSubscriptionsInputType;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.GetSubscriptionsOutputType;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.SDPGetSubscriptionsBindingStub;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.SDPGetSubscriptionsServiceLocator;
import com.accenture.www.assets.sdp.sync.SO.SOBindingStub;
import com.accenture.www.assets.sdp.sync.SO.SO_ServiceLocator;
import com.accenture.www.assets.sdp.sync.SO_F99_SubscriptionCreateRequestWithControl.SO_F99_SubscriptionCreateRequestWithControlBindingStub;
import com.accenture.www.assets.sdp.sync.SO_F99_SubscriptionCreateRequestWithControl.SO_F99_SubscriptionCreateRequestWithControl_ServiceLocator;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.MimzaInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.toska.model.util.OperationResult;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Kept as one eagerly built shared instance; it has only static fields, so every caller shares
 * just the logger and these constants.
 */
public class WpbxSOClient {
	/**
	 * Keys passed to WpbxServiceUtil.getParameterValue to read each endpoint address and its
	 * timeout; SCME_WS_TIMEOUT is the timeout for all three subscription lookups.
	 */
	private static final int SDP_GET_SUBSCRIPTIONS_WS_URL =371;
	private static final int SCME_WS_TIMEOUT=372;
	private static final int SO_F99_WS_URL=373;
	private static final int SO_F99_WS_TIMEOUT=374;
	private static final int SO_F37_WS_URL=375;
	private static final int SO_F37_WS_TIMEOUT=376;
	private static final int SDP_GET_SOLUTIONS_WS_URL=377;
	private static final int SDP_GET_SOLUTIONS_WS_TIMEOUT=378;
	
	/**
	 * Status ids compared against getStatusId() on subscriptions and offers; the status helpers
	 * give a pending match precedence over an active one.
	 */
	private static final int OFFER_STATUS_ACTIVE=1;
	private static final int OFFER_STATUS_PENDING=4;
	
	/**
	 * Key of the parameter that holds the catalog offer id searched for by
	 * getSDPSubsciptionsByOfferId.
	 */
	private static final int SMS_AUTO_REPLY_OFFERID=391;

	/**
	 * Public and static, so every method here and any outside caller log to the same "TOM" logger.
	 */
	public static Logger logger = Logger.getLogger("TOM");

	/**
	 * Created when the class loads; the static status helper and getMimzaSubscriptionOffer reach
	 * the lookups through getInstance().
	 */
	private static WpbxSOClient instance = new WpbxSOClient();

	public static WpbxSOClient getInstance() {
		return instance;
	}

	/**
	 * Fetches the subscriptions of one number whose Offer_Profile CATEGORY attribute is 601. It
	 * returns the service's array, which may be null, only when the status code equals
	 * SUCCESS_RESULT; any other status becomes an Exception carrying status, error code and
	 * description.
	 */
	public SDPSubscription[] getSDPSubsciptionsByMSISDN(String msisdn) throws Exception {
		logger.info("MobilImzaSOClient.getSDPSubsciptionsByMSISDN: WS call for SCME - SDPGetSubscriptionsPortType ::: INPUT parameters :::  MSISDN : "+ msisdn
				+ ", ProfileTypeName: Offer_Profile "
				+ ", AttributeDetailName: CATEGORY " 
				+ ", AttributeValue: 601 "
				+ ", Operand:  AND " 
				+ ", RetrieveType:  WithoutChildWithoutProfile");

		GetSubscriptionsOutputType outputType = null;
		SDPSubscription[] arrayOfSDPSubscription = null;

		try{

			SDPGetSubscriptionsServiceLocator serviceLocator =new SDPGetSubscriptionsServiceLocator();
			// The endpoint must be set on the locator before getSDPGetSubscriptionsPortType(),
			// because the stub is built with the address the locator holds at that moment.
			serviceLocator.setSDPGetSubscriptionsPortTypeEndpointAddress(WpbxServiceUtil.getParameterValue(SDP_GET_SUBSCRIPTIONS_WS_URL));
			SDPGetSubscriptionsBindingStub binding = (SDPGetSubscriptionsBindingStub) serviceLocator.getSDPGetSubscriptionsPortType();
			String timeoutVal = WpbxServiceUtil.getParameterValue(SCME_WS_TIMEOUT); 

			// A missing or empty timeout parameter falls back to 30000 ms; a non-numeric one makes
			// Integer.parseInt throw, and the catch below logs and rethrows that.
			if(timeoutVal != null && !timeoutVal.equals("")){
				binding.setTimeout(Integer.parseInt(timeoutVal));
			}else{
				binding.setTimeout(30000);
			}

			String searchType = "GetSubscriptionsByAttribute";
			// The two arrays are matched by position, so criterion i takes value i; the number is
			// sent with a 90 prefix, for example 5321234567 goes out as 905321234567.
			String[] searchCriteria = {"MSISDN","ProfileTypeName", "AttributeDetailName", "AttributeValue","Operand", "RetrieveType" };
			String[] searchValue = { "90" + msisdn, "Offer_Profile", "CATEGORY", "601", "AND", "WithoutChildWithoutProfile" };

			GetSubscriptionsInputType inputType = new GetSubscriptionsInputType(searchType,searchCriteria, searchValue);
			
				// If the call itself fails, the catch below logs the full stack trace and rethrows
				// the same exception, so outputType is never read as null after the try.
				outputType = binding.SDPGetSubscriptions(inputType);
				
				logger.info("MobilImzaSOClient.getSDPSubsciptionsByMSISDN: WS call for SCME - SDPGetSubscriptionsPortType ::: OUTPUT :::  "+ "Status code: " 
						+ outputType.getStatusCode() +", Error Code: "+ outputType.getErrorCode() +", Error Desc: "+ outputType.getErrorDescription());
				
				// A null array here is only logged; the status check below decides whether the
				// caller gets that null or an exception.
				arrayOfSDPSubscription = outputType.getArrayOfSDPSubscription();
				
				
				if (arrayOfSDPSubscription == null) {
					logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: returned arrayOfSDPSubscription is NULL.");
					
				} else{
					logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: returned arrayOfSDPSubscription is NOT NULL.");
				}

		} catch (Exception exp) {
			logger.error(exceptionStackTrace(exp));
			throw exp;
		}

		
		// The status comes back as a string, so the numeric success code is turned into a string
		// and compared by equals rather than by number.
		if (outputType.getStatusCode().equals(String.valueOf(CommonStaticCodes.SUCCESS_RESULT))) {
			return arrayOfSDPSubscription;

		}
		else
		{	logger.error(outputType.getStatusCode() + outputType.getErrorCode());
			throw new Exception("Status: " + outputType.getStatusCode()
					+ " , ErrorCode:"
					+ outputType.getErrorCode() + " , ErrorDescription: "
					+ outputType.getErrorDescription());				 
		}
	}

	// returns the active SDPSolutionOffer list of the SCME system, or null on failure
	public List<SDPSolutionOffer> getSolutionsOffers(){
		List<SDPSolutionOffer> offerList = null;

		
		try {
			offerList = getMimzaSolutionsOffers();
		} catch (Exception exp) {
			logger.error(exceptionStackTrace(exp));
		}



		return offerList;
	}

	/**
	 * Deactivates an existing subscription through the F37 SO service with a
	 * SUBSCRIPTION_SET_STATUS request. It returns an OperationResult only when the service answers
	 * status "0"; status "1", any other status, a bad URL or a SOAP failure all end in
	 * AbiException after logging.
	 */
	public OperationResult unsubscribeForMobilImza(String subscriptionID, String gsmNumber, Order order, Product product) 
			throws Exception {
		String resultCode = "";
		// Used only as a prefix in the error logs, so log lines can be traced back to the order
		// and product.
		String trxID = "Order ID: "+order.getId()+" Product ID: "+product.getId();
		OperationResult operationResult = new OperationResult();
		Calendar calendar = Calendar.getInstance();
		// Transaction ids are "989", then characters 7 to 9 of gsmNumber, then the current epoch
		// milliseconds; for 5321234567 at 1234567890123 ms this gives 9895671234567890123.
		// gsmNumber needs at least 10 characters or substring throws.
		String transactionID = "989" + gsmNumber.substring(7, 10) + calendar.getTimeInMillis();
		 
		TSO_DATA TSOData = new TSO_DATA();
		TSOheader tsoh = new TSOheader();
		
		// The same transaction id goes into the header order id and the TRANSACTION_ID attribute,
		// tying the two together for the service.
		tsoh.setMSISDN("90" + gsmNumber);
		tsoh.setOrderId(transactionID);
		tsoh.setTSOlabel("SUBSCRIPTION_SET_STATUS");
		tsoh.setPriority(0);
		tsoh.setSubmitTSO("SUBSCRIPTION_SET_STATUS");
	
		TSOData.setTSOheader(tsoh);
		
		try {
			// setTSOattributes throws when subscriptionID is null or blank; that failure is logged
			// and rewrapped as AbiException with the original message before any web service call
			// is made.
			TSOData.setTSOattributes(setTSOattributes(subscriptionID, order,product, transactionID));
		} catch (Exception exp) {
			logger.error(exceptionStackTrace(exp));
			// Only the message survives the rewrap, so the stack trace appears only in the log
			// line above.
			throw new AbiException(exp.getMessage());
		}
		
		try {
			String soF37_ws_url = WpbxServiceUtil.getParameterValue(SO_F37_WS_URL);

			SO_ServiceLocator serviceLocator = new SO_ServiceLocator();
			// Here the endpoint is given to getSOPort as a URL object, so a malformed parameter
			// value surfaces as MalformedURLException and is caught below.
			URL endpoint = new URL(soF37_ws_url);
			SOBindingStub soBinding= (SOBindingStub) serviceLocator.getSOPort(endpoint);
			String soF37_ws_timeout = WpbxServiceUtil.getParameterValue(SO_F37_WS_TIMEOUT);
			if(soF37_ws_timeout != null && !soF37_ws_timeout.equals("")){
				soBinding.setTimeout(Integer.parseInt(soF37_ws_timeout));
			}else{
				soBinding.setTimeout(30000);
			}
			// The holder is in-out: process() replaces holder.value with the response, which is
			// why the result is read from tsodh.value afterwards and not from TSOData.
			TSO_DATAHolder tsodh = new TSO_DATAHolder(TSOData);

			logger.info("MobilImzaSOClient.unsubscribeForMobilImza: WS call for SO F37 ::: INPUT parameters ::: MSISDN "+ gsmNumber + ", CHANNEL: TEA,"
					+" TRANSACTION_ID: "+ transactionID + ", USER_ID:  "+ order.getModifyUser().getUsername() +", ID: "+subscriptionID);
					
			// The USER_ID in the log above reads order.getModifyUser() directly, while
			// setTSOattributes falls back to the entry user, so the log assumes a modify user is
			// present.
			soBinding.process(tsodh);

			logger.info("MobilImzaSOClient.unsubscribeForMobilImza: WS call for F37 ::: OUTPUT ::: status code: " + tsodh.value.getTSOresult().getStatusCode() 
					+", Error Code: "+ tsodh.value.getTSOresult().getErrorCode() + ", Error Desc: " + tsodh.value.getTSOresult().getErrorDescription());

			// The status code string is parsed with Integer.valueOf, so a non-numeric status
			// throws NumberFormatException before the status branches below run.
			operationResult.setResultCode(Integer.valueOf(tsodh.value.getTSOresult().getStatusCode()));
			operationResult.setResultStringCode(tsodh.value.getTSOresult().getErrorCode());
			operationResult.setResultDescription(tsodh.value.getTSOresult().getErrorDescription());
			resultCode=tsodh.value.getTSOresult().getStatusCode();
			
			// Only "0" lets the method reach its return; on any other status the populated
			// operationResult is discarded and an AbiException without a message is thrown, with
			// the details only in the log.
			if (resultCode.equals("0")) {

			} else if (resultCode.equals("1")){
				logger.error(trxID +" F37 Process webservice call failed. Error code: "+ tsodh.value.getTSOresult().getErrorCode() + ",  Error message: "+ tsodh.value.getTSOresult().getErrorDescription());
				throw new AbiException();
			} else {
				logger.error(trxID +" F37 webservice call failed. Returned code: "+ tsodh.value.getTSOresult().getErrorCode() + ", returned message: "+ tsodh.value.getTSOresult().getErrorDescription());
				throw new AbiException();
			}
			
		} catch (MalformedURLException exp) {
			logger.error(trxID + " MalformedURLException caught: "+ exceptionStackTrace(exp));
			throw new AbiException(exp.getMessage());
		} catch (ServiceException exp) {
			logger.error(trxID + " ServiceException while calling F37 Process: "+ exceptionStackTrace(exp));
			throw new AbiException(exp.getMessage());
		} catch (RemoteException eexp) {
			logger.fatal(trxID + " RemoteException while calling F37 Process: "+ exceptionStackTrace(eexp));
			throw new AbiException(eexp.getMessage());
		}

		return operationResult;
	}

	/**
	 * Creates a subscription for catalogOfferID through the F99 SO service. It sends a
	 * SUBSCRIPTION_CREATE header, fixed channel and user attributes and one provisioning list from
	 * prepareProvisioningList. It returns the service status, error code and description without
	 * judging them, so callers must check the result code themselves. Locator failures and remote
	 * failures become plain Exceptions.
	 */
	public OperationResult subscribeForMobilImza(String gsmNumber, String catalogOfferID, Order order, Product product
			, String popcode) throws Exception {

		OperationResult operationResult = new OperationResult();

		Calendar calendar = Calendar.getInstance();
		// Uses the same transaction id scheme as unsubscribeForMobilImza: "989", characters 7 to 9
		// of gsmNumber and the current milliseconds.
		String transactionID = "989" + gsmNumber.substring(7, 10) + calendar.getTimeInMillis();

		String soF99_ws_url = WpbxServiceUtil.getParameterValue(SO_F99_WS_URL);
		String soF99_ws_timeout = WpbxServiceUtil.getParameterValue(SO_F99_WS_TIMEOUT);
		SO_F99_SubscriptionCreateRequestWithControlBindingStub binding;

		try {
			SO_F99_SubscriptionCreateRequestWithControl_ServiceLocator serviceLocator = new SO_F99_SubscriptionCreateRequestWithControl_ServiceLocator();
			serviceLocator.setSO_F99_SubscriptionCreateRequestWithControlPortEndpointAddress(soF99_ws_url);
			binding = (SO_F99_SubscriptionCreateRequestWithControlBindingStub) serviceLocator
					.getSO_F99_SubscriptionCreateRequestWithControlPort();
		} catch (javax.xml.rpc.ServiceException exp) {
			logger.error("callF99 error for msisdn: " + gsmNumber
					+ ", offerId: " + catalogOfferID
					+ " #errorDesc: F99 ERROR - JAX-RPC ServiceException caught: "
					+ " #User:" + order.getEntryUser().getUsername() 
					+ "#Channel: TEA - " + order.getEntryUser().getChannel());

			throw new Exception("F99 hata - JAX-RPC ServiceException caught: " + exp);
		}
		// Unlike the other bindings there is no 30000 default here, so the F99 timeout parameter
		// must hold an integer or parseInt throws.
		binding.setTimeout(Integer.parseInt(soF99_ws_timeout));

		TSOattributes TSOattributes1 = new TSOattributes();
		TSOheader TSOheader1 = new TSOheader();

		int _indis = 0;
		
		// The MSISDN goes out with a 90 prefix both in the header and in the MSISDN attribute.
		TSOheader1.setMSISDN("90" + gsmNumber);
		TSOheader1.setOrderId(transactionID);
		TSOheader1.setTSOID("");
		TSOheader1.setTSOlabel("");
		TSOheader1.setSubmitTSO("SUBSCRIPTION_CREATE");

		Attribute[] attrs = new Attribute[9];

		// _indis advances after each assignment, so the attributes fill positions 0 to 5 in this
		// order.
		attrs[_indis++] = new Attribute("CHANNEL", "TEA");
		attrs[_indis++] = new Attribute("USER_ID", order.getEntryUser().getUsername());
		attrs[_indis++] = new Attribute("TRANSACTION_ID", transactionID);
		attrs[_indis++] = new Attribute("CATALOG_OFFER_ID", catalogOfferID);
		attrs[_indis++] = new Attribute("MSISDN", "90" + gsmNumber);
		attrs[_indis++] = new Attribute("CALL_PERMISSION_FLOW_FLAG", "Y");

		TSOattributes1.setAttribute(attrs);

		// The request carries a single top-level list: the PROVISIONING_ATTRIBUTES list built from
		// the order.
		com.accenture.www.assets.sdp.commonDataModel.asynch.List[] list_sdp_subscription_service_variant_ust_arr = new com.accenture.www.assets.sdp.commonDataModel.asynch.List[1];

		// Validation in prepareProvisioningList runs before any network call, so bad customer or
		// product data stops the request here.
		list_sdp_subscription_service_variant_ust_arr[0] = prepareProvisioningList(gsmNumber, order, popcode, catalogOfferID);
		TSOattributes1.setList(list_sdp_subscription_service_variant_ust_arr);

		TSO_DATA tso_data = new TSO_DATA();
		tso_data.setTSOattributes(TSOattributes1);
		tso_data.setTSOheader(TSOheader1);

		TSO_DATAHolder tsa_dataholder = new TSO_DATAHolder(tso_data);

		try {
			logger.info("MobilImzaSOClient.subscribeForMobilImza: WS call for SO F99 ::: INPUT parameters ::: MSISDN "+ gsmNumber + ", CHANNEL: TEA,"
					+" TRANSACTION_ID: "+ transactionID + ", USER_ID:  "+ order.getEntryUser().getUsername() +", CATALOG_OFFER_ID: "+catalogOfferID);
			
			// process() swaps the response into tsa_dataholder.value; a RemoteException is logged
			// with user and channel and rethrown as a plain Exception with its localized message.
			binding.process(tsa_dataholder);
			
			logger.info("MobilImzaSOClient.subscribeForMobilImza: WS call for F99 ::: OUTPUT ::: status code: " + tsa_dataholder.value.getTSOresult().getStatusCode() 
					+", Error Code: "+ tsa_dataholder.value.getTSOresult().getErrorCode() + ", Error Desc: " + tsa_dataholder.value.getTSOresult().getErrorDescription());
						

		} catch (RemoteException e) {
			logger.error("callF99 error for msisdn: " + gsmNumber
					+ ", offerId: " + catalogOfferID + " #errorDesc: F99 Flow ERROR "
					+ e.getLocalizedMessage() + " #User:"
					+ order.getEntryUser().getUsername() + ", Channel: TEA - "   + order.getEntryUser().getChannel());
			throw new Exception("F99 Flow Hatasi!!" + e.getLocalizedMessage());
		}

		tso_data = tsa_dataholder.value;

		// Integer.valueOf on the returned status string throws NumberFormatException if the
		// service sends a non-numeric code.
		operationResult.setResultCode(Integer.valueOf(tsa_dataholder.value.getTSOresult().getStatusCode()));
		operationResult.setResultStringCode(tsa_dataholder.value.getTSOresult().getErrorCode());
		operationResult.setResultDescription(tsa_dataholder.value.getTSOresult().getErrorDescription());
	    
		return operationResult;
	}

	/**
	 * Gathers identity, SIM, email, company and mobile-signature contract data from the order's
	 * customer and its first product, checks them through WpbxServiceUtil, and returns a
	 * PROVISIONING_ATTRIBUTES list. Each nested entry is named SDP_ATTRIBUTE, carries a
	 * DETAIL_NAME/VALUE attribute pair, and has a Value equal to its 1-based position. The code
	 * after the customer check reads idInfo and personalCustomer without further null checks, so
	 * the order must have a PersonalCustomer with IdInfo and at least one product.
	 */
	private com.accenture.www.assets.sdp.commonDataModel.asynch.List prepareProvisioningList(String gsmNumber, Order order, String popcode, String catalogOfferID) 
			throws AbiException, Exception {

		PersonalCustomer personalCustomer = null;

		IdInfo idInfo = null;
		Product[] products = null;
		Product product = null;
		String nationality="";
		String identificationNo="";
		
		String mimzaContractNumber = "";
		String companyId = "";
		String mimzaContractPeriod = "";
		String preferedCA =  "";

		// Only a PersonalCustomer supplies idInfo, names and company name; for any other customer
		// type personalCustomer and idInfo stay null.
		Customer customer = order.getCustomer();
		if(customer instanceof PersonalCustomer){
			personalCustomer = (PersonalCustomer) customer;
			idInfo = personalCustomer.getIdInfo();
			logger.info("MobilImzaSoClient>>prepareProvisioningList>>personelcustomer= "+personalCustomer);
		}

		if(idInfo==null)
		{
			logger.info("MobilImzaSoClient>>prepareProvisioningList>>idInfo set edilememis. idInfo= " + idInfo);
		}	
		logger.info("MobilImzaSoClient>>prepareProvisioningList>>idInfo= " + idInfo);

		// Only the first product of the order is used for addresses, MSISDN and mimza data.
		products = order.getProducts();
		if(products!=null){
			product= products[0];
		}
		logger.info("MobilImzaSoClient>>prepareProvisioningList>>product= " + product);
		// Nationality is converted with WpbxServiceUtil.getCountryShortNum; when it is null the
		// empty string stays and the nationality assertion below rejects it.
		if(idInfo.getNationality()!=null){
			nationality = WpbxServiceUtil.getCountryShortNum(idInfo.getNationality());
		}
		logger.info("MobilImzaSoClient>>prepareProvisioningList>>nationality= " + nationality);

		// The citizen number, when present, wins over the generic id number and is sent as its
		// plain long digits.
		if(idInfo.getTcCitizenNo()!=null)
		{
			identificationNo = String.valueOf(idInfo.getTcCitizenNo().longValue());
		} else {
			identificationNo = idInfo.getIdNo();
		}
		
		logger.info("MobilImzaSoClient>>prepareProvisioningList>>identificationNo= " + identificationNo);
		
		String firstNameLastName = personalCustomer.getFirstName() + " " + personalCustomer.getLastName();
		String userName="";
		// The modify user is preferred over the entry user; if neither has a username, userName
		// stays empty and the userName assertion below rejects it.
		if(order.getModifyUser()!=null && order.getModifyUser().getUsername()!=null){
			userName = order.getModifyUser().getUsername();
		}else if (order.getEntryUser()!=null && order.getEntryUser().getUsername()!=null){
			userName = order.getEntryUser().getUsername();
		}
		logger.info("MobilImzaSoClient>>prepareProvisioningList>>userName= "+userName);
		// The SIM card id is looked up for this number through the shared utility, using the
		// chosen username.
		String iccid =	WpbxServiceUtil.getCurrentSimNo(userName,gsmNumber);
		logger.info("MobilImzaSoClient>>prepareProvisioningList>>iccid= "+iccid);
		
		// Birth dates go out as two-digit day, two-digit month and four-digit year, slash
		// separated; a missing birth date leaves the string empty.
		SimpleDateFormat formatter = new SimpleDateFormat ("dd/MM/yyyy");
		String formattedBdate = "";
		if(idInfo.getBirthDate() != null){
			formattedBdate = formatter.format(idInfo.getBirthDate());
		}
		String email = "";
		// Scans every product address; the loop never breaks, so when several addresses qualify
		// the last one with a non-null address1 supplies the email.
		if(product.getAddresses()!=null)
		{
			Address[] addressArr = new Address[product.getAddresses().length];
			addressArr = product.getAddresses();
			for (int index=0;index<addressArr.length;index++){
				Address tempAddress = new Address();
				tempAddress =addressArr[index];
				// Only addresses whose usage reference equals 410 are read for the email, and the
				// email is taken from address1.
				if(tempAddress.getAddressRefUsage()!= null 
						&& tempAddress.getAddressRefUsage().intValue()== 410)
					if(tempAddress.getAddress1()!=null){
						email = tempAddress.getAddress1();
					}
			}
		}
		String companyOwner = "";
		if(personalCustomer.getCompanyName() != null && !personalCustomer.getCompanyName().equals("")){
			companyOwner= personalCustomer.getCompanyName();
		}


		// With mimza info, CA, company id, contract number and period come from it, and company id
		// and period are always non-empty strings since they come from Integer.toString.
		MimzaInfo mimzaInfo = product.getMimzaInfo();
		if(mimzaInfo != null){

			preferedCA = mimzaInfo.getCertificateVendor();
			companyId = Integer.toString(mimzaInfo.getCompanyId());
			mimzaContractNumber = mimzaInfo.getMimzaContractNumber();
			mimzaContractPeriod = Integer.toString(mimzaInfo.getMimzaContractPeriod());

		}else{
			// Without mimza info the CA defaults to EGuven, and companyId, contract number and
			// period stay empty, so their SDP entries are skipped further down.
			preferedCA = "EGuven";
		}

		// These assertions run before any list is built, so an invalid value stops the method
		// before anything is returned; product.getGsmno() must be non-null because toString() is
		// called on it.
		WpbxServiceUtil.assertNonZeroLength(product.getGsmno().toString(),"msisdn");
		WpbxServiceUtil.assertNonZeroLength(firstNameLastName,"nameSurname");
		
		WpbxServiceUtil.assertNonZeroLength(idInfo.getBirthPlace(),"birthPlace");
		WpbxServiceUtil.assertNonZeroLength(formattedBdate,"birthDate");
		WpbxServiceUtil.assertNonZeroLength(nationality,"nationality");
		WpbxServiceUtil.assertNonZeroLength(identificationNo,"identificationNo");
		WpbxServiceUtil.assertNonZeroLength(iccid,"iccid");
		WpbxServiceUtil.assertNonZeroLength(userName,"userName");
		
		// The MSISDN must also parse as a long, and the iccid goes through checkIccid after the
		// plain length check.
		WpbxServiceUtil.assertLong(product.getGsmno().toString(),"msisdn");

		WpbxServiceUtil.checkIccid(iccid);
		WpbxServiceUtil.assertNonZeroLength(catalogOfferID,"paymentType-CatalogOfferID");
		WpbxServiceUtil.assertNonZeroLength(preferedCA, "preferedCA");

		// Case-insensitive: for KamuSM the company id and contract period must be integers and the
		// contract number must be non-empty.
		if(preferedCA.equalsIgnoreCase("KamuSM")){
			WpbxServiceUtil.assertInteger(companyId, "companyId");
			WpbxServiceUtil.assertInteger(mimzaContractPeriod, "mimzaContractPeriod");
			WpbxServiceUtil.assertNonZeroLength(mimzaContractNumber, "mimzaContractNumber");
		}

		// Parameter_Counter counts the entries actually built and numbers them. It starts at 1 for
		// serialNumber and is raised once for each later entry that is created, so the final value
		// is the array length used below.
		int Parameter_Counter =  1 ;
		//-------- DETAIL_NAME='serialNumber', value='identificationNo'
		Attribute[] sdp_attributes_idNo = new Attribute[2];
		sdp_attributes_idNo[0] = new Attribute("DETAIL_NAME", "serialNumber");
		sdp_attributes_idNo[1] = new Attribute("VALUE", identificationNo);

		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_idNo = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
		list_sdp_attributes_idNo.setName("SDP_ATTRIBUTE");
		list_sdp_attributes_idNo.setValue(Integer.toString(Parameter_Counter));
		// Each entry stores its running number as a string in Value; serialNumber is always 1 and
		// commonName always 2.
		list_sdp_attributes_idNo.setAttribute(sdp_attributes_idNo);
		//--------DETAIL_NAME='commonName', VALUE =adSoyad-->
		Parameter_Counter++;
		Attribute[] sdp_attributes_surname = new Attribute[2];
		sdp_attributes_surname[0] = new Attribute("DETAIL_NAME", "commonName");
		sdp_attributes_surname[1] = new Attribute("VALUE", firstNameLastName);

		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_surname = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
		list_sdp_attributes_surname.setName("SDP_ATTRIBUTE");
		list_sdp_attributes_surname.setValue(Integer.toString(Parameter_Counter));
		list_sdp_attributes_surname.setAttribute(sdp_attributes_surname);

		//-------- DETAIL_NAME='Iccid', VALUE =iccid-->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_iccid = null;
		// Optional entries are created, and the counter raised, only for non-null, non-empty
		// values; a skipped entry leaves its variable null, and the assembly loop relies on that
		// null to skip it.
		if(iccid!= null && !iccid.equals("")){
			Parameter_Counter++;
			Attribute[] sdp_attributes_iccid = new Attribute[2];
			sdp_attributes_iccid[0] = new Attribute("DETAIL_NAME", "Iccid");
			sdp_attributes_iccid[1] = new Attribute("VALUE", iccid);

			list_sdp_attributes_iccid = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_iccid.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_iccid.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_iccid.setAttribute(sdp_attributes_iccid);
		}

		//-------- DETAIL_NAME='dateOfBirth', VALUE =dogumTarihi-->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_birthDate = null;
		if(formattedBdate!= null && !formattedBdate.equals("")){
			Parameter_Counter++;
			Attribute[] sdp_attributes_birthDate = new Attribute[2];
			sdp_attributes_birthDate[0] = new Attribute("DETAIL_NAME", "dateOfBirth");
			sdp_attributes_birthDate[1] = new Attribute("VALUE", formattedBdate);

			list_sdp_attributes_birthDate = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_birthDate.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_birthDate.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_birthDate.setAttribute(sdp_attributes_birthDate);
		}

		//-------- DETAIL_NAME='placeOfBirth', VALUE =dogumYeri--> 
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_birthPlace = null;
		if(idInfo != null && idInfo.getBirthPlace()!= null &&!idInfo.getBirthPlace().equals("")){ 
			Parameter_Counter++;
			Attribute[] sdp_attributes_birthPlace = new Attribute[2];
			sdp_attributes_birthPlace[0] = new Attribute("DETAIL_NAME", "placeOfBirth");
			sdp_attributes_birthPlace[1] = new Attribute("VALUE", idInfo.getBirthPlace());

			list_sdp_attributes_birthPlace = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_birthPlace.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_birthPlace.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_birthPlace.setAttribute(sdp_attributes_birthPlace);
		}

		//-------- DETAIL_NAME='countryOfCitizenship', VALUE =uyrukUlke-->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_nationality = null;
		if(nationality!= null && !nationality.equals("")){
			Parameter_Counter++;
			Attribute[] sdp_attributes_nationality = new Attribute[2];
			sdp_attributes_nationality[0] = new Attribute("DETAIL_NAME", "countryOfCitizenship");
			sdp_attributes_nationality[1] = new Attribute("VALUE", nationality);

			list_sdp_attributes_nationality = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_nationality.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_nationality.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_nationality.setAttribute(sdp_attributes_nationality);
		}

		//-------- DETAIL_NAME='email', VALUE =eMail-->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_email = null;
		if(email!= null && !email.equals("")){
			Parameter_Counter++;
			Attribute[] sdp_attributes_email = new Attribute[2];
			sdp_attributes_email[0] = new Attribute("DETAIL_NAME", "email");
			sdp_attributes_email[1] = new Attribute("VALUE", email);

			list_sdp_attributes_email = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_email.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_email.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_email.setAttribute(sdp_attributes_email);
		}
		//	-------- DETAIL_NAME='organizationName', VALUE =companyOwner-->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_companyOwner = null;
		if(companyOwner != null && !companyOwner.equalsIgnoreCase("")){
			Parameter_Counter++;
			Attribute[] sdp_attributes_companyOwner = new Attribute[2];
			sdp_attributes_companyOwner[0] = new Attribute("DETAIL_NAME", "organizationName");
			sdp_attributes_companyOwner[1] = new Attribute("VALUE", companyOwner);

			list_sdp_attributes_companyOwner = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_companyOwner.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_companyOwner.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_companyOwner.setAttribute(sdp_attributes_companyOwner);
		}
		
		//-------- DETAIL_NAME='stateDepartmentId', VALUE =stateDepartmentId-->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_companyId = null;
		if(companyId != null && !companyId.equals("")){
			Parameter_Counter++;
			Attribute[] sdp_attributes_companyId = new Attribute[2];
			sdp_attributes_companyId[0] = new Attribute("DETAIL_NAME", "stateDepartmentId");
			sdp_attributes_companyId[1] = new Attribute("VALUE", companyId);

			list_sdp_attributes_companyId = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_companyId.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_companyId.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_companyId.setAttribute(sdp_attributes_companyId);
		}
		
		//-------- DETAIL_NAME='countryName', VALUE=TR-->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_countryName = null;
		// countryName is always added with the fixed value TR, so it raises the counter without
		// any condition.
		Parameter_Counter++;
			Attribute[] sdp_attributes_countryName = new Attribute[2];
			sdp_attributes_countryName[0] = new Attribute("DETAIL_NAME", "countryName");
			sdp_attributes_countryName[1] = new Attribute("VALUE", "TR");

			list_sdp_attributes_countryName = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_countryName.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_countryName.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_countryName.setAttribute(sdp_attributes_countryName);
			
		//-------- DETAIL_NAME='orderNo', VALUE=orderNo-->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_mimzaContractNumber = null;
		if(mimzaContractNumber != null && !mimzaContractNumber.equals("")){
			Parameter_Counter++;
			Attribute[] sdp_attributes_mimzaContractNumber = new Attribute[2];
			sdp_attributes_mimzaContractNumber[0] = new Attribute("DETAIL_NAME", "orderNo");
			sdp_attributes_mimzaContractNumber[1] = new Attribute("VALUE", mimzaContractNumber);

			list_sdp_attributes_mimzaContractNumber = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_mimzaContractNumber.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_mimzaContractNumber.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_mimzaContractNumber.setAttribute(sdp_attributes_mimzaContractNumber);
		}
		//-------- DETAIL_NAME='orderPeriod', VALUE=mimzaContractPeriod -->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_mimzaContractPeriod = null;
		if(mimzaContractPeriod != null && !mimzaContractPeriod.equals("")){
			Parameter_Counter++;
			Attribute[] sdp_attributes_mimzaContractPeriod = new Attribute[2];
			sdp_attributes_mimzaContractPeriod[0] = new Attribute("DETAIL_NAME", "orderPeriod");
			sdp_attributes_mimzaContractPeriod[1] = new Attribute("VALUE", mimzaContractPeriod);

			list_sdp_attributes_mimzaContractPeriod = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_mimzaContractPeriod.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_mimzaContractPeriod.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_mimzaContractPeriod.setAttribute(sdp_attributes_mimzaContractPeriod);
		}
		//-------- DETAIL_NAME='preferredCA', VALUE=preferedCA-->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_preferredCa = null;
		if(preferedCA != null && !preferedCA.equals("")){
			Parameter_Counter++;
			Attribute[] sdp_attributes_preferredCa = new Attribute[2];
			sdp_attributes_preferredCa[0] = new Attribute("DETAIL_NAME", "preferredCA");
			sdp_attributes_preferredCa[1] = new Attribute("VALUE", preferedCA);

			list_sdp_attributes_preferredCa = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_preferredCa.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_preferredCa.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_preferredCa.setAttribute(sdp_attributes_preferredCa);
		}

		//-------- DETAIL_NAME='popCode', VALUE=popcode-->
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_popCode = null;
		if(popcode != null && !popcode.equals("")){
			Parameter_Counter++;
			Attribute[] sdp_attributes_popcode = new Attribute[2];
			sdp_attributes_popcode[0] = new Attribute("DETAIL_NAME", "popCode");
			sdp_attributes_popcode[1] = new Attribute("VALUE", popcode);

			list_sdp_attributes_popCode = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
			list_sdp_attributes_popCode.setName("SDP_ATTRIBUTE");
			list_sdp_attributes_popCode.setValue(Integer.toString(Parameter_Counter));
			list_sdp_attributes_popCode.setAttribute(sdp_attributes_popcode);
		}
		
		//-------- DETAIL_NAME='userSubscriptionType', VALUE=1 (standard) or 2 (digital) -->
		Parameter_Counter++;
		Attribute[] sdp_attributes_subscriptionType = new Attribute[2];
		sdp_attributes_subscriptionType[0] = new Attribute("DETAIL_NAME", "userSubscriptionType");
		String subscription_type = "";
        logger.info("Product mimzainfo : "+product.getMimzaInfo());
		// Value 2 is sent only when mimza info exists and its channel subscription type is exactly
		// "2"; null info, a null type or any other value sends 1.
		if(product.getMimzaInfo() == null || product.getMimzaInfo().getChannelSubscriptionType()==null || !product.getMimzaInfo().getChannelSubscriptionType().equals("2")){
			sdp_attributes_subscriptionType[1] = new Attribute("VALUE", "1");
			subscription_type = "Standard";
			logger.info("Subscription Type is standard.");
		}else{
			sdp_attributes_subscriptionType[1] = new Attribute("VALUE", "2");
			subscription_type = "Digital";
			logger.info("Subscription Type is digital.");
		}

		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_subscriptionType = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
		list_sdp_attributes_subscriptionType.setName("SDP_ATTRIBUTE");
		list_sdp_attributes_subscriptionType.setValue(Integer.toString(Parameter_Counter));
		list_sdp_attributes_subscriptionType.setAttribute(sdp_attributes_subscriptionType);
		

		com.accenture.www.assets.sdp.commonDataModel.asynch.List provisioning_list_sdp_attribute_list = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
		provisioning_list_sdp_attribute_list.setName("SDP_ATTRIBUTE");

		// Sized from the final counter. For example, with iccid, birth date, birth place and
		// nationality present, no email, company or popcode, and the EGuven default, the counter
		// ends at 9: idNo 1, name 2, iccid 3, birthDate 4, birthPlace 5, nationality 6,
		// countryName 7, preferredCA 8, subscriptionType 9.
		com.accenture.www.assets.sdp.commonDataModel.asynch.List[] sdpa_list = new com.accenture.www.assets.sdp.commonDataModel.asynch.List[Parameter_Counter];

		// Entries are placed in the same order the counter was raised, so slot cntr holds the
		// entry whose Value is cntr + 1 and cntr ends at length minus 1; changing one order
		// without the other breaks that match or overruns the array.
		int cntr = 0;
		sdpa_list[cntr] = list_sdp_attributes_idNo;

		cntr++;
		sdpa_list[cntr] = list_sdp_attributes_surname;

		if (list_sdp_attributes_iccid != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_iccid;
		}
		if (list_sdp_attributes_birthDate != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_birthDate;
		}
		if (list_sdp_attributes_birthPlace != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_birthPlace;
		}
		if (list_sdp_attributes_nationality != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_nationality;
		}
		if (list_sdp_attributes_email != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_email;
		}
		if (list_sdp_attributes_companyOwner != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_companyOwner;
		}
		if (list_sdp_attributes_companyId != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_companyId;
		}
		// countryName is never null at this point, so this branch always runs.
		if (list_sdp_attributes_countryName != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_countryName;
		}
		if (list_sdp_attributes_mimzaContractNumber != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_mimzaContractNumber;
		}
		if (list_sdp_attributes_mimzaContractPeriod != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_mimzaContractPeriod;
		}
		if (list_sdp_attributes_preferredCa != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_preferredCa;
		}
		if (list_sdp_attributes_popCode != null) {
			cntr++;
			sdpa_list[cntr] = list_sdp_attributes_popCode;
		}
		// The subscription type entry is always last and fills the final slot.
		cntr++;
		sdpa_list[cntr] = list_sdp_attributes_subscriptionType;

		provisioning_list_sdp_attribute_list.setList(sdpa_list);

		// The returned wrapper shares the same sdpa_list array as the list built above and is
		// named PROVISIONING_ATTRIBUTES.
		com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_subscription_service_variant_alt = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
		list_sdp_subscription_service_variant_alt.setName("PROVISIONING_ATTRIBUTES");
		list_sdp_subscription_service_variant_alt.setList(sdpa_list);
	
		logger.info("MobilImzaSOClient.prepareProvisioningList: WS call for SO F99 ::: provisioning INPUT parameters ::: "
				+ " serialNumber: "+ identificationNo + ", commonName: "+ firstNameLastName 
				+", Iccid:  "+ iccid +", dateOfBirth : "+ formattedBdate 
				+", placeOfBirth : "+ idInfo.getBirthPlace()+", countryOfCitizenship: "+ nationality
				+", email "+email +", organizationName: "+ companyOwner 
				+", stateDepartmentId: "+companyId+", orderNo: "+mimzaContractNumber
				+", orderPeriod: "+mimzaContractPeriod+", preferedCa: "+preferedCA
				+", popcode : "+popcode+", subscription type: "+subscription_type);
		
		
		return list_sdp_subscription_service_variant_alt;
	}

	/**
	 * Builds the eight deactivation attributes for F37: channel, user, transaction id,
	 * subscription id, the deactivation and service flags, the new status D and the 90-prefixed
	 * product MSISDN. A null or whitespace-only subscriptionID throws an Exception instead.
	 */
	private TSOattributes setTSOattributes(String subscriptionID, Order order,
			Product product, String transactionID) 
					throws Exception, AbiException {
		if (subscriptionID != null && !subscriptionID.trim().equals("")) {
			
			String strUser = "";
			// Same user choice as prepareProvisioningList: modify user first, then entry user,
			// otherwise an empty USER_ID is sent.
			if(order.getModifyUser()!=null && order.getModifyUser().getUsername()!=null){
				strUser = order.getModifyUser().getUsername();
			}else if(order.getEntryUser()!=null && order.getEntryUser().getUsername()!=null){
				strUser = order.getEntryUser().getUsername();
			}
			
			String DEACTIVATION_FLAG ="1";//Abonelik İptal
			String SERVICE_FLAG = "2";
			String NEW_STATUS = "D";
					
			// The MSISDN here comes from the product, not from the gsmNumber that
			// unsubscribeForMobilImza puts in the header.
			Attribute[] attributes = { new Attribute("CHANNEL","TEA"),
					new Attribute("USER_ID", strUser),
					new Attribute("TRANSACTION_ID", transactionID),
					new Attribute("ID", subscriptionID),
					new Attribute("DEACTIVATION_FLAG",
							DEACTIVATION_FLAG),
					new Attribute("SERVICE_FLAG",
							SERVICE_FLAG),
					new Attribute("NEW_STATUS", NEW_STATUS),
				new Attribute("MSISDN", "90" + product.getGsmno().toString())		
			 };
			
			TSOattributes TSOattributes1 = new TSOattributes();
			TSOattributes1.setAttribute(attributes);

			return TSOattributes1;
		} else {
			// This is turned into an AbiException by unsubscribeForMobilImza before any service
			// call is made.
			throw new Exception(
					"Abonelik iptali sirasinda hata alindi. Abonelik bilgileri "
							+ "arasindan subscription ID degeri alinamadi.");
		}
	}

	/**
	 * Queries the default solution offers whose Offer_Profile CATEGORY is 601 and keeps only those
	 * with status id OFFER_STATUS_ACTIVE. It returns null when the status is not success or no
	 * offers come back, and a list that may be empty when none are active.
	 */
	private List<SDPSolutionOffer> getMimzaSolutionsOffers() throws Exception{
		String searchType = "GetDefaultSolutionOffers"; 
		String[] searchCriteria = { "ProfileTypeName", "AttributeDetailName", "AttributeValue", "RetrieveType", "ValueDelimeter" };
		// In Java source "\\|" is a backslash followed by a pipe, which is a pipe escaped for a
		// regular expression.
		String[] searchValue = { "Offer_Profile", "CATEGORY", "601", "WithoutChildWithoutProfileWithMask", "\\|" };

		GetSolutionOffersInputType inputParameters = new GetSolutionOffersInputType();
		inputParameters.setSearchType(searchType);
		inputParameters.setSearchCriteria(searchCriteria);
		inputParameters.setSearchValue(searchValue);

		SDPGetSolutionOffersServiceLocator serviceLocator = new SDPGetSolutionOffersServiceLocator();

		URL endpointURL = new URL(WpbxServiceUtil.getParameterValue(SDP_GET_SOLUTIONS_WS_URL));
		SDPGetSolutionOffersBindingStub sdpGetSolutionOffersStub = (SDPGetSolutionOffersBindingStub) serviceLocator.getSDPGetSolutionOffersPortType(endpointURL);
		// There is no default timeout here, so the parameter must hold an integer or parseInt
		// throws; getSolutionsOffers catches that and returns null.
		sdpGetSolutionOffersStub.setTimeout(Integer.parseInt(WpbxServiceUtil.getParameterValue(SDP_GET_SOLUTIONS_WS_TIMEOUT)));

		StringBuffer sCriteriaBuffer = new StringBuffer();
		for (String value : searchCriteria) {
			sCriteriaBuffer.append(value + " , ");
		}
		StringBuffer sValueBuffer = new StringBuffer();
		for (String value : searchValue) {
			sValueBuffer.append(value + " , ");
		}
		
		logger.info("MobilImzaSOClient.getMimzaSolutionsOffers: WS call for SCME - SDPGetSolutionOffersPortType ::: INPUT parameters :::  "
				+"searchType: "+ sValueBuffer.toString() + ", searchCriteria: " 
				+ sCriteriaBuffer.toString());
		
		GetSolutionOffersOutputType result = sdpGetSolutionOffersStub.SDPGetSolutionOffers(inputParameters);
		
		logger.info("MobilImzaSOClient.getMimzaSolutionsOffers: call for SDPGetSolutionOffers ::: OUTPUT ::: status code: " + result.getStatusCode()
				+"Error Code: "+ result.getErrorCode()+" Error Desc: "+ result.getErrorDescription());
		
		List<SDPSolutionOffer> offerList = null;
		// The result null check comes after result is already dereferenced in the log line above,
		// so it does not protect that log line.
		if (result != null && result.getStatusCode().equals(String.valueOf(CommonStaticCodes.SUCCESS_RESULT)) 
				&& (result.getArrayOfSDPSolutionOffer() != null 
						&& result.getArrayOfSDPSolutionOffer().length != 0)){

			offerList = new ArrayList<SDPSolutionOffer>();
			for(int index = 0; index<result.getArrayOfSDPSolutionOffer().length ; index++){
				// Each offer's status id is unboxed with longValue(), so an offer without a status
				// id throws NullPointerException.
				if (result.getArrayOfSDPSolutionOffer()[index].getStatusId().longValue()==OFFER_STATUS_ACTIVE){
					offerList.add(result.getArrayOfSDPSolutionOffer()[index]);
				}
				
			}
			return offerList;
		}
		return offerList;

	}

	/**
	 * Same pattern as getSDPSubsciptionsByMSISDN, but it selects Offer_Profile subscriptions with
	 * IS_OPTION equal to 1. It returns the array, possibly null, on success status and throws on
	 * any other status.
	 */
	public SDPSubscription[] getSDPSubsciptionsPerUsage(String msisdn) throws Exception { 
		
		SDPGetSubscriptionsServiceLocator serviceLocator = new SDPGetSubscriptionsServiceLocator();
		serviceLocator.setSDPGetSubscriptionsPortTypeEndpointAddress(WpbxServiceUtil.getParameterValue(SDP_GET_SUBSCRIPTIONS_WS_URL));

		SDPSubscription[] arrayOfSDPSubscription = null;
		GetSubscriptionsOutputType outputType = null;
		// The locator and stub are created outside the try, so a ServiceException here propagates
		// without the stack-trace log the catch below writes.
		SDPGetSubscriptionsBindingStub binding = (SDPGetSubscriptionsBindingStub) serviceLocator.getSDPGetSubscriptionsPortType();
		String timeoutValue = WpbxServiceUtil.getParameterValue(SCME_WS_TIMEOUT); 
		if(timeoutValue != null && !timeoutValue.equals("")){
			binding.setTimeout(Integer.parseInt(timeoutValue));
		}else{				
			binding.setTimeout(30000);
	}

		String searchType = "GetSubscriptionsByAttribute";

		String[] searchCriteria = { "MSISDN","ProfileTypeName", "AttributeDetailName", "AttributeValue","Operand", "RetrieveType" };
		// The number again gets the 90 prefix, and the arrays pair by position with the criteria
		// above.
		String[] searchValue = { "90" + msisdn,	"Offer_Profile", "IS_OPTION", "1", "AND", "WithoutChildWithoutProfile" };

		GetSubscriptionsInputType inputType = new GetSubscriptionsInputType(searchType, searchCriteria, searchValue);
			try {
		
		logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: WS call for SCME - SDPGetSubscriptionsService ::: "
				+ " MSISDN : "+ msisdn + ", ProfileTypeName: "
				+"Offer_Profile " + ", AttributeDetailName: IS_OPTION, "
				+ ", AttributeValue: 1 " + ", Operand:  AND "
				+ ", RetrieveType:  WithoutChildWithoutProfile" );
		
			outputType = binding.SDPGetSubscriptions(inputType);
			
			logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: WS call for SCME - SDPGetSubscriptionsService ::: "
						+" OUTPUT ::: status code: " + outputType.getStatusCode() 
						+", Error Code: "+ outputType.getErrorCode() 
						+", Error Desc: "+ outputType.getErrorDescription());
			
			arrayOfSDPSubscription = outputType.getArrayOfSDPSubscription();
			if (arrayOfSDPSubscription == null) {
				logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: returned arrayOfSDPSubscription is NULL.");
				
			}
			else{
				logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: returned arrayOfSDPSubscription is NOT NULL.");
			}
			
		} catch (Exception exp) {
			logger.error(exceptionStackTrace(exp));
			throw exp;
	}

	
		
		// As in the other lookups, success is decided by comparing the string status with
		// String.valueOf(SUCCESS_RESULT).
		if (outputType.getStatusCode().equals(String.valueOf(CommonStaticCodes.SUCCESS_RESULT))) {
			return arrayOfSDPSubscription;
	} else
		throw new Exception("Status: " + outputType.getStatusCode()
				+ " , ErrorCode:"
				+ outputType.getErrorCode() + " , ErrorDescription: "
				+ outputType.getErrorDescription());
}

	/**
	 * Returns the first subscription with pending status as soon as it is found; otherwise the
	 * last active one seen; otherwise null. Lookup exceptions propagate to the caller.
	 */
	public SDPSubscription getActiveMimzaSubscriptionByMsisdn(String msisdn) throws Exception
	{
		SDPSubscription activeSubscription = null;
		// Goes through the singleton, so it uses the CATEGORY 601 search and its
		// exception-on-failure status check.
		SDPSubscription[] sdpSubscription = getInstance().getSDPSubsciptionsByMSISDN(msisdn);
		if(sdpSubscription != null && sdpSubscription.length> 0)
		{
			for(int index=0 ; index <sdpSubscription.length; index++){
				// Pending returns at once, so for statuses [1, 4] the pending second entry wins,
				// while for [1, 1] the later active entry replaces the earlier one.
				if(sdpSubscription[index].getStatusId().longValue()==OFFER_STATUS_PENDING){
					activeSubscription = sdpSubscription[index];
					return activeSubscription;
				}else if(sdpSubscription[index].getStatusId().longValue()==OFFER_STATUS_ACTIVE){
					activeSubscription = sdpSubscription[index];
				}

			}
			return activeSubscription;
		}
		else
			return activeSubscription;

	}



	/**
	 * Static status summary for a number: OFFER_STATUS_PENDING if any subscription is pending,
	 * else OFFER_STATUS_ACTIVE if any is active, else 3. Lookup exceptions propagate.
	 */
	public static int getStatusForMimzaSubscriptionByMsisdn(String msisdn) throws Exception
	{
		boolean isActive = false;
		boolean isPending = false;
		
		SDPSubscription [] sdpSubscriptions = null; 
		sdpSubscriptions = getInstance().getSDPSubsciptionsByMSISDN(msisdn);
		if(sdpSubscriptions != null && sdpSubscriptions.length> 0)
		{
			for(SDPSubscription subscription : sdpSubscriptions){
				
				// The status id is unboxed for the == comparison with the int constant; the break
				// stops the scan because pending outranks active.
				if(subscription.getStatusId()== OFFER_STATUS_PENDING){
					
					isPending = true;
					break;
				}
				
				if(subscription.getStatusId()==OFFER_STATUS_ACTIVE){
					
					isActive = true;
				}
			}
		}
		// Pending is checked first, so a number with both an active and a pending subscription
		// reports pending.
		if (isPending){
			return OFFER_STATUS_PENDING;
		}
		if (isActive){
			return OFFER_STATUS_ACTIVE;
		}
		else{
			return 3;
		}
	}

	/**
	 * Finds the catalog offer id of a number's subscription by matching subscription names
	 * case-insensitively against the active solution offers. It returns null when nothing matches
	 * or when any exception occurs, which is logged.
	 */
	public String  getMimzaSubscriptionOffer(String msisdn){
		
		String subscriptionCatalogOfferID = null;
	
		try{		
			SDPSubscription[] sdpSubscription = getInstance().getSDPSubsciptionsByMSISDN(msisdn);
			if(sdpSubscription != null && sdpSubscription.length> 0)
			{
				for(int index=0 ; index <sdpSubscription.length; index++){
					// Every subscription whose status id is not 3 is matched; the break below
					// leaves only the inner loop, so a later matching subscription overwrites an
					// earlier match.
					if(sdpSubscription[index].getStatusId()!=3){
						// The offer list is fetched again for each qualifying subscription, so
						// each one costs a web service call; a null result from getSolutionsOffers
						// just skips matching.
						List<SDPSolutionOffer> solutionOffers = this.getSolutionsOffers();
						if(solutionOffers !=null && solutionOffers.size()> 0){
							
							for(SDPSolutionOffer offer : solutionOffers){
								
							// Names are compared with equalsIgnoreCase on the subscription side,
							// so a subscription without a name throws and lands in the catch,
							// giving null.
							if(sdpSubscription[index].getName().equalsIgnoreCase(offer.getName())){
							
								subscriptionCatalogOfferID = offer.getCatalogOfferId().toString();
								break;
								}
							}
						}
					}
				}
				return subscriptionCatalogOfferID;
			}	
				return subscriptionCatalogOfferID;	
		    
		}catch(Exception exp){
			logger.error(exceptionStackTrace(exp));
		}
		return subscriptionCatalogOfferID;
	}

	/**
	 * Renders a throwable's full stack trace into a string for logging; it returns an empty string
	 * for null, and a failure while rendering is printed to standard error instead.
	 */
	private String exceptionStackTrace(Throwable t){
		String stackTrace = "";
		try	{
			if (t != null){
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				t.printStackTrace(pw);
				stackTrace = sw.toString();
				pw.close();
				sw.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return stackTrace;
	}


	/**
	 * Despite its name it takes a number: it reads the catalog offer id from the
	 * SMS_AUTO_REPLY_OFFERID parameter and asks for that number's Active subscriptions to that
	 * offer, with child and profile data. It returns the array, possibly null, on success status
	 * and throws otherwise.
	 */
	public SDPSubscription[] getSDPSubsciptionsByOfferId(String msisdn) throws Exception {
		logger.info("MobilImzaSOClient.getSDPSubsciptionsByMSISDN: WS call for SCME - SDPGetSubscriptionsPortType ::: INPUT parameters :::  MSISDN : "+ msisdn
				+ ", ProfileTypeName: Offer_Profile "
				+ ", AttributeDetailName: CATEGORY " 
				+ ", AttributeValue: 601 "
				+ ", Operand:  AND " 
				+ ", RetrieveType:  WithoutChildWithoutProfile");

		GetSubscriptionsOutputType outputType = null;
		SDPSubscription[] arrayOfSDPSubscription = null;
		// Read before the try, so a failure while reading this parameter is not logged by the
		// catch below.
		String sdpCatalogOfferId = WpbxServiceUtil.getParameterValue(SMS_AUTO_REPLY_OFFERID);

		try {
			SDPGetSubscriptionsServiceLocator serviceLocator = new SDPGetSubscriptionsServiceLocator();
			serviceLocator.setSDPGetSubscriptionsPortTypeEndpointAddress(
					WpbxServiceUtil.getParameterValue(SDP_GET_SUBSCRIPTIONS_WS_URL));
			SDPGetSubscriptionsBindingStub binding = (SDPGetSubscriptionsBindingStub) serviceLocator
					.getSDPGetSubscriptionsPortType();


			String timeoutVal = WpbxServiceUtil.getParameterValue(SCME_WS_TIMEOUT);

			if (timeoutVal != null && !timeoutVal.equals("")) {
				binding.setTimeout(Integer.parseInt(timeoutVal));
			} else {
				binding.setTimeout(30000);
			}

			// This search type pairs MSISDN, CatalogOfferId, RetrieveType and SubscriptionStatus
			// with the values below by position.
			String searchType = "GetSubscriptionByMSISDNAndOfferId";
			String[] searchCriteria = { "MSISDN", "CatalogOfferId", "RetrieveType", "SubscriptionStatus" };
			String[] searchValue = { "90" + msisdn, sdpCatalogOfferId, "WithChildWithProfileWithoutMask", "Active" };

			GetSubscriptionsInputType inputType = new GetSubscriptionsInputType(searchType, searchCriteria,
					searchValue);

			outputType = binding.SDPGetSubscriptions(inputType);

			logger.info("MobilImzaSOClient.getSDPSubsciptionsByMSISDN: WS call for SCME" + " - "
					+ "SDPGetSubscriptionsPortType ::: OUTPUT :::  " + "Status code: " + outputType.getStatusCode()
					+ ", Error Code: " + outputType.getErrorCode() + ", Error Desc: "
					+ outputType.getErrorDescription());

			arrayOfSDPSubscription = outputType.getArrayOfSDPSubscription();

			if (arrayOfSDPSubscription == null) {
				logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: returned arrayOfSDPSubscription is NULL.");

			} else {
				logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: returned arrayOfSDPSubscription is NOT NULL.");
			}

		} catch (Exception exp) {
			logger.error(exceptionStackTrace(exp));
			throw exp;
		}

		// A non-success status is logged as status and error code run together, then raised as an
		// Exception with all three fields.
		if (outputType.getStatusCode().equals(String.valueOf(CommonStaticCodes.SUCCESS_RESULT))) {
			return arrayOfSDPSubscription;

		} else {
			logger.error(outputType.getStatusCode() + outputType.getErrorCode());
			throw new Exception("Status: " + outputType.getStatusCode() + " , ErrorCode:" + outputType.getErrorCode()
					+ " , ErrorDescription: " + outputType.getErrorDescription());
		}

	}

}
