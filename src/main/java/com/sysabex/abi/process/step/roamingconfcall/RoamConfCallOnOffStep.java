/*
 * Shared helpers for the roaming conference call steps: factory methods for the on and off steps,
 * the service parameter carrying the on or off value, and a tickler note recording the request.
 * execute does nothing, so callers use the class for these helpers. RoamConfCallOffStep calls
 * setListServiceParam statically and creates an instance only to call insertTickler. insertTickler
 * catches any exception raised inside its try block and only logs it, so such a failure does not
 * fail the calling step.
 */
package com.sysabex.abi.process.step.roamingconfcall;

import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.abi.utils.UserUtil;
import com.sysabex.abi.utils.toska.ProductOperationsClient;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.model.Tickler;
import com.sysabex.toska.util.UtilDate;

import java.util.Date;

public class RoamConfCallOnOffStep extends AbstractStep {
	private static final String TICKLER_CODE_ROAMING_KONF="ROAMCONF";
	private static final String TICKLER_STATUS_NOTE="NOTE";
	public static final int ROAM_CONF_CALL_OP_ID = 633;	
	public static final int ROAM_CONF_CALL_OPDTL_ID_AKTIF = 1182;
	public static final int ROAM_CONF_CALL_OPDTL_ID_DEAKTIF = 1183;

	public static RoamConfCallOnStep on() {
		return new RoamConfCallOnStep();
	}

	public static RoamConfCallOffStep off() {
		return new RoamConfCallOffStep();
	}		

	public void execute(ProcessContext ctx) throws AbiException {
	}
	
	/**
	 * Builds parameter 49, number 1, with action "m" and a single value at sequence 1. The value
	 * is "3" when isOpen is true and "2" when it is false, so the off step sends "2".
	 */
	public static LIST_SERVICE_PARAMETER setListServiceParam(boolean isOpen) throws AbiException {
		LIST_SERVICE_PARAMETER list_service_parameter = new LIST_SERVICE_PARAMETER();
		list_service_parameter.setEL_ACTION("m");
		list_service_parameter.setPRM_NO(1);
		list_service_parameter.setPARAMETER_ID(Integer.parseInt("49"));

		LIST_PARAMETER_VALUE value = new LIST_PARAMETER_VALUE();
		if(isOpen) { //Roam Conference acilacaksa
			value.setVALUE_SEQ(Integer.parseInt("1"));
			value.setVALUE("3");
		} else { //Roam Conference kapatilacaksa
			value.setVALUE_SEQ(Integer.parseInt("1"));
			value.setVALUE("2");
		}
			
		list_service_parameter.addLIST_PARAMETER_VALUE(value);
		
		return list_service_parameter;
	}    

	/** insert tickler */
	public void insertTickler(ProcessContext ctx, boolean isOpen) throws AbiException {
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();

		String msisdn = String.valueOf(product.getGsmno());

		try {
		// The selected user's name becomes the tickler's creator and follow-up user and the uid of
		// the converted user. That user's BSCS uid is looked up through the CommonOperationsEJB.
		User user = UserUtil.selectRightUser(order);
		String userName = user.getUsername();

			// Kullanıcı çeviriyoruz.
			com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
			toskaUser.setChannel(1);
			
			CommonOperations commopEJB = (CommonOperations) AbiConnectionHelper
					.getToskaEJB("CommonOperationsEJB");
			toskaUser.setBscsUid(commopEJB.ldapTOcasUser(userName));
			toskaUser.setUid(userName);
			
			// tickler info
			Tickler tickler = new Tickler();
			tickler.setTicklerCode(TICKLER_CODE_ROAMING_KONF);
			tickler.setShortDescription(TICKLER_CODE_ROAMING_KONF);
			if(isOpen) {
				// Only the wording differs between on and off; both descriptions end with today's
				// date formatted dd.MM.yyyy.
				tickler.setLongDescription("Roaming Konferans a\u00e7ma talebi al\u0131nm\u0131\u015ft\u0131r " + UtilDate.dateToString(new Date(), "dd.MM.yyyy"));
			} else {
				tickler.setLongDescription("Roaming Konferans kapama talebi al\u0131nm\u0131\u015ft\u0131r " + UtilDate.dateToString(new Date(), "dd.MM.yyyy"));
			}
			tickler.setPriority(4);
			tickler.setCreatedUser(userName);
			tickler.setFollowUpUser(userName);
			tickler.setCreatedDate(new Date());
			tickler.setFollowUpDate(new Date());
			tickler.setStatus(TICKLER_STATUS_NOTE);
			
			// make tickler insert
			ProductOperationsClient.ticklerInsert(findUdbProductId(msisdn), tickler, toskaUser);
			} catch (Exception e) {
				LoggingUtil.log.debug(new StringBuilder(msisdn).append(" i\u00e7in Roaming Konferans talebine ili\u015fkin tickler kaydi atilamadi: ").append(e.toString()).toString());
			}
	}
}
