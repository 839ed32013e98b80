/*
 * Declares the remote business view of the CommonOperations bean. Clients get an instance from
 * CommonOperationsHome.create(), and the EJB container carries each call below over RMI, so every
 * method declares RemoteException and many also declare AbiException. Most methods are lookups
 * that return raw Vector, ArrayList, List, Map or Hashtable values with no element type, so
 * callers cast the entries themselves. A few methods write data, such as the order log and the
 * port-out email and log methods. Arguments and results are marshalled across the remote boundary,
 * so each type used here must be serializable or itself remote.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.ExceptionReason;
import com.sysabex.abi.model.GsmApnAssign;
import com.sysabex.abi.model.Limit;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.TimeSlot;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.bo.PoContainer;
import com.sysabex.abi.model.bo.PoMail;
import com.sysabex.abi.model.bo.PoReq;
import com.sysabex.toska.ejb.vas.VasOperations;
import com.sysabex.toska.model.GSM;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Because this extends EJBObject, a client stub also offers getEJBHome, getHandle, getPrimaryKey,
 * isIdentical and remove beside the methods below.
 */
public interface CommonOperations extends EJBObject {

    /**
     * A raw Vector carries no element type, so callers must know what the bean puts in it and cast
     * each entry; the same holds for every untyped collection returned here.
     */
    Vector getBankList() throws RemoteException;

    ArrayList getSpBoardRecordList() throws RemoteException;

    /**
     * Overloaded further down by getCampaignList(int customerType), which, unlike this form, may
     * also throw AbiException.
     */
    Vector getCampaignList() throws RemoteException;

    Vector getCampDevRelation() throws RemoteException;

    Vector getCityList() throws RemoteException;

    /**
     * These two reference lookups declare AbiException and getAllReferenceTypeInfo does not, so
     * only these two can report application errors as a checked exception.
     */
    List getActiveReferenceInfo(String referenceTypeCode) throws AbiException, RemoteException;

    String getActiveReferenceDescriptionEnsureSingleEntry(String referenceTypeCode) throws AbiException, RemoteException;

    List getAllProductTypeInfo() throws RemoteException;

    List getAllReferenceTypeInfo(String referenceTypeCode) throws RemoteException;

    Vector getCityOptionList() throws RemoteException;

    /**
     * The result is a primitive int, so an unmatched description cannot come back as null; failure
     * shows up only as AbiException or as whatever int the bean picks.
     */
    int getCityCode(String cityDesc) throws AbiException, RemoteException;

    Vector getCountryList() throws RemoteException;

    Vector getDeviceList() throws RemoteException;

    Vector getOccList() throws RemoteException;

    Vector getOccTypeList() throws RemoteException;

    Vector getPrepActTypeList() throws RemoteException;

    String getPrepActTypeDefinition(int typeCode) throws RemoteException;

    Vector getPrepCampaignList() throws RemoteException;

    Vector getPrepSimReasonsList() throws RemoteException;

    Vector getPrepTariffList() throws RemoteException;

    boolean getQuakeStatus(String phoneNumber) throws RemoteException;

    Vector getReasonList() throws RemoteException;

    /**
     * Overloaded by dealer: one form takes a User object and the next takes a plain dealer code
     * String.
     */
    ArrayList getSubDealerList(User dealer) throws RemoteException;

    ArrayList getSubDealerList(String dealerCode) throws RemoteException;

    Vector getTariffList() throws RemoteException;

    int getTariffTMCode(String tariffCode) throws RemoteException;

    Vector getTradeNameList() throws RemoteException;

    Vector getKurumTipiList() throws RemoteException;

    Vector getDestekcellEngelSebebiList() throws RemoteException;

    Vector getDocumentTypeList() throws RemoteException;

    Vector getDistributorList() throws RemoteException;

    Vector getUniversityList() throws RemoteException;

    Vector getClassList() throws RemoteException;

    Vector getSchoolDurationList() throws RemoteException;

    Vector getPersonellCountList() throws RemoteException;

    Vector getValidatyTermList() throws RemoteException;

    /**
     * customerType is an int here but a String in getTKodList and getActiveTKodList just below, so
     * the same notion is passed in two types.
     */
    Vector getCampaignList(int customerType) throws AbiException, RemoteException;

    Vector getTKodList(String customerType) throws AbiException, RemoteException;

    Vector getActiveTKodList(String customerType) throws AbiException, RemoteException;

    /**
     * This is the first of three overloads, and every parameter is Long, so the compiler cannot
     * catch swapped ids; only their position decides their meaning.
     */
    List getAvailableMainReason(Long customerTypeId,
                                Long orderTypeId,
                                Long productTypeId,
                                Long campaignId,
                                Long ratePlanId,
                                Long docTypeId) throws AbiException, RemoteException;

    /**
     * Adds channelId, cityId, districtId and appId, in that order, after docTypeId.
     */
    List getAvailableMainReason(Long customerTypeId,
                                Long orderTypeId,
                                Long productTypeId,
                                Long campaignId,
                                Long ratePlanId,
                                Long docTypeId,
                                Long channelId,
                                Long cityId,
                                Long districtId,
                                Long appId) throws AbiException, RemoteException;

    /**
     * Same as the ten-argument form but with ncstId placed before appId. Moving a call to this
     * overload therefore means inserting an argument before the last one; appending it instead
     * would send the app id in as ncstId.
     */
    List getAvailableMainReason(Long customerTypeId,
                                Long orderTypeId,
                                Long productTypeId,
                                Long campaignId,
                                Long ratePlanId,
                                Long docTypeId,
                                Long channelId,
                                Long cityId,
                                Long districtId,
                                Long ncstId,
                                Long appId) throws AbiException, RemoteException;

    /**
     * In all three sub-reason overloads, mainReasonId is seventh, straight after docTypeId. The
     * longer forms then follow the same channel, city, district, optional ncstId and appId pattern
     * as the main reason lookups.
     */
    List getAvailableSubReason(Long customerTypeId,
                               Long orderTypeId,
                               Long productTypeId,
                               Long campaignId,
                               Long ratePlanId,
                               Long docTypeId,
                               Long mainReasonId) throws AbiException, RemoteException;

    List getAvailableSubReason(Long customerTypeId,
                               Long orderTypeId,
                               Long productTypeId,
                               Long campaignId,
                               Long ratePlanId,
                               Long docTypeId,
                               Long mainReasonId,
                               Long channelId,
                               Long cityId,
                               Long districtId,
                               Long appId) throws AbiException, RemoteException;

    List getAvailableSubReason(Long customerTypeId,
                               Long orderTypeId,
                               Long productTypeId,
                               Long campaignId,
                               Long ratePlanId,
                               Long docTypeId,
                               Long mainReasonId,
                               Long channelId,
                               Long cityId,
                               Long districtId,
                               Long ncstId,
                               Long appId) throws AbiException, RemoteException;

    /**
     * The fifth argument here is reasonId, where the reason lookups above take ratePlanId in that
     * slot.
     */
    List getAvailableRatePlan(Long customerTypeId,
                              Long orderTypeId,
                              Long productTypeId,
                              Long campaignId,
                              Long reasonId,
                              Long docTypeId) throws AbiException, RemoteException;

    /**
     * Adds only channelId and cityId; there is no district or app form of this lookup.
     */
    List getAvailableRatePlan(Long customerTypeId,
                              Long orderTypeId,
                              Long productTypeId,
                              Long campaignId,
                              Long reasonId,
                              Long docTypeId,
                              Long channelId,
                              Long cityId) throws AbiException, RemoteException;

    /**
     * The seventh argument is a String appId, while the nine-argument overload below takes a
     * String campaignId in that same slot. A call passing "x" after docTypeId binds x to appId
     * here, but binds it to campaignId there once channelId and cityId are added.
     */
    List getAvailableCampaignRatePlan(Long customerTypeId,
                                      Long orderTypeId,
                                      Long productTypeId,
                                      Long reasonId,
                                      Long ratePlanId,
                                      Long docTypeId,
                                      String appId) throws AbiException, RemoteException;

    List getAvailableCampaignRatePlan(Long customerTypeId,
                                      Long orderTypeId,
                                      Long productTypeId,
                                      Long reasonId,
                                      Long ratePlanId,
                                      Long docTypeId,
                                      String campaignId,
                                      Long channelId,
                                      Long cityId) throws AbiException, RemoteException;

    /**
     * reasonId comes last, after docTypeId.
     */
    List getAvailableReasonInfo(Long customerTypeId,
                                Long orderTypeId,
                                Long productTypeId,
                                Long campaignId,
                                Long ratePlanId,
                                Long docTypeId,
                                Long reasonId) throws AbiException, RemoteException;

    /**
     * The order here is ratePlanId, reasonId, docTypeId. In getAvailableReasonInfo above it is
     * ratePlanId, docTypeId, reasonId, so copying arguments between the two calls without
     * reordering swaps the reason and document ids.
     */
    Long getSegmentFeeInfo(Long customerTypeId,
                           Long orderTypeId,
                           Long productTypeId,
                           Long campaignId,
                           Long ratePlanId,
                           Long reasonId,
                           Long docTypeId,
                           String segment) throws AbiException, RemoteException;

    Vector getInterestCodeList() throws RemoteException;

    Vector getOtherGsmCodeList() throws RemoteException;

    Vector getGsmDeviceCodeList() throws RemoteException;

    Vector getAllVASServices(User dealer) throws RemoteException;

    Vector getAllVASCampaings(User dealer) throws RemoteException;

    Vector getNewSubsVASCampaign(User dealer) throws RemoteException;

    /**
     * Returns a VasOperations object from the toska ejb package, and callers then invoke that
     * interface directly.
     */
    VasOperations getVASEJB() throws RemoteException;

    Vector getDataModes() throws RemoteException;

    Vector getKademeliCellOptions(GSM gsm) throws RemoteException;

    Vector getDataServices() throws RemoteException;

    Vector getPrepContourPacketList() throws RemoteException;

    Vector getPrepChargePeriodList() throws RemoteException;

    Vector getInCompleteDocList(String orderId) throws AbiException, RemoteException;

    Vector getInCompleteDocListNew(String orderId) throws AbiException, RemoteException;

    /**
     * docType is an Integer here, while the two count methods below take an int, so only this
     * method can receive null for it.
     */
    Vector getDocumentList(String orderId, Integer docType) throws AbiException, RemoteException;

    boolean hasImpsService(GSM gsm) throws RemoteException;

    boolean isGncTrkcll(GSM gsm) throws RemoteException;

    Option getTamCustId(String tamCode) throws RemoteException;

    Option getTBOCustID(Integer custId) throws RemoteException;

    Vector getSameCityTam(String origTamcode) throws RemoteException;

    Vector getSameCityTamByTamCode(String tamcode) throws RemoteException;

    Vector getTsnTdmList(String app, Long provId) throws RemoteException;

    /**
     * Both count methods key on a String orderId and an int docType and return an Integer wrapper.
     */
    Integer getUnsentDocCount(String orderId, int docType) throws AbiException, RemoteException;

    Integer getIncompleteDocCount(String orderId, int docType) throws AbiException, RemoteException;

    List getAvailableProductTypes(Integer chnlId, Integer cityId, Integer docTypeId) throws AbiException, RemoteException;

    /**
     * Takes the same three filters as getAvailableProductTypes, plus a trailing paymentType.
     */
    List getAvailableProductTypesByPaymentType(Integer chnlId, Integer cityId, Integer docTypeId, Integer paymentType) throws AbiException,
                                                                                                                             RemoteException;

    String geHlrCodeDescription(int hlrCode) throws AbiException, RemoteException;

    /**
     * Takes no arguments and declares only RemoteException, unlike the description lookup above
     * it.
     */
    void flushHlrCodeDescriptionCache() throws RemoteException;

    ExceptionReason getExceptionReasonByCode(String exceptionReasonCode) throws AbiException, RemoteException;

    /**
     * Value and id are both Long, so these two lookups cannot share one overloaded name; an id
     * passed to getExceptionReasonByValue still compiles.
     */
    ExceptionReason getExceptionReasonByValue(Long exceptionReasonValue) throws AbiException, RemoteException;

    ExceptionReason getExceptionReasonById(Long exceptionReasonId) throws AbiException, RemoteException;

    /**
     * The result is a java.util.Hashtable, which cannot hold null keys or null values.
     */
    Hashtable portOutSsaMatching(Order order) throws AbiException, RemoteException;

    TimeSlot getDateTimeSlotId(Date d) throws AbiException, RemoteException;

    /**
     * mainReasonId is the last argument here, after channelId and cityId, whereas
     * getAvailableSubReason puts it straight after docTypeId.
     */
    Integer getReasonReplaceInfo(Long CustomerTypeId,
                                 Long orderTypeId,
                                 Long productTypeId,
                                 Long campaignId,
                                 Long ratePlanId,
                                 Long docTypeId,
                                 Long channelId,
                                 Long cityId,
                                 Long mainReasonId) throws AbiException, RemoteException;

    Double getRemainingTime(Date startDate, Date endDate, int interval) throws AbiException, RemoteException;

    /**
     * The name starts with a capital letter, unlike the other methods, so callers must use it
     * exactly as written. Six of the leading arguments are Integer and are told apart only by
     * position.
     */
    int GetFuzzyMatchingRatio(Integer id1,
                              Integer id2,
                              Integer id3,
                              Integer id4,
                              Integer channelId,
                              Integer id6,
                              String name,
                              String surname,
                              Integer day) throws AbiException, RemoteException;

    /**
     * This method declares no AbiException; getAvailableServiceType, which adds amChannel, does.
     */
    Vector getAvailablePaymentType(int chnlId, int cityId, int docType) throws RemoteException;

    Vector getAvailableServiceType(int chnlId, int cityId, int docType, int amChannel) throws AbiException, RemoteException;

    /**
     * birthDate is written as java.sql.Date because java.util.Date is the imported Date, so a
     * plain java.util.Date argument will not compile here, while tcknDate is passed as a String.
     */
    int isAnyVip(Integer customerId, Integer blockTypeId, String customerType, String idNumber, String id1, java.sql.Date birthDate, String tcknDate,
                 String dealerCode) throws AbiException, RemoteException;

    List getFirmInfoRule(String msisdn, Long docTypeId) throws AbiException, RemoteException;

    int getSimcardType(String instanceId) throws AbiException, RemoteException;

    boolean hasDeviceThreeGProperty(String deviceCode) throws AbiException, RemoteException;

    /**
     * Six filters are primitive ints and cannot be null; only campResId is an Integer that can be
     * left null.
     */
    List getAvailableNetworkTypes(int chnlId,
                                  int cityId,
                                  int docType,
                                  int mainReason,
                                  int subReason,
                                  int ratePlanId,
                                  Integer campResId) throws AbiException, RemoteException;

    boolean isCustSixMonthsOld(int custectype, Long id, Long orderId) throws AbiException, RemoteException;

    Vector getDocListForScanner(int docType, Integer custType, boolean isCorpCust) throws AbiException, RemoteException;

    Integer getSeqNextVal(String seqName) throws AbiException, RemoteException;

    String spUser2LdapUser(String eaiUser) throws AbiException, RemoteException;

    /**
     * campId is a primitive int while ratePlanId is an Integer, so only the rate plan can be
     * passed as null.
     */
    Limit getCampaignRatePlanOptionsLimit(int campId, Integer ratePlanId, String option) throws AbiException, RemoteException;

    Vector getMimzaPaymentTypeList(String tam, Integer chnlId) throws AbiException, RemoteException;

    Boolean isExternalTransactionIdExist(String extTranId) throws AbiException, RemoteException;

    String getBayiAdi(String bayiKodu) throws AbiException, RemoteException;

    int findDeaktifMsisdn(String msisdn) throws AbiException, RemoteException;

    /**
     * The first parameter is named msisdn but typed Product, so callers pass the product object
     * rather than a number string.
     */
    Option sendWelcomeSms(Product msisdn, Order orderTerm, Customer customerAvansTerm) throws AbiException, RemoteException;

    String getReferenceDescription(String referenceType, int referenceCode) throws AbiException, RemoteException;

    GsmApnAssign getApnFieldsByID(String msisdn, int packageCode) throws AbiException, RemoteException;

    Vector getInternetProfiles() throws RemoteException;

    /**
     * Declared to return Object, so the caller must cast the result to whatever type the bean
     * actually returns.
     */
    Object getInternetProfileByMSISDN(String msisdnTerm) throws RemoteException;

    String getReasonDescription(Long reasonIdTerm) throws AbiException, RemoteException;

    List getAvailableProductTypesByAppId(Integer channelIdTerm,
                                         Integer cityIdTerm,
                                         Integer customerTypeIdTerm,
                                         Integer appIdTerm,
                                         Integer dealerCodeTerm) throws AbiException, RemoteException;

    List getReferenceDescriptionInfo(String referenceTypeTerm, String referenceSubTypeTerm) throws AbiException, RemoteException;

    List getProductPreferencesForProductType(int productTypeCodeTerm, int customerTypeTerm) throws RemoteException;

    List getProductTypes() throws RemoteException;

    Map getCorporateCustomerInfo(Long customerIdTerm, String taxNumberTerm, String branchCodeTerm) throws AbiException, RemoteException;

    Address getAddressForKapak(Long campaignGroupTerm,
                               Long cityCodeTerm,
                               int addressTypeTerm,
                               int addressSubTypeTerm) throws AbiException, RemoteException;

    /**
     * Both Kapak methods return arrays whose length and slot meanings come from the bean, so
     * callers index them by agreement with that implementation.
     */
    Long[] kapakNcstBul(int f4SysDefCode, String id) throws AbiException, RemoteException;

    String[] getKapakCustomerTaxNoAndStatus(Long custId) throws AbiException, RemoteException;

    Long getCustomerNcstByNprd(Long custId) throws AbiException, RemoteException;

    /**
     * The short form takes only the order and the log type. The long form adds two Date stamps and
     * four Strings, and since those Strings share one type, only their order tells them apart.
     */
    void insertOrderLog(Long orderId, int logType) throws AbiException, RemoteException;

    void insertOrderLog(Long orderId,
                        int logType,
                        Date fePassTime,
                        Date channelCloseTime,
                        String feAccount,
                        String feSalesChannelId,
                        String pbxId,
                        String peripheralID) throws AbiException, RemoteException;

    List getDailyReportData() throws AbiException, RemoteException;

    boolean contractHasKTF(int customerType) throws AbiException, RemoteException;

    String getTSalesChannel(Long cityId) throws AbiException, RemoteException;

    /**
     * Insert and update identify the order by a String orderId, while getPortoutLogCount takes a
     * Long. getPortoutEmailProcess takes no key at all and returns a single PoReq.
     */
    void insertPortoutEmailProcess(String mailTo,
                                   String mailAction,
                                   String operator,
                                   String orderId,
                                   String msisdn) throws AbiException, RemoteException;

    void updatePortoutEmailProcess(String orderId, String mailAction) throws AbiException, RemoteException;

    PoReq getPortoutEmailProcess() throws AbiException, RemoteException;

    int getPortoutLogCount(Long orderId) throws AbiException, RemoteException;

    List getPrimeNumberReservationListByMsisdn(String msisdn) throws AbiException, RemoteException;

    Long getSelectedKapakNcstByCustCode(String custCode) throws AbiException, RemoteException;

    /**
     * orderId is a Long here but a String in getPortoutCampaignsByOrderId below, so callers
     * convert between the two forms.
     */
    PoMail getCorpContactInfo(Long cityId, Long districtId, Integer customerType, Integer chnlId, Integer docType, Integer buildingId,
                              Integer corpJobType, Long orderId, String lblId) throws AbiException, RemoteException;

    PoContainer getPortoutCampaignsByOrderId(String orderId) throws AbiException, RemoteException;

    /**
     * All four arguments are Strings, so the compiler cannot catch a name, surname, id or MSISDN
     * passed in the wrong position.
     */
    void insertPortoutMediumBusinessLosg(String customerName,
                                         String customerSurname,
                                         String customerId,
                                         String targetMSISDN) throws AbiException, RemoteException;
}
