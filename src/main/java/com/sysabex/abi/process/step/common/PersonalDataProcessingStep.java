/*
 * Writes the personal-data-processing permission for the product's GSM number through the
 * DumrulOperations bean, using service code 15. The source code comes from the order type and the
 * entry user's application id. The opt-out flag comes from the data-processing preference. A -1
 * result, and every remote, Toska or naming exception, is rethrown as an AbiException with id 18
 * that carries the underlying description or message.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.comet.DumrulOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.util.OperationResult;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public class PersonalDataProcessingStep extends AbstractStep
{
	/**
	 * Looked up again on each execute call and overwritten; no other method reads it.
	 */
	DumrulOperations dumrulOperations;
	
	int SP4_YENITESIS = 1;
	int TEA_YENITESIS = 2;
	int TAP_YENITESIS = 27;
	
	/**
	 * Applied when the order type is anything but 1; for example, order type 2 with application id
	 * 1 gives csource 113.
	 */
	int SP4_PORTIN = 113;
	int TEA_PORTIN = 114;
	int TAP_PORTIN = 180;
	
	@Override
	public void execute( ProcessContext ctx ) throws AbiException
	{
		String trxId=ctx.getTrxId();
		long trxStime= System.currentTimeMillis();
		
		log.debug( 	trxId+
					" process id 347 --> PermLocBasedServicesStep");
		Product product = ctx.getProduct();
		Order order 	= ctx.getOrder();
		
        String userName = order.getEntryUser().getUsername();
        String msisdn = product.getGsmno().toString();
        
        Integer orderType = order.getOrderType().getId(); 
        Integer appId = order.getEntryUser().getApplication().getId();
        
        int csrv = 15; 
        int coptout = -1;
        int csource = -1;
        
		// An application id other than 1, 2 or 27 matches no branch, so -1 is sent as the source.
		if (orderType.equals(1))
		{
			if (appId.equals(1))
				csource = SP4_YENITESIS;
			else if (appId.equals(2))
				csource = TEA_YENITESIS;
			else if (appId.equals(27))
				csource = TAP_YENITESIS;
		}
		else if (appId.equals(1))
		{
			csource = SP4_PORTIN;
		}
		else if (appId.equals(2))
		{
			csource = TEA_PORTIN;
		}
		else if (appId.equals(27))
        {
        	csource = TAP_PORTIN;
        }

        // No preferences means -1 is sent; an enabled processing flag sends 0 and a disabled one
        // sends 1.
        if (product.getProductPreferences() != null)
        {
        	if (product.getProductPreferences().getIsCustomerDataProcessingEnabled())
            	coptout = 0;
            else
            	coptout = 1;            
        }
	    	
		try
		{
			dumrulOperations = (DumrulOperations) AbiConnectionHelper.getToskaEJB("DumrulOperationsEJB");
			OperationResult opres = dumrulOperations.writeTsrvpermForGsm(msisdn, csrv, coptout, csource, userName);
			// A -1 result code is turned into an exception using the bean's own result
			// description, so the caller sees the remote reason.
			if (opres.getResultCode() == -1)
			{
				AbiException abiExp = new AbiException();
				abiExp.setGuiDescription( opres.getResultDescription() );
				abiExp.setId( 18 );
				throw abiExp;
			}
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			AbiException abiExp = new AbiException();
			abiExp.setGuiDescription( e.getMessage() );
			abiExp.setId( 18 );
			throw abiExp;
		} catch (ToskaException e) {
			e.printStackTrace();
			AbiException abiExp = new AbiException();
			abiExp.setGuiDescription( e.getMessage() );
			abiExp.setId( 18 );
			throw abiExp;
		} catch (NamingException e) {
			e.printStackTrace();
			AbiException abiExp = new AbiException();
			abiExp.setGuiDescription( e.getMessage() );
			abiExp.setId( 18 );
			throw abiExp;
		}
		// Reached only when the write succeeded, because every failure path above throws.
		log.debug(trxId+ "process id 347 HARCANAN SURE/MSEC: "+(System.currentTimeMillis()-trxStime));
	}

	@Override
	public boolean needsQueue( ProcessContext ctx )
	{
		return NEEDS_QUEUE;
	}

}
