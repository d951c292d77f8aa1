/*
 * Door pane that adds a panel with no content, titled "ETS", after the inherited status tab; the
 * panel uses the shared panel background.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.Defines;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class TabbedPane_Ets extends TabbedPane  {
	public TabbedPane_Ets(DoorLeaf p_doorLeaf) {
		super(p_doorLeaf);

		JPanel m_panel = new JPanel(new BorderLayout() );
		m_panel.setBackground(Defines.PANEL_BACKGROUND);
		this.add("ETS", m_panel); 
	}
}
