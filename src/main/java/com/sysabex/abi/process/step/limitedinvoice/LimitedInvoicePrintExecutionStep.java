/*
 * Sets the limited-invoice-print flag on the matching Toska product from the product's isNoBill
 * preference, unless a read of its current no-bill status forbids it. The Toska product is found
 * by GSM number, and the ProductOperations EJB reads its no-bill status. The outcome decides
 * between throwing and calling updateLimitedInvoicePrintFlag with a Toska user built from the
 * order's last modifier. Every exception raised in the try block, including the step's own
 * AbiExceptions, leaves through AbiException.asAbiException.
 */
package com.sysabex.abi.process.step.limitedinvoice;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.ProductOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.tostring.ToStringFacade;

import javax.naming.NamingException;

/**
 * LimitedInvoicePrintExecutionStep class executes the operation of changing 'LimitedInvoicePrint' status of a product
 * according to pre-defined value of 'isNoBill' attribute in product's preferences
 */
public class LimitedInvoicePrintExecutionStep extends AbstractStep {

	/**
	 * Change 'LimitedInvoicePrint' status of a product to pre-defined status
	 */
	public void execute(ProcessContext ctx) throws AbiException {
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		
		boolean limitedInvoiceFlag = product.getProductPreferences().getIsNoBill();
		int noBillResult;
		
		try {
			com.sysabex.toska.model.Product toskaProduct = getToskaProduct(product);
			ProductOperations po = getProductOperations();
			
			noBillResult = po.readNoBill(toskaProduct);
			
			// With the flag false the update always runs, even when the read gave -1 or 1. With
			// the flag true, only a status of 0 leads to the update, -1 and 1 throw, and any other
			// non-zero status returns without updating.
			if(noBillResult != 0 && limitedInvoiceFlag){
				if (noBillResult == -1) {
					log.error(ctx.getTrxId() + "Exception during LimitedInvoicePrintExecutionStep readNoBill:"
									+ noBillResult + " - " + ToStringFacade.toString(product.getProductPreferences()));
					throw new AbiException(18, "E-Fatura talebi okurken hata");
				} else if (noBillResult == 1) {
					log.error(ctx.getTrxId() + " LimitedInvoicePrintExecutionStep readNoBill:" + noBillResult + " - "
									+ ToStringFacade.toString(product.getProductPreferences()));
					throw new AbiException(613);
				}
			} else {
				po.updateLimitedInvoicePrintFlag((GSM) toskaProduct, limitedInvoiceFlag, getToskaUser(order.findLastModifiedUser()), ctx.getTrxId());
			}
		} catch (Exception ie) {
			throw AbiException.asAbiException(ie);
		}
	}

	private com.sysabex.toska.model.Product getToskaProduct(Product product) throws ToskaException, AbiException {
		return getProductByMSISDN(String.valueOf(product.getGsmno()));
	}

	/**
	 * The ABI username fills both the BSCS uid and the uid of the Toska user.
	 */
	private User getToskaUser(com.sysabex.abi.model.User abiUser) {
		User toskaUser = new User();
		toskaUser.setBscsUid(abiUser.getUsername());
		toskaUser.setUid(abiUser.getUsername());
		
		return toskaUser;
	}

	/**
	 * @return ProductOperations EJB.
	 */
	protected ProductOperations getProductOperations() throws NamingException {
		return (ProductOperations)AbiConnectionHelper.getEJB("ProductOperationsEJB", ProductOperationsHome.class, ProductOperations.class);
	}
}
