/*
 * Both entry points read the order through read, which accepts only 1 to 18 digit numbers and
 * reports any problem with code -1. getMobileSignatureOrderStatus checks the order's type against
 * the one asked for. It then reports the first product's flow status and process ids and the
 * missing documents as a comma-separated list. mobilImzaKurumOderToStandart authenticates the
 * institution and matches the order's stored payer line against it. It rebuilds a MimzaWSInputDO
 * from the order's customer and the header, validates it, and saves the MimzaInfo as a standard
 * subscription through updateMimza.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.webservice.mimza.validators.MimzaKurumOderValidator;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MimzaInfo;
import com.sysabex.abi.model.MimzaWSInputDO;
import com.sysabex.abi.model.MobileSignatureBankUser;
import com.sysabex.abi.model.MobileSignatureHeader;
import com.sysabex.abi.model.MobileSignatureOrderStatusDO;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.util.Vector;

/**
 * Mobile-signature order status for the channels that entered it, and the conversion of an
 * institution-paid subscription into a standard one.
 */
public class WebServiceMobileSignatureOperationsBean extends AbiAbstractBean {

	/**
	 * Used for a bad order number, a failed read, a type mismatch and a payer-line mismatch alike,
	 * so callers cannot tell these apart by code.
	 */
	private static final int ERROR_QUERY_ORDER_STATUS = -1;

	/** The order's flow status and step, and the documents still missing from it. */
	public MobileSignatureOrderStatusDO getMobileSignatureOrderStatus(String orderNo, int orderType) throws AbiWsException {
		Order order = read(orderNo);
		// An order with no type, or one of type 3 queried with type 5, is refused.
		if (order.getOrderType() == null || order.getOrderType().getId() == null || order.getOrderType().getId().intValue() != orderType) {
			throw new AbiWsException(ERROR_QUERY_ORDER_STATUS, orderNo + " nolu siparis " + orderType + " tipinde degildir.");
		}
		MobileSignatureOrderStatusDO status = new MobileSignatureOrderStatusDO();
		Product product = order.getProducts()[0];
		// The flow status and process ids stay at their defaults when the product has no flow
		// status or either id is null.
		if (product.getFlowStatus() != null) {
			if (product.getFlowStatus().getId() != null) {
				status.setFlowStatusRef(product.getFlowStatus().getId().intValue());
			}
			if (product.getFlowStatus().getProcessId() != null) {
				status.setProcessId(product.getFlowStatus().getProcessId().intValue());
			}
		}
		try {
			Vector missing = WebServiceSupport.commonOperations().getInCompleteDocListNew(orderNo.trim());
			StringBuffer text = new StringBuffer();
			// Options contribute their description and other entries their string form, joined by
			// commas: two Options "A" and "B" give "A,B". A null list gives an empty string.
			for (int i = 0; missing != null && i < missing.size(); i++) {
				Object document = missing.get(i);
				text.append(i == 0 ? "" : ",").append(document instanceof Option ? ((Option) document).getDescription() : document);
			}
			status.setMissingDocuments(text.toString());
		} catch (Exception e) {
			// Any failure while listing documents becomes code -99 with its message appended.
			throw new AbiWsException(-99, "Genel Sistem Hatasi." + e.getMessage());
		}
		status.setResultCode(0);
		status.setResultDescription("OK");
		return status;
	}

	/**
	 * The institution's credentials are checked, the order must be one the institution pays for
	 * (its payer line is the institution's), the subscriber's data on the order and the standard
	 * subscription's fields go through the institution-paid validator, and the line's subscription
	 * becomes a standard one.
	 */
	public OperationResult mobilImzaKurumOderToStandart(MobileSignatureHeader orderHeader, String orderNo) throws AbiWsException {
		// read sits outside the try, so a bad order number leaves as an AbiWsException with code
		// -1.
		Order order = read(orderNo);
		OperationResult result = new OperationResult();
		try {
			MobileSignatureBankUser institution = MimzaRequestSupport.authenticate(orderHeader.getThirdPartyUserName(), orderHeader.getThirdPartyCode(),
					orderHeader.getThirdPartyPassword());
			// The payer line is taken from a fresh full read of the order. equals on it means a
			// null payer line on the institution's side never matches.
			MimzaInfo stored = WebServiceSupport.orderManagement().readAllOrderInfo(order.getId()).getProducts()[0].getMimzaInfo();
			if (stored == null || stored.getPayerMsisdn() == null || !stored.getPayerMsisdn().equals(institution.getPayerMsisdn())) {
				throw new AbiWsException(ERROR_QUERY_ORDER_STATUS, orderNo + " nolu siparis kurumunuzca odenen bir abonelik degildir.");
			}
			Product product = order.getProducts()[0];
			// A missing MimzaInfo is created and attached, so the later writes reach the order
			// that updateMimza saves.
			MimzaInfo info = product.getMimzaInfo() == null ? new MimzaInfo() : product.getMimzaInfo();
			product.setMimzaInfo(info);
			// The order's customer is cast to PersonalCustomer; its name and id info feed the
			// validator input.
			PersonalCustomer customer = (PersonalCustomer) order.getCustomer();
			MimzaWSInputDO input = new MimzaWSInputDO();
			input.setRequestType(1);
			input.setThirdPartyCode(orderHeader.getThirdPartyCode());
			input.setThirdPartyUserName(orderHeader.getThirdPartyUserName());
			input.setThirdPartyPassword(orderHeader.getThirdPartyPassword());
			input.setFirstName(customer.getFirstName());
			input.setLastName(customer.getLastName());
			// Birth place and date come from MimzaInfo when set, or else from the customer's id
			// info, with the date formatted by MimzaRequestSupport.formatDate.
			input.setBirthplace(info.getBirthPlace() != null ? info.getBirthPlace() : customer.getIdInfo().getBirthPlace());
			input.setBirthDate(info.getBirthDate() != null ? info.getBirthDate() : MimzaRequestSupport.formatDate(customer.getIdInfo().getBirthDate()));
			input.setGsmNo(product.getGsmno() == null ? null : product.getGsmno().toString());
			input.setMimzaRequestDate(order.getEntryDate());
			// A citizen number gives nationality 1 and is sent as the TC id. Without one,
			// nationality 2 is used with the id number as the passport number.
			if (customer.getIdInfo().getTcCitizenNo() != null) {
				input.setNationality(1);
				input.setTcID(customer.getIdInfo().getTcCitizenNo().toString());
			} else {
				input.setNationality(2);
				input.setPassportNo(customer.getIdInfo().getIdNo());
			}
			input.setDigitalStandard(orderHeader.getDigitalStandard());
			input.setEmailAddress(orderHeader.getEmailAddress());
			input.setWord(orderHeader.getWord());
			// Validation runs before any field is changed, so a rejected request leaves the stored
			// order untouched.
			WebServiceMimzaBankRequestBean.validate(new MimzaKurumOderValidator(), input);
			// Clearing the contracted company and setting the standard type is what turns the
			// institution-paid subscription into a standard one.
			info.setContractedCompany(null);
			info.setChannelSubscriptionType(CommonStaticCodes.ABI_MIMZA_SUBSCRIPTION_TYPE_STANDART);
			info.setBankUserName(orderHeader.getThirdPartyUserName());
			WebServiceSupport.orderManagement().updateMimza(order);
			result.setResultCode(0);
			result.setResultDescription(orderNo + " nolu siparis standart aboneligine cevrildi");
			return result;
		} catch (AbiWsException e) {
			// AbiWsException is rethrown. Other failures are copied from the utils OperationResult
			// into this model OperationResult, code and description alike.
			throw e;
		} catch (Exception e) {
			com.sysabex.abi.utils.OperationResult failure = WebServiceSupport.failure(e);
			result.setResultCode(failure.getResultCode());
			result.setResultDescription(failure.getResultDescription());
			return result;
		}
	}

	private Order read(String orderNo) throws AbiWsException {
		// The trimmed number must be 1 to 18 digits: "123" passes, while "12a" or a 19-digit
		// string is refused.
		if (orderNo == null || !orderNo.trim().matches("[0-9]{1,18}")) {
			throw new AbiWsException(ERROR_QUERY_ORDER_STATUS, "Siparis numarasi sadece sayilardan olusmalidir.");
		}
		try {
			return WebServiceSupport.readOrder(Long.valueOf(orderNo.trim()));
		} catch (Exception e) {
			// Any read failure is reported with code -1 and the underlying message.
			throw new AbiWsException(ERROR_QUERY_ORDER_STATUS, e.getMessage());
		}
	}
}
