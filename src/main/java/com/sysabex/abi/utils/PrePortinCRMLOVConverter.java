/*
 * Converts an ABI order for a company customer into the nested account, contact, address,
 * opportunity and activity records of the CRM account interface, in two forms: a pre-port-in form
 * built by ABIOrderToCRMObject and a port-in form built by ABIOrderToCRMPortinObject. Both forms
 * load code-to-description lookup tables through getTkodHashTable and turn each ABI Address into a
 * CRM address through convertAddress or convertAccountAddress, which pick fields by the address
 * reference type. Postal addresses resolve city, district, village, quarter and road names through
 * the shared static addressDAO, and setConnectionAddress is called before each of those lookups.
 * All state is static: fixed label strings and three DAO instances shared by every call.
 */
package com.sysabex.abi.utils;

import com.siebel.inbound.www.xml.TCExtranetAccountInterface.ListOfTcAccountInterfaceTopElmt;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.ListOfTcActivityIntegration;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.PrePortInRequest;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.TcAccountAddressIntegration;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.TcAccountIntegration;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.TcActivityIntegration;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.TcContactAddressIntegration;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.TcContactIntegration;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.TcOpportunityIntegration;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.TcOpportunityProductIntegration;
import com.siebel.www.xml.TCActivityIntegration.ListOfTcActivityIntegrationTopElmt;
import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.customer.AddressReferenceDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCAddressReferenceDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.ejb.common.CommonOperationsBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderRelation;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

public class PrePortinCRMLOVConverter {
	protected static int GSM_SERVICETYPE = 1;
	protected static int HSD_SERVICETYPE = 2;
	protected static int GSMPOS_SERVICETYPE = 3;

	/**
	 * Payment type codes passed to findOperatorAndPaymentType, which turns 1 and 2 into the two
	 * product labels; any other value has no label.
	 */
	protected static int POSTPAID_PAYMENTTYPE = 1;
	protected static int PREPAID_PAYMENTTYPE = 2;

	/**
	 * Data source labels for the pre-port-in flow, chosen from the entry user's application id in
	 * ABIOrderToCRMObject.
	 */
	protected static String sfaChannelWeb = "MNP Web";
	protected static String sfaChannelOther = "MNP CC";
	protected static String sfaSegment = "YENI SIRKET";
	protected static String sfaAccountType = "Şirket";
	/**
	 * Written as the account status in both flows, alongside the fixed segment, type and account
	 * status labels below.
	 */
	protected static String sfaStatus = "";
	protected static String sfaAccountStatus = "Suspect";
	/**
	 * The pre-port-in context is stamped on accounts, contacts, opportunities and activities of
	 * ABIOrderToCRMObject. The port-in context is used by the port-in flow as initial context,
	 * opportunity type and activity type.
	 */
	protected static String sfaInitialContext = "Pre-Port-In";
	protected static String sfaInitialContextPortin = "Port-In";	
	protected static String sfaOpportunityType = "Pre-Port-In";
	protected static String sfaActivityStatus = "Planlı";
	protected static String sfaActivityType = "Pre-Port-In";
	protected static String sfaOpportunityDesc = "PRE-PORT-IN FIRSATI";
	protected static String sfaActivityMNPStatus = "MNP Ön Başv. Yapıldı";
	protected static String sfaVisitReason = "Pre-Port-In Ziyareti";
	protected static String sfaVisitReasonPortin = "Port-In Ziyareti";
	protected static String YAZILI_BASV_ALINDI = "Yazılı Başv. Alındı";
	
	// Usage Type
	protected static String usageTypeContactTel1 = "İrtibat Telefonu 1";
	/**
	 * Address and usage type labels written onto CRM address records by convertAddress and
	 * convertAccountAddress, selected by the ABI address reference type.
	 */
	protected static String usageTypecontactGsmNo = "İrtibat (Cep)";
	protected static String usageTypeContactFixedBilling = "Firma Adresi";
	protected static String usageTypeCompFixedBilling = "Fatura Adresi";
	protected static String addrTypeCompFixedBilling = "İş Adresi";
	protected static String addrTypeContactPhone = "İş Tel";
	protected static String addrTypeContactEmail = "E-mail";
	protected static String usageTypeContactEmail = "E-Mail";
	protected static final String addrTypeFax="Faks";
	protected static final String usageTypeFax="Faks";
	
	
	private static Logger log = Logger.getLogger("TOM");
	/**
	 * Shared by every call from every thread. The address DAO gets a connection through
	 * setConnectionAddress before each name lookup, and the customer DAO loads the customer of a
	 * related order in getListOfTcPrePortInRequest.
	 */
	public static CommonCodesReadDAO commonCodesReadDAO = new JDBCCommonCodesReadDAO();
	public static AddressReferenceDAO addressDAO = new JDBCAddressReferenceDAO();
	public static JDBCCustomerOperationsDAO customerOperationDAO = new JDBCCustomerOperationsDAO();


	/**
	 * Builds one account record per product of the order. Every record holds the company data, one
	 * contact, and one opportunity with one activity. Any exception other than AbiException is
	 * logged and wrapped in an AbiException.
	 */
	public static ListOfTcAccountInterfaceTopElmt ABIOrderToCRMObject(
			Order abiorder) throws AbiException, IllegalAccessException,
			InvocationTargetException, NoSuchMethodException, RemoteException {
		ListOfTcAccountInterfaceTopElmt listofAccountObject = new ListOfTcAccountInterfaceTopElmt();
		try {			
			// The four lookup tables map a code id, as decimal text, to its description; a missing
			// code yields null from get rather than an error.
			Hashtable addressTkodHash = PrePortinCRMLOVConverter
					.getTkodHashTable("CTYPEADR");
			Hashtable countryTkodHash = PrePortinCRMLOVConverter
					.getTkodHashTable("CCOUNADR");
			Hashtable sectorTkodHash = PrePortinCRMLOVConverter
					.getTkodHashTable("CTRADCST");
			Hashtable titleTkodHash = PrePortinCRMLOVConverter
					.getTkodHashTable("CTITLEMAR");

			// One account slot per product, so an order with three products yields three account
			// records built from the same customer.
			TcAccountIntegration tcaccountArray[] = new TcAccountIntegration[abiorder
					.getProducts().length];
			String dataSource = null;
			// An entry user whose application id is 15 gets the web channel label; any other id
			// gets the other label. The chosen label is written as the data source on every record
			// of this order.
			if (abiorder.getEntryUser().getApplication().getId().intValue() == 15) {
				dataSource = sfaChannelWeb;
			} else {
				dataSource = sfaChannelOther;
			}
			for (int i = 0; i < abiorder.getProducts().length; i++) {
				tcaccountArray[i] = new TcAccountIntegration();

				// Company fields and account addresses are filled only for a CompanyCustomer; for
				// any other customer type the account record still gets the contact and
				// opportunity but no id, name or addresses.
				if (abiorder.getCustomer() instanceof CompanyCustomer) {
					CompanyCustomer companyCustomer = (CompanyCustomer) abiorder
							.getCustomer();
					tcaccountArray[i].setId(String.valueOf(abiorder
							.getCustomer().getId().longValue()));
					tcaccountArray[i].setDataSource(dataSource);
					if (companyCustomer.getTaxNo() != null)
						tcaccountArray[i].setTaxIDNumber(companyCustomer
								.getTaxNo());
					if (companyCustomer.getTaxOffice() != null)
						tcaccountArray[i].setTaxOffice(companyCustomer
								.getTaxOffice());
					if (companyCustomer.getCompanyName() != null)
						tcaccountArray[i].setName(companyCustomer
								.getCompanyName());
					if (companyCustomer.getTradeArea() != null) {
						Integer sectorId = companyCustomer.getTradeArea()
								.getId();
						// The sector name is looked up by the trade area id as text, for example
						// id 7 under key "7", and is null when the table has no such code.
						tcaccountArray[i].setSector((String) sectorTkodHash.get(String.valueOf(sectorId.intValue())));

					}
					tcaccountArray[i].setType(sfaAccountType);
					tcaccountArray[i].setStatus(sfaStatus);
					tcaccountArray[i].setSegment(sfaSegment);
					tcaccountArray[i].setAccountStatus(sfaAccountStatus);
					// Account addresses are the customer's own addresses in array order, followed
					// by its telephone entry when present. Each is converted with the pre-port-in
					// initial context.
					List myList = new ArrayList();
					if (companyCustomer.getAddresses() != null
							&& companyCustomer.getAddresses().length > 0) {
						for (int k = 0; k < companyCustomer.getAddresses().length; k++) {
							Address abiAddress = (Address) companyCustomer
									.getAddresses()[k];
							myList.add(convertAccountAddress(abiAddress,
									dataSource, addressTkodHash,
									countryTkodHash, sfaInitialContext));
						}
					}
					if (companyCustomer.getTelephone() != null) {
						myList.add(convertAccountAddress(companyCustomer
								.getTelephone(), dataSource, addressTkodHash,
								countryTkodHash, sfaInitialContext));
					}
					// Adres listesini orderdaki müşteriden alıyoruz
					tcaccountArray[i]
							.setListOfTcAccountAddressIntegration((TcAccountAddressIntegration[]) myList
							.toArray(new TcAccountAddressIntegration[myList
									.size()]));
				}
				TcContactIntegration crmContactArray[] = new TcContactIntegration[1];
				crmContactArray[0] = new TcContactIntegration();
				// Contact addresses come from the first product's address list when it exists.
				// Otherwise they come from the contact person's email, telephone and GSM entries,
				// in that order. If neither source is present, the contact gets no address list.
				if (abiorder.getProducts() != null
						&& abiorder.getProducts()[0] != null
						&& abiorder.getProducts()[0].getAddresses() != null) {
					TcContactAddressIntegration[] tcContactAddressArray = new TcContactAddressIntegration[abiorder
							.getProducts()[0].getAddresses().length];
					for (int j = 0; j < abiorder.getProducts()[0].getAddresses().length; j++) {
						TcContactAddressIntegration tcContactAddress = new TcContactAddressIntegration();
						Address abiAddress = new Address();
						abiAddress = abiorder.getProducts()[0].getAddresses()[j];
						tcContactAddressArray[j] = convertAddress(abiAddress,
								dataSource, addressTkodHash, countryTkodHash);
					}
					crmContactArray[0]
							.setListOfTcContactAddressIntegration(tcContactAddressArray);
				} else if (abiorder.getCompanyCustomer() != null
						&& abiorder.getCompanyCustomer().getContactPerson() != null) {
					List addressListFinal = new ArrayList();
					if (abiorder.getCompanyCustomer().getContactPerson()
							.getEmail() != null) {
						addressListFinal.add(abiorder.getCompanyCustomer()
								.getContactPerson().getEmail());
					}
					if (abiorder.getCompanyCustomer().getContactPerson()
							.getTelephone() != null) {
						addressListFinal.add(abiorder.getCompanyCustomer()
								.getContactPerson().getTelephone());
					}
					if (abiorder.getCompanyCustomer().getContactPerson()
							.getGsm() != null) {
						addressListFinal.add(abiorder.getCompanyCustomer()
								.getContactPerson().getGsm());
					}
					// The array is sized to the number of non-null entries collected, so it has no
					// empty slots; with none collected it has length zero.
					TcContactAddressIntegration[] tcContactAddressArray = new TcContactAddressIntegration[addressListFinal
							.size()];
					if (addressListFinal != null
							&& addressListFinal.size() > 0) {
						java.util.Iterator iter = addressListFinal.iterator();
						Address custAddress;
						for (int m = 0; m < addressListFinal.size(); m++) {
							custAddress = (Address) iter.next();
							tcContactAddressArray[m] = convertAddress(
									custAddress, dataSource, addressTkodHash,
									countryTkodHash);
						}
					}

					crmContactArray[0]
							.setListOfTcContactAddressIntegration(tcContactAddressArray);

				}
				// The contact's id, names and title are always read from the order's company
				// customer contact person. The order must therefore have a company customer with a
				// contact person, whichever address branch ran above.
				TcContactIntegration crmontactObj = (TcContactIntegration) crmContactArray[0];
				PersonalCustomer contactPerson = abiorder
						.getCompanyCustomer().getContactPerson();
				crmontactObj.setId(String.valueOf(contactPerson.getId()
						.longValue()));
				crmontactObj.setDataSource(dataSource);
				crmontactObj.setInitialContext(sfaInitialContext);
				crmontactObj.setFirstName(contactPerson.getFirstName());
				crmontactObj.setLastName(contactPerson.getLastName());
				if (contactPerson.getTitle() != null) {
					crmontactObj
							.setBusinessCard((String)titleTkodHash.get(String.valueOf(contactPerson.getTitle().getId())));
				}
				crmContactArray[0] = crmontactObj;
				TcOpportunityIntegration[] crmOpportunityArray;
				crmOpportunityArray = new TcOpportunityIntegration[1];

				// --Opportunity entegration
				TcOpportunityIntegration oppIntegrationObj = new TcOpportunityIntegration();
				oppIntegrationObj.setOpportunityType(sfaOpportunityType);
				// The description is the fixed opportunity text, a space and the order id; for
				// order 42 it ends in " 42". The same id is also the reference id.
				oppIntegrationObj.setDescription(sfaOpportunityDesc + " "
						+ String.valueOf(abiorder.getId().longValue()));
				oppIntegrationObj.setReferenceId(String.valueOf(abiorder
						.getId().longValue()));
				oppIntegrationObj.setInitialContext(sfaInitialContext);

				TcOpportunityProductIntegration[] oppProductObjArry;

				// Fixed at two slots: index 0 for postpaid lines and index 1 for prepaid lines. A
				// slot stays null when its count is absent from the customer's marketing data.
				oppProductObjArry = new TcOpportunityProductIntegration[2];
				TcOpportunityProductIntegration oppProductObjPost = new TcOpportunityProductIntegration();
				TcOpportunityProductIntegration oppProductObjPre = new TcOpportunityProductIntegration();
				// The postpaid line count fills slot 0. The provider comes from the first
				// product's donor operator id, and the product label comes from payment type 1.
				if (abiorder.getCustomer().getCustomerMarketingData() != null
						&& abiorder.getCustomer().getCustomerMarketingData()
								.getPostpaidProductCount() != null) {
					String[] storage = findOperatorAndPaymentType(
							abiorder.getProducts()[0].getDonorOperator()
									.getId(), new Integer(POSTPAID_PAYMENTTYPE));
					oppProductObjPost.setCurrentProvider(storage[0]);
					if (abiorder.getCustomer().getCustomerMarketingData() != null
							&& abiorder.getCustomer()
									.getCustomerMarketingData() != null) {
						oppProductObjPost.setNrOfLinesTransfer(String
								.valueOf(abiorder.getCustomer()
										.getCustomerMarketingData()
										.getPostpaidProductCount().longValue()));
					}
					oppProductObjPost.setProduct(storage[1]);
					oppProductObjArry[0] = oppProductObjPost;
				}
				// The same steps with payment type 2 fill slot 1 with the prepaid line count.
				if (abiorder.getCustomer().getCustomerMarketingData() != null
						&& abiorder.getCustomer().getCustomerMarketingData()
								.getPrepaidProductCount() != null) {
					String[] storage = findOperatorAndPaymentType(abiorder
							.getProducts()[0].getDonorOperator().getId(),
							new Integer(PREPAID_PAYMENTTYPE));
					oppProductObjPre.setCurrentProvider(storage[0]);
					if (abiorder.getCustomer().getCustomerMarketingData() != null
							&& abiorder.getCustomer()
									.getCustomerMarketingData() != null) {
						oppProductObjPre.setNrOfLinesTransfer(String
								.valueOf(abiorder.getCustomer()
										.getCustomerMarketingData()
										.getPrepaidProductCount().longValue()));
					}
					oppProductObjPre.setProduct(storage[1]);
					oppProductObjArry[1] = oppProductObjPre;
				}

				TcActivityIntegration actIntegObj = new TcActivityIntegration();
				actIntegObj.setInitialContext(sfaInitialContext);
				actIntegObj.setReferenceId(String.valueOf(abiorder.getId()
						.longValue()));
				Date plannedStartDate = new Date();
				// 1000 × 60 × 60 × 24 × 3 = 259,200,000 ms, which is three days and still within
				// int range before boxing. The planned finish is therefore exactly three days
				// after the current time.
				Long daysof3 = new Long(1000 * 60 * 60 * 24 * 3);
				Long endDateLong = (daysof3 + plannedStartDate.getTime());
				Date planneddateEntdate = new Date(endDateLong.longValue());
				// Both planned dates use month/day/year order with a 24-hour clock, in the JVM
				// default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"MM/dd/yyyy HH:mm:ss");
				String strplanStartDate = sdf.format(plannedStartDate);
				String strplanEndDate = sdf.format(planneddateEntdate);
				actIntegObj.setPlannedActivityStartDate(strplanStartDate);
				actIntegObj.setPlannedActivityFinishDate(strplanEndDate);
				// The total line count is sent only when the marketing data holds it, and is
				// written as the decimal text of that number.
				if (abiorder.getCustomer().getCustomerMarketingData() != null
						&& abiorder.getCustomer().getCustomerMarketingData()
								.getCurrentTotalProductCount() != null) {
					actIntegObj
							.setTotalNoOfLinesExceptSysabex(String
									.valueOf(abiorder.getCustomer()
											.getCustomerMarketingData()
											.getCurrentTotalProductCount()));
				}

				actIntegObj.setActivityType(sfaActivityType);
				actIntegObj.setActivityStatus(sfaActivityStatus);
				actIntegObj.setMNPStatus(sfaActivityMNPStatus);
				actIntegObj.setVisitReason(sfaVisitReason);
				
				// The opportunity carries a single activity wrapped in its list holder, and the
				// two-slot product array built above.
				ListOfTcActivityIntegration loai = new ListOfTcActivityIntegration();
				loai.setTcActivityIntegration(actIntegObj);

				oppIntegrationObj
						.setListOfTcOpportunityProductIntegration(oppProductObjArry);
				oppIntegrationObj.setListOfTcActivityIntegration(loai);
				crmOpportunityArray[0] = oppIntegrationObj;
				tcaccountArray[i].setListOfTcContactIntegration(crmContactArray);
				tcaccountArray[i]
						.setListOfTcOpportunityIntegration(crmOpportunityArray);

				// Reassigns the same account array on every pass, so after the loop the top
				// element holds all records filled so far. With zero products the loop never runs
				// and the returned element has no account list set.
				listofAccountObject.setListOfTcAccountInterface(tcaccountArray);
			}
			return listofAccountObject;

		} catch (AbiException e) {
			// An AbiException passes through unchanged, so callers see its original message.
			throw e;
		} catch (Exception e) {
			// Every other failure, including null pointers from the order graph, has its message
			// logged at debug level and its stack trace printed before it is wrapped.
			if (e.getMessage() != null)
				log.debug(e.getMessage());
			e.printStackTrace();
			throw new AbiException(e);
		}
	}

	/**
	 * Maps an ABI address to a contact address by its reference type. Type 400 becomes an email
	 * entry, 111 a GSM phone, 100 and 102 a contact phone, and 200 a fax. Any other type returns
	 * an empty record with no fields set.
	 */
	private static TcContactAddressIntegration convertAddress(
			Address abiAddress, String dataSource, Hashtable addressTkodHash,
			Hashtable countryTkodHash) throws DataAccessException {
		TcContactAddressIntegration tcContactAddress = new TcContactAddressIntegration();
		if (abiAddress.getAddresRefType().intValue() == 400) {
			tcContactAddress.setId(String
					.valueOf(abiAddress.getId().longValue()));
			tcContactAddress.setAddressType(addrTypeContactEmail);
			tcContactAddress.setEmailAddress(abiAddress.getAddress1());
			tcContactAddress.setUsageType(usageTypeContactEmail);
			tcContactAddress.setDataSource(dataSource);
		} else if (abiAddress.getAddresRefType().intValue() == 111) {
			tcContactAddress.setId(String
					.valueOf(abiAddress.getId().longValue()));
			// The address type for 111 is read from the address type table under the key "111", so
			// it is null when that code has no description.
			tcContactAddress.setAddressType((String) addressTkodHash
					.get(String.valueOf(111)));
			tcContactAddress.setPhoneNumber(abiAddress.getAddress1());
			tcContactAddress.setUsageType(usageTypecontactGsmNo);
			tcContactAddress.setDataSource(dataSource);
		} else if (abiAddress.getAddresRefType().intValue() == 100) {
			tcContactAddress.setId(String
					.valueOf(abiAddress.getId().longValue()));
			// Types 100 and 102 produce identical records: the same address type, the same usage
			// label, and the number taken from address1.
			tcContactAddress.setAddressType(addrTypeContactPhone);
			tcContactAddress.setPhoneNumber(abiAddress.getAddress1());
			tcContactAddress.setUsageType(usageTypeContactTel1);
			tcContactAddress.setDataSource(dataSource);
		} else if (abiAddress.getAddresRefType().intValue() == 102) {
			tcContactAddress.setId(String
					.valueOf(abiAddress.getId().longValue()));
			tcContactAddress.setAddressType(addrTypeContactPhone);
			tcContactAddress.setPhoneNumber(abiAddress.getAddress1());
			tcContactAddress.setUsageType(usageTypeContactTel1);
			tcContactAddress.setDataSource(dataSource);
		} else if (abiAddress.getAddresRefType().intValue() == 200) {
			tcContactAddress.setId(String
					.valueOf(abiAddress.getId().longValue()));
			tcContactAddress.setAddressType(addrTypeFax);
			tcContactAddress.setPhoneNumber(abiAddress.getAddress1());
			tcContactAddress.setUsageType(usageTypeFax);
			tcContactAddress.setDataSource(dataSource);
		}

		return tcContactAddress;
	}

	/**
	 * Works like convertAddress for types 400, 111, 100, 102 and 200, and adds types 0 and 8 as
	 * full postal billing addresses. The given initial context is set on every record, even when
	 * the reference type matches none of the branches.
	 */
	private static TcAccountAddressIntegration convertAccountAddress(
			Address abiAddress, String dataSource, Hashtable addressTkodHash,
			Hashtable countryTkodHash, String sfaInitialContext)
			throws AbiException {
		TcAccountAddressIntegration tcAccountAddress = new TcAccountAddressIntegration();
		tcAccountAddress.setInitialContext(sfaInitialContext);
		if (abiAddress.getAddresRefType().intValue() == 400) {
			tcAccountAddress.setId(String.valueOf(abiAddress.getId()
					.longValue()));
			tcAccountAddress.setAddressType(addrTypeContactEmail);
			tcAccountAddress.setEmailAddress(abiAddress.getAddress1());
			tcAccountAddress.setUsageType(usageTypeContactEmail);
			tcAccountAddress.setDataSource(dataSource);
		} else if (abiAddress.getAddresRefType().intValue() == 111) {
			tcAccountAddress.setId(String.valueOf(abiAddress.getId()
					.longValue()));
			tcAccountAddress.setAddressType((String) addressTkodHash
					.get(String.valueOf(111)));
			tcAccountAddress.setPhoneNumber(abiAddress.getAddress1());
			tcAccountAddress.setUsageType(usageTypecontactGsmNo);
			tcAccountAddress.setDataSource(dataSource);
		} else if (abiAddress.getAddresRefType().intValue() == 100) {
			tcAccountAddress.setId(String.valueOf(abiAddress.getId()
					.longValue()));
			tcAccountAddress.setAddressType(addrTypeContactPhone);
			tcAccountAddress.setPhoneNumber(abiAddress.getAddress1());
			tcAccountAddress.setUsageType(usageTypeContactTel1);
			tcAccountAddress.setDataSource(dataSource);
		} else if (abiAddress.getAddresRefType().intValue() == 102) {
			tcAccountAddress.setId(String.valueOf(abiAddress.getId()
					.longValue()));
			tcAccountAddress.setAddressType(addrTypeContactPhone);
			tcAccountAddress.setPhoneNumber(abiAddress.getAddress1());
			tcAccountAddress.setUsageType(usageTypeContactTel1);
			tcAccountAddress.setDataSource(dataSource);
		} else if (abiAddress.getAddresRefType().intValue() == 200) {
			tcAccountAddress.setId(String.valueOf(abiAddress.getId()
					.longValue()));
			tcAccountAddress.setAddressType(addrTypeFax);
			tcAccountAddress.setPhoneNumber(abiAddress.getAddress1());
			tcAccountAddress.setUsageType(usageTypeFax);
			tcAccountAddress.setDataSource(dataSource);
		} else if (abiAddress.getAddresRefType().intValue() == 0
				|| abiAddress.getAddresRefType().intValue() == 8) {
			// Hold the non-empty address parts that are later joined by formatSpaces; each stays
			// null when its source value is null or empty.
			String strBlock = null;
			String strBuild = null;
			String strFlat = null;
			String strOrg = null;
			String strSite = null;
			String strLoc = null;
			tcAccountAddress.setId(String.valueOf(abiAddress.getId()
					.longValue()));
			tcAccountAddress.setAddressType(addrTypeCompFixedBilling);
			tcAccountAddress.setUsageType(usageTypeCompFixedBilling);
			tcAccountAddress.setDataSource(dataSource);
			if (abiAddress.getPostalCode() != null)
				tcAccountAddress.setPostalCode(abiAddress.getPostalCode());
			if (abiAddress.getCountry() != null) {
				// The country name comes from the country code table keyed by the country id as
				// text.
				tcAccountAddress
						.setCountry((String) countryTkodHash.get(String
								.valueOf(abiAddress.getCountry().intValue())));
			}
			if (abiAddress.getCity() != null) {
				// City, county, village and quarter names come from the address DAO by their ids.
				// The county name goes to the province field and the quarter name goes to the
				// county field.
				setConnectionAddress();
				tcAccountAddress.setCity(addressDAO.getCityName(abiAddress
						.getCity()));
			}
			if (abiAddress.getCounty() != null) {
				setConnectionAddress();
				tcAccountAddress.setProvince(addressDAO
						.getDistrictName(abiAddress.getCounty()));
			}
			if (abiAddress.getVillage() != null) {
				setConnectionAddress();
				tcAccountAddress.setVillage(addressDAO
						.getVillageName(abiAddress.getVillage()));
			}
			if (abiAddress.getQuarter() != null) {
				setConnectionAddress();
				tcAccountAddress.setCounty(addressDAO
						.getQuarterName(abiAddress.getQuarter()));
			}
			String streetName = null;
			String avenueName = null;
			// A street or avenue id of -1 or null means no reference entry exists, so the
			// free-text name on the address is used instead. Otherwise the road name is looked up
			// by that id.
			if (abiAddress.getStreet() != null
					&& abiAddress.getStreet().intValue() != -1) {
				setConnectionAddress();
				streetName = addressDAO.getRoadName(abiAddress.getStreet());
			} else
				streetName = abiAddress.getStreetName();
			if (abiAddress.getAvenue() != null
					&& abiAddress.getAvenue().intValue() != -1) {
				setConnectionAddress();
				avenueName = addressDAO.getRoadName(abiAddress.getAvenue());
			} else
				avenueName = abiAddress.getAvenueName();
			// The avenue comes before the street, and empty parts are dropped; avenue "X" with no
			// street gives "X".
			tcAccountAddress.setStreetAddress(concat(new String[] { avenueName,
					streetName }));
			if (abiAddress.getDistrictName() != null)
				tcAccountAddress.setStreetAddress3(abiAddress.getDistrictName());
			if (abiAddress.getBlockName() != null
					&& !abiAddress.getBlockName().equalsIgnoreCase(""))
				strBlock = abiAddress.getBlockName();
			if (abiAddress.getBuildingNo() != null
					&& !abiAddress.getBuildingNo().equalsIgnoreCase(""))
				strBuild = abiAddress.getBuildingNo();
			if (abiAddress.getFlatNo() != null
					&& !abiAddress.getFlatNo().equalsIgnoreCase(""))
				strFlat = abiAddress.getFlatNo();
			// Block, building number and flat number form the second street line, for example "B
			// 12 4". The line is left unset when all three are empty.
			String address2Crm = formatSpaces(strBlock, strBuild, strFlat);
			if (address2Crm != null)
				tcAccountAddress.setStreetAddress2(address2Crm);
			if (abiAddress.getOrganization() != null
					&& !abiAddress.getOrganization().equalsIgnoreCase(""))
				strOrg = abiAddress.getOrganization();
			if (abiAddress.getSite() != null
					&& !abiAddress.getSite().equalsIgnoreCase(""))
				strSite = abiAddress.getSite();
			if (abiAddress.getLocation() != null
					&& !abiAddress.getLocation().equalsIgnoreCase(""))
				strLoc = abiAddress.getLocation();
			// Organization, site and location are joined the same way to form the subdistrict.
			String subdistrict = formatSpaces(strOrg, strSite, strLoc);
			if (subdistrict != null)
				tcAccountAddress.setSubDistrict(subdistrict);
		}

		return tcAccountAddress;
	}

	/**
	 * Joins the non-null, non-empty strings with single spaces and trims the result, so {null,
	 * "Main"} gives "Main" and an all-empty input gives "".
	 */
	private static String concat(String[] source) {
		StringBuffer bf = new StringBuffer();
		for (int i = 0; i < source.length; i++) {
			String temp = source[i];
			if (temp != null && !temp.equals("")) {
				bf.append(temp).append(" ");
			}
		}
		return bf.toString().trim();
	}

	/**
	 * Asks AbiConnectionHelper for the bean registered under the given name. Any exception is
	 * printed and null is returned.
	 */
	private static CommonOperationsBean getCommonOperationsEJB() {
		CommonOperationsBean commonOperations = null;
		try {
			commonOperations = (CommonOperationsBean) AbiConnectionHelper
					.getAbiEJB("ABI/CommonOperationsEJB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commonOperations;
	}


	/**
	 * Builds a table from code id text to description for the given code group. Entries with a
	 * null id, or a null or empty description, are skipped. On a null list or any exception the
	 * table is returned empty, or as far as it was filled, so callers see missing codes as null
	 * lookups.
	 */
	public static Hashtable getTkodHashTable(String tkodValue) {
		Hashtable hashTab = new Hashtable();
		try {
			Vector v = commonCodesReadDAO.getTKodList(tkodValue);
			if (v != null) {
				Iterator refIterator = v.iterator();

				Option optionObj;
				while (refIterator.hasNext()) {

					optionObj = (Option) refIterator.next();
					if (optionObj.getId() != null
							&& optionObj.getDescription() != null
							&& !optionObj.getDescription()
									.equalsIgnoreCase("")) {
						// Keys are String.valueOf of the int id, which is why callers look codes
						// up with String.valueOf of an id.
						hashTab.put(new String(String.valueOf(optionObj
								.getId().intValue())), new String(optionObj
								.getDescription()));
					}
				}

				return hashTab;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashTab;
	}

	/**
	 * Joins whichever of the three strings are non-null with single spaces, keeping their order.
	 * For example ("B", null, "4") gives "B 4", and all three null gives null. Empty strings are
	 * not filtered here; callers pass null for them.
	 */
	public static String formatSpaces(String str1, String str2, String str3) {
		String retval = null;
		try {
			if (str1 != null && str2 != null && str3 != null) {
				retval = new StringBuilder(String.valueOf(str1)).append(" ")
						.append(str2).append(" ").append(str3).toString();
			}
			if (str1 != null && str2 != null && str3 == null) {
				retval = new StringBuilder(String.valueOf(str1)).append(" ")
						.append(str2).toString();
			}
			if (str1 != null && str2 == null && str3 != null) {
				retval = new StringBuilder(String.valueOf(str1)).append(" ")
						.append(str3).toString();
			}
			if (str1 == null && str2 != null && str3 != null) {
				retval = retval = new StringBuilder(String.valueOf(str2))
						.append(" ").append(str3).toString();
			}
			if (str1 == null && str2 == null && str3 != null) {
				retval = str3;
			}
			if (str1 == null && str2 != null && str3 == null) {
				retval = str2;
			}
			if (str1 != null && str2 == null && str3 == null) {
				retval = str1;
				retval = str1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}

	/**
	 * Returns a two-element array: the provider name for the operator id, then the line label for
	 * the payment type. Both arguments must be non-null.
	 */
	public static String[] findOperatorAndPaymentType(Integer operatortypeID,
			Integer paymentType) {
		String paymentTypeStr = null;
		String operatorStr = null;
		String[] retVal = new String[2];

		// Ids 2 and 3 map to their named providers; every other id, including unknown ones, maps
		// to the third name.
		if (operatortypeID.intValue() == 2) {
			operatorStr = "Avea";
		} else if (operatortypeID.intValue() == 3) {
			operatorStr = "Vodafone";
		} else {
			operatorStr = "Sysabex";
		}

		// Only payment types 1 and 2 have labels. For any other value the label stays null, and
		// copying it below throws a NullPointerException.
		if (paymentType.intValue() == 1) {
			paymentTypeStr = "FATURALI HAT";
		} else if (paymentType.intValue() == 2) {
			paymentTypeStr = "FATURASIZ HAT";
		}
		retVal[0] = new String(operatorStr);
		retVal[1] = new String(paymentTypeStr);
		return retVal;
	}

	/**
	 * Asks the address DAO for its "abi" connection; it is called before each addressDAO name
	 * lookup in convertAccountAddress.
	 */
	private static void setConnectionAddress() throws AbiException {
		((JDBCDataAccessObject) addressDAO).getConnection("abi");
	}

	/**
	 * Wraps a single activity for the order with the given context and MNP status. The transaction
	 * id is "trxID" followed by the order id, so order 42 gives "trxID42".
	 */
	public static ListOfTcActivityIntegrationTopElmt ABIOrderToActivityIntegration(
			Order order, String initialContext, String status) {
		ListOfTcActivityIntegrationTopElmt element = new ListOfTcActivityIntegrationTopElmt();
		com.siebel.www.xml.TCActivityIntegration.TcActivityIntegration myElement = new com.siebel.www.xml.TCActivityIntegration.TcActivityIntegration();
		myElement.setInitialContext(initialContext);
		myElement.setMNPStatus(status);
		myElement.setReferenceId(order.getId().toString());
		myElement.setTransactionId("trxID" + order.getId());
		com.siebel.www.xml.TCActivityIntegration.TcActivityIntegration[] listOfTcActivityIntegration = { myElement};
		element.setListOfTcActivityIntegration(listOfTcActivityIntegration);
		return element;
	}

	/**
	 * Builds the port-in form: exactly one account with the company data, account addresses from
	 * the first valid product, at most one contact, and one opportunity. Lookup tables are loaded
	 * on each call.
	 */
	public static ListOfTcAccountInterfaceTopElmt ABIOrderToCRMPortinObject(
			Order order) throws AbiException {
		Hashtable addressTkodHash = PrePortinCRMLOVConverter
				.getTkodHashTable("CTYPEADR");
		Hashtable countryTkodHash = PrePortinCRMLOVConverter
				.getTkodHashTable("CCOUNADR");
		Hashtable titleTkodHash = PrePortinCRMLOVConverter
				.getTkodHashTable("CTITLEMAR");
		Hashtable sectorTkodHash = PrePortinCRMLOVConverter
				.getTkodHashTable("CTRADCST");

		// The cast requires the order's customer to be a CompanyCustomer; any other type throws
		// ClassCastException here.
		CompanyCustomer customer = (CompanyCustomer) order.getCustomer();

		ListOfTcAccountInterfaceTopElmt element = new ListOfTcAccountInterfaceTopElmt();
		TcAccountIntegration tcaccountArray[] = new TcAccountIntegration[1];
		TcAccountIntegration tcAccountIntegration = new TcAccountIntegration();
		tcaccountArray[0]=tcAccountIntegration;
		element.setListOfTcAccountInterface(tcaccountArray);
		// The port-in flow uses this fixed data source for every record instead of the
		// application-based choice of the pre-port-in flow.
		String dataSource="MNP TEA";
		putCompanyInfo(tcAccountIntegration, customer, dataSource, sectorTkodHash);
		
		// The first product whose flow status is not in the invalid list supplies the contact
		// telephone and billing address. It is null when every product is invalid, and then the
		// account gets an empty address list.
		Product myProduct = getFirstValidProduct(order,CommonStaticCodes.INV_FLOWSTATUS_CODES);
		
		tcAccountIntegration.setListOfTcAccountAddressIntegration(getAccountAddressIntegration(myProduct,customer,dataSource,addressTkodHash,countryTkodHash));
		tcAccountIntegration.setListOfTcContactIntegration(getContactIntegration(customer,dataSource,addressTkodHash,countryTkodHash,titleTkodHash));
		tcAccountIntegration.setListOfTcOpportunityIntegration(getOpportunityIntegration(order,dataSource));
		return element;
	}

	/**
	 * Always returns one opportunity. It carries the port-in context and type, the order id as
	 * reference, the per-payment-type product entries, and the port-in activity.
	 */
	private static TcOpportunityIntegration[] getOpportunityIntegration(Order order,
			String dataSource) throws AbiException {
		List myList = new ArrayList();
		TcOpportunityIntegration op = new TcOpportunityIntegration();
		op.setOpportunityType(PrePortinCRMLOVConverter.sfaInitialContextPortin);
		op.setDescription("Port-In Fırsatı"+ order.getId());
		op.setReferenceId(order.getId().toString());
		op.setInitialContext(PrePortinCRMLOVConverter.sfaInitialContextPortin);
		op.setListOfTcOpportunityProductIntegration(getOpportunityProductIntegrationArray(order,dataSource));
		op.setListOfTcActivityIntegration(getListOfTcActivityIntegration(order,dataSource));
		myList.add(op);
		return (TcOpportunityIntegration[])myList.toArray(new TcOpportunityIntegration[myList.size()]);
	}

	/**
	 * Builds the port-in activity with the same three-day planning window as the pre-port-in flow.
	 * It also links the pre-port-in orders of matching customer type through
	 * getListOfTcPrePortInRequest.
	 */
	private static ListOfTcActivityIntegration getListOfTcActivityIntegration(Order order,
			String dataSource) throws AbiException {
		ListOfTcActivityIntegration element = new ListOfTcActivityIntegration();
		TcActivityIntegration tcActivityIntegration = new TcActivityIntegration();
		tcActivityIntegration.setActivityStatus(PrePortinCRMLOVConverter.sfaActivityStatus);
		tcActivityIntegration.setActivityType(PrePortinCRMLOVConverter.sfaInitialContextPortin);
		tcActivityIntegration.setReferenceId(order.getId().toString());
		Date plannedStartDate = new Date();
		Long daysof3 = new Long(1000 * 60 * 60 * 24 * 3);
		Long endDateLong = (daysof3 + plannedStartDate.getTime());
		Date planneddateEntdate = new Date(endDateLong.longValue());
		SimpleDateFormat sdf = new SimpleDateFormat(
				"MM/dd/yyyy HH:mm:ss");
		String strplanStartDate = sdf.format(plannedStartDate);
		String strplanEndDate = sdf.format(planneddateEntdate);
		tcActivityIntegration.setPlannedActivityStartDate(strplanStartDate);
		tcActivityIntegration.setPlannedActivityFinishDate(strplanEndDate);
		tcActivityIntegration.setMNPStatus(YAZILI_BASV_ALINDI);
		tcActivityIntegration.setVisitReason(sfaVisitReasonPortin);
		tcActivityIntegration.setInitialContext(sfaInitialContextPortin);
		tcActivityIntegration.setListOfTcPrePortInRequest(getListOfTcPrePortInRequest(order));
		element.setTcActivityIntegration(tcActivityIntegration);
		return element;
	}

	/**
	 * Walks the order's parent relations and loads each related order's customer through the DAO.
	 * A relation is kept only when that customer is of the same kind as this order's customer, and
	 * its order id becomes the request reference. With no parent relations the result is an empty
	 * array.
	 */
	private static PrePortInRequest[] getListOfTcPrePortInRequest(Order order) throws AbiException {
		List myList=new ArrayList();
		OrderRelation[] parentRelations = order.getParentRelations();
		for (int i = 0; i < parentRelations.length; i++) {
			OrderRelation relation = parentRelations[i];
			Customer prePortinCustomer = customerOperationDAO.getOrdersCustomer(relation.getOrderId());
			if(isSameType(order.getCustomer(),prePortinCustomer)){
				PrePortInRequest request = new PrePortInRequest();
				request.setReferenceId(relation.getOrderId().toString());
				myList.add(request);
			}
		}		
		return (PrePortInRequest[])myList.toArray(new PrePortInRequest[myList.size()]);
	}

	/**
	 * Produces up to two entries, postpaid (type 1) first and then prepaid (type 2). A payment
	 * type with no valid products is left out, so an order with three valid postpaid products and
	 * no prepaid ones yields one entry with count "3".
	 */
	private static TcOpportunityProductIntegration[] getOpportunityProductIntegrationArray(Order order,
			String dataSource) {
		List myList=new ArrayList();
		List validProducts = getValidProducts(order.getProducts(),1);
		if(validProducts.size()>0){
			myList.add(getOpporunityProductIntegration(validProducts));
		}
		validProducts = getValidProducts(order.getProducts(),2);
		if(validProducts.size()>0){
			myList.add(getOpporunityProductIntegration(validProducts));
		}
		return (TcOpportunityProductIntegration[])myList.toArray(new TcOpportunityProductIntegration[myList.size()]);
	}

	/**
	 * Provider and product label come from the first product of the group only, and the line count
	 * is the group size; the list must not be empty.
	 */
	private static TcOpportunityProductIntegration getOpporunityProductIntegration(List validProducts) {
		Product product = (Product)validProducts.get(0);		
		String[] values = PrePortinCRMLOVConverter.findOperatorAndPaymentType(product.getDonorOperator().getId(),Integer.valueOf(product.getPaymentType()));
		TcOpportunityProductIntegration integration = new TcOpportunityProductIntegration();
		integration.setCurrentProvider(values[0]);
		integration.setProduct(values[1]);
		integration.setNrOfLinesTransfer(String.valueOf(validProducts.size()));			
		return integration;
	}

	/**
	 * Keeps products of the given payment type whose flow status is not among the invalid status
	 * codes, in array order.
	 */
	private static List getValidProducts(Product[] products, int paymentType) {
		List myList = new ArrayList();
		for (int i = 0; i < products.length; i++) {
			Product product = products[i];
			if(!productInStatus(product,CommonStaticCodes.INV_FLOWSTATUS_CODES) && product.getPaymentType()==paymentType){
				myList.add(product);
			}
		}
		return myList;
	}

	/**
	 * Returns the earliest product in the array that is not in any of the given states, or null
	 * when there is none.
	 */
	private static Product getFirstValidProduct(Order order, int[] invalidStates) {
		Product[] products = order.getProducts();
		for (int i = 0; i < products.length; i++) {
			Product product = products[i];
			if(!productInStatus(product,invalidStates)){
				return product;
			}
		}
		return null;
	}

	/**
	 * Yields an empty array when the company has no contact person, and otherwise exactly one
	 * contact with its title name and address entries.
	 */
	private static TcContactIntegration[] getContactIntegration(CompanyCustomer customer,
			String dataSource, Hashtable addressTkodHash,
			Hashtable countryTkodHash, Hashtable titleTkodHash) throws DataAccessException {
		List myList = new ArrayList();
		PersonalCustomer contactPerson = customer.getContactPerson();
		if(contactPerson!=null){
			TcContactIntegration contact = new TcContactIntegration();
			// String.valueOf on the id object gives the text "null" instead of throwing when the
			// id is absent.
			contact.setId(String.valueOf(contactPerson.getId()));
			contact.setDataSource(dataSource);
			contact.setInitialContext(sfaInitialContextPortin);
			contact.setFirstName(contactPerson.getFirstName());
			contact.setLastName(contactPerson.getLastName());
			if(contactPerson.getTitle()!=null){
				contact.setBusinessCard((String)titleTkodHash.get(String.valueOf(contactPerson.getTitle().getId())));
			}
			contact.setListOfTcContactAddressIntegration(getTcContactAddressIntegration(contactPerson,dataSource,addressTkodHash,countryTkodHash));
			myList.add(contact);
		}		
		return (TcContactIntegration[])myList.toArray(new TcContactIntegration[myList.size()]);
	}

	/**
	 * Converts the contact person's email, telephone and GSM entries, in that order, skipping any
	 * that are null.
	 */
	private static TcContactAddressIntegration[] getTcContactAddressIntegration(
			PersonalCustomer contactPerson, String dataSource,
			Hashtable addressTkodHash, Hashtable countryTkodHash)  throws DataAccessException {
		List myList = new ArrayList();
		if(contactPerson.getEmail()!=null){
			myList.add(convertAddress(contactPerson.getEmail(),dataSource,addressTkodHash,countryTkodHash));
		}
		if(contactPerson.getTelephone()!=null){
			myList.add(convertAddress(contactPerson.getTelephone(),dataSource,addressTkodHash,countryTkodHash));
		}
		if(contactPerson.getGsm()!=null){
			myList.add(convertAddress(contactPerson.getGsm(),dataSource,addressTkodHash,countryTkodHash));
		}
		return (TcContactAddressIntegration[])myList.toArray(new TcContactAddressIntegration[myList.size()]);
	}

	/**
	 * Contact telephone first, then billing address, both with the port-in context. A null product
	 * gives an empty array.
	 */
	private static TcAccountAddressIntegration[] getAccountAddressIntegration(Product product,
			CompanyCustomer customer, String dataSource,
			Hashtable addressTkodHash, Hashtable countryTkodHash) throws AbiException {
		List myList = new ArrayList();
		if(product!=null && product.getContactTelephone()!=null){
			myList.add(convertAccountAddress(product.getContactTelephone(),dataSource,addressTkodHash,countryTkodHash,PrePortinCRMLOVConverter.sfaInitialContextPortin));
		}
		if(product!=null && product.getBillingAddress()!=null){
			myList.add(convertAccountAddress(product.getBillingAddress(),dataSource,addressTkodHash,countryTkodHash,PrePortinCRMLOVConverter.sfaInitialContextPortin));
		}
		return (TcAccountAddressIntegration[])myList.toArray(new TcAccountAddressIntegration[myList.size()]);
	}

	/**
	 * Fills the same company fields as the pre-port-in flow. Tax number, tax office and name are
	 * set only when non-null, and the sector is set only when a trade area exists.
	 */
	private static void putCompanyInfo(TcAccountIntegration tcAccountIntegration,
			CompanyCustomer customer, String dataSource, Hashtable sectorTkodHash) {
		tcAccountIntegration.setId(String.valueOf(customer.getId()));
		tcAccountIntegration.setDataSource(dataSource);
		if (customer.getTaxNo() != null)
			tcAccountIntegration.setTaxIDNumber(customer
					.getTaxNo());
		if (customer.getTaxOffice() != null)
			tcAccountIntegration.setTaxOffice(customer
					.getTaxOffice());
		if (customer.getCompanyName() != null)
			tcAccountIntegration.setName(customer
					.getCompanyName());
		if (customer.getTradeArea() != null) {
			Integer sectorId = customer.getTradeArea()
					.getId();
			tcAccountIntegration.setSector((String) sectorTkodHash.get(String.valueOf(sectorId.intValue())));

		}
		tcAccountIntegration.setType(sfaAccountType);
		tcAccountIntegration.setStatus(sfaStatus);
		tcAccountIntegration.setSegment(sfaSegment);
		tcAccountIntegration.setAccountStatus(sfaAccountStatus);
	}

	/**
	 * True when the product's flow status id equals any of the given codes; an empty code list
	 * always gives false.
	 */
	private static boolean productInStatus(Product product, int[] states) {
		for (int i = 0; i < states.length; i++) {
			int j = states[i];
			if(product.getFlowStatus().getId().equals(new Integer(j))) return true;
		}
		return false;
	}

	/**
	 * True when both customers are PersonalCustomer or neither is; two CompanyCustomer objects
	 * match, and a null customer counts as non-personal.
	 */
	private static boolean isSameType(Customer first, Customer second) {
		boolean isPersonalFirst=false;
		boolean isPersonalSecond=false;
		if(first instanceof PersonalCustomer){
			isPersonalFirst=true;
		}
		if(second instanceof PersonalCustomer){
			isPersonalSecond=true;
		}
		if(isPersonalFirst==isPersonalSecond) return true;
		return false;		
	}

}
