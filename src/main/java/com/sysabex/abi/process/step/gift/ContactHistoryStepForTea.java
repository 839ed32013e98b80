/*
 * Writes a contact-history log entry for the order's product. insertContactLog fills a
 * ContactHistoryLog with the operation and detail ids given to the constructor, the MSISDN, the
 * resolved customer and product ids and the acting user. createContactAndInsertLog then creates a
 * contact and inserts the log through the contact history EJB. execute wraps any exception in an
 * AbiException, while a non-zero result code from the insert is only logged, so the step still
 * completes normally.
 */
package com.sysabex.abi.process.step.gift;

import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractContactHistoryStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.contact.Contact;
import com.sysabex.toska.model.util.OperationResult;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.naming.NamingException;

public class ContactHistoryStepForTea extends AbstractContactHistoryStep {
	private CommonCodesReadDAO commonCodesReadDAO = new JDBCCommonCodesReadDAO();
	private int opId;
	private int opDtlId;
	
	public ContactHistoryStepForTea(int opId, int opDtlId) {
		this.opId = opId;
		this.opDtlId = opDtlId;
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	public void execute(ProcessContext ctx) throws AbiException {
		String msisdn = String.valueOf(ctx.getProduct().getGsmno());
		log.debug("Conatct History will be inserted for " + msisdn);
		
		try {
			insertContactLog(ctx.getOrder(), ctx.getCustomer(), ctx.getProduct());
		} catch (Exception e) {
			throw new AbiException(e.toString());
		}
		
		log.debug("Contact History is inserted for " + msisdn);
	}
	
	public void insertContactLog(Order order, Customer customer, Product product) throws Exception {
		CommonOperations commopEJB = (CommonOperations) AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");

		ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
		
		String strGsmNo = String.valueOf(product.getGsmno());

		// Personal customers get check value 1; every other Customer type, and a null customer,
		// gets 2.
		if (customer instanceof PersonalCustomer)
			contactHistoryLog.setCheckValue("1");
		else
			contactHistoryLog.setCheckValue("2");

		int udbNprd = crmOperationsDAO.execUdbFindProductId(strGsmNo);
		int udbiNcst = crmOperationsDAO.execUdbFindCustomerId(udbNprd);

		String strAppName = "TEA";	// simdilik sabit
		String strUser = null;
		String ldapToCasUser = null;

		// The modifying user's name is preferred; without one the entry user's name is used, and
		// that name becomes both the app user and the uid of the logged User.
		if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
			strUser = order.getModifyUser().getUsername();
		} else {
			strUser = order.getEntryUser().getUsername();
		}

		strAppName = "TEA";	// simdilik sabit
		// The CAS user name returned here is stored as the BSCS uid of the logged user.
		ldapToCasUser = commopEJB.ldapTOcasUser(strUser);

		contactHistoryLog.setOpId(new Integer(this.opId));
		contactHistoryLog.setOpType(new Integer(3));
		contactHistoryLog.setOpCondType(new Integer(1));
		contactHistoryLog.setOpCond(strGsmNo);
		contactHistoryLog.setAppName(strAppName);
		contactHistoryLog.setAppUser(strUser);
		contactHistoryLog.setDescription("Istecell Mil ABI Katmani");
		contactHistoryLog.setNcst(new Long(udbiNcst));
		contactHistoryLog.setNprd(new Long(udbNprd));
		
		User user = new User();
		user.setUid(strUser);
		user.setBscsUid(ldapToCasUser);

		Integer costCenterId;
		com.sysabex.abi.model.User entryUser = order.getEntryUser();
		// When the entry user, its channel or the channel's cost center id is absent, cost center
		// 211 is used; the chosen id sets both the position name looked up by getTboDesc and the
		// dealer id.
		if(entryUser != null && entryUser.getChannel() != null && entryUser.getChannel().getCostCenterId() != null)
			costCenterId = order.getEntryUser().getChannel().getCostCenterId();
		else
			costCenterId = new Integer(211);
			
		user.setPositionName(commonCodesReadDAO.getTboDesc(costCenterId));		
		user.setTboDealerId(costCenterId);
		// The dealer code is set whenever a channel exists; it does not depend on a cost center id
		// being present.
		if(entryUser != null && entryUser.getChannel() != null)
			user.setTamCode(entryUser.getChannel().getDealerCode());
		contactHistoryLog.setUser(user);
		ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();
		contactHistoryLogDetails.setOpDtlId(new Integer(this.opDtlId));

		Vector logDetailVec = new Vector();
		logDetailVec.add(contactHistoryLogDetails);
		contactHistoryLog.setContactHistoryLogDetails(logDetailVec);
		
		// The customer id passed here becomes the new contact's unique id.
		OperationResult opResult = createContactAndInsertLog(new Integer(udbiNcst), contactHistoryLog);
		if (opResult.getResultCode() != 0) {
			log.error( "ERROR: Loglama s?ras?nda insertContacHistoryLogEJB  RecordNo,prodId="  + product.getId() + " için Hata ald?." + opResult.getResultCode() + ":" + opResult.getResultDescription() );
		}
	}
	private OperationResult createContactAndInsertLog ( Integer ncst, ContactHistoryLog contactHistoryLog ) throws NamingException, RemoteException, ToskaException {
		String strContactId = "";
		ContactHistory cho = getContactHistoryEJB();
		Contact contact = new Contact();
		contact.setUniqueId( ncst );
		contact.setInOutBound( new String("Inbound") );
		contact.setCallType( new String("CallCenter") );
		contact.setChannelEnumLabel( new String("face-to-face") );
		User contactUser = new User();

		// insertContactLog always sets the app name to TEA, so calls from it take the else branch,
		// which copies uid and BSCS uid from the log's user.
		if (contactHistoryLog.getAppName().equalsIgnoreCase("SP4")) { // SP4 Uygulamasindan gelen loglar ICIN
			contact.setAppKey( new String("5") );
			contactUser.setUid("SP4QUINTUS");
		}
		else {
			contact.setAppKey( new String("4") );
			contactUser.setUid( contactHistoryLog.getUser().getUid() );
			contactUser.setBscsUid( contactHistoryLog.getUser().getBscsUid() );
		}
		strContactId = cho.createContact( contact , true, contactUser );
		// The contact id must be set on the log's user before insertLog, because the log is the
		// only argument that call receives.
		contactHistoryLog.getUser().setContactId( strContactId );
		return cho.insertLog( contactHistoryLog );
	}
}
