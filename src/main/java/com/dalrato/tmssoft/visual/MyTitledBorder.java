/*
 * Gives a titled border a fixed, settable set of insets that ignores the component it is drawn
 * for.
 */
package com.dalrato.tmssoft.visual;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class MyTitledBorder extends TitledBorder {

	private Insets insets = new Insets(18, 5, 5, 5);

	public MyTitledBorder(Border border) {
		super(border);
	}

	public MyTitledBorder(String string) {
		super(string);
	}

	/**
	 * @return Returns the insets.
	 */
	@Override
	public Insets getBorderInsets(Component c) {
		// Hands out the stored Insets object itself, so changing it alters this border.
		return this.insets;
	}

	/**
	 * @param insets The insets to set.
	 */
	public void setInsets(Insets insets) {
		this.insets = insets;
	}
}
