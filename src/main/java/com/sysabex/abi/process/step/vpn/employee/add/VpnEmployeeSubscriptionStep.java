package com.sysabex.abi.process.step.vpn.employee.add;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.vpn.VpnServiceUtil;
import com.sysabex.abi.process.step.vpn.add.AbstractVpnSubscriptionAddUserStep;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.vpn.model.User;

/**
 * This class the operations for add vpn.
 *  
 * By using this class we subscribe the product to {@link User}
 * 
 * <p><b>Used Patterns:</b></p>
 * <li>Template Method
 * 
 */
public class VpnEmployeeSubscriptionStep extends AbstractVpnSubscriptionAddUserStep {
	
	/** General unique step id in logical process */
    public static final int ID = 325;

    /** {@inheritDoc} */
    @Override
    protected User callAddUser(ProcessContext context, int attachCode, String tamTboCode, VPNAccessInfo vpnAccessInfo, int tmCode, User user) throws AbiException {
        // The context argument is not used, and all other arguments are passed through unchanged.
        return VpnServiceUtil.addUser(user, attachCode, tmCode, tamTboCode, vpnAccessInfo);
    }

    /** {@inheritDoc} */
    @Override
    protected void validateAddUser(User newVpnUer) throws AbiException {
        // A null user from the add call fails the step with code 18, the same code the removal
        // step raises for a non-zero delete result.
        if (isNull(newVpnUer)) {
            throw new AbiException(18);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected String getInitialShortNumCandidate(ProcessContext context) throws AbiException {
        ProductPreferences productPreferences = context.getProduct().getProductPreferences();
        // The short code is zero-padded to at least four digits, so 42 gives "0042" while 12345
        // stays "12345". Without product preferences the result is null.
        return isNull(productPreferences) ? null :String.format("%04d", productPreferences.getShortCode());
    }
    
}
