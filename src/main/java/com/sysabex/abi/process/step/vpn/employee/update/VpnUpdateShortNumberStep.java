/*
 * Assigns a new VPN short number to the line of the context product. execute reads the company and
 * the line's user record through VPNOperations and takes the attach code from the numbering plan
 * of the user's group. It then asks findAvailableShortNum for a number: the requested short code
 * if it is not reserved and is free, otherwise random candidates until one is free. The chosen
 * number is saved into the product preferences in the database, written into the user's first VPN
 * number and sent with updateUser. Toska errors are mapped to AbiExceptions that carry GUI
 * descriptions.
 */
package com.sysabex.abi.process.step.vpn.employee.update;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.vpn.VpnServiceUtil;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.VPNOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.NumberingPlanItem;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.VPNNumber;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public class VpnUpdateShortNumberStep extends AbstractStep {
	private VPNOperations vpnOperations = null;

	public static final int ID = 366;
	
	/**
	 * Looks up the VPNOperations EJB by name. A naming failure is rethrown as AbiException, so the
	 * step cannot be built without the EJB.
	 */
	public VpnUpdateShortNumberStep() throws AbiException {
		try {
			this.vpnOperations = (VPNOperations) AbiConnectionHelper.getToskaEJB("VPNOperationsEJB");
		} catch (NamingException e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Takes a ready VPNOperations, so no lookup happens.
	 */
	public VpnUpdateShortNumberStep(VPNOperations vpnOperations) {
		this.vpnOperations = vpnOperations;
	}

	
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		try {
			VpnInfo vpnInfo = ctx.getProduct().getVpnInfo();
			String msisdn = String.valueOf(ctx.getProduct().getGsmno());

			Company vpnCompany = vpnOperations.getHoldingInfo2(vpnInfo.getCompanyReferenceId());
			VPNAccessInfo vpnAccessInfo = getVPNAccessInfo(ctx);
			// Two separate searches with the same msisdn, stable key and TSP id give two user
			// objects. One gets the new short number and the other is passed to updateUser as the
			// prior state.
			User newUser = vpnOperations.searchUserbyMsisdn(msisdn, vpnCompany.getStableKey(), vpnCompany.getTspId());
			User oldUser = vpnOperations.searchUserbyMsisdn(msisdn, vpnCompany.getStableKey(), vpnCompany.getTspId());
			// The numbering plan is found through the user group reference id. Its attach code
			// narrows the availability check and is also passed to updateUser.
			NumberingPlanItem plan = vpnOperations.queryNumberPlan(oldUser.getUserGroup().getReferenceId());
			
			int attachCode = plan.getAttachCode();
			
			log.debug(ctx.getTrxId() + " attachCode=" + attachCode);
			
			String usableShortNum = this.findAvailableShortNum((User)newUser, ctx, attachCode);
			if (usableShortNum == null) {
				AbiException ex = new AbiException(696);
				ex.setGuiDescription("Uygun kısa numara bulunamamıştır.");
				throw ex;	
			}
			
			// The short number goes only into the first VPN number of the new user. Both users get
			// phone type 1 before the update call.
			this.updateShortNumber((User)newUser, usableShortNum);
			this.updatePhoneType((User)oldUser);
			this.updatePhoneType((User)newUser);
			
			vpnOperations.updateUser((User)oldUser, (User)newUser, attachCode, vpnAccessInfo);
		} catch (ToskaException e) {
			log.error(e);
			String message = e.getMessage();
			// VE0036 and VE0060 are tested before the general VE00 match because both contain
			// VE00. For example, a message with VE0060 keeps the converted exception, while VE0012
			// becomes AbiException 696. A null message, or one without VE00, falls through to
			// plain conversion.
			if (message != null) {
				if (message.indexOf("VE0036") > -1 ||
						message.indexOf("VE0060") > -1) {
					AbiException ae = AbiException.asAbiException(e);
					ae.setGuiDescription(message);
					throw ae;
				} else if (message.indexOf("VE00") > -1) {
					AbiException ex = new AbiException(696);
					ex.setGuiDescription(message);
					throw ex;					
				}
			}
			throw AbiException.asAbiException(e);
		} catch (RemoteException e) {
			log.error(e);
			throw AbiException.asAbiException(e);
		}

		log.debug(ctx.getTrxId() + " ended.");
	}

	/**
	 * Changes only the first entry of the VPN number list, so an empty list makes get(0) fail.
	 */
	private void updatePhoneType(User oldUser) {
		VPNNumber vn = (VPNNumber)oldUser.getVpnNumbers().get(0);
		vn.setPhoneType(1);
	}

	private void updateShortNumber(User newUser, String shortNumber) {
		VPNNumber vn = (VPNNumber)newUser.getVpnNumbers().get(0);
		vn.setPrivateNumber(shortNumber);
	}

	/**
	 * Builds the caller info for updateUser from the order's entry user. Its username fills both
	 * the user and the BSCS user, and the channel id is fixed at 40.
	 */
	private VPNAccessInfo getVPNAccessInfo(ProcessContext ctx) {
		com.sysabex.abi.model.User systemUser = ctx.getOrder().getEntryUser();

		VPNAccessInfo vpnAccessInfo = new VPNAccessInfo();
		vpnAccessInfo.setUser(systemUser.getUsername());
		vpnAccessInfo.setBscsUser(systemUser.getUsername());		
		vpnAccessInfo.setChannelId(40);
		
		return vpnAccessInfo;
	}

	/**
	 * Returns the requested short code as text, or null when the product has no preferences or no
	 * short code.
	 */
	private String getShortNum(ProcessContext ctx) throws AbiException {
		// no requested short number: a random one is generated
		ProductPreferences productPreferences = ctx.getProduct().getProductPreferences();
		if (productPreferences == null || productPreferences.getShortCode() == null)
			return null;
		return String.valueOf(productPreferences.getShortCode());
	}
	
	private String findAvailableShortNum(User newUser, ProcessContext ctx, int attachCode) throws AbiException {
		String userGroupReferenceId = newUser.getUserGroup().getReferenceId();
		// get given short num
		String givenShortNum = this.getShortNum(ctx);
		String rndShortNum = givenShortNum;
		
		log.debug(ctx.getTrxId() + " gelen kisa numara=" + rndShortNum);
		// A requested number for which ctrlReservedNumber returns a message is replaced by a
		// random one. Either way the candidate must still pass the availability loop.
		if (rndShortNum != null) {
			String reservErrMsg = VpnServiceUtil.ctrlReservedNumber(rndShortNum);
			
			boolean reserved = reservErrMsg != null;
			if (reserved) {
				rndShortNum = VpnServiceUtil.generateRandomShortNum();
				log.debug(ctx.getTrxId() + " " + reservErrMsg + "; yeni kisa numara denenecek: " + rndShortNum);
			}
		} else {
			rndShortNum = VpnServiceUtil.generateRandomShortNum();
			log.debug(ctx.getTrxId() + " kisa numara denenecek: " + rndShortNum);
		}
			
		
		// Keeps drawing random numbers until one is free in the user group for this attach code.
		// There is no attempt limit.
		while (!VpnServiceUtil.isAvailablePrivateNumber(userGroupReferenceId, attachCode, rndShortNum)) {
			rndShortNum = VpnServiceUtil.generateRandomShortNum();
			log.debug(ctx.getTrxId() + " yeni kisa numara denenecek: " + rndShortNum + ", attachCode=" + attachCode);
		}
		log.debug(ctx.getTrxId() + " uygun kisa numara bulundu: " + rndShortNum);
		
		// update ProductPreferences
		ProductPreferences productPreferences = ctx.getProduct().getProductPreferences();
		// Preferences are created when missing so that the chosen code can be stored.
		if (productPreferences == null) {
			ctx.getProduct().setProductPreferences(new ProductPreferences());
		}

		// parseInt throws NumberFormatException for a non-numeric candidate, and that exception is
		// not caught here.
		if (rndShortNum != null) 
			ctx.getProduct().getProductPreferences().setShortCode(Integer.parseInt(rndShortNum));
		else
			ctx.getProduct().getProductPreferences().setShortCode(null);
		
		// The inherited DAO must be the JDBC implementation or this cast fails. The connection is
		// set before the write and cleaned in finally, so it is released even if the save throws.
		// The preference is stored before execute calls updateUser.
		JDBCProductOperationsDAO jdbcP = (JDBCProductOperationsDAO)productOperationsDAO;
		jdbcP.setConnection(jdbcP.getConnection("abi"));
		try {
			productOperationsDAO.updateInsertProductPreference(ctx.getProduct(), ctx.getOrder());
		} finally {
			jdbcP.cleanConnection();			
		}
		return rndShortNum;

	}
}
