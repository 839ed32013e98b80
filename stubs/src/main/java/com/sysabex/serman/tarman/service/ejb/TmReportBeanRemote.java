/*
 * Stand-in for the TARMAN tariff manager's report remote interface (outside code, served on the ATOM
 * server as TmReportBean#com.sysabex.serman.tarman.service.ejb.TmReportBeanRemote).
 */
package com.sysabex.serman.tarman.service.ejb;

import com.sysabex.serman.tarman.data.model.CustomerTariff;
import com.sysabex.serman.tarman.data.model.Tariff;
import com.sysabex.serman.tarman.data.model.TmChangeReq;
import com.sysabex.serman.tarman.data.model.report.ChannelTariffOptionDetails;

import java.util.List;

public interface TmReportBeanRemote {

	List<ChannelTariffOptionDetails> findTariffOptionsByChnOprId(int tmCode, int chnOprId, int productType, int paymentType);

	List<Tariff> findValidTariffsGeneric(int customerId, int chnOprId, int companyId, int customerType, int groupId,
			int communityId, int productType, int paymentType);

	CustomerTariff getCustomerTariffByCoId(int coId);

	TmChangeReq getPendingRequest(int coId, String msisdn);
}
