/*
 * Checks that an order may switch the conference service on, running the checks one after another
 * and throwing AbiException at the first that fails. The pending-order check in the workflow
 * database runs first. After it come two UCAPI lookups through the shared DAO: whether the
 * conference service parameter already holds "3", and the status of service code 69. A
 * customer-age check through the CommonOperations EJB follows for non-VIP subscribers, and last
 * comes a CanDo query through the BlackBerryOperations EJB. Because each check throws, the remote
 * calls after a failing check are never made.
 */
package com.sysabex.abi.process.step.roamingconfcall;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.ejb.common.CommonOperations;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.BlackBerryOperations;
import com.sysabex.toska.model.BBCometCanDo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class RoamConfCallOnValidationStep extends AbstractStep
{
    private static final int ROAM_CONF_CALL_SN_CODE = 7868;
    private static final int ROAMING_SN_CODE = 69;
    /**
     * Error ids passed to AbiException(int). 652 is thrown both by alreadyOnControl and by
     * canDoControl for a status-1 CanDo row.
     */
    private static final int ERROR_ROAM_CONF_CALL_ALREADY_ON = 652;
    private static final int ERROR_ROAMING_OFF = 673;
    private static final int ERROR_CUSTOMER_SIX_MONTHS=672; 
    
    /**
     * Shared by alreadyOnControl and isRoamingOnControl.
     */
    UCAPIContractOperationsDAO provisionContractOperationsDAO=new UCAPIContractOperationsDAO();
    
    
    public void execute(ProcessContext ctx) throws AbiException {
        final Product product = ctx.getProduct();
        final Customer customer = ctx.getCustomer();
        final String msisdn = String.valueOf(product.getGsmno());
        final String trxId = "ABI" + product.getId();
        log.debug(trxId + " RoamConfCallOnValidationStep started for gsm no: " + msisdn);
        // The JDBC check comes first, so a waiting order stops validation before any UCAPI or EJB
        // call.
        this.waitingOrdersControl(product, msisdn);
        this.alreadyOnControl(product, msisdn, trxId);
        this.isRoamingOnControl(product, msisdn, trxId);
        this.isVipOrSixMoths(product,msisdn,customer,trxId);
        
        this.canDoControl(msisdn,trxId);
       
        log.debug(trxId + " RoamConfCallOnValidationStep ended for gsm no: " + msisdn);
    }
    private void canDoControl(String msisdn, String trxId) throws AbiException {
     ArrayList result=null;
       
       String res="";
       HashMap hmap=null;
       try {
       
        // The EJB lookup and the canDo call share one catch, so either failure becomes an
        // AbiException carrying the toString of the original.
        final BlackBerryOperations blackBerryOperations = (BlackBerryOperations)AbiConnectionHelper.getToskaEJB("BlackBerryOperationsEJB");
        hmap=blackBerryOperations.canDo(msisdn,"","ROAM_CONF_CALL");
        
       }
       catch (Exception e) {
           throw new AbiException(e.toString());
       }
      
       // Status -1 means the CanDo query failed, status 1 means a blocking subscription exists
       if (hmap.get("Cando_Array") != null){
           result = (ArrayList)hmap.get("Cando_Array");
           BBCometCanDo row;
           for (final Iterator canDoIter = result.iterator(); canDoIter.hasNext();) {
               row = (BBCometCanDo)canDoIter.next();
               if (row.getStatus() == -1) {
                   res="CanDo için sorgulamada hata. Status -1 geldi. Lütfen tekrar deneyiniz.";
                   String message = trxId + " RoamConfCallOnValidationStep: " +res;
                   log.debug(message);
                   throw new AbiException(message);
               }
               
               else if (row.getStatus() == 1) {
                  res="Hatt\u0131n "+row.getCampaigncode()+ " aboneligi vardir. Geçis yapamazsiniz.";
                  log.debug(trxId + " RoamConfCallOnValidationStep: "+ res);
                  // The campaign code only reaches the log; the thrown exception carries just id
                  // 652.
                  throw new AbiException(ERROR_ROAM_CONF_CALL_ALREADY_ON);
               }
            }
       }
    }
    private void waitingOrdersControl(Product product, String msisdn) throws AbiException {
        WorkflowOperationsDAO workflowOperations = new JDBCWorkflowOperationsDAO();
        // The DAO gets the number 112, the MSISDN, the product id and a prebuilt
        // AbiException(448); the conditions for raising it are decided inside the DAO.
        workflowOperations.checkOtherOrdersWaiting(112,msisdn,product.getId(),new AbiException(448));
    }
    
    /**
     * Looks up only service 7868 on the contract by contract id and takes the parameter whose
     * PARAMETER_ID and PRM_NO are both 49. The order is rejected with 652 when that parameter's
     * first value is "3".
     */
    private void alreadyOnControl(Product product, String msisdn, String trxId) throws AbiException {
 	LIST_CONTRACT list_contract =null;
 	LIST_SERVICE list_service=null;
 	LIST_SERVICE_PARAMETER list_service_parameter=null;
 	
 	CONTRACT_IDENTIFIER coif=new CONTRACT_IDENTIFIER();
        coif.setMSISDN(msisdn);
 	Vector vServices=new Vector();
 	vServices.add(new Integer(7868));
 	
    int contractId = product.getProductExternalDetails().getBscsContractId().intValue(); 
 	CONTRACT_IDENTIFIER contract_identifier = new CONTRACT_IDENTIFIER();
     contract_identifier.setCONTRACT_ID(contractId);
 	try {
        list_contract=provisionContractOperationsDAO.getContractServices(contract_identifier,vServices);
    }
        catch(Exception e) {
        log.debug(trxId + " RoamConfCallOnValidationStep: Exception thrown while provisionContractOperationsDAO.getContractServices() is called.");
 	throw new AbiException(e.toString());
    }
 	
    if((list_contract!= null) && list_contract.getLIST_SERVICE()!=null
        	&& list_contract.getLIST_SERVICE().length > 0) {
 		LIST_SERVICE[] ls=list_contract.getLIST_SERVICE();
 		ls=list_contract.getLIST_SERVICE();
 		for (int i = 0; i < ls.length; i++) {
 			// No break follows a match, so when several entries match, the last one is kept; the
 			// parameter loop below works the same way.
 			if(ls[i].getSERVICE_IDENTIFIER().getSNCODE() == ROAM_CONF_CALL_SN_CODE)
 				list_service=ls[i];
 		}
 	}
 	
 	if((list_service!=null)&&list_service.getLIST_SERVICE_PARAMETER()!=null
 			   && list_service.getLIST_SERVICE_PARAMETER().length > 0) {
 	    LIST_SERVICE_PARAMETER[] lsp=list_service.getLIST_SERVICE_PARAMETER();
 	    for (int i = 0; i < lsp.length; i++) {
 	    	if(lsp[i].getPARAMETER_ID() == Integer.parseInt("49") 
 	    			&& lsp[i].getPRM_NO() == Integer.parseInt("49"))
 	    		list_service_parameter=lsp[i];
 	    }
 	}
 	
 	// A missing contract, service, parameter or first value leaves value as "", which passes the
 	// check.
 	String value="";
 	if( list_service_parameter!= null && list_service_parameter.getLIST_PARAMETER_VALUE(0) != null ) {
 		value=list_service_parameter.getLIST_PARAMETER_VALUE(0).getVALUE();
 	}
 	
 	if(value.equals("3")) {
        log.debug(trxId + " Exception Thrown in RoamConfCallOnValidationStep. Roaming Conference is already on for " + product.getGsmno()); 		
 		throw new AbiException(ERROR_ROAM_CONF_CALL_ALREADY_ON);
 	}
    }
    
    /**
     * Queries service code 69 by MSISDN only. A status equal to "a", compared case-insensitively,
     * throws 673; every other status, including "", passes.
     */
    private void isRoamingOnControl(Product product, String msisdn, String trxId) throws AbiException {
     CONTRACT_IDENTIFIER coif=new CONTRACT_IDENTIFIER();
        coif.setMSISDN(msisdn);
 	String serviceStatus;
 	try {
        serviceStatus=provisionContractOperationsDAO.execGetServiceStatus(coif,ROAMING_SN_CODE);
     }
    catch(Exception e) {
    	log.debug(trxId + " Exception Thrown in RoamConfCallOnValidationStep while calling provisionContractOperationsDAO.execGetServiceStatus(...)");
    	throw new AbiException(e.toString());
        }
    if(serviceStatus.equalsIgnoreCase("a")) {
    	log.debug(trxId + " Exception Thrown in RoamConfCallOnValidationStep. Roaming is off for " + product.getGsmno());
    	throw new AbiException(ERROR_ROAMING_OFF);
    }
  }
    
  /**
   * A VIP flag of 1 skips the age check entirely. The flag is unboxed, so a null value throws
   * NullPointerException.
   */
  private void isVipOrSixMoths(Product product, String msisdn, Customer customer, String trxId) throws AbiException {
    	final CommonOperations commonOperations = RoamConfCallOnValidationStep.getCommonOperationsEJB();
       
         // A missing CRM product or customer id is sent to the EJB as 0.
         final long prdId = (product.getProductExternalDetails().getCrmNprd() == null) ? 0L : product.getProductExternalDetails().getCrmNprd().longValue();
         final long cstId = (product.getProductExternalDetails().getCrmNcst() == null) ? 0L : product.getProductExternalDetails().getCrmNcst().longValue();
         if(!(product.getProductExternalDetails().getVipSubscriber().intValue() == 1)) {
        	 // A null EJB matters only here: getCommonOperationsEJB reports a lookup failure by
        	 // returning null, and VIP orders never reach this point.
        	 if (commonOperations == null) {
        		 log.debug(trxId + " RoamConfCallOnValidationStep: CommonOperationsEJB lookup returned null for " + product.getGsmno());
        		 throw new AbiException(trxId + " RoamConfCallOnValidationStep: CommonOperationsEJB lookup failed");
        	 }
        	 if (!isCustomerSixMonthsOld(customer.getCustomerTypeId(),commonOperations,cstId,prdId)) {
        		 log.debug(trxId + " Exception Thrown in RoamConfCallOnValidationStep. Roaming is off for " + product.getGsmno());
        		 throw new AbiException(ERROR_CUSTOMER_SIX_MONTHS); 
        	 }
         }
         
    }

    
    /**
     * Only customer types 1, 2, 101 and 102 are checked through the EJB. Any other type returns
     * false, so a non-VIP order of such a type always fails with 672.
     */
    private static boolean isCustomerSixMonthsOld(final int customerTypeId, final CommonOperations commonOperations, final long custUdbId, long prdUdbId) throws AbiException {
        try {
            if (customerTypeId == 2 || customerTypeId == 102 || customerTypeId == 1 || customerTypeId == 101) {
                return commonOperations.isCustSixMonthsOld(customerTypeId, custUdbId, prdUdbId);
            }
            return false;
         }
        catch (Exception ex) {
            throw new AbiException(ex.toString());
        }
    }

    /**
     * A lookup failure prints the stack trace and returns null instead of throwing, so callers
     * must test for null.
     */
    public static CommonOperations getCommonOperationsEJB() {
        CommonOperations commonOperations = null;
        try {
            commonOperations = (CommonOperations)AbiConnectionHelper.getAbiEJB("ABI/CommonOperationsEJB");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return commonOperations;
    }
}
