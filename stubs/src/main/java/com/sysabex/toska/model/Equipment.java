/*
 * Stand-in for the Toska CRM client library's model class Equipment (outside code, not served anywhere): the code only names the type.
 */
package com.sysabex.toska.model;

public class Equipment implements java.io.Serializable {

}
