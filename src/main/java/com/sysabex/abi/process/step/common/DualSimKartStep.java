/*
 * Calls the dual SIM card web service for the product's GSM number unless the product is marked as
 * not dual. execute reads the context, decides whether to skip, and hands off to processDualStep.
 * processDualStep builds the service stub from reference-data URL and timeout entries and sends
 * the request. Any failure on that path is converted by throwAsAbiExc.
 */
package com.sysabex.abi.process.step.common;

import com.oracle.xmlns.SRE.BO_FL4420_DualSimkart_EBF.BO_FL4420_DualSimkart_EBF.BO_FL4420_DualSimkart_EBFBindingStub;
import com.oracle.xmlns.SRE.BO_FL4420_DualSimkart_EBF.BO_FL4420_DualSimkart_EBF.Client_epLocator;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.net.URL;

/**
 * Bu step dual sim kart servisini çağırmaktadır.
 * Product ın dual sim kart olmadığı işaretlenmişse servis çağırılmaz, step atlanır.
 *
 */

public class DualSimKartStep extends AbstractStep {
	private static final String DUALSIMKART_URL = "DUAL_SIMKART_SERVICE_URL";
	private static final String DUALSIMKART_TIMEOUT = "DUAL_SIMKART_SERVICE_TIMEOUT";
	private static final String ACTIVATION_TYPE_ID = "1";  // Dual sim kart bağlamada kullanıyoruz.


	public void execute(ProcessContext ctx) throws AbiException {
		try {
			String trxId = ctx.getTrxId();
			long trxStime = System.currentTimeMillis();
			Order order = ctx.getOrder();
			Product product = ctx.getProduct();
			Customer customer = ctx.getCustomer();

			log.debug(trxId + " process id  --> DualSimKartStep");
			
			// Skips only when the property and its flag are both present and the flag equals 0; a
			// null property or a null flag falls through, so flag 1 or a missing flag both lead to
			// the service call.
			if (product.getProductProperty() != null && product.getProductProperty().getIsDualSimKart() != null && product.getProductProperty().getIsDualSimKart()==0) {
				log.debug(trxId + "skipping DualSimKartStep, simkart is not dual.");
			} else {
					processDualStep(customer, product, order, trxId);


			}
			
			log.debug(trxId + "process id HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
			
		} catch (Exception e) {
			// Catching Exception here also covers a malformed URL, a timeout entry that parseInt
			// cannot read, or a null GSM number raised inside processDualStep.
			throwAsAbiExc(e);
		}
	}

	private void processDualStep(Customer customer, Product product, Order order, String trxId) throws Exception {
		try {

			BO_FL4420_DualSimkart_EBFBindingStub dualSimkart= (BO_FL4420_DualSimkart_EBFBindingStub) new Client_epLocator().getBO_FL4420_DualSimkart_EBF_pt(new URL(getActiveReferenceDescriptionEnsureSingleEntry(DUALSIMKART_URL)));
			dualSimkart.setTimeout(Integer.parseInt(getActiveReferenceDescriptionEnsureSingleEntry(DUALSIMKART_TIMEOUT)));

			// The GSM number is sent as both the first and the third argument, with the fixed
			// activation type between them.
			dualSimkart.process(product.getGsmno().toString(), ACTIVATION_TYPE_ID, product.getGsmno().toString());

		}catch (Exception e){
			throw e;
		}

	}

	/**
	 * Returns the inherited NEEDS_QUEUE constant whatever the context holds.
	 */
	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;	
	}

}
