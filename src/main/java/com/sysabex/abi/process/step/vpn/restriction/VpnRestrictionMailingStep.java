/*
 * Supplies the subject, title, template and message texts that MailStep uses for the call
 * restriction result mail. The mail is sent only when the process came from a queue, and an xls
 * attachment covering all products is always requested.
 */
package com.sysabex.abi.process.step.vpn.restriction;

import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class VpnRestrictionMailingStep extends MailStep {


    @Override
    protected String getActionName() {
        return "VPN Arama Kısıtlama İşlemleri";
    }

    @Override
    protected String getFailMessage() {
        return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Arama Kısıtlama işleminiz gerçekleştirilememiştir.";
    }

    @Override
    protected String getSuccessMessage() {
        return "Hatlarınıza ait Arama Kısıtlama işleminiz başarıyla gerçekleştirilmiştir.";
    }

    @Override
    protected String getTemplateName() {
        return "/resources/templates/corpOrderResultMail.html";
    }

    @Override
    protected String getTitle() {
        return "Kurumsal Online İşlem";
    }

    @Override
    protected String getSubject() {
        return "Arama Kısıtlama İşlemi";
    }

    /**
     * Delegates entirely to fromQueue; no other condition in the context is checked.
     */
    @Override
    protected boolean shouldSend(ProcessContext ctx) {
        return fromQueue(ctx);
    }

    @Override
    protected boolean shouldAttachXls() {
        return true;
    }

    @Override
    protected Product[] getAttachmentProductSet() {
        return getAllProducts();
    }
}
