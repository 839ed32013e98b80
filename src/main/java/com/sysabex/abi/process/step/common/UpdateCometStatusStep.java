/*
 * Pushes an MNP status for the context's order and product through CometOperationsDAO, using the
 * status and port type fixed when the step is constructed. An AbiException with error code
 * "ES20108" is treated as a duplicate call and only logged; any other error is rethrown.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.comet.CometOperationsDAO;
import com.sysabex.abi.dao.jdbc.comet.JDBCCometOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.util.tostring.ToStringFacade;

public class UpdateCometStatusStep extends AbstractStep{

	public static final int Request = 1;
	public static final int Rejected = 2;
	public static final int Cancelled = 3;
	public static final int Accepted = 4;
	public static final int Occured = 5;
	
	private int status;
	private int portType;
	
    /**
     * Alternative portType values for the two-argument constructor.
     */
    public static final int REVERSAL_REACTIVATION_PORTTYPE = 4;
    public static final int REVERSAL_DEACTIVATION_PORTTYPE = 5;
	
	public UpdateCometStatusStep(int status){
		// Defaults the port type to the value of Request, i.e. 1.
		this(status, Request);
	}
	
	public UpdateCometStatusStep(int status, int portType){
		this.status = status;
		this.portType = portType;
	}
	
	/**
	 * Each step instance creates its own JDBC DAO when the field is initialized.
	 */
	CometOperationsDAO cometOperations = new JDBCCometOperationsDAO();

        @Override
	public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        
        Product product = ctx.getProduct();
	log.debug(trxId+"UpdateCometStatusStep  "+ToStringFacade.toString(product));
        Order order = ctx.getOrder();
        try {
			cometOperations.pushMnpStatus(ctx.getOrder().getId(), order, product,status,portType);
		} catch (AbiException ex) {
			// After a swallowed "ES20108", execution continues, so the step still completes
			// normally and logs its elapsed time.
			if("ES20108".equals(ex.getErrorCode())){
				log.debug("Received duplicate invocation error. ignoring.. ");
			}else{
				throw ex;
			}
		}
        log.debug(trxId+"UpdateCometStatusStep  HARCANAN SURE/MSEC: " 
        		+ (System.currentTimeMillis() - trxStime));
	}
	
    public boolean needsQueue(ProcessContext ctx) {return AbstractStep.NEEDS_QUEUE;}

}
