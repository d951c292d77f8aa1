/*
 * Door pane for an ED product. After the inherited status tab is built, it renames that tab and,
 * when Defines.BASIC is 0, appends an extended status tab at index 1 and a properties tab at index
 * 2. A change listener links the frame's door-position status updates to tab selection, so they
 * run only while tab 0 is selected.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPane_Ed extends TabbedPane {

	private DoorEdPropertisTab doorEdPropertisTab=null;
	
	private  StatusTabEdExt  doorEdExtStatusTab=null;
	

	public TabbedPane_Ed(DoorLeaf p_doorLeaf) {
		super(p_doorLeaf);
		
		// setName changes the component name, not the tab title, which stays as the base
		// constructor set it.
		doorStatusTab.setName(ReadIni.getText(5037));
		doorStatusTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
		
		// When BASIC is not 0, only the status tab exists.
		if (Defines.BASIC == 0) {
			
			
			doorEdExtStatusTab =new StatusTabEdExt(p_doorLeaf);
			doorEdExtStatusTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
			this.add(ReadIni.getText(4948), doorEdExtStatusTab);
			
			doorEdPropertisTab = new DoorEdPropertisTab(p_doorLeaf);	
			doorEdPropertisTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
			this.add(ReadIni.getText(1668), doorEdPropertisTab);		
		}
		
		// Defines.tmsFrame and its doorViewStatus must be set before the user switches tabs.
		addChangeListener(new ChangeListener() {
			
			public void stateChanged(ChangeEvent e) {
				JTabbedPane pane = (JTabbedPane)e.getSource();
				// For example, selecting index 2 calls stop and going back to index 0 calls start;
				// index -1, meaning no selection, also calls stop.
				if (pane.getSelectedIndex()!=0) {
					Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
				} else if (pane.getSelectedIndex()==0) {
					Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
				}				
			}
		});
	}
	
	
	
	
}
