/*
 * Answers two document counts for a customer code and document type by passing them to the
 * common-operations service from WebServiceSupport. It also queues a back-office flow request as a
 * small XML message. The queueing goes through a separate JDBC common-operations DAO, held in a
 * field that is built when the bean is created.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;

import java.rmi.RemoteException;

/**
 * Document-completeness counts for the dealer channel's SMS system, and the hand-off of a
 * balance order to its back-office flow.
 */
public class WebServiceEmptorDocOperationsBean extends AbiAbstractBean {

	/**
	 * The message type sent with every flow request to enqueToBoAQ.
	 */
	static final String BO_FLOW_MESSAGE_TYPE = "EmptorBoFlowABI2BO";

	private CommonOperationsDAO commonOperationsDAO = (JDBCCommonOperationsDAO) DataAccessObjectFactory.getDAO(CommonOperationsDAO.class, 2);

	public Integer getIncompleteDocCount(String customerCode, int docTypeId) throws AbiException, RemoteException {
		return WebServiceSupport.commonOperations().getIncompleteDocCount(customerCode, docTypeId);
	}

	public Integer getUnsentDocCount(String customerCode, int docTypeId) throws AbiException, RemoteException {
		return WebServiceSupport.commonOperations().getUnsentDocCount(customerCode, docTypeId);
	}

	/** Puts the balance order on the back office's queue for the flow given. */
	public void executeBoFlow(String balanceOrderCode, long flowId) throws AbiException {
		if (balanceOrderCode == null || balanceOrderCode.trim().length() == 0) {
			throw new AbiException("Bakiye siparis kodu bos olamaz");
		}
		// For code "A&B" and flow 7 the message is
		// <BoFlowRequest><balanceOrderCode>A&amp;B</balanceOrderCode><flowId>7</flowId></BoFlowRequest>.
		String xml = "<BoFlowRequest><balanceOrderCode>" + escape(balanceOrderCode.trim()) + "</balanceOrderCode><flowId>" + flowId
				+ "</flowId></BoFlowRequest>";
		String result = commonOperationsDAO.enqueToBoAQ(xml, BO_FLOW_MESSAGE_TYPE);
		log.info("executeBoFlow " + balanceOrderCode + " flow " + flowId + " enqueued: " + result);
	}

	/**
	 * The ampersand is replaced first, so the entities added for < and > are not escaped a second
	 * time.
	 */
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
