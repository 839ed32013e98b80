/*
 * Overrides MailStep's hooks to supply the template path, title, subject and Turkish success and
 * partial-failure texts for the corporate user info change result mail. Sending is tied to whether
 * the context came from the queue.
 */
package com.sysabex.abi.process.step.cit;

import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

/**
 * Mailing step for Corporate User Info Change order.
 * 
 */
public class CorporateUserInfoChangeMaillingStep extends MailStep {
    
    public static final int ID = 177;

    @Override
    protected String getActionName() {
        return "KULLANICI BİLGİLERİ GÜNCELLEME";
    }
    
    @Override
    protected String getFailMessage() {
        // This is the partial-failure text: some lines failed for reasons listed in the attached
        // file, and the other lines were updated successfully.
        return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait kullanıcı bilgileri güncelleme işleminiz gerçekleştirilememiştir."
                + " Diğer hatlarınıza ait kullanıcı bilgileri güncelleme işlemi başarıyla tamamlanmıştır.";
    }
    
    @Override
    protected String getSuccessMessage() {
        return "Hatlarınıza ait kullanıcı bilgileri güncelleme işleminiz başarıyla gerçekleştirilmiştir.";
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
        return "Hat Kullanıcı Bilgileri Güncelleme İşlemi";
    }
    
    /**
     * Sending depends only on the inherited fromQueue check for this context; no order or product
     * data is read here.
     */
    protected boolean shouldSend(ProcessContext ctx) {
        return fromQueue(ctx);
    }

}
