/*
 * Records a contact-history request for the product's MSISDN through the contact history EJB. The
 * constructor picks a form, group and control triple from the order type. execute resolves the
 * product and customer ids, creates a contact via getContact, then files a request tied to that
 * contact's id. Any failure is rethrown as an AbiException carrying only the exception's text.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractContactHistoryStep;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.contact.Contact;
import com.sysabex.toska.model.contact.Request;

import java.util.ArrayList;
import java.util.List;

public class ContactHistoryStepForSms extends AbstractContactHistoryStep {
	private String guiForm;
	private String guiGroup;
	private String guiControl;


	/**
	 * Only 29 and 30 select a triple; any other value leaves operation null, so the indexing below
	 * throws NullPointerException and the step cannot be built.
	 */
	public ContactHistoryStepForSms(int orderTypeId) {
		String[] operation = null;
		switch (orderTypeId) {
			case 29:
			operation = CH_ABONELIK;
				break;
			case 30:
			operation = CH_IPTAL;
				break;
		}
		guiForm = operation[0];
		guiGroup = operation[1];
		guiControl = operation[2];
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	public void execute(ProcessContext ctx) throws AbiException {
		String msisdn = String.valueOf(ctx.getProduct().getGsmno());

		try {
			Request request = createContactHistory(msisdn, guiForm, guiGroup, guiControl, "Update");
			log.debug("ContactHistory result for " + msisdn + ": " + toString(request));
		} catch (Exception e) {
			throw new AbiException(e.toString());
		}
	}

	public Request createContactHistory(String msisdn, String buttonForm, String buttonGroup, String buttonName, String eventType) throws Exception {
		// Both lookups must run first: the product id goes into the request's product list and the
		// customer id keys the new contact.
		int udbNprd = crmOperationsDAO.execUdbFindProductId(msisdn);
		int udbiNcst = crmOperationsDAO.execUdbFindCustomerId(udbNprd);
		
		Contact contact = getContact(udbiNcst,"Inbound","CallCenter","SMS","14");
	
		List prodList = new ArrayList();
		prodList.add(new Long(udbNprd));

		Request request = new Request();
		request.setProductIdList(prodList);
		request.setAuthenticationStatus("specauth");
		request.setApplicationId("14");
		request.setButtonForm(buttonForm);
		request.setButtonGroup(buttonGroup);
		request.setButtonName(buttonName);
		request.setEventType(eventType);
		// Links the request to the contact just created; getContact has already stored on it the
		// id returned by createContact.
		request.setContactId(contact.getContactId());
		User contactUser = new User();
		contactUser.setChannel(8);
		contactUser.setUid("Send_SMS");
		contactUser.setBscsUid("Send_SMS");
		request.setRequestFormList(new ArrayList());
		return  (getContactHistoryEJB()).createRequestGetRequestId(request, true, contactUser);
	}

	public Contact getContact(int ncst, String bound, String callType, String channel, String appKey)
					throws Exception {
		String contactId = "";
		Contact contact = new Contact();
		contact.setUniqueId(new Integer(ncst));
		contact.setInOutBound((String)bound);
		contact.setCallType((String)callType);
		contact.setChannelEnumLabel((String)channel);
		contact.setAppKey(appKey);
		User contactUser = new User();
		contactUser.setChannel(8);
		contactUser.setUid("Send_SMS");
		// The id comes back from the EJB and is copied onto the local Contact so that
		// createContactHistory can read it from the returned object.
		contactId = (getContactHistoryEJB()).createContact(contact, true, contactUser);
		contact.setContactId(contactId);
		return contact;
	}
	
	private static final String[] CH_ABONELIK = {"5773 IsTcell Mil Abonelik", "5773 IsTcell Mil Abonelik", "Islem_aktif"};
	private static final String[] CH_IPTAL = {"5773 IsTcell Mil Abone Iptal", "5773 IsTcell Mil Abone Iptal", "Islem_deaktif"};
}
