/*
 * Remote business interface of the search session bean, obtained through
 * SearchOperationsHome.create(); every method is a remote call and declares RemoteException. The
 * methods mix two model packages. The unqualified Customer, Equipment, GSM and Shiping are toska
 * types, while the unqualified Product, User and Order are abi types, so check fully qualified
 * names before passing an object. Checked exceptions vary: some methods declare AbiException, some
 * the broad Exception, some only RemoteException. Collections come back as raw List, Vector, Map
 * or HashMap, so callers must cast the elements.
 */
package com.sysabex.abi.ejb.search;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Limit;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.RatePlanType;
import com.sysabex.abi.model.User;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Equipment;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Shiping;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.subscription.NewSubsRequestPrep;
import com.sysabex.toska.model.subscription.Operation;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.ejb.EJBObject;

public interface SearchOperations extends EJBObject{

	/**
	 * This Customer is the imported com.sysabex.toska.model.Customer; the blacklist checks take
	 * com.sysabex.abi.model.Customer instead.
	 */
	public boolean checkCompanyCustomerInfo(String identityNumber,String name,com.sysabex.toska.model.Customer c) throws Exception,java.rmi.RemoteException;
    
    /**
     * Takes the same identityNumber, name and customer as checkCompanyCustomerInfo, plus
     * taxOfficeString and taxOfficeName; it is a separately named method, not an overload, so
     * callers pick it by name.
     */
    public boolean checkCompanyCustomerInfoEkKriterler(String identityNumber,String name,String taxOfficeString,String taxOfficeName,com.sysabex.toska.model.Customer c)  throws Exception,java.rmi.RemoteException;    

    /**
     * Returns a String rather than a boolean, and takes kind as a Long.
     */
    public String checkIfBarcodeIsValid(Long kind, String typeId, String barcode) throws AbiException,java.rmi.RemoteException;
    
    /**
     * Returns nothing; its declared way to report a failed check is AbiException.
     */
    public void checkNameMatching(Order order, String operation) throws AbiException,java.rmi.RemoteException;
    
    public boolean checkPersonalCustomerInfo(String firstName,String lastName,String identityNumber,com.sysabex.toska.model.Customer c) throws Exception,java.rmi.RemoteException;
    
    /**
     * The unqualified Customer here is the imported toska type, the same class that
     * checkPersonalCustomerInfo names in full; birthDate is a String, not a Date.
     */
    public boolean checkPersonalCustomerInfoEkKriterler(String firstName,String lastName,String identityNumber,String identityTypeString,String identityTypeName,String genderString,String birthDate,String fatherName,String motherName,Customer c) throws java.rmi.RemoteException,Exception;
	
	/**
	 * Returns an OperationResult rather than a boolean; its arguments are those of
	 * getAvailableRatePlanInfo with a RatePlan added in front.
	 */
	public OperationResult checkRatePlanRules(RatePlan ratePlan, Long kind, Long ncst, Integer channel,String msisdn, int processId,String typeId) throws AbiException, java.rmi.RemoteException;
    
    public String getApplicationNameForCH(String email) throws AbiException,java.rmi.RemoteException;
    
    public List getAvailableRatePlanInfo(Long kind, Long ncst, Integer channel,  String msisdn, int processId, String typeId) throws AbiException, java.rmi.RemoteException;
    
    /**
     * Overloaded with the next declaration; the compiler chooses between them by argument list.
     * This one takes four arguments, with priceModelId and typeKod in place of channel, msisdn,
     * processTypeId and typeId.
     */
    public List getAvailableRatePlanOptionsDetailsInfo(int processId, Long ncst,  int priceModelId ,  String typeKod) throws AbiException,java.rmi.RemoteException;
	
	
	public List getAvailableRatePlanOptionsDetailsInfo(int processId, Long ncst, Integer channel, String msisdn,  int processTypeId, String typeId) throws AbiException,java.rmi.RemoteException;
    
    /**
     * Spelled getAvaliable and takes a primitive int channel, so it is a separate method from
     * getAvailableRatePlanInfo, not an overload; a call must use the exact name.
     */
    public List getAvaliableRatePlanInfo(Long kind, Long ncst, int channel, String msisdn) throws AbiException,java.rmi.RemoteException;

    
    /**
     * Takes com.sysabex.abi.model.Customer, not the imported toska Customer used by most other
     * methods.
     */
    public boolean getBlackListStatusTHS(com.sysabex.abi.model.Customer c) throws AbiException,java.rmi.RemoteException;
    
    /**
     * Also takes the abi Customer, named in full because the unqualified Customer in this
     * interface is the toska type.
     */
    public boolean getBlackListStatusUdb(com.sysabex.abi.model.Customer aBICustomer) throws AbiException, RemoteException;

    public String getBscsCustDealerID(String dealerCode)throws AbiException,java.rmi.RemoteException; 

    public String getCampaignHint(String dealerCode, String originalCampaignCode)throws AbiException,RemoteException;

    public String getCampaignWithSim(String campCode) throws AbiException,java.rmi.RemoteException; 

    /**
     * Declares the broad Exception, so callers must catch Exception and not only AbiException.
     */
    public int getCityCode(String cityName) throws Exception,java.rmi.RemoteException;

    public Limit getDiscountMsisdnLimit(int kind, int channel, int processTypeId,String msisdn, Long segment) throws AbiException,java.rmi.RemoteException;

    /**
     * Eighteen positional arguments, many of them adjacent Strings, so swapping two still
     * compiles. birthDate and docCollectTypeDate are java.util.Date, and the result is a raw Map.
     */
    public Map getFuzzyMatching(int kind, int localeType, Long documentType,Long segment, String lastName, String subSegment,String mothersMaidenName, String debtLimit, String ussdCapability,String businessId, String postalCode, String depositCreditLimit,Date birthDate, Date docCollectTypeDate, String mainCapability,String guarantor, String creditDebt, String contractNo)throws AbiException,java.rmi.RemoteException;

    /**
     * Takes a String and returns an int; getIdTypeCodeString goes the other way, taking an Integer
     * and returning a String.
     */
    public int getIdTypeCodeInt(String idType) throws Exception,java.rmi.RemoteException;
    
    public String getIdTypeCodeString(Integer identityTypeCodeInt) throws Exception,java.rmi.RemoteException;
    
    public List getIfBarCodeUsed(Product product, Order order)throws AbiException,java.rmi.RemoteException;

    public String getIfBarCodeUsedInSPDoc(String iccid, Long kind, String ncst)throws AbiException,java.rmi.RemoteException;
    
    public Integer getIncompleteDocCount(String msisdn) throws java.rmi.RemoteException;
    
    public String getMimzaChargingPeriod(String msisdn) throws AbiException,java.rmi.RemoteException;

    public int getMimzaSubscriberType(String msisdn)throws AbiException,java.rmi.RemoteException;

    public int getOperatorCode(String kemalSimCard)throws AbiException,java.rmi.RemoteException;

    /**
     * User here is the imported abi type; newPostToPreControl and readCustomerInfo take the toska
     * User instead.
     */
    public String getPostOperationApproveStatus(User aBIUser, String iccid)throws Exception,java.rmi.RemoteException;
    
    public Equipment getPrepaidEqupmentInfo(UnifiedGSM unifiedGSM)throws java.rmi.RemoteException;

    /**
     * Takes java.sql.Date, not the imported java.util.Date; java.sql.Date is a subclass, so a
     * plain java.util.Date has to be converted before the call.
     */
    public int getPrepGetActivationCountByName(java.sql.Date CollectTypeDate, String name, String lastName, String mothersMaidenName,String identityTypeId)throws Exception,java.rmi.RemoteException;
    
    public String getPrepOperationApproveStatus(User aBIUser, String iccid)throws Exception,java.rmi.RemoteException;
    
    /**
     * Returns the toska Product, not the imported com.sysabex.abi.model.Product used by
     * getIfBarCodeUsed.
     */
    public com.sysabex.toska.model.Product getProductByMSISDN(String msisdn)throws Exception,java.rmi.RemoteException;

    public String getProperty(String propName) throws AbiException,java.rmi.RemoteException;

    public String getQDBTparamsCode(String sim)throws AbiException,java.rmi.RemoteException;

    public RatePlanType getRatePlanTypeInfo(int processId, int priceModelId) throws AbiException,java.rmi.RemoteException;
    
    public boolean getUSSDCallBackRoamingStatus(String msisdn) throws java.rmi.RemoteException;

    /**
     * Overloaded with the one-argument form below. Here kind and channel are ints, while
     * checkRatePlanRules takes kind as Long and channel as Integer.
     */
    public OperationResult getVpnGuiMessage(RatePlan ratePlan, int kind,Long ncst, int channel, String subCode) throws AbiException,java.rmi.RemoteException;

    public OperationResult getVpnGuiMessage(int kind) throws AbiException,java.rmi.RemoteException;

    /**
     * Sixteen positional arguments with adjacent Strings and ints, so their order matters. Returns
     * a primitive long, which autoboxing lets a caller pass as updateDocInfo's Long tamDocId.
     */
    public long insertTamDocs(int kind,String name,int segment, String location, int parentId,String parentName, String birthDate, String parentType,int cardType, long cardImgId, String ncstName, String gsmImgId,String locationTypeId, String salesChannelId, String deviceNo, String ownerId) throws Exception, java.rmi.RemoteException;

    public boolean isExtra(String type)throws Exception,java.rmi.RemoteException;

    /**
     * services is a raw List, so its element type is not checked at compile time.
     */
    public boolean isServiceActiveInContract(List services, int offerClass ) throws java.rmi.RemoteException;

    public void markDeletedRequest(Long kind, String typeId, int channel)throws AbiException,java.rmi.RemoteException;
  
    /**
     * Declares both AbiException and Exception, so callers must catch Exception; user is the toska
     * User, not the imported abi one.
     */
    public Vector newPostToPreControl(String msisdn, UnifiedGSM unifiedGSM, boolean checkServices, com.sysabex.toska.model.User user) throws AbiException, Exception,java.rmi.RemoteException;

    public void portout_1026_request(Order order, URL wsdlLocation) throws Exception,java.rmi.RemoteException;
    
    /**
     * Takes the toska Product and returns a raw HashMap.
     */
    public HashMap readAddressInfos(com.sysabex.toska.model.Product product) throws Exception, java.rmi.RemoteException;
    
    public Customer readAllAddressInfos(Customer customer) throws Exception, java.rmi.RemoteException;
    
    public String readBarringStatus(com.sysabex.toska.model.Product product) throws java.rmi.RemoteException;
    
    public Vector readBillCycleList() throws Exception, java.rmi.RemoteException;
    
    public List readContractServices(com.sysabex.toska.model.Product product) throws java.rmi.RemoteException;

    public String readCountourAmount(String msisdn) throws Exception,
			java.rmi.RemoteException;

    /**
     * Both Customer and User here are toska types.
     */
    public Customer readCustomerInfo(Customer aBISearchCustomerEntity, com.sysabex.toska.model.User user) throws Exception,java.rmi.RemoteException;
    
    public NewSubsRequestPrep readCustomerProductInfoPrep(String msisdn)throws Exception,java.rmi.RemoteException;
    
    public Vector readDistributorList(Equipment equipment) throws java.rmi.RemoteException;
    
    public GSM readDualGSM(GSM gsm) throws Exception, java.rmi.RemoteException;
    
    public String readHediyePuan(GSM pGSM, Customer pCustomer) throws java.rmi.RemoteException;

    public List readMVPNRatePlansFromTotem() throws java.rmi.RemoteException;
    
    public Vector readNumberSelectionByMsisdn(String kemalGsmNo, Operation operation, String subCode) throws Exception, java.rmi.RemoteException; 
     
    public Vector readOfferList(String kemalGSMNo, int offerClass) throws java.rmi.RemoteException;
    
    public Equipment readPostEquipment(com.sysabex.toska.model.Product product) throws java.rmi.RemoteException;

    public void readProductCampaign(GSM gsm) throws java.rmi.RemoteException;
	
	public GSM readProductofCustomer(Customer customer, String processType) throws Exception,java.rmi.RemoteException;
    
    public Shiping readSimInfo(GSM gsm) throws java.rmi.RemoteException;

    public String readStatusOffer(String msisdn, int kind) throws java.rmi.RemoteException;
    
    public Vector readSuretFaturaList(String typeId) throws java.rmi.RemoteException;
    
    public String readTamDocIds(String msisdn) throws Exception,java.rmi.RemoteException;

    /**
     * tamDocId is a boxed Long, while the other ids, locationId and imgId, are ints.
     */
    public void updateDocInfo(Long tamDocId, Long kind, int segment,int locationId, String locationTypeCode, int imgId)throws AbiException,java.rmi.RemoteException;

    public void updateTamDocIdsMsisdn(String msisdn, String tamDocIds)throws Exception,java.rmi.RemoteException;

    public Date XboxgetMIMZAExpireDate(Order order)throws AbiException,java.rmi.RemoteException;
    
    public String XboxgetMIMZAStatus(Order order)throws AbiException,java.rmi.RemoteException;

    public String XboxgetPopCode(Order order)throws AbiException,java.rmi.RemoteException;

    public String getServiceProviderName(String serviceProviderCode) throws AbiException,java.rmi.RemoteException;
    /**
     * Ten arguments; findDefaultTariffEnhanced takes the same first eight and drops aDVnetmninca
     * and reosCheckedIn. Both declare only RemoteException.
     */
    public Option findDefaultTariff(String msisdn, String lastName,String mothersMaidenName,java.sql.Date birthDate,String parentName,String lastConnect, int processType,int procId,int aDVnetmninca,int reosCheckedIn) throws java.rmi.RemoteException;
    
    
	public Option findDefaultTariffEnhanced(String msisdn, String lastName,String mothersMaidenName,java.sql.Date birthDate,String parentName,String lastConnect, int processType,int procId) throws java.rmi.RemoteException;
    
	
	/**
	 * Returns an int, not a boolean, and takes the customer id as a String;
	 * isNewAuthorizedPersonAllowed takes it as a primitive long.
	 */
	public int isAuthorizedPersonLimitAdequate(String pCustomerId, int pKind,int pIsYurtdisiOperatoruParam)throws java.rmi.RemoteException;
	
	/**
	 * nprd is an Integer here but a Long in getOrdersByGsmnoAndNprd.
	 */
	public String findNcstByNprd(Integer nprd)throws java.rmi.RemoteException;
	
	public boolean isBarcodeInUse(String barcode, Long processType, Long processId) throws AbiException,java.rmi.RemoteException;
	
	public List getDailyReportData() throws AbiException, RemoteException;
	
	public boolean isNewAuthorizedPersonAllowed(long customerId, int processType) throws RemoteException;
	
	public Long getValidProductNcstByOrderId(Long orderId) throws AbiException,RemoteException;
	
	/**
	 * Returns a String array, where getCampaignWithSim returns a single String.
	 */
	public String[] getCampaignDetailsWithSim(String alannot) throws AbiException,java.rmi.RemoteException;
	public List getOrdersByGsmnoAndNprd(String gsmNo,Long nprd) throws AbiException,java.rmi.RemoteException;
	
}
