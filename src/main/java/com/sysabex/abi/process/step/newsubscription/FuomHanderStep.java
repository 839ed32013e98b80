/*
 * Assigns the free-unit set configured for the product's campaign to the product's BSCS contract
 * through the remote FuomOperations EJB. The call path is execute, process26, then fuomHander. The
 * step quietly does nothing when there is no campaign, no description, or no set id. The
 * assignment result is checked: a non-zero status is tolerated only for a fixed list of error
 * codes, and any other code raises an AbiException carrying the service's error message.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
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
 * Description: Kampanyaya tanımlı free unit (FUOM) setini kontrata atar.
 */
public class FuomHanderStep extends AbstractStep {
	/**
	 * Used only to map the campaign description to its free-unit set id.
	 */
	private ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

	public FuomHanderStep() {
		super();
	}

	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 26 --> fuomHander ");
		process26(ctx.getOrder(), ctx.getProduct());
		log.debug(trxId + " process id 26 --> fuomHander end");
		log.debug(trxId + "process id 26 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	/**
	 * Kampanyanın FUOM setini kontrata atar.
	 * 
	 * @param order
	 * @param product
	 * @throws AbiException
	 */
	private void process26(Order order, Product product) throws AbiException {
		fuomHander(product, order);
	}

	private void fuomHander(Product product, Order order) throws AbiException {
		// The same instance serves every failure path. Once it is thrown it is caught below and
		// wrapped, so its GUI description travels as the cause.
		AbiException ae = new AbiException();
		try {
			if (product.getCampaign() == null || product.getCampaign().getDescription() == null)
				return;

			Integer foumSetId = productOperationsDAO.getCampaingFuomInfo(product.getCampaign().getDescription());

			// A null or zero id means no set is configured for the campaign.
			if (foumSetId == null || foumSetId.intValue() == 0)
				return;

			log.info("Fuom hander 1");

			// Only ids are filled in: the contract id comes from the product's external details
			// and the set id from the campaign lookup.
			Contract baseContract = new Contract();
			baseContract.setId(product.getProductExternalDetails().getBscsContractId());
			log.info("Fuom hander 2");
			FuomSet fuomSet = new FuomSet();
			fuomSet.setId(foumSetId);
			log.info("Fuom hander 3");
			FuomOperations fuomOperations = (FuomOperations) AbiConnectionHelper.getEJB("FuomOperationsEJB", FuomOperationsHome.class, FuomOperations.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);
			log.info("Fuom hander 4");
			if (fuomOperations == null) {
				log.info("Fuom hander 5   null");
				ae.setGuiDescription("FuomOperations is Null");
				throw ae;
			}

			// The order's entry user is passed as the acting username.
			AssignFuomResult afr = (AssignFuomResult) fuomOperations.assignFuom(baseContract, fuomSet, order.getEntryUser().getUsername(), 27,
					false);

			if (afr == null) {
				log.info("AssignFuomResult is Null");
				ae.setGuiDescription("AssignFuomResult is Null");
				throw ae;
			}

			int afrStatus = afr.getStatus();
			String afrErrorCode = afr.getErrorCode();
			String afrErrorDesc = afr.getErrorDesc();
			String afrErrorMessage = afr.getErrorMessage();

			log.info("AssignFuomResult returns:Stat/ErrCode/ErrDsc/ErrMes/ as:" + afrStatus + "/" + afr.getErrorCode() + "/" + afrErrorDesc + "/" + afrErrorMessage);

			// Status 0 means success. Codes -115000 through -115003 and -115042 also end the step
			// normally; any other code throws with the service's error message as the GUI
			// description.
			if (afrStatus != 0) {
				if (afrErrorCode.equalsIgnoreCase("-115000") || afrErrorCode.equalsIgnoreCase("-115001") || afrErrorCode.equalsIgnoreCase("-115002")
						|| afrErrorCode.equalsIgnoreCase("-115003") || afrErrorCode.equalsIgnoreCase("-115042"))
					return;
				else {
					ae.setGuiDescription(afrErrorMessage);
					throw ae;
				}
			}
		} catch (Exception e) {
			// Remote call failures and any other unexpected exceptions also pass through here,
			// logged with the product's GSM number before being wrapped.
			logException(e);
			log.error("ERROR: fuomHander Kredili Servis assign s?ras?nda freeRequestInsertEJB  RecordNo = " + product.getGsmno() + " i\u00e7in hata olu?tu. Exception : "
					+ e.toString());
			throw new AbiException(e);
		}
	}
}
