/*
 * Runs the chain of pre-checks for a number port-in order and stops the order by throwing an
 * AbiException, carrying an id, error code or GUI text, at the first check that fails. execute
 * hands the order, customer, product and transaction id from the ProcessContext to
 * doPortinControl, which calls each check in a fixed sequence, so a failure skips every later
 * check. normalizeProduct runs early and fills in an empty campaign, campaign description and
 * reason, so the checks after it see non-null values. The checks query the DAOs inherited from
 * AbstractControlStep and remote EJBs looked up through AbiConnectionHelper. The public SIM checks
 * can also be called on their own with plain values.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.jdbc.validation.JDBCReferenceGsmValidationDAO;
import com.sysabex.abi.ejb.common.CommonOperations;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductProperty;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.process.MnpPortinProcess;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.AbiHelper;
import com.sysabex.abi.utils.OrderCountUtil;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.abi.utils.ReferenceGsmValidationUtil;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.abi.utils.portin.ContractHistoryInfo;
import com.sysabex.abi.utils.portin.FuzzyMatchingInfo;
import com.sysabex.abi.utils.toska.RatePlanOperationsClient;
import com.sysabex.toska.ejb.YTSLegalFollowUpOperations;
import com.sysabex.toska.ejb.dai.post.CustomerDAI;
import com.sysabex.toska.model.Status;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.subscription.Operation;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Portin operasyonu için kontrollerin yapılmasını sağlayan adım.
 */
@SuppressWarnings({ "unchecked","rawtypes" })
public class PortinControlStep extends AbstractControlStep {

    protected JDBCReferenceGsmValidationDAO referenceGsmValidationDAO = new JDBCReferenceGsmValidationDAO();
    
    // Unpacks the context and runs the whole check chain; any AbiException thrown by a check
    // propagates unchanged and fails the step.
    @Override
    public void execute(final ProcessContext ctx) throws AbiException {
        doPortinControl(ctx.getOrder(), ctx.getCustomer(), ctx.getProduct(), ctx.getTrxId());
    }

    // Ignores the context and returns the NEEDS_QUEUE constant inherited from the parent step.
    @Override
    public boolean needsQueue(ProcessContext ctx){
    	return NEEDS_QUEUE;
    }

    /**
     * Portin için tüm kontrolleri sırayla çalıştırır.
     */
    private void doPortinControl(final Order order, final Customer customer, final Product product, String trxId) throws AbiException {

        // Each debug line is prefixed with the transaction id and names the last check that
        // passed, so the log shows where a rejected order stopped.
        log.debug(trxId+" PortinControlStep --> formatControlling");
        formatControlling(product, customer);

        log.debug(trxId+" PortinControlStep --> after formatControlling");
        normalizeProduct(product);

        log.debug(trxId+" PortinControlStep --> after normalizeProduct");
        checkIsActiveInSysabex(product);

        log.debug(trxId+" PortinControlStep --> after checkIsActiveInSysabex");
        // The Mernis check is a separate step object, given the order's last modified user
        // together with the customer and order.
        new CheckMernisIntegrationStep().execute(order.findLastModifiedUser(), customer, order);

        log.debug(trxId+" PortinControlStep --> after CheckMernisIntegrationStep");
        checkWaitingOtherOperations(product);

        log.debug(trxId+" PortinControlStep --> after checkWaitingOtherOperations");
        checkSimCardStatus(product, order);

        log.debug(trxId+" PortinControlStep --> after checkSimCardStatus");
        checkSimHLRConsistency(product);

        log.debug(trxId+" PortinControlStep --> after checkSimHLRConsistency");
        OrderUtil.checkRatePlanField(order, product);

        log.debug(trxId+" PortinControlStep --> after checkTariffField");
        RatePlanOperationsClient.checkIfKampusExist(customer, product);

        log.debug(trxId+" PortinControlStep --> after checkIfKampusExist");

        // The GSM number protocol check runs only when the product property exists and holds a
        // non-empty old SIM number; a missing property or an empty string skips it.
        if (product.getProductProperty() != null && product.getProductProperty().getOldSimno() != null && product.getProductProperty().getOldSimno().length() > 0) {
            checkGsmNoProtocol(order, product);
            log.debug(trxId+" PortinControlStep --> after checkGsmNoProtocol");
        }

        checkDealerCode(order, product);
        log.debug(trxId+" PortinControlStep --> after checkDealerCode");
        checkTamCode(order, product);
        log.debug(trxId+" PortinControlStep --> after checkTamCode");
        checkCustTypeCampaign(customer, order, product);
        log.debug(trxId+" PortinControlStep --> after checkCustTypeCampaign");
        checkCampaign(order, product);
        log.debug(trxId+" PortinControlStep --> after checkCampaign");
        checkZipCode(order, product);
        log.debug(trxId+" PortinControlStep --> after checkZipCode");
        checkDualNumber(order, product);
        log.debug(trxId+" PortinControlStep --> after checkDualNumber");
        checkKayitDisiCihaz(order, product);
        log.debug(trxId+" PortinControlStep --> after checkKayitDisiCihaz");
        ctrlIsVIP(order, product, customer);
        log.debug(trxId+" PortinControlStep --> after ctrlIsVIP");
        checkYts(product, customer, order);
        log.debug(trxId+" PortinControlStep --> after checkYts");
        checkBlackList(product, customer, order);
        log.debug(trxId+" PortinControlStep --> after checkBlackList");
        checkSimTypeMimza(product, order);
        log.debug(trxId+" PortinControlStep --> after checkSimTypeMimza");
        checkBarcode(product, order);
        log.debug(trxId+" PortinControlStep --> after checkBarcode");
        ctrlTariffGroup(order, product);
        log.debug(trxId+" PortinControlStep --> after ctrlTariffGroup");
        checkSalesRestrictions(order, product, customer);
        log.debug(trxId+" PortinControlStep --> after checkDealerSalesRestrictions");
        
        // A fresh ReferenceGsmValidationUtil performs the final check on the reference GSM of the
        // order, product and customer.
        ReferenceGsmValidationUtil refUtil = new ReferenceGsmValidationUtil();
		refUtil.validateReferenceGsm(order, product, customer);

        log.debug(trxId+" PortinControlStep --> after validateReferenceGsm");

        
    }

    // Replaces a null campaign, a null campaign description (with an empty string) and a null
    // reason with defaults, then requires a rate plan of origin type 1 that has an id, otherwise
    // it throws TD100.
    private void normalizeProduct(final Product product) throws AbiException {
        if (product.getCampaign() == null) {
            product.setCampaign(new Campaign());
        }
        if (product.getCampaign().getDescription() == null) {
            product.getCampaign().setDescription("");
        }
        if (product.getReason() == null) {
            product.setReason(new Reason());
        }

        // Either case fails: no rate plan for origin type 1, or one whose id is null.
        if (product.getRatePlanByOriginType(1) == null || product.getRatePlanByOriginType(1).getId() == null) {
            final AbiException abiException = new AbiException();
            abiException.setErrorCode("TD100");
            throw abiException;
        }
    }

    // Asks the workflow DAO for other orders waiting on the same GSM number under order type 20,
    // passing this product's id. A null or empty list passes. Otherwise every description is
    // appended with a trailing '#', the last '#' is cut off and the text goes into EW20001 with id
    // 448. With descriptions A and B the GUI text becomes "Bekleyen Talep Tipi/Tipleri: A#B".
    private void checkWaitingOtherOperations(Product product) throws AbiException {
        String gsmNo = product.getGsmno().toString();
        Integer orderTypeId = 20;

        List<Option> waitingOtherOperList = workflowOperationsDAO.checkOtherOrdersWaiting(gsmNo, orderTypeId, product.getId());
        String concatinatedExpStr = null;
        Iterator iter;
        Option waitingOper;

        if (waitingOtherOperList != null && waitingOtherOperList.isEmpty() == false) {
            iter = waitingOtherOperList.iterator();
            concatinatedExpStr = "Bekleyen Talep Tipi/Tipleri: ";

            while (iter.hasNext()) {
                waitingOper = (Option) iter.next();
                concatinatedExpStr += waitingOper.getDescription() + "#";
            }

            // The list is non-empty here, so the string ends in '#' and dropping the last
            // character leaves only separators between descriptions.
            concatinatedExpStr = concatinatedExpStr.substring(0, concatinatedExpStr.length() - 1); // Remove last "#" char
            final AbiException abiExp = new AbiException();
            abiExp.setGuiDescription(concatinatedExpStr);
            abiExp.setErrorCode("EW20001");
            abiExp.setId(448);
            throw abiExp;
        }
    }

    // Runs only when a barcode value is present. Both DAO lookups are made before either result is
    // tested. A non-empty used-barcode list and a validity result equal to "H" raise the same
    // EB10048 error, with type 5 and id 458.
    private void checkBarcode(Product product, Order order) throws AbiException {
        if (product.getBarCodeInfo() != null && product.getBarCodeInfo().getBarcodeValue() != null) {
            List checkIfBarCodeUsed = new ArrayList();
            String tdcControl = null;
            checkIfBarCodeUsed = productOperationsDAO.getIfBarCodeUsed(product, order);
            tdcControl = productOperationsDAO.checkIfBarcodeIsValid(0L, product.getBarCodeInfo().getBarcodeValue(), null);

            if (checkIfBarCodeUsed != null && !checkIfBarCodeUsed.isEmpty() && checkIfBarCodeUsed.size() > 0) {
                final AbiException abiException = new AbiException();
                abiException.setErrorCode("EB10048");
                abiException.setErrorType(5);
                abiException.setId(458);
                throw abiException;

            }
            if ("H".equals(tdcControl)) {
                final AbiException abiException = new AbiException();
                abiException.setErrorCode("EB10048");
                abiException.setErrorType(5);
                abiException.setId(458);
                throw abiException;
            }

        }

    }

    // Applies only to product type 1, which the code treats as postpaid. For a reactivation, the
    // CRM ncst from the product's external details is checked. Otherwise the check runs only when
    // the contract history resolves to the same customer with an incompatible service type, using
    // that customer's id. Every exception, checked or not, is converted with
    // AbiException.asAbiException.
    private void checkYts(Product product, Customer customer, Order order) throws AbiException {

    	 try {
                log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ": hello from checkYts..");

                boolean isPostpaid =       product.getProductType().intValue() == 1;
                log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ", isPostpaid=" + isPostpaid);
                
                if (isPostpaid) {
                    boolean isReactivation = OrderUtil.isReactivation(order, product);
                    log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ", isReactivation=" + isReactivation);
                    
                    String msisdn = String.valueOf(product.getGsmno());
                    
                    if (isReactivation) {
                        checkYts(product, order, msisdn, String.valueOf(product.getProductExternalDetails().getCrmNcst()));
                    } else {
                        Integer ncstOfSameCustomerWithDifferentServiceType = getNcstIfSameCustomerWithDifferentServiceType(product, order);
                        
                        boolean isSameCustomerWithDifferentServiceType = ncstOfSameCustomerWithDifferentServiceType != null;
                        log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ", ncstOfSameCustomerWithDifferentServiceType=" + ncstOfSameCustomerWithDifferentServiceType 
                                  + ", isSameCustomerWithDifferentServiceType=" + isSameCustomerWithDifferentServiceType);
                        
                        if (isSameCustomerWithDifferentServiceType) {
                            checkYts(product, order, msisdn, ncstOfSameCustomerWithDifferentServiceType.toString());
                        }
                    }
                }
            }
            catch (Exception e) {
                  throw AbiException.asAbiException(e);
            }
                
    }

    // Looks up the YTS EJB on each call and reads the status for the msisdn and ncst pair. Status
    // -1 throws AbiException(18) with the returned description as GUI text, status 1 throws
    // AbiException(792), and any other code lets the order continue.
    private void checkYts(Product product, Order order, String msisdn, String ncst) throws Exception {

    	 log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ", msisdn=" + msisdn 
         	                 + ", ncst=" + ncst);

         YTSLegalFollowUpOperations ytsEjb = (YTSLegalFollowUpOperations)AbiConnectionHelper.getToskaEJB("YTSLegalFollowUpOperationsEJB");
         Status ytsStatus = ytsEjb.readYtsStatus(msisdn, ncst);

         int statusCode = ytsStatus.getStatusCode();
         String statusDesc = ytsStatus.getStatusDesc();

         log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ", ytsStatus=" + statusCode + ", ytsStatusDesc=" + statusDesc);

         switch (statusCode) {
	         case -1: {
	             AbiException abiException = new AbiException(18);
	             abiException.setGuiDescription(statusDesc);
	             throw abiException;
	         }
	         case 1: {
	             throw new AbiException(792);
	         }
	    }
}

    // Returns the customer id of the number's previous contract only when three conditions hold:
    // history exists, the fuzzy match marks the person as the same, and the service types are
    // incompatible. In every other case it returns null, and the caller then skips the YTS check.
    // The remote user is built from the entry user's username, used for both uid fields, and from
    // the channel of its application id.
    private Integer getNcstIfSameCustomerWithDifferentServiceType(Product product, Order order) throws Exception {

        log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ": hello from getNcstIfSameCustomerWithDifferentServiceType..");

        User toskaUser = new User();
        toskaUser.setUid(order.getEntryUser().getUsername());
        toskaUser.setBscsUid(order.getEntryUser().getUsername());
        toskaUser.setChannel(order.getEntryUser().getApplication().getId());

        log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ": reading contract history..");
        ContractHistoryInfo contractHistory = MnpPortinProcess.readContractHistory(product.getGsmno(), toskaUser);
        
        List contractHistoryList = contractHistory.getContractHistory();
        // A null or empty history list means the number had no earlier customer, so the method
        // falls through to return null.
        boolean previouslyExistedCustomer = (contractHistoryList != null) && (contractHistoryList.size() != 0);
       
        log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ", previouslyExistedCustomer=" + previouslyExistedCustomer);
         
        if (previouslyExistedCustomer) {
            log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ", contractHistoryList.size=" + contractHistoryList.size() + ": calculating fuzzy matching..");
 
            int fuzzyMatchingRatio = FuzzyMatchingInfo.getFuzzyMatching(contractHistory.getGsm(), order, product).getRatio();  
            // The match counts as the same customer at a ratio of 80 or more. For example, 80
            // qualifies and 79 returns null.
            boolean sameCustomer = (fuzzyMatchingRatio >= 80);

            log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ", fuzzyMatchingRatio=" + fuzzyMatchingRatio + ", sameCustomer=" + sameCustomer);
            
            if (sameCustomer) {

                log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ": checking if service type compatible..");

                boolean isServiceTypesNotCompatible = !MnpPortinProcess.isServiceTypesCompatible(contractHistory.getGsm(), product);
                 
                log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ", isServiceTypesNotCompatible=" + isServiceTypesNotCompatible);
                 
                 if (isServiceTypesNotCompatible) {
                    log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ": goodbye to getNcstIfSameCustomerWithDifferentServiceType.. returning ncst..");
                    return contractHistory.getGsm().getCustomer().getId();
                 }
            }
        }
         
        log.debug("order.id=" + order.getId() + ", product.id=" + product.getId() + ": goodbye to getNcstIfSameCustomerWithDifferentServiceType.. returning null..");
        return null;
    }
     
         

    // Runs only for product types 1, 3, 4 and 5. The error code passed to both lookups is EB10174
    // for type 1 and EB10040 otherwise. The blacklist query receives 6 for a reactivation and 8
    // otherwise.
    private void checkBlackList(Product product, Customer customer, Order order) throws AbiException {

        if (product.getProductType().intValue() == 1 || 
            product.getProductType().intValue() == 3 || 
            product.getProductType().intValue() == 4 || 
            product.getProductType().intValue() == 5
           ) {

            String errorCode = product.getProductType().intValue() == 1 ? "EB10174" : "EB10040";

            // Black List'te sorgusu yapılıyor
            if (isInBlackList(order, product, OrderUtil.isReactivation(order, product) ? 6 : 8, errorCode)){
                // blacklistTrackInsertForDealerCut always throws, so when the first lookup hits,
                // ctrlBlackListFree is never called.
                blacklistTrackInsertForDealerCut(product, customer, order);
            }

            // A false result from the second check also writes the track record and rejects the
            // order.
            if (!ctrlBlackListFree(customer, product, errorCode)){
                blacklistTrackInsertForDealerCut(product, customer, order);
            }
        }

    }

    /**
     * Blacklist track kaydını ekler ve ürünün akış durumundaki hata koduyla hata fırlatır.
     */
    private void blacklistTrackInsertForDealerCut(Product product, Customer customer, Order order) throws AbiException{
        // The record is inserted with the value 1. The thrown code is read from the product's flow
        // status, not from the errorCode chosen in checkBlackList.
        customerOperationsDAO.blacklistTrackInsertForDealerCut(product, order, customer, new Long(1));
        AbiException abiException = new AbiException();
        abiException.setErrorCode(product.getFlowStatus().getErrorCode());
        throw abiException;
    }

    // Takes the first three digits of the GSM number as the prefix and passes them to checkSimCard
    // with the old SIM number and the operator test. For example, 5321234567 gives "532".
    private void checkSimHLRConsistency(final Product product) throws AbiException {

        final String simNo = product.getSimCard().getSimNo();
        final String gsmno = product.getGsmno().toString();
        final String prefix = gsmno.substring(0, 3);
        final ProductProperty property = product.getProductProperty();

        this.checkSimCard(product.getId(), simNo, prefix, property.getOldSimno(), isSysabexPrefix(product.getGsmno()), product.getGsmno().toString());

    }

    // Applies the checks in order: a SIM number shorter than 18 characters throws id 785, then any
    // waiting type-20 order on the SIM throws. For an own-operator prefix, the SIM must be free
    // and its stored HLR must equal the BSCS HLR of the number. For other prefixes, a different
    // old SIM requires the new SIM to be free with an HLR matching the old one, and an identical
    // old SIM ends the checks. With no old SIM, checkHlrCode decides.
    public void checkSimCard(Long productId, String simNo, String prefix, String oldSimno, boolean isSysabexPrefix, String gsmno) throws AbiException {

        // SIM kart seri numarası 18 karakterden küçük ise hata veriyor.
        if (simNo.length() < 18) {
            final AbiException abiException = new AbiException();
            abiException.setId(785);
            throw abiException;
        }

        // İkinci kontrol
        {
            // Bekleyen talep tipi 20
            checkWaitingOperationsBySimNo(simNo, 20, productId);
        }

        // Üçüncü kontrol
        {
            // Sysabex prefix ise
            if (isSysabexPrefix) {
                // SIM Kart bilgi sorgusu
                checkResourceAvailableInfo(simNo);

                // Veritabanından HLR çekiyoruz
                final int newHlrCode = productOperationsDAO.readSimHlrCode(simNo);
                // BSCS'dan HLR çekiyoruz
                final int hlrFromBscs = productOperationsDAO.getHlrFromBscs(gsmno);

                // For a Sysabex prefix, the HLR code stored for the new SIM must equal the HLR
                // that BSCS holds for the number.
                if (newHlrCode != hlrFromBscs) {
                    // The same EB10060 code with id 471 is used for every HLR mismatch in this
                    // class.
                    final AbiException abiException = new AbiException();
                    abiException.setErrorCode("EB10060");
                    abiException.setId(471);
                    throw abiException;
                }
            }
            else {
                // When the old SIM equals the new one, nothing more is checked in this branch.
                if (oldSimno != null) {
                    if (!oldSimno.equals(simNo)) {
                        // SIM Kart bilgi sorgusu
                        checkResourceAvailableInfo(simNo);
                        // Eski ve yeni SIM Kartların HLR kodlarını kontrol ediyoruz
                        this.checkSimConsistency(simNo, oldSimno);
                    }
                }
                else {
                    this.checkHlrCode(simNo, prefix);
                }
            }
        }

    }

    // Reads the stored HLR code of both SIM numbers and throws EB10060 with id 471 when they
    // differ. For example, 12 and 12 pass, while 12 and 13 fail.
    private void checkSimConsistency(final String simNo, final String oldSimno) throws AbiException {
        // Yeni ve eski SIM kartların HLR kodlarını veritabanından çekiyoruz
        final int newHlrCode = productOperationsDAO.readSimHlrCode(simNo);
        final int oldHlrCode = productOperationsDAO.readSimHlrCode(oldSimno);

        // Eski ve yeni SIM kartların HLR kodları birbirinden farklı ise hata veriyor.
        if (newHlrCode != oldHlrCode) {
            final AbiException abiException = new AbiException();
            abiException.setErrorCode("EB10060");
            abiException.setId(471);
            throw abiException;
        }
    }

    /**
     * SIM numarası için bekleyen başka talep varsa, talep tiplerini içeren bir hata fırlatır.
     */
    public void checkWaitingOperationsBySimNo(final String simNo, final Integer orderTypeId, final Long productId) throws AbiException {

        // Calls size() on the DAO result directly, so the DAO must return a list, possibly empty,
        // not null.
        final List<Option> waitingOtherOperList = orderOperationDAO.checkWaitingOperationsBySimNo(simNo, orderTypeId, productId);
        String concatinatedExpStr;
        Iterator<Option> iter;
        Option waitingOper;

        // Unlike the GSM-based check, the message has no prefix text: descriptions X and Y give
        // "X#Y", thrown with id 80.
        if (waitingOtherOperList.size() > 0) {
            iter = waitingOtherOperList.iterator();
            concatinatedExpStr = "";

            while (iter.hasNext()) {
                waitingOper = iter.next();
                concatinatedExpStr += waitingOper.getDescription() + "#";
            }

            concatinatedExpStr = concatinatedExpStr.substring(0, concatinatedExpStr.length() - 1); // Remove last "#" char
            final AbiException abiExp = new AbiException();
            abiExp.setGuiDescription(concatinatedExpStr);
            abiExp.setId(80);
            throw abiExp;
        }
    }

    // Used only when there is no old SIM and the prefix is not the operator's own. The SIM status
    // field at index 3 must be "r" or "m", otherwise id 145 is thrown. The SIM must then be free,
    // and its HLR code must be among the reserved HLR codes for the numeric prefix; "532" is
    // looked up as 532.
    private void checkHlrCode(final String simNo, final String prefix) throws AbiException {
        // SIM Kart bilgi sorgusu
        final String[] result = productOperationsDAO.execFnSimToDnNumRead(simNo);
        if (!(result[3].equals("r") || result[3].equals("m"))) {
            final AbiException abiException = new AbiException();
            abiException.setId(145);
            throw abiException;
        }
        // SIM Kart bilgi sorgusu
        checkResourceAvailableInfo(simNo);

        // Obtain the HLR Code of the SIM card
        final int hlrCode = productOperationsDAO.readSimHlrCode(simNo);

        // Obtain the reserve HLR codes for the customer's prefix
        final List l = productOperationsDAO.readReservedHlrCodeForPrefix(Integer.valueOf(prefix));

        // If the customer's HLR code is not in the reserve list, prevent the
        // replacement from continuing any further
        if (l.contains(new Integer(hlrCode))) {
        } else {
            final AbiException abiException = new AbiException();
            abiException.setErrorCode("EB10060");
            abiException.setId(471);
            throw abiException;
        }

    }

    // A non-empty channel-info result for this order and product sets the TAP flag, which relaxes
    // the "r" status requirement for a SIM that differs from the old one or when there is no old
    // SIM.
    private void checkSimCardStatus(final Product product, final Order order) throws AbiException {
        final String simNo = product.getSimCard().getSimNo();
        final ProductProperty property = product.getProductProperty();
        final String oldSimno = property.getOldSimno();
        boolean isTAPSecondControl = false;
        
        List chnList = orderOperationDAO.getChannelInfo(order.getId(), product.getId(), 58L, 9L, 27L, 25L);
        
        if(chnList != null && !chnList.isEmpty()){
        	isTAPSecondControl = true;
        }

        this.checkSimCardStatus(simNo, oldSimno, isTAPSecondControl);

    }

    // Convenience overload that runs the status check with the TAP flag off.
    public void checkSimCardStatus(final String simNo, final String oldSimno) throws AbiException {
    	checkSimCardStatus(simNo, oldSimno, false);
    }
    
    // When the new SIM equals the old one, its status must be "d", otherwise id 501 is thrown, and
    // the TAP flag has no effect. In every other case the status at index 3 must be "r" unless the
    // flag is set, otherwise id 145 is thrown.
    public void checkSimCardStatus(final String simNo, final String oldSimno, boolean isTAPSecondControl) throws AbiException {
        if (oldSimno != null) {
            if (oldSimno.equals(simNo)) {
                // SIM Kart bilgi sorgusu
                this.isSimCardStatus(simNo, "d", 501);
            }
            else {
                // SIM Kart bilgi sorgusu
                final String[] result = productOperationsDAO.execFnSimToDnNumRead(simNo);
                if (!result[3].equals("r") && isTAPSecondControl == false) {
                    final AbiException abiException = new AbiException();
                    abiException.setId(145);
                    throw abiException;
                }
            }
        }
        else {
            // SIM Kart bilgi sorgusu
            final String[] result = productOperationsDAO.execFnSimToDnNumRead(simNo);
            if (!result[3].equals("r") && isTAPSecondControl == false) {
                final AbiException abiException = new AbiException();
                abiException.setId(145);
                throw abiException;
            }
        }
    }

    // Reads the SIM's status field and throws the given exception id when the field differs from
    // the expected status.
    private void isSimCardStatus(final String simno, final String status, final int exceptionID) throws AbiException {
        // SIM Kart bilgi sorgusu
        final String[] result = productOperationsDAO.execFnSimToDnNumRead(simno);

        if (result[3].equals(status)) {
        }
        else {
            final AbiException abiException = new AbiException();
            abiException.setId(exceptionID);
            throw abiException;
        }
    }

    // Checks only the first 18 characters of the SIM number; a 20-character number is checked by
    // its first 18, and anything shorter throws id 785. A non-null, non-empty answer from the
    // remote lookup rejects the SIM with E143 and id 80. Errors that are not AbiException, such as
    // a failed EJB lookup, become id 18 with the original message, while AbiExceptions thrown
    // inside the try pass through as they are.
    public void checkResourceAvailableInfo(String simno) throws AbiException {

        final Operation oper = new Operation();
        oper.setCode("1");

        try {
            final CustomerDAI cusdaiOpEjb = (CustomerDAI) AbiConnectionHelper.getToskaEJB("CustomerDAIEJB");

            String simNoStr = StringUtils.left(simno, 18);
            if (simNoStr.length() < 18) {
                final AbiException abiException = new AbiException();

                abiException.setId(785);
                throw abiException;
            }

            final String retunval = cusdaiOpEjb.readResourceAvailableInfoBySimNo(simNoStr);
            if (retunval != null && !retunval.equals("")) {
                final AbiException abiException = new AbiException();
                abiException.setErrorCode("E143");
                abiException.setId(80);
                throw abiException;
            }
        } catch (final Exception e) {
            if (!(e instanceof AbiException)) {
                final AbiException abiException = new AbiException();
                abiException.setId(18);
                abiException.setGuiDescription(e.getMessage());
                throw abiException;
            }
            else {
                throw (AbiException) e;
            }
        }
    }

    // Applies only when the Mimza preference is selected and a SIM number is present. The SIM card
    // type read from the common codes must equal 5, otherwise EB10127 is thrown with type 5 and id
    // 671.
    private void checkSimTypeMimza(Product product, Order order) throws AbiException {
        if (product.getProductPreferences() != null && product.getProductPreferences().getIsMimzaSelected() && product.getSimCard() != null && product.getSimCard().getSimNo() != null) {

            int simtype = this.checkSimTypeMimza(product.getSimCard().getSimNo());
            if (simtype != 5) {

                final AbiException abiException = new AbiException();
                abiException.setErrorCode("EB10127");
                abiException.setErrorType(5);
                abiException.setId(671);
                throw abiException;
            }
        }
    }

    // Parses the first three digits of the number and returns true only when the common codes give
    // operator code 1 for that prefix.
    private boolean isSysabexPrefix(final Long gsm) throws AbiException {

        final String gsmno = gsm.toString();

        final int prefix = Integer.parseInt(gsmno.substring(0, 3));

        // Eğer SYSABEX numarası ise true
        if (commonCodesReadDAO.getOperatorCode(prefix) == 1) {
            return true;
        }
        // Değil ise false
        else {
            return false;
        }

    }

    // Returns the SIM card type that the common-codes DAO stores for the SIM number.
    private int checkSimTypeMimza(String simno) throws AbiException {

        return commonCodesReadDAO.getSimcardType(simno);

    }
    
    // Runs only for payment type 2 and a personal customer, and applies two line limits, both
    // rejected with ES20015 and id 455. The first compares the count for opCode 1 with the
    // nationality-based maximum, using the id of the first active reference Option. The second
    // compares the count for opCode 2, plus one, with the per-dealer reference value. A
    // non-numeric nationality throws NumberFormatException rather than an AbiException.
    private void checkSalesRestrictions(final Order order, final Product product, Customer customer) throws AbiException {
        if (product.getPaymentType() == 2 && customer instanceof PersonalCustomer) {
            Integer opCode= 1;
            PersonalCustomer personalCustomer = (PersonalCustomer) customer;
            int nationality = Integer.parseInt(personalCustomer.getIdInfo().getNationality());
            Integer maxAllowedForCustomer = 0;
            Integer currentCount = 0;
            
	         // Maksimum alınabilir hat sınırı kontrolü
            if(nationality == 1) {
	    	    try {
						maxAllowedForCustomer = ((Option)requireCommonOperationsEJB().getActiveReferenceInfo("NMAX_PREPAID_COUNT_TR").get(0)).getId();
					} catch (RemoteException e) {
						final AbiException ae = new AbiException();
	        			ae.setId(19);
	        			ae.setErrorCode("E99");
	        			ae.setGuiDescription("PortinControlStep cannot get CommonOperationsEJB" + e.getMessage());
	        			throw ae;
					}
	    	    log.debug("PortinControlStep maxAllowedForCustomer -->" + maxAllowedForCustomer);
            }else{
            	try {
					maxAllowedForCustomer = ((Option)requireCommonOperationsEJB().getActiveReferenceInfo("NMAX_PREPAID_COUNT_FOREIGN").get(0)).getId();
				} catch (RemoteException e) {
					final AbiException ae = new AbiException();
        			ae.setId(19);
        			ae.setErrorCode("E99");
        			ae.setGuiDescription("PortinControlStep cannot get CommonOperationsEJB" + e.getMessage());
        			throw ae;
				}
            	log.debug("PortinControlStep maxAllowedForForeignCustomer -->" + maxAllowedForCustomer);
            }
            
            currentCount = getOrderCount(product, order, customer, opCode);
           	log.debug("PortinControlStep: Current count of customer products --> " + currentCount);

            // The first count is compared as returned: with a maximum of 3, a count of 3 passes
            // and 4 is rejected.
            if (currentCount.intValue() > maxAllowedForCustomer.intValue()) {
                        	
            	final AbiException ae = new AbiException();
    			ae.setId(455);
    			ae.setErrorCode("ES20015");
    			ae.setGuiDescription(getGuiDescription(customer, product, maxAllowedForCustomer, currentCount, opCode));
    			throw ae;
            }	
                        
                        
            // Aynı bayiden açılabilecek hat sınırı kontrolü
            opCode= 2;
            Integer maxAllowedForDealer = getActiveReferenceValueEnsureSingleEntry("NSAME_NAME_LIMIT_FOR_NEWSUBS");
            log.debug("PortinControlStep maxAllowedForDealer --> " + maxAllowedForDealer);
            
            currentCount = getOrderCount(product, order, customer, opCode);
            log.debug("PortinControlStep: Current count of customer products from same dealer --> " + currentCount);
            
            // Adding one means that with a dealer limit of 3, an existing count of 3 becomes 4 and
            // is rejected, while 2 becomes 3 and passes.
            currentCount = currentCount + 1;
            
            if (currentCount.intValue() > maxAllowedForDealer.intValue()) {
            	
                final AbiException ae = new AbiException();
    			ae.setId(455);
    			ae.setErrorCode("ES20015");
    			ae.setGuiDescription(getGuiDescription(customer, product, maxAllowedForDealer, currentCount, opCode));
    			throw ae;

            }
        }
    }
    
    // Builds the parameters for OrderCountUtil from the order's entry user and the personal
    // customer, then writes them and the result to the customer log before returning the count.
    // The creation date is today. Both dates are formatted as MM/dd/yyyy, and the channel is fixed
    // to "TEA". Any failure, including a null birth date, is logged and converted to an
    // AbiException.
    private Integer getOrderCount(Product product, Order order, Customer customer, Integer opCode) throws AbiException {
    	Integer restrictedCount = 0;
    		try {
				Long orderTypeId = new Long(order.getOrderType().getId().longValue());
                Date createDate = new Date((new java.util.Date()).getTime());
                		
				com.sysabex.abi.model.User entryUser = order.getEntryUser();
				String dealerCode = entryUser.getChannel().getDealerCode();
				String subdealerCode = null;
				Integer responsibleType = entryUser.getChannel().getResponsibleDealerType();
				if (entryUser.getChannel().getSubDealerCode() != null) {
					subdealerCode = entryUser.getChannel().getSubDealerCode();
				}
				
				// The cast holds because the only caller, checkSalesRestrictions, first checks
				// that the customer is a PersonalCustomer.
				PersonalCustomer personalCustomer = (PersonalCustomer) customer;
				String firstName = personalCustomer.getFirstName();
				String lastName = personalCustomer.getLastName();
				Long citizenNo = personalCustomer.getIdInfo().getTcCitizenNo();
				Date birthDate = new Date(personalCustomer.getIdInfo().getBirthDate().getTime());
			
				// A null or zero citizen number is sent as null rather than as "0".
				String citizenshipId = ((citizenNo != null) && (citizenNo.longValue() != 0)) ? (citizenNo + "") : null;
				String birthDateString = AbiHelper.getFormattedDate(birthDate, "MM/dd/yyyy");
				// Only for responsible dealer type 2 is the parent dealer code set, to the first
				// five characters of the dealer code; for example, "ABCDE123" gives "ABCDE".
				String parentDealerCode = (responsibleType.intValue() == 2) ? dealerCode.substring(0, 5) : null;
                String tsnCode = subdealerCode;
      
                String creationDateString = AbiHelper.getFormattedDate(createDate, "MM/dd/yyyy");
      
                String channel = "TEA";

                restrictedCount = OrderCountUtil.orderCount(
                	opCode, orderTypeId, citizenshipId, firstName, lastName, birthDateString, 
                	dealerCode, parentDealerCode, tsnCode, creationDateString, channel, product.getId());
                
                customerOperationsDAO.insertLog(order, customer, product, 1, "OrderCount",
	        			    "OrderCount parameters -> " +
	        			    "opCode = " + opCode + ", " +
	        			    "orderTypeId = " + orderTypeId + ", " +
	        			    "citizenshipId = " + citizenshipId + ", " +
	        			    "firstName = " + firstName + ", " +
	        			    "birthDateString = " + birthDateString + ", " +
	        			    "dealerCode = " + dealerCode + ", " +
	        			    "parentDealerCode = " + parentDealerCode + ", " +
	        			    "subdealerCode = " + subdealerCode + ", " +	
	        			    "creationDateString = " + creationDateString + ", " +	
	        			    "channel = " + channel + ", " +	
	        			    "product id = " + product.getId() + ", " +
	        			    "|| Order Count Result : " + restrictedCount, new Integer(150), 1);
	
		        return restrictedCount;
			} catch (Exception e) {
			    logException(e);
			    throw AbiException.asAbiException(e);
			}
    }
    
    // Builds the GUI text for a limit violation. opCode 1 gives the maximum-line message for
    // citizens or foreigners, with the maximum and the current count. opCode 2 gives the
    // same-dealer message, with the maximum and the payment type label, which is "Faturalı" for
    // payment type 1 and "Ön ödemeli" otherwise. Any other opCode returns null.
    private String getGuiDescription(Customer customer, Product product, Integer maxAllowed, Integer currentCount, Integer opCode) {
    	
    	String result = null;
    	String paymentType = (product.getPaymentType() == 1) ? "Faturalı" : "Ön ödemeli";
		
		PersonalCustomer personalCustomer = (PersonalCustomer) customer;
		int nationality = Integer.parseInt(personalCustomer.getIdInfo().getNationality());
    	
    	if(opCode.intValue() == 1){
    		if(nationality == 1)
    			result = "Türk Vatandaşları için sahip olunabilecek maksimum ön ödemeli ses hattı sayısı " + maxAllowed + "'tir. Müşterimizin bu işlem ile sahip olacağı toplam ön ödemeli ses hattı sayısı:" + currentCount;
    		else
        	    result = "Yabancı uyruklular için sahip olunabilecek maksimum ön ödemeli ses hattı sayısı " + maxAllowed + "'tir. Müşterimizin bu işlem ile sahip olacağı toplam ön ödemeli ses hattı sayısı:" + currentCount;
    	}else if(opCode.intValue() == 2){
    		if(nationality == 1)
    			result = "Aynı bayiden veya firmadan aynı TCKN ile 1 ay içerisinde " + maxAllowed + "'den fazla " + paymentType + " hat açılışına izin verilmemektedir."; 
    		else
    	   		result = "Aynı bayiden veya firmadan aynı ad/soyad/dogum tarihi ile 1 ay içerisinde " + maxAllowed + "'den fazla " + paymentType + " hat açılışına izin verilmemektedir.";
    	}
		return result;
    }
    

    /**
     * @return CommonOperations EJB, alınamazsa null
     */
	public static CommonOperations getCommonOperationsEJB() throws AbiException {
        // Logs a failed lookup and returns null instead of throwing, so callers must test the
        // result.
        CommonOperations commonOperations = null;
        
        try {
            commonOperations = (CommonOperations) AbiConnectionHelper.getAbiEJB("ABI/CommonOperationsEJB");
        }
        catch (Exception e) {
            log.error("PortinControlStep cannot get CommonOperationsEJB", e);
        }

        return commonOperations;
    }

    // Turns a null EJB from getCommonOperationsEJB into an E99 error with id 19, so callers can
    // use the result directly.
    private static CommonOperations requireCommonOperationsEJB() throws AbiException {
        CommonOperations commonOperations = getCommonOperationsEJB();
        if (commonOperations == null) {
            final AbiException ae = new AbiException();
            ae.setId(19);
            ae.setErrorCode("E99");
            ae.setGuiDescription("PortinControlStep cannot get CommonOperationsEJB");
            throw ae;
        }
        return commonOperations;
    }
}
