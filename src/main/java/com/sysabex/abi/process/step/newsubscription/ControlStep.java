/*
 * Runs the pre-checks for a new-subscription product and stops the step with an AbiException at
 * the first rule the product breaks. execute passes the order, customer, product and transaction
 * id from the context to process8. process8 normalizes formats, calls
 * processControlNewSubscription, and turns a false result into an exception carrying the product's
 * flow-status error code. The control method runs its checks in a fixed order: forbidden GSM
 * prefixes, a remote SIM-type query, rate plan, barcode, blacklist, many DAO checks, waiting
 * transfer orders and reserved numbers. The local isFlexiSim flag, set by the remote query, lets
 * later steps skip two checks. Product fields and TPRODUCT rows are updated along the way.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Market;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.process.step.common.CheckSiebelOrderStep;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.abi.utils.ReferenceGsmValidationUtil;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.abi.utils.toska.RatePlanOperationsClient;
import com.sysabex.toska.ejb.CommonOperations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tr.com.almedor.scpc.transaction.ICCTransactionServiceLocator;
import tr.com.almedor.scpc.transaction.ICCTransactionServicePortType;

/**
 * The DAOs, log, NEEDS_QUEUE and helper checks such as checkTamCode, isInBlackList and
 * getUpdateTableUser are not declared here, so they are inherited from AbstractControlStep or its
 * ancestors.
 */
public class ControlStep extends AbstractControlStep {

	/**
	 * Read from configuration once, when the class loads. A missing or non-numeric property makes
	 * the Integer constructor throw NumberFormatException, so the class fails to initialize. The
	 * value is compared with the flow status id before reference-number validation.
	 */
	private static Integer FLOWSTATIPTAL = new Integer(
			AbiConfigurator.getProperty("FLOWSTATIPTAL"));

	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		// process8 throws on every failure, so execute returns normally only when all checks have
		// passed.
		process8(ctx.getOrder(), ctx.getCustomer(), ctx.getProduct(),
				ctx.getTrxId());

	}

	/**
	 * Static and shared by all instances; used only to load predefined exceptions by id.
	 */
	private static JDBCErrorDAO jdbcErrorDAO = new JDBCErrorDAO();

	@Override
	public boolean needsQueue(ProcessContext ctx) {

		// The context is ignored; the answer is the inherited constant.
		return NEEDS_QUEUE;
	}

	/**
	 * Returns a preconfigured exception looked up by its id instead of building a new one, so its
	 * texts come from the error table.
	 */
	private static AbiException getAbiException(String exceptionId)
			throws AbiException {
		return jdbcErrorDAO.getAbiExceptionWithId(exceptionId);
	}

	/**
	 * Names the reference type whose option ids are GSM prefixes that non-company customers may
	 * not use; RESTRICTED_GSM is the id of the exception raised on a match.
	 */
	private static String FORBIDDEN_DIGIT = "VBIREYSEL_FORBIDDEN_DIGIT";
	private static final String RESTRICTED_GSM = "2076";

	/**
	 * Times the whole control and logs the elapsed milliseconds. The timing log is reached only
	 * when no exception is thrown.
	 */
	public void process8(Order order, Customer customer, Product product,
			String trxId) throws AbiException {

		long trxStime = System.currentTimeMillis();
		// Normalization runs first so every later check sees formatted product and customer data.
		formatControlling(product, customer);

		log.debug(trxId + " process id 8 --> Unified Product processControlNewSubscription");

		boolean result;
		result = processControlNewSubscription(product, customer, order);

		log.debug(trxId + " process id 8 --> result:" + result
				+ " productFlowStatusErrorCode:"
				+ product.getFlowStatus().getErrorCode());
		// A false result is turned into an exception that carries the error code the failing check
		// stored on the product's flow status.
		if (!result) {
			AbiException abiException = new AbiException();
			abiException.setErrorCode(product.getFlowStatus().getErrorCode());
			throw abiException;
		}
		log.debug(trxId + "process id 8 HARCANAN SURE/MSEC: "
				+ (System.currentTimeMillis() - trxStime));
	}

	/**
	 * Ürüne ilişkin önkontrollerin(GSM No - Sim Card Uyumluluk kontrolü, Sim
	 * Card Satış Cinsi, ...) yapıldığı adım
	 * 
	 * @param product
	 * @param customer
	 * @param order
	 * @throws AbiException 
	 */
	public boolean processControlNewSubscription(Product product,
			Customer customer, Order order) throws AbiException {
		// result starts true and is overwritten by each check. isFlexiSim becomes true only when
		// the SIM-type service answers OK, and it later skips ctrlGsmNoSimNoStat and
		// ctrlGsmNoProtocol.
		boolean result = true;
		boolean isFlexiSim = false;		

		// Company customers skip the prefix rule. For each option, the decimal form of its id must
		// not start the GSM number. For example, option id 50 and GSM 5012345678 give
		// indexOf("50") == 0, and the restricted-number exception is thrown.
		if (!(customer instanceof CompanyCustomer)) {
			List<Option> forbiddenDigitList = commonCodesReadDAO.getAllReferenceTypeInfo(FORBIDDEN_DIGIT);
			for (Option option : forbiddenDigitList) {
				Integer prefix = option.getId();
				String gsmNo = product.getGsmno().toString();
				if (gsmNo.indexOf(String.valueOf(prefix)) == 0) {
					AbiException abiException = getAbiException(RESTRICTED_GSM);
					// Puts the matched prefix into the exception's texts in place of their xxxx
					// placeholder.
					abiException = handleAbiException(abiException, prefix);
					throw abiException;
				}
			}
		}
		

		// The remote SIM-type query runs first. The service endpoint is read on every call from
		// parameter 489 of the remote CommonOperations bean.
		try {
			CommonOperations commopEJB = (CommonOperations) AbiConnectionHelper
					.getToskaEJB("CommonOperationsEJB");
			String scpcWSUrl = commopEJB.getParameterValue(489);
			ICCTransactionServiceLocator service = new ICCTransactionServiceLocator();
			service.setICCTransactionServiceSOAP12port_httpEndpointAddress(scpcWSUrl);
			ICCTransactionServicePortType port = service
					.getICCTransactionServiceSOAP12port_http();

			// If the entered SIM number lacks the trailing F, a Luhn check digit computed from it
			// is appended followed by "F". The result is stored back on the product, so every
			// later check and update uses the completed number.
			String simNo = product.getSimCard().getSimNo();
			// Eğer girilen sim F ile bitmiyorsa lunh hesabı ile Fcode
			// hesaplanıp simno set edilmelidir
			if (!simNo.endsWith("F")) {
				int luhn = CommonStaticFunctions.getLuhn(simNo);
				simNo = simNo + luhn + "F";
				product.getSimCard().setSimNo(simNo);
			}

			// Both values default to empty. The modify user overrides the entry user when its
			// channel has a dealer code, and the user name is only taken together with a dealer
			// code.
			String dealerCode = "";
			String user = "";
			if (order.getEntryUser() != null
					&& order.getEntryUser().getChannel() != null
					&& order.getEntryUser().getChannel().getDealerCode() != null) {
				dealerCode = order.getEntryUser().getChannel().getDealerCode();
				user = order.getEntryUser().getUsername();
			}
			if (order.getModifyUser() != null
					&& order.getModifyUser().getChannel() != null
					&& order.getModifyUser().getChannel().getDealerCode() != null) {
				dealerCode = order.getModifyUser().getChannel().getDealerCode();
				user = order.getModifyUser().getUsername();
			}
			// The reply is split on ";". Only a first token of "OK" marks a flexible SIM. Tokens 2
			// to 5 are then read by index, so a shorter reply raises an index error, which the
			// generic catch converts to an AbiException. A null reply or any other first token
			// leaves isFlexiSim false.
			String respStr = port.checkSIMType(dealerCode, user, simNo);
			if (respStr != null) {
				String[] tokens = respStr.split(";");
				if (tokens.length > 0 && "OK".equals(tokens[0])) {
					isFlexiSim = true;
					String boundGsmNo = tokens[3];
					// The bound number is compared as text with the product's GSM number. A
					// mismatch sets E6 on the flow status and throws.
					String gsmNo = "" + product.getGsmno();
					if (!gsmNo.equals(boundGsmNo)) {
						product.getFlowStatus().setErrorCode("E6");
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}

					// For prepaid GSM, market, sub-market and initial airtime come from the reply
					// instead of the later market lookup. A Market is created if missing. Each
					// value is then written to TPRODUCT under the updating user from
					// getUpdateTableUser(order). Non-numeric tokens fail parsing and go to the
					// generic catch.
					if (product instanceof PrePaidGsm) {
						String marketStr = tokens[2];
						String subMarketStr = tokens[4];
						String initAirTime = tokens[5];

						if (product.getMarket() == null) {
							product.setMarket(new Market());
						}

						product.getMarket().setSloc(
								new Option(Integer.parseInt(marketStr), null));

						product.getMarket().setSrva(
								new Option(Integer.parseInt(subMarketStr),
										null));
						product.setInitialCounter(Float
								.parseFloat(initAirTime));

						String tableUpdateUserName = getUpdateTableUser(order);

						productOperationsDAO.updateTableField("TPRODUCT",
								"NMAIN_MARKET_REF", String.valueOf(product
										.getMarket().getSrva().getId()), product
										.getId(), null, null, null,
								tableUpdateUserName);
						log.debug("Updated TPRODUCT,NMAIN_MARKET_REF AS: "
								+ String.valueOf(product.getMarket().getSrva()
										.getId()));

						productOperationsDAO.updateTableField("TPRODUCT",
								"NSUB_MARKET_REF", String.valueOf(product
										.getMarket().getSloc().getId()),
								product.getId(), null, null, null,
								tableUpdateUserName);
						log.debug("Updated TPRODUCT,NSUB_MARKET_REF AS: "
								+ String.valueOf(product.getMarket().getSloc()
										.getId()));

						productOperationsDAO.updateTableField("TPRODUCT",
								"NINITIAL_COUNTER", String.valueOf(product
										.getInitialCounter().floatValue()),
								product.getId(), null, null, null,
								tableUpdateUserName);
						log.debug("Updated TPRODUCT,NINITIAL_COUNTER AS: "
								+ String.valueOf(product.getInitialCounter()
										.floatValue()));
					}
				}

			}

		} catch (AbiException abie) {
			// Already-built AbiExceptions pass through unchanged so their error codes survive.
			// Every other failure (bean lookup, SOAP call, parsing, array index) is logged and
			// wrapped by asAbiException.
			throw abie;
		} catch (Exception ex) {
			log.error("Flexible sim sorgulamasında hata alındı!", ex);
			throw AbiException.asAbiException(ex);
		}

		// Campaign and reason are given empty descriptions when absent, so the later description
		// comparisons do not meet a null.
		if (product.getCampaign() == null) {
			product.setCampaign(new Campaign());
		}
		if (product.getCampaign().getDescription() == null) {
			product.getCampaign().setDescription("");
		}
		if (product.getReason() == null) {
			product.setReason(new Reason());
		}
		if (product.getReason().getDescription() == null) {
			product.getReason().setDescription("");
		}

		// Rate plan origin type 1 must exist and carry an id; otherwise the step stops with TD100.
		if (product.getRatePlanByOriginType(1) == null
				|| product.getRatePlanByOriginType(
						1).getId() == null) {
			// rateplan bilgisi yoksa devam edilemez
			AbiException abiException = new AbiException();
			abiException.setErrorCode("TD100");
			throw abiException;
		} else {
			// When the product preferences select this option, the completed SIM number is looked
			// up. Any SIM type other than 5 is rejected with EB10127.
			if (product.getProductPreferences() != null
					&& product.getProductPreferences().getIsMimzaSelected()) {
				// sim kart tipi kontrolü
				if (product.getSimCard() != null
						&& product.getSimCard().getSimNo() != null) {
					int simtype = commonCodesReadDAO
							.getSimcardType(product.getSimCard().getSimNo());
					if(simtype != 5){
						AbiException abiException = new AbiException();
						abiException.setErrorCode("EB10127");
						abiException.setErrorType(5);
						abiException.setId(671);
						throw abiException;
					}
				}
			}

			CheckSiebelOrderStep checkSiebelOrder = new CheckSiebelOrderStep();
			checkSiebelOrder.checkIfSiebelEntryOrder(order, product);

			// For a company order, both barcode queries run only when this product's id matches
			// the first product returned for the order. For the other products the list stays
			// empty and tdcControl stays null, so neither rejection below fires. For individual
			// customers, both checks run and the usage check gets a null order.
			if (product.getBarCodeInfo() != null
					&& product.getBarCodeInfo().getBarcodeValue() != null) {
				List checkIfBarCodeUsed = new ArrayList();
				String tdcControl = null;
				if (customer instanceof CompanyCustomer) {
					// kurumsal siparişte barkod kontrolu yalnızca ilk ürün
					// için yapılır
					Order productsofOrderInfo = productOperationsDAO
							.getProductsofOrderInfo(order.getId());
					Product[] allproducts = productsofOrderInfo.getProducts();
					if (product.getId() == allproducts[0].getId()) {
						tdcControl = productOperationsDAO
								.checkIfBarcodeIsValid(
										0L,
										product.getBarCodeInfo()
												.getBarcodeValue(), null);
						checkIfBarCodeUsed = productOperationsDAO
								.getIfBarCodeUsed(product, order);
					}
				} else {
					checkIfBarCodeUsed = productOperationsDAO.getIfBarCodeUsed(
							product, null);
					tdcControl = productOperationsDAO.checkIfBarcodeIsValid(
							0L, product
									.getBarCodeInfo().getBarcodeValue(), null);
				}

				// A barcode with any recorded use, or a validity answer of "H", is rejected with
				// the same code EB10048 and id 458.
				if (checkIfBarCodeUsed != null && !checkIfBarCodeUsed.isEmpty()
						&& checkIfBarCodeUsed.size() > 0) {
					AbiException abiException = new AbiException();
					abiException.setErrorCode("EB10048");
					abiException
							.setErrorType(5);
					abiException.setId(458);
					throw abiException;
				}
				if ("H".equals(tdcControl)) {
					AbiException abiException = new AbiException();
					abiException.setErrorCode("EB10048");
					abiException
							.setErrorType(5);
					abiException.setId(458);
					throw abiException;
				}
			}

			// Every AbiException thrown in this block reaches the catch below. There it is logged,
			// and it gets E99 on the flow status when it carries no code of its own.
			try {
				Integer reasonCode = product.getReason().getId();

				// The reason object was defaulted above, but its id can still be null, and a null
				// id is rejected before the reason-specific checks.
				if (reasonCode == null) {
					AbiException abiException = new AbiException(
							"Reason alını boş olamaz!");
					abiException
							.setErrorType(5);
					throw abiException;
				}

				// hazır karttan faturalıya geçiş kontrolleri
				if (reasonCode.intValue() == 250) {

					// Both transition checks must return true. On failure they report only through
					// the flow-status error code, which is copied into the exception.
					result = ctrlReasonHazirKartToPostGecis(product, customer);
					if (!result) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}
					result = ctrlReasonHazirKartToPostGecisPrepDisconnectStatus(
							product, customer, order);
					if (!result) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}
				}
				result = productOperationsDAO.ctrlMsIsdn(product, order,
						customer);
				if (!result) {
					AbiException abiException = new AbiException();
					abiException.setErrorCode(product.getFlowStatus()
							.getErrorCode());
					throw abiException;
				}

				// This block runs only when the payment type is not 2. It assumes the entry user
				// and its channel exist. A missing responsible dealer type is set to 1 on the
				// entry user's channel, and on the modify user's channel when present, before the
				// blacklist lookup.
				if (product.getPaymentType() != 2) {

					if (order.getEntryUser().getChannel()
							.getResponsibleDealerType() == null) {
						order.getEntryUser()
								.getChannel()
								.setResponsibleDealerType(
										1);
					}
					if (order.getModifyUser() != null
							&& order.getModifyUser().getChannel() != null
							&& order.getModifyUser().getChannel()
									.getResponsibleDealerType() == null) {
						order.getModifyUser()
								.getChannel()
								.setResponsibleDealerType(
										1);
					}
					// isInBlackList returns true on a hit, while ctrlBlackListFree returns true
					// when clear. The tracking insert therefore records result?1:0 and result?0:1,
					// so both write 1 when the check fails, before the exception is thrown.
					result = isInBlackList(order, product,
							1);
					customerOperationsDAO.blacklistTrackInsertForDealerCut(
							product, order, customer, new Long(result ? 1 : 0));
					if (result) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}

					result = ctrlBlackListFree(customer, product);
					customerOperationsDAO.blacklistTrackInsertForDealerCut(
							product, order, customer, new Long(result ? 0 : 1));
					if (!result) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}
				}

				// kurumsal - carrefour kampanya bilgisi kontrolu
				checkCarrefour(order, product);

				// A flexible SIM has already been matched to this GSM number by the remote
				// service, so the GSM/SIM status check is skipped.
				if (!isFlexiSim) {
					result = productOperationsDAO
							.ctrlGsmNoSimNoStat(product, order);
					if (!result) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}
				}

				// For prepaid GSM with any market field or the initial counter missing, the market
				// lookup replaces the local product reference, and all later checks use the
				// returned object. If data is still missing the step fails with id 424. Otherwise
				// the values are written to TPRODUCT, and rate plan id 200 combined with main
				// market 3 is rejected with id 443.
				if (product instanceof PrePaidGsm) {

					if (product.getMarket() == null
							|| product.getMarket().getSloc() == null
							|| product.getMarket().getSrva() == null
							|| product.getInitialCounter() == null) {

						product = productOperationsDAO
								.execGetMarketInfoUCCS(product);

						String tableUpdateUserName = null;
						

						tableUpdateUserName = getUpdateTableUser(order);

						if (product.getMarket().getSloc() == null
								|| product.getMarket().getSrva() == null
								|| (product.getInitialCounter() == null)) {
							AbiException abiException = new AbiException();
							abiException
									.setId(424);
							throw abiException;
						}

						// save market info to DB
						productOperationsDAO.updateTableField("TPRODUCT",
								"NMAIN_MARKET_REF", String.valueOf(product
										.getMarket().getSrva().getId()), product
										.getId(), null, null, null,
								tableUpdateUserName);
						productOperationsDAO.updateTableField("TPRODUCT",
								"NSUB_MARKET_REF", String.valueOf(product
										.getMarket().getSloc().getId()),
								product.getId(), null, null, null,
								tableUpdateUserName);
						log.debug("Updated TPRODUCT,NMAIN_MARKET_REF AS: "
								+ String.valueOf(product.getMarket().getSrva()
										.getId()));
						log.debug("Updated TPRODUCT,NSUB_MARKET_REF AS: "
								+ String.valueOf(product.getMarket().getSloc()
										.getId()));
						if (product.getInitialCounter() != null) {
							productOperationsDAO.updateTableField("TPRODUCT",
									"NINITIAL_COUNTER", String.valueOf(product
											.getInitialCounter().floatValue()),
									product.getId(), null, null, null,
									tableUpdateUserName);
							log.debug("Updated TPRODUCT,NINITIAL_COUNTER AS: "
									+ String.valueOf(product
											.getInitialCounter().floatValue()));
						}

						// rateplan ile main market uyumluluk kontrolu
						if (product
								.getRatePlanByOriginType(
										1)
								.getId().intValue() == 200
								&& product.getMarket().getSrva().getId()
										.intValue() == 3) {
							AbiException abiException = new AbiException();
							abiException
									.setId(443);
							throw abiException;
						}
					}

				} else if (product instanceof PrePaidMbb) {

					// PrePaidMbb için default market bilgileri kullanılır
					product.setMarket(new Market());
					product.getMarket().setSloc(new Option(Integer.valueOf(1), null));
					product.getMarket().setSrva(new Option(Integer.valueOf(1), null));
					product.setInitialCounter(null);
					String tableUpdateUserName = null;
					tableUpdateUserName = getUpdateTableUser(order);
					productOperationsDAO.updateTableField("TPRODUCT",
							"NMAIN_MARKET_REF", String.valueOf(product
									.getMarket().getSrva().getId()), product
									.getId(), null, null, null,
							tableUpdateUserName);
					log.debug("Updated TPRODUCT,NMAIN_MARKET_REF AS: "
							+ String.valueOf(product.getMarket().getSrva()
									.getId()));
					productOperationsDAO.updateTableField("TPRODUCT",
							"NSUB_MARKET_REF", String.valueOf(product
									.getMarket().getSloc().getId()), product
									.getId(), null, null, null,
							tableUpdateUserName);
					log.debug("Updated TPRODUCT,NSUB_MARKET_REF AS: "
							+ String.valueOf(product.getMarket().getSloc()
									.getId()));
					productOperationsDAO.updateTableField("TPRODUCT",
							"NINITIAL_COUNTER", null, product.getId(), null,
							null, null, tableUpdateUserName);

				}

				// For company customers, a prepaid GSM with sub-market 2 and main market 1 is
				// rejected with EB10016. This assumes the market was filled by one of the prepaid
				// branches above. The two campaign names are compared case-insensitively.
				if (customer instanceof CompanyCustomer) {
					if (product instanceof PrePaidGsm) {
						if (product.getMarket().getSloc().getId().intValue() == 2
								&& product.getMarket().getSrva().getId()
										.intValue() == 1) {
							AbiException abiException = new AbiException();
							abiException.setErrorCode("EB10016");
							abiException.setId(391);
							throw abiException;
						}
					}

					// kurumsal - yeni tanışma seti kampanya kontrolu
					if (product.getCampaign() != null
							&& product.getCampaign().getDescription() != null
							&& (product.getCampaign().getDescription()
									.toUpperCase()
									.equalsIgnoreCase("YENI TANISMA SETI 50 DK BEDAVA")
									|| product
											.getCampaign()
											.getDescription()
											.toUpperCase()
											.equalsIgnoreCase(
													"YENI TANIŞMA SETI KAMPANYASI"))) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode("EB10016");
						abiException.setId(391);
						throw abiException;
					}
				}

				// Like the other DAO checks, a false return has already stored its error code on
				// the flow status.
				result = productOperationsDAO.ctrlProductCode(product, order);
				if (!result) {
					AbiException abiException = new AbiException();
					abiException.setErrorCode(product.getFlowStatus()
							.getErrorCode());
					throw abiException;
				}

				// Skipped for flexible SIMs, for the same reason as the status check above.
				if (!isFlexiSim) {

					result = productOperationsDAO.ctrlGsmNoProtocol(product,
							order);
					if (!result) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}

				}

				// These helpers report failures by throwing, not by returning a flag.
				checkDealerCode(order, product);

				// tamcode kontrolu
				checkTamCode(order, product);

				// rateplan bilgi kontrolu
				OrderUtil.checkRatePlanField(order, product);

				// kurumsal - kampüs ürün bilgisi kontrolu
				RatePlanOperationsClient.checkIfKampusExist(customer, product);

				result = productOperationsDAO.ctrlCustTypeCampaign(product,
						order, customer);
				if (!result) {
					AbiException abiException = new AbiException();
					abiException.setErrorCode(product.getFlowStatus()
							.getErrorCode());
					throw abiException;
				}

				// The four campaign checks run, in this order, only when the campaign description
				// is non-empty.
				if (product.getCampaign() != null
						&& !product.getCampaign().getDescription()
								.equalsIgnoreCase("")) {
					result = productOperationsDAO.ctrlCampaignTam(product,
							order);
					if (!result) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}

					result = productOperationsDAO.ctrlCampaignReason(product,
							order);
					if (!result) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}

					result = productOperationsDAO.ctrlCampaignTariff(product,
							order);
					if (!result) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}

					// campaign constraints check
					result = productOperationsDAO.ctrlCampaignRoaming(product,
							order);
					if (!result) {
						AbiException abiException = new AbiException();
						abiException.setErrorCode(product.getFlowStatus()
								.getErrorCode());
						throw abiException;
					}
				}

				result = productOperationsDAO.ctrlZipCode(product, order);
				if (!result) {
					AbiException abiException = new AbiException();
					abiException.setErrorCode(product.getFlowStatus()
							.getErrorCode());
					throw abiException;
				}

				// Only products other than prepaid GSM get the dual-number check. For prepaid GSM,
				// result still holds the true value from ctrlZipCode, so the test below passes.
				if (!(product instanceof PrePaidGsm)) {
					result = productOperationsDAO.ctrlDualNumberEn(product,
							order, "YT");
				}
				if (!result) {
					AbiException abiException = new AbiException();
					abiException.setErrorCode(product.getFlowStatus()
							.getErrorCode());
					throw abiException;
				}

				result = productOperationsDAO.ctrlKayitDisiCihaz(product, order);
				if (!result) {
					AbiException abiException = new AbiException();
					abiException.setErrorCode(product.getFlowStatus()
							.getErrorCode());
					throw abiException;
				}

				// For a transferred number, other orders still waiting are looked up with order
				// type 1. Their descriptions are joined with "#" and the trailing one is cut, so
				// "A" and "B" give "A#B". Any waiting order sets result false and throws a message
				// naming the number and that list.
				if (product.getTransferedGsmNo() != null
						&& product.getTransferedGsmNo().getGsmno() != null) {
					String transferGsmno = ""
							+ product.getTransferedGsmNo().getGsmno();
					Integer orderTypeForNewSubsCheck = new Integer(1);
					List waitingOtherOperList = workflowOperationsDAO
							.checkOtherOrdersWaiting(transferGsmno,
									orderTypeForNewSubsCheck, null);
					String concatinatedExpStr = "";
					if (waitingOtherOperList != null
							&& !waitingOtherOperList.isEmpty()) {
						result = false;
						for (Iterator iter = waitingOtherOperList.iterator(); iter
								.hasNext();) {
							Option waitingOper = (Option) iter.next();
							concatinatedExpStr = concatinatedExpStr
									+ waitingOper.getDescription() + "#";
						}
						// cut last #
						concatinatedExpStr = concatinatedExpStr.substring(0,
								concatinatedExpStr.length() - 1);
					}

					if (!result) {
						String errorMessage = String.valueOf(transferGsmno)
								+ " Numarasina ait bekleyen islemler bulunmaktadir. Bu islemler tamamlanmadan islem yapamazsiniz! Bekleyen islemler: "
								+ concatinatedExpStr;

						AbiException abiExp = new AbiException(errorMessage);
						abiExp
								.setErrorType(5);
						abiExp.setGuiDescription(errorMessage);

						log
								.debug("proceess 8 --> preTopost or PostTopre waiting other operations control: "
										+ transferGsmno
										+ ": "
										+ "checkWaitingOtherOperations returned "
										+ abiExp.getGuiDescription());
						throw abiExp;
					}
				}

				ctrlTariffGroup(order, product);

				// Integer.equals compares values, so reference-number validation is skipped only
				// when the flow status id equals the configured value.
				if (!product.getFlowStatus().getId().equals(FLOWSTATIPTAL)) {
					// referans numarası kontrolü
					ReferenceGsmValidationUtil refUtil = new ReferenceGsmValidationUtil();
					refUtil.validateReferenceGsm(order, product, customer);
				}

				// rezerve edilmiş prime numara kontrolu
				if (customer instanceof CompanyCustomer) {
					if (order.getOrderType().getId().intValue() == 1
							&& product.getProductExternalDetails() != null
							&& product.getProductExternalDetails()
									.getBscsCustCode() != null) {
						String custCode = product.getProductExternalDetails()
								.getBscsCustCode();
						Long ncst = commonOperationsDAO
								.getSelectedKapakNcstByCustCode(custCode);
						List reservList = commonOperationsDAO
								.getPrimeNumberReservationListByMsisdn(String
										.valueOf(product.getGsmno()));
						if (reservList != null && reservList.size() > 0
								&& !reservList.contains(ncst)) {
							String errorMessage = "İslem yapmak istediginiz numara:"
									+ String.valueOf(product.getGsmno())
									+ ", baska bir şirket için WPBX Prime Number olarak rezerve edilmiştir."
									+ "Rezervasyon sona erdirilmeden ilgili numaranın farklı bir sirket icin yeni tesisi gerceklestirilemez.";
							AbiException abiExp = new AbiException(
									errorMessage);
							abiExp.setErrorCode(product.getFlowStatus()
									.getErrorCode());
							abiExp.setGuiDescription(errorMessage);
							throw abiExp;
						}
					}
				}

			} catch (AbiException e) {
				// A missing or empty error code is replaced only on the flow status with E99. The
				// exception itself is rethrown unchanged.
				logException(e);
				if ((e.getErrorCode() == null) || "".equals(e.getErrorCode())) {
					result = false;
					product.getFlowStatus().setErrorCode(
							"E99");
				}
				result = false;
				throw e;
			}
		}

		// Reached only when every check in the blocks above has passed.
		return result;
	}

	
	/**
	 * verilen abiException metinlerindeki xxxx ifadesini önek ile değiştirir
	 * 
	 * @param abiException
	 * @param prefix
	 *            Girilen GSM no, bu önek ile başlıyor! ifadesinde kullanılacak
	 *            önek
	 * @return
	 */
	private static AbiException handleAbiException(AbiException abiException,
			Integer prefix) {
		// Works only when the operation text is non-empty. It replaces each "xxxx" in both the
		// operation text and the GUI description with the prefix, so the GUI description must not
		// be null then. The same mutated object is returned.
		if (StringUtils.isNotEmpty(abiException.getTextOperation())) {
			abiException.setTextOperation(abiException.getTextOperation()
					.replaceAll("xxxx", String.valueOf(prefix)));
			abiException.setGuiDescription(abiException.getGuiDescription()
					.replaceAll("xxxx", String.valueOf(prefix)));
		}
		return abiException;
	}

}
