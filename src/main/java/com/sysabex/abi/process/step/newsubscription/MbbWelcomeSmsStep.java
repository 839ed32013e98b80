/*
 * Sends a welcome SMS through the provider from getSMSProvider whenever sendMessage is called for
 * an order, product and customer. Each sender setting and the message text are looked up again on
 * every call with getActiveReferenceDescriptionEnsureSingleEntry. getMessage chooses the text by
 * the product's payment type, and getReceipentMsisdn takes the recipient from the product's GSM
 * number. Any failure in a lookup or in the send is passed to throwAsAbiExc.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.abi.process.step.portin.AbstractSmsStep;

import java.util.Date;

/**
 * Sends the MBB welcome SMS; texts and sender settings are read from reference entries.
 */
public class MbbWelcomeSmsStep extends AbstractSmsStep {
    
    /**
     * Reference keys. Each one is resolved through getActiveReferenceDescriptionEnsureSingleEntry,
     * so each needs exactly one active entry.
     */
    private static final String KEY_VARIANT = "VSMS_VARIANT_MBB_WELCOME";
    private static final String KEY_SHORTCODE = "VSMS_SHORTCODE_MBB_WELCOME";
    private static final String KEY_SRC_MSISDN = "VSMS_SRC_MSISDN_MBB_WELCOME";
    private static final String KEY_SENDER = "VSMS_SENDER_MBB_WELCOME";
    private static final String KEY_POSTPAID_SMS_TEXT = "VWELCOME_MBB_SMS_POST";
    private static final String KEY_PREPAID_SMS_TEXT = "VWELCOME_MBB_SMS_PREP";
    
    /**
     * The parent gets a configuration of four empty values, while sendMessage below takes the
     * variant, sender, shortcode and source number from the reference keys.
     */
    public MbbWelcomeSmsStep() {
        super(new SmsConfiguration("", "", "", ""));
    }
    
    @Override
    protected void sendMessage(Order order, Product product, Customer customer)
            throws AbiException {
        try {
            // Arguments go in this order: variant, sender, shortcode, source MSISDN, recipient,
            // text, sent date. The sent date is computed from the current time by the sent-date
            // strategy and then formatted by that same strategy.
            String result = getSMSProvider()
                .sendNIFSms(
                            getActiveReferenceDescriptionEnsureSingleEntry(KEY_VARIANT),
                            getActiveReferenceDescriptionEnsureSingleEntry(KEY_SENDER),
                            getActiveReferenceDescriptionEnsureSingleEntry(KEY_SHORTCODE),
                            getActiveReferenceDescriptionEnsureSingleEntry(KEY_SRC_MSISDN),
                            getReceipentMsisdn(product),
                            getMessage(product),
                            getSmsSentDateStrategy().formatSentDate(getSmsSentDateStrategy().computeSentDate(new Date())));

            log.debug(new StringBuilder().append("product id: ")
                .append(product.getId()).append(" sendNIFSms: ")
                .append(result).toString());
        } catch (Exception e) {
            // The catch covers the reference lookups as well as the send, so a missing or
            // duplicate reference entry is reported the same way as a provider failure.
            throwAsAbiExc(e);
        }
        
    }
    
    
    private String getMessage(Product product) throws AbiException {
        String message = null;
        int paymentType = product.getPaymentType();
        // payment type 1 is postpaid, anything else gets the prepaid text
        if (paymentType == 1) {
            message = getActiveReferenceDescriptionEnsureSingleEntry(KEY_POSTPAID_SMS_TEXT);
        } else {
            message = getActiveReferenceDescriptionEnsureSingleEntry(KEY_PREPAID_SMS_TEXT);
        }
        return message;
    }
    
    private String getReceipentMsisdn(Product product) {
        // The GSM number object is turned into the recipient string with toString.
        return product.getGsmno().toString();
    }
}
