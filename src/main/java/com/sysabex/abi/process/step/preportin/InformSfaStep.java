/*
 * Converts the order into the CRM account-interface object and sends it in one MNPRequest call to
 * a web-service endpoint whose URL comes from configuration. execute just times and logs around
 * callCRMWS. Conversion failures (the three reflection exceptions) and web-service failures (bad
 * URL, service lookup, remote call) are each logged and rethrown as AbiException with the same
 * code 18, so callers can't tell them apart by that code.
 */
package com.sysabex.abi.process.step.preportin;

import com.siebel.asi.MNPProcessStub;
import com.siebel.asi.TC_spcMNP_spcProcess_spcIntegration_spcWSLocator;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.ListOfTcAccountInterfaceTopElmt;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.PrePortinCRMLOVConverter;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.StringHolder;

public class InformSfaStep extends AbstractStep {
    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        log.debug(trxId + "InformSfaStep  " + ToStringFacade.toString(ctx.getProduct()));
        callCRMWS(ctx.getOrder());
        log.debug(trxId + "InformSfaStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }

    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }

    private void callCRMWS(Order order) throws AbiException {
        try {
            String urlAsString = AbiConfigurator.getProperty("PREPORTIN_ABI_TO_CRM_LNK");
            // Errors from this conversion are the ones logged below as object-conversion errors
            // rather than web-service errors.
            ListOfTcAccountInterfaceTopElmt myOrder = PrePortinCRMLOVConverter.ABIOrderToCRMObject(order);
            TC_spcMNP_spcProcess_spcIntegration_spcWSLocator locator = new TC_spcMNP_spcProcess_spcIntegration_spcWSLocator();
            // Binds the stub to the configured URL; a malformed property value throws
            // MalformedURLException before any remote call is made.
            MNPProcessStub ps = (MNPProcessStub)locator.getMNPProcess(new URL(urlAsString));
            // The three StringHolder arguments are out-parameters whose values are never read
            // afterwards, so the response content is discarded and only an exception signals
            // failure.
            ps.MNPRequest(new StringHolder(), myOrder, new StringHolder(), new StringHolder());
        } catch (IllegalAccessException e) {
            log.debug("Error during object conversion", e);
            throw new AbiException(18, e);
        } catch (InvocationTargetException e) {
            log.debug("Error during object conversion", e);
            throw new AbiException(18, e);
        } catch (NoSuchMethodException e) {
            log.debug("Error during object conversion", e);
            throw new AbiException(18, e);
        } catch (RemoteException e) {
            log.debug("Error during web service invocation", e);
            throw new AbiException(18, e);
        } catch (ServiceException e) {
            log.debug("Error during web service invocation", e);
            throw new AbiException(18, e);
        } catch (MalformedURLException e) {
            log.debug("Error during web service invocation", e);
            throw new AbiException(18, e);
        }
    }
}
