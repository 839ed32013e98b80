/*
 * Adds a welcome IVR call-list item for the product's GSM number, due two days from now, using a
 * list key and code read from configuration. Only product type 1 with payment type 1 for a
 * PersonalCustomer order qualifies. Any failure is logged and swallowed, so this step never stops
 * the process.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.WelcomeIvrCall;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.WelcomeIvrCallUtil;
import com.sysabex.toska.util.ToskaConfigurator;

import java.util.Calendar;
import java.util.Date;

/**
 * This step is used for welcomeIVR service.
 * 
 */
public class WelcomeIVRCallStep  extends AbstractStep {

	/**
	 * Read once when the class loads; a missing or non-numeric property makes parseInt fail during
	 * class initialization.
	 */
	private static int listkey = Integer.parseInt(ToskaConfigurator.getProperty("TAKEOVER_IVR_CALLLISTITEM_LISTKEY"));
	private static String code  = ToskaConfigurator.getProperty("TAKEOVER_IVR_CALLLISTITEM_CODE");
	
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		Product product=ctx.getProduct();
		Order order=ctx.getOrder();
		if ( log.isDebugEnabled() )
			log.debug(trxId +"WelcomeIVRCallStep  "+product.getGsmno());
		 
		try{
			// All three conditions must hold; other products only get a debug log line.
			if (product.getProductType().intValue()==1 &&
				product.getPaymentType() == 1 &&
			    order.getCustomer() instanceof PersonalCustomer){
				
				callIVRWS(ctx.getOrder(),ctx.getProduct(),trxId);
			} else {
				if ( log.isDebugEnabled() )
					log.debug(trxId +"WelcomeIVRCallStep  "+product.getGsmno()+ " IVR Call cagirilmadi.");
			}
		}catch(Exception e){
			log.error("WelcomeIVRCallStep HATA ALDI.");
			log.error(e);
		}
		 
		

		if ( log.isDebugEnabled() )
			
			log.debug(trxId +"WelcomeIVRCallStep  HARCANAN SURE/MSEC: "+product.getGsmno()+" " 
					+ (System.currentTimeMillis() - trxStime) );
	}
	
	
	private void callIVRWS(Order order,Product product,String trxId) throws AbiException{
		WelcomeIvrCall obj = new WelcomeIvrCall();
		
		obj.setPhone1(product.getGsmno().toString());
		obj.setListKey(listkey);
		obj.setCode(code); 
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(getTwoDaysLater());
		obj.setNextCallDate(cal);
		
		try {
			WelcomeIvrCallUtil.addCallListItem(obj);
		} catch (Exception e) {
			log.error(e);
			throw new AbiException("WelcomeIVR STEP Error " + e.getMessage());
		}
	}
	
	/**
	 * Gets the date 2 days later
	 * @return the date 2 days later
	 */
	private Date getTwoDaysLater() {

		Date currentDate = new Date();
		// 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which fits in an int before it is added to the
		// long time.
		long twodayslater = currentDate.getTime() + 2 * 24 * 60 * 60 * 1000;
		Date dateTwoDaysLater = new Date(twodayslater);
		return dateTwoDaysLater;
	}		
	
}
