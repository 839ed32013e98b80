/*
 * Runs four eligibility checks on the context's product in a fixed order (pending deactivation
 * request, line status, fraud-credit action, fraud reason) and stops at the first one that fails.
 * A failing check does not throw. Instead, execute records an exception-based flow strategy with a
 * check-specific code, the order's modify user and its module id, logs the failure and returns.
 * Each helper turns any lookup or DAO error into an AbiException with id 18, and that exception
 * does propagate. The helpers read the trxId field for their log prefixes, so they depend on
 * execute having set it first.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.dao.jdbc.productTypeChange.JDBCProductTypeChangeDAO;
import com.sysabex.abi.dao.jdbc.validation.JDBCDeactivationValidationDAO;
import com.sysabex.abi.dao.productTypeChange.ProductTypeChangeDAO;
import com.sysabex.abi.dao.validation.DeactivationValidationDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;

public class BasicConvergenceValidationStep extends AbstractStep {

    /**
     * Assigned at the start of each execute call and read only by the helpers' log lines, so it
     * holds the value from the most recent call.
     */
    private String trxId;

    public void execute(ProcessContext ctx)
            throws AbiException {
        final Product product = ctx.getProduct();
        final Order order = ctx.getOrder();
        // Used only in the start log; the checks build their own strings from getGsmno.
        final String msisdn = String.valueOf(product.getGsmno());

        trxId = ctx.getTrxId();
        log.debug(trxId + " BasicConvergenceValidationStep started for gsm no: " + msisdn + " productId: " + product.getId());

        // Any positive DAO return code blocks the flow, and zero or negative lets it continue. The
        // two fraud checks below pass the same flow-strategy code, while the other two checks each
        // pass their own.
        int deactivationValidationResult = deactivationValidation(product);
        if (deactivationValidationResult > 0) {
            setExceptionBasedFlowStrategy(product,
                    order.getModifyUser(),
                    23,
                    null,
                    order.getModifyUser().getApplication().getModuleId());
            log.debug("BasicConvergenceValidationStep:deactivationValidation hata" +
                    trxId +
                    " Exception Thrown in BasicConvergenceValidationStep. Bu Numaranin Hat Iptal Talebi bulunmaktadir. " +
                    product.getGsmno());
            // Returning here skips the remaining checks, so at most one failure is recorded per
            // call.
            return;
        }

        // The looked-up line's status must be exactly 0 to pass; any other value blocks the
        // change.
        short checkDeaktifValidationResult = checkDeaktifValidation(product);
        if (checkDeaktifValidationResult != 0) {
            setExceptionBasedFlowStrategy(product,
                    order.getModifyUser(),
                    25,
                    null,
                    order.getModifyUser().getApplication().getModuleId());
            log.debug("BasicConvergenceValidationStep:checkDeaktifValidation hata" +
                    trxId +
                    " Exception Thrown in BasicConvergenceValidationStep. Deaktif hatlar icin odeme tipi degisikligi yapilamaz. " +
                    product.getGsmno());
            return;
        }

        // Needs only the MSISDN, while fraudValidation below also needs a contract customer id
        // from a second lookup of the line.
        boolean fraudActionsValidationResult = fraudActionsValidation(product);
        if (fraudActionsValidationResult) {
            setExceptionBasedFlowStrategy(product,
                    order.getModifyUser(),
                    2063,
                    null,
                    order.getModifyUser().getApplication().getModuleId());
            log.debug("BasicConvergenceValidationStep:fraudActionsValidation hata" +
                    trxId +
                    " Exception Thrown in BasicConvergenceValidationStep. Hattin fraud-kredi kontrol aksiyonu oldugu icin odeme tipi degistirilemez. " +
                    "Bilgi alabilmesi icin aboneyi 5550000000'e yonlendirebilirsiniz. " +
                    product.getGsmno());
            return;
        }

        int fraudValidationResult = fraudValidation(product);
        if (fraudValidationResult != 0) {
            setExceptionBasedFlowStrategy(product,
                    order.getModifyUser(),
                    2063,
                    null,
                    order.getModifyUser().getApplication().getModuleId());
            log.debug("BasicConvergenceValidationStep:fraudValidation hata" +
                    trxId +
                    " Exception Thrown in BasicConvergenceValidationStep. Bu abonenin hatti Fraud. " +
                    product.getGsmno());
            return;
        }
        log.debug(trxId + " BasicConvergenceValidationStep ended for gsm no: " + product.getGsmno());
    }

    private int deactivationValidation(Product product)
            throws AbiException {
        String logStr = trxId + "," + product.getGsmno() + ", deactivationValidation";
        log.debug(logStr);

        DeactivationValidationDAO deactivationDAO = new JDBCDeactivationValidationDAO();
        int retCode;
        try {
            // The MSISDN goes to the DAO as the decimal string of getGsmno, for example 12345
            // becomes "12345"; any exception, checked or not, is rewrapped with id 18.
            retCode = deactivationDAO.checkDeactivation("" + product.getGsmno());
        } catch (Exception e) {
            AbiException ae = new AbiException();
            ae.setId(18);
            ae.setGuiDescription("BasicConvergenceValidationStep:deactivationValidation hata:" + e.toString());
            log.error(product.getId() + "nolu BasicConvergenceValidationStep:deactivationValidation " +
                    product.getGsmno() + " nolu msisdn icin hata:" + e.toString());
            throw ae;
        }
        log.debug(logStr + ",retCode:" + retCode);
        return retCode;

    }

    private short checkDeaktifValidation(Product product)
            throws AbiException {
        String logStr = trxId + "," + product.getGsmno() + ", checkDeaktifValidation";
        log.debug(logStr);

        com.sysabex.toska.model.Product productToska = null;
        try {
            // Only the lookup's own checked exception is converted here; unchecked exceptions
            // leave the method unchanged.
            productToska = getProductByMSISDN(String.valueOf(product.getGsmno().longValue()));
        } catch (ToskaException e) {
            AbiException ae = new AbiException();
            ae.setId(18);
            ae.setGuiDescription("BasicConvergenceValidationStep:checkDeaktifValidation hata:" + e.toString());
            log.error(product.getId() + "nolu BasicConvergenceValidationStep:checkDeaktifValidation " +
                    product.getGsmno() + " nolu msisdn icin hata:" + e.toString());
            throw ae;
        }
        // Returns the looked-up line's status as is, and execute treats every non-zero value as a
        // failure.
        return productToska.getStatus();
    }

    private boolean fraudActionsValidation(Product product)
            throws AbiException {
        String logStr = trxId + "," + product.getGsmno() + ", fraudActionsValidation";
        log.debug(logStr);

        ProductTypeChangeDAO fraudActionsDAO = new JDBCProductTypeChangeDAO();
        boolean fraudReply = false;
        try {
            fraudReply = fraudActionsDAO.checkFraudAction("" + product.getGsmno());
        } catch (Exception e) {
            AbiException ae = new AbiException();
            ae.setId(18);
            ae.setGuiDescription("BasicConvergenceValidationStep:fraudActionsValidation hata:" + e.toString());
            log.error(product.getId() + "nolu BasicConvergenceValidationStep:fraudActionsValidation " +
                    product.getGsmno() + " nolu msisdn icin hata:" + e.toString());
            throw ae;
        }
        log.debug(logStr + ",fraudActions:" + fraudReply);
        return fraudReply;
    }

    private int fraudValidation(Product product)
            throws AbiException {
        String logStr = trxId + "," + product.getGsmno() + ", fraudValidation";
        log.debug(logStr);

        int retVal = 0;
        try {
            // Repeats the lookup done in checkDeaktifValidation. The result is cast to GSM to
            // reach the contract's customer id, so a product of another type ends up in the catch
            // below as id 18.
            com.sysabex.toska.model.Product productToska =
                    getProductByMSISDN(String.valueOf(product.getGsmno().longValue()));
            ProductTypeChangeDAO fraudDAO = new JDBCProductTypeChangeDAO();
            // The DAO receives the contract customer id and the MSISDN string, and any non-zero
            // reason marks the line as fraud.
            retVal = fraudDAO.checkFraudReason(((GSM) productToska).getContract().getBscsCustomerID()
                    , String.valueOf(product.getGsmno()));
        } catch (Exception e) {
            AbiException ae = new AbiException();
            ae.setId(18);
            ae.setGuiDescription("BasicConvergenceValidationStep:fraudValidation hata:" + e.toString());
            log.error(product.getId() + "nolu BasicConvergenceValidationStep:fraudValidation " +
                    product.getGsmno() + " nolu msisdn icin hata:" + e.toString());
            throw ae;
        }
        log.debug(logStr + ",FraudReason:" + retVal);
        return retVal;
    }

}
