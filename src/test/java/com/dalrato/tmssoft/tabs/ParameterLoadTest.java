package com.dalrato.tmssoft.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.error.ErrorMsgListener;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.layout.TMSParameter;
import com.dalrato.tmssoft.tool.ReadIni;

/**
 * Loading a new door's parameters into the Parameter tab: the page's values are taken as they are,
 * with no load error and no warning that marks the door changed (I/O GK 15, TMS GK 2).
 */
public class ParameterLoadTest {

	private static final String DB = "tms_test_param_load_" + ProcessHandle.current().pid(); // concurrent runs apart
	private static final int[] GK = { 15, 2 };
	private static TMSFrame frame;
	private static ViewParameter view;

	@BeforeClass
	public static void start() throws Exception {
		frame = TestProgram.start(DB);
		for (int gk : GK)
			TestProgram.newDoor(gk, "13");
		view = (ViewParameter) TabHelp.selectTab(frame.tabPane, ViewParameter.class);
	}

	@AfterClass
	public static void drop() throws Exception {
		TestProgram.dropDatabase(DB);
	}

	/**
	 * A new door loads cleanly: its page's choice boxes have their lists before the template values
	 * are set, and its row carries a service date (N277) instead of the template's 0.
	 */
	@Test
	public void newDoorLoadsWithoutErrors() throws Exception {
		List<String> events = new CopyOnWriteArrayList<>();
		ErrorMsgListener l = e -> events.add(e.getErrorMessage());
		new ErrorMessage().addErrorListener(l);
		try {
			for (int i = 0; i < GK.length; i++) {
				events.clear();
				int index = i;
				SwingUtilities.invokeLater(() -> view.tName.setSelectedIndex(index));
				TestProgram.waitUntil(() -> view.door != null && view.door.getGK() == GK[index], 10000);
				// the load thread's last word: "parameters of door n loaded" (6026)
				TestProgram.waitUntil(() -> events.contains(String.format(ReadIni.getText(6026), view.door.getAddressInt())), 60000);
				TestProgram.waitUntil(() -> view.tName.isEnabled() && !view.isDoing(), 60000);
				Thread.sleep(600);
				assertFalse("GK " + GK[i] + " " + events, view.door.isChanged());
				for (String e : events)
					assertFalse("GK " + GK[i] + " " + e, e.contains("ParameterNumber"));
				for (Object o : ViewParameter.contentPane.getPanelComponents())
					if (o instanceof TMSParameter)
						for (Object c : ((TMSParameter) o).getComponents())
							if (c instanceof InputComboBox && ((InputComboBox) c).isParamEnabled())
								assertTrue("GK " + GK[i] + " " + ((InputComboBox) c).getDbName(), ((InputComboBox) c).getItemCount() > 0);
				long serviceDate = Long.parseLong(TabHelp.value(DB, "SELECT N277 FROM parameter WHERE Adresse = ?", view.door.getAddressInt()));
				assertTrue("GK " + GK[i], serviceDate > System.currentTimeMillis());
			}
		} finally {
			new ErrorMessage().removeErrorListener(l);
		}
		assertEquals(GK[GK.length - 1], view.door.getGK());
	}
}
