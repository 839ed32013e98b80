/*
 * Base step that emails a company customer's authorized person about the products of an order,
 * with an optional spreadsheet of failed products. execute sets the process context, asks the
 * subclass through shouldSend, and for CompanyCustomer only builds the value map and then the
 * message before handing both to FreeMarkerUtil. buildValueMap must run before
 * buildMultiPartMessage, because it fills allProducts and failedProducts, and the attachment
 * decision reads failedProducts. A product counts as failed when its error code maps to error type
 * 4 or 5. getProductSet applies the opposite filter and also drops products in
 * INV_FLOWSTATUS_CODES. Subclasses supply the texts, subject, title, template and send decision.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.abi.utils.email.FreeMarkerUtil;
import com.sysabex.abi.utils.email.MultiPartMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.SendFailedException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public abstract class MailStep extends AbstractStep {
	/**
	 * fromQueue compares the acting user's application module id with this value.
	 */
	private static final int APP_MODULE_ID_QUEUE_MNG = 11; 
	
	/**
	 * These two arrays are instance state, null until buildValueMap runs and then holding the
	 * lists of the latest run.
	 */
	private Product[] failedProducts = null;
	private Product[] allProducts = null;
	/**
	 * Set at the start of execute, and read by getToAddress and findOrderId, which therefore need
	 * execute to have begun.
	 */
	private ProcessContext processContext;

	public static final String TEA_STATU_SORGU = "Toplu işlem sonuçlarını TEA-Abonelik Statü Sorgu ekranından kontrol edebilirsiniz.";
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {		
		setProcessContext(ctx);
		String trxId = ctx.getTrxId();
		log.debug(trxId + " MailStep starting.");
		
		if (shouldSend(ctx)) {
			Customer customer = ctx.getCustomer();
			// Other customer types get no mail and no skip message, since both the value map and
			// the recipient address cast the customer to CompanyCustomer.
			if (customer instanceof CompanyCustomer) {
				
				try{
					Map<String,String> buildValueMap = buildValueMap(ctx);
					
					// The message is built second, because shouldAttachXls reads the failed list
					// that buildValueMap just filled.
					MultiPartMessage buildMultiPartMessage = buildMultiPartMessage(ctx);
					
					FreeMarkerUtil.sendMail(buildMultiPartMessage, buildValueMap, MailStep.class);
					
				} catch(Exception e){
					// A SendFailedException, thrown directly or wrapped one level deep, only logs
					// a warning, so the step ends normally. Any other failure, including an
					// IOException from the attachment, is rethrown through
					// AbiException.asAbiException.
					if(e.getCause() instanceof SendFailedException ||
							e instanceof SendFailedException){
						String mailAddress = ((CompanyCustomer)customer).getAuthorizedPerson().getEmail().getAddress1();
					log.warn(trxId + " sendMail failed to the address " + mailAddress + " - Skipping MailStep");
					} else {
						throw AbiException.asAbiException(e);
					}
				}
			}
		} else {
			log.info(trxId + " Skipping MailStep");
		}

		log.debug(trxId + " MailStep ended.");
	}

	private Product[] getProducts(long orderId) throws AbiException {
		// Reloads the products through the DAO by order id, so the mail covers every product of
		// the order rather than the context's product.
		Order productsofOrderInfo = productOperationsDAO.getProductsofOrderInfo(orderId);
		return productsofOrderInfo.getProducts();
	}

	protected Product[] getFailedProducts(Product[] products) throws AbiException {
		List<Product> l = new ArrayList<Product>();
		ErrorDAO errorDAO = new JDBCErrorDAO();
		for (Product product : products) {
			// Products with no flow status or an empty error code are never counted as failed.
			// Unlike getProductSet, a failed error lookup here propagates out of the method.
			if(product.getFlowStatus() != null && StringUtils.isNotEmpty(product.getFlowStatus().getErrorCode())){
				String errId = product.getFlowStatus().getErrorCode(); 
				int typeId = 0;
				if (errId != null && !("".equals(errId))) {
					typeId = errorDAO.getAbiExceptionWithId(errId).getErrorType();
				}
				if(typeId == 4 ||
						typeId == 5){
					l.add(product);
				}
			}
		}
		return l.toArray(new Product[l.size()]);
	} 	
	
	protected Map<String,String> buildValueMap(ProcessContext ctx) throws AbiException {		
		Date date = new Date(); 
		// The day, month and year are not zero-padded. getMonth is zero-based, hence the +1, and
		// getYear counts from 1900.
		String today = (date.getDate()) + "/" + (date.getMonth() + 1) + "/" + (date.getYear() + 1900);
		
		allProducts = getProducts(ctx.getOrder().getId());
		failedProducts = getFailedProducts(allProducts);
		
		String textMessage = getSuccessMessage();
		
		// A single failed product is enough to switch the whole mail to the subclass's failure
		// text.
		if(failedProducts.length != 0){
			textMessage = getFailMessage();
		}
		
		Map<String, String> valueMap = new HashMap<String, String>();
		
		CompanyCustomer customer = (CompanyCustomer) ctx.getCustomer();
		
		// The customer id is derived from the first product's GSM number through findUdbProductId
		// and then findUdbCustomerId. An order with no products fails here with an index error.
		valueMap.put("customerId", String.valueOf(findUdbCustomerId(findUdbProductId(String.valueOf(allProducts[0].getGsmno())))));
		
		// Firma unvanı
		valueMap.put("corporateName", customer.getCompanyName());

		// Gerçekleşen işlemin adı 
		valueMap.put("actionName", getActionName());

		// Bugünün tarihi 
		valueMap.put("today", today);

		//title
		valueMap.put("title", getTitle());

		valueMap.put("textMessage", textMessage);
		
		return valueMap;
	}

	protected abstract String getSuccessMessage();

	protected abstract String getFailMessage();
	
	protected abstract boolean shouldSend(ProcessContext ctx);
	
	protected abstract String getTitle();
	
	protected abstract String getSubject();

	/**
	 * IOException from building the spreadsheet propagates to execute, which wraps it as an
	 * AbiException.
	 */
	protected MultiPartMessage buildMultiPartMessage(ProcessContext ctx) throws IOException {
		final String mailAddress = getToAddress();
		
		MultiPartMessage message = new MultiPartMessage(getFromAddress(), getFromPersonal(), 
				new String[] { mailAddress },  getSubject(), 
				AbiConfigurator.getProperty("ABI_SMTP_HOST"));
		
		message.setTemplateName(getTemplateName());
		message.addPicture("logo",
				"/com/sysabex/abi/process/step/common/resources/images/kurumsal_logo_beyaz_zemin.jpg");

		// The attachment is built only when getAttachmentProductSet is non-empty, by default only
		// when buildValueMap found failed products.
		if (shouldAttachXls()){
			message.addAttachment("Detay.xls=application/vnd.ms-excel", 
					buildAttachmentByteArray(getAttachmentProductSet()));
		}
		
		return message;		
	}
		
	protected Product[] getAttachmentProductSet() {
		// By default this is the failed list from buildValueMap; subclasses can override it to
		// attach a different set.
		return getFailedProducts();
	}

	protected boolean shouldAttachXls() {
		if (getAttachmentProductSet() != null && getAttachmentProductSet().length > 0)
			return true;
		return false;
	}
	
	protected String getToAddress() {
		// Relies on execute having passed the CompanyCustomer check, and on the authorized person
		// having an email.
		CompanyCustomer customer = (CompanyCustomer) processContext.getCustomer();
		return customer.getAuthorizedPerson().getEmail().getAddress1();
	}

	protected String getFromPersonal() {
		return "Enterprise Service Desk";
	}

	protected String getFromAddress() {
		return "service-desk@mailer.example";
	}

	protected abstract String getTemplateName();
	
	private byte[] buildAttachmentByteArray(Product[] products) throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		
		int i=0;
		// Row 0 holds the three headers. i is post-incremented, so the products fill rows from 1
		// onward in array order.
		HSSFRow row = sheet.createRow(i++);
		
		HSSFCell headerCell = row.createCell(0);
		headerCell.setCellValue("GSM no");

		headerCell = row.createCell(1);
		headerCell.setCellValue("İşlem sonucu");

		headerCell = row.createCell(2);
		headerCell.setCellValue("Hata sebebi");
		
		for (Product product : products) {
			row = sheet.createRow( i++);
			HSSFCell cell = row.createCell(0);		
			cell.setCellValue( String.valueOf(product.getGsmno()) );
			
			// second column is the operation result
			cell = row.createCell(1);	
			// The id is unboxed for the comparisons. Status 4 gets the failure text, 5 and 6 share
			// the success text, 7 and 8 the cancel text, and any other id leaves the cell empty.
			Integer flowStatus = product.getFlowStatus().getId();
			
			if(4 == flowStatus){
				cell.setCellValue( "İşlem başarısız" );
			} else if(5 == flowStatus){
				cell.setCellValue( "Başarılı bitti" );
			} else if(6 == flowStatus){
				cell.setCellValue( "Başarılı bitti" );
			} else if(7 == flowStatus || 8 == flowStatus){
				cell.setCellValue( "İptal/geçersiz" );
			}
			
			// third column is the error reason
			cell = row.createCell(2);
			
			cell.setCellValue( product.getFlowStatus().getUserDescription() );
		}
	
		// The whole workbook is written into memory and returned as bytes for the attachment.
		OutputStream outStream = new ByteArrayOutputStream();
		workbook.write(outStream);
		
		byte[] byteArray = ((ByteArrayOutputStream)outStream).toByteArray();
		return byteArray;
	}
	
	@Override
	public Product[] getProductSet(Order order) {
		List<Product> l = new ArrayList<Product>();
		Product[] products = order.getProducts();
		ErrorDAO errorDAO = new JDBCErrorDAO();
		for (int i = 0; i < products.length; i++) {
			Product product = products[i];
			if (productInStatus(product, CommonStaticCodes.INV_FLOWSTATUS_CODES	)) {
				continue;
			}
			if(product.getFlowStatus() != null) {
				String errId = product.getFlowStatus().getErrorCode(); 
				int typeId = 0;
				if (errId != null && !("".equals(errId))) {
					try {
						typeId = errorDAO.getAbiExceptionWithId(errId).getErrorType();
					} catch (AbiException e) {
						logException(e);
					}
				}
				log.debug(order.getId() + " " + product.getId() + " typeId=" + typeId + ", errId=" + errId);
				if (typeId == 4 || typeId == 5) {
					continue;
				}
			}
			l.add(product);
		}
		log.debug(order.getId() + " size=" + l.size());
		return l.toArray(new Product[l.size()]);
	}
	
	protected abstract String getActionName();
	
	/**
	 * @return the failedProducts
	 */
	public Product[] getFailedProducts() {
		return failedProducts;
	}
	
	protected static boolean fromQueue(ProcessContext ctx) {
		// The modifying user takes priority and the entry user is the fallback; the result is true
		// only when that user's application module is APP_MODULE_ID_QUEUE_MNG.
		User user = ctx.getOrder().getModifyUser(); 
		if (user == null) {
			user = ctx.getOrder().getEntryUser();
		}
		if (user.getApplication().getModuleId() == APP_MODULE_ID_QUEUE_MNG) {
			return true;
		}
		return false;
	}

	/**
	 * @return the processContext
	 */
	public ProcessContext getProcessContext() {
		return processContext;
	}

	/**
	 * @param processContext the processContext to set
	 */
	public void setProcessContext(ProcessContext processContext) {
		this.processContext = processContext;
	}
	
	public long findOrderId(){
		// Needs processContext to be set, that is, execute must have started on this instance.
		return processContext.getOrder().getId();
	}	

	/**
	 * @return the allProducts
	 */
	protected Product[] getAllProducts() {
		return allProducts;
	}

}
