/*
 * Builds a tabbed pane for a door with a status tab and a properties tab, then refreshes both and
 * gates them by access rights whenever a door update arrives. The status tab is also stored in a
 * shared static field of Defines, so code outside this pane can reach it.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tabbed pane with the status and properties tabs of a SCU door
 *
 */
public class ScuTabbedPane extends JTabbedPane implements
        StatusTabInterface, ChangeListener {
    private DoorScuPropertisTab doorPropertisTab = null;
    private int lastIndex = 0;

    private final String rightsKey = null;

    public String getRightsKey() {
        return rightsKey;
    }

    public ScuTabbedPane(DoorLeaf p_doorLeaf) {
        super();

        setBackground(Defines.PANEL_BACKGROUND);

        // Each new pane overwrites the static Defines.doorStatusTab, so it always refers to the
        // status tab of the most recently built pane.
        Defines.doorStatusTab = new DoorStatusTab(p_doorLeaf);
        addTab(ReadIni.getText(528), Defines.doorStatusTab);

        doorPropertisTab = new DoorScuPropertisTab(p_doorLeaf);
        addTab(ReadIni.getText(1668), doorPropertisTab);
    }

    public void stateChanged(ChangeEvent e) {
        JTabbedPane tp = (JTabbedPane) e.getSource();
        tp.getSelectedIndex();
    }

    public void updateDoorTmsTab() {
    }

    /**
     * Every tab is cast to StatusTabInterface, so any tab added to this pane must implement it or
     * the loop throws a ClassCastException. Each tab is updated first. Then, if its getRightsKey()
     * is non-null, the tab is enabled or disabled by the fixed "PropertiesV" right of the door's
     * address, not by the returned key. Tabs returning null, such as a status tab, are left as
     * they are.
     */
    public void update(DoorLeaf doorLeaf) {
        Access access = new Access(doorLeaf.getAddress());
        StatusTabInterface sti;
        String rightName = null;

        for (int i = 0; i < getTabCount(); i++) {
            sti = (StatusTabInterface) getComponentAt(i);
            sti.update(doorLeaf);

            rightName = sti.getRightsKey();
            if (rightName != null) {
                boolean value = access.getAccess("PropertiesV");
                setEnabledAt(i, value);
            }
        }
    }

    public void clearDoorTms() {
    }

    public void clearDcwStatus() {
    }

    public void updateStatus(String telegram) {
    }

    public void setTabs(DoorLeaf doorLeaf) {
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void clearDcwParticipants() {
    }
}
