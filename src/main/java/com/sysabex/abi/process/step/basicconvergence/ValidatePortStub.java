/*
 * Each of the seven public operations hands its bean to invoke, which builds a fresh Call for
 * every request. The Call is built from the endpoint stored by the constructor and from any
 * credentials, timeout and port name cached on the Axis Stub base. Only validateConvergence passes
 * an answer class and gets a typed result back; the dummy operations declare a void return. No
 * Call is kept between requests; only the cached settings on the stub carry over.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.FieldTracking;
import com.sysabex.abi.model.bo.GsmPos;
import com.sysabex.abi.model.bo.Hsds;
import com.sysabex.abi.model.bo.PostPaidGsm;
import com.sysabex.abi.model.bo.PrePaidGsm;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis client stub of the Validate web service's ValidatePort: each call is sent as a
 * document/literal SOAP request to the endpoint given to the constructor, with the argument and
 * the answer serialised as beans.
 */
public class ValidatePortStub extends Stub implements ValidatePort {

    /**
     * Used for the operation names, both bean type names and the arg0 parameter, so changing it
     * renames every element on the wire.
     */
    private static final String NAMESPACE = "http://www.sysabex.com.tr/convergence/basic/validationws";

    /**
     * A null service is replaced by a new Axis Service so that _createCall has something to create
     * calls from; the endpoint is only stored here and is checked on each call.
     */
    public ValidatePortStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        super.cachedEndpoint = endpointURL;
    }

    /**
     * The cast holds because invoke registers and returns BasicConvergenceResponse when that class
     * is passed as the answer class.
     */
    public BasicConvergenceResponse validateConvergence(BasicConvergenceRequest cbmRequest) throws RemoteException {
        return (BasicConvergenceResponse) invoke("validateConvergence", cbmRequest, BasicConvergenceResponse.class);
    }

    /**
     * The dummy operations pass a null answer class, so invoke sets a void return type and the
     * caller gets nothing back.
     */
    public void dummy2(GsmPos gsmPos) throws RemoteException {
        invoke("dummy2", gsmPos, null);
    }

    public void dummy3(Hsds hsds) throws RemoteException {
        invoke("dummy3", hsds, null);
    }

    public void dummy5(PostPaidGsm postpaidgsm) throws RemoteException {
        invoke("dummy5", postpaidgsm, null);
    }

    public void dummy6(PrePaidGsm prepaidgsm) throws RemoteException {
        invoke("dummy6", prepaidgsm, null);
    }

    public void dummy7(ExternalTransactionInfo externalTransactionInfo) throws RemoteException {
        invoke("dummy7", externalTransactionInfo, null);
    }

    public void dummy8(FieldTracking fieldTracking) throws RemoteException {
        invoke("dummy8", fieldTracking, null);
    }

    /**
     * Builds the call with this stub's endpoint, credentials, timeout and port name, maps the
     * argument class (and the answer class, if any) as beans in the service namespace, and sends
     * the request. A null answer class makes a one-way style call whose result is ignored.
     */
    private Object invoke(String operation, Object argument, Class answerClass) throws RemoteException {
        // Checked before any Call is created, so a stub built with a null URL fails with the
        // operation's name in the message.
        if (super.cachedEndpoint == null) {
            throw new AxisFault("No endpoint address for ValidatePort." + operation);
        }
        Call call;
        try {
            // The checked ServiceException is wrapped as an AxisFault, which is a RemoteException,
            // so the method signature still holds.
            call = _createCall();
        } catch (javax.xml.rpc.ServiceException e) {
            throw AxisFault.makeFault(e);
        }
        // Each cached setting is copied only when it is non-null, so unset options keep the Call's
        // own defaults.
        call.setTargetEndpointAddress(super.cachedEndpoint);
        if (super.cachedUsername != null) {
            call.setUsername(super.cachedUsername);
        }
        if (super.cachedPassword != null) {
            call.setPassword(super.cachedPassword);
        }
        if (super.cachedTimeout != null) {
            call.setTimeout(super.cachedTimeout);
        }
        if (super.cachedPortName != null) {
            call.setPortName(super.cachedPortName);
        }
        // The request is sent as document/literal, which is why the bean type QNames below must
        // sit in NAMESPACE.
        call.setOperationStyle(Style.DOCUMENT);
        call.setOperationUse(Use.LITERAL);
        call.setOperationName(new QName(NAMESPACE, operation));
        // A null argument falls back to Object.class, so its type name becomes "Object" and no
        // bean mapping is registered for it.
        Class argumentClass = argument == null ? Object.class : argument.getClass();
        // For example, a BasicConvergenceRequest argument gives the type QName
        // {NAMESPACE}BasicConvergenceRequest.
        QName argumentType = new QName(NAMESPACE, simpleName(argumentClass));
        if (argument != null) {
            call.registerTypeMapping(argumentClass, argumentType, new BeanSerializerFactory(argumentClass, argumentType),
                    new BeanDeserializerFactory(argumentClass, argumentType));
        }
        // Every operation takes exactly one input parameter, named arg0, and it matches the
        // single-element array passed to call.invoke.
        call.addParameter(new QName(NAMESPACE, "arg0"), argumentType, argumentClass, ParameterMode.IN);
        if (answerClass != null) {
            QName answerType = new QName(NAMESPACE, simpleName(answerClass));
            call.registerTypeMapping(answerClass, answerType, new BeanSerializerFactory(answerClass, answerType),
                    new BeanDeserializerFactory(answerClass, answerType));
            call.setReturnType(answerType, answerClass);
        } else {
            // Without an answer class the Call expects no return value, so nothing is
            // deserialised.
            call.setReturnType(XMLType.AXIS_VOID);
        }
        // Headers and attachments set on the stub through the Stub base are attached to this Call
        // before it is sent.
        setRequestHeaders(call);
        setAttachments(call);
        Object answer = call.invoke(new Object[] { argument });
        // An answer that is itself a RemoteException is thrown instead of being returned as a
        // result.
        if (answer instanceof RemoteException) {
            throw (RemoteException) answer;
        }
        // Runs only after the fault check, so response attachments are collected only from calls
        // that did not fail.
        extractAttachments(call);
        return answer;
    }

    /**
     * Text after the last dot; lastIndexOf gives -1 when there is no dot, so the whole name is
     * kept, for example "Object".
     */
    private static String simpleName(Class c) {
        String name = c.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
