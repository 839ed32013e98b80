/*
 * Checks that a GSM number has one of the accepted product types before a promotion is assigned.
 * The type comes from the remote ProductUtilOperations bean. Types 61, 63 and 64 pass, and any
 * other type throws an AbiException carrying EXCEPTION_FOR_NON_VIRTUAL_GSM. A failed lookup throws
 * an AbiException holding only the exception text.
 */
package com.sysabex.abi.process.step.promotionassign;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ProductUtilOperations;

public class PromotionAssignValidationStep extends AbstractStep {

	public static final int STEP_ID=474;
	public static final int EXCEPTION_FOR_NON_VIRTUAL_GSM = 2066;


	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		int response=0;
		int type;
		Product product = ctx.getProduct();
		ProductUtilOperations proOperations;
		
		try {
			 if (response==0) {
				 proOperations= (ProductUtilOperations)AbiConnectionHelper.getToskaEJB("ProductUtilOperationsEJB");
				 type = proOperations.getProductType(product.getGsmno().toString(),1);
				 // Sanal hat urun tipleri
				 switch (type) {
				 	 case 61:
				 	 case 63:
					 case 64: {
						 response=1;
						 break;
					 }
					 default:
						 response=EXCEPTION_FOR_NON_VIRTUAL_GSM;
				 }
			 }
		} catch (Exception exp){
			log.error("Promosyon validasyon adiminda hata: " + exp.toString(),exp);
			// This path carries no error id, unlike the rejection below.
			throw new AbiException(exp.toString() );
		}
		if ( response==EXCEPTION_FOR_NON_VIRTUAL_GSM) {			   
			log.error("Promosyon validasyon adiminda hata, Msisdn= "+product.getGsmno()+", exception: "+ response);			
			throw new AbiException(response,"Promosyon validasyon adiminda hata, Msisdn= "+product.getGsmno()+", exception kodu="+ response);
		}			
	}

}
