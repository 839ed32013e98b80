/*
 * Writes one history row for a product type change through ProductTypeChangeDAO. insertHistoryLog
 * collects the msisdn, CRM product id, entry user and reason, and derives the new type from the
 * product's class. It fetches the old base type with a remote lookup on a fixed channel. It then
 * sets the status, and a message from getMsg, from the product's flow status before writing the
 * row.
 */
package com.sysabex.abi.process.step.productTypeChange;

import com.sysabex.abi.dao.jdbc.productTypeChange.JDBCProductTypeChangeDAO;
import com.sysabex.abi.dao.productTypeChange.ProductTypeChangeDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.toska.ProductOperationsClient;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;

public class ProductTypeChangeInsertHistoryLogStep extends AbstractStep {

	protected ProductTypeChangeDAO productTypeChangeDAO = new JDBCProductTypeChangeDAO();
	
	/**
	 * This channel is used both for the product lookup and in the history row.
	 */
	private final static int TEA_CHANNEL_ID = 40;	

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		
		log.debug("ProductTypeChangeInsertHistoryLogStep.execute - \torder id   = "
				 + ctx.getOrder().getId() + "product id = "
				 + ctx.getProduct().getId());

		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		insertHistoryLog(ctx.getProduct(), ctx.getOrder());
		log.debug(trxId + " icin ProductTypeChangeInsertHistoryLogStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}
	
	/**
	 * urun tipi degisikligi icin tarihce logu yazar
	 */
	private void insertHistoryLog(Product product, Order order) throws AbiException {
		// The product must have external details with a CRM product id, a GSM number and a reason,
		// since each is dereferenced here.
		Long nprd = new Long(product.getProductExternalDetails().getCrmNprd().longValue());
		String user = order.getEntryUser().getUsername();
		String msisdn = product.getGsmno().toString();
		int reasonId =  product.getReason().getId();
		int oldType=0;
		int newType =0;
		// Uses the same class-to-code mapping as the new product type in
		// ProductTypeChangeCallBPELStep, except that an unmatched class gives 0 here instead of 1.
		if (product instanceof PostPaidGsm) {
			newType = 1;
		} else if (product instanceof Hsds) {
			newType = 5;
		} else if (product instanceof GsmPos) {
			newType = 7;
		} else if (product  instanceof PostPaidMbb) {
			newType = 34;
		} else if (product  instanceof PostPaidM2M) {
			newType = 78;
		}
		try 
		{	
			GSM oldProduct = null;
			User userObj = new User();
			userObj.setUid(order.getEntryUser().getUsername());
			userObj.setChannel(TEA_CHANNEL_ID);
			oldProduct = (GSM) ProductOperationsClient.getProductFromNprd(product.getProductExternalDetails().getCrmNprd().intValue(), userObj);
			// A null result leaves the old type at 0. An exception is logged and replaced by error
			// 18.
			if(oldProduct != null) {
				oldType = oldProduct.getBaseType();
			}
		} catch (Exception e1) {
			log.error("product bilgisi alinamadi",e1);
			throw new AbiException(18);
		}	
		// Status is 2 when the flow status has no exception id. Otherwise it is 1 with the
		// matching message; for example, exception id 682 gives status 1 and the text for case
		// 682.
		int status =2;
		String msg = null;
		// The exception id is unboxed to int when passed to getMsg.
		if ( product.getFlowStatus().getExceptionId() != null){
			msg = getMsg(product.getFlowStatus().getExceptionId());
			status = 1;
		}
		productTypeChangeDAO.writeHistoryLog(msisdn, nprd, oldType, newType,TEA_CHANNEL_ID,user,reasonId,status,msg);
	}		
	

	/**
	 * Codes 679 through 695 each map to their own fixed text. Any other code returns the empty
	 * initial value, never null.
	 */
	private String getMsg(int errorCode) throws AbiException  {
		String retMsg =  "" ;
		switch (errorCode) {
		case 679:
			retMsg = "Deaktif hatası";
			break;
		case 680:
			retMsg = "Ortak Gprscell aboneligi hatası";
			break;
		case 681:
			retMsg = "Dual hat hatası";
			break;
		case 682:
			retMsg = "Blacklist hatası";
			break;
		case 683:
			retMsg = "Fraud hatası";
			break;	
		case 684:
			retMsg =  "Kontratlı Kampanya abonelik hatası";
			break;
		case 685:
			retMsg =  "Hat iptal talebi hatası";
			break;
        case 686:
        	retMsg =  "Ortak Gprscell aboneligi talep hatası";
			break;
        case 687:
			retMsg =  "Numara degisikligi talebi hatası";
			break;	
        case 688:
			retMsg =  "Devir  talebi hatası";
			break;	
        case 689:
			retMsg =  "Yeni tarifeye geçiş hatası";
			break;	
        case 690:
			retMsg =  "Bekleyen UTD talebi hatası";
			break;	
        case 691:
			retMsg =  "Bekleyen ÖTD talebi hatası";
			break;	
        case 692:
			retMsg =  "Bekleyen yeni tesis hatası";
			break;	
        case 693:
			retMsg =  "Bekleyen numara taşıma talebi hatası";
			break;	
        case 694:
			retMsg =  "Diger operatore numara taşıma talep hatası";
			break;		
        case 695:
			retMsg =  "Platformlu servis hatası";
			break;	
		}

		return retMsg;
	}		
}
