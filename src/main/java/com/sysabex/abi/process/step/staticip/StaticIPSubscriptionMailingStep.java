package com.sysabex.abi.process.step.staticip;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

/**
 * 
 * Static IP aboneliği işleminin sonucunu e-mail ile bildiren adım.
 */
public class StaticIPSubscriptionMailingStep extends MailStep
{
    /**
     * Unlike the SMS mail steps, sending also requires an e-mail address for the authorised
     * person, which shouldSend checks.
     */
    public static final int ID = 481; // Static IP Aboneliği İşlemler

    @Override
    protected String getSubject()
    {
        return "Static IP Aboneliği İşlemi";
    }

    @Override
    protected String getActionName()
    {
        return "STATIC IP  İŞLEMLERİ";
    }

    @Override
    protected String getFailMessage()
    {
        // Unlike the SMS barring fail texts, this one has no sentence about the lines that
        // succeeded.
        return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Static IP Aboneliği işleminiz gerçekleştirilememiştir.";
    }

    @Override
    protected String getSuccessMessage()
    {
        return "Hatlarınıza ait Static IP Aboneliği işleminiz başarıyla gerçekleştirilmiştir.";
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
        // Yetkili kişinin e-mail adresi varsa ve işlem kuyruktan geldiyse gönder.
        if (isAuthorizedPersonHasMail(ctx) && fromQueue(ctx))
            return true;
        else
            return false; // Değilse gönderme.
    }

    /**
     * 
     * @param ctx Process hakkındaki geniş bilgiyi içeren ProcessContext Nesnesi
     * @return Yetkili kişinin e-mail adresi varsa TRUE, yoksa FALSE
     */
    protected boolean isAuthorizedPersonHasMail(ProcessContext ctx)
    {
        // Assumes the order's customer is a CompanyCustomer; any other customer type fails this
        // cast with a ClassCastException rather than returning false.
        PersonalCustomer authPerson = ((CompanyCustomer) ctx.getCustomer()).getAuthorizedPerson();

        if (authPerson != null)
        {
            // Only a null address counts as missing; the address is not checked in any other way.
            if (authPerson.getEmail() != null)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

}
