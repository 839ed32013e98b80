/*
 * Renders a FreeMarker template into the HTML body of a MultiPartMessage and sends the result, so
 * the message's template name must be set first. Any failure in loading, rendering or sending
 * comes back as an AbiException.
 */
package com.sysabex.abi.utils.email;

import com.sysabex.abi.exception.AbiException;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.Map;

import javax.mail.Transport;

public class FreeMarkerUtil {

	/**
	 * Throwing here keeps the class from being instantiated, so it is used only through its static
	 * method.
	 */
	private FreeMarkerUtil() {
		throw new AssertionError();
	}

	public static void sendMail(MultiPartMessage message, Map<String, String> valueMap, Class clazz) throws AbiException {
		try {
			Configuration cfg = new Configuration();
			// Template is loaded relative to the given class
			cfg.setClassForTemplateLoading(clazz, "");
			// Charset of template files
			cfg.setDefaultEncoding("ISO-8859-9");

			Template bodyTemplate = cfg.getTemplate(message.getTemplateName());
			StringWriter out = new StringWriter();
			bodyTemplate.process(valueMap, out);

			message.setHtmlBody(out.toString());
			Transport.send(message.getMessage());

		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}
}
