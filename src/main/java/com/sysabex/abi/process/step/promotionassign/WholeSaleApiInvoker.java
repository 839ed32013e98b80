/*
 * Wraps the WholeSaleApi web service call that adds a customer discount. One header object is
 * created per invoker and reused, so every call overwrites its transaction id and, when the input
 * names a user, its user id. addCustomerDiscount maps the input fields onto the request and calls
 * the service. It returns the response code under "status" and its description under
 * "description".
 */
package com.sysabex.abi.process.step.promotionassign;

import com.ralvetro.jaxwsclient.wholesaleapi.AddCustomerDiscountOutput;
import com.ralvetro.jaxwsclient.wholesaleapi.AddCustomerDiscountRequest;
import com.ralvetro.jaxwsclient.wholesaleapi.HeaderType1;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.webserviceClient.groupMessageCell.WholeSaleApiOperations;

import java.math.BigInteger;
import java.util.HashMap;

public class WholeSaleApiInvoker {
	
	WholeSaleApiOperations wholeSaleApiOperations = null; 		 
	HeaderType1 headerType = new HeaderType1();			
	
	public WholeSaleApiInvoker() {
		this.headerType.setApplication("ABI"); 
		this.headerType.setOperationName("GrupMessageCell");
		this.headerType.setUserID("DUMMY");
		this.wholeSaleApiOperations = new WholeSaleApiOperations(); 		 
	}
	
	public void setUser(String user ) {
		// A null user keeps the previous value, so once a named user has been set, later calls
		// without a user still carry that name instead of the initial placeholder.
		if(user != null)
			this.headerType.setUserID(user);
	}
	
	/**
	 * Promosyon tanimlar
	 * @param input
	 * @throws Exception 
	 */
	public HashMap<String, Object> addCustomerDiscount(InputParamsToGroupMessageCellOperations input) throws Exception {
		 this.headerType.setTransactionID(getTransaction(input.getVirtualMsisdn().getVirtualMsisdn()));
		 setUser(input.getUser());
		 AddCustomerDiscountRequest.AddCustomerDiscount addCustomerDiscount = new AddCustomerDiscountRequest.AddCustomerDiscount();

		 addCustomerDiscount.setDiscountType(input.getPromotionType());
		 // A zero ratio sends the promotion amount with type "A"; any other ratio is sent itself
		 // with type "R".
		 if(input.getRatio() == 0) {
			 addCustomerDiscount.setDiscountAmountType("A"); 
			 // The amount is converted to a Float through its string form.
			 addCustomerDiscount.setDiscountAmount(new Float(String.valueOf(input.getPromotionAmount())));
		 }else {
			 addCustomerDiscount.setDiscountAmountType("R");
			 addCustomerDiscount.setDiscountAmount(input.getRatio()); 
		 }
		 addCustomerDiscount.setDiscountApplicable(null);
		 addCustomerDiscount.setVirtualMsisdn(input.getVirtualMsisdn().getVirtualMsisdn()); 
		 addCustomerDiscount.setValidFrom(WholeSaleApiOperations.getGregorianCalendar(input.getValidFrom()));
		 addCustomerDiscount.setValidTo(WholeSaleApiOperations.getGregorianCalendar(input.getValidTo()));
		 // The service type is converted through its string form, so that form must be an integer.
		 addCustomerDiscount.setServiceId(new BigInteger(String.valueOf(input.getPromotionServiceType())));
		 addCustomerDiscount.setCountPricePlanFlag("N"); 
		 addCustomerDiscount.setThreshold(null);
		 
		 AddCustomerDiscountOutput addCustomerDiscountOutput = this.wholeSaleApiOperations.addCustomerDiscount(addCustomerDiscount, headerType);
		 
		 int statusCode = addCustomerDiscountOutput.getAddCustomerDiscountResponse().getAddCustomerDiscount().getOperationResult().getResponseCode().intValue();
		 
		 HashMap<String, Object> map = new HashMap<String, Object>();
		 map.put("addCustomerDiscount", null);
		 map.put("status", addCustomerDiscountOutput.getAddCustomerDiscountResponse().getAddCustomerDiscount().getOperationResult().getResponseCode());
		 map.put("description", addCustomerDiscountOutput.getAddCustomerDiscountResponse().getAddCustomerDiscount().getOperationResult().getResponseDes());
		 return map;
		 
		
	}
	
	/**
	 * Builds the transaction id by appending the current millisecond time to the number's digits;
	 * for example, "123" at 42 ms gives 12342. A non-numeric or null number makes the BigInteger
	 * constructor throw.
	 */
	private BigInteger getTransaction(String virtualMsisdn) {
		return new BigInteger(new StringBuilder(String.valueOf(virtualMsisdn)).append(String.valueOf(System.currentTimeMillis())).toString());
	}

}
