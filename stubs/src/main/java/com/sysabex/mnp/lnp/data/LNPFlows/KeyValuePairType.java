/*
 * Stand-in for the number-portability flows' message model (outside code): a plain data bean of
 * the port-reversal messages exchanged with the portability system.
 */
package com.sysabex.mnp.lnp.data.LNPFlows;

public class KeyValuePairType implements java.io.Serializable {
}
