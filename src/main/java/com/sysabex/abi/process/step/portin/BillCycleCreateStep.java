/*
 * Sets the billing cycle for a personal customer's product: execute checks the customer type and
 * product fields, then changeBillCycle asks the BSCS billing DAO for the cycle of the product's
 * BSCS customer, stores it on the product's external details and passes customer, product and
 * order to the UCAPI contract operation. Corporate customers are skipped with only a debug log.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class BillCycleCreateStep extends AbstractStep { 
    private BscsOnlineFunctionBillingDAO bscsOnlineFunctionBillingDAO = new JDBCBscsOnlineFunctionBillingDAO(); 
    
    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();        
    	long trxStime = System.currentTimeMillis();  
    	Product prd = ctx.getProduct();
    	
    	if(log.isDebugEnabled()) {
    		log.debug(trxId + " process  --> Unified Product BillCycleCreateStep");	
    	}
    	
    	if (ctx.getCustomer() instanceof PersonalCustomer ) {
            // Runs only when payment type is 1, a product property exists and its activation type
            // ref equals 1; a null ref simply fails the equals test.
            if(prd.getPaymentType() == 1 && prd.getProductProperty()!=null && new Integer(1).equals(prd.getProductProperty().getActivationTypeRef())){
               this.changeBillCycle(ctx.getCustomer(), prd, ctx.getOrder());
            }
    	} else {
    		if(log.isDebugEnabled()) {
    			log.debug(trxId + "process --> BillCycleCreateStep adimi kurumsal oldugu icin atlandi.");
    		}
    	}
    	
    	if(log.isDebugEnabled()) {
    		log.debug(trxId + "process --> BillCycleCreateStep HARCANAN SURE/MSEC: "
                    + (System.currentTimeMillis() - trxStime));
    	}
    }	
    
	private void changeBillCycle(Customer customer, Product product,Order order) throws AbiException {
		try{ 
			// The cycle is stored on the product before the UCAPI call, which receives that same
			// product object.
			product.getProductExternalDetails().setBillCycle(this.getBillCycle(product.getProductExternalDetails().getBscsCustomerId()));
	   		//UCAPI TOSyA CAGRISI	
			UCAPIContractOperationsDAO contractOper = new UCAPIContractOperationsDAO();
			contractOper.changeBillCycle(customer, product, order,false);
		}catch(Exception e) {
			// Every failure here, including an empty cycle from getBillCycle, is logged and
			// replaced by one generic AbiException without the original cause attached.
			log.error(e);
			throw new AbiException("BillCycle create isleminde hata alindi.");
		}		
	}	
	
	private String getBillCycle(Long bscsCustomerId) throws AbiException {
		long strTime = System.currentTimeMillis();       
		String tempBillCycle = this.bscsOnlineFunctionBillingDAO.execGetBillCycle(bscsCustomerId.longValue());
		if(log.isDebugEnabled()) {
			log.debug("execGetBillCycle HARCANAN SURE/MSEC:" + (System.currentTimeMillis() - strTime));
		}              
		// An empty cycle aborts with an AbiException; changeBillCycle turns it, like any other
		// error here, into its own generic message.
		if(tempBillCycle.equalsIgnoreCase("")) {
			throw new AbiException("Billcycle bos geldi, abonelik yapilamaz");
		}
		return tempBillCycle;
	} 
    
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }
}
