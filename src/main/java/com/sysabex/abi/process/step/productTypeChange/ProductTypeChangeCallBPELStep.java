/*
 * Builds a product type change request and places it on a database queue. execute has
 * prepareAQInput fill a UTDBO in getUTDBO, which includes a remote lookup of the product's
 * previous base type and the order converted to its BO form. The request is then turned into XML
 * by serializeAxisObject and enqueued through CommonOperationsDAO. serializeAxisObject runs Axis's
 * bean serializer with the object's type description, which getAxisTypeDesc fetches reflectively.
 * It then rewrites the tags inside the order element to carry an ns2 prefix. A non-empty enqueue
 * return code, or any failure while building the request, ends the step with an AbiException.
 */
package com.sysabex.abi.process.step.productTypeChange;

import com.oracle.xmlns.xdb.OM.UTDBO;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.WSOrderObjectConverter;
import com.sysabex.abi.utils.toska.ProductOperationsClient;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;

import java.io.StringWriter;
import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import org.apache.axis.MessageContext;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.ser.BeanSerializer;
import org.apache.axis.server.AxisServer;
import org.xml.sax.helpers.AttributesImpl;

public class ProductTypeChangeCallBPELStep extends AbstractStep {

	private CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();

	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		String trxId = ctx.getTrxId();

		log.debug("ProductTypeChangeCallBPELStep.execute - \torder id   = "
				+ ctx.getOrder().getId() + "product id = "
				+ ctx.getProduct().getId());

		long trxStime = System.currentTimeMillis();

		String xmlInput = prepareAQInput(ctx);
		log.error("UTD_SENDTOAQ -->" + xmlInput);

		String result = commonOperationsDAO.enqueUTDRequestToBoAQ(xmlInput);
		
		// The DAO reports success as null or an empty string. Any other value is treated as an
		// error code, and the thrown exception carries id 18 with that code in its description.
		if (result != null && !result.equalsIgnoreCase("")) {
			log.error(trxId + " icin ProductTypeChangeCallBPELStep UnableToEnqueue to BO AQ with return code :" + result);
			AbiException aexp = new AbiException();
			aexp.setGuiDescription("UnableToEnqueue to BO AQ with return code :" + result);
			aexp.setId(18);
			throw aexp;
		}
		
		log.debug(trxId	+ " icin ProductTypeChangeCallBPELStep  HARCANAN SURE/MSEC: "+ (System.currentTimeMillis() - trxStime));
	}

	private String prepareAQInput(ProcessContext ctx) throws AbiException {

		String xmlInput = null;

		UTDBO result = getUTDBO(ctx);

		try {
			// Namespaces are kept and the output is pretty-printed, so the namespace-stripping
			// block in serializeAxisObject does not run for this request.
			xmlInput = serializeAxisObject(result, false, true);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
		return xmlInput;
	}

	private UTDBO getUTDBO(ProcessContext ctx) throws AbiException {

		UTDBO result = new UTDBO();
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		// Operation code is 73 by default and becomes 72 when the entry user's application id is
		// 2. The channel is always 40.
		int operationId = 73;
		int TEA_CHANNEL_ID = 40;


		if (order.getEntryUser().getApplication().getId().intValue() == 2)
			operationId = 72;

		result.setOrderId(String.valueOf(order.getId()));

		result.setMsisdn(String.valueOf(product.getGsmno()));
		result.setChannelId(new Integer(TEA_CHANNEL_ID));
        
		// The product must carry external details with both CRM ids set, because they are unboxed
		// here.
		result.setContractId(String.valueOf(product.getProductExternalDetails().getBscsContractId()));
		// The dealer code fills both the dealer id and the TAM code.
		result.setDealerId(order.getEntryUser().getChannel().getDealerCode());
		result.setNprd(product.getProductExternalDetails().getCrmNprd().intValue());
		result.setNcst(product.getProductExternalDetails().getCrmNcst().intValue());
		result.setNewTariffCode(String.valueOf(product.getRatePlan().getId()));
		result.setTransactionId(String.valueOf(product.getId()));
		result.setOperationCode(String.valueOf(operationId));
		result.setTamCode(order.getEntryUser().getChannel().getDealerCode());
		result.setTboCode(order.getEntryUser().getChannel().getTboCustCode());
		result.setUserId(order.getEntryUser().getUsername());
		// System id is TEA unless the application id is 1, which gives SP4. Application id 2
		// changes only the operation code.
		result.setSystemId("TEA");
		
		if (order.getEntryUser().getApplication().getId().intValue() == 1)
			result.setSystemId("SP4");

		if (product != null) 
		{
			result.setTouchId(product.getTouchId());
			result.setEuiId(product.getEuiId());
			if (product.getBarCodeInfo() != null)
				result.setBarcode(product.getBarCodeInfo().getBarcodeValue());
			result.setIpAddress(product.getIpAddress());						
			result.setCallerType(product.getCallerType());				
			
			// Each preference value is copied as a string only when both the preferences object
			// and that value exist. Otherwise the field stays unset.
			if(product.getProductPreferences() != null && product.getProductPreferences().getServiceProviderCrmNcst() != null)
				result.setIsOrtak(product.getProductPreferences().getServiceProviderCrmNcst().toString());
			
			if(product.getProductPreferences() != null && product.getProductPreferences().getServiceProviderTypeId() != null)
				result.setServiceType(product.getProductPreferences().getServiceProviderTypeId().toString());			
		}
		
		GSM oldProduct = null;
		// The old type defaults to 0 and stays 0 when the lookup returns null. A lookup exception
		// is logged and replaced by error 18.
		result.setOldProductType("0");

		try {
			User user = new User();
			user.setUid(order.getEntryUser().getUsername());
			// The lookup runs as the entry user on channel 40, read back from the request.
			user.setChannel(result.getChannelId());
			oldProduct = (GSM) ProductOperationsClient.getProductFromNprd(product.getProductExternalDetails().getCrmNprd().intValue(), user);
			if(oldProduct != null) {
				result.setOldProductType(String.valueOf(oldProduct.getBaseType()));
			}
		} catch (Exception e1) {
			log.error("product bilgisi alinamadi",e1);
			throw new AbiException(18);
		}
		
		// Maps the product's class to a type code, and the first match wins: PostPaidGsm 1, Hsds
		// 5, GsmPos 7, PostPaidMbb 34, PostPaidM2M 78, anything else 1. For example, an Hsds
		// product is sent with new type 5.
		int productTypeId = 1;
		if (product instanceof PostPaidGsm) {
			productTypeId = 1;
		} else if (product instanceof Hsds) {
			productTypeId = 5;
		} else if (product instanceof GsmPos) {
			productTypeId = 7;
		} else if (product  instanceof PostPaidMbb) {
			productTypeId = 34;
		} else if (product  instanceof PostPaidM2M) {
			productTypeId = 78;
		}
		

		
		result.setNewProductType(String.valueOf(productTypeId));

		try {
			tr.com.sysabex.www.BO.Order boOrder = WSOrderObjectConverter
					.ABIOrderToBoOrder(order);
			// The request carries the converted order as a one-element array.
			result.setOrder(new tr.com.sysabex.www.BO.Order[] { boOrder });
		} catch (Exception e) {
			log.error(e);
			throw AbiException.asAbiException(e);
		}

		return result;
	}

	/**
	 * Static and synchronized, so all serializations through this class run one at a time.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized String serializeAxisObject(Object obj,
			boolean removeNamespaces, boolean prettyPrint) throws Exception {
		StringWriter outStr = new StringWriter();

		TypeDesc typeDesc = getAxisTypeDesc(obj);

		QName qname = typeDesc.getXmlType();
		String lname = qname.getLocalPart();
		// Drops a leading '>' from the type's local name unless it is the whole name, so '>Foo'
		// becomes 'Foo'.
		if (lname.startsWith(">") && lname.length() > 1)
			lname = lname.substring(1);

		// With removeNamespaces set, the root name also loses its namespace URI.
		qname = removeNamespaces ? new QName(lname) : new QName(qname
				.getNamespaceURI(), lname);

		AxisServer server = new AxisServer();
		BeanSerializer ser = new BeanSerializer(obj.getClass(), qname, typeDesc);

		SerializationContext ctx = new SerializationContext(outStr,
				new MessageContext(server));
		// No XML declaration and no multi-ref elements, so nested objects are written inline.
		ctx.setSendDecl(false);
		ctx.setDoMultiRefs(false);
		ctx.setPretty(prettyPrint);

		try {
			ser.serialize(qname, new AttributesImpl(), obj, ctx);
		} catch (Exception e) {
			throw new Exception("Unable to serialize object "
					+ obj.getClass().getName(), e);
		}

		String xml = outStr.toString();
		// Strips namespace declarations, the xsi and soapenc attributes and ns prefixes. It then
		// renames Order tags to OrderBO with a fixed default namespace.
		if (removeNamespaces) {
			xml = xml.replaceAll(" xmlns[:=].*?\".*?\"", "");
			xml = xml.replaceAll(" xsi:type=\".*?\"", "");
			xml = xml.replaceAll(" xsi:nil=\".*?\"", "");
			xml = xml.replaceAll(" soapenc:arrayType=\".*?\"", "");
			xml = xml.replaceAll("<ns.*?:", "<");
			xml = xml.replaceAll("</ns.*?:", "</");
			xml = xml.replaceAll("<Order.*?",
					"<OrderBO xmlns=\"http://www.operator.example/BO\"");
			xml = xml.replaceAll("</Order.*?", "</OrderBO");
		}

		// The output must contain an '<order ' start tag and an '</order>' end tag; otherwise
		// indexOf gives -1 and substring throws. firstPart stops just before the start tag, and
		// lastPart begins at the end tag.
		String firstPart = xml.substring(0, xml.indexOf("<order "));

		String lastPart = xml.substring(xml.indexOf("</order>"));

		// The +1 leaves out the '<' of the order tag itself, so that tag keeps its name and only
		// the tags inside it get the prefix.
		String orderXml = xml.substring(xml.indexOf("<order ") + 1, xml.indexOf("</order>"));
		// Example: '<id>5</id>' becomes '<ns2:id>5<ns2:/id>' and then '<ns2:id>5</ns2:id>'. Tags
		// that already had ns2 become ns2:ns2 and are folded back by the last two replacements.
		orderXml = orderXml.replaceAll("<", "<ns2:");
		orderXml = orderXml.replaceAll("<ns2:/", "</ns2:");
		orderXml = orderXml.replaceAll("<ns2:ns2:", "<ns2:");
		orderXml = orderXml.replaceAll("</ns2:ns2:", "</ns2:");

		// Restores the '<' dropped above, in front of the unchanged order tag.
		xml = firstPart + "<" + orderXml + lastPart;

		log.debug("ProductTypeChangeCallBPELStep serialize xml successfully");
		log.debug("ProductTypeChangeCallBPELStep input xml " + xml);
		return xml;
	}

	/**
	 * Calls the object's public no-argument getTypeDesc by reflection. A missing method or a
	 * failing call is rethrown as a plain Exception that names the class.
	 */
	public static synchronized TypeDesc getAxisTypeDesc(Object obj)
			throws Exception {
		Class objClass = obj.getClass();
		TypeDesc typeDesc;
		try {
			Method methodGetTypeDesc = objClass.getMethod("getTypeDesc");
			typeDesc = (TypeDesc) methodGetTypeDesc.invoke(obj);
		} catch (Exception e) {
			throw new Exception("Unable to get Axis TypeDesc for "
					+ objClass.getName(), e);
		}
		return typeDesc;
	}
}
