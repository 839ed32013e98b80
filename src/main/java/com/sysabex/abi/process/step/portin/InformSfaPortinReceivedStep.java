/*
 * Reports a received port-in order to the CRM MNP web service. execute attaches the order's parent
 * relations, then asks ProductOperationsDAO whether a "Port-In" message is already recorded for
 * the order id, and calls callCRMWS only if not. callCRMWS converts the order with
 * PrePortinCRMLOVConverter, binds an MNPProcess stub to the URL configured under
 * PREPORTIN_ABI_TO_CRM_LNK and sends MNPRequest. Any web service, binding or URL failure becomes
 * AbiException code 18.
 */
package com.sysabex.abi.process.step.portin;

import com.siebel.asi.MNPProcessStub;
import com.siebel.asi.TC_spcMNP_spcProcess_spcIntegration_spcWSLocator;
import com.siebel.inbound.www.xml.TCExtranetAccountInterface.ListOfTcAccountInterfaceTopElmt;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.PrePortinCRMLOVConverter;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.StringHolder;

public class InformSfaPortinReceivedStep extends AbstractStep {
    protected JDBCOrderOperationsDAO orderOperationDAO = new JDBCOrderOperationsDAO();
    protected JDBCProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();


    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        final String trxId = ctx.getTrxId();
        final long trxStime = System.currentTimeMillis();
        log.debug(new StringBuilder(String.valueOf(trxId)).append(
                "InformSfaPortinReceivedStep  ").append(
                ToStringFacade.toString(ctx.getProduct())).toString());

        Order order = ctx.getOrder();
        // The relations are set on the order before the order reaches the converter in callCRMWS.
        order.setParentRelations(orderOperationDAO.getParentRelations(order
                .getId()));

        // The already-sent check is keyed by the literal "Port-In" and the order id as a decimal
        // string. When it reports true, the web service is not called.
        if (!productOperationsDAO.checkSfaIfSentBefore("Port-In", String
                .valueOf(order.getId()))) {
            callCRMWS(order);
        }
        log.debug(new StringBuilder(String.valueOf(trxId)).append(
                "InformSfaPortinReceivedStep  ")
                .append("HARCANAN SURE/MSEC: ").append(
                        (System.currentTimeMillis() - trxStime)).toString());
    }

    @Override
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }


    private void callCRMWS(Order order) throws AbiException {
        // A missing or malformed value surfaces as a MalformedURLException from new URL, which is
        // mapped to code 18.
        final String url = AbiConfigurator.getProperty("PREPORTIN_ABI_TO_CRM_LNK");
        try {
            ListOfTcAccountInterfaceTopElmt myOrder = PrePortinCRMLOVConverter.ABIOrderToCRMPortinObject(order);
            // open a new connection to CRM
            TC_spcMNP_spcProcess_spcIntegration_spcWSLocator locator = new TC_spcMNP_spcProcess_spcIntegration_spcWSLocator();
            MNPProcessStub binding = (MNPProcessStub)locator.getMNPProcess(new URL(url));

            // The three StringHolder objects are out parameters that the MNPRequest signature
            // requires. The values they receive are not read afterwards.
            StringHolder Status = new StringHolder();

            StringHolder SubmitDateTime = new StringHolder();
            StringHolder CompletionDateTime = new StringHolder();

            binding.MNPRequest(Status, myOrder, SubmitDateTime, CompletionDateTime);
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
