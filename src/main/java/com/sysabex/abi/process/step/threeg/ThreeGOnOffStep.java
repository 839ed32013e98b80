/*
 * Builds a 3G on/off request for the context's product and enqueues it as XML. prepareUcgeInput
 * fills a Ucge_Input with transaction, channel and dealer data, a one-product copy of the order,
 * and service changes chosen by the constructor's transition. Service lookups happen during that
 * build, so their failures surface as AbiException 18 before anything is queued.
 * serializeAxisObject then turns the input into ns1-prefixed XML, which the common DAO enqueues.
 */
package com.sysabex.abi.process.step.threeg;

import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.externaltransaction.ExternalTransactionDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.externaltransaction.JDBCExternalTransactionDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.threeg.util.ThreeGServiceUtil;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.WSOrderObjectConverter;
import com.sysabex.toska.ejb.comet.DumrulOperations;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;
import com.sysabex.toska.model.ucge.TransitionServiceRequest;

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

import tr.com.sysabex.www.BO.Uccs_service;
import tr.com.sysabex.www.BO.Ucge;
import tr.com.sysabex.www.BO.Ucge_Input;

public class ThreeGOnOffStep extends AbstractStep {
	
	private static String END_POINT_ADDRESS ;

	public static final int TRANSITION_3G = 3;
	public static final int TRANSITION_2G = 2;

	private static String PROCESS_TYPE_2G3G = "2Gto3G";
	private static String PROCESS_TYPE_3G2G = "3Gto2G";

	private static String SERVICE_ACTIVE = "a";
	private static String SERVICE_DEACTIVE = "d";
	private static int TRANSITION_3G2G_LINK_ID = 650;
	private static int VIDEO_CALL_CAT = 9;
	private static int APP_COMET = 13;
	private static String CHANNEL_EXTRANET = "2";
	private static int APP_MODULE_DAI = 31;

	/**
	 * Set once by the constructor; prepareUcgeInput reads it to choose both the process type and
	 * the service list.
	 */
	private int transition;

	protected ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
	protected ExternalTransactionDAO externalTransactionDAO = new JDBCExternalTransactionDAO();
	private CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();

	public ThreeGOnOffStep(int transition) {
		this.transition = transition;
	}

	/**
	 * prepareUcgeInput sits outside the try, so its AbiException reaches the caller unchanged.
	 * Serialization and enqueue failures go through AbiException.asAbiException instead. The final
	 * log line runs only on success.
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();

		Ucge_Input ucgeInput = null;
		String xmlInput = null;

		ucgeInput = prepareUcgeInput(ctx);
		long trxStime = 0;

		try {
			// Serializes with namespaces kept and pretty printing on, so the namespace-stripping
			// branch of serializeAxisObject is not taken here.
			xmlInput = serializeAxisObject(ucgeInput, false, true);
			if(this.log.isDebugEnabled()){
				this.log.debug(new StringBuilder().append("xmlInput : ")
						.append(xmlInput).toString());
			}

			// Set just before the enqueue, so the logged time covers the enqueue only, not input
			// building or serialization.
			trxStime = System.currentTimeMillis();
			String result = commonOperationsDAO
					.enqueThreeGRequestToBoAQ(xmlInput);
			if(this.log.isDebugEnabled()){
				this.log.debug(new StringBuilder().append("result : ")
						.append(result).toString());
			}

		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}

		if(this.log.isDebugEnabled()){
			this.log.debug(new StringBuilder()
					.append(trxId)
					.append(" icin enqueThreeGRequestToBoAQ icin  HARCANAN SURE/MSEC: ")
					.append(System.currentTimeMillis() - trxStime).toString());
		}
	}

	private Ucge_Input prepareUcgeInput(ProcessContext ctx)
			throws AbiException {

		String trxDate = null;

		try {

			String trxId = ctx.getTrxId();
			Product product = ctx.getProduct();
			User user = ctx.getOrder().getEntryUser();

			// A null entry date on the product is filled from the product reloaded by id. If the
			// reloaded product also has no date, the NullPointerException ends as error 18.
			if (product.getEntryDate() == null) {
				Product dateProduct = productOperationsDAO.getProductInfo(product.getId());
				trxDate = dateProduct.getEntryDate().toString();
			} else {
				trxDate = product.getEntryDate().toString();
			}

			Order order = ctx.getOrder();

			String channel = user.getChannel().getId().toString();
			// Dealer and cost-centre codes default to "1" when the channel has none; the dealer
			// code also fills the TAM code below.
			String dealerId = "1";
			if (user.getChannel().getDealerCode() != null) {
				dealerId = user.getChannel().getDealerCode();
			}
			String tbo = "1";
			if (user.getChannel().getCostCenterId() != null) {
				tbo = user.getChannel().getCostCenterId().toString();
			}
			String userId = user.getUsername();
			long orderId = order.getId();
			String msisdn = product.getGsmno().toString();

			Ucge_Input ucgeInput = new Ucge_Input();
			
			// These fields come from the order's first product, not from ctx.getProduct(). An
			// empty but non-null array throws, which becomes error 18.
			Product[] products = order.getProducts();
			if (products != null) {
				ucgeInput.setTouchId(products[0].getTouchId());
				ucgeInput.setEuiId(products[0].getEuiId());
				ucgeInput.setIpAddress(products[0].getIpAddress());
				ucgeInput.setCallerType(products[0].getCallerType());
			}

			// The contact id defaults to "0" and the transaction id to the context's value.
			// Non-empty values from the external transaction info replace these defaults; null or
			// empty ones keep them.
			String contactId = "0";
			if (order.getExtTransactionInfo() != null && order.getExtTransactionInfo().length > 0) {
				String extContactId = order.getExternalTransactionInfo(5, 1, 8, 2);
				
				if (extContactId != null && extContactId.length() > 0) {
					contactId = extContactId;
				}
				
				String extCometTrxId = order.getExternalTransactionInfo(6, 2, 6, 2);
				
				if (extCometTrxId != null && extCometTrxId.length() > 0) {
					trxId = extCometTrxId;
				}
				
			}
			
			ucgeInput.setTransaction_Id(trxId);
			ucgeInput.setOperation_Code(contactId);
			ucgeInput.setChannel(channel);
			ucgeInput.setDealerId(dealerId);

			Customer customer = ctx.getCustomer();
			tr.com.sysabex.www.BO.Order boOrder = WSOrderObjectConverter
					.ABIOrderToBoOrder(prepareNewOrder(order, product,
							customer));

			ucgeInput.setOrder(boOrder);
			ucgeInput.setOrderId(orderId);

			// Only TRANSITION_3G selects 2Gto3G; every other value, TRANSITION_2G included, gives
			// 3Gto2G.
			if (transition == TRANSITION_3G) {
				ucgeInput.setProcessType(PROCESS_TYPE_2G3G);
			} else {
				ucgeInput.setProcessType(PROCESS_TYPE_3G2G);
			}

			ucgeInput.setTamCode(dealerId);
			ucgeInput.setTboCode(tbo);
			ucgeInput.setTransaction_Date(trxDate);
			ucgeInput.setUserId(userId);

			String appName = ThreeGServiceUtil.getChannel(order
					.getEntryUser().getApplication().getId());
			ucgeInput.setSystem_Id(appName);

			// ||| netbut - ucge hazirligi
			Ucge ucge = new Ucge();
			ucge.setMsisdn(msisdn);
			ucge.setEvrak("N");

			List<TransitionServiceRequest> ucapiServiceList = null;

			// For TRANSITION_2G, service 2 is deactivated only when the line has it, and then
			// service 1 is always activated. For example, a line with service 2 yields [2:d, 1:a],
			// and one without yields [1:a].
			if (transition == TRANSITION_2G) {
				TransitionServiceRequest reqService = null;
				ucapiServiceList = new ArrayList<TransitionServiceRequest>();

				// ||| Video cagri servisin varligini kontrol et (VCA)
				if (checkServiceExists(ctx, 2)) {
					reqService = new TransitionServiceRequest();
					reqService.setId(2);
					reqService.setStatus(SERVICE_DEACTIVE);
					ucapiServiceList.add(reqService);
				}
				
				reqService = new TransitionServiceRequest();
				reqService.setId(1);
				reqService.setStatus(SERVICE_ACTIVE);
				ucapiServiceList.add(reqService);
				
				
			} else {
				// Any other transition deactivates service 1. The && short-circuits, so for a data
				// product the service 2 lookup is skipped and the list stays [1:d].
				ucapiServiceList = new ArrayList<TransitionServiceRequest>();

				TransitionServiceRequest reqService = new TransitionServiceRequest();
				reqService.setId(1);
				reqService.setStatus(SERVICE_DEACTIVE);
				ucapiServiceList.add(reqService);
				
				// ||| Veri urunu degilse ve video cagri servisi yoksa aktif et
				if (!isDataProduct(product) && !checkServiceExists(ctx, 2)) {
					reqService = new TransitionServiceRequest();
					reqService.setId(2);
					reqService.setStatus(SERVICE_ACTIVE);
					ucapiServiceList.add(reqService);
				}
			}
						
			Uccs_service[] uccsList = ThreeGServiceUtil
					.convertServiceList(ucapiServiceList);
			ucge.setUccs_services(uccsList);
			// ||| netbut - ucge hazirlik bitis
			ucgeInput.setUcgeReq(ucge);

			return ucgeInput;

		} catch (Exception e) {
			// Any failure becomes AbiException 18, reusing an existing AbiException or using
			// toString() of other exceptions. The text is cut to 1000 characters before the prefix
			// is added, so the final description can be longer than 1000.
			AbiException ae;
			String errMsg = "";
			if (e instanceof AbiException) {
				ae = (AbiException) e;
				ae.setId(18);
				errMsg = ae.getGuiDescription();
			} else {
				ae = new AbiException(18);
				errMsg = e.toString();
			}
			if (errMsg != null && errMsg.length() > 1000)
				errMsg = errMsg.substring(0, 1000);
			ae.setGuiDescription("ThreeGOnOffStep: prepareUcgeInput hata: "
					+ errMsg);
				this.log.error("ThreeGOnOffStep: prepareUcgeInput hata:  "
						+ errMsg);
			throw ae;
		}

	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	/**
	 * Queries the EJB for the line's status in category VIDEO_CALL_CAT. It returns false only when
	 * the first entry has status 1; a null or empty list, or any other status, gives true.
	 */
	private boolean hasVideoCallPermission(ProcessContext ctx)
			throws Exception {
		boolean retCode = true;
		Product product = ctx.getProduct();
		String msisdn = product.getGsmno().toString();
		String ncst = ctx.getCustomer().getId().toString();
		

		DumrulOperations dumrulOpEJB = (DumrulOperations) AbiConnectionHelper.getToskaEJB("DumrulOperationsEJB");
		List<UnifiedGSM> permList = dumrulOpEJB.getTsrvpermStatus(ncst, msisdn, VIDEO_CALL_CAT);
		if (permList != null && permList.size() > 0) {
			UnifiedGSM permProduct = permList.get(0);
			if (permProduct.getStatus() == 1) {
				retCode = false;
			}
		}
		
		return retCode;
	}

	/**
	 * Delegates to ThreeGServiceUtil with the entry user's name, the product id and the MSISDN;
	 * the util's answer replaces the initial true.
	 */
	private boolean checkServiceExists(ProcessContext ctx, int id)
			throws Exception {
		boolean serviceStatus = true;
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		String msisdn = product.getGsmno().toString();
		String userId = order.getEntryUser().getUsername();
		
		serviceStatus = ThreeGServiceUtil.checkServiceExists(userId, product
				.getId(), msisdn, id);
		return serviceStatus;
	}

	/**
	 * Splits the code string at the first ';', so "12;34" gives snCode 12 and spCode 34; a string
	 * without ';' makes substring(0, -1) throw. The header uses the modify user and a transaction
	 * id of "ABI" plus the product id, for example "ABI42".
	 */
	private boolean checkServiceExistsToska(ProcessContext ctx, int id)
			throws Exception {

		boolean serviceStatus = true;
		String snSpCode = ThreeGServiceUtil.getServiceSnCodeSpCode(id);

		int delimeterPos = snSpCode.indexOf(";");
		int snCode = Integer.parseInt(snSpCode.substring(0, delimeterPos));
		int spCode = Integer.parseInt(snSpCode.substring(delimeterPos + 1));

		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		String msisdn = product.getGsmno().toString();

		UcapiHeaderToska uht = new UcapiHeaderToska();
		uht.setUserId(order.getModifyUser().getUsername());
		uht.setTransactionId("ABI" + product.getId());

		serviceStatus = ThreeGServiceUtil.checkUcapiServiceExistsToska(
				msisdn, snCode, spCode, uht);

		return serviceStatus;
	}

	/**
	 * Returns true for product types 3 through 7 and false for any other type; a null type throws
	 * from intValue().
	 */
	private boolean isDataProduct(Product product) {
		if (product.getProductType().intValue() == 4
				|| product.getProductType().intValue() == 3
				|| product.getProductType().intValue() == 5
				|| product.getProductType().intValue() == 6
				|| product.getProductType().intValue() == 7) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Copies the id and entry/modify fields into a new Order with the given customer and a
	 * one-element product array. The converted order therefore describes only the current product.
	 */
	private Order prepareNewOrder(Order order, Product product,
			Customer customer) {
		Order newOrder = new Order();

		newOrder.setId(order.getId());
		newOrder.setCustomer(customer);
		newOrder.setEntryDate(order.getEntryDate());
		newOrder.setEntryUser(order.getEntryUser());
		newOrder.setModifyDate(order.getModifyDate());
		newOrder.setModifyUser(order.getModifyUser());

		Product[] products = new Product[1];
		products[0] = product;

		newOrder.setProducts(products);
		return newOrder;
	}

	/**
	 * Serializes an Axis bean whose TypeDesc supplies the element name; a local part such as
	 * ">ucge_Input" loses its leading '>'. Being static synchronized, concurrent calls run one at
	 * a time on the class lock.
	 */
	public static synchronized String serializeAxisObject(Object obj,
			boolean removeNamespaces, boolean prettyPrint) throws Exception {
		StringWriter outStr = new StringWriter();

		TypeDesc typeDesc = getAxisTypeDesc(obj);
		QName qname = typeDesc.getXmlType();
		String lname = qname.getLocalPart();
		if (lname.startsWith(">") && lname.length() > 1)
			lname = lname.substring(1);
		if (removeNamespaces)
			qname = new QName(lname);
		else
			qname = new QName(qname.getNamespaceURI(), lname);

		AxisServer server = new AxisServer();
		BeanSerializer ser = new BeanSerializer(obj.getClass(), qname, typeDesc);
		SerializationContext ctx = new SerializationContext(outStr,
				new MessageContext(server));
		// No XML declaration is written; otherwise the blanket '<' replacement below would turn
		// "<?xml" into "<ns1:?xml".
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

		if (removeNamespaces) {
			// Remove namespaces completely from the serialized xml
			xml = xml.replaceAll(" xmlns[:=].*?\".*?\"", "");
			xml = xml.replaceAll(" xsi:type=\".*?\"", "");
			xml = xml.replaceAll(" xsi:nil=\".*?\"", "");
			xml = xml.replaceAll(" soapenc:arrayType=\".*?\"", "");
			xml = xml.replaceAll("<ns.*?:", "<");
			xml = xml.replaceAll("</ns.*?:", "</");
			// The reluctant ".*?" matches nothing here, so "<Order" becomes "<OrderBO" with the BO
			// namespace declaration, and "</Order" becomes "</OrderBO".
			xml = xml.replaceAll("<Order.*?",
					"<OrderBO xmlns=\"http://www.sysabex.com.tr/BO\"");
			xml = xml.replaceAll("</Order.*?", "</OrderBO");
		}

		// Traces how tags get prefixed. "<a>" becomes "<ns1:a>", while "</a>" first becomes
		// "<ns1:/a>" and then "</ns1:a>" through the third replacement. A tag that already had ns1
		// loses the doubled prefix.
		xml = xml.replaceAll("<", "<ns1:");
		xml = xml.replaceAll("</", "</ns1:");
		xml = xml.replaceAll("<ns1:/", "</ns1:");
		xml = xml.replaceAll("<ns1:ns1:", "<ns1:");
		xml = xml.replaceAll("</ns1:ns1:", "</ns1:");

		// Folds ns2 into ns1: "<ns2:x>" arrives as "<ns1:ns2:x>", becomes "<ns1:ns1:x>", and ends
		// as "<ns1:x>".
		xml = xml.replaceAll("ns2:", "ns1:");
		xml = xml.replaceAll("ns1:ns1:", "ns1:");

		// Renames both the opening and closing ns1:ucge_Input tags to ns1:UcgeTransitionElement.
		xml = xml.replaceAll(":ucge_Input", ":UcgeTransitionElement");
		log.debug("ThreeGOnOffStep serialize xml successfully");
		log.debug("ThreeGOnOffStep input xml "+xml);
		return xml;
	}

	/**
	 * Calls the bean's public getTypeDesc() by reflection. A missing method, a failing call or a
	 * result that is not a TypeDesc is rethrown as an Exception naming the class.
	 */
	public static synchronized TypeDesc getAxisTypeDesc(Object obj)
			throws Exception {
		Class objClass = obj.getClass();
		try {
			Method methodGetTypeDesc = objClass.getMethod("getTypeDesc");
			TypeDesc typeDesc = (TypeDesc) methodGetTypeDesc.invoke(obj);
			return typeDesc;
		} catch (Exception e) {
			throw new Exception("Unable to get Axis TypeDesc for "
					+ objClass.getName(), e);
		}
	}
}
