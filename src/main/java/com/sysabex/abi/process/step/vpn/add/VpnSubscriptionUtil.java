/*
 * Helpers shared by the VPN subscription steps: error-id tagging, access-info and company-name
 * building, and wrappers around VPNOperationsClient calls. Each wrapper calls the client and, when
 * the cause's message holds one specific code, swallows the error and returns a fallback (empty
 * array, blank Company or null) rather than failing. addHolding chains into searchHolding when the
 * holding already exists. The class holds no state and cannot be instantiated.
 */
package com.sysabex.abi.process.step.vpn.add;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiHelper;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.abi.utils.toska.VPNOperationsClient;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.UserGroup;

public final class VpnSubscriptionUtil
{
	
	public static final String REF_SLEEP_SECOND = "VTARIFF_VPN_SLEEP_SECONDS";
	
	/**
	 * Error ids put on AbiException: 769 for a general VPN failure, 2037 for the holding-name
	 * unique-index violation.
	 */
	public static final int EXC_VPN_ALL_FAIL = 769;
	public static final int EXC_VPN_UNIQUE_INDEX_FAIL = 2037;
	

	private VpnSubscriptionUtil()
	{
		// Throwing here also blocks creation through reflection, not just through normal calls.
		throw new AssertionError();
	}
	
	/**
	 * Changes the passed exception in place (id and GUI text), logs it and returns it so the
	 * caller can throw it.
	 */
	public static AbiException stopFlow(AbstractStep step, ProcessContext ctx, AbiException e) {
		LoggingUtil.log.debug(ctx.getTrxId() + " stopping flow...");
		// unique index violation on the holding name gets its own error id
		if(e.toString().indexOf("VPN.IXU_HOLNAME_X")>-1) {
			e.setId(EXC_VPN_UNIQUE_INDEX_FAIL);
		} else {
			e.setId(EXC_VPN_ALL_FAIL);
		}

        // The GUI text is the exception's full string, cropped with a limit of 2000.
        String cas = StringUtils.cropString(e.toString(), 2000);
        e.setGuiDescription(cas);
        LoggingUtil.logException(e, ctx.getTrxId());

		return e;
	}
	
	public static void validateVpnAllOperation(boolean isSuccessful) throws AbiException {
		if (AbiHelper.not(isSuccessful)) {
			throw new AbiException(EXC_VPN_ALL_FAIL);
		}
	}
	
	/**
	 * Prefixes the entry user's name with "ABI-" and crops the result with a limit of 30, so the
	 * prefix always takes 4 of those characters.
	 */
	public static VPNAccessInfo buildVpnAccessInfo(ProcessContext ctx) {
		VPNAccessInfo vpnAccessInfo = new VPNAccessInfo();
		String userName = "ABI-" + ctx.getOrder().getEntryUser().getUsername();
		
		userName = StringUtils.cropString(userName, 30);
		
		vpnAccessInfo.setUser(userName);
		
		return vpnAccessInfo;
	}
	
	/**
	 * The VE0001 "no data" case gives the empty array set up front, so callers get a zero-length
	 * array, not null.
	 */
	public static UserGroup[] getHoldingCompanyListViaNcst(long ncst)
	        throws AbiException {
		UserGroup[] companies = new UserGroup[0];
	    try {
	        companies = VPNOperationsClient.getHoldingCompanyListViaNcst(ncst);
	    } catch (AbiException e) {
	        boolean noDataFound = withErrorCode("VE0001", e);
	        if (AbiHelper.not(noDataFound)) {
	            throw e;
	        }
	    }
	    return companies;
	}
	
    /**
     * On VE0002 the caller gets the blank Company built on the line below, not null.
     */
    public static Company getHoldingInfo1DbOnly(long ncst) throws AbiException {
        Company company = new Company();
        try {
            company = VPNOperationsClient.getHoldingInfo1DbOnly(ncst);
        } catch (AbiException e) {
            boolean noDataFound = withErrorCode("VE0002", e);
            if (AbiHelper.not(noDataFound)) {
                throw e;
            }
        }
        return company;
    }
    
    /**
     * Unlike the two lookups above, a swallowed VE0002 returns null, so callers must check for
     * null.
     */
    public static Company[] searchHolding(String companyName, String queryType) throws AbiException {
    	Company[] companies = (Company[])null;
    	try {
    		companies = VPNOperationsClient.searchHolding(companyName, queryType);
    	} catch (AbiException e) {
            boolean noDataFound = withErrorCode("VE0002", e);
            if (AbiHelper.not(noDataFound)) {
        		throw e;
            }
    	}
		return companies;
    	
    }
    
    /**
     * VE0016 is taken to mean the company was already added; the method then returns null instead
     * of throwing.
     */
    public static UserGroup addCompany(UserGroup userGroup,
            VPNAccessInfo vpnAccessInfo) throws AbiException {
        UserGroup resultUserGroup = null;
        try {
            resultUserGroup = VPNOperationsClient.addCompany(userGroup, vpnAccessInfo);
        } catch (AbiException e) {
            boolean alreadyAdded = withErrorCode("VE0016", e);
            if (AbiHelper.not(alreadyAdded)) {
                throw e;
            }
        }
        return resultUserGroup;
    }

    /**
     * On VE0026 the holding is looked up by name with query type "T" and the first match is used;
     * if that search finds nothing it returns null, and so does this method.
     */
    public static Company addHolding(Company company, VPNAccessInfo vpnAccessInfo) throws AbiException {
    	Company holding = null;
    	try {
    		holding = VPNOperationsClient.addHolding(company, vpnAccessInfo);
    	} catch (AbiException e) {
            boolean alreadyAdded = withErrorCode("VE0026", e);
            if (AbiHelper.not(alreadyAdded)) {
                throw e;
            } else {
                // holding already exists, look it up by name
                Company[] companies = searchHolding(company.getName(), "T");
                if (companies != null) {
                    holding = companies[0];
                }
            }
    	}
    	return holding;
    }

	/**
	 * Expects e to have a cause whose message is not null; the match is a substring test, so the
	 * code can sit anywhere in the message.
	 */
	public static boolean withErrorCode(String errorCode, Exception e) {
		return e.getCause().getMessage().contains(errorCode);
	}
	
	/**
	 * With an id, room for it plus the "-" is taken from maxLength first: maxLength 30 and id
	 * "123" crop the name with limit 26, then "-123" is appended, giving at most 30 characters.
	 */
	public static String buildCompanyName(ProcessContext ctx, int maxLength, String uniqueIdToAppend) {
		String companyName = ((CompanyCustomer)ctx.getCustomer()).getCompanyName();
		
        LoggingUtil.log.debug(ctx.getTrxId() + " companyName=" + companyName);
		companyName = StringUtils.replaceTurkishChars(companyName);        
        LoggingUtil.log.debug(ctx.getTrxId() + " companyNameWithoutTrChars=" + companyName);
        
        if (uniqueIdToAppend == null) {
        	companyName = StringUtils.cropString(companyName, maxLength);
        } else {
        	companyName = StringUtils.cropString(companyName, maxLength - uniqueIdToAppend.length() - 1);
        	companyName = companyName + "-" + uniqueIdToAppend;
        }
        
        LoggingUtil.log.debug(ctx.getTrxId() + " companyNameWithUniqueId=" + companyName);
        return companyName;
	}
	
}
