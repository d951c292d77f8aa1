package com.dalrato.tmssoft.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.layout.TMSParameter;
import com.dalrato.tmssoft.tool.ReadIni;

/**
 * The Parameter tab (text 152) as the program joins it: doors of every device family added as the
 * program adds them (ThreadNewDoor), the gateway stand-in answering, dialogs answered by a watcher.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ParameterTabTest {

	private static final String DB = "tms_test_param_" + ProcessHandle.current().pid(); // concurrent runs apart
	/** device family (GK) and the panel ViewParameter shows for it; null: gated (AutomaticDevices off) */
	private static final Object[][] FAMILIES = { { 2, "PanelParameter02" }, { 3, "PanelParameter03" },
			{ 5, "PanelParameter05" }, { 6, "PanelParameter06" }, { 7, "PanelParameter07" },
			{ 8, "EmptyPanelParameter" }, { 14, "PanelParameter0E" }, { 15, "PanelParameter0F" },
			{ 16, "PanelParameter10" }, { 19, "PanelParameter13" }, { 32, "PanelParameter20" },
			{ 33, "PanelParameter21" }, { 35, "PanelParameter23" }, { 43, "PanelParameter2B" },
			{ 54, "PanelParameter36" }, { 41, null } };
	private static final int TE60 = 4; // index of GK 7 in FAMILIES

	private static TMSFrame frame;
	private static ViewParameter view;
	private static gateway.GatewayStandIn gateway;
	private static final List<String> dialogs = new CopyOnWriteArrayList<>();
	/** option the watcher picks in the next option dialogs (0: yes / ok) */
	private static volatile int answer = 0;
	private static Thread watcher;

	@BeforeClass
	public static void start() throws Exception {
		frame = TestProgram.start(DB);
		watcher = new Thread(() -> answerDialogs(dialogs, () -> answer));
		watcher.setDaemon(true);
		watcher.start();
		for (Object[] f : FAMILIES)
			TestProgram.newDoor((Integer) f[0], "13");
		// the ETMS doors as a device search finds them: each its own uid, door number 1, the firmware and licence the device reports
		TestProgram.execute(DB, "UPDATE ausweisdatei SET uidCpu = CONCAT(' 11 22 33 ', LPAD(HEX(Adresse), 2, '0')), subDevice = 1, Firmware = '4.50', DeviceLizenz = Lizenz "
				+ "WHERE TRIM(GK) IN ('20', '21', '23', '36')");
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

	/**
	 * Presses the chosen option of every modal option dialog and OK in a send box once it is done,
	 * and records their texts in dialogs (the watcher thread of the parameter panel's tests).
	 */
	static void answerDialogs(List<String> dialogs, java.util.function.IntSupplier answer) {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				Thread.sleep(200);
				for (Window w : Window.getWindows()) {
					if (!(w instanceof JDialog) || !w.isShowing())
						continue;
					if (w instanceof com.dalrato.tmssoft.panel.dialogs.SendBox) {
						// the send dialog: OK once every telegram is answered
						for (AbstractButton b : buttons(w))
							if (b.isEnabled() && b.getText().equals(ReadIni.getText(1))) {
								dialogs.add("SendBox " + text(w));
								SwingUtilities.invokeAndWait(b::doClick);
							}
						continue;
					}
					JOptionPane op = TestProgram.find(w, JOptionPane.class);
					if (op == null)
						continue;
					dialogs.add(text(op.getMessage()));
					Object[] o = op.getOptions();
					int a = answer.getAsInt();
					SwingUtilities.invokeAndWait(() -> op.setValue(o != null ? o[Math.min(a, o.length - 1)] : Integer.valueOf(JOptionPane.OK_OPTION)));
					if (!ReadIni.getText(19).equals(((JDialog) w).getTitle())) // error messages (ErrorDialog) come in floods
						Thread.sleep(300);
				}
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static List<AbstractButton> buttons(Component c) {
		List<AbstractButton> list = new ArrayList<>();
		if (c instanceof AbstractButton)
			list.add((AbstractButton) c);
		if (c instanceof Container)
			for (Component ch : ((Container) c).getComponents())
				list.addAll(buttons(ch));
		return list;
	}

	private static String text(Object o) {
		StringBuilder sb = new StringBuilder();
		if (o instanceof Object[])
			for (Object x : (Object[]) o)
				sb.append(text(x)).append(' ');
		else if (o instanceof JLabel)
			sb.append(((JLabel) o).getText());
		else if (o instanceof AbstractButton)
			sb.append(((AbstractButton) o).getText());
		else if (o instanceof Container)
			for (Component c : ((Container) o).getComponents())
				sb.append(text(c));
		else
			sb.append(o);
		return sb.toString();
	}

	/** Chooses the door of FAMILIES[index] (doors are listed by address, in the order added) and waits for its load. */
	private static void chooseDoor(int index) throws Exception {
		SwingUtilities.invokeAndWait(() -> view.tName.setSelectedIndex(index));
		assertEquals("dialogs " + dialogs, index < FAMILIES.length ? FAMILIES[index][0] : 2, view.door.getGK());
		if (index >= FAMILIES.length || FAMILIES[index][1] != null)
			idle();
	}

	/** Waits until the door list is enabled again (the panel reported back) and no dialog is left. */
	private static void idle() throws Exception {
		try {
			TestProgram.waitUntil(() -> view.tName.isEnabled() && !view.isDoing(), 30000);
		} catch (IllegalStateException e) {
			throw new AssertionError("GK " + view.door.getGK() + " still loading; dialogs " + dialogs);
		}
		Thread.sleep(600);
	}

	private static void click(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(b::doClick);
		Thread.sleep(300);
		idle();
	}

	/** The field of column name on the parameter page of the current panel. */
	private static InputNumberField field(String name) {
		for (Object o : ViewParameter.contentPane.getPanelComponents())
			if (o instanceof TMSParameter)
				for (Object c : ((TMSParameter) o).getComponents())
					if (c instanceof InputNumberField && ((SqlInterface) c).getDbName().equalsIgnoreCase(name))
						return (InputNumberField) c;
		return null;
	}

	private static void type(InputNumberField f, String value) throws Exception {
		SwingUtilities.invokeAndWait(() -> f.setText(value));
	}

	private static String stored(String column) throws Exception {
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
				PreparedStatement ps = con.prepareStatement("SELECT " + column + " FROM parameter WHERE Adresse = ?")) {
			ps.setInt(1, view.door.getAddressInt());
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getString(1);
		}
	}

	/**
	 * Choosing a door shows the panel of its device family, which saves an edited value; no warning
	 * about the template values of a fresh database (K412, L412, N101, N104); the gated families
	 * get no panel and no buttons.
	 */
	@Test
	public void a_choosingADoorShowsItsFamilysPanel() throws Exception {
		answer = 1; // switching on: don't save what a page marked changed while loading
		List<String> warnings = new CopyOnWriteArrayList<>();
		com.dalrato.tmssoft.error.ErrorMsgListener l = e -> warnings.add(e.getErrorMessage());
		new com.dalrato.tmssoft.error.ErrorMessage().addErrorListener(l);
		try {
			for (int i = 0; i < FAMILIES.length; i++) {
				chooseDoor(i);
				String panel = ViewParameter.contentPane == null ? null : ViewParameter.contentPane.getClass().getSimpleName();
				assertEquals("GK " + FAMILIES[i][0], FAMILIES[i][1], panel);
				InputNumberField f = firstNumberField();
				if (f != null) {
					String v = String.valueOf(f.getMin() + (String.valueOf(f.getMin() + 1).equals(f.getText()) ? 0 : 1));
					type(f, v);
					click(view.buttonSave);
					assertEquals("GK " + FAMILIES[i][0] + " " + f.getDbName() + " " + warnings, v, stored(f.getDbName()));
				}
			}
		} finally {
			new com.dalrato.tmssoft.error.ErrorMessage().removeErrorListener(l);
		}
		for (String w : warnings)
			assertFalse(w, w.matches("(?s).*\\b[KLN](412|101|104)\\b.*"));
		assertFalse(view.buttonSave.isEnabled());
		assertNull(ViewParameter.contentPane);
		answer = 0;
	}

	/** The first number field of the current panel's parameter pages that takes more than one value (not N100-N110, shown scaled). */
	private static InputNumberField firstNumberField() {
		if (ViewParameter.contentPane == null || ViewParameter.contentPane.getPanelComponents() == null)
			return null;
		for (Object o : ViewParameter.contentPane.getPanelComponents())
			if (o instanceof TMSParameter)
				for (Object c : ((TMSParameter) o).getComponents())
					if (c instanceof InputNumberField) {
						InputNumberField f = (InputNumberField) c;
						if (f.isParamEnabled() && f.getDbName().startsWith("N") && f.getMax() > f.getMin()
								&& (f.getParameterNumber() < 100 || f.getParameterNumber() > 110))
							return f;
					}
		return null;
	}

	/** Editing a field marks the door changed; Save (23) writes the value into its parameter row. */
	@Test
	public void b_saveWritesTheEditedValue() throws Exception {
		chooseDoor(TE60);
		assertFalse(view.door.isChanged());
		type(field("N700"), "10");
		assertTrue(view.door.isChanged());
		click(view.buttonSave);
		assertFalse(view.door.isChanged());
		assertEquals("10", stored("N700"));
	}

	/** Send (168) saves and hands the values to the device through the send dialog; Load (459) asks and reads the device's values back (TE60, TMS, SCU-UP). */
	@Test
	public void c_sendAndLoadFromDevice() throws Exception {
		chooseDoor(TE60);
		type(field("N700"), "12");
		dialogs.clear();
		click(view.buttonSend);
		assertEquals("12", stored("N700"));
		assertTrue(dialogs.toString(), dialogs.get(0).startsWith("SendBox"));
		assertFalse(view.door.isChanged());
		dialogs.clear();
		assertTrue(gateway.setParameter(view.door.getAddressInt(), 700, 33)); // changed at the device
		click(view.buttonLoad);
		assertEquals(ReadIni.getText(1050, new String[] { view.door.getName() }), dialogs.get(0).trim());
		assertEquals("33", field("N700").getText());
		assertTrue(view.door.isChanged());
		click(view.buttonSave);
		assertEquals("33", stored("N700"));
		// the same for a TMS door and an SCU-UP door (ETMS: addressed by its uid)
		for (Object[] d : new Object[][] { { 0, 242, "10" }, { 10, 80, "2" } }) {
			chooseDoor((Integer) d[0]);
			assertTrue(gateway.setParameter(view.door.getAddressInt(), (Integer) d[1], Integer.parseInt((String) d[2])));
			click(view.buttonLoad);
			assertEquals("GK " + view.door.getGK() + " " + dialogs, d[2], field("N" + d[1]).getText());
			click(view.buttonSave);
			assertEquals(d[2], stored("N" + d[1]));
		}
		// Send on the SCU-UP door: every 0x4D telegram acknowledged (StatusPar 0), the device holds the values sent (a field, a list)
		type(field("N80"), "3");
		dialogs.clear();
		click(view.buttonSend);
		assertEquals("dialogs " + dialogs, "0", stored("StatusPar"));
		for (int n : new int[] { 80, 164 })
			assertEquals("N" + n, stored("N" + n), String.valueOf(gateway.getParameter(view.door.getAddressInt(), n)));
	}

	/** Send on the SCU-UP door gives a check box to the device in the codes it stores and reads back (N75: 0/1, not 100/101). */
	@Test
	public void c2_checkBoxIsSentInItsOwnCodes() throws Exception {
		chooseDoor(10);
		type(field("N80"), "4");
		dialogs.clear();
		click(view.buttonSend);
		assertEquals("dialogs " + dialogs, "0", stored("StatusPar"));
		assertEquals(stored("N75"), String.valueOf(gateway.getParameter(view.door.getAddressInt(), 75)));
	}

	/** With "only new parameters" (the user's OnlyNewParam), Send on the SCU-UP door sends a changed value (N80) and leaves a spinner value that is unchanged since the last send (N453) alone. */
	@Test
	public void c3_onlyNewParametersLeaveAnUnchangedSpinner() throws Exception {
		chooseDoor(10);
		click(view.buttonSend); // all sent: nothing left to send
		int address = view.door.getAddressInt();
		assertTrue(gateway.setParameter(address, 453, 77)); // changed at the device only
		TestProgram.execute(DB, "UPDATE User SET OnlyNewParam = 'T'");
		try {
			type(field("N80"), "5");
			dialogs.clear();
			click(view.buttonSend);
		} finally {
			TestProgram.execute(DB, "UPDATE User SET OnlyNewParam = 'F'");
		}
		assertEquals("dialogs " + dialogs, Integer.valueOf(5), gateway.getParameter(address, 80));
		assertEquals("dialogs " + dialogs, Integer.valueOf(77), gateway.getParameter(address, 453));
	}

	/** Defaults (177) shows the family's template values; Previous (173) the stored ones again. */
	@Test
	public void d_defaultsAndPreviousValues() throws Exception {
		chooseDoor(TE60);
		type(field("N700"), "20");
		click(view.buttonSave);
		answer = 0;
		click(view.buttonDefault);
		TestProgram.waitUntil(() -> "3".equals(field("N700").getText()), 20000);
		click(view.buttonPrevious);
		TestProgram.waitUntil(() -> "20".equals(field("N700").getText()), 20000);
	}

	/** A value outside the field's minimum and maximum is refused when the field is left. */
	@Test
	public void e_valueOutsideMinMaxIsRefused() throws Exception {
		chooseDoor(TE60);
		InputNumberField f = field("N700");
		String before = f.getText();
		type(f, "2");
		boolean[] inRange = new boolean[1];
		SwingUtilities.invokeAndWait(() -> inRange[0] = f.isInRange());
		assertFalse(inRange[0]);
		type(f, "256");
		assertEquals("", f.getText());
		type(f, before);
		SwingUtilities.invokeAndWait(() -> inRange[0] = f.isInRange());
		assertTrue(inRange[0]);
		assertEquals(before, f.getText());
	}

	/** Leaving the tab with unsaved changes asks first: Cancel stays, Yes drops the changes and leaves. */
	@Test
	public void f_leavingTheTabWithUnsavedChangesAsks() throws Exception {
		chooseDoor(TE60);
		type(field("N700"), "44");
		dialogs.clear();
		answer = 1;
		SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedIndex(0));
		assertTrue(frame.tabPane.getSelectedComponent() instanceof ViewParameter);
		assertEquals(ReadIni.getText(958, new String[] { view.door.getName() }), dialogs.get(0).trim());
		answer = 0;
		SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedIndex(0));
		assertFalse(frame.tabPane.getSelectedComponent() instanceof ViewParameter);
		assertFalse(view.door.isChanged());
		SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedComponent(view));
		idle();
	}

	/** The K412 switch of a TMS door needs the Standard level: a door with the Basic level doesn't show it. */
	@Test
	public void h_licenceLevelHidesAField() throws Exception {
		TestProgram.newDoor(2, "12"); // a TMS door with the Basic level, listed after FAMILIES
		answer = 1; // a question on leaving a changed door: don't save it
		SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedIndex(0));
		SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedComponent(view)); // reloads the door list
		idle();
		// the page shows or hides the field when its load ends (idle may see the list before the load starts)
		chooseDoor(0);
		TestProgram.waitUntil(() -> k412().isVisible(), 10000);
		chooseDoor(FAMILIES.length);
		TestProgram.waitUntil(() -> !k412().isVisible(), 10000);
		chooseDoor(0);
		TestProgram.waitUntil(() -> k412().isVisible(), 10000);
		answer = 0;
	}

	private static Component k412() {
		for (Object o : ViewParameter.contentPane.getPanelComponents())
			if (o instanceof com.dalrato.tmssoft.layout.PanelEinstellungen)
				return ((com.dalrato.tmssoft.layout.PanelEinstellungen) o).tms.k412;
		throw new AssertionError("no settings page");
	}

	/**
	 * A page that reports "changed" with nothing changed on it (holidays: Add (1118), then Cancel)
	 * leaves the door changed by an edited field, so Save stays offered (GK 3, 5, 14, 15).
	 */
	@Test
	public void i_unchangedPageKeepsTheDoorChanged() throws Exception {
		answer = 1; // leaving a changed door: don't save it
		List<Object> tried = new ArrayList<>();
		for (int i : new int[] { 1, 2, 6, 7 }) {
			chooseDoor(i);
			InputNumberField f = firstNumberField();
			if (f == null) // no field to edit on this family's page
				continue;
			tried.add(FAMILIES[i][0]);
			type(f, String.valueOf(f.getMin() + (String.valueOf(f.getMin() + 1).equals(f.getText()) ? 0 : 1)));
			assertTrue("GK " + FAMILIES[i][0] + " " + f.getDbName(), view.door.isChanged());
			Container holidays = TestProgram.find(ViewParameter.contentPane, com.dalrato.tmssoft.layout.PanelFeiertage_II.class).psd;
			press(holidays, java.util.regex.Pattern.quote(ReadIni.getTextMnemonic(1118)[0]));
			Window add = TestProgram.waitForWindow(com.dalrato.tmssoft.panel.dialogs.AddListElementDialog.class, 10000);
			press(add, java.util.regex.Pattern.quote(ReadIni.getTextMnemonic(31)[0]));
			TestProgram.waitUntil(() -> !add.isShowing(), 10000);
			Thread.sleep(300);
			assertTrue("GK " + FAMILIES[i][0], view.door.isChanged());
			assertTrue("GK " + FAMILIES[i][0], view.buttonSave.isEnabled());
		}
		assertFalse(tried.isEmpty());
		answer = 0;
	}

	/** Project → Print (91) prints the chosen door's parameters (ThreadPrintDataTMS) to the system printer. */
	@Test
	public void g_printDoorParameters() throws Exception {
		printDoor("TMS 1");
	}

	/** Prints the door of the given name (Project → Print, 91) and gives the text of its PDF. */
	private static String printDoor(String name) throws Exception {
		java.io.File out = new java.io.File(System.getProperty("user.home"), "PDF");
		long start = System.currentTimeMillis() - 1000;
		SwingUtilities.invokeLater(frame::filePrint_actionPerformed);
		Window print = TestProgram.waitForWindow(com.dalrato.tmssoft.panel.dialogs.PrintDialog.class, 10000);
		javax.swing.JTable doors = TestProgram.find(print, javax.swing.JTable.class);
		SwingUtilities.invokeAndWait(() -> {
			for (int r = 0; r < doors.getRowCount(); r++)
				for (int c = 0; c < doors.getColumnCount(); c++)
					if (name.equals(String.valueOf(doors.getValueAt(r, c))))
						doors.setRowSelectionInterval(r, r);
		});
		press(print, "(?i)" + ReadIni.getText(1));
		Window[] service = new Window[1];
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w.getClass().getName().equals("sun.print.ServiceDialog"))
					service[0] = w;
			return service[0] != null;
		}, 20000);
		dialogs.clear();
		Thread.sleep(3000); // the dialog fills in the printer's attributes after it shows
		press(service[0], "(?i)print|drucken");
		// other tests print into the same folder meanwhile: wait for the new PDF that is this door's printout (title 2301)
		String[] text = new String[1];
		waitUntil("no PDF of the door; dialogs ", () -> {
			java.io.File[] files = out.listFiles((d, n) -> n.endsWith(".pdf"));
			if (files != null)
				for (java.io.File f : files)
					if (f.lastModified() >= start && (text[0] = pdfText(f)).contains(ReadIni.getText(2301)) && text[0].contains(name))
						return true;
			return false;
		}, 60000);
		return text[0];
	}

	/**
	 * A page that reports "isChanged" while unchanged leaves the door changed when another page of
	 * the same panel holds an edit (TMS-PC 0x10, SVP 0x13, SCU-UP, SCMC, ETMS 0x36): Save stays offered.
	 */
	@Test
	public void ia_unchangedPageKeepsAnEditOfAnotherPage() throws Exception {
		for (int i : new int[] { 8, 9, 10, 12, 14 }) {
			chooseDoor(i);
			InputNumberField f = firstNumberField();
			type(f, String.valueOf(f.getMin() + (String.valueOf(f.getMin() + 1).equals(f.getText()) ? 0 : 1)));
			assertTrue("GK " + FAMILIES[i][0], view.door.isChanged());
			SwingUtilities.invokeAndWait(() -> {
				for (Object o : ViewParameter.contentPane.getPanelComponents())
					if (!(o instanceof TMSParameter) && o instanceof com.dalrato.tmssoft.inputfield.PanelParameterInterface
							&& !((com.dalrato.tmssoft.inputfield.PanelParameterInterface) o).testChanged()) {
						((java.awt.event.ActionListener) ViewParameter.contentPane).actionPerformed(new java.awt.event.ActionEvent(o, 0, "isChanged"));
						break;
					}
			});
			assertTrue("GK " + FAMILIES[i][0], view.door.isChanged());
			click(view.buttonSave);
			assertFalse("GK " + FAMILIES[i][0], view.door.isChanged());
		}
	}

	private static String pdfText(java.io.File pdf) {
		try {
			Process p = new ProcessBuilder("pdftotext", pdf.getPath(), "-").redirectErrorStream(true).start();
			return new String(p.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			return "";
		}
	}

	private static void waitUntil(String failure, java.util.function.BooleanSupplier condition, long millis) throws Exception {
		try {
			TestProgram.waitUntil(condition, millis);
		} catch (IllegalStateException e) {
			throw new AssertionError(failure + dialogs);
		}
	}

	private static void press(Container w, String textRegex) throws Exception {
		for (AbstractButton b : buttons(w))
			if (b.getText() != null && b.getText().matches(textRegex)) {
				SwingUtilities.invokeLater(b::doClick);
				return;
			}
		throw new AssertionError("no button " + textRegex + " in " + text(w));
	}

	/** A spinner that needs firmware 0.3 (N452 of the SCU-UP door) is hidden while the door reports firmware 0.2. */
	@Test
	public void q_spinnerForNewerFirmwareIsHidden() throws Exception {
		chooseDoor(10);
		int address = view.door.getAddressInt();
		TestProgram.waitUntil(() -> spinner("N452").getGui().isVisible(), 10000);
		answer = 1; // a question on leaving a changed door: don't save it
		TestProgram.execute(DB, "UPDATE ausweisdatei SET Firmware = '0.20' WHERE Adresse = ?", address);
		try {
			SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedIndex(0));
			SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedComponent(view)); // reloads the door list
			idle();
			chooseDoor(10);
			Thread.sleep(1000);
			assertFalse(spinner("N452").getGui().isVisible());
		} finally {
			TestProgram.execute(DB, "UPDATE ausweisdatei SET Firmware = '4.50' WHERE Adresse = ?", address);
			SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedIndex(0));
			SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedComponent(view));
			idle();
			answer = 0;
		}
	}

	/** An ED900+ door (type 28: no opening force N49) prints the sections after its opening behaviour (5242), e.g. the switching commands (5227). */
	@Test
	public void r_printEd900Door() throws Exception {
		TestProgram.newDoor(28, "13");
		TestProgram.execute(DB, "UPDATE parameter SET Name = 'ED900 door' WHERE Adresse = (SELECT Adresse FROM ausweisdatei WHERE TRIM(GK) = '1C')");
		String text = printDoor("ED900 door");
		assertTrue(text, text.contains(ReadIni.getText(5227)));
		assertFalse(text, text.contains(ReadIni.getText(4998)));
	}

	private static com.dalrato.tmssoft.inputfield.InputSpinner spinner(String name) {
		for (Object o : ViewParameter.contentPane.getPanelComponents())
			if (o instanceof TMSParameter)
				for (Object c : ((TMSParameter) o).getComponents())
					if (c instanceof com.dalrato.tmssoft.inputfield.InputSpinner && ((SqlInterface) c).getDbName().equalsIgnoreCase(name))
						return (com.dalrato.tmssoft.inputfield.InputSpinner) c;
		throw new AssertionError("no spinner " + name);
	}

	/**
	 * A choice box of list 28 (bufferOutMsvp, as N257 of the GK 15 page) names each device value once,
	 * with the codes of the inputs (ioIn_Msvp): 151 is key switch 1 (5468), and key switch 1 chosen gives 151.
	 */
	@Test
	public void s_bufferOutputShowsTheFunctionOfItsValue() throws Exception {
		Object[] seen = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			com.dalrato.tmssoft.inputfield.InputComboBox box = new com.dalrato.tmssoft.inputfield.InputComboBox("N", 257, 28, 1282, 4.0);
			com.dalrato.tmssoft.tool.DoorDeviceAddress door = new com.dalrato.tmssoft.tool.DoorDeviceAddress();
			door.setFirmwareVersion(4.6);
			box.setVisable(door);
			box.setValue(151);
			seen[0] = box.getSelectedText();
			for (int i = 0; i < box.getItemCount(); i++)
				if (ReadIni.getText(5468).equals(String.valueOf(box.getItemAt(i))))
					box.setSelectedIndex(i);
			seen[1] = box.getValue();
		});
		assertEquals(ReadIni.getText(5468), seen[0]);
		assertEquals(151, seen[1]);
	}

	/** An ES2020 door's cycle counter (N701, up to 800) takes a two-byte value from the device's answer: 300 stays 300 (GK 42, 41). */
	@Test
	public void t_es2020CycleCounterTakesATwoByteValue() throws Exception {
		String[] shown = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			com.dalrato.tmssoft.layout.TMSParameter2A page = new com.dalrato.tmssoft.layout.TMSParameter2A(null);
			page.updateParameter(" 17 03 CD 01 2C"); // id 5891 (N701), uint16 300
			shown[0] = page.n701.getText();
			com.dalrato.tmssoft.layout.TMSParameter29 page41 = new com.dalrato.tmssoft.layout.TMSParameter29(null);
			page41.updateParameter(" 17 03 CD 01 2C");
			shown[1] = page41.n701.getText();
		});
		assertEquals("300", shown[0]);
		assertEquals("300", shown[1]);
	}

	/** A GK 18 (0x12) door's check box N123, shown among its special functions, takes its value from the device's answer like the page's other fields. */
	@Test
	public void u_gk18CheckBoxN123TakesItsValue() throws Exception {
		boolean[] taken = new boolean[2];
		SwingUtilities.invokeAndWait(() -> {
			com.dalrato.tmssoft.layout.TMSParameter12 page = new com.dalrato.tmssoft.layout.TMSParameter12(null);
			taken[0] = page.updateParameter(" 00 7B 00 01"); // N123, selected
			taken[1] = page.n123.isSelected();
		});
		assertTrue(taken[0]);
		assertTrue(taken[1]);
	}

	/** The notification export of a parameter page (GK 18: combo boxes of several lists) closes its list types ("enums") as JSON, with no comma after the last. */
	@Test
	public void v_notificationExportClosesItsListTypesAsJson() throws Exception {
		java.io.StringWriter json = new java.io.StringWriter();
		SwingUtilities.invokeAndWait(() -> {
			try (java.io.BufferedWriter out = new java.io.BufferedWriter(json)) {
				new com.dalrato.tmssoft.layout.TMSParameter12(null).exportCurrentDoorJson(new com.dalrato.tmssoft.tool.DoorDeviceAddress(), out);
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
		});
		String enums = json.toString().substring(json.toString().indexOf("\"enums\""));
		javax.json.JsonObject types = javax.json.Json.createReader(new java.io.StringReader("{" + enums + "}")).readObject().getJsonObject("enums");
		assertTrue(enums, types.size() > 1);
	}
}
