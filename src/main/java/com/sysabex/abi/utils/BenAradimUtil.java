/*
 * Wraps two calls to a remote SOAP service as static methods, each of which builds a fresh client
 * stub through getService. getService creates a locator, takes the endpoint from getUrl, and
 * applies a timeout read from configuration. getUrl reads the endpoint as parameter value 360,
 * fetched through the CommonOperationsEJB bean. Every failure in lookup, URL parsing or the remote
 * call is rethrown through AbiException.asAbiException, so callers deal with a single exception
 * type.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.benaradimcell.benaradimcell.BenAradimCellLocator;
import com.sysabex.benaradimcell.benaradimcell.BenAradimCellPortStub;
import com.sysabex.benaradimcell.benaradimcell.NotifySubscriptionInput;
import com.sysabex.benaradimcell.benaradimcell.NotifySubscriptionOutput;
import com.sysabex.benaradimcell.benaradimcell.WriteBATransactionInput;
import com.sysabex.benaradimcell.benaradimcell.WriteBATransactionOutput;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.util.ToskaConfigurator;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public final class BenAradimUtil {
	/**
	 * The constructor throws AssertionError, so the class cannot be instantiated even through
	 * reflection; it is used only through its static members.
	 */
	private BenAradimUtil() {
		throw new AssertionError();
	}
	
	/**
	 * Callers compare a response's result code against this to detect success; nothing in this
	 * class checks it.
	 */
	public static final String WS_RESULT_CODE_SUCCESSFUL = "e0000";
	
	/**
	 * Parsed once during class initialisation; a non-numeric setting makes parseInt throw there,
	 * and the class then cannot be used.
	 */
	private static final int BENARADIM_WS_TIMEOUT = Integer.parseInt(ToskaConfigurator.getProperty("BENARADIM_WS_TIMEOUT"));
	

	public static WriteBATransactionOutput writeBATransaction(WriteBATransactionInput writeBATransactionInput) throws AbiException {
		try {
			return getService().writeBATransaction(writeBATransactionInput);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}	
		
	}
	
	public static NotifySubscriptionOutput notifySubscription(NotifySubscriptionInput notifysubscriptioninput) throws AbiException {
		try {
			return getService().notifySubscription(notifysubscriptioninput);
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}
	
	private static BenAradimCellPortStub getService()
			throws AbiException, ServiceException {						
		BenAradimCellLocator locator = new BenAradimCellLocator();		
		// A new stub is built on every call, so the endpoint parameter is looked up again each
		// time.
		BenAradimCellPortStub binding = (BenAradimCellPortStub) locator.getBenAradimCellPort(getUrl());
				
		binding.setTimeout(BENARADIM_WS_TIMEOUT);
		return binding;
	}
	
	private static URL getUrl() throws AbiException {
		try {
			CommonOperations co = (CommonOperations) AbiConnectionHelper
					.getEJB("CommonOperationsEJB");
			return new URL(co.getParameterValue(360));

		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}
}
