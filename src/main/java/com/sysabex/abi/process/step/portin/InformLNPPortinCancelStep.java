/*
 * Sends a port-in cancellation for an order to the BO system through a database queue. execute
 * clones the order and keeps each product whose flow status id is neither 7 nor 8. Each kept
 * product gets a port acknowledge id: products in a cancel state get NACK or ACK, chosen by
 * hasValidMarker, and may also get an error code from their reject reason; all others get 0. When
 * fullCancelCounter finds every product in a final or cancel state, the order status gets
 * acknowledge id 1, and the order is then converted, serialized to namespace-free XML by
 * serializeAxisObject and enqueued. getProductSet narrows the step's products to those carrying
 * the marker that hasValidMarker looks for.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.ExceptionReason;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.WSOrderObjectConverter;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.io.StringWriter;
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

public class InformLNPPortinCancelStep extends AbstractStep {

	/**
	 * All four of these refs must match on one single ExternalTransactionInfo entry for
	 * hasValidMarker to return true.
	 */
	private final static int NEXTERNAL_SYSTEM_REF = 4;
	private final static int NEXTERNAL_USAGE_REF = 2;
	private final static int NEXTERNAL_USAGE_TYPE_REF = 5;
	private final static int NGENERATE_SOURCE_TYPE_REF = 1;
	private CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();

	/**
	 * Parsed from configuration when the class initialises, so a value that is not a decimal
	 * integer makes class loading fail with NumberFormatException.
	 */
	private static Integer FLOWSTATIPTAL = new Integer(AbiConfigurator.getProperty("FLOWSTATIPTAL"));
	private static Integer FLOWSTATGECERSIZ = new Integer(AbiConfigurator.getProperty("FLOWSTATGECERSIZ"));
	private static Integer FLOWSTATPORTINCANCEL = new Integer(AbiConfigurator.getProperty("FLOWSTATPORTINCANCEL"));
	private static Integer PORTIN_NACK = new Integer(AbiConfigurator.getProperty("PORTIN_NACK"));
	private static Integer PORTIN_ACK = new Integer(AbiConfigurator.getProperty("PORTIN_ACK"));
 
	private static final String stepName = "InformLNPPortinCancelStep";
	/**
	 * Flow status 5 with process 202 or 144 is treated as a cancel state by both
	 * checkCancelFlowControl and fullCancelCounter.
	 */
	private static final Integer cancelFlowStatIdWaitingControl = new Integer(5);
	private static final Integer cancelProcessIdWaitingControl = new Integer(202);
	private static final Integer cancelProcessIdInitialControl = new Integer(144);
	private CommonCodesReadDAO commonCodesReadDAO = new JDBCCommonCodesReadDAO();

    String url = AbiConfigurator.getProperty("PORTIN_BOLNP_PORTINCANCEL_LNK");

	/**
	 * LNP
	 * Sistem arasinda port cancelleyi bildirir...
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		
		if (log.isDebugEnabled()) {
			log.debug(trxId + "InformLNPCancelStep  "	+ ToStringFacade.toString(ctx.getProduct()));
		}
		Order abiOrder = ctx.getOrder();
		Order informLNPOrder = new Order();
		try {
			// If cloning fails, informLNPOrder stays a fresh empty Order, so only products and
			// status set below reach BO.
			informLNPOrder = (Order)abiOrder.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		Product abiProduct[] = abiOrder.getProducts();
		// Indexes line up with abiProduct, and skipped products leave null slots that are
		// compacted out later. Kept entries are the very same Product objects as in abiProduct.
		Product toLnpProduct[] = new Product[abiProduct.length];
		Status tempstatus = new Status();
		boolean checkFlow = false;
		int count = 0; 
		for ( int k=0; k<abiProduct.length; k++) { 
			// Products in flow status 7 or 8 are left out of the message, but they still count
			// toward fullCancelCounter.
			if ((abiProduct[k].getFlowStatus().getId().longValue() != 7)	&& (abiProduct[k].getFlowStatus().getId().longValue() != 8)) {
				
				toLnpProduct[k] = abiProduct[k];
				
				checkFlow = checkCancelFlowControl(abiProduct[k]);
				if (checkFlow) {
					
					log.debug("Cancel Req Flowstat/processId" + abiProduct[k].getFlowStatus().getId().intValue() + "/" + abiProduct[k].getFlowStatus().getProcessId().intValue()  );
					tempstatus = abiProduct[k].getFlowStatus();
										
					if (abiProduct[k].getExtTransactionInfo() != null) {
						// A product in a cancel state gets NACK when it carries the marker, and
						// ACK when it has no marker or no external transaction info at all.
						if (hasValidMarker(abiProduct[k].getExtTransactionInfo()))
							tempstatus.setPortAcknowledgeId(PORTIN_NACK);
						else
							tempstatus.setPortAcknowledgeId(PORTIN_ACK);
					} 
					else {
						tempstatus.setPortAcknowledgeId(PORTIN_ACK);
					}
					if(abiProduct[k].getRejectReason()!=null && abiProduct[k].getRejectReason().getId()!=null){
						ExceptionReason expreason = new ExceptionReason();
						try {
							// If the lookup throws, the trace is printed and the fresh, empty
							// ExceptionReason is checked instead, so the error code is left
							// unchanged.
							expreason = commonCodesReadDAO.getExceptionReasonById(new Long(abiProduct[k].getRejectReason().getId().longValue()));
						} catch (AbiException e) {
							e.printStackTrace();
						}
						// Only a non-empty reason code replaces the status error code.
						if(expreason.getCode()!=null&&!expreason.getCode().equals("")){
							log.debug("Port Cancel reason code for BO: " + expreason.getCode());
							tempstatus.setErrorCode(expreason.getCode());
						}
					}
					toLnpProduct[k].setFlowStatus(tempstatus);
				}
				else {
					log.debug("Cancel Req NORMAL Products Flowstat/processId" + abiProduct[k].getFlowStatus().getId().intValue() + "/" + abiProduct[k].getFlowStatus().getProcessId().intValue());
					// Products that are not in a cancel state are sent with acknowledge id 0.
					toLnpProduct[k].getFlowStatus().setPortAcknowledgeId(new Integer(0));
				}
				count++;
			}
		}

		// Compacts the kept products. For example, flow ids [7, 5 with process 202, 3] give
		// toLnpProduct [null, p1, p2], count 2 and finalLnpProduct [p1, p2].
		Product finalLnpProduct[] = new Product[count];
		int j = 0;
		for (int i=0; i<abiProduct.length; i++) {
			if (toLnpProduct[i] != null) {
				finalLnpProduct[j] = toLnpProduct[i];
				j++;
			}
		}
		informLNPOrder.setProducts(finalLnpProduct);
		
		// Acknowledge id 1 on the order status marks a full cancel. A missing status is created so
		// the flag still reaches BO.
		if (fullCancelCounter(abiProduct)) {
			log.debug("Full Cancel returns true");
			if (informLNPOrder.getStatus() != null)
				informLNPOrder.getStatus().setPortAcknowledgeId(new Integer(1));
			else {
				Status orderStatus = new Status();
				orderStatus.setPortAcknowledgeId(new Integer(1));
				informLNPOrder.setStatus(orderStatus);
			}
		}

		// Nothing is enqueued when no product was kept, for example when every product is in
		// status 7 or 8.
		if (finalLnpProduct.length > 0) {
			if (log.isDebugEnabled()) {
				log.debug(	"InformLNPCancelStep" + " finalLnpProductLength"+ finalLnpProduct.length);
			}

			tr.com.sysabex.www.BO.Order boOrder = null;
			
			try {
				// A conversion failure is handed to throwAsAbiExc.
				boOrder = WSOrderObjectConverter.ABIOrderToBoOrder(informLNPOrder);
			} catch (Exception e) {
				throwAsAbiExc(e);
			}
			
			String orderAsString = null;
	        try {
				// Namespaces are stripped and the output is pretty-printed, which is the form
				// enqueued below.
				orderAsString = serializeAxisObject(boOrder, true, true);
			} catch (Exception e) {
				throwAsAbiExc(e);
			}
			
			// A null or empty result means the enqueue succeeded. Any other text is the failure
			// code reported in the exception.
			String result = commonOperationsDAO.enqueToBoAQ(orderAsString,"PortInCancelABI2BO");
		    if (log.isDebugEnabled()) {
				log.debug("Portin_Request_SENDTOAQ -->"+ orderAsString);
			}
			if ((result != null) && !result.equalsIgnoreCase("")) {
				AbiException aexp = new AbiException();
				aexp.setGuiDescription("UnableToEnqueue to BO AQ with return code :" + result);
				aexp.setId(18);
				throw aexp;
			}

		}
		if (log.isDebugEnabled()) {
			log.debug(trxId + "InformLNPCancelStep HARCANAN SURE/MSEC: "	+ (System.currentTimeMillis() - trxStime)); 
		}
	}
	
	/**
	 * Builds a BeanSerializer from the object's own Axis TypeDesc and writes the object inline,
	 * without multi-refs or an XML declaration, into a string. When removeNamespaces is set, regex
	 * passes strip the namespace, type and nil attributes and the prefixes, and give the root tag
	 * a fixed default namespace.
	 */
	public static synchronized String serializeAxisObject(Object obj,
			boolean removeNamespaces, boolean prettyPrint) throws Exception {

		// Generate type descriptor
		StringWriter outStr = new StringWriter();

		TypeDesc typeDesc = getAxisTypeDesc(obj);
		QName qname = typeDesc.getXmlType();
		String lname = qname.getLocalPart();
		// Strips a leading '>' from the type name, so ">Order" becomes "Order". A bare ">" is kept
		// because of the length check.
		if (lname.startsWith(">") && lname.length() > 1)
			lname = lname.substring(1);
		qname = removeNamespaces ? new QName(lname) : new QName(qname
				.getNamespaceURI(), lname);

		// Generate serializer
		AxisServer server = new AxisServer();
		BeanSerializer ser = new BeanSerializer(
				obj.getClass(), qname, typeDesc);
		// Each call builds a fresh AxisServer and MessageContext only to back this serialization.
		SerializationContext ctx = new SerializationContext(
				outStr, new MessageContext(server));

		// Set serialization context options
		ctx.setSendDecl(false); // Do not send xml declaration <?xml,
		// etc.
		// defined as version 1.0
		ctx.setDoMultiRefs(false); // Serialize objects inline
		ctx.setPretty(prettyPrint); // Format the message

		// Serialize the object
		try {
			// Any serializer failure is rethrown with the class name attached.
			ser.serialize(qname, new AttributesImpl(), obj, ctx);
		} catch (Exception e) {
			throw new Exception("Unable to serialize object "
					+ obj.getClass().getName(), e);
		}

		// Get the serialized XML
		String xml = outStr.toString();

		// Remove unwanted namespaces
		if (removeNamespaces) {
			// Traced on "<ns1:Order xmlns:ns1=\"...\">": the xmlns attribute is dropped, the
			// "<ns1:" prefix becomes "<", and "<Order" becomes "<OrderBO" with the BO default
			// namespace. Closing tags "</Order" become "</OrderBO" in the same way.
			xml = xml
					.replaceAll(" xmlns[:=].*?\".*?\"", "")
					.replaceAll(" xsi:type=\".*?\"", "")
					.replaceAll(" xsi:nil=\".*?\"", "")
					.replaceAll(" soapenc:arrayType=\".*?\"", "")
					.replaceAll("<ns.*?:", "<").replaceAll("</ns.*?:", "</")
					.replaceAll("<Order.*?",
							"<OrderBO xmlns=\"http://www.sysabex.com.tr/BO\"")
					.replaceAll("</Order.*?", "</OrderBO");
		}

		return xml;
	}

	/**
	 * Calls the bean's public no-argument getTypeDesc by reflection. Any failure, including a
	 * class without that method, is wrapped in an Exception naming the class.
	 */
	public static synchronized TypeDesc getAxisTypeDesc(Object obj)
			throws Exception {

		// Get object class
		Class objClass = obj.getClass();

		// Invoke the "getTypeDesc" method via reflection
		try {
			Method methodGetTypeDesc = objClass
					.getMethod("getTypeDesc");
			TypeDesc typeDesc = (TypeDesc) methodGetTypeDesc.invoke(obj);
			return typeDesc;
		} catch (Exception e) {
			throw new Exception("Unable to get Axis TypeDesc for "
					+ objClass.getName(), e);
		}
	}

	@Override
	public boolean needsQueue(ProcessContext ctx)   {  
		// Returns the inherited NEEDS_QUEUE value, whatever the context.
		return NEEDS_QUEUE;  
	}
	
	@Override
	public Product[] getProductSet(Order order) {
		List<Product> l = new ArrayList<Product>();
		// Keeps only the base class's products that carry the marker, so an order without marked
		// products yields an empty array.
		Product[] validProducts = super.getProductSet(order);
		for (int i = 0; i < validProducts.length; i++) {
			Product product = validProducts[i];
			if (hasValidMarker(product.getExtTransactionInfo()))
				l.add(product);
		}
		return l.toArray(new Product[l.size()]);
	}
	
	private boolean hasValidMarker(ExternalTransactionInfo[] extTransactionInfo) {
		if (extTransactionInfo != null) {
			for (int i = 0; i < extTransactionInfo.length; i++) {
				ExternalTransactionInfo externalTransactionInfo = extTransactionInfo[i];
				// Each entry is checked in turn, and the first one matching all four refs ends the
				// search.
				if (
						(externalTransactionInfo.getSourceTypeRef().intValue() == NGENERATE_SOURCE_TYPE_REF) &&
						(externalTransactionInfo.getSystemRef().intValue() == NEXTERNAL_SYSTEM_REF)           &&
						(externalTransactionInfo.getUsageRef().intValue() == NEXTERNAL_USAGE_REF)			&&
						(externalTransactionInfo.getUsageTypeRef().intValue() == NEXTERNAL_USAGE_TYPE_REF)
						)
				{
					return true;
				}
			}
		
			// An empty array also reaches this and returns false, as a null array does below.
			return false;
		}
		else {
			return false;
		}
	}
	
	
	// True when every product is already in one of the counted final or cancel states
	private boolean fullCancelCounter(Product[] prdArray) {
		int productCount = prdArray.length;
		int cancelCount = 0;
		// The five tests match different id or process values, so each product adds at most one.
		// Three products in states 7, 5 with process 202, and 3 count 2, which is not 3, so the
		// result is false; an empty array gives 0 == 0, which is true.
		for (int i=0; i<prdArray.length; i++) {
			if (prdArray[i].getFlowStatus().getId().longValue() == 7
				)
				cancelCount++;
			if (prdArray[i].getFlowStatus().getId().longValue() == 8
					) 
				cancelCount++;
			if (prdArray[i].getFlowStatus().getId().longValue() == 10
					) 
				cancelCount++;
			if ((prdArray[i].getFlowStatus().getId().intValue() == cancelFlowStatIdWaitingControl.intValue())
				&& (prdArray[i].getFlowStatus().getProcessId().intValue() == cancelProcessIdWaitingControl.intValue())
				)
				cancelCount++;
			if ((prdArray[i].getFlowStatus().getId().intValue() == cancelFlowStatIdWaitingControl.intValue())
				&& (prdArray[i].getFlowStatus().getProcessId().intValue() == cancelProcessIdInitialControl.intValue())
				)
				cancelCount++;
		}
		
		if (cancelCount == productCount)
			return true;
		else
			return false;
	}

	private boolean checkCancelFlowControl(Product checkProduct) {
		boolean checkFlow = false;
		if ((checkProduct.getFlowStatus().getId().intValue() == cancelFlowStatIdWaitingControl.intValue())	
				&& (checkProduct.getFlowStatus().getProcessId().intValue() == cancelProcessIdWaitingControl.intValue())
				) {
			checkFlow = true;
		}
		else if ((checkProduct.getFlowStatus().getId().intValue() == cancelFlowStatIdWaitingControl.intValue())	
				&& (checkProduct.getFlowStatus().getProcessId().intValue() == cancelProcessIdInitialControl.intValue())
				) {
			checkFlow = true;
		}
		else if	(checkProduct.getFlowStatus().getId().intValue() == FLOWSTATPORTINCANCEL.intValue()){
			checkFlow = true;
		}
		else checkFlow = false;
		return checkFlow;
	}
	
}
