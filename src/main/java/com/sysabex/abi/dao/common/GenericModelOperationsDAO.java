package com.sysabex.abi.dao.common;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.AbstractGenericModel;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;

import java.math.BigDecimal;
import java.util.List;

/**
 * The generic-model store: model instances kept field by field for products and customers. Rows
 * come back as maps keyed by the column names utils.GenericModelUtil reads, numbers as BigDecimal.
 * With closeConnection false the methods work on the connection the caller has set.
 */
public interface GenericModelOperationsDAO {

	/** NCLASS_ID, VCLASS_NAME, VFIELD_NAME, VFIELD_CLASS_NAME, NFIELD_TYPE_REF of each field of the class. */
	List getClassFieldInfo(String className, boolean closeConnection) throws DataAccessException;

	/** NGENERIC_MODEL_INST_ID, VCLASS_NAME, VFIELD_NAME (the product's field holding it) of the product's live instances. */
	List getProductFieldInstanceIds(Long productId, boolean closeConnection) throws DataAccessException;

	/** As getProductFieldInstanceIds, for a customer. */
	List getCustomerFieldInstanceIds(Long customerId, boolean closeConnection) throws DataAccessException;

	/** VFIELD_CLASS_NAME, VFIELD_NAME, NFIELD_TYPE_REF, NFIELD_VALUE, VFIELD_VALUE of the instance's stored values. */
	List getInstanceFieldValues(Long instanceId, boolean closeConnection) throws DataAccessException;

	/** A new live instance of the class for the product or customer; its id. */
	Long insertGenericModel(User user, Product product, Order order, int classId, Customer customer, boolean closeConnection)
			throws DataAccessException;

	void insertFieldValue(User user, AbstractGenericModel model, int classId, String fieldName, String stringValue,
			BigDecimal numericValue, Integer valueIndex, boolean closeConnection) throws DataAccessException;

	void updateInsertFieldValue(User user, AbstractGenericModel model, int classId, String fieldName, String stringValue,
			BigDecimal numericValue, Integer valueIndex, boolean closeConnection) throws DataAccessException;

	void deleteFieldValue(Long instanceId, String fieldName, User user, boolean closeConnection) throws DataAccessException;

	/** 0 live, 1 no longer held by its owner. */
	void setGenericModelInstanceStatus(Long instanceId, int status, User user, boolean closeConnection) throws DataAccessException;
}
