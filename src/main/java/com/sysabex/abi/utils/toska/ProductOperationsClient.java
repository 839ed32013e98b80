/*
 * Static wrappers that look up the ProductOperations EJB by JNDI name on each call and forward
 * product reads, tickler insertion and main-MSISDN notices to it. Each wrapper catches any
 * exception, including a lookup failure, and rethrows it through AbiException.asAbiException.
 */
package com.sysabex.abi.utils.toska;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.Tickler;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.product.MainMsisdnResult;

import java.util.HashMap;

import javax.naming.NamingException;

public class ProductOperationsClient {

    private static final String JNDI_EJB = "ProductOperationsEJB";


    /**
     * Every wrapper below calls this, so each operation costs one lookup plus one EJB call.
     */
    public static ProductOperations getProductOperations() throws NamingException {
        return (ProductOperations) AbiConnectionHelper.getToskaEJB(JNDI_EJB);
    }

    /**
     * The EJB receives a UnifiedGSM carrying only the given nprd as its id; no other product field
     * is filled.
     */
    public static void ticklerInsert(long nprd, Tickler tickler, User toskaUser) throws AbiException {
        Product gsm = new UnifiedGSM();
        gsm.setId(nprd);
        try {
            getProductOperations().ticklerInsert(gsm, tickler, toskaUser);
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
    }

    /**
     * Passes user along with nprd and returns the EJB's Product as is.
     */
    public static Product getProductFromNprd(long nprd, User user) throws AbiException {
        try {
            return getProductOperations().getProductFromNprd(nprd, user);
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
    }

    /**
     * Returns the EJB's raw HashMap unchanged; its key and value types are not fixed here.
     */
    public static HashMap readBarringReasonDetailBase(Product product) throws AbiException {
        try {
            return getProductOperations().readBarringReasonDetailBase(product);
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
    }

    public static int readNoBill(Product product) throws AbiException {
        try {
            return getProductOperations().readNoBill(product);
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
    }

    /**
     * Passes null as the EJB's third argument, so callers cannot supply it.
     */
    public static boolean readItemizedBill(Product product, User user) throws AbiException {
        try {
            return getProductOperations().readItemizedBill(product, user, null);
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
    }

    /**
     * All nine arguments go to the EJB in the same order, and nulls pass through unchecked.
     */
    public static MainMsisdnResult noticetoMainMsisdn(String processID, String msisdn, String msisdnB, Integer logCh,
                                                      Long touchId, Integer callerType, Integer application, String dealerCode,
                                                      String ipAddress) throws AbiException {
        try {
            return getProductOperations().noticetoMainMsisdn(processID, msisdn, msisdnB, logCh, touchId, callerType,
                    application, dealerCode, ipAddress);
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
    }
}
