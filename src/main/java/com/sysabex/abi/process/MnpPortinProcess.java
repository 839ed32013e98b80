/*
 * Builds the step sequence of a port-in order and supplies the static checks that its steps can
 * call. getNextStep turns each numeric process id into a new step object, and any id it does not
 * list gets DoNothingStep(false). The static helpers find a product by MSISDN through Toska EJBs
 * and read its contract history. They also test whether the last history element is a deactivation
 * with a port-out reason, and check directory-number status through handleDnStatus, which refuses
 * a port-in by throwing AbiException with one of three codes. updateServicesFromHistory and
 * isServiceTypesCompatible compare a former contract with the product being ported in.
 */
package com.sysabex.abi.process;

import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.common.AssignBillTypeStep;
import com.sysabex.abi.process.step.common.ContractLifeCycleChangeStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.DualSimKartStep;
import com.sysabex.abi.process.step.common.DualUpdateExitStep;
import com.sysabex.abi.process.step.common.DualUpdateStartStep;
import com.sysabex.abi.process.step.common.InformCometStep;
import com.sysabex.abi.process.step.common.InformFCMSStep;
import com.sysabex.abi.process.step.common.InformOpportunityStartStep;
import com.sysabex.abi.process.step.common.InformSubvansiyonStep;
import com.sysabex.abi.process.step.common.KamuFlagStep;
import com.sysabex.abi.process.step.common.NoticeToMainMsisdnStep;
import com.sysabex.abi.process.step.common.PermBilledServicesStep;
import com.sysabex.abi.process.step.common.PermLocBasedServicesStep;
import com.sysabex.abi.process.step.common.PersonalDataProcessingStep;
import com.sysabex.abi.process.step.common.PublishVpnEventStep;
import com.sysabex.abi.process.step.common.RefillStep;
import com.sysabex.abi.process.step.common.ResendDeferredAutoEventsStep;
import com.sysabex.abi.process.step.common.SubscribeSecureInternetStep;
import com.sysabex.abi.process.step.common.UpdateCometStatusStep;
import com.sysabex.abi.process.step.common.UpdateProductSaleUDBStep;
import com.sysabex.abi.process.step.common.WelcomeIVRCallStep;
import com.sysabex.abi.process.step.newsubscription.AuthorizedPersonStep;
import com.sysabex.abi.process.step.newsubscription.AutoActionSendStep;
import com.sysabex.abi.process.step.newsubscription.CampaignOfferStep;
import com.sysabex.abi.process.step.newsubscription.CustomerSaleUdbStep;
import com.sysabex.abi.process.step.newsubscription.CustomerandContractStep;
import com.sysabex.abi.process.step.newsubscription.FuomHanderStep;
import com.sysabex.abi.process.step.newsubscription.GencSysabexStep;
import com.sysabex.abi.process.step.newsubscription.InformSDPAStep;
import com.sysabex.abi.process.step.newsubscription.MbbWelcomeMailStep;
import com.sysabex.abi.process.step.newsubscription.MbbWelcomeSmsStep;
import com.sysabex.abi.process.step.newsubscription.OzelCellStep;
import com.sysabex.abi.process.step.newsubscription.OzelSifrePersonStep;
import com.sysabex.abi.process.step.newsubscription.ProductSaleUDBStep;
import com.sysabex.abi.process.step.newsubscription.ProductUserStep;
import com.sysabex.abi.process.step.newsubscription.ProfessionalClubStep;
import com.sysabex.abi.process.step.newsubscription.SimPosInfoDial2CellStep;
import com.sysabex.abi.process.step.newsubscription.TariffProcessForDefiniteStep;
import com.sysabex.abi.process.step.newsubscription.UpdateTamDocsStep;
import com.sysabex.abi.process.step.newsubscription.YeniTanismaSetiStep;
import com.sysabex.abi.process.step.portin.AbstractSmsStep;
import com.sysabex.abi.process.step.portin.BillCycleCreateStep;
import com.sysabex.abi.process.step.portin.CallGateStep;
import com.sysabex.abi.process.step.portin.ContactLogStep;
import com.sysabex.abi.process.step.portin.ContractServicesUpdateStep;
import com.sysabex.abi.process.step.portin.DeleteSimCardChangeFeeStep;
import com.sysabex.abi.process.step.portin.GiveBackClearedCreditsStep;
import com.sysabex.abi.process.step.portin.ImportMSISDNStep;
import com.sysabex.abi.process.step.portin.InformLNPPortinAckNackStep;
import com.sysabex.abi.process.step.portin.InformLNPPortinCancelStep;
import com.sysabex.abi.process.step.portin.InformLNPPortinRequestStep;
import com.sysabex.abi.process.step.portin.InformPortinTimeByMailStep;
import com.sysabex.abi.process.step.portin.InformPortinTimeBySmsStep;
import com.sysabex.abi.process.step.portin.InformQDBStep;
import com.sysabex.abi.process.step.portin.InformRejectByMailStep;
import com.sysabex.abi.process.step.portin.InformRejectBySmsStep;
import com.sysabex.abi.process.step.portin.InformSfaPortinReceivedStep;
import com.sysabex.abi.process.step.portin.InformSuccessByMailStep;
import com.sysabex.abi.process.step.portin.InformTerminateBySmsStep;
import com.sysabex.abi.process.step.portin.PortinControlStep;
import com.sysabex.abi.process.step.portin.SimCardChangeStep;
import com.sysabex.abi.process.step.portin.SimCardUpdateStep;
import com.sysabex.abi.process.step.portin.SrfCheckStep;
import com.sysabex.abi.process.step.portin.TriggerSimCopyOrderStep;
import com.sysabex.abi.process.step.portin.UpdateSIMCardStatusStep;
import com.sysabex.abi.process.step.portin.WelcomeSmsStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.abi.utils.portin.ContractHistoryInfo;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.ContractHistory;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingException;

public class MnpPortinProcess extends AbstractProcess {
	
	public static final int ORDERTYPE_ID = 20;
	
	// Reactivation window, in months
	private static final int TOBEPARAMETERIZE_REACTIVATION_TIMEOUT = 3;
	
	public static final int PORTIN_TAMDOC_ID = 54;
			
	/**
	 * Service type codes that isServiceTypesCompatible compares with product.getServiceType();
	 * each one pairs with one or two GSM type values.
	 */
	protected static final int GSM_SERVICETYPE = 1;
	protected static final int HSD_SERVICETYPE = 2;
	protected static final int GSMPOS_SERVICETYPE = 3;
	protected static final int MBB_SERVICETYPE = 4;
	
	
	// Error codes for the DN status checks
	private static final int EXC_PORTIN_STAT_INAPPLICABLE = 796;
	/**
	 * Thrown when the DN status contradicts the contract's own history, for example a port-out
	 * deactivation whose DN status is anything other than "o".
	 */
	private static final int EXC_PORTIN_STAT_INCONSISTENT = 797;
	
	//Thrown when DN status is D or S and it is GiveBack portin.
	private static final int EXC_PORTIN_GIVE_BACK = 798;

	/**
	 * Only forwards the error map to AbstractProcess; this class keeps no instance state of its
	 * own.
	 */
	public MnpPortinProcess(HashMap abiErrorMap) throws AbiException{
		super(abiErrorMap);
	}

	/**
	 * Picks the step for a process id with a chain of equality tests. Every listed id is distinct,
	 * so the order of the branches does not change the result. processId is unboxed with
	 * intValue(), so it must not be null. Each call builds a new step instance. Many ids lead to a
	 * DoNothingStep, but through different constructors, so those steps are built with different
	 * arguments.
	 */
	@Override
	protected AbstractStep getNextStep(Integer processId) {
		if (processId.intValue() == 104) {
			return new InformCometStep(1);
		} else if (processId.intValue() == 58) {
			return new PortinControlStep();
		} else if (processId.intValue() == 59) {
			return new SrfCheckStep(false);
		} else if (processId.intValue() == 61) {
			// Ids 61, 62, 103 and 108 build a DoNothingStep with their own id, this class's name
			// and true, while ids such as 9, 145, 348 and 435 use the no-argument constructor.
			return new DoNothingStep(processId.intValue(), this.getClass().getName(), true);
		} else if (processId.intValue() == 62) {
			return new DoNothingStep(processId.intValue(), this.getClass().getName(), true);
		} else if (processId.intValue() == 103) {
		    return new DoNothingStep(processId.intValue(), this.getClass().getName(), true);
		} else if (processId.intValue() == 108) {
			return new DoNothingStep(processId.intValue(), this.getClass().getName(), true);
        } else if (processId.intValue() == 134) {
            return new InformLNPPortinRequestStep();
        } else if (processId.intValue() == 144) {
            return new InformLNPPortinCancelStep();
        } else if (processId.intValue() == 145) {
            return new DoNothingStep();
        } else if (processId.intValue() == 153) {
            return new ImportMSISDNStep();
        } else if (processId.intValue() == 154) {
            return new InformQDBStep();
        } else if (processId.intValue() == 157) {
            return new InformLNPPortinAckNackStep();
        } else if (processId.intValue() == 161) {
            return new InformSfaPortinReceivedStep();
        } else if (processId.intValue() == 68) {
            return new ContactLogStep();
        } else if (processId.intValue() == 9) {
            return new DoNothingStep();
        // Using existing NEW_SUBS CustomerandContractStep.
        } else if (processId.intValue() == 10) {
        	return new CustomerandContractStep(true);
		} else if (processId.intValue() == 11) {
		    return new SimPosInfoDial2CellStep();
		} else if (processId.intValue() == 12) {
			return new DoNothingStep(false);
		} else if (processId.intValue() == 13) {
			return new ProductSaleUDBStep();
		} else if (processId.intValue() == 14) {
			return new AuthorizedPersonStep();
		// Using existing NEW_SUBS OzelSifrePersonStep
		} else if (processId.intValue() == 15) {
			return new OzelSifrePersonStep();
		} else if (processId.intValue() == 22) {
			return new UpdateTamDocsStep();
		// Using existing NEW_SUBS OzelCellStep
		} else if (processId.intValue() == 25) {
			return new OzelCellStep();
		// Using existing NEW_SUBS FuomHanderStep
		} else if (processId.intValue() == 26) {
			return new FuomHanderStep();
		}else if(processId.intValue()  ==  500){
			return new BillCycleCreateStep();
		} else if (processId.intValue() == 28) {
			// The tariff step gets two reference keys specific to port-in in place of the ones the
			// new-subscription flow would supply.
			return new TariffProcessForDefiniteStep("VTARIFF_CHNL_APPL_FOR_PORTIN", "VTARIFF_CHNL_OPR_FOR_PORTIN");
		} else if (processId.intValue() == 29) {
			return new CampaignOfferStep();
		} else if (processId.intValue() == 35) {
			return new YeniTanismaSetiStep();
		} else if (processId.intValue() == 36) {
			return new ProfessionalClubStep();
		} else if (processId.intValue() == 46) {
				return new GencSysabexStep();
		} else if (processId.intValue() == 77) {
			return new AutoActionSendStep();
        } else if (processId.intValue() == 162) {
            // Ids 162 to 165 pass the status values 4, 5, 2 and 3. Id 168 also passes 3, so 165
            // and 168 build identical steps.
            return new UpdateCometStatusStep(4);
        } else if (processId.intValue() == 163) {
            return new UpdateCometStatusStep(5);
        } else if (processId.intValue() == 164) {
            return new UpdateCometStatusStep(2);
        } else if (processId.intValue() == 165) {
            return new UpdateCometStatusStep(3);
        } else if (processId.intValue() == 168) {
            return new UpdateCometStatusStep(3);
        } else if (processId.intValue() == 171) {
            return new InformPortinTimeBySmsStep(AbstractSmsStep.defaultConfiguration);
        } else if (processId.intValue() == 169) {
            return new InformRejectBySmsStep(AbstractSmsStep.defaultConfiguration);
        } else if (processId.intValue() == 172) {
            return new InformPortinTimeByMailStep();
        } else if (processId.intValue() == 170) {
            return new InformRejectByMailStep();
        } else if (processId.intValue() == 191) {
            return new TriggerSimCopyOrderStep();
        } else if (processId.intValue() == 173) {
            return new InformSuccessByMailStep();
        } else if (processId.intValue() == 194) {
            return new UpdateProductSaleUDBStep();
		} else if (processId.intValue() == 193) {
            return new SimCardChangeStep();
        } else if (processId.intValue() == 192) {
            return new InformTerminateBySmsStep(AbstractSmsStep.defaultConfiguration);
        } else if (processId.intValue() == 258) {
            return new ContractServicesUpdateStep();
        }else if(processId.intValue() == 309) {
			return new ContractLifeCycleChangeStep();
		} else if (processId.intValue() == 347) {
			return new PermLocBasedServicesStep();
		} else if (processId.intValue() == 348) {
			return new DoNothingStep();
		} else if (processId.intValue() == 349) {
			return new PermBilledServicesStep();
		} else if (processId.intValue() == 359) {
            return new DeleteSimCardChangeFeeStep();
        } else if (processId.intValue() == 345) {
            // The refill step is given the reference key names for the reactivation card group and
            // the default initial airtime, not the values themselves.
            return new RefillStep("VPORT_IN_REACT_CARD_GROUP","NPORT_IN_REAC_PREP_DEF_INIT_AIRTIME");
        } else if (processId.intValue() == 321) {
            return new MbbWelcomeSmsStep();
        } else if (processId.intValue() == 346) {
            return new MbbWelcomeMailStep();
    	} else if (processId.intValue() == 374) {
        	return new InformSDPAStep();
    	} else if (processId.intValue() == 422) {
            return new PublishVpnEventStep(PublishVpnEventStep.PORTIN);
    	} else if (processId.intValue() == 435) {
            return new DoNothingStep();
    	} else if (processId.intValue() == 436) {
				return new KamuFlagStep();
    	} else if (processId.intValue() == 445) {
				return new GiveBackClearedCreditsStep();
        } else if (processId.intValue() == 451) {
            return new WelcomeSmsStep();
    	} else if (processId.intValue() == 453) {
            return new InformFCMSStep();
    	} else if (processId.intValue() == 454) {
    		return new SubscribeSecureInternetStep();
    	} else if (processId.intValue() == 455) {
                    return new PersonalDataProcessingStep();
    	} else if (processId.intValue() == 461) {
                    return new ResendDeferredAutoEventsStep();
    	} else if (processId.intValue() == 462) {
                    return new DoNothingStep();
    	} else if (processId.intValue() == 469){
                    return new UpdateSIMCardStatusStep(); 
		} else if (processId.intValue() == 477){
                    return new AssignBillTypeStep();
    	} else if (processId.intValue() == 458) {
            return new DoNothingStep();
        } else if (processId.intValue() == 476) {
            return new DualSimKartStep();
        } else if (processId.intValue() == 482) {
            return new DualUpdateStartStep();
        } else if (processId.intValue() == 483) {
            return new DualUpdateExitStep();
        } else if (processId.intValue() == 486) {
        	return new DoNothingStep();
        } else if (processId.intValue() == 495) {
            return new CallGateStep();
        } else if (processId.intValue() == 501) {
            return new InformOpportunityStartStep();
        } else if (processId.intValue() == 502) {
            return new ProductUserStep();
        } else if (processId.intValue() == 506) {
            return new WelcomeIVRCallStep();
        } else if (processId.intValue() == 508) {
            return new InformSubvansiyonStep();
        } else if (processId.intValue() == 509) {
            return new CustomerSaleUdbStep();
        } else if (processId.intValue() == 529) {
                    return new SimCardUpdateStep();
        } else if (processId.intValue() == 533) {
                    return new NoticeToMainMsisdnStep();
        } else {
            // Any id not matched above ends up here, so an unknown id yields DoNothingStep(false)
            // and never an exception.
            return new DoNothingStep(false);
        }
	}
	
	/**
	 * Looks up the product id for the MSISDN first and returns null when the EJB reports -1.
	 * Otherwise it searches customers by the same MSISDN and scans each customer's product vector
	 * for that id. The matching Product gets its customer set before it is returned, and the
	 * result is null if no customer holds the id.
	 */
	private static Product getProductByMSISDN(String msIsdn) throws ToskaException, RemoteException,NamingException{
		Product product = null;
		Product validProduct = null;
		ProductUtilOperations puoEJB = (ProductUtilOperations) AbiConnectionHelper.getToskaEJB("ProductUtilOperationsEJB");
		int productId = puoEJB.msisdn2ProductId(msIsdn);
		
		if (productId == -1) {
			return null;
		}
		
		CustomerProductQuery cpQueryEJB = (CustomerProductQuery) AbiConnectionHelper.getToskaEJB("CustomerProductQueryEJB");
		Customer[] custArray = cpQueryEJB.searchByMSISDN(msIsdn);
		for(int i=0;i < custArray.length;i++){
			Customer customer = custArray[i];
			Vector productList = customer.getProducts();
			for (Enumeration enumeration = productList.elements(); enumeration.hasMoreElements();) {
				product = (Product) enumeration.nextElement();
				if(product.getId()==productId){
					validProduct = product;
					validProduct.setCustomer(customer);
					// The break leaves only the inner product loop, so the outer loop still visits
					// the remaining customers. If several customers hold the same product id, the
					// last one found wins.
					break;
				}
			}
		}
		return validProduct;
	}
	
	/**
	 * The product is cast to UnifiedGSM, so a product of any other class throws
	 * ClassCastException. An unknown MSISDN gives a ContractHistoryInfo built with no arguments
	 * rather than null. A found product is paired with its history list.
	 */
	public static ContractHistoryInfo readContractHistory(Long gsmno, User user)
			throws NamingException, RemoteException, ToskaException {
		UnifiedGSM gsm = (UnifiedGSM) getProductByMSISDN(String.valueOf(gsmno));
		if (gsm == null) {
			return new ContractHistoryInfo();
		}
		return new ContractHistoryInfo(gsm, readContractHistory(gsm, user));
	}
	
	/**
	 * True only when the contract status equals the lowercase "d" exactly and the reason id is in
	 * the active port-out reason list. The debug string is built only when debug logging is on,
	 * which avoids the ToStringFacade cost otherwise.
	 */
	public static boolean isContractStatusDeactivatedandHasPortoutReason(ContractHistory lastElement) throws AbiException {
		
		if(AbiProcess.log.isDebugEnabled()) AbiProcess.log.debug("Validating history element: " + ToStringFacade.toString(lastElement));
		
		if (lastElement.getContractStatus().equals("d") && 
				isPortoutReason(lastElement.getReason().getId()))
			return true;
		return false;
	}

	/**
	 * Reads the active NPORT_OUT_CONTRACT_REASON_ID reference entries from the database on every
	 * call, with a new DAO each time, and scans them linearly. An empty list makes every id return
	 * false.
	 */
	private static boolean isPortoutReason(int id) throws AbiException {
		JDBCCommonCodesReadDAO readDAO = new JDBCCommonCodesReadDAO();
		List portoutReasons = readDAO.getActiveReferenceInfo("NPORT_OUT_CONTRACT_REASON_ID");
		for (Iterator iterator = portoutReasons.iterator(); iterator.hasNext();) {
			Option element = (Option) iterator.next();
			if (element.getId().intValue() == id)
				return true;
		}
		return false;
	}

	
	/**
	 * Passes the number to the DAO as a decimal string, so a gsm of 5321234567 is queried as
	 * "5321234567".
	 */
	public static boolean isDNStatus(long gsm, String status) throws AbiException{
		AbiProcess.log.debug("Validating DNStatus: " + String.valueOf(gsm) + " - " + status);
		JDBCProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();
		return productOperationsDAO.isDirectoryNumberInStatus(String.valueOf(gsm), status);
	}
	
	/**
	 * Any other ToskaException is logged at debug level and rethrown unchanged, so callers still
	 * see real lookup failures. Only the no-history code becomes an empty Vector.
	 */
	private static List readContractHistory(GSM gsm, User user)
			throws NamingException, RemoteException, ToskaException {
		ProductOperations po = (ProductOperations) AbiConnectionHelper
				.getToskaEJB("ProductOperationsEJB");
		try {
			List contractHistoryList = po.readContractHistory(gsm, user);
			return contractHistoryList;
		} catch (ToskaException e) {
			AbiProcess.log.debug(e);
			// no history data: return an empty list
			if (e.getErrorCode() == 1020013) {
				return new Vector();
			} else {
				throw e;
			}
		}
	}
	
	/**
	 * Moves the current time back by the reactivation window of 3 months and requires entryDate to
	 * be strictly after that point. An entry two months old returns true, one exactly at the
	 * threshold returns false, and a null entryDate throws NullPointerException.
	 */
	public static boolean inValidRangeForReactivation(Date entryDate) {
		Calendar threshold = Calendar.getInstance();
		threshold.add(Calendar.MONTH, -TOBEPARAMETERIZE_REACTIVATION_TIMEOUT);
		return entryDate.after(threshold.getTime());
	}
	
	/**
	 * Resets the port-in preferences to fixed defaults, creating the preferences object if it is
	 * missing: directory listing on, OzelCell "1", advertisement on, and CLIP, international
	 * calling and roaming off. It then, unless the product type is 6, overwrites the last three
	 * from the service statuses recorded at the deactivation point.
	 */
	public static void updateServicesFromHistory(Contract contract,
			ContractHistory deactivationPoint, com.sysabex.abi.model.Product product) throws Exception {
		UCAPIContractOperationsDAO ucapiContractOperationsDAO = new UCAPIContractOperationsDAO();
		//setup default values
		if(product.getProductPreferences()==null){
			product.setProductPreferences(new ProductPreferences());
		}
		ProductPreferences prefs = product.getProductPreferences();
		prefs.setDirectoryListing(true);
		prefs.setOzelCell("1");
		prefs.setAdvertisement(true);
		prefs.setClip(false);
		prefs.setInternationalCalling(false);
		prefs.setInternationalRoaming(false); 
		if (!(product.getProductType().intValue() == 6)) {
			Map lastStatusMap = null;
			// Product type 5 reads only service 69. Other types except 6 read 27, 68 and 69. A
			// service missing from the returned map keeps the default set above, and the map
			// itself must not be null.
			if (product.getProductType().intValue() == 5) {// only the international roaming service (69) is read
				lastStatusMap = ucapiContractOperationsDAO.getServiceLastStatus(contract, deactivationPoint, new int[]{69});
			} else {
				lastStatusMap = ucapiContractOperationsDAO.getServiceLastStatus(contract, deactivationPoint, new int[]{27, 68, 69});
			}
			Set snCodes = lastStatusMap.keySet();
			for (Iterator iterator = snCodes.iterator(); iterator.hasNext();) {
				Integer snCode = (Integer) iterator.next();
				String status = (String) lastStatusMap.get(snCode);
				switch (snCode.intValue()) {
					case 27:
						// Service 27 counts as active on status "0", while 68 and 69 count as
						// active on "d". The isActive variable declared here is reused by the
						// later cases because a switch block shares one scope.
						boolean isActive = status.equals("0");
						prefs.setClip(isActive);
						break;
					case 68:
						isActive = status.equals("d");
						prefs.setInternationalCalling(isActive);
						break;
					case 69:
						isActive = status.equals("d");
						prefs.setInternationalRoaming(isActive);
						break;
					default:
				}
			}
		}
	}
	
	/**
	 * Accepts only these pairs of GSM type and product service type: 1 or 2 with 1, 5 with 2, 7
	 * with 3, and 33 or 34 with 4. For example, type 7 with service type 3 gives true, while type
	 * 7 with service type 1, or any unlisted GSM type, gives false.
	 */
	public static boolean isServiceTypesCompatible(GSM gsm, com.sysabex.abi.model.Product product){
		boolean retValue = false;
		if(gsm.getType()==2|| gsm.getType()==1){
			if(product.getServiceType()==GSM_SERVICETYPE){
				retValue=true;
			}
		}else if (gsm.getType()==5) {
			if(product.getServiceType()==HSD_SERVICETYPE){
				retValue=true;
			}
		}else if (gsm.getType()==7) {
			if(product.getServiceType()==GSMPOS_SERVICETYPE){
				retValue=true;
			}
		}else if (gsm.getType()==34||gsm.getType()==33) {
			if(product.getServiceType()==MBB_SERVICETYPE){
				retValue=true;
			}
		}
		return retValue;
	}
	
	/**
	 * Checks whether the msisdn is the current msisdn of its contract.
	 * @param msisdn
	 * @return true if the contract of the msisdn resolves back to the same msisdn.
	 * @throws RemoteException
	 * @throws AbiException
	 * @throws ToskaException
	 * @throws NamingException 
	 */
	public static boolean isLastMsisdn(String msisdn) throws RemoteException, AbiException, ToskaException, NamingException {
		// Looks the product up by MSISDN, asks ProductUtilOperationsClient for the MSISDN
		// currently bound to that contract, and compares the two with exact string equality. Any
		// difference in the text of the number therefore counts as not last.
		String lastMsisdn = ProductUtilOperationsClient.contractId2msisdn((UnifiedGSM) getProductByMSISDN(msisdn));
		boolean isLastMsisdn = lastMsisdn.equals(msisdn);
		AbiProcess.log.debug("msisdn=" + msisdn + ", lastMsisdn=" + lastMsisdn + ", isLastMsisdn=" + isLastMsisdn);
		return isLastMsisdn;
	}

	/**
	 * Handle dn status check for deactivated case.
	 * 
	 * @param gsm
	 * @param dnStatus
	 * @param lastElement
	 * @param isOtherOperator
	 * @throws AbiException
	 * @throws NamingException 
	 * @throws ToskaException 
	 * @throws RemoteException 
	 */
	public static void handleDnStatus(Long gsm, String dnStatus, ContractHistory lastElement, 
			boolean isOtherOperator) throws RemoteException, AbiException, ToskaException, NamingException {
		// Returns normally only when the DN status is acceptable; every refusal is an AbiException
		// carrying code 796, 797 or 798. The reason id is read from lastElement before branching,
		// so lastElement must have a reason.
		String msisdn = String.valueOf(gsm);
		boolean isLastMsisdn = isLastMsisdn(msisdn);
		int lastElementReasonId = lastElement.getReason().getId();
		AbiProcess.log.debug("msisdn=" + msisdn + ", dnStatus=" + dnStatus + ", lastElementReasonId=" + lastElementReasonId
				+ ", isOtherOperator=" + isOtherOperator);
		// A number that is still its contract's current MSISDN is judged against the contract's
		// own deactivation reason. An older number is judged on the DN status alone.
		if (isLastMsisdn) {
			handleDnStatusForLastMsisdn(dnStatus, isOtherOperator, msisdn, lastElementReasonId);
		} else {
			handleDnStatusForNotLastMsisdn(dnStatus, isOtherOperator);
		}
	}

	/**
	 * Handle dn status check for deactivated and last msisdn case.
	 * 
	 * @param dnStatus
	 * @param isOtherOperator
	 * @param msisdn
	 * @param lastElementReasonId
	 * @throws AbiException
	 */
	private static void handleDnStatusForLastMsisdn(String dnStatus, boolean isOtherOperator, String msisdn, int lastElementReasonId)
			throws AbiException {
		// Port-out reason: only "o" passes, and anything else throws 797. Otherwise, with the own
		// operator, every status throws: "d" or "s" gives 798, "t" gives 797, and anything else
		// gives 796. Otherwise, with another operator, "d", "t" and "o" pass and anything else
		// throws 797.
		boolean isPortoutReason = isPortoutReason(lastElementReasonId);
		AbiProcess.log.debug("msisdn=" + msisdn + ", lastElementReasonId=" + lastElementReasonId + ", isPortoutReason="
				+ isPortoutReason);
		if (isPortoutReason) {
			if (!StringUtils.isIn(dnStatus, "o")) {
				throw new AbiException(EXC_PORTIN_STAT_INCONSISTENT);
			}
		} else {
			// This branch has no path that returns normally, so a port-in from the own operator
			// without a port-out reason is always refused.
			if (!isOtherOperator) {
				if (StringUtils.isIn(dnStatus, "d", "s")) {
					throw new AbiException(EXC_PORTIN_GIVE_BACK);
				} else if (StringUtils.isIn(dnStatus, "t")) {
					throw new AbiException(EXC_PORTIN_STAT_INCONSISTENT);
				} else {
					throw new AbiException(EXC_PORTIN_STAT_INAPPLICABLE);
				}
			} else {
				if (!StringUtils.isIn(dnStatus, "d", "t",
						"o")) {
					throw new AbiException(EXC_PORTIN_STAT_INCONSISTENT);
				}
			}
		}
	}

	/**
	 * Handle dn status check for deactivated and not last msisdn case.
	 * This is the common logic for own and other operator.
	 * 
	 * @param dnStatus
	 * @param isOtherOperator
	 * @throws AbiException
	 */
	private static void handleDnStatusForNotLastMsisdn(String dnStatus, boolean isOtherOperator) throws AbiException {
		// "t" and "o" pass for either operator, and "d" passes only when isOtherOperator is true.
		// Every other status, and "d" with the own operator, throws 796. isOtherOperator matters
		// only when the status is "d".
		if (!StringUtils.isIn(dnStatus, "t", "o")) {
			if (!StringUtils.isIn(dnStatus, "d")) {
				throw new AbiException(EXC_PORTIN_STAT_INAPPLICABLE);
			} else if (!isOtherOperator) {
				throw new AbiException(EXC_PORTIN_STAT_INAPPLICABLE);
			}
		}
	}

}
