/*
 * Sends one fixed SMS text to the GSM number of each order product not filtered out by process id
 * or flow status. It goes through a remote VasNIFSms EJB that is looked up once and cached. The
 * configuration supplies variant, sender, short number and source number, and the send time comes
 * from a day-shift strategy applied to the current time. Remote, Toska and naming failures are
 * logged per product and do not stop the loop.
 */
package com.sysabex.abi.process.step.preportin;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.portin.DayShiftSmsSentDateStrategy;
import com.sysabex.abi.utils.portin.SmsSentDateStrategy;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.ejb.vas.VasNIFSmsHome;
import com.sysabex.toska.exception.ToskaException;

import java.rmi.RemoteException;
import java.util.Date;

import javax.naming.NamingException;

public class PreportinSmsStep extends AbstractStep {
    /**
     * Built once at class load from a configuration property plus fixed values; the constructors
     * don't read it and take their configuration as an argument instead.
     */
    public static SmsConfiguration defaultConfiguration = new SmsConfiguration(AbiConfigurator.getProperty("PORTIN_SMS_VARIANT_ID"), "Sysabex", "2166", "900000000000");
    private boolean needsQueue;
    /**
     * Cached EJB reference, filled lazily by getSMSProvider.
     */
    VasNIFSms vasNIFSms;
    private SmsConfiguration configuration;
    private String COMPANY_MESSAGE;
    private String PERSONAL_MESSAGE;
    private int[] filterFlowStatus;
    private int[] filterProcessID;
    private SmsSentDateStrategy smsSentDateStrategy;

    public PreportinSmsStep(SmsConfiguration configuration, int[] invalidStatusFlow, int[] filterProcessIDs, boolean needsQueue) {
        this.needsQueue = true;
        // Both message texts are identical, so the personal or company choice in execute does not
        // change what is sent.
        this.COMPANY_MESSAGE = "Degerli musterimiz, yapmis oldugunuz Numara Tasima on basvurunuz tarafimiza ulasmistir.";
        this.PERSONAL_MESSAGE = "Degerli musterimiz, yapmis oldugunuz Numara Tasima on basvurunuz tarafimiza ulasmistir.";
        this.filterFlowStatus = null;
        this.filterProcessID = null;
        // The strategy is fixed here and not taken from any constructor argument.
        this.smsSentDateStrategy = new DayShiftSmsSentDateStrategy(22, 10);
        // Overwrites the default set above, so the parameter always decides whether the step is
        // queued.
        this.needsQueue = needsQueue;
        this.configuration = configuration;
        this.filterFlowStatus = invalidStatusFlow;
        this.filterProcessID = filterProcessIDs;
    }

    public PreportinSmsStep(SmsConfiguration configuration, int[] invalidStatusFlow) {
        this(configuration, invalidStatusFlow, new int[0], true);
    }

    public PreportinSmsStep(SmsConfiguration configuration) {
        this(configuration, new int[0], new int[0], true);
    }

    public PreportinSmsStep(SmsConfiguration configuration, int[] invalidStatusFlow, int[] filterProcessIDs) {
        this(configuration, invalidStatusFlow, filterProcessIDs, true);
    }

    public void execute(ProcessContext ctx) throws AbiException {
        Order order = ctx.getOrder();
        boolean isPersonal = false;
        if (ctx.getCustomer() instanceof PersonalCustomer) {
            isPersonal = true;
        }

        Product[] products = order.getProducts();

        for(int i = 0; i < products.length; ++i) {
            Product product = products[i];
            if (productInProcess(product, this.filterProcessID) || productInStatus(product, this.filterFlowStatus)) {
                log.debug("PreportinSmsStep--> not sending to: " + product.getGsmno());
            } else {
                try {
                    String targetMessage = isPersonal ? this.PERSONAL_MESSAGE : this.COMPANY_MESSAGE;
                    // Each send formats the current time after computeSentDate adjusts it. A
                    // NamingException from the first lookup skips only this product, and the
                    // lookup is retried for the next one because the cache stays null.
                    String sendNIFSms = this.getSMSProvider().sendNIFSms(this.configuration.getVariant(), this.configuration.getSender(), this.configuration.getShortNumber(), this.configuration.getSourceMsisdn(), product.getGsmno().toString(), targetMessage, this.smsSentDateStrategy.formatSentDate(this.smsSentDateStrategy.computeSentDate(new Date())));
                    log.debug("Received after sending sms: " + sendNIFSms);
                } catch (RemoteException e) {
                    log.debug("PreportinSmsStep.execute RemoteException", e);
                } catch (ToskaException e) {
                    log.debug("PreportinSmsStep.execute ToskaException", e);
                } catch (NamingException e) {
                    log.debug("PreportinSmsStep.execute NamingException", e);
                }
            }
        }

    }

    public boolean needsQueue(ProcessContext ctx) {
        return this.needsQueue;
    }

    public VasNIFSms getSMSProvider() throws NamingException {
        // Only a successful lookup is cached; a failed one leaves the field null so the next call
        // tries again.
        if (this.vasNIFSms == null) {
            this.vasNIFSms = (VasNIFSms)AbiConnectionHelper.getEJB("VasNIFSmsEJB", VasNIFSmsHome.class, VasNIFSms.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
        }

        return this.vasNIFSms;
    }

    public SmsConfiguration getConfiguration() {
        return this.configuration;
    }

    public void setConfiguration(SmsConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Returns true if the flow status's process id equals any listed id; an empty array returns
     * false without touching the product.
     */
    private boolean productInProcess(Product product, int[] states) {
        for(int i = 0; i < states.length; ++i) {
            int j = states[i];
            if (product.getFlowStatus().getProcessId().equals(new Integer(j))) {
                return true;
            }
        }

        return false;
    }
}
