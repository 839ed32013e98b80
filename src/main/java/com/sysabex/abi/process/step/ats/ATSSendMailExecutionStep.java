/*
 * Sends a mail for the product's number through the ATSOperations EJB. execute takes the first
 * email address line as the target and builds a channel Code with value 1. It maps the
 * last-modifying user's username into the remote User's Uid, then calls sendMail. Failures inside
 * the try are logged and rethrown as AbiException code 18.
 */
package com.sysabex.abi.process.step.ats;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ATSOperations;
import com.sysabex.toska.model.Code;
import com.sysabex.toska.model.User;

import javax.naming.NamingException;

public class ATSSendMailExecutionStep extends AbstractStep {

  public void execute(ProcessContext ctx) throws AbiException {
    Order order = ctx.getOrder();
    Product product = ctx.getProduct();
    // This is read before the try, so a null email throws a bare NullPointerException rather than
    // AbiException 18.
    String aTargetAddress = product.getEmail().getAddress1();
    Code channelCode = new Code(1, "TEA");

    try {
      ATSOperations aATSOperationsEJB = getATSOperations();
      com.sysabex.toska.model.User toskaUser = getToskaUser(order.findLastModifiedUser());
      aATSOperationsEJB.sendMail(product.getGsmno().toString(), aTargetAddress, channelCode, toskaUser);

    }
    catch (Exception ie) {
      log.error("ATSSendMailExecutionStep.execute", ie);

      throw new AbiException(18, ie);
    }
  }

  private ATSOperations getATSOperations() throws NamingException {
    return (ATSOperations) AbiConnectionHelper.getEJB("ATSOperationsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
  }

  private com.sysabex.toska.model.User getToskaUser(com.sysabex.abi.model.User abiUser) {
    com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
    // Fills Uid, not the BscsUid that the letter and contact-history steps set, so sendMail gets
    // the username only in Uid.
    toskaUser.setUid(abiUser.getUsername());

    return toskaUser;
  }
}
