package com.dalrato.tmssoft.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.inputfield.InputAlertNotify;
import com.dalrato.tmssoft.inputfield.InputHistoryPolling;
import com.dalrato.tmssoft.panel.dialogs.AddDoor;
import com.dalrato.tmssoft.panel.dialogs.AddDoorDescription;
import com.dalrato.tmssoft.panel.dialogs.AlertDialog;
import com.dalrato.tmssoft.panel.dialogs.SetTabletDialog;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.visual.IOTabbedPane;
import com.dalrato.tmssoft.visual.ScuTabbedPane;
import com.dalrato.tmssoft.visual.SvpTabbedPane;
import com.dalrato.tmssoft.visual.TmsTabbedPane;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.thread.ThreadNewDoor;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorIoPropertiesTab;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.DoorStatusTab;
import com.dalrato.tmssoft.visual.EdTabbedPane;
import com.dalrato.tmssoft.visual.dcw.DcwFst;

import gateway.GatewayStandIn;

/**
 * The jobs of the visualisation tab (ViewDoorStatus) from the program's start: a database made by
 * CreateTmsDb, doors of four device types made as the communication tab makes them, the gateway
 * stand-in answering, and the tab's own popup menus, buttons and dialogs.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ViewDoorStatusTest {

	private static final String DB = "tms_test_visual_" + ProcessHandle.current().pid(); // concurrent runs apart
	/** device types: TMS, SVP, I/O, SCU-UP (ETMS) */
	private static final int[] TYPES = { 2, 5, 6, 32 };

	private static TMSFrame frame;
	static ViewDoorStatus view;
	private static GatewayStandIn gateway;
	private static final int[] addresses = new int[TYPES.length];

	@BeforeClass
	public static void startProgram() throws Exception {
		frame = TestProgram.start(DB);
		view = frame.doorViewStatus;
		gateway = new GatewayStandIn(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
		gateway.start();
		ArrayList<DoorDeviceAddress> doors = new ArrayList<>();
		for (int gk : TYPES) {
			DoorDeviceAddress door = new DoorDeviceAddress();
			door.setGK(gk);
			door.setDoorNumber(1);
			if (gk == 32) { // "SCU-UP Standard" of the new-doors dialog, with the CPU uid a search finds
				door.setLizenz(com.dalrato.tmssoft.tool.Lizenz.getStandardLizenz());
				door.setCpuId(new int[] { 0x11, 0x22, 0x33, 0x44 });
			}
			doors.add(door);
		}
		// as the communication tab's "new doors" makes them
		ThreadNewDoor t = new ThreadNewDoor(null, 1, doors);
		t.run();
		for (int i = 0; i < TYPES.length; i++) {
			addresses[i] = doors.get(i).getAddressInt();
		}
		// the SCU's own licence as its identity read stores it (the send box compares it after each send)
		TestProgram.execute(DB, "UPDATE ausweisdatei SET DeviceLizenz = Lizenz WHERE Adresse = ?", addresses[3]);
		// the stand-in serves them once it marks them active
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM parameter WHERE RS232 = 'active'") >= TYPES.length, 10000);
	}

	@AfterClass
	public static void stop() throws Exception {
		if (gateway != null)
			gateway.stop();
		TestProgram.dropDatabase(DB);
	}

	/** On X11 a right click brings the popup trigger with the press (the release has none); the tree's menu opens. */
	@Test
	public void a0_rightClickOpensMenu() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) view.visualTree.getModel().getRoot()).getFirstChild();
		select(area);
		SwingUtilities.invokeAndWait(() -> {
			Rectangle r = view.visualTree.getPathBounds(new TreePath(area.getPath()));
			view.visualTree.dispatchEvent(new MouseEvent(view.visualTree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					MouseEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
			view.visualTree.dispatchEvent(new MouseEvent(view.visualTree, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
					r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON3));
		});
		JPopupMenu menu = (JPopupMenu) field("jPopupMenu1");
		TestProgram.waitUntil(menu::isShowing, 5000);
		assertNotNull(item(menu, t(537)));
		SwingUtilities.invokeAndWait(() -> menu.setVisible(false));
	}

	/** "add doors" on an area opens the list of doors not yet in the tree; adding puts them under the area. */
	@Test
	public void a_addDoors() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) view.visualTree.getModel().getRoot()).getFirstChild();
		clickPopup(area, 537);
		AddDoor dialog = (AddDoor) TestProgram.waitForWindow(AddDoor.class, 10000);
		SwingUtilities.invokeAndWait(() -> {
			JList<?> list = TestProgram.find(dialog, JList.class);
			assertEquals(TYPES.length, list.getModel().getSize());
			list.setSelectionInterval(0, TYPES.length - 1);
			button(dialog, t(808)).doClick();
		});
		TestProgram.waitUntil(() -> !dialog.isShowing(), 5000);
		for (int address : addresses)
			assertNotNull("door " + address + " in the tree", doorNode(address));
		// the tree's update thread stores the new places
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM visual WHERE User = '" + TestProgram.USER + "' AND Adresse > 0") == TYPES.length, 15000);
	}

	/** Each door's pane is its device type's; the gateway's status reaches the leaf, an alarm turns its LED yellow. */
	@Test
	public void b_liveStatusAndPanes() throws Exception {
		Class<?>[] panes = { TmsTabbedPane.class, SvpTabbedPane.class, IOTabbedPane.class, ScuTabbedPane.class };
		for (int i = 0; i < TYPES.length; i++) {
			DefaultMutableTreeNode node = doorNode(addresses[i]);
			DoorLeaf leaf = (DoorLeaf) node.getUserObject();
			int type = TYPES[i];
			// the tree's update thread has read the new door's device type
			TestProgram.waitUntil(() -> leaf.getDeviceTyp() == type, 10000);
			select(node);
			JPanel status = (JPanel) field("statusPanel");
			Class<?> pane = panes[i];
			TestProgram.waitUntil(() -> status.getComponentCount() > 0 && pane.isInstance(status.getComponent(0)), 5000);
			TestProgram.waitUntil(() -> leaf.isStatusAvailable() && leaf.getType() == 9, 10000);
			assertEquals(Defines.BLUE_LED, leaf.getNodeIcon());
		}
		// TMS: status byte 2 bit 0x10 is an alarm the new door reports (notify mask 0xFFFF)
		TestProgram.execute(DB, "UPDATE status SET Telegramm = ? WHERE AddressInt = ?", tms(addresses[0], 0x00, 0x10, 0x00), addresses[0]);
		DoorLeaf tms = (DoorLeaf) doorNode(addresses[0]).getUserObject();
		TestProgram.waitUntil(() -> tms.getType() == 1, 10000);
		assertEquals(Defines.YELLOW_LED, tms.getNodeIcon());
		// the area above takes the lowest type of its doors
		assertEquals(1, ((VisualNodeInterface) ((DefaultMutableTreeNode) doorNode(addresses[0]).getParent()).getUserObject()).getType());
		TestProgram.execute(DB, "UPDATE status SET Telegramm = ? WHERE AddressInt = ?", tms(addresses[0], 0, 0, 0), addresses[0]);
		TestProgram.waitUntil(() -> tms.getType() == 9, 10000);
	}

	/** The I/O door's pane: its settings tab names input 1; saved, the status tab shows the name. */
	@Test
	public void b2_ioDoorSettings() throws Exception {
		DoorLeaf leaf = (DoorLeaf) doorNode(addresses[2]).getUserObject();
		// the tree's update thread has read the new door's device type (the pane is chosen by it)
		TestProgram.waitUntil(() -> leaf.getDeviceTyp() == 6, 10000);
		select(doorNode(addresses[2]));
		JPanel status = (JPanel) field("statusPanel");
		TestProgram.waitUntil(() -> status.getComponentCount() > 0 && status.getComponent(0) instanceof IOTabbedPane, 10000);
		IOTabbedPane pane = (IOTabbedPane) status.getComponent(0);
		Field input1 = DoorIoPropertiesTab.class.getDeclaredField("inputName1");
		input1.setAccessible(true);
		SwingUtilities.invokeAndWait(() -> pane.setSelectedIndex(1));
		TestProgram.waitUntil(pane.getComponentAt(1)::isShowing, 5000);
		// the tree's update thread loads the selected door into the pane (and clears its update
		// flag after); an edit made before that load ends is overwritten by the stored values
		// (input 1 of a new I/O door: text 4024)
		javax.swing.JTextField name = (javax.swing.JTextField) input1.get(pane.getComponentAt(1));
		TestProgram.waitUntil(() -> !leaf.getUpdataFlag() && ReadIni.getText(4024).equals(name.getText()), 10000);
		SwingUtilities.invokeAndWait(() -> {
			name.setText("Tor Nord");
			button((Container) pane.getComponentAt(1), t(23)).doClick();
		});
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM doorpanel_param WHERE Address = " + addresses[2] + " AND E1_Text = 'Tor Nord'") == 1, 5000);
		SwingUtilities.invokeAndWait(() -> pane.setSelectedIndex(0));
		TestProgram.waitUntil(() -> label((Container) pane.getComponentAt(0), "Tor Nord"), 10000);
	}

	/** The long release button of one door's status pane (TMS) sends the command; the door's status shows it. */
	@Test
	public void c_commandOneDoor() throws Exception {
		// the door's parameters enable the releases (as the parameter tab saves them)
		TestProgram.execute(DB, "UPDATE parameter SET N217 = 'T', N218 = 'T', N219 = 'T', N220 = 'T' WHERE Adresse = ?", addresses[0]);
		ViewDoorStatus.setFetchStatusParameter(true);
		DoorLeaf leaf = (DoorLeaf) doorNode(addresses[0]).getUserObject();
		TestProgram.waitUntil(leaf::getLangzeitFlag, 5000);
		select(doorNode(addresses[0]));
		// the door panel has taken the door's commands
		TestProgram.waitUntil(() -> leaf.getDoorPanel().getOnCommand(2).equals(leaf.getDoorPanel().getCommand(2)), 5000);
		int before = statusByte(addresses[0], 5);
		clickDoorButton("jButtonLangzeit", leaf);
		TestProgram.waitUntil(() -> statusByte(addresses[0], 5) != before, 30000);
		assertEquals(0x04, (statusByte(addresses[0], 5) ^ before));
	}

	/** With an area selected the five buttons go to every door shown, through the send box. */
	@Test
	public void d_commandSeveralDoors() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(addresses[0]).getParent();
		select(area);
		int before = statusByte(addresses[0], 5);
		SwingUtilities.invokeLater(() -> ((AbstractButton) field("jButtonKurzzeit")).doClick());
		// the send box closes by itself once every door has answered
		TestProgram.waitUntil(() -> statusByte(addresses[0], 5) != before, 10000);
		assertEquals(0x02, (statusByte(addresses[0], 5) ^ before));
		TestProgram.waitUntil(() -> field("visualSend") == null, 10000);
	}

	/** The go-to fields of the area menu find a door by name, by address and by LON id. */
	@Test
	public void e_findDoor() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(addresses[0]).getParent();
		TestProgram.execute(DB, "UPDATE parameter SET LON = ' 00 01 02 03 04 05' WHERE Adresse = ?", addresses[2]);
		ViewDoorStatus.setFetchStatusParameter(true);
		TestProgram.waitUntil(() -> ((DoorLeaf) doorNode(addresses[2]).getUserObject()).getLonid().contains("03 04"), 5000);
		String[] fields = { "jTF_NodeName", "jTF_NodeAddress", "jTF_NodeLonID" };
		String[] texts = { ((DoorLeaf) doorNode(addresses[1]).getUserObject()).getName(), String.valueOf(addresses[0]), "03 04" };
		int[] found = { addresses[1], addresses[0], addresses[2] };
		for (int i = 0; i < fields.length; i++) {
			popup(area);
			javax.swing.JTextField field = (javax.swing.JTextField) field(fields[i]);
			String text = texts[i];
			SwingUtilities.invokeAndWait(() -> {
				((JPopupMenu) field("jPopupMenu1")).setVisible(false);
				field.setText(text);
				field.postActionEvent();
			});
			DefaultMutableTreeNode selected = (DefaultMutableTreeNode) view.visualTree.getLastSelectedPathComponent();
			assertTrue(fields[i] + " found " + selected, selected.getUserObject() instanceof DoorLeaf);
			assertEquals(fields[i], found[i], ((DoorLeaf) selected.getUserObject()).getAddress());
		}
	}

	/** Add and rename an area, copy a door into it, delete the door there, delete the area. */
	@Test
	public void f_organiseTree() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(addresses[0]).getParent();
		// add area: the new area opens for its name
		clickPopup(area, 546);
		TestProgram.waitUntil(view.visualTree::isEditing, 5000);
		typeTreeName("Lager");
		DefaultMutableTreeNode lager = child(area, "Lager");
		assertNotNull(lager);
		// rename
		clickPopup(lager, 811);
		TestProgram.waitUntil(view.visualTree::isEditing, 5000);
		typeTreeName("Halle 2");
		assertEquals("Halle 2", lager.toString());
		// copy the SVP door, paste it into the new area
		clickPopup(doorNode(addresses[1]), 807);
		TestProgram.waitUntil(() -> ((JMenuItem) field("jMenuItem_Insert")).isEnabled(), 5000);
		clickPopup(lager, 808);
		TestProgram.waitUntil(() -> lager.getChildCount() == 1, 5000);
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM visual WHERE Adresse = " + addresses[1]) == 2, 5000);
		// delete the copy (asks first)
		clickPopup((DefaultMutableTreeNode) lager.getFirstChild(), 809);
		answer(ReadIni.getText(6));
		TestProgram.waitUntil(() -> lager.getChildCount() == 0, 5000);
		assertNotNull("the door stays in its first area", doorNode(addresses[1]));
		// delete the empty area
		select(lager);
		clickPopup(lager, 865);
		TestProgram.waitUntil(() -> child(area, "Halle 2") == null, 5000);
	}

	/** A door's description is written through its dialog. */
	@Test
	public void g_description() throws Exception {
		clickPopup(doorNode(addresses[0]), 4338);
		Window dialog = TestProgram.waitForWindow(AddDoorDescription.class, 5000);
		SwingUtilities.invokeAndWait(() -> {
			TestProgram.find(dialog, javax.swing.JTextArea.class).setText("Haupteingang Nord");
			button(dialog, t(4339)).doClick();
		});
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM description WHERE Address = " + addresses[0] + " AND text = 'Haupteingang Nord'") == 1, 5000);
		// the dialog stays open after adding; the user closes it
		SwingUtilities.invokeAndWait(() -> button(dialog, t(31)).doClick());
	}

	/** The alarm mask dialog of an area sets the notify mask of its doors. */
	@Test
	public void h_alarmMask() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(addresses[0]).getParent();
		clickPopup(area, 1122);
		Window dialog = TestProgram.waitForWindow(InputAlertNotify.class, 5000);
		InputAlertNotify mask = (InputAlertNotify) dialog;
		javax.swing.JTree profiles = TestProgram.find(dialog, javax.swing.JTree.class);
		SwingUtilities.invokeAndWait(() -> {
			// the main alarm of the first device type (TMS): its device node on, the alarm on
			DefaultMutableTreeNode alarm = null;
			Enumeration<?> e = ((DefaultMutableTreeNode) profiles.getModel().getRoot()).preorderEnumeration();
			while (alarm == null && e.hasMoreElements()) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
				if (n.getUserObject() instanceof javax.swing.JCheckBox && ReadIni.getText(513).equals(((javax.swing.JCheckBox) n.getUserObject()).getText()))
					alarm = n;
			}
			for (DefaultMutableTreeNode n : new DefaultMutableTreeNode[] { (DefaultMutableTreeNode) alarm.getParent(), alarm }) {
				profiles.setSelectionPath(new TreePath(n.getPath()));
				((javax.swing.JCheckBox) n.getUserObject()).doClick();
			}
			button(dialog, t(1123)).doClick();
		});
		DoorLeaf tms = (DoorLeaf) doorNode(addresses[0]).getUserObject();
		assertTrue(mask.getActivFlag(2));
		assertEquals(0x4000, mask.getMask(2));
		TestProgram.waitUntil(() -> count("SELECT Notify FROM visual WHERE Adresse = " + addresses[0]) == 0x4000, 5000);
		TestProgram.waitUntil(() -> tms.getNotify() == 0x4000, 5000);
	}

	/** "send parameters" on an area sends every door's stored parameters through the send box. */
	@Test
	public void i_sendParameters() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(addresses[0]).getParent();
		java.util.List<Window> opened = sendBoxesOpened();
		clickPopup(area, 1173);
		TestProgram.waitUntil(() -> !opened.isEmpty(), 10000);
		// the box closes by itself once every door has acknowledged
		TestProgram.waitUntil(() -> !opened.get(0).isShowing(), 30000);
		assertEquals(0, count("SELECT COUNT(*) FROM send"));
	}

	/** History polling once fetches the door's records (the commands above left some) into the history. */
	@Test
	public void j_historyPollingOnce() throws Exception {
		// the door's identity (as the communication tab reads it): firmware with history polling
		TestProgram.execute(DB, "UPDATE ausweisdatei SET Firmware = '4.30' WHERE Adresse = ?", addresses[0]);
		ViewDoorStatus.setFetchStatusParameter(true);
		DoorLeaf leaf = (DoorLeaf) doorNode(addresses[0]).getUserObject();
		TestProgram.waitUntil(leaf::isPollingHistory, 5000);
		int before = count("SELECT COUNT(*) FROM historie WHERE Adresse = " + addresses[0]);
		clickPopup(doorNode(addresses[0]), 1133);
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM historie WHERE Adresse = " + addresses[0]) > before, 15000);
	}

	/** Cyclic history polling is registered with its interval, abort stops it. */
	@Test
	public void k_historyPollingCyclicAndAbort() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(addresses[0]).getParent();
		clickPopup(area, 1132);
		Window dialog = TestProgram.waitForWindow(InputHistoryPolling.class, 5000);
		SwingUtilities.invokeAndWait(() -> button(dialog, t(1123)).doClick());
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM historypolling WHERE Address = " + addresses[0] + " AND IntervalTime > 0") == 1, 5000);
		clickPopup(area, 1137);
		TestProgram.waitUntil(() -> count("SELECT State FROM historypolling WHERE Address = " + addresses[0]) == 2, 5000);
	}

	/** The configuration request of an SCU door goes through the send box. */
	@Test
	public void l_configurationRequest() throws Exception {
		java.util.List<Window> opened = sendBoxesOpened();
		clickPopup(doorNode(addresses[3]), 5915);
		TestProgram.waitUntil(() -> !opened.isEmpty(), 10000);
		// the box closes by itself once the door has acknowledged
		TestProgram.waitUntil(() -> !opened.get(0).isShowing(), 15000);
		assertEquals(0, count("SELECT COUNT(*) FROM e_send"));
	}

	/** Cyclic DCW polling of a door is started with its interval and aborted through the DCW menu. */
	@Test
	public void k2_dcwPolling() throws Exception {
		DefaultMutableTreeNode door = doorNode(addresses[0]);
		DoorLeaf leaf = (DoorLeaf) door.getUserObject();
		clickInMenu(door, 4418, 1132);
		Window dialog = TestProgram.waitForWindow(InputHistoryPolling.class, 5000);
		SwingUtilities.invokeAndWait(() -> button(dialog, t(1123)).doClick());
		TestProgram.waitUntil(leaf::isDcwPollingFlag, 5000);
		clickInMenu(door, 4418, 1137);
		TestProgram.waitUntil(() -> !leaf.isDcwPollingFlag(), 5000);
	}

	/**
	 * "update DCW" lists the modules on the door's DCW bus under the door; a module's pane
	 * and "update DCW module" show its status; "next DCW address" goes to an SVP module; a module
	 * gets its DCW title; a module gone from the bus stays (faulty) until "delete and update DCW".
	 */
	@Test
	public void k3_dcwModules() throws Exception {
		DefaultMutableTreeNode door = doorNode(addresses[0]);
		gateway.setDcwModule(addresses[0], 72, new int[8]); // SVP module 1
		gateway.setDcwModule(addresses[0], 68, new int[8]); // I/O module 1
		clickPopup(door, 4419);
		TestProgram.waitUntil(() -> dcwNode(door, 72) != null && dcwNode(door, 68) != null, 10000);
		DefaultMutableTreeNode svp = dcwNode(door, 72);
		DcwLeaf svpLeaf = (DcwLeaf) svp.getUserObject();
		assertEquals(2, svpLeaf.getStatus());
		// its pane's update button asks the module for its status: an SVP-S2x
		select(svp);
		TestProgram.waitUntil(() -> button((JPanel) field("statusPanel"), t(4484)) != null, 5000);
		SwingUtilities.invokeAndWait(() -> button((JPanel) field("statusPanel"), t(4484)).doClick());
		TestProgram.waitUntil(() -> svpLeaf.getName().startsWith("SVP-S2x") && svpLeaf.getDoorLeaf().isDcwPollingReady(), 10000);
		gateway.setDcwModule(addresses[0], 72, new int[] { 4, 4, 4, 0, 0, 0, 0, 0 });
		clickPopup(svp, 4421);
		TestProgram.waitUntil(() -> svpLeaf.getName().startsWith("M-SVP"), 10000);
		java.util.List<Window> opened = sendBoxesOpened();
		clickPopup(svp, 6694);
		TestProgram.waitUntil(() -> !opened.isEmpty(), 10000);
		// the box closes by itself once the module has acknowledged
		TestProgram.waitUntil(() -> !opened.get(0).isShowing(), 15000);
		clickPopup(svp, 4553);
		Window dialog = TestProgram.waitForWindow(AddDoorDescription.class, 5000);
		SwingUtilities.invokeAndWait(() -> {
			TestProgram.find(dialog, javax.swing.JTextArea.class).setText("Schleuse Ost");
			button(dialog, t(4339)).doClick();
		});
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM description WHERE Address = " + addresses[0] + " AND DcwAddress = 72 AND dcwName = 'Schleuse Ost'") == 1, 5000);
		SwingUtilities.invokeAndWait(() -> button(dialog, t(31)).doClick());
		ViewDoorStatus.setFetchStatusParameter(true);
		TestProgram.waitUntil(() -> "Schleuse Ost".equals(svp.toString()), 5000);
		// the I/O module leaves the bus: faulty after an update, gone after delete and update
		gateway.setDcwModule(addresses[0], 68, null);
		DcwLeaf io = (DcwLeaf) dcwNode(door, 68).getUserObject();
		clickPopup(door, 4419);
		TestProgram.waitUntil(() -> io.getStatus() == 1, 10000);
		clickPopup(door, 4420);
		TestProgram.waitUntil(() -> dcwNode(door, 68) == null && dcwNode(door, 72) != null, 15000);
	}

	/**
	 * An ES module's firmware version: bytes 1, 2 and the build 4*256+0 read 1.2.1024; the build
	 * must not carry into the minor number.
	 */
	@Test
	public void k4_dcwFirmwareVersion() throws Exception {
		DcwFst fst = new DcwFst();
		SwingUtilities.invokeAndWait(() -> fst.updateStatusParticipant(" 01 02 04 00 00 00 00 00 00"));
		ArrayList<String> texts = new ArrayList<>();
		for (JLabel label : TabHelp.findAll(fst.getPanel(), JLabel.class))
			texts.add(label.getText());
		assertTrue(texts.toString(), texts.contains("1.2.1024"));
	}

	/** An alarm the gateway writes shows in the alarm window; acknowledge marks it, minimise hides the window. */
	@Test
	public void m_alarmWindow() throws Exception {
		TestProgram.execute(DB, "INSERT INTO historie (Adresse, Zeit, Alarmart, AlertSource) VALUES (?, DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'), ' FF FF', '259')", addresses[0]);
		AlertDialog alerts = (AlertDialog) TestProgram.waitForWindow(AlertDialog.class, 15000);
		// refresh: the window reloads its alarms and shows again
		SwingUtilities.invokeAndWait(() -> button(alerts, t(1942)).doClick());
		TestProgram.waitUntil(() -> alerts.isShowing() && TestProgram.find(alerts, javax.swing.JTable.class).getRowCount() == 1, 10000);
		SwingUtilities.invokeAndWait(() -> button(alerts, t(1940)).doClick());
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM historie WHERE Quser IS NULL") == 0, 5000);
		SwingUtilities.invokeAndWait(() -> button(alerts, t(1944)).doClick());
		TestProgram.waitUntil(() -> !alerts.isShowing() || alerts.getState() == java.awt.Frame.ICONIFIED, 5000);
	}

	/** A tablet in the tree is edited (renamed) and deleted through its menu. */
	@Test
	public void p_tablets() throws Exception {
		TestProgram.execute(DB, "INSERT INTO tablets (Address, Name, Password, Port) VALUES (100, 'Tablet 1', '', 8080)");
		TestProgram.execute(DB, "UPDATE visual SET Path = CONCAT(Path, 'Tablet 1/') WHERE Adresse = ?", addresses[2]);
		SwingUtilities.invokeAndWait(view::makeNewTree);
		DefaultMutableTreeNode tablet = (DefaultMutableTreeNode) doorNode(addresses[2]).getParent();
		assertEquals("Tablet 1", tablet.toString());
		clickPopup(tablet, 5408);
		Window dialog = TestProgram.waitForWindow(SetTabletDialog.class, 5000);
		SwingUtilities.invokeAndWait(() -> {
			try {
				Field name = SetTabletDialog.class.getDeclaredField("nameField");
				name.setAccessible(true);
				((javax.swing.JTextField) name.get(dialog)).setText("Tablet Ost");
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			button(dialog, t(5)).doClick();
		});
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM tablets WHERE Name = 'Tablet Ost'") == 1, 5000);
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM visual WHERE Path LIKE '%Tablet Ost/' AND Adresse = " + addresses[2]) == 1, 5000);
		DefaultMutableTreeNode renamed = (DefaultMutableTreeNode) doorNode(addresses[2]).getParent();
		clickPopup(renamed, 5407);
		answer(ReadIni.getText(6));
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM tablets") == 0, 5000);
	}

	/** A door copied into a second area stands in both once the tree is loaded again from the database. */
	@Test
	public void q_copiedDoorAfterReload() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(addresses[1]).getParent();
		clickPopup(area, 546);
		TestProgram.waitUntil(view.visualTree::isEditing, 5000);
		typeTreeName("Lager");
		clickPopup(doorNode(addresses[1]), 807);
		TestProgram.waitUntil(() -> ((JMenuItem) field("jMenuItem_Insert")).isEnabled(), 5000);
		clickPopup(child(area, "Lager"), 808);
		// the tree's update thread stores the new place
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM visual WHERE Adresse = " + addresses[1]) == 2, 10000);
		SwingUtilities.invokeAndWait(view::makeNewTree);
		DefaultMutableTreeNode reloaded = (DefaultMutableTreeNode) doorNode(addresses[1]).getParent();
		DefaultMutableTreeNode lager = child(reloaded, "Lager");
		assertNotNull("the second area", lager);
		assertEquals(addresses[1], ((DoorLeaf) ((DefaultMutableTreeNode) lager.getFirstChild()).getUserObject()).getAddress());
	}

	/** Renaming the second area moves only the copy's place; reloaded, the door stands in the first area and the renamed one. */
	@Test
	public void r_renameAreaOfCopy() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(addresses[1]).getParent();
		clickPopup(child(area, "Lager"), 811);
		TestProgram.waitUntil(view.visualTree::isEditing, 5000);
		typeTreeName("Keller");
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM visual WHERE Adresse = " + addresses[1] + " AND Path LIKE '%/Keller/'") == 1
				&& count("SELECT COUNT(*) FROM visual WHERE Adresse = " + addresses[1] + " AND Path LIKE '%/Lager/'") == 0, 10000);
		SwingUtilities.invokeAndWait(view::makeNewTree);
		DefaultMutableTreeNode reloaded = (DefaultMutableTreeNode) doorNode(addresses[1]).getParent();
		assertNull(child(reloaded, "Lager"));
		assertNotNull(child(reloaded, "Keller"));
	}

	/** An ED door's pane (basic build: only its status tab) takes a door's status without failing. */
	@Test
	public void s_edPaneUpdate() throws Exception {
		DoorLeaf leaf = (DoorLeaf) doorNode(addresses[0]).getUserObject();
		SwingUtilities.invokeAndWait(() -> {
			EdTabbedPane pane = new EdTabbedPane(leaf);
			pane.update(leaf);
			assertEquals(1, pane.getTabCount());
		});
	}

	/** A newer firmware version passes a version/revision check whatever its revision. */
	@Test
	public void t_newerFirmwarePassesCheck() throws Exception {
		DoorLeaf leaf = new DoorLeaf("ED 1");
		leaf.setFirmware("1.09");
		leaf.setRevision(0);
		assertTrue(leaf.isFirmwareOk(1.08, 2));
	}

	/**
	 * Error path: a door that does not answer in time; the send box keeps it as failed and stays open
	 * until cancelled. Repeat sends again: OK and Repeat wait for the new answers.
	 */
	@Test
	public void o_doorDoesNotAnswer() throws Exception {
		gateway.mute(addresses[0], true);
		try {
			DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(addresses[0]).getParent();
			DoorLeaf leaf = (DoorLeaf) doorNode(addresses[0]).getUserObject();
			TestProgram.waitUntil(leaf::getKurzzeitFlag, 10000);
			select(area);
			int before = statusByte(addresses[0], 5);
			SwingUtilities.invokeLater(() -> ((AbstractButton) field("jButtonKurzzeit")).doClick());
			SendBox box = (SendBox) TestProgram.waitForWindow(SendBox.class, 10000);
			AbstractButton repeat = button(box, t(1015));
			// time-out: the box stays open, repeat is offered
			TestProgram.waitUntil(repeat::isEnabled, 15000);
			assertTrue(box.isShowing());
			assertEquals(before, statusByte(addresses[0], 5));
			SwingUtilities.invokeAndWait(repeat::doClick);
			assertEquals(false, repeat.isEnabled());
			assertEquals(false, button(box, t(1)).isEnabled());
			TestProgram.waitUntil(repeat::isEnabled, 15000);
			// after the send the box offers OK (cancel is off)
			SwingUtilities.invokeAndWait(() -> button(box, t(1)).doClick());
			TestProgram.waitUntil(() -> !box.isShowing(), 5000);
		} finally {
			gateway.mute(addresses[0], false);
		}
	}

	/**
	 * The I/O door's settings tab: saving a wrong status logic text shows the logic error (text
	 * 4122); the right text saved after it shows none. (Runs after b2, before p_tablets takes the
	 * door off the tree.)
	 */
	@Test
	public void b3_ioDoorWrongLogicReported() throws Exception {
		DoorLeaf leaf = (DoorLeaf) doorNode(addresses[2]).getUserObject();
		select(doorNode(addresses[2]));
		JPanel status = (JPanel) field("statusPanel");
		TestProgram.waitUntil(() -> status.getComponentCount() > 0 && status.getComponent(0) instanceof IOTabbedPane, 10000);
		IOTabbedPane pane = (IOTabbedPane) status.getComponent(0);
		SwingUtilities.invokeAndWait(() -> pane.setSelectedIndex(1));
		TestProgram.waitUntil(() -> pane.getComponentAt(1).isShowing() && !leaf.getUpdataFlag(), 10000);
		Field f = com.dalrato.tmssoft.visual.PropertiesTab.class.getDeclaredField("status1Logic");
		f.setAccessible(true);
		javax.swing.JTextField logic = (javax.swing.JTextField) f.get(pane.getComponentAt(1));
		String right = logic.getText();
		java.util.List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
		com.dalrato.tmssoft.error.ErrorMsgListener listener = evt -> {
			if (evt.getShowDialog())
				shown.add(evt.getErrorMessage());
		};
		new com.dalrato.tmssoft.error.ErrorMessage().addErrorListener(listener);
		try {
			SwingUtilities.invokeAndWait(() -> {
				logic.setText("E1 or and E2");
				button((Container) pane.getComponentAt(1), t(23)).doClick();
				logic.setText(right);
				button((Container) pane.getComponentAt(1), t(23)).doClick();
			});
		} finally {
			new com.dalrato.tmssoft.error.ErrorMessage().removeErrorListener(listener);
		}
		assertEquals(java.util.Arrays.asList(ReadIni.getText(4122,
				new String[] { "Encountered \"and\" at column 7, expected an input, NOT or \"(\"", logic.getName() })),
				shown.stream().filter(m -> m.endsWith("(" + logic.getName() + ")")).collect(java.util.stream.Collectors.toList()));
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM doorpanel_param WHERE Address = " + addresses[2] + " AND Status1Logic = '" + right + "'") == 1, 5000);
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing() && ReadIni.getText(19).equals(((javax.swing.JDialog) w).getTitle()))
					return true;
			return false;
		}, 5000);
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof javax.swing.JDialog && ReadIni.getText(19).equals(((javax.swing.JDialog) w).getTitle()))
					w.dispose();
		});
	}

	// ---- helpers

	/** The send boxes opened from now on (a box may close again before a test could look for it). */
	private static java.util.List<Window> sendBoxesOpened() {
		java.util.List<Window> opened = new java.util.concurrent.CopyOnWriteArrayList<>();
		java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == java.awt.event.WindowEvent.WINDOW_OPENED && e.getSource() instanceof SendBox)
				opened.add((Window) e.getSource());
		}, java.awt.AWTEvent.WINDOW_EVENT_MASK);
		return opened;
	}

	/** Types the name into the tree's open cell editor and presses Enter. */
	private static void typeTreeName(String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTextField editor = TestProgram.find(view.visualTree, javax.swing.JTextField.class);
			editor.setText(name);
			editor.postActionEvent();
		});
		TestProgram.waitUntil(() -> !view.visualTree.isEditing(), 5000);
	}

	private static DefaultMutableTreeNode child(DefaultMutableTreeNode parent, String name) {
		for (int i = 0; i < parent.getChildCount(); i++)
			if (name.equals(parent.getChildAt(i).toString()))
				return (DefaultMutableTreeNode) parent.getChildAt(i);
		return null;
	}

	/** Presses the button with this text in the option dialog the program shows. */
	private static void answer(String text) throws Exception {
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing() && button(w, text) != null)
					return true;
			return false;
		}, 5000);
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing() && button(w, text) != null) {
					button(w, text).doClick();
					return;
				}
		});
	}


	/**
	 * Clicks a command button (its field name) of the status tab of the door pane shown, once the
	 * tree's update thread has shown the door in the pane (before that the tab has no door) and
	 * enabled the button.
	 */
	private static void clickDoorButton(String name, DoorLeaf door) throws Exception {
		DoorStatusTab tab = TestProgram.find(((JPanel) field("statusPanel")).getComponent(0), DoorStatusTab.class);
		assertNotNull("status tab", tab);
		Field shown = DoorStatusTab.class.getDeclaredField("doorLeaf");
		shown.setAccessible(true);
		TestProgram.waitUntil(() -> {
			try {
				return shown.get(tab) == door;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}, 10000);
		Field f = DoorStatusTab.class.getDeclaredField(name);
		f.setAccessible(true);
		AbstractButton b = (AbstractButton) f.get(tab);
		TestProgram.waitUntil(b::isEnabled, 5000);
		SwingUtilities.invokeAndWait(b::doClick);
	}


	/** status telegram of a TMS door as the gateway writes it */
	private static String tms(int address, int s1, int s2, int s3) {
		return String.format(" %02X %02X 01 58 02 %02X %02X %02X", (address - 1) >> 8, (address - 1) & 0xFF, s1, s2, s3);
	}

	/** byte i of the door's status telegram */
	private static int statusByte(int address, int i) {
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD)) {
			ResultSet rs = con.createStatement().executeQuery("SELECT Telegramm FROM status WHERE AddressInt = " + address);
			return rs.next() ? Integer.parseInt(rs.getString(1).trim().split(" +")[i], 16) : -1;
		} catch (Exception e) {
			return -1;
		}
	}


	/** the node of the module at this DCW address under the door's node */
	private static DefaultMutableTreeNode dcwNode(DefaultMutableTreeNode door, int dcwAddress) {
		for (int i = 0; i < door.getChildCount(); i++) {
			Object o = ((DefaultMutableTreeNode) door.getChildAt(i)).getUserObject();
			if (o instanceof DcwLeaf && ((DcwLeaf) o).getAddress() == dcwAddress)
				return (DefaultMutableTreeNode) door.getChildAt(i);
		}
		return null;
	}

	private static DefaultMutableTreeNode doorNode(int address) {
		Enumeration<?> e = ((DefaultMutableTreeNode) view.visualTree.getModel().getRoot()).breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			if (n.getUserObject() instanceof DoorLeaf && ((DoorLeaf) n.getUserObject()).getAddress() == address)
				return n;
		}
		return null;
	}

	private static void select(DefaultMutableTreeNode node) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			TreePath path = new TreePath(node.getPath());
			view.visualTree.expandPath(path.getParentPath());
			view.visualTree.setSelectionPath(path);
			view.visualTree.scrollPathToVisible(path);
		});
	}

	/** Right click on the node as a user does; returns the popup menu shown. */
	private static JPopupMenu popup(DefaultMutableTreeNode node) throws Exception {
		select(node);
		SwingUtilities.invokeAndWait(() -> {
			Rectangle r = view.visualTree.getPathBounds(new TreePath(node.getPath()));
			view.visualTree.dispatchEvent(new MouseEvent(view.visualTree, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
					r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
		});
		JPopupMenu menu = (JPopupMenu) field("jPopupMenu1");
		TestProgram.waitUntil(menu::isShowing, 5000);
		return menu;
	}

	/** Clicks the popup item with text number text (looked for in sub menus too); later, so a modal dialog may open. */
	static void clickPopup(DefaultMutableTreeNode node, int text) throws Exception {
		JPopupMenu menu = popup(node);
		JMenuItem item = item(menu, t(text));
		assertNotNull("menu item " + text, item);
		assertTrue("menu item " + text + " enabled", item.isEnabled());
		SwingUtilities.invokeLater(() -> {
			menu.setVisible(false);
			item.doClick();
		});
	}

	/** Clicks item text in the sub menu menu of the node's popup (later, so a modal dialog may open). */
	private static void clickInMenu(DefaultMutableTreeNode node, int menu, int text) throws Exception {
		JPopupMenu popup = popup(node);
		JMenu sub = null;
		for (Component c : popup.getComponents())
			if (c instanceof JMenu && ((JMenu) c).getText().startsWith(t(menu)))
				sub = (JMenu) c;
		assertNotNull("menu " + menu, sub);
		assertTrue("menu " + menu + " enabled", sub.isEnabled());
		JMenuItem item = item(sub, t(text));
		assertNotNull("menu item " + text, item);
		SwingUtilities.invokeLater(() -> {
			popup.setVisible(false);
			item.doClick();
		});
	}

	private static JMenuItem item(Container menu, String text) {
		Component[] children = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		for (Component c : children) {
			if (c instanceof JMenuItem && !(c instanceof JMenu) && ((JMenuItem) c).getText().startsWith(text))
				return (JMenuItem) c;
			if (c instanceof JMenu) {
				JMenuItem i = item((JMenu) c, text);
				if (i != null)
					return i;
			}
		}
		return null;
	}

	/** a text of the program's text file as buttons and menus show it */
	private static String t(int n) {
		return ReadIni.getTextMnemonic(n)[0];
	}

	/** whether a label below c shows this text */
	private static boolean label(Container c, String text) {
		for (Component child : c.getComponents())
			if (child instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) child).getText())
					|| child instanceof Container && label((Container) child, text))
				return true;
		return false;
	}

	private static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** a field of the view the user sees through its effect (panes, menus, buttons) */
	private static Object field(String name) {
		try {
			Field f = ViewDoorStatus.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(view);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int count(String query) {
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD)) {
			ResultSet rs = con.createStatement().executeQuery(query);
			return rs.next() ? rs.getInt(1) : -1;
		} catch (Exception e) {
			return -1;
		}
	}

	/** An ED door in the area whose extended status holds seven bytes: its door panel is refreshed and the area's refresh goes on. */
	@Test
	public void u_edDoorSevenByteStatus() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress();
		door.setGK(12);
		door.setDoorNumber(1);
		ArrayList<DoorDeviceAddress> doors = new ArrayList<>();
		doors.add(door);
		new ThreadNewDoor(null, 1, doors).run();
		int address = door.getAddressInt();
		TestProgram.execute(DB, "INSERT INTO visual (Adresse, User, Path) SELECT ?, User, Path FROM visual WHERE Adresse = ?", address, addresses[0]);
		ViewDoorStatus.setFetchStatusParameter(true);
		SwingUtilities.invokeAndWait(view::makeNewTree);
		DoorLeaf leaf = (DoorLeaf) doorNode(address).getUserObject();
		TestProgram.waitUntil(() -> leaf.getDeviceTyp() == 12 && leaf.getStatus() != null, 10000);
		select((DefaultMutableTreeNode) doorNode(address).getParent());
		TestProgram.waitUntil(() -> !leaf.getUpdataFlag(), 10000);
		TestProgram.execute(DB, "INSERT INTO status_ext (Address, TlgIndex, Data) VALUES (?, 2, ' 01 00 00 00 00 00 00')", address);
		TestProgram.waitUntil(() -> " 01 00 00 00 00 00 00".equals(leaf.getStatusExt(2)), 10000);
		// the tree's update thread has refreshed the door's panel (and cleared its update flag)
		TestProgram.waitUntil(() -> !leaf.getUpdataFlag(), 10000);
	}

	/** An SMS door's status tab (device type 15) shows its alarms: the one its notify mask reports (2) in black, the others gray. */
	@Test
	public void u_smsPaneShowsNotify() throws Exception {
		DoorLeaf leaf = new DoorLeaf("SMS 1", 999, " 02 00 00", "", (short) 15, (short) 0, 0, 0, 2, 9, "1.0", false, false, false, false, false);
		leaf.setFreiName(""); // no text of its own for the fifth button, as the tree loads a door
		SwingUtilities.invokeAndWait(() -> {
			com.dalrato.tmssoft.visual.SmsTabbedPane pane = new com.dalrato.tmssoft.visual.SmsTabbedPane(leaf);
			pane.update(leaf);
			java.util.Map<String, JLabel> labels = new java.util.HashMap<>();
			for (JLabel l : TabHelp.findAll(pane.getComponentAt(0), JLabel.class))
				labels.put(l.getText(), l);
			assertEquals(java.awt.Color.black, labels.get(ReadIni.getText(4438)).getForeground());
			assertEquals(java.awt.Color.gray, labels.get(ReadIni.getText(4440)).getForeground());
			assertEquals(Defines.YELLOW_LED, labels.get(ReadIni.getText(4438)).getIcon());
		});
	}

	/** An SCMC80 door's pane (device type 43) shows its status tab. */
	@Test
	public void v_scmc80PaneShowsStatusTab() throws Exception {
		DoorLeaf leaf = new DoorLeaf("SCMC80 1", 998, " 00 00 00", "", (short) 43, (short) 0, 0, 0, 0, 9, "1.0", false, false, false, false, false);
		leaf.setFreiName(""); // no text of its own for the fifth button, as the tree loads a door
		SwingUtilities.invokeAndWait(() -> {
			com.dalrato.tmssoft.visual.Scmc80TabbedPane pane = new com.dalrato.tmssoft.visual.Scmc80TabbedPane(leaf);
			pane.update(leaf);
			assertEquals(1, pane.getTabCount());
			assertTrue(pane.getComponentAt(0) instanceof DoorStatusTab);
		});
	}

	/** Removing one of two TE60 devices below a TE25 unlinks only that TE60; the other keeps its TE25 link. */
	@Test
	public void u_removeOneTe60FromTe25() throws Exception {
		ArrayList<DoorDeviceAddress> doors = new ArrayList<>();
		for (int gk : new int[] { 8, 7, 7 }) { // TE25, two TE60
			DoorDeviceAddress door = new DoorDeviceAddress();
			door.setGK(gk);
			door.setDoorNumber(1);
			doors.add(door);
		}
		new ThreadNewDoor(null, 1, doors).run();
		int te25 = doors.get(0).getAddressInt(), te60a = doors.get(1).getAddressInt(), te60b = doors.get(2).getAddressInt();
		TestProgram.execute(DB, "UPDATE tableau SET Te25Address = ?, Te25Index = 0 WHERE TeAddress = ?", te25, te60a);
		TestProgram.execute(DB, "UPDATE tableau SET Te25Address = ?, Te25Index = 1 WHERE TeAddress = ?", te25, te60b);
		TestProgram.execute(DB, "INSERT INTO visual (Adresse, User, Path, Notify) SELECT ?, User, Path, 65535 FROM visual WHERE Adresse = ? LIMIT 1", te25, addresses[0]);
		SwingUtilities.invokeAndWait(view::makeNewTree);
		DefaultMutableTreeNode te25Node = doorNode(te25);
		assertEquals(2, te25Node.getChildCount());
		clickPopup((DefaultMutableTreeNode) te25Node.getFirstChild(), 809);
		answer(ReadIni.getText(6));
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM tableau WHERE TeAddress = " + te60a + " AND Te25Address = " + te25) == 0, 5000);
		assertEquals(6, count("SELECT COUNT(*) FROM tableau WHERE TeAddress = " + te60b + " AND Te25Address = " + te25));
	}

	/** The tree's door map gives each door the alarm mask stored for its own place in the visual table. */
	@Test
	public void v_leafsMapOwnNotify() throws Exception {
		java.util.HashMap<Integer, DoorLeaf> leafs = view.makeLeafsMap();
		assertEquals(0x4000, count("SELECT MAX(Notify) FROM visual WHERE Adresse = " + addresses[0])); // h_alarmMask
		for (int address : addresses) {
			int notify = count("SELECT MAX(Notify) FROM visual WHERE Adresse = " + address);
			assertEquals(notify, count("SELECT MIN(Notify) FROM visual WHERE Adresse = " + address));
			assertEquals("door " + address, notify, leafs.get(address).getNotify());
		}
	}

	/** Cancel in the send box while a door has not answered reports the send as cancelled, not as sent. */
	@Test
	public void w_cancelSendBox() throws Exception {
		gateway.mute(addresses[0], true);
		try {
			ViewDoorStatus.setFetchStatusParameter(true);
			TestProgram.waitUntil(((DoorLeaf) doorNode(addresses[0]).getUserObject())::getKurzzeitFlag, 10000);
			select((DefaultMutableTreeNode) doorNode(addresses[0]).getParent());
			SwingUtilities.invokeLater(() -> ((AbstractButton) field("jButtonKurzzeit")).doClick());
			SendBox box = (SendBox) TestProgram.waitForWindow(SendBox.class, 10000);
			java.util.List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();
			box.addActionListener(e -> events.add(e.getActionCommand()));
			SwingUtilities.invokeAndWait(() -> button(box, t(1016)).doClick());
			TestProgram.waitUntil(() -> !box.isShowing(), 15000); // cleanSend waits up to 10 s for the monitor thread
			Thread.sleep(500);
			assertEquals(java.util.Arrays.asList("Send_Canceled"), events);
		} finally {
			gateway.mute(addresses[0], false);
		}
	}

	/** An alarm of a door that only another user has in his tree is not shown here, so it doesn't make the alarm window flash. */
	@Test
	public void y_alarmOfOtherUsersDoorStaysQuiet() throws Exception {
		TestProgram.execute(DB, "INSERT INTO historie (Adresse, Zeit, Alarmart, AlertSource) VALUES (?, DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'), ' FF FF', '259')", addresses[0]);
		AlertDialog alerts = (AlertDialog) TestProgram.waitForWindow(AlertDialog.class, 15000);
		SwingUtilities.invokeAndWait(() -> button(alerts, t(1942)).doClick());
		TestProgram.waitUntil(() -> alerts.isShowing() && TestProgram.find(alerts, javax.swing.JTable.class).getRowCount() > 0, 10000);
		SwingUtilities.invokeAndWait(() -> button(alerts, t(1940)).doClick());
		Field flash = AlertDialog.class.getDeclaredField("flash");
		flash.setAccessible(true);
		TestProgram.waitUntil(() -> {
			try {
				return !flash.getBoolean(alerts);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}, 5000);
		DoorDeviceAddress door = new DoorDeviceAddress();
		door.setGK(2);
		door.setDoorNumber(1);
		ArrayList<DoorDeviceAddress> doors = new ArrayList<>();
		doors.add(door);
		new ThreadNewDoor(null, 1, doors).run();
		TestProgram.execute(DB, "INSERT INTO visual (Adresse, User, Path) VALUES (?, 'Anderer', 'Lager/')", door.getAddressInt());
		TestProgram.execute(DB, "INSERT INTO historie (Adresse, Zeit, Alarmart, AlertSource) VALUES (?, DATE_FORMAT(NOW(), '%Y%m%d%H%i%s'), ' FF FF', '259')", door.getAddressInt());
		Thread.sleep(1500);
		assertEquals(false, flash.getBoolean(alerts));
	}

	/** An SCU-VDS door's status tab (device type 54) shows the seventh row of its door panel, the VdS report (text 9251). */
	@Test
	public void xa_scuVdsStatusTabShowsVdsRow() throws Exception {
		DoorLeaf leaf = new DoorLeaf("SCU-VDS 1", 997, " 00 00 00", "", (short) 54, (short) 0, 0, 0, 0, 9, "1.0", false, false, false, false, false);
		SwingUtilities.invokeAndWait(() -> assertTrue(label(new DoorStatusTab(leaf), ReadIni.getText(9251))));
	}

	/** An ES module's battery value (one decimal place) of raw 5 reads 0.5, not 5. */
	@Test
	public void x_dcwValueBelowOneShowsLeadingZero() throws Exception {
		DcwFst fst = new DcwFst();
		SwingUtilities.invokeAndWait(() -> fst.updateStatusParticipant(" 00".repeat(18) + " 05"));
		ArrayList<String> texts = new ArrayList<>();
		for (JLabel label : TabHelp.findAll(fst.getPanel(), JLabel.class))
			texts.add(label.getText());
		assertTrue(texts.toString(), texts.contains("0.5"));
	}

	/** An SCMC20 door (device type 35) in the tree gets the safety module its parameters list (module 1, slot 1) as a child, named by uid and door. */
	@Test
	public void z_scmc20SafetyModuleInTree() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress();
		door.setGK(35);
		door.setDoorNumber(1);
		new ThreadNewDoor(null, 1, new ArrayList<>(java.util.List.of(door))).run();
		int scmc20 = door.getAddressInt();
		TestProgram.execute(DB, "UPDATE parameter SET N110 = 18, N111 = 52, N112 = 1, N114 = 1 WHERE Adresse = ?", scmc20);
		TestProgram.execute(DB, "INSERT INTO visual (Adresse, User, Path, Notify) SELECT ?, User, Path, 65535 FROM visual WHERE Adresse = ? LIMIT 1", scmc20, addresses[0]);
		SwingUtilities.invokeAndWait(view::makeNewTree);
		assertNotNull(child(doorNode(scmc20), " 00 12 00 34: 01")); // uid 00 12 00 34, door 1
	}

	/** A TE25 door's status tab (device type 8): a click on its alarm notify checkbox turns the notify bit off, for the leaf and in the visual table. */
	@Test
	public void zc_te25NotifyCheckboxStoresNotify() throws Exception {
		DoorLeaf leaf = new DoorLeaf("TE25 2", 995, " 00 00 00", "", (short) 8, (short) 0, 0, 0, 1, 9, "1.0", false, false, false, false, false);
		leaf.setFreiName(""); // no text of its own for the fifth button, as the tree loads a door
		TestProgram.execute(DB, "INSERT INTO visual (Adresse, User, Path, Notify) VALUES (995, ?, 'TE25/', 1)", TestProgram.USER);
		try {
			SwingUtilities.invokeAndWait(() -> {
				DoorStatusTab tab = new DoorStatusTab(leaf);
				tab.update(leaf);
				TestProgram.find(tab, javax.swing.JCheckBox.class).doClick();
			});
			assertEquals(0, leaf.getNotify());
			assertEquals(0, count("SELECT Notify FROM visual WHERE Adresse = 995"));
		} finally {
			TestProgram.execute(DB, "DELETE FROM visual WHERE Adresse = 995");
		}
	}

	/** An SCMC80 door's status tab (device type 43) with a status for row 7 (first byte 7, second byte bit 1): the row lights its first button. */
	@Test
	public void zd_scmc80RowSevenShowsStatus() throws Exception {
		DoorLeaf leaf = new DoorLeaf("SCMC80 2", 994, " 07 02 00", "", (short) 43, (short) 0, 0, 0, 0, 9, "1.0", false, false, false, false, false);
		leaf.setFreiName(""); // no text of its own for the fifth button, as the tree loads a door
		SwingUtilities.invokeAndWait(() -> {
			DoorStatusTab tab = new DoorStatusTab(leaf);
			tab.update(leaf);
			ArrayList<String> icons = new ArrayList<>();
			for (javax.swing.JButton b : TabHelp.findAll(tab, javax.swing.JButton.class))
				if (b.getIcon() instanceof javax.swing.ImageIcon)
					icons.add(((javax.swing.ImageIcon) b.getIcon()).getDescription());
			assertTrue(icons.toString(), icons.stream().anyMatch(d -> d != null && d.endsWith("bilder/tastezu_hell.png")));
		});
	}

	/** Deleting a tablet deletes this user's rows of its place; another user's tree with the same place keeps its rows. */
	@Test
	public void zt_deleteTabletKeepsOtherUsersRows() throws Exception {
		TestProgram.execute(DB, "INSERT INTO tablets (Address, Name, Password, Port) VALUES (101, 'Tablet 2', '', 8080)");
		String area = ((DefaultMutableTreeNode) view.visualTree.getModel().getRoot()).getFirstChild().toString();
		TestProgram.execute(DB, "INSERT INTO visual (Adresse, User, Path) VALUES (?, ?, ?)", addresses[2], TestProgram.USER, area + "/Tablet 2/");
		TestProgram.execute(DB, "INSERT INTO visual (Adresse, User, Path) VALUES (?, 'Anderer', ?)", addresses[2], area + "/Tablet 2/");
		SwingUtilities.invokeAndWait(view::makeNewTree);
		DefaultMutableTreeNode tablet = child((DefaultMutableTreeNode) ((DefaultMutableTreeNode) view.visualTree.getModel().getRoot()).getFirstChild(), "Tablet 2");
		assertNotNull("the tablet", tablet);
		clickPopup(tablet, 5407);
		answer(ReadIni.getText(6));
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM visual WHERE User <> 'Anderer' AND Path LIKE '%Tablet 2/'") == 0, 5000);
		assertEquals(1, count("SELECT COUNT(*) FROM visual WHERE User = 'Anderer' AND Path LIKE '%Tablet 2/'"));
	}

	/** Cyclic history polling started on an area registers every device in it, also those after an SCMC20 (device type 35). */
	@Test
	public void zu_historyPollingPastScmc20() throws Exception {
		ArrayList<DoorDeviceAddress> doors = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			DoorDeviceAddress door = new DoorDeviceAddress();
			door.setGK(35);
			door.setDoorNumber(1);
			doors.add(door);
		}
		new ThreadNewDoor(null, 1, doors).run();
		int first = doors.get(0).getAddressInt(), second = doors.get(1).getAddressInt();
		String path = ((DefaultMutableTreeNode) view.visualTree.getModel().getRoot()).getFirstChild().toString() + "/Halle 2/";
		TestProgram.execute(DB, "INSERT INTO visual (Adresse, User, Path, TreeIndex) VALUES (?, ?, ?, 1), (?, ?, ?, 2)", first, TestProgram.USER, path, second, TestProgram.USER, path);
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM parameter WHERE RS232 = 'active' AND Adresse IN (" + first + ", " + second + ")") == 2, 10000);
		SwingUtilities.invokeAndWait(view::makeNewTree);
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(first).getParent();
		assertEquals(doorNode(first), area.getFirstChild());
		clickPopup(area, 1132);
		Window dialog = TestProgram.waitForWindow(InputHistoryPolling.class, 5000);
		SwingUtilities.invokeAndWait(() -> button(dialog, t(1123)).doClick());
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM historypolling WHERE Address = " + first) == 1, 5000);
		assertEquals(1, count("SELECT COUNT(*) FROM historypolling WHERE Address = " + second));
	}

	/** The tree's update thread puts a door's DCW modules into the tree on the event thread, where the tree paints and edits. */
	@Test
	public void zv_dcwNodesInsertedOnEventThread() throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress();
		door.setGK(2);
		door.setDoorNumber(1);
		new ThreadNewDoor(null, 1, new ArrayList<>(java.util.List.of(door))).run();
		int address = door.getAddressInt();
		String path = ((DefaultMutableTreeNode) view.visualTree.getModel().getRoot()).getFirstChild().toString() + "/";
		TestProgram.execute(DB, "INSERT INTO visual (Adresse, User, Path) VALUES (?, ?, ?)", address, TestProgram.USER, path);
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM parameter WHERE RS232 = 'active' AND Adresse = " + address) == 1, 10000);
		SwingUtilities.invokeAndWait(view::makeNewTree);
		java.util.List<String> threads = new java.util.concurrent.CopyOnWriteArrayList<>();
		javax.swing.event.TreeModelListener listener = new javax.swing.event.TreeModelListener() {
			public void treeNodesInserted(javax.swing.event.TreeModelEvent e) {
				threads.add(Thread.currentThread().getName());
			}
			public void treeNodesChanged(javax.swing.event.TreeModelEvent e) {}
			public void treeNodesRemoved(javax.swing.event.TreeModelEvent e) {}
			public void treeStructureChanged(javax.swing.event.TreeModelEvent e) {}
		};
		view.visualTree.getModel().addTreeModelListener(listener);
		try {
			gateway.setDcwModule(address, 72, new int[8]); // SVP module 1
			clickPopup(doorNode(address), 4419);
			TestProgram.waitUntil(() -> dcwNode(doorNode(address), 72) != null, 10000);
			SwingUtilities.invokeAndWait(() -> {}); // the events of an insert on the event thread have come
			assertTrue(threads.toString(), threads.stream().allMatch(n -> n.startsWith("AWT-EventQueue")));
		} finally {
			view.visualTree.getModel().removeTreeModelListener(listener);
		}
	}
}
