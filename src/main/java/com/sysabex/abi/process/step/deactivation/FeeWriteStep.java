/*
 * Computes a campaign withdrawal fee for a postpaid product and, when the fee is positive, writes
 * it to the customer's base account through the UCAPI DAO. execute resolves the product by MSISDN
 * and collects its blocking-offer campaign ids. calculateOfferAmountAndAddWriteFeeIfNeeded then
 * reads the stored fees of KAMPANYA1 and KAMPANYA2 through the JDBC DAO and picks one. The fee
 * goes out as a single LIST_FEE under an UPDATE header on BASE_ACCOUNT. A nonzero UCAPI result id
 * becomes an AbiException with id 18. The order's entry user is the identity passed to both the
 * fee read and the UCAPI header.
 */
package com.sysabex.abi.process.step.deactivation;

import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_FEE;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.jdbc.common.JDBCDeactivationOperationsDAO;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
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

import java.util.Enumeration;
import java.util.Vector;

public class FeeWriteStep extends AbstractStep {
	private JDBCDeactivationOperationsDAO deactivationDAO = new JDBCDeactivationOperationsDAO();
	/**
	 * Obtained from the factory once per step instance; writeUcapiFee is its only user.
	 */
	private UCAPIDataAccessObject ucapiDataAccessObject = (UCAPIDataAccessObject) DataAccessObjectFactory
			.getDAO(UCAPIDataAccessObject.class, 4);
	/**
	 * Must stay Integer objects so Vector.contains matches the Integer campaign ids; both are also
	 * the campaign keys passed to productCampaignFeeRead.
	 */
	private Integer KAMPANYA1 = new Integer(1217);
	private Integer KAMPANYA2 = new Integer(2059);

	public FeeWriteStep() {
	}

	/**
	 * Writes the campaign withdrawal fee of a postpaid product through UCAPI.
	 * @throws AbiException 
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId+ "FeeWriteStep  " + ToStringFacade.toString(ctx.getProduct()));
		Integer chID = new Integer(40);
		// The bscs uid taken from here is the identity sent to the fee read and to the UCAPI
		// header.
		String userName= ctx.getOrder().getEntryUser().getUsername();
		String bscsUid= ctx.getOrder().getEntryUser().getUsername();
		User user = new User();
		user.setUid(userName);
		user.setBscsUid(bscsUid);
		// Transaction id for the UCAPI header; product id 5 gives ABIREVERSAL5.
		String transactionID = "ABIREVERSAL" + ctx.getProduct().getId();
		Vector offerIDs = new Vector();
		Integer offerAmount = new Integer(0);
		Option ucapiOption = new Option();
		// Called outside any try, so an AbiException from the lookup leaves execute directly. A
		// null result, meaning no matching product, is tolerated until the postpaid check below.
		Product  toskaProduct=getMsisdnToProduct(ctx.getProduct().getGsmno().toString());
		
		// A failure here is only printed and offerIDs stays empty. For a resolved postpaid product
		// the amount then comes out 0 and no fee is written.
		try {
			offerIDs=getBlockingOffers(toskaProduct);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(!(ctx.getProduct() instanceof PrePaidGsm)){
			// A postpaid product that could not be resolved stops the step with id 18 and no
			// description.
			if (toskaProduct == null) {
				AbiException aexp = new AbiException();
				aexp.setId(18);
				throw aexp;
			}
			offerAmount = calculateOfferAmountAndAddWriteFeeIfNeeded(offerIDs,new Long(toskaProduct.getId()), chID, user.getBscsUid());
			// An amount of 0 or less writes nothing; the step only logs its elapsed time.
			if (offerAmount.intValue() > 0) {
				// feeWrite
				BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();
				if(ctx.getProduct().getProductExternalDetails()!=null && ctx.getProduct().getProductExternalDetails().getBscsCustomerId()!=null){
					// The customer id passes through its decimal string into an int. A value
					// beyond int range throws NumberFormatException outside any try, so it leaves
					// execute unwrapped. Without a customer id the account is identified by MSISDN
					// alone.
					int bscsCUSTOMERID = Integer.parseInt(String.valueOf(ctx.getProduct().getProductExternalDetails().getBscsCustomerId().longValue()));
					bai.setBASE_ACCOUNT_ID(bscsCUSTOMERID);
				}
				// The MSISDN is sent as the decimal string of the gsm number.
				bai.setMSISDN(String.valueOf(ctx.getProduct().getGsmno().longValue()));
				LIST_FEE reversalDisconnFee = new LIST_FEE();
				reversalDisconnFee.setEL_ACTION("CREATE");
				reversalDisconnFee.setFEE_REMARK("TAKSITLI CIHAZ KAMPANYA CAYMA BEDELI");
				reversalDisconnFee.setFEE_GLCODE("600200004011001");
				reversalDisconnFee.setEV_CODE(414);
				reversalDisconnFee.setFEE_USER("FEEUSER");
				// The amount is written exactly as the DAO read it, e.g. a read of 250 sends 250.
				reversalDisconnFee.setFEE_AMOUNT(offerAmount.intValue());
				
				UcapiHeaderAbi abiHeader = new UcapiHeaderAbi();
				abiHeader.setActionName("UPDATE");
				abiHeader.setActionElementType("BASE_ACCOUNT");
				abiHeader.setUserId(bscsUid);
				abiHeader.setTransactionId(transactionID);
				// The AbiException thrown for a nonzero result id is caught by the handler below
				// and rethrown as a new id 18 exception that keeps its GUI description. Other
				// exceptions contribute their message when it is non-null.
				try {
					ucapiOption = writeUcapiFee(bai, reversalDisconnFee, abiHeader);

					// Only result id 0 lets the step finish normally; any other id carries the
					// UCAPI description into the exception.
					if (ucapiOption.getId().intValue() != 0) {
						AbiException aexp = new AbiException();
						aexp.setId(18);
						aexp.setGuiDescription(ucapiOption.getDescription());
						throw aexp;
					}
				} catch (Exception e) {
					AbiException aexp = new AbiException();
					aexp.setId(18);
					if (e instanceof AbiException){
						aexp.setGuiDescription(((AbiException) e).getGuiDescription());
					}else{
						if (e.getMessage() != null){
							aexp.setGuiDescription(e.getMessage());
						}
					}
					throw aexp;
				}
			}
		}		
		log.debug(trxId+ "FeeWriteStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis()-trxStime));
	}

	// Havuza gonderilecek mi?
	@Override
	public boolean needsQueue(ProcessContext ctx){
		// Returns the inherited NEEDS_QUEUE constant whatever the context holds.
		return NEEDS_QUEUE;	
	}
	
	/**
	 * Same rule as in FeeBundleStep: at most one Integer campaign id, present only when the offer
	 * for module type 1 is blocking.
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
	 * Looks up OfferOperations on each call; any exception becomes AbiException id 18 with an
	 * empty action.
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
	 * Same scan as in FeeBundleStep: the last product whose id matches the MSISDN's product id
	 * wins and gets its customer attached. The result is null when nothing matches, and failures
	 * become id 18 without an action.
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
			throw systemAbiException;
		}
		
		return rightProduct;
	}

	/**
	 * Reads both campaign fees whenever either id is in offerIDs and returns the first positive
	 * one, preferring KAMPANYA1, otherwise 0. For example, offerIDs [2059] with reads 0 and 250
	 * yields 250, while reads of 120 and 250 yield 120. An empty offerIDs yields 0 with no DAO
	 * call. A null read or a DAO failure becomes AbiException id 18.
	 */
	private Integer calculateOfferAmountAndAddWriteFeeIfNeeded(Vector offerIDs, Long toskaProductId, Integer chID, String userName)throws AbiException {
		Integer offerAmount =new Integer (0);
		Integer offer1Amount = null ;
		Integer offer2Amount = null;
		try{
			if(offerIDs.contains(KAMPANYA1)|| offerIDs.contains(KAMPANYA2)){
				offer1Amount = deactivationDAO.productCampaignFeeRead(KAMPANYA1, toskaProductId,chID ,userName);
				offer2Amount = deactivationDAO.productCampaignFeeRead(KAMPANYA2, toskaProductId,chID ,userName);
				// the first campaign's fee takes precedence
				offerAmount = offer1Amount.intValue()>0 ? offer1Amount : offer2Amount.intValue() > 0 ? offer2Amount : new Integer(0);
			}
		}catch (Exception e) {
			AbiException systemAbiException = new AbiException();
			systemAbiException.setId(18);
			if (e.getMessage() != null){
				systemAbiException.setGuiDescription(e.getMessage());
			}
			throw systemAbiException;
		}
		return offerAmount;
	}

	/**
	 * Sends one fee for the account through the UCAPI DAO and returns its Option result.
	 * Exceptions pass unchanged to the handler in execute.
	 */
	private Option writeUcapiFee(
		BASE_ACCOUNT_IDENTIFIER bai,
		LIST_FEE listFee,
		UcapiHeaderAbi abiHeader)throws Exception {
		Option ucapiReturn =  new Option();
		
		try {
			ucapiReturn = ucapiDataAccessObject.execSingleFeeWriteUCAPI(
				bai,
				listFee,
				abiHeader);
		} catch (Exception e) {
			throw e;
		}
	
		return ucapiReturn;
	}
}
