/*
 * Charges a corporate SIM card fee by sending a UCAPI UPDATE request for the product's base
 * account. execute applies four nested filters in order: company customer, allowed product type,
 * customer in segment "SB" according to the billing view, and entry user holding the LDAP role
 * "SIMUCR". Only when all four pass does getFee resolve a fee code from the reference table.
 * sendUCAPIFeeRequest then sends that code as the FEE element's EV_CODE. A failed lookup, a
 * transport error or a non-"0" response code all surface as AbiException. When any filter fails,
 * the step just logs and ends.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.dorvavan.ucapi.client.UCAPISEI;
import com.dorvavan.ucapi.client.UCAPI_Impl;
import com.dorvavan.www.ucapi.schemas.Attribute;
import com.dorvavan.www.ucapi.schemas.Element;
import com.dorvavan.www.ucapi.schemas.UcapiHeader;
import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.dorvavan.www.ucapi.schemas.UcapiPayload;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reference;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.LdapUtil;
import com.sysabex.toska.util.ToskaConfigurator;

public class SimCardFeeInsertStep extends AbstractStep {

	/**
	 * Each step instance holds its own JDBC billing DAO, used only by isInSegment.
	 */
	private BscsOnlineFunctionBillingDAO bscsOnlineFunctionBillingDAO = new JDBCBscsOnlineFunctionBillingDAO();

	@Override
	public void execute(ProcessContext context) throws AbiException {
		Customer customer = context.getCustomer();
		Product product = context.getProduct();
		// The user comes from the product's entry user, not the order's. A null user makes the
		// step skip the fee.
		User user = product.getEntryUser(); 
		Order order = context.getOrder();
		
		log.debug(context.getTrxId() + " starting.");
		
		if (customer instanceof CompanyCustomer) {
			log.debug(context.getTrxId() + " CompanyCustomer");
			if (isAllowedProduct(product.getProductType())) {
				log.debug(context.getTrxId() + " Postpaid product for " + product.getProductType());
				// The UDB customer id is widened to long because the segment lookup takes a Long.
				int udbCustomerId = findUdbCustomerId(product);
				if (isInSegment((long) udbCustomerId, "SB")) {
					log.debug(context.getTrxId() + " Segment SB for " + udbCustomerId);
					if (user != null && LdapUtil.hasLdapRole(user.getUsername(), "SIMUCR")) {
						log.debug(context.getTrxId() + " SIMUCR for " + user.getUsername());
						// The reference description returned by getFee is what travels as EV_CODE
						// in the UCAPI request.
						String fee = getFee(product.getProductType(), product.getSimCard().getSimNo());
						sendUCAPIFeeRequest(order, user, product, fee);
					}
				}
			}
		}
		
		log.debug(context.getTrxId() + " ended.");
	}
	
	/**
	 * The header's TRANSACTION_ID joins the order id and gsm number. For example, order 42 with
	 * gsm 5321234567 gives ABI_ORDER_42_5321234567. The payload has one BASE_ACCOUNT element with
	 * two children: BASE_ACCOUNT_IDENTIFIER, whose BASE_ACCOUNT_ID is the BSCS customer id, and
	 * LIST_FEE, holding one FEE with EL_ACTION=CREATE and EV_CODE=snCode.
	 */
	private void sendUCAPIFeeRequest(Order order, User user, Product product, String snCode) throws AbiException {
		try {
			UcapiMessage ucapiMessage = new UcapiMessage();
			
			UcapiHeader header = new UcapiHeader();
			header.setACTION_NAME("UPDATE");
			header.setACTION_ELEMENT_TYPE("BASE_ACCOUNT");
			header.setACTION_REASON("101");
			header.setAPPLICATION_ID("ABI");
			header.setCHANNEL("MAYA");
			header.setACTION_PRIORITY(0);
			header.setTRANSACTION_ID("ABI_ORDER_" + order.getId() + "_" + product.getGsmno());
			header.setMSISDN(String.valueOf(product.getGsmno()));
			header.setUSER_ID(user.getUsername());
			ucapiMessage.setUcapiHeader(header);
			
			UcapiPayload ucapiPayLoad = new UcapiPayload();
			// Every array is created at a fixed size and then filled by index, so each size must
			// match the number of slot assignments below it. A slot left unfilled stays null in
			// the message.
			ucapiPayLoad.setElement(new Element[1]);
			// BaseAccount
			Element baseAccount = new Element();
			baseAccount.setName("BASE_ACCOUNT");
			baseAccount.setElement(new Element[2]);
			{
				Element baseAccountId = new Element();
				baseAccountId.setName("BASE_ACCOUNT_IDENTIFIER");
				baseAccountId.setAttribute(new Attribute[1]);
				{
					Attribute baseAccountAttr = new Attribute();
					baseAccountAttr.setName("BASE_ACCOUNT_ID");
					baseAccountAttr.setValue(String.valueOf(product.getProductExternalDetails().getBscsCustomerId()));
					baseAccountId.getAttribute()[0] = baseAccountAttr;
				}
				baseAccount.getElement()[0] = baseAccountId;
				Element listFee = new Element();
				listFee.setName("LIST_FEE");
				listFee.setElement(new Element[1]);
				{
					Element fee = new Element();
					fee.setName("FEE");
					fee.setAttribute(new Attribute[2]);
					{
						Attribute elAction = new Attribute();
						elAction.setName("EL_ACTION");
						elAction.setValue("CREATE");
						Attribute evCode = new Attribute();
						evCode.setName("EV_CODE");
						evCode.setValue(snCode);
						fee.getAttribute()[0] = elAction;
						fee.getAttribute()[1] = evCode;
					}
					listFee.getElement()[0] = fee;
				}
				baseAccount.getElement()[1] = listFee;
			}
			ucapiPayLoad.getElement()[0] = baseAccount;
			ucapiMessage.setUcapiPayload(ucapiPayLoad);
			
		
			UCAPISEI ucapiPort = null;
			// The service URL is read from Uccs.properties, and a new service client is created on
			// every call.
			String ucapiUri = ToskaConfigurator.getProperty("Uccs.properties", "UCAPI.WEBSERVICE_URL");
			UCAPI_Impl service = new UCAPI_Impl(ucapiUri);
			ucapiPort = service.getUCAPISEI();
			UcapiMessage response = ucapiPort.process(ucapiMessage);
			log.info("Response from web service ");
			UcapiResponse resp = response.getUcapiResponse();
			log.info("STATUS_CODE=" + resp.getSTATUS_CODE());
			log.info("RESPONSE_CODE=" + resp.getRESPONSE_CODE());
			log.info("RESPONSE_DES=" + resp.getRESPONSE_DES());
			log.info("TRANSACTION ID =" + resp.getINTERNAL_TRANSACTION_ID());
			log.info("FAILED ELEMENT=" + resp.getFAILED_ELEMENT_TAG() + "," + resp.getFAILED_ELEMENT_INDEX() + ","
					+ resp.getFAILED_ELEMENT_LOCATION() + "," + resp.getFAILED_ELEMENT_SUBINDEX());
			// Only response code "0" counts as success. Calling equals on the literal also treats
			// a null code as failure.
			if (!"0".equals(resp.getRESPONSE_CODE())) {
				throw new AbiException("UCAPI Response Error : " + resp.getRESPONSE_CODE() + " - " + resp.getRESPONSE_DES() + " for trx: " + resp.getINTERNAL_TRANSACTION_ID());
			}
		} catch (Throwable t) {
			throw new AbiException("Error in UCAPI WS call", t);
		}
	}
	
	/**
	 * The SIM name is matched case-insensitively, and "nfc" is checked before "twin". A name like
	 * "Twin Card" gives reference id 99, while a plain SIM with product type 3 falls back to 3.
	 * The description stored under NSIMCARD_CORP_FEE for that id is the fee code. A missing
	 * reference or description throws.
	 */
	private String getFee(Integer productType, String simNo) throws AbiException {
		Long referenceId = null;
		
		String simKart = productOperationsDAO.execGetSimName(simNo);
		if (simKart.toLowerCase().indexOf("nfc") > -1) {
			referenceId = 98L;
		} else if (simKart.toLowerCase().indexOf("twin") > -1) {
			referenceId = 99L;
		}
		
		if (referenceId == null && productType != null) {
			referenceId = productType.longValue();
		}
		
		// When called from execute the product type is already non-null, so this throw can only
		// come from the SIM name lookup path producing no id together with a null type.
		if (referenceId == null) {
			throw new AbiException("Fee ReferenceId is null for productType : " + productType + " and simNo : " + simNo);
		}
		
		ReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();
		Reference ref = referenceOperationsDAO.getReferenceInfo("NSIMCARD_CORP_FEE", referenceId);
		
		if (ref == null || ref.getDesc() == null) {
			throw new AbiException("Fee Reference is null for productType : " + productType + " and simNo : " + simNo);
		}
		
		return ref.getDesc();
	}

	/**
	 * Only types 1, 3, 4, 5 and 7 pass. A null type returns false.
	 */
	private boolean isAllowedProduct(Integer productType) {
		if (productType != null) {
			if (productType.intValue() == 1 
				|| productType.intValue() == 3 
				|| productType.intValue() == 4
				|| productType.intValue() == 5
				|| productType.intValue() == 7) {
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only the first element of the SFA info is compared, by exact and case-sensitive equality. A
	 * null or empty result, or a null first element, counts as not in the segment.
	 */
	private boolean isInSegment(Long ncst, String segment) throws AbiException {
		String[] sfaInfo = bscsOnlineFunctionBillingDAO.getSfaInfoFromView(ncst);
		if (sfaInfo != null && sfaInfo.length > 0 && sfaInfo[0] != null) {
			if (segment.equals(sfaInfo[0])) {
				return true;
			}
		}
		return false;
	}

}
