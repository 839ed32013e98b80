/*
 * Shared state of the TARMAN tariff-manager and TariffAPI stand-ins (no outside class): the tariff
 * catalogue read from ejbsys/tariff-catalogue.properties, each contract's current tariff (kept in the
 * shared subscriber store as the tariff's billing tm code, as a billing system keeps it), and the
 * tariff-change requests made so far.
 */
package standin.ejbsys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import standin.SubscriberStore.Contract;

public final class TariffCatalogue {

	public static final class Service {
		public int sncode;
		public String description;
		public String vpnStatus;
		public String offerId;
		public boolean hasCampaign;
		public boolean subscriptionCampaign;
	}

	public static final class OptionGroup {
		public int optionType;
		public String description;
		public int min;
		public int max;
		public final List<Service> services = new ArrayList<Service>();
	}

	public static final class Zone {
		public int min;
		public int max;
	}

	public static final class DiscountPackage {
		public String id;
		public String offerId;
		public boolean hasCampaign;
		public final List<Zone> zones = new ArrayList<Zone>();
	}

	public static final class Group {
		public int id;
		public String description;
		public int minAge;
		public int maxAge;
		public int subCustomerMin;
		public int subCustomerMax;
	}

	public static final class Community {
		public int id;
	}

	public static final class Tariff {
		public int id;
		public String description;
		public int paymentType;
		public int bscsTmCode;
		public int customerTmCode;
		public String prgCode;
		public int scCode;
		public String stype;
		public boolean online;
		public String vpnStatus;
		public Group group;
		public String customerTypes;
		public String productTypes;
		public String channelOperations;
		public boolean haveGroup;
		public boolean haveCompany;
		public boolean communityRequired;
		public boolean havingOffer;
		public boolean deferred;
		public final List<Service> mandatoryServices = new ArrayList<Service>();
		public final List<OptionGroup> options = new ArrayList<OptionGroup>();
		public final List<Service> allowedServices = new ArrayList<Service>();
		public final List<Community> communities = new ArrayList<Community>();
		public DiscountPackage discountPackage;

		public boolean allowsChannelOperation(int chnOprId) {
			return contains(channelOperations, chnOprId);
		}

		public boolean allowsCustomerType(int customerType) {
			return customerType == 0 || contains(customerTypes, customerType);
		}

		public boolean allowsProductType(int productType) {
			return productType == 0 || contains(productTypes, productType);
		}

		/** The option group offering this service, or null. */
		public OptionGroup optionGroupOf(int sncode) {
			for (OptionGroup group : options) {
				for (Service s : group.services) {
					if (s.sncode == sncode) {
						return group;
					}
				}
			}
			return null;
		}

		public boolean isMandatory(int sncode) {
			return find(mandatoryServices, sncode) != null;
		}

		public boolean allowsService(int sncode) {
			return isMandatory(sncode) || optionGroupOf(sncode) != null || find(allowedServices, sncode) != null;
		}
	}

	/** A tariff-change request: P while it waits for the bill cycle, C once applied. */
	public static final class Request {
		public int id;
		public long coId;
		public String msisdn;
		public volatile String status;
	}

	private static final String RESOURCE = "ejbsys/tariff-catalogue.properties";
	private static final Map<Integer, Tariff> TARIFFS = load();
	private static final List<Request> REQUESTS = new CopyOnWriteArrayList<Request>();
	private static final AtomicInteger REQUEST_IDS = new AtomicInteger();

	private TariffCatalogue() {
	}

	public static List<Tariff> tariffs() {
		return new ArrayList<Tariff>(TARIFFS.values());
	}

	public static Tariff tariff(int id) {
		return TARIFFS.get(id);
	}

	/** The contract's current tariff. The store's tariff field holds the billing tm code; an offer id is accepted too. */
	public static Tariff tariffOf(Contract c) {
		if (c == null || c.tariff == null || c.tariff.trim().length() == 0) {
			return null;
		}
		int code;
		try {
			code = Integer.parseInt(c.tariff.trim());
		} catch (NumberFormatException e) {
			return null;
		}
		for (Tariff candidate : TARIFFS.values()) {
			if (candidate.bscsTmCode == code) {
				return candidate;
			}
		}
		return TARIFFS.get(code);
	}

	/** Puts the contract on the tariff: the store keeps the tariff's billing tm code. */
	public static void assign(Contract c, Tariff t) {
		c.tariff = String.valueOf(t.bscsTmCode);
	}

	public static Request request(Contract c, Tariff to) {
		Request r = new Request();
		r.id = REQUEST_IDS.incrementAndGet();
		r.coId = c.id;
		r.msisdn = c.msisdn;
		r.status = to.deferred ? "P" : "C";
		REQUESTS.add(r);
		return r;
	}

	/** The latest request of the contract still waiting (status P), or null. */
	public static Request pendingRequest(long coId, String msisdn) {
		Request found = null;
		for (Request r : REQUESTS) {
			boolean same = coId > 0 ? r.coId == coId : msisdn != null && Lines.normalize(msisdn).equals(r.msisdn);
			if (same && "P".equals(r.status)) {
				found = r;
			}
		}
		return found;
	}

	static boolean contains(String list, int id) {
		if (list == null || list.trim().equals("*")) {
			return true;
		}
		for (String item : list.split(",")) {
			if (item.trim().equals(String.valueOf(id))) {
				return true;
			}
		}
		return false;
	}

	private static Service find(List<Service> services, int sncode) {
		for (Service s : services) {
			if (s.sncode == sncode) {
				return s;
			}
		}
		return null;
	}

	private static Map<Integer, Tariff> load() {
		Properties p = Lines.settings(RESOURCE);
		Map<Integer, Tariff> tariffs = new LinkedHashMap<Integer, Tariff>();
		for (String id : Lines.list(p.getProperty("tariffs"))) {
			String k = "tariff." + id + ".";
			Tariff t = new Tariff();
			t.id = Integer.parseInt(id);
			t.description = p.getProperty(k + "description");
			t.paymentType = integer(p, k + "paymentType");
			t.bscsTmCode = integer(p, k + "bscsTmCode");
			t.customerTmCode = integer(p, k + "customerTmCode");
			t.prgCode = p.getProperty(k + "prgCode");
			t.scCode = integer(p, k + "scCode");
			t.stype = p.getProperty(k + "stype");
			t.online = flag(p, k + "online");
			t.vpnStatus = p.getProperty(k + "vpnStatus", "2");
			t.customerTypes = p.getProperty(k + "customerTypes", "*");
			t.productTypes = p.getProperty(k + "productTypes", "*");
			t.channelOperations = p.getProperty(k + "channelOperations", "*");
			t.haveGroup = flag(p, k + "haveGroup");
			t.haveCompany = flag(p, k + "haveCompany");
			t.communityRequired = flag(p, k + "communityRequired");
			t.havingOffer = flag(p, k + "havingOffer");
			t.deferred = flag(p, k + "deferred");
			if (p.getProperty(k + "group") != null) {
				t.group = group(p, p.getProperty(k + "group").trim());
			}
			for (String sn : Lines.list(p.getProperty(k + "mandatoryServices"))) {
				t.mandatoryServices.add(service(p, sn));
			}
			for (String sn : Lines.list(p.getProperty(k + "allowedServices"))) {
				t.allowedServices.add(service(p, sn));
			}
			for (String option : Lines.list(p.getProperty(k + "options"))) {
				String[] parts = option.split(":");
				OptionGroup g = new OptionGroup();
				g.optionType = Integer.parseInt(parts[0]);
				g.description = p.getProperty("optionType." + parts[0] + ".description");
				g.min = Integer.parseInt(parts[1]);
				g.max = Integer.parseInt(parts[2]);
				for (String sn : Lines.list(p.getProperty("optionType." + parts[0] + ".services"))) {
					g.services.add(service(p, sn));
				}
				t.options.add(g);
			}
			for (String cid : Lines.list(p.getProperty(k + "communities"))) {
				Community c = new Community();
				c.id = Integer.parseInt(cid);
				t.communities.add(c);
			}
			String pkg = p.getProperty(k + "discountPackage");
			if (pkg != null) {
				DiscountPackage d = new DiscountPackage();
				d.id = pkg.trim();
				d.offerId = p.getProperty("discountPackage." + d.id + ".offer");
				d.hasCampaign = flag(p, "discountPackage." + d.id + ".hasCampaign");
				for (String zone : Lines.list(p.getProperty("discountPackage." + d.id + ".zones"))) {
					String[] parts = zone.split(":");
					Zone z = new Zone();
					z.min = Integer.parseInt(parts[1]);
					z.max = Integer.parseInt(parts[2]);
					d.zones.add(z);
				}
				t.discountPackage = d;
			}
			tariffs.put(t.id, t);
		}
		return tariffs;
	}

	private static Group group(Properties p, String id) {
		String k = "group." + id + ".";
		Group g = new Group();
		g.id = Integer.parseInt(id);
		g.description = p.getProperty(k + "description");
		g.minAge = integer(p, k + "minAge");
		g.maxAge = integer(p, k + "maxAge");
		g.subCustomerMin = integer(p, k + "subCustomerMin");
		g.subCustomerMax = integer(p, k + "subCustomerMax");
		return g;
	}

	private static Service service(Properties p, String sncode) {
		String k = "service." + sncode + ".";
		Service s = new Service();
		s.sncode = Integer.parseInt(sncode);
		s.description = p.getProperty(k + "description");
		s.vpnStatus = p.getProperty(k + "vpnStatus", "0");
		s.offerId = p.getProperty(k + "offer", sncode);
		s.hasCampaign = flag(p, k + "hasCampaign");
		s.subscriptionCampaign = flag(p, k + "subscriptionCampaign");
		return s;
	}

	private static int integer(Properties p, String key) {
		String value = p.getProperty(key);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	private static boolean flag(Properties p, String key) {
		return Boolean.parseBoolean(p.getProperty(key, "false").trim());
	}
}
