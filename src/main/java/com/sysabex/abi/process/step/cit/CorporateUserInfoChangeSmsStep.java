/*
 * Builds an order's product list by dropping two kinds of product: those for which productInStatus
 * reports one of CommonStaticCodes.INV_FLOWSTATUS_CODES, and those whose flow-status error code
 * maps to error type 4 or 5. execute itself only logs and sends nothing.
 */
package com.sysabex.abi.process.step.cit;

import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.CommonStaticCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Kurumsal kullanıcı bilgileri güncelleme emirleri için SMS step'i.
 * 
 */
public class CorporateUserInfoChangeSmsStep extends AbstractStep {

    public static final int ID = 178;

    public Product[] getProductSet(Order order) {

        List<Product> l = new ArrayList<Product>();
        Product[] products = order.getProducts();
        // A new DAO is created on each call and is used only to turn a product's error code into
        // its error type.
        ErrorDAO errorDAO = new JDBCErrorDAO();
        for (int i = 0; i < products.length; i++) {
            Product product = products[i];
            if (!productInStatus(product, CommonStaticCodes.INV_FLOWSTATUS_CODES)) {
                if (product.getFlowStatus() != null) {
                    // Stays 0 when there is no error code, the code is empty, or the lookup fails,
                    // so such products are kept.
                    int typeId = 0;
                    String errId = product.getFlowStatus().getErrorCode();
                    if (errId != null && !"".equals(errId)) {
                        try {
                            typeId = errorDAO.getAbiExceptionWithId(errId).getErrorType();
                        } catch (AbiException e) {
                            // A failed lookup is only logged; the product then counts as type 0
                            // and is still added.
                            logException(e);
                        }
                    }
                    log.debug(order.getId() + " " + product.getId() + " typeId=" + typeId
                            + ", errId=" + errId);
                    // products failed with error type 4 or 5 are left out
                    if (typeId == 4 || typeId == 5) {
                        continue;
                    }
                }
                // Reached both by products with no flow status and by those whose type is not 4 or
                // 5; for example, type 3 is kept and type 5 is skipped.
                l.add(product);
            }
        }
        log.debug(order.getId() + " size=" + l.size());
        return l.toArray(new Product[l.size()]);
    }

    public void execute(ProcessContext ctx) throws AbiException {

        log.debug(ctx.getTrxId() + " starting.");

        // SMS gönderimi yapılmıyor.

        log.debug(ctx.getTrxId() + " ended.");
    }
}
