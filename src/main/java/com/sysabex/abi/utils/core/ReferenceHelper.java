package com.sysabex.abi.utils.core;

import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.exception.AbiException;

public class ReferenceHelper {

	private static final String APPLICATON_MODULE_TO_CCHANCON		=	"VCRM_CHANNEL_APPLICATION_MODULE_FOR_QDB" ;
	
	private static final String APPLICATON_TO_CCHANCON				=	"VCRM_CHANNEL_APPLICATION_FOR_QDB" ;
	
	private static final String CHANNEL_TO_CCHANCON					=	"VCRM_CHANNEL_FOR_QDB" ;

	/**
	 * Verilen parametreler aracılığı ile kanal dönüşümü yapıyor.
	 * 
	 * @param channel
	 * @param application
	 * @param applicationModule
	 * @return null dönebilir.
	 * @throws AbiException 
	 */
	public static String getQdbCannel(Integer channel, Integer application, Integer applicationModule) throws AbiException 
	{
		
		// Most specific first: module, then application, then channel, and the first non-null
		// description wins. All three lookups pass mandatory false, so a miss gives null instead
		// of an exception.
		String applicationId = getReferenceDescription(APPLICATON_MODULE_TO_CCHANCON, applicationModule, false);
		if(applicationId != null )
			return applicationId;
		
		applicationId = getReferenceDescription(APPLICATON_TO_CCHANCON, application, false);
		if(applicationId != null )
			return applicationId;
		
		applicationId = getReferenceDescription(CHANNEL_TO_CCHANCON, channel, false);
		
		return applicationId;
	}

	public static String getReferenceDescription(String referenceValue, Integer referenceValueId, boolean mandatory) throws AbiException {
		
		String referenceDesc = getReferenceDesc(referenceValue, referenceValueId);
		
		// With mandatory true, a missing description throws AbiException id 18 naming the
		// reference and the id.
		if(referenceDesc == null){
			if(mandatory)
				throw new AbiException(18,
						"TREFERENCE."+referenceValue+" değeri için "+referenceValueId.intValue()+" değeri tanımlanmamış.Tanımlanması gerekiyor.");
		}
		
		return referenceDesc;
		
	}


	private static String getReferenceDesc(String referenceValue,
			Integer referenceValueId) throws AbiException {
		
		// A new DAO on every call, with no caching. The id passes through its string form, so 42
		// becomes 42L, and a null id gives a null description.
		if(referenceValueId == null)
			return null;
		return new JDBCReferenceOperationsDAO().getReferenceInfo(referenceValue, Long.parseLong(referenceValueId+"")).getDesc();
	}


}
