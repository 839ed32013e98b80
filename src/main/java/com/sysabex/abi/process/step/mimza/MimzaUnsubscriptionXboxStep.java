/*
 * Unsubscribes a mobile signature subscription through a remote bean, after first moving the GSM
 * number's pending password-renewal and certificate-renewal orders to status 99. execute runs
 * cancelWaitingOrders and then XboxmobilImzaUnsubscriptionRequest, in that order, so waiting
 * renewals are cancelled even if the unsubscription is later rejected. Each helper turns any
 * exception into an AbiException with its own error code, so execute stops at the first stage that
 * fails. A result from the remote call that does not start with "e0000" is also turned into an
 * AbiException.
 */
package com.sysabex.abi.process.step.mimza;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.CommonStaticFunctions;

import java.util.ArrayList;
import java.util.List;

import webservices.MobileSignatureSubscriptionRemote;

public class MimzaUnsubscriptionXboxStep extends AbstractStep {
	
	/**
	 * Used only to look up waiting renewal orders by GSM number. It is set once in the constructor
	 * and shared by every execute call on this instance.
	 */
	private OrderOperationsDAO orderOperationDAO;

    public MimzaUnsubscriptionXboxStep(){
        // The cast means construction fails with a ClassCastException if the factory returns some
        // other OrderOperationsDAO implementation.
        orderOperationDAO = (JDBCOrderOperationsDAO)DataAccessObjectFactory.getDAO(
                OrderOperationsDAO.class,
                2);
    }
	
	public void execute(ProcessContext ctx) throws AbiException {

		Order order = ctx.getOrder();
		Product product =  ctx.getProduct();
		
		String trxId = ctx.getTrxId();
		log.debug(trxId+" MimzaUnsubscriptionXbox starts");
		
        //1. cancel de tte ormasi gereken order lari iptal et				
	    cancelWaitingOrders(product, trxId);
	    
	    log.debug(trxId+" MimzaUnsubscriptionXbox|cancelWaitingOrders ends");
		
		//cagir xbox mobil imza kullanici iptal metodu
		String returnresult=XboxmobilImzaUnsubscriptionRequest(order, product, trxId);
		log.info(trxId+" MimzaUnsubscriptionXbox|XboxmobilImzaUnsubscriptionRequest returns:"+returnresult);
		
	    // Only a result whose first five characters are "e0000" counts as success. For example,
	    // "e0000 OK" passes, while "e1002 ..." throws. A null or shorter result makes substring
	    // throw before the comparison.
	    if(!returnresult.substring(0,5).equals("e0000")){
			AbiException abiException = new AbiException();
			abiException.setErrorCode("EXBOXMIMZAUNSUBSCRIBEREQUEST");
			// The remote service's full result string becomes the GUI description, so the user
			// sees the service's own message.
			abiException.setGuiDescription(returnresult);
			abiException.setErrorType(5);
			abiException.setId(379);
			
			logException(abiException);
			throw abiException;
		}
	}
	   

    //Bekleyen sifre ve sertifika yenileme order'larinin urunlerini iptal statusune (99) ceker.
    private void cancelWaitingOrders(Product product, String trxId) throws AbiException{
		
		// Any failure, whether in the lookups, a missing GSM number or a status update partway
		// through the loop, is reported as CANCELPASSRENEW. The original message is only logged.
		try{    
		    Order waitingOrder = null;
		    Product waitingProduct = null;
		    
		    //get all password renew waiting orders
		    List waitingPasswordRenewalOrders = orderOperationDAO.
		    		getGsmNoSpecialOrder(product.getGsmno().toString(), new Long(12), new Long("2"), new Long("7"));
		    
		    //get all certificate renew waiting orders
		    List waitingCertifRenewalOrders = orderOperationDAO.
            	getGsmNoSpecialOrder(product.getGsmno().toString(), new Long(13), new Long("2"), new Long("7"));
		    
		    // Password renewals come first, then certificate renewals. Null or empty lookup
		    // results are skipped, so the list holds only returned orders.
		    List waitingOrders = new ArrayList();
		    
		    if(waitingPasswordRenewalOrders!=null && waitingPasswordRenewalOrders.size()>0)
		    	waitingOrders.addAll(waitingPasswordRenewalOrders);
		    if(waitingCertifRenewalOrders!=null && waitingCertifRenewalOrders.size()>0)
		    	waitingOrders.addAll(waitingCertifRenewalOrders);
		    
		    if(waitingOrders!=null && waitingOrders.size()>0){
		    	  log.info(trxId+"Found waiting password renew orders.");
		    	  Status status = new Status();
		    	  // One Status instance with id 99 is shared by every product cancelled in this
		    	  // call.
		    	  status.setId(new Integer(99)); 
		    	
		    	  for(int i=0;i<waitingOrders.size();i++){
		    		  waitingOrder = (Order)waitingOrders.get(i);
		    		  if(waitingOrder!=null && waitingOrder.getProducts()!=null){
		    			  // Only the first product of each order is cancelled. An order with an
		    			  // empty products array throws here and ends up as CANCELPASSRENEW.
		    			  waitingProduct = waitingOrder.getProducts()[0];
		    			  //cancel product
		    			  waitingProduct.setStatus(status); 
		    			  // An order with no modify user takes its modify date and user from the
		    			  // product, so the status update carries audit values.
		    			  if(waitingOrder.getModifyUser()==null){
		    				  waitingOrder.setModifyDate(waitingProduct.getModifyDate());
		    				  waitingOrder.setModifyUser(waitingProduct.getModifyUser());
		    			  }
			    		  // productOperationsDAO is not declared in this class.
			    		  productOperationsDAO.setProductStatus(waitingProduct, waitingOrder);
		    		  }
	    		  }
		    }
		}catch(Exception e){
			log.error(e.getMessage());
			AbiException abiException = new AbiException();
			abiException.setErrorCode("CANCELPASSRENEW");
			abiException.setGuiDescription("Mobil imza sifre yenileme iptali sirasinda hata alindi.");
			abiException.setErrorType(4);
			throw abiException;
		}
		
	}
    
	private String XboxmobilImzaUnsubscriptionRequest(
			Order order, Product product, String trxId)
			throws AbiException {
		String returnResult;

		String msisdn = null;
		String modifyUser = null;
		String requestingChannel = null;
		String paymentType = null;

		// The reason is fixed at "1" and is assigned again below, before the call.
		String unsubscribeReason = "1";

		returnResult = null;
		try {
			//Mobil imza bean'ini al
			MobileSignatureSubscriptionRemote mImzaEjb = CommonStaticFunctions.getMimzaXboxBean();

			// If the product has no GSM number, msisdn stays null and is passed to the service as
			// null.
			if (product.getGsmno() != null)
				msisdn = product.getGsmno().toString();
			log.debug(trxId+" msisdn: "+msisdn);

			// The channel id is used only when the whole modifyUser → channel → id chain is
			// non-null. Otherwise requestingChannel stays null.
			if (order.getModifyUser() != null && order.getModifyUser().getChannel() != null && order.getModifyUser().getChannel().getId() != null)
				requestingChannel = order.getModifyUser().getChannel().getId().toString();
			log.debug(trxId+" requestingChannel: "+requestingChannel);

			if(order.getModifyUser() != null && order.getModifyUser().getUsername() != null)
				modifyUser = order.getModifyUser().getUsername();
			log.debug(trxId+" modifyUser: "+modifyUser);

			unsubscribeReason = "1";

			// There is no null guard here. A missing preference or charging period throws, and the
			// catch block reports it as EXBOXMIZAUNSUBSCRIPTION.
			paymentType = product.getProductPreferences().getChargingPeriod().toString();
			log.debug(trxId+" paymentType: "+paymentType);

			// mobil imza aboneligini iptal et.
			log.info(trxId+"MimzaUnsubscriptionXbox|XboxmobilImzaUnsubscriptionRequest calls :mImzaEjb.unsubscriptionRequest w/params:"+ msisdn+"/"+unsubscribeReason+"/"+modifyUser+"/"+requestingChannel);
			// paymentType is sent to the service but is not shown in the info log line above.
			returnResult = mImzaEjb.unsubscriptionRequest(msisdn,unsubscribeReason, modifyUser,	requestingChannel, paymentType);
			
		} catch (Exception e) {
			// The catch block also covers a failure to obtain the bean from CommonStaticFunctions.
			log.error(trxId+e.toString());
			AbiException abiException = new AbiException();
			abiException.setErrorCode("EXBOXMIZAUNSUBSCRIPTION");
			abiException.setGuiDescription(e.getMessage());
			abiException.setErrorType(5);	
			logException(abiException);
			throw abiException;
		}

		// Whatever the bean returns comes back unchanged, null included. execute then applies
		// substring to it.
		return returnResult;
	}

}
