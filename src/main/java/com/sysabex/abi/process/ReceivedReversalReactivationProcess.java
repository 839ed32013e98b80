/*
 * Maps each workflow step id of order type 84 to a new step object. It also holds a private lookup
 * that finds a product by its MSISDN. getNextStep matches the id exactly and builds a fresh step
 * on every call. Id 239 gets the no-argument DoNothingStep, while any id not listed gets a
 * DoNothingStep built with false. The lookup calls two remote EJBs: one turns the number into a
 * product id, and the other lists the customers holding the number so their products can be
 * scanned for that id.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.InformCometStep;
import com.sysabex.abi.process.step.common.ProductUDBReconnectStep;
import com.sysabex.abi.process.step.common.RelateOrdersStep;
import com.sysabex.abi.process.step.common.UpdateCometStatusStep;
import com.sysabex.abi.process.step.portin.ImportMSISDNStep;
import com.sysabex.abi.process.step.reversal.InformQDBReversalPortinStep;
import com.sysabex.abi.process.step.reversal.InitiatedDonorReversalResponseStep;
import com.sysabex.abi.process.step.reversal.UcapiStatusActivateStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.CustomerProductQueryHome;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.ejb.ProductUtilOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Gelen Reversal Reaktivasyon
 */
public class ReceivedReversalReactivationProcess extends AbstractProcess {

	public ReceivedReversalReactivationProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	public static final int ORDERTYPE_ID = 84;
	/**
	 * Declared long and handed to RelateOrdersStep when step 241 is requested.
	 */
	public static final long RELATIONAL_ORDER_ID = 21l;

	@Override
	protected AbstractStep getNextStep(Integer argStepId) {
		if (argStepId.intValue() == 239)
		    return new DoNothingStep();
		if (argStepId.intValue() == 104)
			return new InformCometStep(1, 4);
		if (argStepId.intValue() == 241)
			return new RelateOrdersStep(RELATIONAL_ORDER_ID);
		if (argStepId.intValue() == 162)
			return new UpdateCometStatusStep(4, 4);
		if (argStepId.intValue() == 153)
			return new ImportMSISDNStep();
		if (argStepId.intValue() == 244)
			return new UcapiStatusActivateStep();
		if (argStepId.intValue() == 274)
			return new InitiatedDonorReversalResponseStep();
		if (argStepId.intValue() == 194)
			return new ProductUDBReconnectStep();
		if (argStepId.intValue() == 245)
			return new InformQDBReversalPortinStep();
		// Step 163 builds the same step class as 162, with a different first argument.
		if (argStepId.intValue() == 163)
			return new UpdateCometStatusStep(5, 4);
		return new DoNothingStep(false);
	}
	/**
	 * Returns null when the number maps to no product id or when no listed customer holds a
	 * product with that id.
	 */
	private static Product getProductByMSISDN(String msIsdn) throws ToskaException, RemoteException, NamingException {
		Product product = null;
		Product validProduct = null;
		//Get product `s ID
		ProductUtilOperations puoEJB = (ProductUtilOperations) AbiConnectionHelper.getEJB("ProductUtilOperationsEJB", ProductUtilOperationsHome.class,ProductUtilOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		int productId = puoEJB.msisdn2ProductId(msIsdn);
		// A result of -1 ends the lookup before the second EJB is even fetched.
		if(productId ==-1)
		{
			return null;
		}
		//Get EJB Home instance
		CustomerProductQuery cpQueryEJB = (CustomerProductQuery) AbiConnectionHelper.getEJB("CustomerProductQueryEJB",CustomerProductQueryHome.class, CustomerProductQuery.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		Customer[] custArray = cpQueryEJB.searchByMSISDN(msIsdn);
		// The break below ends only the scan of the current customer's products, and the outer
		// loop goes on. If two customers hold the id, the match under the later one replaces the
		// earlier, so the last match wins.
		for(int i=0; i<custArray.length; i++)
		{
		    Customer customer = custArray[i];
		    Vector productList = customer.getProducts();
		    for (Enumeration enumeration = productList.elements();enumeration.hasMoreElements();) {
			product = (Product) enumeration.nextElement();
			if(product.getId() == productId)
			{
			    validProduct = product;
			    // Attaches the customer it was found under, so the caller gets the owner together
			    // with the product.
			    validProduct.setCustomer(customer);
			    break;
			}
		    }	
		}
		return validProduct;
	}

}
