/*
 * A JTabbedPane whose background is set to the shared panel colour from Defines.
 */
package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.tool.Defines;

import javax.swing.JTabbedPane;

/**
 * Class:              JTabbedPaneExt
 */
public class JTabbedPaneExt extends JTabbedPane {

	public JTabbedPaneExt() {
		super();
		setBackground(Defines.PANEL_BACKGROUND);
	}

}
