/*
 * Turns on the directory listing for the context's line. The MSISDN is resolved to contract and
 * product ids through one service. A GSM object holding just those ids is then passed to the
 * update call on a second service with the flag true. Failures in either phase are logged at debug
 * level and rethrown as AbiException.
 */
package com.sysabex.abi.process.step.directory;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;

public class DirectoryListingOnStep extends AbstractStep {
   @Override
   public void execute(ProcessContext ctx) throws AbiException {
      Product product = ctx.getProduct();
      String msisdn = String.valueOf(product.getGsmno());
      String trxId = "ABI" + product.getId();

      log.debug(trxId + " DirectoryListingOnStep start. GsmNo: " + product.getGsmno());

      long coid;
      long nprd;
      ProductOperations poEJB;
      // Services and ids are obtained together. Because the catch always throws, coid, nprd and
      // poEJB are definitely assigned after the block.
      try {
         ProductUtilOperations puoEJB = (ProductUtilOperations) AbiConnectionHelper
               .getToskaEJB("ProductUtilOperationsEJB");
         poEJB = (ProductOperations) AbiConnectionHelper.getToskaEJB("ProductOperationsEJB");
         coid = puoEJB.msisdn2ContractId(msisdn);
         nprd = puoEJB.msisdn2ProductId(msisdn);
      } catch (Exception e) {
         log.debug(trxId + " DirectoryListingOnStep:EXCEPTION: " + e.getMessage());
         throw new AbiException(e.toString(), e);
      }

      // Only the ids matter here. The contract id is set through getProduct() after a fresh
      // Contract is attached, and the product id is set on the GSM itself.
      GSM toskaProduct = new UnifiedGSM();
      toskaProduct.setContract(new Contract());
      toskaProduct.getProduct().setId(coid);
      toskaProduct.setId(nprd);
      User user = new User();
      // Every call runs as the fixed user id ABI, with trxId passed for tracing.
      user.setUid("ABI");

      try {
         // true requests listing on; DirectoryListingOffStep passes false.
         poEJB.updateDirectoryListing(toskaProduct, true, user, trxId);
      } catch (Exception e) {
         log.debug(trxId + " DirectoryListingOnStep:EXCEPTION: " + e.getMessage());
         // Only the message text is kept here, whereas the lookup failure uses toString and so
         // includes the class name.
         throw new AbiException(e.getMessage(), e);
      }

      log.debug(trxId + " DirectoryListingOnStep end. GsmNo: " + product.getGsmno());
   }

   @Override
   public boolean needsQueue(ProcessContext ctx) {
      return NEEDS_QUEUE;
   }
}
