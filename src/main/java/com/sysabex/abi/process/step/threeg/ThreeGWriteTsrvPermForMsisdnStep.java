/*
 * Writes one service permission entry for the context product's MSISDN through the
 * DumrulOperations EJB. It sends the service code csrv, an opt-out flag and a channel derived from
 * the ordering user's application. When csrv is 9, the opt-out flag is reset from the product's
 * video-call preference before the write. A non-zero result code and any exception both surface as
 * AbiException 18 with the MSISDN in the GUI text.
 */
package com.sysabex.abi.process.step.threeg;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.StringUtils;
import com.sysabex.toska.ejb.comet.DumrulOperations;
import com.sysabex.toska.model.util.OperationResult;

public class ThreeGWriteTsrvPermForMsisdnStep extends AbstractStep{

	/**
	 * csrv is fixed per instance; coptout can be overwritten in execute.
	 */
	private int csrv;
	private int coptout;


	public void execute(final ProcessContext ctx) throws AbiException {
		
		final String trxId = ctx.getTrxId();
		final long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id x --> WriteTsrvPermForMsisdn");
		
		int app = ctx.getOrder().getEntryUser().getApplication().getId();
		// Unmapped application ids give channel -1, and -1 is still sent as the csource.
		int channelId = getPermdbChannelId(app);
		Product product = ctx.getProduct();
		// With csrv 9, video call on gives coptout 0 and off gives 1. Because the field itself is
		// overwritten, the constructor's value is replaced for later executions of the same
		// instance as well.
		if(csrv == 9){

			boolean videoCall = product.getProductPreferences().isVideoCall();
			if(videoCall){
				coptout = 0;
			}else{
				coptout = 1;
			}
		}
		// The username is cut to its leftmost 32 characters before it is written as the
		// permission's user.
		writePermission(ctx.getProduct().getGsmno(), StringUtils.left(ctx.getOrder().getEntryUser().getUsername(), 32), channelId);
		
		log.debug(trxId + "process id x HARCANAN SURE/MSEC: " +
				(System.currentTimeMillis() - trxStime));		

		
		
		
	}

	
	public ThreeGWriteTsrvPermForMsisdnStep(int csrv, int coptout) {
		super();
		this.csrv = csrv;
		this.coptout = coptout;
	}



	/**
	 * This method writes permissions of product -if any- to Permdb
	 */
	private void writePermission(long msisdn, String user, int csource)
		throws AbiException {

		OperationResult result = null;

		try {
			String strGsmNo = new Long(msisdn).toString();
			
			DumrulOperations dumrulOpEJB = (DumrulOperations) AbiConnectionHelper
			.getToskaEJB("DumrulOperationsEJB"); 
			
			log.debug(msisdn + " nolu msisdn icin ThreeGWriteTsrvPermForMsisdnStep: user" + user+",coptout"+coptout + ",csource" + csource);
			
			result = dumrulOpEJB.writeTsrvpermForGsm(strGsmNo, csrv,
					coptout, csource, user);

			// Any code other than 0 counts as failure. The AbiException built here is caught just
			// below and wrapped again, keeping its GUI description as the reason.
			if (result.getResultCode() != 0) { 
			
				log.error(msisdn + " nolu msisdn icin ThreeGWriteTsrvPermForMsisdnStep permdb'ye yazmada hata:"
						+ result.getResultDescription());		

				AbiException ae =
						new AbiException(18);
                                ae.setGuiDescription(msisdn + " nolu msisdn icin ThreeGWriteTsrvPermForMsisdnStep permdb'ye yazmada hata:"
						+ result.getResultDescription());           		
				throw ae;
			}

		} catch (Exception e) {
			String res = e.toString();
			if(e instanceof AbiException){
                            AbiException es = (AbiException)e;
                            res = es.getGuiDescription();
			}
			log.error(msisdn + " nolu msisdn icin ThreeGWriteTsrvPermForMsisdnStep hata: " + res);
			AbiException ae = new AbiException(18);
			ae.setGuiDescription(msisdn + " nolu msisdn icin ThreeGWriteTsrvPermForMsisdnStep hata: " + res);
			throw ae;
		}

	}


		
        /**
         * Maps the ordering application's id to its permission-database channel, for example
         * application 2 to 40 and 14 to 100; only ids 1, 2, 3, 4, 14 and 24 are mapped.
         */
        private int getPermdbChannelId(int appId){
                int channelId = -1;
		switch (appId) {
		case 1:
			channelId = 1;
			break;
		case 2:
			channelId = 40;
			break;
		case 3:
			channelId = 4;
			break;
		case 4:
			channelId = 12;
			break;
		case 14:
			channelId = 100;
			break;
		case 24:
			channelId = 44;
			break;
		}
		return channelId;
			
        }

		public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}


}
