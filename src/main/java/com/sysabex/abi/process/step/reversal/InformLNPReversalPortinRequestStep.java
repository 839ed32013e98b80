/*
 * Sends a port-reversal request to the LNP FL09 web service for an incoming order. execute chooses
 * a port reference from the order's external transaction info and finds the matching order of type
 * 21 through the DAO and the order-management EJB. It copies that order's products, minus those
 * with flow status 7 or 8, onto a clone of the incoming order. Each kept product's flow status is
 * flagged by whether its GSM number appears in the incoming order. callWS then converts the clone
 * and calls initiate. Lookup and web service failures reach the caller as AbiException.
 */
package com.sysabex.abi.process.step.reversal;

import com.oracle.xmlns.LNP_FL09_BO2LNP_DonorPortReversalDonor_Process.LNP_FL09_BO2LNP_DonorPortReversalDonor_ProcessBindingStub;
import com.oracle.xmlns.LNP_FL09_BO2LNP_DonorPortReversalDonor_Process.LNP_FL09_BO2LNP_DonorPortReversalDonor_Process_ServiceLocator;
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

public class InformLNPReversalPortinRequestStep extends AbstractStep {
	private OrderManagement orderManagement = null;
	/**
	 * Read from configuration when each instance is created, then used by callWS as the endpoint
	 * URL.
	 */
	String url =AbiConfigurator.getProperty("DONOR_REV_INITIATE_LNK");
	/**
	 * Parsed once when the class loads. new Integer throws NumberFormatException if the property
	 * is absent or not numeric, and that fails class initialisation.
	 */
	private static Integer FLOWSTATIPTAL= new Integer(AbiConfigurator.getProperty("FLOWSTATIPTAL"));
	private static Integer FLOWSTATGECERSIZ=new Integer(AbiConfigurator.getProperty("FLOWSTATGECERSIZ"));
	protected JDBCOrderOperationsDAO orderOperationDAO = new JDBCOrderOperationsDAO();  


	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime=System.currentTimeMillis();
		
		log.debug(trxId + "InformLNPReversalPortinRequestStep  "+ToStringFacade.toString(ctx.getProduct()));
		Order abireversalOrder = ctx.getOrder();
		
		// PORT ID orderdan al
		ExternalTransactionInfo extransArray[] = (abireversalOrder.getExtTransactionInfo());
	
		ExternalTransactionInfo extransInfo = new ExternalTransactionInfo();
	
		// Only the first element's usage reference is tested. Value 2 selects the first element;
		// any other value selects the second one, whose usage is not checked.
		if (extransArray[0].getUsageRef().intValue()==2){
		extransInfo = extransArray[0];
		log.debug("USED THIS VALUE FOR " +
			"REVERSAL PORT ID" + extransArray[0].getValue());
		}
		else {
			extransInfo = extransArray[1];
			log.debug("USED THIS VALUE FOR " +
				"REVERSAL PORT ID" + extransArray[1].getValue());
		}
		
		
		//Butun port id'li orderlarin ordunu OLDEST orderdan alma 
		Order oldestOrder = new Order();
		// Failures here are printed and rethrown, so the blank Order created above is never
		// read.
		try {
			oldestOrder = getOrderFromRefId(new Long(21), extransInfo);
		} catch (RemoteException e1) {
			e1.printStackTrace();
			throw new AbiException(e1);
		} catch (AbiException e1) {
			e1.printStackTrace();
			throw e1;
		}
		Order informLNPOrder = new Order();
		try {
			// ABIYE YOLLANAN ORDER INA BAK
			informLNPOrder = (Order) abireversalOrder.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		// toLnpProduct is index-aligned with abiProduct and has null holes for skipped products;
		// count tracks how many products were kept.
		Product abiProduct[] = oldestOrder.getProducts();
		Product toLnpProduct[]=new Product[abiProduct.length];
		Status tempstatus=new Status();
		int count=0;
		for(int k=0;k<abiProduct.length;k++){
			if(abiProduct[k].getFlowStatus().getId().intValue()==7 ||
				abiProduct[k].getFlowStatus().getId().intValue()==8){
				
			}
				// ordunun flow statusunu set et
				else{
					// The status object is changed in place, so the looked-up order's product
					// statuses change too. The acknowledge id starts at 0 and becomes 1 when any
					// incoming product has the same GSM number; several matches still give 1.
					tempstatus = abiProduct[k].getFlowStatus();
					toLnpProduct[k] = abiProduct[k];
						if (tempstatus != null) {
							tempstatus.setPortAcknowledgeId(new Integer(0));
							for (int m=0;m<abireversalOrder.getProducts().length;m++){
								if(abireversalOrder.getProducts()[m].getGsmno().longValue()==abiProduct[k].getGsmno().longValue()){								
									tempstatus.setPortAcknowledgeId(new Integer(1));								
								}								
							}	
							toLnpProduct[k].setFlowStatus(tempstatus);
						}
						count++;			
			}		
					
		}
		
		// Compacts the kept products and keeps their original order. Example: statuses 5, 7, 3 on
		// numbers A, B, C, with only C in the incoming order, give toLnpProduct [A, null, C],
		// acknowledge ids 0 and 1, and finalLnpProduct [A, C].
		Product finalLnpProduct[]=new Product[count];
		
		int index=0;
		for(int j=0;j<abiProduct.length;j++){
			
			if(toLnpProduct[j]!=null){
				finalLnpProduct[index]=toLnpProduct[j];
				index++;
			}
		}
		
		informLNPOrder.setProducts(finalLnpProduct);
			callWS(informLNPOrder);
			log.debug(trxId + "InformLNPReversalPortoutRequestStep HARCANAN SURE/MSEC: " + (System.currentTimeMillis()-trxStime));
	  log.debug(trxId + "InformLNPReversalPortinRequestStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis()-trxStime));
	}


	/**
	 * Converts the order, logs the request XML at debug level, builds a stub for the configured
	 * URL and calls initiate. Remote and service errors are wrapped as they are, and a malformed
	 * URL gets id 18. Any other exception gets id 18, with its message as the GUI description when
	 * it has one.
	 */
	private void callWS(Order order) throws AbiException  {
		try {
			PortRevReqMsgBO2LNPInputParameterType reqObj =
			OrderToLNPObjectConverter.ABIOrderToLNPPortRevRequest(order);
			LoggingUtil.logXmlObject(reqObj,"ABI TO LNP FL09 INPUT", "DEBUG");
			LNP_FL09_BO2LNP_DonorPortReversalDonor_ProcessBindingStub binding =(LNP_FL09_BO2LNP_DonorPortReversalDonor_ProcessBindingStub)
				new LNP_FL09_BO2LNP_DonorPortReversalDonor_Process_ServiceLocator().getLNP_FL09_BO2LNP_DonorPortReversalDonor_ProcessPort
					(new URL(url));
				binding.initiate(reqObj);
		} catch (RemoteException e) {
				log.debug("Error during web service invocation", e);
			throw new AbiException(e);
		} catch (ServiceException e) {
			log.debug("Error during web service invocation", e);
			throw new AbiException(e);
		} catch (MalformedURLException e) {
			log.debug(" MalformedURLException during web service invocation", e);
			throw new AbiException(18,e);
		}catch (Exception ne){
			log.debug(" Exception during web service invocation", ne);
			AbiException abiexp=new AbiException();
			abiexp.setId(18);
			if(ne.getMessage()!=null){
				abiexp.setGuiDescription(ne.getMessage());
			}
			
			throw abiexp;
		}
	}

	/**
	 * Returns the inherited NEEDS_QUEUE value for every context.
	 */
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	/**
	 * Reduces the DAO's matches to one order id and reads the full order through the EJB. An
	 * AbiException keeps its error code, or gets 18 if it has none. Other exceptions become id 18
	 * with the message, the localized message or toString as the GUI description.
	 */
	private Order getOrderFromRefId(Long orderTypeId, ExternalTransactionInfo extrans)	throws AbiException, RemoteException {
		Order abiOrder = new Order();
		try {
			log.debug("InformLNPReversalPortoutRequestStep initialize ABI/OrderManagementEJB-->");
		
			long stime=System.currentTimeMillis();
			long etime=System.currentTimeMillis();
		
			
			
			List l=orderOperationDAO.getOrderByExternalTrans(new Long(orderTypeId.longValue()),extrans);
			Iterator iter= l.iterator();
			Order orderIDOBJ=new Order();
			// the last matching order wins
			while(iter.hasNext()){
				
				orderIDOBJ =(Order)iter.next(); 
			}
			Long orderIDFromRef=new Long(orderIDOBJ.getId().longValue());


			
			
			log.debug("orderIDOBJ.orderIDFromRef:"+orderIDFromRef.longValue());
		
			abiOrder = getOrderManagementBean().readAllOrderInfo(new Long(orderIDFromRef.longValue()));
		} catch (AbiException ae) {
			if (ae.getErrorCode() == null) {
				ae.setId(18);
			}
			throw ae;
		} catch (Exception ne){
		
			AbiException abiexp=new AbiException();
			abiexp.setId(18);
			if(ne.getMessage()!=null){
				abiexp.setGuiDescription(ne.getMessage());
			}else if(ne.getLocalizedMessage()!=null){
				abiexp.setGuiDescription(ne.getLocalizedMessage());
			}else if(ne.getStackTrace()!=null){
				abiexp.setGuiDescription(ne.toString());
			}
				
			throw abiexp;
		}
	
		return abiOrder;
	}

	/**
	 * Looks up the EJB on first use and caches it in the field for later calls on this instance. A
	 * lookup failure is printed and rethrown, and the field stays null, so the next call tries
	 * again.
	 */
	private OrderManagement getOrderManagementBean() throws NamingException {
			if (orderManagement == null) {
				try {
					orderManagement = (OrderManagement) AbiConnectionHelper
						.getEJB(
							"ABI/OrderManagementEJB",
							OrderManagementHome.class,
							OrderManagement.class);
				} catch (NamingException e) {
					e.printStackTrace();
				throw e;
			}
		}
		return orderManagement;
	}

}
