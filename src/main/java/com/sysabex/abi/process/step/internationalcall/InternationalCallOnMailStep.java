/*
 * Supplies the fixed texts, the template path and the send rule that the inherited MailStep uses
 * for the result mail of an international call on order. MailStep calls these overrides, and this
 * class only decides what they return. Mail goes out only on a queued run for a company customer
 * whose authorized person has an email address.
 */
package com.sysabex.abi.process.step.internationalcall;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class InternationalCallOnMailStep extends MailStep {
	/**
	 * This public identifier is 470; the off-direction mail step uses 471.
	 */
	public static final int ID = 470;

	@Override
	protected String getActionName() {
		return "YURTDI\u015eINDA ARAMAYA A\u00c7MA";
	}

	@Override
	protected String getFailMessage() {
		return "Ekli dosyada belirtilen nedenlerden dolay\u0131 baz\u0131 hatlar\u0131n\u0131za ait Yurtd\u0131\u015f\u0131n\u0131 Aramaya A\u00e7ma i\u015fleminiz ger\u00e7ekle\u015ftirilememi\u015ftir.";
	}

	@Override
	protected String getSuccessMessage() {
		return "\u0130lgili hatlar\u0131n\u0131za ait Yurtd\u0131\u015f\u0131n\u0131 Aramaya A\u00e7ma i\u015flemleri ba\u015far\u0131yla ger\u00e7ekle\u015ftirilmi\u015ftir.";
	}

	@Override
	protected String getTemplateName() {
		return "/resources/templates/corpOrderResultMail.html";
	}

	@Override
	protected String getTitle() {
		return "Kurumsal Online \u0130\u015flem";
	}

	@Override
	protected String getSubject() {
		return "Yurtd\u0131\u015f\u0131n\u0131 Aramaya A\u00e7ma \u0130\u015fleminiz";
	}

	@Override
	protected boolean shouldSend(ProcessContext ctx) {
		// Both conditions must hold. A missing address or a run that fromQueue rejects suppresses
		// the mail.
		if (isAuthorizedPersonHasMail(ctx) && fromQueue(ctx)) {
			return true;
		}
		return false;
	}

	protected boolean isAuthorizedPersonHasMail(ProcessContext ctx) {
		// The customer must be a CompanyCustomer, or this cast throws ClassCastException. An
		// authorized person with a null email counts the same as having no authorized person.
		PersonalCustomer authPerson = ((CompanyCustomer) ctx.getCustomer())
				.getAuthorizedPerson();
		if (authPerson == null || authPerson.getEmail() == null) {
			return false;
		}
		return true;
	}

}
