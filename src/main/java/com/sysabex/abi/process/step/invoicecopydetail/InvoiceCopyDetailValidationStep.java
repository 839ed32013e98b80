/*
 * Rejects an invoice copy order when another order of the same type on the same gsm number is
 * already waiting and asks for the same period. execute reads the period from the product's
 * invoice detail and calls checkWaitingOrder with order type 118. That method queries orders in
 * status 2 and then status 5. For each order, validateOrder reloads its first product through the
 * order management bean and compares periods. The first match stops the search, and execute throws
 * AbiException 778.
 */
package com.sysabex.abi.process.step.invoicecopydetail;

import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;

import java.util.Date;
import java.util.List;

/**
 * Rejects the order if another waiting order on the same gsm no has the same period.
 */

public class InvoiceCopyDetailValidationStep extends AbstractStep {

    /**
     * Checks the different orders on the same gsm no
     * 
     * @param ctx
     * @throws AbiException
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        
        Product product = ctx.getProduct();
        String msisdn = String.valueOf(ctx.getProduct().getGsmno());
        Date period = product.getInvoiceDetail().getPeriod4();
        
	  	if (!checkWaitingOrder(msisdn, new Long(118), period)) {
	        throw new AbiException(778);
	    }
    }

    
    
    /**
	 * 
	 * @param gsmno
	 * @param orderTypeId
	 * @param period
	 * @return
	 */
	public boolean checkWaitingOrder(String gsmno, Long orderTypeId, Date period) throws AbiException {
		boolean validOrder = true;
		JDBCOrderOperationsDAO orderOperationsDAO = new JDBCOrderOperationsDAO();
		Order tempOrder = null;
		
		//orderStatus: 2 = Waiting Approve
		List retListApprove = orderOperationsDAO.getGsmNoSpecialOrder(gsmno, orderTypeId, new Long(2), null);
		
        // A null list counts as no waiting orders in this status.
        if (retListApprove != null) {
            for (int i=0; i < retListApprove.size(); i++) {
            	tempOrder = (Order) retListApprove.get(i);
            	Product[] products = tempOrder.getProducts();
            	// Only the first product of each waiting order is checked.
            	Product tempProduct = products[0];
                validOrder = validateOrder(tempProduct.getId(), period);
                if(!validOrder) {
                	break;
                }
            }		        
        }
        
        // The status 5 query runs only if no status 2 order matched, so a single match anywhere is
        // enough to reject.
        if(validOrder){
	        //orderStatus: 5 = Waiting Process
			List retListProcess = orderOperationsDAO.getGsmNoSpecialOrder(gsmno, orderTypeId, new Long(5), null);
			
	        if (retListProcess != null) {
	            for (int i=0; i < retListProcess.size(); i++) {
	            	tempOrder = (Order) retListProcess.get(i);
	            	Product[] products = tempOrder.getProducts();
	            	Product tempProduct = products[0];
	                validOrder = validateOrder(tempProduct.getId(), period);
	                if(!validOrder) {
	                	break;
	                }
	            }		        
	        }
        }
        
		// Returns true only when neither status has an order with the same period; a status 2
		// match returns false without querying status 5.
		return validOrder;
	}

	/**
	 * @param productId
	 * @throws AbiException 
	 */
	public boolean validateOrder(long productId, Date period) throws AbiException {
		Order tempOrder = null;
		OrderManagement orderManagement = null;	
		try {			
			// The bean is looked up again for every waiting order that is checked.
			orderManagement = (OrderManagement) AbiConnectionHelper.getEJB("ABI/OrderManagementEJB");				
			tempOrder = orderManagement.readOneProductOrderInfo(productId);	        
            Product[] products = tempOrder.getProducts();
            Product tempProduct = products[0];           
            // An order without invoice detail never matches; Date.equals requires the periods to
            // be the exact same instant in milliseconds.
            if(tempProduct.getInvoiceDetail() != null && period.equals(tempProduct.getInvoiceDetail().getPeriod4())) {
            	return false;
            }		        
		} catch (Exception e) {
			throwAbiException(e); 
		}		
		return true;
	}
	
	/**
     * wraping exception to a abi
     * 
     * @param e
     * @throws AbiException
     */
    private void throwAbiException(Exception e) throws AbiException{
        AbiException abiException = new AbiException(18, e);
            
        abiException.setGuiDescription(e.getMessage());
        
        throw abiException;
    }
}
