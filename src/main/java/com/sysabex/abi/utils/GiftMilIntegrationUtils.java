package com.sysabex.abi.utils;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Card;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.Reference;
import com.sysabex.abi.model.User;
import com.sysabex.toska.ejb.GenericClubOperations;
import com.sysabex.toska.ejb.MilIntegration;
import com.sysabex.toska.model.MilSubscription;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

import org.apache.commons.validator.routines.LongValidator;

/**
 * Helpers for the Mil subscription flow. The static checks throw AbiException carrying one of the
 * error codes below. The instance methods use DAOs that each instance creates for itself.
 */
public class GiftMilIntegrationUtils {

    public static final int PROCESS_CONTACT_HISTORY_TEA = 68;

    public static final int PROCESS_CONTACT_HISTORY_SMS = 74;

    public static final int ERROR_CODE_ISTECELL = 459;

    public static final int ERROR_CODE_INVALID_CARD = 460;

    public static final int ERROR_CODE_CARD_VALIDATION = 461;

    public static final int ERROR_CODE_ALREADY_SUBS_CARD = 462;

    public static final int ERROR_CODE_ALREADY_SUBS_MSISDN = 463;

    public static final int ERROR_CODE_WAITING_ORDER_CARD = 464;

    public static final int ERROR_CODE_WAITING_ORDER_MSISDN = 465;

    public static final int ERROR_CODE_NOT_SUBS_YET = 466;

    private ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

    private ReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();

    private WorkflowOperationsDAO workflowOperationsDAO = new JDBCWorkflowOperationsDAO();

    private static Format FORMAT_yyyyMMdd = new SimpleDateFormat("yyyyMMdd");

    private static final String FILE_PREFIX_TO_THY = "NO_SYSABEX_TO_TK_";

    private static final String FILE_PREFIX_FROM_THY = "NOGB_TK_TO_SYSABEX_";

    private static final String TXT = "_001.txt";

    public static final String SLOT_FILL_CHAR = "0";

    public static final int SLOT_LEN_PRODUCT_ID = 38;

    /**
     * "TK" plus nine digits gives 11 characters, the full card id that validateCard accepts.
     */
    public static final int SLOT_LEN_CARD_ID = 11;

    public static final int SLOT_LEN_CODE = 2;

    public static final String CODE_CARD_VALID = "00";

    public static final String CODE_CARD_INVALID = "01";

    public static final Integer CH_OPTYPE = new Integer(3);

    public static final Integer CH_OPCONDTYPE = new Integer(1);

    public static final int CH_OPID = 506;

    public static final int CH_OP_DTL_ID_SUBS = 955;

    public static final int CH_OP_DTL_ID_UPD = 954;

    public static final int CH_OP_DTL_ID_UNSUBS = 956;

    public static String getCurrentFileNameToThy() {
        return getCurrentFileName(FILE_PREFIX_TO_THY);
    }

    public static String getCurrentFileNameFromThy() {
        return getCurrentFileName(FILE_PREFIX_FROM_THY);
    }

    /**
     * Validates the card number. Determines if the prepaid card is valid. The
     * two-character TK prefix is stripped and the rest must be nine digits.
     * 
     * @param cardId
     * @throws AbiException is thrown if card is invalid
     */
    public static void validateCard(String cardId) throws AbiException {
        // strip the TK prefix
        cardId = cardId.substring("TK".length());
        // The "TK" prefix is dropped without being checked, so any two leading characters pass. A
        // null id, or one shorter than two characters, fails on the substring before any
        // AbiException. LongValidator returns null when the rest does not parse as a long. For
        // example, "TK123456789" leaves "123456789", which passes.
        boolean isNumeric = LongValidator.getInstance().validate(cardId) != null;
        // The length is checked after stripping, so the whole id must be 11 characters long.
        boolean lengthEqualsNine = cardId.length() == 9;

        if (!(isNumeric && lengthEqualsNine)) {
            throw new AbiException(ERROR_CODE_CARD_VALIDATION);
        }
    }

    /**
     * Checks whether the MSISDN is a member of IsteCell
     * 
     * @param msisdn
     * @throws AbiException is thrown if user is not a member
     */
    public static void checkIsteCellMembership(String msisdn) throws AbiException {
        boolean isIsteCellMember = false;
        try {
            GenericClubOperations genericClubOperations = (GenericClubOperations) AbiConnectionHelper
                    .getToskaEJB("GenericClubOperationsEJB");
            isIsteCellMember = genericClubOperations.isMemberGenericClub(10, msisdn, null, null, null, null);
        }
        catch (Exception e) {
            // A failed lookup or call surfaces as a message-only AbiException. Only a real
            // non-member gets ERROR_CODE_ISTECELL.
            throw new AbiException(e.toString());
        }

        if (!isIsteCellMember) {
            throw new AbiException(ERROR_CODE_ISTECELL);
        }
    }

    /**
     * Passes only when Mil reports the msisdn as a subscriber. Otherwise it throws
     * ERROR_CODE_NOT_SUBS_YET, or a message-only AbiException if the call fails.
     */
    public static void checkSubscription(String msisdn) throws AbiException {
        LoggingUtil.log.debug("Validating subscription for " + msisdn);
        boolean isSubscribed = false;
        try {
            isSubscribed = getMilIntegration().isSubscriber(msisdn, null, null);
        }
        catch (Exception e) {
            throw new AbiException(e.toString());
        }
        if (!isSubscribed) {
            throw new AbiException(ERROR_CODE_NOT_SUBS_YET);
        }
        LoggingUtil.log.debug("Validation of subscription OK. " + msisdn + " is a subscriber.");
    }

    /**
     * Checks whether the msisdn is already a Mil subscriber and throws an AbiException if so.
     */
    public static void isAlreadySubscribedMsisdn(String msisdn) throws AbiException {
        isAlreadySubscribed(msisdn, null);
    }

    /**
     * Checks whether the card number is already a Mil subscriber and throws an AbiException if so.
     */
    public static void isAlreadySubscribedCard(String cardId) throws AbiException {
        isAlreadySubscribed(null, cardId);
    }

    /**
     * Callers pass exactly one of msisdn or cardId. The error code follows whichever was given,
     * and a null msisdn always maps to the card code.
     */
    private static void isAlreadySubscribed(String msisdn, String cardId) throws AbiException {
        boolean isAlreadySubscribed = false;
        try {
            isAlreadySubscribed = getMilIntegration().isSubscriber(msisdn, null, cardId);
        }
        catch (Exception e) {
            throw new AbiException(e.toString());
        }
        if (isAlreadySubscribed) {
            int errorCode = msisdn != null ? ERROR_CODE_ALREADY_SUBS_MSISDN : ERROR_CODE_ALREADY_SUBS_CARD;
            throw new AbiException(errorCode);
        }
    }

    /**
     * Asks the workflow DAO whether other orders are waiting for the msisdn.
     * @param orderTypeId
     * @param msisdn
     * @param productId
     * @throws AbiException If orders with the given params exist and are open.
     */
    public void checkOtherOrdersWaiting(int orderTypeId, String msisdn, Long productId) throws AbiException {
        // The exception is built here but thrown by the DAO only when it finds a waiting order.
        workflowOperationsDAO.checkOtherOrdersWaiting(orderTypeId, msisdn, productId, new AbiException(
                ERROR_CODE_WAITING_ORDER_MSISDN));
    }

    /**
     * Asks the workflow DAO whether other orders are waiting for the card.
     * @param orderTypeId
     * @param cardId the card which the to-be-created order relates
     * @param productId
     * @throws AbiException If orders with the given params exist and are open.
     */
    public void checkOtherOrdersWaitingForCard(int orderTypeId, String cardId, Long productId) throws AbiException {
        workflowOperationsDAO.checkOtherOrdersWaitingForCard(orderTypeId, cardId, productId, new AbiException(
                ERROR_CODE_WAITING_ORDER_CARD));
    }

    /**
     * Returns the prefix concatenated with current date and _001.txt e.g.
     * NO_SYSABEX_TO_TK_20090525_001.txt
     * 
     * @param prefix
     */
    private static String getCurrentFileName(String prefix) {
        // The date comes from the local clock at call time, so a run that crosses midnight gets a
        // new name.
        synchronized (FORMAT_yyyyMMdd) {
            return prefix + FORMAT_yyyyMMdd.format(new Date()) + TXT;
        }
    }

    /**
     * Extracts the slot at the given position of the line and returns its
     * unpadded value as a Long.
     * 
     * @param line
     * @param start
     * @param offset
     */
    public static Long extractActualDataFromLineAsLong(String line, int start, int offset) {
        // A slot of only zeros unpads to "", which makes the Long constructor throw
        // NumberFormatException.
        return new Long(extractActualDataFromLineStr(line, start, offset));
    }

    /**
     * Extracts returns the PADed line data into it more human readable form
     * @param line
     * @param start
     * @param offset
     * @return trimmed line
     */
    public static String extractActualDataFromLineStr(String line, int start, int offset) {
        // offset is the slot length, not an end index. For example, start 38 and offset 11 read
        // characters 38 to 48. A slot that runs past the line end throws.
        return extractActualDataFromSlot(line.substring(start, start + offset));
    }

    /**
     * Extracts the actual, real data from a data slot by removing the padding
     * slot.
     * 
     * @param dataSlot
     */
    public static String extractActualDataFromSlot(String dataSlot) {
        // Strips every leading "0", one per recursive call. "0000001234" becomes "1234", and
        // "0000" becomes "". Data that really starts with zeros loses them.
        if (!dataSlot.startsWith(SLOT_FILL_CHAR)) {
            return dataSlot;
        }
        return extractActualDataFromSlot(dataSlot.substring(1));
    }

    /**
     * Returns the data by filling it in a slot with the specified length. e.g. dataToBePlacedIntoASlot = 1234;
     * slotLength = 10 it will return 0000001234
     * 
     * @param actualData
     * @param slotLength
     */
    public static String constructSlotData(String actualData, int slotLength) {
        StringBuffer buffer = new StringBuffer();
        // When the data is longer than the slot, numOfZeros goes negative and the loop does
        // nothing. The result is then the data itself, longer than the slot.
        int numOfZeros = slotLength - actualData.length();
        for (int i = numOfZeros; i > 0; i--) {
            buffer.append(SLOT_FILL_CHAR);
        }
        buffer.append(actualData);
        return buffer.toString();
    }

    /**
     * Adds the "TK" prefix that validateCard strips, on the first product's card only. The card
     * must be non-null. Each call prepends again.
     */
    public static void completeCardId(Order order) {
        if (order != null && order.getProducts() != null && order.getProducts()[0] != null) {
            Card card = order.getProducts()[0].getCard();
            card.setId("TK" + card.getId());
        }
    }

    public String getChannelWithApplication(User user) throws AbiException {
        // Returns both reference descriptions joined as "channel - application". The user's
        // channel and application must be non-null.
        Reference channelRef = referenceOperationsDAO.getReferenceInfo("NCHANNEL_REF",
                new Long(String.valueOf(user.getChannel().getId())));
        Reference applicationRef = referenceOperationsDAO.getReferenceInfo("NAPPLICATION_REF",
                new Long(String.valueOf(user.getApplication().getId())));
        return channelRef.getDesc() + " - " + applicationRef.getDesc();
    }

    /**
     * Fills the given object in place and returns that same instance. A null order, user or
     * product simply leaves its fields unset. The created and modified fields always get the same
     * value.
     */
    public MilSubscription completeMilObj(MilSubscription milObj, Order order, Product product) throws AbiException {

        if (order != null) {
            User user = order.getEntryUser();
            if (user != null) {
                String channelToGift = getChannelWithApplication(user);
                milObj.setChannelModified(channelToGift);
                milObj.setChannelCreated(channelToGift);

                String userName = user.getUsername();
                milObj.setUserModified(userName);
                milObj.setUserCreated(userName);
            }
        }

        if (product != null) {
            milObj.setMsisdn(String.valueOf(product.getGsmno()));
            milObj.setPaymentType(new Integer(product.getPaymentType()));

            Reason reason = product.getReason();
            if (reason != null) {
                Integer id = reason.getId();
                if (id != null) {
                    com.sysabex.toska.model.Reason toskaReason = new com.sysabex.toska.model.Reason(id
                            .intValue(), null);
                    // fetch description as well not just the PK
                    List reasonList = productOperationsDAO.getPublishReasonValue(new Long(id.longValue()));
                    // Only the first reason's description is used. If none is found, the reason
                    // keeps a null description.
                    if (reasonList != null && !reasonList.isEmpty()) {
                        toskaReason.setDescription(((Reason) reasonList.get(0)).getDescription());
                    }

                    milObj.setUnsubscriptionReason(toskaReason);
                }
            }

            ProductExternalDetails productExternalDetails = product.getProductExternalDetails();
            if (productExternalDetails != null) {
                milObj.setCoID(productExternalDetails.getBscsContractId());
                milObj.setCustomerID(productExternalDetails.getBscsCustomerId());
            }
        }

        return milObj;
    }

    public static String findSegmentType(Customer customer) {
        if (customer instanceof CompanyCustomer) {
            return "K";
        }
        else if (customer instanceof PersonalCustomer) {
            return "B";
        }
        // A null customer fails here with a NullPointerException from getClass, not with this
        // message.
        throw new RuntimeException("Unknown Customer type: " + customer.getClass());
    }

    public static MilIntegration getMilIntegration() throws NamingException {
        // Looks up the EJB on every call. A failed lookup propagates as NamingException.
        return (MilIntegration) AbiConnectionHelper.getToskaEJB("MilIntegrationEJB");
    }

}
