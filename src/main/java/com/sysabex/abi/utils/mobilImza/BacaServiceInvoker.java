/*
 * Calls a SOAP web service through the generated BscsEjb port to look up the SIM card number of a
 * subscriber number. Each instance sets up its port once in the constructor. The WSDL location and
 * timeout come from parameters read with FlagUtility, and a LoggingHandler is attached. Any setup
 * failure is logged and rethrown, so construction fails instead of returning an unusable instance.
 * getCurrentSimNumber then sends one request per call and returns null unless both the overall and
 * the per-subscriber result codes are "0".
 */
package com.sysabex.abi.utils.mobilImza;

import com.sysabex.toska.util.flag.FlagUtility;
import com.sysabex.toska.webserviceClient.groupMessageCell.LoggingHandler;
import com.ralvara.mimza.baca.service.ws.BscsEjb;
import com.ralvara.mimza.baca.service.ws.BscsEjbService;
import com.ralvara.mimza.baca.service.ws.HeaderInfo;
import com.ralvara.mimza.baca.service.ws.MsisdnAndCoid;
import com.ralvara.mimza.baca.service.ws.SimAndImsiList;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.apache.log4j.Logger;

public class BacaServiceInvoker {
	private BscsEjb bacaService;
	private final static String APPID = "ABI";
	private final static String OPERATION_NAME = "MOBILIMZA";
	private final static String BACA_BSCS_WS_WSDL = "BACA_BSCS_WS_WSDL";
	private final static String BACA_BSCS_WS_TIMEOUT = "BACA_BSCS_WS_TIMEOUT";
	
	public static Logger logger=Logger.getLogger("TOM");
	static public BacaServiceInvoker instance = null;
	
	/**
	 * Constructor Method 
	 * Throws Exception
	 */
	public BacaServiceInvoker() throws Exception
	{
		setupPostService();
	}
	
	/**
	 * Factory Method 
	 * return BacaServiceInvoker
	 */
	public static BacaServiceInvoker getInstance() throws Exception {
		return (new BacaServiceInvoker());
	}
	
	/**
	 * Get Current Sim Number Method 
	 * @param msisdn
	 * @param username
	 * @return iccid
	 */
	public String getCurrentSimNumber(String msisdn,String username){
		String iccid = null;
		
		HeaderInfo header = new HeaderInfo();
        header.setApplicationID(APPID);
        header.setOperationName(OPERATION_NAME);
        header.setTransactionDate(Calendar.getInstance().getTime().toString());
        
		// The transaction ID is a fixed prefix, the msisdn and the current epoch milliseconds, so
		// calls for the same msisdn get different IDs when made in different milliseconds.
		header.setTransactionID(new StringBuilder("989").append(msisdn).append(Calendar.getInstance().getTimeInMillis()).toString());
        header.setUserID(username);

        // Only one number is sent, so only the first output entry is examined below.
        List<MsisdnAndCoid> msisdnList = new ArrayList<MsisdnAndCoid>();
        MsisdnAndCoid item = new MsisdnAndCoid();
        item.setMsisdn(msisdn);
        msisdnList.add(item);
        SimAndImsiList simList = bacaService.getSimImsiInfo(header, msisdnList);
        
        logger.info(new StringBuilder("BACA service - result code: ").append(simList.getResultCode()).append(", result desc: ").append(simList.getResultDesc())
        		.append("output size ").append(simList.getOutputData().size()).toString());
        // For example, result code "0" with a first entry whose code is "0" and SIM card "X"
        // returns "X"; a result code of "1", an entry code of "2" or an empty output list leaves
        // null.
        if(simList.getResultCode().equals("0"))
        {
        	if(!simList.getOutputData().isEmpty()){
        		logger.info(new StringBuilder("BACA service - SubscriptionResultCode: ").append(simList.getOutputData().get(0).getSubscriptionResultCode()).toString());
        		if(simList.getOutputData().get(0).getSubscriptionResultCode().equalsIgnoreCase("0")){
	        		iccid = simList.getOutputData().get(0).getSimCard();
        		}
        	}
        }
        logger.info(new StringBuilder("BACA Service - ICCID: ").append(iccid).toString());
		return iccid;
	}

	/**
	 * Set up Post Service Method 
	 * Throws Exception
	 * access private 
	 */
	private void setupPostService() throws Exception {
			

        if (bacaService == null){
        	
        	try {
        		// A missing or malformed URL parameter makes this throw, and the catch below wraps
        		// that.
        		URL endpointURL = new URL(FlagUtility.getTparamValue(BACA_BSCS_WS_WSDL, null));
        		QName qName = new QName("http://impl.ejb.service.bscs.baca.ralvara.com/", "BscsEjbService");
				BscsEjbService bscsEjb=new BscsEjbService(endpointURL, qName);
				bacaService = bscsEjb.getBscsEjbPort();
			
	        	
	        	LoggingHandler loggingHandler = new LoggingHandler("BacaService", logger.getName());
	        	
	        	 List<Handler> handlerChain = new ArrayList<Handler>();
	        	 handlerChain.add(loggingHandler);
	        	 ((BindingProvider)bacaService).getBinding().setHandlerChain(handlerChain);
	        
	        	Map<String, Object> ctxt = ((BindingProvider)bacaService).getRequestContext();
	        	// The same parameter sets both the connect and request timeouts, which the JAX-WS
	        	// reference implementation reads as milliseconds. A non-numeric value throws
	        	// NumberFormatException, which is caught below.
	        	ctxt.put("com.sun.xml.ws.connect.timeout", Integer.parseInt(FlagUtility.getTparamValue(BACA_BSCS_WS_TIMEOUT, null)));
	        	ctxt.put("com.sun.xml.ws.request.timeout", Integer.parseInt(FlagUtility.getTparamValue(BACA_BSCS_WS_TIMEOUT, null)));
	        		
			} catch (Exception exp) {
				logger.error("Baca Servisi ile baglanti kurulurken hata alindi.",exp);
				// Keeps the original exception as the cause while making the constructor, and
				// therefore getInstance, fail.
				throw new Exception("Baca Servisi ile baglanti kurulurken hata alindi.",exp);
			}
        	
        }
    	
   	
	}	
	
	
	
	
}
