package com.sysabex.abi.dao.order;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.Order;

import java.util.Date;
import java.util.List;

/**
 * Orders: writing them with their products, reading them by line and by external transaction, their
 * relations and follow-up dates, and the channel and dealer checks on them.
 */
public interface OrderOperationsDAO {

	/**
	 * Writes a new order with its products (each product at the entry of its flow unless it carries
	 * a flow status) and their external details; sets the ids of the order and products.
	 */
	public Long insertOrder(Order order) throws DataAccessException;

	/** The orders of a type on a line whose product stands at the given flow status and process (null: any). */
	public List getGsmNoSpecialOrder(String gsmNo, long orderTypeId, Long flowStatusId, Long processId) throws DataAccessException;

	/** The steps (processes) the product has passed among the four given ones, as Options of process id and description. */
	public List getChannelInfo(Long orderId, Long productId, long processId1, Long processId2, Long processId3, Long processId4) throws DataAccessException;

	public Date getSysDate() throws DataAccessException;

	/** The orders of a type whose products are in the given flow status (any status when null), oldest first. */
	public List getOrdersByTypeAndFlowStatus(long orderTypeId, Long flowStatusId) throws DataAccessException;
}
