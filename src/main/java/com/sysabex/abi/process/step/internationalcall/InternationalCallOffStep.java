/*
 * Switches international calling off for the context's product through the remote international
 * call service, sending onOff false. execute fills the request with the contract id, the MSISDN
 * and a fixed reason, then picks the requesting application, module and user from the entry user's
 * channel and application. It looks the EJB up by its JNDI name and maps the returned result code
 * onto the flow: -200 from CCSI sets an exception-based flow strategy, -100 or -101 throws, and
 * every other code ends the step normally.
 */
package com.sysabex.abi.process.step.internationalcall;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.internationalcall.data.model.InternationalCallOnOffParameter;
import com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceRemote;

public class InternationalCallOffStep extends AbstractStep {

	final static private int ERROR_INT_CALL_FRAUDCREDIT = 2063;
	/**
	 * This code is passed to setExceptionBasedFlowStrategy when a CCSI request comes back with
	 * result code -200.
	 */
	final static private String ERROR_INT_CALL_FRAUDCREDIT_CODE = "SERDES200";

	/**
	 * The name is the bean name, then "#", then the remote interface class name; it is resolved
	 * through AbiConnectionHelper.getTeaEJB.
	 */
	public final static String SERDESASS_JNDI_NAME = "serdesass.ejb.InternationalCallService"
			+ "#" + "com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceRemote";

	public void execute(ProcessContext ctx) throws AbiException {
		// Only the CCSI branch sets this flag, and it gates the -200 handling after the remote
		// call.
		boolean isCCSI = false;
		Product p = ctx.getProduct();
		String msisdn = String.valueOf(p.getGsmno());
		InternationalCallOnOffParameter ip = new InternationalCallOnOffParameter();
		ip.setContractId(p.getProductExternalDetails().getBscsContractId());
		ip.setMsisdn(msisdn);
		ip.setOnOff(false);
		ip.setReason("ABONEISTEGI");
		Order order = ctx.getOrder();
		Application application = order.getEntryUser().getApplication();
		// Requesting application and module depend on the entry user's channel and application
		if ((order.getEntryUser().getChannel().getId().intValue() == 2)
				&& (application.getId().intValue() == 2)
				&& (application.getModuleId().intValue() == 31)) {

			ip.setRequestApplication("TOPLUISLEM");
			ip.setModule("TEA");
			ip.setAeUser(ctx.getOrder().getEntryUser().getUsername());

		} else if ((order.getEntryUser().getChannel().getId().intValue() == 9)
				&& (application.getId().intValue() == 14)
				&& (application.getModuleId().intValue() == 31)) {
			isCCSI = true;
			ip.setRequestApplication("CCSI");
			ip.setModule("CSC");
			// The CCSI branch sends the fixed aeUser "YETKILIKISI" instead of the entry user's
			// username.
			ip.setAeUser("YETKILIKISI");

		} else if ((order.getEntryUser().getChannel().getId().intValue() == 9)
				&& (application.getId().intValue() == 26)
				&& (application.getModuleId().intValue() == 31)) {
			ip.setRequestApplication("KCSI");
			ip.setModule("CSC");
			ip.setAeUser(ctx.getOrder().getEntryUser().getUsername());

		} else {
			// Any other channel and application combination takes both the request application and
			// the module from the NAPPLICATION_REF description of the application id, so both
			// fields carry the same text.
			ip.setRequestApplication(getReferenceDesc("NAPPLICATION_REF",
					order.getEntryUser().getApplication().getId().longValue()));
			ip
					.setModule(getReferenceDesc("NAPPLICATION_REF", order
							.getEntryUser().getApplication().getId().longValue()));
			ip.setAeUser(ctx.getOrder().getEntryUser().getUsername());

		}
		// This starting value is always replaced by the service result, or execute leaves through
		// the catch.
		OperationResult operationResult = new OperationResult();
		try {
			log
					.debug(ctx.getTrxId()
							+ " InternationalCallOfStep: executing SerdesAss internationalCallOf");
			InternationalCallServiceRemote internationalCallServiceRemote = (InternationalCallServiceRemote) AbiConnectionHelper
					.getTeaEJB(SERDESASS_JNDI_NAME);
			operationResult = internationalCallServiceRemote
					.internationalCallOnOff(ip);
			log.debug("InternationalCallOfStep - operationResult:"
					+ operationResult);
		} catch (Exception e) {
			log
					.error(ctx.getTrxId()
							+ " InternationalCallOfStep: exception while executing SerdesAss internationalCallOf"
							+ e.toString(), e);
			// Any failure, whether in the lookup or in the call, checked or runtime, becomes an
			// AbiException carrying only e.toString(). The full stack trace survives only in the
			// log line above.
			throw new AbiException(e.toString());
		}
		// Code -200 is handled only for CCSI. From any other channel it falls through, matches
		// neither -100 nor -101, and the step ends normally.
		if (isCCSI && operationResult.getResultCode() == -200) {
			this.setExceptionBasedFlowStrategy(p, order.getModifyUser(),
					ERROR_INT_CALL_FRAUDCREDIT_CODE, operationResult
							.getResultDescription(), new Integer(31));
		} else if((operationResult.getResultCode() == -100) ||(operationResult.getResultCode() == -101)) {
			// The thrown error uses code 18 with the service's result description as its text.
			this.throwAsAbiExc(18, operationResult
					.getResultDescription(), null, null);
		}
	}

	/**
	 * Reads the reference row for the given type string and id through the inherited
	 * referenceOperationsDAO and returns its description.
	 */
	protected String getReferenceDesc(String referenceStr, Long referenceId)
			throws AbiException {
		return (referenceOperationsDAO.getReferenceInfo(referenceStr,
				referenceId)).getDesc();
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

}
