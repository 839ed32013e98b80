package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.utils.OperationResult;

import java.rmi.RemoteException;

/**
 * The BPEL flow's answer to a data product-type change (ProductTypeChangeCallBPELStep): the order
 * it sent back is handed to OrderManagement, which moves the products on.
 */
public class WebServiceDataProductTypeChangeBean extends AbiAbstractBean {

	public OperationResult updateProductStatus(Order order, String daasProdutNo) throws AbiException, RemoteException {
		com.sysabex.abi.model.Order abiOrder = WebServiceSupport.toAbiOrder(order);
		com.sysabex.abi.model.Order updated = WebServiceSupport.orderManagement().updateDataProductTypeChangeOrder(abiOrder);
		Long orderId = updated != null && updated.getId() != null ? updated.getId() : abiOrder.getId();
		log.info("Data product type change " + orderId + " answered, DaaS product " + daasProdutNo);
		return WebServiceSupport.result(WebServiceSupport.RESULT_SUCCESS, orderId + " nolu siparis guncellendi (DaaS urun no: " + daasProdutNo + ")");
	}
}
