package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.ProcessStrategy;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.OrderToLNPObjectConverter;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevReqMsgInputParameterType;
import com.sysabex.mnp.lnp.data.LNPFlows.PortRevRespMsgInputParameterType;

/**
 * Port reversals from the clearing house. A reversal request received as donor brings back a
 * number ported out (reactivation, 84); received as recipient it gives back a number ported in
 * (deactivation, 85). The response to a reversal ABI initiated updates that reversal order: as
 * donor the reactivation (44), as recipient the deactivation (45).
 */
public class WebServiceReversalBean extends AbiAbstractBean {

	public static final int INITIATED_REVERSAL_REACTIVATION_ORDERTYPE_ID = 44;
	public static final int INITIATED_REVERSAL_DEACTIVATION_ORDERTYPE_ID = 45;
	public static final int RECEIVED_REVERSAL_REACTIVATION_ORDERTYPE_ID = 84;
	public static final int RECEIVED_REVERSAL_DEACTIVATION_ORDERTYPE_ID = 85;

	/**
	 * The converter's keys for the port id: a reversal ABI initiated keeps it under the port-in
	 * keys (source type 1), one the clearing house sent under the port-out keys (source type 2),
	 * as retrieveLNPMessageHeaderType reads them back for 44/45 and 84/85.
	 */
	private static final Integer INITIATED_KEYS = Integer.valueOf(1);
	private static final Integer RECEIVED_KEYS = Integer.valueOf(2);

	/** The clearing house's interface, as the user that enters what it sends. */
	static final String LNP_USER = "LNP";
	static final Integer LNP_CHANNEL = Integer.valueOf(1);
	static final Integer LNP_APPLICATION = Integer.valueOf(1);

	/** A number the answer includes (flag 1) is approved at the step the reversal waits at, the others rejected. */
	private static final Integer ACKNOWLEDGED = Integer.valueOf(1);
	private static final int FLOW_APPROVED = 5;
	private static final int FLOW_REJECTED = 3;

	public void initiatedReceipentReversalResponseLNP2BO(PortRevRespMsgInputParameterType message) throws AbiWsException {
		response(message, INITIATED_KEYS, INITIATED_REVERSAL_DEACTIVATION_ORDERTYPE_ID);
	}

	public void receivedDonorReversalRequestLNP2BO(PortRevReqMsgInputParameterType message) throws AbiWsException {
		request(message, RECEIVED_KEYS, RECEIVED_REVERSAL_REACTIVATION_ORDERTYPE_ID);
	}

	public void receivedReceipentReversalRequestLNP2BO(PortRevReqMsgInputParameterType message) throws AbiWsException {
		request(message, RECEIVED_KEYS, RECEIVED_REVERSAL_DEACTIVATION_ORDERTYPE_ID);
	}

	public void initiatedDonorReversalResponseLNP2BO(PortRevRespMsgInputParameterType message) throws AbiWsException {
		response(message, INITIATED_KEYS, INITIATED_REVERSAL_REACTIVATION_ORDERTYPE_ID);
	}

	private void request(PortRevReqMsgInputParameterType message, Integer portOperationType, int orderTypeId) throws AbiWsException {
		try {
			if (message == null || message.getMessageHeader() == null || message.getMessageHeader().getPortID() == null) {
				throw new AbiWsException(-1, "Port ID bilgisi bos olamaz");
			}
			Order order = OrderToLNPObjectConverter.LNPMsgTypeToABIRevReq(message, portOperationType);
			if (order.getProducts() == null || order.getProducts().length == 0) {
				throw new AbiWsException(-2, message.getMessageHeader().getPortID() + " icin numara araligi yok");
			}
			for (int i = 0; i < order.getProducts().length; i++) {
				contractOfNumber(order.getProducts()[i]);
			}
			OrderType type = new OrderType();
			type.setId(Integer.valueOf(orderTypeId));
			order.setOrderType(type);
			order.setEntryUser(MimzaRequestSupport.user(LNP_USER, LNP_CHANNEL, LNP_APPLICATION, null));
			order.setModifyUser(order.getEntryUser());
			order.setEntryDate(new java.sql.Timestamp(System.currentTimeMillis()));
			Order saved = orderTypeId == RECEIVED_REVERSAL_REACTIVATION_ORDERTYPE_ID
					? WebServiceSupport.orderManagement().insertLnpReversalPortinRequest(order)
					: WebServiceSupport.orderManagement().insertLnpReversalPortoutRequest(order);
			log.info("Reversal request " + message.getMessageHeader().getPortID() + " entered as order " + saved.getId());
		} catch (AbiWsException e) {
			throw e;
		} catch (Exception e) {
			com.sysabex.abi.utils.OperationResult result = WebServiceSupport.failure(e);
			throw new AbiWsException(result.getResultCode(), result.getResultDescription());
		}
	}

	/** The line's billing contract is the number's, as billing knows it; a number billing does not know keeps none. */
	private void contractOfNumber(Product line) {
		try {
			if (line.getProductExternalDetails() == null) {
				line.setProductExternalDetails(new ProductExternalDetails());
			}
			line.getProductExternalDetails().setBscsContractId(Long.valueOf(ProductUtilOperationsClient.msisdn2ContractId(String.valueOf(line.getGsmno()))));
		} catch (Exception e) {
			log.info("No billing contract for " + line.getGsmno() + ": " + e.getMessage());
		}
	}

	/** The answer's acknowledgement of each number approves or rejects the reversal order's line, which then runs on. */
	private void response(PortRevRespMsgInputParameterType message, Integer portOperationType, int orderTypeId) throws AbiWsException {
		try {
			if (message == null || message.getMessageHeader() == null || message.getMessageHeader().getPortID() == null) {
				throw new AbiWsException(-1, "Port ID bilgisi bos olamaz");
			}
			Order answer = OrderToLNPObjectConverter.LNPMsgTypeToABIResp(message, portOperationType);
			Order order = WebServicePortOutOperationsBean.findByExternalTransaction(Long.valueOf(orderTypeId), answer.getExtTransactionInfo()[0]);
			if (order == null) {
				throw new AbiWsException(-3, message.getMessageHeader().getPortID() + " icin geri alma talebi bulunamadi");
			}
			Product[] answered = answer.getProducts();
			for (int i = 0; answered != null && i < answered.length; i++) {
				if (answered[i] == null || answered[i].getFlowStatus() == null) {
					continue;
				}
				for (int j = 0; j < order.getProducts().length; j++) {
					Product line = order.getProducts()[j];
					if (answered[i].getGsmno() != null && answered[i].getGsmno().equals(line.getGsmno())) {
						if (line.getFlowStatus() == null) {
							line.setFlowStatus(new Status());
						}
						Integer acknowledge = answered[i].getFlowStatus().getPortAcknowledgeId();
						line.getFlowStatus().setPortAcknowledgeId(acknowledge);
						line.getFlowStatus().setId(Integer.valueOf(ACKNOWLEDGED.equals(acknowledge) ? FLOW_APPROVED : FLOW_REJECTED));
					}
				}
			}
			// queued: the dequeue worker runs the lines on from the order as stored, with its port id
			ProcessStrategy queued = new ProcessStrategy();
			queued.setStrategy(1);
			order.setProcessStrategy(queued);
			Order saved = orderTypeId == INITIATED_REVERSAL_REACTIVATION_ORDERTYPE_ID
					? WebServiceSupport.orderManagement().updateReversalPortinSubscription(order)
					: WebServiceSupport.orderManagement().updateReversalPortoutSubscription(order);
			log.info("Reversal response " + message.getMessageHeader().getPortID() + " applied to order " + (saved == null ? order.getId() : saved.getId()));
		} catch (AbiWsException e) {
			throw e;
		} catch (Exception e) {
			com.sysabex.abi.utils.OperationResult result = WebServiceSupport.failure(e);
			throw new AbiWsException(result.getResultCode(), result.getResultDescription());
		}
	}
}
