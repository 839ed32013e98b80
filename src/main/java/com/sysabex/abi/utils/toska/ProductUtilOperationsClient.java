package com.sysabex.abi.utils.toska;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.UnifiedGSM;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Utility methods related to Toska's ProductUtilOperations EJB.
 *
 */
public class ProductUtilOperationsClient {
    private static final String JNDI_EJB = "ProductUtilOperationsEJB";


    private ProductUtilOperationsClient() {
        //Prevent instance creation
        throw new AssertionError();
    }

    public static ProductUtilOperations getProductUtilOperations() throws NamingException {
        return (ProductUtilOperations) AbiConnectionHelper.getToskaEJB(JNDI_EJB);
    }


    /**
     * Retrieves contract ID for given MSISDN.
     *
     * @param msisdn MSISDN
     * @return contract ID for given MSISDN
     * @throws AbiException if an exception occurs
     */
    public static int msisdn2ContractId(String msisdn) throws AbiException {
        int contractId;
        try {
            contractId = getProductUtilOperations().msisdn2ContractId(msisdn);
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }

        return contractId;
    }

    /**
     * Retrieves product ID for given MSISDN.
     *
     * @param msisdn MSISDN
     * @return product ID for given MSISDN
     * @throws AbiException if an exception occurs
     */
    public static int msisdn2ProductId(String msisdn) throws AbiException {
        int productId;
        try {
            productId = getProductUtilOperations().msisdn2ProductId(msisdn);
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }

        return productId;
    }


    /**
     * Retrieves the Product object for the given MSISDN
     *
     * @param msisdn MISDN
     * @return product object for the given msisdn
     * @throws AbiException if no product is found or an exception occurs
     */
    public static Product getProductByMSISDN(String msisdn) throws ToskaException, AbiException {

        try {
            int productId = msisdn2ProductId(msisdn);
            Customer[] custArray = CustomerProductQueryClient.searchByMSISDN(msisdn);

            for (Customer customer : custArray) {
                Vector productList = customer.getProducts();
                Enumeration enumeration = productList.elements();
                while (enumeration.hasMoreElements()) {
                    Product product = (Product) enumeration.nextElement();
                    if (product.getId() == productId) {
                        product.setCustomer(customer);
                        return product;
                    }
                }

            }
        } catch (Exception e) {
            // Any AbiException raised inside the try is wrapped again here. That includes the
            // DEACT1 from searchByMSISDN when no customer is found.
            throw new AbiException(e);
        }
        AbiException abiException = new AbiException();
        abiException.setErrorCode("DEACT1");
        throw abiException;
    }


    public static Vector getProductBscsSelectedInfos(String msisdn, Long contractId, String keyList) throws AbiException {
        try {
            return getProductUtilOperations().getProductBscsSelectedInfos(msisdn, contractId, keyList);
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
    }

    public static String contractId2msisdn(UnifiedGSM gsm) throws AbiException {
        // The contract id is cast to int to match the int overload. An id outside int range would
        // not survive the cast.
        return contractId2msisdn((int) gsm.getContract().getId());
    }

    public static String contractId2msisdn(int contractId) throws AbiException {
        try {
            return getProductUtilOperations().contractId2msisdn(contractId);
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
    }
}
