package com.dalrato.tmssoft.tabs;

import static com.dalrato.tmssoft.tabs.CommunicationTabTest.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.ReadIni;

import gateway.GatewayStandIn;

/**
 * Firmware jobs of the system door table's menu (6007) of the Communication tab, from the
 * program's start, with two SCU doors the gateway stand-in answers: read version (9345), download
 * (6008) of a firmware file the user chooses, activate (6009).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommunicationFirmwareTest {

	private static final String DB = "tms_test_comm_firmware";
	private static TMSFrame frame;
	private static GatewayStandIn gateway;
	static final List<String> errors = new java.util.concurrent.CopyOnWriteArrayList<>();

	@BeforeClass
	public static void startProgram() throws Exception {
		CommunicationTabTest.DB = DB; // its helpers (value, count, popups, systemTable) read this database
		frame = TestProgram.start(DB);
		TestProgram.newDoor(32, "13");
		TestProgram.newDoor(32, "13");
		// CPU uid, door number and licence of the devices, as a device search stores them
		TestProgram.execute(DB, "UPDATE ausweisdatei SET uidCpu = CONCAT(' 11 22 33 0', Adresse), subDevice = 1, DeviceLizenz = Lizenz WHERE Adresse > 0");
		new ErrorMessage().addErrorListener(evt -> {
			if (evt.getShowDialog())
				errors.add(evt.getErrorMessage());
		});
		gateway = new GatewayStandIn(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
		gateway.start();
		ViewCommunication view = frame.viewCommunication;
		SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedComponent(view));
		TestProgram.waitUntil(() -> ViewCommunication.systemPanel != null && systemTable().getRowCount() == 2, 20000);
	}

	@AfterClass
	public static void end() throws Exception {
		if (gateway != null)
			gateway.stop();
		TestProgram.dropDatabase(DB);
	}

	/**
	 * Selects the rows of the given door addresses (column 0), right-clicks the table and clicks
	 * item n of its menu, all in one event (the table's update may reload its rows in between).
	 */
	static void menu(int n, int... addresses) throws Exception {
		int[] selected = { -1 };
		SwingUtilities.invokeLater(() -> {
			JTable t = systemTable();
			t.clearSelection();
			for (int r = 0; r < t.getRowCount(); r++)
				for (int a : addresses)
					if (String.valueOf(a).equals(String.valueOf(t.getValueAt(r, 0)).trim()))
						t.addRowSelectionInterval(r, r);
			java.awt.Rectangle rect = t.getCellRect(t.getSelectedRow(), 0, true);
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, rect.x + 5, rect.y + 5, 1, true,
					MouseEvent.BUTTON3));
			JMenuItem item = null;
			for (JPopupMenu m : popups())
				if (item == null)
					item = find(m.getComponents(), ReadIni.getText(n));
			MenuSelectionManager.defaultManager().clearSelectedPath();
			for (JPopupMenu m : popups())
				m.setVisible(false);
			selected[0] = item != null && item.isEnabled() ? t.getSelectedRowCount() : 0;
			if (item != null)
				item.doClick(0);
		});
		TestProgram.waitUntil(() -> selected[0] >= 0, 5000);
		assertEquals("doors selected, menu item " + n + " enabled", addresses.length, selected[0]);
	}

	static JMenuItem find(java.awt.Component[] components, String text) {
		for (java.awt.Component c : components) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
			if (c instanceof JMenu) {
				JMenuItem found = find(((JMenu) c).getMenuComponents(), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Waits for a showing message dialog (JOptionPane) and returns its message after pressing its first button. */
	static String answer() throws Exception {
		JOptionPane[] pane = new JOptionPane[1];
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && (pane[0] = TestProgram.find(w, JOptionPane.class)) != null)
					return true;
			return false;
		}, 20000);
		String message = String.valueOf(pane[0].getMessage());
		SwingUtilities.invokeAndWait(() -> CommunicationTabTest.all(pane[0], JButton.class).get(0).doClick());
		return message;
	}

	/** Read version (9345) of one of the doors: the configuration telegram is answered and the firmware stored. */
	@Test
	public void a_readVersion() throws Exception {
		TestProgram.execute(DB, "UPDATE ausweisdatei SET Firmware = '0.00' WHERE Adresse = 5");
		errors.clear();
		menu(9345, 5);
		TestProgram.waitUntil(() -> "4.5".equals(value("SELECT TRIM(Firmware) FROM ausweisdatei WHERE Adresse = 5")), 20000);
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** A firmware file as the parameter dialog reads it: header with version 2.1, then data. */
	static File firmwareFile(File dir) throws Exception {
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream out = new java.io.DataOutputStream(b);
		out.writeBytes("TFU");
		out.writeByte(0); // controller
		out.writeByte(3);
		out.writeBytes("2.1"); // version
		out.writeByte(3);
		out.writeBytes("SCU"); // name
		out.writeShort(0); // description
		out.writeInt(4711); // factory standard number
		out.writeInt((int) (System.currentTimeMillis() / 1000)); // date
		out.writeShort(1); // data format
		out.writeByte(4); // checksum length
		out.writeShort(0);
		out.writeInt(0); // extension block
		out.writeInt(1); // data blocks
		out.writeInt(0x08000000); // start address
		out.writeInt(40); // bytes
		for (int i = 0; i < 40; i++)
			out.writeByte(i);
		out.write(new byte[8]); // checksum, signatures
		File f = new File(dir, "scu-2.1.tfu");
		Files.write(f.toPath(), b.toByteArray());
		return f;
	}

	/**
	 * Download (6008) to both doors: for each door the file chooser (FirmwarePath) and the firmware
	 * parameter dialog (6011); the start command and the blocks (0x7A) are answered; both doors end
	 * loaded (status 5) with all bytes sent.
	 */
	@Test
	public void c_download() throws Exception {
		File dir = Files.createTempDirectory("firmware").toFile();
		ReadIni.setEntryIni("FirmwarePath", dir.getPath() + File.separator);
		ReadIni.setEntryIni("BackupPath", dir.getPath() + File.separator);
		File tfu = firmwareFile(dir);
		errors.clear();
		menu(6008, 1, 5);
		for (int door = 0; door < 2; door++) {
			JFileChooser chooser = chooser();
			assertEquals(dir.getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
			SwingUtilities.invokeAndWait(() -> {
				chooser.setSelectedFile(tfu);
				chooser.approveSelection();
			});
			Window parameters = dialog(ReadIni.getText(6011));
			SwingUtilities.invokeAndWait(() -> CommunicationTabTest.button(parameters, 5).doClick());
		}
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse IN (1, 5) AND FirmwareUpdateStatus = 5") == 2, 30000);
		assertEquals("2", value("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse IN (1, 5) AND FirmwareUpdateIndex >= " + tfu.length()));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** Activate (6009) on both loaded doors: message 9263 each; read version (9345) then gives the file's version 2.1. */
	@Test
	public void d_flash() throws Exception {
		errors.clear();
		menu(6009, 1, 5);
		assertEquals(ReadIni.getText(9263), answer());
		assertEquals(ReadIni.getText(9263), answer());
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse IN (1, 5) AND FirmwareUpdateStatus = 6") == 2, 10000);
		menu(9345, 1);
		TestProgram.waitUntil(() -> "2.1".equals(value("SELECT TRIM(Firmware) FROM ausweisdatei WHERE Adresse = 1")), 20000);
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** Activate again without a new download: the device refuses (NAK), error 9279, the door ends in error state (7). */
	@Test
	public void e_flashWithoutDownload() throws Exception {
		errors.clear();
		menu(6009, 5);
		TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(9279)), 20000);
		assertEquals(ReadIni.getText(9279), answer());
		assertEquals("7", value("SELECT FirmwareUpdateStatus FROM ausweisdatei WHERE Adresse = 5"));
	}

	/** Progress of door 1 while the table is sorted by address downwards (door 5 first): it shows in door 1's row only. */
	@Test
	public void f_progressWhileSorted() throws Exception {
		JTable t = systemTable();
		java.awt.Rectangle head = t.getTableHeader().getHeaderRect(t.convertColumnIndexToView(0));
		Runnable click = () -> t.getTableHeader().dispatchEvent(new MouseEvent(t.getTableHeader(), MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, head.x + 5, head.y + 5, 1, false, MouseEvent.BUTTON1));
		SwingUtilities.invokeAndWait(click); // upwards
		SwingUtilities.invokeAndWait(click); // downwards
		try {
			TestProgram.execute(DB, "UPDATE ausweisdatei SET firmwareUpdateIndex = 4711, firmwareUpdateStarted = 1 WHERE Adresse = 1");
			TestProgram.waitUntil(() -> "0".equals(value("SELECT firmwareUpdateStarted FROM ausweisdatei WHERE Adresse = 1")), 20000);
			String[] shown = new String[2];
			SwingUtilities.invokeAndWait(() -> {
				for (int r = 0; r < t.getRowCount(); r++)
					shown[String.valueOf(t.getValueAt(r, 0)).trim().equals("1") ? 0 : 1] = String.valueOf(t.getModel().getValueAt(r, 13));
			});
			assertEquals("4711", shown[0]);
			assertNotEquals("4711", shown[1]);
		} finally {
			SwingUtilities.invokeAndWait(click); // unsorted
		}
	}

	static JFileChooser chooser() throws Exception {
		JFileChooser[] found = new JFileChooser[1];
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && (found[0] = TestProgram.find(w, JFileChooser.class)) != null)
					return true;
			return false;
		}, 20000);
		return found[0];
	}

	static Window dialog(String title) throws Exception {
		Window[] found = new Window[1];
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (found[0] = w) != null;
			return false;
		}, 20000);
		return found[0];
	}
}
