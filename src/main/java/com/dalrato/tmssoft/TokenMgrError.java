package com.dalrato.tmssoft;

/**
 * Lexikalischer Fehler im Statusausdruck (ein Zeichen oder Wort, das kein Token der Sprache
 * ist), geworfen von StatusInputParser.parse().
 */
public class TokenMgrError extends Error {

	private static final long serialVersionUID = 1L;

	public TokenMgrError(String message) {
		super(message);
	}
}
