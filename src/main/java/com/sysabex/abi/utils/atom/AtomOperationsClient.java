/*
 * Drives tariff changes and option-history deactivation on a remote tariff EJB. Each public method
 * first runs a controlParameters overload that rejects bad input with code 18. It then turns
 * channel reference names into numeric ids from the reference table, builds the remote request,
 * and calls the EJB. The returned TariffChangeResult is folded into an OperationResult by
 * getTariffResult. Any failure evicts the cached remote reference for JNDI_EJB, is logged under a
 * transaction id (the product id, or failing that the GSM number), and is rethrown as an
 * AbiException.
 */
package com.sysabex.abi.utils.atom;

import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.User;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.abi.utils.ServiceLocator;
import com.sysabex.serman.tarman.data.model.AdvantagePackage;
import com.sysabex.serman.tarman.data.model.AtomPackage;
import com.sysabex.serman.tarman.data.model.BoundService;
import com.sysabex.serman.tarman.data.model.Community;
import com.sysabex.serman.tarman.data.model.Contract;
import com.sysabex.serman.tarman.data.model.DiscountedMsisdn;
import com.sysabex.serman.tarman.data.model.DiscountedMsisdnGroup;
import com.sysabex.serman.tarman.data.model.Tariff;
import com.sysabex.serman.tarman.data.model.TariffChangeResult;
import com.sysabex.serman.tarman.data.model.TariffDiscountedMsisdnPackage;
import com.sysabex.serman.tarman.exception.TarmanException;
import com.sysabex.serman.tarman.service.ejb.TmBeanRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.NamingException;

public class AtomOperationsClient {
	
	/**
	 * The constructor always throws, so the class cannot be instantiated even through reflection.
	 */
	private AtomOperationsClient() {
		throw new AssertionError();
}

	/**
	 * The same name is used for both the lookup and the cache eviction, so the two stay paired.
	 */
	private static final String JNDI_EJB = 	"TmBean#com.sysabex.serman.tarman.service.ejb.TmBeanRemote";
	/**
	 * This constant and the next are copied into the advantage package only when the new tariff
	 * has an offer.
	 */
	private static final int PREPAID_OPTION_CAMPAIGN = 1;
	private static final int PREPAID_OPTION_REQUEST_TYPE = 1;
	   //Atom den gelecek cevap icin tanimlandi.
    private static final String GENERAL_ATOM_ERROR ="-1150001";
	

	/**
	 * Atom tarife servisinin remote arayuzunu dondurur.
	 * 
	 * @return the atom remote interface.
	 * @throws AbiException
	 */
	private static TmBeanRemote getTariffServiceEjb() throws AbiException {
	    try {
		
		// A NamingException from the lookup is wrapped as an AbiException. Callers catch it like
		// any other failure and evict the cache.
		return (TmBeanRemote) AbiConnectionHelper.getAtomEJB(JNDI_EJB);
	    } catch (NamingException e) {	    
		throw AbiException.asAbiException(e);
	    }
	}

	/**
	 * Remote cache islemini cagirir.
	 */
	private static void cleanCacheEJBRemote() {
	    ServiceLocator.cleanEJBRemoteCache(JNDI_EJB);
	}

	/**
	 * TREFERENCE tablosundan verilen referans degeri ve id icin desc degerini
	 * okur ve Integer olarak dondurur.
	 * 
	 * @param referenceValue
	 * @param referenceValueId
	 * @return referans id degeri
	 * @throws AbiException
	 */
	private static Integer getReferenceId(String referenceValue,
			int referenceValueId) throws AbiException {
		// The int id is widened to long through a string round trip. The reference row's desc text
		// holds the numeric id, which is parsed below; for example, a desc of "42" yields 42.
		String referenceDesc = new JDBCReferenceOperationsDAO().getReferenceInfo(referenceValue,
				Long.parseLong(referenceValueId + "")).getDesc();
		Integer referenceId = null;

		if (referenceDesc == null) {
			// A missing desc is reported as configuration error 18. A desc that is not a number
			// instead makes parseInt throw a NumberFormatException.
			throw new AbiException(
					18,
					" TREFERENCE."+referenceValue+" değeri için "+referenceValueId+" değerinin tanımlanmamış."
							+ "Tanımlanması gerekiyor");
		} else {
			referenceId = Integer.parseInt(referenceDesc);
		}

		// The result is never null, because a null desc throws first, so callers can safely unbox
		// it into an int.
		return referenceId;
	}

       /**
	* controlParameters metodu tarife degisikligi yapmak istenilen objelerin kontrolunu yapar.
	* 
         * @param Product product
         * @param User entryUser
         * @param User modifyUser
         * @param String tariffChannelReference
         * @param String tariffChannelOperationReference
         * @throws AbiException
         */
	private static void controlParameters(Product product,
			User entryUser, 
                        User modifyUser, 
                        String tariffChannelReference,
			String tariffChannelOperationReference) throws AbiException {

		// Checks run in a fixed order, and the first one that fails throws code 18. The order is:
		// product, GSM number, origin-type-1 rate plan and its id, entry user's application,
		// modify user's username, and both references. Unlike the four-argument overload, a plan
		// id of 0 is accepted here.
		if (product == null) {
			throw new AbiException(
					18,
					" tarife işlemlerini yapmak istiyorsanız product objesi null olamaz.");
		} else {
			// toString().equalsIgnoreCase("") rejects a GSM number whose text is empty.
			if ((product.getGsmno() == null)
					|| product.getGsmno().toString().equalsIgnoreCase("")) {
				throw new AbiException(
						18,
						" tarife işlemlerini yapmak istiyorsanız product.getGsmno objesi null olamaz.");
			} else {
				RatePlan preferedRatePlan = product
						.getRatePlanByOriginType(1);
				if (preferedRatePlan == null) {
					throw new AbiException(
							18,
							" tarife işlemlerini yapmak istiyorsanız product.getRatePlanAll(NEW_RATEPLAN_TYPE) objesinin Yeni Tarife özelliği null olamaz.");
				} else {
					if ((preferedRatePlan.getId() == null)) {
						throw new AbiException(
								18,
								" tarife işlemlerini yapmak istiyorsanız product.getRatePlanAll(NEW_RATEPLAN_TYPE).getId objesi null olamaz.");
					} else {
						if (entryUser == null
								|| entryUser.getApplication() == null) {
							throw new AbiException(
									18,
									" tarife işlemlerini yapmak istiyorsanız entryUser.getApplication() objesi null olamaz.");
						} else {                                                    		
		                                        if (modifyUser == null || modifyUser.getUsername() == null) {
		                                                throw new AbiException(18," tarife işlemlerini yapmak istiyorsanız modifyUser.getUsername() objesi null olamaz."); 		
		                                            } else {
		                                                if (tariffChannelReference == null) {
		                                                    throw new AbiException(
		                                                        18,
		                                                        " tarife işlemlerini yapmak istiyorsanız tarife kanal tanım değeri null olamaz.");
		                                                } else {
		                                                    if (tariffChannelOperationReference == null) {
		                                                        throw new AbiException(
		                                                            18,
		                                                            " tarife işlemlerini yapmak istiyorsanız tarife kanal işlem tanım değeri null olamaz.");
				}
		                                                }
		                                            }
		                                    } 
		                            }
		                    }
		            }
		    }
	    }

    /**
	 * controlParameters metodu tarife degisikligi yapmak istenilen objelerin
	 * kontrolunu yapar.
	 * 
     * @param Product product
     * @param User entryUser
     * @param User modifyUser
     * @param String tariffChannelOperationReference
     * @throws AbiException
	 * 
	 */
	private static void controlParameters(Product product, User entryUser,
			User modifyUser, String tariffChannelOperationReference)
			throws AbiException {
		// This overload checks both rate plans, origin type 2 and origin type 1, and rejects a
		// null or 0 id for either. It has no channel reference to check.
		if (product == null) {
			throw new AbiException(
					18,
					" tarife işlemlerini yapmak istiyorsanız product objesi null olamaz.");
		} else {
			if ((product.getGsmno() == null)
					|| product.getGsmno().toString().equalsIgnoreCase("")) {
				throw new AbiException(
						18,
						" tarife işlemlerini yapmak istiyorsanız product.getGsmno objesi null olamaz.");
			} else {
				RatePlan oldRatePlan = product
						.getRatePlanByOriginType(2);
				if (oldRatePlan == null) {
					throw new AbiException(
							18,
							" tarife işlemlerini yapmak istiyorsanız product.getRatePlanAll(ALL_RATEPLAN_TYPE) objesinin Eski Tarife özelliği null olamaz.");
				} else {
					// The null test comes first, so comparing with 0 never unboxes a null.
					if ((oldRatePlan.getId() == null || oldRatePlan.getId() == 0)) {
						throw new AbiException(
								18,
								" tarife işlemlerini yapmak istiyorsanız product.getRatePlanAll(OLD_RATEPLAN_TYPE).getId() objesi null veya 0 olamaz.");
					} else {
						RatePlan newRatePlan = product
								.getRatePlanByOriginType(1);
						if (newRatePlan == null) {
							throw new AbiException(
									18,
									" tarife işlemlerini yapmak istiyorsanız product.getRatePlanAll(ALL_RATEPLAN_TYPE) objesinin Yeni Tarife özelliği null olamaz.");
						} else {
							if ((newRatePlan.getId() == null || newRatePlan
									.getId() == 0)) {
								throw new AbiException(
										18,
										" tarife işlemlerini yapmak istiyorsanız product.getRatePlanAll(NEW_RATEPLAN_TYPE).getId() objesi null veya 0 olamaz.");
							} else {
								if (entryUser == null || entryUser.getApplication() == null) {
									throw new AbiException(
											18,
											" tarife işlemlerini yapmak istiyorsanız entryUser.getApplication() objesi null olamaz.");
								} else {
									// The username is required because the deactivation call
									// passes it straight to the remote service.
									if (modifyUser == null	|| modifyUser.getUsername() == null) {
											throw new AbiException(
													18,
													" tarife işlemlerini yapmak istiyorsanız modifyUser.getUserName() objesi null olamaz.");
										} else {
											if (tariffChannelOperationReference == null) {
												throw new AbiException(
													18,
													" tarife işlemlerini yapmak istiyorsanız tarife kanal işlem tanım değeri null olamaz.");
												}
										}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Tarife planindaki community ve opsiyonel servis bilgileri ile avantaj
	 * paketi olusturulur.
	 * 
	 * @param ratePlan
	 * @return
	 */
	private static AdvantagePackage setAdvantagePackage(RatePlan ratePlan) {

           Community community = null;

           // Without a community code the package carries a null community rather than an empty
           // Community object.
           if (ratePlan.getCommunityCode() != null) {
                community = new Community();
                community.setCommunityId(ratePlan.getCommunityCode());
           }
           // The list is never null; it is empty when the plan has no service codes. For example,
           // two service-code entries give two BoundService items, each using that entry's id as
           // sncode.
           List<BoundService> optionalServiceList = new ArrayList();
           if (ratePlan.getServiceCode() != null && ratePlan.getServiceCode().length > 0) {
                for (int i = 0; i < ratePlan.getServiceCode().length; i++) {
                     BoundService service = new BoundService();
                     service.setSncode(ratePlan.getServiceCode()[i].getId());
                     optionalServiceList.add(service);
                }
           }
           
             AdvantagePackage advantagePackage = new AdvantagePackage();
             advantagePackage.setCommunity(community);
             // The rate type is always left null for packages built here.
             advantagePackage.setRateType(null);
             advantagePackage.setOptionalServices(optionalServiceList);
             return advantagePackage;
	}

	/**
	 * Indirimli numara set edilir.Bu numaralar bir gruplama icin kullaniliyor.
	 * 
	 * @param ratePlan
	 * @param tariff
	 * @return
	 */
	private static List<DiscountedMsisdnGroup> setDiscountedMsisdnGroupList(
			RatePlan ratePlan, Tariff tariff, int paymentType, String tariffChannelOperationReference, Long productType, int applicationId) throws Exception {

		// This returns either an empty list or a list with exactly one group.
		List<DiscountedMsisdnGroup> listDiscMsisdnGroup = new ArrayList();
		// Uc numara secenegi ve ffShortDescription yok ise direk cikis yap
		if (((ratePlan.getThreeNumberOpt() == null || ratePlan.getThreeNumberOpt().isEmpty() ||(ratePlan.getThreeNumberOpt().size() == 0)) && ((ratePlan.getFfShortDescription() == null || "".equals(ratePlan.getFfShortDescription()))))) {
			return listDiscMsisdnGroup;
		}else{

			DiscountedMsisdnGroup dcMsisdnGroup = new DiscountedMsisdnGroup();
			TariffDiscountedMsisdnPackage dcMsisdnPackage = new TariffDiscountedMsisdnPackage();

			//eger ffShortDescription set edilmis ise tekrar sorgulamaya gerek yok
			if(ratePlan.getFfShortDescription() != null && !"".equals(ratePlan.getFfShortDescription())){
	        	// A package built from a preset description carries only that description.
	        	// Otherwise the package comes from the remote query for the plan, payment type,
	        	// channel operation, product type and application.
	        	dcMsisdnPackage.setFfShortDescription(ratePlan.getFfShortDescription());        	
	           }else{
			//Tarife indirimli numara paketini getir
			dcMsisdnPackage = AtomQueryOperationsClient.getValidDiscountMsisdnPackage(
					ratePlan.getId(), paymentType, tariffChannelOperationReference, productType, applicationId);
			}
						

			List<DiscountedMsisdn> dcMsisdnList = new ArrayList();
			// The group can have a package but no numbers. This happens when only
			// ffShortDescription caused the code to take this branch.
			if ((ratePlan.getThreeNumberOpt() != null && !ratePlan.getThreeNumberOpt().isEmpty() && (ratePlan.getThreeNumberOpt().size() > 0))) {
				
				Vector threeNumVec = ratePlan.getThreeNumberOpt();

				for (int i = 0; i < threeNumVec.size(); i++) {
					DiscountedMsisdn dcMsisdn = new DiscountedMsisdn();
					// Elements must be Strings, or the cast throws. A stored number N becomes
					// "+90"+N for tariffs without an offer, and stays N for tariffs with an offer.
					dcMsisdn.setNo((!tariff.isHavingOffer() ? "+90" : "")+ ((String) threeNumVec.elementAt(i)));
					dcMsisdnList.add(dcMsisdn);
				}
			}

			dcMsisdnGroup.setTariffDiscountedMsisdnPackage(dcMsisdnPackage);
			dcMsisdnGroup.setDiscountedMsisdns(dcMsisdnList);
			listDiscMsisdnGroup.add(dcMsisdnGroup);
			return listDiscMsisdnGroup;
		}
	}
	
	/**
	 * Tarman'dan gelen exception icin mesaj bilgisini dondurur.
	 * @param tarmanException
	 * @param stackTrace - eger 'true' olarak gonderilirse exception in detayli stack trace'i gonderilir..
	 * @return String olarak Tarman exception message'i geri doner.
	 */
        private static String getTarmanExceptionMessage(TarmanException tarmanException,boolean stackTrace) {	
	    String returnMessage;
	    if (stackTrace){
		Writer result = new StringWriter();
	        PrintWriter printWriter = new PrintWriter(result);
	        // The full stack trace, including any causes, is captured as text through the
	        // PrintWriter.
	        tarmanException.printStackTrace(printWriter);	       
		returnMessage = result.toString();
	    }else{
		
		if(tarmanException.getMessage() != null){
		    returnMessage = tarmanException.getMessage();
		}else if(tarmanException.getLocalizedMessage() != null){
		    returnMessage = tarmanException.getLocalizedMessage();
		}else{
		    // The recursion stops after one step, because the stack-trace branch never recurses.
		    // Throwable's default getLocalizedMessage returns getMessage, so this fallback is
		    // reached when both are null.
		    returnMessage = getTarmanExceptionMessage(tarmanException, true);
		}
	    }
	    return returnMessage;
        }
    
	
	/**
	 * getTariffResult method sets the tariffChangeResult object to the AbiControl.OperationResult).
	 * 
	 * @param TariffChangeResult
	 *            tariffChangeResult object
	 * @return the operation result.
	 */
	private static OperationResult getTariffResult(
			TariffChangeResult tariffChangeResult) {
	  
		// A null result returns this OperationResult with nothing set.
		OperationResult operationResult = new OperationResult();

		if (tariffChangeResult != null) {
			String resultCode = null;
			String resultDesc = null;

			if (tariffChangeResult.getClientInfo() != null) {

				Map resultMap = tariffChangeResult.getClientInfo();

				if (resultMap != null && !resultMap.isEmpty()) {
					// Each pass overwrites the previous one, so only the last key/value pair in
					// the map's iteration order is kept. With a single entry, that entry's key
					// becomes the code and its value the description.
					for (Object s : resultMap.keySet()) {
						resultCode = (String) s;
						resultDesc = (String) resultMap.get(s);
					}
				}
			}
			if (resultCode == null) {
				
				// Without a code from clientInfo, the exception's error code is used, or
				// "-1150999" when there is no exception or it has no code.
				resultCode = (tariffChangeResult.getTarmanException() != null && tariffChangeResult.getTarmanException().getErrorCode() != null ? tariffChangeResult.getTarmanException().getErrorCode() : "-1150999");
			}

			if ((resultCode != null)  &&(tariffChangeResult.getTarmanException() != null)) {
			    // For the general error code, the full stack trace replaces any description taken
			    // from clientInfo. For other codes, the exception message is used only when no
			    // description was found.
			    if (resultCode.equals(AtomOperationsClient.GENERAL_ATOM_ERROR)){
				resultDesc = getTarmanExceptionMessage(tariffChangeResult.getTarmanException(), true);
			    }else{
				if (resultDesc == null)	{
					resultDesc = getTarmanExceptionMessage(tariffChangeResult.getTarmanException(), false);
				}
			    }
			}
			// The code must be numeric text, for example "-1150999" becomes -1150999. A
			// non-numeric clientInfo key makes parseInt throw, which tariffProcess reports as an
			// AbiException.
			operationResult.setResultCode(Integer.parseInt(resultCode));
			operationResult.setResultDescription(resultDesc != null ? resultDesc	: "");
			operationResult.setResultStringCode(String.valueOf(tariffChangeResult.getStatus()));
		}		
		return operationResult;
	}

	/**
	 * tariffProcess metodu changeTariffMain veya changeTariffGeneric servisini
	 * cagirir. Ve servisten dönen cevap operationResult objecsine cevrilir.
	 * 
         * @param Customer customer
         * @param Product product
         * @param User entryUser
         * @param User modifyUser
         * @param String tariffChannelReference
         * @param String tariffChannelOperationReference
         * @param boolean controlOnly
         * @param boolean withContract
         * @return OperationResult
	 * @throws AbiException
	 */
	public static OperationResult tariffProcess(Customer customer, Product product,
			User entryUser, User modifyUser, String tariffChannelReference,
			String tariffChannelOperationReference,	boolean controlOnly, boolean withContract) throws AbiException {

	    String trxId = "";	   
        OperationResult operationResult = new OperationResult();
		try {

			// trxId is set only after validation passes, so validation failures are logged with an
			// empty transaction id.
			controlParameters(product, entryUser, modifyUser, tariffChannelReference, tariffChannelOperationReference);
			   if(product.getId() != null){
	                        trxId = product.getId().toString();
	                    }else if(product.getGsmno() != null){
	                         trxId =  product.getGsmno().toString();
	                    }

				// Both reference ids are looked up under the entry user's application id. A
				// missing reference row stops the change before any remote call.
				int tariffChannelOperationId = getReferenceId(tariffChannelOperationReference, entryUser.getApplication().getId());
				int tariffChannelId = getReferenceId(tariffChannelReference, entryUser.getApplication().getId());
				RatePlan preferedRatePlan = product	.getRatePlanByOriginType(1);

				// Tarife Id, yukkleme tipine göre getiriliyor
				Tariff newTariff = AtomQueryOperationsClient.getTariffInfo(preferedRatePlan.getId(), product.getPaymentType());
				if (newTariff == null) {
					throw new AbiException(
							18,
							""
									+ preferedRatePlan.getId()
									+ " nolu Tarife "
									+ product.getPaymentType()
									+ " ödeme tipi için tanımlı değildir. Tanımların kontrol edilmesi gerekiyor.");
				}

				AdvantagePackage advantagePackage = setAdvantagePackage(preferedRatePlan);

				// Only tariffs with an offer get the channel id, the two fixed constants and the
				// MSISDN in the advantage package.
				if (newTariff.isHavingOffer()) {
					advantagePackage.setOaChannelId(tariffChannelId);
					advantagePackage.setOaCampaignId(PREPAID_OPTION_CAMPAIGN);
					advantagePackage.setOaIslemTipi(PREPAID_OPTION_REQUEST_TYPE);
					advantagePackage.setOaMsisdn(product.getGsmno());
				}

				List<DiscountedMsisdnGroup> listDiscMsisdnGroup = setDiscountedMsisdnGroupList(
						preferedRatePlan, newTariff,product.getPaymentType(), tariffChannelOperationReference,new Long(product.getProductType().intValue()), entryUser.getApplication().getId());

				AtomPackage atomPackage = new AtomPackage();
				atomPackage.setChnOprId(tariffChannelOperationId);
				atomPackage.setUserName(modifyUser.getUsername());
				atomPackage.setControlOnly(controlOnly);
				atomPackage.setAdvPkg(advantagePackage);
				atomPackage.setDiscountedMsisdnGroups(listDiscMsisdnGroup);
				atomPackage.setTariff(newTariff);

				TariffChangeResult tariffChangeResult = null;
				if (withContract) {
				    // A contract is attached only when the contract id exists and is positive. The
				    // MSISDN text is set in either case, and changeTariffMain is then called.
				    if((product.getProductExternalDetails()!= null) && (product.getProductExternalDetails().getBscsContractId()!= null) && (product.getProductExternalDetails().getBscsContractId().intValue() > 0)){
					Contract contract = new Contract();
					contract.setCoId(product.getProductExternalDetails().getBscsContractId().intValue());
					atomPackage.setContract(contract);
				    }
					atomPackage.setMsisdn(product.getGsmno()+"");
					tariffChangeResult = getTariffServiceEjb().changeTariffMain(atomPackage);
				} else {
					// The generic path sends neither a contract nor an MSISDN; the product is
					// identified only through the package contents.
					tariffChangeResult = getTariffServiceEjb().changeTariffGeneric(atomPackage);
				}
				operationResult = getTariffResult(tariffChangeResult);	
		  } catch (Exception e) {
				cleanCacheEJBRemote();
				LoggingUtil.logException(e,trxId);				
				throw AbiException.asAbiException(e);
			} catch (Throwable te) {
				cleanCacheEJBRemote();
				LoggingUtil.logException(new Exception(te),trxId);				
				throw AbiException.asAbiException(new Exception(te));
			}
			return operationResult;
		}

	
	/**
	 * deactivationOptionHistoryForReactivation metodu eski ve yeni tarife
	 * bilgileri ile deactivateOptionHistoryWithCR servisini cagirir.
	 * 
         * @param Product product
         * @param User entryUser
         * @param User modifyUser
         * @param String tariffChannelOperationReference
         * @return OperationResult
	 * @throws AbiException
	 */
	public static OperationResult deactivationOptionHistoryForReactivation(Product product,
			User entryUser, User modifyUser, String tariffChannelOperationReference) throws AbiException {
		
		String trxId = "";
	       OperationResult operationResult = new OperationResult();

		try {

				controlParameters(product, entryUser, modifyUser, tariffChannelOperationReference);
                if(product.getId() != null){
                    trxId = product.getId().toString();
                }else if(product.getGsmno() != null){
                    trxId =  product.getGsmno().toString();
                }	
                
                int tariffChannelOperationId = getReferenceId(tariffChannelOperationReference, entryUser.getApplication().getId());
                // Without external details or a contract id, coId stays 0 and is still sent. This
                // differs from tariffProcess, which drops a contract id that is not positive.
                int coId = 0;
                if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBscsContractId() != null)
                    coId = product.getProductExternalDetails().getBscsContractId().intValue();
                
                RatePlan oldRatePlan = product.getRatePlanByOriginType(2);                
                RatePlan newRatePlan = product.getRatePlanByOriginType(1);                
                // The four-argument controlParameters has already guaranteed that both plans exist
                // with non-zero ids, so these getId calls cannot hit a null plan.
                TariffChangeResult tariffChangeResult = getTariffServiceEjb().deactivateOptionHistoryWithCR(product.getGsmno()+"", coId, oldRatePlan.getId(), newRatePlan.getId(), modifyUser.getUsername(), tariffChannelOperationId);
                operationResult = getTariffResult(tariffChangeResult);    
            
		} catch (Exception e) {
			// On failure, the cached remote reference is evicted, the error is logged with trxId,
			// and it is rethrown as an AbiException, the same way tariffProcess handles it.
			cleanCacheEJBRemote();
			LoggingUtil.logException(e,trxId);			
                         throw AbiException.asAbiException(e);
		}catch(Throwable te){
			cleanCacheEJBRemote();
			LoggingUtil.logException(new Exception(te),trxId);
                         throw AbiException.asAbiException(new Exception(te));
		}
		return operationResult;
	}
}
