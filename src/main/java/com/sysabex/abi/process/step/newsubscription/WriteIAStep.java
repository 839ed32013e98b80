/*
 * For SIMPOS new subscriptions, creates an obligation and writes an accepted-offer response
 * through the OfferProcessor EJB. The execute method times and logs the work, and process17 checks
 * the rate plan. Then createOblAndWriteXResponseForSimpos looks up the EJB and builds a CometOffer
 * from configuration properties, the product's GSM number and the UDB ids. It then calls
 * createOblAndWriteXResponse. A failed lookup, a failed call or a false return each end in an
 * AbiException.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.comet.OfferProcessor;
import com.sysabex.toska.model.DirectoryNumber;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.comet.CometOffer;

public class WriteIAStep extends AbstractStep {

  @Override
  public boolean needsQueue(ProcessContext ctx) {
    return NEEDS_QUEUE;
  }

  @Override
  public void execute(ProcessContext ctx) throws AbiException {
    String trxId = ctx.getTrxId();
    long trxStime = System.currentTimeMillis();
    log.debug(trxId + " process id 17 --> execWriteIAResponse");
    process17(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder());
    log.debug(trxId + "process id 17 HARCANAN SURE/MSEC: " + (System.currentTimeMillis()-trxStime));
  }


  /**
   * The rate plan of origin type 1 decides the step. Products with any other rate plan id pass
   * through with no effect.
   */
  private void process17(Customer customer, Product product, Order order) throws AbiException {
    // only for rate plan 317 (SIMPOS)
    if (product.getRatePlanByOriginType(1).getId().intValue() == 317) {
      createOblAndWriteXResponseForSimpos(product, order);
    }
  } 


  /*
   * Creates TOSKA obligation and writes X response for SIMPOS new subscriptions.  
   */
  private void createOblAndWriteXResponseForSimpos(Product product, Order order) throws AbiException {
    OfferProcessor offerProcessor = null;
    try {
      // Any lookup failure is turned into an AbiException that carries only the exception's text.
      offerProcessor= (OfferProcessor) AbiConnectionHelper.getToskaEJB("OfferProcessorEJB");
    } catch (Exception e) {
      throw new AbiException(e.toString());
    }

    String gsm = product.getGsmno().toString();
    // The UDB product and customer ids are converted to strings because the offer and the EJB call
    // take them as text.
    String nprd = String.valueOf(findUdbProductId(product));
    long iNcst = findUdbCustomerId(product);
    String ncst = String.valueOf(iNcst);
    String userName = order.getEntryUser().getUsername();
    
    // The campaign, offer and FF parameter values come from SIMPOS.* configuration properties, not
    // from the order.
    String campaignCode = AbiConfigurator.getProperty("SIMPOS.CAMPAIGN_CODE"); 
    String campaignUserCode = AbiConfigurator.getProperty("SIMPOS.CAMPAIGN_USER_CODE");
    String aeOfferId = AbiConfigurator.getProperty("SIMPOS.OFFER_ID");
    String offerName = AbiConfigurator.getProperty("SIMPOS.OFFER_NAME");
    String ffparams = AbiConfigurator.getProperty("SIMPOS.FFPARAMS");

    CometOffer offer = new CometOffer();
    offer.setOfferName(offerName);
    offer.setAEOfferID(aeOfferId);
    offer.setCampaignCode(campaignCode);
    offer.setCampaignUserCode(campaignUserCode);
    offer.setFFParams(ffparams);
    DirectoryNumber dn = new DirectoryNumber();
    dn.setGsmNumber(gsm);
    offer.setGsm(dn);
    offer.setCustomerId(ncst);

    // The channel is the entry user's application description. It falls back to "TEA" when there
    // is no application or its description is null. The same value is used as the offer entity.
    String channel = null;  
    Application app = order.getEntryUser().getApplication();
    if (app != null)
      channel = app.getDescription();
    if (channel == null)
      channel = "TEA";
    offer.setEntity(channel);
    offer.setChannel(channel);
    offer.setResponse("ACCEPTED");
    offer.setEventName("OfferAccepted");
    User user = new User();
    user.setUid(userName);
    offer.setUser(user);

    // Fixed arguments for the EJB call: status 1, no reference, and write type 2.
    int status = 1;
    String reference = null;
    int typeForWriteXResponse = 2;

    log.debug("TOSKA:OfferProcessor.createOblAndWriteXResponse for product "
        + product.getId()
        + " will be called with "
        + toString(offer)
        + " and status=" + status
        + ", nprd=" + nprd
        + ", reference=" + reference
        + ", typeForWriteXResponse=" + typeForWriteXResponse);

    boolean successful;
    try {
      successful = offerProcessor
          .createOblAndWriteXResponse(offer, status, nprd, reference, typeForWriteXResponse);
    } catch (Exception e) {
      throw new AbiException(e.toString());
    }

    // A false return is treated as a TOSKA rollback. The message names the product, campaign code
    // and offer id so the failure can be traced.
    if (!successful) {
      throw new AbiException(
          "TOSKA:OfferProcessor.createOblAndWriteXResponse for product "
              + product.getId()
              + " rollbacked for campaign "
              + campaignCode
              + " with offer " + aeOfferId);
    }
  }

}
