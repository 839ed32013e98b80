/*
 * Stand-in for the mobile VPN platform's numbering plan of a holding (outside code, served by the
 * VPN server).
 */
package com.sysabex.vpn.model;

import java.io.Serializable;

public class NumberingPlan implements Serializable {

	private static final long serialVersionUID = 1L;
}
