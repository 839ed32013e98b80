/*
 * Supplies the constant texts and template path that MailStep uses to report the result of
 * cancelling an outgoing SMS barring. Every returned string is identical to
 * SmsDebarringInMaillingStep, so only the ID separates the two. Sending depends on fromQueue(ctx).
 */
package com.sysabex.abi.process.step.sms.barring;

import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

/**
 * 
 * Giden SMS kısıtlama iptal işleminin sonucunu e-mail ile bildiren sınıf.
 */
public class SmsDebarringOutMaillingStep extends MailStep
{
    /**
     * The only member that differs from the incoming cancellation mail step, which uses 215.
     */
    public static final int ID = 213; // SMS Giden Kısıtlama İptal İlemler

    @Override
    protected String getSubject()
    {
        return "SMS Kısıtlama İptal İşlemi";
    }

    @Override
    protected String getActionName()
    {
        return "SMS KISITLAMA İŞLEMLERİ";
    }

    @Override
    protected String getFailMessage()
    {
        // Same wording as the incoming cancellation failure text. Change both if the wording
        // changes.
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
