/*
 * Registers a reactivated line with an external service: execute checks OrderUtil.isReactivation
 * and, only when it holds, callWriteBATransaction builds a header and request body and sends them
 * through BenAradimUtil. A return code other than "e0000" is raised as an AbiException, which
 * stops the step. Orders that are not reactivations pass through without any call.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.BenAradimUtil;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.benaradimcell.benaradimcell.Header;
import com.sysabex.benaradimcell.benaradimcell.WriteBATransactionInput;
import com.sysabex.benaradimcell.benaradimcell.WriteBATransactionOutput;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BenAradimStep extends AbstractStep {


    /**
     * Fixed request values: channel, application and operation name, and "1" for each of the three
     * flags set in the request body.
     */
    private static final String CHANNEL = "TEA";
    private static final String OPERATION_NAME = "PORTIN";
    private static final String CALLING_SMS = "1";
    private static final String VOICE_MSG= "1";
    private static final String CALLME_PERM = "1";

    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        Product product = ctx.getProduct();
        log.debug(trxId + "benAradimStep  " + ToStringFacade.toString(ctx.getProduct()));

        boolean isReactivation = OrderUtil.isReactivation(ctx.getOrder(), ctx.getProduct());
        if (isReactivation) {
    		callWriteBATransaction(ctx.getOrder(), ctx.getProduct(), trxId);
        }

        log.debug(trxId + "benAradimStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }

	private void callWriteBATransaction(Order order, Product product, String trxId)    throws AbiException {
		
		Header header = new Header();
		header.setChannel(CHANNEL);
		header.setApplication(OPERATION_NAME);
		header.setUserId(order.getEntryUser().getUsername());
		// Timestamp is the local time of the call, formatted as year-month-day hour:minute:second.
		header.setTransactionDate((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
		header.setTransactionId(generateTransactionId(String.valueOf(product.getId())));
		header.setOperationName(OPERATION_NAME);
		
		WriteBATransactionInput writeBATrnsInput = new WriteBATransactionInput();
		writeBATrnsInput.setHeader(header);
		writeBATrnsInput.setMsisdn(String.valueOf(product.getGsmno()));
		
		writeBATrnsInput.setCallingSMS(CALLING_SMS);
		writeBATrnsInput.setVoiceMessage(VOICE_MSG);
		writeBATrnsInput.setCallMePerm(CALLME_PERM);

		WriteBATransactionOutput  writeBATrnsOutput = BenAradimUtil.writeBATransaction(writeBATrnsInput);
		
		String returnCode = writeBATrnsOutput.getReturnCode();
		String returnDesc = writeBATrnsOutput.getReturnDesc();
		
        // A null return code also fails this check, and the code and description go into the
        // exception message.
        if(!"e0000".equals(returnCode)) {
			throw new AbiException("BenAradimStep WriteBATransaction error for msisdn "+product.getGsmno()+" errorCode:"+returnCode  +" - "+ returnDesc);
		}
	}
	
	/**
	 * Left-pads the product id to 19 characters with the start of the fixed string: id "12345" (5
	 * characters) keeps the first 14 characters of strDefault and appends "12345". An id longer
	 * than 19 characters makes substring throw StringIndexOutOfBoundsException.
	 */
	public String generateTransactionId(String productId)  {
		String strDefault = "1160000000000000000";
		return strDefault.substring(0, 19 - productId.length()) + productId;
	}
}
