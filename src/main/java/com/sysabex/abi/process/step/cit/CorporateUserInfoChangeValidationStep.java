/*
 * Checks three things in order: that the line is active in the middle layer, that the corporate
 * user's email is well formed, and that the company's authorized person's email is well formed.
 * The first failed check throws and ends the step, with exception id 241, 431 or 598 respectively.
 * The context's customer must be a CompanyCustomer.
 */
package com.sysabex.abi.process.step.cit;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ProductUtilOperations;

import org.apache.commons.validator.EmailValidator;

/**
 * Kullanıcı bilgileri güncellemesi öncesinde hattın aktif olduğunu ve e-posta adreslerinin formatını
 * kontrol eden validation step.
 * 
 */
public class CorporateUserInfoChangeValidationStep extends AbstractStep {

    public static final int ID = 174;

    private static final String PRODUCT_STATUS_ACTIVE = "0";
    private static final int EXCEPTION_PRODUCT_NOT_ACTIVE = 241;
    private static final int EXCEPTION_MAIL_FORMAT_CUSTOMER = 431;
    private static final int EXCEPTION_MAIL_FORMAT_AUTH_PERSON = 598;

    /**
     * One DAO per step object, used only to map the msisdn to a UDB product id.
     */
    ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        log.debug(ctx.getTrxId() + " starting.");

        Product product = ctx.getProduct();
        // The cast fails with ClassCastException for any other customer type.
        CompanyCustomer customer = (CompanyCustomer) ctx.getCustomer();

        checkProductStatus(String.valueOf(product.getGsmno()));
        
        validateEmailFormatForCit(product, EXCEPTION_MAIL_FORMAT_CUSTOMER);

        validateEmailFormatForAuthorizedPerson(customer, EXCEPTION_MAIL_FORMAT_AUTH_PERSON);

        log.debug(ctx.getTrxId() + " ended.");
    }


    public void checkProductStatus(String msisdn) throws AbiException {

        // This call sits outside the try block, so any exception from the lookup reaches the
        // caller as thrown rather than being rewrapped by the catch below.
        int nprd = productOperationsDAO.execUdbFindProductId(msisdn);
        String productStatus = null;
        try {

            ProductUtilOperations productUtilOperations = (ProductUtilOperations) AbiConnectionHelper
                    .getToskaEJB("ProductUtilOperationsEJB");
            productStatus = productUtilOperations.productStatusRead(nprd, null);
            log.debug("msisdn=" + msisdn + ", productStatus=" + productStatus);
        } catch (Exception e) {
            throw new AbiException(e.toString());
        }
        
        // Putting the constant first makes a null status count as not active; only exactly "0"
        // passes.
        if (!PRODUCT_STATUS_ACTIVE.equals(productStatus)) {
            throw new AbiException(EXCEPTION_PRODUCT_NOT_ACTIVE);
        }
    }

    
    private void validateEmailFormatForAuthorizedPerson(CompanyCustomer customer, int exceptionId) throws AbiException {

        // The authorized person must be present; only a missing email Address skips the check.
        Address email = customer.getAuthorizedPerson().getEmail();

        if (email != null) {
            // Unlike the corporate user email, an empty address1 is not skipped here and still
            // goes to the validator.
            validateEmailFormat(email.getAddress1(), exceptionId);
        }
    }


    private void validateEmailFormatForCit(Product product, int exceptionId) throws AbiException {
        String citEmail = product.getCorporateUserInfo().getEmail();

        // A null or empty email means there is nothing to check, so this part passes.
        if (citEmail != null && !"".equals(citEmail)) {
            validateEmailFormat(citEmail, exceptionId);
        }
    }

    private void validateEmailFormat(String email, int exceptionId) throws AbiException {
        if (!EmailValidator.getInstance().isValid(email)) {
            throw new AbiException(exceptionId);
        }
    }

}
