/*
 * JPanelExt holding one black label centered in a FlowLayout with 10-pixel horizontal and 5-pixel
 * vertical gaps, whose text can be set at any time.
 */
package com.dalrato.tmssoft.panel;

import java.awt.FlowLayout;

/**
 *  A panel holding a single label.
 */

public class JPanelLabel extends JPanelExt {

	private JLabelBlack jL = new JLabelBlack();

	public void setText(String text) {
		jL.setText(text);
	}

	private void init() {
		setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
		add(jL);
	}

	public JPanelLabel() {
		super();
		init();

	}

	public JPanelLabel(String text) {
		super();
		init();
		setText(text);
	}
}
