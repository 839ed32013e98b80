/*
 * Records a new customer sale for a personal customer in the qdb database, then stores the
 * returned ncst on each qualifying product in the abi database, committing both connections.
 * execute skips the step when the order has no products or every product has activation type
 * reference 1. process picks the first product without that reference, takes its entry date from
 * the order or else from the database, and calls newCustomerSaleUdb. That method opens both
 * connections with auto-commit off, writes the sale, updates TEXTERNAL per product, and commits
 * qdb before abi. On an SQL or ABI failure it rolls both back, and it closes both on every path.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

public class CustomerSaleUdbStep extends AbstractStep {

	/**
	 * Receives the qdb connection in newCustomerSaleUdb; the casts there rely on the JDBC
	 * implementation created in the constructor.
	 */
	private CrmOperationsDAO crmOperationsDAOCommitCycle;
	/**
	 * Used only for the TEXTERNAL updates, which run on the abi connection set on it in
	 * newCustomerSaleUdb.
	 */
	private ProductOperationsDAO productOperationsDAOCommitCycleSP2;
	/**
	 * A separate instance from the updating one, used only to read a product's stored entry date.
	 */
	private JDBCProductOperationsDAO productOperationsDAONoCommitCycle;
	/**
	 * Type ids for execUdbNewCustomerSale: getProcessId returns 2 for order type 20 and 1 for any
	 * other type.
	 */
	private static int NEWSUBS_PROCESS_ID = 1;
	private static int MNT_PROCESS_ID = 2;
	
	public CustomerSaleUdbStep() {
		crmOperationsDAOCommitCycle = new JDBCCrmOperationsDAO();
		productOperationsDAOCommitCycleSP2 = new JDBCProductOperationsDAO();
		productOperationsDAONoCommitCycle = new JDBCProductOperationsDAO();
	}
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		Customer customer = ctx.getCustomer();
		Product product = ctx.getProduct();
		Order order = ctx.getOrder();
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		
		Product[] pArr = order.getProducts();
		boolean goMethod = false;
		if(pArr != null){
			for(int i=0;i<pArr.length;i++){
				// A product qualifies when it has no product property or its activation type
				// reference is anything but 1. One qualifying product is enough to run the step:
				// products with references 1 and 2 run it, while products with only 1 skip it.
				if(pArr[i].getProductProperty() != null && new Integer(1).equals(pArr[i].getProductProperty().getActivationTypeRef())){
					log.error("CustomerSaleUdbStep will not be processed.");
				}else{
					goMethod = true;
				}
			}
		}
		if(!goMethod){
			log.debug("CustomerSaleUdbStep is not executing because the product is reactivation for productId: " + product.getId());
			return;
		}
		
		log.debug(trxId + " process id CustomerSaleUdbStep --> Unified Product ProductSaleUDBStep ");
		process(customer, order, trxId);
		log.debug(trxId + "process id CustomerSaleUdbStep HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	private void process(Customer customer, Order order, String trxId) throws AbiException {
		Timestamp timeStampDate;
		// getGsmno applies the same test as execute and returns the first qualifying product, so
		// the product is not null when reached through execute.
		Product product = getGsmno(order);
    	if (product.getEntryDate() != null){
        	log.debug(trxId + " process id 13 -->get EntryDate from incoming order:");
    		timeStampDate = new Timestamp(product.getEntryDate().getTime());
    	}else{
			// When the order carries no entry date, the stored product record supplies it, and
			// that date becomes the completion date of the sale.
			Product dateProduct = productOperationsDAONoCommitCycle.getProductInfo(product.getId());
        	log.debug(trxId + " process id 13 -->get EntryDate from DB not from incoming order:");
    		timeStampDate = new Timestamp(dateProduct.getEntryDate().getTime());		
    	}
    	
    	newCustomerSaleUdb(customer, order, timeStampDate, product.getGsmno());

		log.debug(trxId + " process id CustomerSaleUdbStep --> Unified Product newProductSaleUdb end, will start for contactHistory ");
	}

	private Product getGsmno(Order order){
		Product[] pArr = order.getProducts();
		if(pArr != null){
			for(int i=0;i<pArr.length;i++){
				if(pArr[i].getProductProperty() != null && new Integer(1).equals(pArr[i].getProductProperty().getActivationTypeRef())){
					log.error("CustomerSaleUdbStep will not be processed.");
				}else{
					return pArr[i];
				}
			}
    	}
		return null;
	}

	private void newCustomerSaleUdb(Customer customer, Order order, Timestamp complitationDate, Long gsmno) throws AbiException {
		String firstName = "";
		String lastName = "";
		
		Connection qdbConnection = ((JDBCDataAccessObject)crmOperationsDAOCommitCycle).getConnection("qdb");
		Connection sp2Connection = null;
		try {
			// With auto-commit off, the sale insert stays pending until the commit after the
			// TEXTERNAL updates.
			qdbConnection.setAutoCommit(false);
			((JDBCDataAccessObject)crmOperationsDAOCommitCycle).setConnection(qdbConnection);

			// The customer must be a PersonalCustomer. Any other subtype makes this cast throw
			// ClassCastException before anything is written, and the finally block still closes
			// the connection.
			firstName = ((PersonalCustomer) customer).getFirstName();
			lastName = ((PersonalCustomer) customer).getLastName();

			String channel;
			// Channel id 0 maps to channel "1"; every other id maps to "2".
			if(order.getEntryUser().getChannel().getId().intValue() == 0){
				channel = "1";
			}else{
				channel = "2";
			}
			// identityVerified stays 0 unless a personal customer has a non-null value.
			Integer identityVerified = new Integer(0);
			if (customer.getIdentityVerified() != null && customer instanceof PersonalCustomer) {
				identityVerified = customer.getIdentityVerified();
			}
			int typeId = getProcessId(order.getOrderType().getId());
			log.debug("CustomerSaleUDBStep orderTypeId:" + String.valueOf(order.getOrderType().getId()) + " TypeId:" + String.valueOf(typeId) + " for order'd " + order);
			
			// chnInfo is "40" unless the entry user's application id is 27, which sets "180".
			String chnInfo = "40";
			if (order.getEntryUser() != null && order.getEntryUser().getApplication() != null && order.getEntryUser().getApplication().getId().intValue()>0 && order.getEntryUser().getApplication().getId().intValue()==27){
				chnInfo = "180";
			}
			// Returns the new customer-sale ncst that is then written to each qualifying product.
			long newCustomerSaleNcst =
				this.crmOperationsDAOCommitCycle.execUdbNewCustomerSale(
					order.getId(), "1", firstName, "", lastName, 
					((PersonalCustomer) customer).getIdInfo().getFatherName(),
					((PersonalCustomer) customer).getIdInfo().getMotherLName(),
					(customer instanceof PersonalCustomer ? new java.sql.Date(((PersonalCustomer) customer).getIdInfo().getBirthDate().getTime()) : null),
					((PersonalCustomer) customer).getIdInfo().getBirthPlace(),
					customer.getTaxOffice(),
					(customer.getTaxNo() != null ? customer.getTaxNo().toString() : null),
					"0", //musteriYeni
					"1", //musVipMi
					((PersonalCustomer) customer).getIdInfo().getGender(),
					((PersonalCustomer) customer).getIdInfo().getMaritalStatus() + "",
					null,
					((PersonalCustomer) customer).getIdInfo().getNationality(),
					((PersonalCustomer) customer).getProfession() != null ? (((PersonalCustomer) customer).getProfession().getId() != null ? ((PersonalCustomer) customer).getProfession().getId() : null) : null,
					null, //kvkkOnay
					null, //pazarlamaOnay
					order.getEntryUser().getUsername(), //loginname
					channel, 
					((PersonalCustomer) customer).getIdInfo().getCiltNo(),
					((PersonalCustomer) customer).getIdInfo().getAileSiraNo(),
					((PersonalCustomer) customer).getIdInfo().getSiraNo(),
					((PersonalCustomer) customer).getIdInfo().getTcCitizenNo() + "",
					((PersonalCustomer) customer).getIdInfo().getMotherName(),
					((PersonalCustomer) customer).getIdInfo().getKayitliOlduguIlce(),
					((PersonalCustomer) customer).getIdInfo().getKayitliOlduguIl(),
					null, null, //ticariSicilNo, ilKey
					complitationDate,
					identityVerified,
					typeId,
					order.getEntryUser().getChannel().getDealerCode(),
					order.getEntryUser().getChannel().getSubDealerCode(),
					chnInfo,
					gsmno != null ? gsmno.toString() : null
				);
			
			String tableUpdateUserName = null;
     		tableUpdateUserName = getUpdateTableUser(order);
			// The abi connection is opened only after the qdb call returns, so if that call fails
			// sp2Connection is still null and the rollback and close steps skip it.
			sp2Connection = ((JDBCDataAccessObject)productOperationsDAOCommitCycleSP2).getConnection("abi");
			sp2Connection.setAutoCommit(false);
			((JDBCDataAccessObject)productOperationsDAOCommitCycleSP2).setConnection(sp2Connection);
			Product product;
			order.getProducts();
			for(int i = 0; i < order.getProducts().length; i++) {
				product = order.getProducts()[i];
				//Reaktivasyondan gelen portin icin newCustomerSaleNcst kaydi yapilmamali
				if(product.getProductProperty() != null && new Integer(1).equals(product.getProductProperty().getActivationTypeRef())){
					log.debug("Portin reaktivasyon icin yeni ncst yok.");
				}else{
					// The ncst is set on the in-memory external details and written to the
					// NCRM_NCST column of the TEXTERNAL row for the product's external unique id.
					product.getProductExternalDetails().setCrmNcst(new Long(newCustomerSaleNcst));
					this.productOperationsDAOCommitCycleSP2.updateTableFieldDontCommit("TEXTERNAL", "NCRM_NCST", newCustomerSaleNcst + "", 
							product.getProductExternalDetails().getExternalUniqueId(), null, null, null, tableUpdateUserName);
				}
			}
			log.debug("Updated TEXTERNAL, NCRM_NCST AS: " + newCustomerSaleNcst);

			// qdb commits first. If the abi commit then throws SQLException, the rollback branch
			// runs after the qdb sale is already permanent.
			qdbConnection.commit();
			sp2Connection.commit();
		}catch (SQLException se){ 
			try{
				if(qdbConnection != null){
					qdbConnection.rollback();
				}
			}catch (SQLException e2) {
				log.error("Error rolling back qdbConnection. Order id: " + order.getId(), e2);
			}
			try{
				if(sp2Connection != null){
					sp2Connection.rollback();
				}
			}catch (SQLException e2) {
				log.error("Error rolling back sp2Connection. Order id: " + order.getId(), e2);
			}
			log.error("Error recording customer sale. Order id: " + order.getId(), se);
			// SQL failures leave this method as an unchecked IllegalStateException. AbiExceptions,
			// handled below, are rethrown unchanged after the same rollbacks.
			throw new IllegalStateException("Customer sale could not be recorded. Order id: " + order.getId(), se);
		}catch (AbiException ae){ 
			try{
				if(qdbConnection != null){
					qdbConnection.rollback();
				}
			}catch (SQLException e2) {
				log.error("Error rolling back qdbConnection. Order id: " + order.getId(), e2);
			}
			try{
				if(sp2Connection != null){
					sp2Connection.rollback();
				}
			}catch (SQLException e2) {
				log.error("Error rolling back sp2Connection. Order id: " + order.getId(), e2);
			}
			throw ae;
		}finally {
			// Close failures are only logged, so they never replace an exception already being
			// thrown.
			if(qdbConnection != null){
				try{
					qdbConnection.close();
				}catch(SQLException c){
					log.error("Error closing qdbConnection. Order id: " + order.getId(), c);
				}
			}
			if(sp2Connection != null){
				try{
					sp2Connection.close();
				}catch(SQLException c){
					log.error("Error closing sp2Connection. Order id: " + order.getId(), c);
				}
			}
		}
	}

	
	private int getProcessId(int orderTypeId) {
		if (orderTypeId  == 20) {
			return MNT_PROCESS_ID;
		} else {
			return NEWSUBS_PROCESS_ID;
		}
	}

}
