package com.sysabex.abi.utils.email;

import com.sysabex.abi.utils.AbiConfigurator;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;

/**
 * Builds HTML mails whose sender name, recipient names, subject and body are all encoded as
 * ISO-8859-9. The SMTP host is read from AbiConfigurator each time a session is built.
 */
public class EmailUtil {
	
	public static Logger logger = Logger.getLogger("TOM");
	private static final String PROP_KEY_MAIL_SMTP_HOST = "mail.smtp.host";
	
	/**
	 * At most this many TO addresses come from a recipient list. Entries after the 20th are
	 * ignored.
	 */
	private final static int MAXLIMITRECIEPENTS = 20; 
	

	/**
	 * Tek bir aliciya dosyali mail mesaji hazirlar
	 * 
	 * @param to
	 *            - alici mail adresi
	 * @param from
	 *            - gonderen mailinin mail adresi
	 * @param toName
	 *            - gonderilecek kisi adi
	 * @param fromName
	 *            - gonderen kisi adi
	 * @param subject
	 *            - mail konusu
	 * @param body
	 *            - mailin body bolumu
	 * @param attachmentPart
	 *            - mail icinde atilacak dosya
	 */
	public static void sendMail(String body, BodyPart attachmentPart, String to, String from, String toName,
			String fromName, String subject) {
		// Every exception is logged and swallowed here, so the caller gets no sign of failure.
		try {
			printWarningLog(">>>>>>>>>> Excel dosyasi olusturuluyor");
			printWarningLog(">>>>>>>>>> Excel dosyasi olusturuldu");

			printWarningLog(">>>>>>>>>> Bilgilendirme maili ve excel dosyasi gonderiliyor");
			MimeMessage mimeMessage = new MimeMessage(constructSession());
			// The charset encodes the display name in the header, not the address itself.
			InternetAddress addressFrom = new InternetAddress(from, fromName, "ISO-8859-9");
			mimeMessage.setFrom(addressFrom);

			InternetAddress addressTo = new InternetAddress(to, toName, "ISO-8859-9");
			mimeMessage.setRecipient(Message.RecipientType.TO, addressTo);

			Date now = new Date();

			// set sending date
			mimeMessage.setSentDate(now);
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

			// set mail subject
			mimeMessage.setSubject(subject, "ISO-8859-9");

			// create the message compound part
			MimeMultipart multipart = new MimeMultipart("body");

			// create the message body part
			BodyPart messageBodyPart = new MimeBodyPart();

			// set the message body part's content (text)
			String htmlBody = body;
			messageBodyPart.setContent(htmlBody, "text/html; charset=ISO-8859-9");
			// add the message body part to the multipart
			multipart.addBodyPart(messageBodyPart);

			// A null attachment leaves a body-only multipart.
			if (attachmentPart != null) {
				// add the excel attachment part to the multipart
				multipart.addBodyPart(attachmentPart);
			}
			mimeMessage.setContent(multipart);
			Transport.send(mimeMessage);
			printWarningLog(">>>>>>>>>> Bilgilendirme maili ve excel dosyasi gonderildi");
		} catch (Exception ex) {
			logger.error("Bilgilendirme maili gonderilirken hata olustu", ex);
		}
	}

	/**
	 * Belirlenen bir grup aliciya bir dosyali mail gonderir
	 * 
	 * @param allRec
	 *            - alici listesi; doluysa to ve cc yerine kullanilir
	 * @param to
	 *            - alici mail adresi
	 * @param from
	 *            - gonderen mailinin mail adresi
	 * @param toName
	 *            - gonderilecek kisi adi
	 * @param fromName
	 *            - gonderen kisi adi
	 * @param subject
	 *            - mail konusu
	 * @param body
	 *            - mailin body bolumu
	 * @param attachmentPart
	 *            - mail icinde atilacak dosya
	 */
	public static String sendPortOutMail(String body, BodyPart attachmentPart, String[] allRec, String to, String cc,
			String ccName, String from, String toName, String fromName, String subject) throws Exception {
		// Stays "" unless allRec is given, in which case it holds the recipients joined by
		// prepareContacts.
		String oprInfo = "";
		try {
			printWarningLog(">>>>>>>>>> Excel dosyasi olusturuluyor");
			printWarningLog(">>>>>>>>>> Excel dosyasi olusturuldu");

			printWarningLog(">>>>>>>>>> Bilgilendirme maili ve excel dosyasi gonderiliyor");
			MimeMessage mimeMessage = new MimeMessage(constructSession());
			InternetAddress addressFrom = new InternetAddress(from, fromName, "ISO-8859-9");
			mimeMessage.setFrom(addressFrom);

			// Any non-null allRec, even an empty array, replaces to and cc entirely.
			if (allRec == null) {
				InternetAddress addressTo = new InternetAddress(to, toName, "ISO-8859-9");
				// The CC address is built before the null check, but it is attached only when both
				// cc and ccName are non-null.
				InternetAddress addressCC = new InternetAddress(cc, ccName, "ISO-8859-9");

				mimeMessage.setRecipient(Message.RecipientType.TO, addressTo);
				if ((cc != null) && (ccName != null)) {
					mimeMessage.setRecipient(Message.RecipientType.CC, addressCC);
				}
			} else {
				oprInfo = prepareContacts(mimeMessage, allRec);
			}

			Date now = new Date();

			// set sending date
			mimeMessage.setSentDate(now);
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

			// set mail subject
			mimeMessage.setSubject(subject, "ISO-8859-9");

			// create the message compound part
			MimeMultipart multipart = new MimeMultipart("body");

			// create the message body part
			BodyPart messageBodyPart = new MimeBodyPart();

			// set the message body part's content (text)
			String htmlBody = body;
			messageBodyPart.setContent(htmlBody, "text/html; charset=ISO-8859-9");
			// add the message body part to the multipart
			multipart.addBodyPart(messageBodyPart);

			if (attachmentPart != null) {
				// add the excel attachment part to the multipart
				multipart.addBodyPart(attachmentPart);
			}
			mimeMessage.setContent(multipart);

			// Sends through the session the message was created with, so the host comes from
			// constructSession.
			Transport.send(mimeMessage);
			printWarningLog(">>>>>>>>>> Bilgilendirme maili ve excel dosyasi gonderildi");
		} catch (Exception ex) {
			logger.error("Bilgilendirme maili gonderilirken hata olustu", ex);
			// Rethrown after logging so the caller sees the failure, unlike sendMail.
			throw ex;
		}
		return oprInfo;
	}

	
	/**
	 * Sets at most MAXLIMITRECIEPENTS recipients as TO and returns them
	 * joined with "#".
	 */
	private static String prepareContacts(MimeMessage mimeMessage, String[] allRec) throws MessagingException,
			UnsupportedEncodingException {
		String oprInfo = "";
		InternetAddress[] arrMail = null;
		// The array is sized min(length, 20). With 25 addresses it holds 20, and the break at
		// index 20 keeps writes in bounds.
		if (allRec.length < MAXLIMITRECIEPENTS) {
			arrMail = new InternetAddress[allRec.length];
		} else {
			arrMail = new InternetAddress[MAXLIMITRECIEPENTS];
		}
		for (int i = 0; i < allRec.length; i++) {
			if (i == MAXLIMITRECIEPENTS) {
				break;
			}
			// The address string also serves as the personal name.
			InternetAddress addressTo = new InternetAddress(allRec[i], allRec[i], "ISO-8859-9");
			arrMail[i] = addressTo;
			// Uses InternetAddress.toString(), which includes the personal name. Every entry ends
			// with "#", so three recipients give three "#"-terminated segments.
			oprInfo = (new StringBuilder()).append(oprInfo).append(addressTo).append("#").toString();
		}
		mimeMessage.setRecipients(Message.RecipientType.TO, arrMail);

		return oprInfo;
	}
	
	
	
	private static void printWarningLog(String message) {
		logger.warn(message);
	}
	
	
	// Get default mail session for mail sending
	private static Session constructSession() {
		// These are the JVM-wide system properties, so the host written here is seen by every
		// other user of them in the process.
		Properties props = System.getProperties();
		props.put(PROP_KEY_MAIL_SMTP_HOST, AbiConfigurator.getProperty("ABI_SMTP_HOST"));
		// A new Session is built on each call, so a changed ABI_SMTP_HOST takes effect on the next
		// message.
		Session session = Session.getInstance(props, null);
		return session;
	}
	
	

}
