/*
 * Asks the ATSOperations EJB to send a letter for the product's number. execute looks up the EJB
 * and maps the last-modifying user's username into BscsUid. It joins the four email address lines
 * into one string and calls prc_SendAtsLetter. Any failure inside the try is logged and rethrown
 * as AbiException code 18.
 */
package com.sysabex.abi.process.step.ats;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ATSOperations;
import com.sysabex.toska.model.User;

import javax.naming.NamingException;

public class ATSSendLetterExecutionStep extends AbstractStep {

  public void execute(ProcessContext ctx) throws AbiException {
    Order order = ctx.getOrder();
    Product product = ctx.getProduct();
    String billingAdr = "";

    try {
      ATSOperations aATSOperationsEJB = getATSOperations();
      com.sysabex.toska.model.User toskaUser = getToskaUser(order.findLastModifiedUser());
      // The lines are joined with fixed separators, so "A","B","C","D" gives "A*B&C#D". A null
      // line becomes "null" through string concatenation, and a null email throws, which is
      // wrapped as code 18.
      billingAdr = product.getEmail().getAddress1() + "*" + product.getEmail().getAddress2() + "&" + product.getEmail().getAddress3() + "#" + product.getEmail().getAddress4();
      // trim strips only the outer whitespace of the joined string, never the separators.
      aATSOperationsEJB.prc_SendAtsLetter(product.getGsmno().toString(), billingAdr.trim(), toskaUser.getBscsUid(), 1);

    }
    catch (Exception ie) {
      log.error("ATSSendLetterExecutionStep.execute", ie);

      throw new AbiException(18, ie);
    }
  }

  private ATSOperations getATSOperations() throws NamingException {
    return (ATSOperations) AbiConnectionHelper.getEJB("ATSOperationsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
  }

  private com.sysabex.toska.model.User getToskaUser(com.sysabex.abi.model.User abiUser) {
    com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
    toskaUser.setBscsUid(abiUser.getUsername());

    return toskaUser;
  }
}
