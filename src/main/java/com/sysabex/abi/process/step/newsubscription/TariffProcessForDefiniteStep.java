/*
 * Sends one tariff order for a new subscription or port-in to the tariff management flow web
 * service, which answers on a callback address. execute hands the context's product, customer and
 * order to tariffProcessForDefiniteStep. That method fills in missing external customer and
 * contract ids, and builds the optional-service array from the order's origin-type-1 rate plan. It
 * then builds the header and the tariff from the remote tariff query EJB and makes one SOAP
 * process call. Endpoint and callback URLs are read from reference data once and cached in static
 * fields shared by all instances.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.oracle.xmlns.SRE11G.BO_FL4205_TariffOrderTransform_EBS.BO_FL4205_TariffOrder_EBS.BO_FL4205_TariffOrder_EBSBindingStub;
import com.oracle.xmlns.SRE11G.BO_FL4205_TariffOrderTransform_EBS.BO_FL4205_TariffOrder_EBS.Bo_fl4205_tarifforder_ebs_client_epLocator;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.ralvara.tariffapi.data.beans.OptionalService;
import com.ralvara.tariffapi.data.beans.Tariff;
import com.ralvara.tariffapi.service.ejb.TariffQueryRemote;
import com.ralvara.tariffapi.service.ejb.impl.CustomerDiscountedMsisdnInformation;
import com.ralvara.tariffapi.service.ejb.impl.CustomerOptionalService;
import com.ralvara.tariffapi.service.ejb.impl.Header;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.xml.rpc.ServiceException;

/**
 * Sends the tariff order of a new subscription or an incoming port-in
 * to the tariff management flow web service.
 */
public class TariffProcessForDefiniteStep extends AbstractStep {

	String tariffChannelReference;

	/**
	 * Reference name used to look up the channel operation id sent to the tariff management flow.
	 */
	String tariffChannelOperationReference;

	/**
	 * Set from the context at the start of execute so every log line of this run carries the
	 * transaction id.
	 */
	String trxId;

	/**
	 * Cached by getPortAddress; being static, the first successful lookup is reused by every
	 * instance of this step.
	 */
	private static String END_POINT_ADDRESS;

	private static String CALLBACK_ADDRESS;

	/**
	 * Header operation name used when the order type id is 1; any other order type gets
	 * PORTIN_OPERATION.
	 */
	private static String NEWSUBSCRIPTION_OPERATION = "Yeni Tesis";

	private static String PORTIN_OPERATION = "Numara Tasima Gelen Abone" ;

	public TariffProcessForDefiniteStep() {
		super();
	}

	public TariffProcessForDefiniteStep(String channelReference, String channelOperationReference) {
		super();

		tariffChannelReference = channelReference;
		tariffChannelOperationReference = channelOperationReference;

	}

	/* (non-Javadoc)
	 * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
	 */
	public void execute(ProcessContext ctx) throws AbiException {

		// Taken from the context before any work so the timing and error logs of this call can be
		// matched to one transaction.
		this.trxId=ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(this.trxId + " process " + " --> "
				+ TariffProcessForDefiniteStep.class.getSimpleName());		

		this.tariffProcessForDefiniteStep(ctx.getProduct(), ctx.getCustomer(), ctx.getOrder(), this.trxId);		

		log.debug(this.trxId + "process " + TariffProcessForDefiniteStep.class.getSimpleName() 
				+ " HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	/**
	 * Returns the NEEDS_QUEUE constant whatever the context holds.
	 */
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	/**
	 * Fills each external id that is absent, empty or zero by looking it up for the product, so
	 * later steps can read the BSCS contract id directly; when the product has no external details
	 * nothing is filled.
	 */
	private void checkCustomerIds(Product product) throws AbiException
	{
		if(product.getProductExternalDetails()!=null){
			if(product.getProductExternalDetails().getCrmNcst()==null ||
					product.getProductExternalDetails().getCrmNcst().equals("")){
				product.getProductExternalDetails().setCrmNcst((long) findUdbCustomerId(product));
			}
			if(product.getProductExternalDetails().getCrmNprd()==null ||
					product.getProductExternalDetails().getCrmNprd().equals("")){
				product.getProductExternalDetails().setCrmNprd((long) findUdbProductId(product));
			}
			if(product.getProductExternalDetails().getBscsCustomerId()==null
					||product.getProductExternalDetails().getBscsCustomerId().intValue()==0){
				product.getProductExternalDetails().setBscsCustomerId(findBscsCustomerId(product));
			}
			if(product.getProductExternalDetails().getBscsContractId()==null || 
					product.getProductExternalDetails().getBscsContractId().intValue()==0){
				product.getProductExternalDetails().setBscsContractId(findBscsContractId(product));
			}
		}
	}


	private void tariffProcessForDefiniteStep(Product product,
			Customer customer, Order order, String trx) throws AbiException {

		try
		{
			// Resolved before the stub is built; a badly formed URL surfaces as
			// MalformedURLException and is rethrown as AbiException.
			String url = this.getPortAddress();

			BO_FL4205_TariffOrder_EBSBindingStub binding = (BO_FL4205_TariffOrder_EBSBindingStub) 
			new Bo_fl4205_tarifforder_ebs_client_epLocator().getBO_FL4205_TariffOrder_EBS_pt(
					new java.net.URL(url));

			// Call timeout comes from reference data and must parse as an integer; otherwise
			// NumberFormatException reaches the generic catch below.
			binding.setTimeout(Integer.valueOf(getActiveReferenceDescriptionEnsureSingleEntry("TARIFF_MANAGEMENT_FLOW_TIMEOUT")));

			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - after binding");

			String callbackUrl = this.getCallBackAddress();// String callbackUrl


			// Must run before coIdText is read so the contract id used for coId has been filled in
			// when it was missing.
			this.checkCustomerIds(product);
			// Requires the order to have an entry user with an application, whose id selects which
			// channel operation id the reference table returns.
			int chnOprId = getReferenceId(tariffChannelOperationReference,
					order.getEntryUser().getApplication().getId());// Integer chnOprId
			String coIdText = product.getProductExternalDetails() != null
					? String.valueOf(product.getProductExternalDetails().getBscsContractId())
					: String.valueOf(findBscsContractId(product));
			int coId = Integer.valueOf(coIdText);// Integer coId
			int companyId = 0;
			boolean controlOnly = false;
			boolean correction = false;
			Calendar correctionDate = null;

			// The tariff order is always built from the rate plan of origin type 1; without one
			// the order cannot be sent.
			RatePlan rp = product.getRatePlanByOriginType(1);
			if (rp == null)
				throw new AbiException("No rate plan of origin type 1 found for product " + product.getId());

			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - after rateplan");

			CustomerOptionalService[] customerOptionalServices;

			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - before options");

			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - rt.getThreeNumberOptFromString control");

			String[] msisdns = null;
			int len = 0;
			// The three-number option string is comma separated, so "5321,5322" yields two
			// discounted MSISDNs.
			if (rp != null && rp.getThreeNumberOptFromVector()!= null )  {		
				msisdns = rp.getThreeNumberOptFromVector().split(",");
			}

			len = (rp.getServiceCode() == null ) ? 0 :  rp.getServiceCode().length;

			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - rt.getOptionalServiceCode().length()= "
						+ new Integer(len));

			// One extra slot is reserved for the discounted-MSISDN option. For example, two
			// service codes plus a three-number option give an array of 3, with services at 0 and
			// 1 and the discounted option at 2.
			if (rp.getThreeNumberOptFromVector() != null)
				len = len + 1;

			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - len= " + new Integer(len));

			customerOptionalServices = new CustomerOptionalService[len];

			int i = 0;
			if(rp.getServiceCode() != null ){				
				for (int k = 0; k < rp.getServiceCode().length; k++) {
					CustomerOptionalService co = new CustomerOptionalService();
					co
					.setOfferId(String
							.valueOf(rp.getServiceCode()[k]
							                             .getId()));

					co.setContracted(this.isContracted(rp.getContractedOptionList(),co
							.getOfferId()));

					customerOptionalServices[i++] = co;
				}
			}

			// The discounted-MSISDN option has no offer id of its own, so it is taken from the
			// first tariff option the remote EJB returns for this rate plan and channel operation.
			if (rp.getThreeNumberOptFromVector() != null) {
				CustomerOptionalService co = new CustomerOptionalService();			
				String offerId = "";

				CustomerDiscountedMsisdnInformation cmd = new CustomerDiscountedMsisdnInformation();
				cmd.setDiscountedMsisdns(msisdns);

				try
				{
					//make sure that offerId is retrieved from tariff infrastructure
					@SuppressWarnings("unchecked")
					List<OptionalService> mList = getTariffQueryRemoteEJB().
					findTariffOptionsByChnOprId(rp.getId().toString(), chnOprId);

					if(mList != null && mList.size()>0 ){
						Iterator iterator = mList.iterator();
						OptionalService oService;
						if(iterator.hasNext()){
							oService=(OptionalService)iterator.next();
							offerId = oService.getOfferId();
						}
					}

					// Used only as a check: if the list was empty offerId is still "" and parsing
					// fails. Like any other lookup failure, this becomes AbiException code 18 in
					// the catch below.
					Integer.parseInt(offerId);
				}
				catch(Exception e)
				{
					this.logException(e);
					throw new AbiException(18,"Secilen tarifeye (offerid="+rp.getId().toString()+") karsilik Tarife Altyapisindan tanim okunamadi.");
				}

				co.setOfferId(offerId);
				co.setCustomerDiscountedMsisdnInformation(cmd);
				co.setContracted(this.isContracted(rp.getContractedOptionList(),co.getOfferId()));

				customerOptionalServices[i++] = co;
			}			


			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - before handicap");

			boolean executeImmediate = false;
			boolean forceOfflineChange = false;
			boolean forceOnlineChange = false;
			int handicapReason;
			String username = "";

			if(order.getEntryUser()!=null)
				username = order.getEntryUser().getUsername();

			// Param4 holds comma-separated numeric handicap codes but only the first is sent, so
			// "3,7" gives handicapReason 3; a non-numeric token throws and is converted to
			// AbiException.
			if (rp.getParam4() != null && !"".equals(rp.getParam4())) {
				StringTokenizer strTokenizer = new StringTokenizer(rp.getParam4(), ",");
				int[] handyCapsCodes = new int[strTokenizer.countTokens()];
				int h = 0;
				while (strTokenizer.hasMoreTokens())
					handyCapsCodes[h++] = Integer.parseInt(strTokenizer.nextToken());
				handicapReason = handyCapsCodes[0];// we are sending only one value listwise
			} else {
				handicapReason = 0;
			}

			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - before header");

			Calendar cal = Calendar.getInstance();

			// Header time is the order's entry date when known, otherwise the current time.
			if(order.getEntryDate()!=null)
				cal.setTime(order.getEntryDate());
			else 
				cal.setTime(new java.util.Date());

			String operationName = "";                   

			if (order.getOrderType().getId().intValue() == 1)  
				operationName = NEWSUBSCRIPTION_OPERATION;
			else 
				operationName = PORTIN_OPERATION;
			
		

			// Transaction id is the product id left-padded from the fixed prefix to 19 digits,
			// then parsed as a Long.
			Long transactionId=Long.valueOf(generateUniqueOrderID(product.getId().toString()));
			Header header = new Header("ABI", 
					cal, 
					operationName, 
					order.getId().toString(), 
					transactionId,
					username);

			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - after header");

			boolean locked = true;
			String msisdn = product.getGsmno().toString();
			int oaIslemTipi = 0;
			String prorateReasonDesc = null;
			int prorateReasonId = 0;
			boolean redundantIgnored = false;

			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - before tariff");

			// Customer TM code, PRG code, SC code, stype, VPN status and online flag come from the
			// remote tariff definition. The TM code is the rate plan's old rate plan code.
			Tariff tt = getTariffQueryRemoteEJB().findTariffByTariffOffer(rp.getId().toString());

			com.ralvara.tariffapi.service.ejb.impl.Tariff processTariff
			= new com.ralvara.tariffapi.service.ejb.impl.Tariff();

			processTariff.setOfferId(rp.getId().toString());// String offerId
			processTariff.setTmCode(rp.getOldRatePlanCode());
			processTariff.setCustomerTmCode(tt.getCustomerTmCode());
			processTariff.setPaymentType(product.getPaymentType());
			processTariff.setPrgCode(tt.getPrgCode());
			processTariff.setScCode(tt.getScCode());
			processTariff.setStype(tt.getStype());
			processTariff.setVpnStatus(tt.getVpnStatus());
			processTariff.setOnline(tt.isOnline());//boolean isOnline

			if (log.isDebugEnabled())
				log.debug("TariffProcessForDefiniteStep prepaireInputParameters - before process call");

			String mode = null;
			// Company id 0, no control-only or correction run, locked true and a null mode are
			// fixed here; only the collected ids, options, handicap, header, MSISDN and tariff
			// vary per order.
			binding.process(callbackUrl, chnOprId, coId, companyId,
					controlOnly, correction, correctionDate,
					customerOptionalServices, executeImmediate,
					forceOfflineChange, forceOnlineChange, handicapReason,
					header, locked, mode, msisdn,
					oaIslemTipi, prorateReasonDesc, prorateReasonId,
					redundantIgnored, processTariff);

		}catch(MalformedURLException e1)
		{
			log.fatal(trx+" MalformedURLException while calling TariffManagement Process: "+e1);
			throw new AbiException(e1.getMessage());
		}
		catch(RemoteException e2)
		{
			log.fatal(trx+" RemoteException while calling TariffManagement Process: "+e2.getMessage());
			throw new AbiException(e2.getMessage());
		}
		catch(ServiceException e3)
		{
			log.fatal(trx+" ServiceException while calling TariffManagement Process: "+e3.getMessage());
			throw new AbiException(e3.getMessage());
		}
		catch(AbiException e4)
		{
			// Caught before the generic Exception branch so an AbiException keeps its own code,
			// such as 18, instead of being rewrapped with only its message.
			log.fatal(trx+" AbiException while calling TariffManagement Process: "+e4.getMessage());
			throw e4;
		}
		catch(Exception e5)
		{
			log.fatal(trx+" Exception while calling TariffManagement Process: "+e5.getMessage());
			throw new AbiException(e5.getMessage());
		}
	}

	/**
	 * Compares offerId with a list of Options that is already contracted
	 * Returns true if given offerId is already contracted. Otherwise, returns false
	 * @param options
	 * @param offerId
	 * @return true for already contracted option. false otherwise.
	 */
	private boolean isContracted(Option[] options, String offerId) {
		// A null option list or offer id counts as not contracted.
		if(options == null || offerId == null){
			return false;
		}

		for(Option currentOption:options){
			// Option ids are compared by their string form, because offer ids here are strings.
			if (currentOption.getId() != null && offerId.equals(String.valueOf(currentOption.getId()))) 
				return true;
		}
		return false;
	}



	/**
	 * Builds a new WebLogic JNDI context on every call and closes it in finally once the lookup
	 * returns. A lookup failure goes through throwAsAbiExc and, if that returns, null is returned.
	 */
	private TariffQueryRemote getTariffQueryRemoteEJB() throws AbiException 
	{
		TariffQueryRemote tariffQueryRemote = null;
		try {
			Properties properties = new Properties();
			properties.put(Context.INITIAL_CONTEXT_FACTORY,
					"weblogic.jndi.WLInitialContextFactory");
			properties.put(Context.PROVIDER_URL,
					AbiConnectionHelper.TARIFFAPI_PROVIDER_URL);
			Context ctx = new InitialContext(properties);
			try {
				Object objref = ctx
				.lookup("TariffQuery#com.ralvara.tariffapi.service.ejb.TariffQueryRemote");// interface classının fqndsi
				tariffQueryRemote = (TariffQueryRemote) objref;
			} finally {
				ctx.close();
			}

		} catch (Exception e) {
			throwAsAbiExc(e);
		}
		return tariffQueryRemote;
	}	
	/**
	 * Reads the reference description for the given reference name and application id and parses
	 * it as an integer. A missing description raises AbiException code 18, and a non-numeric one
	 * throws NumberFormatException.
	 */
	private static Integer getReferenceId(String referenceValue, int referenceValueId) throws AbiException
	{
		String referenceDesc=null;
		JDBCReferenceOperationsDAO rhelper=new JDBCReferenceOperationsDAO();
		referenceDesc=rhelper.getReferenceInfo(referenceValue, Long.parseLong(referenceValueId+"")).getDesc();
		Integer referenceId=null;
		if(referenceDesc==null)
			throw new AbiException(18," TREFERENCE."+referenceValue+" de\u011feri i\u00e7in "
					+referenceValueId+" de\u011ferinin tan\u0131mlanmam\u0131\u015f.Tan\u0131mlanmas\u0131 gerekiyor");

		referenceId=Integer.parseInt(referenceDesc);
		return referenceId;       
	}



	/**
	 * Reads the endpoint from reference data only while the cached value is null or empty, so
	 * later calls skip the lookup.
	 */
	private String getPortAddress() throws AbiException {
		if (END_POINT_ADDRESS == null || "".equals(END_POINT_ADDRESS))
			END_POINT_ADDRESS = getActiveReferenceDescriptionEnsureSingleEntry("TARIFF_MANAGEMENT_FLOW_URL");

		return END_POINT_ADDRESS;
	}

	private String getCallBackAddress() throws AbiException {
		if (CALLBACK_ADDRESS == null || "".equals(CALLBACK_ADDRESS))
			CALLBACK_ADDRESS = getActiveReferenceDescriptionEnsureSingleEntry("TARIFF_MANAGEMENT_FLOW_CB_URL");

		return CALLBACK_ADDRESS;
	}

	/**
	 * productId must be at most 19 characters, or substring throws. For "12345" the first 14
	 * characters of the prefix are kept, giving "11600000000000" + "12345", 19 characters in all.
	 */
	public String generateUniqueOrderID(String productId)
	{ 
		String strDefault = "1160000000000000000"; 		 		
		String uniqueOrderId = strDefault.substring(0,(19-productId.length()))+productId;   

		return uniqueOrderId;

	}	

}
