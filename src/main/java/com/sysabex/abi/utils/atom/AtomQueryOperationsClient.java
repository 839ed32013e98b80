/*
 * Static client that answers tariff questions for a subscriber product by calling three remote
 * EJBs fetched through AbiConnectionHelper.getAtomEJB, and turns their Tariff, BoundService,
 * option-limit and discounted-number results into the application's RatePlan models. Most public
 * queries first validate their arguments with a controlQueryParameters overload. They then
 * translate the application id and product type into remote-side ids through reference-table
 * lookups, build a product of that type to get its payment type, and call the report or query
 * bean. checkRatePlanRules chains the availability check, the optional-service limit checks and
 * the discounted-number limit checks, and keeps the first message it gets. Most query methods call
 * ServiceLocator.cleanEJBRemoteCache for the bean names on failure before rethrowing as
 * AbiException.
 */
package com.sysabex.abi.utils.atom;

import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Limit;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.RatePlanCommunity;
import com.sysabex.abi.model.RatePlanOptionType;
import com.sysabex.abi.model.RatePlanOptionTypeLimit;
import com.sysabex.abi.model.RatePlanService;
import com.sysabex.abi.model.RatePlanServiceDetail;
import com.sysabex.abi.model.RatePlanType;
import com.sysabex.abi.model.TariffGroup;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.abi.utils.ServiceLocator;
import com.sysabex.serman.tarman.data.model.BoundService;
import com.sysabex.serman.tarman.data.model.Community;
import com.sysabex.serman.tarman.data.model.Contract;
import com.sysabex.serman.tarman.data.model.DiscountedMsisdnGroup;
import com.sysabex.serman.tarman.data.model.Tariff;
import com.sysabex.serman.tarman.data.model.TariffDiscountedMsisdnPackage;
import com.sysabex.serman.tarman.data.model.ZoneGroupLimit;
import com.sysabex.serman.tarman.data.model.report.ChannelTariffOptionDetails;
import com.sysabex.serman.tarman.service.ejb.TmBeanRemote;
import com.sysabex.serman.tarman.service.ejb.TmReportBeanRemote;
import com.ralvara.tariffapi.data.beans.ContractEcsOffers;
import com.ralvara.tariffapi.data.beans.CustomerMandatoryService;
import com.ralvara.tariffapi.data.beans.CustomerOptionalService;
import com.ralvara.tariffapi.service.ejb.TariffQueryRemote;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Holds only static members and shares no mutable state apart from the logger, so its methods can
 * be called in any order.
 */
public class AtomQueryOperationsClient {

	/**
	 * Lookup names passed both to AbiConnectionHelper.getAtomEJB and to
	 * ServiceLocator.cleanEJBRemoteCache; the part after the hash is the remote interface that the
	 * looked-up object is cast to, so the two must stay in step.
	 */
	private static final String JNDI_REPORT_EJB = "TmReportBean#com.sysabex.serman.tarman.service.ejb.TmReportBeanRemote"; 
	private static final String JNDI_QUERY_EJB = "TmBean#com.sysabex.serman.tarman.service.ejb.TmBeanRemote";

	/**
	 * Used only by getContractRatePlanInfo, and cleanCacheEJBRemote does not clear it, so that
	 * method clears this name itself in its catch blocks.
	 */
	private static final String JNDI_TARIFFAPI_QUERY_EJB = "TariffQuery#com.ralvara.tariffapi.service.ejb.TariffQueryRemote";
	
	/**
	 * Reference table that maps the application's product type (used as the value id) to the
	 * numeric product type the report and query beans expect.
	 */
	private static final String PRODUCT_TYPE_TO_QDB_TYPE_REFERENCE = "VPRODUCT_TYPE_TO_QDB_TYPE";
	
	/**
	 * Each message id is an index into guiMessageList, so the values zero to six must match the
	 * order of the templates in that array.
	 */
	private static final int MISSING_OPTION_FOR_CAMPAIGN = 0;
	private static final int TOO_MANY_OPTION_FOR_CAMPAIGN = 1;
	
	private static final int MISSING_OPTION = 2;
	private static final int TOO_MANY_OPTION = 3;
	
	private static final int MISSING_DISCOUNT_NUMBER = 4;
	private static final int TOO_MANY_DISCOUNT_NUMBER = 5;

	private static final int UNAVALIABLE_TARIFF = 6;

	/**
	 * MessageFormat templates filled by getRatePlanCheckRuleGuiMessage; {0} and {1} take the two
	 * string parameters, and a new message needs a new constant equal to its array index.
	 */
	private static final String[] guiMessageList = {
		"Tarife için eksik seçenek seçtiniz. En az {0} seçenek seçmelisiniz.",
		"Tarife için fazla seçenek seçtiniz. En fazla {0} seçenek seçebilirsiniz.",
		"Tarife için eksik seçenek seçtiniz. {0} seçenek türünden en az {1} seçenek seçmelisiniz.",
		"Tarife için fazla seçenek sectiniz. {0} seçenek türünden en fazla {1} seçenek seçebilirsiniz.",
		"Tarife için eksik İndirimli Numara seçtiniz. En az {0} İndirimli Numara girmelisiniz.",
		"Tarife için fazla İndirimli Numara seçtiniz. En fazla {0} İndirimli Numara girebilirsiniz.",
		"Uygun tarife seçilmemiştir. Lütfen kontrol ediniz.",
	};
	/**
	 * Reference table whose description for a given VPN status value is the text returned by
	 * vpnStatusToOperationResult.
	 */
	private static final String TARIFF_VPN_GUI_MESSAGE = "VTARIFF_VPN_GUI_MESSAGE";

	/**
	 * Shared by all methods for debug traces of the remote calls and their arguments.
	 */
	public static Logger log = Logger.getLogger("TOM");

	/**
	 * Throwing here stops even reflective construction, so the class is only ever used through its
	 * static methods.
	 */
	private AtomQueryOperationsClient() {
		throw new AssertionError();
	}

	/**
	 * Looks the bean up again on every call and converts a NamingException into AbiException; this
	 * bean serves the option, valid-tariff and customer-tariff report queries.
	 */
	private static TmReportBeanRemote getTariffReportServiceEjb() throws AbiException{
		try {
			return (TmReportBeanRemote)AbiConnectionHelper.getAtomEJB(JNDI_REPORT_EJB);
		} catch (NamingException e) {
			throw AbiException.asAbiException(e);
		}
	}
	
	/**
	 * Tariff API query bean, used only to read a contract's current tariff and services in
	 * getContractRatePlanInfo.
	 */
	private static TariffQueryRemote getTariffEjb() throws AbiException{
		try {
			return (TariffQueryRemote)AbiConnectionHelper.getAtomEJB(JNDI_TARIFFAPI_QUERY_EJB);
		} catch (NamingException e) {
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Query bean used for tariff lookup by code, contract-based valid tariffs, discounted-number
	 * packages and the activation and deactivation rule checks.
	 */
	private static TmBeanRemote getTariffServiceEjb() throws AbiException{
		try {
			return (TmBeanRemote)AbiConnectionHelper.getAtomEJB(JNDI_QUERY_EJB);
		} catch (NamingException e) {
			throw AbiException.asAbiException(e);
		}
	}
	
	
	/**
	 * Clears the query and report bean names only; callers that used the tariff API bean must also
	 * clear JNDI_TARIFFAPI_QUERY_EJB.
	 */
	private static void cleanCacheEJBRemote() {
		ServiceLocator.cleanEJBRemoteCache(JNDI_QUERY_EJB);
		ServiceLocator.cleanEJBRemoteCache(JNDI_REPORT_EJB);
	}

	/**
	 * With ratePlanControl true, the product must carry a rate plan of origin type one with a
	 * non-null id. With false, a null gsmno always fails, and an empty gsmno passes only when a
	 * BSCS contract id is present; for example an empty gsmno with contract id 42 passes, while an
	 * empty gsmno with no external details throws.
	 */
	private static void controlQueryParameters(Product product, boolean ratePlanControl) throws AbiException {
		if(product == null)
			throw new AbiException(18," tarife sorgulama işlemlerini yapmak istiyorsanız product objesi null olamaz.");
		
		if(ratePlanControl) {
			RatePlan preferedRatePlan = product.getRatePlanByOriginType(1);
			if(preferedRatePlan==null)
				throw new AbiException(18," tarife sorgulama işlemlerini yapmak istiyorsanız product.getRatePlanAll(NEW_RATEPLAN_TYPE) objesinin Yeni Tarife özelliği null olamaz.");
			else if(preferedRatePlan.getId()==null)
				throw new AbiException(18," tarife sorgulama işlemlerini yapmak istiyorsanız product.getRatePlanAll(NEW_RATEPLAN_TYPE).getRatePlanId objesi null olamaz.");
		} else if(product.getGsmno() == null || (product.getGsmno() != null && product.getGsmno().toString().equalsIgnoreCase("") && (product.getProductExternalDetails()==null || (product.getProductExternalDetails()!=null && product.getProductExternalDetails().getBscsContractId()==null))))
			throw new AbiException(18," tarife bilgilerini sorgulamak product.getGsmno veya product.getProductExternalDetails.getBscsContractID objesi null olamaz.");
	}

	/**
	 * Same two checks as the rate-plan branch of the product overload, applied to a RatePlan
	 * passed in directly; the first failing check throws.
	 */
	private static void controlQueryParameters(RatePlan ratePlan) throws AbiException {
		if(ratePlan==null)
			throw new AbiException(18," tarife sorgulama işlemlerini yapmak istiyorsanız product.getRatePlanAll(NEW_RATEPLAN_TYPE) objesinin Yeni Tarife özelliği null olamaz.");
		else if(ratePlan.getId()==null)
			throw new AbiException(18," tarife sorgulama işlemlerini yapmak istiyorsanız product.getRatePlanAll(NEW_RATEPLAN_TYPE).getRatePlanId objesi null olamaz.");
	}
	
	/**
	 * Checks run in order and the first failure throws; product and customer type are compared
	 * through intValue, so both null and zero are rejected.
	 */
	private static void controlQueryParameters(Long productType, Long customerType, String tariffChannelOperationReference) throws AbiException {
		if((productType==null) || ((productType!=null) && productType.intValue()==0))
			throw new AbiException(18," tarife sorgulama işlemlerini yapmak istiyorsanız ürün tipi bilgisi null veya 0 olamaz.");
		else if((customerType==null) || ((customerType!=null) && customerType.intValue()==0))
			throw new AbiException(18," tarife sorgulama işlemlerini yapmak istiyorsanız müşteri tipi bilgisi null veya 0 olamaz.");
		else if(tariffChannelOperationReference==null)
			throw new AbiException(18," tarife işlemlerini yapmak istiyorsanız tarife kanal işlem tanım değeri null olamaz.");
	}

	/**
	 * Used by queries that need no customer type, such as the option lookups and the
	 * contract-based tariff list.
	 */
	private static void controlQueryParameters(Long productType, String tariffChannelOperationReference) throws AbiException {
		if((productType==null) || ((productType!=null) && productType.intValue()==0))
			throw new AbiException(18," tarife sorgulama işlemlerini yapmak istiyorsanız ürün tipi bilgisi null veya 0 olamaz.");
		else if(tariffChannelOperationReference==null)
			throw new AbiException(18," tarife işlemlerini yapmak istiyorsanız tarife kanal işlem tanım değeri null olamaz.");
	}
	
	/**
	 * Only the channel-operation reference name is required; used by getDiscountMsisdnLimit.
	 */
	private static void controlQueryParameters(String tariffChannelOperationReference) throws AbiException {
		if(tariffChannelOperationReference==null)
			throw new AbiException(18," tarife işlemlerini yapmak istiyorsanız tarife kanal işlem tanım değeri null olamaz.");
	}

	/**
	 * Reads the reference row identified by the table name and the value id, and parses its
	 * description as the integer id the remote beans expect; for example a row with description
	 * "12" yields 12. A missing description throws AbiException, and a non-numeric one throws
	 * NumberFormatException, which the calling query methods wrap.
	 */
	private static Integer getReferenceId(String referenceValue, int referenceValueId) throws AbiException {
		String referenceDesc = new JDBCReferenceOperationsDAO().getReferenceInfo(referenceValue, Long.parseLong(referenceValueId + "")).getDesc();
		Integer referenceId=null;
		
		if (referenceDesc == null)
			throw new AbiException(18,"TREFERENCE." +referenceValue+ " değeri için " + referenceValueId + " değeri tanımlanmamış.Tanımlanması gerekiyor.");
		referenceId = Integer.parseInt(referenceDesc);
		return referenceId;
	}
	
	/**
	 * Same lookup as getReferenceId but returns the description text unparsed; used to fetch VPN
	 * GUI messages.
	 */
	private static String getReferenceDescription(String referenceValue, int referenceValueId) throws AbiException {
		String referenceDesc = new JDBCReferenceOperationsDAO().getReferenceInfo(referenceValue, Long.parseLong(referenceValueId + "")).getDesc();

		if (referenceDesc == null)
			throw new AbiException(18,"TREFERENCE." +referenceValue+ " değeri için " + referenceValueId + " değeri tanımlanmamış.Tanımlanması gerekiyor.");
		return referenceDesc;
	}

	/**
	 * Copies tariff fields into a new RatePlanType, with tmCode becoming the rate plan code. A
	 * null tariff gives an empty RatePlanType rather than null, and a tariff without a group still
	 * gets an empty TariffGroup, so callers never see a null result here.
	 */
	private static RatePlanType setRatePlanType(Tariff tariff) {
		RatePlanType ratePlanType = new RatePlanType();
		if (tariff != null) {
			ratePlanType.setRatePlanCode(tariff.getTmCode());
			ratePlanType.setDescription(tariff.getDescription());
			ratePlanType.setHaveGroup(tariff.isHaveGroup());
			ratePlanType.setHaveCompany(tariff.isHaveCompany());
			ratePlanType.setVpnStatus(tariff.getVpnStatus());
			ratePlanType.setCommunityRequired(tariff.isCommunityRequired());
			TariffGroup tariffGroup = new TariffGroup();
			if (tariff.getTariffGroup() != null) {
				tariffGroup.setGroupDesc(tariff.getTariffGroup().getGroupDesc());
				tariffGroup.setGrpId(tariff.getTariffGroup().getGrpId());
				tariffGroup.setMaxCustomerAge(tariff.getTariffGroup().getMaxCustomerAge());
				tariffGroup.setMinCustomerAge(tariff.getTariffGroup().getMinCustomerAge());
				tariffGroup.setSubCustomerMaxLimit(tariff.getTariffGroup().getSubCustomerMaxLimit());
				tariffGroup.setSubCustomerMinLimit(tariff.getTariffGroup().getSubCustomerMinLimit());
			}
			ratePlanType.setTariffGroup(tariffGroup);
		}
		return ratePlanType;
	}
	
	/**
	 * Maps a remote bound service to RatePlanService, with sncode becoming the id and the
	 * subscription-campaign flag becoming contracted. The option type id is copied only when
	 * positive and the description only when non-null, but an option type object is always
	 * attached.
	 */
	private static RatePlanService setRatePlanService(BoundService boundService) {
		RatePlanService ratePlanService = new RatePlanService();
		if (boundService != null) {
			ratePlanService.setId(boundService.getSncode());
			ratePlanService.setDescription(boundService.getDescription());
			ratePlanService.setHasCampaign(boundService.isHasCampaign());
			ratePlanService.setVpnStatus(boundService.getVpnStatus());
			ratePlanService.setContracted(boundService.isSubscriptionCampaign());
			RatePlanOptionType ratePlanOptionType = new RatePlanOptionType();
			if (boundService.getOptionType() != null) {
				if (boundService.getOptionType().getId() > 0)
					ratePlanOptionType.setId(boundService.getOptionType().getId());
				if (boundService.getOptionType().getDescription() != null)
					ratePlanOptionType.setDescription(boundService.getOptionType().getDescription());
			}
			ratePlanService.setRatePlanOptionType(ratePlanOptionType);
		}
		return ratePlanService;
	}
	
	/**
	 * Expects a non-null argument; when the option-type limit, its limit or its option type is
	 * missing, the matching default-constructed Limit or RatePlanOptionType is attached instead of
	 * null.
	 */
	private static RatePlanOptionTypeLimit setRatePlanOptionTypeLimit(ChannelTariffOptionDetails channelTariffOptionDetails) {
		RatePlanOptionTypeLimit ratePlanOptionTypeLimit = new RatePlanOptionTypeLimit();
		RatePlanOptionType ratePlanOptionType = new RatePlanOptionType();
		Limit limit = new Limit();

		if ((channelTariffOptionDetails.getOptionTypeLimit()!=null) && (channelTariffOptionDetails.getOptionTypeLimit().getLimit()!=null)){
			limit.setMinimum(channelTariffOptionDetails.getOptionTypeLimit().getLimit().getMinimum());
			limit.setMaximum(channelTariffOptionDetails.getOptionTypeLimit().getLimit().getMaximum());
		}
		
		if ((channelTariffOptionDetails.getOptionTypeLimit()!=null) && (channelTariffOptionDetails.getOptionTypeLimit().getOptionType()!=null)) {
			ratePlanOptionType.setId(channelTariffOptionDetails.getOptionTypeLimit().getOptionType().getId());
			ratePlanOptionType.setDescription(channelTariffOptionDetails.getOptionTypeLimit().getOptionType().getDescription());
		}
		
		ratePlanOptionTypeLimit.setLimit(limit);
		ratePlanOptionTypeLimit.setRatePlanOptionType(ratePlanOptionType);
		return ratePlanOptionTypeLimit;
	}

	/**
	 * Copies the community id and description into a new RatePlanCommunity.
	 */
	private static RatePlanCommunity setRatePlanCommunity(Community community) {
		RatePlanCommunity ratePlanCommunity = new RatePlanCommunity();
		
		ratePlanCommunity.setCommunityId(community.getCommunityId());
		ratePlanCommunity.setDescription(community.getDescription());
		if (community.getOptionalServices() != null && community.getOptionalServices().size()>0) {
			List<BoundService> boundryServiceList = community.getOptionalServices();
			if (boundryServiceList != null) {	
				for (BoundService boundService : boundryServiceList) {
					RatePlanService ratePlanService = new RatePlanService();
					ratePlanService.setId(boundService.getId());
					ratePlanService.setDescription(boundService.getDescription());
					ratePlanService.setHasCampaign(boundService.isHasCampaign());
					ratePlanService.setVpnStatus(boundService.getVpnStatus());
				}
			}
		}
		return ratePlanCommunity;
	}

	/**
	 * Picks the template by index and formats it with both parameters; templates with fewer
	 * placeholders ignore the extra ones. For example TOO_MANY_OPTION with "SMS" and "2" fills the
	 * fourth template with SMS as the option type and 2 as the maximum. An index outside zero to
	 * six throws ArrayIndexOutOfBoundsException.
	 */
	private static String getRatePlanCheckRuleGuiMessage(int messageId, String param0, String param1){
		String resultMessage = guiMessageList[messageId];
		MessageFormat mf = new MessageFormat(resultMessage);
		Object[] args = {"",""};
		args[0] = param0;
		args[1] = param1;
		resultMessage = mf.format(args);
		return resultMessage;
	}

	/**
	 * Reuses the product-type and customer-type overload of getAvailableRatePlanInfo and scans it
	 * for the given code. It returns null when the code is present and the unavailable-tariff
	 * message otherwise, including when the list is empty.
	 */
	private static String checkRatePlanFor(int ratePlanCode, Long productType, Long customerType, int applicationId, String tariffChannelOperationReference) throws AbiException {
		String message = null;
		boolean foundRatePlan = false;
		List<RatePlanType> ratePlanTypeList = getAvailableRatePlanInfo(productType, customerType, applicationId, tariffChannelOperationReference);
		if (ratePlanTypeList != null && ratePlanTypeList.size()>0) {
			for (RatePlanType ratePlanType : ratePlanTypeList) {
				if (ratePlanType.getRatePlanCode()==ratePlanCode) {
					foundRatePlan = true;
					break;
				}
			}
		}
		if (!foundRatePlan)
			message = getRatePlanCheckRuleGuiMessage(UNAVALIABLE_TARIFF, null, null);
		return message;
	}
	
	/**
	 * Checks the count of selected service codes on the rate plan against each option entry that
	 * has bound services and a limit; entries without either are skipped. The total count of all
	 * selected codes is compared, not a per-type count. A positive minimum only fails when no
	 * codes are selected, so minimum two with one code passes, while maximum two with three codes
	 * fails. The loop does not stop, so a later failing entry replaces an earlier message.
	 */
	private static String checkOptionalService(List<ChannelTariffOptionDetails> channelTariffOptionDetailsList, RatePlan ratePlan) {
		String message = null;
		if (channelTariffOptionDetailsList !=null) {
			for (ChannelTariffOptionDetails channelTariffOptionDetails : channelTariffOptionDetailsList) {
				if (channelTariffOptionDetails.getListBoundServices()!=null && channelTariffOptionDetails.getListBoundServices().size()>0) {
					if(channelTariffOptionDetails.getOptionTypeLimit()==null) {
						log.debug("In checkOptionalService : channelTariffOptionDetails.optionTypeLimit object is null !!!");
						continue;
					}
					if(channelTariffOptionDetails.getOptionTypeLimit().getLimit()==null) {
						log.debug("In checkOptionalService : channelTariffOptionDetails.optionTypeLimit().limit() object is null !!!");
						continue;
					}
					if(ratePlan==null)
						log.debug("In checkOptionalService : ratePlan object is null !!!");
					
					// The option type of the limit is dereferenced for the message text, so a
					// failing entry must carry one.
					if (channelTariffOptionDetails.getOptionTypeLimit().getLimit().getMinimum()>0 && (ratePlan.getServiceCode()==null || ratePlan.getServiceCode().length==0)) {
						
						message = getRatePlanCheckRuleGuiMessage(MISSING_OPTION, channelTariffOptionDetails.getOptionTypeLimit().getOptionType().getDescription(), String.valueOf( channelTariffOptionDetails.getOptionTypeLimit().getLimit().getMinimum()));
					}
					else if (channelTariffOptionDetails.getOptionTypeLimit().getLimit().getMaximum()>0 && ratePlan.getServiceCode()!=null && ratePlan.getServiceCode().length>0 && ratePlan.getServiceCode().length > channelTariffOptionDetails.getOptionTypeLimit().getLimit().getMaximum()) {
						
						message = getRatePlanCheckRuleGuiMessage(TOO_MANY_OPTION, channelTariffOptionDetails.getOptionTypeLimit().getOptionType().getDescription(), String.valueOf( channelTariffOptionDetails.getOptionTypeLimit().getLimit().getMaximum()));
					}
				}
			}
		}
		return message;
	}

	/**
	 * Campaign variant: when the campaign table has options for this rate plan id, reason and
	 * campaign, its limit replaces the per-option-type limits. When that map is null or empty it
	 * falls back to the non-campaign check, and a null option list returns null without any
	 * lookup.
	 */
	private static String checkOptionalService(List<ChannelTariffOptionDetails> channelTariffOptionDetailsList, RatePlan ratePlan, Integer reason, String campaign) throws AbiException {
		String message = null;
		if (channelTariffOptionDetailsList !=null) {
			HashMap campaignRatePlanOptions = new JDBCCommonOperationsDAO().getCampaignRatePlanOptionsDetailInfo(ratePlan.getId(), reason, campaign);
			if (campaignRatePlanOptions !=null && !campaignRatePlanOptions.isEmpty()) {
				// Replaced by the map value when an entry exists; the value itself may be null,
				// which skips both limit checks.
				Limit limit = new Limit();
				// only the limit of the first campaign option is checked
				Iterator iterator = campaignRatePlanOptions.keySet().iterator();
				if (iterator.hasNext()) {
					Integer snCode = (Integer) iterator.next();
					limit = (Limit) campaignRatePlanOptions.get(snCode);
				}
				if (limit!=null) {
					// As in the non-campaign check, the minimum fails only when no service codes
					// at all are selected, and the maximum fails when the total count exceeds it.
					if (limit.getMinimum()>0 && (ratePlan.getServiceCode()==null || ratePlan.getServiceCode().length==0)) {
						message = getRatePlanCheckRuleGuiMessage(MISSING_OPTION_FOR_CAMPAIGN, String.valueOf(limit.getMinimum()), null);
					}
					else if (limit.getMaximum()>0 && ratePlan.getServiceCode()!=null && ratePlan.getServiceCode().length>0 && ratePlan.getServiceCode().length > limit.getMaximum()) {
						message = getRatePlanCheckRuleGuiMessage(TOO_MANY_OPTION_FOR_CAMPAIGN, String.valueOf(limit.getMaximum()), null);
					}
				}
			}
			else {
				message = checkOptionalService(channelTariffOptionDetailsList, ratePlan);
			}
		}
		return message;
	}
	
	/**
	 * Checks the count of discounted numbers held in threeNumberOpt against the zone limits of
	 * every non-campaign discounted-number package in every option entry. For example a zone with
	 * maximum three and four numbers gives the too-many message with 3, while a positive minimum
	 * fails only when the list is null or empty. All zones are visited, so the last violation
	 * found is returned.
	 */
	private static String checkDiscountedMsisdn(List<ChannelTariffOptionDetails> channelTariffOptionDetailsList, RatePlan ratePlan) {
		String message = null;
		if (channelTariffOptionDetailsList !=null) {
			for (ChannelTariffOptionDetails channelTariffOptionDetails : channelTariffOptionDetailsList) {
				List<DiscountedMsisdnGroup> discountedMsisdnGroupList = channelTariffOptionDetails.getListDiscountedMsisdnGroups();
				if (discountedMsisdnGroupList !=null) {
					for (DiscountedMsisdnGroup discountedMsisdnGroup : discountedMsisdnGroupList) {
						TariffDiscountedMsisdnPackage tariffDiscountedMsisdnPackage = discountedMsisdnGroup.getTariffDiscountedMsisdnPackage();
						if (tariffDiscountedMsisdnPackage!=null && !tariffDiscountedMsisdnPackage.isHasCampaign() && tariffDiscountedMsisdnPackage.getDiscountedMsisdnPackage()!=null && tariffDiscountedMsisdnPackage.getDiscountedMsisdnPackage().getZoneGroupLimits()!=null) {
							List<com.sysabex.serman.tarman.data.model.ZoneGroupLimit> zones = tariffDiscountedMsisdnPackage.getDiscountedMsisdnPackage().getZoneGroupLimits();
							if (zones!=null) {
								for (com.sysabex.serman.tarman.data.model.ZoneGroupLimit zoneGroupLimit : zones) {
									if (zoneGroupLimit.getMinVal()>0 && (ratePlan.getThreeNumberOpt()==null || ratePlan.getThreeNumberOpt().size()==0)) {
										message = getRatePlanCheckRuleGuiMessage(MISSING_DISCOUNT_NUMBER, String.valueOf(zoneGroupLimit.getMinVal()), null);
									}
									else if (zoneGroupLimit.getMaxVal()>0 && ratePlan.getThreeNumberOpt()!=null && ratePlan.getThreeNumberOpt().size()>0 && ratePlan.getThreeNumberOpt().size() > zoneGroupLimit.getMaxVal()) {
										message = getRatePlanCheckRuleGuiMessage(TOO_MANY_DISCOUNT_NUMBER, String.valueOf(zoneGroupLimit.getMaxVal()), null);
									}
								}
							}
						}
					}
				}
			}
		}
		return message;
	}

	/**
	 * Resolves the channel-operation id from the caller's reference table using the application
	 * id, and the remote product type from the product-type table. It then builds a product of the
	 * given type only to read its payment type, and asks the report bean for the options of the
	 * tariff.
	 */
	private static List<ChannelTariffOptionDetails> getRatePlanOptions(
			int ratePlanCode, Long productType, int applicationId,
			String tariffChannelOperationReference) throws AbiException {

		// Replaced by the remote result, which is returned as is and may be null.
		List<ChannelTariffOptionDetails> channelTariffOptionList = new ArrayList<ChannelTariffOptionDetails>();
		try {
			int tariffChannelOperationId = getReferenceId(
					tariffChannelOperationReference, applicationId);
			int productTypeQdb = getReferenceId(
					PRODUCT_TYPE_TO_QDB_TYPE_REFERENCE, productType.intValue());
			Product product = CommonStaticFunctions
					.getNewProductByType(productType.intValue());

			log.debug("AtomQueryOperationsClient will call findTariffOptionsByChnOprId with the following parameters:");
			log.debug("ratePlanCode: " + ratePlanCode);
			log.debug("tariffChannelOperationId: "
					+ tariffChannelOperationId);
			log.debug("productTypeQdb: " + productTypeQdb);
			log.debug("paymentType: " + product.getPaymentType());

			channelTariffOptionList = getTariffReportServiceEjb()
					.findTariffOptionsByChnOprId(ratePlanCode,
							tariffChannelOperationId, productTypeQdb,
							product.getPaymentType());

			log.debug("AtomQueryOperationsClient called findTariffOptionsByChnOprId");

			return channelTariffOptionList;
		} catch (Exception e) {
			cleanCacheEJBRemote();
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			// Errors that are not Exceptions are wrapped in a new Exception so AbiException can
			// carry them.
			cleanCacheEJBRemote();
			throw new AbiException(new Exception(te));
		}
	}
	
	/**
	 * Lists the tariffs the report bean marks valid for the channel operation, customer type,
	 * product type and payment type, each mapped through setRatePlanType. It returns an empty
	 * list, never null, when nothing matches.
	 */
	public static List<RatePlanType> getAvailableRatePlanInfo(Long productType, Long customerType, int applicationId, String tariffChannelOperationReference) throws AbiException {
		controlQueryParameters(productType, customerType, tariffChannelOperationReference);
		List<RatePlanType> ratePlanTypeList = new ArrayList<RatePlanType>();
		try {
			int tariffChannelOperationId = getReferenceId(tariffChannelOperationReference,applicationId);
			// The Long is turned into an int through its string form; a value outside the int
			// range would throw NumberFormatException here, which the catch below wraps.
			int productTypeQdb = getReferenceId(PRODUCT_TYPE_TO_QDB_TYPE_REFERENCE, new Integer(productType.toString()));
			Product product = CommonStaticFunctions.getNewProductByType(productType.intValue());

			List<Tariff> validTariffList = new ArrayList<Tariff>();

			log.debug("AtomQueryOperationsClient will call findValidTariffsGeneric with the following parameters:");
			
			// The bare "0" lines sit at the positions of the literal zero arguments, so the eight
			// trace lines follow the eight arguments of findValidTariffsGeneric in order.
			log.debug("0");
			log.debug("tariffChannelOperationId: " + tariffChannelOperationId);
			log.debug("0");
			log.debug("customerType: " + customerType.intValue());
			log.debug("0");
			log.debug("0");
			log.debug("productTypeQdb: " + productTypeQdb);
			log.debug("paymentType: " + product.getPaymentType());

			 // Zero is passed for every filter this overload does not use; only the channel
			 // operation, customer type, product type and payment type narrow the search.
			 validTariffList = getTariffReportServiceEjb().findValidTariffsGeneric(0, tariffChannelOperationId, 0, customerType.intValue(), 0, 0, productTypeQdb, product.getPaymentType());

			log.debug("AtomQueryOperationsClient called findValidTariffsGeneric");
	
			if (validTariffList != null && validTariffList.size() > 0) {
				for (Tariff searchTariff : validTariffList)
					ratePlanTypeList.add(setRatePlanType(searchTariff));
			}
			return ratePlanTypeList;
		} catch (Exception e) {
			cleanCacheEJBRemote();
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			cleanCacheEJBRemote();
			throw new AbiException(new Exception(te));
		}
	}

	/**
	 * Contract-based variant: asks the query bean for tariffs valid for the given contract id,
	 * with no customer type or payment type. Only the product type and the reference name are
	 * validated, and the result is an empty list when nothing matches.
	 */
	public static List<RatePlanType> getAvailableRatePlanInfo(int coId, Long productType, int applicationId, String tariffChannelOperationReference) throws AbiException {
		controlQueryParameters(productType, tariffChannelOperationReference);
		List<RatePlanType> ratePlanTypeList = new ArrayList<RatePlanType>();
		try {
			int tariffChannelOperationId = getReferenceId(tariffChannelOperationReference,applicationId);
			int productTypeQdb = getReferenceId(PRODUCT_TYPE_TO_QDB_TYPE_REFERENCE, new Integer(productType.toString()));

			List<Tariff> validTariffList = new ArrayList<Tariff>();
			
			validTariffList = getTariffServiceEjb().findValidTariffsFor(coId, 0, 0, tariffChannelOperationId, 0, productTypeQdb);

			if (validTariffList != null && validTariffList.size() > 0) {
				for (Tariff tariff : validTariffList)
					ratePlanTypeList.add(setRatePlanType(tariff));
			}
			return ratePlanTypeList;
		} catch (Exception e) {
			cleanCacheEJBRemote();
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			cleanCacheEJBRemote();
			throw new AbiException(new Exception(te));
		}
	}

	/**
	 * Campaign variant: runs the same generic valid-tariff query as the first overload, then keeps
	 * only tariffs whose code is a key of the campaign's rate plan map for the reason and
	 * campaign. When reason or campaign is null it returns an empty list without any remote or
	 * database call.
	 */
	public static List<RatePlanType> getAvailableRatePlanInfo(Long productType, Long customerType, Integer reason, String campaign, int applicationId, String tariffChannelOperationReference) throws AbiException {
		controlQueryParameters(productType, tariffChannelOperationReference);
		List<RatePlanType> ratePlanTypeList = new ArrayList<RatePlanType>();
		if (reason != null && campaign != null) {
			try {
				int tariffChannelOperationId = getReferenceId(tariffChannelOperationReference,applicationId);
				int productTypeQdb = getReferenceId(PRODUCT_TYPE_TO_QDB_TYPE_REFERENCE, new Integer(productType.toString()));
				Product product = CommonStaticFunctions.getNewProductByType(productType.intValue());
	
				List<Tariff> validTariffList = new ArrayList<Tariff>();
				
				log.debug("AtomQueryOperationsClient will call findTariffOptionsByChnOprId with the following parameters:");
				
				log.debug("0");
				log.debug("tariffChannelOperationId: " + tariffChannelOperationId);
				log.debug("0");
				log.debug("customerType: " + customerType.intValue());
				log.debug("0");
				log.debug("0");
				log.debug("productTypeQdb: " + productTypeQdb);
				log.debug("paymentType: " + product.getPaymentType());

				validTariffList = getTariffReportServiceEjb().findValidTariffsGeneric(0, tariffChannelOperationId, 0, customerType.intValue(), 0, 0, productTypeQdb, product.getPaymentType());

				log.debug("AtomQueryOperationsClient called findTariffOptionsByChnOprId");
	
				if (validTariffList != null && validTariffList.size() > 0) {
					// Loaded only when some tariffs were returned, so an empty remote result skips
					// the campaign table read.
					HashMap ratePlanHashMap = new JDBCCommonOperationsDAO().getCampaignRatePlanInfo(reason, campaign);
					if (ratePlanHashMap != null && !ratePlanHashMap.isEmpty() && ratePlanHashMap.size() > 0) {
						for (Tariff searchTariff : validTariffList) {
							// The map is checked with an Integer key, so the tariff code is
							// converted to an Integer before containsKey.
							if (ratePlanHashMap.containsKey(Integer.parseInt(searchTariff.getTmCode()+"")))
								ratePlanTypeList.add(setRatePlanType(searchTariff));
						}
					}
				}
				return ratePlanTypeList;
			} catch (Exception e) {
				cleanCacheEJBRemote();
				throw AbiException.asAbiException(e);
			} catch (Throwable te) {
				cleanCacheEJBRemote();
				throw new AbiException(new Exception(te));
			}
		}
		else
			return ratePlanTypeList;
	}

	/**
	 * Builds one RatePlanServiceDetail per option entry that has an option-type limit, pairing
	 * that limit with the entry's services that are not on a campaign. An entry whose services are
	 * all campaign services still yields a detail with an empty service list.
	 */
	public static List<RatePlanServiceDetail> getAvailableRatePlanOptionsDetailsInfo(int ratePlanCode, Long productType, int applicationId, String tariffChannelOperationReference) throws AbiException {
		controlQueryParameters(productType, tariffChannelOperationReference);
		List<RatePlanServiceDetail> ratePlanServiceDetailList = new ArrayList<RatePlanServiceDetail>();
		try {
			List<ChannelTariffOptionDetails> channelTariffOptionList = new ArrayList<ChannelTariffOptionDetails>();
			channelTariffOptionList = getRatePlanOptions(ratePlanCode, productType, applicationId, tariffChannelOperationReference);

			if(channelTariffOptionList!=null){
				for (ChannelTariffOptionDetails channelTariffOptionDetail : channelTariffOptionList) {
					if(channelTariffOptionDetail.getOptionTypeLimit()==null)
						continue;
					
					List<BoundService> boundServicesList = channelTariffOptionDetail.getListBoundServices();
					List<RatePlanService> ratePlanServiceList = new ArrayList<RatePlanService>();
					if(boundServicesList!=null){
						for (BoundService boundService : boundServicesList) {
							if(!boundService.isHasCampaign()){
								RatePlanService ratePlanService = new RatePlanService();
								// The service built on the line above is discarded and replaced by
								// the mapped copy.
								ratePlanService = setRatePlanService(boundService);
								ratePlanServiceList.add(ratePlanService);
							}
						}
					}
					RatePlanServiceDetail ratePlanServiceDetail = new RatePlanServiceDetail();
					ratePlanServiceDetail.setRatePlanOptionTypeLimit(setRatePlanOptionTypeLimit(channelTariffOptionDetail));
					ratePlanServiceDetail.setRatePlanService(ratePlanServiceList);
					ratePlanServiceDetailList.add(ratePlanServiceDetail);
				}
			}
			return ratePlanServiceDetailList;
		} catch (Exception e) {
			cleanCacheEJBRemote();
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			cleanCacheEJBRemote();
			throw new AbiException(new Exception(te));
		}
	}
	
	/**
	 * Campaign variant that starts from the non-campaign result, so validation and the remote call
	 * happen there first. With a null campaign, an empty base list, or no campaign options for
	 * this code, reason and campaign, the base list is returned unchanged.
	 */
	public static List<RatePlanServiceDetail> getAvailableRatePlanOptionsDetailsInfo(int ratePlanCode, Long productType, Integer reason, String campaign, int applicationId, String tariffChannelOperationReference) throws AbiException {
		List<RatePlanServiceDetail> ratePlanServiceDetailSearchList = getAvailableRatePlanOptionsDetailsInfo(ratePlanCode, productType, applicationId, tariffChannelOperationReference);
		if (campaign != null && ratePlanServiceDetailSearchList!=null && ratePlanServiceDetailSearchList.size()>0) {
			HashMap campaignRatePlanOptions = new JDBCCommonOperationsDAO().getCampaignRatePlanOptionsDetailInfo(ratePlanCode, reason, campaign);
			if (campaignRatePlanOptions !=null && !campaignRatePlanOptions.isEmpty()) {
				List<RatePlanServiceDetail> ratePlanServiceDetailList = new ArrayList<RatePlanServiceDetail>();
				for (RatePlanServiceDetail ratePlanServiceDetail : ratePlanServiceDetailSearchList) {
					// Details that already had no services are dropped, while details whose
					// services are all filtered out below are kept with an empty list and their
					// original limit.
					if(ratePlanServiceDetail.getRatePlanService()!=null && ratePlanServiceDetail.getRatePlanService().size()>0){
						List<RatePlanService> newRatePlanServiceList = new ArrayList<RatePlanService>();
						RatePlanServiceDetail newRatePlanServiceDetail = new RatePlanServiceDetail();
						if(ratePlanServiceDetail.getRatePlanService()!=null){
							for (RatePlanService ratePlanService : ratePlanServiceDetail.getRatePlanService()) {
								// Keeps a service only when its id, as an Integer, is a key of the
								// campaign option map, so the campaign decides which catalogue
								// services stay offered.
								if(!ratePlanService.isHasCampaign() && campaignRatePlanOptions.containsKey( Integer.parseInt( ratePlanService.getId()+"" ) )){
									newRatePlanServiceList.add(ratePlanService);
								}
							}
						}
						newRatePlanServiceDetail.setRatePlanService(newRatePlanServiceList);
						newRatePlanServiceDetail.setRatePlanOptionTypeLimit(ratePlanServiceDetail.getRatePlanOptionTypeLimit());
						ratePlanServiceDetailList.add(newRatePlanServiceDetail);
					}
				}
				return ratePlanServiceDetailList;
			}
		}
		return ratePlanServiceDetailSearchList;
	}

	/**
	 * Returns the catalogue services that match the rate plan's selected service codes, by
	 * fetching the non-campaign option details for the rate plan id. The outer loop runs over the
	 * selected codes, so the result follows their order, and a code found under several option
	 * types adds each match.
	 */
	public static List<RatePlanService> getRatePlanServiceDetailInfo(RatePlan ratePlan, Long productType, int applicationId, String tariffChannelOperationReference) throws AbiException {
		controlQueryParameters(ratePlan);
		List<RatePlanService> ratePlanServiceList = new ArrayList<RatePlanService>();
		List<RatePlanServiceDetail> ratePlanServiceDetailList = new ArrayList<RatePlanServiceDetail>();
		try {
			// With no selected codes the empty list is returned before any remote call, which
			// getVpnStatusOfServices treats as a VPN status of zero.
			if(ratePlan.getServiceCode()==null || (ratePlan.getServiceCode()!=null && ratePlan.getServiceCode().length==0 ))
				return ratePlanServiceList;
			ratePlanServiceDetailList = getAvailableRatePlanOptionsDetailsInfo(ratePlan.getId().intValue(), productType, applicationId, tariffChannelOperationReference);
			if (ratePlan.getServiceCode() != null) {
				for (Option serviceCode : ratePlan.getServiceCode()) {
					if(ratePlanServiceDetailList!=null){
						for (RatePlanServiceDetail ratePlanServiceDetail : ratePlanServiceDetailList) {
							if(ratePlanServiceDetail==null)
								continue;
							if(ratePlanServiceDetail.getRatePlanService()==null)
								continue;
							for (RatePlanService ratePlanService : ratePlanServiceDetail.getRatePlanService()) {
								// Both ids are compared as ints.
								if(ratePlanService.getId()==serviceCode.getId().intValue())
									ratePlanServiceList.add(ratePlanService);
							}
						}
					}
				}
			}
			return ratePlanServiceList;
		} catch (Exception e) {
			cleanCacheEJBRemote();
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			cleanCacheEJBRemote();
			throw new AbiException(new Exception(te));
		}
	}

	/**
	 * Direct lookup by tariff code and payment type on the query bean; the remote result replaces
	 * the placeholder and is returned even if null.
	 */
	public static Tariff getTariffInfo(int tmcode, int paymentType)	throws AbiException {
		Tariff tariff = new Tariff();
		try {
			tariff = getTariffServiceEjb().findTariffByTmCode(tmcode, paymentType);
			return tariff;
		} catch (Exception e) {
			cleanCacheEJBRemote();
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			cleanCacheEJBRemote();
			throw new AbiException(new Exception(te));
		}
	}

	/**
	 * Validates that the product has a rate plan of origin type one with an id, then maps the
	 * tariff for that id and the product's payment type.
	 */
	public static RatePlanType getRatePlanInfo(Product product) throws AbiException {
		controlQueryParameters(product, true);
		RatePlanType ratePlanType = new RatePlanType();
		RatePlan ratePlan = product.getRatePlanByOriginType(1);
		try {
			ratePlanType = setRatePlanType(getTariffInfo(ratePlan.getId(),product.getPaymentType()));
			return ratePlanType;
		} catch (Exception e) {
			cleanCacheEJBRemote();
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			cleanCacheEJBRemote();
			throw new AbiException(new Exception(te));
		}
	}
	
	/**
	 * Unlike the public overload it does not clear the bean caches itself; getTariffInfo already
	 * does so for remote failures before this catch rewraps them.
	 */
	private static RatePlanType getRatePlanInfo(RatePlan ratePlan, int paymentType) throws AbiException {
		controlQueryParameters(ratePlan);
		RatePlanType ratePlanType = new RatePlanType();
		try {
			ratePlanType = setRatePlanType(getTariffInfo(ratePlan.getId(), paymentType));
			return ratePlanType;
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			throw new AbiException(new Exception(te));
		}
	}

	/**
	 * Same lookup as getRatePlanInfo but takes the code directly and performs no argument
	 * validation.
	 */
	public static RatePlanType getRatePlanTypeInfo(int ratePlanCode, int paymentType) throws AbiException {
		RatePlanType ratePlanType = new RatePlanType();
		try {
			ratePlanType = setRatePlanType(getTariffInfo(ratePlanCode, paymentType));
			return ratePlanType;
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			throw new AbiException(new Exception(te));
		}
	}

	/**
	 * Passes the tariff to the query bean and returns the valid discounted-number packages it
	 * reports.
	 */
	public static List<TariffDiscountedMsisdnPackage> getDiscountedMsisdnPackagesFor(Tariff tariff) throws AbiException {
		List<TariffDiscountedMsisdnPackage> tariffDiscountedMsisdnPackages = new ArrayList<TariffDiscountedMsisdnPackage>();
		try {
			tariffDiscountedMsisdnPackages = getTariffServiceEjb().findValidDiscountedMsisdnPackagesFor(tariff);
			return tariffDiscountedMsisdnPackages;
		} catch (Exception e) {
			cleanCacheEJBRemote();
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			cleanCacheEJBRemote();
			throw new AbiException(new Exception(te));
		}
	}

	/**
	 * Runs three checks in order: the tariff must be among the available ones for the product and
	 * customer type, the selected services must fit the option limits, and the discounted numbers
	 * must fit the zone limits. Each later check runs only while no message exists. On success the
	 * OperationResult is returned as newly constructed; on failure its code is -1 and its
	 * description is the message.
	 */
	public static OperationResult checkRatePlanRules(RatePlan ratePlan, Long productType, Long customerType, Integer reason, String campaign, int applicationId, String tariffChannelOperationReference) throws AbiException {
		controlQueryParameters(ratePlan);
		
		OperationResult operationResult = new OperationResult();
		// Tariffleri listele, uygun olanlardan biri olabilir mi de
		// Servis secimine uygun davranilabilir mi de
		// Fixed Numara Secilebilir mi de
		String message = null;
		
		log.debug("AtomQueryOperationsClient will call checkRatePlanFor with the following parameters:");
		log.debug("ratePlan : " + ratePlan.getId());
		log.debug("productType : " + productType);
		log.debug("customerType : " + customerType);
		log.debug("applicationId : " + applicationId);
		log.debug("tariffChannelOperationReference : " + tariffChannelOperationReference);
		
		// When the tariff is unavailable this message is final and the option lookup below is
		// skipped.
		message = checkRatePlanFor(ratePlan.getId().intValue(), productType, customerType, applicationId, tariffChannelOperationReference);
		
		log.debug("AtomQueryOperationsClient called checkRatePlanFor");
		
		if (message == null) {
			if(ratePlan==null)
				log.debug("In checkRatePlanRules : ratePlan object is null !!!");
			else
				log.debug("In checkRatePlanRules : ratePlan.id : " + ratePlan.getId() + " - productType : " + productType + " - applicationId : " + applicationId + " - tariffChannelOperationReference : " + tariffChannelOperationReference);
			
			log.debug("AtomQueryOperationsClient will call getRatePlanOptions with the following parameters:");
			log.debug("ratePlan : " + ratePlan.getId());
			log.debug("productType : " + productType);
			log.debug("applicationId : " + applicationId);
			log.debug("tariffChannelOperationReference : " + tariffChannelOperationReference);
			
			List<ChannelTariffOptionDetails> channelTariffOptionDetailsList = getRatePlanOptions(ratePlan.getId().intValue(), productType, applicationId, tariffChannelOperationReference);
			
			log.debug("AtomQueryOperationsClient called getRatePlanOptions");
			
			// A tariff with no option entries passes both the service and discounted-number
			// checks.
			if (channelTariffOptionDetailsList !=null && channelTariffOptionDetailsList.size()>0) {
				// A null campaign keeps the per-option-type limits; with a campaign, the campaign
				// table's limit takes precedence when it has entries for this tariff.
				if (campaign == null) {
					message = (message!=null) ? message : checkOptionalService(channelTariffOptionDetailsList, ratePlan);
				} else {
					message = (message!=null) ? message : checkOptionalService(channelTariffOptionDetailsList, ratePlan, reason, campaign);
				}
				message = (message!=null) ? message : checkDiscountedMsisdn(channelTariffOptionDetailsList, ratePlan);
			}
		}
		
		if (message!=null) {
			operationResult.setResultCode(-1);
			operationResult.setResultDescription(message);
		}

		return operationResult;
	}

	/**
	 * Reads the contract's current tariff, mandatory services and discounted numbers from the
	 * tariff API bean and copies them into a new RatePlan. When the bean reports no tariff or an
	 * offer id of zero or less, the empty RatePlan is returned.
	 */
	public static RatePlan getContractRatePlanInfo(Product product) throws AbiException {
		RatePlan ratePlan = new RatePlan();
		try {
			// In non-rate-plan mode this guarantees a non-null gsmno, so String.valueOf below
			// never produces the text "null".
			controlQueryParameters(product, false);
			
			ContractEcsOffers contractDetails = new ContractEcsOffers();
			// Zero is sent when the product has no BSCS contract id, leaving the lookup to the
			// gsmno.
			int coId = 0;
			if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBscsContractId() != null)
				coId = product.getProductExternalDetails().getBscsContractId().intValue();
			
			contractDetails = getTariffEjb().getCustomerTariffAndOption(coId,String.valueOf(product.getGsmno()), 0);
			
			if (contractDetails != null && contractDetails.getCustomerTariff() != null && Integer.valueOf(contractDetails.getCustomerTariff().getOfferId()).intValue() > 0) {
				
				ratePlan.setId(Integer.valueOf(contractDetails.getCustomerTariff().getOfferId()));
				ratePlan.setOldRatePlanCode(contractDetails.getCustomerTariff().getTmCode());
				ratePlan.setDescription(contractDetails.getCustomerTariff().getOfferName());

				// Mandatory services become the selected service codes, one Option per service
				// holding only its sncode.
				if (contractDetails.getMandatoryServices() !=null && contractDetails.getMandatoryServices().size()>0) {
					Option serviceCode[] = new Option[contractDetails.getMandatoryServices().size()];
					int index = 0;
					for (CustomerMandatoryService manService : contractDetails.getMandatoryServices()) {
						Option snCodeOption = new Option();
						snCodeOption.setId(manService.getSncode());
						serviceCode[index] = snCodeOption;
						index ++;
					}
					if (serviceCode!=null && serviceCode.length>0)
						ratePlan.setServiceCode(serviceCode);
				}
				// Every optional service with discounted numbers overwrites threeNumberOpt and the
				// short description, so the last such service in the list is what the rate plan
				// keeps.
				if (contractDetails.getOptionalServices() !=null && contractDetails.getOptionalServices().size()>0) {
					for (CustomerOptionalService optService : contractDetails.getOptionalServices()) {
						if (optService.getCustomerDiscountedMsisdnInformation()!=null) {
							if (optService.getCustomerDiscountedMsisdnInformation().getDiscountedMsisdns()!=null && optService.getCustomerDiscountedMsisdnInformation().getDiscountedMsisdns().size()>0) {
								Vector discountedMsisdnVector = new Vector();
								if (optService.getCustomerDiscountedMsisdnInformation().getDiscountedMsisdns()!=null) {
									for (String discountedMsisdn : optService.getCustomerDiscountedMsisdnInformation().getDiscountedMsisdns()) {
										discountedMsisdnVector.add(discountedMsisdn);
									}
								}
								if (discountedMsisdnVector.size()>0) {
									ratePlan.setThreeNumberOpt(discountedMsisdnVector);
									ratePlan.setFfShortDescription(optService.getCustomerDiscountedMsisdnInformation().getShDes());
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// All three bean names are cleared here, since this is the only method that uses the
			// tariff API bean.
			cleanCacheEJBRemote();
			ServiceLocator.cleanEJBRemoteCache(JNDI_TARIFFAPI_QUERY_EJB);
			throw AbiException.asAbiException(e);
		} catch (Throwable te) {
			cleanCacheEJBRemote();
			ServiceLocator.cleanEJBRemoteCache(JNDI_TARIFFAPI_QUERY_EJB);
			throw new AbiException(new Exception(te));
		}		
		return ratePlan;
	}

	/**
	 * Reads the tariff's own VPN status: "1" is returned as 1, "0" defers to the highest status
	 * among the selected services, and any other value, including null, gives 2. For example
	 * status "0" with selected services at statuses 0 and 1 gives 1.
	 */
	public static int getVpnStatus(RatePlan ratePlan, int paymentType, Long productType, int applicationId, String tariffChannelOperationReference) throws AbiException {

		int vpnStatus;
		RatePlanType ratePlanType = new RatePlanType();
		// The private lookup always returns an object, because setRatePlanType maps a null tariff
		// to an empty RatePlanType.
		ratePlanType = getRatePlanInfo(ratePlan, paymentType);

		log.debug("ratePlanType=" + ratePlanType.getRatePlanCode() + ", paymentType=" + paymentType );
		// If RatePlan has VPN then query RatePlan for vpnStatus else query Services for maximum vpnStatus
		if (ratePlanType!=null && "1".equals(ratePlanType.getVpnStatus())) {
			log.debug("ratePlanType=" + ratePlanType.getRatePlanCode() + " - getting from tariff..");
			vpnStatus = Integer.parseInt(ratePlanType.getVpnStatus());
		}
		else if (ratePlanType!=null && "0".equals(ratePlanType.getVpnStatus())) {
			log.debug("ratePlanType=" + ratePlanType.getRatePlanCode() + " - getting from services..");
			vpnStatus = getVpnStatusOfServices(ratePlan, productType, applicationId, tariffChannelOperationReference);
		}
		else
			vpnStatus = Integer.parseInt("2");

		log.debug("ratePlanType=" + ratePlanType.getRatePlanCode() + ", vpnStatus=" + vpnStatus);
		return vpnStatus;
	}
	
	/**
	 * Returns the highest numeric VPN status among the selected services with a positive id, or 0
	 * when no selected service matches the catalogue. A service whose status is not numeric makes
	 * Integer.valueOf throw NumberFormatException, which is not wrapped here.
	 */
	private static int getVpnStatusOfServices(RatePlan ratePlan, Long productType, int applicationId,String tariffChannelOperationReference) throws AbiException {
		List<RatePlanService> ratePlanServiceList = new ArrayList<RatePlanService>();
		ratePlanServiceList = getRatePlanServiceDetailInfo(ratePlan, productType,applicationId,tariffChannelOperationReference);
		if (ratePlanServiceList != null && ratePlanServiceList.size() > 0) {
			log.debug("ratePlan=" + ratePlan.getId() + ", ratePlanServiceList.size=" + ratePlanServiceList.size());
			int maxVpnStatus = 0;
			for (RatePlanService ratePlanService : ratePlanServiceList) {
				if (ratePlanService != null && ratePlanService.getId() > 0) {
					int currentVpnStatus = Integer.valueOf(ratePlanService.getVpnStatus());
					maxVpnStatus = Math.max(maxVpnStatus, currentVpnStatus);
					log.debug("ratePlan=" + ratePlan.getId() + ", ratePlanService="
							+ ratePlanService.getId() + ", currentVpnStatus="
							+ currentVpnStatus + ", maxVpnStatus="
							+ maxVpnStatus);
				}
			}
			return maxVpnStatus;
		} else {
			log.debug("ratePlan=" + ratePlan.getId() +". No services found; returning NOTR");
			return Integer.parseInt("0");
		}

	}
	
	/**
	 * Validates the rate plan, computes its VPN status, and converts it to a GUI message result;
	 * the result is null when the status is 2.
	 */
	public static OperationResult getVpnGuiMessage(RatePlan ratePlan, 
			int paymentType, Long productType, int applicationId, String tariffChannelOperationReference) throws AbiException {
		controlQueryParameters(ratePlan);
		return vpnStatusToOperationResult(getVpnStatus(ratePlan, paymentType, productType, applicationId, tariffChannelOperationReference));
	}

	/**
	 * Takes the VPN status from the contract's current tariff as the report bean returns it. No
	 * validation is done and the bean caches are not cleared on failure; a non-numeric status
	 * throws NumberFormatException.
	 */
	public static OperationResult getVpnGuiMessage(int coId) throws AbiException {

		log.debug("AtomQueryOperationsClient will call getCustomerTariffByCoId with the following parameters:");
		log.debug("coId: " + coId);
		
		String vpnStatus = getTariffReportServiceEjb().getCustomerTariffByCoId(coId).getVpnStatus();

		log.debug("AtomQueryOperationsClient called getCustomerTariffByCoId");
		log.debug("getVpnGuiMessage --> coId : " + coId + " vpnStatus : " +  vpnStatus);
		
		return vpnStatusToOperationResult(Integer.valueOf(vpnStatus));
	}
	
	/**
	 * A status of 2 yields null, so callers must handle a null result. Any other status becomes
	 * the result code, with the description read from the VPN message reference table using the
	 * status as value id; for example status 1 gives code 1 and the text of row 1, and a missing
	 * row throws AbiException.
	 */
	private static OperationResult vpnStatusToOperationResult(int vpnStatus) throws AbiException {
		OperationResult operationResult = null;
		if(vpnStatus != Integer.parseInt("2")){
			String guiMessage = getReferenceDescription(TARIFF_VPN_GUI_MESSAGE, vpnStatus);
			operationResult = new OperationResult();
			operationResult.setResultCode(vpnStatus);
			operationResult.setResultDescription(guiMessage);
		}	
		return operationResult;		
	}
	
	/**
	 * Scans the tariff's option entries for discounted-number packages not on a campaign. The
	 * break leaves only the inner loop, so the result is the first such package of the last entry
	 * that has one. When none exists the newly constructed package is returned instead of null.
	 */
	public static TariffDiscountedMsisdnPackage getValidDiscountMsisdnPackage(int ratePlanCode, int paymentType, String tariffChannelOperationReference, Long productType, int applicationId) throws AbiException {

		TariffDiscountedMsisdnPackage discountMsisdnPackage = new TariffDiscountedMsisdnPackage();

		try {
			List<ChannelTariffOptionDetails> channelTariffOptionDetailsList = new ArrayList<ChannelTariffOptionDetails>();
			channelTariffOptionDetailsList = getRatePlanOptions(ratePlanCode, productType, applicationId, tariffChannelOperationReference);
			if(channelTariffOptionDetailsList!=null){
				for (ChannelTariffOptionDetails channelTariffOptionDetails : channelTariffOptionDetailsList) {
					List<DiscountedMsisdnGroup> discountMsisdnGroupList = channelTariffOptionDetails.getListDiscountedMsisdnGroups();
					if(discountMsisdnGroupList!=null){
						for (DiscountedMsisdnGroup discountedMsisdnGroup : discountMsisdnGroupList) {
							if(discountedMsisdnGroup.getTariffDiscountedMsisdnPackage()!=null){
								if(!discountedMsisdnGroup.getTariffDiscountedMsisdnPackage().isHasCampaign()){
									discountMsisdnPackage = discountedMsisdnGroup.getTariffDiscountedMsisdnPackage();
									break;
								}
							}
						}
					}
				}
			}
			return discountMsisdnPackage;
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		} 
	}

	/**
	 * Returns the minimum and maximum of the first zone that has a positive minimum or maximum in
	 * the package chosen by getValidDiscountMsisdnPackage, or null when there is none. For example
	 * zones (0,0) and (1,3) give a Limit of 1 to 3.
	 */
	public static Limit getDiscountMsisdnLimit(int ratePlanCode, int paymentType, 
			int applicationId, String tariffChannelOperationReference, Long productType) throws AbiException {
		controlQueryParameters(tariffChannelOperationReference);
		Limit discountMsisdnLimit = null;
		TariffDiscountedMsisdnPackage discountMsisdnPackage = getValidDiscountMsisdnPackage(ratePlanCode, paymentType, tariffChannelOperationReference, productType, applicationId);
		if (discountMsisdnPackage !=null && !discountMsisdnPackage.isHasCampaign() && discountMsisdnPackage.getDiscountedMsisdnPackage()!=null) {
			List<ZoneGroupLimit> zoneList = discountMsisdnPackage.getDiscountedMsisdnPackage().getZoneGroupLimits();
			if (zoneList!=null) {
				for (ZoneGroupLimit zone : zoneList) {
					if (zone !=null) {
						if (zone.getMinVal()>0 || zone.getMaxVal()>0) {
							discountMsisdnLimit = new Limit();
							discountMsisdnLimit.setMinimum(zone.getMinVal());
							discountMsisdnLimit.setMaximum(zone.getMaxVal());
							break;
						}
					}
				}
			}
		}
		return discountMsisdnLimit;
	}
	
	/**
	 * Forwards the deactivation rule check to the query bean. Only a RemoteException clears the
	 * bean caches, and it is rethrown unchanged; any other exception, including a lookup failure,
	 * propagates as is.
	 */
	public static void deactivationRuleControl(Contract contract, String coId, String msisdn, int serviceToBeDeactivated, int channelOperationId) throws Exception {
		try {
			getTariffServiceEjb().deactivationRuleControl(contract, coId, msisdn, serviceToBeDeactivated, channelOperationId);
		}
		catch (RemoteException re) {
			cleanCacheEJBRemote();
			throw re;
		}
	}

	/**
	 * Mirror of deactivationRuleControl for activation; the service argument is forwarded
	 * unchanged to activationRuleControl on the query bean.
	 */
	public static void activationRuleControl(Contract contract, String coId, String msisdn, int serviceToBeDeactivated, int channelOperationId) throws Exception {
		try {
			getTariffServiceEjb().activationRuleControl(contract, coId, msisdn,	serviceToBeDeactivated, channelOperationId);
		}
		catch (RemoteException re) {
			cleanCacheEJBRemote();
			throw re;
		}
	}
}
