/*
 * Stand-in for the back office's private-service record type (outside code), named by the 3G
 * subscription query's answer; no member of it is read.
 */
package com.oracle.xmlns.pcbpel.adapter.db.FOR_UDB_JOBS.PKG_PABOS_CALLS.GET_PRVT_SERVICES;

public class TIB2TYPE_PRVT_SERVICE implements java.io.Serializable {
}
