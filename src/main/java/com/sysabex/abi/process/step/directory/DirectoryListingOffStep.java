/*
 * Turns off the directory listing for the line in the process context. The MSISDN is first
 * resolved to a contract id and a product id through one service. A GSM object carrying only those
 * ids is then sent to the update call on a second service with the flag false. A failure in either
 * phase is logged at debug level and rethrown as AbiException, so callers see a single exception
 * type.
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

public class DirectoryListingOffStep extends AbstractStep {
   @Override
   public void execute(ProcessContext ctx) throws AbiException {
      Product product = ctx.getProduct();
      String msisdn = String.valueOf(product.getGsmno());
      String trxId = "ABI" + product.getId();

      log.debug(trxId + " DirectoryListingOffStep start. GsmNo: " + product.getGsmno());

      long coid;
      long nprd;
      ProductOperations poEJB;
      try {
         // Both services are fetched and both ids resolved in one try block. The catch always
         // throws, which lets coid, nprd and poEJB count as assigned after it.
         ProductUtilOperations puoEJB = (ProductUtilOperations) AbiConnectionHelper
               .getToskaEJB("ProductUtilOperationsEJB");
         poEJB = (ProductOperations) AbiConnectionHelper.getToskaEJB("ProductOperationsEJB");
         coid = puoEJB.msisdn2ContractId(msisdn);
         nprd = puoEJB.msisdn2ProductId(msisdn);
      } catch (Exception e) {
         log.debug(trxId + " DirectoryListingOffStep:EXCEPTION: " + e.getMessage());
         throw new AbiException(e.toString(), e);
      }

      // Only ids are filled in. A fresh Contract is attached, the contract id goes on the object
      // returned by getProduct(), and the product id goes on the GSM itself.
      GSM toskaProduct = new UnifiedGSM();
      toskaProduct.setContract(new Contract());
      toskaProduct.getProduct().setId(coid);
      toskaProduct.setId(nprd);
      User user = new User();
      // The service calls run under the fixed user id ABI, and trxId is passed along for tracing.
      user.setUid("ABI");

      try {
         // false requests listing off; DirectoryListingOnStep makes the same call with true.
         poEJB.updateDirectoryListing(toskaProduct, false, user, trxId);
      } catch (Exception e) {
         log.debug(trxId + " DirectoryListingOffStep:EXCEPTION: " + e.getMessage());
         // This wrap keeps only the message text. The lookup failure above uses toString, which
         // also carries the exception class name.
         throw new AbiException(e.getMessage(), e);
      }

      log.debug(trxId + " DirectoryListingOffStep end. GsmNo: " + product.getGsmno());
   }

   @Override
   public boolean needsQueue(ProcessContext ctx) {
      return NEEDS_QUEUE;
   }
}
