/*
 * Sends a message for a product's msisdn through NoktaUtil as one process step. The constructor
 * fixes three values per instance: the operation name, the name of the date field and the property
 * key of the notification type. execute takes the order, product and customer from the context and
 * passes them to sendEmailWithMsisdn. That method builds a header, reads numeric ids from
 * AbiConfigurator, picks an offer id by product type, attaches three field parameters (name,
 * msisdn and date), then sends the message. Any non-zero result code is thrown as an AbiException.
 */
package com.sysabex.abi.process.step.barringDebarring;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.NoktaUtil;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tr.com.sysabex.extranet.webServices.nokta.FieldParameter;
import tr.com.sysabex.extranet.webServices.nokta.Header;
import tr.com.sysabex.extranet.webServices.nokta.MsisdnMessageItem;
import tr.com.sysabex.extranet.webServices.nokta.OperationResult;

public class SubsReqSendEmailStep extends AbstractStep {
	
	/**
	 * opName serves as both the header's operation name and its application.
	 */
	private String opName;
	private static final String CHANNEL = "MAYA";
	/**
	 * Holds a property key, not the id itself; sendEmailWithMsisdn resolves it through
	 * AbiConfigurator.
	 */
	private String notificationTypeId;
	private String msgDateType;
	/**
	 * Used only when the product in the context carries no entry date.
	 */
	protected ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

	/**
	 * Constructor.
	 * @param operationName operation name and application sent in the Nokta header
	 * @param msgDateType field name of the date message parameter
	 * @param processNotificationTypeId property key of the notification type id
	 */
	public SubsReqSendEmailStep(String operationName, String msgDateType, String processNotificationTypeId) {
		super();
		this.opName=operationName;
		this.msgDateType=msgDateType;
		this.notificationTypeId=processNotificationTypeId;
	}
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
       	
		String trxId = ctx.getTrxId();
		// The start time is used only for the elapsed-time debug line.
		long trxStime=System.currentTimeMillis();
		
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		Customer customer = ctx.getCustomer();
		log.debug(trxId+"SubsReqSendEmailStep  "+ToStringFacade.toString(ctx.getProduct()));
		sendEmailWithMsisdn(order, product, customer);
		
		log.debug(trxId + "SubsReqSendEmailStep  HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));
		
	}

	/**
	 * Sends a Nokta message for the product's msisdn with the configured params
	 * @param order
	 * @param product
	 * @param customer
	 * @throws AbiException 
	 */
	private void sendEmailWithMsisdn(Order order, Product product, Customer customer) throws AbiException {
		
		//Set MsisdnMessageItem
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno());
		MsisdnMessageItem msgItem = new MsisdnMessageItem();
		//Set header
		Header header = new Header();
		
		// The order must have an entry user; its username becomes the header user id.
		header.setUserID(order.getEntryUser().getUsername());
		
		Date operDate = null;
		// The entry date found here is used both for the header operation date and for the third
		// field parameter.
		if(product.getEntryDate() != null)
		{
			operDate = product.getEntryDate();
			log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +" product.getEntryDate is not null "+ product.getEntryDate());
		}
		else
		{
			// Reloads the product by id to get its stored entry date. If that is null too,
			// Calendar.setTime throws NullPointerException before anything is sent.
			Product dateProduct = productOperationsDAO.getProductInfo(product.getId());
			operDate = dateProduct.getEntryDate();
			log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() 
					+" product.getEntryDate is null, reading from db " + dateProduct.getEntryDate());
		}
		Calendar opDate = Calendar.getInstance();
		opDate.setTime(operDate);
		header.setOperationDate(opDate);
		 // Builds the 19-character transaction id from the product id; see generateTransactionId.
		 String noktaTrxId = generateTransactionId(String.valueOf(product.getId()));
		
		header.setTransactionID(noktaTrxId);
		header.setOperationName(opName);
		header.setApplication(opName);
		
		header.setChannel(CHANNEL);
		msgItem.setHeader(header);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is userID:"+ order.getEntryUser().getUsername());
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is operationDate:"+opDate);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is transactionID:"+noktaTrxId);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is operationName:"+opName);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is application:"+opName);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is channel:"+CHANNEL);

		msgItem.setMsisdn(String.valueOf(product.getGsmno()));
		
		//Get appId property
		String noktaAppId = AbiConfigurator.getProperty("SUBS_REQ_BARR_DEBARR_NOKTA_APP_ID");
		// The configured values must be numeric; Integer.parseInt throws NumberFormatException
		// otherwise, and that exception escapes execute.
		msgItem.setAppId(Integer.parseInt(noktaAppId));
		
		//Get channelId property
		String noktaChannelId = AbiConfigurator.getProperty("SUBS_REQ_BARR_DEBARR_NOKTA_CHANNEL");
		msgItem.setChannelId(Integer.parseInt(noktaChannelId));
		
		//Get processId property
		String noktaProcessId = AbiConfigurator.getProperty("SUBS_REQ_BARR_DEBARR_NOKTA_PROCESS_ID");
		msgItem.setProcessId(Integer.parseInt(noktaProcessId));
		
		//Get notificationTypeId property according to processType
		String noktaNotificationTypeId = AbiConfigurator.getProperty(notificationTypeId);
		// The property key comes from the constructor, so each configured instance of this step
		// can send a different notification type.
		msgItem.setNotificationTypeId(Integer.parseInt(noktaNotificationTypeId));
		
		
			// The offer id stays "" for any product type other than 3 and 5. The product type must
			// be non-null for intValue to succeed.
			String noktaOfferId = "";
		if (product.getProductType().intValue() == 3){
			//Get offerId property
			noktaOfferId = AbiConfigurator.getProperty("NOKTA_HSDS_OFFER_ID");
			
		}else if(product.getProductType().intValue() == 5){
			//Get offerId property
			noktaOfferId = AbiConfigurator.getProperty("NOKTA_3G_OFFER_ID");
		}
		
		msgItem.setOfferId(noktaOfferId);
		
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is msisdn:"+String.valueOf(product.getGsmno()));
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is appId:"+noktaAppId);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is channelId:"+noktaChannelId);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is processId:"+noktaProcessId);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is notificationTypeId:"+noktaNotificationTypeId);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is offerId:"+noktaOfferId);


		// The customer must be a PersonalCustomer, otherwise the cast throws ClassCastException.
		PersonalCustomer persCustomer = (PersonalCustomer) customer;
		
		// The array always holds exactly three entries in this order: name, msisdn, date.
		FieldParameter[] fieldParameterList = new FieldParameter[3];
		
		//Set first message parameter - name surname
		FieldParameter paramName = new FieldParameter();
		String custNameParam = AbiConfigurator.getProperty("NOKTA_NAME_PARAM");
		paramName.setFieldName(custNameParam);
		String[] fieldValue = new String[1];
		// First and last names are joined with one space, for example "A" and "B" give "A B".
		fieldValue[0] = persCustomer.getFirstName() + " " + persCustomer.getLastName();
		paramName.setFieldValue(fieldValue);
		fieldParameterList[0] = paramName;
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is FieldParameter 1, name:" + custNameParam);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is FieldParameter 1, value:" + fieldValue[0]);


		//Set second message parameter - msisdn
		FieldParameter paramMsisdn = new FieldParameter();
		String msisdnNameParam = AbiConfigurator.getProperty("NOKTA_MSISDN_PARAM");
		paramMsisdn.setFieldName(msisdnNameParam);
		fieldValue = new String[1];
		fieldValue[0] = String.valueOf(product.getGsmno());
		paramMsisdn.setFieldValue(fieldValue);
		fieldParameterList[1] = paramMsisdn;
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is FieldParameter 2, name:" + msisdnNameParam);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is FieldParameter 2, value:" + fieldValue[0]);
		
		//Set third message parameter - date dd.MM.yyyy
		FieldParameter paramDate = new FieldParameter();
		// The date field's name comes from the constructor, while its value is operDate formatted
		// as dd.MM.yyyy.
		paramDate.setFieldName(msgDateType);
		fieldValue = new String[1];
		fieldValue[0] = String.valueOf(new SimpleDateFormat("dd.MM.yyyy").format(operDate));
		paramDate.setFieldValue(fieldValue);
		fieldParameterList[2] = paramDate;
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is FieldParameter 3, name:" + msgDateType);
		log.debug("SubsReqSendEmailStep Nokta params for msisdn "+ product.getGsmno() +"is FieldParameter 3, value:" + fieldValue[0]);
		
		msgItem.setFieldParameters(fieldParameterList);
		
		//Send message with nokta; resultCode 0 means success
		OperationResult result = NoktaUtil.sendMessageWithMSISDN(msgItem);
		// A result code of 0 returns normally. Any other code is thrown with the code and its
		// description.
		if(result.getResultCode() != 0)
		{
			throw new AbiException("SubsReqSendSmsStep sendSmsWithMsisdn error for msisdn " + product.getGsmno() + 
					" errorCode:" + result.getResultCode() + " - " + result.getResultDescription());
		}
		log.debug("SubsReqSendEmailStep Nokta result for msisdn "+ product.getGsmno() + "is " + result.getResultCode());

	}

	/**
	 * Builds a 19 digit transaction id by prefixing the product id with a fixed default
	 * @param productId
	 */
	public String generateTransactionId(String productId)
	{
		// Keeps the first 19 minus n characters of the default and appends the n-character id. For
		// example, id "12345" keeps 14 characters and gives "1160000000000012345". A 19-character
		// id is returned unchanged, and a longer id makes substring throw
		// StringIndexOutOfBoundsException.
		String strDefault = "1160000000000000000";
		return strDefault.substring(0,19-productId.length()) + productId;
	}	
	
}
