/*
 * Scroll pane whose viewport uses the shared panel background, so it shows around views smaller
 * than the viewport.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.tool.Defines;

import javax.swing.JScrollPane;

public class JScrollPaneExt extends JScrollPane {

    public JScrollPaneExt() {
        super();
        getViewport().setBackground(Defines.PANEL_BACKGROUND);
    }

}
