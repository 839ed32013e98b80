package com.sysabex.abi.process.step.vpn.add;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.vpn.model.Company;

/**
 * This steps checks product.vpnInfo.companyReferenceId. If it is non-null, then
 * create company step is put as the next step.
 */
public class VpnSubscriptionHoldingControlStep extends AbstractStep {
	public static final int ID = 411;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		VpnInfo vpnInfo = initHoldingReferenceId(ctx);
		String holdingReferenceId = vpnInfo.getCompanyReferenceId();
		log.debug(ctx.getTrxId() + " holdingReferenceId=" + holdingReferenceId);
		boolean vpnHoldingExist = isNotNull(holdingReferenceId);
		log.debug(ctx.getTrxId() + " vpnHoldingExist=" + vpnHoldingExist);

		determineNextStep(ctx.getTrxId(), vpnHoldingExist);

		log.debug(ctx.getTrxId() + " ended.");
	}

	private void determineNextStep(String trxId, boolean vpnHoldingExist) {
		// A stored holding reference sets the exception-base flow flag (logged as createCompany).
		// Without one, the flag is untouched (logged as createHolding).
		if (vpnHoldingExist) {
			log.debug(trxId + "nextStep=createCompany");
			setExceptionBaseFlow(true);
		} else {
			log.debug(trxId + "nextStep=createHolding");
		}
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


	/**
	 * Checks product.vpninfo.holdingReferenceId. If it exists uses it. If not,
	 * it searches for a holding defined with the holding name. If found, uses
	 * that information and adds it to product.vpninfo.holdingReferenceId.
	 * The generic models of the product are updated afterwards.
	 * 
	 * @param ctx
	 *            to fetch customer and product.vpninfo.
	 * @return product.vpninfo; its holdingReferenceId may be null if no
	 *         holding was found.
	 * @throws AbiException
	 */
	private VpnInfo initHoldingReferenceId(ProcessContext ctx)
			throws AbiException {
		VpnInfo vpnInfo = fetchVpnInfo(ctx);
		log.debug(ctx.getTrxId() + " vpnInfo=" + vpnInfo);

		String holdingReferenceId = vpnInfo.getCompanyReferenceId();
		log.debug(ctx.getTrxId() + " holdingReferenceId=" + holdingReferenceId);
		// The search runs only when no holding reference is stored yet. It uses the same name the
		// holding create step builds from the tax number, so a holding made earlier for this
		// customer is reused.
		if (isNull(holdingReferenceId)) {
			log.debug(ctx.getTrxId() + " searching holding from qdb.vpn");
			Company[] companies = VpnSubscriptionUtil.searchHolding(
					VpnSubscriptionHoldingCreateStep.buildCompanyName(ctx), "T");
			if (isNotNull(companies)){
				// Only the first holding returned is used.
				holdingReferenceId = companies[0].getReferenceId();
			}
		}
		log.debug(ctx.getTrxId() + " holdingReferenceId=" + holdingReferenceId);
		// The value is written back and the generic models are updated even when it is still null.
		vpnInfo.setCompanyReferenceId(holdingReferenceId);
		log.debug(ctx.getTrxId() + " vpnInfo=" + vpnInfo);
		ctx.getProduct().setVpnInfo(vpnInfo);
		updateGenericModelsOfProduct(ctx, true);
		return vpnInfo;
	}

}
