/*
 * Runs CRM operations as SQL statements: number-to-product and product-to-customer lookups, the
 * sale inserts and updates, product state changes, permissions, contacts, black-list checks and
 * several logging tables. New keys come from database sequences, and many methods first turn a
 * number into its product key through execUdbFindProductId. Nothing is kept in fields; each call
 * runs its own statements through valueOn, rowsOn and updateOn. Upserts run an UPDATE and fall
 * back to an INSERT when no row changed, and the status-changing methods write a QDB_PRODUCT_LOG
 * row only after their update succeeds.
 */
package com.sysabex.abi.dao.jdbc.external.crm;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.NetworkType;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The CRM's stored procedures as plain SQL on its tables (QDB_*), on the "qdb" data source. The
 * big sale procedures keep their key arguments in QDB_CUSTOMER / QDB_PRODUCT and the whole call in
 * QDB_SALE_LOG.
 */
public class JDBCCrmOperationsDAO extends JDBCDataAccessObject implements CrmOperationsDAO {

	/**
	 * Picks one product for the number: a row with status 1 before any other, then the highest
	 * NPRD; a null query result becomes 0 through intValue, which callers such as
	 * writeMsisdnBasedPermission treat as no product.
	 */
	public int execUdbFindProductId(String msisdn) throws DataAccessException {
		return intValue(valueOn(QDB, "SELECT NPRD FROM QDB_PRODUCT WHERE VMSISDN = ? ORDER BY CASE WHEN NSTATUS = 1 THEN 0 ELSE 1 END, NPRD DESC "
				+ "FETCH FIRST 1 ROWS ONLY", msisdn));
	}

	/**
	 * Same lookup as execUdbFindProductId, with no difference for the commit-cycle variant.
	 */
	public int execUdbFindProductIdCommitCycle(String msisdn) throws DataAccessException {
		return execUdbFindProductId(msisdn);
	}

	/**
	 * Customer key of the given product; 0 when the query yields null.
	 */
	public int execUdbFindCustomerId(int nprd) throws DataAccessException {
		return intValue(valueOn(QDB, "SELECT NCST FROM QDB_PRODUCT WHERE NPRD = ?", nprd));
	}

	public int execUdbFindCustomerIdCommitCycle(int nprd) throws DataAccessException {
		return execUdbFindCustomerId(nprd);
	}

	/**
	 * Creates a personal customer (type 1, active type 1) under a fresh NCST and returns that key;
	 * only a subset of the 38 arguments reaches QDB_CUSTOMER, while all of them go into the sale
	 * log.
	 */
	public long execUdbNewCustomerSale(Long a1, String a2, String a3, String a4, String a5, String a6, String a7, Date a8,
			String a9, String a10, String a11, String a12, String a13, String a14, String a15, String a16, String a17, Integer a18,
			String a19, String a20, String a21, String a22, String a23, String a24, String a25, String a26, String a27, String a28,
			String a29, String a30, String a31, Timestamp a32, Integer a33, int a34, String a35, String a36, String a37,
			String a38) throws DataAccessException {
		long ncst = nextNcst();
		// a8 is the birth date and a32 the entry date, which falls back to SYSTIMESTAMP through
		// NVL when a32 is null.
		updateOn(QDB, "INSERT INTO QDB_CUSTOMER (NCST, NCUSTOMER_TYPE, VFIRST_NAME, VLAST_NAME, VFATHER_NAME, DBIRTH_DATE, VBIRTH_PLACE, "
				+ "VTAX_NO, VGENDER, VNATIONALITY, VCITIZEN_NO, NACTIVE_TYPE, DENTRY_DATE, VENTRY_USER) "
				+ "VALUES (?, 1, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, NVL(?, SYSTIMESTAMP), ?)", ncst, a3, a5, a6, timestamp(a8), a9, a11, a14, a17,
				a26, a32, a21);
		// a1 is logged as the order id and a38 in the number column, alongside the full argument
		// list.
		saleLog("NEW_CUSTOMER_SALE", a1, ncst, null, a38, new Object[] { a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16, a17, a18, a19, a20, a21, a22, a23, a24, a25, a26, a27, a28, a29, a30, a31, a32, a33, a34, a35, a36, a37, a38 });
		return ncst;
	}

	/**
	 * Creates a product for a new line and returns its NPRD; it creates the customer as well
	 * unless a121 names an existing one.
	 */
	public long execUdbNewProductSale(String a1, String a2, String a3, String a4, String a5, String a6, Date a7, String a8,
			String a9, String a10, String a11, String a12, String a13, String a14, String a15, String a16, String a17, String a18,
			String a19, String a20, String a21, String a22, String a23, String a24, String a25, String a26, String a27, String a28,
			String a29, String a30, String a31, String a32, Integer a33, String a34, String a35, String a36, String a37, String a38,
			String a39, String a40, String a41, String a42, String a43, String a44, String a45, String a46, String a47, Timestamp a48,
			int a49, String a50, String a51, String a52, String a53, String a54, String a55, String a56, String a57, String a58,
			String a59, String a60, String a61, String a62, String a63, String a64, String a65, String a66, String a67, String a68,
			int a69, int a70, String a71, int a72, String a73, String a74, String a75, String a76, String a77, String a78, Integer a79,
			String a80, String a81, Integer a82, Integer a83, Integer a84, Integer a85, String a86, String a87, String a88, String a89,
			String a90, String a91, String a92, String a93, Integer a94, String a95, String a96, Integer a97, Integer a98, Integer a99,
			Integer a100, String a101, String a102, String a103, String a104, String a105, String a106, String a107, String a108,
			Integer a109, int a110, String a111, String a112, Long a113, Integer a114, int a115, String a116, String a117, String a118,
			Integer a119, Integer a120, Long a121) throws DataAccessException {
		// Only a positive a121 is reused as the customer key; null, 0 or -5 all lead to a new
		// customer row.
		long ncst = a121 != null && a121.longValue() > 0 ? a121.longValue() : 0;
		if (ncst == 0) {
			ncst = nextNcst();
			// a1 is the customer type the sale step sends: 1 a person, 2 a sole proprietorship, 102 any other company (named in a4)
			boolean company = isCompany(a1);
			// A company row gets type 2 and no personal names; any other type gets type 1 with a2
			// and a4 as first and last names. a10 and a9 fill tax number and tax office, a42 the
			// citizen number, and a null a48 falls back to SYSTIMESTAMP.
			updateOn(QDB, "INSERT INTO QDB_CUSTOMER (NCST, NCUSTOMER_TYPE, VFIRST_NAME, VLAST_NAME, VCOMPANY_NAME, DBIRTH_DATE, VTAX_NO, "
					+ "VTAX_OFFICE, VCITIZEN_NO, NACTIVE_TYPE, DENTRY_DATE, VENTRY_USER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 1, NVL(?, SYSTIMESTAMP), ?)",
					ncst, company ? 2 : 1, company ? null : a2, company ? null : a4, company ? a4 : null, timestamp(a7), a10, a9, a42, a48, a37);
		}
		// The product key is drawn before the insert so the same value is logged and returned. The
		// product row starts at status 1 with product type number(a17) and a payment type derived
		// from it: "6" gives type 6 and payment 2, "3" gives 3 and 1, and a non-numeric a17 leaves
		// both null; a110 fills the network type.
		long nprd = ((Number) valueOn(QDB, "SELECT SEQ_QDB_NPRD.NEXTVAL FROM DUAL")).longValue();
		// a18 is the line's number (the product description the sale step sends)
		updateOn(QDB, "INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NPRODUCT_TYPE, NPAYMENT_TYPE, NNETWORK_TYPE, NBSCS_CUSTOMER_ID, NCONTRACT_ID, "
				+ "NSTATUS, DACTIVATION_DATE, VENTRY_USER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 1, NVL(?, SYSTIMESTAMP), ?)", nprd, ncst, a18, number(a17),
				paymentTypeOf(number(a17)), a110, number(a19), number(a20), a48, a37);
		// Logged with no order id, under the resolved customer key and the new product key, with
		// a18 in the number column.
		saleLog("NEW_PRODUCT_SALE", null, ncst, nprd, a18, new Object[] { a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16, a17, a18, a19, a20, a21, a22, a23, a24, a25, a26, a27, a28, a29, a30, a31, a32, a33, a34, a35, a36, a37, a38, a39, a40, a41, a42, a43, a44, a45, a46, a47, a48, a49, a50, a51, a52, a53, a54, a55, a56, a57, a58, a59, a60, a61, a62, a63, a64, a65, a66, a67, a68, a69, a70, a71, a72, a73, a74, a75, a76, a77, a78, a79, a80, a81, a82, a83, a84, a85, a86, a87, a88, a89, a90, a91, a92, a93, a94, a95, a96, a97, a98, a99, a100, a101, a102, a103, a104, a105, a106, a107, a108, a109, a110, a111, a112, a113, a114, a115, a116, a117, a118, a119, a120, a121 });
		return nprd;
	}

	/**
	 * Reactivates product a1 and refreshes the data of customer a2; fails when a1 matches no
	 * product.
	 */
	public void execUdbUpdateProductSale(Long a1, Long a2, String a3, String a4, String a5, String a6, String a7, String a8,
			Date a9, String a10, String a11, String a12, String a13, String a14, String a15, String a16, String a17, String a18,
			String a19, String a20, String a21, String a22, String a23, String a24, String a25, String a26, String a27, String a28,
			String a29, String a30, String a31, String a32, String a33, String a34, Integer a35, String a36, String a37, String a38,
			String a39, String a40, String a41, String a42, String a43, String a44, String a45, String a46, String a47, String a48,
			String a49, Timestamp a50, int a51, String a52, String a53, String a54, String a55, String a56, String a57, String a58,
			String a59, String a60, String a61, String a62, String a63, String a64, String a65, String a66, String a67, String a68,
			String a69, String a70, int a71, int a72, String a73, int a74, String a75, String a76, String a77, String a78, String a79,
			String a80, Integer a81, String a82, String a83, Integer a84, Integer a85, Integer a86, Integer a87, String a88,
			String a89, String a90, String a91, String a92, String a93, String a94, String a95, Integer a96, String a97, String a98,
			Integer a99, Integer a100, Integer a101, Integer a102, String a103, String a104, String a105, String a106, String a107,
			String a108, String a109, String a110, Integer a111, String a112, String a113, int a114, String a115, String a116,
			String a117, Integer a118, Integer a119) throws DataAccessException {
		// NVL keeps the stored value whenever the parsed argument is null, so a blank or
		// non-numeric a19, a21 or a22 changes nothing; status is set back to 1 and the
		// deactivation date cleared in every case.
		int changed = updateOn(QDB, "UPDATE QDB_PRODUCT SET NPRODUCT_TYPE = NVL(?, NPRODUCT_TYPE), NBSCS_CUSTOMER_ID = NVL(?, NBSCS_CUSTOMER_ID), "
				+ "NCONTRACT_ID = NVL(?, NCONTRACT_ID), NSTATUS = 1, DDEACTIVATION_DATE = NULL WHERE NPRD = ?", number(a19), number(a21),
				number(a22), a1);
		if (changed == 0) {
			// Throwing here skips the customer update and the sale log, so an unknown product
			// leaves no trace in QDB_SALE_LOG.
			throw new DataAccessException("CRM product " + a1 + " not found");
		}
		// a3 decides which customer columns change. Company name and first and last names are
		// written as given, even when null, while tax number, tax office and birth date keep their
		// stored value when the argument is null.
		if (isCompany(a3)) {
			updateOn(QDB, "UPDATE QDB_CUSTOMER SET VCOMPANY_NAME = ?, VTAX_NO = NVL(?, VTAX_NO), VTAX_OFFICE = NVL(?, VTAX_OFFICE) WHERE NCST = ?", a6,
					a12, a11, a2);
		} else {
			updateOn(QDB, "UPDATE QDB_CUSTOMER SET VFIRST_NAME = ?, VLAST_NAME = ?, DBIRTH_DATE = NVL(?, DBIRTH_DATE) WHERE NCST = ?", a4, a6,
					timestamp(a9), a2);
		}
		// An update is logged with no order id and no number; all 119 arguments still go into the
		// argument column.
		saleLog("UPDATE_PRODUCT_SALE", null, a2, a1, null, new Object[] { a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16, a17, a18, a19, a20, a21, a22, a23, a24, a25, a26, a27, a28, a29, a30, a31, a32, a33, a34, a35, a36, a37, a38, a39, a40, a41, a42, a43, a44, a45, a46, a47, a48, a49, a50, a51, a52, a53, a54, a55, a56, a57, a58, a59, a60, a61, a62, a63, a64, a65, a66, a67, a68, a69, a70, a71, a72, a73, a74, a75, a76, a77, a78, a79, a80, a81, a82, a83, a84, a85, a86, a87, a88, a89, a90, a91, a92, a93, a94, a95, a96, a97, a98, a99, a100, a101, a102, a103, a104, a105, a106, a107, a108, a109, a110, a111, a112, a113, a114, a115, a116, a117, a118, a119 });
	}

	public void execUdbNewProductType(int nprd, String msisdn, String user, int channel, int prepaidToPostpaid) throws DataAccessException {
		// Entry date is the database's SYSDATE, not a caller value.
		updateOn(QDB, "INSERT INTO QDB_PRODUCT_TYPE_CHANGE (NNPRD, VMSISDN, NPREPAID_TO_POSTPAID, VUSER, NCHANNEL, DENTRY_DATE) "
				+ "VALUES (?, ?, ?, ?, ?, SYSDATE)", nprd, msisdn, prepaidToPostpaid, user, channel);
	}

	public void execUdbInsertLogRecord(int ncst, int logType, String data, String user, int channel) throws DataAccessException {
		updateOn(QDB, "INSERT INTO QDB_LOG (NCST, NLOG_TYPE, VDATA, VUSER, NCHANNEL, DENTRY_DATE) VALUES (?, ?, ?, ?, ?, SYSDATE)", ncst,
				logType, data, user, channel);
	}

	/**
	 * The work number is drawn from SEQ_QDB_FC_CLUB_WRK before the insert, so the same value keys
	 * the row and is returned, narrowed to an int. A null product leaves the number and NPRD
	 * columns null.
	 */
	public Integer execFcClubInsertWrk(Product product, String operationType, String financialFlag, String groupId) throws DataAccessException {
		Number wrkNo = (Number) valueOn(QDB, "SELECT SEQ_QDB_FC_CLUB_WRK.NEXTVAL FROM DUAL");
		updateOn(QDB, "INSERT INTO QDB_FC_CLUB_WRK (NWRK_NO, NNPRD, VMSISDN, VOPERATION_TYPE, VFINANCIAL_FLAG, VGROUP_ID, DENTRY_DATE) "
				+ "VALUES (?, ?, ?, ?, ?, ?, SYSDATE)", wrkNo, nprdOf(product), msisdnOf(product), operationType, financialFlag, groupId);
		return Integer.valueOf(wrkNo.intValue());
	}

	/**
	 * Derives one id number and one tax number from the order's customer and asks QDB_BLACKLIST
	 * for a status-1 entry matching either.
	 */
	public OperationResult getBlackListInfo(Order order, int channel) throws DataAccessException {
		Customer customer = order.getCustomer();
		String idNo = null;
		String taxNo = customer == null ? null : customer.getTaxNo();
		// For a person the citizen number is preferred and the id number is the fallback; for a
		// company the authorized person's id number comes first and the citizen number second. Any
		// other customer is checked by tax number alone.
		if (customer instanceof PersonalCustomer && ((PersonalCustomer) customer).getIdInfo() != null) {
			IdInfo idInfo = ((PersonalCustomer) customer).getIdInfo();
			idNo = idInfo.getTcCitizenNo() != null ? idInfo.getTcCitizenNo().toString() : idInfo.getIdNo();
		}
		if (customer instanceof CompanyCustomer && ((CompanyCustomer) customer).getAuthorizedPerson() != null
				&& ((CompanyCustomer) customer).getAuthorizedPerson().getIdInfo() != null) {
			IdInfo idInfo = ((CompanyCustomer) customer).getAuthorizedPerson().getIdInfo();
			idNo = idInfo.getIdNo() != null ? idInfo.getIdNo() : (idInfo.getTcCitizenNo() != null ? idInfo.getTcCitizenNo().toString() : null);
		}
		// In SQL a null key matches nothing, so with both keys null no entry is found. Entries
		// with no channel apply to every channel, and only the first match's reason is used.
		Object reason = valueOn(QDB, "SELECT VREASON FROM QDB_BLACKLIST WHERE NSTATUS = 1 AND (VID_NO = ? OR VTAX_NO = ?) "
				+ "AND (NCHANNEL IS NULL OR NCHANNEL = ?) FETCH FIRST 1 ROWS ONLY", idNo, taxNo, channel);
		// Result code 0 means not listed; code 1 carries the stored reason as its description.
		return reason == null ? result(0, "Not on the black list") : result(1, (String) reason);
	}

	public Date getContractDeactiveDate(long contractId) throws DataAccessException {
		// The newest product (highest NPRD) on the contract decides; the result is null when that
		// product's deactivation date is null.
		return (Date) valueOn(QDB, "SELECT DDEACTIVATION_DATE FROM QDB_PRODUCT WHERE NCONTRACT_ID = ? ORDER BY NPRD DESC FETCH FIRST 1 ROWS ONLY",
				contractId);
	}

	public List getCorporateContactInformation(Long ncst, String personType, int status, int relationType, String firstName, String lastName,
			int channel, String user) throws DataAccessException {
		List result = new ArrayList();
		// Each contact row under the parent customer with the given relation type and status
		// becomes one PersonalCustomer, ordered by child key.
		for (Map<String, Object> row : rowsOn(QDB, "SELECT * FROM QDB_CONTACT WHERE NPARENT_NCST = ? AND NRELATION_TYPE = ? AND NSTATUS = ? "
				+ "ORDER BY NCHILD_NCST", ncst, relationType, status)) {
			PersonalCustomer person = new PersonalCustomer();
			person.setFirstName((String) row.get("VFIRST_NAME"));
			person.setLastName((String) row.get("VLAST_NAME"));
			// The three keys follow the columns upsertCorporateContact writes: NNCST the person's
			// own key, NPARENT_NCST the company, NCHILD_NCST the contact row's own key.
			person.setNcstRel(asLong(row.get("NNCST")));
			person.setParentNcstRel(asLong(row.get("NPARENT_NCST")));
			person.setChildNcstRel(asLong(row.get("NCHILD_NCST")));
			IdInfo idInfo = new IdInfo();
			idInfo.setIdNo((String) row.get("VID_NO"));
			idInfo.setFatherName((String) row.get("VFATHER_NAME"));
			idInfo.setTcCitizenNo(asLong(row.get("NCITIZEN_NO")));
			idInfo.setBirthDate((Date) row.get("DBIRTH_DATE"));
			person.setIdInfo(idInfo);
			result.add(person);
		}
		return result;
	}

	public String getCsiEmailRestriction(Long ncst) throws DataAccessException {
		return (String) valueOn(QDB, "SELECT VCSI_EMAIL_RESTRICTION FROM QDB_CUSTOMER WHERE NCST = ?", ncst);
	}

	public int getNcstActiveType(Long ncst) throws DataAccessException {
		// 0 when the query yields null.
		return intValue(valueOn(QDB, "SELECT NACTIVE_TYPE FROM QDB_CUSTOMER WHERE NCST = ?", ncst));
	}

	public NetworkType getNetworkTypeQdb(Product product) throws DataAccessException {
		// Either the number or the NPRD alone can find the product; a status-1 row wins, then the
		// highest NPRD. The left join keeps the row when no description exists, so the description
		// may be null.
		List<Map<String, Object>> list = rowsOn(QDB, "SELECT P.NNETWORK_TYPE, C.VDESC FROM QDB_PRODUCT P LEFT JOIN TCODE_LIST C "
				+ "ON C.VLIST = 'NETWORK_TYPE' AND C.NCODE_ID = P.NNETWORK_TYPE WHERE P.VMSISDN = ? OR P.NPRD = ? "
				+ "ORDER BY CASE WHEN P.NSTATUS = 1 THEN 0 ELSE 1 END, P.NPRD DESC FETCH FIRST 1 ROWS ONLY", msisdnOf(product), nprdOf(product));
		// No row and a row without network type both end in an exception rather than a null
		// result.
		if (list.isEmpty() || list.get(0).get("NNETWORK_TYPE") == null) {
			throw new DataAccessException("No CRM network type for " + msisdnOf(product));
		}
		return new NetworkType(Integer.valueOf(intValue(list.get(0).get("NNETWORK_TYPE"))), (String) list.get(0).get("VDESC"));
	}

	public int getNumberOfPrepaidGsmByCustomer(int nationality, Long citizenNo, String firstName, String lastName, Date birthDate,
			boolean closeConnection) throws DataAccessException {
		// Counts status-1 products with payment type 2, the value paymentTypeOf gives prepaid
		// types. The citizen number is bound twice: when given, only customers with that citizen
		// number count; when null, the match falls to first and last name compared ignoring case
		// plus an exact birth date.
		return intValue(valueOn(QDB, "SELECT COUNT(*) FROM QDB_PRODUCT P, QDB_CUSTOMER C WHERE C.NCST = P.NCST AND P.NSTATUS = 1 "
				+ "AND P.NPAYMENT_TYPE = 2 AND (C.VCITIZEN_NO = ? OR (CAST(? AS VARCHAR) IS NULL AND UPPER(C.VFIRST_NAME) = UPPER(?) "
				+ "AND UPPER(C.VLAST_NAME) = UPPER(?) AND C.DBIRTH_DATE = ?))", citizenNo == null ? null : citizenNo.toString(),
				citizenNo == null ? null : citizenNo.toString(), firstName, lastName, timestamp(birthDate)));
	}

	public int getNumberOfWorkOrder(String workTypeList, String nationality, String citizenNo, String firstName, String lastName,
			Date birthDate, String dealerCode, String tsnCode, Date since, boolean closeConnection) throws DataAccessException {
		int count = 0;
		// A null list runs no query and returns 0; otherwise each comma-separated entry is trimmed
		// and queried on its own and the counts are summed, so "A, B" runs two queries and a type
		// listed twice is counted twice.
		String[] types = workTypeList == null ? new String[0] : workTypeList.split(",");
		for (int i = 0; i < types.length; i++) {
			// A null since removes the date bound through NVL, a null dealer code accepts any
			// dealer, and the citizen-or-name match works as in getNumberOfPrepaidGsmByCustomer.
			count += intValue(valueOn(QDB, "SELECT COUNT(*) FROM QDB_WORK_ORDER WHERE VWORK_TYPE = ? AND DENTRY_DATE >= NVL(?, DENTRY_DATE) "
					+ "AND (VCITIZEN_NO = ? OR (CAST(? AS VARCHAR) IS NULL AND UPPER(VFIRST_NAME) = UPPER(?) AND UPPER(VLAST_NAME) = UPPER(?) "
					+ "AND DBIRTH_DATE = ?)) AND (CAST(? AS VARCHAR) IS NULL OR VDEALER_CODE = ?)", types[i].trim(), timestamp(since),
					citizenNo, citizenNo, firstName, lastName, timestamp(birthDate), dealerCode, dealerCode));
		}
		return count;
	}

	public int getWebCallDetailsStatus(Product product) throws DataAccessException {
		Object status = valueOn(QDB, "SELECT NSTATUS FROM QDB_WEB_CALL_DETAILS WHERE VMSISDN = ?", msisdnOf(product));
		// -1 marks a number with no stored status, keeping it apart from real values such as the 0
		// that insertWebCallDetails writes.
		return status == null ? -1 : intValue(status);
	}

	public void insertWebCallDetails(Order order, Product product, int channel, boolean closeConnection) throws DataAccessException {
		// New rows start at status 0; updateWebCallDetails later sets the status, keyed on the
		// same number.
		updateOn(QDB, "INSERT INTO QDB_WEB_CALL_DETAILS (VMSISDN, NNPRD, NSTATUS, NORDER_ID, NCHANNEL, DMODIFY_DATE) VALUES (?, ?, 0, ?, ?, SYSDATE)",
				msisdnOf(product), nprdOf(product), order == null ? null : order.getId(), channel);
	}

	public int updateWebCallDetails(Order order, Product product, int status, String smsText, int channel, boolean closeConnection)
			throws DataAccessException {
		// Returns the count of changed rows, so 0 tells the caller that no row exists for the
		// number.
		return updateOn(QDB, "UPDATE QDB_WEB_CALL_DETAILS SET NSTATUS = ?, VSMS_TEXT = ?, NORDER_ID = ?, NCHANNEL = ?, DMODIFY_DATE = SYSDATE "
				+ "WHERE VMSISDN = ?", status, smsText, order == null ? null : order.getId(), channel, msisdnOf(product));
	}

	public OperationResult insertApplicationForClearedCredits(Order order, Product product, float clearedCredits, int channel)
			throws DataAccessException {
		// -1000 from readApplicationStatusForClearedCredits means no application yet; any stored
		// status, 0 included, blocks a second one and returns result 1.
		if (readApplicationStatusForClearedCredits(order, product) != -1000) {
			return result(1, "Cleared credits already applied for " + msisdnOf(product));
		}
		// Stored at status 0; the float amount is widened to Double before binding.
		updateOn(QDB, "INSERT INTO QDB_CLEARED_CREDITS_APPLICATION (VMSISDN, NORDER_ID, NPRODUCT_ID, NAMOUNT, NCHANNEL, NSTATUS, DENTRY_DATE) "
				+ "VALUES (?, ?, ?, ?, ?, 0, SYSDATE)", msisdnOf(product), order == null ? null : order.getId(), product.getId(),
				Double.valueOf(clearedCredits), channel);
		return result(0, "Cleared credits application stored");
	}

	public int readApplicationStatusForClearedCredits(Order order, Product product) throws DataAccessException {
		Object status = valueOn(QDB, "SELECT NSTATUS FROM QDB_CLEARED_CREDITS_APPLICATION WHERE VMSISDN = ? ORDER BY DENTRY_DATE DESC "
				+ "FETCH FIRST 1 ROWS ONLY", msisdnOf(product));
		// The newest application decides; -1000 stands for none and is the value
		// insertApplicationForClearedCredits checks for.
		return status == null ? -1000 : intValue(status);
	}

	public void insertRefillLog(String msisdn, Long nprd, Long targetNprd, Long contractId, int refillType, int status, Date date, String user,
			long channel) throws DataAccessException {
		updateOn(QDB, "INSERT INTO QDB_REFILL_LOG (VMSISDN, NNPRD, NTARGET_NPRD, NCONTRACT_ID, NREFILL_TYPE, NSTATUS, DREFILL_DATE, VUSER, NCHANNEL) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", msisdn, nprd, targetNprd, contractId, refillType, status, timestamp(date), user, channel);
	}

	public void reconnectProduct(Long gsmNo, String user, Integer channel) throws DataAccessException {
		// The number is resolved through execUdbFindProductId, so a status-1 product is preferred;
		// when the lookup gives 0 and no product has that key, nothing changes and the method
		// throws before logging.
		int changed = updateOn(QDB, "UPDATE QDB_PRODUCT SET NSTATUS = 1, DDEACTIVATION_DATE = NULL WHERE NPRD = ?",
				execUdbFindProductId(String.valueOf(gsmNo)));
		if (changed == 0) {
			throw new DataAccessException("No CRM product for " + gsmNo);
		}
		// The log row is written only after a successful update and carries no value.
		log(gsmNo, "RECONNECT", null, user, channel);
	}

	public void reconnectProductWConn(Long gsmNo, String user, Integer channel) throws DataAccessException {
		// Delegates unchanged to reconnectProduct.
		reconnectProduct(gsmNo, user, channel);
	}

	public void changePaymentTypeQdb(Long gsmNo, Integer paymentType, String user, int channel, String flag) throws DataAccessException {
		// Same resolve, update, throw, log order as reconnectProduct; the new payment type is
		// logged as text.
		int changed = updateOn(QDB, "UPDATE QDB_PRODUCT SET NPAYMENT_TYPE = ? WHERE NPRD = ?", paymentType, execUdbFindProductId(String.valueOf(gsmNo)));
		if (changed == 0) {
			throw new DataAccessException("No CRM product for " + gsmNo);
		}
		log(gsmNo, "PAYMENT_TYPE", String.valueOf(paymentType), user, Integer.valueOf(channel));
	}

	public void changeNetworkTypeQdb(Long gsmNo, Integer networkType, String user, int channel) throws DataAccessException {
		// Follows the same order as changePaymentTypeQdb and logs the new network type.
		int changed = updateOn(QDB, "UPDATE QDB_PRODUCT SET NNETWORK_TYPE = ? WHERE NPRD = ?", networkType, execUdbFindProductId(String.valueOf(gsmNo)));
		if (changed == 0) {
			throw new DataAccessException("No CRM product for " + gsmNo);
		}
		log(gsmNo, "NETWORK_TYPE", String.valueOf(networkType), user, Integer.valueOf(channel));
	}

	public void resendDeferredAutoEvents(long contractId) throws DataAccessException {
		// Status-0 events of the contract are copied in event id order into BSCS_AUTO_EVENT; each
		// is set to status 1 with a sent date only after its copy was inserted, so an event whose
		// insert fails stays at status 0.
		for (Map<String, Object> row : rowsOn(QDB, "SELECT NEVENT_ID, VEVENT, VPARAMS FROM QDB_DEFERRED_AUTO_EVENT WHERE NCONTRACT_ID = ? "
				+ "AND NSTATUS = 0 ORDER BY NEVENT_ID", contractId)) {
			updateOn(QDB, "INSERT INTO BSCS_AUTO_EVENT (NEVENT_ID, VEVENT, NCO_ID, VSOURCE, VTYPE, VPARAMS, VSEPARATOR, DENTRY_DATE) "
					+ "VALUES (SEQ_BSCS_AUTO_EVENT.NEXTVAL, ?, ?, 'QDB', 'DEFERRED', ?, '@', SYSDATE)", row.get("VEVENT"), contractId,
					row.get("VPARAMS"));
			updateOn(QDB, "UPDATE QDB_DEFERRED_AUTO_EVENT SET NSTATUS = 1, DSENT_DATE = SYSDATE WHERE NEVENT_ID = ?", row.get("NEVENT_ID"));
		}
	}

	/** Marks the number's CRM product with the port-in; a number new to the CRM gets its product at the sale (ProductSaleUDBStep). */
	public void updateQDBPortinStatus(Order order, Product product, Customer customer) throws DataAccessException {
		// A product without flow status writes a null port status; every QDB_PRODUCT row with the
		// number is updated, and a number with no row changes nothing and raises no error.
		Integer status = product.getFlowStatus() == null ? null : product.getFlowStatus().getId();
		updateOn(QDB, "UPDATE QDB_PRODUCT SET NPORT_STATUS = ?, NPORT_ORDER_ID = ?, DPORT_DATE = SYSDATE WHERE VMSISDN = ?",
				status, order == null ? null : order.getId(), msisdnOf(product));
	}

	/**
	 * Updates or creates a contact row under parentNcst and returns a '$'-joined reply: "1$" plus
	 * a message when no parent is given, otherwise "0$child$relationType$ncst"; child 55, relation
	 * 3 and person 10 give "0$55$3$10".
	 */
	public String upsertCorporateContact(boolean update, Long personNcst, Long parentNcst, Long childNcst, int relationType, String firstName,
			String lastName, String fatherName, String motherLastName, Long citizenNo, Integer identityVerified, long nationality,
			long gender, String motherName, long registeredCity, String registeredDistrict, String ciltNo, long aileSiraNo, long siraNo,
			long idType, String idNo, Date birthDate, String birthPlace, Integer title, String email, String gsm, String telephone,
			String telephone2, String fax, int updateBits, int channel, String user) throws DataAccessException {
		if (parentNcst == null) {
			return "1$No company (parent NCST) for the contact";
		}
		// Missing or non-positive person and child keys are drawn from SEQ_QDB_NCST, the sequence
		// that also supplies customer keys.
		long ncst = personNcst != null && personNcst.longValue() > 0 ? personNcst.longValue() : nextNcst();
		long child = childNcst != null && childNcst.longValue() > 0 ? childNcst.longValue()
				: ((Number) valueOn(QDB, "SELECT SEQ_QDB_NCST.NEXTVAL FROM DUAL")).longValue();
		// The update is keyed on the child key alone; with a freshly drawn key it normally changes
		// nothing, so the insert below creates the row at status 1.
		int changed = updateOn(QDB, "UPDATE QDB_CONTACT SET VFIRST_NAME = ?, VLAST_NAME = ?, VFATHER_NAME = ?, NCITIZEN_NO = ?, VID_NO = ?, "
				+ "DBIRTH_DATE = ?, VEMAIL = ?, VGSM = ?, VTELEPHONE = ?, VFAX = ?, NSTATUS = 1, VMODIFY_USER = ?, DMODIFY_DATE = SYSDATE "
				+ "WHERE NCHILD_NCST = ?", firstName, lastName, fatherName, citizenNo, idNo, timestamp(birthDate), email, gsm, telephone, fax,
				user, child);
		if (changed == 0) {
			updateOn(QDB, "INSERT INTO QDB_CONTACT (NCHILD_NCST, NNCST, NPARENT_NCST, NRELATION_TYPE, VFIRST_NAME, VLAST_NAME, VFATHER_NAME, "
					+ "NCITIZEN_NO, VID_NO, DBIRTH_DATE, VEMAIL, VGSM, VTELEPHONE, VFAX, NSTATUS, NCHANNEL, VMODIFY_USER, DMODIFY_DATE) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?, ?, SYSDATE)", child, ncst, parentNcst, relationType, firstName,
					lastName, fatherName, citizenNo, idNo, timestamp(birthDate), email, gsm, telephone, fax, channel, user);
		}
		return "0$" + child + "$" + relationType + "$" + ncst;
	}

	public OperationResult writeMsisdnBasedPermission(String msisdn, int permissionType, int value, int channel, String user,
			boolean closeConnection) throws DataAccessException {
		// The number must resolve to a non-zero product key before a permission is written;
		// otherwise result 1 is returned and nothing changes.
		if (execUdbFindProductId(msisdn) == 0) {
			return result(1, "No CRM product for " + msisdn);
		}
		return permission("VMSISDN", msisdn, permissionType, value, channel, user);
	}

	public OperationResult writeNcstBasedPermission(long ncst, int permissionType, int value, int channel, String user,
			boolean closeConnection) throws DataAccessException {
		// Customer-keyed permissions are written with no existence check.
		return permission("NNCST", Long.valueOf(ncst), permissionType, value, channel, user);
	}

	private OperationResult permission(String keyColumn, Object key, int permissionType, int value, int channel, String user)
			throws DataAccessException {
		// keyColumn is placed into the SQL text, not bound; its two callers pass only VMSISDN or
		// NNCST. The insert runs only when the update changed no row.
		int changed = updateOn(QDB, "UPDATE QDB_PERMISSION SET NVALUE = ?, NCHANNEL = ?, VUSER = ?, DMODIFY_DATE = SYSDATE WHERE " + keyColumn
				+ " = ? AND NPERMISSION_TYPE = ?", value, channel, user, key, permissionType);
		if (changed == 0) {
			updateOn(QDB, "INSERT INTO QDB_PERMISSION (" + keyColumn + ", NPERMISSION_TYPE, NVALUE, NCHANNEL, VUSER, DMODIFY_DATE) "
					+ "VALUES (?, ?, ?, ?, ?, SYSDATE)", key, permissionType, value, channel, user);
		}
		return result(0, "Permission " + permissionType + " set to " + value);
	}

	private long nextNcst() throws DataAccessException {
		// Next customer key from SEQ_QDB_NCST; used for new customers and contact persons.
		return ((Number) valueOn(QDB, "SELECT SEQ_QDB_NCST.NEXTVAL FROM DUAL")).longValue();
	}

	private void saleLog(String procedure, Long orderId, Object ncst, Object nprd, String msisdn, Object[] args) throws DataAccessException {
		StringBuilder sb = new StringBuilder();
		// Arguments are joined with '|' and a null becomes an empty field, so {1, null, "x"} gives
		// "1||x".
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				sb.append('|');
			}
			sb.append(args[i] == null ? "" : String.valueOf(args[i]));
		}
		// The entry time is SYSTIMESTAMP, not a value from the caller.
		updateOn(QDB, "INSERT INTO QDB_SALE_LOG (VPROCEDURE, NORDER_ID, NNCST, NNPRD, VMSISDN, CARGUMENTS, DENTRY_DATE) "
				+ "VALUES (?, ?, ?, ?, ?, ?, SYSTIMESTAMP)", procedure, orderId, ncst, nprd, msisdn, sb.toString());
	}

	private void log(Long gsmNo, String operation, String value, String user, Integer channel) throws DataAccessException {
		// The product log is keyed by the number as text.
		updateOn(QDB, "INSERT INTO QDB_PRODUCT_LOG (VMSISDN, VOPERATION, VVALUE, VUSER, NCHANNEL, DENTRY_DATE) VALUES (?, ?, ?, ?, ?, SYSDATE)",
				String.valueOf(gsmNo), operation, value, user, channel);
	}

	/** The sale steps' customer types 2 (sole proprietorship) and 102 (other company) are companies. */
	private static boolean isCompany(String customerType) {
		return "2".equals(customerType) || "102".equals(customerType);
	}

	/** Product types 2 and 6 are prepaid. */
	private static Integer paymentTypeOf(Long productType) {
		if (productType == null) {
			return null;
		}
		// Every other non-null type maps to 1; e.g. 5 gives 1, 6 gives 2.
		return Integer.valueOf(productType.intValue() == 2 || productType.intValue() == 6 ? 2 : 1);
	}

	private static String msisdnOf(Product product) {
		// Null product or number gives null; otherwise the number's decimal text.
		return product == null || product.getGsmno() == null ? null : product.getGsmno().toString();
	}

	private static Long nprdOf(Product product) {
		// Null when the product or its external details are missing.
		return product == null || product.getProductExternalDetails() == null ? null : product.getProductExternalDetails().getCrmNprd();
	}

	private static Long number(String value) {
		// Blank and non-numeric text give null instead of an exception; " 42 " gives 42 and "4a"
		// gives null.
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		try {
			return Long.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static int intValue(Object value) {
		// A null query result counts as 0; any Number is narrowed with intValue.
		return value == null ? 0 : ((Number) value).intValue();
	}

	/**
	 * Code-and-description result shared by the black-list, cleared-credits and permission
	 * methods.
	 */
	private static OperationResult result(int code, String description) {
		OperationResult result = new OperationResult();
		result.setResultCode(code);
		result.setResultDescription(description);
		return result;
	}
}
