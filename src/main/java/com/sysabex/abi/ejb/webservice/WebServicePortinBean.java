package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.OrderSummary;
import com.sysabex.abi.model.ProcessStrategy;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.bo.CompanyCustomer;
import com.sysabex.abi.model.bo.ExceptionReason;
import com.sysabex.abi.model.bo.GenericResponse;
import com.sysabex.abi.model.bo.GsmPos;
import com.sysabex.abi.model.bo.Hsds;
import com.sysabex.abi.model.bo.Order;
import com.sysabex.abi.model.bo.PersonalCustomer;
import com.sysabex.abi.model.bo.PostPaidGsm;
import com.sysabex.abi.model.bo.PrePaidGsm;
import com.sysabex.abi.utils.OrderObjectConverter;
import com.sysabex.abi.utils.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Port-in (a number coming from another operator) and pre-port-in requests from the sales
 * front ends, and the clearing house's and CRM's answers to them; each is handed to
 * OrderManagement, which runs the port-in (20) and pre-port-in (27) flows.
 */
public class WebServicePortinBean extends AbiAbstractBean {

	public static final int PORTIN_ORDERTYPE_ID = 20;
	public static final int PREPORTIN_ORDERTYPE_ID = 27;

	/** The status a port id or reference number made here starts with. */
	static final Integer EXTERNAL_TRANSACTION_ACTIVE = Integer.valueOf(1);

	/**
	 * A new port-in: the port id and reference number are made (active) when the order has none,
	 * then the flow starts. reservedFields: order id, port id, reference number.
	 */
	public GenericResponse startPortin(Order order) throws AbiWsException {
		try {
			com.sysabex.abi.model.Order abiOrder = WebServiceSupport.toAbiOrder(order);
			if (abiOrder.getExtTransactionInfo() == null || abiOrder.getExtTransactionInfo().length == 0) {
				ExternalTransactionInfo[] generated = OrderUtil.getExternalTransactionInfoArray(String.valueOf(abiOrder.getProducts()[0].getGsmno()));
				for (int i = 0; i < generated.length; i++) {
					generated[i].setStatus(EXTERNAL_TRANSACTION_ACTIVE);
				}
				abiOrder.setExtTransactionInfo(generated);
			}
			com.sysabex.abi.model.Order saved = WebServiceSupport.orderManagement().startPortin(abiOrder);
			return success(new String[] { String.valueOf(saved.getId()),
					saved.getExternalTransactionInfo(2, 2, 1, 1), saved.getExternalTransactionInfo(2, 1, 2, 1) });
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/** A pre-port-in is validated, then entered (no id) or updated. reservedFields: order id. */
	public GenericResponse savePrePortin(Order order) throws AbiWsException {
		try {
			com.sysabex.abi.model.Order abiOrder = WebServiceSupport.toAbiOrder(order);
			OrderManagement om = WebServiceSupport.orderManagement();
			GenericResponse validation = om.validatePrePortinRequest(abiOrder);
			if (validation != null && !validation.isOperationSuccess()) {
				return validation;
			}
			com.sysabex.abi.model.Order saved = abiOrder.getId() == null ? om.insertPrePortinRequest(abiOrder) : om.updatePrePortinRequest(abiOrder);
			return success(new String[] { String.valueOf(saved.getId()) });
		} catch (Exception e) {
			throw fault(e);
		}
	}

	public boolean onPrePortinSave(Order order) throws AbiWsException {
		return savePrePortin(order).isOperationSuccess();
	}

	/** The port-in is entered (no id) or updated; values are the front end's own fields, logged. */
	public boolean onPortinSave(Order order, String[] values) throws AbiWsException {
		try {
			com.sysabex.abi.model.Order abiOrder = WebServiceSupport.toAbiOrder(order);
			OrderManagement om = WebServiceSupport.orderManagement();
			com.sysabex.abi.model.Order saved = abiOrder.getId() == null ? om.insertPortinSubscription(abiOrder) : om.updatePortinSubscription(abiOrder);
			log.info("onPortinSave " + saved.getId() + " " + (values == null ? "" : java.util.Arrays.asList(values).toString()));
			return true;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/** The status answer is applied, and orderSummary counts the order's lines by their flow status. */
	public boolean onPortinStatusUpdate(Order order, OrderSummary orderSummary) throws AbiWsException {
		try {
			com.sysabex.abi.model.Order abiOrder = WebServiceSupport.toAbiOrder(order);
			WebServiceSupport.orderManagement().updatePortinSubscription(abiOrder);
			com.sysabex.abi.model.Order updated = WebServiceSupport.readOrder(abiOrder.getId());
			if (orderSummary != null) {
				summarize(updated, orderSummary);
			}
			return true;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	private static void summarize(com.sysabex.abi.model.Order order, OrderSummary summary) {
		int total = 0, ongoing = 0, success = 0, rejected = 0, refused = 0, cancelled = 0;
		Product[] products = order.getProducts();
		for (int i = 0; i < products.length; i++) {
			total++;
			Status flow = products[i].getFlowStatus();
			int id = flow == null || flow.getId() == null ? 1 : flow.getId().intValue();
			if (id == 6) {
				success++;
			} else if (id == 3) {
				rejected++;
			} else if (id == 7) {
				cancelled++;
			} else if (id >= 8) {
				refused++;
			} else {
				ongoing++;
			}
		}
		summary.setTotalLineCount(Integer.valueOf(total));
		summary.setOngoingCount(Integer.valueOf(ongoing));
		summary.setSuccessCount(Integer.valueOf(success));
		summary.setRejectedCount(Integer.valueOf(rejected));
		summary.setRefusedCount(Integer.valueOf(refused));
		summary.setCancelledCount(Integer.valueOf(cancelled));
		summary.setFinalState(ongoing == 0);
	}

	/** The answer on a pre-port-in, queued as updatePortinStatus's. */
	public GenericResponse updatePrePortinStatus(Order order) throws AbiWsException {
		try {
			com.sysabex.abi.model.Order saved = WebServiceSupport.orderManagement().updatePrePortinRequest(queued(WebServiceSupport.toAbiOrder(order)));
			return success(new String[] { String.valueOf(saved.getId()) });
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/**
	 * The clearing house's answer (approval, rejection, completion) on the port-in's lines: written
	 * on them and queued, the dequeue worker runs them on from the order as stored.
	 */
	public GenericResponse updatePortinStatus(Order order) throws AbiWsException {
		try {
			com.sysabex.abi.model.Order saved = WebServiceSupport.orderManagement().updatePortinSubscription(queued(WebServiceSupport.toAbiOrder(order)));
			return success(new String[] { String.valueOf(saved.getId()) });
		} catch (Exception e) {
			throw fault(e);
		}
	}

	private static com.sysabex.abi.model.Order queued(com.sysabex.abi.model.Order order) {
		ProcessStrategy queued = new ProcessStrategy();
		queued.setStrategy(1);
		order.setProcessStrategy(queued);
		return order;
	}

	public Order readPortinOrder(Long orderId) throws AbiWsException {
		try {
			return new OrderObjectConverter().ABIOrderToBoOrder(WebServiceSupport.readOrder(orderId));
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/** The pre-port-in orders of number firstId, in flow status secondId (any when null). */
	public Order[] searchPrePortinOrder(Long firstId, Long secondId) throws AbiWsException {
		try {
			List orders = WebServiceSupport.orderManagement().getGsmNoSpecialOrder(String.valueOf(firstId), Long.valueOf(PREPORTIN_ORDERTYPE_ID), secondId, null);
			OrderObjectConverter converter = new OrderObjectConverter();
			List result = new ArrayList();
			for (int i = 0; orders != null && i < orders.size(); i++) {
				result.add(converter.ABIOrderToBoOrder((com.sysabex.abi.model.Order) orders.get(i)));
			}
			return (Order[]) result.toArray(new Order[result.size()]);
		} catch (Exception e) {
			throw fault(e);
		}
	}

	/** The CRM's status for the pre-port-in: SUCCESS moves its lines on, anything else is recorded on them. */
	public boolean updatePrePortinStatusSfa(Long orderId, String status) throws AbiWsException {
		try {
			WebServiceUpdateOrderBean.updateProducts(WebServiceSupport.readOrder(orderId), status, null);
			return true;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	public void fieldPostpaidGSM(PostPaidGsm postPaidGsm) {
	}

	public void fieldPrepaidGSM(PrePaidGsm prePaidGsm) {
	}

	public void fieldHSDGSM(Hsds hsds) {
	}

	public void fieldGsmpos(GsmPos gsmPos) {
	}

	public void fieldPersonalCustomer(PersonalCustomer personalCustomer) {
	}

	public void fieldCompanyCustomer(CompanyCustomer companyCustomer) {
	}

	public com.sysabex.abi.model.Order getOrderFromRefId(Long refId, ExternalTransactionInfo transactionInfo) throws AbiException, java.rmi.RemoteException {
		return WebServicePortOutOperationsBean.findByExternalTransaction(refId, transactionInfo);
	}

	/** The clearing house's error on a port-in (named by its port id): recorded on each line of the order. */
	public GenericResponse sendErrorMessage(ExceptionReason reason, com.sysabex.abi.model.bo.ExternalTransactionInfo transactionInfo) throws AbiWsException {
		try {
			com.sysabex.abi.model.Order order = WebServicePortOutOperationsBean.findByExternalTransaction(Long.valueOf(PORTIN_ORDERTYPE_ID),
					WebServiceSupport.toAbiExternalTransactionInfo(transactionInfo));
			if (order == null) {
				throw new AbiWsException(-1, transactionInfo.getValue() + " icin port-in talebi bulunamadi");
			}
			String code = reason.getCode();
			String description = reason.getUserDescription() != null ? reason.getUserDescription() : reason.getReasonDesc();
			com.sysabex.abi.model.ExceptionReason known = code == null ? null : WebServiceSupport.commonOperations().getExceptionReasonByCode(code);
			if (known != null && known.getUserDescription() != null) {
				description = known.getUserDescription();
			}
			for (int i = 0; i < order.getProducts().length; i++) {
				WebServiceSupport.markProductFailed(order, order.getProducts()[i], code, description);
			}
			return success(new String[] { String.valueOf(order.getId()) });
		} catch (AbiWsException e) {
			throw e;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	private static GenericResponse success(String[] reservedFields) {
		GenericResponse response = new GenericResponse();
		response.setOperationSuccess(true);
		response.setReservedFields(reservedFields);
		return response;
	}

	private static AbiWsException fault(Exception e) {
		if (e instanceof AbiWsException) {
			return (AbiWsException) e;
		}
		log.error("Port-in web service call failed", e);
		com.sysabex.abi.utils.OperationResult result = WebServiceSupport.failure(e);
		return new AbiWsException(result.getResultCode(), result.getResultDescription());
	}
}
