/*
 * Door pane that adds an SMS properties tab at index 1, after the inherited status tab, and keeps
 * it in the shared doorPropertiesTab field.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.SystemColor;

import javax.swing.BorderFactory;

public class TabbedPane_Sms extends TabbedPane {

	public TabbedPane_Sms(DoorLeaf p_doorLeaf) {
		super(p_doorLeaf);
		doorPropertiesTab = new PropertisTabSms(p_doorLeaf);	
		doorPropertiesTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
		this.add(ReadIni.getText(1668), doorPropertiesTab);

	}
	
	
	
	
}
