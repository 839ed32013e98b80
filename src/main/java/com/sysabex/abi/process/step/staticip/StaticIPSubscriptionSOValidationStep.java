/*
 * Asks the remote static IP service, looked up under the same JNDI name as the create step, to
 * validate a subscription for the product's GSM number and the order's entry user. A failed
 * lookup, or any exception raised while calling or logging, becomes an AbiException carrying the
 * exception text. A result code equal to RESULT_CODE_FAILURE becomes AbiException 2079 with the
 * service's description. Any other code lets the step end normally.
 */
package com.sysabex.abi.process.step.staticip;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.staticIp.service.ejb.StaticIpSOServiceRemote;

import javax.naming.NamingException;

/**
 * 
 * Static IP aboneliğini SerdesAss EJB servisi üzerinden doğrulayan adım.
 */
public class StaticIPSubscriptionSOValidationStep extends AbstractStep
{
    public static final int ID = 479; // Static IP SO Validasyon Adımı

    /**
     * The same key as in StaticIPSubscriptionCreateStep, so both steps reach the same remote
     * service.
     */
    public static final String STATIC_IP_SVC_JNDI_NAME = "serdesass.ejb.StaticIpSOService#com.sysabex.serman.serdesass.staticIp.service.ejb.StaticIpSOServiceRemote";

    // Exception error codes
    public static final int EXCEPTION_SO_VALIDATION = 2079;

    // SO service result codes
    public static final int RESULT_CODE_FAILURE = 1;

    @Override
    public void execute(ProcessContext ctx) throws AbiException
    {
        OperationResult response = null;
        Product product = ctx.getProduct();
        log.debug(ctx.getTrxId() + " starting.");

        // EJB servisine bağlantı
        StaticIpSOServiceRemote staticIpSOServiceRemote;
        try
        {
            // If the lookup fails, the error is logged with its stack trace and the remote call is
            // never made.
            staticIpSOServiceRemote = (StaticIpSOServiceRemote) AbiConnectionHelper.getTeaEJB(STATIC_IP_SVC_JNDI_NAME);
        }
        catch (NamingException exp)
        {
            log.error(ctx.getTrxId() + " StaticIPSubscriptionSOValidationStep: exception while executing SerdesAss "
                    + "validateForStaticIp: " + exp.toString(), exp);

            throw new AbiException(exp.toString());
        }

        // The entry user name is the second argument of the validation call.
        User abiUser = ctx.getOrder().getEntryUser();

        try
        {
            log.debug("StaticIPSubscriptionSOValidationStep:before SO call:gsmNo:" + product.getGsmno().toString());

            // Only the GSM number and user name are sent. Unlike the subscribe call, there is no
            // contract ID and no static IP.
            response = staticIpSOServiceRemote.validateSubscription(Long.toString(product.getGsmno().longValue()),
                    abiUser.getUsername());

            log.info("StaticIPSubscriptionSOValidationStep.execute - validateForStaticIp; response: "
                    + response.getResultCode() + " response description: " + response.getResultDescription());
        }
        catch (Exception exp)
        {
            // Catches every exception type, including a null response dereferenced in the log line
            // above. The log line does not include the transaction ID.
            log.error("StaticIPSubscriptionSOValidationStep: EXCEPTION: " + exp.toString(), exp);

            throw new AbiException(exp.toString());
        }

        // Only an exact match with 1 fails. For example, codes 0 and 2 both pass on to the end
        // log.
        if (response.getResultCode() == RESULT_CODE_FAILURE)
        {
            log.error("StaticIPSubscriptionSOValidationStep: EXCEPTION for SO Validation: " + response);

            throw new AbiException(EXCEPTION_SO_VALIDATION, response.getResultDescription());
        }

        // Reached only when lookup, call and result check have all passed.
        log.debug(ctx.getTrxId() + " ended.");
    }

}
