package com.sysabex.abi.process.step.staticip;

import com.sysabex.abi.dao.jdbc.workflow.JDBCWorkflowOperationsDAO;
import com.sysabex.abi.dao.workflow.WorkflowOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Product;

/**
 * Runs three checks in order: the product is active, the product's owner matches the order's NCST,
 * and no other order is pending for the line; the first check that fails ends the step.
 */
public class StaticIPSubscriptionValidationStep extends AbstractStep
{
    public static final int ID = 478;

    protected WorkflowOperationsDAO workflowOperationsDAO = new JDBCWorkflowOperationsDAO();

    // Exception error codes
    private static final int EXC_WAITING_ORDERS = 628;

    private static final int EXC_PRODUCT_NOT_ACTIVE = 241;

    /**
     * Ürünün aktifliğini, müşteri eşleşmesini ve bekleyen başka sipariş olup olmadığını kontrol eder.
     * 
     * @param ctx Process için geniş kapsamlı bilgi içeren ProcessContext Nesnesi
     * @throws AbiException
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException
    {
        log.debug(ctx.getTrxId() + " starting.");

        checkUdbProductActive(getMsisdn(ctx));

        try
        {
            // Ürünün müşterisinin siparişteki NCST ile aynı olduğunu kontrol eder.
            checkProductNcstActive(ctx);
        }
        catch (ToskaException e)
        {
            // Hata mesajı en fazla 2000 karakterle iletilir.
            String errorText = e.toString();
            // Caps the message at 2000 characters, e.g. a 2500-character text keeps its first
            // 2000; the fixed prefix is added on top of that.
            if (errorText.length() > 2000)
            {
                errorText = errorText.substring(0, 2000);
            }
            throw new AbiException("Validasyon Adımında Hata Alındı. Hata:" + errorText);
        }

        checkWaitingOrders(ctx); // İşlemde bekleyen veya onay bekleyen bir işlem var mı ?

        log.debug(ctx.getTrxId() + " ended.");
    }

    /**
     * Aynı hat için bekleyen başka sipariş varsa hata fırlatır.
     * 
     * @param ctx Process hakkında geniş bilgi içeren ProcessContext Nesnesi
     * @throws AbiException
     */
    private void checkWaitingOrders(ProcessContext ctx) throws AbiException
    {
        // The exception is created on every call, whether or not another order is waiting.
        workflowOperationsDAO.checkOtherOrdersWaiting(150, getMsisdn(ctx), ctx.getProduct().getId(),
                new AbiException(EXC_WAITING_ORDERS));
    }

    /**
     * Ürünün sahibiyle bizim sahip olduğumuz aynı mı değil mi onu gösterir.
     * 
     * @param ctx Process hakkında geniş bilgiyi içeren ProcessContext Nesnesi
     * @throws ToskaException
     * @throws AbiException Ürünün NCST durumu uyuşmuyor ise
     */
    private void checkProductNcstActive(ProcessContext ctx) throws ToskaException, AbiException
    {
        Product toskaProduct = getProductByMSISDN(getMsisdn(ctx));

        // The NCST is parsed to an int through its string form, so a value beyond int range throws
        // NumberFormatException instead of a validation error.
        if (toskaProduct.getCustomer().getId() != Integer.parseInt(getNcst(ctx).toString()))
        {
            throwAbiExc(EXC_PRODUCT_NOT_ACTIVE);
        }
    }

    /**
     * Ürünün CRM NCST değerini döndürür.
     * 
     * @param ctx Process hakkında geniş bilgi içeren ProcessContext Nesnesi
     * @return CRM NCST değeri
     */
    private Long getNcst(ProcessContext ctx) throws AbiException
    {
        return ctx.getProduct().getProductExternalDetails().getCrmNcst();
    }
}
