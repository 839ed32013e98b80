/*
 * Finds, creates and updates assignments of GSM numbers to APNs, and reads APN firm data. Rows of
 * TGSM_APN_ASSIGN become GsmApnAssign objects through apn, which both finders share; firm rows are
 * mapped into the same type. An assignment is inserted with status APN_DEFINED unless given
 * another, and getGsmAPNInfo finds it while it holds that status. insertNewSubsApnProduct then
 * links it to a product and order and sets the new status.
 */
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
		// A null order, product or customer type in a row makes it apply to any value. The list
		// therefore holds both specific and general assignments, oldest id first.
		for (Map<String, Object> row : rows("SELECT * FROM TGSM_APN_ASSIGN WHERE VGSM_NO = ? AND NSTATUS = ? "
				+ "AND (NORDER_TYPE_ID = ? OR NORDER_TYPE_ID IS NULL) AND (NPRODUCT_TYPE_ID = ? OR NPRODUCT_TYPE_ID IS NULL) "
				+ "AND (NCUSTOMER_TYPE_ID = ? OR NCUSTOMER_TYPE_ID IS NULL) ORDER BY NGSM_APN_ASSIGN_ID", gsmNo, APN_DEFINED, orderTypeId,
				productTypeId, customerTypeId)) {
			result.add(apn(row));
		}
		return result;
	}

	public void insertNewSubsApnProduct(List apnAssignments, Product product, Order order, int status) throws DataAccessException {
		// The modifying user comes from the order's modify user and is null when the order or that
		// user is absent.
		String user = order == null || order.getModifyUser() == null ? null : order.getModifyUser().getUsername();
		for (Iterator it = apnAssignments.iterator(); it.hasNext();) {
			GsmApnAssign apn = (GsmApnAssign) it.next();
			// product must be non-null when the list has entries. A null order stores a null order
			// id.
			update("UPDATE TGSM_APN_ASSIGN SET NPRODUCT_ID = ?, NORDER_ID = ?, NSTATUS = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? "
					+ "WHERE NGSM_APN_ASSIGN_ID = ?", product.getId(), order == null ? null : order.getId(), status, user,
					apn.getGsmmNoAppnAssignId());
			// The objects are brought in line with the rows, so callers see the new product and
			// status without reading them again.
			apn.setProductId(product.getId());
			apn.setGsmmNoAppnAssignStatus(Long.valueOf(status));
		}
	}

	// ------------------------------------------------------------------ OrderManagementBean part 2

	public List findGsmApnAssignments(String gsmNoFrom, String gsmNoTo, Long ncst, String taxNo, Long firmId, String apnCode, Long status)
			throws DataAccessException {
		List result = new ArrayList();
		// Numbers are matched on the length of gsmNoFrom, or of gsmNoTo when gsmNoFrom is null, so
		// the text comparisons below act as a numeric range. For example, a range from "5301" to
		// "5399" excludes "53" and "531000".
		String length = gsmNoFrom != null ? gsmNoFrom : gsmNoTo;
		// Each filter is bound twice, and the CAST(? ...) IS NULL test lets a null argument switch
		// that filter off. The tax number filter reads the left-joined firm row. So when a tax
		// number is given, assignments without a matching firm row are left out.
		for (Map<String, Object> row : rows("SELECT A.* FROM TGSM_APN_ASSIGN A LEFT JOIN TAPN_FIRM F ON F.NFIRM_ID = A.NFIRM_ID AND F.VAPN_CODE = A.VAPN_CODE"
				+ " WHERE (CAST(? AS VARCHAR) IS NULL OR LENGTH(A.VGSM_NO) = LENGTH(?)) AND (CAST(? AS VARCHAR) IS NULL OR A.VGSM_NO >= ?)"
				+ " AND (CAST(? AS VARCHAR) IS NULL OR A.VGSM_NO <= ?) AND (CAST(? AS BIGINT) IS NULL OR A.NNCST = ?) AND (CAST(? AS VARCHAR) IS NULL OR F.VTAX_NO = ?)"
				+ " AND (CAST(? AS BIGINT) IS NULL OR A.NFIRM_ID = ?) AND (CAST(? AS VARCHAR) IS NULL OR A.VAPN_CODE = ?) AND (CAST(? AS BIGINT) IS NULL OR A.NSTATUS = ?)"
				+ " ORDER BY A.VGSM_NO, A.NGSM_APN_ASSIGN_ID", length, length, gsmNoFrom, gsmNoFrom, gsmNoTo, gsmNoTo, ncst, ncst, taxNo, taxNo, firmId, firmId,
				apnCode, apnCode, status, status)) {
			result.add(apn(row));
		}
		return result;
	}

	public Long insertGsmApnAssign(GsmApnAssign apn, String user) throws DataAccessException {
		// The id is drawn from the sequence before the insert so it can be bound and handed back
		// to the caller.
		Long id = asLong(rows("SELECT SEQ_GSM_APN_ASSIGN.NEXTVAL AS ID FROM DUAL").get(0).get("ID"));
		// A null status is stored as APN_DEFINED. Dates become Timestamps so their time part is
		// kept, and a null date stays null.
		update("INSERT INTO TGSM_APN_ASSIGN (NGSM_APN_ASSIGN_ID, VGSM_NO, VAPN_CODE, VAPN_SP_CODE, VAPN_SN_CODE, NFIRM_ID, VFIRM_NAME, NORDER_TYPE_ID,"
				+ " NPRODUCT_TYPE_ID, NCUSTOMER_TYPE_ID, NNCST, NSTATUS, DBEGIN_DATE, DEND_DATE, DMODIFY_DATE, VMODIFY_USER)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, SYSDATE, ?)", id, apn.getGsmNo(), apn.getApnCode(), apn.getApnSPCode(), apn.getApnSNCode(),
				apn.getFirmId(), apn.getFirmName(), apn.getOrderTypeId(), apn.getProductTypeId(), apn.getCustomerTypeId(), apn.getNcrmNcst(),
				apn.getGsmmNoAppnAssignStatus() == null ? Long.valueOf(APN_DEFINED) : apn.getGsmmNoAppnAssignStatus(),
				apn.getAssignmentBeginDate() == null ? null : new java.sql.Timestamp(apn.getAssignmentBeginDate().getTime()),
				apn.getAssignmentEndDate() == null ? null : new java.sql.Timestamp(apn.getAssignmentEndDate().getTime()), user);
		// The new id is also written back into the given object.
		apn.setGsmmNoAppnAssignId(id);
		return id;
	}

	public int updateGsmApnAssignStatus(Long assignId, Long status, String user) throws DataAccessException {
		// Returns the number of rows changed, which is 0 for an unknown id.
		return update("UPDATE TGSM_APN_ASSIGN SET NSTATUS = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NGSM_APN_ASSIGN_ID = ?", status, user, assignId);
	}

	public List getApnFirmInfo(Long firmId) throws DataAccessException {
		List result = new ArrayList();
		for (Map<String, Object> row : rows("SELECT * FROM TAPN_FIRM WHERE NFIRM_ID = ? ORDER BY VAPN_CODE", firmId)) {
			// Firm rows reuse GsmApnAssign as a carrier, with the tax number put into the
			// explanation field. The list has one entry per APN code of the firm, in code order.
			GsmApnAssign apn = new GsmApnAssign();
			apn.setFirmId(asLong(row.get("NFIRM_ID")));
			apn.setFirmName((String) row.get("VFIRM_NAME"));
			apn.setFirmType(asLong(row.get("NFIRM_TYPE")));
			apn.setFirmTypeDesc((String) row.get("VFIRM_TYPE_DESC"));
			apn.setApnCode((String) row.get("VAPN_CODE"));
			apn.setApnSPCode((String) row.get("VAPN_SP_CODE"));
			apn.setApnSNCode((String) row.get("VAPN_SN_CODE"));
			apn.setNcrmNcst(asLong(row.get("NNCST")));
			apn.setExplanation((String) row.get("VTAX_NO"));
			result.add(apn);
		}
		return result;
	}

	/** An APN assignment of a TGSM_APN_ASSIGN row. */
	public static GsmApnAssign apn(Map<String, Object> row) {
		// Expects the column names of TGSM_APN_ASSIGN as keys. Date columns are cast to
		// java.util.Date, of which JDBC Timestamp values are a subclass.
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
		apn.setModifyDate((java.util.Date) row.get("DMODIFY_DATE"));
		return apn;
	}
}
