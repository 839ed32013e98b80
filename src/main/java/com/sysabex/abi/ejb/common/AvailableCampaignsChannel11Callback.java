/*
 * Builds a channel 11 user carrying the abi user's dealer code, then asks VasOperations for the
 * available campaigns and returns them as the cache value.
 */
package com.sysabex.abi.ejb.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.cache.CacheRefreshCallback;
import com.sysabex.toska.ejb.vas.VasOperations;
import com.sysabex.toska.exception.ToskaException;

import java.rmi.RemoteException;

final class AvailableCampaignsChannel11Callback implements CacheRefreshCallback {

	private final com.sysabex.abi.model.User user;
	private final VasOperations vasOperationsEJB;
	
	public AvailableCampaignsChannel11Callback(CommonOperationsBean bean,com.sysabex.abi.model.User user,VasOperations vasOperations) {
		this.owner=bean;
		this.user=user;
		this.vasOperationsEJB=vasOperations;
	}

	final CommonOperationsBean owner;

	public Object fetchObject() throws AbiException {
		// Uid, password and channel are fixed; only the tam code varies, read through
		// user.getChannel().getDealerCode() on each fetch.
		com.sysabex.toska.model.User user1=new com.sysabex.toska.model.User();
		user1.setUid("UID_PLACEHOLDER");
		user1.setPassword("PASSWORD_PLACEHOLDER");
		user1.setChannel(11);
		user1.setTamCode(user.getChannel().getDealerCode());
		// A RemoteException or ToskaException is logged through the bean's static logger, and the
		// method then returns null rather than throwing.
		try {
			return this.vasOperationsEJB.getAvailableCampaigns(null, user1);
		} catch (RemoteException e) {
			CommonOperationsBean.log.error(e);
		} catch (ToskaException e) {
			CommonOperationsBean.log.error(e);
		}
		return null;
	}


}
