package com.sysabex.abi.dao.external.crm;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

import java.sql.Timestamp;
import java.util.Date;

/**
 * The CRM database ("qdb"): customers (NCST) and products (NPRD), their sales, contacts,
 * permissions, call-detail subscriptions, refills and counters. The *CommitCycle and *WConn
 * variants run on the connection the caller has set and leave the commit to it; so do the others
 * when a connection is set.
 */
public interface CrmOperationsDAO {

	/** The NPRD of the number's product; 0 when the CRM has none. */
	int execUdbFindProductId(String msisdn) throws DataAccessException;

	int execUdbFindProductIdCommitCycle(String msisdn) throws DataAccessException;

	/** The NCST owning the product; 0 when unknown. */
	int execUdbFindCustomerId(int nprd) throws DataAccessException;

	int execUdbFindCustomerIdCommitCycle(int nprd) throws DataAccessException;

	/**
	 * Records the sale of a person customer; the new NCST. a1 order id, a3/a5 first/last name, a6
	 * father's name, a8 birth date, a9 birth place, a11 tax no, a14 gender, a17 nationality, a21
	 * login, a26 citizen no, a32 completion time, a38 GSM number; the rest is kept with the sale.
	 */
	long execUdbNewCustomerSale(Long a1, String a2, String a3, String a4, String a5, String a6, String a7, Date a8, String a9,
			String a10, String a11, String a12, String a13, String a14, String a15, String a16, String a17, Integer a18, String a19,
			String a20, String a21, String a22, String a23, String a24, String a25, String a26, String a27, String a28, String a29,
			String a30, String a31, Timestamp a32, Integer a33, int a34, String a35, String a36, String a37,
			String a38) throws DataAccessException;

	/**
	 * Records the sale of a product; the new NPRD. a1 customer type, a2/a4 first/last name (company
	 * name in a2 for companies), a10 tax no, a17 product type, a19 billing customer id, a20 contract
	 * id, a37 login, a48 completion time, a110 network type, a121 the customer's NCST (a new
	 * customer is created when it is empty); the rest is kept with the sale.
	 */
	long execUdbNewProductSale(String a1, String a2, String a3, String a4, String a5, String a6, Date a7, String a8, String a9,
			String a10, String a11, String a12, String a13, String a14, String a15, String a16, String a17, String a18, String a19,
			String a20, String a21, String a22, String a23, String a24, String a25, String a26, String a27, String a28, String a29,
			String a30, String a31, String a32, Integer a33, String a34, String a35, String a36, String a37, String a38, String a39,
			String a40, String a41, String a42, String a43, String a44, String a45, String a46, String a47, Timestamp a48, int a49,
			String a50, String a51, String a52, String a53, String a54, String a55, String a56, String a57, String a58, String a59,
			String a60, String a61, String a62, String a63, String a64, String a65, String a66, String a67, String a68, int a69,
			int a70, String a71, int a72, String a73, String a74, String a75, String a76, String a77, String a78, Integer a79,
			String a80, String a81, Integer a82, Integer a83, Integer a84, Integer a85, String a86, String a87, String a88, String a89,
			String a90, String a91, String a92, String a93, Integer a94, String a95, String a96, Integer a97, Integer a98, Integer a99,
			Integer a100, String a101, String a102, String a103, String a104, String a105, String a106, String a107, String a108,
			Integer a109, int a110, String a111, String a112, Long a113, Integer a114, int a115, String a116, String a117, String a118,
			Integer a119, Integer a120, Long a121) throws DataAccessException;

	void execUdbNewProductType(int nprd, String msisdn, String user, int channel, int prepaidToPostpaid) throws DataAccessException;

	void execUdbInsertLogRecord(int ncst, int logType, String data, String user, int channel) throws DataAccessException;

	Date getContractDeactiveDate(long contractId) throws DataAccessException;

	/** "0" no mail, "1" only failures, "N" all mails. */
	String getCsiEmailRestriction(Long ncst) throws DataAccessException;

	int getNcstActiveType(Long ncst) throws DataAccessException;

	int getNumberOfPrepaidGsmByCustomer(int nationality, Long citizenNo, String firstName, String lastName, Date birthDate,
			boolean closeConnection) throws DataAccessException;

	int getNumberOfWorkOrder(String workTypeList, String nationality, String citizenNo, String firstName, String lastName,
			Date birthDate, String dealerCode, String tsnCode, Date since, boolean closeConnection) throws DataAccessException;

	OperationResult insertApplicationForClearedCredits(Order order, Product product, float clearedCredits, int channel)
			throws DataAccessException;

	/** -1000 no application, else the application's status. */
	int readApplicationStatusForClearedCredits(Order order, Product product) throws DataAccessException;

	void insertRefillLog(String msisdn, Long nprd, Long targetNprd, Long contractId, int refillType, int status, Date date, String user,
			long channel) throws DataAccessException;

	/** Sends the auto events deferred for the contract on to billing. */
	void resendDeferredAutoEvents(long contractId) throws DataAccessException;

	void updateQDBPortinStatus(Order order, Product product, Customer customer) throws DataAccessException;

	/**
	 * Adds (no person id) or updates a company's contact person; "0$childNcst$relationType$ncst", or
	 * "1$message" on failure.
	 */
	String upsertCorporateContact(boolean update, Long personNcst, Long parentNcst, Long childNcst, int relationType, String firstName,
			String lastName, String fatherName, String motherLastName, Long citizenNo, Integer identityVerified, long nationality,
			long gender, String motherName, long registeredCity, String registeredDistrict, String ciltNo, long aileSiraNo, long siraNo,
			long idType, String idNo, Date birthDate, String birthPlace, Integer title, String email, String gsm, String telephone,
			String telephone2, String fax, int updateBits, int channel, String user) throws DataAccessException;

	OperationResult writeMsisdnBasedPermission(String msisdn, int permissionType, int value, int channel, String user,
			boolean closeConnection) throws DataAccessException;

	OperationResult writeNcstBasedPermission(long ncst, int permissionType, int value, int channel, String user,
			boolean closeConnection) throws DataAccessException;
}
