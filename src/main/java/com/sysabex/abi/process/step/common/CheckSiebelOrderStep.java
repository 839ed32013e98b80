package com.sysabex.abi.process.step.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

import tr.com.sysabex.www.siebel.CC2.TCWFCheckOrderIn.ESB_CheckOrderInRS_Service;
import tr.com.sysabex.www.siebel.CC2.TCWFCheckOrderIn.ESB_CheckOrderInRS_ServiceLocator;
import tr.com.sysabex.www.siebel.CC2.TCWFCheckOrderIn.TCWFCheckOrderIn_RunProcess_Input;
import tr.com.sysabex.www.siebel.CC2.TCWFCheckOrderIn.TCWFCheckOrderIn_RunProcess_Output;

/**
 * Asks the call-centre CRM, through its TCWFCheckOrderIn workflow, whether an order entered in the
 * CRM is still open on the product's number. Such an order blocks the ABI order.
 */
public class CheckSiebelOrderStep {

	private static Logger log = Logger.getLogger(CheckSiebelOrderStep.class);

	/** AbiConfigurator key of the workflow's address. */
	public static final String SIEBEL_CHECK_ORDER_URL = "SIEBEL_CHECK_ORDER_URL";

	/**
	 * Throws AbiException when the CRM reports an open order on the number (error code
	 * CRM_ENTRY_ORDER, carrying the CRM's order id) or the query itself fails (id 18). A product
	 * without a number is not checked.
	 */
	public void checkIfSiebelEntryOrder(Order order, Product product) throws AbiException {
		if (product == null || product.getGsmno() == null) {
			return;
		}
		String msisdn = product.getGsmno().toString();

		TCWFCheckOrderIn_RunProcess_Input input = new TCWFCheckOrderIn_RunProcess_Input();
		input.setOperation_Type(CommonStaticCodes.SIEBEL_ABI_OP_TYPE);
		input.setOperation_Code(CommonStaticCodes.SIEBEL_ABI_OP_CODE);
		input.setProcess_Code(CommonStaticCodes.SIEBEL_ABI_PROCCODE);
		input.setSystem_Id(CommonStaticCodes.SIEBEL_ABI_SYSID);
		input.setTransaction_Id(CommonStaticCodes.SIEBEL_ABI_TRANSPREFIX + System.currentTimeMillis());
		input.setTransaction_Date(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
		if (order.getModifyUser() != null) {
			input.setUser_Id(order.getModifyUser().getUsername());
		} else if (order.getEntryUser() != null) {
			input.setUser_Id(order.getEntryUser().getUsername());
		}
		input.setMSISDN(msisdn);
		input.setOrder_Id(order.getId() == null ? null : order.getId().toString());

		TCWFCheckOrderIn_RunProcess_Output output;
		try {
			ESB_CheckOrderInRS_Service service = new ESB_CheckOrderInRS_ServiceLocator();
			output = service.get__soap_CheckOrderInRS_TCWFCheckOrderIn(new URL(AbiConfigurator.getProperty(SIEBEL_CHECK_ORDER_URL)))
					.TCWFCheckOrderIn_RunProcess(input);
		} catch (Exception ex) {
			log.error("CRM siparis kontrolunde hata alindi, msisdn=" + msisdn, ex);
			AbiException abiException = new AbiException(18, ex);
			abiException.setGuiDescription("CRM siparis kontrolunde hata alindi : " + ex.getMessage());
			throw abiException;
		}

		if (!"0".equals(output.getError_spcCode())) {
			AbiException abiException = new AbiException(18);
			abiException.setGuiDescription("CRM siparis kontrolunde hata alindi : " + output.getError_spcMessage());
			throw abiException;
		}
		if (output.getOrder_spcId() != null && output.getOrder_spcId().length() > 0) {
			AbiException abiException = new AbiException();
			abiException.setErrorCode("CRM_ENTRY_ORDER");
			abiException.setMsisdn(msisdn);
			abiException.setGuiDescription(msisdn + " numarasi icin CRM'de acik siparis var: " + output.getOrder_spcId());
			throw abiException;
		}
	}
}
