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

	/** The ids of the orders having a product of the number whose CRM product id is nprd, newest first. */
	public List getOrdersByGsmnoAndNprd(String gsmNo, Long nprd) throws DataAccessException;

	// ---- OrderManagementBean part 2: order and product searches, time slots, dealer targets

	/**
	 * {order id, product id} (Longs) of every product matching all the given filters (a null filter
	 * matches anything), ordered by order and product id. entryFrom/entryTo bound the order's entry
	 * date, whole days, both inclusive; externalValue/externalStatus ask for an external transaction
	 * of the order with that value (and status).
	 */
	public List findOrderProducts(Long orderId, Long productId, Long customerId, String gsmNo, Integer orderTypeId, Integer serviceType,
			Long processId, Integer flowStatusId, Long channelId, String dealerCode, Integer applicationId, java.util.Date entryFrom,
			java.util.Date entryTo, Long citizenNo, String taxNo, String firstName, String lastName, Integer customerType, String externalValue,
			Integer externalStatus) throws DataAccessException;

	/** The delivery time slots offered on a channel type (or on every channel), as Options of slot id and "HH:MM-HH:MM". */
	public List listTimeSlots(Integer channelType) throws DataAccessException;

	/** Writes a dealer's sales target for a period (and order type); returns its id. */
	public Long insertDealerTarget(String dealerCode, String period, Integer orderTypeId, Integer target, String user) throws DataAccessException;


	/**
	 * Fills the order's header as stored: customer high id, applied type, form no, strategy, porting
	 * time, and the entering user's application, channel and dealer code.
	 */
	public void readOrderHeader(Order order) throws DataAccessException;
}
