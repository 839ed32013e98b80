/*
 * Configures the inherited MailStep for the result mail of a corporate "close usage abroad" order.
 * The getters supply the action name, the success and failure texts, the subject and the title,
 * and they point to the shared corporate result template. shouldSend lets the mail go out only
 * when the step runs from the queue and the company's authorized person has an e-mail address.
 */
package com.sysabex.abi.process.step.roaming;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class RoamingOffMailingStep extends MailStep {
	
	public static final int ID=391;

	@Override
	protected String getActionName() {
		return "YURTDIŞINDA KULLANIMA KAPAMA";
	}

	@Override
	protected String getFailMessage() {
		return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Yurtdışında Kullanıma Kapama işleminiz gerçekleştirilememiştir.";
	}

	@Override
	protected String getSuccessMessage() {
		return "İlgili hatlarınıza ait Yurtdışında Kullanıma Kapama işlemleri başarıyla gerçekleştirilmiştir.";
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
		return "Yurtdışında Kullanıma Kapama İşleminiz";
	}

	@Override
	protected boolean shouldSend(ProcessContext ctx) {
		// The mail-address check runs first, so its CompanyCustomer cast happens even when
		// fromQueue would return false.
		if (isAuthorizedPersonHasMail(ctx) && fromQueue(ctx)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Assumes the context customer is a CompanyCustomer, since any other type makes the cast throw
	 * ClassCastException; it returns false when there is no authorized person or that person has
	 * no e-mail.
	 */
	protected boolean isAuthorizedPersonHasMail(ProcessContext ctx){
		PersonalCustomer authPerson = ((CompanyCustomer)ctx.getCustomer()).getAuthorizedPerson();
		if (authPerson != null && authPerson.getEmail() != null) {
			return true;
		} else {
			return false;
		}
	}
	
	
}
