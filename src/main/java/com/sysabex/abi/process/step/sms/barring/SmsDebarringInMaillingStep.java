/*
 * Supplies the constant texts and template path that MailStep uses to report the result of
 * cancelling an incoming SMS barring. Compared with the barring mail steps, the subject and both
 * messages add "İptal", but the action name is the same. Mail goes out only when fromQueue(ctx) is
 * true.
 */
package com.sysabex.abi.process.step.sms.barring;

import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

/**
 * 
 * Gelen SMS kısıtlama iptal işleminin sonucunu e-mail ile bildiren adım.
 */
public class SmsDebarringInMaillingStep extends MailStep
{
    /**
     * Step identifier for the incoming cancellation mail. The outgoing cancellation mail uses 213.
     */
    public static final int ID = 215; // SMS Gelen Kısıtlama İptal İşlemler

    @Override
    protected String getSubject()
    {
        return "SMS Kısıtlama İptal İşlemi";
    }

    @Override
    protected String getActionName()
    {
        // Same action name as the barring mail steps, so only the subject and messages mark this
        // as a cancellation.
        return "SMS KISITLAMA İŞLEMLERİ";
    }

    @Override
    protected String getFailMessage()
    {
        // Partial-failure text for cancellation: failed lines are listed in the attachment, and
        // the others are reported as done.
        return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait SMS Kısıtlama İptal işleminiz gerçekleştirilememiştir. Diğer hatlarınıza ait SMS Kısıtlama İptal işlemi başarıyla tamamlanmıştır.";
    }

    @Override
    protected String getSuccessMessage()
    {
        return "Hatlarınıza ait SMS Kısıtlama İptal işleminiz başarıyla gerçekleştirilmiştir.";
    }

    @Override
    protected String getTemplateName()
    {
        return "/resources/templates/corpOrderResultMail.html";
    }

    @Override
    protected String getTitle()
    {
        return "Kurumsal Online İşlem";
    }

    @Override
    protected boolean shouldSend(ProcessContext ctx)
    {
        // Yalnızca kuyruktan gelen işlemler için e-mail gönderilir.
        return fromQueue(ctx);
    }

}
