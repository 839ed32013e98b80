/*
 * Sets up the shared mail step for a video call service order. It supplies the subject, title,
 * template path and action name, and picks the on or off wording of the success and fail messages
 * from the videoCallOn flag. The product's video call preference reaches that flag only when
 * shouldSend runs. Mail goes out only when the company customer's authorized person exists and has
 * an email address.
 */
package com.sysabex.abi.process.step.threeg;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.MailStep;

public class VideoCallMaillingStep extends MailStep
{
	public final static int ID = 311;
	/**
	 * Defaults to true, so until shouldSend runs, the messages use the wording for switching the
	 * service on.
	 */
	private boolean videoCallOn = true;
	
	public boolean isVideoCallOn() {
		return videoCallOn;
	}

	public void setVideoCallOn( boolean videoCallOn ) {
		this.videoCallOn = videoCallOn;
	}


	@Override
	protected String getActionName() {
		return "3G İŞLEMLERİ"; 
	}

	@Override
	protected String getFailMessage() {
		String msg = "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Görüntülü Görüşme Servisi Açma işleminiz gerçekleştirilememiştir.";
		if( !isVideoCallOn()) {
			msg = "Ekli dosyada belirtilen nedenlerden dolayı bazı hatlarınıza ait Görüntülü Görüşme Servisi Kapama işleminiz gerçekleştirilememiştir.";
		}
		return msg;
	}

	@Override
	protected String getSuccessMessage() {
		String msg = "Hatlarınıza ait Görüntülü Görüşme Servisi Açma işleminiz başarıyla gerçekleştirilmiştir.";
		if( !isVideoCallOn()) {
			msg = "Hatlarınıza ait Görüntülü Görüşme Servisi Kapama işleminiz başarıyla gerçekleştirilmiştir.";
		}
		return msg;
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
	protected String getSubject() 
    {
		return "3G İşlemleri";
	}

	@Override
	protected boolean shouldSend( ProcessContext ctx )
	{
		// Stores the preference on this step instance, so later message getters return the on or
		// off wording that matches this product.
		setVideoCallOn( ctx.getProduct().getProductPreferences().isVideoCall());
		
		return isAuthorizedPersonHasMail( ctx );
	}

	protected boolean isAuthorizedPersonHasMail( ProcessContext ctx )
	{
		// Expects the context customer to be a CompanyCustomer; any other customer type makes this
		// cast throw ClassCastException.
		PersonalCustomer authPerson =  ((CompanyCustomer)ctx.getCustomer()).getAuthorizedPerson();

		if( authPerson != null && authPerson.getEmail() != null ) {
			return true;
		}
		return false;
	}
	
}
