/*
 * Sends one SMS for each offer ID listed in the contracted options of the product's origin-type-1
 * rate plan. execute wraps process462, which splits the comma list and hands each offer ID to
 * sendSmsForContractedOptions. That method asks the SCME GetOffers service for the offer's
 * OF_COMET_PARAMS attribute, turns the "~"-separated value into push service XML and posts it
 * through the SMS dispatch stub. Failures below execute become an AbiException with id
 * SCME_SMS_EXCEPTION_ID, and execute logs it to the database instead of rethrowing it. Service
 * URLs and timeouts are read from reference data each time a stub is built.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.axis.client.Service;

import tr.com.accenture.www.assets.sdp.schema.SDPAttribute;
import tr.com.accenture.www.assets.sdp.schema.SDPOffer;
import tr.com.accenture.www.assets.sdp.schema.SDPProfile;
import tr.com.accenture.www.assets.sdp.schema.SDPServiceVariant;
import tr.com.accenture.www.assets.sdp.scm.GetOffers.GetOffersInputType;
import tr.com.accenture.www.assets.sdp.scm.GetOffers.GetOffersOutputType;
import tr.com.accenture.www.assets.sdp.scm.GetOffers.SDPGetOffersBindingStub;
import tr.com.sysabex.www.vasredirect.webservices.NIFRequestHandler.DispatchSMSImplStub;

public class HaydiGelStep extends AbstractStep {
	/**
	 * These are reference-data keys, not values: the URL and timeout are looked up through
	 * getActiveReferenceDescriptionEnsureSingleEntry each time a stub is built.
	 */
	private static final String GETOFFERS_URL = "SDPA_GETOFFERS_SERVICE_URL";
	private static final String GETOFFERS_TIMEOUT = "SDPA_GETOFFERS_SERVICE_TIMEOUT";
	private static final String SENDSMS_URL = "NIF_SENDSMS_SERVICE_URL";
	private static final String SENDSMS_TIMEOUT = "NIF_SENDSMS_SERVICE_TIMEOUT";
	private static final String OF_COMET_PARAMS = "OF_COMET_PARAMS";
	private static final String SEPARATOR = "~";
	private static final String OK = "OK";
	public static int SCME_SMS_EXCEPTION_ID = 2047;

	/**
	 * Criteria names pair by index with the value array built in getCometParamsFromScme, so
	 * LEGACY_OFFER_ID gets the offer ID and RetrieveType gets the retrieve mode; keep both arrays
	 * in the same order.
	 */
	String[] criteria = new String[] { "LEGACY_OFFER_ID", "RetrieveType" };

	String searchType = "GetOffersByExternalIDs";
	/**
	 * Overwritten by every successful GetOffers call; as an instance field it is shared by all
	 * executions on one step object.
	 */
	SDPOffer sdpOffer = null;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		try {
			String trxId = ctx.getTrxId();
			long trxStime = System.currentTimeMillis();
			Order order = ctx.getOrder();
			Product product = ctx.getProduct();
			Customer customer = ctx.getCustomer();
			// Reset at the start of each run; only a non-OK reply from the SMS service sets it to
			// true, and that case does not throw.
			setExceptionBaseFlow(false);

			log.debug(trxId + " process id 462 --> HaydiGelStep ");
			process462(customer, product, order, trxId);
			log.debug(trxId + "process id 462 HARCANAN SURE/MSEC: "
					+ (System.currentTimeMillis() - trxStime));
		}

		catch (AbiException e) {
			// Errors are logged to the database rather than rethrown, so the caller sees execute
			// return normally; an AbiException contributes its GUI description, any other
			// exception its message.
			log.error("An unexpected exception occured in process 462.", e);
			try {
				((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(
						ctx.getOrder(), ctx.getCustomer(), ctx.getProduct(), 1,
						"HaydiGelStep Sms Gonderiminde Hata Alindi:", "Msisdn:"
								+ ctx.getProduct().getGsmno() + " Error:"
								+ e.getGuiDescription(),
						new Integer(150), null);
			} catch (Exception ex) {
				// A failure while writing the log row is only written to the application log, so
				// nothing escapes execute.
				log.error(
						"An unexpected exception occured in insertLog, do nothing.",
						ex);
			}
		}

		catch (Exception e) {
			log.error("An unexpected exception occured in process 462.", e);
			try {
				((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(
						ctx.getOrder(), ctx.getCustomer(), ctx.getProduct(), 1,
						"HaydiGelStep Sms Gonderiminde Hata Alindi:", "Msisdn:"
								+ ctx.getProduct().getGsmno() + " Error:"
								+ e.getMessage(),
						new Integer(150), null);
			} catch (Exception ex) {
				log.error(
						"An unexpected exception occured in insertLog, do nothing.",
						ex);
			}
		}
	}

	/**
	 * Sends an SMS for each contracted option of the product's rate plan.
	 * 
	 * @param customer
	 * @param product
	 * @param order
	 * @param trxId
	 * @throws AbiException
	 */
	private void process462(Customer customer, Product product, Order order,
			String trxId) throws AbiException {
		try {
			// Only the rate plan of origin type 1 is considered; a missing plan or a null or empty
			// option list ends the step without sending anything.
			RatePlan rp = product.getRatePlanByOriginType(1);
			if (rp == null
					|| rp.getContractedOptions() == null
					|| "".equals(rp.getContractedOptions())) {
				return;
			}
			// StringTokenizer drops empty tokens, so "A,,B," yields just A and B; surrounding
			// whitespace stays part of a token.
			StringTokenizer strTokenizer = new StringTokenizer(rp
					.getContractedOptions(), ",");
			while (strTokenizer.hasMoreTokens()) {
				String offerId = strTokenizer.nextToken();
				// Offers are sent in list order and the first thrown failure propagates, so later
				// offers in the list get no SMS.
				sendSmsForContractedOptions(offerId, product.getGsmno(), order,
						customer, product);
			}
		} catch (AbiException e) {
			throw e;
		} catch (Exception e) {
			log.error("An unexpected exception occured in process 462.", e);
			// Anything that is not already an AbiException, such as a runtime error in the rate
			// plan lookup, is wrapped with the same exception id.
			throwHaydiGelException(SCME_SMS_EXCEPTION_ID, e.getMessage());
		}
	}

	/**
	 * Builds the SMS for the given offer from its SCME parameters and sends it.
	 * 
	 * @param offerId
	 * @param gsmNo
	 * @param order
	 * @param customer
	 * @param product
	 * @throws AbiException
	 */
	private void sendSmsForContractedOptions(String offerId,
			Long gsmNo, Order order, Customer customer, Product product)
			throws AbiException {
		try {
			// A null here means the call succeeded but no service variant of the offer carries a
			// non-empty OF_COMET_PARAMS; other failures have already thrown.
			String cometParams = getCometParamsFromScme(offerId);

			if (cometParams != null) {
				String content = buildSmsContent(cometParams, gsmNo);

				if (content != null) {
					// A new stub is built per offer, so a change to the reference URL or timeout
					// applies to the next SMS; a bad URL or a non-numeric timeout lands in the
					// generic catch below.
					DispatchSMSImplStub dispatchSMSImplStub = new DispatchSMSImplStub(
							new URL(
									getActiveReferenceDescriptionEnsureSingleEntry(SENDSMS_URL)),
							new Service());

					dispatchSMSImplStub.setTimeout(Integer
							.parseInt(getActiveReferenceDescriptionEnsureSingleEntry(SENDSMS_TIMEOUT)));

					// Only the exact string "OK" counts as success; anything else, including null,
					// takes the unsuccessful branch.
					String output = dispatchSMSImplStub.dispatchSMS(content);

					String channel = "";
					String uid = "";
					String logText = "";
					String logDetail = "";

					// Channel and user stay empty strings when the order has no entry user or
					// channel.
					if (order.getEntryUser() != null
							&& order.getEntryUser().getChannel() != null) {
						channel = order.getEntryUser().getChannel().getId()
								.toString();
					}

					if (order.getEntryUser() != null) {
						uid = order.getEntryUser().getUsername();
					}

					if (!OK.equals(output)) {
						// A failed dispatch marks the exception base flow and is logged, but does
						// not throw, so the remaining offers are still processed.
						setExceptionBaseFlow(true);
					
						logText = "Parameters for msisdn: "
								+ gsmNo.toString();

						logDetail = "Sendsms UNSUCCESSFUL, EntryUser: " + uid
								+ " EntryChannel: " + channel + " Error: "
								+ output + " Content: " + content;
					} else {
						logText = "Parameters for msisdn:"
								+ gsmNo.toString();
						logDetail = "Sendsms SUCCESSFUL, EntryUser: " + uid
								+ " EntryChannel: " + channel + " Content:"
								+ content;
					}
					
					// The log row is written for success and failure alike; a failed insert is
					// only logged and does not change the SMS result.
					try {

						((JDBCCustomerOperationsDAO) customerOperationsDAO)
								.insertLog(order, customer, product, 1,
										logText, logDetail, new Integer(
												150), null);
					} catch (Exception e) {
						log
								.error(
										"An unexpected exception occured in insertLog, do nothing.",
										e);
					}

					

				} else {
					throwHaydiGelException(SCME_SMS_EXCEPTION_ID, "buildSmsContent service returned null.");
				}
			} else {
				throwHaydiGelException(SCME_SMS_EXCEPTION_ID, "getCometParamsFromScme service returned null. Check tariff is well defined in SCME service catalog.");
			}
		} catch (AbiException e) {
			throw e;
		} catch (Exception e) {
			log.error(
					"An unexpected exception occured in sendSmsForContractedOptions.",
					e);
			// The original exception reaches only the application log; the AbiException carries a
			// fixed message.
			throwHaydiGelException(SCME_SMS_EXCEPTION_ID, "An unexpected exception occured in sendSmsForContractedOptions.");
		}
	}

	/**
	 * Reads the OF_COMET_PARAMS attribute of the offer from SCME.
	 * 
	 * @param offerId
	 * @throws AbiException
	 */
	private String getCometParamsFromScme(String offerId)
			throws AbiException {

		SDPAttribute sdpAttribute = null;

		// Paired by position with criteria: the offer ID is the LEGACY_OFFER_ID value and the
		// second entry is the RetrieveType value.
		String[] value = new String[] { offerId,
		"WithChildWithProfileWithoutMask" };
		try {
			SDPGetOffersBindingStub bindingStub = new SDPGetOffersBindingStub(
					new URL(
							getActiveReferenceDescriptionEnsureSingleEntry(GETOFFERS_URL)),
							new Service());
			bindingStub.setTimeout(Integer
					.parseInt(getActiveReferenceDescriptionEnsureSingleEntry(GETOFFERS_TIMEOUT)));

			GetOffersInputType getOffersInputType = new GetOffersInputType(
					searchType, value, criteria);

			log.debug("Calling SCME getOffers with searchType: " + searchType
					+ ", criteria: " + criteria[0].toString() + "-"
					+ criteria[1].toString() + ", value: "
					+ value[0].toString() + "-" + value[1].toString());

			GetOffersOutputType output = bindingStub
					.SDPGetOffers(getOffersInputType);

			if (output != null) {

				// Status code "0" is the only success value; any other code is logged with its
				// error code and description and then thrown.
				if ("0".equals(output.getStatusCode())) {

					// Only the first returned offer is used, and only the first profile of each
					// service variant is searched; an empty array here throws and is reported
					// through the generic catch.
					sdpOffer = output.getArrayOfSDPOffer()[0];

					for (SDPServiceVariant servVariant : sdpOffer
							.getServiceVariantCollection()) {
						SDPProfile sdpProfile = servVariant
								.getProfileCollection()[0];
						HashMap<String, SDPAttribute> sdpAttributeMap = mapSDPProfileAttributes(sdpProfile);

						// The first variant, in collection order, whose profile has the attribute
						// wins.
						if (sdpAttributeMap.containsKey(OF_COMET_PARAMS)) {
							sdpAttribute = sdpAttributeMap.get(OF_COMET_PARAMS);
							log.info("sdpAttribute returned:"
									+ sdpAttribute.getValue());
							return sdpAttribute.getValue();
						}
					}

				} else {
					log
							.error("SCME getOffers service returned statuscode : "
									+ output.getStatusCode()
									+ ", errorCode: "
									+ output.getErrorCode()
									+ ", errorDesc: "
									+ output.getErrorDescription());

					throwHaydiGelException(SCME_SMS_EXCEPTION_ID, "SDPGetOffers returned error--> ErrorCode:"
							+ output.getErrorCode()
							+ " errorDescription: "
							+ output.getErrorDescription());
				}
			} else {
				throwHaydiGelException(SCME_SMS_EXCEPTION_ID, "Returned output from SDPGetOffers service is null.");
			}
		} catch (AbiException e) {
			throw e;
		} catch (Exception e) {
			log.error("An unexpected exception occured in getCometParamsFromScme.",e);
			throwHaydiGelException(SCME_SMS_EXCEPTION_ID, "An unexpected exception occured in getCometParamsFromScme");
		}
		// Reached only when the call succeeded but no variant carried the attribute; the caller
		// treats this null as an error.
		return null;
	}

	/**
	 * Maps attributes by detail name, skipping null attributes and those with a null or empty
	 * value, so an empty OF_COMET_PARAMS counts as absent; on duplicate names the later attribute
	 * replaces the earlier one.
	 */
	private HashMap<String, SDPAttribute> mapSDPProfileAttributes(
			SDPProfile sdpProfile) throws Exception {
		HashMap<String, SDPAttribute> sdpAttributeMap = new HashMap<String, SDPAttribute>();

		for (SDPAttribute sdpAttribute : sdpProfile.getAttributeCollection()) {
			if (sdpAttribute == null || sdpAttribute.getValue() == null
					|| "".equals(sdpAttribute.getValue())) {

				continue;
			}
			sdpAttributeMap.put(sdpAttribute.getDetailName(), sdpAttribute);

		}
		return sdpAttributeMap;
	}

	/**
	 * Builds the push service XML from the "~"-separated comet parameters.
	 * 
	 * @param cometParams
	 * @param gsmNo
	 * @throws Exception
	 */
	private String buildSmsContent(String cometParams, Long gsmNo)
			throws Exception {
		String content = null;

		log.info("buildSmsContent starting value:" + cometParams);

		// Consecutive separators collapse, so "A~~B~C" gives three tokens A, B, C; fewer than
		// three tokens makes param[2] throw ArrayIndexOutOfBoundsException, which the caller
		// wraps.
		StringTokenizer strTokenizer = new StringTokenizer(cometParams,
				SEPARATOR);
		int i = 0;
		String[] param = new String[strTokenizer.countTokens()];
		while (strTokenizer.hasMoreTokens()) {
			param[i] = strTokenizer.nextToken();
			i++;
		}

		// param[0] fills both DST_MSISDN and MSG_CODE, param[1] is the message text and param[2]
		// the service id; tokens after the third are ignored. For "A~B~C" the SMS goes to A with
		// text B under service C, and SRC_MSISDN is the product's own number.
		if (param != null) {
			// Token values are XML-escaped before they are concatenated into the XML.
			content = "<PUSHSERVICE>"
					+ "<VERSION>1.0</VERSION>" + "<CSPS_SERVICE_ID>"
					+ escapeXml(param[2]) + "</CSPS_SERVICE_ID>" + "<ROUTE_OBJECT_LIST>"
					+ "<SMS>" + "<MSG_ID>" + generateMsgId(gsmNo) + "</MSG_ID>"
					+ "<MSG_DATE>"
					+ new SimpleDateFormat("ddMMyyHHmmss").format(new Date())
					+ "</MSG_DATE>" + "<SRC_MSISDN>" + gsmNo.toString()
					+ "</SRC_MSISDN>" + "<DST_MSISDN>" + escapeXml(param[0])
					+ "</DST_MSISDN>" + "<CONTENT>" + escapeXml(param[1]) + "</CONTENT>"
					+ "<MSG_CODE>" + escapeXml(param[0]) + "</MSG_CODE>" + "<XSER></XSER>"
					+ "</SMS>" + "</ROUTE_OBJECT_LIST>" + "</PUSHSERVICE>";

			log.info("buildSmsContent content value:" + content);

		}
		return content;
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		// Returns the NEEDS_QUEUE constant inherited from AbstractStep whatever the context holds.
		return NEEDS_QUEUE;
	}

	private String generateMsgId(Long gsmNo) {
		// Concatenates the prefix 116, the number and the current time as HHmmss; for 5001112233
		// at 14:05:09 it gives 1165001112233140509.
		String msgId = "116" + gsmNo.toString()
				+ new SimpleDateFormat("HHmmss").format(new Date()).toString();
		return msgId;
	}

	private static String escapeXml(String s) {
		// Ampersands are replaced first so the entities produced for < and > are not escaped
		// again; "a<b&c" becomes "a&lt;b&amp;c".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void throwHaydiGelException(int errorNo, String guiDescription)
			throws AbiException {
		// Builds an AbiException with the given id, GUI text and a try count of 3, then throws it;
		// callers rely on control not returning from here.
		AbiException ae = new AbiException();
		ae.setId(errorNo);
		ae.setGuiDescription(guiDescription);
		ae.setTryCount(3);
		throw AbiException.asAbiException(ae);
	}

}
