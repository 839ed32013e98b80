/*
 * Blocks the roaming request for a postpaid line when the customer is blacklisted with reason code
 * 1. execute first gathers identity data from either a personal or a company customer. It then
 * converts the birth date to java.sql.Date and passes everything to findBLSTATUS, which calls the
 * remote club-operations service. Only the first returned record's reason is checked, and a match
 * throws AbiException with id 721.
 */
package com.sysabex.abi.process.step.roaming;

import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.GenericClubOperations;
import com.sysabex.toska.model.GenericClubVIPBL;

import java.util.Date;
import java.util.Vector;

public class RoamingDebtControlStep extends AbstractStep {

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = ctx.getProduct();
		Customer customer = ctx.getCustomer();
		String msisdn = String.valueOf(product.getGsmno());
		
		// Every identity field starts as null, so a customer that is neither PersonalCustomer nor
		// CompanyCustomer is looked up with all of them still null.
		Integer iCType = null;
		Integer idType = null;
		String idNo = null;
		String firstName = null;
		String sLastname = null;
		String fatherName = null;
		Date birthDate = null;
		String comptaxNo = null;
		
		log.debug(" RoamingDebtControlStep started for gsm no: " + msisdn);
		// ulusal blacklist kontrolü
		new JDBCCommonCodesReadDAO();
			
			// Personal customers use type 101, and the id type, id number, birth date and father
			// name all stay null when getIdInfo() returns null.
			if(customer instanceof PersonalCustomer){
				iCType =101;
				idType =((PersonalCustomer) customer).getIdInfo() == null? null : ((PersonalCustomer) customer).getIdInfo().getIdType();
				idNo = ((PersonalCustomer) customer).getIdInfo() == null? null : ((PersonalCustomer) customer).getIdInfo().getIdNo();
				firstName = ((PersonalCustomer) customer).getFirstName();
				sLastname =((PersonalCustomer) customer).getLastName();
				birthDate =  ((PersonalCustomer) customer).getIdInfo() == null? null : ((PersonalCustomer) customer).getIdInfo().getBirthDate();
				fatherName = ((PersonalCustomer) customer).getIdInfo() == null? null : ((PersonalCustomer) customer).getIdInfo().getFatherName();
			}
			// Company customers use type 102 with id type 4, and the company name goes in the
			// last-name slot.
			if(customer instanceof CompanyCustomer){
				sLastname = ((CompanyCustomer) customer).getCompanyName();
				iCType = 102;
				idType = 4;
				if(((CompanyCustomer) customer).getTaxNo() != null)
					comptaxNo = ((CompanyCustomer) customer).getTaxNo();
				
				
			}
		
			// The lookup takes java.sql.Date, so the util Date is converted by its millisecond
			// value, and it stays null when there is no birth date.
			java.sql.Date sqlDate = null;
			if (birthDate != null)
				sqlDate = new java.sql.Date(birthDate.getTime());

		// Prepaid products skip the blacklist lookup entirely and always pass this step.
		if (!(product instanceof PrePaidGsm))
		{
			Vector v = findBLSTATUS(iCType, idType, idNo, firstName, sLastname, sqlDate, fatherName, comptaxNo );
			// A null or empty result means no blacklist entry and the step passes; otherwise only
			// element 0 is inspected.
			if (v != null && v.size() > 0) {
				GenericClubVIPBL vipBlacklist = (GenericClubVIPBL) v.get(0);
				// Only reason code 1 rejects, so any other reason on the first record lets the
				// request continue.
				if (vipBlacklist.getBLBORCREASON() == 1) {
					AbiException aeException = new AbiException();
					aeException.setId(721);
					throw aeException;

				}

			}
		}
		
		log.debug(" RoamingDebtControlStep ended for gsm no: " + product.getGsmno());
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	/**
	 * Looks up the GenericClubOperationsEJB by name on every call; any lookup, cast or remote
	 * failure is rethrown as an AbiException whose message is e.toString().
	 */
	private Vector findBLSTATUS(Integer iCType, Integer idType, String sId_No, String sFirstName, String sLastName, java.sql.Date birthDate, String sFatherName, String sCompTaxNo) throws AbiException {
		Vector retVec = new Vector();
		try {
			GenericClubOperations contractServiceOperations = (GenericClubOperations) AbiConnectionHelper.getToskaEJB("GenericClubOperationsEJB");
			retVec = contractServiceOperations.FindBlStatus(iCType, idType, sId_No, sFirstName, sLastName,  birthDate, sFatherName, sCompTaxNo);
		} catch (Exception e) {
			throw new AbiException(e.toString());
		}
		return retVec;
	}

}
