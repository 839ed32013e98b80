/*
 * Assigns a free unit set to the contract of a new postpaid GSM subscription through the remote
 * FuomOperations EJB, as process 27. execute only times and logs the work, passing the context's
 * order, customer and product through process27 to fuomNewSubsHander. The handler returns without
 * assigning anything when the campaign description resolves to a non-zero set id, when it names
 * one excluded campaign, when the product is not PostPaidGsm, when the reason id is 351 or 237, or
 * when no new-installation set id is configured. A non-zero result status is accepted for five
 * listed error codes and raises for any other.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.totem.FuomOperations;
import com.sysabex.toska.ejb.totem.FuomOperationsHome;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.freeUnit.FuomSet;
import com.sysabex.toska.model.freeUnit.result.AssignFuomResult;

/**
 * With this role (process id 27) new subscription operation is processed.
 */
public class FuomNewSubsStep extends AbstractStep {

	/**
	 * Gives both set ids used below: one looked up by campaign description and one used for every
	 * new installation.
	 */
	private ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
 		// Start time for the elapsed milliseconds logged at the end.
 		long trxStime = System.currentTimeMillis();
        log.debug(trxId + " process id 27 --> fuomNewSubsHander ");
        process27(ctx.getOrder(), ctx.getCustomer(), ctx.getProduct());
        log.debug(trxId + " process id 27 --> fuomNewSubsHander end");
        log.debug(trxId + "process id 27 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }

	public boolean needsQueue(ProcessContext ctx){
		return NEEDS_QUEUE;
	}
    private void process27(Order order, Customer customer, Product product) throws AbiException {
			fuomNewSubsHander(product, customer, order);
    }

	public void fuomNewSubsHander(Product product, Customer customer, Order order) throws AbiException {
		//Exception  olu?turuluyor.
		AbiException ae = new AbiException();
		try {
			// The campaign checks run before the product type check, so a non-postpaid product
			// with a campaign still causes a DAO lookup.
			if (product.getCampaign() != null) {
				if (product.getCampaign().getDescription() != null) {
					Integer foumSetId = productOperationsDAO.getCampaingFuomInfo(product.getCampaign().getDescription());
					// A null or 0 id falls through to the name check; any other id ends the step.
					if (foumSetId != null && foumSetId.intValue() != 0) {
						return;
					}
					if(product.getCampaign().getDescription().equalsIgnoreCase("GSM POS Kampanyasi")){
						return;
					}
				}
			}
			if (!(product instanceof PostPaidGsm)) {
				return;
			}
			// A null reason or reason id does not skip; only the two ids listed do.
			if (product.getReason() != null && product.getReason().getId() != null &&
			    (product.getReason().getId().intValue()==351 || product.getReason().getId().intValue()==237)) {
				return;
			}
			// Takes no argument, so every qualifying product gets the same set; null or 0 means
			// nothing to assign.
			Integer foumSetId = productOperationsDAO.getCampaingYeniTesisFuomInfo();
			if (foumSetId == null || foumSetId.intValue() == 0) {
				return;
			}
			// Only the contract id is set, taken from the product's BSCS contract id.
			Contract baseContract = new Contract();
			baseContract.setId(product.getProductExternalDetails().getBscsContractId());
			FuomSet fuomSet = new FuomSet();
			fuomSet.setId(foumSetId);
			FuomOperations fuomOperations = (FuomOperations) AbiConnectionHelper.getEJB(
					"FuomOperationsEJB",
			        FuomOperationsHome.class,
			        FuomOperations.class,
			        AbiConnectionHelper.TOSKA_PROVIDER_URL
			);
			// Passes the entry user's username and process id 27; the order must have an entry
			// user.
			AssignFuomResult afr = fuomOperations.assignFuom(baseContract, fuomSet, order.getEntryUser().getUsername(), 27, false);
			if (afr == null) {
				log.info("AssignFuomResult is Null");
				ae.setGuiDescription("AssignFuomResult is Null");
				throw ae;
			} else {
			int afrStatus = afr.getStatus();
			String afrErrorCode = afr.getErrorCode();
			String afrErrorDesc = afr.getErrorDesc();
			String afrErrorMessage = afr.getErrorMessage();
			log.info("AssignFuomResult returns:Stat/ErrCode/ErrDsc/ErrMes/ as:"+afrStatus+"/"+afr.getErrorCode()+"/"+afrErrorDesc+"/"+afrErrorMessage);
				// Status 0 is success. For example, status 1 with code "-115001" returns normally,
				// while status 1 with code "-1" throws with the result's error message.
				if (afrStatus != 0) {
					if (afrErrorCode.equalsIgnoreCase("-115000") || afrErrorCode.equalsIgnoreCase("-115001") ||
						afrErrorCode.equalsIgnoreCase("-115002") || afrErrorCode.equalsIgnoreCase("-115003") ||
					    afrErrorCode.equalsIgnoreCase("-115042") 
					    ) {
						return;
					} else {
						ae.setGuiDescription(afrErrorMessage);
						throw ae;
					}
				}
			}
		} catch (Exception e) {
			// This catch also receives the exceptions thrown above, so callers always get a new
			// AbiException wrapping the original, after it is logged.
			logException(e);
			log.error("ERROR: fuomHander Kredili Servis assign s?ras?nda freeRequestInsertEJB  RecordNo = " + product.getGsmno() + " i\u00e7in hata olu?tu. Exception : " + e.toString());
				throw new AbiException(e);
			}
	}
}
