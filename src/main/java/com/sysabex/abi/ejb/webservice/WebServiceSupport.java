package com.sysabex.abi.ejb.webservice;

import com.ralvara.tariffapi.service.ejb.TariffQueryRemote;
import com.ralvara.tariffapi.data.beans.Tariff;
import com.sysabex.abi.ejb.common.CommonOperations;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.ejb.search.SearchOperations;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.OperationResult;
import com.sysabex.abi.utils.OrderObjectConverter;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.abi.utils.mobilImza.ExceptionUtil;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * What the web-service beans share: the ABI EJBs they front (looked up as OrderUtil does), the
 * bo-to-abi order conversion and the OperationResult they answer with.
 */
final class WebServiceSupport {

	private static final Logger log = Logger.getLogger("TOM");

	static final int RESULT_SUCCESS = 0;
	static final int RESULT_GENERAL_ERROR = -99;

	private WebServiceSupport() {
	}

	static OrderManagement orderManagement() throws AbiException {
		OrderManagement om = OrderUtil.getOrderManagementEJB();
		if (om == null) {
			throw new AbiException("ABI/OrderManagementEJB could not be looked up");
		}
		return om;
	}

	static CommonOperations commonOperations() throws AbiException {
		CommonOperations co = OrderUtil.getCommonOperationsEJB();
		if (co == null) {
			throw new AbiException("ABI/CommonOperationsEJB could not be looked up");
		}
		return co;
	}

	static SearchOperations searchOperations() throws AbiException {
		SearchOperations so = OrderUtil.getSearchOperationsEJB();
		if (so == null) {
			throw new AbiException("ABI/SearchOperationsEJB could not be looked up");
		}
		return so;
	}

	static Order toAbiOrder(com.sysabex.abi.model.bo.Order boOrder) throws AbiException {
		if (boOrder == null) {
			throw new AbiException("Siparis bilgisi bos olamaz");
		}
		Order order = new OrderObjectConverter().BoOrderToABIOrder(boOrder);
		withTariffCodes(order);
		return order;
	}

	static final String TARIFF_API_JNDI = "TariffQuery#com.ralvara.tariffapi.service.ejb.TariffQueryRemote";

	/**
	 * The front ends send a line's tariff by its offer id only; the tariff's billing code (TM
	 * code), which the control steps read as the rate plan's old code, is asked of the tariff API
	 * as BlackListStep does (looked up as AtomQueryOperationsClient does).
	 */
	static void withTariffCodes(Order order) throws AbiException {
		Product[] products = order.getProducts();
		for (int i = 0; products != null && i < products.length; i++) {
			RatePlan ratePlan = products[i] == null ? null : products[i].getRatePlanByOriginType(1);
			if (ratePlan != null && ratePlan.getId() != null && ratePlan.getOldRatePlanCode() == null) {
				try {
					TariffQueryRemote tariffQuery = (TariffQueryRemote) AbiConnectionHelper.getAtomEJB(TARIFF_API_JNDI);
					Tariff tariff = tariffQuery.findTariffByTariffOffer(ratePlan.getId().toString());
					if (tariff != null) {
						ratePlan.setOldRatePlanCode(tariff.getTmCode());
					}
				} catch (Exception e) {
					throw asAbiException(e);
				}
			}
		}
	}

	static ExternalTransactionInfo toAbiExternalTransactionInfo(com.sysabex.abi.model.bo.ExternalTransactionInfo bo) {
		if (bo == null) {
			return null;
		}
		ExternalTransactionInfo info = new ExternalTransactionInfo();
		info.setId(bo.getId());
		info.setOrderId(bo.getOrderId());
		info.setSourceTypeRef(bo.getSourceTypeRef());
		info.setStatus(bo.getStatus());
		info.setSystemRef(bo.getSystemRef());
		info.setUsageRef(bo.getUsageRef());
		info.setUsageTypeRef(bo.getUsageTypeRef());
		info.setValue(bo.getValue());
		return info;
	}

	/** The full order (customer, products, statuses) of an order id, or an AbiException if none. */
	static Order readOrder(Long orderId) throws AbiException, RemoteException {
		Order order = orderManagement().getProductsofOrderInfo(orderId);
		if (order == null || order.getProducts() == null || order.getProducts().length == 0) {
			throw new AbiException(orderId + " nolu siparis bulunamadi");
		}
		return order;
	}

	static final int FLOW_REJECTED = 3;
	static final int FLOW_ERRONEOUS = 4;
	static final int FLOW_PROCESSING = 5;

	/**
	 * An outside system's answer for the product at the step it stands at: approved (processing)
	 * or rejected, the product runs on from there at once, as the workflow's transitions say;
	 * erroneous, it keeps the error and stays for a retry.
	 */
	static void answer(Order order, Product product, int flowStatusId, String errorCode, String description) throws AbiException, RemoteException {
		Status flow = product.getFlowStatus();
		if (flow == null) {
			flow = new Status();
			product.setFlowStatus(flow);
		}
		flow.setId(Integer.valueOf(flowStatusId));
		flow.setErrorCode(errorCode);
		flow.setErrorDescription(description);
		flow.setUserDescription(description);
		OrderManagement om = orderManagement();
		om.setProductStatus(product, order);
		if (flowStatusId != FLOW_ERRONEOUS) {
			try {
				om.dequeue(product.getId());
			} catch (AbiException e) {
				// The answer is taken; a later step's failure is the flow's own, recorded on the
				// product by the process.
				log.warn("Product " + product.getId() + " stopped after the answer: " + e.getGuiDescription(), e);
			}
		}
	}

	static void markProductFailed(Order order, Product product, String errorCode, String errorDescription) throws AbiException, RemoteException {
		answer(order, product, FLOW_ERRONEOUS, errorCode, errorDescription);
	}

	/** The product's order, holding that product, as it reads back. */
	static Order orderOfProduct(Long productId) throws AbiException, RemoteException {
		Order order = orderManagement().readOneProductOrderInfo(productId.longValue());
		if (order == null || order.getProducts() == null || order.getProducts().length == 0) {
			throw new AbiException(productId + " nolu urun bulunamadi");
		}
		return order;
	}

	static Product productOf(Order order, Long productId) throws AbiException {
		for (int i = 0; i < order.getProducts().length; i++) {
			if (productId.equals(order.getProducts()[i].getId())) {
				return order.getProducts()[i];
			}
		}
		throw new AbiException(order.getId() + " nolu sipariste " + productId + " nolu urun yok");
	}

	/**
	 * The product id inside a transaction id the steps made with generateUniqueOrderID: "116"
	 * followed by the zero-padded product id, 19 digits in all.
	 */
	static Long productIdFromTransactionId(String transactionId) throws AbiException {
		if (transactionId == null || transactionId.length() != 19 || !transactionId.startsWith("116")) {
			throw new AbiException("Gecersiz islem numarasi: " + transactionId);
		}
		try {
			return Long.valueOf(transactionId.substring(3));
		} catch (NumberFormatException e) {
			throw new AbiException("Gecersiz islem numarasi: " + transactionId);
		}
	}

	static OperationResult result(int code, String description) {
		OperationResult result = new OperationResult();
		result.setResultCode(code);
		result.setResultDescription(description);
		return result;
	}

	/** An AbiException mapped to its negative result code; anything else is -99. */
	static OperationResult failure(Exception e) {
		OperationResult result = new OperationResult();
		if (e instanceof AbiException) {
			AbiException ae = (AbiException) e;
			if (ae.getGuiDescription() == null) {
				ae.setGuiDescription(ae.getMessage());
			}
			if (ae.getErrorCode() == null) {
				// An error of no defined code (a process's, naming the order) keeps its text.
				result.setResultCode(RESULT_GENERAL_ERROR);
				result.setResultDescription("Genel Sistem Hatasi." + ae.getGuiDescription());
				return result;
			}
			ExceptionUtil.parseException(ae, result);
			if (result.getResultCode() == 0) {
				result.setResultCode(RESULT_GENERAL_ERROR);
				result.setResultDescription(ae.getGuiDescription());
			}
		} else {
			result.setResultCode(RESULT_GENERAL_ERROR);
			result.setResultDescription("Genel Sistem Hatasi." + e.getMessage());
		}
		return result;
	}

	static AbiException asAbiException(Exception e) {
		if (e instanceof AbiException) {
			return (AbiException) e;
		}
		AbiException ae = new AbiException(e.getMessage(), e);
		ae.setGuiDescription(e.getMessage());
		return ae;
	}
}
