/*
 * Check box with a fixed black 12-point font whose text can be loaded by number through ReadIni,
 * and which turns gray when disabled.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

public class JCheckBoxBlack extends JCheckBox {

	private final Font FONT = Defines.TMS_FONT_12;
	/**
	 * Stays 0 when the check box is built from plain text rather than a text number.
	 */
	private int textNumber = 0;

	/**
	 * Measures the current text in the current font without antialiasing or fractional metrics and
	 * truncates to whole pixels; null or empty text gives 0.
	 */
	public int getStringWidth() {
		Font f = getFont();
		String fName = getText();
		if ((fName == null) || (fName.length() == 0)) {
			return 0;
		}
		Rectangle2D r2D = f.getStringBounds(fName, new FontRenderContext(f.getTransform(), false, false));
		return (int) r2D.getWidth();
	}

	public int getTextNumber() {
		return textNumber;
	}

	private void init() {
		setForeground(Color.black);
		setFont(FONT);
	}

	public JCheckBoxBlack() {
		init();
	}

	public JCheckBoxBlack(String text) {
		super(text);
		init();
	}

	/**
	 * @param textNumber Id
	 */
	public JCheckBoxBlack(int textNumber) {
		super(ReadIni.getText(textNumber));
		this.textNumber = textNumber;
		init();
	}

	/**
	 * @param textNumber Id
	 * @param icon icon
	 */
	public JCheckBoxBlack(int textNumber, ImageIcon icon) {
		super(ReadIni.getText(textNumber), icon);
		this.textNumber = textNumber;
		init();
	}

	/**
	 * @param text
	 * @param icon
	 */
	public JCheckBoxBlack(String text, ImageIcon icon) {
		super(text, icon);
		init();
	}

	/**
	 * @param b
	 */
	@Override
	public void setEnabled(boolean b) {
		// The foreground is changed before the enabled state, so disabled text shows gray instead
		// of black.
		if (b) {
			setForeground(Color.black);
		} else {
			setForeground(Color.gray);
		}
		super.setEnabled(b);
	}

}
