/*
 * Records a missing-document barring for a product: execute sends a generic CREATE event through
 * UCAPIContractOperationsDAO, then writes a touch-track record through a remotely looked-up
 * CustomerTouchTrackOperations bean. The event carries the user's barring note as a REASON_DESC
 * parameter, and the touch-track call carries this class's SR and activity codes plus a user built
 * by getToskaUser from the order's entry user. An AbiException from the event send leaves execute
 * before any touch-track is written, while touch-track failures are only logged.
 * insertContactHistoryLog builds a contact-history log with at most one detail row and inserts it
 * through the ContactHistory bean.
 */
package com.sysabex.abi.process.step.barringDebarring;

import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.ejb.ContactHistoryHome;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperationsHome;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.core.CttResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.naming.NamingException;

public class MissingDocumentBarrStep extends AbstractStep {

	/**
	 * One DAO per step instance; autoActionSendEventGeneric delegates to it.
	 */
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	
	/**
	 * Passed as the operationCode argument of manageTouchTrack.
	 */
	private static String TOUCHTRACK_OPERATIONCODE = "CTT001";
	/**
	 * execute passes SR_CODE and ACTIVITY_CODE into insertTouchTrack as SrCodeStr and
	 * ActivityCodeStr.
	 */
	private static String  SR_CODE = "SR-91580";
	private static String  ACTIVITY_CODE = "AT-901875";

	/**
	 * eventName, actionName, pModule, parameterSeperator and pType go unchanged to
	 * autoSendEventGeneric, and pModule is also the app name in insertContactHistoryLog.
	 */
	private static String eventName="EKSIK_EVRAK_1";
	private static String actionName="CREATE";
	private static String instanceId=null;
	private static String pModule="TEA";
	private static String parameterSeperator="@";
	private static String pType="N";	
	
	private static String logCheckValue = "false";
	private static Integer barr_opId = 971;
	private static Integer barr_opType = 3;
	private static Integer barr_opDtlId = 1282;

	static Class classRef0;
	static Class classRef1;
	static Class classRef2;
	static Class classRef3;

	/**
	 * Steps run in a fixed order: event send, toska user mapping, then touch-track; only the event
	 * send can make execute throw AbiException.
	 */
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId=ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		User seluser= ctx.getOrder().getEntryUser();
		String userNotes = null;
		String instanceId = null;
		// Without barr/debarr info, userNotes stays null and that null goes to
		// valueOfNullAndNullStrSafe rather than being appended directly.
		if(ctx.getProduct().getBarrDebarrInfo() != null)
			userNotes = ctx.getProduct().getBarrDebarrInfo().getUsersNote();

		// Builds a single key:value pair ended by "@", the same character passed as
		// parameterSeperator, so the value reads REASON_DESC:<converted note>@.
		String parameterValue = new StringBuilder("REASON_DESC:")
				.append(StringUtils.valueOfNullAndNullStrSafe(userNotes))
				.append("@").toString();
			
		log.debug(new StringBuilder(String.valueOf(trxId)).append(" process id 466--> MissingDocumentBarrStep ").toString());
		// Runs first; an AbiException here propagates out of execute, so no touch-track record is
		// written for a failed event.
		autoActionSendEventGeneric(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder(), actionName, eventName, seluser, instanceId,pModule, parameterValue,parameterSeperator,pType);
		com.sysabex.toska.model.User toskaUser= getToskaUser(ctx.getOrder().getEntryUser());
		// Product external details must be present; a contact history id such as 12345L is stored
		// on the toska user as the string "12345".
		if(ctx.getProduct().getProductExternalDetails().getContactHistoryId() != null) {
			toskaUser.setContactId(String.valueOf(ctx.getProduct().getProductExternalDetails().getContactHistoryId().longValue()));
		}
		// Catches anything from insertTouchTrack, including the bean lookup failure it does not
		// catch itself, so the step still finishes.
		try {
			insertTouchTrack(SR_CODE,ACTIVITY_CODE,toskaUser, ctx.getCustomer(), ctx.getProduct());
		}catch (Exception e) {
			e.printStackTrace();
			log.error("error in insertTouchTrack");
		}
		log.debug(new StringBuilder(String.valueOf(trxId)).append(" process id 466 --> MissingDocumentBarrStep ends").toString());

		// Elapsed milliseconds since trxStime was taken at the start of execute.
		log.debug(new StringBuilder(String.valueOf(trxId)).append("process id 466 HARCANAN SURE/MSEC: ").append(System.currentTimeMillis() - trxStime).toString());
	}

	/**
	 * Returns the inherited NEEDS_QUEUE value whatever the context holds.
	 */
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	private void autoActionSendEventGeneric(Customer customer, Product product, Order order, String actionName, String eventName, User seluser, String instanceId, String pModule, String parameterValue, String parameterSeperator, String pType) throws AbiException {
		provisionContractOperationsDAO.autoSendEventGeneric(customer, product, order, actionName, eventName, seluser, instanceId, pModule, parameterValue, parameterSeperator, pType);
	}
	

	/**
	 * The bean lookup sits outside the try, so only a NamingException reaches the caller; every
	 * later failure is caught below and logged.
	 */
	public void insertTouchTrack(String SrCodeStr, String ActivityCodeStr, com.sysabex.toska.model.User user, Customer customer, Product product)
	throws Exception
	{
		log.debug("getTouchTrack Start");

		String moduleName = "HAT ACMA / KAPAMA";

		CustomerTouchTrackOperations customerTouchTrackOperations = getTouchTrack();

		try
		{

			String ip = null;

			try
			{

				// If the local host cannot be resolved, ip stays null and the call goes on with a
				// null serverIp.
				InetAddress inetAddress = InetAddress.getLocalHost();

				ip = inetAddress.getHostAddress();

			}catch (UnknownHostException e)
			{

				e.printStackTrace();

				log.error("IP address of the server could not be determined;customer:{};{}");

			}

			Long touchId=null;

			// A null or empty touch id leaves touchId null; a non-numeric one throws
			// NumberFormatException, which the outer catch logs, and no touch-track call is made.
			if(product.getTouchId()!= null && !product.getTouchId().equals("")){
				log.error("product.getTouchId()-->"+product.getTouchId());
				touchId = new Long(product.getTouchId());
			}

			log.debug("touchId : "+touchId);


			Integer callerType = null;

			// Same handling as touchId: empty means null, non-numeric aborts through the outer
			// catch.
			if(product.getCallerType()!= null && !product.getCallerType().equals(""))
			{
				callerType = Integer.parseInt(product.getCallerType());
				log.debug("callerType : "+callerType);

			}else{
				log.error("user.getCallerType() is null");

			}


			// Timestamp is taken when the call runs, formatted in the JVM default time zone as a
			// 19-character yyyy-MM-dd HH:mm:ss string.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr"));
			String transactionDate = sdf1.format(new Date());

			

			String operationCode = TOUCHTRACK_OPERATIONCODE;
			// String concatenation turns any gsmno into text; a null becomes the four letters
			// "null".
			String msisdn = product.getGsmno() + "";
			// The customer id must be non-null because it is unboxed with longValue.
			Long ncst = new Long(customer.getId().longValue());
			Integer application = user.getChannel();
			String dealerCode = user.getTamCode(); 
			String subDealerCode = null;
			Long actionId = null;
			String eduId = null;
			String orderId = null;
			String taskId = null;
			String integrationKey = null;
			Integer actionStatus = null;
			String agentNote = null;
			String ipAddress = product.getIpAddress();
			String userMachineName = null;
			String osUser = null;
			String serverHostName = null;
			String serverIp = ip;
			String optField1 = null;
			String optField2 = null;

			
			// The null locals fill optional positions in the bean's fixed 27-argument signature.
			CttResult cttResult = customerTouchTrackOperations.manageTouchTrack(operationCode, transactionDate, user.getUid(), touchId, msisdn, ncst, 
					callerType, application, moduleName, dealerCode, subDealerCode, actionId, SrCodeStr, ActivityCodeStr, eduId, orderId, taskId, 
					integrationKey, actionStatus, agentNote, ipAddress, userMachineName, osUser, serverHostName, serverIp, optField1, optField2);

			// A non-zero result code is only logged; the caller is not told that the record
			// failed.
			if (cttResult.getResultCode()!=0){

				log.error("Touch Track Servisi log hatasi : " + cttResult.getResultDesc());

			}
			


			log.debug("TouchId after touchTrack : " + cttResult.getTouchId());
			
		} catch (Exception ex)
		{
			ex.printStackTrace();
			log.error("Contact History Log atma işlemi başarısız: " + ex.getMessage());
		}
	}

	
	/**
	 * Builds one log header and adds a detail row only when opDtlId is non-null, otherwise sending
	 * an empty details vector; any exception, including a failed lookup, is logged at debug level
	 * and swallowed.
	 */
	public void insertContactHistoryLog(Integer opId, Integer opType, String opCond, Integer opCondType, String checkValue, final Integer opDtlId, String newValues, String oldValues, Long p_ncst, Long p_nprd, com.sysabex.toska.model.User user) {
		try {
			Vector details = new Vector();
			ContactHistory contactHistory = getContactHistory();
			ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
			ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();
			contactHistoryLog.setUser(user);
			contactHistoryLog.setOpId(opId);
			contactHistoryLog.setOpType(opType);
			contactHistoryLog.setAppName(pModule);
			contactHistoryLog.setAppUser(user.getUid());
			contactHistoryLog.setOpCond(opCond);
			contactHistoryLog.setOpCondType(opCondType);
			contactHistoryLog.setCheckValue(checkValue);
			contactHistoryLog.setTamCode(user.getTamCode());
			contactHistoryLog.setTboCcid(user.getTboDealerId());
			contactHistoryLog.setNcst(p_ncst);
			contactHistoryLog.setNprd(p_nprd);

			
			if (opDtlId != null) {
				contactHistoryLogDetails.setOpDtlId(opDtlId);
				contactHistoryLogDetails.setOldValue(oldValues);
				contactHistoryLogDetails.setNewValue(newValues);
				details.add(contactHistoryLogDetails);

			}
			contactHistoryLog.setContactHistoryLogDetails(details);
			contactHistory.insertLog(contactHistoryLog);
			return;
			
		} catch (Exception ex) {
			log.debug(new StringBuilder(String.valueOf(opCond)).append(" process id 466 --> MissingDocumentBarrStep contact history error ").toString());

			log.debug(ex.getMessage(), ex);
			
		}
	}

	/**
	 * The ABI username becomes both uid and bscsUid; dealer code and cost centre are copied only
	 * when the channel and that value are non-null, and the contact id is left for the caller to
	 * set.
	 */
	private com.sysabex.toska.model.User getToskaUser(User abiUser) {
		com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
		toskaUser.setBscsUid(abiUser.getUsername());
		toskaUser.setUid(abiUser.getUsername());

		if (abiUser.getChannel() != null && abiUser.getChannel().getDealerCode() != null) {
			toskaUser.setTamCode(abiUser.getChannel().getDealerCode());
		}
		if (abiUser.getChannel() != null && abiUser.getChannel().getCostCenterId() != null) {
			toskaUser.setTboDealerId(abiUser.getChannel().getCostCenterId());
		}

		return toskaUser;
	}

	/**
	 * Performs a fresh lookup on every call; this class keeps no reference to the bean.
	 */
	protected ContactHistory getContactHistory() throws NamingException {
		return (ContactHistory) AbiConnectionHelper.getEJB("ContactHistoryEJB", ContactHistoryHome.class,
				ContactHistory.class,AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}
	

	protected CustomerTouchTrackOperations getTouchTrack() throws NamingException {
		return (CustomerTouchTrackOperations) AbiConnectionHelper.getEJB("CustomerTouchTrackOperationsEJB", CustomerTouchTrackOperationsHome.class,
				CustomerTouchTrackOperations.class,AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}
	
	
	
	
}
