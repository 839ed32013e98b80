/*
 * Runs a mobile-signature PIN change order through a configurable workflow. For each product,
 * process fetches the next workflow status and dispatches on its process id to subscription and
 * deactivation checks, identity validation, the remote PIN change request or market-data updates.
 * It then records success and fetches the following status until none is returned or the position
 * stops advancing. Any AbiException is recorded as a failed flow status and rethrown, which stops
 * the whole order. The helper methods locate the remote product record by MSISDN and reuse it for
 * the deactivation, blacklist and market-data steps, and UDB address replacement is also offered
 * through updateUDBAddresses.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.AbiProcessImpl;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.User;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;
import com.sysabex.toska.ejb.BlacklistOperations;
import com.sysabex.toska.ejb.CustomerOperations;
import com.sysabex.toska.ejb.CustomerOperationsHome;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.CustomerProductQueryHome;
import com.sysabex.toska.ejb.MarketingOperations;
import com.sysabex.toska.ejb.MarketingOperationsHome;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.ejb.ProductUtilOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.util.OperationResult;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import webservices.MobileSignatureSubscriptionHome;
import webservices.MobileSignatureSubscriptionRemote;

public class MobilImzaPasswordChangeProcess extends AbiProcess implements AbiProcessImpl {
//	Process related variable declarations

	DataAccessObjectFactory dataAccessObjectFactory = new DataAccessObjectFactory();

	/**
	 * Each DAO is requested with selector 2 and cast to its JDBC class; the constructor depends on
	 * these casts to hand every DAO the same error map before any method runs.
	 */
	OrderOperationsDAO orderOperationDAO = (JDBCOrderOperationsDAO) DataAccessObjectFactory.getDAO(OrderOperationsDAO.class,2);
	WorkflowOperationsDAO workflowOperationsDAO = (JDBCWorkflowOperationsDAO) DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class,2);
	CommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class,2);
	ProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO) DataAccessObjectFactory.getDAO(ProductOperationsDAO.class,2);
	CustomerOperationsDAO customerOperationsDAO = (JDBCCustomerOperationsDAO) DataAccessObjectFactory.getDAO(CustomerOperationsDAO.class,2);


	//  Constructor

	public MobilImzaPasswordChangeProcess(HashMap abiErrorMap) {
		((JDBCOrderOperationsDAO)orderOperationDAO).setAbiErrorMap(abiErrorMap);
		((JDBCWorkflowOperationsDAO)workflowOperationsDAO).setAbiErrorMap(abiErrorMap);
		((JDBCCommonCodesReadDAO)commonCodesReadDAO).setAbiErrorMap(abiErrorMap);
		((JDBCProductOperationsDAO)productOperationsDAO).setAbiErrorMap(abiErrorMap);
		((JDBCCustomerOperationsDAO)customerOperationsDAO).setAbiErrorMap(abiErrorMap);
	}

	//  Methods

	/* This is the process main function. In here, for each product in the order calls related workflow status function and executes it.In the case
       of an exception thrown from any function that is being called, the process will be stopped.
	*/
	@Override
	public void process(Order order) throws AbiException {
		// Customer and products are read once, and every product is driven through its own
		// workflow loop with this shared customer.
		Product products[] = order.getProducts();
		Customer customer = order.getCustomer();

		Status nextStatus = null;
		String returnCodePinchangeRequest=null;

		// A null product array means the order is processed without touching any status.
		if (products != null)
			for (int i = 0; i < products.length; i++) {
				Product product = products[i];
				// The status is reset per product so the catch block can tell whether the failure
				// happened before any status was obtained.
				nextStatus = null;

				try {
					// The product's flow position is checked and initialised first, so that
					// getNextWorkflowStatus has a starting point to work from.
					controlAndInitializeProductStatusProcessId(product, productOperationsDAO);
					
					nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
					
//					 each step is controlled via a loop for the process.
					
					do {
						// Each branch below keys on the status's process id. Ids without a branch
						// do no work here but are still recorded as successful and advanced past.
						if (nextStatus != null) {
							if (nextStatus.getProcessId().intValue() == 1) {
								//	1 - Mobil Imza abonelik kontrolu yapilir
								processControlMImzaSubscription(product, customer, order);
								// The identity validation runs right after the subscription check,
								// so an unsubscribed or deactivated line fails before any identity
								// lookup is made.
								ctrlPreviousEntriesAndChangeStatus(order);
							}
//							2-MimzaBeyannamePrint	
							if (nextStatus.getProcessId().intValue() == 2) {
								processControlMImzaSubscription(product, customer, order);
								ctrlPreviousEntriesAndChangeStatus(order);
							}
							
//							3-MImzaBasvuruFormuPrint
							if (nextStatus.getProcessId().intValue() == 3) {
								processControlMImzaSubscription(product, customer, order);
								ctrlPreviousEntriesAndChangeStatus(order);
							}
							if (nextStatus.getProcessId().intValue() == 4) {
							}
							if (nextStatus.getProcessId().intValue() == 4) {
							}
//							Y_MimzaPinPrint
							if (nextStatus.getProcessId().intValue() == 38) {
								returnCodePinchangeRequest=insertMobilImzaPasswordChange(order);
								// Only the first five characters of the returned text are
								// compared. Any other prefix becomes a type 5 AbiException with id
								// 379 that carries the whole returned text as its GUI description.
								if (!returnCodePinchangeRequest.substring(0, 5).equals("e0000")) {
									AbiException abiException = new AbiException();
									abiException.setErrorCode("EXBOXMIMZAPINCHANGEREQUEST");
									abiException.setGuiDescription(returnCodePinchangeRequest);
									abiException.setErrorType(5);
									abiException.setId(379);
									throw abiException;
								}
							}
							
							if (nextStatus.getProcessId().intValue() == 31) {
								// The market-data step reports its failures as AbiException, so
								// control goes straight to the catch block and no success row is
								// written for this status.
								updateCITFields(product, order.getCustomer(), order); 
								
							}
							
							if (nextStatus.getProcessId().intValue() == 39) {
							}
							
							
							// Updating a sucessful entry point into status table
							productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, true);
							// The local flow position is advanced to the success targets after the
							// database row is written. The next lookup starts from there, and the
							// loop ends once a fetched status's success targets equal the current
							// position or no status comes back.
							product.getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
							product.getFlowStatus().setId(nextStatus.getFlowSuccessId());
							// Status'un yeniden alinmasini sagliyor
							nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
						}
					} while ((nextStatus != null)
							&& ((product.getFlowStatus().getProcessId().intValue() != nextStatus.getProcessSuccessId().intValue()) || (product.getFlowStatus().getId().intValue() != nextStatus.getFlowSuccessId().intValue())));
				} catch (AbiException e) {
					// A failure before the first status lookup still needs a Status object to hold
					// the error details for the failed-status row.
					if (nextStatus == null)
						nextStatus = new Status();

					// An exception id of 0 leaves the error code unset, and only the message and
					// GUI description are stored.
					if (e.getId() != 0)
						nextStatus.setErrorCode(e.getId() + "");

					nextStatus.setErrorDescription(e.getMessage());
					nextStatus.setUserDescription(e.getGuiDescription());

					// Error type 4, which the subscription, deactivation and blacklist checks use,
					// additionally replaces the product's status with one whose id is 99.
					if (e.getErrorType() == 4) {
						Status status = new Status();
						status.setId(new Integer(99));
						product.setStatus(status);

					}

					// Recording the failure is best effort: if it throws, that error is only
					// logged, and the original exception is still rethrown below.
					try {
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, false);
						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());
					} catch (AbiException exp) {
						log.error(exp.toString(), exp);
					}
					throw e;
				}
			}
	}

	
	
	/* This function checks if the product has a mobile signature subscription for the given MSISDN. It throws an exception if the
	 * msisdn is not valid there is no subscription for it.
 */
	
	public void processControlMImzaSubscription(Product p, Customer c, Order o) throws AbiException {
		// Two separate try blocks run in order: first the subscription lookup, then the line
		// activity check. The second is reached only if the first passes.
		boolean blnIsSubscribedToMImza = false;
    	Option optresultdeactive = new Option();

	
		try {
			// A null GSM number throws here, and the catch below turns it into the generic
			// EXCEPTION error with id 18.
			blnIsSubscribedToMImza = MobilImzaUtil.isSubscribedForMimza(p.getGsmno().toString());

			// if it is not subscribed throw the exception
			if (!blnIsSubscribedToMImza) {
				AbiException abiException = new AbiException();

				abiException.setErrorCode("EMIMZASTATDEACTIVE");
				abiException.setGuiDescription("Hatt\u0131n ge\u00e7erli bir mobil imza aboneli\u011fi bulunmamaktad\u0131r!");
				abiException.setErrorType(4);
				abiException.setId(13);

				throw abiException;
			}

			
			
		} catch (Exception e) {
			AbiException abiException = new AbiException(e);

			// An AbiException raised inside the try passes through unchanged. Any other exception
			// is replaced by a type 4, id 18 error that carries its message.
			if (e instanceof AbiException) {
				abiException = (AbiException) e;
				throw abiException;
			}

			AbiException ae = new AbiException();

			ae.setErrorCode("EXCEPTION");
			ae.setGuiDescription(e.getMessage());
			ae.setErrorType(4);
			ae.setId(18);

			throw ae;
		}

		// at the last step of control, we check if the msisdn is still active.
		// Even if the MSISDN has mobil imza subscription, we should check the
		// statue of subscription by the phone number which we do in
		// ctrlIsDeactive() function.

		try {
			// ctrlIsDeaktive already wraps every failure as an AbiException, so that failure
			// leaves through the rethrow branch below with its own message.
			optresultdeactive = ctrlIsDeaktive(p.getGsmno().toString());

			// Any nonzero id fails the check. For example, -16 means no product was found for the
			// number, and -17 means its remote status is not 0.
			if (optresultdeactive.getId().intValue() != 0) {
				AbiException abiException = new AbiException();

				abiException.setErrorCode("EDEACTIVE");
				abiException
						.setGuiDescription("Hattin statusu deaktif gorunmektedir!");
				abiException.setErrorType(4);
				abiException.setId(13);

				throw abiException;
			}

		} catch (Exception e) {
			AbiException abiException = new AbiException(e);

			if (e instanceof AbiException) {
				abiException = (AbiException) e;
				throw abiException;
			}

			AbiException ae = new AbiException();

			ae.setErrorCode("EXCEPTION");
			ae.setGuiDescription(e.getMessage());
			ae.setErrorType(4);
			ae.setId(18);

			throw ae;
		}

	}

	public Integer updateUDBAddresses(Order o) throws AbiException 
	{
		// execinsertAddressIntoUDB returns the id of the last inserted address, or null when
		// nothing was inserted. Null is not treated as an error and is returned as is.
		Integer retVal = new Integer(0);
		try {
				retVal=execinsertAddressIntoUDB(o); 
				// A negative id from the insert is turned into EUDBUPDATEADDRESS. Exceptions
				// already wrapped by the helper pass through the catch unchanged.
				if (retVal != null && retVal.longValue()<0){
					AbiException abiException = new AbiException();
					abiException.setErrorCode("EUDBUPDATEADDRESS");
					abiException.setGuiDescription("UDB'de adres update i\u015flemi yap\u0131lamad\u0131!");
					abiException.setErrorType(5);
					abiException.setId(18);
					throw abiException;
					}
				else return retVal;
				} 
			catch (Exception e) 
			{
				AbiException abiException = new AbiException(e);
			if (e instanceof AbiException) {
				abiException = (AbiException) e;
				throw abiException;
			}

				abiException.setErrorCode("EXCEPTION");
				abiException.setGuiDescription(e.getMessage());
				abiException.setErrorType(5);
				abiException.setId(18);

				throw abiException;
			}
	
	}

	/* This method updates the birth date and city market data of the product user and throws an exception
	 * if the update does not succeed.
	 */
	public void	updateCITFields(	Product p, Customer c, Order order ) throws AbiException
	{
			// execUpdateCITfields always returns a result object unless it throws before its own
			// try block. For instance, a ClassCastException for a non-personal customer lands in
			// the catch below as code EXCEPTION.
			OperationResult op=null;
			try	{
				op=execUpdateCITfields(p,c,order);
				// Only result code 1 counts as success. A 0 or negative code from product user
				// creation, or the -1 the helper sets on an exception, becomes ECITUPDATE with the
				// helper's description.
				if (op.getResultCode()!=1)
				{
					AbiException abiException = new AbiException();

					abiException.setErrorCode("ECITUPDATE");
					abiException.setGuiDescription(op.getResultDescription());
					abiException.setErrorType(5);
					abiException.setId(18);

					throw abiException;
				}
				else return;
			}
			catch (Exception e) 
			{
				AbiException abiException = new AbiException(e);
			if (e instanceof AbiException) {
				abiException = (AbiException) e;
				throw abiException;
			}

				abiException.setErrorCode("EXCEPTION");
				abiException.setGuiDescription(e.getMessage());
				abiException.setErrorType(5);
				abiException.setId(18);

				throw abiException;
			}
				
		}
	
	
	
	private String insertMobilImzaPasswordChange(Order order) throws AbiException {
        String msisdn = null;
    	String modify_user = null;
    	String requestingChannel = null;
    	String returnResult=null;
    	long msisdnLongVal = 0;
    	// Service call to the ejb
    	try {
    		// The remote PIN service is looked up on every call, and a lookup failure is wrapped
    		// like any other error below.
    		MobileSignatureSubscriptionRemote mImzaEjb = (MobileSignatureSubscriptionRemote) AbiConnectionHelper.getEJB("MobileSignatureSubscriptionBean", 
    				MobileSignatureSubscriptionHome.class, MobileSignatureSubscriptionRemote.class, AbiConnectionHelper.XBOX_PROVIDER_URL);
    		
    		// Only the order's first product is used, so with several products each 38 step sends
    		// the first product's number.
    		Product product = order.getProducts()[0];
    			
    		// Without a GSM number the msisdn stays null and is passed to the service as null. The
    		// channel and user below also stay null when their source objects are missing.
    		if(product.getGsmno() != null) {
    			  msisdnLongVal = product.getGsmno().longValue();
				  msisdn = msisdnLongVal + "";
    		}
    		
    		if(order.getModifyUser() != null && order.getModifyUser().getChannel() != null && order.getModifyUser().getChannel().getId() != null) {
				  requestingChannel = order.getModifyUser().getChannel().getId() + "";
			}
    		
    		if(order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
  				  modify_user = order.getModifyUser().getUsername();
  			}
    		
    		// The raw result string is returned to process, which decides success by its prefix.
    		returnResult=mImzaEjb.pinChangeRequest(msisdn, modify_user, requestingChannel);
			return returnResult;


    	} catch (Exception exp) {
    			// Any failure, including a failed lookup, is logged and rethrown as an
    			// AbiException that carries only the original message.
    			log.error(exp.toString(), exp);
    			throw new AbiException(exp.getMessage());
    	}
    }	
	
	
	 /*
	  * c) Check the status of the phones whether they are DEACTIVE
	  * ctrlIsDeactive(string MSISDNNo) - on return parameter next operation value passes on
	  */

	public Option ctrlIsDeaktive(String msisdnNo) throws AbiException {

		Option optresult = new Option();

		try {
			optresult = execIsDeactive(msisdnNo);
		} catch (Exception e) {
			// Every exception is flattened into an AbiException whose message is prefixed with the
			// method name, and the original type is lost.
			throw new AbiException("ERROR: ctrlIsDeaktive:" + "e:"+ e.getMessage());
		}

		return optresult;
	}
	
	 /* b)Is deactive
	 * execIsDeactive(string MSISDNNo) - on return parameter next operation value passes on
	 */

	public Option execIsDeactive(String gsmno) throws ToskaException, RemoteException,Exception {
		Option optionResult = new Option();
		com.sysabex.toska.model.Product productToska = null;

		try {
			// Resolves the remote product record; a null result means no product matched the
			// number.
			productToska = getProductByMSISDN(gsmno);

			if (productToska == null) {
				optionResult.setId(new Integer(-16));
				optionResult.setDescription("Gsm No'ya ait urun bilgisi bulunamadi");
			} else if ((productToska.getStatus() == 0)&& (productToska.getStatus() != 20)) {
				optionResult.setId(new Integer(0));
				optionResult.setDescription("Product aktif");
			} else {
				optionResult.setId(new Integer(-17));
				optionResult.setDescription("Gsm No statusu aktif degil!");
			}

			return optionResult;

		} catch (Exception e) {
			// The error is printed to standard output and rethrown unchanged, so the caller
			// decides how to wrap it.
			System.out.println("Exception occured in execIsDeactive control: "+ e.getMessage());
			throw e;
		}
	}
	

	
	
	public OperationResult execUpdateCITfields(Product p, Customer c, Order o) throws ToskaException, RemoteException, Exception
	{		
		int appliedTypeRef=0;
		Customer abiCustomer = new Customer();
		Product abiProduct= new Product();
		// The customer must be a PersonalCustomer with id info and a birth date. Otherwise the
		// cast or the date formatting throws before the try block and escapes this method.
		PersonalCustomer abiPersonalCust = (PersonalCustomer) c;
		int nUser=0;
		String abiFname =abiPersonalCust.getFirstName();
		String abiLname =abiPersonalCust.getLastName();
		IdInfo idinfo= abiPersonalCust.getIdInfo();
		Date abiBirthDate = idinfo.getBirthDate();
		// The birth date is sent as day/month/year text; a date of 7 March 1980 becomes
		// "07/03/1980".
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy"); 
		String abibdate=formatter.format(abiBirthDate);
		String abiBirthplace =idinfo.getBirthPlace();		
		User usermodify=o.getModifyUser();
		User userentry=o.getEntryUser();
		String modifyuser=  usermodify.getUsername();
		String entryuser= userentry.getUsername();		
		// opresult holds the outcome of product user creation, while opRESULT is what gets
		// returned. It starts as code 1 with an empty description, so any path that does no work
		// reports success.
		OperationResult opresult= new OperationResult(1,""); 
		OperationResult opRESULT= new OperationResult(1,""); 
		boolean createNewUser=true;
		boolean updateFields=true;
		com.sysabex.toska.model.User usertoska = new com.sysabex.toska.model.User();
		usertoska.setUid(modifyuser);
		usertoska.setChannel(140);
		int resultupdatecitbdate=0;
		int resultupdatecity=0;
		int findcityCode=0;
		
		try
		{
			// A missing remote product makes getCustomer throw a NullPointerException. That is
			// caught at the end and returned as code -1 with the exception's message.
			com.sysabex.toska.model.Product productToska=getProductByMSISDN(String.valueOf(p.getGsmno().longValue()));
			com.sysabex.toska.model.Customer customerToska=productToska.getCustomer();
			// A city code of 0 from the reverse lookup makes the updates below send the fixed code
			// "34" instead.
			findcityCode=productOperationsDAO.findReverseCityCode(abiBirthplace);
			CustomerOperations customerOperationsEJB = (CustomerOperations) AbiConnectionHelper.getEJB("CustomerOperationsEJB", CustomerOperationsHome.class,CustomerOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
			com.sysabex.toska.model.User user=new com.sysabex.toska.model.User();
			user.setUid("");
		    // The full customer record is read again with an empty user id. Its type and personal
		    // names are what the matching below compares against.
		    com.sysabex.toska.model.Customer tmpcustomerToska=customerOperationsEJB.readCustomerInfo(customerToska,user);

			
			
			// A company customer, or an order whose applied type is 5, takes the corporate path.
			// Everything else gets type 1, which skips all updates and returns success.
			if (customerToska instanceof CompanyCustomer){appliedTypeRef=5;}
			else {if(o.getAppliedType()!=5)
				{	
					appliedTypeRef=1; }
					else appliedTypeRef=5;
			  }
			
			if (appliedTypeRef==5)  //corporate
			{
				MarketingOperations moEJB = (MarketingOperations) AbiConnectionHelper.getEJB("MarketingOperationsEJB", MarketingOperationsHome.class,MarketingOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
				
				// nUser is the id of the product user attached to the product. A value of 0 or
				// less means none exists, so a new one is created.
				nUser=moEJB.getProductUser(productToska.getId()); //get productuser
				
				if (nUser>0) //if there is a product user
				{
						// An existing user is reused only for these four customer types, and only
						// when first and last names both match, ignoring case. Any mismatch leaves
						// createNewUser true.
						if (tmpcustomerToska.getType()==1 || tmpcustomerToska.getType()==101 || tmpcustomerToska.getType()==115 || tmpcustomerToska.getType()==201) 
						{
							if (abiFname.equalsIgnoreCase(((com.sysabex.toska.model.PersonalCustomer)tmpcustomerToska).getPersonalInfo().getName()) && abiLname.equalsIgnoreCase(((com.sysabex.toska.model.PersonalCustomer)tmpcustomerToska).getPersonalInfo().getLastName()))
								{
								 createNewUser=false;
								 updateFields=true;
								}
							else createNewUser=true;
						}
				}
				else  createNewUser=true;
				
				if (updateFields && !createNewUser)
				{
						// Birth date and city are written with the modifying user's id and channel
						// 140. Any nonzero return is thrown, caught below and returned as code -1.
						resultupdatecitbdate=moEJB.UpdateMarketData(nUser,"DBIRTCST",abibdate	,usertoska.getUid()+"",140);
						if (findcityCode!=0 ){resultupdatecity=moEJB.UpdateMarketData(nUser,"CCITYCST",String.valueOf(findcityCode)	,usertoska.getUid()+"",140);}
						else {resultupdatecity=moEJB.UpdateMarketData(nUser,"CCITYCST","34"	,usertoska.getUid()+"",140);}
						if (resultupdatecitbdate!=0)  throw new Exception("DBIRTCST update edilemedi!");
						if (resultupdatecity !=0)  throw new Exception("CCITYCST update edilemedi!");
					    opRESULT.setResultCode(1);
					    opRESULT.setResultDescription("");
				}
				
				if (createNewUser) 
				{
					// A positive result code from creation is taken as the new product user's id
					// and receives the same two market-data updates.
					opresult=moEJB.createProductUser(productToska.getId(),abiFname,abiLname,usertoska);
					if (opresult.getResultCode()>0)
						{
							resultupdatecitbdate=moEJB.UpdateMarketData(opresult.getResultCode(),"DBIRTCST",abibdate,usertoska.getUid()+"",140);
							if (findcityCode!=0 ){resultupdatecity=moEJB.UpdateMarketData(opresult.getResultCode(),"CCITYCST",String.valueOf(findcityCode)	,usertoska.getUid()+"",140);}
							else {resultupdatecity=moEJB.UpdateMarketData(opresult.getResultCode(),"CCITYCST","34"	,usertoska.getUid()+"",140);}
							if (resultupdatecitbdate!=0)  throw new Exception("DBIRTCST update edilemedi!");
							if (resultupdatecity !=0)  throw new Exception("CCITYCST update edilemedi!");
							opRESULT.setResultCode(1);
							opRESULT.setResultDescription("");
						}
						else {
							 // A creation code of 0 or less is copied out unchanged with its
							 // description; updateCITFields treats any code other than 1 as
							 // failure.
							 opRESULT.setResultCode(opresult.getResultCode());
							 opRESULT.setResultDescription(opresult.getResultDescription());
						}
				}	
			}//end if (appliedTypeRef==5)
		}
		catch (Exception e){
							// Every failure inside the try, including the deliberate update
							// errors, is reported as code -1 rather than thrown.
							opRESULT.setResultCode(-1);
							opRESULT.setResultDescription(e.getMessage());
		}
		return opRESULT;
	}
	
	
	
	
	
	// this method replaces the product addresses in UDB if this is not a corporate customer
	
	
	public Integer execinsertAddressIntoUDB(Order o) throws AbiException 
	{
	
		com.sysabex.toska.model.Product productToska=null; // abi assembly icin
		
		Product abiproduct = o.getProducts()[0];//abi product
		Customer abiCustomer=o.getCustomer();//abi customer
		
		Integer udbDBUpdatedNADR=null; // udb insert update id
		Vector productVector=new Vector();		
		// Holds 0 or 1 from the product preferences and selects which address type, 1 or 2, may be
		// stored under usage 60. It defaults to 0 when the preference is missing.
		int communicationRefId=0;	// 0eski 1yeni
		int cusagparInsertedOnce=0;

		
		if (abiproduct.getProductPreferences()!=null && abiproduct.getProductPreferences().getMimzaCommunicationRefId()!=null){	
			communicationRefId = abiproduct.getProductPreferences().getMimzaCommunicationRefId().intValue();
														
		}else communicationRefId=0;
		
		boolean dontInsert=false;
		int ictypeadr			=	0;//citypeadr
		String itadr1adr		=	null;//citadr1adr
		String itadr2adr		=	null;//citadr2adr
		String itadr3adr		=	null;//citadr3adr
		String itzipcadr		=	null;//citzipcadr
		int iccityadr			=	0;//cicityadr
		int iccounadr			=	0;//cicounadr
		int channel=0;
		try
		{
			String msisdn=String.valueOf(abiproduct.getGsmno().longValue());
			// The UDB product id comes from the MSISDN, and the UDB customer id from that product.
			// Both are needed before any address row can be deleted or inserted.
			int udbNprd=productOperationsDAO.execUdbFindProductId(msisdn); 
			int udbiNcst=productOperationsDAO.execUdbFindCustomerId(udbNprd);
			productToska=getProductByMSISDN(msisdn);
			productVector.addElement(productToska);
			
			int i = 0;
		// Company customers are skipped entirely, so the method returns null for them.
		if (!(abiCustomer instanceof com.sysabex.abi.model.CompanyCustomer))
			{
			
				Address[] adarray =new Address[abiproduct.getAddresses().length]  ;
				adarray=abiproduct.getAddresses();
			
				// All existing product address links for each usage are deleted first, with the
				// entry user and code 40. Only then are the new rows inserted, so the product
				// never keeps old and new links together.
				for(int j=0;j<adarray.length;j++)
					{
		
					String userName=o.getEntryUser().getUsername();
					int deletecusagpar=adarray[j].getAddressRefUsage();
					productOperationsDAO.deleteProductAddressUDB(udbNprd, deletecusagpar,userName,40);
					}	
			
				
			for(i=0;i<adarray.length ;i++) {
				dontInsert=false;
				// The optional fields are cleared on every pass so that a missing value on one
				// address cannot reuse the previous address's value.
				itadr2adr=null; itadr3adr=null; itzipcadr=null; iccityadr=0; iccounadr=0;
				ictypeadr			=	adarray[i].getAddresRefType();//citypeadr
				int icusagpar		=	adarray[i].getAddressRefUsage();//cusagpar
				
				itadr1adr 			=   adarray[i].getAddress1();//citadr1adr
				
				if (adarray[i].getAddress2()!=null)	  itadr2adr			=	adarray[i].getAddress2(); //citadr2adr
			
				if (adarray[i].getAddress3() !=null) itadr3adr			=	adarray[i].getAddress3();//citadr3adr
				
				if (adarray[i].getPostalCode()!=null) itzipcadr		=	adarray[i].getPostalCode();//citzipcadr
				
				if (adarray[i].getCity()!=null)	iccityadr=	adarray[i].getCity();//cicityadr
				
				
				if (adarray[i].getCountry()!=null)iccounadr=	adarray[i].getCountry();//cicounadr
				
							
				// When the entry user has no channel id, channel keeps the value from the earlier
				// address, or 0 on the first pass.
				if (o.getEntryUser()!=null && o.getEntryUser().getChannel().getId()!=null) channel=	o.getEntryUser().getChannel().getId();// citchanel 
				
				String userName=o.getEntryUser().getUsername();//entry_user eski haliyle yazilacak
				
				
				// icusagpar list of Cusagpar
				if ((icusagpar==60)&& ((communicationRefId==0 && ictypeadr==1)|| (communicationRefId==1 && ictypeadr==2)))
						{cusagparInsertedOnce++;
						}
				
				// For usage 60, the address type that does not match communicationRefId is never
				// inserted, and the matching type is counted. With ref 0 and usage 60 addresses of
				// types 1, 2 and 1: the first is inserted (count 1), the second is skipped for its
				// type, and the third is skipped because the count reaches 2.
				if ((icusagpar==60)&&((communicationRefId==1 && ictypeadr==1)|| (communicationRefId==0 && ictypeadr==2)))
						{
						dontInsert=true;
						}
					
				if ((icusagpar==60)&&(cusagparInsertedOnce>1)) {dontInsert=true;}
				
						
					if(!dontInsert)
						{
							// The insert returns the new UDB address id, which is then linked to
							// the product under the address's usage with the entry user and code
							// 40.
							udbDBUpdatedNADR=productOperationsDAO.insertAddressIntoUDB( udbiNcst, ictypeadr , itadr1adr, itadr2adr, itadr3adr, itzipcadr, iccityadr, iccounadr, userName, channel);
							productOperationsDAO.addProductAddressUDB(udbNprd,udbDBUpdatedNADR,icusagpar,userName,40);
							}
		}// end for
		
			
			}//if customer not corporate
		
		}
		catch(Exception e){
									// Every failure, from the DAO lookups to the inserts, is
									// rewrapped as an AbiException with a method-name prefix.
									throw new AbiException("ERROR: execinsertAddressIntoUDB: " + "e:"+ e.getMessage());}
		
		// Returns the id of the last inserted address, or null if no insert ran.
		return udbDBUpdatedNADR;
	
	}
	
	
	// this method gets Product object from Toska service(EJB)
	public com.sysabex.toska.model.Product getProductByMSISDN(String msIsdn)throws ToskaException, RemoteException, Exception 
	{
		com.sysabex.toska.model.Product product = null;
		com.sysabex.toska.model.Product validProduct = null;
		try {
			// Find out productId by using MSISDN first
			ProductUtilOperations puoEJB = (ProductUtilOperations) AbiConnectionHelper.getEJB("ProductUtilOperationsEJB", ProductUtilOperationsHome.class, ProductUtilOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
			// The MSISDN is first turned into a product id. The customer search below can return
			// products that are not this one, so that id is needed to pick the right product.
			int productId = puoEJB.msisdn2ProductId(msIsdn);
			// A high level EJB for Customer operations
			CustomerProductQuery cpQueryEJB = (CustomerProductQuery) AbiConnectionHelper.getEJB("CustomerProductQueryEJB", CustomerProductQueryHome.class, CustomerProductQuery.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);

			// Find the corresponding customer for the given MSISDN
			com.sysabex.toska.model.Customer custArr[] = cpQueryEJB.searchByMSISDN(msIsdn);

			// Find the Product from related customer object
			for (int i = 0; i < custArr.length; i++) {
				// Customers and their products are scanned in order, and the first product whose
				// id matches is returned with its owning customer attached.
				com.sysabex.toska.model.Customer customer = custArr[i];
				Vector productList = customer.getProducts();
				for (Enumeration enumeration = productList.elements(); enumeration.hasMoreElements();) {
					product = (com.sysabex.toska.model.Product) enumeration.nextElement();
					if (product.getId() == productId) {
						validProduct = product;
						validProduct.setCustomer(customer);
						return (validProduct);
					}
				}
			}

		} catch (Exception e) {
			System.out.println("Exception occured in getProductByMSISDN control: " +e.getMessage());
			throw e;
		}
		// Reached only when no product matched; callers then receive null.
		return validProduct;
	}
	

	public int controlTHSBLLIST(Product p) throws AbiException{
	
		int hasblacklist = 0;
		try {
			hasblacklist=execTHSBlackList(p);
			// Any nonzero result from the blacklist service fails the check as EBLACKLIST_THS with
			// type 4 and id 15. Non-AbiException failures become type 4, id 18.
			if (hasblacklist!=0) {
				AbiException abiException = new AbiException();

				abiException.setErrorCode("EBLACKLIST_THS");
				abiException.setGuiDescription("Hatt\u0131n Blacklist kayd\u0131 bulumaktad\u0131r.");
				abiException.setErrorType(4);
				abiException.setId(15);

				throw abiException;
			}
		} catch (Exception e) {
			AbiException abiException = new AbiException(e);

			if (e instanceof AbiException) {
				abiException = (AbiException) e;
				throw abiException;
			}

			abiException.setErrorCode("EXCEPTION");
			abiException.setGuiDescription(e.getMessage());
			abiException.setErrorType(4);
			abiException.setId(18);

			throw abiException;
		}
	
		return hasblacklist;
	}
	public int execTHSBlackList(Product p) throws ToskaException, RemoteException,Exception {
		int hasblacklist = 0;
		
		try{
			CustomerOperations customerOperationsEJB = (CustomerOperations) AbiConnectionHelper.getEJB("CustomerOperationsEJB", CustomerOperationsHome.class,CustomerOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
			// The blacklist service is looked up through the same helper, with its own interface
			// passed as both the home and the remote class.
			BlacklistOperations genObj=(BlacklistOperations) AbiConnectionHelper.getEJB("BlacklistOperationsEJB", BlacklistOperations.class,BlacklistOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
			com.sysabex.toska.model.Product productToska=getProductByMSISDN(String.valueOf(p.getGsmno().longValue()));
			com.sysabex.toska.model.Customer customerToska=productToska.getCustomer();
			
			
			// Identification records are loaded only for personal customers, so the blacklist
			// check sees their ids. Company customers are checked without them.
			if (customerToska instanceof com.sysabex.toska.model.PersonalCustomer)
			{
			Vector custIDinfovec=customerOperationsEJB.getCustomerIdentifications(customerToska.getId(), null);
			customerToska.setIDInfos(custIDinfovec);
			}	
			
			// The customer is checked with code 40, and the service's integer result is returned
			// unchanged.
			hasblacklist=genObj.checkBlacklist(customerToska,40);
			return hasblacklist;


		}
		catch (Exception e){System.out.println("Exception occured in  execTHSBlackList control: " +e.getMessage());
			throw e;}
	}
	public void ctrlPreviousEntriesAndChangeStatus(Order order)
		throws AbiException 
	{
	try
	{
		String identityCardNo = null;
		Long idType = null;
		Long orderTypeId = null;
		OrderType orderType = order.getOrderType();
   
		Long abiblackListControl=new Long(0);
		Long blackListIdType = null;
		// The order customer must be a PersonalCustomer; a company customer makes this cast throw
		// a ClassCastException, which is not an AbiException.
		PersonalCustomer abiCustomer = (PersonalCustomer)order.getCustomer();
		
		idType = new Long(abiCustomer.getIdInfo().getIdType().longValue());
   
		// Id type 9 sends the document number with blacklist id type 2. Any other type sends the
		// citizen number with type 1; for example, id type 1 with citizen number 123 sends "123"
		// and 1.
		if(idType.longValue() == 9){
			identityCardNo = abiCustomer.getIdInfo().getIdNo();
			blackListIdType = new Long(2); 
		}else{
			identityCardNo = String.valueOf(abiCustomer.getIdInfo().getTcCitizenNo()); 
			blackListIdType = new Long(1);	
		}  
   
		orderTypeId = new Long(orderType.getId().longValue());
   
		// The blacklist control flag is always passed as 0. Nothing is read back from this call,
		// so the step fails only if the DAO throws.
		customerOperationsDAO.customerIdentityValidation(identityCardNo ,blackListIdType, orderTypeId ,abiblackListControl);
		}
		catch (AbiException e) {
			throw e;
            } 
	}
	
}
