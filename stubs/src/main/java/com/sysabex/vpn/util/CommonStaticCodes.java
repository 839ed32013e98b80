/*
 * Stand-in for the mobile VPN platform's constants (outside code, shipped in its client library).
 */
package com.sysabex.vpn.util;

public final class CommonStaticCodes {

	/** Terminating triggering of a VPN number not yet set. */
	public static final int USER_NETWORK_TERM_TRIGGER_UNDEFINED = 0;

	private CommonStaticCodes() {
	}
}
