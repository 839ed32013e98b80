/*
 * Removes an employee's GSM number from its MVPN through the UCAPI EJB. execute looks up the
 * UCAPIOperations bean, stores it in a field, and passes the product's GSM number, the entry
 * user's channel id and the username to deactivateWpbxServiceOnBscs. That method first reads the
 * current contract to copy its TMCODE, then sends an MVPN DELETE update. It turns a failure
 * response that is not ignorable into an OperationResult, and execute converts any nonzero result
 * code into an AbiException.
 */
package com.sysabex.abi.process.step.wpbx.employee;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.CO_BASIC_DATA;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.MVPN;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.ejb.uccs.UCAPIOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;
import com.sysabex.toska.model.util.OperationResult;

import javax.naming.NamingException;

/**
 * 
 * WpbxEmployeeUnsubscriptionUccsStep
 * Removes the employee's GSM number from the MVPN on BSCS via UCCS.
 *
 */
public class WpbxEmployeeUnsubscriptionUccsStep extends AbstractStep {

	/** This step's ID */
	public static final int ID = 219;

	// UCCS Interface
	private UCAPIOperations ucapiOperations; 
	
	/**
	 * Error code raised when the UCAPI response code is 6005.
	 */
	private final static int EXC_CONTRACT_NOT_ACTIVE = 2096;
	
	public WpbxEmployeeUnsubscriptionUccsStep() {
		super();
	}

	/** @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext) */
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		
		// UCCS Interface
		try {
			// The bean is fetched again on every execute and kept in the field that
			// deactivateWpbxServiceOnBscs and getListContract read, so those methods depend on
			// execute having run first.
			this.ucapiOperations = (UCAPIOperations) 
				AbiConnectionHelper.getEJB(
					"UCAPIOperationsEJB", 
					UCAPIOperationsHome.class, 
					UCAPIOperations.class, 
					AbiConnectionHelper.TOSKA_PROVIDER_URL);
		} catch (NamingException ex) {
			throw new AbiException(ex);
		}
		
		Product product = ctx.getProduct();
		String gsmNo = "" + product.getGsmno();
		String channel = "" + product.getEntryUser().getChannel().getId();
		String user = product.getEntryUser().getUsername();
		
		OperationResult result = 
			this.deactivateWpbxServiceOnBscs(
				gsmNo, 
				channel, 
				user, 
				ctx.getTrxId());
		
		// Example: status 1 with response code 6005 throws error 2096, with the codes and
		// description as its message. Status 1 with response 1234 and description X throws error
		// 18, whose GUI description is [StatusCode : 1-ResponseCode : 1234-ResponseDesc : X].
		if(result.getResultCode()!=0) {
			if(result.getResultStringCode().equals("6005")) {
				throw new AbiException(
					EXC_CONTRACT_NOT_ACTIVE,
					"StatusCode : " + result.getResultCode() + 
					" ResponseCode : " + result.getResultStringCode() + 
					" ResponseDesc : " + result.getResultDescription());
			}
			AbiException abiex = new AbiException(18);
			abiex.setGuiDescription("[StatusCode : " + result.getResultCode() + 
										  "-ResponseCode : " + result.getResultStringCode() + 
										  "-ResponseDesc : " + result.getResultDescription() + "]");
			throw abiex;
		}
		
		log.debug(ctx.getTrxId() + " ended.");
	}

	/**
	 * Any exception inside, including a ToskaException from the contract read, is wrapped in an
	 * AbiException. On success or an ignorable failure the returned result is left as it was
	 * constructed.
	 */
	public OperationResult deactivateWpbxServiceOnBscs(
		String gsmNo, String channel, String user, String trxId)
	throws AbiException {

		OperationResult result = new OperationResult();
		UcapiResponse ur;

		try {

			LIST_CONTRACT listContract = 
				this.getListContract(gsmNo, user, channel);
			CO_BASIC_DATA coBasicData = listContract.getCO_BASIC_DATA();

			CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
			ci.setMSISDN(gsmNo);

			MVPN mvpn = new MVPN();
			mvpn.setEL_ACTION("DELETE");
			mvpn.setSERVICE_ID(2);
			mvpn.setSPCODE(16);

			CO_BASIC_DATA co_basic_data = new CO_BASIC_DATA();
			// Only the TMCODE of the current contract is carried into the update; the subscription
			// type is fixed at 40.
			co_basic_data.setTMCODE(coBasicData.getTMCODE());
			co_basic_data.setSUBSCRIPTION_TYPE(40);

			UcapiHeaderToska uht = new UcapiHeaderToska();
			uht.setUserId(user);

			ur = 
				this.ucapiOperations.updateMvpn(
					ci, mvpn, co_basic_data, uht);

			log.debug(trxId + " msisdn=" + gsmNo + 
				", STATUS_CODE=" + ur.getSTATUS_CODE() +
				", RESPONSE_CODE=" + ur.getRESPONSE_CODE());

			// A nonzero STATUS_CODE counts as a failure unless the response code is 9006 or 9007
			// or the description starts with "Contract already has"; only the other failures fill
			// in result.
			if (ur.getSTATUS_CODE() != 0) {

				// these responses are not treated as errors
				boolean ignorable =
					ur.getRESPONSE_CODE().equals("9006") ||
					ur.getRESPONSE_CODE().equals("9007")
					|| ur.getRESPONSE_DES().startsWith("Contract already has");

				if (!ignorable) {
					result.setResultCode(ur.getSTATUS_CODE());
					result.setResultStringCode(ur.getRESPONSE_CODE());
					result.setResultDescription(ur.getRESPONSE_DES());
				}

			}

		} catch (Exception ex) {
			throw new AbiException(ex);
		}

		return result;

	}

	private LIST_CONTRACT getListContract(String gsmNo, String user, String channel) throws ToskaException {

		UcapiHeaderToska ucapiHeader;
		ucapiHeader = new UcapiHeaderToska();
		ucapiHeader.setChannel(channel);
		ucapiHeader.setUserId(user);
		// The transaction id is the current time in milliseconds, so two reads in the same
		// millisecond share an id.
		ucapiHeader.setTransactionId(String.valueOf(System.currentTimeMillis()));

		LIST_CONTRACT listContract = null;
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setMSISDN(gsmNo);

		try {
			String flags = "CO_BASIC_DATA";
			listContract = this.ucapiOperations.readContract(ci, flags, ucapiHeader);
		} catch (ToskaException ex) {
			// A ToskaException passes through unchanged; any other exception is wrapped in one,
			// matching the method's throws clause.
			throw ex;
		} catch (Exception ex) {
			throw new ToskaException(ex);
		}

		return listContract;
	}
	
}
