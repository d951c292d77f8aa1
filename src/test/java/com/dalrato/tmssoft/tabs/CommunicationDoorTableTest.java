package com.dalrato.tmssoft.tabs;

import static com.dalrato.tmssoft.tabs.CommunicationTabTest.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.panel.dialogs.AddMoreDoors;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.tool.ReadIni;

import gateway.GatewayStandIn;

/** The jobs of the system door table's context menu (Communication tab): device type, sending parameters, UID. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommunicationDoorTableTest {

	private static final String DB = "tms_test_comm_doors_" + ProcessHandle.current().pid(); // concurrent runs apart
	private static GatewayStandIn gateway;

	@BeforeClass
	public static void startProgram() throws Exception {
		CommunicationTabTest.DB = DB;
		TMSFrame frame = TestProgram.start(DB);
		CommunicationTabTest.view = frame.viewCommunication; // selectDoors shows the table's node again through it
		java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof SendBox)
				sendBoxes.incrementAndGet();
		}, java.awt.AWTEvent.WINDOW_EVENT_MASK);
		gateway = new GatewayStandIn(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
		gateway.start();
		SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedComponent(frame.viewCommunication));
		newDoors(2, "7"); // TMS
		newDoors(1, "1"); // SCU (GK 32), licence Standard
	}

	/** New doors (171): count doors of the device item with the given check box name, through the dialog. */
	static void newDoors(int count, String item) throws Exception {
		int rows = systemTable().getRowCount();
		pressLater(button(ViewCommunication.systemPanel, 171));
		java.awt.Window dialog = TestProgram.waitForWindow(AddMoreDoors.class, 10000);
		SwingUtilities.invokeAndWait(() -> {
			all(dialog, JTextField.class).get(0).setText(String.valueOf(count));
			for (JCheckBox cb : all(dialog, JCheckBox.class))
				if (item.equals(cb.getName()))
					cb.doClick();
			button(dialog, 5).doClick();
		});
		TestProgram.waitUntil(() -> systemTable().getRowCount() == rows + count, 30000);
	}

	@AfterClass
	public static void end() throws Exception {
		if (gateway != null)
			gateway.stop();
		TestProgram.dropDatabase(DB);
	}

	/** Device type (4151): two selected TMS doors become TMS Compact/Comfort. */
	@Test
	public void a_deviceType() throws Exception {
		String compact = "TMS Compact/Comfort";
		for (int attempt = 0;; attempt++) { // again if the table's update cleared the selection meanwhile
			selectDoors(1, 5);
			JMenu menu = (JMenu) tableMenu(4151);
			JMenuItem item = menuItem(menu.getMenuComponents(), compact);
			clickLater(item);
			try {
				TestProgram.waitUntil(() -> "03".equals(value("SELECT GROUP_CONCAT(DISTINCT TRIM(GK)) FROM ausweisdatei WHERE Adresse IN (1, 5)")), 5000);
				break;
			} catch (IllegalStateException e) {
				if (attempt == 2)
					throw e;
				SwingUtilities.invokeAndWait(() -> ((javax.swing.DefaultButtonModel) item.getModel()).getGroup().clearSelection());
			}
		}
		Object[] type = new Object[1]; // read on the event thread: the table's update empties it for a moment
		TestProgram.waitUntil(() -> {
			try {
				SwingUtilities.invokeAndWait(() -> type[0] = systemTable().getRowCount() > 0 ? systemTable().getValueAt(0, 2) : null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return compact.equals(type[0]);
		}, 10000);
		assertEquals("20", value("SELECT TRIM(GK) FROM ausweisdatei WHERE Adresse = 9"));
	}

	/**
	 * Send all parameters (1605) to the two doors of the new type and to the SCU door (found by a device
	 * search: uid, door number, firmware, licence); single parameter (6689) and several
	 * parameters (4302), offered after the Ctrl key, as telegram text: the doors hold the values sent;
	 * a text not in byte pairs: message 8757.
	 */
	@Test
	public void b_sendParameters() throws Exception {
		TestProgram.execute(DB, "UPDATE ausweisdatei SET uidCpu = ' 11 22 33 09', subDevice = 1, Firmware = '4.50', DeviceLizenz = Lizenz WHERE Adresse = 9");
		TestProgram.execute(DB, "UPDATE parameter SET StatusPar = 1 WHERE Adresse IN (1, 5, 9)");
		TestProgram.execute(DB, "UPDATE parameter SET N80 = 7 WHERE Adresse = 9");
		SwingUtilities.invokeAndWait(() -> ViewCommunication.systemPanel.getDoorTable().updateData()); // as after the search
		sendFromMenu(1605, 1, 5, 9);
		// the last door's StatusPar is written just after the send box closes
		TestProgram.waitUntil(() -> "0".equals(value("SELECT GROUP_CONCAT(DISTINCT StatusPar) FROM parameter WHERE Adresse IN (1, 5, 9)")), 10000);
		assertEquals("0", value("SELECT GROUP_CONCAT(DISTINCT StatusPar) FROM parameter WHERE Adresse IN (1, 5, 9)"));
		assertEquals(Integer.valueOf(7), gateway.getParameter(9, 80));
		TestProgram.execute(DB, "UPDATE ausweisdatei SET uidCpu = '' WHERE Adresse = 9"); // no uid again for c_uid
		SwingUtilities.invokeAndWait(() -> ViewCommunication.systemPanel.getDoorTable().updateData());
		Thread.sleep(1500); // the stand-in reads the doors' uids once a second

		SwingUtilities.invokeAndWait(() -> systemTable().dispatchEvent(new KeyEvent(systemTable(), KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED)));
		sendFromMenu(6689, " 4D 03 01 10 00 05", 1);
		assertEquals(Integer.valueOf(5), gateway.getParameter(1, 0x0110));
		sendFromMenu(4302, " 01 11 00 07 01 12 00 08", 5);
		assertEquals(Integer.valueOf(7), gateway.getParameter(5, 0x0111));
		assertEquals(Integer.valueOf(8), gateway.getParameter(5, 0x0112));

		selectDoors(1);
		enterLater(tableMenu(6689), "4D0301");
		answer(0); // message 8757
	}

	/**
	 * UID of an SCU door (6022): fetch (6023) asks the device on its line, whose CPU uid is stored;
	 * set (5741) stores the typed uid; clear (6363) first writes 00 00 00 00, then the door's copy to
	 * its addresses (Tools.updateUid2Mehrtüren) stores the null uid as '' (getCpuId), which stays.
	 */
	@Test
	public void c_uid() throws Exception {
		gateway.addBusDevice(32, 0x11, 0x22, 0x33, 0x66);
		sendFromMenu(6023, 9);
		TestProgram.waitUntil(() -> "11 22 33 66".equals(value("SELECT TRIM(uidCpu) FROM ausweisdatei WHERE Adresse = 9")), 10000);

		for (int attempt = 0;; attempt++) {
			selectDoors(9);
			enterLater(tableMenu(5741), "11 22 33 77");
			try {
				TestProgram.waitUntil(() -> "11 22 33 77".equals(value("SELECT TRIM(uidCpu) FROM ausweisdatei WHERE Adresse = 9")), 5000);
				break;
			} catch (IllegalStateException e) {
				if (attempt == 2)
					throw e;
			}
		}
		menuUntil(6363, () -> "".equals(value("SELECT TRIM(uidCpu) FROM ausweisdatei WHERE Adresse = 9")), 9);
	}

	/** UID set (5741) of a uid another door holds (a second SCU door, 13): message 961; the door neither keeps nor stores it. */
	@Test
	public void d_uidTaken() throws Exception {
		newDoors(1, "1");
		TestProgram.execute(DB, "UPDATE ausweisdatei SET uidCpu = ' AA BB CC 01', DeviceLizenz = Lizenz WHERE Adresse = 13");
		for (int attempt = 0;; attempt++) { // again if the table's update cleared the selection meanwhile
			selectDoors(9);
			enterLater(tableMenu(5741), "AA BB CC 01");
			try {
				assertEquals(String.format(ReadIni.getText(961), "AA BB CC 01"), showing(JOptionPane.class).getMessage());
				break;
			} catch (IllegalStateException e) {
				if (attempt == 2)
					throw e;
			}
		}
		answer(0);
		String[] uid = new String[1];
		SwingUtilities.invokeAndWait(() -> uid[0] = AllDevices.getInstance().getDoor(9).getCpuId()); // once the job has ended
		assertEquals("", uid[0]);
		assertEquals("", value("SELECT TRIM(uidCpu) FROM ausweisdatei WHERE Adresse = 9"));
	}

	/** UID get (6023) on doors 9 (no uid: the device c_uid put on its line answers) and 13 (its own uid): both filled. */
	@Test
	public void e_uidFetchTwoDoors() throws Exception {
		Thread.sleep(1500); // the stand-in reads the doors' uids once a second
		sendFromMenu(6023, 9, 13);
		String[] uid = new String[2];
		SwingUtilities.invokeAndWait(() -> { // once the job has ended
			uid[0] = AllDevices.getInstance().getDoor(9).getCpuId().trim();
			uid[1] = AllDevices.getInstance().getDoor(13).getCpuId().trim();
		});
		assertArrayEquals(new String[] { "11 22 33 66", "AA BB CC 01" }, uid);
		assertEquals("11 22 33 66", value("SELECT TRIM(uidCpu) FROM ausweisdatei WHERE Adresse = 9"));
	}

	/** New door (171) of a type with a template door (Standard): it gets the template's time zones. */
	@Test
	public void f_newDoorFromTemplate() throws Exception {
		newDoors(1, "7");
		String template = value("SELECT MAX(Adresse) FROM ausweisdatei");
		TestProgram.execute(DB, "UPDATE parameter SET Standard = 'T' WHERE Adresse = ?", template);
		TestProgram.execute(DB, "UPDATE zeitzonen SET StartZ1 = '07:00' WHERE Adresse = ? AND Tag = 1", template);
		newDoors(1, "7");
		String door = value("SELECT MAX(Adresse) FROM ausweisdatei");
		assertEquals("07:00", value("SELECT StartZ1 FROM zeitzonen WHERE Adresse = " + door + " AND Tag = 1"));
		assertEquals(7, count("SELECT COUNT(*) FROM zeitzonen WHERE Adresse = " + door));
	}

	/** Device type (4151) of a TE60 door, the question answered with cancel (1016): the door stays a TE60. */
	@Test
	public void g_te60TypeCancelled() throws Exception {
		newDoors(1, "16"); // TE60 (GK 7)
		int te60 = Integer.parseInt(value("SELECT MAX(Adresse) FROM ausweisdatei"));
		for (int attempt = 0;; attempt++) { // again if the table's update cleared the selection meanwhile
			selectDoors(te60);
			JMenuItem item = menuItem(((JMenu) tableMenu(4151)).getMenuComponents(), "TMS");
			SwingUtilities.invokeAndWait(() -> ((javax.swing.DefaultButtonModel) item.getModel()).getGroup().clearSelection());
			clickLater(item);
			try {
				answer(1);
				break;
			} catch (IllegalStateException e) {
				if (attempt == 2)
					throw e;
			}
		}
		SwingUtilities.invokeAndWait(() -> { }); // the menu's handler has ended
		assertEquals("07", value("SELECT TRIM(GK) FROM ausweisdatei WHERE Adresse = " + te60));
	}
}
