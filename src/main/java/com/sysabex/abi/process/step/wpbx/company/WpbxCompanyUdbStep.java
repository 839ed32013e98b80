/*
 * Runs the company-level database step of the WPBX flow in one of three modes: subscription,
 * unsubscription or prime number change. The mode is fixed by the factory method that creates the
 * step. execute reads the user, prime number, NCST and WPBX model from the context and calls the
 * WpbxDAO method for that mode. For unsubscription and number change it then resets the prime
 * number's fee sequence id and, when a fee is recorded, deletes that fee through a UCAPI
 * fee-delete request. The last OperationResult is passed to
 * WpbxServiceUtil.processOperationResult.
 */
package com.sysabex.abi.process.step.wpbx.company;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_FEE;
import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.jdbc.wpbx.JDBCWpbxDAO;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.dao.wpbx.WpbxDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.WpbxModel;
import com.sysabex.abi.model.WpbxPrimeNumberModel;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.wpbx.util.WpbxServiceUtil;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiHelper;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.util.OperationResult;

public class WpbxCompanyUdbStep extends AbstractStep{ 
	
	/* constants */
	public static final int ID_SUBSCRIPTION = 256;
	public static final int ID_UNSUBSCRIPTION= 257;
	public static final int ID_NUMBER_CHANGE = 255;
	
	/**
	 * These keys are read through AbiConfigurator while the fee-delete request is built: the event
	 * code for the fee and the user id for the header.
	 */
	private static final String KEY_FEE_EV_CODE = "WPBX.FEE.EV_CODE";
	private static final String KEY_FEE_USER = "WPBX.FEE.USER";
	private static final String KEY_FEE_DATE = "WPBX.FEE_DATE";
	
	/* variables */
	private int wpbxStepId; 
	
	/* dao */
	protected WpbxDAO wpbxDao = new JDBCWpbxDAO();
	
	/* factory methods */
	public static WpbxCompanyUdbStep subscriptionStep() {
		return new WpbxCompanyUdbStep(ID_SUBSCRIPTION);
	}
	public static WpbxCompanyUdbStep unsubscriptionStep() {
		return new WpbxCompanyUdbStep(ID_UNSUBSCRIPTION);
	}
	public static WpbxCompanyUdbStep numberChangeStep() {
		return new WpbxCompanyUdbStep(ID_NUMBER_CHANGE);
	}
	
	/* constructor */
	private WpbxCompanyUdbStep(int id) {
		this.wpbxStepId = id;
	}
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		
		User user = getUser(ctx);
		String primeNumber = getMsisdn(ctx);
		Long crmNcst = getNcst(ctx);
		String channel = user.getChannel().getDescription();
		String userName = user.getUsername();
		WpbxModel wpbxModel = ctx.getProduct().getWpbxModel();
		
		OperationResult operationResult = null;
		WpbxPrimeNumberModel wpbxPrimeNumberModel = new WpbxPrimeNumberModel();
		
		// Only the three ID_ constants are handled here; any other value set through setWpbxStepId
		// reaches the default branch and raises AssertionError.
		switch (wpbxStepId) {
		case ID_SUBSCRIPTION:
			operationResult = wpbxDao.startCompanySubscription(crmNcst, primeNumber, channel, userName, wpbxModel); 
			break;
		case ID_UNSUBSCRIPTION:
			// The prime number info is read before the stop call, so the fee sequence and the
			// in-month flag are taken from the state before the subscription changes.
			wpbxPrimeNumberModel = wpbxDao.queryPrimeNumberInfo(crmNcst);
			operationResult = wpbxDao.stopCompanySubscription(crmNcst, channel, userName);
			
			if (operationResult.getResultCode() == 0) {
				// operationResult is overwritten here, so if the reset fails, that failure is the
				// result processOperationResult sees. In this branch the reset runs even when the
				// queried model is null.
				operationResult = wpbxDao.updatePrimeNumberFeeSeqId(primeNumber, "");
				// The fee is deleted only when the reset succeeded, a fee sequence above zero is
				// recorded and the in-month flag is exactly "Y"; for example, a sequence of 0 or a
				// flag of "N" leaves the fee in place.
				if (operationResult.getResultCode() == 0 && wpbxPrimeNumberModel != null && wpbxPrimeNumberModel.getPnFeeSeq() > 0 && wpbxPrimeNumberModel.isPnActInMonth().equals("Y") ) {
					this.deleteFee(ctx, primeNumber, wpbxPrimeNumberModel.getPnFeeSeq());	
				}
			}
			break;
		case ID_NUMBER_CHANGE:
			wpbxPrimeNumberModel = wpbxDao.queryPrimeNumberInfo(crmNcst);			
			operationResult = wpbxDao.updateCompanySubscription(crmNcst, primeNumber, channel, userName);
						
			// Unlike unsubscription, a null model here skips the reset as well as the fee
			// deletion.
			if (operationResult.getResultCode() == 0 && wpbxPrimeNumberModel != null) {
				// The reset and the fee deletion act on the old prime number taken from the
				// queried model, not on the new prime number in the context.
				operationResult = wpbxDao.updatePrimeNumberFeeSeqId(wpbxPrimeNumberModel.getOldPrimeNumber(), "");
				if (operationResult.getResultCode() == 0 && wpbxPrimeNumberModel != null && wpbxPrimeNumberModel.getPnFeeSeq() > 0 && wpbxPrimeNumberModel.isPnActInMonth().equals("Y") ) {
					this.deleteFee(ctx, wpbxPrimeNumberModel.getOldPrimeNumber(), wpbxPrimeNumberModel.getPnFeeSeq());
				}
			}
			break;
		default:
			throw new AssertionError();
		}
		// If deleteFee fails, it throws before this line is reached; otherwise this call decides
		// success or failure from the final DAO result.
		WpbxServiceUtil.processOperationResult(operationResult);
		
		log.debug(ctx.getTrxId() + " ended.");
	}
	
	/**
	 * The modifying user is used when the order has one; otherwise the step falls back to the user
	 * who entered the order.
	 */
	private User getUser(ProcessContext ctx){
		User user = ctx.getOrder().getModifyUser();
		if(user==null)
			user = ctx.getOrder().getEntryUser();
		return user;
	}
	/**
	 * Builds the contract identifier, fee entry and header, sends the fee-delete request and turns
	 * a non-"0" response code into an AbiException. Every exception in the try block goes to
	 * throwAsAbiExc, including the one raised by handleOperationResult.
	 */
	private void deleteFee(ProcessContext ctx, String msisdn, int feeSeqNo)throws AbiException {
  		try { 			
  			Option returnResult = new Option();
  			
  			/* build CONTRACT_IDENTIFIER */
  			CONTRACT_IDENTIFIER ci = this.buildContractIdentifier(msisdn);
  			
  			/* build LIST_FEE */
  			LIST_FEE fee = this.buildFee(feeSeqNo);
  			
  			/* build UcapiHeaderAbi */
  			UcapiHeaderAbi ucapiHeader = this.buildUcapiHeader(ctx);
  			
  			/* call deleteFee */
  			UcapiMessage responseWsMessage = ucapiObj.execFeeDeleteUCAPI(ci, fee, ucapiHeader);
  			String sresult = responseWsMessage.getUcapiResponse().getRESPONSE_CODE();

  			// The response code is compared as a string, so "0" is the only success value. Any
  			// other code sets id -1 and keeps the code and description as the error text.
  			if (sresult.equalsIgnoreCase("0")) {
  					returnResult.setId(new Integer(0)); // means success
  				} else {
  					returnResult.setId(new Integer(-1)); // means exception
  					String ucapiError = "ResponseCode: "
  							+ responseWsMessage.getUcapiResponse().getRESPONSE_CODE()
  							+ "ResponseDesc: "
  							+ responseWsMessage.getUcapiResponse().getRESPONSE_DES();
  					returnResult.setDescription(ucapiError);
  				}
  			
  			/* log */
  			log.debug(ctx.getTrxId()+" - "+returnResult);
  			
  			this.handleOperationResult(returnResult);
        	
  		
  		} catch (Exception e) {
  			throwAsAbiExc(e);
  		}
	}
	private CONTRACT_IDENTIFIER buildContractIdentifier(String msisdn) throws ToskaException, AbiException{
		UnifiedGSM gsm = (UnifiedGSM) super.getProductByMSISDN(msisdn);
		// The contract id passes through its string form into an int. For example, 123456 becomes
		// 123456, but a value above 2147483647 makes parseInt throw NumberFormatException, which
		// the catch in deleteFee receives.
		int bscsCOID = Integer.parseInt(String.valueOf(gsm.getContract().getId()));

		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
        ci.setCONTRACT_ID(bscsCOID);
		
        return ci;
	}  
	private LIST_FEE buildFee(int feeSeqNo)throws AbiException{
  		LIST_FEE fee = new LIST_FEE();
  		fee.setEL_ACTION("DELETE"); 
  		// getPropertyAsInt reads the event code from configuration each time a fee entry is built.
  		fee.setEV_CODE(AbiConfigurator.getPropertyAsInt(KEY_FEE_EV_CODE)); 
  		fee.setFEE_SEQ(feeSeqNo);
  		
  		return fee;
	}
	private UcapiHeaderAbi buildUcapiHeader(ProcessContext ctx){
		UcapiHeaderAbi abiHeader = new UcapiHeaderAbi();
 		abiHeader.setActionName("UPDATE");
 		abiHeader.setActionElementType("CONTRACT");
 		abiHeader.setUserId(AbiConfigurator.getProperty(KEY_FEE_USER));
 		// The transaction id is the product id with an "ABI-" prefix; for example, product id 42
 		// gives "ABI-42".
 		abiHeader.setTransactionId("ABI-"+ctx.getProduct().getId());
 		
 		return abiHeader;
	}
	
  	private void handleOperationResult(Option option) throws AbiException {
  		/* success check */
  		final boolean success;
  		// Only id 0, which deleteFee sets on a "0" response, counts as success. Id -1 throws
  		// AbiException code 18 with the stored UCAPI error text.
  		success = (option.getId() == 0);
  		
  		/* fail */
  		if (AbiHelper.not(success)) {
  			throw new AbiException(18, option.getDescription());
  		}
  	}
  	private Long getNcst(ProcessContext ctx) throws AbiException {
		return ctx.getProduct().getProductExternalDetails().getCrmNcst();
	}
  	
	/* setter getter */
	public int getWpbxStepId() {
		return wpbxStepId;
	}
	public void setWpbxStepId(int wpbxStepId) {
		this.wpbxStepId = wpbxStepId;
	}
	
	/**
	 * This initializer runs when the step is constructed, before the constructor body. The DAO is
	 * therefore ready for deleteFee no matter where the field is declared.
	 */
	private UCAPIDataAccessObject ucapiObj = (UCAPIDataAccessObject) DataAccessObjectFactory.getDAO(UCAPIDataAccessObject.class, 4);

}
