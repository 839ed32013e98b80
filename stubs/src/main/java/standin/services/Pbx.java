/*
 * State of the WPBX (web PBX) platform stand-in (outside system, not served here): the companies
 * by prime number, each with its name and its employees (MSISDN -> short number). Error codes:
 * 0 done, 1 company not found, 2 company to delete not found, 3 MSISDN to delete is no employee
 * anywhere, 4 company to update not found, 5 employee to update not found, 6 company exists,
 * 7 MSISDN is already an employee, 8 MSISDN is an employee of another company.
 */
package standin.services;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Pbx {

	/** One company. */
	public static final class Company {
		public String name;
		public final Map<String, String> employees = new LinkedHashMap<String, String>();
	}

	private static final Map<String, Company> COMPANIES = new LinkedHashMap<String, Company>();

	private Pbx() {
	}

	public static synchronized int createCompany(String prime, String name) {
		if (COMPANIES.containsKey(prime)) return 6;
		Company c = new Company();
		c.name = name;
		COMPANIES.put(prime, c);
		return 0;
	}

	public static synchronized int updateCompany(String prime, String newPrime, String name) {
		Company c = COMPANIES.get(prime);
		if (c == null) return 4;
		if (!prime.equals(newPrime) && COMPANIES.containsKey(newPrime)) return 6;
		COMPANIES.remove(prime);
		c.name = name;
		COMPANIES.put(newPrime, c);
		return 0;
	}

	public static synchronized int deleteCompany(String prime) {
		return COMPANIES.remove(prime) == null ? 2 : 0;
	}

	public static synchronized int createEmployee(String prime, String msisdn, String shortNumber) {
		Company c = COMPANIES.get(prime);
		if (c == null) return 1;
		if (companyOf(msisdn) != null) return 7;
		c.employees.put(msisdn, shortNumber);
		return 0;
	}

	public static synchronized int updateEmployee(String prime, String oldMsisdn, String newMsisdn, String shortNumber) {
		Company c = COMPANIES.get(prime);
		if (c == null) return 1;
		if (!c.employees.containsKey(oldMsisdn)) return 5;
		String other = companyOf(newMsisdn);
		if (!oldMsisdn.equals(newMsisdn) && other != null) return 7;
		c.employees.remove(oldMsisdn);
		c.employees.put(newMsisdn, shortNumber);
		return 0;
	}

	public static synchronized int deleteEmployee(String prime, String msisdn) {
		String at = companyOf(msisdn);
		if (at == null) return 3;
		if (!at.equals(prime)) return 8;
		COMPANIES.get(prime).employees.remove(msisdn);
		return 0;
	}

	/** The prime number of the company the MSISDN works for, or null. */
	public static synchronized String companyOf(String msisdn) {
		for (Map.Entry<String, Company> e : COMPANIES.entrySet()) {
			if (e.getValue().employees.containsKey(msisdn)) {
				return e.getKey();
			}
		}
		return null;
	}

	public static String describe(int code) {
		switch (code) {
		case 0: return "OK";
		case 1: return "Company not found";
		case 2: return "Company does not exist";
		case 3: return "Employee does not exist";
		case 4: return "Company to update does not exist";
		case 5: return "Employee to update does not exist";
		case 6: return "Company already exists";
		case 7: return "Employee already exists";
		default: return "MSISDN is not an employee of this company";
		}
	}
}
