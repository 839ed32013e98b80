/*
 * Checks that the donor operator chosen for a port-in matches the operator that owns the GSM
 * number. It first asks the SRF EJB for the number's network id. If SRF returns no entry, or fails
 * while failures are ignored, it falls back to mapping the number's three-digit prefix to an
 * operator code. A mismatch in either check throws AbiException 489. The network id from the last
 * SRF answer stays on the instance for getNetworkId and isOtherOperator.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Operator;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.SRFOperations;
import com.sysabex.toska.ejb.SRFOperationsHome;
import com.sysabex.toska.model.srf.SrfMirrorHistoryTO;
import com.sysabex.toska.util.tostring.ToStringFacade;

import javax.naming.NamingException;

public class SrfCheckStep extends AbstractControlStep {
	private static final int NETWORK_ID_SYSABEX = 1;
	private SRFOperations srfOperations;
	private boolean ignoreSrfUnavailability;
	private Integer networkId;
	
	/**
	 * Looks the EJB up once, caches it in srfOperations and reuses it on later calls. A
	 * NamingException reaches checkSrf, which handles it like any other SRF failure.
	 */
	private SRFOperations getSRFOperationsnBean() throws NamingException {
		if(srfOperations == null){
			log.debug("SrfCheckStep loading SRFOperationsBean");
        	srfOperations = (SRFOperations) AbiConnectionHelper.getEJB("SRFOperationsEJB", SRFOperationsHome.class, SRFOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		}
		return srfOperations;
	}
	/**
	 * By default, SRF failures are ignored and the prefix check is used instead.
	 */
	public SrfCheckStep() {
		this(true);
	}
	public SrfCheckStep(final boolean ignoreSrfUnavailability){
		this.ignoreSrfUnavailability = ignoreSrfUnavailability;
	}
	public void execute(final ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();		
		log.debug(trxId+"srfCheckStep  "+ToStringFacade.toString(ctx.getProduct()));
		checkSrf(ctx.getProduct());
		log.debug(trxId+"srfCheckStep  HARCANAN SURE/MSEC: "+(System.currentTimeMillis()- trxStime));		
	}
	
	/**
	* Checks the donor operator against the SRF network id; if SRF gives no answer,
	* falls back to the prefix check.
	* @param product
	* @throws AbiException
	*/
	public void checkSrf(final Product product) throws AbiException {
	    String gsm = product.getGsmno().toString();
	    
		try {
			this.srfOperations = getSRFOperationsnBean();
			
			SrfMirrorHistoryTO[] list = srfOperations.getNetworkId(new String[]{gsm}, null);
			// Only the first entry is used. A null or empty answer falls through to the prefix
			// check without an error.
			if(list != null && list.length > 0){
				SrfMirrorHistoryTO queryResponse = list[0];
				log.debug("SRF GetnetworkId" + queryResponse.getMsisdn() + " + " + queryResponse.getNetworkId());
				checkSrfConsistency(product, queryResponse);
				return;
			}
		} catch (Exception e) {
			// 489 is the mismatch raised by checkSrfConsistency. It is rethrown so that a real
			// mismatch is never replaced by the fallback.
			if ((e instanceof AbiException)) {
				AbiException abiException = (AbiException)e;
				if (abiException.getId() == 489) {
					log.debug("srfCheckStep throwing AbiException", e);
					throw abiException;   
				}
			}
			 
			// When ignoreSrfUnavailability is false, any other failure becomes an AbiException and
			// no prefix check runs.
			if (!ignoreSrfUnavailability) {
				log.error("srfCheckStep not ignoring exception due to configuration", e);
				throw AbiException.asAbiException(e);
			}
			log.error("srfCheckStep ignoring exception", e);  
		}
		checkPrefixConsistency(product);
	}
	/**
	 * @param product
	 * @param queryResponse
	 * @throws AbiException
	 */
	private void checkSrfConsistency(final Product product, final SrfMirrorHistoryTO queryResponse) throws AbiException {
	    Operator donorOperator = product.getDonorOperator();
		// networkId is stored before the comparison, so it holds the SRF value even when the check
		// then fails.
		networkId = queryResponse.getNetworkId();
		log.debug("msisdn=" + product.getGsmno() + ", networkId=" + networkId);
		// Compares with Integer.equals, so the donor id and the network id must be equal in value.
		// The donor operator must be non-null.
		if (!donorOperator.getId().equals(queryResponse.getNetworkId())) 
		    throw new AbiException(489);
	}
	private void checkPrefixConsistency(final Product product) throws AbiException { 
		// The prefix check runs only when the activation type is null or 0. With no product
		// property, or with any other activation type, the fallback returns without checking.
		if (product.getProductProperty() != null) {
			if (product.getProductProperty().getActivationTypeRef() == null || product.getProductProperty().getActivationTypeRef().intValue() == 0)
			    checkPrefixConsistency(product.getGsmno(), product.getDonorOperator());
		}
	}
	public void checkPrefixConsistency(final Long gsmno, final Operator donorOperator) throws AbiException {
	    log.debug(ToStringFacade.toString(donorOperator));
		String gsmStr = gsmno.toString();
		// For example, 5321234567 gives prefix 532 for the operator code lookup. The number must
		// have at least three digits.
		String prefixStr = gsmStr.substring(0, 3);
		Integer prefix = Integer.valueOf(prefixStr);
		String donorOperatorStr = (donorOperator != null && donorOperator.getId() != null) ? String.valueOf(donorOperator.getId().intValue()) : "";
		
		log.debug(new StringBuilder("Operator code will be queried for gsm : ").append(gsmStr).append(" (GuiDonorOperator : ").append(donorOperatorStr).append(")").toString());
		
		// commonCodesReadDAO is not declared in this class and comes from the AbstractControlStep
		// hierarchy.
		int operatorCode = commonCodesReadDAO.getOperatorCode(prefix);
		
		log.debug(new StringBuilder("Operator code was queried for gsm : ").append(gsmStr).append(" (GuiDonorOperator : ").append(donorOperatorStr).append("). Result is : ").append(operatorCode).toString());
		
		if (donorOperator.getId().intValue() != operatorCode) {
			// Donor Operator is different from result of PrefixService
		    log.debug(new StringBuilder("Operator code was queried for gsm : ").append(gsmStr).append(" (GuiDonorOperator : ").append(donorOperatorStr).append("). Result is : ").append(operatorCode).append(". Gui donor operator is different than the operator for this gsm.").toString());
			throw new AbiException(489);
		}
		
	}
	/**
	* @param context
	* @return DOESNT_NEED_QUEUE
	*/
	public boolean needsQueue(final ProcessContext context) {
		// Returns the same constant for every context.
		return DOESNT_NEED_QUEUE;
	}

	/**
	 * @return the networkId
	 */
	public Integer getNetworkId() {
		return networkId;
	}

	/**
	 * @param networkId the networkId to set
	 */
	public void setNetworkId(final Integer networkId) {
		this.networkId = networkId;
	}
	/**
	 * networkId must already be set, by an SRF answer or by setNetworkId, or intValue throws
	 * NullPointerException. Any id other than 1 counts as another operator.
	 */
	public boolean isOtherOperator() {
		log.debug("networkId=" + networkId);
		if (networkId.intValue() != NETWORK_ID_SYSABEX) {
			return true;
		}
		return false;
	}


}
