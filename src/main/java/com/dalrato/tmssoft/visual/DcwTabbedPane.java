/*
 * Shows a module leaf's details in tabs: a DoorDcwTab for the leaf's door is always added, and a
 * second tab with extended sensor status only when extendedTab is true. Refreshes go to DoorDcwTab
 * alone, and update(DoorLeaf) does nothing, so callers must use update(DcwLeaf) or update4Tlg.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;

public class DcwTabbedPane extends JTabbedPane implements StatusTabInterface {

    private DoorDcwTab doorDcwTab = null;
    private DoorExtSensorStatusTab doorExtSensorStatusTab = null;

    /**
     * No rights key is set, so getRightsKey always returns null.
     */
    private final String rightsKey = null;
    @Override
    public String getRightsKey(){return rightsKey;}


    public DcwTabbedPane(DcwLeaf dcwLeaf, boolean extendedTab) {
        super();

        doorDcwTab = new DoorDcwTab(dcwLeaf.getDoorLeaf());
        add(ReadIni.getText(506), doorDcwTab);

        if (extendedTab) {
            doorExtSensorStatusTab = new DoorExtSensorStatusTab(dcwLeaf.getDoorLeaf(), dcwLeaf);
            add(ReadIni.getText(4948), doorExtSensorStatusTab.getPanel());
        }

        update(dcwLeaf);
    }

    @Override
    public void update(DoorLeaf doorLeaf) {
    }

    public void update(DcwLeaf dcwLeaf) {

        doorDcwTab.updateDcw(dcwLeaf);

    }

    /**
     * The leaf argument is not passed on to the tab.
     */
    public void update4Tlg(DcwLeaf dcwLeaf) {
        doorDcwTab.updateDcw4Tlg();
    }

    public void clearDcwStatus() {
        doorDcwTab.clearDcwStatus();
    }

    public void setLastIndex(int lastIndex) {
    }


}
