/*
 * Door pane for an ES2020 product, built like the ES pane. It renames the inherited status tab
 * and, when Defines.BASIC is 0, adds an extended status tab at index 1 and a properties tab at
 * index 2. A change listener keeps the frame's door-position status updates running only while tab
 * 0 is selected.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPane_Es2020 extends TabbedPane {

	private PropertisTabEs2020 doorEs2020PropertisTab=null;
	
	private  StatusTabEs2020Ext  doorEs2020ExtStatusTab=null;
	
	public TabbedPane_Es2020(DoorLeaf p_doorLeaf) {
		super(p_doorLeaf);
		// Sets the component name only; the visible tab title still comes from the base
		// constructor.
		doorStatusTab.setName(ReadIni.getText(5924));
		// When BASIC is not 0, only the status tab exists.
		if (Defines.BASIC == 0) {
			doorEs2020ExtStatusTab =new StatusTabEs2020Ext(p_doorLeaf);
			doorEs2020ExtStatusTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
			this.add(ReadIni.getText(4948), doorEs2020ExtStatusTab);
			
			doorEs2020PropertisTab = new PropertisTabEs2020(p_doorLeaf);	
			doorEs2020PropertisTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
			this.add(ReadIni.getText(1668), doorEs2020PropertisTab);		
		}
		
		addChangeListener(new ChangeListener() {
			
			public void stateChanged(ChangeEvent e) {
				JTabbedPane pane = (JTabbedPane)e.getSource();
				// For example, selecting index 1 calls stop and going back to index 0 calls start;
				// Defines.tmsFrame must already be set.
				if (pane.getSelectedIndex()!=0) {
					Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
				} else if (pane.getSelectedIndex()==0) {
					Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
				}				
			}
		});
	}
	
	
	
}
