/*
 * Builds a tabbed pane for a door with a status tab and a properties tab. On each door update it
 * refreshes every tab and enables or disables the ones that declare a rights key.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane with the status and properties tabs of a SMS door
 *
 */
public class SmsTabbedPane extends JTabbedPane implements StatusTabInterface {
    private DoorStatusTab doorStatus = null;
    private DoorSmsPropertisTab doorSmsPropertisTab = null;
    private int lastIndex = 0;

    private final String rightsKey = null;

    public String getRightsKey() {
        return rightsKey;
    }

    public SmsTabbedPane(DoorLeaf p_doorLeaf) {
        super();

        setBackground(Defines.PANEL_BACKGROUND);

        doorStatus = new DoorStatusTab(p_doorLeaf);
        add(ReadIni.getText(4423), doorStatus);

        doorSmsPropertisTab = new DoorSmsPropertisTab(p_doorLeaf);
        add(ReadIni.getText(1668), doorSmsPropertisTab);
    }

    /**
     * Each tab is updated before its rights are checked, and only tabs with a non-null rights key
     * are toggled, using the "PropertiesV" access of the door's address. Every tab must implement
     * StatusTabInterface for the cast to succeed.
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

    public void setTabs(DoorLeaf doorLeaf) {
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }
}
