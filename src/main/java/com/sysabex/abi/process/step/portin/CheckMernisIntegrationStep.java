/*
 * Checks a personal customer's identity against the Mernis integration service and, when it
 * matches, copies the returned identity data onto the customer and saves it. execute passes on
 * only PersonalCustomer records with nationality "1" that are not yet verified.
 * checkMernisIntegration queries the bean from getMernisIntegrationBean and rejects the customer
 * when the father name or birth year differ; otherwise it fills IdInfo through copyMernisInfo,
 * sets the names and the verified flag, and writes everything through saveDatabase in one
 * transaction. Names and places from the service are normalised by formatName and formatPlace,
 * which share firstCharToUpper and the multi-pass controlField.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.User;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.core.MernisIntegration;
import com.sysabex.toska.ejb.core.MernisIntegrationHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.mernis.Identity;
import com.sysabex.toska.model.mernis.MernisOperationResult;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class CheckMernisIntegrationStep {

	/**
	 * All instances log to the log4j logger named "TOM".
	 */
	public static Logger log = Logger.getLogger("TOM");

	/**
	 * Set by the second constructor, or looked up on first use by getMernisIntegrationBean when
	 * still null and then reused.
	 */
	private MernisIntegration mernisIntegrationBean = null;

	private JDBCCustomerOperationsDAO customerOperationsDAO = new JDBCCustomerOperationsDAO();

	/**
	 * Maps marital-status text from the service to numeric codes; three different keys share code
	 * 3, and convertMaritalStatus returns null for any text not listed.
	 */
	private static Map<String, Integer> maritalStatuses = new HashMap<String, Integer>();

	public CheckMernisIntegrationStep() {
	}

	public CheckMernisIntegrationStep(MernisIntegration mernisIntegrationBean) {
		this.mernisIntegrationBean = mernisIntegrationBean;
	}

	static {
		maritalStatuses.put("Bekar", 1);
		maritalStatuses.put("Evli", 2);
		maritalStatuses.put("Bosanmis", 3);
		maritalStatuses.put("Dul", 4);
		maritalStatuses.put("EvliliginFeshi", 3);
		maritalStatuses.put("EvliliginIptali", 3);
	}

	public void execute(User user, Customer customer, Order order) throws AbiException {
		long trxStime = System.currentTimeMillis();

		log.debug("CheckMernisIntegrationStep  " + ToStringFacade.toString(customer.getId()));
		if (customer instanceof PersonalCustomer) {
			PersonalCustomer personalCustomer = (PersonalCustomer) customer;
			if (personalCustomer.getIdInfo().getNationality().equals("1")) {
				// Null and 0 both mean not yet verified; any other value skips the service call,
				// so this method does not query an already verified customer again.
				if (personalCustomer.getIdentityVerified() == null || personalCustomer.getIdentityVerified().intValue() == 0) {
					checkMernisIntegration(user, personalCustomer, order);
				} else {
					log.debug("CheckMernisIntegrationStep is not executing getIdentityVerified is not 0.." + ToStringFacade.toString(customer.getId()));
				}
			}
		}

		log.debug("" + "CheckMernisIntegrationStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	private void checkMernisIntegration(User user, PersonalCustomer customer, Order order) throws AbiException {
		try {
			MernisIntegration mernis = getMernisIntegrationBean();
			com.sysabex.toska.model.User toskaUser = new com.sysabex.toska.model.User();

			toskaUser.setUid(user.getUsername());
			toskaUser.setChannel(user.getChannel().getId());

			// Sends the citizen number and a toska User built from the caller's username and
			// channel id; the remaining arguments are fixed values.
			MernisOperationResult result = mernis.queryIdentity(customer.getIdInfo().getTcCitizenNo(), "2", "LM", 90, toskaUser, true);
			// Code 100 is the only result that updates the customer; every other code only reaches
			// the logging branches.
			if (result.getResultCode() == 100) {
				Identity returnedObject = (Identity) result.getReturnedObject();
				IdInfo idInfo = customer.getIdInfo();
				log.debug("Mernis returned following object:" + ToStringFacade.toString(returnedObject));

				// Adding 1900 turns a years-since-1900 value, as java.util.Date.getYear returns,
				// into a calendar year, e.g. 85 becomes 1985, so it can be compared with the
				// service's year.
				int dogumYiliDB = idInfo.getBirthDate().getYear() + 1900;
				int dogumYiliMN = returnedObject.getDogumYili();
				// Only the service's value is normalised by formatName; the stored father name is
				// compared as it is, ignoring case.
				if (!idInfo.getFatherName().equalsIgnoreCase(formatName(returnedObject.getBabaAdi()))) {
					AbiException abiException = new AbiException(470);
					abiException.setErrorCode("EB10059");
					throw abiException;
				}

				// Both checks run before any field is copied, so a rejected customer keeps its
				// data unchanged and nothing is saved.
				if (dogumYiliDB != dogumYiliMN) {
					AbiException abiException = new AbiException(470);
					abiException.setErrorCode("EB10059");
					throw abiException;
				}
				copyMernisInfo(returnedObject, customer.getIdInfo());
				customer.setFirstName(formatName(returnedObject.getAdi()));
				customer.setLastName(formatName(returnedObject.getSoyadi()));
				customer.setIdentityVerified(1);// success
				// Reached only after both checks pass; the customer row and the identity row are
				// written in one transaction.
				saveDatabase(customer, order);
			} else if (result.getResultCode() == -200) {
				// errors are only logged here, the operation is not rolled back
				log.error("Error on checkMernisIntegration!  Result code : " + result.getResultCode() + "OrderId : " + order.getId());
			} else {
				log.error("Error on checkMernisIntegration!  Result code : " + result.getResultCode() + "OrderId : " + order.getId());
			}
		} catch (NamingException e) {
			log.debug(e);
			// Lookup, remote and service failures are all reported as AbiException id 18 with the
			// original cause attached.
			throw new AbiException(18, e);
		} catch (RemoteException e) {
			log.debug(e);
			throw new AbiException(18, e);
		} catch (ToskaException e) {
			log.debug(e);
			throw new AbiException(18, e);
		}
	}

	private void saveDatabase(PersonalCustomer customer, Order order) throws AbiException {
		// The connection is handed to the DAO so that updateCustomer and updateIdentity both run
		// on it with auto-commit off and are committed together.
		Connection conn = customerOperationsDAO.getConnection("abi");
		try {
			conn.setAutoCommit(false);
			customerOperationsDAO.setConnection(conn);
			customerOperationsDAO.updateCustomer(customer, order);
			customerOperationsDAO.updateIdentity(customer.getIdInfo().getUniqueIdentityNo(), customer.getIdInfo(), order);
			conn.commit();
		} catch (SQLException e) {
			log.debug(e);
			try {
				if (conn != null) {
					// On an SQLException neither update is kept: the transaction is rolled back, a
					// failed rollback is only logged, and the original error is rethrown as
					// AbiException id 18.
					conn.rollback();
				}
			} catch (SQLException e1) {
				log.debug(e1);
			}
			throw new AbiException(18, e);
		} finally {
			// The connection is closed whether the commit succeeded or not; a failure to close is
			// only logged.
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e1) {
				log.debug(e1);
			}
		}
	}

	private MernisIntegration getMernisIntegrationBean() throws NamingException {

		if (mernisIntegrationBean == null) {
			mernisIntegrationBean = (MernisIntegration) AbiConnectionHelper.getEJB("MernisIntegrationEJB", MernisIntegrationHome.class, MernisIntegration.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		}
		return mernisIntegrationBean;
	}

	/**
	 * Any gender text other than "erkek" (ignoring case) is stored as "2". Numeric identity fields
	 * are stored as strings via String.valueOf, and marital-status text the map does not know
	 * becomes null.
	 */
	public void copyMernisInfo(Identity mernisInfo, IdInfo idinfo) {
		if (mernisInfo.getCinsiyeti().equalsIgnoreCase("erkek")) {
			idinfo.setGender("1");
		} else {
			idinfo.setGender("2");
		}
		idinfo.setMotherName(formatName(mernisInfo.getAnneAdi()));
		idinfo.setBirthPlace(formatPlace(mernisInfo.getDogumYeri()));
		idinfo.setKayitliOlduguIl(String.valueOf(mernisInfo.getIlTrafikKodu()));
		idinfo.setKayitliOlduguIlce(formatPlace(mernisInfo.getIlceAdi()));
		idinfo.setCiltNo(String.valueOf(mernisInfo.getCiltKodu()));
		idinfo.setAileSiraNo(String.valueOf(mernisInfo.getAileSiraNo()));
		idinfo.setSiraNo(String.valueOf(mernisInfo.getBireySiraNo()));
		idinfo.setMaritalStatus(convertMaritalStatus(mernisInfo.getMedeniHali()));
	}

	/**
	 * A null name is returned as null. Otherwise the name is trimmed, capitalised word by word by
	 * firstCharToUpper, and passed to controlField with "." as the only non-empty separator and
	 * passes f1 and f4 on, e.g. "ahmet  ali.can" becomes "Ahmet Ali.Can".
	 */
	public String formatName(String name) {
		String ch1 = ".";
		String c1 = "";
		String c2 = "";
		String c3 = "";
		String c4 = "";
		String c5 = "";

		String f1 = "Y";
		String f2 = "";
		String f3 = "";
		String f4 = "Y";
		String f5 = "";
		String f6 = "";

		if (name != null) {
			name = name.trim();
			name = firstCharToUpper(name);
			name = controlField(name, ch1, c1, c2, c3, c4, f1, f2, f3, f4, f5, f6);
		}
		return name;
	}

	/**
	 * Upper-cases the first character and each character after a space and lower-cases the rest,
	 * mapping "i" to the capital dotted I (U+0130) and "I" to the small dotless i (U+0131), e.g.
	 * "ali ISIK" becomes "Ali Isık".
	 */
	public String firstCharToUpper(String str) {
		boolean chTOupper = true;
		String ch;
		String tempStr = "";
		for (int i = 0; i < str.length(); i++) {
			ch = str.substring(i, i + 1);
			if (chTOupper) {
				if (ch.equals("i")) {
					ch = "\u0130";
				} else {
					ch = ch.toUpperCase();
				}
			} else if (ch.equals("I")) {
				ch = "\u0131";
			} else {
				ch = ch.toLowerCase();
			}
			// Only a space re-arms upper-casing, so a letter after "." stays lower-case here;
			// controlField's f1 pass upper-cases that case.
			if (ch.equals(" ")) {
				chTOupper = true;
			} else {
				chTOupper = false;
			}
			tempStr = tempStr + ch;
		}
		return tempStr;
	}

	/**
	 * ch1 to ch5 are separators; a flag equal to "Y" enables its pass. Passes run in this order:
	 * space collapsing, f1, f2, f3, f5, then f4. Except in the f4 pass, the next character is read
	 * only when it is not the last one, so near the end ct is "". When empty strings are among the separators, that ""
	 * matches them and the separator is copied unchanged.
	 */
	public String controlField(String str, String ch1, String ch2, String ch3, String ch4, String ch5, String f1, String f2, String f3, String f4, String f5, String f6) {
		String ch;
		String ct;
		String tempChar = "";
		String tempString = str;
		// collapse repeated spaces
		String tempstr = "";
		// A space is dropped when the character after it is also a space, e.g. "Ali  Veli" becomes
		// "Ali Veli"; because ct is "" for the second-to-last character, a pair of spaces there is
		// kept.
		for (int i = 0; i < tempString.length(); i++) {
			ch = tempString.substring(i, i + 1);
			ct = "";
			if (tempString.length() > i + 1 + 1) {
				ct = tempString.substring(i + 1, i + 1 + 1);
			}
			if ((!ch.equals(" ") || !ct.equals(" "))) {
				tempstr = tempstr + ch;
			}
		}
		tempString = tempstr;

		if (f1.equals("Y")) {
			// upper-case the character following one of the given separators

			tempstr = "";
			for (int i = 0; i < tempString.length(); i++) {
				ch = tempString.substring(i, i + 1);
				ct = "";
				if (tempString.length() > i + 1 + 1) {
					ct = tempString.substring(i + 1, i + 1 + 1);
				}
				// With formatName's settings, "A.bc" becomes "A.Bc": the "." at index 1 is
				// followed by "b", which is upper-cased, appended with it and then skipped by i++.
				if ((ch.equals(ch1) || ch.equals(ch2) || ch.equals(ch3) || ch.equals(ch4) || ch.equals(ch5)) && !(ct.equals(ch1) || ct.equals(ch2) || ct.equals(ch3) || ct.equals(ch4) || ct.equals(ch5))) {
					if (ct.equals("i")) {
						tempChar = "\u0130";
					} else {
						tempChar = ct.toUpperCase();
					}
					tempstr = tempstr + ch + tempChar;
					i++;
				} else {
					tempstr = tempstr + ch;
				}
			}
			tempString = tempstr;
		}
		if (f2.equals("Y")) {
			// upper-case a non-digit following a digit

			tempstr = "";
			for (int i = 0; i < tempString.length(); i++) {
				ch = tempString.substring(i, i + 1);
				ct = "";
				if (tempString.length() > i + 1 + 1) {
					ct = tempString.substring(i + 1, i + 1 + 1);
				}
				if (Pattern.matches("\\d", ch) && Pattern.matches("\\D", ct)) {
					if (ct.equals("i")) {
						tempChar = "\u0130";
					} else {
						tempChar = ct.toUpperCase();
					}
					tempstr = tempstr + ch + tempChar;
					i++;
				} else {
					tempstr = tempstr + ch;
				}
			}
			tempString = tempstr;
		}
		if (f3.equals("Y")) {
			// add a space after "." unless it is the last character
			tempstr = "";
			for (int i = 0; i < tempString.length(); i++) {
				ch = tempString.substring(i, i + 1);
				ct = "";
				if (tempString.length() > i + 1 + 1) {
					ct = tempString.substring(i + 1, i + 1 + 1);
				}
				// The index check leaves a final "." without a space after it; e.g. "A.B" becomes
				// "A. B".
				if (ch.equals(".") && (i <= tempString.length() - 1 - 1) && !ct.equals(" ")) {
					tempstr = tempstr + ch + " ";
				} else {
					tempstr = tempstr + ch;
				}
			}
			tempString = tempstr;
		}
		if (f5.equals("Y")) {
			// drop spaces and the last character
			tempstr = "";
			for (int i = 0; i < tempString.length() - 1; i++) {
				ch = tempString.substring(i, i + 1);
				if (!ch.equals(" ")) {
					tempstr = tempstr + ch;
				}
			}
			tempString = tempstr;
		}
		if (f4.equals("Y")) {
			// upper-case the character following a space

			tempstr = "";
			for (int i = 0; i < tempString.length(); i++) {
				ch = tempString.substring(i, i + 1);
				ct = "";
				// Unlike the earlier passes, ct is read whenever a next character exists, so a
				// space just before the last character still upper-cases it, e.g. "Ali v" becomes
				// "Ali V".
				if (tempString.length() > i + 1) {
					ct = tempString.substring(i + 1, i + 1 + 1);
				}
				if (ch.equals(" ") && !ct.equals(" ")) {
					tempstr = tempstr + ch;
					if (ct.equals("i")) {
						tempChar = "\u0130";
					} else {
						tempChar = ct.toUpperCase();
					}
					tempstr = tempstr + tempChar;
					i++;
				} else {
					tempstr = tempstr + ch;
				}
			}
			tempString = tempstr;
		}
		return tempString;
	}

	/**
	 * Same normalisation as formatName, but without the null check: a null place makes trim()
	 * throw NullPointerException.
	 */
	public String formatPlace(String place) {
		String ch1 = ".";
		String c1 = "";
		String c2 = "";
		String c3 = "";
		String c4 = "";
		String c5 = "";

		String f1 = "Y";
		String f2 = "";
		String f3 = "";
		String f4 = "Y";
		String f5 = "";
		String f6 = "";

		place = place.trim();
		place = firstCharToUpper(place);
		place = controlField(place, ch1, c1, c2, c3, c4, f1, f2, f3, f4, f5, f6);
		return place;
	}

	/**
	 * Null stays null; other text is trimmed before the lookup, so " Evli " maps to 2.
	 */
	public static Integer convertMaritalStatus(String maritalStatus) {
		if (maritalStatus == null)
			return null;
		return maritalStatuses.get(maritalStatus.trim());
	}
}
