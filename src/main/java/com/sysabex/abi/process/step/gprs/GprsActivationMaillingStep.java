/*
 * Supplies the result-mail texts for step 211. MailStep receives the action name, the success and
 * fail messages, the template, the title and the subject from these overrides. The Turkish
 * messages concern cancelling a GPRS restriction, and sending depends on fromQueue.
 */
package com.sysabex.abi.process.step.gprs;

import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class GprsActivationMaillingStep extends MailStep {

	public static final int ID = 211;

	@Override
	protected String getActionName() {
		return "GPRS KISITLAMA İŞLEMLERİ";
	}

	@Override
	protected String getFailMessage() {
		return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait GPRS Kısıtlama İptal işleminiz gerçekleştirilememiştir. Diğer hatlarınıza ait GPRS Kısıtlama İptal işlemi başarıyla tamamlanmıştır.";
	}

	@Override
	protected String getSuccessMessage() {
		return "Hatlarınıza ait GPRS Kısıtlama İptal işleminiz başarıyla gerçekleştirilmiştir.";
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
		return "GPRS Kısıtlama İptal İşlemi";
	}

	@Override
	protected boolean shouldSend(ProcessContext ctx) {
		// The send decision rests only on fromQueue(ctx).
		return fromQueue(ctx);
	}
}
