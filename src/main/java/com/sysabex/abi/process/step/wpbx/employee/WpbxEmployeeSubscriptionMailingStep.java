/*
 * Configures the shared MailStep mail reporting the result of a mobile switchboard subscription
 * order. Each override returns a fixed Turkish text or the corporate order result template, and
 * MailStep puts them together. shouldSend lets the mail go out only when the order came through
 * the queue and the company's authorized person has an email address.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class WpbxEmployeeSubscriptionMailingStep extends MailStep {

	public static final int ID = 210;

	@Override
	protected String getActionName() {
		return "MOBİL SANTRAL İŞLEMLERİ";
	}

	@Override
	protected String getFailMessage() {
		return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Mobil Santral Aboneliği işleminiz gerçekleştirilememiştir.";
	} 

	@Override
	protected String getSuccessMessage() {
		return "Hatlarınıza ait Mobil Santral Aboneliği işleminiz başarıyla gerçekleştirilmiştir."; 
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
		return "Mobil Santral Aboneliği İşlemi";
	}
	
	@Override
	protected boolean shouldSend(ProcessContext ctx) {
		// Both conditions must hold, and isAuthorizedPersonHasMail is evaluated first, so
		// fromQueue is not consulted when there is no address.
		if (isAuthorizedPersonHasMail(ctx) && fromQueue(ctx)) {
			return true;
		} else{
			return false;
		}
	}

	protected boolean isAuthorizedPersonHasMail(ProcessContext ctx) {
		// The cast assumes the context customer is a CompanyCustomer, so any other customer type
		// throws ClassCastException. Only null is rejected, so an empty email string still counts
		// as an address.
		PersonalCustomer authPerson = ((CompanyCustomer) ctx.getCustomer()).getAuthorizedPerson();
		if (authPerson != null && authPerson.getEmail() != null) {
			return true;
		} else{
			return false;
		}
	}


}
