/*
 * Sends one SMS per product to that product's GSM number through the inherited SMS provider. It
 * uses the step's configured message reference, formatted with the order id, the order type
 * description and a fixed "15". The variant, sender, short code and source number come from
 * single-entry reference data, and the send date comes from the inherited sent-date strategy. Any
 * failure is passed to throwAsAbiExc.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.portin.AbstractSmsStep;

import java.text.MessageFormat;
import java.util.Date;

/**
 * Informs the user by SMS about the order. The message text is taken from the
 * configured reference and formatted with: {0} order id, {1} order type
 * description, {2} "15".
 */
public class InformResultBySMSToUserStep extends AbstractSmsStep {

    /**
     * These four keys name reference entries that must each have exactly one active value; the
     * inherited lookup enforces that.
     */
    private static final String KEY_VARIANT = "VSMS_VARIANT_CCSI_GROUP";

    private static final String KEY_SHORTCODE = "VSMS_SHORTCODE_CCSI_GROUP";

    private static final String KEY_SRC_MSISDN = "VSMS_SRC_MSISDN_CCSI_GROUP";

    private static final String KEY_SENDER = "VSMS_SENDER_CCSI_GROUP";

    public InformResultBySMSToUserStep(String smsMessageTextReference) {
        super(smsMessageTextReference);
    }

    @Override
    protected void sendMessage(Order order, Product product, Customer customer)
            throws AbiException {
        // The sent date is computed from the current time by the strategy and then formatted by
        // the same strategy. The provider's return value is only logged.
        try {
            String sendNIFSms = getSMSProvider().sendNIFSms(
                    getActiveReferenceDescriptionEnsureSingleEntry(KEY_VARIANT),
                    getActiveReferenceDescriptionEnsureSingleEntry(KEY_SENDER),
                    getActiveReferenceDescriptionEnsureSingleEntry(KEY_SHORTCODE),
                    getActiveReferenceDescriptionEnsureSingleEntry(KEY_SRC_MSISDN),
                    getReceipentMsisdn(product),
                    getMessage(order, product),
                    getSmsSentDateStrategy()
                            .formatSentDate(
                                    getSmsSentDateStrategy().computeSentDate(
                                            new Date())));
            log.debug("product id: " + product.getId() + " " + "sendNIFSms: "
                    + sendNIFSms);
        } catch (Exception e) {
            throwAsAbiExc(e);
        }
    }

    /**
     * The pattern follows java.text.MessageFormat rules, so single quotes in the reference text
     * escape placeholders. For order 42, {0} becomes "42".
     */
    private String getMessage(Order order, Product product)
            throws AbiException {
        String message = null;
        message = this
                .getActiveReferenceDescriptionEnsureSingleEntry(getMessageReference());
        MessageFormat mf = new MessageFormat(message);
        Object[] args = { "", "", "" };
        args[0] = order.getId().toString();
        args[1] = order.getOrderType().getDescription();
        // The third argument is always the literal "15", whatever the order or product.
        args[2] = "15";
        String result = mf.format(args);
        return result;
    }

    private String getReceipentMsisdn(Product product) {
        return product.getGsmno().toString();
    }
}
