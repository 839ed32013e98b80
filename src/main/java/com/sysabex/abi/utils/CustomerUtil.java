package com.sysabex.abi.utils;

import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.PersonalCustomer;

/**
 * Provides utility functions on customer model.
 */
public class CustomerUtil {

    private CustomerUtil() {
    }

    /**
     * Get type of the given Customer.
     * 
     * @param customer
     *            Customer to determine type
     * @return Type of the customer
     */
    public static int getCustomerType(Customer customer) {
        // Returns 1 for a personal customer and 2 for a company customer; anything else, null
        // included, throws RuntimeException.
        int type = -1;

        if (customer instanceof PersonalCustomer) {
            type = 1;
        } else if (customer instanceof CompanyCustomer) {
            type = 2;
        } else {
            throw new RuntimeException("Undefined product type");
        }

        return type;
    }
}
