/*
 * Stand-in for the Totem tariff-change bean's home (outside code, served on the Totem server as
 * totem/TariffChange).
 */
package com.sysabex.totem.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TariffChangeHome extends EJBHome {

	TariffChange create() throws CreateException, RemoteException;
}
