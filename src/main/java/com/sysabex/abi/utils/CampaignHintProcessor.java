/*
 * Checks whether a SIM may be sold under a requested campaign and builds a message when it may
 * not. The campaign already assigned to the number comes from element 4 of the array returned by
 * the DAO's execFnDnToDeviceRead. When a campaign is requested, it is compared with that assigned
 * campaign; when the number has no assigned campaign, the requested one is validated with
 * ctrlOtherCheck instead. A reactivation always produces an empty hint, although the DAO is still
 * called. process throws an AbiException that carries the message as its GUI description whenever
 * the hint is not empty.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;

import org.apache.log4j.Logger;

public class CampaignHintProcessor {
	
	private static String LOGGER_TOM = "TOM";
	public static Logger log = Logger.getLogger(LOGGER_TOM);
	
	private static final String SATILAMAZ = " bu Kampanya ile Satilamaz, Islem Kabul Edilemez.";
	private static final String SATILIR = " kampanyasi ile satilmalidir.";
	private static final String SATILMAZ = " kampanyasi ile satilamaz.";
	private static final String NUMARA = " Numara, ";
	private static final String YANLIS_KAMPANYA = " Numara bu kampanya ile degil ,  ";
	private static final String E135 = " Kampanya Tanimi Problemli ";
	private static final String YANLIS_ISIM = " kampanyasi ile degil ";

	private static final String CONSISTENT = "1";
	private static final String NO_HINT = "";
	private static final String EMPTY_STRING = "";
	
	/**
	 * Each instance creates its own JDBC-backed DAO, and every hint lookup makes at least one
	 * database call through it.
	 */
	private ProductOperationsDAO productOperationsDAO = 
		new JDBCProductOperationsDAO();
	
	private String campaignDesc;
	private boolean isReactivation;
	private String simNo;
	
	public CampaignHintProcessor(String campaign, boolean isReactivation, String simNo){
		this.campaignDesc = campaign;
		this.isReactivation = isReactivation;
		this.simNo = simNo;
	}
	
	public CampaignHintProcessor(String campaign, String oldSimNo, String simNo){
		this.campaignDesc = campaign;
		// Any non-null old SIM number, even an empty string, marks the request as a reactivation.
		this.isReactivation = oldSimNo != null ? true : false;
		this.simNo = simNo;
	}
	
	/**
	 * Gets the campaign hint for specified sim. 
	 * Returns an empty string if campaign is reactivation or no issue is found.
	 * @return
	 */
	public String getCampaignHint() throws AbiException {
		
		log.debug("getCampaignHint method starts");
		// A null or empty campaign both mean no campaign was requested, so only the SIM's assigned
		// campaign is checked.
		if (campaignDesc != null && !campaignDesc.equals(EMPTY_STRING))
			return getControlledCampaignHint(this.simNo, this.campaignDesc);
		else 
			return getCampaignHintWithSimNoOnly(this.simNo);
	}
	
	private  String getCampaignHintWithSimNoOnly (String simNo)
			throws AbiException {
		
		log.debug("execFnDnToDeviceRead method Called for simNo " + simNo);
		String campaignInfo[] = productOperationsDAO.execFnDnToDeviceRead(simNo);
		// The DAO result must have at least five elements; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		String campaign = campaignInfo[4];
		if (!this.isReactivation) {
			if (campaign != null && !campaign.equalsIgnoreCase(EMPTY_STRING)) 
				return NUMARA + campaign + SATILIR;
			else 
				return NO_HINT;				
		} else
			return NO_HINT;
	}
	
	 private  String getControlledCampaignHint (String simNo, String campaignDesc) 
			 throws AbiException{
		
		String campaign = EMPTY_STRING;
		log.debug("execFnDnToDeviceRead method Called for simNo" +simNo); 
		String campaignInfo[] = productOperationsDAO.execFnDnToDeviceRead(simNo);			
		campaign = campaignInfo[4];				
		
		if (campaign != null && !campaign.equalsIgnoreCase(EMPTY_STRING)) {
			return controlUSLCampaign(campaignDesc, campaign);
		} else {
			return controlCampaignDesc(campaignDesc);
		}	
	}
	 
	 private  String controlUSLCampaign(String campaignDesc, String uslCampaign) 
			throws AbiException{
		log.debug("getGazeteCampaignAttributes method is called for campaing " + uslCampaign);
				
		if (!this.isReactivation) {			
		
			// The comparison ignores case, so "Abc" and "ABC" count as the same campaign and
			// produce no hint.
			if (campaignDesc.equalsIgnoreCase(uslCampaign)) {				
				return NO_HINT;
			} else {
				return NUMARA + campaignDesc + YANLIS_ISIM + uslCampaign
						+ SATILIR;
			}
		} else {			
			return NO_HINT;
		}
	
	}
	 
	 private  String controlCampaignDesc(String campaignDesc) 
			throws AbiException{
		
		if (!this.isReactivation) {
			
			// Reached only when the SIM has no assigned campaign; a false result from the DAO
			// rejects the requested campaign.
			if (!productOperationsDAO.ctrlOtherCheck(campaignDesc)) {				
				return SATILAMAZ;
			}				
			else				
				return NO_HINT;
		} else			
			return NO_HINT;
		
	}
	 
	public void process() throws AbiException {
		String hint = getCampaignHint();
		// Any non-empty hint aborts the operation; the same text is used both as the exception
		// message and as its GUI description.
		if (!hint.equals("")){
			AbiException ae = new AbiException(hint);
			ae.setGuiDescription(hint);
			throw ae;
		}
	}

}
