/*
 * Stand-in for the micropayment platform JAX-RPC service (outside client): hands out an
 * in-process port for whatever address it is given.
 */
package com.sysabex.microPayment.client;

public class Mpws_Impl {

	private final String address;

	public Mpws_Impl(String address) {
		this.address = address;
	}

	public MpwsPort getmpwsPort() {
		return new MpwsPortImpl(address);
	}
}
