/*
 * Sends a result email, with an optional Excel attachment, to a corporate customer's
 * special-password authorized persons after an order is processed. execute stores the context and
 * calls sendResult. sendResult parses the customer number, looks up that customer's email
 * restriction, and asks shouldSend whether to mail. For a failed result, shouldSend loads the
 * order's products and keeps the failed ones in instance fields, and buildMultiPartMessage later
 * reads them for the attachment. The step therefore relies on this call order and on one shared
 * context per run. Rejected recipient addresses are only logged; any other mail failure becomes an
 * AbiException.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.Reason;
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

/**
 * This process step sends the mail results to Special Password Authorized Person
 * on success or fail.
 */
public class InformResultByMailSpecPassAuthorizedStep extends AbstractStep {

    /**
     * The three restriction codes are compared case-insensitively in shouldSend. Any other
     * restriction value skips both checks there, so the mail is sent.
     */
    private static final String DO_NOT_SEND_ANY_EMAIL = "0";

    private static final String SEND_EMAIL_ALL = "N";

    private static final String SEND_EMAIL_ONLY_FAILED = "1";

    /**
     * Set by execute before sendResult runs. Every builder method reads the order, product and
     * customer from it, so none of them works before execute.
     */
    private ProcessContext processContext;

	/**
	 * Parsed from the order in sendResult and reused by buildValueMap as the customerId template
	 * value.
	 */
	private Long ncst = null;

    private String emailRestriction = null;

    /**
     * Fixed at construction. It chooses the message text in buildValueMap and the gating branch in
     * shouldSend.
     */
    private int resultType = CommonStaticCodes.SUCCESS_RESULT;

    /**
     * Filled only in shouldSend's failed branch and otherwise left as it was. A success result
     * therefore never computes failed products and gets no attachment.
     */
    private Product[] failedProducts = null;

    /**
     * Holds the order's full product list, loaded in shouldSend so that the failed subset can be
     * computed from it.
     */
    private Product[] allProducts = null;

    /**
     * The caller decides once, for this instance, whether it reports success or failure.
     */
    public InformResultByMailSpecPassAuthorizedStep(int processedResultType) {
        this.resultType = processedResultType;
    }

    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        log
                .debug(trxId
                        + " InformResultByMailSpecPassAuthorizedStep process --> InformResultByMailSpecPassAuthorizedStep");
        this.setProcessContext(ctx);
        sendResult();
        log
                .debug(trxId
                        + " InformResultByMailSpecPassAuthorizedStep process --> InformResultByMailSpecPassAuthorizedStep"
                        + " HARCANAN SURE/MSEC: "
                        + (System.currentTimeMillis() - trxStime));
    }

    /**
     * if emailAddress can not be validated, SendFailedException will be got. If
     * that exception is thrown, it is only logged as a warning.
     * 
     * @throws AbiException
     */
    protected void sendResult() throws AbiException {
        String trxId = this.processContext.getTrxId();
        log.debug(trxId
                + " Result By email InformResultByMailSpecPassAuthorizedStep starting.");
        // Reads one field of the order's external transaction info. Long.parseLong throws
        // NumberFormatException if that field is not numeric.
        ncst = Long.parseLong(processContext.getOrder()
                .getExternalTransactionInfo(5, 1, 4, 2));
        // The restriction must be read before shouldSend, because every branch there compares
        // against it.
        emailRestriction = crmOperationsDAO.getCsiEmailRestriction(ncst);
        log.debug(trxId + " emailRestriction = " + emailRestriction);
        // emailRestriction = 0 -> Do not send any email
        // emailRestriction = 1 -> Send only failed email
        // emailRestriction = N -> Send All Emails
        if (shouldSend(trxId)) {
            MultiPartMessage multiPartMessage = null;
            try {
                Map<String, String> valueMap = buildValueMap();
                multiPartMessage = buildMultiPartMessage();
                // The value map fills the template placeholders and the message carries the
                // recipients, template, logo and attachment. The MailStep class is passed rather
                // than this class.
                FreeMarkerUtil.sendMail(multiPartMessage, valueMap,
                        MailStep.class);
            } catch (Exception e) {
                // The address rejection is matched either directly or as the wrapped cause. In
                // that case the step only logs and completes normally, while any other failure
                // stops the process as an AbiException.
                if ((e.getCause() instanceof SendFailedException)
                        || (e instanceof SendFailedException)) {
                    log
                            .warn(trxId
                                    + " sendMail failed to the address - Skipping emailAddress "
                                    + e.getLocalizedMessage());
                } else {
                    throw AbiException.asAbiException(e);
                }
            }
        } else {
            log.info(trxId
                    + " Skipping Result By email InformResultByMailSpecPassAuthorizedStep");
        }
        log.debug(trxId
                + " Result By email InformResultByMailSpecPassAuthorizedStep ended.");
    }

    /**
     * Builds the string map for the template placeholders customerId, corporateName, actionName,
     * today, title and textMessage.
     */
    protected Map<String, String> buildValueMap() throws AbiException {
        Date date = new Date();
        // The date uses the Date getters without zero padding: month index 2 gives month 3, and
        // getYear is offset by 1900. Day 5 of that month comes out as "5/3/" followed by the
        // four-digit year.
        String today = "" + date.getDate() + "/" + (date.getMonth() + 1) + "/"
                + (date.getYear() + 1900);
        String textMessage = null;
        // If resultType is neither the success nor the failed code, textMessage stays null and the
        // template gets a null value.
        if (resultType == CommonStaticCodes.SUCCESS_RESULT) {
            textMessage = this.getSuccessMessage();
        } else if (resultType == CommonStaticCodes.FAILED_RESULT) {
            textMessage = getFailMessage();
        }

        Map<String, String> valueMap = new HashMap<String, String>();
        // Casts the customer to CompanyCustomer, so a non-corporate customer causes a
        // ClassCastException here.
        CompanyCustomer customer = ((CompanyCustomer) processContext
                .getCustomer());

        // customerId
        valueMap.put("customerId", ncst.toString());
        // corporateName
        valueMap.put("corporateName", customer.getCompanyName());
        // actionName
        valueMap.put("actionName", this.getActionName());
        // today
        valueMap.put("today", today);
        valueMap.put("title", this.getTitle());
        valueMap.put("textMessage", textMessage);

        return valueMap;
    }

    /**
     * Returns false for restriction "0", and for a success result with restriction "1". A failed
     * result with "1" or "N" sends only if some failed product exists: three products with one
     * failed still sends, none failed does not. Every other case sends.
     */
    protected boolean shouldSend(String trxId) throws AbiException {
        boolean sendMail = true;
        if ((emailRestriction.equalsIgnoreCase(DO_NOT_SEND_ANY_EMAIL))
                || ((resultType == CommonStaticCodes.SUCCESS_RESULT) && (emailRestriction
                        .equalsIgnoreCase(SEND_EMAIL_ONLY_FAILED)))) {
            log
                    .debug(trxId
                            + " result email never sending to Special Password Authorized Person");
            sendMail = false;
        } else if ((resultType == CommonStaticCodes.FAILED_RESULT)
                && ((emailRestriction.equalsIgnoreCase(SEND_EMAIL_ONLY_FAILED)) || (emailRestriction
                        .equalsIgnoreCase(SEND_EMAIL_ALL)))) {
            // Products are loaded only on this path, so the database is hit only for failed
            // results that may be mailed.
            allProducts = getProducts(processContext.getOrder().getId());
            failedProducts = getFailedProducts(allProducts);
            // Reuses the attachment check: an empty failed set means there is nothing to report,
            // so no mail is sent.
            if (!shouldAttachXls()) {
                log
                        .debug(trxId
                                + " result email never sending to Special Password Authorized Person");
                sendMail = false;
            }
        }
        return sendMail;
    }

    /**
     * Assembles the message from the overridable sender, subject and template getters, and takes
     * the SMTP host from the ABI_SMTP_HOST configuration property.
     */
    protected MultiPartMessage buildMultiPartMessage() throws AbiException,
            IOException {

        String[] mailAddress = getToAddress();

        MultiPartMessage message = new MultiPartMessage(this.getFromAddress(),
                this.getFromPersonal(), mailAddress, this.getSubject(),
                AbiConfigurator.getProperty("ABI_SMTP_HOST"));
        // After the template, an inline logo is added under the id "logo". The failed-products
        // sheet is attached as Detay.xls only when shouldAttachXls finds a non-empty set.
        message.setTemplateName(this.getTemplateName());
        // Add picture with relative path
        message
                .addPicture(
                        "logo",
                        "/com/sysabex/abi/process/step/common/resources/images/kurumsal_logo_beyaz_zemin.jpg");

        // Add attach file
        if (shouldAttachXls())
            message.addAttachment("Detay.xls=application/vnd.ms-excel",
                    buildAttachmentByteArray(getAttachmentProductSet()));

        return message;
    }

	/**
	 * Collects the address1 email of each authorized person that has one. People without an email
	 * or address1 are skipped, and no duplicates are removed.
	 */
	protected String[] getToAddress() {
		ArrayList<String> mailAddressTempList = new ArrayList<String>();
		String[] mailAddress = null;
		CompanyCustomer customer = ((CompanyCustomer) processContext
				.getCustomer());
		if (customer.getSpecialPassAuthorizedPerson() != null) {
			PersonalCustomer[] specialPassAuthorizedPerson = customer
					.getSpecialPassAuthorizedPerson();
			for (int i = 0; i < specialPassAuthorizedPerson.length; ++i) {
				if (specialPassAuthorizedPerson[i].getEmail() != null
						&& specialPassAuthorizedPerson[i].getEmail()
								.getAddress1() != null) {
					String address = specialPassAuthorizedPerson[i].getEmail()
							.getAddress1();
					mailAddressTempList.add(address);
				}
			}
		}
		// When no address was collected, the method returns null rather than an empty array.
		if (mailAddressTempList != null && mailAddressTempList.size() > 0) {
			mailAddress = new String[mailAddressTempList.size()];
			for (int k = 0; k < mailAddressTempList.size(); k++)
				mailAddress[k] = mailAddressTempList.get(k);
			return mailAddress;
		}
		return mailAddress;
	}

    /**
     * Builds an in-memory .xls workbook with a header row and then one row per product: GSM
     * number, a status label, and a reason when one is available.
     */
    private byte[] buildAttachmentByteArray(Product[] products)
            throws AbiException, IOException {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet();
        HSSFRow row = null;
        HSSFCell cell = null;
        // Row index, incremented after each createRow. The header takes row 0, so product n lands
        // on row n.
        int i = 0;

        // header
        row = sheet.createRow(i++);
        cell = row.createCell(0);
        cell.setCellValue("GSM no");
        cell = row.createCell(1);
        cell.setCellValue("İşlem sonucu");
        cell = row.createCell(2);
        cell.setCellValue("Hata sebebi");
        for (Product product : products) {
            row = sheet.createRow(i++);
            cell = row.createCell(0);
            cell.setCellValue(product.getGsmno() + "");
            cell = row.createCell(1);
            // Status ids 4 and 8 put the flow status user description in column 2, and 7 puts the
            // reject reason there. Ids 5 and 6 share one label, and any other id leaves the status
            // cell empty.
            Integer flowStatus = product.getFlowStatus().getId();
            if (4 == flowStatus) {
                cell.setCellValue("İşlem başarısız");
                if (product.getFlowStatus().getUserDescription() != null) {
                    cell = row.createCell(2);
                    cell.setCellValue(product.getFlowStatus()
                            .getUserDescription());
                }
            } else if (5 == flowStatus) {
                cell.setCellValue("Başarılı bitti");
            } else if (6 == flowStatus) {
                cell.setCellValue("Başarılı bitti");
            } else if (7 == flowStatus) {
                cell.setCellValue("İptal");
                // Without a reject reason id, the cancelled row gets no reason cell at all.
                if ((product.getRejectReason() != null)
                        && (product.getRejectReason().getId() != null)) {
                    // without a description, the reason text is looked up by its id
                    String rejectReasonDesc = product.getRejectReason()
                            .getDescription();
                    if (rejectReasonDesc == null) {
                        List rejectReasonList = new ArrayList();
                        rejectReasonList = productOperationsDAO
                                .getPublishReasonValue(product
                                        .getRejectReason().getId().longValue());
                        // When the lookup returns several reasons, only the first one's
                        // description is used; an empty result leaves column 2 unset.
                        if (rejectReasonList.size() > 0) {
                            rejectReasonDesc = ((Reason) rejectReasonList
                                    .get(0)).getDescription();
                        }
                    }
                    if (rejectReasonDesc != null) {
                        cell = row.createCell(2);
                        cell.setCellValue(rejectReasonDesc);
                    }
                }
            } else if (8 == flowStatus) {
                cell.setCellValue("Geçersiz");
                if (product.getFlowStatus().getUserDescription() != null) {
                    cell = row.createCell(2);
                    cell.setCellValue(product.getFlowStatus()
                            .getUserDescription());
                }
            }
        }
        // HSSFWorkbook.write serialises the legacy binary .xls format. The bytes are taken from
        // the in-memory stream, so no file is written.
        OutputStream outStream = new ByteArrayOutputStream();
        workbook.write(outStream);
        byte[] byteArray = ((ByteArrayOutputStream) outStream).toByteArray();
        return byteArray;
    }

    /**
     * A product with an error code is failed when its error type, resolved through ErrorDAO, is 4
     * or 5. A product without an error code is failed when it has a reject reason with an id.
     */
    protected Product[] getFailedProducts(Product products[])
            throws AbiException {
        List<Product> failedProductList = new ArrayList<Product>();
        // A new JDBC-backed DAO is created on every call and used for one lookup per product that
        // has an error code.
        ErrorDAO errorDAO = new JDBCErrorDAO();
        for (Product product : products) {
            if (StringUtils.isNotEmpty(product.getFlowStatus().getErrorCode())) {
                if (product.getFlowStatus() != null) {
                    String errId = product.getFlowStatus().getErrorCode();
                    int typeId = 0;
                    // An empty or null code keeps typeId at 0, which never matches the failing
                    // types.
                    if (errId != null && !"".equals(errId)) {
                        typeId = errorDAO.getAbiExceptionWithId(errId)
                                .getErrorType();
                    }
                    if (typeId == 4
                            || typeId == 5) {
                        failedProductList.add(product);
                    }
                }
            } else {
                // products without an error code count as failed when they carry a reject reason
                if ((product.getRejectReason() != null)
                        && (product.getRejectReason().getId() != null)) {
                    failedProductList.add(product);
                }
            }
        }
        // Returns an empty array, not null, when nothing failed, so shouldAttachXls reports false.
        return failedProductList.toArray(new Product[failedProductList.size()]);
    }

    public void setProcessContext(ProcessContext processContext) {
        this.processContext = processContext;
    }

    /**
     * Overridable hook for what the attachment lists. By default it is the failed set computed in
     * shouldSend, or null if that branch never ran.
     */
    protected Product[] getAttachmentProductSet() {
        return this.getFailedProducts();
    }

    /**
     * Fetches the order with its products through the product DAO and returns only the product
     * array.
     */
    private Product[] getProducts(long orderId) throws AbiException {
        Order productsofOrderInfo = productOperationsDAO
                .getProductsofOrderInfo(orderId);
        return productsofOrderInfo.getProducts();
    }

    /**
     * True only for a non-null, non-empty attachment set. The result decides both whether a failed
     * result is mailed and whether the sheet is attached.
     */
    protected boolean shouldAttachXls() {
        if (getAttachmentProductSet() != null
                && getAttachmentProductSet().length > 0)
            return true;
        else
            return false;
    }

    /**
     * Uses the context's single product GSM number and the order type description, so it describes
     * one line even when the order has several products.
     */
    protected String getSuccessMessage() {
        String successMessage = processContext.getProduct().getGsmno()
                .toString()
                + " numaralı şirket hattınızın "
                + this.processContext.getOrder().getOrderType()
                        .getDescription() + " işlemi başarı ile gerçekleştirilmiştir.";
        return successMessage;
    }

    /**
     * Refers the reader to the attached sheet. That sheet exists only when failed products were
     * found, which shouldSend already requires for failed results.
     */
    protected String getFailMessage() {
        String failedMessage = "Ekli dosyada belirtilen nedenden dolayı "
                + processContext.getProduct().getGsmno().toString()
                + " numaralı şirket hattınızın "
                + this.processContext.getOrder().getOrderType()
                        .getDescription() + " işlemi gerçekleştirilememiştir.";
        return failedMessage;
    }

    public Product[] getFailedProducts() {
        return failedProducts;
    }

    protected String getTemplateName() {
        return "/resources/templates/corpOrderResultMail.html";
    }

    protected String getTitle() {
        return "Kurumsal Online İşlem";
    }

    protected String getSubject() {
        return "Hat Kullanıcısı Talebi İşlem Durumu";
    }

    protected String getFromPersonal() {
        return "Acme Kurumsal Online İşlem";
    }

    protected String getFromAddress() {
        return "kurumsal@acme.example";
    }

    /**
     * String.toUpperCase() without a locale uses the JVM default locale, so the casing of letters
     * such as i depends on where the step runs.
     */
    protected String getActionName() {
        return this.processContext.getOrder().getOrderType().getDescription()
                .toUpperCase();
    }
}
