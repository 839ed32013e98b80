/*
 * Removes the secure internet profile from the order's product through a remote service, then
 * records the removal in contact history. execute first writes the input parameters through the
 * inherited customerOperationsDAO, looks up the remote service and calls unassignProfile. Any
 * lookup or call failure becomes an AbiException. Any result code other than 0 also ends the step
 * with an AbiException, so only a 0 result goes on to build a contact-history user and pass it to
 * insertContactHistoryLog. Errors from that last write are logged and not rethrown.
 */
package com.sysabex.abi.process.step.secureInternet;

import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceRemote;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.rpc.ServiceException;

/**
 * Step class for <strong>Internet Profil Kaldırma</strong> (Internet Profile
 * Removal).
 */

public class SecureInternetUnassignmentStep
		extends AbstractStep {

    /**
     * Result codes of unassignProfile. ERROR is raised with the retry exception; the last two are
     * mapped to this step's own exception codes.
     */
    public static final int ERROR = 4020017;
    public static final int ALREADY_SUBSCRIBED = 4020102;
    public static final int SUBSCRIPTION_ALREADY_REQUESTED = 4020119;

    /**
     * These are the codes on the AbiException thrown from execute: 2044 for any result outside 0,
     * ALREADY_SUBSCRIBED and SUBSCRIPTION_ALREADY_REQUESTED, and 2045 or 2046 for those two.
     */
    public static final int EXCEPTION_FOR_RETRY = 2044;
    public static final int EXCEPTION_ALREADY_SUBSCRIBED = 2045;
    public static final int EXCEPTION_SUBSCRIPTION_ALREADY_REQUESTED = 2046;

	/**
	 * Step identification code.
	 */
	public static final int STEP_ID = 464;
    /**
     * OP_ID, OP_TYPE and OP_COND_TYPE are fixed into every contact-history record this step
     * writes; OP_DTL_ID_PROFILE_UPDATE is the detail id that execute passes in.
     */
    private final int OP_ID = 673;
    private final int OP_TYPE = 3;
    private final int OP_COND_TYPE = 1;
    private final int OP_DTL_ID_PROFILE_UPDATE = 1258;

    /**
     * This is the JNDI name given to AbiConnectionHelper.getTeaEJB;
     * SecureInternetUnassignmentValidationStep uses the same string.
     */
    public static final String SECURE_INTERNET_SVC_JNDI_NAME = "serdesass.ejb.SecureInternetService#com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceRemote";

	/**
	 * Default constructor.
	 */
	public SecureInternetUnassignmentStep() {
		super();
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
        // If unassignProfile returns null, getResultCode fails inside the try and is rethrown as
        // an AbiException, so response is non-null once the try completes.
        OperationResult response = null;
        SecureInternetServiceRemote secureInternetServiceRemote;
		Product product = ctx.getProduct();
		User abiUser = ctx.getOrder().getEntryUser();

        ((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(ctx.getOrder(), ctx.getCustomer(), product, Integer.valueOf(1),
                "SecureInternetAssignmentStep.unsubscribeForInternetProfile: StepID: 464-input parameters for order:" + product.getGsmno().toString(),
                " CHANNEL: TEA NPRD:" + product.getProductExternalDetails().getCrmNprd().longValue() + " ABI USER: " + abiUser.getUsername(),
                Integer.valueOf(150),
                null);

		// The input-parameter log above is written before this block, so it is recorded even when
		// the remote call fails. Every failure here, checked or not, is logged with the
		// transaction id and rethrown as an AbiException with no code; the specific catches differ
		// from the last only in their log label.
		try {
            secureInternetServiceRemote = (SecureInternetServiceRemote) AbiConnectionHelper.getTeaEJB(SECURE_INTERNET_SVC_JNDI_NAME);
            // The arguments are the product's CRM NPRD, the literal "1", the SIM number and the
            // entry user's username.
            response = secureInternetServiceRemote.unassignProfile(product.getProductExternalDetails().getCrmNprd(), "1", product.getSimCard().getSimNo(), abiUser.getUsername());
            log.info("SecureInternetAssignmentStep.execute - subscribeForInternetProfile; response: " + response.getResultCode() + " response description: " + response.getResultDescription());
        } catch (MalformedURLException exp) {
            log.error(ctx.getTrxId() + " MalformedURLException while calling F37 Process: " + exp.toString());
            throw new AbiException(exp.toString());
        } catch (ServiceException exp) {
            log.error(ctx.getTrxId() + " ServiceException while calling F37 Process: " + exp.toString());
            throw new AbiException(exp.toString());
        } catch (RemoteException exp) {
            log.error(ctx.getTrxId() + " RemoteException while calling F37 Process: " + exp.toString());
            throw new AbiException(exp.toString());
        } catch (Exception exp) {
            log.error(ctx.getTrxId() + " Exception while calling F37 Process: " + exp.toString());
            throw new AbiException(exp.toString());
        }

        int responseCode = response.getResultCode();
        // For example, a result code of 1 or ERROR is thrown as 2044.
        if (responseCode != 0 && responseCode != ALREADY_SUBSCRIBED && responseCode != SUBSCRIPTION_ALREADY_REQUESTED) {
            log.error("ABI:SecureInternetAssignmentStep:EXCEPTION: error code: " + response.getResultCode() + " error desc: " + response.getResultDescription());
            // The service's description goes in as the message, so the remote reason travels with
            // code 2044.
            throw new AbiException(EXCEPTION_FOR_RETRY, response.getResultDescription());
        }

        // ALREADY_SUBSCRIBED (4020102) is rethrown as 2045 and SUBSCRIPTION_ALREADY_REQUESTED
        // (4020119) as 2046. Only 0 reaches the contact-history write.
        switch (responseCode) {
            case ALREADY_SUBSCRIBED:
                throw new AbiException(EXCEPTION_ALREADY_SUBSCRIBED);
            case SUBSCRIPTION_ALREADY_REQUESTED:
                throw new AbiException(EXCEPTION_SUBSCRIPTION_ALREADY_REQUESTED);
            default:
                break;
        }

        // The username fills both uid fields of the contact-history user, and the entry user's
        // channel supplies the dealer code and the cost center id.
        com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
        toskaUser.setUid(abiUser.getUsername());
        toskaUser.setBscsUid(abiUser.getUsername());
        toskaUser.setTamCode(abiUser.getChannel().getDealerCode());
        toskaUser.setTboDealerId(abiUser.getChannel().getCostCenterId());

        // A contact-history failure is only logged, so an unassignment that already returned 0 is
        // not reported as failed because this write failed.
        try {
            insertContactHistoryLog(product.getGsmno().toString(), toskaUser
                    , null, null, "Internet profile unsubscribe. Catalog Offer Id:" + product.getSimCard().getSimNo(), OP_DTL_ID_PROFILE_UPDATE);
        } catch (Exception exp) {
            log.error("Exception caught in SecureInternetAssignmentStep.execute while logging into contact history: " + exp.toString(), exp);
        }
    }

    /**
     * Builds and writes one contact-history record: the condition is the msisdn, the app user is
     * the upper-cased uid, and a single detail entry carries opDtlId. Because execute passes null
     * for both oldValue and newValue, string concatenation makes each detail value "null:"
     * followed by logDesc.
     */
    private void insertContactHistoryLog(String msisdn, com.sysabex.toska.model.User user, String oldValue, String newValue, String logDesc, int opDtlId) throws Exception {

        // The EJB is looked up again on every call, with no caching between calls.
        ContactHistory contactHistory = (ContactHistory) AbiConnectionHelper.getEJB("ContactHistoryEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);

        Integer opType = new Integer(OP_TYPE);
        Integer opId = new Integer(OP_ID);
        Integer opCondType = new Integer(OP_COND_TYPE);
        String opCond = msisdn;
        // getUid must be non-null here, or toUpperCase throws; execute sets it from the entry
        // user's username.
        String appUser = user.getUid().toUpperCase();
        ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();
        contactHistoryLogDetails.setOpDtlId(opDtlId);
        contactHistoryLogDetails.setNewValue(newValue + ":" + logDesc);
        contactHistoryLogDetails.setOldValue(oldValue + ":" + logDesc);
        ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
        contactHistoryLog.setOpType(opType);
        contactHistoryLog.setOpId(opId);
        contactHistoryLog.setOpCondType(opCondType);
        contactHistoryLog.setOpCond(opCond);
        contactHistoryLog.setAppName("TEA");
        contactHistoryLog.setAppUser(appUser);
        contactHistoryLog.setUser(user);
        // The raw Vector holds exactly one detail entry.
        Vector logDetailVector = new Vector();
        logDetailVector.add(contactHistoryLogDetails);
        contactHistoryLog.setContactHistoryLogDetails(logDetailVector);
        contactHistoryLog.setDescription(logDesc);
        // The returned result is only logged; a non-zero code raises no error.
        com.sysabex.toska.model.util.OperationResult res = contactHistory.insertLog(contactHistoryLog);
        log.info("SecureInternetAssignmentStep.execute - contactHistoryLog; response: " + res.getResultCode() + " response description: " + res.getResultDescription());
    }

}
