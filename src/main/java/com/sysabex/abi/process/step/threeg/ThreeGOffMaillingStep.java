/*
 * Supplies the inherited mail step with the texts and template for the result mail of a corporate
 * 3G usage-permission close order. Mail goes out only when the company customer has an authorized
 * person with a non-null e-mail.
 */
package com.sysabex.abi.process.step.threeg;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class ThreeGOffMaillingStep extends MailStep{
	
	public static final int ID = 311;
	
	@Override
	protected String getActionName() {
		return "3G İŞLEMLERİ";
	}

	@Override
	protected String getFailMessage() {
		return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait 3G Kullanım İzni Kapama işleminiz gerçekleştirilememiştir.";
	}

	@Override
	protected String getSuccessMessage() {
		return "Hatlarınıza ait 3G Kullanım İzni Kapama işleminiz başarıyla gerçekleştirilmiştir.";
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
		return "3G İşlemleri";
	}
	
	@Override
	protected boolean shouldSend(ProcessContext ctx)
	{
		return isAuthorizedPersonHasMail(ctx);
	}
	
	/**
	 * Casts the context customer to CompanyCustomer, so any other customer type throws
	 * ClassCastException. A null authorized person or a null e-mail gives false.
	 */
	protected boolean isAuthorizedPersonHasMail(ProcessContext ctx){
		PersonalCustomer authPerson = ((CompanyCustomer)ctx.getCustomer()).getAuthorizedPerson();
		if (authPerson != null && authPerson.getEmail() != null)
		{
			return true;
		}
		return false;
	}

}
