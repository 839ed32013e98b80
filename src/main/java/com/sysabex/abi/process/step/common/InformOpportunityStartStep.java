/*
 * Notifies one of two opportunity web services that a product was ordered, as one step of a larger
 * process. execute skips the call when the order and product carry no ids, and otherwise hands off
 * to process501. That method picks the SFA or Keops service from the order's SFA channel and
 * builds the request: prepareSfaInput builds it for SFA, and the Keops request is built inline. It
 * then gets a stub whose URL and timeout come from reference entries, and treats any result other
 * than "0" as failure. The WSUrl and WStimeout fields are overwritten by each stub lookup, so they
 * hold the values of the most recent one.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reference;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.crm.sfa.service.endpoints.OpportunityServiceEndpointPortBindingStub;
import com.sysabex.crm.sfa.service.endpoints.OrderedQuantityUpdateRequest;
import com.sysabex.crm.sfa.service.endpoints.OrderedQuantityUpdateResponse;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;

import org.apache.axis.client.Service;
import org.datacontract.schemas._2004._07.KurumsalEkipRandevu_ABIIntegration_Service.SubOptyDetail;
import org.datacontract.schemas._2004._07.KurumsalEkipRandevu_ABIIntegration_Service.SubOptyUpdateResponse;
import org.tempuri.BasicHttpBinding_IKeopsServiceStub;

/**
 * Informs the SFA or Keops opportunity service about the ordered product,
 * depending on the order's SFA channel.
 */

public class InformOpportunityStartStep extends AbstractStep {

	public static final int ID = 501;
	/**
	 * Sent as the operation code in the requests to both services.
	 */
	public String operationCode = "SFAIS003"; 
	/**
	 * Set by getUpdateSubOptyWS or getUpdateSubOptyKeopsWS just before the stub is built; this is
	 * not a stable setting.
	 */
	String WSUrl;
	String WStimeout;
	
	public void execute(ProcessContext ctx) throws AbiException {
		try {

			String trxId = ctx.getTrxId();
			// Start time for the elapsed-milliseconds debug line logged after the call.
			long trxStime = System.currentTimeMillis();

			Order order = ctx.getOrder();
			Product product = ctx.getProduct();
			log.debug(trxId+" process id 501 --> InformOpportunityStartStep " );

    		// The call is skipped when all three ids are null. process501 also skips it when the
    		// SFA detail id, the one id that both services are sent, is null.
    		if(order.getSatisId() ==null  
    		&& order.getAltSatisId() ==null 
    		&& product.getSfaDetailId() == null){
        		log.debug(trxId+ " Opportunity Web service not called finishing step.");    			
    		}
    		else{
    			process501(product,order,getProductSet(order));
    		}
            
            
            log.debug(trxId + "process id 501 HARCANAN SURE/MSEC: "+ (System.currentTimeMillis() - trxStime));

		} catch (Exception e) {
			log.error("order id:" + ctx.getOrder().getId() + " "
					+ e.getMessage());
			throw new AbiException(
					18, e);
		}
	}

	/**
	 * Returns normally when the channel rules skip the call. Otherwise it either completes one web
	 * service call with result "0" or throws.
	 */
	private void process501(Product product, Order order, Product productSet[]) throws AbiException {
		
		// Channel null or 0, or no SFA detail id, means no call; channel 1 means the SFA service,
		// and any other value means Keops.
		if(order.getOrderSfaChn() == null  || 0 == order.getOrderSfaChn() || product.getSfaDetailId() == null){
			log.debug(product.getId()+" Opportunity Web service not called - order.getOrderSfaChn() ="+order.getOrderSfaChn());
		}
		else{
		if (1 == order.getOrderSfaChn()) {
			log.debug(product.getId()+" Opportunity Web service being called - order.getOrderSfaChn() ="+order.getOrderSfaChn());
			OrderedQuantityUpdateRequest updateRequest = prepareSfaInput(product, order, productSet.length);

			LoggingUtil.logXmlObject(updateRequest,"InformOpportunity sfa WebService input","INFO");
			try {
				OpportunityServiceEndpointPortBindingStub ws = getUpdateSubOptyWS();
				OrderedQuantityUpdateResponse updateResponse = ws.updateSubOptyViaOrderedQuantity(updateRequest);
				// A null result also fails here, because "0".equals(null) is false.
				if (!"0".equals(updateResponse.getResult())) {
					throwAsAbiExc(18, "SFA webservisi (updateSubOpty) bildirimi basarisiz oldu", null, null);
				}
				log.debug(product.getId()+" Opportunity Web service call successful.");
			} catch (AbiException e) {
				throw e;
			} catch (Exception ex) {
				log.error("Unexpected exception occured in OpportunityService ws call for orderId = "
						+ order.getId().toString() + " productId = "
						+ product.getId().toString(), ex);
				throwAsAbiExc(ex);
			}

		}
		else {
			// Keops service is being called
			log.debug(product.getId()+" Keops Web service called - order.getOrderSfaChn() ="+order.getOrderSfaChn());
			try{
				BasicHttpBinding_IKeopsServiceStub wsKeops = getUpdateSubOptyKeopsWS();				
				// The system id starts at 62. The order type id only chooses the reference key:
				// 1 selects NEWSUBS, anything else selects PORTIN.
				// The reference id, when present, becomes the system id that is sent.
				int systemId=62;
				int keyTypeId=systemId;
				if ( ( product.getOrder() != null ) &&
						( product.getOrder().getOrderType() != null ) &&
						( product.getOrder().getOrderType().getId() != null ) ) {
					keyTypeId = product.getOrder().getOrderType().getId();
				} 						
				// A new DAO is created on every call, and the same lookup is repeated in
				// prepareSfaInput.
				ReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();
				
				// Application id 2 is the fallback when the order's entry user has no application
				// with an id.
				long applicationid = 2;
				if(product != null && product.getOrder() != null && product.getOrder().getEntryUser() != null 
	    				&& product.getOrder().getEntryUser().getApplication() != null
	    				&& product.getOrder().getEntryUser().getApplication().getId() != null){
					applicationid = product.getOrder().getEntryUser().getApplication().getId();
				}

				Reference refDef;
				// keyTypeId starts as 62, so an order with no order type id falls into the PORTIN
				// branch.
				if(keyTypeId == 1){					
					refDef = referenceOperationsDAO.getReferenceInfo("VTARIFF_CHNL_OPR_FOR_NEWSUBS", applicationid);
				}else{					
					refDef = referenceOperationsDAO.getReferenceInfo("VTARIFF_CHNL_OPR_FOR_PORTIN", applicationid);
				}
				// If no reference row or id is found, the default system id 62 is sent.
				if(refDef != null && refDef.getId() != null){
					systemId = refDef.getId().intValue();
				}
				
				// An order without an entry user or username sends an empty user id.
				String uid = "";
				if (( order.getEntryUser() != null ) &&
						( order.getEntryUser().getUsername() != null ) ) {
					uid = order.getEntryUser().getUsername();
				} 						
				// This cannot be null here, because process501 returned earlier when the SFA
				// detail id was null.
				Integer suboptyDetailNo = product.getSfaDetailId().intValue();
				// The transaction date is sent as a 14-digit local timestamp string, while the SFA
				// path sends a Calendar instead.
				java.text.SimpleDateFormat  sdf=new java.text.SimpleDateFormat("yyyyMMddHHmmss");
				String fdate=null;
			    java.util.Date currentDate=new java.util.Date();
			    fdate=sdf.format(currentDate);
				// Only two constructor arguments are filled: the value 1, matching the ordered
				// quantity of 1 on the SFA path, and the detail number.
				SubOptyDetail sod = new SubOptyDetail(null,null,null,null,
						null,
						1, suboptyDetailNo,null,null);
				LoggingUtil.logXmlObject(sod,"InformOpportunity keops WebService input","INFO");
				
				SubOptyUpdateResponse respKeops = wsKeops.updateSubOpty(systemId,
						uid,
						operationCode,
						fdate,
						generateUniqueTransactionID(product.getId().toString()),
						sod);
				
				if (!"0".equals(respKeops.getResult())) {
					throwAsAbiExc(18, "Keops (updateSubOpty) bildirimi basarisiz oldu", null, null);
				}
				log.debug(product.getId()+" Keops Opportunity Web service call successful.");
			} catch (AbiException e) {
				throw e;
			} catch (Exception ex) {
				log.error("Unexpected exception occured in Keops OpportunityService ws call for orderId = "
						+ order.getId().toString() + " productId = "
						+ product.getId().toString(), ex);
				throwAsAbiExc(ex);
			}
		}
		}
	}
	
	/**
	 * Builds the SFA request, deriving the system id and user id by the same rules as the Keops
	 * branch of process501. The request is stamped with the current Calendar and logged before it
	 * is returned.
	 */
	private OrderedQuantityUpdateRequest prepareSfaInput(Product product, Order order, int productSetLen)throws AbiException {

		int systemId=62;
		int keyTypeId=systemId;
		if ( ( product.getOrder() != null ) &&
				( product.getOrder().getOrderType() != null ) &&
				( product.getOrder().getOrderType().getId() != null ) ) {
			keyTypeId = product.getOrder().getOrderType().getId();
		} 						
		ReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();
		long applicationid = 2;
		if(product != null && product.getOrder() != null && product.getOrder().getEntryUser() != null 
				&& product.getOrder().getEntryUser().getApplication() != null
				&& product.getOrder().getEntryUser().getApplication().getId() != null){
			applicationid = product.getOrder().getEntryUser().getApplication().getId();
		}
	
		Reference refDef;
		if(keyTypeId == 1){					
			refDef = referenceOperationsDAO.getReferenceInfo("VTARIFF_CHNL_OPR_FOR_NEWSUBS", applicationid);
		}else{					
			refDef = referenceOperationsDAO.getReferenceInfo("VTARIFF_CHNL_OPR_FOR_PORTIN", applicationid);
		}
		if(refDef != null && refDef.getId() != null){
			systemId = refDef.getId().intValue();
		}
	
		String uid = "";
		if (( order.getEntryUser() != null ) &&
				( order.getEntryUser().getUsername() != null ) ) {
			uid = order.getEntryUser().getUsername();
		} 						
		Integer suboptyDetailNo = product.getSfaDetailId().intValue();
		OrderedQuantityUpdateRequest req = new OrderedQuantityUpdateRequest();

		req.setSystemId(systemId);
		req.setUserId(uid);
		req.setOperationCode(operationCode);
		req.setTransactionDate(Calendar.getInstance());

		// Each notification reports a quantity of exactly one.
		req.setOrderedQuantity(1);

		req.setSubOptyDetailNo(suboptyDetailNo);

		req.setTransactionId(generateUniqueTransactionID(product.getId().toString()));
		LoggingUtil.logXmlObject(req,"InformOpportunity WebService prepared input","INFO");
		
		return req;
	}
		

	/**
	 * The context is ignored, and the base class constant decides queueing.
	 */
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	/**
	 * Left-pads the product id with the leading digits of a fixed 19-digit prefix. For example, id
	 * "12345" keeps the first 14 characters and gives 1160000000000012345. The same product id
	 * always yields the same number. An id longer than 19 characters makes substring throw, and a
	 * non-digit id makes the Long parse throw.
	 */
	public long generateUniqueTransactionID(String productId) {	
		String strDefault = "1160000000000000000";
		return new Long(strDefault.substring(0,19-productId.length()) + productId).longValue();
	}

	/**
	 * Reads the URL and timeout from the OPPORTUNITY reference keys on every call. Any failure
	 * while building the stub, such as a malformed URL or a non-numeric timeout, is logged and
	 * replaced by a bare RemoteException, which process501 passes to throwAsAbiExc.
	 */
	private OpportunityServiceEndpointPortBindingStub getUpdateSubOptyWS() throws RemoteException, AbiException {
		WSUrl = getActiveReferenceDescriptionEnsureSingleEntry("OPPORTUNITY_WEBSERVICE_URL");
		WStimeout = getActiveReferenceDescriptionEnsureSingleEntry("OPPORTUNITY_WEBSERVICE_TIMEOUT");
		
		OpportunityServiceEndpointPortBindingStub binding = null;
		try {
			binding = new OpportunityServiceEndpointPortBindingStub(new URL(WSUrl), new Service());
			// The Axis stub timeout is in milliseconds.
			binding.setTimeout(Integer.parseInt(WStimeout));
			return binding;
		} catch (Exception e) {
			log.error(
					"Unexpected exception occured while getting OpportunityService webservice binding: "
					+ e.getMessage(), e);
			throw new RemoteException();
		}
	}
	/**
	 * Works like getUpdateSubOptyWS but reads the KEOPS reference keys and builds the Keops stub.
	 * It reports failures the same way, as a bare RemoteException.
	 */
	private BasicHttpBinding_IKeopsServiceStub getUpdateSubOptyKeopsWS() throws RemoteException, AbiException {
		
		WSUrl = getActiveReferenceDescriptionEnsureSingleEntry("KEOPS_WEBSERVICE_URL");
		WStimeout = getActiveReferenceDescriptionEnsureSingleEntry("KEOPS_WEBSERVICE_TIMEOUT");
		
		BasicHttpBinding_IKeopsServiceStub binding = null;
		try {
			binding = new BasicHttpBinding_IKeopsServiceStub(new URL(WSUrl), new Service());
			binding.setTimeout(Integer.parseInt(WStimeout));
			return binding;
		} catch ( Exception e ) {
			log.error(
					"Unexpected exception occured while getting KeopsService webservice binding: "
					+ e.getMessage(), e);
			throw new RemoteException();
		}
	}
}
