/*
 * Builds a one-tab pane for a door leaf. The superclass receives the leaf, and then a
 * PropertiesTab_S5x_Sva_Svp for it gets a zero-width matte border and is added under
 * ReadIni.getText(1668).
 */
package com.dalrato.tmssoft.visual.PropertiesTabs;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.TabbedPane;

import java.awt.SystemColor;

import javax.swing.BorderFactory;

public class TabbedPane_S5x_Svp_Sva extends TabbedPane {	
	
	private static final long serialVersionUID = 1L;
	
	public TabbedPane_S5x_Svp_Sva(DoorLeaf p_doorLeaf) {

		super(p_doorLeaf);		
		doorPropertiesTab = new PropertiesTab_S5x_Sva_Svp(p_doorLeaf);
		doorPropertiesTab.setBorder(BorderFactory.createMatteBorder(0,0,0,0, SystemColor.scrollbar));
		addTab(ReadIni.getText(1668), doorPropertiesTab);		
	}
}
