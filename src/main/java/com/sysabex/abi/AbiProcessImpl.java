/*
 * Contract for a component that processes one Order and reports failure as an AbiException.
 */
package com.sysabex.abi;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;

public interface AbiProcessImpl {

    public void process(Order order) throws AbiException;

}
