/*
 * Checks, before the unassignment step runs, whether the product has a subscription that can be
 * removed. It passes the product's CRM NPRD to the remote secure internet service and reads the
 * reply as a number. A reply equal to 2094 stops the process with an AbiException carrying that
 * code.
 */
package com.sysabex.abi.process.step.secureInternet;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceRemote;

public class SecureInternetUnassignmentValidationStep
        extends AbstractStep {

    /**
     * Step identification code.
     */
    public static final int STEP_ID = 463;

    public static final int EXCEPTION_NO_ACTIVE_SUBSCRIPTION_FOUND = 2094;

    public static final String STATUS_SUCCESS = "0";

    public static final String SECURE_INTERNET_SVC_JNDI_NAME = "serdesass.ejb.SecureInternetService#com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceRemote";

    /**
     * Default constructor.
     */
    public SecureInternetUnassignmentValidationStep() {
        super();
    }

    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        String response = "";
        SecureInternetServiceRemote secureInternetServiceRemote;

        Product product = ctx.getProduct();
        try {
            secureInternetServiceRemote = (SecureInternetServiceRemote) AbiConnectionHelper.getTeaEJB(SECURE_INTERNET_SVC_JNDI_NAME);
            response = secureInternetServiceRemote.validateSubscriptionForUnassignment(product.getProductExternalDetails().getCrmNprd());
            log.info("SecureInternetAssignmentStepValidation.execute; response: " + response);
        } catch (Exception exp) {
            log.error("ABI:SecureInternetAssignmentValidationStep: EXCEPTION: " + exp.toString(), exp);
            // A lookup or call failure becomes an AbiException with no code, wrapping only the
            // exception's text.
            throw new AbiException(exp.toString());
        }

        // parseInt runs outside the try, so a null or non-numeric reply throws
        // NumberFormatException rather than AbiException. Every numeric reply other than 2094,
        // including "0", lets the step pass.
        if (Integer.parseInt(response) == EXCEPTION_NO_ACTIVE_SUBSCRIPTION_FOUND) {
            log.error("ABI:SecureInternetUnassignmentValidationStep: EXCEPTION no active subscription found: " + response);
            throw new AbiException(EXCEPTION_NO_ACTIVE_SUBSCRIPTION_FOUND, response);
        }
    }
}
