/*
 * Stand-in for the Toska CRM's MernisIntegration EJB (outside code, not served anywhere): the
 * national identity registry, answered from the personal customers of the shared subscriber store
 * (customer attribute "citizenNo" or PersonalInfo citizen number).
 */
package standin.toska;

import java.util.Calendar;

import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.PersonalInfo;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.mernis.Identity;
import com.sysabex.toska.model.mernis.MernisOperationResult;

import standin.SubscriberStore;

public class MernisIntegrationBean {

	static final int FOUND = 100;
	static final int NOT_FOUND = 101;

	/** Result 100 with the person's Identity when the citizen number is registered, else 101. */
	public MernisOperationResult queryIdentity(Long citizenNo, String p1, String p2, int p3, User user, boolean p5) {
		MernisOperationResult result = new MernisOperationResult();
		result.setResultCode(NOT_FOUND);
		long last = SubscriberStore.nextId();
		for (long id = 1; citizenNo != null && id < last; id++) {
			SubscriberStore.Customer customer = SubscriberStore.customer(id);
			if (customer == null || !(ToskaStore.customerModel(customer) instanceof PersonalCustomer)) {
				continue;
			}
			PersonalInfo info = ((PersonalCustomer) ToskaStore.customerModel(customer)).getPersonalInfo();
			if (info != null && citizenNo.toString().equals(info.getCitizenNumber())) {
				result.setResultCode(FOUND);
				result.setReturnedObject(identity(info));
				return result;
			}
		}
		return result;
	}

	static Identity identity(PersonalInfo info) {
		Identity identity = new Identity();
		identity.setAdi(info.getName());
		identity.setSoyadi(info.getLastName());
		identity.setBabaAdi(info.getFatherName());
		identity.setAnneAdi(info.getMotherName());
		identity.setDogumYeri(info.getBirthPlace());
		if (info.getBirthDate() != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(info.getBirthDate());
			identity.setDogumYili(c.get(Calendar.YEAR));
		}
		identity.setCinsiyeti(info.getGender() == 1 ? "Erkek" : "Kadin");
		identity.setMedeniHali(info.getMaritalStatus() == 2 ? "Evli" : "Bekar");
		identity.setCiltKodu(info.getCiltNo());
		identity.setIlTrafikKodu(String.valueOf(info.getCityId()));
		return identity;
	}
}
