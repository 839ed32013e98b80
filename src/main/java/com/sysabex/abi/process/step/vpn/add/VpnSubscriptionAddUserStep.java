/*
 * Implements the add-user step, registered as ID 410, that first validates the GSM number, then
 * calls VpnServiceUtil.addUser, stopping the flow on any AbiException, and treats a non-null user
 * as success.
 */
package com.sysabex.abi.process.step.vpn.add;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.vpn.VpnServiceUtil;
import com.sysabex.abi.utils.toska.VPNOperationsClient;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.vpn.model.User;

public class VpnSubscriptionAddUserStep extends
AbstractVpnSubscriptionAddUserStep {

	public static final int ID = 410;

	@Override
	protected User callAddUser(ProcessContext ctx, int attachCode,
			String tamTboCode, VPNAccessInfo vpnAccessInfo, int tmCode,
			User vpnUser) throws AbiException {
		try {
			checkGsm(ctx);
			return VpnServiceUtil.addUser(vpnUser, attachCode, tmCode,
					tamTboCode, vpnAccessInfo);
		} catch (AbiException e) {
			throw VpnSubscriptionUtil.stopFlow(this, ctx, e);
		}
	}

	@Override
	protected void validateAddUser(User newVpnUer) throws AbiException {
		boolean isSuccessful = isNotNull(newVpnUer);
		VpnSubscriptionUtil.validateVpnAllOperation(isSuccessful);
	}

	@Override
	protected String getInitialShortNumCandidate(ProcessContext ctx)
			throws AbiException {
		// The MSISDN must be at least six characters long. For example, "1234567890" gives the
		// candidate "7890".
		return getMsisdn(ctx).substring(6);
	}

	private void checkGsm(ProcessContext ctx) throws AbiException{
		try {
			VPNOperationsClient.checkGsm(getMsisdn(ctx));
		} catch (AbiException e) {
			// A checkGsm failure is rethrown as error 668 with its message as the GUI text, and
			// callAddUser then passes it to stopFlow.
			e.setId(668);
			e.setGuiDescription(e.getMessage());
			throw e;
			
		}
	}
}
