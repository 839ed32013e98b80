/*
 * Copies the Toska street address of an order's first product into the order and into the
 * database. execute times the work and hands the order to saveAddress. saveAddress looks the
 * address up by that product's CRM NPRD through a remote EJB that is fetched once and cached. It
 * sets one converted copy as the product's billing address and stores another converted copy as
 * the customer address. Any failure is reported as an AbiException with id 18.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.util.tostring.ToStringFacade;

import javax.naming.NamingException;

public class BasicConvergenceToskaAddressToAbiStep extends AbstractStep {

    /**
     * Filled by the first JNDI lookup in getAddressBeanProvider and reused for later calls on this
     * step instance.
     */
    private AddressOperations addressOperations;

    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        // Start time, used to log the elapsed milliseconds once saving ends.
        long trxStime = System.currentTimeMillis();
        log.debug(trxId + "BasicConvergenceToskaAddressToAbiStep  " + ToStringFacade.toString(ctx.getProduct()));

        saveAddress(ctx.getOrder());

        log.debug(trxId + "BasicConvergenceToskaAddressToAbiStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }


    public AddressOperations getAddressBeanProvider() throws NamingException {
        // If the lookup throws NamingException, the field stays null and the next call tries
        // again.
        if (this.addressOperations == null) {
            this.addressOperations = (AddressOperations) AbiConnectionHelper.getEJB("AddressOperationsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
        }
        return this.addressOperations;
    }

    // siparisin ilk urunune ait toska adresini alip urunun fatura adresi
    // olarak set eden ve musteri adresi olarak abi db'sine kaydeden metod
    @SuppressWarnings("deprecation")
    private void saveAddress(Order order) throws AbiException {

        StreetAddress customerAddress = null;
        try {
            // ilk urunun crmNprd bilgisi ile toska adresi sorgulanir
            customerAddress = getAddressBeanProvider().getAdressInfoByProductId(order.getProducts()[0].getProductExternalDetails().getCrmNprd(), 1, "E");
            // bilgisi geldi. simdi abi db ' ye kaydet.

            order.getProducts()[0].setBillingAddress(convertStreetAddressToAbiAddress(customerAddress));

            this.customerOperationsDAO.updateInsertCustomerAddressAutoCommit(order.getCustomer(), convertStreetAddressToAbiAddress(customerAddress), order);

        } catch (Exception e) {
            // Catches every exception, including an empty products array, missing external details
            // or a failed save, and rethrows one AbiException. The cause survives only as text in
            // the description.
            AbiException ae = new AbiException();
            ae.setId(18);

            // Null when the Toska lookup itself failed, so the message then shows null as the
            // address id.
            Integer adresId = customerAddress != null ? customerAddress.getId() : null;
            ae.setGuiDescription(order.getProducts()[0].getId() + " nolu Product " + "BasicConvergenceToskaAddressToAbiStep" + ":saveAddress hata:" + adresId + " nolu adres icin hata:" + e.toString());
            log.info(order.getProducts()[0].getId() + " nolu Product " + "BasicConvergenceToskaAddressToAbiStep" + ":saveAddress " + adresId + " nolu adres icin hata:" + e.toString());

            throw ae;
        }
    }


    /**
     * Copies a Toska street address field by field onto a new ABI address. A null address throws
     * NullPointerException at the id copy.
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
        // Reference type 0 and usage 1 are fixed for every converted address.
        abiAddress.setAddresRefType(new Integer(0));
        abiAddress.setAddressRefUsage(new Integer(1));
        return abiAddress;
    }


}
