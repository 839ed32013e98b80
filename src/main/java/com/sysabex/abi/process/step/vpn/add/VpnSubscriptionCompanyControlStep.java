package com.sysabex.abi.process.step.vpn.add;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.toska.VPNOperationsClient;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.UserGroup;

import java.util.List;

/**
 * Decides whether the add flow can go straight to adding the user or must first check the holding.
 * The decision rests on whether a user group already exists for the product's NCST.
 */
public class VpnSubscriptionCompanyControlStep extends AbstractStep {
	public static final int ID = 409;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		VpnInfo vpnInfo = initVpnInfo(ctx);
		String companyReferenceId = vpnInfo.getUserGroupReferenceId();
		log.debug(ctx.getTrxId() + " companyReferenceId=" + companyReferenceId);
		// Only the user group reference id decides this. A reference id already stored on vpnInfo
		// counts even when TOSKA returns no groups, because it is then left untouched.
		boolean vpnCompanyExist = isNotNull(companyReferenceId);
		log.debug(ctx.getTrxId() + " vpnCompanyExist=" + vpnCompanyExist);

		determineNextStep(ctx.getTrxId(), vpnCompanyExist);

		log.debug(ctx.getTrxId() + " ended.");
	}

	private void determineNextStep(String trxId, boolean vpnCompanyExist) {
		// A found group sets the exception-base flow flag (logged as addUser). Otherwise the flag
		// is left as it was (logged as holdingControl).
		if (vpnCompanyExist) {
			log.debug(trxId + "nextStep=addUser");
			setExceptionBaseFlow(true);
		} else {
			log.debug(trxId + "nextStep=holdingControl");
		}
	}

	/**
	 * Fetches product.vpnInfo. If no vpnInfo fetched, a new one is created. The
	 * info is put into the product.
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
		}
		// put the vpn info
		ctx.getProduct().setVpnInfo(vpnInfo);
		return vpnInfo;
	}

	/**
	 * product.vpnInfo is fetched. Using the initialized VPN Info object,
	 * companies of given NCST is fetched from TOSKA. If there is at least one
	 * company for given NCST, the reference values of the first company and
	 * its holding are stored in product.vpnInfo and the generic models
	 * regarding the product are updated. Otherwise nothing further is done.
	 * 
	 * @param ctx
	 *            process context to fetch/put product, product.vpnInfo.
	 * @return non-null vpnInfo.
	 * @throws AbiException
	 */
	private VpnInfo initVpnInfo(ProcessContext ctx) throws AbiException {
		VpnInfo vpnInfo = fetchVpnInfo(ctx);
		// The raw list is cast to UserGroup element by element. An empty list leaves vpnInfo as
		// fetched and skips the generic model update.
		List companies = VPNOperationsClient.getUserGroups(getNcst(ctx));
		int numOfCompanies = companies.size();
		log.debug(ctx.getTrxId() + " numOfCompanies=" + numOfCompanies);
		if (numOfCompanies > 0) {
			// When several groups share the NCST, only the first one is used.
			UserGroup referenceCompany = (UserGroup) companies.get(0);
			String referenceCompanyReferenceId = referenceCompany
					.getReferenceId();
			log.debug(ctx.getTrxId() + " referenceCompanyReferenceId="
					+ referenceCompanyReferenceId);
			vpnInfo.setUserGroupReferenceId(referenceCompanyReferenceId);

			Company referenceHolding = referenceCompany.getCompany();
			// The holding reference is written only when the group carries a company. Otherwise
			// any earlier companyReferenceId stays.
			if (isNotNull(referenceHolding)) {
				String referenceHoldingReferenceId = referenceHolding
						.getReferenceId();
				log.debug(ctx.getTrxId() + " referenceHoldingReferenceId="
						+ referenceHoldingReferenceId);
				vpnInfo.setCompanyReferenceId(referenceHoldingReferenceId);
			}
			updateGenericModelsOfProduct(ctx, true);
		}
		log.debug(ctx.getTrxId() + " vpnInfo=" + vpnInfo);
		return vpnInfo;
	}

	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}

}
