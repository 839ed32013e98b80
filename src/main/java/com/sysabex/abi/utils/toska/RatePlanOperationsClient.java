/*
 * Runs eligibility checks and default-tariff selection for personal customers by combining product
 * data, CRM lookups, reference-table entries and ValidOperationsClient.executeKampusValidation.
 * checkIfKampusExist gathers customer and product identifiers, picks a channel operation from
 * reference data and throws when validation rejects the product. getDefaultTariff uses the birth
 * date, and for younger customers the validation outcome, to pick a NABIDEFAULT_TARIFF_RULE
 * reference entry. Both methods map product types to the same two payment types, and exceptions
 * from validation leave as AbiException.
 */
package com.sysabex.abi.utils.toska;

import com.ralvetro.valid.core.model.ValidResponse;
import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reference;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.abi.utils.valid.ValidOperationsClient;
import com.sysabex.toska.ejb.totem.RatePlanOperations;
import com.sysabex.toska.model.util.OperationResult;

import java.sql.Date;
import java.util.Calendar;

import javax.naming.NamingException;

public class RatePlanOperationsClient {

	private static final String JNDI_EJB = "RatePlanOperationsEJB";

	/**
	 * Error code thrown when the validation response reports the product as not valid.
	 */
	private static int KAMPUSCELL_ERROR_CODE = 780;

	/**
	 * Shared by every call, created once when the class loads.
	 */
	private static CrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();

	/**
	 * Static helper only; the constructor throws so the class is never instantiated.
	 */
	private RatePlanOperationsClient() {
		throw new AssertionError();
	}

	/**
	 * Looks up the EJB again on each call and turns a JNDI NamingException into an AbiException.
	 */
	private static RatePlanOperations getRatePlanOperationsEjb() throws AbiException {
		try {
			return (RatePlanOperations) AbiConnectionHelper.getToskaEJB(JNDI_EJB);
		} catch (NamingException e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Returns silently for a null customer or product, a company customer, a product without an
	 * origin-type-1 rate plan id, or an old rate plan code other than 144 and 200; otherwise it
	 * needs a non-empty GSM number and a PersonalCustomer, and throws AbiException 780 when
	 * validation rejects.
	 */
	public static void checkIfKampusExist(Customer customer, Product product) throws AbiException {

		OperationResult operationResult = new OperationResult();
		if (customer == null || customer instanceof CompanyCustomer || product == null) {
			return;
		}

		if (product.getRatePlanByOriginType(1) != null && product.getRatePlanByOriginType(1).getId() != null) {
			// only rate plans 144 and 200 require the kampuscell check
			if (product.getRatePlanByOriginType(1).getOldRatePlanCode().intValue() != 144
					&& product.getRatePlanByOriginType(1).getOldRatePlanCode().intValue() != 200) {
				return;
			}
		} else {
			return;
		}

		// The empty check uses the string form, so a GSM number whose toString is empty fails like
		// null.
		if (product.getGsmno() == null || product.getGsmno().toString().equalsIgnoreCase("")) {
			throw new AbiException(18, " kampuscell kontrolü için product.getGsmno objesi null olamaz.");
		}
		PersonalCustomer personalCustomer = (PersonalCustomer) customer;
		IdInfo idInfo = personalCustomer.getIdInfo();
		int productType = 0;
		productType = product.getProductType();
		String msisdn = String.valueOf(product.getGsmno());
		// Kampuscell Validation
		long ncst = -1;
		long nprd = -1;
		String taxNo = null;

		// The product id comes from the product's CRM details when present; otherwise it is looked
		// up by MSISDN.
		if (product.getProductExternalDetails() != null
				&& product.getProductExternalDetails().getCrmNprd() != null) {
			nprd = product.getProductExternalDetails().getCrmNprd().intValue();
		} else {
			try {
				nprd = crmOperationsDAO.execUdbFindProductId(msisdn);
			} catch (DataAccessException e) {
				// An ORA-01403 error leaves nprd at -1 instead of failing, so the customer lookup
				// below is skipped and ncst also stays -1; any other DAO error is rethrown.
				if (e.getGuiDescription() != null && e.getGuiDescription().contains("ORA-01403")) {
					// product has no details in db
				} else {
					throw AbiException.asAbiException(e);
				}
			}
		}

		// With CRM details the customer lookup always runs; without them it runs only for a
		// positive product id, so a failed lookup sends -1 for both ids to validation.
		if (product.getProductExternalDetails() != null
				&& product.getProductExternalDetails().getCrmNprd() != null) {
			ncst = crmOperationsDAO.execUdbFindCustomerId((int) nprd);
		} else {
			if (nprd > 0) {
				ncst = crmOperationsDAO.execUdbFindCustomerId((int) nprd);
			}
		}

		// A missing or zero citizen number is sent to validation as null.
		Long tcLong = idInfo.getTcCitizenNo();
		String tcCitizenNo = null;
		if (tcLong != null && tcLong.intValue() != 0) {
			tcCitizenNo = tcLong.toString();
		}

		LoggingUtil.log.debug(new StringBuilder("product_id=").append(product.getId().toString()).append(", tcCitizenNo=").append(tcCitizenNo).append(", personalCustomer.getFirstName()=").append(personalCustomer.getFirstName()).append(", personalCustomer.getLastName()=").append(personalCustomer.getLastName()).append(", idInfo.getBirthDate()=").append(idInfo.getBirthDate()).append(", msisdn=").append(product.getGsmno().toString()).append(", productType=").append(productType).toString());
		// Product types 1, 3, 4, 5 and 7 map to payment type 1 and all others to 2;
		// getDefaultTariff uses the same mapping.
		int paymentType = 0;
		if (productType == 1 || productType == 3 || productType == 4 || productType == 5 || productType == 7) {
			paymentType = 1;
		} else {
			paymentType = 2;
		}

		// Order type id 1, or no order type at all, selects the new-subscription reference key and
		// any other id selects the port-in key; the application id defaults to 2. Example: order
		// type 3 with application 7 reads VTARIFF_CHNL_OPR_FOR_PORTIN for application 7.
		int operationId = 1;
		if (product.getOrder() != null && product.getOrder().getOrderType() != null && product.getOrder().getOrderType().getId() != null)
			operationId = product.getOrder().getOrderType().getId();
		ReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();
		long applicationid = 2L;
		if (product != null && product.getOrder() != null && product.getOrder().getEntryUser() != null && product.getOrder().getEntryUser().getApplication() != null && product.getOrder().getEntryUser().getApplication().getId() != null)
			applicationid = product.getOrder().getEntryUser().getApplication().getId().longValue();

		Reference refDef;
		if (operationId == 1) {
			refDef = referenceOperationsDAO.getReferenceInfo("VTARIFF_CHNL_OPR_FOR_NEWSUBS", applicationid);
		} else {
			refDef = referenceOperationsDAO.getReferenceInfo("VTARIFF_CHNL_OPR_FOR_PORTIN", applicationid);
		}

		// The order type is replaced by the reference row's id, which is the operation id sent to
		// validation; this expects the lookup to return a row.
		operationId = refDef.getId().intValue();

		// The 780 exception thrown inside the try also goes through the catch, so it reaches the
		// caller through AbiException.asAbiException like any other validation failure.
		try {
			ValidResponse validResponse = ValidOperationsClient.executeKampusValidation(ncst, msisdn, tcCitizenNo, taxNo, personalCustomer.getFirstName(), personalCustomer.getLastName(), idInfo.getFatherName(), idInfo.getBirthDate(), idInfo.getBirthPlace(), paymentType, nprd, operationId);
			if (!validResponse.isValid()) {
				throw new AbiException(KAMPUSCELL_ERROR_CODE);
			}
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Returns null when birthDate is null or when the chosen reference row is missing or has no
	 * status; otherwise the row's status and description become the Option.
	 */
	public static Option getDefaultTariff(String tcCitizenNo, String firstName, String lastName, Date birthDate, String simNo, String msisdn, int productType, int operationId) throws AbiException {

		Option resultOfMethod = null;

		OperationResult operationResult = new OperationResult();

		ReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();

		if (birthDate != null) {
			// No CRM ids, tax number, father name or birth place are known here, so validation
			// gets -1 and nulls for them.
			long ncst = -1;
			long nprd = -1;
			String taxNo = null;
			String fatherName = null;
			String birthPlace = null;
			int paymentType = 0;
			if (productType == 1 || productType == 3 || productType == 4 || productType == 5 || productType == 7) {
				paymentType = 1;
			} else {
				paymentType = 2;
			}

			if (LoggingUtil.log.isDebugEnabled()) {
				Calendar bDate = Calendar.getInstance();
				bDate.setTimeInMillis(birthDate.getTime());
				LoggingUtil.log.debug(new StringBuilder("getDeaultTariff tcCitizenNo:").append(tcCitizenNo).append(" firstName ").append(firstName).append(" lastName ").append(lastName).append(" simNo ").append(simNo).append(" msisdn ").append(msisdn).append(" productType ").append(productType).append(" birthdate ").append(bDate.get(Calendar.YEAR)).append("/").append(bDate.get(Calendar.MONTH)).append("/").append(bDate.get(Calendar.DAY_OF_MONTH)).toString());
			}

			// The cutoff is today 26 years back at midnight, and a birth date on or before it
			// counts as 26 or older. Example: a birth date exactly 26 years ago at midnight gives
			// a difference of 0 and takes the older branch, while one a day later gives a negative
			// difference.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(new java.util.Date().getTime());
			// bugün - 26
			cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 26);

			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);

			if (cal.getTime().getTime() - birthDate.getTime() >= 0) {
				// 26 yasindan buyukse varsayilan tarife ver
				if (LoggingUtil.log.isDebugEnabled()) {
					LoggingUtil.log.debug(new StringBuilder("getDeaultTariff tcCitizenNo:").append(tcCitizenNo).append(" 26 yasindan buyuk").toString());
				}

				// For 26 and older no validation runs: payment type 2 reads rule entry 3 and
				// payment type 1 reads entry 6.
				if (paymentType == 2) {//post
					Reference refDef = referenceOperationsDAO.getReferenceInfo("NABIDEFAULT_TARIFF_RULE", 3L);
					if (refDef != null && refDef.getStatus() != null) {
						resultOfMethod = new Option(refDef.getStatus(), refDef.getDesc());
					}

					return resultOfMethod;
				} else { //pre
					Reference refDef = referenceOperationsDAO.getReferenceInfo("NABIDEFAULT_TARIFF_RULE", 6L);
					if (refDef != null && refDef.getStatus() != null) {
						resultOfMethod = new Option(refDef.getStatus(), refDef.getDesc());
					}

					return resultOfMethod;
				}

			} else {
				// 26 dan kucukse kampuscell kontrolune gore varsayilan tarife ver
				if (LoggingUtil.log.isDebugEnabled()) {
					LoggingUtil.log.debug(new StringBuilder("getDeaultTariff tcCitizenNo:").append(tcCitizenNo).append(" 26 yasindan kucuk").toString());
				}

				// Validation runs only when a citizen number is given; without one validResponse
				// stays null and the code falls to the accepted branch below.
				try {
					ValidResponse validResponse = null;
					if (tcCitizenNo != null) {
						validResponse = ValidOperationsClient.executeKampusValidation(ncst, msisdn, tcCitizenNo, taxNo, firstName, lastName, fatherName, birthDate, birthPlace, paymentType, nprd, operationId);
						if (LoggingUtil.log.isDebugEnabled()) {
							LoggingUtil.log.debug(new StringBuilder("getDeaultTariff for tcCitizenNo ").append(tcCitizenNo).append(" msisdn: ").append(msisdn).append(" validResponse.operationResult Code:").append(validResponse.getOperationResult().getResultCode()).append(" validResponse.operationResult Desc:").append(validResponse.getOperationResult().getResultDescription()).toString());
						}
					}
					// A rejected response picks rule entry 2 for payment type 2 or 5 for type 1;
					// an accepted or absent response picks 1 or 4.
					if (validResponse != null && !validResponse.isValid()) {
						if (paymentType == 2) {//post
							//kampuscell degil
							Reference refDef = referenceOperationsDAO.getReferenceInfo("NABIDEFAULT_TARIFF_RULE", 2L);
							if (refDef != null && refDef.getStatus() != null) {
								resultOfMethod = new Option(refDef.getStatus(), refDef.getDesc());
							}
						} else {//pre
							Reference refDef = referenceOperationsDAO.getReferenceInfo("NABIDEFAULT_TARIFF_RULE", 5L);
							if (refDef != null && refDef.getStatus() != null) {
								resultOfMethod = new Option(refDef.getStatus(), refDef.getDesc());
							}
						}
					} else {
						if (paymentType == 2) {//post
							//kampuscell
							Reference refDef = referenceOperationsDAO.getReferenceInfo("NABIDEFAULT_TARIFF_RULE", 1L);
							if (refDef != null && refDef.getStatus() != null) {
								resultOfMethod = new Option(refDef.getStatus(), refDef.getDesc());
							}
						} else {//pre
							Reference refDef = referenceOperationsDAO.getReferenceInfo("NABIDEFAULT_TARIFF_RULE", 4L);
							if (refDef != null && refDef.getStatus() != null) {
								resultOfMethod = new Option(refDef.getStatus(), refDef.getDesc());
							}
						}
					}
				} catch (Exception e) {
					throw AbiException.asAbiException(e);
				}
			}
		}

		return resultOfMethod;

	}
}
