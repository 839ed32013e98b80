/*
 * Creates the billing-side customer and contract records for a new subscription and writes each
 * new id back to the TEXTERNAL table. execute first updates the SIM card status through
 * UpdateSIMCardStatusForMNP. It then either passes the whole context to
 * ReactivateCustomerandContractStep or runs insertCustomerAndContractIntoBSCS. That method fills
 * ProductExternalDetails with a tariff code, a bill cycle and customer ids, inserting one flat
 * customer for a PersonalCustomer or a root plus a leaf for any other customer, and then inserts
 * or recovers the contract. Ids already stored on the product are reused, so running the step
 * again for the same product skips the inserts whose ids are set.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.drarimex.ucc.bo.CONTRACT;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.UCAPI_RESPONSE;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.jdbc.provision.JDBCProvisioningServicesDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.provision.BscsOnlineFunctionBillingDAO;
import com.sysabex.abi.dao.provision.ProvisioningServicesDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.customer.UCAPICustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.ReactivateCustomerandContractStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.AbiHelper;
import com.ralvara.tariffapi.service.ejb.TariffQueryRemote;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Apart from its DAOs, which are built when the step is constructed, the only state is the
 * isPortin flag and the fixed applicationId and operationName. Each execute call works on the
 * objects held by the passed ProcessContext and changes the product and the order in place.
 */
public class CustomerandContractStep extends AbstractStep {
	private ProductOperationsDAO	productOperationsDAO	= new JDBCProductOperationsDAO();
	private OrderOperationsDAO		orderOperationDAO		= new JDBCOrderOperationsDAO();
	/**
	 * Obtained from DataAccessObjectFactory with selector 4 and cast. It performs the flat, root
	 * and leaf customer inserts.
	 */
	private UCAPICustomerOperationsDAO	provisionCustomerOperationsDAO	= (UCAPICustomerOperationsDAO) DataAccessObjectFactory.getDAO(
																	UCAPICustomerOperationsDAO.class,
																	4);
	private CommonCodesReadDAO		commonCodesReadDAO	= new JDBCCommonCodesReadDAO();
	private final CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();
	/**
	 * Read only when it is forwarded to insertContract.
	 */
	private boolean					isPortin		        = false;
	/**
	 * Sent with every SIM status update, together with operationName. Both are fixed values, so
	 * "PORTIN" is sent even when isPortin is false.
	 */
	private String applicationId = "ABI";
	private String operationName = "PORTIN";
	/**
	 * The no-argument form builds a step that is not a port-in.
	 */
	public CustomerandContractStep() {
		this(false);
	}
	public CustomerandContractStep(boolean isPortin) {
		this.isPortin = isPortin;
	}

	private BscsOnlineFunctionBillingDAO	bscsOnlineFunctionBillingDAO	= new JDBCBscsOnlineFunctionBillingDAO();
	/**
	 * Used for the contract insert, the request-detail lookups, the bill cycle change and the
	 * final event send.
	 */
	private UCAPIContractOperationsDAO	provisionContractOperationsDAO	= (UCAPIContractOperationsDAO) DataAccessObjectFactory
																			.getDAO(
																			UCAPIContractOperationsDAO.class,
																			4);

	private ProvisioningServicesDAO		provisioningServicesDAO			= new JDBCProvisioningServicesDAO();

	@Override
	public void execute(final ProcessContext ctx) throws AbiException {
		ctx.getTrxId();
		System.currentTimeMillis();
		final Customer customer = ctx.getCustomer();
		final Product product = ctx.getProduct();
		final Order order = ctx.getOrder();
		// Runs before either branch, so an AbiException from the SIM status update stops the step
		// before any customer is created.
		setSimCardStatus(product, order);
		// Calling new Integer(1).equals tolerates a null activationTypeRef, which takes the normal
		// insert path just like any value other than 1.
		if (product.getProductProperty() != null && new Integer(1).equals(product.getProductProperty().getActivationTypeRef())){
			// Reactive edilecek urun icin
			ReactivateCustomerandContractStep reactivateCustomerandContractStep = new ReactivateCustomerandContractStep();
			// The reactivation step takes the place of process10 entirely; no insert runs on this
			// path.
			reactivateCustomerandContractStep.execute(ctx);
		}
		else //Pending olmayan urun icin normal insert islemi
		process10(customer, product, order);
	}

	@Override
	public boolean needsQueue(final ProcessContext ctx) {
		// Returns the NEEDS_QUEUE constant no matter what the context holds.
		return AbstractStep.NEEDS_QUEUE;
	}

	// ---------------------------------------------------------------------------------------
	private void process10(
			final Customer customer, 
			final Product product, 
			final Order order
		) throws AbiException {
		// customer ve contract insert ediyoruz
		insertCustomerAndContractIntoBSCS(customer, product, order);
	}

	// --------------------------------------------------------------------------------------------------------
	private void insertCustomerAndContractIntoBSCS(
			final Customer customer, 
			final Product product, 
			final Order order
		) throws AbiException {

		try {
			// ProductExternalDetails must already be non-null here. The tariff is looked up by the
			// id of the rate plan with origin type 1, sent as a string, and its customer TM code
			// is stored on the product.
			TariffQueryRemote tariffQueryRemoteEnterpriseEntityService = this.getTariffQueryRemoteEJB();
			product.getProductExternalDetails().setBscsCustTMCode(tariffQueryRemoteEnterpriseEntityService.findTariffByTariffOffer(product.getRatePlanByOriginType(1)
				.getId().toString()).getCustomerTmCode());
		} catch (final Exception e1) {
			// Any failure here, whether in the lookup, a null tariff or a null rate plan, is
			// logged and becomes AbiException 18, so the caller sees one error code.
			logException(e1);
			throw new AbiException(18, "CustomerTmCode tariffApi'den okunamadi");
		}

		System.currentTimeMillis();

		// The returned value must be non-null, and an empty bill cycle aborts the subscription.
		// Later, the company leaf path clears this value again.
		String tempBillCycle = this.bscsOnlineFunctionBillingDAO.execGetBillCycle();
		if (tempBillCycle.equalsIgnoreCase(""))
			throw new AbiException("Billcycle bos geldi, abonelik yapilamaz");
		product.getProductExternalDetails().setBillCycle(tempBillCycle);

		// Turns the old rate plan code into decimal text (for example 1234 becomes "1234"), which
		// is passed as the last key to getEventCodes. intValue requires that code to be non-null.
		final String bscsContTMCode = new StringBuilder().append(product.getRatePlanByOriginType(1).getOldRatePlanCode().intValue()).toString();
		
		Equipment tempEquipment = null;
		
		// The description is looked up only when the equipment has an id but no description. If no
		// device is found, the description stays blank.
		if (product.getEquipment() != null && 
			(product.getEquipment().getId() != null) && 
			(product.getEquipment().getDescription()==null || product.getEquipment().getDescription().equals("")))
		{
			tempEquipment = this.commonCodesReadDAO.getDevice(product.getEquipment().getId());
			if (tempEquipment != null)
				product.getEquipment().setDescription(tempEquipment.getDescription());
		}
		
		// city stays an empty string when there is no billing address or no city code.
		String city = "";
		if (product.getBillingAddress()!=null&&product.getBillingAddress().getCity()!=null)
			city = this.commonCodesReadDAO.getCityDesc(product.getBillingAddress().getCity());
		// A single database date is taken here and shared by every customer insert below.
		final Date todayDate = this.orderOperationDAO.getSysDate();

		// Flat Insert is performed
		if (customer instanceof PersonalCustomer) {
			
			if (product.getProductExternalDetails() == null)
			   product.setProductExternalDetails(new ProductExternalDetails());
			
			// bscs customer id isleri burada yapiliyor
			if (product.getProductExternalDetails().getBscsCustomerId()==null)
				product.getProductExternalDetails().setBscsCustomerId(new Long(0));
			// A null id has just been turned into 0, so both null and 0 lead to the insert. A
			// nonzero id skips the customer insert and goes straight to the contract block.
			if (product.getProductExternalDetails().getBscsCustomerId().intValue() == 0) {
				// The personal insert uses program code "1", area "4" and an empty trade code. The
				// company root uses program code "2" and a trade area.
				product.getProductExternalDetails().setBscsPrgCode("1");
				product.getProductExternalDetails().setBscsAreaId("4");
				product.getProductExternalDetails().setBscsTradeCode("");
				
				// Reason and SIM card must be non-null here. Together with the campaign, product
				// type, customer type and contract TM code, they form the lookup keys for the
				// event codes.
				final String bscsReasonCode = product.getReason().getId().toString();
				String simNo = product.getSimCard().getSimNo();
				String campaign = "";
				if (product.getCampaign() != null && product.getCampaign().getDescription()!=null)
					campaign = product.getCampaign().getDescription();

				// The checks run in order and the last match wins. Hsds and PostPaidMbb give
				// "HSDS", and any other product class stays "YOK".
				String urunTipi = "YOK"; 
				if (product instanceof Hsds || product instanceof PostPaidMbb)
					urunTipi = "HSDS";
				if (product instanceof GsmPos)
					urunTipi = "GSMPOS";
				if (product instanceof PostPaidM2M)
					urunTipi = "M2M";

				String custType = "Şahıs";
					
				// Prepaid ise bu islem yapilmayacak
				Vector eventCodes = null;
				// A payment type of 2 leaves eventCodes null, and that null is passed on to
				// insertFlatCustomer.
				if (product.getPaymentType() != 2)
					eventCodes = this.productOperationsDAO.getEventCodes(bscsReasonCode, simNo, campaign, urunTipi, custType, bscsContTMCode);

				System.currentTimeMillis();
				final String tBscsCustomerId = this.provisionCustomerOperationsDAO.insertFlatCustomer(customer, product, city, order, eventCodes, todayDate);

				// A null, empty or "0" id raises AbiException 421 before anything is written to
				// TEXTERNAL.
				if (tBscsCustomerId == null || tBscsCustomerId.equals("") || tBscsCustomerId.equals("0")) {
					AbiException ae = new AbiException();
					ae.setId(421);
					throw ae;
				}

				// Text that is not numeric would throw a NumberFormatException here. That
				// exception is not an AbiException.
				product.getProductExternalDetails().setBscsCustomerId(new Long(tBscsCustomerId));
				String tableUpdateUserName = null;
				// The user name written with the TEXTERNAL update is taken from the order.
				tableUpdateUserName = this.getUpdateTableUser(order);
				if (tBscsCustomerId.equalsIgnoreCase("0"))
					this.productOperationsDAO.updateTableField("TEXTERNAL", "NBILLING_ACCOUNT_ID", null, product.getProductExternalDetails().getExternalUniqueId(), null, null, null,
					tableUpdateUserName);
				else
					this.productOperationsDAO.updateTableField("TEXTERNAL", "NBILLING_ACCOUNT_ID", tBscsCustomerId, product.getProductExternalDetails().getExternalUniqueId(), null, null, null,
					tableUpdateUserName);

			}

		}
		else{
			// Large Insert is performed
			
		if (product.getProductExternalDetails().getBscsCustIdHigh()==null || product.getProductExternalDetails().getBscsCustIdHigh() == 0) {
				// BSCS High Cust Id is gotten
				product.getProductExternalDetails().setBscsPrgCode("2");
				// The root customer is created only when the high id is null or 0. A root created
				// for an earlier product of the same order has already been copied here by
				// updateOrderProductsBSCSCustIdHighs.
				product.getProductExternalDetails().setBscsAreaId("4");
				// The casts assume that every customer that is not a PersonalCustomer is a
				// CompanyCustomer. Any other subtype would throw a ClassCastException.
				if (((CompanyCustomer) customer).getTradeArea() != null && ((CompanyCustomer) customer).getTradeArea().getId() != null)
					product.getProductExternalDetails().setBscsTradeCode(((CompanyCustomer) customer).getTradeArea().getId().toString());
				// The trade code defaults to "7" when the customer has no trade area.
				if (product.getProductExternalDetails().getBscsTradeCode() == null || product.getProductExternalDetails().getBscsTradeCode().equalsIgnoreCase(""))
					product.getProductExternalDetails().setBscsTradeCode("7");

				System.currentTimeMillis();

				// Only a null or empty result raises AbiException 422. Here a "0" result is stored
				// and written as the root id.
				final String bscsCustIdHigh = this.provisionCustomerOperationsDAO.insertLargeCustomerRoot(customer, product, city, order, todayDate);
				if (bscsCustIdHigh == null || bscsCustIdHigh.equals("")) {
					AbiException ae = new AbiException();
					ae.setId(422);
					throw ae;
				}

				product.getProductExternalDetails().setBscsCustIdHigh(new Long(bscsCustIdHigh));
				String tableUpdateUserName = null;
				tableUpdateUserName = this.getUpdateTableUser(order);
				this.productOperationsDAO.updateTableField("TEXTERNAL", "NCUST_ID_HIGH", bscsCustIdHigh, product.getProductExternalDetails().getExternalUniqueId(), null, null, null,
				tableUpdateUserName);
				log.debug("Updated TEXTERNAL,NCUST_ID_HIGH AS: " + bscsCustIdHigh);

				// Copies the new root id to every other product of the order that lacks one, so
				// their own runs skip creating a root.
				this.updateOrderProductsBSCSCustIdHighs(order, bscsCustIdHigh);
			}

			// BSCS High Cust Id is ready, inserting LEAF is performed...

			final String bscsReasonCode = product.getReason().getId().toString();
			// The event-code keys are recomputed for the leaf. This block runs even when the root
			// already existed.
			String simNo = product.getSimCard().getSimNo();
			String campaign = "";
			if (product.getCampaign() != null && product.getCampaign().getDescription()!=null)
				campaign = product.getCampaign().getDescription();

			String urunTipi = "YOK";
			// Only Hsds gives "HSDS" here; a PostPaidMbb product stays "YOK" on the company path.
			if (product instanceof Hsds)
				urunTipi = "HSDS";
			if (product instanceof GsmPos)
				urunTipi = "GSMPOS";
			if (product instanceof PostPaidM2M)
				urunTipi = "M2M";

			String custType = "Şirket";

			// Prepaid ise bu islem yapilmayacak
			Vector eventCodes = null;
			// As in the flat branch, a payment type of 2 passes null event codes to the leaf
			// insert.
			if (product.getPaymentType() != 2)
				eventCodes = this.productOperationsDAO.getEventCodes(bscsReasonCode, simNo, campaign, urunTipi, custType, bscsContTMCode);

			// The leaf always uses program code "2" and a null bill cycle. The trade-code default
			// is applied again because, when the root came from an earlier run, the root block was
			// skipped and no trade code was set.
			product.getProductExternalDetails().setBscsPrgCode("2");
			product.getProductExternalDetails().setBillCycle(null);
			if (product.getProductExternalDetails().getBscsTradeCode() == null || product.getProductExternalDetails().getBscsTradeCode().equalsIgnoreCase(""))
				product.getProductExternalDetails().setBscsTradeCode("7");

			// The leaf is inserted only when the customer id is null or 0. Otherwise the existing
			// leaf is kept.
			if (product.getProductExternalDetails().getBscsCustomerId() == null || product.getProductExternalDetails().getBscsCustomerId() == 0) {
				System.currentTimeMillis();

				final String bscsCustomerId = this.provisionCustomerOperationsDAO.insertLargeCustomerLeaf(customer, product, city, order, eventCodes, todayDate);
				// An empty or null leaf id raises the same 421 code as the flat branch.
				if (bscsCustomerId == null || bscsCustomerId.equals("")) {
					AbiException ae = new AbiException();
					ae.setId(421);
					throw ae;
				}

				product.getProductExternalDetails().setBscsCustomerId(new Long(bscsCustomerId));

				String tableUpdateUserName = null;
				tableUpdateUserName = this.getUpdateTableUser(order);
				// A "0" leaf id is accepted here and is written to NBILLING_ACCOUNT_ID as null.
				if (bscsCustomerId.equalsIgnoreCase("0"))
					this.productOperationsDAO.updateTableField("TEXTERNAL", "NBILLING_ACCOUNT_ID", null, product.getProductExternalDetails().getExternalUniqueId(), null, null, null,
					tableUpdateUserName);
				else
					this.productOperationsDAO.updateTableField("TEXTERNAL", "NBILLING_ACCOUNT_ID", bscsCustomerId, product.getProductExternalDetails().getExternalUniqueId(), null, null,
					null, tableUpdateUserName);
			}

		}

		{
			// The contract block runs only when a nonzero customer id exists after either branch.
			// A null or zero id leaves the contract untouched.
			String tableUpdateUserName = null;
			tableUpdateUserName = this.getUpdateTableUser(order);
			if (product.getProductExternalDetails().getBscsCustomerId() != null && product.getProductExternalDetails().getBscsCustomerId() != 0) {

				if (customer instanceof CompanyCustomer) {
					String ncstListStr = null;
					String patternStr = ",";
					// For a company, the value comes from CrmNcst when it is set. Otherwise
					// kapakNcstBul is called, with 1 and the tax number or with 2 and the company
					// name, and the first comma-separated field is taken: for example, "5501,5502"
					// gives 5501.
					Long ncstValue = 0l;
					if(product.getProductExternalDetails() != null && 
							(product.getProductExternalDetails().getCrmNcst() == null ||
									( product.getProductExternalDetails().getCrmNcst() != null && "".equals(product.getProductExternalDetails().getCrmNcst())) ) ){
						if (customer.getTaxNo() != null) 
							ncstListStr = this.bscsOnlineFunctionBillingDAO.kapakNcstBul(1, customer.getTaxNo());
						else 
							ncstListStr = this.bscsOnlineFunctionBillingDAO.kapakNcstBul(2, ((CompanyCustomer)customer).getCompanyName());
						if (ncstListStr != null && !ncstListStr.equalsIgnoreCase("")) {
							final String[] fields = ncstListStr.split(patternStr);
							// Long.valueOf throws a NumberFormatException if the first field is
							// not numeric.
							ncstValue = Long.valueOf(fields[0]);							
						}
					} 
					else { 
						ncstValue = product.getProductExternalDetails().getCrmNcst();
					}
			
					// When the value is nonzero and getNcstActiveType returns 2, a fresh bill
					// cycle is read and applied to the contract through changeBillCycle. This sets
					// the bill cycle that the leaf path had cleared.
					if(ncstValue != 0l && this.crmOperationsDAO.getNcstActiveType(ncstValue)==2){
						tempBillCycle = this.bscsOnlineFunctionBillingDAO.execGetBillCycle();
						product.getProductExternalDetails().setBillCycle(tempBillCycle);
						log.error("CustomerandContractStep - Tempbillcycle set edildi.-"+tempBillCycle+"-."+tempBillCycle.length());
						this.provisionContractOperationsDAO.changeBillCycle(customer, product, order, true);}
				}						
					
				// APN codes are fetched only for a company. An empty or null list, and every
				// personal customer, result in null being passed to insertContract.
				List apnSNCodesList =  new ArrayList();
				if (customer instanceof CompanyCustomer)
				{
					apnSNCodesList = this.checkAndGetForPredefAPN(product, order, customer);
					if (apnSNCodesList == null || apnSNCodesList.isEmpty())
						apnSNCodesList = null;
				}
				else
					apnSNCodesList = null;

				// Starts from the stored contract id, or from 0 when there is none.
				long bscsContractId = 0l;
				if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBscsContractId() != null)
					bscsContractId = product.getProductExternalDetails().getBscsContractId();				

				// Starts as true, so a billing transaction id of zero, which matches none of the
				// branches below, also leads to a new insert.
				boolean retryFlag = true;
					
				if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBillingTransactionId() != null && product.getProductExternalDetails()
					.getBillingTransactionId() < 0) {
					// Kontrata baglanma islemi basarisiz olmus demektir.
					// TransactionId ters cevrilip, sorgulanmalidir.

					Long internalTransactionID = product.getProductExternalDetails().getBillingTransactionId();
					// The stored value is the negated transaction id, so flipping its sign (for
					// example, -987 becomes 987) recovers the id to query.
					internalTransactionID = internalTransactionID * -1;

					try {
						// Kontratta sorun alinmissa
						// orjTransactionIDye gore sorgulama yapilir.
						final UCAPI_RESPONSE ucpR = this.provisionContractOperationsDAO.execGetRequestDetail(internalTransactionID);

						// Kontratta hata yoksa basarili demektir.
						// Fakat yeni bir eventtransactionid alinmis demektir.
						// Bu nedenle, biz yakalayamazsak ayni eventi 2 kere
						// kontrata
						// gondermis olacagiz.
						bscsContractId = ucpR.getLIST_CONTRACT(0).getCONTRACT_IDENTIFIER().getCONTRACT_ID();
						// A positive id from the first contract in the response means the earlier
						// insert succeeded. The new insert is skipped, and the positive
						// transaction id replaces the negative one in TEXTERNAL.
						if (bscsContractId > 0) {
							retryFlag = false;

							this.productOperationsDAO.updateTableField("TEXTERNAL", "NBILLING_TRANSACTION_ID", String.valueOf(internalTransactionID), product
								.getProductExternalDetails().getExternalUniqueId(), null, null, null, tableUpdateUserName);
						}
					}
					catch (final Exception e) {
						// Any exception from the lookup or from reading the first contract falls
						// back to a fresh insert.
						retryFlag = true;
					}
				}
				else
				if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBillingTransactionId() != null && product.getProductExternalDetails()
					.getBillingTransactionId() > 0) {
					// A positive transaction id together with a stored nonzero contract id means
					// the contract already exists, so bscsContractId keeps the stored value.
					if (product.getProductExternalDetails().getBscsContractId() != null && product.getProductExternalDetails().getBscsContractId() != 0)
						retryFlag = false;
					else {
						// Baglanti yapilamamis, fakat orjTransactionId
						// alinmis.
						retryFlag = true;
						// The id is positive, so it is queried as it stands, with no sign flip.
						Long internalTransactionID = product.getProductExternalDetails().getBillingTransactionId();

						// Bscs eventi sorgulaniyor. Basariyla eklenmis mi
						// diye...
						try {
							// Kontratta sorun alinmissa orjTransactionIDye gore
							// sorgulama yapilir.
							final UCAPI_RESPONSE ucpR = this.provisionContractOperationsDAO.execGetRequestDetail(internalTransactionID);

							bscsContractId = ucpR.getLIST_CONTRACT(0).getCONTRACT_IDENTIFIER().getCONTRACT_ID();
							// On success, the stored transaction id is written back unchanged, and
							// the recovered contract id is used instead of inserting again.
							if (bscsContractId > 0) {
								retryFlag = false;

								this.productOperationsDAO.updateTableField("TEXTERNAL", "NBILLING_TRANSACTION_ID", String.valueOf(internalTransactionID), product
								.getProductExternalDetails().getExternalUniqueId(), null, null, null, tableUpdateUserName);
							}
						}
						catch (final Exception e) {
							// Any exception here, just as in the negative case, leads to a new
							// insert.
							retryFlag = true;
						}
					}
				}
				else if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBillingTransactionId() == null)
					// Daha hic arama yapilmamis demektir.
					retryFlag = true;

				// Contrat UCAPI uzerinden insert edilmis degildir. Insert ediliyor...
				if (retryFlag)
				{
					System.currentTimeMillis();
					// The insert result replaces any value recovered above. The port-in flag is
					// forwarded from the constructor.
					bscsContractId = this.provisionContractOperationsDAO.insertContract(customer, product, order, apnSNCodesList, this.isPortin);
				}

				// The id is stored on the product even when it is 0. A zero id is written to
				// NBILLING_CONTRACT_ID as null, and any other id as its decimal text.
				product.getProductExternalDetails().setBscsContractId(new Long(bscsContractId));
				tableUpdateUserName = null;
				tableUpdateUserName = getUpdateTableUser(order);
				if (bscsContractId == 0)
					this.productOperationsDAO.updateTableField
					(
							"TEXTERNAL",
							"NBILLING_CONTRACT_ID",
							null,
							product.getProductExternalDetails().getExternalUniqueId(),
							null, null, null, tableUpdateUserName
					);
				else
					this.productOperationsDAO.updateTableField
					(
							"TEXTERNAL",
							"NBILLING_CONTRACT_ID",
							new StringBuilder().append(bscsContractId).toString(),
							product.getProductExternalDetails().getExternalUniqueId(),
							null, null, null, tableUpdateUserName
					);

				// Kontrat olustuysa ucapi eventi gonderiliyor
				if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBscsContractId() != null && product.getProductExternalDetails().getBscsContractId() > 0) {
					
					// Order islemleri icin donen channelInfo set ediliyor...
					final List list = this.orderOperationDAO.getChannelInfo(order.getId(), null, new Long(1), null, null, null);
					// The first row returned by getChannelInfo, for this order id with 1 as the
					// third argument, supplies the entry user, status, flow status and sales rep.
					// The entry user must then have a non-null channel and application.
					if (list != null && list.size() > 0) {
						order.setEntryUser(((Order) list.get(0)).getEntryUser());
						order.setStatus(((Order) list.get(0)).getStatus());
						order.setFlowStatus(((Order) list.get(0)).getFlowStatus());
						order.setSalesRep(((Order) list.get(0)).getSalesRep());
	
						order.getEntryUser().getChannel().setId(((Order) list.get(0)).getEntryUser().getChannel().getId());
						order.getEntryUser().getApplication().setId(((Order) list.get(0)).getEntryUser().getApplication().getId());
						order.getEntryUser().getApplication().setModuleId(((Order) list.get(0)).getEntryUser().getApplication().getModuleId());
					}
					// The event carries only an UPDATE action and the contract id.
					// CONTRACT_IDENTIFIER takes an int, so the id is narrowed with intValue.
					final CONTRACT contract = new CONTRACT();
					contract.setEL_ACTION("UPDATE");
					final CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
					ci.setCONTRACT_ID(product.getProductExternalDetails().getBscsContractId().intValue());
					contract.setCONTRACT_IDENTIFIER(ci);
					this.provisionContractOperationsDAO.autoSendEventInternational(contract, customer, product, order, order.getEntryUser());
				}
			}
		}
	}

	// -----------------------------------------------------------------------------------------------------------
	private void updateOrderProductsBSCSCustIdHighs(
			final Order order, 
			final String bscsCustIdHigh
		) throws AbiException {
		// A null order or product array returns without doing anything.
		if (order == null || order.getProducts() == null)
			return;

		for (int i = 0; i < order.getProducts().length; i++) {
			final Product product = order.getProducts()[i];
			// Missing details are created so that the root id can be stored on every product.
			if (product.getProductExternalDetails() == null)
				product.setProductExternalDetails(new ProductExternalDetails());
			// Only products without a root id are updated. The product that created the root
			// already holds it, so it is skipped.
			if (product.getProductExternalDetails().getBscsCustIdHigh()==null || product.getProductExternalDetails().getBscsCustIdHigh() == 0) 
			{
				try {
					// A NumberFormatException from non-numeric text and any AbiException from the
					// update are both logged and rethrown as a new AbiException with the same
					// message, which stops the loop at the first failure.
					product.getProductExternalDetails().setBscsCustIdHigh(new Long(bscsCustIdHigh));
					String tableUpdateUserName = null;
					tableUpdateUserName = this.getUpdateTableUser(order);
					this.productOperationsDAO.updateTableField("TEXTERNAL", "NCUST_ID_HIGH", bscsCustIdHigh, product.getProductExternalDetails().getExternalUniqueId(), null, null, null,
					tableUpdateUserName);
				}
				catch (final NumberFormatException e) {
					logException(e);
					throw new AbiException("Ürünlerin kapak id'leri güncellenemedi.2");
				} catch (final AbiException e) {
					logException(e);
					throw new AbiException("Ürünlerin kapak id'leri güncellenemedi.2");
				}
			}
		}
	}

	// -----------------------------------------------------------------------------------------------------------
	private List checkAndGetForPredefAPN(
			final Product product, 
			final Order order,
			final Customer customer
		) throws AbiException 
	{
		List preAPNSnCodeList =  new ArrayList();
		try {
			// The product type and the order type id are widened to Long, the GSM number is sent
			// as decimal text, and the last argument is fixed at 2. getGsmno must be non-null.
			final Long productTypeID = new Long(AbiHelper.returnProductType(product));
			preAPNSnCodeList = this.provisioningServicesDAO.getGsmAPNInfo(String.valueOf(product.getGsmno().longValue()),
			                                                              new Long(order.getOrderType().getId().intValue()), 
					                                                      productTypeID, 
					                                                      new Long(2L));
			
			// The DAO result is returned unchanged. The caller turns an empty or null list into
			// null.
			return  preAPNSnCodeList;
		} catch (AbiException e) {
			// Only an AbiException is logged before it is rethrown. Runtime exceptions pass
			// through without being logged.
			logException(e);
			throw e;
		}
	}
	
	// -----------------------------------------------------------------------------------------------------------
	// TariffAPI EJB'sine JNDI uzerinden baglanir
	private TariffQueryRemote getTariffQueryRemoteEJB()
			throws AbiException 
	{
		TariffQueryRemote tariffQueryRemote = null;
		Context ctx = null;
		try {
			Properties p = new Properties();
		      // The context factory and the provider URL from AbiConnectionHelper select the
		      // remote naming server, and the remote interface is found under its fixed JNDI name.
		      p.put(Context.INITIAL_CONTEXT_FACTORY,"weblogic.jndi.WLInitialContextFactory");
		      p.put(Context.PROVIDER_URL, AbiConnectionHelper.TARIFFAPI_PROVIDER_URL);		 
		      ctx = new InitialContext(p);
			  tariffQueryRemote = (TariffQueryRemote) ctx.lookup("TariffQuery#com.ralvara.tariffapi.service.ejb.TariffQueryRemote");
		} catch (final Exception e) {
			throwAsAbiExc(e);
		} finally {
			// The context is closed in finally whether or not the lookup succeeded. A failure to
			// close is only logged, so it never replaces the lookup result or the lookup error.
			if (ctx != null) {
				try {
					ctx.close();
				} catch (final Exception ce) {
					logException(ce);
				}
			}
		}

		return tariffQueryRemote;
	}
	
	// -----------------------------------------------------------------------------------------------------------
	private void setSimCardStatus(Product product, Order order) throws AbiException
	{
		try {
			// The preset id 0 is replaced by whatever the DAO returns.
			Option o = new Option(); 
			o.setId(0);
			
			// The product id must be non-null; its text is sent as the transaction id.
			String transactionId = product.getId().toString();
			// The user and the SIM number default to empty strings when they are missing, rather
			// than being sent as null.
			String userId = "";
			if (product.getEntryUser() != null && product.getEntryUser().getUsername() != null)
				userId = product.getEntryUser().getUsername();
			
			String simNo = "";
			if (product.getSimCard() != null && product.getSimCard().getSimNo() != null)
				simNo = product.getSimCard().getSimNo();
				
			String imsi = null; // imsi bilgisi gonderilmedi
			
			String newStatus = "r";
			o = this.commonOperationsDAO.UpdateSIMCardStatusForMNP
			(
				transactionId,
				this.applicationId,
				userId,
		        this.operationName,
		        null,
			    simNo,
			    imsi,
			    newStatus
		     );
			
			// Results 0, 2 and 4 are accepted. Any other result, for example 3, raises
			// AbiException 18, with the DAO description as the GUI text.
			int result = o.getId();
			if (result!=0 && result!=4 && result!=2)
			{
	    		AbiException abiExp = new AbiException();
	    		abiExp.setGuiDescription(o.getDescription());
	    		abiExp.setId(18);
	    		throw abiExp;
			}			
			return;
		} catch (AbiException ex) {
			// An AbiException is rethrown unchanged, so its id and GUI description reach the
			// caller. Any other exception, including a null result from the DAO, goes through
			// throwAsAbiExc.
			throw ex;
		} catch (Exception e) {
			throwAsAbiExc(e);
		}
	}
}
