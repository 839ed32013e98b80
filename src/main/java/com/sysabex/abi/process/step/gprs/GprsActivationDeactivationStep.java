/*
 * Sends a GPRS auto event through UcapiOperationsClient, with the event name and service name
 * fixed when the step is built. The private constructor allows instances only through activation()
 * and deactivation(), which pair one event-name constant with one service-name constant.
 */
package com.sysabex.abi.process.step.gprs;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.toska.UcapiOperationsClient;

public class GprsActivationDeactivationStep extends AbstractStep {

	public static final int ID_ACTIVATION = 197;
	public static final int ID_DEACTIVATION = 200;

	private static final String SERVICE_NAME_ACTIVATE = "GPRS Açma";
	private static final String SERVICE_NAME_DEACTIVATE = "GPRS Kapama";

	private static final String EVENT_NAME_DEACTIVATION = "SUBS_REQUEST_GPRS";
	private static final String EVENT_NAME_ACTIVATION = "SUBS_REQUEST_GPRS_CAN";

	private String eventName;
	private String serviceName;

	private GprsActivationDeactivationStep(String eventName, String serviceName) {
		this.eventName = eventName;
		this.serviceName = serviceName;
	}

	/**
	 * Pairs EVENT_NAME_ACTIVATION with SERVICE_NAME_ACTIVATE; deactivation() pairs the two
	 * deactivation constants in the same way.
	 */
	public static GprsActivationDeactivationStep activation() {
		return new GprsActivationDeactivationStep(EVENT_NAME_ACTIVATION,
				SERVICE_NAME_ACTIVATE);
	}

	public static GprsActivationDeactivationStep deactivation() {
		return new GprsActivationDeactivationStep(EVENT_NAME_DEACTIVATION,
				SERVICE_NAME_DEACTIVATE);
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		// Hands over the whole context together with the two names set at construction.
		UcapiOperationsClient.sendAutoEvent(ctx, eventName, serviceName);
	}

}
