package com.sysabex.abi.process.step.portin;

import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_FEE;
import com.sysabex.abi.dao.externaltransaction.ExternalTransactionDAO;
import com.sysabex.abi.dao.jdbc.externaltransaction.JDBCExternalTransactionDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductProperty;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

/**
 * 
 * MAALESEF FATURALANAN SIM KART BEDELI TERS KAYDI ILE SILINIR.
 *
 */
public class DeleteSimCardChangeFeeStep extends AbstractStep {

	private final UCAPIContractOperationsDAO contractOperationsDAO = new UCAPIContractOperationsDAO();
	private final ExternalTransactionDAO externalTransactionDAO = new JDBCExternalTransactionDAO();
	
	private static final int POSTPAID_PAYMENTTYPE = 1;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + "DeleteSimCardChangeFeeStep  "
				+ ToStringFacade.toString(ctx.getProduct()));
		doStep(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder());
		log.debug(trxId + "DeleteSimCardChangeFeeStep  HARCANAN SURE/MSEC: "+ (System.currentTimeMillis()-trxStime));
	}

	/**
	 * The fee is deleted only when all three checks pass: the SIM number changed, the product is a
	 * reactivation, and the payment type is postpaid (1). In every other case the method returns
	 * without any UCAPI call.
	 */
	private void doStep(Customer customer, Product product, Order order)
			throws AbiException {

		// Check if the process is a SIM CART Change Service
		if (isSimCardReplacement(product)) {

			boolean isReactivation = isReactivation(product);
			if (isReactivation) {

				int paymentType = product.getPaymentType();
				if (paymentType == POSTPAID_PAYMENTTYPE) {

					// pending SIM card fee sequence recorded for this product
					ExternalTransactionInfo extInfo=externalTransactionDAO.getExternalTransactionInfoByProduct(product.getId(), 7, 2, 7);

					if (extInfo!=null) { // Dont run the program if all previous
									// transactions have been closed.

						String bscsUid = order.getEntryUser().getUsername();
						// The transaction id is "ABI" followed by the product id. For example,
						// product 12345 gives "ABI12345".
						String transactionID = "ABI" + product.getId();

						BASE_ACCOUNT_IDENTIFIER base_Account = new BASE_ACCOUNT_IDENTIFIER();

						// The base account id is set only when both the external details and the
						// BSCS customer id exist, and it is narrowed to int. The MSISDN is always
						// set.
						if (product.getProductExternalDetails() != null
								&& product.getProductExternalDetails().getBscsCustomerId() != null) {
							int bscsCUSTOMERID = product.getProductExternalDetails().getBscsCustomerId().intValue();
							base_Account.setBASE_ACCOUNT_ID(bscsCUSTOMERID);
						}

						base_Account.setMSISDN(String.valueOf(product.getGsmno()));

						try {
							UcapiHeaderAbi abiHeader = new UcapiHeaderAbi();
							abiHeader.setActionName("UPDATE");
							abiHeader.setActionElementType("BASE_ACCOUNT");
							abiHeader.setUserId(bscsUid);
							abiHeader.setTransactionId(transactionID);

							/*
							 * prepare the fee that we want to be deleted
							 * from the system
							 */
							LIST_FEE fee = new LIST_FEE();
							fee.setEL_ACTION("DELETE");
							// The stored value must parse as an integer. Otherwise
							// NumberFormatException is thrown, and the catch below converts it.
							fee.setFEE_SEQ(Integer.parseInt(extInfo.getValue()));
							fee.setEV_CODE(0);
							Option opResult = contractOperationsDAO.execSingleFeeWriteUCAPI(base_Account, fee, abiHeader);

							// A non-zero result id means the delete failed. This AbiException is
							// itself caught below, logged and passed through
							// AbiException.asAbiException.
							if (opResult.getId().intValue() != 0) {

								AbiException aexp = new AbiException();
								aexp.setId(18);
								aexp.setGuiDescription(opResult.getDescription());
								throw aexp;
							}

						} catch (Exception e) {
							log.error(e);
							throw AbiException.asAbiException(e);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns true only when ActivationTypeRef equals 1. A null property or a null ref gives
	 * false.
	 */
	private boolean isReactivation(Product product) {
		// The Information is kept in the Product Property's ActivationTypeRef
		if (product.getProductProperty() != null && new Integer(1).equals(product.getProductProperty().getActivationTypeRef())) {
			return true;
		} else
			return false;
	}

	/**
	 * Returns true only when the product property exists, the old SIM number is non-null, and it
	 * differs from the current one. getSimCard() must not be null.
	 */
	public boolean isSimCardReplacement(Product product) {
		// If there is a change from the old sim no
		// and there is an old sim no at all, then this is a sim card
		// replacement message

		ProductProperty property = product.getProductProperty();
		String simno = product.getSimCard().getSimNo();

		if (property == null || property.getOldSimno() == null || property.getOldSimno().equals(simno))
			return false;

		return true;
	}
}
