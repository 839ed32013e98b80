/*
 * Local view with three of the search methods, which, unlike their remote forms, declare no
 * RemoteException.
 */
package com.sysabex.abi.ejb.search;

import com.sysabex.toska.model.GSM;

import java.util.Vector;

public interface SearchOperationsLocal extends javax.ejb.EJBLocalObject{

	public Vector readSuretFaturaList(String processId);
	
	public  GSM readDualGSM(GSM gsm) throws Exception;
	
	public  Vector readBillCycleList() throws Exception;
}
