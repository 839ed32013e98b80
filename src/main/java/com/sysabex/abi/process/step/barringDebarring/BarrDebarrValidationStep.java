/*
 * Validates a barring or debarring order for one GSM product and stops on the first rule that
 * fails by throwing an AbiException that carries an id and an error code. execute passes the
 * context's product, order and product set to barrDebarrValidation. That method loads the
 * product's Toska record and, for bulk orders, checks that the product is in the set and that its
 * event is allowed. For prepaid lines it checks the UCAPI extended status, and for order type 106
 * it checks for waiting auto events on the invoice. Auto event and category reads go through EJBs
 * from AbiConnectionHelper, each with a Toska User built from the order's entry user.
 */
package com.sysabex.abi.process.step.barringDebarring;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.dao.DataAccessException;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.CommonOperationsHome;
import com.sysabex.toska.ejb.InvoiceOperations;
import com.sysabex.toska.ejb.InvoiceOperationsHome;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.ProductOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.AutoEvent;
import com.sysabex.toska.model.AutoEventRecord;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Invoice;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.CommonCodeManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BarrDebarrValidationStep extends AbstractStep {
	/**
	 * A UCAPI DAO created once per step instance; readExtendedStatus uses it to read the
	 * contract's basic data.
	 */
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();
	/**
	 * Order type ids compared against order.getOrderType().getId() in barrDebarrValidation; the
	 * first three get only the prepaid extended status check, and the last also gets the invoice
	 * and waiting event checks.
	 */
	private static long orderType_SubsReqDeBar = 101;
	private static long orderType_SubsReqBarrMtc = 102;
	private static long orderType_SubsReqBarrMoc = 105;
	private static long orderType_PaymentDeBarr = 106;
	
	/**
	 * Event codes returned by getEventCode; EVENT_ID_BORC_ACMA (4) is also the reason code counted
	 * by controlSingleInoviceAction.
	 */
	private static final int EVENT_ID_BORC_ACMA = 4;
	private static final int EVENT_ID_MTC = 5;
	private static final int EVENT_ID_MOC = 36;
	private static final int EVENT_ID_HAT_ACMA = 6;
	/**
	 * Order type ids matched in getEventCode's switch; they hold the same values as the orderType_
	 * fields above, for example 106 selects event 4.
	 */
	private static final int ORDER_ID_BORC_ACMA = 106;
	private static final int ORDER_ID_MTC = 102;
	private static final int ORDER_ID_MOC = 105;
	private static final int ORDER_ID_HAT_ACMA = 101;
	
	/**
	 * The start time is taken before validation so that the last debug line can log the elapsed
	 * milliseconds; that line is not reached when validation throws.
	 */
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		AbstractStep.log.debug(new StringBuilder(String.valueOf(trxId)).append(" process --> BarrDebarrValidationStep ").toString());
		barrDebarrValidation(ctx.getProduct(), ctx.getOrder(),getProductSet(ctx.getOrder()));
		AbstractStep.log.debug(new StringBuilder(String.valueOf(trxId)).append(" process --> BarrDebarrValidationStep end").toString());
		AbstractStep.log.debug(new StringBuilder(String.valueOf(trxId)).append("process BarrDebarrValidationStep HARCANAN SURE/MSEC: ").append(System.currentTimeMillis() - trxStime).toString());
	}
	
	@Override
	public boolean needsQueue(ProcessContext ctx) {
			// Returns the base class's NEEDS_QUEUE constant whatever the context holds.
			return AbstractStep.NEEDS_QUEUE;
	}

	/**
	 * Checks run in a fixed order: Toska status first, then bulk membership, then the per order
	 * type checks, so the error a caller sees is the first failing rule. A product whose Toska
	 * status is anything other than 0 is rejected before any other check.
	 */
	public void barrDebarrValidation(Product product, Order order, Product products[]) throws AbiException {
		String instance = null;
		
		try {
			com.sysabex.toska.model.Product toskaProduct = getToskaProduct(product);
			if (toskaProduct.getStatus() != 0) {
				AbiException abiEXP = new AbiException();
				abiEXP.setId(648);
				abiEXP.setErrorCode("EB10114");
				throw abiEXP;
			}
			boolean doesExsist = false;
			// In bulk mode the product must match one entry of the set by GSM number. The
			// doesExsist flag lets only the first match run checkValidEvent; later entries are
			// skipped but the loop still runs to the end.
			if (order.getProcessStrategy().isBulkProcess()) {
				int i=0;
				for ( i=0; i<products.length; i++){
					Product tmpProduct = products[i];
					if (!doesExsist) {
						if( tmpProduct.getGsmno().equals(product.getGsmno())){
					 
							doesExsist=true;
							
							// getEventCode maps the order type to an event code, for example order
							// type 105 gives 36. Any unmapped type gives 0, which is then looked
							// up like any other code.
							if (!checkValidEvent (toskaProduct, order.getEntryUser(), getEventCode(order.getOrderType().getId()), order)) {
								AbiException abiEXP = new AbiException();
								abiEXP.setId(2054);
								abiEXP.setErrorCode("EB10115");
								throw abiEXP;
							}
						}
					}
				}
				// A bulk product missing from the set always fails. The prefix test only picks
				// which error is thrown: 2055 when the first three digits are not in the PREFIX
				// codes, and 2056 when they are.
				if (!doesExsist) {
					if ( ! isSysabexPrefix(product.getGsmno().toString())) {
							AbiException abiEXP = new AbiException();
							abiEXP.setId(2055);
							abiEXP.setErrorCode("EB10182");
							throw abiEXP;
						}
					else {
						AbiException abiEXP = new AbiException();
							abiEXP.setId(2056);
							abiEXP.setErrorCode("EB10183");
							throw abiEXP;
					}
				}
			}
			// These four blocks apply the same rule. A PrePaidGsm whose contract extended status
			// is 0 is rejected with 647/EB10113 for order types 101, 102, 105 and 106.
			if (order.getOrderType().getId() == orderType_SubsReqDeBar) {
				if (product instanceof PrePaidGsm) {
					if (readExtendedStatus(product, order)) {
					 
						AbiException abiEXP = new AbiException();
						abiEXP.setId(647);
						abiEXP.setErrorCode("EB10113");
						throw abiEXP;
					}
				}
			}
			if (order.getOrderType().getId() == orderType_SubsReqBarrMtc) {
				if (product instanceof PrePaidGsm) {
					if (readExtendedStatus(product, order)) {
					 
						AbiException abiEXP = new AbiException();
						abiEXP.setId(647);
						abiEXP.setErrorCode("EB10113");
						throw abiEXP;
					}
				}
			}
			if (order.getOrderType().getId() == orderType_SubsReqBarrMoc) {
				if (product instanceof PrePaidGsm) {
					if (readExtendedStatus(product, order)) {
					 
						AbiException abiEXP = new AbiException();
						abiEXP.setId(647);
						abiEXP.setErrorCode("EB10113");
						throw abiEXP;
					}
				}
			}
			if (order.getOrderType().getId() == orderType_PaymentDeBarr) {
				if (product instanceof PrePaidGsm) {
					if (readExtendedStatus(product, order)) {
					 
						AbiException abiEXP = new AbiException();
						abiEXP.setId(647);
						abiEXP.setErrorCode("EB10113");
						throw abiEXP;
					}
				}
				// The invoice number, when present, becomes the instance filter for the waiting
				// event count. With no invoice number the instance stays null and every waiting
				// event is counted.
				if (product.getBarrDebarrInfo() != null && product.getBarrDebarrInfo().getInoviceNumber() != null) {
					instance = product.getBarrDebarrInfo().getInoviceNumber();
				}					
				// Reads completed auto events and works out an ASK or REJECT decision, but the
				// returned array is not read here.
				controlSingleInoviceAction(toskaProduct, order);
			
				int waitingCount = 0;
				// Type 2 with obsolete 0 reads the waiting auto events. A no-data-found reply
				// comes back as an empty Vector, so a count of zero lets the order pass.
				Vector waitingAutoEventList = (Vector) readProductAutoEvents(toskaProduct, 2, 0, order);
				waitingCount = getAECount(waitingAutoEventList, 1, instance, order);  
							
				if (waitingCount > 0) {  
					final AbiException abiException = new AbiException();

					abiException.setId(646);
					abiException.setErrorCode("EB10112");
					throw abiException;
				}
								
			}
		} catch (Exception e) {
			 
			// An AbiException raised by any check above is rethrown unchanged. Anything else
			// becomes id 18, and its message is passed on as the GUI description only when it is
			// non-empty.
			if (e instanceof AbiException) {
				AbiException abiExp = (AbiException) e;
				throw abiExp;
			} 
			final AbiException abiEx = new AbiException();

			if (e.getMessage() == null || e.getMessage().equals("")) {

				abiEx.setId(18);
				throw abiEx;
			}

			abiEx.setGuiDescription(e.getMessage());
			abiEx.setId(18);
			throw abiEx;
		}
	}

	/**
	 * Counts completed auto events (type 1) whose event code is 4, on any instance. A count of 1
	 * gives "ASK" with a message, 2 or more gives "REJECT" with the count inside the message, and
	 * 0 leaves both slots null. Slot 0 holds the action and slot 1 holds the message.
	 */
	private String[] controlSingleInoviceAction(com.sysabex.toska.model.Product product, Order order) throws Exception {
		String[] controlString = new String[2];
		String theControlMessage = null;
		String theUAction = null;
		Vector completedAutoEventList = (Vector) readProductAutoEvents(product, 1, 0, order);
		int completedCount = getAECount(completedAutoEventList, 2, null, 4, order);
		if (completedCount == 1) {
			theControlMessage = "Abonenin seçilmiş olan faturası için daha önce açma işlemi yapılmıştır. " +
					" Daha sonra borcunun sıfırlanmadığı bilgisi gelmiş olduğu için tekrar kapama yapılmıştır.";
			theUAction = "ASK";
		} else if (completedCount >= 2) {	
			theControlMessage = new StringBuilder("Abonenin seçilmiş olan faturası için daha önce  ").append(completedCount).append(
				" kez açma işlemi yapılmıştır. "+					" Daha sonra borcunun sıfırlanmadığı bilgisi gelmiş olduğu için tekrar kapama yapılmıştır.")
				.toString();
			theUAction = "REJECT";
		}
			
		controlString[0] = theUAction;
		controlString[1] = theControlMessage;
		return controlString;
	}

	/**
	 * Reads the payment barring invoices of the GSM's base contract and stamps each one with the
	 * MSISDN. Each invoice also receives the controlArray from controlSingleInoviceAction: the
	 * action goes to the legal follow-up field and the message to the complaint field. The product
	 * must be a GSM, or the cast throws ClassCastException.
	 */
	private List invoiceInfoSelectedGsm(com.sysabex.toska.model.Product product, String[] controlArray) throws Exception {
		GSM selectedGsm = (GSM) product;
		List<Invoice> invoicesModelList = new ArrayList<Invoice>();
		InvoiceOperations invoiceOperations = (InvoiceOperations) AbiConnectionHelper.getEJB("InvoiceOperationsEJB", InvoiceOperationsHome.class, InvoiceOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		Vector barringInvoicesList =(Vector) invoiceOperations.readPaymentBarringInvoice(((Contract)selectedGsm.getBaseContract()).getId(),null);
		Invoice invObj;
		for (Iterator iterat = barringInvoicesList.iterator(); iterat.hasNext();) {
			invObj = (Invoice) iterat.next();
			invObj.setMsisdn(selectedGsm.getGsmNumber());
			invObj.setLegalFollowUpPaymentCheckDescription(controlArray[0]);
			invObj.setComplaint(controlArray[1]);
			invoicesModelList.add(invObj);
		}
		return invoicesModelList;
	}

	/**
	 * Takes the first three characters of the MSISDN, for example "532" from "5321234567", and
	 * compares them case-insensitively with each value of the PREFIX code table. When the table is
	 * null every number counts as a match. A number shorter than three characters makes substring
	 * throw, and that exception is logged and rethrown.
	 */
	private boolean isSysabexPrefix(String msisdn) throws Exception {
		boolean isSysabex = false;
		try {
			final String prefix = msisdn.substring(0, 3);
			final HashMap map = CommonCodeManager.getCodeDescriptionHashMapByTypeSorted("PREFIX");

			if (map != null) {
				// The values are copied into a String array, so the code table's values must be
				// Strings or the copy throws ArrayStoreException.
				final Object[] values = map.values().toArray(new String[map.values().size()]);
				for (int i = 0; i < values.length; ++i) {
					if (values[i] != null) {
						if (((String) values[i]).equalsIgnoreCase(prefix)) {
							return true;
						}
					}
				}
			} else {
				isSysabex = true;
			}
		} catch (Exception e) {
			AbstractStep.log.error(e.toString(), e);
			throw e;
		}

		return isSysabex;
	}

	/**
	 * Reads the product's auto events of the given type through the ProductOperations EJB.
	 */
	public Vector readProductAutoEvents(com.sysabex.toska.model.Product product, int type, int obsolete, Order order) throws Exception {
		try {

			final ProductOperations po = (ProductOperations) AbiConnectionHelper.getEJB("ProductOperationsEJB", ProductOperationsHome.class, ProductOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
			User toskaUser = new User();
			toskaUser.setBscsUid(order.getEntryUser().getUsername());
			// An entry channel id of 2 maps to Toska channel 1, and every other id maps to 2;
			// readAutoEventCategory uses the same mapping.
			if (order.getEntryUser().getChannel().getId() == 2 ){
				toskaUser.setChannel(1);
			}
			else {
				toskaUser.setChannel(2);
			}
			final Vector autoEventDetailList = po.autoEventRead(product, type, obsolete, toskaUser);
			return autoEventDetailList;
		} catch (ToskaException dataEx) {
			 
			final AbiException abiEx = new AbiException();
			// A ToskaException whose code ends with the no-data-found code is treated as an empty
			// result. Every other failure, and any other exception, becomes AbiException id 18,
			// with the message as GUI description when it is non-empty.
			if (!String.valueOf(dataEx.getErrorCode()).endsWith(CommonCodeManager.getExceptionCodeAsString("exception.tib.nodatafound"))) {

				if (dataEx.getMessage() == null || dataEx.getMessage().equals("")) {

					abiEx.setId(18);
					throw abiEx;
				}
				abiEx.setGuiDescription(dataEx.getMessage());
				abiEx.setId(18);
				throw abiEx;
			}
			return new Vector();
		} catch (Exception toskaEx) {
			 
			final AbiException abiEx = new AbiException();

			if (toskaEx.getMessage() == null || toskaEx.getMessage().equals("")) {

				abiEx.setId(18);
				throw abiEx;
			}
			abiEx.setGuiDescription(toskaEx.getMessage());
			abiEx.setId(18);
			throw abiEx;
		}
	}

	/**
	 * Counts the records whose instance id equals instance, or every record when instance is null;
	 * listType does not affect the count. It first reads all auto event categories and ignores the
	 * result, so a failure of that remote call still aborts the count.
	 */
	public int getAECount(Vector autoEventList, int listType, String instance, Order order) throws Exception {
		try {

			int counter = 0;
			AutoEventRecord autoEventRecord;
			readAutoEventCategory(null, null, order);
			for (final Enumeration enumeration = autoEventList.elements(); !autoEventList.isEmpty() && enumeration.hasMoreElements(); ) {
				autoEventRecord = (AutoEventRecord) enumeration.nextElement();
				autoEventRecord.getAutoEvent().getEventCode();
				

				if (instance == null || autoEventRecord.getInstanceId() != null && autoEventRecord.getInstanceId().equals(instance)) {
					++counter;
				}
			}

			return counter;
		} catch (Exception dataEx) {
			 
			throw dataEx;
		}
	}

	/**
	 * Counts only records whose event code equals reason and whose instance matches, or every such
	 * record when instance is null. For example, event codes 4, 5 and 4 with reason 4 and a null
	 * instance give 2. The category read runs only when listType is 2.
	 */
	public int getAECount(Vector autoEventList, int listType, String instance, int reason, Order order) throws Exception {

		try {
		
		int counter = 0;
		AutoEventRecord autoEventRecord;
		if (listType == 2) {					
			readAutoEventCategory(null, null, order);
		}
		for (final Enumeration enumeration = autoEventList.elements(); !autoEventList.isEmpty() && enumeration.hasMoreElements();) {
			autoEventRecord = (AutoEventRecord) enumeration.nextElement();
			int theAeCodeValue = 0;
			theAeCodeValue = autoEventRecord.getAutoEvent().getEventCode();
				if (theAeCodeValue == reason && (instance == null || autoEventRecord.getInstanceId() != null && autoEventRecord.getInstanceId().equals(instance))) {
					++counter;
				}
			}

			return counter;
		} catch (Exception dataEx) {
			 
			throw dataEx;
		}
	}

	/**
	 * Returns the auto event category map for a module and morality; null for both reads every
	 * category. checkValidEvent looks entries up by Integer event code.
	 */
	public HashMap readAutoEventCategory(String moduleName, String morality, Order order) throws Exception {
		final CommonOperations co = (CommonOperations) AbiConnectionHelper.getEJB("CommonOperationsEJB", CommonOperationsHome.class, CommonOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		User toskaUser = new User();
		toskaUser.setBscsUid(order.getEntryUser().getUsername());
		if (order.getEntryUser().getChannel().getId() == 2 ){
			toskaUser.setChannel(1);
		}
		else {
			toskaUser.setChannel(2);
		}
		return co.autoEventCategoryRead(moduleName, morality, toskaUser);
	}

	
	// true when the contract's extended status read from UCAPI is 0
	private boolean readExtendedStatus(Product product, Order order) throws AbiException {
		 
		boolean extendedStatusTrue = false;
		final UcapiHeaderAbi ucapiHeader = new UcapiHeaderAbi();

		// The transaction id is "ABI" followed by the product id, for example "ABI42" for product
		// 42. The contract is addressed by its BSCS contract id converted to int.
		ucapiHeader.setChannel("TEA");
		ucapiHeader.setUserId(order.getEntryUser().getUsername());
		ucapiHeader.setAgentId(order.getEntryUser().getChannel().getDealerCode());
		ucapiHeader.setTransactionId(new StringBuilder("ABI").append(product.getId().longValue()).toString());

		final CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();

		ci.setCONTRACT_ID(product.getProductExternalDetails().getBscsContractId().intValue());

		final LIST_CONTRACT contract = provisionContractOperationsDAO.readContract(ci, "CO_BASIC_DATA", ucapiHeader);
				

		int extStatus = contract.getCO_BASIC_DATA().getEXTENDED_STATUS();

		if (extStatus == 0) {
			extendedStatusTrue = true;
		}

		return extendedStatusTrue;
	}

	/**
	 * Builds a richer Toska User than the inline channel mapping does. The channel comes from the
	 * application id, both uids are the username, the TAM code is the dealer code and the TBO
	 * dealer id is the cost center id.
	 */
	private User getToskaUser(com.sysabex.abi.model.User abiUser) {

		final Integer costCenterId = abiUser.getChannel().getCostCenterId();
		final String tamCode = abiUser.getChannel().getDealerCode();
		
		User toskaUser = new User();
		toskaUser.setBscsUid(abiUser.getUsername());
		toskaUser.setChannel(abiUser.getApplication().getId());
		toskaUser.setUid(abiUser.getUsername());
		toskaUser.setTamCode(tamCode);
		toskaUser.setTboDealerId(costCenterId);

		return toskaUser;
	}

	private com.sysabex.toska.model.Product getToskaProduct(Product product) throws ToskaException, AbiException {
		return getProductByMSISDN(String.valueOf(product.getGsmno()));
	}

	/**
	 * Decides whether selectedEvent may be applied to the product. A SET event is allowed when no
	 * waiting event has the same code and, unless the event allows multiple processing, the
	 * product does not already carry that barring reason. An UNSET event is allowed when a current
	 * barring reason or a waiting event belongs to a category whose obsolete code equals the UNSET
	 * event's code. selectedEvent is an Integer, so the map lookups match only Integer keys.
	 */
	private boolean checkValidEvent (com.sysabex.toska.model.Product selectedProduct, com.sysabex.abi.model.User teaUser, Integer selectedEvent, Order order) throws Exception {
		boolean isValidEvent = false;
		boolean foundSETEvent = false;
		boolean foundWaitingEvent = false;
		final ProductOperations productOperations = (ProductOperations) AbiConnectionHelper.getEJB("ProductOperationsEJB", ProductOperationsHome.class, ProductOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		try {
			final HashMap barringListDetail = productOperations.readBarringReasonDetailBase(selectedProduct);
			Vector waitingAutoEventList = new Vector();
			// A DataAccessException with code 1020013 on the waiting event read is treated as an
			// empty list. Any other failure is rethrown and then caught by the outer catch.
			try {
				waitingAutoEventList = (Vector) productOperations.autoEventRead(selectedProduct, 2, 0, getToskaUser(teaUser));
			}
			catch (Exception e) {
				AbstractStep.log.error(e.getMessage(), e);
				if (e instanceof DataAccessException) {
					DataAccessException dae = (DataAccessException) e;
					if (dae.getErrorCode() == 1020013) {
				  
					waitingAutoEventList = new Vector();
					}
					else {
						throw dae;
					} 
				}
				else {
					throw e;
				}
			}
			final HashMap aeSETCategories=readAutoEventCategory("TEA", "SET",order);
			final HashMap aeUNSETCategories=readAutoEventCategory("TEA", "UNSET",order);
			final HashMap aeAllCategories=readAutoEventCategory(null, null,order);
			final AutoEvent setAutoEvent = (AutoEvent)aeSETCategories.get(selectedEvent);
			final AutoEvent unsetAutoEvent = (AutoEvent)aeUNSETCategories.get(selectedEvent);

						if (setAutoEvent != null && setAutoEvent != null) {
							if (!setAutoEvent.getMultipleProcess()) {
								if (waitingAutoEventList != null && waitingAutoEventList.size() > 0) {
									AutoEventRecord autoEventRecord;
		    	
									for (final Enumeration enumWE = waitingAutoEventList.elements();  enumWE.hasMoreElements();) {
										autoEventRecord = (AutoEventRecord) enumWE.nextElement();
										if (autoEventRecord.getAutoEvent() != null && (autoEventRecord.getAutoEvent().getEventCode()==selectedEvent.intValue())) {
												foundWaitingEvent = true;
												break;
										}
									}
								}
							}
							// With multiple processing allowed, only a waiting event with the same
							// code could block the event, but foundWaitingEvent is set only on the
							// non-multiple path, so here nothing blocks it.
							if (setAutoEvent.getMultipleProcess() || barringListDetail.get(selectedEvent) == null) {
								if (!foundWaitingEvent) {
									final AutoEvent autoEvent= (AutoEvent)aeSETCategories.get(selectedEvent);
									if (autoEvent!= null) {
										isValidEvent = true;
									}
								}
							}
						}
						
						// Current barring reasons are checked first and waiting events only when
						// none matched, so a waiting event can validate an UNSET request only if
						// the product has no matching barring reason.
						if (unsetAutoEvent != null) {
							Iterator itBarr = barringListDetail.keySet().iterator();
		    
							while(itBarr.hasNext()) {
								Integer barringReasonKey = (Integer)itBarr.next();
								AutoEvent ae = (AutoEvent)aeAllCategories.get(barringReasonKey); 
								if (ae != null && unsetAutoEvent != null && unsetAutoEvent.getEventDescription() != null) {
									if (ae.getObsoleteEventCode() == unsetAutoEvent.getEventCode()) {
										isValidEvent = true;
										foundSETEvent = true;
										break;
									}
								}
							}
							if (!foundSETEvent) {
								if (waitingAutoEventList != null && waitingAutoEventList.size() > 0) {
									AutoEvent ae;
									AutoEventRecord autoEventRecord;
		    	
									for (final Enumeration enumWEL = waitingAutoEventList.elements();  enumWEL.hasMoreElements();) {
										autoEventRecord = (AutoEventRecord) enumWEL.nextElement();
										ae = (AutoEvent) aeAllCategories.get(new Integer(autoEventRecord.getAutoEvent().getEventCode()));
										if (ae != null && unsetAutoEvent != null && unsetAutoEvent.getEventDescription() != null) {
											if (ae.getObsoleteEventCode() == unsetAutoEvent.getEventCode()) {
												isValidEvent = true;
												foundSETEvent = true;
												break;
											}
										}
									}
								}
							}
		    		    
						}
					
		} catch (Exception e) {
			// Every exception inside the try, including a rethrown DataAccessException, is logged
			// and swallowed. The method then returns isValidEvent as it stands, which is false
			// unless a match was already found.
			AbstractStep.log.error(e.toString(), e);
			
		}
		
	
		return isValidEvent;
	}

	/**
	 * Maps an order type id to its auto event code: 106 to 4, 101 to 6, 105 to 36 and 102 to 5.
	 * Any other id gives 0.
	 */
	private int getEventCode(int islemTypeId) {
		switch (islemTypeId) {
		case ORDER_ID_BORC_ACMA:
			return EVENT_ID_BORC_ACMA;
		case ORDER_ID_HAT_ACMA:
			return EVENT_ID_HAT_ACMA;
		case ORDER_ID_MOC:
			return EVENT_ID_MOC;
		case ORDER_ID_MTC:
			return EVENT_ID_MTC;
		default:
			return 0;
		}
	}


}
