/*
 * Requests a static IP subscription for the context's product line through a remote EJB looked up
 * by JNDI name, then turns the returned result code into either a normal return or an
 * AbiException. The call sends the GSM number, the order's entry user name, a contract ID resolved
 * from the MSISDN, and the product's static IP. Lookup and call failures become an AbiException
 * carrying the exception text. Result code 0 passes. ERROR and any unknown code raise the retry
 * code. The two "already" codes first set the exception-based flow flag and then throw their own
 * codes.
 */
package com.sysabex.abi.process.step.staticip;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.staticIp.service.ejb.StaticIpSOServiceRemote;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.naming.NamingException;
import javax.xml.rpc.ServiceException;

/**
 * 
 * Static IP aboneliğini SerdesAss EJB servisi üzerinden talep eden adım.
 */
public class StaticIPSubscriptionCreateStep extends AbstractStep
{
    public static final int ID = 480;

    /**
     * Lookup key in the form "name#remote interface". It is identical to the one in
     * StaticIPSubscriptionSOValidationStep.
     */
    public static final String STATIC_IP_SVC_JNDI_NAME = "serdesass.ejb.StaticIpSOService#com.sysabex.serman.serdesass.staticIp.service.ejb.StaticIpSOServiceRemote";

    // F36 result codes
    public static final int ERROR = 4020017;

    /**
     * Returned by subscribeForStaticIp. It is let through the first check and handled in the
     * switch.
     */
    public static final int ALREADY_SUBSCRIBED = 4020102;

    /**
     * Also let through the first check, and mapped to EXCEPTION_SUBSCRIPTION_ALREADY_REQUESTED in
     * the switch.
     */
    public static final int SUBSCRIPTION_ALREADY_REQUESTED = 4020119;

    // F36 Exception codes
    public static final int EXCEPTION_FOR_RETRY = 2044;

    /**
     * Thrown after setExceptionBaseFlow(true) when the service reports ALREADY_SUBSCRIBED.
     */
    public static final int EXCEPTION_ALREADY_SUBSCRIBED = 2045;

    public static final int EXCEPTION_SUBSCRIPTION_ALREADY_REQUESTED = 2046;

    /**
     * Static IP aboneliği talebinde bulunur.
     * 
     * @param ctx Process etraflı bilgi içeren ProcessContext Nesnesi
     * @throws AbiException
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException
    {
        // Stays null only if the call throws, and every such path ends in an AbiException before
        // the response is read below.
        OperationResult response = null;
        Product product = ctx.getProduct();
        String staticIp = null;

        // When the product has no static IP, staticIp stays null and that null is passed to the
        // service as is.
        if (product.getStaticIp() != null)
        {
            staticIp = product.getStaticIp();
        }

        log.debug("StaticIPSubscriptionCreateStep: staticIpValue:" + staticIp);

        // EJB servisine bağlantı
        StaticIpSOServiceRemote staticIpSOServiceRemote;
        try
        {
            // The lookup comes before contract ID resolution, so a naming failure ends the step
            // before msisdn2ContractId is called.
            staticIpSOServiceRemote = (StaticIpSOServiceRemote) AbiConnectionHelper.getTeaEJB(STATIC_IP_SVC_JNDI_NAME);
        }
        catch (NamingException exp)
        {
            log.error(ctx.getTrxId() + " StaticIPSubscriptionCreateStep: exception while executing SerdesAss "
                    + "subscribeForStaticIp: " + exp.toString(), exp);

            throw new AbiException(exp.toString());
        }

        User abiUser = ctx.getOrder().getEntryUser();

        // Resolved outside the try block below, so anything it throws propagates as is instead of
        // going through those catch handlers.
        int contractID = ProductUtilOperationsClient.msisdn2ContractId(product.getGsmno().toString());

        try
        {
            log.debug("StaticIPSubscriptionCreateStep:before SO call:gsmNo:" + product.getGsmno().toString());
            // All arguments are sent as strings. For example, contract ID 12345 becomes "12345",
            // and the GSM number is formatted from its long value.
            response = staticIpSOServiceRemote.subscribeForStaticIp(Long.toString(product.getGsmno().longValue()),
                    abiUser.getUsername(), Integer.toString(contractID), staticIp);

            log.info("StaticIPSubscriptionCreateStep.execute - subscribeForStaticIp; gsmNo:"
                    + product.getGsmno().toString() + " ;response: " + response.getResultCode()
                    + " response description: " + response.getResultDescription());
        }
        catch (MalformedURLException exp)
        {
            // Each specific handler logs its exception type, and the thrown AbiException carries
            // only exp.toString().
            log.error(ctx.getTrxId() + " MalformedURLException while calling F36 Process: " + exp.toString());
            throw new AbiException(exp.toString());
        }
        catch (ServiceException exp)
        {
            log.error(ctx.getTrxId() + " ServiceException while calling F36 Process: " + exp.toString());
            throw new AbiException(exp.toString());
        }
        catch (RemoteException exp)
        {
            log.error(ctx.getTrxId() + " RemoteException while calling F36 Process: " + exp.toString());
            throw new AbiException(exp.toString());
        }
        catch (Exception exp)
        {
            // Also catches runtime errors in this try block. If the service returns null, the log
            // line's dereference throws here and becomes an AbiException.
            log.error(ctx.getTrxId() + " Exception while calling F36 Process: " + exp.toString());
            throw new AbiException(exp.toString());
        }

        // Trace: 0 passes both this check and the switch, so the method returns. 4020017 passes
        // this check, then the switch throws 2044. An unknown nonzero code such as 5 throws 2044
        // here with the service description.
        int responseCode = response.getResultCode();
        if (responseCode != 0 && responseCode != ERROR && responseCode != ALREADY_SUBSCRIBED
                && responseCode != SUBSCRIPTION_ALREADY_REQUESTED)
        {
            log.error("ABI:StaticIPSubscriptionCreateStep:EXCEPTION: error code: " + response.getResultCode()
                    + " error desc: " + response.getResultDescription());

            throw new AbiException(EXCEPTION_FOR_RETRY, response.getResultDescription());
        }

        switch (responseCode)
        {
            // Abonelik zaten varsa ya da talep edilmişse istisna akışına geçilir.
            case ALREADY_SUBSCRIBED:

                // The flag is set before the throw because the throw ends the method. The same
                // applies to SUBSCRIPTION_ALREADY_REQUESTED below.
                setExceptionBaseFlow(true);
                throw new AbiException(EXCEPTION_ALREADY_SUBSCRIBED);
            case SUBSCRIPTION_ALREADY_REQUESTED:

                setExceptionBaseFlow(true);
                throw new AbiException(EXCEPTION_SUBSCRIPTION_ALREADY_REQUESTED);
            // Unlike the two "already" cases, ERROR does not set the exception-based flow flag
            // before throwing the retry code.
            case ERROR:
                throw new AbiException(EXCEPTION_FOR_RETRY, response.getResultDescription());
        }
    }

}
