/*
 * Copies a customer address from the Toska address service onto the order's first product as its
 * billing address. It then has the customer service insert a postal mail address for the whole
 * order. Both services are EJB references looked up on first use and cached in fields for later
 * calls on the same instance. Any exception in the work is passed to throwAsAbiExc.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.ejb.CustomerOperations;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.util.tostring.ToStringFacade;

import javax.naming.NamingException;

public class BasicConvergencePostMailStep extends AbstractStep {

    private CustomerOperations customerOperations;

    private AddressOperations addressOperations;

    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        final String trxId = ctx.getTrxId();
        final long trxStime = System.currentTimeMillis();
        StreetAddress customerAddress = null;

        log.debug(trxId + "AbstractSmsStep  " + ToStringFacade.toString(ctx.getProduct()));

        try {
            final Order order = ctx.getOrder();

            // The lookup key is the first product's external CRM product id; the order must have
            // at least one product with external details.
            customerAddress = getAddressBeanProvider().getAdressInfoByProductId(
                            order.getProducts()[0].getProductExternalDetails().getCrmNprd(), 1,
                            "E");

            // The billing address has to be set before the insert below, because that call
            // receives the order and not the address.
            order.getProducts()[0].setBillingAddress(convertStreetAddressToAbiAddress(customerAddress));
            
            getCustomerBeanProvider().insertPostalMailAdrres(order);
        } catch (final Exception e) {
            // Checked and runtime failures alike, including a failed EJB lookup, go through
            // throwAsAbiExc.
            throwAsAbiExc(e);
        }

        log.debug(trxId + "AbstractSmsStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));

    }

    public CustomerOperations getCustomerBeanProvider() throws NamingException {

        if (this.customerOperations == null) {
            this.customerOperations = (CustomerOperations) AbiConnectionHelper.getToskaEJB("CustomerOperationsEJB");
        }
        return this.customerOperations;
    }

    public AddressOperations getAddressBeanProvider() throws NamingException {

        if (this.addressOperations == null) {
            // Unlike the customer bean, this lookup names the Toska provider URL explicitly.
            this.addressOperations = (AddressOperations) AbiConnectionHelper.getEJB("AddressOperationsEJB",
                            AbiConnectionHelper.TOSKA_PROVIDER_URL);
        }
        return this.addressOperations;
    }

    /**
     * Copies the Toska fields into a new ABI Address one by one; the source address must not be
     * null.
     */
    public Address convertStreetAddressToAbiAddress(StreetAddress address) {
        Address abiAddress = new Address();
        
        abiAddress.setId(new Long(address.getId()));
        abiAddress.setAddress1(address.getAddress1());
        abiAddress.setAddress2(address.getAddress2());
        abiAddress.setAddress3(address.getAddress3());
        abiAddress.setQuarter(address.getQuarterCode());
        abiAddress.setAvenue(address.getAvenueCode());
        
        abiAddress.setAvenueName(address.getAvenueName());
        abiAddress.setStreet(address.getStreetCode()); 
        abiAddress.setStreetName(address.getStreetName());
        abiAddress.setLocation(address.getLocation());
        abiAddress.setSite(address.getSiteName());
        abiAddress.setBlockName(address.getBlockName());
        abiAddress.setBuildingNo(address.getBuildingNumber());
        abiAddress.setVillage(address.getVillageCode());
        abiAddress.setOrganization(address.getOrganization());
        abiAddress.setDistrictName(address.getDistrictName());        
        abiAddress.setCity(address.getCityCode());
        abiAddress.setCountry(address.getCountryCode());
        abiAddress.setPostalCode(address.getZipCode());
        // These two reference values are constant and do not depend on the source address.
        abiAddress.setAddresRefType(new Integer(0));
        abiAddress.setAddressRefUsage(new Integer(1));
        return abiAddress;
    }

}
