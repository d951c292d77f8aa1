/*
 * Door pane that adds an SVP properties tab at index 1, after the inherited status tab, and keeps
 * it in the shared doorPropertiesTab field.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.SystemColor;

import javax.swing.BorderFactory;

public class TabbedPane_Svp extends TabbedPane {
	public TabbedPane_Svp(DoorLeaf doorLeaf) {
		super(doorLeaf);
		doorPropertiesTab =new PropertisTabSvp(doorLeaf);
		doorPropertiesTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
		this.addTab(ReadIni.getText(1668), doorPropertiesTab);

		
	}
}
