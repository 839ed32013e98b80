package com.sysabex.abi.process.step.roaming;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.BlackBerryOperations;
import com.sysabex.toska.ejb.ContractServiceOperations;
import com.sysabex.toska.model.BBCometCanDo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Performs all controls that should succeed before turning roaming on
 * Controls are:
 *  - no other waiting orders on the product
 *  - roaming is not already on
 *  - FCT/CLIR services are set (corporate postpaid only)
 *  - CanDo control
 */

public class RoamingOnValidationStep extends AbstractControlStep {

	//roaming's parameters
	private static final int ROAMING_SN_CODE=69;

	//errors thrown when errors are not caught with cancel
	private static final int BUSINESS_ERROR_ROAMING_ALREADY_ON=472;
	private static final int BUSINESS_ERROR_BINDING_CAMPAIGN=481;
	private static final int BUSINESS_ERROR_FCT=482;

	//errors set as exception flow strategy when errors are caught with cancel
	private static final int ERROR_ROAMING_ALREADY_ON=773;
	private static final int ERROR_BINDING_CAMPAIGN=774;
	private static final int ERROR_FCT=775;


	//FACILITY_NO
	private static final int FCT_CLIR=2777;

	/**
	 * When true, a failing control records an exception flow strategy on the product instead of
	 * throwing. When false, the first failing control throws its business error.
	 */
	private boolean catchErrorWithCancel=false;
	UCAPIContractOperationsDAO provisionContractOperationsDAO = new UCAPIContractOperationsDAO();

	public RoamingOnValidationStep(boolean withCancel ) {
		this.catchErrorWithCancel = withCancel;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Product product = (Product) ctx.getProduct();
		Customer customer = (Customer) ctx.getCustomer();
		Order order	 = ctx.getOrder();
		String msisdn = String.valueOf(product.getGsmno());
		String trxId = "ABI" + product.getId();

		log.debug(trxId+" RoamingOnValidationStep started for gsm no: " + msisdn);

		waitingOrdersControl(order, product);
		// Each later control is skipped once a reject reason is set on the product.
		// waitingOrdersControl always runs.
		if(product.getRejectReason() == null){
			 alreadyOnControl(order, product, trxId);
		}

		if(product.getRejectReason() == null){
			isThereServiceControl(order, product, customer, trxId);
		}

		if(product.getRejectReason() == null){
			canDoControl(order, product, trxId);
		}

		log.debug(trxId+" RoamingOnValidationStep ended for gsm no: " + msisdn);
	}

	/**
	 * Controls if there is any other waiting orders on the product
	 * @param order the object represents the whole order
	 * @param product
	 * @throws AbiException
	 */
	private void waitingOrdersControl(Order order, Product product)
			throws AbiException {
		List waitingOtherOperList;
		String gsmNo;
		String concatinatedExpStr;
		Iterator iter;
		Option waitingOper;

		concatinatedExpStr = null;

		gsmNo = product.getGsmno().toString();
		//roaming on/off order type
		int orderTypeId = 6;

		waitingOtherOperList =
			workflowOperationsDAO.checkOtherOrdersWaiting(
					gsmNo, orderTypeId, product.getId());

		if(waitingOtherOperList !=null && !waitingOtherOperList.isEmpty()){

			iter = waitingOtherOperList.iterator();
			concatinatedExpStr = "Bekleyen Talep Tipi/Tipleri: ";

			while(iter.hasNext()){
				waitingOper = (Option)iter.next();
				concatinatedExpStr += waitingOper.getDescription() + "#" ;
			}

			// This drops the "#" after the last description, so "...: A#B#" becomes "...: A#B".
			// The list is non-empty here, so at least one "#" is present.
			concatinatedExpStr = concatinatedExpStr.substring(0, concatinatedExpStr.length() - 1);


			if(catchErrorWithCancel){
				setExceptionBasedFlowStrategy(product,
						order.getModifyUser(),
						768,
						concatinatedExpStr,
						new Integer(11));
		} else {
				throw new AbiException(448);
			}
		}
	}

	/**
	 * Checks whether roaming (SN 69) is already on for the incoming product
	 * @param order
	 * @param product
	 * @param trxId
	 * @throws AbiException
	 */
	private void alreadyOnControl(Order order, Product product, String trxId) throws AbiException {
		String serviceStatus=null;
		CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
		coif.setMSISDN(product.getGsmno().toString());

		try {
			 serviceStatus = provisionContractOperationsDAO.execGetServiceStatus(coif, ROAMING_SN_CODE,product.getId());
	     } catch (Exception e) {
	          log.debug(trxId+" Exception Thrown in RoamingOnValidationStep while calling provisionContractOperationsDAO.execGetServiceStatus(...)");
	          throw new AbiException(e.toString());
	     }

		// An empty status fails this control exactly as "d" does.
		if (serviceStatus.equalsIgnoreCase("d")
				   ||
				   serviceStatus.equalsIgnoreCase("")) {//Roaming already has been on for incoming msisdn, throw exception according to catchErrorWithCancel
					if(!catchErrorWithCancel){
						log.debug(trxId+" Exception Thrown in RoamingOnValidationStep. Roaming is already on for "+product.getGsmno());
						throw new AbiException(BUSINESS_ERROR_ROAMING_ALREADY_ON);
					}else{
						setExceptionBasedFlowStrategy(product,
								order.getModifyUser(),
								ERROR_ROAMING_ALREADY_ON,
								null,
								new Integer(11));
					}
		}
	}

	  /**
     * Checks that the contract has services 198 and Fct/Clir; if not this violates rules
     *
     * @param order
     * @param product
     * @param customer
     * @param trxId
     * @throws AbiException
     */
    private void isThereServiceControl(Order order, Product product, Customer customer, String trxId) throws AbiException {


       try{
            // Only postpaid GSM products of corporate customers are checked. All others pass this
            // control.
            if( product instanceof PostPaidGsm && customer instanceof CompanyCustomer) {

                ContractServiceOperations contractServiceOperations =
                    (ContractServiceOperations) AbiConnectionHelper
                        .getToskaEJB("ContractServiceOperationsEJB");

                int result =
                        contractServiceOperations.isThereService(
                                product.getProductExternalDetails().getBscsContractId(), new
                                Integer(198), new Integer(1));

                int resultFct_Clir =
                    contractServiceOperations.isThereService(
                    		product.getProductExternalDetails().getBscsContractId(), new
                            Integer(FCT_CLIR), new Integer(16));

                log.debug(trxId+" isThereServiceControl="+result);
                // A result of 0 from either lookup fails the control, and any other value counts
                // as the service being present.
                if (result==0 || resultFct_Clir==0)
                {
                    //Order cannot be accomplished since FCT/CLIR are not set
                    //on this contract. Error is set
                    if(!catchErrorWithCancel) {
                        throw new AbiException(BUSINESS_ERROR_FCT);
                    }else{
                    	setExceptionBasedFlowStrategy(
            					product,
            					order.getModifyUser(),
            					ERROR_FCT,
            					null,
            					new Integer(11));
                    }

                }
            }
        }catch(AbiException e1){
            throw e1;
        }
        catch(Exception e){
        	throw new AbiException(e.toString());
        }



    }

	 /**
    * Checks CanDo results for campaign bindings that prevent roaming
    * @param order
    * @param product
    * @param trxId
    * @throws AbiException
    */
    private void canDoControl(Order order, Product product, String trxId)
    throws AbiException{
    ArrayList result = null;
    String res = "";
    HashMap hmap = null;



    try{
    	BlackBerryOperations blackBerryOperations=
        (BlackBerryOperations)AbiConnectionHelper.getToskaEJB("BlackBerryOperationsEJB");

     // canDo kontrolleri...
    	hmap =blackBerryOperations.canDo(product.getGsmno().toString(), "", "ROAMING");

    }catch(Exception e){
    	throw new AbiException(e.toString());
    }

    // With no "Cando_Array" entry the control passes.
    if(hmap.get("Cando_Array") != null)
        result = (ArrayList)hmap.get("Cando_Array");
    else
        return ;
     Iterator canDoIter = result.iterator();

     while (canDoIter.hasNext()) {
    	 BBCometCanDo row = (BBCometCanDo) canDoIter.next();

    	 // Status -1 always throws, whatever catchErrorWithCancel says. Status 1 follows the flag,
    	 // and statuses other than -1 and 1 are ignored.
    	 if (row.getStatus() == -1) { // sistem sorgudan onaylanip kabul edemedi. Sorgu tekrarlanmali
    		 res = "CanDo için sorgulamada hata. Status -1 geldi. Lütfen tekrar deneyiniz.";
    		 String message = trxId + " RoamingOnValidationStep: " + res;
    		 log.debug(message);
    		 throw new AbiException(message);
    	 } else if (row.getStatus() == 1) { // cando aboneligi var
    		 res = "Hattın " + row.getCampaigncode() +  " aboneligi vardir. Geçis yapamazsiniz.";
    		 log.debug(trxId + " RoamingOnValidationStep: " + res);
    		 // With cancel the loop continues, so every row with status 1 records the flow
    		 // strategy again, and a later row with status -1 still throws.
    		 if(catchErrorWithCancel){
    			 setExceptionBasedFlowStrategy(
    	 					product,
    	 					order.getModifyUser(),
    	 					ERROR_BINDING_CAMPAIGN,
    	 					null,
    	 					new Integer(11));
    		 }else {
    			 throw new AbiException(BUSINESS_ERROR_BINDING_CAMPAIGN);
    		 }

    	 }
     }

  }

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
