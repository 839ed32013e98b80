package com.sysabex.abi.utils.ctt;

import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.abi.utils.core.ReferenceHelper;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.CttResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.naming.NamingException;

/**
 * Toska CTT servisini verilen bilgiler ışığında çağıran sınıftır.
 * 
 */
public class CttUtil {

	/**
	 * One DAO shared by all static CRM lookups in this class.
	 */
	private static CrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();

	private static final String JNDI_EJB = "CustomerTouchTrackOperationsEJB";

	private static final String ORDER_TYPE_SERVICE_REQUEST_CODE = "VORDER_TYPE_SERVICE_REQUEST_CODE";
	private static final String ORDER_TYPE_ACTIVITY_CODE = "VORDER_TYPE_ACTIVITY_CODE";

	/**
	 * checkAndSetCallerType and checkAndSetApplicationInfo fill these on each call, and
	 * manageTouchTrack reads them. Both checks must therefore run before the remote call.
	 */
	private static Integer callerType = null;
	private static String srCode = null;
	private static String activityCode = null;
	private static Integer qdbApplicationId = null;

	/**
	 * CustomerTouchTrackOperations.manageTouchTrack methodu çağırıp gereken
	 * geri dönüş değerlerini verir. Dönüş tipi olarak CttResult döner. Geçerli
	 * bir hata varsa AbiException fırlatır.
	 * 
	 * @param order
	 * @param product
	 * @param actionStatus
	 * @return
	 * @throws AbiException 
	 */
	public static synchronized CttResult customerTouchTrack(Order order, Product product, Integer actionStatus) throws AbiException {
		/* Log için kullanılan işlem numarası: orderId ve productId. */
		String trxId = order.getId()+" "+product.getId();

		CttResult result = null;
		
		/* CallerType kontrol edilip setleniyor. */
		checkAndSetCallerType(product.getCallerType());

		/* Application bilgiler kontrol edilip setleniyor */
		checkAndSetApplicationInfo(order);

		/* UDB müşteri numarası bulunuyor. */
		long udbNcst = findUdbCustomerId(product);

		/* Request datasının oluşturulup touchtrack bilgilerinin verilmesi. */
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// HH makes the time 24-hour, formatted in the server's default time zone.
		String currentDateString = sdf.format(new Date());
		Long touchId = null;
		// A null or empty touchId is sent as null. A non-numeric value throws
		// NumberFormatException before the remote call, and it is not wrapped.
		if(product.getTouchId() != null && !"".equals(product.getTouchId()))
			touchId = Long.valueOf(product.getTouchId()); 
		String ipAddress = product.getIpAddress();

		/* Server Ip'leri bulunuyor. */
		String serverIp = null, serverHostName = null;
		// A failure to resolve the local host is only logged; serverIp and serverHostName then go
		// to the engine as null.
		try {
			InetAddress inetAddress = InetAddress.getLocalHost();
			serverIp = inetAddress.getHostAddress();
			serverHostName = inetAddress.getHostName();
		} catch (UnknownHostException e) {
			LoggingUtil.logException(e, trxId);
		}

		/* CTT ENGINE ÇAĞIRILIYOR!! */
		try {
			// Arguments are positional, so their order must match manageTouchTrack's parameter
			// list exactly. Adding or removing one null shifts every later value. CTT001 is sent
			// on every call.
			result = getCustomerTouch().manageTouchTrack("CTT001", /*Default*/
					currentDateString,  /*Sistem tarihi*/
					order.getEntryUser().getUsername(), /* Girişi yapan kullanıcı*/
					touchId, /* Touch Id null olabilir. */
					product.getGsmno().toString(), /* Dinamik */
					udbNcst, callerType,
					qdbApplicationId, 
					null,
					
					order.getEntryUser().getChannel().getDealerCode(),/*dealerCode */
					order.getEntryUser().getChannel().getSubDealerCode(),/*subDealerCode */
					/* Statik */
					null, srCode, /*srCode*/
					activityCode, /*activityCode*/
					null, 
					/* Dinamik */
					
					order.getId().toString(),/*order ID*/
					null, null,
					
					actionStatus, /* Ctt Engine işlem başarısını buraya ekliyecek. */
					null, 
					ipAddress,/*IP*/
					null, null, 
					serverHostName,/*serverHostName*/
					serverIp,/*serverIp*/
					null, null);
		} catch (RemoteException e) {
			LoggingUtil.logException(e, trxId);
			// Each failure maps to AbiException id 18 with its own message. The cause is only
			// logged, not chained.
			throw new AbiException(18,
					"CustomerTouchTrak işlemi atılması için kullanılacak olan Toska CustomerTouchTrackOperationsBean.manageTouchTrack servisine erişilemiyor.");
		} catch (ToskaException e) {
			LoggingUtil.logException(e, trxId);
			throw new AbiException(18,
					"CustomerTouchTrak işlemi atılması için kullanılacak olan CTTUSR.PKG_CTT_INTERFACE.managetouchtrack çağırılırken hata alındı.");
		} catch (NamingException e) {
			LoggingUtil.logException(e, trxId);
			throw new AbiException(
					18,
					"CustomerTouchTrak işlemi atılması için kullanılacak olan CustomerTouchTrackOperationsEJB'ye erişilemiyor.");
		}

		return result;

	}

	/**
	 * Caller Type bilgisini kontrol edip numerik olarak setliyor.
	 * 
	 * @param _callerType
	 * @throws AbiException
	 */
	private static void checkAndSetCallerType(String _callerType)
			throws AbiException {

		// A null value stops the call early. Integer.valueOf takes only a plain decimal, so " 5"
		// or "5a" fails below.
		if (_callerType == null)
			throw new AbiException(18,
					"CustomerTouchTrak işlemi için Caller Type bilgisi zorunludur.");
		try {
			callerType = Integer.valueOf(_callerType);
		} catch (NumberFormatException nfe) {
			// Keeps the NumberFormatException as cause and gives the user-facing text through
			// setGuiDescription.
			AbiException ae = new AbiException(nfe);
			ae.setId(18);
			ae.setGuiDescription("Caller Type bilgisi olarak girilmiş "
					+ _callerType + " değeri, numeriğe çevrilemiyor.");
			throw ae;
		}
	}

	/**
	 * Application için gerekli tanımlamaları kontrol edip setliyor.
	 * 
	 * @param order
	 * @throws AbiException
	 */
	private static void checkAndSetApplicationInfo(Order order)
			throws AbiException {

		/*
		 * Buradaki qdb application bilgisinin sistemdeki application
		 * ile olan ilişkisi bilgisi TREFERENCE tablosunda tutuluyor. İlgili
		 * tabloya application tipinde tanımlamaları ekleyebiliriz. ReferenceType :
		 * "VCRM_CHANNEL_APPLICATION_MODULE_FOR_QDB" "VCRM_CHANNEL_APPLICATION_FOR_QDB" "VCRM_CHANNEL_FOR_QDB"
		 * ReferenceValue : ilgili id (modulId, applicationId, channelId)
		 * ReferenceDescription : QDB da kullanılan ilgili applicationId
		 */

		String applicationId =  ReferenceHelper.getQdbCannel(order.getEntryUser().getChannel().getId(), order
				.getEntryUser().getApplication().getId(), order
				.getEntryUser().getApplication().getModuleId());
		
		// Null means none of the module, application or channel references matched.
		if (applicationId == null)
			throw new AbiException(18,
					"CustomerTouchTrak işlemi atılması için kullanılacak olan kanal dönüşüm tanımlarında sorun var.");

		try {
			// The reference description must be numeric, for example "12" becomes 12.
			qdbApplicationId = Integer.valueOf(applicationId);
		} catch (NumberFormatException nfe) {
			AbiException ae = new AbiException(nfe);
			ae.setId(18);
			ae.setGuiDescription("Application olarak kullanılacak olan "
					+ applicationId + " değeri, numeriğe çevrilemiyor.");
			throw ae;
		}

		// Both codes are mandatory: a missing reference for the order type throws AbiException id
		// 18.
		srCode = ReferenceHelper.getReferenceDescription(ORDER_TYPE_SERVICE_REQUEST_CODE, order.getOrderType().getId(), true);
		activityCode = ReferenceHelper.getReferenceDescription(ORDER_TYPE_ACTIVITY_CODE, order.getOrderType().getId(), true);
	}

		
	private static int findUdbProductId(String msisdn) throws AbiException {

		/* UDBProduct buluyor msisdn üzerinden. */

		return crmOperationsDAO.execUdbFindProductId(msisdn);

	}

	private static int findUdbProductId(Product product) throws AbiException {

		// The crmNprd stored on the product is preferred; the CRM lookup by gsmno runs only
		// without it.
		if(product.getProductExternalDetails() != null
				&& product.getProductExternalDetails().getCrmNprd() != null)
		{
			return product.getProductExternalDetails().getCrmNprd().intValue();
		}
		
		/* UDBProduct buluyor msisdn üzerinden. */
		return findUdbProductId(product.getGsmno().toString());

	}

	private static int findUdbCustomerId(int nprd) throws AbiException {

		/* UDBCustomer buluyor nprd üzerinden. */

		return crmOperationsDAO.execUdbFindCustomerId(nprd);

	}

	/* Product externalDetayından bakmaya çalışıyor önce. */
	private static int findUdbCustomerId(Product product) throws AbiException {

		// A stored crmNcst wins. Otherwise up to two CRM lookups run: gsmno to product id, then
		// product id to customer id.
		if(product.getProductExternalDetails() != null
				&& product.getProductExternalDetails().getCrmNcst() != null)
		{
			return product.getProductExternalDetails().getCrmNcst().intValue();
		}
	
		/* UDBCustomer buluyor nprd üzerinden. */
		return findUdbCustomerId(findUdbProductId(product));

	}

	private static CustomerTouchTrackOperations getCustomerTouch()
			throws NamingException {
		// Looked up through JNDI on every call; customerTouchTrack turns NamingException into
		// AbiException.
		return (CustomerTouchTrackOperations) AbiConnectionHelper
				.getToskaEJB(JNDI_EJB);
	}

}
