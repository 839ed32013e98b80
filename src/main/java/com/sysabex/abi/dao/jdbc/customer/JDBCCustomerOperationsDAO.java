/*
 * Reads customers of both kinds back into model objects and writes them to the customer, identity,
 * relation and address tables. It checks identities, lines and names against keyed blacklist
 * entries, counts a person's earlier sales, scores how closely two customers' details match, and
 * keeps club memberships, the process log and the ABI blacklist. Most writes try an UPDATE first
 * and INSERT only when it touched no row, so a repeated call changes the existing row instead of
 * adding one. insertCustomer sets the new id on the customer before it writes identity and
 * relations, and it inserts any related person who has no id yet. Each ABI blacklist entry is
 * mirrored into the identity list that customerIdentityValidation reads, and lifting removes the
 * mirror once no active entry still holds that key.
 */
package com.sysabex.abi.dao.jdbc.customer;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Customers on TCUSTOMER and the tables around it; blacklists on TBLACKLIST (lists "ID", "TAX",
 * "NAME", "THS", "UDB"), club memberships on TCLUB_MEMBERSHIP, the process log on TLOG.
 */
public class JDBCCustomerOperationsDAO extends JDBCDataAccessObject implements CustomerOperationsDAO {

	/** Customer types of TCUSTOMER. */
	public static final int PERSONAL = 1;

	/**
	 * customer() reads any stored type other than this one as a personal customer.
	 */
	public static final int COMPANY = 2;

	/** The relation of a company to its authorized person (as AuthorizedPersonStep writes it). */
	private static final int AUTHORIZED_PERSON = 9;
	/** The relation of a company's contact person (IrtibatPersonStep's 8). */
	private static final int CONTACT_PERSON = 8;

	/** Blacklist of identities that may not take a mobile signature or another order. */
	private static final String LIST_ID = "ID";

	/**
	 * Keys are bare tax numbers, looked up by execBlackListFree.
	 */
	private static final String LIST_TAX = "TAX";

	/**
	 * Keys come from name(): the upper-cased parts joined by '|'.
	 */
	private static final String LIST_NAME = "NAME";

	/**
	 * Keys are a line number, or 'C' followed by a billing customer id.
	 */
	private static final String LIST_THS = "THS";

	/**
	 * Keys are 'TC:' plus a citizen number, '<id type>:' plus an id number, 'TAX:' plus a tax
	 * number, or a name key, tried in that order by execBlackListUdb.
	 */
	private static final String LIST_UDB = "UDB";

	/** Order types counted as open lines of a customer (new subscription, port-in). */
	private static final String SALE_ORDER_TYPES = "(1, 20)";

	/**
	 * Reads the order's customer id and loads it through customer(), so a company comes back with
	 * its contact and authorized persons.
	 */
	public Customer getOrdersCustomer(Long orderId) throws DataAccessException {
		return customer(asLong(queryValue("SELECT NCUSTOMER_ID FROM TORDER WHERE NORDER_ID = ?", orderId)));
	}

	/** The customer as stored, with its e-mail address and, for a company, its authorized person (relation 9). */
	private Customer customer(Long customerId) throws DataAccessException {
		// The row is read by position: r[1] is the type, r[5] the company name, r[11] to r[15] the
		// company extras and r[16] to r[18] the e-mail link.
		List rows = queryRows("SELECT C.NCUSTOMER_ID, C.NCUSTOMER_TYPE, C.VFIRST_NAME, C.VSECOND_NAME, C.VLAST_NAME, C.VCOMPANY_NAME, C.VTAX_OFFICE, C.VTAX_NO,"
				+ " C.NNCST_REL, C.NIDENTITY_VERIFIED, C.VEMAIL, C.NTRADE_AREA_ID, C.VTRADE_AREA, C.NEMPLOYEE_COUNT_ID, C.VEMPLOYEE_COUNT, C.NBRANCH_COUNT,"
				+ " C.NEMAIL_REF_TYPE, C.NEMAIL_REF_USAGE, C.NEMAIL_ADDRESS_ID"
				+ " FROM TCUSTOMER C WHERE C.NCUSTOMER_ID = ?", customerId);
		// An unknown id yields null, so a relation row that points at a missing customer leaves
		// that person null.
		if (rows.isEmpty()) {
			return null;
		}
		Object[] r = (Object[]) rows.get(0);
		Customer customer;
		// Type 2 builds a company, and every other type value builds a personal customer.
		if (asInteger(r[1]).intValue() == COMPANY) {
			CompanyCustomer company = new CompanyCustomer();
			company.setCompanyName((String) r[5]);
			// MAX picks the highest related id when several contact rows exist and yields null
			// when there is none. The person is then loaded by this same method, which also reads
			// their identity.
			Object contact = queryValue("SELECT MAX(NREL_CUSTOMER_ID) FROM TCUSTOMER_RELATION WHERE NCUSTOMER_ID = ? AND NRELATION_TYPE = ?", customerId,
					Integer.valueOf(CONTACT_PERSON));
			if (contact != null) {
				company.setContactPerson((PersonalCustomer) customer(asLong(contact)));
			}
			// Trade area and employee count become an id/description pair only when the id column
			// is set; a description without an id is dropped.
			company.setTradeArea(r[11] == null ? null : new Option(asInteger(r[11]), (String) r[12]));
			company.setEmployeeCount(r[13] == null ? null : new Option(asInteger(r[13]), (String) r[14]));
			company.setBranchCount(asInteger(r[15]));
			Object authorized = queryValue("SELECT MAX(NREL_CUSTOMER_ID) FROM TCUSTOMER_RELATION WHERE NCUSTOMER_ID = ? AND NRELATION_TYPE = ?", customerId,
					Integer.valueOf(AUTHORIZED_PERSON));
			if (authorized != null) {
				company.setAuthorizedPerson((PersonalCustomer) customer(asLong(authorized)));
			}
			customer = company;
		} else {
			PersonalCustomer person = new PersonalCustomer();
			person.setFirstName((String) r[2]);
			person.setSecondName((String) r[3]);
			person.setLastName((String) r[4]);
			// The identity row is read separately and is null when the person has none.
			person.setIdInfo(getCustomerIdInfo(asLong(r[0])));
			customer = person;
		}
		customer.setId(asLong(r[0]));
		customer.setTaxOffice((String) r[6]);
		customer.setTaxNo((String) r[7]);
		customer.setNcstRel(asLong(r[8]));
		customer.setIdentityVerified(asInteger(r[9]));
		// The e-mail becomes an Address only when its text is set, and the stored address id,
		// reference type and usage come with it.
		if (r[10] != null) {
			Address email = new Address();
			email.setAddress1((String) r[10]);
			email.setAddresRefType(asInteger(r[16]));
			email.setAddressRefUsage(asInteger(r[17]));
			email.setId(asLong(r[18]));
			customer.setEmail(email);
		}
		return customer;
	}

	/**
	 * Maps the first row returned by column position; a customer without an identity row yields
	 * null.
	 */
	public IdInfo getCustomerIdInfo(Long customerId) throws DataAccessException {
		List rows = queryRows("SELECT NID_TYPE, VID_NO, VUNIQUE_IDENTITY_NO, NTC_CITIZEN_NO, VFATHER_NAME, VMOTHER_NAME, VMOTHER_LNAME, VBIRTH_PLACE, DBIRTH_DATE,"
				+ " VGENDER, VNATIONALITY, NMARITAL_STATUS, VCILT_NO, VAILE_SIRA_NO, VSIRA_NO, VREG_CITY, VREG_DISTRICT FROM TCUSTOMER_IDENTITY WHERE NCUSTOMER_ID = ?",
				customerId);
		if (rows.isEmpty()) {
			return null;
		}
		Object[] r = (Object[]) rows.get(0);
		IdInfo id = new IdInfo();
		id.setIdType(asInteger(r[0]));
		id.setIdNo((String) r[1]);
		id.setUniqueIdentityNo((String) r[2]);
		id.setTcCitizenNo(asLong(r[3]));
		id.setFatherName((String) r[4]);
		id.setMotherName((String) r[5]);
		id.setMotherLName((String) r[6]);
		id.setBirthPlace((String) r[7]);
		id.setBirthDate((Date) r[8]);
		id.setGender((String) r[9]);
		id.setNationality((String) r[10]);
		id.setMaritalStatus(asInteger(r[11]));
		id.setCiltNo((String) r[12]);
		id.setAileSiraNo((String) r[13]);
		id.setSiraNo((String) r[14]);
		id.setKayitliOlduguIl((String) r[15]);
		id.setKayitliOlduguIlce((String) r[16]);
		return id;
	}

	/**
	 * Takes a new id from SEQ_CUSTOMER and writes the base row with the type taken from the
	 * object's class. A person fills the name columns and a company fills the company name; the
	 * other columns stay null.
	 */
	public Long insertCustomer(Customer customer, Order order) throws DataAccessException {
		Long id = nextId("SEQ_CUSTOMER");
		boolean company = customer instanceof CompanyCustomer;
		PersonalCustomer person = company ? null : (PersonalCustomer) customer;
		update("INSERT INTO TCUSTOMER (NCUSTOMER_ID, NCUSTOMER_TYPE, VFIRST_NAME, VSECOND_NAME, VLAST_NAME, VCOMPANY_NAME, VTAX_OFFICE, VTAX_NO, NNCST_REL,"
				+ " NIDENTITY_VERIFIED, VENTRY_USER, VEMAIL) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, Integer.valueOf(company ? COMPANY : PERSONAL),
				person == null ? null : person.getFirstName(), person == null ? null : person.getSecondName(), person == null ? null : person.getLastName(),
				company ? ((CompanyCustomer) customer).getCompanyName() : null, customer.getTaxOffice(), customer.getTaxNo(), customer.getNcstRel(),
				customer.getIdentityVerified(), userName(order), customer.getEmail() == null ? null : customer.getEmail().getAddress1());
		// updateCustomerRelation reads the company's id from this object, so the id must be set
		// before the relation writes below.
		customer.setId(id);
		if (customer.getEmail() != null) {
			// the e-mail address's id (the sales CRM's), reference type and usage
			update("UPDATE TCUSTOMER SET NEMAIL_ADDRESS_ID = ?, NEMAIL_REF_TYPE = ?, NEMAIL_REF_USAGE = ? WHERE NCUSTOMER_ID = ?", customer.getEmail().getId(),
					customer.getEmail().getAddresRefType(), customer.getEmail().getAddressRefUsage(), id);
		}
		if (company) {
			// a company's trade area, employee count and branch count, which the sale's CRM record carries
			CompanyCustomer firm = (CompanyCustomer) customer;
			update("UPDATE TCUSTOMER SET NTRADE_AREA_ID = ?, VTRADE_AREA = ?, NEMPLOYEE_COUNT_ID = ?, VEMPLOYEE_COUNT = ?, NBRANCH_COUNT = ? WHERE NCUSTOMER_ID = ?",
					firm.getTradeArea() == null ? null : firm.getTradeArea().getId(), firm.getTradeArea() == null ? null : firm.getTradeArea().getDescription(),
					firm.getEmployeeCount() == null ? null : firm.getEmployeeCount().getId(),
					firm.getEmployeeCount() == null ? null : firm.getEmployeeCount().getDescription(), firm.getBranchCount(), id);
		}
		// Identity is written only for a person who carries one.
		if (person != null && person.getIdInfo() != null) {
			writeIdentity(id, person.getIdInfo(), order);
		}
		// updateCustomerRelation first inserts a related person who has no id, so one call can
		// create the company together with its people.
		if (company && ((CompanyCustomer) customer).getAuthorizedPerson() != null) {
			updateCustomerRelation((CompanyCustomer) customer, ((CompanyCustomer) customer).getAuthorizedPerson(), AUTHORIZED_PERSON, order, null);
		}
		// No null check is needed here, because updateCustomerRelation returns at once for a null
		// contact person.
		if (company) {
			updateCustomerRelation((CompanyCustomer) customer, ((CompanyCustomer) customer).getContactPerson(), CONTACT_PERSON, order, null);
		}
		return id;
	}

	public void updateCustomer(PersonalCustomer customer, Order order) throws DataAccessException {
		// Changes only the names, the verification flag and the modifier; tax data, e-mail and
		// identity stay as stored.
		update("UPDATE TCUSTOMER SET VFIRST_NAME = ?, VSECOND_NAME = ?, VLAST_NAME = ?, NIDENTITY_VERIFIED = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ?"
				+ " WHERE NCUSTOMER_ID = ?", customer.getFirstName(), customer.getSecondName(), customer.getLastName(), customer.getIdentityVerified(),
				userName(order), customer.getId());
	}

	/** Writes the identity to the customer(s) holding this unique identity number, or to the order's customer. */
	public void updateIdentity(String uniqueIdentityNo, IdInfo idInfo, Order order) throws DataAccessException {
		// Every customer who shares the unique identity number gets the same identity written. The
		// order's customer is used only when no one holds the number yet, and when neither exists
		// nothing is written.
		List rows = queryRows("SELECT NCUSTOMER_ID FROM TCUSTOMER_IDENTITY WHERE VUNIQUE_IDENTITY_NO = ?", uniqueIdentityNo);
		if (rows.isEmpty() && order != null && order.getCustomer() != null && order.getCustomer().getId() != null) {
			writeIdentity(order.getCustomer().getId(), idInfo, order);
			return;
		}
		for (int i = 0; i < rows.size(); i++) {
			writeIdentity(asLong(((Object[]) rows.get(i))[0]), idInfo, order);
		}
	}

	public void updateCustomerRelation(CompanyCustomer company, PersonalCustomer person, int relationType, Order order, Product product)
			throws DataAccessException {
		// A null person leaves the relation untouched.
		if (person == null) {
			return;
		}
		// A new person is stored first, so that an id exists for the relation row and for the
		// back-link below.
		if (person.getId() == null) {
			insertCustomer(person, order);
		}
		// Upsert on company and relation type: an existing row is repointed at this person,
		// replacing the earlier one, and a row is inserted only when none matched.
		int rows = update("UPDATE TCUSTOMER_RELATION SET NREL_CUSTOMER_ID = ?, NORDER_ID = ?, NPRODUCT_ID = ?, VENTRY_USER = ?, DENTRY_DATE = SYSDATE"
				+ " WHERE NCUSTOMER_ID = ? AND NRELATION_TYPE = ?", person.getId(), orderId(order), product == null ? null : product.getId(), userName(order),
				company.getId(), Integer.valueOf(relationType));
		if (rows == 0) {
			update("INSERT INTO TCUSTOMER_RELATION (NRELATION_ID, NCUSTOMER_ID, NREL_CUSTOMER_ID, NRELATION_TYPE, NORDER_ID, NPRODUCT_ID, VENTRY_USER)"
					+ " VALUES (SEQ_CUSTOMER_RELATION.NEXTVAL, ?, ?, ?, ?, ?, ?)", company.getId(), person.getId(), Integer.valueOf(relationType),
					orderId(order), product == null ? null : product.getId(), userName(order));
		}
		// The person records the company's id in NNCST_REL, overwriting the value insertCustomer
		// wrote from getNcstRel.
		update("UPDATE TCUSTOMER SET NNCST_REL = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NCUSTOMER_ID = ?", company.getId(), userName(order),
				person.getId());
	}

	/** Writes the address (a new row when it has no id yet) and ties it to the customer, committed at once. */
	public void updateInsertCustomerAddressAutoCommit(Customer customer, Address address, Order order) throws DataAccessException {
		// Both statements share these eighteen values; append adds the address id as the
		// nineteenth, for the WHERE clause or for the NADDRESS_ID column.
		Object[] values = { address.getAddress1(), address.getAddress2(), address.getAddress3(), address.getAddress4(), address.getPostalCode(),
				address.getCity(), address.getCounty(), address.getCountry(), address.getQuarter(), address.getVillage(), address.getDistrictName(),
				address.getStreet(), address.getStreetName(), address.getBuildingNo(), address.getFlatNo(), address.getAddresRefType(),
				address.getAddressRefUsage(), userName(order) };
		int rows = 0;
		if (address.getId() != null) {
			rows = update("UPDATE TADDRESS SET VADDRESS1 = ?, VADDRESS2 = ?, VADDRESS3 = ?, VADDRESS4 = ?, VPOSTAL_CODE = ?, NCITY = ?, NCOUNTY = ?, NCOUNTRY = ?,"
					+ " NQUARTER = ?, NVILLAGE = ?, VDISTRICT_NAME = ?, NSTREET = ?, VSTREET_NAME = ?, VBUILDING_NO = ?, VFLAT_NO = ?, NREF_TYPE = ?, NREF_USAGE = ?,"
					+ " VMODIFY_USER = ?, DMODIFY_DATE = SYSDATE WHERE NADDRESS_ID = ?", append(values, address.getId()));
		}
		// A new row is written when the address had no id or its id matched no row. In the second
		// case the address gets a fresh sequence id in place of the old one.
		if (rows == 0) {
			Long id = nextId("SEQ_ADDRESS");
			update("INSERT INTO TADDRESS (VADDRESS1, VADDRESS2, VADDRESS3, VADDRESS4, VPOSTAL_CODE, NCITY, NCOUNTY, NCOUNTRY, NQUARTER, NVILLAGE, VDISTRICT_NAME,"
					+ " NSTREET, VSTREET_NAME, VBUILDING_NO, VFLAT_NO, NREF_TYPE, NREF_USAGE, VENTRY_USER, NADDRESS_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					append(values, id));
			address.setId(id);
		}
		// The link row is added only once per customer and address, so repeated calls do not
		// duplicate it.
		if (((Number) queryValue("SELECT COUNT(*) FROM TCUSTOMER_ADDRESS WHERE NCUSTOMER_ID = ? AND NADDRESS_ID = ?", customer.getId(), address.getId()))
				.intValue() == 0) {
			update("INSERT INTO TCUSTOMER_ADDRESS (NCUSTOMER_ID, NADDRESS_ID, NREF_TYPE) VALUES (?, ?, ?)", customer.getId(), address.getId(),
					address.getAddresRefType());
		}
	}

	/** The error of an identity refused for the blacklist (TABI_ERROR). */
	private static final int BLACKLIST_ERROR = 10040;

	public void customerIdentityValidation(String identityNo, Long idType, Long orderTypeId, Long blackListControl) throws DataAccessException {
		// The check runs only when blackListControl is non-null and non-zero. The key joins the id
		// type and number, so id type 1 with number 123 looks up '1:123' on the ID list.
		if (blackListControl != null && blackListControl.longValue() != 0 && onList(LIST_ID, key(idType, identityNo))) {
			// The thrown error carries id 10040 and code EB10040 for the caller to report.
			DataAccessException e = new DataAccessException("Identity " + identityNo + " is on the blacklist");
			e.setId(BLACKLIST_ERROR);
			e.setErrorCode("EB10040");
			throw e;
		}
	}

	/** True when the line or its billing customer is on the THS blacklist (as AbstractControlStep.ctrlBlackListThs reads it). */
	public boolean execBlacListThs(String msisdn, long billingCustomerId) throws DataAccessException {
		// The billing customer is keyed with a 'C' prefix, so id 42 is looked up as 'C42'. A hit
		// on either key makes the result true.
		return onList(LIST_THS, msisdn) || onList(LIST_THS, "C" + billingCustomerId);
	}

	public boolean execTHSBlackListKontrol(String msisdn) throws DataAccessException {
		// This has the opposite sense of execBlacListThs: true means the line is not on the THS
		// list, and no billing customer is checked.
		return !onList(LIST_THS, msisdn);
	}

	public boolean execBlackListFree(String idType, String idNo, String firstName, String lastName, String fatherName, String birthDate)
			throws DataAccessException {
		// Returns true when the person is free. A null or empty id number skips the id and tax
		// lookups; otherwise the number is tried as 'type:number' on ID and as a bare key on TAX.
		if (idNo != null && idNo.length() > 0 && (onList(LIST_ID, idType + ":" + idNo) || onList(LIST_TAX, idNo))) {
			return false;
		}
		// With no usable last name the name key is null, and the person counts as free.
		return !onList(LIST_NAME, name(firstName, lastName, fatherName, birthDate));
	}

	public boolean execBlackListUdb(int customerType, String idType, String idNo, String firstName, String lastName, Date birthDate, String fatherName,
			String taxNo, Long citizenNo) throws DataAccessException {
		// Checks stop at the first hit, in the order citizen number, id, tax number, name. For
		// example, citizen number 5 is looked up as 'TC:5'.
		if (citizenNo != null && onList(LIST_UDB, "TC:" + citizenNo)) {
			return false;
		}
		if (idNo != null && idNo.length() > 0 && onList(LIST_UDB, idType + ":" + idNo)) {
			return false;
		}
		if (taxNo != null && taxNo.length() > 0 && onList(LIST_UDB, "TAX:" + taxNo)) {
			return false;
		}
		// The birth date enters the name key as eight digits, year then month then day; a null
		// date leaves that part empty.
		return !onList(LIST_UDB, name(firstName, lastName, fatherName, birthDate == null ? null : new SimpleDateFormat("yyyyMMdd").format(birthDate)));
	}

	public void blacklistTrackInsertForDealerCut(Product product, Order order, Customer customer, Long dealerId) throws DataAccessException {
		// Product must be non-null. A null order or customer stores a null id.
		update("INSERT INTO TBLACKLIST_TRACK (NTRACK_ID, NORDER_ID, NPRODUCT_ID, NCUSTOMER_ID, NDEALER_ID) VALUES (SEQ_BLACKLIST_TRACK.NEXTVAL, ?, ?, ?, ?)",
				orderId(order), product.getId(), customer == null ? null : customer.getId(), dealerId);
	}

	public boolean execIsMemberGenericClub(int clubId, String msisdn) throws DataAccessException {
		// Only rows with status 1 count as a membership.
		return ((Number) queryValue("SELECT COUNT(*) FROM TCLUB_MEMBERSHIP WHERE NCLUB_ID = ? AND VGSMNO = ? AND NSTATUS = 1", Integer.valueOf(clubId), msisdn))
				.intValue() > 0;
	}

	public int execUDBGenerateMembership(String msisdn, int channel, int ownerNprd, int reason, int clubId, int rank) throws DataAccessException {
		// An active member gets no second row and the call returns 0; otherwise the new membership
		// id is returned.
		if (execIsMemberGenericClub(clubId, msisdn)) {
			return 0;
		}
		Long id = nextId("SEQ_MEMBERSHIP");
		// The rank goes into NTYPE and the owner product into NPRODUCT_ID, and the row starts
		// active.
		update("INSERT INTO TCLUB_MEMBERSHIP (NMEMBERSHIP_ID, NCLUB_ID, VGSMNO, NPRODUCT_ID, NTYPE, NSTATUS) VALUES (?, ?, ?, ?, ?, 1)", id, Integer.valueOf(clubId),
				msisdn, Integer.valueOf(ownerNprd), Integer.valueOf(rank));
		return id.intValue();
	}

	public int getWaitingProductCountByCustomer(Long customerType, int nationality, Long citizenNo, String firstName, String lastName, Date birthDate,
			boolean onlyOpen) throws DataAccessException {
		// The customer is matched by citizen number or, when that is null, by name and birth date;
		// see count().
		return count(customerSales(onlyOpen), citizenNo, firstName, lastName, birthDate, null);
	}

	public int getDealerCountByCustomer(Long customerType, int nationality, Long citizenNo, String firstName, String lastName, Date birthDate,
			String dealerCode, String tsnCode, Date creationDate, Long productId, boolean onlyOpen) throws DataAccessException {
		// Adds the dealer code, an optional earliest entry date (null keeps every date) and one
		// product to leave out; a null product id is compared against -1.
		return count(customerSales(onlyOpen) + " AND O.VDEALER_CODE = ? AND O.DENTRY_DATE >= NVL(?, O.DENTRY_DATE) AND P.NPRODUCT_ID <> NVL(?, -1)", citizenNo,
				firstName, lastName, birthDate, new Object[] { dealerCode, timestamp(creationDate), productId });
	}

	public int getFirmCountByCustomer(Long customerType, int nationality, Long citizenNo, String firstName, String lastName, Date birthDate,
			String dealerCode, String tsnCode, Date creationDate, int salesResponsibleType, boolean onlyOpen) throws DataAccessException {
		// Works like the dealer count but without excluding a product.
		return count(customerSales(onlyOpen) + " AND O.VDEALER_CODE = ? AND O.DENTRY_DATE >= NVL(?, O.DENTRY_DATE)", citizenNo, firstName, lastName, birthDate,
				new Object[] { dealerCode, timestamp(creationDate) });
	}

	public Map<Integer, Integer> getFuzzyMatchingInfo(int customerTypeSource, int customerType, Long sourceCitizenNo, Long citizenNo, String sourceFirstName,
			String firstName, String sourceLastName, String lastName, String oldFirstName, String oldLastName, String sourceFatherName, String fatherName,
			Date sourceBirthDate, Date birthDate, String sourceCompanyName, String companyName, String sourceTaxNo, String taxNo) throws DataAccessException {
		// Keys are field numbers: 11 type match, 9 company name, 10 tax number, 1 citizen number,
		// 2 father's name, 4 birth date, 5 and 6 first and last name, and 7 and 8 the source names
		// against the old names.
		Map<Integer, Integer> ratios = new HashMap<Integer, Integer>();
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		// Key 11 is always present, so the mean below never divides by zero.
		ratios.put(Integer.valueOf(11), Integer.valueOf(customerTypeSource == customerType ? 100 : 0));
		if (customerType == COMPANY) {
			// A field that is null on both sides gets no entry, so it neither raises nor lowers
			// the mean.
			put(ratios, 9, sourceCompanyName, companyName);
			put(ratios, 10, sourceTaxNo, taxNo);
		} else {
			put(ratios, 1, sourceCitizenNo == null ? null : sourceCitizenNo.toString(), citizenNo == null ? null : citizenNo.toString());
			put(ratios, 2, sourceFatherName, fatherName);
			put(ratios, 4, sourceBirthDate == null ? null : day.format(sourceBirthDate), birthDate == null ? null : day.format(birthDate));
			put(ratios, 5, sourceFirstName, firstName);
			put(ratios, 6, sourceLastName, lastName);
			// Old names are compared only when at least one is given, and they are compared
			// against the source's current names.
			if (oldFirstName != null || oldLastName != null) {
				put(ratios, 7, sourceFirstName, oldFirstName);
				put(ratios, 8, sourceLastName, oldLastName);
			}
		}
		// Example: equal types (100), first name 80 and last name 100 give a mean of 280 / 3 = 93
		// under integer division.
		int total = 0;
		for (Integer ratio : ratios.values()) {
			total += ratio.intValue();
		}
		// The total ratio, the mean of the fields', travels under the key Integer.MAX_VALUE.
		ratios.put(Integer.valueOf(Integer.MAX_VALUE), Integer.valueOf(total / ratios.size()));
		return ratios;
	}

	public void insertLog(Order order, Customer customer, Product product, Integer logType, String source, String text, Integer level, Integer refId)
			throws DataAccessException {
		// Source is cut to 200 characters and text to 4000 before the insert; order, customer and
		// product may each be null.
		update("INSERT INTO TLOG (NLOG_ID, NORDER_ID, NCUSTOMER_ID, NPRODUCT_ID, NLOG_TYPE, VSOURCE, VTEXT, NLEVEL, NREF_ID, VUSER)"
				+ " VALUES (SEQ_LOG.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?)", orderId(order), customer == null ? null : customer.getId(),
				product == null ? null : product.getId(), logType, left(source, 200), left(text, 4000), level, refId, userName(order));
	}

	// ------------------------------------------------------------------ helpers

	private void writeIdentity(Long customerId, IdInfo id, Order order) throws DataAccessException {
		// Nineteen values in column order with the customer id last, so one array serves both the
		// UPDATE's WHERE clause and the INSERT's final column.
		Object[] values = { id.getIdType(), id.getIdNo(), id.getUniqueIdentityNo(), id.getTcCitizenNo(), id.getFatherName(), id.getMotherName(),
				id.getMotherLName(), id.getBirthPlace(), timestamp(id.getBirthDate()), id.getGender(), id.getNationality(), id.getMaritalStatus(),
				id.getCiltNo(), id.getAileSiraNo(), id.getSiraNo(), id.getKayitliOlduguIl(), id.getKayitliOlduguIlce(), userName(order), customerId };
		// The update runs first, and an insert follows only when the customer has no identity row
		// yet.
		int rows = update("UPDATE TCUSTOMER_IDENTITY SET NID_TYPE = ?, VID_NO = ?, VUNIQUE_IDENTITY_NO = ?, NTC_CITIZEN_NO = ?, VFATHER_NAME = ?, VMOTHER_NAME = ?,"
				+ " VMOTHER_LNAME = ?, VBIRTH_PLACE = ?, DBIRTH_DATE = ?, VGENDER = ?, VNATIONALITY = ?, NMARITAL_STATUS = ?, VCILT_NO = ?, VAILE_SIRA_NO = ?, VSIRA_NO = ?,"
				+ " VREG_CITY = ?, VREG_DISTRICT = ?, VMODIFY_USER = ?, DMODIFY_DATE = SYSDATE WHERE NCUSTOMER_ID = ?", values);
		if (rows == 0) {
			update("INSERT INTO TCUSTOMER_IDENTITY (NID_TYPE, VID_NO, VUNIQUE_IDENTITY_NO, NTC_CITIZEN_NO, VFATHER_NAME, VMOTHER_NAME, VMOTHER_LNAME, VBIRTH_PLACE,"
					+ " DBIRTH_DATE, VGENDER, VNATIONALITY, NMARITAL_STATUS, VCILT_NO, VAILE_SIRA_NO, VSIRA_NO, VREG_CITY, VREG_DISTRICT, VMODIFY_USER, NCUSTOMER_ID)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
		}
	}

	private boolean onList(String list, String key) throws DataAccessException {
		// A null key is never on a list and costs no query. Any matching row of the named list
		// counts as a hit.
		if (key == null) {
			return false;
		}
		return ((Number) queryValue("SELECT COUNT(*) FROM TBLACKLIST WHERE VLIST = ? AND VKEY = ?", list, key)).intValue() > 0;
	}

	private static String key(Long idType, String idNo) {
		// Null when there is no number; otherwise, for example, type 2 and 'X1' give '2:X1'.
		return idNo == null ? null : idType + ":" + idNo;
	}

	/** The name key of the blacklists: upper-case names, father's name and birth date joined by "|". */
	private static String name(String firstName, String lastName, String fatherName, String birthDate) {
		// Without a last name no key is built, so name lookups report the person as not listed.
		if (lastName == null || lastName.trim().length() == 0) {
			return null;
		}
		// Parts are trimmed and nulls become empty: first ' a ', last 'b' and no father or date
		// give 'A|B||'.
		return (nz(firstName) + "|" + nz(lastName) + "|" + nz(fatherName) + "|" + nz(birthDate)).toUpperCase();
	}

	private static String nz(String s) {
		return s == null ? "" : s.trim();
	}

	/** Products of sales orders whose customer matches by citizen number, or by name and birth date. */
	private static String customerSales(boolean onlyOpen) {
		// Only order types 1 and 20 count, and a null flow status is treated as 1. onlyOpen keeps
		// statuses 1, 2, 4 and 5; otherwise every status except 3, 7, 8, 9, 10 and 11 is counted.
		// The last clause takes five parameters in the order count() binds them.
		return "SELECT COUNT(*) FROM TPRODUCT P JOIN TORDER O ON O.NORDER_ID = P.NORDER_ID JOIN TCUSTOMER C ON C.NCUSTOMER_ID = O.NCUSTOMER_ID"
				+ " LEFT JOIN TCUSTOMER_IDENTITY I ON I.NCUSTOMER_ID = C.NCUSTOMER_ID WHERE O.NORDER_TYPE_ID IN " + SALE_ORDER_TYPES
				+ (onlyOpen ? " AND NVL(P.NFLOW_STATUS_ID, 1) IN (1, 2, 4, 5)" : " AND NVL(P.NFLOW_STATUS_ID, 1) NOT IN (3, 7, 8, 9, 10, 11)")
				+ " AND (I.NTC_CITIZEN_NO = ? OR (CAST(? AS BIGINT) IS NULL AND UPPER(C.VFIRST_NAME) = UPPER(?) AND UPPER(C.VLAST_NAME) = UPPER(?) AND I.DBIRTH_DATE = ?))";
	}

	private int count(String sql, Long citizenNo, String firstName, String lastName, Date birthDate, Object[] more) throws DataAccessException {
		// The citizen number is bound twice, once to match it and once for the IS NULL test. So
		// the name and birth-date branch applies only when no citizen number is given.
		Object[] values = { citizenNo, citizenNo, firstName, lastName, timestamp(birthDate) };
		// Extra filter values follow the five base values, in the order their clauses are appended
		// to customerSales().
		if (more != null) {
			Object[] all = new Object[values.length + more.length];
			System.arraycopy(values, 0, all, 0, values.length);
			System.arraycopy(more, 0, all, values.length, more.length);
			values = all;
		}
		return ((Number) queryValue(sql, values)).intValue();
	}

	private static void put(Map<Integer, Integer> ratios, int field, String source, String target) {
		// When both sides are null the field has no data, so no entry is made; a single null side
		// scores 0 in similarity().
		if (source == null && target == null) {
			return;
		}
		ratios.put(Integer.valueOf(field), Integer.valueOf(similarity(source, target)));
	}

	/** 100 for equal texts (ignoring case and outer blanks), else 100 less the edit distance's share of the longer text. */
	static int similarity(String a, String b) {
		if (a == null || b == null) {
			return 0;
		}
		String s = a.trim().toUpperCase();
		String t = b.trim().toUpperCase();
		int longer = Math.max(s.length(), t.length());
		// Two texts that are blank after trimming are equal and score 100.
		if (longer == 0) {
			return 100;
		}
		// Edit distance with two rolling rows: previous holds row i-1 and current holds row i, and
		// each cell takes the cheapest of insertion, deletion or substitution.
		int[] previous = new int[t.length() + 1];
		int[] current = new int[t.length() + 1];
		for (int j = 0; j <= t.length(); j++) {
			previous[j] = j;
		}
		for (int i = 1; i <= s.length(); i++) {
			current[0] = i;
			for (int j = 1; j <= t.length(); j++) {
				int cost = s.charAt(i - 1) == t.charAt(j - 1) ? 0 : 1;
				current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
			}
			// After the swap, previous holds the finished row, so the distance ends up in
			// previous[t.length()].
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		// The distance is scaled by the longer length with integer division: 'ABC' against 'ABD'
		// is distance 1 over 3, giving 100 - 33 = 67.
		return 100 - (100 * previous[t.length()]) / longer;
	}

	private static Object[] append(Object[] values, Object last) {
		Object[] all = new Object[values.length + 1];
		System.arraycopy(values, 0, all, 0, values.length);
		all[values.length] = last;
		return all;
	}

	private static Long orderId(Order order) {
		return order == null ? null : order.getId();
	}

	private static String left(String s, int length) {
		// Cuts the text to at most length characters; null and shorter strings come back
		// unchanged.
		return s == null || s.length() <= length ? s : s.substring(0, length);
	}

	public int getCustomerRelationCount(Long customerId, int relationType) throws DataAccessException {
		return ((Number) queryValue("SELECT COUNT(*) FROM TCUSTOMER_RELATION WHERE NCUSTOMER_ID = ? AND NRELATION_TYPE = ?", customerId,
				Integer.valueOf(relationType))).intValue();
	}

	// ------------------------------------------------------------------ OrderManagementBean part 2

	/** NSTATUS of an ABI blacklist entry in force, and of a lifted one. */
	public static final int ABI_BLACKLIST_ACTIVE = 1;

	public static final int ABI_BLACKLIST_LIFTED = 0;

	public Customer getCustomer(Long customerId) throws DataAccessException {
		// Loads the customer the same way getOrdersCustomer does, but by customer id.
		return customer(customerId);
	}

	public List getCustomerAddresses(Long customerId) throws DataAccessException {
		// JDBCProductOperationsDAO.addresses maps these columns by position. The reference type
		// comes from the link row and the usage from the address, and rows are ordered by address
		// id.
		List rows = queryRows("SELECT A.NADDRESS_ID, A.VADDRESS1, A.VADDRESS2, A.VADDRESS3, A.VADDRESS4, A.VPOSTAL_CODE, A.NCITY, A.NCOUNTY, A.NCOUNTRY,"
				+ " A.NQUARTER, A.NVILLAGE, A.VDISTRICT_NAME, A.NSTREET, A.VSTREET_NAME, A.VBUILDING_NO, A.VFLAT_NO, CA.NREF_TYPE, A.NREF_USAGE"
				+ " FROM TCUSTOMER_ADDRESS CA JOIN TADDRESS A ON A.NADDRESS_ID = CA.NADDRESS_ID WHERE CA.NCUSTOMER_ID = ? ORDER BY A.NADDRESS_ID", customerId);
		return JDBCProductOperationsDAO.addresses(rows);
	}

	public Long insertAbiBlacklist(String customerId, com.sysabex.abi.model.BlackList blackList, Long orderId, Long productId, String user)
			throws DataAccessException {
		// The entry starts active and takes a new id from SEQ_ABI_BLACKLIST.
		Long id = nextId("SEQ_ABI_BLACKLIST");
		update("INSERT INTO TABI_BLACKLIST (NBLACKLIST_ID, VCUSTOMER_ID, NSOURCE_TYPE, NTYPE, NREASON, VVALUE, NSTATUS, NORDER_ID, NPRODUCT_ID, VENTRY_USER)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, customerId, blackList.getBlackListSourceType(), blackList.getBlackListType(),
				blackList.getBlackListReason(), blackList.getBlackListValue(), Integer.valueOf(ABI_BLACKLIST_ACTIVE), orderId, productId, user);
		// An entry with a type and a value is mirrored onto the ID list so that
		// customerIdentityValidation refuses it. A key already on the list is not added again, and
		// the reason 'ABI blacklist <id>' is what liftAbiBlacklist later matches.
		String key = abiKey(blackList.getBlackListType(), blackList.getBlackListValue());
		if (key != null && !onList(LIST_ID, key)) {
			update("INSERT INTO TBLACKLIST (VLIST, VKEY, VREASON) VALUES (?, ?, ?)", LIST_ID, key, "ABI blacklist " + id);
		}
		blackList.setId(id);
		return id;
	}

	public Long getAbiBlackListId(String customerId) throws DataAccessException {
		// Returns the customer's highest active entry id; MAX gives null when no entry is active.
		return asLong(queryValue("SELECT MAX(NBLACKLIST_ID) FROM TABI_BLACKLIST WHERE VCUSTOMER_ID = ? AND NSTATUS = ?", customerId,
				Integer.valueOf(ABI_BLACKLIST_ACTIVE)));
	}

	public int liftAbiBlacklist(String customerId, Long reasonCode, Long orderId, String user) throws DataAccessException {
		// Active entries are read before the lift, because afterwards their status no longer marks
		// them.
		List rows = queryRows("SELECT NTYPE, VVALUE FROM TABI_BLACKLIST WHERE VCUSTOMER_ID = ? AND NSTATUS = ?", customerId,
				Integer.valueOf(ABI_BLACKLIST_ACTIVE));
		// Every active entry of the customer is lifted, and the number of lifted rows is returned.
		int lifted = update("UPDATE TABI_BLACKLIST SET NSTATUS = ?, NLIFT_REASON = ?, NLIFT_ORDER_ID = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ?"
				+ " WHERE VCUSTOMER_ID = ? AND NSTATUS = ?", Integer.valueOf(ABI_BLACKLIST_LIFTED), reasonCode, orderId, user, customerId,
				Integer.valueOf(ABI_BLACKLIST_ACTIVE));
		for (int i = 0; i < rows.size(); i++) {
			Object[] r = (Object[]) rows.get(i);
			Integer type = asInteger(r[0]);
			String value = (String) r[1];
			String key = abiKey(type, value);
			// This runs after the lift, so only active entries of other customers with the same
			// type and value keep the key on the ID list.
			boolean stillHeld = ((Number) queryValue("SELECT COUNT(*) FROM TABI_BLACKLIST WHERE NTYPE = ? AND VVALUE = ? AND NSTATUS = ?", type, value,
					Integer.valueOf(ABI_BLACKLIST_ACTIVE))).intValue() > 0;
			if (key != null && !stillHeld) {
				// Only mirror rows with the ABI reason prefix are deleted; a key placed on the
				// list another way stays.
				update("DELETE FROM TBLACKLIST WHERE VLIST = ? AND VKEY = ? AND VREASON LIKE 'ABI blacklist %'", LIST_ID, key);
			}
		}
		return lifted;
	}

	/** The identity list's key of an ABI blacklist entry: its type (1 citizen number, 2 identity card) and value. */
	private static String abiKey(Integer type, String value) {
		// Null when the type or value is missing; otherwise type 1 and value V give '1:V', the
		// form customerIdentityValidation looks up.
		return type == null || value == null ? null : key(Long.valueOf(type.longValue()), value);
	}
}
