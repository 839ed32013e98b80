package com.sysabex.abi.utils;

import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.exception.AbiException;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Static helpers that count a customer's existing orders for one of three opcodes by adding
 * results from the CRM and customer DAOs.
 */
public class OrderCountUtil {

	public static final int OPCODE_COUNT_PREPAID_PRODUCT = 1;
	public static final int OPCODE_COUNT_PREPAID_TRX = 2;
	public static final int OPCODE_COUNT_POSTPAID_TRX = 3;
	public static final String DATE_FORMAT = "MM/dd/yyyy";

	private static final String CHNL_SIEBEL = "SIEBEL";

	/**
	 * Returns the &quot;opcode&quot; specific order count for the given
	 * customer without a product id. Delegates to the overload taking a
	 * product id, passing null.
	 * 
	 * @param opCode
	 *            one of OPCODE_COUNT_PREPAID_PRODUCT, OPCODE_COUNT_PREPAID_TRX
	 *            or OPCODE_COUNT_POSTPAID_TRX
	 * @param customerType
	 *            order type id passed to the count queries
	 * @param citizAlienNo
	 *            citizenship number, empty or null for aliens
	 * @param firstName
	 *            first name of the customer
	 * @param lastName
	 *            last name of the customer
	 * @param birthDate
	 *            birth date in MM/dd/yyyy format
	 * @param dealerCode
	 *            dealer code
	 * @param parentDealerCode
	 *            parent dealer code
	 * @param tsnCode
	 *            IMEI or MIN code entered by the user
	 * @param creationDate
	 *            creation date in MM/dd/yyyy format
	 * @param channel
	 *            transaction channel information
	 * @return the order count
	 * @throws AbiException
	 *             if the citizenship number or a date is invalid, or a
	 *             database call fails
	 */
	public static int orderCount(Integer opCode, Long customerType, String citizAlienNo, String firstName, String lastName,
			String birthDate, String dealerCode, String parentDealerCode, String tsnCode, String creationDate, String channel)
			throws AbiException {
		LoggingUtil.log.debug("orderCount called without productId for the following customer info: ");
		LoggingUtil.log.debug("citizenshipId : " + citizAlienNo);
		LoggingUtil.log.debug("firstName : " + firstName);
		LoggingUtil.log.debug("lastName : " + lastName);
		LoggingUtil.log.debug("birthDateString : " + birthDate);
		return orderCount(opCode, customerType, citizAlienNo, firstName, lastName, birthDate, dealerCode, parentDealerCode, tsnCode,
				creationDate, channel, null);
	}

	/**
	 * Same as the overload above, plus a product id. The product id is used only by the
	 * OPCODE_COUNT_PREPAID_TRX query. The channel must be non-null because it is compared with
	 * equals.
	 */
	public static int orderCount(Integer opCode, Long customerType, String citizAlienNo, String firstName, String lastName,
			String birthDate, String dealerCode, String parentDealerCode, String tsnCode, String creationDate, String channel, Long productId)
			throws AbiException {

		// The timestamp makes log prefixes differ between calls with identical inputs. Null fields
		// print as "null", and the trailing space separates the prefix from "Started".
		String trxId = new StringBuilder()
				.append("orderCount-").append(opCode)
				.append("-").append(citizAlienNo)
				.append("-").append(firstName)
				.append("-").append(lastName)
				.append("-").append(birthDate)
				.append("-").append(dealerCode)
				.append("-").append(parentDealerCode)
				.append("-").append(tsnCode)
				.append("-").append(creationDate)
				.append("-").append(channel)
				.append("-").append(productId)
				.append("-").append(System.currentTimeMillis())
				.append(" ").toString();

		LoggingUtil.log.debug(trxId + "Started");

		int count = 0;
		int nationality = 1;
		Long citizenNo = null;
		// Null or empty dates become null instead of failing. Both dates are parsed before the
		// citizenship check, so a bad date is reported first.
		java.sql.Date birthDateDt = (birthDate != null && !birthDate.equals("")) ? convertStringToDate(birthDate) : null;
		java.sql.Date creationDateDt = (creationDate != null && !creationDate.equals("")) ? convertStringToDate(creationDate) : null;
			
		// nationality: 1 for citizens, 2 for aliens
		if (citizAlienNo != null && !citizAlienNo.equals("")) {
			validateCitizenNo(citizAlienNo);
			// This parse cannot fail after validation. Leading zeros are dropped, so "01234567890"
			// becomes 1234567890.
			citizenNo = Long.parseLong(citizAlienNo);
			nationality = 1;
		} else {
			nationality = 2;
		}

		if (channel.equals(CHNL_SIEBEL)) {

		}

		count = countQdbAndAbiOrder(opCode, customerType, citizenNo, firstName, lastName, birthDateDt, dealerCode, parentDealerCode, tsnCode,
				creationDateDt, nationality, trxId, productId);

		LoggingUtil.log.debug("QDB and ABI count is:" + count);
		
		return count;

	}

	private static int countQdbAndAbiOrder(Integer opCode, Long customerType, Long citizenNo, String firstName, String lastName,
			Date birthDate, String dealerCode, String parentDealerCode, String tsnCode, Date creationDate, int nationality, String trxId,
			Long productId) throws AbiException {

		// Each call creates its own DAO instances.
		CrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();
		CustomerOperationsDAO customerOperationsDAO = new JDBCCustomerOperationsDAO();
		int count = 0;

		// A null opCode throws NullPointerException when unboxed. An unknown code throws
		// IllegalArgumentException, not AbiException.
		switch (opCode.intValue()) {
		case OPCODE_COUNT_PREPAID_PRODUCT:
			// Count active prepaid GSM lines, then add the lines still waiting
			count = crmOperationsDAO.getNumberOfPrepaidGsmByCustomer(nationality, citizenNo, firstName, lastName, birthDate, true);
			LoggingUtil.log.debug("Total count for OPCODE_COUNT_PREPAID_PRODUCT after getNumberOfPrepaidGsmByCustomer:" + count);

			count += customerOperationsDAO
					.getWaitingProductCountByCustomer(customerType, nationality, citizenNo, firstName, lastName, birthDate, true);
			LoggingUtil.log.debug("Total count for OPCODE_COUNT_PREPAID_PRODUCT after getWaitingProductCountByCustomer:" + count);
			break;
		case OPCODE_COUNT_PREPAID_TRX:
			String workTypeList = "35,36,37,38,39,40,41,174,175,301";

			count = customerOperationsDAO.getDealerCountByCustomer(customerType, nationality, citizenNo, firstName, lastName, birthDate,
					dealerCode, tsnCode, creationDate, productId, true);
			
			LoggingUtil.log.debug("Total count for OPCODE_COUNT_PREPAID_TRX after getDealerCountByCustomer:" + count);

			// The ternary keeps a missing citizen number as null. String.valueOf on a null Long
			// would pass the text "null".
			count += crmOperationsDAO
					.getNumberOfWorkOrder(workTypeList, String.valueOf(nationality), (citizenNo == null) ? null : String.valueOf(citizenNo),
							firstName, lastName, birthDate, dealerCode, tsnCode, creationDate, true);
			LoggingUtil.log.debug("Total count for OPCODE_COUNT_PREPAID_TRX after getNumberOfWorkOrder:" + count);
			break;
		case OPCODE_COUNT_POSTPAID_TRX:
			Integer salesResponsibleType = null;
			if (parentDealerCode != null && !parentDealerCode.equals("")) {
				// When the dealer code starts with the parent code, the type is 2. For example,
				// parent "AB" and dealer "AB12" give 2. Any other case gives 1. The dealer code
				// must be non-null when a parent code is given.
				salesResponsibleType = dealerCode.startsWith(parentDealerCode) ? 2 : 1;
			} else {
				salesResponsibleType = 1;
			}

			count = customerOperationsDAO.getFirmCountByCustomer(customerType, nationality, citizenNo, firstName, lastName, birthDate,
					dealerCode, tsnCode, creationDate, salesResponsibleType.intValue(), true);
			LoggingUtil.log.debug("Total count for OPCODE_COUNT_POSTPAID_TRX after getFirmCountByCustomer:" + count);
			break;
		default:
			throw new IllegalArgumentException("Undefined opCode: " + opCode);
		}
		return count;
	}


	private static void validateCitizenNo(String citizAlienNo) throws AbiException {

		// Length is checked before parsing so the message can report it. A sign followed by ten
		// digits also passes both checks.
		if (citizAlienNo.length() != 11) {
			throw new AbiException("Invalid citizenshipID - Invalid length:" + citizAlienNo.length());
		}

		try {
			Long.parseLong(citizAlienNo);
		} catch (NumberFormatException e) {
			throw new AbiException("Invalid citizenshipID: " + citizAlienNo);
		}
	}

	private static java.sql.Date convertStringToDate(String dateStr) throws AbiException {

		// A new formatter is created per call because SimpleDateFormat is not thread-safe. Parsing
		// is lenient, so "13/01/2000" rolls over to January 2001, and trailing text after a valid
		// date is ignored.
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

		try {
			java.sql.Date dte = new Date(dateFormat.parse(dateStr).getTime());
			return dte;
		} catch (ParseException e) {
			throw new AbiException("Invalid Date:" + dateStr + " Correct Format is: " + DATE_FORMAT);
		}

	}
}
