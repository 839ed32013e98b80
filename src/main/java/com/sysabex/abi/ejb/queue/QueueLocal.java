package com.sysabex.abi.ejb.queue;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for Queue EJB
 * 
 * @see Queue
 * @see javax.ejb.EJBLocalObject
 */
public interface QueueLocal extends EJBLocalObject {
}
