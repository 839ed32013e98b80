/*
 * Declares the remote interface for the convergence validation call: one method takes a request
 * and returns a response. Six void methods each take one model type. Every method throws
 * RemoteException, as java.rmi.Remote requires.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.FieldTracking;
import com.sysabex.abi.model.bo.GsmPos;
import com.sysabex.abi.model.bo.Hsds;
import com.sysabex.abi.model.bo.PostPaidGsm;
import com.sysabex.abi.model.bo.PrePaidGsm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * ValidatePortProxy implements this same interface, so callers can use the proxy wherever a
 * ValidatePort is expected.
 */
public interface ValidatePort extends Remote {
    public BasicConvergenceResponse validateConvergence(BasicConvergenceRequest cbmRequest) throws RemoteException;
    public void dummy2(GsmPos gsmPos) throws RemoteException;
    public void dummy3(Hsds hsds) throws RemoteException;
	public void dummy5(PostPaidGsm postpaidgsm) throws RemoteException;
    public void dummy6(PrePaidGsm prepaidgsm) throws RemoteException;
    public void dummy7(ExternalTransactionInfo externalTransactionInfo) throws RemoteException;
    public void dummy8(FieldTracking fieldTracking) throws RemoteException;
}
