/*
 * Stand-in for the mobile VPN platform's exception (outside code, served by the VPN server): a VPN
 * directory request that cannot be done.
 */
package com.sysabex.vpn.model;

public class VPNException extends Exception {

	private static final long serialVersionUID = 1L;

	public VPNException(String message) {
		super(message);
	}
}
