/*
 * Static wrappers over the CustomerProductQuery EJB, looked up by JNDI name on each call.
 * searchByMSISDN never returns an empty result: a null or empty array becomes an AbiException with
 * error code DEACT1. searchByNcst passes back whatever the EJB returns, null included.
 */
package com.sysabex.abi.utils.toska;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.model.Customer;

import javax.naming.NamingException;

public class CustomerProductQueryClient {

    private static final String JNDI_EJB = "CustomerProductQueryEJB";

    private CustomerProductQueryClient() {
        //Prevent instance creation.
        throw new AssertionError();
    }


    public static CustomerProductQuery getCustomerProductQuery() throws NamingException {
        return (CustomerProductQuery) AbiConnectionHelper.getToskaEJB(JNDI_EJB);
    }

    public static Customer[] searchByMSISDN(String msisdn) throws AbiException {

        Customer[] custArray = null;
        try {
            custArray = getCustomerProductQuery().searchByMSISDN(msisdn);
        } catch (Exception e) {
            // Lookup and query failures are wrapped directly in a new AbiException rather than
            // through asAbiException.
            throw new AbiException(e);
        }

        // The DEACT1 exception is thrown outside the try, so it is not wrapped again.
        if (custArray != null && custArray.length > 0) {
            return custArray;
        } else {
            AbiException abiException = new AbiException();
            abiException.setErrorCode("DEACT1");
            throw abiException;
        }

    }

    public static Customer searchByNcst(Long ncst) throws AbiException {
        Customer customer = null;
        try {
            customer = getCustomerProductQuery().searchByNcst(ncst);

        } catch (Exception e) {
            throw new AbiException(e);
        }
        return customer;
    }

}
