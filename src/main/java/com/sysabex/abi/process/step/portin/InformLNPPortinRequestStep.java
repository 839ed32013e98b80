/*
 * Prepares a port-in order for the BO side and hands it over through an AQ queue. execute first
 * calls updateFollowUpdates, which writes follow-up dates of types 1 to 4 in one transaction and
 * puts them back on the order. It then attaches external transaction info, clones the order, sets
 * the customer on the copy and drops products whose flow status id is 7 or 8. If any product
 * remains, the copy is converted to a BO order, serialized with serializeAxisObject and enqueued
 * under the name PortInABI2BO. getAxisTypeDesc supplies the Axis type description that
 * serialization needs, and getFollowUpdate looks dates up by type.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.externaltransaction.ExternalTransactionDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.externaltransaction.JDBCExternalTransactionDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.FollowUpDate;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.WSOrderObjectConverter;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.io.StringWriter;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.MessageContext;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.ser.BeanSerializer;
import org.apache.axis.server.AxisServer;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Updates the follow up dates of the port-in order and enqueues the order
 * to the BO AQ.
 */
public class InformLNPPortinRequestStep extends AbstractStep {

	/**
	 * Used only for the final enqueue of the serialized order.
	 */
	private CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();
	/**
	 * Reads the order's external transaction info, which execute attaches to the order before
	 * cloning it.
	 */
	private ExternalTransactionDAO externalTransactionDAO = new JDBCExternalTransactionDAO();

	/**
	 * Milliseconds in an hour (60 × 60 × 1000), used to turn differences between dates into whole
	 * hours.
	 */
	static final long ONE_HOUR = 3600000l;
	private static final String stepName = "InformLNPPortinRequestStep";

	/**
	 * Both DAOs below are given the same connection in updateFollowUpdates, so their writes commit
	 * or roll back together.
	 */
	protected JDBCOrderOperationsDAO orderOperationDAO = new JDBCOrderOperationsDAO();
	protected JDBCCommonCodesReadDAO commonOperationDAO = new JDBCCommonCodesReadDAO();

	/**
	 * Errors from conversion, serialization or a non-empty enqueue return code surface as
	 * AbiException; when no product survives the filter, nothing is enqueued and only the elapsed
	 * time is logged.
	 */
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.info(trxId + stepName + "  " + ToStringFacade.toString(ctx.getProduct()));
		Order order = ctx.getOrder();
		// update followup dates
		updateFollowUpdates(order);

		// Process listesi icin
		order.setExtTransactionInfo(externalTransactionDAO.listExternalTransactionInfoByOrder(order.getId()));

		// If cloning throws, the stack trace is printed and this empty Order is used as the copy
		// instead.
		Order informLNPOrder = new Order();
		try {
			informLNPOrder = (Order) order.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		// statusleri cekerken
		// ilgili ürüne setleniyor.
		Product[] abiProduct = order.getProducts();
		int count = 0;

		// Parallel to abiProduct: a kept product stays at its original index and a skipped one
		// leaves a null, which the second loop compacts.
		Product[] toLnpProduct = new Product[abiProduct.length];
		// The copy gets a company customer when the order's customer is a CompanyCustomer; every
		// other customer is cast to PersonalCustomer.
		if (order.getCustomer() instanceof com.sysabex.abi.model.CompanyCustomer) {
			CompanyCustomer toLnpCompanyCustomer = new CompanyCustomer();

			// Corporate
			if (((CompanyCustomer) order.getCustomer()).getTaxNo() == null) {
				toLnpCompanyCustomer.setTaxNo("NA");
				informLNPOrder.setCompanyCustomer(toLnpCompanyCustomer);
			} else {
				toLnpCompanyCustomer = (CompanyCustomer) order.getCustomer();
				informLNPOrder.setCompanyCustomer(toLnpCompanyCustomer);
			}

		} else {
			PersonalCustomer toLnpPersonalCustomer = new PersonalCustomer();

			toLnpPersonalCustomer = (PersonalCustomer) order.getCustomer();
			informLNPOrder.setPersonalCustomer(toLnpPersonalCustomer);

		}

		Status tempstatus = new Status();
		// skip products whose flow status is 7 or 8
		for (int k = 0; k < abiProduct.length; k++) {
			// Example: flow status ids 5, 7 and 9 give toLnpProduct = {p0, null, p2} and count =
			// 2.
			if (!(abiProduct[k].getFlowStatus().getId().longValue() == 7L || abiProduct[k].getFlowStatus().getId().longValue() == 8L)) {
				tempstatus = abiProduct[k].getFlowStatus();

				toLnpProduct[k] = abiProduct[k];

				if (tempstatus != null) {
					toLnpProduct[k].setFlowStatus(tempstatus);
				}
				count++;
			}

		}

		// count sizes the result exactly, and the compaction keeps the original order, so {p0,
		// null, p2} becomes {p0, p2}.
		Product[] finalLnpProduct = new Product[count];
		int index = 0;

		for (int j = 0; j < abiProduct.length; j++) {
			if (toLnpProduct[j] != null) {
				finalLnpProduct[index] = toLnpProduct[j];
				index++;

			}
		}

		// If there is no product then don't enqueue.
		if (finalLnpProduct.length > 0) {
			log.info("InformLNPPortinRequestStep finalLnpProductLength" + finalLnpProduct.length);
			// The copy carries only the filtered products from here on.
			informLNPOrder.setProducts(finalLnpProduct);

			tr.com.sysabex.www.BO.Order boOrder = null;
			try {
				// Converts the trimmed copy to the generated BO web-service Order; a failure is
				// logged with the order id and rethrown through throwAsAbiExc.
				boOrder = WSOrderObjectConverter.ABIOrderToBoOrder(informLNPOrder);
			} catch (Exception e) {
				log.error("order id:" + order.getId() + " " + e.getMessage());
				throwAsAbiExc(e);
			}
			String orderAsString = null;
			try {
				// Serialized with namespaces removed and pretty printing on, which also renames
				// the root element to OrderBO.
				orderAsString = serializeAxisObject(boOrder, true, true);
			} catch (Exception jre) {

				log.error("order id:" + order.getId() + " " + jre.getMessage());

				throwAsAbiExc(jre);

			}
			log.info("InformLNPPortinRequestStep enqueToBoAQ started...orderID:" + order.getId());
			// The queue call returns a code as a String, and null or empty means success.
			String result = commonOperationsDAO.enqueToBoAQ(orderAsString, "PortInABI2BO");

			log.info("InformLNPPortinRequestStep enqueToBoAQ ended-->" + orderAsString);
			// Any other value stops the step with AbiException id 18, whose description carries
			// the code and the order id.
			if (result != null && !result.equalsIgnoreCase("")) {
				AbiException aexp = new AbiException();
				aexp.setGuiDescription("UnableToEnqueue to BO AQ with return code :" + result + " " + "orderId:" + order.getId());

				aexp.setId(18);
				log.error("UnableToEnqueue to BO AQ with return code :" + result + " " + "orderId:" + order.getId());
				throw aexp;
			}

		}

		log.info(trxId + stepName + "  " + "HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));

	}

	/**
	 * Create follow up date records for the portin process if required
	 * 
	 * @param order
	 * @throws AbiException
	 */
	private void updateFollowUpdates(Order order) throws AbiException {
		// One connection from the abi source is shared by both DAOs with auto-commit off. Every
		// follow-up insert or update below is committed together at the end or rolled back on
		// failure, and the connection is closed in finally.
		Connection connection = orderOperationDAO.getConnection("abi");
		FollowUpDate submissionDate;
		FollowUpDate initialRequestDate;
		FollowUpDate currentDate;
		FollowUpDate portinDate;

		try {
			connection.setAutoCommit(false);
			orderOperationDAO.setConnection(connection);
			commonOperationDAO.setConnection(connection);

			FollowUpDate[] currentFollowUpdates = order.getFollowUpDate();
			List l = new ArrayList();
			Date sysDate = new Date();
			// # Submission - 1
			submissionDate = getFollowUpdate(currentFollowUpdates, 1);
			if (submissionDate == null) {
				submissionDate = createFollowUpdateFrom(order.getCustomerApplicationDate(), 1L);
				Long id = orderOperationDAO.updateInsertFollowupDateOrder(submissionDate, order);
				submissionDate.setFollowupDateId(id);

			}

			// # Initial Request - 2
			initialRequestDate = getFollowUpdate(currentFollowUpdates, 2);
			// A missing type 2 record is created with the current time; it must be resolved before
			// type 3, which copies its value.
			if (initialRequestDate == null) {
				initialRequestDate = createFollowUpdateFrom(sysDate, 2L);
				Long id = orderOperationDAO.updateInsertFollowupDateOrder(initialRequestDate, order);
				initialRequestDate.setFollowupDateId(id);

			}
			// # PORT OUT CREATION - 3
			currentDate = getFollowUpdate(currentFollowUpdates, 3);
			// A new type 3 record takes the initial request value, while an existing one is moved
			// to the current time and written again.
			if (currentDate == null) {
				currentDate = createFollowUpdateFrom(initialRequestDate.getFollowupDateValue(), 3L);
				Long id = orderOperationDAO.updateInsertFollowupDateOrder(currentDate, order);
				currentDate.setFollowupDateId(id);

			} else {
				currentDate.setFollowupDateValue(sysDate);
				orderOperationDAO.updateInsertFollowupDateOrder(currentDate, order);

			}

			// # PORT ALLOCATION - 4
			portinDate = getFollowUpdate(currentFollowUpdates, 4);
			// Type 4 is only created when it is missing. The port allocation DAO is asked for a
			// date using the order id, the current time and a user name; its result is used, and
			// the current time is the fallback when it returns null.
			if (portinDate == null) {
				String userName = null;
				// The modify user's name is preferred, then the entry user's name; userName stays
				// null if neither has one.
				if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
					userName = order.getModifyUser().getUsername();
				} else if (order.getEntryUser().getUsername() != null) {
					userName = order.getEntryUser().getUsername();
				}
				Timestamp updatedPortinDate = commonOperationDAO.portAllocateDateWithoutConnection(order.getId(), new Timestamp(sysDate.getTime()), userName);
				if (updatedPortinDate != null) {
					log.debug("updatedPortinDate is not null");
					portinDate = createFollowUpdateFrom(new Date(updatedPortinDate.getTime()), 4L);
				} else {
					portinDate = createFollowUpdateFrom(sysDate, 4L);
				}

				Long id = orderOperationDAO.updateInsertFollowupDateOrder(portinDate, order);
				portinDate.setFollowupDateId(id);
			}
			// Check if time diff between submission date and creation date is
			// greater than 47 hours
			long timeDiffHour = (initialRequestDate.getFollowupDateValue().getTime() - submissionDate.getFollowupDateValue().getTime()) / ONE_HOUR;
			if (timeDiffHour > 47) {
				// move the submission date to 47 hours before the initial request
				long sDate = initialRequestDate.getFollowupDateValue().getTime() - 169200000L;
				// Sets a new Date on the follow-up and then stores it again.
				submissionDate.setFollowupDateValue(new Date(sDate));
				Long id = orderOperationDAO.updateInsertFollowupDateOrder(submissionDate, order);
				submissionDate.setFollowupDateId(id);
			}

			// The order's follow-up array is replaced by these four records in type order 1 to 4,
			// so any other follow-up types it held are no longer on the in-memory order.
			l.add(submissionDate);
			l.add(initialRequestDate);
			l.add(currentDate);
			l.add(portinDate);

			order.setFollowUpDate((FollowUpDate[]) l.toArray(new FollowUpDate[l.size()]));
			connection.commit();
		} catch (AbiException e1) {
			try {
				connection.rollback();
			} catch (SQLException e) {
				e.printStackTrace();
				e1.printStackTrace();
				throw e1;
			}
			throw e1;
		} catch (Exception e) {
			try {
				if (connection != null) {
					connection.rollback();
				}
			} catch (SQLException e1) {
				log.error(e1.getMessage());
			}
			AbiException ae = new AbiException(e.getMessage());
			ae.setGuiDescription(this.stepName + "_updateFollowUpdates rollback edildi" + e);
			throw ae;
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * New follow-up records start with status 0 and the given type and value, and they have no id
	 * until the DAO insert returns one.
	 */
	private FollowUpDate createFollowUpdateFrom(Date source, long type) {
		FollowUpDate target = new FollowUpDate();

		target.setFollowupDateStatus(0L);
		target.setFollowupDateTypeId(type);
		target.setFollowupDateValue(source);

		return target;

	}

	/**
	 * Return the falowp updte which match with ther required type. If not in
	 * the list, return null
	 * 
	 * @param currentFollowUpdates
	 * @param i
	 * @return
	 */
	private FollowUpDate getFollowUpdate(FollowUpDate[] currentFollowUpdates, int i) {
		// Returns the first record whose type id equals i, or null when the array is null or holds
		// no such type.
		FollowUpDate target = null;
		if (currentFollowUpdates != null) {
			for (int j = 0; j < currentFollowUpdates.length; j++) {
				FollowUpDate followUpDate = currentFollowUpdates[j];
				if (followUpDate.getFollowupDateTypeId().longValue() == i) {
					target = followUpDate;
					break;
				}
			}
		}
		return target;
	}

	/**
	 * Serializes the object passed via the first parameter.
	 *
	 * @param obj
	 *            Axis compatible object
	 * @param removeNamespaces
	 * @param prettyPrint
	 * @return XML representation
	 * @throws Exception
	 */
	public static synchronized String serializeAxisObject(Object obj, boolean removeNamespaces, boolean prettyPrint) throws Exception {
		// The method is static and synchronized, so calls run one at a time on the class lock;
		// each call builds its own writer, AxisServer and serialization context.
		StringWriter outStr = new StringWriter();
		TypeDesc typeDesc = getAxisTypeDesc(obj);
		QName qname = typeDesc.getXmlType();

		// A leading '>' is stripped from the XML type's local name when more text is left, so
		// '>Order' becomes 'Order'.
		String lname = qname.getLocalPart();
		if (lname.startsWith(">") && lname.length() > 1)
			lname = lname.substring(1);

		// With removeNamespaces the root element gets a name without a namespace; otherwise it
		// keeps the type's namespace URI.
		qname = removeNamespaces ? new QName(lname) : new QName(qname.getNamespaceURI(), lname);

		AxisServer server = new AxisServer();

		BeanSerializer ser = new BeanSerializer(obj.getClass(), qname, typeDesc);
		SerializationContext ctx = new SerializationContext(outStr, new MessageContext(server));

		// No XML declaration and no multi-ref elements are written, so nested beans appear inline.
		ctx.setSendDecl(false);
		ctx.setDoMultiRefs(false);
		ctx.setPretty(prettyPrint);

		try {
			ser.serialize(qname, new AttributesImpl(), obj, ctx);
		} catch (Exception e) {
			throw new Exception("Unable to serialize object " + obj.getClass().getName(), e);
		}

		String xml = outStr.toString();
		if (removeNamespaces) {
			// The regex passes run in order on the produced text. Namespace declarations and the
			// xsi:type, xsi:nil and soapenc:arrayType attributes go first, then prefixes such as
			// <ns1: and </ns1: are cut back to < and </.
			xml = xml.replaceAll(" xmlns[:=].*?\".*?\"", "");
			xml = xml.replaceAll(" xsi:type=\".*?\"", "");
			xml = xml.replaceAll(" xsi:nil=\".*?\"", "");
			xml = xml.replaceAll(" soapenc:arrayType=\".*?\"", "");
			xml = xml.replaceAll("<ns.*?:", "<");
			xml = xml.replaceAll("</ns.*?:", "</");
			// The trailing lazy .*? matches nothing, so every '<Order' text, including tags whose
			// name starts with Order, becomes '<OrderBO' with the BO default namespace; closing
			// tags likewise become '</OrderBO'.
			xml = xml.replaceAll("<Order.*?", "<OrderBO xmlns=\"http://www.sysabex.com.tr/BO\"");
			xml = xml.replaceAll("</Order.*?", "</OrderBO");
		}

		return xml;
	}

	/**
	 * Returns the Axis TypeDesc of the object by calling its getTypeDesc
	 * method via reflection.
	 *
	 * @param obj
	 *            Axis compatible object
	 * @return TypeDesc Object
	 * @throws Exception
	 */

	public static synchronized TypeDesc getAxisTypeDesc(Object obj) throws Exception {
		Class objClass = obj.getClass();
		try {
			// Looks up a public no-argument getTypeDesc on the object's class and invokes it on
			// the instance. Any failure, including a missing method, is wrapped in one Exception
			// naming the class.
			Method methodGetTypeDesc = objClass.getMethod("getTypeDesc");
			TypeDesc typeDesc = (TypeDesc) methodGetTypeDesc.invoke(obj);
			return typeDesc;
		} catch (Exception e) {

			throw new Exception("Unable to get Axis TypeDesc for " + objClass.getName(), e);
		}
	}

	/**
	 * Returns the inherited NEEDS_QUEUE constant whatever the context holds.
	 */
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
