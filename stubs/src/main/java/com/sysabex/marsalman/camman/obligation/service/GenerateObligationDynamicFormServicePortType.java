/*
 * Stand-in for the CAMMAN obligation port interface (outside SOAP client).
 */
package com.sysabex.marsalman.camman.obligation.service;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

import com.sysabex.marsalman.camman.obligation.data.jdbc.mapper.GiveUpType;
import com.sysabex.marsalman.camman.obligation.data.model.Commitment;
import com.sysabex.marsalman.camman.obligation.data.model.ContactInfo;
import com.sysabex.marsalman.camman.obligation.data.model.GiveUp;

/**
 * Remote port of four calls, each declared to throw RemoteException.
 */
public interface GenerateObligationDynamicFormServicePortType extends Remote {

	String createObligation(int responseType, String msisdn, long ncst, long nprd, long campaignId, long offerId,
			String offerName, long obligationContractId, String parentObligationId, String response, Calendar responseDate,
			int commitmentCount, Commitment[] commitments, ContactInfo contactInfo, String dealerCode, GiveUp giveUp,
			String ffParams, int channelId, int applicationId, String user, Calendar createDate, String isMember)
			throws RemoteException;

	AnyType2AnyTypeMapEntry[] getCommitments(long campaignId, String offerName) throws RemoteException;

	GiveUpType getGiveUp(long campaignId, String offerName) throws RemoteException;

	long getObligationContractId(String dummy) throws RemoteException;
}
