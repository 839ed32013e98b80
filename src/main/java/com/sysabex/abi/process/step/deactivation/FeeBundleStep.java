/*
 * Resolves the subscriber's product by MSISDN through remote EJB lookups, checks whether that
 * product carries a blocking offer, and for postpaid products with a BSCS customer id asks the
 * deactivation DAO to update bundled product fees for the KURUMSAL_CIHAZ_KAMPANYA campaign.
 * execute sets the order: getMsisdnToProduct first, then getBlockingOffers, which calls
 * checkBlockingOffer. productFeesBundledUpdateIfNeeded then decides whether
 * productFeesBundledUpdate runs. Lookup failures surface as an AbiException with id 18 that
 * carries the underlying message when there is one.
 */
package com.sysabex.abi.process.step.deactivation;

import com.sysabex.abi.dao.jdbc.common.JDBCDeactivationOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.CustomerProductQueryHome;
import com.sysabex.toska.ejb.OfferOperations;
import com.sysabex.toska.ejb.OfferOperationsHome;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.ejb.ProductUtilOperationsHome;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Offer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class FeeBundleStep extends AbstractStep{

	
	private JDBCDeactivationOperationsDAO deactivationDAO = new JDBCDeactivationOperationsDAO();
	/**
	 * Kept as an Integer because Vector.contains compares with equals, and an Integer is never
	 * equal to a Long, so the campaign ids in the offer Vector must be Integers too.
	 */
	private Integer KURUMSAL_CIHAZ_KAMPANYA = new Integer(1075);
	

	public FeeBundleStep() {
	}

	/**
	 * Updates the bundled product fees of a postpaid customer.
	 * @throws AbiException 
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId+ "FeeBundleStep  " + ToStringFacade.toString(ctx.getProduct()));
		Integer chID = new Integer(40);
		String userName= "ABI_REVERSAL";
		String bscsUid="ABI_REVERSAL";
		User user = new User();
		user.setUid(userName);
		user.setBscsUid(bscsUid);
		String transactionID = "ABIREVERSAL" + ctx.getProduct().getId();
		// One timestamp serves both the update decision and the request date the DAO writes, so
		// the two always agree.
		Date deactivationRequestDate = new Date();
		Vector offerIDs = new Vector();
		
		// Any exception from the product lookup or the offer check is rewrapped as a new
		// AbiException with id 18 and an empty action. This includes the error getBlockingOffers
		// raises on a null product, which happens when no customer product matches the MSISDN.
		try {
			Product toskaProduct=getMsisdnToProduct(ctx.getProduct().getGsmno().toString());
			offerIDs=getBlockingOffers(toskaProduct);
		}catch (Exception e) {
			AbiException systemAbiException = new AbiException();
			systemAbiException.setId(18);
			if (e.getMessage() != null){
				systemAbiException.setGuiDescription(e.getMessage());
			}
			systemAbiException.setAction("");
			throw systemAbiException;
		}
		
		// The lookup above runs for prepaid products too, so a lookup failure aborts the step even
		// when no update would follow.
		if(!(ctx.getProduct() instanceof PrePaidGsm)){
		    if(ctx.getProduct().getProductExternalDetails()!=null && ctx.getProduct().getProductExternalDetails().getBscsCustomerId()!=null){
				Long bscsCUSTOMERID= new Long(ctx.getProduct().getProductExternalDetails().getBscsCustomerId().longValue());
				
				if(productFeesBundledUpdateIfNeeded(offerIDs,deactivationRequestDate)){
					// The DAO takes a Long offer id, so the Integer campaign id is converted
					// through its long value.
					productFeesBundledUpdate(bscsCUSTOMERID, new Long(KURUMSAL_CIHAZ_KAMPANYA.longValue()), 
						deactivationRequestDate, userName, chID);
				}
		    }
		}
		log.debug(trxId+ "FeeBundleStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis()-trxStime));
	}
	
	/**
	 * Thin delegate; exceptions from the DAO propagate unchanged out of execute.
	 */
	private void productFeesBundledUpdate(Long bscsCUSTOMERID, Long offerID,
			Date deactReqDate, String userName, Integer chId) throws AbiException{
		deactivationDAO.productFeesBundledUpdate(bscsCUSTOMERID, offerID,
				deactReqDate, userName, chId);		
	}

	// Havuza gonderilecek mi?
	@Override
	public boolean needsQueue(ProcessContext ctx){
		// Returns the inherited NEEDS_QUEUE constant whatever the context holds.
		return NEEDS_QUEUE;	
	}
	
	/**
	 * Returns a Vector with at most one Integer: the offer's campaign id when checkBlockingOffer
	 * reports it as blocking, otherwise nothing. For example, a blocking offer with campaign 1075
	 * gives [1075]. Module type 1 is passed fixed.
	 */
	public Vector getBlockingOffers(Product toskaproduct)throws AbiException, Exception {
		Offer offer = checkBlockingOffer(toskaproduct.getId(), 1); 
		Vector campaignIds = new Vector();
		if(offer.isBlockingOffer()){
			campaignIds.add(new Integer(offer.getCampaignId()));
		}
		return campaignIds;
	}
	
	/**
	 * The OfferOperations bean is looked up again on each call. The preset empty Offer is replaced
	 * by the remote result, and any lookup or call exception becomes AbiException id 18.
	 */
	public Offer checkBlockingOffer(long productId, int moduleType)throws AbiException, Exception {
		Offer offer = new Offer();
		try{
			OfferOperations offerOperations = (OfferOperations) AbiConnectionHelper.getEJB("OfferOperationsEJB", OfferOperationsHome.class, OfferOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
			offer = offerOperations.checkBlockingOffer(productId, moduleType);
		}catch (Exception e) {
			AbiException systemAbiException = new AbiException();
			systemAbiException.setId(18);
			if (e.getMessage() != null){
				systemAbiException.setGuiDescription(e.getMessage());
			}
			systemAbiException.setAction("");
			throw systemAbiException;
		}

		return offer;
	}
	
	/**
	 * Maps the MSISDN to a product id, then scans every product of every customer the MSISDN
	 * search returns. The loop does not stop at a match, so the last matching product scanned
	 * wins. That product gets its owning customer attached. With no match the result is null.
	 */
	public Product getMsisdnToProduct(String msisdn) throws AbiException{
		
		ProductUtilOperations puo = null;
		CustomerProductQuery cpq = null;
		Product rightProduct = null;
		try{
			
			cpq = (CustomerProductQuery) AbiConnectionHelper.getEJB(
				"CustomerProductQueryEJB", CustomerProductQueryHome.class,
				CustomerProductQuery.class,
				AbiConnectionHelper.TOSKA_PROVIDER_URL);
			
			 puo=(ProductUtilOperations) AbiConnectionHelper.getEJB(
						"ProductUtilOperationsEJB", ProductUtilOperationsHome.class,
						ProductUtilOperations.class,
						AbiConnectionHelper.TOSKA_PROVIDER_URL);
			
			int productId=puo.msisdn2ProductId(msisdn);
			Customer[] cust = cpq.searchByMSISDN(msisdn);
			// find the customer's product matching the msisdn's product id
			for (int i = 0; i < cust.length; i++) {
				Customer customer = (Customer) cust[i];
				Vector productList = customer.getProducts();
				Enumeration enumIterator = productList.elements();
				while (enumIterator.hasMoreElements()) {
					Product toskaproduct = (Product) enumIterator.nextElement();
						if(toskaproduct.getId()==productId){
							toskaproduct.setCustomer(customer);
							rightProduct=toskaproduct;
						}
				}
			}
		}catch (Exception e) {
			AbiException systemAbiException = new AbiException();
			systemAbiException.setId(18);
			if (e.getMessage() != null){
				systemAbiException.setGuiDescription(e.getMessage());
			}
			systemAbiException.setAction("");
			throw systemAbiException;
		}
		
		return rightProduct;
	}
	private boolean productFeesBundledUpdateIfNeeded(Vector offerIDs,
			Date deactivationRequestDate) {
		// Either condition alone makes the update run: the campaign id is among the blocking
		// offers, or a request date is present.
		if(offerIDs.contains(KURUMSAL_CIHAZ_KAMPANYA) || deactivationRequestDate != null){
			return true;
		}
		return false;
	}

}
