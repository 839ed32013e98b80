package com.sysabex.abi.ejb.common;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.ExceptionReason;
import com.sysabex.abi.model.GsmApnAssign;
import com.sysabex.abi.model.Limit;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reference;
import com.sysabex.abi.model.TimeSlot;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.bo.PoContainer;
import com.sysabex.abi.model.bo.PoMail;
import com.sysabex.abi.model.bo.PoReq;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.cache.AbiCacheAdministrator;
import com.sysabex.toska.ejb.vas.VasOperations;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.VASService;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Reference data and sales rules for the front ends. The code lists, reference lists and the
 * type rules come through the cache (the *Callback classes fetch them when a key is missing or
 * the cache was flushed); the sales-rule matrix, dealers, documents and the logs go to the
 * database each time.
 */
public class CommonOperationsBean extends AbiAbstractBean {

	static Logger log = Logger.getLogger("TOM");

	/** The one cache of the application's reference data, shared with AddressReferenceBean. */
	static final AbiCacheAdministrator cacheAdministrator = new AbiCacheAdministrator();

	/** Seconds a cached code list is kept before it is read again. */
	public static final int CACHE_REFRESH_PERIOD = 3600;

	public static final String REFERENCE_GROUP = "reference";
	public static final String HLR_GROUP = "hlrCodeDescription";
	public static final String VAS_GROUP = "vas";
	public static final String TYPE_RULE_GROUP = "typeRule";

	public static final int PERSONAL = 1;
	public static final int CORPORATE = 2;

	JDBCCommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, 2);

	JDBCCommonOperationsDAO commonOperationsDAO = (JDBCCommonOperationsDAO) DataAccessObjectFactory.getDAO(CommonOperationsDAO.class, 2);

	ProductOperationsDAO productOperationsDAO = (ProductOperationsDAO) DataAccessObjectFactory.getDAO(ProductOperationsDAO.class, 2);

	private ReferenceOperationsDAO referenceOperationsDAO = (ReferenceOperationsDAO) DataAccessObjectFactory.getDAO(ReferenceOperationsDAO.class, 2);

	private CustomerOperationsDAO customerOperationsDAO = (CustomerOperationsDAO) DataAccessObjectFactory.getDAO(CustomerOperationsDAO.class, 2);

	private BscsOnlineFunctionBillingDAO bscsOnlineFunctionBillingDAO = (BscsOnlineFunctionBillingDAO) DataAccessObjectFactory.getDAO(
			BscsOnlineFunctionBillingDAO.class, 2);

	private VasOperations vasOperations;

	// ------------------------------------------------------------------ CO-1 code lists

	public Vector getBankList() throws RemoteException {
		return vector("bankList", new BankListCallback(this));
	}

	public ArrayList getSpBoardRecordList() throws RemoteException {
		List list = list("spBoardRecordList", null, new SpBoardRecordListCallback(this));
		return list == null || list instanceof ArrayList ? (ArrayList) list : new ArrayList(list);
	}

	public Vector getCampaignList() throws RemoteException {
		return vector("campaignList", new CampaignListCallback(this));
	}

	public Vector getCampDevRelation() throws RemoteException {
		return vector("campDevRelation", new CampDevRelationCallback(this));
	}

	public Vector getCityList() throws RemoteException {
		return vector("cityList", new CityListCallback(this));
	}

	public Vector getCityOptionList() throws RemoteException {
		return vector("cityOptionList", new CityOptionListCallback(this));
	}

	/** The city's plate code; 0 for a name no city has. */
	public int getCityCode(String cityDesc) throws AbiException {
		Integer code = cacheAdministrator.getCachedInteger("cityCode_" + cityDesc, TYPE_RULE_GROUP, CACHE_REFRESH_PERIOD, new CityCodeCallback(this,
				cityDesc));
		return code == null ? 0 : code.intValue();
	}

	public Vector getCountryList() throws RemoteException {
		return vector("countryList", new CountryListCallback(this));
	}

	public Vector getDeviceList() throws RemoteException {
		return vector("deviceList", new DeviceListCallback(this));
	}

	public Vector getOccList() throws RemoteException {
		return vector("occList", new OccListCallback(this));
	}

	public Vector getOccTypeList() throws RemoteException {
		return vector("occTypeList", new OccTypeListCallback(this));
	}

	public Vector getPrepActTypeList() throws RemoteException {
		return vector("prepActTypeList", new PrepActTypeListCallback(this));
	}

	/** The description of a prepaid activation type, null for an unknown code. */
	public String getPrepActTypeDefinition(int typeCode) throws RemoteException {
		return descriptionOf(getPrepActTypeList(), typeCode);
	}

	public Vector getPrepCampaignList() throws RemoteException {
		return vector("prepCampaignList", new PrepCampaignListCallback(this));
	}

	public Vector getPrepSimReasonsList() throws RemoteException {
		return vector("prepSimReasonsList", new PrepSimReasonsListCallback(this));
	}

	public Vector getPrepTariffList() throws RemoteException {
		return vector("prepTariffList", new PrepTariffListCallback(this));
	}

	public Vector getReasonList() throws RemoteException {
		return vector("reasonList", new ReasonListCallback(this));
	}

	public Vector getTariffList() throws RemoteException {
		return vector("tariffList", new TariffListCallback(this));
	}

	/** The billing (TM) code of a rate plan given by its id; 0 when unknown or not a number. */
	public int getTariffTMCode(String tariffCode) throws RemoteException {
		try {
			return commonCodesReadDAO.getTariffTMCode(Integer.valueOf(tariffCode.trim()));
		} catch (NumberFormatException e) {
			return 0;
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	public Vector getTradeNameList() throws RemoteException {
		return vector("tradeNameList", new TradeNameListCallback(this));
	}

	public Vector getKurumTipiList() throws RemoteException {
		return vector("tkod_CKURUMTIPI", new CkurumtipiCallback(this));
	}

	public Vector getDestekcellEngelSebebiList() throws RemoteException {
		return vector("tkod_MHNDCAP", new MhndcapCallback(this));
	}

	public Vector getDocumentTypeList() throws RemoteException {
		return vector("tkod_CDOCUUNI", new CdocuuniCallback(this));
	}

	public Vector getDistributorList() throws RemoteException {
		return vector("tkod_CDISTRIBUTOR", new CdistributorCallback(this));
	}

	public Vector getUniversityList() throws RemoteException {
		return vector("tkod_CUNIVMAR", new CunivmarCallback(this));
	}

	public Vector getClassList() throws RemoteException {
		return vector("tkod_CCLASS", new CclassCallback(this));
	}

	public Vector getSchoolDurationList() throws RemoteException {
		return vector("tkod_CUNITYPE", new CunitypeCallback(this));
	}

	public Vector getPersonellCountList() throws RemoteException {
		return vector("tkod_CTOTEMPCNT", new CtotempcntCallback(this));
	}

	public Vector getValidatyTermList() throws RemoteException {
		return vector("tkod_CACTICON", new CacticonCallback(this));
	}

	public Vector getInterestCodeList() throws RemoteException {
		return vector("tkod_CINTERESTUNI", new CinterestuniCallback(this));
	}

	public Vector getOtherGsmCodeList() throws RemoteException {
		return vector("tkod_COTHERGSMUNI", new CotherGsmuniCallback(this));
	}

	public Vector getGsmDeviceCodeList() throws RemoteException {
		return vector("tkod_CGSMDEVICE", new CgsmdeviceCallback(this));
	}

	/** The campaigns the sales rules offer a customer type, as Option(campaign id, name). */
	public Vector getCampaignList(int customerType) throws AbiException {
		return commonOperationsDAO.getSaleMatrixOptions("NCAMPAIGN_ID", "CAMPAIGN", keys(null, lng(customerType), null, null, null, null, null, null, null,
				null, null, null, null, null));
	}

	/** Every T code of the type, active or not. */
	public Vector getTKodList(String customerType) throws AbiException {
		return cacheAdministrator.getCachedVector("tkodAll_" + customerType, CACHE_REFRESH_PERIOD, new TkodLookupCallback(this, customerType));
	}

	/** The active T codes of the type. */
	public Vector getActiveTKodList(String customerType) throws AbiException {
		return cacheAdministrator.getCachedVector("tkodActive_" + customerType, CACHE_REFRESH_PERIOD, new TkodLookupAltCallback(this, customerType));
	}

	Object doFetchObject(String tkod) throws AbiException {
		return commonCodesReadDAO.getAllTKodList(tkod);
	}

	Object doFetchObjectAlt(String tkod) throws AbiException {
		return commonCodesReadDAO.getTKodList(tkod);
	}

	public Vector getDataModes() throws RemoteException {
		return vector("dataModes", new DataModesCallback(this));
	}

	public Vector getDataServices() throws RemoteException {
		return vector("dataServices", new DataServicesCallback(this));
	}

	public Vector getPrepContourPacketList() throws RemoteException {
		return vector("prepContourPacketList", new CampDevRelationListCallback(this));
	}

	public Vector getPrepChargePeriodList() throws RemoteException {
		return vector("prepChargePeriodList", new PrepChargePeriodListCallback(this));
	}

	public List getAllProductTypeInfo() throws RemoteException {
		return list("allProductTypeInfo", TYPE_RULE_GROUP, new AllProductTypeInfoCallback(this));
	}

	public List getProductTypes() throws RemoteException {
		return list("productTypes", TYPE_RULE_GROUP, new ProductTypesCallback(this));
	}

	public Vector getInternetProfiles() throws RemoteException {
		return vector("internetProfiles", new InternetProfilesCallback(this));
	}

	// ------------------------------------------------------------------ CO-2 references and parameters

	public List getActiveReferenceInfo(String referenceTypeCode) throws AbiException {
		return cacheAdministrator.getCachedList("activeReference_" + referenceTypeCode, REFERENCE_GROUP, CACHE_REFRESH_PERIOD,
				new ActiveReferenceInfoCallback(this, referenceTypeCode));
	}

	/** The description of the one active entry of the label; none or more than one is error 18. */
	public String getActiveReferenceDescriptionEnsureSingleEntry(String referenceTypeCode) throws AbiException {
		List list = getActiveReferenceInfo(referenceTypeCode);
		if (list == null || list.size() == 0) {
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ABI.TREFERENCE tablosunda " + referenceTypeCode + " tipinde bir tanim bulunamadi. Lutfen tanimlayin.");
			throw ae;
		}
		if (list.size() > 1) {
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ABI.TREFERENCE tablosunda " + referenceTypeCode + " tipinde birden fazle tanim bulundu. Sadece bir adet tanim olmali.");
			throw ae;
		}
		return ((Option) list.get(0)).getDescription();
	}

	public List getAllReferenceTypeInfo(String referenceTypeCode) throws RemoteException {
		try {
			return cacheAdministrator.getCachedList("allReference_" + referenceTypeCode, REFERENCE_GROUP, CACHE_REFRESH_PERIOD,
					new AllReferenceTypeInfoCallback(this, referenceTypeCode));
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	public String geHlrCodeDescription(int hlrCode) throws AbiException {
		return cacheAdministrator.getCachedString("hlrCode_" + hlrCode, HLR_GROUP, CACHE_REFRESH_PERIOD, new HlrCodeDescriptionCallback(this, hlrCode));
	}

	public void flushHlrCodeDescriptionCache() {
		cacheAdministrator.flushGroup(HLR_GROUP);
	}

	public ExceptionReason getExceptionReasonByCode(String exceptionReasonCode) throws AbiException {
		return commonCodesReadDAO.getExceptionReasonByCode(exceptionReasonCode);
	}

	public ExceptionReason getExceptionReasonByValue(Long exceptionReasonValue) throws AbiException {
		return commonCodesReadDAO.getExceptionReasonByValue(exceptionReasonValue);
	}

	public ExceptionReason getExceptionReasonById(Long exceptionReasonId) throws AbiException {
		return commonCodesReadDAO.getExceptionReasonById(exceptionReasonId);
	}

	public Integer getSeqNextVal(String seqName) throws AbiException {
		return commonOperationsDAO.getSeqNextVal(seqName);
	}

	/** The description of the label's entry with that value id; null when there is none. */
	public String getReferenceDescription(String referenceType, int referenceCode) throws AbiException {
		Reference reference = referenceOperationsDAO.getReferenceInfo(referenceType, referenceCode);
		return reference == null ? null : reference.getDesc();
	}

	/** The name of a reason of the reason list; null for an unknown id. */
	public String getReasonDescription(Long reasonIdTerm) throws AbiException {
		try {
			return reasonIdTerm == null ? null : descriptionOf(getReasonList(), reasonIdTerm.intValue());
		} catch (RemoteException e) {
			throw new AbiException(e);
		}
	}

	public List getReferenceDescriptionInfo(String referenceTypeTerm, String referenceSubTypeTerm) throws AbiException {
		return referenceOperationsDAO.getReferenceDescriptionInfo(referenceTypeTerm, referenceSubTypeTerm);
	}

	// ------------------------------------------------------------------ CO-3 sales-rule matrix

	public List getAvailableMainReason(Long customerTypeId, Long orderTypeId, Long productTypeId, Long campaignId, Long ratePlanId, Long docTypeId)
			throws AbiException {
		return mainReasons(keys(orderTypeId, customerTypeId, productTypeId, campaignId, ratePlanId, docTypeId, null, null, null, null, null, null, null,
				null));
	}

	public List getAvailableMainReason(Long customerTypeId, Long orderTypeId, Long productTypeId, Long campaignId, Long ratePlanId, Long docTypeId,
			Long channelId, Long cityId, Long districtId, Long appId) throws AbiException {
		return mainReasons(keys(orderTypeId, customerTypeId, productTypeId, campaignId, ratePlanId, docTypeId, null, null, channelId, cityId, districtId,
				null, appId, null));
	}

	public List getAvailableMainReason(Long customerTypeId, Long orderTypeId, Long productTypeId, Long campaignId, Long ratePlanId, Long docTypeId,
			Long channelId, Long cityId, Long districtId, Long ncstId, Long appId) throws AbiException {
		return mainReasons(keys(orderTypeId, customerTypeId, productTypeId, campaignId, ratePlanId, docTypeId, null, null, channelId, cityId, districtId,
				ncstId, appId, null));
	}

	public List getAvailableSubReason(Long customerTypeId, Long orderTypeId, Long productTypeId, Long campaignId, Long ratePlanId, Long docTypeId,
			Long mainReasonId) throws AbiException {
		return subReasons(keys(orderTypeId, customerTypeId, productTypeId, campaignId, ratePlanId, docTypeId, mainReasonId, null, null, null, null, null,
				null, null));
	}

	public List getAvailableSubReason(Long customerTypeId, Long orderTypeId, Long productTypeId, Long campaignId, Long ratePlanId, Long docTypeId,
			Long mainReasonId, Long channelId, Long cityId, Long districtId, Long appId) throws AbiException {
		return subReasons(keys(orderTypeId, customerTypeId, productTypeId, campaignId, ratePlanId, docTypeId, mainReasonId, null, channelId, cityId,
				districtId, null, appId, null));
	}

	public List getAvailableSubReason(Long customerTypeId, Long orderTypeId, Long productTypeId, Long campaignId, Long ratePlanId, Long docTypeId,
			Long mainReasonId, Long channelId, Long cityId, Long districtId, Long ncstId, Long appId) throws AbiException {
		return subReasons(keys(orderTypeId, customerTypeId, productTypeId, campaignId, ratePlanId, docTypeId, mainReasonId, null, channelId, cityId,
				districtId, ncstId, appId, null));
	}

	/**
	 * As OrderUtil.checkTariffAvailable calls it: (order type, product type, customer type, channel,
	 * application, application module); the rate plans (RatePlan) the rules allow.
	 */
	public List getAvailableRatePlan(Long orderTypeId, Long productTypeId, Long customerTypeId, Long channelId, Long applicationId, Long appModuleId)
			throws AbiException {
		return commonOperationsDAO.getSaleMatrixRatePlans(keys(orderTypeId, customerTypeId, productTypeId, null, null, null, null, null, channelId, null,
				null, null, applicationId, appModuleId));
	}

	public List getAvailableRatePlan(Long customerTypeId, Long orderTypeId, Long productTypeId, Long campaignId, Long reasonId, Long docTypeId,
			Long channelId, Long cityId) throws AbiException {
		return commonOperationsDAO.getSaleMatrixRatePlans(keys(orderTypeId, customerTypeId, productTypeId, campaignId, null, docTypeId, reasonId, null,
				channelId, cityId, null, null, null, null));
	}

	/** The campaigns the rules allow with the rate plan, as Option(campaign id, name). */
	public List getAvailableCampaignRatePlan(Long customerTypeId, Long orderTypeId, Long productTypeId, Long reasonId, Long ratePlanId, Long docTypeId,
			String appId) throws AbiException {
		return commonOperationsDAO.getSaleMatrixOptions("NCAMPAIGN_ID", "CAMPAIGN", keys(orderTypeId, customerTypeId, productTypeId, null, ratePlanId,
				docTypeId, reasonId, null, null, null, null, null, parse(appId), null));
	}

	/** The rate plans (RatePlan) the rules allow with the campaign. */
	public List getAvailableCampaignRatePlan(Long customerTypeId, Long orderTypeId, Long productTypeId, Long reasonId, Long ratePlanId, Long docTypeId,
			String campaignId, Long channelId, Long cityId) throws AbiException {
		return commonOperationsDAO.getSaleMatrixRatePlans(keys(orderTypeId, customerTypeId, productTypeId, parse(campaignId), ratePlanId, docTypeId,
				reasonId, null, channelId, cityId, null, null, null, null));
	}

	/** The reason itself, as a one-entry list, when the rules allow it; else an empty list. */
	public List getAvailableReasonInfo(Long customerTypeId, Long orderTypeId, Long productTypeId, Long campaignId, Long ratePlanId, Long docTypeId,
			Long reasonId) throws AbiException {
		return mainReasons(keys(orderTypeId, customerTypeId, productTypeId, campaignId, ratePlanId, docTypeId, reasonId, null, null, null, null, null,
				null, null));
	}

	/** The fee of the most specific rule for the segment; null when no rule has one. */
	public Long getSegmentFeeInfo(Long customerTypeId, Long orderTypeId, Long productTypeId, Long campaignId, Long ratePlanId, Long reasonId,
			Long docTypeId, String segment) throws AbiException {
		return commonOperationsDAO.getSaleMatrixFee(keys(orderTypeId, customerTypeId, productTypeId, campaignId, ratePlanId, docTypeId, reasonId, null,
				null, null, null, null, null, null), segment);
	}

	/** As the type-rule callback reads them: (order type, customer type, channel). */
	public List getAvailableProductTypes(Integer chnlId, Integer cityId, Integer docTypeId) throws AbiException {
		return getAvailableProductTypesByAppId(chnlId, cityId, docTypeId, null, null);
	}

	/** (order type, customer type, channel, payment type). */
	public List getAvailableProductTypesByPaymentType(Integer chnlId, Integer cityId, Integer docTypeId, Integer paymentType) throws AbiException {
		return getAvailableProductTypesByAppId(chnlId, cityId, docTypeId, null, paymentType);
	}

	/** (order type, customer type, channel, application, payment type), in the callback's order. */
	public List getAvailableProductTypesByAppId(Integer channelIdTerm, Integer cityIdTerm, Integer customerTypeIdTerm, Integer appIdTerm,
			Integer dealerCodeTerm) throws AbiException {
		return cacheAdministrator.getCachedList("availableProductTypes_" + channelIdTerm + "_" + cityIdTerm + "_" + customerTypeIdTerm + "_" + appIdTerm
				+ "_" + dealerCodeTerm, TYPE_RULE_GROUP, CACHE_REFRESH_PERIOD, new AvailableProductTypesByAppIdCallback(this, channelIdTerm, cityIdTerm,
				customerTypeIdTerm, appIdTerm, dealerCodeTerm));
	}

	/**
	 * The replacement reason of the reason-replace rules. The channel gives the application as
	 * OrderUtil maps them (channel 1 is application 1, any other 2); the document type is the
	 * replace type; the operator is none, so only rules for every operator apply.
	 */
	public Integer getReasonReplaceInfo(Long CustomerTypeId, Long orderTypeId, Long productTypeId, Long campaignId, Long ratePlanId, Long docTypeId,
			Long channelId, Long cityId, Long mainReasonId) throws AbiException {
		long application = channelId != null && channelId.longValue() == 1 ? 1 : 2;
		return commonCodesReadDAO.getReasonReplaceInfo(val(orderTypeId), application, val(CustomerTypeId), val(mainReasonId), productTypeId, campaignId,
				ratePlanId, 0L, val(docTypeId));
	}

	/** (order type, customer type, channel), as AvailablePaymentTypeCallback reads them. */
	public Vector getAvailablePaymentType(int chnlId, int cityId, int docType) throws RemoteException {
		return vector("availablePaymentType_" + chnlId + "_" + cityId + "_" + docType, new AvailablePaymentTypeCallback(this, chnlId, cityId, docType));
	}

	/** (order type, customer type, payment type, channel), as AvailableServiceTypeCallback reads them. */
	public Vector getAvailableServiceType(int chnlId, int cityId, int docType, int amChannel) throws AbiException {
		return cacheAdministrator.getCachedVector("availableServiceType_" + chnlId + "_" + cityId + "_" + docType + "_" + amChannel,
				CACHE_REFRESH_PERIOD, new AvailableServiceTypeCallback(this, chnlId, cityId, docType, amChannel));
	}

	/** The firm APN assignments (GsmApnAssign) of the number, of that order type when one is given. */
	public List getFirmInfoRule(String msisdn, Long docTypeId) throws AbiException {
		return commonOperationsDAO.getGsmApnAssigns(msisdn, docTypeId, null);
	}

	/**
	 * (order type, customer type, channel, main reason, sub reason, rate plan, campaign): the
	 * network types the rules allow, as Option(id, name).
	 */
	public List getAvailableNetworkTypes(int chnlId, int cityId, int docType, int mainReason, int subReason, int ratePlanId, Integer campResId)
			throws AbiException {
		return commonOperationsDAO.getSaleMatrixOptions("NNETWORK_TYPE_ID", "NETWORK_TYPE", keys(lng(chnlId), lng(cityId), null, campResId == null ? null
				: lng(campResId.intValue()), lng(ratePlanId), null, lng(mainReason), lng(subReason), lng(docType), null, null, null, null, null));
	}

	/**
	 * The limit of the first option of the campaign rate-plan options, read as the tariff checks read
	 * them: (rate plan, reason, campaign name) with campId as the reason and option as the campaign
	 * name; null when there is none.
	 */
	public Limit getCampaignRatePlanOptionsLimit(int campId, Integer ratePlanId, String option) throws AbiException {
		HashMap options = commonOperationsDAO.getCampaignRatePlanOptionsDetailInfo(ratePlanId == null ? 0 : ratePlanId.intValue(), Integer.valueOf(campId),
				option);
		Iterator it = options.keySet().iterator();
		return it.hasNext() ? (Limit) options.get(it.next()) : null;
	}

	public Vector getMimzaPaymentTypeList(String tam, Integer chnlId) throws AbiException {
		return commonOperationsDAO.getMimzaPaymentTypeList(tam, chnlId);
	}

	public List getProductPreferencesForProductType(int productTypeCodeTerm, int customerTypeTerm) throws RemoteException {
		return list("productPreferences_" + productTypeCodeTerm + "_" + customerTypeTerm, TYPE_RULE_GROUP, new ProductPreferencesCallback(this,
				productTypeCodeTerm, customerTypeTerm));
	}

	/** Whether customers of the type sign the corporate tariff form (reference NKTF_CUSTOMER_TYPE). */
	public boolean contractHasKTF(int customerType) throws AbiException {
		return descriptionOf(getActiveReferenceInfo("NKTF_CUSTOMER_TYPE"), customerType) != null;
	}

	// ------------------------------------------------------------------ CO-4 VAS

	/** The value-added services on sale (reference VVAS_SERVICE). */
	public Vector getAllVASServices(User dealer) throws RemoteException {
		try {
			return new Vector(getActiveReferenceInfo("VVAS_SERVICE"));
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	/** The VAS campaigns of the dealer on channel 1, as Option(code, name). */
	public Vector getAllVASCampaings(User dealer) throws RemoteException {
		return campaigns(cacheAdministrator._getCachedObject("vasCampaigns_1_" + dealer.getChannel().getDealerCode(), VAS_GROUP, CACHE_REFRESH_PERIOD,
				new AvailableCampaignsChannel1Callback(this, dealer, getVASEJB())));
	}

	/** The VAS campaigns of the dealer for new subscriptions (channel 11), as Option(code, name). */
	public Vector getNewSubsVASCampaign(User dealer) throws RemoteException {
		return campaigns(cacheAdministrator._getCachedObject("vasCampaigns_11_" + dealer.getChannel().getDealerCode(), VAS_GROUP, CACHE_REFRESH_PERIOD,
				new AvailableCampaignsChannel11Callback(this, dealer, getVASEJB())));
	}

	public VasOperations getVASEJB() throws RemoteException {
		if (vasOperations == null) {
			try {
				vasOperations = (VasOperations) AbiConnectionHelper.getToskaEJB("VasOperationsEJB");
			} catch (Exception e) {
				throw new RemoteException("VasOperationsEJB not reachable", e);
			}
		}
		return vasOperations;
	}

	/** The line's active services that are tiered ("kademeli") options. */
	public Vector getKademeliCellOptions(GSM gsm) throws RemoteException {
		return activeServicesOf(gsm, "VKADEMELI_SERVICE");
	}

	public boolean hasImpsService(GSM gsm) throws RemoteException {
		return !activeServicesOf(gsm, "VIMPS_SERVICE").isEmpty();
	}

	public boolean isGncTrkcll(GSM gsm) throws RemoteException {
		return !activeServicesOf(gsm, "VGNC_SERVICE").isEmpty();
	}

	// ------------------------------------------------------------------ CO-5 dealers and users

	/** The dealers under the user's dealer, as Channel(dealer code, name). */
	public ArrayList getSubDealerList(User dealer) throws RemoteException {
		return getSubDealerList(dealer == null || dealer.getChannel() == null ? null : dealer.getChannel().getDealerCode());
	}

	public ArrayList getSubDealerList(String dealerCode) throws RemoteException {
		try {
			return commonOperationsDAO.getSubDealerList(dealerCode);
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	/** Option(TAM customer id, TAM name); null for an unknown TAM. */
	public Option getTamCustId(String tamCode) throws RemoteException {
		try {
			com.sysabex.abi.model.Channel tam = commonOperationsDAO.getDealer(tamCode);
			return tam == null || tam.getTamCustId() == null ? null : new Option(Integer.valueOf(tam.getTamCustId()), tam.getDescription());
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	/** Option(TBO customer id, TBO customer code) of the TAM with that customer id; null when none. */
	public Option getTBOCustID(Integer custId) throws RemoteException {
		try {
			com.sysabex.abi.model.Channel tam = commonOperationsDAO.getDealerByTamCustId(custId);
			return tam == null || tam.getTboCustId() == null ? null : new Option(Integer.valueOf(tam.getTboCustId()), tam.getTboCustCode());
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	/** The other TAMs of the TAM's city. */
	public Vector getSameCityTam(String origTamcode) throws RemoteException {
		try {
			return commonOperationsDAO.getSameCityTams(origTamcode, false);
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	/** Every TAM of the TAM's city, itself included. */
	public Vector getSameCityTamByTamCode(String tamcode) throws RemoteException {
		try {
			return commonOperationsDAO.getSameCityTams(tamcode, true);
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	public Vector getTsnTdmList(String app, Long provId) throws RemoteException {
		try {
			return commonOperationsDAO.getTsnTdmList(app, provId);
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	/** The directory user of a sales-platform user; AbiException when there is none. */
	public String spUser2LdapUser(String eaiUser) throws AbiException {
		String ldapUser = commonOperationsDAO.getLdapUser(eaiUser);
		if (ldapUser == null) {
			throw new AbiException("No directory user for " + eaiUser);
		}
		return ldapUser;
	}

	public String getBayiAdi(String bayiKodu) throws AbiException {
		com.sysabex.abi.model.Channel dealer = commonOperationsDAO.getDealer(bayiKodu);
		return dealer == null ? null : dealer.getDescription();
	}

	public String getTSalesChannel(Long cityId) throws AbiException {
		return commonOperationsDAO.getTSalesChannel(cityId);
	}

	// ------------------------------------------------------------------ CO-6 documents

	/** The order's documents not approved yet (Document). */
	public Vector getInCompleteDocList(String orderId) throws AbiException {
		return commonOperationsDAO.getOrderDocuments(orderId(orderId), null, true);
	}

	/** The documents the rules ask of the order that it lacks or that are not approved, as Option(document type, name). */
	public Vector getInCompleteDocListNew(String orderId) throws AbiException {
		return commonOperationsDAO.getMissingDocuments(orderId(orderId));
	}

	public Vector getDocumentList(String orderId, Integer docType) throws AbiException {
		return commonOperationsDAO.getOrderDocuments(orderId(orderId), docType, false);
	}

	/**
	 * The dealer channel's count (the document web service passes the dealer's customer code, which
	 * is the dealer code of its orders): documents of the dealer's orders not sent yet; a document
	 * type of 0 or less counts every type.
	 */
	public Integer getUnsentDocCount(String dealerCustomerCode, int docType) throws AbiException {
		return commonOperationsDAO.getDealerDocCount(dealerCustomerCode, docType, true);
	}

	/** As getUnsentDocCount: documents of the dealer's orders not approved yet. */
	public Integer getIncompleteDocCount(String dealerCustomerCode, int docType) throws AbiException {
		return commonOperationsDAO.getDealerDocCount(dealerCustomerCode, docType, false);
	}

	/** The documents a scanner operator is to scan for the document set and customer, as Option(document type, name). */
	public Vector getDocListForScanner(int docType, Integer custType, boolean isCorpCust) throws AbiException {
		return commonOperationsDAO.getDocumentRules(docType, custType, isCorpCust);
	}

	// ------------------------------------------------------------------ CO-7 eligibility

	/** Whether the number is on the earthquake-zone list (reference VQUAKE_GSM). */
	public boolean getQuakeStatus(String phoneNumber) throws RemoteException {
		try {
			return !referenceOperationsDAO.getReferenceDescriptionInfo("VQUAKE_GSM", phoneNumber).isEmpty();
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	/** The active time slot the time of day of the date falls in; null for no date or when it falls in none. */
	public TimeSlot getDateTimeSlotId(Date d) throws AbiException {
		return d == null ? null : commonOperationsDAO.getTimeSlot(new java.text.SimpleDateFormat("HH:mm").format(d));
	}

	/**
	 * The time left from now (or from the start, if later) to the end, in units of the Calendar
	 * field given as interval (DATE: days, HOUR/HOUR_OF_DAY: hours, MINUTE, SECOND; other values:
	 * milliseconds); 0 when the end has passed.
	 */
	public Double getRemainingTime(Date startDate, Date endDate, int interval) throws AbiException {
		if (endDate == null) {
			throw new AbiException("No end date");
		}
		long from = Math.max(System.currentTimeMillis(), startDate == null ? 0 : startDate.getTime());
		double left = Math.max(0, endDate.getTime() - from);
		switch (interval) {
		case Calendar.DATE:
			return Double.valueOf(left / (24 * 3600 * 1000d));
		case Calendar.HOUR:
		case Calendar.HOUR_OF_DAY:
			return Double.valueOf(left / (3600 * 1000d));
		case Calendar.MINUTE:
			return Double.valueOf(left / (60 * 1000d));
		case Calendar.SECOND:
			return Double.valueOf(left / 1000d);
		default:
			return Double.valueOf(left);
		}
	}

	/**
	 * How well the name and surname fit the ABI customer id1 (0..100, the mean of the name and
	 * surname ratios; 0 when there is no such customer). id2 is the customer type asked for.
	 */
	public int GetFuzzyMatchingRatio(Integer id1, Integer id2, Integer id3, Integer id4, Integer channelId, Integer id6, String name, String surname,
			Integer day) throws AbiException {
		Object[] customer = id1 == null ? null : commonOperationsDAO.getCustomerNames(Long.valueOf(id1.longValue()));
		if (customer == null) {
			return 0;
		}
		int sourceType = ((Number) customer[0]).intValue();
		int type = id2 == null ? sourceType : id2.intValue();
		Map ratios = customerOperationsDAO.getFuzzyMatchingInfo(sourceType, type, null, null, (String) customer[1], name, (String) customer[2], surname, null,
				null, null, null, null, null, (String) customer[3], name, null, null);
		if (type == CORPORATE) {
			return ratio(ratios, 9);
		}
		return (ratio(ratios, 5) + ratio(ratios, 6)) / 2;
	}

	/**
	 * 1 when the person or company is on the VIP list, else 0; the arguments in the VIP check's
	 * order (customer type, id type, id no, first name, last name, birth date, father's name, tax
	 * no); an 11-digit id no is also the citizen number.
	 */
	public int isAnyVip(Integer customerId, Integer blockTypeId, String customerType, String idNumber, String id1, java.sql.Date birthDate,
			String tcknDate, String dealerCode) throws AbiException {
		Long citizenNo = customerType != null && customerType.matches("[0-9]{11}") ? Long.valueOf(customerType) : null;
		return commonCodesReadDAO.isAnyVip(customerId, blockTypeId, customerType, idNumber, id1, birthDate, tcknDate, dealerCode, citizenNo);
	}

	public int getSimcardType(String instanceId) throws AbiException {
		return commonCodesReadDAO.getSimcardType(instanceId);
	}

	/** How many lines of the number have been deactivated. */
	public int findDeaktifMsisdn(String msisdn) throws AbiException {
		return commonOperationsDAO.getDeactivatedCount(msisdn);
	}

	/** Whether the device model is a 3G one (reference VTHREEG_DEVICE_CODE). */
	public boolean hasDeviceThreeGProperty(String deviceCode) throws AbiException {
		return !referenceOperationsDAO.getReferenceDescriptionInfo("VTHREEG_DEVICE_CODE", deviceCode).isEmpty();
	}

	public boolean isCustSixMonthsOld(int custectype, Long id, Long orderId) throws AbiException {
		return commonCodesReadDAO.isCustSixMonthsOld(custectype, id, orderId);
	}

	public Boolean isExternalTransactionIdExist(String extTranId) throws AbiException {
		return Boolean.valueOf(commonOperationsDAO.isExternalTransactionIdExist(extTranId));
	}

	/** The number's APN assignment for the package (service) code; null when it has none. */
	public GsmApnAssign getApnFieldsByID(String msisdn, int packageCode) throws AbiException {
		List list = commonOperationsDAO.getGsmApnAssigns(msisdn, null, String.valueOf(packageCode));
		return list.isEmpty() ? null : (GsmApnAssign) list.get(0);
	}

	/** The internet profile (Option) whose name is the APN of the number's assignment; null when none. */
	public Object getInternetProfileByMSISDN(String msisdnTerm) throws RemoteException {
		try {
			List list = commonOperationsDAO.getGsmApnAssigns(msisdnTerm, null, null);
			Vector profiles = getInternetProfiles();
			for (int i = 0; i < list.size(); i++) {
				String apn = ((GsmApnAssign) list.get(i)).getApnCode();
				for (int j = 0; profiles != null && j < profiles.size(); j++) {
					if (((Option) profiles.get(j)).getDescription().equalsIgnoreCase(apn)) {
						return profiles.get(j);
					}
				}
			}
			return null;
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	// ------------------------------------------------------------------ CO-8 umbrella accounts

	/** The billing customer by id, else by tax number and customer (branch) code, as column -> value. */
	public Map getCorporateCustomerInfo(Long customerIdTerm, String taxNumberTerm, String branchCodeTerm) throws AbiException {
		return commonOperationsDAO.getCorporateCustomerInfo(customerIdTerm, taxNumberTerm, branchCodeTerm);
	}

	public Address getAddressForKapak(Long campaignGroupTerm, Long cityCodeTerm, int addressTypeTerm, int addressSubTypeTerm) throws AbiException {
		return commonOperationsDAO.getAddressForKapak(campaignGroupTerm, cityCodeTerm, addressTypeTerm, addressSubTypeTerm);
	}

	/** The umbrella customers found by tax number (mode 1) or company name (other modes); an empty array when none. */
	public Long[] kapakNcstBul(int f4SysDefCode, String id) throws AbiException {
		String found = bscsOnlineFunctionBillingDAO.kapakNcstBul(f4SysDefCode, id);
		if (found == null || found.length() == 0) {
			return new Long[0];
		}
		String[] parts = found.split(",");
		Long[] result = new Long[parts.length];
		for (int i = 0; i < parts.length; i++) {
			result[i] = Long.valueOf(parts[i].trim());
		}
		return result;
	}

	/** {tax no, status}; null for an unknown customer. */
	public String[] getKapakCustomerTaxNoAndStatus(Long custId) throws AbiException {
		return commonOperationsDAO.getKapakCustomerTaxNoAndStatus(custId);
	}

	/** The CRM customer of a CRM product. */
	public Long getCustomerNcstByNprd(Long custId) throws AbiException {
		return commonOperationsDAO.getCustomerNcstByNprd(custId);
	}

	public List getPrimeNumberReservationListByMsisdn(String msisdn) throws AbiException {
		return commonOperationsDAO.getPrimeNumberReservationListByMsisdn(msisdn);
	}

	public Long getSelectedKapakNcstByCustCode(String custCode) throws AbiException {
		return commonOperationsDAO.getSelectedKapakNcstByCustCode(custCode);
	}

	// ------------------------------------------------------------------ CO-9 port-out

	/**
	 * Matches the order's customer against the CRM owner of each number to port out: number ->
	 * ratio (0..100; 0 when the CRM has no active line of that number).
	 */
	public Hashtable portOutSsaMatching(Order order) throws AbiException {
		Hashtable result = new Hashtable();
		Customer customer = order.getCustomer();
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			if (products[i].getGsmno() == null) {
				continue;
			}
			String msisdn = products[i].getGsmno().toString();
			Object[] owner = commonOperationsDAO.getLineOwner(msisdn);
			int ratio = 0;
			if (owner != null && customer != null) {
				int ownerType = ((Number) owner[0]).intValue();
				if (customer instanceof CompanyCustomer || customer.getCustomerTypeId() == CORPORATE) {
					Map ratios = customerOperationsDAO.getFuzzyMatchingInfo(ownerType, CORPORATE, null, null, null, null, null, null, null, null, null, null,
							null, null, (String) owner[3], customer instanceof CompanyCustomer ? ((CompanyCustomer) customer).getCompanyName() : null,
							(String) owner[4], customer.getTaxNo());
					ratio = (ratio(ratios, 9) + ratio(ratios, 10) + ratio(ratios, 11)) / 3;
				} else {
					PersonalCustomer person = (PersonalCustomer) customer;
					Map ratios = customerOperationsDAO.getFuzzyMatchingInfo(ownerType, PERSONAL, null, null, (String) owner[1], person.getFirstName(),
							(String) owner[2], person.getLastName(), null, null, null, null, null, null, null, null, null, null);
					ratio = (ratio(ratios, 5) + ratio(ratios, 6) + ratio(ratios, 11)) / 3;
				}
			}
			result.put(msisdn, Integer.valueOf(ratio));
		}
		return result;
	}

	public void insertPortoutEmailProcess(String mailTo, String mailAction, String operator, String orderId, String msisdn) throws AbiException {
		commonOperationsDAO.insertPortoutEmailProcess(mailTo, mailAction, operator, orderId, msisdn);
	}

	public void updatePortoutEmailProcess(String orderId, String mailAction) throws AbiException {
		commonOperationsDAO.updatePortoutEmailProcess(orderId, mailAction);
	}

	/** The oldest port-out mail waiting to be sent; null when none waits. */
	public PoReq getPortoutEmailProcess() throws AbiException {
		return commonOperationsDAO.getWaitingPortoutEmail();
	}

	public int getPortoutLogCount(Long orderId) throws AbiException {
		return commonOperationsDAO.getPortoutLogCount(orderId);
	}

	/**
	 * The contacts of the order's customer when an order is given: its e-mail address and, for a
	 * company, its contact and authorized persons'. Otherwise the corporate contacts of the city /
	 * district for the customer type and channel; the other arguments do not narrow it.
	 */
	public PoMail getCorpContactInfo(Long cityId, Long districtId, Integer customerType, Integer chnlId, Integer docType, Integer buildingId,
			Integer corpJobType, Long orderId, String lblId) throws AbiException {
		if (orderId == null) {
			return commonOperationsDAO.getCorpContactInfo(cityId, districtId, customerType, chnlId);
		}
		Customer customer = customerOperationsDAO.getOrdersCustomer(orderId);
		List persons = new ArrayList();
		persons.add(customer);
		if (customer instanceof CompanyCustomer) {
			persons.add(((CompanyCustomer) customer).getContactPerson());
			persons.add(((CompanyCustomer) customer).getAuthorizedPerson());
		}
		List emails = new ArrayList();
		for (int i = 0; i < persons.size(); i++) {
			Address email = persons.get(i) == null ? null : ((Customer) persons.get(i)).getEmail();
			if (email != null && email.getAddress1() != null && !emails.contains(email.getAddress1())) {
				emails.add(email.getAddress1());
			}
		}
		PoMail mail = new PoMail();
		mail.setEmailAdress((String[]) emails.toArray(new String[emails.size()]));
		mail.setMsisdn(new String[0]);
		mail.setStatus(emails.isEmpty() ? "NOT_FOUND" : "OK");
		return mail;
	}

	public PoContainer getPortoutCampaignsByOrderId(String orderId) throws AbiException {
		PoContainer container = new PoContainer();
		container.setPoList(commonOperationsDAO.getPortoutCampaigns(orderId(orderId)));
		return container;
	}

	public void insertPortoutMediumBusinessLosg(String customerName, String customerSurname, String customerId, String targetMSISDN) throws AbiException {
		commonOperationsDAO.insertPortoutMediumBusinessLog(customerName, customerSurname, customerId, targetMSISDN);
	}

	// ------------------------------------------------------------------ CO-10 order log, welcome SMS, daily report

	public Option sendWelcomeSms(Product msisdn, Order orderTerm, Customer customerAvansTerm) throws AbiException {
		return commonOperationsDAO.sendWelcomeSms(msisdn, orderTerm, customerAvansTerm);
	}

	public void insertOrderLog(Long orderId, int logType) throws AbiException {
		insertOrderLog(orderId, logType, null, null, null, null, null, null);
	}

	public void insertOrderLog(Long orderId, int logType, Date fePassTime, Date channelCloseTime, String feAccount, String feSalesChannelId, String pbxId,
			String peripheralID) throws AbiException {
		commonOperationsDAO.insertOrderLog(orderId, logType, fePassTime, channelCloseTime, feAccount, feSalesChannelId, pbxId, peripheralID);
	}

	/** The products of the orders entered since yesterday (SubscriptionDailyReportModel), sorted. */
	public List getDailyReportData() throws AbiException {
		return commonOperationsDAO.getDailyReportData();
	}

	// ------------------------------------------------------------------ helpers

	private Vector vector(String key, com.sysabex.abi.utils.cache.CacheRefreshCallback callback) throws RemoteException {
		try {
			return cacheAdministrator.getCachedVector(key, CACHE_REFRESH_PERIOD, callback);
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	private List list(String key, String group, com.sysabex.abi.utils.cache.CacheRefreshCallback callback) throws RemoteException {
		try {
			return group == null ? cacheAdministrator.getCachedList(key, CACHE_REFRESH_PERIOD, callback) : cacheAdministrator.getCachedList(key, group,
					CACHE_REFRESH_PERIOD, callback);
		} catch (AbiException e) {
			throw remote(e);
		}
	}

	private static RemoteException remote(AbiException e) {
		return new RemoteException(e.getMessage(), e);
	}

	/** The description of the Option with that id in the list, or null. */
	private static String descriptionOf(List options, int id) {
		for (int i = 0; options != null && i < options.size(); i++) {
			Option option = (Option) options.get(i);
			if (option.getId() != null && option.getId().intValue() == id) {
				return option.getDescription();
			}
		}
		return null;
	}

	private List mainReasons(Long[] keys) throws AbiException {
		return commonOperationsDAO.getSaleMatrixOptions("NMAIN_REASON_ID", "REASON", keys);
	}

	private List subReasons(Long[] keys) throws AbiException {
		return commonOperationsDAO.getSaleMatrixOptions("NSUB_REASON_ID", "SUB_REASON", keys);
	}

	/** The keys of the sales-rule matrix in JDBCCommonOperationsDAO.SALE_MATRIX_KEYS order; the network type is never a key here. */
	private static Long[] keys(Long orderType, Long customerType, Long productType, Long campaign, Long ratePlan, Long docType, Long mainReason,
			Long subReason, Long channel, Long city, Long district, Long ncst, Long application, Long appModule) {
		return new Long[] { orderType, customerType, productType, campaign, ratePlan, docType, mainReason, subReason, channel, city, district, ncst,
				application, appModule, null };
	}

	private static Long lng(int value) {
		return Long.valueOf(value);
	}

	private static long val(Long value) {
		return value == null ? 0 : value.longValue();
	}

	private static Long parse(String value) throws AbiException {
		try {
			return value == null || value.trim().length() == 0 ? null : Long.valueOf(value.trim());
		} catch (NumberFormatException e) {
			throw new AbiException("Not an id: " + value);
		}
	}

	private static Long orderId(String orderId) throws AbiException {
		Long id = parse(orderId);
		if (id == null) {
			throw new AbiException("No order id");
		}
		return id;
	}

	private static int ratio(Map ratios, int key) {
		Object value = ratios.get(Integer.valueOf(key));
		return value == null ? 0 : ((Number) value).intValue();
	}

	/** The campaigns the VAS system answers (code -> name) as Option(code, name). */
	private static Vector campaigns(Object answer) {
		Vector result = new Vector();
		if (answer instanceof Map) {
			for (Iterator it = ((Map) answer).entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				Integer id;
				try {
					id = Integer.valueOf(String.valueOf(entry.getKey()));
				} catch (NumberFormatException e) {
					id = null;
				}
				result.add(new Option(id, String.valueOf(entry.getValue())));
			}
		} else if (answer instanceof List) {
			result.addAll((List) answer);
		}
		return result;
	}

	/** The line's active services whose name is an entry of the reference label. */
	private Vector activeServicesOf(GSM gsm, String referenceLabel) throws RemoteException {
		try {
			List names = getActiveReferenceInfo(referenceLabel);
			com.sysabex.toska.model.User user = new com.sysabex.toska.model.User();
			user.setChannel(Integer.valueOf(1));
			Vector services = getVASEJB().getActiveServices(gsm, user);
			Vector result = new Vector();
			for (int i = 0; services != null && i < services.size(); i++) {
				VASService service = (VASService) services.get(i);
				for (int j = 0; names != null && j < names.size(); j++) {
					if (((Option) names.get(j)).getDescription().equalsIgnoreCase(service.getDescription())) {
						result.add(service);
					}
				}
			}
			return result;
		} catch (AbiException e) {
			throw remote(e);
		} catch (com.sysabex.toska.exception.ToskaException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
}
