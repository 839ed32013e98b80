/*
 * Checks whether the order's customer matches any VIP record through the common-codes DAO. On a
 * match it marks the product's external details and writes that flag into the NVIP_CLUB_REF column
 * of TEXTERNAL. Identity fields come from whichever customer subtype applies. Personal customers
 * supply ID document data, names, birth date, father name and citizen number. Company customers
 * supply the company name in the last-name slot and the tax number. Any field not set stays null
 * and is passed to isAnyVip as null. getUpdateTableUser picks the user name recorded with the
 * table update.
 */
package com.sysabex.abi.process.step.roaming;

import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.util.Date;

public class RoamingVIPControlStep extends AbstractStep
{
	public void execute(ProcessContext ctx) throws AbiException
	{
		Product product = ctx.getProduct();	
		Customer customer = ctx.getCustomer();
		Order order = ctx.getOrder();
		String msisdn = String.valueOf(product.getGsmno());
		Integer iCType = null;
		Integer idType = null;
		String idNo = null;
		String firstName = null;
		String sLastname = null;
		String fatherName = null;
		Date birthDate = null;
		String comptaxNo = null;
		Long citizenNo = null;
		
		int vipSubscriber = -1;
		
		log.debug(" RoamingVIPControlStep started for gsm no: " + msisdn);
		
        CommonCodesReadDAO commonCodesRead =  new JDBCCommonCodesReadDAO();
        
        if(customer instanceof PersonalCustomer){
        	iCType = new Integer("101");
        	// Each ID-document field falls back to null when getIdInfo is null, so a personal
        	// customer without ID info is still checked using first and last name only.
        	idType = ((PersonalCustomer)customer).getIdInfo()==null ? null : ((PersonalCustomer)customer).getIdInfo().getIdType();
        	idNo = ((PersonalCustomer)customer).getIdInfo()==null ? null : ((PersonalCustomer)customer).getIdInfo().getIdNo();
        	firstName = ((PersonalCustomer)customer).getFirstName();
        	sLastname = ((PersonalCustomer)customer).getLastName();
        	birthDate = ((PersonalCustomer)customer).getIdInfo()==null ? null : ((PersonalCustomer)customer).getIdInfo().getBirthDate();
        	fatherName = ((PersonalCustomer)customer).getIdInfo()==null ? null : ((PersonalCustomer)customer).getIdInfo().getFatherName();
        	citizenNo = ((PersonalCustomer)customer).getIdInfo()==null ? null : ((PersonalCustomer)customer).getIdInfo().getTcCitizenNo();
        }
        
        // A customer that is neither personal nor company leaves iCType, idType and every identity
        // field null.
        if(customer instanceof CompanyCustomer){
        	sLastname = ((CompanyCustomer)customer).getCompanyName();
        	iCType = new Integer("102");
        	idType = new Integer(4);
        	
        	if(((CompanyCustomer)customer).getTaxNo() != null){
        		comptaxNo = ((CompanyCustomer)customer).getTaxNo();
        	}        	
        }
		
        java.sql.Date sqlDate = null;

        // isAnyVip takes a java.sql.Date, so the birth date is converted through its millisecond
        // value, and a missing birth date stays null.
        if(birthDate != null){
        	sqlDate = new java.sql.Date(birthDate.getTime());
        }

        //call isAnyVip of commoncodesdaojdbc with parameters
        vipSubscriber = commonCodesRead.isAnyVip(iCType, idType, idNo, firstName, sLastname, sqlDate , fatherName , comptaxNo, citizenNo);        

        if(vipSubscriber == 1){
            // The flag is stored on the in-memory product first, and the table update reads it
            // back from there, so both carry the value 1.
            product.getProductExternalDetails().setVipSubscriber(new Integer(vipSubscriber));
	        String tableUpdateUserName = getUpdateTableUser(order); 
			productOperationsDAO.updateTableField("TEXTERNAL", "NVIP_CLUB_REF", 
					String.valueOf(product.getProductExternalDetails().getVipSubscriber().intValue()), 
					product.getProductExternalDetails().getExternalUniqueId(), 
					null, null, null, tableUpdateUserName);
        }
        
        log.debug(" RoamingVIPControlStep ended for gsm no: " + product.getGsmno());
	}

  public boolean needsQueue(ProcessContext ctx)
  {
    return NEEDS_QUEUE;
  }
  
	/**
	 * Prefers the order's modify user and falls back to the entry user, each only when both the
	 * user and its username are non-null, and returns null when neither qualifies. For example, a
	 * modify user with a null username and an entry user with a username yields the entry
	 * username.
	 */
	protected String getUpdateTableUser(Order order)
	{
		String tableUpdateUserName = null;
		
		if(order.getModifyUser()!=null && order.getModifyUser().getUsername()!=null){
			tableUpdateUserName = order.getModifyUser().getUsername();
		}
		else if(order.getEntryUser()!=null && order.getEntryUser().getUsername()!=null){
			tableUpdateUserName = order.getEntryUser().getUsername();
		}
		return tableUpdateUserName;
	}  
}
