/*
 * Stand-in for the Toska CRM's UCAPI operations EJB remote interface (outside code, not served
 * anywhere): the CRM's own route to the billing gateway, as ABI calls it. Served in-process by
 * UCAPIOperationsBean.
 */
package com.sysabex.toska.ejb.uccs;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.drarimex.ucc.bo.AUTOSENDEVENT;
import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.CO_BASIC_DATA;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.drarimex.ucc.bo.MVPN;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;

public interface UCAPIOperations extends EJBObject {

	UcapiResponse autoSendEvent(AUTOSENDEVENT event, UcapiHeaderToska header) throws ToskaException, RemoteException;

	boolean getServiceStatus(String msisdn, int snCode, UcapiHeaderToska header) throws ToskaException, RemoteException;

	LIST_CONTRACT readContract(CONTRACT_IDENTIFIER contract, String flags, UcapiHeaderToska header) throws ToskaException,
			RemoteException;

	UcapiResponse updateMvpn(CONTRACT_IDENTIFIER contract, MVPN mvpn, CO_BASIC_DATA basicData, UcapiHeaderToska header)
			throws ToskaException, RemoteException;

	UcapiResponse writeServiceParameter(CONTRACT_IDENTIFIER contract, LIST_SERVICE service, LIST_SERVICE_PARAMETER parameter,
			LIST_PARAMETER_VALUE value, UcapiHeaderToska header) throws ToskaException, RemoteException;
}
