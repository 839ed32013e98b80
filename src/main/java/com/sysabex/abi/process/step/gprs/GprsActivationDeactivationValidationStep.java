/*
 * Validates a GPRS change; for deactivation it only logs. For activation it loads the number's
 * product through ProductOperationsClient as the order's chosen user and reads its barring
 * reasons. If any reason exists, it either throws AbiException 593 or, for two channel,
 * application and module combinations, records 593 as an exception-based flow strategy and lets
 * processing continue.
 */
package com.sysabex.abi.process.step.gprs;

import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.UserUtil;
import com.sysabex.abi.utils.toska.ProductOperationsClient;
import com.sysabex.toska.model.Product;

import java.util.HashMap;
import java.util.Iterator;

public class GprsActivationDeactivationValidationStep extends AbstractStep {

	public static final int ID_ACTIVATION = 195;
	public static final int ID_DEACTIVATION = 198;

	private boolean isActivation;
	protected JDBCReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();

	private GprsActivationDeactivationValidationStep(boolean isActivation) {
		this.isActivation = isActivation;
	}

	public static GprsActivationDeactivationValidationStep activation() {
		return new GprsActivationDeactivationValidationStep(true);
	}

	public static GprsActivationDeactivationValidationStep deactivation() {
		return new GprsActivationDeactivationValidationStep(false);
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");

		if (isActivation) {
			// The selected user drives both the remote product lookup and the channel check below.
			User user = UserUtil.selectRightUser(ctx.getOrder());
			
			com.sysabex.toska.model.User toskaUser=new com.sysabex.toska.model.User();
			toskaUser.setUid(user.getUsername());
			Product toskaProduct = ProductOperationsClient.getProductFromNprd(this.findUdbProductId(String
					.valueOf(ctx.getProduct().getGsmno())),toskaUser);
			 HashMap barringMap = ProductOperationsClient.readBarringReasonDetailBase(toskaProduct);
			Iterator iter = barringMap.keySet().iterator();
			// Only whether the map has at least one key matters; its keys and values are never
			// read.
			if (iter.hasNext()) {
				// Throws when any of the three ids is null, or when channel/application/module
				// match neither 10/19/31 nor 2/8/11. For example, 2, 8, 11 makes both inner
				// clauses false, so the else branch runs; 10, 19, 5 makes both clauses true, so
				// the step throws.
				if (user.getChannel().getId() == null || user.getApplication().getId() == null || user.getApplication().getModuleId() == null 
						|| ((user.getChannel().getId().intValue() != 10 || user.getApplication().getId().intValue() != 19 || user.getApplication().getModuleId().intValue() != 31) &&
							(user.getChannel().getId().intValue() != 2 || user.getApplication().getId().intValue() != 8 || user.getApplication().getModuleId().intValue() != 11))) {
					throw new AbiException(593);
				} else {
					setExceptionBasedFlowStrategy(ctx.getProduct(), user, 593,
							null, user.getApplication().getModuleId());
					log.debug("GprsActivationDeactivationValidationStep hata"
							+ ctx.getTrxId() + " Exception Thrown in GprsActivationDeactivationValidationStep: MO ve/veya MT kapaması oldugu için işlem yapılamamaktadır. "
							+ ctx.getProduct().getGsmno());
				}
			}
		}
		log.debug(ctx.getTrxId() + " ended.");
	}
}
