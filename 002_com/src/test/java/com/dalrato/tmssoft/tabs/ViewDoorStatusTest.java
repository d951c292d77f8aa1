package com.dalrato.tmssoft.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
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
import com.dalrato.tmssoft.panel.dialogs.AddDoor;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.visual.IOTabbedPane;
import com.dalrato.tmssoft.visual.SvpTabbedPane;
import com.dalrato.tmssoft.visual.TmsTabbedPane;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.thread.ThreadNewDoor;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.DoorStatusTab;

import gateway.GatewayStandIn;

/**
 * The jobs of the visualisation tab (ViewDoorStatus) from the program's start: a database made by
 * CreateTmsDb, doors of three device types made as the communication tab makes them, the gateway
 * stand-in answering, and the tab's own popup menus, buttons and dialogs.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ViewDoorStatusTest {

	private static final String DB = "tms_issue8_visual";
	/** device types: TMS, SVP, I/O */
	private static final int[] TYPES = { 2, 5, 6 };

	private static TMSFrame frame;
	private static ViewDoorStatus view;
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
			doors.add(door);
		}
		// as the communication tab's "new doors" makes them
		ThreadNewDoor t = new ThreadNewDoor(null, 1, doors);
		t.run();
		for (int i = 0; i < TYPES.length; i++) {
			addresses[i] = doors.get(i).getAddressInt();
		}
		// the stand-in serves them once it marks them active
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM parameter WHERE RS232 = 'active'") >= TYPES.length, 10000);
	}

	@AfterClass
	public static void stop() throws Exception {
		if (gateway != null)
			gateway.stop();
		TestProgram.dropDatabase(DB);
	}

	/** V4: "add doors" on an area opens the list of doors not yet in the tree; adding puts them under the area. */
	@Test
	public void a_addDoors() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) view.visualTree.getModel().getRoot()).getFirstChild();
		clickPopup(area, 537);
		AddDoor dialog = (AddDoor) TestProgram.waitForWindow(AddDoor.class, 10000);
		SwingUtilities.invokeAndWait(() -> {
			JList<?> list = TestProgram.find(dialog, JList.class);
			assertEquals(TYPES.length, list.getModel().getSize());
			list.setSelectionInterval(0, TYPES.length - 1);
			button(dialog, ReadIni.getText(808)).doClick();
		});
		TestProgram.waitUntil(() -> !dialog.isShowing(), 5000);
		for (int address : addresses)
			assertNotNull("door " + address + " in the tree", doorNode(address));
		// the tree's update thread stores the new places
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM visual WHERE User = '" + TestProgram.USER + "' AND Adresse > 0") == TYPES.length, 5000);
	}

	/** V1, V15: each door's pane is its device type's; the gateway's status reaches the leaf, an alarm turns its LED yellow. */
	@Test
	public void b_liveStatusAndPanes() throws Exception {
		Class<?>[] panes = { TmsTabbedPane.class, SvpTabbedPane.class, IOTabbedPane.class };
		for (int i = 0; i < TYPES.length; i++) {
			DefaultMutableTreeNode node = doorNode(addresses[i]);
			select(node);
			JPanel status = (JPanel) field("statusPanel");
			assertTrue(panes[i].getSimpleName(), panes[i].isInstance(status.getComponent(0)));
			DoorLeaf leaf = (DoorLeaf) node.getUserObject();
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

	/** V2: the long release button of one door's status pane (TMS) sends the command; the door's status shows it. */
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
		clickDoorButton("jButtonLangzeit");
		TestProgram.waitUntil(() -> statusByte(addresses[0], 5) != before, 10000);
		assertEquals(0x04, (statusByte(addresses[0], 5) ^ before));
	}

	/** V2: with an area selected the five buttons go to every door shown, through the send box. */
	@Test
	public void d_commandSeveralDoors() throws Exception {
		DefaultMutableTreeNode area = (DefaultMutableTreeNode) doorNode(addresses[0]).getParent();
		select(area);
		int before = statusByte(addresses[0], 5);
		SwingUtilities.invokeLater(() -> {
			try {
				((AbstractButton) field("jButtonKurzzeit")).doClick();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// the send box closes by itself once every door has answered
		TestProgram.waitUntil(() -> statusByte(addresses[0], 5) != before, 10000);
		assertEquals(0x02, (statusByte(addresses[0], 5) ^ before));
		TestProgram.waitUntil(() -> field("visualSend") == null, 10000);
	}

	// ---- helpers

	/** Clicks a command button (its field name) of the status tab of the door pane shown, once the pane has enabled it. */
	private static void clickDoorButton(String name) throws Exception {
		DoorStatusTab tab = TestProgram.find(((JPanel) field("statusPanel")).getComponent(0), DoorStatusTab.class);
		assertNotNull("status tab", tab);
		Field f = DoorStatusTab.class.getDeclaredField(name);
		f.setAccessible(true);
		AbstractButton b = (AbstractButton) f.get(tab);
		TestProgram.waitUntil(b::isEnabled, 5000);
		SwingUtilities.invokeAndWait(b::doClick);
	}

	static void dumpDb(String q) {
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD)) {
			ResultSet rs = con.createStatement().executeQuery(q);
			while (rs.next()) {
				StringBuilder sb = new StringBuilder("DB ");
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) sb.append(rs.getString(i)).append(" | ");
				System.out.println(sb);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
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

	static void dump() {
		Enumeration<?> e = ((DefaultMutableTreeNode) view.visualTree.getModel().getRoot()).preorderEnumeration();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			System.out.println("TREE " + n.getLevel() + " " + n + " " + n.getUserObject().getClass().getSimpleName() + " " + n.getAllowsChildren());
		}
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
	private static void clickPopup(DefaultMutableTreeNode node, int text) throws Exception {
		JPopupMenu menu = popup(node);
		JMenuItem item = item(menu, ReadIni.getTextMnemonic(text)[0]);
		assertNotNull("menu item " + text, item);
		assertTrue("menu item " + text + " enabled", item.isEnabled());
		SwingUtilities.invokeLater(() -> {
			menu.setVisible(false);
			item.doClick();
		});
	}

	private static JMenuItem item(Container menu, String text) {
		Component[] children = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		for (Component c : children) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
			if (c instanceof JMenu) {
				JMenuItem i = item((JMenu) c, text);
				if (i != null)
					return i;
			}
		}
		return null;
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
}
