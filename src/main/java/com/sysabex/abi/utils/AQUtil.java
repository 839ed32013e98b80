/*
 * Turns an ABI order into a BasicConvergenceRequest, serializes it to XML with XStream, rewrites
 * the tags into an ns1-prefixed BO form, and passes the text to the JDBC DAO for enqueueing.
 * enqueueOTDToAQ builds the request and calls enqueOTDRequestToBoAQ. That method serializes with
 * DateConverter, runs cleanXmlTags and enqueues. Both XStream instances use NO_REFERENCES mode, so
 * objects that appear more than once are written out in full instead of as reference paths.
 */
package com.sysabex.abi.utils;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.sysabex.abi.dao.common.CommonOperationsDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.process.step.basicconvergence.BasicConvergenceRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class AQUtil {

	public static final int CHANNEL_TEA = 40;
	
	public static final String PROCESSCODE = "BO_FL1023_BASIC_CONVERGENCE_PROCESS";
	
	public static final String OPR_TPYE_POST2PRE = "POST2PRE";
	
	public static final String OPR_TPYE_PRE2POST = "PRE2POST";

	public static final int SUCCESS = 0;

	public static final int FAIL = 1;

	public static final int INTERNAL_ERROR = 500;

	public static final int VALIDATION_ERROR = 100;

	public static Logger log = Logger.getLogger("TOM");

	/*
	 * Siparisi BasicConvergenceRequest olarak AQ'ya enqueue eder.
	 */
	public boolean enqueueOTDToAQ(Order order, String powerUserFlag) throws AbiException {
		
		// This changes the caller's order: the entry user's id is set to 0 before conversion. The
		// order needs a non-null entry user and at least one product, because index 0 is read here
		// and again for the transaction ID.
		order.getEntryUser().setId(new Integer(0));
		String convergenceType = String.valueOf(order.getProducts()[0].getPaymentType());
		
		// Debug is fixed to true, so both XML dumps are built on every call, even when the logger
		// discards debug output.
		final boolean debug = true;
		XStream xstream = new XStream();
		xstream.setMode(XStream.NO_REFERENCES);
		xstream.registerConverter(new DateConverter());

		BasicConvergenceRequest breq = new BasicConvergenceRequest();
		if (debug) {
			log.debug("ConvergencyAction - Order object before convert: ");
			log.debug(xstream.toXML(order));
		}
		
		OrderObjectConverter converter = new OrderObjectConverter();
		com.sysabex.abi.model.bo.Order convertedOrder = converter
				.ABIOrderToBoOrder(order);

		if (debug) {
			log.debug("ConvergencyAction - Order object after convert: ");
			log.debug(xstream.toXML(convertedOrder));
		}
		breq.setOrder(convertedOrder);
		// These request values are fixed: contour 0, not churn, and not validate-only. The
		// power-user flag is passed through unchanged.
		breq.setContour(0D);
		breq.setConvergenceType(convergenceType);
		breq.setIsChurn("0");
		breq.setIsPowerUser(powerUserFlag);
		
		breq.setOnlyValidate("0");
		breq.setTransactionID(String.valueOf(order.getProducts()[0]
				.getProductExternalDetails().getBillingTransactionId()));
		
		if (debug)
			log.debug("Calling enqueOTDRequestToBoAQ!");
		AbiException abiException;
		try {
		boolean result = enqueOTDRequestToBoAQ( breq);
			if (!result) {
				log.error("Sistem hatasi alindi: Error at AQ Insertion : ");
				abiException = new AbiException();
				abiException.setGuiDescription("Sistem hatasi alindi: Error at AQ Insertion : ");
			    abiException.setId(18);
				throw abiException;
			}
			return result;
		} catch (Exception exp) {
			log.error("enqueOTDRequestToBoAQ hatasi alindi: ", exp);
		    abiException = new AbiException(18, exp);
			abiException.setGuiDescription("enqueOTDRequestToBoAQ hata alindi: "+exp.getMessage());
			throw abiException;
		}
	}

	/*
	 *  Tarihleri "yyyy.MM.dd HH:mm:ss" formatinda XML'e yazar ve okur.
	 */
	public class DateConverter implements Converter {
		/**
		 * Each converter instance owns its formatter, and both enqueue methods register a fresh
		 * converter on every call.
		 */
		private SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy.MM.dd HH:mm:ss");

		public boolean canConvert(Class clazz) {
			// This accepts Date and all of its subclasses, so java.sql date values are written in
			// this pattern too.
			return Date.class.isAssignableFrom(clazz);
		}

		public void marshal(Object value, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			Date date = (Date) value;
			writer.setValue(formatter.format(date));
		}

		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			// A null element value returns null. Text that does not match the pattern surfaces as
			// a ConversionException that wraps the parse failure.
			Date date = null;
			try {
				if (reader.getValue() != null)
					date = formatter.parse(reader.getValue());
			} catch (Exception e) {
				throw new ConversionException(e.getMessage(), e);
			}
			return date;
		}
	}

	// XStream ciktisindaki namespace ve tip bilgilerini temizler, etiketlere ns1 oneki ekler.
	public String cleanXmlTags(String xml) {

		// Each replaceAll takes a regular expression and runs in order, so unescaped dots match
		// any character. This first group drops namespace declarations, xsi type and nil
		// attributes, and the false ____hashCodeCalc element.
		xml = xml.replaceAll(" xmlns[:=].*?\".*?\"", "");
		xml = xml.replaceAll(" xsi:type=\".*?\"", "");
		xml = xml.replaceAll(" xsi:nil=\".*?\"", "");
		xml = xml.replaceAll("<____hashCodeCalc>false</____hashCodeCalc>", "");
		// Product subclass names become "product" before the generic package prefixes are
		// stripped. If these ran later, the bo prefix would already be gone and bare class names
		// would remain.
		xml = xml.replaceAll("com.sysabex.abi.model.bo.PostPaidGsm", "product");
		xml = xml.replaceAll("com.sysabex.abi.model.bo.PostPaidMbb", "product");
		xml = xml.replaceAll("com.sysabex.abi.model.bo.PrePaidMbb", "product");
		xml = xml.replaceAll("com.sysabex.abi.model.bo.PrePaidGsm", "product");
		
		// The bo prefix must be removed before the shorter model prefix, or a leftover "bo." would
		// stay in front of the class name.
		xml = xml.replaceAll("com.sysabex.abi.model.bo.", "");
		xml = xml.replaceAll("com.sysabex.abi.model.", "");
		xml = xml.replaceAll("com.sysabex.abi.process.step.basicconvergence.", "");
		xml = xml.replaceAll(" soapenc:arrayType=\".*?\"", "");
		// This strips prefixes already on tags, for example "<ns2:order" becomes "<order", so the
		// ns1 prefixing below starts from bare names.
		xml = xml.replaceAll("<ns.*?:", "<");
		xml = xml.replaceAll("</ns.*?:", "</");

		// ".*?" is lazy and matches nothing here, so only the literal "<Order" is replaced.
		// "<Order>" becomes "<OrderBO" followed by the BO default namespace declaration and ">".
		xml = xml.replaceAll("<Order.*?", "<OrderBO xmlns=\"http://www.sysabex.com.tr/BO\"");
		xml = xml.replaceAll("</Order.*?", "</OrderBO");
		xml = xml.replaceAll("BasicConvergenceRequest", "BasicConvergenceOrder");
		// Only the first occurrence gets the ns1 namespace declaration; XStream writes it as the
		// root opening tag.
		xml = xml.replaceFirst("BasicConvergenceOrder", "BasicConvergenceOrder xmlns:ns1=\"java:com.sysabex.abi.model.bo\"");

		xml = xml.replaceAll("<", "<ns1:");
		xml = xml.replaceAll("</", "</ns1:");
		xml = xml.replaceAll("<ns1:/", "</ns1:");

		// Collapses a doubled prefix back to a single one.
		xml = xml.replaceAll("<ns1:ns1:", "<ns1:");
		xml = xml.replaceAll("</ns1:ns1:", "</ns1:");

		return xml;
	}

	/*
	 *  BasicConvergenceRequest XML olarak AQ da Insert edecek 	 
	 */
	public boolean enqueOTDRequestToBoAQ(BasicConvergenceRequest brq) throws AbiException {
		final boolean debug = true;
		String trxId = brq.getTransactionID();
		String xmlInput = null;
		
		XStream xstream = new XStream();
		xstream.setMode(XStream.NO_REFERENCES);
		xstream.registerConverter(new DateConverter());

		// Start time for the elapsed milliseconds logged at the end.
		long tl = System.currentTimeMillis();

		try {
			// Serialization, cleaning and the DAO call share one try block, so a failure in any of
			// them is logged and rethrown through AbiException.asAbiException.
			xmlInput = xstream.toXML(brq);
			if (debug) log.debug("xmlInput : "+xmlInput);
			xmlInput = cleanXmlTags(xmlInput);
			if (debug) log.debug("xmlInput : "+xmlInput);
			
	        CommonOperationsDAO commonOperationsDAO = new JDBCCommonOperationsDAO();		
	        // The DAO's returned string is only logged and does not affect the return value.
	        String result = commonOperationsDAO.enqueOTDRequestToBoAQ(xmlInput);
		
			 if (log.isDebugEnabled())
				log.debug("result : "+result);
		} catch (Exception e) {
			log.error("enqueOTDRequestToBoAQ : ", e);			
			throw AbiException.asAbiException(e);
		}

		if (log.isDebugEnabled())
			log.debug(trxId
					+ " icin enqueThreeGRequestToBoAQ icin  HARCANAN SURE/MSEC: "
					+ (System.currentTimeMillis() - tl));

		// Reached only when nothing was thrown, so a completed call always returns true.
		return true;
	}


}
