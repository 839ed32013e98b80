/*
 * Carries out the web call-detail subscription on the qdb database. The handler resolves a numeric
 * channel id from a reference, named by the constructor argument, for the ordering user's
 * application. It reads the current web call-details status and passes both values to
 * activateWebCallDetails. That method runs the insert and update calls in one transaction on a
 * connection it opens, hands to the DAO and closes on every path. The status decides the writes:
 * -1 inserts and then activates, 0 activates, and 2 deactivates and then activates. Statuses 1 and
 * 3 record the same rejections as the control step.
 */
package com.sysabex.abi.process.step.invoiceDetailQuery;

import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.sql.Connection;
import java.sql.SQLException;

public class InvoiceDetailQuerySubscriptionExecutionStep extends AbstractStep {
	/**
	 * One DAO is held per step object, and its connection is replaced on each
	 * activateWebCallDetails call.
	 */
	private JDBCCrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();
	private static final int RESTRICTED_ERROR_ID = 763;
	private static final int ACTIVE_ERROR_ID = 764;
	/**
	 * Reference key looked up per application; it also appears in the error text when no value is
	 * found.
	 */
	private String  crmQdbChannelReference = null;

	public InvoiceDetailQuerySubscriptionExecutionStep (String crmQdbForChannelReference) {
		this.crmQdbChannelReference = crmQdbForChannelReference;
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		return AbstractStep.NEEDS_QUEUE;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " InvoiceDetailQuerySubscriptionExecutionStep process = 400 --> InvoiceDetailQuerySubscriptionExecutionStep");
		
		invoiceDetailQuerySubscriptionHandler(ctx.getProduct(), ctx.getOrder());

		log.debug(trxId + " InvoiceDetailQuerySubscriptionExecutionStep process = 400 --> InvoiceDetailQuerySubscriptionExecutionStep "
				+ "HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	private void invoiceDetailQuerySubscriptionHandler(Product product, Order order) throws AbiException {
		try {
			// The application id's int value is widened to long. A null anywhere along this chain
			// throws an exception that the catch below converts.
			long applId = order.getEntryUser().getApplication().getId().intValue();
		    String crmChannelReference = getReferenceDesc(this.crmQdbChannelReference, applId);
		    // This initial 1 is never used: it is overwritten by the parse, or the method throws
		    // first.
		    int crmQdbChannelId = 1;
		    if (crmChannelReference == null) {
				throw new AbiException(18,
						"\u0130lgili uygulama i\u00e7in TREFERENCE." + this.crmQdbChannelReference + " de\u011feri tan\u0131mlanmam\u0131\u015f.Tan\u0131mlanmas\u0131 gerekiyor");
			}
			// A non-numeric reference value raises NumberFormatException, which the catch below
			// logs and converts like any other failure.
			crmQdbChannelId = Integer.parseInt(crmChannelReference.toString());
			
			
			int webCallDetailsStatus = crmOperationsDAO.getWebCallDetailsStatus(product);

			activateWebCallDetails(order, product, webCallDetailsStatus, null, crmQdbChannelId);
			
		}catch (Exception e) {
			logException(e);
			throw AbiException.asAbiException(e);
		}
  	}

	private int activateWebCallDetails(Order order, Product product, int webCallDetailsStatus, String smsDesc,
			int channelId) throws AbiException {
		int activateResult = 0;
		// The connection is given to the DAO with autocommit off, so the insert and the updates in
		// the switch belong to one transaction.
		Connection qdbConnection = crmOperationsDAO.getConnection("qdb");
		try {
			//Autocommit iptal edilerek transaction baslatiliyor.
			qdbConnection.setAutoCommit(false);
			crmOperationsDAO.setConnection(qdbConnection);
			//Crm (or Qdb) Detail Web Call Müþterisi Servis Açtýrma iþlemi gerçekleþtiriliyor.
				switch (webCallDetailsStatus) {
							// With status -1 no row exists yet, so a row is inserted and then
							// updated to state 1 in the same transaction.
							case -1:
								//Insert iþlemi
								crmOperationsDAO.insertWebCallDetails(order, product,channelId, false);
								//Açtýrma iþlemi
								activateResult = crmOperationsDAO.updateWebCallDetails(order, product, 1, smsDesc, channelId, false);
								break;
							case 0:
								//Açtýrma iþlemi
								activateResult = crmOperationsDAO.updateWebCallDetails(order, product, 1, smsDesc, channelId, false);
								
								break;
							case 1:
								setExceptionBasedFlowStrategy(product, order.getModifyUser(), ACTIVE_ERROR_ID, null, new Integer(11));
								break;
							// Both updates, to state 0 and then to state 1, commit together or are
							// undone together by the rollback on SQLException. The result of the
							// second update is the one returned.
							case 2:
								//kapama iþlemi
								activateResult =  crmOperationsDAO.updateWebCallDetails(order, product, 0, smsDesc, channelId, false);
								//açtýrma iþlemi
								activateResult =  crmOperationsDAO.updateWebCallDetails(order, product, 1, smsDesc, channelId, false);
								break;
							case 3:
								setExceptionBasedFlowStrategy(product, order.getModifyUser(), RESTRICTED_ERROR_ID, null, new Integer(11));
								break;
							default:
								break;
				}
			// The commit also runs for statuses 1 and 3 and for unknown values, where nothing was
			// written.
			qdbConnection.commit();
			return activateResult;
		} catch (SQLException ex) {
			log.error("SQLException received @ activateWebCallDetails ", ex);
			if (qdbConnection != null) {
				try {
					qdbConnection.rollback();
				} catch (SQLException e) {
					log.debug("SQLException received @ activateWebCallDetails.rollback ", e);
				}
			}
			// If handleSQLException returns instead of throwing, the method falls through to the
			// final return with whatever activateResult held.
			crmOperationsDAO.handleSQLException(ex,"activateWebCallDetails");
		} catch (AbiException ex) {
			log.error("AbiException received @ activateWebCallDetails ", ex);
			if (qdbConnection != null) {
				try {
					qdbConnection.rollback();
				} catch (SQLException e) {
					log.debug("SQLException received @ activateWebCallDetails.rollback ", e);
				}
			}
			// The rollback has already run, so the rethrown exception leaves no partial writes.
			throw ex;
		} finally {
			try {
				if (qdbConnection != null) {
					// Runs after commit, rollback or rethrow, so the connection opened at the
					// start is always released.
					qdbConnection.close();
				}
			} catch (SQLException e) {
				log.debug("SQLException received @ activateWebCallDetails.close ", e);
			}

		}
		return activateResult;
	}

}
