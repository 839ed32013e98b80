/*
 * Builds obligation records for campaign sales and submits them to a remote SOAP service. The full
 * createObligation overload gets a port, requests a contract id, and fetches the give-up terms and
 * the commitment array for the campaign and offer. It then defaults a missing response to ACCEPTED
 * and sends everything in one createObligation call, returning the service's result string. The
 * Application-based overload first maps the application to numeric application and channel ids and
 * converts the address and customer into a ContactInfo. The remaining helpers convert service
 * types into the obligation data model.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.marsalman.camman.obligation.data.jdbc.mapper.GiveUpType;
import com.sysabex.marsalman.camman.obligation.data.model.Commitment;
import com.sysabex.marsalman.camman.obligation.data.model.ContactInfo;
import com.sysabex.marsalman.camman.obligation.data.model.GiveUp;
import com.sysabex.marsalman.camman.obligation.service.AnyType2AnyTypeMapEntry;
import com.sysabex.marsalman.camman.obligation.service.GenerateObligationDynamicFormServiceLocator;
import com.sysabex.marsalman.camman.obligation.service.GenerateObligationDynamicFormServicePortType;
import com.sysabex.toska.exception.ToskaException;

import java.rmi.RemoteException;
import java.util.Calendar;

import javax.xml.rpc.ServiceException;

/**
 * Utility class for handling campaign related ws requests. 
 * 
 */

public class CampaignsUtil {

	/**
	 * The private constructor keeps the class from being instantiated; every member is static.
	 */
	private CampaignsUtil() {
	}

	/**
	 * Property key to be used for retrieving obligation web service url
	 */
	public static final String PROP_KEY_OBLIGATION_WS = "OBLIGATION.WS";

	/**
	 * Obligation generate web service getCommitments returns map entries which
	 * contain keys and Object values. 'COMMITMENT_ARRAY' key is used
	 * for holding {@link Commitment} array. COMMITMENT_MAP_KEY_COMMITMENT_ARRAY stores the key name for
	 * the entry holding commitment array 
	 */
	public static final String COMMITMENT_MAP_KEY_COMMITMENT_ARRAY = "COMMITMENT_ARRAY";
	public static final String COMMITMENT_MAP_KEY_NUM_OF_COMMITMENTS = "NUM_OF_COMMITMENTS";    
        /**
         * findApplicationAndChannelID uses these: application id 1 maps to the SP pair (6, 6) and
         * application id 2 to the TEA pair (5, 40).
         */
        public static final int APP_ID_SP = 6;
        public static final int APP_ID_TEA = 5;
        public static final int CHANNEL_ID_SP = 6;
        public static final int CHANNEL_ID_TEA = 40;
	public static final String MEMBER_YES = "Y";
	public static final String MEMBER_NO = "N";
        public static final String FFPARAMS_SECTION_OBLIGATION = "$OBLIGATION";
        public static final String FFPARAMS_KEY_OBLG_RESPONSE = "OBLG_RESPONSE";
        public static final String RESPONSE_ACCEPTED = "ACCEPTED";
        public static final String RESPONSE_OBLG_CREATE = "OBLG_CREATE";
	/**
	 * @return port for web service call.
	 */
	public static GenerateObligationDynamicFormServicePortType getObligationService()
				throws ServiceException {
		// A new locator is created on every call, with its endpoint taken from AbiConfigurator
		// under the OBLIGATION.WS key.
		GenerateObligationDynamicFormServiceLocator obligationServiceLocator = new GenerateObligationDynamicFormServiceLocator();
		obligationServiceLocator
				.setGenerateObligationDynamicFormServiceHttpPortEndpointAddress(
						AbiConfigurator.getProperty(PROP_KEY_OBLIGATION_WS));
		return obligationServiceLocator.getGenerateObligationDynamicFormServiceHttpPort();	
	}

	/**
	 *  Creates an Obligation through the web service
	 */
	public static String createObligation(int applicationId, int channelId,
			String user, String msisdn, String nprd, String ncst,ContactInfo contactInfo, String campaignId,
			String offerId,	String offerName, String ffParams, String response, int responseType,String isMember)
				throws ServiceException, RemoteException, ToskaException  {
            
		GenerateObligationDynamicFormServicePortType service = 
				CampaignsUtil.getObligationService();
		
		// The contract id is fetched before anything else; it labels every log line of this call
		// and is passed to createObligation.
		long obligationContractId = service.getObligationContractId(null);
		
    	LoggingUtil.log.debug( "createObligation webservice: " + 
		        "obligationContractId=" + obligationContractId + 
		        ", applicationId="      + applicationId + 
		        ", channelId="          + channelId + 
		        ", msisdn="             + msisdn + 
		        ", nprd=" 			    + nprd + 
		        ", ncst=" 			    + ncst + 
		        ", campaignId="         + campaignId +
		        ", offerId="            + offerId +
                        ", offerName="          + offerName +
                        ", ffParams="          + ffParams +
                        ", response="          + response +
                        ", responseType(api)=" + responseType +
                        ", isMember="          + isMember +
                        ", contactInfo="        + AbiHelper.toString(contactInfo));
    	
        // Sent as the commitment count whatever the length of the array that getCommitments
        // returns.
        int commitmentCount = 1;
		
		// Get give up
		GiveUpType giveUpType = service.getGiveUp(Long.parseLong(campaignId),offerName);
		GiveUp giveUp = null;
		// A null give-up type becomes a null GiveUp, which is passed to the service as is.
		giveUp =  toGiveUp(giveUpType);
    	LoggingUtil.log.debug( AbiHelper.toString(giveUp) + " for obligationContractId=" + obligationContractId);
		
		// Get Commitments
		Commitment[] commitments =  null;
		commitments = getCommitments(campaignId, offerName,service);
    	LoggingUtil.log.debug( AbiHelper.toString(commitments) + " for obligationContractId=" + obligationContractId);
    
                // Only null is replaced with ACCEPTED; an empty string is sent unchanged.
                if (response == null) {
		    response = RESPONSE_ACCEPTED;
                    LoggingUtil.log.debug( "response=" + response + " for obligationContractId=" + obligationContractId);
	    	}

		// The same Calendar instance is passed for both date arguments of the service call.
		Calendar date = Calendar.getInstance();    	
    	LoggingUtil.log.debug( "date=" + date  + " for obligationContractId=" + obligationContractId);

		// ncst, nprd and offerId are parsed here as well, so a non-numeric value in any of them
		// fails only after the give-up and commitments have been fetched. For example, ncst "123"
		// is sent as 123L.
		String res = service.createObligation(responseType, msisdn, Long.parseLong(ncst), Long.parseLong(nprd), 
				Long.parseLong(campaignId), Long
				.parseLong(offerId), offerName, obligationContractId, null,
				response, date, commitmentCount, commitments, contactInfo, null,
				giveUp, ffParams, channelId, applicationId, user, date, isMember);

    	LoggingUtil.log.debug( "returning createObligation with errorMessage=" + res + " for obligationContractId=" + obligationContractId);
    
		return res;
	}
	
	public static String createObligation(Application application, String user, 
			String msisdn, String nprd, String ncst, Customer customer, Address address,
			String campaignId,	String offerId,	String offerName, String ffParams, String response, int responseType,String isMember)
				throws ServiceException, RemoteException, ToskaException  {
		
		// Index 0 holds the application id and index 1 the channel id; an unmapped application
		// gives 0 for both, and those zeros are sent on unchanged.
		int applicationID[] = findApplicationAndChannelID(application);
        int applicationId = applicationID[0];
        int channelId = applicationID[1];
                                            		
		// address must not be null, because toContactInfo dereferences it; customer may be null.
		ContactInfo contactInfo = CampaignsUtil.toContactInfo(address,customer);
		return createObligation (applicationId, channelId, user, msisdn, nprd,  ncst,contactInfo, campaignId,	offerId,	 offerName,  ffParams,  response, responseType,isMember);
	}
	
	public static int[] findApplicationAndChannelID(Application application) {
		int applicationId = 0;
		int channelId = 0;

		// Example: an application id of 2 returns {5, 40}, while any id other than 1 or 2 returns
		// {0, 0}.
		switch (application.getId()) {
		case 1:
			applicationId = APP_ID_SP;
			channelId = CHANNEL_ID_SP;
			break;
		case 2:
			applicationId = APP_ID_TEA;
			channelId = CHANNEL_ID_TEA;
			break;
		}
		
		return new int[] {applicationId,channelId};
	}

	/**
	 *  Getting commitments for Obligation Generate WebService
	 */
	private static Commitment[] getCommitments(String campaignId, String offerName,
			GenerateObligationDynamicFormServicePortType obligationService) throws RemoteException {
		LoggingUtil.log.debug("starting getCommitments for campaignId=" + campaignId + ", offerName=" + offerName);
		AnyType2AnyTypeMapEntry[] commitmentMap =  obligationService.getCommitments
				(Long.parseLong(campaignId), offerName);

		Commitment[] commitments = null;

		// Scans every entry. If several entries carry the COMMITMENT_ARRAY key the last one wins,
		// and if none does the method returns null. String.valueOf turns a null key into "null"
		// instead of throwing.
		for (int i = 0; i < commitmentMap.length ; i++){
			AnyType2AnyTypeMapEntry commitmentMapItem = commitmentMap[i];
			if (String.valueOf(commitmentMapItem.getKey())
					.equals(COMMITMENT_MAP_KEY_COMMITMENT_ARRAY)) {
				// The value must really be a Commitment array; any other type throws
				// ClassCastException.
				commitments = (Commitment[]) commitmentMapItem.getValue();
			}
		}
    	LoggingUtil.log.debug("returning getCommitments for campaignId=" + campaignId + ", offerName=" + offerName + ": " + AbiHelper.toString(commitments));
		return commitments;
	}
        
	/**
	 * Overload that obtains its own port through getObligationService instead of taking one as an
	 * argument.
	 */
	private static Commitment[] getCommitments(String campaignId, String offerName)
        throws RemoteException, ServiceException {
            return getCommitments(campaignId, offerName,getObligationService());
	}
	/**
	 * Converts the AbiModel's Address object to the Obligation WebService's
	 * ContactInfo object
	 * 
	 */
	public static ContactInfo toContactInfo(Address address, Customer customer) {
		ContactInfo contactInfo = new ContactInfo();
		
		// address data
		contactInfo.setAddress1(address.getAddress1());
		contactInfo.setAddress2(address.getAddress2());
		contactInfo.setAddress3(address.getAddress3());
		contactInfo.setCompanyName(address.getOrganization());
		contactInfo.setZipCode(address.getPostalCode());
		// The city number is stored as its decimal string, so 34 becomes "34"; when it is null the
		// city is left unset.
		Integer cityNo = address.getCity();
		if (cityNo != null) {
			contactInfo.setCity(String.valueOf(address.getCity()));
		}
		
		// personal data
		if (customer instanceof PersonalCustomer) {
			PersonalCustomer personalCustomer = (PersonalCustomer) customer;
			contactInfo.setName(personalCustomer.getFirstName());
			contactInfo.setSurName(personalCustomer.getLastName());
		}
    	LoggingUtil.log.debug("returning toContactInfo with " + AbiHelper.toString(contactInfo));
		return contactInfo;
	}

	/**
	 * Converts the Obligation Generate WebService GiveUpType to the obligation data model GiveUp 
	 */
    public static GiveUp toGiveUp(GiveUpType giveUpType) {
        // Returns null for null input, so createObligation can pass the service result straight
        // through.
        if (giveUpType == null) {
             return null;
        }
    	// Copies each field of the service type into a new GiveUp one by one; nothing is shared
    	// with the input object except the referenced values themselves.
    	GiveUp obligGiveUp = new GiveUp();
            obligGiveUp.setApprovalFlag(giveUpType.getApprovalFlag());
            obligGiveUp.setApprovalFlagLabel(giveUpType.getApprovalFlagLabel());
            obligGiveUp.setDecreaseRatio(giveUpType.getDecreaseRatio());
            obligGiveUp.setDecreaseRatioReadOnly(giveUpType.getDecreaseRatioReadOnly());
            obligGiveUp.setDummyArray(giveUpType.getDummyArray());
            obligGiveUp.setHTML(giveUpType.getHTML());
            obligGiveUp.setInitialFee(giveUpType.getInitialFee());
            obligGiveUp.setInitialFeeReadOnly(giveUpType.getInitialFeeReadOnly());
            obligGiveUp.setObligationId(giveUpType.getObligationId());
            obligGiveUp.setPeriod(giveUpType.getPeriod());
            obligGiveUp.setPeriodReadOnly(giveUpType.getPeriodReadOnly());
            obligGiveUp.setPeriodUnit(giveUpType.getPeriodUnit());
            obligGiveUp.setPeriodUnitLabel(giveUpType.getPeriodUnitLabel());
            obligGiveUp.setRatioOverRequestTypeParam(giveUpType.getRatioOverRequestTypeParam());
            obligGiveUp.setRequiredScript(giveUpType.getRequiredScript());
            obligGiveUp.setStrRatioOverRequestTypeParam(giveUpType.getStrRatioOverRequestTypeParam());
            obligGiveUp.setThresholdPeriod(giveUpType.getThresholdPeriod());
            obligGiveUp.setThresholdPeriodReadOnly(giveUpType.getThresholdPeriodReadOnly());

        LoggingUtil.log.debug("returning toGiveUp with " + AbiHelper.toString(obligGiveUp) + " for " + AbiHelper.toString(giveUpType));
        return obligGiveUp;
    }

}
