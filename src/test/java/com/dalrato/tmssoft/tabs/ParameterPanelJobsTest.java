package com.dalrato.tmssoft.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.tool.ReadIni;

/**
 * The jobs inside the parameter panels (holidays, vacations, ID cards, HTML export) as a user
 * reaches them: Parameter tab, a door of a device family, the panel's own buttons, then Save (23)
 * and Send (168) with the gateway stand-in answering.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ParameterPanelJobsTest {

	private static final String DB = "tms_test_param_panel_jobs_" + ProcessHandle.current().pid();
	/** the doors added, in address order: TMS (GK 2), SCU-UP (GK 32), I/O (GK 6) */
	private static final int TMS = 0, SCU = 1, IO = 2;

	private static TMSFrame frame;
	private static ViewParameter view;
	private static gateway.GatewayStandIn gateway;
	private static final List<String> dialogs = new CopyOnWriteArrayList<>();
	private static Thread watcher;

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.createDatabase(DB);
		frame = TestProgram.startWithIni(DB, "DEBUG=true"); // DEBUG: the button row's popup with the HTML export
		watcher = new Thread(() -> ParameterTabTest.answerDialogs(dialogs, () -> 0));
		watcher.setDaemon(true);
		watcher.start();
		TestProgram.newDoor(2, "13");
		TestProgram.newDoor(32, "13");
		TestProgram.newDoor(6, "13");
		// firmware as the doors' configuration answer reports it (the holiday and ID telegrams need 2.0)
		TestProgram.execute(DB, "UPDATE ausweisdatei SET Firmware = '4.5', DeviceLizenz = Lizenz WHERE Adresse > 0");
		gateway = new gateway.GatewayStandIn(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
		gateway.start();
		view = (ViewParameter) TabHelp.selectTab(frame.tabPane, ViewParameter.class);
	}

	@AfterClass
	public static void drop() throws Exception {
		if (watcher != null)
			watcher.interrupt();
		if (gateway != null)
			gateway.stop();
		TestProgram.dropDatabase(DB);
	}

	private static void chooseDoor(int index) throws Exception {
		SwingUtilities.invokeAndWait(() -> view.tName.setSelectedIndex(index));
		idle();
	}

	private static void idle() throws Exception {
		try {
			TestProgram.waitUntil(() -> view.tName.isEnabled() && !view.isDoing(), 30000);
		} catch (IllegalStateException e) {
			throw new AssertionError("GK " + view.door.getGK() + " still loading; dialogs " + dialogs);
		}
		Thread.sleep(500);
	}

	private static void click(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(b::doClick);
		Thread.sleep(300);
		idle();
	}

	/** The panel of type t on the current door's parameter pages. */
	private static <T> T page(Class<T> t) throws Exception {
		List<T> found = new ArrayList<>();
		try {
			TestProgram.waitUntil(() -> {
				try {
					SwingUtilities.invokeAndWait(() -> found.add(TestProgram.find(ViewParameter.contentPane, t)));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				return found.get(found.size() - 1) != null;
			}, 10000);
		} catch (IllegalStateException e) {
			throw new AssertionError("no " + t.getSimpleName() + " on " + ViewParameter.contentPane.getClass().getSimpleName());
		}
		return found.get(found.size() - 1);
	}

	/** Clicks the button with text number text on panel c (later when it opens a modal dialog). */
	private static void press(Container c, int text, boolean later) throws Exception {
		String label = ReadIni.getTextMnemonic(text)[0];
		for (AbstractButton b : TabHelp.findAll(c, AbstractButton.class))
			if (label.equals(b.getText())) {
				if (later)
					SwingUtilities.invokeLater(b::doClick);
				else
					SwingUtilities.invokeAndWait(b::doClick);
				return;
			}
		throw new AssertionError("no button " + label);
	}

	/** Waits for a showing dialog of type t. */
	private static Window dialog(Class<? extends Window> t) throws Exception {
		return TestProgram.waitForWindow(t, 10000);
	}

	/** In the list dialog a panel's Add (1118) opens: picks the first entry and presses its OK button (text ok). */
	private static void addFirstFromList(Container panel, int ok) throws Exception {
		addFromList(panel, ok, 0);
	}

	/** As addFirstFromList, picking the entry at index; Cancel (31) closes the dialog where entries are left. */
	private static void addFromList(Container panel, int ok, int index) throws Exception {
		press(panel, 1118, true);
		Window d = dialog(com.dalrato.tmssoft.panel.dialogs.AddListElementDialog.class);
		javax.swing.JList<?> list = TestProgram.find(d, javax.swing.JList.class);
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(index));
		press(d, ok, false);
		if (d.isShowing()) // the dialog closes by itself only once its list is empty
			press(d, 31, false);
		TestProgram.waitUntil(() -> !d.isShowing(), 10000);
	}

	/**
	 * Holidays (1782): "defined holidays" (1615) fills the door's list, Save (23) stores it and the
	 * door shows it when chosen again; Send (168) hands it to the door (TMS: 0x46).
	 */
	@Test
	public void a_holidays() throws Exception {
		for (int door : new int[] { TMS, SCU }) {
			chooseDoor(door);
			press(holidays(), 1615, false);
			assertEquals(14, holidays().holidays.size());
			click(view.buttonSave);
			assertEquals("14", TabHelp.value(DB, "SELECT COUNT(HolidayPlanId) FROM feiertage WHERE Adresse = ?", view.door.getInt()));
			if (door == TMS)
				assertSent(holidays());
			chooseDoor(1 - door);
			chooseDoor(door);
			assertEquals(14, holidays().holidays.size());
		}
	}

	/** Send (168): the page's values count as sent once the door has acknowledged every telegram. */
	private static void assertSent(com.dalrato.tmssoft.inputfield.PanelParameterInterface page) throws Exception {
		assertTrue(page.testSent());
		dialogs.clear();
		click(view.buttonSend);
		assertFalse(dialogs.toString(), page.testSent());
	}

	private static com.dalrato.tmssoft.layout.PanelSpecialdays holidays() throws Exception {
		return page(com.dalrato.tmssoft.layout.PanelFeiertage_II.class).psd;
	}

	/** Vacations (1676, SCU and I/O): Add (1118) takes a vacation of the drafts into the door's list, Save stores it with its week plan; Send hands it to the I/O door. */
	@Test
	public void b_vacations() throws Exception {
		// a vacation as the drafts tab (1676) stores it
		TestProgram.execute(DB, "INSERT INTO vacationlist (ID, DateFrom, DateTo, DateFromLong, DateToLong, Description) VALUES (1, '01.08.2027', '15.08.2027', 0, 0, 'Sommer')");
		for (int door : new int[] { SCU, IO }) {
			chooseDoor(door);
			addFirstFromList(page(com.dalrato.tmssoft.layout.PanelIOVacation.class), 4073);
			click(view.buttonSave);
			assertEquals("1", TabHelp.value(DB, "SELECT WeekId FROM vacation WHERE Address = ? AND Id = 1", view.door.getInt()));
		}
		assertSent(page(com.dalrato.tmssoft.layout.PanelIOVacation.class));
	}

	/** ID cards: TMS PINs through ">>" and the PIN dialog; SCU ID groups through Add (1118); Save stores both. */
	@Test
	public void c_idCards() throws Exception {
		chooseDoor(TMS);
		com.dalrato.tmssoft.layout.PanelAusweise paw = page(com.dalrato.tmssoft.layout.PanelAusweise.class);
		Window pin = enterPin(paw, "654321");
		TestProgram.waitUntil(() -> !pin.isShowing(), 10000);
		click(view.buttonSave);
		assertEquals("654321", TabHelp.value(DB, "SELECT Passwort FROM ausweisdatei WHERE Adresse = ?", view.door.getInt()));
		assertSent(paw);

		// an ID group as the drafts tab (6228) stores it
		TestProgram.execute(DB, "INSERT INTO groups (ID_Group, Designation, Description) VALUES (7, 'Staff', 'all staff')");
		chooseDoor(SCU);
		addFirstFromList(page(com.dalrato.tmssoft.layout.PanelAusweiseScu.class), 4320);
		click(view.buttonSave);
		assertEquals("7", TabHelp.value(DB, "SELECT ID_Group FROM group2address WHERE Address = ?", view.door.getAddressInt()));
	}

	/** Opens the PIN dialog of the first PIN of an ID card page (">>"), enters pin twice and presses OK. */
	private static Window enterPin(Container page, String pin) throws Exception {
		for (AbstractButton b : TabHelp.findAll(page, AbstractButton.class))
			if (">>".equals(b.getText())) {
				SwingUtilities.invokeLater(b::doClick);
				break;
			}
		Window d = dialog(com.dalrato.tmssoft.panel.dialogs.CheckPassBox.class);
		SwingUtilities.invokeAndWait(() -> {
			for (javax.swing.JPasswordField f : TabHelp.findAll(d, javax.swing.JPasswordField.class))
				f.setText(pin);
		});
		press(d, 1, false);
		return d;
	}

	/** The PIN dialog refuses a PIN of the wrong length (1953) and stays open; Cancel leaves the PIN as it was. */
	@Test
	public void e_pinOfWrongLengthIsRefused() throws Exception {
		chooseDoor(TMS);
		dialogs.clear();
		com.dalrato.tmssoft.layout.PanelAusweise paw = page(com.dalrato.tmssoft.layout.PanelAusweise.class);
		Window pin = enterPin(paw, "12");
		TestProgram.waitUntil(() -> !dialogs.isEmpty(), 10000);
		assertEquals(ReadIni.getText(1953, new String[] { "6", "6" }), dialogs.get(0).trim());
		assertTrue(pin.isShowing());
		press(pin, 31, false);
		TestProgram.waitUntil(() -> !pin.isShowing(), 10000);
		assertEquals(0, paw.jPW[0].getPassword().length);
	}

	/** HTML export (DEBUG=true): the popup of the button row, "save device2Html", writes the page of the door's family as HTML. */
	@Test
	public void d_htmlExport() throws Exception {
		chooseDoor(TMS);
		java.io.File out = new java.io.File("html", "Parameter TMS (0x02).html");
		out.delete();
		Component row = view.buttonSave.getParent();
		SwingUtilities.invokeAndWait(() -> row.dispatchEvent(new java.awt.event.MouseEvent(row, java.awt.event.MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
		// the popup shown (the first element of the menu selection)
		javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0];
		for (Component c : popup.getComponents())
			if (c instanceof AbstractButton && "save device2Html".equals(((AbstractButton) c).getText()))
				SwingUtilities.invokeAndWait(((AbstractButton) c)::doClick);
		TestProgram.waitUntil(out::exists, 10000);
		String html = new String(java.nio.file.Files.readAllBytes(out.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
		out.delete();
		out.getParentFile().delete();
		assertTrue(html, html.contains("<a name=\"top\">Parameter TMS (0x02)</a>") && html.contains("<td>N102</td>") && html.endsWith("</html>"));
	}

	/**
	 * Special days (1782, TMS): Add (1118) takes a special day of the drafts into the door's list,
	 * Save (23) stores it in feiertage, the door shows it when chosen again; Send (168) hands it to the door (0x46).
	 */
	@Test
	public void f_specialDay() throws Exception {
		// a fixed special day (24.12.) as the drafts tab stores it; the add list holds holidayplans by ID
		long christmasEve = new java.util.GregorianCalendar(2027, java.util.Calendar.DECEMBER, 24).getTimeInMillis();
		TestProgram.execute(DB, "INSERT INTO holidayplans (ID, Holiday, Description, SpecialDayPlanId, Type, Formel) VALUES (15, ?, 'Heiligabend', 1, 0, 0)", christmasEve);
		chooseDoor(TMS);
		int before = holidays().holidays.size();
		addFromList(holidays(), 990, 14);
		assertEquals(before + 1, holidays().holidays.size());
		click(view.buttonSave);
		assertEquals("1", TabHelp.value(DB, "SELECT COUNT(*) FROM feiertage WHERE Adresse = ? AND HolidayPlanId = 15", view.door.getInt()));
		assertSent(holidays());
		chooseDoor(SCU);
		chooseDoor(TMS);
		assertTrue(holidays().holidays.stream().anyMatch(h -> "15".equals(h.getId())));
	}

	/** Vacations (I/O): Clear (5641) takes the chosen vacation (added in b_vacations) off the list; Save removes it from the door. */
	@Test
	public void g_vacationClear() throws Exception {
		chooseDoor(IO);
		com.dalrato.tmssoft.layout.PanelIOVacation piov = page(com.dalrato.tmssoft.layout.PanelIOVacation.class);
		assertEquals(1, piov.getVacations().size());
		javax.swing.JTable table = TestProgram.find(piov, javax.swing.JTable.class);
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		press(piov, 5641, false);
		assertEquals(0, piov.getVacations().size());
		click(view.buttonSave);
		assertEquals("0", TabHelp.value(DB, "SELECT COUNT(*) FROM vacation WHERE Address = ?", view.door.getInt()));
		chooseDoor(SCU);
		chooseDoor(IO);
		assertEquals(0, page(com.dalrato.tmssoft.layout.PanelIOVacation.class).getVacations().size());
	}

	/** Alarm volumes (SCU): a limitation checked in the table reaches the door with Send (168). */
	@Test
	public void h_alertLimitationIsSent() throws Exception {
		chooseDoor(SCU);
		javax.swing.JTable table = TestProgram.find(page(com.dalrato.tmssoft.layout.PanelAlertVolume.class), javax.swing.JTable.class);
		boolean[] checked = new boolean[1];
		SwingUtilities.invokeAndWait(() -> { // row 2: the limitation is parameter 236
			table.setRowSelectionInterval(2, 2);
			table.editCellAt(2, 1);
			((AbstractButton) table.getEditorComponent()).doClick(); // the click ends the edit
			checked[0] = (Boolean) table.getValueAt(2, 1);
		});
		click(view.buttonSend);
		assertEquals(Integer.valueOf(checked[0] ? 1 : 0), gateway.getParameter(view.door.getInt(), 236));
	}

	/** ID groups (SCU): Clear (5641) takes off the chosen groups (two rows), Save stores the group left. */
	@Test
	public void i_idGroupsClear() throws Exception {
		TestProgram.execute(DB, "INSERT INTO groups (ID_Group, Designation, Description) VALUES (8, 'Gate', 'gate'), (9, 'Yard', 'yard')");
		chooseDoor(SCU);
		com.dalrato.tmssoft.layout.PanelAusweiseScu pas = page(com.dalrato.tmssoft.layout.PanelAusweiseScu.class);
		addFromList(pas, 4320, 1); // the list holds the groups 7, 8, 9; group 7 was added in c_idCards
		addFromList(pas, 4320, 2);
		javax.swing.JTable table = TestProgram.find(pas, javax.swing.JTable.class);
		SwingUtilities.invokeAndWait(() -> { // groups 7 and 9 (row 0 is the tree's root)
			table.setRowSelectionInterval(1, 1);
			table.addRowSelectionInterval(3, 3);
		});
		press(pas, 5641, false);
		click(view.buttonSave);
		assertEquals("8", TabHelp.value(DB, "SELECT GROUP_CONCAT(ID_Group) FROM group2address WHERE Address = ?", view.door.getAddressInt()));
	}

	/**
	 * Probing (N199, the field built as TMSParameter04 builds it; the TMS panels holding it are
	 * built only in the Pro edition): once confirmed, its wait box closes by itself when the door
	 * acknowledges the start and refuses the result query.
	 */
	@Test
	public void j_probeWaitBoxCloses() throws Exception {
		chooseDoor(TMS);
		com.dalrato.tmssoft.inputfield.InputSondierungField n199 = new com.dalrato.tmssoft.inputfield.InputSondierungField(10, 0, 50, "N", 199, 4870);
		n199.setIaddress(view.door);
		SwingUtilities.invokeLater(n199.getButton()::doClick); // the watcher confirms
		String text = ReadIni.getText(4872);
		java.util.function.Supplier<Window> box = () -> java.util.Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof javax.swing.JDialog && w.isShowing()
						&& TabHelp.findAll(w, javax.swing.JLabel.class).stream().anyMatch(l -> text.equals(l.getText())))
				.findFirst().orElse(null);
		TestProgram.waitUntil(() -> box.get() != null, 10000);
		try {
			TestProgram.waitUntil(() -> box.get() == null, 30000);
		} catch (IllegalStateException e) {
			Window w = box.get();
			SwingUtilities.invokeAndWait(() -> w.setVisible(false));
			throw new AssertionError("the wait box stays open; dialogs " + dialogs);
		}
	}

	/** The PIN dialog closed with its window's close button after a refused PIN leaves the PIN as it was, as Cancel does. */
	@Test
	public void k_closedPinDialogLeavesPin() throws Exception {
		chooseDoor(TMS);
		dialogs.clear();
		com.dalrato.tmssoft.layout.PanelAusweise paw = page(com.dalrato.tmssoft.layout.PanelAusweise.class);
		String before = new String(paw.jPW[0].getPassword());
		Window pin = enterPin(paw, "12");
		TestProgram.waitUntil(() -> !dialogs.isEmpty(), 10000);
		SwingUtilities.invokeAndWait(() -> pin.dispatchEvent(new java.awt.event.WindowEvent(pin, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		TestProgram.waitUntil(() -> !pin.isShowing(), 10000);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(before, new String(paw.jPW[0].getPassword()));
	}

	/** ID groups (SCU): a group whose ID media would pass the 40 the door takes (6246) is not assigned. */
	@Test
	public void k_idGroupOverImtLimitIsRefused() throws Exception {
		TestProgram.execute(DB, "INSERT INTO groups (ID_Group, Designation, Description) VALUES (20, 'Crowd', 'crowd')");
		for (int i = 100; i < 141; i++) {
			TestProgram.execute(DB, "INSERT INTO imts (ID_IMT, Designation, IMT, Funktion_1, Funktion_2, WeekPlan) VALUES (?, ?, ?, '100', '100', '1')", i, "P" + i, "9000" + i);
			TestProgram.execute(DB, "INSERT INTO imt2group (ID_Group, ID_IMT) VALUES (20, ?)", i);
		}
		chooseDoor(SCU);
		dialogs.clear();
		addFromList(page(com.dalrato.tmssoft.layout.PanelAusweiseScu.class), 4320, 3); // groups 7, 8, 9, 20
		TestProgram.waitUntil(() -> dialogs.stream().anyMatch(m -> m.trim().equals(ReadIni.getText(6246))), 10000);
		click(view.buttonSave);
		assertEquals("8", TabHelp.value(DB, "SELECT GROUP_CONCAT(ID_Group) FROM group2address WHERE Address = ?", view.door.getAddressInt()));
	}
}
