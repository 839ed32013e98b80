/*
 * Wraps the SDP web services behind MobilImza subscriptions: two subscription queries by MSISDN, a
 * solution-offer query, an F99 subscription-create flow and an F37 flow that sends NEW_STATUS D
 * for a subscription. Each call builds a fresh JAX-RPC locator and stub, reads its endpoint URL
 * and timeout from MobilImzaUtil.getParameterValue by numeric key, sends one request and reads the
 * status code from the response. For F99, customer identity, SIM and contract data are gathered
 * from the Order into numbered SDP_ATTRIBUTE lists and checked through MobilImzaUtil before the
 * request goes out. The lookup helpers at the end sit on getSDPSubsciptionsByMSISDN and pick a
 * subscription, a status number or a catalog offer id from its result; some of them swallow errors
 * and return null. All fields are static, so the single shared instance carries no state between
 * calls.
 */
package com.sysabex.abi.utils.mobilImza;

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
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class MobilImzaSOClient {

    /**
     * These constants are keys handed to MobilImzaUtil.getParameterValue, not the settings
     * themselves. Every call looks its URL and timeout up again at call time, so a changed
     * parameter takes effect on the next call. SCME_WS_TIMEOUT is shared by both subscription
     * queries.
     */
    private static final int SDP_GET_SUBSCRIPTIONS_WS_URL = 371;
    private static final int SCME_WS_TIMEOUT = 372;
    private static final int SO_F99_WS_URL = 373;
    /**
     * The F99 timeout read through this key is parsed in subscribeForMobilImza without the 30000
     * fallback the other stubs use, so it must always hold a number.
     */
    private static final int SO_F99_WS_TIMEOUT = 374;
    private static final int SO_F37_WS_URL = 375;
    private static final int SO_F37_WS_TIMEOUT = 376;
    private static final int SDP_GET_SOLUTIONS_WS_URL = 377;
    /**
     * getMimzaSolutionsOffers parses this timeout directly, so a blank or missing value throws
     * NumberFormatException, which getSolutionsOffers logs and turns into a null list.
     */
    private static final int SDP_GET_SOLUTIONS_WS_TIMEOUT = 378;

    /** Solution Offer's statuses  */
    private static final int OFFER_STATUS_ACTIVE = 1;
    private static final int OFFER_STATUS_PENDING = 4;

    /**
     * Every message goes to the log4j logger named "TOM" rather than a per-class logger, so levels
     * and appenders for this client are configured under that name.
     */
    public static Logger logger = Logger.getLogger("TOM");
    /**
     * Created eagerly when the class loads. Since the class has only static fields, sharing it
     * across threads shares no per-call data.
     */
    private static MobilImzaSOClient instance = new MobilImzaSOClient();
    
    /**
     * The lookup helpers further down also reach the service methods through this instance rather
     * than through this.
     */
    public static MobilImzaSOClient getInstance() {
        return instance;
    }

    // <editor-fold defaultstate="collapsed" desc="getSDPSubsciptionsByMSISDN">
    /**
     * Searches for and returns mimzas in SDP
     * input variables of WS:
     * MSISDN with 90
     * ProfileTypeName : Offer_Profile
     * AttributeDetailName : CATEGORY
     * AttributeValue : 601
     * Operand : AND
     * RetrieveType : WithoutChildWithoutProfile
     * @param msisdn
     * @return
     * @throws Exception
     */
    public SDPSubscription [] getSDPSubsciptionsByMSISDN(String msisdn) throws Exception {

        // The logged criteria are literal copies of the searchValue array below, so a change to
        // the query must be made in both places to keep the log accurate.
        logger.info(             "MobilImzaSOClient.getSDPSubsciptionsByMSISDN: WS call for SCME - SDPGetSubscriptionsPortType "
                + "::: INPUT parameters ::: "
                + " MSISDN : " + msisdn
                + ", ProfileTypeName: " + "Offer_Profile "
                + ", AttributeDetailName: " + "CATEGORY "
                + ", AttributeValue: " + "601 "
                + ", Operand:  " + "AND "
                + ", RetrieveType:  " + "WithoutChildWithoutProfile"
        );

        // Declared outside the try so the status check after it can read the reply; if the call
        // throws, the catch rethrows before that check is reached.
        GetSubscriptionsOutputType outputType = null;
        SDPSubscription [] arrayOfSDPSubscription = null;

        try {
            SDPGetSubscriptionsServiceLocator serviceLocator = new SDPGetSubscriptionsServiceLocator();

            // The endpoint is set on the locator before the port is requested, so the stub it
            // returns already points at the configured URL.
            serviceLocator.setSDPGetSubscriptionsPortTypeEndpointAddress(MobilImzaUtil.getParameterValue(SDP_GET_SUBSCRIPTIONS_WS_URL));

            SDPGetSubscriptionsBindingStub binding = (SDPGetSubscriptionsBindingStub)(serviceLocator.getSDPGetSubscriptionsPortType());
            // A null or empty parameter falls back to 30 * 1000 = 30000; a non-numeric one throws
            // NumberFormatException, which the catch below logs and rethrows.
            String timeoutVal = MobilImzaUtil.getParameterValue(SCME_WS_TIMEOUT);
            if (timeoutVal != null && !timeoutVal.equals("")) {
                binding.setTimeout(Integer.parseInt(timeoutVal));
            }else {
                binding.setTimeout(30 * 1000);
            }


            // searchCriteria and searchValue are parallel arrays: element i of one names a field
            // and element i of the other holds its value, so both must keep the same length and
            // order. The MSISDN is sent with "90" in front, e.g. "5550000000" becomes
            // "905550000000".
            String searchType = "GetSubscriptionsByAttribute";
            String [] searchCriteria = {"MSISDN","ProfileTypeName","AttributeDetailName","AttributeValue","Operand", "RetrieveType"};
            String [] searchValue = {"90" + msisdn,"Offer_Profile", "CATEGORY" , "601", "AND", "WithoutChildWithoutProfile"};
            GetSubscriptionsInputType inputType = new GetSubscriptionsInputType(searchType, searchCriteria, searchValue);
            // A RemoteException or any other failure here skips the status check and reaches the
            // caller through the catch.
            outputType = binding.SDPGetSubscriptions(inputType);

            logger.info(             "MobilImzaSOClient.getSDPSubsciptionsByMSISDN: WS call for SCME - SDPGetSubscriptionsPortType "
                    + "::: OUTPUT :::  Status code: " + outputType.getStatusCode()
                    + ", Error Code: " + outputType.getErrorCode()
                    + ", Error Desc: " + outputType.getErrorDescription()
            );

            // The array may be null even when the status is a success; every caller below checks
            // for null before iterating.
            arrayOfSDPSubscription = outputType.getArrayOfSDPSubscription();
            if (arrayOfSDPSubscription == null) {
                logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: returned arrayOfSDPSubscription is NULL.");
            }else {
                logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: returned arrayOfSDPSubscription is NOT NULL.");
            }
        } catch (Exception exp) {
            // Exceptions from the locator, stub or call are logged and rethrown here. Otherwise the
            // outcome is decided by the status check below.
            logger.error(exceptionStackTrace(exp));
            throw exp;
        }

        // Success means the status string equals String.valueOf(CommonStaticCodes.SUCCESS_RESULT)
        // as text. On success a null array is returned as it is; any other status is logged and
        // turned into an Exception that carries status, error code and description.
        if (outputType.getStatusCode().equals(String.valueOf(CommonStaticCodes.SUCCESS_RESULT))) {
            return arrayOfSDPSubscription;
        } else {
            logger.error(outputType.getStatusCode() + outputType.getErrorCode());
            throw new Exception("Status: " + outputType.getStatusCode() + " , ErrorCode:" + outputType.getErrorCode() + " , ErrorDescription: " + outputType.getErrorDescription());
        }
    }
    // </editor-fold>

    public List<SDPSolutionOffer> getSolutionsOffers() {
        // Any failure in the offer query, including a bad URL or timeout parameter, is logged and
        // reported as null, so callers cannot tell a failure from a successful reply that had no
        // offers.
        List<SDPSolutionOffer> offerList = null;
        try {
            offerList = getMimzaSolutionsOffers();
        } catch (Exception exp) {
            logger.error(exceptionStackTrace(exp));
        }
        return offerList;
    }

    // <editor-fold defaultstate="collapsed" desc="F37 UNSUBSCRIBE">
    /** unsubscribe for mobil imza */
    public OperationResult unsubscribeForMobilImza(String subscriptionID, String gsmNumber, Order order, Product product) throws Exception {
        String resultCode = "";
        // Used only as a prefix for error log lines; it is not sent to the service.
        String trxID = "Order ID: " + order.getId() + " Product ID: " + product.getId();
        OperationResult operationResult = new OperationResult();

        Calendar calendar = Calendar.getInstance();
        // Built as "989" + characters 7 to 9 of gsmNumber + current time in milliseconds, e.g.
        // "5550000123" gives "989123" followed by the millisecond count. gsmNumber needs at least
        // ten characters, otherwise substring throws StringIndexOutOfBoundsException before
        // anything is sent.
        String transactionID = "989" + gsmNumber.substring(7, 10) + calendar.getTimeInMillis();

        TSO_DATA TSOData = new TSO_DATA();
        TSOheader tsoh = new TSOheader();
        // The header MSISDN comes from gsmNumber, while the MSISDN attribute built by
        // setTSOattributes comes from product.getGsmno(); the two are filled independently.
        tsoh.setMSISDN("90" + gsmNumber);
        tsoh.setOrderId(transactionID);
        // Both the label and the submit name are SUBSCRIPTION_SET_STATUS for this flow; F99 below
        // leaves the label empty instead.
        tsoh.setTSOlabel("SUBSCRIPTION_SET_STATUS");
        tsoh.setPriority(0);
        tsoh.setSubmitTSO("SUBSCRIPTION_SET_STATUS");
        TSOData.setTSOheader(tsoh);

        // Attributes are built before the endpoint is looked up, so a blank subscriptionID fails
        // here without any network call; the plain Exception is rewrapped as an AbiException
        // keeping the same message.
        try {
            TSOData.setTSOattributes(setTSOattributes(subscriptionID, order, product, transactionID));
        } catch (Exception exp) {
            logger.error(exceptionStackTrace(exp));
            throw new AbiException(exp.getMessage());
        }

        try {
            /*BEGIN Get F37 service client information of SDP*/
            String soF37_ws_url = MobilImzaUtil.getParameterValue(SO_F37_WS_URL);

            // getSOPort takes the URL directly instead of an endpoint set on the locator; an
            // unparsable URL parameter throws MalformedURLException, handled by the first catch
            // below.
            SO_ServiceLocator loc = new SO_ServiceLocator();

            SOBindingStub soBinding = (SOBindingStub)loc.getSOPort(new URL(soF37_ws_url));
            /*get timeout*/
            String soF37_ws_timeout = MobilImzaUtil.getParameterValue(SO_F37_WS_TIMEOUT);
            // Same fallback as the subscription queries: null or empty gives 30000. A non-numeric
            // value throws NumberFormatException, which none of the three catches below handle, so
            // it reaches the caller unwrapped.
            if (soF37_ws_timeout != null && !soF37_ws_timeout.equals("")) {
                soBinding.setTimeout(Integer.parseInt(soF37_ws_timeout));
            }else {
                soBinding.setTimeout(30 * 1000);
            }
            /*END Get F37 service client information of SDP*/

            TSO_DATAHolder tsodh = new TSO_DATAHolder(TSOData);
            // USER_ID in this log is null when the order has no modify user, while
            // setTSOattributes falls back to the entry user in that case.
            logger.info(    "MobilImzaSOClient.unsubscribeForMobilImza: WS call for SO F37 ::: "
                    + "INPUT parameters ::: "
                    + "MSISDN " + gsmNumber + ", "
                    + "CHANNEL: " + "TEA" + ","
                    + " TRANSACTION_ID: " + transactionID
                    + ", USER_ID:  " + (order.getModifyUser() != null ? order.getModifyUser().getUsername() : null)
                    + ", ID: " + subscriptionID
            );

            // The holder is in-out: process replaces tsodh.value with the service reply, so the
            // TSOresult read below comes from that reply, not from the request built above.
            soBinding.process(tsodh);

            logger.info(      "MobilImzaSOClient.unsubscribeForMobilImza: WS call for F37 ::: "
                    + "OUTPUT ::: "
                    + "status code: " + tsodh.value.getTSOresult().getStatusCode()
                    + ", Error Code: " + tsodh.value.getTSOresult().getErrorCode()
                    + ", Error Desc: " + tsodh.value.getTSOresult().getErrorDescription()
            );

            /* set the operationResult from the F37 result */
            operationResult.setResultCode(Integer.valueOf(tsodh.value.getTSOresult().getStatusCode()));
            // The status has already been parsed with Integer.valueOf just above, so a non-numeric
            // status throws NumberFormatException before the checks below run.
            operationResult.setResultStringCode(tsodh.value.getTSOresult().getErrorCode());
            operationResult.setResultDescription(tsodh.value.getTSOresult().getErrorDescription());

            resultCode = tsodh.value.getTSOresult().getStatusCode();
            // Only status "0" returns normally. Status "1" and any other code are logged with
            // their error code and description and end in an AbiException with no message, so
            // callers only ever see the filled OperationResult on success.
            if (resultCode.equals("0")) {
                return operationResult;
            } else if (resultCode.equals("1")) {
                logger.error(trxID + " F37 Process webservice call failed. Error code: "+ tsodh.value.getTSOresult().getErrorCode() + ",  Error message: " + tsodh.value.getTSOresult().getErrorDescription());
                throw new AbiException();
            } else {
                logger.error(trxID+ " F37 webservice call failed. Returned code: " + tsodh.value.getTSOresult().getErrorCode() + ", returned message: "+ tsodh.value.getTSOresult().getErrorDescription());
                throw new AbiException();
            }
        } catch (MalformedURLException exp) {
            // Each of the three transport exceptions is logged with trxID and rethrown as an
            // AbiException carrying the original message; a RemoteException is logged at fatal
            // level.
            logger.error(trxID + " MalformedURLException caught: " + exceptionStackTrace(exp));
            throw new AbiException(exp.getMessage());
        } catch (ServiceException exp) {
            logger.error(trxID + " ServiceException while calling F37 Process: " + exceptionStackTrace(exp));
            throw new AbiException(exp.getMessage());
        } catch (RemoteException eexp) {
            logger.fatal(trxID + " RemoteException while calling F37 Process: " + exceptionStackTrace(eexp));
            throw new AbiException(eexp.getMessage());
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="F99 SUBSCRIBE">
    /** subscribe for mobil imza */
    public OperationResult subscribeForMobilImza(String gsmNumber, String catalogOfferID, Order order, Product product, String popcode) throws Exception {
        OperationResult operationResult = new OperationResult();
        SO_F99_SubscriptionCreateRequestWithControl_ServiceLocator serviceLocator = null;
        SO_F99_SubscriptionCreateRequestWithControlBindingStub binding;
        Calendar calendar = Calendar.getInstance();
        // Same transaction id formula as the F37 flow, so gsmNumber again needs at least ten
        // characters.
        String transactionID = "989" + gsmNumber.substring(7, 10) + calendar.getTimeInMillis();
        String soF99_ws_url = MobilImzaUtil.getParameterValue(SO_F99_WS_URL);
        // Read before the stub exists and parsed later with no null or blank check.
        String soF99_ws_timeout = MobilImzaUtil.getParameterValue(SO_F99_WS_TIMEOUT);

        try {
            serviceLocator = new SO_F99_SubscriptionCreateRequestWithControl_ServiceLocator();

            /*SDP Flow Web Service Address*/
            serviceLocator.setSO_F99_SubscriptionCreateRequestWithControlPortEndpointAddress(soF99_ws_url);

            // The catch below always throws, which is what lets the compiler treat binding as
            // assigned after the try. Integer.parseInt on the F99 timeout has no fallback, so a
            // missing or non-numeric value raises NumberFormatException that this ServiceException
            // catch does not handle.
            binding = (SO_F99_SubscriptionCreateRequestWithControlBindingStub)(serviceLocator.getSO_F99_SubscriptionCreateRequestWithControlPort());
             /*SDP Flow Web Service Call Timeout*/
            binding.setTimeout(Integer.parseInt(soF99_ws_timeout));
        } catch (ServiceException exp) {
            // order.getEntryUser() is dereferenced here and in the attributes below, so this flow
            // needs an entry user; the F37 flow falls back between modify and entry users instead.
            logger.error("callF99 error for msisdn: " + gsmNumber + ", offerId: " + catalogOfferID + " #errorDesc: F99 ERROR - JAX-RPC ServiceException caught: " + " #User:"+ order.getEntryUser().getUsername()+ "#Channel: TEA - "+order.getEntryUser().getChannel());

            throw new Exception("F99 hata - JAX-RPC ServiceException caught: " + exp);
        }

        TSOattributes tsoAttributes = new TSOattributes();
        TSOheader tsoHeader = new TSOheader();

        // Next free slot in attrs, incremented after each assignment, so PAYER_MSISDN, when
        // present, lands directly after the six fixed attributes.
        int attrIndex = 0;

        tsoHeader.setMSISDN("90" + gsmNumber);
        tsoHeader.setOrderId(transactionID);
        // TSOID and label are sent as empty strings; only the submit name identifies the
        // operation.
        tsoHeader.setTSOID("");
        tsoHeader.setTSOlabel("");
        tsoHeader.setSubmitTSO("SUBSCRIPTION_CREATE");


        Attribute[] attrs = new Attribute[9] ;

        attrs[attrIndex++] = new Attribute("CHANNEL", "TEA");
        attrs[attrIndex++] = new Attribute("USER_ID", order.getEntryUser().getUsername());
        attrs[attrIndex++] = new Attribute("TRANSACTION_ID", transactionID);
        attrs[attrIndex++] = new Attribute("CATALOG_OFFER_ID", catalogOfferID);
        attrs[attrIndex++] = new Attribute("MSISDN", "90" + gsmNumber);
        attrs[attrIndex++] = new Attribute("CALL_PERMISSION_FLOW_FLAG", "Y");
        // PAYER_MSISDN is added only when MimzaInfo exists and its payer number is non-empty;
        // otherwise only the six fixed attributes are filled.
        if(product.getMimzaInfo() != null && product.getMimzaInfo().getPayerMsisdn() != null && !product.getMimzaInfo().getPayerMsisdn().equals("")){
        	attrs[attrIndex++] = new Attribute("PAYER_MSISDN", product.getMimzaInfo().getPayerMsisdn());
        }

        tsoAttributes.setAttribute(attrs);

        com.accenture.www.assets.sdp.commonDataModel.asynch.List[] list_sdp_subscription_service_variant_ust_arr = new com.accenture.www.assets.sdp.commonDataModel.asynch.List[1];
        // The single list entry comes from prepareProvisioningList. It runs outside any try, so
        // its AbiException for a missing idInfo, any rejection from the MobilImzaUtil checks and
        // any failure of the ICCID lookup reach the caller directly, before the F99 call is made.
        list_sdp_subscription_service_variant_ust_arr[0] = prepareProvisioningList(gsmNumber, order, popcode, catalogOfferID);

        tsoAttributes.setList(list_sdp_subscription_service_variant_ust_arr);

        TSO_DATA tso_data = new TSO_DATA();
        tso_data.setTSOattributes(tsoAttributes);
        tso_data.setTSOheader(tsoHeader);

        TSO_DATAHolder tsa_dataholder = new TSO_DATAHolder(tso_data);
        try {
            logger.info(  "MobilImzaSOClient.subscribeForMobilImza: WS call for SO F99 ::: "
                    + "INPUT parameters ::: "
                    + "MSISDN " + gsmNumber + ", "
                    + "CHANNEL: " + "TEA" + ","
                    + " TRANSACTION_ID: " + transactionID
                    + ", USER_ID:  " + order.getEntryUser().getUsername()
                    + ", CATALOG_OFFER_ID: " + catalogOfferID
            );
            // The payer number is logged whenever MimzaInfo exists, even when it was not sent
            // because it was empty.
            if(product.getMimzaInfo() != null){
                logger.info(  "MobilImzaSOClient.subscribeForMobilImza: WS call for SO F99 ::: PAYER_MSISDN: " + product.getMimzaInfo().getPayerMsisdn());
            }
            // Only RemoteException is caught around the call; it is logged with msisdn, offer and
            // user and rethrown as a plain Exception with the localized message.
            binding.process(tsa_dataholder);

            logger.info(          "MobilImzaSOClient.subscribeForMobilImza: WS call for F99 ::: "
                    + "OUTPUT ::: "
                    + "status code: " + tsa_dataholder.value.getTSOresult().getStatusCode()
                    + ", Error Code: " + tsa_dataholder.value.getTSOresult().getErrorCode()
                    + ", Error Desc: " + tsa_dataholder.value.getTSOresult().getErrorDescription()
            );
        } catch (RemoteException e) {
            logger.error("callF99 error for msisdn: " + gsmNumber + ", offerId: " + catalogOfferID + " #errorDesc: F99 Flow ERROR " + e.getLocalizedMessage() + " #User:" + order.getEntryUser().getUsername() + ", Channel: TEA - "+order.getEntryUser().getChannel());

            throw new Exception("F99 Flow Hatasi!!" + e.getLocalizedMessage());
        }

        tso_data = tsa_dataholder.value;
        // Unlike unsubscribeForMobilImza, no status is checked here: whatever F99 returns is
        // copied into the OperationResult and returned, so the caller must read getResultCode. A
        // non-numeric status still throws NumberFormatException from Integer.valueOf.
        operationResult.setResultCode(Integer.valueOf(tsa_dataholder.value.getTSOresult().getStatusCode()));
        operationResult.setResultStringCode(tsa_dataholder.value.getTSOresult().getErrorCode());
        operationResult.setResultDescription(tsa_dataholder.value.getTSOresult().getErrorDescription());
        return operationResult;
    }

    /**
     * Builds the PROVISIONING_ATTRIBUTES list for F99. It collects identity, SIM, contact and
     * contract values, checks them through MobilImzaUtil, wraps each present value in its own
     * SDP_ATTRIBUTE list numbered 1, 2, 3 and so on, and returns one list holding all of them.
     * gsmNumber is used only for the SIM lookup; addresses, MimzaInfo and the checked MSISDN come
     * from the order's first product, not from the product passed to subscribeForMobilImza.
     */
    private com.accenture.www.assets.sdp.commonDataModel.asynch.List prepareProvisioningList(String gsmNumber, Order order, String popcode, String catalogOfferID) throws AbiException, Exception {
        PersonalCustomer personalCustomer = null;
        IdInfo idInfo = null;
        Product[] products = null;
        Product product = null;
        // These start as empty strings so that an absent value later just skips its optional
        // attribute.
        String nationality = "";
        String identificationNo = "";
        String mimzaContractNumber = "";
        String companyId = "";
        String mimzaContractPeriod = "";
        String preferedCA = "";

        Customer customer = order.getCustomer();
        // Only a PersonalCustomer supplies idInfo; any other customer type leaves it null and the
        // method stops at the check below, which also guarantees personalCustomer is non-null from
        // there on.
        if (customer instanceof PersonalCustomer) {
            personalCustomer = (PersonalCustomer) customer;
            idInfo = personalCustomer.getIdInfo();
            logger.info("MobilImzaSoClient>>prepareProvisioningList>>personelcustomer= " + personalCustomer);
        }

        if(idInfo == null){
            logger.info("MobilImzaSoClient>>prepareProvisioningList>>idInfo set edilememis. idInfo= " + idInfo);
            throw new AbiException("idInfo is not set for the order customer.");
        }

        logger.info("MobilImzaSoClient>>prepareProvisioningList>>idInfo= " + idInfo);

        products = order.getProducts();
        if (products != null) {
            // Only element 0 of the order's products is used; further products are ignored.
            product = products[0];
        }
        logger.info("MobilImzaSoClient>>prepareProvisioningList>>product= " + product);


        /*nationality -> country short num*/
        if (idInfo.getNationality() != null) {
            // The nationality is converted through MobilImzaUtil.getCountryShortNum; a null
            // nationality leaves "" and the nationality check below receives that empty value.
            nationality = MobilImzaUtil.getCountryShortNum(idInfo.getNationality());
        }
        logger.info("MobilImzaSoClient>>prepareProvisioningList>>nationality= " + nationality);

        /*identification no*/
        if (idInfo.getTcCitizenNo() != null) {
            // getTcCitizenNo, when set, wins over getIdNo; it is written through longValue, so a
            // value of 12345678901 becomes "12345678901" with no grouping or decimals.
            identificationNo = String.valueOf(idInfo.getTcCitizenNo().longValue());
        } else {
            identificationNo = idInfo.getIdNo();
        }
        logger.info("MobilImzaSoClient>>prepareProvisioningList>>identificationNo= " + identificationNo);

        // String concatenation turns a null part into the text "null", so this value always
        // contains at least the separating space and is never empty.
        String firstNameLastName = personalCustomer.getFirstName() + " " + personalCustomer.getLastName();

        /* user name */
        String userName = "";
        // The modify user wins over the entry user; with neither set, userName stays "" and the
        // userName check below receives it.
        if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
            userName = order.getModifyUser().getUsername();
        } else if (order.getEntryUser() != null && order.getEntryUser().getUsername() != null) {
            userName = order.getEntryUser().getUsername();
        }

        logger.info("MobilImzaSoClient>>prepareProvisioningList>>userName= " + userName);

        // The ICCID is fetched remotely before any check runs, so this lookup takes place even
        // when a later check rejects the order.
        String iccid = BacaServiceInvoker.getInstance().getCurrentSimNumber(gsmNumber, userName);

        logger.info("MobilImzaSoClient>>prepareProvisioningList>>iccid= " + iccid);

        // The pattern writes day and month as two digits and the year as four, separated by
        // slashes; a null birth date leaves "" for the birthDate check.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        String formattedBdate = "";
        if (idInfo.getBirthDate() != null) {
            formattedBdate = formatter.format(idInfo.getBirthDate());
        }

        /* email: address with usage 410 */
        String email = "";
        if (product.getAddresses() != null) {
            Address[] addressArr = new Address[product.getAddresses().length];
            addressArr = product.getAddresses();

            for (int index = 0; index < addressArr.length; index++) {
                Address tempAddress = new Address();
                tempAddress = addressArr[index];

                // The loop does not stop at the first match, so when two addresses have usage 410
                // and a non-null address1, the later one in the array is sent.
                if (tempAddress.getAddressRefUsage() != null && tempAddress.getAddressRefUsage().intValue() == 410 && tempAddress.getAddress1() != null) {
                    email = tempAddress.getAddress1();
                }
            }
        }

        /* Company Owner */
        String companyOwner = "";
        // An empty company name is treated like a missing one, so organizationName is sent only
        // for a non-empty value.
        if (personalCustomer.getCompanyName() != null && !personalCustomer.getCompanyName().equals("")) {
            companyOwner = personalCustomer.getCompanyName();
        }

        MimzaInfo mimzaInfo = product.getMimzaInfo();
        // When MimzaInfo is present, companyId and the contract period come from Integer.toString
        // and are never empty (e.g. "0"), so stateDepartmentId and orderPeriod are always sent
        // then. Without it, preferedCA defaults to "EGuven" and those fields stay "", so they are
        // left out.
        if (mimzaInfo != null) {
            preferedCA = mimzaInfo.getCertificateVendor();
            companyId = Integer.toString(mimzaInfo.getCompanyId());
            mimzaContractNumber = mimzaInfo.getMimzaContractNumber();
            mimzaContractPeriod = Integer.toString(mimzaInfo.getMimzaContractPeriod());
        } else {
            preferedCA = "EGuven";
        }

        // All checks run before any attribute list is built, so no list exists when one rejects a
        // value. The MSISDN checked here is product.getGsmno(), which can differ from the
        // gsmNumber used for the header and the ICCID lookup.
        MobilImzaUtil.assertNonZeroLength(product.getGsmno().toString(), "msisdn");
        MobilImzaUtil.assertNonZeroLength(firstNameLastName, "nameSurname");
        MobilImzaUtil.assertNonZeroLength(idInfo.getBirthPlace(), "birthPlace");
        MobilImzaUtil.assertNonZeroLength(formattedBdate, "birthDate");
        MobilImzaUtil.assertNonZeroLength(nationality, "nationality");

        MobilImzaUtil.assertNonZeroLength(identificationNo, "identificationNo");
        MobilImzaUtil.assertNonZeroLength(iccid, "iccid");
        MobilImzaUtil.assertNonZeroLength(userName, "userName");

        // The MSISDN is also checked as a long and the ICCID through MobilImzaUtil.checkIccid,
        // after their length checks.
        MobilImzaUtil.assertLong(product.getGsmno().toString(), "msisdn");
        MobilImzaUtil.checkIccid(iccid);

        MobilImzaUtil.assertNonZeroLength(catalogOfferID, "paymentType-CatalogOfferID");
        MobilImzaUtil.assertNonZeroLength(preferedCA, "preferedCA");

        // Only for preferedCA "KamuSM", compared ignoring case, must companyId and the period pass
        // the integer check and the contract number be non-empty; for any other CA these three
        // stay optional.
        if (preferedCA.equalsIgnoreCase("KamuSM")) {
            MobilImzaUtil.assertInteger(companyId, "companyId");
            MobilImzaUtil.assertInteger(mimzaContractPeriod, "mimzaContractPeriod");
            MobilImzaUtil.assertNonZeroLength(mimzaContractNumber, "mimzaContractNumber");
        }

        // Running count of SDP_ATTRIBUTE entries, also written as each entry's sequence value:
        // serialNumber is 1, commonName 2, and each present optional value takes the next number.
        // The final count sizes sdpa_list, so every increment below must be matched by exactly one
        // non-null list placed into that array.
        int numberOfParameters = 1;

        /*serialNumber => identification number (TC kimlik)*/
        Attribute [] sdp_attributes_idNo = new Attribute[2];
        // Each entry is a list named SDP_ATTRIBUTE holding two attributes, DETAIL_NAME naming the
        // field and VALUE holding the data; the list's own value is its sequence number.
        sdp_attributes_idNo[0] = new Attribute("DETAIL_NAME", "serialNumber");
        sdp_attributes_idNo[1] = new Attribute("VALUE", identificationNo);

        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_idNo = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
        list_sdp_attributes_idNo.setName("SDP_ATTRIBUTE");
        list_sdp_attributes_idNo.setValue(Integer.toString(numberOfParameters));
        list_sdp_attributes_idNo.setAttribute(sdp_attributes_idNo);


        numberOfParameters++;
        /*commonName*/
        Attribute [] sdp_attributes_surname = new Attribute[2];
        sdp_attributes_surname[0] = new Attribute("DETAIL_NAME", "commonName");
        sdp_attributes_surname[1] = new Attribute("VALUE", firstNameLastName);

        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_surname = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
        list_sdp_attributes_surname.setName("SDP_ATTRIBUTE");
        list_sdp_attributes_surname.setValue(Integer.toString(numberOfParameters));
        list_sdp_attributes_surname.setAttribute(sdp_attributes_surname);


        /*ICCID*/
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_iccid = null;
        // Optional entries all follow one rule: increment the count and build the list only when
        // the value is non-empty; otherwise the list stays null and is skipped during assembly.
        if(iccid != null && !iccid.equals("")){
            numberOfParameters++;
            Attribute [] sdp_attributes_iccid = new Attribute[2];
            sdp_attributes_iccid[0] = new Attribute("DETAIL_NAME", "Iccid");
            sdp_attributes_iccid[1] =  new Attribute("VALUE", iccid);

            list_sdp_attributes_iccid = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_iccid.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_iccid.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_iccid.setAttribute(sdp_attributes_iccid);
        }


        /*dateOfBirth*/
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_birthDate = null;
        if(formattedBdate != null && !formattedBdate.equals("")){
            numberOfParameters++;
            Attribute [] sdp_attributes_birthDate = new Attribute[2];
            sdp_attributes_birthDate[0] = new Attribute("DETAIL_NAME", "dateOfBirth");
            sdp_attributes_birthDate[1] =  new Attribute("VALUE", formattedBdate);

            list_sdp_attributes_birthDate = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_birthDate.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_birthDate.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_birthDate.setAttribute(sdp_attributes_birthDate);
        }

        /*placeOfBirth*/
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_birthPlace = null;
        // idInfo is known to be non-null here because the method stopped earlier otherwise; only
        // the birth place itself decides.
        if(idInfo != null && idInfo.getBirthPlace() != null && !idInfo.getBirthPlace().equals("")){
            numberOfParameters++;
            Attribute [] sdp_attributes_birthPlace = new Attribute[2];
            sdp_attributes_birthPlace[0] = new Attribute("DETAIL_NAME", "placeOfBirth");
            sdp_attributes_birthPlace[1] =  new Attribute("VALUE", idInfo.getBirthPlace());

            list_sdp_attributes_birthPlace = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_birthPlace.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_birthPlace.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_birthPlace.setAttribute(sdp_attributes_birthPlace);
        }

        /*countryOfCitizenship*/
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_nationality = null;
        if(nationality != null && !nationality.equals("")){
            numberOfParameters++;
            Attribute [] sdp_attributes_nationality = new Attribute[2];
            sdp_attributes_nationality[0] = new Attribute("DETAIL_NAME", "countryOfCitizenship");
            sdp_attributes_nationality[1] =  new Attribute("VALUE", nationality);

            list_sdp_attributes_nationality = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_nationality.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_nationality.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_nationality.setAttribute(sdp_attributes_nationality);
        }

        /* email */
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_email = null;
        if(email != null && !email.equals("")){
            numberOfParameters++;
            Attribute [] sdp_attributes_email = new Attribute[2];
            sdp_attributes_email[0] = new Attribute("DETAIL_NAME", "email");
            sdp_attributes_email[1] =  new Attribute("VALUE", email);

            list_sdp_attributes_email = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_email.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_email.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_email.setAttribute(sdp_attributes_email);
        }

        /*organizationName*/
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_companyOwner = null;
        if(companyOwner != null && !companyOwner.equalsIgnoreCase("")) {
            numberOfParameters++;
            Attribute [] sdp_attributes_companyOwner = new Attribute[2];
            sdp_attributes_companyOwner[0] = new Attribute("DETAIL_NAME", "organizationName");
            sdp_attributes_companyOwner[1] =  new Attribute("VALUE", companyOwner);

            list_sdp_attributes_companyOwner = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_companyOwner.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_companyOwner.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_companyOwner.setAttribute(sdp_attributes_companyOwner);
        }

        /*stateDepartmentId*/
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_companyId = null;
        if(companyId != null && !companyId.equals("")){
            numberOfParameters++;
            Attribute [] sdp_attributes_companyId = new Attribute[2];
            sdp_attributes_companyId[0] = new Attribute("DETAIL_NAME", "stateDepartmentId");
            sdp_attributes_companyId[1] =  new Attribute("VALUE", companyId);

            list_sdp_attributes_companyId = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_companyId.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_companyId.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_companyId.setAttribute(sdp_attributes_companyId);
        }

        /*countryName*/
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_countryName = null;
        // countryName is always sent with the fixed value "TR", so it always takes a number and a
        // slot.
        numberOfParameters++;
        Attribute [] sdp_attributes_countryName = new Attribute[2];
        sdp_attributes_countryName[0] = new Attribute("DETAIL_NAME", "countryName");
        sdp_attributes_countryName[1] =  new Attribute("VALUE", "TR");

        list_sdp_attributes_countryName = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
        list_sdp_attributes_countryName.setName("SDP_ATTRIBUTE");
        list_sdp_attributes_countryName.setValue(Integer.toString(numberOfParameters));
        list_sdp_attributes_countryName.setAttribute(sdp_attributes_countryName);

        /*orderNo*/
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_mimzaContractNumber = null;
        if(mimzaContractNumber != null && !mimzaContractNumber.equals("")){
            numberOfParameters++;
            Attribute [] sdp_attributes_mimzaContractNumber = new Attribute[2];
            sdp_attributes_mimzaContractNumber[0] = new Attribute("DETAIL_NAME", "orderNo");
            sdp_attributes_mimzaContractNumber[1] =  new Attribute("VALUE", mimzaContractNumber);

            list_sdp_attributes_mimzaContractNumber = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_mimzaContractNumber.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_mimzaContractNumber.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_mimzaContractNumber.setAttribute(sdp_attributes_mimzaContractNumber);
        }

        /*orderPeriod */
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_mimzaContractPeriod = null;
        if(mimzaContractPeriod != null && !mimzaContractPeriod.equals("")){
            numberOfParameters++;
            Attribute [] sdp_attributes_mimzaContractPeriod = new Attribute[2];
            sdp_attributes_mimzaContractPeriod[0] = new Attribute("DETAIL_NAME", "orderPeriod");
            sdp_attributes_mimzaContractPeriod[1] =  new Attribute("VALUE", mimzaContractPeriod);

            list_sdp_attributes_mimzaContractPeriod = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_mimzaContractPeriod.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_mimzaContractPeriod.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_mimzaContractPeriod.setAttribute(sdp_attributes_mimzaContractPeriod);
        }

        /*preferredCA*/
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_preferredCa = null;
        if(preferedCA != null && !preferedCA.equals("")){
            numberOfParameters++;
            Attribute [] sdp_attributes_preferredCa = new Attribute[2];
            sdp_attributes_preferredCa[0] = new Attribute("DETAIL_NAME", "preferredCA");
            sdp_attributes_preferredCa[1] =  new Attribute("VALUE", preferedCA);

            list_sdp_attributes_preferredCa = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_preferredCa.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_preferredCa.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_preferredCa.setAttribute(sdp_attributes_preferredCa);
        }

        /*popcode*/
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_popCode = null;
        if(popcode != null && !popcode.equals("")){
            numberOfParameters++;
            Attribute [] sdp_attributes_popcode = new Attribute[2];
            sdp_attributes_popcode[0] = new Attribute("DETAIL_NAME", "popCode");
            sdp_attributes_popcode[1] =  new Attribute("VALUE", popcode);

            list_sdp_attributes_popCode = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
            list_sdp_attributes_popCode.setName("SDP_ATTRIBUTE");
            list_sdp_attributes_popCode.setValue(Integer.toString(numberOfParameters));
            list_sdp_attributes_popCode.setAttribute(sdp_attributes_popcode);
        }

        /*userSubscriptionType: 1 standard, 2 digital*/
        numberOfParameters++;
        Attribute [] sdp_attributes_subscriptionType = new Attribute[2];
        sdp_attributes_subscriptionType[0] = new Attribute("DETAIL_NAME", "userSubscriptionType");
        String subscription_type;
        logger.info("Product mimzainfo : " + product.getMimzaInfo());
        // Only an exact "2" sends VALUE 2, labelled digital; anything else, including a null
        // MimzaInfo or a null type, sends 1.
        if(product.getMimzaInfo() != null && product.getMimzaInfo().getChannelSubscriptionType() != null && product.getMimzaInfo().getChannelSubscriptionType().equals("2")){
            sdp_attributes_subscriptionType[1] =  new Attribute("VALUE", "2");
            logger.info("Subscription Type is digital.");
            subscription_type = "Digital";
        } else {
            sdp_attributes_subscriptionType[1] =  new Attribute("VALUE", "1");
            logger.info("Subscription Type is standard.");
            subscription_type = "Standard";
        }

        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_subscriptionType = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
        list_sdp_attributes_subscriptionType.setName("SDP_ATTRIBUTE");
        list_sdp_attributes_subscriptionType.setValue(Integer.toString(numberOfParameters));
        list_sdp_attributes_subscriptionType.setAttribute(sdp_attributes_subscriptionType);


        com.accenture.www.assets.sdp.commonDataModel.asynch.List provisioning_list_sdp_attribute_list = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
        provisioning_list_sdp_attribute_list.setName("SDP_ATTRIBUTE");

		/* delay 0 for online activation of digital subscriptions */
        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_attributes_popcode_delay = null;
        // The delay entry with VALUE 0 is added only when MimzaInfo exists, its channel type
        // equals "2" ignoring case and onlineActivation equals "Y" ignoring case. Example: type
        // "2" with onlineActivation "y" adds it; "N" or type "1" does not.
        if(product.getMimzaInfo() != null){
            boolean onlineActivation = false;
            String channelSubscriptionType = product.getMimzaInfo().getChannelSubscriptionType();
            if(product.getMimzaInfo().getOnlineActivation() != null){
                if(channelSubscriptionType != null && channelSubscriptionType.equalsIgnoreCase("2")){
                    if(product.getMimzaInfo().getOnlineActivation().equalsIgnoreCase("Y")){
                        onlineActivation = true;
                    }
                }
            }
            if(onlineActivation){
                numberOfParameters++;
                Attribute [] popcode_delay = new Attribute[2];
                popcode_delay[0] = new Attribute("DETAIL_NAME", "delay");
                popcode_delay[1] =  new Attribute("VALUE", "0");

                list_sdp_attributes_popcode_delay = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
                list_sdp_attributes_popcode_delay.setName("SDP_ATTRIBUTE");
                list_sdp_attributes_popcode_delay.setValue(Integer.toString(numberOfParameters));
                list_sdp_attributes_popcode_delay.setAttribute(popcode_delay);
            }
        }

        // Sized from the final count. Example: with ICCID, birth date, birth place and nationality
        // present, no email or company name, no MimzaInfo and no popcode, the count is 2 + 4 +
        // countryName + preferredCA + userSubscriptionType = 9, and parameterCounter ends at 8.
        com.accenture.www.assets.sdp.commonDataModel.asynch.List[] sdpa_list = new com.accenture.www.assets.sdp.commonDataModel.asynch.List[numberOfParameters];
        // Slots are filled in a fixed field order, advancing the counter only for non-null lists,
        // so the array holds no gaps when the count matches.
        int parameterCounter = 0;
        sdpa_list[parameterCounter] = list_sdp_attributes_idNo;

        parameterCounter++;
        sdpa_list[parameterCounter] = list_sdp_attributes_surname;

        if(list_sdp_attributes_iccid != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_iccid;
        }

        if(list_sdp_attributes_birthDate != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_birthDate;
        }

        if(list_sdp_attributes_birthPlace != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_birthPlace;
        }

        if(list_sdp_attributes_nationality != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_nationality;
        }

        if(list_sdp_attributes_email != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_email;
        }

        if(list_sdp_attributes_companyOwner != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_companyOwner;
        }

        if(list_sdp_attributes_companyId != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_companyId;
        }

        // This check always passes because countryName is built unconditionally.
        if(list_sdp_attributes_countryName != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_countryName;
        }

        if(list_sdp_attributes_mimzaContractNumber != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_mimzaContractNumber;
        }

        if(list_sdp_attributes_mimzaContractPeriod != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_mimzaContractPeriod;
        }

        if(list_sdp_attributes_preferredCa != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_preferredCa;
        }

        if(list_sdp_attributes_popCode != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_popCode;
        }

        if(list_sdp_attributes_popcode_delay != null){
            parameterCounter++;
            sdpa_list[parameterCounter] = list_sdp_attributes_popcode_delay;
        }

        // The subscription type takes the final slot, after the optional delay entry.
        parameterCounter++;
        sdpa_list[parameterCounter] = list_sdp_attributes_subscriptionType;


        provisioning_list_sdp_attribute_list.setList(sdpa_list);

        com.accenture.www.assets.sdp.commonDataModel.asynch.List list_sdp_subscription_service_variant_alt = new com.accenture.www.assets.sdp.commonDataModel.asynch.List();
        // The list returned to subscribeForMobilImza is named PROVISIONING_ATTRIBUTES and holds
        // the same sdpa_list array.
        list_sdp_subscription_service_variant_alt.setName("PROVISIONING_ATTRIBUTES");

        list_sdp_subscription_service_variant_alt.setList(sdpa_list);

        StringBuffer provisioningListStr = new StringBuffer();

        // The log line collects every provisioning value, including identity numbers, birth data
        // and email, at info level.
        provisioningListStr.append("MobilImzaSOClient.prepareProvisioningList: WS call for SO F99 ::: ")
                .append("provisioning INPUT parameters ::: ")
                .append(" serialNumber: " + identificationNo)
                .append(", commonName:" + firstNameLastName)
                .append("Iccid: " + iccid)
                .append(", dateOfBirth :" + formattedBdate)
                .append(" placeOfBirth: " + idInfo.getBirthPlace())
                .append(", countryOfCitizenship:" + nationality)
                .append("email: " + email)
                .append(", organizationName :" + companyOwner)
                .append(" stateDepartmentId: " + companyId)
                .append(", orderNo:" + mimzaContractNumber)
                .append("orderPeriod: " +mimzaContractPeriod)
                .append(", preferedCa:" + preferedCA)
                .append("popcode: " + popcode)
                .append(", subscription type:" + subscription_type);

        logger.info(provisioningListStr);

        return list_sdp_subscription_service_variant_alt;
    }


    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="setTSOattributes">
    private TSOattributes setTSOattributes(String subscriptionID, Order order, Product product, String transactionID) throws Exception, AbiException {
        // A null, empty or whitespace-only subscriptionID is rejected with a plain Exception
        // before anything else; unsubscribeForMobilImza rewraps it as an AbiException.
        if (subscriptionID != null && !subscriptionID.trim().equals("")) {
            String strUser = "";
            // Same user fallback as prepareProvisioningList: modify user first, then entry user,
            // otherwise USER_ID is sent as "".
            if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
                strUser = order.getModifyUser().getUsername();
            } else if (order.getEntryUser() != null && order.getEntryUser().getUsername() != null) {
                strUser = order.getEntryUser().getUsername();
            }
            // DEACTIVATION_FLAG 1, SERVICE_FLAG 2 and NEW_STATUS D are fixed for every call;
            // MSISDN is "90" plus product.getGsmno(), not the gsmNumber given to
            // unsubscribeForMobilImza.
            Attribute [] attributes = new Attribute[]{
                    new Attribute("CHANNEL", "TEA"),
                    new Attribute("USER_ID", strUser),
                    new Attribute("TRANSACTION_ID", transactionID),
                    new Attribute("ID", subscriptionID),
                    new Attribute("DEACTIVATION_FLAG",  "1"),
                    new Attribute("SERVICE_FLAG",  "2"),
                    new Attribute("NEW_STATUS", "D"),
                    new Attribute("MSISDN", "90" + product.getGsmno().toString())};

            TSOattributes tsoAttributes = new TSOattributes();
            tsoAttributes.setAttribute(attributes);

            return tsoAttributes;
        } else {
            throw new Exception("Abonelik iptali sirasinda hata alindi. Abonelik bilgileri arasindan subscription ID degeri alinamadi.");
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getMimzaSolutionsOffers">
    /**
     * get mimza solution offers
     * @return active solution offers, or null if none were returned
     * @throws Exception
     */
    private List<SDPSolutionOffer> getMimzaSolutionsOffers() throws Exception {

        // Parallel arrays again, five entries each; the ValueDelimeter value is written as "\\|"
        // in source, which the service receives as the two characters backslash and pipe.
        String searchType = "GetDefaultSolutionOffers";
        String [] searchCriteria = {"ProfileTypeName", "AttributeDetailName", "AttributeValue", "RetrieveType", "ValueDelimeter"};
        String [] searchValue = {"Offer_Profile", "CATEGORY",  "601", "WithoutChildWithoutProfileWithMask", "\\|"};


        GetSolutionOffersInputType inputParameters = new GetSolutionOffersInputType();
        inputParameters.setSearchType(searchType);
        inputParameters.setSearchCriteria(searchCriteria);
        inputParameters.setSearchValue(searchValue);

        SDPGetSolutionOffersServiceLocator serviceLocator = new SDPGetSolutionOffersServiceLocator();
        // An unparsable URL parameter throws MalformedURLException here; getSolutionsOffers logs
        // it and returns null.
        URL endpointURL = new URL(MobilImzaUtil.getParameterValue(SDP_GET_SOLUTIONS_WS_URL));

        SDPGetSolutionOffersBindingStub sdpGetSolutionOffersStub = (SDPGetSolutionOffersBindingStub)(serviceLocator.getSDPGetSolutionOffersPortType(endpointURL));
        sdpGetSolutionOffersStub.setTimeout(Integer.parseInt(MobilImzaUtil.getParameterValue(SDP_GET_SOLUTIONS_WS_TIMEOUT)));

        // These buffers exist only for the log line below; each value is followed by " , ".
        StringBuffer sCriteriaBuffer = new StringBuffer();
        for (String value : searchCriteria) {
            sCriteriaBuffer.append(value + " , ");
        }
        StringBuffer sValueBuffer = new StringBuffer();
        for (String value : searchValue) {
            sValueBuffer.append(value + " , ");
        }

        logger.info(            "MobilImzaSOClient.getMimzaSolutionsOffers: WS call for SCME - SDPGetSolutionOffersPortType "
                + "::: INPUT parameters ::: "
                + " searchType: " + sValueBuffer.toString()
                + ", searchCriteria: " + sCriteriaBuffer.toString()
        );

        // A RemoteException from the call propagates to getSolutionsOffers, which logs it and
        // returns null.
        GetSolutionOffersOutputType result = sdpGetSolutionOffersStub.SDPGetSolutionOffers(inputParameters);

        logger.info(        "MobilImzaSOClient.getMimzaSolutionsOffers: call for SDPGetSolutionOffers ::: "
                + "OUTPUT ::: "
                + "status code: " + result.getStatusCode() + "Error Code: " + result.getErrorCode()
                + " Error Desc: " + result.getErrorDescription()
        );

        List<SDPSolutionOffer> offerList = null;
        // An offer list is built only when the status matches SUCCESS_RESULT and the array is
        // non-empty; otherwise null is returned. Only offers whose status id equals
        // OFFER_STATUS_ACTIVE are kept, so a successful reply with status ids [1, 4, 1] yields two
        // offers, and one with only [4] yields an empty list rather than null.
        if (result != null && result.getStatusCode().equals(String.valueOf(CommonStaticCodes.SUCCESS_RESULT))
                && result.getArrayOfSDPSolutionOffer() != null && result.getArrayOfSDPSolutionOffer().length != 0) {
            offerList = new ArrayList<SDPSolutionOffer>();
            for (int index = 0; index < result.getArrayOfSDPSolutionOffer().length; index++) {
                if (result.getArrayOfSDPSolutionOffer()[index].getStatusId().longValue() == OFFER_STATUS_ACTIVE) {
                    offerList.add(result.getArrayOfSDPSolutionOffer()[index]);
                }
            }
        }
        return offerList;
    }
    // </editor-fold>

    public SDPSubscription [] getSDPSubsciptionsPerUsage(String msisdn) throws Exception {

        // Same request shape as getSDPSubsciptionsByMSISDN, but the criteria select IS_OPTION = 1
        // instead of CATEGORY = 601; the null-array handling and the SUCCESS_RESULT rule are the
        // same.
        SDPGetSubscriptionsServiceLocator serviceLocator = new SDPGetSubscriptionsServiceLocator();

        serviceLocator.setSDPGetSubscriptionsPortTypeEndpointAddress(MobilImzaUtil.getParameterValue(SDP_GET_SUBSCRIPTIONS_WS_URL));

        SDPSubscription [] arrayOfSDPSubscription = null;
        GetSubscriptionsOutputType outputType = null;

        // The stub and timeout are set up outside the try. Locator or parameter errors therefore
        // propagate to the caller, and only errors from the call itself are logged and rethrown.
        SDPGetSubscriptionsBindingStub binding = (SDPGetSubscriptionsBindingStub)(serviceLocator.getSDPGetSubscriptionsPortType());
        String timeoutValue = MobilImzaUtil.getParameterValue(SCME_WS_TIMEOUT);
        if (timeoutValue != null && !timeoutValue.equals("")) {
            binding.setTimeout(Integer.parseInt(timeoutValue));
        } else {
            binding.setTimeout(30 * 1000);
        }

        String searchType = "GetSubscriptionsByAttribute";
        String [] searchCriteria = {"MSISDN","ProfileTypeName","AttributeDetailName","AttributeValue","Operand", "RetrieveType"};
        // searchValue must stay index-aligned with searchCriteria above; the MSISDN again gets
        // "90" in front.
        String [] searchValue = {"90" + msisdn,"Offer_Profile", "IS_OPTION" , "1", "AND", "WithoutChildWithoutProfile"};

        GetSubscriptionsInputType inputType = new GetSubscriptionsInputType(searchType, searchCriteria, searchValue);

        try {
            logger.info(    "MobilImzaSOClient.getSDPSubsciptionsPerUsage: WS call for SCME - SDPGetSubscriptionsService "
                    + ":::  MSISDN : " + msisdn
                    + ", ProfileTypeName: " + "Offer_Profile "
                    + ", AttributeDetailName: " + "IS_OPTION, "
                    + ", AttributeValue: " + "1 "
                    + ", Operand:  " + "AND "
                    + ", RetrieveType:  " + "WithoutChildWithoutProfile"
            );
            outputType = binding.SDPGetSubscriptions(inputType);
            logger.info(   "MobilImzaSOClient.getSDPSubsciptionsPerUsage: WS call for SCME - SDPGetSubscriptionsService "
                    + ":::  OUTPUT ::: "
                    + "status code: " + outputType.getStatusCode()
                    + ", Error Code: " + outputType.getErrorCode()
                    + ", Error Desc: " + outputType.getErrorDescription()
            );

            arrayOfSDPSubscription = outputType.getArrayOfSDPSubscription();
            if (arrayOfSDPSubscription == null) {
                logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: returned arrayOfSDPSubscription is NULL.");
            }else {
                logger.info("MobilImzaSOClient.getSDPSubsciptionsPerUsage: returned arrayOfSDPSubscription is NOT NULL.");
            }
        } catch (Exception exp) {
            logger.error(exceptionStackTrace(exp));
            throw exp;
        }

        // Unlike getSDPSubsciptionsByMSISDN, a non-success status is not logged here before the
        // Exception is thrown.
        if (outputType.getStatusCode().equals(String.valueOf(CommonStaticCodes.SUCCESS_RESULT))) {
            return arrayOfSDPSubscription;
        } else {
            throw new Exception("Status: " + outputType.getStatusCode() + " , ErrorCode:" + outputType.getErrorCode() + " , ErrorDescription: " + outputType.getErrorDescription());
        }
    }

    /**
     * Returns the first subscription with status id 4 if there is one, otherwise the last one with
     * status id 1, otherwise null. Example: status ids [1 (A), 3, 1 (B)] give B, and [1, 4, 1]
     * give the entry with 4, since the loop stops there. Errors from getSDPSubsciptionsByMSISDN,
     * including a non-success status, are not caught.
     */
    public SDPSubscription getActiveMimzaSubscriptionByMsisdn(String msisdn) throws Exception {

        SDPSubscription activeSubscription = null;
        SDPSubscription [] sdpSubscription = MobilImzaSOClient.getInstance().getSDPSubsciptionsByMSISDN(msisdn);

        if(sdpSubscription != null && sdpSubscription.length > 0){
            for (int index = 0; index < sdpSubscription.length; index++) {
                if(sdpSubscription[index].getStatusId().longValue() == 4L){ //If we meet pending subs, we accept this as the active one.
                    activeSubscription = sdpSubscription[index];
                    break;
                }
                // There is no break here, so a later status-1 entry overwrites an earlier one
                // unless a status-4 entry ends the loop first.
                if(sdpSubscription[index].getStatusId().longValue() == 1L){
                    activeSubscription = sdpSubscription[index];
                }
            }
        }
        return activeSubscription;
    }

    /** returns 4 if a pending subscription exists, 1 if an active one exists, otherwise 3 */
    public static int getStatusForMimzaSubscriptionByMsisdn(String msisdn) throws Exception {

        // The method is static yet still goes through the shared instance for the query;
        // exceptions from it reach the caller.
        SDPSubscription [] sdpSubscriptions = MobilImzaSOClient.getInstance().getSDPSubsciptionsByMSISDN(msisdn);

        boolean isActive = false;
        boolean isPending = false;

        if(sdpSubscriptions != null && sdpSubscriptions.length > 0){
            for (SDPSubscription subscription : sdpSubscriptions) {
                if(subscription.getStatusId().longValue() == 4L){ //A pending subscription takes precedence.
                    isPending = true;
                    break;
                }
                if(subscription.getStatusId().longValue() == 1L){
                    isActive = true;
                }
            }
        }

        // Example: status ids [1, 3] give 1, [1, 4] give 4, and [3] or a null or empty array give
        // 3.
        if (isPending) { return 4; }
        else if (isActive) { return 1; }
        else { return 3; }
    }

    /**
     * For every subscription whose status id is not 3, fetches the active solution offers and
     * takes the catalogOfferId of the first offer whose name matches the subscription name
     * ignoring case. The break leaves only the inner loop, so when several subscriptions match,
     * the last one's offer id is returned. Any exception is logged and yields null, as does a
     * subscription list with no match.
     */
    public String getMimzaSubscriptionOffer(String msisdn){
        String subscriptionCatalogOfferID = null;
        try {
            SDPSubscription [] sdpSubscription = MobilImzaSOClient.getInstance().getSDPSubsciptionsByMSISDN(msisdn);

            if(sdpSubscription != null && sdpSubscription.length > 0){
                for (int index = 0; index < sdpSubscription.length; index++) {
                    if(sdpSubscription[index].getStatusId().longValue() != 3L){ //skip removed subscriptions
                        // The offers are fetched again for each qualifying subscription, one web
                        // service call each; a null result from a failed fetch simply means no
                        // match for that subscription.
                        List<SDPSolutionOffer> solutionOffers = this.getSolutionsOffers();
                        if(solutionOffers != null && solutionOffers.size() > 0){
                            for(SDPSolutionOffer offer : solutionOffers){
                                // The subscription name is compared with equalsIgnoreCase, so
                                // "ABC" and "abc" match.
                                if(sdpSubscription[index].getName().equalsIgnoreCase(offer.getName())){
                                    subscriptionCatalogOfferID = offer.getCatalogOfferId().toString();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exp) {
            logger.error(exceptionStackTrace(exp));
        }
        return subscriptionCatalogOfferID;
    }

    /**
     * Renders the full stack trace of t as text for the log lines above. A null argument yields
     * "", and a failure while rendering is logged and also leaves the result "".
     */
    private String exceptionStackTrace(Throwable t) {
        String stackTrace = "";
        try {
            if (t != null) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                t.printStackTrace(pw);
                stackTrace = sw.toString();
                pw.close();
                sw.close();
            }
        } catch (Exception e) {
            logger.error("Hata olust:", e);
        }
        return stackTrace;
    }

}
