/*
 * Stand-in for the Toska CRM client library's WholeSaleApiOperations (outside code, not served
 * anywhere), the wrapper of the wholesale API's addCustomerDiscount: the discounts given are kept
 * by virtual MSISDN (records "customerDiscount" of standin.toska.ToskaStore), and the answer says
 * whether the discount was accepted.
 */
package com.sysabex.toska.webserviceClient.groupMessageCell;

import java.math.BigInteger;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import com.ralvetro.jaxwsclient.wholesaleapi.AddCustomerDiscountOutput;
import com.ralvetro.jaxwsclient.wholesaleapi.AddCustomerDiscountRequest;
import com.ralvetro.jaxwsclient.wholesaleapi.AddCustomerDiscountResponse;
import com.ralvetro.jaxwsclient.wholesaleapi.HeaderType1;
import com.ralvetro.jaxwsclient.wholesaleapi.OperationResultType;

import standin.toska.ToskaStore;

public class WholeSaleApiOperations {

	/** The date as an XML calendar; null stays null. */
	public static XMLGregorianCalendar getGregorianCalendar(Date date) throws DatatypeConfigurationException {
		if (date == null) {
			return null;
		}
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
	}

	/** Response code 0 when the discount is kept; 1 without a virtual MSISDN or amount, 2 when it ends before it starts. */
	public AddCustomerDiscountOutput addCustomerDiscount(AddCustomerDiscountRequest.AddCustomerDiscount discount, HeaderType1 header) {
		OperationResultType result = new OperationResultType();
		if (discount.getVirtualMsisdn() == null || discount.getDiscountAmount() == null) {
			result.setResponseCode(BigInteger.ONE);
			result.setResponseDes("Virtual MSISDN and discount amount are required");
		} else if (discount.getValidFrom() != null && discount.getValidTo() != null
				&& discount.getValidTo().toGregorianCalendar().before(discount.getValidFrom().toGregorianCalendar())) {
			result.setResponseCode(BigInteger.valueOf(2));
			result.setResponseDes("Discount ends before it starts");
		} else {
			int n = ToskaStore.recordDiscount(discount.getVirtualMsisdn() + ":" + discount.getDiscountType() + ":" + discount.getDiscountAmountType()
					+ ":" + discount.getDiscountAmount() + ":" + discount.getServiceId() + ":" + discount.getValidFrom() + ":" + discount.getValidTo());
			result.setResponseCode(BigInteger.ZERO);
			result.setResponseDes("Discount " + n + " added");
		}
		AddCustomerDiscountResponse.AddCustomerDiscount answer = new AddCustomerDiscountResponse.AddCustomerDiscount();
		answer.setOperationResult(result);
		AddCustomerDiscountResponse response = new AddCustomerDiscountResponse();
		response.setAddCustomerDiscount(answer);
		AddCustomerDiscountOutput output = new AddCustomerDiscountOutput();
		output.setAddCustomerDiscountResponse(response);
		return output;
	}
}
