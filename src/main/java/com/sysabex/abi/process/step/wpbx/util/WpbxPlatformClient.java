package com.sysabex.abi.process.step.wpbx.util;

import com.ralvetro.wpbx.subscription.WPBXOnlineSubscriptionWS;
import com.ralvetro.wpbx.subscription.WPBXOnlineSubscriptionWSServiceLocator;
import com.ralvetro.wpbx.subscription.WPBXSubscriptionResult;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.AbiConfigurator;

import javax.xml.rpc.ServiceException;

/**
 * NOTE: This util performs create, delete and update operations ignoring
 * some errors reported by the server.
 */
public final class WpbxPlatformClient {

	private static final String PROP_KEY_WPBX_WS = "WPBX_WS";
	/**
	 * Prepended to every prime number and MSISDN sent to the service, but never to the short
	 * number or company name; "123" goes out as "0123".
	 */
	private static final String PREFIX = "0";

	private static final int WS_RESULT_OK = 0;

	/**
	 * Throwing here stops instantiation even through reflection; the class is only a holder of
	 * static calls.
	 */
	private WpbxPlatformClient() {
		super();
		
		throw new AssertionError();
	}

	/**
	 * Only the status decides success; any status other than 0 throws, and the error code and
	 * description are only copied into the message as "code - desc".
	 */
	public static void processResult(final WPBXSubscriptionResult result) throws AbiException {
		if (result.getStatus() != WS_RESULT_OK)
			throw new AbiException(""
					+ result.getErrorCode() + " - " + result.getErrorDesc());
	}

	/**
	 * A new locator is built on every call, so a changed WPBX_WS endpoint property takes effect on
	 * the next call.
	 */
	public static WPBXOnlineSubscriptionWS getService() throws ServiceException {
		WPBXOnlineSubscriptionWSServiceLocator serviceLocator = new WPBXOnlineSubscriptionWSServiceLocator();
		serviceLocator
				.setWPBXOnlineSubscriptionWSEndpointAddress(AbiConfigurator
						.getProperty(PROP_KEY_WPBX_WS));
		WPBXOnlineSubscriptionWS service = serviceLocator
				.getWPBXOnlineSubscriptionWS();
		
		return service;
	}

	/**
	 * Create company on server if not exists.
	 * 
	 * @param primeNumber
	 * @param companyName
	 * @throws AbiException
	 */
	public static void createCompany(final String primeNumber,
			final String companyName) throws AbiException {

		try {
			WPBXOnlineSubscriptionWS service = getService();
			WPBXSubscriptionResult resultCreateCompany = service
					.createCompany(PREFIX + primeNumber, companyName);

			// A non-OK result with error code 6 returns silently; every other non-OK code is
			// thrown through processResult.
			if (resultCreateCompany.getStatus() != WS_RESULT_OK
					&& resultCreateCompany.getErrorCode() != 6) {

				// if error indicates "company already exists"
				// let the method continue,
				// otherwise check and throw above
				// company already exists case is a valid case

				WpbxPlatformClient.processResult(resultCreateCompany);
			}
		} catch (final Exception e) {
			// Every failure leaves through asAbiException, including the AbiException thrown by
			// processResult and a ServiceException from getService.
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Create employee on server if not exists.
	 * 
	 * @param primeNumber
	 * @param employeeMSISDN
	 * @param employeeShortNumber
	 * @throws AbiException
	 */
	public static void createEmployee(final String primeNumber,
			final String employeeMSISDN, final String employeeShortNumber)
			throws AbiException {

		try {
			WPBXOnlineSubscriptionWS service = getService();
			WPBXSubscriptionResult resultCreateEmployee = service
					.createEmployee(PREFIX + primeNumber, PREFIX
							+ employeeMSISDN, employeeShortNumber);

			// A non-OK result with error code 7 returns silently; any other non-OK code is thrown.
			if (resultCreateEmployee.getStatus() != WS_RESULT_OK
					&& resultCreateEmployee.getErrorCode() != 7) {

				// if error is not "employee already exists"
				// throw exception here
				// employee exists exception is accepted as valid

				WpbxPlatformClient.processResult(resultCreateEmployee);
			}
		} catch (final Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Deletes the company on server if exists.
	 * 
	 * @param primeNumber
	 * @throws AbiException
	 */
	public static void deleteCompany(final String primeNumber)
			throws AbiException {

		try {
			WPBXOnlineSubscriptionWS service = getService();
			WPBXSubscriptionResult resultDeleteCompany = service
					.deleteCompany(PREFIX + primeNumber);

			// A non-OK result with error code 2 returns silently; any other non-OK code is thrown.
			if (resultDeleteCompany.getStatus() != WS_RESULT_OK
					&& resultDeleteCompany.getErrorCode() != 2) {
				// if error indicates "company does not exist" on server
				// then let the method continue,
				// otherwise check and throw above

				// company not exist on server is valid case

				WpbxPlatformClient.processResult(resultDeleteCompany);
			}
		} catch (final Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Deletes the employee on server if exists.
	 * 
	 * @param primeNumber
	 * @param employeeMSISDN
	 * @throws AbiException
	 */
	public static void deleteEmployee(final String primeNumber,
			final String employeeMSISDN) throws AbiException {

		try {
			WPBXOnlineSubscriptionWS service = getService();
			WPBXSubscriptionResult resultDeleteEmployee = service
					.deleteEmployee(PREFIX + primeNumber, PREFIX
							+ employeeMSISDN);

			// Code 3 returns silently, and code 8 becomes AbiException 2082, so the code 8 check
			// must stay ahead of the generic processResult call.
			if (resultDeleteEmployee.getStatus() != WS_RESULT_OK
					&& resultDeleteEmployee.getErrorCode() != 3) {

				// if error indicates "employee does not exist" on server
				// then let the method continue,
				// otherwise check and throw above

				// employee not exist on server is valid
				
				// if error code = 8
				// that means MSISDN is not an employee

				if (resultDeleteEmployee.getErrorCode() == 8) {
					// MSISDN numarasi calisan numarasi degil
					throw new AbiException(2082);
				}

				// Reached only for non-OK codes other than 3 and 8.
				WpbxPlatformClient.processResult(resultDeleteEmployee);
			}
		} catch (final Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Updates (or creates if not exists) the company on server.
	 * 
	 * @param primeNumber
	 * @param newPrimeNumber
	 * @param companyName
	 * @throws AbiException
	 */
	public static void updateCompany(final String primeNumber,
			final String newPrimeNumber, final String companyName)
			throws AbiException {

		try {
			WPBXOnlineSubscriptionWS service = getService();
			WPBXSubscriptionResult resultUpdateCompany = service
					.updateCompany(PREFIX + primeNumber, PREFIX
							+ newPrimeNumber, companyName);

			// On error code 4 the company is created under the old prime number, so the repeated
			// update can move it to newPrimeNumber; any other non-OK code is thrown.
			if (resultUpdateCompany.getStatus() != WS_RESULT_OK) {
				// if error indicates "company does not exist" on server
				// then let the method continue,
				// create the company on server and
				// again perform the update company operation

				if (resultUpdateCompany.getErrorCode() == 4) {

					// company not exist but update company is tried
					// create the company and update again

					// create normally without old prime number
					createCompany(primeNumber, companyName);

					// update again
					WpbxPlatformClient.processResult(getService().updateCompany(PREFIX + primeNumber, PREFIX
							+ newPrimeNumber, companyName));
				} else {
					// some other problem, do not accept and throw above
					WpbxPlatformClient.processResult(resultUpdateCompany);
				}
			}
		} catch (final Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Updates (or creates if not exists) the employee on server.
	 * 
	 * @param primeNumber
	 * @param oldMSISDN
	 * @param newMSISDN
	 * @param employeeShortNumber
	 * @throws AbiException
	 */
	public static void updateEmployee(final String primeNumber,
			final String oldMSISDN, final String newMSISDN,
			final String employeeShortNumber) throws AbiException {

		try {
			WPBXOnlineSubscriptionWS service = getService();
			WPBXSubscriptionResult resultUpdateEmployee = service
					.updateEmployee(PREFIX + primeNumber, PREFIX + oldMSISDN,
							PREFIX + newMSISDN, employeeShortNumber);

			// On error code 5 the employee is created under oldMSISDN, so the repeated update can
			// move it to newMSISDN; any other non-OK code is thrown.
			if (resultUpdateEmployee.getStatus() != WS_RESULT_OK) {

				// if error indicates "employee does not exist" on server
				// then let the method continue,
				// create the employee on server and
				// again perform the update employee operation

				if (resultUpdateEmployee.getErrorCode() == 5) {

					// employee not exist but update employee is tried
					// create the employee and update again

					// create normally without old MSISDN
					createEmployee(primeNumber, oldMSISDN, employeeShortNumber);

					// update again
					WpbxPlatformClient.processResult(getService().updateEmployee(PREFIX + primeNumber, PREFIX
							+ oldMSISDN, PREFIX + newMSISDN, employeeShortNumber));
				} else {
					// some other problem, do not accept and throw above
					WpbxPlatformClient.processResult(resultUpdateEmployee);
				}
			}
		} catch (final Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

}
