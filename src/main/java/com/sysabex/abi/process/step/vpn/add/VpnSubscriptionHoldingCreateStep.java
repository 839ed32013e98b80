/*
 * Creates a VPN holding company in the external VPN service and records its reference id in
 * product.vpnInfo. The holding gets a name derived from the corporate customer's tax number, the
 * default dial plan and reserved number profiles, an empty numbering plan and the default
 * language. It is then sent along with the access info built from the context. The name builder is
 * public and static because VpnSubscriptionHoldingControlStep uses it to search for an existing
 * holding before this step would create one.
 */
package com.sysabex.abi.process.step.vpn.add;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.vpn.VpnServiceUtil;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.vpn.model.CallTypeRuleProfile;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.NumberingPlan;

public class VpnSubscriptionHoldingCreateStep extends AbstractStep {
	public static final int ID = 412;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		tryToCreateHolding(ctx);

		log.debug(ctx.getTrxId() + " ended.");
	}

	// try to create holding,
	// if toska is successful, product.vpninfo is updated.
	private void tryToCreateHolding(ProcessContext ctx) throws AbiException {
		Company inputCompany = buildCompany(ctx);
		VPNAccessInfo vpnAccessInfo = VpnSubscriptionUtil.buildVpnAccessInfo(ctx);
		try {
			final Company company = VpnSubscriptionUtil.addHolding(inputCompany,
					vpnAccessInfo);
			// Only a null result counts as a failure here. The flag goes to
			// validateVpnAllOperation before the reference id is logged and saved.
			validateResult(company);
			log.debug(ctx.getTrxId() + " holding created. holdingReferenceId="
					+ company.getReferenceId());
			saveHoldingReferenceId(ctx, company);
		} catch (AbiException e) {
			// Failures from the add, validation or saving go through stopFlow. Exceptions while
			// building the company or the access info occur before the try and propagate
			// unchanged.
			throw VpnSubscriptionUtil.stopFlow(this, ctx, e);
		}
	}

	private void saveHoldingReferenceId(ProcessContext ctx, Company company)
			throws AbiException {
		// fetchVpnInfo creates and attaches a VpnInfo when the product has none, so the new
		// reference id always has an object to land in.
		VpnInfo vpnInfo = fetchVpnInfo(ctx);
		vpnInfo.setCompanyReferenceId(company.getReferenceId());
		ctx
				.getProduct().setVpnInfo(vpnInfo);
		log.debug(ctx.getTrxId() + " vpnInfo=" + vpnInfo);
		updateGenericModelsOfProduct(ctx, true);
	}

	private void validateResult(Company company) throws AbiException {
		boolean isSuccessful = isNotNull(company);
		VpnSubscriptionUtil.validateVpnAllOperation(isSuccessful);
	}

	private Company buildCompany(ProcessContext ctx) throws AbiException {
		Company company = new Company();
		String companyName = buildCompanyName(ctx);
		company.setName(companyName);
		// The name also serves as the CRM short description, so both fields carry the same text.
		company.setCRM_companyShortDescription(companyName);

		company.setCallTypeRuleProfile(buildCallTypeRuleProfile(ctx));
		company.setNumberingPlan(buildNumberingPlan(ctx));

		company.setLanguage(VpnServiceUtil.getDefaultLanguage());
		return company;
	}

	public static String buildCompanyName(ProcessContext ctx) {
		log.debug(ctx.getTrxId() + " starting.");
		// The tax number is the unique part of the name, so the same customer yields the same
		// holding name in both this step and the holding control step's search.
		String companyName = VpnSubscriptionUtil.buildCompanyName(ctx, 999, fetchUniqueId(ctx));
		log.debug(ctx.getTrxId() + " ended.");
		return companyName;
	}

	private CallTypeRuleProfile buildCallTypeRuleProfile(ProcessContext ctx) throws AbiException {
		CallTypeRuleProfile callTypeRuleProfile = new CallTypeRuleProfile();
		callTypeRuleProfile
				.setDialingPlanProfile(VpnServiceUtil
						.getDefaultDialPlanProfile());
		callTypeRuleProfile.setReservedNumberProfile(VpnServiceUtil
				.getDefaultReservedNumberProfile());
		return callTypeRuleProfile;
	}


	private NumberingPlan buildNumberingPlan(ProcessContext ctx) {
		return new NumberingPlan();
	}

	private static String fetchUniqueId(ProcessContext ctx) {
		// Precondition: the context's customer must be a CompanyCustomer, otherwise this cast
		// throws ClassCastException.
		CompanyCustomer customer = (CompanyCustomer)ctx.getCustomer();
		String uniqueId = customer.getTaxNo();
		
		log.debug(ctx.getTrxId() + " taxNo=" + uniqueId);
		return uniqueId;
	}


	/**
	 * Fetches product.vpnInfo. If no vpnInfo fetched, a new one is created and
	 * put into the product.
	 * 
	 * @param ctx
	 *            fetch product.vpnInfo from.
	 * @return product.vpnInfo or new if never existed.
	 */
	private static VpnInfo fetchVpnInfo(ProcessContext ctx) {
		VpnInfo vpnInfo = ctx.getProduct().getVpnInfo();
		if (isNull(vpnInfo)) {
			log.debug(ctx.getTrxId() + " no VpnInfo found. Creating one...");
			vpnInfo = new VpnInfo();
			// put the vpn info
			ctx.getProduct().setVpnInfo(vpnInfo);
		}
		return vpnInfo;
	}

}
