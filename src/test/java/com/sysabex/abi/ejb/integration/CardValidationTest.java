/*
 * Checks card membership through the CardValidation EJB, where a member card answers "00" and an
 * unknown card "01". It then runs CreditCardControlStep on a product holding each card. The member
 * card keeps the normal flow, while the unknown card switches the step to its exception flow.
 */
package com.sysabex.abi.ejb.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysabex.abi.model.Card;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.gift.CreditCardControlStep;

import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

class CardValidationTest {

	@Test
	void memberCardPassesTheGiftStepAndAnUnknownCardTakesItsExceptionFlow() throws Exception {
		weblogic.Server.boot();
		CardValidation cardValidation = ((CardValidationHome) new InitialContext().lookup(CardValidationHome.JNDI_NAME)).create();
		assertEquals("00", cardValidation.isValidMember("TK150000001").getErrorCode());
		assertEquals("01", cardValidation.isValidMember("TK150000009").getErrorCode());

		// Each card gets a new step, so the flow flag set by one run cannot carry into the other.
		CreditCardControlStep member = new CreditCardControlStep();
		member.execute(context("TK150000001"));
		assertFalse(member.isExceptionBaseFlow());

		CreditCardControlStep unknown = new CreditCardControlStep();
		unknown.execute(context("TK150000009"));
		assertTrue(unknown.isExceptionBaseFlow());
	}

	/**
	 * Wraps a PostPaidGsm with a fixed id and number, holding the card, in a ProcessContext. The
	 * context has an empty order, a null third argument and a transaction id built from the card
	 * number, e.g. "trx-TK150000001".
	 */
	private static ProcessContext context(String cardNo) {
		Product product = new PostPaidGsm();
		product.setId(Long.valueOf(91500001));
		product.setGsmno(Long.valueOf(5301500001L));
		Card card = new Card();
		card.setId(cardNo);
		product.setCard(card);
		return new ProcessContext(product, new Order(), null, "trx-" + cardNo);
	}
}
