/*
 * Stores an order with one PostPaidGsm product, then writes the product's VPN generic model twice
 * through GenericModelUtil and reads it back into a new product with the same id. The second write
 * replaces one value and sets another to null. The checks confirm that the read shows the latest
 * values and the same instance id, so the second write updated the stored instance.
 */
package com.sysabex.abi.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sysabex.abi.dao.jdbc.common.JDBCGenericModelOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.model.VpnInfo;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A product's generic model stored, changed and read back through utils.GenericModelUtil on the
 * generic-model tables.
 */
class GenericModelUtilTest {

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void productModelIsStoredChangedAndReadBack() throws Exception {
		JDBCGenericModelOperationsDAO dao = new JDBCGenericModelOperationsDAO();
		Order order = new Order();
		OrderType type = new OrderType();
		type.setId(Integer.valueOf(21));
		order.setOrderType(type);
		User user = new User();
		user.setUsername("tester");
		order.setEntryUser(user);
		Product product = new PostPaidGsm();
		product.setGsmno(Long.valueOf(5321000010L));
		order.setProducts(new Product[] { product });
		// The order and product are inserted first; the product's id is what the read below is
		// keyed on.
		new JDBCOrderOperationsDAO().insertOrder(order);

		VpnInfo vpn = new VpnInfo();
		vpn.setSelectedBarringList("INTL");
		vpn.setEmpUnsubsReasonId(Integer.valueOf(3));
		product.setVpnInfo(vpn);
		GenericModelUtil.updateGenericModelsOfProduct(order, product, dao, user, true);
		// the stored instance changed: one value replaced, one removed
		vpn.setSelectedBarringList("INTL,PRS");
		vpn.setEmpUnsubsReasonId(null);
		// Same product and same VpnInfo object, so this call works on the instance that the first
		// call stored.
		GenericModelUtil.updateGenericModelsOfProduct(order, product, dao, user, true);

		Product read = new PostPaidGsm();
		read.setId(product.getId());
		GenericModelUtil.readGenericModelsOfProductFromDB(read, dao, true);
		assertEquals("INTL,PRS", read.getVpnInfo().getSelectedBarringList());
		assertNull(read.getVpnInfo().getEmpUnsubsReasonId());
		// Equal instance ids show that the second update did not create a new instance.
		assertEquals(vpn.getInstanceId(), read.getVpnInfo().getInstanceId());
	}
}
