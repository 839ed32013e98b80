/*
 * Declares no fields, so its instances carry no data beyond their type.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class OrderTypeDetail implements Serializable {

	private static final long serialVersionUID = 1L;
}
