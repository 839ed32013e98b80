/*
 * Notifies the main-line service through ProductOperationsClient.noticetoMainMsisdn for the
 * context's product, and fails the step unless the service answers with code 0. The process id
 * comes from the order type, and the touch id, caller type, dealer code and IP address are taken
 * from the product and the entry user's channel. The same log text is extended with the result and
 * written at debug level, and at error level as well on failure.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.toska.ProductOperationsClient;
import com.sysabex.toska.model.product.MainMsisdnResult;

public class NoticeToMainMsisdnStep extends AbstractStep {

	private static final String YENI_TESIS_PROCESS_ID = "5";
	private static final String PORTIN_PROCESS_ID = "6";
	private static final int SUCCESS = 0;
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException{
		Order o = ctx.getOrder();
		Product p = ctx.getProduct();

		String processId = "";
		// Only order types 1 and 20 set a process id; any other type sends an empty processId.
		if (1 == o.getOrderType().getId().intValue()) {
			processId = YENI_TESIS_PROCESS_ID;
		} else if(20 == o.getOrderType().getId().intValue()){
			processId = PORTIN_PROCESS_ID;
		}
		String msisdn = String.valueOf(p.getGsmno());
		String msisdnB = "";
		Integer logCh = 1;
		Long touchId = null;
		// Both values are parsed only when they are non-empty text. Text that is not numeric
		// throws NumberFormatException, which is not caught here.
		if (p.getTouchId() != null && !"".equals(p.getTouchId())) {
			touchId = Long.valueOf(p.getTouchId());
		}
		Integer callerType = null;
		if (p.getCallerType() != null && !"".equals(p.getCallerType())) {
			callerType = Integer.valueOf(p.getCallerType());
		}
		Integer application = 40; //ABI icin sabit uygulama degeri
		String dealerCode = o.getEntryUser().getChannel().getDealerCode();
		String ipAddress = p.getIpAddress();

		//------  Loglama Başlıyor
		StringBuilder sb = new StringBuilder(40);
		sb.append("OrderId : ").append(o.getId()).append(",OrderType : ").append(o.getOrderType().getId())
		.append(",ProductId : ").append(p.getId())
		.append(",MSISDN : ").append(msisdn).append(",ProcessID : ").append(processId).append(",TouchID : ").append(touchId)
		.append(",CallerType : ").append(callerType).append(",Application : ").append(application).append(",DealerCode : ")
		.append(dealerCode).append(",IpAddress : ").append(ipAddress);
		log.debug(sb.toString());
		
		MainMsisdnResult result = ProductOperationsClient.noticetoMainMsisdn(processId, msisdn, msisdnB, logCh, touchId, 
				callerType, application, dealerCode, ipAddress);
		
		// A null result is handled as a failure and falls through to the exception below.
		if(result==null){
			sb.append(",Result : Anahat servisi sonuc donemedi.");
		}
		else{
			sb.append(",ResultCode : ").append(result.getResultCode())
			.append(",ResultMessage : ").append(result.getResultDesc());
		}      
		log.debug(sb.toString());
		if (result != null &&  result.getResultCode() == SUCCESS) {
			return;
		}
		log.error(sb.toString());
		
		// The error is the same fixed id, code and type whatever the service returned; the
		// service's own code and message appear only in the log.
		AbiException ae = new AbiException();
		ae.setId(2093);
		ae.setErrorCode("ABI201302");
		ae.setErrorType(3);
		throw ae;
	}
}
