/*
 * Label with a fixed black 12-point font that remembers the number its text was loaded by, can
 * measure its text width and carries an optional signal name.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class JLabelBlack extends JLabel {

	private static final Font FONT = Defines.TMS_FONT_12;
	private int textNumber = 0;
	private String signalName;

	/**
	 * Width of the current text in pixels, measured without antialiasing or fractional metrics;
	 * null or empty text gives 0.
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

	/**
	 * Looks the text up again by the stored number; for labels built from plain text the number is
	 * 0, so text 0 is returned.
	 */
	public String getText4Number() {
		return ReadIni.getText(textNumber);
	}

	private void init() {
		setForeground(Color.black);
		setFont(Defines.TMS_FONT_12);
	}

	public JLabelBlack() {
		init();
	}

	/**
	 * @param text
	 */
	public JLabelBlack(String text) {
		super(text);
		init();
	}

	/**
	 * @param textNumber Id
	 */
	public JLabelBlack(int textNumber) {
		super(ReadIni.getText(textNumber));
		this.textNumber = textNumber;
		init();
	}

	/**
	 * @param textNumber Id
	 * @param icon icon
	 */
	public JLabelBlack(int textNumber, ImageIcon icon) {
		super(ReadIni.getText(textNumber));
		// The icon is set after the text-number constructor because the superclass is only given
		// the text.
		super.setIcon(icon);
		this.textNumber = textNumber;
		init();
	}

	/**
	 * @param text
	 * @param icon
	 */
	public JLabelBlack(String text, ImageIcon icon) {
		super(text);
		super.setIcon(icon);
		init();
	}

	/**
	 * Replaces the displayed text with the text stored under the label's number, dropping any text
	 * set directly.
	 */
	public void setText4Number() {
		this.setText(ReadIni.getText(textNumber));
	}

	public void setSignalName(String signalName) {
		this.signalName = signalName;
	}

	public String getSignalName() {
		return signalName;
	}

}
