/*
 * Stand-in for the CAMMAN obligation port (outside SOAP client): commitments and give-up terms are
 * read from the campaign terms, obligations are created in standin.services.Obligations.
 */
package com.sysabex.marsalman.camman.obligation.service;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.axis.client.Stub;

import com.sysabex.marsalman.camman.obligation.data.jdbc.mapper.GiveUpType;
import com.sysabex.marsalman.camman.obligation.data.model.Commitment;
import com.sysabex.marsalman.camman.obligation.data.model.ContactInfo;
import com.sysabex.marsalman.camman.obligation.data.model.GiveUp;

import standin.services.Obligations;

class GenerateObligationDynamicFormServicePort extends Stub implements GenerateObligationDynamicFormServicePortType {

	private final String address;

	GenerateObligationDynamicFormServicePort(String address) {
		this.address = address;
	}

	public String createObligation(int responseType, String msisdn, long ncst, long nprd, long campaignId, long offerId,
			String offerName, long obligationContractId, String parentObligationId, String response, Calendar responseDate,
			int commitmentCount, Commitment[] commitments, ContactInfo contactInfo, String dealerCode, GiveUp giveUp,
			String ffParams, int channelId, int applicationId, String user, Calendar createDate, String isMember)
			throws RemoteException {
		// Only the contract id, msisdn, ncst, nprd, campaign and offer ids, offer name, response,
		// commitment count, user and ffParams are kept, and commitments only as whether any exist;
		// responseType, parentObligationId, the dates, contactInfo, dealerCode, giveUp, channelId,
		// applicationId and isMember are dropped, where a JAX-RPC port passes every argument on to
		// the remote service.
		return Obligations.create(new Obligations.Obligation(obligationContractId, msisdn, ncst, nprd, campaignId, offerId,
				offerName, response, commitmentCount, user, ffParams), commitments != null && commitments.length > 0);
	}

	/** Two entries: COMMITMENT_ARRAY (the campaign's commitments) and NUM_OF_COMMITMENTS. */
	public AnyType2AnyTypeMapEntry[] getCommitments(long campaignId, String offerName) throws RemoteException {
		List<Commitment> list = new ArrayList<Commitment>();
		String spec = Obligations.term(campaignId, "commitments");
		for (String part : spec.split(",")) {
			String[] f = part.trim().split(":");
			if (f.length == 3) {
				Commitment c = new Commitment();
				c.setType(f[0]);
				c.setAmount(Double.valueOf(f[1]));
				c.setPeriod(Integer.valueOf(f[2]));
				c.setPeriodUnit(Obligations.term(campaignId, "periodUnit"));
				list.add(c);
			}
		}
		AnyType2AnyTypeMapEntry array = new AnyType2AnyTypeMapEntry();
		array.setKey("COMMITMENT_ARRAY");
		array.setValue(list.toArray(new Commitment[list.size()]));
		AnyType2AnyTypeMapEntry count = new AnyType2AnyTypeMapEntry();
		count.setKey("NUM_OF_COMMITMENTS");
		count.setValue(Integer.valueOf(list.size()));
		return new AnyType2AnyTypeMapEntry[] { array, count };
	}

	public GiveUpType getGiveUp(long campaignId, String offerName) throws RemoteException {
		GiveUpType g = new GiveUpType();
		double fee = Double.parseDouble(Obligations.term(campaignId, "initialFee"));
		double ratio = Double.parseDouble(Obligations.term(campaignId, "decreaseRatio"));
		int period = Integer.parseInt(Obligations.term(campaignId, "period"));
		String unit = Obligations.term(campaignId, "periodUnit");
		g.setInitialFee(fee);
		g.setDecreaseRatio(ratio);
		g.setPeriod(period);
		g.setPeriodUnit(unit);
		g.setPeriodUnitLabel(unit);
		g.setThresholdPeriod(Integer.valueOf(Obligations.term(campaignId, "thresholdPeriod")));
		g.setApprovalFlag(Obligations.term(campaignId, "approvalFlag"));
		g.setApprovalFlagLabel("Y".equals(g.getApprovalFlag()) ? "Approval needed" : "No approval needed");
		g.setInitialFeeReadOnly(Boolean.TRUE);
		g.setDecreaseRatioReadOnly(Boolean.TRUE);
		g.setPeriodReadOnly(Boolean.TRUE);
		g.setThresholdPeriodReadOnly(Boolean.TRUE);
		g.setDummyArray(new String[0]);
		g.setHTML("<table><tr><td>Initial fee</td><td>" + fee + "</td></tr><tr><td>Monthly decrease %</td><td>" + ratio
				+ "</td></tr><tr><td>Period</td><td>" + period + " " + unit + "</td></tr></table>");
		return g;
	}

	public long getObligationContractId(String dummy) throws RemoteException {
		return Obligations.nextContractId();
	}
}
