/*
 * Starts the program on its own test database, writes two entries through ErrorMessage, and checks
 * that the monitor tab shows them and that its button clears both the pane and the log file; the
 * database is dropped once after the class.
 */
package com.dalrato.tmssoft.tabs;

import static com.dalrato.tmssoft.tabs.TabHelp.find;
import static com.dalrato.tmssoft.tabs.TabHelp.logText;
import static com.dalrato.tmssoft.tabs.TabHelp.onEdt;
import static com.dalrato.tmssoft.tabs.TabHelp.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JEditorPane;

import org.junit.AfterClass;
import org.junit.Test;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;

/** Program log tab (ViewMonitor): shows the log ErrorMessage writes, new entries, clear. */
public class ProgramLogTabTest {

	private static final String DB = "tms_test_program_log";

	@AfterClass
	public static void drop() throws Exception {
		TestProgram.dropDatabase(DB);
	}

	@Test
	public void logShowsNewEntriesAndClears() throws Exception {
		TMSFrame frame = TestProgram.start(DB);
		new ErrorMessage().setLog("log test first entry");
		ViewMonitor view = (ViewMonitor) selectTab(frame.tabPane, ViewMonitor.class);
		JEditorPane pane = find(view, JEditorPane.class);
		assertTrue(pane.getText().contains("log test first entry"));

		new ErrorMessage().setError("log test second entry", false);
		// Selecting another tab and then the monitor tab again is what brings the second entry
		// into the pane.
		selectTab(frame.tabPane, ViewHistory.class);
		selectTab(frame.tabPane, ViewMonitor.class);
		assertTrue(pane.getText().contains("log test first entry"));
		assertTrue(pane.getText().contains("log test second entry"));
		// The file stores each entry followed by <br>.
		assertTrue(logText().contains("log test second entry<br>"));

		// invokeAndWait returns only after the click has run, so the checks below see the cleared
		// state.
		onEdt(() -> find(view, TmsButton.class).doClick());
		assertEquals("", pane.getText().trim());
		// logText also returns "" when the file cannot be read, so this holds whether the file is
		// emptied or removed.
		assertEquals("", logText());
		assertFalse(logText().contains("log test"));
	}
}
