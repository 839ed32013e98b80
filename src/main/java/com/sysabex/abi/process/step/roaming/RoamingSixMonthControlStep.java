/*
 * Rejects a roaming order with AbiException code 672 when a postpaid line's subscription is not
 * yet six months old, according to the common-codes DAO. PrePaidGsm products skip the check. The
 * customer type passed to the DAO is 2 for a CompanyCustomer and 1 for any other customer. The CRM
 * customer and product numbers come from the product's external details. needsQueue returns the
 * inherited NEEDS_QUEUE flag.
 */
package com.sysabex.abi.process.step.roaming;

import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class RoamingSixMonthControlStep extends AbstractStep
{
	
	private static final int ERROR_SIXMONTH_SUBSCRIBER = 672;
	
	public void execute(ProcessContext ctx) throws AbiException
	{
		Product product = ctx.getProduct();
		Customer customer = ctx.getCustomer();
		// For a PrePaidGsm the external details are never read here, so ncst stays null, and it is
		// used only inside the non-prepaid branch below.
		Long ncst = (product instanceof PrePaidGsm) ? null : product.getProductExternalDetails().getCrmNcst(); 
		
		log.debug(" RoamingSixMonthControlStep started for gsm no: " + product.getGsmno().longValue());
		
        CommonCodesReadDAO commonCodesRead =  new JDBCCommonCodesReadDAO();
        int customerType = 1; // is 1 for PersonalCustomer, is 2 for CompanyCustomer
        if(customer instanceof CompanyCustomer){
        	customerType = 2;
        }        

        if (!(product instanceof PrePaidGsm))
        {
			boolean sixMonthOld = commonCodesRead.isCustSixMonthsOld(customerType, ncst, product.getProductExternalDetails().getCrmNprd());
			
			if(!sixMonthOld) {
				String res = "Hatt\u0131n aboneligi 6 ay\u0131n\u0131 doldurmam\u0131\u015ft\u0131r. Ge\u00e7is yapamazsiniz.";
				log.debug(" RoamingOnValidationStep Business Exception: " + res);
				throw new AbiException(ERROR_SIXMONTH_SUBSCRIBER);
			}        		
        }
        
        
        log.debug(" RoamingSixMonthControlStep ended for gsm no: " + product.getGsmno().longValue());

	}

	  public boolean needsQueue(ProcessContext ctx)
	  {
	    return NEEDS_QUEUE;
	  }
}
