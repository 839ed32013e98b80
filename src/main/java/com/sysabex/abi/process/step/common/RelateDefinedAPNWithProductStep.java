/*
 * Links predefined APN entries to the processed product. execute passes the context's customer,
 * product, order and transaction id to process56. That method looks up APN definitions by GSM
 * number, order type, product type and customer type, and inserts them for the product when any
 * are found.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.jdbc.provision.JDBCProvisioningServicesDAO;
import com.sysabex.abi.dao.provision.ProvisioningServicesDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiHelper;

import java.util.List;

public class RelateDefinedAPNWithProductStep extends AbstractStep {
	
	ProvisioningServicesDAO provisioningServicesDAO = new JDBCProvisioningServicesDAO();
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Customer customer = ctx.getCustomer();
		Product product = ctx.getProduct();
		Order order = ctx.getOrder();
		String trxId = ctx.getTrxId();
		process56(customer, product, order, trxId);
	}

	private void process56(Customer customer, Product product, Order order, String trxId) throws AbiException {
		String gsmNO = String.valueOf(product.getGsmno().longValue());
		Long orderTypeID = new Long(order.getOrderType().getId().intValue());
		Long productTypeID = new Long(AbiHelper.returnProductType(product));
		Long customerTypeID = null;
		// The customer type is 1 for a PersonalCustomer and 2 for any other customer.
		if(customer instanceof PersonalCustomer){
			customerTypeID = new Long(1L);
		}else{
			customerTypeID = new Long(2L);
		}
		
		List predefinedApnList = provisioningServicesDAO.getGsmAPNInfo(gsmNO, orderTypeID, productTypeID, customerTypeID);

		if(predefinedApnList != null && !predefinedApnList.isEmpty()) {
			// Inserted APN rows get status 3, or 5 when the product is a PostPaidMbb; a null or
			// empty lookup inserts nothing.
			int apnStatus = 3;
			if(product instanceof PostPaidMbb){
				apnStatus = 5;
			}
			log.debug(trxId + "process id " + 56 + " will call insertNewSubsApnProduct");
			provisioningServicesDAO.insertNewSubsApnProduct(predefinedApnList, product, order, apnStatus);
		}
	}


}
