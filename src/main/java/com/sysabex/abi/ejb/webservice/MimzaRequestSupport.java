package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.MimzaInfo;
import com.sysabex.abi.model.MimzaWSInputDO;
import com.sysabex.abi.model.MobileSignatureBankUser;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.User;
import com.sysabex.abi.utils.mobilImza.MimzaWSInput;
import com.sysabex.abi.utils.mobilImza.MobilImzaCommonFunction;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * What the mobile-signature beans share: the request as the validators take it, the order of a
 * mobile-signature operation as the Mimza processes read it, and the third party's credentials.
 */
final class MimzaRequestSupport {

	static final String DATE_FORMAT = "MM/dd/yyyy";

	private MimzaRequestSupport() {
	}

	static String formatDate(Date date) {
		return date == null ? null : new SimpleDateFormat(DATE_FORMAT).format(date);
	}

	/** The date of a request's MM/dd/yyyy text; null when it is not one (the validator refuses it then). */
	static Date parseDate(String text) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
			format.setLenient(false);
			return text == null ? null : format.parse(text.trim());
		} catch (java.text.ParseException e) {
			return null;
		}
	}

	/** The positional request of the older entries, as the validators take it; nationality 1 is a TC id. */
	static MimzaWSInputDO request(String thirdPartyCode, String firstName, String lastName, String birthplace, Date birthDate,
			String gsmNo, int idType, String idNo, String email, Date requestDate) {
		MimzaWSInputDO input = new MimzaWSInputDO();
		input.setRequestType(1);
		input.setThirdPartyCode(thirdPartyCode);
		input.setThirdPartyUserName(thirdPartyCode);
		input.setThirdPartyPassword(thirdPartyCode);
		input.setFirstName(firstName);
		input.setLastName(lastName);
		input.setBirthplace(birthplace);
		input.setBirthDate(formatDate(birthDate));
		input.setDateOfBirth(birthDate);
		input.setGsmNo(gsmNo);
		input.setNationality(idType == 1 ? 1 : 2);
		if (idType == 1) {
			input.setTcID(idNo);
		} else {
			input.setPassportNo(idNo);
		}
		input.setEmailAddress(email);
		input.setMimzaRequestDate(requestDate);
		return input;
	}

	static MimzaWSInputDO request(MimzaWSInput in) {
		MimzaWSInputDO input = new MimzaWSInputDO();
		input.setRequestType(in.getRequestType());
		input.setThirdPartyCode(in.getThirdPartyCode());
		input.setThirdPartyUserName(in.getThirdPartyUserName());
		input.setThirdPartyPassword(in.getThirdPartyPassword());
		input.setFirstName(in.getFirstName());
		input.setLastName(in.getLastName());
		input.setBirthplace(in.getBirthplace());
		input.setBirthDate(in.getBirthDate());
		input.setDateOfBirth(parseDate(in.getBirthDate()));
		input.setGsmNo(in.getGsmNo());
		input.setNationality(in.getNationality());
		input.setTcID(in.getTcID());
		input.setPassportNo(in.getPassportNo());
		input.setMimzaRequestDate(in.getMimzaRequestDate());
		input.setEmailAddress(in.getEmailAddress());
		input.setWord(in.getWord());
		input.setDigitalStandard(in.getDigitalStandard());
		input.setHasPayerMsisdn(in.getHasPayerMsisdn());
		return input;
	}

	/** The bank user of the third party's credentials, or AbiWsException -14 when they are not known. */
	static MobileSignatureBankUser authenticate(String userName, String code, String password) throws AbiWsException, AbiException,
			RemoteException {
		MobileSignatureBankUser user;
		try {
			user = WebServiceSupport.orderManagement().getAuthenticateBankUser(userName, code, password);
		} catch (AbiException e) {
			// the order management's refusal of credentials it does not know
			user = null;
		}
		if (user == null) {
			throw new AbiWsException(-14, "Banka kullanici bilgileri dogrulanamadi!");
		}
		return user;
	}

	static User user(String username, Integer channelId, Integer applicationId, Integer moduleId) {
		User user = new User();
		user.setUsername(username);
		Channel channel = new Channel();
		channel.setId(channelId);
		user.setChannel(channel);
		Application application = new Application();
		application.setId(applicationId);
		application.setModuleId(moduleId);
		user.setApplication(application);
		return user;
	}

	/** One mobile-signature line (msisdn) in an order of the given type, entered by user. */
	static Order order(int orderTypeId, String msisdn, User user) {
		Order order = new Order();
		OrderType type = new OrderType();
		type.setId(Integer.valueOf(orderTypeId));
		order.setOrderType(type);
		order.setEntryUser(user);
		order.setModifyUser(user);
		Timestamp now = new Timestamp(System.currentTimeMillis());
		order.setEntryDate(now);
		order.setCustomerApplicationDate(now);
		Product product = new PostPaidGsm();
		product.setGsmno(Long.valueOf(msisdn.trim()));
		product.setMimzaInfo(new MimzaInfo());
		product.setProductExternalDetails(crmLine(msisdn.trim()));
		order.setProducts(new Product[] { product });
		return order;
	}

	/** The line's customer and product in the CRM, as the processes read them from the line; empty when the CRM does not know the number. */
	private static ProductExternalDetails crmLine(String msisdn) {
		ProductExternalDetails details = new ProductExternalDetails();
		try {
			com.sysabex.toska.model.Product line = new MobilImzaCommonFunction().getProductByMSISDN(msisdn);
			if (line != null) {
				details.setCrmNprd(Long.valueOf(line.getId()));
				details.setCrmNcst(Long.valueOf(line.getCustomer().getId()));
			}
		} catch (Exception e) {
			// not a line of the CRM: the order's own controls refuse it
		}
		return details;
	}

	private static Date crmBirthDate(String msisdn) {
		try {
			com.sysabex.toska.model.Product line = new MobilImzaCommonFunction().getProductByMSISDN(msisdn);
			if (line != null && line.getCustomer() instanceof com.sysabex.toska.model.PersonalCustomer
					&& ((com.sysabex.toska.model.PersonalCustomer) line.getCustomer()).getPersonalInfo() != null) {
				return ((com.sysabex.toska.model.PersonalCustomer) line.getCustomer()).getPersonalInfo().getBirthDate();
			}
		} catch (Exception e) {
			// not a line of the CRM
		}
		return null;
	}

	/** The catalogue offer (the package) the subscription is charged by. */
	static void chargingPackage(Order order, int packetId) {
		ProductPreferences preferences = new ProductPreferences();
		preferences.setChargingPeriod(Integer.valueOf(packetId));
		order.getProducts()[0].setProductPreferences(preferences);
	}

	/** The subscriber as the request names him, on the order and in the line's mobile-signature info. */
	static void customer(Order order, MimzaWSInputDO input, String birthPlace) {
		PersonalCustomer customer = new PersonalCustomer();
		customer.setFirstName(input.getFirstName());
		customer.setLastName(input.getLastName());
		IdInfo idInfo = new IdInfo();
		if (input.getNationality() == 1) {
			idInfo.setIdType(Integer.valueOf(1));
			idInfo.setNationality("TC");
			idInfo.setTcCitizenNo(Long.valueOf(input.getTcID().trim()));
		} else {
			idInfo.setIdType(Integer.valueOf(3));
			idInfo.setNationality(String.valueOf(input.getNationality()));
			idInfo.setIdNo(input.getPassportNo());
		}
		idInfo.setBirthPlace(birthPlace);
		// a request without the birth date (the digital channel's): the date the CRM holds for the line's owner
		idInfo.setBirthDate(input.getDateOfBirth() != null ? input.getDateOfBirth() : crmBirthDate(order.getProducts()[0].getGsmno().toString()));
		customer.setIdInfo(idInfo);
		order.setCustomer(customer);
		order.setPersonalCustomer(customer);
		MimzaInfo info = order.getProducts()[0].getMimzaInfo();
		info.setFirstName(input.getFirstName());
		info.setLastName(input.getLastName());
		info.setBirthDate(input.getDateOfBirth() != null ? input.getBirthDate() : formatDate(idInfo.getBirthDate()));
		info.setBirthPlace(birthPlace);
	}

	/** The latest mobile-signature subscription order of msisdn, or null. */
	static Order lastSubscriptionOrder(String msisdn) throws AbiException, RemoteException {
		OrderManagement om = WebServiceSupport.orderManagement();
		List orders = om.getGsmNoSpecialOrder(msisdn, Long.valueOf(3), null, null);
		if (orders == null || orders.isEmpty()) {
			return null;
		}
		Order last = (Order) orders.get(orders.size() - 1);
		return WebServiceSupport.readOrder(last.getId());
	}
}
