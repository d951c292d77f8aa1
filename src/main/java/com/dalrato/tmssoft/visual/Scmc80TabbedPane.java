/*
 * Holds a single status tab for a door and passes each door update straight to it. The stored last
 * index is only kept and handed back by its getter and setter.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane of a SCMC80 door
 *
 */
public class Scmc80TabbedPane extends JTabbedPane implements StatusTabInterface {
    private DoorStatusTab doorStatus = null;
    private int lastIndex = 0;

    private final String rightsKey = null;

    public String getRightsKey() {
        return rightsKey;
    }

    public Scmc80TabbedPane(DoorLeaf p_doorLeaf) {
        doorStatus = new DoorStatusTab(p_doorLeaf);
        add(ReadIni.getText(528), doorStatus);
    }

    /**
     * Unlike the panes with a properties tab, no access check is made here, so the single tab is
     * never enabled or disabled by rights.
     */
    public void update(DoorLeaf doorLeaf) {
        doorStatus.update(doorLeaf);
    }

    public void setTabs(DoorLeaf doorLeaf) {
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }
}
