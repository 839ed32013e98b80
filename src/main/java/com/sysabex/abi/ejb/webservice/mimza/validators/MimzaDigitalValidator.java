/*
 * Validates digital-application requests: the shared base checks run first, then the
 * application-type field and, for "Y", the e-mail address and security word. The trimmed
 * application type is written back to the input. A "Y" request also has its security word replaced
 * by the trimmed, uppercased form that is then checked. Errors raised after the base checks come
 * out as AbiWsException: ones that already carry a code keep it, and any other exception is
 * rewrapped with its message only.
 */
package com.sysabex.abi.ejb.webservice.mimza.validators;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MimzaWSInputDO;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;

import javax.naming.NamingException;

public class MimzaDigitalValidator extends MimzaBaseValidator {
	
	@Override
	void validateProcess(MimzaWSInputDO wsInput) throws AbiException, NamingException,	AbiWsException, Exception {
		
		// Called outside the try block, so base-check errors reach the caller as thrown and are
		// not rewrapped.
		validateRequest(wsInput);
		
		try {
			
			if (wsInput.getDigitalStandard() == null || wsInput.getDigitalStandard().trim().equals("")){
				 throw new AbiWsException(-56,"Basvuru tipinin girilmesi zorunludur!");
			}else{
				wsInput.setDigitalStandard(wsInput.getDigitalStandard().trim());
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
						// The stored word becomes the trimmed word in Turkish uppercase, so a word
						// sent as "elma" is checked and kept as "ELMA".
						wsInput.setWord(MobilImzaUtil.toTurkishUpperCase(String.valueOf(wsInput.getWord().charAt(0))+wsInput.getWord().substring(1).toString()));
						String[] separateWords = wsInput.getWord().split(" ");
						// Trimming leaves inner spaces, so "ab cd" splits into two parts and
						// fails; a single letter such as "a" fails the minimum length of 2.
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
			// The code and message are copied into a new exception, so the caller still sees the
			// original error code.
			throw new AbiWsException(we.getErrorCode(), we.getMessage());
		} catch (Exception e) {
			throw new AbiWsException(e.getMessage());
		}
		

	}

}
