package com.sysabex.abi.process.step.mimza;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import tr.biznet.agreement.service.ws.AgreementPlatform;
import tr.biznet.agreement.service.ws.AgreementPlatform_Service;
import tr.biznet.agreement.service.ws.Response;
import tr.biznet.agreement.service.ws.UserInfo;

public class MimzaSendAgreementStep extends AbstractStep {
	
	private static final int AGREEMENT_PLATFORM_WS_URL = 380;
	private static final int AGREEMENT_PLATFORM_TIMEOUT = 381;
	
	// Response Status values from agreementPlatform webservice
	private static final String STATUS_OK = "STATUS_OK";
	private static final String STATUS_ERROR_SAVING = "STATUS_ERROR_SAVING";
	private static final String STATUS_ALREADY_ACTIVE = "STATUS_ALREADY_ACTIVE";
	private static final String STATUS_ERROR_UNKNOWN = "STATUS_ERROR_UNKNOWN";
	
	private static final int EXCEPTIONID_STATUS_ALREADY_ACTIVE = 2045;
	/**
	 * Never changed, so initActivation is always called with false.
	 */
	private static boolean sendEmail = false;

	// Service Reference variable for sending agreement for signature to his/her mobile device
	private AgreementPlatform agreementPlatform = null;
	/**
	 * Send an agreement message to the mobile device for signature using Agreement Platform WS
	 * 
	 * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
	 */
	public void execute(ProcessContext ctx) throws AbiException {
		try {
			log.debug("BEGIN::: MimzaSendAgreementStep - process id: 472");
			Order order = ctx.getOrder();
			Product product = ctx.getProduct();
	
			// Must run before initActivation, because it builds agreementPlatform with the
			// endpoint and the timeouts.
			setupAgreementPlatformWS();
			
			// Call initActivation method of the WS which is responsible for sending agreement to mobil device.
			// Populate user's personal info from order and product
			UserInfo userInfo = populateUserInfo(order, product);
	
			// Validate user info
			validateUserInfo(userInfo);
			
			// Remove empty spaces if any
			userInfo.setFirstName(userInfo.getFirstName().trim());
			userInfo.setLastName(userInfo.getLastName().trim());
			if(userInfo.getEmail() != null)
				userInfo.setEmail(userInfo.getEmail().trim());
			else
				userInfo.setEmail("");
			userInfo.setBirthDate(userInfo.getBirthDate().trim());
			userInfo.setBirthPlace(userInfo.getBirthPlace().trim());
			userInfo.setCcounadr(userInfo.getCcounadr().trim());
			userInfo.setSecurityCode(userInfo.getSecurityCode().trim());
	
			log.info("Calling agreementPlatform initActivation method in MimzaSendAgreementStep "
					+" INPUT parameters::: FirstName: " + userInfo.getFirstName() 
					+ ", LastName: " + userInfo.getLastName() 
					+ ", Email Address: " + userInfo.getEmail()
					+ ", BirthDate: " + userInfo.getBirthDate()
					+ ", BirthPlace: " + userInfo.getBirthPlace()
					+ ", Nationality: " + userInfo.getCcounadr()
					+ ", TCKN: " + userInfo.getTcID()
					+ ", Passport: " + userInfo.getPassportNo()
					+ ", GSM NO: " + userInfo.getGsmNo());
			// call initActivation method and pass user info to the webservice
			Response response = agreementPlatform.initActivation(
					userInfo, 
					order.getId().toString(), 
					sendEmail);
			log.info("Called agreementPlatform initActivation method in MobilImzaAgreementPlatformClient.sendActivation method"
					+" OUTPUT parameters::: Status Code: " + response.getStatusCode()
					+", Status Message: " + response.getStatusMessage());
			
			// check status code and convert to exception if signature request is not successfull
			handleResponse(response);
			
			log.debug("END::: MimzaSendAgreementStep - process id: 472");
		} catch(AbiException exp){
			throw exp;
		} catch(Exception exp){
			// Any other exception raised in this block ends up as id 18 with error code 99 and type 4,
			// with exp.toString() in the GUI description.
			AbiException abiExp = new AbiException();
			abiExp.setErrorCode("99");
			abiExp.setGuiDescription("Sistem hatasi alindi: " + exp.toString());
			abiExp.setErrorType(4);
			abiExp.setId(18);
			throw abiExp;
		}
		
	}

	/**
	 * Validate if required attributes of userInfo is fulfilled or not
	 * 
	 * @param userInfo
	 */
	private void validateUserInfo(UserInfo userInfo) throws IllegalArgumentException {
		assertNonZeroLength(userInfo.getFirstName(), "Ad");
		assertNonZeroLength(userInfo.getLastName(), "Soyad");
		assertNonZeroLength(userInfo.getGsmNo(), "GSM numarasi");
		assertNonZeroLength(userInfo.getBirthPlace(), "Dogum yeri");
		assertNonZeroLength(userInfo.getCcounadr(), "Uyruk bilgisi");
		assertNonZeroLength(userInfo.getBirthDate(), "Dogum tarihi");	
		assertNonZeroLength(userInfo.getSecurityCode(), "Anne kizlik soyadi");
		
		// At least one of passport and TC number must be non-blank. When both are present, neither
		// check runs.
		if(userInfo.getPassportNo() == null || userInfo.getPassportNo().trim().equals(""))
			assertNonZeroLength(userInfo.getTcID(), "TC numarasi");
		if(userInfo.getTcID() == null || userInfo.getTcID().trim().equals(""))
			assertNonZeroLength(userInfo.getPassportNo(), "Pasaport numarasi");		
	}

	/**
	 * Throw IllegalArgumentException if the argument is null or blank
	 * 
	 * @param arg
	 * @param argDesc
	 */
	private void assertNonZeroLength(String arg, String argDesc) throws IllegalArgumentException {
		if((arg == null || arg.trim().equals(""))){
			throw new IllegalArgumentException("Hata olustu! " + argDesc + " bos veya eksik olarak gonderilmistir.");
		}
	}

	/**
	 * Set required attributes of userInfo to be sent from ABI to Agreement Platform 
	 * 
	 * @param order
	 * @param product
	 * @return
	 */
	private UserInfo populateUserInfo(Order order, Product product) {
		UserInfo userInfo = new UserInfo();
		
		PersonalCustomer pc = (PersonalCustomer)order.getCustomer();
		
		userInfo.setFirstName(pc.getFirstName());
		userInfo.setLastName(pc.getLastName());
		// A leading 0 is added to the stored number, e.g. 123 becomes "0123".
		userInfo.setGsmNo("0" + product.getGsmno().toString());
		userInfo.setNcst(pc.getId().toString());
		// if user has passport add it, else (he must have tc no) add it
		if(pc.getIdInfo().getIdType().intValue() == 9 
				&& pc.getIdInfo().getIdNo() != null
				&& !pc.getIdInfo().getIdNo().equals("")) {
			userInfo.setPassportNo(pc.getIdInfo().getIdNo());
		} else {
			userInfo.setTcID(pc.getIdInfo().getTcCitizenNo().toString());
			userInfo.setPassportNo("");
		}
		// Birth date goes out as dd/MM/yyyy, e.g. 5 March 1980 becomes "05/03/1980".
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		userInfo.setBirthDate(sdf.format(pc.getIdInfo().getBirthDate()));
		userInfo.setBirthPlace(pc.getIdInfo().getBirthPlace());
		userInfo.setCcounadr(pc.getIdInfo().getNationality());
		userInfo.setSecurityCode(pc.getIdInfo().getMotherLName());
		
		Address[] address_ = product.getAddresses();
		// With no addresses the email stays null, and execute later sends it as an empty string.
		if(address_ == null || address_.length == 0) {
			return userInfo;
		}
		// Each address with ref type 400 and usage 410 overwrites the email, so the last match
		// wins.
		for(int i = 0; i < address_.length; i++) {
			if(address_[i].getAddresRefType().intValue() == 400 &&
					address_[i].getAddressRefUsage().intValue() == 410){
				userInfo.setEmail(address_[i].getAddress1());
			}
		}
		return userInfo;
	}
	
	/**
	 * Read AgreementPlatform WS connection string and timeout value of the WS via MobilImzaUtil
	 * Set these values to WS object to connect WS
	 * 
	 * @throws AbiException
	 */
	private void setupAgreementPlatformWS() throws AbiException {
		try {
			String agreementPlatformWSURL;
			agreementPlatformWSURL = MobilImzaUtil.getParameterValue(AGREEMENT_PLATFORM_WS_URL);
			// An empty URL is raised as RemoteException so that it gets the same GUI message as a
			// connection failure.
			if(agreementPlatformWSURL == null || agreementPlatformWSURL.equals(""))
				throw new RemoteException("Sozlesme platformu ile baglanti kurarken hata alindi.");

			URL endpointURL = new URL(agreementPlatformWSURL);
	
			// Read timeout value parameter and convert it to int
			String timeOutValue_ = MobilImzaUtil.getParameterValue(AGREEMENT_PLATFORM_TIMEOUT);
			if(timeOutValue_ == null || timeOutValue_.equals(""))
				timeOutValue_ = "60000"; // set default timeout to 60 seconds if read timeout empty
			// The timeout is in milliseconds. A blank value falls back to 60000, i.e. 60 seconds.
			// A non-numeric value throws NumberFormatException, which the generic branch reports.
			int timeOut = Integer.parseInt(timeOutValue_);
			
			QName qn = new QName("http://ws.service.agreement.biznet.tr/","AgreementPlatform");
			AgreementPlatform_Service aps = new AgreementPlatform_Service(endpointURL,qn);
			agreementPlatform = aps.getAgreementPlatformPort();
			Map<String, Object> ctxt = ((BindingProvider) agreementPlatform).getRequestContext();
			// The same value is used for both the connect and the request timeout of the JAX-WS
			// RI.
			ctxt.put("com.sun.xml.ws.connect.timeout", timeOut);
			ctxt.put("com.sun.xml.ws.request.timeout", timeOut);
		} catch(MalformedURLException exp){
			log.error("MalformedURLException hatasi alindi: ", exp);
			AbiException abiExp = new AbiException(
					18, exp);
			abiExp.setGuiDescription("Sözleşme platforumu ile bağlantı kurarken hata alındı: " + exp.getMessage());
			throw abiExp;
		} catch(RemoteException exp){
			log.error("RemoteException hatasi alindi: ", exp);
			AbiException abiExp = new AbiException(
					18, exp);
			abiExp.setGuiDescription("Sözleşme platforumu ile bağlantı kurarken hata alındı: " + exp.getMessage());
			throw abiExp;
		} catch(Exception exp) {
			log.error("Sistem hatasi alindi: ", exp);
			AbiException abiExp = new AbiException();
			abiExp.setErrorCode("99");
			abiExp.setGuiDescription("Sistem hatası alındı: " + exp.toString());
			abiExp.setErrorType(4);
			abiExp.setId(18);
			throw abiExp;
		}
	}
	
	/**
	 * Detect exception on signature request is succesfull or not by checking which status code it returns
	 * Convert error status code to AbiException if signature request is not successfull	
	 * 
	 * @param response
	 * @throws AbiException
	 */
	private void handleResponse(Response response) throws AbiException {
		// A null or blank status code is treated as success, the same as STATUS_OK. Any code not
		// listed here fails with a generic message.
		if(response.getStatusCode() == null || response.getStatusCode().trim().equals("") || response.getStatusCode().equals(STATUS_OK)){
			// do nothing if no problem has occured
		} else if(response.getStatusCode().equals(STATUS_ERROR_SAVING)){
			throw new AbiException(18, "Email gönderme işleminde hata alınmıştır. Tekrar email gönderilmesi gerekmektedir.");
		} else if(response.getStatusCode().equals(STATUS_ALREADY_ACTIVE)){
			throw new AbiException(EXCEPTIONID_STATUS_ALREADY_ACTIVE);
		} else if(response.getStatusCode().equals(STATUS_ERROR_UNKNOWN)){
			throw new AbiException("Sözleşme platformunda işlemin gerçekleşmesini engelleyen bilinmeyen bir durum oluştu.");
		} else {
			throw new AbiException("Sistemde oluşan bir hatadan dolayı sözleşme gönderilememiştir.");
		}
	}
}
