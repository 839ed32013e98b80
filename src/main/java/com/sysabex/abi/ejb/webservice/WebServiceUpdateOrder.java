/*
 * Remote business interface for order updates; a reference comes from
 * WebServiceUpdateOrderHome.create(). Methods that report an outcome return OperationResult or an
 * Order array. The field methods return nothing and declare only RemoteException, so callers get
 * no checked error from them beyond transport or container failures.
 */
package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.utils.OperationResult;

/**
 * Remote interface for Enterprise Bean: WebServiceUpdateOrder
 */
public interface WebServiceUpdateOrder extends javax.ejb.EJBObject {

	/**
	 * @param abiOrder
	 *            order to update
	 * @param statusName
	 *            new status
	 * @throws com.sysabex.abi.exception.AbiException
	 * @throws java.rmi.RemoteException
	 */
	public OperationResult updateProductStatus(com.sysabex.abi.model.bo.Order abiOrder, String statusName)
			throws com.sysabex.abi.exception.AbiException, java.rmi.RemoteException;

	/**
	 * Returns the same OperationResult type that updateProductStatus returns, written here with
	 * its full name rather than the import.
	 */
	public com.sysabex.abi.utils.OperationResult insertThreeGOnRequest(com.sysabex.abi.model.bo.Order order) throws com.sysabex.abi.exception.AbiException,
			java.rmi.RemoteException;

	/**
	 * Returns com.sysabex.abi.model.Order, not the com.sysabex.abi.model.bo.Order taken by the
	 * other methods; the two types are distinct.
	 */
	public com.sysabex.abi.model.Order[] checkWaitingOtherOperations(String orderNumber, java.lang.Integer[] statusList)
			throws com.sysabex.abi.exception.AbiException, java.rmi.RemoteException;

	/**
	 * Declares plain Exception, so callers must handle any checked exception, unlike the other
	 * methods, which declare AbiException or only RemoteException.
	 */
	public com.sysabex.abi.utils.OperationResult triggerWorkflow(Long orderId, String bpmProcessType, String msisdn) throws Exception,
			java.rmi.RemoteException;

	/**
	 * Each of these six methods takes a different business-object type from
	 * com.sysabex.abi.model.bo.
	 */
	public void fieldPostpaidGSM(com.sysabex.abi.model.bo.PostPaidGsm postPaidGsm) throws java.rmi.RemoteException;

	public void fieldPrepaidGSM(com.sysabex.abi.model.bo.PrePaidGsm prePaidGsm) throws java.rmi.RemoteException;

	public void fieldHSDGSM(com.sysabex.abi.model.bo.Hsds hsds) throws java.rmi.RemoteException;

	public void fieldGsmpos(com.sysabex.abi.model.bo.GsmPos gsmPos) throws java.rmi.RemoteException;

	public void fieldPostpaidMBB(com.sysabex.abi.model.bo.PostPaidMbb postPaidMbb) throws java.rmi.RemoteException;

	public void fieldPrepaidMBB(com.sysabex.abi.model.bo.PrePaidMbb prePaidMbb) throws java.rmi.RemoteException;
}
