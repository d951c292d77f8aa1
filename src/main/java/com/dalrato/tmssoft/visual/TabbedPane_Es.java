/*
 * Door pane for an ES product. When Defines.BASIC is 0, it adds an extended status tab and an
 * ES200 properties tab after the inherited status tab. Its change listener stops the frame's
 * door-position status updates whenever any tab other than the first is selected, and starts them
 * again on return to tab 0.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPane_Es extends TabbedPane {

	private DoorEs200PropertisTab doorEs200PropertisTab=null;
	
	private  DoorEsExtStatusTab  doorEsExtStatusTab=null;
	
	
	public TabbedPane_Es(DoorLeaf p_doorLeaf) {
		super(p_doorLeaf);
		// Tab order when BASIC is 0: status at 0, extended status at 1, properties at 2; otherwise
		// only the status tab.
		if (Defines.BASIC == 0) {
			doorEsExtStatusTab =new DoorEsExtStatusTab(p_doorLeaf);
			doorEsExtStatusTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
			this.add(ReadIni.getText(4948), doorEsExtStatusTab);
			
			doorEs200PropertisTab = new DoorEs200PropertisTab(p_doorLeaf);	
			doorEs200PropertisTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
			this.add(ReadIni.getText(1668), doorEs200PropertisTab);		
		}
		
		addChangeListener(new ChangeListener() {
			
			public void stateChanged(ChangeEvent e) {
				JTabbedPane pane = (JTabbedPane)e.getSource();
				// Selecting index 1 or 2 calls stop and index 0 calls start; Defines.tmsFrame must
				// be set by then.
				if (pane.getSelectedIndex()!=0) {
					Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
				} else if (pane.getSelectedIndex()==0) {
					Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
				}				
			}
		});
	}
	
	
	
}
