/*
 * Stand-in for the Toska CRM's TariffOperations EJB (outside code, not served anywhere): the VPN
 * status of a contract (1 when its contract has an active VPN service, the "vpn" service code).
 */
package standin.toska;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.util.ToskaConfigurator;

public class TariffOperationsBean {

	public Integer readVpnStatus(int contractId) throws ToskaException {
		String status = ToskaStore.contract(contractId).services.get(ToskaConfigurator.getProperty("service.vpn"));
		return Integer.valueOf(status != null && status.toLowerCase().startsWith("a") ? 1 : 0);
	}
}
