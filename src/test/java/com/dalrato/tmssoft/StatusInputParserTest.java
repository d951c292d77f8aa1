/*
 * Checks that StatusInputParser evaluates a logical expression over the E flags of a status string
 * and reports bad input.
 */
package com.dalrato.tmssoft;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

public class StatusInputParserTest {

	/**
	 * The parser keeps one shared instance: the first call creates it, later calls feed it the new
	 * expression through ReInit.
	 */
	private static StatusInputParser parser(String expression, String status) {
		StatusInputParser parser = StatusInputParser.getInstance();
		if (parser == null) {
			parser = new StatusInputParser(expression);
		} else {
			StatusInputParser.ReInit(new StringReader(expression));
		}
		parser.setStatus(status);
		return parser;
	}

	@Test
	public void expressionHolds() throws Exception {
		// Status byte 1 = 0x0A: E2 and E4 set
		parser("E5 or E2 and NOT E1", " 0A 00");
		assertTrue(StatusInputParser.parse());
	}

	@Test
	public void expressionDoesNotHold() throws Exception {
		// E1 set, E4 set: NOT E4 is false, E3 is not set
		parser("(E1 or E3) and NOT E4", " 09 00");
		assertFalse(StatusInputParser.parse());
	}

	@Test
	public void malformedExpressionIsRejected() throws Exception {
		// A grammar error ends in ParseException, while an unknown character like "%" already
		// fails at the token level with TokenMgrError.
		parser("E1 or and E2", " 01 00");
		try {
			StatusInputParser.parse();
			fail("syntax error not reported");
		} catch (StatusInputParser.ParseException e) {
			// erwartet
		}
		parser("E1 % E2", " 01 00");
		try {
			StatusInputParser.parse();
			fail("unknown character not reported");
		} catch (TokenMgrError e) {
			// erwartet
		}
	}
}
