/*
 * Stand-in for the SERDESASS APN service's rule-control entry (outside code, served on the TEA
 * server): one APN a line may be given, as listed by the rule control.
 */
package com.sysabex.serman.serdesass.apn.data.model;

import java.io.Serializable;

public class ApnParameters implements Serializable {

	private static final long serialVersionUID = 1L;
}
