/*
 * Switches the detailed bill setting of a product on or off on the remote product operations bean,
 * following the product preference. execute resolves the remote product from the gsm number and
 * reads its no-bill status. When the status allows it, execute updates the itemized bill flag,
 * inserts a tickler and writes a contact history log, in that order. Closing proceeds whatever the
 * no-bill status is, while opening needs status 0. When opening, status -1 and status 1 reject
 * with different exceptions, and any other status does nothing.
 */
package com.sysabex.abi.process.step.itemizedbill;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.LoggingUtil;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.ejb.ContactHistoryHome;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.ProductOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.Tickler;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.util.OperationResult;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.Date;

import javax.naming.NamingException;

public class ItemizedBillExecutionStep extends AbstractStep {
	
	/**
	 * Updates the itemized bill setting of the product, unless a no-bill status
	 * blocks opening it, and writes a tickler and a contact history log.
	 */
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
    	
    	Order order = ctx.getOrder();
		Product product = ctx.getProduct();
        boolean isInvoiceDetail = product.getProductPreferences().getIsInvoiceDetail();
        
        try {
        	com.sysabex.toska.model.Product toskaProduct = getToskaProduct(product);	
        	
        	ProductOperations po = getProductOperations();
        	int readNoBill = po.readNoBill(toskaProduct);
        	log.info("ItemizedBillExecutionStep params --> readNoBill:" + String.valueOf(readNoBill) 
        			+ " isInvoiceDetail:" + String.valueOf(isInvoiceDetail));
        	// For example, status 1 with isInvoiceDetail false still takes this branch and closes
        	// the setting, while status 1 with true falls to the last branch.
        	if (readNoBill == 0 || !isInvoiceDetail) {
        		User toskaUser = getToskaUser(order.findLastModifiedUser());
        		
        		po.updateItemizedBill(toskaProduct, isInvoiceDetail, toskaUser, ctx.getTrxId());
                po.ticklerInsert(toskaProduct, makeTickler(toskaProduct, toskaUser, isInvoiceDetail), toskaUser);
                // Operation id 7 is used, with the new flag as the check value; insertLog swallows
                // its own failures, so a failed log does not fail the step after the update has
                // already been made.
                insertLog(toskaProduct, String.valueOf(isInvoiceDetail), toskaUser, 7, ctx.getTrxId());
            }
        	else if (readNoBill == -1) {
        		log.error(ctx.getTrxId() + " Exception during ItemizedBillExecutionStep readNoBill:" + readNoBill 
        				+ " - " + ToStringFacade.toString(product.getProductPreferences()));
        		throw new AbiException(18, "E-Fatura talebi okurken hata");
        	}
        	else if (readNoBill == 1) {
        		log.error(ctx.getTrxId() + " ItemizedBillExecutionStep readNoBill:" + readNoBill 
        				+ " - " + ToStringFacade.toString(product.getProductPreferences()));
        		
        		throw new AbiException(613);
        	}
        } catch (Exception ie) {
            throw AbiException.asAbiException(ie);
        }
    }
    
    /**
     * Writes a contact history entry keyed by the product id, used both as the NPRD and, as a
     * string, as the operation condition with condition type 14. Any exception, including one from
     * the bean lookup, goes to logException with the transaction id and is not rethrown.
     */
    public void insertLog(com.sysabex.toska.model.Product product,
            String checkValue, User user, int opId, String trxId) {
        try {
            ContactHistory co = getContactHistory();
            ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
            contactHistoryLog.setUser(user);
            contactHistoryLog.setOpId(new Integer(opId));
            contactHistoryLog.setOpType(new Integer(3));
            contactHistoryLog.setAppName("TEA");
            contactHistoryLog.setCheckValue(checkValue);
            contactHistoryLog.setNprd(new Long(product.getId()));
            contactHistoryLog.setOpCond(new Long(product.getId()).toString());
            contactHistoryLog.setOpCondType(new Integer(14));

            // Logs the full object before the call so the request is on record even if insertLog
            // fails.
            LoggingUtil.logXmlObject(contactHistoryLog, trxId+"insertLog cagirilacak. contactHistoryLog:", "DEBUG");
            OperationResult operationResult = co.insertLog(contactHistoryLog);
            log.debug(trxId+" CH resultCode=" + operationResult.getResultCode() + ", resultDesc=" + operationResult.getResultDescription());

        } catch (Exception ex) {
        	logException(ex, trxId);
        }
    }
    
    /**
     * Creates a tickler that the same user both creates and follows up, with both dates set to now
     * and priority 4; only the long description depends on the new flag, ending in one of two
     * fixed words.
     */
    private Tickler makeTickler(com.sysabex.toska.model.Product toskaProduct, User user, boolean isInvoiceDetail) {
        Tickler tickler = new Tickler();
        tickler.setCreatedUser(user.getUid());
        tickler.setCreatedDate(new Date());
        tickler.setFollowUpUser(user.getUid());
        tickler.setFollowUpDate(new Date());
        tickler.setPriority(4);
        tickler.setShortDescription("DETAYLI FATURA");
        tickler.setTicklerCode("TEA");
        String longDescription = "Detaylı Fatura Yeni Durum : ";
        if (isInvoiceDetail)
            longDescription += "Var";
        else
            longDescription += "Yok";
        tickler.setLongDescription(longDescription);
        return tickler;
    }

    private com.sysabex.toska.model.Product getToskaProduct(
            Product product) throws ToskaException,
            AbiException {
        // The lookup is by gsm number as a string, through the inherited getProductByMSISDN.
        return getProductByMSISDN(String.valueOf(product.getGsmno()));
    }
    
    /**
     * Sets both uid fields from the ABI user name, plus a fixed tam code and dealer id that the
     * other steps' user builders do not set.
     */
    private User getToskaUser(com.sysabex.abi.model.User abiUser) {
		User toskaUser = new User();
		toskaUser.setBscsUid(abiUser.getUsername());
		toskaUser.setUid(abiUser.getUsername());
		toskaUser.setTamCode("ABI");
		toskaUser.setTboDealerId(10); // sadece itemized bill icin set ediyoruz.
		return toskaUser;
	}
    
    /**
     * Protected, so subclasses can override the lookup; each call performs a fresh lookup with the
     * home and remote interface classes.
     */
    protected ProductOperations getProductOperations() throws NamingException {
		return (ProductOperations) AbiConnectionHelper.getEJB("ProductOperationsEJB", ProductOperationsHome.class, ProductOperations.class,
				AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}
    
    protected ContactHistory getContactHistory() throws NamingException {
		return (ContactHistory) AbiConnectionHelper.getEJB("ContactHistoryEJB", ContactHistoryHome.class, ContactHistory.class,
				AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}

}
