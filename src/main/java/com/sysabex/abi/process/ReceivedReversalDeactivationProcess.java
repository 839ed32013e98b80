package com.sysabex.abi.process;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.InformCometStep;
import com.sysabex.abi.process.step.common.QDBStatusUpdateStep;
import com.sysabex.abi.process.step.common.RelateOrdersStep;
import com.sysabex.abi.process.step.common.UpdateCometStatusStep;
import com.sysabex.abi.process.step.deactivation.CallBackPredefDeleteInternationalStep;
import com.sysabex.abi.process.step.deactivation.CallBackPredefDeleteStep;
import com.sysabex.abi.process.step.deactivation.CallBackRedListInternationalStep;
import com.sysabex.abi.process.step.deactivation.CallBackRedListStep;
import com.sysabex.abi.process.step.deactivation.DakikaBizdenStep;
import com.sysabex.abi.process.step.deactivation.DeactivationDAILogStep;
import com.sysabex.abi.process.step.deactivation.DiscountUpdateStep;
import com.sysabex.abi.process.step.deactivation.NoBillUpdaterStep;
import com.sysabex.abi.process.step.reversal.InformQDBReversalPortoutStep;
import com.sysabex.abi.process.step.reversal.InitiatedReceipentReversalResponseStep;
import com.sysabex.abi.process.step.reversal.UcapiStatusDeactivateStep;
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
 * Maps process ids of the order type 85 flow to step objects, creating a new step on every call.
 * Unlike a switch returning null, any id that is not listed falls through to a DoNothingStep. It
 * also holds a static helper that resolves an MSISDN to a product by calling two remote EJBs in
 * turn.
 */
public class ReceivedReversalDeactivationProcess extends AbstractProcess {
	public static final int ORDERTYPE_ID = 85;

	/**
	 * Passed to RelateOrdersStep when process id 275 is reached.
	 */
	public static final long RELATIONAL_ORDER_ID = 20;
	
	public ReceivedReversalDeactivationProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/**
	 * Ids are checked one at a time; 240 and any unmatched id both give a DoNothingStep, and a
	 * null processId throws NullPointerException at the first check.
	 */
	protected AbstractStep getNextStep(Integer processId) {
		if(processId.intValue() == 240){
			return new DoNothingStep();
		}
		if(processId.intValue() == 104){
			return new InformCometStep(1,5);			
		}
		if(processId.intValue() == 275){
			return new RelateOrdersStep(RELATIONAL_ORDER_ID);			
		}
		if(processId.intValue() == 162){
			// The same step class is used again for id 163 with arguments 5,5.
			return new UpdateCometStatusStep(4,5);			
		}
		if(processId.intValue() == 278){
			return new UcapiStatusDeactivateStep();			
		}
		if(processId.intValue() == 289){
			return new InitiatedReceipentReversalResponseStep();			
		}
		if(processId.intValue() == 279){
			return new QDBStatusUpdateStep();			
		}
		if(processId.intValue() == 280){
			return new DiscountUpdateStep();			
		}
		if(processId.intValue() == 281){
			return new NoBillUpdaterStep();			
		}	
		if(processId.intValue() == 282){
			return new DakikaBizdenStep();			
		}
		if(processId.intValue() == 283){
			return new DeactivationDAILogStep();			
		}
		if(processId.intValue() == 284){
			return new CallBackRedListStep();			
		}	
		if(processId.intValue() == 285){
			return new CallBackRedListInternationalStep();			
		}
		if(processId.intValue() == 286){
			return new CallBackPredefDeleteStep();			
		}
		if(processId.intValue() == 287){
			return new CallBackPredefDeleteInternationalStep();			
		}
		if(processId.intValue() == 163){
			return new UpdateCometStatusStep(5,5);			
		}
		if(processId.intValue() == 288){
			return new InformQDBReversalPortoutStep();			
		}
		return new DoNothingStep();

	}
	
	/**
	 * Returns null when the MSISDN maps to product id -1 or when no customer found for it owns
	 * that product. Otherwise it returns the matching product with its owning customer attached.
	 */
	private static Product getProductByMSISDN(String msIsdn) throws ToskaException, RemoteException, NamingException {
		
			Product product = null;
			Product validProduct = null;

			// Each call looks up the EJB again through AbiConnectionHelper instead of caching it.
			ProductUtilOperations puoEJB =
				(ProductUtilOperations) AbiConnectionHelper.getEJB(
					"ProductUtilOperationsEJB",
					ProductUtilOperationsHome.class,
					ProductUtilOperations.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);
			int productId = puoEJB.msisdn2ProductId(msIsdn);

			if (productId == -1)
				return null;

			CustomerProductQuery cpQueryEJB =
				(CustomerProductQuery) AbiConnectionHelper.getEJB(
					"CustomerProductQueryEJB",
					CustomerProductQueryHome.class,
					CustomerProductQuery.class,
					AbiConnectionHelper.TOSKA_PROVIDER_URL);
			// An empty customer array skips the loop and returns null.
			Customer[] custArray = cpQueryEJB.searchByMSISDN(msIsdn);

			for (int i = 0; i < custArray.length; i++) {

				Customer customer = custArray[i];
				Vector productList = customer.getProducts();
				Enumeration enumeration = productList.elements();

				while (enumeration.hasMoreElements()) {

					product = (Product) enumeration.nextElement();

					if (product.getId() == productId) {
						validProduct = product;
						validProduct.setCustomer(customer);
						// The break leaves only the inner loop, so when two customers hold the
						// product the later customer's match overwrites the earlier one.
						break;
					}
				}

			}
			return validProduct;
	}

}
