/*
 * Stand-in for the Toska CRM client library's VPNOperationsUtils (outside code, not served
 * anywhere): the channel-operation ids of the VPN activation rule checks, read from
 * toska.properties.
 */
package com.sysabex.toska.util.core;

import com.sysabex.toska.util.ToskaConfigurator;

public class VPNOperationsUtils {

	public static int getActRuleCtrlChnOprId() {
		return Integer.parseInt(ToskaConfigurator.getProperty("vpn.activation.ruleControlChannelOperationId"));
	}

	public static int getDeactRuleCtrlChnOprId() {
		return Integer.parseInt(ToskaConfigurator.getProperty("vpn.deactivation.ruleControlChannelOperationId"));
	}
}
