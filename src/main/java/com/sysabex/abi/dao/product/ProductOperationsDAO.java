package com.sysabex.abi.dao.product;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.Status;

import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

/**
 * Products of orders: their flow status and its history, their details (external ids, preferences,
 * properties, rate plans, addresses, documents), the sales checks on them, and the SIM, number,
 * CRM (UDB) and campaign records of the other systems they touch.
 */
public interface ProductOperationsDAO {

	// ---- the product and its flow status
	public Product getProductInfo(Long productId) throws DataAccessException;

	/** The product as getProductInfo reads it, with its SIM card; null when it is not found. */
	public Product getValidProductInfo(Long productId) throws DataAccessException;

	/** The order with all its products. */
	public com.sysabex.abi.model.Order getProductsofOrderInfo(long orderId) throws DataAccessException;

	/**
	 * Writes the position the status leads to (success, or failed target on a business rejection,
	 * or the error target on a failure) with the error fields, and one history row; on its own
	 * connection, committed.
	 */
	public void updateProductFlowStatus(Product product, Order order, Customer customer, Status status, boolean isSuccess, boolean exceptionBaseFlow) throws DataAccessException;

	public void updateProductFlowStatus(Product product, Order order, Customer customer, Status status, boolean isSuccess) throws DataAccessException;

	/** As updateProductFlowStatus, on the connection the caller set (neither committed nor closed). */
	public void updateProductFlowStatusWithoutconnection(Product product, Order order, Customer customer, Status status, boolean isSuccess, boolean exceptionBaseFlow) throws DataAccessException;

	/** Writes the product's stored flow status (its position and error fields) as the product carries it. */
	public void setProductStatus(Product product, Order order) throws DataAccessException;

	public void updateProduct(Product product, Order order, Customer customer) throws DataAccessException;

	public void updateTableField(String table, String column, String value, Long id, String keyColumn, String column2, String value2, String user) throws DataAccessException;

	public void updateTableFieldDontCommit(String table, String column, String value, Long id, String keyColumn, String column2, String value2, String user) throws DataAccessException;

	// ---- product details
	public ProductExternalDetails getExternalByProductId(Long productId) throws DataAccessException;

	public void getPreferencesByProductId(Product product, boolean readAll) throws DataAccessException;

	public void updateInsertProductPreference(Product product, Order order) throws DataAccessException;

	public List getProductPreferencesForProductType(int productType, int customerTypeRef) throws DataAccessException;

	public List getProductAdresByProductId(Long productId) throws DataAccessException;

	public OperationResult insertDocuments(Product product, Order order) throws DataAccessException;

	public void updateTamDocId(Product product, Order order, int operationType) throws DataAccessException;

	public void updateTamDocIdAndStatus(Product product, Order order) throws DataAccessException;

	public List getPublishReasonValue(long reasonId) throws DataAccessException;

	public String getApplicationNameForCh(String dealerCode) throws DataAccessException;

	// ---- sales checks: true when the sale may go on; false sets the error code on the product's flow status
	public boolean ctrlOtherCheck(String campaignDescription) throws DataAccessException;

	// ---- SIM cards and directory numbers
	public SimCard execSimLookUp(String simNo) throws DataAccessException;

	public String execGetSimName(String simNo) throws DataAccessException;

	/** gsmNo, device type, brand, model, campaign of the number. */
	public String[] execFnDnToDeviceRead(String gsmNo) throws DataAccessException;

	public String execSmNumtoPortNum(String simNo) throws DataAccessException;

	public boolean isDirectoryNumberInStatus(String gsmNo, String status) throws DataAccessException;

	public String getOtherDualGsmNo(String gsmNo) throws DataAccessException;

	public String readBaseAccountStatus(int billingCustomerId) throws DataAccessException;

	public Vector getEventCodes(String reasonCode, String simNo, String campaign, String productType, String customerType, String tmCode) throws DataAccessException;

	public String execStickerDeviceSubscription(String gsmNo, String stickerNo, String imeiNo, String dealerCode, String stickerPassword, String user) throws DataAccessException;

	// ---- CRM (UDB) records
	public int execUdbFindProductId(String gsmNo) throws DataAccessException;

	public int execUdbFindCustomerId(int nprd) throws DataAccessException;

	public void productStatusUpdate(Long productId, String reason, String status, String user, Integer channel) throws DataAccessException;

	public void updateQDBPortinFraudStatus(Order order, Product product, Customer customer, int status) throws DataAccessException;

	public void updateQDBPortoutFraudStatus(Order order, Product product, Customer customer, int status) throws DataAccessException;

	public Integer insertAddressIntoUDB(int ncst, int addressType, String address1, String address2, String address3, String zipCode, int city, int country, String user, int channel) throws DataAccessException;

	public void addProductAddressUDB(int nprd, Integer addressId, int usage, String user, int channel) throws DataAccessException;

	public void deleteProductAddressUDB(int nprd, int usage, String user, int channel) throws DataAccessException;

	public void execUdbPublishEvent(int eventCode, String gsmNo, Long nprd, Long ncst, Timestamp eventDate, String parameters, boolean commit) throws DataAccessException;

	public int findReverseCityCode(String cityName) throws DataAccessException;

	// ---- campaigns, Comet and ÖzelCell
	public Integer getCampaingFuomInfo(String campaignDescription) throws DataAccessException;

	public Integer getCampaingYeniTesisFuomInfo() throws DataAccessException;

	public Campaign getCometCampaingOfferInfo(String gsmNo) throws DataAccessException;

	public String execCometCreateOblRecord(String campaignName, String gsmNo, int status, String ncst, String nprd, String user) throws DataAccessException;

	public void execCometWriteXResponse(String gsmNo, String offerId, String offerName, String campaignName, String ffParams, String user) throws DataAccessException;

	public boolean execVasaddUsertoOzelCell(String gsmNo) throws DataAccessException;

	/** The offers recorded on the number ("offer id#offer name"), oldest first; of the action type unless it is 0. */
	public Vector getCometOffers(String gsmNo, int actionType) throws DataAccessException;

	/** The numbers in the status whose digits start with the prefix, in order. */
	public Vector getNumbersInStatus(String prefix, String status) throws DataAccessException;
}
