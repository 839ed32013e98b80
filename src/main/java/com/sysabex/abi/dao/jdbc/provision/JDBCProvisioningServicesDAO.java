package com.sysabex.abi.dao.jdbc.provision;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.provision.ProvisioningServicesDAO;
import com.sysabex.abi.model.GsmApnAssign;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JDBCProvisioningServicesDAO extends JDBCDataAccessObject implements ProvisioningServicesDAO {

	/** NSTATUS of an assignment defined for a number and not yet linked to a product. */
	public static final int APN_DEFINED = 1;

	public List getGsmAPNInfo(String gsmNo, Long orderTypeId, Long productTypeId, Long customerTypeId) throws DataAccessException {
		List result = new ArrayList();
		for (Map<String, Object> row : rows("SELECT * FROM TGSM_APN_ASSIGN WHERE VGSM_NO = ? AND NSTATUS = ? "
				+ "AND (NORDER_TYPE_ID = ? OR NORDER_TYPE_ID IS NULL) AND (NPRODUCT_TYPE_ID = ? OR NPRODUCT_TYPE_ID IS NULL) "
				+ "AND (NCUSTOMER_TYPE_ID = ? OR NCUSTOMER_TYPE_ID IS NULL) ORDER BY NGSM_APN_ASSIGN_ID", gsmNo, APN_DEFINED, orderTypeId,
				productTypeId, customerTypeId)) {
			GsmApnAssign apn = new GsmApnAssign();
			apn.setGsmmNoAppnAssignId(asLong(row.get("NGSM_APN_ASSIGN_ID")));
			apn.setGsmmNoAppnAssignStatus(asLong(row.get("NSTATUS")));
			apn.setGsmNo((String) row.get("VGSM_NO"));
			apn.setApnCode((String) row.get("VAPN_CODE"));
			apn.setApnSPCode((String) row.get("VAPN_SP_CODE"));
			apn.setApnSNCode((String) row.get("VAPN_SN_CODE"));
			apn.setFirmId(asLong(row.get("NFIRM_ID")));
			apn.setFirmName((String) row.get("VFIRM_NAME"));
			apn.setOrderTypeId(asLong(row.get("NORDER_TYPE_ID")));
			apn.setProductTypeId(asLong(row.get("NPRODUCT_TYPE_ID")));
			apn.setCustomerTypeId(asLong(row.get("NCUSTOMER_TYPE_ID")));
			apn.setNcrmNcst(asLong(row.get("NNCST")));
			apn.setProductId(asLong(row.get("NPRODUCT_ID")));
			apn.setAssignmentBeginDate((java.util.Date) row.get("DBEGIN_DATE"));
			apn.setAssignmentEndDate((java.util.Date) row.get("DEND_DATE"));
			result.add(apn);
		}
		return result;
	}

	public void insertNewSubsApnProduct(List apnAssignments, Product product, Order order, int status) throws DataAccessException {
		String user = order == null || order.getModifyUser() == null ? null : order.getModifyUser().getUsername();
		for (Iterator it = apnAssignments.iterator(); it.hasNext();) {
			GsmApnAssign apn = (GsmApnAssign) it.next();
			update("UPDATE TGSM_APN_ASSIGN SET NPRODUCT_ID = ?, NORDER_ID = ?, NSTATUS = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? "
					+ "WHERE NGSM_APN_ASSIGN_ID = ?", product.getId(), order == null ? null : order.getId(), status, user,
					apn.getGsmmNoAppnAssignId());
			apn.setProductId(product.getId());
			apn.setGsmmNoAppnAssignStatus(Long.valueOf(status));
		}
	}
}
