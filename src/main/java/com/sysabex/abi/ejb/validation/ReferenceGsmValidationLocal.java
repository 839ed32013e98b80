/*
 * Local view that adds no methods beyond EJBLocalObject.
 */
package com.sysabex.abi.ejb.validation;

import javax.ejb.EJBLocalObject;

public interface ReferenceGsmValidationLocal extends EJBLocalObject {

}
