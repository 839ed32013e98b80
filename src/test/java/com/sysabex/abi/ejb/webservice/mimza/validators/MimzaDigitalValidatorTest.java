/*
 * Exercises MimzaDigitalValidator.validateProcess on a request built to pass, then on fresh copies
 * with one field broken each time. Each time it reads the error code of the AbiWsException thrown.
 * The valid case also checks that the validator rewrites fields in place.
 */
package com.sysabex.abi.ejb.webservice.mimza.validators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sysabex.abi.exception.AbiWsException;
import com.sysabex.abi.model.MimzaWSInputDO;

import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The input rules of the digital mobile-signature request (WebServiceMimzaBankRequest).
 */
class MimzaDigitalValidatorTest {

	/**
	 * The Turkish letters are written as Unicode escapes. 02/29/1984 is a real leap day, so the
	 * date passes.
	 */
	private static MimzaWSInputDO request() {
		MimzaWSInputDO in = new MimzaWSInputDO();
		in.setRequestType(1);
		in.setFirstName("Ay\u015fe Nur");
		in.setLastName("Y\u0131lmaz");
		in.setBirthplace("\u0130zmir");
		in.setBirthDate("02/29/1984");
		in.setGsmNo("5321234567");
		in.setMimzaRequestDate(new Date());
		in.setThirdPartyCode("B1");
		in.setThirdPartyUserName("user");
		in.setThirdPartyPassword("secret");
		in.setNationality(1);
		in.setTcID("12345678901");
		// The spaces around Y are trimmed away by the validator, as the first test checks.
		in.setDigitalStandard(" Y ");
		in.setEmailAddress("ayse@example.com");
		in.setWord("\u00e7i\u00e7ek");
		return in;
	}

	private static int code(MimzaWSInputDO in) {
		return assertThrows(AbiWsException.class, () -> new MimzaDigitalValidator().validateProcess(in)).getErrorCode();
	}

	@Test
	void validRequestIsAcceptedAndNormalised() throws Exception {
		MimzaWSInputDO in = request();
		new MimzaDigitalValidator().validateProcess(in);
		assertEquals("Y", in.getDigitalStandard());
		assertEquals("\u00c7\u0130\u00c7EK", in.getWord());
	}

	@Test
	void eachBrokenFieldGetsItsCode() {
		MimzaWSInputDO in = request();
		// February 30 does not exist, so the code is -48.
		in.setBirthDate("02/30/1984");
		assertEquals(-48, code(in));
		in = request();
		in.setEmailAddress("ayse @example.com");
		assertEquals(-50, code(in));
		in = request();
		in.setWord("abc1");
		assertEquals(-53, code(in));
		in = request();
		in.setWord("iki kelime");
		assertEquals(-52, code(in));
		in = request();
		in.setDigitalStandard("X");
		assertEquals(-55, code(in));
	}

	@Test
	void malformedEmailKeepsOnlyTheMessage() {
		MimzaWSInputDO in = request();
		// With no @, the code stays 0, while the address with a space above gets -50.
		in.setEmailAddress("ayse.example.com");
		AbiWsException e = assertThrows(AbiWsException.class, () -> new MimzaDigitalValidator().validateProcess(in));
		assertEquals(0, e.getErrorCode());
	}
}
