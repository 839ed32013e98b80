package com.sysabex.abi.dao.customer;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;

import java.util.Date;
import java.util.Map;

/**
 * Customers: their records, identities, addresses and relations, the blacklists and club
 * memberships they are checked against, the counts of their orders, and the process log.
 */
public interface CustomerOperationsDAO {

	public Customer getOrdersCustomer(Long orderId) throws DataAccessException;

	public IdInfo getCustomerIdInfo(Long customerId) throws DataAccessException;

	/** Writes a new customer (and its identity) and sets its id; returns the id. */
	public Long insertCustomer(Customer customer, Order order) throws DataAccessException;

	public void updateInsertCustomerAddressAutoCommit(Customer customer, Address address, Order order) throws DataAccessException;

	/** Throws when the identity is blacklisted for the order type (when the check is asked for). */
	public void customerIdentityValidation(String identityNo, Long idType, Long orderTypeId, Long blackListControl) throws DataAccessException;

	/** True when the line is not on the THS blacklist. */
	public boolean execTHSBlackListKontrol(String msisdn) throws DataAccessException;

	public boolean execIsMemberGenericClub(int clubId, String msisdn) throws DataAccessException;

	/** Makes the line a member of the club; returns the membership id (0 when it was one already). */
	public int execUDBGenerateMembership(String msisdn, int channel, int ownerNprd, int reason, int clubId, int rank) throws DataAccessException;

	public int getWaitingProductCountByCustomer(Long customerType, int nationality, Long citizenNo, String firstName, String lastName, Date birthDate,
			boolean onlyOpen) throws DataAccessException;

	public int getDealerCountByCustomer(Long customerType, int nationality, Long citizenNo, String firstName, String lastName, Date birthDate,
			String dealerCode, String tsnCode, Date creationDate, Long productId, boolean onlyOpen) throws DataAccessException;

	public int getFirmCountByCustomer(Long customerType, int nationality, Long citizenNo, String firstName, String lastName, Date birthDate,
			String dealerCode, String tsnCode, Date creationDate, int salesResponsibleType, boolean onlyOpen) throws DataAccessException;

	/** Similarity (0-100) of each pair of customer fields, keyed by the FuzzyMatchingInfo field ids. */
	public Map<Integer, Integer> getFuzzyMatchingInfo(int customerTypeSource, int customerType, Long sourceCitizenNo, Long citizenNo, String sourceFirstName, String firstName,
			String sourceLastName, String lastName, String oldFirstName, String oldLastName, String sourceFatherName, String fatherName, Date sourceBirthDate,
			Date birthDate, String sourceCompanyName, String companyName, String sourceTaxNo, String taxNo) throws DataAccessException;

	// ---- OrderManagementBean part 2: customers by id, their addresses, the ABI blacklist

	/** The customer (personal with identity, or company); null when unknown. */
	public Customer getCustomer(Long customerId) throws DataAccessException;

	/** The customer's addresses (Address), in the order they were written. */
	public java.util.List getCustomerAddresses(Long customerId) throws DataAccessException;

	/**
	 * Puts the customer on the ABI blacklist (active) with the entry's type, reason and value, and
	 * the value on the identity list under its type (as customerIdentityValidation checks it);
	 * returns the entry's id.
	 */
	public Long insertAbiBlacklist(String customerId, com.sysabex.abi.model.BlackList blackList, Long orderId, Long productId, String user)
			throws DataAccessException;

	/** The id of the customer's active ABI blacklist entry; null when none. */
	public Long getAbiBlackListId(String customerId) throws DataAccessException;

	/** Lifts the customer's active ABI blacklist entries for the reason and order; the entries lifted. */
	public int liftAbiBlacklist(String customerId, Long reasonCode, Long orderId, String user) throws DataAccessException;
}
