/*
 * Stand-in for the Toska CRM's ProductUtilOperations EJB (outside code, not served anywhere): the
 * mapping between MSISDN, product id (nprd) and contract id, answered from the shared subscriber store.
 */
package standin.toska;

import java.util.Vector;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.util.DBInfoDataField;

import standin.SubscriberStore;

public class ProductUtilOperationsBean {

	/** The billing-system fields a selection key picks, by position in the key ("0010..."). */
	static final String[] BSCS_FIELDS = { "Musteri No", "Kontrat No", "MSISDN", "SIM No", "IMSI", "Durum", "Tarife", "Urun No",
			"Urun Tipi" };

	public String contractId2msisdn(int contractId) throws ToskaException {
		return ToskaStore.contract(contractId).msisdn;
	}

	/** The fields whose position holds '1' in keyList, with the contract's values. */
	public Vector getProductBscsSelectedInfos(String msisdn, Long contractId, String keyList) throws ToskaException {
		SubscriberStore.Contract contract = contractId != null ? ToskaStore.contract(contractId.longValue()) : ToskaStore.contractOfMsisdn(msisdn);
		String[] values = { String.valueOf(contract.customerId), String.valueOf(contract.id), contract.msisdn, contract.sim, contract.imsi,
				contract.status, contract.tariff, String.valueOf(ToskaStore.productId(contract)),
				String.valueOf(ToskaStore.productType(contract)) };
		Vector fields = new Vector();
		for (int i = 0; keyList != null && i < keyList.length() && i < BSCS_FIELDS.length; i++) {
			if (keyList.charAt(i) == '1') {
				DBInfoDataField field = new DBInfoDataField();
				field.setFieldDescription(BSCS_FIELDS[i]);
				field.setColumnValue(values[i]);
				fields.add(field);
			}
		}
		return fields;
	}

	public int getProductType(String msisdn, int productClass) throws ToskaException {
		return ToskaStore.productType(ToskaStore.contractOfMsisdn(msisdn));
	}

	public int msisdn2ContractId(String msisdn) throws ToskaException {
		return (int) ToskaStore.contractOfMsisdn(msisdn).id;
	}

	/** The product id of the number's contract; -1 when the billing system knows no such number (its callers test for -1). */
	public int msisdn2ProductId(String msisdn) throws ToskaException {
		if (SubscriberStore.contractByMsisdn(msisdn == null ? null : msisdn.trim()) == null) {
			return -1;
		}
		return (int) ToskaStore.productId(ToskaStore.contractOfMsisdn(msisdn));
	}

	/** The product's status code: "0" active, "1" suspended, "2" deactivated, "3" other. */
	public String productStatusRead(int productId, Object connection) throws ToskaException {
		return String.valueOf(ToskaStore.productStatus(ToskaStore.contractOfProduct(productId)));
	}
}
