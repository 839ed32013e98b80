/*
 * Translates an AbiException into a numeric result code and description on a caller-supplied
 * OperationResult, which it modifies and returns. Error codes are compared case-insensitively
 * against a fixed set, and each is mapped to its own negative code. Most branches copy the
 * exception's GUI description, while a few use fixed text.
 */
package com.sysabex.abi.utils.mobilImza;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.OperationResult;

import org.apache.log4j.Logger;

public class ExceptionUtil {
	
	public static Logger logger=Logger.getLogger("TOM");
	
	/**
	 * The checks are independent ifs rather than else-if, so every matching branch runs. A code
	 * outside the set leaves opresult exactly as passed in. For example, "es20003" sets -25 with
	 * the fixed message.
	 */
	public static OperationResult parseException(AbiException ae,OperationResult opresult){
		
		if(ae.getErrorCode() != null){
			if(ae.getErrorCode().equalsIgnoreCase("EBLACKLIST_THS")){
				opresult.setResultCode(-22);
				opresult.setResultDescription(ae.getGuiDescription());
			}
			if(ae.getErrorCode().equalsIgnoreCase("EDEACTIVE")){
				opresult.setResultCode(-26);
				opresult.setResultDescription(ae.getGuiDescription());
			}
			if(ae.getErrorCode().equalsIgnoreCase("EMIMZAUDBSTATDEACTIVE")){
				opresult.setResultCode(-23);
				opresult.setResultDescription(ae.getGuiDescription());
			}
			// This branch and the next set fixed text that does not depend on the exception's GUI
			// description.
			if(ae.getErrorCode().equalsIgnoreCase("ES20001")){
				opresult.setResultCode(-24);
				opresult.setResultDescription("TC Kimlik/Pasaport Kara Liste'ye girmistir. Islem yapilmasina izin verilemez!");
			}		
			if(ae.getErrorCode().equalsIgnoreCase("ES20002") || ae.getErrorCode().equalsIgnoreCase("ES20003")){
				opresult.setResultCode(-25);
				opresult.setResultDescription("TC Kimlik/Pasaport No aylik 20 islem limitini gecmistir.Islem yapilmasina izin verilemez!");
			}
			if(ae.getErrorCode().equalsIgnoreCase("ES20004")){
				opresult.setResultCode(-27);
				opresult.setResultDescription(ae.getGuiDescription());
			}
			if(ae.getErrorCode().equalsIgnoreCase("ES20005")){
				opresult.setResultCode(-29);
				opresult.setResultDescription(ae.getGuiDescription());
			}
			if(ae.getErrorCode().equalsIgnoreCase("ES20006")){
				opresult.setResultCode(-30);
				opresult.setResultDescription(ae.getGuiDescription());
			}
			
			if(ae.getErrorCode().equalsIgnoreCase("EB10001")){
				opresult.setResultCode(-31);
				opresult.setResultDescription(ae.getGuiDescription());
			}			

			if(ae.getErrorCode().equalsIgnoreCase("EB10002")){
				opresult.setResultCode(-32);
				opresult.setResultDescription(ae.getGuiDescription());
			}			
			
			if(ae.getErrorCode().equalsIgnoreCase("EB10003")){
				opresult.setResultCode(-33);
				opresult.setResultDescription(ae.getGuiDescription());
			}		
			
			if(ae.getErrorCode().equalsIgnoreCase("EB10004")){
				opresult.setResultCode(-34);
				opresult.setResultDescription(ae.getGuiDescription());
			}			
			
			if(ae.getErrorCode().equalsIgnoreCase("EB10005")){
				opresult.setResultCode(-35);
				opresult.setResultDescription(ae.getGuiDescription());
			}	
			
			if(ae.getErrorCode().equalsIgnoreCase("ES20008")){
				opresult.setResultCode(-44);
				opresult.setResultDescription(ae.getGuiDescription());
			}

			// General-error codes all map to -99 with a fixed prefix and no separator. A GUI
			// description of "timeout" becomes "Genel Sistem Hatasi.timeout".
			if(ae.getErrorCode().equalsIgnoreCase("ToskaException")){
				opresult.setResultCode(-99);
				opresult.setResultDescription(new StringBuilder("Genel Sistem Hatasi.").append(ae.getGuiDescription()).toString());
			}

			if(ae.getErrorCode().equalsIgnoreCase("Exception")){
				opresult.setResultCode(-99);
				opresult.setResultDescription(new StringBuilder("Genel Sistem Hatasi.").append(ae.getGuiDescription()).toString());
			}

			if(ae.getErrorCode().equalsIgnoreCase("EXCEPTION")){
				opresult.setResultCode(-99);
				opresult.setResultDescription(new StringBuilder("Genel Sistem Hatasi.").append(ae.getGuiDescription()).toString());
			}
			
			if(ae.getErrorCode().equalsIgnoreCase("99") || ae.getErrorCode().equalsIgnoreCase("-99")){
				opresult.setResultCode(-99);
				opresult.setResultDescription(new StringBuilder("Genel Sistem Hatasi.").append(ae.getGuiDescription()).toString());
			}
		}
		else{
			// Without an error code, ae.toString() is appended instead of the GUI description.
			opresult.setResultCode(-99);
			opresult.setResultDescription(new StringBuilder("Genel Sistem Hatasi.").append(ae.toString()).toString());
		}
		
		
		
		return opresult;

	}
}
