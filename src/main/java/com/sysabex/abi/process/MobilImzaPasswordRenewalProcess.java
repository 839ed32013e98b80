/*
 * Drives a mobile signature password renewal order through its workflow. process takes each
 * product of the order, asks the workflow DAO for the next status and runs the checks tied to that
 * status's process id, then records each step's success or failure through the product DAO. The
 * checks query the Toska EJBs for the line's product and owner, MobilImzaUtil for the
 * subscription, and the order and customer DAOs for the line's earlier mobile signature order. The
 * last step sends a PIN change request to the mobile signature EJB. Order, customer and product
 * data sit in fields that setOrderDetails fills and the checks read, and toskaProduct doubles as a
 * per-product lookup cache.
 */
package com.sysabex.abi.process;

import com.thoughtworks.xstream.XStream;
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
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.ConvertTurkishChars;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;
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
import com.sysabex.toska.model.User;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import webservices.MobileSignatureSubscriptionHome;
import webservices.MobileSignatureSubscriptionRemote;

public class MobilImzaPasswordRenewalProcess extends AbiProcess implements AbiProcessImpl {
	
	/**
	 * Each DAO comes from the factory with the same second argument. The constructor casts them to
	 * their JDBC classes, so the factory must return those implementations or construction fails
	 * with ClassCastException.
	 */
	private OrderOperationsDAO orderOperationDAO = (OrderOperationsDAO)DataAccessObjectFactory.getDAO(OrderOperationsDAO.class, 2);
	private WorkflowOperationsDAO workflowOperationsDAO = (WorkflowOperationsDAO)DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class, 2);
	private CommonCodesReadDAO commonCodesReadDAO = (CommonCodesReadDAO)DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, 2);
	private ProductOperationsDAO productOperationsDAO = (ProductOperationsDAO)DataAccessObjectFactory.getDAO(ProductOperationsDAO.class, 2);
	private CustomerOperationsDAO customerOperationsDAO = (CustomerOperationsDAO)DataAccessObjectFactory.getDAO(CustomerOperationsDAO.class, 2);
	
	/**
	 * Per-order state. setOrderDetails overwrites it on each process call, and the check methods
	 * read it instead of taking arguments.
	 */
	private Order order;
	private Customer customer;
	private PersonalCustomer personalCustomer; 
	private IdInfo idInfo; 
	private Product[] products;
	/**
	 * The product currently being worked on. process moves it through the array, so the checks see
	 * the product of the current loop pass.
	 */
	private Product product;
	/**
	 * Toska-side view of the current line. It is cleared for each product so getProductByMSISDN
	 * queries again, and checkTCKNandAKS stores its lookup here.
	 */
	private com.sysabex.toska.model.Product toskaProduct;
	private com.sysabex.toska.model.Customer toskaCustomerOwner;
	private com.sysabex.toska.model.PersonalCustomer toskaCustomerUser;
	
	/**
	 * Hands the shared error map to all five DAOs, which is why they are cast to their JDBC
	 * classes.
	 */
	public MobilImzaPasswordRenewalProcess(HashMap abiErrorMap) {
		((JDBCOrderOperationsDAO)orderOperationDAO).setAbiErrorMap(abiErrorMap);
		((JDBCWorkflowOperationsDAO)workflowOperationsDAO).setAbiErrorMap(abiErrorMap);
		((JDBCCommonCodesReadDAO)commonCodesReadDAO).setAbiErrorMap(abiErrorMap);
		((JDBCProductOperationsDAO)productOperationsDAO).setAbiErrorMap(abiErrorMap);
		((JDBCCustomerOperationsDAO)customerOperationsDAO).setAbiErrorMap(abiErrorMap);
	}
	
	/**
	 * Stores the order's customer and products. personalCustomer and idInfo are set only when the
	 * customer is a PersonalCustomer; otherwise they keep their earlier values. The order needs a
	 * non-null, non-empty product array, since products[0] is read at once.
	 */
	public void setOrderDetails(Order order) {
		this.order = order;
		customer = order.getCustomer();
		if(customer instanceof PersonalCustomer) {
			personalCustomer = (PersonalCustomer)customer;
			idInfo = personalCustomer.getIdInfo();
		}
		products = order.getProducts();
		product = products[0];
	}

	@Override
	public void process(Order processOrder) throws AbiException {
		setOrderDetails(processOrder);
		
		// Dumps the whole order as XML to the debug log before any work starts.
		XStream xstream = new XStream();
		log.debug((xstream.toXML(order)));
		
		// Declared outside the loop so the catch block can attach the error to the status being
		// processed, or to a new one if none was fetched yet.
		Status nextStatus = null;
		if(products!=null)
			for(int i=0;i<products.length;i++) {
				product = products[i]; 
				
				try {

					// Cleared so the Toska lookup for this product's line is not served from the
					// previous product's result.
					toskaProduct = null;
					//Istenen Processe Git
					controlAndInitializeProductStatusProcessId(product, productOperationsDAO);
					
					//sonraki flowstatusu getir
					nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
					
					//dongu -> bitirene veya flow icinde bir flowstatusta kesinti olana kadar sonraki flowStatuslara gidecek
					do {
						// A null next status means the workflow has no further step for this
						// product; the loop ends without recording anything.
						if(nextStatus == null)
							break;
						
						//Eger sonraki flow status islem var ise islemi yap...
						if(nextStatus.getProcessId().intValue() ==1){
							// Process id 1 only logs. Like any id not listed here, it falls
							// through to the flow status update below.
							log.debug("Processing MobilImzaPasswordRenewalProcess P1"+product.getId());
							
						}else if(nextStatus.getProcessId().intValue() ==48){
							log.debug("Processing MobilImzaPasswordRenewalProcess P48"+product.getId());
							
					    	// Each check throws AbiException on failure, which jumps to the catch
					    	// and stops the flow for this product and for the rest of the order.
					    	checkMSISDNStatus();
					    	log.debug("checkMSISDNStatus "+product.getId());
					    	checkMImzaStatus();
					    	log.debug("checkMImzaStatus "+product.getId());
					    	
					    	//giris kanali 3 ise TCKN ve AKS kontrolu yapilir
					    	if(order.getEntryUser().getChannel().getId().intValue()==3){
					    		// Only orders entered through channel id 3 also go through the
					    		// citizen number and mother's maiden name check.
					    		checkTCKNandAKS(product.getGsmno().longValue());
					    		log.debug("checkTCKNandAKS"+product.getId());
					    	}
					    	
						}else if(nextStatus.getProcessId().intValue() ==7){
							log.debug("Processing MobilImzaPasswordRenewalProcess P7"+product.getId());
							
					    	checkMSISDNStatus();
					    	log.debug("checkMSISDNStatus "+product.getId());
					    	checkMImzaStatus();
					    	log.debug("checkMImzaStatus "+product.getId());
							
						}else if(nextStatus.getProcessId().intValue() ==38) {
							log.debug("Processing MobilImzaPasswordRenewalProcess P38"+product.getId());
							
							checkMSISDNStatus();
					    	log.debug("checkMSISDNStatus "+product.getId());
					    	checkMImzaStatus();
					    	log.debug("checkMImzaStatus "+product.getId());
					    	// The PIN change request is sent only after both line checks pass; its
					    	// returned result is not used here.
					    	insertMobilImzaPasswordRenewal();
					    	log.debug("insertMobilImzaPasswordRenewal "+product.getId());
					    	
					    	log.debug("Flow ended successfully "+product.getId());
					    	
						}
						// Records the step as successful, then moves the in-memory flow status to
						// the success process and flow ids so the next lookup starts from there.
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, true);
						product.getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
						product.getFlowStatus().setId(nextStatus.getFlowSuccessId());
					
						// The loop repeats while the fetched status would move the product to
						// different ids. It stops once a status's success ids equal the product's
						// current process and flow ids. For example, if a step leaves the product
						// at process 38 and the next status also succeeds to process 38 with the
						// same flow id, the loop ends.
						nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, order, customer);
					}	
					while(nextStatus==null || product.getFlowStatus().getProcessId().intValue() != nextStatus.getProcessSuccessId().intValue() || product.getFlowStatus().getId().intValue() != nextStatus.getFlowSuccessId().intValue());

				} catch(AbiException abiException) {
					// The failing status takes the exception's id as its error code only when that
					// id is non-zero, plus the exception's message and GUI text.
					if(nextStatus == null)
						nextStatus = new Status();
					
					if(abiException.getId()!=0)
						nextStatus.setErrorCode(abiException.getId()+"");
					nextStatus.setErrorDescription(abiException.getMessage());
					nextStatus.setUserDescription(abiException.getGuiDescription());
				
					//errorType 4 ise product statusu bos status ile degistirilir
					if(abiException.getErrorType() == 4){
						// For error type 4, which the line checks set, the product's status is
						// replaced with an empty Status before the failure is stored.
						Status status = new Status();
						product.setStatus(status);
					}
					
					// Records the failure and moves the flow to the failed ids. If recording
					// itself fails, that error is only logged, so the original exception still
					// reaches the caller.
					try{
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, false);
						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());
					} catch(AbiException _abiException) {
						log.debug(_abiException.getGuiDescription());
					}
					
					// Rethrowing leaves the product loop, so later products of the order are not
					// processed.
					throw abiException;
				}
			}
	}
	
	
	/**
	 * Turns a non-zero result from ctrlIsDeaktive into error EB10003 with id 13. Any AbiException,
	 * including one from ctrlIsDeaktive, passes through unchanged. Any other exception becomes
	 * error type 4 with id 18 and the exception's message as GUI text.
	 */
	public void checkMSISDNStatus() throws AbiException{
		Option optresultdeactive = null;
		try{
			optresultdeactive =ctrlIsDeaktive(product.getGsmno().toString());
	    	
	    	// Only id 0 counts as active, so -16 (no product found) and -17 (inactive status) from
	    	// execIsDeactive both fail here.
	    	if(optresultdeactive.getId().intValue()!=0){
	    		AbiException abiException = new AbiException();
	    		abiException.setErrorCode("EB10003");
	    		abiException.setGuiDescription("Hat Deaktif");
	    		abiException.setErrorType(4);
	    		abiException.setId(13); //deaktif hat kullanan musteri
	    		throw abiException;
	    	}
		}catch (Exception e) {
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
			throw(ae);
		}
	}
	/**
	 * Fails with EB10044 and id 440 when MobilImzaUtil reports no subscription for the line. Other
	 * exceptions are wrapped as in checkMSISDNStatus.
	 */
	public void checkMImzaStatus() throws AbiException{
		boolean isSubscribedToMImza = false;
		try{
			isSubscribedToMImza = MobilImzaUtil.isSubscribedForMimza(product.getGsmno().toString());
			
	    	if(!isSubscribedToMImza){
	    		AbiException abiException = new AbiException();
	    		abiException.setErrorCode("EB10044"); 
	    		abiException.setGuiDescription("Hatt\u0131n ge\u00e7erli bir mobil imza aboneli\u011fi bulunmamaktad\u0131r!");
	    		abiException.setErrorType(4);
	    		abiException.setId(440);
	    		throw abiException;
	    	}
		}catch (Exception e) {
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
			throw(ae);
		}
	}
	
	/**
	 * Girilen TCKN, Toska'da hattin sahibi (veya kurumsal/tip 2 aboneliklerde hattin kullanicisi)
	 * olan musterinin TCKN'si ile karsilastirilir.
	 * Girilen Anne Kizlik Soyadi, hattin ilk mobil imza orderindaki musterinin
	 * Anne Kizlik Soyadinin ilk ve son harfi ile karsilastirilir.
	 * Bilgiler uyumlu degil ise AbiException atilir.
	 */
	public void checkTCKNandAKS(Long gsmno) throws AbiException{
		
		try{
			log.debug("checkTCKNandAKS for gsmno: "+gsmno);
			int mimzaSubscriberType = 0;
	    	int userNcst = 0;
	    	
	    	Order originalmimzaOrder = new Order();
			// This local customer shadows the field, so loading the earlier order's customer
			// leaves the current order's customer untouched.
			Customer customer = null;
			// The first order returned for this line with argument 3 is taken as the original
			// order. With no match, the empty Order created above is kept, and its id goes to
			// getOrdersCustomer as is.
			List listNewSubs = orderOperationDAO.getGsmNoSpecialOrder(String.valueOf(gsmno.longValue()),new Long("3"),null,null);
    		log.debug("checkTCKNandAKS listNewSubs.size: "+listNewSubs.size());
    		if(listNewSubs!=null && !listNewSubs.isEmpty()){
    			originalmimzaOrder = (Order)listNewSubs.get(0);
    		}
    		log.debug("checkTCKNandAKS originalmimzaOrder.id: "+originalmimzaOrder.getId());
			customer = customerOperationsDAO.getOrdersCustomer(originalmimzaOrder.getId());
			// Id info is loaded separately because the maiden name check below reads the mother's
			// last name from it, after casting this customer to PersonalCustomer.
			if(customer instanceof PersonalCustomer) {
				((PersonalCustomer)customer).setIdInfo(customerOperationsDAO.getCustomerIdInfo(customer.getId()));
			}
	    	
	    	//TOSKAdan ilgili urun + musteri bilgileri alınıyor
	    	//toskadan hat sahibi musteri alinir: owner => productTCKN
		    toskaProduct = getProductByMSISDN(product.getGsmno().toString());
		    	log.debug("productToska objesi doldu "+toskaProduct.getId());
		    // getProductByMSISDN attaches the matching customer to the product it returns, and
		    // getCustomer reads that customer here.
		    toskaCustomerOwner = toskaProduct.getCustomer();
		    	log.debug("customerToska objesi doldu "+toskaCustomerOwner.getId());
		    
			CustomerOperations customerOperationsEJB = (CustomerOperations) AbiConnectionHelper
			.getEJB("CustomerOperationsEJB", CustomerOperationsHome.class, CustomerOperations.class,AbiConnectionHelper.TOSKA_PROVIDER_URL);
	    	MarketingOperations moEJB = (MarketingOperations) AbiConnectionHelper
			.getEJB("MarketingOperationsEJB", MarketingOperationsHome.class, MarketingOperations.class,AbiConnectionHelper.TOSKA_PROVIDER_URL);
	    	User user = new User();
	    	user.setUid("");
	    	String qdbTCKN = null;
	    	
	    	//Mobil imza abonelik tipi alinir
    		mimzaSubscriberType=commonCodesReadDAO.getMimzaSubscriberType(product.getGsmno().toString());
    		
    		// owner --> product user 
	    	if (toskaCustomerOwner instanceof CompanyCustomer ||mimzaSubscriberType==2) {
	    		// For company owners or subscriber type 2, the line's user must match rather than
	    		// its owner. The user's customer number is read from MarketingOperations and
	    		// resolved to a personal customer.
	    		userNcst = moEJB.getProductUser(toskaProduct.getId());
	    		log.debug("Customer -> user "+userNcst);
	    		toskaCustomerUser = new com.sysabex.toska.model.PersonalCustomer();
	    		toskaCustomerUser.setId(userNcst);
		    	
	    		toskaCustomerUser = (com.sysabex.toska.model.PersonalCustomer) //product user
		    		customerOperationsEJB.readCustomerInfo(toskaCustomerUser, user);
	    		
	    		//Kullanıcı tanımlı olmayabilir... Bu durumda Exception basacağız
		    	if(toskaCustomerUser==null){
		    		log.debug("toskaCustomerUser is null "+userNcst);
		    		throw new AbiException(); //default exception
		    	}
		    	
		    	qdbTCKN = toskaCustomerUser.getPersonalInfo().getCitizenNumber();
				
		    }else{
		    	// Otherwise the owner's details are read and cast to the Toska PersonalCustomer,
		    	// and its citizen number is compared.
		    	log.debug("Customer -> owner "+toskaCustomerOwner.getId());
		    	toskaCustomerUser = (com.sysabex.toska.model.PersonalCustomer) //product owner
	    			customerOperationsEJB.readCustomerInfo(toskaCustomerOwner, user);
		    	
	    		qdbTCKN = toskaCustomerUser.getPersonalInfo().getCitizenNumber();	    		
	    	}
	    	
	    	
	    	//CITIZEN 
	    	//productTCKN-abiTCKN compare
	    	boolean isTcCitizenNoOK = false;
	    	
	    	// A missing Toska citizen number leaves the check false, so the method fails. The
	    	// entered number comes from personalCustomer, which setOrderDetails fills only for
	    	// personal customers.
	    	if(qdbTCKN!=null){
	    		isTcCitizenNoOK = qdbTCKN.equals(personalCustomer.getIdInfo().getTcCitizenNo().toString());
	    		log.debug("QDB-ABI "+qdbTCKN +" "+ personalCustomer.getIdInfo().getTcCitizenNo());
	    	}else{
	    		log.debug("qdbTCKN is null "+toskaCustomerUser.getId());
	    	}
	    	
			boolean isMotherMaidenNameOk = false;
			
		    	//AKS
		    	//abiOriginalAKS - abiAKS compare
				
	    		PersonalCustomer originalPersCustomer = (PersonalCustomer) customer;
	    		log.debug("checkTCKNandAKS originalPersCustomer.id: "+originalPersCustomer.getId());
	    		// The stored name has its Turkish characters converted, and the entered value must
	    		// equal its first and last letters, ignoring case. For example, a stored KAYA
	    		// gives KA, so an entered ka passes. A one-letter stored name needs that letter
	    		// twice. A null stored name leaves the check false.
	    		String abiOriginalAKS = originalPersCustomer.getIdInfo().getMotherLName();
				if(abiOriginalAKS!=null){
					//remove TR spec chars
					String abiOriginalAKSTr = abiOriginalAKS;
					abiOriginalAKS = ConvertTurkishChars.convertTurkishChar(new String(abiOriginalAKSTr));				

					String abiAKS = personalCustomer.getIdInfo().getMotherLName();
					
					//girilen AKS, orijinal AKS'nin ilk ve son harfi olmali
					isMotherMaidenNameOk = abiAKS.equalsIgnoreCase(abiOriginalAKS.substring(0,1)+abiOriginalAKS.substring(abiOriginalAKS.length()-1,abiOriginalAKS.length()));
							
					log.debug("abiOriginalAKSTr-QDB-ABI compared for "+originalPersCustomer.getId());
			    }else{
			    	log.debug("abiOriginalAKSTr is null "+toskaCustomerUser.getId());
			    }
			
			log.debug("Citizen securityword "+isTcCitizenNoOK+isMotherMaidenNameOk);

			// Both checks must pass. The bare exception thrown here gets its error details in the
			// catch below.
			if(!isTcCitizenNoOK || !isMotherMaidenNameOk){
				throw new AbiException();
			}
			log.debug("checkTCKNandAKS OK");
		}catch (Exception e) {
			// Logs the full stack trace at info level before translating the exception.
			Writer result = new StringWriter();
			PrintWriter printWriter = new PrintWriter(result);
			e.printStackTrace(printWriter);
			log.info("Exception in checkTCKNandAKS: "+result.toString());
			AbiException ae =null;
			// An AbiException without an error code becomes EB10043 with id 439 and type 4; one
			// that has a code keeps it. Any other exception becomes type 4 carrying its message,
			// with no error code set here.
			if (e instanceof AbiException) {
    			ae = (AbiException) e;
    			if(ae.getErrorCode()==null){
    				ae.setErrorCode("EB10043");
    				ae.setGuiDescription("Hatal\u0131 TCKN ve AKS bilgisi girilmi\u015ftir.");
    				ae.setErrorType(4);
    				ae.setId(439);
    			}
    		}else{
    			ae = new AbiException();
    			ae.setGuiDescription(e.getMessage());
    			ae.setErrorType(4);
    		}
			throw(ae);
		}
	}
	
	/**
	 * Sends the PIN change request for the current product to the mobile signature EJB at its own
	 * provider URL. A missing gsm number, channel id or username is passed on as null. Any failure
	 * becomes an AbiException carrying only the original message.
	 */
	private String insertMobilImzaPasswordRenewal() throws AbiException {
		String msisdn =null, modifyUser=null, requestingChannel = null, returnResult=null;
		long msisdnLongVal =0; 
		try
		{
			MobileSignatureSubscriptionRemote mImzaEjb = (MobileSignatureSubscriptionRemote) AbiConnectionHelper.getEJB("MobileSignatureSubscriptionBean",
					MobileSignatureSubscriptionHome.class, MobileSignatureSubscriptionRemote.class,AbiConnectionHelper.XBOX_PROVIDER_URL);
			
			if(product.getGsmno()!=null){
				msisdnLongVal = product.getGsmno().longValue();
				msisdn =""+msisdnLongVal;
			}
			if(order.getModifyUser()!=null && order.getModifyUser().getChannel()!=null && order.getModifyUser().getChannel().getId()!=null){
				requestingChannel =""+order.getModifyUser().getChannel().getId();
				}
			if(order.getModifyUser()!=null && order.getModifyUser().getUsername()!=null){
				modifyUser =order.getModifyUser().getUsername();
				}
				
			returnResult = mImzaEjb.pinChangeRequest(msisdn, modifyUser, requestingChannel);
			return returnResult;
		}
		catch (Exception e) {
			throw new AbiException(e.getMessage());
		}
	}
	
	/**
	 * MSISDN deaktif kontrolu yapmak icin kullanilir.
	 *  
	 * @param msisdnNo
	 * @return
	 * @throws AbiException
	 */
	public Option ctrlIsDeaktive(String msisdnNo) throws AbiException {
		// Any exception from the Toska lookup becomes an AbiException whose message is prefixed
		// with the method name. checkMSISDNStatus then passes it on unchanged.
		Option optresult = new Option();
		try {	
			optresult = execIsDeactive(msisdnNo);			
		} catch(Exception e) {
			throw new AbiException("ERROR: ctrlIsDeaktive:e:"+e.getMessage());
		}
		return optresult;
	}       
	
	/**
	 * MSISDN deaktif kontrolu
	 * 
	 * Toska'daki urun statusu aktif degil ise ya da urun bulunamaz ise ret sonucu doner.
	 * 
	 * @param gsmno
	 * @return
	 * @throws ToskaException
	 * @throws RemoteException
	 * @throws Exception
	 */
	public Option execIsDeactive(String gsmno) throws 
		ToskaException,	RemoteException, Exception {
		// Maps the Toska product to an Option: id -16 when no product matches the number, 0 only
		// when its status is 0, and -17 for any other status.
		Option optionResult = new Option();
		com.sysabex.toska.model.Product productToska = null;
		try {
			
		    // Goes through the toskaProduct cache, so within one product this can reuse an earlier
		    // lookup.
		    productToska = getProductByMSISDN(gsmno); 
			if(productToska == null) {
				optionResult.setId(new Integer(-16));
				optionResult.setDescription("Gsm No'ya ait urun bilgisi bulunamadi");
			} else if(productToska.getStatus() ==0 && productToska.getStatus() !=20) {
				optionResult.setId(new Integer(0));
				optionResult.setDescription("Product aktif");
			} else {
				optionResult.setId(new Integer(-17));
				optionResult.setDescription("Gsm No statusu aktif degil!");
			}
		}	catch(Exception e) {
			log.debug("Exception occured in execIsDeactive control: " + e.getMessage());
			throw e;
		}
		return optionResult;
	}
	/**
	 * This method gets the product at Toska database for a specified MSISDN.
	 * 
	 * @param msIsdn
	 * @return
	 * @throws ToskaException
	 * @throws RemoteException
	 * @throws Exception
	 */
	public com.sysabex.toska.model.Product getProductByMSISDN(String msIsdn) throws 
		ToskaException,	RemoteException, Exception {
		
		// When toskaProduct is already set, it is returned without any remote call. A match found
		// below is returned directly without being stored. Only a search without a match reaches
		// the assignment, and it stores null.
		if (this.toskaProduct==null){
		
			com.sysabex.toska.model.Product product = null;
			com.sysabex.toska.model.Product validProduct = null;
			try {
				ProductUtilOperations puoEJB = (ProductUtilOperations) AbiConnectionHelper
				.getEJB("ProductUtilOperationsEJB", ProductUtilOperationsHome.class, ProductUtilOperations.class,AbiConnectionHelper.TOSKA_PROVIDER_URL);
				
				// The product id is resolved from the number. Then each customer linked to the
				// number is scanned for a product with that id, and the first match gets its
				// customer attached. If no listed product has that id, the result is null.
				int productId = puoEJB.msisdn2ProductId(msIsdn);
				CustomerProductQuery cpQueryEJB = (CustomerProductQuery) AbiConnectionHelper
				.getEJB("CustomerProductQueryEJB", CustomerProductQueryHome.class, CustomerProductQuery.class,AbiConnectionHelper.TOSKA_PROVIDER_URL);
				
				com.sysabex.toska.model.Customer[] custArray = cpQueryEJB.searchByMSISDN(msIsdn);
				for (int i = 0; i < custArray.length; i++) {
					com.sysabex.toska.model.Customer customer = custArray[i];
					Vector productList = customer.getProducts();
					Enumeration enumeration = productList.elements();
		
					while (enumeration.hasMoreElements()) {
						product = (com.sysabex.toska.model.Product) enumeration.nextElement();
		
						if (product.getId() == productId) {
							validProduct = product;
							validProduct.setCustomer(customer);
							return validProduct;
						}
		
					}
		
				}
			} catch(Exception e) {
				// Errors are logged at debug level and rethrown unchanged for the caller to wrap.
				log.debug("Exception occured in getProductByMSISDN control: " + e.getMessage());
				throw e;
			}
			this.toskaProduct=validProduct;
		}
		return this.toskaProduct;
	}
	

}
