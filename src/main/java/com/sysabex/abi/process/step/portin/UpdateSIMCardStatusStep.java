/*
 * Sets the status of a port-in product's SIM card to "m" through UpdateSIMCardStatusForMNP, unless
 * the card is flexible or the product is a reactivation keeping its old SIM. execute works out the
 * entry user's channel, a first-control flag, a reactivation flag and an old-SIM flag. It then
 * calls checkSimCardFlexi first, which asks a SOAP service whose URL comes from parameter 489.
 * That check also rewrites the product's SIM number with a Luhn digit and a trailing "F".
 * process469 therefore sends the rewritten number. Every failure becomes an AbiException with id
 * 18 and try count 3, raised through throwSimUpdateException.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.toska.ejb.CommonOperations;

import java.util.List;

import tr.com.almedor.scpc.transaction.ICCTransactionServiceLocator;
import tr.com.almedor.scpc.transaction.ICCTransactionServicePortType;

public class UpdateSIMCardStatusStep extends AbstractStep {
    private final CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();
    private final JDBCOrderOperationsDAO orderOperationsDAO = new JDBCOrderOperationsDAO();

    /**
     * Sent as the application and operation arguments of every UpdateSIMCardStatusForMNP call.
     */
    private String applicationId = "ABI";

    private String operationName = "PORTIN";

    /**
     * Used as the AbiException id for every failure this step raises.
     */
    private final int SYSTEM_ERROR = 18;

    private final int INTERNET_CHANNEL = 9;

    public void execute(ProcessContext ctx) throws AbiException {

        String trxId = ctx.getTrxId();
        Product product = ctx.getProduct();
        Order order = ctx.getOrder();
        // Stays 0 when the entry user or its channel is missing, so such orders count as a channel
        // other than 9.
        int chn = 0;

        if (order.getEntryUser() != null && order.getEntryUser().getChannel() != null) {
            chn = order.getEntryUser().getChannel().getId();
            log.debug(
                trxId + " UpdateSIMCardStatusStep chn: " + chn + " for productId: " + product.getId() + " orderId: "
                        + order.getId());
        }

        long trxStime = System.currentTimeMillis();
        boolean isReactivation = false, isOldSim = false, isTAPFirstControl = false;

        // Only whether the result is null matters here; an empty list counts as non-null and
        // leaves isTAPFirstControl false.
        List chnList =
            orderOperationsDAO.getChannelInfo(order.getId(), product.getId(), new Long(358), new Long(9), new Long(27),
                                              new Long(25));
        if (chnList == null) {
            isTAPFirstControl = (chn == INTERNET_CHANNEL);
            log.debug(
                trxId + " UpdateSIMCardStatusStep isTAPFirstControl: " + isTAPFirstControl + " for productId: " +
                product.getId() + " orderId: " + order.getId());
        }

        Order o = ctx.getOrder();
        Product p = ctx.getProduct();

        // An activation type ref of 1 marks a reactivation; a null product property leaves the
        // flag false.
        if (p.getProductProperty() != null && new Integer(1).equals(p.getProductProperty().getActivationTypeRef())) {
            isReactivation = true;
            log.debug(
                trxId + " isReactivation UpdateSIMCardStatusStep true for productId: " + p.getId() + " orderId: " +
                o.getId());
        }

        // The check compares the SIM number before checkSimCardFlexi appends its check digit and
        // "F", so the stored old number must match the raw form.
        if (p.getProductProperty() != null && p.getProductProperty().getOldSimno() != null &&
            p.getProductProperty().getOldSimno().length() > 0 &&
            p.getSimCard().getSimNo().equals(p.getProductProperty().getOldSimno())) {
            isOldSim = true;
            log.debug(
                trxId + " oldSim UpdateSIMCardStatusStep true for productId: " + p.getId() + " orderId: " + o.getId());

        }

        // checkSimCardFlexi is evaluated first and on every run, so the SIM number is rewritten
        // even when the update is skipped. The rest of the test reduces to "not both reactivation
        // and old SIM". For example, a reactivation whose current SIM equals the old one skips the
        // update.
        if (!checkSimCardFlexi(p, o) && ((isReactivation && !isOldSim) || !isReactivation)) {
            log.debug(
                trxId + " process id 469 --> UpdateSIMCardStatusStep start isTAPFirstControl: " + isTAPFirstControl +
                " chn: " + chn + " for productId: " + p.getId() + " orderId: " + o.getId());
            // Since isTAPFirstControl can only be true on channel 9, this means that channel 9
            // orders update only when getChannelInfo returned null, and all other channels always
            // update.
            if (((isTAPFirstControl) && (chn == INTERNET_CHANNEL)) || chn != INTERNET_CHANNEL)
                process469(p, o);
            else
                log.debug(trxId + " process id 469 --> UpdateSIMCardStatusStep skipped for productId: " + p.getId() +
                          " orderId: " + o.getId());


            log.debug(
                trxId + " process id 469 --> UpdateSIMCardStatusStep end HARCANAN SURE/MSEC: " +
                (System.currentTimeMillis() - trxStime));
        }
    }

    private void process469(Product product, Order order) throws AbiException {


        try {

            Option o = new Option();
            o.setId(new Integer(0));

            // The product id doubles as the transaction id; user and SIM number fall back to empty
            // strings when absent.
            String transactionId = product.getId().toString();

            String userId = "";
            if (product.getEntryUser() != null && product.getEntryUser().getUsername() != null)
                userId = product.getEntryUser().getUsername();

            String simNo = "";
            if (product.getSimCard() != null && product.getSimCard().getSimNo() != null)
                simNo = product.getSimCard().getSimNo();

            String imsi = null;

            String newStatus = "m";

            o =
commonOperationsDAO.UpdateSIMCardStatusForMNP(transactionId, applicationId, userId, operationName, null, simNo, imsi,
                                              newStatus);
            int result = o.getId();
            // results 0, 1 and 3 are accepted
            if ((result != 0) && (result != 3) && (result != 1))
                throwSimUpdateException(SYSTEM_ERROR, o.getDescription());

        } catch (Exception e) {
            log.error(
                "Error in UpdateSIMCardStatusForMNP call for productId: " + product.getId().toString() + " orderId: " +
                order.getId().toString() + " -> " + e.getMessage());
            if (e.getMessage() != null)
                throwSimUpdateException(SYSTEM_ERROR, e.getMessage());
            else
                throwSimUpdateException(SYSTEM_ERROR, e.toString());
        }


    }

    public boolean checkSimCardFlexi(Product product, Order order) throws AbiException {

        boolean isFlexiSim = false;
        try {
            CommonOperations commopEJB = (CommonOperations) AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");

            int paramId = 489;
            String scpcWSUrl = commopEJB.getParameterValue(paramId);

            ICCTransactionServiceLocator service = new ICCTransactionServiceLocator();
            service.setICCTransactionServiceSOAP12port_httpEndpointAddress(scpcWSUrl);

            ICCTransactionServicePortType port = service.getICCTransactionServiceSOAP12port_http();

            // A number without a trailing "F" gets its Luhn digit and "F" appended, and the
            // product is updated in place. For example, if getLuhn returns 4 for "8990123", the
            // number becomes "89901234F". A number already ending in "F" is sent unchanged.
            String simNo = product.getSimCard().getSimNo();
            if (!simNo.endsWith("F")) {
                int luhn = CommonStaticFunctions.getLuhn(simNo);
                simNo = simNo + luhn + "F";
                product.getSimCard().setSimNo(simNo);
            }

            String dealerCode = "";
            String user = "";
            if (order.getEntryUser() != null && order.getEntryUser().getChannel() != null &&
                order.getEntryUser().getChannel().getDealerCode() != null) {
                dealerCode = order.getEntryUser().getChannel().getDealerCode();
                user = order.getEntryUser().getUsername();
            }

            // When the modifying user has a channel with a dealer code, its dealer code and
            // username replace those of the entry user.
            if (order.getModifyUser() != null && order.getModifyUser().getChannel() != null &&
                order.getModifyUser().getChannel().getDealerCode() != null) {
                dealerCode = order.getModifyUser().getChannel().getDealerCode();
                user = order.getModifyUser().getUsername();
            }

            String respStr = port.checkSIMType(dealerCode, user, simNo);
            // Only a first ";"-separated token of exactly "OK" means flexible. For example, "OK;x"
            // gives true, while "NOK;x" and a null response give false.
            if (respStr != null) {
                String[] tokens = respStr.split(";");
                if (tokens.length > 0 && "OK".equals(tokens[0]))
                    isFlexiSim = true;
            }
        } catch (Exception ex) {
            log.error("Error in UpdateSIMCardStatusStep flexible sim query: ", ex);
            throwSimUpdateException(SYSTEM_ERROR, ex.getMessage());
        }


        return isFlexiSim;
    }

    /**
     * Sets the error id, the GUI text and a try count of 3, then throws whatever
     * AbiException.asAbiException returns for it.
     */
    private static void throwSimUpdateException(int errorNo, String guiDescription) throws AbiException {

        AbiException ae = new AbiException();
        ae.setId(errorNo);
        ae.setGuiDescription(guiDescription);
        ae.setTryCount(3);

        throw AbiException.asAbiException(ae);
    }


    /**
     * Returns the NEEDS_QUEUE constant inherited from AbstractStep, regardless of the context.
     */
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;

    }

}
