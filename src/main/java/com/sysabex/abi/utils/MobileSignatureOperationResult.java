/*
 * Carries the result of one operation as a numeric code with a description, plus four independent
 * string flags. All are plain fields read and written through accessors with no validation.
 */
package com.sysabex.abi.utils;

/**
 * Acts as a result holder for Mobile Signature operations
 */
public class MobileSignatureOperationResult {

	// DEFAULT VALUES ARE SET AS 'N' 
	
	private String mernisControl = "N"; 
	private String individualCorporate = "N";
	
	private String ownerUser = "N";
	
	private String simcardMatch = "N";
	
		/**
		 * This class never assigns resultCode, so it starts at 0 and a fresh instance already
		 * reads as SUCCESS_CODE until setResultCode is called.
		 */
		public final static int  SUCCESS_CODE = 0;
		public final static String  SUCCESS_DESC = "Success";

		/**
		 * Holder for operation result code.
		 */
		private int resultCode;

		/**
		 * Holder for operation result description.
		 */
		private String resultDescription;

		public int getResultCode() {
			return resultCode;
		}

		public void setResultCode(int resultCode) {
			this.resultCode = resultCode;
		}

		public String getResultDescription() {
			return resultDescription;
		}

		public void setResultDescription(String resultDescription) {
			this.resultDescription = resultDescription;
		}

		/**
		 * 
		 * @see Object#toString()
		 * 
		 */
		@Override
		public String toString() {
			// Only the code and description are printed, and the four flags are left out, e.g.
			// "ResultCode: 0 ResultDescription: null" for a fresh instance.
			StringBuffer buffer = new StringBuffer();
			buffer.append("ResultCode: ").append(resultCode);
			buffer.append(" ResultDescription: ").append(resultDescription);
			
			return buffer.toString();
		}
		
		public String getMernisControl() {
			return mernisControl;
		}

		public void setMernisControl(String mernisControl) {
			this.mernisControl = mernisControl;
		}

		public String getIndividualCorporate() {
			return individualCorporate;
		}

		public void setIndividualCorporate(String individualCorporate) {
			this.individualCorporate = individualCorporate;
		}

		public String getOwnerUser() {
			return ownerUser;
		}

		public void setOwnerUser(String ownerUser) {
			this.ownerUser = ownerUser;
		}

		public String getSimcardMatch() {
			return simcardMatch;
		}

		public void setSimcardMatch(String simcardMatch) {
			this.simcardMatch = simcardMatch;
		}
		
}
