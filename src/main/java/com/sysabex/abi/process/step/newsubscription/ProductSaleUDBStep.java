/*
 * Records a new subscription sale in the CRM store reached through the "qdb" connection and links
 * the resulting CRM ids back into TEXTERNAL over a second "abi" connection. execute skips
 * reactivations and times the work; process13 picks the entry timestamp, and newProductSaleUdb
 * does the transactional part. That method reads SIM and contract data through a DAO that is never
 * given either transaction connection. It then inserts the sale, stores the returned product and
 * customer ids, and for three transfer reasons also registers the number change. Both connections
 * run with auto-commit off, commit together at the end, roll back on SQL, AbiException or runtime
 * failure, and are closed in finally.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

public class ProductSaleUDBStep extends AbstractStep{

	/**
	 * Used only for reads (product info, valid product info, SIM lookups, IMSI conversion) and for
	 * handleSQLException; setConnection is never called on it here, so its queries do not run on
	 * the qdb or sp2 transaction connections.
	 */
	private JDBCProductOperationsDAO productOperationsDAONoCommitCycle = new JDBCProductOperationsDAO();
	/**
	 * Declared by interface but cast to JDBCDataAccessObject to open and bind the "abi"
	 * connection; its TEXTERNAL writes go through updateTableFieldDontCommit, so they only persist
	 * when sp2Connection.commit runs.
	 */
	private ProductOperationsDAO productOperationsDAOCommitCycleSP2 = new JDBCProductOperationsDAO();
	/**
	 * Bound to the "qdb" connection via setConnection, so every execUdb* call made in one
	 * newProductSaleUdb run joins the same uncommitted transaction.
	 */
	private CrmOperationsDAO crmOperationsDAOCommitCycle = new JDBCCrmOperationsDAO();
	
	/**
	 * Sent as efaturaTypeId: getEFaturaProcessId returns 2 for order type 20 and 1 for every other
	 * order type.
	 */
	private static int EFATURA_NEWSUBS_PROCESS_ID = 1;
	private static int EFATURA_MNT_PROCESS_ID = 2;	
	
	/**
	 * Returns the inherited NEEDS_QUEUE constant whatever the context holds.
	 */
	@Override
	public boolean needsQueue(ProcessContext ctx) {		
		return NEEDS_QUEUE;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {		
		 Customer customer  = ctx.getCustomer(); 
		 Product product  = ctx.getProduct(); 
		 Order order  = ctx.getOrder();
		 
		// process is not executed for reactivation
	       if (product.getProductProperty() != null &&
	  	      (new Integer(1)).equals(product.getProductProperty().getActivationTypeRef())
	  	     ) {
	       	 // Integer.equals is called on the constant, so a null activation type ref simply
	       	 // fails the check instead of throwing.
	       	 log.debug("ProductSaleUDBStep is not executing because the product is reactivation : " + product.getId());
		     return;
	         }

		long trxStime;
		String trxId = ctx.getTrxId();
		// Start time is taken just before process13 so the second log line reports only its
		// elapsed milliseconds.
		trxStime = System.currentTimeMillis();

		log.debug( trxId + " process id 13 --> Unified Product ProductSaleUDBStep ");
		process13( customer, product,  order,  trxId) ;
		log.debug( trxId + "process id 13 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
				
	}
	
	  /**
	   * The incoming order's entry date wins; only when it is null is the stored product loaded
	   * with getProductInfo, and a stored product without an entry date throws before any
	   * connection is opened.
	   */
	  private void process13( Customer customer, Product product, Order order, String trxId) 
	     throws AbiException
	            {

	     Timestamp timeStampDate=null;
	     
	   	 if (product.getEntryDate() != null )
	     {
	   	  log.debug( trxId + " process id 13 -->get EntryDate from incoming order:");	 
	   	  timeStampDate = new  Timestamp(product.getEntryDate().getTime());
	     }
		   	 
         else
         {
          Product   dateProduct  = productOperationsDAONoCommitCycle.getProductInfo(product.getId());
          log.debug( trxId + " process id 13 -->get EntryDate from DB not from incoming order:");	            
          timeStampDate = new  Timestamp(dateProduct.getEntryDate().getTime());
         }

 	     
	     newProductSaleUdb( customer,  product,  order, timeStampDate) ;  
	     log.debug( trxId + " process id 13 --> Unified Product newProductSaleUdb end, will start for contactHistory ");
        }
	 

	 /**
	  * complitationDate is passed unchanged into the sale insert; the method owns both connections
	  * it opens and closes them before returning, whether it succeeds or fails.
	  */
	 private void newProductSaleUdb( Customer customer, Product product, Order order, Timestamp complitationDate)  throws AbiException
		 {
		 
		 int icTypeCst, icTypePrd;  
		 String itDescPrd; 
		 long newProductSaleNprd;
		 // Empty defaults mean company customers send "" as first name, and customers without a
		 // complete correction record send "" as old names.
		 String firstName = "";
		 String lastName = "";
		 String oldFName = "";
		 String oldLName = "";
		 String strIdNo = "";
		 
		// Two different connections
         Connection qdbConnection = 
         	((JDBCDataAccessObject)crmOperationsDAOCommitCycle).getConnection("qdb");
         Connection sp2Connection = null;
     
         try {
	        	
	         // Auto-commit is turned off before the connection is bound so every CRM call below is
	         // part of one transaction that the final commit or a rollback settles.
	         qdbConnection.setAutoCommit(false);         
	         ((JDBCDataAccessObject)crmOperationsDAOCommitCycle).setConnection(qdbConnection);	         

				// Customer type code: personal gives 1, a company whose sahis flag is set gives 2,
				// any other company gives 102; the null check before isSahisSirket avoids unboxing
				// a missing flag.
				if (customer instanceof PersonalCustomer)
				{
					icTypeCst = 1;
					firstName = ((PersonalCustomer)customer).getFirstName();
					lastName = ((PersonalCustomer)customer).getLastName();
					strIdNo =((PersonalCustomer)customer).getIdInfo().getIdNo();
					// Old names are taken only when the correction customer has both first and
					// last name; a half-filled record leaves both as "".
					if(((PersonalCustomer)customer).getCorrectionCustomer() != null && ((PersonalCustomer)customer).getCorrectionCustomer().getFirstName() != null && ((PersonalCustomer)customer).getCorrectionCustomer().getLastName() != null) {
						oldFName = ((PersonalCustomer)customer).getCorrectionCustomer().getFirstName();
						oldLName = ((PersonalCustomer)customer).getCorrectionCustomer().getLastName();
					}
				}
				else
				{
					if(((CompanyCustomer) customer).getSahisSirket() != null && ((CompanyCustomer) customer).isSahisSirket()) 
					{
						icTypeCst = 2;
					}						
					else
						icTypeCst = 102;
					// For companies the company name travels in the last-name slot and the tax
					// number, when present, is used as the identity number.
					lastName = ((CompanyCustomer)customer).getCompanyName();
					if (((CompanyCustomer)customer).getTaxNo() != null)
						strIdNo = ((CompanyCustomer)customer).getTaxNo();
				}
		
				// String concatenation turns the GSM number into text; a null number becomes the
				// text "null".
				itDescPrd = product.getGsmno()+"";
				
				// The instanceof chain takes the first match, so an object matching several
				// product classes gets the earlier code; any product type not listed falls through
				// to 34.
				if(product instanceof Hsds) {	     
					icTypePrd = 5;	 
				}	     		
				else if(product instanceof GsmPos) {			
				 	icTypePrd = 7;	 		  
				}	     		
				else if(product instanceof PrePaidGsm) {
				 	icTypePrd = 2;	 		  
				}	     		
				else if(product instanceof PostPaidGsm) {			
				 	icTypePrd = 1;	 		  
				}	     		
		 		else if(product instanceof PrePaidMbb){
		 			icTypePrd = 33;	 
		 		}
		 		else if(product instanceof PostPaidM2M){
		 			icTypePrd = 78;			 
		 		}
		 		else {
		 			icTypePrd = 34;	 		 
		 		}
				 			
				String channel;
				int iChannel;
				// Channel id 0 selects "1"/1 and any other id selects "2"/2; the string goes into
				// the sale insert, the int into the transfer calls further down.
				if (order.getEntryUser().getChannel().getId().intValue() == 0) {			
				 	channel = "1";			
				 	iChannel = 1;			
				} else {			
				 	channel = "2";			
				 	iChannel = 2;			
				}
				
				// Bill cycle stays 0 when no value is stored; a stored "15" becomes 15, while
				// non-numeric text throws NumberFormatException, which the RuntimeException
				// handler rolls back and rethrows.
				int billCycle = 0;
				if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBillCycle() != null) {
					billCycle = Integer.parseInt(product.getProductExternalDetails().getBillCycle());			
				} 	
							
	    		String imsi;
	    		String simno20 = null;
	    		SimCard simCard;
	    		Long bscsContractId;
	    		int bscsTmCode;
	    		Integer identityVerified;
	    		Address billingAddress;

	    		// simno + imsi
	    		// imsi --> qdb'ye
	    		Product p = new Product();
	    		// TEXTERNAL tablosuna 20-21 hane sim numarasinin commit edilmedigi bir connectionda yazilmis olmasi gerekir.    		
	    		p = productOperationsDAONoCommitCycle.getValidProductInfo(product.getId());
	    		
	    		// The freshly created Product is discarded; the SIM number comes from
	    		// getValidProductInfo and is the key for both the IMSI conversion and the SIM
	    		// lookup that follow.
	    		simno20 = p.getSimCard().getSimNo();
	    		log.debug("Process 10 -->Get 20 digit simno from Texternal via getValidProductInfo: " + simno20);
	    		
	    		imsi = productOperationsDAONoCommitCycle.execSmNumtoPortNum(simno20);
	    		log.debug("Process 10 -->Get Imsi for QDB Publish via execSmNumtoPortNum: " + imsi);	    		
	    		
	    		// from SIM_CARD.SIM_TYPE --> from product
	    		simCard = productOperationsDAONoCommitCycle.execSimLookUp(simno20);
	    		// execSimLookUp may return null; the insert then receives null for SIM type and
	    		// SIM version instead of failing.
	    		if (simCard != null && simCard.getSimVersion() != null)
	    		{
	    			log.debug("Process 10 -->Get SimCard from execSimLookUp for Sim Type/Version : "+ simCard.getSimType()+ "/"+ simCard.getSimVersion());	
	    		}
			
				// from ext, PROD_EXTERNAL_DTLS.BSCS_CONTRACT_ID
				bscsContractId = null;
				bscsContractId = product.getProductExternalDetails().getBscsContractId();	//bscs kontrak number
				log.debug("Process 13 --> bscsContractId " + product.getProductExternalDetails().getBscsContractId() + "<--"); 
				
	   		     // A missing or zero contract id aborts with AbiException id 18 before anything is
	   		     // written; the second catch rolls back qdb, finds sp2Connection still null, and
	   		     // rethrows.
	   		     if (bscsContractId == null || bscsContractId.longValue() == 0) {
	   		          AbiException ae = new AbiException();
	   		          ae.setGuiDescription("NewProductSaleUdb.Kontrat Id bo? olamaz!");
	   		          ae.setId(18);
	   		          throw ae;
	   		     }
			
				// from RATE_PLAN.BSCS_TM_CODE
				bscsTmCode = 0;	//Tariff Model Code coming from BSCS
				// Tariff model code is the id of the rate plan with origin type 1, or 0 when that
				// plan or its id is absent.
				if (product.getRatePlanByOriginType(1) != null && product.getRatePlanByOriginType(1).getId() != null) {			
					bscsTmCode = product.getRatePlanByOriginType(1).getId().intValue();			
				}
				
				//sales ile yuzleserh sms vb iletisimde kullanilacak adres
				 billingAddress = product.getBillingAddress();
				
				 
				 // kisinin kendi adresleri kesilen faturada yok ise bunlara null atanır
				 Integer countyFixed = null;
				 String districtNameFixed = null;
				 Integer	villageFixed = null;
				 Integer        quarterFixed = null;
				 Integer	streetFixed = null;
				 Integer 	avenueFixed = null;
				 String         siteNameFixed = null;
				 String         blockNameFixed = null;
				 String         buildingNoFixed = null;
				 String         flatNoFixed = null;
				 String		organizationFixed = null;
				 String         streetNameFixed = null;
				 String         avenueNameFixed = null;
				 String         locationFixed = null;
				
				 // Only personal customers pass their stored verification flag; companies and
				 // personal customers without a value send 0.
				 identityVerified = new Integer(0);
					if (customer.getIdentityVerified() != null && customer instanceof PersonalCustomer) {
						identityVerified = customer.getIdentityVerified();
					}	

				 if (product.getPaymentType() != 2 && product.getFixedBillingAddress() != null){
					 
					Address fixedAddress = product.getFixedBillingAddress();
					
					 countyFixed = fixedAddress.getCounty();
					 districtNameFixed = fixedAddress.getDistrictName();
					 villageFixed = fixedAddress.getVillage();
					 quarterFixed = fixedAddress.getQuarter();
					 streetFixed = fixedAddress.getStreet();
					 avenueFixed = fixedAddress.getAvenue();
					 siteNameFixed = fixedAddress.getSite();
					 blockNameFixed = fixedAddress.getBlockName();
					 buildingNoFixed = fixedAddress.getBuildingNo();
					 flatNoFixed = fixedAddress.getFlatNo();
					 organizationFixed = fixedAddress.getOrganization();
					 streetNameFixed = fixedAddress.getStreetName();
					 avenueNameFixed = fixedAddress.getAvenueName();
					 locationFixed = fixedAddress.getLocation();
				 }
	    					

                // Order type 20 yields process id 2 and any other order type yields 1.
                int efaturaTypeId = getEFaturaProcessId(order.getOrderType().getId());
                log.debug("ProductSaleUDBStep orderTypeId:" + order.getOrderType().getId() +" efaturaTypeId:" + efaturaTypeId +" for msisdn " + itDescPrd);
		
		 // Arguments are positional and must keep the DAO's parameter order exactly; the returned
		 // number is the new CRM product id reused for TEXTERNAL and the customer lookup. Billing
		 // address, its city, contact telephone, product preferences, external details and a
		 // personal customer's birth date are dereferenced without checks, so any of them being
		 // null raises a RuntimeException that rolls back qdb.
		 newProductSaleNprd = crmOperationsDAOCommitCycle.execUdbNewProductSale
		 (
		         (new Integer(icTypeCst)).toString(),
		         firstName, 	 			// Name
		         "",
		         lastName,                               // Soyad
		         (customer instanceof PersonalCustomer) ? (((PersonalCustomer)customer).getIdInfo().getFatherName()): "",
		         (customer instanceof PersonalCustomer) ? (((PersonalCustomer)customer).getIdInfo().getMotherLName()): "",
		         (customer instanceof PersonalCustomer) ? (new java.sql.Date( ((PersonalCustomer )customer).getIdInfo().getBirthDate().getTime())) : null,
		         (customer instanceof PersonalCustomer) ? (((PersonalCustomer)customer).getIdInfo().getBirthPlace()): "",
		         customer.getTaxOffice(),
		         customer.getTaxNo() != null?customer.getTaxNo().toString():null,
		         "0",	//bill dilivery metod:0--printed bill
		         "1",	//eft transfer da bill olmadigi icin kesin 1.
		         
		         (customer instanceof PersonalCustomer) ? (((PersonalCustomer)customer).getIdInfo().getGender()): null,
		         (customer instanceof PersonalCustomer) ? (((PersonalCustomer)customer).getIdInfo().getMaritalStatus() + ""): null,
		         null,
		         (customer instanceof PersonalCustomer) ? (((PersonalCustomer )customer).getIdInfo().getNationality() + "") :null,
		        
		         
		         (icTypePrd+""),	// hat tipi
		         (itDescPrd),

		         (product.getProductExternalDetails().getBscsCustomerId()).toString(),	// TExternal PROD_EXTERNAL_DTLS.PRTN_CUST_ID
			 	
			 	 (bscsContractId.longValue()+""),	// ayni customer id lerin kontrat id lerini tespiti. TExternal
			 	 
			 	// kimlik tipi: 4: bashka, 3:pasaport, 2: vergi, 1:TC		 	 
			 	(customer instanceof PersonalCustomer) ?  ""+(((PersonalCustomer) customer ).getIdInfo().getIdType().intValue()):"4",		
				strIdNo,
			 	 product.getBillingAddress().getAddress1(),
			 	 product.getBillingAddress().getAddress2(),
			 	 product.getBillingAddress().getAddress3(),
			 	 product.getBillingAddress().getPostalCode(),
			 	 product.getBillingAddress().getCity().toString(),
			 	 
			 	 "1",
			 	 		 	 
			 	 product.getContactTelephone().getAddress1(),
			 	 null,
			 	 null, // user type
			 	 
			 	 ((customer.getFax() != null && customer.getFax().getAddress1() != null)? "" + customer.getFax().getAddress1() : null) ,			
			 	 ((customer instanceof PersonalCustomer) && (((PersonalCustomer )customer).getProfession() != null) && (((PersonalCustomer )customer).getProfession().getId() != null))?  ((PersonalCustomer )customer).getProfession().getId() :null,
			 	 
			 	 null,

				(customer  instanceof CompanyCustomer) ? (((CompanyCustomer) customer ).getTradeArea().getId()+""):null,

				(product.getEmail() != null && product.getEmail().getAddress1() != null) ? product.getEmail().getAddress1() :""  ,

				order.getEntryUser().getUsername(),
				channel,		// 1 --> bireysel  , 2-->kurumsal
				(customer instanceof PersonalCustomer ) ? (((PersonalCustomer) customer).getIdInfo().getCiltNo()) :null, 
				(customer instanceof PersonalCustomer ) ? (((PersonalCustomer) customer).getIdInfo().getAileSiraNo()) :null, 
				(customer instanceof PersonalCustomer ) ? (((PersonalCustomer) customer).getIdInfo().getSiraNo()) :null, 
				(customer instanceof PersonalCustomer ) ? (((PersonalCustomer) customer).getIdInfo().getTcCitizenNo()+"") :null, 		//TC Citizen No
				(customer instanceof PersonalCustomer ) ? (((PersonalCustomer) customer).getIdInfo().getMotherName()) :null, 		//MotherName
			 	
				(customer instanceof PersonalCustomer ) ? (((PersonalCustomer) customer).getIdInfo().getKayitliOlduguIlce()) :null,  // kayit olan ilce
			 	(customer instanceof PersonalCustomer ) ? (((PersonalCustomer) customer).getIdInfo().getKayitliOlduguIl()) :null,     // kayit oldugu il

				null, //approved by
				null, //note

		         	complitationDate, 
		         	
		         	(order.getAppliedType().intValue() == 3) ? 1 : 0,

		        	 "1", // BILLINFO_TYP

		        	//appliedType: 2: Web
		         	(order.getAppliedType().intValue() == 2) ? "1" :"0",	 //fax tick

				(order.getAppliedType().intValue() == 2) ? "1" :"0",	//&cr mesaji gosterimi. isaretli		         	
				
		         	(order.getAppliedType().intValue() == 4 || order.getAppliedType().intValue() == 1) ? "1" :"0",		//kredi karti tick
			 	
				(product.getProductPreferences().isServiceNews())?"1":"0",			//want to get service news?
				(product.getProductPreferences().isAdvertisement())?"1":"0",		//want to get adv				
				
				((!(product instanceof PrePaidGsm)) && product.getFixedBillingAddress() != null) ? product.getFixedBillingAddress().getAddress1() : null,
				((!(product instanceof PrePaidGsm)) && product.getFixedBillingAddress() != null) ? product.getFixedBillingAddress().getAddress2() : null,
				((!(product instanceof PrePaidGsm)) && product.getFixedBillingAddress() != null) ? product.getFixedBillingAddress().getAddress3() : null,
				((!(product instanceof PrePaidGsm)) && product.getFixedBillingAddress() != null && product.getFixedBillingAddress().getPostalCode() != null) ? product.getFixedBillingAddress().getPostalCode().toString() : null,
				((!(product instanceof PrePaidGsm)) && product.getFixedBillingAddress() != null && product.getFixedBillingAddress().getCity() != null) ? ""+product.getFixedBillingAddress().getCity().intValue() : "",
				"1",		//FOREIGN_HRVLTY

				null,
				 // Employee Type
				 (customer instanceof CompanyCustomer && ((CompanyCustomer) customer).getEmployeeCount() != null)? ((CompanyCustomer) customer).getEmployeeCount().getId()+"" :null,
				 // Branch Count
				 (customer instanceof CompanyCustomer && ((CompanyCustomer) customer).getBranchCount() != null)?((CompanyCustomer) customer).getBranchCount().intValue()+"":null,
				 (customer instanceof CompanyCustomer)?((CompanyCustomer) customer).getRegistrationNo():null,
				 (customer instanceof CompanyCustomer)?((CompanyCustomer) customer).getRegistrationOffice():null,
			
				 (product.getContactTelephone() != null && product.getContactTelephone().getAddress3() != null) ? product.getContactTelephone().getAddress3() : "", 	// CONTACT_TELPHONE number (gsm)
								
				 (product.getProductPreferences().isEFatura())?"1":"0",	//want to get e-invoice
				 
				 bscsContractId.intValue(),	//CONTRACT_ID --> PRN_DO'ya					
				 (billCycle), //BILL CYCLE    				
				 imsi,		//IMSI   				
				 (bscsTmCode), //TARIFF_CODE, --> BSCS_TARIFF_ID --> BSCS_TARIFF_MODEL    				
				(simCard !=null && simCard.getSimType() != null) ? simCard.getSimType().toString() : null		  ,//SIM_TYPE --> SIM_TYPE
				(simCard !=null && simCard.getSimVersion() != null) ? simCard.getSimVersion().toString() : null,	//SIM CLASS --> SIM_VERSION
				simno20,	//SIM_SERIAL_NO --> SIM_SER_NO
				null, //SIM_CHIP_SN
				
				// INVOICE_EMAIL_ADDRESS
				(product.getInvoiceEMail() != null && product.getInvoiceEMail().getAddress1() != null) ? product.getInvoiceEMail().getAddress1() : "",  //FATURAYI ALACAK KISININ EMAILI 

				//Fatura iletisim numarasi
				(product.getContactTelephone() != null && product.getContactTelephone().getAddress2() !=null) ? product.getContactTelephone().getAddress2() :"",
				
				//13 ortak adres kolonu: simdi her hat icin kart adresi ne yazilacagini ekliyoruz
				billingAddress.getCounty(),
				null,		// districtID
				billingAddress.getDistrictName(),
				
				billingAddress.getVillage(),
				billingAddress.getQuarter(),
				billingAddress.getStreet(),
				billingAddress.getAvenue(),
				billingAddress.getSite(),
				billingAddress.getBlockName(),
				billingAddress.getBuildingNo(),
				billingAddress.getFlatNo(),
				billingAddress.getOrganization(),
				billingAddress.getStreetName(),
				billingAddress.getAvenueName(),
				billingAddress.getLocation(),
				
				countyFixed,
				null,		// districtID
				districtNameFixed,
				villageFixed,
				quarterFixed,
				streetFixed,
				avenueFixed,
				siteNameFixed,
				blockNameFixed,
				buildingNoFixed,
				flatNoFixed,
				organizationFixed,
				streetNameFixed,
				avenueNameFixed,
				locationFixed,
	
				identityVerified,

				// network type, 2 when not set
				(product.getNetworkType() == null) ? 2: product.getNetworkType().getId().intValue(),
 			// OTHR_OPR_NAME
				oldFName,
 			// OTHR_OPR_SRNAME
				oldLName,

				//SP_CRM_NCST,
				product.getProductPreferences().getServiceProviderCrmNcst(),

				//SP_TYP
				product.getProductPreferences().getServiceProviderTypeId(),

				//19. icin efatura_typ_id gonderiyoruz
				efaturaTypeId,
				
				// DLRCD
				order.getEntryUser().getChannel().getDealerCode(),
				// SDLRCD
				order.getEntryUser().getChannel().getSubDealerCode(),
				
				(product.getProductPreferences().getIsNoBill())?"1":"0",
				
				(customer instanceof CompanyCustomer) ? ((CompanyCustomer) customer).getOfficeEmployeeCount() : null,
				(customer instanceof CompanyCustomer) ? ((CompanyCustomer) customer).getFieldEmployeeCount() : null,

				product.getProductExternalDetails().getCrmNcst());	// surecte NCRM_ORG_REL degeri gonderilmeli
				
				// Guncellemeyi yapabilmesini icin customerId'ye ihtiyac var
				// SP2 connection
				sp2Connection = 
					((JDBCDataAccessObject)productOperationsDAOCommitCycleSP2).getConnection("abi");
		         
				// The abi connection is opened only after the CRM insert returns, so an earlier
				// failure leaves sp2Connection null and the catch and finally blocks skip it.
				sp2Connection.setAutoCommit(false);
				((JDBCDataAccessObject)productOperationsDAOCommitCycleSP2).setConnection(sp2Connection);
				

			//TExternal, NCRM_NPRD
			String tableUpdateUserName = null;
	        tableUpdateUserName = getUpdateTableUser(order);
			// NCRM_NPRD of the TEXTERNAL row identified by the product's external unique id
			// receives the new CRM product id, still uncommitted on sp2Connection.
			productOperationsDAOCommitCycleSP2.updateTableFieldDontCommit("TEXTERNAL", "NCRM_NPRD", newProductSaleNprd +"", product.getProductExternalDetails().getExternalUniqueId(), null, null, null, tableUpdateUserName);
			log.debug("Updated TEXTERNAL, NCRM_NPRD AS: " + newProductSaleNprd);
			
			int myNcst = 0;
			// The customer id is looked up from the product id just created on the same qdb
			// transaction, so the uncommitted insert must already be visible to this call.
			myNcst = crmOperationsDAOCommitCycle.execUdbFindCustomerIdCommitCycle(new Long(newProductSaleNprd).intValue());
			//TExternal, NCRM_NCST
			product.getProductExternalDetails().setCrmNcst(new Long(myNcst));
			product.getProductExternalDetails().setCrmNprd(new Long(newProductSaleNprd));
			productOperationsDAOCommitCycleSP2.updateTableFieldDontCommit("TEXTERNAL", "NCRM_NCST", myNcst +"", product.getProductExternalDetails().getExternalUniqueId(), null, null, null, tableUpdateUserName);
			log.debug("Updated TEXTERNAL, NCRM_NCST AS: " + myNcst);
			
            // Company customers on the order get the new CRM customer id as their parent relation
            // in memory only; nothing here writes it to a table.
            if (order.getCustomer() != null && order.getCustomer() instanceof CompanyCustomer ) {
                   ((CompanyCustomer) order.getCustomer()).setParentNcstRel(new Long(myNcst));
            }
			
		    	// number transfer reasons
		    	if (product.getReason().getId().intValue() == 250 || 
		    			product.getReason().getId().toString().equalsIgnoreCase("341")
		    			|| product.getReason().getId().toString().equalsIgnoreCase("365")) {
		    			
		    		int iNPrd = crmOperationsDAOCommitCycle.execUdbFindProductIdCommitCycle(product.getTransferedGsmNo().getGsmno() + "");
		    		int iNcst = crmOperationsDAOCommitCycle.execUdbFindCustomerIdCommitCycle(iNPrd);
		    		
		    		int flagPreOrPost = 1;
		    		int dataConPreOrPost = 355;
		    	    	if (product.getReason().getId().toString().equalsIgnoreCase("365")) {
		    	    		flagPreOrPost = 0;
		    	    		dataConPreOrPost = 356;
		    	    	}
		    	    	
		    	    	String sDataCon = product.getTransferedGsmNo().getGsmno().toString() + "->" + product.getGsmno().toString();
		    	    	
		    	    	crmOperationsDAOCommitCycle.execUdbNewProductType(iNPrd, product.getGsmno().toString(), order.getModifyUser().getUsername(), iChannel, flagPreOrPost);
		    	    	crmOperationsDAOCommitCycle.execUdbInsertLogRecord(iNcst, dataConPreOrPost, sDataCon, order.getModifyUser().getUsername(), iChannel);
		    	        }
		
		     	// qdb commits before sp2, so a failure in the sp2 commit leaves the CRM insert
		     	// committed while the rollback in the catch only undoes the TEXTERNAL updates.
		     	qdbConnection.commit();
		     	sp2Connection.commit(); // this will be committed but upon error case they would be rolledback.

		} 
		
	    //Handles Only SQLExceptions
         catch ( java.sql.SQLException se) {
        	 
 			// Each rollback has its own try so a failure on one connection is logged and the other
 			// is still rolled back before the SQLException is handed to handleSQLException.
 			try {
 				if(qdbConnection != null)
 					qdbConnection.rollback();
 			} catch (SQLException e1) {
				log.error("Error rolling back qdbConnection. Product id: " + product.getId(), e1);
			}
        	 
 			try {
 				if(sp2Connection != null)
 					sp2Connection.rollback();
 			} catch (SQLException e1) {
				log.error("Error rolling back sp2Connection. Product id: " + product.getId(), e1);
			}
			
             productOperationsDAONoCommitCycle.handleSQLException(se, "ProductSaleUDBStep");
         }
         catch (AbiException | RuntimeException e) {
        	 
 			// Same independent rollbacks as the SQL path, including for the contract-id
 			// AbiException and any NullPointerException or NumberFormatException from the steps
 			// above.
 			try {
 				if(qdbConnection != null)
 					qdbConnection.rollback();
 			} catch (SQLException e1) {
				log.error("Error rolling back qdbConnection. Product id: " + product.getId(), e1);
			}
        	 
 			try {
 				if(sp2Connection != null)
 					sp2Connection.rollback();
 			} catch (SQLException e1) {
 				log.error("Error rolling back sp2Connection. Product id: " + product.getId(), e1);
 			}

             // The multi-catch rethrow keeps the exact type, so only AbiException or an unchecked
             // exception leaves the method, matching its throws clause.
             throw e;
         } finally {
 			// Close failures are logged rather than thrown, so an exception already leaving the
 			// try block is not replaced by one from close.
 			if(qdbConnection != null)
				try {
					qdbConnection.close();
				} catch (SQLException e) {				
					log.error("Error closing qdbConnection. Product id: " + product.getId(), e);
				}
 			
 			if(sp2Connection != null)
				try {
					sp2Connection.close();
				} catch (SQLException e) {				
					log.error("Error closing sp2Connection. Product id: " + product.getId(), e);
				}
 			
         }
         
 }

	 /**
	  * Example: order type 20 gives 2; order type 5, or any other value, gives 1.
	  */
	 private int getEFaturaProcessId(int orderTypeId){
		 // order type 20 is maintenance
		 if(orderTypeId == 20){
			 return EFATURA_MNT_PROCESS_ID;
		 }
		 else{
			 return EFATURA_NEWSUBS_PROCESS_ID;
		 }		 		 
	 }	 
}
