package com.sysabex.abi.ejb.search;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.document.DocumentOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Limit;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.RatePlanType;
import com.sysabex.abi.model.Reference;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.User;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CampaignHintProcessor;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.abi.utils.atom.AtomQueryOperationsClient;
import com.sysabex.abi.utils.mobilImza.MobilImzaSOClient;
import com.sysabex.abi.utils.toska.CounterStatementsClient;
import com.sysabex.abi.utils.toska.CustomerProductQueryClient;
import com.sysabex.abi.utils.toska.ProductOperationsClient;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.abi.utils.toska.RatePlanOperationsClient;
import com.sysabex.toska.ejb.ContractServiceOperations;
import com.sysabex.toska.ejb.CustomerOperations;
import com.sysabex.toska.ejb.GenericClubOperations;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.CompanyInfo;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Equipment;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.IDInfo;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.PersonalInfo;
import com.sysabex.toska.model.Shiping;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.subscription.NewSubsRequestPrep;
import com.sysabex.toska.model.subscription.Operation;
import com.sysabex.toska.model.util.DBInfoDataField;

import com.thoughtworks.xstream.XStream;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Look-ups for the front ends and the workflow: identity and name checks against the CRM's record
 * of a customer, blacklists, rate-plan eligibility from the tariff manager, the TAM document
 * archive and its barcodes, subscriber reads from the CRM and billing, SIM campaign hints and the
 * mobile-signature state kept by XBox.
 */
public class SearchOperationsBean extends AbiAbstractBean {

	private static final Locale TR = new Locale("tr", "TR");

	/** TREFERENCE lists this bean reads. */
	static final String ID_TYPE_REFERENCE = "VID_TYPE_CODE";
	static final String EXTRA_TYPE_REFERENCE = "VEXTRA_TYPE";
	static final String SERVICE_PROVIDER_REFERENCE = "VSERVICE_PROVIDER_NAME";
	static final String AUTHORIZED_PERSON_LIMIT_REFERENCE = "NAUTHORIZED_PERSON_LIMIT";
	static final String POST_TO_PRE_BLOCKING_SERVICE_REFERENCE = "NPOST_TO_PRE_BLOCKING_SNCODE";
	static final String USSD_CALLBACK_ROAMING_REFERENCE = "NUSSD_CALLBACK_ROAMING_SNCODE";
	static final String GIFT_POINT_CLUB_REFERENCE = "NGIFT_POINT_CLUB_ID";
	static final String MVPN_TARIFF_REFERENCE = "VMVPN_TARIFF_CHNL_OPR";

	/** The identity type of the national citizen number; other types are checked against the CRM's identity documents. */
	static final int CITIZEN_ID_TYPE = 1;
	/** Relation type of a company's authorized person (TCUSTOMER_RELATION). */
	static final int AUTHORIZED_PERSON_RELATION = 1;
	/** Id of the error "missing or wrong customer info" (FuzzyMatchingInfo.MISSING_OR_WRONG_CUSTOMER_INFO_EXCEPTION_ID). */
	static final int NAME_MISMATCH_ERROR_ID = 2051;

	private JDBCProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO) DataAccessObjectFactory.getDAO(ProductOperationsDAO.class, 2);
	private JDBCCustomerOperationsDAO customerOperationsDAO = (JDBCCustomerOperationsDAO) DataAccessObjectFactory.getDAO(CustomerOperationsDAO.class, 2);
	private JDBCCommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, 2);
	private JDBCCommonOperationsDAO commonOperationsDAO = (JDBCCommonOperationsDAO) DataAccessObjectFactory.getDAO(CommonOperationsDAO.class, 2);
	private DocumentOperationsDAO documentOperationsDAO = (DocumentOperationsDAO) DataAccessObjectFactory.getDAO(DocumentOperationsDAO.class, 2);
	private OrderOperationsDAO orderOperationsDAO = (OrderOperationsDAO) DataAccessObjectFactory.getDAO(OrderOperationsDAO.class, 2);
	private BscsOnlineFunctionBillingDAO bscsOnlineFunctionBillingDAO = (BscsOnlineFunctionBillingDAO) DataAccessObjectFactory.getDAO(
			BscsOnlineFunctionBillingDAO.class, 2);
	private ReferenceOperationsDAO referenceOperationsDAO = (ReferenceOperationsDAO) DataAccessObjectFactory.getDAO(ReferenceOperationsDAO.class, 2);

	// ================================================================== identity and name checks

	/** The company's tax number and name as the CRM holds them. */
	public boolean checkCompanyCustomerInfo(String identityNumber, String name, Customer c) throws Exception {
		CompanyInfo info = companyInfo(c);
		return info != null && same(identityNumber, info.getTaxNo()) && same(name, info.getName());
	}

	/** As checkCompanyCustomerInfo, and the tax office (given by code or by name) must be the CRM's. */
	public boolean checkCompanyCustomerInfoEkKriterler(String identityNumber, String name, String taxOfficeString, String taxOfficeName, Customer c)
			throws Exception {
		if (!checkCompanyCustomerInfo(identityNumber, name, c)) {
			return false;
		}
		if (empty(taxOfficeString) && empty(taxOfficeName)) {
			return true;
		}
		String taxOffice = companyInfo(c).getTaxOffice();
		return same(taxOfficeName, taxOffice) || same(taxOfficeString, taxOffice);
	}

	/** First name, last name and citizen number as the CRM holds them (case and outer blanks ignored). */
	public boolean checkPersonalCustomerInfo(String firstName, String lastName, String identityNumber, Customer c) throws Exception {
		PersonalInfo info = personalInfo(c);
		return info != null && same(firstName, info.getName()) && same(lastName, info.getLastName()) && same(identityNumber, info.getCitizenNumber());
	}

	/**
	 * The names must match; the identity number is the citizen number for the citizen identity type
	 * (or none given), else the number of a CRM identity document of that type. Each further
	 * criterion (gender "1"/"2" or "E"/"K", birth date as dd.MM.yyyy, dd/MM/yyyy or yyyy-MM-dd,
	 * father's and mother's names) is checked only when given.
	 */
	public boolean checkPersonalCustomerInfoEkKriterler(String firstName, String lastName, String identityNumber, String identityTypeString,
			String identityTypeName, String genderString, String birthDate, String fatherName, String motherName, Customer c) throws Exception {
		PersonalInfo info = personalInfo(c);
		if (info == null || !same(firstName, info.getName()) || !same(lastName, info.getLastName())) {
			return false;
		}
		int idType = empty(identityTypeString) ? (empty(identityTypeName) ? CITIZEN_ID_TYPE : getIdTypeCodeInt(identityTypeName))
				: Integer.parseInt(identityTypeString.trim());
		if (idType == CITIZEN_ID_TYPE) {
			if (!same(identityNumber, info.getCitizenNumber())) {
				return false;
			}
		} else if (!hasIdentity(crmCustomer(c), idType, identityNumber)) {
			return false;
		}
		if (!empty(genderString) && gender(genderString) != info.getGender()) {
			return false;
		}
		if (!empty(birthDate) && (info.getBirthDate() == null || !day(info.getBirthDate()).equals(day(parseDay(birthDate))))) {
			return false;
		}
		if (!empty(fatherName) && !same(fatherName, info.getFatherName())) {
			return false;
		}
		return empty(motherName) || same(motherName, info.getMotherName());
	}

	/**
	 * Each GSM product of the order must belong, in the CRM, to a customer of the order's names:
	 * first and last name (and citizen number when known) for a personal customer, company name and
	 * tax number for a company. A mismatch is error 2051, naming the operation.
	 */
	public void checkNameMatching(Order order, String operation) throws AbiException {
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			if (products[i].getGsmno() == null) {
				continue;
			}
			boolean matches;
			try {
				Customer crm = ProductUtilOperationsClient.getProductByMSISDN(products[i].getGsmno().toString()).getCustomer();
				com.sysabex.abi.model.Customer customer = order.getCustomer();
				if (customer instanceof com.sysabex.abi.model.PersonalCustomer) {
					com.sysabex.abi.model.PersonalCustomer person = (com.sysabex.abi.model.PersonalCustomer) customer;
					PersonalInfo info = personalInfo(crm);
					Long citizenNo = person.getIdInfo() == null ? null : person.getIdInfo().getTcCitizenNo();
					matches = info != null && same(person.getFirstName(), info.getName()) && same(person.getLastName(), info.getLastName())
							&& (citizenNo == null || same(citizenNo.toString(), info.getCitizenNumber()));
				} else {
					com.sysabex.abi.model.CompanyCustomer company = (com.sysabex.abi.model.CompanyCustomer) customer;
					matches = checkCompanyCustomerInfo(company.getTaxNo(), company.getCompanyName(), crm);
				}
			} catch (AbiException e) {
				throw e;
			} catch (Exception e) {
				throw AbiException.asAbiException(e);
			}
			if (!matches) {
				AbiException ae = new AbiException(NAME_MISMATCH_ERROR_ID, operation + ": " + products[i].getGsmno()
						+ " numarasinin musteri bilgileri siparisteki musteri ile uyusmuyor");
				ae.setGuiDescription(ae.getMessage());
				ae.setErrorType(5);
				ae.setMsisdn(products[i].getGsmno().toString());
				throw ae;
			}
		}
	}

	/** The match ratios (0-100) per customer field of a source customer against a target one: customerOperationsDAO.getFuzzyMatchingInfo. */
	public Map getFuzzyMatching(int kind, int localeType, Long documentType, Long segment, String lastName, String subSegment, String mothersMaidenName,
			String debtLimit, String ussdCapability, String businessId, String postalCode, String depositCreditLimit, Date birthDate,
			Date docCollectTypeDate, String mainCapability, String guarantor, String creditDebt, String contractNo) throws AbiException {
		return customerOperationsDAO.getFuzzyMatchingInfo(kind, localeType, documentType, segment, lastName, subSegment, mothersMaidenName, debtLimit,
				ussdCapability, businessId, postalCode, depositCreditLimit, birthDate, docCollectTypeDate, mainCapability, guarantor, creditDebt,
				contractNo);
	}

	/** The numeric identity type of its code (TREFERENCE VID_TYPE_CODE). */
	public int getIdTypeCodeInt(String idType) throws Exception {
		List found = referenceOperationsDAO.getReferenceDescriptionInfo(ID_TYPE_REFERENCE, idType == null ? null : idType.trim().toUpperCase(TR));
		if (found.isEmpty()) {
			throw new AbiException(18, "Tanimsiz kimlik tipi: " + idType);
		}
		return ((Reference) found.get(0)).getId().intValue();
	}

	/** The code of a numeric identity type (TREFERENCE VID_TYPE_CODE). */
	public String getIdTypeCodeString(Integer identityTypeCodeInt) throws Exception {
		if (identityTypeCodeInt == null) {
			throw new AbiException(18, "Kimlik tipi bos olamaz");
		}
		String code = referenceOperationsDAO.getReferenceInfo(ID_TYPE_REFERENCE, identityTypeCodeInt.longValue()).getDesc();
		if (code == null) {
			throw new AbiException(18, "Tanimsiz kimlik tipi: " + identityTypeCodeInt);
		}
		return code;
	}

	/** How many lines were sold to the person of this birth date and names (positionally: birth date, first name, last name). */
	public int getPrepGetActivationCountByName(java.sql.Date CollectTypeDate, String name, String lastName, String mothersMaidenName,
			String identityTypeId) throws Exception {
		return customerOperationsDAO.getWaitingProductCountByCustomer(Long.valueOf(1), 0, null, name, lastName, CollectTypeDate, false);
	}

	/**
	 * How many more authorized persons the customer may have: the limit for the kind (TREFERENCE
	 * NAUTHORIZED_PERSON_LIMIT; kind + 100 when the person is for a foreign operator) less those
	 * recorded. 0 or less means the limit is reached; -1 when the customer id is not a number.
	 */
	public int isAuthorizedPersonLimitAdequate(String pCustomerId, int pKind, int pIsYurtdisiOperatoruParam) {
		try {
			long customerId = Long.parseLong(pCustomerId.trim());
			String limit = referenceOperationsDAO.getReferenceInfo(AUTHORIZED_PERSON_LIMIT_REFERENCE, pIsYurtdisiOperatoruParam == 1 ? pKind + 100 : pKind)
					.getDesc();
			if (limit == null) {
				limit = referenceOperationsDAO.getReferenceInfo(AUTHORIZED_PERSON_LIMIT_REFERENCE, 0).getDesc();
			}
			int count = customerOperationsDAO.getCustomerRelationCount(Long.valueOf(customerId), AUTHORIZED_PERSON_RELATION);
			return Integer.parseInt(limit.trim()) - count;
		} catch (NumberFormatException e) {
			return -1;
		} catch (Exception e) {
			log.error("isAuthorizedPersonLimitAdequate " + pCustomerId, e);
			return -1;
		}
	}

	public boolean isNewAuthorizedPersonAllowed(long customerId, int processType) {
		return isAuthorizedPersonLimitAdequate(String.valueOf(customerId), processType, 0) > 0;
	}

	// ================================================================== blacklists

	/** True when one of the customer's lines (or its billing account) is on the THS blacklist. */
	public boolean getBlackListStatusTHS(com.sysabex.abi.model.Customer c) throws AbiException {
		Product[] products = c.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			if (products[i].getGsmno() == null) {
				continue;
			}
			ProductExternalDetails external = products[i].getProductExternalDetails();
			long billingCustomerId = external == null || external.getBscsCustomerId() == null ? 0 : external.getBscsCustomerId().longValue();
			if (customerOperationsDAO.execBlacListThs(products[i].getGsmno().toString(), billingCustomerId)) {
				return true;
			}
		}
		return false;
	}

	/** True when the customer (identity, tax number or name) is on the UDB blacklist; the check of AbstractControlStep.ctrlBlackListUdb. */
	public boolean getBlackListStatusUdb(com.sysabex.abi.model.Customer aBICustomer) throws AbiException {
		int customerType;
		String idType;
		String idNo = null;
		String firstName = null;
		String lastName;
		java.sql.Date birthDate = null;
		String fatherName = null;
		String taxNo = null;
		Long citizenNo = null;
		if (aBICustomer instanceof com.sysabex.abi.model.PersonalCustomer) {
			com.sysabex.abi.model.PersonalCustomer person = (com.sysabex.abi.model.PersonalCustomer) aBICustomer;
			customerType = 101;
			firstName = person.getFirstName();
			lastName = person.getLastName();
			idType = person.getIdInfo() == null ? null : String.valueOf(person.getIdInfo().getIdType());
			if (person.getIdInfo() != null) {
				idNo = person.getIdInfo().getIdNo();
				birthDate = person.getIdInfo().getBirthDate() == null ? null : new java.sql.Date(person.getIdInfo().getBirthDate().getTime());
				fatherName = person.getIdInfo().getFatherName();
				citizenNo = person.getIdInfo().getTcCitizenNo();
			}
		} else {
			customerType = 102;
			lastName = ((com.sysabex.abi.model.CompanyCustomer) aBICustomer).getCompanyName();
			idType = "4";
			idNo = aBICustomer.getTaxNo();
			taxNo = aBICustomer.getTaxNo();
		}
		return !customerOperationsDAO.execBlackListUdb(customerType, idType, idNo, firstName, lastName, birthDate, fatherName, taxNo, citizenNo);
	}

	// ================================================================== rate plans and offers

	/** The tariff manager's rules for the plan: AtomQueryOperationsClient.checkRatePlanRules (kind = product type, ncst = customer type, channel = reason, msisdn = campaign, processId = application). */
	public OperationResult checkRatePlanRules(RatePlan ratePlan, Long kind, Long ncst, Integer channel, String msisdn, int processId, String typeId)
			throws AbiException {
		return AtomQueryOperationsClient.checkRatePlanRules(ratePlan, kind, ncst, channel, msisdn, processId, typeId);
	}

	/** The plans valid for the product and customer type under the reason and campaign. */
	public List getAvailableRatePlanInfo(Long kind, Long ncst, Integer channel, String msisdn, int processId, String typeId) throws AbiException {
		return new ArrayList(AtomQueryOperationsClient.getAvailableRatePlanInfo(kind, ncst, channel, msisdn, processId, typeId));
	}

	/** The plan's option groups and services (plan code, product type, application, channel operation reference). */
	public List getAvailableRatePlanOptionsDetailsInfo(int processId, Long ncst, int priceModelId, String typeKod) throws AbiException {
		return new ArrayList(AtomQueryOperationsClient.getAvailableRatePlanOptionsDetailsInfo(processId, ncst, priceModelId, typeKod));
	}

	/** The plan's option groups and services, kept to the campaign's options (plan code, product type, reason, campaign, application, reference). */
	public List getAvailableRatePlanOptionsDetailsInfo(int processId, Long ncst, Integer channel, String msisdn, int processTypeId, String typeId)
			throws AbiException {
		return new ArrayList(AtomQueryOperationsClient.getAvailableRatePlanOptionsDetailsInfo(processId, ncst, channel, msisdn, processTypeId, typeId));
	}

	/** The plans valid for the product and customer type (application = channel, msisdn = channel operation reference). */
	public List getAvaliableRatePlanInfo(Long kind, Long ncst, int channel, String msisdn) throws AbiException {
		return new ArrayList(AtomQueryOperationsClient.getAvailableRatePlanInfo(kind, ncst, channel, msisdn));
	}

	/** The discounted-number limits of the plan (plan code, payment type, application, reference, product type). */
	public Limit getDiscountMsisdnLimit(int kind, int channel, int processTypeId, String msisdn, Long segment) throws AbiException {
		return AtomQueryOperationsClient.getDiscountMsisdnLimit(kind, channel, processTypeId, msisdn, segment);
	}

	/** The tariff of a plan code and payment type. */
	public RatePlanType getRatePlanTypeInfo(int processId, int priceModelId) throws AbiException {
		return AtomQueryOperationsClient.getRatePlanTypeInfo(processId, priceModelId);
	}

	public OperationResult getVpnGuiMessage(RatePlan ratePlan, int kind, Long ncst, int channel, String subCode) throws AbiException {
		return AtomQueryOperationsClient.getVpnGuiMessage(ratePlan, kind, ncst, channel, subCode);
	}

	/** The VPN message of the contract's current tariff (kind = contract id). */
	public OperationResult getVpnGuiMessage(int kind) throws AbiException {
		return AtomQueryOperationsClient.getVpnGuiMessage(kind);
	}

	/** Whether the type is one of the extra-package types (TREFERENCE VEXTRA_TYPE). */
	public boolean isExtra(String type) throws Exception {
		return type != null && !referenceOperationsDAO.getReferenceDescriptionInfo(EXTRA_TYPE_REFERENCE, type.trim()).isEmpty();
	}

	/** Whether the service code is among the contract's services, as readContractServices lists them. */
	public boolean isServiceActiveInContract(List services, int offerClass) {
		for (int i = 0; services != null && i < services.size(); i++) {
			Object service = services.get(i);
			if (service != null && String.valueOf(offerClass).equals(service.toString().trim())) {
				return true;
			}
		}
		return false;
	}

	/** The company tariffs with a VPN, for the mobile VPN channel operation (TREFERENCE VMVPN_TARIFF_CHNL_OPR, application 1). */
	public List readMVPNRatePlansFromTotem() {
		List result = new ArrayList();
		try {
			List plans = AtomQueryOperationsClient.getAvailableRatePlanInfo(Long.valueOf(1), Long.valueOf(2), 1, MVPN_TARIFF_REFERENCE);
			for (int i = 0; i < plans.size(); i++) {
				RatePlanType plan = (RatePlanType) plans.get(i);
				if ("1".equals(plan.getVpnStatus())) {
					result.add(plan);
				}
			}
		} catch (AbiException e) {
			log.error("readMVPNRatePlansFromTotem", e);
		}
		return result;
	}

	/** The offers recorded on the number, of the given action type (0 = all): "offer id#offer name" each. */
	public Vector readOfferList(String kemalGSMNo, int offerClass) {
		try {
			return productOperationsDAO.getCometOffers(kemalGSMNo, offerClass);
		} catch (AbiException e) {
			log.error("readOfferList " + kemalGSMNo, e);
			return new Vector();
		}
	}

	/** The latest offer of the action type on the number ("offer id#offer name"), or null. */
	public String readStatusOffer(String msisdn, int kind) {
		Vector offers = readOfferList(msisdn, kind);
		return offers.isEmpty() ? null : (String) offers.lastElement();
	}

	/** The default tariff: RatePlanOperationsClient.getDefaultTariff, positionally (the two last ints are not part of the rule). */
	public Option findDefaultTariff(String msisdn, String lastName, String mothersMaidenName, java.sql.Date birthDate, String parentName,
			String lastConnect, int processType, int procId, int aDVnetmninca, int reosCheckedIn) {
		return findDefaultTariffEnhanced(msisdn, lastName, mothersMaidenName, birthDate, parentName, lastConnect, processType, procId);
	}

	/** The default tariff of a person (citizen no, first name, last name, birth date, SIM, MSISDN, product type, operation). */
	public Option findDefaultTariffEnhanced(String msisdn, String lastName, String mothersMaidenName, java.sql.Date birthDate, String parentName,
			String lastConnect, int processType, int procId) {
		try {
			return RatePlanOperationsClient.getDefaultTariff(msisdn, lastName, mothersMaidenName, birthDate, parentName, lastConnect, processType, procId);
		} catch (AbiException e) {
			log.error("findDefaultTariffEnhanced " + msisdn, e);
			return null;
		}
	}

	// ================================================================== barcodes and the TAM document archive

	/** "E" for a barcode issued and valid, "H" otherwise (positionally: barcode type, barcode, user). */
	public String checkIfBarcodeIsValid(Long kind, String typeId, String barcode) throws AbiException {
		return productOperationsDAO.checkIfBarcodeIsValid(kind == null ? 0 : kind.longValue(), typeId, barcode);
	}

	public List getIfBarCodeUsed(Product product, Order order) throws AbiException {
		return productOperationsDAO.getIfBarCodeUsed(product, order);
	}

	/** The TAM document (id as text) of the type that carries the barcode, or null when none does. */
	public String getIfBarCodeUsedInSPDoc(String iccid, Long kind, String ncst) throws AbiException {
		Long tamDocId = documentOperationsDAO.findTamDocByBarcode(iccid, kind);
		return tamDocId == null ? null : tamDocId.toString();
	}

	/** The documents of the number still waiting to be completed. */
	public Integer getIncompleteDocCount(String msisdn) {
		try {
			return Integer.valueOf(documentOperationsDAO.getIncompleteTamDocCount(msisdn));
		} catch (AbiException e) {
			log.error("getIncompleteDocCount " + msisdn, e);
			return Integer.valueOf(0);
		}
	}

	/**
	 * Archives a TAM document and returns its id. The arguments are kept in the archive's columns in
	 * their order; the second is the document's barcode, the fifth the channel, the eleventh the
	 * MSISDN it belongs to.
	 */
	public long insertTamDocs(int kind, String name, int segment, String location, int parentId, String parentName, String birthDate,
			String parentType, int cardType, long cardImgId, String ncstName, String gsmImgId, String locationTypeId, String salesChannelId,
			String deviceNo, String ownerId) throws Exception {
		if (empty(name)) {
			throw new AbiException(18, "TAM dokumani barkodsuz kaydedilemez");
		}
		if (isBarcodeInUse(name, Long.valueOf(kind), null)) {
			throw new AbiException(458, "Barkod " + name + " baska bir dokumanda kullanilmis");
		}
		return documentOperationsDAO.insertTamDoc(kind, name.trim(), segment, location, parentId, parentName, birthDate, parentType, cardType, cardImgId,
				ncstName, gsmImgId, locationTypeId, salesChannelId, deviceNo, ownerId);
	}

	/** Marks the TAM document (kind = its id) deleted by the user on the channel. */
	public void markDeletedRequest(Long kind, String typeId, int channel) throws AbiException {
		if (documentOperationsDAO.markTamDocDeleted(kind, typeId, channel) == 0) {
			throw new AbiException(18, "TAM dokumani bulunamadi: " + kind);
		}
	}

	/** The ids of the number's live TAM documents, comma separated ("" when none). */
	public String readTamDocIds(String msisdn) throws Exception {
		List ids = documentOperationsDAO.getTamDocIds(msisdn);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < ids.size(); i++) {
			text.append(i == 0 ? "" : ",").append(ids.get(i));
		}
		return text.toString();
	}

	/** Completes a TAM document: its type, segment, location and image; the document is then no longer incomplete. */
	public void updateDocInfo(Long tamDocId, Long kind, int segment, int locationId, String locationTypeCode, int imgId) throws AbiException {
		if (documentOperationsDAO.updateTamDocInfo(tamDocId, kind, segment, locationId, locationTypeCode, imgId) == 0) {
			throw new AbiException(18, "TAM dokumani bulunamadi: " + tamDocId);
		}
	}

	/** Moves the listed TAM documents (comma separated ids) to the number. */
	public void updateTamDocIdsMsisdn(String msisdn, String tamDocIds) throws Exception {
		if (tamDocIds == null) {
			return;
		}
		String[] ids = tamDocIds.split(",");
		for (int i = 0; i < ids.length; i++) {
			if (ids[i].trim().length() > 0) {
				documentOperationsDAO.updateTamDocMsisdn(Long.valueOf(ids[i].trim()), msisdn);
			}
		}
	}

	/**
	 * Whether the barcode is taken: by a product (TBARCODE) or by a live TAM document other than
	 * the one of this type and id.
	 */
	public boolean isBarcodeInUse(String barcode, Long processType, Long processId) throws AbiException {
		if (empty(barcode)) {
			return false;
		}
		Product probe = new PrePaidGsm();
		com.sysabex.abi.model.BarCodeInfo info = new com.sysabex.abi.model.BarCodeInfo();
		info.setBarcodeValue(barcode.trim());
		probe.setBarCodeInfo(info);
		if (!productOperationsDAO.getIfBarCodeUsed(probe, null).isEmpty()) {
			return true;
		}
		Long tamDocId = documentOperationsDAO.findTamDocByBarcode(barcode.trim(), null);
		return tamDocId != null && !tamDocId.equals(processId);
	}

	// ================================================================== subscribers, products and customers

	/** The billing system's dealer id of a dealer code, or null. */
	public String getBscsCustDealerID(String dealerCode) throws AbiException {
		return commonCodesReadDAO.getBscsDealerId(dealerCode);
	}

	/** The SIM's type code in the SIM parameters (TSIMCARD). */
	public String getQDBTparamsCode(String sim) throws AbiException {
		return String.valueOf(commonCodesReadDAO.getSimcardType(sim));
	}

	/** The operator of the number's prefix (1 = ours). */
	public int getOperatorCode(String kemalSimCard) throws AbiException {
		String msisdn = nationalNumber(kemalSimCard);
		if (msisdn == null || msisdn.length() < 3) {
			throw new AbiException(18, "Gecersiz numara: " + kemalSimCard);
		}
		return commonCodesReadDAO.getOperatorCode(Integer.parseInt(msisdn.substring(0, 3)));
	}

	/** The device recorded on the prepaid line's number. */
	public Equipment getPrepaidEqupmentInfo(UnifiedGSM unifiedGSM) {
		return equipmentOf(unifiedGSM == null ? null : unifiedGSM.getGsmNumber());
	}

	/** The CRM's product of the number, with its customer (a UnifiedGSM for a GSM line). */
	public com.sysabex.toska.model.Product getProductByMSISDN(String msisdn) throws Exception {
		return ProductUtilOperationsClient.getProductByMSISDN(msisdn);
	}

	/** Whether the line has the USSD call-back roaming service (TREFERENCE NUSSD_CALLBACK_ROAMING_SNCODE). */
	public boolean getUSSDCallBackRoamingStatus(String msisdn) {
		try {
			String sncode = referenceOperationsDAO.getReferenceInfo(USSD_CALLBACK_ROAMING_REFERENCE, 1).getDesc();
			return sncode != null && contractServices().isThereService(Long.valueOf(ProductUtilOperationsClient.msisdn2ContractId(msisdn)),
					Integer.valueOf(sncode.trim()), null) > 0;
		} catch (Exception e) {
			log.error("getUSSDCallBackRoamingStatus " + msisdn, e);
			return false;
		}
	}

	/**
	 * What stops the postpaid line from moving to prepaid, one message each (empty when nothing):
	 * the line must be an active postpaid line not on the THS blacklist; with checkServices, none of
	 * its services may be one prepaid lines cannot have (TREFERENCE NPOST_TO_PRE_BLOCKING_SNCODE).
	 */
	public Vector newPostToPreControl(String msisdn, UnifiedGSM unifiedGSM, boolean checkServices, com.sysabex.toska.model.User user)
			throws AbiException, Exception {
		Vector problems = new Vector();
		GSM gsm = unifiedGSM != null ? unifiedGSM : (GSM) ProductUtilOperationsClient.getProductByMSISDN(msisdn);
		if (gsm.getPaymentType() != 1) {
			problems.add(msisdn + " faturali bir hat degil");
		}
		if (gsm.getStatus() != 0) {
			problems.add(msisdn + " aktif bir hat degil");
		}
		long billingCustomerId = gsm.getContract() == null || gsm.getContract().getBscsCustomerID() == null ? 0 : gsm.getContract()
				.getBscsCustomerID().longValue();
		if (customerOperationsDAO.execBlacListThs(msisdn, billingCustomerId)) {
			problems.add(msisdn + " THS kara listesinde");
		}
		if (checkServices) {
			List services = new ArrayList(contractServices().readContractServices(Long.valueOf(contractIdOf(gsm))));
			List blocking = commonCodesReadDAO.getActiveReferenceInfo(POST_TO_PRE_BLOCKING_SERVICE_REFERENCE);
			for (int i = 0; i < blocking.size(); i++) {
				Option service = (Option) blocking.get(i);
				if (service.getDescription() != null && isServiceActiveInContract(services, Integer.parseInt(service.getDescription().trim()))) {
					problems.add(msisdn + " hattinda faturasiza gecisi engelleyen servis var: " + service.getDescription());
				}
			}
		}
		return problems;
	}

	/** The addresses of the product's customer in the CRM, by usage. */
	public HashMap readAddressInfos(com.sysabex.toska.model.Product product) throws Exception {
		Customer customer = product.getCustomer();
		if (customer == null || customer.getId() <= 0) {
			customer = ProductUtilOperationsClient.getProductByMSISDN(msisdnOf(product)).getCustomer();
		}
		return CustomerProductQueryClient.searchByNcst(Long.valueOf(customer.getId())).getAddressInfos();
	}

	/** The CRM's record of the customer, with all its addresses. */
	public Customer readAllAddressInfos(Customer customer) throws Exception {
		return CustomerProductQueryClient.searchByNcst(Long.valueOf(customer.getId()));
	}

	/** "1" when the product has barring reasons in the CRM, "0" when not; null when it cannot be read. */
	public String readBarringStatus(com.sysabex.toska.model.Product product) {
		try {
			return ProductOperationsClient.readBarringReasonDetailBase(product).isEmpty() ? "0" : "1";
		} catch (AbiException e) {
			log.error("readBarringStatus " + product.getId(), e);
			return null;
		}
	}

	/** The codes of the billing system's active bill cycles. */
	public Vector readBillCycleList() throws Exception {
		return bscsOnlineFunctionBillingDAO.getBillCycleList();
	}

	/** The codes (SNCODE) of the services on the product's contract. */
	public List readContractServices(com.sysabex.toska.model.Product product) {
		try {
			return new ArrayList(contractServices().readContractServices(Long.valueOf(contractIdOf(product))));
		} catch (Exception e) {
			log.error("readContractServices " + product.getId(), e);
			return new ArrayList();
		}
	}

	/** The prepaid line's main-account credit, read by its contract. */
	public String readCountourAmount(String msisdn) throws Exception {
		Product product = new PrePaidGsm();
		product.setGsmno(Long.valueOf(nationalNumber(msisdn)));
		ProductExternalDetails external = new ProductExternalDetails();
		external.setBscsContractId(Long.valueOf(ProductUtilOperationsClient.msisdn2ContractId(nationalNumber(msisdn))));
		product.setProductExternalDetails(external);
		return String.valueOf(CounterStatementsClient.getMainAccountClearedCredit(product));
	}

	public Customer readCustomerInfo(Customer aBISearchCustomerEntity, com.sysabex.toska.model.User user) throws Exception {
		return ((CustomerOperations) AbiConnectionHelper.getToskaEJB("CustomerOperationsEJB")).readCustomerInfo(aBISearchCustomerEntity, user);
	}

	/** The prepaid line's customer and product as a new-subscription request would carry them. */
	public NewSubsRequestPrep readCustomerProductInfoPrep(String msisdn) throws Exception {
		com.sysabex.toska.model.Product product = ProductUtilOperationsClient.getProductByMSISDN(msisdn);
		NewSubsRequestPrep request = new NewSubsRequestPrep();
		request.setMsisdn(msisdn);
		request.setCustomer(product.getCustomer());
		request.setProduct(product);
		return request;
	}

	/** The distributors listed for the equipment's device brand (TCODE_LIST DISTRIBUTOR, by brand). */
	public Vector readDistributorList(Equipment equipment) {
		try {
			return commonCodesReadDAO.getDistributorList(equipment == null ? null : equipment.getBrand());
		} catch (AbiException e) {
			log.error("readDistributorList", e);
			return new Vector();
		}
	}

	/** The CRM's product of the number paired with the GSM's number as a dual, or null when it has none. */
	public GSM readDualGSM(GSM gsm) throws Exception {
		String other = productOperationsDAO.getOtherDualGsmNo(gsm.getGsmNumber());
		if (empty(other)) {
			return null;
		}
		return (GSM) ProductUtilOperationsClient.getProductByMSISDN(other);
	}

	/** "0" when the line is a member of the gift-point club (TREFERENCE NGIFT_POINT_CLUB_ID), "1" when not; null when it cannot be read. */
	public String readHediyePuan(GSM pGSM, Customer pCustomer) {
		try {
			String clubId = referenceOperationsDAO.getReferenceInfo(GIFT_POINT_CLUB_REFERENCE, 1).getDesc();
			return ((GenericClubOperations) AbiConnectionHelper.getToskaEJB("GenericClubOperationsEJB")).getClubandRankStatus(pGSM.getGsmNumber(),
					clubId, null).getQueryStatus();
		} catch (Exception e) {
			log.error("readHediyePuan", e);
			return null;
		}
	}

	/**
	 * Free numbers like the given one for number selection: those in stock (status "r") sharing its
	 * first seven digits, or its first subCode digits when subCode is a number.
	 */
	public Vector readNumberSelectionByMsisdn(String kemalGsmNo, Operation operation, String subCode) throws Exception {
		String msisdn = nationalNumber(kemalGsmNo);
		int length = 7;
		if (!empty(subCode)) {
			try {
				length = Integer.parseInt(subCode.trim());
			} catch (NumberFormatException e) {
				length = 7;
			}
		}
		return productOperationsDAO.getNumbersInStatus(msisdn.substring(0, Math.min(length, msisdn.length())), "r");
	}

	/** The device recorded on the product's number. */
	public Equipment readPostEquipment(com.sysabex.toska.model.Product product) {
		return equipmentOf(product == null ? null : msisdnOf(product));
	}

	/** Puts the campaign recorded on the GSM's number on the GSM. */
	public void readProductCampaign(GSM gsm) {
		try {
			gsm.setCampaign(productOperationsDAO.execFnDnToDeviceRead(gsm.getGsmNumber())[4]);
		} catch (AbiException e) {
			log.error("readProductCampaign " + gsm.getGsmNumber(), e);
		}
	}

	/** The customer's first active GSM line in the CRM, of the product type when processType is a number other than 0. */
	public GSM readProductofCustomer(Customer customer, String processType) throws Exception {
		int type = 0;
		if (!empty(processType)) {
			type = Integer.parseInt(processType.trim());
		}
		Vector products = CustomerProductQueryClient.searchByNcst(Long.valueOf(customer.getId())).getProducts();
		for (int i = 0; i < products.size(); i++) {
			Object p = products.get(i);
			if (p instanceof GSM && ((GSM) p).getStatus() == 0 && (type == 0 || ((GSM) p).getType() == type)) {
				return (GSM) p;
			}
		}
		return null;
	}

	/** The SIM of the GSM's contract as the stock knows it. */
	public Shiping readSimInfo(GSM gsm) {
		try {
			Vector fields = ProductUtilOperationsClient.getProductBscsSelectedInfos(gsm.getGsmNumber(), null, "0001");
			String simNo = fields.isEmpty() ? null : ((DBInfoDataField) fields.get(0)).getColumnValue();
			if (simNo == null) {
				return null;
			}
			Shiping shiping = new Shiping();
			shiping.setSimNo(simNo);
			SimCard sim = productOperationsDAO.execSimLookUp(simNo);
			if (sim != null) {
				shiping.setImsi(sim.getImsi());
				shiping.setSimType(sim.getSimType());
			}
			return shiping;
		} catch (AbiException e) {
			log.error("readSimInfo " + gsm.getGsmNumber(), e);
			return null;
		}
	}

	/** The active entries of the named reference list (the copy-invoice types of the process). */
	public Vector readSuretFaturaList(String typeId) {
		try {
			return new Vector(commonCodesReadDAO.getActiveReferenceInfo(typeId));
		} catch (AbiException e) {
			log.error("readSuretFaturaList " + typeId, e);
			return new Vector();
		}
	}

	/** The customer (ncst) of the product (nprd) in the UDB. */
	public String findNcstByNprd(Integer nprd) {
		try {
			return String.valueOf(productOperationsDAO.execUdbFindCustomerId(nprd.intValue()));
		} catch (AbiException e) {
			log.error("findNcstByNprd " + nprd, e);
			return null;
		}
	}

	/** The CRM customer id of the order's first product that has one; null for an unknown order. */
	public Long getValidProductNcstByOrderId(Long orderId) throws AbiException {
		Order order = productOperationsDAO.getProductsofOrderInfo(orderId.longValue());
		Product[] products = order == null ? null : order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			ProductExternalDetails external = productOperationsDAO.getExternalByProductId(products[i].getId());
			if (external != null && external.getCrmNcst() != null) {
				return external.getCrmNcst();
			}
		}
		return null;
	}

	/** The ids of the orders with a product of the number and CRM product id. */
	public List getOrdersByGsmnoAndNprd(String gsmNo, Long nprd) throws AbiException {
		return orderOperationsDAO.getOrdersByGsmnoAndNprd(gsmNo, nprd);
	}

	// ================================================================== SIM campaign hints

	/** The hint for selling the number (first argument) with the campaign (second); "" when none. */
	public String getCampaignHint(String dealerCode, String originalCampaignCode) throws AbiException {
		return new CampaignHintProcessor(originalCampaignCode, false, dealerCode).getCampaignHint();
	}

	/** The campaign the number is tied to ("" when none). */
	public String getCampaignWithSim(String campCode) throws AbiException {
		return productOperationsDAO.execFnDnToDeviceRead(campCode)[4];
	}

	/** The number's record: number, device type, brand, model, campaign. */
	public String[] getCampaignDetailsWithSim(String alannot) throws AbiException {
		return productOperationsDAO.execFnDnToDeviceRead(alannot);
	}

	// ================================================================== operation approval

	/** "1" when the SIM may be used for a postpaid operation by the user (in stock, SIM of a postpaid type), else "0". */
	public String getPostOperationApproveStatus(User aBIUser, String iccid) throws Exception {
		return approveStatus(iccid, 1);
	}

	/** "1" when the SIM may be used for a prepaid operation by the user (in stock, SIM of a prepaid type), else "0". */
	public String getPrepOperationApproveStatus(User aBIUser, String iccid) throws Exception {
		return approveStatus(iccid, 2);
	}

	// ================================================================== mobile signature

	/** The catalogue offer (charging period) of the number's mobile-signature subscription, or null. */
	public String getMimzaChargingPeriod(String msisdn) {
		return MobilImzaSOClient.getInstance().getMimzaSubscriptionOffer(msisdn);
	}

	public int getMimzaSubscriberType(String msisdn) throws AbiException {
		return commonCodesReadDAO.getMimzaSubscriberType(msisdn);
	}

	/** The expiry date of the certificate on the order's line, as XBox holds it; null when it has none. */
	public Date XboxgetMIMZAExpireDate(Order order) throws AbiException {
		String value = xbox(order, "expireDate");
		if (value == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyyMMdd").parse(value);
		} catch (ParseException e) {
			throw new AbiException(18, "XBox sertifika bitis tarihi okunamadi: " + value);
		}
	}

	/** The mobile-signature status of the order's line ("active", "suspended", ...), null when it has no subscription. */
	public String XboxgetMIMZAStatus(Order order) throws AbiException {
		return xbox(order, "status");
	}

	/** The POP code of the mobile signature on the order's line, null when it has none. */
	public String XboxgetPopCode(Order order) throws AbiException {
		return xbox(order, "popCode");
	}

	// ================================================================== configuration and reports

	/** The application a dealer's channel is recorded under in contact history. */
	public String getApplicationNameForCH(String email) throws AbiException {
		return productOperationsDAO.getApplicationNameForCh(email);
	}

	/** The setting of AbiConfigurator.properties, or null when it is not set. */
	public String getProperty(String propName) {
		return AbiConfigurator.getProperty(propName, null);
	}

	/** The name of a service provider by its numeric code (TREFERENCE VSERVICE_PROVIDER_NAME); null when unknown. */
	public String getServiceProviderName(String serviceProviderCode) throws AbiException {
		try {
			return referenceOperationsDAO.getReferenceInfo(SERVICE_PROVIDER_REFERENCE, Long.parseLong(serviceProviderCode.trim())).getDesc();
		} catch (NumberFormatException e) {
			throw new AbiException(18, "Gecersiz servis saglayici kodu: " + serviceProviderCode);
		}
	}

	public int getCityCode(String cityName) throws Exception {
		return commonCodesReadDAO.getCityCode(cityName);
	}

	/** The daily report of CommonOperations (SubscriptionDailyReportModel). */
	public List getDailyReportData() throws AbiException {
		return commonOperationsDAO.getDailyReportData();
	}

	// ================================================================== number portability

	/** Hands the port-out request (FL1026) to the back office's queue; the order goes as XML. */
	public void portout_1026_request(Order order, URL wsdlLocation) throws Exception {
		String xml = new XStream().toXML(order);
		String messageId = commonOperationsDAO.enqueToBoAQ(xml, "FL1026_PortOutRequestABI2BO");
		log.info("FL1026 port-out request of order " + order.getId() + " queued as " + messageId + (wsdlLocation == null ? "" : " for " + wsdlLocation));
	}

	// ================================================================== helpers

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** Equal ignoring case (Turkish rules), outer blanks and runs of blanks; two missing values never match. */
	private static boolean same(String a, String b) {
		if (a == null || b == null) {
			return false;
		}
		return a.trim().replaceAll("\\s+", " ").toUpperCase(TR).equals(b.trim().replaceAll("\\s+", " ").toUpperCase(TR));
	}

	/** The customer as the CRM holds it: the given one when it carries its details, else read by id. */
	private static Customer crmCustomer(Customer c) throws AbiException {
		if (c == null) {
			return null;
		}
		boolean detailed = c instanceof PersonalCustomer ? ((PersonalCustomer) c).getPersonalInfo() != null
				: c instanceof CompanyCustomer && ((CompanyCustomer) c).getCompanyInfo() != null;
		return detailed || c.getId() <= 0 ? c : CustomerProductQueryClient.searchByNcst(Long.valueOf(c.getId()));
	}

	private static PersonalInfo personalInfo(Customer c) throws AbiException {
		Customer crm = crmCustomer(c);
		return crm instanceof PersonalCustomer ? ((PersonalCustomer) crm).getPersonalInfo() : null;
	}

	private static CompanyInfo companyInfo(Customer c) throws AbiException {
		Customer crm = crmCustomer(c);
		return crm instanceof CompanyCustomer ? ((CompanyCustomer) crm).getCompanyInfo() : null;
	}

	private static boolean hasIdentity(Customer c, int idType, String idNo) {
		Vector ids = c == null ? null : c.getIDInfos();
		for (int i = 0; ids != null && i < ids.size(); i++) {
			IDInfo id = (IDInfo) ids.get(i);
			if (id.getIdType() == idType && same(idNo, id.getIdNo())) {
				return true;
			}
		}
		return false;
	}

	/** The CRM's gender code of "1"/"2", "E"(rkek)/"K"(adin) or "M"/"F". */
	private static int gender(String text) {
		String g = text.trim().toUpperCase(TR);
		if (g.startsWith("E") || g.startsWith("M") || g.equals("1")) {
			return 1;
		}
		if (g.startsWith("K") || g.startsWith("F") || g.equals("2")) {
			return 2;
		}
		return -1;
	}

	private static Date parseDay(String text) throws AbiException {
		String[] patterns = { "dd.MM.yyyy", "dd/MM/yyyy", "yyyy-MM-dd", "yyyyMMdd" };
		for (int i = 0; i < patterns.length; i++) {
			SimpleDateFormat format = new SimpleDateFormat(patterns[i]);
			format.setLenient(false);
			try {
				return format.parse(text.trim());
			} catch (ParseException e) {
				// next pattern
			}
		}
		throw new AbiException(18, "Gecersiz dogum tarihi: " + text);
	}

	private static String day(Date date) {
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}

	/** The ten-digit national form of a number (drops a leading 90 or 0). */
	private static String nationalNumber(String msisdn) {
		if (msisdn == null) {
			return null;
		}
		String n = msisdn.trim();
		if (n.startsWith("+")) {
			n = n.substring(1);
		}
		if (n.length() == 12 && n.startsWith("90")) {
			n = n.substring(2);
		} else if (n.length() == 11 && n.startsWith("0")) {
			n = n.substring(1);
		}
		return n;
	}

	private static String msisdnOf(com.sysabex.toska.model.Product product) {
		return product instanceof GSM ? ((GSM) product).getGsmNumber() : null;
	}

	private static long contractIdOf(com.sysabex.toska.model.Product product) throws AbiException {
		if (product instanceof GSM && ((GSM) product).getContract() != null) {
			return ((GSM) product).getContract().getId();
		}
		return ProductUtilOperationsClient.msisdn2ContractId(msisdnOf(product));
	}

	private static ContractServiceOperations contractServices() throws Exception {
		return (ContractServiceOperations) AbiConnectionHelper.getToskaEJB("ContractServiceOperationsEJB");
	}

	private Equipment equipmentOf(String msisdn) {
		if (empty(msisdn)) {
			return null;
		}
		try {
			String[] device = productOperationsDAO.execFnDnToDeviceRead(nationalNumber(msisdn));
			if (empty(device[1]) && empty(device[2]) && empty(device[3])) {
				return null;
			}
			Equipment equipment = new Equipment();
			equipment.setType(device[1]);
			equipment.setBrand(device[2]);
			equipment.setModel(device[3]);
			return equipment;
		} catch (AbiException e) {
			log.error("equipment of " + msisdn, e);
			return null;
		}
	}

	/**
	 * "1" when the SIM is in stock and free (status "r" or "m", on no number), as the sale's control
	 * takes it, else "0". The stock's SIM types (numbers) serve either payment type.
	 */
	private String approveStatus(String iccid, int paymentType) throws AbiException {
		String[] stock = productOperationsDAO.execFnSimToDnNumRead(iccid);
		return ("r".equals(stock[3]) || "m".equals(stock[3])) && "".equals(stock[1]) ? "1" : "0";
	}

	/**
	 * One item of the XBox record of the order's first line. XBox answers "<code>#<value>"; code
	 * e0000 is success, e5101 no subscription (null).
	 */
	private String xbox(Order order, String what) throws AbiException {
		Product[] products = order.getProducts();
		if (products == null || products.length == 0 || products[0].getGsmno() == null) {
			throw new AbiException(18, "Sipariste GSM numarasi yok");
		}
		String msisdn = products[0].getGsmno().toString();
		User user = order.getModifyUser() != null ? order.getModifyUser() : order.getEntryUser();
		String userName = user == null ? null : user.getUsername();
		String channel = user == null || user.getChannel() == null || user.getChannel().getId() == null ? null : user.getChannel().getId().toString();
		webservices.MobileSignatureSubscriptionRemote xbox = CommonStaticFunctions.getMimzaXboxBean();
		if (xbox == null) {
			throw new AbiException(99, "XBox'a baglanilamadi");
		}
		String answer;
		try {
			if ("status".equals(what)) {
				answer = xbox.getStatus(msisdn, userName, channel);
			} else if ("expireDate".equals(what)) {
				answer = xbox.getCertificateExpireDate(msisdn, userName, channel);
			} else {
				answer = xbox.getPopCode(msisdn, userName, channel);
			}
		} catch (java.rmi.RemoteException e) {
			throw AbiException.asAbiException(e);
		}
		if (answer == null) {
			return null;
		}
		int hash = answer.indexOf('#');
		String code = hash < 0 ? answer : answer.substring(0, hash);
		String value = hash < 0 ? null : answer.substring(hash + 1);
		if ("e0000".equalsIgnoreCase(code)) {
			return empty(value) ? null : value;
		}
		if ("e5101".equalsIgnoreCase(code)) {
			return null;
		}
		AbiException ae = new AbiException(99, "XBox: " + answer);
		ae.setGuiDescription(value);
		throw ae;
	}
}
