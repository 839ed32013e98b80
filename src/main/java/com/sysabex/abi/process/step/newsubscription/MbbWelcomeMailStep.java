/*
 * Sends a welcome mail through the inherited EuroMessage mail flow, supplying the template,
 * recipient and send decision. The template id is the single active reference entry under a fixed
 * key, and no template data is passed. The recipient is the contact person's email for a corporate
 * customer and the product's email otherwise. A send failure raises error id 18.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.selritix.ws.member.EmKeyValue;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractEuroMessageMailStep;

import java.util.List;

public class MbbWelcomeMailStep extends AbstractEuroMessageMailStep  {

    private static final String KEY_TEMPLATE_ID = "VEUROMSG_TMPLT_ID_MBB_WELCOME";
    private OrderOperationsDAO orderOperationsDAO = new JDBCOrderOperationsDAO();

	@Override
	protected EmKeyValue[] getData(ProcessContext ctx) throws AbiException {
	    // Returns an empty array, so the template gets no key/value substitutions.
	    return new EmKeyValue[] {};
	}

	@Override
	protected String getMailRecepient(ProcessContext ctx) throws AbiException {
        final Customer customer = ctx.getCustomer();
        
        final Product product = ctx.getProduct();
    

        if (customer instanceof CompanyCustomer) {
            final CompanyCustomer companyCustomer = (CompanyCustomer) customer;
            // Assumes a corporate customer has a contact person with an email; any null in that
            // chain throws NullPointerException.
            return companyCustomer.getContactPerson().getEmail().getAddress1();
        } else {
        	return product.getEmail().getAddress1();
        }
	}

	@Override
	protected int getSendFailureExceptionId(ProcessContext ctx) throws AbiException {
		  return 18;
	}

	@Override
	protected String getTemplateId() throws AbiException {
	    // Inherited lookup of the reference value for KEY_TEMPLATE_ID, which must resolve to
	    // exactly one active entry.
	    return getActiveReferenceDescriptionEnsureSingleEntry(KEY_TEMPLATE_ID);
	}

	@Override
	protected boolean shouldThrowExceptionAfterSendFailure(ProcessContext ctx)
			throws AbiException {
		// Returning true makes a failed send abort the step instead of being ignored.
		return true;
	}

	 @Override
	    protected boolean shouldSendMail(ProcessContext ctx) throws AbiException {

	        //pdf i payda kanal bilgisine bakmadan sadece bireysel islem yapan musterilere yolliyoruz.
	        if(ctx.getCustomer() instanceof PersonalCustomer){
	            return true;
	        }
	        
	        final String trxId = ctx.getTrxId();
	        // Despite its name, this holds the order id, which is what getChannelInfo receives as
	        // its first argument together with the product's flow-status process id.
	        final Long entryUserId = ctx.getOrder().getId();
	        final Integer flowStatusId = ctx.getProduct().getFlowStatus().getProcessId();
	        List channelInfo = null;

            		channelInfo = orderOperationsDAO.getChannelInfo((Long) entryUserId,
	               null, new Long(
	               		flowStatusId),
	               null, null, null);
	      
	       
	        // For non-personal customers the mail goes out only when the lookup returns null or an
	        // empty list; any matching row suppresses it.
	        if (channelInfo == null || channelInfo.size() == 0) { 
		         return true; // Byi ve CC ye Sysabex mailini vermiyoruz. 
		     } else{
		    	 return false;
		     }
	   }

}
