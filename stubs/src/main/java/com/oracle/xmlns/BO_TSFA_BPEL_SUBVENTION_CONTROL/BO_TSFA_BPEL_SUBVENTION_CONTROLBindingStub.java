/*
 * Stand-in for the sales CRM's subvention-control flow port (outside code). Its initiate call takes
 * the CRM's subvention beans (com.sysabex.crm.sfa.service.endpoints.subvention.*), which another
 * stand-in brings; until they exist only the port itself is here, built for whatever URL.
 */
package com.oracle.xmlns.BO_TSFA_BPEL_SUBVENTION_CONTROL;

public class BO_TSFA_BPEL_SUBVENTION_CONTROLBindingStub extends org.apache.axis.client.Stub {

	public BO_TSFA_BPEL_SUBVENTION_CONTROLBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
	}
}
