/*
 * Supplies the fixed texts and template path that MailStep uses to report the result of an
 * incoming SMS barring operation. The class holds no state: each override returns a constant, and
 * shouldSend passes the decision on to fromQueue(ctx).
 */
package com.sysabex.abi.process.step.sms.barring;

import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

/**
 * 
 * Gelen SMS kısıtlama işleminin sonucunu e-mail ile bildiren adım.
 */
public class SmsBarringInMaillingStep extends MailStep
{
    /**
     * Step identifier for the incoming barring mail. The outgoing barring mail uses 214, so the
     * two directions are separate steps.
     */
    public static final int ID = 216; // SMS Gelen Kısıtlama İlemler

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
        // Used when some lines failed. The text points to an attachment for the reasons and says
        // the remaining lines succeeded.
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
        // Same template path as every other mail step in this package.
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
