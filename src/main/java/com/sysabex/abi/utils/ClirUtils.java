/*
 * Groups fixed numeric codes, parameter numbers, error codes and string parameter values for CLIR
 * handling; the class only declares constants.
 */
package com.sysabex.abi.utils;

public class ClirUtils {

    public static final int CLIR_SNCODE = 27;

    public static final int CLIR_SPCODE = 16;
        
    public static final int PRM_NO = 1;
        
    public static final int PARAMETER_ID = 4;

    /**
     * Separate error codes distinguish a request to turn it on when it is already on from a
     * request to turn it off when it is already off.
     */
    public static final int ERROR_CODE_CLIR_ALREADY_ON  = 467;

    public static final int ERROR_CODE_CLIR_ALREADY_OFF = 468;
        
    public static final String CLIR_PRM_VAL_T = "2";
    
    public static final String CLIR_PRM_VAL_F = "0";
    
    public static final int CLIR_PRM_VAL_SEQ  = 1;
}
