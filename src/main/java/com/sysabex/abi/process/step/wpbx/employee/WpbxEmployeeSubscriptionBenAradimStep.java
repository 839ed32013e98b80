/*
 * Applies a WPBX employee subscription to the product's GSM number in three stages. First it asks
 * the SO client whether any subscription for that number, used as the offer id, is active. Then it
 * writes one fixed service parameter on the number's contract through a UCAPI EJB looked up by
 * JNDI. Last it updates the call gate customer profile with one or three service details,
 * depending on the subscription check. The ucapiOperations field is set in executeUCAPI and then
 * read by getListContract. Each stage turns its failure into an AbiException, so a failed stage
 * stops the ones after it.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.drarimex.ucc.bo.SERVICE_IDENTIFIER;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.ralvetro.callgatepackage.service.endpoint.CustomerProfile;
import com.ralvetro.callgatepackage.service.endpoint.Header;
import com.ralvetro.callgatepackage.service.endpoint.QueryCustomerProfileWSOperationResult;
import com.ralvetro.callgatepackage.service.endpoint.ServiceDetail;
import com.ralvetro.callgatepackage.service.endpoint.WsOperationResult;
import com.sysabex.abi.dao.jdbc.subscription.JDBCSubscriptionDAO;
import com.sysabex.abi.dao.subscription.SubscriptionDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.SubscriptionStatusEnum;
import com.sysabex.abi.process.step.wpbx.util.WpbxSOClient;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CallGateUtil;
import com.sysabex.abi.utils.UserUtil;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.benaradimcell.benaradimcell.NotifySubscriptionOutput;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.ejb.uccs.UCAPIOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

/**
 * Pipeline step whose work is done in execute, which takes all its input from the product and
 * order held by the ProcessContext.
 */
public class WpbxEmployeeSubscriptionBenAradimStep extends AbstractStep {

    public final static int ID = 350;

    private final static String TEA_CHANNEL = "TEA";
    /**
     * Sent as the operation name of the call gate header.
     */
    private final static String OPERATION = "WPBX";
    private final static String SERVICE_CODE = "26";
    private final static String ACTION_ACTIVATE = "ACTIVATE";


    /**
     * Sent as the application name of the call gate header.
     */
    private final static String APPLICATION = "ABI";
    private final static String PROCESS_NAME = "WpbxEmployeeSubscriptionBenAradimStep";
    /**
     * Channel argument of the call gate profile update, as opposed to the entry user's channel id
     * used in the UCAPI headers.
     */
    private static final String CALLGATE_CHANNEL = "MAYA-WPBX";

    /**
     * Shared between executeUCAPI, which assigns it on every call, and getListContract, which only
     * reads it; it is null until executeUCAPI has run.
     */
    private UCAPIOperations ucapiOperations;

    /**
     * JDBC-backed by default; it is protected, so a subclass can replace it.
     */
    protected SubscriptionDAO subscriptionDao = new JDBCSubscriptionDAO();

    /* (non-Javadoc)
     * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
     */
    public void execute(ProcessContext ctx) throws AbiException {
        System.out.println("WpbxEmployeeSubscriptionBenAradimStep execute " + ctx.getTrxId() + " starting.");
        log.debug("WpbxEmployeeSubscriptionBenAradimStep execute " + ctx.getTrxId() + " starting.");

        try {

            // The subscription check runs first because its result decides how many service
            // details executeCallGate sends.
            boolean subscriptionStatus = isSubscribedForSMSAutoReply(ctx);
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep execute subscriptionStatus :" + subscriptionStatus);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep execute subscriptionStatus :" + subscriptionStatus);

            // UCAPI runs before CallGate, so a UCAPI failure means the customer profile is never
            // updated.
            executeUCAPI(ctx, subscriptionStatus);
            executeCallGate(ctx, subscriptionStatus);

        } catch (AbiException e) {
            // Rethrown unchanged, so error codes and GUI descriptions set by the stages reach the
            // caller without another wrapper.
            throw e;
        } catch (Exception e) {
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep execute " + e.getMessage());
            log.error("WpbxEmployeeSubscriptionBenAradimStep execute " + e);
            // Any other failure, such as a runtime exception, is wrapped with its cause.
            throw new AbiException(e);
        }

        System.out.println("WpbxEmployeeSubscriptionBenAradimStep execute " + ctx.getTrxId() + " starting.");
        log.debug("WpbxEmployeeSubscriptionBenAradimStep execute " + ctx.getTrxId() + " ended.");
    }

    /**
     * Runs the same check, UCAPI write and call gate update as execute, but its single catch also
     * wraps AbiException in a new AbiException, so a stage's error code ends up nested inside a
     * cause.
     */
    private void notifyBenAradim(ProcessContext ctx) throws AbiException {
        System.out.println("WpbxEmployeeSubscriptionBenAradimStep notifyBenAradim" + ctx.getTrxId() + " starting.");
        log.debug("WpbxEmployeeSubscriptionBenAradimStep notifyBenAradim" + ctx.getTrxId() + " starting.");


        try {
            boolean subscriptionStatus = isSubscribedForSMSAutoReply(ctx);

            executeUCAPI(ctx, subscriptionStatus);
            executeCallGate(ctx, subscriptionStatus);

        } catch (Exception e) {
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep notifyBenAradim" + e.getMessage());
            log.error("WpbxEmployeeSubscriptionBenAradimStep notifyBenAradim" + e);
            throw new AbiException(e);
        }


        System.out.println("WpbxEmployeeSubscriptionBenAradimStep notifyBenAradim" + ctx.getTrxId() + " ended.");
        log.debug("WpbxEmployeeSubscriptionBenAradimStep notifyBenAradim" + ctx.getTrxId() + " ended.");
    }

    /**
     * Accepts only the return code e0000; any other code, including null, throws an AbiException
     * whose message is the code and the description joined by " - ". A null output object throws
     * NullPointerException before anything is logged.
     */
    private void processOutput(ProcessContext ctx, NotifySubscriptionOutput notifySubscriptionOutput) throws AbiException {
        final String returnCode = notifySubscriptionOutput.getReturnCode();
        final String returnDesc = notifySubscriptionOutput.getReturnDesc();

        log.debug(ctx.getTrxId() + " returnCode=" + returnCode + ", returnDesc=" + returnDesc);

        // The literal is on the left, so a null return code fails the check instead of throwing
        // NullPointerException.
        if (!"e0000".equals(returnCode)) {
            throw new AbiException(returnCode + " - " + returnDesc);
        }
    }

    /**
     * The GSM number, turned into a string, is used as the offer id. The method returns true as
     * soon as one subscription has Active status. A null or empty array returns false. Any
     * exception during the lookup, including a null status id, is thrown as an AbiException.
     */
    public boolean isSubscribedForSMSAutoReply(ProcessContext ctx) throws AbiException {
        Product p = (Product) ctx.getProduct();
        // Concatenating with an empty string turns the GSM number into its string form, whatever
        // its declared type.
        String offerId = p.getGsmno() + "";

        try {
            SDPSubscription[] sds = WpbxSOClient.getInstance().getSDPSubsciptionsByOfferId(offerId);
            if (null != sds && sds.length > 0) {
                for (SDPSubscription sdpSubscription : sds) {
                    // The status id is compared as a long with the Active enum's status value; the
                    // first match ends the loop.
                    if (sdpSubscription.getStatusId().longValue() == SubscriptionStatusEnum.Active.status()) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new AbiException(e);
        }
        // Reached only when the array is non-empty but none of its entries is active.
        return false;
    }

    /**
     * Builds an UPDATE header from the entry user, reads the contract twice, then writes a single
     * service parameter and accepts only response code "0". Every failure leaves as an
     * AbiException.
     */
    public void executeUCAPI(ProcessContext ctx, boolean subscriptionStatus) throws AbiException {
        System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI proces starting.");
        log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI proces starting.");

        // Fixed SP and SN codes that identify the service whose parameter is written at the end.
        int spCode = 16;
        int snCode = 2982;

        int baseAccountId = 0;
        try {
            // The EJB is looked up again on every call and stored in the field, which
            // getListContract needs later. A naming failure ends the method before any product
            // data is read.
            ucapiOperations = (UCAPIOperations) AbiConnectionHelper.getEJB("UCAPIOperationsEJB",
                    UCAPIOperationsHome.class, UCAPIOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
        } catch (NamingException ex) {
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI create error.");
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI create error.");
            throw new AbiException(ex);
        }

        try {
            Product p = (Product) ctx.getProduct();
            String gsmNo = p.getGsmno() + "";
            String shortCode = p.getProductPreferences().getShortCode() + "";
            String channel = p.getEntryUser().getChannel().getId() + "";
            String user = p.getEntryUser().getUsername();

            UcapiHeaderToska ucapiHeader = new UcapiHeaderToska();
            ucapiHeader.setUserId(user);

            ucapiHeader.setChannel(channel);
            ucapiHeader.setMsisdn(String.valueOf(gsmNo));
            // The transaction id is the current time in milliseconds, so it is not derived from
            // the product.
            ucapiHeader.setTransactionId(String.valueOf(System.currentTimeMillis()));
            ucapiHeader.setActionName("UPDATE");


            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI msisdn2ContractId init " + gsmNo);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI msisdn2ContractId init " + gsmNo);
            // getMsisdn comes from the base step; the contract id found here is only logged.
            baseAccountId = ProductUtilOperationsClient.msisdn2ContractId(getMsisdn(ctx));
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI baseAccountId " + baseAccountId);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI baseAccountId " + baseAccountId);

            CONTRACT_IDENTIFIER cim = new CONTRACT_IDENTIFIER();
            cim.setMSISDN(gsmNo);

            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI readContract init " + gsmNo);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI readContract init " + gsmNo);

            // This read uses the UPDATE header and the CONTRACT_RESOURCE section; any exception
            // from it goes to the generic catch below.
            LIST_CONTRACT listContract = ucapiOperations.readContract(cim, "CONTRACT_RESOURCE", ucapiHeader);

            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI readContract destroy " + gsmNo);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI readContract destroy " + gsmNo);

            listContract.getCONTRACT_RESOURCE();

            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract init " + gsmNo);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract init " + gsmNo);
            // A second read with its own READ header and the CO_BASIC_DATA section replaces
            // listContract. A ToskaException from it also reaches the generic catch.
            listContract = getListContract(gsmNo, user, channel);

            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract destroy " + gsmNo);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract destroy " + gsmNo);
            listContract.getCO_BASIC_DATA();


            LIST_SERVICE listService = new LIST_SERVICE();
            listService.setEL_STATUS("m");

            SERVICE_IDENTIFIER serviceIdentifier = new SERVICE_IDENTIFIER();
            // Together with SNCODE, this identifies the service passed to writeServiceParameter.
            serviceIdentifier.setSPCODE(spCode);
            serviceIdentifier.setSNCODE(snCode);
            listService.setSERVICE_IDENTIFIER(serviceIdentifier);

            LIST_SERVICE_PARAMETER lsp = new LIST_SERVICE_PARAMETER();
            // The single parameter written: number 1, id 40, with one value at sequence 1.
            lsp.setPRM_NO(1);
            lsp.setPARAMETER_ID(40);

            LIST_PARAMETER_VALUE listParameterValue = new LIST_PARAMETER_VALUE();
            listParameterValue.setVALUE_SEQ(1);
            listParameterValue.setVALUE("905000000000");

            List arrayOfLspList = new ArrayList();
            arrayOfLspList.add(lsp);

            LIST_SERVICE[] ls = new LIST_SERVICE[1];
            ls[0] = listService;
            // One write carries the contract identifier, the service, the parameter, its value and
            // the UPDATE header.
            UcapiResponse ucr = ucapiOperations.writeServiceParameter(cim,listService,lsp,listParameterValue,ucapiHeader);
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep executeUCAPI destroy " + ucr.getRESPONSE_CODE());
            log.debug("WpbxEmployeeSubscriptionBenAradimStep executeUCAPI destroy " + ucr.getRESPONSE_DES());
            String sresult = ucr.getRESPONSE_CODE();
            String desc = ucr.getRESPONSE_DES();
            System.out.println("RESULT :" + ucr.getRESPONSE_CODE());
            // Three outcomes: a null code throws AbiException(18) with a timestamped GUI
            // description; "0", compared case-insensitively, falls through as success; any other
            // code throws AbiException(18). For example, code E12 with description x gives a GUI
            // description ending in "executeUCAPI.E12-x]".
            if (sresult == null) {
                System.out.println("WpbxEmployeeSubscriptionBenAradimStep[ executeUCAPI. Contract create edilemedi " + String.valueOf(System.currentTimeMillis()) + "]");
                log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI Contract create error");
                AbiException abiex = new AbiException(18);
                abiex.setGuiDescription("WpbxEmployeeSubscriptionBenAradimStep[ executeUCAPI. Contract create edilemedi " + String.valueOf(System.currentTimeMillis()) + "]");
                throw abiex;
            } else if (sresult.equalsIgnoreCase("0")) {
            } else {
                System.out.println("WpbxEmployeeSubscriptionBenAradimStep[ executeUCAPI." + sresult + "-" + desc + "]");
                log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI ur.getEL_STATUS()" + sresult);
                AbiException abiex = new AbiException(18);
                abiex.setGuiDescription("WpbxEmployeeSubscriptionBenAradimStep[ executeUCAPI." + sresult + "-" + desc + "]");
                throw abiex;
            }


        } catch (AbiException e) {
            // Rethrown as is, so error code 18 and the GUI description survive the generic catch
            // below.
            throw e;
        } catch (Exception e) {
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI error." + e.getMessage());
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI error." + e.getMessage());
            // Other exceptions become a message-only AbiException whose text ends with the caught
            // exception's toString.
            throw new AbiException("WpbxEmployeeSubscriptionBenAradimStep UCAPI error." + e);
        }
        System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI proces ended.");
        log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI proces ended.");
    }

    /**
     * Queries the customer profile for attributes 7 and 8, builds the service details to send, and
     * requires result code "0" from the update.
     */
    private void executeCallGate(ProcessContext ctx, boolean subscriptionStatus) throws AbiException {
        System.out.println("WpbxEmployeeSubscriptionBenAradimStep CallGate starting.");
        log.debug("WpbxEmployeeSubscriptionBenAradimStep CallGate starting.");

        Header header = new Header();
        Product p = (Product) ctx.getProduct();
        String gsmNo = p.getGsmno() + "";
        String shortCode = p.getProductPreferences().getShortCode() + "";
        String channel = p.getEntryUser().getChannel().getId() + "";
        String user = p.getEntryUser().getUsername();

        // Query type 0 is passed unchanged to queryCustomerProfile.
        int queryType = 0;
        ServiceDetail[] detailList = null;

        try {

            header.setApplication(APPLICATION);

            // The header user comes from the order through UserUtil, while the update call below
            // passes the entry user's username.
            header.setUserId(UserUtil.getUpdateTableUser(ctx.getOrder()).getUsername());
            header.setTransactionDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date()));
            // A 19-character id built from the product id; an id longer than 19 characters makes
            // generateTransactionId throw, which ends up as AbiException.
            header.setTransactionId(generateTransactionId(p.getId() + ""));
            header.setOperationName(OPERATION);

            // Attributes 7 and 8 are queried because the subscribed branch copies their current
            // detail.
            int[] arr = {7, 8};
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep queryCustomerProfile init");
            log.debug("WpbxEmployeeSubscriptionBenAradimStep queryCustomerProfile init");
            QueryCustomerProfileWSOperationResult qr = CallGateUtil.queryCustomerProfile(header,
                    gsmNo, queryType, arr);

            System.out.println("WpbxEmployeeSubscriptionBenAradimStep queryCustomerProfile destroy");
            log.debug("WpbxEmployeeSubscriptionBenAradimStep queryCustomerProfile destroy");
            CustomerProfile[] customerProfileArray = qr.getCustomerProfileArray();

            // Only the first profile is used; an empty array throws
            // ArrayIndexOutOfBoundsException, which the catch below turns into AbiException.
            CustomerProfile profile = customerProfileArray[0];

            ServiceDetail[] profileList = profile.getServiceDetailArray();
            // Not subscribed: one detail, attribute 2 with type C and value "0". Subscribed:
            // attributes 2, 7 and 8, all with type C and value "0", where 7 and 8 also carry their
            // detail from the profile.
            if (!subscriptionStatus) {
                detailList = new ServiceDetail[1];
                ServiceDetail serviceDetail = new ServiceDetail();
                serviceDetail.setDetail(null);
                serviceDetail.setServiceAttributeId(2);
                serviceDetail.setType("C");
                serviceDetail.setValue("0");
                detailList[0] = serviceDetail;

            } else {
                detailList = new ServiceDetail[3];
                ServiceDetail serviceDetail = new ServiceDetail();

                serviceDetail.setDetail(null);
                serviceDetail.setServiceAttributeId(2);
                serviceDetail.setType("C");
                serviceDetail.setValue("0");
                detailList[0] = serviceDetail;

                // attributes 7 and 8 keep their current detail from the queried profile
                ServiceDetail serviceDetailTemp = getServiceDetail(profileList, 7);

                serviceDetail = new ServiceDetail();
                // If the profile has no attribute 7, getServiceDetail returns null and this call
                // throws NullPointerException, which the catch turns into AbiException; the same
                // holds for attribute 8 below.
                serviceDetail.setDetail(serviceDetailTemp.getDetail());
                serviceDetail.setServiceAttributeId(7);
                serviceDetail.setType("C");
                serviceDetail.setValue("0");
                detailList[1] = serviceDetail;

                serviceDetailTemp = getServiceDetail(profileList, 8);
                serviceDetail = new ServiceDetail();
                serviceDetail.setDetail(serviceDetailTemp.getDetail());
                serviceDetail.setServiceAttributeId(8);
                serviceDetail.setType("C");
                serviceDetail.setValue("0");
                detailList[2] = serviceDetail;
            }
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep updateCustomerProfile init");
            log.debug("WpbxEmployeeSubscriptionBenAradimStep updateCustomerProfile init");
            WsOperationResult result = CallGateUtil.updateCustomerProfile(header,
                    gsmNo, CALLGATE_CHANNEL, user, detailList);
            // Any result code other than "0" is a failure; a null code throws NullPointerException
            // here, which the catch also handles.
            if (!result.getResultCode().equals("0")) {
                System.out.println("WpbxEmployeeSubscriptionBenAradimStep UpdateCustomerProfile error for msisdn "
                        + p.getGsmno() + " errorCode:"
                        + result.getResultCode() + " - " + result.getResultDescription());
                log.error("WpbxEmployeeSubscriptionBenAradimStep UpdateCustomerProfile error for msisdn "
                        + p.getGsmno() + " errorCode:"
                        + result.getResultCode() + " - " + result.getResultDescription());

                // This AbiException is itself caught by the catch below and wrapped again, so the
                // final message holds both texts.
                throw new AbiException("WpbxEmployeeSubscriptionBenAradimStep UpdateCustomerProfile error for msisdn "
                        + p.getGsmno() + " errorCode:"
                        + result.getResultCode() + " - " + result.getResultDescription());
            }
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UpdateCustomerProfile Success"
                    + String.valueOf(System.currentTimeMillis()));
            log.info("WpbxEmployeeSubscriptionBenAradimStep UpdateCustomerProfile Success" + String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UpdateCustomerProfile exception  " + e);
            log.error("WpbxEmployeeSubscriptionBenAradimStep UpdateCustomerProfile exception  " + e);
            throw new AbiException("WpbxEmployeeSubscriptionBenAradimStep UpdateCustomerProfile exception  " + e);
        }

        System.out.println("WpbxEmployeeSubscriptionBenAradimStep CallGate ended.");
        log.debug("WpbxEmployeeSubscriptionBenAradimStep CallGate ended.");
    }

    /**
     * Builds a 19-character id by keeping the leading characters of the base and ending with the
     * product id.
     */
    public String generateTransactionId(String productId) {
        String strBase = "1160000000000000000";

        // left-pad the product id with the base prefix to 19 characters
        String strDefault = strBase;
        // For product id "4521", substring(0, 15) gives "116000000000000", and the result is
        // "1160000000000004521". An id of exactly 19 characters is returned unchanged; a longer
        // one gives a negative end index and throws StringIndexOutOfBoundsException.
        strDefault = strDefault.substring(0, 19 - productId.length()) + productId;

        return strDefault;
    }


    /**
     * Reads the CO_BASIC_DATA section of the contract with a READ header and a fresh millisecond
     * transaction id. It depends on the ucapiOperations field set by executeUCAPI; while the field
     * is null, the call fails and is rethrown as a wrapped ToskaException.
     */
    private LIST_CONTRACT getListContract(String gsmNo, String user, String channel) throws Exception {


        UcapiHeaderToska ucapiHeader = new UcapiHeaderToska();
        ucapiHeader.setChannel(channel);
        ucapiHeader.setUserId(user);
        ucapiHeader.setMsisdn(String.valueOf(gsmNo));
        ucapiHeader.setTransactionId(String.valueOf(System.currentTimeMillis()));
        ucapiHeader.setActionName("READ");

        CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
        ci.setMSISDN(gsmNo);

        try {
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract init " + gsmNo);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract init " + gsmNo);
            LIST_CONTRACT listContract = ucapiOperations.readContract(ci, "CO_BASIC_DATA", ucapiHeader);

            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract destroy " + gsmNo);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract destroy " + gsmNo);
            return listContract;
        } catch (ToskaException ex) {
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract error toska" + gsmNo);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract error toska" + gsmNo);
            throw ex;
        } catch (Exception ex) {
            System.out.println("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract error " + gsmNo);
            log.debug("WpbxEmployeeSubscriptionBenAradimStep UCAPI getListContract error " + gsmNo);
            // Any other exception is wrapped in a ToskaException, so callers only see that type.
            throw new ToskaException(ex);
        }
    }

    /**
     * Returns the first detail whose attribute id matches attId, or null when none does. A null
     * array or a null element throws NullPointerException, and callers dereference the result
     * without a null check.
     */
    private ServiceDetail getServiceDetail(ServiceDetail[] detail, int attId) {
        ServiceDetail rv = null;

        for (ServiceDetail sd : detail) {
            if (sd.getServiceAttributeId() == attId) {
                rv = sd;
                break;
            }
        }
        return rv;
    }
}
