/*
 * Passes only when the product's number has a plan. execute asks the ATSOperations EJB through
 * isATSPlanAvailable and accepts a returned Code with value 1. A null Code or any other value
 * raises AbiException 722.
 */
package com.sysabex.abi.process.step.ats;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ATSOperations;
import com.sysabex.toska.model.Code;

public class ATSSendLetterValidationStep extends AbstractStep {

  private final static int ERROR_NO_ATS_PLAN_AVAILABLE = 722;

  public void execute(ProcessContext ctx) throws AbiException {
    Product product = ctx.getProduct();
    String trx = ctx.getTrxId();

    Code aCode = isATSPlanAvailable(product.getGsmno().toString(), trx);

    // Checking null first keeps a missing answer from throwing and sends it to 722.
    if ((aCode != null) && (aCode.getValue() == 1)) {
      // success, ATS Plan is available
    }
    else {
      throw new AbiException(ERROR_NO_ATS_PLAN_AVAILABLE);
    }

  }

  /**
   * Returns the EJB's Code unchanged; the decision is made in execute.
   */
  private Code isATSPlanAvailable(String iMSISDN, String trx) throws AbiException {
    Code aCode = null;
    try {
      ATSOperations aATSOperationsEJB = (ATSOperations) AbiConnectionHelper.getEJB("ATSOperationsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
      aCode = aATSOperationsEJB.isATSPlanAvailable(iMSISDN);

    }
    catch (Exception e) {
      log.error(trx + " Error while calling ATSOperations.isATSPlanAvailable(...): " + e);
      // A failed lookup or call raises an AbiException built from the exception text rather than
      // 722, so a failed call stays distinct from an absent plan.
      throw new AbiException(e.toString());
    }
    return aCode;
  }
}
