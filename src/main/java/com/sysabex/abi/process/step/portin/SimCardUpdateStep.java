/*
 * Marks the port-in product's SIM card with status r through UpdateSIMCardStatusForMNP, using the
 * product id as transaction id, ABI as application and PORTIN as operation name. Result codes 0, 2
 * and 4 are accepted, and any other code becomes an AbiException.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class SimCardUpdateStep extends AbstractStep {

    private CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();
    private final String applicationId = "ABI";
    private final String operationName = "PORTIN";

	public SimCardUpdateStep() {
	}

	public void execute(final ProcessContext ctx) throws AbiException {		
		updateSimCardStatus(ctx.getProduct(), ctx.getOrder());
    }
	
	private void updateSimCardStatus(final Product product, final Order order) throws AbiException{
		try{		
			Option o = new Option();
			o.setId(0);
		
			String transactionId = product.getId().toString();
			String userId = "";
			// A missing user or SIM number is sent as an empty string. The IMSI and the fifth
			// argument are sent as null.
			if(product.getEntryUser() != null && product.getEntryUser().getUsername() != null){
				userId = product.getEntryUser().getUsername();
			}
			String simNo = "";
			if(product.getSimCard()!=null && product.getSimCard().getSimNo() != null){
				simNo = product.getSimCard().getSimNo();
			}
			
			String imsi = null;		
			String newStatus = "r";
			o = commonOperationsDAO.UpdateSIMCardStatusForMNP(transactionId, applicationId, userId, operationName, null, simNo, imsi, newStatus);
		
			int result = o.getId();
		
			// For example, a result of 3 throws AbiException id 18, with the DAO's description as
			// its GUI text.
			if(result != 0 && result != 4 && result != 2){
				AbiException abiExp = new AbiException();
				abiExp.setGuiDescription(o.getDescription());
				abiExp.setId(18);
				throw abiExp;
			}
		} 
		catch(AbiException ex) {
		    throw ex;
		} 
		catch(Exception e)
		{ 
			throwAsAbiExc(e); 
		}
	}
}
