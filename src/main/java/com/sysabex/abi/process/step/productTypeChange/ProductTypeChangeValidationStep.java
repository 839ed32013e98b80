/*
 * Validates a product type change order for one product by running a fixed chain of checks against
 * remote services, EJBs and DAOs. The first failing check records an error id and error code on
 * the product's flow status, marks the step as an exception flow and returns. When a remote call
 * itself fails, most checks throw an AbiException with id 18 instead. The product currently
 * registered for the number is fetched once in execute. It supplies the current product type to
 * the canDo check and to the blocking-service check, both of which compare it with the requested
 * type from getToskaProductId. Checks run in a fixed order, so when several would fail, only the
 * first one's error is reported.
 */
package com.sysabex.abi.process.step.productTypeChange;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.GetSubscriptionsInputType;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.GetSubscriptionsOutputType;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.SDPGetSubscriptionsBindingStub;
import com.accenture.www.assets.sdp.sm.GetSubscriptions.SDPGetSubscriptionsServiceLocator;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.sysabex.abi.dao.jdbc.productTypeChange.JDBCProductTypeChangeDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.productTypeChange.ProductTypeChangeDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.VasService;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.toska.ProductUtilOperationsClient;
import com.sysabex.serman.tarman.data.model.TmChangeReq;
import com.sysabex.serman.tarman.service.ejb.TmBeanRemote;
import com.sysabex.serman.tarman.service.ejb.TmReportBeanRemote;
import com.sysabex.toska.ejb.BlackBerryOperations;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.dai.post.CustomerDAI;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.ejb.vas.VasOperations;
import com.sysabex.toska.model.BBCometCanDo;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.VASService;
import com.sysabex.toska.model.subscription.Operation;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;
import com.sysabex.toska.util.ToskaConfigurator;
import com.ralvara.baca.ortakpaketler.service.ejb.impl.SharedPackResult;
import com.ralvara.baca.ortakpaketler.service.ejb.impl.SharedUserQueryServiceEjbPortBindingStub;
import com.ralvara.baca.ortakpaketler.service.ejb.impl.SharedUserQueryServiceEjbServiceLocator;
import com.ralvara.tariffapi.service.ejb.TariffChangeRemote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.xml.rpc.ServiceException;

/**
 * Step in the order workflow; the shared flow-status and exception-flow handling comes from
 * AbstractControlStep.
 */
public class ProductTypeChangeValidationStep extends AbstractControlStep
{
	/**
	 * Request ids sent to canDo. canDoPrerequest picks one from the pair of current and requested
	 * product type ids, such as 5 to 34 for the first constant.
	 */
	public static final String CANDO_PREREQUEST_HSCD2POSTMGB = "CHNGPRDT_HSCSD2MGB";
	public static final String CANDO_PREREQUEST_POSTMGB2HSCD = "CHNGPRDT_MGB2HSCSD";
	public static final String CANDO_PREREQUEST_HSCSD2POSTM2M = "CHNGPRDT_HSCSD2POSTM2M";
	public static final String CANDO_PREREQUEST_HSCD2POSTGSM = "CHNGPRDT_HSCSD2POSTGSM";
	public static final String CANDO_PREREQUEST_HSCSD2GSMPOS = "CHNGPRDT_HSCSD2GSMPOS";
	public static final String CANDO_PREREQUEST_POSTM2M2HSCSD = "CHNGPRDT_POSTM2M2HSCSD";
	public static final String CANDO_PREREQUEST_POSTM2M2POSTGSM = "CHNGPRDT_POSTM2M2POSTGSM";
	public static final String CANDO_PREREQUEST_POSTM2M2MGB = "CHNGPRDT_POSTM2M2MGB";
	public static final String CANDO_PREREQUEST_POSTM2M2GSMPOS = "CHNGPRDT_POSTM2M2GSMPOS";
	public static final String CANDO_PREREQUEST_POSTMGB2POSTM2M = "CHNGPRDT_MGB2POSTM2M";
	public static final String CANDO_PREREQUEST_POSTMGB2POSTGSM = "CHNGPRDT_MGB2POSTGSM";
	public static final String CANDO_PREREQUEST_POSTMGB2GSMPOS = "CHNGPRDT_MGB2GSMPOS";
	public static final String CANDO_PREREQUEST_POSTGSM2HSCSD = "CHNGPRDT_POSTGSM2HSCSD";
	public static final String CANDO_PREREQUEST_POSTGSM2POSTM2M = "CHNGPRDT_POSTGSM2POSTM2M";
	public static final String CANDO_PREREQUEST_POSTGSM2MGB = "CHNGPRDT_POSTGSM2MGB";
	public static final String CANDO_PREREQUEST_POSTGSM2GSMPOS = "CHNGPRDT_POSTGSM2GSMPOS";
	public static final String CANDO_PREREQUEST_GSMPOS2POSTM2M = "CHNGPRDT_GSMPOS2POSTM2M";
	public static final String CANDO_PREREQUEST_GSMPOS2POSTGSM = "CHNGPRDT_GSMPOS2POSTGSM";
	public static final String CANDO_PREREQUEST_GSMPOS2HSCSD = "CHNGPRDT_GSMPOS2HSCSD";
	public static final String CANDO_PREREQUEST_GSMPOS2MGB = "CHNGPRDT_GSMPOS2MGB";

	private static final String CANDO_MGB2HSCSD_REQUEST_ID = "54";

	private static final String CANDO_HSCSD2MGB_REQUEST_ID = "55";

	public static final int TOTEM_CONTROL_ONLY_TRUE = 1;

	public static final int TOTEM_CHANNEL_OPERATION_ID = 72;

	/**
	 * Order type ids compared with the first waiting order in checkWaitingOrders; each maps to its
	 * own error id there, and 116 is also the order type passed in by execute.
	 */
	public static final int BASIC_CONV_ORDER_TYPE_ID = 15;

	public static final int PORT_IN_ORDER_TYPE_ID = 20;

	public static final int PORT_OUT_ORDER_TYPE_ID = 21;

	public static final int NEW_SUBS_ORDER_TYPE_ID = 1;

	public static final int TAKE_OVER_ORDER_TYPE_ID = 17;

	public static final int PRODUCT_TYPE_CHANGE_ORDER_TYPE_ID = 116;

	/**
	 * Both DAOs are created per step instance, so each instance talks to the database through its
	 * own JDBC-backed objects.
	 */
	protected ProductTypeChangeDAO productTypeChangeDAO = new JDBCProductTypeChangeDAO();

	protected WorkflowOperationsDAO workflowOperationsDAO = new JDBCWorkflowOperationsDAO();

	/**
	 * Static, so the SDP query address read by getPortAddress is shared by every instance once it
	 * has been filled.
	 */
	private static String END_POINT_ADDRESS;
	
	/**
	 * Loaded when the class initialises; a missing bundle or key throws MissingResourceException
	 * and the class fails to load.
	 */
	public static ResourceBundle props = PropertyResourceBundle.getBundle("ApplicationServers");
	/**
	 * JNDI provider address used by getTmReportBeanEJB when it builds its InitialContext.
	 */
	public static String ATOM_PROVIDER_URL = props.getString("ATOM_PROVIDER_URL");
	/**
	 * Read once at class load and set as the endpoint of the shared-user web service in
	 * isSharedGprs.
	 */
	private static final String ENDPOINT_URL = ToskaConfigurator.getProperty("BACA_ENDPOINT_URL");

	@Override
	public void execute(ProcessContext ctx) throws AbiException
	{
		// The transaction id is used in log lines and passed on to checkCando and
		// productTypeServiceValidation.
		String trxId = ctx.getTrxId();
		log.debug("ProductTypeChangeValidationStep.execute - \torder id   = " + ctx.getOrder().getId() + "product id = " + ctx.getProduct().getId());

		// Start time for the elapsed-milliseconds log line, which is written only when every check
		// passes.
		long trxStime = System.currentTimeMillis();
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		// String form of the number, reused by the UDB and shared GPRS checks; the other checks
		// build it again from the product.
		String msisdn = product.getGsmno().toString();
		Customer customer = ctx.getCustomer();
		User user = order.getEntryUser();
		String sdpaService;
		// The first three checks return the concatenated names of services that block the change,
		// or an empty string when there are none. A non-empty result sets error 695 and stores the
		// names on the product as a VasService description.
		sdpaService = checkSDPASubscriptions(product);
		if (sdpaService.length() > 0)
		{
			VasService srv = new VasService();
			srv.setDescription(sdpaService);
			product.setVasService(srv);
			product.getFlowStatus().setExceptionId(new Integer(695));
			product.getFlowStatus().setErrorCode(Integer.toString(695));
			setExceptionBaseFlow(true);
			log.debug("ProductTypeChangeValidationStep:checkSDPASubscriptions hata");
			return;
		}
			
			// Same handling as the subscription check: any listed service blocks the change with
			// error 695.
			String service = checkXBOXServices(product);
			if (service.length() > 0)
			{
				VasService srv = new VasService();
				srv.setDescription(service);
				product.setVasService(srv);
				product.getFlowStatus().setExceptionId(new Integer(695));
				product.getFlowStatus().setErrorCode(Integer.toString(695));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:checkXBOXServices hata");
				return;
			}
			
			// Active VAS services found through the VAS EJB also block the change with error 695.
			String aAbiService = checkAhmetAbiServices(product, user);
			if (aAbiService.length() > 0)
			{
				VasService srv = new VasService();
				srv.setDescription(aAbiService);
				product.setVasService(srv);
				product.getFlowStatus().setExceptionId(new Integer(695));
				product.getFlowStatus().setErrorCode(Integer.toString(695));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:checkAhmetAbiServices hata");
				return;
			}
			
			GSM currentProduct = null;
			try
			{
				// The currently registered product must be a GSM; a lookup failure or a failed
				// cast is turned into an AbiException with id 18 and thrown, not recorded as a
				// flow error.
				currentProduct = (GSM) ProductUtilOperationsClient.getProductByMSISDN(product.getGsmno().toString());

			}
			catch (Exception e)
			{
				AbiException ae = new AbiException();
				ae.setId(18);
				ae.setGuiDescription("ProductTypeChangeValidationStep: metodunda hata:");
				log.error(product.getId() +"nolu " + "ProductTypeChangeValidationStep " + product.getGsmno().toString() + " nolu msisdn icin hata:" + e.toString());
				throw ae;
			}
			
	
			try
			{

				checkUdbProductActive(msisdn);

			}
			catch (AbiException e)
			{
				// Only AbiException id 241 stops the step, with error 679; an AbiException with
				// any other id is caught here and validation goes on.
				if (e.getId() == 241 )
				{
					product.getFlowStatus().setExceptionId(new Integer(679));
					product.getFlowStatus().setErrorCode(Integer.toString(679));
					setExceptionBaseFlow(true);
					log.debug("ProductTypeChangeValidationStep:checkFraudAction hata");
					return;
				}
			}
		
			
			// isSharedGprs reduces the remote return code to 0 to 3. 1 gives 680, 2 gives 2086, 3
			// gives 686, and 0 continues.
			int sharedGprsCell = isSharedGprs(msisdn);
			// HATA CIKTI
			if (sharedGprsCell == 1)
			{
				product.getFlowStatus().setExceptionId(new Integer(680));
				product.getFlowStatus().setErrorCode(Integer.toString(680));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:isSharedGprs hata");
				return;
			}
			
			if (sharedGprsCell == 2)
			{
				product.getFlowStatus().setExceptionId(new Integer(2086));
				product.getFlowStatus().setErrorCode(Integer.toString(2086));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:isSharedGprs hata");
				return;
			}
			if (sharedGprsCell == 3)
			{
				product.getFlowStatus().setExceptionId(new Integer(686));
				product.getFlowStatus().setErrorCode(Integer.toString(686));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:isSharedGprs hata");
				return;
			}
			
			 // A false result from the dual-number check stops the step with error 681.
			 if (!productOperationsDAO.ctrlDualNumber(product, order))
			 {
					product.getFlowStatus().setExceptionId(new Integer(681));
					product.getFlowStatus().setErrorCode(Integer.toString(681));
					log.debug("ProductTypeChangeValidationStep:ctrlDualNumber hata");
					setExceptionBaseFlow(true);
					return;
			 }
			
			boolean blacklist = false;
			try
			{
				// An exception from the blacklist lookup is only logged, so blacklist stays false
				// and validation continues.
				blacklist = isInBlackList(order, product, 3);

			}
			catch (Exception e)
			{
				log.error("ProductTypeChangeValidationStep:blacklist", e);
			}
			if (blacklist)
			{
				product.getFlowStatus().setExceptionId(new Integer(682));
				product.getFlowStatus().setErrorCode(Integer.toString(682));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:isInBlackList hata");
				return;
			}
			
			// A true result from the fraud-action DAO query blocks with 683.
			if (checkFraudAction(product))
			{
				product.getFlowStatus().setExceptionId(new Integer(683));
				product.getFlowStatus().setErrorCode(Integer.toString(683));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:checkFraudAction hata");
				return;
			}
			
			// True means canDo returned at least one row with status 1, which blocks with 684;
			// canDo errors are thrown rather than flagged.
			if (checkCando(product, currentProduct, trxId))
			{
				product.getFlowStatus().setExceptionId(new Integer(684));
				product.getFlowStatus().setErrorCode(Integer.toString(684));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:canDo hata");
				return;
			}
			
			// A true result from the deactivation DAO query blocks with 685.
			if (checkDeactivation(product))
			{
				product.getFlowStatus().setExceptionId(new Integer(685));
				product.getFlowStatus().setErrorCode(Integer.toString(685));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:checkDeactivation hata");
				return;
			}
			
			// Any non-blank answer from the number-change query blocks with 687.
			if (checkNumberChange(product))
			{
				product.getFlowStatus().setExceptionId(new Integer(687));
				product.getFlowStatus().setErrorCode(Integer.toString(687));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:checkNumberChange hata");
				return;
			}
			
			// checkTariffRequest also returns true when its own lookup fails, so a pending tariff
			// request and a failed lookup both give 2084.
			if (checkTariffRequest(product))
			{
				product.getFlowStatus().setExceptionId(new Integer(2084));
				product.getFlowStatus().setErrorCode(Integer.toString(2084));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:checkTariffRequest hata");
				return;
			}
			
			// The returned Integer is already the error id to record; null means no waiting order
			// or a waiting order of an unmapped type.
			Integer error = checkWaitingOrders(product.getGsmno().toString(), PRODUCT_TYPE_CHANGE_ORDER_TYPE_ID, product);
			if (error != null)
			{
				product.getFlowStatus().setExceptionId(error);
				product.getFlowStatus().setErrorCode(error.toString());
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:checkWaitingOrders hata");
				return;
			}
			
			// The meaning is inverted compared with the other DAO checks: here a false result from
			// the DAO is the failing case, error 688.
			if (!checkTakeOverRequest(product))
			{
				product.getFlowStatus().setExceptionId(new Integer(688));
				product.getFlowStatus().setErrorCode(Integer.toString(688));
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:checkTakeOverRequest hata");
				return;
			}
			
			// A non-null result is a readable message naming the blocking contract services; it is
			// stored as the error description along with error 2085.
			String errorDesc = productTypeServiceValidation(product, currentProduct, trxId, user, customer);
			if (errorDesc != null)
			{
				product.getFlowStatus().setExceptionId(new Integer(2085));
				product.getFlowStatus().setErrorCode(Integer.toString(2085));
				product.getFlowStatus().setErrorDescription(errorDesc);
				setExceptionBaseFlow(true);
				log.debug("ProductTypeChangeValidationStep:productTypeServiceValidation hata");
				return;
			}
			
			log.debug(trxId + " icin " + "ProductTypeChangeValidationStep " + " HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	/**
	 * Passes the DAO's take-over answer through unchanged; execute treats true as passing.
	 */
	private boolean checkTakeOverRequest(Product product) throws AbiException
	{
		String msisdn = product.getGsmno().toString();
		boolean retVal = productTypeChangeDAO.checkTakeOverRequest(msisdn);
		if (retVal)
			return true;
		else
			return false;
	}

	/**
	 * Queries the shared GPRS service for the given number and maps its return code.
	 * 
	 * @param gsmNo
	 * @return 1, 2 or 3 depending on the shared user return code, otherwise 0
	 * @throws AbiException
	 */
	private static int isSharedGprs(String gsmNo) throws AbiException
	{
		// The service's numeric return code is reduced to 0, 1, 2 or 3 for execute to map onto
		// error ids.
		log.debug("attempt to isSharedGprs , gsmNo:" + gsmNo);
		SharedPackResult sharedPackResult = null;
		try
		{

			SharedUserQueryServiceEjbServiceLocator serviceLocator = new SharedUserQueryServiceEjbServiceLocator();
			serviceLocator.setSharedUserQueryServiceEjbPortEndpointAddress(ENDPOINT_URL);
			// A new locator and stub are built on every call; nothing is cached between calls.
			SharedUserQueryServiceEjbPortBindingStub binding = (SharedUserQueryServiceEjbPortBindingStub) serviceLocator.getSharedUserQueryServiceEjbPort();
			// Time out after a minute
			binding.setTimeout(60000);
			// Only the number is sent; the first argument is passed as null.
			sharedPackResult = binding.isSharedUser(null, gsmNo);

			log.debug("isSharedGprs , sharedPackResult:" + (sharedPackResult != null ? sharedPackResult.getReturnCode() : "null"));
			// Codes are tested in order, so the first matching branch wins. For example, 5 gives
			// 1, 4 gives 2, 10 gives 3, and an unlisted code such as 9 falls through to 0.
			if (sharedPackResult.getReturnCode() == 0)
				return 0;
			else if (sharedPackResult.getReturnCode() == 1 || sharedPackResult.getReturnCode() == 3 || sharedPackResult.getReturnCode() == 5 || sharedPackResult.getReturnCode() == 7
					|| sharedPackResult.getReturnCode() == 8)
				return 1;
			else if (sharedPackResult.getReturnCode() == 2 || sharedPackResult.getReturnCode() == 4 || sharedPackResult.getReturnCode() == 6 || sharedPackResult.getReturnCode() == 7)
				return 2;
			else if (sharedPackResult.getReturnCode() == 10)
				return 3;
			return 0;
		}
		catch (Exception e)
		{
			// Any failure, including a timeout from the one-minute limit, is logged and rethrown
			// as AbiException id 18.
			logException(e, null);
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription("ProductTypeChangeValidationStep isSharedGprs metodunda hata: ");
			log.error(gsmNo + " icin " + "ProductTypeChangeValidationStep isSharedGprs metodunda hata:" + e.toString());
			throw ae;
		}
	}

	/**
	 * Passes the DAO's fraud-action answer through unchanged; true blocks the change.
	 */
	private boolean checkFraudAction(Product product) throws AbiException
	{
		String msisdn = product.getGsmno().toString();
		boolean retCode = productTypeChangeDAO.checkFraudAction(msisdn);
		if (retCode)
			return true;
		else
			return false;
	}

	/**
	 * Asks the canDo service whether the number may move from its current product type to the
	 * requested one, and returns true when at least one campaign row blocks the change.
	 */
	private boolean checkCando(Product product, GSM currentProduct, String trx) throws AbiException
	{
		ArrayList result = null;
		String res = "";
		HashMap hmap = null;
		BlackBerryOperations blackBerryOperations;
		String msisdn = product.getGsmno().toString();
		try
		{
			blackBerryOperations = (BlackBerryOperations) AbiConnectionHelper.getToskaEJB("BlackBerryOperationsEJB");
			String canDoRequestId = null;
			// Converts the requested product into its type id, which is paired with the current
			// GSM's type.
			int newProductType = getToskaProductId(product);
			// A pair with no entry in canDoPrerequest, such as 1 to 1, yields an empty request id,
			// and that empty id is still sent.
			canDoRequestId = canDoPrerequest(currentProduct.getType(), newProductType);
			hmap = blackBerryOperations.canDo(msisdn, "", canDoRequestId);
		}
		catch (Exception e)
		{
			// Failures while resolving the EJB or calling canDo are wrapped as AbiException id 18.
			log.error("productId=" + product.getId() + " ProductTypeChangeValidationStep step: Error while calling blackBerryOperations.canDo(...): " + e);
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ProductTypeChangeValidationStep step: Error while calling blackBerryOperations.canDo(...): ");
			throw ae;
		}

		// Any error code other than "e0000", including a missing one, throws id 18 with the
		// returned code and message in the GUI description.
		String errorCode = (String) hmap.get("errorcode");
		if (!"e0000".equals(errorCode))
		{
			String errorMsg = (String) hmap.get("errmsg");
			String msg = "productId=" + product.getId() + " ERROR in CanDo method: ErrorCode = " + errorCode + " - ErrorMsg = " + errorMsg;
			AbiException ae = new AbiException(18);
			ae.setGuiDescription(msg);
			log.error(trx + msg);
			throw ae;
		}

		else if (hmap.get("Cando_Array") != null)
		{
			// A missing Cando_Array is treated as no block and returns false through the final
			// else.
			result = (ArrayList) hmap.get("Cando_Array");
			Iterator canDoIter = result.iterator();
			boolean hasCampaign = false;

			res = "#";
			while (canDoIter.hasNext())
			{
				BBCometCanDo row = (BBCometCanDo) canDoIter.next();
				// Status -1 throws at once, even if earlier rows already set hasCampaign.
				if (row.getStatus() == -1)
				{
					res = "CanDo için sorgulamada hata. Status -1 geldi. Lütfen tekrar deneyiniz.";
					String message = "productId=" + product.getId() + " , " + trx + " ProductTypeChangeValidationStep: " + res;
					log.error(message);
					AbiException ae = new AbiException(message);
					ae.setGuiDescription(res);
					throw ae;
				}
				else if (row.getStatus() == 1)
				{
					// res collects the blocking campaign codes for logging only. For rows with
					// statuses 0 and 1, where the second has campaign code X, res ends as "#X;"
					// and the method returns true.
					res += row.getCampaigncode() + ";";
					log.debug(trx + " ProductTypeChangeValidationStep: " + res);
					hasCampaign = true;
				}

			}

			if (hasCampaign)
				return true;
			else
				return false;
		}
		else
			return false;
	}

	/**
	 * Passes the DAO's deactivation answer through unchanged; true blocks the change.
	 */
	private boolean checkDeactivation(Product product) throws AbiException
	{
		String msisdn = product.getGsmno().toString();
		boolean retVal = productTypeChangeDAO.checkDeactivation(msisdn);
		if (retVal)
			return true;
		else
			return false;
	}

	/**
	 * Returns true when a pending tariff change exists for the contract, and also when the lookup
	 * fails.
	 */
	private boolean checkTariffRequest(Product product) throws AbiException
	{
		boolean retVal = false;

		log.debug("checkTariffRequest");
		TmChangeReq tmch = null;
		try
		{
			// The BSCS contract id is narrowed to int by the cast, so an id above
			// Integer.MAX_VALUE wraps before it is sent.
			tmch = getTmReportBeanEJB().getPendingRequest((int) product.getProductExternalDetails().getBscsContractId().longValue(), product.getGsmno().toString());
			log.debug(product.getGsmno() + " checkTariffRequest getPendingRequest for coId:" + String.valueOf(product.getProductExternalDetails().getBscsContractId()));
			if (tmch != null)
			{
				log.debug(product.getGsmno() + " checkTariffRequest getPendingRequest tmch is not null.");
				log.debug(product.getGsmno() + " checkTariffRequest getPendingRequest tmch.getId: " + String.valueOf(tmch.getId()) + " tmch.getStatus:" + tmch.getStatus());
			}
			else
			{
				log.debug(product.getGsmno() + " checkTariffRequest getPendingRequest tmch is null.");
			}
			// The request counts as pending only with a positive id and a status of P, MP or SP,
			// compared ignoring case. A null status raises an exception here, which the catch
			// below turns into true.
			if ((tmch != null) && (tmch.getId() > 0) && (tmch.getStatus().equalsIgnoreCase("P")
					|| tmch.getStatus().equalsIgnoreCase("MP") || tmch.getStatus().equalsIgnoreCase("SP")))
			{
				log.debug(product.getGsmno() + " PendingTariffChangeValidation TmChangeReq status:" + tmch.getStatus());
				retVal = true;
			}
		}
		catch (Exception ex)
		{
			// Failing closed means execute blocks the order with 2084 whenever the tariff service
			// cannot be reached.
			retVal = true;
			log.error("checkTariffRequest", ex);
		}

		log.debug("checkTariffRequest : " + retVal);
		return retVal;
	}

	private boolean checkSharedGprsRequest(Product product) throws AbiException
	{
		String msisdn = product.getGsmno().toString();
		long contractId = product.getProductExternalDetails().getBscsContractId();
		boolean retVal = productTypeChangeDAO.checkSharedGprsReq(msisdn, contractId);
		if (retVal)
			return true;
		else
			return false;
	}

	private boolean checkNumberChange(Product product) throws AbiException
	{
		try
		{
			// Queries resource availability through the CustomerDAI EJB, passing operation code
			// "2" and the argument 2 as they stand.
			CustomerDAI customerDAIOperations = (CustomerDAI) AbiConnectionHelper.getToskaEJB("CustomerDAIEJB");
			String msisdn = product.getGsmno().toString();
			Operation oper = new Operation();
			oper.setCode("2");
			String retVal = customerDAIOperations.readResourceAvailableInfoUnifiedNew(oper, msisdn, 2);
			// Any non-blank answer counts as a number change in progress; a null answer throws and
			// is wrapped as id 18 below.
			if (retVal.trim().length() > 0)
				return true;
			else
				return false;
		}
		catch (Exception e)
		{
			logException(e, null);
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription("ProductTypeChangeValidationStep checkNumberChange metodunda hata:");
			log.error(product.getId() + " nolu productId " + "ProductTypeChangeValidationStep checkNumberChange metodunda hata: " + e.toString());
			throw ae;
		}
	}

	private boolean isTariffChange(Order order, String transactionId, Product product) throws AbiException
	{
		try
		{
			getTariffChangeRemoteEJB();
			String gsmNo = String.valueOf(order.getProducts()[0].getGsmno());
			String ratePlanId = String.valueOf(order.getProducts()[0].getRatePlan().getId());
			String userName = order.getEntryUser().getUsername();
			String retTariff = null;
			log.debug("ProductTypeChangeValidationStep->changeTariff" + " gsmNo: " + gsmNo + " ratePlanId: " + ratePlanId + " userName: " + userName);
			log.debug("ProductTypeChangeValidationStep isTariffChange geri donen retTariff: " + retTariff);
			if (retTariff != null)
			{
				int pos = retTariff.indexOf("-");
				String result = retTariff.substring(0, pos);
				if ("0".equals(result))
					return true;
				else
					return false;
			}
			return true;
		}
		catch (Exception e)
		{
			logException(e, null);
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription("ProductTypeChangeValidationStep isTariffChange metodunda hata:");
			log.error(product.getId() + " ProductTypeChangeValidationStep isTariffChange metodunda hata: " + e.toString());
			throw ae;
		}
	}

	private String parseTotemErrorMessage(String retTariff)
	{
		String keyword = "Detail Message :Sysabex Tarife Sistemi : Hata";
		int pos = retTariff.indexOf(keyword);
		if (pos == -1)
			return retTariff;
		return retTariff.substring(pos + keyword.length(), retTariff.length() - 1);
	}

	/**
	 * Looks for other orders waiting on the same number and converts the type of the first one
	 * into an error id.
	 */
	private Integer checkWaitingOrders(String msisdn, Integer orderTypeID, Product product) throws AbiException
	{
		Integer errorCode = null;
		// The current product id is passed along with the number and order type; a null or empty
		// list means nothing is waiting.
		List waitingList = workflowOperationsDAO.checkOtherOrdersWaiting(msisdn, orderTypeID, product.getId());
		if (waitingList != null && waitingList.size() > 0)
		{
			// Only the first waiting order is examined. Types 116, 15, 1, 20, 21 and 17 map to
			// 690, 691, 692, 693, 694 and 688; any other type returns null and lets validation
			// continue.
			int waitingOrderType = ((Option) waitingList.get(0)).getId();
			if (waitingOrderType == ProductTypeChangeValidationStep.PRODUCT_TYPE_CHANGE_ORDER_TYPE_ID)
				errorCode = new Integer(690);
			else if (waitingOrderType == ProductTypeChangeValidationStep.BASIC_CONV_ORDER_TYPE_ID)
				errorCode = new Integer(691);
			else if (waitingOrderType == ProductTypeChangeValidationStep.NEW_SUBS_ORDER_TYPE_ID)
				errorCode = new Integer(692);
			else if (waitingOrderType == ProductTypeChangeValidationStep.PORT_IN_ORDER_TYPE_ID)
				errorCode = new Integer(693);
			else if (waitingOrderType == ProductTypeChangeValidationStep.PORT_OUT_ORDER_TYPE_ID)
				errorCode = new Integer(694);
			else if (waitingOrderType == ProductTypeChangeValidationStep.TAKE_OVER_ORDER_TYPE_ID)
				errorCode = new Integer(688);
		}
		return errorCode;
	}
	
	/**
	 * Returns the concatenated descriptions of the number's Xbox services, or an empty string when
	 * none block.
	 */
	private String checkXBOXServices(Product product) throws AbiException
	{
		String retStr = "";
		String msisdn = product.getGsmno().toString();
		try
		{
			ProductOperations productOperations = (ProductOperations) AbiConnectionHelper.getToskaEJB("ProductOperationsEJB");
			Vector serviceList = productOperations.getXboxServices(msisdn);
			// A single entry whose ctypeprd is "9" is let through with an empty result. In every
			// other case each entry's serviceDesc is appended with no separator, so an empty list
			// gives "".
			if (serviceList.size() == 1 && (HashMap) serviceList.get(0) != null && ((HashMap) serviceList.get(0)).get("ctypeprd").equals("9"))
			{
				retStr = "";
				log.debug("ProductTypeChangeValidationStep checkXBOXServices yeni konrole girdim. ctypeprd: " + ((HashMap) serviceList.get(0)).get("ctypeprd"));
			}
			else
			{
				for (int i = 0; i < serviceList.size(); i++)
				{
					HashMap service = (HashMap) serviceList.get(i);
					retStr += (String) service.get("serviceDesc");
				}
				log.debug("ProductTypeChangeValidationStep checkXBOXServices eski konroldeyim.");
			}

			log.debug("ProductTypeChangeValidationStep checkXBOXServices bitti.");
			return retStr;
		}
		catch (Exception e)
		{
			// Any failure, including a missing ctypeprd key in the single-entry case, becomes
			// AbiException id 18.
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription("ProductTypeChangeValidationStep:checkXBOXServices metodunda hata:");
			log.error(product.getId() + " nolu product " + "ProductTypeChangeValidationStep:checkXBOXServices hata:" + e.toString());
			throw ae;
		}

	}
	
	/**
	 * Asks the VAS EJB for the product's active services and concatenates their descriptions with
	 * no separator; an empty string means none are active.
	 */
	private String checkAhmetAbiServices(Product product, User user) throws AbiException
	{
		String retStr = "";
		try
		{
			VasOperations vasOperations = (VasOperations) AbiConnectionHelper.getToskaEJB("VasOperationsEJB");
			GSM toskaProduct = new UnifiedGSM();
			toskaProduct.setGsmNumber(product.getGsmno().toString());
			// The lookup product is identified both by number and by the CRM product id from the
			// external details.
			toskaProduct.setId(product.getProductExternalDetails().getCrmNprd());
			com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();
			toskaUser.setUid(user.getUsername());
			// The query runs as the order's entry user, with the channel set to 1.
			toskaUser.setChannel(1);
			Vector serviceList = vasOperations.getActiveServices(toskaProduct, toskaUser);
			for (int i = 0; i < serviceList.size(); i++)
			{
				VASService vasService = (VASService) serviceList.get(i);
				retStr += vasService.getDescription();
			}
			return retStr;
		}
		catch (Exception e)
		{
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription("ProductTypeChangeValidationStep:checkAhmetAbiServices metodunda hata:");
			log.error(product.getId() + " nolu product " + "ProductTypeChangeValidationStep:checkAhmetAbiServices hata:" + e.toString());
			throw ae;
		}

	}
	
	/**
	 * Fetches every SDP subscription for the number and returns their names joined with no
	 * separator, or "" when the array is null or empty.
	 */
	private String checkSDPASubscriptions(Product product) throws AbiException
	{
		SDPGetSubscriptionsServiceLocator serviceLocator;
		SDPGetSubscriptionsBindingStub binding = null;
		String retStr = "";
		// The query value is the stored number with "90" put in front; the stored number itself is
		// not changed.
		String msisdn = "90" + product.getGsmno().toString();

		try
		{
			serviceLocator = new SDPGetSubscriptionsServiceLocator();
			// The endpoint comes from getPortAddress, which reads it from reference data only on
			// first use.
			serviceLocator.setSDPGetSubscriptionsPortTypeEndpointAddress(getPortAddress());
			binding = (SDPGetSubscriptionsBindingStub) serviceLocator.getSDPGetSubscriptionsPortType();
		}
		catch (ServiceException e)
		{
			// Failure to create the stub is wrapped as id 18 before any request is sent.
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription("ProductTypeChangeValidationStep:checkSDPASubscriptions metodunda hata:");
			log.error(product.getId() + " nolu " + "ProductTypeChangeValidationStep:checkSDPASubscriptions hata:" + e.toString());
			throw ae;
		}
		binding.setTimeout(60000);
		// Time out after a minute
		GetSubscriptionsOutputType value = null;
		try
		{
			GetSubscriptionsInputType inputVar = new com.accenture.www.assets.sdp.sm.GetSubscriptions.GetSubscriptionsInputType();
			inputVar.setSearchCriteria(new java.lang.String[] { "MSISDN", "RetrieveType" });
			inputVar.setSearchType("GetAllSubscriptionsByMSISDN");
			// Values line up by position with the search criteria above: the number goes with
			// MSISDN and the retrieve option goes with RetrieveType.
			inputVar.setSearchValue(new java.lang.String[] { msisdn, "WithoutChildWithoutProfileWithoutMask" });
			value = binding.SDPGetSubscriptions(inputVar);

			SDPSubscription serviceArray[] = value.getArrayOfSDPSubscription();
			if (serviceArray != null && serviceArray.length > 0)
			{
				for (int i = 0; i < serviceArray.length; i++)
				{
					SDPSubscription service = serviceArray[i];
					retStr += service.getName();
				}
				return retStr;
			}
			return retStr;

		}
		catch (Exception e)
		{
			// A service fault, a timeout or a null response all end here as id 18.
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription("ProductTypeChangeValidationStep:checkSDPASubscriptions metodunda hata:");
			log.error(product.getId() + "nolu " + "ProductTypeChangeValidationStep:checkSDPASubscriptions " + msisdn + " nolu msisdn icin hata:" + e.toString());
			throw ae;
		}
	}
	
	/**
	 * Returns the SDP query address, loading it once into the static field; a null or empty stored
	 * value is looked up again on the next call.
	 */
	private String getPortAddress() throws AbiException
	{
		if (END_POINT_ADDRESS == null || "".equals(END_POINT_ADDRESS))
		{
			END_POINT_ADDRESS = getActiveReferenceDescriptionEnsureSingleEntry("SDPA_QUERY_SERVICE_URL");
		}
		return END_POINT_ADDRESS;
	}
	
	public static TmBeanRemote getTmBeanEJB() throws Exception
	{
		try
		{
			Properties env = new Properties();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
			env.put(Context.PROVIDER_URL, ATOM_PROVIDER_URL);
			InitialContext ic = new InitialContext(env);
			TmBeanRemote remote = (TmBeanRemote) ic.lookup("TmBean#com.sysabex.serman.tarman.service.ejb.TmBeanRemote");
			return remote;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	private TariffChangeRemote getTariffChangeRemoteEJB() throws Exception
	{
		TariffChangeRemote tariffChangeRemote = null;
		try
		{
			tariffChangeRemote = (TariffChangeRemote) AbiConnectionHelper.getAtomEJB("TariffQuery#com.ralvara.tariffapi.service.ejb.TariffQueryRemote");
		}
		catch (Exception e)
		{
			log.error("getTariffQueryRemoteEJB", e);
			throw e;
		}
		return tariffChangeRemote;
	}
	
	/**
	 * Looks up the tariff report bean through a new JNDI context on ATOM_PROVIDER_URL for each
	 * call.
	 */
	public static TmReportBeanRemote getTmReportBeanEJB() throws Exception
	{
		try
		{
			Properties env = new Properties();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
			env.put(Context.PROVIDER_URL, ATOM_PROVIDER_URL);
			InitialContext ic = new InitialContext(env);
			try
			{
				TmReportBeanRemote remote = (TmReportBeanRemote) ic.lookup("TmReportBean#com.sysabex.serman.tarman.service.ejb.TmReportBeanRemote");
				return remote;
			}
			finally
			{
				// The context is closed in finally after the lookup, whether the lookup succeeds
				// or fails; the remote reference is returned after the close.
				ic.close();
			}
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	/**
	 * Returns a message naming the contract's active services that block this change of type, or
	 * null when none do.
	 */
	private String productTypeServiceValidation(Product product, GSM currentProduct, String transactionId, User user, Customer customer) throws AbiException 
	{
		String errorCodeDesc =null; 
		String serviceDesc=null;
		LIST_CONTRACT li=null;
		CONTRACT_IDENTIFIER ci = null;
		HashMap<Integer,String> contractServices=null;
		ArrayList<Integer> productTypeServiceValidationList=null;
		int newProductType = getToskaProductId(product);
		// A PersonalCustomer counts as customer type 2, and any other customer as 1, for the DAO
		// lookup below.
		int customerType = (customer instanceof PersonalCustomer)?2:1;
		try
		{
			contractServices = new HashMap<Integer,String>();
			UCAPIOperations ucapiOperations = (UCAPIOperations) AbiConnectionHelper.getEJB("UCAPIOperationsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
			UcapiHeaderToska uht = new UcapiHeaderToska();
			uht.setTransactionId(transactionId);
			uht.setUserId(user.getUsername());
			ci = new CONTRACT_IDENTIFIER();
			// The contract id goes through toString and parseInt, so a value outside int range
			// throws NumberFormatException and ends as id 18.
			ci.setCONTRACT_ID(Integer.parseInt(product.getProductExternalDetails().getBscsContractId().toString()));
			li = ucapiOperations.readContract(ci, "LIST_SERVICE", uht);
			LIST_SERVICE[] servicesArray = li.getLIST_SERVICE();
			for(int i = 0; i < servicesArray.length; i++)
			{
				LIST_SERVICE service = servicesArray[i];
				// Only services with EL_STATUS "a" are kept, keyed by SNCODE; a repeated SNCODE
				// keeps the last description read.
				if ("a".equals(service.getEL_STATUS()))
				{
					contractServices.put(service.getSERVICE_IDENTIFIER().getSNCODE(),service.getSERVICE_IDENTIFIER().getDESCRIPTION());
				}
			}
		}
		catch (Exception e) 
		{
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription("ProductTypeChangeValidationStep:productTypeServiceValidation metodunda hata:");
			log.error(product.getId() + "nolu " + "ProductTypeChangeValidationStep:productTypeServiceValidation " + product.getGsmno().toString() + " nolu msisdn icin hata:" + e.toString());
			throw ae;
		}
		try
		{
			// The DAO returns the SNCODEs that block a move between this pair of types for the
			// given payment type and customer type.
			productTypeServiceValidationList = (ArrayList<Integer>) productTypeChangeDAO.productTypeServiceValidationList(currentProduct.getType(), newProductType, product.getPaymentType(), customerType);
			for (Integer sncode : productTypeServiceValidationList)
			{
				// Descriptions are joined with single spaces in list order. With contract services
				// 101 "A" and 202 "B" and a blocking list of [202, 303], serviceDesc becomes "B".
				if (contractServices.get(sncode)!=null)
				{
					if (serviceDesc==null)
						serviceDesc=contractServices.get(sncode);
					else
						serviceDesc+=" "+ contractServices.get(sncode);
				} 
			}
		}
		catch (Exception e)
		{
			AbiException ae = new AbiException();
			ae.setId(18);
			ae.setGuiDescription("ProductTypeChangeValidationStep:productTypeServiceValidation metodunda hata:");
			log.error(product.getId() + "nolu " + "ProductTypeChangeValidationStep:productTypeServiceValidation " + product.getGsmno().toString() + " nolu msisdn icin hata:" + e.toString());
			throw ae;
		}
		// With serviceDesc null the method returns null, which execute reads as passing.
		if (serviceDesc!=null) errorCodeDesc = "Bu numaranin " + serviceDesc + "'lerinden dolayi UTD islemi yapilamamaktadir. Lutfen once bu servislerin kendi platformlarindan iptalini saglayiniz." ;
		return  errorCodeDesc;
	}
	
	/**
	 * Maps the requested product class to a type id: PostPaidGsm 1, Hsds 5, GsmPos 7, PostPaidMbb
	 * 34, PostPaidM2M 78. The first instanceof that matches wins, and any other class defaults to
	 * 1.
	 */
	private static int getToskaProductId(Product abiProduct)
	{
		int productTypeId = 1;
		if (abiProduct instanceof PostPaidGsm)
		{
			productTypeId = 1;
		}
		else if (abiProduct instanceof Hsds)
		{
			productTypeId = 5;
		}
		else if (abiProduct instanceof GsmPos)
		{
			productTypeId = 7;
		}
		else if (abiProduct instanceof PostPaidMbb)
		{
			productTypeId = 34;
		}
		else if (abiProduct instanceof PostPaidM2M)
		{
			productTypeId = 78;
		}
		return productTypeId;
	}
	
	/**
	 * Covers all 20 ordered pairs of different ids among 1, 5, 7, 34 and 78. For example, current
	 * 34 and new 1 give CHNGPRDT_MGB2POSTGSM.
	 */
	private static String canDoPrerequest(int currentProductType, int newProductType)
	{
		String prerequest = "";
		if (currentProductType == 5 && newProductType == 34)
			prerequest = CANDO_PREREQUEST_HSCD2POSTMGB;
		else if (currentProductType == 5 && newProductType == 78)
			prerequest = CANDO_PREREQUEST_HSCSD2POSTM2M;
		else if (currentProductType == 5 && newProductType == 1)
			prerequest = CANDO_PREREQUEST_HSCD2POSTGSM;
		else if (currentProductType == 5 && newProductType == 7)
			prerequest = CANDO_PREREQUEST_HSCSD2GSMPOS;
		else if (currentProductType == 78 && newProductType == 5)
			prerequest = CANDO_PREREQUEST_POSTM2M2HSCSD;
		else if (currentProductType == 78 && newProductType == 34)
			prerequest = CANDO_PREREQUEST_POSTM2M2MGB;
		else if (currentProductType == 78 && newProductType == 1)
			prerequest = CANDO_PREREQUEST_POSTM2M2POSTGSM;
		else if (currentProductType == 78 && newProductType == 7)
			prerequest = CANDO_PREREQUEST_POSTM2M2GSMPOS;
		else if (currentProductType == 34 && newProductType == 5)
			prerequest = CANDO_PREREQUEST_POSTMGB2HSCD;
		else if (currentProductType == 34 && newProductType == 78)
			prerequest = CANDO_PREREQUEST_POSTMGB2POSTM2M;
		else if (currentProductType == 34 && newProductType == 1)
			prerequest = CANDO_PREREQUEST_POSTMGB2POSTGSM;
		else if (currentProductType == 34 && newProductType == 7)
			prerequest = CANDO_PREREQUEST_POSTMGB2GSMPOS;
		else if (currentProductType == 1 && newProductType == 5)
			prerequest = CANDO_PREREQUEST_POSTGSM2HSCSD;
		else if (currentProductType == 1 && newProductType == 78)
			prerequest = CANDO_PREREQUEST_POSTGSM2POSTM2M;
		else if (currentProductType == 1 && newProductType == 34)
			prerequest = CANDO_PREREQUEST_POSTGSM2MGB;
		else if (currentProductType == 1 && newProductType == 7)
			prerequest = CANDO_PREREQUEST_POSTGSM2GSMPOS;
		else if (currentProductType == 7 && newProductType == 78)
			prerequest = CANDO_PREREQUEST_GSMPOS2POSTM2M;
		else if (currentProductType == 7 && newProductType == 1)
			prerequest = CANDO_PREREQUEST_GSMPOS2POSTGSM;
		else if (currentProductType == 7 && newProductType == 5)
			prerequest = CANDO_PREREQUEST_GSMPOS2HSCSD;
		else if (currentProductType == 7 && newProductType == 34)
			prerequest = CANDO_PREREQUEST_GSMPOS2MGB;
		// A same-type pair or an unknown id leaves the result as the empty string.
		return prerequest;
	}
}
