package com.dalrato.tmssoft.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.layout.PanelZeitSetzen;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.ReadIni;

/**
 * Setting a door's clock from the time page (text 345) of the Parameter tab, the gateway stand-in
 * standing in for the door.
 */
public class ClockPanelTest {

	private static final String DB = "tms_test_clock";

	private static ViewParameter view;
	private static gateway.GatewayStandIn gateway;
	private static final List<String> dialogs = new CopyOnWriteArrayList<>();
	private static Thread watcher;

	@BeforeClass
	public static void start() throws Exception {
		TMSFrame frame = TestProgram.start(DB);
		TestProgram.newDoor(2, "13");
		// the firmware a configuration request (0x43) stores; a TMS door below 2.0 gets no clock
		TestProgram.execute(DB, "UPDATE ausweisdatei SET Firmware = '4.50'");
		gateway = new gateway.GatewayStandIn(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
		gateway.start();
		watcher = new Thread(() -> ParameterTabTest.answerDialogs(dialogs, () -> 0));
		watcher.setDaemon(true);
		watcher.start();
		view = (ViewParameter) TabHelp.selectTab(frame.tabPane, ViewParameter.class);
		SwingUtilities.invokeAndWait(() -> view.tName.setSelectedIndex(0));
		Thread.sleep(1000);
		TestProgram.waitUntil(() -> ViewParameter.contentPane != null && view.tName.isEnabled() && !view.isDoing(), 30000);
	}

	@AfterClass
	public static void stop() throws Exception {
		if (watcher != null)
			watcher.interrupt();
		if (gateway != null)
			gateway.stop();
		TestProgram.dropDatabase(DB);
	}

	/** A typed time (PC time off) goes to the door with "send time" (1081); the door's clock read back (6233) shows it. */
	@Test
	public void typedTimeIsSetAndReadBack() throws Exception {
		PanelZeitSetzen p = null;
		for (Object o : ViewParameter.contentPane.getPanelComponents())
			if (o instanceof PanelZeitSetzen)
				p = (PanelZeitSetzen) o;
		PanelZeitSetzen page = p;
		DateAndTime typed = new DateAndTime(new GregorianCalendar(2025, 11, 24, 12, 15, 0).getTimeInMillis());
		SwingUtilities.invokeAndWait(() -> {
			if (page.useSysDef.isSelected())
				page.useSysDef.doClick();
			// typed into the time field: it takes the focus (the clock stops), then gives it up
			for (FocusListener l : page.timeField.getFocusListeners())
				l.focusGained(new FocusEvent(page.timeField, FocusEvent.FOCUS_GAINED));
			page.dateField.setText(typed.getStringDate());
			page.timeField.setText(typed.getStringTime());
			for (FocusListener l : page.timeField.getFocusListeners())
				l.focusLost(new FocusEvent(page.timeField, FocusEvent.FOCUS_LOST));
		});
		// returns once the send box has closed (by itself when the door acknowledged)
		SwingUtilities.invokeAndWait(button(p, 1081)::doClick);

		dialogs.clear();
		SwingUtilities.invokeLater(button(p, 6233)::doClick);
		// 9206: the clock was read; 9207: it could not be read
		waitFor(() -> dialogs.contains(ReadIni.getText(9206)) || dialogs.contains(ReadIni.getText(9207)));
		assertTrue(dialogs.toString(), dialogs.contains(ReadIni.getText(9206)));
		assertEquals(typed.getStringDate(), p.doorDateField.getText());
		assertTrue(p.doorTimeField.getText(), p.doorTimeField.getText().startsWith(typed.getStringTime().substring(0, 4)));
	}

	private static AbstractButton button(PanelZeitSetzen p, int text) {
		for (AbstractButton b : TabHelp.findAll(p, AbstractButton.class))
			if (ReadIni.getText(text).equals(b.getText()))
				return b;
		throw new AssertionError("no button " + ReadIni.getText(text));
	}

	private static void waitFor(BooleanSupplier condition) throws Exception {
		try {
			TestProgram.waitUntil(condition, 20000);
		} catch (IllegalStateException e) {
			throw new AssertionError("dialogs " + dialogs);
		}
	}
}
