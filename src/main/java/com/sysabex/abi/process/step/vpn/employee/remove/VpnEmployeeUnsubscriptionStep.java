package com.sysabex.abi.process.step.vpn.employee.remove;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.CO_BASIC_DATA;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.vpn.VpnServiceUtil;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.UserUtil;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.UserGroup;
import com.sysabex.vpn.model.UserNetworkData;
import com.sysabex.vpn.model.VPNNumber;
import com.sysabex.vpn.util.CommonStaticCodes;

import java.util.ArrayList;

/**
 * This class the operations for VPN Unsubscription for employee process.
 */
public class VpnEmployeeUnsubscriptionStep extends AbstractStep {

    /**
     * General unique step id in logical process
     */
    public static final int ID = 330;


    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(ProcessContext context) throws AbiException {
        log.debug(context.getTrxId() + " starting.");

        // VpnInfo must be present on the product, since its company reference selects the holding
        // whose identifiers are copied into the user group.
        VpnInfo vpnInfo = context.getProduct().getVpnInfo();
        Company vpnCompany = VpnServiceUtil.getHoldingInfo2(vpnInfo.getCompanyReferenceId());
        // The dealer code may be null when the user or its channel is missing. It is still passed
        // on to the contract header and to deleteUser.
        String tamTboCode = getDealerCode(context);
        VPNAccessInfo vpnAccessInfo = getVPNAccessInfo(context);
        // The contract must be read before the user is built, because its basic data supplies the
        // tariff code and the service location and area.
        LIST_CONTRACT contract = getListContract(context, tamTboCode);
        CO_BASIC_DATA contractDetails = contract.getCO_BASIC_DATA();
        int tmCode = contractDetails.getTMCODE();
        User user = buildVpnUser(context, contractDetails, vpnCompany);

        // The reason id is passed unchanged. The validation step runs the tariff rule only when
        // this id is 0.
        int operationResult = VpnServiceUtil.deleteUser(user, tmCode, tamTboCode, vpnAccessInfo, context.getProduct().getVpnInfo().getEmpUnsubsReasonId());
        // Any result other than 0 fails the step with code 18.
        validateOperation(operationResult);

        log.debug(context.getTrxId() + " ended.");
    }

    /**
     * Throws {@link AbiException} with code 18 if result of the operation is not success (0)
     *
     * @param operationResult call result
     * @throws AbiException
     */
    private void validateOperation(int operationResult) throws AbiException {
        if (operationResult != 0) {
            throw new AbiException(18);
        }
    }

    /**
     * Builds a {@link User} object from the given {@link ProcessContext}. The item information is retrieved from the context.
     *
     * @param context  {@link ProcessContext}
     * @param customer Contract Details
     * @param company  VPN company information
     * @return user model
     * @throws AbiException
     */
    private User buildVpnUser(ProcessContext context, CO_BASIC_DATA customer, Company company) throws AbiException {
        User user = new User();
        VPNNumber vpnNumber = new VPNNumber();
        String msisdn = getMsisdn(context);
        Product product = context.getProduct();
        VpnInfo vpnInfo = product.getVpnInfo();

        vpnNumber.setPhoneType(1);

        user.setPaymentType(product.getPaymentType());
        user.setServiceLocation(customer.getACC_MARKET().getSERVICE_LOCATION());
        user.setServiceArea(customer.getACC_MARKET().getSERVICE_AREA());
        user.setInformation("");
        // The user name is the MSISDN itself, the same value used as the destination number.
        user.setName(msisdn);


        vpnNumber.setNprd(findUdbProductId(msisdn));
        vpnNumber.setProtocolClass("Undefined");
        UserNetworkData userNetworkData = new UserNetworkData();
        userNetworkData.setTerminatingTriggering(CommonStaticCodes.USER_NETWORK_TERM_TRIGGER_UNDEFINED);
        vpnNumber.setUserNetworkData(userNetworkData);
        vpnNumber.setPrepaidBusinessCallActivated(false);
        vpnNumber.setPrepaidPersonalCallActivated(false);
        vpnNumber.setDestinationNumber(msisdn);
        // Unlike the add step, the short code is not padded here, so 42 gives "42".
        vpnNumber.setPrivateNumber(getShortNum(context));


        UserGroup userGroup = new UserGroup();
        userGroup.setReferenceId(vpnInfo.getUserGroupReferenceId());
        // A fresh Company carries only the reference id, TSP id and customer identifier; no other
        // holding data is sent.
        Company userGroupCompany = new Company();
        userGroupCompany.setReferenceId(vpnInfo.getCompanyReferenceId());
        userGroupCompany.setTspId(company.getTspId());
        userGroupCompany.setCustomerIdentifier(company.getCustomerIdentifier());
        userGroup.setCompany(userGroupCompany);
        user.setUserGroup(userGroup);

        ArrayList<VPNNumber> vpnNumbers = new ArrayList<VPNNumber>();
        vpnNumbers.add(vpnNumber);
        user.setVpnNumbers(vpnNumbers);


        // The reference id is taken from the user found by this number. If none is found, the user
        // is sent without a reference id.
        User gotUser = VpnServiceUtil.getUserFromTelNo(msisdn);
        if (gotUser != null) {
            user.setReferenceId(gotUser.getReferenceId());
        }
        return user;
    }

    /**
     * Creates a {@link VPNAccessInfo} object from the given {@link ProcessContext}
     *
     * @param context {@link ProcessContext}
     * @return VPNAccessInfo object
     */
    private VPNAccessInfo getVPNAccessInfo(ProcessContext context) {
        // The access info uses the order's entry user, while the dealer code and contract header
        // use the update-table user from getUser.
        com.sysabex.abi.model.User orderUser = context.getOrder().getEntryUser();
        VPNAccessInfo vpnAccessInfo = new VPNAccessInfo();
        vpnAccessInfo.setUser(orderUser.getUsername());

        vpnAccessInfo.setBscsUser(null);
        vpnAccessInfo.setChannelId(40);

        return vpnAccessInfo;
    }

    /**
     * Gets the customer details from provision service.
     *
     * @param context    {@link ProcessContext}
     * @param dealerCode dealer code of the respective user.
     * @return contract details.
     * @throws AbiException
     */
    private LIST_CONTRACT getListContract(ProcessContext context, String dealerCode) throws AbiException {
        com.sysabex.abi.model.User user = getUser(context);
        String userId = user == null ? null : user.getUsername();
        LIST_CONTRACT listContract = null;

        UcapiHeaderToska ucapiHeaderToska = new UcapiHeaderToska();
        ucapiHeaderToska.setChannel("TEA-VPN");
        ucapiHeaderToska.setUserId(userId);
        ucapiHeaderToska.setAgentId(dealerCode);
        // The transaction id is the current time in milliseconds, written as a decimal string.
        ucapiHeaderToska.setTransactionId(String.valueOf(System.currentTimeMillis()));

        CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
        ci.setMSISDN(getMsisdn(context));

        try {
            UCAPIOperations ucAPIOp = (UCAPIOperations) AbiConnectionHelper.getToskaEJB("UCAPIOperationsEJB");
            // Only the CO_BASIC_DATA section is requested, which is the only part execute reads.
            listContract = ucAPIOp.readContract(ci, "CO_BASIC_DATA", ucapiHeaderToska);
        } catch (Exception ex) {
            // Every exception from the lookup or the read is rewrapped as an AbiException.
            throwAsAbiExc(ex);
        }

        return listContract;
    }

    /**
     * Gets the dealer code for the user, or null if the user or its channel is not found
     *
     * @param context {@link ProcessContext}
     * @return dealer code
     * @throws AbiException
     */
    private String getDealerCode(ProcessContext context) throws AbiException {
        com.sysabex.abi.model.User user = getUser(context);
        if (user == null || user.getChannel() == null) {
            return null;
        }
        return user.getChannel().getDealerCode();
    }


    private com.sysabex.abi.model.User getUser(ProcessContext context) throws AbiException {
        // The user is resolved from the order on each call, and both getDealerCode and
        // getListContract call this method.
        return UserUtil.getUpdateTableUser(context.getOrder());
    }

    /**
     * Returns the short code from the product preferences
     *
     * @param context {@link ProcessContext}
     * @throws AbiException
     */
    private String getShortNum(ProcessContext context) throws AbiException {
        return String.valueOf(context.getProduct().getProductPreferences().getShortCode());
    }
}
