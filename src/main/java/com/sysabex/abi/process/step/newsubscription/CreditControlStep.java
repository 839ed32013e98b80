/*
 * Runs a credit check for company customers whose product is not a PrePaidGsm, and marks the
 * step's exception-base flow when the check fails. execute delegates to process87, which filters
 * by customer and product type and then calls creditControlOperation. That method gets a
 * comma-separated list of ncst ids from the billing DAO, searching by tax number first and by
 * company name second. It takes the first id, resolves its customer code and passes both with the
 * order to logicalCreditControlCheck. Personal customers and prepaid products skip the check
 * entirely.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class CreditControlStep extends AbstractStep {

    /**
     * Created once in the constructor and used for every lookup in creditControlOperation.
     */
    private JDBCBscsOnlineFunctionBillingDAO bscsOnlineFunctionBillingDAO;

	public CreditControlStep() {
	    bscsOnlineFunctionBillingDAO = new JDBCBscsOnlineFunctionBillingDAO();
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + " process id 87 --> CreditControlStep ");
		process87(ctx.getOrder(), ctx.getProduct(), ctx.getCustomer());
		log.debug(trxId + " process id 87 --> CreditControlStep end");

		log.debug(trxId + "process id 87 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}
	
	@Override
	public boolean needsQueue(ProcessContext ctx) { return NEEDS_QUEUE; }

	private void process87(Order order, Product product, Customer customer) throws AbiException {
		if ((customer instanceof CompanyCustomer)){
			if( !(product instanceof PrePaidGsm)) {
				/*
				false: kredi kontrolu basarisiz, exceptionBaseFlow isaretlenir.
				true: Direk devam.*/
				
				boolean returnVal =  creditControlOperation(product, order, customer);
				if (!returnVal){
					// A failed check does not throw; it only sets the inherited exceptionBaseFlow
					// flag, so later handling decides how the flow continues.
					setExceptionBaseFlow(true);
					log.debug("process id 87 exceptionBaseFlow : " + isExceptionBaseFlow());
				}
			}
		}
	}
	
	private boolean creditControlOperation(Product product, Order order, Customer customer) throws AbiException{
			String taxNo = null;
			String companyName = null;
			String ncstListStr = null;
			String custCode = null;
			boolean returnVal = true;
			try{
				CompanyCustomer ccust = (CompanyCustomer) customer;
				companyName = ccust.getCompanyName();
				if(ccust.getTaxNo() != null){
					taxNo = ((CompanyCustomer) customer).getTaxNo();
				}
				// once vergi no ile, bulunamazsa firma adi ile aranir
				if (!"".equals(taxNo) && !"0".equals(taxNo) && taxNo != null){
					ncstListStr = bscsOnlineFunctionBillingDAO.kapakNcstBul(1, taxNo);
				}
					
				// The search by company name (mode 2) runs when the tax search was skipped or
				// found nothing.
				if (ncstListStr == null || ncstListStr.equalsIgnoreCase("")) {
					ncstListStr = bscsOnlineFunctionBillingDAO.kapakNcstBul(2, companyName);
				}
				
				// If neither key finds an ncst, the order passes with true.
				if (ncstListStr != null && !ncstListStr.equalsIgnoreCase("")) {
					String patternStr = ",";
					
					String[] fields = ncstListStr.split(patternStr);
					if (fields == null) {
						returnVal = true;
					} else {
						// ilk deger ile devam.
						if (fields.length > 1) {
							returnVal = true;
						}
					}
					
					// Only the first id is used: for "1001,1002" the check runs with ncst 1001.
					String ncstStringValue = fields[0];
					if (ncstStringValue != null) {
						custCode = bscsOnlineFunctionBillingDAO.custCodefromNcst(new Long(ncstStringValue));
					} else {
						returnVal = true;
					}
					
					if (custCode == null) {
						returnVal = true;
					}
					
					// The id must parse as a long; otherwise NumberFormatException is caught below
					// and rethrown wrapped in an AbiException.
					Long ncstValue = new Long(ncstStringValue);
					
					// This check alone decides the returned value; every earlier assignment to
					// returnVal is overwritten here.
					boolean isCorpOk =  bscsOnlineFunctionBillingDAO.logicalCreditControlCheck(custCode, ncstValue, order);
					if (!isCorpOk) {
						returnVal = false;
					} else {
						returnVal = true;
					}
					
				} else {
					
					returnVal = true;
				}
				return returnVal;
			}catch (Exception e) {
				logException(e);
				// AbiExceptions are rethrown as they are, so their message and error code reach
				// the caller; any other exception is wrapped in a new AbiException.
				if (e instanceof AbiException){
					AbiException aexp = new AbiException();
					aexp = (AbiException)e;
					throw aexp;
				}
				AbiException newAbiException =  new AbiException(e);
				throw newAbiException;
			}
	}
}
