/*
 * Maps a Product's runtime class to a fixed integer code through a static method; the private
 * constructor keeps the class from being instantiated.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.Product;

public class ProductUtil {
	private ProductUtil(){
	
    }
	/**
	 * Tests run in the shown order and the first instanceof match wins, so a PrePaidGsm yields 2;
	 * a null product matches none and reaches the exception.
	 */
	public static int getProductType(Product product) {
		if (product instanceof PrePaidGsm) {
			return 2;
		}

		if (product instanceof PostPaidGsm) {
			return 1;
		}

		if (product instanceof Hsds) {
			return 3;
		}

		if (product instanceof GsmPos) {
			return 4;
		}

		if (product instanceof PostPaidMbb) {
			return 5;
		}

		if (product instanceof PrePaidMbb) {
			return 6;
		}
		if (product instanceof PostPaidM2M) {
			return 7;
		}

		throw new RuntimeException("Undefined product type");
	}
}
