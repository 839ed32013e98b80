/*
 * Checks, before ACR is switched on or off, that the subscriber's product is active and that the
 * HLR's ACR value is not already in the target state. execute first resolves the product id from
 * the number and reads its status, failing with 241 unless the status is "0". Only then does it
 * fetch the HLR profile. The factories pair each direction with the ACR values that block it and
 * with the exception id raised when one of them matches.
 */
package com.sysabex.abi.process.step.acr;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ContractHLROperations;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.HlrProfile;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public class AnonymousCallerRejectionValidationStep extends AbstractStep {

	public static final int ID_ON 	  = 137;
	public static final int ID_OFF 	  = 140;
	
	private static final int EXCEPTION_ID_ALREADY_ON = 498;
	
	private static final int EXCEPTION_ID_ALREADY_OFF = 499;
	
	/**
	 * With the on set, an HLR ACR value of "2" fails the check; with the off set, "0" or "1" does;
	 * any other value passes.
	 */
	private static final String[] CHECK_VALUES_ON = {"2"};
	private static final String[] CHECK_VALUES_OFF = {"0", "1"};

	private String[] checkValues;
	
	private int exceptionId;
	
	
	/**
	 * Created in the constructor with the JDBC implementation, so each step instance owns its own
	 * DAO.
	 */
	ProductOperationsDAO productOperationsDAO;
	
	
	
	private AnonymousCallerRejectionValidationStep(String[] checkValues, int exceptionId) {
		
		productOperationsDAO = new JDBCProductOperationsDAO();
		
		this.checkValues = checkValues;
		this.exceptionId = exceptionId;
	}
	
	
	
	public static AnonymousCallerRejectionValidationStep getStepForOn() {
		return new AnonymousCallerRejectionValidationStep(CHECK_VALUES_ON, EXCEPTION_ID_ALREADY_ON);
	}
	
	
	
	public static AnonymousCallerRejectionValidationStep getStepForOff() {
		return new AnonymousCallerRejectionValidationStep(CHECK_VALUES_OFF, EXCEPTION_ID_ALREADY_OFF);
	}
	
	
	
	public void execute(ProcessContext ctx) throws AbiException {

		log.debug(ctx.getTrxId() + " starting.");				
		
		Order order = ctx.getOrder();
		
		String msisdn = String.valueOf(ctx.getProduct().getGsmno());
		
		checkProductStatus(msisdn);
		
		this.checkAlready(ctx.getTrxId(), order, msisdn);
		
		log.debug(ctx.getTrxId() + " ended.");
	}
	
	
	
	private void checkAlready(String trxId, Order order, String msisdn) throws AbiException {

		User user = order.getEntryUser();
		
		if (user == null) {
			user = order.getModifyUser();
		}
		
		log.debug(trxId + " - " + toString(user));
		
		String agentCode = user.getChannel().getDealerCode();

		// A fresh millisecond timestamp for each call, passed as the remote transaction id.
		String txId = String.valueOf(System.currentTimeMillis());
		
		log.debug(trxId + " - Transaction ID for Compass operation is " + txId);
		
		com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
		toskaUser.setBscsUid(user.getUsername());
		
		// An AbiException from the check, such as the already-on or already-off id, is rethrown
		// unchanged so its id survives; anything else becomes a new AbiException built from its
		// text.
		try {
			performValidation(
					trxId, 
					"ABI-" + user.getChannel().getId(), 
					msisdn, 
					"",
					toskaUser,
					agentCode,
					"ABI-ACR", 
					txId);
		} catch (AbiException abiEx) {
			throw abiEx;
		} catch (Exception e) {
			throw new AbiException(e.toString());
		}
	}
	
	
	private static final String PRODUCT_STATUS_ACTIVE = "0";
	
	public void checkProductStatus(String msisdn) throws AbiException {
		
		// Maps the number to the internal product id that the status read expects.
		int nprd = productOperationsDAO.execUdbFindProductId(msisdn);
		
		String productStatus = null;
		
		try {
			
			ProductUtilOperations productUtilOperations = (ProductUtilOperations) AbiConnectionHelper.getToskaEJB("ProductUtilOperationsEJB");
			
			productStatus = productUtilOperations.productStatusRead(nprd, null);
			
			log.debug("msisdn=" + msisdn + ", productStatus=" + productStatus);
			
		} catch (Exception e) {
			throw new AbiException(e.toString());
		}
		
		// A null status from the read also fails here, because equals is called on the constant.
		if (!PRODUCT_STATUS_ACTIVE.equals(productStatus)) {
			throw new AbiException(241);
		}
	}
	
	
	public void performValidation(String abiTrxId, String channelId, String msisdn, String description, com.sysabex.toska.model.User toskaUser, String agentCode, String applicationId, String txId) throws AbiException, RemoteException, ToskaException, NamingException {
			
			ContractHLROperations contractHLROperations = (ContractHLROperations) AbiConnectionHelper.getToskaEJB("ContractHLROperationsEJB");
			
			HlrProfile hlrProfile = contractHLROperations.getHlrPrintProfileForAll(channelId, msisdn, description ,toskaUser,agentCode,applicationId,txId);
						
			String[][] userHLRProfile = hlrProfile.getUserHLRProfile();
			
			// find the ACR entry and reject if its value is already one of the check values
			for(int i=0;i< userHLRProfile.length;i++){
				
				String currentParamName = userHLRProfile[i][0];
				
				if (currentParamName != null && currentParamName.equals("ACR")) {
					
					log.debug(abiTrxId + " - " + toString(userHLRProfile[i]));
					
					for (int j = 0; j < checkValues.length; j++) {
						
						String currentAcrValue = userHLRProfile[i][1];
						String oneOfTheValuesToCheck = checkValues[j];
						
						// Example for the off step: an ACR value of "1" matches the second check
						// value and raises 499.
						if (currentAcrValue.equals(oneOfTheValuesToCheck)) {
							throw new AbiException(exceptionId);
						}
					}
					
					break;
				}
			}
	}
}
