/*
 * Supplies the hooks that MailStep needs for the result mail of an employee VPN add order. The
 * recipient comes from the configuration key VPN.MAIL.TO_ADDR. The action name, subject, title and
 * template are fixed. The success and failure texts each begin with the order id returned by
 * findOrderId().
 */
package com.sysabex.abi.process.step.vpn.employee.add;

import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;
import com.sysabex.abi.utils.AbiConfigurator;

/**
 * This class the mail operations for add vpn for employee.
 * 
 * <p>
 * @see MailStep
 * </p>
 * 
 */
public class VpnEmployeeSubscriptionMailingStep extends MailStep {
	/** General unique step id in logical process */
    public static final int ID = 327;

    /** {@inheritDoc} */
    @Override
    protected String getToAddress() {
        // The address is read from configuration each time this hook is called, not stored in a
        // field.
        return AbiConfigurator.getProperty("VPN.MAIL.TO_ADDR");
    }

    /** {@inheritDoc} */
    @Override
    protected boolean shouldSend(ProcessContext context) {
        // Returns true whatever the context holds, so this hook never suppresses the mail.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    protected String getActionName() {
        return "VPN İŞLEMLERİ";
    }

    /** {@inheritDoc} */
    @Override
    protected String getFailMessage() {
        StringBuilder sb = new StringBuilder();
        // The order id leads the text, so an id of 1001 gives a message that starts "1001 numaralı
        // talebinizdeki".
        sb.append(findOrderId()).append(" numaralı talebinizdeki bazı hatlarınız için VPN Ekleme işleminiz ekli dosyada belirtilen nedenlerden dolayı gerçekleştirilememiştir. ");
        sb.append("Toplu işlem sonuçlarını TEA-Abonelik Statü Sorgu ekranından kontrol edebilirsiniz.");
        return sb.toString();
    }

    /** {@inheritDoc} */
    @Override
    protected String getSuccessMessage() {
        StringBuilder sb = new StringBuilder();
        // As in the failure text, the order id comes first, followed by the fixed success wording
        // and the status screen hint.
        sb.append(findOrderId()).append(" talep numaralı VPN Ekleme işleminiz gerçekleşmiştir. ");
        sb.append("Toplu işlem sonuçlarını TEA-Abonelik Statü Sorgu ekranından kontrol edebilirsiniz.");
        return sb.toString();
    }

    /** {@inheritDoc} */
    @Override
    protected String getTemplateName() {
        // The removal mailing step uses the same template path, so add and remove results share
        // one layout.
        return "/resources/templates/corpOrderResultMail.html";
    }

    /** {@inheritDoc} */
    @Override
    protected String getTitle() {
        return "Kurumsal Online İşlem";
    }

    /** {@inheritDoc} */
    @Override
    protected String getSubject() {
        return "VPN Ekleme İşlemi";
    }
}
