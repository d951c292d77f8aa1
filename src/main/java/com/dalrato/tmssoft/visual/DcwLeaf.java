/*
 * Models one module under a door in the visual tree, such as a DCW, CAN, EW, EPSCAN, EMERGENCYCAN
 * or SWITCHCAN module. It turns the parent DoorLeaf's live data into a status code, a tree icon,
 * an HTML tooltip and a description. getStatus, getNodeIcon and the text builders query the
 * DoorLeaf afresh on each call, so their results follow its current state, while the tooltip
 * string is fixed whenever makeTreeToolTip runs. setModulTyp must be called before getStatus or
 * getNodeIcon, because both call equals on modulTyp and a null type throws. Every construction
 * also refills the static AdrTable shared by all instances.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.Dcw_60_TvWcExt;

import java.util.ArrayList;

import javax.swing.ImageIcon;

public class DcwLeaf implements VisualNodeInterface {

    /**
     * An empty or null title makes toString and getTitle fall back to name.
     */
    private String title = "";
    private String name;

    private int dcwAddress = 0;

    private DoorLeaf doorLeaf = null;

    private String dcwExtStatus = null;

    private Dcw_60_TvWcExt dcwTvWcExt = null;

    private String dcwDescription = "";

    private String meldung = "";

    /**
     * Shared by all instances and filled by createTable; row 0 and column 0 stay null.
     */
    public static final String[][] AdrTable = new String[5][5];

    private String modulTyp;

    /**
     * Module type number, 0 until set; setType caps it at 9 for SCMC80 addresses, and in the DCW
     * branch of getNodeIcon type 1 never shows green or lila.
     */
    private int m_type;
    /**
     * Per-leaf call counter for scmc80is2Update, holding 0 to 25 between calls.
     */
    private int m_scmc80Counter;

    public DcwLeaf(int p_address, String p_Name, DoorLeaf p_doorLeaf) {

        name = p_Name;
        doorLeaf = p_doorLeaf;
        dcwAddress = p_address;
        // Runs on every construction, so each new leaf replaces the row arrays of the shared
        // table.
        createTable();

    }

    public final String toString() {
        if (title == null || title.length() == 0) {
            return name;
        }

        return title;
    }

    public int getModulAddress() {
        return dcwAddress;
    }

    public int getAddress() {
        return dcwAddress;
    }

    public void setDcwAddress(int dcwAddress) {
        this.dcwAddress = dcwAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String tooltipString = null;

    /**
     * Stays null until makeTreeToolTip has run; later status or title changes appear only after it
     * is rebuilt.
     */
    public String getTreeToolTip() {
        return tooltipString;
    }

    public void makeTreeToolTip() {
        String text = dcwDescription;

        if (text != null) {
            // Newlines become <br> so multi-line descriptions keep their breaks inside the HTML
            // tooltip.
            text = text.replace("\n", "<br>");
        } else {
            text = "";
        }

        // Position within a group of four, shown 1-based next to the raw address: address 6 gives
        // x 2, displayed as "3  (6)".
        int x = dcwAddress % 4;
        String a = "";
        String n = "";
        // The labels for the position and name rows depend on the module family; for any other
        // type both stay empty.
        if (getModulTyp() == Defines.DCW_TYP) {
            a = ReadIni.getText(4437);
            n = ReadIni.getText(4552);
        } else if (getModulTyp() == Defines.CAN_TYP || getModulTyp() == Defines.EW_TYP
                || getModulTyp() == Defines.EPSCAN_TYP
                || getModulTyp() == Defines.EMERGENCYCAN_TYP
                || getModulTyp() == Defines.SWITCHCAN_TYP) {
            a = ReadIni.getText(8718);
            n = ReadIni.getText(8717);
        }

        tooltipString = "<html>"
                + "<tr>"
                + "<td align=right>" + ReadIni.getText(4444) + " : </td>"
                + "<td><b>" + title + "</b></td>"
                + "</tr>"
                + "<tr>"
                + "<td align=right>" + a + " : </td>"
                + "<td><b>" + (x + 1) + "  (" + dcwAddress + ")" + "</b></td>"
                + "</tr>"
                + "<tr>"
                + "<td align=right>" + n + " : </td>"
                + "<td><b>" + name + "</b></td>"
                + "</tr>"
                + "<tr>"
                + "<td align=right>" + ReadIni.getText(4730) + " : </td>"
                + "<td><b>" + getStatusText() + "</b></td>"
                + "</tr>"
                + "<tr>"
                + "<td align=right>" + ReadIni.getText(978) + " : </td>"
                + "<td>" + text + "</td>"
                + "</tr>"
                + "</html>";
    }

    /**
     * Maps the code from getStatus to a localized text; values outside 0 to 3, such as -1 from a
     * CAN module, give an empty string.
     */
    private String getStatusText() {
        int status = getStatus();

        String ret;
        switch (status) {
            case 0:
                ret = ReadIni.getText(918);
                break;
            case 1:
                ret = ReadIni.getText(525);
                break;
            case 2:
                ret = ReadIni.getText(526);
                break;
            case 3:
                ret = ReadIni.getText(526) + ";  " + ReadIni.getText(5913);
                break;
            default:
                ret = "";
                break;
        }
        return ret;
    }

    /**
     * CAN-like and EW modules return the door's code for this address unchanged. Other types build
     * a level from the status that getModulStatusDCW writes: 0 inactive, 1 active, 2 all
     * communication ok, 3 communication ok but the SCU UID check fails.
     */
    public int getStatus() {
        int ret = 0;
        // The one-element array serves as an out parameter for getModulStatusDCW.
        int moduleStatus[] = new int[1];
        if (modulTyp.equals("CAN") || modulTyp.equals("EPSCAN")
                || modulTyp.equals("EMERGENCYCAN")
                || modulTyp.equals("SWITCHCAN")) {
            moduleStatus[0] = doorLeaf.getModulStatusCAN(dcwAddress);
            ret = moduleStatus[0];
        } else if (modulTyp.equals("EW")) {
            moduleStatus[0] = doorLeaf.getModulStatusEW(dcwAddress);
            ret = moduleStatus[0];
        } else {
            doorLeaf.getModulStatusDCW(dcwAddress, moduleStatus);
            if (doorLeaf.isModulActiv(moduleStatus)) {
                ret = 1;
                if (doorLeaf.allModulCommOk(moduleStatus)) {
                    ret = 2;
                    if (!isSCUConfigured()) {
                        ret = 3;
                    }
                }
            }
        }
        return ret;
    }

    public int getType() {
        return m_type;
    }

    /**
     * Starts with the DCW gray LED and keeps it when the door has no status. CAN-like and EW
     * modules map their code directly: -1 yellow, 0 the plain gray LED, 1 green or lila while DCW
     * polling is flagged, 2 brown, anything else the DCW gray. Other modules stay gray when
     * inactive and turn yellow on a communication or SCU problem or when the type is 1.
     */
    public ImageIcon getNodeIcon() {
        ImageIcon imageIcon = Defines.DCW_LED_GRAY;
        if (doorLeaf.isStatusAvailable()) {
            int moduleStatus[] = new int[1];
            if (modulTyp.equals("CAN") || modulTyp.equals("EPSCAN")
                    || modulTyp.equals("EW")
                    || modulTyp.equals("EMERGENCYCAN")
                    || modulTyp.equals("SWITCHCAN")) {
                if (modulTyp.equals("CAN") || modulTyp.equals("EPSCAN")
                        || modulTyp.equals("EMERGENCYCAN")
                        || modulTyp.equals("SWITCHCAN")) {
                    moduleStatus[0] = doorLeaf.getModulStatusCAN(dcwAddress);
                } else if (modulTyp.equals("EW")) {
                    moduleStatus[0] = doorLeaf.getModulStatusEW(dcwAddress);
                }
                switch (moduleStatus[0]) {
                    case -1:
                        imageIcon = Defines.DCW_LED_YELLOW;
                        break;
                    case 0:
                        imageIcon = Defines.LED_GRAY;
                        break;
                    case 1:
                        if (doorLeaf.isDcwPollingFlag()) {
                            imageIcon = Defines.DCW_LED_LILA;
                        } else {
                            imageIcon = Defines.DCW_LED_GREEN;
                        }
                        break;
                    case 2:
                        imageIcon = Defines.DCW_LED_BROWN;
                        break;
                    default:
                        break;
                }
            } else {
                doorLeaf.getModulStatusDCW(dcwAddress, moduleStatus);
                if (doorLeaf.isModulActiv(moduleStatus)) {
                    if (doorLeaf.allModulCommOk(moduleStatus)) {
                        // getStatus re-reads the module status; 2 here means the SCU check passed
                        // as well.
                        if (getStatus() == 2 && getType() != 1) {
                            if (doorLeaf.isDcwPollingFlag()) {
                                imageIcon = Defines.DCW_LED_LILA;
                            } else {
                                imageIcon = Defines.DCW_LED_GREEN;
                            }
                        } else {
                            imageIcon = Defines.DCW_LED_YELLOW;
                        }

                    } else {
                        imageIcon = Defines.DCW_LED_YELLOW;
                    }
                }
            }

        }
        return imageIcon;
    }

    /**
     * Doors without an SCU count as configured. With an SCU, a missing config telegram gives
     * false, STV and ScuNt addresses need a UID at this address in the telegram, and every other
     * address passes.
     */
    public boolean isSCUConfigured() {
        boolean ret = false;

        if (doorLeaf.isScu()) {
            TelegramFrame configTlg = getDoorLeaf().getConfigTlg();
            if (configTlg != null) {
                if (Tools.isStv(getModulAddress())) {
                    ret = Tools.isOnMyAddressAnUid(getModulAddress(), configTlg);
                } else if (Tools.isScuNt(getModulAddress())) {
                    ret = Tools.isOnMyAddressAnUid(getModulAddress(), configTlg);
                } else {
                    ret = true;
                }
            }
        } else {
            ret = true;
        }

        return ret;
    }

    public DoorLeaf getDoorLeaf() {
        return doorLeaf;
    }

    public int getDoorLeafAddress() {
        return doorLeaf.getAddress();
    }

    public void setDoorLeaf(DoorLeaf p_doorLeaf) {
        doorLeaf = p_doorLeaf;
    }

    /**
     * Recognizes only the single bits 0x01, 0x02, 0x08, 0x10 and 0x20; 0x04, combined bits or any
     * other value return an empty string.
     */
    public String getCommandText(int commando) {
        String s = "";

        switch (commando) {
            case 0x01:
                s = ReadIni.getText(4510);
                break;
            case 0x02:
                s = ReadIni.getText(4509);
                break;
            case 0x08:
                s = ReadIni.getText(4521);
                break;
            case 0x10:
                s = ReadIni.getText(4547);
                break;
            case 0x20:
                s = ReadIni.getText(4546);
                break;
        }
        return s;
    }

    public String getTitle() {
        if (title == null || title.length() == 0) {
            return name;
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDcwExtStatus(String dcwStatus) {
        dcwExtStatus = dcwStatus;
    }

    public String getDcwExtStatus() {
        return dcwExtStatus;
    }

    public String getDcwDescription() {
        return dcwDescription;
    }

    public TelegramFrame getConfigTlg() {
        return getDoorLeaf().getConfigTlg();
    }

    /**
     * Starts from the name, adds a UID line when the SCU is configured and ends with the
     * description, joined with <br> for HTML display.
     */
    public String getDescription() {
        String text = getName();
        if (doorLeaf.isScu()) {
            if (isSCUConfigured()) {
                TelegramFrame config = getConfigTlg();
                int uidNr = 0;
                // The slot comes from the address modulo 4: NT addresses use slots 5 to 8 and STV
                // addresses 1 to 4, so NT address 6 reads slot 7; addresses of neither kind read
                // slot 0.
                if (Tools.isDcwNt(dcwAddress)) {
                    uidNr = 5 + (dcwAddress - 4 * (dcwAddress / 4));
                } else if (Tools.isDcwStv(dcwAddress)) {
                    uidNr = 1 + (dcwAddress - 4 * (dcwAddress / 4));
                }
                String uid = "";
                uid = config.getConfigCpuUid(uidNr);
                text = getName() + "   <br>UID: " + uid + "  <br>";
            }
        }
        // A null description set through setDcwDescription is skipped instead of appended.
        if (dcwDescription != null) {
            text = text + "<br>" + dcwDescription;
        }
        return text;
    }

    public void setDcwDescription(String dcwDescription) {
        this.dcwDescription = dcwDescription;
    }

    public Dcw_60_TvWcExt getDcwTvWcExt() {
        return dcwTvWcExt;
    }

    public void setDcwTvWcExt(Dcw_60_TvWcExt dcwTvWcExt) {
        this.dcwTvWcExt = dcwTvWcExt;
    }

    public final boolean setType(int type) {
        boolean ret = false;
        // SCMC80 modules are capped at type 9
        if (Tools.isDcwScmc80(dcwAddress) && type > 9) {
            ret = updateType(9);
        } else {
            ret = updateType(type);
        }
        return ret;
    }

    /**
     * Returns true only when the stored type changed; setting the same value again returns false.
     */
    public final boolean updateType(int type) {
        if (m_type != type) {
            this.m_type = type;
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isLizenzOk(Lizenz l) {
        return doorLeaf.isLizenzOk(l);
    }

    public boolean is4LizenzActiv() {
        boolean ret = true;
        ret = Tools.is4LizenzActiv(doorLeaf.getLizenz(),
                doorLeaf.getSubDoorsCounter(), doorLeaf.getDoorNumber(),
                dcwAddress);
        return ret;
    }

    /**
     * Row r splits the positions 1 to 4 into r groups held in columns 1 to r, for example row 3
     * gives "1,4", "2" and "3". Being static yet called from each constructor, it replaces the row
     * arrays every time a leaf is built.
     */
    public static void createTable() {
        AdrTable[0] = new String[5];
        AdrTable[1] = new String[5];
        AdrTable[1][1] = "1,2,3,4";
        AdrTable[2] = new String[5];
        AdrTable[2][1] = "1,4";
        AdrTable[2][2] = "2,3";
        AdrTable[3] = new String[5];
        AdrTable[3][1] = "1,4";
        AdrTable[3][2] = "2";
        AdrTable[3][3] = "3";
        AdrTable[4] = new String[5];
        AdrTable[4][1] = "1";
        AdrTable[4][2] = "2";
        AdrTable[4][3] = "3";
        AdrTable[4][4] = "4";
    }

    public void setModulTyp(String typ) {
        this.modulTyp = typ;
    }

    public String getModulTyp() {
        return this.modulTyp;
    }

    /**
     * SCMC80 number counted from address 32: address 32 gives 1 and address 35 gives 4.
     */
    public int getScmc80Nummer4DcwAdr() {
        int ret = 1;
        ret = getAddress() - 32 + 1;

        return ret;
    }

    public boolean isAnScmc80() {
        return Tools.isDcwScmc80(getAddress());
    }

    /**
     * List indices are 0-based while modul.y is 1-based; the list stays null until the first
     * setModul call.
     */
    private ArrayList<ViewDoorStatus.Modul> modulList;

    /**
     * The first call creates eight null placeholders. set replaces the entry at modul.y - 1, so
     * other entries keep their slots. modul.y must be 1 to 8, or set throws.
     */
    public void setModul(ViewDoorStatus.Modul modul) {
        if (modulList == null) {
            modulList = new ArrayList<ViewDoorStatus.Modul>();
            for (int i = 0; i < 8; i++) {
                modulList.add(null);
            }
        }
        modulList.set(modul.y - 1, modul);
    }

    /**
     * Inserts instead of replacing, shifting later entries and growing the list past eight; it
     * does nothing before the one-argument setModul has created the list.
     */
    public void setModul(ViewDoorStatus.Modul modul, int index) {
        if (modulList != null) {
            modulList.add(index, modul);
        }
    }

    /**
     * Returns the port number y of the module stored at index child, or 0 when the list or that
     * slot is empty; a child outside the list throws IndexOutOfBoundsException.
     */
    public int getScmc80PortNr(int child) {
        int ret = 0;
        if (modulList != null) {
            ViewDoorStatus.Modul modul = modulList.get(child);
            if (modul != null) {
                ret = modul.y;
            } else {
                int x = 0;
            }
        }
        return ret;
    }

    /**
     * Same lookup as getScmc80PortNr, but it returns the module's z value.
     */
    public int getScmc80Nr(int child) {
        int ret = 0;
        if (modulList != null) {
            ViewDoorStatus.Modul modul = modulList.get(child);
            if (modul != null) {
                ret = modul.z;
            } else {
                int x = 0;
            }
        }
        return ret;
    }

    // returns true on every 26th call
    public boolean scmc80is2Update() {
        boolean ret = false;
        int zaehler = m_scmc80Counter;
        zaehler++;
        m_scmc80Counter = zaehler;
        // Resetting to 0 instead of 1 makes the next true arrive 26 calls later; each leaf counts
        // on its own.
        if (zaehler > 25) {
            m_scmc80Counter = 0;
            ret = true;
        }

        return ret;
    }
}
