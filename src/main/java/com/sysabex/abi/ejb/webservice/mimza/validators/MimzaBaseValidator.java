/*
 * Validates a mobile-signature web service request before it is processed, through an abstract
 * base class whose shared checks every validator here runs first. validateRequest inspects the
 * request fields in a fixed order and throws an AbiWsException at the first failure. Each failure
 * carries its own negative code and message, so a request with several problems reports only the
 * earliest one. The checks cover request type, names, birthplace and birth date, GSM number,
 * request date, caller credentials and nationality-dependent identity. Subclasses put their own
 * rules in validateProcess and call validateRequest before them.
 */
package com.sysabex.abi.ejb.webservice.mimza.validators;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MimzaWSInputDO;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.NamingException;

public abstract class MimzaBaseValidator {
	/**
	 * Each subclass shown here calls validateRequest first and then adds its own checks, so a
	 * base-field error is always reported before a subclass-specific one.
	 */
	abstract void validateProcess(MimzaWSInputDO referansInputDO) throws AbiException, NamingException, AbiWsException, Exception;

	
	public void validateRequest(MimzaWSInputDO wsInput) throws AbiException, NamingException, AbiWsException, Exception{
		
		// Only the value 1 is accepted, so a request type of 0 or 2 both fail with -13.
		if(wsInput.getRequestType()!=1){
			throw new AbiWsException(-13, "Islem tipi bilgisi sadece 1 degeri alabilir ve girilmesi zorunludur!");
		}
		
		if (wsInput.getFirstName() == null || wsInput.getFirstName().trim().length() == 0){
			throw new AbiWsException(-1,"Isim bilgisinin girilmesi zorunludur!");
		}else{
			// Runs with matches(), so the whole name must fit the pattern rather than just
			// containing a letter somewhere.
			String regularExpression = "[\\p{Lu}|\\p{Ll}]|[\\p{Lu}\\p{Ll}]|[\\p{Lu}\\s\\p{Ll}]{0,}";
       
			Pattern pchar = Pattern.compile(regularExpression,Pattern.UNICODE_CASE);
   
			String convFname = wsInput.getFirstName();  
			// The name is encoded to UTF-8 bytes and decoded again before matching, and the
			// original value is left unchanged on the input.
			byte[] utf8 = convFname.getBytes("UTF-8");  
			convFname = new String(utf8, "UTF-8");
   
			Matcher matchOnlyChar = pchar.matcher(convFname) ;
			boolean isOnlyChar = matchOnlyChar.matches();
			if(isOnlyChar==false){
				throw new AbiWsException(-45,"Isim bilgisi sadece harflerden olusmalidir!");
			}
		}
		
		if (wsInput.getLastName() == null|| wsInput.getLastName().trim().length() == 0){
			throw new AbiWsException(-2,"Soyadi bilgisinin girilmesi zorunludur!");
		}else{
			String regularExpression = "[\\p{Lu}|\\p{Ll}]|[\\p{Lu}\\p{Ll}]|[\\p{Lu}\\s\\p{Ll}]{0,}";
			Pattern pchar = Pattern.compile(regularExpression);
   
			String convLname = wsInput.getLastName(); 
			byte[] utf8 = convLname.getBytes("UTF-8");  
			convLname = new String(utf8, "UTF-8");
			
			Matcher matchOnlyChar = pchar.matcher(convLname) ;
			boolean isOnlyChar = matchOnlyChar.matches();
			if(isOnlyChar==false){
				throw new AbiWsException(-46,"Soyadi bilgisi sadece harflerden olusmalidir!");
			}
		}
	
		if (wsInput.getBirthplace() == null|| wsInput.getBirthplace().trim().length() == 0){
			throw new AbiWsException(-3,"Dogum yeri bilgisinin girilmesi zorunludur!");
		}else{
			// Allows the letters and whitespace of the name pattern plus the characters . , / ( )
			// -, so a value like "Ankara (Merkez)" matches.
			String regularExpression = "[\\p{Lu}.,/\\(\\)\\-|\\p{Ll}.,/\\(\\)-]|[\\p{Lu}\\p{Ll}.,/\\(\\)-]|[\\p{Lu}\\s\\p{Ll}.,/\\(\\)-]{0,}";
			Pattern pchar = Pattern.compile(regularExpression);
   
			String convbplace     = wsInput.getBirthplace(); 
			byte[] utf8 = convbplace.getBytes("UTF-8");  
			convbplace = new String(utf8, "UTF-8");
   
			Matcher matchOnlyChar = pchar.matcher(convbplace) ;
			boolean isOnlyChar = matchOnlyChar.matches();
			if(isOnlyChar==false){
				throw new AbiWsException(-47,"Dogum yeri bilgisi sadece harflerden ve .,/()- karaterlerinden olusabilir!");
			}
			// The length limit is checked only after the pattern, so an over-long value that also
			// has a bad character gets -47 rather than -58.
			if(wsInput.getBirthplace().trim().length()>40){
				throw new AbiWsException(-58,"Dogum yeri bilgisi 40 karakterden fazla olamaz!");
			}
		}
		
		if (wsInput.getBirthDate() == null || wsInput.getBirthDate().trim().equals("")){
			throw new AbiWsException(-4,"Dogum tarihi bilgisinin girilmesi zorunludur!");
			
		}else {
			
			// Dates must use MM/dd/yyyy, so "03/15/1990" is the expected form; the parsing itself
			// is left to MobilImzaUtil.validateDate.
			SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
			if (!MobilImzaUtil.validateDate(wsInput.getBirthDate(), dateFormatter)) {
				throw new AbiWsException(-48,"Gonderilen dogum tarihi bilgisinin formati gecersizdir. Tarihin MM/dd/yyyy formatinda gonderilmesi zorunludur.");
			}
			
		}
		
		if (wsInput.getGsmNo() == null || wsInput.getGsmNo().trim().length() == 0){
			throw new AbiWsException(-5,"Gsm No bilgisinin girilmesi zorunludur!");
		}else{
			
			// The length is counted after trimming, but the digit check below reads the untrimmed
			// value, so " 5321234567" passes here and then fails with -7.
			if (wsInput.getGsmNo().trim().length() != 10){
					throw new AbiWsException(-6,"Gsm No bilgisi 10 karakterden farkli olamaz!");
			}else{
				Pattern pNumeric = Pattern.compile("[0-9]{0,10}");
				Matcher matchNumeric = pNumeric.matcher(wsInput.getGsmNo());
				boolean isnumeric = matchNumeric.matches();
				if(isnumeric==false){
					throw new AbiWsException(-7,"Gsm No bilgisi sadece sayilardan olusmalidir!");
				}
			}
		}

		if (wsInput.getMimzaRequestDate() == null){
			throw new AbiWsException(-8,"Niyet giris tarihi bilgisinin girilmesi zorunludur!");
		}
		
		
		if (wsInput.getThirdPartyCode() == null || wsInput.getThirdPartyCode().trim().length() == 0){
			throw new AbiWsException(-9,"Banka kodu bilgisinin girilmesi zorunludur!");
		}
		
		if (wsInput.getThirdPartyUserName() == null || wsInput.getThirdPartyUserName().trim().length() == 0){
			throw new AbiWsException(-10,"Kullanici bilgisinin girilmesi zorunludur!");
		}

		if (wsInput.getThirdPartyPassword() == null || wsInput.getThirdPartyPassword().trim().length() == 0){
			throw new AbiWsException(-11,"Kullanici sifre bilgisinin girilmesi zorunludur!");
		}
		
		// Nationality 0 is rejected, 1 requires a T.C. ID, and any other value requires a passport
		// number instead.
		if (wsInput.getNationality()==0){
			throw new AbiWsException(-12,"Uyruk bilgisi 0 degeri alamaz ve girilmesi zorunludur!");
		}else if (wsInput.getNationality() == 1){
					
			if (wsInput.getTcID() == null || wsInput.getTcID().trim().length() == 0){
				throw new AbiWsException(-17,"Uyruk bilgisi 'Turkiye' i\u00e7in  T.C Kimlik No bilgisinin girilmesi zorunludur!");
		    }else{
		    	
			    if (wsInput.getTcID().trim().length() != 11){
		    		throw new AbiWsException(-18,"T.C Kimlik No bilgisi 11 karakter olmalidir!");
		    	}
			    
			    // "01234567890" passes the length check here but fails with -36.
			    if((wsInput.getTcID().trim().length() == 11) && wsInput.getTcID().startsWith("0")){
		    		throw new AbiWsException(-36,"T.C Kimlik No bilgisi 0 rakami ile baslayamaz!");
		    	}else{
				    // This pattern matches any string of up to 11 digits; the length checks above
				    // have already fixed the trimmed length at 11.
				    Pattern pNumeric_TCKN = Pattern.compile("[0-9]{0,11}");
					Matcher matchNumeric_TCKN = pNumeric_TCKN.matcher(wsInput.getTcID());
					boolean isNumeric = matchNumeric_TCKN.matches();
					
					if (isNumeric==false){
						throw new AbiWsException(-19,"T.C Kimlik No bilgisi sadece sayilardan olusmalidir!");
					}
		    	}
			}
		}else {
			// For non-1 nationalities only presence is checked; the passport number's format and
			// length are not validated.
			if (wsInput.getPassportNo() == null || wsInput.getPassportNo().trim().length() == 0){
				throw new AbiWsException(-20,"Uyrugu 'Turkiye' haricindekiler icin PasaportNo bilgisi girilmelidir!");
			}
		}
		
	}
}
