package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.DbLostException;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.EtmsFrame;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DoorLeaf;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import javax.swing.event.ChangeListener;

public class ViewDoorStatus extends JPanelExt implements ActionListener, ChangeListener, CreateButtonListener,
        DescriptionInterface {

	public static HashMap<Integer, DoorLeaf> doorLeafsMap = null;
	private FastSQL sql = new FastSQL();
	private String updateParamQuery;
	Access access;

	private String m_now = "";

  /**
   * Reads notify settings for the selected user plus the shared 'AllUser' rows, then the history
   * polling state; rows for addresses not in the map are skipped.
   */
  private void updateHistNotifyToDoorLeaf(Statement stmt) throws SQLException,
          DbLostException {
    DoorLeaf newDoorLeaf;
    // Update Notify
    ResultSet rs = sql.getResultSet(stmt, " SELECT Notify, Adresse, FreeSwitch,  StatusNotify FROM Visual WHERE User = '"
							+ String.valueOf(DoorIndex.getSelectedUser()).replace("'", "''") + "' OR User = 'AllUser'");
    while (rs.next()) {
      // Integer.valueOf throws NumberFormatException when Adresse is null or not numeric, which
      // ends the whole update.
      Integer addr = Integer.valueOf(rs.getString("ADRESSE"));
      newDoorLeaf = doorLeafsMap.get(addr);
      if (newDoorLeaf == null)
        continue;
      newDoorLeaf.updateNotify((rs.getInt("Notify")));
      newDoorLeaf.updateStatusNotify((rs.getInt("StatusNotify")));
    }
    FastSQL.releaseResultSet(rs);

    // Update Historypolling Flag
    rs = sql.getResultSet(stmt, " SELECT State, Address, IntervalTime, StampTime FROM Historypolling");
    while (rs.next()) {
      Integer addr = new Integer(rs.getInt("Address"));
      newDoorLeaf = doorLeafsMap.get(addr);
      if (newDoorLeaf == null)
        continue;

      int historyPolling = rs.getInt("State");
      int interval = rs.getInt("IntervalTime");
      // History is flagged when State is 0, or when State is 1 with a positive IntervalTime; State
      // 1 with interval 0 or any other State clears the flag.
      if ((historyPolling == 0) | ((historyPolling == 1) & (interval > 0))) {
        newDoorLeaf.updateHistoryFlag(true);
      } else {
        newDoorLeaf.updateHistoryFlag(false);
      }
      newDoorLeaf.updateHistoryInterval(interval);
      newDoorLeaf.updateHistoryStampTime(rs.getLong("StampTime"));
    }
    FastSQL.releaseResultSet(rs);
  }

  /**
   * The left joins keep status rows that have no doorpanel_param or status_dcw match; the joined
   * columns are then null and are handed to the leaf as-is.
   */
  private void updateStatusToDoorLeaf(Statement stmt) throws SQLException {
		// Update Status
		ResultSet rs = sql
						.getResultSet(
										stmt,
										" SELECT status.adresse, status.AddressInt, status.telegramm, status_dcw.telegramm as telegramm_dcw, A5, "
														+ "status_dcw.Type"
														+ " FROM status "
														+ " LEFT JOIN doorpanel_param ON (status.AddressInt = doorpanel_param.Address)"
			                  + " LEFT JOIN status_dcw ON status.adresse = status_dcw.adresse");

    int adr = 0;
    while (rs.next()) {
			adr = rs.getInt("AddressInt");
			// Status rows whose AddressInt has no leaf in the map are ignored here; leaves are
			// created only by updateParamToDoorLeaf.
			DoorLeaf doorLeaf = doorLeafsMap.get(adr);
			if (doorLeaf != null) {
				doorLeaf.updateStatus(rs);
				doorLeaf.updateDcw(rs);
				doorLeaf.updateButtonOnFlag(rs);
			}
    }
    FastSQL.releaseResultSet(rs);
  }

  private void updateStatusExt2DoorLeaf(Statement stmt) throws SQLException,
          DbLostException {
		String query = "SELECT * FROM status_ext";
		int address, tlgIndex;
		String data;
		ResultSet rs = sql.getResultSet(stmt, query);
    while (rs.next()) {
			address = rs.getInt("Address");
			tlgIndex = rs.getInt("tlgIndex");
			data = rs.getString("Data");
      DoorLeaf doorLeaf = doorLeafsMap.get(new Integer(address));
      if (doorLeaf != null) {
        doorLeaf.updateStatusExt(tlgIndex, data);
      }
    }
    FastSQL.releaseResultSet(rs);
  }

  private void updateDcwDescription2DoorLeaf(Statement stmt)
          throws SQLException, DbLostException {
    String query = "SELECT * FROM description";
    ResultSet rs = sql.getResultSet(stmt, query);
    while (rs.next()) {
      String dcwAddress = rs.getString("dcwAddress");
      int doorAddress = rs.getInt("Address");
      String description = rs.getString("text");
      String dcwName = rs.getString("dcwName");
      DoorLeaf doorLeaf = doorLeafsMap.get(new Integer(doorAddress));
      if (doorLeaf != null) {
        doorLeaf.updateText(dcwAddress, description);
        doorLeaf.updateDcwTitle(dcwAddress, dcwName);
      }
    }
    FastSQL.releaseResultSet(rs);
  }

  private void updateConfigStatus(Statement stmt) throws SQLException,
          DbLostException {
    // Only configuration rows changed after m_now are read; m_now starts empty, so the first pass
    // compares against an empty string.
    String query = "SELECT * FROM status_config " + "Where LastModified  > '"
            + m_now + "'";

    int doorAddress;
    String config;

    ResultSet rs = sql.getResultSet(stmt, query);

    boolean ret = false;
    while (rs.next()) {
      doorAddress = rs.getInt("AddressInt");
      config = rs.getString("Telegramm");

      // Each configuration telegram is wrapped as an EtmsFrame before the leaf compares it with
      // its current state.
      TelegramFrame tlg = new EtmsFrame(config);

      DoorLeaf doorLeaf = doorLeafsMap
              .get(new Integer(doorAddress));

      if (doorLeaf != null) {
        ret = doorLeaf.updateConfig(tlg);
        if (ret & doorLeaf.isScmc20()) {
          new UpdateScmc20Thread(doorLeaf).start();
          // The cutoff moves forward only after an SCMC20 door accepts a new configuration, so
          // later polls skip rows already handled.
          m_now = getNow();
        }
      }
    }
    FastSQL.releaseResultSet(rs);
  }

  private String getNow() {
    String pattern = "yyyy-MM-dd HH:mm:ss";

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

    Date d = new Date();

    String timeStamp = simpleDateFormat.format(d);

    return timeStamp;
  }

  private void updateDcwExtStatus2DoorLeaf(Statement stmt) throws SQLException,
          DbLostException {
		String query = "SELECT * FROM status_dcw_ext Order by AddressInt";
		String dcwAddress, dcwStatus;
		int doorAddress;

		ResultSet rs = sql.getResultSet(stmt, query);
		while (rs.next()) {
			dcwAddress = rs.getString("dcw_Address");
			doorAddress = rs.getInt("AddressInt");
			dcwStatus = rs.getString("Data");
			DoorLeaf doorLeaf = doorLeafsMap.get(new Integer(doorAddress));
			if (doorLeaf != null) {
        doorLeaf.updateDcwExt(dcwAddress, dcwStatus);
      }
    }
    FastSQL.releaseResultSet(rs);
  }

  private void updateTe60Status2DoorLeaf(Statement stmt) throws SQLException,
          DbLostException {
    String query = "SELECT ID, TEAddress, DoorAddress FROM Tableau Order by TEAddress";
    int teAddress;
    int id;
    int doorAddress;

    ResultSet rs = sql.getResultSet(stmt, query);
    while (rs.next()) {
      teAddress = rs.getInt("TEAddress");
      id = rs.getInt("ID");
      doorAddress = rs.getInt("DoorAddress");
			DoorLeaf doorLeaf;
			DoorLeaf teDoorLeaf = doorLeafsMap.get(new Integer(teAddress));
			if (teDoorLeaf != null) {
        // A negative DoorAddress links the module slot to no door, so updateModul gets null.
        if (doorAddress < 0) {
					doorLeaf = null;
        } else {
					doorLeaf = doorLeafsMap.get(new Integer(doorAddress));
        }
        teDoorLeaf.updateModul(id, doorLeaf);
      }
    }
    FastSQL.releaseResultSet(rs);
  }

  /**
   * Creates leaves for addresses not yet in the map and refreshes all parameter-derived fields of
   * existing ones from updateParamQuery.
   */
  private void updateParamToDoorLeaf(Statement stmt) throws SQLException {
    boolean newDoor = false;
    int i_address;
    int device = 0;

    ResultSet rs = sql.getResultSet(stmt, updateParamQuery);
		Integer integerAddr;
		DoorLeaf currentDoorLeaf;
		while (rs.next()) {
      i_address = rs.getInt("ADRESSE");
      integerAddr = new Integer(i_address);
      currentDoorLeaf = doorLeafsMap.get(integerAddr);

      // Reset for every row, so only a leaf created in this iteration is added to the map.
      newDoor = false;
      if (currentDoorLeaf == null) {
        currentDoorLeaf = new DoorLeaf();
        currentDoorLeaf.setAddress(i_address);
        newDoor = true;
      }
      // The device type is captured before updateDevice runs, so the "device == 6" and "device ==
      // 15" branches test the previous type; for a newly created leaf it is whatever a fresh
      // DoorLeaf returns.
      device = currentDoorLeaf.getDeviceTyp();

      currentDoorLeaf.updateName(rs);
      currentDoorLeaf.updateDevice(rs);
      currentDoorLeaf.updateFirmware(rs);
      currentDoorLeaf.updateRevision(rs);
      currentDoorLeaf.updateLizenz(rs);
      currentDoorLeaf.updateComputer(rs);
      currentDoorLeaf.updateParamMap(rs);
      currentDoorLeaf.updateOnFlagKurzzeit(rs.getInt("A1") == 1);
      currentDoorLeaf.updateOnFlagLangzeit(rs.getInt("A2") == 1);
      currentDoorLeaf.updateDauerOnFlag(rs.getInt("A3") == 1);
      currentDoorLeaf.updateOnFlagVerriegeln(rs.getInt("A4") == 1);
      currentDoorLeaf.updateOnFlagFree(rs.getInt("A5") == 1);

      currentDoorLeaf.updateKurzzeitButtonFlag(rs.getInt("BUTTONTYPA1") == 1);
      currentDoorLeaf.updateLangzeitButtonFlag(rs.getInt("BUTTONTYPA2") == 1);
      currentDoorLeaf.updateDauerButtonFlag(rs.getInt("BUTTONTYPA3") == 1);
      currentDoorLeaf.updateVerriegelnButtonFlag(rs.getInt("BUTTONTYPA4") == 1);

      if (currentDoorLeaf.isEd()) {
        currentDoorLeaf.updateFluegelType(rs.getInt("N10"));
      } else if (Tools.isES200(currentDoorLeaf.getDeviceTyp())) {
        currentDoorLeaf.updateFluegelType(rs.getInt("N4"));
      }

			// These defaults apply to device types that set no flags, so their buttons end up
			// disabled.
			boolean shortUnlock = false;
			boolean longUnlock = false;
			boolean permanentUnlock = false;
			boolean boldLock = false;
			boolean freeButton = false;
			String freeName = "";
			int n1, n2, n3;
			int buttonAccess;
			Access access = new Access(Integer.toString(i_address));
			if (currentDoorLeaf.isTmsMsvp()) {
				// For this device the enable columns hold text, and only "T" counts as enabled; a
				// null value throws here.
				shortUnlock = rs.getString("N217").equals("T");
				longUnlock = rs.getString("N218").equals("T");
				permanentUnlock = rs.getString("N219").equals("T");
				boldLock = rs.getString("N220").equals("T");
				freeButton = rs.getInt("N221") != 100;
				freeName = rs.getString("T221");
				currentDoorLeaf.updateFreiName(freeName);
				currentDoorLeaf.updateTasterSchalterFlag(rs.getInt("N240") == 101);
			} else if (currentDoorLeaf.isScu()) {
				currentDoorLeaf.setK1(rs.getInt("K1"));

				shortUnlock = rs.getInt("N217") != 100;

				longUnlock = rs.getInt("N218") != 100;

				// The long unlock is also cleared unless the firmware meets the basic license
				// threshold of 1.9006.
				longUnlock &= Tools.testeFirmware4Lizenz(currentDoorLeaf,
								Defines.BASIC_LIZENZ, 1.9006);

				permanentUnlock = rs.getInt("N219") != 100;
				boldLock = rs.getInt("N220") != 100;
				freeButton = rs.getInt("N221") != 100;
				currentDoorLeaf.updateShortUnlock(rs.getString("T217"));
				currentDoorLeaf.updateLongUnlock(rs.getString("T218"));
				currentDoorLeaf.updatePermanentUnlock(rs.getString("T219"));
				currentDoorLeaf.updateBoldLock(rs.getString("T220"));
				currentDoorLeaf.updateFreiName(rs.getString("T221"));

				currentDoorLeaf.updateKurzzeitButtonFlag(rs.getInt("N88") == 1);
				currentDoorLeaf.updateLangzeitButtonFlag(rs.getInt("N89") == 1);
				currentDoorLeaf.updateDauerButtonFlag(rs.getInt("N90") == 1);
				currentDoorLeaf.updateVerriegelnButtonFlag(rs.getInt("N91") == 1);
				currentDoorLeaf.updateTasterSchalterFlag1(rs.getInt("N88") == 1);
				currentDoorLeaf.updateTasterSchalterFlag2(rs.getInt("N89") == 1);
				currentDoorLeaf.updateTasterSchalterFlag3(rs.getInt("N90") == 1);
				currentDoorLeaf.updateTasterSchalterFlag4(rs.getInt("N91") == 1);
				currentDoorLeaf.updateTasterSchalterFlag5(rs.getInt("N240") == 1);
				currentDoorLeaf.setSubDevice(rs.getInt("SubDevice"));
				currentDoorLeaf.setSubDoorsCounter(rs.getInt("deviceSubDoor"));

				// Only the function codes 102, 103, 104 and 106 are passed on; every other N217
				// value is stored as 0. The same rule holds for N218, N219 and N220 below.
				if (((rs.getInt("N217") == 106) || (rs.getInt("N217") == 102)
								|| (rs.getInt("N217") == 103) || (rs.getInt("N217") == 104)))
					currentDoorLeaf.updateButton1SCUFunction(rs.getInt("N217"));
				else
					currentDoorLeaf.updateButton1SCUFunction(0);

				if (((rs.getInt("N218") == 106) || (rs.getInt("N218") == 102)
								|| (rs.getInt("N218") == 103) || (rs.getInt("N218") == 104)))
					currentDoorLeaf.updateButton2SCUFunction(rs.getInt("N218"));
				else
					currentDoorLeaf.updateButton2SCUFunction(0);

				if (((rs.getInt("N219") == 106) || (rs.getInt("N219") == 102)
								|| (rs.getInt("N219") == 103) || (rs.getInt("N219") == 104)))
					currentDoorLeaf.updateButton3SCUFunction(rs.getInt("N219"));
				else
					currentDoorLeaf.updateButton3SCUFunction(0);

				if (((rs.getInt("N220") == 106) || (rs.getInt("N220") == 102)
								|| (rs.getInt("N220") == 103) || (rs.getInt("N220") == 104)))
					currentDoorLeaf.updateButton4SCUFunction(rs.getInt("N220"));
				else
					currentDoorLeaf.updateButton4SCUFunction(0);
			} else if (currentDoorLeaf.isSvp()) {
				shortUnlock = rs.getString("N314").equals("T");
				permanentUnlock = rs.getString("N316").equals("T");
				boldLock = rs.getString("N317").equals("T");
				freeButton = rs.getInt("N318") != 100;
				freeName = rs.getString("T318");

				currentDoorLeaf.updateFreiName(freeName);
				currentDoorLeaf.updateTasterSchalterFlag(rs.getInt("k221") == 101);

			} else if (device == 6) {

				currentDoorLeaf.updateOnFlagKurzzeit(rs.getInt("A1") == 1);
				currentDoorLeaf.updateOnFlagLangzeit(rs.getInt("A2") == 1);
				currentDoorLeaf.updateDauerOnFlag(rs.getInt("A3") == 1);
				currentDoorLeaf.updateOnFlagVerriegeln(rs.getInt("A4") == 1);
				currentDoorLeaf.updateOnFlagFree(rs.getInt("A5") == 1);

				currentDoorLeaf.updateKurzzeitButtonFlag(rs.getInt("BUTTONTYPA1") == 1);
				currentDoorLeaf.updateLangzeitButtonFlag(rs.getInt("BUTTONTYPA2") == 1);
				currentDoorLeaf.updateDauerButtonFlag(rs.getInt("BUTTONTYPA3") == 1);
				currentDoorLeaf.updateVerriegelnButtonFlag(rs.getInt("BUTTONTYPA4") == 1);

				shortUnlock = rs.getInt("N400") == 102;
				longUnlock  = rs.getInt("N401") == 102;
				permanentUnlock = rs.getInt("N402") == 102;
				boldLock    = rs.getInt("N403") == 102;
			} else if (currentDoorLeaf.isTe25()) {
				// nothing to read for this device
			} else if (currentDoorLeaf.isTe6080()) {
				currentDoorLeaf.setModulType(1, rs.getString("N701"));
				currentDoorLeaf.setModulType(2, rs.getString("N702"));
				currentDoorLeaf.setModulType(3, rs.getString("N703"));
				currentDoorLeaf.setModulType(4, rs.getString("N704"));
				currentDoorLeaf.setModulType(5, rs.getString("N705"));
				currentDoorLeaf.setModulType(6, rs.getString("N706"));

			} else if (device == 15) {
				shortUnlock = true;
				longUnlock = true;
				permanentUnlock = false;
				boldLock = true;
			} else if (Tools.isES200(currentDoorLeaf.getDeviceTyp())) {
				n1 = toInt(rs.getString("N143"));
				n2 = toInt(rs.getString("N144"));
				currentDoorLeaf.setEdesButtonAccess(n1);
				currentDoorLeaf.setEdesButtonAccessII(n2);
				// Bit 0x80 of N143 enables the short unlock and bit 0x40 the long unlock; for
				// example 0xC0 (192) enables both.
				shortUnlock = (n1 & 0x80) != 0;
				longUnlock = (n1 & 0x40) != 0;
				buttonAccess = toInt(rs.getString("N142"));
				currentDoorLeaf.setPgsAccess(buttonAccess);
				// Bit 0x08 of N142 enables the permanent unlock and bit 0x80 the bolt lock.
				permanentUnlock = (buttonAccess & 0x08) != 0;
				boldLock = (buttonAccess & 0x80) != 0;

				if (currentDoorLeaf.isEsFft()) {
					// N101 is stored scaled by 10, so a value of 9 becomes 90.
					currentDoorLeaf.setOeffnungseite(rs.getInt("N101") * 10);
				}
				// The free button needs N135 or N136 to be non-zero and bit 0x40 set in N144.
				freeButton = ((rs.getInt("N135") != 0) | (rs.getInt("N136") != 0)) && ((n2 & 0x40) != 0);
				freeName = rs.getString("T221");
				currentDoorLeaf.updateFreiName(freeName);
				currentDoorLeaf.updateKurzzeitButtonFlag(true);
				currentDoorLeaf.updateLangzeitButtonFlag(true);
				currentDoorLeaf.updateTasterSchalterFlag(rs.getInt("k221") == 101);

			} else if (Tools.isES2020(currentDoorLeaf.getDeviceTyp())) {
				n1 = toInt(rs.getString("N143"));
				n2 = toInt(rs.getString("N144"));
				currentDoorLeaf.setEdesButtonAccess(n1);
				currentDoorLeaf.setEdesButtonAccessII(n2);
				shortUnlock = (n1 & 0x80) != 0;
				longUnlock = (n1 & 0x40) != 0;

				// The ES2020 branch reads N142 as a long, and toLong yields 0 on unparsable text
				// rather than using a character code.
				long buttonAccess2 = toLong(rs.getString("N142"));
				currentDoorLeaf.setPgsAccess(buttonAccess2);
				permanentUnlock = (buttonAccess2 & 0x08) != 0;
				boldLock = (buttonAccess2 & 0x80) != 0;
				freeButton = ((rs.getInt("N135") != 0) | (rs.getInt("N136") != 0))
								&& ((n2 & 0x40) != 0);
				freeName = rs.getString("T221");
				currentDoorLeaf.updateFreiName(freeName);
				currentDoorLeaf.updateKurzzeitButtonFlag(true);
				currentDoorLeaf.updateTasterSchalterFlag(rs.getInt("k221") == 101);

			} else if (currentDoorLeaf.isEd()) {
				currentDoorLeaf.updateKurzzeitButtonFlag(true);
				currentDoorLeaf.updateLangzeitButtonFlag(true);

				currentDoorLeaf.setEdesButtonAccess(rs.getInt("N78"));
				shortUnlock = (rs.getInt("N78") & 0x80) != 0;
				longUnlock = (rs.getInt("N78") & 0x40) != 0;
				buttonAccess = rs.getInt("N77");
				currentDoorLeaf.setPgsAccess(buttonAccess);

				// Pgs access is kept only for N11 values 3 and 4
				n3 = rs.getInt("N11");
				// Uses non-short-circuit & on booleans; the stored Pgs access is reset to 0 for
				// every N11 value other than 3 or 4.
				if ((n3 != 3) & (n3 != 4)) {
					currentDoorLeaf.setPgsAccess(0L);
				}

				// The unlock flags are still taken from the raw N77 value, even when the stored
				// Pgs access was reset above.
				permanentUnlock = (buttonAccess & 0x08) != 0;
				boldLock = (buttonAccess & 0x80) != 0;
				freeButton = ((rs.getInt("N82") != 0) | (rs.getInt("N83") != 0))
								&& ((rs.getInt("N79") & 0x40) != 0);
				freeName = rs.getString("T221");
				currentDoorLeaf.updateFreiName(freeName);
				currentDoorLeaf.updateFluegelAdr(rs.getInt("N701"));
				currentDoorLeaf.updateTasterSchalterFlag(rs.getInt("k221") == 101);
			}

			// Each button flag is the device capability ANDed with the access right for this door
			// address, so a button shows only when both are true.
			currentDoorLeaf.updateKurzzeitFlag(shortUnlock
							& access.getAccess("SHORTUNLOCK"));
			currentDoorLeaf.updateLangzeitFlag(longUnlock
							& access.getAccess("LONGUNLOCK"));
			currentDoorLeaf.updateDauerFlag(permanentUnlock
							& access.getAccess("PERMANENTUNLOCK"));
			currentDoorLeaf.updateVerriegelnFlag(boldLock
							& access.getAccess("BOLTLOCK"));
			currentDoorLeaf.updateFreiFlag(freeButton
							& access.getAccess("FREESWITCH"));

      currentDoorLeaf.updateLonid(rs.getString("LON"));

			// If new add to List
			if (newDoor) {
				doorLeafsMap.put(integerAddr, currentDoorLeaf);
			}

			setFetchStatusParameter(false);
		}
		FastSQL.releaseResultSet(rs);
	}

  /**
   * Parses a decimal string and falls back to the first character's code instead of failing.
   */
  private int toInt(String s) {
    int ret = 0;
    try {
      ret = Integer.valueOf(s);
    } catch (NumberFormatException e) {
      // On a non-numeric string the first character's code is used instead, so a one-letter value
      // like "A" becomes 65; an empty string throws here.
      ret = s.charAt(0);
    }
    return ret;
  }

  /**
   * Parses a decimal string and returns 0 when the text is not a valid long.
   */
  private Long toLong(String s) {
    long ret = 0;
		try {
      ret = Long.valueOf(s);
    } catch (NumberFormatException e) {
      ret = 0;
    }
    return ret;
  }
}
