/*
 * Imports the product's GSM number into the contract system through UCAPI unless the
 * directory-number table already shows it in status "i". Running the step again for an already
 * imported number therefore does nothing. Customer, product and order are passed unchanged to
 * execMsisdnImport.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class ImportMSISDNStep extends AbstractStep {

    private UCAPIContractOperationsDAO contractOperationsDAO=new UCAPIContractOperationsDAO();
    private ProductOperationsDAO productOperationsDAO =new JDBCProductOperationsDAO();

    @Override
    public void execute(ProcessContext ctx) throws AbiException
    {
    	String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
        log.debug(trxId + "ImportMSISDNStep  " + ToStringFacade.toString(ctx.getProduct()));
		importMsisdn(ctx.getCustomer(),ctx.getProduct(),ctx.getOrder());
		log.debug(trxId + "ImportMSISDNStep  HARCANAN SURE/MSEC: "+ (System.currentTimeMillis()-trxStime));
    }

    private void importMsisdn(Customer customer, Product product, Order order) throws AbiException{

        // The number is looked up as text, so the status check and the import use the same gsmno.
        boolean exists = productOperationsDAO.isDirectoryNumberInStatus(product.getGsmno().toString(),"i");

        if ( !exists ) {
            contractOperationsDAO.execMsisdnImport(customer, product, order);
        }
    }

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
}
