/*
 * Stand-in for the SERDESASS international-call service's remote interface (outside code, served on
 * the TEA server as serdesass.ejb.InternationalCallService#...InternationalCallServiceRemote).
 */
package com.sysabex.serman.serdesass.internationalcall.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.internationalcall.data.model.InternationalCallOnOffParameter;

import java.util.List;

public interface InternationalCallServiceRemote {

	List<Integer> getInternationCallBarringList(long coId, String msisdn);

	OperationResult internationalCallOnOff(InternationalCallOnOffParameter parameter);
}
