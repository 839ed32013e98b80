/*
 * Stand-in for the back office's tariff-order flow port (outside code). Its process call takes the
 * tariff system's beans (com.ralvara.tariffapi.service.ejb.impl.*), which another stand-in brings;
 * until they exist only the port itself is here.
 */
package com.oracle.xmlns.SRE11G.BO_FL4205_TariffOrderTransform_EBS.BO_FL4205_TariffOrder_EBS;

public class BO_FL4205_TariffOrder_EBSBindingStub extends org.apache.axis.client.Stub {

	BO_FL4205_TariffOrder_EBSBindingStub() {
	}
}
