/*
 * Panel that starts with the shared panel background color, with either the default layout or the
 * one passed in.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.tool.Defines;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel with the default panel background.
 */
public class JPanelDecorated extends JPanel {

    public JPanelDecorated() {
        super();
        setBackground(Defines.PANEL_BACKGROUND);
    }

    public JPanelDecorated(LayoutManager gbl) {
        super(gbl);
        setBackground(Defines.PANEL_BACKGROUND);
    }

}
