/*
 * Runs the new-subscription order flow on top of AbstractProcess: getNextStep turns a numeric
 * process id into the step object to run next, and the other methods do side work. The DAO fields
 * are fetched once per instance from DataAccessObjectFactory and shared by all methods.
 * feeAndTicklerWriteDeactivatedPostpaidGSM builds fee event codes and tickler notes for the
 * postpaid number a product was transferred from. It prunes codes already charged through
 * removeDuplicateFeeEventCodes, then writes fees and ticklers through UCAPI in that order.
 * handleCampaignOffer records an accepted Comet campaign offer, sendTariffInfoSMS sends a tariff
 * reminder through BSCS, and handleProcessException records a failure in the log, the queue and
 * the flow status.
 */
package com.sysabex.abi.process;

import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.jdbc.provision.JDBCProvisioningServicesDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.provision.ProvisioningServicesDAO;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.customer.UCAPICustomerOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.ejb.search.SearchOperations;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AssignBillTypeStep;
import com.sysabex.abi.process.step.common.ContractLifeCycleChangeStep;
import com.sysabex.abi.process.step.common.DoNothingStep;
import com.sysabex.abi.process.step.common.DualSimKartStep;
import com.sysabex.abi.process.step.common.DualUpdateExitStep;
import com.sysabex.abi.process.step.common.DualUpdateStartStep;
import com.sysabex.abi.process.step.common.InformFCMSStep;
import com.sysabex.abi.process.step.common.InformOpportunityStartStep;
import com.sysabex.abi.process.step.common.InformSubvansiyonStep;
import com.sysabex.abi.process.step.common.KamuFlagStep;
import com.sysabex.abi.process.step.common.NoticeToMainMsisdnStep;
import com.sysabex.abi.process.step.common.PermBilledServicesStep;
import com.sysabex.abi.process.step.common.PermLocBasedServicesStep;
import com.sysabex.abi.process.step.common.PersonalDataProcessingStep;
import com.sysabex.abi.process.step.common.PublishVpnEventStep;
import com.sysabex.abi.process.step.common.RelateDefinedAPNWithProductStep;
import com.sysabex.abi.process.step.common.SubscribeSecureInternetStep;
import com.sysabex.abi.process.step.common.WelcomeIVRCallStep;
import com.sysabex.abi.process.step.newsubscription.AuthorizedPersonStep;
import com.sysabex.abi.process.step.newsubscription.AutoActionSendStep;
import com.sysabex.abi.process.step.newsubscription.AutoApproveStep;
import com.sysabex.abi.process.step.newsubscription.CampaignOfferStep;
import com.sysabex.abi.process.step.newsubscription.CheckDealerSalesRestrictionsStep;
import com.sysabex.abi.process.step.newsubscription.ControlStep;
import com.sysabex.abi.process.step.newsubscription.CreditControlStep;
import com.sysabex.abi.process.step.newsubscription.CustomerSaleUdbStep;
import com.sysabex.abi.process.step.newsubscription.CustomerandContractStep;
import com.sysabex.abi.process.step.newsubscription.FaturaliGecisStep;
import com.sysabex.abi.process.step.newsubscription.FeeTicklerWriteDeactivatedStep;
import com.sysabex.abi.process.step.newsubscription.GencSysabexStep;
import com.sysabex.abi.process.step.newsubscription.HazirKartGecisStep;
import com.sysabex.abi.process.step.newsubscription.InformCreditControlRejectStep;
import com.sysabex.abi.process.step.newsubscription.InformSDPAStep;
import com.sysabex.abi.process.step.newsubscription.MbbWelcomeMailStep;
import com.sysabex.abi.process.step.newsubscription.MbbWelcomeSmsStep;
import com.sysabex.abi.process.step.newsubscription.OzelCellStep;
import com.sysabex.abi.process.step.newsubscription.OzelSifrePersonStep;
import com.sysabex.abi.process.step.newsubscription.ProductSaleUDBStep;
import com.sysabex.abi.process.step.newsubscription.ProductUserStep;
import com.sysabex.abi.process.step.newsubscription.ProfessionalClubStep;
import com.sysabex.abi.process.step.newsubscription.SimCardFeeInsertStep;
import com.sysabex.abi.process.step.newsubscription.SimPosInfoDial2CellStep;
import com.sysabex.abi.process.step.newsubscription.StickerDeviceSubscriptionStep;
import com.sysabex.abi.process.step.newsubscription.TariffProcessForDefiniteStep;
import com.sysabex.abi.process.step.newsubscription.UpdateTamDocsStep;
import com.sysabex.abi.process.step.newsubscription.WriteIAStep;
import com.sysabex.abi.process.step.newsubscription.YeniTanismaSetiStep;
import com.sysabex.abi.process.step.portin.ContactLogStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CampaignsUtil;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.ProductOperationsHome;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.ejb.comet.OfferProcessor;
import com.sysabex.toska.model.DirectoryNumber;
import com.sysabex.toska.model.Fees;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.comet.CometOffer;
import com.sysabex.toska.util.Util;
import com.sysabex.toska.util.UtilDate;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Field initializers run before the constructor body, so every DAO lookup below happens when an
 * instance is created, and each instance holds its own references.
 */
public class NewSubscriptionProcess extends AbstractProcess {

	protected JDBCReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();
	
	/**
	 * Each DAO is requested by its interface class plus a numeric argument and cast to a concrete
	 * JDBC or UCAPI class; if the factory returned another implementation, the cast would throw
	 * ClassCastException while the object is being built.
	 */
	BscsOnlineFunctionBillingDAO bscsOnlineFunctionBillingDAO = (JDBCBscsOnlineFunctionBillingDAO)DataAccessObjectFactory.getDAO(BscsOnlineFunctionBillingDAO.class, 2);
	
	CommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO)DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, 2);
	
	CrmOperationsDAO crmOperationsDAO = (JDBCCrmOperationsDAO)DataAccessObjectFactory.getDAO(CrmOperationsDAO.class, 2);
	
	CustomerOperationsDAO customerOperationsDAO = (JDBCCustomerOperationsDAO)DataAccessObjectFactory.getDAO(CustomerOperationsDAO.class, 2);
	
	DataAccessObjectFactory dataAccessObjectFactory = new DataAccessObjectFactory();
	
	ErrorDAO errorDAO = (JDBCErrorDAO)DataAccessObjectFactory.getDAO(ErrorDAO.class, 2);
	
	OrderOperationsDAO orderOperationDAO = (JDBCOrderOperationsDAO)DataAccessObjectFactory.getDAO(OrderOperationsDAO.class, 2);
	
	ProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO)DataAccessObjectFactory.getDAO(ProductOperationsDAO.class, 2);
	
	/**
	 * The UCAPI DAOs are requested with 4 where the JDBC ones use 2; the same factory method
	 * serves both kinds.
	 */
	UCAPIContractOperationsDAO provisionContractOperationsDAO = (UCAPIContractOperationsDAO)DataAccessObjectFactory.getDAO(UCAPIContractOperationsDAO.class, 4);
	
	UCAPICustomerOperationsDAO provisionCustomerOperationsDAO = (UCAPICustomerOperationsDAO)DataAccessObjectFactory.getDAO(UCAPICustomerOperationsDAO.class, 4);
	
	ProvisioningServicesDAO provisioningServicesDAO = (JDBCProvisioningServicesDAO) DataAccessObjectFactory.getDAO(ProvisioningServicesDAO.class, 2);
	
	UCAPIDataAccessObject ucapiDataAccessObject = (UCAPIDataAccessObject) DataAccessObjectFactory.getDAO(UCAPIDataAccessObject.class, 4);
	
	WorkflowOperationsDAO workflowOperationsDAO = (JDBCWorkflowOperationsDAO) DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class, 2);
	
	/**
	 * The error map is handed straight to AbstractProcess; this class adds no construction logic
	 * beyond the field initializers above.
	 */
	public NewSubscriptionProcess(HashMap abiErrorMap) throws AbiException {
		super(abiErrorMap);
	}

	/**
	 * Order of work: fill in a missing SIM type, fetch the postpaid GSM by the transferred number,
	 * choose event codes from feeCharge, customer type and SIM type, drop codes already charged,
	 * write fees, and write ticklers only if the fee write returned true. Any exception,
	 * AbiException included, is wrapped in a new AbiException.
	 */
	public void feeAndTicklerWriteDeactivatedPostpaidGSM(Product product, Customer customer, Order order) throws AbiException  {

		// feeCharge picks the branches below; a value other than 0, 1 or 2 for a PersonalCustomer
		// yields only code 343 plus the closing tickler.
		int feeCharge = product.getIsTransferFee(); // 0 Sysabex Genel Event Code FEATURE_SERVICE

		// veventcodes collects Option objects whose id is the event code; vTicklers collects plain
		// description strings, written together after the fees.
		Vector veventcodes = new Vector();

		Vector vTicklers = new Vector();

		try {

			// With no stored SIM type, the SIM is looked up by its number, its type is parsed as a
			// long, the product's SimCard is replaced, and NSIMCARD_TYPE is persisted in TEXTERNAL
			// under the external unique id. A non-numeric SIM type throws NumberFormatException,
			// which is wrapped below.
			if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getSimcardType() == null) {
				SimCard simcard = new SimCard();
				AbiProcess.log.debug(product.getId() + " feeAndTicklerWriteDeactivatedPostpaidGSM --> will execSimLookUp");
				simcard = productOperationsDAO.execSimLookUp(product.getSimCard().getSimNo());
				AbiProcess.log.debug(product.getId() + " feeAndTicklerWriteDeactivatedPostpaidGSM --> simcard read ==" + ToStringFacade.toString(simcard));
				product.getProductExternalDetails().setSimcardType(new Long(Long.parseLong(simcard.getSimType())));
				product.setSimCard(simcard);

				String tableUpdateUserName = null;

				// The modify user wins over the entry user; the name may be null if neither is
				// set.
				tableUpdateUserName = getUpdateTableUser(order);

				productOperationsDAO.updateTableField("TEXTERNAL", "NSIMCARD_TYPE", simcard.getSimType(), product
						.getProductExternalDetails().getExternalUniqueId(), null, null, null, tableUpdateUserName);

			}
			// Unboxing here needs both the external details and the SIM type to be non-null;
			// otherwise a NullPointerException occurs and is wrapped by the catch.
			long simCardType = product.getProductExternalDetails().getSimcardType();
			// The postpaid GSM is looked up by the transferred number, not by the product's own
			// gsmno; its fees and contract are used further down.
			SearchOperations searchOperations = (SearchOperations)AbiConnectionHelper.getAbiEJB("ABI/SearchOperationsEJB");
			UnifiedGSM postpaidGSM = (UnifiedGSM) searchOperations.getProductByMSISDN(product.getTransferedGsmNo().getGsmno() + "");
			// 1 Sysabex Genel Event codeları
			if ((feeCharge == 0 || feeCharge == 2) && (customer instanceof PersonalCustomer) || (customer instanceof CompanyCustomer)) {

				// Because && binds tighter than ||, this block runs for a PersonalCustomer with
				// feeCharge 0 or 2, and for any CompanyCustomer whatever feeCharge is. SIM types
				// other than 1, 2 and 4 add no SIM-specific code.
				if (simCardType == 2) {
					// SMS - 100 Kontor Hediye Event Code
					veventcodes.addElement(new Option(new Integer(361), null)); // PREPAIDE_GECIS_SVA_UCRETSIZE_EKLENDI_100_KONTOR_HEDIYE_3G
				} else if (simCardType == 1) {
					veventcodes.addElement(new Option(new Integer(360), null)); // PREPAIDE_GECIS_SVA_UCRETSIZE_EKLENDI_100_KONTOR_HEDIYE_2G
				} else if (simCardType == 4) { // LTE
					veventcodes.addElement(new Option(new Integer(469), null));
				}

				AbiProcess.log.debug(product.getId() + "(feeCharge == 0 || feeCharge == 2) && (customer instanceof PersonalCustomer) || (customer instanceof CompanyCustomer)"
						+ simCardType);
			} else if (feeCharge == 1 && customer instanceof PersonalCustomer) {

				if (simCardType == 2) {
					veventcodes.addElement(new Option(new Integer(347), null)); // PREPAIDE_GECIS_UCRET_YENI_HAT_ALINMIS_3G
				} else if (simCardType == 1) {
					veventcodes.addElement(new Option(new Integer(348), null)); // PREPAIDE_GECIS_UCRET_YENI_HAT_ALINMIS_2G
				} else if (simCardType == 4) { // LTE
					veventcodes.addElement(new Option(new Integer(469), null));
				}

				// SMS Tam Sınır Hediye Event Code
				veventcodes.addElement(new Option(new Integer(366), null));
				AbiProcess.log.debug(product.getId() + "if (feeCharge == 1 && (customer instanceof PersonalCustomer))" + simCardType);

			}
			// SMS - Tam Sınır Hediye Event Code
			veventcodes.addElement(new Option(new Integer(343), null));
			// Code 343 has been added in every case by now. Example: PersonalCustomer, feeCharge
			// 1, SIM type 1 gives [348, 366, 343]; the block below adds nothing for feeCharge 1,
			// so only the closing tickler follows.
			AbiProcess.log.debug("100 kontör veventcode" + ToStringFacade.toString(veventcodes));
			// 1 Sysabex Genel Event codeları

			// 1 First Class, 20 TL'lik hediye ve tickler
			if ((feeCharge == 0 || feeCharge == 2) && (customer instanceof PersonalCustomer)) {
				// The segment is compared case-insensitively; a null segment throws
				// NullPointerException, which is wrapped. Example: PersonalCustomer, feeCharge 0,
				// SIM type 2, FC segment gives [361, 343, 429, 430] and one tickler.
				if (product.getProductExternalDetails().getProductSegment().equalsIgnoreCase(CommonStaticCodes.FC_PROFILE_VALUE)) {
					if (simCardType == 2) {
						veventcodes.addElement(new Option(new Integer(429), null)); // PREPAIDE_GECIS_SVA_UCRETSIZE_EKLENDI_20_TL_HEDIYE_3G
					} else if (simCardType == 1) {
						veventcodes.addElement(new Option(new Integer(428), null)); // PREPAIDE_GECIS_SVA_UCRETSIZE_EKLENDI_20_TL_HEDIYE_2G
					}else if(simCardType == 4){ //LTE 
						veventcodes.addElement(new Option(new Integer(470), null));
					}
					// SMS - 100 Kontör Hediye Event Code
					veventcodes.addElement(new Option(new Integer(430), null));

					// Each branch here adds one tickler, and the closing transfer tickler added
					// later makes the second.
					String longDescription = "İşlem ücreti First Class abone için Tcell tarafından karşılanmıştır.";
					vTicklers.addElement(longDescription);
				} else {

					if (simCardType == 2) {
						veventcodes.addElement(new Option(new Integer(358), null)); // PREPAIDE_GECIS_SVA_UCRETSIZE_EKLENDI_TARIFE_3G
					} else if (simCardType == 1) {
						veventcodes.addElement(new Option(new Integer(356), null)); // PREPAIDE_GECIS_SVA_UCRETSIZE_EKLENDI_TARIFE_2G
					}else if(simCardType == 4){ // LTE 
						veventcodes.addElement(new Option(new Integer(470), null));
					}
					
					// SMS - 100 Kontör Hediye Event Code
					veventcodes.addElement(new Option(new Integer(354), null));

					// The segment value is embedded as is in the tickler text.
					String longDescription = "Abone " + product.getProductExternalDetails().getProductSegment()
							+ " segmentindedir. Prepaid'e geçiş ücreti alınmamıştır";
					vTicklers.addElement(longDescription);

					AbiProcess.log.debug(product.getId() + "else (feeCharge == 0 || feeCharge == 2) && (customer instanceof PersonalCustomer))" + simCardType);
				}
			} else if (customer instanceof CompanyCustomer) {

				// A CompanyCustomer reaches this block whatever feeCharge is, so it gets codes
				// from both blocks. Example: SIM type 4 gives [469, 343, 470, 355].
				if (simCardType == 2) {
					veventcodes.addElement(new Option(new Integer(359), null)); // PREPAIDE_GECIS_UCRETSIZE_TARIFE_KURULDU_3G
				} else if (simCardType == 1) {
					veventcodes.addElement(new Option(new Integer(357), null)); // PREPAIDE_GECIS_UCRETSIZE_TARIFE_KURULDU_2G
				}else if(simCardType == 4){ // LTE 
					veventcodes.addElement(new Option(new Integer(470), null));
				}
				// SMS - 100 Kontör Hediye Event Code
				veventcodes.addElement(new Option(new Integer(355), null));

				String longDescription = "Şirket Aboneliğinden dolayı Prepaid'e geçiş ücreti alınmamıştır";
				vTicklers.addElement(longDescription);

				AbiProcess.log.debug(product.getId() + "else if (customer instanceof CompanyCustomer)" + simCardType);

			}

			// 1 First Class, 20 TL'lik hediye ve tickler

			boolean cont = true;

			// The account identifier carries the transferred MSISDN in every case; the base
			// account id is set only when the product's external details hold a BSCS customer id,
			// and it is taken from the postpaid GSM's contract, not from the product.
			BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();

			if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBscsCustomerId() != null) {
				// The customer id goes through its string form to an int; a value outside int
				// range throws NumberFormatException, which is wrapped.
				int bscsCUSTOMERID = Integer.parseInt(String.valueOf(postpaidGSM.getContract().getBscsCustomerID()));
				bai.setBASE_ACCOUNT_ID(bscsCUSTOMERID);

			}

			bai.setMSISDN(String.valueOf(product.getTransferedGsmNo().getGsmno().longValue()));

			// Pruning runs before the UCAPI write, so a code already charged between the product's
			// entry date and now is not written a second time.
			removeDuplicateFeeEventCodes(postpaidGSM, veventcodes, product.getEntryDate());
			// cont starts true, so the fee write runs whenever this point is reached; its boolean
			// result gates the tickler write.
			if (cont)
				cont = ucapiDataAccessObject.execFeeWriteUCAPI(bai, veventcodes);

			// The current time, formatted by Util.dateToString, is embedded in the tickler text.
			String transferDate = Util.dateToString(new java.util.Date());

			// This closing tickler names the product's new gsmno and is added for every customer
			// type and fee case.
			String longDescription = transferDate + " tarihinde abone kendi isteği ile, aboneliğini iptal ettirip Hazır Kart servisine geçmek istemiştir. Geçtiği Numara : " + product.getGsmno().longValue();
			vTicklers.addElement(longDescription);
			// The follow-up user is cut to its first 8 characters, e.g. "abcdefghij" becomes
			// "abcdefgh". The entry user is used without a null check when no modify user is set.
			String followUpUser = "";

			if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
				if (order.getModifyUser().getUsername().length() > 8) {
					followUpUser = order.getModifyUser().getUsername().substring(0, 8);
				} else {
					followUpUser = order.getModifyUser().getUsername();
				}
			} else {
				if (order.getEntryUser().getUsername().length() > 8) {
					followUpUser = order.getEntryUser().getUsername().substring(0, 8);
				} else {
					followUpUser = order.getEntryUser().getUsername();
				}
			}

			// The tickler write is skipped when the fee write returned false; the method still
			// ends normally in that case.
			if (cont)
				cont = ucapiDataAccessObject.execTicklerWriteCustomerBased(bai, vTicklers, followUpUser);

	    } catch (Exception e) {
			// Checked and unchecked exceptions alike leave this method as AbiException, so callers
			// handle only that type.
			throw new AbiException(e);
		}

	}

	/**
	 * The product id is resolved from the MSISDN first. Then every customer found for the same
	 * MSISDN is scanned, and the first product with that id is returned with its owning customer
	 * attached.
	 */
	public com.sysabex.toska.model.Product getProductByMSISDN(String msIsdn) throws Exception {
		// product id column of TCUSTOMERPRODUCT table.
		int productId;

		ProductUtilOperations puoEJB = (ProductUtilOperations) AbiConnectionHelper.getToskaEJB("ProductUtilOperationsEJB");
		
		productId = puoEJB.msisdn2ProductId(msIsdn);
		CustomerProductQuery cpQueryEJB = (CustomerProductQuery) AbiConnectionHelper.getToskaEJB("CustomerProductQueryEJB");
		
		// A null array from searchByMSISDN would throw NullPointerException at the loop; an empty
		// one leads straight to the DEACT1 error below.
		com.sysabex.toska.model.Customer[] custArray = cpQueryEJB.searchByMSISDN(msIsdn);
		for (int i = 0; i < custArray.length; i++) {
			com.sysabex.toska.model.Customer customer = custArray[i];
			Vector productList = customer.getProducts();
			for (Enumeration enumeration = productList.elements(); enumeration.hasMoreElements();) {
				com.sysabex.toska.model.Product product = (com.sysabex.toska.model.Product) enumeration.nextElement();
				if (product.getId() == productId) {
					product.setCustomer(customer);
					return product;
				}
			}
		}

		// Reached only when no product of any returned customer matches the resolved id; callers
		// can detect this case by the error code DEACT1.
		AbiException abiException = new AbiException();
		abiException.setErrorCode("DEACT1");
		throw abiException;
	}

	/**
	 * Quietly does nothing when the product has no campaign or description, or when the campaign
	 * lookup yields a null id. Otherwise it builds a CometOffer and records acceptance in the way
	 * the campaign's Comet action type requires.
	 */
	public void handleCampaignOffer(Product product, Order order) throws AbiException {
		if (product.getCampaign()==null||product.getCampaign().getDescription() == null)
			return;
		String campaign = product.getCampaign().getDescription();
		Campaign campaignOfferInfo = productOperationsDAO.getCometCampaingOfferInfo(campaign);

		if (campaignOfferInfo.getId() == null)
			return;
		String gsmNo = product.getGsmno().toString();
		// The product id is found in UDB from the gsm number, and the customer id from that
		// product id; both travel to Comet as strings.
		String nprd = String.valueOf(crmOperationsDAO
				.execUdbFindProductId(gsmNo)); // comet uses product id
		long iNcst = crmOperationsDAO.execUdbFindCustomerId(Long.valueOf(nprd).intValue());

		String ncst = String.valueOf(iNcst); // comet uses customer id
		String user = order.getEntryUser().getUsername();

		// Comet parameters
		String campaignId = String.valueOf(campaignOfferInfo.getId());
		String campaignName = campaignOfferInfo.getDescription();
		String offerId = String.valueOf(campaignOfferInfo.getOfferId());
		String offerName = campaignOfferInfo.getOfferName();
		String ffParams = campaignOfferInfo.getFfparams();

		// A lookup failure becomes an AbiException carrying only the NamingException's text.
		OfferProcessor offerProcessor = null;
		try {
			offerProcessor = (OfferProcessor) AbiConnectionHelper.getToskaEJB("OfferProcessorEJB");
		} catch (NamingException e) {
			throw new AbiException(e.toString());
		}			
		
		CometOffer offer = new CometOffer();
		
		offer.setOfferName(offerName);
		offer.setAEOfferID(offerId);

		offer.setCampaignCode(campaignId);
		offer.setCampaignUserCode(campaignName);

		offer.setFFParams(ffParams);
		DirectoryNumber dn = new DirectoryNumber();
		dn.setGsmNumber(gsmNo);
		offer.setGsm(dn);

		offer.setCustomerId(ncst);
		// The channel is the entry user's application description, or "TEA" when there is no
		// application or it has no description; the same value fills both entity and channel.
		String channel = null;
		Application app = order.getEntryUser().getApplication();
		if (app != null)
			channel = app.getDescription();
		if (channel == null)
			channel = "TEA";
		offer.setEntity(channel);
		offer.setChannel(channel);
		// The offer is always marked as accepted, matching the OfferAccepted event name.
		offer.setResponse("ACCEPTED");		
		offer.setEventName("OfferAccepted");
		User u = new User();
		u.setUid(user);
		offer.setUser(u);

		// These fixed values are passed unchanged to every OfferProcessor call below: status 1,
		// response type 2, null reference, query and agent id, and a forced commit of the IA
		// response.
		int status = 1;
		String reference = null;
		int responseType = 2;
		String query = null;
		String agentID = null;
		boolean forceCommitForWriteIaResponse = true;
		// A non-null action type selects one OfferProcessor call; a null one falls back to the DAO
		// calls in the else branch.
		Integer cometActionTypeInteger = campaignOfferInfo.getCometActionType();

		try {
			if (cometActionTypeInteger != null) {
				int cometActionType = cometActionTypeInteger.intValue();
				AbiProcess.log.debug("CometActionType (NCOMET_ACTION_TYPE_REF) is " + cometActionType + " for campaignId=" + campaignId + ", offerId=" + offerId);

				// Cases 2, 3 and 5 treat a false return as failure and throw; cases 1 and 4 ignore
				// the outcome; any value outside 1 to 6 throws RuntimeException. Every exception
				// here is logged and rethrown through AbiException.asAbiException.
				switch (cometActionType) {
					case 1:// OBL
					{
						offerProcessor.createOblRecord(offer.getCampaignUserCode(),
								offer.getGsm().getGsmNumber(), status, offer.getCustomerId(), nprd, reference, offer.getEntity(), offer.getUser().getUid(),offer.getFFParams());
						break;
					}
					case 2:// XResponse
					{
						if (offerProcessor.createOblAndWriteXResponse(offer, status, nprd, reference, responseType) == false) {
							throw new Exception("TOSKA:OfferProcessor.createOblAndWriteXResponse returned false for " + campaign	+ " with " + gsmNo);
						}
						break;
					}
					case 3:// OBL + Xresponse + IA Response
					{
						if (offerProcessor.createOblWriteXAndIAResponse(offer, status, nprd, reference, responseType, query, agentID,forceCommitForWriteIaResponse) == false) {
							throw new Exception("TOSKA:OfferProcessor.createOblWriteXAndIAResponse returned false for " + campaign	+ " with " + gsmNo);
						}
						break;
					}
					case 4:// XResponse only
					{
						offerProcessor.writeXResponse(offer, responseType);
						break;
					}
					case 5:// XResponse + IA Response
					{
						if (offerProcessor.writeXAndIAResponse(offer, responseType, query, agentID,forceCommitForWriteIaResponse) == false) {
							throw new Exception("TOSKA:OfferProcessor.writeXAndIAResponse returned false for " + campaign	+ " with " + gsmNo);
						}
						break;
					}
					case 6:// ABI method
					{
						// The response stored with the obligation is read from ffParams under
						// $OBLIGATION / OBLG_RESPONSE; createObligation signals failure by
						// returning a non-null error message.
						String response = offerProcessor.getParamByName(ffParams, "$OBLIGATION", "OBLG_RESPONSE");
						String errorMessage = CampaignsUtil.createObligation(app, user, gsmNo, nprd, ncst, order.getCustomer(), 
								product.getBillingAddress(), campaignId, offerId, offerName, ffParams, response, responseType, "N");
						if (errorMessage != null) {
							throw new AbiException(errorMessage);
						}
						break;
					}
					default: {
						throw new RuntimeException(cometActionType + " is invalid for SPGAZETE_KAMPANYA.NCOMET_ACTION_TYPE_REF. campaignId=" + campaignId + ", offerId=" + offerId);
					}
				}
			} else {

				// In the fallback, an obligation record is written only when ffParams is
				// non-empty, and an X response only when both offer id and offer name are
				// non-empty, so either, both or neither may run.
				if (ffParams != null && !"".equals(ffParams)) {
					String result = productOperationsDAO.execCometCreateOblRecord(campaignName, gsmNo, status, ncst, nprd, user);
					AbiProcess.log.debug("entusr.PK_COMET_ENT.createoblrecord result for gsmNo=" + gsmNo + ", campaignName=" + campaignName + " is " + result);
				}

				if (offerId != null && !"".equals(offerId) && offerName != null
						&& !"".equals(offerName)) {
					productOperationsDAO.execCometWriteXResponse(gsmNo, offerId, offerName, campaignName, ffParams, user);
				}
			}
		} catch (Exception e) {
			logException(e);
			throw AbiException.asAbiException(e);
		}
	}

	/**
	 * Maps a process id to a new step instance through a chain of id checks; the first match
	 * returns. Ids 348, 458, 462 and 486 get DoNothingStep(); any id not matched ends at
	 * DoNothingStep(false). A null processId throws NullPointerException at the first check.
	 */
	protected AbstractStep getNextStep(Integer processId) throws AbiException {

		if (processId.intValue() == 8) { // Determine Sale Method ve impose waiting active steps
			return new ControlStep();
		}

		if (processId.intValue() == 9)
			;// requested as other application portin for new subscription

		if (processId.intValue() == 10) { // Customer and Contract
			return new CustomerandContractStep();
		}

		if (processId.intValue() == 11) { // SimCard POS Info, Dial to Cell
			return new SimPosInfoDial2CellStep();
		}

		if (processId.intValue() == 12)
			;// requested as add TAM informations

		if (processId.intValue() == 13) { // Product Sale into UDB
			return new ProductSaleUDBStep();
		}

		if (processId.intValue() == 509) { // Customer Sale into UDB
			return new CustomerSaleUdbStep();
		}

		if (processId.intValue() == 14) { // Authorized Person Info
			return new AuthorizedPersonStep();
		}

		if (processId.intValue() == 15) { // Authorized Person for Ozel Sifre

			return new OzelSifrePersonStep();
		}

		if (processId.intValue() == 17) { // Write IA
			return new WriteIAStep();
		}

		if (processId.intValue() == 20) { // Hazir Kart Gecis
			return new HazirKartGecisStep();
		}

		if (processId.intValue() == 22) { // Update Docs into TAM
			return new UpdateTamDocsStep();
		}

		if (processId.intValue() == 23) { // Provision Device/Sticker
			return new StickerDeviceSubscriptionStep();
		}

		if (processId.intValue() == 25) { // Provision Ozel Cell

			return new OzelCellStep();
		}

		if (processId.intValue() == 27)
			;
		if (processId.intValue() == 28) { // Tariff Grid Code Selection

			// This step is the only one built with arguments here: two fixed key strings for the
			// new-subscription tariff channel lookup.
			return new TariffProcessForDefiniteStep("VTARIFF_CHNL_APPL_FOR_NEWSUBS", "VTARIFF_CHNL_OPR_FOR_NEWSUBS");

		}
		if (processId.intValue() == 29) { // Write Campaign Offer
			return new CampaignOfferStep();
		}

		if (processId.intValue() == 35) { // Yeni Tanısma Seti
			return new YeniTanismaSetiStep();
		}

		if (processId.intValue() == 36) { // Professional Club or Secili
			return new ProfessionalClubStep();
		}

		if (processId.intValue() == 40) { // Faturali gecis baslangic notu yazilir
			return new FaturaliGecisStep();
		}
		if (processId.intValue() == 45) { // Ucapi fee ve ticker yazma
			return new FeeTicklerWriteDeactivatedStep();
		}
		if (processId.intValue() == 46) { // Gencc Sysabex Yardim Hatti
			return new GencSysabexStep();
		}
		if (processId.intValue() == 56)
			return new RelateDefinedAPNWithProductStep();
		if (processId.intValue() == 63) { // Dealer Satis Servis Kısıtlarını Kontrol Et
			return new CheckDealerSalesRestrictionsStep();
		}
		if (processId.intValue() == 77) { // Auto Action Send Step
			return new AutoActionSendStep();
		}
		if (processId.intValue() == 87) { // CreditControlStep
			return new CreditControlStep();
		}
		if (processId.intValue() == 90) {
			return new InformCreditControlRejectStep();
		}
		if (processId.intValue() == 309) { // Contract Life Cycle Change
			return new ContractLifeCycleChangeStep();
		}
		if (processId.intValue() == 347) {
			return new PermLocBasedServicesStep();
		}
		if (processId.intValue() == 348) {
			// doNothing
			return new DoNothingStep();
		}
		if (processId.intValue() == 349) {
			return new PermBilledServicesStep();
		}
		if (processId.intValue() == 68) { // ContactLogStep int id kaydı
			return new ContactLogStep();
		}

		if (processId.intValue() == 321) { // TamsizMBBHatlarAktif
			return new MbbWelcomeSmsStep();
		}
		
		if (processId.intValue() == 346) { // eposta send (hos geldiniz eposta gonderimi)
			return new MbbWelcomeMailStep();
		}
		
		if (processId.intValue() == 374) { // Siparis Ilerlesme Takibi (SDPA)
			return new InformSDPAStep();
		}
		
	   if (processId.intValue() == 422) { // PublishVpnEvent

		   	// The VPN event step is told which event kind to publish through its YENI_TESIS
		   	// constant.
		   	return new PublishVpnEventStep(PublishVpnEventStep.YENI_TESIS);
			
		}
	   
	   if (processId.intValue() ==  436) { // KAMUYA GORE SAT
	    	return new KamuFlagStep();
		}
		if (processId.intValue() ==453) {
			//FCMS Infom
			return new InformFCMSStep();
		}
		if (processId.intValue() ==454) {
			//SECURE INTERNET EN CHECK
			return new SubscribeSecureInternetStep();
		}
		if (processId.intValue() ==455) {
			//KVKK ifade yaziyor
			return new PersonalDataProcessingStep();
		}
		if (processId.intValue() ==458) {
			//FIRSATINIZ OLSUN
			return new   DoNothingStep();
		}
		if (processId.intValue() ==462) {
			//VERSIOMSUZ
			return new   DoNothingStep();
		}
		if (processId.intValue() ==477) {
			//FATURA TURU BELIL TICKLER (FATURA TIPIN YAZIYOR)
			return new   AssignBillTypeStep();
		}
		if (processId.intValue() ==485) {
			//AUTO APPROVE
			return new   AutoApproveStep();
		}
	    if (processId.intValue() ==476) {
			//ÇİFT HATTA DUAL SIM ISE INT ID ATIYOR
			return new   DualSimKartStep();
		}
	    if (processId.intValue() == 482) {
			//dual update start sp calisiyor
			return new   DualUpdateStartStep();
		}
	    if (processId.intValue() ==483) {
			//dual update exit sp calisiyor
			return new   DualUpdateExitStep();
		}
	    if (processId.intValue() ==502) {
			//PRODUCT USERINDA CC KODU var ise SFA de ekrana basıyor
			return new   ProductUserStep();
		}
	    if (processId.intValue() ==506) {
			//Welcome IVR 7/24 mesajı
			return new   WelcomeIVRCallStep();
		}
	    if (processId.intValue() ==486) {
			return new   DoNothingStep();
		}
	    if (processId.intValue() ==501) {
			//LNR OPPORTUNITY FIND OPPORTUNITY CAGIRIYOR BAKIYORUZ.
			return new   InformOpportunityStartStep();
		}
	    if (processId.intValue() ==508) {
			//SUBVANSIYON WEB BAKIYOR
			return new   InformSubvansiyonStep();
		}
	    if (processId.intValue() ==528 ) {
			return new SimCardFeeInsertStep();
		}
	    if (processId.intValue() ==533 ) {
			return new NoticeToMainMsisdnStep();
		}
	    		   
		// Fallback for every id not matched above; it differs from the no-argument DoNothingStep
		// only in its constructor argument.
		return new DoNothingStep(false);
	}

	/**
	 * E Tarife teklifini kabul edenlere, yapılan gecis sonrasi
	 * TM atilmamis ise kendi tarifesiin bilgisini tekrar iletmek
	 * icin bscs dan SMS gönderilir.
	 */
	public String sendTariffInfoSMS(Customer customer, Product product, String sContId) throws AbiException {
		
		// Uses the rate plan of origin type 1. A null plan throws NullPointerException here,
		// before the try, so that case reaches the caller unwrapped; every later failure is logged
		// and swallowed.
		RatePlan newRatePlan = product.getRatePlanByOriginType(1);
		AbiProcess.log.debug(product.getId() + " sendTariffInfoSMS started: ratePlanId=" + newRatePlan.getId());
		String result = "";
		String tmDescription = "";
		try {
			
			// The TM description is looked up by rate plan id and embedded as is in the SMS text.
			tmDescription = commonCodesReadDAO.getTariffTMDesc(newRatePlan.getId());
			
			// The parameter string starts with a fixed code followed by "@", the same separator
			// passed to execAutoSendEvent below.
			String strParam = "2705@Sayin abonemiz, tarifenizin " + tmDescription + " oldugunu hatirlatmak isteriz."
			+ "Sysabex'i kullandiginiz icin tesekkur ederiz";
			
			// sContId must parse as an int; if it does not, the catch logs it and the method
			// returns "".
			int co_id = Integer.parseInt(sContId);

			AbiProcess.log.debug(product.getId() + " sendTariffInfoSMS will send SMS with " + tmDescription);
			result = bscsOnlineFunctionBillingDAO.execAutoSendEvent("SEND_SMS", co_id, "GMD", "AEE", strParam, "@");
			// Only "0" counts as success; any other result is logged as a warning and still
			// returned to the caller.
			if (!result.equalsIgnoreCase("0"))
				AbiProcess.log.debug("WARNING: sendTariffInfoSMS gönderirken hata olustu Recordno = " + product.getGsmno() + " icin hata olustu.");
			AbiProcess.log.debug(product.getId() + " sendTariffInfoSMS end");
		} catch (Exception e) {
			logException(e);
			AbiProcess.log.error("ERROR: theBscsClient.sendTariffInfoSMS  Recordno = "	+ product.getGsmno() + e);
		}

		return result;
	}
	
	
    /**
     * Reads the contract's MSISDN history through UCAPI, with a header carrying the modify user
     * and transaction id "ABI" plus the product id, and returns the ACTIVE_DATE of the first entry
     * whose MSISDN equals the product's gsmno, ignoring case. A null modify user throws
     * NullPointerException.
     */
    private java.util.Date findBscsOpDate(Product product, Order order) throws Exception {

        UcapiHeaderAbi uht = new UcapiHeaderAbi();
        uht.setUserId(order.getModifyUser().getUsername());
        uht.setTransactionId("ABI" + product.getId());
        java.util.Date actDate = null;
        String dateStr = "";
        LIST_CONTRACT co = null;
        CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
        ci.setMSISDN(product.getGsmno().toString());

        co =ucapiDataAccessObject.readContract(ci,"LIST_MSISDN_HISTORY",uht);
        AbiProcess.log.debug("co dan gelen number : " + co.getLIST_MSISDN_HISTORYCount(), null);

        for (int i = 0; i < co.getLIST_MSISDN_HISTORYCount(); i++) {

            if (co.getLIST_MSISDN_HISTORY(i).getMSISDN().equalsIgnoreCase(product.getGsmno().toString())) {
                dateStr=  co.getLIST_MSISDN_HISTORY(i).getACTIVE_DATE();                
                AbiProcess.log.debug("active date value: " + dateStr, null);
                break;
            }

        }

        // With no matching history entry, dateStr stays "" and that empty string is what gets
        // converted.
        actDate = UtilDate.ucapiDateTimeToDate(dateStr);

        return actDate;
    }

	/**
	 * The transaction id is the order id, a space and the product id; e.g. order 100 and product 7
	 * give "100 7".
	 */
	private ProcessContext getAbstractProcessContext(Order order, Customer customer, Product product) {
		String trxOrderId = order.getId() + " ";
		String trxId = trxOrderId + product.getId();
		ProcessContext ctx = new ProcessContext(product, order, customer, trxId);
		return ctx;
	}

	/**
	 * Requires a CompanyCustomer; any other customer fails the cast and the ClassCastException is
	 * wrapped. Returns the three SFA values for the first customer number found for the company.
	 */
	private String[] getSfaResults(Customer customer) throws AbiException {

		String taxNo = null;
		String companyName = null;
		String ncstListStr = null;
		String[] sfaReturns = new String[3];

		try {
			companyName = ((CompanyCustomer) customer).getCompanyName();
			if (((CompanyCustomer) customer).getTaxNo() != null)
				taxNo = ((CompanyCustomer) customer).getTaxNo();

			// Lookup mode 1 uses the tax number and is skipped when it is null, empty or "0"; mode
			// 2 by company name runs whenever mode 1 gave null or an empty string.
			if (!"".equals(taxNo) && !"0".equals(taxNo) && taxNo != null)
				ncstListStr = bscsOnlineFunctionBillingDAO.kapakNcstBul(1, taxNo);

			if (ncstListStr == null || ncstListStr.equalsIgnoreCase(""))
				ncstListStr = bscsOnlineFunctionBillingDAO.kapakNcstBul(2, companyName);

			String patternStr = ",";
			// Only the first comma-separated entry is used, e.g. "123,456" gives 123. A null list
			// after both lookups, or a non-numeric first entry, throws an exception that is
			// wrapped below.
			String[] fields = ncstListStr.split(patternStr);

			int length = fields.length;
			String ncstStringValue = fields[0];

			AbiProcess.log.debug("kapakNcstForMail" + ncstStringValue);
			Long ncstValue = new Long(ncstStringValue);
			// values ouput: 1 - Kredi limit kullanım oranı ,2 - Atanan kredi limiti, 3 - Kullanılan limit

			sfaReturns = bscsOnlineFunctionBillingDAO.getSfaInfoFromView(ncstValue);
			AbiProcess.log.debug("sfaReturns[0]" + sfaReturns[0]);
			AbiProcess.log.debug("sfaReturns[1]" + sfaReturns[1]);
			AbiProcess.log.debug("sfaReturns[2]" + sfaReturns[2]);

		} catch (Exception e) {
			logException(e);
			// AbiExceptions are rethrown as they are; every other exception is wrapped, so callers
			// see only AbiException.
			if (e instanceof AbiException) {
				AbiException aexp = new AbiException();
				aexp = (AbiException) e;
				throw aexp;
			} else {
				AbiException newAbiException = new AbiException(e);
				throw newAbiException;
			}
		}
		return sfaReturns;
	}

	/**
	 * Returns the modify user's name when present, otherwise the entry user's, otherwise null;
	 * unlike the follow-up user it is not truncated.
	 */
	private String getUpdateTableUser(Order order) throws AbiException {
		String tableUpdateUserName = null;

		if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
			tableUpdateUserName = order.getModifyUser().getUsername();
		} else if (order.getEntryUser() != null && order.getEntryUser().getUsername() != null) {
			tableUpdateUserName = order.getEntryUser().getUsername();
		}
		return tableUpdateUserName;
	}

	/**
	 * The superclass first resolves the exception against errorDAO. Then the product is enqueued
	 * when needsQueue is set and the error type is neither 4 nor 5, a log row is written for types
	 * 0 and 3, and the flow status is updated when nextStatus is given. The exception is returned,
	 * not thrown.
	 */
	private AbiException handleProcessException(String trxId, Order order, Customer customer, Product product, Status nextStatus,
			boolean needsQueue, AbiException abiException) throws AbiException {

		abiException = super.handleProcessException(errorDAO, abiException, trxId);

		// The GSM prefix is added before the log row and the status are filled, so both carry it.
		abiException.setGuiDescription(product.getGsmno() + " nolu hat için; " + abiException.getGuiDescription());
		if (abiException.getErrorType() != 5 && abiException.getErrorType() != 4 && needsQueue) {
			AbiProcess.logQueue.info("Will put queue of AbiException, the trxId :" + trxId + " regarding productId:" + product.getId());
			workflowOperationsDAO.enqueue(product);
		}

		if (abiException.getErrorType() == 0 ||
				abiException.getErrorType() == 3) {
			// A failed log insert is only logged, so it never hides the original exception; any
			// Throwable is caught as well.
			try {
				
				((JDBCCustomerOperationsDAO)customerOperationsDAO).insertLog(order, customer, product, new Integer(1), "Exception", 
						StringUtils.left(abiException.getGuiDescription(), 4000), new Integer(50), abiException.getId());
				
			} catch (Exception e) {
				logException(e, trxId);
			} catch (Throwable te) {
				logException(new Exception(te), trxId);
			}
		}

		if (nextStatus != null) {
			// Descriptions are cut to 2000 characters here, against 4000 for the log row above.
			nextStatus.setErrorDescription(StringUtils.left(abiException.getGuiDescription(), 2000));
			nextStatus.setUserDescription(nextStatus.getErrorDescription());
			nextStatus.setErrorCode(abiException.getId() + "");

			AbiProcess.log.debug(trxId + " abiException with id " + abiException.getId() + "errorType: " + abiException.getErrorType() + " and nextStatus.geterorCode: "+nextStatus.getErrorCode());

			try {
				// The in-memory flow status takes the failed process and flow ids only after the
				// DAO update succeeds; if the update throws, the catch leaves the product's flow
				// status as it was.
				productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, false, false);
				product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
				product.getFlowStatus().setId(nextStatus.getFlowFailedId());
				product.getFlowStatus().setErrorCode(nextStatus.getErrorCode());
			} catch (AbiException e1) {
				logException(e1, trxId);
			}
		}

		// The MSISDN is attached last, after every other step, whether or not the status update
		// succeeded.
		abiException.setMsisdn(String.valueOf(product.getGsmno()));
		return abiException;

	}

	
	/**
	 * Remove duplicate fee event codes from veventCodes
	 */
	private void removeDuplicateFeeEventCodes(UnifiedGSM postpaidGSM, Vector veventcodes, java.util.Date productEntryDate) throws Exception {
		// Fees are read for the postpaid GSM as user "ABI". Each fee with a non-zero event code
		// whose entry date lies strictly between productEntryDate and now removes one matching
		// code from the list. Example: [360, 343] with one such fee of code 343 becomes [360]. A
		// null productEntryDate throws NullPointerException.
		AbiProcess.log.debug("removeDuplicateFeeEventCodes is running, product Id : " + postpaidGSM.getId());
		Vector feesVec;
		ProductOperations poEJB = (ProductOperations)AbiConnectionHelper.getEJB("ProductOperationsEJB", ProductOperationsHome.class, ProductOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);

		User user = new User("ABI", 1);
		feesVec = poEJB.readFees(postpaidGSM, user);

		// With no fees recorded, the list is left untouched.
		if (feesVec.size() == 0) {
			return;
		}
		// The current time is the upper bound, so fees dated in the future never remove a code.
		java.util.Date sysdate = new java.util.Date(System.currentTimeMillis());

		for (int i = 0; i < feesVec.size(); i++) {
			Fees feeObj = (Fees) feesVec.get(i);
			if (feeObj.getEventCode() != 0 &&
				feeObj.getEntDate().after(productEntryDate) &&
				feeObj.getEntDate().before(sysdate)) {
					
					// Only the first matching occurrence is removed per fee, and the break keeps
					// the loop from skipping the element that shifts into the removed slot.
					for (int k = 0; k < veventcodes.size(); k++) {
						Option eventCodeOpt = (Option) veventcodes.get(k);
						if (eventCodeOpt.getId().intValue() == feeObj.getEventCode()) {
							AbiProcess.log.debug("Removing duplicate fee event code : " + eventCodeOpt.getId());
							veventcodes.remove(k);
							break;
						}
					}

			}
		}
	}

	/**
	 * Sends mail through the CommonOperations EJB; any failure becomes an AbiException with id 18
	 * and a description built from the exception.
	 */
	private void sendEmail(String fromEmail, String toEmail, String subject, String textBody) throws AbiException {
		try {
			CommonOperations commonOpEjb = (CommonOperations) AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");
			commonOpEjb.sendEmail(fromEmail, toEmail, subject, textBody);
		} catch (Exception e) {

			AbiException aexp = new AbiException();
			aexp.setId(18);
			// The exception message is used when present; otherwise the exception text and stack
			// trace are appended. getStackTrace never returns null, so that branch runs whenever
			// the message is null.
			if (e.getMessage() != null) {
				aexp.setGuiDescription("Kredi kontrol grubuna mail atılırken hata alınd\u0131 " + e.getMessage());
			} else if (e.getStackTrace() != null) {
				aexp.setGuiDescription("Kredi kontrol grubuna mail atılırken hata alınd\u0131:" + e + "\n" + getStacktrace(e));
			}
			throw aexp;
		}
	}

}
