/*
 * A fixed 100x20 text field with a paired label. Its document drops every character that is not a
 * decimal digit and beeps once per dropped character. Enabling or disabling the field also enables
 * or disables the label.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;

import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * InputGsmNumberField.
 * 
 */

public class InputGsmNumberField extends JTextField implements LabelInterface {

	// -- Label
	private JLabelBlack label = null;

	// Groesseneinstellung
	private static final Dimension DIMENSION = new Dimension(100, 20);
	private NumberFormat integerFormatter;

	/**
	 * Konstruktor
	 * @param text
	 *            Textnummer des Labels
	 * @param columns
	 *            Anzahl Spalten
	 */
	public InputGsmNumberField(final int text, final int columns) {
		super(columns);

		this.setName("InputCheckBox" + text);
		label = new JLabelBlack(text);

		super.setMaximumSize(DIMENSION);
		super.setMinimumSize(DIMENSION);
		super.setPreferredSize(DIMENSION);
		super.setSize(DIMENSION);

		// Set up for US conventions and integer-only parsing.
		integerFormatter = NumberFormat.getNumberInstance(Locale.US);
		integerFormatter.setParseIntegerOnly(true);

	}

	public JLabelBlack getLabelBlack() {
		return label;
	}

	// Sonderzeiche filtern
	/**
	 * createDefaultModel.
	 * @return Document
	 */
	protected Document createDefaultModel() {
		// The JTextField constructor calls this, so the digit filter covers all inserted text,
		// including text set through setText.
		return new InputFieldDocument();
	}

	/**
	 * Dokument, das nur Ziffern zulaesst.
	 */

	protected class InputFieldDocument extends PlainDocument {

		// -------------------------------------------------------------------------
		/**
		 * Textausgabe
		 * @param offset
		 *            Position
		 * @param insertedText
		 *            String Zeichen
		 * @param attributes
		 *            AttributeSet
		 */
		// -------------------------------------------------------------------------
		@Override
		public void insertString(final int offset, final String insertedText, final AttributeSet attributes)
				throws BadLocationException {
			final char[] source = insertedText.toUpperCase().toCharArray();
			final StringBuffer result = new StringBuffer(source.length);
			final StringBuffer isValue = new StringBuffer(getText(0, getLength()));

			for (int i = 0; i < source.length; i++) {
				// Character.digit accepts any Unicode decimal digit, not only 0-9; e.g. inserting
				// "12a3" inserts "123" and beeps once.
				if (Character.digit(source[i], 10) != -1) {
					result.append(source[i]);
				} else {
					InputGsmNumberField.this.getToolkit().beep();
				}
			}

			final String newString = new String(result);
			isValue.insert(offset, newString);
			// Only the filtered text is inserted at offset.
			super.insertString(offset, newString, attributes);
		}
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		// Keeps the label's enabled state in step with the field.
		label.setEnabled(enabled);
	}

	@Override
	public JLabelBlack getLabelUnitText() {

		return null;
	}
}
