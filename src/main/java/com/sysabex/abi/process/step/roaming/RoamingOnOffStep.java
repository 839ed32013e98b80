/*
 * Switches a subscriber's roaming service on or off and follows up with notices. The requested
 * status lives in newStatus: "d" comes from on() and "a" from off(). execute reads the current
 * status of service 69 and stops if it already matches. Otherwise it writes a two-entry service
 * list (roaming plus sub-service 7868) carrying parameter 49, then sends configured SMS messages
 * and records a tickler note. A failed write throws and skips the follow-up, while SMS and tickler
 * failures are only logged.
 */
package com.sysabex.abi.process.step.roaming;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.drarimex.ucc.bo.SERVICE_IDENTIFIER;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.abi.utils.UserUtil;
import com.sysabex.abi.utils.toska.ProductOperationsClient;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.model.Tickler;
import com.sysabex.toska.util.UtilDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RoamingOnOffStep extends AbstractStep {

	//contract identifier
	private UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();


	//service identifier
	private static final int SN_CODE_ROAMING=69;
	/**
	 * Shared by both service entries, the roaming service and sub-service 7868.
	 */
	private static final int SP_CODE_ROAMING=16;

	//tickler input data
	private static final String TICKLER_CODE_ROAMING="ROAMING";
	/**
	 * Every tickler written by this step gets this status.
	 */
	private static final String TICKLER_STATUS_NOTE="NOTE";

	//sms parameters
	public static final String KEY_VARIANT = "ROAMING.SMS.VARIANT";
	public static final String KEY_SENDER = "ROAMING.SMS.SENDER";
	public static final String KEY_SHORTCODE = "ROAMING.SMS.SHORTCODE";
	public static final String KEY_MSG_SUBSCR = "VPN.SMS.MSG.SUBSCR";
	public static final String KEY_ROAMING_SMS_ON = "ROAMING.SMS.MSG.ON";
	public static final String KEY_ROAMING_SMS_ON_WARN = "ROAMING.SMS.MSG.ON.WARN";
	public static final String KEY_ROAMING_POSTPAID_SMS_OFF = "ROAMING.POSTPAID.SMS.MSG.OFF";
	public static final String KEY_ROAMING_PREPAID_SMS_OFF = "ROAMING.PREPAID.SMS.MSG.OFF";
    /**
     * This key and the next hold comma-separated product type codes, compared exactly (no
     * trimming) with the product type's toString.
     */
    public static final String KEY_PREPAID_CTYPEPRD= "ROAMING.PREPAID.CTYPEPRD.SMS.MSG.OFF";
    public static final String KEY_POSTPAID_CTYPEPRD= "ROAMING.POSTPAID.CTYPEPRD.SMS.MSG.OFF";

	//requested roaming service status: "d" on, "a" off
	private String newStatus;

	/**
	 * Instances come only from on() and off(), though setNewStatus can later replace the value; it
	 * must stay non-null because equals is called on it.
	 */
	private RoamingOnOffStep(String newStatus){
		this.newStatus = newStatus;
	}

	public static RoamingOnOffStep on(){
		return new RoamingOnOffStep("d");
	}

	public static RoamingOnOffStep off(){
		return new RoamingOnOffStep("a");
	}

	private boolean isRoamingOn(){
		return newStatus.equals("d");
	}

	private boolean isRoamingOff(){
		return newStatus.equals("a");
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		// When the status already matches, nothing is written, no SMS is sent and no tickler is
		// recorded.
		if(!isAlready(ctx)) {
			updateServiceStatus(ctx);
			postProcessing(ctx);
		}
	}

	/**
	 * Checks whether the roaming service already has the requested status
	 * @param ctx process context
	 * @return true if the current roaming service status equals the requested one
	 * @throws AbiException
	 */
	private boolean isAlready(ProcessContext ctx) throws AbiException {
		String serviceStatus=null;

		Product product = (Product) ctx.getProduct();
		String msisdn=String.valueOf(product.getGsmno());
		CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
		coif.setMSISDN(msisdn);

		try {
			// Any failure of the status query is wrapped as an AbiException and stops the step
			// before any write.
			serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, SN_CODE_ROAMING);
	     } catch (Exception e) {
	          log.debug(ctx.getTrxId()+" Exception while calling provisionContractOperationsDAO.execGetServiceStatus(...) " + e.toString());
	          throw AbiException.asAbiException(e);
	     }

		// Compared case-insensitively, so a stored "D" counts as already on for on().
		if (serviceStatus.equalsIgnoreCase(newStatus) ) { //incoming servis status is equal to the status which tells roaming is on/off
			return true;
		}
		return false;
	}

	/**
	 * Updates the roaming service status
	 * @param ctx process context
	 * @throws AbiException
	 */
	private void updateServiceStatus(ProcessContext ctx) throws AbiException {
		Product product = (Product) ctx.getProduct();
		Customer customer = (Customer) ctx.getOrder().getCustomer();

		// Used here only to tag log lines.
		String trxId = "ABI" + product.getId();
		String msisdn = String.valueOf(product.getGsmno());

        // indicates is this is a vip package
        boolean isVip = false;

        // Only a value of exactly 1 marks VIP; null or any other number leaves isVip false.
        if (product.getProductExternalDetails().getVipSubscriber() != null
                && product.getProductExternalDetails().getVipSubscriber() == 1) {
            isVip = true;
        }


		//Begin of  the "Prems" operation
		//LIST_SERVICE array is used for Prems SERVICE UPDATE operation
		LIST_SERVICE[] lsList = new LIST_SERVICE[2];
             // create list service
        SERVICE_IDENTIFIER siRoaming = new SERVICE_IDENTIFIER();
        siRoaming.setSPCODE(SP_CODE_ROAMING);
        siRoaming.setSNCODE(SN_CODE_ROAMING);

        LIST_SERVICE lsRoaming = new LIST_SERVICE();
        lsRoaming.setSERVICE_IDENTIFIER(siRoaming);
        // For the main roaming entry the element status is the requested status itself.
        lsRoaming.setEL_STATUS(newStatus);
        lsList[0] = lsRoaming;

          //roaming sub-service
		SERVICE_IDENTIFIER siRSA = new SERVICE_IDENTIFIER();
		siRSA.setSPCODE(SP_CODE_ROAMING);
		siRSA.setSNCODE(7868);

		LIST_SERVICE lsRSA = new LIST_SERVICE();
		lsRSA.setSERVICE_IDENTIFIER(siRSA);
		// sub-service is modified when already active, otherwise added
		boolean conferenceCheck =this.hasAlreadyConference(ctx);
		String actionCode=null;
		// Sub-service 7868 with status "a" gives "m" (modify); any other status gives "a" (add),
		// so it is never added twice.
		if(conferenceCheck){
			 actionCode="m";
		}else {
			actionCode="a";
		}
		lsRSA.setEL_STATUS(actionCode);

		lsList[1] = lsRSA;

		// create LIST_PARAMETER_VALUE array which includes list parameters
		List lspParamList = new ArrayList();
		// Index 0 must be filled first, because add(1, ...) on an empty list throws
		// IndexOutOfBoundsException. The list ends up with two entries, the same length as lsList.
		lspParamList.add(0, null);
		LIST_SERVICE_PARAMETER[] lspList = new LIST_SERVICE_PARAMETER[1];


		// get List_Service_Parameter
		LIST_SERVICE_PARAMETER lspParam = getListServiceParameter(newStatus, isVip, customer);

		lspList[0] = lspParam;
		lspParamList.add(1, lspList);

		//Calling "Prms" operation!!
		UcapiResponse ucapiResponsePrms =
				provisionContractOperationsDAO.
				writeServiceListWithParameters(
						msisdn, "ABI", lsList, lspParamList);



		// Only STATUS_CODE 0 counts as success.
		boolean isSuccessfulPrms = (ucapiResponsePrms.getSTATUS_CODE()==0 ? true : false);
		log.debug(trxId+" - roaming service PRMS operation succeed: "+isSuccessfulPrms);

		log.debug(trxId+" - "+ucapiResponsePrms);

		if(!isSuccessfulPrms) {
			// Error 18 carries the response description for display, and postProcessing does not
			// run.
			AbiException ae = new AbiException(18);
			ae.setGuiDescription(ucapiResponsePrms.getRESPONSE_DES());
			throw ae;
		}

	}

	private void postProcessing(ProcessContext ctx) throws AbiException {

		// A status other than "d" or "a" sends no SMS, but the tickler is still inserted.
		if(isRoamingOn()) {
			sendRoamingOnSmsMessages(ctx.getProduct());
		}else if(isRoamingOff()) {
			sendRoamingOffSmsMessages(ctx.getProduct());
		}

		insertTickler(ctx);
	}

	private void sendRoamingOnSmsMessages(Product product) {
		String[] smsTypes = new String[2];
		// Two messages go out in this order: the on message, then the warning.
		smsTypes[0] = AbiConfigurator.getProperty(KEY_ROAMING_SMS_ON);
		smsTypes[1] = AbiConfigurator.getProperty(KEY_ROAMING_SMS_ON_WARN);

		sendSms(product.getGsmno().toString(), smsTypes);
	}

	private void sendRoamingOffSmsMessages(Product product) {
		log.debug("sendRoamingOffSmsMessages(): sending roaming off sms message begins.");

		List<String> productTypes;
		String[] smsTypes;
		// payment type 2: prepaid, 1: postpaid
		if (product.getPaymentType() == 2) {
			// Example: the property "5,7" with a product type of 7 matches and sends the prepaid
			// off message, but "5, 7" yields " 7" and would not match.
			productTypes = Arrays.asList(AbiConfigurator.getProperty(KEY_PREPAID_CTYPEPRD).split("," ));
			smsTypes = new String[1];
			smsTypes[0] = AbiConfigurator.getProperty(KEY_ROAMING_PREPAID_SMS_OFF);
		} else if (product.getPaymentType() == 1) {
            productTypes = Arrays.asList(AbiConfigurator.getProperty(KEY_POSTPAID_CTYPEPRD).split("," ));
            smsTypes = new String[1];
            smsTypes[0] = AbiConfigurator.getProperty(KEY_ROAMING_POSTPAID_SMS_OFF);
		} else {
			productTypes = new ArrayList();
			smsTypes = new String[0];
		}

		boolean allowedPrdType = false;

		for (String productType : productTypes) {
            String prdType = product.getProductType().toString();

            if (prdType.equals(productType)) {
                allowedPrdType = true;
                break;
            }
        }
		log.debug("sendRoamingOffSmsMessages(): product type is allowed:" + allowedPrdType);
		if (allowedPrdType) {
			log.debug("sendRoamingOffSmsMessages(): product type is allowed, sending roaming off messages");
			sendSms(product.getGsmno().toString(), smsTypes);

		}
	}

	/**
	 * Looks up the SMS bean and reads variant, sender and short code once, then sends one message
	 * per entry in array order. Any exception is logged and swallowed, so a failure skips the
	 * remaining messages but never fails the step.
	 */
	private void sendSms(String msisdn, String[] smsTypes) {
	    try{
		VasNIFSms vasNIFSms =
			(VasNIFSms)AbiConnectionHelper.getToskaEJB("VasNIFSmsEJB");

		String variantId = AbiConfigurator.getProperty(KEY_VARIANT);
		String sender = AbiConfigurator.getProperty(KEY_SENDER);
		String shortNumber = AbiConfigurator.getProperty(KEY_SHORTCODE);

		for (String smsType:smsTypes) {
			vasNIFSms.sendNIFSms(variantId, sender, shortNumber, "", msisdn, smsType);
		}
	} catch (Exception e) {
		logException(e);
	}
}
	/**
	 * inserts tickler to toska db
	 * @param ctx process context
	 * @throws AbiException
	 */
	private void insertTickler(ProcessContext ctx) throws AbiException {
		// Every failure in this method is logged and swallowed, so the order can complete without
		// a tickler.
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		String msisdn=String.valueOf(product.getGsmno());
		User user;

		try{
			user = UserUtil.selectRightUser(order);

			String userName = user.getUsername();
			com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();

			toskaUser.setChannel(1);
			CommonOperations commopEJB=
					(CommonOperations)AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");
			// The chosen user's name is mapped through ldapTOcasUser to fill the BSCS user id, and
			// the raw name becomes the uid.
			toskaUser.setBscsUid(commopEJB.ldapTOcasUser(userName));
			toskaUser.setUid(userName);

			Tickler tickler = new Tickler();

			tickler.setTicklerCode(TICKLER_CODE_ROAMING);
			tickler.setShortDescription(TICKLER_CODE_ROAMING);

			if(isRoamingOn()){
				// The on and off texts differ, and both append today's date formatted as
				// dd.MM.yyyy. Any status other than "d" gets the off text.
				tickler.setLongDescription("Roaming açma talebi alınmıştır "+UtilDate.dateToString(new Date(), "dd.MM.yyyy"));
			}else {
				tickler.setLongDescription("Roaming kapama talebi alınmıştır "+UtilDate.dateToString(new Date(), "dd.MM.yyyy"));
			}
			// Priority 4 is fixed. The creator also becomes the follow-up user, and both dates are
			// the current time.
			tickler.setPriority(4);
			tickler.setCreatedUser(userName);
			tickler.setFollowUpUser(userName);
			tickler.setCreatedDate(new Date());
			tickler.setFollowUpDate(new Date());
			tickler.setStatus(TICKLER_STATUS_NOTE);

			// The target product is resolved from the msisdn rather than taken from the context.
			ProductOperationsClient.ticklerInsert(findUdbProductId(msisdn),tickler,toskaUser);

		}catch(Exception e){
			LoggingUtil.log.debug(msisdn + " için Roaming talebine ilişkin tickler kaydi atilamadi: " + e.toString());
		}
	}

	public String getNewStatus() {
		return newStatus;
	}

	/**
	 * Changing the status here changes every later decision, from the already-set check to the SMS
	 * choice and the tickler text.
	 */
	public void setNewStatus(String newStatus) {
		this.newStatus = newStatus;
	}

    /**
     * Builds the service parameter (id 49) for the roaming service
     * @param newStatus requested roaming status
     * @param isVip whether the subscriber is VIP
     * @param customer used to tell corporate VIP from individual VIP
     * @return the service parameter
     */
    private LIST_SERVICE_PARAMETER getListServiceParameter(String newStatus, boolean isVip, Customer customer){
        // Every branch sets PRM_NO 1, PARAMETER_ID 49 and VALUE_SEQ 1; only VALUE differs.
        // Example: off gives "1", an on request from a VIP company customer gives "2", a VIP
        // individual gives "3", and a non-VIP gives "2".
        LIST_SERVICE_PARAMETER list_service_parameter = new LIST_SERVICE_PARAMETER();
        LIST_PARAMETER_VALUE value = new LIST_PARAMETER_VALUE();
        // The parameter shadows the field, though the caller passes the field's value. The
        // comparison ignores case, and anything not "a" takes the on branch.
        if(newStatus.equalsIgnoreCase("a")){
            list_service_parameter.setPRM_NO(Integer.parseInt("1"));
            list_service_parameter.setPARAMETER_ID(Integer.parseInt("49"));
            value.setVALUE_SEQ(Integer.parseInt("1"));
            value.setVALUE("1");
            list_service_parameter.addLIST_PARAMETER_VALUE(value);

        }else{
            if(isVip){
                if(customer instanceof CompanyCustomer){
                    //for corporate vip customer
                    list_service_parameter.setPRM_NO(Integer.parseInt("1"));
                    list_service_parameter.setPARAMETER_ID(Integer.parseInt("49"));
                    value.setVALUE_SEQ(Integer.parseInt("1"));
                    value.setVALUE("2");
                    list_service_parameter.addLIST_PARAMETER_VALUE(value);

                }else{
                    //for individual vip customer
                    list_service_parameter.setPRM_NO(Integer.parseInt("1"));
                    list_service_parameter.setPARAMETER_ID(Integer.parseInt("49"));
                    value.setVALUE_SEQ(Integer.parseInt("1"));
                    value.setVALUE("3");
                    list_service_parameter.addLIST_PARAMETER_VALUE(value);
                }

            }else{
                //for non-VIP customer
                list_service_parameter.setPRM_NO(Integer.parseInt("1"));
                list_service_parameter.setPARAMETER_ID(Integer.parseInt("49"));
                value.setVALUE_SEQ(Integer.parseInt("1"));
                value.setVALUE("2");
                list_service_parameter.addLIST_PARAMETER_VALUE(value);

            }

        }

        return list_service_parameter;

    }
    
	/**
	 * Returns true if the SUBSER 7868 is already opened.
	 * In that case the sub-service is sent with action "m" instead of "a".
	 * 
	 * @param ctx process context
	 * @return true if 7868 is active for the incoming product
	 * @throws AbiException
	 */

	private boolean hasAlreadyConference(ProcessContext ctx) throws AbiException {

        String serviceStatus=null;
		Product product = (Product) ctx.getProduct();
		String msisdn=String.valueOf(product.getGsmno());
		CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
		coif.setMSISDN(msisdn);

        try {
        	// A query failure here aborts updateServiceStatus before the write happens.
        	serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, 7868);
        } catch (Exception e) {
             log.debug(ctx.getTrxId()+" Exception while calling provisionContractOperationsDAO.execGetServiceStatus(...) " + e.toString());
             throw AbiException.asAbiException(e);
        }

        // Only status "a" (any case) counts as the sub-service being present; any other value, "d"
        // included, returns false.
        if (serviceStatus.equalsIgnoreCase("a") ) { //incoming servis addStatus indicates there is conference
            return true;
        }
        return false;
    }
}
