/*
 * Stand-in for the TARMAN tariff manager's report bean (outside code, served on the ATOM server):
 * lists tariffs and their options from the tariff catalogue (standin.ejbsys.TariffCatalogue) for a
 * channel operation, product type and payment type, and reads a contract's current tariff and
 * pending tariff-change request.
 */
package com.sysabex.serman.tarman.service.ejb;

import com.sysabex.serman.tarman.data.model.BoundService;
import com.sysabex.serman.tarman.data.model.CustomerTariff;
import com.sysabex.serman.tarman.data.model.DiscountedMsisdn;
import com.sysabex.serman.tarman.data.model.DiscountedMsisdnGroup;
import com.sysabex.serman.tarman.data.model.OptionTypeLimit;
import com.sysabex.serman.tarman.data.model.Tariff;
import com.sysabex.serman.tarman.data.model.TmChangeReq;
import com.sysabex.serman.tarman.data.model.report.ChannelTariffOptionDetails;

import java.util.ArrayList;
import java.util.List;

import standin.SubscriberStore;
import standin.ejbsys.TariffCatalogue;

public class TmReportBean implements TmReportBeanRemote {

	public List<ChannelTariffOptionDetails> findTariffOptionsByChnOprId(int tmCode, int chnOprId, int productType, int paymentType) {
		List<ChannelTariffOptionDetails> result = new ArrayList<ChannelTariffOptionDetails>();
		TariffCatalogue.Tariff t = TariffCatalogue.tariff(tmCode);
		if (t == null || (paymentType != 0 && t.paymentType != paymentType) || !t.allowsChannelOperation(chnOprId)
				|| !t.allowsProductType(productType)) {
			return result;
		}
		for (TariffCatalogue.OptionGroup group : t.options) {
			ChannelTariffOptionDetails details = new ChannelTariffOptionDetails();
			OptionTypeLimit limit = new OptionTypeLimit();
			limit.setOptionType(TmBean.optionType(group));
			limit.setLimit(TmBean.limit(group));
			details.setOptionTypeLimit(limit);
			List<BoundService> services = new ArrayList<BoundService>();
			for (TariffCatalogue.Service s : group.services) {
				services.add(TmBean.boundService(s, group));
			}
			details.setListBoundServices(services);
			details.setListDiscountedMsisdnGroups(new ArrayList<DiscountedMsisdnGroup>());
			result.add(details);
		}
		if (t.discountPackage != null) {
			ChannelTariffOptionDetails details = new ChannelTariffOptionDetails();
			details.setListBoundServices(new ArrayList<BoundService>());
			DiscountedMsisdnGroup group = new DiscountedMsisdnGroup();
			group.setTariffDiscountedMsisdnPackage(TmBean.discountPackage(t.discountPackage));
			group.setDiscountedMsisdns(new ArrayList<DiscountedMsisdn>());
			List<DiscountedMsisdnGroup> groups = new ArrayList<DiscountedMsisdnGroup>();
			groups.add(group);
			details.setListDiscountedMsisdnGroups(groups);
			result.add(details);
		}
		return result;
	}

	public List<Tariff> findValidTariffsGeneric(int customerId, int chnOprId, int companyId, int customerType, int groupId,
			int communityId, int productType, int paymentType) {
		List<Tariff> result = new ArrayList<Tariff>();
		for (TariffCatalogue.Tariff t : TariffCatalogue.tariffs()) {
			if ((paymentType == 0 || t.paymentType == paymentType) && t.allowsChannelOperation(chnOprId)
					&& t.allowsCustomerType(customerType) && t.allowsProductType(productType)) {
				result.add(TmBean.tariff(t));
			}
		}
		return result;
	}

	public CustomerTariff getCustomerTariffByCoId(int coId) {
		SubscriberStore.Contract c = SubscriberStore.contract(coId);
		TariffCatalogue.Tariff t = TariffCatalogue.tariffOf(c);
		if (t == null) {
			throw new IllegalArgumentException(c == null ? "No contract " + coId : "Contract " + coId + " has no tariff of the catalogue (" + c.tariff + ")");
		}
		CustomerTariff tariff = new CustomerTariff();
		tariff.setVpnStatus(t.vpnStatus);
		return tariff;
	}

	public TmChangeReq getPendingRequest(int coId, String msisdn) {
		TariffCatalogue.Request r = TariffCatalogue.pendingRequest(coId, msisdn);
		if (r == null) {
			return null;
		}
		TmChangeReq req = new TmChangeReq();
		req.setId(r.id);
		req.setStatus(r.status);
		return req;
	}
}
