/*
 * Stand-in for the Toska CRM's ProductOperations EJB (outside code, not served anywhere): a
 * product's flags, profiles, fees, auto events, contract history and ticklers, kept on its contract
 * in the shared subscriber store (the ÖzelCell SMS membership in the shared database's VAS table).
 */
package standin.toska;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.AutoEventRecord;
import com.sysabex.toska.model.ContractHistory;
import com.sysabex.toska.model.Fees;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.Profile;
import com.sysabex.toska.model.Reason;
import com.sysabex.toska.model.Tickler;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.product.MainMsisdnResult;
import com.sysabex.toska.util.ToskaConfigurator;

import standin.SubscriberStore;

public class ProductOperationsBean {

	/** The product's auto events of a list type (1 set, 2 waiting); obsolete 1 gives only obsolete ones. */
	public Vector autoEventRead(Product product, int listType, int obsolete, User user) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(product.getId());
		return ToskaStore.copy(new Vector(ToskaStore.<AutoEventRecord> list(contract.attributes, "autoEvents." + listType)));
	}

	/** The product type codes of a product group ("ctype.<group>" in the CRM settings, comma separated). */
	public List getCtypeList(int group) throws ToskaException {
		String types = ToskaConfigurator.getProperty("ctype." + group);
		if (types == null) {
			throw ToskaStore.noData("product group " + group);
		}
		List<Integer> list = new ArrayList<Integer>();
		for (String type : types.split(",")) {
			list.add(Integer.valueOf(type.trim()));
		}
		return list;
	}

	/** The network of the number: 3 for a 3G line (contract attribute "networkType"), else 2. */
	public int getNetworkType(String msisdn) throws ToskaException {
		Object type = ToskaStore.contractOfMsisdn(msisdn).attributes.get("networkType");
		return type instanceof Number ? ((Number) type).intValue() : 2;
	}

	/** The customer's product on the number, as one UnifiedGSM. */
	public List getOzelCellSmsStatus(String customerId, String msisdn) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfMsisdn(msisdn);
		if (!String.valueOf(ToskaStore.crmCustomerId(contract)).equals(customerId)) {
			throw ToskaStore.noData("MSISDN " + msisdn + " of customer " + customerId);
		}
		// the ÖzelCell SMS membership lives in the VAS tables (TOZELCELL_USER of the shared database): 1 member, 0 not
		UnifiedGSM gsm = ToskaStore.product(contract);
		try (java.sql.Connection conn = ((javax.sql.DataSource) new javax.naming.InitialContext().lookup("abi")).getConnection();
				java.sql.PreparedStatement ps = conn.prepareStatement("SELECT COUNT(*) FROM TOZELCELL_USER WHERE VGSMNO = ?")) {
			ps.setString(1, msisdn);
			java.sql.ResultSet rs = ps.executeQuery();
			rs.next();
			gsm.setStatus((short) (rs.getInt(1) > 0 ? 1 : 0));
		} catch (Exception e) {
			throw new ToskaException(e);
		}
		List<UnifiedGSM> list = new ArrayList<UnifiedGSM>();
		list.add(gsm);
		return list;
	}

	public Product getProductFromNprd(long productId, User user) throws ToskaException {
		return ToskaStore.productWithCustomer(ToskaStore.contractOfProduct(productId));
	}

	/** The number's XBox services: one map per service ("ctypeprd" = its product type). */
	public Vector getXboxServices(String msisdn) throws ToskaException {
		Vector services = new Vector();
		for (String service : ToskaStore.<String> list(ToskaStore.contractOfMsisdn(msisdn).attributes, "xboxServices")) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("ctypeprd", service);
			services.add(row);
		}
		return services;
	}

	/** Records a notice to the main MSISDN of a group; result 0 when the main number is a product. */
	public MainMsisdnResult noticetoMainMsisdn(String processId, String msisdn, String msisdnB, Integer logChannel, Long touchId,
			Integer callerType, Integer application, String dealerCode, String ipAddress) {
		MainMsisdnResult result = new MainMsisdnResult();
		if (SubscriberStore.contractByMsisdn(msisdn) == null) {
			result.setResultCode(-1);
			result.setResultDesc("No product with MSISDN " + msisdn);
			return result;
		}
		ToskaStore.record("mainMsisdnNotice", processId + ":" + msisdn + ":" + msisdnB + ":" + dealerCode);
		result.setResultCode(0);
		result.setResultDesc("OK");
		return result;
	}

	/** The product's barring reasons: event code -> reason, from the barrings billing recorded on its contract. */
	public HashMap readBarringReasonDetailBase(Product product) throws ToskaException {
		HashMap<Integer, String> reasons = new HashMap<Integer, String>();
		for (java.util.Map.Entry<String, String> barring : standin.UcapiBilling.barrings(ToskaStore.contractOfProduct(product.getId())).entrySet()) {
			reasons.put(Integer.valueOf(barring.getKey()), barring.getValue());
		}
		return reasons;
	}

	/** One entry per contract the number has had, oldest first: its status and deactivation reason. */
	public List readContractHistory(GSM gsm, User user) throws ToskaException {
		List<SubscriberStore.Contract> contracts = new ArrayList<SubscriberStore.Contract>();
		SubscriberStore.Contract latest = ToskaStore.contractOfMsisdn(gsm.getGsmNumber());
		for (long id = 0; latest != null && id <= latest.id; id++) {
			SubscriberStore.Contract c = SubscriberStore.contract(id);
			if (c != null && gsm.getGsmNumber().equals(c.msisdn)) {
				contracts.add(c);
			}
		}
		List<ContractHistory> history = new ArrayList<ContractHistory>();
		for (SubscriberStore.Contract c : contracts) {
			ContractHistory entry = new ContractHistory();
			entry.setContractStatus(c.status == null ? "a" : c.status);
			Reason reason = new Reason();
			Object reasonId = c.attributes.get("reasonId");
			reason.setId(reasonId instanceof Number ? Integer.valueOf(((Number) reasonId).intValue()) : Integer.valueOf(0));
			entry.setReason(reason);
			history.add(entry);
		}
		return history;
	}

	public boolean readDirectoryListing(GSM gsm, User user, String application) throws ToskaException {
		return ToskaStore.flag(ToskaStore.contractOfProduct(gsm.getId()), "directoryListing", false);
	}

	public Vector readFees(UnifiedGSM gsm, User user) throws ToskaException {
		return ToskaStore.copy(new Vector(ToskaStore.<Fees> list(ToskaStore.contractOfProduct(gsm.getId()).attributes, "fees")));
	}

	public boolean readItemizedBill(Product product, User user, Object connection) throws ToskaException {
		return ToskaStore.flag(ToskaStore.contractOfProduct(product.getId()), "itemizedBill", false);
	}

	/** 1 when the product gets no bill, else 0. */
	public int readNoBill(Product product) throws ToskaException {
		return ToskaStore.flag(ToskaStore.contractOfProduct(product.getId()), "noBill", false) ? 1 : 0;
	}

	public Vector readProductProfile(Product product) throws ToskaException {
		return ToskaStore.copy(new Vector(ToskaStore.<Profile> list(ToskaStore.contractOfProduct(product.getId()).attributes, "profiles")));
	}

	public void ticklerInsert(Product product, Tickler tickler, User user) throws ToskaException {
		SubscriberStore.Contract contract = ToskaStore.contractOfProduct(product.getId());
		ToskaStore.<Tickler> list(contract.attributes, "ticklers").add(ToskaStore.copy(tickler));
		ToskaStore.record("tickler", tickler);
	}

	public void updateDirectoryListing(GSM gsm, boolean listed, User user, String application) throws ToskaException {
		ToskaStore.setFlag(ToskaStore.contractOfProduct(gsm.getId()), "directoryListing", listed, user == null ? null : user.getUid());
	}

	public void updateItemizedBill(Product product, boolean itemized, User user, String application) throws ToskaException {
		ToskaStore.setFlag(ToskaStore.contractOfProduct(product.getId()), "itemizedBill", itemized, user == null ? null : user.getUid());
	}

	public void updateLimitedInvoicePrintFlag(GSM gsm, boolean limited, User user, String application) throws ToskaException {
		// the limited invoice print is the no-bill flag readNoBill answers from
		ToskaStore.setFlag(ToskaStore.contractOfProduct(gsm.getId()), "noBill", limited, user == null ? null : user.getUid());
	}

}
