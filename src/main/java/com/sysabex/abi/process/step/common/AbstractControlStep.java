/*
 * Holds the shared validation checks that process steps run on an order, its product and its
 * customer. Each check reads local DAOs, a remote service looked up through AbiConnectionHelper,
 * or the tariff query client, and then either returns a boolean or throws AbiException. The check*
 * wrappers expect their DAO to write an error code into product.getFlowStatus() before returning
 * false, and copy that code into the exception they throw. Most boolean checks also record their
 * failure reason in the flow status, so callers must pass a product with a non-null flow status.
 * The VIP blacklist path runs from ctrlIsVIPBlacklist into execCheckIsVIPBlackList, and both
 * prepaid-transfer checks use the inherited getProductByMSISDN lookup.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.atom.AtomQueryOperationsClient;
import com.sysabex.serman.tarman.data.model.Tariff;
import com.sysabex.toska.ejb.ContractOperations;
import com.sysabex.toska.ejb.GenericClubOperations;
import com.sysabex.toska.ejb.GenericClubOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.CompanyInfo;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.ContractStatus;
import com.sysabex.toska.model.GenericClubVIPBL;
import com.sysabex.toska.model.PersonalInfo;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Declares no abstract methods of its own; concrete steps extend it to reuse the checks and the
 * DAO instances below.
 */
public abstract class AbstractControlStep extends AbstractStep {

	/**
	 * Each instance builds its own DAO objects when it is constructed, and every check, subclass
	 * and getter in this class uses those same objects.
	 */
	protected JDBCProductOperationsDAO 		productOperationsDAO = new JDBCProductOperationsDAO();
	protected JDBCCustomerOperationsDAO 	customerOperationsDAO = new JDBCCustomerOperationsDAO();
	protected JDBCCommonCodesReadDAO 		commonCodesReadDAO = new JDBCCommonCodesReadDAO();
	protected JDBCOrderOperationsDAO 		orderOperationDAO = new JDBCOrderOperationsDAO();
	protected JDBCWorkflowOperationsDAO 	workflowOperationsDAO = new JDBCWorkflowOperationsDAO();
	protected JDBCReferenceOperationsDAO 	referenceOperationsDAO = new JDBCReferenceOperationsDAO();
	protected JDBCCrmOperationsDAO 			crmOperationsDAO = new JDBCCrmOperationsDAO();
	protected JDBCCommonOperationsDAO 		commonOperationsDAO = new JDBCCommonOperationsDAO();

	/**
	 * Validates identity numbers against the data quality list and checks the
	 * format of contact phone, fax, e-mail and billing address fields.
	 */
	protected void formatControlling(Product product, Customer customer) throws AbiException {
		// The identity checks run before any format check, so a listed ID number is reported even
		// when the contact fields are also malformed.
		try {
			String contactTelephone = null;
			String contactInternal = null;
			String productfaxNo = null;
			String customerfaxNo = null;
			String productEmail = null;
			String productInvoiceEmail = null;
			String customerEmail = null;
			String idInfoIdno = null;
			// This empty list is only a starting value; the DAO result replaces it whenever an ID
			// number is present.
			List identityForUnAcceptable = new ArrayList();

			// A personal customer's own ID number is looked up in the VDATA_QUALITY_ID_NO
			// reference list, and any matching row rejects the request with id 436 and EDQ0001.
			if (customer != null && customer instanceof PersonalCustomer
					&& ((PersonalCustomer) customer).getIdInfo() != null
					&& ((PersonalCustomer) customer).getIdInfo().getIdNo() != null) {
				idInfoIdno = ((PersonalCustomer) customer).getIdInfo().getIdNo();
				identityForUnAcceptable = referenceOperationsDAO.getReferenceDescriptionInfo("VDATA_QUALITY_ID_NO", idInfoIdno);
				if (identityForUnAcceptable != null && identityForUnAcceptable.size() > 0) {
					AbiException ae = new AbiException();
					ae.setId(436);
					ae.setErrorCode("EDQ0001");
					log.debug("checkIdentityNumForQDBCompare is:" + idInfoIdno);
					throw ae;
				}
			}

			// For a company, the authorized person's ID number goes through the same lookup and
			// raises the same id and code, so the exception does not show which customer type
			// failed.
			if (customer != null && customer instanceof CompanyCustomer
					&& ((CompanyCustomer) customer).getAuthorizedPerson() != null
					&& ((CompanyCustomer) customer).getAuthorizedPerson().getIdInfo() != null
					&& ((CompanyCustomer) customer).getAuthorizedPerson().getIdInfo().getIdNo() != null) {
				idInfoIdno = ((CompanyCustomer) customer).getAuthorizedPerson().getIdInfo().getIdNo();
				identityForUnAcceptable = referenceOperationsDAO.getReferenceDescriptionInfo("VDATA_QUALITY_ID_NO", idInfoIdno);
				if (identityForUnAcceptable != null && identityForUnAcceptable.size() > 0) {
					AbiException ae = new AbiException();
					ae.setId(436);
					ae.setErrorCode("EDQ0001");
					log.debug("checkIdentityNumForQDBCompare is:" + idInfoIdno);
					throw ae;
				}
			}

			// Null and blank values both stay null in these locals, so the format checks below
			// skip absent fields instead of rejecting them.
			if (product.getContactTelephone() != null && product.getContactTelephone().getAddress1() != null
					&& !product.getContactTelephone().getAddress1().equalsIgnoreCase(""))
				contactTelephone = product.getContactTelephone().getAddress1();

			if (product.getContactTelephone() != null && product.getContactTelephone().getAddress2() != null
					&& !product.getContactTelephone().getAddress2().equalsIgnoreCase(""))
				contactInternal = product.getContactTelephone().getAddress2();

			// The product fax is numeric, so its string form fails the digit pattern only when
			// negative; for example -5 becomes "-5" and raises id 428.
			if (product.getFaxno() != null)
				productfaxNo = String.valueOf(product.getFaxno().longValue());

			// The customer is dereferenced here without a null test, so a null customer ends in
			// the catch block and is rethrown as a wrapped AbiException.
			if (customer.getFax() != null && customer.getFax().getAddress1() != null
					&& !customer.getFax().getAddress1().equalsIgnoreCase(""))
				customerfaxNo = customer.getFax().getAddress1();

			if (product.getInvoiceEMail() != null && product.getInvoiceEMail().getAddress1() != null
					&& !product.getInvoiceEMail().getAddress1().equalsIgnoreCase(""))
				productInvoiceEmail = product.getInvoiceEMail().getAddress1();

			if (product.getEmail() != null && product.getEmail().getAddress1() != null
					&& !product.getEmail().getAddress1().equalsIgnoreCase(""))
				productEmail = product.getEmail().getAddress1();

			// The customer e-mail is copied even when empty; the empty-string test in its check
			// below then skips it.
			if (customer.getEmail() != null && customer.getEmail().getAddress1() != null)
				customerEmail = customer.getEmail().getAddress1();

			// matches() requires the whole string to fit, so "[0-9]+" accepts "12345" but rejects
			// "123 45", "+12345" or "123-45".
			String regularExpressionNumeric = "[0-9]+";
			Pattern pchar = Pattern.compile(regularExpressionNumeric);
			String regularExpressionEmail = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*$";
			Pattern pcharEmail = Pattern.compile(regularExpressionEmail);

			// The checks run in a fixed order and the first failure throws, so only one error id
			// and code is reported per call even when several fields are malformed.
			if (contactTelephone != null && !contactTelephone.equalsIgnoreCase("")) {
				Matcher matchOnlyChar = pchar.matcher(contactTelephone);
				boolean isOnlyNum = matchOnlyChar.matches();
				if (!isOnlyNum) {
					AbiException ae = new AbiException();
					ae.setId(425);
					ae.setErrorCode("EF10001");
					ae.setGuiDescription("Irtibat telefonu sadece say?lardan olu?mal?d?r");
					log.debug("contactTelephone is:" + contactTelephone + "<<<This character with length:" + contactTelephone.length());
					throw ae;
				}
			}

			if (contactInternal != null && !contactInternal.equalsIgnoreCase("")) {
				Matcher matchOnlyNum = pchar.matcher(contactInternal);
				boolean isOnlyNum = matchOnlyNum.matches();
				if (!isOnlyNum) {
					AbiException ae = new AbiException();
					ae.setId(426);
					ae.setErrorCode("EF10002");
					ae.setGuiDescription("Irtibat dahili No sadece say?lardan olu?mal?d?r");
					log.debug("contactInternal is:" + contactInternal + "<<<This character with length" + contactInternal.length());
					throw ae;
				}
			}

			if (customerfaxNo != null && !customerfaxNo.equalsIgnoreCase("")) {
				Matcher matchOnlyNum = pchar.matcher(customerfaxNo);
				boolean isOnlyNum = matchOnlyNum.matches();
				if (!isOnlyNum) {
					AbiException ae = new AbiException();
					ae.setId(427);
					ae.setErrorCode("EF10003");
					ae.setGuiDescription("FaxNo sadece say?lardan olu?mal?d?r");
					log.debug("customerfaxNo is:" + customerfaxNo + "<<<This character with length" + customerfaxNo.length());
					throw ae;
				}
			}

			// After the conversion above, productfaxNo is never an empty string, so this check
			// runs whenever the product has a fax number.
			if (productfaxNo != null && !productfaxNo.equalsIgnoreCase("")) {
				Matcher matchOnlyNum = pchar.matcher(productfaxNo);
				boolean isOnlyNum = matchOnlyNum.matches();
				if (!isOnlyNum) {
					AbiException ae = new AbiException();
					ae.setId(428);
					ae.setErrorCode("EF10004");
					ae.setGuiDescription("FaxNo sadece say?lardan olu?mal?d?r");
					log.debug("productfaxNo is:" + productfaxNo + "<<<This character with length" + productfaxNo.length());
					throw ae;
				}
			}

			// The product e-mail, the invoice e-mail and the customer e-mail are checked in that
			// order, with ids 429, 430 and 431.
			if (productEmail != null && !productEmail.equalsIgnoreCase("")) {
				Matcher matchOnlyChar = pcharEmail.matcher(productEmail);
				boolean isOnlyNum = matchOnlyChar.matches();
				if (!isOnlyNum) {
					AbiException ae = new AbiException();
					ae.setId(429);
					ae.setErrorCode("EF10005");
					ae.setGuiDescription("Girilen E-mail adresi: ->" + productEmail + "<-yanl?? bir formattad?r.");
					log.debug("productEmail is:" + productEmail + "<<<This character with length" + productEmail.length());
					throw ae;
				}
			}

			if (productInvoiceEmail != null && !productInvoiceEmail.equalsIgnoreCase("")) {
				Matcher matchOnlyChar = pcharEmail.matcher(productInvoiceEmail);
				boolean isOnlyNum = matchOnlyChar.matches();
				if (!isOnlyNum) {
					AbiException ae = new AbiException();
					ae.setId(430);
					ae.setErrorCode("EF10006");
					ae.setGuiDescription("Girilen E-mail adresi: ->" + productInvoiceEmail + "<-yanl?? bir formattad?r.");
					log.debug("productInvoiceEmail is:" + productInvoiceEmail + "<<<This character with length" + productInvoiceEmail.length());
					throw ae;
				}
			}

			if (customerEmail != null && !customerEmail.equalsIgnoreCase("")) {
				Matcher matchOnlyChar = pcharEmail.matcher(customerEmail);
				boolean isOnlyNum = matchOnlyChar.matches();
				if (!isOnlyNum) {
					AbiException ae = new AbiException();
					ae.setId(431);
					ae.setErrorCode("EF10007");
					ae.setGuiDescription("Girilen E-mail adresi: ->" + customerEmail + "<-yanl?? bir formattad?r.");
					log.debug("customerEmail is:" + customerEmail + "<<<This character with length" + customerEmail.length());
					throw ae;
				}
			}

			// Only the second billing address line is limited: 40 characters pass, 41 raise id 434
			// and EF10008.
			if (product.getBillingAddress() != null && product.getBillingAddress().getAddress2() != null
					&& !product.getBillingAddress().getAddress2().equalsIgnoreCase("")
					&& product.getBillingAddress().getAddress2().length() > 40) {
				AbiException ae = new AbiException();
				ae.setId(434);
				ae.setErrorCode("EF10008");
				ae.setGuiDescription("Girilen Fatura adres2 alan? 40 karakterden fazla olamaz!");
				log.debug("Girilen Fatura adres2 alan? 40 karakterden fazla olamaz!" + product.getBillingAddress().getAddress2().length());
				throw ae;
			}

			// The fixed billing address follows the same 40-character rule but raises id 435 and
			// EF10009.
			if (product.getFixedBillingAddress() != null && product.getFixedBillingAddress().getAddress2() != null
					&& !product.getFixedBillingAddress().getAddress2().equalsIgnoreCase("")
					&& product.getFixedBillingAddress().getAddress2().length() > 40) {
				AbiException ae = new AbiException();
				ae.setId(435);
				ae.setErrorCode("EF10009");
				ae.setGuiDescription("Girilen Sabit Fatura adres2 alan? 40 karakterden fazla olamaz!");
				log.debug("Girilen Sabit Fatura adres2 alan? 40 karakterden fazla olamaz!" + product.getFixedBillingAddress().getAddress2().length());
				throw ae;
			}
		}
		catch (Exception e) {
			// An AbiException raised above is logged and rethrown with its id and code intact; any
			// other exception, such as a null dereference, is wrapped in a new AbiException.
			logException(e);
			if (e instanceof AbiException) {
				AbiException aexp = new AbiException();
				aexp = (AbiException) e;
				throw aexp;
			}
			AbiException newAbiException = new AbiException(e);
			throw newAbiException;
		}
	}

	/**
	 * Checks that the transferred prepaid line exists, is prepaid and belongs to the same customer.
	 */
	public boolean ctrlReasonHazirKartToPostGecis (Product product, Customer customer) throws AbiException {

		// result starts true and is only ever cleared, and later checks overwrite the flow status,
		// so when several checks fail the error code left behind is the last one set.
		boolean result = true;
		com.sysabex.toska.model.Customer customerToska =null;
		com.sysabex.toska.model.Product productToska=null;
		String oldgsmno = "";		

		// A missing transferred number leaves oldgsmno empty, which returns false with E148 before
		// any remote lookup.
		if (product.getTransferedGsmNo()!=null && product.getTransferedGsmNo().getGsmno()!=null){
			oldgsmno= product.getTransferedGsmNo().getGsmno().toString();
		}

		if ( oldgsmno.equalsIgnoreCase("") ){
			product.getFlowStatus().setErrorCode("E148");
			return false;
		}
		PersonalInfo personalInfo = null;
		CompanyInfo companyInfo=null;
		try{
			// A null product from the inherited lookup means the number is unknown, which returns
			// false with E144 at once.
			productToska = getProductByMSISDN(oldgsmno);

			if (productToska==null){
				product.getFlowStatus().setErrorCode("E144");
				return false;
			}	

			customerToska = productToska.getCustomer();

		}
		catch(ToskaException te){
			logException(te);
			// Remote error 1020013 counts as an unknown number: it sets E144 and leaves
			// productToska null, so the base-type check is skipped and the null-customer check
			// below sets E144 again.
			if (te.getErrorCode()==1020013){
				product.getFlowStatus().setErrorCode("E144");
				result =false;
			}
			else 
				throw new AbiException(te.getMessage());
		}
		catch(Exception e){
			logException(e);
			throw new AbiException(e.getMessage());
		}

		// base type 2: prepaid
		if (productToska!=null && productToska.getBaseType()!=2){
			product.getFlowStatus().setErrorCode("E145");
			result = false;
		}

		// This check also catches a found product that has no customer.
		if (customerToska==null){
			product.getFlowStatus().setErrorCode("E144");
			result = false;
		}

		// Names are compared only when both sides are personal customers, ignoring case but not
		// spaces; a mismatched type pair skips the name checks and keeps the current result.
		if (customerToska instanceof com.sysabex.toska.model.PersonalCustomer && customer instanceof PersonalCustomer){
			personalInfo = ((com.sysabex.toska.model.PersonalCustomer)customerToska).getPersonalInfo();
			// Both name checks always run, so when the first and last names both differ the flow
			// status ends with E147.
			if (!personalInfo.getName().equalsIgnoreCase(((PersonalCustomer)customer).getFirstName()) ){
				product.getFlowStatus().setErrorCode("E146");
				result = false;
			}

			if (!personalInfo.getLastName().equalsIgnoreCase(((PersonalCustomer)customer).getLastName())){
				product.getFlowStatus().setErrorCode("E147");
				result = false;
			}
		}
	

		if (customerToska instanceof com.sysabex.toska.model.CompanyCustomer && customer instanceof CompanyCustomer){
			companyInfo = ((com.sysabex.toska.model.CompanyCustomer)customerToska).getCompanyInfo();
			// Company names are trimmed on both sides before the case-insensitive compare; a null
			// name on either side throws NullPointerException, which this method does not catch.
			if (!companyInfo.getName().trim().equalsIgnoreCase(((CompanyCustomer)customer).getCompanyName().trim())){
				product.getFlowStatus().setErrorCode("DEACT4");
				result = false;
			}
		}
		return result;
	}

	/**
	 * Returns true only when the VIP blacklist query finds a record whose fraud reason is not 1.
	 * Any false result, including a product not flagged as VIP, sets EB10040.
	 */
	public boolean ctrlIsVIPBlacklist(Product product, Customer customer) throws AbiException{
		boolean result = false;
		Integer iCType =null;
		Integer idType = null;
		String idNo = null;
		String firstName = null;
		String sLastname = null;
		String fatherName = null;
		Date birthDate=null;
		String comptaxNo = null;
		Long citizenNo=null;
		try { 
			
			// Each identity field is guarded against a missing IdInfo, so a personal customer
			// without one sends nulls to the query instead of failing here.
			if(customer instanceof PersonalCustomer) {
				iCType = new Integer(101);
				idType = ((PersonalCustomer) customer).getIdInfo() == null ? null : ((PersonalCustomer) customer).getIdInfo().getIdType();
				idNo = ((PersonalCustomer) customer).getIdInfo() == null ? null : ((PersonalCustomer) customer).getIdInfo().getIdNo();
				firstName = ((PersonalCustomer) customer).getFirstName();
				sLastname = ((PersonalCustomer) customer).getLastName();
				birthDate = ((PersonalCustomer) customer).getIdInfo() == null ? null : ((PersonalCustomer) customer).getIdInfo().getBirthDate();
				fatherName = ((PersonalCustomer) customer).getIdInfo() == null ? null : ((PersonalCustomer) customer).getIdInfo().getFatherName();
				citizenNo = ((PersonalCustomer) customer).getIdInfo() == null ? null : ((PersonalCustomer) customer).getIdInfo().getTcCitizenNo();
			}
				

			// A company sends customer type 102 and id type 4, with its name in the last-name slot
			// and its tax number in the tax slot; the ID number stays null.
			if(customer instanceof CompanyCustomer){

				sLastname = ((CompanyCustomer) customer).getCompanyName();				
				iCType = new Integer(102);
				idType = new Integer(4);
				if(((CompanyCustomer)customer).getTaxNo() != null){
					comptaxNo = ((CompanyCustomer)customer).getTaxNo();

				}
			}
			// The remote query takes java.sql.Date, so the birth date is converted through its
			// millisecond value; a null birth date stays null.
			java.sql.Date sqlDate = null;
			if(birthDate != null)
				sqlDate = new java.sql.Date(birthDate.getTime());

			// The channel argument is always null from this caller.
			result = execCheckIsVIPBlackList( product, iCType, idType, idNo, firstName,
					sLastname, sqlDate, fatherName, comptaxNo, null, citizenNo );
			if(result == false ){	
				product.getFlowStatus().setErrorCode("EB10040");
			}
		}
		catch(Exception e){
			// Every failure, including an AbiException from the callee, is rewrapped as a
			// message-only AbiException, so callers see neither the original id nor its error
			// code.
			logException(e);
			throw new AbiException("HATA:: ctrlIsVIPBlacklist: e:" + e.getMessage());
		}

		log.debug("ctrlIsVIPBlacklist returns resul " + result);
		return result;

	}

	/**
	 * Queries the VIP blacklist status over Toska; only evaluated for VIP subscribers.
	 */
	protected boolean execCheckIsVIPBlackList(Product product, Integer iCType, Integer sId_Type, String sId_No,
			String sFirstName, String sLastName, java.sql.Date birthDate, String sFatherName,
			String sCompTaxNo, Integer channel, Long citizenNo ) throws ToskaException,RemoteException, AbiException {
		// result stays false unless the remote query runs and returns a record whose fraud reason
		// is not 1.
		boolean 	result = false;
		try{ 
		
			int vipStatus=0;
			// Only vipSubscriber equal to 1 counts; null or any other value skips the remote call
			// and returns false. Missing external details throw here and are wrapped below.
			if(	product.getProductExternalDetails().getVipSubscriber()!=null && product.getProductExternalDetails().getVipSubscriber().longValue()==1)
				vipStatus = 1;
			
			if(vipStatus==1){
				// The remote GenericClubOperations interface is obtained through
				// AbiConnectionHelper on every call that reaches this branch.
				GenericClubOperations genClubOpEJB = (GenericClubOperations) AbiConnectionHelper.getEJB(
						"GenericClubOperationsEJB",
						GenericClubOperationsHome.class,
						GenericClubOperations.class,
						AbiConnectionHelper.TOSKA_PROVIDER_URL);	
				
				Vector v;
			
				// Only the first element of the returned Vector is read: fraud reason 1 gives
				// false and any other value gives true, while a null or empty Vector gives false.
				v = genClubOpEJB.FindBlStatus(iCType, sId_Type, sId_No, sFirstName, sLastName, birthDate, sFatherName, sCompTaxNo, channel, citizenNo);
				
				if (v != null && v.size() > 0) {
					GenericClubVIPBL	vipBlacklist = (GenericClubVIPBL) v.get(0);	
					if (vipBlacklist.getBLFRAUDREASON() == 1)
						result = false;	//ControlledBlacklist
					else
						result = true;
				}
				else
					result = false;	
			}
			
			return result;
		} 
		catch(Exception e){
			// Every exception type, including the RemoteException and ToskaException declared in
			// the signature, is wrapped in AbiException with the cause attached.
			logException(e);
			throw new AbiException(e.getMessage(),e);
		}
	}


	/**
	 * Returns true only when the transferred prepaid number has an active contract. A missing
	 * number and an inactive or unknown number both leave E148 in the flow status.
	 */
	public boolean ctrlReasonHazirKartToPostGecisPrepDisconnectStatus(Product product, Customer customer, Order order)throws AbiException {

		
		String oldgsmno = "";		
		String entusr = "";		
		
		// A missing entry user leaves an empty name, which is still sent on as the user id for the
		// contract read.
		if (order.getEntryUser()!=null && order.getEntryUser().getUsername()!= null ){
			entusr = order.getEntryUser().getUsername();
		}
		
		if (product.getTransferedGsmNo()!=null && product.getTransferedGsmNo().getGsmno()!=null){
			oldgsmno= String.valueOf(product.getTransferedGsmNo().getGsmno().longValue());
		}

		if ( oldgsmno.equalsIgnoreCase("") ){
			product.getFlowStatus().setErrorCode("E148");
			return false;
		}
		
		// checkPrepSubscriberDisconnectStatus returns false both for a contract that is not active
		// and for an unknown number, so the two cases share this branch.
		if (checkPrepSubscriberDisconnectStatus(product, oldgsmno,entusr)==true)
			return true;
		else{
			product.getFlowStatus().setErrorCode("E148");
			product.getFlowStatus().setErrorDescription("Girilen Prepaid Numara disconnect durumdad\u00ef\u00bf\u00bdr. \u00ef\u00bf\u00bd\u00ef\u00bf\u00bdlem kabul edilemez!");
			return false;
		}
	}


	protected boolean checkPrepSubscriberDisconnectStatus(Product product, String oldgsmno,String entuser) throws AbiException {

		// result becomes true only when the contract status string equals "a".
		boolean result = false;
		try {
			ContractOperations conOpEJB = (ContractOperations) AbiConnectionHelper.getToskaEJB("ContractOperationsEJB");

			com.sysabex.toska.model.Product productToska=null;
			productToska=getProductByMSISDN(oldgsmno);
			// An unknown number throws an AbiException with code "1", which the generic catch
			// below rewraps in a new AbiException built from it.
			if (productToska==null) {
				AbiException ae = new AbiException();
				ae.setErrorCode("1");
				throw ae;
			}
			// The cast requires the remote product to be a UnifiedGSM; any other subtype raises
			// ClassCastException, which is rewrapped below.
			UnifiedGSM prepaidgsm = (UnifiedGSM)productToska;
			
			User user = new User();
			user.setBscsUid(entuser);
			
			Contract prepaidContract = conOpEJB.readContractInfo(prepaidgsm,user);
			// A missing contract and a contract without a status both raise id 408 with EB10032.
			if (prepaidContract == null) {
				AbiException ae = new AbiException();
				ae.setId(408);
				ae.setErrorCode("EB10032");
				throw ae;
			}
			ContractStatus cs = new ContractStatus();	
			if (prepaidContract.getContractStatus() == null){
				AbiException ae = new AbiException();
				ae.setId(408);
				ae.setErrorCode("EB10032");
				throw ae;
			}
			cs = prepaidContract.getContractStatus();
			// "a": active contract
			if (cs.getContractStatus().equals("a")) 
				result = true;
			else 
				result = false;
            
		} catch (RemoteException re) {
			logException(re);
			throw new AbiException(re.getMessage());
		} catch (ToskaException te){
			logException(te);			
			if (te.getMessage().indexOf("MSISDN_NOT_EXISTS")!= -1)
				return false;
			else 
				throw new AbiException(te.getMessage());
		} catch (Exception e) {
			logException(e);
			// An AbiException thrown above is wrapped in a new AbiException through its cause
			// constructor instead of being rethrown unchanged.
			if (e instanceof AbiException){
				AbiException ae = new AbiException(e);
				throw ae;
			}
			else
				throw new AbiException(e.getMessage());
		}
	
		return result;
	}

	/**
	 * Uses EB10040 as the error code for a negative result.
	 */
	public boolean ctrlBlackListFree(Customer customer, Product product) throws AbiException {
    	return ctrlBlackListFree(customer, product,"EB10040");
    }
    
	/**
	 * Returns true only when the customer DAO answers true; any false answer or failure stores
	 * errorCode, and a failure is also rethrown with a "HATA::" message prefix.
	 */
	public boolean ctrlBlackListFree(Customer customer, Product product, String errorCode) throws AbiException{

	       boolean result = false;

	       try {

	           // A company sends id type "4", its tax number and its company name in the last-name
	           // slot, with empty strings for the other fields.
	           if(customer instanceof CompanyCustomer){
	               String taxNo=null;
	               if(((CompanyCustomer) customer).getTaxNo() != null){
	                   taxNo = ((CompanyCustomer) customer).getTaxNo().toString();
	               }
	               if(customerOperationsDAO.execBlackListFree("4",taxNo,"",((CompanyCustomer) customer).getCompanyName(),"",""))
	                   result = true;
	               else
	                   product.getFlowStatus().setErrorCode(errorCode);
	           }
	           else{
	               String sBirthDate;
	               // A missing birth date is sent as an empty string; otherwise the toString form
	               // of the date is sent.
	               if( ((PersonalCustomer) customer).getIdInfo()!=null && ((PersonalCustomer) customer).getIdInfo().getBirthDate()!=null)               
	            	   sBirthDate =((PersonalCustomer) customer).getIdInfo().getBirthDate().toString() ;
	               else
	            	   sBirthDate="";
	               
	               // IdInfo is dereferenced here without the guard used for the birth date, so a
	               // personal customer without IdInfo fails at this call and is rethrown.
	               if(customerOperationsDAO.execBlackListFree(
	                     ((PersonalCustomer) customer).getIdInfo().getIdType().toString(),
	                     ((PersonalCustomer) customer).getIdInfo().getIdNo(),
	                     ((PersonalCustomer) customer).getFirstName(),
	                     ((PersonalCustomer) customer).getLastName(),
	                     sBirthDate,
	                     ((PersonalCustomer) customer).getIdInfo().getFatherName()
	               ))
	                   result = true;
	               else
	                   product.getFlowStatus().setErrorCode(errorCode);
	                 }
	       }
	       catch(Exception e){
	           logException(e);
	           throw new AbiException("HATA:: ctrlBlackListFree "+ e.getMessage());
	       }

           if (!result)
               product.getFlowStatus().setErrorCode(errorCode);

	       log.debug("ctrlBlackListFree returns result -->" + result);
	       return result;
	    }


	public boolean isInBlackList(Order order, Product product, int blChannel) throws AbiException {
		return isInBlackList(order, product, blChannel, "EB10040");
	}
	
	/**
	 * Here true means the order is on the list, the opposite sense of ctrlBlackListFree. A result
	 * code of 1 from the CRM DAO is the only value treated as listed, and only then is errorCode
	 * stored.
	 */
	public boolean isInBlackList(Order order, Product product, int blChannel, String errorCode) throws AbiException {
		try{
			OperationResult operationResult = this.crmOperationsDAO.getBlackListInfo(order, blChannel);
			boolean isInBlackList = (operationResult.getResultCode()==1);
			log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ", isInBlackList=" + isInBlackList);
			if (isInBlackList){
				product.getFlowStatus().setErrorCode(errorCode);
			}
			return isInBlackList;
		}
		catch (Exception e) {
			logException(e);
			throw new AbiException(e);
		}
	}
    
	/**
	 * Returns true only when the DAO answers true; a false answer or any failure stores EB10040.
	 */
	public boolean ctrlBlackListUdb(Customer customer, Product product)throws AbiException { 

		boolean result=false;
		try {
			int iCType = 101;
			String sLastName="";
			String sId_No="";
			String sFirstName="";
			String sFatherName=null;
			String sCompTaxNo =null;
			java.sql.Date birthDate=null; 
			Long citizenNo = null;
			int idType;
            // A personal customer needs IdInfo and a birth date, because both are dereferenced
            // directly; a missing one throws and is handled in the catch below.
            if (customer instanceof PersonalCustomer) {
            	iCType = 101;
                sFirstName = ((PersonalCustomer) customer).getFirstName();
                sLastName = ((PersonalCustomer) customer).getLastName();
                
                idType = ((PersonalCustomer) customer).getIdInfo().getIdType();
                sId_No = ((PersonalCustomer) customer).getIdInfo().getIdNo();

                birthDate = new java.sql.Date(((PersonalCustomer) customer).getIdInfo().getBirthDate().getTime());
                sFatherName = ((PersonalCustomer) customer).getIdInfo().getFatherName();
                citizenNo = ((PersonalCustomer) customer).getIdInfo().getTcCitizenNo();
            } else {
            	// A company sends its tax number as both the ID number and the company tax number,
            	// with customer type 102 and id type 4.
            	iCType = 102;
                sLastName = ((CompanyCustomer) customer).getCompanyName();
                idType = 4;
                if(((CompanyCustomer) customer).getTaxNo() != null)
                      sId_No = ((CompanyCustomer) customer).getTaxNo();
                if(((CompanyCustomer) customer).getTaxNo() != null)
                      sCompTaxNo = ((CompanyCustomer) customer).getTaxNo();            		  
            }
            // idType is turned into a string by concatenation, for example 4 becomes "4".
            if(customerOperationsDAO.execBlackListUdb(iCType,
                                                          ""+idType,
                                                          sId_No,
                                                          sFirstName,
                                                          sLastName,
                                                          birthDate,
                                                          sFatherName,
                                                          sCompTaxNo,
                                                          citizenNo))
            	result=true;
			else
                product.getFlowStatus().setErrorCode("EB10040");            
            
		}
		catch (Exception e){
			logException(e);
			// The error code is set before rethrowing, so the flow status carries EB10040 even
			// when the query itself failed.
			product.getFlowStatus().setErrorCode("EB10040");
			throw new AbiException("HATA:: ctrlBlackListUdb : "+ e.getMessage());
		}
		log.debug("ctrlBlackListUdb returns result -->" + result);

		return result;

	}

	protected void checkReasonCode(Product product) throws AbiException { 
		
		// Only the reason's id is tested; a null reason object throws NullPointerException instead
		// of this AbiException, which is marked with error type 5.
		Integer reasonCode = product.getReason().getId();
		if(reasonCode == null){
			AbiException abiException=new AbiException("Reason alan\u00ef\u00bf\u00bd bo\u00ef\u00bf\u00bd olamaz!");
			abiException.setErrorType(5);
			throw abiException;	
		}
	}
	
	protected void checkCarrefour(Order order, Product product) throws AbiException {
		// The DAO reports failure by returning false after setting the flow status error code;
		// that code is copied into the thrown exception. The check methods below use the same
		// pattern with other DAO checks.
		if (!orderOperationDAO.ctrlCarrefour(order, product)){
			AbiException abiException=new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		}
	}

	protected void checkGsmNoProtocol(Order order, Product product) throws AbiException {
		if (!productOperationsDAO.ctrlGsmNoProtocol(product,order) ){
			AbiException abiException=new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		}
	}

	private void checkCampaignRoaming(Order order, Product product) throws AbiException {
		// Private; it is reached only from checkCampaign, after the campaign tariff check passes.
		if (!productOperationsDAO.ctrlCampaignRoaming(product,order) ){
			AbiException abiException=new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		}
	}

	protected void ctrlProductCode(Order order, Product product) throws AbiException {
		if (!productOperationsDAO.ctrlProductCode(product,order) ){
			AbiException abiException=new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		}
	}


	protected void checkDealerCode(Order order, Product product) throws AbiException {
		if (!orderOperationDAO.ctrlDealerCode(order, product)){
			AbiException abiException=new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		} 
	}
	
	protected void checkTamCode(Order order, Product product) throws AbiException{
		if ( !orderOperationDAO.ctrlTamCode(order, product)){
			AbiException abiException=new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		}
	}
	
	protected void checkTamTanCity(Order order, Product product) throws AbiException{
		if ( !orderOperationDAO.ctrlTamTanCity(order, product)){
			AbiException abiException=new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		}
	}

	
	protected void checkCustTypeCampaign(Customer customer, Order order, Product product)throws AbiException{
		if (!productOperationsDAO.ctrlCustTypeCampaign(product,order,customer)){
			AbiException abiException=new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		} 
	}

	protected void checkCampaign(Order order, Product product) throws AbiException {
		// A null campaign or an empty description skips every campaign check, while a campaign
		// with a null description throws NullPointerException. The checks then run in the order
		// tam, reason, tariff, roaming, and the first false stops the chain.
		if (product.getCampaign()!=null && !product.getCampaign().getDescription().equalsIgnoreCase("")) {
			
			if (!productOperationsDAO.ctrlCampaignTam(product,order) ){
				AbiException abiException=new AbiException();
				abiException.setErrorCode(product.getFlowStatus().getErrorCode());
				throw abiException;
			}
			
			if (!productOperationsDAO.ctrlCampaignReason(product,order)){
				AbiException abiException=new AbiException();
				abiException.setErrorCode(product.getFlowStatus().getErrorCode());
				throw abiException;
			}
			
			if (!productOperationsDAO.ctrlCampaignTariff(product,order)){
				
				AbiException abiException=new AbiException();
				abiException.setErrorCode(product.getFlowStatus().getErrorCode());
				throw abiException;
			}
			else
				checkCampaignRoaming(order, product);
		}
	}																	

	protected void checkZipCode(Order order, Product product) throws AbiException {
		if (!productOperationsDAO.ctrlZipCode(product,order)){
			AbiException abiException=new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		} 
	}

    protected void checkDualNumber(Order order, Product product) throws AbiException {
    	// Prepaid products skip the dual-number check entirely.
    	if ( !(product instanceof PrePaidGsm) ) {
    		if (!productOperationsDAO.ctrlDualNumber(product,order)){
				AbiException abiException=new AbiException();
				abiException.setErrorCode(product.getFlowStatus().getErrorCode());
				throw abiException;
			}
    	}
    }

    
	protected void checkKayitDisiCihaz(Order order, Product product) throws AbiException {
		if (!productOperationsDAO.ctrlKayitDisiCihaz(product,order) ){
			AbiException abiException=new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		}
    }

	public void check532KontratZorunlu(Customer customer, Order order, Product product) throws AbiException {
		boolean failed = false;
		// The GSM number must be non-null, because it is converted to text before any condition is
		// tested.
		String gsmNo = product.getGsmno().toString();
		
		// new order, postpaid, 532 numbers of personal customers need contracted options
		if (customer instanceof PersonalCustomer &&
				order.getOrderType().getId().intValue() == 1 &&
				product.getPaymentType() == 1 &&
				gsmNo.startsWith("532")) {
			// With 3 service-code options and 2 contracted options the check fails, while equal
			// counts or no service codes pass. A null contracted list, including the case of no
			// origin-type-1 rate plan, always fails.
			RatePlan rp = product.getRatePlanByOriginType(1);
			
			Option[] options = rp == null ? null : rp.getServiceCode();
			Option[] contractedOptions = rp == null ? null : rp.getContractedOptionList();

			if(contractedOptions == null )
				failed = true;
			else if (rp != null && options != null && options.length > 0 && options.length > contractedOptions.length)
				failed = true;
		}
		
		if (failed) {
			AbiException abiException = new AbiException();
			// Only the id 2077 is set; nothing is written to the flow status.
			abiException.setId(2077);
			throw abiException;
		}
	}
	
	public void checkIsActiveInSysabex(Product product) throws AbiException
	{
		
		// Status 0 or 99 throws EB10061 with id 476, and every other status returns normally.
		int status = productOperationsDAO.isMsisdnInSysabex( product.getGsmno().toString() );
		if( status != 0 
				&& 
				status != 99 )
			return;
			
			AbiException abiException = new AbiException();
			abiException.setErrorCode("EB10061");
			abiException.setId(476);
			throw abiException;
	}
	
	/**
	 * Returns the DAO answer unchanged and writes no error code; missing external details or a
	 * missing GSM number throws NullPointerException.
	 */
	public boolean ctrlBlackListThs(Product product) throws AbiException {
    	
    	boolean result=false;
    	
        String msisdn = product.getGsmno().toString();
		long customerId=product.getProductExternalDetails().getBscsCustomerId();

		result = customerOperationsDAO.execBlacListThs(msisdn,customerId);		

		return result;
	}
	
	/**
	 * Looks up VIP status only for postpaid lines and for prepaid lines with international
	 * roaming. When the lookup answers 1, it marks the product as VIP and stores the flag in the
	 * database.
	 */
	public void ctrlIsVIP(Order order, Product product, Customer customer) throws AbiException {

		int vipResult = 0;
		Integer iCType =null;
		Integer idType = null;
		String idNo = null;
		String firstName = null;
		String sLastname = null;
		String fatherName = null;
		Date birthDate = null;
		String comptaxNo = null;
		Long citizenNo=null;
		try { 
			// postpaid lines, or prepaid lines with international roaming
			if ( product.getPaymentType()!=2 || 
					(  product.getPaymentType()==2 
							&& product.getProductPreferences()!=null
							&& product.getProductPreferences().getIsInternationalRoaming()==true  
					 )
			   ){

				// The identity fields are built the same way as in ctrlIsVIPBlacklist, with the
				// same null guards for a missing IdInfo.
				if(customer instanceof PersonalCustomer) {
					iCType = new Integer(101);
					idType = ((PersonalCustomer) customer).getIdInfo() == null ? null : ((PersonalCustomer) customer).getIdInfo().getIdType();
					idNo = ((PersonalCustomer) customer).getIdInfo() == null ? null : ((PersonalCustomer) customer).getIdInfo().getIdNo();
					firstName = ((PersonalCustomer) customer).getFirstName();
					sLastname = ((PersonalCustomer) customer).getLastName();
					birthDate = ((PersonalCustomer) customer).getIdInfo() == null ? null : ((PersonalCustomer) customer).getIdInfo().getBirthDate();
					fatherName = ((PersonalCustomer) customer).getIdInfo() == null ? null : ((PersonalCustomer) customer).getIdInfo().getFatherName();
					citizenNo = ((PersonalCustomer) customer).getIdInfo() == null ? null : ((PersonalCustomer) customer).getIdInfo().getTcCitizenNo();
				}

				if(customer instanceof CompanyCustomer){

					sLastname = ((CompanyCustomer) customer).getCompanyName();
					iCType = new Integer(102);
					idType = new Integer(4);		
					if(((CompanyCustomer)customer).getTaxNo() != null){
						comptaxNo = ((CompanyCustomer)customer).getTaxNo();

					}
				}
				java.sql.Date sqlDate = null;
				if(birthDate != null)
					sqlDate = new java.sql.Date(birthDate.getTime());

				vipResult = commonCodesReadDAO.isAnyVip(iCType, idType, idNo, firstName, sLastname, sqlDate, fatherName, comptaxNo, citizenNo);
				log.debug("Portin ctrlIsVIPreturns result " + vipResult);
				// Only a result of exactly 1 marks the product; any other value leaves the VIP
				// flag as it was.
				if(vipResult == 1 ){		

					// The flag is set on the in-memory product first and then written to
					// TEXTERNAL.NVIP_CLUB_REF for the external unique id, using the update user
					// name that getUpdateTableUser picks for the order.
					product.getProductExternalDetails().setVipSubscriber(new Integer(1));
					
		            //Get fields for user based on channel
					String tableUpdateUserName = null;
					tableUpdateUserName = getUpdateTableUser(order);				

					productOperationsDAO.updateTableField("TEXTERNAL", "NVIP_CLUB_REF", 
							String.valueOf(product.getProductExternalDetails().getVipSubscriber().intValue()),
							product.getProductExternalDetails().getExternalUniqueId(), null, null, null, tableUpdateUserName);
				}
			}
		}
		catch(Exception e)
		{		 
			// An AbiException passes through unchanged and any other exception is wrapped; both
			// are logged only at debug level.
			if ( e instanceof AbiException){
				log.debug(e);
				AbiException aexp = (AbiException)e;
				throw aexp;
			}	
			log.debug(e);
			throw new AbiException(e);
		}

	}		
	
	public void checkIfSiebelEntryOrder(Order order, Product product) throws AbiException {
		// A new step object is created on every call and does the whole check.
		CheckSiebelOrderStep checkSiebelOrder = new CheckSiebelOrderStep();
		checkSiebelOrder.checkIfSiebelEntryOrder(order, product);
	}

	public void ctrlTariffGroup(Order order, Product product) throws AbiException {
		// Throws AbiException(791) only when both conditions hold. Because && short-circuits, a
		// foreign or verified customer never triggers the remote tariff lookup.
		if (
				isNotVerified(order,product) 
				&&
				isKamuOrKampusSelected(order, product)
		)
			throw new AbiException(791);
	}
	
	/**
	 * The origin-type-1 rate plan and the tariff returned for it must both be non-null, or
	 * NullPointerException follows. A tariff without a group counts as not selected.
	 */
	public static boolean isKamuOrKampusSelected(Order order, Product product) throws AbiException {
		boolean isKamuOrKampusSelected = false;
		RatePlan preferedRatePlan = product.getRatePlanByOriginType(1);
		Tariff tariff = null;
		tariff = AtomQueryOperationsClient.getTariffInfo(preferedRatePlan.getId(), product.getPaymentType());
		// tariff groups 1 and 2: kamu and kampus
		if (tariff.getTariffGroup() != null)
			isKamuOrKampusSelected =
				tariff.getTariffGroup().getGrpId() == 1 || tariff.getTariffGroup().getGrpId() == 2;		
		log.debug(order.getId() + " " + product.getId() + ", isKamuOrKampusSelected=" + isKamuOrKampusSelected);
		return isKamuOrKampusSelected;
	}
	
	/**
	 * A foreign personal customer returns false at once. Otherwise a null identityVerified counts
	 * as 0, so null and 0 give true and any other value gives false; a null customer on the order
	 * throws NullPointerException.
	 */
	public static boolean isNotVerified(Order order, Product product) {
		//Krite 1 - Foreign customer, nothing to check
		//Krite 2 - Identity Check Not Verified
		
		boolean isNotVerified = false;
		Customer customer = order.getCustomer();
		if (customer instanceof PersonalCustomer) {
			boolean isForeign = !((PersonalCustomer)customer).isTurkish();
			log.debug(order.getId() + " " + product.getId() + ", isForeign=" + isForeign);
			if (isForeign)
				return false;
		}
		Integer identityVerified = new Integer(0);
		if (customer.getIdentityVerified() != null)
			identityVerified = customer.getIdentityVerified();
		isNotVerified = identityVerified.intValue() == 0;
		log.debug(order.getId() + " " + product.getId() + ", isNotVerified=" + isNotVerified);
		return isNotVerified;
	}

	/**
	 * These getters return the same DAO instances the checks use; the reference, CRM and
	 * common-operations DAOs have no getter.
	 */
	public JDBCProductOperationsDAO getProductOperationsDAO() {
		return productOperationsDAO;
	}

	public JDBCCustomerOperationsDAO getCustomerOperationsDAO() {
		return customerOperationsDAO;
	}

	public JDBCCommonCodesReadDAO getCommonCodesReadDAO() {
		return commonCodesReadDAO;
	}

	public JDBCOrderOperationsDAO getOrderOperationDAO() {
		return orderOperationDAO;
	}

	public JDBCWorkflowOperationsDAO getWorkflowOperationsDAO() {
		return workflowOperationsDAO;
	}	
}
