/*
 * Validates a product's reference GSM number for personal customers by running checks through a
 * looked-up validation EJB in a fixed order: reference control, black list, barring, unsent
 * documents and postpaid duration. The first failing check throws an AbiException loaded by id
 * from the error DAO, with its error code and id set and the msisdn substituted into its GUI text.
 * Any exception raised inside the checks that is not an AbiException is logged and replaced with
 * error 2074.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.ejb.validation.ReferenceGsmValidation;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;

import org.apache.log4j.Logger;

public class ReferenceGsmValidationUtil {

	private static Logger log = Logger.getLogger("TOM");
	/**
	 * One DAO instance shared by every validator through the static field.
	 */
	private static JDBCErrorDAO jdbcErrorDAO  = new JDBCErrorDAO();
	
	/**
	 * Referans gsm validasyonlarini yapar.
	 * 
	 * @param order
	 * @param product
	 * @param customer
	 * @throws AbiException
	 */
	public void validateReferenceGsm(Order order, Product product, Customer customer) throws AbiException{
		
		/*
		 * referans gsm kontrolü yaparken bir subscribi isare etmemek için msisdnin uzunlugu 10 hane olmalı
		 */
		
		if(null != product.getReferenceGsmno()  && Long.toString (product.getReferenceGsmno().longValue()).length() == 10 && (customer instanceof PersonalCustomer)){
		
			// The checks only run for numbers whose decimal form has exactly 10 digits, so
			// 5321234567 is checked and 905321234567 is skipped, and only for personal customers.
			ReferenceGsmValidation referenceGsmValidation = getReferenceGsmValidationEJB();
			String msisdn = product.getReferenceGsmno().toString();
			
			String tckn = ((PersonalCustomer)customer).getIdInfo().getTcCitizenNo().toString();
			String channelId = order.getEntryUser().getChannel().getId().toString();

			try{
				// A non-empty result means failure, and its text is appended to the GUI
				// description of error 2075 before the msisdn substitution.
				String controlReferenceGsmResult = referenceGsmValidation.controlReferenceGsm(msisdn, tckn);
				if (StringUtils.isNotEmpty(controlReferenceGsmResult)){
					log.error("ControlReferenceGsm result for msisdn : "+ msisdn + " "+ controlReferenceGsmResult);
					AbiException abiException = getAbiException("2075");
					abiException.setGuiDescription(abiException.getGuiDescription() + controlReferenceGsmResult);
					abiException.setErrorCode("EB10195");
					abiException.setId(2075);
					// The throw sits inside the try, so the catch below logs this exception and
					// rethrows it unchanged.
					throw handleAbiException(abiException, msisdn);
				}
				// The black list check also depends on the channel of the order's entry user.
				if (!referenceGsmValidation.validateBlackList(msisdn, channelId)){
					AbiException abiException = getAbiException("2070");
					abiException.setErrorCode("EB10190");
					abiException.setId(2070);
					throw handleAbiException(abiException, msisdn);
				}
				if (!referenceGsmValidation.validateBarringStatus(msisdn)){
					AbiException abiException = getAbiException("2071");
					abiException.setErrorCode("EB10191");
					abiException.setId(2071);
					throw handleAbiException(abiException, msisdn);
				}
				if (!referenceGsmValidation.validateUnsentDoc(msisdn)){
					AbiException abiException = getAbiException("2072");
					abiException.setErrorCode("EB10192");
					abiException.setId(2072);
					throw handleAbiException(abiException, msisdn);
				}
				
				if (!referenceGsmValidation.validatePostpaidDuration(msisdn)){
					AbiException abiException = getAbiException("2073");
					abiException.setErrorCode("EB10193");
					abiException.setId(2073);
					throw handleAbiException(abiException, msisdn);
				}
			}catch(Exception e){
				// Logs every exception, including the AbiExceptions thrown above, before deciding
				// whether to wrap it.
				log.error("ReferenceGsmValidationUtil Error: ", e);
				
				if(e instanceof AbiException){
					throw (AbiException)e;
				} else{
					// Any other failure in the block, including one from a null EJB reference,
					// becomes error 2074.
					AbiException abiException = getAbiException("2074");
					abiException.setErrorCode("EB10194");
					abiException.setId(2074);
					throw handleAbiException(abiException, msisdn);
				}
			}
		}
	}
				
	
	/**
	 * Gets referenceGsmValidation ejb.
	 * @return ReferenceGsmValidation object
	 * @throws AbiException
	 */
	private ReferenceGsmValidation getReferenceGsmValidationEJB() throws AbiException
	{
		// On lookup failure the error is logged and null is returned instead of throwing.
		ReferenceGsmValidation referenceGsmValidation = null;
		try
		{
			referenceGsmValidation = 
				(ReferenceGsmValidation) AbiConnectionHelper.getAbiEJB("ABI/ReferenceGsmValidationEJB");
		}
		catch (Exception e)
		{
			log.error("PortinControlStep cannot get ReferenceGsmValidationEJB", e);
		}
		return referenceGsmValidation;
	}
	
	/**
	 * Replaces the {msisdn} placeholder in the gui description with the given msisdn.
	 * 
	 * @param abiException 
	 * @param msisdn 
	 * @return AbiException
	 */
	private AbiException handleAbiException(AbiException abiException, String msisdn) 
	{
		if (StringUtils.isNotEmpty(abiException.getGuiDescription()))
		{
			// Replaces every {msisdn}, so "Number {msisdn} is barred" with 5321234567 becomes
			// "Number 5321234567 is barred"; when the isNotEmpty check fails the text is left as
			// is.
			abiException.setGuiDescription(abiException.getGuiDescription().replaceAll("\\{msisdn}", msisdn));
		}
		
		return abiException;
	}
	
	
	/**For Errors 
	 * 
	 * @param exceptionId
	 * @return
	 * @throws AbiException
	 */
	private AbiException getAbiException(String exceptionId) throws AbiException{
		// Looks the error up by its id string; a DAO failure surfaces as an AbiException.
		return jdbcErrorDAO.getAbiExceptionWithId(exceptionId);
	}
}
