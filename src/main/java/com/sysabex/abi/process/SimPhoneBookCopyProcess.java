/*
 * Maps step 166 to the SIM copy validation step and 167 to the SMS step; any other id gets a
 * DoNothingStep built with false. Two static helpers shift a string character by character against
 * a repeating key, and each reverses the other.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.simCopy.SimCopySendSmsStep;
import com.sysabex.abi.process.step.simCopy.SimCopyValidationStep;

import java.util.HashMap;

public class SimPhoneBookCopyProcess extends AbstractProcess {

	public static final int ORDER_TYPE_ID = 60;

	public SimPhoneBookCopyProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	@Override
	protected AbstractStep getNextStep(Integer stepId) {
		if (stepId.intValue() == 166) return new SimCopyValidationStep();
		if (stepId.intValue() == 167) return new SimCopySendSmsStep();
		return new DoNothingStep(false);
	}

	private static char []keyArray = { 'X', 'X', 'X', 'X', 'X' };
	/**
	 * Adds key[i % key length] to each character; with a five-entry key, index 7 uses key[2]. A
	 * null input returns null.
	 */
	public static String encrypt(String prmPlainText)   {
	    String encryptedText = "";
	
	    if( prmPlainText == null )
	        return null;
	
	    for( int i = 0; i < prmPlainText.length(); i++ ){
	        char chr = (char)( prmPlainText.charAt( i ) + keyArray[ i % keyArray.length ] );
	        encryptedText += chr;
	    }
	
	    return encryptedText;
	}
	/**
	 * Subtracts the same key entries. The char cast wraps both sums and differences modulo 65536,
	 * so decrypt(encrypt(s)) returns s even when a sum overflows.
	 */
	public static String decrypt( String prmEncryptedText ) {
	    String plainText = "";
	
	    if( prmEncryptedText == null )
	        return null;
	
	    for( int i = 0; i < prmEncryptedText.length(); i++ ){
	        char chr = (char) ( prmEncryptedText.charAt( i ) - keyArray[ i % keyArray.length ] );
	        plainText += chr;
	    }
	
	    return plainText;
	}
}
