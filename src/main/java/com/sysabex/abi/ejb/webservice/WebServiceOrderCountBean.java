package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.OrderCountUtil;

/**
 * Sales-limit counts for outside channels (e.g. SIEBEL): how many lines or transactions a
 * customer already has for one of OrderCountUtil's opcodes.
 */
public class WebServiceOrderCountBean extends AbiAbstractBean {

	public int orderCount(Integer opCode, Long customerType, String citizAlienNo, String firstName, String lastName,
			String birthDate, String dealerCode, String parentDealerCode, String tsnCode, String creationDate, String channel)
			throws AbiException {
		return OrderCountUtil.orderCount(opCode, customerType, citizAlienNo, firstName, lastName, birthDate, dealerCode,
				parentDealerCode, tsnCode, creationDate, channel);
	}
}
