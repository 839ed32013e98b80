/*
 * Updates the product sale record in UDB for a reactivated product and then stores the CRM
 * customer id in TEXTERNAL. execute skips any product that is not a reactivation, turns the
 * product entry date into a Timestamp and hands off to updateProductSaleUdb. That method maps the
 * customer and product subclasses to numeric codes and gathers SIM data through
 * productOperationsDAO. On a qdb connection it reconnects the product, changes payment and network
 * type only when they differ, and sends the full sale record. On a separate "abi" connection it
 * writes NCRM_NCST, and both connections commit only after every write has succeeded.
 */
package com.sysabex.abi.process.step.common;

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
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * This step updates UDB database.
 */
public class UpdateProductSaleUDBStep extends AbstractStep {
	/**
	 * Runs every qdb call; updateProductSaleUdb gives it a fresh qdb connection through
	 * setConnection before the first write, so all qdb writes share one transaction.
	 */
	private JDBCCrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();

	/**
	 * Kept apart from productOperationsDAO, which is used for lookups, so the TEXTERNAL write runs
	 * on its own "abi" connection with autocommit off and is committed together with qdb.
	 */
	private ProductOperationsDAO productOperationsDAOCommitCycleSP2 = 
							new JDBCProductOperationsDAO();
	
	/**
	 * These are the values getPaymentType returns, compared against product.getPaymentType() to
	 * decide whether the payment type must change.
	 */
	protected static int POSTPAID_PAYMENTTYPE = 1;
	protected static int PREPAID_PAYMENTTYPE = 2;
	
	//eFatura module process id
	private static int EFATURA_MNT_PROCESS_ID = 2;

	/**
	 * Updates the product sale in UDB for reactivated products.
	 * @param ProcessContext ctx
	 * @throws AbiException
	 */
	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		Customer customer = ctx.getCustomer();
		Product product = ctx.getProduct();
		 Order order= ctx.getOrder();
		 // Runs only for products whose property is present with an activation type ref other than
		 // 0; a null ref passes the guard, because Integer(0).equals(null) is false.
		 if (product.getProductProperty() == null
	                || new Integer(0).equals(product.getProductProperty().getActivationTypeRef())) {
	            log.debug("UpdateProductSaleUDBStep is not executing because the product is not reactivation : "
	                    + product.getId());
	            return;
	        }
		
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process --> UpdateProductSaleUDBStep ");
		// The product entry date becomes the completion date sent to UDB; a null entry date throws
		// NullPointerException here, before any connection is opened.
		Timestamp timeStampDate = new Timestamp(
				ctx.getProduct().getEntryDate().getTime());
		updateProductSaleUdb(customer, product, order ,timeStampDate);
		// Logs the elapsed milliseconds, which cover the whole update including both commits.
		log.debug(trxId + "process --> UpdateProductSaleUDBStep HARCANAN SURE/MSEC: "
						+ (System.currentTimeMillis() - trxStime));
	}
	
	

    /**
     * The answer does not depend on ctx; it is always the NEEDS_QUEUE value.
     */
    @Override
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }



	/**
	 * Updates the product sale record in UDB and the CRM customer id in TEXTERNAL.
	 * @param Customer customer
	 * @param Product product
	 * @param Order order 
	 * @param complitationDate 
	 * @throws AbiException
	 */
	private void updateProductSaleUdb(Customer customer, Product product,Order order , Timestamp complitationDate)
			throws AbiException {
		// Codes default to 0 and names to empty strings; p_old_it_name1 and p_old_it_name2 are
		// never reassigned, so they are always sent as "".
		int p_ic_type_cst = 0, p_ic_type_prd = 0;
		String p_it_name1 = "", p_it_name3 = "", p_old_it_name1 = "", p_old_it_name2 = "";
		String p_it_no = "";

		
		// Any customer that is not a PersonalCustomer is cast to CompanyCustomer, so another
		// Customer subtype would throw ClassCastException here.
		if (customer instanceof PersonalCustomer) {
			p_ic_type_cst = 1; // person
			p_it_name1 = ((PersonalCustomer) customer).getFirstName();
			p_it_name3 = ((PersonalCustomer) customer).getLastName();
			p_it_no = ((PersonalCustomer) customer).getIdInfo().getIdNo();
		} else {
				// A null flag is treated like false: only an explicit true gives code 2, while
				// null or false gives 102.
				if(((CompanyCustomer) customer).getSahisSirket() == null || !((CompanyCustomer) customer).isSahisSirket()) {
					p_ic_type_cst = 102; // company
				}else{
					p_ic_type_cst = 2; //sahis firmasi
				}
			
			p_it_name3 = ((CompanyCustomer) customer).getCompanyName();
			// Without a tax number, p_it_no stays "" for company customers.
			if (((CompanyCustomer) customer).getTaxNo() != null)
				p_it_no = ((CompanyCustomer) customer).getTaxNo();
		}

		// String concatenation turns a null GSM number into the text "null" rather than failing.
		String p_it_desc_prd = "" + product.getGsmno( );

		// The first matching instanceof branch wins, and any product type not listed keeps
		// p_ic_type_prd at 0.
		if (product instanceof Hsds) {
			p_ic_type_prd = 5; // HSDS
		} else if (product instanceof GsmPos) {
			p_ic_type_prd = 7; // GSMPOS
		} else if (product instanceof PrePaidGsm) {
			p_ic_type_prd = 2; // PrePAID
		} else if (product instanceof PostPaidGsm) {
			p_ic_type_prd = 1; // POSTPAID
		} else if (product instanceof PrePaidMbb) {
			p_ic_type_prd = 33;
		} else if (product instanceof PostPaidMbb) {
			p_ic_type_prd = 34;
		} else if (product instanceof PostPaidM2M) {
			p_ic_type_prd = 78;
		}

		
	    String p_ncmc_channel;
	    int imj_cstmrtChannel;
	    // Channel id 0 gives 1 and any other id gives 2; the string form goes into the product
	    // sale record, and the int form goes to the payment type and network type changes.
	    if(order.getEntryUser().getChannel().getId().intValue() == 0){
	    	 p_ncmc_channel = "1";
	    	 imj_cstmrtChannel = 1;
	    }else{
	    	 p_ncmc_channel = "2";
	    	 imj_cstmrtChannel = 2;
	    }

	    int p_ifatseri = 0;
	    // A null bill cycle sends 0. A non-numeric one throws NumberFormatException before the try
	    // block, so no connection needs to be rolled back.
	    if (product.getProductExternalDetails().getBillCycle() != null)
	    	p_ifatseri = Integer.parseInt(product.getProductExternalDetails().getBillCycle());
	    
	    Product p = new Product();
	    // Reloads the product by id only to read its SIM number. That number is then turned into
	    // the port IMSI and used for the SIM lookup.
	    p = productOperationsDAO.getValidProductInfo(product.getId());
	    String p_ximsi = p.getSimCard().getSimNo();
	
    	log.debug("Process 10 -->Get 20 digit simno from Texternal via getValidProductInfo: " + p_ximsi);
	    
	    String p_port_imsi = productOperationsDAO.execSmNumtoPortNum(p_ximsi);
	    log.debug("Process 10 -->Get Imsi for QDB Publish via execSmNumtoPortNum: " + p_port_imsi);

	    SimCard simCard = productOperationsDAO.execSimLookUp(p_ximsi);
	    // simCard may be null; the sim type and version arguments of the sale update check for
	    // that and send null.
	    if(simCard != null && simCard.getSimVersion() != null)
	    	log.debug("Process 10 -->Get SimCard from execSimLookUp for Sim Type/Version : " + simCard.getSimType() + "/" +simCard.getSimVersion());
	    

	    // The BSCS contract id decides whether anything is written: null or 0 goes to the else
	    // branch, which throws AbiException id 18 before any connection is opened.
	    Long p_nbscs_no = null; 
	    p_nbscs_no = product.getProductExternalDetails().getBscsContractId();
	
	    log.debug("Process 13 --> bscsContractId " + product.getProductExternalDetails().getBscsContractId() + "<--");
	    
		if (p_nbscs_no != null && p_nbscs_no.longValue() != 0) {

			// BSCS tariff code from the rate plan of origin type 1, 0 if none
			int p_tmcode = 0;

			// p_tmcode takes the id of the rate plan of origin type 1 and stays 0 when that plan
			// or its id is null.
			if (product.getRatePlanByOriginType(1) != null
					&& product.getRatePlanByOriginType(1).getId() != null) {
				p_tmcode = product.getRatePlanByOriginType(1).getId();
			}

			Address billingAddress = product.getBillingAddress();

			//Fixed billing address fields
			Integer 	p_county_f = null;
			String 		p_district_name_f = null;
			Integer 	p_village_f = null;
			Integer 	p_quarter_f = null;
			Integer 	p_street_f = null;
			Integer 	p_avenue_f = null;
			String 		p_site_name_f = null;
			String 		p_block_name_f  = null;
			String 		p_building_no_f  = null;
			String 		p_flat_no_f  = null;
			String 		p_organization_f = null;
			String 		p_street_name_f  = null;
			String 		p_avenue_name_f  = null;
			String		p_location_f  = null;		
			// Defaults to 0; only a PersonalCustomer with a non-null identity verified value
			// overrides it, so company customers always send 0.
			Integer 	p_identity_verified=new Integer(0);
			 
			 if(	customer.getIdentityVerified()	!= null 
						&& customer instanceof PersonalCustomer)
				 p_identity_verified = customer.getIdentityVerified();

			// A PrePaidGsm never sends a fixed billing address, and neither does a product without
			// one: all p_*_f fields stay null. The fixed address arguments of the sale update
			// apply the same rule inline.
			if ( !(product instanceof PrePaidGsm) ) {
				if(product.getFixedBillingAddress() != null){
					Address fixedAddress = product.getFixedBillingAddress();
				
					p_county_f = fixedAddress.getCounty();
					p_district_name_f  = fixedAddress.getDistrictName();
					p_village_f  = fixedAddress.getVillage();
					p_quarter_f = fixedAddress.getQuarter();
					p_street_f = fixedAddress.getStreet();
					p_avenue_f = fixedAddress.getAvenue();
					p_site_name_f  = fixedAddress.getSite();
					p_block_name_f  = fixedAddress.getBlockName();
					p_building_no_f  = fixedAddress.getBuildingNo();
					p_flat_no_f  = fixedAddress.getFlatNo();
					p_organization_f = fixedAddress.getOrganization();
					p_street_name_f  = fixedAddress.getStreetName();
					p_avenue_name_f  = fixedAddress.getAvenueName();
					p_location_f  = fixedAddress.getLocation() ;
				}
			}
			
			// Obtained before the try, so a failure here leaves nothing to roll back or close.
			// With autocommit off, the reconnect, payment type, network type and product sale
			// writes become one unit.
			Connection qdbConnection  = crmOperationsDAO.getConnection("qdb");
			Connection sp2Connection = null;
		    try {
		    	qdbConnection.setAutoCommit(false);
		    	// The last modified user supplies the username and channel id for the reconnect
		    	// call and the username for the type changes.
		    	User lastModified=order.findLastModifiedUser();
		    	//---------------------------------------------------------------
		    	//1. reconnectProduct
		    	crmOperationsDAO.setConnection(qdbConnection);
		    	crmOperationsDAO.reconnectProduct(product.getGsmno(), lastModified.getUsername(),  lastModified.getChannel().getId());
		    	//---------------------------------------------------------------
		    	//2. changePaymentType
		        Integer paymentType = product.getPaymentType();
		        Integer oldProductTypeId=product.getProductProperty().getOldProductTypeId();
		        // The old product type decides the old payment type: for example, old type 2 maps
		        // to 2, so a product with payment type 1 triggers changePaymentTypeQdb with flag
		        // "N". A null payment type throws NullPointerException, which rolls both
		        // connections back.
		        if(!paymentType.equals(getPaymentType(oldProductTypeId)))	    	
		        	crmOperationsDAO.changePaymentTypeQdb(product.getGsmno(), paymentType, lastModified.getUsername(), imj_cstmrtChannel, "N");
		    	//---------------------------------------------------------------
		        //3. changeNetworkType
		        Integer networkType=product.getNetworkType().getId();
		        // The current network type is read back from qdb, not from the product, and the
		        // change is issued only when it differs from the product's network type id.
		        Integer oldNetworkType= crmOperationsDAO.getNetworkTypeQdb(product).getId();
		        if(!networkType.equals(oldNetworkType))
		        	crmOperationsDAO.changeNetworkTypeQdb(product.getGsmno(), networkType, lastModified.getUsername(), imj_cstmrtChannel);
		        //---------------------------------------------------------------
			       //4. JDBCCRMOperationsDAO.execUdbUpdateProductSale(crmNPRD, crmNCST,...
			        int crmNprd = crmOperationsDAO.execUdbFindProductIdCommitCycle(Long.toString(product.getGsmno().longValue()));
			        int crmNcst = crmOperationsDAO.execUdbFindCustomerIdCommitCycle(crmNprd);

			        product.getProductExternalDetails().setCrmNcst(new Long(crmNcst));
			        product.getProductExternalDetails().setCrmNprd(new Long(crmNprd));
			        

			        // Arguments are positional and must follow execUdbUpdateProductSale's
			        // parameter order exactly. Personal-only identity fields become "" or null for
			        // companies, and the id type defaults to "4". Applied type 3 sends int 1; type
			        // 2 sets the two following flags to "1"; types 4 or 1 set the next flag to
			        // "1". Company-only fields such as trade area, counts and registration data
			        // are null for personal customers.
			        crmOperationsDAO.execUdbUpdateProductSale(product.getProductExternalDetails().getCrmNprd(),
			        		product.getProductExternalDetails().getCrmNcst(), new StringBuilder().append(p_ic_type_cst)
			                .toString(), p_it_name1, "", p_it_name3, (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                .getIdInfo().getFatherName() : ""), (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                .getIdInfo().getMotherLName() : ""), (customer instanceof PersonalCustomer ? new Date(((PersonalCustomer) customer)
			                .getIdInfo().getBirthDate().getTime()) : null), (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                .getIdInfo().getBirthPlace() : ""), customer.getTaxOffice(), customer.getTaxNo() != null ? customer.getTaxNo()
			                .toString() : null, "0", "1", (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                .getIdInfo().getGender() : null), (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                .getIdInfo().getMaritalStatus() + "" : null),
			                null, (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                                .getIdInfo().getNationality()
			                                + ""
			                                : null), p_ic_type_prd + "", p_it_desc_prd, product.getProductExternalDetails().getBscsCustomerId().toString(),
			                product.getProductExternalDetails().getBscsContractId()+"",

			                (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer).getIdInfo().getIdType().intValue()+ "" : "4"), p_it_no,
			                product.getBillingAddress().getAddress1(), product.getBillingAddress().getAddress2(),
			                product.getBillingAddress().getAddress3(), product.getBillingAddress().getPostalCode(), product.getBillingAddress().getCity().toString(), "1",

			                product.getContactTelephone().getAddress1(), null, null, customer.getFax() != null && customer.getFax().getAddress1() != null ? customer
			                                .getFax().getAddress1()
			                                + "" : null, ((customer instanceof PersonalCustomer) && (((PersonalCustomer) customer).getProfession()!=null) && (((PersonalCustomer) customer).getProfession().getId()!=null)) ? ((PersonalCustomer) customer).getProfession().getId() : null,
			                null, (customer instanceof CompanyCustomer) ? ((CompanyCustomer)customer).getTradeArea().getId()+"": null,
			                product.getEmail() != null && product.getEmail().getAddress1() != null ? product.getEmail().getAddress1() : "",
			                                order.getEntryUser().getUsername(), p_ncmc_channel,

			                                (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                                .getIdInfo().getCiltNo() : null),
			                                (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                                                .getIdInfo().getAileSiraNo()
			                                                : null),
			                                                (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                                .getIdInfo().getSiraNo()
			                                : null),
			                                                (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                                                .getIdInfo().getTcCitizenNo()
			                                                + "" : null),
			               (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                              .getIdInfo().getMotherName() : null),
			                              (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                                 .getIdInfo().getKayitliOlduguIlce() : null),
			                                 (customer instanceof PersonalCustomer ? ((PersonalCustomer) customer)
			                                  .getIdInfo().getKayitliOlduguIl() : null), 
			                        null,  
			                        null,
			                        complitationDate, 
			                        (order.getAppliedType().intValue() == 3 ? 1 : 0),
			                        "1", (order.getAppliedType().intValue() == 2 ? "1" : "0"), (order.getAppliedType().intValue() == 2 ? "1" : "0"),
			                        ((order.getAppliedType().intValue() == 4) || (order.getAppliedType().intValue() == 1)) ? "1" : "0",
			                        (product.getProductPreferences().isServiceNews() == true) ? "1" : "0",
			                        (product.getProductPreferences().isAdvertisement() == true) ? "1" : "0",
			                        (!(product instanceof PrePaidGsm)
											&& ((product.getFixedBillingAddress()) != null)) ? product.getFixedBillingAddress().getAddress1() : null,
			                        (!(product instanceof PrePaidGsm)
											&& ((product.getFixedBillingAddress()) != null)) ? product.getFixedBillingAddress().getAddress2() : null,
			                        (!(product instanceof PrePaidGsm)
											&& ((product.getFixedBillingAddress()) != null)) ? product.getFixedBillingAddress().getAddress3() : null,
			                        (!(product instanceof PrePaidGsm)
											&& ((product.getFixedBillingAddress()) != null) && ((product.getFixedBillingAddress().getPostalCode()) != null)) ? product.getFixedBillingAddress().getPostalCode().toString() : null,
			                        (!(product instanceof PrePaidGsm)
											&& ((product.getFixedBillingAddress()) != null) ) ?
											((product.getFixedBillingAddress().getCity()) != null ? product.getFixedBillingAddress().getCity().intValue()+"":"")
											: "",
			                        "1",
			                        null,
			                        (customer instanceof CompanyCustomer ) && (((CompanyCustomer)customer).getEmployeeCount()!=null)? ((CompanyCustomer)customer).getEmployeeCount().getId()+"" :null,
			                        (customer instanceof CompanyCustomer)  && (((CompanyCustomer)customer).getBranchCount()!=null)?((CompanyCustomer)customer).getBranchCount()+"" :null,
			                        (customer instanceof CompanyCustomer) ? ((CompanyCustomer)customer).getRegistrationNo() : null,
			                        (customer instanceof CompanyCustomer) ? ((CompanyCustomer)customer).getRegistrationOffice() : null,			                        
			                        (product.getContactTelephone()!=null && product.getContactTelephone().getAddress3()!=null)? product.getContactTelephone().getAddress3(): "" ,
			                        		product.getProductPreferences().isEFatura()?"1":"0",
			                        		p_nbscs_no.intValue(),
			                        		p_ifatseri,
			                        		p_port_imsi,
			                        		p_tmcode,
			                        		simCard != null && simCard.getSimType() != null ? simCard.getSimType().toString() : null,
			                        		simCard != null && simCard.getSimVersion() != null ? simCard.getSimVersion().toString() : null,
			                        		p_ximsi,
			                        		null,
			                        		product.getInvoiceEMail()!=null && product.getInvoiceEMail().getAddress1() != null ? product.getInvoiceEMail().getAddress1() : "",
											product.getContactTelephone()!=null && product.getContactTelephone().getAddress2()!=null ? product.getContactTelephone().getAddress2(): "",
											billingAddress.getCounty(),
											null, /*county_name*/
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
											
											/*fixed billing address*/
											p_county_f,
											null,//country_f
											p_district_name_f,
											p_village_f,
											p_quarter_f,
											p_street_f,
											p_avenue_f,
											p_site_name_f,
											p_block_name_f,
											p_building_no_f,
											p_flat_no_f,
											p_organization_f,
											p_street_name_f,
											p_avenue_name_f,
											p_location_f,
											p_identity_verified,
											p_old_it_name1,
											p_old_it_name2,
											EFATURA_MNT_PROCESS_ID ,
											order.getEntryUser().getChannel().getDealerCode(),
											order.getEntryUser().getChannel().getSubDealerCode(),
											product.getProductPreferences().getIsNoBill()?"1":"0",
											(customer instanceof CompanyCustomer)?((CompanyCustomer)customer).getOfficeEmployeeCount():null,
											(customer instanceof CompanyCustomer)?((CompanyCustomer)customer).getFieldEmployeeCount():null);
			                        		
				//ABI SCHEMA - TEXTERNAL - NCRM_NCST Update
					sp2Connection  =((JDBCDataAccessObject) productOperationsDAOCommitCycleSP2).getConnection("abi");

				    // Autocommit is off here too, so the NCRM_NCST write waits for the explicit
				    // commit below; updateTableFieldDontCommit does not commit on its own.
				    sp2Connection.setAutoCommit(false);
					((JDBCDataAccessObject) productOperationsDAOCommitCycleSP2).setConnection(sp2Connection);
					
					//Retrieves user name for modification 
					String tableUpdateUserName = null;
					// This user name is recorded as the modifier of the TEXTERNAL row.
					tableUpdateUserName = getUpdateTableUser(order);
					
					// Sets column NCRM_NCST to the CRM customer id found above, in the TEXTERNAL
					// row keyed by the product's external unique id.
					this.productOperationsDAOCommitCycleSP2.updateTableFieldDontCommit("TEXTERNAL", 
							 "NCRM_NCST",  
							 crmNcst+"", 
							 product.getProductExternalDetails().getExternalUniqueId(), 
							 null, null, null, tableUpdateUserName);

					log.debug("Updated TEXTERNAL, NCRM_NCST AS: "+crmNcst);
					
					//Commit Operation
					qdbConnection.commit();
					sp2Connection.commit();	
		    } catch ( SQLException ex ) {
		        log.error("SQLException received @ updateProductSaleUdb ", ex );
		        if (qdbConnection != null) {
		            try {
		                qdbConnection.rollback();
		            } catch ( SQLException e ) {
		                log.debug("SQLException received @ qdb connection updateProductSaleUdb.rollback ", e);
		            }
		        }
		        if (sp2Connection != null) {
		            try {
		            	sp2Connection.rollback();
		            } catch ( SQLException e ) {
		                log.debug("SQLException received @ sp2 connection updateProductSaleUdb.rollback ", e);
		            }
		        }
		        crmOperationsDAO.handleSQLException(ex, "updateProductSaleUdb");
		    } catch (AbiException | RuntimeException ex) {
		        log.error("Exception received @ updateProductSaleUdb ", ex );
		        // sp2Connection is still null if the failure came before the "abi" connection was
		        // opened, which is why each rollback checks for null.
		        if (qdbConnection != null) {
		            try {
		                qdbConnection.rollback();
		            } catch ( SQLException e ) {
		                log.debug("SQLException received @ qdb connection updateProductSaleUdb.rollback ", e);
		            }
		        }
		        if (sp2Connection != null) {
		            try {
		            	sp2Connection.rollback();
		            } catch ( SQLException e ) {
		                log.debug("SQLException received @ sp2 connection updateProductSaleUdb.rollback ", e);
		            }
		        }
		        // The exception is rethrown unchanged after both rollbacks.
		        throw ex;
		    } finally {
		        // Each close has its own try, so a failure closing qdb is logged and sp2 is still
		        // closed.
		        try {
		            if (qdbConnection != null)
		            	qdbConnection.close();
		        } catch (SQLException e) {
		            log.debug("SQLException received @ qdb connection updateProductSaleUdb.close ", e);
		        }
		        try {
		            if (sp2Connection != null)
		            	sp2Connection.close();
		        } catch (SQLException e) {
		            log.debug("SQLException received @ sp2 connection updateProductSaleUdb.close ", e);
		        }
		    }
		} else {
			// Reached when the BSCS contract id is null or 0; id 18 and the GUI description
			// identify this case to the caller.
			AbiException ae = new AbiException();
			ae.setGuiDescription("NewProductSaleUdb.Kontrat Id bo? olamaz!");
			ae.setId(18);
			throw ae;
		}
	
		
	}



	/**
	 * Product type ids 2 and 6 map to PREPAID_PAYMENTTYPE (2), and any other id, for example 1,
	 * maps to POSTPAID_PAYMENTTYPE (1). A null id throws NullPointerException.
	 */
	private Integer getPaymentType(Integer productTypeID) {

		if(productTypeID.equals(2) || 
				productTypeID.equals(6))
			
			return PREPAID_PAYMENTTYPE;
		
		return POSTPAID_PAYMENTTYPE;
	}
	
	
	
}
