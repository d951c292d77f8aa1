package com.dalrato.tmssoft;

import java.io.IOException;
import java.io.Reader;

/**
 * Parser für die Statuslogik der I/O-Geräte (Panelparameter Status1Logic … Status5Logic).
 * Ein Ausdruck verknüpft die Eingänge mit NOT, AND und OR (Groß-/Kleinschreibung egal) und
 * Klammern, z.B. "E5 or E2 or NOT E4". Vorrang: NOT vor AND vor OR.
 * Operanden E1 … E5 sind die Bits 0x01 … 0x10 des ersten Statusbytes (E1 … E4 die Eingänge).
 * <p>
 * Wie ein statischer JavaCC-Parser gibt es nur eine Instanz: der Konstruktor legt sie an,
 * ReInit setzt einen neuen Ausdruck, parse() wertet ihn gegen den mit setStatus gesetzten
 * Status aus. Ein unbekanntes Zeichen oder Wort wirft TokenMgrError, ein falscher Aufbau
 * ParseException.
 */
public class StatusInputParser {

	/** Anzahl der Operanden E1 … E5 */
	private static final int OPERANDS = 5;

	private static StatusInputParser instance = null;

	/** der Ausdruck */
	private static String input = "";
	/** Leseposition im Ausdruck */
	private static int pos;
	/** aktuelles Token */
	private static String token;
	/** Spalte (ab 1) des aktuellen Tokens */
	private static int tokenColumn;
	/** Status als Hex-String wie DoorLeaf.getStatus(), z.B. " 05 00" */
	private static String status = "";

	public StatusInputParser(String expression) {
		instance = this;
		input = expression == null ? "" : expression;
	}

	/**
	 * Die Parser-Instanz, null solange noch keine angelegt wurde.
	 */
	public static StatusInputParser getInstance() {
		return instance;
	}

	/**
	 * Setzt einen neuen Ausdruck.
	 */
	public static void ReInit(Reader reader) {
		StringBuilder sb = new StringBuilder();
		try {
			int c;
			while ((c = reader.read()) != -1) {
				sb.append((char) c);
			}
		} catch (IOException e) {
			throw new TokenMgrError("Error reading the expression: " + e.getMessage());
		}
		input = sb.toString();
	}

	/**
	 * Status, gegen den der Ausdruck ausgewertet wird (Datenbytes als Hex-String).
	 */
	public void setStatus(String p_status) {
		status = p_status == null ? "" : p_status;
	}

	/**
	 * Wertet den Ausdruck aus.
	 *
	 * @return true, wenn der Ausdruck für den Status zutrifft
	 */
	public static boolean parse() throws ParseException {
		pos = 0;
		nextToken();
		boolean ret = orExpression();
		if (token != null) {
			throw new ParseException("Encountered \"" + token + "\" at column " + tokenColumn + ", expected AND, OR or end of expression");
		}
		return ret;
	}

	// Ausdruck := Term { OR Term }
	private static boolean orExpression() throws ParseException {
		boolean value = andExpression();
		while ("OR".equalsIgnoreCase(token)) {
			nextToken();
			// beide Seiten werden immer gelesen, damit Syntaxfehler auch rechts erkannt werden
			value = value | andExpression();
		}
		return value;
	}

	// Term := Faktor { AND Faktor }
	private static boolean andExpression() throws ParseException {
		boolean value = notExpression();
		while ("AND".equalsIgnoreCase(token)) {
			nextToken();
			value = value & notExpression();
		}
		return value;
	}

	// Faktor := NOT Faktor | ( Ausdruck ) | Operand
	private static boolean notExpression() throws ParseException {
		if (token == null) {
			throw new ParseException("Unexpected end of expression at column " + (input.length() + 1));
		}
		if ("NOT".equalsIgnoreCase(token)) {
			nextToken();
			return !notExpression();
		}
		if ("(".equals(token)) {
			int column = tokenColumn;
			nextToken();
			boolean value = orExpression();
			if (!")".equals(token)) {
				throw new ParseException("Missing \")\" for \"(\" at column " + column);
			}
			nextToken();
			return value;
		}
		int operand = operandNumber(token);
		if (operand < 0) {
			throw new ParseException("Encountered \"" + token + "\" at column " + tokenColumn + ", expected an input, NOT or \"(\"");
		}
		nextToken();
		return (statusByte1() & (1 << (operand - 1))) != 0;
	}

	/**
	 * Nummer des Operanden E1 … E5, sonst -1.
	 */
	private static int operandNumber(String word) {
		if (word.length() == 2 && Character.toUpperCase(word.charAt(0)) == 'E') {
			int n = word.charAt(1) - '0';
			if (n >= 1 && n <= OPERANDS) {
				return n;
			}
		}
		return -1;
	}

	/**
	 * Erstes Statusbyte (Zeichen 1-2 des Status), 0 wenn der Status zu kurz ist.
	 */
	private static int statusByte1() {
		if (status.length() < 3) {
			return 0;
		}
		try {
			return Integer.parseInt(status.substring(1, 3), 16);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Liest das nächste Token: "(", ")", AND, OR, NOT oder ein Operand; null am Ende.
	 */
	private static void nextToken() {
		while (pos < input.length() && Character.isWhitespace(input.charAt(pos))) {
			pos++;
		}
		tokenColumn = pos + 1;
		if (pos >= input.length()) {
			token = null;
			return;
		}
		char c = input.charAt(pos);
		if (c == '(' || c == ')') {
			pos++;
			token = String.valueOf(c);
			return;
		}
		int start = pos;
		while (pos < input.length() && Character.isLetterOrDigit(input.charAt(pos))) {
			pos++;
		}
		if (pos == start) {
			throw new TokenMgrError("Lexical error at column " + tokenColumn + ". Encountered: \"" + c + "\"");
		}
		String word = input.substring(start, pos);
		if (!"AND".equalsIgnoreCase(word) && !"OR".equalsIgnoreCase(word) && !"NOT".equalsIgnoreCase(word)
				&& operandNumber(word) < 0) {
			throw new TokenMgrError("Lexical error at column " + tokenColumn + ". Encountered: \"" + word + "\"");
		}
		token = word;
	}

	/**
	 * Fehler im Aufbau des Ausdrucks.
	 */
	public static class ParseException extends Exception {

		private static final long serialVersionUID = 1L;

		public ParseException(String message) {
			super(message);
		}
	}
}
