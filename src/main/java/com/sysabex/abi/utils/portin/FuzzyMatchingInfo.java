package com.sysabex.abi.utils.portin;

import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.FieldTracking;
import com.sysabex.abi.model.FieldType;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.Product;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Result of comparing the customer on the existing product with the customer on a port-in order:
 * an overall match ratio plus one tracking entry for each field the matching lookup reported.
 */
public class FuzzyMatchingInfo implements Serializable {

	/**
	 * These ids are both the keys of the map returned by getFuzzyMatchingInfo and, as strings, the
	 * field ids put on FieldTracking, so changing a value changes both.
	 */
	public static final int NTCCITIZENNO = 1;			//citizen_number
	public static final int VFATHER_NAME = 2;			//id_info.father_name
	public static final int VBIRTH_PLACE = 3;			//id_info.birth_place
	public static final int DBIRTHDATE = 4;			// id_info.birthdate
	public static final int VFIRST_NAME = 5;			//first_name
	public static final int VLAST_NAME = 6;			//last_name
	public static final int VOLDFIRST_NAME = 7;		//old_first_name
	public static final int VOLDLAST_NAME = 8;			//old_last_name
	public static final int VCOMPANY_NAME = 9;			//company_name
	public static final int VTAX_NO = 10;				//tax_no
	public static final int NCUSTOMER_TYPE = 11;		//customer_type_id
	
	/* Business Exception Codes according to Error_Code table in Db */
	public static final int DIFF_CUSTTYPE_EXCEPTION_ID = 376;
	public static final int CUSTTYPE_MISMATCH_EXCEPTION_ID = 2050;
	public static final int MISSING_OR_WRONG_CUSTOMER_INFO_EXCEPTION_ID = 2051;

	private static final long serialVersionUID = 8423259493338633832L;
	
	/**
	 * Total ratio taken from the map entry keyed Integer.MAX_VALUE; 0 when that entry is absent or
	 * the customer types differ outside a Sysabex prefix.
	 */
	private int ratio = 0;
	private FieldTracking fieldTracking[];

	protected FuzzyMatchingInfo(int ratio) {
		this.ratio = ratio;
	}
	
	public int getRatio() {
		return ratio;
	}
	private void setFieldTracking(FieldTracking fieldTracking[]) {
		this.fieldTracking = fieldTracking;
	}
	/**
	 * Returns the stored array itself, so changes made by a caller show through this instance.
	 */
	public FieldTracking[] getFieldTracking() {
		return fieldTracking;
	}

	/**
	 * Compares the toska customer with the order customer. Type codes are 1 for personal and 2 for
	 * company on both sides.
	 */
	public static FuzzyMatchingInfo getFuzzyMatching(Product toskaProduct,
			Order order, com.sysabex.abi.model.Product abiProduct) throws AbiException {
		CustomerOperationsDAO customerOperationsDao = new JDBCCustomerOperationsDAO();
		
		Customer tCustomer = toskaProduct.getCustomer();
		PersonalCustomer tPersonalCustomer = null;
		CompanyCustomer tCompanyCustomer = null;
		
		com.sysabex.abi.model.Customer oCustomer = order.getCustomer();
		com.sysabex.abi.model.PersonalCustomer oPersonalCustomer = null;
		com.sysabex.abi.model.CompanyCustomer oCompanyCustomer = null;
		com.sysabex.abi.model.PersonalCustomer correntionCustomer = null;
		
		int customerType = 0;						
					//to distinguish between personal and corp
		int customerTypeSrc = 1;
		if(tCustomer instanceof PersonalCustomer){
			tPersonalCustomer = (PersonalCustomer)tCustomer;
		}
		else {
			// Every non-personal toska customer is treated as a company; a customer of any other
			// class fails this cast.
			tCompanyCustomer = (CompanyCustomer) (Object) tCustomer;
			customerTypeSrc = 2;
		}
				
		// The order side always ends up as 1 or 2, so the 0 set above is only a placeholder.
		customerType = 1;
		if(oCustomer instanceof com.sysabex.abi.model.PersonalCustomer){
			oPersonalCustomer = (com.sysabex.abi.model.PersonalCustomer)oCustomer;		
			correntionCustomer = ((com.sysabex.abi.model.PersonalCustomer)oPersonalCustomer).getCorrectionCustomer();
	
		}
		else {
			oCompanyCustomer = (com.sysabex.abi.model.CompanyCustomer) oCustomer;
			customerType = 2;
		}
		
		
		// Types differ outside a Sysabex prefix: return ratio 0 with a single customer-type
		// tracking and skip the database match. The prefix lookup runs only when the types differ.
		if (customerType != customerTypeSrc && !isSysabexPrefix(abiProduct)) {
			FuzzyMatchingInfo returnValue = new FuzzyMatchingInfo(0);
			FieldTracking fTracking =  makeFieldTracking(
					NCUSTOMER_TYPE,
					String.valueOf(customerTypeSrc),
					String.valueOf(customerType),
					0);
			returnValue.setFieldTracking(new FieldTracking[]{fTracking});
			return returnValue;
		} 
		

		
		Long tCitizenNo = null, citizenNo = null;
		String tName = null, name = null;
		String tLastName = null, lastName = null;
		String tFatherName = null, fatherName = null;
		Date tBirthDate = null, birthDate = null;
		String oldFirstName = null, oldLastName = null;
		String tTaxNo = null, taxNo = null;
		String tCompanyName = null, companyName = null;
		
		if (tPersonalCustomer != null) {
			if (tPersonalCustomer.getPersonalInfo().getCitizenNumber()!= null) {
				tCitizenNo = Long.valueOf(tPersonalCustomer.getPersonalInfo().getCitizenNumber());
			}
			tName = tPersonalCustomer.getPersonalInfo().getName();
			tLastName = tPersonalCustomer.getPersonalInfo().getLastName();
			tFatherName = tPersonalCustomer.getPersonalInfo().getFatherName();
			tBirthDate = tPersonalCustomer.getPersonalInfo().getBirthDate();
		}
		
		if(oPersonalCustomer != null){
			citizenNo = oPersonalCustomer.getIdInfo().getTcCitizenNo();
			name = oPersonalCustomer.getFirstName();
			lastName = oPersonalCustomer.getLastName();
			fatherName = oPersonalCustomer.getIdInfo().getFatherName();
			birthDate = oPersonalCustomer.getIdInfo().getBirthDate();
			if (correntionCustomer != null) {
				oldFirstName = correntionCustomer.getFirstName();
				oldLastName = correntionCustomer.getLastName();
			}
		}
		
		if (tCompanyCustomer != null) {
			tTaxNo = tCompanyCustomer.getCompanyInfo().getTaxNo();
			tCompanyName = tCompanyCustomer.getCompanyInfo().getName();
		}
		
		if (oCompanyCustomer != null) {
			taxNo = oCompanyCustomer.getTaxNo();
			companyName = oCompanyCustomer.getCompanyName();
		}
		
		// Arguments go in toska/order pairs; values left null here are the fields that do not
		// apply to that customer type.
		Map<Integer, Integer> persFuzzyMatchingMap = customerOperationsDao.getFuzzyMatchingInfo(customerTypeSrc, customerType, tCitizenNo, citizenNo, 
				tName, name, 
				tLastName, lastName,
				oldFirstName, oldLastName,
				tFatherName , fatherName,
				tBirthDate, birthDate,
				tCompanyName, companyName,
				tTaxNo, taxNo
				);
		
		List<FieldTracking> retList = new ArrayList<FieldTracking>();
		
		// An entry is added only when the lookup returned the field and at least one side has a
		// value. Its ratio is unboxed, so a key present with a null value would throw.
		if (persFuzzyMatchingMap.containsKey(NTCCITIZENNO)) {
			if(tCitizenNo != null || citizenNo != null) {
				retList.add(
						makeFieldTracking(
								NTCCITIZENNO, 
								tCitizenNo, 
								citizenNo,
								persFuzzyMatchingMap.get(Integer.valueOf(NTCCITIZENNO))
								)
								);		
			}
		}

		if (persFuzzyMatchingMap.containsKey(VFATHER_NAME)) {
			if(!StringUtils.isEmpty(tFatherName) || !StringUtils.isEmpty(fatherName)){
				retList.add(
						makeFieldTracking(
								VFATHER_NAME, 
								tFatherName, 
								fatherName,
								persFuzzyMatchingMap.get(Integer.valueOf(VFATHER_NAME))
								)
							);					
			}
		}

		if (persFuzzyMatchingMap.containsKey(DBIRTHDATE)) {
			if(tBirthDate !=null || birthDate !=null){
				retList.add(
						makeFieldTracking(
								DBIRTHDATE, 
								tBirthDate, 
								birthDate,
								persFuzzyMatchingMap.get(Integer.valueOf(DBIRTHDATE))
								)
								);				
			}
		}
		
		if (persFuzzyMatchingMap.containsKey(VFIRST_NAME)) {
			if(!StringUtils.isEmpty(tName) || (!StringUtils.isEmpty(name))){
				retList.add(
						makeFieldTracking(
								VFIRST_NAME, 
								tName, 
								name,
								persFuzzyMatchingMap.get(Integer.valueOf(VFIRST_NAME))
								)
								);				
			}
		}
		
		if (persFuzzyMatchingMap.containsKey(VLAST_NAME)){
			if(!StringUtils.isEmpty(tLastName) || !StringUtils.isEmpty(lastName)){
				retList.add(
						makeFieldTracking(
								VLAST_NAME, 
								tLastName, 
								lastName,
								persFuzzyMatchingMap.get(Integer.valueOf(VLAST_NAME))
								)
								);				
			}
		}
		
		// The old first name from the correction customer is compared with the current toska first
		// name, not with an old toska name.
		if (persFuzzyMatchingMap.containsKey(VOLDFIRST_NAME)){
			if(!StringUtils.isEmpty(tName) || (!StringUtils.isEmpty(oldFirstName))){
				
				retList.add(
						makeFieldTracking(
								VOLDFIRST_NAME, 
								tName, 
								oldFirstName,
								persFuzzyMatchingMap.get(Integer.valueOf(VOLDFIRST_NAME))
								)
								);
			}
		}
		
		if (persFuzzyMatchingMap.containsKey(VOLDLAST_NAME)) {
			if(!StringUtils.isEmpty(tLastName) || !StringUtils.isEmpty(oldLastName)){
				retList.add(
						makeFieldTracking(
								VOLDLAST_NAME, 
								tLastName, 
								oldLastName,
								persFuzzyMatchingMap.get(Integer.valueOf(VOLDLAST_NAME))
								)
								);
			}
		}
		
		if (persFuzzyMatchingMap.containsKey(VCOMPANY_NAME)){
			if(!StringUtils.isEmpty(tCompanyName) || !StringUtils.isEmpty(companyName)){
				retList.add(
						makeFieldTracking(
								VCOMPANY_NAME, 
								tCompanyName, 
								companyName,
								persFuzzyMatchingMap.get(Integer.valueOf(VCOMPANY_NAME))
								)
								);				
			}
		}
		
		if (persFuzzyMatchingMap.containsKey(VTAX_NO)){
			if(!StringUtils.isEmpty(tTaxNo) || !StringUtils.isEmpty(taxNo)){
				retList.add(
						makeFieldTracking(
								VTAX_NO, 
								tTaxNo, 
								taxNo,
								persFuzzyMatchingMap.get(Integer.valueOf(VTAX_NO))
								)
								);				
			}
		}
		
		// Unlike the other fields, customer type has no emptiness check because both codes are
		// always set.
		if (persFuzzyMatchingMap.containsKey(NCUSTOMER_TYPE)) {
			retList.add(
					makeFieldTracking(
							NCUSTOMER_TYPE, 
							String.valueOf(customerTypeSrc),
							String.valueOf(customerType),
							persFuzzyMatchingMap.get(Integer.valueOf(NCUSTOMER_TYPE))
							 )
							);				
		}
		int totalRatio = 0 ;
		// The total ratio travels in the same map under the key Integer.MAX_VALUE, apart from the
		// field ids.
		if (persFuzzyMatchingMap.containsKey(Integer.MAX_VALUE)){
			totalRatio = persFuzzyMatchingMap.get(Integer.MAX_VALUE);				
		}
		FuzzyMatchingInfo retValue = new FuzzyMatchingInfo(totalRatio);		
		// Entry order follows the checks above, not the map's order.
		retValue.setFieldTracking(retList.toArray(new FieldTracking[retList.size()]));
		return retValue;
	}
	
	/**
	 * Null dates leave the old or new value unset. Formatting uses the JVM default locale's short
	 * date and time style, so the text depends on the server locale.
	 */
	private static FieldTracking makeFieldTracking (int fieldTypeId, Date srcBirthDate, Date birthDate, int ratio) {
		FieldTracking tracking = new FieldTracking();
		tracking.setTrackingType(1L);
		tracking.setFieldInfo(makeFieldType(fieldTypeId));
		if (srcBirthDate != null) {
			tracking.setOldValue(DateFormat.getInstance().format(srcBirthDate));
		}
		if (birthDate != null) {
			tracking.setNewValue(DateFormat.getInstance().format(birthDate));
		}
		tracking.setRatio(ratio);
		return tracking;
	}
	/**
	 * Used for all string fields, including customer type. Null values are passed through as they
	 * are.
	 */
	private static FieldTracking makeFieldTracking (int fieldTypeId, String srcFatherName, String fatherName, int ratio) {
		FieldTracking tracking = new FieldTracking();
		tracking.setTrackingType(1L);
		tracking.setFieldInfo(makeFieldType(fieldTypeId));
		tracking.setOldValue(srcFatherName);
		tracking.setNewValue(fatherName);
		tracking.setRatio(ratio);
		return tracking;
	}
	private static FieldTracking makeFieldTracking (int fieldTypeId, Long srcCitizenNo, Long citizenNo, int ratio) {
		FieldTracking tracking = new FieldTracking();
		tracking.setTrackingType(1L);
		tracking.setFieldInfo(makeFieldType(fieldTypeId));
		if (srcCitizenNo != null) {
			tracking.setOldValue(String.valueOf(srcCitizenNo));
		}
		if(citizenNo != null) {
			tracking.setNewValue(String.valueOf(citizenNo));
		}
		tracking.setRatio(ratio);
		return tracking;
	}
	private static FieldType makeFieldType(int fieldTypeId) {
		FieldType fieldType = new FieldType();
		fieldType.setFieldId(String.valueOf(fieldTypeId));
		return fieldType;
	}
	/**
	 * Reads the first three digits of the GSM number, e.g. 5321234567 gives 532, and looks up its
	 * operator code; 1 counts as Sysabex. A number shorter than three characters or not numeric
	 * there throws before the lookup.
	 */
	private static boolean isSysabexPrefix(com.sysabex.abi.model.Product product)
			throws AbiException {

		CommonCodesReadDAO commodo = new JDBCCommonCodesReadDAO();
		String gsmno = product.getGsmno().toString();
		int prefix = Integer.parseInt(gsmno.substring(0, 3));
		if (commodo.getOperatorCode(prefix) == 1) {

			return true;
		}
		return false;
	}

	/**
	 * Returns false at once for non-Sysabex prefixes. Otherwise it throws on incompatible
	 * customers and returns true only when a personal customer and a company customer share the
	 * same number (cases 2 and 6).
	 */
	public static Boolean checkSysabexPrefixandCustomerTypeCompatibilityIfNotThrowException(Product toskaProduct, Order order, com.sysabex.abi.model.Product abiProduct) throws AbiException {
		Boolean forceToNewPortin = false;
		if (isSysabexPrefix(abiProduct)) {
			com.sysabex.abi.model.Customer oCustomer = order.getCustomer();
			Customer tCustomer = toskaProduct.getCustomer();

			// Toska adds 0, 1 or 2 and abi adds 0, 3 or 6, so every pair gives a distinct sum from
			// 0 to 8. For example, an 11-character toska tax no with a 10-character abi tax no
			// gives 2 + 3 = 5.
			int caseIndex = 0;							// toska part (1: legal corp, 2: natural person corp) + abi part (3: legal corp, 6: natural person corp), 99:Error
						//to distinguish between personal and corp
			
			if((Object) tCustomer instanceof CompanyCustomer) {
				// check the tax no of the toska company customer, throw if it is missing or of wrong length
				String tTaxNo = ((CompanyCustomer) (Object) tCustomer).getCompanyInfo().getTaxNo();	// siccaased taxno
				if (tTaxNo == null) {
					caseIndex = 99;
					throw new AbiException(MISSING_OR_WRONG_CUSTOMER_INFO_EXCEPTION_ID);
				}
				// Tax number length alone separates a legal company (10) from a natural-person
				// company (11).
				if (tTaxNo.length() == 10) {						// legal corp
					caseIndex++;
				} else if (tTaxNo.length() == 11) {				//natural person corp
					caseIndex += 2;
				} else {
					caseIndex = 99;
					throw new AbiException(MISSING_OR_WRONG_CUSTOMER_INFO_EXCEPTION_ID);
				}
			}
			
			if(oCustomer instanceof com.sysabex.abi.model.CompanyCustomer) {		//if abi customer is company customer
				String oTaxNo = ((com.sysabex.abi.model.CompanyCustomer) oCustomer).getTaxNo();		//tax no of abi company customer
				if (oTaxNo == null) {
					caseIndex = 99;
					throw new AbiException(MISSING_OR_WRONG_CUSTOMER_INFO_EXCEPTION_ID);
				}
				if (oTaxNo.length() == 10) {						// legal corp									
					caseIndex += 3;
				} else if (oTaxNo.length() == 11) {				//natural person corp					
					caseIndex += 6;
				} else {
					caseIndex = 99;
					throw new AbiException(MISSING_OR_WRONG_CUSTOMER_INFO_EXCEPTION_ID);
				}	 
			} 
									
			String tCitizenNo = null;						// number of customer in toska order
			Long oCitizenNo = null;							// number of costumer in abi order
			String citizenNo = null;
			String taxNo = null;
			String oTaxNo = null;
			switch (caseIndex) {
			case 0:					//if in scase customer is personal customer
				tCitizenNo = ((PersonalCustomer) tCustomer).getPersonalInfo().getCitizenNumber();	// citizen no of toska customer				
				oCitizenNo = ((com.sysabex.abi.model.PersonalCustomer) oCustomer).getIdInfo().getTcCitizenNo();	
				// The check passes when either citizen number is missing; only two present,
				// different numbers throw.
				if(tCitizenNo != null && oCitizenNo != null && !tCitizenNo.equals(oCitizenNo.toString())) {
					throw new AbiException(CUSTTYPE_MISMATCH_EXCEPTION_ID);
				}
				break;
			case 1: //Scase corporate and personal new order not allowed for sysabex prefixes
				throw new AbiException(DIFF_CUSTTYPE_EXCEPTION_ID);
			case 2: //Scase corporate and personal new order allowed for sysabex prefixes if tax no matches with citizen no of abi customer
				taxNo = ((CompanyCustomer) (Object) tCustomer).getCompanyInfo().getTaxNo();
				oCitizenNo = ((com.sysabex.abi.model.PersonalCustomer) oCustomer).getIdInfo().getTcCitizenNo();	
				citizenNo = (oCitizenNo != null ) ? oCitizenNo.toString() : null ;
				// The citizen number is compared as the decimal text of the Long, so it must equal
				// the tax number character for character.
				if(citizenNo != null && taxNo.equals(citizenNo)) {
					forceToNewPortin = true;
				}
				else {
					throw new AbiException(CUSTTYPE_MISMATCH_EXCEPTION_ID);
				}
				break;
			case 3: //Scase personal and corporate new order not allowed for sysabex prefixes
				throw new AbiException(DIFF_CUSTTYPE_EXCEPTION_ID);
			case 4: //Scase corporate and new corporate order throw compatibility exception if tax no do not match otherwise new order allowed
				taxNo =((CompanyCustomer) (Object) tCustomer).getCompanyInfo().getTaxNo();	// siccaased taxno
				oTaxNo = ((com.sysabex.abi.model.CompanyCustomer) oCustomer).getTaxNo();;	// taxno of abi corp customer												
				// taxNo is non-null here because a null toska tax number already threw above.
				if(!taxNo.equals(oTaxNo)) {
					throw new AbiException(CUSTTYPE_MISMATCH_EXCEPTION_ID);
				}
				break;
			case 5: // Scase natural person corporate and new legal corporate order not allowed for sysabex prefixes
				throw new AbiException(CUSTTYPE_MISMATCH_EXCEPTION_ID);
			case 6: //Scase personal and new corporate order allowed for sysabex prefixes if customer p no person no equal tax no of abi company
				tCitizenNo = ((PersonalCustomer) tCustomer).getPersonalInfo().getCitizenNumber();	// citizen no of toska customer				
				oTaxNo = ((com.sysabex.abi.model.CompanyCustomer) oCustomer).getTaxNo();;	// taxno of abi corp customer												
				// The toska citizen number must equal the 11-character abi tax number; a missing
				// citizen number throws rather than passing.
				if(tCitizenNo != null && tCitizenNo.equals(oTaxNo)) {
					forceToNewPortin = true;
				}
				else {
					throw new AbiException(CUSTTYPE_MISMATCH_EXCEPTION_ID);
				}
				break;
			case 7: //Scase legal corporate and new natural person corporate order not allowed for sysabex prefixes
				throw new AbiException(CUSTTYPE_MISMATCH_EXCEPTION_ID);
			case 8: //Scased and new corporate rder allowed for sysabex prefixes if tax no matches
				taxNo =((CompanyCustomer) (Object) tCustomer).getCompanyInfo().getTaxNo();	// siccaased taxno
				oTaxNo = ((com.sysabex.abi.model.CompanyCustomer) oCustomer).getTaxNo();;	// taxno of abi corp customer												
				if(!taxNo.equals(oTaxNo)) {
					throw new AbiException(CUSTTYPE_MISMATCH_EXCEPTION_ID);
				}
				break;
			case 99:
				throw new AbiException(MISSING_OR_WRONG_CUSTOMER_INFO_EXCEPTION_ID);
			default : 
				break;
			}
		}
		return forceToNewPortin;
	}

}
