package com.sysabex.abi.ejb;

import org.apache.log4j.Logger;

/**
 * Common base of the DAOs and their factory: the shared "TOM" logger.
 */
public abstract class AbiAbstractBean {

	protected static Logger log = Logger.getLogger("TOM");
}
