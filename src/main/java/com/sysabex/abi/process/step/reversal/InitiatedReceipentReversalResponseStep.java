/*
 * Sends the recipient-side port reversal response to the LNP FL07 web service, read from
 * DONOR_REV_RESPONSE_LNK. execute clones the context order and replaces its customer with the
 * version LNP receives. It drops products whose flow status id is FLOWSTATIPTAL or
 * FLOWSTATGECERSIZ, sets port acknowledge id 1 on the rest, and compacts them into a new array
 * before callWS converts and sends the order. Failures leave execute as AbiException, and the
 * elapsed time is not logged in that case.
 */
package com.sysabex.abi.process.step.reversal;

import com.oracle.xmlns.LNP_FL07_NPC2LNP_PortReversalDonor_Process.LNP_FL07_NPC2LNP_PortReversalDonor_ProcessBindingStub;
import com.oracle.xmlns.LNP_FL07_NPC2LNP_PortReversalDonor_Process.LNP_FL07_NPC2LNP_PortReversalDonor_Process_ServiceLocator;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.abi.utils.OrderToLNPObjectConverter;
import com.sysabex.mnp.lnp.data.LNPFlows.KeyValuePairType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgBO2LNPInputParameterType;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class InitiatedReceipentReversalResponseStep extends AbstractStep {
	 	/**
	 	 * Endpoint of the LNP FL07 port reversal donor web service
	 	 * */
		String url= AbiConfigurator.
		getProperty("DONOR_REV_RESPONSE_LNK");
		
		/**
		 * Parsed once at class load; a missing or non-numeric property stops class initialization
		 * with NumberFormatException.
		 */
		private static Integer FLOWSTATIPTAL = new Integer(
				AbiConfigurator.getProperty("FLOWSTATIPTAL"));
		private static Integer FLOWSTATGECERSIZ = new Integer(
				AbiConfigurator.getProperty("FLOWSTATGECERSIZ"));
	/**
	 * ABI Step name
	 */
	private static final String stepName = "InitiatedReceipentReversalResponseStep";

	/**
	 * Order Operations DAO Object
	 */
	protected JDBCOrderOperationsDAO orderOperationDAO =
			new JDBCOrderOperationsDAO();

	/**
	 * Execute ABI step with given process context.
	 * 
	 * @param ctx   ProcessContext
	 * @throws AbiException AbiException
	 */
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(
				trxId + 
				stepName + 
				"  " + 
				ToStringFacade.toString(ctx.getProduct()));
	
		
		// hazýrlanan order informlnporder
		//informlnporder,lnp ye gidecek order
		Order order=ctx.getOrder();
		// Used as-is if clone fails, because the CloneNotSupportedException is only printed.
		Order informLNPOrder = new Order();
		try{
			informLNPOrder=(Order)order.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		//abi han gelen product
		Product abiProduct[]=order.getProducts();
		//lnpye gidecek product
		Product toLnpProduct[]= new Product[abiProduct.length];
		
		
		// A company customer without a tax number is replaced by a fresh CompanyCustomer whose
		// only value is taxNo "NA"; otherwise the original customer object is passed on.
		if (order.getCustomer() instanceof CompanyCustomer){
			CompanyCustomer toLnpCompanyCustomer = new CompanyCustomer();
			if (((CompanyCustomer)order.getCustomer()).getTaxNo()==null)
			{	
				toLnpCompanyCustomer.setTaxNo("NA");
				informLNPOrder.setCompanyCustomer(toLnpCompanyCustomer);	
			}
			else
			{
				toLnpCompanyCustomer=(CompanyCustomer)order.getCustomer();
				informLNPOrder.setCompanyCustomer(toLnpCompanyCustomer);	
			}
					
		}else {
			// Every other customer, null included, is cast to PersonalCustomer, so another
			// Customer subtype would throw ClassCastException here.
			PersonalCustomer toLnpPersonalCustomer = new PersonalCustomer();
			toLnpPersonalCustomer=(PersonalCustomer)order.getCustomer();
			informLNPOrder.setPersonalCustomer(toLnpPersonalCustomer);
		}

		//informlnporder a koyulacak product
		Status tempstatus= new Status();
		
		int count=0;
		for(int k=0;k<abiProduct.length;k++)
		{
			// Only a non-null flow status with one of the two configured ids causes a skip;
			// products without a status stay in the message.
			if (abiProduct[k].getFlowStatus() != null
					&& (FLOWSTATIPTAL.equals(abiProduct[k].getFlowStatus().getId())
					|| FLOWSTATGECERSIZ.equals(abiProduct[k].getFlowStatus().getId())))
			{
				continue;
			}
			else 
			{
				tempstatus=abiProduct[k].getFlowStatus();
				toLnpProduct[k]=abiProduct[k];
				if (tempstatus!= null)
				{
					// The status returned by the product is changed and set back on the same
					// product.
					tempstatus.setPortAcknowledgeId(new Integer(1));	
					toLnpProduct[k].setFlowStatus(tempstatus);
				}
				count++;
			}
		}

		Product finalLnpProduct[]= new Product[count];
		int index=0;
		// Gaps left by skipped products are squeezed out while order is kept: with four products
		// where only the last is FLOWSTATGECERSIZ, count is 3 and the first three go through.
		for (int j=0;j<abiProduct.length;j++)
		{
			if (toLnpProduct[j]!=null)
			{
				finalLnpProduct[index]=toLnpProduct[j];
				index++;
			}
		}
		
		informLNPOrder.setProducts(finalLnpProduct);
		
		//webservis çaðrýsý
		
		
		callWS(informLNPOrder);
		
		//log
		log.debug(
				trxId + 
				stepName + 
				"  " + 
				"HARCANAN SURE/MSEC: " + 
				(System.currentTimeMillis() - trxStime));
		
	}
	
	
	/**
	 * Any exception other than the three listed becomes an AbiException with id 18, with its
	 * message copied to the GUI description when not null.
	 */
	private void callWS(Order order) throws AbiException{
		try
		{
			// rev response gidecek objeyi oluþtur	
			PortRevRespMsgBO2LNPInputParameterType revresp = OrderToLNPObjectConverter.ABIOrderToLNPPortRevRespMsgInputParameterType(order);
			// reserved alanlar boþ gönderiliyor
			KeyValuePairType[ ] resfields = new KeyValuePairType[0 ];
			// An empty reserved-field array is set explicitly.
			revresp.setReservedFields(resfields );
			
			// LNP ye gönderdiðimiz objeyi logluyoruz
			LoggingUtil.logXmlObject(revresp, "ABI TO LNP FL07 RESPONSE", "DEBUG");
			
		   	// location
		   	LNP_FL07_NPC2LNP_PortReversalDonor_ProcessBindingStub binding  = (LNP_FL07_NPC2LNP_PortReversalDonor_ProcessBindingStub)
						new LNP_FL07_NPC2LNP_PortReversalDonor_Process_ServiceLocator().
						getLNP_FL07_NPC2LNP_PortReversalDonor_ProcessPort(new URL(url));
					
			// Invokes the FL07 donor operation; transport failures arrive as RemoteException.
			binding.receivedDonorReversalResponseBO2LNP_Receive(revresp);
		}
		catch (RemoteException e)
		{
			log.debug(stepName + " RemoteException during web service invocation", e);
			throw new AbiException(e);
		}
		catch (ServiceException e)
		{
			log.debug(stepName + " ServiceException during web service invocation", e);
			throw new AbiException(e);
		}
		catch (MalformedURLException e)
		{
			log.debug(stepName + " MalformedURLException during web service invocation", e);
			throw new AbiException(e);
		}
		catch (Exception ne)
		{
			log.debug(stepName + " Exception during web service invocation", ne);
			AbiException abiexp=new AbiException();
        	abiexp.setId(18);
        	if (ne.getMessage()!=null)
        		abiexp.setGuiDescription(ne.getMessage());
        	throw abiexp;
		}
		
	}

	/**
	 * Returns the inherited NEEDS_QUEUE constant without looking at ctx.
	 */
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
}
