/*
 * Runs a mobile signature (Mobil İmza) order through its workflow. process() takes each product of
 * the order in turn, asks the workflow DAO for its next status, and runs the work chosen by that
 * status's process id. It then stores the step as successful and asks for the following status,
 * until none is left or the status would repeat. The steps cover identity and blacklist
 * validation, routing to online activation or the Siebel call list, Siebel asset response, the
 * agreement step, the F99 subscription call and Toska customer field updates; an SMS may follow.
 * The helpers read order, customer, personalCustomer and product from instance fields, so
 * setOrderDetails must run first. Any failure stores a failed status, writes a log row and throws
 * an AbiException, so later products of the order are not processed.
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
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.MimzaInfo;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.mimza.MimzaSendAgreementStep;
import com.sysabex.abi.process.step.mimza.MimzaSiebelAssetResponseStep;
import com.sysabex.abi.process.step.mimza.MimzaSiebelCalllistStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.abi.utils.GenericModelUtil;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.abi.utils.mobilImza.MobilImzaSOClient;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;
import com.sysabex.toska.ejb.CustomerOperations;
import com.sysabex.toska.ejb.CustomerOperationsHome;
import com.sysabex.toska.ejb.MarketingOperations;
import com.sysabex.toska.ejb.MarketingOperationsHome;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.IDInfo;
import com.sysabex.toska.model.util.OperationResult;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.xml.rpc.ServiceException;

/**
 * Bu class kullanıcının Mobil İmza aktivasyonu için gerekli işlemleri
 * gerçekleştirir ve cevabını DB' ye yazar.
 */
public class MobilImzaProcess extends AbiProcess implements AbiProcessImpl {


	public static final int MIMZA_SO_SUBSCRIBE_PARAM_DELAY = 60000;    

	DataAccessObjectFactory dataAccessObjectFactory =
			new DataAccessObjectFactory();
	/**
	 * Each DAO comes from the factory with the same second argument. The constructor casts these
	 * DAOs to their JDBC classes, so the factory has to return those classes here, or construction
	 * fails with a ClassCastException.
	 */
	OrderOperationsDAO orderOperationDAO = (OrderOperationsDAO)
			DataAccessObjectFactory.getDAO(OrderOperationsDAO.class,
					2);
	WorkflowOperationsDAO workflowOperationsDAO =
			(WorkflowOperationsDAO)
			DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class,
					2);
	CommonCodesReadDAO commonCodesReadDAO = (CommonCodesReadDAO)
			DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class,
					2);
	ProductOperationsDAO productOperationsDAO = (ProductOperationsDAO)
			DataAccessObjectFactory.getDAO(ProductOperationsDAO.class,
					2);

	CustomerOperationsDAO customerOperationsDAO = (CustomerOperationsDAO)
			DataAccessObjectFactory.getDAO(CustomerOperationsDAO.class,
					2);
	GenericModelOperationsDAO genericModelOperationsDAO = (GenericModelOperationsDAO) 
			DataAccessObjectFactory.getDAO(GenericModelOperationsDAO.class,
					2);
	/**
	 * Per-order state shared by process() and the private helpers. setOrderDetails fills it, and
	 * process() reassigns product on every pass of its product loop.
	 */
	private Order order;
	private Customer customer;
	private PersonalCustomer personalCustomer;
	private IdInfo idInfo;
	private Product[] products;
	private Product product;

	/**
	 * The F99 subscription client, obtained once per instance through getInstance and used only by
	 * process id 37.
	 */
	private MobilImzaSOClient mobilImzaSoClient=MobilImzaSOClient.getInstance();

	/**
	 * Passes the same error map to each JDBC DAO, so DAO errors are resolved against the map
	 * supplied by the caller.
	 */
	public MobilImzaProcess(HashMap abiErrorMap) {
		((JDBCOrderOperationsDAO)orderOperationDAO).
		setAbiErrorMap(abiErrorMap);
		((JDBCWorkflowOperationsDAO)workflowOperationsDAO).
		setAbiErrorMap(abiErrorMap);
		((JDBCCommonCodesReadDAO)commonCodesReadDAO).
		setAbiErrorMap(abiErrorMap);
		((JDBCProductOperationsDAO)productOperationsDAO).
		setAbiErrorMap(abiErrorMap);
		((JDBCCustomerOperationsDAO)customerOperationsDAO).
		setAbiErrorMap(abiErrorMap);
		((JDBCCustomerOperationsDAO)customerOperationsDAO).
		setAbiErrorMap(abiErrorMap);
		((JDBCGenericModelOperationsDAO)genericModelOperationsDAO).
		setAbiErrorMap(abiErrorMap);
	}

	/**
	 * Caches the order and its parts for the helpers.
	 */
	private void setOrderDetails(Order order) {
		this.order = order;
		customer = order.getCustomer();
		// personalCustomer and idInfo are assigned only for a PersonalCustomer; for any other
		// customer type they keep the values from an earlier order on this instance.
		if (customer instanceof PersonalCustomer) {
			personalCustomer = (PersonalCustomer) customer;
			idInfo = personalCustomer.getIdInfo();
		}
		products = order.getProducts();
		// For an empty products array this index throws ArrayIndexOutOfBoundsException; a null
		// array leaves product unchanged.
		if (products != null) {
			product = products[0];
		}
	}

	@Override
	public void process(Order processOrder) throws AbiException {

		Status nextStatus = null;
		XStream xstraem= new XStream();
		// Logs the whole incoming order, serialised to XML by XStream, at info level.
		log.info(xstraem.toXML(processOrder));
		setOrderDetails(processOrder);
		long startTime=0;
		long duration=0;
		boolean needsQueue = false;

		// Process Products
		if (products != null) {
			for (int i = 0; i < products.length; i++) {
				product = products[i];
				// Cleared for each product so that, if an exception comes before the first status
				// lookup, the catch blocks build a fresh Status instead of reusing the previous
				// product's one.
				nextStatus = null;
				try {
					// Control Product Processing List and Initialize Product Wf Status
					controlAndInitializeProductStatusProcessId(product,
							productOperationsDAO);

					// Find Next Status
					log.debug("process calls getNextWorkflowStatus  -->");
					// The first status is computed from the product's current flow position; a
					// null result skips the loop, and the product then goes straight to
					// informCustomer.
					nextStatus = workflowOperationsDAO.getNextWorkflowStatus(
							product, order, customer);
					log.debug("getNextWorkflowStatus RETURNS NEXT STATUS OBJ:"
							+ToStringFacade.toString(nextStatus));

					// Process Status
					while (nextStatus != null) {
						needsQueue = false;
						// Control Processes
						if (nextStatus.getProcessId().intValue() == 1) {
							log.debug("Processing MobilImzaProcess P1 "+product.getId());
							startTime=System.currentTimeMillis();
							CommonStaticFunctions.checkMSISDNStatus(
									product.getGsmno().toString());
							duration=System.currentTimeMillis()-startTime;
							log.debug("checkMSISDNStatus "+duration);
							startTime=System.currentTimeMillis();
							this.ctrlPreviousEntriesAndChangeStatus();
							duration=System.currentTimeMillis()-startTime;
							log.debug("ctrlPreviousEntriesAndChangeStatus "+duration);
						}
						// Niyet Alma Process
						else if (nextStatus.getProcessId().intValue() == 2) {
							log.debug("Processing MobilImzaProcess P2 "+product.getId());

						}
						// Teyit Alma Process
						else if (nextStatus.getProcessId().intValue() == 3) {
							log.debug("Processing MobilImzaProcess P3 "+product.getId());
						}

						// Call List
						else if (nextStatus.getProcessId().intValue() == 7) {
							log.debug("Processing MobilImzaProcess P7 "+product.getId());
							boolean sendToCallList=false;
							boolean onlineActivation=false;
							GenericModelUtil.readGenericModelsOfProductFromDB(product,
									genericModelOperationsDAO, true);
							log.debug("Processing MobilImzaProcess P7 ---1 "+product.getId().toString());

							MimzaInfo mimzaInfo= product.getMimzaInfo();

							log.debug("Processing MobilImzaProcess P7 ---niyetchannel "+String.valueOf(mimzaInfo.getNiyetChannel()));

							// Online activation needs both conditions: channel subscription type
							// "2" and onlineActivation "Y", each compared case-insensitively. For
							// example, type "2" with flag "N", or type "1" with flag "Y", goes to
							// the call list.
							onlineActivation=false;
							String channelSubscriptionType= product.
									getMimzaInfo().getChannelSubscriptionType();
							if (product.getMimzaInfo().getOnlineActivation()!=null &&
									channelSubscriptionType!=null &&
									channelSubscriptionType.equalsIgnoreCase("2") &&
									product.getMimzaInfo().getOnlineActivation().
									equalsIgnoreCase("Y")) {
								onlineActivation=true;
							}
							if (onlineActivation) { 
								log.debug("Processing MobilImzaProcess OnlineActivation Started "+product.getId().toString());
								// The modify user is replaced with one built from the entry user
								// before the flow is moved, so the status lookup and the later
								// persistence see it.
								User user = setUser(order);
								order.setModifyUser(user);
								order.setModifyDate(new Date());

								// online aktivasyon: akis 5 / process 34 statusune cekilir
								Status status = new Status();
								status.setId(5);
								status.setProcessId(34);
								product.setFlowStatus(status);
								nextStatus = workflowOperationsDAO.
										getNextWorkflowStatus(product, order, customer);

								log.debug("Processing MobilImzaProcess OnlineActivation Ended "+product.getId().toString());
								continue;
							}else {
								sendToCallList=true;							    	 
							}
							log.debug("Processing MobilImzaProcess P7 ---8 "+product.getId().toString());
							// ---------- Eğer gönderilecekse ----------
							if (sendToCallList) {
								// The Siebel trx id is "1026" plus the order id and product id,
								// cut or padded to 19 characters. For order 123 and product 456
								// the id is "1026123456", 10 characters long, and 9 random digits
								// are appended. Each digit is 0 to 8, because Math.random()*9 is
								// truncated.
								String trxId = "1026"+order.getId()+product.getId();
								log.debug("Processing MobilImzaProcess OfflineActivation Started "+product.getId().toString() +" TRX: "+trxId );
								// Siebel servisi için trx id'nin 19 karakterden oluşması gerekir.
								int maxLength=19;
								if (trxId.length()>maxLength){
									trxId=trxId.substring(0,maxLength);
								}else if (trxId.length()<maxLength){
									while (trxId.length()< maxLength) {
										trxId=trxId+(int)(Math.random()*9);
									}
								}
								log.debug("Processing MobilImzaProcess P7 trx Id = "+ trxId);

								// The context gives the step the product, order, customer and trx
								// id.
								ProcessContext ctx = new ProcessContext(product, order, order.getCustomer(),trxId);
								MimzaSiebelCalllistStep mimzaSiebelCalllistStep = new MimzaSiebelCalllistStep();
								mimzaSiebelCalllistStep.execute(ctx);
								log.debug("Processing MobilImzaProcess OfflineActivation Ended "+product.getId().toString() +" TRX: "+trxId );
							}
						}
						// Siebel Asset Response , G49TRIGGER
						else if (nextStatus.getProcessId().intValue() == 49) {
							// Generic models are read again from the DB so the onlineActivation
							// flag checked here is current. Unlike process 7, the channel
							// subscription type is not checked here.
							GenericModelUtil.readGenericModelsOfProductFromDB(product,
									genericModelOperationsDAO, true);
							MimzaInfo mimzaInfo = product.getMimzaInfo();
							boolean useSiebel = true;
							// online aktivasyonlarda Siebel'e asset response gonderilmez
							if (mimzaInfo.getOnlineActivation() != null &&
									mimzaInfo.getOnlineActivation().equalsIgnoreCase("Y")) {
								useSiebel = false;
							}
							if (useSiebel) {
								log.debug("Processing MobilImzaProcess P49 "+product.getId());
								// This trx id is the order id, a space and the product id, with no
								// length adjustment, unlike the 19-character id used for the call
								// list.
								String trxId = order.getId() + " " + product.getId();
								ProcessContext ctx = new ProcessContext(product, order, order.getCustomer(), trxId);
								MimzaSiebelAssetResponseStep mimzaSiebelAssetResponseStep = new MimzaSiebelAssetResponseStep();
								mimzaSiebelAssetResponseStep.execute(ctx);
							}
						} else if (nextStatus.getProcessId().intValue() == 34) {
							log.debug("Processing MobilImzaProcess P34 "+product.getId());
						} else if (nextStatus.getProcessId().intValue() == 37) {
							//Mobil İmza Aktivasyonu 
							log.debug("PROCESS ID 37 CALL SO F99 STARTS -->");
							startTime = System.currentTimeMillis();
							// The sender is taken from the modify user when it has a username,
							// otherwise from the entry user, otherwise it stays null.
							String senderId=null;
							if (order.getModifyUser()!=null &&
									order.getModifyUser().getUsername()!=null) {
								senderId=order.getModifyUser().getUsername();
							}
							else if (order.getEntryUser()!=null &&
									order.getEntryUser().getUsername()!=null) {
								senderId=order.getEntryUser().getUsername();
							}
							Order orderWaddress = order;
							// orderWaddress refers to the same object as order, so the loaded
							// addresses are stored on the current product of the order.
							List productAdressesList=productOperationsDAO.getProductAdresByProductId(product.getId());
							log.debug("PROCESS 37: getProductAdresByProductId  -->Product Id:" + product.getId()+ToStringFacade.toString(productAdressesList)+"<--product addressList TO SO F99");
							if (productAdressesList!=null && !productAdressesList.isEmpty()) {
								Address []addressArr= (Address[])productAdressesList.toArray(new Address[productAdressesList.size()]);
								product.setAddresses(addressArr);
								log.debug("PROCESS 37:Address should be inside -->Address OBJ:"+ToStringFacade.toString(product.getAddresses())+"<--product addressList TO SO F99");
							}
							log.debug("PROCESS 37: calls SO F99 -->orderWaddressOBJ:" + ToStringFacade.toString(orderWaddress)+"<--subscribeForMobilImza");

							// get Popcode from product external details
							String popcode = null;
							ProductExternalDetails	pexternal = new ProductExternalDetails();
							// The popcode comes from the product's external details; the lookup
							// result is dereferenced directly.
							pexternal = productOperationsDAO.getExternalByProductId(product.getId());
							popcode=pexternal.getPopCode();


							log.debug("MobilImzaProcess P37: gets Popcode-->"+popcode+"<--");
							// The charging period of the product preferences is sent to F99 as the
							// catalog offer id.
							String catalogOfferID=product.getProductPreferences().getChargingPeriod().toString();
							OperationResult operationResult=null;
							// --------------------START----------------------------
							// to call F99
							try {
								operationResult=
										mobilImzaSoClient.subscribeForMobilImza(
												product.getGsmno().toString(),
												catalogOfferID, order,
												product, popcode);
							} catch(MalformedURLException exp) {
								log.error(" MalformedURLException while calling F99 Process to subscribe: "+
										exp.toString());
								log.error(exceptionStackTrace(exp));
								throw new AbiException(exp.toString());
							} catch(ServiceException exp) {
								log.error(" ServiceException while calling F99 Process to subscribe: "+
										exp.toString());
								log.error(exceptionStackTrace(exp));
								throw new AbiException(exp.toString());
							} catch(RemoteException exp) {
								log.error(" RemoteException while calling F99 Process to subscribe: "+
										exp.toString());
								log.error(exceptionStackTrace(exp));
								throw new AbiException(exp.toString());
							} catch(Exception exp) {
								log.error(exceptionStackTrace(exp));
								AbiException abiException = new AbiException();
								abiException.setErrorCode("99");
								abiException.setGuiDescription("Abonelik islemi sirasinda hata alindi.");
								abiException.setErrorType(4);
								abiException.setId(18);
								log.error(" Exception while calling F99 Process to subscribe: "+
										exp.toString());
								throw abiException;
							}
							// set product flow status
							// based on SO response
							int responseCode=operationResult.getResultCode();
							log.debug("PROCESS 37: returns SO - insertMobilImzaSubscription -->responseCode: "+responseCode+", response description: "+operationResult.getResultDescription()+", MSISDN : "+product.getGsmno().toString()+"<--SO F99 subscribeForMobilImza");

							// Only result code 0 counts as success, and it stores the popcode on
							// the mimza info. Any other code goes to handleExceptions, which
							// always throws, so the success update below is not reached.
							if (responseCode==0) {

								// initialize mimza info
								product.getMimzaInfo().setPopcode(popcode);

							} else {
								handleExceptions(operationResult);
							}
							// --------------------END----------------------------

							log.debug("PROCESS ID 37 ENDS TOTAL TIME --> "+(System.currentTimeMillis()-startTime) + " in milisec<--PROCESS ID 37" );
						}
						else if (nextStatus.getProcessId().intValue() == 472) {
							//Dijital Rıza Sözleşmesi gönderim işlemini içerir
							log.debug("Processing MobilImzaProcess P472 "+product.getId());
							// The agreement is sent only when the channel subscription type is
							// "2". The mimza info is used as the product already holds it; it is
							// not read again here.
							MimzaInfo mimzaInfo = product.getMimzaInfo();
							if (mimzaInfo != null && mimzaInfo.getChannelSubscriptionType() != null
									&& mimzaInfo.getChannelSubscriptionType().equalsIgnoreCase("2")) {
								String trxId = order.getId() + " " + product.getId();
								ProcessContext ctx = new ProcessContext(product, order, order.getCustomer(), trxId);
								MimzaSendAgreementStep mimzaSendAgreementStep = new MimzaSendAgreementStep();
								mimzaSendAgreementStep.execute(ctx);
								log.debug("Processed MobilImzaProcess P472 "+product.getId());
							}
						}
						else if (nextStatus.getProcessId().intValue() == 31) { //Process id:31
							//CIT Alanları Güncellenmesi
							log.debug("Processing MobilImzaProcess P31 "+product.getId());
							// Start : Customer Info Update
							updateCITFields();
							log.debug("Processed MobilImzaProcess P31 "+product.getId());
							//End : Customer Info Update
						}
						else if (nextStatus.getProcessId().intValue() == 32) { //32
							log.debug("Processing MobilImzaProcess P32 "+product.getId());
						}

						// Stores the status as successful, then copies its success ids onto the
						// product so that the next lookup starts from the new position.
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, true);
						product.getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
						product.getFlowStatus().setId(nextStatus.getFlowSuccessId());
						nextStatus = workflowOperationsDAO.getNextWorkflowStatus(
								product, order, customer);

						// next step is the same with successful step
						// end loop
						if (nextStatus == null ||
								(product.getFlowStatus().getProcessId().
										intValue() == nextStatus.getProcessSuccessId().intValue() &&
										product.getFlowStatus().getId().intValue() ==
										nextStatus.getFlowSuccessId().intValue() )) {
							break;
						}
					} // end of while



					// send SMS for product
					informCustomer();

				} catch (AbiException e) {
					// For an AbiException: log it, write a log row, copy the error details onto
					// the status, store it as failed, move the product to the failure ids and
					// rethrow the original exception. If storing the failure itself fails, a
					// generic id-18 exception carrying the original message is thrown instead.
					log.error(e.getGuiDescription());
					log.error(exceptionStackTrace(e));
					((JDBCCustomerOperationsDAO)customerOperationsDAO).insertLog(order, customer, product,
							new Integer(1), "MobilImzaProcess, AbiException",
							e.getGuiDescription(),
							new Integer(50),null);
					// initialize error log object
					if (nextStatus == null) {
						nextStatus = new Status();
					}
					// An id of 0 carries no specific error, so the error code and exception id are
					// left unset.
					if (e.getId() != 0) {
						nextStatus.setErrorCode(e.getId()+"");
						nextStatus.setExceptionId(e.getId());
					}
					nextStatus.setErrorDescription(e.getMessage());
					nextStatus.setUserDescription(e.getGuiDescription());

					//Update produc statuses
					try {
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, false);
						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());
						// insert into wf queue
						if(needsQueue) {
							workflowOperationsDAO.enqueue(product);
							log.warn("Product pushed to queue "+ product.getId());
						}
					} catch (AbiException e1) {
						log.error(e1.getGuiDescription());
						log.error(exceptionStackTrace(e1));
						AbiException abiException = new AbiException();
						abiException.setErrorCode("99");
						abiException.setGuiDescription(e.getMessage());
						abiException.setErrorType(4);
						abiException.setId(18);
						throw abiException;
					}
					throw e;
				} catch (Exception e) {
					// Any other exception is handled the same way, except that no error code is
					// set. An error while storing the failure is only logged, and the caller
					// always gets the generic code "99", id 18 exception.
					log.error(exceptionStackTrace(e));
					((JDBCCustomerOperationsDAO)customerOperationsDAO).insertLog(order, customer, product,
							new Integer(1), 
							"MobilImzaProcess, AbiException",e.getMessage(),
							new Integer(50),null);

					if (nextStatus == null) {
						nextStatus = new Status();
					}
					nextStatus.setErrorDescription(e.getMessage());
					nextStatus.setUserDescription(e.getMessage());
					try {
						productOperationsDAO.updateProductFlowStatus(product, order, customer, nextStatus, false);
						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());
						if(needsQueue) {
							workflowOperationsDAO.enqueue(product);
							log.warn("Product pushed to queue "+ product.getId());
						}
					} catch (AbiException e1) {
						log.error(exceptionStackTrace(e1));
					}

					AbiException abiException = new AbiException();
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
	 * Process ID = 1 için müşteri kimlik ve kara liste kontrolünü yapar.
	 */
	private void ctrlPreviousEntriesAndChangeStatus() throws AbiException {
		// Validates the customer's identity and blacklist state. Any AbiException from the
		// validation is logged and rethrown unchanged, which stops the flow at process 1.
		try {
			long startLogTime=0;
			String identityCardNo=null;
			Long idType= null;
			Long orderTypeId=null;

			OrderType orderType = this.order.getOrderType();
			Long abiblackListControl = new Long(0);
			Long blackListIdType = null;
			// The cast assumes a personal customer; any other type throws ClassCastException,
			// which process() turns into the generic error.
			PersonalCustomer abiCustomer=(PersonalCustomer)order.getCustomer();
			idType=new Long(abiCustomer.getIdInfo().getIdType().longValue());
			// Id type 9 validates by the id document number with blacklist id type 2. Every other
			// id type uses the TC citizen number with blacklist id type 1.
			if (idType.longValue()==9) {
				identityCardNo=abiCustomer.getIdInfo().getIdNo();
				blackListIdType=new Long(2);
			} else {
				identityCardNo=String.valueOf(abiCustomer.getIdInfo().getTcCitizenNo());
				blackListIdType=new Long(1);
			}
			orderTypeId=new Long(orderType.getId().longValue());
			log.debug("calls: customerIdentityValidation w/params-->" +identityCardNo+"/"+blackListIdType+"/"+orderTypeId+"/"+abiblackListControl+"<--customerIdentityValidation");
			startLogTime =  System.currentTimeMillis();
			// The blacklist control flag is always passed as 0. Only a thrown AbiException affects
			// the flow; nothing returned by the call is used.
			customerOperationsDAO.customerIdentityValidation(identityCardNo,blackListIdType,orderTypeId,abiblackListControl);
			log.debug("ends: customerIdentityValidation--> in milisec "+(System.currentTimeMillis()-startLogTime) + "<--customerIdentityValidation");
		} catch (AbiException ae) {
			log.error("calls: customerIdentityValidation gets Exception-->");
			log.error(exceptionStackTrace(ae));
			throw ae;
		}
	}


	private void updateCITFields() throws AbiException {
		// Result code 1 means success. Any other code is only written as a customer log row and
		// does not stop the flow.
		OperationResult op = new OperationResult(1,"");
		try {
			// execUpdateCITfields catches failures inside its main block and returns code -1, so
			// those failures are logged here, not thrown. Failures before that block, such as a
			// missing modify user or birth date, arrive as exceptions.
			op = execUpdateCITfields();
			if (op.getResultCode() != 1) {
				((JDBCCustomerOperationsDAO)customerOperationsDAO).insertLog(order, customer, product,new Integer(1),
						"MobilImzaProcess,CustomerInfoUpdate,AbiException",
						"Kullanici bilgileri guncelleme sirasinda hata alindi (ProcessID:31). ResultCode: " + op.getResultCode() ,new Integer(50), null );
			}
		} catch (Exception e) {
			// An AbiException is rethrown as it is; any other exception is wrapped with code
			// "EXCEPTION", type 5 and id 18.
			AbiException abiException = new AbiException(e);
			if (e instanceof AbiException) {
				abiException = (AbiException)e;
			} else {
				abiException.setErrorCode("EXCEPTION");
				abiException.setGuiDescription(e.getMessage());
				abiException.setErrorType(5);
				abiException.setId(18);
			}
			throw abiException;
		}
	}

	/**
	 * Ürün sahipliğine göre başvuru tipini belirler; ürün kullanıcısının T.C. Kimlik No,
	 * doğum yeri, e-posta, kimlik ve doğum tarihi bilgilerini Toska müşteri kaydına yazar.
	 */
	private OperationResult execUpdateCITfields() throws ToskaException, RemoteException, Exception{
		// The applied type becomes 1 when the identity owns the line and 5 when it does not. Only
		// type 5 creates or updates a product user in Toska. The returned result starts at code 1
		// and is changed to a negative code on failure.
		int appliedTypeRef=0;
		int userNcst=0;
		int mergeNcst = 0;
		String abiFname=this.personalCustomer.getFirstName();
		String abiLname=this.personalCustomer.getLastName();

		IdInfo idinfo=this.personalCustomer.getIdInfo();
		Date abiBirthDate=idinfo.getBirthDate();

		// The birth date is sent as day/month/year text: 5 March 1990 becomes "05/03/1990",
		// written later as DBIRTCST.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		String abibdate=formatter.format(abiBirthDate);
		User usermodify=order.getModifyUser();
		String modifyuser=usermodify.getUsername();
		OperationResult opresult = new OperationResult(1,"");
		OperationResult opRESULT = new OperationResult(1,"");
		boolean createNewUser=true;
		boolean updateFields=true;
		// The Toska user for the EJB calls carries the order's modify username and channel 140.
		com.sysabex.toska.model.User user = new com.sysabex.toska.model.User();
		user.setUid(modifyuser);
		user.setChannel(140);

		int resultupdatecitbdate=0;

		try {
			// The Toska product is found by the product's GSM number, written as a plain long.
			com.sysabex.toska.model.Product productToska = CommonStaticFunctions.getProductByMSISDN(String.valueOf(this.product.getGsmno().longValue()));
			log.debug("productToska objesi doldu "+productToska.getId());

			com.sysabex.toska.model.Customer customerToska = productToska.getCustomer();
			log.debug("customerToska objesi doldu "+customerToska.getId());

			CustomerOperations customerOperationsEJB = (CustomerOperations)
					AbiConnectionHelper.getEJB("CustomerOperationsEJB", CustomerOperationsHome.class,
							CustomerOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);

			MarketingOperations moEJB = (MarketingOperations) AbiConnectionHelper.getEJB("MarketingOperationsEJB",
					MarketingOperationsHome.class, MarketingOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);

			String identityCardNo=null;
			boolean isTCCitizen = true;
			//TC mü ?
			if (((PersonalCustomer)this.order.getCustomer()).getIdInfo().getNationality().equalsIgnoreCase("1")){
				identityCardNo = ((PersonalCustomer)this.order.getCustomer()).getIdInfo().getTcCitizenNo().toString();
			}else{
				identityCardNo = ((PersonalCustomer)this.order.getCustomer()).getIdInfo().getIdNo();
				isTCCitizen = false;
			}

			// The Toska product must be a GSM; otherwise the ClassCastException ends up as result
			// code -1.
			GSM gsm = ((com.sysabex.toska.model.GSM) productToska);
			gsm.setGsmNumber(this.product.getGsmno().toString());

			//	mimza dogrulama AS BOOLEAN
			boolean verificationresult = false;
			verificationresult=MobilImzaUtil.isProductOwner(gsm, identityCardNo, isTCCitizen);

			//OrderAppliedType objesini ayarlıyoruz
			if(verificationresult){
				appliedTypeRef=1;
			}else{
				appliedTypeRef=5;
			}

			//Mobile İmza kapsamındaki başvuruda OrderAppliedType bilgisi Main_Order  tablosuna güncelleniyor
			order.setAppliedType(appliedTypeRef);
			OrderUtil.getOrderManagementEJB().updateMainOrder(this.order);

			//mimza dogrulama false ise ürün kullanıcısı bulunur ya da yaratılır
			if(appliedTypeRef==5){
				userNcst=moEJB.getProductUser(productToska.getId());
				if (userNcst >0 ){
					com.sysabex.toska.model.PersonalCustomer tmpcustomerToska  = new com.sysabex.toska.model.PersonalCustomer();
					tmpcustomerToska.setId(userNcst);
					tmpcustomerToska = (com.sysabex.toska.model.PersonalCustomer)customerOperationsEJB.readCustomerInfo(tmpcustomerToska, user);
					log.debug("tmpcustomerToska objesi doldu"+tmpcustomerToska.getId());
					if ((tmpcustomerToska.getType() == 1 )||(tmpcustomerToska.getType() == 101)||
							(tmpcustomerToska.getType() == 115)||(tmpcustomerToska.getType() == 201)){
						log.debug("tmpcustomerToskagetName objesi doldu"+tmpcustomerToska.getPersonalInfo().getName());
						log.debug("tmpcustomerToskagetLastName objesi doldu"+tmpcustomerToska.getPersonalInfo().getLastName());
						if (abiFname.equalsIgnoreCase(tmpcustomerToska.getPersonalInfo().getName()) &&
								abiLname.equalsIgnoreCase(tmpcustomerToska.getPersonalInfo().getLastName())) {
							createNewUser=false;
							updateFields = true;
							log.debug("updateFields");
						} else {
							createNewUser=true;
						}
					}
				}else{
					createNewUser=true;
					log.debug("createNewUser");
				}
				if(updateFields && !createNewUser) {
					mergeNcst = userNcst;
				}

				if (createNewUser)
				{
					// A positive result code is the new customer's id and becomes the target of
					// the updates. A code of 0 or below is returned at once; for example, -3 makes
					// updateCITFields log "ResultCode: -3".
					opresult = moEJB.createProductUser(productToska.getId(), abiFname, abiLname, user);
					mergeNcst=opresult.getResultCode();
					log.debug("createProductUserResultCode.getResultCode objesi doldu "+opresult.getResultCode());

					if(opresult.getResultCode()>0) {
						mergeNcst = opresult.getResultCode();
					} else {
						opRESULT.setResultCode(opresult.getResultCode());
						opRESULT.setResultDescription(opresult.getResultDescription());
						return opRESULT;
					}
				}

				// The target customer gets, in order: the citizen number (when present), birth
				// place, e-mail, id info and birth date. A non-zero result from the birth date
				// update becomes an exception and so result code -1.
				if(this.personalCustomer.getIdInfo().getTcCitizenNo()!=null){
					customerOperationsEJB.changeCustomerField(mergeNcst, "NCITIZEN", this.personalCustomer.getIdInfo().getTcCitizenNo().toString(), user);
				}
				log.debug("update Vatandaslik Numarasi");
				customerOperationsEJB.changeCustomerField(mergeNcst, "TBIRTCST", this.personalCustomer.getIdInfo().getBirthPlace(), user);
				log.debug("update Birth Place");

				if (product.getAddresses()!=null){
					Address email=null;
					//PRODUCT ADRESLERİ ICİNDE DOLASARAK TYPEI 400 VE REF 410 OLANI ALIYORUZ
					for (int i=0; i<product.getAddresses().length; i++ ) {
						if (product.getAddresses()[i].getAddresRefType().intValue()==400 && product.getAddresses()[i].getAddressRefUsage().intValue()==410){
							email=product.getAddresses()[i];
							break;
						}
					}
					//EĞER ADRES VARSA E MAİLİ MÜŞTERİYE YAZALIM
					if(email!=null){
						log.debug("update e-mail");
						customerOperationsEJB.changeCustomerField(mergeNcst, "TEMAIL", email.getAddress1(), user);
					}
				}

				// The customer's id info is replaced by a single entry holding the order's id type
				// and number.
				IDInfo idInfo=new IDInfo();
				idInfo.setIdType(this.personalCustomer.getIdInfo().getIdType().shortValue());
				idInfo.setIdNo(this.personalCustomer.getIdInfo().getIdNo());
				Vector idInfos = new Vector();
				idInfos.add(idInfo);
				com.sysabex.toska.model.PersonalCustomer personalCustomer = new com.sysabex.toska.model.PersonalCustomer();
				personalCustomer.setId(mergeNcst);
				personalCustomer.setIDInfos(idInfos);

				customerOperationsEJB.changeCustomerId(personalCustomer, user);

				resultupdatecitbdate=moEJB.UpdateMarketData(mergeNcst, "DBIRTCST", abibdate, user.getUid()+"", 140);

				log.debug("update Dogum tarihi");


				if(resultupdatecitbdate!=0){
					throw new Exception("DBIRTCST update edilemedi!");
				}
				opRESULT.setResultCode(1);
				opRESULT.setResultDescription("");
			}else{
				// Owner path: a product user registered on the line is deactivated. A negative
				// deactivation code is passed back, and otherwise the result stays 1.
				mergeNcst=customerToska.getId();
				userNcst=moEJB.getProductUser(productToska.getId());
				//Onceden varolan birsey varsa. Eskiyi deaktif edecez
				if(userNcst>0){
					opresult=  moEJB.deactiveProductUser(productToska.getId(), user);
					log.debug("deactiveProductUserResultCode.getResultCode objesi doldu "+opresult.getResultCode());
					if(opresult.getResultCode()<0) {
						opRESULT.setResultCode(opresult.getResultCode());
						opRESULT.setResultDescription(opresult.getResultDescription());
					}
				}
			}
		} catch (Exception e) {
			log.error("Exception in MobilImzaProcess.execUpdateCITfields: " + exceptionStackTrace(e));
			opRESULT.setResultCode(-1);
			opRESULT.setResultDescription(e.getMessage());
		}
		return opRESULT;
	}

	/**
	 * Hata yoksa SMS gonderimini calistirir
	 */
	private void informCustomer() {
		// The SMS is sent only when the product's flow status has no error code.
		if (product.getFlowStatus().getErrorCode() == null) {
			sendSMS();
		}
	}

	/**
	 * Product'a ozel SMS gonderimi yapar.
	 */
	private void sendSMS() {
		log.debug("Start sendSMS");
		String shortNumber = null;
		String smsVariantID = null;
		String smsText = null;
		String SMSEnabled = null;
		try {
			String msgRef = null;

			// The message is chosen from the final flow position. At 1/2, prepaid products get the
			// prepaid intent text, and postpaid or Hsds products get the postpaid one. 3/7 gets
			// the rejection text. 2/7 gets the digital subscription text, but only with channel
			// subscription type "2". Any other position sends nothing.
			if (product.getFlowStatus().getId().intValue() == 1 
					&& product.getFlowStatus().getProcessId().intValue() == 2 ) {
				if (product instanceof PrePaidGsm || product instanceof PrePaidMbb) {
					msgRef = "MIMZA_SMS_NEWSUBS_NIYET_PREP"; // niyet alma
					log.debug("MobilImzaProcess>>>>>sendSMS>>MIMZA_SMS_NEWSUBS_NIYET_PREP");
				} else if (product instanceof PostPaidGsm || product instanceof PostPaidMbb || product instanceof Hsds) {
					msgRef = "MIMZA_SMS_NEWSUBS_NIYET_POST"; 
					log.debug("MobilImzaProcess>>>>>sendSMS>>MIMZA_SMS_NEWSUBS_NIYET_POST");
				}
			} else if (product.getFlowStatus().getId().intValue() == 3 && product.getFlowStatus().getProcessId().intValue() == 7) {
				msgRef = "MIMZA_SMS_NEWSUBS_TEYIT_RED"; // teyit da red
			} else if (product.getFlowStatus().getId().intValue() == 2 
					&& product.getFlowStatus().getProcessId().intValue() == 7
					&& product.getMimzaInfo() !=null
					&& product.getMimzaInfo().getChannelSubscriptionType() !=null
					&& product.getMimzaInfo().getChannelSubscriptionType().equalsIgnoreCase("2")) {
				log.info("Sending SMS for Digital Subscription: msgref: MIMZA_SMS_NEWSUBS_DIGITAL_SUBSCRIPTION");
				msgRef = "MIMZA_SMS_NEWSUBS_DIGITAL_SUBSCRIPTION"; // Dijital abonelik için
			} else {
				log.debug("No sendSMS");
				return;  //SEND SMS ONLY FOR NIYET, TEYİT RED, DIGITAL SUBS
			}

			SMSEnabled = CommonStaticFunctions.getActiveReferenceInfo("NMIMZA_SMS_ENABLED");
			// Only an explicit value other than "YES" disables sending; a missing flag still lets
			// the SMS go out.
			if (SMSEnabled != null && !SMSEnabled.equalsIgnoreCase("YES")){
				log.warn("SMS Disabled");
				return;
			}

			smsText = CommonStaticFunctions.getActiveReferenceInfo(msgRef);
			if (smsText == null || smsText.length() == 0) {
				log.warn("smsText NotFound");
				return;
			}

			shortNumber = CommonStaticFunctions.getActiveReferenceInfo("NMIMZA_SMS_SERVICE_NUMBER");
			smsVariantID = CommonStaticFunctions.getActiveReferenceInfo("NMIMZA_SMS_SERVICE_VARIANT_ID");
			// Sender and source MSISDN are sent as empty strings, and the recipient is the
			// product's GSM number.
			String sender = "";
			String srcMsisdn = "";

			VasNIFSms smsbean = (VasNIFSms) AbiConnectionHelper.getEJB("VasNIFSmsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
			log.debug("VasNIFSmsEJB created:" + smsbean);
			String result = smsbean.sendNIFSms(smsVariantID , sender, shortNumber, srcMsisdn, product.getGsmno().toString(), smsText);
			log.debug("sendNIFSms result=" + result);
			log.debug("from:" + shortNumber + " to:" + product.getGsmno().toString() + " Message:" + msgRef);
		} catch (Exception e) {
			// SMS errors are only logged, so a failed SMS never changes the order's outcome.
			log.error(exceptionStackTrace(e));
		}
		log.debug("End sendSMS");
	}

	/**
	 * Product'a ozel mail gonderimi yapar.
	 */
	private void sendEmail() {
		log.debug("Start sendEmail");

		PersonalCustomer customer = null;
		try {
			customer = (PersonalCustomer)this.order.getCustomer();

			// flow and proccess kontrolleri
			if (product.getFlowStatus().getId().intValue() == 6
					&& product.getFlowStatus().getProcessId().intValue() == 31) {	//this is CIT field update process	
			} else {
				log.debug("No sendEmail");
				return;  
			}

			// Addresses are read again from the DB. The loop does not break, so the last address
			// with ref type 400 and usage 410 becomes the customer's e-mail.
			List addresses = this.productOperationsDAO.getProductAdresByProductId(this.product.getId());
			if (addresses != null) {
				for (int j = 0; j < addresses.size(); j++) {
					Address address = (Address)addresses.get(j);
					if (address.getAddresRefType().intValue() == 400 &&
							address.getAddressRefUsage().intValue() == 410) {
						customer.setEmail(address);
					}
				}
			}

			if (customer.getEmail() == null || customer.getEmail().getAddress1() == null) {
				log.debug("No email address");
				return;	
			}

			String subject = CommonStaticFunctions.getActiveReferenceInfo("MIMZA_EMAIL_CONFIRM_SUBJECT");
			String FROM = CommonStaticFunctions.getActiveReferenceInfo("MIMZA_EMAIL_CONFIRM_FROM");
			String emailServer = null;
			emailServer = CommonStaticFunctions.getActiveReferenceInfo("MIMZA_EMAIL_SERVER");

			StringBuffer body = new StringBuffer();
			// The body joins the descriptions of all rows under this reference, in the order
			// returned, and skips null descriptions.
			List referencesInfo = commonCodesReadDAO.getActiveReferenceInfo("MIMZA_EMAIL_CONFIRM_BODY");
			if(referencesInfo != null){
				Iterator refIterator = referencesInfo.iterator();
				Option option = null;
				while(refIterator.hasNext()) {
					option = (Option) refIterator.next();
					if (option.getDescription() != null) {
						body.append(option.getDescription());
					}
				}
			}
			commonCodesReadDAO.sendMail(FROM, customer.getEmail().getAddress1(), null, null, subject , body.toString(), emailServer, null);
		} catch (Exception e) {
			// Mail errors are only logged.
			log.error(exceptionStackTrace(e));
		}
		log.debug("End sendEmail");
	}

	private void handleExceptions(OperationResult operationResult)
			throws AbiException {
		// Always ends by throwing.
		log.error("Abonelik Islemi sirasinda hata alindi. Result status : " + operationResult.getResultDescription() + ", Result description: " + operationResult.getResultDescription());

		if (operationResult != null &&
				operationResult.getResultStringCode() != null &&
				!operationResult.getResultStringCode().equals("")) {

			// A non-numeric string code throws NumberFormatException, which process() reports as
			// the generic error.
			int errorCode = Integer.parseInt(operationResult.getResultStringCode());
			AbiException abiException= new AbiException();

			// Known codes map to specific AbiException ids: 4020017 to 2059 (insufficient credit),
			// the next five codes to 2058 and the following four to 2057 (existing subscription),
			// 4020127 to 2060 (subscriber not active). Every other code gives the generic code
			// "99", id 18.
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
						"Talep ettiginiz pakete ait mevcut bir aboneliginiz bulunmaktadir." );
			case 4020119:
			case 4020123:
			case 4020312:
			case 7000200:
				throw new AbiException(2057,
						"Talep ettiginiz pakete ait mevcut bir aboneliginiz bulunmaktadir." );
			case 4020127:
				throw new AbiException(2060,
						"Abonenin statüsü aktif olmadigi icin abonelik gerceklestirilememektedir.");
			default:
				abiException= new AbiException();
			abiException.setErrorCode("99");
			abiException.setGuiDescription("Abonelik islemi sirasinda hata alindi: " + operationResult.getResultDescription());
			abiException.setErrorType(4);
			abiException.setId(18);
			throw abiException;
			}
		}

		// With no string code, the generic code "99", id 18 exception is thrown, and the
		// description is added to its GUI text.
		AbiException abiException = new AbiException();
		abiException.setErrorCode("99");
		abiException.setGuiDescription("Abonelik islemi sirasinda hata alindi: " + operationResult.getResultDescription());
		abiException.setErrorType(4);
		abiException.setId(18);
		throw abiException;
	}

	public String getRandomPopCode() {
		// Builds an 8-digit string: a leading digit from 0 to 3, then a random number below
		// 10,000,000, padded with zeros to 7 digits. For example, a leading 2 and a random 4521
		// give "2" + "000" + "4521" = "20004521".
		int randomNum = 0 + (int)(Math.random()*4);
		Random RND = new Random();
		String popCode = Integer.toString(RND.nextInt(10000000));
		return randomNum+"0000000".substring(popCode.length())+popCode;
	}

	/**
	 * Exception'in stack trace'ini String olarak dondurur.
	 */
	private static String exceptionStackTrace(Throwable t) {
		// Returns an empty string for a null throwable; a failure while writing the trace is
		// printed to standard error, and whatever was built so far is returned.
		String err = "";
		try {
			if (t != null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				t.printStackTrace(pw);
				err = sw.toString();
				pw.close();
				sw.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return err;
	} // end of exceptionStackTrace


	private User setUser(Order order) throws Exception {
		long stime = System.currentTimeMillis();
		log.debug("BEGIN");
		// The user takes the entry user's username and fixed channel 2, application 2 and module
		// 8. A missing entry user throws NullPointerException.
		User user_ = new User();
		user_.setUsername(order.getEntryUser().getUsername());
		Channel channel = new Channel();
		channel.setId(new Integer(2));
		Application application = new Application();
		application.setId(new Integer(2));
		application.setModuleId(new Integer(8));
		user_.setApplication(application);
		user_.setChannel(channel);
		log.info("END;setUser" + (System.currentTimeMillis() - stime));
		return user_;
	}
}
