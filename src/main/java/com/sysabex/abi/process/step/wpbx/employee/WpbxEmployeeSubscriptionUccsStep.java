/*
 * Activates the employee's mobile switchboard service through a UCAPI updateMvpn call. execute
 * looks up the UCAPIOperations EJB, stores it in a field, takes the gsm number, short code,
 * channel id and entry user from the product, and calls activateWpbxServiceOnBscs. That method
 * reads the contract's basic data, builds the contract identifier, MVPN and basic data request,
 * and turns the response into an OperationResult. execute then maps a non-zero result code to an
 * AbiException.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.drarimex.ucc.bo.ACC_MARKET;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.CO_BASIC_DATA;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.MVPN;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.dao.jdbc.wpbx.JDBCWpbxDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.ejb.uccs.UCAPIOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;
import com.sysabex.toska.model.util.OperationResult;

import javax.naming.NamingException;

/**
 * Class for activating corporate employee subscription service on UCCS
 */
public class WpbxEmployeeSubscriptionUccsStep extends AbstractStep {

	private final static String PROP_KEY_WPBX_CSP_VALUE = "WPBX_CSP_VALUE";
	
	public static final int ID = 204;

	/**
	 * execute sets this on every run, and activateWpbxServiceOnBscs and getListContract read it,
	 * so calling them without a prior execute leaves it null.
	 */
	private UCAPIOperations ucapiOperations;

	private static final String UCAPI_ALREADY_MSG  = "Contract already has";

	private static final int EXC_CONTRACT_NOT_ACTIVE = 2096;
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		try {
			ucapiOperations = (UCAPIOperations) AbiConnectionHelper.getEJB(
					"UCAPIOperationsEJB", UCAPIOperationsHome.class,
					UCAPIOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		} catch (NamingException ex) {
			throw new AbiException(ex);
		}
		Product product = ctx.getProduct();
		String gsmNo = product.getGsmno() + "";
		String shortCode = product.getProductPreferences().getShortCode() + "";
		String channel = product.getEntryUser().getChannel().getId() + "";
		String user = product.getEntryUser().getUsername();
		OperationResult result = activateWpbxServiceOnBscs(gsmNo, shortCode, channel, user);
		// Result string code 6005 gets its own exception id, with the status, code and description
		// in the message. Any other failure becomes exception 18 with the same details in the GUI
		// description.
		if (result.getResultCode() != 0){
			if (result.getResultStringCode().equalsIgnoreCase("6005")) {
				throw new AbiException(EXC_CONTRACT_NOT_ACTIVE, "StatusCode : " + result.getResultCode() + "-ResponseCode : " + result.getResultStringCode() + "-ResponseDesc : " + result.getResultDescription());
			}
			AbiException abiex = new AbiException(18);
			abiex.setGuiDescription("[StatusCode : " + result.getResultCode() + "-ResponseCode : " + result.getResultStringCode() + "-ResponseDesc : " + result.getResultDescription() + "]");
			throw abiex;
		}
		log.debug(ctx.getTrxId() + " ended.");
	}

	public OperationResult activateWpbxServiceOnBscs(String gsmNo, String shortNumber, String channel, String user) throws AbiException {
		OperationResult result = new OperationResult();
		try {
			// The current contract basic data supplies the tariff model code and, for prepaid
			// lines, the market service area and location copied into the request.
			LIST_CONTRACT listContract = getListContract(gsmNo, user, channel);
			CO_BASIC_DATA coBasicData = listContract.getCO_BASIC_DATA();
			CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
			ci.setMSISDN(gsmNo);
			MVPN mvpn = new MVPN();
			mvpn.setEL_ACTION("CREATE");
			mvpn.setSPCODE(16);
			mvpn.setSERVICE_ID(2);
			int paymentType = new JDBCWpbxDAO().getPaymentType(gsmNo);
			// paymentType 1 is postpaid, any other value is treated as prepaid
			int stype = (paymentType == 1) ? 20 : 21;
			// The value defaults to 45. A missing or non-numeric WPBX_CSP_VALUE property only logs
			// a warning and keeps that default.
			int cspValue = 45; 
			try {
				cspValue = Integer.parseInt(AbiConfigurator.getProperty(PROP_KEY_WPBX_CSP_VALUE));
			} catch (Exception ex) {
				log.warn(PROP_KEY_WPBX_CSP_VALUE + " property is not found in AbiConfigurator.properties", ex);
			}
			CO_BASIC_DATA cbd = new CO_BASIC_DATA();
			cbd.setSUBSCRIPTION_TYPE(stype);
			cbd.setTMCODE(coBasicData.getTMCODE());
			cbd.setCSP_VALUE(cspValue);
			boolean isPrepaid = (stype == 21);
			// Only stype 21 requests carry the account market, which means any payment type other
			// than 1.
			if (isPrepaid) {
				ACC_MARKET acc_market = new ACC_MARKET();
				acc_market.setSERVICE_AREA(coBasicData.getACC_MARKET().getSERVICE_AREA());
				acc_market.setSERVICE_LOCATION(coBasicData.getACC_MARKET().getSERVICE_LOCATION());
				cbd.setACC_MARKET(acc_market);
			}
			UcapiHeaderToska uht = new UcapiHeaderToska();
			uht.setUserId(user);
			UcapiResponse ur = ucapiOperations.updateMvpn(ci, mvpn, cbd, uht);
			// A failed status is ignored when the response code is 9006 or 9007 or the description
			// starts with UCAPI_ALREADY_MSG. For example, status 1 with code 9006 returns the
			// result exactly as constructed, with nothing copied into it.
			if (ur.getSTATUS_CODE() != 0) {
				boolean ignorable = ur.getRESPONSE_CODE().equals("9006") 
						|| ur.getRESPONSE_CODE().equals("9007") 
						|| ur.getRESPONSE_DES().startsWith(UCAPI_ALREADY_MSG);
				if (!ignorable) {
					result.setResultCode(ur.getSTATUS_CODE());
					result.setResultStringCode(ur.getRESPONSE_CODE());
					result.setResultDescription(ur.getRESPONSE_DES());
				}
			}
    		return result;
    	} catch (Exception ex) {
    		throw new AbiException(ex);
    	}
	}

	private LIST_CONTRACT getListContract(String gsmNo, String user, String channel) throws ToskaException {
		UcapiHeaderToska ucapiHeader = new UcapiHeaderToska();
		ucapiHeader.setChannel(channel);
		ucapiHeader.setUserId(user);
		// The transaction id is the current time in milliseconds.
		ucapiHeader.setTransactionId(String.valueOf(System.currentTimeMillis()));

		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setMSISDN(gsmNo);

		try {
			LIST_CONTRACT listContract = ucapiOperations.readContract(ci, "CO_BASIC_DATA", ucapiHeader);
			return listContract;
		} catch (ToskaException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new ToskaException(ex);
		}
	}
	
}
