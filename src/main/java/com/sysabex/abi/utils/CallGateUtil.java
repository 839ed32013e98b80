/*
 * Exposes two remote customer-profile operations, an update and a query, as static methods over a
 * generated SOAP stub. The endpoint address and the timeout are read once from configuration when
 * the class loads. getService builds a new locator and stub on every call and applies both values
 * to them. Any exception from creating the stub or from the remote call is converted by
 * AbiException.asAbiException, so callers see only AbiException.
 */
package com.sysabex.abi.utils;

import com.ralvetro.callgatepackage.service.endpoint.CallGatePackageWSEndpointPortBindingStub;
import com.ralvetro.callgatepackage.service.endpoint.CallGatePackageWSEndpointServiceLocator;
import com.ralvetro.callgatepackage.service.endpoint.Header;
import com.ralvetro.callgatepackage.service.endpoint.QueryCustomerProfileWSOperationResult;
import com.ralvetro.callgatepackage.service.endpoint.ServiceDetail;
import com.ralvetro.callgatepackage.service.endpoint.WsOperationResult;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.toska.util.ToskaConfigurator;

import javax.xml.rpc.ServiceException;

/**
 * Call Gate WebService çağrılarını tutar.
 */
public final class CallGateUtil {
	
	/**
	 * parseInt runs during static initialisation, so a non-numeric value stops the class from
	 * initialising and every method becomes unusable.
	 */
	private static final int CALLGATE_WS_TIMEOUT = Integer
			.parseInt(ToskaConfigurator.getProperty("CALLGATE_WS_TIMEOUT"));
	
	private static final String CALLGATE_WS_URL = ToskaConfigurator.getProperty("CALLGATE_WSDL_URL");
	
	private static CallGatePackageWSEndpointPortBindingStub getService() throws AbiException, ServiceException {		
		CallGatePackageWSEndpointServiceLocator locator = new CallGatePackageWSEndpointServiceLocator();
		// The address is set before the port is requested, so the stub that is returned targets
		// the configured URL.
		locator.setCallGatePackageWSEndpointPortEndpointAddress(CALLGATE_WS_URL);
		
		CallGatePackageWSEndpointPortBindingStub binding = (CallGatePackageWSEndpointPortBindingStub)locator.getCallGatePackageWSEndpointPort();

		binding.setTimeout(CALLGATE_WS_TIMEOUT);
		return binding;
	}
	
	/**
	 * All arguments, including the header and the service detail array, are passed to the service
	 * unchanged and are not checked here.
	 */
	public static WsOperationResult updateCustomerProfile(Header header, String msisdn, String channel, String user, ServiceDetail[] serviceDetailArray) throws AbiException {
		try {
			return getService().updateCustomerProfile(header, msisdn, channel, user, serviceDetailArray);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}	
	
	/**
	 * queryListType and the attribute id array go to the service as given; their meaning is
	 * defined by the service.
	 */
	public static QueryCustomerProfileWSOperationResult queryCustomerProfile(Header header, String msisdn, int queryListType, int[] serviceAttributeIdArray) 
			throws AbiException {
		try {
			return getService().queryCustomerProfile(header, msisdn, queryListType, serviceAttributeIdArray);			
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}

	
}
