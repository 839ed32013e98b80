/*
 * Configures the shared MailStep mail reporting the result of a mobile switchboard unsubscription
 * order, using fixed Turkish texts and the corporate order result template. It shares its
 * template, title and action name with the subscription mail and differs only in its success and
 * fail texts and subject. shouldSend requires both a queue-originated order and an authorized
 * person with an email.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class WpbxEmployeeUnsubscriptionMailingStep extends MailStep {

	public static final int ID = 224;

	@Override
	protected String getActionName() {
		return "MOBİL SANTRAL İŞLEMLERİ";
	}

	@Override
	protected String getFailMessage() {
		return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Mobil Santral Abonelik İptali işleminiz gerçekleştirilememiştir.";
	}

	@Override
	protected String getSuccessMessage() {
		return "Hatlarınıza ait Mobil Santral Abonelik İptali işleminiz başarıyla gerçekleştirilmiştir.";
	}

	@Override
	protected String getTemplateName() {
		return  "/resources/templates/corpOrderResultMail.html";
	}

	@Override
	protected String getTitle() {
		return "Kurumsal Online İşlem";
	}

	@Override
	protected String getSubject() {
		return "Mobil Santral Abonelik İptali İşlemi";
	}
	
	@Override
	protected boolean shouldSend(ProcessContext ctx) {
		// isAuthorizedPersonHasMail is evaluated first, so fromQueue is skipped when there is no
		// address.
		if (isAuthorizedPersonHasMail(ctx) && fromQueue(ctx)) {
			return true;
		} else{
			return false;
		}
	}

	protected boolean isAuthorizedPersonHasMail(ProcessContext ctx) {
		// Casting to CompanyCustomer throws ClassCastException for any other customer type. An
		// empty but non-null email still counts as an address.
		PersonalCustomer authPerson = ((CompanyCustomer) ctx.getCustomer()).getAuthorizedPerson();
		if (authPerson != null && authPerson.getEmail() != null) {
			return true;
		} else{
			return false;
		}
	}
	
	
}
