/*
 * Stand-in for the Toska CRM client library's model class Shiping (outside code, not served anywhere): the code only names the type.
 */
package com.sysabex.toska.model;

public class Shiping implements java.io.Serializable {

}
