/*
 * Registers a sticker device for the product through a DAO call and treats any return code other
 * than "OK" as failure. Sticker number, sticker password and IMEI come from the product's
 * equipment. The dealer code comes from the order entry user's channel, and the user name from the
 * order's modify user. Each of these that is missing along its chain is sent as an empty string.
 * execute times the whole call for the debug log.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class StickerDeviceSubscriptionStep extends AbstractStep {

	/**
	 * Each step instance holds its own JDBC product DAO.
	 */
	private ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
	
	public StickerDeviceSubscriptionStep() {
		
	}
	
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 23 --> ozelCell");
		this.process23(ctx.getCustomer(),ctx.getProduct(),ctx.getOrder());
		
		log.debug(trxId + "process id 23 HARCANAN SURE/MSEC: " + (System.currentTimeMillis()- trxStime));
	}
	
	public boolean needsQueue(ProcessContext context) {
		return NEEDS_QUEUE;
	}
	
	/**
	 * Only forwards the three context objects unchanged.
	 */
	private void process23(Customer customer, Product product,Order order) throws AbiException {
	    execStickerDeviceSubscription(
	            customer,
	            product,
	            order);
	}
	
	
	/**
	* Registers the sticker device of the product with its sticker, IMEI, dealer and modifying user data.
	*
	* @throws AbiException
	*/
	private void execStickerDeviceSubscription(Customer customer,Product product ,Order order) 
	throws AbiException
	{
	    // Empty-string defaults mean missing optional data reaches the DAO as "" rather than null.
	    String stickerNo="";
	    String stickerPassword="";
	    String imeiNo="";
	    String dealerCode="";
	    String modifyUser="";
	    
		// The equipment is checked before each of its fields, so a product without equipment sends
		// empty sticker, password and IMEI values.
		if (product.getEquipment()!= null && product.getEquipment().getStickerNo()!= null )
		    stickerNo = product.getEquipment().getStickerNo().toString();
		if (product.getEquipment()!= null && product.getEquipment().getStickerPassword()!= null )
		    stickerPassword = product.getEquipment().getStickerPassword();
		if (product.getEquipment()!= null && product.getEquipment().getImeiNo()!= null )
		    imeiNo = product.getEquipment().getImeiNo();
		if (order.getEntryUser()!= null && order.getEntryUser().getChannel()!= null && order.getEntryUser().getChannel().getDealerCode()!= null)
		    dealerCode = order.getEntryUser().getChannel().getDealerCode();
		if (order.getModifyUser()!= null && order.getModifyUser().getUsername()!= null) 
		    modifyUser = order.getModifyUser().getUsername();
		    
		    // The gsm number has no null check, unlike the other values, so the product must carry
		    // one. The argument order is gsm, sticker, IMEI, dealer, password, user, which differs
		    // from the order in which the values were collected.
		    String returnCode = productOperationsDAO.execStickerDeviceSubscription(product.getGsmno().toString(),stickerNo,imeiNo,dealerCode,stickerPassword,modifyUser);
		    
			// Any code other than "OK" (a sticker already in use answers "NOK") stops the step.
			if (returnCode.compareTo("OK")==0)
			{
			    return;
			}
			throw new AbiException("Sticker device subscription of " + product.getGsmno() + " failed: " + returnCode);
	}

}
