/*
 * Builds a Siebel campaign call-in request for one product of an order, sends it over SOAP and
 * turns any failure into an AbiException. execute first reads the product's CRM NCST and NPRD
 * values and fills the request header. It then picks a primary list segment from reference
 * entries, using club-status and profile lookups on remote Toska EJBs. Next it fills the contact
 * record with an entry time and a deadline, an optional publish reason, a tariff-plus-option
 * label, the phone number, an asset response and the customer's name. It posts the input to the
 * URL from configuration, and a reply code other than "0" is raised as an AbiException with its
 * own error code.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlanServiceDetail;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.AbiHelper;
import com.sysabex.abi.utils.atom.AtomQueryOperationsClient;
import com.sysabex.serman.tarman.data.model.Tariff;
import com.sysabex.toska.ejb.CustomerOperations;
import com.sysabex.toska.ejb.GenericClubOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.OperationResultClubAndRankStatus;
import com.sysabex.toska.model.Profile;

import java.net.URL;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

import tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn.ESB_CampaignCallInRS_Service;
import tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn.ESB_CampaignCallInRS_ServiceLocator;
import tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn.TCWFCampaignCallIn;
import tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn.TCWFCampaignCallIn_RunProcess_Input;
import tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn.TCWFCampaignCallIn_RunProcess_Output;
import tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tcassetresponsecxol;
import tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tccampaignlistcontactcxol;
import tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tcsuspectcxol;

public class BasicConvergenceSiebelCallListStep extends AbstractStep {
    /**
     * Sent as the request's system id, and put in front of the product id to form both the contact
     * id and the asset integration id.
     */
    public static final String BASIC_CONVERGENCE_INTEGRATION_ID_PREFIX = "1005";

    public static final int SIMCARD_CHANGE_DAY_COUNT = 3;

    @Override
    public void execute(ProcessContext ctx) throws AbiException {

        // Pattern for the request header's transaction date only; the contact fields further down
        // use a separate day-first pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        Order order = ctx.getOrder();
        Product product = ctx.getProduct();

        Customer customer = ctx.getCustomer();
        String trxId = ctx.getTrxId();

        log.debug(trxId + " BasicConvergenceSiebelCallListStep starts");

        String ncstStr = null;
        String nprdStr = null;
        // Both values stay null when the product has no external details. A null NPRD later skips
        // the profile-based segment and the TCNPRD field, and a null NCST skips TCNCST.
        if (product.getProductExternalDetails() != null
                && product.getProductExternalDetails().getCrmNcst() != null) {
            ncstStr = String.valueOf(product.getProductExternalDetails().getCrmNcst());
        }
        if (product.getProductExternalDetails() != null
                && product.getProductExternalDetails().getCrmNprd() != null) {
            nprdStr = String.valueOf(product.getProductExternalDetails().getCrmNprd());
        }
        log.debug("NPRD: " + nprdStr + ", NCST: " + ncstStr);

        TCWFCampaignCallIn_RunProcess_Input input = new TCWFCampaignCallIn_RunProcess_Input();
        input.setSystem_Id(BASIC_CONVERGENCE_INTEGRATION_ID_PREFIX);
        // The last modifier is preferred. When there is none, the entry user must be set, or this
        // throws NullPointerException.
        if (order.getModifyUser() != null) {
            input.setUser_Id(order.getModifyUser().getUsername());
        } else {
            input.setUser_Id(order.getEntryUser().getUsername());
        }

        input.setOperation_Code("IS0053");
        input.setProcess_Code("TCWFCampaignCallIn");
        input.setTransaction_Id(trxId);
        input.setTransaction_Date(dateFormat.format(new Date(System.currentTimeMillis())));
        log.debug("TRX ID :" + trxId + ", User ID:  " + input.getUser_Id());

        Tccampaignlistcontactcxol contactxcol = new Tccampaignlistcontactcxol();
        // Example: product id 42 gives contact id "100542". The asset integration id below is
        // built the same way, so the two ids always match.
        contactxcol.setId(new StringBuilder(BASIC_CONVERGENCE_INTEGRATION_ID_PREFIX).append(product.getId()).toString());
        contactxcol.setTCAssetTarget("User");
        contactxcol.setTCCampaignName("OTD");

        try {
            // The default segment is read before any remote call, so if this lookup throws,
            // execute ends before Toska is contacted.
            String segment = getActiveReferenceDescriptionEnsureSingleEntry("VBC_1005OTDDIGER");

            GenericClubOperations genericClubOperationsEJB = (GenericClubOperations) AbiConnectionHelper.getEJB("GenericClubOperationsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
            CustomerOperations customerOperationsEJB = (CustomerOperations) AbiConnectionHelper.getEJB("CustomerOperationsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
            // A "0" query status for club "13" selects the GOLD entry. Otherwise club "3" is
            // queried and "0" selects the FC entry. Otherwise the NPRD profile may supply the
            // entry name, and any other outcome keeps the default.
            OperationResultClubAndRankStatus clubAndRankStatus = genericClubOperationsEJB.getClubandRankStatus(String.valueOf(product.getGsmno()), "13", null);
            log.debug("Platinium id=3 icin clubAndRankStatus.getQueryStatus(): " + clubAndRankStatus.getQueryStatus());


            if ("0".equals(clubAndRankStatus.getQueryStatus())) {
                segment = getActiveReferenceDescriptionEnsureSingleEntry("VBC_1005OTDGOLD");
            } else {

                clubAndRankStatus = genericClubOperationsEJB.getClubandRankStatus(String.valueOf(product.getGsmno()), "3", null);
                log.debug("Gold Club id=13 icin clubAndRankStatus.getQueryStatus(): " + clubAndRankStatus.getQueryStatus());

                if ("0".equals(clubAndRankStatus.getQueryStatus())) {
                    segment = getActiveReferenceDescriptionEnsureSingleEntry("VBC_1005OTDFC");
                } else if (nprdStr != null) {

                    // This branch runs only when nprdStr is set. Without it, the segment keeps the
                    // VBC_1005OTDDIGER default, as the profile lookup needs a numeric
                    // value.
                    Profile profile = customerOperationsEJB.getProfileValue(new Long(nprdStr), null, new Integer(8));
                    log.debug("Segment bilgisi profile.getProfileValueName(): " + profile.getProfileValueName());
                    // A null or empty profile value name keeps the default segment. A name with no
                    // reference entry is only logged, so the default segment is still sent.
                    if (profile.getProfileValueName() != null && !"".equals(profile.getProfileValueName())) {
                        try {
                            segment = getActiveReferenceDescriptionEnsureSingleEntry("VBC_" + profile.getProfileValueName());
                        } catch (AbiException e) {
                            // ABI.TREFERENCE tablosunda tanim bulunamadi
                            log.error("BasicConvergenceSiebelCallListStep:execute ABI.TREFERENCE tablosunda VBC_" + profile.getProfileValueName()
                                    + "tipinde bir tanim bulunamadi. Segment bilgisi VBC_1005OTDDIGER icin tanimlandigi sekilde gonderilecektir.");
                        }
                    }
                }
            }
            // Any exception in this block leaves execute, whether it is wrapped below or not, so
            // the request is never sent unless this line has run.
            contactxcol.setTCPrimaryListName(segment);


        } catch (RemoteException e) {
            log.error("RemoteException hatasi alindi: ", e);
            e.printStackTrace();

            // RemoteException, ToskaException and NamingException are each wrapped as an
            // AbiException with id 18 and the cause's message in the GUI description. Other
            // runtime exceptions pass through unwrapped.
            AbiException abiExp = new AbiException();
            abiExp.setGuiDescription("BConvValidateWS EnqueueToAQ web servisi ile baglanti kurarken hata alindi: " + e.getMessage());
            abiExp.setId(18);
            throw abiExp;
        } catch (ToskaException e) {
            log.error("ToskaException hatasi alindi: ", e);
            e.printStackTrace();
            AbiException abiExp = new AbiException();
            abiExp.setGuiDescription("BConvValidateWS EnqueueToAQ adiminda hata alindi: " + e.getMessage());
            abiExp.setId(18);
            throw abiExp;
        } catch (NamingException e) {
            log.error("NamingException hatasi alindi: ", e);
            e.printStackTrace();
            AbiException abiExp = new AbiException();
            abiExp.setGuiDescription("BConvValidateWS EnqueueToAQ adiminda hata alindi: " + e.getMessage());
            abiExp.setId(18);
            throw abiExp;
        }

        SimpleDateFormat entryDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // currentdate is formatted here first and then shifted in place for the deadline field.
        // The formatting must stay before that shift.
        Date currentdate = new Date(System.currentTimeMillis());
        String entryDate = entryDateFormat.format(currentdate);
        log.debug(" BasicConvergenceSiebelCallListStep entryDate = " + entryDate);
        contactxcol.setTCCommonField1(entryDate);

        // Only the reason id is null-checked, so getProductProperty() and getInformationReason()
        // must be non-null. An id of 0 counts as no reason and leaves field 2 unset.
        if (product.getProductProperty().getInformationReason().getId() != null &&
                product.getProductProperty().getInformationReason().getId().intValue() != 0) {
            List<Reason> reasonList = productOperationsDAO.getPublishReasonValue(new Long(product.getProductProperty().getInformationReason().getId().longValue()));
            // Only the first returned reason is used, and an empty list throws
            // IndexOutOfBoundsException.
            contactxcol.setTCCommonField2(reasonList.get(0).getDescription());
        }

        Tariff tariff = AtomQueryOperationsClient.getTariffInfo(product.getRatePlan().getId(), product.getPaymentType());
        List<RatePlanServiceDetail> listRatePlanServiceDetail = AtomQueryOperationsClient.getAvailableRatePlanOptionsDetailsInfo(product.getRatePlan().getId().intValue(), new Long(
                AbiHelper.returnProductType(product)), order.getEntryUser().getApplication().getId().intValue(), "VTARIFF_CHNL_OPR_FOR_BASIC_CONVERGENCE");
        String optionDesc = null;
        // Scans every option detail and keeps the description of the last one whose type id equals
        // the plan's optional service code parsed as an int. A null or non-numeric code throws
        // NumberFormatException.
        for (RatePlanServiceDetail ratePlanServiceDetail : listRatePlanServiceDetail) {
            if (ratePlanServiceDetail.getRatePlanOptionTypeLimit().getRatePlanOptionType().getId() == Integer.parseInt(product.getRatePlan().getOptionalServiceCode())) {
                optionDesc = ratePlanServiceDetail.getRatePlanOptionTypeLimit().getRatePlanOptionType().getDescription();
            }
        }
        // When no option matched, string concatenation writes optionDesc as "null", giving for
        // example "TariffX - null".
        contactxcol.setTCCommonField3(tariff.getDescription() + " - " + optionDesc);

        // setHours carries the overflow into the following days, so this is the entry time plus 42
        // hours: 10:00 on the 1st becomes 04:00 on the 3rd.
        currentdate.setHours(currentdate.getHours() + 42);
        contactxcol.setTCCommonField4(entryDateFormat.format(currentdate));

        contactxcol.setTCCustomerTarget("Individual");
        contactxcol.setTCIgnoreFlag("N");
        contactxcol.setTCIgnorePortfolio("N");

        log.debug("GSM NO: " + product.getGsmno() + ", order entry date: " + order.getEntryDate() + ", product ID: " + product.getId());

        if (ncstStr != null) {
            contactxcol.setTCNCST(ncstStr);
        }

        // Example: GSM number 5001234567 becomes "+905001234567". TCGsm below uses the bare number
        // without the prefix.
        String irtibatNo = "+90" + String.valueOf(product.getGsmno());
        log.debug("CONTACT PHONE -->" + irtibatNo);
        contactxcol.setTCPhone1(irtibatNo);
        // The array holds a reference to the contact, so the asset and owner lists attached to it
        // afterwards still reach the request.
        input.setListOfTciocampaigncalllistcxol(new Tccampaignlistcontactcxol[]{contactxcol});

        Tcassetresponsecxol tcassetresponsecxol = new Tcassetresponsecxol();
        if (nprdStr != null) {
            tcassetresponsecxol.setTCNPRD(nprdStr);
        }
        tcassetresponsecxol.setTCGsm(String.valueOf(product.getGsmno()));
        tcassetresponsecxol.setTCIntegrationId(new StringBuilder(BASIC_CONVERGENCE_INTEGRATION_ID_PREFIX).append(product.getId()).toString());

        contactxcol.setListOfTcassetresponsecxol(new Tcassetresponsecxol[]{tcassetresponsecxol});

        //---------- owner

        Tcsuspectcxol tcsuspectcxol = new Tcsuspectcxol();
        // Non-personal customers get an empty suspect record, and that record is still attached to
        // the contact.
        if (customer instanceof PersonalCustomer) {
            PersonalCustomer personalCustomer = (PersonalCustomer) customer;
            tcsuspectcxol.setFirstName(personalCustomer.getFirstName());
            tcsuspectcxol.setLastName(personalCustomer.getLastName());

            tcsuspectcxol.setTCFullCorporateName("-");
            tcsuspectcxol.setTCUserType("Individual");

            log.debug("Customer is personal customer: firstName: " + personalCustomer.getFirstName() + ", lastName" + personalCustomer.getLastName());
        }

        contactxcol.setListOfTcsuspectcxol(new Tcsuspectcxol[]{tcsuspectcxol});

        try {
            // From here on, every failure becomes an AbiException, including a missing or
            // malformed URL and SOAP faults. The AbiException raised for a bad reply code is
            // rethrown unchanged, so its error code and type are kept.
            String urlString = AbiConfigurator.getProperty("MIMZA_SIEBEL_INT_CAMP_CALLIN_URL");
            URL url = new URL(urlString);

            ESB_CampaignCallInRS_Service service = new ESB_CampaignCallInRS_ServiceLocator();
            TCWFCampaignCallIn tcWFCampaignCallIn = service.get__soap_CampaignCallInRS_TCWFCampaignCallIn(url);

            TCWFCampaignCallIn_RunProcess_Output output = tcWFCampaignCallIn.TCWFCampaignCallIn_RunProcess(input);

            log.info("BasicConvergenceSiebelCallListStep output.getError_spcCode(): " + output.getError_spcCode() + " , output.getError_spcMessage() : " + output.getError_spcMessage());
            // Only the exact string "0" counts as success, so a null code also fails.
            if (!"0".equals(output.getError_spcCode())) {

                AbiException abiException = new AbiException();
                abiException.setErrorCode("PAYMENT_TYPE_CHANE_SIEBEL_INTEGRATION");
                abiException.setGuiDescription("Siebel'da \u00c3\u0096deme Tipi De\u00c4\u009fi\u00c5\u009fikli\u00c4\u009fi Arama Kayd\u00c4\u00b1 Olu\u00c5\u009ftururken Hata Al\u00c4\u00b1nd\u00c4\u00b1 : " + output.getError_spcMessage());
                abiException.setErrorType(5);
                throw abiException;
            }

        } catch (AbiException ex) {
            log.error("AbiException", ex);
            throw ex;
        } catch (Exception ex) {
            log.error("Siebel'da \u00c3\u0096deme Tipi De\u00c4\u009fi\u00c5\u009fikli\u00c4\u009fi Arama Kayd\u00c4\u00b1 Olu\u00c5\u009ftururken Hata Al\u00c4\u00b1nd\u00c4\u00b1 : ", ex);
            // Any other exception is wrapped with id 18 and kept as the cause.
            AbiException abiException = new AbiException(18, ex);
            abiException.setGuiDescription("Siebel'da \u00c3\u0096deme Tipi De\u00c4\u009fi\u00c5\u009fikli\u00c4\u009fi Arama Kayd\u00c4\u00b1 Olu\u00c5\u009ftururken Hata Al\u00c4\u00b1nd\u00c4\u00b1 : " + ex.getMessage());
            throw abiException;
        }
    }
}
