/*
 * Wraps a ValidatePort obtained from ValidateLocator and forwards each interface call to it.
 * Construction tries to build the port once and stores a failure instead of throwing, leaving the
 * port null. Every forwarding method first retries initialization while the port is null, then
 * calls _checkValidatePort. That check turns a still-missing port into a RemoteException carrying
 * the stored cause. The _endpoint field and the stub's endpoint-address property are kept in step:
 * a supplied endpoint is pushed into the stub, otherwise the stub's own address is read back.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.FieldTracking;
import com.sysabex.abi.model.bo.GsmPos;
import com.sysabex.abi.model.bo.Hsds;
import com.sysabex.abi.model.bo.PostPaidGsm;
import com.sysabex.abi.model.bo.PrePaidGsm;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class ValidatePortProxy implements ValidatePort {
  /**
   * Holds the address the proxy reports; null until given to the constructor or setEndpoint, or
   * read back from the stub after a successful initialization.
   */
  private String _endpoint = null;
  private ValidatePort validatePort = null;
  /**
   * Cause attached by _checkValidatePort; it stays null if the locator returned null without
   * throwing.
   */
  private ServiceException _initFailure = null;
  
  public ValidatePortProxy() {
    _initValidatePortProxy();
  }
  
  public ValidatePortProxy(String endpoint) {
    _endpoint = endpoint;
    _initValidatePortProxy();
  }
  
  /**
   * A ServiceException is kept here, so validatePort can remain null after construction. Each
   * call method checks for null and runs this again.
   */
  private void _initValidatePortProxy() {
    try {
      validatePort = (new ValidateLocator()).getValidatePort();
      if (validatePort != null) {
        // A caller-supplied endpoint overrides the stub's default address; with none, the default
        // is copied into _endpoint so getEndpoint can report it.
        if (_endpoint != null)
          ((Stub)validatePort)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((Stub)validatePort)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (ServiceException e) {
      _initFailure = e;
    }
  }
  
  private void _checkValidatePort() throws RemoteException {
    if (validatePort == null)
      throw new RemoteException("ValidatePort could not be created", _initFailure);
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // When the port is still null only the field changes; the next initialization applies it,
    // because _initValidatePortProxy pushes any non-null _endpoint into the new stub.
    if (validatePort != null)
      ((Stub)validatePort)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Unlike the forwarding methods, this can return null after a failed retry instead of throwing.
   */
  public ValidatePort getValidatePort() {
    if (validatePort == null)
      _initValidatePortProxy();
    return validatePort;
  }
   
  /**
   * Each forwarding method keeps the same order: lazy init, then the null check, then delegation.
   * Without the check, a missing port would surface as a NullPointerException rather than a
   * RemoteException.
   */
  public BasicConvergenceResponse validateConvergence(BasicConvergenceRequest cbmRequest) throws RemoteException {
    if (validatePort == null)
      _initValidatePortProxy();
    _checkValidatePort();
    return validatePort.validateConvergence(cbmRequest);
  }
  
  public void dummy2(GsmPos gsmPos) throws RemoteException {
    if (validatePort == null)
      _initValidatePortProxy();
    _checkValidatePort();
    validatePort.dummy2(gsmPos);
  }
  
  public void dummy3(Hsds hsds) throws RemoteException {
    if (validatePort == null)
      _initValidatePortProxy();
    _checkValidatePort();
    validatePort.dummy3(hsds);
  }
  
  public void dummy5(PostPaidGsm postpaidgsm) throws RemoteException {
    if (validatePort == null)
      _initValidatePortProxy();
    _checkValidatePort();
    validatePort.dummy5(postpaidgsm);
  }
  public void dummy6(PrePaidGsm prepaidgsm) throws RemoteException {
    if (validatePort == null)
      _initValidatePortProxy();
    _checkValidatePort();
    validatePort.dummy6(prepaidgsm);
  }
  
  public void dummy7(ExternalTransactionInfo externalTransactionInfo) throws RemoteException {
	  if (validatePort == null) {
		  _initValidatePortProxy();
	  }
	  _checkValidatePort();
	  validatePort.dummy7(externalTransactionInfo);
  }
  
  public void dummy8(FieldTracking fieldTracking) throws RemoteException {
	  if (validatePort == null) {
		  _initValidatePortProxy();
	  }
	  _checkValidatePort();
	  validatePort.dummy8(fieldTracking);
  }
  
  
}
