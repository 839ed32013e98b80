package com.sysabex.abi.process.step.sms.barring;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * 
 * SMS kısıtlama işlemlerinin onay adımı; yalnızca başlangıç ve bitişi loglar.
 */
public class SmsBarringApprovalStep extends AbstractStep
{
    public static final int ID_BARRING_IN = 180; // SMS Gelen Kısıtlama İşlem Onayı.

    public static final int ID_BARRING_OUT = 186; // SMS Giden Kısıtlama İşlem Onayı.

    public static final int ID_DEBARRING_IN = 183; // SMS Gelen Kısıtlama İptal İşlem Onayı.

    public static final int ID_DEBARRING_OUT = 189; // SMS Giden Kısıtlama İptal İşlem Onayı.
    
    /**
     * Performs no approval logic of its own: it only logs the transaction id on entry and exit, so
     * one class serves all four IDs above.
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException
    {
        log.debug(ctx.getTrxId() + " starting.");

        log.debug(ctx.getTrxId() + " ended.");
    }

}
