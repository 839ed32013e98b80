package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells an outside front end whether an operation of the given type may be entered now: throws
 * the AbiException OrderManagement raises when another operation is pending.
 */
public class WebServiceCommonOperationsBean extends AbiAbstractBean {

	/** Checks each line of the customers whose citizen number or tax number is tcknVkn. */
	public void checkWaitingOtherOperations(String tcknVkn, String operationTypeId) throws AbiException, RemoteException {
		if (tcknVkn == null || tcknVkn.trim().length() == 0) {
			throw new AbiException("No citizen or tax number given");
		}
		OrderManagement om = WebServiceSupport.orderManagement();
		List orders = new ArrayList(om.getQueryProductInfo(null, null, null, null, null, null, null, null, tcknVkn, null, null));
		orders.addAll(om.getQueryProductInfo(null, null, null, null, null, null, null, null, null, tcknVkn, null));
		Set lines = new LinkedHashSet();
		for (int i = 0; i < orders.size(); i++) {
			Product[] products = ((Order) orders.get(i)).getProducts();
			for (int j = 0; products != null && j < products.length; j++) {
				if (products[j].getGsmno() != null) {
					lines.add(String.valueOf(products[j].getGsmno()));
				}
			}
		}
		for (Iterator it = lines.iterator(); it.hasNext();) {
			om.checkWaitingOtherOperations((String) it.next(), operationTypeId);
		}
	}
}
