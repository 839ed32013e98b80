/*
 * Holds the parts of an e-mail (sender, recipients, subject, HTML body, inline pictures and
 * byte-array attachments) and assembles them into a MimeMessage on demand. Setting the host, which
 * the constructor also does, rebuilds the mail Session that getMessage uses, so a host change
 * affects only messages built afterwards. Pictures and attachments are collected in maps through
 * addPicture and addAttachment. The HTML body must be set, for instance by FreeMarkerUtil, before
 * getMessage is called.
 */
package com.sysabex.abi.utils.email;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.URLDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

public class MultiPartMessage {

	private final static String PROP_KEY_MAIL_SMTP_HOST = "mail.smtp.host";

	private String sender;
	private String[] receipents;
	private String subject;
	private String htmlBody;
	private String host;
	private String templateName;
	/**
	 * Maps a Content-ID to a resource path; the HTML body can refer to each picture through that
	 * ID.
	 */
	private Map<String, String> pictureMap;
	/**
	 * Adding the same combined name and type key again replaces the earlier bytes.
	 */
	private Map<String, byte[]> attachmentMap;
	private Session session;
	private String personal;

	public MultiPartMessage(String sender, String personal, String[] receipents, String subject, String host) {
		this.sender = sender;
		this.personal = personal;
		this.receipents = receipents;
		this.subject = subject;
		setHost(host);
		this.pictureMap = new HashMap<String, String>();
		this.attachmentMap = new HashMap<String, byte[]>();
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String[] getReceipents() {
		return receipents;
	}

	public void setReceipents(String[] receipents) {
		this.receipents = receipents;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getHtmlBody() {
		return htmlBody;
	}

	public void setHtmlBody(String htmlBody) {
		this.htmlBody = htmlBody;
	}

	public Map getPictureMap() {
		return pictureMap;
	}

	public void setPictureMap(Map pictureMap) {
		this.pictureMap = pictureMap;
	}

	/**
	 * Builds a new MimeMessage on every call from the current field values; receipents must be
	 * non-null because the address array is sized from its length.
	 */
	public Message getMessage() throws MessagingException, UnsupportedEncodingException {
		MimeMessage message = new MimeMessage(session);

		message.setSubject(this.subject, "ISO-8859-9");
		message.setFrom(new InternetAddress(this.sender, this.personal, "ISO-8859-9"));

		InternetAddress[] toAddress = new InternetAddress[this.receipents.length];

		// To get the array of addresses
		for (int i = 0; i < this.receipents.length; i++) {
			// Parses each entry as a bare address with no display name, unlike the sender; a
			// malformed entry throws AddressException and no message is returned.
			toAddress[i] = new InternetAddress(this.receipents[i]);
		}

		message.addRecipients(Message.RecipientType.TO, toAddress);

		// create the message compound part
		MimeMultipart multipart = new MimeMultipart("related");

		BodyPart messageBodyPart = new MimeBodyPart();
		String htmlBody = this.htmlBody;
		messageBodyPart.setContent(htmlBody, "text/html; charset=ISO-8859-9");
		multipart.addBodyPart(messageBodyPart);

		// add pictures if there is any
		if ((this.pictureMap != null) && (!this.pictureMap.isEmpty())) {
			Iterator<String> iterator = this.pictureMap.keySet().iterator();
			String contentId = null;
			String fileName = null;
			while (iterator.hasNext()) {

				contentId = iterator.next();
				fileName = (String) this.pictureMap.get(contentId);
				// Paths resolve against FreeMarkerUtil's package, or from the class-path root when
				// they start with "/".
				DataSource fds = new URLDataSource(FreeMarkerUtil.class.getResource(fileName));

				messageBodyPart = new MimeBodyPart();
				messageBodyPart.setDataHandler(new DataHandler(fds));
				// The header value needs the angle brackets; the HTML refers to the same image as
				// cid:contentId without them.
				messageBodyPart.setHeader("Content-ID", "<" + contentId + ">");
				multipart.addBodyPart(messageBodyPart);
			}
		}

		// add attachments if there is any; keys are "fileName=mimeType"
		if ((this.attachmentMap != null) && (!this.attachmentMap.isEmpty())) {
			// HashMap iteration order is not fixed, so the order of attachments in the message is
			// unspecified.
			Iterator<String> iterator = this.attachmentMap.keySet().iterator();
			String fileName = null;
			String mimeType = null;
			while (iterator.hasNext()) {

				String temp = iterator.next();

				// For example, "report.xls=application/pdf" gives the name "report.xls" and the
				// type "application/pdf". A key without "=" makes index 1 throw
				// ArrayIndexOutOfBoundsException.
				String[] fileProperties = temp.split("=");
				fileName = fileProperties[0];
				mimeType = fileProperties[1];

				byte[] byteArray = (byte[]) this.attachmentMap.get(temp);

				DataSource source = new ByteArrayDataSource(byteArray, mimeType);

				messageBodyPart = new MimeBodyPart();
				messageBodyPart.setDataHandler(new DataHandler(source));
				messageBodyPart.setFileName(fileName);
				multipart.addBodyPart(messageBodyPart);
			}
		}

		message.setContent(multipart);
		return message;
	}

	/**
	 * Recreates the map if it was set to null; a key already present has its bytes overwritten.
	 */
	public void addAttachment(String file, byte[] byteArray) {
		if (this.attachmentMap == null) {
			this.attachmentMap = new HashMap();
		}

		this.attachmentMap.put(file, byteArray);
	}

	public void addPicture(String contentId, String file) {
		if (this.pictureMap == null) {
			this.pictureMap = new HashMap();
		}

		this.pictureMap.put(contentId, file);
	}

	public String getHost() {
		return host;
	}

	/**
	 * Also rebuilds the session, so the new host is used by the next getMessage call.
	 */
	public void setHost(String host) {
		this.host = host;
		constructSession();
	}

	public String getTemplateName() {
		return this.templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	private void constructSession() {
		// Sets the host on a per-session property set that falls back to the JVM-wide system properties.
		Properties props = new Properties(System.getProperties());
		props.put(PROP_KEY_MAIL_SMTP_HOST, this.host);
		// Session.getInstance creates a separate session rather than the shared default one, so
		// different messages can use different hosts.
		this.session = Session.getInstance(props, null);
	}

}
