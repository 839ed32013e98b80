/*
 * Stand-in for the Toska CRM client library's model class NewSubsRequestPrep (outside code, not served anywhere): the code only names the type.
 */
package com.sysabex.toska.model.subscription;

public class NewSubsRequestPrep implements java.io.Serializable {

}
