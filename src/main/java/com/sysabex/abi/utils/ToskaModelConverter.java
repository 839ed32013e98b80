/*
 * Builds an ABI Order holding one product from the Toska GSM product inside a
 * PortinReactivationContext. convertFromToska2AbiModel stores the context in a field, converts the
 * customer as personal or company, picks the ABI product class by the Toska type code, then fills
 * it through convertGsmInfo and fillProductAddresses. Data comes from the Toska model objects,
 * Toska EJBs looked up by name, JDBC DAOs, a UCAPI contract read for the SIM and an Atom query for
 * the rate plan. convertRatePlan reads the context field later, so the context must be set before
 * any private step runs.
 */
package com.sysabex.abi.utils;

import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_SIM;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.utils.atom.AtomQueryOperationsClient;
import com.sysabex.toska.ejb.CustomerOperations;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.totem.RatePlanOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.AddressInfo;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.Association;
import com.sysabex.toska.model.CompanyInfo;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Email;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.KampusCellCustomer;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.PersonalInfo;
import com.sysabex.toska.model.Phone;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.Profile;
import com.sysabex.toska.model.StreetAddress;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

public class ToskaModelConverter {
	/* holds the reactivation data: the GSM product, field tracking and the date range flag */
	private PortinReactivationContext ctx;

	/**
	 * Converts the Toska GSM product of the given reactivation context, together with its
	 * customer, into an ABI Order.
	 * 
	 * @param context
	 * @return
	 */
	public Order convertFromToska2AbiModel(PortinReactivationContext context) throws Exception {
		// Set first: convertRatePlan, reached through convertGsmInfo, reads the date range flag
		// from this field, and each call replaces the context of the previous one.
		this.ctx = context;
		Order myOrder = new Order();

		Product reactivation = ctx.getGsm();
		int type = reactivation.getType();

		Customer customer = reactivation.getCustomer();
		// The segment name is also the profile name that readProfile looks up; personal customers
		// keep this default, and company customers switch to the other value below.
		String segmentName = "ALTS";
		// Any customer that is not a PersonalCustomer is cast to the Toska CompanyCustomer, so
		// another subtype fails here with a ClassCastException.
		if (customer instanceof PersonalCustomer) {
			myOrder.setCustomer(new com.sysabex.abi.model.PersonalCustomer());
			convertPersonalCustomerInfo((PersonalCustomer) customer, (com.sysabex.abi.model.PersonalCustomer) myOrder.getCustomer());
		} else {
			myOrder.setCustomer(new CompanyCustomer());
			convertCompanyCustomerInfo((com.sysabex.toska.model.CompanyCustomer)customer, (CompanyCustomer) myOrder.getCustomer());
			segmentName = "CVC";
		}

		// One-slot array because Order takes a product array; a type code outside the branches
		// below leaves the slot null.
		com.sysabex.abi.model.Product[] myProduct = new com.sysabex.abi.model.Product[1];

		// Toska product type codes
		if (type == 1) {
			myProduct[0] = new PostPaidGsm();
		} else if (type == 2) {
			myProduct[0] = new PrePaidGsm();
		}
		else if (type == 5) {
			myProduct[0] = new Hsds();
		}
		else if (type == 7) {
			myProduct[0] = new GsmPos();
		} else if (type == 34) {
			myProduct[0] = new PostPaidMbb();
		} else if (type == 33) {
			myProduct[0] = new PrePaidMbb();
		}
		else if (type == 78) {
			myProduct[0] = new PostPaidM2M();
		}		

		//the reactivation product is expected to be a GSM product
		GSM gsmProduct = (GSM) reactivation;

		// Fills the number, payment type, external ids, segment, rate plan and SIM on the chosen
		// product; the addresses follow afterwards from a separate DAO read.
		convertGsmInfo(gsmProduct, myProduct[0],segmentName);

		//product has addresses, we set them over the specific products' address collections
		this.fillProductAddresses(myProduct[0], gsmProduct);

		// Field tracking is copied from the context unchanged, after every conversion step.
		myProduct[0].setFieldTracking(ctx.getFieldTracking());
		myOrder.setProducts(myProduct);
		return myOrder;
	}

	/**
	 * Returns the profile whose name equals profileName, or null when none matches or the read
	 * gives null or an empty vector. When several rows share the name, the loop keeps the last
	 * one; for example, with rows named CVC and ALTS and profileName ALTS, the ALTS row is
	 * returned.
	 */
	private Profile readProfile(Product product, String profileName) throws NamingException, RemoteException, ToskaException {
		Profile profile = null;
		Vector tempProductProfileVector = new Vector();
		
		//company customers keep their profiles on the customer, others on the product
		if( product.getCustomer() instanceof	com.sysabex.toska.model.CompanyCustomer){
 			CustomerOperations customerOpBean = (CustomerOperations) AbiConnectionHelper.getToskaEJB("CustomerOperationsEJB");
			tempProductProfileVector = customerOpBean.readCustomerProfile(product.getCustomer());	
		}
		else{
			ProductOperations productOpBean = (ProductOperations) AbiConnectionHelper.getToskaEJB("ProductOperationsEJB");
			tempProductProfileVector = productOpBean.readProductProfile(product);	
		}
		  
		if(tempProductProfileVector != null && tempProductProfileVector.size()>0){
			Enumeration profileEnum = tempProductProfileVector.elements();
			
			while(profileEnum.hasMoreElements()){
				Profile row = (Profile)profileEnum.nextElement();
				
				if(row.getProfileName().equals(profileName))
					profile = row;											
			}
			
			return profile;
		}
		return profile;
	}
	/**
	 * Reads the product's address records by product id and maps them onto the target. Street
	 * addresses go by usage to the billing or fixed billing address, and other street usages are
	 * dropped. Email goes to the email field, phones with usage 100 go to the contact telephone,
	 * and all other phones go to the address array. When the DAO returns null, the target's
	 * addresses stay unchanged.
	 */
	private void fillProductAddresses(com.sysabex.abi.model.Product target, GSM gsmProduct) throws Exception {
		JDBCProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

		// The long product id is narrowed to int through Long.intValue, which keeps only its low
		// 32 bits.
		List toskaAddresses = productOperationsDAO.getToskaAddresses(new Long(gsmProduct.getId()).intValue());

		if (toskaAddresses != null) {
			List addresses = new ArrayList();

			for (Iterator iterator = toskaAddresses.iterator(); iterator.hasNext();) {
				AddressInfo info = (AddressInfo) iterator.next();

				if (info instanceof StreetAddress) {
					// Every usage of a street record is visited, so a later matching usage or
					// record overwrites an earlier address of the same kind.
					Collection usages = info.getAddressUsages().values();
					for (Iterator it = usages.iterator(); it.hasNext();) {
						AddressUsage usage = (AddressUsage) it.next();
						//usages 1 and 4 give the billing address, 8 the fixed billing address
						if (usage.getUsage() == 1 || usage.getUsage() == 4) {
							target.setBillingAddress(convertStreetAddress((StreetAddress) info));
						} else if (usage.getUsage() == 8) {
							target.setFixedBillingAddress(convertStreetAddress((StreetAddress) info));
						}
					}
				} else if (info instanceof Email) {
					// With several email records, the one visited last wins.
					target.setEmail(convertEmailAddress((Email) info));
				} else if (info instanceof Phone) {
					Collection usages = info.getAddressUsages().values();
					for (Iterator it = usages.iterator(); it.hasNext();) {
						AddressUsage usage = (AddressUsage) it.next();
						if (usage.getUsage() == 100) {
							target.setContactTelephone(convertPhoneAddress((Phone) info));
						} else {
							// A phone is added once per usage other than 100, so a phone with two
							// such usages appears twice in the array.
							addresses.add(convertPhoneAddress((Phone) info));
						}
					}
				}
			}
			// An empty list still sets an empty, non-null array.
			target.setAddresses((Address[]) addresses.toArray(new Address[addresses.size()]));
		}
	}

	/**
	 * Steps run in this order: number and payment type, external ids, segment profile, rate plan,
	 * then SIM. The rate plan step receives the target after its external details are set, and the
	 * SIM is read by contract id last.
	 */
	private void convertGsmInfo(GSM source, com.sysabex.abi.model.Product target,String segmentName)
		throws NamingException, RemoteException, ToskaException, AbiException {
		
		// The directory number string is parsed as a long, so a non-numeric number throws
		// NumberFormatException.
		target.setGsmno(Long.valueOf(source.getDirectoryNumber().getGsmNumber()));
		
		target.setPaymentType(source.getPaymentType());
		// Existing external details are reused and only extended; they are created here only when
		// absent.
		if (target.getProductExternalDetails() == null) {
			target.setProductExternalDetails(new ProductExternalDetails());
		}
		ProductExternalDetails productExternalDetails = target.getProductExternalDetails();

		// For company customers, the BSCS customer code and high customer id come from the parent
		// product; with no parent, both keep their earlier values.
		if( source.getCustomer() instanceof com.sysabex.toska.model.CompanyCustomer) {
			JDBCProductOperationsDAO productDAO = new JDBCProductOperationsDAO();
			// find parent product
			ProductIdInfo parentProduct = productDAO.getParentProduct(source.getId());
			if(parentProduct != null) {
				productExternalDetails.setBscsCustCode(parentProduct.getCustCode());
				productExternalDetails.setBscsCustIdHigh(parentProduct.getCustId());
			}
		}		
		
		productExternalDetails.setCrmNprd(source.getId());
		productExternalDetails.setCrmNcst(new Long(source.getCustomer().getId()));
		productExternalDetails.setBscsContractId(source.getContract().getId());
		productExternalDetails.setBscsCustomerId(source.getContract().getBscsCustomerID());
		// The segment name serves as the profile name, and no matching profile leaves the customer
		// segment unset.
		Profile profile = readProfile(source, segmentName);

	if(profile!=null)
		productExternalDetails.setCustomerSegment(profile.getProfileValueName());
	
		target.setProductExternalDetails(productExternalDetails);
		// The customer id, product id and GSM number are used only for the param fields, which are
		// filled when the context is in the date range.
		target.setRatePlanAll(2, convertRatePlan(target,source.getCustomer().getId(),source.getId(),source.getDirectoryNumber().getGsmNumber()));

		// The contract id is narrowed to int the same way as the product id above.
		LIST_SIM simCard = getSimCard(new Long(source.getContract().getId()).intValue());

		target.setSimCard(convertSimCard(simCard));
	}
	
	/**
	 * Builds a new header with fixed transaction and user ids for each contract read this class
	 * makes.
	 */
	private UcapiHeaderAbi getUcapiHeaderAbi() {
		UcapiHeaderAbi ucapiHeaderAbi = new UcapiHeaderAbi();
		ucapiHeaderAbi.setTransactionId("reactivation1234");
		ucapiHeaderAbi.setUserId("reactivation");
		return ucapiHeaderAbi;
	}
	
	/**
	 * Reads the contract with the CONTRACT_RESOURCE selector and returns the last SIM in its
	 * resource list. For example, with three SIM entries index 2 is returned; an empty list throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private LIST_SIM getSimCard(int contractID) throws AbiException {
		UCAPIContractOperationsDAO ucapi = new UCAPIContractOperationsDAO();

		LIST_CONTRACT listContract = ucapi.readContract(contractID, "CONTRACT_RESOURCE", this.getUcapiHeaderAbi());
		LIST_SIM[] simList = listContract.getCONTRACT_RESOURCE().getLIST_SIM();
		int simListLength = simList.length;
		LIST_SIM simInfo = simList[simListLength-1];
		return simInfo;
	}

	/**
	 * Copies only the SIM number and IMSI; the card's other fields keep their defaults.
	 */
	private SimCard convertSimCard(LIST_SIM simCard) throws RemoteException, AbiException, NamingException {
		SimCard card = new SimCard();
		String simNumber = simCard.getSM_NUM(); 
		card.setSimNo(simNumber);
		card.setImsi(simCard.getIMSI());
		return card;
	}

	//reads the contract's rate plan from Atom and fills the param* fields
	private RatePlan convertRatePlan(com.sysabex.abi.model.Product target,long custId,long productId,String msisdn) throws AbiException,NamingException, RemoteException, ToskaException {
		RatePlan myPlan = new RatePlan();

		// The plan is built by the Atom query on the target, which by now carries the contract and
		// customer ids set in convertGsmInfo.
		myPlan = AtomQueryOperationsClient.getContractRatePlanInfo(target);
		// The origin type is set to option id 2 with no name on every plan, whether or not the
		// context is in the date range.
		myPlan.setRatePlanOriginType(new Option(Integer.valueOf(2), null));

		// set param* fields 
		// if product in date range,
		if (ctx.getInDateRange()) {
			// Out of the date range, none of the param fields below are set here, so they keep
			// whatever the Atom read put in them.
			RatePlanOperations ratePlanOperations = (RatePlanOperations) getRatePlanOperations();

			// 1 Set param4
			List handicaps = ratePlanOperations.readHandicaps(custId);
			// Only the first handicap is used, via its toString, and no handicaps gives an empty
			// string; for example, handicaps [A, B] set param4 from A.
			myPlan.setParam4(getNthAsStringIfAvailable(handicaps, 0, ""));
			
			// 2 Set param1
			Association kurumTipi = ratePlanOperations.getKurumTipi(productId);
			// With no association, param1 is left as it was.
			if(kurumTipi != null) {
				myPlan.setParam1(String.valueOf(kurumTipi.getAssociationCode()));
			}
			
			// 3 Set param2, param3, param5, param6, param7, param8, param9, param10
			KampusCellCustomer campusCell = ratePlanOperations.getCampusCell(msisdn);
			// Without a campus record, params 2, 3 and 5 to 10 keep their earlier values; param6
			// and param7 take the returned terms without conversion.
			if(campusCell != null) {
				myPlan.setParam2(String.valueOf(campusCell.getUniversityIdentType()));
				myPlan.setParam3(String.valueOf(campusCell.getUniversity()));
				myPlan.setParam5(String.valueOf(campusCell.getClassInfo()));
				myPlan.setParam6(campusCell.getStartTerm());
				myPlan.setParam7(campusCell.getEndTerm());
				myPlan.setParam8(String.valueOf(campusCell.getUniversityDuration()));
				myPlan.setParam9(String.valueOf(campusCell.getInterest()));
				myPlan.setParam10(String.valueOf(campusCell.getOtherGsm()));
			}		
		}
		
		return myPlan;
	}

	/**
	 * Returns the element at index as a string when the list is long enough, else defaultValue.
	 * For size 1 and index 0 the element is returned; for size 0 the default is returned. The list
	 * must be non-null.
	 */
	private String getNthAsStringIfAvailable(List myList, int index, String defaultValue) {
		if(myList.size() > index) {
			Object obj = myList.get(index);
			return obj.toString();
		}	
		return defaultValue;
	}
	
	/**
	 * @param source
	 *            : com.sysabex.toska.model.CompanyCustomer
	 * @param target
	 * @throws NamingException
	 * @throws RemoteException
	 * @throws ToskaException
	 */
	private void convertCompanyCustomerInfo(com.sysabex.toska.model.CompanyCustomer source, CompanyCustomer target) throws NamingException, RemoteException, ToskaException {
		HashMap addressInfos = null;
			addressInfos = source.getAddressInfos();

		// Unlike the product addresses, every street address of the customer goes into the address
		// array; phones are sorted by usage, and the email visited last is kept.
		if (addressInfos != null) {
			Collection values = addressInfos.values();
			List addresses = new ArrayList();

			for (Iterator iterator = values.iterator(); iterator.hasNext();) {
				AddressInfo info = (AddressInfo) iterator.next();
				if (info instanceof StreetAddress) {
					addresses.add(convertStreetAddress((StreetAddress) info));
				} else if (info instanceof Email) {
					target.setEmail(convertEmailAddress((Email) info));
				} else if (info instanceof Phone) {
					Collection usages = info.getAddressUsages().values();
					for (Iterator it = usages.iterator(); it.hasNext();) {
						AddressUsage usage = (AddressUsage) it.next();
						//100 telephone, 200 fax, 111 gsm, the rest go to the address list
						if (usage.getUsage() == 100) {
							target.setTelephone(convertPhoneAddress((Phone) info));
						} else if (usage.getUsage() == 200) {
							target.setFax(convertPhoneAddress((Phone) info));
						} else if (usage.getUsage() == 111) {
							target.setGsm(convertPhoneAddress((Phone) info));
						} else {
							addresses.add(convertPhoneAddress((Phone) info));
						}
					}
				}
			}
			// A null address map leaves the target's addresses unset, while an empty map sets an
			// empty array.
			target.setAddresses((Address[]) addresses.toArray(new Address[addresses.size()]));
		}
		
		CompanyInfo companyInfo = source.getCompanyInfo(); 
		// Branch count is boxed as an Integer, employee count and trade area are wrapped as Option
		// ids, and the remaining fields are copied as they are.
		target.setBranchCount(new Integer(companyInfo.getBranchCount()));
		target.setCompanyName(companyInfo.getName());
		target.setEmployeeCount(makeOption(companyInfo.getEmployeeCount()));
		target.setRegistrationNo(companyInfo.getRegisterId());
		target.setRegistrationOffice(companyInfo.getRegisterIdOrganizer());
		target.setTaxNo(companyInfo.getTaxNo());
		target.setTaxOffice(companyInfo.getTaxOffice());
		target.setTradeArea(makeOption(companyInfo.getTradeArea()));
		
		// An 11-character tax number sets flag 1 and any other length sets 0; for example,
		// 12345678901 gives 1 and 1234567890 gives 0. A null tax number throws a
		// NullPointerException here.
		if (companyInfo.getTaxNo().length() == 11) {
			target.setSahisSirket(1);
		} else {
			target.setSahisSirket(0);
		}
		//setting customer Id
		target.setId(new Long(source.getId()));		
		JDBCCrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();
		
		try {
			// Only the first entry of the returned list becomes the authorised person; this lookup
			// differs from the contact lookup below only in its fourth argument.
			List authlist = crmOperationsDAO.getCorporateContactInformation(new Long(source.getId()), null, 1, 9, null, null, 0, null);
			
			if (authlist != null) {
				for (Iterator iter = authlist.iterator(); iter.hasNext();) {
					com.sysabex.abi.model.PersonalCustomer detail = (com.sysabex.abi.model.PersonalCustomer) iter.next();
					target.setAuthorizedPerson(detail);
					break;
				}
			}  
		} catch (AbiException e) {
			// A failed lookup is printed and conversion goes on without an authorised person, so
			// the contact lookup still runs.
			e.printStackTrace();
		} 

		
		try {
			// Same lookup with the other fourth argument; its first entry becomes the contact
			// person.
			List contactList = crmOperationsDAO.getCorporateContactInformation(new Long(source.getId()), null, 1, 5, null, null, 0, null);

			if (contactList != null) {
				for (Iterator iter = contactList.iterator(); iter.hasNext();) {
					com.sysabex.abi.model.PersonalCustomer detail = (com.sysabex.abi.model.PersonalCustomer) iter.next();
					target.setContactPerson(detail);
					break;
				}
			}  
		} catch (AbiException e) {
			// A failure is printed and the customer is returned without a contact person.
			e.printStackTrace();
		} 

	}

	/**
	 * Builds an address with the given reference type and usage, or returns null when the text is
	 * null, empty or only whitespace; for example, a string of two spaces gives null.
	 */
	private Address makeMailOrPhone(int ref, int usage, String address) {
		if (address != null && !address.trim().equals("")) {
			Address myAddress = new Address();
			myAddress.setAddresRefType(new Integer(ref));
			myAddress.setAddressRefUsage(new Integer(usage));
			myAddress.setAddress1(address);
			return myAddress;
		}
		return null;
	}

	/**
	 * Looks up the rate plan EJB by name on each call; nothing is cached.
	 */
	private RatePlanOperations getRatePlanOperations() throws NamingException {
		RatePlanOperations ratePlanOperations = (RatePlanOperations) AbiConnectionHelper.getToskaEJB("RatePlanOperationsEJB");
		return ratePlanOperations;
	}
	
	/**
	 * Wraps an int code as an Option id and leaves the rest of the option unset.
	 */
	private Option makeOption(int param) {
		Option myOption = new Option();
		myOption.setId(new Integer(param));

		return myOption;
	}

	/**
	 * Sorts addresses the same way as for company customers, then copies identity fields from
	 * PersonalInfo, which must be non-null.
	 */
	private void convertPersonalCustomerInfo(PersonalCustomer source, com.sysabex.abi.model.PersonalCustomer target) throws RemoteException, ToskaException, NamingException {
		HashMap addressInfos = null;
			addressInfos = source.getAddressInfos();

		if (addressInfos != null) {
			Collection values = addressInfos.values();
			List addresses = new ArrayList();

			for (Iterator iterator = values.iterator(); iterator.hasNext();) {
				AddressInfo info = (AddressInfo) iterator.next();
				if (info instanceof StreetAddress) {
					addresses.add(convertStreetAddress((StreetAddress) info));
				} else if (info instanceof Email) {
					target.setEmail(convertEmailAddress((Email) info));
				} else if (info instanceof Phone) {
					Collection usages = info.getAddressUsages().values();
					for (Iterator it = usages.iterator(); it.hasNext();) {
						AddressUsage usage = (AddressUsage) it.next();
						if (usage.getUsage() == 100) {
							target.setTelephone(convertPhoneAddress((Phone) info));
						} else if (usage.getUsage() == 200) {
							target.setFax(convertPhoneAddress((Phone) info));
						} else if (usage.getUsage() == 111) {
							target.setGsm(convertPhoneAddress((Phone) info));
						} else {
							addresses.add(convertPhoneAddress((Phone) info));
						}
					}
				}
			}
			target.setAddresses((Address[]) addresses.toArray(new Address[addresses.size()]));
		}

		PersonalInfo personalInfo = source.getPersonalInfo();
		target.setIdInfo(convertPersonalInfo(personalInfo));
		target.setFirstName(personalInfo.getName());
		target.setLastName(personalInfo.getLastName());
		target.setSecondName(personalInfo.getSecondName());
		target.setTaxNo(personalInfo.getTaxNo());
		target.setTaxOffice(personalInfo.getTaxOffice());
	}

	private IdInfo convertPersonalInfo(PersonalInfo personalInfo) {
		IdInfo myIdInfo = new IdInfo();
		myIdInfo.setBirthDate(personalInfo.getBirthDate());
		myIdInfo.setBirthPlace(personalInfo.getBirthPlace());
		myIdInfo.setCiltNo(personalInfo.getCiltNo());
		myIdInfo.setFatherName(personalInfo.getFatherName());
		// Gender, city and nationality are turned into strings with String.valueOf, and marital
		// status is boxed as an Integer.
		myIdInfo.setGender(String.valueOf(personalInfo.getGender()));
		myIdInfo.setKayitliOlduguIl(String.valueOf(personalInfo.getCityId()));
		myIdInfo.setMaritalStatus(new Integer(personalInfo.getMaritalStatus()));
		myIdInfo.setMotherLName(personalInfo.getMothersMaidenName());
		myIdInfo.setMotherName(personalInfo.getMotherName());
		myIdInfo.setNationality(String.valueOf(personalInfo.getNationality()));
		String citizenNumber = personalInfo.getCitizenNumber();
		// A null citizen number leaves the field unset; a non-numeric one throws
		// NumberFormatException from the Long constructor.
		if (citizenNumber != null) {
			myIdInfo.setTcCitizenNo(new Long(citizenNumber));
		}

		return myIdInfo;
	}

	/**
	 * Uses the phone type as the reference type and sets no usage, unlike email and street
	 * addresses.
	 */
	private Address convertPhoneAddress(Phone info) {
		Address myAddress = new Address();
		myAddress.setAddresRefType(new Integer(info.getPhoneType()));
		myAddress.setAddress1(info.getPhoneNumber());

		return myAddress;
	}

	private Address convertEmailAddress(Email info) {
		Address myAddress = new Address();
		// Every email address gets fixed reference type 400 and usage 408, whatever the record
		// holds.
		myAddress.setAddresRefType(new Integer(400));
		myAddress.setAddressRefUsage(new Integer(408));
		myAddress.setAddress1(info.getAddress());
		myAddress.setId(new Long(info.getId()));

		return myAddress;
	}

	private Address convertStreetAddress(StreetAddress info) {
		Address myAddress = new Address();
		// Every street address gets reference type 0 and usage 1, even when it fills the fixed
		// billing slot.
		myAddress.setAddresRefType(new Integer(0));
		myAddress.setAddressRefUsage(new Integer(1));

		myAddress.setAvenue(info.getAvenueCode());
		myAddress.setBlockName(info.getBlockName());
		myAddress.setBuildingNo(info.getBuildingNumber());
		myAddress.setCity(new Integer(info.getCityCode()));
		myAddress.setCountry(new Integer(info.getCountryCode()));
		myAddress.setCounty(info.getDistrictCode());
		myAddress.setDistrictName(info.getDistrictName());
		myAddress.setId(new Long(info.getId()));
		myAddress.setOrganization(info.getOrganization());
		myAddress.setPostalCode(info.getZipCode());
		myAddress.setSite(info.getSiteName());
		myAddress.setLocation(info.getLocation());
		myAddress.setStreet(info.getStreetCode());
		myAddress.setVillage(info.getVillageCode());
		myAddress.setQuarter(info.getQuarterCode());
		myAddress.setAddress1(info.getAddress1());
		myAddress.setAddress2(info.getAddress2());
		myAddress.setAddress3(info.getAddress3());
		return myAddress;
	}

}
