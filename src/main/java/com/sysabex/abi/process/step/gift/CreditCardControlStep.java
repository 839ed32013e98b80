/*
 * Validates the product's card through the CardValidation EJB and turns the returned error code
 * into a flow decision. Success passes, a wrong card diverts the process with
 * setExceptionBaseFlow, the two format codes are only logged, and anything else aborts with an
 * AbiException.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.ejb.integration.CardValidation;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;

public class CreditCardControlStep extends AbstractStep {
	private static String THY_ERROR_UNVALID_USER  = "09"; // Su an kullanilmiyor.
	private static String THY_ERROR_FORMAT_NO_TK  = "05"; // KK No TK or IH ile Baslamiyor hatasi
	private static String THY_ERROR_FORMAT_LENGTH = "55"; // KK No Gecersiz Format (Length) hatasi
	private static String THY_ERROR_DB            = "11"; // DB Execution hatasi
	private static String THY_ERROR_CARD_WRONG    = "01"; // KK No Yanlis hatasi. Karta hakli degil.
	private static String THY_ERROR_CARD_TRUE     = "00"; // KK No Dogru
	

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = (Product)ctx.getProduct();
		String productId = String.valueOf(product.getId().longValue());
		String cardId = product.getCard().getId();
		log.debug("Starting for product=" + productId + ", card=" + cardId);
		
		String errorCode = null;
		try {
			CardValidation cardValidation = (CardValidation) AbiConnectionHelper.getAbiEJB("ABI/CardValidationEJB");
			// Lookup or call failures are wrapped as AbiException before the code is examined.
			errorCode = cardValidation.isValidMember(cardId).getErrorCode();
		} catch (Exception e) {
			throw new AbiException(e.toString());
		}
		
		String logStr =
			"[Istcell-Mil] THY kart no dogrulama webservisinden donen hata kodu "
				+ errorCode + ". trxId=" + ctx.getTrxId() + ", msisdn = " +
					product.getGsmno();
		
		log.debug(logStr);

		// A null error code matches none of the constants and so reaches the throw; codes 09 and
		// 11 also end there.
		if (!THY_ERROR_CARD_TRUE.equals(errorCode)) {
			if (THY_ERROR_CARD_WRONG.equals(errorCode)) {
				// This is the only code that sets the flag; the step itself still returns
				// normally.
				setExceptionBaseFlow(true);
			} else if(
				THY_ERROR_FORMAT_NO_TK.equals(errorCode) ||
				THY_ERROR_FORMAT_LENGTH.equals(errorCode) ) {
					log.debug("Degerlendirilmemis THY hata kodu = " + errorCode);
			} else {
					throw new AbiException(logStr);
			}
		}
	}
}
