package com.sysabex.abi.process.step.sms.barring;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

/**
 * 
 * SMS kısıtlama işlemlerinin validasyon adımı; yalnızca başlangıç ve bitişi loglar.
 */
public class SmsBarringValidationStep extends AbstractStep
{
    public static final int ID_BARRING_IN = 179; // SMS Gelen Kısıtlama Validasyon Adımı.

    public static final int ID_BARRING_OUT = 185; // SMS Giden Kısıtlama Validasyon Adımı.

    public static final int ID_DEBARRING_IN = 182; // SMS Gelen Kısıtlama İptal Validasyon Adımı.

    public static final int ID_DEBARRING_OUT = 188; // SMS Giden Kısıtlama İptal Validasyon Adımı.

    public SmsBarringValidationStep()
    {
    }

    /**
     * Validates nothing: the step only logs the transaction id at start and end, and one class
     * serves all four validation IDs above.
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException
    {
        log.debug(ctx.getTrxId() + " starting.");

        log.debug(ctx.getTrxId() + " ended.");
    }

}
