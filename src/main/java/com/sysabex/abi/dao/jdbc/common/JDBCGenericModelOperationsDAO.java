/*
 * Stores generic models: classes with named fields, instances of a class tied to a product,
 * customer and order, and values per field and index. The read methods return joined rows for a
 * class, an owner's live instances or one instance's values. To write, call insertGenericModel
 * first, because the value inserts only add a row when an instance with the given id and class
 * already exists. Instances start at status 0, which the owner reads select.
 * setGenericModelInstanceStatus can move an instance out of those reads.
 */
package com.sysabex.abi.dao.jdbc.common;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.common.GenericModelOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.model.AbstractGenericModel;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;

import java.math.BigDecimal;
import java.util.List;

/**
 * Generic-model store on TGENERIC_MODEL_CLASS / _FIELD / _INST / _VALUE. Each method works on the
 * connection the caller has set when there is one (and leaves it open and uncommitted), else on its
 * own, committed and closed; closeConnection only says which of the two the caller intends.
 */
public class JDBCGenericModelOperationsDAO extends JDBCDataAccessObject implements GenericModelOperationsDAO {

	/**
	 * Inner join on the class name, so an unknown class or a class with no fields gives an empty
	 * list; each row repeats the class id and name beside one field.
	 */
	public List getClassFieldInfo(String className, boolean closeConnection) throws DataAccessException {
		return rows("SELECT C.NCLASS_ID, C.VCLASS_NAME, F.VFIELD_NAME, F.VFIELD_CLASS_NAME, F.NFIELD_TYPE_REF "
				+ "FROM TGENERIC_MODEL_CLASS C, TGENERIC_MODEL_FIELD F WHERE F.NCLASS_ID = C.NCLASS_ID AND C.VCLASS_NAME = ? "
				+ "ORDER BY F.VFIELD_NAME", className);
	}

	/**
	 * VOWNER_FIELD_NAME is aliased to VFIELD_NAME so these rows have the same columns as the
	 * customer variant. Only instances with status 0 are listed.
	 */
	public List getProductFieldInstanceIds(Long productId, boolean closeConnection) throws DataAccessException {
		return rows("SELECT I.NGENERIC_MODEL_INST_ID, C.VCLASS_NAME, C.VOWNER_FIELD_NAME AS VFIELD_NAME "
				+ "FROM TGENERIC_MODEL_INST I, TGENERIC_MODEL_CLASS C WHERE C.NCLASS_ID = I.NCLASS_ID AND I.NPRODUCT_ID = ? "
				+ "AND I.NSTATUS = 0 ORDER BY I.NGENERIC_MODEL_INST_ID", productId);
	}

	/**
	 * NPRODUCT_ID IS NULL keeps only customer-level instances and leaves out those created for one
	 * of the customer's products.
	 */
	public List getCustomerFieldInstanceIds(Long customerId, boolean closeConnection) throws DataAccessException {
		return rows("SELECT I.NGENERIC_MODEL_INST_ID, C.VCLASS_NAME, C.VOWNER_FIELD_NAME AS VFIELD_NAME "
				+ "FROM TGENERIC_MODEL_INST I, TGENERIC_MODEL_CLASS C WHERE C.NCLASS_ID = I.NCLASS_ID AND I.NCUSTOMER_ID = ? "
				+ "AND I.NPRODUCT_ID IS NULL AND I.NSTATUS = 0 ORDER BY I.NGENERIC_MODEL_INST_ID", customerId);
	}

	/**
	 * Values are matched to field definitions of the instance's class by name, so a value whose
	 * name is not a field of that class is left out. Sorting by field and then NINDEX returns a
	 * multi-valued field's values in index order, e.g. 0, 1, 2.
	 */
	public List getInstanceFieldValues(Long instanceId, boolean closeConnection) throws DataAccessException {
		return rows("SELECT F.VFIELD_CLASS_NAME, F.VFIELD_NAME, F.NFIELD_TYPE_REF, V.NFIELD_VALUE, V.VFIELD_VALUE "
				+ "FROM TGENERIC_MODEL_INST I, TGENERIC_MODEL_FIELD F, TGENERIC_MODEL_VALUE V "
				+ "WHERE I.NGENERIC_MODEL_INST_ID = ? AND V.NGENERIC_MODEL_INST_ID = I.NGENERIC_MODEL_INST_ID "
				+ "AND F.NCLASS_ID = I.NCLASS_ID AND F.VFIELD_NAME = V.VFIELD_NAME ORDER BY F.VFIELD_NAME, V.NINDEX", instanceId);
	}

	public Long insertGenericModel(User user, Product product, Order order, int classId, Customer customer, boolean closeConnection)
			throws DataAccessException {
		// The id is taken from the sequence before the insert so it can be returned and used as
		// the instance id for the value rows.
		Long id = Long.valueOf(((Number) queryValue("SELECT SEQ_GENERIC_MODEL_INST.NEXTVAL FROM DUAL")).longValue());
		// A missing product, customer or order is stored as null. An instance inserted without a
		// product is what getCustomerFieldInstanceIds later treats as customer-level.
		update("INSERT INTO TGENERIC_MODEL_INST (NGENERIC_MODEL_INST_ID, NCLASS_ID, NPRODUCT_ID, NCUSTOMER_ID, NORDER_ID, NSTATUS, "
				+ "DENTRY_DATE, VENTRY_USER) VALUES (?, ?, ?, ?, ?, 0, SYSDATE, ?)", id, classId,
				product == null ? null : product.getId(), customer == null ? null : customer.getId(),
				order == null ? null : order.getId(), userName(user));
		return id;
	}

	public void insertFieldValue(User user, AbstractGenericModel model, int classId, String fieldName, String stringValue,
			BigDecimal numericValue, Integer valueIndex, boolean closeConnection) throws DataAccessException {
		// The INSERT ... SELECT adds a row only when an instance has both this id and classId;
		// otherwise nothing is written and no error is raised. A null index is stored as 0.
		update("INSERT INTO TGENERIC_MODEL_VALUE (NGENERIC_MODEL_INST_ID, VFIELD_NAME, NINDEX, NFIELD_VALUE, VFIELD_VALUE, DENTRY_DATE, "
				+ "VENTRY_USER) SELECT I.NGENERIC_MODEL_INST_ID, ?, ?, ?, ?, SYSDATE, ? FROM TGENERIC_MODEL_INST I "
				+ "WHERE I.NGENERIC_MODEL_INST_ID = ? AND I.NCLASS_ID = ?", fieldName, index(valueIndex), numericValue, stringValue,
				userName(user), model.getInstanceId(), classId);
	}

	public void updateInsertFieldValue(User user, AbstractGenericModel model, int classId, String fieldName, String stringValue,
			BigDecimal numericValue, Integer valueIndex, boolean closeConnection) throws DataAccessException {
		// The update is keyed on instance, field name and index without checking classId. When it
		// changes no rows it falls back to the insert, and the insert does check the class.
		int changed = update("UPDATE TGENERIC_MODEL_VALUE SET NFIELD_VALUE = ?, VFIELD_VALUE = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? "
				+ "WHERE NGENERIC_MODEL_INST_ID = ? AND VFIELD_NAME = ? AND NINDEX = ?", numericValue, stringValue, userName(user),
				model.getInstanceId(), fieldName, index(valueIndex));
		if (changed == 0) {
			insertFieldValue(user, model, classId, fieldName, stringValue, numericValue, valueIndex, closeConnection);
		}
	}

	public void deleteFieldValue(Long instanceId, String fieldName, User user, boolean closeConnection) throws DataAccessException {
		// Removes every index of the field at once, not a single value.
		update("DELETE FROM TGENERIC_MODEL_VALUE WHERE NGENERIC_MODEL_INST_ID = ? AND VFIELD_NAME = ?", instanceId, fieldName);
	}

	public void setGenericModelInstanceStatus(Long instanceId, int status, User user, boolean closeConnection) throws DataAccessException {
		update("UPDATE TGENERIC_MODEL_INST SET NSTATUS = ?, DMODIFY_DATE = SYSDATE, VMODIFY_USER = ? WHERE NGENERIC_MODEL_INST_ID = ?",
				status, userName(user), instanceId);
	}

	/**
	 * With null mapped to 0, a single-valued field written without an index and one written with
	 * index 0 use the same key.
	 */
	private static int index(Integer valueIndex) {
		return valueIndex == null ? 0 : valueIndex.intValue();
	}

	private static String userName(User user) {
		return user == null ? null : user.getUsername();
	}
}
