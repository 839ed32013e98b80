/*
 * Builds the contact history settings used for OzelCell requests, with the same hard-coded app,
 * channel and operation values on every call.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.model.ContactHistorySettings;

public class ContactHistoryUtils {
    
    public static ContactHistorySettings getSettingsForOzelCell() {
        
        // A new object per call, so callers may change it without affecting others.
        ContactHistorySettings settings = new ContactHistorySettings();
        settings.setAppKey("4");
        settings.setAppName("TEA");
        settings.setCallType("CallCenter");
        settings.setChannelEnumType("face-to-face");
        settings.setChLogDescription("OzelCell - ABI katmani");
        settings.setInOutBound("Inbound");
        settings.setOpDtlId(112);
        settings.setOpId(180);
        
        return settings;
    }
    
}
