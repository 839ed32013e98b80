/*
 * Stand-in for the back office's tariff-order flow port (outside code): an in-process port that
 * records each one-way tariff order in standin.FlowLog under its header's transaction id, with
 * the MSISDN's contract noting the order in its history. An order without header, MSISDN or
 * tariff offer is recorded as REJECTED and answered with a fault; any other as ACCEPTED, and the
 * contract is put on the offer's tariff of the catalogue (standin.ejbsys.TariffCatalogue) with its
 * mandatory services. The flow's answer to the callback URL does not come back by itself.
 */
package com.oracle.xmlns.SRE11G.BO_FL4205_TariffOrderTransform_EBS.BO_FL4205_TariffOrder_EBS;

import com.ralvara.tariffapi.service.ejb.impl.CustomerOptionalService;
import com.ralvara.tariffapi.service.ejb.impl.Header;
import com.ralvara.tariffapi.service.ejb.impl.Tariff;

import java.util.Calendar;

import standin.FlowLog;
import standin.SubscriberStore;
import standin.ejbsys.TariffCatalogue;

public class BO_FL4205_TariffOrder_EBSBindingStub extends org.apache.axis.client.Stub {

	public static final String SYSTEM = "BO_FL4205_TariffOrder_EBS";

	BO_FL4205_TariffOrder_EBSBindingStub() {
	}

	public void process(String callbackUrl, int chnOprId, int coId, int companyId, boolean controlOnly,
			boolean correction, Calendar correctionDate, CustomerOptionalService[] customerOptionalServices,
			boolean executeImmediate, boolean forceOfflineChange, boolean forceOnlineChange, int handicapReason,
			Header header, boolean locked, String mode, String msisdn, int oaIslemTipi, String prorateReasonDesc,
			int prorateReasonId, boolean redundantIgnored, Tariff tariff) throws java.rmi.RemoteException {
		String ref = header == null || header.getTransactionId() == null ? null : header.getTransactionId().toString();
		String problem = header == null ? "header is missing"
				: msisdn == null || msisdn.trim().length() == 0 ? "MSISDN is missing"
				: tariff == null || tariff.getOfferId() == null ? "tariff offer is missing" : null;
		FlowLog.record(SYSTEM, header == null ? "process" : header.getOperationName(), ref,
				new Object[] { callbackUrl, chnOprId, coId, msisdn, header, tariff, customerOptionalServices, controlOnly },
				problem == null ? "ACCEPTED" : "REJECTED");
		if (problem != null) {
			throw new org.apache.axis.AxisFault("Tariff order: " + problem);
		}
		SubscriberStore.Contract c = SubscriberStore.contractByMsisdn(msisdn);
		if (c != null) {
			c.history.add("tariff order " + ref + " for offer " + tariff.getOfferId() + " accepted");
			TariffCatalogue.Tariff t = tariff.getOfferId().trim().matches("\\d+") ? TariffCatalogue.tariff(Integer.parseInt(tariff.getOfferId().trim())) : null;
			if (t != null && !controlOnly) {
				// the flow puts the contract on the offer's tariff, with the tariff's mandatory services
				for (TariffCatalogue.Service s : t.mandatoryServices) {
					c.services.put(String.valueOf(s.sncode), "a");
				}
				TariffCatalogue.assign(c, t);
			}
		}
	}
}
