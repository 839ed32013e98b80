/*
 * Part of the subscription-manager stand-in (no outside class): reads a service order (TSO_DATA)
 * into standin.SdpPlatform's terms, applies it, and writes the TSOresult back. Used by the
 * service-order stubs and the account-management flow.
 */
package standin;

import com.accenture.www.assets.sdp.commonDataModel.asynch.Attribute;
import com.accenture.www.assets.sdp.commonDataModel.asynch.List;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSO_DATA;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOheader;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOresult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SdpOrders {

	private SdpOrders() {
	}

	/** Applies the order and stores its result in the same TSO_DATA, which is returned. */
	public static TSO_DATA process(TSO_DATA data) {
		SdpPlatform.Result r;
		TSOheader h = data == null ? null : data.getTSOheader();
		if (h == null) {
			r = new SdpPlatform.Result(SdpPlatform.FAILED, "4020001", "TSO header is missing");
		} else {
			String label = h.getSubmitTSO() != null && h.getSubmitTSO().length() > 0 ? h.getSubmitTSO() : h.getTSOlabel();
			r = SdpPlatform.apply(label, h.getMSISDN(), attributes(data));
		}
		if (data == null) {
			data = new TSO_DATA();
		}
		data.setTSOresult(new TSOresult(r.statusCode, r.errorCode, r.errorDescription));
		return data;
	}

	/**
	 * The order's attributes by name. A list entry of DETAIL_NAME/VALUE attributes adds
	 * DETAIL_NAME=VALUE, one of TYPE/VALUE adds TYPE=VALUE; nested lists are read the same way.
	 */
	static Map<String, String> attributes(TSO_DATA data) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		if (data.getTSOattributes() != null) {
			put(m, data.getTSOattributes().getAttribute());
			lists(m, data.getTSOattributes().getList());
		}
		return m;
	}

	private static void put(Map<String, String> m, Attribute[] attributes) {
		if (attributes == null) {
			return;
		}
		for (Attribute a : attributes) {
			if (a != null && a.getName() != null) {
				m.put(a.getName(), a.getValue());
			}
		}
	}

	private static void lists(Map<String, String> m, List[] lists) {
		if (lists == null) {
			return;
		}
		for (List l : lists) {
			if (l == null) {
				continue;
			}
			Map<String, String> own = new LinkedHashMap<String, String>();
			put(own, l.getAttribute());
			String key = own.containsKey("DETAIL_NAME") ? own.get("DETAIL_NAME") : own.get("TYPE");
			if (key != null && own.containsKey("VALUE")) {
				m.put(key, own.get("VALUE"));
			}
			lists(m, l.getList());
		}
	}
}
