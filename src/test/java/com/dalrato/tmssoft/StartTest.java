package com.dalrato.tmssoft;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.Test;

import com.dalrato.tmssoft.tool.ReadIni;

public class StartTest {

	private static final String DB = "tms_start_test";

	@AfterClass
	public static void drop() throws Exception {
		TestProgram.dropDatabase(DB);
	}

	/** The start logs in through the login dialog and shows the main window with its seven tabs. */
	@Test
	public void startShowsTheTabsAfterLogin() throws Exception {
		TMSFrame frame = TestProgram.start(DB);
		assertEquals(TestProgram.USER, ReadIni.getUser());
		assertEquals(7, frame.tabPane.getTabCount());
		assertEquals(ReadIni.getText(151), frame.tabPane.getTitleAt(0));
	}
}
