/*
 * Local view of the bean that declares no business methods, so only EJBLocalObject methods are
 * available.
 */
package com.sysabex.abi.ejb.common;

import javax.ejb.EJBLocalObject;

public interface CommonOperationsLocal extends EJBLocalObject {
}
