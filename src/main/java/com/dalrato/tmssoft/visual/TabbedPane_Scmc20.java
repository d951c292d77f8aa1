/*
 * Door pane that adds an SCMC20 properties tab at index 1 after the inherited status tab.
 * TabbedPane already implements StatusTabInterface, so declaring it again here changes nothing.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import java.awt.SystemColor;

import javax.swing.BorderFactory;

public class TabbedPane_Scmc20 extends TabbedPane implements StatusTabInterface {

	public TabbedPane_Scmc20(DoorLeaf p_doorLeaf) {
		super(p_doorLeaf);
		doorPropertiesTab = new PropertisTabScmc20(p_doorLeaf);	
		doorPropertiesTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
		this.addTab(ReadIni.getText(1668), doorPropertiesTab);
	}
	
}
