/*
 * Approval step for turning directory listing on that calls no service. execute only logs the
 * transaction id, and needsQueue returns the inherited NEEDS_QUEUE constant.
 */
package com.sysabex.abi.process.step.directory;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

public class DirectoryListingOnApprovalStep extends AbstractStep {
   @Override
   public void execute(ProcessContext ctx) throws AbiException {
      // The transaction id is "ABI" plus the product id, for example ABI57 for product 57.
      String trxId = "ABI" + ctx.getProduct().getId();
      log.debug(trxId + " DirectoryListingOnApprovalStep: Directory Listing On Approved.");
   }

   @Override
   public boolean needsQueue(ProcessContext ctx) {
      return NEEDS_QUEUE;
   }
}
