/*
 * Stand-in for the TARMAN tariff manager (outside code, served on the ATOM server): answers from the
 * tariff catalogue (standin.ejbsys.TariffCatalogue) and keeps each contract's tariff, services and
 * discounted numbers in the shared subscriber store. A tariff change is checked against the
 * catalogue's rules (channel operation, community, option counts, discounted numbers, pending
 * request) and refused with a TarmanException, or applied (or left pending for a deferred tariff).
 */
package com.sysabex.serman.tarman.service.ejb;

import com.ralvara.tariffapi.exceptions.TariffApiException;
import com.sysabex.serman.tarman.data.model.AtomPackage;
import com.sysabex.serman.tarman.data.model.BoundService;
import com.sysabex.serman.tarman.data.model.Contract;
import com.sysabex.serman.tarman.data.model.DiscountedMsisdn;
import com.sysabex.serman.tarman.data.model.DiscountedMsisdnGroup;
import com.sysabex.serman.tarman.data.model.DiscountedMsisdnPackage;
import com.sysabex.serman.tarman.data.model.Limit;
import com.sysabex.serman.tarman.data.model.OptionType;
import com.sysabex.serman.tarman.data.model.Tariff;
import com.sysabex.serman.tarman.data.model.TariffChangeResult;
import com.sysabex.serman.tarman.data.model.TariffDiscountedMsisdnPackage;
import com.sysabex.serman.tarman.data.model.TariffGroup;
import com.sysabex.serman.tarman.data.model.ZoneGroupLimit;
import com.sysabex.serman.tarman.exception.RuleViolationException;
import com.sysabex.serman.tarman.exception.TarmanException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.SubscriberStore;
import standin.ejbsys.Lines;
import standin.ejbsys.TariffCatalogue;

public class TmBean implements TmBeanRemote {

	/** Contract attribute: the discounted numbers (List of String) of the line's discounted-number package. */
	public static final String DISCOUNTED_MSISDNS = "TARMAN/DISCOUNTED_MSISDNS";
	/** Status of an active service in the store's services map. */
	static final String ACTIVE = "a";

	public TariffChangeResult changeTariffMain(AtomPackage pkg) {
		try {
			TariffCatalogue.Tariff to = check(pkg);
			SubscriberStore.Contract c = Lines.find(pkg.getContract() == null ? 0 : pkg.getContract().getCoId(), pkg.getMsisdn());
			if (c == null) {
				throw new TarmanException("-1150003", "No contract for " + pkg.getMsisdn());
			}
			if (Lines.isDeactivated(c)) {
				throw new TarmanException("-1150004", "Contract " + c.id + " is deactivated");
			}
			if (TariffCatalogue.pendingRequest(c.id, null) != null) {
				throw new TarmanException("-1150002", "Contract " + c.id + " has a pending tariff change");
			}
			TariffCatalogue.Tariff from = TariffCatalogue.tariffOf(c);
			if (from != null && from.id == to.id) {
				throw new TarmanException("-1150005", "Contract " + c.id + " is already on tariff " + to.id);
			}
			if (pkg.isControlOnly()) {
				return done("Tariff change " + (from == null ? "-" : String.valueOf(from.id)) + " -> " + to.id + " is allowed");
			}
			TariffCatalogue.Request request = TariffCatalogue.request(c, to);
			if ("P".equals(request.status)) {
				Lines.record(c, "TARMAN", "tariff change to " + to.id + " waits for the bill cycle (request " + request.id + ")");
				return done("Tariff change to " + to.id + " is pending (request " + request.id + ")");
			}
			apply(c, from, to, pkg);
			return done("Tariff changed to " + to.id + " (request " + request.id + ")");
		} catch (TarmanException e) {
			return refused(e);
		}
	}

	public TariffChangeResult changeTariffGeneric(AtomPackage pkg) {
		try {
			TariffCatalogue.Tariff to = check(pkg);
			return done("Tariff " + to.id + " is allowed");
		} catch (TarmanException e) {
			return refused(e);
		}
	}

	public TariffChangeResult deactivateOptionHistoryWithCR(String msisdn, int coId, Integer oldTmCode, Integer newTmCode,
			String userName, int chnOprId) {
		SubscriberStore.Contract c = Lines.find(coId, msisdn);
		if (c == null) {
			return refused(new TarmanException("-1150003", "No contract for " + msisdn));
		}
		TariffCatalogue.Tariff from = oldTmCode == null ? null : TariffCatalogue.tariff(oldTmCode.intValue());
		TariffCatalogue.Tariff to = newTmCode == null ? null : TariffCatalogue.tariff(newTmCode.intValue());
		if (from == null || to == null) {
			return refused(new TarmanException("-1150010", "Tariff " + oldTmCode + " or " + newTmCode + " is not in the catalogue"));
		}
		int removed = 0;
		for (TariffCatalogue.OptionGroup group : from.options) {
			for (TariffCatalogue.Service s : group.services) {
				if (c.services.remove(String.valueOf(s.sncode)) != null) {
					removed++;
				}
			}
		}
		c.attributes.remove(DISCOUNTED_MSISDNS);
		TariffCatalogue.Request request = TariffCatalogue.request(c, to);
		request.status = "C";
		TariffCatalogue.assign(c, to);
		Lines.record(c, "TARMAN", "option history of tariff " + from.id + " closed (" + removed + " options), tariff " + to.id + " by " + userName);
		return done(removed + " options of tariff " + from.id + " deactivated");
	}

	public Tariff findTariffByTmCode(int tmCode, int paymentType) {
		TariffCatalogue.Tariff t = TariffCatalogue.tariff(tmCode);
		if (t == null || (paymentType != 0 && t.paymentType != paymentType)) {
			return null;
		}
		return tariff(t);
	}

	public List<TariffDiscountedMsisdnPackage> findValidDiscountedMsisdnPackagesFor(Tariff tariff) {
		List<TariffDiscountedMsisdnPackage> result = new ArrayList<TariffDiscountedMsisdnPackage>();
		TariffCatalogue.Tariff t = tariff == null ? null : TariffCatalogue.tariff(tariff.getTmCode());
		if (t != null && t.discountPackage != null) {
			result.add(discountPackage(t.discountPackage));
		}
		return result;
	}

	public List<Tariff> findValidTariffsFor(int coId, int customerId, int customerType, int chnOprId, int companyId, int productType) {
		List<Tariff> result = new ArrayList<Tariff>();
		SubscriberStore.Contract c = SubscriberStore.contract(coId);
		if (c == null) {
			return result;
		}
		TariffCatalogue.Tariff current = TariffCatalogue.tariffOf(c);
		for (TariffCatalogue.Tariff t : TariffCatalogue.tariffs()) {
			if ((current == null || (t.id != current.id && t.paymentType == current.paymentType))
					&& t.allowsChannelOperation(chnOprId) && t.allowsProductType(productType) && t.allowsCustomerType(customerType)) {
				result.add(tariff(t));
			}
		}
		return result;
	}

	public void activationRuleControl(Contract contract, String coId, String msisdn, int sncode, int chnOprId)
			throws RuleViolationException, TariffApiException {
		TariffCatalogue.Tariff t = tariffOfLine(contract, coId, msisdn);
		if (!t.allowsService(sncode)) {
			throw new RuleViolationException("Service " + sncode + " may not be activated on tariff " + t.id + " (" + t.description + ")");
		}
	}

	public void deactivationRuleControl(Contract contract, String coId, String msisdn, int sncode, int chnOprId)
			throws RuleViolationException, TariffApiException {
		TariffCatalogue.Tariff t = tariffOfLine(contract, coId, msisdn);
		if (t.isMandatory(sncode)) {
			throw new RuleViolationException("Service " + sncode + " is mandatory on tariff " + t.id + " (" + t.description + ")");
		}
	}

	private static TariffCatalogue.Tariff tariffOfLine(Contract contract, String coId, String msisdn) throws TariffApiException {
		long id = contract != null ? contract.getCoId() : coId != null && coId.trim().length() > 0 ? Long.parseLong(coId.trim()) : 0;
		SubscriberStore.Contract c = Lines.find(id, msisdn);
		if (c == null) {
			throw new TariffApiException("1", "No contract for " + (id > 0 ? String.valueOf(id) : msisdn));
		}
		TariffCatalogue.Tariff t = TariffCatalogue.tariffOf(c);
		if (t == null) {
			throw new TariffApiException("2", "Contract " + c.id + " has no tariff of the catalogue (" + c.tariff + ")");
		}
		return t;
	}

	/** The catalogue tariff the package asks for, after the package's own rules are checked. */
	static TariffCatalogue.Tariff check(AtomPackage pkg) throws TarmanException {
		TariffCatalogue.Tariff t = pkg.getTariff() == null ? null : TariffCatalogue.tariff(pkg.getTariff().getTmCode());
		if (t == null) {
			throw new TarmanException("-1150010", "Tariff " + (pkg.getTariff() == null ? null : pkg.getTariff().getTmCode()) + " is not in the catalogue");
		}
		if (!t.allowsChannelOperation(pkg.getChnOprId())) {
			throw new TarmanException("-1150011", "Tariff " + t.id + " is not offered on channel operation " + pkg.getChnOprId());
		}
		Integer community = pkg.getAdvPkg() == null || pkg.getAdvPkg().getCommunity() == null ? null : pkg.getAdvPkg().getCommunity().getCommunityId();
		if (community == null && t.communityRequired) {
			throw new TarmanException("-1150012", "Tariff " + t.id + " needs a community");
		}
		if (community != null) {
			boolean known = false;
			for (TariffCatalogue.Community c : t.communities) {
				known |= c.id == community.intValue();
			}
			if (!known) {
				throw new TarmanException("-1150013", "Community " + community + " is not offered with tariff " + t.id);
			}
		}
		Map<TariffCatalogue.OptionGroup, Integer> counts = new HashMap<TariffCatalogue.OptionGroup, Integer>();
		for (TariffCatalogue.OptionGroup group : t.options) {
			counts.put(group, 0);
		}
		if (pkg.getAdvPkg() != null && pkg.getAdvPkg().getOptionalServices() != null) {
			for (BoundService s : pkg.getAdvPkg().getOptionalServices()) {
				TariffCatalogue.OptionGroup group = s.getSncode() == null ? null : t.optionGroupOf(s.getSncode().intValue());
				if (group == null) {
					throw new TarmanException("-1150014", "Service " + s.getSncode() + " is not an option of tariff " + t.id);
				}
				counts.put(group, counts.get(group) + 1);
			}
		}
		for (Map.Entry<TariffCatalogue.OptionGroup, Integer> e : counts.entrySet()) {
			TariffCatalogue.OptionGroup group = e.getKey();
			if (group.max > 0 && e.getValue() > group.max) {
				throw new TarmanException("-1150015", "At most " + group.max + " options of " + group.description + " on tariff " + t.id);
			}
			if (e.getValue() < group.min) {
				throw new TarmanException("-1150016", "At least " + group.min + " options of " + group.description + " on tariff " + t.id);
			}
		}
		int numbers = discountedNumbers(pkg).size();
		if (numbers > 0 && t.discountPackage == null) {
			throw new TarmanException("-1150017", "Tariff " + t.id + " has no discounted-number package");
		}
		if (t.discountPackage != null) {
			for (TariffCatalogue.Zone z : t.discountPackage.zones) {
				if (numbers < z.min || (z.max > 0 && numbers > z.max)) {
					throw new TarmanException("-1150018", "Tariff " + t.id + " takes " + z.min + " to " + z.max + " discounted numbers, not " + numbers);
				}
			}
		}
		return t;
	}

	private static List<String> discountedNumbers(AtomPackage pkg) {
		List<String> numbers = new ArrayList<String>();
		if (pkg.getDiscountedMsisdnGroups() != null) {
			for (DiscountedMsisdnGroup group : pkg.getDiscountedMsisdnGroups()) {
				if (group.getDiscountedMsisdns() != null) {
					for (DiscountedMsisdn n : group.getDiscountedMsisdns()) {
						numbers.add(n.getNo());
					}
				}
			}
		}
		return numbers;
	}

	private static void apply(SubscriberStore.Contract c, TariffCatalogue.Tariff from, TariffCatalogue.Tariff to, AtomPackage pkg) {
		if (from != null) {
			for (TariffCatalogue.Service s : from.mandatoryServices) {
				if (!to.allowsService(s.sncode)) {
					c.services.remove(String.valueOf(s.sncode));
				}
			}
			for (TariffCatalogue.OptionGroup group : from.options) {
				for (TariffCatalogue.Service s : group.services) {
					c.services.remove(String.valueOf(s.sncode));
				}
			}
		}
		for (TariffCatalogue.Service s : to.mandatoryServices) {
			c.services.put(String.valueOf(s.sncode), ACTIVE);
		}
		if (pkg.getAdvPkg() != null && pkg.getAdvPkg().getOptionalServices() != null) {
			for (BoundService s : pkg.getAdvPkg().getOptionalServices()) {
				c.services.put(String.valueOf(s.getSncode()), ACTIVE);
			}
		}
		List<String> numbers = discountedNumbers(pkg);
		if (numbers.isEmpty()) {
			c.attributes.remove(DISCOUNTED_MSISDNS);
		} else {
			c.attributes.put(DISCOUNTED_MSISDNS, numbers);
		}
		TariffCatalogue.assign(c, to);
		Lines.record(c, "TARMAN", "tariff " + (from == null ? "-" : String.valueOf(from.id)) + " -> " + to.id + " by " + pkg.getUserName()
				+ " on channel operation " + pkg.getChnOprId());
	}

	private static TariffChangeResult done(String text) {
		TariffChangeResult r = new TariffChangeResult();
		Map<String, String> info = new LinkedHashMap<String, String>();
		info.put("0", text);
		r.setClientInfo(info);
		r.setStatus(0);
		return r;
	}

	private static TariffChangeResult refused(TarmanException e) {
		TariffChangeResult r = new TariffChangeResult();
		r.setStatus(-1);
		r.setTarmanException(e);
		return r;
	}

	static Tariff tariff(TariffCatalogue.Tariff t) {
		Tariff tariff = new Tariff();
		tariff.setTmCode(t.id);
		tariff.setDescription(t.description);
		tariff.setVpnStatus(t.vpnStatus);
		tariff.setCommunityRequired(t.communityRequired);
		tariff.setHaveCompany(t.haveCompany);
		tariff.setHaveGroup(t.haveGroup);
		tariff.setHavingOffer(t.havingOffer);
		if (t.group != null) {
			TariffGroup g = new TariffGroup();
			g.setGrpId(t.group.id);
			g.setGroupDesc(t.group.description);
			g.setMinCustomerAge(t.group.minAge);
			g.setMaxCustomerAge(t.group.maxAge);
			g.setSubCustomerMinLimit(t.group.subCustomerMin);
			g.setSubCustomerMaxLimit(t.group.subCustomerMax);
			tariff.setTariffGroup(g);
		}
		return tariff;
	}

	static BoundService boundService(TariffCatalogue.Service s, TariffCatalogue.OptionGroup group) {
		BoundService b = new BoundService();
		b.setId(s.sncode);
		b.setSncode(s.sncode);
		b.setDescription(s.description);
		b.setVpnStatus(s.vpnStatus);
		b.setHasCampaign(s.hasCampaign);
		b.setSubscriptionCampaign(s.subscriptionCampaign);
		if (group != null) {
			b.setOptionType(optionType(group));
		}
		return b;
	}

	static OptionType optionType(TariffCatalogue.OptionGroup group) {
		OptionType type = new OptionType();
		type.setId(group.optionType);
		type.setDescription(group.description);
		return type;
	}

	static Limit limit(TariffCatalogue.OptionGroup group) {
		Limit limit = new Limit();
		limit.setMinimum(group.min);
		limit.setMaximum(group.max);
		return limit;
	}

	static TariffDiscountedMsisdnPackage discountPackage(TariffCatalogue.DiscountPackage d) {
		DiscountedMsisdnPackage definition = new DiscountedMsisdnPackage();
		List<ZoneGroupLimit> zones = new ArrayList<ZoneGroupLimit>();
		for (TariffCatalogue.Zone z : d.zones) {
			ZoneGroupLimit limit = new ZoneGroupLimit();
			limit.setMinVal(z.min);
			limit.setMaxVal(z.max);
			zones.add(limit);
		}
		definition.setZoneGroupLimits(zones);
		TariffDiscountedMsisdnPackage pkg = new TariffDiscountedMsisdnPackage();
		pkg.setDiscountedMsisdnPackage(definition);
		pkg.setHasCampaign(d.hasCampaign);
		return pkg;
	}
}
