package com.sysabex.abi.process.step.common;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RequestLog;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.contact.Contact;
import com.sysabex.toska.model.contact.Request;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

/**
 * Records contact history for the order's product. Order types 1 and 20 go to customer touch
 * track; every other type creates a Contact and a Request in the ContactHistory EJB.
 */
public class ContactHistoryStep extends AbstractContactHistoryStep 
{
    public static final int ID 			     = 74;
    
    private RequestLog requestLog;
    
    private OrderManagement orderManagement;
    
    public RequestLog getRequestLog()
   	{
   		return requestLog;
   	}

   	public void setRequestLog(RequestLog requestLog)
   	{
   		this.requestLog = requestLog;
   	}
    
    /**
     * Constructor of this class.
     * @param requestLog
     */
    public ContactHistoryStep(RequestLog requestLog)
    {
        this.requestLog = requestLog;
    }
	/**
	 * Creates a contact history entry for the product of this process step. 
	 */
	public void execute(ProcessContext ctx) throws AbiException 
    {
        log.debug(ctx.getTrxId() + " starting.");
        
        String msisdn = String.valueOf(ctx.getProduct().getGsmno());
        User user;
        Order order = ctx.getOrder();
        user = order.getEntryUser();
        Integer orderType;
        // Runs before either branch reads values from the request log.
        requestLog.decorate(user.getChannel().getId(), user.getApplication().getId());
        
        try {   
        	 // Only order types 1 and 20 take the touch track path. A null type id throws a
        	 // NullPointerException here, which is wrapped like any other failure.
        	 orderType = order.getOrderType().getId();
        	 if (orderType.equals(1) || orderType.equals(20) ){
                 
                	 createNewContactHistory(order, ctx.getProduct());
             }
             else 
             {
            	 createContactHistory(msisdn, ctx.getTrxId(),user.getUsername());
             }
            
        } catch (Exception e) {
            // Every failure is logged and then rethrown as an AbiException holding only the
            // cause's text.
            logException(e);
            throw new AbiException(e.toString());
        }
        
        log.debug(ctx.getTrxId() + " ended.");
    }
    
   
	
	/**
	 * This method is created for internal use. It simply calls the same method on
	 * ContactHistory EJB.
	 * 
	 * @param request Request to be created.  
	 * @return the created request.
	 * @throws RemoteException
	 * @throws ToskaException
	 * @throws NamingException
	 */
	public Request createRequestGetRequestId(Request request, boolean commit, com.sysabex.toska.model.User contactUser) throws RemoteException,
			ToskaException, NamingException
	{
		return getContactHistoryEJB().createRequestGetRequestId(request, commit, contactUser);
	}

	/**
	 * This method is created for internal use. It simply calls the same method on
	 * the ContactHistory EJB.
	 * @param contact Contact to be created.
	 * @return a String which is the ID of the Contact created.
	 * @throws ToskaException
	 * @throws RemoteException
	 * @throws NamingException
	 */
	public String createContactId(Contact contact, boolean commit, com.sysabex.toska.model.User user)
			throws ToskaException, RemoteException, NamingException
	{
		return getContactHistoryEJB().createContact(contact, commit, user);
	}
    
    /**
     * Creates contact history for this step. A Request object is created and will be written to the
     * database.
     * 
     * @param msisdn Product No
     * @param abiTrxId Trx ID to be used within logs
     * @return Request object that has been created.
     * @throws Exception 
     */
    private Request createContactHistory(String msisdn, String abiTrxId, String userName ) throws Exception
    {

        // The transaction id comes first and the msisdn second in this overload, the reverse of
        // the caller's order.
        return createContactHistory( abiTrxId, msisdn,
                requestLog.getButtonForm(),  requestLog.getButtonGroup(), 
                requestLog.getButtonName(), requestLog.getEventType(), 
                requestLog.getBound(), 
                requestLog.getCallType(), 
                requestLog.getChannel(), requestLog.getApplicationId(),
                requestLog.getAuthenticationStatus(),
                requestLog.getChannelId(),
                userName );
    }

    
    /**
     * Creates contact history for this step. A Request object is created  and will be written to the
     * database.
     * 
     * @param msisdn Product No
     * @param buttonForm
     * @param buttonGroup
     * @param buttonName
     * @param eventType
     * @param bound
     * @param callType
     * @param channel
     * @param applicationId
     * @param authenticationStatus
     * @param userChannelId
     * @param userName
     * @param abiTrxId ABI Transaction ID to be logged.
     * @return Request object that has been created.
     * @throws Exception 
     */
    private Request createContactHistory(String abiTrxId, String msisdn, String buttonForm, 
            String buttonGroup, String buttonName, String eventType, 
            String bound, String callType,
            String channel, String applicationId, String authenticationStatus, 
            int userChannelId, String userName) throws Exception
    { 
        //Get UDB product id using msisdn.
        int udbNprd = crmOperationsDAO.execUdbFindProductId(msisdn);
        
        //Create a contact object then call create-contact method.
        com.sysabex.toska.model.User user = new com.sysabex.toska.model.User();
        // The same user object is passed to both contact creation and request creation.
        user.setChannel(userChannelId);
        user.setUid(userName);
        user.setBscsUid(userName);
        
        // The request always names exactly one product: the UDB product id found from the msisdn.
        List prodList = new ArrayList();
        prodList.add(new Long(udbNprd));

        Request request = new Request();
        request.setProductIdList(prodList);
        
        // Set received values to the request object.
        request.setAuthenticationStatus(authenticationStatus);
        request.setApplicationId(applicationId);
        request.setButtonForm(buttonForm);
        request.setButtonGroup(buttonGroup);
        request.setButtonName(buttonName);
        request.setEventType(eventType);
        
        //Put an empty request form list.
        request.setRequestFormList(new ArrayList());
        
        //Find customer id and create a Contact object.

        Contact contact = new Contact(); 
        // The customer id is derived from the product id, so both UDB lookups must succeed before
        // anything is created.
        contact.setUniqueId(crmOperationsDAO.execUdbFindCustomerId(udbNprd));
        contact.setInOutBound(bound);
        contact.setCallType(callType);
        contact.setChannelEnumLabel(channel);
        contact.setAppKey(applicationId);
        
        // The contact is created and committed before the request because the request must carry
        // its id. The two commits are separate, so a failing request creation leaves the contact
        // behind.
        log.debug(abiTrxId + " - " + toString(contact));
        
        //Set the contact ID to request object.
        request.setContactId(createContactId(contact, true, user));
        
        log.debug(abiTrxId + " - " + toString(request));
        
        //Create request
        return createRequestGetRequestId(request, true, user);
    }
    
    

	/** 
	 * Records a customer touch track entry for the given order and product.
	 * 
     * @throws Exception 
	 */
	private void createNewContactHistory(Order o, Product p) throws Exception
    {
	    if (log.isDebugEnabled()){
	        log.debug("createNewContactHistory  - start  p.getGsmno().toString() " + p.getGsmno().toString());
	        }
         
	    // The EJB is looked up again on every call, using the TOSKA provider URL.
	    CustomerTouchTrackOperations cttops = (CustomerTouchTrackOperations) 
	    AbiConnectionHelper.getEJB("CustomerTouchTrackOperationsEJB", 
			                        CustomerTouchTrackOperationsHome.class, 
			                        CustomerTouchTrackOperations.class,
					                AbiConnectionHelper.TOSKA_PROVIDER_URL);
			    
        //Get UDB product id using msisdn.
        int udbNprd = crmOperationsDAO.execUdbFindProductId(p.getGsmno().toString());
        int udbNcst = crmOperationsDAO.execUdbFindCustomerId(udbNprd);

        String serverIp = null; 	
        String serverHostName= null;
        
        
		//Wants to capture its own IP address
		InetAddress inetAddress;
			// A failed local host lookup is only logged. The server IP and host name then stay
			// null and are sent as null.
			try {
				inetAddress = InetAddress.getLocalHost();
				serverIp = inetAddress.getHostAddress();
				serverHostName= inetAddress.getHostName();
				
			} catch (UnknownHostException e) {
				log.error("createNewContactHistory  - ERROR");
				log.error(e);
					}
        
     
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date=sdf.format(new Date());
        String callType =requestLog.getCallType();
        String applicationId = requestLog.getApplicationId();
        String srCode= "";
        String activityCode= "";
        String userMachineName = "";
        String ipAddress = p.getIpAddress();
        String osUser = "";
        // For type 1 the codes are fixed. For type 20 they depend on activation type and customer
        // type. Any other type leaves both codes empty.
        int orderType = o.getOrderType().getId();
        if (orderType == 1) {
        	srCode= "SR-04391";
        	activityCode= "AT-05391";
        } else if (orderType == 20) {
        	// For type 20 the product property must exist, or this line throws a
        	// NullPointerException. Activation type reference 1 takes the second branch.
        	if (!new Integer(1).equals(p.getProductProperty().getActivationTypeRef()))
        	{
            	// Customer type 2 gets its own code pair; every other customer type falls to the
            	// else branch.
            	if (o.getCustomer().getCustomerTypeId()==2)
            	{
                	srCode= "SR-05759";
                	activityCode= "AT-06143";
            	}
            	else
            	{
                	srCode= "SR-05760";
                	activityCode= "AT-06144";
            	}
        	}
        	else
        	{
        		if (o.getCustomer().getCustomerTypeId()==2)
            	{
                	srCode= "SR-90149";
                	activityCode= "AT-90150";
            	}
            	else
            	{
                	srCode= "SR-05760";
                	activityCode= "AT-900628";
            	}
        	}
        	if (log.isDebugEnabled()){
    	        log.debug("createNewContactHistory  - start  p.getGsmno().toString() " + p.getGsmno().toString() + " srCode: " + srCode + " activityCode: " + activityCode );
    	        }
		}

        
        // The touch id, call type and application id must be numeric strings. A null or
        // non-numeric value throws NumberFormatException, which fails the step. Call success is
        // always sent as 1.
        cttops.manageTouchTrack("CTT001", date, p.getEntryUser().getUsername(),/*CTT_NP_24*/ 
        		Long.parseLong(p.getTouchId()),
        		p.getGsmno().toString(), (long) udbNcst,/*CTT_NCST */ 
        	Integer.parseInt(callType),/*CTT_REQUEST_TYPE */ 
	       new Integer(applicationId),/*CTT_NP_197*/
	       null,/*CTT_CUSTNO */ 
	       p.getEntryUser().getChannel().getDealerCode(), /*CTT_DEALER*/
	       p.getEntryUser().getChannel().getSubDealerCode(), /*CTT_SUBDEALER*/
	        null,
	        srCode,
	        activityCode,
	        null,
            o.getId().toString(),/*CTT_ORDERNO*/
            null,
            null,
            1,/*CTT_CALL_SUCCESS */ 
            "",
            ipAddress,
            userMachineName,
            osUser,
            serverHostName, 
            serverIp,
            null, null);
        if (log.isDebugEnabled()){
	        log.debug("createNewContactHistory  - end  p.getGsmno().toString() " + p.getGsmno().toString());
	        
	        }
    }
    /**
     * The OrderManagement EJB is looked up once and cached for this step instance. If the lookup
     * throws, the field stays null and the next call tries again.
     */
    public OrderManagement getOrderManagement() throws NamingException
	{
		if(orderManagement == null)
		{
			orderManagement = (OrderManagement)AbiConnectionHelper.getEJB("OrderManagementEJB");
		}
		return orderManagement;
	}

}
