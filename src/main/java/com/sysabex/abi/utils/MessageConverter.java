/*
 * Copies a UCAPI message between two parallel class families, the com.drarimex.ucapi types and the
 * com.dorvavan schema types, building new header, payload, attribute and element objects for the
 * target. Each direction copies the header field by field, then converts the payload's attribute
 * and element arrays, recursing through nested elements so the output tree mirrors the input tree.
 * The two directions are not symmetric. The reverse direction drops MSISDN and AGENT_ID and copies
 * the retry fields only when a retry flag is present. It also turns null arrays into empty ones,
 * where the forward direction keeps null.
 */
package com.sysabex.abi.utils;

import com.dorvavan.www.ucapi.schemas.Attribute;
import com.dorvavan.www.ucapi.schemas.Element;
import com.dorvavan.www.ucapi.schemas.UcapiHeader;
import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.dorvavan.www.ucapi.schemas.UcapiPayload;

public class MessageConverter {
	
	public MessageConverter(){
		super();
	}
	
	public UcapiMessage convertCastorToWebservice(com.drarimex.ucapi.UcapiMessage msg){
		UcapiMessage outMsg = new UcapiMessage();
		UcapiHeader outHeader = new UcapiHeader();
		UcapiPayload outPayload = new UcapiPayload();
		
		// The message and its header and payload must be non-null; a missing header or payload
		// throws NullPointerException.
		com.drarimex.ucapi.UcapiHeader inHeader = msg.getUcapiHeader();
		com.drarimex.ucapi.UcapiPayload inPayload = msg.getUcapiPayload();
		outHeader.setACTION_ELEMENT_TYPE(inHeader.getACTION_ELEMENT_TYPE());
		outHeader.setACTION_NAME(inHeader.getACTION_NAME());
		outHeader.setACTION_REASON(inHeader.getACTION_REASON());
		outHeader.setACTION_PRIORITY(inHeader.getACTION_PRIORITY());
		outHeader.setAPPLICATION_ID(inHeader.getAPPLICATION_ID());
		outHeader.setAPPLICATION_NODE_ID(inHeader.getAPPLICATION_NODE_ID());
		outHeader.setCHANNEL(inHeader.getCHANNEL());
		outHeader.setMSISDN(inHeader.getMSISDN());
		outHeader.setPROCESS_ROUTING_DESTINATION_ID(inHeader.getPROCESS_ROUTING_DESTINATION_ID());
		outHeader.setPROCESS_ROUTING_SOURCE_ID(inHeader.getPROCESS_ROUTING_SOURCE_ID());
		outHeader.setTRANSACTION_ID(inHeader.getTRANSACTION_ID());
		outHeader.setUSER_ID(inHeader.getUSER_ID());		
		outHeader.setAGENT_ID(inHeader.getAGENT_ID());
		outHeader.setRETRY_FLAG(inHeader.getRETRY_FLAG());
		outHeader.setRETRY_INTERNAL_TRANSACTION_ID(inHeader.getRETRY_INTERNAL_TRANSACTION_ID());
		
		outPayload.setAttribute(convertAttributesCastorToWebservice(inPayload.getAttribute()));
		outPayload.setElement(convertElementsCastorToWebservice(inPayload.getElement()));
		
		outMsg.setUcapiHeader(outHeader);
		outMsg.setUcapiPayload(outPayload);
		return outMsg;
	}
	
	/**
	 * Null stays null in this direction. Each array slot must be non-null, or a
	 * NullPointerException is thrown. The output length always equals the input length.
	 */
	private Attribute[] convertAttributesCastorToWebservice(com.drarimex.ucapi.Attribute[] inAttr){
		if(inAttr == null){
			return null;
		}
		Attribute[] outAttr = new Attribute[inAttr.length];
		for (int i = 0; i < inAttr.length; i++) {
			outAttr[i] = new Attribute();
			outAttr[i].setName(inAttr[i].getName());
			outAttr[i].setValue(inAttr[i].getValue());
		}
		return outAttr;
	}
	
	private Element[] convertElementsCastorToWebservice(com.drarimex.ucapi.Element[] inElem){
		if(inElem == null){
			return null;
		}
		Element[] outElem = new Element[inElem.length];
		for (int i = 0; i < inElem.length; i++) {
			outElem[i] = new Element();
			outElem[i].setName(inElem[i].getName());
			// Recursion stops at an element whose child array is null, which returns null, or
			// empty, which skips the loop and returns a zero-length array.
			outElem[i].setAttribute(convertAttributesCastorToWebservice(inElem[i].getAttribute()));
			outElem[i].setElement(convertElementsCastorToWebservice(inElem[i].getElement()));
		}
		return outElem;
	}
	
	public com.drarimex.ucapi.UcapiMessage convertWebserviceToCastor(UcapiMessage msg){
		com.drarimex.ucapi.UcapiMessage outMsg = new com.drarimex.ucapi.UcapiMessage();
		com.drarimex.ucapi.UcapiHeader outHeader = new com.drarimex.ucapi.UcapiHeader();
		com.drarimex.ucapi.UcapiPayload outPayload = new com.drarimex.ucapi.UcapiPayload();
		
		UcapiHeader inHeader = msg.getUcapiHeader();
		UcapiPayload inPayload = msg.getUcapiPayload();
		// MSISDN and AGENT_ID are not carried in this direction, unlike in
		// convertCastorToWebservice.
		outHeader.setACTION_ELEMENT_TYPE(inHeader.getACTION_ELEMENT_TYPE());
		outHeader.setACTION_NAME(inHeader.getACTION_NAME());
		outHeader.setACTION_REASON(inHeader.getACTION_REASON());
		outHeader.setACTION_PRIORITY(inHeader.getACTION_PRIORITY());
		outHeader.setAPPLICATION_ID(inHeader.getAPPLICATION_ID());
		outHeader.setAPPLICATION_NODE_ID(inHeader.getAPPLICATION_NODE_ID());
		outHeader.setCHANNEL(inHeader.getCHANNEL());
		outHeader.setPROCESS_ROUTING_DESTINATION_ID(inHeader.getPROCESS_ROUTING_DESTINATION_ID());
		outHeader.setPROCESS_ROUTING_SOURCE_ID(inHeader.getPROCESS_ROUTING_SOURCE_ID());
		outHeader.setTRANSACTION_ID(inHeader.getTRANSACTION_ID());
		outHeader.setUSER_ID(inHeader.getUSER_ID());
		
		// The retry transaction id is copied only together with a non-null retry flag, so a
		// message without a flag leaves both target fields unset.
		if(inHeader.getRETRY_FLAG() != null){
			outHeader.setRETRY_FLAG(inHeader.getRETRY_FLAG());
			outHeader.setRETRY_INTERNAL_TRANSACTION_ID(inHeader.getRETRY_INTERNAL_TRANSACTION_ID());
		}
		
		outPayload.setAttribute(convertAttributesWebserviceToCastor(inPayload.getAttribute()));
		outPayload.setElement(convertElementsWebserviceToCastor(inPayload.getElement()));
		
		outMsg.setUcapiHeader(outHeader);
		outMsg.setUcapiPayload(outPayload);
		return outMsg;
	}
	
	private com.drarimex.ucapi.Attribute[] convertAttributesWebserviceToCastor(Attribute[] inAttr){
		// Unlike the forward converter, a null source array becomes a zero-length array, so the
		// payload and elements built in this direction never hold null arrays.
		if(inAttr == null){
			com.drarimex.ucapi.Attribute[] outAttr = new com.drarimex.ucapi.Attribute[0];
			return outAttr;
		}
		com.drarimex.ucapi.Attribute[] outAttr = new com.drarimex.ucapi.Attribute[inAttr.length];
		for (int i = 0; i < inAttr.length; i++) {
			outAttr[i] = new com.drarimex.ucapi.Attribute();
			outAttr[i].setName(inAttr[i].getName());
			outAttr[i].setValue(inAttr[i].getValue());
		}
		return outAttr;
	}
	
	private com.drarimex.ucapi.Element[] convertElementsWebserviceToCastor(Element[] inElem){
		if(inElem == null){
			com.drarimex.ucapi.Element[] outElem = new com.drarimex.ucapi.Element[0];
			return outElem;
		}
		com.drarimex.ucapi.Element[] outElem = new com.drarimex.ucapi.Element[inElem.length];
		for (int i = 0; i < inElem.length; i++) {
			outElem[i] = new com.drarimex.ucapi.Element();
			outElem[i].setName(inElem[i].getName());
			// Nested arrays follow the same null-to-empty rule, so every level of the resulting
			// tree has arrays, possibly of length zero.
			outElem[i].setAttribute(convertAttributesWebserviceToCastor(inElem[i].getAttribute()));
			outElem[i].setElement(convertElementsWebserviceToCastor(inElem[i].getElement()));
		}
		return outElem;
	}
	
}
