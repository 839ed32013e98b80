/*
 * When the product's preferences enable secure internet, the step builds a TSO_DATA request and
 * sends it through a SOAP stub. The request has a header with the MSISDN and a 19-digit padded
 * order id, plus attributes for channel, user, catalog offer and a nested owner-account list. The
 * endpoint comes from reference data, and any status other than "0" becomes an AbiException
 * carrying SECURE_INTERNET_EXCEPTION_ID. The endpoint URL and the standard catalog offer id are
 * cached in static fields on first use, so they are shared by every instance. Building the
 * attributes also writes a log row through customerOperationsDAO before the call is made.
 */
package com.sysabex.abi.process.step.common;

import com.accenture.www.assets.sdp.commonDataModel.asynch.Attribute;
import com.accenture.www.assets.sdp.commonDataModel.asynch.List;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSO_DATA;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOattributes;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOheader;
import com.accenture.www.assets.sdp.commonDataModel.asynch.holders.TSO_DATAHolder;
import com.accenture.www.assets.sdp.sync.SO.SOBindingStub;
import com.accenture.www.assets.sdp.sync.SO.SO_ServiceLocator;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class SubscribeSecureInternetStep extends AbstractStep {

	
	/**
	 * Filled lazily by getPortAddress; a null or empty value makes the next call read reference
	 * data again.
	 */
	private static String END_POINT_ADDRESS; 
	private static String standardCatalogOfferId;

	/**
	 * The cast means the factory must hand back a JDBCProductOperationsDAO here, or construction
	 * of the step fails with ClassCastException.
	 */
	ProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO) DataAccessObjectFactory.getDAO(ProductOperationsDAO.class, 2);
	
	/**
	 * Raised for every non-"0" status code, whether the service reported "1" or anything else.
	 */
	public static int SECURE_INTERNET_EXCEPTION_ID = 2042;
	
        @Override
    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
           
            Product product = ctx.getProduct();
            // Loads the preferences into the product object itself, so this must run before
            // getProductPreferences is read on the next line.
            productOperationsDAO.getPreferencesByProductId(product, true);
            ProductPreferences prefs = product.getProductPreferences();
            if(prefs.getIsSecureInternetEnabled()){
            	log.debug(trxId + " process id 454 --> SubscribeSecureInternetStep ");
            	process454(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder(), trxId);
            	log.debug(trxId + "process id 454 HARCANAN SURE/MSEC: " 
                		+ (System.currentTimeMillis() - trxStime));
            }
        
    }
             
      
	
     private void process454(Customer customer, Product product, Order order, String trxId) throws AbiException {
    	String resultCode = "";
        String uniqueID = generateUniqueOrderID(order.getId().toString());
        String url = getPortAddress();
        TSO_DATA TSOData = new TSO_DATA();
        // The header is built first; a failure while building the attributes is rewrapped with its
        // message only, so any original AbiException error id is lost.
        TSOData.setTSOheader( setTSOHeader(product, uniqueID) );
        try {
			TSOData.setTSOattributes( setTSOattributes(order, product, customer, uniqueID) );
		} catch (Exception e) {
			throw new AbiException(e.getMessage());
		}
        try {
            SOBindingStub binding;
            binding = (SOBindingStub) new SO_ServiceLocator().getSOPort(new URL(url));
            TSO_DATAHolder tsoDataHolder = new TSO_DATAHolder(TSOData);
            // The stub works through the holder, and the reply is read back from holder.value
            // rather than from the TSOData passed in.
            binding.process(tsoDataHolder);
            resultCode=tsoDataHolder.value.getTSOresult().getStatusCode();

            	// "0" is success; "1" logs the service's error code and description; any other
            	// code logs a generic line; both failure paths throw the same id.
            	if(!resultCode.equals("0")){
            		if(resultCode.equals("1")){
            		log.fatal(trxId + " F36 Process webservice call basarisiz. Hata Kodu: "+
            				tsoDataHolder.value.getTSOresult().getErrorCode() + "  Hata mesaji: " + tsoDataHolder.value.getTSOresult().getErrorDescription());
					throw new AbiException(SECURE_INTERNET_EXCEPTION_ID);
            		}
            		log.fatal(trxId + " F36 Process webservice call sirasinda hata alindi. ");
            		throw new AbiException(SECURE_INTERNET_EXCEPTION_ID);
            	}
        } catch (MalformedURLException e) {
            log.fatal(trxId + " MalformedURLException caught: " + e);
            throw new AbiException(e.getMessage());
        } catch (ServiceException e) {
        	log.fatal(trxId + " ServiceException while calling F36 Process: "+e.getMessage());
            throw new AbiException(e.getMessage());
        } catch (RemoteException e) {
            log.fatal(trxId + " RemoteException while calling F36 Process: "+e.getMessage());
            throw new AbiException(e.getMessage());
        }
 }

 public TSOheader setTSOHeader(Product product, String uniqueID) throws AbiException{

	  TSOheader tsoh = new TSOheader();

	  // For example, a gsm number of 5321234567 gives the MSISDN "905321234567"; the attribute
	  // list uses the same format.
	  tsoh.setMSISDN("90"+product.getGsmno().toString());
	  tsoh.setOrderId(uniqueID);
	  tsoh.setTSOlabel("SUBSCRIPTION_CREATE");
	  tsoh.setPriority(1);
	  tsoh.setSubmitTSO("SUBSCRIPTION_CREATE");

 return tsoh;

 }
 
 // Pads the order id to 19 digits using the fixed default prefix
 public String generateUniqueOrderID(String orderId){
	 	String strDefault = "1160000000000000000";
		// For example, order id "12345" (5 chars) keeps the first 14 chars of the default, giving
		// "1160000000000012345"; an id longer than 19 chars makes the end index negative and
		// substring throws.
		return strDefault.substring(0, 19-orderId.length())+orderId;
	}
 
 private String getPortAddress() throws AbiException{
	 	// Looked up under the reference key F36_WS_URL.
	 	if(END_POINT_ADDRESS==null || "".equals(END_POINT_ADDRESS)){
	 		END_POINT_ADDRESS = getActiveReferenceDescriptionEnsureSingleEntry("F36_WS_URL");
	 	}		
		return END_POINT_ADDRESS;
	}
 
 private String getStandardCatalogOfferId() throws AbiException{
	 	// Same lazy caching as getPortAddress, under the key SECUREINTERNET_STANDARD_CATALOG.
	 	if(standardCatalogOfferId==null || "".equals(standardCatalogOfferId)){
	 		standardCatalogOfferId = getActiveReferenceDescriptionEnsureSingleEntry("SECUREINTERNET_STANDARD_CATALOG");
	 	}		
		return standardCatalogOfferId;
	}
	
 
 private TSOattributes setTSOattributes(Order order, Product product, Customer customer, String uniqueID) throws Exception, AbiException {
	
	String strUser;
		
	// The standard offer is the default and is read even when a product-specific offer later
	// replaces it.
	String catalogOfferID = getStandardCatalogOfferId();

	String BSSOSSOwnerAccountID = null;
											
	// Prefers the modifying user's name; otherwise the entry user's name is used, with no null
	// check on the entry user.
	if (order.getModifyUser()!=null && order.getModifyUser().getUsername()!=null){
		strUser=order.getModifyUser().getUsername();
	}else{
		strUser=order.getEntryUser().getUsername();
	}
					
    // Left null when there is no BSCS contract id, and that null is sent as the VALUE attribute.
    if (product.getProductExternalDetails()!=null && product.getProductExternalDetails().getBscsContractId()!=null){
    	BSSOSSOwnerAccountID = product.getProductExternalDetails().getBscsContractId().toString();
    	}
    
	// A product-level offer id overrides the standard one unless it is null or 0; for example, 0
	// keeps the standard catalog id.
	if (product.getProductPreferences()!=null && product.getProductPreferences().getSecureInternetOfferId()!=null && !(product.getProductPreferences().getSecureInternetOfferId().intValue() == 0)){
		catalogOfferID = product.getProductPreferences().getSecureInternetOfferId().toString();
	}
		
	Attribute attributes [] = { new Attribute( "CHANNEL", "ABI" ), 
			                     new Attribute( "USER_ID", strUser ),
	 	                          new Attribute( "TRANSACTION_ID", uniqueID ),
		   		                 new Attribute( "CATALOG_OFFER_ID", catalogOfferID ),
			   	                new Attribute( "MSISDN", "90"+ product.getGsmno().toString() ),
	                            };
		
	// Builds a single SUBSCRIPTION_PROFILE_ATTRIBUTE list holding one SDP_ATTRIBUTE list with
	// value "0", which carries the DETAIL_NAME/VALUE pair for the owner account.
	List listExId [] = new List [] { new List() }; 
	listExId[0].setName("SUBSCRIPTION_PROFILE_ATTRIBUTE");
	List listSDPExId [] = new List [] {new List()};
	listSDPExId[0].setName("SDP_ATTRIBUTE");
	listSDPExId[0].setValue("0");
	Attribute sdpAttrArr1 [] = {
		                         new Attribute( "DETAIL_NAME", "BSSOSS_OWNER_ACCOUNT_ID" ),
		                         new Attribute( "VALUE", BSSOSSOwnerAccountID ),      
			                    };
	listSDPExId[0].setAttribute(sdpAttrArr1);
	listExId[0].setList(listSDPExId);

	((JDBCCustomerOperationsDAO)customerOperationsDAO).insertLog(
               order,
               customer,
               product,
               new Integer(1),
	            "SubscribeSecureInternetStep - Parameters for msisdn:"+product.getGsmno().toString(),
               " CHANNEL:ABI"+" TRANSACTION_ID:"+uniqueID+" CATALOG_OFFER_ID:"+catalogOfferID+" USER_ID:"+strUser+" SDP_ATTRIBUTE:"+"0"+" DETAIL_NAME:"+ "BSSOSS_OWNER_ACCOUNT_ID" +" VALUE:"+BSSOSSOwnerAccountID,
               new Integer(150),
               null);
	
	// The insertLog call above runs before this object is created, so a logging failure stops the
	// request and surfaces as an AbiException from process454.
	TSOattributes tsoa = new TSOattributes(attributes,listExId);
	
	return  tsoa;

 }

 /**
  * Ignores the context and returns the AbstractStep constant.
  */
 public boolean needsQueue(ProcessContext ctx) {return AbstractStep.NEEDS_QUEUE;}

}
