/*
 * Maps failures from order processing onto catalogued error definitions and builds the text shown
 * to users. It also fills default flow-status ids on products and times runs.
 * handleProcessException looks up a definition through an ErrorDAO by id or by code, clones it,
 * and composes its GUI text with getAbiGuiMessage. getAbiException instead uses the in-memory
 * abiErrorMap given to setAbiErrorMap. Both fall back to the SYSTEM_ERROR id when nothing matches,
 * and startTimer must come before getExectionTime, which reads and clears the shared startTime
 * field.
 */
package com.sysabex.abi;

import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class AbiProcess {

    public static Logger log = Logger.getLogger("TOM");

    public static Logger logQueue = Logger.getLogger("QUEUE");

    /**
     * Fallback error id for any exception that matches no catalogued definition; getAbiGuiMessage
     * builds its detailed text only for this id.
     */
    final int SYSTEM_ERROR = 18;

    /**
     * Maps an error code, as a string, to an AbiException; while it is null, getAbiException does
     * no lookup and always falls back.
     */
    protected HashMap abiErrorMap;

    private long startTime;

    public void process(Order order) throws AbiException {

    }

    private AbiException getAbiExceptionFromId(ErrorDAO errorDAO, AbiException exception)
            throws AbiException {
        // The numeric id is passed as its decimal text, so id 18 is looked up as "18".
        return errorDAO.getAbiExceptionWithId(exception.getId() + "");
    }

    private AbiException getAbiExceptionFromCode(ErrorDAO errorDAO, AbiException exception)
            throws AbiException {
        return errorDAO.getAbiExceptionWithCode(exception.getErrorCode());
    }

    public void controlAndInitializeProductStatusProcessId(Product product,
                                                           ProductOperationsDAO productOperationsDAO) throws AbiException {
        // The DAO is consulted only when the status or its processId is missing; a status that
        // already has a processId is kept and only normalized below.
        if (product.getFlowStatus() == null || product.getFlowStatus().getProcessId() == null) {
            Product tempProduct = productOperationsDAO.getProductInfo(product.getId());
            // Copies from the stored product when it has a processId; its status id is copied only
            // if non-null, otherwise the check at the end sets 1.
            if (tempProduct != null && tempProduct.getFlowStatus() != null
                    && tempProduct.getFlowStatus().getProcessId() != null) {
                if (product.getFlowStatus() == null) {
                    product.setFlowStatus(new Status());
                }
                product.getFlowStatus().setProcessId(tempProduct.getFlowStatus().getProcessId());
                if (tempProduct.getFlowStatus().getId() != null) {
                    product.getFlowStatus().setId(tempProduct.getFlowStatus().getId());
                }
            } else {
                if (product.getFlowStatus() == null) {
                    product.setFlowStatus(new Status());
                }
                product.getFlowStatus().setProcessId(new Integer(1));
                product.getFlowStatus().setId(new Integer(1));
            }
        }

        // Zero counts as unset, so processId 0 with id null ends as processId 1 and id 1.
        // processId is non-null here because every branch above sets it when it was missing.
        if (product.getFlowStatus().getProcessId().intValue() == 0) {
            product.getFlowStatus().setProcessId(new Integer(1));
        }
        if (product.getFlowStatus().getId() == null || product.getFlowStatus().getId().intValue() == 0) {
            product.getFlowStatus().setId(new Integer(1));
        }
    }

    public AbiException getAbiException(AbiException exception) {
        // Without a map the exception only gets the fallback id; its GUI description is left
        // unchanged.
        if (abiErrorMap == null) {
            exception.setId(SYSTEM_ERROR);
            return exception;
        }
        // Concatenating with "" turns a null code into the key "null". A hit returns the stored
        // map instance itself, so a caller that changes it changes the shared entry.
        if (abiErrorMap.containsKey(exception.getErrorCode() + "")) {
            AbiException dEx = (AbiException) abiErrorMap
                    .get(exception.getErrorCode() + "");
            return (AbiException) dEx;
        }
        exception.setId(SYSTEM_ERROR);
        // A blank description becomes the fixed prefix plus the first available detail: the
        // cause's toString, else the message, else the localized message, else the exception's
        // toString.
        if (exception.getGuiDescription() == null
                || exception.getGuiDescription().trim().equalsIgnoreCase("")) {
            StringBuffer sb = new StringBuffer(
                    "Diger sistemlerde olusan hata sebebi ile isleminiz yapilamiyor. ");
            if (exception.getCause() != null) {
                Throwable t = exception.getCause();
                sb.append(t.toString());
            } else if (exception.getMessage() != null) {
                sb.append(" " + exception.getMessage());
            } else if (exception.getLocalizedMessage() != null) {
                sb.append(" " + exception.getLocalizedMessage());
            } else {
                sb.append(" " + exception.toString());
            }
            String s = sb.toString();
            // Caps the text at 4000 characters; a 4100-character result keeps only its first 4000.
            if (s.length() > 4000)
                s = sb.substring(0, 4000);

            exception.setGuiDescription(s);


        }
        return exception;

    }

    protected String getStacktrace(Throwable e) {
        Writer result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        return result.toString();
    }

    private String getAbiGuiMessage(AbiException abiException, String message) {

        StringBuffer guiMessage = new StringBuffer();
        // For the fallback id the result is the given prefix, the marker text, the exception's own
        // description and its stack trace, and a null prefix is appended as "null". Any other id
        // uses only the exception's description, or "" when it has none.
        if (abiException.getId() == SYSTEM_ERROR) {
            guiMessage.append(message + "Alınan Hata:");
            if (abiException.getGuiDescription() != null) {
                guiMessage.append(abiException.getGuiDescription());
            }
            if (abiException.getStackTrace() != null) {
                guiMessage.append(getStacktrace(abiException));
            } else if (abiException.getCause() != null) {
                guiMessage.append(abiException.getCause());
            } else if (abiException.getMessage() != null) {
                guiMessage.append(" " + abiException.getMessage());
            } else if (abiException.getLocalizedMessage() != null) {
                guiMessage.append(" " + abiException.getLocalizedMessage());
            } else {
                guiMessage.append(" " + abiException.toString());
            }
        } else if (abiException.getGuiDescription() != null) {
            guiMessage.append(abiException.getGuiDescription());
        }
        return guiMessage.toString();
    }

    public AbiException handleProcessException(ErrorDAO errorDAO, AbiException abiException,
                                               String trxId) {
        AbiException cloneAbiException = null;
        // With id 0 and a null or blank code there is nothing to look up by, so the fallback id is
        // forced and the id lookup below runs.
        if (abiException.getId() == 0
                && (abiException.getErrorCode() == null || "".equals(abiException.getErrorCode()
                .trim())))
            abiException.setId(SYSTEM_ERROR);
        try {
            // Positive ids are looked up by id, zero or negative ids by code. The result is cloned
            // so that the description set below goes on the copy, not on the object the DAO
            // returned.
            if (abiException.getId() > 0) {
                cloneAbiException = getAbiExceptionFromId(errorDAO, abiException);
                if (cloneAbiException != null)
                    cloneAbiException = (AbiException) cloneAbiException.clone();
            } else {
                cloneAbiException = getAbiExceptionFromCode(errorDAO, abiException);
                if (cloneAbiException != null)
                    cloneAbiException = (AbiException) cloneAbiException.clone();
            }
            // When no definition matches, a fresh fallback exception is used, and its description
            // becomes the prefix of the message built next.
            if (cloneAbiException == null) {
                cloneAbiException = new AbiException(SYSTEM_ERROR);
            }
            String guiMessage = getAbiGuiMessage(abiException,
                    cloneAbiException.getGuiDescription());
            if (guiMessage != null && !"".equals(guiMessage)) {
                cloneAbiException.setGuiDescription(guiMessage);
            }
        } catch (Exception clonee) {
            logException(clonee, trxId);
        }
        return cloneAbiException;
    }

    protected String getTrxId() {
        // Current epoch milliseconds as text, so two calls in the same millisecond return the same
        // id.
        return String.valueOf(getTimeInMillis());
    }

    protected static long getTimeInMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    protected void startTimer() {
        this.startTime = getTimeInMillis();
    }

    /**
     * Returns the milliseconds since startTimer and clears the timer. A later call without a new
     * startTimer subtracts zero and so returns the full epoch time.
     */
    protected long getExectionTime() {
        boolean startTimeIsNotSet = (this.startTime == 0);
        if (startTimeIsNotSet) {
            log.error("Start time is set");
        }
        long exectionTime = getTimeInMillis() - this.startTime;
        this.startTime = 0;
        return exectionTime;
    }

    protected static void logException(Exception e, String trxId) {
        LoggingUtil.logException(e, trxId);
    }

    protected static void logException(Exception e) {
       logException(e,"");
    }

    public HashMap getAbiErrorMap() {
        return abiErrorMap;
    }

    public void setAbiErrorMap(HashMap abiErrorMap) {
        this.abiErrorMap = abiErrorMap;
    }

    public String toString(Object o) {
        return ToStringFacade.toString(o);
    }

}
