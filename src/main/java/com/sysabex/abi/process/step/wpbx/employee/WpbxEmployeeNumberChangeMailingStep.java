/*
 * Sends the result mail for an employee short number change. MailStep is given the texts, the
 * subject and the template path. shouldSend lets the mail go only when the order came from the
 * queue and the company's authorized person has an e-mail address.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class WpbxEmployeeNumberChangeMailingStep extends MailStep {
	/* constants */
	public static final int ID = 232;

	@Override
	protected String getActionName() {
		// The action name, fail and success messages, title and subject are Turkish texts shown in
		// the mail; the template path points to the shared corporate order result mail.
		return "MOBİL SANTRAL İŞLEMLERİ";
	}

	@Override
	protected String getFailMessage() {
		return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Mobil Santral Kısa Numara Değişikliği işleminiz gerçekleştirilememiştir.";
	}

	@Override
	protected String getSuccessMessage() {
		return "Hatlarınıza ait Mobil Santral Kısa Numara Değişikliği işleminiz başarıyla gerçekleştirilmiştir.";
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
		return "Mobil Santral Kısa Numara Değişikliği İşlemi";
	}

	@Override
	protected boolean shouldSend(ProcessContext ctx) {
		// Both conditions must hold. The authorized-person check runs first, and fromQueue is
		// evaluated only if that check passes.
		if (isAuthorizedPersonHasMail(ctx) && fromQueue(ctx)) {
			return true;
		}
		return false;
	}

	/* check *//* corp cust specific */
	protected boolean isAuthorizedPersonHasMail(ProcessContext ctx) {
		// The cast requires the context customer to be a CompanyCustomer. A null authorized person
		// or a null e-mail makes the check false.
		PersonalCustomer authPerson = ((CompanyCustomer) ctx.getCustomer())
				.getAuthorizedPerson();
		if (authPerson != null && authPerson.getEmail() != null) {
			return true;
		}
		return false;
	}

}
