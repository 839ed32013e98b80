/*
 * Sends one SMS notification for the context's product through the Nokta web service. execute
 * takes the order and product from the process context and passes them to sendSmsWithMsisdn. That
 * method builds a header and a message item and fills the item's numeric ids from configuration
 * properties. It then adds one or two free field parameters and sends the item. The operation date
 * is the product's entry date, or, when that is null, the entry date read from the database by
 * product id. A nonzero result code becomes an AbiException, so the calling process sees the
 * failure.
 */
package com.sysabex.abi.process.step.barringDebarring;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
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

public class SubsReqSendSmsStep extends AbstractStep {

    /**
     * The same value goes into both the operationName and the application fields of the header.
     */
    private String opName;
    // Tarih parametresinin Nokta alan adi; null ise tarih parametresi gonderilmez
    private String msgDateType;
    /**
     * This is a configuration property key, not the notification type id itself; its value is read
     * and parsed to an int at send time.
     */
    private String notificationTypeId;
    private static final String CHANNEL = "MAYA";
    private static final String MSISDN_PARAM = "owner_msisdn";
    protected ProductOperationsDAO productOperationsDAO;

    /**
     * SubsReqSendSmsStep c'tor.
     *
     * @param operationName Nokta header'inda operationName ve application
     *                      olarak kullanilan deger
     */
    public SubsReqSendSmsStep(String operationName, String dateType, String processNotificationTypeId) {
        // Each step instance creates its own JDBC DAO, which is only used when the product carries
        // no entry date.
        productOperationsDAO = new JDBCProductOperationsDAO();
        opName = operationName;
        msgDateType = dateType;
        notificationTypeId = processNotificationTypeId;
    }

    @Override
    public void execute(ProcessContext ctx) throws AbiException {

        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();

        Order order = ctx.getOrder();
        Product product = ctx.getProduct();
        log.debug(trxId + "SubsReqSendSmsStep  " + ToStringFacade.toString(ctx.getProduct()));

        // Any exception from the send propagates, so the timing line below is only logged after a
        // successful send.
        sendSmsWithMsisdn(order, product);

        log.debug(trxId + "SubsReqSendSmsStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));

    }

    /**
     * SMS gonderim handler metodu.
     */
    private void sendSmsWithMsisdn(Order order, Product product)
            throws AbiException {

        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno());

        final MsisdnMessageItem msgItem = new MsisdnMessageItem();
        final Header header = new Header();

        // The order's entry user must be present, since its username is read here without a null
        // check.
        header.setUserID(order.getEntryUser().getUsername());

        Date operDate = null;
        // Urunun giris tarihi yoksa urun bilgisi DB'den okunur
        if (product.getEntryDate() != null) {
            operDate = product.getEntryDate();
            log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + " product.getEntryDate is not null " + product.getEntryDate());
        } else {
            // The product is read again by id only to get its entry date; the rest of the request
            // still uses the context's product.
            Product dateProduct = productOperationsDAO.getProductInfo(product.getId());
            operDate = dateProduct.getEntryDate();
            log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + " product.getEntryDate is null, reading from db " + dateProduct.getEntryDate());
        }

        final Calendar opDate = Calendar.getInstance();
        // operDate must be non-null here, from either branch, because Calendar.setTime
        // dereferences it.
        opDate.setTime(operDate);
        header.setOperationDate(opDate);

        // Builds a fixed-width transaction id from the product id; see generateTransactionId for
        // the padding.
        final String noktaTrxId = generateTransactionId("" + product.getId());
        header.setTransactionID(noktaTrxId);
        header.setOperationName(opName);
        header.setApplication(opName);
        header.setChannel(CHANNEL);

        msgItem.setHeader(header);

        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is userID:" + order.getEntryUser().getUsername());
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is operationDate:" + opDate);
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is transactionID:" + noktaTrxId);
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is operationName:" + opName);
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is application:" + opName);
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is channel:" + CHANNEL);

        msgItem.setMsisdn(String.valueOf(product.getGsmno()));

        final String noktaAppId = AbiConfigurator.getProperty("SUBS_REQ_BARR_DEBARR_NOKTA_APP_ID");
        // Integer.parseInt throws NumberFormatException if the property is missing or not numeric,
        // and nothing here catches it; the same holds for the channel, process and notification
        // type ids below.
        msgItem.setAppId(Integer.parseInt(noktaAppId));

        final String noktaChannelId = AbiConfigurator.getProperty("SUBS_REQ_BARR_DEBARR_NOKTA_CHANNEL");
        msgItem.setChannelId(Integer.parseInt(noktaChannelId));

        final String noktaProcessId = AbiConfigurator.getProperty("SUBS_REQ_BARR_DEBARR_NOKTA_PROCESS_ID");
        msgItem.setProcessId(Integer.parseInt(noktaProcessId));

        // The key comes from the constructor, so different instances of this step can send
        // different notification types with the same code.
        final String noktaNotificationTypeId = AbiConfigurator.getProperty(notificationTypeId);
        msgItem.setNotificationTypeId(Integer.parseInt(noktaNotificationTypeId));

        final String noktaOfferId = AbiConfigurator.getProperty("NOKTA_POSTPAID_OFFER_ID");
        // The offer id is passed through as text and is not parsed.
        msgItem.setOfferId(noktaOfferId);

        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is msisdn:" + String.valueOf(product.getGsmno()));
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is appId:" + noktaAppId);
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is channelId:" + noktaChannelId);
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is processId:" + noktaProcessId);
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is notificationTypeId:" + noktaNotificationTypeId);
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is offerId:" + noktaOfferId);

        // Nokta entity icerisinde olmayan degisken parametreleri
        int size = 1;
        // The array holds the msisdn parameter at index 0, plus the date parameter at index 1 only
        // when a date field name was given.
        if (msgDateType != null) {
            size = 2;
        }
        final FieldParameter[] fieldParameterList = new FieldParameter[size];
// msisdn degeri var herzaman        
        final FieldParameter paramMsisdn = new FieldParameter();
        // The field name comes from configuration, and the value is the same msisdn that is set on
        // the item.
        String msisdnNameParam = AbiConfigurator.getProperty("NOKTA_MSISDN_PARAM");
        paramMsisdn.setFieldName(msisdnNameParam);
        String[] fieldValue = new String[1];
        fieldValue[0] = String.valueOf(product.getGsmno());
        paramMsisdn.setFieldValue(fieldValue);
        fieldParameterList[0] = paramMsisdn;
        
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is FieldParameter 1, name:" + msisdnNameParam);
        log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is FieldParameter 1, value:" + fieldValue[0]);

        if (msgDateType != null) {
            final FieldParameter paramDate = new FieldParameter();
            paramDate.setFieldName(msgDateType);
            fieldValue = new String[1];
            // Formats the same operation date used in the header as two-digit day and month and a
            // four-digit year, separated by dots.
            fieldValue[0] = String.valueOf(new SimpleDateFormat("dd.MM.yyyy").format(operDate));
            paramDate.setFieldValue(fieldValue);
            fieldParameterList[1] = paramDate;
            log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is FieldParameter 2, name:" + msgDateType);
            log.debug("SubsReqSendSmsStep Nokta params for msisdn " + product.getGsmno() + "is FieldParameter 2, value:" + fieldValue[0]);            
        }

        msgItem.setFieldParameters(fieldParameterList);

        final OperationResult result = NoktaUtil.sendMessageWithMSISDN(msgItem);

        // Only result code 0 counts as success; the exception message carries both the code and
        // the description.
        if (result.getResultCode() != 0) {
            throw new AbiException("SubsReqSendSmsStep sendSmsWithMsisdn error for msisdn " + product.getGsmno() + " errorCode:" + result.getResultCode() + " - " + result.getResultDescription());
        }
        log.debug("SubsReqSendSmsStep Nokta result for msisdn " + product.getGsmno() + "is " + result.getResultCode());
    }    

    /**
     * TransactionId uretir.
     *
     * @return transactionId
     */
    public String generateTransactionId(String productId) {
        final String strDefault = "1160000000000000000";
        // Left-pads the id with the start of the 19-character default string, e.g. product id
        // "12345" keeps the first 14 characters, giving "1160000000000012345". An id longer than
        // 19 characters makes substring throw.
        return strDefault.substring(0, 19 - productId.length()) + productId;
    }
}
