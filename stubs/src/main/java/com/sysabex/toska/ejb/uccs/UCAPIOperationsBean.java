/*
 * Stand-in for the Toska CRM's UCAPI operations EJB (outside code, not served anywhere): the one
 * bean behind UCAPIOperationsHome/UCAPIOperations. Each request goes to the billing system
 * stand-in (standin.UcapiBilling), which records it on the contract in the shared subscriber
 * store; answers are read back from that record.
 */
package com.sysabex.toska.ejb.uccs;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.drarimex.ucc.bo.ACC_MARKET;
import com.drarimex.ucc.bo.AUTOSENDEVENT;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.CONTRACT_RESOURCE;
import com.drarimex.ucc.bo.CO_BASIC_DATA;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_MSISDN_HISTORY;
import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.drarimex.ucc.bo.LIST_SIM;
import com.drarimex.ucc.bo.MVPN;
import com.drarimex.ucc.bo.SERVICE_IDENTIFIER;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;

import standin.SubscriberStore;
import standin.UcapiBilling;

public class UCAPIOperationsBean {

	public UcapiResponse autoSendEvent(AUTOSENDEVENT event, UcapiHeaderToska header) {
		try {
			SubscriberStore.Contract co = UcapiBilling.contractOrFail(event.getP_CO_ID(), null);
			co.history.add("UCAPI AUTOSENDEVENT " + event.getP_EVENTNAME() + " module=" + event.getP_MODULE() + " type="
					+ event.getP_TYPE() + " parameter=" + event.getP_PARAMETER() + " user=" + event.getP_AEUSER());
			UcapiBilling.autoEvent(co, event.getP_EVENTNAME(), event.getP_AEUSER());
			return ok();
		} catch (UcapiBilling.Refusal r) {
			return refused(r);
		}
	}

	/** True when the MSISDN's contract has the service active. */
	public boolean getServiceStatus(String msisdn, int snCode, UcapiHeaderToska header) throws ToskaException {
		try {
			return "a".equals(UcapiBilling.serviceStatus(UcapiBilling.contractOrFail(0, msisdn), snCode));
		} catch (UcapiBilling.Refusal r) {
			throw new ToskaException(r);
		}
	}

	/**
	 * flags names the parts to read, separated by commas (CO_BASIC_DATA, LIST_SERVICE,
	 * CONTRACT_RESOURCE, LIST_MSISDN_HISTORY); null or empty reads them all.
	 */
	public LIST_CONTRACT readContract(CONTRACT_IDENTIFIER contract, String flags, UcapiHeaderToska header) throws ToskaException {
		SubscriberStore.Contract co;
		try {
			co = UcapiBilling.contractOrFail(contract.getCONTRACT_ID(), contract.getMSISDN());
		} catch (UcapiBilling.Refusal r) {
			throw new ToskaException(r);
		}
		boolean all = flags == null || flags.trim().length() == 0;
		LIST_CONTRACT result = new LIST_CONTRACT();
		CONTRACT_IDENTIFIER id = new CONTRACT_IDENTIFIER();
		id.setCONTRACT_ID((int) co.id);
		id.setMSISDN(co.msisdn);
		result.setCONTRACT_IDENTIFIER(id);
		if (all || flags.contains("CO_BASIC_DATA")) {
			CO_BASIC_DATA basic = new CO_BASIC_DATA();
			basic.setTMCODE(number(co.tariff));
			basic.setCO_STATUS(UcapiBilling.status(co));
			Object ext = co.attributes.get("ucapi.EXTENDED_STATUS");
			basic.setEXTENDED_STATUS(ext != null ? number((String) ext) : 1);
			basic.setCSP_VALUE(number((String) co.attributes.get("ucapi.CSP_VALUE")));
			basic.setSUBSCRIPTION_TYPE(number((String) co.attributes.get("ucapi.SUBSCRIPTION_TYPE")));
			ACC_MARKET market = new ACC_MARKET();
			market.setSERVICE_AREA((String) co.attributes.get("ucapi.SERVICE_AREA"));
			market.setSERVICE_LOCATION((String) co.attributes.get("ucapi.SERVICE_LOCATION"));
			basic.setACC_MARKET(market);
			result.setCO_BASIC_DATA(basic);
		}
		if (all || flags.contains("CONTRACT_RESOURCE")) {
			CONTRACT_RESOURCE resource = new CONTRACT_RESOURCE();
			for (String[] s : UcapiBilling.sims(co)) {
				LIST_SIM sim = new LIST_SIM();
				sim.setSM_NUM(s[0]);
				sim.setIMSI(s[1]);
				sim.setSM_STATUS(s[2]);
				resource.addLIST_SIM(sim);
			}
			result.setCONTRACT_RESOURCE(resource);
		}
		if (all || flags.contains("LIST_SERVICE")) {
			Map<Integer, Map<String, String>> parameters = UcapiBilling.parameters(co);
			for (Map.Entry<String, String> s : new TreeMap<String, String>(co.services).entrySet()) {
				int sn;
				try {
					sn = Integer.parseInt(s.getKey());
				} catch (NumberFormatException e) {
					continue;
				}
				LIST_SERVICE service = new LIST_SERVICE();
				service.setEL_STATUS(s.getValue());
				SERVICE_IDENTIFIER sid = new SERVICE_IDENTIFIER();
				sid.setSNCODE(sn);
				sid.setSPCODE(UcapiBilling.spcode(co, sn));
				service.setSERVICE_IDENTIFIER(sid);
				Map<String, String> values = parameters.get(sn);
				if (values != null) {
					Map<Integer, LIST_SERVICE_PARAMETER> byId = new TreeMap<Integer, LIST_SERVICE_PARAMETER>();
					for (Map.Entry<String, String> v : values.entrySet()) {
						String[] k = v.getKey().split("/");
						Integer prmId = Integer.valueOf(k[0]);
						LIST_SERVICE_PARAMETER p = byId.get(prmId);
						if (p == null) {
							p = new LIST_SERVICE_PARAMETER();
							p.setPARAMETER_ID(prmId.intValue());
							p.setPRM_NO(UcapiBilling.prmNo(co, sn, prmId.intValue()));
							byId.put(prmId, p);
							service.addLIST_SERVICE_PARAMETER(p);
						}
						LIST_PARAMETER_VALUE value = new LIST_PARAMETER_VALUE();
						value.setVALUE_SEQ(Integer.parseInt(k[1]));
						value.setVALUE(v.getValue());
						p.addLIST_PARAMETER_VALUE(value);
					}
				}
				result.addLIST_SERVICE(service);
			}
		}
		if (all || flags.contains("LIST_MSISDN_HISTORY")) {
			List<String[]> history = UcapiBilling.msisdnHistory(co);
			for (String[] h : history) {
				LIST_MSISDN_HISTORY entry = new LIST_MSISDN_HISTORY();
				entry.setMSISDN(h[0]);
				entry.setACTIVE_DATE(h[1]);
				result.addLIST_MSISDN_HISTORY(entry);
			}
		}
		return result;
	}

	/** Records the MVPN membership change and the basic data sent with it on an active contract. */
	public UcapiResponse updateMvpn(CONTRACT_IDENTIFIER contract, MVPN mvpn, CO_BASIC_DATA basicData, UcapiHeaderToska header) {
		try {
			SubscriberStore.Contract co = UcapiBilling.contractOrFail(contract.getCONTRACT_ID(), contract.getMSISDN());
			if (!"a".equals(UcapiBilling.status(co))) {
				throw new UcapiBilling.Refusal(UcapiBilling.CONTRACT_NOT_ACTIVE, "MVPN", "Contract " + co.id + " is not active");
			}
			String member = mvpn.getSERVICE_ID() + "/" + mvpn.getSPCODE();
			if (!"DELETE".equalsIgnoreCase(mvpn.getEL_ACTION()) && member.equals(co.attributes.get("ucapi.mvpn"))) {
				throw new UcapiBilling.Refusal("6006", "MVPN", "Contract already has MVPN " + member);
			}
			if ("DELETE".equalsIgnoreCase(mvpn.getEL_ACTION())) {
				co.attributes.remove("ucapi.mvpn");
			} else {
				co.attributes.put("ucapi.mvpn", member);
			}
			if (basicData != null) {
				if (basicData.getTMCODE() != 0) {
					co.tariff = String.valueOf(basicData.getTMCODE());
				}
				if (basicData.getSUBSCRIPTION_TYPE() != 0) {
					co.attributes.put("ucapi.SUBSCRIPTION_TYPE", String.valueOf(basicData.getSUBSCRIPTION_TYPE()));
				}
				if (basicData.getCSP_VALUE() != 0) {
					co.attributes.put("ucapi.CSP_VALUE", String.valueOf(basicData.getCSP_VALUE()));
				}
			}
			co.history.add("UCAPI MVPN " + mvpn.getEL_ACTION() + " " + mvpn.getSERVICE_ID() + "/" + mvpn.getSPCODE() + " user="
					+ (header == null ? null : header.getUserId()));
			return ok();
		} catch (UcapiBilling.Refusal r) {
			return refused(r);
		}
	}

	/** Writes the service as given (EL_STATUS "m" keeps its status) and the one parameter value. */
	public UcapiResponse writeServiceParameter(CONTRACT_IDENTIFIER contract, LIST_SERVICE service, LIST_SERVICE_PARAMETER parameter,
			LIST_PARAMETER_VALUE value, UcapiHeaderToska header) {
		String user = header == null ? null : header.getUserId();
		try {
			SubscriberStore.Contract co = UcapiBilling.contractOrFail(contract.getCONTRACT_ID(), contract.getMSISDN());
			if (!"a".equals(UcapiBilling.status(co))) {
				throw new UcapiBilling.Refusal(UcapiBilling.CONTRACT_NOT_ACTIVE, "LIST_SERVICE", "Contract " + co.id + " is not active");
			}
			int sn = service.getSERVICE_IDENTIFIER().getSNCODE();
			String action = service.getEL_ACTION() == null ? "UPDATE" : service.getEL_ACTION().toUpperCase();
			UcapiBilling.writeService(co, sn, service.getSERVICE_IDENTIFIER().getSPCODE(), action, service.getEL_STATUS(),
					service.getEL_REASON_DESC(), user);
			if (parameter != null && value != null) {
				UcapiBilling.writeParameter(co, sn, parameter.getPARAMETER_ID(), parameter.getPRM_NO(), value.getVALUE_SEQ(),
						"DELETE".equalsIgnoreCase(parameter.getEL_ACTION()) ? null : value.getVALUE(), user);
			}
			return ok();
		} catch (UcapiBilling.Refusal r) {
			return refused(r);
		}
	}

	private static int number(String s) {
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static UcapiResponse ok() {
		UcapiResponse response = new UcapiResponse();
		response.setSTATUS_CODE(0);
		response.setRESPONSE_CODE(UcapiBilling.OK);
		response.setRESPONSE_DES("Request processed");
		return response;
	}

	private static UcapiResponse refused(UcapiBilling.Refusal r) {
		UcapiResponse response = new UcapiResponse();
		response.setSTATUS_CODE(-1);
		response.setRESPONSE_CODE(r.code);
		response.setRESPONSE_DES(r.getMessage());
		response.setFAILED_ELEMENT_TAG(r.tag);
		return response;
	}
}
