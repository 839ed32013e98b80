/*
 * Registers the product's user with the remote marketing service. Three guards return quietly when
 * the product, its user's identity data or its CRM product number is missing. Otherwise the step
 * builds a User from the order's entry user (channel id and username) and a PersonalInfo from the
 * product user's identity fields. It then calls createProductUser on the MarketingOperations EJB.
 * Any exception inside the main block is logged and rethrown as an AbiException that carries only
 * the original message.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.MarketingOperations;
import com.sysabex.toska.model.PersonalInfo;
import com.sysabex.toska.model.User;

public class ProductUserStep extends AbstractStep {
	public ProductUserStep() {

	}
	
	/**
	 * These three guards are the only no-op paths: each writes a debug line and returns without
	 * registering anything, so later code may dereference the user, its idInfo and the crm nprd
	 * freely.
	 */
	public void execute(ProcessContext context) throws AbiException {
		Product product = context.getProduct();
		Order order = context.getOrder();
		if (product == null) {
			log.debug("ProductUserStep is not executing because the product is null");
			return;
		}
		
		if (product.getUser() == null || product.getUser().getIdInfo() == null) {
			log.debug("ProductUserStep is not executing because the product has no user : " + product.getId());
			return;
		}
		
		if (product.getProductExternalDetails() == null
			|| product.getProductExternalDetails().getCrmNprd() == null) {
			log.debug("ProductUserStep is not executing because the product has no crm nprd : " + product.getId());
			return;
		}
		
		try {
	        User user = new User();
	        user.setChannel(order.getEntryUser().getChannel().getId());
	        user.setUid(order.getEntryUser().getUsername());
	        
	        PersonalInfo personalInfo = new PersonalInfo();
	        // The ternary keeps a missing citizen number as null instead of passing it to
	        // String.valueOf.
	        personalInfo.setCitizenNumber(product.getUser().getIdInfo().getTcCitizenNo() == null? null : String.valueOf(product.getUser().getIdInfo().getTcCitizenNo()));
	        personalInfo.setName(product.getUser().getFirstName());
	        personalInfo.setLastName(product.getUser().getLastName());
	        personalInfo.setFatherName(product.getUser().getIdInfo().getFatherName());
	        personalInfo.setBirthDate(product.getUser().getIdInfo().getBirthDate());
	        personalInfo.setBirthPlace(product.getUser().getIdInfo().getBirthPlace());
	        personalInfo.setCiltNo(product.getUser().getIdInfo().getCiltNo());
	        
	        
			
	        // Each numeric conversion has its own try, so one bad value (for example "abc" or
	        // null, both of which make Integer.parseInt throw) leaves only that field unset and
	        // registration goes on.
	        try{
				personalInfo.setCityId(Integer.parseInt(product.getUser().getIdInfo().getKayitliOlduguIl()));
			}
			catch(Exception ex){
				log.debug("ProductUserStep cityId parsing error : " + product.getId() + " - " + product.getUser().getIdInfo().getKayitliOlduguIl());
			}
	        
			
			
	        try{
	        	personalInfo.setGender(Integer.parseInt(product.getUser().getIdInfo().getGender()));
			}
			catch(Exception ex){
				log.debug("ProductUserStep cityId parsing error : " + product.getId() + " - " + product.getUser().getIdInfo().getGender());
			}
			
			
	        // Nothing is parsed here: the marital status is passed unchanged, and the catch only
	        // logs whatever the setter throws.
	        try{
	        	personalInfo.setMaritalStatus(product.getUser().getIdInfo().getMaritalStatus());
			}
			catch(Exception ex){
				log.debug("ProductUserStep maritalStatus parsing error : " + product.getId() + " - " + product.getUser().getIdInfo().getMaritalStatus());
			}
			
	        
	        personalInfo.setMotherName(product.getUser().getIdInfo().getMotherName());
	        personalInfo.setMothersMaidenName(product.getUser().getIdInfo().getMotherLName());
	        
	        
	        
	        try{
	        	personalInfo.setNationality(Integer.parseInt(product.getUser().getIdInfo().getNationality()));
			}
			catch(Exception ex){
				log.debug("ProductUserStep nationality parsing error : " + product.getId() + " - " + product.getUser().getIdInfo().getNationality());
			}
			
			
	        personalInfo.setTaxNo(product.getUser().getTaxNo());

            // The EJB is looked up by name on every execution. A failed lookup or cast is caught
            // by the outer catch like any other error.
            MarketingOperations marketingOperations = (MarketingOperations) AbiConnectionHelper.getToskaEJB("MarketingOperationsEJB");
            
            // getIdentityVerified() is unboxed with intValue(), so a null flag throws here and
            // ends up as an AbiException from the catch below.
            marketingOperations.createProductUser(
            		product.getProductExternalDetails().getCrmNprd().longValue(),
            		user,
            		personalInfo,
            		product.getUser().getIdentityVerified().intValue());
		} catch (Exception e) {
		    // Both the product's gsm number and the transferred gsm number (or null) are logged
		    // before rethrowing, because the new AbiException keeps only e.getMessage().
		    this.logException(e);
		    log.error("ProductUserStep hata aldi. msisdn = " + product.getGsmno() + "transfer gsmNo :" + (product.getTransferedGsmNo() == null ? null : product.getTransferedGsmNo().getGsmno()) + e);
		    throw new AbiException("ERROR:ProductUserStep message: "+e.getMessage());
		}
	}
}
