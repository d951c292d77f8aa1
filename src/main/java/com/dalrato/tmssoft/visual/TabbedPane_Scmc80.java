/*
 * Door pane that has only the inherited status tab and adds nothing.
 */
package com.dalrato.tmssoft.visual;

public class TabbedPane_Scmc80 extends TabbedPane {

	public TabbedPane_Scmc80(DoorLeaf p_doorLeaf) {
		super(p_doorLeaf);
	
	}
}
