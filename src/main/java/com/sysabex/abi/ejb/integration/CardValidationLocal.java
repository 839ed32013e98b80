/*
 * Local EJB view that declares no business methods, so local callers can invoke none.
 */
package com.sysabex.abi.ejb.integration;

public interface CardValidationLocal extends javax.ejb.EJBLocalObject {

}
