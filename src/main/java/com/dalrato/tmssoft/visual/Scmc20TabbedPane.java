package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane with the status and properties tabs of a SCMC20 door
 *
 */
public class Scmc20TabbedPane extends JTabbedPane implements StatusTabInterface {
    private DoorStatusTab doorStatusTab = null;
    private DoorScms20PropertisTab doorPropertisTab = null;
    private int lastIndex = 0;

    private final String rightsKey = null;

    public String getRightsKey() {
        return rightsKey;
    }

    /**
     * The only constructor for the class
     *
     * @param p_doorLeaf the selected door from ther user
     */
    public Scmc20TabbedPane(DoorLeaf p_doorLeaf) {
        doorStatusTab = new DoorStatusTab(p_doorLeaf);
        add(ReadIni.getText(528), doorStatusTab);

        doorPropertisTab = new DoorScms20PropertisTab(p_doorLeaf);
        add(ReadIni.getText(1668), doorPropertisTab);


    }

    /**
     * Update all tabs for this door.
     *
     * @param doorLeaf Door to update
     * @see com.dalrato.tmssoft.visual.interfaces.StatusTabInterface#update(com.dalrato.tmssoft.visual.DoorLeaf)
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
