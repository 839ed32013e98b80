/*
 * Verifies that directory listing may be turned on for the context's line, without changing it.
 * Waiting orders for the same MSISDN are checked through the workflow DAO first. Contract and
 * product ids are then resolved and the current listing flag is read from the product service. The
 * request is rejected when that flag is true. Any failure ends the step with an AbiException;
 * success just returns.
 */
package com.sysabex.abi.process.step.directory;

import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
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

public class DirectoryListingOnValidationStep extends AbstractStep {


   @Override
   public void execute(ProcessContext ctx) throws AbiException {
      Product product = ctx.getProduct();
      String msisdn = String.valueOf(product.getGsmno());
      String trxId = "ABI" + product.getId();
      boolean currentStatus;

      log.debug(trxId + " DirectoryListingOnValidationStep start. GsmNo: " + product.getGsmno());

      // The DAO is created fresh on each run and shares no state across steps.
      WorkflowOperationsDAO workflowOperations = new JDBCWorkflowOperationsDAO();
      // The DAO receives the code 42 (the Off validation passes 43), the MSISDN, this product's id
      // and a prebuilt AbiException(448). This happens before any service is looked up.
      workflowOperations.checkOtherOrdersWaiting(42, msisdn, product.getId(), new AbiException(448));

      long coid;
      long nprd;
      final ProductOperations poEJB;
      // A failure here is rethrown with toString, so the exception class name is kept.
      try {
         ProductUtilOperations puoEJB = (ProductUtilOperations) AbiConnectionHelper
               .getToskaEJB("ProductUtilOperationsEJB");
         poEJB = (ProductOperations) AbiConnectionHelper.getToskaEJB("ProductOperationsEJB");
         coid = puoEJB.msisdn2ContractId(msisdn);
         nprd = puoEJB.msisdn2ProductId(msisdn);
      } catch (Exception e) {
         log.debug(trxId + " DirectoryListingOnValidationStep:EXCEPTION: " + e.getMessage());
         throw new AbiException(e.toString(), e);
      }

      // The GSM object carries only the ids and the user is ABI, the same as in the update step,
      // so the read targets the same line.
      GSM toskaProduct = new UnifiedGSM();
      toskaProduct.setContract(new Contract());
      toskaProduct.getProduct().setId(coid);
      toskaProduct.setId(nprd);
      User user = new User();
      user.setUid("ABI");

      try {
         currentStatus = poEJB.readDirectoryListing(toskaProduct, user, trxId);
      } catch (Exception e) {
         log.debug(trxId + " DirectoryListingOnValidationStep:EXCEPTION: " + e.getMessage());
         throw new AbiException(e.toString(), e);
      }
      
      // The on request proceeds only when the read returns false; true ends the step with error
      // code 479. The Off validation tests the opposite value and uses 480.
      if (currentStatus) {
         log.debug(trxId + " DirectoryListingOnValidationStep:EXCEPTION: Directory listing already off.");
         throw new AbiException(479);
      }

      log.debug(trxId + " DirectoryListingOnValidationStep end. GsmNo: " + product.getGsmno());
   }

   @Override
   public boolean needsQueue(ProcessContext ctx) {
      return NEEDS_QUEUE;
   }

}
