/*
 * Reactivates a customer, its contract and its services in the provisioning system for the product
 * carried by the process context. The execute method reads the customer, product and order and
 * runs reactivateCustomerAndContract. That method fills the product's external details (customer
 * TM code, equipment description, program, area and trade codes, bill cycle), makes sure the base
 * account is active, and then updates the customer through the flat or large-customer DAO calls.
 * It then reactivates the contract unless an earlier billing transaction already created one.
 * After reactivation, execute reads the line's barring status and sends an event when the code 113
 * is among the barring entries.
 */
package com.sysabex.abi.process.step.common;

import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.UCAPI_RESPONSE;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.jdbc.provision.JDBCProvisioningServicesDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.provision.ProvisioningServicesDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.customer.UCAPICustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.AbiHelper;
import com.ralvara.tariffapi.service.ejb.TariffQueryRemote;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Priority;

/**
 * ucc sisteminde eklenmis olan musteri/sozlesmeyi/servisi aktiflestirir.
 */

public class ReactivateCustomerandContractStep extends AbstractStep {


    /**
     * Each DAO is built once per step instance and shared by every method below; none of them is
     * swapped or reset after construction.
     */
    private ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
    private OrderOperationsDAO orderOperationDAO = new JDBCOrderOperationsDAO();
    /**
     * Obtained from the DAO factory instead of being constructed directly; the contract DAO below
     * is requested with the same arguments.
     */
    private UCAPICustomerOperationsDAO provisionCustomerOperationsDAO = (UCAPICustomerOperationsDAO) DataAccessObjectFactory.getDAO(UCAPICustomerOperationsDAO.class, 4);
    private CommonCodesReadDAO commonCodesReadDAO = new JDBCCommonCodesReadDAO();
    private UCAPIContractOperationsDAO provisionContractOperationsDAO = (UCAPIContractOperationsDAO) DataAccessObjectFactory.getDAO(UCAPIContractOperationsDAO.class, 4);

    private ProvisioningServicesDAO provisioningServicesDAO = new JDBCProvisioningServicesDAO();
    private BscsOnlineFunctionBillingDAO bscsOnlineFunctionBillingDAO = new JDBCBscsOnlineFunctionBillingDAO();

    private CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();
    /**
     * A second contract DAO instance, built with new. Only execute uses it, to send the event,
     * while provisionContractOperationsDAO handles reactivation and request-detail reads.
     */
    private UCAPIContractOperationsDAO uCAPIContractOperationsDAO = new UCAPIContractOperationsDAO();

    /**
     * Runs the whole reactivation first, then the barring check. The check reads the contract id
     * from the product's external details, so it sees whatever those details hold once
     * reactivation has returned.
     */
    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        log.debug(trxId + " process  --> Unified Product ReactivateCustomerandContractStep");

        Customer customer = ctx.getCustomer();
        Product product = ctx.getProduct();
        Order order = ctx.getOrder();

        reactivateCustomerAndContract(customer, product, order);

        Long bscsContractId = product.getProductExternalDetails().getBscsContractId();
        // A null contract id becomes 0, so the barring lookup still runs with a primitive id.
        long contractId = bscsContractId != null ? bscsContractId.longValue() : 0;
        String msisdn = product.getGsmno().toString();
        User user = order.getEntryUser();

        // When the barring list holds code 113 after its leading status entry, a CREATE event with
        // the fixed codes shown is sent in the name of the order's entry user.
        if (hasMissingDocumentBarring(contractId, msisdn)) {
            uCAPIContractOperationsDAO.autoSendEventGeneric(customer, product, order, "CREATE", "EKSIK_EVRAK_CAN", user, null, "UET", null, null, "N");
        }

        // Logs the elapsed milliseconds measured from the start of execute.
        log.debug(trxId + "process id 10 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));

    }

    /**
     * Returns the constant inherited from AbstractStep; the context is not consulted.
     */
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }

    /**
     * The order of steps matters: the customer TM code and equipment description are written into
     * productInfo before the customer insert or update calls receive productInfo, and the base
     * account is activated before the customer and contract calls.
     */
    private void reactivateCustomerAndContract(Customer customer, Product productInfo,  Order order) throws AbiException {
        String logPrefix = "msisdn::"  + productInfo.getGsmno() + " product_id:" + productInfo.getId() + " ";
        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "Started reactivateCustomerAndContract");

        // The tariff offer id is the id of the rate plan of origin type 1, passed as a string. Any
        // failure in the remote lookup, the rate plan access or the tariff result is logged and
        // replaced by AbiException 18.
        try {
            productInfo.getProductExternalDetails().setBscsCustTMCode(getTariffQueryRemoteEJB()
                    .findTariffByTariffOffer(productInfo.getRatePlanByOriginType(1).getId().toString()).getCustomerTmCode());
        } catch (Exception e) {
            logException(e);
            throw new AbiException(18, "CustomerTmCode tariffApi'den okunamadi");
        }

        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix  + "bscsCustTMCode: " + productInfo.getProductExternalDetails().getBscsCustTMCode());


        // The description is looked up by device id only when the product has equipment with an id
        // and a null or empty description. If the lookup returns null, the description stays as it
        // was.
        Equipment tempEquipment = null;
        if (productInfo.getEquipment() != null &&
                productInfo.getEquipment().getId() != null &&
                (productInfo.getEquipment().getDescription() == null ||
                        productInfo.getEquipment().getDescription().equals(""))) {
            // product data has no deviceModel name. get it from db
            tempEquipment = commonCodesReadDAO.getDevice(productInfo.getEquipment().getId());
            if (tempEquipment != null) {
                productInfo.getEquipment().setDescription(tempEquipment.getDescription());
            }
        }

        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "equipment part OK");

        // The city stays an empty string unless the billing address carries a city code, which is
        // then translated to its description.
        String city = "";
        if (productInfo.getBillingAddress() != null
                && productInfo.getBillingAddress().getCity() != null) {
            city = commonCodesReadDAO.getCityDesc(productInfo.getBillingAddress().getCity());
        }

        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "city:" + city);

        // Today's date comes from the order DAO rather than from new Date(), and is passed to the
        // customer insert calls.
        Date todayDate = orderOperationDAO.getSysDate();

        // The BSCS customer id must be non-null here, because the helper calls intValue on it.
        checkBaseAccountStatusAndActivate(productInfo.getProductExternalDetails().getBscsCustomerId(), logPrefix);

        // Only PersonalCustomer takes the flat path. Every other customer type goes to the company
        // path, which casts the customer to CompanyCustomer when it has to create a new root.
        if (customer instanceof PersonalCustomer) {
            updatePersonalCustomer(customer, productInfo, order, city, todayDate);
        } else {

            updateCompanyCustomer(customer, productInfo, order, city, todayDate);
        }


        // sozlesme ve servis aktiflestirme
        reactivateContract(customer, productInfo, order);

    }

    /**
     * Calls the provisioning update with status "a" only when the stored status is not already
     * "a". For example, a stored "d" or null triggers the update, while "a" skips it. The Long id
     * is narrowed to int for both the read and the update.
     */
    private void checkBaseAccountStatusAndActivate(Long bscsCustomerId, String logPrefix) throws AbiException {
        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "checkBaseAccountStatusAndActivate started");

        if (!isBaseAccountActive(bscsCustomerId)) {
            BASE_ACCOUNT_IDENTIFIER baseAccountIdentifier = new BASE_ACCOUNT_IDENTIFIER();
            baseAccountIdentifier.setBASE_ACCOUNT_ID(bscsCustomerId.intValue());
            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "isBaseAccountActive returned fase. updateBaseAccountStatus will be called:" + bscsCustomerId.intValue());
            provisionCustomerOperationsDAO.updateBaseAccountStatus(baseAccountIdentifier, "a");//"a" aktif
        } else {
            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "isBaseAccountActive returned true. updateBaseAccountStatus is not called.");
        }

    }

    /**
     * Comparing from the literal side makes a null status count as inactive instead of throwing.
     */
    private boolean isBaseAccountActive(Long bscsCustomerId) throws AbiException {
        String status = productOperationsDAO.readBaseAccountStatus(bscsCustomerId.intValue());
        return "a".equals(status);//"a" aktif
    }

    /**
     * Builds the optional APN list and the default contract id, then calls the provisioning
     * reactivation only when checkRetryFlag allows it. The id returned by the DAO is kept in a
     * local variable and only logged.
     */
    private void reactivateContract(Customer customer, Product productInfo,  Order order) throws AbiException {
        String logPrefix = "msisdn::"  + productInfo.getGsmno() + " product_id:" + productInfo.getId() + " ";
        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "reactivateContract started.");

        long bscsContractId;

        // Only company customers get predefined APN service codes. An empty result is turned into
        // null, so the DAO receives either a non-empty list or null, and personal customers always
        // pass null.
        List apnSNCodesList = new ArrayList();
        if (customer instanceof CompanyCustomer) {
            apnSNCodesList = checkAndGetForPredefAPN(productInfo, order, customer);
            log.debug("apnSNCodesListis Empty: " + apnSNCodesList.isEmpty() + "size: " + apnSNCodesList.size());

            if (apnSNCodesList == null || apnSNCodesList.isEmpty()) {
                apnSNCodesList = null;
            }
        } else {
            apnSNCodesList = null;
        }
        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "apnSNCodesList is OK.");
        // Starts at 0 and takes the external-details contract id only when both the details and
        // the id are present; used for logging.
        bscsContractId = 0;
        if (productInfo.getProductExternalDetails() != null &&
                productInfo.getProductExternalDetails().getBscsContractId() != null) {
            bscsContractId = productInfo.getProductExternalDetails().getBscsContractId();
        }

        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "bscsContractId:" + bscsContractId);
        boolean retryFlag = checkRetryFlag(productInfo, order);

        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "checkRetryFlag returned:" + retryFlag);
        // A false flag means an earlier request already produced a BSCS contract, so calling
        // reactivation again is skipped.
        if (retryFlag) {
            long statime = System.currentTimeMillis();
            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "provisionContractOperationsDAO.reactivateContract will be called");
            // The fourth argument is always null in this step; the APN list is the last argument.
            bscsContractId = provisionContractOperationsDAO.reactivateContract(customer, productInfo, order, null,
                    apnSNCodesList);
            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "provisionContractOperationsDAO.reactivateContract called and returned bscsContractId:" + bscsContractId);
            log.debug("process ReactivateCustomerandContractStep --> insertContract HARCANAN SURE/MSEC:" + (System.currentTimeMillis() - statime) + "");
        } else {
            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "provisionContractOperationsDAO.reactivateContract is not called because retry flag is false");
        }

    }

    /**
     * Starts from true and becomes false only when checkInternalTransaction finds an existing
     * contract. Null external details and a null billing transaction id both leave true. The last
     * modified user is looked up up front so it can be used for the TEXTERNAL write-back.
     */
    public boolean checkRetryFlag(Product productInfo, Order order) {
        String logPrefix = "msisdn::"  + productInfo.getGsmno() + " product_id:" + productInfo.getId() + " ";
        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "checkRetryFlag started.");

        boolean retValue = true;

        User lastModifiedUser = order.findLastModifiedUser();

        if (productInfo.getProductExternalDetails() != null && productInfo.getProductExternalDetails().getBillingTransactionId() != null) {
            retValue = checkInternalTransaction(productInfo, lastModifiedUser);

        } else if (productInfo.getProductExternalDetails() != null && productInfo.getProductExternalDetails().getBillingTransactionId() == null) {
            log.debug("No BillingTransactionId at all: Call reactivate contract");
            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "No BillingTransactionId at all");
            retValue = true;
        }

        return retValue;
    }

    /**
     * Asks the provisioning system for the details of the stored billing request. The result is
     * false only when that request's first contract has an id above 0. Any exception, including a
     * null response or an empty contract list, leaves true so the reactivation is tried again; a
     * contract id of 0 or below also leaves true.
     */
    private boolean checkInternalTransaction(Product productInfo, User lastModifiedUser) {
        String logPrefix = "msisdn::"  + productInfo.getGsmno() + " product_id:" + productInfo.getId() + " ";
        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "checkInternalTransaction started.");
        boolean retValue = true;
        Long internalTransactionID = productInfo.getProductExternalDetails().getBillingTransactionId();
        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "internalTransactionID: " + internalTransactionID + " before if");

        // The stored id may be negative. It is made positive before the lookup, so for example
        // -4711 is queried and stored as 4711. The comparison unboxes the Long, so the id must be
        // non-null, which checkRetryFlag ensures.
        if (internalTransactionID < 0) {
            // negative id: continue with the positive value
            internalTransactionID = internalTransactionID * -1;
        }

        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix +  "internalTransactionID: " + internalTransactionID + " after if");

        UCAPI_RESPONSE ucpR;
        try {
            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "Retry Control calls execGetRequestDetail");

            ucpR = provisionContractOperationsDAO.execGetRequestDetail(internalTransactionID);

            // Only the first contract of the returned list is examined.
            int bscsContractId = ucpR.getLIST_CONTRACT(0).getCONTRACT_IDENTIFIER().getCONTRACT_ID();

            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "Retry Control execGetRequestDetail returns bscsContractId: " + bscsContractId);

            if (bscsContractId > 0) {
                //bu request icin bscs'de sozlesme daha once yaratildi
                retValue = false;

                // The positive transaction id is written to TEXTERNAL.NBILLING_TRANSACTION_ID for
                // this product's external unique id, using the last modified user's name. A
                // failure in that write falls into the catch below and turns the flag back to
                // true.
                if (log.isEnabledFor(Priority.WARN))
                    log.warn(logPrefix + "Retry Flag set false!");
                // TEXTERNAL tablosuna yeni islemde kullanmak uzere yazdik
                productOperationsDAO.updateTableField("TEXTERNAL",
                        "NBILLING_TRANSACTION_ID",
                        String.valueOf(internalTransactionID),
                        productInfo.getProductExternalDetails().getExternalUniqueId(),
                        null,
                        null,
                        null, lastModifiedUser.getUsername());

                if (log.isEnabledFor(Priority.WARN))
                    log.warn(logPrefix +  "Contract RETRY FLAG UPDATED TEXTERNAL,NBILLING_TRANSACTION_ID AS (+): " + internalTransactionID);
            }
        } catch (Exception ee) {
            // bu request icin bscs'de sozlesme yok. yeniden yaratilacak.
            // hata olustu ise de save request tekrar calistirilacak
            retValue = true;
            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix +  "execGetRequestDetail gets Exception! Will recall insertContract  again", ee);
        }
        return retValue;
    }


    /**
     * Has two paths. If a non-zero high customer id already exists, only the root address is
     * updated. Otherwise a new large-customer root is inserted, its id is stored on this product,
     * written to TEXTERNAL and copied to the order's other products. Both paths then derive the
     * event codes and insert the large-customer leaf with productInfo's current external details.
     */
    private void updateCompanyCustomer(Customer customer, Product productInfo, Order order, String city, java.util.Date todayDate) throws AbiException {
        String logPrefix = "msisdn::"  + productInfo.getGsmno() + " product_id:" + productInfo.getId() + " ";
        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "updateCompanyCustomer started.");

        // A null high id and an id of 0 are both treated as having no root yet.
        if (productInfo.getProductExternalDetails().getBscsCustIdHigh() != null &&
                productInfo.getProductExternalDetails().getBscsCustIdHigh().longValue() != 0) {
            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "updateLargeCustomerRootAddress will be called");
            provisionCustomerOperationsDAO.updateLargeCustomerRootAddress(customer, productInfo, city, order);
        } else {
            // Fixed program and area codes for a new root; the trade code comes from the company's
            // trade area id when one is set.
            productInfo.getProductExternalDetails().setBscsPrgCode("2");
            productInfo.getProductExternalDetails().setBscsAreaId("4");
            if (((CompanyCustomer) customer).getTradeArea() != null
                    && ((CompanyCustomer) customer).getTradeArea().getId() != null) {
                productInfo.getProductExternalDetails().setBscsTradeCode(
                        ((CompanyCustomer) customer).getTradeArea().getId().toString());
            }
            // Falls back to trade code "7" when the trade area gave no value.
            if (productInfo.getProductExternalDetails().getBscsTradeCode() == null ||
                    productInfo.getProductExternalDetails().getBscsTradeCode().equalsIgnoreCase("")) {
                productInfo.getProductExternalDetails().setBscsTradeCode("7");
            }

            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "insertLargeCustomerRoot will be called.");
            String bscsCustIdHigh = provisionCustomerOperationsDAO.insertLargeCustomerRoot(customer,
                    productInfo, city, order, todayDate);

            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "insertLargeCustomerRoot returned bscsCustIdHigh:" + bscsCustIdHigh);

            // A null or empty id from the root insert aborts the step with AbiException 422 before
            // anything is written to TEXTERNAL.
            if (bscsCustIdHigh == null || bscsCustIdHigh.equals("")) {
                // bscs den bscs kapak id gelmedi
                throw new AbiException(422);
            }

            // new Long parses the returned string, so a non-numeric id throws
            // NumberFormatException, which this method does not catch.
            productInfo.getProductExternalDetails().setBscsCustIdHigh(
                    new Long(bscsCustIdHigh));

            // TEXTERNAL tablosuna yeni islemde kullanmak uzere yazdik
            String tableUpdateUserName = order.getModifyUser().getUsername();
            // The new high id is persisted for this product's external unique id under the order's
            // modify user name.
            productOperationsDAO.updateTableField("TEXTERNAL",
                    "NCUST_ID_HIGH",
                    bscsCustIdHigh,
                    productInfo.getProductExternalDetails().getExternalUniqueId(),
                    null,
                    null,
                    null, tableUpdateUserName);

            // Runs after this product's high id has been set, so this product is skipped there and
            // only products still lacking a high id are filled.
            updateOrderProductsBSCSCustIdHighs(order, bscsCustIdHigh);
        }
        // The reason id and SIM card are dereferenced directly, so both must be present on the
        // product.
        String bscsReasonCode = productInfo.getReason().getId().toString();
        String simNo = productInfo.getSimCard().getSimNo();

        String campaign = "";
        if (productInfo.getCampaign() != null) {
            if (productInfo.getCampaign().getDescription() != null) {
                campaign = productInfo.getCampaign().getDescription();
            }
        }

        // The checks run in order and a later match overwrites an earlier one; a product of none
        // of the three types keeps "YOK".
        String urunTipi = "YOK";
        if (productInfo instanceof Hsds)
            urunTipi = "HSDS";
        if (productInfo instanceof GsmPos)
            urunTipi = "GSMPOS";
        if (productInfo instanceof PostPaidM2M)
            urunTipi = "M2M";

        // The label depends on the runtime type of the customer; a customer of neither type leaves
        // it empty.
        String custType = "";
        if (customer instanceof PersonalCustomer) {
            custType = "Şahıs";
        }
        if (customer instanceof CompanyCustomer) {
            custType = "Şirket";
        }
        // The contract TM code is the old rate plan code of the origin type 1 rate plan, as a
        // decimal string, so 120 becomes "120".
        String bscsContTMCode = productInfo.getRatePlanByOriginType(1).getOldRatePlanCode().intValue() + "";

        Vector eventCodes = null;
        // PrePaidGsm products skip the event-code lookup and pass null event codes to the insert.
        if (!(productInfo instanceof PrePaidGsm)) {
            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "getEventCodes will be called. bscsReasonCode:" + bscsReasonCode +
                        " simNo:" + simNo + " campaign:" + campaign +
                        " urunTipi:" + urunTipi + " custType:" + custType + " bscsContTMCode:" + bscsContTMCode);
            eventCodes = productOperationsDAO.getEventCodes(bscsReasonCode, simNo,
                    campaign, urunTipi, custType, bscsContTMCode);
        }

        // Applied after both branches, because the root-address branch sets none of these values:
        // the program code is forced to "2", the bill cycle is cleared, and the trade code gets
        // the "7" default when it is still empty.
        productInfo.getProductExternalDetails().setBscsPrgCode("2");
        productInfo.getProductExternalDetails().setBillCycle(null);//billCycle=null
        if (productInfo.getProductExternalDetails().getBscsTradeCode() == null ||
                productInfo.getProductExternalDetails().getBscsTradeCode().equalsIgnoreCase("")) {
            productInfo.getProductExternalDetails().setBscsTradeCode("7");
        }
        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "insertFlatCustomer will be called");
        long stretime = System.currentTimeMillis();
        log.debug("After insertLargeCustomerLeaf for productid : " + productInfo.getId());
        // The leaf insert receives the city, the possibly null event codes and the shared date,
        // with the final flag set to true.
        provisionCustomerOperationsDAO.insertLargeCustomerLeaf(customer, productInfo, city, order, eventCodes, todayDate, true);
        log.debug("After insertLargeCustomerLeaf for productid : " + productInfo.getId());
        log.debug("process ReactivateCustomerandContractStep --> insertLargeCustomerLeaf HARCANAN SURE/MSEC:" + (System.currentTimeMillis() - stretime) + "");
    }

    /**
     * Used only for PersonalCustomer. It sets program code "1", area "4" and an empty trade code,
     * then derives the same event-code inputs as the company path and inserts a flat customer.
     * Because of that, the customer type label here is always the personal one.
     */
    private void updatePersonalCustomer(Customer customer, Product productInfo, Order order, String city, java.util.Date todayDate) throws AbiException {
        String logPrefix = "msisdn::"  + productInfo.getGsmno() + " product_id:" + productInfo.getId() + " ";
        if (log.isEnabledFor(Priority.WARN))
            log.warn(logPrefix + "updatePersonalCustomer started.");
        productInfo.getProductExternalDetails().setBscsPrgCode("1");
        productInfo.getProductExternalDetails().setBscsAreaId("4");
        productInfo.getProductExternalDetails().setBscsTradeCode("");

        String bscsReasonCode = productInfo.getReason().getId().toString();
        String simNo = productInfo.getSimCard().getSimNo();

        String campaign = "";
        if (productInfo.getCampaign() != null) {
            if (productInfo.getCampaign().getDescription() != null) {
                campaign = productInfo.getCampaign().getDescription();
            }
        }

        // Same product type label rules as the company path: later matches overwrite earlier ones,
        // and the default is "YOK".
        String urunTipi = "YOK";
        if (productInfo instanceof Hsds)
            urunTipi = "HSDS";
        if (productInfo instanceof GsmPos)
            urunTipi = "GSMPOS";
        if (productInfo instanceof PostPaidM2M)
            urunTipi = "M2M";

        String custType = "";
        if (customer instanceof PersonalCustomer) {
            custType = "Şahıs";
        }
        if (customer instanceof CompanyCustomer) {
            custType = "Şirket";
        }
        String bscsContTMCode = productInfo.getRatePlanByOriginType(1).getOldRatePlanCode().intValue() + "";


        Vector eventCodes = null;
        // As in the company path, PrePaidGsm products send null event codes.
        if (!(productInfo instanceof PrePaidGsm)) {

            if (log.isEnabledFor(Priority.WARN))
                log.warn(logPrefix + "getEventCodes will be called. bscsReasonCode:" + bscsReasonCode +
                        " simNo:" + simNo + " campaign:" + campaign +
                        " urunTipi:" + urunTipi + " custType:" + custType + " bscsContTMCode:" + bscsContTMCode);
            eventCodes = productOperationsDAO.getEventCodes(bscsReasonCode, simNo,
                    campaign, urunTipi, custType, bscsContTMCode);
        }

        // The bill cycle is cleared before the flat insert, just as for company leaves.
        productInfo.getProductExternalDetails().setBillCycle(null);//billCycle=null
        long sft = System.currentTimeMillis();
        if (log.isDebugEnabled())
            log.debug("Before insertFlatCustomer for productid : " + productInfo.getId());
        provisionCustomerOperationsDAO.insertFlatCustomer(customer, productInfo, city, order, eventCodes, todayDate, true);

        if (log.isDebugEnabled())
            log.debug("After insertFlatCustomer for productid : " + productInfo.getId());


        log.debug("process ReactivateCustomerandContractStep --> insertFlatCustomer HARCANAN SURE/MSEC:" + (System.currentTimeMillis() - sft) + "");
        if (log.isDebugEnabled())
            log.debug("insertFlatCustomer for productid : " + productInfo.getId());


    }

    /**
     * Queries APN information by the MSISDN as a decimal string, the order type id widened to
     * Long, the product type returned by AbiHelper and the fixed value 2. The DAO result is
     * returned unchanged; an AbiException is logged and rethrown.
     */
    private List checkAndGetForPredefAPN(Product productInfo, Order order, Customer customer) throws AbiException {
        List preAPNSnCodeList = new ArrayList();
        try {
            Long productTypeID = new Long(AbiHelper.returnProductType(productInfo));
            preAPNSnCodeList = provisioningServicesDAO.getGsmAPNInfo(
                    String.valueOf(productInfo.getGsmno().longValue()),
                    new Long(order.getOrderType().getId().intValue()),
                    productTypeID,
                    new Long(2));
        } catch (AbiException e) {
            logException(e);
            throw e;

        }

        return preAPNSnCodeList;
    }


    /**
     * Copies a newly created high customer id to every product of the order that has none,
     * creating empty external details where needed, and writes each change to TEXTERNAL. Products
     * that already hold a high id keep it. For example, with three products where one already has
     * 555, only the other two are set and written. A null order or product array does nothing, and
     * a parse or DAO failure becomes an AbiException with a fixed message.
     */
    private void updateOrderProductsBSCSCustIdHighs(
            Order order, String bscsCustIdHigh) throws AbiException {

        if (order != null) {
            if (order.getProducts() != null) {
                for (int i = 0; i < order.getProducts().length; i++) {
                    Product product = order.getProducts()[i];
                    if (product.getProductExternalDetails() == null) {
                        product.setProductExternalDetails(new ProductExternalDetails());
                    }

                    if (product.getProductExternalDetails().getBscsCustIdHigh() == null) {
                        // bscs kapak musteri id  null ise set et
                        try {

                            product.getProductExternalDetails().setBscsCustIdHigh(
                                    new Long(bscsCustIdHigh));


                            // TEXTERNAL tablosuna
                            String tableUpdateUserName = order.getModifyUser().getUsername();
                            productOperationsDAO.updateTableField("TEXTERNAL",
                                    "NCUST_ID_HIGH",
                                    bscsCustIdHigh,
                                    product.getProductExternalDetails().getExternalUniqueId(),
                                    null,
                                    null,
                                    null,
                                    tableUpdateUserName);

                            log.debug("Updated TEXTERNAL,NCUST_ID_HIGH AS: " + bscsCustIdHigh);
                        } catch (NumberFormatException e) {
                            logException(e);
                            throw new AbiException("Ürünlerin kapak id'leri güncellenemedi.2");
                        } catch (AbiException e) {
                            logException(e);
                            throw new AbiException("Ürünlerin kapak id'leri güncellenemedi.2");
                        }


                    }

                }

            }
        }
    }


    /**
     * Builds a fresh WebLogic JNDI context for each call, with the provider URL taken from
     * AbiConnectionHelper, looks up the tariff query binding and casts it to the remote interface.
     * Lookup errors go to throwAsAbiExc. The context is always closed in finally, and a close
     * failure is only logged, so it cannot hide the lookup result.
     */
    private TariffQueryRemote getTariffQueryRemoteEJB() throws AbiException {
        TariffQueryRemote tariffQueryRemote = null;
        InitialContext ctx = null;
        try {
            Properties p = new Properties();
            p.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
            p.put(Context.PROVIDER_URL, AbiConnectionHelper.TARIFFAPI_PROVIDER_URL);

            ctx = new InitialContext(p);
            Object home = ctx.lookup("TariffQuery#com.ralvara.tariffapi.service.ejb.TariffQueryRemote");
            tariffQueryRemote = (TariffQueryRemote) home;
        } catch (Exception ex) {
            throwAsAbiExc(ex);

        } finally {
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (Exception e) {
                    logException(e);
                }
            }
        }
        return tariffQueryRemote;
    }

    /**
     * Returns true only when the first entry has id 0 and a later entry has id 113. For example,
     * ids [0, 45, 113] give true; [0, 45] give false; [1, 113] give false because the first id is
     * not 0; a null or empty list gives false. The scan stops at the first match.
     */
    public boolean hasMissingDocumentBarring(long contractId, String msisdn) throws AbiException {

        Vector<Option> options = (Vector) commonOperationsDAO.getBarringStatusByCategory(contractId, msisdn);

        if (options != null && options.size() > 0 && options.get(0) != null && options.get(0).getId().intValue() == 0) {
            int i = 0;

            List<Integer> ids = new ArrayList();

            for (Option option : options) {
                // the first entry holds the status, the barring codes follow it
                if (i > 0) {
                    // The id is unboxed to int and boxed again, so the comparison with 113 is done
                    // on the int value.
                    Integer val = (Integer) option.getId().intValue();
                    if (val == 113) {
                        return true;
                    }
                }
                i++;
            }
        }
        return false;
    }


}
