/*
 * Stand-in for the Toska CRM client library's model class Contractable (outside code, not served anywhere): a product
 * that has a billing contract.
 */
package com.sysabex.toska.model;

public interface Contractable {

	Contract getContract();
}
