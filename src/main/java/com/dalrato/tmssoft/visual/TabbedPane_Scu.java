/*
 * Door pane that adds an SCU properties tab at index 1, after the inherited status tab, and keeps
 * it in the protected doorPropertiesTab field inherited from TabbedPane.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.SystemColor;

import javax.swing.BorderFactory;

public class TabbedPane_Scu extends TabbedPane {

	private static final long serialVersionUID = 1L;

	public TabbedPane_Scu(DoorLeaf p_doorLeaf) {
		super(p_doorLeaf);
		doorPropertiesTab = new PropertisTabScu(p_doorLeaf);	
		doorPropertiesTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
		this.addTab(ReadIni.getText(1668), doorPropertiesTab);
	}
	
	
	
}
