/*
 * Deactivates the push-to-talk subscription of the order's product through a SOAP web service, but
 * only after a campaign eligibility query allows it. execute gathers the GSM number, the entering
 * user's name and channel "40", then resolves the endpoint with getPTTServiceUrl and builds the
 * port stub. It then consults checkCando and calls removePTTSubscription only when that returns
 * true. A reply without the success prefix is just logged, while service or runtime failures are
 * rethrown as AbiException.
 */
package com.sysabex.abi.process.step.ptt;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.BlackBerryOperations;
import com.sysabex.toska.model.BBCometCanDo;
import com.ralvara.ptt.client.SysabexPTTLocator;
import com.ralvara.ptt.client.SysabexPTTPortStub;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.rpc.ServiceException;

public class PTTSubscriptionOffStep extends AbstractStep {
	/**
	 * Prefix that marks a successful reply; any other reply text counts as a failure.
	 */
	private String SUCCESS = "e0000";
	private static String WEBSERVICE_URL = "PTT_WS_URL";
	private static String pttServiceUrl = null;
	@Override
	public void execute(ProcessContext ctx) throws AbiException {

		Product product = ctx.getProduct();
		String msisdn = product.getGsmno().toString();

		Order order = ctx.getOrder();
		User user = order.getEntryUser();
		String userId = user.getUsername();
		String channel = "40";
		String deactivationReason = "";

		String trx = ctx.getTrxId();

		String wsdlUrl = getPTTServiceUrl();
		/* Calling webservice. */
		try {
            log.warn("PTTWebOperations removePTTSubscription starts.. URL : " + wsdlUrl + " trx : " + trx + " channel : " + channel);
			SysabexPTTLocator pttLocator = new SysabexPTTLocator();
			// A malformed or null URL fails here and reaches the Throwable handler, even when
			// checkCando would have skipped the call.
			SysabexPTTPortStub pttObj = (SysabexPTTPortStub) pttLocator.getSysabexPTTPort(new URL(wsdlUrl));

			String removePTTSubscription = null;
							
            // The eligibility check runs after the stub is built; a false result ends the step
            // quietly without contacting the service.
            if(!checkCando(product)){
            	return;
            }
			// A null reply would raise NullPointerException at the prefix check, which the
			// Throwable handler turns into AbiException.
			removePTTSubscription = pttObj.removePTTSubscription( msisdn,  userId,  channel,  "", deactivationReason);
			/* Error checking */
			boolean result = removePTTSubscription.startsWith(SUCCESS);
			if (result) {
				return;
			} else {
				// A rejected removal is only logged, so the caller sees no exception.
				log.fatal(trx + " PTT Abonelik kapama isleminde hata! ");
				return;
			}
		} catch (ServiceException serviceException) {
			if (serviceException.getLinkedCause() != null)
				serviceException.getLinkedCause().printStackTrace();
			log.fatal(trx+" JAX-RPC ServiceException caught: ", serviceException);

			throw new AbiException(serviceException.getMessage());

		} catch (Throwable exception) {
			log.fatal(trx+" Exception while calling removePTTSubscription: " + exception);
			throw new AbiException(exception);
		}

	}
	/**
	 * Returns the cached URL when set; while the field is null, each call reads the PTT_WS_URL
	 * property from AbiConfigurator.
	 */
	private String getPTTServiceUrl(){
		if(pttServiceUrl == null)
			return AbiConfigurator.getProperty(WEBSERVICE_URL);
		return pttServiceUrl;
	}
	/**
	 * Returns false when the campaign query fails or when any entry has status -1 or 1. Otherwise
	 * it returns true, including when no Cando_Array comes back. Status 0 entries keep it true;
	 * they build a fee confirmation text and print the entry's reason.
	 */
	public boolean checkCando(Product product) {
		String message = "";
        String canDoResult = null;
        boolean isNeedControl = true;
        ArrayList canDoArray = null;
        try {
            // Asks the BlackBerryOperations EJB about SERVICE_PUSHTOTALK for this GSM number; the
            // entries come under the map's Cando_Array key.
            BlackBerryOperations bbOper = (BlackBerryOperations) AbiConnectionHelper.getToskaEJB("BlackBerryOperationsEJB");
            HashMap hmap = bbOper.canDo(product.getGsmno().toString(), null, "SERVICE_PUSHTOTALK");
            if (hmap.get("Cando_Array") != null)
                canDoArray = (ArrayList) hmap.get("Cando_Array");
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup blocks the removal instead of failing the step.
            isNeedControl = false;
        }

    
        if (canDoArray != null) {
        	Iterator canDoIter = canDoArray.iterator();
            while (canDoIter.hasNext()) {
                BBCometCanDo canDo = (BBCometCanDo) canDoIter.next();

                // Example: entries with statuses 0 then -1 yield false, since no later entry sets
                // the flag back to true.
                if (canDo.getStatus() == -1) {
                    if (canDoResult == null) canDoResult = "";
                    canDoResult = "GSMde " + canDo.getCampaigncode() + " kampanyasi ile ilgili hesaplama sorunu var. Tekrar deneyiniz. \\n";
                    isNeedControl = false;
                } else if (canDo.getStatus() == 0) {
                    String bedel = String.valueOf(canDo.getTotalfee());
                    if (canDoResult == null) canDoResult = "";
                    canDoResult += "Hatt\u0131n " + canDo.getCampaigncode() + " aboneli\u011fi vard\u0131r. Abonelik iptal edilecektir. Cayma bedeli olan vergiler dahil " + bedel + " YTL, bir sonraki faturaya yans\u0131t\u0131lacakt\u0131r. Onayl\u0131yor musunuz?\\n";
                    message = canDo.getReason();
                    System.out.println(message);
                } else if (canDo.getStatus() == 1) {
                    if (canDoResult == null) canDoResult = "";
                    canDoResult = canDo.getReason();
                    isNeedControl = false;
                }

            }           
        }

		return isNeedControl;
	}
}
