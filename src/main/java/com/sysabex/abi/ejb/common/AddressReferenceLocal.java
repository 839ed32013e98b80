/*
 * Empty local component interface, so local clients get no business methods.
 */
package com.sysabex.abi.ejb.common;

public interface AddressReferenceLocal extends javax.ejb.EJBLocalObject {

}
