/*
 * Axis client locator that builds a new ValidatePortStub on each port request for the validation
 * web service. The no-argument getValidatePort resolves its endpoint from a remote parameter on
 * every call. getPort(Class) instead uses the ValidatePort_address field, which setEndpointAddress
 * changes, so setting the address has no effect on getValidatePort(). getPort(QName, Class) sends
 * the local name ValidatePort to the parameter-based path and every other name to the field-based
 * one.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.exception.ToskaException;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class ValidateLocator extends Service implements Validate {

    public ValidateLocator() {
    }


    public ValidateLocator(EngineConfiguration config) {
        super(config);
    }

    public ValidateLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    /**
     * Endpoint read only by getValidatePortAddress and getPort(Class); replaced through
     * setValidatePortEndpointAddress or setEndpointAddress.
     */
    private String ValidatePort_address = "http://validate-ws.example/BConvValidateWS/Validate";

    public String getValidatePortAddress() {
        return ValidatePort_address;
    }

    /**
     * Port name set on every stub built by getValidatePort(URL) and getPort(Class).
     */
    private String ValidatePortWSDDServiceName = "ValidatePort";

    public String getValidatePortWSDDServiceName() {
        return ValidatePortWSDDServiceName;
    }

    public void setValidatePortWSDDServiceName(String name) {
        ValidatePortWSDDServiceName = name;
    }

    /**
     * Reads the endpoint from parameter 481 through the CommonOperations EJB on every call. If
     * that fails, a ServiceException is thrown.
     */
    public ValidatePort getValidatePort()
            throws ServiceException {
        URL endpoint = null;
        String address = new String();
        try {
            CommonOperations theCommon;
            theCommon = (CommonOperations) AbiConnectionHelper.getEJB("CommonOperationsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
            address = theCommon.getParameterValue(481);
            endpoint = new URL(address);

        } catch (RemoteException e) {
            throw new ServiceException(e);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        } catch (ToskaException e) {
            throw new ServiceException(e);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
        return getValidatePort(endpoint);
    }

    public ValidatePort getValidatePort(URL portAddress) throws ServiceException {
        try {
            // An AxisFault while building the stub makes this method return null instead of
            // throwing, so callers receive either a named stub or null.
            ValidatePortStub _stub = new ValidatePortStub(portAddress, this);
            _stub.setPortName(getValidatePortWSDDServiceName());
            return _stub;
        } catch (AxisFault e) {
            return null;
        }
    }

    public void setValidatePortEndpointAddress(String address) {
        ValidatePort_address = address;
    }

    public Remote getPort(Class serviceEndpointInterface)
            throws ServiceException {
        try {
            // Any interface assignable to ValidatePort gets a stub. A null class makes
            // isAssignableFrom throw a NullPointerException, which the catch below wraps in a
            // ServiceException.
            if (ValidatePort.class.isAssignableFrom(serviceEndpointInterface)) {
                ValidatePortStub _stub = new ValidatePortStub(new URL(ValidatePort_address), this);
                _stub.setPortName(getValidatePortWSDDServiceName());
                return _stub;
            }
        } catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached only for a non-null interface that is not assignable to ValidatePort.
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part of the QName is compared, so its namespace is ignored.
        if ("ValidatePort".equals(inputPortName)) {
            return getValidatePort();
        } else {
            // For other names, the stub from getPort(Class) is renamed to the requested QName; an
            // interface that is not a ValidatePort throws before the rename.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://www.sysabex.com.tr/convergence/basic/validationws", "Validate");
    }

    private HashSet ports = null;

    /**
     * Built lazily on the first call with the single ValidatePort QName and reused by later calls.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://www.sysabex.com.tr/convergence/basic/validationws", "ValidatePort"));
        }
        return ports.iterator();
    }


    public void setEndpointAddress(String portName, String address) throws ServiceException {

        if ("ValidatePort".equals(portName)) {
            setValidatePortEndpointAddress(address);
        } else { // Unknown Port Name
            // Only the exact name "ValidatePort" is accepted; any other value, including null,
            // throws.
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Delegates using only the local part, so the namespace plays no role.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
