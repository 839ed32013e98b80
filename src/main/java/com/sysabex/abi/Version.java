/*
 * Exposes a fixed build label through a static getter.
 */
package com.sysabex.abi;

public class Version {
    private static String version = "Abi_2013.02_27022013-0458_Bugfix_359";
    public static String getVersion(){
        return version;
    }

}
