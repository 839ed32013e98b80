/*
 * Stand-in for one offer entry of the SFA subvention-control request (outside SOAP data class); the app sends it empty.
 */
package com.sysabex.crm.sfa.service.endpoints.subvention;

public class SubventionControlForMsisdnRequestParams {
}
