/*
 * Creates a VPN user group (company) under the holding recorded in product.vpnInfo and, when
 * creation returns a group, registers the customer's CRM NCST against it. execute first derives
 * the group name from the NCST and keeps it in the companyName field. buildUserGroup then
 * assembles the group from the stored reference ids, that name, a holding Company carrying the
 * holding's TSP id, and a default numbering plan item. After the add call, the group is looked up
 * by name in the holding's company list so that its reference id can be saved into product.vpnInfo
 * and the generic models.
 */
package com.sysabex.abi.process.step.vpn.add;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.vpn.VpnServiceUtil;
import com.sysabex.abi.utils.toska.VPNOperationsClient;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.NumberingPlanItem;
import com.sysabex.vpn.model.UserGroup;

public class VpnSubscriptionCompanyCreateStep extends AbstractStep {
	public static final int ID = 413;
	private static final String DEFAULT_NUMBER_PLAN_NAME = "NP";

	/**
	 * Set at the start of execute and read by buildUserGroup, findUserGroupReferenceId and the log
	 * in validateResult, so it must be set before tryToCreateCompany runs.
	 */
	private String companyName;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		setCompanyName(buildUserGroupName(ctx));
		log.debug(ctx.getTrxId() + " companyName=" + companyName);

		tryToCreateCompany(ctx);

		log.debug(ctx.getTrxId() + " ended.");
	}

	// try to create company
	// if toska fails, stop flow.
	private void tryToCreateCompany(ProcessContext ctx) throws AbiException {
		UserGroup userGroup = buildUserGroup(ctx);
		VPNAccessInfo vpnAccessInfo = VpnSubscriptionUtil.buildVpnAccessInfo(ctx);
		try {
			final UserGroup userGroupResult = VpnSubscriptionUtil.addCompany(userGroup, vpnAccessInfo);
			// The lookup runs whether or not the add returned a group, so the stored reference id
			// is refreshed from the holding's list even when the company already existed;
			// addCustomer is called only for a returned group that passed validation.
			String userGroupReferenceId = findUserGroupReferenceId(ctx);
			if (validateResult(userGroupResult))
			{
			    VPNOperationsClient.addCustomer(userGroupReferenceId ,getNcst(ctx) ,vpnAccessInfo);
			}
			
		} catch (AbiException e) {
			// Any AbiException from the add, the lookup, validation or the customer call is turned
			// by stopFlow into the exception thrown here. Exceptions raised while building the
			// group or the access info happen before the try and propagate unchanged.
			throw VpnSubscriptionUtil.stopFlow(this, ctx, e);
		}
	}

	private String findUserGroupReferenceId(ProcessContext ctx)
			throws AbiException {
		String userGroupReferenceId = null;
		String holdingReferenceId = ctx.getProduct().getVpnInfo()
				.getCompanyReferenceId();
		UserGroup[] holdingCompanyList = VPNOperationsClient
				.getHoldingCompanyList(holdingReferenceId);
		// The first group whose name equals companyName wins. With no match the id stays null, and
		// null is written into vpnInfo.
		for (int i = 0; i < holdingCompanyList.length; i++) {
			if (holdingCompanyList[i].getName().equals(companyName)) {
				userGroupReferenceId = holdingCompanyList[i].getReferenceId();
				break;
			}
		}

		ctx.getProduct().getVpnInfo()
				.setUserGroupReferenceId(userGroupReferenceId);
		updateGenericModelsOfProduct(ctx, true);
		return userGroupReferenceId;
	}

	private boolean validateResult(UserGroup userGroupResult)
			throws AbiException {
		// A null result is read as the company already existing: it is logged and false is
		// returned, which skips addCustomer.
		boolean alreadyAdded = isNull(userGroupResult);
		if (alreadyAdded) {
			log
					.debug("Company already added. Ignoring: "
							+ getCompanyName());
			return false;
		}

		// A group with a null or empty reference id counts as unsuccessful. The flag goes to
		// validateVpnAllOperation, and true is returned after that call.
		boolean isSuccessful = isNotNull(userGroupResult)
				&& isNotNull(userGroupResult.getReferenceId())
				&& not(userGroupResult.getReferenceId().equals(""));
		VpnSubscriptionUtil.validateVpnAllOperation(isSuccessful);
		return true;
	}

	private UserGroup buildUserGroup(ProcessContext ctx) throws AbiException {
		UserGroup userGroup = new UserGroup();
		VpnInfo vpnInfo = ctx.getProduct().getVpnInfo();
		log.debug(ctx.getTrxId() + " vpnInfo=" + vpnInfo);
		// product.vpnInfo must already be set on the product, as the holding steps do, or this
		// dereference fails.
		userGroup.setReferenceId(vpnInfo.getUserGroupReferenceId());
		userGroup.setName(companyName);
		userGroup.setCompany(buildUserGroupCompany(ctx));
		userGroup.setNumberPlanItem(buildNumberPlanItem(ctx));

		return userGroup;
	}

	/**
	 * Initiates new NumberingPlanItem for company. Mandatory attributes are set
	 * to their default values.
	 * 
	 */
	private NumberingPlanItem buildNumberPlanItem(ProcessContext ctx) {
		log.debug(ctx.getTrxId() + " starting.");

		NumberingPlanItem numberingPlanItem = new NumberingPlanItem();
		numberingPlanItem
				.setNumberPlanName(DEFAULT_NUMBER_PLAN_NAME);

		log.debug(ctx.getTrxId() + " ended.");
		return numberingPlanItem;
	}

	private Company buildUserGroupCompany(ProcessContext ctx)
			throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		Company holding = new Company();
		VpnInfo vpnInfo = ctx.getProduct().getVpnInfo();
		holding.setReferenceId(vpnInfo.getCompanyReferenceId());
		// The holding's TSP id comes from VpnServiceUtil.getHoldingInfo2 for the same holding
		// reference id that is set just above.
		holding.setTspId(VpnServiceUtil.getHoldingInfo2(vpnInfo
				.getCompanyReferenceId()).getTspId());

		log.debug(ctx.getTrxId() + " ended.");
		return holding;
	}

	public String buildUserGroupName(ProcessContext ctx) {
		log.debug(ctx.getTrxId() + " starting.");
		String userGroupName = VpnSubscriptionUtil.buildCompanyName(ctx,999, fetchUniqueId(ctx));
		log.debug(ctx.getTrxId() + " ended.");
		return userGroupName;
	}

	private String fetchUniqueId(ProcessContext ctx) {
		// String.valueOf on a null Long yields the text "null", which would then become part of
		// the group name.
		String ncst=String.valueOf(getNcst(ctx));
		log.debug(ctx.getTrxId() + " ncst=" + ncst);
		return ncst;
	}
	
	private Long getNcst(ProcessContext ctx) {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
	

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
