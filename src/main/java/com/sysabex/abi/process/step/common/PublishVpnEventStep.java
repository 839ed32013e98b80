/*
 * Publishes a VPN event for a new subscriber on a qdb connection and may send an informational
 * SMS. execute first resets the per-run fields from the order and product. It then asks
 * shouldBeVpn for the VPN status, which also stores that status for sendSms. Only when the status
 * is not 1 does it publish the event, send the SMS and commit. Any exception rolls the connection
 * back and is rethrown as an AbiException. The connection is closed in every case.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.atom.AtomQueryOperationsClient;
import com.sysabex.toska.ejb.vas.VasNIFSms;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PublishVpnEventStep extends AbstractStep 
{
	private static final String REF_VTARIFF_MVPN_INFO_SMS_TEXT = "VTARIFF_MVPN_INFO_SMS_TEXT";

	/**
	 * Overwritten at the start of each execute with the entry user's application id, so the
	 * constructor value only lasts until the first run.
	 */
	private int applicationId = 1;

	public static int YENI_TESIS = 1;

	public static int PORTIN = 2;
	
	public static int PORTIN_REAKTIVASYON = 4;
	
	/**
	 * Written by shouldBeVpn and read by sendSms, so shouldBeVpn must run first in each execute.
	 */
	private int vpnStatus;

	private final static int EVENT_CODE = 121;

	/**
	 * Value 5 of the event parameters: 1 by default, or 4 when the product's activation type
	 * reference is 1.
	 */
	private int applicationIdXBOX = 1;

	private String tariffChannelOperationReference = "VTARIFF_CHNL_OPR_FOR_NEWSUBS";

	public PublishVpnEventStep(int applicationId)
	{
		this.applicationId = applicationId;
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException 
	{

		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		Product product = ctx.getProduct();
		Order order = ctx.getOrder();

		applicationId = order.getEntryUser().getApplication().getId().intValue();
		// These fields keep their values between calls, so they are reset here before the
		// activation check can change them.
		applicationIdXBOX = YENI_TESIS;
		tariffChannelOperationReference = "VTARIFF_CHNL_OPR_FOR_NEWSUBS";
		if( product.getProductProperty() != null && 
			new Integer(1).equals( product.getProductProperty().getActivationTypeRef() ) )
		{
			applicationIdXBOX = PORTIN_REAKTIVASYON;
		}
		// This reads applicationIdXBOX after the activation check above has set it for this run.
		if (YENI_TESIS != applicationIdXBOX)
		{
			tariffChannelOperationReference = "VTARIFF_CHNL_OPR_FOR_PORTIN";
		}
		
		// Acquired before the try so that the finally block can close it even when the VPN check
		// fails.
		Connection connection = ((JDBCDataAccessObject) productOperationsDAO).getConnection("qdb");

		try
		{
			if (shouldBeVpn(product))
			{
				// Auto-commit is switched off and the same connection is given to the DAO. The
				// commit therefore runs only after both the publish and the SMS step have
				// returned; an exception from either one reaches the rollback.
				connection.setAutoCommit(false);
				((JDBCDataAccessObject) productOperationsDAO).setConnection(connection);

				// Requires the context customer to be a CompanyCustomer; otherwise the cast throws
				// ClassCastException, which the catch below wraps.
				productOperationsDAO.execUdbPublishEvent(EVENT_CODE, ctx.getProduct().getGsmno().toString(), ctx.getProduct().getProductExternalDetails().getCrmNprd(), ctx.getProduct().getProductExternalDetails().getCrmNcst(), new Timestamp(new Date().getTime()), buildParams(ctx.getProduct(), (CompanyCustomer) ctx.getCustomer(), ctx.getOrder()), false);

				handleSmsSending(ctx);

				connection.commit();

			}
		}
		catch (Exception e)
		{
      log.error(trxId+" PublishVPNEvent",e);
      try
      {
        // A failure during rollback is ignored, so the original exception is the one rethrown.
        connection.rollback();
      }
      catch (SQLException e1)
      {
        // do not care
      }
		  throw AbiException.asAbiException(e);
		}
		finally
		{
			if (connection != null)
			{
				try
				{
					connection.close();
				}
				catch (SQLException e)
				{
					// cannot do anything ...
				}
			}
		}

		log.debug(trxId + " PublishVpnEventStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));

	}

	private void handleSmsSending(ProcessContext ctx) throws AbiException
	{
		if (sendSms(ctx))
		{
			String variantId = AbiConfigurator.getProperty("VPN.SMS.VARIANT");
			String sender = AbiConfigurator.getProperty("VPN.SMS.SENDER");
			String shortNumber = AbiConfigurator.getProperty("VPN.SMS.SHORTCODE");
			String srcMsisdn = AbiConfigurator.getProperty("VPN.SMS.SRC_MSISDN");
			String toMsisdn = String.valueOf(ctx.getProduct().getGsmno());

			// The SMS text is the description of a reference entry read with key 0.
			String message = referenceOperationsDAO.getReferenceInfo(REF_VTARIFF_MVPN_INFO_SMS_TEXT, 0L).getDesc();
			if (log.isDebugEnabled())
			{
				log.debug(ctx.getTrxId() + " sendNIFSms params: variantId=" + variantId + ", sender=" + sender + ", shortNumber=" + shortNumber + ", srcMsisdn=" + srcMsisdn + ", toMsisdn=" + toMsisdn + ", message="
						+ message);
			}

			try
			{
				VasNIFSms vasNIFSms = (VasNIFSms) AbiConnectionHelper.getToskaEJB("VasNIFSmsEJB");
				String result = vasNIFSms.sendNIFSms(variantId, sender, shortNumber, srcMsisdn, toMsisdn, message);
				log.debug(ctx.getTrxId() + " sendNIFSms result=" + result);
			}
			catch (Exception e) 
			{
				// Wraps any bean lookup or send failure; thrown inside the transaction, it leads
				// to a rollback.
				throwAsAbiExc(e);
			}

		}
	}

	private boolean sendSms(ProcessContext ctx)
	{
		// On the path from execute, shouldBeVpn has already ruled out status 1, so this evaluates
		// to true there.
		boolean sendSms = (vpnStatus != Integer.parseInt("1"));
		log.debug(ctx.getTrxId() + " sendSms=" + sendSms);
		return sendSms;
	}

	private boolean shouldBeVpn(Product product) throws AbiException
	{

		// The local variable shadows the field; setVpnStatus copies it over so that sendSms can
		// see it.
		int vpnStatus = AtomQueryOperationsClient.getVpnStatus(
				product.getRatePlanByOriginType(
						1
				),
				product.getPaymentType(), 
				new Long(product.getProductType().intValue()), 
				applicationId, 
				tariffChannelOperationReference
			);

		setVpnStatus(vpnStatus);

		// Status 1 means no VPN event; any other value, for example 0, leads to publishing and the
		// SMS.
		if (vpnStatus == Integer.parseInt("1"))
		{
			return false;
		}

		return true;
	}

	private String buildParams(Product product, CompanyCustomer customer, Order order)
	{

		// Builds key-value pairs as key*value joined by $, for example
		// "1*<crmNcst>$2*<gsmno>$3*<yyyyMMddHHmmss>…$11*<orderId>", with key 4 fixed at 40.
		StringBuffer bf = new StringBuffer();

		bf.append("1*").append(product.getProductExternalDetails().getCrmNcst());
		bf.append("$2*").append(product.getGsmno());
		bf.append("$3*").append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		bf.append("$4*").append("40");
		bf.append("$5*").append(applicationIdXBOX);
		bf.append("$6*").append(order.getEntryUser().getUsername());
		bf.append("$7*").append(product.getProductExternalDetails().getCrmNprd());
		bf.append("$8*").append(customer.getCompanyName());

		// string number insert'i icin NullPointerException engelleniyor.
		String taxNo = customer.getTaxNo();
		// A missing tax number becomes an empty value, so "$9*" is still emitted and keys 10 and
		// 11 keep their places.
		if (isNull(taxNo))
		{
			taxNo = "";
		}

		bf.append("$9*");
		bf.append(taxNo);

		bf.append("$10*").append(String.valueOf(product.getPaymentType()));
		bf.append("$11*").append(order.getId());

		return bf.toString();
	}

	public int getVpnStatus()
	{
		return vpnStatus;
	}

	public void setVpnStatus(int vpnStatus)
	{
		this.vpnStatus = vpnStatus;
	}
}
