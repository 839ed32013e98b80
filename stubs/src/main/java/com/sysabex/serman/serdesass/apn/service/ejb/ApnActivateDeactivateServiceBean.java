/*
 * Stand-in for the SERDESASS APN service (outside code, served on the TEA server): defines APNs on a
 * line from the APN catalogue (ejbsys/serdesass-apns.properties: each APN and the CRM customers it
 * may be given to) and keeps each contract's APNs in the shared subscriber store (parameter
 * "SERDESASS/APN/<id>" = its QoS id). Activation answers like the billing gateway: status 0 and
 * response code 0 when done, 3010 when the APN is already on the line, 3011 when it is not there to
 * remove, 3001 with status -1 when there is no such line or APN. A paid APN needs a virtual MSISDN,
 * created once per customer and APN as a contract of the customer.
 */
package com.sysabex.serman.serdesass.apn.service.ejb;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import standin.SubscriberStore;
import standin.SubscriberStore.Contract;
import standin.ejbsys.Lines;

public class ApnActivateDeactivateServiceBean implements ApnActivateDeactivateServiceRemote {

	private static final String RESOURCE = "ejbsys/serdesass-apns.properties";
	private static final Properties APNS = Lines.settings(RESOURCE);
	static final String APN = "SERDESASS/APN/";
	static final String VIRTUAL_MSISDN = "SERDESASS/VIRTUAL_MSISDN/";

	public String apnActivateDeactivateControl(Long nprd, String apnId, boolean activate) {
		Contract c = Lines.byProduct(nprd);
		if (c == null || Lines.isDeactivated(c)) {
			return "No active line for product " + nprd;
		}
		if (name(apnId) == null) {
			return "APN " + apnId + " is not defined";
		}
		boolean defined = c.parameters.containsKey(APN + apnId);
		if (activate && defined) {
			return "APN " + apnId + " is already defined on " + c.msisdn;
		}
		if (!activate && !defined) {
			return "APN " + apnId + " is not defined on " + c.msisdn;
		}
		return "";
	}

	public List<ApnParameters> getRuleControlApnListByApnID(String msisdn, String ncst, String apnName, int ruleType, String apnId) {
		List<ApnParameters> result = new ArrayList<ApnParameters>();
		String customers = APNS.getProperty("apn." + apnId + ".customers", "*");
		if (name(apnId) != null && Lines.byMsisdn(msisdn) != null && (customers.trim().equals("*") || Lines.list(customers).contains(ncst))) {
			result.add(new ApnParameters());
		}
		return result;
	}

	public UcapiResponse apnActivate(Long nprd, String apnId, String eqosId, String user) {
		Contract c = Lines.byProduct(nprd);
		if (c == null || Lines.isDeactivated(c) || name(apnId) == null) {
			return response(-1, "3001", "No active line for product " + nprd + " or no APN " + apnId);
		}
		if (c.parameters.containsKey(APN + apnId)) {
			return response(0, "3010", "APN " + apnId + " is already defined on " + c.msisdn);
		}
		c.parameters.put(APN + apnId, eqosId == null ? "" : eqosId);
		Lines.record(c, "SERDESASS", "APN " + apnId + " (" + name(apnId) + ") activated with QoS " + eqosId + " by " + user);
		return response(0, "0", "APN " + apnId + " activated");
	}

	public UcapiResponse apnDeactivate(Long nprd, String apnId, String user) {
		Contract c = Lines.byProduct(nprd);
		if (c == null) {
			return response(-1, "3001", "No line for product " + nprd);
		}
		if (c.parameters.remove(APN + apnId) == null) {
			return response(0, "3011", "APN " + apnId + " is not defined on " + c.msisdn);
		}
		Lines.record(c, "SERDESASS", "APN " + apnId + " deactivated by " + user);
		return response(0, "0", "APN " + apnId + " deactivated");
	}

	public synchronized BscsResponse checkAndCreateVirtualMsisdnIfNotExist(String apnId, String user, int channel, String ncst, String sncode) {
		SubscriberStore.Customer customer;
		try {
			customer = SubscriberStore.customer(Long.parseLong(ncst.trim()));
		} catch (NumberFormatException e) {
			customer = null;
		}
		if (customer == null) {
			return new BscsResponse(1, "No customer " + ncst);
		}
		if (name(apnId) == null) {
			return new BscsResponse(2, "APN " + apnId + " is not defined");
		}
		if (customer.attributes.containsKey(VIRTUAL_MSISDN + apnId)) {
			return new BscsResponse(0, "Virtual MSISDN " + customer.attributes.get(VIRTUAL_MSISDN + apnId) + " exists");
		}
		long id = SubscriberStore.nextId();
		String msisdn = "59" + String.format("%08d", id % 100000000L);
		Contract virtual = SubscriberStore.newContract(customer.id, msisdn);
		virtual.status = "a";
		virtual.services.put(sncode, "a");
		customer.attributes.put(VIRTUAL_MSISDN + apnId, msisdn);
		Lines.record(virtual, "SERDESASS", "virtual MSISDN for paid APN " + apnId + " created by " + user + " on channel " + channel);
		return new BscsResponse(0, "Virtual MSISDN " + msisdn + " created");
	}

	public void insertContactHistoryLog(String user, Long faxNo, String msisdn, Long ncst, String dealerCode, String tamCode,
			String srCode, String atCode, String ipAddress, String oldValue, String newValue) {
		Contract c = Lines.byMsisdn(msisdn);
		if (c == null) {
			throw new IllegalArgumentException("No line " + msisdn);
		}
		Lines.record(c, "SERDESASS", "contact history " + srCode + "/" + atCode + " by " + user + " (dealer " + dealerCode + ", ip " + ipAddress + ")");
	}

	private static UcapiResponse response(int status, String code, String text) {
		UcapiResponse r = new UcapiResponse();
		r.setSTATUS_CODE(status);
		r.setRESPONSE_CODE(code);
		r.setRESPONSE_DES(text);
		return r;
	}

	private static String name(String apnId) {
		return apnId == null ? null : APNS.getProperty("apn." + apnId.trim() + ".name");
	}
}
