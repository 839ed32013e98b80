/*
 * Runs the workflow steps of a mobile-signature charging-period change for every product on an
 * order. process() first copies the order, customer and products into fields through
 * setOrderDetails, which the helper methods then read. For each product it asks the workflow DAO
 * for the next status and does the work for that step: process id 1 runs two status checks, and
 * process id 37 calls changeChargingPeriod and then updateMimzaInfos. It then records the step and
 * moves the product's flow status to the step's success ids. Any failure is logged, the product is
 * stored with status 99 and the failure flow ids, and an AbiException is thrown, which stops the
 * remaining products.
 */
package com.sysabex.abi.process;

import com.thoughtworks.xstream.XStream;
import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.AbiProcessImpl;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.common.GenericModelOperationsDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCGenericModelOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.MimzaInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.abi.utils.GenericModelUtil;
import com.sysabex.abi.utils.mobilImza.MobilImzaSOClient;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;
import com.sysabex.toska.model.util.OperationResult;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;

import javax.xml.rpc.ServiceException;

public class MobilImzaChangeChargingPeriodProcess extends AbiProcess implements AbiProcessImpl {

	/**
	 * Each DAO comes from the factory with key 2 and is cast to its JDBC class, so the constructor
	 * can call setAbiErrorMap on it.
	 */
	private OrderOperationsDAO orderOperationDAO = (JDBCOrderOperationsDAO) DataAccessObjectFactory
			.getDAO(OrderOperationsDAO.class, 2);
	private WorkflowOperationsDAO workflowOperationsDAO = (JDBCWorkflowOperationsDAO) DataAccessObjectFactory
			.getDAO(WorkflowOperationsDAO.class, 2);
	private CommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO) DataAccessObjectFactory
			.getDAO(CommonCodesReadDAO.class, 2);
	private ProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO) DataAccessObjectFactory
			.getDAO(ProductOperationsDAO.class, 2);
	private CustomerOperationsDAO customerOperationsDAO = (JDBCCustomerOperationsDAO) DataAccessObjectFactory
			.getDAO(CustomerOperationsDAO.class, 2);
	private GenericModelOperationsDAO genericModelOperationsDAO = (JDBCGenericModelOperationsDAO) DataAccessObjectFactory
			.getDAO(GenericModelOperationsDAO.class, 2);

	/**
	 * Per-order state filled by setOrderDetails and read by process, changeChargingPeriod and
	 * updateMimzaInfos, so those helpers rely on process having set it first.
	 */
	private Order order;
	private Customer customer;
	private PersonalCustomer personalCustomer;
	private IdInfo idInfo;
	private Product[] products;
	private Product product;
	/**
	 * Only changeChargingPeriod uses these, to time its successful path for the debug log.
	 */
	private long startTime, duration;
	/**
	 * These three constants are passed to MobilImzaUtil.insertTouchTrack after each workflow step
	 * whose follow-up status is not a repeat.
	 */
	private static final String SR_CODE = "SR-91654";
	private static final String ACTIVITY_CODE = "AT-901952";
	private static final String moduleName = "Mobil Imza Paket Tipi Degisimi";

	/**
	 * All six DAOs get the same error map, shared by reference.
	 */
	public MobilImzaChangeChargingPeriodProcess(HashMap abiErrorMap) {
		((JDBCOrderOperationsDAO) orderOperationDAO).setAbiErrorMap(abiErrorMap);
		((JDBCWorkflowOperationsDAO) workflowOperationsDAO).setAbiErrorMap(abiErrorMap);
		((JDBCCommonCodesReadDAO) commonCodesReadDAO).setAbiErrorMap(abiErrorMap);
		((JDBCProductOperationsDAO) productOperationsDAO).setAbiErrorMap(abiErrorMap);
		((JDBCCustomerOperationsDAO) customerOperationsDAO).setAbiErrorMap(abiErrorMap);
		((JDBCGenericModelOperationsDAO) genericModelOperationsDAO).setAbiErrorMap(abiErrorMap);
	}

	/**
	 * personalCustomer and idInfo are assigned only for a PersonalCustomer; for other customers
	 * they keep whatever an earlier call left. product starts as the first entry, and process then
	 * overwrites it on each loop pass.
	 */
	private void setOrderDetails(Order order) {
		this.order = order;
		this.customer = order.getCustomer();
		if (customer instanceof PersonalCustomer) {
			this.personalCustomer = (PersonalCustomer) this.customer;
			this.idInfo = personalCustomer.getIdInfo();
		}
		this.products = order.getProducts();
		this.product = products[0];
	}

	@Override
	public void process(Order processOrder) throws AbiException {
		setOrderDetails(processOrder);
		// Writes the whole incoming order to the debug log as XML before any step runs.
		XStream xstream = new XStream();
		log.debug(xstream.toXML(this.order));
		Status nextStatus = null;
		if (this.products != null) {
			for (int i = 0; i < products.length; i++) {
				product = products[i];
				// Resetting nextStatus for each product means the catch blocks only see the status
				// reached for the current product, or null if the failure came before the first
				// lookup.
				nextStatus = null;
				try {
					// Runs before the first getNextWorkflowStatus call, so that lookup sees the
					// product's flow status after this call.
					controlAndInitializeProductStatusProcessId(product, this.productOperationsDAO);
					nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, this.order, this.customer);
					log.debug("Processing MobilImzaChangeChargingPeriodProcess process>>>nextStatus= " + nextStatus);
					while (nextStatus != null) {
						// Step 1 only checks things; a failed check surfaces as an exception and
						// goes to the catch blocks below, so the step is never recorded as
						// successful.
						if (nextStatus.getProcessId().intValue() == 1) {
							log.debug("Processing MobilImzaChangeChargingPeriodProcess P1 " + product.getId());
							CommonStaticFunctions.checkMSISDNStatus(product.getGsmno().toString());
							log.debug("checkMSISDNStatus " + product.getId());
							CommonStaticFunctions.checkMImzaStatus(product.getGsmno().toString());
							log.debug("checkMImzaStatus " + product.getId());
						}

						else if (nextStatus.getProcessId().intValue() == 37) {
							log.debug("Processing MobilImzaChangeChargingPeriodProcess P37 " + product.getId());
							// changeChargingPeriod runs before the contracted company is read, and
							// either of them throwing skips updateMimzaInfos and the success
							// update.
							changeChargingPeriod();
							Integer contractedCompany = null;
							if (product.getMimzaInfo() != null) {
								contractedCompany = product.getMimzaInfo().getContractedCompany();
								log.debug("Processing MobilImzaChangeChargingPeriodProcess process>>>contractedCompany= "+ contractedCompany);
							}
							// Passing null here, when the order's product has no MimzaInfo, lets
							// updateMimzaInfos clear a contracted company the stored subscription
							// already has.
							updateMimzaInfos(contractedCompany);
							log.debug("Flow ended successfully " + product.getId());
						}

						// The step is saved with the success flag true. The in-memory flow status
						// then moves to the step's success ids, so the next lookup returns the
						// step that follows.
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, true);
						log.debug("Processing MobilImzaChangeChargingPeriodProcess process>>>productOperationsDAO.updateProductFlowStatus bitti ");
						product.getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
						log.debug("Processing MobilImzaChangeChargingPeriodProcess process>>>product.getFlowStatus().setProcessId bitti ");
						product.getFlowStatus().setId(nextStatus.getFlowSuccessId());
						log.debug("Processing MobilImzaChangeChargingPeriodProcess process>>>product.getFlowStatus().setId bitti ");
						nextStatus = workflowOperationsDAO.getNextWorkflowStatus(product, this.order, this.customer);
						log.debug("Processing MobilImzaChangeChargingPeriodProcess process>>>nextStatus = workflowOperationsDAO.getNextWorkflowStatus = "+ nextStatus);
						// If the new next status has success ids equal to the flow status just
						// set, running it would change nothing, so the loop stops without a
						// touch-track entry. Otherwise an entry is written, including when
						// nextStatus is null and the loop is about to end.
						if (nextStatus != null && product.getFlowStatus().getProcessId().intValue() == nextStatus.getProcessSuccessId().intValue() && product.getFlowStatus().getId().intValue() == nextStatus.getFlowSuccessId().intValue()) {
							break;
						} else {
							MobilImzaUtil.insertTouchTrack(SR_CODE, ACTIVITY_CODE, moduleName, this.customer, product,	processOrder);
						}
					}

				} catch (AbiException e) {
					log.error(exceptionStackTrace(e));
					log.error(e.getGuiDescription());
					((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(this.order, this.customer,
							this.product, new Integer(1), "MobilImzaProcess, AbiException", e.getGuiDescription(),
							new Integer(50), null);
					// A failure before the first workflow lookup has no status yet, so an empty
					// Status carries the error details.
					if (nextStatus == null) {
						nextStatus = new Status();
					}
					// An id of 0 leaves the status error code unset.
					if (e.getId() != 0) {
						nextStatus.setErrorCode(e.getId() + "");
					}
					nextStatus.setErrorDescription(e.getMessage());
					nextStatus.setUserDescription(e.getGuiDescription());
					log.debug("AbiException:Processing MobilImzaChangeChargingPeriodProcess process>>>nextStatus = "
							+ "workflowOperationsDAO.getNextWorkflowStatus = " + nextStatus);
					try {
						// Status id 99 is put on the product before the failed step is saved with
						// the success flag false. The flow status then moves to the failure ids.
						Status status = new Status();
						status.setId(new Integer(99));
						product.setStatus(status);
						productOperationsDAO.updateProductFlowStatus(product, this.order, this.customer, nextStatus,
								false);
						log.debug("AbiException>>try:Processing MobilImzaChangeChargingPeriodProcess process>>>productOperationsDAO.updateProductFlowStatus bitti");
						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());
					} catch (AbiException e1) {
						log.error(e1.getGuiDescription());
						AbiException abiException = new AbiException(e1.getMessage(), e1);
						abiException.setErrorCode("99");
						abiException.setGuiDescription(e1.getMessage());
						abiException.setErrorType(4);
						abiException.setId(18);
						throw abiException;
					}
					// The original exception is rethrown, so later products in the array are not
					// processed.
					throw e;

				} catch (Exception e) {
					log.error(exceptionStackTrace(e));
					log.error(e.getMessage());
					((JDBCCustomerOperationsDAO) customerOperationsDAO).insertLog(this.order, this.customer,
							this.product, new Integer(1), "MobilImzaProcess, AbiException", e.getMessage(),
							new Integer(50), null);
					if (nextStatus == null) {
						nextStatus = new Status();
					}
					nextStatus.setErrorDescription(e.getMessage());
					nextStatus.setUserDescription(e.getMessage());
					log.debug("Exception>>Processing MobilImzaChangeChargingPeriodProcess process>>>nextStatus = "
							+ nextStatus);
					try {
						Status status = new Status();
						status.setId(new Integer(99));
						product.setStatus(status);
						productOperationsDAO.updateProductFlowStatus(product, this.order, this.customer, nextStatus,
								false);
						log.debug("Exception:try>>Processing MobilImzaChangeChargingPeriodProcess process>>>productOperationsDAO.updateProductFlowStatus bitti.");
						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());
					} catch (AbiException e1) {
						log.error(exceptionStackTrace(e1));
						log.error(e1.getMessage());
					}
					AbiException abiException = new AbiException(e.getMessage(), e);
					abiException.setErrorCode("99");
					abiException.setGuiDescription(e.getMessage());
					abiException.setErrorType(4);
					abiException.setId(18);
					throw abiException;
				}
			}
		}
	}

	/**
	 * Calls the remote subscribe service with the product's GSM number and requested charging
	 * period. On success it copies that period onto the subscription order that OrderManagement
	 * returns for the number.
	 */
	private void changeChargingPeriod() throws AbiException {
		try {
			this.startTime = System.currentTimeMillis();
			// Loads the customer's id info when it is missing, before the remote call that
			// receives the order.
			if (customer instanceof PersonalCustomer && ((PersonalCustomer) customer).getIdInfo() == null) {
				((PersonalCustomer) customer).setIdInfo(customerOperationsDAO.getCustomerIdInfo(customer.getId()));
			}

			MobilImzaSOClient soClient = MobilImzaSOClient.getInstance();
			OperationResult result = null;
			result = soClient.subscribeForMobilImza(product.getGsmno().toString(), product.getProductPreferences()
					.getChargingPeriod().toString(), this.order, this.product, null);
			if (result != null) {
				log.debug("MobilImzaChangeChargingPeriodProcess.changeChargingPeriod>>>>>>>>>>>: WS call for F99 ::: OUTPUT ::: result code: "
						+ result.getResultCode() + ", Result Desc: " + result.getResultDescription());
			}
			// A non-zero result code always ends in an exception. Codes that start with e4909 or
			// E4909 get a fixed message, and handleExceptions maps every other code.
			if (result != null && result.getResultCode() != 0) {
				AbiException abiException = new AbiException();

				// e4909 / E4909: 30 gun dolmadan yapilan paket degisikligi
				if (result.getResultStringCode() != null && (result.getResultStringCode().startsWith("e4909")
						|| result.getResultStringCode().startsWith("E4909"))) {
					abiException.setErrorCode("99");
					abiException
							.setGuiDescription("Paket degişikliği bir önceki paket degişikliğinden 30 gün geçtikten sonra yapılabilmektedir.");
					abiException.setErrorType(4);
					abiException.setId(18);
					throw abiException;
				}
				handleExceptions(result);
			}
			if (result.getResultCode() == 0) {
				OrderManagement orderManagement = null;
				try {
					// Lookup failures are turned into AbiException id 18 by throwAbiException,
					// which always throws, so orderManagement is set after this block.
					orderManagement = (OrderManagement) AbiConnectionHelper.getAbiEJB("ABI/OrderManagementEJB");
					log.debug("MobilImzaChangeChargingPeriodProcess>>>>>changeChargingPeriod>>>>>orderManagement"
							+ orderManagement);

				} catch (Exception e) {
					log.error(exceptionStackTrace(e));
					throwAbiException(e);
				}
				Long gsmno = product.getGsmno();
				log.debug("MobilImzaChangeChargingPeriodProcess>>>>>changeChargingPeriod>>>>>gsmno" + gsmno);
				List listNewSubs = null;
				try {
					// The first order found for the GSM number is re-read in full, and its first
					// product is updated.
					listNewSubs = orderManagement.getGsmNoSpecialOrder(gsmno + "", 3L, null, null);
					log.debug("MobilImzaChangeChargingPeriodProcess>>>>>changeChargingPeriod>>>>>listNewSubs"
							+ listNewSubs);
				} catch (Exception e) {
					log.error(exceptionStackTrace(e));
					throwAbiException(e);
				}
				Order updatedOrder = (Order) listNewSubs.get(0);
				log.debug("MobilImzaChangeChargingPeriodProcess>>>>>changeChargingPeriod>>>>>updatedOrder"
						+ updatedOrder);
				updatedOrder = orderManagement.readAllOrderInfo(updatedOrder.getId());
				log.debug("MobilImzaChangeChargingPeriodProcess>>>>>changeChargingPeriod>>>>>2.updatedOrder"
						+ updatedOrder);
				Product updatedProduct = updatedOrder.getProducts()[0];
				log.debug("MobilImzaChangeChargingPeriodProcess>>>>>changeChargingPeriod>>>>>updatedProduct"
						+ updatedProduct);
				log.debug("MobilImzaChangeChargingPeriodProcess>>>>>changeChargingPeriod>>>>>updatedProduct.getProductPreferences()"
						+ updatedProduct.getProductPreferences());
				// The charging period is copied and persisted only when the order's first product
				// carries one; otherwise nothing is written back.
				if (order.getProducts()[0] != null && order.getProducts()[0].getProductPreferences() != null
						&& order.getProducts()[0].getProductPreferences().getChargingPeriod() != null) {
					updatedProduct.getProductPreferences().setChargingPeriod(
							order.getProducts()[0].getProductPreferences().getChargingPeriod());
					log.debug("MobilImzaChangeChargingPeriodProcess>>>>>changeChargingPeriod>>>>>updatedProduct.getProductPreferences().getChargingPeriod()"
							+ updatedProduct.getProductPreferences().getChargingPeriod());
					orderManagement.updateInsertProductPrefrences(updatedProduct, updatedOrder);
					log.debug("MobilImzaChangeChargingPeriodProcess>>>>>changeChargingPeriod>>>>>2-updatedProduct.getProductPreferences().getChargingPeriod()"
							+ updatedProduct.getProductPreferences().getChargingPeriod());
				}

			}
			this.duration = System.currentTimeMillis() - this.startTime;
			log.debug(ToStringFacade.toString("Duration " + this.duration));
		} catch (AbiException ae) {
			log.error(exceptionStackTrace(ae));
			throw ae;
		} catch (MalformedURLException exp) {
			log.error(exceptionStackTrace(exp));
			log.error(" MalformedURLException while calling F99 Process to change subscription type : "
					+ exp.toString());
			throw new AbiException(exp.toString());
		} catch (ServiceException exp) {
			log.error(exceptionStackTrace(exp));
			log.error(" ServiceException while calling F99 Process to change subscription type: " + exp.toString());
			throw new AbiException(exp.toString());
		} catch (RemoteException exp) {
			log.error(exceptionStackTrace(exp));
			log.error(" RemoteException while calling F99 Process to change subscription type: " + exp.toString());
			throw new AbiException(exp.toString());
		} catch (Exception exp) {
			log.error(exceptionStackTrace(exp));
			log.error(" Exception while calling F99 Process to change subscription type: " + exp.toString());
			throw new AbiException(exp.toString());
		}
	}

	/**
	 * Sets the contracted company on the stored subscription's MimzaInfo, using the same
	 * subscription-order lookup as changeChargingPeriod.
	 */
	private void updateMimzaInfos(Integer contractedCompany) throws Exception {
		OrderManagement orderManagement = null;
		try {
			orderManagement = (OrderManagement) AbiConnectionHelper.getAbiEJB("ABI/OrderManagementEJB");
		} catch (Exception e) {
			log.error(exceptionStackTrace(e));
			throwAbiException(e);
		}
		Long gsmno = product.getGsmno();
		List listNewSubs = null;
		try {
			listNewSubs = orderManagement.getGsmNoSpecialOrder(gsmno + "", 3L, null, null);
		} catch (Exception e) {
			log.error(exceptionStackTrace(e));
			throwAbiException(e);
		}
		Order updatedOrder = (Order) listNewSubs.get(0);
		// reads all the information of the subscription
		updatedOrder = orderManagement.readAllOrderInfo(updatedOrder.getId());
		Product updatedProduct = updatedOrder.getProducts()[0];
		log.info("updates the subscription Order: " + updatedOrder.getId() + " and Product: "
				+ updatedProduct.getId());
		// The stored value is read first so that a change from a set value to null still gets
		// written.
		Integer contractedCompanyBefore = null;
		if (updatedProduct.getMimzaInfo() != null) {
			contractedCompanyBefore = updatedProduct.getMimzaInfo().getContractedCompany();
		}
		log
				.debug("Before update -- contractedCompanyBefore : " + contractedCompanyBefore
						+ " contractedCompany : " + contractedCompany);
		// Writes when either side is non-null. For example, new null and stored 5 keeps the
		// MimzaInfo, sets its company to null and saves it. New 3 with no stored MimzaInfo creates
		// one holding 3. Both null skips the update.
		if (contractedCompany != null || contractedCompanyBefore != null) {
			MimzaInfo mimzaInfo = updatedProduct.getMimzaInfo();
			if (mimzaInfo == null) {
				mimzaInfo = new MimzaInfo();
			}
			mimzaInfo.setContractedCompany(contractedCompany);
			updatedProduct.setMimzaInfo(mimzaInfo);
			try {
				// Saved through GenericModelUtil with the order's last modifying user. A failure
				// here becomes AbiException id 18.
				GenericModelUtil.updateGenericModelsOfProduct(updatedOrder, updatedProduct,
						this.genericModelOperationsDAO, updatedOrder.findLastModifiedUser(), true);
			} catch (Exception e) {
				throwAbiException(e);
			}
		}

	}

	/**
	 * Never returns normally. It wraps e in an AbiException with id 18 and uses e's message as the
	 * GUI description.
	 */
	private void throwAbiException(Exception e) throws AbiException {
		log.error(exceptionStackTrace(e));
		AbiException abiException = new AbiException(18, e);
		abiException.setGuiDescription(e.getMessage());
		throw abiException;
	}

	/**
	 * Always throws. A non-empty result string code is parsed as an int and mapped as follows:
	 * 4020017 to 2059, 4020102/4020114/4020115/4020314/4020319 to 2058,
	 * 4020119/4020123/4020312/7000200 to 2057, and 4020127 to 2060. For example, "4020114" gives
	 * AbiException 2058.
	 */
	private void handleExceptions(OperationResult result) throws AbiException {
		if (result != null) {
			log.error("Mobil Imza paket tipi degisimi sirasinda hata alindi. Hata: "
					+ result.getResultDescription() + ", hata kodu : " + result.getResultStringCode());
		}
		AbiException abiException = new AbiException();
		if (result != null && result.getResultStringCode() != null && !result.getResultStringCode().equals("")) {
			// A non-numeric code makes parseInt throw NumberFormatException, which leaves this
			// method before any mapping.
			int errorCode = Integer.parseInt(result.getResultStringCode());
			switch (errorCode) {
				case 4020017:
					throw new AbiException(2059,
							"Krediniz yetersiz oldugu icin kampanyaya katilamamaktasiniz. Kredi yukledikten sonra lutfen tekrar deneyin.");
				case 4020102:
				case 4020114:
				case 4020115:
				case 4020314:
				case 4020319:
					throw new AbiException(2058,
							"Talep ettiginiz pakete ait mevcut bir aboneliginiz bulunmaktadir.");
				case 4020119:
				case 4020123:
				case 4020312:
				case 7000200:
					throw new AbiException(2057,
							"Talep ettiginiz pakete ait mevcut bir aboneliginiz bulunmaktadir.");
				case 4020127:
					throw new AbiException(2060,
							"Abonenin statüsü aktif olmadigi icin abonelik gerceklestirilememektedir.");
				// Unmapped codes, like a missing or empty code in the else branch, give code 99,
				// type 4 and id 18, with the service's result description appended to the GUI
				// text.
				default:
					abiException = new AbiException();
					abiException.setErrorCode("99");
					abiException
							.setGuiDescription("Paket tipi degisikligi islemi sirasinda hata alindi: "
									+ result.getResultDescription());
					abiException.setErrorType(4);
					abiException.setId(18);
					throw abiException;
			}
		} else {
			abiException = new AbiException();
			abiException.setErrorCode("99");
			abiException.setGuiDescription("Paket tipi degisikligi islemi sirasinda hata alindi: "
					+ result.getResultDescription());
			abiException.setErrorType(4);
			abiException.setId(18);
			throw abiException;
		}
	}

	/**
	 * Returns the printed stack trace of t, or an empty string when t is null or writing the trace
	 * fails.
	 */
	private String exceptionStackTrace(Throwable t) {
		String stackTrace = "";
		try {
			if (t != null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				t.printStackTrace(pw);
				stackTrace = sw.toString();
				pw.close();
				sw.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stackTrace;
	}
}
