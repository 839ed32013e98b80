/*
 * Template for steps that post one fee to a billing account through a single UCAPI write call.
 * execute delegates to requestFeeInsert. That method computes the fee via the subclass only if
 * none is set, then decides with shouldInsertFee. If the fee goes ahead, it sends the base account
 * identifier, the subclass-built fee list and a fixed UPDATE header in one execSingleFeeWriteUCAPI
 * call. feeAmount is instance state: once computed or set through setFeeAmount, later calls on the
 * same instance reuse it instead of recalculating. A result id other than 0 is treated as failure.
 */
package com.sysabex.abi.process.step.common;

import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_FEE;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiHelper;

public abstract class AbstractFeeInsertStep extends AbstractStep {
	    private static final String FEEUSER = "FEEUSER";
	    
	    private UCAPIDataAccessObject ucapiObj = (UCAPIDataAccessObject) DataAccessObjectFactory
	            .getDAO(UCAPIDataAccessObject.class, 4);
	    
	    /**
	     * Null means not yet computed; a value already present, including one from setFeeAmount,
	     * takes precedence over calculateFeeAmount.
	     */
	    private Float feeAmount;

        
        protected abstract LIST_FEE buildListFee(ProcessContext ctx, float feeAmount) throws AbiException;
        
        protected abstract float calculateFeeAmount(ProcessContext ctx) throws AbiException;
        
        /**
         * Example: null or 0.0 gives false and nothing is written; 12.5 or -3.0 gives true, since
         * only exact zero is excluded.
         */
        protected boolean shouldInsertFee(ProcessContext ctx) throws AbiException {
            if(feeAmount != null && feeAmount.floatValue() != 0) return true;
            else return false;
        }
        
        /**
         * Fills feeAmount if still null, then hands its float value to the subclass builder; when
         * reached through requestFeeInsert it is already set.
         */
        private LIST_FEE buildListFee(ProcessContext ctx) throws AbiException {
            if(feeAmount == null) feeAmount = calculateFeeAmount(ctx);
            
            LIST_FEE listFee = buildListFee(ctx, feeAmount.floatValue());
            
            return listFee;
        }

        public void execute(ProcessContext ctx) throws AbiException {
            log.debug(ctx.getTrxId() + " starting.");
            requestFeeInsert(ctx);
            log.debug(ctx.getTrxId() + " ended.");
        }
        
        
        protected void requestFeeInsert(ProcessContext ctx) throws AbiException {
            Order order = ctx.getOrder();
            Product product = ctx.getProduct();
            
            log.debug("order.id="+order.getId()+", product.id="+product.getId()+": calculating feeAmount..");            
            if(feeAmount == null) feeAmount = calculateFeeAmount(ctx);
            log.debug("order.id="+order.getId()+", product.id="+product.getId()+", calculated feeAmount="+feeAmount);
            
            boolean shouldInsertFee = shouldInsertFee(ctx);
            log.debug("order.id="+order.getId()+", product.id="+product.getId()+", shouldInsertFee="+shouldInsertFee);
            
            if(shouldInsertFee) {
                insertFee(ctx);
            }
        }

        private void insertFee(ProcessContext ctx) throws AbiException {
            try {
                Option operationResult = ucapiObj.execSingleFeeWriteUCAPI(buildBaseAccountIdentifier(ctx), buildListFee(ctx), buildUcapiHeader(ctx));
                
                log.debug(ctx.getTrxId() + " - " + operationResult);

                handleOperationResult(operationResult);
            } catch (Exception e) {
                // Every exception lands here, including the AbiException from
                // handleOperationResult, and is handed to throwAsAbiExc.
                throwAsAbiExc(e);
            }
        }

        private void handleOperationResult(Option option) throws AbiException {
            // Only an option id of 0 passes; any other id becomes AbiException 18 carrying the
            // option's description.
            if (AbiHelper.not(option.getId().intValue() == 0)) {
                throw new AbiException(18, option.getDescription());
            }
        }

        private BASE_ACCOUNT_IDENTIFIER buildBaseAccountIdentifier(ProcessContext ctx) {
            BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();
            bai.setBASE_ACCOUNT_ID(ctx.getProduct().getProductExternalDetails().getBscsCustomerId().intValue());
            bai.setMSISDN(getMsisdn(ctx));
            return bai;
        }

        private UcapiHeaderAbi buildUcapiHeader(ProcessContext ctx) {
            UcapiHeaderAbi abiHeader = new UcapiHeaderAbi();

            abiHeader.setActionName("UPDATE");
            abiHeader.setActionElementType("BASE_ACCOUNT");
            abiHeader.setUserId(FEEUSER);
            // Example: product id 42 gives transaction id "ABI-42".
            abiHeader.setTransactionId("ABI-" + ctx.getProduct().getId());
            return abiHeader;
        }

        public Float getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(Float feeAmount) {
            this.feeAmount = feeAmount;
        }
}
