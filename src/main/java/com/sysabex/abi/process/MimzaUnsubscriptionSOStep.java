/*
 * Unsubscribes a subscriber's mobile signature on the SO side as one process step. execute first
 * gives every waiting renewal order for the product's GSM number product status 99 through
 * cancelWaitingOrders. It then looks up the active SO subscription, derives a catalog offer id and
 * sends the unsubscription through soClient. The result code comes back as text, and anything but
 * "0" becomes an AbiException, so a failure in either phase stops the step.
 */
package com.sysabex.abi.process;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.mobilImza.MobilImzaSOClient;
import com.sysabex.toska.model.util.OperationResult;

import java.util.ArrayList;
import java.util.List;

public class MimzaUnsubscriptionSOStep extends AbstractStep {

    /**
     * The factory is asked for the OrderOperationsDAO with argument 2 and the result is cast to
     * the JDBC class, so a factory returning another implementation fails with ClassCastException
     * when the step is constructed.
     */
    private OrderOperationsDAO orderOperationDAO = (JDBCOrderOperationsDAO) DataAccessObjectFactory.getDAO(OrderOperationsDAO.class, 2);
    private MobilImzaSOClient soClient = null;

    public MimzaUnsubscriptionSOStep() {
        init();
    }

    /**
     * SOMobilImzaUnsubscriptionRequest dereferences soClient, so this must run before execute; the
     * constructor calls it.
     */
    public void init() {
        soClient = MobilImzaSOClient.getInstance();
    }

    /**
     * This method is implemented from AbstractStep.
     *
     * @throws AbiException
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        Order order = ctx.getOrder();
        Product product = ctx.getProduct();
        String trxId = ctx.getTrxId();
        log.debug(trxId + " Unsubscription starts on SO");

        //MobilImzaUnSubscription olmadan once varsa password yenileme emirlerini cancelle

        this.cancelWaitingOrders(product, trxId);

        String returnresult = this.SOMobilImzaUnsubscriptionRequest(order, product, trxId);

        log.info("TRX--" + trxId + " Unsubscription starts on SO returns:" + returnresult);

        // Only the exact text "0" counts as success; a result such as "3" becomes an
        // ESOMIMZAUNSUBSCRIBEREQUEST error showing "3", with id 0x801, which Integer.decode reads
        // as 2049.
        if (!returnresult.equals("0")) {
            AbiException abiException = new AbiException();
            abiException.setErrorCode("ESOMIMZAUNSUBSCRIBEREQUEST");
            abiException.setGuiDescription(returnresult);
            abiException.setErrorType(5);
            abiException.setId(Integer.decode("0x801"));

            logException(abiException);
            throw abiException;
        }
    }

    /**
     * Any exception from the queries, the status updates or a null GSM number is replaced by a
     * CANCELPASSRENEW error of type 4, with only the original message logged, so execute never
     * reaches the SO request in that case.
     */
    private void cancelWaitingOrders(Product product, String trxId) throws AbiException {
        try {
            String gsmNo = product.getGsmno().toString();

            Order order = null;
            Product passwordRenewalProduct = null;

            List waitingPasswordRenewalOrders = orderOperationDAO.getGsmNoSpecialOrder(gsmNo, new Long(12), new Long(2), new Long(7));
            List waitingCertificateRenewalOrders = orderOperationDAO.getGsmNoSpecialOrder(gsmNo, new Long(13), new Long(2), new Long(7));
            List waitingOrders = new ArrayList();

            // The two queries differ only in their second argument; null or empty results are
            // skipped and the rest merged, password renewals first.
            if (waitingPasswordRenewalOrders != null && waitingPasswordRenewalOrders.size() > 0) {
                waitingOrders.addAll(waitingPasswordRenewalOrders);
            }
            if (waitingCertificateRenewalOrders != null && waitingCertificateRenewalOrders.size() > 0) {
                waitingOrders.addAll(waitingCertificateRenewalOrders);
            }

            if (waitingOrders != null && waitingOrders.size() > 0) {

                log.info(trxId + "Found waiting password renew orders.");

                Status status = new Status();
                status.setId(new Integer(99));

                for (int i = 0; i < waitingOrders.size(); i++) {

                    order = (Order) waitingOrders.get(i);
                    // Orders with no products array are skipped, and only the first product of
                    // each order is updated; an empty array throws at index 0 and ends as
                    // CANCELPASSRENEW.
                    if (order != null && order.getProducts() != null) {
                        passwordRenewalProduct = order.getProducts()[0];

                        passwordRenewalProduct.setStatus(status);
                        // When the order has no modify user, its modify date and user are copied
                        // from the product before setProductStatus receives both.
                        if (order.getModifyUser() == null) {
                            order.setModifyDate(passwordRenewalProduct.getModifyDate());
                            order.setModifyUser(passwordRenewalProduct.getModifyUser());
                        }

                        productOperationsDAO.setProductStatus(passwordRenewalProduct, order);
                    }
                }

            }

        } catch (Exception e) {
            log.error(e.getMessage());

            AbiException abiException = new AbiException();
            abiException.setErrorCode("CANCELPASSRENEW");
            abiException.setGuiDescription("Mobil imza sifre yenileme iptali sirasinda hata alindi.");
            abiException.setErrorType(4);
            throw abiException;
        }
    }

    /**
     * Returns the SO result code as a string. An AbiException from the client is logged and
     * rethrown, and any other exception is rethrown as SOMIZAUNSUBSCRIPTION.
     */
    private String SOMobilImzaUnsubscriptionRequest(Order order, Product product, String trxId) throws AbiException {

        // The GSM number comes from the order's first product, not the product argument, and is
        // read before the try, so a missing product or number here escapes as an unwrapped runtime
        // exception.
        String gsmNo = order.getProducts()[0].getGsmno().toString();

        SDPSubscription sdpSubscription = null;
        String catalogOfferID = "";
        OperationResult operationalResult = null;
        try {
        	
        	log.error("Kerem----start:");

            sdpSubscription = soClient.getActiveMimzaSubscriptionByMsisdn(gsmNo);
            
            log.error("Kerem----end:");
            
            if (product.getProductPreferences() != null) {
            	// The charging period is unboxed to int here, so a null value throws
            	// NullPointerException, which the generic catch turns into SOMIZAUNSUBSCRIPTION.
            	int prodid=product.getProductPreferences().getChargingPeriod();
            	log.error("Kerem----Product:" + String.valueOf(prodid));
            }
            

            // A missing subscription throws a message-less Exception, so the resulting
            // SOMIZAUNSUBSCRIPTION error carries a null GUI description.
            if (sdpSubscription == null) {
               log.error("Musterinin Mobil Imza aboneligi bulunmamaktadir. Talep iptal edilecektir. GSM NO: " + gsmNo);
               
                throw new Exception();
            } else {
            	log.error("Kerem----sdpSubscription:");
            	
            	if (sdpSubscription.getSubscriptionOffer()==null) {
            		log.error("Kerem----getSubscriptionOffer:");
            	}else{
            	    if (sdpSubscription.getSubscriptionOffer().getCatalogOfferId()==null) 
                      log.error("Kerem----getCatalogOfferId:");
            	}
            	
            	// fall back to the product's charging period when no catalog offer id is available
            	try{
            	   // If the offer or its id is null and the product has no preferences,
            	   // catalogOfferID keeps its initial value and is still sent to
            	   // unsubscribeForMobilImza.
            	   catalogOfferID = sdpSubscription.getSubscriptionOffer().getCatalogOfferId().toString();            	
            	}catch(Exception e){
            		if (product.getProductPreferences() != null) {
            		   catalogOfferID = product.getProductPreferences().getChargingPeriod().toString();
            		}
            	}
            	log.error("Kerem----catalogOfferID++++:" + catalogOfferID);
            	if(trxId==null){
            	log.error("Kerem----xx:");
            	
            	}
            }
           log.error("Kerem----1:" + trxId);
            operationalResult = soClient.unsubscribeForMobilImza(catalogOfferID, gsmNo, order, product);
            
            log.error("Kerem----100:" + trxId);
        } catch (AbiException exp) {

            log.error("trxId: " + trxId + ", GSM NO: " + gsmNo + ", " + exp.toString());
            throw exp;

        } catch (Exception e) {
   
           log.error(trxId + e.toString());

            AbiException abiException = new AbiException();
            abiException.setErrorCode("SOMIZAUNSUBSCRIPTION");
            abiException.setGuiDescription(e.getMessage());
            abiException.setErrorType(5);

            logException(abiException);
            throw abiException;
        }
        // Concatenating with an empty string yields the text that execute compares with "0".
        return operationalResult.getResultCode() + "";
    }

}
