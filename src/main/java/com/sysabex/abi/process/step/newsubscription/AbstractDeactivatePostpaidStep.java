/*
 * Forces deactivation of a postpaid line in the Toska system through remote EJBs, for subclasses
 * that call execDeactivatePostpaid. The method reads the contract of the product's transferred GSM
 * number and builds a fixed main reason plus a caller-supplied sub-reason. It builds a Toska user
 * from the order's entry user and channel, then calls deactivate only when the contract status is
 * "a" or "s". Any exception is logged and rethrown as an AbiException carrying the original
 * message.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.CommonOperationsHome;
import com.sysabex.toska.ejb.ContractOperations;
import com.sysabex.toska.ejb.ContractOperationsHome;
import com.sysabex.toska.ejb.core.IhyaIptalOperations;
import com.sysabex.toska.ejb.core.IhyaIptalOperationsHome;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Reason;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;

import java.util.Vector;

public abstract class AbstractDeactivatePostpaidStep extends AbstractStep {

	protected void execDeactivatePostpaid(Product product,Customer customer, Order order,Long subReason) 
		throws AbiException {

		try {
			
			Contract postpaidContract = null;

			Reason toskaReason1 = null;
			Reason subReason1 = null;

			String abiUserName = null;
			String tamCode = null;
			int tboDealerId = 0;
			
			// The EJBs are looked up again on every call, using the Toska provider URL.
			ContractOperations contractEJB = (ContractOperations) AbiConnectionHelper.getEJB("ContractOperationsEJB",ContractOperationsHome.class,ContractOperations.class,AbiConnectionHelper.TOSKA_PROVIDER_URL);
			IhyaIptalOperations ihyEJB = (IhyaIptalOperations) AbiConnectionHelper.getEJB("IhyaIptalOperationsEJB",IhyaIptalOperationsHome.class,IhyaIptalOperations.class,AbiConnectionHelper.TOSKA_PROVIDER_URL);
			CommonOperations ejb = (CommonOperations) AbiConnectionHelper.getEJB("CommonOperationsEJB",CommonOperationsHome.class,CommonOperations.class,AbiConnectionHelper.TOSKA_PROVIDER_URL);

			//Abonelik gsm alınıyor.
			UnifiedGSM postpaidgsm = (UnifiedGSM)getProductByMSISDN(String.valueOf(product.getTransferedGsmNo().getGsmno().longValue()));
			User user = new User();
			// The contract is read under the entry user's username as the BSCS uid.
			user.setBscsUid(order.getEntryUser().getUsername());
			postpaidContract = contractEJB.readContractInfo(postpaidgsm,user);

			GSM postpaidGSM = postpaidgsm;
			// The contract is attached to the GSM object because both the status check and
			// deactivate read it from there.
			postpaidGSM.setContract(postpaidContract);

			//Hat zorla postpaid akor yapýlýyor...
			toskaReason1 = new Reason();
			subReason1 = new Reason();

			toskaReason1.setId(CommonStaticCodes.POSTPAID_TO_PREPAID_CODE);
			// A null subReason throws here and is rethrown as the wrapped AbiException.
			subReason1.setId(subReason.intValue());

			// Without a channel, dealer code or cost centre, tamCode stays null and tboDealerId
			// stays 0.
			if(order.getEntryUser()!=null && order.getEntryUser().getChannel()!=null){
				if(order.getEntryUser().getChannel().getDealerCode()!=null)
					tamCode = order.getEntryUser().getChannel().getDealerCode();
				if(order.getEntryUser().getChannel().getCostCenterId()!=null)
					tboDealerId = order.getEntryUser().getChannel().getCostCenterId().intValue();
			}

			User toskaUser = new User();

			abiUserName = getUpdateTableUser(order);
			log.debug(abiUserName);
			// For application id 1, both uids are the fixed value "SP2"; any other application
			// uses getUpdateTableUser's result. getApplication() is not null-checked.
			if(order.getEntryUser().getApplication().getId()==1){
				toskaUser.setBscsUid("SP2");
				toskaUser.setUid("SP2");				
			} else {
				toskaUser.setBscsUid(abiUserName);
				toskaUser.setUid(abiUserName);				
			}
			toskaUser.setTamCode(tamCode);
			toskaUser.setTboDealerId(tboDealerId);
			Vector offerIDs = new Vector();
			// The offer list holds the single id 1.
			offerIDs.add(new Integer(1));
			// The comparison ignores case, so "A" and "S" match too. Any other status skips
			// deactivation silently and the method returns normally.
			if (postpaidGSM.getContract().getContractStatus().getContractStatus().equalsIgnoreCase("a") ||
					postpaidGSM.getContract().getContractStatus().getContractStatus().equalsIgnoreCase("s")) {
				log.debug("calling deactivate with prms:" + "postpaidGSMReason:"+ toskaReason1.getId() + "subr:" + subReason1.getId()+ "toskaUserBSCS->"+toskaUser.getBscsUid() + "<-" +"toskaUserUID->"+toskaUser.getUid() + "<-");
				ihyEJB.deactivate(postpaidGSM, toskaReason1, subReason1, null, -1, toskaUser, offerIDs, 1);						
			}

		} catch (Exception e) {
			logException(e);
			// This line itself reads getTransferedGsmNo(). If that is null, the resulting
			// NullPointerException escapes from the catch block instead of an AbiException.
			log.error("execDeactivatePostpaid hata ald?. msisdn = "+product.getGsmno() + "transfer gsmNo :" +product.getTransferedGsmNo().getGsmno().longValue() + e);
			throw new AbiException("ERROR:execDeactivatePostpaid message: " + e.getMessage());
		}
	}

}
