/*
 * Rejects a new subscription when the customer or the selling dealer already has too many lines.
 * execute always checks products whose payment type is not 1. It checks payment type 1 (postpaid)
 * only when isControlRequiredForPostpaidProduct finds the application, role and order reason
 * enabled in reference tables. doCheck compares counts from getDealerRestrictionCount, which
 * queries OrderCountUtil and logs its arguments, against limits read as reference values. Going
 * over a limit throws AbiException id 455 with a message from getGuiDescription; for postpaid it
 * first sends a notifySM web-service call.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.UsersRole;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiHelper;
import com.sysabex.abi.utils.OrderCountUtil;
import com.sysabex.emptor.client.WSEMPTORCHANNEL_NOTIFYSM_Impl;

import java.sql.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class CheckDealerSalesRestrictionsStep extends AbstractStep {

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		// Payment type 1 is the postpaid case, matching lineType in doCheck; every other payment
		// type is always checked.
		boolean doCheckRestriction = false;
		if(ctx.getProduct().getPaymentType() == 1) {
			doCheckRestriction = isControlRequiredForPostpaidProduct(ctx);
		}
		else {
			doCheckRestriction = true;
		}
		if(doCheckRestriction) {
			doCheck(ctx);
		}
	}
	
	/**
	 * Returns true only when the order reason id has a non-empty description in
	 * NCOUNT_NAME_REASON_ID. If the entry application id has a non-empty entry in
	 * NNEWSUBS_APPL_ROLE_CONTROL, the product's user role must also have
	 * VNEWSUBS_APPLICATION_ROLE_REF rows. Example: application 7 is listed but the role has no
	 * rows, so roleChecking is false and the method returns false.
	 */
	private boolean isControlRequiredForPostpaidProduct(ProcessContext ctx) throws AbiException {
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		
		boolean doCheckRestriction = false;
		boolean roleChecking = true;
		boolean roleApplCheck = false;
		int application_id = order.getEntryUser().getApplication().getId();
		Hashtable<String, String> ht = new Hashtable<String, String>();
		Hashtable<String, String> roleApplTable = new Hashtable<String, String>(); 
		String validApplicationCheck = "";
		String validReasonCodeCheck = "";
		
		// Stays null when the product has no role, and the role reference lookup is then called
		// with null.
		String userRoleName = null;
		UsersRole usersRole = product.getUsersRoleId();
		if(usersRole != null) {
			userRoleName = usersRole.getUsersRole();
		}
		
		// Keys are option ids as text; a missing or empty entry for the application means no role
		// condition applies.
		roleApplTable = getActiveReferenceInfo("NNEWSUBS_APPL_ROLE_CONTROL");
		if(roleApplTable != null)
		{
			validApplicationCheck = (String) roleApplTable.get(String.valueOf(application_id));
			if(validApplicationCheck != null && !validApplicationCheck.equalsIgnoreCase("")){
				roleApplCheck = true;
			}
		}
		
		if(roleApplCheck){
			List roleList = referenceOperationsDAO.getReferenceDescriptionInfo("VNEWSUBS_APPLICATION_ROLE_REF",userRoleName);
			
			if(roleList!= null && roleList.size()>0){
				roleChecking = true;
			}
			else{
				roleChecking = false;
			}
		}
	
		if(roleChecking){	
			ht = getActiveReferenceInfo("NCOUNT_NAME_REASON_ID");
			if(ht != null) {
				// The reason id is looked up as text, so reason 12 reads key "12".
				validReasonCodeCheck = (String) ht.get(String.valueOf(product.getReason().getId().intValue()));
			}
			log.debug("process 63 :isValidReasonCode --> " + validReasonCodeCheck);
			if(validReasonCodeCheck != null && !validReasonCodeCheck.equalsIgnoreCase("")){
				doCheckRestriction = true;
			}
		}
		
		return doCheckRestriction;
	}
	

	/**
	 * Runs up to two limit checks. For payment type 2, the customer-wide count (opCode 1) is
	 * compared with a maximum chosen by nationality. Then, for every product, the dealer count
	 * (opCode 3 for postpaid, 2 otherwise) is compared with NSAME_NAME_LIMIT_FOR_NEWSUBS.
	 */
	private void doCheck(ProcessContext ctx) throws AbiException {
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		Customer customer = ctx.getCustomer();
		
		String responsibleMark = null;
		Integer opCode = null;
		  
		if(product.getPaymentType() == 2) {
			opCode = new Integer(1);
			
			PersonalCustomer personalCustomer = (PersonalCustomer)customer;
			// Nationality is parsed from text; 1 selects NMAX_PREPAID_COUNT_TR and any other value
			// selects NMAX_PREPAID_COUNT_FOREIGN.
			int nationality = Integer.parseInt(personalCustomer.getIdInfo().getNationality());
			Integer maxAllowedForCustomer = new Integer(0);
			Integer currentCount = new Integer(0);
			
			if(nationality == 1) {
				maxAllowedForCustomer = getActiveReferenceValueEnsureSingleEntry("NMAX_PREPAID_COUNT_TR");
				log.debug("process 63 : maxAllowedForCustomer -->"+ maxAllowedForCustomer);
			}
			else {
				maxAllowedForCustomer = getActiveReferenceValueEnsureSingleEntry("NMAX_PREPAID_COUNT_FOREIGN");
				log.debug("process 63 : maxAllowedForForeignCustomer -->"+ maxAllowedForCustomer);
			}
			currentCount = getDealerRestrictionCount(product, order, customer, opCode);
			log.debug("process 63 : Current count of customer products --> "+ currentCount);
			
			// The comparison is strictly greater, so a count equal to the limit passes: with limit
			// 5, a count of 6 throws and a count of 5 does not.
			if(currentCount.intValue() > maxAllowedForCustomer.intValue()) {		
				AbiException ae = new AbiException();
				ae.setId(455);
				ae.setErrorCode("ES20015");                
				ae.setGuiDescription(getGuiDescription(customer, product, maxAllowedForCustomer, currentCount, 1));
				throw ae;
			}
		}
		
		
		String dealerCode = null;
		String subCode = null;		
		String lineType = null;
		if(product.getPaymentType() == 1) {
			lineType = "postpaid";
			opCode = new Integer(3);
		}
		else {
			lineType = "prepaid";
			opCode = new Integer(2);
		}
		
		// The same limit applies to both opCodes 2 and 3; only the count and its adjustment
		// differ.
		Integer maxAllowedForDealer = getActiveReferenceValueEnsureSingleEntry("NSAME_NAME_LIMIT_FOR_NEWSUBS");	
		log.debug("process 63 :maxAllowedForDealer --> "+maxAllowedForDealer);
		Integer getcurrentCount = getDealerRestrictionCount(product, order, customer, opCode);
		log.debug("process 63 :getcurrentCount --> "+getcurrentCount);
		
		// For opCode 2 the line being opened is added before comparing: with limit 3 and 3 earlier
		// lines, the total 4 is rejected. For opCode 3 the raw count is compared.
		if(opCode.intValue() == 2) {
			getcurrentCount = new Integer(getcurrentCount.intValue() + 1);
		}
		
		if(getcurrentCount.longValue() > maxAllowedForDealer.longValue()){		
			// The dealer code defaults to the channel's dealer code. Responsible type 2 replaces
			// it with the sub-dealer code and marks "2"; type 1 keeps it, marks "1" and passes the
			// sub-dealer code separately.
			if(order.getEntryUser() != null && order.getEntryUser().getChannel() != null && order.getEntryUser().getChannel().getDealerCode() != null){
				dealerCode = order.getEntryUser().getChannel().getDealerCode();
			}	
		
			if(!(order.getEntryUser().getChannel().getResponsibleDealerType() == null) && order.getEntryUser().getChannel().getResponsibleDealerType().intValue() == 2){
				dealerCode = order.getEntryUser().getChannel().getSubDealerCode();
				responsibleMark = "2";
			}
			if(!(order.getEntryUser().getChannel().getResponsibleDealerType() == null) && order.getEntryUser().getChannel().getResponsibleDealerType().intValue() == 1){
				responsibleMark = "1";
				subCode = order.getEntryUser().getChannel().getSubDealerCode();
			}
			
			String msisdn = String.valueOf(product.getGsmno().longValue());
			String lineNum = String.valueOf(getcurrentCount);
			
			
			// Only postpaid overruns call notifySM, and the call comes before the rejection. A
			// failed notification therefore throws its own exception instead of the 455 one.
			if(opCode.intValue() == 3) {
				try {
					log.debug("process 63: will call--> notifyEmptorsms");
					notifyEmptorsms(dealerCode, msisdn, lineNum, subCode, responsibleMark, lineType);
					log.debug("process 63: notifyEmptorsms ends");
				}
				catch(AbiException e) {
					logException(e);
					throw e;
				}
			}
			
			AbiException ae = new AbiException();
			ae.setId(455);
			ae.setErrorCode("ES20015");                
			ae.setGuiDescription(getGuiDescription(customer, product, maxAllowedForDealer, getcurrentCount, opCode));
			throw ae;
		}
	}
	
	/**
	 * Builds the user-facing message. opCode 1 gives the per-customer wording with the limit and
	 * count; opCodes 2 and 3 give the dealer wording with the limit and payment type label.
	 * Nationality 1 picks one variant of each, and any other opCode returns null.
	 */
	private String getGuiDescription(Customer customer, Product product, Integer maxAllowed, Integer currentCount, Integer opCode) {
		String result = null;
		String paymentType = (product.getPaymentType() == 1) ? "Faturalı" : "Ön ödemeli";

		PersonalCustomer personalCustomer = (PersonalCustomer)customer;
		int nationality = Integer.parseInt(personalCustomer.getIdInfo().getNationality());

		if(opCode.intValue() == 1) {
			if(nationality == 1) {
				result = "Türk Vatandaşları için sahip olunabilecek maksimum ön ödemeli ses hattı sayısı " + maxAllowed + "'tir." +
						 " Müşterimizin bu işlem ile sahip olacağı toplam ön ödemeli ses hattı sayısı:" + currentCount;
			}
			else {
				result = "Yabancı uyruklular için sahip olunabilecek maksimum ön ödemeli ses hattı sayısı " + maxAllowed + "'tir." +
						 " Müşterimizin bu işlem ile sahip olacağı toplam ön ödemeli ses hattı sayısı:" + currentCount;
			}
		}
		else if (opCode.intValue() == 2 || opCode.intValue() == 3) {
			if(nationality == 1) {
				result = "Aynı bayiden veya firmadan aynı TCKN ile 1 ay içerisinde " + maxAllowed + "'den fazla " + paymentType + " hat açılışına izin verilmemektedir.";
			}
			else {
				result = "Aynı bayiden veya firmadan aynı ad/soyad/dogum tarihi ile 1 ay içerisinde " + maxAllowed + "'den fazla " + paymentType + " hat açılışına izin verilmemektedir.";
			}
		}

		return result;

	}
	
	/**
	 * Gets the count from OrderCountUtil.orderCount using the order type, today's date, the
	 * customer's identity fields and the entry channel's dealer codes. The arguments and the
	 * result are then written through insertLog. Any failure on the way, including the
	 * PersonalCustomer cast, is logged and converted by AbiException.asAbiException.
	 */
	private Integer getDealerRestrictionCount(Product product, Order order, Customer customer, Integer opCode) throws AbiException {
		
		Integer restrictedCount = new Integer(0);
		
		try {
			Long orderTypeId = new Long(order.getOrderType().getId().longValue());
			Date createDate = new Date(new java.util.Date().getTime());
			User entryUser = order.getEntryUser();
			String dealerCode = entryUser.getChannel().getDealerCode();
			String subdealerCode = null;
			String parentDealerCode = null;
			Integer responsibleType = entryUser.getChannel().getResponsibleDealerType();
			if (entryUser.getChannel().getSubDealerCode() != null) {
				subdealerCode = entryUser.getChannel().getSubDealerCode();
			}
			
			PersonalCustomer personalCustomer = (PersonalCustomer)customer;
			String firstName = personalCustomer.getFirstName();
			String lastName = personalCustomer.getLastName();
			Long citizenNo = personalCustomer.getIdInfo().getTcCitizenNo();
			Date birthDate = new Date(personalCustomer.getIdInfo().getBirthDate().getTime());
	
			// A citizen number that is null or 0 is sent as null.
			String citizenshipId = (citizenNo != null && citizenNo.longValue() != 0L) ?  String.valueOf(citizenNo) : null;
			String birthDateString = AbiHelper.getFormattedDate(birthDate, "MM/dd/yyyy");
			
			if (responsibleType != null && dealerCode != null) {
				// For responsible type 2, the parent dealer is the first five characters of the
				// dealer code: "ABCDE123" gives "ABCDE". substring needs at least five characters.
				parentDealerCode = (responsibleType.intValue() == 2) ? dealerCode.substring(0, 5) : null;
			}
	
			String creationDateString = AbiHelper.getFormattedDate(createDate, "MM/dd/yyyy");
			
			// The channel sent to the count is always "TEA".
			String channel    = "TEA";
			
			restrictedCount = OrderCountUtil.orderCount(opCode,
                            	                        orderTypeId,
                            	                        citizenshipId,
                            	                        firstName,
                            	                        lastName,
                            	                        birthDateString,
                            	                        dealerCode,
                            	                        parentDealerCode,
                            	                        subdealerCode,
                            	                        creationDateString,
                            	                        channel,
                            	                        product.getId());
	
			((JDBCCustomerOperationsDAO)customerOperationsDAO).insertLog(order, customer, product, 
                                                                                               1,
                                                                                               "OrderCount",
                                                                                               "OrderCount parameters -> opCode = " + opCode + ", " +
                                                                                               "orderTypeId = " + orderTypeId + ", " +
                                                                                               "citizenshipId = " + citizenshipId + ", " +
                                                                                               "firstName = " + firstName + ", " +                                                                                            			
                                                                                               "birthDateString = " + birthDateString + ", " +                                                                                            			
                                                                                               "dealerCode = " + dealerCode + ", " +
                                                                                               "parentDealerCode = " + parentDealerCode + ", " +
                                                                                               "subdealerCode = " + subdealerCode + ", " +
                                                                                               "creationDateString = " + creationDateString + ", " +
                                                                                               "channel = " + channel + ", "+
                                                                                               "product id = " + product.getId() + ", " +
                                                                                               "|| Order Count Result : " + restrictedCount,
                                                                                               new Integer(150),
                                                                                               1);

			return restrictedCount;
		}
		catch (Exception e) {
			logException(e);
			throw AbiException.asAbiException(e);
		}
		
	}
	
	/**
	 * Maps each active option id, as text, to its description. Any failure is logged and the table
	 * built so far is returned, which may be empty but is never null.
	 */
	private Hashtable<String, String> getActiveReferenceInfo(String reference) {
		List referencesInfo = null;
		Hashtable<String, String> ret = new Hashtable<String, String>();
		Iterator refIterator = null;

		try {
			referencesInfo = commonCodesReadDAO.getActiveReferenceInfo(reference);
			if (referencesInfo != null) {
				refIterator = referencesInfo.iterator();
				while (refIterator.hasNext()) {
					Option optionObj = (Option) refIterator.next();
					ret.put(new String(String.valueOf(optionObj.getId().intValue())), new String(optionObj.getDescription()));
				}
				return ret;
			}
		}
		catch (Exception e) {
			log.error("Could not get reference " + reference);
		}
		return ret;
	}
	
	private void notifyEmptorsms(String dealerCode, String msisdn, String lineNum, String subCode, String respmark, String lineType) throws AbiException {
		try {
			// The endpoint address is read from a resource bundle on every call; the service's
			// return value is only logged.
			ResourceBundle props = PropertyResourceBundle.getBundle("EmptorNotifySMLink");
			String EMPTOR_NOTIFYSM_WEBSERVICE_URL = props.getString("EMPTOR_NOTIFYSM_WEBSERVICE_URL");

			WSEMPTORCHANNEL_NOTIFYSM_Impl binding = new WSEMPTORCHANNEL_NOTIFYSM_Impl(EMPTOR_NOTIFYSM_WEBSERVICE_URL);

			log.debug("process 63 : binding.getWSEMPTORCHANNEL_NOTIFYSMSoap().notifySM prms: " + dealerCode + "/" + msisdn+  "/" + lineNum);
			
			String value = binding.getWSEMPTORCHANNEL_NOTIFYSMSoap().notifySM(dealerCode, msisdn, lineNum, subCode, respmark, lineType);

			log.debug("process 63 : notifyEmptorsms returns value : " + value);
			return;
		}
		catch(Exception e) {
			logException(e);
			// AbiExceptions pass through unchanged. Other errors become an AbiException with id
			// 18, whose GUI description is the message or, when there is none, the exception text
			// with its stack trace.
			if(e instanceof AbiException){	
				AbiException aexp = new AbiException();
				aexp = (AbiException)e;
				throw aexp;
			}
			AbiException newAbiException = new AbiException(e);
			logException(newAbiException);
			if(e.getMessage() != null){
				newAbiException.setGuiDescription(e.getMessage());
			}
			else if(e.getStackTrace()!=null)  {				
				newAbiException.setGuiDescription(" EXCEPTION WITH: " + e + "\n" + getStacktrace(e));
			}
			newAbiException.setId(18);
			throw newAbiException;
		}
	}

	/**
	 * Returns the NEEDS_QUEUE value inherited from AbstractStep.
	 */
	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
	
}
