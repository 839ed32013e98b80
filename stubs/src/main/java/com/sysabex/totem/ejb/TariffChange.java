/*
 * Stand-in for the Totem tariff-change bean's remote interface (outside code, served on the Totem
 * server as totem/TariffChange). ABI looks it up but calls nothing on it.
 */
package com.sysabex.totem.ejb;

import javax.ejb.EJBObject;

public interface TariffChange extends EJBObject {
}
