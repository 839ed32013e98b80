/*
 * Template for steps that send one templated e-mail through two SOAP services: an auth service
 * that issues a service ticket, and a member service that sends the message. execute first asks
 * the subclass whether to send. If so, it logs in and stores the returned ticket in an instance
 * field. It then sends with the subclass's recipient, data and template id, and logs out in a
 * finally block once login has succeeded. By default the endpoint URLs, user name and password
 * each come from a single active reference entry. Remote and binding failures are logged and
 * rethrown as AbiException id 18.
 */
package com.sysabex.abi.process.step.common;

import com.selritix.ws.auth.AuthLocator;
import com.selritix.ws.auth.AuthSoap12Stub;
import com.selritix.ws.auth.EmAuthResult;
import com.selritix.ws.member.EmKeyValue;
import com.selritix.ws.member.MemberLocator;
import com.selritix.ws.member.MemberSoapStub;
import com.selritix.ws.member.holders.EmMemberResultHolder;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.StringHolder;

public abstract class AbstractEuroMessageMailStep extends AbstractStep {
    /**
     * Reference-data keys; each is resolved on every call to its getter, so nothing is cached
     * here.
     */
    private static final String KEY_MEMBER_URL = "VEUROMSG_MEMBER_URL";
    private static final String KEY_AUTH_URL = "VEUROMSG_AUTH_URL";
    private static final String KEY_USERNAME = "VEUROMSG_USERNAME";
    private static final String KEY_PASSWORD = "VEUROMSG_PASSWORD";

    /**
     * Ticket from the last successful login, set before the send and read back for logout, so it
     * is instance state shared between those two calls.
     */
    private String serviceTicket;

    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();

        log.debug(trxId + " MailStep starting.");

        if (shouldSendMail(ctx)) {
            AuthSoap12Stub authWS = getAuthWS();
            try {
                EmAuthResult authResult = authWS.login(getUserName(), getPassword());

                // A code other than "00" means login failed; this throws before the inner try, so
                // no logout is attempted for a ticket that was never issued.
                if (!"00".equals(authResult.getCode())) {
                    throw new AbiException(18, authResult.getDetailedMessage());
                }
                setServiceTicket(authResult.getServiceTicket());
                try {
                    EmKeyValue[] data = getData(ctx);
                    EmMemberResultHolder result = new EmMemberResultHolder();
                    StringHolder memberId = new StringHolder();
                    StringHolder transactionId = new StringHolder();
                    
                    // The trailing holders are filled by the stub as out-parameters; only result
                    // is inspected afterwards.
                    getMemberWS().sendOngoingEMail(serviceTicket, "EMAIL", getMailRecepient(ctx), data, true,
                            getTemplateId(), result, memberId, transactionId);

                    // When the subclass opts out, a non-"00" send code is ignored and the step
                    // ends normally; otherwise that code throws with the subclass-chosen exception
                    // id.
                    if (shouldThrowExceptionAfterSendFailure(ctx)) {
                        if (!result.value.getCode().equals("00")) {
                            throw new AbiException(getSendFailureExceptionId(ctx), result.value
                                    .getDetailedMessage());
                        }
                    }
                } finally {
                    // Runs whether sending succeeded or threw, so the ticket is released even when
                    // getData, the member stub lookup or the send fails.
                    authWS.logout(getServiceTicket());
                }
            } catch (RemoteException e) {
                // Covers RemoteException from login, send and logout alike; AbiException from the
                // lookups or result checks passes through unchanged.
                log.error(e);
                throw new AbiException(18, e);
            }

            log.debug(trxId + " MailStep ended.");
        } else {
            log.debug(trxId + " Mail will not be sent as it's not needed.");
        }
    }

    protected abstract boolean shouldSendMail(ProcessContext ctx) throws AbiException ;

    protected abstract String getTemplateId() throws AbiException;

    protected abstract String getMailRecepient(ProcessContext ctx) throws AbiException ;

    protected abstract EmKeyValue[] getData(ProcessContext ctx) throws AbiException ;

    protected abstract int getSendFailureExceptionId(ProcessContext ctx) throws AbiException;

    protected abstract boolean shouldThrowExceptionAfterSendFailure(ProcessContext ctx) throws AbiException;

    private void setServiceTicket(String serviceTicket) {
        this.serviceTicket = serviceTicket;
    }

    protected String getServiceTicket() {
        return serviceTicket;
    }

    private String getMemberUrl() throws AbiException {
        return getActiveReferenceDescriptionEnsureSingleEntry(KEY_MEMBER_URL);
    }

    private String getLoginUrl() throws AbiException {
        return getActiveReferenceDescriptionEnsureSingleEntry(KEY_AUTH_URL);
    }

    protected String getUserName() throws AbiException {
        return getActiveReferenceDescriptionEnsureSingleEntry(KEY_USERNAME);
    }

    protected String getPassword() throws AbiException {
        return getActiveReferenceDescriptionEnsureSingleEntry(KEY_PASSWORD);
    }

    /**
     * Builds a new stub per call from the reference-data URL; a malformed URL or locator failure
     * becomes AbiException 18, and the 60000 ms timeout applies to calls on this binding.
     */
    protected AuthSoap12Stub getAuthWS() throws AbiException {
        AuthSoap12Stub binding;
        try {
            binding = (AuthSoap12Stub) new AuthLocator().getAuthSoap12(new URL(getLoginUrl()));
        } catch (ServiceException jre) {
            log.error(jre);
            throw new AbiException(18, jre);
        } catch (MalformedURLException e) {
            log.error(e);
            throw new AbiException(18, e);
        }

        // Time out after a minute
        int timeOutMs = 60000;
        binding.setTimeout(timeOutMs);
        return binding;
    }

    /**
     * Same construction, timeout and error mapping as getAuthWS, but for the member endpoint.
     */
    protected MemberSoapStub getMemberWS() throws AbiException {
        MemberSoapStub binding;
        try {
            binding = (MemberSoapStub) new MemberLocator().getMemberSoap(new URL(getMemberUrl()));
        } catch (ServiceException jre) {
            log.error(jre);

            throw new AbiException(18, jre);
        } catch (MalformedURLException e) {
            log.error(e);

            throw new AbiException(18, e);
        }
        // Time out after a minute
        int timeOutMs = 60000;
        binding.setTimeout(timeOutMs);

        return binding;
    }
}
