/*
 * State of the Almedor SIM-card platform stand-in (outside system, not served here): the SIM type
 * of each ICCID. Flexible SIMs are listed in tr/com/almedor/scpc/transaction/flexi-sims.properties
 * ("ICCID = market;bound GSM number;sub market;initial airtime") or registered at run time; any
 * other ICCID is a normal SIM. checkSIMType answers "OK;FLEXI;market;gsm;subMarket;airtime" for a
 * flexible SIM, "NOK;NORMAL" for a normal one, "ERR;..." for a request without dealer or ICCID.
 */
package standin.services;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class SimTypes {

	private static final Map<String, String> FLEXI = new ConcurrentHashMap<String, String>();

	static {
		Properties p = new Properties();
		InputStream in = SimTypes.class.getClassLoader().getResourceAsStream("tr/com/almedor/scpc/transaction/flexi-sims.properties");
		if (in != null) {
			try {
				p.load(in);
				in.close();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		for (String iccid : p.stringPropertyNames()) {
			FLEXI.put(iccid.trim(), p.getProperty(iccid).trim());
		}
	}

	private SimTypes() {
	}

	public static String check(String dealerCode, String user, String iccid) {
		if (dealerCode == null || dealerCode.length() == 0 || iccid == null || iccid.length() == 0) {
			return "ERR;Missing dealer code or ICCID";
		}
		String flexi = FLEXI.get(iccid);
		return flexi == null ? "NOK;NORMAL" : "OK;FLEXI;" + flexi;
	}
}
