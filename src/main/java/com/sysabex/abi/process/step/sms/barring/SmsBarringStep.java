/*
 * Sends an auto event through UcapiOperationsClient, using an event name and service name fixed
 * when the step is built. The constructor is private, so instances come only from the static
 * factories. The two barring factories each pair their own event and service name. Both debarring
 * factories go through debarring(), so cancelling incoming and cancelling outgoing send the same
 * event and combined service name. execute contains no other logic.
 */
package com.sysabex.abi.process.step.sms.barring;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.toska.UcapiOperationsClient;

/**
 * 
 * Sms kısıtlama servisleri için oluşturulduğu yere göre AutoEvent gönderen adım.
 */
public class SmsBarringStep extends AbstractStep
{
    public static final int ID_BARRING_IN = 181; // Gelen SMS Kısıtlama ekleme.

    public static final int ID_BARRING_OUT = 187; // Giden SMS Kısıtlama ekleme.

    public static final int ID_DEBARRING_IN = 184; // Gelen SMS Kısıtlama iptal.

    public static final int ID_DEBARRING_OUT = 190; // Giden SMS Kısıtlama iptal.

    /**
     * Set once in the constructor and never reassigned, so each instance always sends the same
     * event.
     */
    private String eventName;

    private String serviceName;

    private static final String SERVICE_NAME_OUTGOING = "Giden SMS Kısıtlama";

    private static final String SERVICE_NAME_INCOMING = "Gelen SMS Kısıtlama";
    
    private static final String SERVICE_NAME_DEBARRING = "Gelen / Giden SMS Kısıtlama";
    
    private static final String EVENT_NAME_BARRING_OUTGOING = "SUBS_REQUEST_SMS_MOC";

    private static final String EVENT_NAME_BARRING_INCOMING = "SUBS_REQUEST_SMS_MTC";

    private static final String EVENT_NAME_DEBARRING = "SUBS_REQUEST_SMS_CAN";
    
    /**
     * Private so that an event name can only be paired with the service name its factory chooses.
     */
    private SmsBarringStep(String eventName, String serviceName)
    {
        this.eventName = eventName;
        this.serviceName = serviceName;
    }

    public static SmsBarringStep barringForOutgoing()
    {
        return new SmsBarringStep(EVENT_NAME_BARRING_OUTGOING, SERVICE_NAME_OUTGOING);
    }

    /**
     * Gives the same event and service pair as debarringForIncoming. Cancellation does not tell
     * the directions apart, although each call builds a new instance.
     */
    public static SmsBarringStep debarringForOutgoing()
    {
        return debarring();
    }

    public static SmsBarringStep barringForIncoming()
    {
        return new SmsBarringStep(EVENT_NAME_BARRING_INCOMING, SERVICE_NAME_INCOMING);
    }

    public static SmsBarringStep debarringForIncoming()
    {
        return debarring();
    }

    /**
     * Shared by both debarring factories. If the two directions ever need different events, they
     * must stop delegating here.
     */
    private static SmsBarringStep debarring()
    {
        return new SmsBarringStep(EVENT_NAME_DEBARRING, SERVICE_NAME_DEBARRING);
    }

    @Override
    public void execute(ProcessContext ctx) throws AbiException
    {
        // ctx is passed through unchanged. Only the two strings chosen by the factory vary between
        // instances.
        UcapiOperationsClient.sendAutoEvent(ctx, eventName, serviceName);
    }

}
