/*
 * Stand-in for the back office's tariff-order flow SOAP service locator (outside code): hands out the in-process
 * port whatever URL it is given.
 */
package com.oracle.xmlns.SRE11G.BO_FL4205_TariffOrderTransform_EBS.BO_FL4205_TariffOrder_EBS;

public class Bo_fl4205_tarifforder_ebs_client_epLocator {

	public BO_FL4205_TariffOrder_EBSBindingStub getBO_FL4205_TariffOrder_EBS_pt(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new BO_FL4205_TariffOrder_EBSBindingStub();
	}
}
