/*
 * Holds the fields of one request log entry and translates incoming channel and application ids
 * into the values the log stores. Three static maps are filled once during class initialization
 * and key the incoming ids to a log channel id, a channel name and an application id. decorate
 * reads all three maps and writes the results through the ordinary setters. The remaining fields
 * are plain properties that callers set, and the public constants supply literal values for them.
 */
package com.sysabex.abi.model;

import java.util.HashMap;

/**
 * Model object stores request log.
 */
public class RequestLog {
    public static final String APPLICATION_ID_CALLCENTER =  "1";
    public static final String APPLICATION_ID_IVR = "3";
    public static final String APPLICATION_ID_TEA = "4";
    public static final String APPLICATION_ID_SP2_TAM = "5";
    public static final String APPLICATION_ID_SMS = "14";
    public static final String APPLICATION_ID_USSD = "40";
    public static final String APPLICATION_ID_CCSI = "39";

    public static final int CHANNEL_ID_SMS = 8;
    public static final int CHANNEL_ID_FACE_TO_FACE = 5;
    public static final int CHANNEL_ID_USSD = 40;
    public static final int CHANNEL_ID_IVR = 43;
    public static final int CHANNEL_ID_CCSI = 44;

    public static final String CHANNEL_NAME_SMS = "SMS";
    public static final String CHANNEL_NAME_FACE_TO_FACE = "face-to-face";
    public static final String CHANNEL_NAME_IVR = "ivr";
    public static final String CHANNEL_NAME_CCSI = "ccsi";

    /**
     * Keyed by incoming channel id, with CHANNEL_ID constants as values. Only keys 2, 9 and 10 are
     * present, so decorate never produces the SMS or USSD channel ids.
     */
    private static HashMap<Integer, Integer> channelIdMap = new HashMap<Integer, Integer>();
    private static HashMap<Integer, String> channelNameMap = new HashMap<Integer, String>();
    /**
     * Keyed by incoming application id (2, 14 and 19), apart from the channel keys: key 2 here
     * yields APPLICATION_ID_CALLCENTER, while key 2 in channelIdMap yields
     * CHANNEL_ID_FACE_TO_FACE.
     */
    private static HashMap<Integer, String> applicationIdMap = new HashMap<Integer, String>();
    // Maps ABI channel and application ids to the request log values
    static {
        channelIdMap.put(2, CHANNEL_ID_FACE_TO_FACE);
        channelIdMap.put(10, CHANNEL_ID_IVR);
        channelIdMap.put(9, CHANNEL_ID_CCSI);

        channelNameMap.put(2, CHANNEL_NAME_FACE_TO_FACE);
        channelNameMap.put(10, CHANNEL_NAME_IVR);
        channelNameMap.put(9, CHANNEL_NAME_CCSI);

        applicationIdMap.put(2, APPLICATION_ID_CALLCENTER);
        applicationIdMap.put(19, APPLICATION_ID_IVR);
        applicationIdMap.put(14, APPLICATION_ID_CCSI);
    }


    /**
     * Sets channelId, then channel, then applicationId from the static maps; for example,
     * decorate(10, 19) gives channelId 43, channel "ivr" and applicationId "3". A channel id other
     * than 2, 9 or 10 makes the first get return null, and unboxing that for the int setter throws
     * NullPointerException before the other two fields change. An unmapped application id simply
     * stores null.
     */
    public void decorate(int abiChannelId, int abiApplicationId) {
        setChannelId(channelIdMap.get(abiChannelId));
        setChannel(channelNameMap.get(abiChannelId));
        setApplicationId(applicationIdMap.get(abiApplicationId));
    }

    public static final String BUTTON_NAME_ISLEM_AKTIF = "Islem_aktif";
    public static final String BUTTON_NAME_ISLEM_DEAKTIF = "Islem_deaktif";
    public static final String BUTTON_NAME_ISLEM_CHANGE = "Islem_change";
    public static final String CALL_TYPE_CALLCENTER = "CallCenter";
    public static final String BOUND_INBOUND = "Inbound";
    public static final String AUTHENTICATION_STATUS_SPECAUTH = "specauth";
    public static final String EVENT_TYPE_UPDATE = "Update";
    public static final String USER_ID_SMS = "Send_SMS";

    public static final String BSCS_USER_ID_SMS = "Send_SMS";
    private String buttonForm;
    private String buttonGroup;
    private String buttonName;
    private String eventType;
    private String bound;
    private String callType;
    private String authenticationStatus;
    private String channel;
    private String applicationId;
    /**
     * Primitive int, so it reads 0 until decorate or setChannelId sets it, while the String fields
     * stay null until set.
     */
    private int channelId;

    public String getButtonForm() {
        return buttonForm;
    }

    public void setButtonForm(String buttonForm) {
        this.buttonForm = buttonForm;
    }

    public String getButtonGroup() {
        return buttonGroup;
    }

    public void setButtonGroup(String buttonGroup) {
        this.buttonGroup = buttonGroup;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getBound() {
        return bound;
    }

    public void setBound(String bound) {
        this.bound = bound;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
