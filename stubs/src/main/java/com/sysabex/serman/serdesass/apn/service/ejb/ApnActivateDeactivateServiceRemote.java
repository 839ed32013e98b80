/*
 * Stand-in for the SERDESASS APN service's remote interface (outside code, served on the TEA server
 * as serdesass.ejb.ApnActivateDeactivateService#...ApnActivateDeactivateServiceRemote).
 */
package com.sysabex.serman.serdesass.apn.service.ejb;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;

import java.util.List;

public interface ApnActivateDeactivateServiceRemote {

	String apnActivateDeactivateControl(Long nprd, String apnId, boolean activate);

	List<ApnParameters> getRuleControlApnListByApnID(String msisdn, String ncst, String apnName, int ruleType, String apnId);

	UcapiResponse apnActivate(Long nprd, String apnId, String eqosId, String user);

	UcapiResponse apnDeactivate(Long nprd, String apnId, String user);

	BscsResponse checkAndCreateVirtualMsisdnIfNotExist(String apnId, String user, int channel, String ncst, String sncode);

	void insertContactHistoryLog(String user, Long faxNo, String msisdn, Long ncst, String dealerCode, String tamCode,
			String srCode, String atCode, String ipAddress, String oldValue, String newValue);
}
