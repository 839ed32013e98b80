/*
 * Assigns a club membership through the inherited generateMembership for products in either of two
 * named campaigns. The execute method times and logs the work. Then process35 checks the campaign
 * description and a prepaid exclusion, and calls generateMembership with fixed rank, owner, club
 * and reason values.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * Membership assignment for Yeni Tanisma Seti campaigns, reason 233.
 */
public class YeniTanismaSetiStep extends AbstractMembershipStep {

  @Override
  public boolean needsQueue(ProcessContext ctx) {
    return NEEDS_QUEUE;
  }

  @Override
  public void execute(ProcessContext ctx) throws AbiException {
    String trxId = ctx.getTrxId();
    long trxStime = System.currentTimeMillis();
    log.debug(trxId + " process id 35 --> generateMembership");
    process35(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder(), trxId);
    log.debug(trxId + "process id 35 HARCANAN SURE/MSEC: " + (System.currentTimeMillis()-trxStime));
  }

  /**
   * The campaign description is compared to the two names without regard to case. A product is
   * excluded only when it is a PrePaidGsm and its service area id is 1 and its location id is 2.
   * For example, a PrePaidGsm with service area 1 and location 3 still qualifies, and so does any
   * non-prepaid product.
   */
  private void process35(Customer customer, Product product, Order order, String trxId) throws AbiException {
    // prepaid products with service area 1 and location 2 are excluded
    if (product.getCampaign() != null && product.getCampaign().getDescription() != null &&
          (!(product instanceof PrePaidGsm) || product.getMarket().getSrva().getId().intValue() != 1
             || product.getMarket().getSloc().getId().intValue() != 2)
          && (product.getCampaign().getDescription().toUpperCase().equalsIgnoreCase("YENI TANIŞMA SETI KAMPANYASI") ||
              product.getCampaign().getDescription().toUpperCase().equalsIgnoreCase("YENI TANISMA SETI 50 DK BEDAVA"))) {
      log.debug(trxId + " process id 35 --> generateMembership applied");
      // The fixed rank, owner flag, club id and reason are passed straight to generateMembership.
      int nrank = 1;
      int cownprd = 1;
      int nclub_id = 1;
      int reason = 233;
      generateMembership(product, customer, order, cownprd, reason, nclub_id, nrank);
      log.debug(trxId + " process id 35 --> generateMembership end ");      
    }
  } 
}
