/*
 * Builds and sends a port-reversal request to an external SOAP service for the order in the
 * process context. execute picks one external transaction entry from the reversal order and uses
 * it, with order type 20, to look up an earlier order; getOrderFromRefId finds that order through
 * the DAO and then reads it in full through the cached OrderManagement bean. execute keeps that
 * order's products whose flow status id is neither 7 nor 8. Each kept status gets acknowledge id 1
 * when its GSM number also appears in the reversal order, and 0 otherwise. The kept products are
 * set on a clone of the reversal order, which callWS converts and sends to the configured
 * endpoint.
 */
package com.sysabex.abi.process.step.reversal;

import com.oracle.xmlns.LNP_FL06_BO2LNP_PortReversalRecipient_Process.LNP_FL06_BO2LNP_PortReversalRecipient_ProcessBindingStub;
import com.oracle.xmlns.LNP_FL06_BO2LNP_PortReversalRecipient_Process.LNP_FL06_BO2LNP_PortReversalRecipient_Process_ServiceLocator;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.ejb.order.OrderManagementHome;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.abi.utils.OrderToLNPObjectConverter;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgBO2LNPInputParameterType;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;
import javax.xml.rpc.ServiceException;

public class InformLNPReversalPortoutRequestStep extends AbstractStep {
    private OrderManagement orderManagement = null;
    /**
     * The endpoint is read from configuration once per instance, and callWS passes it to new URL,
     * so a malformed value surfaces there as an AbiException with id 18.
     */
    String url = AbiConfigurator
	    .getProperty("RECEIPENT_REV_INITIATE_LNK");

    /**
     * These are parsed with new Integer when the class loads, so a missing or non-numeric property
     * makes class initialization fail.
     */
    private static Integer FLOWSTATIPTAL = new Integer(AbiConfigurator.getProperty("FLOWSTATIPTAL"));
    private static Integer FLOWSTATGECERSIZ = new Integer(AbiConfigurator.getProperty("FLOWSTATGECERSIZ"));
    protected JDBCOrderOperationsDAO orderOperationDAO = new JDBCOrderOperationsDAO();    
    
    public void execute(ProcessContext processContext) throws AbiException {

	String trxId = processContext.getTrxId();
	long trxStime = System.currentTimeMillis();
	log.debug(
		trxId
			+ "InformLNPReversalPortoutRequestStep  "
			+ ToStringFacade
				.toString(processContext.getProduct()));

	Order abireversalOrder = processContext.getOrder();
	// Precondition: the array holds at least one entry, and at least two when the first entry's
	// usage ref is not 2; otherwise indexing it throws ArrayIndexOutOfBoundsException.
	ExternalTransactionInfo[] extransArray = abireversalOrder.getExtTransactionInfo();
	ExternalTransactionInfo extransInfo = new ExternalTransactionInfo();
	// the entry with usage ref 2 carries the reversal port id, otherwise the second one is used
	if(extransArray[0].getUsageRef().intValue() == 2 ){
		extransInfo =  extransArray[0];
		log.debug("USED THIS VALUE FOR REVERSAL PORT ID"+extransArray[0].getValue());
	}else{
		extransInfo =  extransArray[1];
		log.debug("USED THIS VALUE FOR REVERSAL PORT ID"+extransArray[1].getValue());
	}
	// The earlier order is found by the chosen external transaction entry under order type 20;
	// when several orders match, getOrderFromRefId takes the last one the DAO returns.
	Order oldestOrder = new Order();
	try {
		// On failure the exception is printed and processing stops with an AbiException.
		oldestOrder = getOrderFromRefId(new Long(20),extransInfo);
	} catch (RemoteException e1) {
		e1.printStackTrace();
		throw new AbiException(e1);
	} catch (AbiException e1) {
		e1.printStackTrace();
		throw e1;
	}
	Order informLNPOrder = new Order();

	try {
		// If cloning fails, the empty Order created just above is kept and only its products are
		// set before sending.
		informLNPOrder = (Order)abireversalOrder.clone();
	} catch (CloneNotSupportedException e) {
		e.printStackTrace();
	}
	
	Product[]  abiProduct = oldestOrder.getProducts();
	
	// toLnpProduct is indexed in step with abiProduct, so skipped products leave null slots; for
	// example, flow statuses [3, 7, 5] give [p0, null, p2] and count 2.
	Product[] toLnpProduct = new Product[abiProduct.length];
	Status tempstatus = new Status();
	int count = 0;
	for(int k = 0; k < abiProduct.length; k++){		
		if( (abiProduct[k].getFlowStatus().getId().intValue() != 7)
			&& (abiProduct[k].getFlowStatus().getId().intValue() != 8)) {
			
			// tempstatus is the product's own Status object, so the acknowledge id is written onto
			// the earlier order's product in place.
			tempstatus = abiProduct[k].getFlowStatus();
			toLnpProduct[k] = abiProduct[k];

			if (tempstatus!=null) {
				tempstatus.setPortAcknowledgeId(new Integer(0));
				// Matching is by GSM number value: if the earlier order has 5321 and 5322 and the
				// reversal order only 5322, they get acknowledge ids 0 and 1.
				for(int m = 0; m < abireversalOrder.getProducts().length; m++){
					if(abireversalOrder.getProducts()[m].getGsmno().longValue() == abiProduct[k].getGsmno().longValue()){
						tempstatus.setPortAcknowledgeId(new Integer(1));
					}
				}
				toLnpProduct[k].setFlowStatus(tempstatus);
			}
			count++;
		}
	}

	// Compacts the kept products into an array of exactly count entries, preserving their original
	// order.
	Product[] finalLnpProduct = new Product[count];
	int index = 0;
	for(int j=0; j < abiProduct.length; j++){
		if(toLnpProduct[j]!=null){
			finalLnpProduct[index] = toLnpProduct[j];
			index++;	
		}
	}
		informLNPOrder.setProducts(finalLnpProduct);
		callWS(informLNPOrder);

	log.debug(trxId
		+ "InformLNPReversalPortoutRequestStep HARCANAN SURE/MSEC: "
		+ (System.currentTimeMillis() - trxStime));

    }

    /**
     * Converts the order into the LNP reversal request, logs it as XML at debug, creates a stub
     * bound to url and calls initiate. RemoteException and ServiceException are wrapped as they
     * are. MalformedURLException and every other exception get id 18, and for the others the
     * message, when present, becomes the GUI description.
     */
    private void callWS(Order order) throws AbiException {

	try {
	    PortRevReqMsgBO2LNPInputParameterType reqObj = OrderToLNPObjectConverter
		    .ABIOrderToLNPPortRevRequest(order);
	    LoggingUtil.logXmlObject(reqObj, "ABI TO LNP FL06 INPUT", "DEBUG");

	    LNP_FL06_BO2LNP_PortReversalRecipient_ProcessBindingStub binding = (LNP_FL06_BO2LNP_PortReversalRecipient_ProcessBindingStub) new LNP_FL06_BO2LNP_PortReversalRecipient_Process_ServiceLocator()
		    .getLNP_FL06_BO2LNP_PortReversalRecipient_ProcessPort(new URL(
			    url));

	    binding.initiate(reqObj);

	} catch (RemoteException e) {
	    log
		    .debug(
			    "Error during web service invocation",
			    e);
	    throw new AbiException(e);
	} catch (ServiceException e) {
	    log
		    .debug(
			    "Error during web service invocation",
			    e);
	    throw new AbiException(e);
	} catch (MalformedURLException e) {
	    log
		    .debug(
			    " MalformedURLException during web service invocation",
			    e);
	    throw new AbiException(18, e);
	} catch (Exception ne) {
	    log
		    .debug(
			    " Exception during web service invocation",
			    ne);
	    AbiException abiexp = new AbiException();
	    abiexp.setId(18);

	    if (ne.getMessage() != null) {
		abiexp.setGuiDescription(ne.getMessage());
	    }

	    throw abiexp;
	}
    }

    /**
     * Returns the NEEDS_QUEUE constant from AbstractStep whatever the context holds.
     */
    public boolean needsQueue(ProcessContext processContext) {
	return NEEDS_QUEUE;
    }
    
	/**
	 * Asks the DAO for orders of the given type linked to the external transaction, takes the id
	 * of the last one in the list, and reads that order in full through the EJB. An AbiException
	 * without an error code is given id 18 before being rethrown. Any other exception becomes a
	 * new AbiException with id 18, whose GUI description is the message, else the localized
	 * message, else toString.
	 */
	private Order getOrderFromRefId(Long orderTypeId,ExternalTransactionInfo extrans) throws AbiException
	,RemoteException {
		Order abiOrder = new Order();
		try {

			log.debug("InformLNPReversalPortoutRequestStep initialize " +  "ABI/OrderManagementEJB-->");
			long trxStime = System.currentTimeMillis();
			trxStime = System.currentTimeMillis();
	
			List l = orderOperationDAO.getOrderByExternalTrans(new Long(orderTypeId.longValue()),extrans);

			
			Iterator iter = l.iterator();
			
			Order orderIDOBJ = new Order();
			// Only the last element survives the loop, and an empty list leaves the freshly
			// constructed Order in place.
			while (iter.hasNext()) {
				orderIDOBJ = (Order) iter.next();
			}
			Long orderIDFromRef = new Long(orderIDOBJ.getId().longValue());
			log.debug("orderIDOBJ.orderIDFromRef:" + orderIDFromRef.longValue());

			abiOrder = getOrderManagementBean().readAllOrderInfo(new Long(orderIDFromRef.longValue()));
			return abiOrder;
		} catch (AbiException ae) {
			if (ae.getErrorCode() == null) {
				ae.setId(18);
			}
			throw ae;
		} catch (Exception ne) {
			AbiException abiexp = new AbiException();
			abiexp.setId(18);
			if (ne.getMessage() != null) {
				abiexp.setGuiDescription(ne.getMessage());

			} else if (ne.getLocalizedMessage() != null) {
				abiexp.setGuiDescription(ne.getLocalizedMessage());
			} else if (ne.getStackTrace() != null) {
				abiexp.setGuiDescription(ne.toString());
			}
			throw abiexp;
		} 
	}
	
	/**
	 * Looks the bean up by JNDI name on first use and caches it in the field. On NamingException
	 * the field stays null, so the next call tries the lookup again.
	 */
	private OrderManagement getOrderManagementBean() throws NamingException {
		if (orderManagement == null) {
			try {
				orderManagement = (OrderManagement) AbiConnectionHelper
					.getEJB("ABI/OrderManagementEJB",OrderManagementHome.class, OrderManagement.class);
				}catch (NamingException e) {
					e.printStackTrace();
				throw e;
			}
		}
		return orderManagement;
	}    

}
