/*
 * Runs a renewal workflow over every product of an order, one workflow status at a time. For each
 * status fetched from the workflow DAO, the process id selects a set of checks or the certificate
 * renewal; the status is then recorded and the product's flow pointers move to its success ids.
 * The loop stops when no status is returned or the fetched status would lead back to where the
 * product already is. On any failure the product gets status 99, the failure is recorded, its
 * pointers move to the failed ids and an AbiException is thrown, which stops the remaining
 * products. The helper methods read the order and current product from shared fields that process
 * sets before calling them.
 */
package com.sysabex.abi.process;

import com.thoughtworks.xstream.XStream;
import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.AbiProcessImpl;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.ejb.search.SearchOperations;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticFunctions;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import webservices.MobileSignatureSubscriptionRemote;

public class MobilImzaCertificateRenewalProcess extends AbiProcess implements
		AbiProcessImpl {
	/**
	 * Each DAO comes from the factory with argument 2, and the constructor casts it to its JDBC
	 * class, so the factory must return those implementations or construction fails with
	 * ClassCastException.
	 */
	private OrderOperationsDAO orderOperationDAO = (OrderOperationsDAO)DataAccessObjectFactory.getDAO(OrderOperationsDAO.class, 2);
	private WorkflowOperationsDAO workflowOperationsDAO = (WorkflowOperationsDAO)DataAccessObjectFactory.getDAO(WorkflowOperationsDAO.class, 2);
	private CommonCodesReadDAO commonCodesReadDAO = (CommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, 2);
	private ProductOperationsDAO productOperationsDAO = (ProductOperationsDAO)DataAccessObjectFactory.getDAO(ProductOperationsDAO.class, 2);
	private CustomerOperationsDAO customerOperationsDAO = (CustomerOperationsDAO)DataAccessObjectFactory.getDAO(CustomerOperationsDAO.class, 2);

	private Order order;
	private Customer customer;
	private PersonalCustomer personalCustomer;
	private IdInfo idInfo;
	private Product[] products;
	private Product product;
	private com.sysabex.toska.model.Product toskaProduct;
	/**
	 * Timing fields written only by renewCertificate; process keeps its own local startTime and
	 * duration that shadow these.
	 */
	private long startTime;
	private long duration;
	
	public MobilImzaCertificateRenewalProcess(HashMap abiErrorMap)
	{
		((JDBCOrderOperationsDAO) orderOperationDAO).setAbiErrorMap(abiErrorMap);
		((JDBCWorkflowOperationsDAO) workflowOperationsDAO).setAbiErrorMap(abiErrorMap);
		((JDBCCommonCodesReadDAO) commonCodesReadDAO).setAbiErrorMap(abiErrorMap);
		((JDBCProductOperationsDAO) productOperationsDAO).setAbiErrorMap(abiErrorMap);
		((JDBCCustomerOperationsDAO) customerOperationsDAO).setAbiErrorMap(abiErrorMap);
	}
	
	/**
	 * Caches the order's parts in fields that every later step reads. personalCustomer and idInfo
	 * are assigned only for a PersonalCustomer and otherwise keep their previous values. product
	 * starts as the first product, or null when there are none.
	 */
	private void setOrderDetails(Order order)
	{
		this.order = order;
		this.customer = order.getCustomer();
		
		if (this.customer instanceof PersonalCustomer)
		{
			this.personalCustomer = (PersonalCustomer) this.customer;
			this.idInfo = this.personalCustomer.getIdInfo();
		}
		this.products = order.getProducts();
		this.product = (products != null && products.length > 0) ? products[0] : null;
	}

	/** This method executes all steps for specified order 
	 * @throws AbiException */
	@Override
	public void process(Order processOrder) throws AbiException
	{
		setOrderDetails(processOrder);
		XStream xstream = new XStream();
		log.debug(xstream.toXML(this.order));

		Status nextStatus = null;
		// Declared outside the product loop and reset for each product, so step 51 skips the
		// certificate check only when step 50 ran for the same product.
		boolean alreadyCheckedCertificateStatus = false;

		// A null product array makes the call return without doing anything or throwing.
		if(this.products != null)
		{
			for(int i =0; i < products.length; i++)
			{
				this.product = products[i];
				nextStatus = null;
				// Reset per product so the step 51 check is skipped only when step 50 ran for this
				// same product.
				alreadyCheckedCertificateStatus = false;
				try
				{
					controlAndInitializeProductStatusProcessId(this.product, this.productOperationsDAO);

					nextStatus = this.workflowOperationsDAO.getNextWorkflowStatus(this.product, this.order, this.customer);

					long startTime = 0;
					long duration = 0;

					do
					{
						if (nextStatus == null)
							break;

						// Process 1 only logs; it is still recorded and advanced below like any
						// other status.
						if(nextStatus.getProcessId() == 1)
							log.debug("Processing MobilImzaCertificateRenewalProcess P1" + product.getId());

						else if (nextStatus.getProcessId() == 50)
						{
							log.debug("Processing MobilImzaCertificateRenewalProcess P50" + product.getId());

							//							CHECK MSISDN STATUS
							CommonStaticFunctions.checkMSISDNStatus(product.getGsmno().toString());
							log.debug("checkMSISDNStatus "+this.product.getId());

							//							CHECK CERTIFICATE STATUS
							CommonStaticFunctions.checkCertificateStatus(this.order, this.product);
							alreadyCheckedCertificateStatus = true;
							log.debug("checkMImzaStatus "+this.product.getId());

							//							CHECK CERTIFICATE EXPIRE DATE
							if(this.order.getEntryUser().getChannel().getId()==2)
							{
								// Channel 2 runs the expiry check only when this reference value
								// is "YES" in any case, channel 3 always runs it, and other
								// channels skip it.
								String ref=CommonStaticFunctions.getActiveReferenceInfo("MIMZA_TEACHCK_CERT_EXPIRE_DATE");
								if(ref!=null && ref.equalsIgnoreCase("YES"))
									checkCerticateExpireDate();
								
								log.debug("checkCerticateExpireDate "+this.product.getId());
							}	
							else if (this.order.getEntryUser().getChannel().getId()==3) 
							{
								checkCerticateExpireDate();
								log.debug("checkCerticateExpireDate "+this.product.getId());
							}
						}
						else if (nextStatus.getProcessId() == 7)
						{
							// Unlike step 50, certificate status here is checked through the
							// product's gsm number instead of the order and product.
							log.debug("Processing MobilImzaCertificateRenewalProcess P7" + product.getId());

							//							CHECK MSISDN STATUS
							CommonStaticFunctions.checkMSISDNStatus(product.getGsmno().toString());
							log.debug("checkMSISDNStatus "+this.product.getId());

							//							CHECK CERTIFICATE STATUS
							CommonStaticFunctions.checkMImzaStatus(product.getGsmno().toString());
							log.debug("checkMImzaStatus "+this.product.getId());
						}
						else if(nextStatus.getProcessId() == 51) 
						{
							log.debug("Processing MobilImzaCertificateRenewalProcess P51" + product.getId());

							if (!alreadyCheckedCertificateStatus)
							{
								//								CHECK CERTIFICATE STATUS
								CommonStaticFunctions.checkCertificateStatus(this.order, this.product);
							}
							
							//							CALLING EJB MIMZA
							log.debug("Calling renewCertificate "+this.product.getId());

							// Wall-clock time around the renewal call, logged only for
							// diagnostics.
							startTime = System.currentTimeMillis();
							renewCertificate();
							duration = System.currentTimeMillis() - startTime;

							log.debug("Called renewCertificate duration"+duration);
							log.debug("Flow ended successfully "+this.product.getId());
						}

						//							UPDATE WORKFLOW STATUS
						productOperationsDAO.updateProductFlowStatus(product, 
								order, 
								customer, 
								nextStatus, 
								true); 
						//							NOW PRODUCT STATUS PROCESSID AND FLOWID POINTS TO NEXT STATUS
						product.getFlowStatus().setProcessId(nextStatus.getProcessSuccessId());
						// Moving the pointers to the success ids makes the next lookup return the
						// status that follows the one just completed.
						product.getFlowStatus().setId(nextStatus.getFlowSuccessId());
						
						//							NEXT STATEP
						nextStatus = this.workflowOperationsDAO.getNextWorkflowStatus(this.product, this.order, this.customer);
					}
					// A null status keeps this condition true, so the loop runs again and the
					// break at its top ends it. Otherwise the loop ends when the fetched status's
					// success ids equal the product's current ids. For example, if the product now
					// sits at process 51 and flow 10, a fetched status whose success ids are also
					// 51 and 10 ends the loop without running it.
					while  (nextStatus == null
							|| this.product.getFlowStatus().getProcessId().intValue() != nextStatus.getProcessSuccessId().intValue()
							|| this.product.getFlowStatus().getId().intValue() != nextStatus.getFlowSuccessId().intValue());
				}				
				catch (AbiException e1)
				{
					// Logs the error and writes a log row through the JDBC customer DAO. A Status
					// is created if the failure happened before any status was fetched, so the
					// error details have somewhere to go.
					e1.printStackTrace();
					log.error(e1.getGuiDescription());
					log.error(e1.getMessage());
					((JDBCCustomerOperationsDAO) this.customerOperationsDAO).insertLog(order, customer, product, new Integer(1), "MobilImzaProcess, AbiException", e1.getGuiDescription(), new Integer(50), null);

					if (nextStatus == null)
						nextStatus = new Status();

					// The error code is copied only when the exception carries a nonzero id; the
					// descriptions are always copied.
					if (e1.getId() != 0)
					{
						nextStatus.setErrorCode(e1.getId()+"");
					}
					nextStatus.setErrorDescription(e1.getMessage());
					nextStatus.setUserDescription(e1.getGuiDescription());

					try
					{
						Status status4 = new Status();				
						status4.setId(new Integer(99));//99:HATALI
						// The product object carries status 99 into the failure update that
						// follows.
						this.product.setStatus(status4);

						productOperationsDAO.updateProductFlowStatus(product,
								order,
								customer,
								nextStatus,
								false);

						// The pointers move to the failed ids only if the failure update
						// succeeded. If the update throws, that error is only logged and the
						// original exception is still thrown.
						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());
					}
					catch(AbiException e)
					{
						log.error(e.getGuiDescription());
						log.error(e.getMessage());
					}
					// Rethrowing leaves the product loop, so products after the failing one are
					// not processed.
					throw e1;
				}
				catch (Exception e2)
				{
					// Handles any non-AbiException, such as a null pointer in the order data, the
					// same way, but sets no error code on the status.
					e2.printStackTrace();
					log.error(e2.getMessage());
					((JDBCCustomerOperationsDAO) this.customerOperationsDAO).insertLog(order, customer, product, new Integer(1), "MobilImzaProcess, AbiException", e2.getMessage(), new Integer(50), null);

					if (nextStatus == null)
						nextStatus = new Status();
					
					nextStatus.setErrorDescription(e2.getMessage());
					nextStatus.setUserDescription(e2.getMessage());

					try
					{
						Status status4 = new Status();				
						status4.setId(new Integer(99));//99:HATALI
						this.product.setStatus(status4);

						productOperationsDAO.updateProductFlowStatus(product,
								order,
								customer,
								nextStatus,
								false);

						product.getFlowStatus().setProcessId(nextStatus.getProcessFailedId());
						product.getFlowStatus().setId(nextStatus.getFlowFailedId());
					}
					catch(AbiException e)
					{
						// Logs the outer exception's message, not the message of the update
						// failure caught here.
						log.error(e2.getMessage());
					}
					
					// Wraps the error as code "99", type 4, id 18, with the original message as
					// the GUI text.
					AbiException abiException = new AbiException();
					abiException.setErrorCode("99");
					abiException.setGuiDescription(e2.getMessage());
					abiException.setErrorType(4);
					abiException.setId(18);
					throw abiException;
				}
			}
		}
	}

	/**
	 * Calls the remote mobile signature bean for the product's gsm number, passing the modifying
	 * user's name and channel id. Any non-AbiException, including a null modifying user or
	 * channel, is wrapped as code "99", type 4, id 18.
	 */
	private void renewCertificate() throws AbiException {

		try
		{
			MobileSignatureSubscriptionRemote mImzaEjb = CommonStaticFunctions.getMimzaXboxBean();
			String xreturn = null;
			this.startTime = System.currentTimeMillis();

			// Only the application and its module id are null-checked. Module 47 gets
			// silentRenewalWithFormatUpdate and every other case gets initiateRenewal.
			if (this.order.getModifyUser().getApplication() != null &&
					this.order.getModifyUser().getApplication().getModuleId() != null &&
					this.order.getModifyUser().getApplication().getModuleId().intValue() == 47)
			{
				xreturn = mImzaEjb.silentRenewalWithFormatUpdate(this.product.getGsmno().toString(),
						this.order.getModifyUser().getUsername(), 
						this.order.getModifyUser().getChannel().getId().toString());
			}
			else
			{
				xreturn = mImzaEjb.initiateRenewal(this.product.getGsmno().toString(), 
						this.order.getModifyUser().getUsername(), 
						this.order.getModifyUser().getChannel().getId().toString());
			}
			log.info(xreturn);
			if(xreturn != null) {
				// The check is case-insensitive: a reply containing "Success" passes and a reply
				// without it throws. A null reply is treated as success.
				if(xreturn.toLowerCase().indexOf("success")<0) {
					AbiException abiException = new AbiException();
					abiException.setErrorCode("99");
					abiException.setGuiDescription("Sertifika yenileme sırasında hata alındı: "+xreturn);
					abiException.setErrorType(4);
					abiException.setId(18);
					throw abiException;
				}
			}
			// Reached only when no exception was thrown, so the duration is logged for successful
			// renewals only.
			this.duration = System.currentTimeMillis() - this.startTime;
			log.debug(ToStringFacade.toString("Duration "+this.duration));
		}
		catch (AbiException abiException)
		{
			log.error(abiException.getGuiDescription());
			throw abiException;
		}
		catch (Exception e)
		{
			AbiException abiException = new AbiException();
			abiException.setErrorCode("99");
			abiException.setGuiDescription("Sertifika yenileme sırasında hata alındı:"+e.getMessage());
			abiException.setErrorType(4);
			abiException.setId(18);
			throw abiException;
		}
	}

	/**
	 * Rejects a renewal that comes too early. The window is subtracted from the certificate expiry
	 * date, and an error is thrown if the result still lies in the future.
	 */
	private void checkCerticateExpireDate() throws AbiException
	{
		Calendar expireDate=Calendar.getInstance();
		try
		{
			// The SearchOperations bean is looked up fresh on every call.
			SearchOperations searchOperations = (SearchOperations) AbiConnectionHelper.getAbiEJB("ABI/SearchOperationsEJB");	 

			// certificate expire date
			Date buff=searchOperations.XboxgetMIMZAExpireDate(order);
			// A missing expiry date fails with type 4 and no error code or id set.
			if(buff==null)
			{	
				AbiException ae=new AbiException();
				ae.setGuiDescription("Sertifika sonlama tarihi alınamadı!");
				ae.setErrorType(4);
				throw ae;
			}
			else
			{
				// Month and 1 stay in force when the unit is neither "ay" nor "gün". A missing
				// amount after "#" or a non-numeric amount throws and is wrapped as id 13 below.
				int field=Calendar.MONTH;
				int amount=1;
				
				// reference value format: "<ay|gün>#<amount>"
				String ref=CommonStaticFunctions.getActiveReferenceInfo("MIMZA_TEAWAIT_CERT_EXPIRE_DATE");
				String[] when =null;
				
				// With no active reference value, the window defaults to 15 days.
				if(ref==null)
					ref="gün#15";
				when=ref.split("#");
				
				log.debug(ref);
				if(when[0].equalsIgnoreCase("ay"))
				{
					field=Calendar.MONTH;
					amount=Integer.parseInt(when[1]);
				}
				else if (when[0].equalsIgnoreCase("gün"))
				{
					field=Calendar.DATE;
					amount=Integer.parseInt(when[1]);
				}
				
				expireDate.setTime(buff);
				
				log.debug("Expire Date " + expireDate.getTime());      
				expireDate.add(field, -1 * amount);
				log.debug("Check Date " + expireDate.getTime());
				// Example: with expiry 40 days away and a 15-day window, the check date is 25 days
				// ahead, which is after now, so EB10045 is thrown. With expiry 10 days away, the
				// check date is 5 days past and the renewal proceeds.
				if (expireDate.after(Calendar.getInstance()))
				{
					SimpleDateFormat sdf=new SimpleDateFormat("dd.MM.yyyy");
					AbiException ae=new AbiException();
					ae.setErrorCode("EB10045");
					ae.setGuiDescription("Sertifika sonlamasına "+when[1]+" "+when[0]+"dan fazla süre vardır!EXPIREDATE="+sdf.format(buff));
					ae.setErrorType(5);
					ae.setId(444);
					throw ae;
				}
			}
		}
		catch (AbiException ae)
		{
			// AbiExceptions pass through unchanged, so the missing-date and EB10045 errors keep
			// their codes.
			throw ae;
		}
		catch (Exception e)
		{
			// Any other failure, such as the bean lookup or parsing, becomes code "MIMZA", type 4,
			// id 13, carrying the original message.
			AbiException abiException = new AbiException();
			abiException.setErrorCode("MIMZA");
			abiException.setGuiDescription(e.getMessage());
			abiException.setErrorType(4);
			abiException.setId(13);
			throw abiException;
		}

	}
}
