/*
 * Updates a product's status row in the QDB database. It first finds the UDB product id for the
 * GSM number, then reads the live product from Toska to decide between status "a" and "d". It adds
 * the product's reason id, or an empty string when there is none, and passes all of this to
 * productStatusUpdate with the entry user's username and application id. AbiExceptions are
 * printed, logged by their GUI description and rethrown.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Product;

public class QDBStatusUpdateStep extends AbstractStep {

    /**
     * Created once per step instance and reused on each execute.
     */
    ProductOperationsDAO productOperations = new JDBCProductOperationsDAO();

    public void execute(ProcessContext ctx) throws AbiException {

        String trxId=ctx.getTrxId();
		long trxStime= System.currentTimeMillis();
        
		log.debug(trxId+"QDBStatusUpdateStep  "+ctx.getProduct().getId());
        int iProductId = findUdbProductId(ctx.getProduct().getGsmno().toString());
        // Converts the int id to Long through its decimal text, so the value is unchanged; for
        // example, 42 becomes 42L.
        final Long productId  = new Long( String.valueOf(iProductId) );
        final String username = ctx.getOrder().getEntryUser().getUsername();
        // The application id of the entry user is passed to the update as the channel.
        final Integer channel = ctx.getOrder().getEntryUser().getApplication().getId();
        
        try {
        	String qdbStatus = "";
        	String reason = "";
        	
        	// Both the reason and its id must be non-null; otherwise an empty reason string is
        	// written.
        	if( ctx.getProduct().getReason()!=null && ctx.getProduct().getReason().getId()!=null)
        		reason = ctx.getProduct().getReason().getId().toString();

        	// Toska status 0 or 99 maps to "a" and any other status to "d". A ToskaException stops
        	// the step before the update.
        	try{
          		Product toskaProduct = getProductByMSISDN(ctx.getProduct().getGsmno().toString());
          
          		if (toskaProduct.getStatus()==0 ||  toskaProduct.getStatus()==99) //aktif deaktif durumu toskadan çekiliyor.
          			qdbStatus = "a";
          		else
          			qdbStatus = "d";
            		
          		
        	} catch (ToskaException te) {
     			te.printStackTrace();
     			throwAsAbiExc(te);
     		}
        	
            productOperations.productStatusUpdate( productId, reason, qdbStatus, username , channel);
        } catch (AbiException ex) {
        	ex.printStackTrace();
            log.error(ex.getGuiDescription());
            throw ex;
        }
        

        

        log.debug(trxId+"QDBStatusUpdateStep  HARCANAN SURE/MSEC: "+(System.currentTimeMillis()-trxStime));

    }

    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }
}
