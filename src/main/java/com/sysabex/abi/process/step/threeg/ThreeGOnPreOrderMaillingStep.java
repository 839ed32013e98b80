/*
 * Provides MailStep with the fixed subject, title, HTML template path, action name and success and
 * failure texts for the 3G Erken Başvuru result mail. It lets the mail go out only when the
 * customer's authorized person exists and has an email address.
 */
package com.sysabex.abi.process.step.threeg;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class ThreeGOnPreOrderMaillingStep extends MailStep {
	public static final int ID = 357;
	
	protected String getActionName() {
		return "3G ERKEN BAŞVURU";
	}
	
	/**
	 * @see com.sysabex.abi.process.step.common.MailStep#getFailMessage()
	 */
	protected String getFailMessage() {
		return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait 3G Erken Başvuru talebiniz gerçekleştirilememiştir.";
	}
	
	/**
	 * @see com.sysabex.abi.process.step.common.MailStep#getSuccessMessage()
	 */
	protected String getSuccessMessage() {
		return "Hatlarınıza ait 3G Erken Başvuru talebiniz başarıyla gerçekleştirilmiştir.";
	}
	
	/**
	 * @see com.sysabex.abi.process.step.common.MailStep#getTemplateName()
	 */
	protected String getTemplateName() {
		return "/resources/templates/corpOrderResultMail.html";
	}
	
	/**
	 * @see com.sysabex.abi.process.step.common.MailStep#getTitle()
	 */
	protected String getTitle() {
		return "Kurumsal Online İşlem";
	}
	
	/**
	 * @see com.sysabex.abi.process.step.common.MailStep#getSubject()
	 */
	protected String getSubject() {
		return "3G Erken Başvuru";
	}
	
	/**
	 * @see com.sysabex.abi.process.step.common.MailStep#shouldSend(com.sysabex.abi.process.step.ProcessContext)
	 */
	protected boolean shouldSend(ProcessContext ctx) {
		return isAuthorizedPersonHasMail(ctx);
	}
	
	/**
	 * Expects the context customer to be a CompanyCustomer, since any other type fails the cast
	 * with a ClassCastException. It returns false when there is no authorized person or that
	 * person's email is null. An empty email string still counts as present.
	 */
	protected boolean isAuthorizedPersonHasMail(ProcessContext ctx) {
		PersonalCustomer authPerson = ((CompanyCustomer) ctx.getCustomer())
		.getAuthorizedPerson();
		if ( authPerson == null || authPerson.getEmail() == null) {
			return false;
		}
		return true;
	}
	
}
