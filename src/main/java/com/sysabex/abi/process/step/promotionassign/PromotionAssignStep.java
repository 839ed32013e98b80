/*
 * Assigns a promotion discount to a GSM number through the WholeSaleApi service. execute first
 * writes the input values to the customer operations log. addDiscount then copies product fields
 * into an input object and calls the shared WholeSaleApiInvoker, whose returned map becomes an
 * output status. Any exception on that path, or a non-zero status, ends as an AbiException with
 * EXCEPTION_FOR_RETRY. The promotion values travel in reused product fields: SIM number as start
 * date, campaign description as end date, fax number as amount, and equipment IMEI, id and sticker
 * number as type, service type and rate.
 */
package com.sysabex.abi.process.step.promotionassign;

import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;
import com.sysabex.toska.model.core.VirtualMsisdn;
import com.sysabex.toska.util.UtilDate;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.HashMap;

public class PromotionAssignStep extends AbstractStep {

	public static final int STEP_ID=475;
	/** Exception for know retry fault id. */
	public static final int EXCEPTION_FOR_RETRY = 2067;
	public static final int EXCEPTION_FOR_DONOT_RETRY = 2067;
	/**
	 * One invoker per step instance, holding a single request header that each call overwrites.
	 */
	WholeSaleApiInvoker wholeSaleApiInvoker =  new WholeSaleApiInvoker();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
	
 
		OutputValuesFromGroupMessageCellOperations retVal = null;
		
		try {
			// Logging runs inside the same try, so a logging failure also becomes a retry
			// exception and the discount call is skipped.
			logParams(ctx);
			retVal = addDiscount(ctx);
		}catch (Exception exp){
				log.error(ctx.getTrxId() + " Promosyon tanımı sırasında hata oluştu:" + ctx.getProduct().getGsmno()+exp.toString() );		
				log.error(this.exceptionStackTrace(exp));
				throw new AbiException(EXCEPTION_FOR_RETRY, exp.toString());
		}
		
		// Zero is the only accepted status. retVal is set whenever this line is reached, because
		// the catch above always throws.
		if(retVal.getStatusCode() != 0 ) {
			// Hata oldu
			log.error("WholeSaleApi basarisiz sonuc dondu : StatusCode=" + retVal.getStatusCode()+
					 "responseCode="+retVal.getResponseCode() + "; ResponseDesc=" +  retVal.getResponseDescription() );
			throw new AbiException(EXCEPTION_FOR_RETRY,
					"WholeSaleApi basarisiz sonuc dondu : StatusCode=" + retVal.getStatusCode()+
					 "responseCode="+retVal.getResponseCode() + "; ResponseDesc=" +  retVal.getResponseDescription() );
		}
		
	}

	/**
	 * Promosyon Tanım işlemini yapar.
	 * @param ctx
	 * @return
	 */
	private OutputValuesFromGroupMessageCellOperations addDiscount(ProcessContext ctx)  throws ParseException, Exception{
		 InputParamsToGroupMessageCellOperations input = new  InputParamsToGroupMessageCellOperations();
		 OutputValuesFromGroupMessageCellOperations out = new OutputValuesFromGroupMessageCellOperations();
		 Product product = ((Product)ctx.getProduct());
		 
		
		// Every read below walks nested product objects; a missing one throws, and execute turns
		// that into a retry exception.
		input.setCorporateID(product.getProductExternalDetails().getBscsCustCode());
		input.setNcst(product.getProductExternalDetails().getCrmNcst());
		input.setNprd(product.getProductExternalDetails().getCrmNprd());
		input.setChannel(250); 
		VirtualMsisdn virtualMsisdn = new VirtualMsisdn();
		virtualMsisdn.setVirtualMsisdn(""+product.getGsmno());
		input.setVirtualMsisdn(virtualMsisdn);
		// Dates arrive as text and are parsed by UtilDate. An empty string leaves the bound unset,
		// while a null value throws on equals.
		if (! product.getSimCard().getSimNo().equals("")) 
			input.setValidFrom(UtilDate.stringToDate(product.getSimCard().getSimNo()));
		if (! product.getCampaign().getDescription().equals("")) 	
			input.setValidTo(UtilDate.stringToDate(product.getCampaign().getDescription()));
		// Any exception from reading or comparing the fax number is logged at info level and
		// leaves the amount unset.
		try{
			if (product.getFaxno()>0) 	
				input.setPromotionAmount(product.getFaxno());
		}catch (Exception e){
			log.info("fax Numara boş demektir. stickerNo'yu okuması gerekli. Promosyon Oranı ve Promosyon miktarı bilgilerinden yanlız biri dolu olabilir.");
		}
		if (! product.getEquipment().getImeiNo().equals("")) 		
			input.setPromotionType(product.getEquipment().getImeiNo());	
		
		if (product.getEquipment().getId().intValue()>0) 		
			input.setPromotionServiceType(product.getEquipment().getId());	
		// The sticker number becomes the ratio. WholeSaleApiInvoker sends a rate only when the
		// ratio is non-zero and otherwise sends the amount.
		if (product.getEquipment().getStickerNo()!=null && product.getEquipment().getStickerNo()>0) 	
			input.setRatio(product.getEquipment().getStickerNo().intValue());
		
		 HashMap<String, Object> map = wholeSaleApiInvoker.addCustomerDiscount(input);
		 // Status code and response code both come from the same "status" entry, while the
		 // description is a separate entry. For example, a BigInteger 0 gives status 0 and
		 // response code "0".
		 out.setStatusCode(((BigInteger)map.get("status")).longValue()); 	 		 
		 out.setResponseCode(((BigInteger)map.get("status")).toString()); 	 		 
		 out.setResponseDescription((String)map.get("description")); 	 		 

		 return out;
	}

	



	/**
	 * Writes one log row through the customer operations DAO, listing the promotion inputs under
	 * their business labels. customerOperationsDAO must be a JDBCCustomerOperationsDAO for the
	 * cast to succeed.
	 */
	private void logParams(ProcessContext ctx) throws Exception {
		Product product = ((Product)ctx.getProduct());
		User abiUser = ctx.getOrder().getEntryUser();
		StringBuffer parameters1 = new StringBuffer(" CHANNEL: TEA ") ; 
		parameters1.append("NCST:"+product.getProductExternalDetails().getCrmNcst());		
		parameters1.append(" CORPID:"+product.getProductExternalDetails().getBscsCustCode());		
		parameters1.append(" VALIDFROM:"+product.getSimCard().getSimNo());		
		parameters1.append(" VALIDTO:"+product.getCampaign().getDescription());		
		parameters1.append(" PROM_AMOUNT:"+product.getFaxno());			
		parameters1.append(" PROM_RATE:"+product.getEquipment().getStickerNo());		
		parameters1.append(" PROM_TYPE:"+product.getEquipment().getImeiNo());				
		parameters1.append(" SERVICE_TYPE:"+product.getEquipment().getId());				
		// Needs the order's entry user; a null user throws here before anything is logged.
		parameters1.append(" ABI USER: "+abiUser.getUsername());
		((JDBCCustomerOperationsDAO)customerOperationsDAO).insertLog(ctx.getOrder(), ctx.getCustomer(), product, new Integer(1) 
			,new StringBuffer("PromotionAssignStep: StepID: "+STEP_ID+"-input parameters for order:")
				.append("GSM:"+product.getGsmno().toString()).toString() 						
				,parameters1.toString(),
				new Integer(150),null);		
		
	}



	/**
	 * Log ta kullanilmak uzere exceptionin stack trace lerini doner
	 * @param t
	 * @return
	 */
	private String exceptionStackTrace(Throwable t)
		{
		// Returns an empty string for a null throwable, otherwise the full printed stack trace
		// including its causes.
		String stackTrace = "";
		try {
			if (t != null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
	
				t.printStackTrace(pw);
				stackTrace = sw.toString();	// stack trace as a string
				pw.close();
				sw.close();
			}
			}
			catch(Exception e) {
				// A failure while writing the trace only prints to standard error, and whatever
				// text was collected, possibly empty, is returned.
				e.printStackTrace();
			}
		return stackTrace;
		}
	
	
}
