package com.dalrato.tmssoft.tabs;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.junit.Test;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PropNumberField;
import com.dalrato.tmssoft.panel.dialogs.AddDoorDescription;
import com.dalrato.tmssoft.panel.dialogs.AddLonId;
import com.dalrato.tmssoft.panel.dialogs.AddMoreDoors;
import com.dalrato.tmssoft.panel.dialogs.AddXport;
import com.dalrato.tmssoft.panel.dialogs.IpAssignDialog;
import com.dalrato.tmssoft.inputfield.InputLonidField;
import com.dalrato.tmssoft.panel.dialogs.SearchLonLanDialogProperties;
import com.dalrato.tmssoft.panel.dialogs.SeartchAddDeviceMonitor;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;
import com.dalrato.tmssoft.visual.interfaces.NodeInterface;

import gateway.GatewayStandIn;

/** The jobs of the Communication tab (text 1632), from the program's start, with the gateway stand-in answering. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommunicationTabTest {

	/** the database; CommunicationDoorTableTest, which uses these helpers, sets its own */
	static String DB = "tms_test_comm_" + ProcessHandle.current().pid();
	private static TMSFrame frame;
	static ViewCommunication view;
	private static GatewayStandIn gateway;
	static final List<String> errors = new ArrayList<>();
	/** SendBox windows opened so far */
	static final java.util.concurrent.atomic.AtomicInteger sendBoxes = new java.util.concurrent.atomic.AtomicInteger();

	@BeforeClass
	public static void startProgram() throws Exception {
		frame = TestProgram.start(DB);
		java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof SendBox)
				sendBoxes.incrementAndGet();
		}, java.awt.AWTEvent.WINDOW_EVENT_MASK);
		new ErrorMessage().addErrorListener(evt -> { synchronized (errors) { errors.add(evt.getErrorMessage()); } });
		gateway = new GatewayStandIn(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
		gateway.start();
		view = frame.viewCommunication;
		SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedComponent(view));
		TestProgram.waitUntil(() -> node(2) != null, 10000);
	}

	@AfterClass
	public static void end() throws Exception {
		if (gateway != null)
			gateway.stop();
		TestProgram.dropDatabase(DB);
	}

	/** The first tree node whose id is id, or null. */
	static DefaultMutableTreeNode node(int id) {
		JTree tree = TestProgram.find(view, JTree.class);
		if (tree == null)
			return null;
		Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			if (((NodeInterface) n.getUserObject()).getID() == id)
				return n;
		}
		return null;
	}

	/** Clicks the tree node of the given id (selects it, as a click does). */
	static void select(int id) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = TestProgram.find(view, JTree.class);
			tree.setSelectionPath(new TreePath(node(id).getPath()));
		});
	}

	/** All components of the given class below c. */
	static <T> List<T> all(java.awt.Component c, Class<T> type) {
		List<T> list = new ArrayList<>();
		if (type.isInstance(c))
			list.add(type.cast(c));
		if (c instanceof java.awt.Container)
			for (java.awt.Component child : ((java.awt.Container) c).getComponents())
				list.addAll(all(child, type));
		return list;
	}

	/** The button below c whose text is text number n. */
	static AbstractButton button(java.awt.Component c, int n) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (ReadIni.getTextMnemonic(n)[0].equals(b.getText()) || ReadIni.getText(n).equals(b.getText()))
				return b;
		throw new IllegalStateException("no button " + n + " " + ReadIni.getText(n));
	}

	/** In the settings panels OK (5) and save (4339) read alike: OK is the first, save the second button. */
	static AbstractButton save(java.awt.Component c) {
		List<AbstractButton> found = new ArrayList<>();
		for (AbstractButton b : all(c, AbstractButton.class))
			if (ReadIni.getTextMnemonic(4339)[0].equals(b.getText()))
				found.add(b);
		assertEquals(2, found.size());
		return found.get(1);
	}

	/** Presses a button later on the event thread (its handler may open a modal dialog). */
	static void pressLater(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Waits for a showing dialog of a JOptionPane and presses its button number i (0 = first: yes, OK). */
	static void answer(int i) throws Exception {
		JOptionPane[] pane = new JOptionPane[1];
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && (pane[0] = TestProgram.find(w, JOptionPane.class)) != null)
					return true;
			return false;
		}, 15000);
		Window w = SwingUtilities.getWindowAncestor(pane[0]);
		SwingUtilities.invokeAndWait(() -> all(pane[0], JButton.class).get(i).doClick());
		TestProgram.waitUntil(() -> !w.isShowing(), 5000);
	}

	static int count(String sql) {
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
				ResultSet rs = con.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		} catch (java.sql.SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	static String value(String sql) {
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
				ResultSet rs = con.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		} catch (java.sql.SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	static JTable systemTable() {
		return ViewCommunication.systemPanel.getDoorTable().getTable();
	}

	/** New doors (171): three TMS doors through the dialog; delete a door (165) after the confirmation. */
	@Test
	public void a_newDoorsAndDeleteDoor() throws Exception {
		select(0);
		pressLater(button(ViewCommunication.systemPanel, 171));
		Window dialog = TestProgram.waitForWindow(AddMoreDoors.class, 10000);
		SwingUtilities.invokeAndWait(() -> {
			JTextField count = all(dialog, JTextField.class).get(0);
			count.setText("3");
			for (JCheckBox cb : all(dialog, JCheckBox.class))
				if ("7".equals(cb.getName()))
					cb.doClick(); // TMS door, GK 2
			button(dialog, 5).doClick();
		});
		TestProgram.waitUntil(() -> systemTable().getRowCount() == 3, 30000);
		assertEquals(3, count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse > 0"));

		SwingUtilities.invokeAndWait(() -> systemTable().changeSelection(2, 0, false, false));
		pressLater(button(ViewCommunication.systemPanel, 165));
		answer(0);
		TestProgram.waitUntil(() -> systemTable().getRowCount() == 2, 30000);
		assertEquals(2, count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse > 0"));
	}

	/** Delete a door with no row selected: error 170, nothing deleted. */
	@Test
	public void b_deleteDoorWithoutSelection() throws Exception {
		select(0);
		SwingUtilities.invokeAndWait(() -> systemTable().clearSelection());
		errors.clear();
		pressLater(button(ViewCommunication.systemPanel, 165));
		TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(170)), 10000);
		closeDialogs();
		assertEquals(2, count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse > 0"));
	}

	/** Closes error dialogs the program shows (JOptionPane). */
	static void closeDialogs() throws Exception {
		Thread.sleep(500);
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && TestProgram.find(w, JOptionPane.class) != null)
					w.dispose();
		});
	}

	/** The telegram monitor (1669): rows of the gateway, stop (1666), continue, own window (1667), clear (1117). */
	@Test
	public void m_monitor() throws Exception {
		String host = Tools.getComputerName();
		TestProgram.execute(DB, "INSERT INTO monitor (Computer, text) VALUES (?, 'TX 00 00 00 44 01'), (?, 'RX 00 00 00 51 02')", host, host);
		select(6);
		JTextArea text = TestProgram.find(view, JTextArea.class);
		TestProgram.waitUntil(() -> text.getText().contains("RX 00 00 00 51 02"), 10000);
		java.awt.Component monitor = SwingUtilities.getAncestorOfClass(ViewCommunication.MonitorPanel.class, text);
		AbstractButton stop = button(monitor, 1666);
		SwingUtilities.invokeAndWait(stop::doClick);
		assertEquals(ReadIni.getText(1701), stop.getText());
		TestProgram.execute(DB, "INSERT INTO monitor (Computer, text) VALUES (?, 'TX stopped')", host);
		Thread.sleep(1000);
		assertFalse(text.getText().contains("TX stopped"));
		SwingUtilities.invokeAndWait(stop::doClick);
		TestProgram.waitUntil(() -> text.getText().contains("TX stopped"), 10000);

		SwingUtilities.invokeAndWait(() -> button(monitor, 1667).doClick());
		JFrame own = (JFrame) SwingUtilities.getWindowAncestor(text);
		assertNotSame(frame, own);
		assertTrue(own.isShowing());

		pressLater(button(own, 1117));
		answer(0); // question 1702
		answer(0); // message 1672
		assertEquals(value("SELECT GROUP_CONCAT(Computer, ':', text) FROM monitor"), 0, count("SELECT COUNT(*) FROM monitor"));
		assertEquals("", text.getText());
		SwingUtilities.invokeAndWait(() -> own.dispatchEvent(new WindowEvent(own, WindowEvent.WINDOW_CLOSING)));
		assertFalse(own.isShowing());
	}
	/** Right click on the selected tree node: the menu item with text number n of the popup menu shown. */
	static JMenuItem treeMenu(int n) throws Exception {
		JTree tree = TestProgram.find(view, JTree.class);
		SwingUtilities.invokeAndWait(() -> {
			java.awt.Rectangle r = tree.getPathBounds(tree.getSelectionPath());
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, true,
					MouseEvent.BUTTON3));
		});
		JMenuItem[] item = new JMenuItem[1];
		TestProgram.waitUntil(() -> {
			for (JPopupMenu m : popups())
				for (java.awt.Component c : m.getComponents())
					if (c instanceof JMenuItem && ReadIni.getText(n).equals(((JMenuItem) c).getText()))
						item[0] = (JMenuItem) c;
			return item[0] != null;
		}, 5000);
		return item[0];
	}

	static List<JPopupMenu> popups() {
		List<JPopupMenu> list = new ArrayList<>();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				list.addAll(all(w, JPopupMenu.class));
		return list;
	}

	/** Clicks a menu item later on the event thread and hides the popup menus. */
	static void clickLater(JMenuItem item) {
		SwingUtilities.invokeLater(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			for (JPopupMenu m : popups())
				m.setVisible(false);
			item.doClick(0);
		});
	}

	static void selectNode(DefaultMutableTreeNode n) throws Exception {
		SwingUtilities.invokeAndWait(() -> TestProgram.find(view, JTree.class).setSelectionPath(new TreePath(n.getPath())));
	}

	/** The gateway node of the given computer, or null. */
	static DefaultMutableTreeNode gatewayNode(String computer) {
		JTree tree = TestProgram.find(view, JTree.class);
		Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			if (n.getUserObject() instanceof TmsGateway && ((TmsGateway) n.getUserObject()).computerName.equalsIgnoreCase(computer))
				return n;
		}
		return null;
	}

	/**
	 * Gateway control (popup of a gateway node): restart (5543) through the restart telegram the
	 * stand-in answers; start (1913) and stop (1914) of another PC's gateway: message 1917; delete
	 * (1071) of a gateway with doors: error 4139; delete of a gateway without doors.
	 */
	@Test
	public void g_gatewayControl() throws Exception {
		String host = Tools.getComputerName();
		TestProgram.execute(DB, "INSERT INTO communication (Computer, Driver, Start, Stop, Pause, Watchdog, WatchdogInterval, LAN, LON, TC65, RS232) "
				+ "VALUES ('GW-OTHER', 'LAN', '', '20260101000000', '', '0', 2000, '', '', '', '')");
		TestProgram.waitUntil(() -> gatewayNode("GW-OTHER") != null, 10000);

		selectNode(gatewayNode(host));
		String started = value("SELECT Start FROM communication WHERE Computer = '" + host + "'");
		errors.clear();
		clickLater(treeMenu(5543));
		TestProgram.waitUntil(() -> !started.equals(value("SELECT Start FROM communication WHERE Computer = '" + host + "'")), 15000);
		Thread.sleep(1500);
		assertFalse(errors.toString(), errors.contains(ReadIni.getText(3005)));
		assertEquals("", value("SELECT Stop FROM communication WHERE Computer = '" + host + "'"));

		selectNode(gatewayNode("GW-OTHER"));
		clickLater(treeMenu(1913));
		answer(0);
		clickLater(treeMenu(1914));
		answer(0);

		TestProgram.execute(DB, "UPDATE parameter SET Computer = ? WHERE Adresse > 0", host); // the doors of this PC's gateway
		selectNode(gatewayNode(host));
		errors.clear();
		clickLater(treeMenu(1071));
		TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(4139, new String[] { host })), 10000);
		closeDialogs();
		assertEquals(1, count("SELECT COUNT(*) FROM communication WHERE Computer = '" + host + "'"));

		TestProgram.waitUntil(() -> gatewayNode("GW-OTHER") != null, 10000);
		selectNode(gatewayNode("GW-OTHER"));
		clickLater(treeMenu(1071));
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM communication WHERE Computer = 'GW-OTHER'") == 0, 10000);
	}
	/** Right click on the system door table: the item (or menu) with text number n of its popup menu. */
	static JMenuItem tableMenu(int n) throws Exception {
		JTable table = systemTable();
		SwingUtilities.invokeAndWait(() -> {
			java.awt.Rectangle r = table.getCellRect(Math.max(0, table.getSelectedRow()), 0, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, true,
					MouseEvent.BUTTON3));
		});
		JMenuItem[] item = new JMenuItem[1];
		TestProgram.waitUntil(() -> {
			for (JPopupMenu m : popups())
				if ((item[0] = menuItem(m.getComponents(), ReadIni.getText(n))) != null)
					return true;
			return false;
		}, 5000);
		return item[0];
	}

	static JMenuItem menuItem(java.awt.Component[] components, String text) {
		for (java.awt.Component c : components) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
			if (c instanceof JMenu) {
				JMenuItem found = menuItem(((JMenu) c).getMenuComponents(), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Types text into the text field of menu m (as Enter in the field does), later on the event thread. */
	static void enterLater(JMenuItem m, String text) {
		JTextField field = (JTextField) ((JMenu) m).getMenuComponent(0);
		SwingUtilities.invokeLater(() -> {
			for (JPopupMenu p : popups())
				p.setVisible(false);
			field.setText(text);
			field.postActionEvent();
		});
	}

	/**
	 * Selects the rows of the given door addresses in the system door table (address column 0) once they are shown;
	 * if they don't come, shows the table's node again, as a user would (a reload that met a concurrent one may leave it empty).
	 */
	static void selectDoors(int... addresses) throws Exception {
		try {
			selectRows(CommunicationTabTest::systemTable, addresses);
		} catch (IllegalStateException e) {
			select(1);
			select(0);
			selectRows(CommunicationTabTest::systemTable, addresses);
		}
	}

	/** Selects the rows of the given door addresses (column 0) of the table once it shows them all. */
	static void selectRows(java.util.function.Supplier<JTable> table, int... addresses) throws Exception {
		TestProgram.waitUntil(() -> {
			boolean[] done = new boolean[1];
			try {
				SwingUtilities.invokeAndWait(() -> {
					JTable t = table.get();
					List<Integer> rows = new ArrayList<>();
					for (int r = 0; r < t.getRowCount(); r++)
						for (int a : addresses)
							if (String.valueOf(a).equals(String.valueOf(t.getValueAt(r, 0)).trim()))
								rows.add(r);
					if (rows.size() == addresses.length) {
						t.clearSelection();
						for (int r : rows)
							t.addRowSelectionInterval(r, r);
						done[0] = true;
					}
				});
			} catch (Exception e) {
				return false;
			}
			return done[0];
		}, 10000);
	}

	/**
	 * Selects the doors and clicks menu item n until done holds (the table's update thread may
	 * reload the rows between the selection and the click and so clear the selection).
	 */
	static void menuUntil(int n, java.util.function.BooleanSupplier done, int... doors) throws Exception {
		for (int attempt = 0;; attempt++) {
			selectDoors(doors);
			clickLater(tableMenu(n));
			try {
				TestProgram.waitUntil(done, 5000);
				return;
			} catch (IllegalStateException e) {
				if (attempt == 2)
					throw e;
			}
		}
	}

	/**
	 * Selects the doors and clicks menu item n, which opens a SendBox, then waits until the box has
	 * closed (all answered). The table's update thread may reload the rows between the selection and
	 * the click and so clear the selection; then the click is repeated.
	 */
	static void sendFromMenu(int n, int... doors) throws Exception {
		sendFromMenu(n, null, doors);
	}

	/** As sendFromMenu, but types text into the field of menu n (when not null) instead of clicking it. */
	static void sendFromMenu(int n, String text, int... doors) throws Exception {
		for (int attempt = 0;; attempt++) {
			int opened = sendBoxes.get();
			selectDoors(doors);
			if (text == null)
				clickLater(tableMenu(n));
			else
				enterLater(tableMenu(n), text);
			try {
				TestProgram.waitUntil(() -> sendBoxes.get() > opened, 5000);
				break;
			} catch (IllegalStateException e) {
				if (attempt == 2)
					throw new AssertionError("no SendBox; doors " + value("SELECT GROUP_CONCAT(Adresse, ':', Firmware, ':', Sperre) FROM ausweisdatei") + " errors " + errors);
			}
		}
		sendBoxClosed();
	}

	/** Waits until no SendBox shows (all its telegrams answered). */
	static void sendBoxClosed() throws Exception {
		try {
			TestProgram.waitUntil(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof SendBox && w.isShowing())
						return false;
				return true;
			}, 30000);
		} catch (IllegalStateException e) {
			throw new AssertionError("SendBox open; e_send " + value("SELECT GROUP_CONCAT(Telegramm, '/', Antwort) FROM e_send") + " send " + value("SELECT GROUP_CONCAT(Telegramm, '/', Antwort) FROM send"));
		}
	}

	/** Presses button n (which opens a SendBox) and waits until the box has been shown and closed. */
	static void sendFromButton(java.awt.Component panel, int n) throws Exception {
		int opened = sendBoxes.get();
		pressLater(button(panel, n));
		TestProgram.waitUntil(() -> sendBoxes.get() > opened, 10000);
		sendBoxClosed();
	}

	/** New TMS address (182) with one door: configuration telegram answered, firmware stored; with two doors on the RS232 gateway: error 1951. */
	@Test
	public void c_newTmsAddress() throws Exception {
		select(0);
		selectDoors(1);
		sendFromButton(ViewCommunication.systemPanel, 182);
		TestProgram.waitUntil(() -> "4.5".equals(value("SELECT TRIM(Firmware) FROM ausweisdatei WHERE Adresse = 1")), 10000);

		selectDoors(1, 5);
		errors.clear();
		pressLater(button(ViewCommunication.systemPanel, 182));
		TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(1951)), 10000);
		closeDialogs();
	}

	/** Door table menu: names (6606, 5656), PC name (937), I/O-module polling (4736/4737), standard on/off (5455/5624), table filter (5635). */
	@Test
	public void d_doorMenuSettings() throws Exception {
		select(0);
		selectDoors(1);
		enterLater(tableMenu(6606), "Eingang");
		TestProgram.waitUntil(() -> "Eingang".equals(value("SELECT Name FROM parameter WHERE Adresse = 1")), 10000);

		selectDoors(1, 5);
		enterLater(tableMenu(5656), "Tuer_<ADDRESS>_<COUNTER>");
		TestProgram.waitUntil(() -> "Tuer_5_2".equals(value("SELECT Name FROM parameter WHERE Adresse = 5")), 10000);
		assertEquals("Tuer_1_1", value("SELECT Name FROM parameter WHERE Adresse = 1"));

		selectDoors(1, 5);
		enterLater(tableMenu(937), "PC-2");
		answer(0); // question 903
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM parameter WHERE Computer = 'PC-2'") == 2, 10000);
		selectDoors(1, 5);
		enterLater(tableMenu(937), Tools.getComputerName());
		answer(0);
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM parameter WHERE Computer = 'PC-2'") == 0, 10000);

		menuUntil(4736, () -> count("SELECT COUNT(*) FROM ausweisdatei WHERE ioDcw = 1") == 2, 1, 5);
		menuUntil(4737, () -> count("SELECT COUNT(*) FROM ausweisdatei WHERE ioDcw = 1") == 1, 5);

		menuUntil(5455, () -> "T".equals(value("SELECT Standard FROM parameter WHERE Adresse = 5")), 5);
		menuUntil(5624, () -> "F".equals(value("SELECT Standard FROM parameter WHERE Adresse = 5")), 5);

		int columns = systemTable().getColumnCount();
		assertTrue(columns > 10);
		JMenuItem filter = tableMenu(5635);
		JCheckBox name = null;
		for (java.awt.Component c : ((JMenu) filter).getMenuComponents())
			if (c instanceof JCheckBox && ReadIni.getText(932).equals(((JCheckBox) c).getText()))
				name = (JCheckBox) c;
		JCheckBox nameFilter = name;
		SwingUtilities.invokeAndWait(() -> { for (JPopupMenu p : popups()) p.setVisible(false); nameFilter.doClick(); });
		assertEquals(columns - 1, systemTable().getColumnCount());
		SwingUtilities.invokeAndWait(nameFilter::doClick);
		assertEquals(columns, systemTable().getColumnCount());
	}

	/** Door table menu: send all parameters (1605), lock (4362) and unlock (4363) communication: SendBox, answered by the stand-in. */
	@Test
	public void e_doorMenuSend() throws Exception {
		select(0);
		sendFromMenu(1605, 1, 5);
		assertEquals(2, count("SELECT COUNT(*) FROM parameter WHERE Adresse IN (1, 5) AND StatusPar = 0"));

		// door 1 (firmware 4.5 from its configuration answer) takes the command; the sent value lands in ausweisdatei.Sperre
		sendFromMenu(4363, 1);
		assertEquals("1", value("SELECT Sperre FROM ausweisdatei WHERE Adresse = 1"));
		sendFromMenu(4362, 1);
		assertEquals("0", value("SELECT Sperre FROM ausweisdatei WHERE Adresse = 1"));
	}

	/** Door table menu: export a device as JSON (5690) into DevicePath, import it (5691) after a change; import with two rows: error 1951. */
	@Test
	public void f_doorMenuExportImport() throws Exception {
		java.io.File dir = java.nio.file.Files.createTempDirectory("devices").toFile();
		ReadIni.setEntryIni("DevicePath", dir.getPath() + java.io.File.separator);
		select(0);
		String name = value("SELECT Name FROM parameter WHERE Adresse = 1");
		for (int attempt = 0;; attempt++) { // again if the table's update cleared the selection meanwhile
			selectDoors(1);
			clickLater(tableMenu(4338));
			Window describe = TestProgram.waitForWindow(AddDoorDescription.class, 10000);
			SwingUtilities.invokeAndWait(() -> {
				TestProgram.find(describe, JTextArea.class).setText("Haupteingang Nord");
				button(describe, 4339).doClick();
			});
			try {
				TestProgram.waitUntil(() -> "Haupteingang Nord".equals(value("SELECT text FROM description WHERE Address = 1 AND DcwAddress = 0")), 5000);
				break;
			} catch (IllegalStateException e) {
				if (attempt == 2)
					throw e;
				closeDialogs();
			}
		}

		TestProgram.execute(DB, "UPDATE parameter SET AssemblerCode = 'LD A1' WHERE Adresse = 1");
		selectDoors(1);
		clickLater(tableMenu(5690));
		answer(0); // message 1022
		java.io.File device = new java.io.File(dir, name);
		assertTrue(new java.io.File(device, "description.json").isFile());

		selectDoors(5);
		clickLater(tableMenu(5691));
		JFileChooser chooser = showing(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(device);
			chooser.approveSelection();
		});
		answer(0); // message 5694
		TestProgram.waitUntil(() -> "LD A1".equals(value("SELECT AssemblerCode FROM parameter WHERE Adresse = 5")), 10000);
		assertEquals("Tuer_5_2", value("SELECT Name FROM parameter WHERE Adresse = 5"));

		selectDoors(1, 5);
		errors.clear();
		clickLater(tableMenu(5691));
		TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(1951)), 10000);
		closeDialogs();
	}
	/**
	 * LAN gateways (1): add two adapters (1866); a short MAC: error 1869. Search (1643), assign door
	 * (1641), assign IP (1640) and update (4483) need the gateway's LAN driver, which this edition
	 * (Defines.BASIC 1) cannot switch on: message 1889.
	 */
	@Test
	public void l_lanGateways() throws Exception {
		String host = Tools.getComputerName();
		select(1);
		ViewCommunication.XportsPanel panel = TestProgram.find(view, ViewCommunication.XportsPanel.class);
		pressLater(button(panel, 1866));
		Window dialog = TestProgram.waitForWindow(AddXport.class, 10000);
		for (String mac : new String[] { "00-20-4A-00-00-01", "00-20-4A-00-00-02" })
			SwingUtilities.invokeAndWait(() -> {
				List<JTextField> fields = all(dialog, JTextField.class);
				fields.get(0).setText("192.0.2.10");
				fields.get(1).setText(mac);
				button(dialog, 1866).doClick();
			});
		assertEquals(2, count("SELECT COUNT(*) FROM xportdoors WHERE Computer = '" + host + "'"));
		errors.clear();
		SwingUtilities.invokeLater(() -> {
			all(dialog, JTextField.class).get(1).setText("00-20-4A");
			button(dialog, 1866).doClick();
		});
		TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(1869, new String[] { "00-20-4A" })), 10000);
		closeDialogs();
		SwingUtilities.invokeAndWait(() -> button(dialog, 31).doClick());
		assertEquals(2, count("SELECT COUNT(*) FROM xportdoors"));

		for (int n : new int[] { 1643, 1641 }) {
			errors.clear();
			pressLater(button(panel, n));
			try {
				TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(1889, new String[] { host })), 10000);
			} catch (IllegalStateException e) {
				throw new AssertionError(n + " " + errors);
			}
			closeDialogs();
		}
		// assign IP (1640): exactly one adapter must be selected
		errors.clear();
		pressLater(button(panel, 1640));
		TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(3028)), 10000);
		closeDialogs();
		JTable table = TestProgram.find(panel, JTable.class);
		TestProgram.waitUntil(() -> table.getRowCount() == 2, 10000);
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 1));
		pressLater(button(panel, 1640));
		TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(1951)), 10000);
		closeDialogs();
	}

	/** LAN assign IP (1640) with one adapter: the adapter answers the pings (send_service), takes record 0 (FD) and reads it back (D0, stored). */
	@Test
	public void la_lanAssignIp() throws Exception {
		select(1);
		ViewCommunication.XportsPanel panel = TestProgram.find(view, ViewCommunication.XportsPanel.class);
		panel.getGateway().clrComParamLan(); // as saving the LAN properties does
		JTable table = TestProgram.find(panel, JTable.class);
		TestProgram.waitUntil(() -> table.getRowCount() == 2, 10000);
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		pressLater(button(panel, 1640));
		Window dialog = TestProgram.waitForWindow(IpAssignDialog.class, 10000);
		errors.clear();
		SwingUtilities.invokeAndWait(() -> {
			button(dialog, 5918).doClick(); // protocol TCP: its port
			button(dialog, 5).doClick();
		});
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM xportdoors WHERE Record_D0 IS NOT NULL") == 1, 30000);
		assertEquals("192.0.2.10", value("SELECT ipAddress FROM xportdoors WHERE Record_D0 IS NOT NULL"));
		Thread.sleep(1500); // record C1 follows
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** LAN assign IP (1640) by broadcast (5299): the search for the adapter's address by its MAC (F6) ends with its send_service row deleted. */
	@Test
	public void lab_lanAssignIpBroadcast() throws Exception {
		select(1);
		ViewCommunication.XportsPanel panel = TestProgram.find(view, ViewCommunication.XportsPanel.class);
		JTable table = TestProgram.find(panel, JTable.class);
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		pressLater(button(panel, 1640));
		Window dialog = TestProgram.waitForWindow(IpAssignDialog.class, 10000);
		errors.clear();
		SwingUtilities.invokeAndWait(() -> {
			button(dialog, 5299).doClick();
			button(dialog, 5).doClick();
		});
		// the adapter does not report a new address, so the search gives up after about 10 s
		TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(6371)), 40000);
		closeDialogs();
		assertEquals(0, count("SELECT COUNT(*) FROM send_service"));
		TestProgram.execute(DB, "UPDATE xportdoors SET ipAddress = '192.0.2.10' WHERE ipAddress IS NULL");
	}

	/** LAN remove (1862) of an adapter with door 5 (LAN offline in this edition): the assignment is cleared in the database. */
	@Test
	public void lb_lanRemove() throws Exception {
		TestProgram.execute(DB, "UPDATE xportdoors SET Address = 5 WHERE MacAddress = '00-20-4A-00-00-02'");
		TestProgram.execute(DB, "UPDATE parameter SET LON = '00-20-4A-00-00-02' WHERE Adresse = 5");
		select(1);
		ViewCommunication.XportsPanel panel = TestProgram.find(view, ViewCommunication.XportsPanel.class);
		JTable table = TestProgram.find(panel, JTable.class);
		SwingUtilities.invokeAndWait(panel::updateTable);
		selectRows(() -> table, 5);
		pressLater(button(panel, 1862));
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM xportdoors WHERE Address IS NOT NULL") == 0, 15000);
		TestProgram.execute(DB, "UPDATE parameter SET LON = ' 00 00 00 00 00 00' WHERE Adresse = 5"); // kept: an RS232 gateway ignores LON
	}

	/** LON (3): add a LON id (1875); search (1860) needs the LON driver this edition cannot switch on: message 1891. */
	@Test
	public void n_lon() throws Exception {
		String host = Tools.getComputerName();
		select(3);
		ViewCommunication.LonPanel panel = TestProgram.find(view, ViewCommunication.LonPanel.class);
		pressLater(button(panel, 1875));
		Window dialog = TestProgram.waitForWindow(AddLonId.class, 10000);
		SwingUtilities.invokeAndWait(() -> {
			TestProgram.find(dialog, InputLonidField.class).setText(" 01 02 03 04 05 06");
			button(dialog, 1875).doClick();
		});
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM neuelonadressen WHERE Computer = '" + host + "'") == 1, 10000);
		SwingUtilities.invokeAndWait(() -> button(dialog, 31).doClick());

		errors.clear();
		pressLater(button(panel, 1860));
		TestProgram.waitUntil(() -> errors.contains(ReadIni.getText(1891, new String[] { host })), 10000);
		closeDialogs();
	}

	/** LON remove (1862) of the id of door 5 (LON offline): assignment cleared; delete LON module (6324, table menu) then deletes the free id. */
	@Test
	public void na_lonRemove() throws Exception {
		TestProgram.execute(DB, "UPDATE neuelonadressen SET Address = 5 WHERE LONAdresse = ' 01 02 03 04 05 06'");
		TestProgram.execute(DB, "UPDATE parameter SET LON = ' 01 02 03 04 05 06' WHERE Adresse = 5");
		select(3);
		ViewCommunication.LonPanel panel = TestProgram.find(view, ViewCommunication.LonPanel.class);
		JTable table = TestProgram.find(panel, JTable.class);
		SwingUtilities.invokeAndWait(panel::updateTable);
		selectRows(() -> table, 5);
		pressLater(button(panel, 1862));
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM neuelonadressen WHERE Address IS NULL") == 1, 15000);
		assertEquals("0.00", value("SELECT TRIM(Firmware) FROM ausweisdatei WHERE Adresse = 5"));
		TestProgram.execute(DB, "UPDATE parameter SET LON = ' 00 00 00 00 00 00' WHERE Adresse = 5"); // kept: an RS232 gateway ignores LON

		SwingUtilities.invokeAndWait(() -> {
			panel.updateTable();
			table.setRowSelectionInterval(0, 0);
			menuItem(table.getComponentPopupMenu().getComponents(), ReadIni.getText(6324)).doClick();
		});
		assertEquals(0, count("SELECT COUNT(*) FROM neuelonadressen"));
	}

	/** Closes the information dialog (6005) the program shows when the licence set differs from the device's, if it shows one. */
	static void closeInfo() throws Exception {
		try {
			answer(0);
		} catch (IllegalStateException e) {
			// no dialog: the door was not online
		}
	}

	/**
	 * Menu of SCU doors (found by the device search): licence level (5575: Standard 5632), option
	 * sluice (5626: on 5642).
	 */
	@Test
	public void o_scuMenu() throws Exception {
		select(0);
		String licence = value("SELECT Lizenz FROM ausweisdatei WHERE Adresse = 9");
		selectDoors(9);
		clickLater(tableMenu(5632));
		closeInfo();
		TestProgram.waitUntil(() -> !licence.equals(value("SELECT Lizenz FROM ausweisdatei WHERE Adresse = 9")), 10000);
		String standard = value("SELECT Lizenz FROM ausweisdatei WHERE Adresse = 9");
		assertTrue(standard, standard.startsWith(Lizenz.getStandardLizenz().getDbString()));

		selectDoors(9);
		clickLater(tableMenu(5642));
		Thread.sleep(1000);
		closeDialogs();
		TestProgram.waitUntil(() -> !standard.equals(value("SELECT Lizenz FROM ausweisdatei WHERE Adresse = 9")), 10000);
		assertTrue(value("SELECT Lizenz FROM ausweisdatei WHERE Adresse = 9").endsWith(" 31")); // option type 3, value 1


	}

	/** The first component of the given class in a showing window. */
	static <T> T showing(Class<T> type) throws Exception {
		List<T> found = new ArrayList<>();
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && TestProgram.find(w, type) != null)
					return found.add(TestProgram.find(w, type));
			return false;
		}, 10000);
		return found.get(0);
	}
	static PropNumberField field(java.awt.Component panel, String dbName) {
		for (PropNumberField f : all(panel, PropNumberField.class))
			if (dbName.equals(f.getDbName()))
				return f;
		throw new IllegalStateException("no field " + dbName);
	}

	/**
	 * The gateway's communication settings (1668): in this edition (Defines.BASIC 1) the COM box
	 * stays on and LAN/LON stay off; the intervals are saved (4339); OK (5) saves and restarts the gateway.
	 */
	@Test
	public void h_gatewaySettings() throws Exception {
		String host = Tools.getComputerName();
		select(5);
		JCheckBox lan = null, com = null;
		for (JCheckBox cb : all(view, JCheckBox.class)) {
			if (ReadIni.getText(1801).equals(cb.getText()))
				lan = cb;
			if (ReadIni.getText(1806).equals(cb.getText()))
				com = cb;
		}
		assertTrue(com.isSelected());
		assertFalse(lan.isEnabled());
		java.awt.Component panel = SwingUtilities.getAncestorOfClass(ViewCommunication.PropertiesComPanel.class, lan);
		SwingUtilities.invokeAndWait(() -> {
			field(panel, "WatchdogInterval").setText("3000");
			field(panel, "TimeDateInterval").setText("60");
			save(panel).doClick();
		});
		assertEquals("3000", value("SELECT WatchdogInterval FROM tms_pc_param WHERE Computer = '" + host + "'"));
		assertEquals("60", value("SELECT TimeDateInterval FROM tms_pc_param WHERE Computer = '" + host + "'"));
		assertEquals("0", value("SELECT Communication FROM tms_pc_param WHERE Computer = '" + host + "'"));

		String started = value("SELECT Start FROM communication WHERE Computer = '" + host + "'");
		SwingUtilities.invokeAndWait(() -> {
			field(panel, "WatchdogInterval").setText("2000");
			button(panel, 5).doClick();
		});
		TestProgram.waitUntil(() -> !started.equals(value("SELECT Start FROM communication WHERE Computer = '" + host + "'")), 15000);
		assertEquals("2000", value("SELECT WatchdogInterval FROM tms_pc_param WHERE Computer = '" + host + "'"));
	}

	/** Driver properties: RS232 (9) telegram time-out and LAN (8) port saved per driver; the defaults button (936). */
	@Test
	public void i_driverProperties() throws Exception {
		String host = Tools.getComputerName();
		select(9);
		java.awt.Component panel = TestProgram.find(view, ViewCommunication.PropertiesPanel.class);
		SwingUtilities.invokeAndWait(() -> {
			field(panel, "TlgTimeout").setText("4");
			save(panel).doClick();
		});
		assertEquals("4", value("SELECT Value FROM communication_param WHERE Driver = 'RS232' AND Computer = '" + host + "' AND Param_Name = 'TlgTimeout'"));

		select(8);
		SwingUtilities.invokeAndWait(() -> {
			field(panel, "LanPort").setText("10002");
			save(panel).doClick();
		});
		assertEquals("10002", value("SELECT Value FROM communication_param WHERE Driver = 'LAN' AND Computer = '" + host + "' AND Param_Name = 'LanPort'"));
		select(9);
		assertEquals("4", field(panel, "TlgTimeout").getText());
		SwingUtilities.invokeAndWait(() -> button(panel, 936).doClick());
		assertEquals("3", field(panel, "TlgTimeout").getText());
	}
	/** Gateway device search (5661): two SCUs on the bus the stand-in reports get new doors with their uid and are assigned (0x5A). */
	@Test
	public void j_deviceSearch() throws Exception {
		gateway.addBusDevice(32, 0x11, 0x22, 0x33, 0x44);
		gateway.addBusDevice(32, 0x11, 0x22, 0x33, 0x55);
		int before = count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse > 0");
		select(2);
		pressLater(button(view.gatewayPanel, 5661));
		Window properties = TestProgram.waitForWindow(SearchLonLanDialogProperties.class, 10000);
		SwingUtilities.invokeAndWait(() -> button(properties, 1873).doClick());
		Window monitor = TestProgram.waitForWindow(SeartchAddDeviceMonitor.class, 10000);
		errors.clear();
		String host = Tools.getComputerName();
		TestProgram.waitUntil(() -> count("SELECT COUNT(DISTINCT TRIM(a.uidCpu)) FROM ausweisdatei a JOIN parameter p ON p.Adresse = a.Adresse "
				+ "WHERE TRIM(a.uidCpu) IN ('11 22 33 44', '11 22 33 55') AND a.GK = ' 20' AND p.Computer = '" + host + "' AND p.Name LIKE 'SCU\\_%'") == 2, 40000);
		SwingUtilities.invokeAndWait(() -> button(monitor, 6123).doClick());
		TestProgram.waitUntil(() -> !monitor.isShowing(), 10000);
		assertTrue(count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse > 0") >= before + 2);
	}

	/** RS232 (4): a new door (171) through the RS232 panel, shown in its table, and deleted (165) again. */
	@Test
	public void k_rs232() throws Exception {
		select(4);
		ViewCommunication.Rs232Panel panel = TestProgram.find(view, ViewCommunication.Rs232Panel.class);
		JTable table = TestProgram.find(panel, JTable.class);
		TestProgram.waitUntil(() -> table.getRowCount() > 0, 10000);
		int rows = table.getRowCount();
		int doors = count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse > 0");
		pressLater(button(panel, 171));
		Window dialog = TestProgram.waitForWindow(AddMoreDoors.class, 10000);
		SwingUtilities.invokeAndWait(() -> {
			for (JCheckBox cb : all(dialog, JCheckBox.class))
				if ("7".equals(cb.getName()))
					cb.doClick();
			button(dialog, 5).doClick();
		});
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse > 0") == doors + 1, 30000);
		TestProgram.waitUntil(() -> table.getRowCount() == rows + 1, 10000);

		// delete door (165) again: the new door has the highest address
		String newest = value("SELECT MAX(Adresse) FROM ausweisdatei");
		SwingUtilities.invokeAndWait(() -> {
			for (int r = 0; r < table.getRowCount(); r++)
				if (newest.equals(String.valueOf(table.getValueAt(r, 0)).trim()))
					table.setRowSelectionInterval(r, r);
		});
		pressLater(button(panel, 165));
		answer(0);
		TestProgram.waitUntil(() -> count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse > 0") == doors, 30000);
	}

	/** RS232 (4): new address (182) of the RS232 panel for door 5: configuration telegram answered, firmware stored. */
	@Test
	public void ka_rs232NewAddress() throws Exception {
		TestProgram.execute(DB, "UPDATE ausweisdatei SET Firmware = '0.00' WHERE Adresse = 5");
		select(4);
		ViewCommunication.Rs232Panel panel = TestProgram.find(view, ViewCommunication.Rs232Panel.class);
		TestProgram.waitUntil(button(panel, 182)::isEnabled, 25000); // after the delete of k_rs232 (which then moves the selection)
		selectRows(() -> TestProgram.find(panel, JTable.class), 5);
		sendFromButton(panel, 182);
		TestProgram.waitUntil(() -> !"0.00".equals(value("SELECT TRIM(Firmware) FROM ausweisdatei WHERE Adresse = 5")), 10000);
	}

	/** LON search (1860) with the LON link up asks for the search options first; cancel (31) starts no search. */
	@Test
	public void p_lonSearchAsksOptions() throws Exception {
		String host = Tools.getComputerName();
		TestProgram.execute(DB, "UPDATE communication SET LON = Start WHERE Computer = ?", host);
		try {
			select(3);
			TestProgram.waitUntil(() -> view.getSelectedGateway().isLonOnline(), 10000);
			ViewCommunication.LonPanel panel = TestProgram.find(view, ViewCommunication.LonPanel.class);
			pressLater(button(panel, 1860));
			Window properties = TestProgram.waitForWindow(SearchLonLanDialogProperties.class, 10000);
			SwingUtilities.invokeAndWait(() -> button(properties, 31).doClick());
		} finally {
			TestProgram.execute(DB, "UPDATE communication SET LON = '' WHERE Computer = ?", host);
		}
	}

	/** Delete a door (165), then close the confirmation with the window's close button: nothing deleted. */
	@Test
	public void q_deleteDoorDialogClosed() throws Exception {
		select(0);
		int doors = count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse > 0");
		AbstractButton delete = button(ViewCommunication.systemPanel, 165);
		SwingUtilities.invokeLater(() -> {
			systemTable().changeSelection(0, 0, false, false);
			delete.doClick();
		});
		JOptionPane[] pane = new JOptionPane[1];
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && (pane[0] = TestProgram.find(w, JOptionPane.class)) != null)
					return true;
			return false;
		}, 15000);
		Window w = SwingUtilities.getWindowAncestor(pane[0]);
		assertEquals(ReadIni.getText(1020), ((JDialog) w).getTitle()); // the confirmation, not error 170
		SwingUtilities.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		TestProgram.waitUntil(delete::isEnabled, 30000);
		assertEquals(doors, count("SELECT COUNT(*) FROM ausweisdatei WHERE Adresse > 0"));
	}
}
