/*
 * Validates new-subscription and port-in orders and builds the port ID and reference number they
 * carry. checkFields and checkPortinFields check the order header and pass the customer to
 * checkPersonalFields or checkCompanyFields. They then run checkProduct on their products, which
 * calls the address, rate plan and barcode checks; the first broken rule throws an AbiException.
 * Several checks call remote beans (activation blocking, BSCS payment info, rate plan rules, order
 * counts, reference tables), looked up on every call through AbiConnectionHelper. The generated
 * identifiers carry the reference quadruples that checkPortId and checkRefNo search for, and
 * string helpers test or reshape free-text fields character by character.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.ejb.common.CommonOperations;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.ejb.search.SearchOperations;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Document;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.toska.ejb.core.ActivationBlocking;
import com.sysabex.toska.ejb.dai.post.BscsCommonOperations;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class OrderUtil {
	
	/**
	 * Error id attached to the exception that checkRatePlanField raises when a product has no
	 * origin-type-1 rate plan. It is passed through the two-argument getException so that error
	 * carries an id as well as a message.
	 */
	private static int RATEPLAN_FIELD_CHECK_ERROR = 779;
	
	/**
	 * Of these three, checkFields compares only CAMPAIGN with a product's reason id, and a
	 * matching reason makes the campaign description mandatory for that product.
	 */
	public final static String POST_CAMPAIGN = "239";
	public final static String PRE_CAMPAIGN = "239";
	public final static String CAMPAIGN = "239";
	
	/**
	 * Reference-table key whose first active row's description becomes the participant part of
	 * both generated port IDs and generated reference numbers.
	 */
	public final static String PARTICIPANT_REF = "VPARTICIPANT_REF";
	
	/**
	 * Reference-table key read by toggleKurumTipi; a tariff code matches when it equals the id of
	 * any active row under this key.
	 */
	public static String NCOMPANY_TYPE_FOR_TMCODE_REF = "NCOMPANY_TYPE_FOR_TMCODE_REF";

    /**
     * Values compared with Product.getPaymentType(). Payment type 1 makes the order-level identity
     * fields mandatory for personal customers. Payment type 2 exempts a line from the fixed
     * billing address and forbids the e-invoice option on port-in.
     */
    private static final int PAYMENT_TYPE_POSTPAID = 1;
    private static final int PAYMENT_TYPE_PREPAID = 2;
    
    public static final int TEA = 2;
    public static final int SP = 1;
    
    /**
     * Logger named "TOM"; in this class it only traces reference-number generation and its
     * retries.
     */
    public static Logger log = Logger.getLogger("TOM");
    
    /**
     * Sequence name whose next value becomes the numeric tail of each generated port ID.
     */
    public final static String ABI_SEQ_PORT_ID = "ABI.SEQ_PORT_ID";
    
    /**
     * Reference quadruple (system, usage, usage type, source type) stamped on the generated port
     * ID: 2, 2, 1, 1. These are the same values checkPortId searches for in an order's external
     * transaction rows.
     */
    public static Integer NEXTERNAL_SYSTEM_REF_PORTID = new Integer("2");
	public static Integer NEXTERNAL_USAGE_REF_PORTID = new Integer("2");
	public static Integer NEXTERNAL_USAGE_TYPE_REF_PORTID = new Integer("1");
	public static Integer NEXTERNAL_SOURCE_TYPE_REF_PORTID = new Integer("1");
	/**
	 * Quadruple for the generated reference number: 2, 1, 2, 1. It matches both the value lookup
	 * and the row search in checkRefNo.
	 */
	public static Integer NEXTERNAL_SYSTEM_REF_REFNUM = new Integer("2");
	public static Integer NEXTERNAL_USAGE_REF_REFNUM = new Integer("1");
	public static Integer NEXTERNAL_USAGE_TYPE_REF_REFNUM = new Integer("2");
	public static Integer NEXTERNAL_SOURCE_TYPE_REF_REFNUM = new Integer("1");

    /**
     * 86,400,000 milliseconds, computed in int arithmetic and well below Integer.MAX_VALUE;
     * checkPortinFields divides elapsed milliseconds by it to get whole days.
     */
    private static final long MILLISECS_PER_DAY = 24 * 60 * 60 * 1000;
    
    /**
     * Application name that switches checkPersonalFields and checkCompanyFields to the narrower
     * checkIdInformationFormat instead of checkIdInfoFormat.
     */
    public static String APPLICATION_NAME_MAYASUBSCRIPTION = "MAYASUBSCRIPTION";

    public OrderUtil() {
    }

    /**
     * Runs the full new-subscription checks with no application name, so identity numbers go
     * through checkIdInfoFormat.
     */
    public static void checkFields(Order order, int channel) throws AbiException {
    	checkFields(order, channel, null);
    }
    
    /**
     * Validates a new-subscription order and throws an AbiException at the first broken rule. The
     * customer must be a PersonalCustomer or a CompanyCustomer, because any other customer is cast
     * to the latter. Checks run in this order: applied type, customer fields, document and barcode
     * rules, one pass per product, and finally identity-number fields that apply only when at
     * least one product is postpaid. The products array must be non-null for the per-product pass.
     */
    public static void checkFields(Order order, int channel, String applicationName) throws AbiException {

        Product product;
        Customer customer = order.getCustomer();
        PersonalCustomer person;
        CompanyCustomer company;

        if (order.getAppliedType() == null) {
            throw getException("Başvuru yapan alanı doldurulmalıdır");
        }
        
        if (customer instanceof PersonalCustomer) {
        	person = (PersonalCustomer) customer;
            checkPersonalFields(person, applicationName);
            // The prepaid limit is enforced only for personal customers. checkPrepaidLimit casts
            // the customer to PersonalCustomer, so the call must stay inside this branch.
            checkPrepaidLimit(order);
            Document[] docs = order.getDocuments();
            // A null documents array skips the document rules entirely. When the array is present,
            // only its first two entries are compared, so a third document may repeat a type.
            if (docs != null)
            {
            	if (docs.length < 2)
            	{
            		throw getException("Evrak sayısı en az 2 olmalıdır");
            	}
            	Document doc1 = docs[0];
            	Document doc2 = docs[1];
            	if (doc1.getDocumentTypeId().equals(doc2.getDocumentTypeId()))
            	{
            		throw getException("Tüm evrak alanları farklı olmalı. Aynı evrak türünü iki kez seçemezsiniz");
            	}
            }
            Product[] products3 = order.getProducts();
            if (products3 != null)
            {
            	int errCount = 0;
            	// Unlike the single-product barcode check in checkProduct, this loop collects
            	// every product without a barcode before throwing. One message then lists all
            	// offending numbers; for example, two products lacking barcodes give the prefix
            	// followed by both GSM numbers, each followed by a space.
            	StringBuffer buffer = new StringBuffer("Bireysel hatlar icin barkod numarasi zorunludur. Problemli hatlar: ");
            	for (int i =0; i < products3.length; i++)
            	{
            		if ((products3[i].getBarCodeInfo() == null) || (products3[i].getBarCodeInfo().getBarcodeValue() == null))
            		{
            			errCount++;
            			buffer.append(products3[i].getGsmno());
            			buffer.append(" ");
            		}
            	}
            	if (errCount > 0)
            	{
            		throw getException(buffer.toString());
            	}
            }
        }
        else {
        	company = (CompanyCustomer) customer;
            checkCompanyFields(company, applicationName);
            Document[] docs = order.getDocuments();
            if (docs != null)
            {
            	// Company orders need at least three documents, and the first three types must be
            	// pairwise distinct; entries after the third are not compared.
            	if (docs.length < 3)
            	{
            		throw getException("Evrak sayısı en az 3 olmalıdır");
            	}
            	Document doc1 = docs[0];
            	Document doc2 = docs[1];
            	Document doc3 = docs[2];
            	if ((doc1.getDocumentTypeId().equals(doc2.getDocumentTypeId())) || (doc1.getDocumentTypeId().equals(doc3.getDocumentTypeId())) || (doc2.getDocumentTypeId().equals(doc3.getDocumentTypeId())))
            	{
            		throw getException("Tüm evrak alanları farklı olmalı. Aynı evrak türünü iki kez seçemezsiniz");
            	}
            }
        }

        boolean containsNonPre = false;
        Product[] products = order.getProducts();
        // Old (transferred) numbers already seen in this order, stored as strings so the Long
        // values are compared by text.
        Vector transferedGsms = new Vector();
        for (int i = 0; i < products.length; i++) {
            product = products[i];

            // Runs the shared product checks with the new-subscription tariff channel reference,
            // which checkRatePlan forwards to the remote rate plan rules.
            checkProduct(order, customer, product, "VTARIFF_CHNL_OPR_FOR_NEWSUBS");

            if (product.getPaymentType() == PAYMENT_TYPE_POSTPAID)
            {
                containsNonPre = true;
            }
            // When the reason id equals CAMPAIGN ("239"), the campaign object and its description
            // become mandatory; checkRatePlan later forwards that description to the rule check.
            if (product.getReason().getId().equals(new Integer(OrderUtil.CAMPAIGN)))
            {
            	if ((product.getCampaign() == null) || (product.getCampaign().getDescription() == null))
            	{
            		 throw getException(product.getGsmno().toString() + " için kampanya alanını doldurunuz");
            	}
            }

            // Only non-null, non-zero old numbers are tracked. The linear scan of transferedGsms
            // throws on the second product that repeats one: if products A and B carry the same
            // old number, validation fails on B.
            if ((product.getTransferedGsmNo() != null) && (product.getTransferedGsmNo().getGsmno() != null) && (product.getTransferedGsmNo().getGsmno().intValue() != 0))
            {
            	Iterator iter = transferedGsms.iterator();
            	while (iter.hasNext())
            	{
            		String row = (String) iter.next();
            		if (row.equals(product.getTransferedGsmNo().getGsmno().toString()))
            		{
            			throw getException("Birden fazla ürün için aynı Eski Numara girilmiş. Eski Numara alanına girilen numara tekrar girilemez.");
            		}
            	}
            	transferedGsms.add(product.getTransferedGsmNo().getGsmno().toString());
            }

            // validateGsm returns an error text instead of throwing, and it also returns one when
            // the BSCS lookup fails, so a lookup failure blocks the order here.
            String productValidateResult = validateGsm(product);
            if (productValidateResult != null) {
                throw getException(productValidateResult);
            }
            
            // Personal customers may not give the sold number as their contact number. The Long
            // GSM number is compared as text with the contact telephone's first address line,
            // which checkProduct has already required to be non-null.
            if ((customer instanceof PersonalCustomer) && (product.getContactTelephone().getAddress1().equals(String.valueOf(product.getGsmno()))))
            {
            	throw getException("Girilen İrtibat No, satılan Numara ile Aynı Olamaz");
            }
        }

        // containsNonPre becomes true once any product has payment type 1, so these identity
        // fields apply to the whole order if even one line is postpaid.
        if (customer instanceof PersonalCustomer && containsNonPre) {
            IdInfo idInfo = ((PersonalCustomer) customer).getIdInfo();

            // Cilt and sıra numbers are required for every id type except 6, 9, 3, 12, 13 and 5.
            if (!idInfo.getIdType().equals(new Integer(6)) &&
            		!idInfo.getIdType().equals(new Integer(9)) &&
            		!idInfo.getIdType().equals(new Integer(3)) &&
            		!idInfo.getIdType().equals(new Integer(12)) &&
            		!idInfo.getIdType().equals(new Integer(13))
                    && !idInfo.getIdType().equals(new Integer(5))) {
                if (idInfo.getCiltNo() == null) {
                    throw getException("Cilt No alanı doldurulmalıdır");
                }
                if (idInfo.getSiraNo() == null) {
                    throw getException("Sıra No alanı doldurulmalıdır");
                }
            }

            // The aile sıra rule exempts the same types plus 11. So id type 11 needs cilt and sıra
            // but not aile sıra, while id type 1 needs all three.
            if (!idInfo.getIdType().equals(new Integer(6)) &&
            		!idInfo.getIdType().equals(new Integer(9)) &&
            		!idInfo.getIdType().equals(new Integer(3)) &&
            		!idInfo.getIdType().equals(new Integer(11)) &&
                    !idInfo.getIdType().equals(new Integer(5)) &&
            		!idInfo.getIdType().equals(new Integer(12)) &&
            		!idInfo.getIdType().equals(new Integer(13)) &&
            		(idInfo.getAileSiraNo() == null))
            {
                throw getException("Aile Sıra No alanı doldurulmalıdır");
            }
        }
    }

    /**
     * Personal checks with no application name, so the id number goes through checkIdInfoFormat.
     */
    public static void checkPersonalFields(PersonalCustomer person) throws AbiException {
    	checkPersonalFields(person, null);
    }
    
    /**
     * Checks a personal customer's name, profession and identity data, then asks the activation
     * blocking service whether this identity may take a new line. Profession and IdInfo must be
     * non-null. Each null field throws its own message in the order listed, so only the first
     * missing one is reported.
     */
    public static void checkPersonalFields(PersonalCustomer person, String applicationName) throws AbiException {
        if (person.getFirstName() == null) {
            throw getException("Müşteri adı alanı doldurulmalıdır");
        }
        if (person.getLastName() == null) {
            throw getException("Müşteri soyadı alanı doldurulmalıdır");
        }
        if (person.getProfession().getId() == null) {
            throw getException("Meslek alanı doldurulmalıdır");
        }

        IdInfo idInfo = person.getIdInfo();

        if (idInfo.getIdType() == null) {
            throw getException("Abone kimlik türü alanı doldurulmalıdır");
        }
        if (idInfo.getIdNo() == null) {
            throw getException("Kimlik seri/sıra no alanı doldurulmalıdır");
        }
        if (idInfo.getNationality() == null) {
            throw getException("Uyruk alanı doldurulmalıdır");
        }
        if (idInfo.getGender() == null) {
            throw getException("Cinsiyet alanı doldurulmalıdır");
        }
        if (idInfo.getFatherName() == null) {
            throw getException("Baba adı alanı doldurulmalıdır");
        }
        if (idInfo.getMotherName() == null) {
            throw getException("Anne adı alanı doldurulmalıdır");
        }
        if (idInfo.getBirthPlace() == null) {
            throw getException("Doğum yeri alanı doldurulmalıdır");
        }
        if (idInfo.getMotherLName() == null) {
            throw getException("Anne kızlık soyadı alanı doldurulmalıdır");
        }
        if (idInfo.getBirthDate() == null) {
            throw getException("Doğum tarihi alanı doldurulmalıdır");
        }
        // The birth year is read through the default Calendar, and any year below 1900 is
        // rejected: 1899 fails, 1900 passes.
        Calendar cal = Calendar.getInstance();
    	cal.setTime(idInfo.getBirthDate());
    	int year = cal.get(Calendar.YEAR);
    	if (year < 1900)
    	{
    		throw getException("Doğum yılı olarak girilmiş olan " + year + " değeri yanlıştır. Lütfen doğum tarihi alanını kontrol ediniz.");
    	}
        // getKayitliOlduguIl is required only when nationality is "1" and the id type is not 6, 9,
        // 12 or 13. The ilçe rule below additionally exempts type 3.
        if (!idInfo.getIdType().equals(new Integer(6)) && !idInfo.getIdType().equals(new Integer(9)) &&
        		!idInfo.getIdType().equals(new Integer(12)) && !idInfo.getIdType().equals(new Integer(13)) && idInfo.getNationality().equals("1")
                && idInfo.getKayitliOlduguIl() == null) {
            throw getException("Kayıtlı Olduğu İl alanı doldurulmalıdır");
        }
        
        if (!idInfo.getIdType().equals(new Integer(6)) && !idInfo.getIdType().equals(new Integer(9)) &&
        		!idInfo.getIdType().equals(new Integer(3)) && !idInfo.getIdType().equals(new Integer(12)) &&
        		!idInfo.getIdType().equals(new Integer(13)) && idInfo.getNationality().equals("1") 
                && idInfo.getKayitliOlduguIlce() == null) {
            throw getException("Kayıtlı Olduğu İlçe alanı doldurulmalıdır");
        }
        
        // The next two rules tie nationality to id type: nationality "1" cannot use type 9, and
        // any other nationality cannot use type 3.
        if (idInfo.getNationality().equals("1") && idInfo.getIdType().equals(new Integer(9))) {
            throw getException("Uyruk Türkiye iken, kimlik türü olarak Yabancı Pasaport seçemezsiniz");
        }
        
        if (!idInfo.getNationality().equals("1") && idInfo.getIdType().equals(new Integer(3))) {
            throw getException("Uyruk Türkiye'den farklı iken, kimlik türü olarak Pasaport seçemezsiniz");
        }
        
        // With nationality "1" a citizen number is mandatory, and zero is treated the same as
        // missing.
        if (idInfo.getNationality().equals("1") && 
        		((idInfo.getTcCitizenNo() == null) || (idInfo.getTcCitizenNo().equals(new Long(0L)))))
        {
        	throw getException("Uyruk Türkiye iken, TC Kimlik No alaninin doldurulmasi zorunludur");
        }
        
        // Only the MAYASUBSCRIPTION caller gets checkIdInformationFormat, which checks types 1 and
        // 2 only. Every other caller, including a null application name, gets the broader
        // checkIdInfoFormat.
        if ((applicationName != null) && (applicationName.equals(APPLICATION_NAME_MAYASUBSCRIPTION)))
        {
        	checkIdInformationFormat(idInfo);
        }
        else
        {
        	checkIdInfoFormat(idInfo);
        }
        
        int docType_;
        String idNo_;
        
        // The blocking service is queried with document type 1 and the citizen number for
        // nationality "1", and with type 2 and the id number otherwise. String.valueOf gives the
        // Long's decimal digits.
        if (idInfo.getNationality().equals("1")) {
        	docType_ = 1;
        	idNo_ = String.valueOf(idInfo.getTcCitizenNo());
        }
        else {
        	docType_ = 2;
        	idNo_ = idInfo.getIdNo();
        }
        //add activation blocking checks.
        try
        {
        	// A non-null block date from the service means activation is blocked. An AbiException
        	// from inside the try is rethrown unchanged. Any other failure, including a null bean
        	// from a failed lookup, is printed and replaced by a generic error, so a service
        	// outage stops the order instead of letting it pass.
        	if (checkActivationBlocking(docType_, idNo_)) {
        		throw getException("Yeni hat almak isteyen musterinin bireysel hat aktivasyonu engellenmistir. Yeni hat alabilmesi icin en yakin Sysabex Extra\u0092dan kendi adina hat alma engelinin kaldirmasi gerekmektedir.");
        	}
        }
        catch(AbiException ae) {
        	throw ae;
        }
        catch(Exception e) {
        	e.printStackTrace();
        	throw getException("Yeni hat alma engeli kontrolü esnasinda hata alindi.");
        }
    }
    
    public static void checkIdInfoFormat(IdInfo idInfo) throws AbiException
    {
    	checkIdInfoFormat(idInfo, null);
    }
    
    /**
     * Narrow id-number format check used for MAYASUBSCRIPTION. The id type must be non-null
     * because it is unboxed to int; callers check that first. Type 1 must be one letter from A–Z
     * or Ş, Ğ, Ü, Ö, Ç, I, then two digits, a hyphen and six digits, e.g. V09-123456. Type 2 must
     * be seven digits, a hyphen and a dd.dd.dddd part, e.g. 0123456-28.10.1999. All other types
     * pass.
     */
    public static void checkIdInformationFormat(IdInfo idInfo) throws AbiException{

    	int idType = idInfo.getIdType();
    	String idNo = idInfo.getIdNo();
    	
    	if (idType == 1)
    	{
    		Pattern pattern = Pattern.compile("^([A-Z]|[ŞĞÜÖÇI]){1}[0-9]{2}-[0-9]{6}$");
    		Matcher matcher = pattern.matcher(idNo);
    		if (matcher.matches() == false)
    		{
    			throw getException("V09-123456 formatında bilgi giriniz");
    		}
    		
    	}
    	if (idType == 2)
    	{
    		Pattern pattern = Pattern.compile("^[0-9]{7}-[0-9]{2}\\.[0-9]{2}\\.[0-9]{4}$");
    		Matcher matcher = pattern.matcher(idNo);
    		if (matcher.matches() == false)
    		{
    			throw getException("0123456-28.10.1999 formatında bilgi giriniz");    			
    		}
    	}
    	
    }
    
    /**
     * General id-number format check. Types 1, 5, 6 and 10 share the letter-digit pattern, and
     * type 2 uses the digits-and-date pattern. Type 3 must read TR, hyphen, one uppercase letter,
     * hyphen, then one to ten digits: TR-X-1234567890 passes and TR-X- fails. Type 9 is only
     * limited to 40 characters, and other types are not checked. The patterns are case-sensitive,
     * so v09-123456 fails for type 1.
     */
    public static void checkIdInfoFormat(IdInfo idInfo, String applicationName) throws AbiException
    {
    	int idType = idInfo.getIdType();
    	String idNo = idInfo.getIdNo();
    	
    	if ((idType == 1)
                || (idType == 5)
                || (idType == 6)
                || (idType == 10)) {
    		Pattern pattern = Pattern.compile("^([A-Z]|[ŞĞÜÖÇI]){1}[0-9]{2}-[0-9]{6}$");
    		Matcher matcher = pattern.matcher(idNo);
    		if (matcher.matches() == false)
    		{
    			throw getException("V09-123456 formatında bilgi giriniz");
    		}
    		
    	}
    	if (idType == 2)
    	{
    		Pattern pattern = Pattern.compile("^[0-9]{7}-[0-9]{2}\\.[0-9]{2}\\.[0-9]{4}$");
    		Matcher matcher = pattern.matcher(idNo);
    		if (matcher.matches() == false)
    		{
    			throw getException("0123456-28.10.1999 formatında bilgi giriniz");    			
    		}
    	}
    	
    	if (idType == 3)
    	{
    		Pattern pattern = Pattern.compile("^TR-[A-Z]-[0-9]{1,10}$");
    		Matcher matcher = pattern.matcher(idNo);
    		if (matcher.matches() == false)
    		{
    			throw getException("TR-X-1234567890 formatında bilgi giriniz");
    		}
    	}
    	if (idType == 9)
    	{
    		if (idNo.length() > 40)
    		{
    			throw getException("Yabancı Pasaport numarası 40 karakterden fazla olamaz.");
    		}
    	}
    }
    
    /**
     * Company checks with no application name, so the authorized person's id number goes through
     * checkIdInfoFormat.
     */
    public static void checkCompanyFields(CompanyCustomer company) throws AbiException{
    	checkCompanyFields(company, null);
    }
    
    /**
     * Checks a company customer's title, sector, contact person, authorized person, tax and
     * registration data, and fax, throwing at the first failure. The null guards on the contact
     * and authorized person are repeated in each rule, so each missing field gets its own message.
     */
    public static void checkCompanyFields(CompanyCustomer company, String applicationName) throws AbiException {
        if (company.getCompanyName() == null) {
            throw getException("Ünvan alanı doldurulmalıdır");
        }
        // A title made only of digits is rejected: "12345" fails while "ABC 123" passes, because
        // matches() needs the whole string to be digits.
        if(company.getCompanyName() != null){
        	String regularExpressionNumeric = "[0-9]+"; //Rakam ifadesi. + => en az 1 tane.
        	Pattern pchar = Pattern.compile(regularExpressionNumeric); 
        	Matcher matchOnlyChar = pchar.matcher(company.getCompanyName()); 
        	if (matchOnlyChar.matches())
        		throw getException("Ünvan alanında tüm karakterler numaradan oluşamaz. Lütfen kontrol ediniz.");
        }
        
        if(company.getCompanyName() != null)
        {
        	// Besides letters, digits, spaces and the Turkish letters listed in
        	// checkCharNumericAll, only the characters . / - & : are allowed in the title.
        	if (!checkCharNumericAll(company.getCompanyName(), ".", "/", "-", "&", ":")) {
        		throw getException("Ünvan alaninda [.], [/], [-], [&], [:] karakterlerinden başka özel karakter kullanılamaz. Lütfen kontrol ediniz.");
        	}
        }
        
        // The sector must exist and carry an id; a sector object with a null id fails the same way
        // as a missing one.
        if (company.getTradeArea() == null || company.getTradeArea().getId() == null) {
            throw getException("Sektör alanı doldurulmalıdır");
        }
        if (company.getContactPerson() == null || company.getContactPerson().getFirstName() == null) {
            throw getException("Irtibat Kurulacak Kişi Ad alanı doldurulmalıdır");
        }
        if (company.getContactPerson() == null || company.getContactPerson().getLastName() == null) {
            throw getException("Irtibat Kurulacak Kişi Soyadı alanı doldurulmalıdır");
        }
        if (company.getContactPerson() == null || company.getContactPerson().getTitle() == null || company.getContactPerson().getTitle().getId() == null) {
            throw getException("Irtibat Kurulacak Kişi Ünvanı alanı doldurulmalıdır");
        }
        if (company.getContactPerson() == null || company.getContactPerson().getTelephone() == null || company.getContactPerson().getTelephone().getAddress1() == null) {
            throw getException("Irtibat Kurulacak Kişi İş Telefonu alanı doldurulmalıdır");
        }
        if (company.getAuthorizedPerson() == null || company.getAuthorizedPerson().getFirstName() == null) {
            throw getException("Şirket Yetkilisi Ad alanı doldurulmalıdır");
        }
        if (company.getAuthorizedPerson() == null || company.getAuthorizedPerson().getLastName() == null) {
            throw getException("Şirket Yetkilisi Soyadı alanı doldurulmalıdır");
        }
        if (company.getAuthorizedPerson() == null || company.getAuthorizedPerson().getIdInfo() == null || company.getAuthorizedPerson().getIdInfo().getIdType() == null) {
            throw getException("Şirket Yetkilisi Kimlik Türü alanı doldurulmalıdır");
        }
        if (company.getAuthorizedPerson() == null || company.getAuthorizedPerson().getIdInfo() == null || company.getAuthorizedPerson().getIdInfo().getIdNo() == null) {
            throw getException("Şirket Yetkilisi Kimlik Seri/Sıra No alanı doldurulmalıdır");
        }
        if (company.getAuthorizedPerson() == null || company.getAuthorizedPerson().getIdInfo() == null || company.getAuthorizedPerson().getIdInfo().getNationality() == null) {
            throw getException("Şirket Yetkilisi Uyruk alanı doldurulmalıdır");
        }
        if (company.getAuthorizedPerson() == null || company.getAuthorizedPerson().getIdInfo() == null || company.getAuthorizedPerson().getIdInfo().getGender() == null) {
            throw getException("Şirket Yetkilisi Cinsiyet alanı doldurulmalıdır");
        }
        if (company.getAuthorizedPerson() == null || company.getAuthorizedPerson().getIdInfo() == null || company.getAuthorizedPerson().getIdInfo().getFatherName() == null) {
            throw getException("Şirket Yetkilisi Baba Adı alanı doldurulmalıdır");
        }
        if (company.getAuthorizedPerson() == null || company.getAuthorizedPerson().getIdInfo() == null || company.getAuthorizedPerson().getIdInfo().getMotherName() == null) {
            throw getException("Şirket Yetkilisi Anne Adı alanı doldurulmalıdır");
        }
        if (company.getAuthorizedPerson() == null || company.getAuthorizedPerson().getIdInfo() == null || company.getAuthorizedPerson().getIdInfo().getBirthPlace() == null) {
            throw getException("Şirket Yetkilisi Doğum Yeri alanı doldurulmalıdır");
        }
        if (company.getAuthorizedPerson() == null || company.getAuthorizedPerson().getIdInfo() == null || company.getAuthorizedPerson().getIdInfo().getBirthDate() == null) {
            throw getException("Şirket Yetkilisi Doğum Tarihi alanı doldurulmalıdır");
        }
        
        // The format is checked before the birth year and tax fields, so a badly formatted
        // authorized-person id number is reported first.
        if ((applicationName != null) && (applicationName.equals(APPLICATION_NAME_MAYASUBSCRIPTION)))
        {
        	checkIdInformationFormat(company.getAuthorizedPerson().getIdInfo());
        }
        else
        {
        	checkIdInfoFormat(company.getAuthorizedPerson().getIdInfo());
        }
        
        // Same 1900 lower bound on the birth year as for personal customers.
        Calendar cal = Calendar.getInstance();
    	cal.setTime(company.getAuthorizedPerson().getIdInfo().getBirthDate());
    	int year = cal.get(Calendar.YEAR);
    	if (year < 1900)
    	{
    		throw getException("Şirket yetkilisinin doğum tarihi alanında doğum yılı olarak girilmiş olan " + year + " değeri yanlıştır. Lütfen doğum tarihi alanını kontrol ediniz.");
    	}

        if (company.getTaxNo() == null) {
            throw getException("Vergi No alanı doldurulmalıdır");
        }
        if (company.getRegistrationNo() == null) {
            throw getException("Sicil No alanı doldurulmalıdır");
        }
        if (company.getRegistrationOffice() == null) {
            throw getException("Sicil Düzenleyen Kuruluş alanı doldurulmalıdır");
        }
        
        // Unlike the personal rules, these authorized-person rules apply whatever the nationality.
        // Il exempts types 6, 9, 12 and 13; ilçe, cilt and sıra also exempt 3; aile sıra also
        // exempts 11. The id type is read first, and the earlier rules have already ensured that
        // the authorized person and its IdInfo exist.
        if (!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(6)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(9)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(12)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(13)) &&
        		((company.getAuthorizedPerson() == null) || (company.getAuthorizedPerson().getIdInfo() == null) || (company.getAuthorizedPerson().getIdInfo().getKayitliOlduguIl() == null))) {
            throw getException("Şirket Yetkilisi Kayıtlı Olduğu il alanı doldurulmalıdır");
        }
        
        if (!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(6)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(9)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(3)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(12)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(13)) &&
        		((company.getAuthorizedPerson() == null) || (company.getAuthorizedPerson().getIdInfo() == null) || (company.getAuthorizedPerson().getIdInfo().getKayitliOlduguIlce() == null))) {
            throw getException("Şirket Yetkilisi Kayıtlı Olduğu ilçe alanı doldurulmalıdır");
        }
        
        if (!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(6)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(9)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(3)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(12)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(13)) &&
        		((company.getAuthorizedPerson() == null) || (company.getAuthorizedPerson().getIdInfo() == null) || (company.getAuthorizedPerson().getIdInfo().getCiltNo() == null))) {
            throw getException("Şirket Yetkilisi cilt No alanı doldurulmalıdır");
        }
        
        if (!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(6)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(9)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(3)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(12)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(13)) &&
        		((company.getAuthorizedPerson() == null) || (company.getAuthorizedPerson().getIdInfo() == null) || (company.getAuthorizedPerson().getIdInfo().getSiraNo() == null))) {
            throw getException("Şirket Yetkilisi Sıra No alanı doldurulmalıdır");
        }
        
        if (!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(6)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(9)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(3)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(11)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(12)) &&
        		!company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(13)) &&
        		((company.getAuthorizedPerson() == null) || (company.getAuthorizedPerson().getIdInfo() == null) || (company.getAuthorizedPerson().getIdInfo().getAileSiraNo() == null))) {
            throw getException("Şirket Yetkilisi Aile Sıra No alanı doldurulmalıdır");
        }
        // The nationality-to-id-type and citizen-number rules mirror those applied to personal
        // customers.
        if (company.getAuthorizedPerson().getIdInfo().getNationality().equals("1") && company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(9))) {
            throw getException("Uyruk Türkiye iken, kimlik türü olarak Yabancı Pasaport seçemezsiniz");
        }
        
        if (!company.getAuthorizedPerson().getIdInfo().getNationality().equals("1") && company.getAuthorizedPerson().getIdInfo().getIdType().equals(new Integer(3))) {
            throw getException("Uyruk Türkiye'den farklı iken, kimlik türü olarak Pasaport seçemezsiniz");
        }
        
        if (company.getAuthorizedPerson().getIdInfo().getNationality().equals("1") && 
        		((company.getAuthorizedPerson().getIdInfo().getTcCitizenNo() == null) || (company.getAuthorizedPerson().getIdInfo().getTcCitizenNo().equals(new Long(0L)))))
        {
        	throw getException("Uyruk Türkiye iken, TC Kimlik No alaninin doldurulmasi zorunludur");
        }
        
        // Fax is optional; only a non-empty value must be exactly ten digits, as tested by
        // checkTel.
        if(company.getFax() != null && company.getFax().getAddress1() != null && !"".equals(company.getFax().getAddress1())){
        	if(!checkTel(company.getFax().getAddress1())){
        		throw getException("Faks no alani yanlis formatta girilmistir. Lütfen kontrol ediniz.");
        	}
        }
    }

    /**
     * Validates one product of an order and is shared by the new-subscription and port-in checks,
     * which pass different tariff channel references. Checks run in a fixed order (numbers,
     * equipment, network, billing address, contact, rate plan, barcode, fixed address), each
     * throwing with the GSM number as prefix. The reason object is read directly, so it must be
     * non-null.
     */
    public static void checkProduct(Order order, Customer customer, Product product, String tariffChannelOperationReference) throws AbiException {

        if (product.getGsmno() == null) {
            throw getException(String.valueOf(product.getGsmno()) + " için gsm No alanını doldurunuz");
        }
        
        if (product.getReason().getId() == null) {
            throw getException(product.getGsmno().toString() + " için abonelik türü alanını doldurunuz");
        }

        if (product.getSimCard() == null || product.getSimCard().getSimNo() == null) {
            throw getException(product.getGsmno().toString() + " için simkart No alanını doldurunuz");
        }
        if (product.getEquipment() == null || product.getEquipment().getId() == null) {
            throw getException(product.getGsmno().toString() + " için cihaz modeli alanını doldurunuz");
        }
        if (product.getEquipment() == null || product.getEquipment().getImeiNo() == null) {
            throw getException(product.getGsmno().toString() + " için IMEI alanını doldurunuz");
        }
        
        // The IMEI must be exactly 15 characters; only the length is checked, not the content.
        if (product.getEquipment().getImeiNo().length() != 15) {
            throw getException(product.getGsmno().toString() + " için IMEI alani 15 karakter girilmelidir. Lütfen kontrol ediniz.");
        }
        
        // The network type id must be 2 or 3; any other value, including null, is reported as
        // missing.
        if (product.getNetworkType() == null || product.getNetworkType().getId() == null 
        		|| !(product.getNetworkType().getId().intValue() == 2 || product.getNetworkType().getId().intValue() == 3)) {
            throw getException(product.getGsmno().toString() + " için lütfen Şebeke Tipi alanını doldurunuz.");
        }

        // The billing address gets the full format check, including the building and flat number
        // rules, because the GSM number is known to be non-null at this point.
        checkAddressFieldFormat(product.getBillingAddress(), product.getGsmno(), "Fatura Gönderim Adresi");

        // A null contact number throws, but an empty string passes both this test and the format
        // check below.
        if (product.getContactTelephone() == null || product.getContactTelephone().getAddress1() == null) {
        	throw getException(product.getGsmno().toString() + " için irtibat no alanını doldurunuz");
        }
        
        if(product.getContactTelephone() != null && product.getContactTelephone().getAddress1() != null && !"".equals(product.getContactTelephone().getAddress1()))
        {
        	if(!checkTel(product.getContactTelephone().getAddress1()))
        	{
        		throw getException(product.getGsmno().toString() + " için irtibat no degeri yanlis formattadir. Lütfen kontrol ediniz.");
        	}
        }
        
        // The field check runs first, so a missing origin-type-1 rate plan throws error 779 before
        // the remote rule check is attempted.
        checkRatePlanField(order, product);
        checkRatePlan(order, product, tariffChannelOperationReference);

        // Personal customers must have a barcode. For company customers the barcode is optional
        // but is still format-checked when given.
        if (customer instanceof PersonalCustomer && (product.getBarCodeInfo() == null || product.getBarCodeInfo().getBarcodeValue() == null)) {
            throw getException(product.getGsmno().toString() + " için barkod alanını doldurunuz");
        }
        
        checkBarCodeInfo(product);

        // Personal lines whose payment type is not 2 also need a fully valid fixed billing
        // address.
        if (customer instanceof PersonalCustomer && product.getPaymentType() != PAYMENT_TYPE_PREPAID) { 
        	//check mandatory fixed address fields
        	checkAddressFieldFormat(product.getFixedBillingAddress(), product.getGsmno(), "Sabit Fatura Adresi");
        }
    }
    
    /**
     * A non-empty barcode must be H, then one of BO, BP, KO or KE, then eight digits: HBO12345678
     * passes, while HBX12345678 and HBO1234567 fail. Null or empty barcodes are skipped.
     */
    public static void checkBarCodeInfo(Product product) throws AbiException
    {
    	if (product.getBarCodeInfo() != null && product.getBarCodeInfo().getBarcodeValue() != null 
    			&& !"".equals(product.getBarCodeInfo().getBarcodeValue())) {
    		Pattern pattern = Pattern.compile("^H{1}(BO|BP|KO|KE){1}[0-9]{8}$");
			Matcher matcher = pattern.matcher(product.getBarCodeInfo().getBarcodeValue());
			if (matcher.matches() == false)
			{
				throw getException(product.getGsmno().toString() + " için barkod yanlış formatta girilmiş. Lütfen kontrol ediniz.");
			}
    	}
    }

    /**
     * Port-in checks with no application name, so identity numbers go through checkIdInfoFormat.
     */
    public static void checkPortinFields(Order order) throws AbiException{
    	checkPortinFields(order, null);
    }
    
    /**
     * Validates a port-in order. Compared with checkFields, it does not check documents, campaign,
     * duplicate old numbers or the prepaid limit. New orders (null id) must carry a unique
     * reference number and port ID, and products in flow status 8 skip the product checks. The
     * customer application date must fall within the last two days.
     */
    public static void checkPortinFields(Order order, String applicationName) throws AbiException {
        Customer customer = order.getCustomer();
        Product abiProduct;

        if (order.getAppliedType() == null) {
            throw getException("Başvuru yapan alanı doldurulmalıdır");
        }

        if (customer instanceof PersonalCustomer) {
            PersonalCustomer person = (PersonalCustomer) customer;
            checkPersonalFields(person, applicationName);
        }
        else {
        	CompanyCustomer company = (CompanyCustomer) customer;
        	checkCompanyFields(company, applicationName);
        }
        
        // Uniqueness of the reference number and port ID is checked only before the first save; an
        // order that already has an id skips both lookups.
        if (order.getId() == null)
        {
        	checkRefNo(order);
        	checkPortId(order);
        }
        
        boolean containsNonPre = false;
        Product abiProducts[] = order.getProducts();
        Vector transferedGsms = new Vector();
        for (int j = 0; j < abiProducts.length; j++) {
            abiProduct = (Product) abiProducts[j];
            
            // Flow status id 8 skips checkProduct; a null status or a null status id still runs
            // it.
            if (abiProduct.getFlowStatus() == null || abiProduct.getFlowStatus().getId() == null || abiProduct.getFlowStatus().getId().intValue() != 8) {
                checkProduct(order, customer, abiProduct, "VTARIFF_CHNL_OPR_FOR_PORTIN");
            }
            
            if (abiProduct.getPaymentType() == PAYMENT_TYPE_POSTPAID)
            {
                containsNonPre = true;
            }
            
            // A payment type 2 line cannot request the e-invoice preference.
            if (abiProduct.getPaymentType() == PAYMENT_TYPE_PREPAID
            		&& abiProduct.getProductPreferences() != null && abiProduct.getProductPreferences().isEFatura())
            {
            	throw getException("Prepaid hatlar için Elektronik Imzali E-FATURA Gonderilsin seçeneği seçilemez.");
            }
        }

        if (customer instanceof PersonalCustomer && containsNonPre) {
            PersonalCustomer person = (PersonalCustomer) customer;

            IdInfo idInfo = person.getIdInfo();

            // Here type 5 is not exempt, unlike in checkFields, so a postpaid port-in with id type
            // 5 needs cilt and sıra numbers.
            if (!idInfo.getIdType().equals(new Integer(6)) &&
				!idInfo.getIdType().equals(new Integer(9)) &&
				!idInfo.getIdType().equals(new Integer(3)) &&
				!idInfo.getIdType().equals(new Integer(12)) && 
				!idInfo.getIdType().equals(new Integer(13))) {
                if (idInfo.getCiltNo() == null) {
                    throw getException("Cilt No alanı doldurulmalıdır");
                }
                if (idInfo.getSiraNo() == null) {
                    throw getException("Sıra No alanı doldurulmalıdır");
                }
            }

            if (!idInfo.getIdType().equals(new Integer(6)) &&
            		!idInfo.getIdType().equals(new Integer(9)) &&
            		!idInfo.getIdType().equals(new Integer(3)) &&
            		!idInfo.getIdType().equals(new Integer(11)) &&
            		!idInfo.getIdType().equals(new Integer(12)) &&
            		!idInfo.getIdType().equals(new Integer(13)) && 
            		(idInfo.getAileSiraNo() == null)) {
                throw getException("Aile Sıra No alanı doldurulmalıdır");
            }
        }
        
        // Age of the application in whole days, truncated toward zero: 3 days and 1 hour ago gives
        // 3 and is rejected, while 2 days and 23 hours gives 2 and passes. A date less than a day
        // in the future also gives 0 and passes; only a full day or more ahead gives a negative
        // value. The application date must be non-null.
        long diffInDays = (new Date().getTime() - order.getCustomerApplicationDate().getTime()) / MILLISECS_PER_DAY;
        if (diffInDays > 2)
    	{
    		throw getException("Başvuru tarihi 2 gün öncesinden daha eksi bir tarih olamaz.");
    	}

        if (diffInDays < 0)
    	{
    		throw getException("Başvuru tarihi talep giriş tarihinden daha ileri bir tarih olamaz.");
    	}
    }

    /**
     * Checks only the first product of a convergence order. A postpaid first product needs a
     * billing address that passes the older, lighter format check. The products array must have at
     * least one entry.
     */
    public static void checkBasicConvergenceOrder(Order order) throws AbiException {
		
		Product abiProduct = (Product) order.getProducts()[0];
		
		if (abiProduct.getPaymentType() == PAYMENT_TYPE_POSTPAID) {
			checkOldAddressFieldFormat(abiProduct.getBillingAddress(), abiProduct.getGsmno(), "Fatura Adresi");
		}
	}

    /**
     * Older address check: the three address lines must be present and at most 40 characters, the
     * postal code exactly five digits, and the city present. A non-null GSM number prefixes each
     * message with the number and "icin"; without one the message starts with the address type.
     */
    public static void checkOldAddressFieldFormat(Address address, Long gsmNo, String addressType) throws AbiException {

        String preMessage = "";
        if (gsmNo != null) {
            preMessage = gsmNo.toString() + " icin ";
        }
        preMessage = preMessage + addressType;

        if (address == null || address.getAddress1() == null) {
            throw getException(preMessage + " Mah /Cad /Sok alanını doldurunuz");
        }
        if (address.getAddress1().length() > 40) {
            throw getException(preMessage + " Mah /Cad /Sok alanına girdiğiniz değer 40 karakteri aşmamalıdır. Girdiğiniz değer " + address.getAddress1().length() + " karakterdir. Lütfen kontrol ediniz.");
        }
        if (address.getAddress2() == null) {
            throw getException(preMessage + " Apt /No /Dai alanını doldurunuz");
        }
        if (address.getAddress2().length() > 40) {
            throw getException(preMessage + " Apt /No /Dai alanına girdiğiniz değer 40 karakteri aşmamalıdır. Girdiğiniz değer " + address.getAddress2().length() + " karakterdir. Lütfen kontrol ediniz.");
        }
        if (address.getAddress3() == null) {
            throw getException(preMessage + " Semt/Ilce alanını doldurunuz");
        }
        if (address.getAddress3().length() > 40) {
            throw getException(preMessage + " Semt/Ilce alanına girdiğiniz değer 40 karakteri aşmamalıdır. Girdiğiniz değer " + address.getAddress3().length() + " karakterdir. Lütfen kontrol ediniz.");
        }
        if (address.getPostalCode() == null) {
            throw getException(preMessage + " Posta Kodu alanını doldurunuz");
        }
        // The length test runs before checkPostalCode so that a wrong length gets its own message,
        // even though checkPostalCode alone would also reject it.
        if (address.getPostalCode().length() != 5) {
            throw getException(preMessage + " Posta Kodu alanı 5 karakter olmalıdır. Lütfen kontrol ediniz.");
        }
        if (!checkPostalCode(address.getPostalCode())) {
            throw getException(preMessage + " Posta Kodu formatı yanlıştır. Lütfen kontrol ediniz.");
        }
        if (address.getCity() == null) {
            throw getException(preMessage + " Şehir alanını doldurunuz");
        }
    }

    /**
     * Full address check used for billing and fixed billing addresses. Beyond the older rules, it
     * requires a block name or building number, and a street-level field when a quarter is chosen.
     * It also requires well-formed building and flat numbers when a GSM number is given, and
     * restricts characters and sets minimum letter counts in the free-text fields.
     */
    public static void checkAddressFieldFormat(Address address, Long gsmNo, String addressType) throws AbiException {

        String preMessage = "";
        if (gsmNo != null) {
            preMessage = gsmNo.toString() + " icin ";
        }
        preMessage = preMessage + addressType;

        if (address == null || address.getAddress1() == null) {
            throw getException(preMessage + " Mah /Cad /Sok alanını doldurunuz");
        }
        if (address.getAddress1().length() > 40) {
            throw getException(preMessage + " Mah /Cad /Sok alanına girdiğiniz değer 40 karakteri aşmamalıdır. Girdiğiniz değer " + address.getAddress1().length() + " karakterdir. Lütfen kontrol ediniz.");
        }
        if (address.getAddress2() == null) {
            throw getException(preMessage + " Apt /No /Dai alanını doldurunuz");
        }
        if (address.getAddress2().length() > 40) {
            throw getException(preMessage + " Apt /No /Dai alanına girdiğiniz değer 40 karakteri aşmamalıdır. Girdiğiniz değer " + address.getAddress2().length() + " karakterdir. Lütfen kontrol ediniz. ");
        }
        if (address.getAddress3() == null) {
            throw getException(preMessage + " Semt/Ilce alanını doldurunuz");
        }
        if (address.getAddress3().length() > 40) {
            throw getException(preMessage + " Semt/Ilce alanına girdiğiniz değer 40 karakteri aşmamalıdır. Girdiğiniz değer " + address.getAddress3().length() + " karakterdir. Lütfen kontrol ediniz.");
        }
        // Throws when block name and building number are both null, or both present but empty
        // after removing spaces; for example, "  " and "" fail.
        if ((address.getBlockName() == null && address.getBuildingNo() == null) ||
                (address.getBlockName() != null && "".equals(trimSpaces(address.getBlockName())) &&
                        address.getBuildingNo() != null && "".equals(trimSpaces(address.getBuildingNo())))) {
            throw getException(preMessage + " Apartman / Blok adi,Bina no dan biri girilmelidir. Lütfen kontrol ediniz.");
        }
        
        if(address.getBlockName() != null && !"".equals(address.getBlockName())){
        	if (!checkCharNumericAll(address.getBlockName(), ".", "/", "-", "&", ":")) {
        		throw getException(preMessage + " Apartman / Blok adi alaninda [.], [/], [-], [&], [:] karakterlerinden başka özel karakter kullanılamaz. Lütfen kontrol ediniz.");
        	}
        }
        
        if(address.getBuildingNo() != null && !"".equals(address.getBuildingNo())){
        	if (!checkCharNumericAll(address.getBuildingNo(), ".", "/", "-", "&", ":")) {
        		throw getException(preMessage + " Bina no alaninda [.], [/], [-], [&], [:] karakterlerinden başka özel karakter kullanılamaz. Lütfen kontrol ediniz.");
        	}
        }
        
        // When a quarter is selected (not null, -1 or 0), at least one of avenue id, avenue name,
        // street id, street name, location or site must be set; ids of -1 or 0 count as unset.
        if (address.getQuarter() != null && 
        		(address.getQuarter().intValue() != -1 && address.getQuarter().intValue() != 0) &&
        		(address.getAvenue() == null || address.getAvenue().intValue() == -1 || address.getAvenue().intValue() == 0) &&
        		(address.getAvenueName() == null || "".equals(address.getAvenueName())) &&
        		(address.getStreet() == null || address.getStreet().intValue() == -1 || address.getStreet().intValue() == 0) &&
        		(address.getStreetName() == null || "".equals(address.getStreetName())) &&
        		(address.getLocation() == null || "".equals(address.getLocation())) && 
        		(address.getSite() == null || "".equals(address.getSite()))) {
                throw getException(preMessage + " Sokak,Cadde,Mevki,Site den biri girilmelidir. Lütfen kontrol ediniz.");
        }
        
        if (address.getPostalCode() == null) {
            throw getException(preMessage + " Posta Kodu alanını doldurunuz");
        }
        if (address.getPostalCode().length() != 5) {
            throw getException(preMessage + " Posta Kodu alanı 5 karakter olmalıdır. Lütfen kontrol ediniz.");
        }
        if (!checkPostalCode(address.getPostalCode())) {
            throw getException(preMessage + " Posta Kodu formatı yanlıştır. Lütfen kontrol ediniz.");
        }
        
        // Building and flat number formats are checked only when a GSM number is supplied.
        if(gsmNo != null) {
            if (!checkKapiNo(gsmNo.toString(),address.getBuildingNo())) {
                throw getException(preMessage + " Kapı No formatı yanlıştır. Kapi No alani No:12 veya No:12/A veya No:12/1 formatında olmalıdır!");
            }
            if (!checkDaireNo(gsmNo.toString(),address.getFlatNo())){
                throw getException(preMessage + " Daire No formatı yanlıştır. Daire No alani D:12 formatında olmalıdır!");
            }
        }
        if (address.getCity() == null) {
            throw getException(preMessage + " Şehir alanını doldurunuz");
        }
        if (address.getAddress1() != null && !"".equals(address.getAddress1())){
        	if(address.getAddress1().length() > 40){
        		throw getException(preMessage + " Adres-1 alaninin uzunlugu 40 karakteri gecmemelidir. Lütfen zorunlu olmayan alanlari kisaltarak tekrar deneyiniz.");
        	}
        }
        if (address.getAddress2() != null && !"".equals(address.getAddress2())){
        	if(address.getAddress2().length() > 40){
        		throw getException(preMessage + " Adres-2 alaninin uzunlugu 40 karakteri gecmemelidir. Lütfen zorunlu olmayan alanlari kisaltarak tekrar deneyiniz.");
        	}
        }

        // Avenue and street names allow only . / - as extra characters. The empty strings passed
        // for the other slots never match, because each examined piece is a single character.
        if (address.getAvenueName() != null && !"".equals(address.getAvenueName())){
        	if (!checkCharNumericAll(address.getAvenueName(), ".", "/", "-", "", "")) {
        			throw getException(preMessage + " cadde diger alaninda noktadan baska özel karakter kullanilamaz. Lütfen kontrol ediniz.");
        	}
        }

        if (address.getStreetName() != null && !"".equals(address.getStreetName())){
        	if (!checkCharNumericAll(address.getStreetName(), ".", "-", "/", "", "")) {
        			throw getException(preMessage + " sokak diger alaninda noktadan baska özel karakter kullanilamaz. Lütfen kontrol ediniz.");
        	}
        }

        // The location must use only allowed characters and must not be all digits. It must also
        // keep at least two characters after removing digits, . & / - : and spaces. For example,
        // "12/A Blok" keeps A, B, l, o, k (5) and passes, while "12 A" keeps only A and fails.
        if(address.getLocation() != null && !"".equals(address.getLocation()))
        {
        	if(!checkCharNumericAll(address.getLocation(), ".", "/", "-", "&", "")) {
                throw getException(preMessage + " mevki alaninda [.], [/], [-], [&] karakterlerinden baska özel karakter kullanilamaz. Lütfen kontrol ediniz.");
            }
        	String regularExpressionNumeric = "[0-9]+"; //Rakam ifadesi. + => en az 1 tane.
        	Pattern pchar = Pattern.compile(regularExpressionNumeric); 
        	Matcher matchOnlyChar = pchar.matcher(address.getLocation()); 
        	if (matchOnlyChar.matches())
        		throw getException("Mevki alanında tüm karakterler rakamdan oluşamaz. Lütfen kontrol ediniz.");
        	
        	char[] chrArr = (address.getLocation()).toCharArray();
        	int realLength = chrArr.length;
        	for(int i = 0; i < chrArr.length; i++)
        	{
        		if (chrArr[i] == '0' || chrArr[i] == '1' ||
        			chrArr[i] == '2' || chrArr[i] == '3' ||
        			chrArr[i] == '4' || chrArr[i] == '5' ||
        			chrArr[i] == '6' || chrArr[i] == '7' ||
        			chrArr[i] == '8'|| chrArr[i] == '9' ||
        			chrArr[i] == '.' || chrArr[i] == '&' ||
        			chrArr[i] == '/' || chrArr[i] == '-' ||
        			chrArr[i] == ':' || chrArr[i] == ' ')
        		{
        			realLength--;
        		}
        	}
        	if(realLength < 2)
        	{
        		throw getException(preMessage + " Mevki alani en az iki harf içermelidir. Lütfen kontrol ediniz.");
        	}
        }
        
        // The district uses the same two-character count, run before its character check, so "1-A"
        // fails on the count before its characters are examined.
        if(address.getDistrictName() != null && !"".equals(address.getDistrictName()))
        {
        	char[] chrArr = (address.getDistrictName()).toCharArray();
        	int realLength = chrArr.length;
        	for(int i = 0; i < chrArr.length; i++)
        	{
        		if (chrArr[i] == '0' || chrArr[i] == '1' ||
        			chrArr[i] == '2' || chrArr[i] == '3' ||
        			chrArr[i] == '4' || chrArr[i] == '5' ||
        			chrArr[i] == '6' || chrArr[i] == '7' ||
        			chrArr[i] == '8'|| chrArr[i] == '9' ||
        			chrArr[i] == '.' || chrArr[i] == '&' ||
        			chrArr[i] == '/' || chrArr[i] == '-' ||
        			chrArr[i] == ':' || chrArr[i] == ' ')
        		{
        			realLength--;
        		}
        	}
        	if(realLength < 2)
        	{
        		throw getException(preMessage + " Semt alani en az iki harf içermelidir. Lütfen kontrol ediniz.");
        	}
        	
        	// The district allows only / - . beyond letters, digits and spaces, so & and : pass
        	// the letter count above but are rejected here.
        	if(!checkCharNumericAll(address.getDistrictName(), "/", "-", ".", "", "")) {
                throw getException(preMessage + " semt alaninda [/], [-], [.] karakterlerinden baska özel karakter kullanilamaz. Lütfen kontrol ediniz.");
            }
        }
    }

    /**
     * Checks the order's reference number. The value stored under quadruple 2, 1, 2, 1 must be a
     * run of letters and digits, a hyphen, four digits, a hyphen and ten digits, which is the
     * shape generateReferenceNumber builds. The row with that quadruple is then found in the
     * transaction array, and OrderManagement is asked for orders of this order type already using
     * it; any hit throws. Other lookup failures are printed and the check passes.
     */
    public static void checkRefNo(Order order) throws AbiException {
    	Pattern pattern = Pattern.compile("^[0-9a-zA-Z]*-[0-9]{4}-[0-9]{10}$", Pattern.CASE_INSENSITIVE);
    	Matcher matcher = pattern.matcher(order.getExternalTransactionInfo(new Integer("2"), new Integer("1"), new Integer("2"), new Integer("1")));
    	if (matcher.matches() == false)
    	{
    		throw getException("Bu talep icin referans no yanlis üretilmis. Lütfen tekrar kaydetme islemini deneyiniz.");
    	}
    	
    	ExternalTransactionInfo refNo = null;
    	if (order.getExtTransactionInfo() != null && order.getExtTransactionInfo().length > 0)
        {
        	for (int i = 0; i < order.getExtTransactionInfo().length; i++)
        	{
        		ExternalTransactionInfo row = (ExternalTransactionInfo) order.getExtTransactionInfo()[i];
        		// The first row with all four refs matching wins. The refs are unboxed, so each
        		// ref on every scanned row must be non-null.
        		if (row.getSystemRef().intValue() == 2 && row.getUsageRef().intValue() == 1 &&
        				row.getUsageTypeRef().intValue() == 2 && row.getSourceTypeRef().intValue() == 1)
        		{
        			refNo = row;
        			break;
        		}
        	}
        }
    	if (refNo != null && refNo.getValue() != null)
    	{
    		try
    		{
    			OrderManagement om = OrderUtil.getOrderManagementEJB();
				List orderList = om.getOrderByExternalTrans(new Long(order.getOrderType().getId().longValue()), refNo);
				if (orderList != null && !orderList.isEmpty())
				{
					throw getException("Talep icin olusturulan Referans No baska bir talep icin kullanilmistir. Lütfen Kaydetme islemini tekrar deneyiniz.");
				}
			}
			catch (AbiException ae) {
				throw ae;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
    
    /**
     * Port ID uniqueness: the first row with quadruple 2, 2, 1, 1 is looked up by order type, and
     * an existing order throws. A missing row or value skips the check, and lookup failures are
     * printed and ignored. Unlike the reference number, no format is checked.
     */
    public static void checkPortId(Order order) throws AbiException {
    	ExternalTransactionInfo portId = null;
    	if (order.getExtTransactionInfo() != null && order.getExtTransactionInfo().length > 0)
        {
        	for (int i = 0; i < order.getExtTransactionInfo().length; i++)
        	{
        		ExternalTransactionInfo row = (ExternalTransactionInfo) order.getExtTransactionInfo()[i];
        		if (row.getSystemRef().intValue() == 2 && row.getUsageRef().intValue() == 2 &&
        				row.getUsageTypeRef().intValue() == 1 && row.getSourceTypeRef().intValue() == 1)
        		{
        			portId = row;
        			break;
        		}
        	}
        }
    	if (portId != null && portId.getValue() != null)
    	{
    		try
    		{
    			OrderManagement om = OrderUtil.getOrderManagementEJB();
				List orderList = om.getOrderByExternalTrans(new Long(order.getOrderType().getId().longValue()), portId);
				if (orderList != null && !orderList.isEmpty())
				{
					throw getException("Talep icin olusturulan Port ID baska bir talep icin kullanilmistir. Lütfen Kaydetme islemini tekrar deneyiniz.");
				}
			}
			catch (AbiException ae) {
				throw ae;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
    
    /**
     * Building number check; null or empty passes. The value must survive charNumericAll unchanged
     * with / and : as extra characters. It must then match "No:" in any case, digits and an
     * optional / suffix of word characters, and be at most ten characters. "No:12/A" passes, "No
     * 12" fails the pattern, and "No:12345678" (11 characters) throws instead of returning false.
     */
    public static boolean checkKapiNo(String gsmNo, String kapiNo) throws AbiException {
        if(kapiNo == null || kapiNo.equals("")) return true;
        String tempKapiNo = charNumericAll(kapiNo, "/", ":", "", "", "");
        if(!kapiNo.equals(tempKapiNo)) return false;
        
        Pattern p = Pattern.compile("^(no:){1}\\d+([/]\\w+)?$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(kapiNo);
        if(!m.matches()) return false;
        if(kapiNo.length() > 10) throw getException(gsmNo + " için Bina Kapi No alanına 'No:' ifadesi dahil en fazla 10 hane girilebilir!");
        
        return true;
    }
    
    /**
     * Flat number check; null or empty passes. After the character filter with : and /, the value
     * must match one of these forms, case-insensitively: D: or D/ followed by digits,
     * digits:digits or digits/digits; digits, D: or D/, digits; or plain digits. It must also be
     * at most five characters. "D:12" and "12" pass, "D:1234" (six characters) throws, and "Daire
     * 3" fails the pattern.
     */
    public static boolean checkDaireNo(String gsmNo, String daireNo) throws AbiException {
        if(daireNo == null || daireNo.equals("")) return true;
        String tempDaireNo = charNumericAll(daireNo, ":", "/", "", "", "");
        if(!daireNo.equals(tempDaireNo)) return false;
        
        Pattern p = Pattern.compile("^(((d:)|(d/))((\\d)+|(\\d+((:)|(/))\\d+)))" +
                                    "|((\\d)+|(\\d+((d:)|(d/))\\d+))" +
                                    "|(\\d)+|(((\\d)+|(\\d+((:)|(/))\\d+)))$", 
                                    Pattern.CASE_INSENSITIVE);
        
        Matcher m = p.matcher(daireNo);
        if(!m.matches()) return false;
        if(daireNo.length() > 5) throw getException(gsmNo + " için Daire No alanına 'D:' ifadesi dahil en fazla 5 hane girilebilir!");
        
        return true;
    }
    
    /**
     * Each bean getter looks the bean up on every call through AbiConnectionHelper. If the lookup
     * fails, it prints the stack trace and returns null, so a caller that uses the result without
     * checking fails at its first call on it.
     */
    public static OrderManagement getOrderManagementEJB() {
        OrderManagement orderManagement = null;
        try {
			orderManagement = (OrderManagement) AbiConnectionHelper.getAbiEJB("ABI/OrderManagementEJB");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
        return orderManagement;
    }
    
    /**
     * Same lookup pattern for the BSCS common operations bean, obtained through the Toska lookup
     * instead of the ABI one.
     */
    public static BscsCommonOperations getBscsCommonOperationsEJB() {
        BscsCommonOperations bco = null;
        try {
			bco = (BscsCommonOperations) AbiConnectionHelper.getToskaEJB("BscsCommonOperationsEJB");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
        return bco;
    }

    /**
     * Same lookup pattern for the ABI common operations bean, used for reference tables,
     * sequences, rate plan lists and identifier existence checks.
     */
    public static CommonOperations getCommonOperationsEJB() {
        CommonOperations commonOperations = null;
        try {
        	commonOperations = (CommonOperations) AbiConnectionHelper.getAbiEJB("ABI/CommonOperationsEJB");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
        return commonOperations;
    }
    
    /**
     * Same lookup pattern for the ABI search operations bean, used only by checkRatePlan.
     */
    public static SearchOperations getSearchOperationsEJB() {
        SearchOperations searchOperations = null;
        try {
			searchOperations = (SearchOperations) AbiConnectionHelper.getAbiEJB("ABI/SearchOperationsEJB");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
        return searchOperations;
    }
    
    /*
     *  Checks that the payment type known in BSCS for the line matches the product type.
     *  Returns an error message on mismatch, otherwise null.
     */
    public static String validateGsm(Product product) {
    	
    	String result = null;
    	try {
    		// Service type 4 skips the BSCS lookup entirely, and the method returns null.
    		if (product.getServiceType() != 4) {
        		int paymentInfo = OrderUtil.getBscsCommonOperationsEJB().readPaymentInfo(product.getSimCard().getSimNo());
    			
        		// PostPaidGsm, Hsds, GsmPos and PostPaidM2M products fail when BSCS reports 1 for
        		// the SIM; every other product class fails when it reports 2. Any other value
        		// passes both branches.
        		if (product instanceof PostPaidGsm || product instanceof Hsds || product instanceof GsmPos || product instanceof PostPaidM2M) { 			
        			if (paymentInfo == 1) { 
        				result = "Girdiginiz " + product.getGsmno() + " numarasi prepaid olarak tanimli bir numaradir. Lütfen kontrol ediniz.";
        			}
        		}
        		else { 
        			if (paymentInfo == 2) { 
        				result = "Girdiginiz " + product.getGsmno() + " numarasi postpaid olarak tanimli bir numaradir. Lütfen kontrol ediniz.";
        			}
        		}
    		}
    	} catch (Exception e) {
    		// Any failure, including a null bean or a null SIM card, returns an error text instead
    		// of throwing; checkFields then raises that text as an exception.
    		e.printStackTrace();
    		result = "Girdiginiz " + product.getGsmno() + " numarasi icin ürün tipi kontrolü esnasinda hata alindi.";
    	}
    	return result;
    }

    /**
     * @param order - Order object
     * @param product - Product object
     * @param channel - Channel integer value
     * @return false if the product's rate plan is not among the available rate plans, otherwise true.
     * Uses getAvailableRatePlan from CommonOperationsEJB; a null list is treated as available.
     */
    public static boolean checkTariffAvailable(Order order, Product product, int channel) {

        List tariffList = null;
        Long productType = null;
        Long customerType = null; //1 is Personal
        Long application = null;
        // Fixed inputs: the first argument and the app module are always 1. Customer type is 1 for
        // personal and 2 otherwise, and application is 1 for channel 1 and 2 for any other
        // channel.
        Long appModule = new Long(1);
        productType = new Long(product.getProductType().intValue());
        if(order.getCustomer() instanceof PersonalCustomer) {
            customerType = new Long(1);
        }
        else {
            customerType = new Long(2);
        }
        if(channel == 1) application = new Long(1);
        else application = new Long(2);

        try
        {
            CommonOperations co = OrderUtil.getCommonOperationsEJB();
            tariffList = co.getAvailableRatePlan(new Long(1), productType, customerType, new Long(channel), application, appModule);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // A failed lookup also leaves the list null. Even an empty non-null list returns false,
        // because no entry can match the product's rate plan id.
        if (tariffList != null) {
            Iterator iter = tariffList.iterator();
            while (iter.hasNext()) {
                RatePlan row = (RatePlan) iter.next();
                if (row.getId().equals(product.getRatePlan().getId())) {
                    return true;
                }
            }
            return false;
        }

        return true;

    }

    /**
     * The value must be exactly five ASCII digits, since Pattern.matches needs the whole string to
     * match. A null postal code throws, so callers test for null first.
     */
    public static boolean checkPostalCode(String postalCode) {
    	return Pattern.matches("[0-9]{5}", postalCode);
    }

    //***************************************************************************
    // Boşlukları karakter dizisinden çıkartıyor.
    // str: tarama yapılacak karakter dizisi.
    //***************************************************************************
    public static String trimSpaces(String str) {
        // Removes only the space character; tabs and other whitespace remain.
        return str.replaceAll(" ", "");
    }
    
    //***************************************************************************
    // Verilen karakter dizisinde sadece a-z harfleri, 0-9 arasındaki sayılar,
    // boşluklar,  ç, ö, ü, ğ, ş, ı harfleri ve program tarafından 
    // istenilen farklı 5 karakteri döndürüyor.
    // str: tarama yapılacak karakter dizisi.
    // ch1: istenen karaktere için 1. parametre.
    // ch2: istenen karaktere için 2. parametre.
    // ch3: istenen karaktere için 3. parametre.
    // ch4: istenen karaktere için 4. parametre.
    // ch5: istenen karaktere için 5. parametre.
    //***************************************************************************
    public static String charNumericAll(String str, String ch1, String ch2, String ch3, String ch4, String ch5) {
    	// Keeps a character when \W does not match it (Java's default \w is ASCII letters, digits
    	// and underscore), or when it is a space, one of the listed Turkish letters, or one of
    	// ch1–ch5; everything else is dropped. Empty extra parameters never match a one-character
    	// piece. With "/" and ":", "No:12/A" comes back unchanged and "No.12" becomes "No12".
    	String tempStr  = "";
    	for(int i = 0; i < str.length(); i++) {
    		String ch = str.substring(i, i+1);
    		if(!Pattern.matches("\\W", ch) || ch.equals(" ") || ch.equals("İ") || ch.equals("ı") || ch.equals("ş") || ch.equals("Ş") ||
	               ch.equals("ğ") || ch.equals("Ğ") || ch.equals("ç") || ch.equals("Ç") || ch.equals("ü") || ch.equals("Ü") || 
	               ch.equals("ö") || ch.equals("Ö") || ch.equals(ch1) || ch.equals(ch2) || ch.equals(ch3) || ch.equals(ch4) || ch.equals(ch5)) tempStr += ch;
    	}
    	return tempStr;
    }
    
    //***************************************************************************
    // Verilen karakter dizisinde her kelimeyi ilk harfini büyük, diğerlerini
    // küçük yapan bir program.
    // str: kelimelerin başharflerinin büyütülmesi istenen karakter dizisi.
    //***************************************************************************
    public static String firstCharToUpper(String str){
    	boolean chTOupper = true;
    	String  tempStr = "";
    	for(int i = 0; i < str.length(); i++){
    		String ch = str.substring(i, i+1);
    		if(chTOupper){
	    		if(ch.equals("i")) ch = "İ";
	    		else ch = ch.toUpperCase();
    		}
    		else{
    			if(ch.equals("I")) ch = "ı";
    			else ch = ch.toLowerCase();
    		}
    		if(ch.equals(" ")) chTOupper = true;
    		else chTOupper = false;
    		tempStr += ch;
    	}
    	return tempStr;
    }
    
    //***************************************************************************
    // Verilen karakter dizisini sadece gönderilen parametrelere göre kontrol
    // edip istenilen duruma getiren metot.
    // ch1: istenen karakter için 1. parametre.
    // ch2: istenen karakter için 2. parametre.
    // ch3: istenen karakter için 3. parametre.
    // ch4: istenen karakter için 4. parametre.
    // ch5: istenen karakter için 5. parametre.
    // f1 : Verilen karakterlerden sonra gelen harf büyütülsün mü?
    // f2 : Sayıdan sonra gelen harf büyütülsün mü?
    // f3 : Noktadan sonra boşluk eklensin mi?
    // f4 : Boşluktan sonra gelen harf büyütülsün mü?
    // f5 : Karakter dizisindeki bosluklar silinsin mi?
    // str: düzenlenecek karakter dizisi.
    //***************************************************************************
    public static String controlField(String str, String ch1, String ch2, String ch3, String ch4, String ch5, String f1, 
    								  String f2, String f3, String f4, String f5, String f6) {
    	// Applies the requested passes in a fixed order: collapse doubled spaces, then f1, f2, f3,
    	// f5 and finally f4, each rebuilding the string from the previous result. Because f5
    	// removes every space before f4 runs, setting both to "Y" leaves f4 nothing to act on.
    	String tempChar   = "";
    	String tempString = str;
    	String tempstr    = "";
    	/*Girilen alandaki ard arda bosluklar teke indirilir.*/
    	for(int i = 0; i < tempString.length() ;i++){
    		String ch = tempString.substring(i, i+1);
    		String ct = ""; 
    		// The next character is read only when index i+2 still exists; otherwise ct stays
    		// empty. For example, "a  b" becomes "a b".
    		if(tempString.length() > i + 2) ct = tempString.substring(i + 1, i + 2);
    		if(!(ch.equals(" ") && ct.equals(" "))) tempstr += ch; 
    	}
    	tempString = tempstr;
    	
    	/*Metot çağrılan yerde f1 alanına "Y" parametresi verilmiş ise verilen karakterlerden
    	  sonra gelen harf büyük yapılır.*/
    	if(f1.equals("Y")){
    		tempstr    = "";
    		for(int i = 0; i < tempString.length(); i++) {
    			String ch = tempString.substring(i, i+1);
    			String ct = ""; 
    			if(tempString.length() > i + 2) ct = tempString.substring(i + 1, i + 2);
    			// A listed character followed by a non-listed one appends both, with the follower
    			// uppercased (i becomes İ), and then skips the follower. With "." as ch1, "a.b c"
    			// becomes "a.B c".
    			if((ch.equals(ch1) || ch.equals(ch2) || ch.equals(ch3) || ch.equals(ch4) || ch.equals(ch5)) && 
    			   !(ct.equals(ch1) || ct.equals(ch2) || ct.equals(ch3) || ct.equals(ch4) || ct.equals(ch5))){
    				if(ct.equals("i")) tempChar = "İ";
    				else tempChar = ct.toUpperCase();
    			    tempstr += ch + tempChar;
    			    i++;
    			}else{
    				tempstr += ch;
    			}
    		}
    		tempString = tempstr;
    	}
    	
    	/*Metot çağrılan yerde f2 alanına "Y" parametresi verilmiş ise sayıdan sonra
    	  gelen harf büyük yapılır.*/
    	if(f2.equals("Y")){
    		tempstr    = "";
    		for(int i = 0; i < tempString.length(); i++) {
    			String ch = tempString.substring(i, i+1);
    			String ct = ""; 
    			if(tempString.length() > i + 2) ct = tempString.substring(i + 1, i + 2);
    			// A digit followed by a non-digit uppercases the follower, so "12ab" becomes
    			// "12Ab"; a following space or punctuation mark is unchanged by toUpperCase.
    			if(Pattern.matches("\\d", ch) && Pattern.matches("\\D", ct)){
    				if(ct.equals("i")) tempChar = "İ";
    				else tempChar = ct.toUpperCase();
    			    tempstr += ch + tempChar;
    			    i++;
    			}else{
    				tempstr += ch;
    			}
    		}
    		tempString = tempstr;
    	}
    	
    	/*Metot çağrılan yerde f3 alanına "Y" parametresi verilmiş ise noktadan sonra
    	  boşluk eklenir.*/
    	if(f3.equals("Y")){
    		tempstr    = "";
    		for(int i = 0; i < tempString.length(); i++) {
    			String ch = tempString.substring(i, i+1);
    			String ct = ""; 
    			if(tempString.length() > i + 2) ct = tempString.substring(i + 1, i + 2);
    			// A space is inserted after a dot when the next character is not already a space,
    			// so "A.BC" becomes "A. BC".
    			if(ch.equals(".") && i <= tempString.length() - 2 && !(ct.equals(" "))){
    			    tempstr += ch + " ";
    			}else{
    				tempstr += ch;
    			}
    		}
    		tempString = tempstr;
    	}

    	/*Metot çağrılan yerde f5 alanına "Y" parametresi verilmiş ise, karakter dizisindeki
    	  bosluklar silinir.*/
    	if(f5.equals("Y")){
    		tempstr = "";
    		for(int i = 0; i < tempString.length(); i++){
    			String ch = tempString.substring(i, i+1); 
    			if(!ch.equals(" ")) tempstr += ch;
    		}
    		tempString = tempstr;
    	}
    	
    	/*Metot çağrılan yerde f4 alanına "Y" parametresi verilmiş ise boşluktan sonra
    	  gelen harf büyük yapılır.*/
    	if(f4.equals("Y")){
    		tempstr = "";
    		for(int i = 0; i < tempString.length(); i++) {
    			String ch = tempString.substring(i, i+1);
    			String ct = ""; 
    			if(tempString.length() > i + 2) ct = tempString.substring(i + 1, i + 2);
    			// A space followed by a non-space appends the space, then the follower uppercased
    			// (i becomes İ), and then skips the follower, so "ab cd" becomes "ab Cd".
    			if(ch.equals(" ") && !ct.equals(" ")){
    			    tempstr += ch;
    			    if(ct.equals("i")) tempChar = "İ";
    				else tempChar = ct.toUpperCase();
    			    tempstr += tempChar;
    			    i++;
    			}else{
    				tempstr += ch;
    			}
    		}
    		tempString = tempstr;
    	}
    	return tempString;
    }
    
    public static boolean checkAfterDot(String value) {
    	// Compares the count of ". " with the count of "." to test that every dot is followed by a
    	// space. "A. B" gives 1 and 1 and passes, "A.B" gives 0 and 1 and fails, and "A. B." gives
    	// 1 and 2 and fails. StringUtils counts 0 for null, so null passes.
    	if(StringUtils.countMatches(value, ". ") == StringUtils.countMatches(value, ".")){
    		return true;
    	}else{
    		return false;
    	}
    	
    }
    
    //***************************************************************************
    // Verilen karakter dizisinde sadece a-z harfleri, 0-9 arasındaki sayılar
    // boşluklar,  ç, ö, ü, ğ, ş, ı harfleri ve program tarafından 
    // istenilen farklı 5 karakteri kontrol eden bir metot.
    // Kontrolü geçemezse false, geçerse true değeri döndürüyor.
    // str: tarama yapılacak karakter dizisi.
    // ch1: istenen karaktere için 1. parametre.
    // ch2: istenen karaktere için 2. parametre.
    // ch3: istenen karaktere için 3. parametre.
    // ch4: istenen karaktere için 4. parametre.
    // ch5: istenen karaktere için 5. parametre.
    //***************************************************************************
    public static boolean checkCharNumericAll(String str, String ch1, String ch2, String ch3, String ch4, String ch5) {
    	// Stricter than charNumericAll: the pattern admits only ASCII letters and digits, so
    	// underscore is rejected here though charNumericAll keeps it. Any character that is not in
    	// the pattern, a space, one of the listed Turkish letters or one of ch1–ch5 returns false
    	// at once, and an empty string returns true.
    	Pattern p = Pattern.compile("^[0-9a-z]*$", Pattern.CASE_INSENSITIVE);
    	for(int i = 0; i < str.length(); i++) {
    		String ch = str.substring(i, i+1);
    		Matcher m = p.matcher(ch);
    		if(!m.matches() && !ch.equals(" ") && !ch.equals("İ") && !(ch.equals("ı")) && !ch.equals("ş") && !ch.equals("Ş") &&
    		   !ch.equals("ğ") && !ch.equals("Ğ") && !ch.equals("ç") && !ch.equals("Ç") && !ch.equals("ü") && !ch.equals("Ü") && 
	           !ch.equals("ö") && !ch.equals("Ö") && !ch.equals(ch1) && !ch.equals(ch2) && !ch.equals(ch3) && !ch.equals(ch4) && !ch.equals(ch5)) return false;
    	}
    	return true;
    }
    
    //***************************************************************************
    // Verilen karakter dizisinde sayılardan sonra birer boşluk bırakılması için
    // oluşturulmuştur.
    // str: tarama yapılacak karakter dizisi.
    //***************************************************************************
    public static String spaceAfterNumber(String str){
    	// Inserts a space between a digit and a following non-digit, so "12abc3d" becomes "12 abc3
    	// d". The string must be non-empty because its first character is read unconditionally.
    	String result = String.valueOf(str.charAt(0));
    	for(int i = 1; i < str.length(); i++){
    		String ch  = String.valueOf(str.charAt(i - 1));
    		String ch2 = String.valueOf(str.charAt(i));
    		if(Pattern.matches("\\d", ch) && Pattern.matches("\\D", ch2)) result += " ";
    		result += str.charAt(i);
    	}
    	return result;
    }
    
    /**
     * Failures built here carry the same text both as the exception message and as the GUI
     * description.
     */
    private static AbiException getException(String message) {
        AbiException ex = new AbiException(message);
        ex.setGuiDescription(message);
        return ex;
    }
    
    /**
     * Same as the one-argument form but with a numeric error id; used for the rate plan field
     * error.
     */
    private static AbiException getException(int errorId, String message)
    {
    	AbiException ex = new AbiException(errorId, message);
    	ex.setGuiDescription(message); 
    	return ex;
    }
    /**
     * Parses a dd.MM.yyyy date and takes the absolute distance to now in milliseconds. It then
     * reads that distance as a date after the epoch, so the year minus 1970 gives whole elapsed
     * years: a birth date 30 years and a few days ago yields 30. Because of the absolute value, a
     * future date also yields a positive age, and unparseable text throws ParseException.
     */
    public static int getAgeByBirthdate(String bdate) throws Exception {
    	SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
    	Date birthDate = sdf.parse(bdate);
    	
    	long birthday = birthDate.getTime();
    	
    	Calendar age = Calendar.getInstance(Locale.getDefault());
    	age.setTimeInMillis(Math.abs(birthday-System.currentTimeMillis()));
    	
    	return age.get(Calendar.YEAR)-1970;
    }
    
    /**
     * Builds the port ID from a 14-character yyyyMMddHHmmss timestamp, then the participant
     * description from the first active PARTICIPANT_REF row (empty if none), then the part from
     * buildSeqNoForPortId; a sequence value of 7 gives the tail "1007". Exceptions from the
     * reference or sequence lookup propagate.
     */
    public static String generatePortID(String msisdn) throws Exception
    {
    	String portID = "";
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    	String dateStamp = sdf.format(new Date());
    	String participantID = "";
    	List participantList = null;
    	participantList = OrderUtil.getCommonOperationsEJB().getActiveReferenceInfo(PARTICIPANT_REF);
    	if (participantList != null && !participantList.isEmpty())
    	{
    		Option firstRow = (Option) participantList.get(0);
    		participantID = firstRow.getDescription();
    	}
    	String seqNo = OrderUtil.buildSeqNoForPortId(msisdn);
    	portID = dateStamp + participantID + seqNo;
    	return portID;
    }
    
    private static String buildSeqNoForPortId(String msisdn) throws Exception
    {
		// A literal 1 followed by the sequence value padded to at least three digits. Values of
		// 1000 or more are not truncated, so 1234 gives "11234".
		return "1" + String.format("%03d", OrderUtil.getCommonOperationsEJB().getSeqNextVal(OrderUtil.ABI_SEQ_PORT_ID));
    }
    
    /**
     * Builds the participant, a hyphen, the current year, a hyphen, then "1" plus a five-digit and
     * a four-digit random part. That gives ten digits after the year, the shape checkRefNo's
     * pattern requires. The number is random, not sequential, so uniqueness depends on the
     * existence check in getExternalTransactionInfoArray.
     */
    public static String generateReferenceNumber() throws Exception
    {

    	String refNo = "";
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
    	String dateStamp = sdf.format(new Date());
    	String participantID = "";
    	List participantList = null;
    	participantList = OrderUtil.getCommonOperationsEJB().getActiveReferenceInfo(PARTICIPANT_REF);
    	if (participantList != null && !participantList.isEmpty())
    	{
    		Option firstRow = (Option) participantList.get(0);
    		participantID = firstRow.getDescription();
    	}
    	// Math.random() lies in [0,1), so random times 89999 plus 10000, rounded, lies in
    	// 10000–99999 and always has five digits; the second part lies in 1000–9999 and always has
    	// four.
    	String seqNoPart1 = String.valueOf(Math.round(Math.random() * 89999 + 10000));
    	String seqNoPart2 = String.valueOf(Math.round(Math.random() * 8999 + 1000));
    	refNo = participantID + "-" + dateStamp + "-" + "1" + seqNoPart1 + seqNoPart2;
    	return refNo;
    }
    
    /**
     * Returns true when the blocking service reports a non-null date for the document type and
     * number. A failed lookup leaves the bean null and the call throws, which checkPersonalFields
     * turns into its generic error.
     */
    private static boolean checkActivationBlocking(int docType, String idNo) throws Exception {

    	Date bDate = null;
    	ActivationBlocking activationBlocking = OrderUtil.getActivationBlockingEJB();
    	bDate = activationBlocking.check(docType, idNo);
    	if (bDate != null) return true;
    	else return false;
    }

    public static ActivationBlocking getActivationBlockingEJB()
	{
		ActivationBlocking actBlck = null;
		try
		{
			actBlck = (ActivationBlocking) AbiConnectionHelper.getToskaEJB("ActivationBlockingEJB");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return actBlck;
	}
    
   	/**
   	 * The value must be exactly ten ASCII digits: a ten-digit number passes, and the same number
   	 * with a leading 0 (eleven digits) fails. A null value throws from Pattern.matches.
   	 */
   	public static boolean checkTel(String telValue){
   		
   		if (!Pattern.matches("[0-9]{10}", telValue)) return false;
        if(telValue.length() !=10) return false;
        
        return true;
    }
   	
   	public static void checkRatePlanField(Order order, Product product) throws AbiException
   	{
   		// Only the rate plan of origin type 1 is checked. The error carries id
   		// RATEPLAN_FIELD_CHECK_ERROR, which distinguishes it from the message-only errors.
   		RatePlan newRatePlan = product.getRatePlanByOriginType(1);
   		if (newRatePlan == null || newRatePlan.getId() == null) {
   			throw getException(RATEPLAN_FIELD_CHECK_ERROR, product.getGsmno().toString() + " için tarife alanını doldurunuz");
        }
   	}
   	
   	/**
   	 * Returns true when tmCode equals the id of any active row under NCOMPANY_TYPE_FOR_TMCODE_REF.
   	 * A null or empty list returns false, and lookup exceptions propagate.
   	 */
   	public static boolean toggleKurumTipi(int tmCode) throws Exception
   	{
   		CommonOperations co = OrderUtil.getCommonOperationsEJB();
		List tmList = co.getActiveReferenceInfo(NCOMPANY_TYPE_FOR_TMCODE_REF);
		if (tmList != null && !tmList.isEmpty())
		{
			Iterator iter = tmList.iterator();
			while (iter.hasNext())
			{
				Option row = (Option) iter.next();
				if (row.getId().intValue() == tmCode)
				{
					return true;
				}
			}
		}
		
		return false;
   	}
   	
   	/**
   	 * Asks the search service whether the product's origin-type-1 rate plan is allowed for its
   	 * product type, customer type ("1" personal, "2" otherwise), reason, campaign, entry user's
   	 * application and tariff channel reference. A blank campaign is sent as null, and when the
   	 * product has no rate plans an empty RatePlan is sent. A negative result code throws with the
   	 * service's description.
   	 */
   	public static void checkRatePlan(Order order, Product product, String tariffChannelOperationReference) throws AbiException
    {
    	String campaign = null;
    	String customerType = order.getCustomer() instanceof PersonalCustomer ? "1" : "2";
    	RatePlan newRatePlan = new RatePlan();
    	try
    	{
    		if (product.getCampaign() != null && product.getCampaign().getDescription() != null && !"".equals(product.getCampaign().getDescription()))
			{
				campaign = product.getCampaign().getDescription();
			}
    		
    		if (product.getRatePlanAll() != null && product.getRatePlanAll().length > 0) {
    			newRatePlan = product.getRatePlanByOriginType(1);
    		}
    		OperationResult operationResult = OrderUtil.getSearchOperationsEJB().checkRatePlanRules(newRatePlan, new Long(product.getProductType().intValue()), new Long(customerType), product.getReason().getId(), campaign,
    				order.getEntryUser().getApplication().getId(), tariffChannelOperationReference);
    		if (operationResult.getResultCode() < 0)
    		{
    			throw getException(product.getGsmno().toString() + " icin," + operationResult.getResultDescription());
    		}
    	}
    	catch(Exception e)
    	{
    		// The AbiException thrown for a negative result is also caught here, printed and
    		// passed through AbiException.asAbiException, like any other exception. Throwables
    		// that are not Exceptions are wrapped in an Exception first.
    		e.printStackTrace();
    		throw AbiException.asAbiException(e);
    	}
    	catch(Throwable te)
    	{
    		te.printStackTrace();
    		throw AbiException.asAbiException(new Exception(te)); 
    	}
		
    }
   	
   	/**
   	 * Maps a product type code to a new product instance: 1 PostPaidGsm, 2 PrePaidGsm, 3 Hsds, 4
   	 * GsmPos, 5 PostPaidMbb, 6 PrePaidMbb, 7 PostPaidM2M. Any other code throws AbiException with
   	 * id 634.
   	 */
   	public static Product getNewProductByType(int productType) throws AbiException
	{
		Product product;
		
		switch (productType)
		{
			case 1: product = new PostPaidGsm(); break;
		    case 2: product = new PrePaidGsm(); break;
		    case 3: product = new Hsds(); break;
		    case 4: product = new GsmPos(); break;
		    case 5: product = new PostPaidMbb(); break;
		    case 6: product = new PrePaidMbb(); break;
		    case 7: product = new PostPaidM2M(); break;
		    default: throw new AbiException(634);
		}
		
		return product;
		
	}
   	
   	/**
   	 * Enforces the maximum number of prepaid lines per personal customer. The count is this
   	 * order's PrePaidGsm and PrePaidMbb products plus the existing count returned by
   	 * OrderManagement.orderCount, and the limit depends on whether nationality is "1". With a
   	 * limit of 5 and two prepaid lines in a new order, an existing count of 4 gives 6 and is
   	 * rejected, while 3 gives 5 and passes.
   	 */
   	private static void checkPrepaidLimit(Order order) throws AbiException {
   		
   		int prepaidCount = 0;
		int prepaidLimitTr = 0;
		int prepaidLimitForeign = 0;
		
		Product[] products = order.getProducts();
		
		for (int i = 0; i < products.length; i++) {
			if (products[i] instanceof PrePaidGsm || products[i] instanceof PrePaidMbb) {
				prepaidCount++;
			}
		}
		
		// Orders without prepaid lines skip all the remote lookups.
		if (prepaidCount == 0) {
			return;
		}
		
		// For an order that already has an id, its own lines are dropped from the sum, and only
		// the count returned by orderCount is compared.
		if (order.getId() != null) {
			prepaidCount = 0;
		}
    	
		//get Turkish and Foreign limits
		CommonOperations commonOperations = OrderUtil.getCommonOperationsEJB();
		OrderManagement orderManagement = OrderUtil.getOrderManagementEJB();
		List prepaidCountTr;
		List prepaidCountForeign;
		
		try {
			
			// Each limit is the id of the first active row under its key. An empty list throws,
			// and like every exception here, including the limit errors, it leaves through
			// AbiException.asAbiException.
			prepaidCountTr = commonOperations.getActiveReferenceInfo("NMAX_PREPAID_COUNT_TR");
			prepaidLimitTr = ((Option) prepaidCountTr.get(0)).getId();
			prepaidCountForeign = commonOperations.getActiveReferenceInfo("NMAX_PREPAID_COUNT_FOREIGN");
			prepaidLimitForeign = ((Option) prepaidCountForeign.get(0)).getId();
			
			PersonalCustomer personalCustomer = (PersonalCustomer) order.getCustomer();
			boolean isTurkish = personalCustomer.getIdInfo().getNationality().equals("1");
			
			if (isTurkish) {
				
				// Nationality "1" is counted by citizen number, others by first name, last name
				// and birth date. Both paths pass today's date formatted as MM/dd/yyyy.
				String citizenshipId = personalCustomer.getIdInfo().getTcCitizenNo().toString();
				String creationDate = getFormattedTime(Calendar.getInstance().getTime(), "MM/dd/yyyy");
				prepaidCount = prepaidCount + orderManagement.orderCount(1, 1L, citizenshipId, null, null, null, null, null, null, creationDate, "TEA");
				
				if (prepaidCount > prepaidLimitTr) {
					throw getException("Türk Vatandaşları için sahip olunabilecek maksimum ön ödemeli ses hattı sayısı " + prepaidLimitTr + "'tir. Müşterimizin" +
									   " bu işlem ile sahip olacağı toplam ön ödemeli ses hattı sayısı:" + prepaidCount);
				}
				
			} else {
				
				String firstName = personalCustomer.getFirstName();
				String lastName = personalCustomer.getLastName();
				String birthDate = getFormattedTime(personalCustomer.getIdInfo().getBirthDate(), "MM/dd/yyyy");
				String creationDate = getFormattedTime(Calendar.getInstance().getTime(), "MM/dd/yyyy");
				prepaidCount = prepaidCount + orderManagement.orderCount(1, 1L, null, firstName, lastName, birthDate, null, null, null, creationDate, "TEA");
				
				if (prepaidCount > prepaidLimitForeign) {
					throw getException("Yabancı uyruklular için sahip olunabilecek maksimum ön ödemeli ses hattı sayısı " + prepaidLimitForeign + "'tir. Müşterimizin" +
									   " bu işlem ile sahip olacağı toplam ön ödemeli ses hattı sayısı:" + prepaidCount);
				}
				
			}
			
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
		
	}
	
	/**
	 * A new SimpleDateFormat is built on each call, so concurrent callers never share one
	 * instance.
	 */
	private static String getFormattedTime(Date date, String format) {
		
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(date);
	}
	
	/**
	 * True only for order type 20 with a product property whose activation type ref is 1. Calling
	 * equals on the constant Integer lets a null activation type ref simply return false.
	 */
	public static boolean isReactivation(Order order, Product product) {
		if (20 == order.getOrderType().getId().intValue() && 
				product.getProductProperty() != null &&
				(new Integer(1).equals(product.getProductProperty().getActivationTypeRef()))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Builds the two external transaction entries for a port-in, in this order: a port ID with
	 * quadruple 2, 2, 1, 1 and a reference number with quadruple 2, 1, 2, 1. These match what
	 * checkPortId and checkRefNo search for.
	 */
	public static ExternalTransactionInfo[] getExternalTransactionInfoArray(String msisdn) throws Exception
	{

		Vector infoVec = new Vector();

		ExternalTransactionInfo portId = new ExternalTransactionInfo();
		portId.setValue(generatePortID(msisdn));

		portId.setSystemRef(NEXTERNAL_SYSTEM_REF_PORTID);
		portId.setUsageRef(NEXTERNAL_USAGE_REF_PORTID);
		portId.setUsageTypeRef(NEXTERNAL_USAGE_TYPE_REF_PORTID);
		portId.setSourceTypeRef(NEXTERNAL_SOURCE_TYPE_REF_PORTID);
		infoVec.add(portId);

		ExternalTransactionInfo refNo = new ExternalTransactionInfo();
		boolean foundUniqueId = false;

		// Reference numbers are random, so the loop draws new ones until the common operations
		// service reports one as unused. There is no retry limit, and a failed bean lookup throws
		// out of the method.
		while (!foundUniqueId)
		{
			String refNumber = generateReferenceNumber();
			log.debug("Generated random CNP REFERENCE ID : " + refNumber);

			boolean idAlreadyUsed = false;
			idAlreadyUsed = getCommonOperationsEJB().isExternalTransactionIdExist(refNumber);

			if (!idAlreadyUsed)
			{

				refNo.setValue(refNumber);
				foundUniqueId = true;
			} else
			{
				// in this case continue the loop and generate a new number
				log.debug("CNP reference ID is already used, we will generate an other CNP REFERENCE ID...");
			}
		}

		refNo.setSystemRef(NEXTERNAL_SYSTEM_REF_REFNUM);
		refNo.setUsageRef(NEXTERNAL_USAGE_REF_REFNUM);
		refNo.setUsageTypeRef(NEXTERNAL_USAGE_TYPE_REF_REFNUM);
		refNo.setSourceTypeRef(NEXTERNAL_SOURCE_TYPE_REF_REFNUM);
		infoVec.add(refNo);

		// Vector.copyInto fills the typed array in insertion order, so index 0 holds the port ID
		// and index 1 the reference number.
		ExternalTransactionInfo[] result = new ExternalTransactionInfo[infoVec.size()];
		infoVec.copyInto(result);

		return result;
	}
}
