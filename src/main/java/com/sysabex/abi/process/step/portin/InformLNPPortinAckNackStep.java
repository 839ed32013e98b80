/*
 * Tells the number-portability side, through a BO queue, whether each port-in product was
 * accepted. It marks each product with an ACK or NACK id taken from its flow status and copies the
 * order with only those products. That copy is converted to the BO web-service model and stripped
 * to numbers, flow statuses and transaction info. Axis then serializes it into namespace-free XML
 * for enqueAckNackToBoAQ, and a non-empty enqueue result is raised as AbiException id 18.
 * getProductSet separately returns the order's products whose status is not in
 * INV_FLOWSTATUS_CODES.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.WSOrderObjectConverter;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.MessageContext;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.ser.BeanSerializer;
import org.apache.axis.server.AxisServer;
import org.xml.sax.helpers.AttributesImpl;

public class InformLNPPortinAckNackStep extends AbstractStep{
	
	private CommonOperationsDAO commonOperationsDAO=new JDBCCommonOperationsDAO(); 
	/**
	 * Statuses 7, 8, 10 and 11, checked in getProductSet through the inherited productInStatus.
	 */
	public static final int[] INV_FLOWSTATUS_CODES = new int[] { 7, 8, 10, 11 };
	/**
	 * Read and parsed once when the class loads; a missing or non-numeric property makes class
	 * initialization fail.
	 */
	private static Integer PORTIN_ACK = new Integer(AbiConfigurator.getProperty("PORTIN_ACK"));
	private static Integer PORTIN_NACK = new Integer(AbiConfigurator.getProperty("PORTIN_NACK"));
	private static final String stepName = "InformLNPPortinAckNackStep" ;
	String url = AbiConfigurator.getProperty("PORTIN_ABILNP_PORTACTIVATEACKNACK_LNK");
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.info(trxId + stepName + "  " + ToStringFacade.toString(ctx.getProduct()));
    	Order abiOrder = ctx.getOrder();
    	Order informLNPOrder = new Order();
    	
    	try {
			// If cloning fails, the error is only logged and the empty Order created above is sent
			// instead, carrying nothing of the original but the products set below.
			informLNPOrder = (Order) abiOrder.clone();
		} catch (CloneNotSupportedException e) {
			
			log.fatal(e.toString());
			logException(e,trxId);
		}
    	
    	// Depending on the KR flow status set acknowledge ID for LNP Process;
    	// products in status 7 or 8 are not sent, status 10 gets ACK, the rest NACK
    	Product[] abiProduct = abiOrder.getProducts();
    	// Indexed like abiProduct, so skipped products leave null gaps that the second loop
    	// removes.
    	Product[] toLnpProduct = new Product[abiProduct.length];
    	int count=0;
    	for(int k=0; k < abiProduct.length; k++){
    		
    		if ( (abiProduct[k].getFlowStatus().getId().longValue() != 7L) &&
    		     (abiProduct[k].getFlowStatus().getId().longValue() != 8L)){
    			if(abiProduct[k].getFlowStatus().getId().longValue() == 10L){
    				abiProduct[k].getFlowStatus().setPortAcknowledgeId(PORTIN_ACK);
    			}else{
    				abiProduct[k].getFlowStatus().setPortAcknowledgeId(PORTIN_NACK);
    			}
    			toLnpProduct[k] = abiProduct[k];
    			count++;
    		}
    	}
    	
    	// Compacts while keeping order; e.g. statuses 10, 7, 11 give [p0, null, p2] and count 2,
    	// so the final array holds p0 with ACK and p2 with NACK.
    	Product[] finalLnpProduct = new Product[count];
    	int index=0;
    	for(int j=0 ; j<abiProduct.length; j++)
    	{
    		if(toLnpProduct[j] != null)
    		{
    			finalLnpProduct[index] = toLnpProduct[j];
    			index++;
    		}
    	}

    	// When every product is in status 7 or 8, nothing is converted or enqueued and the step
    	// ends without error.
    	if(finalLnpProduct.length > 0){
    		log.info("InformLNPPortinAckNackStep finalLnpProductLength"+finalLnpProduct.length);
    		informLNPOrder.setProducts(finalLnpProduct);    

    		// Enqueue order to BO AQ
    		String orderAsString=null;
	   		try {
	   			
	        	tr.com.sysabex.www.BO.Order myOrder = WSOrderObjectConverter.ABIOrderToBoOrder(informLNPOrder);	        	

	        	orderAsString=simplifyOrderToAQ(myOrder); 
	        	
	        }catch(com.sysabex.abi.exception.AbiException ae){
            	log.error("order id:" + abiOrder.getId()+ " " + ae.getMessage());
                // Every conversion failure is wrapped as AbiException id 18 with the cause kept.
                throw new AbiException(18, ae); 
        	}catch (IllegalAccessException iaex) {
        		log.error("order id:" + abiOrder.getId()+ " " + iaex.getMessage());
            	throw new AbiException(18, iaex);
			} catch (InvocationTargetException ite) {
				log.error("order id:" + abiOrder.getId()+ " " + ite.getMessage());
				 throw new AbiException(18, ite);
			} catch (NoSuchMethodException nsme) {
				log.error("order id:" + abiOrder.getId()+ " " + nsme.getMessage());
				 throw new AbiException(18, nsme);
			}
    		
	    	log.info("InformLNPPortinAckNackStep enqueAckNackToBoAQ started orderId:"+ abiOrder.getId());
			String result = commonOperationsDAO.enqueAckNackToBoAQ(orderAsString);
			log.info("ACK_NACK_SENDTOAQ -->"+ orderAsString);
			// Null or empty means the enqueue succeeded; any other text is a return code and stops
			// the step.
			if (result!=null && !result.equalsIgnoreCase("")){
				AbiException aexp = new AbiException();
				aexp.setGuiDescription("UnableToEnqueue to BO AQ with return code :"+ result+" orderId:" + abiOrder.getId());
				aexp.setId(18);
				log.error("UnableToEnqueue to BO AQ with return code :"+ result+" orderId:" + abiOrder.getId());
    			throw aexp;
    		}	
    	}

    	log.info(trxId + stepName +"  HARCANAN SURE/MSEC: "+ (System.currentTimeMillis()-trxStime));
	}
	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
    @Override
    public Product[] getProductSet(Order order){

    	// Builds a new list, so the order's own product array is left unchanged.
    	List<Product> l = new ArrayList<Product>();
    	Product[] products = order.getProducts();
    	for ( int i = 0;i < products.length; i++ ){
    		Product product = products[i];
    		if ( !productInStatus(product, INV_FLOWSTATUS_CODES ) ){
    			l.add(product);
    		}
    	}
    	return l.toArray(new Product[l.size()]);
    }
    
    	/**
    	 * Works on the BO product objects themselves: the array is new, but its elements are the
    	 * same products, whose address, preference, external-detail, billing and contact fields
    	 * are nulled. Only the transaction info and these products reach the serialized order.
    	 */
    	private String simplifyOrderToAQ(tr.com.sysabex.www.BO.Order abiTempOrder)  throws AbiException{
    		
    		String orderAsString=null;
    		tr.com.sysabex.www.BO.Order simplifiedOrder = new tr.com.sysabex.www.BO.Order();
    		tr.com.sysabex.www.BO.Product[] simpleProduct = new tr.com.sysabex.www.BO.Product[abiTempOrder.getProducts().length];
    		for (int j=0 ; j<abiTempOrder.getProducts().length ; j++){
        		simpleProduct[j]=abiTempOrder.getProducts()[j];
        		simpleProduct[j].setGsmno(new Long(abiTempOrder.getProducts()[j].getGsmno().longValue()));
        		simpleProduct[j].setFlowStatus(abiTempOrder.getProducts()[j].getFlowStatus());
        		simpleProduct[j].setAddresses(null);
        		simpleProduct[j].setProductPreferences(null);
        		simpleProduct[j].setProductExternalDetails(null);
        		simpleProduct[j].setBillingAddress(null);
        		simpleProduct[j].setContactTelephone(null);
        		simpleProduct[j].setFixedBillingAddress(null);
        	}
               	    		
    		simplifiedOrder.setExtTransactionInfo(abiTempOrder.getExtTransactionInfo());       	
    		simplifiedOrder.setProducts(simpleProduct);
    		
    		try {
    		// Namespaces are removed and the output is indented; any failure is handed to
    		// throwAsAbiExc.
    		orderAsString=serializeAxisObject(simplifiedOrder, true, true);
    		}
    		catch(Exception e)
    		{
    			throwAsAbiExc(e);
    			
    		}
    		
    		return orderAsString;
    	}
    	
			/**
			 * Synchronized on the class, so only one serialization runs at a time; each call
			 * builds its own AxisServer and SerializationContext.
			 */
			public static synchronized String serializeAxisObject(Object obj, boolean removeNamespaces, boolean prettyPrint)
									throws Exception {
								StringWriter outStr = new StringWriter();
								TypeDesc typeDesc = getAxisTypeDesc(obj);
								QName qname = typeDesc.getXmlType();
							
								/* Strip a leading '>' from anonymous type names. */
								String lname = qname.getLocalPart();
							
								// The length check leaves a name that is only ">" as it is, so the
								// QName never gets an empty local part.
								if (lname.startsWith(">") && lname.length()>1) {
									lname = lname.substring(1);
								}
							
								if (removeNamespaces)
									qname = new QName(lname);
								else
									qname = new QName(qname.getNamespaceURI(), lname);
							
							
								AxisServer server = new AxisServer();
								BeanSerializer ser = new BeanSerializer(obj.getClass(), qname, typeDesc);
							
								SerializationContext 	ctx = new SerializationContext(outStr, new MessageContext(server));
							
								// No XML declaration and no multi-ref elements, so nested beans
								// are written inline.
								ctx.setSendDecl(false);
								ctx.setDoMultiRefs(false);
								ctx.setPretty(prettyPrint);
								try {
								ser.serialize(qname, new AttributesImpl(), obj, ctx);
								} catch(Exception e) {
									throw new Exception("Unable to serialize object " + obj.getClass().getName(), e);
								}
							
								String xml = outStr.toString();
				
								if (removeNamespaces) {
						
									// The regexes drop namespace declarations, xsi type and nil
									// markers, SOAP array types and ns prefixes. Because .*? is
									// lazy, the last two match only the literal "<Order" and
									// "</Order". So "<Order>" becomes an OrderBO start tag with a
									// fixed default namespace, and "</Order>" becomes
									// "</OrderBO>".
									xml = xml
											.replaceAll(" xmlns[:=].*?\".*?\"", "")
											.replaceAll(" xsi:type=\".*?\"", "")
											.replaceAll(" xsi:nil=\".*?\"", "")
											.replaceAll(" soapenc:arrayType=\".*?\"", "")
											.replaceAll("<ns.*?:", "<")
											.replaceAll("</ns.*?:", "</")
											.replaceAll("<Order.*?", "<OrderBO xmlns=\"http://www.operator.example/BO\"")
											.replaceAll("</Order.*?", "</OrderBO");
								
								}
								return xml;
							}
							
	public static synchronized TypeDesc getAxisTypeDesc(Object obj)
										throws Exception {
									Class objClass = obj.getClass();
							
									try {
										// getTypeDesc is looked up by name on the object's class;
										// any lookup or call failure is rethrown with the class
										// name.
										Method methodGetTypeDesc = objClass.getMethod("getTypeDesc");
										TypeDesc typeDesc = (TypeDesc) methodGetTypeDesc.invoke(obj);
										return typeDesc;
									} catch (Exception e) {
										throw new Exception("Unable to get Axis TypeDesc for " + objClass.getName(), e);
									}
								}
    
    
}
