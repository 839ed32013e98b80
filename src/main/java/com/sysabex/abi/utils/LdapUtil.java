package com.sysabex.abi.utils;

import com.sysabex.abi.ejb.common.CommonOperations;
import com.sysabex.abi.exception.AbiException;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPSearchConstraints;
import netscape.ldap.LDAPSearchResults;

public class LdapUtil {

	private static final String LDAP_PROPERTY_FILE = "AbiLDAP.properties";
	private static Properties ldapProperties = null;

	private static final String SESSION_LDAP_SEARCHED = "sessionLdapSearched";

	private static String ldapHost = null;
	private static Integer ldapPort = null;
	private static Integer ldapVersion = null;
	private static String ldapDN = null;
	private static String ldapPass = null;
	private static String batchSize = null;
	private static String severTimeLimit = null;
	private static String maxResult = null;
	private static String timeLimit = null;
	private static String ldapRoleAttribute = null;
	private static String searchBase = null;
	private static String searchFilterPattern = null;
	private static String searchScope = null;
	private static Set<String> ldapRoles = new HashSet<String>();
	static {
	
		//role entries stored in the session when found in ldap
		ldapRoles.add("YTE12");
		ldapRoles.add("YTE13");
		ldapRoles.add("MNPI02");
		ldapRoles.add("MNPI03");
		ldapRoles.add("TE10");
		ldapRoles.add("TE11");
		ldapRoles.add("3G02");
		ldapRoles.add("3G03");
	}

	public static boolean hasLdapRole(HttpServletRequest httpServletRequest, String spUser, String ldapRole) throws Exception {
		String ldapUser = spUser2LdapUser(spUser);
		if(ldapUser==null){
			return false;
		}
		// Read properties from file
		readProperties();
		if (!isSessionFlagSet(httpServletRequest, SESSION_LDAP_SEARCHED)){
			searchLdap(httpServletRequest, ldapUser);
			//marking the session as if already searched at LDAP
			setSessionFlag(httpServletRequest, SESSION_LDAP_SEARCHED, true);
		}
		return isSessionFlagSet(httpServletRequest, ldapRole);
	}
	
	/**
	 * A static method, direct method call to get the result, if session is not coming from the web application
	 */
	public static boolean hasLdapRole(String ldapUser, String ldapRole) throws AbiException {
		if(ldapUser == null){
			return false;
		}
		// Read properties from file, first
		readProperties();
		return searchLdap(ldapUser, ldapRole);
	}

	/**
	 * Checks the given role for the user directly at LDAP, without storing the result to any session.
	 * @param userName
	 * @param role
	 * @return true if the role is found
	 * @throws AbiException
	 */
	private static boolean searchLdap(String userName, String role) throws AbiException {
		boolean roleFound = false;
		LDAPConnection conn = null;
		try {
			MessageFormat messageFormat = new MessageFormat(searchFilterPattern);
			String[] formatterParams = {escapeFilterValue(userName)};
			String searchFilter = messageFormat.format(formatterParams);
			String[] userAttributes = new String[] {LdapUtil.ldapRoleAttribute};
			conn = getLdapConnection();
			
			LDAPSearchResults searchResults = conn.search(searchBase, Integer.parseInt(searchScope), searchFilter, userAttributes,
					false, getLDAPSearchConstraints());
			if (searchResults != null && searchResults.hasMoreElements()) {
				LDAPEntry entry = (LDAPEntry) searchResults.next();
				if (entry != null) {
					if (entry.getAttribute(ldapRoleAttribute) != null) {
						Enumeration<String> enumeration = entry.getAttribute(ldapRoleAttribute).getStringValues();
						while (enumeration.hasMoreElements()) {
							String cn = getCN((enumeration.nextElement()).toString());
							if (cn != null && cn.toUpperCase().equals(role)) {
								roleFound = true;
								break;
							} 
						}
					}
				}
			}
			

		} catch (Throwable t) {
			throw new AbiException(t);			
		} finally{
			if(conn!=null){
				try{
					conn.disconnect();
				} catch(Throwable t){}
			}
		}
		return roleFound;
	}

	private static void searchLdap(HttpServletRequest httpServletRequest, String userName) throws Exception{
		MessageFormat messageFormat=new MessageFormat("");
		messageFormat.applyPattern(searchFilterPattern);
		String[] formatterParams={escapeFilterValue(userName)};
		String _searchFilter=messageFormat.format(formatterParams);
		String[] attributes=new String[] {LdapUtil.ldapRoleAttribute};
		LDAPConnection conn = getLdapConnection();		
		
		try {
			LDAPSearchResults results=conn.search(searchBase,Integer.parseInt(searchScope),_searchFilter,attributes,false, getLDAPSearchConstraints());
			if (results!=null && results.hasMoreElements()){
				LDAPEntry r=(LDAPEntry)results.next();
				if (r!=null){
					if(r.getAttribute(ldapRoleAttribute)!=null){
						Enumeration<String> enumeration = r.getAttribute(ldapRoleAttribute).getStringValues();
						while (enumeration.hasMoreElements()) {
							String cn = getCN((enumeration.nextElement()).toString());
							if(ldapRoles.contains(cn)){
								setSessionFlag(httpServletRequest, cn, true);
							}
						}
					}
				}
			}
		} finally {
			try{
				conn.disconnect();
			} catch(Throwable t){}
		}

	}

	/**
	 * Escapes the characters that have a special meaning in an LDAP search filter.
	 */
	private static String escapeFilterValue(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\': escaped.append("\\5c"); break;
			case '*': escaped.append("\\2a"); break;
			case '(': escaped.append("\\28"); break;
			case ')': escaped.append("\\29"); break;
			case '\u0000': escaped.append("\\00"); break;
			default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	private static boolean isSessionFlagSet(HttpServletRequest httpServletRequest, String flag){
		String result = (String) httpServletRequest.getSession().getAttribute(flag);
		if(result == null || result.equalsIgnoreCase("false")){
			return false;
		}else{
			return true;
		}
	}

	private static void setSessionFlag(HttpServletRequest httpServletRequest, String flag, boolean value){
		String ldapSearchedString = value?"true":"false";
		httpServletRequest.getSession().setAttribute(flag, ldapSearchedString);
	}

	private static String spUser2LdapUser(String spUser) throws Exception {
		CommonOperations commonOperations = getCommonOperationsEJB();
		return commonOperations.spUser2LdapUser(spUser);
	}

	private static LDAPConnection getLdapConnection() throws Exception {
		LDAPConnection ldapConn = new LDAPConnection();
		try {
			ldapConn.connect(ldapVersion, ldapHost, ldapPort, ldapDN, ldapPass,
					getLDAPSearchConstraints());
		} catch (Throwable t) {
			LoggingUtil.log.fatal("Error getting LDAP connection", t);
			throw new AbiException("Error getting LDAP connection" ,t);
		}
		return ldapConn;
	}

	private static LDAPSearchConstraints getLDAPSearchConstraints() {
		LDAPSearchConstraints constraints = new LDAPSearchConstraints();
		constraints.setBatchSize(Integer.parseInt(batchSize) );
		constraints.setServerTimeLimit(Integer.parseInt(severTimeLimit));
		constraints.setMaxResults(Integer.parseInt(maxResult));
		constraints.setReferrals(false);
		constraints.setTimeLimit(Integer.parseInt(timeLimit));
		return constraints;
	}

	// returns the upper-cased value between "cn=" and the first comma
	private static String getCN(String attributeValue) {
		if (attributeValue != null) {
			int index1 = attributeValue.indexOf("cn=");
			int index2 = attributeValue.indexOf(",");
			if (index1 != -1 && index2 != -1) {
				return attributeValue.substring(index1 + 3, index2).toUpperCase();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}	

	private static synchronized void readProperties() throws AbiException {
	    if (ldapProperties == null) {
			getPropertiesFile();
			ldapHost = ldapProperties.getProperty("ldap.host");
			ldapPort = Integer.parseInt(ldapProperties.getProperty("ldap.port"));
			ldapVersion = Integer.parseInt(ldapProperties.getProperty("ldap.version"));
			ldapDN = ldapProperties.getProperty("ldap.principal");
			ldapPass = ldapProperties.getProperty("ldap.credential");
			batchSize = ldapProperties.getProperty("ldap.batchsize");
			severTimeLimit = ldapProperties.getProperty("ldap.servertimelimit");
			maxResult = ldapProperties.getProperty("ldap.maxresult");
			timeLimit = ldapProperties.getProperty("ldap.timelimit");
			ldapRoleAttribute = ldapProperties.getProperty("ldap.role");
			searchBase = ldapProperties.getProperty("ldap.search.base");
			searchScope = ldapProperties.getProperty("ldap.search.scope");
			searchFilterPattern = ldapProperties.getProperty("ldap.search.filterpattern");
	    } 
	}

	private static Properties getPropertiesFile() throws AbiException {
		Properties properties = new Properties();
		InputStream is = null;
		try {
			is = LdapUtil.class.getClassLoader().getResourceAsStream(LDAP_PROPERTY_FILE);
			properties.load(is);
		} catch (Throwable t) {
			LoggingUtil.log.fatal("Error initializing the property file " + LDAP_PROPERTY_FILE, t);
			throw new AbiException("Error initializing the property file " + LDAP_PROPERTY_FILE ,t);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Throwable t) {}
			}
		}
		ldapProperties = properties;
		return ldapProperties;
	}
		
	private static CommonOperations getCommonOperationsEJB() {
		CommonOperations commonOperations = null;
		try {
			commonOperations = (CommonOperations) AbiConnectionHelper.getAbiEJB("ABI/CommonOperationsEJB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commonOperations;
	}

}
