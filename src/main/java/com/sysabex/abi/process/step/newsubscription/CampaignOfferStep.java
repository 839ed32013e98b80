/*
 * Runs a new-subscription step that, when the product carries a campaign description with a
 * configured offer, reports that offer as accepted. execute only times and logs around
 * handleCampaignOffer. That method resolves the product and customer ids from the GSM number,
 * fills a CometOffer, and then picks an OfferProcessor call from the campaign's action type. With
 * no action type it falls back to DAO procedure calls. Failures inside that dispatch are logged
 * and leave as AbiException.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CampaignsUtil;
import com.sysabex.toska.ejb.comet.OfferProcessor;
import com.sysabex.toska.model.DirectoryNumber;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.comet.CometOffer;

import javax.naming.NamingException;

public class CampaignOfferStep extends AbstractStep {

	/**
	 * One DAO instance per step object, used for the offer lookup, the id lookups and the fallback
	 * procedure calls in handleCampaignOffer.
	 */
	private ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		final String trxId = ctx.getTrxId();
		// Start time for the elapsed-milliseconds debug line written after the work.
		long trxStime = System.currentTimeMillis();
		log.debug(trxId +" process id 29 --> CampaignOfferStep ");
		
		process29(ctx.getOrder(), ctx.getProduct());
		
		log.debug(trxId +" process id 29 --> CampaignOfferStep end");
		log.debug(trxId+"process id 29 HARCANAN SURE/MSEC: "+(System.currentTimeMillis() - trxStime));
		
	}

	/**
	 * Returns the NEEDS_QUEUE value inherited from AbstractStep, whatever the context holds.
	 */
	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}
		
	
	private void process29(Order order, Product product) throws AbiException{
		handleCampaignOffer(product,order);
	}

	/**
	 * Does nothing when the product has no campaign or the campaign has no description; otherwise
	 * that description is the key for the offer lookup.
	 */
	public void handleCampaignOffer(Product product, Order order) throws AbiException {
		
		if (product.getCampaign() != null && product.getCampaign().getDescription() != null) {
			String campaign = product.getCampaign().getDescription();
			
			Campaign campaignOfferInfo = ((ProductOperationsDAO)productOperationsDAO).getCometCampaingOfferInfo(campaign);			
			// A lookup result without an id means no offer is configured for the campaign, so the
			// step ends without error.
			if (campaignOfferInfo.getId() == null) {
				return;
			}
			
			String gsmNo = product.getGsmno().toString();
			// The product id is kept as text for the offer calls and parsed back through Long to
			// int for the customer lookup.
			String nprd =String.valueOf(((ProductOperationsDAO)productOperationsDAO).execUdbFindProductId(gsmNo));
			
			long iNcst = ((ProductOperationsDAO)productOperationsDAO).execUdbFindCustomerId(Long.valueOf(nprd).intValue());
			String ncst = String.valueOf(iNcst);
			
			String user = order.getEntryUser().getUsername();			
			
			String campaignId = String.valueOf(campaignOfferInfo.getId());
			String campaignName = campaignOfferInfo.getDescription();
			String offerId = String.valueOf(campaignOfferInfo.getOfferId());
			String offerName = campaignOfferInfo.getOfferName();
			String ffParams = campaignOfferInfo.getFfparams();
			
			// The EJB is looked up on every call; a naming failure becomes an AbiException
			// carrying only the exception text.
			OfferProcessor offerProcessor;
			try {
				offerProcessor = (OfferProcessor) AbiConnectionHelper.getToskaEJB("OfferProcessorEJB");
			} 
			catch (NamingException e) {
				throw new AbiException(e.toString());
			}
			CometOffer offer = new CometOffer();
			
	        offer.setOfferName(offerName);
	        
	        
	        offer.setAEOfferID(offerId);
	        
	        offer.setCampaignCode(campaignId);
	        
	        offer.setCampaignUserCode(campaignName);
	        
	        offer.setFFParams(ffParams);
	        
	        DirectoryNumber dn = new DirectoryNumber();
	        dn.setGsmNumber(gsmNo);
	        offer.setGsm(dn);
	        
	        offer.setCustomerId(ncst);
	        
	        // Entity and channel both use the entry user's application description, falling back
	        // to "TEA" when there is no application or it has no description.
	        String channel = null;
	        Application app = order.getEntryUser().getApplication();
	        if(app != null){
	        	channel = app.getDescription();
	        }
	        if(channel == null){
	        	channel = "TEA";
	        }
	        offer.setEntity(channel);
	        offer.setChannel(channel);
	        
	        offer.setResponse("ACCEPTED");
	        
	        offer.setEventName("OfferAccepted");
	        
	        
	        
	        User u = new User();
            u.setUid(user);
            offer.setUser(u);
			
	        // Fixed arguments shared by the processor calls below: status 1, response type 2, null
	        // reference, query and agent id, and a forced commit for the IA response.
	        int status = 1;
	        String reference = null;
	        int responseType = 2;
	        String query = null;
	        String agentID = null;
	        boolean forceCommitForWriteIaResponse = true;
	        
	        
	        // The action type selects the call: 1 createOblRecord, 2 createOblAndWriteXResponse, 3
	        // createOblWriteXAndIAResponse, 4 writeXResponse, 5 writeXAndIAResponse, and 6
	        // CampaignsUtil.createObligation with the OBLG_RESPONSE value read from ffParams.
	        Integer cometActionTypeInteger = campaignOfferInfo.getCometActionType();
	        try {
				if(cometActionTypeInteger != null) {
					int cometActionType = cometActionTypeInteger.intValue();
					log.debug("CometActionType (NCOMET_ACTION_TYPE_REF) is " + cometActionType + " for campaignId=" + campaignId + ", offerId=" + offerId);
					
					switch(cometActionType) {
						case 1:
							offerProcessor.createOblRecord(
					        		offer.getCampaignUserCode(), 
					        		offer.getGsm().getGsmNumber(), 
					        		status, 
					        		offer.getCustomerId(), 
					        		nprd, 
					        		reference,
					        		offer.getEntity(),
				        			offer.getUser().getUid(),
					        		offer.getFFParams()
					        );
							break;
							
						case 2:
							if(!offerProcessor.createOblAndWriteXResponse(
				        		offer,
				        		status,
				        		nprd,
				        		reference,
				        		responseType
				        	)){
								// Calls 2, 3 and 5 report failure by returning false. The plain
								// Exception thrown here is caught below and rethrown as an
								// AbiException holding its text.
								throw new Exception("TOSKA:OfferProcessor.createOblAndWriteXResponse returned false for " + campaign + " with " + gsmNo);
							}
							break;
							
						case 3:
							if(!offerProcessor.createOblWriteXAndIAResponse(
				        		offer,
				        		status,
				        		nprd,
				        		reference,
				        		responseType,
				        		query,
				        		agentID,
				        		forceCommitForWriteIaResponse
			        		)){
								throw new Exception("TOSKA:OfferProcessor.createOblWriteXAndIAResponse returned false for " + campaign + " with " + gsmNo);
							}
							break;
							
						case 4:
							offerProcessor.writeXResponse(
					        		offer,
					        		responseType
				        	);
							break;
							
						case 5:
							if(!offerProcessor.writeXAndIAResponse(
					        		offer,
					        		responseType,
					        		query,
					        		agentID,
					        		forceCommitForWriteIaResponse
				        	)){
								throw new Exception("TOSKA:OfferProcessor.writeXAndIAResponse returned false for " + campaign + " with " + gsmNo);
							}
							break;
							
						case 6:
							String response = offerProcessor.getParamByName(ffParams, "$OBLIGATION", "OBLG_RESPONSE");
							
							String errorMessage = CampaignsUtil.createObligation(app,
									user, gsmNo, nprd, ncst, 
									order.getCustomer(), product.getBillingAddress(),
									campaignId, offerId, offerName, ffParams, response, responseType, "N");
							
							// A non-null message from createObligation is the failure signal and
							// becomes the exception text.
							if(errorMessage != null){
								throw new AbiException(errorMessage);
							}
							break;
							
						default:
							// An unknown action type also reaches the generic catch and becomes an
							// AbiException.
							throw new RuntimeException(cometActionType + " is invalid for SPGAZETE_KAMPANYA.NCOMET_ACTION_TYPE_REF. campaignId="+campaignId+", offerId="+offerId);
					}	
				}
				else {
					// Without an action type, only orders of type id 1 may continue; any other
					// type fails with AbiException(500).
					if(order.getOrderType().getId().intValue() != 1) {
						throw new AbiException(500);
					}
					
					// The record procedure runs only when ffParams is non-empty. The X response is
					// written only when both offer id and offer name are non-empty; the two calls
					// are independent.
					if(ffParams != null && !ffParams.isEmpty()) {
						String result = ((ProductOperationsDAO)productOperationsDAO).execCometCreateOblRecord(campaignName, gsmNo, status, ncst, nprd, user);
						log.debug("entusr.PK_COMET_ENT.createoblrecord result for gsmNo=" + gsmNo + ", campaignName=" + campaignName + " is " + result);
					}
					
					if(offerId != null && !offerId.isEmpty() && offerName != null && !offerName.isEmpty()) {
						((ProductOperationsDAO)productOperationsDAO).execCometWriteXResponse(gsmNo, offerId, offerName, campaignName, ffParams, user);
					}
					
				} 
	        }
	        catch(AbiException abiEx) {
	    		logException(abiEx);
	    		throw abiEx;
	    	}
	        catch(Exception e) {
	            logException(e);
	            throw new AbiException(e.toString());
	        }
		}
	}
}
