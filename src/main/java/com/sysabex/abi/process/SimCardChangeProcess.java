package com.sysabex.abi.process;

import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.AbiProcessImpl;
import com.sysabex.abi.model.Order;

public class SimCardChangeProcess extends AbiProcess implements AbiProcessImpl  {

	public void process( Order order ) {
	}

}
