/*
 * Sends an account-creation request for a new subscription's product to a remote web service and
 * fails the step unless the reply carries status "0". execute builds a header from the product's
 * GSM number and a padded order id, then an attribute block gathered from the order, product,
 * customer, two DAO lookups keyed by the SIM number and a bill cycle read from a remote EJB. It
 * then calls the binding stub at a URL read from reference data. Both URLs are cached in static
 * fields, so every instance shares them after the first non-empty lookup. checkCustomerIds must
 * fill the product's external ids before the attributes read them.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.accenture.www.assets.sdp.commonDataModel.asynch.Attribute;
import com.accenture.www.assets.sdp.commonDataModel.asynch.List;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSO_DATA;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOattributes;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOheader;
import com.oracle.xmlns.SRE.BO_FL4400_AccountManagement_EBS.BO_FL4400_AccountManagement_ABCS.BO_FL4400_AccountManagement_ABCS_epLocator;
import com.oracle.xmlns.SRE.BO_FL4400_AccountManagement_EBS.BO_FL4400_AccountManagement_ABCS.Execute_pttBindingStub;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.toska.ejb.CustomerOperations;
import com.sysabex.toska.model.BillCycle;

import java.net.URL;
import java.rmi.RemoteException;

public class InformSDPAStep extends AbstractStep{
	/**
	 * Each step instance gets its own DAOs when it is constructed; the casts mean construction
	 * fails with ClassCastException if the factory returns a non-JDBC implementation.
	 */
	ProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO) DataAccessObjectFactory.getDAO(ProductOperationsDAO.class, 2);
	CommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, 2);
	/**
	 * Null or empty counts as not yet loaded, so a lookup that yields an empty string is repeated
	 * on the next call.
	 */
	private static String END_POINT_ADDRESS;
	private static String CB_END_POINT_ADDRESS;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		Product product = ctx.getProduct();
		String resultCode = "";
		String trx = ctx.getTrxId();

		Order order = ctx.getOrder();
		Customer customer = ctx.getCustomer();

		String uniqueID = this.generateUniqueOrderID(product.getId().toString());

		// The endpoint is resolved before any payload work, so a reference-data failure aborts
		// before the SIM, IMSI and bill cycle lookups run.
		String url = getPortAddress();

		TSO_DATA TSOData = new TSO_DATA();

		TSOData.setTSOheader(setTSOHeader(product, uniqueID));

		// Any failure while building attributes is logged and rethrown as an AbiException that
		// keeps only the original message. This includes the AbiException raised for a missing
		// bill cycle.
		try
		{
			TSOData.setTSOattributes(setTSOattributes(order, product,
					customer, uniqueID));
		}
		catch (Exception ex)
		{
			logException(ex, trx);
			log.fatal(trx + " exception while setTSOattributes caught: " + ex);
			throw new AbiException(ex.getMessage() );
		}

		// AbiExceptions thrown inside this block are caught by the generic catch below and
		// rethrown as new AbiExceptions with the same message, so status failures are logged a
		// second time there.
		try
		{
			BO_FL4400_AccountManagement_ABCS_epLocator loc = new BO_FL4400_AccountManagement_ABCS_epLocator();
			Execute_pttBindingStub binding = (Execute_pttBindingStub) loc.getexecute_ptt(new URL(url));
			TSO_DATA responseTSOData = binding.execute(TSOData);
			// A missing result or status code counts as failure. "0" is the only code that lets
			// the step finish normally. "1" surfaces the service's error description, and any
			// other code gets a generic message.
			if(responseTSOData.getTSOresult() == null || responseTSOData.getTSOresult().getStatusCode() == null)
			{
				log.fatal(trx + " ManageSdpaAccount Process webservice call TSOData.TSOResult.StatusCode dondurmedi.");
				throw new AbiException(trx + " ManageSdpaAccount Process webservice call TSOData.TSOResult.StatusCode dondurmedi.");
			}
			else
			{
				resultCode = responseTSOData.getTSOresult().getStatusCode();
			    if(resultCode.equals("0"))
			    {
			    	//TAMAMDA
			    }
			    else if(resultCode.equals("1"))
			    {
					log.fatal(trx + " ManageSdpaAccount Process webservice call basarisiz. Hata Kodu: " + responseTSOData.getTSOresult().getErrorCode() +
							"  Hata mesaji: " + responseTSOData.getTSOresult().getErrorDescription());
					throw new AbiException(responseTSOData.getTSOresult().getErrorDescription());
			    }
			    else
			    {
					log.fatal(trx + " ManageSdpaAccount Process webservice call sirasinda hata alindi. ");
					throw new AbiException(trx + " ManageSdpaAccount Process webservice call sirasinda hata alindi. ");
			    }
			}
		}
		catch (RemoteException e)
		{
			logException(e, trx);
			log.fatal(trx + " RemoteException while calling ManageSdpaAccount Process: " + e.getMessage());
			throw new AbiException(e.getMessage());
		}
		catch (Exception ex)
		{
			logException(ex, trx);
			log.fatal(trx + " Exception while calling ManageSdpaAccount Process: " + ex.getMessage());
			throw new AbiException(ex.getMessage());
		}
	}


	/**
	 * Each external id that is null or empty, or zero for the two BSCS ids, is looked up and
	 * written back onto the product. Ids already set are left untouched. With null external
	 * details nothing is filled, and setTSOattributes then fails when it reads those ids.
	 */
	private void checkCustomerIds(Product product) throws AbiException{
		if(product.getProductExternalDetails() != null){
			if(product.getProductExternalDetails().getCrmNcst()== null || product.getProductExternalDetails().getCrmNcst().equals(""))
				product.getProductExternalDetails().setCrmNcst((long) findUdbCustomerId(product));
			if(product.getProductExternalDetails().getCrmNprd() == null || product.getProductExternalDetails().getCrmNprd().equals(""))
				product.getProductExternalDetails().setCrmNprd((long) findUdbProductId(product));
			if(product.getProductExternalDetails().getBscsCustomerId() ==null || product.getProductExternalDetails().getBscsCustomerId().intValue() == 0
					||product.getProductExternalDetails().getBscsCustomerId().equals(""))
				product.getProductExternalDetails().setBscsCustomerId(findBscsCustomerId(product));
			if(product.getProductExternalDetails().getBscsContractId() == null || product.getProductExternalDetails().getBscsContractId().intValue() == 0
					|| product.getProductExternalDetails().getBscsContractId().equals(""))
				product.getProductExternalDetails().setBscsContractId(findBscsContractId(product));
		}
	}

	private TSOattributes setTSOattributes(Order order, Product product, Customer customer, String uniqueID) throws Exception, AbiException
	{
		String imsi = null;
		String strUser = null;

		String simNo = product.getSimCard().getSimNo();

		// Empty when there is no origin-type-1 rate plan, or its id or old rate plan code is null.
		String tarifeKodu = ((product.getRatePlanByOriginType(1) != null
				&& product.getRatePlanByOriginType(1).getId() != null
				&& product.getRatePlanByOriginType(1).getOldRatePlanCode() != null) ?
				product.getRatePlanByOriginType(1).getOldRatePlanCode().toString() : "");

		// The modifying user is preferred; the entry user is used only when there is no modify
		// user or it has no username.
		if(order.getModifyUser() != null && order.getModifyUser().getUsername() != null)
			strUser = order.getModifyUser().getUsername();
		else
			strUser = order.getEntryUser().getUsername();

		// This must run before the contract, customer and BSCS customer ids are read below,
		// because those reads assume the ids are present.
		checkCustomerIds(product);

		// Sim versiyonu ve tipi sorguluyoruz simdi
		SimCard simCard = productOperationsDAO.execSimLookUp(simNo);

		// Concatenates the looked-up type and version, e.g. type "A" and version 3 give "A_V3".
		String sSimType = simCard.getSimType() + "_V" + simCard.getSimVersion() ;

		String chargingType = (new Integer(product.getPaymentType()).toString());
		String customerType = (new Integer(customer.getCustomerTypeId()).toString());
		String bssosAccountId = product.getProductExternalDetails().getBscsContractId().toString();
		String bssosCustomerId = product.getProductExternalDetails().getCrmNcst().toString();
		String billCycle = getBillCycle(product.getProductExternalDetails().getBscsCustomerId());
		// A null or empty bill cycle stops the request rather than sending an empty BILLING_CYCLE.
		if(StringUtils.isEmpty(billCycle))
			throw new AbiException("BSCS billcycle bilgisi alinamadi!");

		// This value is what the second SDP_EXTERNAL_ID entry sends as IMSI.
		imsi = productOperationsDAO
				.execSmNumtoPortNum(simNo);

		String cbUrl = getCallBackAddress();
		Attribute[] attributes =
		{
				new Attribute("BILLING_CYCLE",billCycle),
				new Attribute("CHANNEL","ABI"),
				new Attribute("CHARGING_TYPE",chargingType),
				new Attribute("CUSTOMER_TYPE",customerType),
				new Attribute("BSSOSS_ACCOUNT_ID",bssosAccountId),
				new Attribute("BSSOSS_CUSTOMER_ID",bssosCustomerId),
				new Attribute("APPLICATION",""),
				new Attribute("TRANSACTION_ID",uniqueID),
				new Attribute("USER_ID",strUser),
				new Attribute("SIM_TYPE",sSimType),
				new Attribute("ICCID",simNo),
				new Attribute("OSS_TARIFF_CODE", tarifeKodu),
				new Attribute("4400_CALLBACK_URL", cbUrl)			};

		List[] listExId = new List[1];
		listExId[0] = new List();
		listExId[0].setName("EXTERNAL_ID");
		listExId[0].setValue("");

		// The payload nests one EXTERNAL_ID list with an empty value, holding two SDP_EXTERNAL_ID
		// entries numbered "1" and "2". Entry 1 carries the "90"-prefixed MSISDN and entry 2 the
		// IMSI.
		List[] listSDPExId = new List[2];
		listSDPExId[0] = new List();
		listSDPExId[0].setName("SDP_EXTERNAL_ID");
		listSDPExId[0].setValue("1");
		Attribute[] sdpAttrArr1 =
		{
				new Attribute("TYPE","MSISDN"),
				new Attribute("VALUE","90" + product.getGsmno().toString())
		};
		listSDPExId[0].setAttribute(sdpAttrArr1);

		listSDPExId[1] = new List();
		listSDPExId[1].setName("SDP_EXTERNAL_ID");
		listSDPExId[1].setValue("2");
		Attribute[] sdpAttrArr2 =
	    {
	        new Attribute("TYPE","IMSI"),
	        new Attribute("VALUE",imsi)
	    };

		listSDPExId[1].setAttribute(sdpAttrArr2);

		listExId[0].setList(listSDPExId);

		// The flat attributes and the nested external-id list together form the attribute part of
		// the request; execute puts them next to the header.
		TSOattributes tsoa = new TSOattributes(attributes,listExId);
		return tsoa;
	}

	/**
	 * Fill the header values for setTSOHeader method.
	 *
	 * @param product : {@link Product}
	 * @param uniqueID : Order Id
	 *
	 * @return TSOheader : {@link TSOheader}
	 *
	 */
	public TSOheader setTSOHeader(Product product, String uniqueID) throws AbiException{
		// Label and submit type are both ACCOUNT_CREATE, and priority and destination are fixed
		// values.
		TSOheader tsoh = new TSOheader();
		// Uses the same "90"-prefixed form as the MSISDN in the SDP_EXTERNAL_ID list, so both
		// parts of the request carry one number.
		tsoh.setMSISDN("90" + product.getGsmno().toString());
		tsoh.setOrderId(uniqueID);
		tsoh.setTSOlabel("ACCOUNT_CREATE");
		tsoh.setPriority(0);

		tsoh.setDestinationSystemId("19");
		tsoh.setSubmitTSO("ACCOUNT_CREATE");

		return tsoh;
	}

	/**
	 * Creates a 19-digit order ID by prefixing the product id with a fixed default.
	 *
	 * @param productId : {@link Product}'s id
	 * @return unique Order ID for TSOheader
	 */
	public String generateUniqueOrderID(String productId){
		String strDefault = "1160000000000000000";
		// Keeps enough leading characters of the default so the result is 19 long. For example, id
		// "12345" keeps the first 14 characters, giving "1160000000000012345". An id longer than
		// 19 characters makes the end index negative and throws StringIndexOutOfBoundsException.
		return strDefault.substring(0, 19-productId.length()) + productId;
	}

	/**
	 * The first call to return a non-empty value fixes the endpoint for the whole JVM, so later
	 * reference-data changes are not seen.
	 */
	private String getPortAddress() throws AbiException {
		if (END_POINT_ADDRESS == null || "".equals(END_POINT_ADDRESS)) {
			END_POINT_ADDRESS = getActiveReferenceDescriptionEnsureSingleEntry("MANAGE_SDPA_ACCOUNT_URL");
		}
    	return END_POINT_ADDRESS;
	}
	/**
	 * Cached the same way as the endpoint; its value is sent as the 4400_CALLBACK_URL attribute.
	 */
	private String getCallBackAddress() throws AbiException {
		if (CB_END_POINT_ADDRESS == null || "".equals(CB_END_POINT_ADDRESS)) {
			CB_END_POINT_ADDRESS = getActiveReferenceDescriptionEnsureSingleEntry("MANAGE_SDPA_ACCOUNT_CB_URL");
		}
    	return CB_END_POINT_ADDRESS;
	}

	/**
	 * Looks up the EJB on every call and returns its bill cycle string unchanged. Any failure,
	 * including a null BillCycle reaching the log line, is logged with the customer id and
	 * rethrown as is. The caller then wraps it in an AbiException.
	 */
	private String getBillCycle(Long customerId) throws Exception
	{
		try{
			CustomerOperations custOp = (CustomerOperations) AbiConnectionHelper.getToskaEJB("CustomerOperationsEJB");
			BillCycle billCycle = custOp.customerBillCycleRead(customerId);
			log.info("SDPA Billcycle for customerId:"+customerId.toString()+" billCycle:"+billCycle.getBillCycle());
			return billCycle.getBillCycle();
		}catch(Exception e){
			log.error("ERROR: InformSDPAStep getBillCycle CustomerID="+customerId.toString()+" icin Exception olustu.");
			logException(e);
			throw e;
		}
	}
}
