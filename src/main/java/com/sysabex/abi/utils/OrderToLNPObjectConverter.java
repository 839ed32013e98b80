/*
 * Translates between the ABI Order model and the LNP port reversal message types in both
 * directions. Outbound, the ABIOrderTo* methods build a message body from an order: donor and
 * recipient come from the first product, one flagged number range comes from each product through
 * ABIProductToLNPNumRangeTypeWithFlag, and the reference number is looked up with the REFNUM
 * constants. retrieveLNPMessageHeaderType supplies the header, with the port id looked up with the
 * PORTID constants. Inbound, the LNPMsgTypeToABI* methods rebuild a partial Order holding only
 * tagged external transaction entries and products rebuilt from the number ranges. The only shared
 * state is the static fields, whose four-value sets are the keys under which each external value
 * is stored or found.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.mnp.lnp.data.LNPFlows.KeyValuePairType;
import com.sysabex.mnp.lnp.data.LNPFlows.MessageHeaderType;
import com.sysabex.mnp.lnp.data.LNPFlows.NumRangeTypeWithFlag;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqBO2LNPMsgType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgBO2LNPInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespBO2LNPMsgType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgBO2LNPInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgType;

import java.math.BigInteger;
import java.util.Vector;

public class OrderToLNPObjectConverter {
	protected static int GSM_SERVICETYPE = 1;
	protected static int HSD_SERVICETYPE = 2;
	protected static int GSMPOS_SERVICETYPE = 3;
	protected static int POSTPAID_PAYMENTTYPE = 1;
	protected static int PREPAID_PAYMENTTYPE = 2;
	/**
	 * Four-part key (system, usage, usage type, source type) for the reference number in the
	 * port-in case: 2, 1, 2, 1. The outbound methods pass the first three unchanged and use source
	 * type 2 instead when the order type id is 84 or 85.
	 */
	protected static Integer NEXTERNAL_SYSTEM_REF_REFNUM = new Integer("2");
	protected static Integer NEXTERNAL_USAGE_REF_REFNUM = new Integer("1");
	protected static Integer NEXTERNAL_USAGE_TYPE_REF_REFNUM = new Integer("2");
	protected static Integer NEXTERNAL_SOURCE_TYPE_REF_REFNUM = new Integer("1");

	/**
	 * Four-part key for the port id in the port-in case: 2, 2, 1, 1. These and the port-out sets
	 * are public and not final, so a reassignment anywhere changes every later conversion.
	 */
	public static Integer NEXTERNAL_SYSTEM_REF_PORTID = new Integer("2");
	public static Integer NEXTERNAL_USAGE_REF_PORTID = new Integer("2");
	public static Integer NEXTERNAL_USAGE_TYPE_REF_PORTID = new Integer("1");
	public static Integer NEXTERNAL_SOURCE_TYPE_REF_PORTID = new Integer("1");
	
	
	/**
	 * Port-out reference number key 2, 1, 2, 2. It differs from the port-in set only in source
	 * type, and it matches the key the outbound methods look up for order types 84 and 85.
	 */
	protected static Integer NEXTERNAL_SYSTEM_REF_REFNUM_PORTOUT = new Integer("2");
	protected static Integer NEXTERNAL_USAGE_REF_REFNUM_PORTOUT = new Integer("1");
	protected static Integer NEXTERNAL_USAGE_TYPE_REF_REFNUM_PORTOUT = new Integer("2");
	protected static Integer NEXTERNAL_SOURCE_TYPE_REF_REFNUM_PORTOUT = new Integer("2");

	/**
	 * Port-out port id key 2, 2, 1, 2. This equals the port-in key with source type 2, which is
	 * the same key retrieveLNPMessageHeaderType reads for order types 84 and 85.
	 */
	public static Integer NEXTERNAL_SYSTEM_REF_PORTID_PORTOUT = new Integer("2");
	public static Integer NEXTERNAL_USAGE_REF_PORTID_PORTOUT = new Integer("2");
	public static Integer NEXTERNAL_USAGE_TYPE_REF_PORTID_PORTOUT = new Integer("1");
	public static Integer NEXTERNAL_SOURCE_TYPE_REF_PORTID_PORTOUT = new Integer("2");
	/**
	 * Operation type value that selects the port-in key sets in the inbound conversions; any other
	 * value selects the port-out sets.
	 */
	public static Integer operationTypePortIn = new Integer(1);


	/**
	 * Builds the full reversal response wrapper, with the body from
	 * ABIOrderToLNPPortRevRespBO2LNPMsgType and the header from retrieveLNPMessageHeaderType. Both
	 * of those read the order type id, so the order must have a non-null order type with a
	 * non-null id.
	 */
	public static PortRevRespMsgBO2LNPInputParameterType ABIOrderToLNPPortRevRespMsgInputParameterType(Order abiorder){
		PortRevRespMsgBO2LNPInputParameterType resultObj = new PortRevRespMsgBO2LNPInputParameterType();
		KeyValuePairType[] resfields = new KeyValuePairType[0];
		
		resultObj.setBody(ABIOrderToLNPPortRevRespBO2LNPMsgType(abiorder));
		resultObj.setMessageHeader(retrieveLNPMessageHeaderType(abiorder));

		// Route and comments are written as empty strings after the body has been built, and one
		// zero-length reserved field array is shared by the body and the wrapper.
		resultObj.getBody().setRoute("");
		resultObj.getBody().setComments("");
		resultObj.getBody().setReservedFields(resfields);
		
		resultObj.setReservedFields(resfields);
		return resultObj;		
	}
	
	/**
	 * Pairs the request body with the header. Unlike the response wrapper and
	 * ABIOrderToLNPPortRevRequest, it sets no route, reason, comments or reserved fields.
	 */
	public static PortRevReqMsgBO2LNPInputParameterType ABIOrderToLNPPortRevREQMsgInputParameterType(Order abiorder){
		PortRevReqMsgBO2LNPInputParameterType resultObj = new PortRevReqMsgBO2LNPInputParameterType();
		resultObj.setBody(ABIOrderToLNPPortRevReqBO2LNPMsgType(abiorder));
		resultObj.setMessageHeader(retrieveLNPMessageHeaderType(abiorder));
		return resultObj;		
	}
	
	/**
	 * Wraps the plain response body from ABIOrderToLNPPortResponseBO2LNPMsgType with the shared
	 * header and an empty reserved field array.
	 */
	public static PortRevRespMsgInputParameterType ABIOrderToLNPPortRevResponse(Order abiorder){
		PortRevRespMsgInputParameterType resultObj = new PortRevRespMsgInputParameterType();
		resultObj.setBody(ABIOrderToLNPPortResponseBO2LNPMsgType(abiorder));
		resultObj.setMessageHeader(retrieveLNPMessageHeaderType(abiorder));
		KeyValuePairType[] resfields = new KeyValuePairType[0];
		resultObj.setReservedFields(resfields);
		
		return resultObj;		
	}

	/**
	 * Builds a reversal request body with the donor and recipient taken unchanged from the first
	 * product. When the order has no products, only the reference number is set.
	 */
	public static PortRevReqBO2LNPMsgType ABIOrderToLNPPortRevReqBO2LNPMsgType(
			Order abiorder) {
		PortRevReqBO2LNPMsgType resultObj = new PortRevReqBO2LNPMsgType();
		
		// Donor, recipient and ranges are set only when there is at least one product; a null or
		// empty products array leaves them unset rather than failing.
		if (abiorder.getProducts() != null && abiorder.getProducts().length> 0){
			Product firstproduct = abiorder.getProducts()[0];
			
			// Operator ids go through toString into BigInteger, so they must render as decimal
			// integers, or the constructor throws NumberFormatException. A null operator or id
			// just leaves that side unset.
			if (firstproduct.getDonorOperator() != null && firstproduct.getDonorOperator().getId() != null)
				resultObj.setDonor(new BigInteger(firstproduct.getDonorOperator().getId().toString()));
		if (firstproduct.getReceipentOperator() != null && firstproduct.getReceipentOperator().getId() != null)
				resultObj.setRecipient(new BigInteger(firstproduct.getReceipentOperator().getId().toString()));
			
			//convert to number range with flag
			Vector numberRangeFlagVec = new Vector();
			// Builds one range per product in array order, so the copied array has exactly the
			// products' length: three products give three ranges. A null element would fail inside
			// ABIProductToLNPNumRangeTypeWithFlag.
			for (int i=0;i< abiorder.getProducts().length;i++){
				numberRangeFlagVec.add(ABIProductToLNPNumRangeTypeWithFlag(abiorder.getProducts()[i]));
			}
			NumRangeTypeWithFlag[] numberRangeFlagArr = new NumRangeTypeWithFlag[numberRangeFlagVec.size()];
			numberRangeFlagVec.copyInto(numberRangeFlagArr);
			resultObj.setNumberRangeFlagged(numberRangeFlagArr);
		}		
		
		// order types 84 and 85 use source type 2
		if (abiorder.getOrderType().getId().longValue() == 84L || abiorder.getOrderType().getId().longValue() == 85L ) {
			// Looks up key 2, 1, 2, 2 here, against 2, 1, 2, 1 in the else branch; for example,
			// order type 85 takes this branch and order type 10 takes the other.
			resultObj.setReferenceNumber(abiorder.getExternalTransactionInfo(OrderToLNPObjectConverter.NEXTERNAL_SYSTEM_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_TYPE_REF_REFNUM, 2));
		}
		else {
			resultObj.setReferenceNumber(abiorder.getExternalTransactionInfo(OrderToLNPObjectConverter.NEXTERNAL_SYSTEM_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_TYPE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_SOURCE_TYPE_REF_REFNUM));
		}
		
		return resultObj;
	}

	/**
	 * Applies the same steps as the request body builder to the response body type: donor and
	 * recipient from the first product, a range per product, and a reference number keyed by order
	 * type.
	 */
	public static PortRevRespBO2LNPMsgType ABIOrderToLNPPortRevRespBO2LNPMsgType(
			Order abiorder) {
		PortRevRespBO2LNPMsgType resultObj = new PortRevRespBO2LNPMsgType();
		
		if (abiorder.getProducts() != null && abiorder.getProducts().length> 0){
			Product firstproduct = abiorder.getProducts()[0];
			
			if (firstproduct.getDonorOperator() != null &&  firstproduct.getDonorOperator().getId() != null)
				resultObj.setDonor(new BigInteger(firstproduct.getDonorOperator().getId().toString()));
			if (firstproduct.getReceipentOperator() != null &&  firstproduct.getReceipentOperator().getId() != null)
				resultObj.setRecipient(new BigInteger(firstproduct.getReceipentOperator().getId().toString()));
			
			
			//convert to number range with flag
			Vector numberRangeFlagVec = new Vector();
			for (int i=0;i< abiorder.getProducts().length;i++){
				numberRangeFlagVec.add(ABIProductToLNPNumRangeTypeWithFlag(abiorder.getProducts()[i]));
			}
			NumRangeTypeWithFlag[] numberRangeFlagArr = new NumRangeTypeWithFlag[numberRangeFlagVec.size()];
			numberRangeFlagVec.copyInto(numberRangeFlagArr);
			resultObj.setNumberRangeFlagged(numberRangeFlagArr);
		}		
		
		// The order type check runs even when there are no products, so a null order type or id
		// fails here regardless.
		if (abiorder.getOrderType().getId().longValue() == 84L || abiorder.getOrderType().getId().longValue() == 85L ) {
			resultObj.setReferenceNumber(abiorder.getExternalTransactionInfo(OrderToLNPObjectConverter.NEXTERNAL_SYSTEM_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_TYPE_REF_REFNUM, 2));
		}
		else {
			resultObj.setReferenceNumber(abiorder.getExternalTransactionInfo(OrderToLNPObjectConverter.NEXTERNAL_SYSTEM_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_TYPE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_SOURCE_TYPE_REF_REFNUM));
		}
		
		return resultObj;
	}

	/**
	 * Builds the plain response body, which carries no donor or recipient: only the flagged
	 * ranges, the reference number and an empty reserved field array.
	 */
	public static PortRevRespMsgType ABIOrderToLNPPortResponseBO2LNPMsgType(
			Order abiorder) {
		PortRevRespMsgType resultObj = new PortRevRespMsgType();
		KeyValuePairType[] resfields;
		
		// Ranges are built only for a non-empty products array, as in the other body builders.
		if (abiorder.getProducts() != null && abiorder.getProducts().length> 0){
			Product product = abiorder.getProducts()[0];
			//convert to number range with flag
			Vector numberRangeFlagVec = new Vector();
			for (int i=0;i< abiorder.getProducts().length;i++){
				numberRangeFlagVec.add(ABIProductToLNPNumRangeTypeWithFlag(abiorder.getProducts()[i]));
			}
			NumRangeTypeWithFlag[] numberRangeFlagArr = new NumRangeTypeWithFlag[numberRangeFlagVec.size()];
			numberRangeFlagVec.copyInto(numberRangeFlagArr);
			resultObj.setNumberRangeFlagged(numberRangeFlagArr);			
		}		
		
		if (abiorder.getOrderType().getId().longValue() == 84L || abiorder.getOrderType().getId().longValue() == 85L ) {
			resultObj.setReferenceNumber(abiorder.getExternalTransactionInfo(OrderToLNPObjectConverter.NEXTERNAL_SYSTEM_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_TYPE_REF_REFNUM, 2));
		}
		else {
			resultObj.setReferenceNumber(abiorder.getExternalTransactionInfo(OrderToLNPObjectConverter.NEXTERNAL_SYSTEM_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_TYPE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_SOURCE_TYPE_REF_REFNUM));
		}
		
		// Reserved fields are a zero-length array, not null, matching the other builders.
		resfields = new KeyValuePairType[0];
		resultObj.setReservedFields(resfields);
		
		return resultObj;
	}	
	/**
	 * Builds a complete reversal request, body and header, in one method. The body and the wrapper
	 * share one zero-length reserved field array.
	 */
	public static PortRevReqMsgBO2LNPInputParameterType ABIOrderToLNPPortRevRequest(
			Order abiorder) {
		PortRevReqMsgBO2LNPInputParameterType reverseREQ = new PortRevReqMsgBO2LNPInputParameterType();
		PortRevReqBO2LNPMsgType revreqBody = new PortRevReqBO2LNPMsgType();
		KeyValuePairType[] resfields = new KeyValuePairType[0];
		revreqBody.setReservedFields(resfields);
		
		if (abiorder.getProducts() != null && abiorder.getProducts().length> 0){
			Product firstproduct = abiorder.getProducts()[0];
			//convert to number range with flag
			Vector numberRangeFlagVec = new Vector();
			// Donor and recipient are crossed here: the first product's recipient operator id
			// becomes the donor, and its donor operator id becomes the recipient, the opposite of
			// ABIOrderToLNPPortRevReqBO2LNPMsgType.
			if (firstproduct.getReceipentOperator() != null && firstproduct.getReceipentOperator().getId() != null)
				revreqBody.setDonor(new BigInteger(firstproduct.getReceipentOperator().getId().toString()));
			if (firstproduct.getDonorOperator() != null && firstproduct.getDonorOperator().getId() != null)
				revreqBody.setRecipient(new BigInteger(firstproduct.getDonorOperator().getId().toString()));
			
			for (int i=0;i< abiorder.getProducts().length;i++){
				numberRangeFlagVec.add(ABIProductToLNPNumRangeTypeWithFlag(abiorder.getProducts()[i]));
			}
			NumRangeTypeWithFlag[] numberRangeFlagArr = new NumRangeTypeWithFlag[numberRangeFlagVec.size()];
			numberRangeFlagVec.copyInto(numberRangeFlagArr);
			revreqBody.setNumberRangeFlagged(numberRangeFlagArr);
		}		
					
		if (abiorder.getOrderType().getId().longValue() == 84L || abiorder.getOrderType().getId().longValue() == 85L ) {
			revreqBody.setReferenceNumber(abiorder.getExternalTransactionInfo(OrderToLNPObjectConverter.NEXTERNAL_SYSTEM_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_TYPE_REF_REFNUM, 2));
		}
		else {
			revreqBody.setReferenceNumber(abiorder.getExternalTransactionInfo(OrderToLNPObjectConverter.NEXTERNAL_SYSTEM_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_USAGE_TYPE_REF_REFNUM, OrderToLNPObjectConverter.NEXTERNAL_SOURCE_TYPE_REF_REFNUM));
		}
		
		revreqBody.setRoute("");
		// Reason code is a fixed string, and the route and reason description are empty, whatever
		// the order holds.
		revreqBody.setReasonCode("OPR004002");
		revreqBody.setReasonDesc("");
		
		reverseREQ.setMessageHeader(retrieveLNPMessageHeaderType(abiorder));
		reverseREQ.setBody(revreqBody);
		
		reverseREQ.setReservedFields(resfields);
		return reverseREQ;
	}
	
	/**
	 * Maps one product to a single-number range: from and to are both the GSM number's string
	 * form, so 12345 gives the range 12345 to 12345. The GSM number must be non-null.
	 */
	public static NumRangeTypeWithFlag ABIProductToLNPNumRangeTypeWithFlag(Product abiproduct){
		NumRangeTypeWithFlag resultObj = new NumRangeTypeWithFlag();

		resultObj.setNumberFrom(abiproduct.getGsmno().toString());
		resultObj.setNumberTo(abiproduct.getGsmno().toString());
		BigInteger bint = new BigInteger(String.valueOf(1));
		BigInteger bintZero = new BigInteger(String.valueOf(0));
		// Include flag is 0 only when the port acknowledge id is exactly 0; any other value gives
		// 1, so ids 1 and 7 both become 1. The product's flow status and its acknowledge id must
		// be non-null.
		if (abiproduct.getFlowStatus().getPortAcknowledgeId().longValue() == 0){
			resultObj.setIncludeFlag(bintZero);
		}else {
			resultObj.setIncludeFlag(bint);
		}
		KeyValuePairType[] resfields = new KeyValuePairType[0];
		resultObj.setReservedFields(resfields);

		return resultObj;
	}
	/**
	 * Builds the message header, whose port id is looked up in the order's external transaction
	 * info. Every wrapper builder calls it, so each outbound wrapper gets the same port id for a
	 * given order.
	 */
	public static MessageHeaderType retrieveLNPMessageHeaderType(Order abiorder){
		MessageHeaderType resultObj = new MessageHeaderType();
		String portid = null;

			// Uses key 2, 2, 1, 2 for order types 84 and 85, otherwise 2, 2, 1, 1. Whatever the
			// lookup returns, null included, becomes the port id.
			if (abiorder.getOrderType().getId().longValue() == 84L || abiorder.getOrderType().getId().longValue() == 85L ) {
				portid = abiorder.getExternalTransactionInfo(OrderToLNPObjectConverter.NEXTERNAL_SYSTEM_REF_PORTID, OrderToLNPObjectConverter.NEXTERNAL_USAGE_REF_PORTID, OrderToLNPObjectConverter.NEXTERNAL_USAGE_TYPE_REF_PORTID, 2);
			}
			else {
				portid = abiorder.getExternalTransactionInfo(OrderToLNPObjectConverter.NEXTERNAL_SYSTEM_REF_PORTID, OrderToLNPObjectConverter.NEXTERNAL_USAGE_REF_PORTID, OrderToLNPObjectConverter.NEXTERNAL_USAGE_TYPE_REF_PORTID, OrderToLNPObjectConverter.NEXTERNAL_SOURCE_TYPE_REF_PORTID);
			}			
			
			resultObj.setPortID(portid);

			KeyValuePairType[] resfields = new KeyValuePairType[0];
			resultObj.setReservedFields(resfields);
		return resultObj;
	}
	/**
	 * Rebuilds a partial Order from an inbound reversal response: at most one external transaction
	 * entry holding the port id, plus products built from the number ranges. Nothing else of the
	 * order is filled in.
	 */
	public static Order LNPMsgTypeToABIResp(PortRevRespMsgInputParameterType lnpMessage, Integer portOperationType)
	{
		Order dummyAbiOrder = new Order();
		
		 if(lnpMessage.getMessageHeader() !=null)
		 {
			MessageHeaderType msgHdrType = lnpMessage.getMessageHeader();
		 
			 if(msgHdrType.getPortID() !=null)
			 {
				 // The entry is created only when the header and its port id are both non-null;
				 // otherwise the order gets no external transaction info at all.
				 ExternalTransactionInfo[] extransarry = new  ExternalTransactionInfo[1];
				 String portID = msgHdrType.getPortID();
			
				 ExternalTransactionInfo extInfo = new ExternalTransactionInfo();
				 extInfo.setValue(portID);
				 
				 // Integer.equals compares by value and is false for null. A null
				 // portOperationType, or any value other than 1, stores the port id under the
				 // port-out key 2, 2, 1, 2, while 1 uses 2, 2, 1, 1.
				 if(operationTypePortIn.equals(portOperationType))
				 {
					 extInfo.setValue(portID);
					 extInfo.setSystemRef(new Integer(NEXTERNAL_SYSTEM_REF_PORTID.intValue())); 
					 extInfo.setUsageRef(new Integer(NEXTERNAL_USAGE_REF_PORTID.intValue()));
					 extInfo.setUsageTypeRef(new Integer(NEXTERNAL_USAGE_TYPE_REF_PORTID.intValue()));
					 extInfo.setSourceTypeRef(new Integer(NEXTERNAL_SOURCE_TYPE_REF_PORTID.intValue())); 
				 }
				 else
				 {
					 extInfo.setSystemRef(new Integer(NEXTERNAL_SYSTEM_REF_PORTID_PORTOUT.intValue())); 
					 extInfo.setUsageRef(new Integer(NEXTERNAL_USAGE_REF_PORTID_PORTOUT.intValue()));
					 extInfo.setUsageTypeRef(new Integer(NEXTERNAL_USAGE_TYPE_REF_PORTID_PORTOUT.intValue()));
					 extInfo.setSourceTypeRef(new Integer(NEXTERNAL_SOURCE_TYPE_REF_PORTID_PORTOUT.intValue()));
				 }

				 extransarry[0] = extInfo;
				 dummyAbiOrder.setExtTransactionInfo(extransarry);
			 }
		 }
		 
		 if(lnpMessage.getBody() !=null)
		 {
			PortRevRespMsgType msgBodyType = lnpMessage.getBody();

			NumRangeTypeWithFlag[] numRange = msgBodyType.getNumberRangeFlagged();
			
			// Products are set only for a non-empty range array; with none, the order is returned
			// with products unset.
			if(numRange !=null && numRange.length>0)
			{
				Product[] products = new Product[numRange.length]; 
				
				// Only numberFrom is read and numberTo is ignored, so a range from 100 to 199
				// yields a single product with GSM number 100.
				for(int k=0; k<numRange.length; k++)
				{
					Product dummyProduct = new Product();
					
					// A product is placed in the array only if it gets a number or a flag here. An
					// entry with an empty numberFrom and a null flag stays null in the returned
					// array.
					if(numRange[k].getNumberFrom() !=null && !numRange[k].getNumberFrom().equals(""))
					{
						products[k] = dummyProduct;
						// Long.parseLong throws NumberFormatException for a non-numeric
						// numberFrom, which ends the whole conversion.
						products[k].setGsmno(new Long(Long.parseLong(numRange[k].getNumberFrom())));
					}
					// The include flag is stored back as the port acknowledge id, so an outbound
					// id of 7, sent as flag 1, returns as 1, not 7. intValue keeps only the low 32
					// bits of a larger BigInteger.
					if(numRange[k].getIncludeFlag() !=null)
					{
						Status dummyStatus = new Status();
					    dummyStatus.setPortAcknowledgeId(new Integer(numRange[k].getIncludeFlag().intValue()));
						products[k] = dummyProduct;
						products[k].setFlowStatus(dummyStatus);
					}
				}
				// The early return and the final return give back the same order object.
				dummyAbiOrder.setProducts(products);
				
				return dummyAbiOrder;
			}
		 }
		 
		return dummyAbiOrder;
	}

	/**
	 * Rebuilds a partial Order from an inbound reversal request: two external transaction entries,
	 * port id first and reference number second, plus products from the number ranges handled as
	 * in LNPMsgTypeToABIResp.
	 */
	public static Order LNPMsgTypeToABIRevReq(PortRevReqMsgInputParameterType lnpMessage, Integer portOperationType)
	{
		Order dummyAbiOrder = new Order();
		
		 if(lnpMessage.getMessageHeader() !=null)
		 {
			MessageHeaderType msgHdrType = lnpMessage.getMessageHeader();
		 
			 if(msgHdrType.getPortID() !=null)
			 {
				 // Both entries are created together whenever the header has a port id. The
				 // reference number entry therefore exists even when its value is null because
				 // there is no body.
				 ExternalTransactionInfo[] extransarry = new  ExternalTransactionInfo[2];
				 String portID = msgHdrType.getPortID();
				 // The reference number is read from the body, when there is one, whenever the header has a port id.
				 String refNum = lnpMessage.getBody() != null ? lnpMessage.getBody().getReferenceNumber() : null;
			
				 ExternalTransactionInfo extInfoPortId = new ExternalTransactionInfo();
				 ExternalTransactionInfo extInfoRefNum = new ExternalTransactionInfo();
				 extInfoPortId.setValue(portID);
				 extInfoRefNum.setValue(refNum);
				 
				 // portOperationType is unboxed through longValue, so it must be non-null here. A
				 // value of 1 selects the port-in keys (port id 2, 2, 1, 1 and reference number 2,
				 // 1, 2, 1); any other value selects the port-out keys (2, 2, 1, 2 and 2, 1, 2,
				 // 2).
				 if(portOperationType.longValue() == operationTypePortIn.longValue())
				 {
					 extInfoPortId.setSystemRef(new Integer(NEXTERNAL_SYSTEM_REF_PORTID.intValue()));
					 extInfoPortId.setUsageRef(new Integer(NEXTERNAL_USAGE_REF_PORTID.intValue()));
					 extInfoPortId.setUsageTypeRef(new Integer(NEXTERNAL_USAGE_TYPE_REF_PORTID.intValue()));
					 extInfoPortId.setSourceTypeRef(new Integer(NEXTERNAL_SOURCE_TYPE_REF_PORTID.intValue())); 

					 extInfoRefNum.setSystemRef(new Integer(NEXTERNAL_SYSTEM_REF_REFNUM.intValue())); 
					 extInfoRefNum.setUsageRef(new Integer(NEXTERNAL_USAGE_REF_REFNUM.intValue()));
					 extInfoRefNum.setUsageTypeRef(new Integer(NEXTERNAL_USAGE_TYPE_REF_REFNUM.intValue()));
					 extInfoRefNum.setSourceTypeRef(new Integer(NEXTERNAL_SOURCE_TYPE_REF_REFNUM.intValue())); 

				 }
				 else
				 {
					 extInfoPortId.setSystemRef(new Integer(NEXTERNAL_SYSTEM_REF_PORTID_PORTOUT.intValue())); 
					 extInfoPortId.setUsageRef(new Integer(NEXTERNAL_USAGE_REF_PORTID_PORTOUT.intValue()));
					 extInfoPortId.setUsageTypeRef(new Integer(NEXTERNAL_USAGE_TYPE_REF_PORTID_PORTOUT.intValue()));
					 extInfoPortId.setSourceTypeRef(new Integer(NEXTERNAL_SOURCE_TYPE_REF_PORTID_PORTOUT.intValue()));

					 extInfoRefNum.setSystemRef(new Integer(NEXTERNAL_SYSTEM_REF_REFNUM_PORTOUT.intValue())); 
					 extInfoRefNum.setUsageRef(new Integer(NEXTERNAL_USAGE_REF_REFNUM_PORTOUT.intValue()));
					 extInfoRefNum.setUsageTypeRef(new Integer(NEXTERNAL_USAGE_TYPE_REF_REFNUM_PORTOUT.intValue()));
					 extInfoRefNum.setSourceTypeRef(new Integer(NEXTERNAL_SOURCE_TYPE_REF_REFNUM_PORTOUT.intValue()));
				 }

				 // Index 0 holds the port id and index 1 the reference number.
				 extransarry[0] = extInfoPortId;
				 extransarry[1] = extInfoRefNum; 
				 dummyAbiOrder.setExtTransactionInfo(extransarry);
			 }
		 }
		 
		 if(lnpMessage.getBody() !=null)
		 {
			PortRevReqMsgType msgBodyType = lnpMessage.getBody();

			NumRangeTypeWithFlag[] numRange = msgBodyType.getNumberRangeFlagged();
			
			if(numRange !=null && numRange.length>0)
			{
				Product[] products = new Product[numRange.length]; 
				
				for(int k=0; k<numRange.length; k++)
				{
					Product dummyProduct = new Product();
					
					// Applies the same per-range rules as the response conversion: numberFrom
					// becomes the GSM number, the include flag becomes the port acknowledge id,
					// and a range with neither leaves a null array slot.
					if(numRange[k].getNumberFrom() !=null && !numRange[k].getNumberFrom().equals(""))
					{
						products[k] = dummyProduct;
						products[k].setGsmno(new Long(Long.parseLong(numRange[k].getNumberFrom())));
					}
					if(numRange[k].getIncludeFlag() !=null)
					{
						Status dummyStatus = new Status();
					    dummyStatus.setPortAcknowledgeId(new Integer(numRange[k].getIncludeFlag().intValue()));
						products[k] = dummyProduct;
						products[k].setFlowStatus(dummyStatus);
					}
				}
				dummyAbiOrder.setProducts(products);
				
				return dummyAbiOrder;
			}
		 }
		 
		return dummyAbiOrder;
	}
}
