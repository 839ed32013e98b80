/*
 * Sends the order to the CRM MNPUpdate web service with a fixed Pre-Port-In context and status,
 * but only when the customer type on the linked child order differs from the order's own. execute
 * first loads the order's child relations into the order. callCRMWS then picks this order's
 * relation, fetches the child order's customer and compares the two customers with isSameType.
 */
package com.sysabex.abi.process.step.preportin;

import com.siebel.asi.MNPProcessStub;
import com.siebel.asi.TC_spcMNP_spcProcess_spcIntegration_spcWSLocator;
import com.siebel.www.xml.TCActivityIntegration.ListOfTcActivityIntegrationTopElmt;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderRelation;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.PrePortinCRMLOVConverter;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.StringHolder;

/*  
   Port-In siparisinin musteri tipi, Pre Port-In siparisinin musteri tipinden farkliysa
   CRM'deki Pre Port-In kaydi MNPUpdate servisi ile iptal durumuna cekilir
 */

public class RemoveInvalidsFromSfaStep extends AbstractStep {
	protected JDBCOrderOperationsDAO orderOperationDAO = new JDBCOrderOperationsDAO();
	protected JDBCCustomerOperationsDAO customerOperationDAO = new JDBCCustomerOperationsDAO();

	private static final String PRE_PORT_IN = "Pre-Port-In";
	private static final String STATUS = "Müşteri Tipi-Ön Başv.İptal";

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + "RemoveInvalidsFromSfaStep  " + ToStringFacade.toString(ctx.getProduct()));

		Order order = ctx.getOrder();
		// Must run before callCRMWS, because findRelation reads the relations from the order. It
		// replaces any relations the order already held.
		order.setChildRelations(orderOperationDAO.getChildRelations(order.getId()));
		callCRMWS(order);

		log.debug(trxId + "RemoveInvalidsFromSfaStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
	private void callCRMWS(Order order) throws AbiException {
		try {
			// Matches on the relation's order id, not its child order id.
			OrderRelation relation = findRelation(order.getChildRelations(), order.getId());
			
			// When there is no matching relation, or the child order has no customer, nothing is
			// sent.
			if (relation!=null){
				Customer portinCustomer = customerOperationDAO.getOrdersCustomer(relation.getChildOrderId());
				if (portinCustomer!=null){
					// Example: if the child order's customer is a PersonalCustomer and the order's
					// customer is not, this gives false and the update is sent.
					if(!isSameType(portinCustomer, order.getCustomer())){
			            final String url = AbiConfigurator.getProperty("PREPORTIN_ABI_TO_CRM_LNK");
			    		ListOfTcActivityIntegrationTopElmt myOrder = PrePortinCRMLOVConverter.ABIOrderToActivityIntegration(order, PRE_PORT_IN, STATUS);
			    	    TC_spcMNP_spcProcess_spcIntegration_spcWSLocator serviceLoc = new TC_spcMNP_spcProcess_spcIntegration_spcWSLocator();
			    		// The endpoint comes from the PREPORTIN_ABI_TO_CRM_LNK property, not from
			    		// the locator's default address. A malformed value ends in
			    		// MalformedURLException.
			    		MNPProcessStub binding = (com.siebel.asi.MNPProcessStub )serviceLoc.getMNPProcess(new URL(url));
			    		
			    		// The three StringHolders receive the service's output values, and none of
			    		// them are read afterwards.
			    		binding.MNPUpdate( 
			    		   new  StringHolder(),
			    		   myOrder,
			    		   new  StringHolder(),
			    		   new  StringHolder());
			        }
				}
			}
		} catch (RemoteException e) {
			log.debug("Error during web service invocation", e);
			// Each of the three catch blocks logs at debug level and rethrows as AbiException id
			// 18 with the cause attached.
			throw new AbiException(18,e);
		} catch (ServiceException e) {
			log.debug("Error during web service invocation", e);
			throw new AbiException(18,e);
		} catch (MalformedURLException e) {
			log.debug("Error during web service invocation", e);
			throw new AbiException(18,e);
		}
	}

	/**
	 * Only asks whether each customer is a PersonalCustomer. Two personal or two non-personal
	 * customers count as the same, and a null argument counts as non-personal.
	 */
	private boolean isSameType(Customer cus1, Customer cus2) {
		boolean isPersonal1 = false;
		boolean isPersonal2 = false;
		if (cus1 instanceof PersonalCustomer){
			isPersonal1=true;
		}
		
		if (cus2 instanceof PersonalCustomer){
			isPersonal2=true;
		}
		
		if (isPersonal1 == isPersonal2){
			return true;
		} else {
			return false;
		}
		
	}

	/**
	 * Scans in order and returns the first relation whose order id equals id by Long.equals.
	 * Returns null when nothing matches or the array is empty.
	 */
	private OrderRelation findRelation(OrderRelation[] childRelations, Long id) {
		int len=childRelations.length;
		for (int i = 0; i < len; i++) {
			OrderRelation orderRelation = childRelations[i];
			if (orderRelation.getOrderId().equals(id)){
				return orderRelation;
			}
		}
		return null;
	}

}
