/*
 * Supplies the constant texts and template path that MailStep uses to report an outgoing SMS
 * barring result. Each string matches SmsBarringInMaillingStep exactly, so the two classes differ
 * only in ID. Sending is gated by fromQueue(ctx).
 */
package com.sysabex.abi.process.step.sms.barring;

import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

/**
 * Giden SMS kısıtlama işleminin sonucunu mesaj şablonu ile e-mail olarak gönderen adım.
 */
public class SmsBarringOutMaillingStep extends MailStep
{
    /**
     * Only this ID tells this step apart from the incoming barring mail step, whose returned
     * strings are identical.
     */
    public static final int ID = 214; // SMS Giden Kısıtlama İlemler

    @Override
    protected String getSubject()
    {
        return "SMS Kısıtlama İşlemi";
    }

    @Override
    protected String getActionName()
    {
        return "SMS KISITLAMA İŞLEMLERİ";
    }

    @Override
    protected String getFailMessage()
    {
        // Partial-failure text: the attachment lists the failed lines, and the rest are reported
        // as done.
        return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait SMS Kısıtlama işleminiz gerçekleştirilememiştir. Diğer hatlarınıza ait SMS Kısıtlama işlemi başarıyla tamamlanmıştır.";
    }

    @Override
    protected String getSuccessMessage()
    {
        return "Hatlarınıza ait SMS Kısıtlama işleminiz başarıyla gerçekleştirilmiştir.";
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
