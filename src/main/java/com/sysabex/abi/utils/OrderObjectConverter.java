/*
 * Converts an order between two parallel model families: the bo classes under
 * com.sysabex.abi.model.bo and the abi classes under com.sysabex.abi.model. BoOrderToABIOrder
 * copies the order's own fields and turns follow-up date strings into Dates. It then maps the
 * customers through private helpers and rebuilds each product as a concrete subclass before
 * copying its fields. ABIOrderToBoOrder runs the same path in reverse, with the customer copying
 * written inline. The two public rate plan methods handle each product's rate plan, switching
 * threeNumberOpt between a Vector and a String array. Apart from a static logger there is no
 * shared state; each call builds new target objects and passes nested values to the setters as
 * they are.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.FollowUpDate;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.bo.CompanyCustomer;
import com.sysabex.abi.model.bo.Customer;
import com.sysabex.abi.model.bo.PersonalCustomer;
import com.sysabex.abi.model.bo.Product;
import com.sysabex.abi.model.bo.RatePlan;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Has no instance fields, so a single instance can be reused for any number of conversions in
 * either direction; each public method reads only its argument and returns a newly built object.
 */
public class OrderObjectConverter {
	
	/**
	 * Shared by every instance. In this class only convertFollowUpdate writes to it, and only to
	 * log a follow-up date string that failed to parse.
	 */
	private static Logger log = Logger.getLogger("TOM");

	/**
	 * Builds a new abi Order from boOrder in five steps: plain order fields, follow-up dates, the
	 * customer application date override, the customers and then the products. boOrder must not be
	 * null. When it has products, its order type and that type's id must also be non-null, because
	 * the subclass choice for each product reads them. A null product array gives an order whose
	 * products are null.
	 */
	public Order BoOrderToABIOrder(com.sysabex.abi.model.bo.Order boOrder) throws AbiException{
		Order abiOrder = new Order();
		
		abiOrder.setAppliedType(boOrder.getAppliedType());
		abiOrder.setCustomerHighId(boOrder.getCustomerHighId());
		abiOrder.setEntryDate(boOrder.getEntryDate());
		abiOrder.setEntryUser(boOrder.getEntryUser());
		abiOrder.setExchangeType(boOrder.getExchangeType());
		abiOrder.setFlowStatus(boOrder.getFlowStatus());
		abiOrder.setFormNo(boOrder.getFormNo());
		abiOrder.setId(boOrder.getId());
		abiOrder.setModifyDate(boOrder.getModifyDate());
		abiOrder.setModifyUser(boOrder.getModifyUser());
		abiOrder.setOrderPreferences(boOrder.getOrderPreferences());
		abiOrder.setOrderType(boOrder.getOrderType());
		abiOrder.setSalesRep(boOrder.getSalesRep());
		abiOrder.setServicePrice(boOrder.getServicePrice());
		abiOrder.setStatus(boOrder.getStatus());
		abiOrder.setDocuments(boOrder.getDocuments());
		abiOrder.setCustomerApplicationDate(boOrder.getCustomerApplicationDate());
		abiOrder.setExtTransactionInfo(boOrder.getExtTransactionInfo());
		abiOrder.setBackOfficePolicy(boOrder.getBackOfficePolicy());		
		abiOrder.setSubmissionDate(boOrder.getSubmissionDate());
		abiOrder.setInitialRequestDate(boOrder.getInitialRequestDate());
		abiOrder.setCurrentDate(boOrder.getCurrentDate());
		abiOrder.setPortingTime(boOrder.getPortingTime());
		// convertFollowUpdates returns null for a null array and otherwise an array of the same
		// length. Each entry's date string is parsed into a Date, and the override loop below
		// reads those Dates.
		abiOrder.setFollowUpDate(this.convertFollowUpdates(boOrder.getFollowUpDate()));
		abiOrder.setAltSatisId(boOrder.getAltSatisId());
		abiOrder.setSatisId(boOrder.getSatisId());
		abiOrder.setOrderSfaChn(boOrder.getOrderSfaChn());
		
		// A follow-up date with type id 1 and a date value replaces the customer application date copied from
		// boOrder above, so this loop has to run after that copy. When several entries have type
		// 1, the last one in the array wins. The value read here is the Date parsed in
		// convertFollowUpdate, so the conversion on the line above has to come first.
		if(abiOrder.getFollowUpDate() != null){
			FollowUpDate[] fud = abiOrder.getFollowUpDate();
			for (int i = 0; i < fud.length; i++) {
				// Every follow-up entry needs a non-null type id, since longValue() is called on
				// it without a check. For example, if entries 0 and 2 both have type 1 and a
				// parsed date, entry 2's time ends up as the customer application date. An entry
				// whose string failed to parse holds a null value and is skipped.
				if(fud[i].getFollowupDateTypeId().longValue() == 1 && fud[i].getFollowupDateValue() != null){
					// The Timestamp takes the Date's millisecond time. Dates parsed with the
					// seconds-only pattern in convertFollowUpdate always have zero milliseconds.
					abiOrder.setCustomerApplicationDate(new Timestamp(fud[i].getFollowupDateValue().getTime()));
				}
			}
		}
			
			
			
		// A personal customer is stored twice, as the order's personalCustomer and as its generic
		// customer. Later blocks can replace the generic customer but leave personalCustomer as
		// set here.
		if(boOrder.getPersonalCustomer() != null){
			com.sysabex.abi.model.bo.PersonalCustomer boPersCustomer = boOrder.getPersonalCustomer();
			com.sysabex.abi.model.PersonalCustomer abiPersCustomer = this.convertPersonalCustomer(boPersCustomer);
			abiOrder.setPersonalCustomer(abiPersCustomer);
			abiOrder.setCustomer(abiPersCustomer);
		}
			
		// If boOrder carries both a personal and a company customer, the generic customer set here
		// replaces the one set from the personal customer just above. personalCustomer itself is
		// kept.
		if(boOrder.getCompanyCustomer() != null){
			com.sysabex.abi.model.bo.CompanyCustomer boCompCustomer = boOrder.getCompanyCustomer();
			com.sysabex.abi.model.CompanyCustomer abiCompCustomer = this.convertCompanyCustomer(boCompCustomer);
			abiOrder.setCompanyCustomer(abiCompCustomer);
			abiOrder.setCustomer(abiCompCustomer);
		}
			
		// boOrder's generic customer has the highest priority: when it is present it replaces
		// whatever the two blocks above put into customer. The order's personalCustomer and
		// companyCustomer fields are not touched by this block.
		com.sysabex.abi.model.bo.Customer boCustomer = boOrder.getCustomer();
		
		if( boCustomer != null ){
			// Any customer that is not a bo PersonalCustomer is cast to CompanyCustomer. Another
			// Customer subtype would throw ClassCastException here.
			if(boCustomer instanceof PersonalCustomer){
				PersonalCustomer boPersCustomer = (PersonalCustomer) boCustomer;
				com.sysabex.abi.model.PersonalCustomer abiPersCustomer = this.convertPersonalCustomer(boPersCustomer);
				abiOrder.setCustomer(abiPersCustomer);
			}else{
				CompanyCustomer boCompCustomer = (CompanyCustomer) boCustomer;
				com.sysabex.abi.model.CompanyCustomer abiCompCustomer = this.convertCompanyCustomer(boCompCustomer);
				abiOrder.setCustomer(abiCompCustomer);
			}
				
		}
		
		// Both arrays stay null when boOrder has no products, and the null then reaches
		// setProducts at the end. An empty source array gives an empty target array, and the loop
		// does not run.
		Product[] boProductArray = null;
		com.sysabex.abi.model.Product [] abiProductArray = null;
		
		if(boOrder.getProducts() != null){
			boProductArray = boOrder.getProducts();
			abiProductArray = new com.sysabex.abi.model.Product[boOrder.getProducts().length];
		}

  		if(boProductArray != null){
			// Bounded by the target array's length, which was created equal to the source length,
			// so both arrays are indexed in step.
			for(int i = 0; i < abiProductArray.length; i++){	
				// With order type 21 the product subclass comes from the pair of service type and
				// payment type listed below, any other pair becoming PostPaidGsm. For every other order type it comes from the product
				// type alone, and any product type outside 2 to 7 becomes PostPaidGsm.
				if(boOrder.getOrderType().getId().intValue() == 21){
					if(boProductArray[i].getServiceType() == 1 && boProductArray[i].getPaymentType() == 2){
						abiProductArray[i] = new com.sysabex.abi.model.Product();
						abiProductArray[i] = new PrePaidGsm();
					}else if(boProductArray[i].getServiceType() == 1 && boProductArray[i].getPaymentType() == 1){
						abiProductArray[i] = new com.sysabex.abi.model.Product();
						abiProductArray[i] = new PostPaidGsm();
					}else if(boProductArray[i].getServiceType() == 2 && boProductArray[i].getPaymentType() == 1){
						abiProductArray[i] = new com.sysabex.abi.model.Product();
						abiProductArray[i] = new Hsds();
					}else if(boProductArray[i].getServiceType() == 3 && boProductArray[i].getPaymentType() == 1){
						abiProductArray[i] = new GsmPos();
					}else if(boProductArray[i].getServiceType() == 4 && boProductArray[i].getPaymentType() == 1){
						abiProductArray[i] = new PostPaidMbb();
					}else if(boProductArray[i].getServiceType() == 4 && boProductArray[i].getPaymentType() == 2){
						abiProductArray[i] = new PrePaidMbb();
					}else if(boProductArray[i].getServiceType() == 5 && boProductArray[i].getPaymentType() == 1){
						abiProductArray[i] = new PostPaidM2M();
					}else{
						abiProductArray[i] = new PostPaidGsm();
					}
				}else{
					// getProductType() must be non-null on this branch because intValue() is
					// called on it directly. For example, product type 6 gives PrePaidMbb, while 1
					// or 8 falls through to PostPaidGsm.
					if(boProductArray[i].getProductType().intValue() == 2){
						abiProductArray[i] = new com.sysabex.abi.model.Product();
						abiProductArray[i] = new PrePaidGsm();
					}else if(boProductArray[i].getProductType().intValue() == 3){
						abiProductArray[i] = new com.sysabex.abi.model.Product();
						abiProductArray[i] = new Hsds();
					}else if(boProductArray[i].getProductType().intValue() == 4){
						abiProductArray[i] = new com.sysabex.abi.model.Product();
						abiProductArray[i] = new GsmPos();
					}else if(boProductArray[i].getProductType().intValue() == 5){
						abiProductArray[i] = new PostPaidMbb();
					}else if(boProductArray[i].getProductType().intValue() == 6){
						abiProductArray[i] = new PrePaidMbb();
					}else if(boProductArray[i].getProductType().intValue() == 7){
						abiProductArray[i] = new PostPaidM2M();
					}else{
						abiProductArray[i] = new com.sysabex.abi.model.Product();
						abiProductArray[i] = new PostPaidGsm();
					}
				}
				
				// Each guarded copy below runs only when the source value is non-null. A null
				// field in the bo product therefore leaves whatever the freshly built subclass
				// object holds for that field after construction.
				if(boProductArray[i].getAddresses() != null)
					abiProductArray[i].setAddresses(boProductArray[i].getAddresses());
				
				if(boProductArray[i].getBillingAddress() != null)
					abiProductArray[i].setBillingAddress(boProductArray[i].getBillingAddress());
				
				if(boProductArray[i].getCampaign() != null)
					abiProductArray[i].setCampaign(boProductArray[i].getCampaign());
				
				if(boProductArray[i].getContactTelephone() != null)
					abiProductArray[i].setContactTelephone(boProductArray[i].getContactTelephone());
				
				if(boProductArray[i].getDistributorCode() != null)
					abiProductArray[i].setDistributorCode(boProductArray[i].getDistributorCode());
				
				if(boProductArray[i].getDocuments() != null)
					abiProductArray[i].setDocuments(boProductArray[i].getDocuments());
				
				if(boProductArray[i].getEmail() != null)
					abiProductArray[i].setEmail(boProductArray[i].getEmail());
				
				if(boProductArray[i].getEntryDate() != null)
					abiProductArray[i].setEntryDate(boProductArray[i].getEntryDate());
				
				if(boProductArray[i].getEntryUser() != null)
					abiProductArray[i].setEntryUser(boProductArray[i].getEntryUser());
				
				if(boProductArray[i].getEquipment() != null)
					abiProductArray[i].setEquipment(boProductArray[i].getEquipment());
				
				if(boProductArray[i].getFaxno() != null)
					abiProductArray[i].setFaxno(boProductArray[i].getFaxno());
				
				if(boProductArray[i].getFixedBillingAddress() != null)
					abiProductArray[i].setFixedBillingAddress(boProductArray[i].getFixedBillingAddress());
				
				if(boProductArray[i].getFlowStatus() != null)
					abiProductArray[i].setFlowStatus(boProductArray[i].getFlowStatus());
				
				if(boProductArray[i].getGsmno() != null)
					abiProductArray[i].setGsmno(boProductArray[i].getGsmno());
				
				if(boProductArray[i].getId() != null)
					abiProductArray[i].setId(boProductArray[i].getId());
				
				if(boProductArray[i].getInitialCounter() != null)
					abiProductArray[i].setInitialCounter(boProductArray[i].getInitialCounter());
				
				if(boProductArray[i].getInvoiceEMail() != null)
					abiProductArray[i].setInvoiceEMail(boProductArray[i].getInvoiceEMail());
				
				if(boProductArray[i].getMarket() != null)
					abiProductArray[i].setMarket(boProductArray[i].getMarket());
				
				if(boProductArray[i].getModifyDate() != null)
					abiProductArray[i].setModifyDate(boProductArray[i].getModifyDate());
				
				if(boProductArray[i].getModifyUser() != null)
					abiProductArray[i].setModifyUser(boProductArray[i].getModifyUser());
				
				if(boProductArray[i].getParentProductId() != null)
					abiProductArray[i].setParentProductId(boProductArray[i].getParentProductId());
				
				if(boProductArray[i].getProductExternalDetails() != null)
					abiProductArray[i].setProductExternalDetails(boProductArray[i].getProductExternalDetails());
				
				if(boProductArray[i].getProductPreferences() != null)
					abiProductArray[i].setProductPreferences(boProductArray[i].getProductPreferences());
				
				// The rate plan is not passed across as is. It is rebuilt by
				// convertBoToAbiRatePlan, which also turns the String array of three-number
				// options into a Vector.
				if(boProductArray[i].getRatePlan() != null)
					abiProductArray[i].setRatePlan(this.convertBoToAbiRatePlan(boProductArray[i].getRatePlan()));
				
				if(boProductArray[i].getReason() != null)
					abiProductArray[i].setReason(boProductArray[i].getReason());
				
				if(boProductArray[i].getRejectReason() != null)
					abiProductArray[i].setRejectReason(boProductArray[i].getRejectReason());
				
				if(boProductArray[i].getSimCard() != null)
					abiProductArray[i].setSimCard(boProductArray[i].getSimCard());
				
				if(boProductArray[i].getStatus() != null)
					abiProductArray[i].setStatus(boProductArray[i].getStatus());
				
				if(boProductArray[i].getTaxExempt() != null)
					abiProductArray[i].setTaxExempt(boProductArray[i].getTaxExempt());
				
				if(boProductArray[i].getVasService() != null)
					abiProductArray[i].setVasService(boProductArray[i].getVasService());
				
				if(boProductArray[i].getTransferReason() != null)
					abiProductArray[i].setTransferReason(boProductArray[i].getTransferReason());
				
				if(boProductArray[i].getVasCampaign() != null)
					abiProductArray[i].setVasCampaign(boProductArray[i].getVasCampaign());
				
				// A barcode object is copied only when it carries a barcode value. One without a
				// value is dropped and the target keeps its default.
				if(boProductArray[i].getBarCodeInfo() != null && boProductArray[i].getBarCodeInfo().getBarcodeValue() != null)
					abiProductArray[i].setBarCodeInfo(boProductArray[i].getBarCodeInfo());			
				
				// These copies, and the ones through field tracking below, have no null guard, so
				// whatever the source holds, null included, is written onto the product.
				abiProductArray[i].setPaymentType(boProductArray[i].getPaymentType());
				abiProductArray[i].setIsTransferFee(boProductArray[i].getIsTransferFee());
				abiProductArray[i].setServiceType(boProductArray[i].getServiceType());
				
				abiProductArray[i].setProductMarketingData(boProductArray[i].getProductMarketingData());
				abiProductArray[i].setProductProperty(boProductArray[i].getProductProperty());
				abiProductArray[i].setFuzzyMatching(boProductArray[i].getFuzzyMatching());
				
				abiProductArray[i].setDonorOperator(boProductArray[i].getDonorOperator());
				abiProductArray[i].setReceipentOperator(boProductArray[i].getReceipentOperator());
				
				abiProductArray[i].setFieldTracking(boProductArray[i].getFieldTracking());
				
			}
		}
		// Called even when there were no products, so the abi order then gets a null product array
		// rather than an empty one.
		abiOrder.setProducts(abiProductArray);
		
		return abiOrder;
		
	}
	
	/**
	 * Maps a bo follow-up date array to an abi one of the same length and order, entry by entry,
	 * through convertFollowUpdate. A null source gives null and an empty source gives an empty
	 * array.
	 */
	private FollowUpDate[] convertFollowUpdates(com.sysabex.abi.model.bo.FollowUpDate[] source) {
		
		if (source != null) {
			FollowUpDate[] targetArray = new FollowUpDate[source.length];
			
			for (int i=0; i<source.length; i++) {
				com.sysabex.abi.model.bo.FollowUpDate sourceDate = source[i];
				// Source entries must not be null, because convertFollowUpdate reads their getters
				// without a check.
				targetArray[i] = convertFollowUpdate(sourceDate);
			}
			
			return targetArray;
		} else {
			return null;
		}
	}
	
	/**
	 * Copies a single follow-up date. The id, status, type id, order id and product id are copied
	 * as they are, and the string value is parsed into a Date. A value that is null, empty or
	 * unparseable leaves the target's value unset, and the conversion still returns a target.
	 */
	private FollowUpDate convertFollowUpdate(com.sysabex.abi.model.bo.FollowUpDate sourceDate) {

		// The formatter is created per call, so no SimpleDateFormat instance is shared between
		// calls; that class is not thread-safe. The pattern expects a four-digit year, month, day,
		// a literal T, then hours, minutes and seconds. It is read in the JVM's default time zone.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		FollowUpDate t = new FollowUpDate();
		
		t.setFollowupDateId(sourceDate.getFollowupDateId());
		t.setFollowupDateStatus(sourceDate.getFollowupDateStatus());
		t.setFollowupDateTypeId(sourceDate.getFollowupDateTypeId());
		t.setOrderId(sourceDate.getOrderId());
		t.setProductId(sourceDate.getProductId());
		try {
			String followupDateValue = sourceDate.getFollowupDateValue();
			// Null and empty strings skip parsing and raise no error, so the target's date stays
			// unset without anything being logged.
			if (followupDateValue != null && !"".equals(followupDateValue)) {
				// DateFormat.parse(String) needs only a prefix to match the pattern. Trailing text
				// such as fractional seconds is ignored. The formatter is lenient by default, so
				// out-of-range fields roll over; for example, a month of 13 moves into the next
				// year.
				t.setFollowupDateValue( df.parse(followupDateValue) );
			}
		} catch (ParseException e) {
			log.error(e);
		}

		return t;
	}
	
	/**
	 * Builds a new abi CompanyCustomer from the bo one, which must be non-null. Most fields are
	 * copied directly. The tax number and telephone are filtered first. The authorized and contact
	 * persons are rebuilt field by field as new abi PersonalCustomer objects.
	 */
	private com.sysabex.abi.model.CompanyCustomer convertCompanyCustomer(CompanyCustomer boCompCustomer) {
		com.sysabex.abi.model.CompanyCustomer abiCompCustomer = new com.sysabex.abi.model.CompanyCustomer();
		abiCompCustomer.setAddresses(boCompCustomer.getAddresses());
		abiCompCustomer.setEmail(boCompCustomer.getEmail());
		abiCompCustomer.setEntryUser(boCompCustomer.getEntryUser());
		abiCompCustomer.setFax(boCompCustomer.getFax());
		abiCompCustomer.setGsm(boCompCustomer.getGsm());
		abiCompCustomer.setId(boCompCustomer.getId());
		abiCompCustomer.setModifyDate(boCompCustomer.getModifyDate());
		abiCompCustomer.setModifyUser(boCompCustomer.getModifyUser());
		abiCompCustomer.setTaxExempt(boCompCustomer.getTaxExempt());
		
		// Only the exact, case-sensitive string NA is held back, so the abi tax number keeps its
		// constructor default. A null tax number is not equal to NA and is passed through as null.
		if (!"NA".equals(boCompCustomer.getTaxNo())) {
			abiCompCustomer.setTaxNo(boCompCustomer.getTaxNo());
		}
		abiCompCustomer.setTaxOffice(boCompCustomer.getTaxOffice());
		// The telephone is copied only when it exists and its address1 is neither null nor empty.
		// Otherwise the abi customer keeps its default telephone.
		if (boCompCustomer.getTelephone() != null && boCompCustomer.getTelephone().getAddress1() != null && !"".equals(boCompCustomer.getTelephone().getAddress1())) {
			abiCompCustomer.setTelephone(boCompCustomer.getTelephone());
		}
		abiCompCustomer.setAddresses(boCompCustomer.getAddresses());
		abiCompCustomer.setBranchCount(boCompCustomer.getBranchCount());
		abiCompCustomer.setCompanyName(boCompCustomer.getCompanyName());
		abiCompCustomer.setEmployeeCount(boCompCustomer.getEmployeeCount());
		abiCompCustomer.setRegistrationNo(boCompCustomer.getRegistrationNo());
		abiCompCustomer.setRegistrationOffice(boCompCustomer.getRegistrationOffice());
		abiCompCustomer.setTradeArea(boCompCustomer.getTradeArea());
		abiCompCustomer.setAddresses(boCompCustomer.getAddresses());
		
		abiCompCustomer.setCustomerMarketingData(boCompCustomer.getCustomerMarketingData());
		abiCompCustomer.setOfficeEmployeeCount(boCompCustomer.getOfficeEmployeeCount());
		abiCompCustomer.setFieldEmployeeCount(boCompCustomer.getFieldEmployeeCount());
		abiCompCustomer.setSahisSirket(boCompCustomer.getSahisSirket());

		// The authorized person gets the same field set that convertPersonalCustomer copies,
		// except for customer marketing data and the previous-name correction customer, which are
		// not carried for this nested person.
		if(boCompCustomer.getAuthorizedPerson() != null){
			com.sysabex.abi.model.PersonalCustomer abiAuthPersCustomer = new com.sysabex.abi.model.PersonalCustomer();
			PersonalCustomer boAuthPersCustomer = boCompCustomer.getAuthorizedPerson();
			abiAuthPersCustomer.setAddresses(boAuthPersCustomer.getAddresses());
			abiAuthPersCustomer.setEmail(boAuthPersCustomer.getEmail());
			abiAuthPersCustomer.setEntryUser(boAuthPersCustomer.getEntryUser());
			abiAuthPersCustomer.setFax(boAuthPersCustomer.getFax());
			abiAuthPersCustomer.setGsm(boAuthPersCustomer.getGsm());
			abiAuthPersCustomer.setId(boAuthPersCustomer.getId());
			abiAuthPersCustomer.setModifyDate(boAuthPersCustomer.getModifyDate());
			abiAuthPersCustomer.setModifyUser(boAuthPersCustomer.getModifyUser());
			abiAuthPersCustomer.setTaxExempt(boAuthPersCustomer.getTaxExempt());
			abiAuthPersCustomer.setTaxNo(boAuthPersCustomer.getTaxNo());
			abiAuthPersCustomer.setTaxOffice(boAuthPersCustomer.getTaxOffice());
			abiAuthPersCustomer.setTelephone(boAuthPersCustomer.getTelephone());
			abiAuthPersCustomer.setAddresses(boAuthPersCustomer.getAddresses());
			abiAuthPersCustomer.setFirstName(boAuthPersCustomer.getFirstName());
			abiAuthPersCustomer.setLastName(boAuthPersCustomer.getLastName());
			abiAuthPersCustomer.setSecondName(boAuthPersCustomer.getSecondName());
			abiAuthPersCustomer.setProfession(boAuthPersCustomer.getProfession());
			abiAuthPersCustomer.setIdInfo(boAuthPersCustomer.getIdInfo());
			
			// The citizen number is written onto the abi side's idInfo only when idInfo exists and
			// the number is neither null nor -1. In that case abiAuthPersCustomer.getIdInfo() must
			// be non-null.
			if( boAuthPersCustomer.getIdInfo() != null && boAuthPersCustomer.getIdInfo().getTcCitizenNo() != null && boAuthPersCustomer.getIdInfo().getTcCitizenNo() != -1 ){
				abiAuthPersCustomer.getIdInfo().setTcCitizenNo(boAuthPersCustomer.getIdInfo().getTcCitizenNo());
			}
			
			abiAuthPersCustomer.setTitle(boAuthPersCustomer.getTitle());
			abiAuthPersCustomer.setEducation(boAuthPersCustomer.getEducation());
			abiCompCustomer.setAuthorizedPerson(abiAuthPersCustomer);
		}

		// Built the same way as the authorized person above, with the same field set and the same
		// citizen number condition. It is stored as the company's contact person.
		if(boCompCustomer.getContactPerson() != null){
			com.sysabex.abi.model.PersonalCustomer abiContPersCustomer = new com.sysabex.abi.model.PersonalCustomer();
			PersonalCustomer boContPersCustomer = boCompCustomer.getContactPerson();
			abiContPersCustomer.setAddresses(boContPersCustomer.getAddresses());
			abiContPersCustomer.setEmail(boContPersCustomer.getEmail());
			abiContPersCustomer.setEntryUser(boContPersCustomer.getEntryUser());
			abiContPersCustomer.setFax(boContPersCustomer.getFax());
			abiContPersCustomer.setGsm(boContPersCustomer.getGsm());
			abiContPersCustomer.setId(boContPersCustomer.getId());
			abiContPersCustomer.setModifyDate(boContPersCustomer.getModifyDate());
			abiContPersCustomer.setModifyUser(boContPersCustomer.getModifyUser());
			abiContPersCustomer.setTaxExempt(boContPersCustomer.getTaxExempt());
			abiContPersCustomer.setTaxNo(boContPersCustomer.getTaxNo());
			abiContPersCustomer.setTaxOffice(boContPersCustomer.getTaxOffice());
			abiContPersCustomer.setTelephone(boContPersCustomer.getTelephone());
			abiContPersCustomer.setAddresses(boContPersCustomer.getAddresses());
			abiContPersCustomer.setFirstName(boContPersCustomer.getFirstName());
			abiContPersCustomer.setLastName(boContPersCustomer.getLastName());
			abiContPersCustomer.setSecondName(boContPersCustomer.getSecondName());
			abiContPersCustomer.setProfession(boContPersCustomer.getProfession());
			abiContPersCustomer.setIdInfo(boContPersCustomer.getIdInfo());
			
			if( boContPersCustomer.getIdInfo() != null && boContPersCustomer.getIdInfo().getTcCitizenNo() != null && boContPersCustomer.getIdInfo().getTcCitizenNo() != -1 ){
				abiContPersCustomer.getIdInfo().setTcCitizenNo(boContPersCustomer.getIdInfo().getTcCitizenNo());
			}
		
			abiContPersCustomer.setTitle(boContPersCustomer.getTitle());
			abiContPersCustomer.setEducation(boContPersCustomer.getEducation());
			abiCompCustomer.setContactPerson(abiContPersCustomer);
		}
		
		return abiCompCustomer;
	}

	
	/**
	 * Builds a new abi PersonalCustomer from a non-null bo one. It copies contact, identity and
	 * marketing fields and applies the citizen number condition. Previous first and last names
	 * become a correction customer.
	 */
	private com.sysabex.abi.model.PersonalCustomer convertPersonalCustomer(PersonalCustomer boPersCustomer) {
		com.sysabex.abi.model.PersonalCustomer abiPersCustomer = new com.sysabex.abi.model.PersonalCustomer();
		// Always created, but attached to the result only when at least one previous name is
		// present. With neither name present, the result's correction customer stays at its
		// default.
		com.sysabex.abi.model.PersonalCustomer abiCorrectionCustomer = new com.sysabex.abi.model.PersonalCustomer();
		
		abiPersCustomer.setAddresses(boPersCustomer.getAddresses());
		abiPersCustomer.setEmail(boPersCustomer.getEmail());
		abiPersCustomer.setEntryUser(boPersCustomer.getEntryUser());
		abiPersCustomer.setFax(boPersCustomer.getFax());
		abiPersCustomer.setGsm(boPersCustomer.getGsm());
		abiPersCustomer.setId(boPersCustomer.getId());
		abiPersCustomer.setModifyDate(boPersCustomer.getModifyDate());
		abiPersCustomer.setModifyUser(boPersCustomer.getModifyUser());
		abiPersCustomer.setTaxExempt(boPersCustomer.getTaxExempt());
		abiPersCustomer.setTaxNo(boPersCustomer.getTaxNo());
		abiPersCustomer.setTaxOffice(boPersCustomer.getTaxOffice());
		abiPersCustomer.setTelephone(boPersCustomer.getTelephone());
		abiPersCustomer.setAddresses(boPersCustomer.getAddresses());
		abiPersCustomer.setFirstName(boPersCustomer.getFirstName());
		abiPersCustomer.setLastName(boPersCustomer.getLastName());
		
		abiPersCustomer.setSecondName(boPersCustomer.getSecondName());
		abiPersCustomer.setProfession(boPersCustomer.getProfession());
		
		abiPersCustomer.setIdInfo(boPersCustomer.getIdInfo());
		
		// Same condition as for the company's nested persons: a null idInfo, a null citizen number
		// or -1 skips this write.
		if(boPersCustomer.getIdInfo() != null && boPersCustomer.getIdInfo().getTcCitizenNo() != null && boPersCustomer.getIdInfo().getTcCitizenNo() != -1 ){
			abiPersCustomer.getIdInfo().setTcCitizenNo(boPersCustomer.getIdInfo().getTcCitizenNo());
		}
		
		abiPersCustomer.setTitle(boPersCustomer.getTitle());
		abiPersCustomer.setEducation(boPersCustomer.getEducation());
		
		abiPersCustomer.setCustomerMarketingData(boPersCustomer.getCustomerMarketingData());
		
		// A non-empty previous first name becomes the correction customer's first name.
		// ABIOrderToBoOrder reads it back as previousName.
		if (boPersCustomer.getPreviousName() != null && !"".equals(boPersCustomer.getPreviousName())) {
			abiCorrectionCustomer.setFirstName(boPersCustomer.getPreviousName());
			abiPersCustomer.setCorrectionCustomer(abiCorrectionCustomer);
		}

		// Reuses the same correction object as the block above. When both previous names are
		// present, one correction customer holds both. When only the last name is present, its
		// first name stays at the default.
		if (boPersCustomer.getPreviousLastName() != null && !"".equals(boPersCustomer.getPreviousLastName())) {
			abiCorrectionCustomer.setLastName(boPersCustomer.getPreviousLastName());
			abiPersCustomer.setCorrectionCustomer(abiCorrectionCustomer);
		}
		
		return abiPersCustomer;
	}
	
	
/*	-------------------------- ABI TO BO CONVERTER ----------------------------- 	*/	
	
	public com.sysabex.abi.model.bo.Order ABIOrderToBoOrder(Order abiorder) throws AbiException{
		// Builds a new bo Order from abiorder, which must be non-null, in the same order as
		// BoOrderToABIOrder. Customers are copied inline instead of through helpers, so the NA tax
		// number check, the telephone filter and the citizen number condition do not apply in this
		// direction. Product subclass choice reads the order type from boOrder, so the copy of the
		// order type has to come first.
		com.sysabex.abi.model.bo.Order boOrder = new com.sysabex.abi.model.bo.Order();
		
		boOrder.setAppliedType(abiorder.getAppliedType());
		boOrder.setCustomerHighId(abiorder.getCustomerHighId());
		boOrder.setEntryDate(abiorder.getEntryDate());
		boOrder.setEntryUser(abiorder.getEntryUser());
		boOrder.setExchangeType(abiorder.getExchangeType());
		boOrder.setFlowStatus(abiorder.getFlowStatus());
		boOrder.setFormNo(abiorder.getFormNo());
		boOrder.setId(abiorder.getId());
		boOrder.setModifyDate(abiorder.getModifyDate());
		boOrder.setModifyUser(abiorder.getModifyUser());
		boOrder.setOrderPreferences(abiorder.getOrderPreferences());
		boOrder.setOrderType(abiorder.getOrderType());
		boOrder.setSalesRep(abiorder.getSalesRep());
		boOrder.setServicePrice(abiorder.getServicePrice());
		boOrder.setStatus(abiorder.getStatus());
		boOrder.setDocuments(abiorder.getDocuments());
		// Document control is copied only in this direction; BoOrderToABIOrder does not set it.
		boOrder.setDocumentControl(abiorder.getDocumentControl());
		boOrder.setCustomerApplicationDate(abiorder.getCustomerApplicationDate());
		boOrder.setExtTransactionInfo(abiorder.getExtTransactionInfo());
		boOrder.setBackOfficePolicy(abiorder.getBackOfficePolicy());		
		boOrder.setSubmissionDate(abiorder.getSubmissionDate());
		boOrder.setInitialRequestDate(abiorder.getInitialRequestDate());
		boOrder.setCurrentDate(abiorder.getCurrentDate());
		boOrder.setPortingTime(abiorder.getPortingTime());
		
		boOrder.setAltSatisId(abiorder.getAltSatisId());
		boOrder.setSatisId(abiorder.getSatisId());
		// Follow-up dates are not copied onto the bo order. They are used only by the loop below
		// to override the customer application date.
		boOrder.setOrderSfaChn(abiorder.getOrderSfaChn());
		
		
		// A follow-up date with type id 1 and a date value overrides the customer application date copied above,
		// and the last match wins. The abi FollowUpDate already holds a Date, so no parsing is
		// done here.
		if(abiorder.getFollowUpDate() != null){
			FollowUpDate[] fud = abiorder.getFollowUpDate();
			for (int i = 0; i < fud.length; i++) {
				// The type id must be non-null here as well. The value is already a Date, so an
				// entry whose string failed to parse earlier in BoOrderToABIOrder is null and is
				// skipped.
				if(fud[i].getFollowupDateTypeId().longValue() == 1 && fud[i].getFollowupDateValue() != null){
					boOrder.setCustomerApplicationDate(new Timestamp(fud[i].getFollowupDateValue().getTime()));
				}
			}
		}
				
			
		// The personal customer is copied field by field into a new bo PersonalCustomer, and
		// idInfo is passed across without the citizen number check used in
		// convertPersonalCustomer. Only boOrder's personalCustomer is set; its generic customer is
		// not set anywhere in this method.
		if(abiorder.getPersonalCustomer() != null){
			com.sysabex.abi.model.bo.PersonalCustomer boPersCustomer = new PersonalCustomer();
			com.sysabex.abi.model.PersonalCustomer abiPersCustomer = abiorder.getPersonalCustomer();
			boPersCustomer.setAddresses(abiPersCustomer.getAddresses());
			boPersCustomer.setEmail(abiPersCustomer.getEmail());
			boPersCustomer.setEntryUser(abiPersCustomer.getEntryUser());
			boPersCustomer.setFax(abiPersCustomer.getFax());
			boPersCustomer.setGsm(abiPersCustomer.getGsm());
			boPersCustomer.setId(abiPersCustomer.getId());
			boPersCustomer.setModifyDate(abiPersCustomer.getModifyDate());
			boPersCustomer.setModifyUser(abiPersCustomer.getModifyUser());
			boPersCustomer.setTaxExempt(abiPersCustomer.getTaxExempt());
			boPersCustomer.setTaxNo(abiPersCustomer.getTaxNo());
			boPersCustomer.setTaxOffice(abiPersCustomer.getTaxOffice());
			boPersCustomer.setTelephone(abiPersCustomer.getTelephone());
			boPersCustomer.setAddresses(abiPersCustomer.getAddresses());
			boPersCustomer.setFirstName(abiPersCustomer.getFirstName());
			boPersCustomer.setLastName(abiPersCustomer.getLastName());
			boPersCustomer.setSecondName(abiPersCustomer.getSecondName());
			boPersCustomer.setProfession(abiPersCustomer.getProfession());
			boPersCustomer.setIdInfo(abiPersCustomer.getIdInfo());
			boPersCustomer.setTitle(abiPersCustomer.getTitle());
			boPersCustomer.setEducation(abiPersCustomer.getEducation());
			// The correction customer's first and last names map back to previousName and
			// previousLastName. Each is copied only when the correction customer exists and that
			// name is non-null, so the bo defaults stay otherwise.
			if (abiPersCustomer.getCorrectionCustomer() != null && abiPersCustomer.getCorrectionCustomer().getFirstName() != null)
				boPersCustomer.setPreviousName(abiPersCustomer.getCorrectionCustomer().getFirstName());
			if (abiPersCustomer.getCorrectionCustomer() != null && abiPersCustomer.getCorrectionCustomer().getLastName() != null)
				boPersCustomer.setPreviousLastName(abiPersCustomer.getCorrectionCustomer().getLastName());
			boPersCustomer.setCustomerMarketingData(abiPersCustomer.getCustomerMarketingData());
			boOrder.setPersonalCustomer(boPersCustomer);
		}
			
		// The company customer's tax number and telephone are copied as they are, with none of the
		// filtering applied in convertCompanyCustomer. Its nested persons are rebuilt below
		// without customer marketing data or previous names.
		if(abiorder.getCompanyCustomer() != null){
			com.sysabex.abi.model.bo.CompanyCustomer boCompCustomer = new CompanyCustomer();
			com.sysabex.abi.model.CompanyCustomer abiCompCustomer = abiorder.getCompanyCustomer();
			boCompCustomer.setAddresses(abiCompCustomer.getAddresses());
			boCompCustomer.setEmail(abiCompCustomer.getEmail());
			boCompCustomer.setEntryUser(abiCompCustomer.getEntryUser());
			boCompCustomer.setFax(abiCompCustomer.getFax());
			boCompCustomer.setGsm(abiCompCustomer.getGsm());
			boCompCustomer.setId(abiCompCustomer.getId());
			boCompCustomer.setModifyDate(abiCompCustomer.getModifyDate());
			boCompCustomer.setModifyUser(abiCompCustomer.getModifyUser());
			boCompCustomer.setTaxExempt(abiCompCustomer.getTaxExempt());
			boCompCustomer.setTaxNo(abiCompCustomer.getTaxNo());
			boCompCustomer.setTaxOffice(abiCompCustomer.getTaxOffice());
			boCompCustomer.setTelephone(abiCompCustomer.getTelephone());
			boCompCustomer.setAddresses(abiCompCustomer.getAddresses());
			boCompCustomer.setBranchCount(abiCompCustomer.getBranchCount());
			boCompCustomer.setCompanyName(abiCompCustomer.getCompanyName());
			boCompCustomer.setEmployeeCount(abiCompCustomer.getEmployeeCount());
			boCompCustomer.setRegistrationNo(abiCompCustomer.getRegistrationNo());
			boCompCustomer.setRegistrationOffice(abiCompCustomer.getRegistrationOffice());
			boCompCustomer.setTradeArea(abiCompCustomer.getTradeArea());
			boCompCustomer.setAddresses(abiCompCustomer.getAddresses());
			boCompCustomer.setCustomerMarketingData(abiCompCustomer.getCustomerMarketingData());
			boCompCustomer.setOfficeEmployeeCount(abiCompCustomer.getOfficeEmployeeCount());
			boCompCustomer.setFieldEmployeeCount(abiCompCustomer.getFieldEmployeeCount());
			boCompCustomer.setSahisSirket(abiCompCustomer.getSahisSirket());
			
			// The authorized person becomes a new bo PersonalCustomer with the same field list as
			// the contact person below.
			if(abiCompCustomer.getAuthorizedPerson() != null){
				com.sysabex.abi.model.PersonalCustomer abiAuthPersCustomer = abiCompCustomer.getAuthorizedPerson();
				PersonalCustomer boAuthPersCustomer = new PersonalCustomer();
				boAuthPersCustomer.setAddresses(abiAuthPersCustomer.getAddresses());
				boAuthPersCustomer.setEmail(abiAuthPersCustomer.getEmail());
				boAuthPersCustomer.setEntryUser(abiAuthPersCustomer.getEntryUser());
				boAuthPersCustomer.setFax(abiAuthPersCustomer.getFax());
				boAuthPersCustomer.setGsm(abiAuthPersCustomer.getGsm());
				boAuthPersCustomer.setId(abiAuthPersCustomer.getId());
				boAuthPersCustomer.setModifyDate(abiAuthPersCustomer.getModifyDate());
				boAuthPersCustomer.setModifyUser(abiAuthPersCustomer.getModifyUser());
				boAuthPersCustomer.setTaxExempt(abiAuthPersCustomer.getTaxExempt());
				boAuthPersCustomer.setTaxNo(abiAuthPersCustomer.getTaxNo());
				boAuthPersCustomer.setTaxOffice(abiAuthPersCustomer.getTaxOffice());
				boAuthPersCustomer.setTelephone(abiAuthPersCustomer.getTelephone());
				boAuthPersCustomer.setAddresses(abiAuthPersCustomer.getAddresses());
				boAuthPersCustomer.setFirstName(abiAuthPersCustomer.getFirstName());
				boAuthPersCustomer.setLastName(abiAuthPersCustomer.getLastName());
				boAuthPersCustomer.setSecondName(abiAuthPersCustomer.getSecondName());
				boAuthPersCustomer.setProfession(abiAuthPersCustomer.getProfession());
				boAuthPersCustomer.setIdInfo(abiAuthPersCustomer.getIdInfo());
				boAuthPersCustomer.setTitle(abiAuthPersCustomer.getTitle());
				boAuthPersCustomer.setEducation(abiAuthPersCustomer.getEducation());
				boCompCustomer.setAuthorizedPerson(boAuthPersCustomer);
			}
	
			if(abiCompCustomer.getContactPerson() != null){
				com.sysabex.abi.model.PersonalCustomer abiContPersCustomer = abiCompCustomer.getContactPerson();
				PersonalCustomer boContPersCustomer = new PersonalCustomer();
				boContPersCustomer.setAddresses(abiContPersCustomer.getAddresses());
				boContPersCustomer.setEmail(abiContPersCustomer.getEmail());
				boContPersCustomer.setEntryUser(abiContPersCustomer.getEntryUser());
				boContPersCustomer.setFax(abiContPersCustomer.getFax());
				boContPersCustomer.setGsm(abiContPersCustomer.getGsm());
				boContPersCustomer.setId(abiContPersCustomer.getId());
				boContPersCustomer.setModifyDate(abiContPersCustomer.getModifyDate());
				boContPersCustomer.setModifyUser(abiContPersCustomer.getModifyUser());
				boContPersCustomer.setTaxExempt(abiContPersCustomer.getTaxExempt());
				boContPersCustomer.setTaxNo(abiContPersCustomer.getTaxNo());
				boContPersCustomer.setTaxOffice(abiContPersCustomer.getTaxOffice());
				boContPersCustomer.setTelephone(abiContPersCustomer.getTelephone());
				boContPersCustomer.setAddresses(abiContPersCustomer.getAddresses());
				boContPersCustomer.setFirstName(abiContPersCustomer.getFirstName());
				boContPersCustomer.setLastName(abiContPersCustomer.getLastName());
				boContPersCustomer.setSecondName(abiContPersCustomer.getSecondName());
				boContPersCustomer.setProfession(abiContPersCustomer.getProfession());
				boContPersCustomer.setIdInfo(abiContPersCustomer.getIdInfo());
				boContPersCustomer.setTitle(abiContPersCustomer.getTitle());
				boContPersCustomer.setEducation(abiContPersCustomer.getEducation());
				boCompCustomer.setContactPerson(boContPersCustomer);
			}
			boOrder.setCompanyCustomer(boCompCustomer);
				
		}
			
		// When abiorder has a generic customer, it is converted into boOrder's personalCustomer or
		// companyCustomer field and replaces whatever the blocks above put there. For example, an
		// order whose personalCustomer and customer are both set ends with the version built from
		// customer.
		com.sysabex.abi.model.Customer abiCustomer = new com.sysabex.abi.model.Customer();
		abiCustomer = abiorder.getCustomer();
		if( abiCustomer != null ){
			// Anything that is not an abi PersonalCustomer is cast to the abi CompanyCustomer;
			// another Customer subtype would throw ClassCastException.
			if(abiCustomer instanceof com.sysabex.abi.model.PersonalCustomer){
				PersonalCustomer boPersCustomer = new PersonalCustomer();
				com.sysabex.abi.model.PersonalCustomer abiPersCustomer = (com.sysabex.abi.model.PersonalCustomer) abiCustomer;
				boPersCustomer.setAddresses(abiPersCustomer.getAddresses());
				boPersCustomer.setEmail(abiPersCustomer.getEmail());
				boPersCustomer.setEntryUser(abiPersCustomer.getEntryUser());
				boPersCustomer.setFax(abiPersCustomer.getFax());
				boPersCustomer.setGsm(abiPersCustomer.getGsm());
				boPersCustomer.setId(abiPersCustomer.getId());
				boPersCustomer.setModifyDate(abiPersCustomer.getModifyDate());
				boPersCustomer.setModifyUser(abiPersCustomer.getModifyUser());
				boPersCustomer.setTaxExempt(abiPersCustomer.getTaxExempt());
				boPersCustomer.setTaxNo(abiPersCustomer.getTaxNo());
				boPersCustomer.setTaxOffice(abiPersCustomer.getTaxOffice());
				boPersCustomer.setTelephone(abiPersCustomer.getTelephone());
				boPersCustomer.setAddresses(abiPersCustomer.getAddresses());
				boPersCustomer.setFirstName(abiPersCustomer.getFirstName());
				boPersCustomer.setLastName(abiPersCustomer.getLastName());
				boPersCustomer.setSecondName(abiPersCustomer.getSecondName());
				boPersCustomer.setProfession(abiPersCustomer.getProfession());
				boPersCustomer.setIdInfo(abiPersCustomer.getIdInfo());
				boPersCustomer.setTitle(abiPersCustomer.getTitle());
				boPersCustomer.setEducation(abiPersCustomer.getEducation());
				// Unlike the nested persons of a company, this personal customer also keeps its
				// marketing data and, below, its previous names.
				boPersCustomer.setCustomerMarketingData(abiPersCustomer.getCustomerMarketingData());
				if (abiPersCustomer.getCorrectionCustomer() != null && abiPersCustomer.getCorrectionCustomer().getFirstName() != null)
					boPersCustomer.setPreviousName(abiPersCustomer.getCorrectionCustomer().getFirstName());
				if (abiPersCustomer.getCorrectionCustomer() != null && abiPersCustomer.getCorrectionCustomer().getLastName() != null)
					boPersCustomer.setPreviousLastName(abiPersCustomer.getCorrectionCustomer().getLastName());				
				boOrder.setPersonalCustomer(boPersCustomer);
			}else{
				com.sysabex.abi.model.bo.CompanyCustomer boCompCustomer = new CompanyCustomer();
				com.sysabex.abi.model.CompanyCustomer abiCompCustomer = (com.sysabex.abi.model.CompanyCustomer) abiCustomer;
				boCompCustomer.setAddresses(abiCompCustomer.getAddresses());
				boCompCustomer.setEmail(abiCompCustomer.getEmail());
				boCompCustomer.setEntryUser(abiCompCustomer.getEntryUser());
				boCompCustomer.setFax(abiCompCustomer.getFax());
				boCompCustomer.setGsm(abiCompCustomer.getGsm());
				boCompCustomer.setId(abiCompCustomer.getId());
				boCompCustomer.setModifyDate(abiCompCustomer.getModifyDate());
				boCompCustomer.setModifyUser(abiCompCustomer.getModifyUser());
				boCompCustomer.setTaxExempt(abiCompCustomer.getTaxExempt());
				boCompCustomer.setTaxNo(abiCompCustomer.getTaxNo());
				boCompCustomer.setTaxOffice(abiCompCustomer.getTaxOffice());
				boCompCustomer.setTelephone(abiCompCustomer.getTelephone());
				boCompCustomer.setAddresses(abiCompCustomer.getAddresses());
				boCompCustomer.setBranchCount(abiCompCustomer.getBranchCount());
				boCompCustomer.setCompanyName(abiCompCustomer.getCompanyName());
				boCompCustomer.setEmployeeCount(abiCompCustomer.getEmployeeCount());
				boCompCustomer.setRegistrationNo(abiCompCustomer.getRegistrationNo());
				boCompCustomer.setRegistrationOffice(abiCompCustomer.getRegistrationOffice());
				boCompCustomer.setTradeArea(abiCompCustomer.getTradeArea());
				boCompCustomer.setAddresses(abiCompCustomer.getAddresses());
				boCompCustomer.setCustomerMarketingData(abiCompCustomer.getCustomerMarketingData());
				boCompCustomer.setOfficeEmployeeCount(abiCompCustomer.getOfficeEmployeeCount());
				boCompCustomer.setFieldEmployeeCount(abiCompCustomer.getFieldEmployeeCount());
				boCompCustomer.setSahisSirket(abiCompCustomer.getSahisSirket());
				
				if(abiCompCustomer.getAuthorizedPerson() != null){
					com.sysabex.abi.model.PersonalCustomer abiAuthPersCustomer = abiCompCustomer.getAuthorizedPerson();
					PersonalCustomer boAuthPersCustomer = new PersonalCustomer();
					boAuthPersCustomer.setAddresses(abiAuthPersCustomer.getAddresses());
					boAuthPersCustomer.setEmail(abiAuthPersCustomer.getEmail());
					boAuthPersCustomer.setEntryUser(abiAuthPersCustomer.getEntryUser());
					boAuthPersCustomer.setFax(abiAuthPersCustomer.getFax());
					boAuthPersCustomer.setGsm(abiAuthPersCustomer.getGsm());
					boAuthPersCustomer.setId(abiAuthPersCustomer.getId());
					boAuthPersCustomer.setModifyDate(abiAuthPersCustomer.getModifyDate());
					boAuthPersCustomer.setModifyUser(abiAuthPersCustomer.getModifyUser());
					boAuthPersCustomer.setTaxExempt(abiAuthPersCustomer.getTaxExempt());
					boAuthPersCustomer.setTaxNo(abiAuthPersCustomer.getTaxNo());
					boAuthPersCustomer.setTaxOffice(abiAuthPersCustomer.getTaxOffice());
					boAuthPersCustomer.setTelephone(abiAuthPersCustomer.getTelephone());
					boAuthPersCustomer.setAddresses(abiAuthPersCustomer.getAddresses());
					boAuthPersCustomer.setFirstName(abiAuthPersCustomer.getFirstName());
					boAuthPersCustomer.setLastName(abiAuthPersCustomer.getLastName());
					boAuthPersCustomer.setSecondName(abiAuthPersCustomer.getSecondName());
					boAuthPersCustomer.setProfession(abiAuthPersCustomer.getProfession());
					boAuthPersCustomer.setIdInfo(abiAuthPersCustomer.getIdInfo());
					boAuthPersCustomer.setTitle(abiAuthPersCustomer.getTitle());
					boAuthPersCustomer.setEducation(abiAuthPersCustomer.getEducation());
					boCompCustomer.setAuthorizedPerson(boAuthPersCustomer);
				}
		
				if(abiCompCustomer.getContactPerson() != null){
					com.sysabex.abi.model.PersonalCustomer abiContPersCustomer = abiCompCustomer.getContactPerson();
					PersonalCustomer boContPersCustomer = new PersonalCustomer();
					boContPersCustomer.setAddresses(abiContPersCustomer.getAddresses());
					boContPersCustomer.setEmail(abiContPersCustomer.getEmail());
					boContPersCustomer.setEntryUser(abiContPersCustomer.getEntryUser());
					boContPersCustomer.setFax(abiContPersCustomer.getFax());
					boContPersCustomer.setGsm(abiContPersCustomer.getGsm());
					boContPersCustomer.setId(abiContPersCustomer.getId());
					boContPersCustomer.setModifyDate(abiContPersCustomer.getModifyDate());
					boContPersCustomer.setModifyUser(abiContPersCustomer.getModifyUser());
					boContPersCustomer.setTaxExempt(abiContPersCustomer.getTaxExempt());
					boContPersCustomer.setTaxNo(abiContPersCustomer.getTaxNo());
					boContPersCustomer.setTaxOffice(abiContPersCustomer.getTaxOffice());
					boContPersCustomer.setTelephone(abiContPersCustomer.getTelephone());
					boContPersCustomer.setAddresses(abiContPersCustomer.getAddresses());
					boContPersCustomer.setFirstName(abiContPersCustomer.getFirstName());
					boContPersCustomer.setLastName(abiContPersCustomer.getLastName());
					boContPersCustomer.setSecondName(abiContPersCustomer.getSecondName());
					boContPersCustomer.setProfession(abiContPersCustomer.getProfession());
					boContPersCustomer.setIdInfo(abiContPersCustomer.getIdInfo());
					boContPersCustomer.setTitle(abiContPersCustomer.getTitle());
					boContPersCustomer.setEducation(abiContPersCustomer.getEducation());
					boCompCustomer.setContactPerson(boContPersCustomer);
				}
				
				// Overwrites the company customer set from abiorder.getCompanyCustomer() earlier
				// in this method.
				boOrder.setCompanyCustomer(boCompCustomer);
			}
		}
				
		// As in the other direction, a null product array leaves both arrays null, and the bo
		// order then gets null products.
		Product[] boProductArray = null;
		com.sysabex.abi.model.Product[] abiProductArray = null;
		
		if(abiorder.getProducts() != null){
			abiProductArray = abiorder.getProducts();
			boProductArray = new Product[abiorder.getProducts().length];
		}

  		if(abiProductArray != null){
			for(int i = 0; i < abiProductArray.length; i++){	
				// The subclass choice reads the order type already copied onto boOrder, so the
				// setOrderType call above has to stay before this loop. With type 21 the subclass
				// comes from the service and payment type pairs below, any other pair becoming PostPaidGsm. Otherwise it comes from the
				// product type, with anything outside 2 to 7 becoming PostPaidGsm.
				if(boOrder.getOrderType().getId().intValue() == 21){
					if(abiProductArray[i].getServiceType() == 1 && abiProductArray[i].getPaymentType() == 2){
						boProductArray[i] = new Product();
						boProductArray[i] = new com.sysabex.abi.model.bo.PrePaidGsm();
					}else if(abiProductArray[i].getServiceType() == 1 && abiProductArray[i].getPaymentType() == 1){
						boProductArray[i] = new Product();
						boProductArray[i] = new com.sysabex.abi.model.bo.PostPaidGsm();
					}else if(abiProductArray[i].getServiceType() == 2 && abiProductArray[i].getPaymentType() == 1){
						boProductArray[i] = new Product();
						boProductArray[i] = new com.sysabex.abi.model.bo.Hsds();
					}else if(abiProductArray[i].getServiceType() == 3 && abiProductArray[i].getPaymentType() == 1){
						boProductArray[i] = new com.sysabex.abi.model.bo.GsmPos();
					}else if(abiProductArray[i].getServiceType() == 4 && abiProductArray[i].getPaymentType() == 1){
						boProductArray[i] = new com.sysabex.abi.model.bo.PostPaidMbb();
					}else if(abiProductArray[i].getServiceType() == 4 && abiProductArray[i].getPaymentType() == 2){
						boProductArray[i] = new com.sysabex.abi.model.bo.PrePaidMbb();
					}else if(abiProductArray[i].getServiceType() == 5 && abiProductArray[i].getPaymentType() == 1){
						boProductArray[i] = new com.sysabex.abi.model.bo.PostPaidM2M();
					}else{
						boProductArray[i] = new com.sysabex.abi.model.bo.PostPaidGsm();
					}
				}else{
					// The product type must be non-null here, as in the forward direction. For
					// example, 7 gives the bo PostPaidM2M, and any value outside 2 to 7 gives the
					// bo PostPaidGsm.
					if(abiProductArray[i].getProductType().intValue() == 2){
						boProductArray[i] = new Product();
						boProductArray[i] = new com.sysabex.abi.model.bo.PrePaidGsm();
					}else if(abiProductArray[i].getProductType().intValue() == 3){
						boProductArray[i] = new Product();
						boProductArray[i] = new com.sysabex.abi.model.bo.Hsds();
					}else if(abiProductArray[i].getProductType().intValue() == 4){
						boProductArray[i] = new Product();
						boProductArray[i] = new com.sysabex.abi.model.bo.GsmPos();
					}else if(abiProductArray[i].getProductType().intValue() == 5){
						boProductArray[i] = new com.sysabex.abi.model.bo.PostPaidMbb();
					}else if(abiProductArray[i].getProductType().intValue() == 6){
						boProductArray[i] = new com.sysabex.abi.model.bo.PrePaidMbb();
					}else if(abiProductArray[i].getProductType().intValue() == 7){
						boProductArray[i] = new com.sysabex.abi.model.bo.PostPaidM2M();
					}else{
						boProductArray[i] = new Product();
						boProductArray[i] = new com.sysabex.abi.model.bo.PostPaidGsm();
					}
				}
				
				// The reference GSM number is carried only in this direction; BoOrderToABIOrder
				// does not read it.
				if(abiProductArray[i].getReferenceGsmno() != null)
					boProductArray[i].setReferenceGsmno(abiProductArray[i].getReferenceGsmno());
				
				if(abiProductArray[i].getAddresses() != null)
					boProductArray[i].setAddresses(abiProductArray[i].getAddresses());
				
				if(abiProductArray[i].getBillingAddress() != null)
					boProductArray[i].setBillingAddress(abiProductArray[i].getBillingAddress());
				
				if(abiProductArray[i].getCampaign() != null)
					boProductArray[i].setCampaign(abiProductArray[i].getCampaign());
				
				if(abiProductArray[i].getContactTelephone() != null)
					boProductArray[i].setContactTelephone(abiProductArray[i].getContactTelephone());
				
				if(abiProductArray[i].getDistributorCode() != null)
					boProductArray[i].setDistributorCode(abiProductArray[i].getDistributorCode());
				
				if(abiProductArray[i].getDocuments() != null)
					boProductArray[i].setDocuments(abiProductArray[i].getDocuments());
				
				if(abiProductArray[i].getEmail() != null)
					boProductArray[i].setEmail(abiProductArray[i].getEmail());
				
				if(abiProductArray[i].getEntryDate() != null)
					boProductArray[i].setEntryDate(abiProductArray[i].getEntryDate());
				
				if(abiProductArray[i].getEntryUser() != null)
					boProductArray[i].setEntryUser(abiProductArray[i].getEntryUser());
				
				if(abiProductArray[i].getEquipment() != null)
					boProductArray[i].setEquipment(abiProductArray[i].getEquipment());
				
				if(abiProductArray[i].getFaxno() != null)
					boProductArray[i].setFaxno(abiProductArray[i].getFaxno());
				
				if(abiProductArray[i].getFixedBillingAddress() != null)
					boProductArray[i].setFixedBillingAddress(abiProductArray[i].getFixedBillingAddress());
				
				if(abiProductArray[i].getFlowStatus() != null)
					boProductArray[i].setFlowStatus(abiProductArray[i].getFlowStatus());
				
				if(abiProductArray[i].getGsmno() != null)
					boProductArray[i].setGsmno(abiProductArray[i].getGsmno());
				
				if(abiProductArray[i].getId() != null)
					boProductArray[i].setId(abiProductArray[i].getId());
				
				if(abiProductArray[i].getInitialCounter() != null)
					boProductArray[i].setInitialCounter(abiProductArray[i].getInitialCounter());
				
				if(abiProductArray[i].getInvoiceEMail() != null)
					boProductArray[i].setInvoiceEMail(abiProductArray[i].getInvoiceEMail());
				
				if(abiProductArray[i].getMarket() != null)
					boProductArray[i].setMarket(abiProductArray[i].getMarket());
				
				if(abiProductArray[i].getModifyDate() != null)
					boProductArray[i].setModifyDate(abiProductArray[i].getModifyDate());
				
				if(abiProductArray[i].getModifyUser() != null)
					boProductArray[i].setModifyUser(abiProductArray[i].getModifyUser());
				
				if(abiProductArray[i].getParentProductId() != null)
					boProductArray[i].setParentProductId(abiProductArray[i].getParentProductId());
				
				if(abiProductArray[i].getProductExternalDetails() != null)
					boProductArray[i].setProductExternalDetails(abiProductArray[i].getProductExternalDetails());
				
				if(abiProductArray[i].getProductPreferences() != null)
					boProductArray[i].setProductPreferences(abiProductArray[i].getProductPreferences());
				
				// Rebuilt through convertAbiToBoRatePlan, which turns the Vector of three-number
				// options into a String array. An empty Vector leaves the bo array unset.
				if(abiProductArray[i].getRatePlan() != null)
					boProductArray[i].setRatePlan(this.convertAbiToBoRatePlan(abiProductArray[i].getRatePlan()));
				
				if(abiProductArray[i].getReason() != null)
					boProductArray[i].setReason(abiProductArray[i].getReason());
				
				if(abiProductArray[i].getRejectReason() != null)
					boProductArray[i].setRejectReason(abiProductArray[i].getRejectReason());
				
				if(abiProductArray[i].getSimCard() != null)
					boProductArray[i].setSimCard(abiProductArray[i].getSimCard());
				
				if(abiProductArray[i].getStatus() != null)
					boProductArray[i].setStatus(abiProductArray[i].getStatus());
				
				if(abiProductArray[i].getTaxExempt() != null)
					boProductArray[i].setTaxExempt(abiProductArray[i].getTaxExempt());
				
				if(abiProductArray[i].getVasService() != null)
					boProductArray[i].setVasService(abiProductArray[i].getVasService());
				
				if(abiProductArray[i].getTransferReason() != null)
					boProductArray[i].setTransferReason(abiProductArray[i].getTransferReason());
				
				if(abiProductArray[i].getVasCampaign() != null)
					boProductArray[i].setVasCampaign(abiProductArray[i].getVasCampaign());
				
				if(abiProductArray[i].getBarCodeInfo() != null && abiProductArray[i].getBarCodeInfo().getBarcodeValue() != null)
					boProductArray[i].setBarCodeInfo(abiProductArray[i].getBarCodeInfo());
				
				boProductArray[i].setPaymentType(abiProductArray[i].getPaymentType());
				boProductArray[i].setIsTransferFee(abiProductArray[i].getIsTransferFee());
				boProductArray[i].setServiceType(abiProductArray[i].getServiceType());
				
				boProductArray[i].setProductMarketingData(abiProductArray[i].getProductMarketingData());
				boProductArray[i].setProductProperty(abiProductArray[i].getProductProperty());
				boProductArray[i].setFuzzyMatching(abiProductArray[i].getFuzzyMatching());
				
				
				// Transaction info, caller type, touch id and IP address are copied only in this
				// direction and without a null guard. Together with the operators and field
				// tracking, their values pass through even when null.
				boProductArray[i].setExtTransactionInfo(abiProductArray[i].getExtTransactionInfo());
				boProductArray[i].setReceipentOperator(abiProductArray[i].getReceipentOperator());
				boProductArray[i].setDonorOperator(abiProductArray[i].getDonorOperator());
				
				boProductArray[i].setFieldTracking(abiProductArray[i].getFieldTracking());
				
				boProductArray[i].setCallerType(abiProductArray[i].getCallerType());
				boProductArray[i].setTouchId(abiProductArray[i].getTouchId());
				boProductArray[i].setIpAddress(abiProductArray[i].getIpAddress());
				
			}
		}
			// Like the forward direction, this writes null when abiorder had no products.
			boOrder.setProducts(boProductArray);
	
		return boOrder;
	}
	
	/**
	 * Builds a new bo RatePlan from a non-null abi one. The codes, description, ids, status and
	 * the ten params are copied directly. The three-number options are turned from a Vector into a
	 * String array.
	 */
	public RatePlan convertAbiToBoRatePlan(com.sysabex.abi.model.RatePlan abiRatePlan){

		RatePlan boRatePlan = new RatePlan();
	
		boRatePlan.setCommunityCode(abiRatePlan.getCommunityCode());
		boRatePlan.setDescription(abiRatePlan.getDescription());
		boRatePlan.setId(abiRatePlan.getId());
		boRatePlan.setOptionalServiceCode(abiRatePlan.getOptionalServiceCode());
		boRatePlan.setContractedOptions(abiRatePlan.getContractedOptions());
		boRatePlan.setParam1(abiRatePlan.getParam1());
		boRatePlan.setParam2(abiRatePlan.getParam2());
		boRatePlan.setParam3(abiRatePlan.getParam3());
		boRatePlan.setParam4(abiRatePlan.getParam4());
		boRatePlan.setParam5(abiRatePlan.getParam5());
		boRatePlan.setParam6(abiRatePlan.getParam6());
		boRatePlan.setParam7(abiRatePlan.getParam7());
		boRatePlan.setParam8(abiRatePlan.getParam8());
		boRatePlan.setParam9(abiRatePlan.getParam9());
		boRatePlan.setParam10(abiRatePlan.getParam10());
		boRatePlan.setRatePlanKampusCellDetails(abiRatePlan.getRatePlanKampusCellDetails());
		boRatePlan.setRatePlanUniqueId(abiRatePlan.getRatePlanUniqueId());
		boRatePlan.setStatus(abiRatePlan.getStatus());
		
		// A null or empty Vector skips the conversion, so the bo plan keeps its default for
		// threeNumberOpt. An empty Vector therefore does not come back as an empty array.
		if(abiRatePlan.getThreeNumberOpt() != null && !abiRatePlan.getThreeNumberOpt().isEmpty() && abiRatePlan.getThreeNumberOpt().size() >= 1){
			String [] s = new String[abiRatePlan.getThreeNumberOpt().size()];
			for (int i = 0; i < abiRatePlan.getThreeNumberOpt().size(); i++ ){
				// Each Vector element is cast to String, so a non-String element throws
				// ClassCastException. For example, a Vector of three strings gives an array of
				// length 3 in the same order.
				s[i] = (String)abiRatePlan.getThreeNumberOpt().elementAt(i);
			}
			
			// Both return statements return the same object; the early return only ends the method
			// once the array is set.
			boRatePlan.setThreeNumberOpt(s);
			return boRatePlan;
		}
		
		return boRatePlan;
	}
	
	/**
	 * Builds a new abi RatePlan from a non-null bo one with the same fields as
	 * convertAbiToBoRatePlan, turning the String array of three-number options into a Vector.
	 * BoOrderToABIOrder calls it only for non-null rate plans.
	 */
	public com.sysabex.abi.model.RatePlan convertBoToAbiRatePlan(RatePlan boRatePlan) throws AbiException{

		com.sysabex.abi.model.RatePlan abiRatePlan = new com.sysabex.abi.model.RatePlan();
	
		abiRatePlan.setCommunityCode(boRatePlan.getCommunityCode());
		abiRatePlan.setDescription(boRatePlan.getDescription());
		abiRatePlan.setId(boRatePlan.getId());
		abiRatePlan.setOptionalServiceCode(boRatePlan.getOptionalServiceCode());
		abiRatePlan.setContractedOptions(boRatePlan.getContractedOptions());
		abiRatePlan.setParam1(boRatePlan.getParam1());
		abiRatePlan.setParam2(boRatePlan.getParam2());
		abiRatePlan.setParam3(boRatePlan.getParam3());
		abiRatePlan.setParam4(boRatePlan.getParam4());
		abiRatePlan.setParam5(boRatePlan.getParam5());
		abiRatePlan.setParam6(boRatePlan.getParam6());
		abiRatePlan.setParam7(boRatePlan.getParam7());
		abiRatePlan.setParam8(boRatePlan.getParam8());
		abiRatePlan.setParam9(boRatePlan.getParam9());
		abiRatePlan.setParam10(boRatePlan.getParam10());
		abiRatePlan.setRatePlanKampusCellDetails(boRatePlan.getRatePlanKampusCellDetails());
		abiRatePlan.setRatePlanUniqueId(boRatePlan.getRatePlanUniqueId());
		abiRatePlan.setStatus(boRatePlan.getStatus());
		
		// A null array leaves the abi plan's default in place. An empty array gives an empty
		// Vector, which convertAbiToBoRatePlan would then skip on the way back.
		if(boRatePlan.getThreeNumberOpt() != null){
			Vector vectorOfMsisdns = new Vector();
			String [] thrNumArr = boRatePlan.getThreeNumberOpt();
		
			for(int k=0; k < thrNumArr.length; k++){
				// Elements are added in array order, nulls included, so index k in the array is
				// index k in the Vector.
				vectorOfMsisdns.addElement(thrNumArr[k]);
			}
			
			abiRatePlan.setThreeNumberOpt(vectorOfMsisdns);
			return abiRatePlan;
		}
		
		return abiRatePlan;
		
	}

}
