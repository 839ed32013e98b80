/*
 * Registers call entries with the IVR call-list SOAP service and offers a date helper to callers.
 * addCallListItem builds a new stub through getService, which takes the endpoint from getUrl and
 * applies the timeout read once at class load. It passes every field of the WelcomeIvrCall input
 * to the service by position, and any failure comes back as an AbiException.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.WelcomeIvrCall;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.util.ToskaConfigurator;

import java.net.URL;
import java.util.Date;

import javax.xml.rpc.ServiceException;

import org.tempuri.BasicHttpBinding_ICallListItemServiceStub;
import org.tempuri.CallListItemServiceLocator;

/**
 *         Bu sinif IVR a cagri bildirimi icin implement edilmistir.
 *
 */
public class WelcomeIvrCallUtil {

     /**
      * Throwing AssertionError blocks instances even through reflection, so the class is used only
      * through its static members.
      */
     private WelcomeIvrCallUtil() {
        throw new AssertionError();
    }

    /**
     * Verilen bilgilerle IVR cagri listesine yeni bir kayit ekler.
     * 
     * @param notifyinput
     * @throws AbiException
     */
    public static void addCallListItem(WelcomeIvrCall notifyinput) throws AbiException {
        try {            
            // The arguments are positional and several share a type, so their order must match the
            // service operation's parameter order exactly.
            getService().addCallListItem(notifyinput.getCode(), notifyinput.getListKey(), notifyinput.getNextCallDate(), notifyinput.getPhone1(), notifyinput.getPhone2(), notifyinput.getPhone3(), notifyinput.getPhone4(), notifyinput.getPhone5(), notifyinput.getCommonField1(), notifyinput.getCommonField2(), notifyinput.getCommonField3(), notifyinput.getCommonField4(), notifyinput.getCommonField5(), notifyinput.getSort(), notifyinput.getCallLimit(), notifyinput.getExpiryDate());
        } catch (Exception e) {
            throw AbiException.asAbiException(e);
        }
        
    }

    private static BasicHttpBinding_ICallListItemServiceStub getService() throws AbiException, ServiceException {
        BasicHttpBinding_ICallListItemServiceStub binding = null;
        CallListItemServiceLocator locator = new CallListItemServiceLocator();
        
        // A new locator and stub are built on each call, and the endpoint URL is read from
        // configuration each time.
        binding = (BasicHttpBinding_ICallListItemServiceStub)locator.getBasicHttpBinding_ICallListItemService(getUrl());
        binding.setTimeout(IVRWS_WS_TIMEOUT);
        return binding;
    }

    public static String WS_RESULT_CODE_SUCCESSFUL = "0";
    
    /**
     * This is read and parsed once, when the class initialises. A value that is not an integer
     * makes parseInt throw there, and the class cannot then be used.
     */
    private static int IVRWS_WS_TIMEOUT = Integer.parseInt(ToskaConfigurator.getProperty("WELCOMEIVRCALL_WS_TIMEOUT"));
    
    private static URL getUrl() throws AbiException {
        {
            try {
                CommonOperations ejb = (CommonOperations) AbiConnectionHelper.getEJB("CommonOperationsEJB");
                String IVRWS_WS_URL = ToskaConfigurator.getProperty("CALLLIST_ITEM_IVR_CLIENT_WS_URL");
                return new URL(IVRWS_WS_URL);
            } catch (Exception e) {
                throw AbiException.asAbiException(e);
            }
        }

    }

    public static Date getTwoDaysLater() {
        Date currentDate = new Date();
        // 172800000 ms is 2 × 24 × 60 × 60 × 1000, so the result is exactly 48 hours after the
        // current instant.
        long twodayslater = currentDate.getTime() + 172800000;
        return new Date(twodayslater);
    }
}
