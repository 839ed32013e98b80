/*
 * Writes an employee's WPBX service status to the contract through a UCAPI service-list write and
 * maps the response onto exceptions. subs() uses status "a" and unsubs() uses "d";
 * WpbxServiceUtil.buildServiceListForEmp turns that status into the service list. A status code of
 * 0 succeeds. A failure with response code "6005" raises exception 2096. Any other failure raises
 * exception 18, unless its description contains "Service already".
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.abi.utils.AbiHelper;

public class WpbxEmployeeChargingStep extends AbstractStep {
		
	public static final int ID_SUBSCRIPTION = 405;
	public static final int ID_UNSUBSCRIPTION = 406;

	/* constats */
	private static final String UCAPI_ALREADY_MSG = "Service already";
	private static final int EXC_CONTRACT_NOT_ACTIVE = 2096;

	/* variables */
	private String newStatus;

	/* factory methods */
	public static WpbxEmployeeChargingStep subs() {
		WpbxEmployeeChargingStep step = new WpbxEmployeeChargingStep(
				"a"); 
		return step;
	}

	public static WpbxEmployeeChargingStep unsubs() {
		WpbxEmployeeChargingStep step = new WpbxEmployeeChargingStep(
				"d");
		return step;
	}

	private WpbxEmployeeChargingStep(String newStatus) {
		this.newStatus = newStatus;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId()+" starting.");
		
		this.handleServices(ctx);
		
		log.debug(ctx.getTrxId()+" ended.");
	}

	private void handleServices(ProcessContext ctx) throws AbiException {
		// The context MSISDN is the target line, and "ABI" is passed as the third argument of the
		// write.
		UcapiResponse ucapiResponse = provisionContractOperationsDAO
				.serviceListWrite(this.getMsisdn(ctx),
						WpbxServiceUtil.buildServiceListForEmp(this.newStatus),
						"ABI");
		
		this.handleUcapiResponse(ctx, ucapiResponse);
	}

	private void handleUcapiResponse(ProcessContext ctx,
			UcapiResponse ucapiResponse) throws AbiException {
		boolean isSuccessful = ucapiResponse.getSTATUS_CODE() == 0;
		/* ucapi log */
		log.debug(ctx.getTrxId()+" - "+ucapiResponse);

		/* fail */
		if (AbiHelper.not(isSuccessful)) {
			// Response code "6005" is tested first, so it always fails even when its description
			// contains the "Service already" text.
			if (ucapiResponse.getRESPONSE_CODE().equalsIgnoreCase("6005")) {
				throw new AbiException(EXC_CONTRACT_NOT_ACTIVE,
						"ResponseCode : " + ucapiResponse.getRESPONSE_CODE()
								+ " ResponseDesc : "
								+ ucapiResponse.getRESPONSE_DES());
			} else {
				// The check is case-sensitive. For example, status 1 with the description "Service
				// already active" returns normally, while "service already active" throws
				// exception 18.
				boolean ignorable = ucapiResponse.getRESPONSE_DES().contains(
						UCAPI_ALREADY_MSG);
				/* fail */
				if (AbiHelper.not(ignorable)) {
					throw new AbiException(18,
							"ResponseCode : " + ucapiResponse.getRESPONSE_CODE()
									+ " ResponseDesc : "
									+ ucapiResponse.getRESPONSE_DES());
				}
			}
		}
	}

}
