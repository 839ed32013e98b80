/*
 * Sends an SMS to the product's msisdn through the Toska VasNIFSms EJB. The text is resolved
 * through ReferenceHelper from the reference code given to the constructor. For one specific
 * reference code the text depends on the product's reject reason; for any other code it is looked
 * up with id 1. The variant, sender and shortcode come from reference descriptions under fixed
 * keys. A null or empty text sends nothing, and every failure reaches the caller as an
 * AbiException.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.core.ReferenceHelper;
import com.sysabex.abi.utils.portin.DayShiftSmsSentDateStrategy;
import com.sysabex.abi.utils.portin.SmsSentDateStrategy;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;

/**
 * Sms mesajlarini atmak icin kullanilmaktadir.
 * 
 */
public class BasicConvergenceSendSMSToUserStep extends AbstractStep {

    // EJB instance
    private VasNIFSms vasNIFSms;

    /**
     * Built lazily by getSmsSentDateStrategy and reused afterwards.
     */
    private SmsSentDateStrategy smsSentDateStrategy;
    
    /**
     * Reference keys whose active descriptions supply the variant, sender and shortcode arguments
     * of sendNIFSms.
     */
    private static final String KEY_VARIANT = "VSMS_VARIANT_BASIC_CONVERGENCE";
    
    private static final String KEY_SHORTCODE = "VSMS_SHORTCODE_BASIC_CONVERGENCE";
    
    private static final String KEY_SENDER = "VSMS_SENDER_BASIC_CONVERGENCE";

    // Gonderilecek SMS mesajina ait REFERENCE_CODE
    private String messageReference;
    
    /**
     * Verilen mesaj referansina gore sms gonderecek smsStep nesnesi yaratir.
     * 
     * @param smsMessageTextReference
     *            . Gonderilecek mesajin icini bulmak icin gerekli reference
     *            kodu
     */
    public BasicConvergenceSendSMSToUserStep(String smsMessageTextReference) {
        super();
        this.messageReference = smsMessageTextReference;

    }

    /**
     * SMS gonderiminin yapildigi adim. sendMessage metodunun cagrilmasindan
     * ibarettir.
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();

        log.debug(trxId + "AbstractSmsStep  " + ToStringFacade.toString(ctx.getProduct()));

        try {
            // AbiExceptions are rethrown unchanged, so the timing line below is only logged on
            // success.
            sendMessage(ctx.getOrder(),ctx.getProduct(),ctx.getCustomer());
        } catch (AbiException ae) {
            throw ae;
        }
        log.debug(trxId + "AbstractSmsStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }

    /**
     * Toskadaki veriye gonderilmesi gereken mesaji gonderir.
     * 
     * @param product
     *            SMS mesaji gonderilecek Product'i
     * @param customer
     *            Mesajin gonderilecegi customer
     * @param order
     *            order bilgisi
     * @throws AbiException
     *             Gonderim sirasinda cikan herhangi bir hata durumunda
     */
    protected void sendMessage(Order order, Product product, Customer customer) throws AbiException {
        AbiException ae;
        try {
            String smsMessage = getSMSMessage(product);
            // A null or empty message text makes this method return without sending and without an
            // error.
            if (smsMessage != null && !"".equalsIgnoreCase(smsMessage))
                getSMSProvider().sendNIFSms(
                                getActiveReferenceDescriptionEnsureSingleEntry(KEY_VARIANT),
                                getActiveReferenceDescriptionEnsureSingleEntry(KEY_SENDER),
                                getActiveReferenceDescriptionEnsureSingleEntry(KEY_SHORTCODE), "",
                                getReceipentMsisdn(product), smsMessage);
        } catch (AbiException ae1) {
            // An AbiException keeps its id; only a prefix is added to its GUI description before
            // it is logged and rethrown.
            ae = ae1;
            ae.setGuiDescription("BasicConvergenceSendSMSToUserStep:sendMessage hata: "
                            + ae.getGuiDescription());
            log.error(product.getId() + "nolu BasicConvergenceSendSMSToUserStep:sendMessage "
                            + product.getGsmno() + " nolu msisdn icin hata:" + ae.getGuiDescription());
            throw ae;
        } catch (Exception e) {
            // Any other failure, including a NamingException from the EJB lookup, is turned into a
            // new AbiException with id 18 that keeps only the original message.
            ae = new AbiException();
            ae.setId(18);
            ae.setGuiDescription("BasicConvergenceSendSMSToUserStep:sendMessage hata:" + e.getMessage());
            log.error(product.getId() + "nolu BasicConvergenceSendSMSToUserStep:sendMessage "
                            + product.getGsmno() + " nolu msisdn icin hata:" + e.getMessage());
            throw ae;
        }
    }

    public VasNIFSms getSMSProvider() throws NamingException {

        if (vasNIFSms == null) {
            // Looked up once per step instance and cached for later sends.
            vasNIFSms = (VasNIFSms) AbiConnectionHelper.getEJB("VasNIFSmsEJB",
                            AbiConnectionHelper.TOSKA_PROVIDER_URL);
        }
        return vasNIFSms;
    }

    public SmsSentDateStrategy getSmsSentDateStrategy() throws AbiException {
        if (smsSentDateStrategy == null) {
            // Makul defaults
            Integer start = getReferenceInfoWithDefault(commonCodesReadDAO
                            .getActiveReferenceInfo("NDEFAULT_SMS_BLOCK_START_TIME"), 22);
            Integer end = getReferenceInfoWithDefault(commonCodesReadDAO
                            .getActiveReferenceInfo("NDEFAULT_SMS_BLOCK_END_TIME"), 10);
            Integer sentTime = getReferenceInfoWithDefault(commonCodesReadDAO
                            .getActiveReferenceInfo("NDEFAULT_SMS_SEND_TIME"), 10);
            smsSentDateStrategy = new DayShiftSmsSentDateStrategy(start, end, sentTime);
        }
        return smsSentDateStrategy;
    }

    private Integer getReferenceInfoWithDefault(List<Option> activeReferenceInfo,
                    Integer defaultValueIfNotFound) {
        // Only the first option's id is used, e.g. options with ids 23 and 7 give 23, while null
        // or empty input returns the default.
        Integer retValue = defaultValueIfNotFound;
        if (activeReferenceInfo != null) {
            Iterator<Option> iterator = activeReferenceInfo.iterator();
            if (iterator.hasNext()) {
                Option refInfo = iterator.next();
                retValue = refInfo.getId();
            }
        }

        return retValue;

    }

    /**
     * Belirtilen product icin bulunan userReferenceId'sine karsilik gelen
     * mesajin texti verilir.
     * 
     * @param product
     *            Gonderilecek urun.
     * @return Gonderilecek mesajin texti. String olarak verilir
     * @throws AbiException
     *             Reject reason tanimi bulunamazsa
     */
    private String getSMSMessage(Product product) throws AbiException {
        // The reference code is compared case-insensitively; only this code makes the product's
        // reject reason id the lookup key.
        if ("VSMS_CHURN_OTD_VALID_FAIL_DEAKTICATION".equalsIgnoreCase(getMessageReference())) {
            // Without a reject reason this throws an AbiException with id 18, which sendMessage
            // rethrows with its prefix.
            if (product.getRejectReason() != null) {
                return ReferenceHelper.getReferenceDescription(getMessageReference(), product
                                .getRejectReason().getId(), false);
            } else
                throw new AbiException(18, "ProductId: "
                                + product.getId() + " nolu ürün için alınan validasyon hatasına "
                                + "reject reason tanımı yapılmamıştır. Tanımlanması gerekiyor.");
        } else
           return ReferenceHelper.getReferenceDescription(getMessageReference(), 1, true);
    }

    /**
     * Mesajin gonderilecegi msisdn'i belirtir.
     * 
     * @param product
     *            Mesajin gonderilecegi product
     * @return String hali ile msisdn
     */
    private String getReceipentMsisdn(Product product) {
        // getGsmno must be non-null, otherwise toString throws.
        return product.getGsmno().toString();
    }

    /**
     * messageReference field'inin degerini verir.
     * 
     * @return messageReference
     */
    public String getMessageReference() {
        return messageReference;
    }

    /**
     * messageReference field'inin degerini set eder.
     * 
     * @param messageReference
     *            messageReference degeri
     */
    public void setMessageReference(String messageReference) {
        // Changing the reference affects the message text of the next execute call on this
        // instance.
        this.messageReference = messageReference;
    }   
    
}
