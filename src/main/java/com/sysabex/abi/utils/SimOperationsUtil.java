package com.sysabex.abi.utils;

/**
 * SIM islemlerine iliskin util sinifi; DN status sabitlerini icerir.
 */
public final class SimOperationsUtil {

    public static final String DN_STATUS_O = "o";
    
    public static final String DN_STATUS_D = "d";
    
    public static final String DN_STATUS_T = "t";
    
    public static final String DN_STATUS_S = "s";
    
    private SimOperationsUtil() {
        // Blocks instantiation, including by reflection through the private constructor.
        throw new AssertionError();
    }
}
