/*
 * Assembles one campaign call-list contact for a mobile signature subscription and posts it over
 * SOAP to the endpoint configured under MIMZA_SIEBEL_INT_CAMP_CALLIN_URL. execute reads the order,
 * product and customer from the ProcessContext and fills the contact's recall time, phone and
 * NCST/NPRD codes. It then nests one asset-response record with status "New" and one suspect
 * record describing the customer inside that contact. An optional simNo, set before execute, moves
 * the recall time forward. A non-zero service error code or any other failure surfaces as an
 * AbiException.
 */
package com.sysabex.abi.process.step.mimza;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn.ESB_CampaignCallInRS_Service;
import tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn.ESB_CampaignCallInRS_ServiceLocator;
import tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn.TCWFCampaignCallIn;
import tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn.TCWFCampaignCallIn_RunProcess_Input;
import tr.com.sysabex.www.siebel.CC2.TCWFCampaignCallIn.TCWFCampaignCallIn_RunProcess_Output;
import tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tcassetresponsecxol;
import tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tccampaignlistcontactcxol;
import tr.com.sysabex.www.xml.CC2.TCIOCampaignCallListCXOL.Tcsuspectcxol;

public class MimzaSiebelCalllistStep extends AbstractStep {

    /**
     * Shared with MimzaSiebelAssetResponseStep, so both steps derive the same integration id from
     * a product id; for example, product 4711 gives "MI4711".
     */
    public static final String MIMZA_INTEGRATION_ID_PREFIX = "MI";

    /**
     * Number of days the recall time is pushed forward, both for requests from the "Simkart" user
     * and when simNo is set.
     */
    public static final int SIMCARD_CHANGE_DAY_COUNT = 3;

    /**
     * Per-instance state read by execute. Null or blank leaves the recall time that was chosen
     * from the modifying user.
     */
    private String simNo = null;

    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        // A fresh formatter is created on each call, so no locking is needed. The month comes
        // before the day here, unlike the day-first format in MimzaSiebelAssetResponseStep.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Order order = ctx.getOrder();
        Product product = ctx.getProduct();
        Customer customer = ctx.getCustomer();
        String trxId = ctx.getTrxId();
        String dt = "";
        log.debug(trxId + " MimzaSiebelCalllistStep starts");

        String ncstStr = null;
        String nprdStr = null;

        // Both codes stay null when the product has no external details or the value is missing.
        // Null codes are then left out of TCNCST and TCNPRD below.
        if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getCrmNcst() != null) {
            ncstStr = String.valueOf(product.getProductExternalDetails().getCrmNcst());
        }

        if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getCrmNprd() != null) {
            nprdStr = String.valueOf(product.getProductExternalDetails().getCrmNprd());
        }
        log.debug("NPRD: " + nprdStr + ", NCST: " + ncstStr);

        TCWFCampaignCallIn_RunProcess_Input input = new TCWFCampaignCallIn_RunProcess_Input();
        input.setSystem_Id("1026");
        if (order.getModifyUser() != null)
            input.setUser_Id(order.getModifyUser().getUsername());
        else
            // no modifying user set, fall back to the order's entry user
            input.setUser_Id(order.getEntryUser().getUsername());

        input.setOperation_Code("IS0053");
        input.setProcess_Code("TCWFCampaignCallIn");
        input.setTransaction_Id(trxId);
        input.setTransaction_Date(dateFormat.format(new Date(System.currentTimeMillis())));
        log.debug("TRX ID :" + trxId + ", User ID:  " + input.getUser_Id());

        Tccampaignlistcontactcxol contactxcol = new Tccampaignlistcontactcxol();
        contactxcol.setId("NoMatch");
        contactxcol.setTCAssetTarget("User");
        contactxcol.setTCCampaignName("MOBILESIGNATURE");
        contactxcol.setTCPrimaryListName("1026MOBILESIGNATURE");
        contactxcol.setTCCommonField1(dateFormat.format(order.getEntryDate()));
        contactxcol.setTCCommonField1(String.valueOf(product.getGsmno()));
        contactxcol.setTCCustomerTarget("Individual");
        contactxcol.setTCDescription("Mobil \u0130mza Abonelik");
        contactxcol.setTCIgnoreFlag("N");

        // requests by the "Simkart" user are recalled after SIMCARD_CHANGE_DAY_COUNT days, all others right away
        if (order.getModifyUser() == null || !"Simkart".equals(order.getModifyUser().getUsername())) {
        	contactxcol.setTCRecallDatetime(dateFormat.format(new Date()).toString());
        }
        else {
        	  // Calendar.add rolls over month and year boundaries, so the recall lands three days
        	  // from now at the same time of day.
        	  Calendar c = Calendar.getInstance();
        	  c.setTime(new Date());
        	  c.add(Calendar.DATE, SIMCARD_CHANGE_DAY_COUNT);
        	  dt = dateFormat.format(c.getTime());
        	  contactxcol.setTCRecallDatetime(dt);
        }
        
        log.debug("GSM NO: " + product.getGsmno() + ", order entry date: " + order.getEntryDate() + ", product ID: " + product.getId());

        // with a new SIM number set, recall after SIMCARD_CHANGE_DAY_COUNT days
        if (getSimNo() != null && !getSimNo().trim().equals("")) {
            // This runs after the Simkart choice, so a non-blank simNo overrides whichever recall
            // time was set above. The date comes from MobilImzaUtil.dateAdd with DAY_OF_MONTH and
            // the same day count.
            contactxcol.setTCRecallDatetime(dateFormat.format(MobilImzaUtil.dateAdd(Calendar.DAY_OF_MONTH, SIMCARD_CHANGE_DAY_COUNT)));
        }

        // The sort key is the submission time, in the same month-first format.
        contactxcol.setTCSort(dateFormat.format(new Date(System.currentTimeMillis())));

        if (ncstStr != null)
            contactxcol.setTCNCST(ncstStr);

        // String concatenation turns a missing code into the text "null", so both parameters are
        // always present; for example, it gives "selectedNcstPC=null&selectedNprdPC=42" when only
        // NPRD exists.
        contactxcol.setTCURLDynamicParams("selectedNcstPC=" + ncstStr + "&selectedNprdPC=" + nprdStr);

        // Data products (PostPaidMbb, PrePaidMbb and Hsds) take their contact phone from the
        // product's addresses, and their CommonField1 is replaced by fixed text.
        if (product instanceof PostPaidMbb || product instanceof PrePaidMbb || product instanceof Hsds) {
            // The preference picks the address type: 0 selects type 101 and 1 selects type 102.
            // Any other value matches no address.
            Long mimzaCommunicationRefId = product.getProductPreferences().getMimzaCommunicationRefId();
            String irtibatNo = "";
            if (product.getAddresses() != null) {
                Address[] addressArr = new Address[product.getAddresses().length];
                addressArr = product.getAddresses();
                // The first address with usage 160, a non-null address1 and the preferred type
                // wins, and the loop stops there.
                for (int n = 0; n < addressArr.length; n++) {
                    Address tempAddress = new Address();
                    tempAddress = addressArr[n];
                    if (tempAddress.getAddressRefUsage() != null && tempAddress.getAddressRefUsage().intValue() == 160 && tempAddress.getAddress1() != null) {
                        if (tempAddress.getAddresRefType().intValue() == 101 && mimzaCommunicationRefId == 0) {
                            irtibatNo = tempAddress.getAddress1();
                            break;
                        } else if (tempAddress.getAddresRefType().intValue() == 102 && mimzaCommunicationRefId == 1) {
                            irtibatNo = tempAddress.getAddress1();
                            break;
                        }
                    }
                }
            }
            // When no address matched, irtibatNo is still empty, so the phone sent is only the
            // "+90" prefix.
            irtibatNo = "+90" + irtibatNo;
            log.debug("CONTACT PHONE FOR MBB AND HSDS PRODUCTS -->" + irtibatNo);
            contactxcol.setTCPhone1(irtibatNo);
            contactxcol.setTCCommonField1("Data hattidir, irtibat telden arayiniz.");
        }

        input.setListOfTciocampaigncalllistcxol(new Tccampaignlistcontactcxol[]{contactxcol});

        //Create Tcassetresponse set List
        Tcassetresponsecxol tcassetresponsecxol = new Tcassetresponsecxol();

        if (nprdStr != null)
            tcassetresponsecxol.setTCNPRD(nprdStr);

        tcassetresponsecxol.setTCGsm(String.valueOf(product.getGsmno()));
        // The same id is sent later by MimzaSiebelAssetResponseStep, together with its own status
        // for this product.
        tcassetresponsecxol.setTCIntegrationId(MIMZA_INTEGRATION_ID_PREFIX + product.getId());
        tcassetresponsecxol.setTCStatus("New");
        contactxcol.setListOfTcassetresponsecxol(new Tcassetresponsecxol[]{tcassetresponsecxol});

        //Create Tcsuspect set List
        Tcsuspectcxol tcsuspectcxol = new Tcsuspectcxol();
        // Any customer that is not a PersonalCustomer is cast to CompanyCustomer. In both branches
        // the fields that do not apply are filled with "-".
        if (customer instanceof PersonalCustomer) {
            PersonalCustomer personalCustomer = (PersonalCustomer) customer;
            tcsuspectcxol.setFirstName(personalCustomer.getFirstName());
            tcsuspectcxol.setLastName(personalCustomer.getLastName());
            tcsuspectcxol.setTCFullCorporateName("-");
            tcsuspectcxol.setTCUserType("Individual");
            log.debug("Customer is personal customer: firstName: " + personalCustomer.getFirstName() + ", lastName" + personalCustomer.getLastName());
        } else {
            CompanyCustomer companyCustomer = (CompanyCustomer) customer;
            tcsuspectcxol.setFirstName("-");
            tcsuspectcxol.setLastName("-");
            tcsuspectcxol.setTCFullCorporateName(companyCustomer.getCompanyName());
            tcsuspectcxol.setTCUserType("Corporate");
            log.debug("Customer is company customer: company Name: " + companyCustomer.getCompanyName());
        }

        contactxcol.setListOfTcsuspectcxol(new Tcsuspectcxol[]{tcsuspectcxol});

        try {
            String urlString = AbiConfigurator.getProperty("MIMZA_SIEBEL_INT_CAMP_CALLIN_URL");
            URL url = new URL(urlString);
            ESB_CampaignCallInRS_Service service = new ESB_CampaignCallInRS_ServiceLocator();
            TCWFCampaignCallIn tcWFCampaignCallIn = service.get__soap_CampaignCallInRS_TCWFCampaignCallIn(url);
            TCWFCampaignCallIn_RunProcess_Output output = tcWFCampaignCallIn.TCWFCampaignCallIn_RunProcess(input);
            // Only the exact string "0" counts as success, and a null code also fails here.
            if (!"0".equals(output.getError_spcCode())) {
                AbiException abiException = new AbiException();
                abiException.setErrorCode("MIMZA_SIEBEL_INTEGRATION");
                abiException.setGuiDescription("Siebel'da Mobil imza arama kayd\u0131 olu\u015ftururken hata alindi : " + output.getError_spcMessage());
                abiException.setErrorType(5);
                throw abiException;
            }
        } catch (AbiException ex) {
            // This catch covers the service-error exception built just above, and it is rethrown
            // unchanged so the generic handler does not replace it.
            log.error("AbiException", ex);
            throw ex; //user friendly mesaji ikinci exception ile ezmeyelim.
        } catch (Exception ex) {
            // Every other failure becomes error 18 with the cause kept and its message appended to
            // the GUI text; this includes a malformed URL or a SOAP fault.
            log.error("Siebel'da Mobil imza arama kayd\u0131 olu\u015ftururken hata alindi", ex);
            AbiException abiException = new AbiException(18, ex);
            abiException.setGuiDescription("Siebel'da Mobil imza arama kayd\u0131 olu\u015ftururken hata alindi : " + ex.getMessage());
            throw abiException;
        }
    }

    public String getSimNo() {
        return simNo;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }
}
