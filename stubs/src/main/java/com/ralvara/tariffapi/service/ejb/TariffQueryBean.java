/*
 * Stand-in for the TariffAPI's tariff query service (outside code, served on the ATOM/TariffAPI server
 * as TariffQuery#com.ralvara.tariffapi.service.ejb.TariffQueryRemote): answers from the same tariff
 * catalogue and contract state as the TARMAN stand-in (standin.ejbsys.TariffCatalogue and the shared
 * subscriber store). ABI also casts this binding to TariffChangeRemote, which has no members.
 */
package com.ralvara.tariffapi.service.ejb;

import com.ralvara.tariffapi.data.beans.ContractEcsOffers;
import com.ralvara.tariffapi.data.beans.CustomerDiscountedMsisdnInformation;
import com.ralvara.tariffapi.data.beans.CustomerMandatoryService;
import com.ralvara.tariffapi.data.beans.CustomerOptionalService;
import com.ralvara.tariffapi.data.beans.CustomerTariff;
import com.ralvara.tariffapi.data.beans.OptionalService;
import com.ralvara.tariffapi.data.beans.Tariff;
import com.ralvara.tariffapi.exceptions.TariffApiException;
import com.sysabex.serman.tarman.service.ejb.TmBean;

import java.util.ArrayList;
import java.util.List;

import standin.SubscriberStore.Contract;
import standin.ejbsys.Lines;
import standin.ejbsys.TariffCatalogue;

public class TariffQueryBean implements TariffQueryRemote, TariffChangeRemote {

	public Tariff findTariffByTariffOffer(String offerId) throws TariffApiException {
		TariffCatalogue.Tariff t = offer(offerId);
		Tariff tariff = new Tariff();
		tariff.setTmCode(t.bscsTmCode);
		tariff.setCustomerTmCode(t.customerTmCode);
		tariff.setPrgCode(t.prgCode);
		tariff.setScCode(t.scCode);
		tariff.setStype(t.stype);
		tariff.setVpnStatus(t.vpnStatus);
		tariff.setOnline(t.online);
		return tariff;
	}

	public List<OptionalService> findTariffOptionsByChnOprId(String offerId, int chnOprId) throws TariffApiException {
		TariffCatalogue.Tariff t = offer(offerId);
		List<OptionalService> result = new ArrayList<OptionalService>();
		if (!t.allowsChannelOperation(chnOprId)) {
			return result;
		}
		if (t.discountPackage != null) {
			result.add(optionalService(t.discountPackage.offerId));
		}
		for (TariffCatalogue.OptionGroup group : t.options) {
			for (TariffCatalogue.Service s : group.services) {
				result.add(optionalService(s.offerId));
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public ContractEcsOffers getCustomerTariffAndOption(int coId, String msisdn, int option) throws TariffApiException {
		Contract c = Lines.find(coId, msisdn);
		if (c == null) {
			throw new TariffApiException("1", "No contract for " + (coId > 0 ? String.valueOf(coId) : msisdn));
		}
		ContractEcsOffers offers = new ContractEcsOffers();
		List<CustomerMandatoryService> mandatory = new ArrayList<CustomerMandatoryService>();
		List<CustomerOptionalService> optional = new ArrayList<CustomerOptionalService>();
		offers.setMandatoryServices(mandatory);
		offers.setOptionalServices(optional);
		TariffCatalogue.Tariff t = TariffCatalogue.tariffOf(c);
		if (t == null) {
			return offers;
		}
		CustomerTariff current = new CustomerTariff();
		current.setOfferId(String.valueOf(t.id));
		current.setOfferName(t.description);
		current.setTmCode(t.bscsTmCode);
		offers.setCustomerTariff(current);
		for (TariffCatalogue.Service s : t.mandatoryServices) {
			CustomerMandatoryService m = new CustomerMandatoryService();
			m.setSncode(s.sncode);
			mandatory.add(m);
		}
		for (TariffCatalogue.OptionGroup group : t.options) {
			for (TariffCatalogue.Service s : group.services) {
				String status = c.services.get(String.valueOf(s.sncode));
				if (status != null && !status.toLowerCase().startsWith("d")) {
					CustomerOptionalService o = new CustomerOptionalService();
					o.setOfferId(s.offerId);
					o.setSncode(s.sncode);
					optional.add(o);
				}
			}
		}
		List<String> numbers = (List<String>) c.attributes.get(TmBean.DISCOUNTED_MSISDNS);
		if (t.discountPackage != null && numbers != null && !numbers.isEmpty()) {
			CustomerDiscountedMsisdnInformation info = new CustomerDiscountedMsisdnInformation();
			info.setShDes(t.discountPackage.id);
			info.setDiscountedMsisdns(new ArrayList<String>(numbers));
			CustomerOptionalService o = new CustomerOptionalService();
			o.setOfferId(t.discountPackage.offerId);
			o.setCustomerDiscountedMsisdnInformation(info);
			optional.add(o);
		}
		return offers;
	}

	private static TariffCatalogue.Tariff offer(String offerId) throws TariffApiException {
		TariffCatalogue.Tariff t = null;
		try {
			t = offerId == null ? null : TariffCatalogue.tariff(Integer.parseInt(offerId.trim()));
		} catch (NumberFormatException e) {
			// not an offer id: answered below
		}
		if (t == null) {
			throw new TariffApiException("4", "No tariff for offer " + offerId);
		}
		return t;
	}

	private static OptionalService optionalService(String offerId) {
		OptionalService s = new OptionalService();
		s.setOfferId(offerId);
		return s;
	}
}
