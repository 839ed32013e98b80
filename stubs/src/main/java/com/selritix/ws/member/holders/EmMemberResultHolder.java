/*
 * Stand-in for the Euro.message member service's result holder (outside JAX-RPC holder class).
 */
package com.selritix.ws.member.holders;

import javax.xml.rpc.holders.Holder;

import com.selritix.ws.member.EmMemberResult;

public final class EmMemberResultHolder implements Holder {
	public EmMemberResult value;

	public EmMemberResultHolder() {
	}
}
