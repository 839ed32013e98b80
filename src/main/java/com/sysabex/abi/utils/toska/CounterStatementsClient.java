/*
 * Static wrappers that look up the CounterStatements EJB through AbiConnectionHelper on each call
 * and ask it for a product's main-account cleared credit, keyed by the product's BSCS contract id.
 * Any failure, including a null product or null external details, is converted by
 * AbiException.asAbiException.
 */
package com.sysabex.abi.utils.toska;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ppas.CounterStatements;

import javax.naming.NamingException;

public final class CounterStatementsClient {
    private CounterStatementsClient() {
        // Prevent instance creation.
        throw new AssertionError();
    }


    private static final String JNDI_EJB = "CounterStatementsEJB";

    /**
     * Does a fresh JNDI lookup on every call, and no reference is cached.
     */
    public static CounterStatements getCounterStatements() throws NamingException {
        return (CounterStatements) AbiConnectionHelper.getToskaEJB(JNDI_EJB);
    }


    public static Float getMainAccountClearedCredit(Product product) throws AbiException {
        try {
            return getCounterStatements().getMainAccountClearedCredit(product.getProductExternalDetails().getBscsContractId());
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
    }

    /**
     * Follows the same path as getMainAccountClearedCredit but calls the react variant of the
     * query.
     */
    public static Float getMainAccountReactClearedCredit(Product product) throws AbiException {
        try {
            return getCounterStatements().getMainAccountReactClearedCredit(product.getProductExternalDetails().getBscsContractId());
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
    }
}
