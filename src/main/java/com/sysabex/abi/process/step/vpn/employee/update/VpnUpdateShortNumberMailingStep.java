/*
 * Supplies the inherited MailStep with the texts and template for the result mail of a VPN
 * short-number update: the action name, the subject, the title, the success and failure messages,
 * and the HTML template path. The XLS attachment is switched on.
 */
package com.sysabex.abi.process.step.vpn.employee.update;

import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class VpnUpdateShortNumberMailingStep extends MailStep {

	public static final int ID = 368;
	
	@Override
	protected String getActionName() {
		return "VPN İŞLEMLERİ";
	}

	@Override
	protected String getFailMessage() {
		return "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait VPN kısa numara güncelleme işleminiz gerçekleştirilememiştir.";
	}

	@Override
	protected String getSuccessMessage() {
		return "Hatlarınıza ait VPN kısa numara güncelleme işleminiz başarıyla gerçekleştirilmiştir.";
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
		return "VPN Kısa numara güncelleme İşlemi";
	}

	/**
	 * The mail is sent only when the inherited fromQueue check holds for this context.
	 */
	@Override
	protected boolean shouldSend(ProcessContext ctx) {
		return this.fromQueue(ctx);
	}

	@Override
	protected boolean shouldAttachXls() {
		return true;
	}

	/**
	 * The XLS attachment is built from getAllProducts() and not from a filtered product set.
	 */
	@Override
	protected Product[] getAttachmentProductSet() {
		return this.getAllProducts();
	}
}
