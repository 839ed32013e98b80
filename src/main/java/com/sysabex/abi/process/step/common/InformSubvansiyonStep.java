/*
 * Calls an Axis web service that runs a subvention check for one product's GSM number. execute
 * wraps the whole run and converts any failure into AbiException 18. process508 obtains a stub
 * whose URL and timeout are read from reference data on every call, builds the request in
 * prepareInput, logs it and sends it. The operation code and system id depend on the order type,
 * the product activation type and the entry user's channel.
 */
package com.sysabex.abi.process.step.common;

import com.oracle.xmlns.BO_TSFA_BPEL_SUBVENTION_CONTROL.BO_TSFA_BPEL_SUBVENTION_CONTROLBindingStub;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.crm.sfa.service.endpoints.subvention.DoSubventionControlForMsisdn;
import com.sysabex.crm.sfa.service.endpoints.subvention.SubventionControlForMsisdnRequest;
import com.sysabex.crm.sfa.service.endpoints.subvention.SubventionControlForMsisdnRequestParams;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;

import org.apache.axis.client.Service;

public class InformSubvansiyonStep extends AbstractStep {
    /**
     * Process step id, also used in the log lines of execute.
     */
    public static final int ID = 508;
    /**
     * WSUrl and WStimeout are overwritten by getSubvansiyonWS on every call, so they hold the last
     * values read rather than fixed configuration.
     */
    String WSUrl;
    String WStimeout;

    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        // The whole run is inside one try, so any exception, including an AbiException thrown by
        // process508, is logged with the order id and rethrown as a new AbiException with code 18.
        try {
            String trxId = ctx.getTrxId();
            long trxStime = System.currentTimeMillis();
            Order order = ctx.getOrder();
            Product product = ctx.getProduct();
            log
                    .info(trxId
                            + " process id 508 --> InformSubvansiyonStep ");
            process508(product, order);
            log
                    .info(trxId + " process id 508 HARCANAN SURE/MSEC: "
                            + (System.currentTimeMillis() - trxStime));
        } catch (Exception e) {
            log.error("order id:" + ctx.getOrder().getId() + " "
                    + e.getMessage());
            throw new AbiException(18, e);
        }
    }

    private void process508(Product product, Order order) throws AbiException {
        log
                .info("Subvansiyon Web service being called for productId = "
                        + product.getId());
        try {
            // The binding is rebuilt on every call, so changes to the URL or timeout reference
            // data take effect on the next product.
            BO_TSFA_BPEL_SUBVENTION_CONTROLBindingStub ws = getSubvansiyonWS();
            DoSubventionControlForMsisdn payload = prepareInput(order, product);

            LoggingUtil.logXmlObject(payload,
                    "InformSubvansiyon WebService input", "INFO");
            ws.initiate(payload);
            log
                    .info("InformSubvansiyon Web service call successful for productId = "
                            + product.getId());
        } catch (AbiException e) {
            // An AbiException from prepareInput or the binding passes through unchanged. Other
            // exceptions, including the RemoteException from getSubvansiyonWS, are logged with the
            // order and product ids first.
            throw e;
        } catch (Exception ex) {
            log.error(
                    "Unexpected exception occured in InformSubvansiyon ws call for orderId = " +
                            order.getId().toString() +
                            " productId = " +
                            product.getId().toString(), ex);
            throwAsAbiExc(ex);
        }

    }

    /**
     * Fills one request from the product and order. The user id is empty when there is no entry
     * user or username.
     */
    private DoSubventionControlForMsisdn prepareInput(Order order,
            Product product) throws AbiException {
        DoSubventionControlForMsisdn reqControlForMsisdn = new DoSubventionControlForMsisdn();
        try {

            SubventionControlForMsisdnRequest subventionControlForMsisdnRequest =
                    new SubventionControlForMsisdnRequest();

            subventionControlForMsisdnRequest.setMsisdn(product.getGsmno()
                    .toString());
            String uid = "";
            if (order.getEntryUser() != null
                    && order.getEntryUser().getUsername() != null) {
                uid = order.getEntryUser().getUsername();
            }
            subventionControlForMsisdnRequest.setUserId(uid);
            // System id is 40 by default and becomes 180 only when the entry user's channel id is
            // 9; any missing link in that chain keeps 40.
            int systemId = 40;
            if (order.getEntryUser() != null && order.getEntryUser().getChannel() != null
                    && order.getEntryUser().getChannel().getId() != null
                    && order.getEntryUser().getChannel().getId().intValue() == 9) {
                systemId = 180;
            }
            subventionControlForMsisdnRequest.setSystemId(systemId);
            subventionControlForMsisdnRequest.setTransactionDate(Calendar
                    .getInstance());
            subventionControlForMsisdnRequest
                    .setTransactionId(generateUniqueTransactionID(product
                            .getId().toString()));
            // The operation code is SUBIS003 by default. Order type 20 gives SUBIS004, or SUBIS006
            // when the product's activation type ref is 1; that ref is checked only for order type
            // 20.
            String operationCode = "SUBIS003";
            if (order.getOrderType().getId().intValue() == 20) {
                operationCode = "SUBIS004";
                if (product.getProductProperty() != null
                        && product.getProductProperty()
                                .getActivationTypeRef() != null
                        && product.getProductProperty()
                                .getActivationTypeRef().intValue() == 1) {
                    operationCode = "SUBIS006";
                }
            }
            subventionControlForMsisdnRequest.setOperationCode(operationCode);
            // The offer list always holds exactly one params object with no fields set.
            SubventionControlForMsisdnRequestParams[] offerList = new SubventionControlForMsisdnRequestParams[1];
            offerList[0] = new SubventionControlForMsisdnRequestParams();
            subventionControlForMsisdnRequest.setOfferList(offerList);

            reqControlForMsisdn
                    .setSubventionControlForMsisdnRequest(subventionControlForMsisdnRequest);
        } catch (Exception e) {
            log.error("Exception in prepare input for Subvansiyon="
                    + e.getMessage());
            reqControlForMsisdn = null;
            throwAsAbiExc(e);
        }
        log.info("InformSubvansiyon prepareInputda request:"
                + reqControlForMsisdn.toString());
        LoggingUtil.logXmlObject(reqControlForMsisdn,
                "InformSubvansiyon WebService input", "INFO");
        return reqControlForMsisdn;
    }

    @Override
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }

    /*
     * Builds a 19 digit id: "116" prefix, the product id, then zero padding.
     */
    public long generateUniqueTransactionID(String productId) {
        // For product id "12345", the id takes 3 + 5 = 8 digits, so 19 − 8 = 11 zeros are
        // appended, giving 1161234500000000000. The pad string has 16 zeros, so an id longer than
        // 16 characters makes substring throw. A 19-digit value starting with 116 still fits in a
        // long.
        String strDefault1 = "116";
        String strDefault2 = "0000000000000000";

        Long uniqueTransactionId = null;
        uniqueTransactionId = Long.valueOf(Long.valueOf(strDefault1
                + productId
                + strDefault2.substring(0, 19 - (productId.length() + 3))));
        return uniqueTransactionId;
    }

    private BO_TSFA_BPEL_SUBVENTION_CONTROLBindingStub
            getSubvansiyonWS() throws RemoteException, AbiException {

        // Both values are read through the single-entry reference lookup. The timeout is later
        // parsed with Integer.parseInt, so it must be numeric.
        WSUrl = getActiveReferenceDescriptionEnsureSingleEntry("SUBVANSIYON_WEBSERVICE_URL");
        WStimeout = getActiveReferenceDescriptionEnsureSingleEntry("SUBVANSIYON_WEBSERVICE_TIMEOUT");
        BO_TSFA_BPEL_SUBVENTION_CONTROLBindingStub binding = null;
        try {
            binding = new BO_TSFA_BPEL_SUBVENTION_CONTROLBindingStub(
                    new URL(WSUrl),
                    new Service());
            binding.setTimeout(Integer.parseInt(WStimeout));
        } catch (Exception e) {
            log
                    .error(
                            "Unexpected exception occured while getting Subvansiyon webservice binding: "
                                    + e.getMessage(), e);
            // A malformed URL or a non-numeric timeout is logged with its cause, then replaced by
            // a RemoteException that has no message or cause.
            throw new java.rmi.RemoteException();
        }

        log
                .info("InformSubvansiyon getSubvansiyonWS binding classi="
                        + binding.getClass().toString());
        return binding;
    }

}
