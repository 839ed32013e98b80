/*
 * Writes a contact-history log for the product through a remote ContactHistory EJB, with operation
 * ids, application data and optional fields taken from the settings given at construction. execute
 * wraps insertLog and turns any exception into an AbiException built from its text. insertLog
 * resolves product and customer ids, builds a log with user, detail and an optional generic model,
 * creates a contact, puts the contact id on the log's user and then inserts the log. A nonzero
 * insert result is only logged, so the step still completes.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.ContactHistorySettings;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.model.ContactHistoryGenericModel;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.contact.Contact;
import com.sysabex.toska.model.util.OperationResult;

import java.util.Vector;

public class ContactHistory68Step extends AbstractStep {

	/**
	 * Set once in the constructor and read by every execute call on this instance.
	 */
	private ContactHistorySettings settings;

	protected ReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();

	private CommonCodesReadDAO commonCodesReadDAO = new JDBCCommonCodesReadDAO();

	public ContactHistory68Step(ContactHistorySettings settings) {
		this.settings = settings;
	}

	public void execute(ProcessContext ctx) throws AbiException {

		String msisdn = String.valueOf(ctx.getProduct().getGsmno());
		// This id is built from the product id rather than taken from the context, and it is used
		// only in the two debug messages.
		String trxId = "ABI" + ctx.getProduct().getId();

		log.debug(trxId + " Contact History will be inserted for " + msisdn);
		try {
			insertLog(ctx);
		} catch (Exception e) {
			// Only the exception's toString text is carried over into the AbiException.
			throw new AbiException(e.toString());
		}
		log.debug(trxId + " Contact History is inserted for " + msisdn);

	}

	private void insertLog(ProcessContext ctx) throws Exception {
		Product product = ctx.getProduct();
		Order order = ctx.getOrder();
		order.getCustomer();
		User abiUser = order.getEntryUser();
		ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
		com.sysabex.toska.model.User user = new com.sysabex.toska.model.User();
		contactHistoryLog.setUser(user);

		String checkValue;
		// A PersonalCustomer gives "1". Any other customer, or a null one (since instanceof is
		// false for null), gives "2".
		if (ctx.getCustomer() instanceof PersonalCustomer) {
			checkValue = "1"; // personal
		} else {
			checkValue = "2"; // corporate
		}

		String msisdn = String.valueOf(product.getGsmno());

		// Both ids come from inherited lookups. ncst serves as the log's customer id and as the
		// contact's unique id below.
		int nprd = findUdbProductId(product);
		int ncst = findUdbCustomerId(product);

		String appUser = abiUser.getUsername();

		// The entry user and its channel must be non-null. The cost center id feeds both the
		// position-name lookup and the dealer id on the user.
		int costCenterId = abiUser.getChannel().getCostCenterId();
		String tamCode = abiUser.getChannel().getDealerCode();

		contactHistoryLog.setCheckValue(checkValue);
		contactHistoryLog.setOpId(settings.getOpId());
		// The operation type and condition type are fixed, and the condition value is the MSISDN.
		contactHistoryLog.setOpType(new Integer(3));
		contactHistoryLog.setOpCondType(new Integer(1));
		contactHistoryLog.setOpCond(msisdn);
		contactHistoryLog.setAppName(settings.getAppName());
		contactHistoryLog.setAppUser(appUser);

		contactHistoryLog.setDescription(settings.getChLogDescription());
		contactHistoryLog.setNcst(new Long(ncst));
		contactHistoryLog.setNprd(new Long(nprd));

		// Optional settings are copied only when non-null, so otherwise the log keeps whatever its
		// own default is.
		if (settings.getProcessDate() != null) {
			contactHistoryLog.setProcessDate(settings.getProcessDate());
		}

		if (settings.getCreateDate() != null) {
			contactHistoryLog.setCreateDate(settings.getCreateDate());
		}

		if (settings.getReasonId() != null) {
			contactHistoryLog.setReasonId(settings.getReasonId());
		}

		if (settings.getSalesResponsibleType() != null) {
			// The value is narrowed to short, so anything outside the short range wraps around.
			contactHistoryLog.setSalesResponsibleType(settings
					.getSalesResponsibleType().shortValue());
		}
		if (settings.getSubDealerCode() != null) {
			contactHistoryLog.setSubDealerCode(settings.getSubDealerCode());
		}

		// The generic model is attached only when both employee id and employee type are set. If
		// just one is set, neither is sent.
		if (settings.getEmployeeId() != null
				&& settings.getEmployeeType() != null) {
			ContactHistoryGenericModel chModel = new ContactHistoryGenericModel();
			chModel.setEmployeeId(settings.getEmployeeId());
			chModel.setEmpType(settings.getEmployeeType());
			contactHistoryLog.setGenericModel(chModel);
			log.debug("Contacthistory68Step settings.getEmployeeId() is "
					+ settings.getEmployeeId() + "for msisdn " + msisdn);
		} else {
			log.debug("Contacthistory68Step settings.getEmployeeId() is null for msisdn "
					+ msisdn);
		}

		user.setUid(appUser);
		user.setPositionName(commonCodesReadDAO.getTboDesc(costCenterId));
		user.setTboDealerId(costCenterId);
		user.setTamCode(tamCode);

		ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();
		contactHistoryLogDetails.setOpDtlId(settings.getOpDtlId());
		// The detail list always holds exactly one entry, carrying the settings' opDtlId.
		Vector logDetailVec = new Vector();
		logDetailVec.add(contactHistoryLogDetails);
		contactHistoryLog.setContactHistoryLogDetails(logDetailVec);

		// The EJB is looked up anew on each call.
		ContactHistory cho = (ContactHistory) AbiConnectionHelper
				.getToskaEJB("ContactHistoryEJB");

		Contact contact = new Contact();
		contact.setUniqueId(ncst);
		contact.setInOutBound(settings.getInOutBound());
		contact.setCallType(settings.getCallType());
		contact.setChannelEnumLabel(settings.getChannelEnumType());
		contact.setAppKey(settings.getAppKey());

		com.sysabex.toska.model.User contactUser = new com.sysabex.toska.model.User();
		contactUser.setUid(appUser);

		// The contact must exist before the log is inserted. Its id is stored on the same user
		// object attached to the log earlier, which links the two records.
		String strContactId = cho.createContact(contact, true, contactUser);
		contactHistoryLog.getUser().setContactId(strContactId);
		OperationResult result = cho.insertLog(contactHistoryLog);

		// A failed insert is logged with the product id and the result code and description, but
		// no exception follows.
		if ((result.getResultCode()) != 0) {
			log
					.error("ERROR: Loglama sirasinda insertContacHistoryLogEJB  RecordNo,prodId="
							+ product.getId()
							+ " için Hata ald?."
							+ result.getResultCode()
							+ ":"
							+ result.getResultDescription());
		}

	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
