/*
 * Builds a UCGE transition request that switches one line's video-call service on or off. It
 * serializes the request to XML with Axis and enqueues it through CommonOperationsDAO. The request
 * carries the transaction id and date, the channel, dealer and cost-center codes and the
 * application name. It also carries a one-product copy of the order converted to the BO model, a
 * single service entry with id 2, and a contact id taken from the order's external transaction
 * info. The XML is built with Axis's BeanSerializer using the object's own TypeDesc, then
 * rewritten so that every element uses the ns1 prefix.
 */
package com.sysabex.abi.process.step.threeg;

import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.externaltransaction.ExternalTransactionDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.externaltransaction.JDBCExternalTransactionDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.threeg.util.ThreeGServiceUtil;
import com.sysabex.abi.utils.WSOrderObjectConverter;
import com.sysabex.toska.model.ucge.TransitionServiceRequest;

import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.MessageContext;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.ser.BeanSerializer;
import org.apache.axis.server.AxisServer;
import org.xml.sax.helpers.AttributesImpl;

import tr.com.sysabex.www.BO.Uccs_service;
import tr.com.sysabex.www.BO.Ucge;
import tr.com.sysabex.www.BO.Ucge_Input;

public class TransitionVideoCallStep extends com.sysabex.abi.process.step.AbstractStep {
	
    private static String END_POINT_ADDRESS;
	
	
	private static String SERVICE_ACTIVE = "a";
	private static String SERVICE_DEACTIVE = "d";	
	
	
	private static String PROCESS_TYPE_3G3G = "3Gto3G";	
	
	private static int TRANSITION_VIDEO_CALL_LINK_ID = 651;
        
   /**
    * Used only to reload the order's external transaction info when looking for the contact id.
    */
   protected ExternalTransactionDAO externalTransactionDAO = new JDBCExternalTransactionDAO();
   private CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();        
  
	
	public TransitionVideoCallStep() {

	}
	





    /**
	 * @see com.sysabex.abi.process.step.Step#execute(com.sysabex.abi.process.step.ProcessContext)
	 */
	public void execute(final ProcessContext ctx) throws AbiException {
		final String trxId = ctx.getTrxId();
		final long trxStime = System.currentTimeMillis();
		Ucge_Input ucgeInput = null;
        String xmlInput = null;
		
		// prepareUcgeInput already wraps its own failures as AbiException 18, so those escape here
		// before anything is enqueued.
		ucgeInput = prepareUcgeInput(ctx);
		
		try{
                    // The namespaces are kept and pretty printing is on. The queue call runs only
                    // if serialization succeeds, and any failure from either becomes an
                    // AbiException via asAbiException.
                    xmlInput = serializeAxisObject(ucgeInput, false, true); 
                     if(log.isDebugEnabled()){
                    	 log.debug("xmlInput : " + xmlInput);
                     }
                         String result = commonOperationsDAO.enqueThreeGRequestToBoAQ(xmlInput);
                         
                         if(log.isDebugEnabled()){
                          log.debug("result : " + result);
                         }
                      
                }catch(Exception e){
                    throw AbiException.asAbiException(e);
                }
		
		
		
		if(log.isDebugEnabled()){
			log.debug(trxId + " icin enqueThreeGRequestToBoAQ icin  HARCANAN SURE/MSEC: " +
	                (System.currentTimeMillis() - trxStime));			
		}
		

	} 
        
        
        
        /**
         * This is static synchronized, so all callers in the JVM serialize one at a time. A new
         * AxisServer and MessageContext are created for every call. The root QName comes from the
         * object's TypeDesc, and a leading ">" on the local part, as in ">Ucge_Input", is dropped
         * to give "Ucge_Input".
         */
        public static synchronized String serializeAxisObject(Object obj, boolean removeNamespaces, boolean prettyPrint) throws Exception
        {
        	
            StringWriter outStr = new StringWriter();
            TypeDesc typeDesc = getAxisTypeDesc(obj);
            
            QName qname = typeDesc.getXmlType();
            String lname = qname.getLocalPart();
            if(lname.startsWith(">") && lname.length()>1){
            	lname = lname.substring(1);
            }
            qname = removeNamespaces ? new QName(lname) : new QName(qname.getNamespaceURI(), lname);

            AxisServer server = new AxisServer();
            BeanSerializer ser = new BeanSerializer(obj.getClass(), qname, typeDesc);
            SerializationContext ctx = new SerializationContext(outStr, new MessageContext(server));
            // XML declarations and multi-ref encoding are switched off, so the output is a single
            // element tree that can be prefixed by the string edits below.
            ctx.setSendDecl(false);
            ctx.setDoMultiRefs(false);
            ctx.setPretty(prettyPrint);

            try {
              ser.serialize(qname, new AttributesImpl(), obj, ctx);
            }catch (Exception e) {
              throw new Exception("Unable to serialize object " + obj.getClass().getName(), e);
            }
            
            String xml = outStr.toString();
            
            // Clean up the document
            if (removeNamespaces) {
               // This cleanup runs only when removeNamespaces is true; execute passes false, so
               // its requests skip it.
               xml = xml.replaceAll(" xmlns[:=].*?\".*?\"", "")
                        .replaceAll(" xsi:type=\".*?\"", "")
                        .replaceAll(" xsi:nil=\".*?\"", "")
                        .replaceAll(" soapenc:arrayType=\".*?\"", "")
                        .replaceAll("<ns.*?:", "<")
                        .replaceAll("</ns.*?:", "</")
                        .replaceAll("<Order.*?", "<OrderBO xmlns=\"http://www.operator.example/BO\"")
                        .replaceAll("</Order.*?", "</OrderBO");
            }
            // Trace for "<a></a>": the first edit gives "<ns1:a><ns1:/a>", the second finds no
            // "</" left, and the third turns "<ns1:/" into "</ns1:", giving "<ns1:a></ns1:a>". The
            // next two collapse doubled prefixes on elements that already had ns1.
            xml = xml.replaceAll("<", "<ns1:");
            xml = xml.replaceAll("</", "</ns1:");
            xml = xml.replaceAll("<ns1:/", "</ns1:");
            xml = xml.replaceAll("<ns1:ns1:", "<ns1:");
            xml = xml.replaceAll("</ns1:ns1:", "</ns1:");

            // An element that had ns2, such as "<ns2:b>", became "<ns1:ns2:b>" above. Here it
            // becomes "<ns1:ns1:b>" and then "<ns1:b>". Finally the root element's ucge_Input name
            // is renamed to UcgeTransitionElement.
            xml = xml.replaceAll("ns2:", "ns1:").
                                  replaceAll("ns1:ns1:", "ns1:").
                                  replaceAll(":ucge_Input", ":UcgeTransitionElement");


            log.debug("ThreeGOnOffStep serialize xml successfully");
            log.debug("ThreeGOnOffStep input xml " + xml);

            return xml;
          }
        
          /**
           * The generated bean class must expose a public no-argument getTypeDesc. If it does not,
           * or the call fails, the error is wrapped with the class name.
           */
          public static synchronized TypeDesc getAxisTypeDesc(Object obj) throws Exception
          {
            Class objClass = obj.getClass();
            try{

              Method methodGetTypeDesc =  objClass.getMethod("getTypeDesc");
              TypeDesc typeDesc = (TypeDesc)methodGetTypeDesc.invoke(obj);
              return  typeDesc;

            }catch (Exception e) {
              throw new Exception("Unable to get Axis TypeDesc for " + objClass.getName(), e);
            }
          }
	
 

	
	
	/**
	 * Reads everything from the context and builds the request object; any failure along the way
	 * is turned into AbiException 18.
	 */
	private Ucge_Input prepareUcgeInput(ProcessContext ctx) throws AbiException {
		
		String trxDate = null;
		Ucge_Input ucgeInput = null;
		
		try {
			String trxId = ctx.getTrxId();
			Product product = ctx.getProduct();
			User user = ctx.getOrder().getEntryUser();
			log.debug("TransitionVideoCallStep prepareUcgeInput basladi");
			// When the product has no entry date, it is read again from the database by product
			// id; its toString form becomes the transaction date.
			if (product.getEntryDate() == null) {
				log.debug(trxId + " product.getEntryDate is null, "
						+ "reading from db...");
				final Product dateProduct = productOperationsDAO.getProductInfo(product.getId());
				trxDate = dateProduct.getEntryDate().toString();
			} else {
				trxDate = product.getEntryDate().toString();
			}

			log.debug(trxId + " trxDate: " + trxDate);

			Order order = ctx.getOrder();

			String channel = "";
			channel = user.getChannel().getId().toString();
			
			log.debug(trxId + " channel:" + channel);
			// The dealer code and cost-center id default to "1" when the channel has none. The
			// dealer code is also reused below as the TAM code.
			String dealerId = "1";
			if (user.getChannel().getDealerCode()!=null){
				dealerId = user.getChannel().getDealerCode();
			}	
			log.debug(trxId + " dealerId" + dealerId);

			String tbo = "1";
			if (user.getChannel().getCostCenterId()!=null){
				tbo =ctx.getOrder().getEntryUser().getChannel().getCostCenterId().toString();
			}
			
			log.debug(trxId + " tbo:" + tbo);
			String userId = user.getUsername();
                        
                        // The video-call preference read here decides the active or deactive
                        // status of the service entry below.
                        long orderId = ctx.getOrder().getId();
                        String msisdn = product.getGsmno().toString();
                        
                        boolean videoCallService = product.getProductPreferences().isVideoCall();
                        
		  	
		  	ucgeInput = new Ucge_Input();
                  
                        final Product[] products = order.getProducts();
                        // The touch, EUI, IP address and caller-type fields come from the first
                        // product of the full order, not necessarily the context product.
                        if (products != null) {
                        	ucgeInput.setTouchId(products[0].getTouchId());
                        	ucgeInput.setEuiId(products[0].getEuiId());
                                ucgeInput.setIpAddress(products[0].getIpAddress());
                                ucgeInput.setCallerType(products[0].getCallerType());
                        }
                        
                        String contactId = "0";
                        // The database is consulted only when the order already carries external
                        // transaction info. The list loaded by order id replaces the order's copy.
                        // Only the first entry is examined, and its value becomes the contact id
                        // when systemRef is 5, usageTypeRef is 8 and the value is non-empty;
                        // otherwise the id stays "0".
                        if (order.getExtTransactionInfo() != null && order.getExtTransactionInfo().length >0){
                        	final ExternalTransactionInfo[] extTransactionInfo = externalTransactionDAO.listExternalTransactionInfoByOrder(orderId);
                        	order.setExtTransactionInfo(extTransactionInfo);
            				if (extTransactionInfo[0].getSystemRef() != null && 
            					extTransactionInfo[0].getUsageTypeRef() != null 	&&
            					extTransactionInfo[0].getSystemRef()==5 && 
            					extTransactionInfo[0].getUsageTypeRef() == 8 && 
            					extTransactionInfo[0].getValue() != null &&
            					extTransactionInfo[0].getValue().length()>0){
            					contactId = extTransactionInfo[0].getValue();
            				}	            				
                        }
          	  	

		    	ucgeInput.setTransaction_Id(trxId);
		    	ucgeInput.setChannel(channel);
                    	ucgeInput.setDealerId(dealerId);
                    	
                    	final Customer customer = ctx.getCustomer();
                    	log.debug(trxId + " order will be converted to BO order");
                    	// The BO order is converted from a reduced copy holding only the context
                    	// product and the context customer, so other products of the order are
                    	// left out of the request.
                    	tr.com.sysabex.www.BO.Order boOrder = WSOrderObjectConverter.ABIOrderToBoOrder(prepareNewOrder(order, product, customer));
                    	
                    	log.debug(trxId + " order is converted to BO order");
                        
                    	ucgeInput.setOrder(boOrder);
                    	ucgeInput.setOrderId(orderId);
                    	ucgeInput.setProcessType(PROCESS_TYPE_3G3G);
                    	ucgeInput.setTamCode(dealerId);
                    	ucgeInput.setTboCode(tbo);
                    	ucgeInput.setTransaction_Date(trxDate);
                    	ucgeInput.setUserId(userId);
                    	
                    	// The system id is the channel name that ThreeGServiceUtil gives for the
                    	// ordering application's id.
                    	String appName = ThreeGServiceUtil.getChannel(order.getEntryUser().getApplication().getId());
                    	ucgeInput.setSystem_Id(appName);
                        
                    	log.debug(trxId + " appName:" + appName);

                       //msisdnleri cekme ve convert islemleri
                 	   Ucge ucge = new Ucge();
                 	   ucge.setMsisdn(msisdn);

                 	   // evraksiz set ediliyor
                 	   ucge.setEvrak("N");

                 	   List ucapiServiceList = null;
                 	   ucapiServiceList = new ArrayList();
                 	   com.sysabex.toska.model.ucge.TransitionServiceRequest reqService = new com.sysabex.toska.model.ucge.TransitionServiceRequest();
                 	   // Service id 2 is set to SERVICE_ACTIVE ("a") when video call is wanted and
                 	   // to SERVICE_DEACTIVE ("d") otherwise. The list is then converted to the
                 	   // Uccs_service array the BO request needs.
                 	   reqService.setId(2);
                 	   if(videoCallService){
                 		   reqService.setStatus(SERVICE_ACTIVE);                 		   
                 	   }else{
                 		  reqService.setStatus(SERVICE_DEACTIVE);                 		    
                 	   }
                 	   
                 	   ucapiServiceList.add(reqService);
                 	   	                 	  

                 	   Uccs_service[] uccsList = null;
                 	   uccsList = (Uccs_service[])null;
                          uccsList = ThreeGServiceUtil.convertServiceList((List)ucapiServiceList);

                 	   
                 	  log.debug(trxId + " convertServiceList called successfully.");

                 	   ucge.setUccs_services(uccsList);

                 	   ucgeInput.setUcgeReq(ucge);
                 	   
                 	   //Operation code olarak contactId geciliyor boylece contactId ucapida ki contract callerId ile iliskilendirilecektir
                 	   ucgeInput.setOperation_Code(contactId);
                 	   
                 	  log.debug(trxId + "TransitionVideoCallStep contactId:" + contactId);
        

                 	   
		} catch (Exception e) {
			// An AbiException caught here is reused with its id forced to 18; any other exception
			// is wrapped as a new AbiException 18.
			String errMsg = "";
			AbiException ae;
			if (e instanceof AbiException) {
				ae = (AbiException) e;
				ae.setId(18);
				errMsg = ae.getGuiDescription();
			} else {
				ae = new AbiException(18, e);
				errMsg = e.toString();
			}
			// error message is limited to 1000 characters
			if(errMsg != null && errMsg.length() > 1000){
				errMsg = errMsg.substring(0, 1000);
			}
			ae.setGuiDescription("TransitionVideoCallStep: prepareUcgeInput hata: " + errMsg);
			log.error("TransitionVideoCallStep: prepareUcgeInput hata:  " + errMsg);
			throw ae;
		}
		return ucgeInput;
	}
	
	
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	/*
	 * Minimized copy of the order holding only the given product
	 */
	private Order prepareNewOrder(Order order, Product product, Customer customer) {
		// The copy gets the original's id, entry and modify dates and users. Its customer comes
		// from the context, and its product array holds just the given product.
		Order  newOrder = new Order ();
		newOrder.setId(order.getId());
		newOrder.setCustomer(customer);
		newOrder.setEntryDate (order.getEntryDate ());
		newOrder.setEntryUser (order.getEntryUser ());
		newOrder.setModifyDate (order.getModifyDate ());
		newOrder.setModifyUser (order.getModifyUser ());
		final Product products[] = new Product[1];
		products[0] = product ;
		newOrder.setProducts(products);
		return newOrder;
	}	
	


}
