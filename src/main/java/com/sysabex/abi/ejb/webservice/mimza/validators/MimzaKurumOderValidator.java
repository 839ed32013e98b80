/*
 * Validates institution-order requests: the shared base checks run first, then the same
 * application-type, e-mail and security-word checks as MimzaDigitalValidator. The trimmed
 * application type, and for "Y" requests the uppercased security word, are written back to the
 * input. Later errors are rethrown as AbiWsException, keeping the code when one was set.
 */
package com.sysabex.abi.ejb.webservice.mimza.validators;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MimzaWSInputDO;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;

import javax.naming.NamingException;

public class MimzaKurumOderValidator extends MimzaBaseValidator {
	
	@Override
	void validateProcess(MimzaWSInputDO wsInput) throws AbiException, NamingException,	AbiWsException, Exception {
		
		// Base-check errors are thrown before the try block, so they pass through without being
		// rewrapped.
		validateRequest(wsInput);
		
		try {
			
			if (wsInput.getDigitalStandard() == null || wsInput.getDigitalStandard().trim().equals("")){
				 throw new AbiWsException(-56,"Basvuru tipinin girilmesi zorunludur!");
			}else{
				wsInput.setDigitalStandard(wsInput.getDigitalStandard().trim());
				// Comparison ignores case, so "y" and "n" are accepted as well; only "Y"/"y"
				// triggers the e-mail and word checks.
				if (!wsInput.getDigitalStandard().equalsIgnoreCase("Y") && !wsInput.getDigitalStandard().equalsIgnoreCase("N")){
					throw new AbiWsException(-55,"Basvuru tipi degerinin Y veya N olarak girilmesi zorunludur!");
				}
				
				if (wsInput.getDigitalStandard().equalsIgnoreCase("Y")){
					if (wsInput.getEmailAddress() == null || wsInput.getEmailAddress().trim().equals("")){
						throw new AbiWsException(-51,"Eposta adresinin girilmesi zorunludur!");
					}else{
						String[] separateWords = wsInput.getEmailAddress().split(" ");
						if (separateWords.length!=1){
							throw new AbiWsException(-50,"Eposta adresi birlesik yazilmalidir!");
						}else{
							MobilImzaUtil.validateEmailAddress(wsInput.getEmailAddress());				
						}	
					}
					
					if (wsInput.getWord() == null || wsInput.getWord().trim().equals("")){
						throw new AbiWsException(-54,"Guvenlik kelimesinin girilmesi zorunludur!");
					}else{
						wsInput.setWord(wsInput.getWord().trim());
						// The word is stored back in Turkish uppercase before the checks, so the
						// caller's input object holds the converted value.
						wsInput.setWord(MobilImzaUtil.toTurkishUpperCase(String.valueOf(wsInput.getWord().charAt(0))+wsInput.getWord().substring(1).toString()));
						
						String[] separateWords = wsInput.getWord().split(" ");
						if (separateWords.length!=1 || wsInput.getWord().length()<2){
							throw new AbiWsException(-52,"Guvenlik Kelimesi tek kelime olmali ve en az 2 harften olusmalidir!");
						}else{
							//\u0130ngilizce ve T\u00fcrk\u00e7e alfabeler kontrol\u00fc yap\u0131lacak
							String charactersAlphabet = "abc\u00e7defg\u011fh\u0131ijklmno\u00f6pqrs\u015ftu\u00fcvwxyzABC\u00c7DEFG\u011eHI\u0130JKLMNO\u00d6PQRS\u015eTU\u00dcVWXYZ";
							boolean isContainsAlphabet=MobilImzaUtil.searchString(charactersAlphabet,wsInput.getWord());
							if (!isContainsAlphabet){
							throw new AbiWsException(-53,"Guvenlik Kelimesi alanina sadece alfabetik degerler girilebilir!");
							}
						}
						
					}	
				}

			}
			
		} catch (AbiWsException we) {
			throw new AbiWsException(we.getErrorCode(), we.getMessage());
		} catch (Exception e) {
			// A non-AbiWsException keeps only its message, and its cause and any error code are
			// dropped.
			throw new AbiWsException(e.getMessage());
		}
		
	}

}
