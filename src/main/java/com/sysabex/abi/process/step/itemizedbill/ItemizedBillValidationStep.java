/*
 * Checks that the requested detailed bill change makes sense before it runs. When the product
 * preference asks to open it, a no-bill status of 1 rejects the order, and so does a setting that
 * is already open. When asking to close, a setting that is not open rejects the order. Both reads
 * go through ProductOperationsClient, using the product's UDB product id set on a UnifiedGSM.
 */
package com.sysabex.abi.process.step.itemizedbill;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.toska.ProductOperationsClient;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;

public class ItemizedBillValidationStep extends AbstractStep {
    /**
     * Exception codes thrown, in order, for a no-bill status of 1, opening when already open, and
     * closing when not open.
     */
    private static final int EXC_NO_BILL = 786;
    private static final int HAS_ITEMIZED_BILL = 799;
    private static final int HAS_NO_ITEMIZED_BILL = 800;
    
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        log.debug(ctx.getTrxId() + " starting.");
        
        if (ctx.getProduct().getProductPreferences().isInvoiceDetail()) {
            // if invoice detail is opened
            ctrlNoBill(ctx);
            if (ctrlItemizedBill(ctx)) {
                throw new AbiException(HAS_ITEMIZED_BILL);
            }
        }
        else {
            // if invoice detail is not opened
            if (!ctrlItemizedBill(ctx)) {
                throw new AbiException(HAS_NO_ITEMIZED_BILL);
            }
        }
        
        log.debug(ctx.getTrxId() + " ended.");
    }
    
    private void ctrlNoBill(ProcessContext ctx) throws AbiException {
        // Only the id is set; findUdbProductId is inherited.
        Product toskaProduct = new UnifiedGSM();
        toskaProduct.setId(findUdbProductId(ctx.getProduct()));
        
        int noBillStatus = ProductOperationsClient.readNoBill(toskaProduct);
        log.debug(ctx.getTrxId() + " noBillStatus=" + noBillStatus);
        // Only 1 rejects; any other value, negative ones included, lets validation continue.
        if (noBillStatus == 1) {
            throw new AbiException(EXC_NO_BILL);
        }
    }

    private boolean ctrlItemizedBill(ProcessContext ctx) throws AbiException {   
        boolean hasItemizedBill = false;
        try{
	        Order order = ctx.getOrder();
	        
	        log.debug(order.getId() + " nolu order icin ctrlItemizedBill basladi.");
	        Product toskaProduct = new UnifiedGSM();
	        toskaProduct.setId(findUdbProductId(ctx.getProduct())); // NPRD
	        User toskaUser = getToskaUser(order.findLastModifiedUser());
	        
	        hasItemizedBill = ProductOperationsClient.readItemizedBill(toskaProduct, toskaUser);
	        log.debug(order.getId() + " nolu order ve NPRD:" + toskaProduct.getId()+
	       	" icin ctrlItemizedBill sonucu:" + hasItemizedBill);
	        return hasItemizedBill;
        }catch (AbiException e) {
        	log.error(e.toString(), e);
        	throw e;
		}
    }
    
    private User getToskaUser(com.sysabex.abi.model.User abiUser) {
		User toskaUser = new User();
		toskaUser.setBscsUid(abiUser.getUsername());
		toskaUser.setUid(abiUser.getUsername());
		return toskaUser;
	}
}
