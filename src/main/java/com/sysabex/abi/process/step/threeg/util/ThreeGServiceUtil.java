/*
 * Static helpers for 3G service orders that fetch values over remote EJB and DAO calls, many of
 * them wrapping failures in AbiException with code 18 and a description naming the method and
 * input. Service ids map to "snCode;spCode" strings in the parameter detail table under PRM_CODE.
 * convertServiceList, checkServiceExists, checkServiceExistsToska and
 * checkContractAndServiceExists split such a string at the first semicolon. The last three pass
 * the codes on to a status query with a UCAPI header whose transaction id is "ABI" followed by the
 * product id. Other helpers test a number's network type, map an application code to a channel
 * label, create a contact record and check a product's type against a group's type list.
 */
package com.sysabex.abi.process.step.threeg.util;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.contact.Contact;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;
import com.sysabex.toska.model.ucge.TransitionServiceRequest;

import java.rmi.RemoteException;
import java.util.List;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

import tr.com.sysabex.www.BO.Uccs_service;

public class ThreeGServiceUtil
{
	/**
	 * Parameter code under which each service id's "snCode;spCode" detail value is looked up.
	 */
	private static String PRM_CODE = "3GSERVICES";
	/**
	 * Same value as the literal group id 20 that validateProductType passes for operation 3.
	 */
	private static final int VIDEO_CALL_GROUP_ID = 20;
	/**
	 * Group id whose type list validateProductType checks for every operation other than 3.
	 */
	private static final int GSM_CALL_GROUP_ID = 10;
	public static Logger log = Logger.getLogger("TOM");

	/**
	 * Builds one Uccs_service per list element, in list order. sncode and spcode come from the
	 * request id's detail value split at the first ';', status is copied, and des holds the id as
	 * text. For example, a detail of "1001;5" gives sncode "1001" and spcode "5". An empty list
	 * returns an empty array.
	 */
	public static Uccs_service[] convertServiceList( List list )
			throws AbiException
	{
		try
		{
			Uccs_service[] resultList = new Uccs_service[list
					.size()];
			CommonOperations commonOp = (CommonOperations) AbiConnectionHelper
					.getToskaEJB("CommonOperationsEJB");

			Uccs_service service = null;
			TransitionServiceRequest request = null;
			String paramDetail = null;
			for (int i = 0; i < list.size(); i++)
			{
				// Every element must be a TransitionServiceRequest, or the cast throws
				// ClassCastException.
				request = (TransitionServiceRequest) ((TransitionServiceRequest) list
						.get(i));
				service = new Uccs_service();
				paramDetail = commonOp
						.getParameterDetailValue(PRM_CODE, request.getId());
				// A detail with no ';' makes indexOf return -1, so substring throws
				// StringIndexOutOfBoundsException. That exception is not one of the three caught
				// below and leaves unwrapped.
				int delimeterPos = paramDetail.indexOf(";");
				service.setSncode(paramDetail.substring(0, delimeterPos));
				service.setSpcode(paramDetail.substring(delimeterPos + 1));
				service.setStatus(request.getStatus());
				service.setDes(String.valueOf(request.getId()));
				resultList[i] = service;
			}
			return resultList;
		} catch (RemoteException e)
		{
			AbiException ae = new AbiException(18);
			ae
					.setGuiDescription("ThreeGServiceUtil convertServiceList sırasında bir hata oluştu: : "
							+ e.toString());
			throw ae;
		} catch (NamingException e)
		{
			AbiException ae = new AbiException(18);
			ae
					.setGuiDescription("ThreeGServiceUtil convertServiceList sırasında bir hata oluştu: : "
							+ e.toString());
			throw ae;
		} catch (ToskaException e)
		{
			AbiException ae = new AbiException(18);
			ae
					.setGuiDescription("ThreeGServiceUtil convertServiceList sırasında bir hata oluştu: : "
							+ e.toString());
			throw ae;
		}
	}

	/**
	 * Asks the product operations EJB for the number's network type and returns true only when it
	 * equals 3. Any exception becomes an AbiException with code 18 that names the msisdn.
	 */
	public static boolean checkThreeGService( long msisdn )
			throws AbiException
	{
		boolean isThreeG = false;
		log.debug("ThreeGServiceUtil checkThreeGService starts");
		int networkType = -1;
		try
		{
			ProductOperations productOpEJB = null;
			String strGsmNo = new Long(msisdn).toString();

			log.debug("AbiConnectionHelper.TOSKA_PROVIDER_URL "
					+ AbiConnectionHelper.TOSKA_PROVIDER_URL);

			productOpEJB = (ProductOperations) AbiConnectionHelper
					.getToskaEJB("ProductOperationsEJB");

			networkType = productOpEJB.getNetworkType(strGsmNo);
			if (networkType == 3)
			{
				isThreeG = true;
			}

			return isThreeG;
		} catch (NamingException e)
		{
			AbiException ae = new AbiException(18);

			ae.setGuiDescription(msisdn
					+ " nolu msisdn icin ThreeGServiceUtil checkThreeGService hata : "
					+ e.toString());
			throw ae;
		} catch (Exception e)
		{
			AbiException ae = new AbiException(18);
			ae.setGuiDescription(msisdn
					+ " nolu msisdn icin ThreeGServiceUtil checkThreeGService hata : "
					+ e.toString());
			throw ae;
		}
	}

	/**
	 * Returns the value stored for paramCode exactly as the common operations EJB gives it. A
	 * failure in the lookup or the call becomes an AbiException with code 18.
	 */
	public static String getEndPointAddress( int paramCode )
			throws AbiException
	{
		String paramValue = null;
		try
		{
			CommonOperations commonOperations = (CommonOperations) AbiConnectionHelper
					.getToskaEJB("CommonOperationsEJB");
			paramValue = commonOperations.getParameterValue(paramCode);

		} catch (Exception e)
		{
			AbiException ae = new AbiException(18);
			ae
					.setGuiDescription(paramCode
							+ " nolu parametre icin ThreeGServiceUtil getEndPointAddress sırasında bir hata oluştu: : "
							+ e.toString());
			throw ae;
		}
		return paramValue;
	}
	
	
	/**
	 * Queries the status of the given service for the msisdn through the UCAPI DAO.
	 */
	
	public static boolean checkUcapiServiceExists(String msisdn, int snCode,
			int spCode,UcapiHeaderAbi uht) throws AbiException
	{
		boolean retCode = true;
		// Start time for the debug log of the query's duration. The duration is logged only on
		// success, because a failure throws first.
		long trxStime = System.currentTimeMillis();
		try
		{			
			
			UCAPIDataAccessObject ucapiDataAccessObject = (UCAPIDataAccessObject) DataAccessObjectFactory
					.getDAO(UCAPIDataAccessObject.class,
							4);
		
			// spCode is not sent to the DAO; it appears only in the error description.
			retCode = ucapiDataAccessObject.getServiceStatus(msisdn,snCode,uht);
			
		} catch (Exception e)
		{
			AbiException ae = new AbiException(18);
			ae
					.setGuiDescription(msisdn
							+ " nolu msisdn,"+ spCode+ " spCode icin ThreeGServiceUtil checkUcapiServiceExists sırasında bir hata oluştu: : "
							+ e.toString());
			throw ae;
		}
		log.debug("ThreeGServiceUtil ucapi " + Integer.toString(snCode) +" servis sorgulama sure:" +  (System.currentTimeMillis() -trxStime));
		return retCode;
	}
	
	/**
	 * Returns the raw "snCode;spCode" string for a service id without splitting it; callers split
	 * it at the first ';'.
	 */
	public static String getServiceSnCodeSpCode( int id ) throws AbiException
	{
		String snCodeSpCode = null;
		try
		{
			CommonOperations commonOp = (CommonOperations) AbiConnectionHelper
					.getToskaEJB("CommonOperationsEJB");
			snCodeSpCode = commonOp.getParameterDetailValue(PRM_CODE, id);
		} catch (Exception e)
		{
			AbiException ae = new AbiException(18);
			ae.setGuiDescription(id + " nolu servis icin ThreeGServiceUtil getServiceSnCodeSpCode sırasında bir hata oluştu: : "
							+ e.toString());
			throw ae;
		}
		return snCodeSpCode;
	}
	
	/**
	 * Same kind of status query as checkUcapiServiceExists, but through the UCAPIOperations EJB
	 * with a Toska header, and spCode is not sent. Failures become an AbiException built from a
	 * message alone, without code 18.
	 */
	public static boolean checkUcapiServiceExistsToska(String msisdn, int snCode, int spCode, UcapiHeaderToska uht) throws AbiException {
		boolean result = true;
		try {
			UCAPIOperations ucapiOperations = (UCAPIOperations) AbiConnectionHelper
			.getToskaEJB("UCAPIOperationsEJB");
			result = ucapiOperations.getServiceStatus( msisdn, snCode, uht);				
		} catch (Exception e) {
			throw new AbiException("ThreeGServiceUtil checkUcapiServiceExistsToska sırasında bir hata oluştu: " + e.toString());
		}
	
		return result;
		
	}	
	
	/**
	 * Resolves the service codes for id, builds a Toska header from the order's modify user, and
	 * queries the status for the product's number. The transaction id is "ABI" plus the product
	 * id, so product id 42 gives "ABI42". The order must have a modify user, and both codes must
	 * parse as int, or the exceptions escape as they are.
	 */
	public static boolean checkServiceExistsToska(ProcessContext ctx,
			int id) throws Exception
	{
		boolean serviceStatus= true;
		// uygun snCOde spCOde bilgisini al
		String str = getServiceSnCodeSpCode(id);
		int delimeterPos = str.indexOf(";");
		int snCode = Integer.parseInt(str.substring(0, delimeterPos));
		int spCode = Integer.parseInt(str.substring(delimeterPos + 1));
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		String msisdn = product.getGsmno().toString();
		
		UcapiHeaderToska uht = new UcapiHeaderToska();
		uht.setUserId(order.getModifyUser().getUsername());
		uht.setTransactionId(new StringBuilder("ABI").append(product.getId())
				.toString());
		
		serviceStatus = checkUcapiServiceExistsToska(msisdn, snCode, spCode, uht);
		return serviceStatus;
	}

	/**
	 * Same flow as checkServiceExistsToska, but the caller supplies the user id, product id and
	 * number, and the query goes through the UCAPI DAO with an ABI header.
	 */
	public static boolean checkServiceExists( String userId,long productId,String msisdn,
			int id ) throws Exception
	{
		boolean serviceStatus= true;
		// uygun snCOde spCOde bilgisini al
		String str = getServiceSnCodeSpCode(id);
		int delimeterPos = str.indexOf(";");
		int snCode = Integer.parseInt(str.substring(0, delimeterPos));
		int spCode = Integer.parseInt(str.substring(delimeterPos + 1));
		
		UcapiHeaderAbi uht = new UcapiHeaderAbi();
		uht.setUserId(userId);
		uht.setTransactionId(new StringBuilder("ABI").append(productId)
				.toString());
		
		serviceStatus = checkUcapiServiceExists(msisdn, snCode, spCode, uht);
		return serviceStatus;
	}

	/**
	 * Maps an application code to a channel label; for example, 13 gives "COMET". Any code not
	 * listed returns an empty string.
	 */
	public static String getChannel( int orderApp ) {
		String channel = "";
        switch (orderApp) {
            case 1 : channel = "SP4"; break;
            case 2 : channel = "TEA"; break;
            case 3 : channel = "CSI"; break;
            case 4 : channel = "SMS"; break;
            case 13: channel = "COMET"; break;
            case 14: channel = "CCSI"; break;
            case 19: channel = "IVR"; break;
            case 24: channel = "WAP"; break;
            case 27: channel = "TAP"; break;
            
            default:  break;
        }
        return channel;
    }
	
	/**
	 * Creates a contact record for the given customer over the ContactHistory EJB.
	 * 
	 * @return contactId
	 */
	
	public static String createContactId(ProcessContext ctx,Integer ncst, String applicationName) throws Exception
	{
		String strContactId = "";	
		ContactHistory cho = (ContactHistory) AbiConnectionHelper
						.getToskaEJB("ContactHistoryEJB");
	
		Order order = ctx.getOrder();
		// Falls back to the entry user when the order has no modify user. The entry user is read
		// again below for the app key, so it must be set.
		User abiUser = order.getModifyUser() != null ? order.getModifyUser() : order.getEntryUser();
	
		String appUser = abiUser.getUsername(); // Order user for toska
		
		// ContactHistory alanları set ediliyor
		Contact contact = new Contact();
		contact.setUniqueId(ncst);
		contact.setInOutBound("Inbound");
		contact.setCallType("CallCenter");
		contact.setChannelEnumLabel(applicationName);
		// An entry user application id of 2 selects app key "4"; any other id selects "5".
		if(order.getEntryUser().getApplication().getId().intValue() == 2){
			contact.setAppKey("4");
		}else{
			contact.setAppKey("5");
		}
		
		com.sysabex.toska.model.User contactUser = new com.sysabex.toska.model.User();
		contactUser.setUid(appUser);
		
		// The contact is created on behalf of a Toska user whose uid is the chosen order user's
		// name, and the returned id is passed back as is.
		strContactId = cho.createContact(contact,true, contactUser);
		
		return strContactId;
	}
	
	/**
	 * Like checkUcapiServiceExists, but asks the DAO for a combined contract and service status
	 * and returns its int code unchanged. The error text names checkUcapiServiceExists and reports
	 * snCode.
	 */
	public static int checkContactAndUcapiServiceExists(String msisdn, int snCode, int spCode,UcapiHeaderAbi uht) throws AbiException
	{
		int retCode = 0;
		long trxStime = System.currentTimeMillis();
		try
		{			
			
			UCAPIDataAccessObject ucapiDataAccessObject = (UCAPIDataAccessObject) DataAccessObjectFactory
					.getDAO(UCAPIDataAccessObject.class,
							4);
		
			retCode = ucapiDataAccessObject.getContractAndServiceStatus(msisdn,snCode,uht);
			
		} catch (Exception e)
		{
			AbiException ae = new AbiException(18);
			ae
					.setGuiDescription(msisdn
							+ " nolu msisdn,"+ snCode+ " snCode icin ThreeGServiceUtil checkUcapiServiceExists sırasında bir hata oluştu: : "
							+ e.toString());
			throw ae;
		}
		log.debug("ThreeGServiceUtil ucapi " + Integer.toString(snCode) +" servis sorgulama sure:" +  (System.currentTimeMillis() -trxStime));
		return retCode;		
	}
	
	/**
	 * Splits the service id's codes and builds the ABI header the same way as checkServiceExists,
	 * then returns the combined int status.
	 */
	public static int checkContractAndServiceExists( String userId,long productId,String msisdn,
			int id ) throws Exception
	{
		// uygun snCOde spCOde bilgisini al
		String str = getServiceSnCodeSpCode(id);
		int delimeterPos = str.indexOf(";");
		int snCode = Integer.parseInt(str.substring(0, delimeterPos));
		int spCode = Integer.parseInt(str.substring(delimeterPos + 1));
		
		UcapiHeaderAbi uht = new UcapiHeaderAbi();
		uht.setUserId(userId);
		uht.setTransactionId(new StringBuilder("ABI").append(productId)
				.toString());
		
		int status = checkContactAndUcapiServiceExists(msisdn, snCode, spCode, uht);
		
		return status;
	}


	
	/**
	 * Checks whether the customer's product type for the msisdn is valid
	 * for the requested operation.
	 * 
	 * @return true if the product type is valid or no customer number is set
	 */
	public static boolean validateProductType(
			Product product,
			int islem) // 3 vc 
	{
		long ncst;
		try {
		// Returns true with no remote call when the product has no external details or no CRM
		// customer number; a number of 0 below also returns true.
		if(product.getProductExternalDetails()!=null && product.getProductExternalDetails().getCrmNcst()!=null) {
			ncst = product.getProductExternalDetails().getCrmNcst();
		}
		//if crmNcst is null return true
		else{		
			return true;
		}
		
		
		String msisdn = product.getGsmno().toString();
		log.debug("customer:"+ncst);
		log.debug("msisdn:"+msisdn);
		
		Customer cust = new Customer();
		if(ncst==0){			
		
			return true;
		}
		// Narrows the long customer number to int, so values outside int range wrap.
		cust.setId((int)ncst);

		CustomerProductQuery query = (CustomerProductQuery) AbiConnectionHelper
		.getToskaEJB("CustomerProductQueryEJB");
		GSM p = query.getProductOfMSISDN(cust,msisdn);
		log.debug("product:"+p); 
		
		// A null GSM means no product was found for this customer and number, so the type is
		// rejected.
		if(p == null ) // p null ise musteri bulunamadı
			return false;
	
		// For operation 3, types 5, 7, 33, 34 and 78 are rejected outright, and other types must
		// be in group 20's list. Every other operation value is checked against group 10.
		if(islem == 3) { // Goruntulu Gorusme Servisi
			log.debug("islem:"+islem); 
			if(p.getType() == 5 || p.getType() == 7|| p.getType() == 34 
					|| p.getType() == 33 || p.getType() == 78){
				return false;
			}else{
				return checkValidtype(20,p.getType());
			}
		}
		else{ // Gsm Servisi 1 ve 2 icin
			log.debug("islem:1-2");
			return checkValidtype(GSM_CALL_GROUP_ID,p.getType());
		}
					
	} catch (Exception e) {
		log.debug("exception",e );
		return false;
	}
	}
	/**
	 * Checks the product type against the type list of the given group.
	 */
	
	private static boolean checkValidtype(int gType,int ptype) throws Exception {
		log.debug("gType"+gType);							
		ProductOperations productOperations = (ProductOperations)AbiConnectionHelper.getToskaEJB("ProductOperationsEJB");
		// A null type list accepts every type. Otherwise ptype is autoboxed to Integer for
		// contains, so the list must hold Integer values to match.
		List typeList = productOperations.getCtypeList(gType);
				
		if(typeList != null)
			if(typeList.contains(ptype)){
				log.debug("checkValidtype - true");
				return true;
			}else{
				log.debug("checkValidtype2");
				return false; 
			}
		else{
			log.debug("checkValidtype - true");
			return true;
		}
	}
	
	

}
