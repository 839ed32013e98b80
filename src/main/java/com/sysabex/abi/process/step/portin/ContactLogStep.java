/*
 * Records a contact-history entry, plus a touch-track entry, for a new-installation or port-in
 * order, using remote EJBs and CRM lookups. execute builds the shared settings field from the
 * order and product, except for order type 1. It then calls createNewContactHistory, which
 * resolves CRM ids, registers the touch track and picks one of two log builders by order type. The
 * port-in builder reads its operation ids, application, description and dates from settings, so
 * settings must be filled first. The new-installation builder derives everything itself from the
 * product subtype and the order's entry user. The lookup helpers use ids already cached on the
 * product before asking CRM or the contract services.
 */
package com.sysabex.abi.process.step.portin;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.ContactHistorySettings;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.ContactHistoryGenericModel;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.contact.Contact;
import com.sysabex.toska.model.util.OperationResult;
import com.sysabex.toska.util.UtilDate;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Process step that writes contact-history and touch-track records for an order's product; all
 * remote calls run in the caller's thread, and any failure reaches execute, which wraps it in
 * AbiException.
 */
public class ContactLogStep extends AbstractStep {

    private ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

    /**
     * Contract-reading DAO taken from the factory by class and the selector 4; findBscsOpDate uses
     * it to read the MSISDN history.
     */
    private UCAPIDataAccessObject ucapiDataAccessObject = (UCAPIDataAccessObject) DataAccessObjectFactory.getDAO(UCAPIDataAccessObject.class, 4);

    private CrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();

    protected ReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();

    private CommonCodesReadDAO commonCodesReadDAO = new JDBCCommonCodesReadDAO();

    /**
     * Port-in log settings. getContactHistorySettings fills this field and addPortinTLOG reads it.
     * Because it is an instance field, values set by one execution stay on the object for the
     * next, unless that execution overwrites them.
     */
    ContactHistorySettings settings = new ContactHistorySettings();

    /**
     * Entry point of the step: builds settings when needed, writes the history, and wraps any
     * exception in AbiException after logging it.
     */
    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        log.debug(trxId + " process -->ContactLogStep");
        try {
            //YENI TESIS islemlerinde direkt loglama yapilacak
            if (ctx.getOrder().getOrderType().getId().intValue() != 1) {
                settings = getContactHistorySettings(ctx);
            }
            // For order type 1, settings is not rebuilt; that path ends in addYeniTesisTLOG, which
            // never reads settings.
            createNewContactHistory(ctx.getCustomer(), ctx.getOrder(), ctx.getProduct(), trxId);
        } catch (Exception e) {
            log.error(e);
            throw new AbiException(e);
        }
        // Logs the elapsed milliseconds since trxStime; this is reached only when no exception was
        // thrown.
        log.debug(trxId + "process ContactLogStep 68 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }

    /**
     * Fills the shared settings object for a port-in log and returns it. The operation detail id
     * comes from two flags: a reactivation (activation type ref 1) and a personal customer. For
     * example, a non-reactivation personal customer gets 941, a non-reactivation other customer
     * gets 940, a reactivation other customer gets 942, and a reactivation personal customer keeps
     * the default 943.
     */
    private ContactHistorySettings getContactHistorySettings(ProcessContext ctx) throws AbiException {
        Product product = ctx.getProduct();
        Order order = ctx.getOrder();
        User myUser = order.findLastModifiedUser();
        boolean isReactivation = false;
        if (product.getProductProperty().getActivationTypeRef() != null && product.getProductProperty().getActivationTypeRef().intValue() == 1) {
            isReactivation = true;
        }
        boolean isPersonal = false;
        if (ctx.getCustomer() instanceof PersonalCustomer) {
            isPersonal = true;
        }
        settings.setOpId(504);
        int detailID = 943;
        if (!isReactivation && !isPersonal) {
            detailID = 940;
        }
        else if (!isReactivation && isPersonal) {
            detailID = 941;
        }
        else if (isReactivation && !isPersonal) {
            detailID = 942;
        }
        settings.setOpDtlId(detailID);
        // The application name and key come from the entry user's application id: 2 gives TEA/"4",
        // 27 gives TAP/"5", and any other id gives SP4/"5".
        if (order.getEntryUser().getApplication().getId().intValue() == 2) {
            settings.setAppName("TEA");
            settings.setAppKey("4");
        }
        else if (order.getEntryUser().getApplication().getId().intValue() == 27) {
            settings.setAppName("TAP");
            settings.setAppKey("5");
        }
        else {
            settings.setAppName("SP4");
            settings.setAppKey("5");
        }
        settings.setChLogDescription("MNP - Port-in");
        // When the product has a reason id, the default description is replaced by "<id>:<text>"
        // only if a published text is found. For example, reason 12 with text "Moved" gives
        // "12:Moved". The reason id is stored either way.
        if (product.getReason() != null && product.getReason().getId() != null) {
            String reasonConvertedDesc = "";
            List reasonList = productOperationsDAO.getPublishReasonValue(new Long(product.getReason().getId().longValue()));
            if (reasonList != null && reasonList.size() > 0) {
                reasonConvertedDesc = ((Reason) reasonList.get(0)).getDescription();
            }
            if (!reasonConvertedDesc.equals("")) {
                settings.setChLogDescription(product.getReason().getId().longValue() + ":" + reasonConvertedDesc);
            }
            settings.setReasonId(product.getReason().getId());
        }
        // A failed date lookup is only logged. setProcessDate is then skipped, so the settings
        // object keeps whatever process date it already held.
        try {
            settings.setProcessDate(findBscsOpDate(product, order));
        } catch (Exception e) {
            log.debug("Exception during findBscsOpDate: ", e);
        }
        settings.setCreateDate(product.getEntryDate());

        // The sales responsible type and sub-dealer code are copied only when the entry user and
        // its channel exist; otherwise the previous values on settings remain.
        if (order.getEntryUser() != null && order.getEntryUser().getChannel() != null) {
            Integer responsibleDealerType = order.getEntryUser().getChannel().getResponsibleDealerType();
            String subDelarCode = order.getEntryUser().getChannel().getSubDealerCode();
            settings.setSalesResponsibleType(responsibleDealerType);
            settings.setSubDealerCode(subDelarCode);
        }

        settings.setInOutBound("Inbound");
        settings.setCallType("CallCenter");
        settings.setChannelEnumType("face-to-face");
        // Tries to replace the "face-to-face" default with the name found for the last-modified
        // user's dealer code. Any Throwable, including a null user or channel, keeps the default.
        try {
            settings.setChannelEnumType(productOperationsDAO.getApplicationNameForCh(myUser.getChannel().getDealerCode()));
        } catch (Throwable t) {
            // keep the default channel type
        }

        // An employee id and type are recorded only for a sales rep that has a username;
        // addPortinTLOG attaches them only when both are non-null.
        if (order.getSalesRep() != null) {
            if (order.getSalesRep().getUsername() != null) {
                settings.setEmployeeId(order.getSalesRep().getUsername());
                settings.setEmployeeType(CommonStaticCodes.CH_EMPLOYEE_ID_TYPE);
            }
        }
        return settings;
    }

    /**
     * Returns the NEEDS_QUEUE constant inherited from AbstractStep, whatever the context.
     */
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }

    /**
     * Reads the MSISDN history of the product's GSM number and returns the active date of the
     * first entry whose MSISDN matches case-insensitively. The request header carries the
     * modifying user and the transaction id "ABI" plus the product id, so product 123 gives
     * "ABI123". If no entry matches, the empty string is what gets converted.
     */
    private Date findBscsOpDate(Product product, Order order) throws Exception {
        UcapiHeaderAbi uht = new UcapiHeaderAbi();
        uht.setUserId(order.getModifyUser().getUsername());
        uht.setTransactionId("ABI" + product.getId());

        Date actDate = null;
        String dateStr = "";
        LIST_CONTRACT co = null;
        CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
        ci.setMSISDN(product.getGsmno().toString());

        co = ucapiDataAccessObject.readContract(ci, "LIST_MSISDN_HISTORY", uht);
        log.debug("co dan gelen number : " + co.getLIST_MSISDN_HISTORYCount(), null);
        for (int i = 0; i < co.getLIST_MSISDN_HISTORYCount(); i++) {
            if (co.getLIST_MSISDN_HISTORY(i).getMSISDN().equalsIgnoreCase(product.getGsmno().toString())) {
                dateStr = co.getLIST_MSISDN_HISTORY(i).getACTIVE_DATE();
                log.debug("active date value: " + dateStr);
                break;
            }
        }

        actDate = UtilDate.ucapiDateTimeToDate(dateStr);
        return actDate;
    }

    /**
     * Resolves the CRM product id from the GSM number and the CRM customer id from that product
     * id. It then registers a touch track through the CustomerTouchTrackOperations EJB and writes
     * the contact-history log. If the touch-track call throws, no log is written.
     */
    public void createNewContactHistory(Customer customer, Order order, Product product, String trxId) throws Exception {

        CustomerTouchTrackOperations cttops = (CustomerTouchTrackOperations) AbiConnectionHelper.getEJB(
                "CustomerTouchTrackOperationsEJB", CustomerTouchTrackOperationsHome.class, CustomerTouchTrackOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);

        int udbNprd = crmOperationsDAO.execUdbFindProductId(product.getGsmno().toString());
        int udbNcst = crmOperationsDAO.execUdbFindCustomerId(udbNprd);

        // Prefers the entry user and falls back to the modifying user; abiUser is later
        // dereferenced for its application and username, so one of the two must be set.
        User abiUser = order.getEntryUser() != null ? order.getEntryUser() : order.getModifyUser();

        String serverIp = null;
        String serverHostName = null;
        // If the local host cannot be resolved, serverIp and serverHostName stay null and are
        // passed on as null.
        try {
            InetAddress inetAddress = InetAddress.getLocalHost();
            serverIp = inetAddress.getHostAddress();
            serverHostName = inetAddress.getHostName();
        } catch (UnknownHostException e) {
            log.error(e);
        }

        // Timestamp of this call, as "yyyy-MM-dd HH:mm:ss", sent as the touch-track date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new java.util.Date());

        try {
            sdf.format(product.getEntryDate());
        } catch (Exception e) {
            log.error(e);
        }

        // Only application id 27 maps to 180; id 2 and every other id map to 40.
        Integer applicationId = new Integer(abiUser.getApplication().getId().intValue() == 2 ? "40"
                : abiUser.getApplication().getId().intValue() == 27 ? "180" : "40");

        String srCode = "";
        String activityCode = "";
        String userMachineName = "";
        String ipAddress = product.getIpAddress();
        String osUser = "";

        int orderType = order.getOrderType().getId();

        Integer opId = null;
        Integer opDtlId = null;

        // Chooses the service request and activity codes and the operation ids. Order type 1 uses
        // fixed values. Order type 20 splits on reactivation and on customer type id 2. For
        // example, a reactivation by a type-2 customer gives SR-90149, AT-900627, 504 and 941. Any
        // other order type leaves both codes empty and both ids null.
        if (orderType == 1) {
            srCode = "SR-04391";
            activityCode = "AT-05391";
            opId = 615;
            opDtlId = 1119;
        } else if (orderType == 20) {
            // A null activation type ref counts as a non-reactivation, because equals returns
            // false for it.
            if (!new Integer(1).equals(product.getProductProperty().getActivationTypeRef())) {
                if (order.getCustomer().getCustomerTypeId() == 2) {
                    srCode = "SR-05759";
                    activityCode = "AT-06143";
                    opId = 504;
                    opDtlId = 941;
                } else {
                    srCode = "SR-05760";
                    activityCode = "AT-06144";
                    opId = 504;
                    opDtlId = 940;
                }
            } else {
                if (order.getCustomer().getCustomerTypeId() == 2) {
                    srCode = "SR-90149";
                    activityCode = "AT-900627";
                    opId = 504;
                    opDtlId = 941;
                } else {
                    srCode = "SR-90150";
                    activityCode = "AT-900628";
                    opId = 504;
                    opDtlId = 940;
                }
            }
        }

        Long touchId = null;

        // A touch id that is not numeric makes parseLong throw; execute then wraps that in
        // AbiException.
        if (product.getTouchId() != null) {
            touchId = Long.parseLong(product.getTouchId());
        }

        String dealerCode = "";
        String subDealerCode = "";

        // The dealer and sub-dealer codes default to the empty string when the user, its channel
        // or the code is missing.
        if (abiUser != null && abiUser.getChannel() != null && abiUser.getChannel().getDealerCode() != null) {
            dealerCode = abiUser.getChannel().getDealerCode();
        }

        if (abiUser != null && abiUser.getChannel() != null && abiUser.getChannel().getSubDealerCode() != null) {
            subDealerCode = abiUser.getChannel().getSubDealerCode();
        }

        // The caller type defaults to 9. It is replaced only by a non-empty value that parses; a
        // value that does not parse is logged and 9 is kept.
        Integer callerType = new Integer(9);
        try {
            if (product.getCallerType() != null && product.getCallerType().length() > 0)
                callerType = new Integer(Integer.parseInt(product.getCallerType()));
        } catch (NumberFormatException ex) {
            log.error(ex);
        } catch (Exception e) {
            log.error(e);
        }
        log.debug("Starting cttops.manageTouchTrack");

        // The order id is sent as the touch-track transaction reference; the null and empty
        // arguments are passed to the EJB as they stand.
        cttops.manageTouchTrack("CTT001", date, abiUser.getUsername(), touchId, product.getGsmno().toString(), (long) udbNcst,
                callerType, applicationId, null, dealerCode, subDealerCode, null, srCode, activityCode, null, order.getId().toString(), null, null, 1, "", ipAddress, userMachineName, osUser,
                serverHostName, serverIp, null, null);
        log.debug("Ended cttops.manageTouchTrack");
        log.debug("Starting insertContactHistoryLog");
        if (log.isDebugEnabled()) {
            log.debug("p.getEntryUser() " + (product.getEntryUser() == null ? " Null " : product.getEntryUser().getUsername()));
            log.debug("p.getEntryUser() " + (order.getEntryUser() == null ? " Null " : order.getEntryUser().getUsername()));
        }

        // Order type 1 gets the new-installation log. Every other type, including 20, gets the
        // port-in log built from settings.
        if (orderType == 1) {
            addYeniTesisTLOG(customer, order, product, opId, opDtlId, trxId);
        } else {
            addPortinTLOG(customer, order, product, opId, opDtlId, trxId);
        }

        log.debug("Ended insertContactHistoryLog");
    }

    /**
     * Builds a port-in contact-history log from the settings field and the order's entry user,
     * then inserts it through the ContactHistory EJB. The operation id, application name,
     * description and detail id come from settings. A non-zero result code is only logged and does
     * not stop the step.
     */
    private void addPortinTLOG(Customer customer, Order order, Product product, Integer opId, Integer opDtlId, String trxId) throws AbiException, RemoteException, ToskaException, NamingException {
        String strContactId = "";
        User abiUser = order.getEntryUser();
        OperationResult result;
        ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
        com.sysabex.toska.model.User u = new com.sysabex.toska.model.User();
        contactHistoryLog.setUser(u);

        String checkValue;

        // The check value is "1" for a personal customer and "2" for any other customer.
        if (customer instanceof PersonalCustomer) {
            checkValue = "1";
        } else {
            checkValue = "2";
        }

        String msisdn = String.valueOf(product.getGsmno());
        // The CRM ids prefer values cached in the product's external details and fall back to
        // lookups by GSM number.
        int nprd = findUdbProductId(product);
        int ncst = findUdbCustomerId(product);
        String appUser = abiUser.getUsername();
        int costCenterId = abiUser.getChannel().getCostCenterId();
        String tamCode = abiUser.getChannel().getDealerCode();

        contactHistoryLog.setCheckValue(checkValue);
        contactHistoryLog.setOpId(settings.getOpId());
        contactHistoryLog.setOpType(new Integer(3));
        contactHistoryLog.setOpCondType(new Integer(1));
        contactHistoryLog.setOpCond(msisdn);
        contactHistoryLog.setAppName(settings.getAppName());
        contactHistoryLog.setAppUser(appUser);
        contactHistoryLog.setDescription(settings.getChLogDescription());
        contactHistoryLog.setNcst(new Long(ncst));
        contactHistoryLog.setNprd(new Long(nprd));
        // The optional settings fields are copied only when non-null, so the log keeps its own
        // defaults for anything missing.
        if (settings.getProcessDate() != null) {
            contactHistoryLog.setProcessDate(settings.getProcessDate());
        }
        if (settings.getCreateDate() != null) {
            contactHistoryLog.setCreateDate(settings.getCreateDate());
        }
        if (settings.getReasonId() != null) {
            contactHistoryLog.setReasonId(settings.getReasonId());
        }
        if (settings.getSalesResponsibleType() != null) {
            contactHistoryLog.setSalesResponsibleType(settings.getSalesResponsibleType().shortValue());
        }
        if (settings.getSubDealerCode() != null) {
            contactHistoryLog.setSubDealerCode(settings.getSubDealerCode());
        }
        if (settings.getEmployeeId() != null && settings.getEmployeeType() != null) {
            ContactHistoryGenericModel chModel = new ContactHistoryGenericModel();
            chModel.setEmployeeId(settings.getEmployeeId());
            chModel.setEmpType(settings.getEmployeeType());
            contactHistoryLog.setGenericModel(chModel);
            log.debug("Contacthistory68Step settings.getEmployeeId() is " + settings.getEmployeeId() + "for msisdn " + msisdn);
        } else {
            log.debug("Contacthistory68Step settings.getEmployeeId() is null for msisdn " + msisdn);
        }
        u.setUid(appUser);
        u.setPositionName(commonCodesReadDAO.getTboDesc(costCenterId));
        u.setTboDealerId(costCenterId);
        u.setTamCode(tamCode);
        // Adds exactly one detail record, which carries the operation detail id chosen in
        // getContactHistorySettings.
        ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();
        contactHistoryLogDetails.setOpDtlId(settings.getOpDtlId());
        Vector logDetailVec = new Vector();
        logDetailVec.add(contactHistoryLogDetails);
        contactHistoryLog.setContactHistoryLogDetails(logDetailVec);

        ContactHistory cho = (ContactHistory) AbiConnectionHelper.getToskaEJB("ContactHistoryEJB");
        contactHistoryLog.getUser().setContactId(strContactId);

        result = cho.insertLog(contactHistoryLog);

        if (result.getResultCode() != 0) {
            log.error("ERROR: Loglama sirasinda insertContacHistoryLogEJB  RecordNo,prodId=" + product.getId() + " i\u00e7in Hata ald?." + result.getResultCode() + ":"
                    + result.getResultDescription());
        }
    }

    /**
     * Builds a new-installation contact-history log and inserts it. Any exception is logged and
     * rethrown, so a failure stops the step.
     */
    private void addYeniTesisTLOG(Customer customer, Order order, Product p, Integer opId, Integer opDtlId, String trxId) throws Exception {

        try {

            CommonOperations commopEJB = (CommonOperations) AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");
            ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
            String srDefId = "";
            String activityTemplateId = "";
            boolean flagDetail = false;
            String strGsmNo = p.getGsmno() + "";

            // The instanceof checks run in order and the first match wins. HSDS, GSM POS, M2M and
            // MBB products get fixed operation ids, a detail record and their own configured SR
            // definition and activity template. Plain GSM gets operation id 184, no detail record,
            // and a check value and config keys that depend on whether the customer is personal.
            if (p instanceof Hsds) {
                flagDetail = true;
                opId = 186;
                opDtlId = 111;
                srDefId = AbiConfigurator.getProperty("SRDEFID_FOR_HSDS");
                activityTemplateId = AbiConfigurator.getProperty("ACTIVITYTEMPLATEID_FOR_HSDS");
            }
            else if (p instanceof GsmPos) {
                flagDetail = true;
                opId = 185;
                opDtlId = 110;
                srDefId = AbiConfigurator.getProperty("SRDEFID_FOR_GSM_CORPORATE_OR_GSMPOS");
                activityTemplateId = AbiConfigurator.getProperty("ACTIVITYTEMPLATEID_FOR_GSM_CORPORATE_OR_GSMPOS");
            }
            else if (p instanceof PostPaidM2M) {
                flagDetail = true;
                opId = 658;
                opDtlId = 1239;
                srDefId = AbiConfigurator.getProperty("SRDEFID_FOR_M2M");
                activityTemplateId = AbiConfigurator.getProperty("ACTIVITYTEMPLATEID_FOR_M2M");
            }
            else if (p instanceof PostPaidMbb || p instanceof PrePaidMbb) {
                flagDetail = true;
                opId = 615;
                opDtlId = 1119;
                srDefId = AbiConfigurator.getProperty("SRDEFID_FOR_MBB");
                activityTemplateId = AbiConfigurator.getProperty("ACTIVITYTEMPLATEID_FOR_MBB");
            }
            else { // GSM durumu
                opId = 184;
                if (customer instanceof PersonalCustomer) {
                    contactHistoryLog.setCheckValue("1");
                    srDefId = AbiConfigurator.getProperty("SRDEFID_FOR_GSM_PERSONAL");
                    activityTemplateId = AbiConfigurator.getProperty("ACTIVITYTEMPLATEID_FOR_GSM_PERSONAL");
                } else {
                    contactHistoryLog.setCheckValue("2");
                    srDefId = AbiConfigurator.getProperty("SRDEFID_FOR_GSM_CORPORATE_OR_GSMPOS");
                    activityTemplateId = AbiConfigurator.getProperty("ACTIVITYTEMPLATEID_FOR_GSM_CORPORATE_OR_GSMPOS");
                }
            }

            int udbNprd = crmOperationsDAO.execUdbFindProductId(strGsmNo);
            log.debug(p.getId() + "...crmOperationsDAO.execUdbFindProductId end" + udbNprd);
            int udbiNcst = crmOperationsDAO.execUdbFindCustomerId(udbNprd);
            log.debug(p.getId() + "crmOperationsDAO.execUdbFindCustomerId end" + udbiNcst);
            String strUser = null;
            String ldapToCasUser = null;
            String subDelarCode = null;

            String responsibleDealerType = String.valueOf(order.getEntryUser().getChannel().getResponsibleDealerType().intValue());

            if (order.getEntryUser() != null && order.getEntryUser().getChannel() != null && order.getEntryUser().getChannel().getSubDealerCode() != null) {
                subDelarCode = order.getEntryUser().getChannel().getSubDealerCode();
            }

            strUser = order.getEntryUser().getUsername();
            String strAppName;

            // Application ids 2, 25 and 27 keep the entry user's name and map it through
            // ldapTOcasUser. Any other id uses the fixed user "SP4QUINTUS" and leaves
            // ldapToCasUser null.
            if (order.getEntryUser().getApplication().getId().intValue() == 2) {
                strAppName = "TEA";
                ldapToCasUser = commopEJB.ldapTOcasUser(strUser);
            } else if (order.getEntryUser().getApplication().getId().intValue() == 25) {
                strAppName = "TERMINAL";
                ldapToCasUser = commopEJB.ldapTOcasUser(strUser);
            } else if (order.getEntryUser().getApplication().getId().intValue() == 27) {
                strAppName = "TAP";
                ldapToCasUser = commopEJB.ldapTOcasUser(strUser);
            } else { // SP4
                strAppName = "SP4";
                strUser = "SP4QUINTUS";
            }

            contactHistoryLog.setOpId(new Integer(opId.intValue()));
            contactHistoryLog.setOpType(new Integer(3));
            contactHistoryLog.setOpCondType(new Integer(1));
            contactHistoryLog.setOpCond(strGsmNo);
            contactHistoryLog.setAppName(strAppName);
            contactHistoryLog.setAppUser(strUser);
            contactHistoryLog.setTrnsId(String.valueOf(p.getId()));
            contactHistoryLog.setCTrnsType("3");
            contactHistoryLog.setSalesResponsibleType(new Short(Short.parseShort(responsibleDealerType)));
            contactHistoryLog.setSubDealerCode(subDelarCode);
            List reasonList = new ArrayList();
            String reasonConvertedDesc = "";
            if (p.getReason() != null && p.getReason().getId() != null) {
                reasonList = productOperationsDAO.getPublishReasonValue(new Long(p.getReason().getId().longValue()));
            } else {
                reasonList = null;
            }

            if (reasonList != null && reasonList.size() > 0) {
                reasonConvertedDesc = ((Reason) reasonList.get(0)).getDescription();
            }

            // The log's description is "<reason id>:<text>" when a published reason text exists,
            // else "Yeni Tesis"; the reason id is stored when the product has a reason.
            if (reasonConvertedDesc.equals("")) {
                contactHistoryLog.setDescription("Yeni Tesis");
            } else {
                contactHistoryLog.setDescription(p.getReason().getId().longValue() + ":" + reasonConvertedDesc);
            }

            // The reason id is stored whenever a reason object exists, even if its id is null.
            if (p.getReason() != null) {
                contactHistoryLog.setReasonId(p.getReason().getId());
            }
            contactHistoryLog.setNcst(new Long(udbiNcst));
            contactHistoryLog.setNprd(new Long(udbNprd));

            com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();

            toskaUser.setUid(strUser);
            toskaUser.setBscsUid(ldapToCasUser);
            toskaUser.setPositionName(commonCodesReadDAO.getTboDesc(order.getEntryUser().getChannel().getCostCenterId()));
            toskaUser.setTboDealerId(order.getEntryUser().getChannel().getCostCenterId());
            toskaUser.setTamCode(order.getEntryUser().getChannel().getDealerCode());

            contactHistoryLog.setUser(toskaUser);
            // Unlike the port-in path, a failure of the process-date lookup is not caught here; it
            // reaches the outer catch and stops the step.
            contactHistoryLog.setProcessDate(findBscsOpDate(p, order));

            // When the product carries no entry date, the date is reloaded from the stored product
            // record by its id.
            Date createDate = p.getEntryDate();

            if (p.getEntryDate() == null) {
                Product dateProduct = productOperationsDAO.getProductInfo(p.getId());
                createDate = dateProduct.getEntryDate();
            }

            contactHistoryLog.setCreateDate(createDate);
            contactHistoryLog.setTrnsDid(String.valueOf(p.getId()));
            contactHistoryLog.setSRDefID(srDefId);
            contactHistoryLog.setActivityTemplateID(activityTemplateId);

            // Only the subtypes that set flagDetail add a detail record with opDtlId; in the plain
            // GSM branch opDtlId is never read.
            if (flagDetail) {
                ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();
                contactHistoryLogDetails.setOpDtlId(new Integer(opDtlId.intValue()));
                Vector logDetailVec = new Vector();
                logDetailVec.add(contactHistoryLogDetails);
                contactHistoryLog.setContactHistoryLogDetails(logDetailVec);
            }

            if (order.getSalesRep() != null) {
                if (order.getSalesRep().getUsername() != null) {
                    ContactHistoryGenericModel chModel = new ContactHistoryGenericModel();
                    chModel.setEmployeeId(order.getSalesRep().getUsername());
                    chModel.setEmpType(CommonStaticCodes.CH_EMPLOYEE_ID_TYPE);
                    contactHistoryLog.setGenericModel(chModel);
                }
            }

            // A non-zero result code throws AbiException. The catch below logs again and rethrows
            // it, so that failure is logged twice.
            OperationResult opResult = execEJBInsertTLog(new Integer(udbiNcst), contactHistoryLog);
            if (opResult.getResultCode() != 0) {
                log.error("ERROR: Loglama sirasinda insertContacHistoryLogEJB  RecordNo,prodId=" + p.getId() + " için Hata aldi." + opResult.getResultCode() + ":"
                        + opResult.getResultDescription());
                throw new AbiException("Loglama sirasinda insertContacHistoryLogEJB hata alindi, opResult.getResultCode = " + opResult.getResultCode());
            }
        } catch (Exception exp) {
            log.error("ERROR: Loglama sirasinda insertContacHistoryLogEJB  RecordNo ,prodId=" + p.getId() + " için Exception olustu.");
            logException(exp);
            throw exp;
        }
    }

    /**
     * Sets an empty contact id on the log's user and inserts the log through the ContactHistory
     * EJB, returning the EJB's result. The log must already have a user attached, since getUser is
     * dereferenced here.
     */
    private OperationResult execEJBInsertTLog(Integer ncst, ContactHistoryLog contactHistoryLog) throws Exception {
        String strContactId = "";
        ContactHistory cho = (ContactHistory) AbiConnectionHelper.getToskaEJB("ContactHistoryEJB");
        Contact contact = new Contact();
        contact.setUniqueId(ncst);
        contact.setInOutBound(new String("Inbound"));
        contact.setCallType(new String("CallCenter"));
        contact.setChannelEnumLabel(new String("face-to-face"));
        new User();
        contactHistoryLog.getUser().setContactId(strContactId);

        return cho.insertLog(contactHistoryLog);
    }

    protected int findUdbProductId(String msisdn) throws AbiException {
        return crmOperationsDAO.execUdbFindProductId(msisdn);
    }

    /**
     * Uses the CRM product id cached in the product's external details when present; otherwise it
     * looks it up by the GSM number.
     */
    protected int findUdbProductId(Product p) throws AbiException {
        if (p.getProductExternalDetails() != null && p.getProductExternalDetails().getCrmNprd() != null) {
            return p.getProductExternalDetails().getCrmNprd().intValue();
        }
        return findUdbProductId(p.getGsmno().toString());
    }

    protected int findUdbCustomerId(int nprd) throws AbiException {
        return crmOperationsDAO.execUdbFindCustomerId(nprd);
    }

    /**
     * Uses the cached CRM customer id when present; otherwise it resolves the product id first and
     * then looks up the customer by that id.
     */
    protected int findUdbCustomerId(Product p) throws AbiException {
        if (p.getProductExternalDetails() != null && p.getProductExternalDetails().getCrmNcst() != null) {
            return p.getProductExternalDetails().getCrmNcst().intValue();
        }
        return findUdbCustomerId(findUdbProductId(p));
    }

    /**
     * Reads the contract of the product found for the MSISDN and converts its BSCS customer id to
     * a Long through its string form. A ToskaException is passed to throwAsAbiExc; -1 is returned
     * only if that call returns without throwing.
     */
    protected Long findBscsCustomerId(String msisdn) throws AbiException {
        Long bscsCustId = new Long(-1L);
        try {
            UnifiedGSM gsm = (UnifiedGSM) getProductByMSISDN(msisdn);
            bscsCustId = new Long(String.valueOf(gsm.getContract().getBscsCustomerID()));
        } catch (ToskaException e) {
            throwAsAbiExc(e);
        }
        return bscsCustId;
    }

    /**
     * Uses the BSCS customer id cached in the product's external details when present, and
     * otherwise resolves it by GSM number.
     */
    protected Long findBscsCustomerId(Product p) throws AbiException {
        if (p.getProductExternalDetails() != null && p.getProductExternalDetails().getBscsCustomerId() != null) {
            return p.getProductExternalDetails().getBscsCustomerId();
        }
        return findBscsCustomerId(p.getGsmno().toString());
    }

    /**
     * Converts the contract id that ProductUtilOperationsClient returns for the MSISDN into a
     * Long.
     */
    protected Long findBscsContractId(String msisdn) throws AbiException {
        Long bscsCoId = new Long(-1L);
        bscsCoId = new Long(ProductUtilOperationsClient.msisdn2ContractId(msisdn));
        return bscsCoId;
    }

    /**
     * Uses the BSCS contract id cached in the product's external details when present, and
     * otherwise resolves it by GSM number.
     */
    protected Long findBscsContractId(Product p) throws AbiException {
        if (p.getProductExternalDetails() != null && p.getProductExternalDetails().getBscsContractId() != null) {
            return p.getProductExternalDetails().getBscsContractId();
        }
        return findBscsContractId(p.getGsmno().toString());
    }

}
