/*
 * JAX-RPC service contract for the validation web service: the port's configured address, plus
 * ValidatePort stubs for a looked-up or a given endpoint.
 */
package com.sysabex.abi.process.step.basicconvergence;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface Validate extends Service {
    public String getValidatePortAddress();

    public ValidatePort getValidatePort()
            throws ServiceException;

    public ValidatePort getValidatePort(URL portAddress)
            throws ServiceException;
}
