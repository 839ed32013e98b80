/*
 * Performs the SIM card change part of a port-in when the product's recorded old SIM number
 * differs from its current one. After the contract-side replacement, a reactivated postpaid
 * product also has its highest UCAPI fee sequence number read. That number is then stored as an
 * external transaction value. The UCAPI read comes before the database write, and only a positive
 * sequence number is written; a failed read yields -1 and skips the write.
 */
package com.sysabex.abi.process.step.portin;

import com.drarimex.ucc.bo.BASE_ACCOUNT;
import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_FEE;
import com.drarimex.ucc.bo.LIST_FILTER;
import com.drarimex.ucc.bo.UCAPI_RESPONSE;
import com.dorvavan.www.ucapi.schemas.UcapiMessage;
import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.externaltransaction.JDBCExternalTransactionDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.ExternalTransactionInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductProperty;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.sql.Connection;
import java.sql.SQLException;

public class SimCardChangeStep extends AbstractStep {
    /**
     * Compared with Product.getPaymentType; only this payment type leads to the fee sequence
     * lookup.
     */
    private static final int POSTPAID_PAYMENTTYPE = 1;
    private final UCAPIContractOperationsDAO contractOperationsDAO = new UCAPIContractOperationsDAO();
    private final JDBCExternalTransactionDAO externalTransactionDAO = new JDBCExternalTransactionDAO();

    public void execute(final ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();		
		log.debug(trxId+"SimCardChangeStep");
		simCardReplacement(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder());
		log.debug(trxId+"SimCardChangeStep  HARCANAN SURE/MSEC: "+(System.currentTimeMillis()- trxStime));		
	}
	
	private void simCardReplacement(final Customer customer, final Product product, final Order order) throws AbiException {
		
		// Products without a SIM change pass through this step without any call.
		if(isSimCardReplacement(product)) {
            
            contractOperationsDAO.simCardReplacement(customer, product, order);
            
            // Reactivation means activation type reference 1. Both conditions must hold before
            // UCAPI is read.
            if (isReactivation(product) && product.getPaymentType() == POSTPAID_PAYMENTTYPE) {
                int sequenceNo = findSequenceNo(product, order);
                
                // findSequenceNo returns -1 on failure and 0 when no fee has a positive sequence,
                // and both skip the insert.
                if (sequenceNo > 0) {
                    insertSequenceNoToExternal(product, order, sequenceNo);
                }
            }            
		}
	}


	/**
	 * Reads the base account fees from UCAPI.
	 * -Get MaxSeqNo Value from response ReadToUCAPI actionMessage
	 * 
	 * @param product
	 * @param order
	 * @return the highest fee sequence number, or -1 if the read failed
	 */
	private int findSequenceNo(final Product product, final Order order) {
	    // Requires order.getEntryUser to be non-null. The transaction id is ABI followed by the
	    // product id, so product 42 gives ABI42.
	    final String bscsUid = order.getEntryUser().getUsername();
	    final String transactionID = "ABI" + product.getId();
	    final BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();
	    
	    // The BSCS customer id is set only when the external details carry it, while the MSISDN is
	    // always set.
	    if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBscsCustomerId() != null) {
            int bscsCUSTOMERID = product.getProductExternalDetails().getBscsCustomerId().intValue();
            bai.setBASE_ACCOUNT_ID(bscsCUSTOMERID);
        }
	    
	    bai.setMSISDN(String.valueOf(product.getGsmno()));
	    final UcapiHeaderAbi uht = new UcapiHeaderAbi();
	    uht.setActionName("READ");
	    uht.setActionElementType("BASE_ACCOUNT");
	    uht.setUserId(bscsUid);
	    uht.setTransactionId(transactionID);
	    int sequenceNo = execFeesReadUCAPI(bai, uht);
	    return sequenceNo;
	}
	
	
	private void insertSequenceNoToExternal(final Product product, final Order order, int sequenceNo) throws AbiException, DataAccessException{
	    // Following makeExternalTransactionInfo's parameter order, this passes system ref 7, usage
	    // ref 2, usage type ref 7 and generetaSourceTypeRef 2, with the sequence number as text.
	    ExternalTransactionInfo externalTransactionInfo = makeExternalTransactionInfo(7,2,7,2, String.valueOf(sequenceNo));
	    // Opens a connection to the abi data source. The finally block closes it even when the
	    // update throws, and a failure while closing is only logged.
	    Connection connection = ((JDBCDataAccessObject) externalTransactionDAO).getConnection("abi");
	    externalTransactionDAO.setConnection(connection);
	    
	    try{
            externalTransactionDAO.updateInsertHistoricalByProduct(order.getEntryUser().getUsername(), order.getId(), product.getId(), externalTransactionInfo);
	    }finally{
	        try {
	            if(connection != null){
	                connection.close();
	            }
            } catch (SQLException e) {
                log.error(e);
            }
	    }	    
	}

	private ExternalTransactionInfo makeExternalTransactionInfo(int externalSystemRef,
            int externalUsageRef, int externalUsageTypeRef,
            int generetaSourceTypeRef, String value) {
	    ExternalTransactionInfo externalTransactionInfo = new ExternalTransactionInfo();
	    
	    externalTransactionInfo.setSystemRef(externalSystemRef);
	    externalTransactionInfo.setSourceTypeRef(generetaSourceTypeRef);
	    externalTransactionInfo.setUsageRef(externalUsageRef);
	    externalTransactionInfo.setUsageTypeRef(externalUsageTypeRef);
	    externalTransactionInfo.setValue(value);
	    
	    return externalTransactionInfo;
    }
    private boolean isReactivation(final Product product) {
		// A null property or a null activation type gives false, because Integer.equals returns
		// false for null.
		if(product.getProductProperty() != null && new Integer(1).equals(product.getProductProperty().getActivationTypeRef())) {
			return true;
		}
		return false;
	}
	
	public boolean isSimCardReplacement(final Product product){
		ProductProperty property = product.getProductProperty();
		// getSimCard must be non-null here. A null old SIM number means no replacement; otherwise
		// any difference from the current number, such as old 8990001 and current 8990002, gives
		// true.
		String simno = product.getSimCard().getSimNo();
	
		if (property != null && property.getOldSimno() != null && !property.getOldSimno().equals(simno)) {	    
			return true;
				
		}
		return false;
	}

    /**
     * Returns the largest FEE_SEQ in the first base account's fee list, starting from 0. Fees with
     * sequences 3, 7 and 5 give 7, and an empty list gives 0. A response code other than "0" gives
     * -1 without logging. Any exception, including one from a null response, is logged and also
     * gives -1.
     */
    private int execFeesReadUCAPI(final BASE_ACCOUNT_IDENTIFIER bai, final UcapiHeaderAbi uht){
        int result = -1;
        int maxseq = 0;
        BASE_ACCOUNT ba =new BASE_ACCOUNT();
        ba.setBASE_ACCOUNT_IDENTIFIER(bai);
        ba.setEL_ACTION("READ");
        LIST_FILTER listFilter = new LIST_FILTER();
        listFilter.setEL_NAME("LIST_FEE");
        // The LIST_FEE filter makes the READ return the account's fee list.
        ba.addLIST_FILTER(0, listFilter);
        UcapiMessage responseWs=null;
        
        try {
            responseWs= new UCAPIContractOperationsDAO().process(ba, uht);
            String sresult = responseWs.getUcapiResponse().getRESPONSE_CODE();
            
            if(sresult.equalsIgnoreCase("0")){
                UCAPI_RESPONSE ucapiResponse = contractOperationsDAO.parseResponseMessage(responseWs);
                LIST_FEE[] listfee = ucapiResponse.getLIST_BASE_ACCOUNT(0).getLIST_FEE();
                int listfeecount = ucapiResponse.getLIST_BASE_ACCOUNT(0).getLIST_FEECount();
                
                for ( int i = 0; i < listfeecount; i++) {
                    int seq= listfee[i].getFEE_SEQ();
                    
                    if( seq > maxseq){
                        maxseq = seq;
                    }
                }
                
                result = maxseq;
            }
        } catch (Exception e) {
            log.error("execFeesReadUCAPI received:", e);
        }
        
        return result;
    } 
}
