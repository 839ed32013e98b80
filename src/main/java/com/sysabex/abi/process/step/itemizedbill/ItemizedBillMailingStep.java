/*
 * Supplies the shared MailStep with the fixed texts and template for the result mail of corporate
 * detailed bill open and close orders. It limits sending to orders that come from the queue and
 * whose customer's authorized person has an email address.
 */
package com.sysabex.abi.process.step.itemizedbill;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class ItemizedBillMailingStep extends MailStep {
    
    public static final int ID = 460;
    
    @Override
    protected String getActionName() {
        return "DETAYLI FATURA AÇMA/KAPAMA";
    }
    
    @Override
    protected String getFailMessage() {
        return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Detaylı Fatura Açma/Kapama işleminiz gerçekleştirilememiştir.";
    }
    
    @Override
    protected String getSuccessMessage() {
        return "İlgili hatlarınıza ait Detaylı Fatura Açma/Kapama işlemleri başarıyla gerçekleştirilmiştir.";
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
        return "Detaylı Fatura Açma/Kapama İşleminiz";
    }
    
    @Override
    protected boolean shouldSend(ProcessContext ctx) {
        // Both conditions must hold; fromQueue is inherited from MailStep.
        if (isAuthorizedPersonHasMail(ctx) && fromQueue(ctx)) {
            return true;
        }
        return false;
    }
    
    protected boolean isAuthorizedPersonHasMail(ProcessContext ctx) {
        // The cast throws ClassCastException for any customer that is not a CompanyCustomer; a
        // missing authorized person or a null email means no mail.
        PersonalCustomer authPerson = ((CompanyCustomer) ctx.getCustomer()).getAuthorizedPerson();
        
        if (authPerson != null && authPerson.getEmail() != null) {
            return true;
        }
        
        return false;
    }
}
